/*
 * Shows one tab of a live room's audience list in a RecyclerView. The tab index from the fragment
 * arguments picks the divider drawable, decides whether the VIP icon shows, and is passed to the
 * adapter. newInstance stores the index, initVariables reads it back and caches the host activity,
 * and initViews builds the adapter, decoration and empty view from them. A list pushed through
 * refreshData before initViews is parked in pending and applied at the end of initViews. Tapping
 * an item's content view posts an AudienceInfoDialogDismissEvent and passes that user's uid to the
 * listener given to setOnUserClickListener.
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

import org.greenrobot.eventbus.EventBus;

import os.imlive.miyin.R;
import os.imlive.miyin.data.model.LiveAudienceUser;
import os.imlive.miyin.data.model.event.AudienceInfoDialogDismissEvent;
import os.imlive.miyin.ui.base.BaseFragment;
import os.imlive.miyin.ui.live.adapter.OnUserClickListener;
import os.imlive.miyin.ui.live.adapter.UnionAudienceAdapter;
import os.imlive.miyin.ui.me.info.activity.VipActivity;
import os.imlive.miyin.ui.widget.EmptyView;
import os.imlive.miyin.ui.widget.MyItemDecoration;
import os.imlive.miyin.util.MobAgent;

public class UnionAudienceOnlineFragment extends BaseFragment {


    /**
     * Tab index; stays 0 when no arguments were set.
     */
    public int position = 0;

    @BindView(R.id.audience_rv_audience)
    public RecyclerView audienceRvAudience;
    @BindView(R.id.iv_vip)
    public AppCompatImageView ivVip;

    public OnUserClickListener onUserClickListener;
    public UnionAudienceAdapter mAdapter;
    public EmptyView mEmptyView;
    /**
     * Set in initVariables; setEmptyView and initViews both use it as the context, so it must be
     * non-null when they run.
     */
    public FragmentActivity mHost;
    /** A list the dialog's answer brought before this page's views were made; shown once they are. */
    public List<LiveAudienceUser> pending;

    @Override
    public int getLayoutID() {
        return R.layout.fragment_audience_online;
    }

    /**
     * The index travels in the arguments Bundle under "position" because arguments survive
     * fragment recreation, while constructor values would not.
     */
    public static UnionAudienceOnlineFragment newInstance(int position) {
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        UnionAudienceOnlineFragment fragment = new UnionAudienceOnlineFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Builds the view shown for an empty list. refreshData attaches it only when it receives an
     * empty list.
     */
    private void setEmptyView(int position){
        mEmptyView = new EmptyView(mHost);
        mEmptyView.setRefreshVisible(false);
        mEmptyView.setTips(R.string.no_user);
        mEmptyView.setTipsColor(mHost.getResources().getColor(R.color.color_FFBCBCBD));
        switch (position){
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
    public void initVariables(@Nullable Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        if (bundle != null) {
            position = bundle.getInt("position");
        }
        mHost = getActivity();
    }

    @Override
    public void loadData() {

    }

    @Override
    public void initViews(View view) {
        // The adapter also receives the tab index. mAdapter being non-null is what refreshData
        // treats as the sign that views are ready.
        mAdapter = new UnionAudienceAdapter(position);
        mAdapter.addChildClickViewIds(R.id.content_ll);
        // The lambda's position parameter is the item index and shadows the tab field. The dismiss
        // event is posted before the callback, and nothing happens if the item or the listener is
        // null.
        mAdapter.setOnItemChildClickListener((adapter, v, position) -> {
            LiveAudienceUser liveAudienceUser = mAdapter.getItem(position);
            if (liveAudienceUser != null && onUserClickListener != null) {
                EventBus.getDefault().post(new AudienceInfoDialogDismissEvent());
                onUserClickListener.onUserClick(liveAudienceUser.getUid());
            }
        });
        audienceRvAudience.setLayoutManager(new LinearLayoutManager(mHost));
        
        MyItemDecoration myItemDecoration = new MyItemDecoration(mHost, 1);
        // Tabs 0, 1 and 2 each get their own divider drawable; any other index adds the decoration
        // with no drawable set.
        switch (position){
            case 0:
                myItemDecoration.setDrawable(ContextCompat.getDrawable(mHost, R.drawable.decoration_67_dp05));
                break;
            case 1:
                myItemDecoration.setDrawable(ContextCompat.getDrawable(mHost, R.drawable.decoration_67_dp05_vip));
                break;
            case 2:
                myItemDecoration.setDrawable(ContextCompat.getDrawable(mHost, R.drawable.decoration_67_dp05_manage));
                break;
        }
        audienceRvAudience.addItemDecoration(myItemDecoration);
        audienceRvAudience.setAdapter(mAdapter);
        audienceRvAudience.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
        });
        // Only tab 1 shows the VIP icon; tapping it logs the click and opens VipActivity.
        if (position == 1) {
            ivVip.setVisibility(View.VISIBLE);
            ivVip.setOnClickListener(v -> {
                MobAgent.pushClickMineFunction(getActivity(),getString(R.string.vip_mall));
                startActivity(new Intent(getActivity(), VipActivity.class));
            });
        } else {
            ivVip.setVisibility(View.GONE);
        }
        // The empty view must exist before pending is replayed, since refreshData may attach it.
        setEmptyView(position);
        if (pending != null) {
            refreshData(pending);
        }
    }

    /**
     * A list that arrives before initViews is kept until the adapter exists. onlineList must not
     * be null.
     */
    public void refreshData(List<LiveAudienceUser> onlineList) {
        // pending keeps the list only while the adapter is missing, and clears once the adapter
        // exists, so the replay from initViews happens once. Example: a call before initViews
        // stores list L; initViews then calls refreshData(L), which sets pending to null and shows
        // L.
        pending = mAdapter == null ? onlineList : null;
        if (mAdapter != null) {
            mAdapter.setList(onlineList);
            // The empty view is attached only here, when the list is empty.
            if (onlineList.isEmpty()) {
                mAdapter.setEmptyView(mEmptyView);
            }
        }
    }

    public void setOnUserClickListener(OnUserClickListener onUserClickListener) {
        this.onUserClickListener = onUserClickListener;
    }

}
