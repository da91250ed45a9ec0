/*
 * Shows one tab of a room's user list in a RecyclerView, filled from outside through refreshData,
 * with the tab chosen by a position index in the arguments. newInstance stores the position.
 * initVariables reads it and keeps the host activity. initViews then builds the adapter, a divider
 * whose drawable depends on the position, the VIP button shown only at position 1, and the empty
 * view. loadData does nothing, so rows appear only when the owner calls refreshData. Tapping a
 * row's content posts a dismiss event and passes the user's uid to the listener.
 */
package os.imlive.miyin.ui.live.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import java.util.List;

import os.imlive.miyin.R;
import os.imlive.miyin.data.model.LiveAudienceUser;
import os.imlive.miyin.data.model.event.AudienceInfoDialogDismissEvent;
import os.imlive.miyin.ui.base.BaseFragment;
import os.imlive.miyin.ui.live.adapter.AudienceAdapter;
import os.imlive.miyin.ui.live.adapter.OnUserClickListener;
import os.imlive.miyin.ui.me.info.activity.VipActivity;
import os.imlive.miyin.ui.widget.EmptyView;
import os.imlive.miyin.ui.widget.MyItemDecoration;
import os.imlive.miyin.util.MobAgent;

import org.greenrobot.eventbus.EventBus;

/**
 * 房间管理用户管理fragment
 */
public class RoomAudienceOnlineFragment extends BaseFragment {

    @BindView(R.id.audience_rv_audience)
    public RecyclerView audienceRvAudience;
    @BindView(R.id.iv_vip)
    public AppCompatImageView ivVip;

    /**
     * Tab index. Values 0, 1 and 2 each pick a divider drawable, and 1 also shows the VIP button.
     * Any other value leaves the divider with no drawable set here.
     */
    public int position = 0;
    /**
     * Built once by setEmptyView in initViews and handed to the adapter only when refreshData gets
     * an empty list.
     */
    public EmptyView mEmptyView;
    public AudienceAdapter mAdapter;

    /**
     * Set in initVariables before initViews runs, because setEmptyView and initViews use it as the
     * Context.
     */
    public FragmentActivity mHost;

    public static RoomAudienceOnlineFragment newInstance(int position) {
        Bundle args = new Bundle();
        args.putInt("position", position);
        RoomAudienceOnlineFragment fragment = new RoomAudienceOnlineFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Supplied by the owner. While it is null, row taps post nothing and pass nothing on.
     */
    public OnUserClickListener onUserClickListener;


    /**
     * 空布局
     */
    private void setEmptyView(int position) {
        mEmptyView = new EmptyView(mHost);
        mEmptyView.setRefreshVisible(false);
        mEmptyView.setTips(R.string.no_user);
        mEmptyView.setTipsColor(mHost.getResources().getColor(R.color.color_FFBCBCBD));
        // Positions 0, 1 and 2 all set the same icon. Any other position keeps EmptyView's own
        // icon.
        switch (position) {
            case 0:
                mEmptyView.setIcon(R.mipmap.live_empty_view_icon);
                break;
            case 1:
            case 2:
                mEmptyView.setIcon(R.mipmap.live_empty_view_icon);
                break;
        }
        mEmptyView.setBgColor(mHost.getResources().getColor(R.color.transparent));
        mEmptyView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }


    @Override
    public int getLayoutID() {
        return R.layout.fragment_room_audience_online;
    }


    @Override
    public void initVariables(@Nullable Bundle savedInstanceState) {
        Bundle arguments = getArguments();
        // Without arguments the position stays 0, so the fragment behaves as the first tab.
        if (arguments != null) {
            position = arguments.getInt("position");
        }
        mHost = getActivity();
    }

    @Override
    public void initViews(View view) {
        mAdapter = new AudienceAdapter(position);
        mAdapter.addChildClickViewIds(R.id.content_ll);
        // This lambda's position shadows the field: here it is the tapped row's index in the
        // adapter, not the tab index.
        mAdapter.setOnItemChildClickListener((adapter, view1, position) -> {
            LiveAudienceUser user = mAdapter.getItem(position);
            // The event is posted and the uid passed on only when both the row's user and the
            // listener exist.
            if (user != null && onUserClickListener != null) {
                EventBus.getDefault().post(new AudienceInfoDialogDismissEvent());
                onUserClickListener.onUserClick(user.getUid());
            }
        });
        audienceRvAudience.setLayoutManager(new LinearLayoutManager(mHost));
        MyItemDecoration decoration = new MyItemDecoration(mHost, RecyclerView.VERTICAL);
        switch (position) {
            case 0:
                decoration.setDrawable(ContextCompat.getDrawable(mHost, R.drawable.decoration_67_dp05));
                break;
            case 1:
                decoration.setDrawable(ContextCompat.getDrawable(mHost, R.drawable.decoration_67_dp05_vip));
                break;
            case 2:
                decoration.setDrawable(ContextCompat.getDrawable(mHost, R.drawable.decoration_67_dp05_manage));
                break;
        }

        audienceRvAudience.addItemDecoration(decoration);
        audienceRvAudience.setAdapter(mAdapter);
        audienceRvAudience.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

            }
        });
        // Only tab 1 gets the VIP entry. Its click logs the tap and then opens VipActivity.
        if (position == 1) {
            ivVip.setVisibility(View.VISIBLE);
            ivVip.setOnClickListener(v -> {
                MobAgent.pushClickMineFunction(getActivity(), getString(R.string.vip_mall));
                startActivity(new Intent(getActivity(), VipActivity.class));
            });
        } else {
            ivVip.setVisibility(View.GONE);
        }
        // Runs last so mHost is already set. The built view is attached later, by refreshData.
        setEmptyView(position);
    }

    @Override
    public void loadData() {

    }

    /**
     * Does nothing until initViews has created the adapter. data must not be null, since isEmpty
     * is called on it after setList. The empty view is handed over only when the new list has no
     * items.
     */
    public void refreshData(List<LiveAudienceUser> data) {
        if (mAdapter != null) {
            mAdapter.setList(data);
            if (data.isEmpty()) {
                mAdapter.setEmptyView(mEmptyView);
            }
        }
    }

    public void setOnUserClickListener(OnUserClickListener onUserClickListener) {
        this.onUserClickListener = onUserClickListener;
    }
}
