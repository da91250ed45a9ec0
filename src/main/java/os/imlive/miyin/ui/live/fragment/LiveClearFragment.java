/*
 * Clear-screen overlay for the push and play live pages whose one control is a leave icon.
 * newInstance stores an Anchor in the arguments, and initVariables reads it back and subscribes to
 * the host activity's LiveViewModel. Both the live-on and the live-entry streams of that view
 * model overwrite mLiveEntryData, so the last emission wins. A tap on the icon branches on
 * mAnchor: with no anchor the broadcaster side asks LivePushActivity to confirm ending the live,
 * and with an anchor the viewer side goes through leaveLive. initViews binds the views and
 * onDestroyView unbinds them, which is why setLeaveIvVisible checks for a null icon.
 */
package os.imlive.miyin.ui.live.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import os.imlive.miyin.R;
import os.imlive.miyin.data.model.Anchor;
import os.imlive.miyin.data.model.Live;
import os.imlive.miyin.data.model.LiveEntryData;
import os.imlive.miyin.ui.base.BaseFragment;
import os.imlive.miyin.ui.live.activity.LivePlayActivity;
import os.imlive.miyin.ui.live.activity.LivePushActivity;
import os.imlive.miyin.vm.LiveViewModel;

/**
 * 开播、直播页面的清屏界面
 */
public class LiveClearFragment extends BaseFragment {

    public FragmentActivity mHost;
    public Anchor mAnchor;
    public LiveViewModel mLiveViewModel;
    public LiveEntryData mLiveEntryData;

    public Unbinder mUnbinder;

    @BindView(R.id.live_clear_iv_leave)
    public AppCompatImageView mLeaveIv;

    /**
     * Prefers the anchor's live and falls back to the latest entry data. It returns 0 when neither
     * yields a Live, for example with no anchor and no entry data received yet.
     */
    private long getLiveId() {
        Live live = mAnchor == null ?
                (mLiveEntryData == null ? null : mLiveEntryData.getLiveFull().getLive())
                : mAnchor.getLive();
        return live == null ? 0 : live.getLiveId();
    }

    private void leaveLive() {
        // Inside LivePlayActivity the activity runs its own exit flow. Any other host instead gets
        // exitLive with the resolved id and is then finished.
        if (getActivity() != null && getActivity() instanceof LivePlayActivity) {
            ((LivePlayActivity) getActivity()).exitLiveOperation();
        } else {
            mLiveViewModel.exitLive(getLiveId());
            getActivity().finish();
        }
    }

    public static LiveClearFragment newInstance(Anchor anchor) {
        Bundle args = new Bundle();
        args.putParcelable("anchor", anchor);
        LiveClearFragment fragment = new LiveClearFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutID() {
        return R.layout.fragment_live_clear;
    }

    @Override
    public void initVariables(@Nullable Bundle savedInstanceState) {
        mHost = getActivity();
        mAnchor = getArguments().getParcelable("anchor");

        // Scoped to the activity, so this fragment shares one LiveViewModel instance with the
        // host.
        mLiveViewModel = new ViewModelProvider(mHost).get(LiveViewModel.class);
        mLiveViewModel.getLiveOnLiveData().observe(this, liveOnData -> {
            mLiveEntryData = liveOnData.getEntryData();
        });

        mLiveViewModel.getLiveEntryLiveData().observe(this, liveEntryData -> {
            mLiveEntryData = liveEntryData;
        });
    }

    @Override
    public void initViews(View view) {
        mUnbinder = ButterKnife.bind(this, view);
    }

    @Override
    public void loadData() {

    }

    @OnClick({R.id.live_clear_iv_leave})
    public void onClick(View view) {
        if (view.getId() == R.id.live_clear_iv_leave) {
            if (mAnchor == null) {//开播
                if (getActivity() != null && getActivity() instanceof LivePushActivity) {
                    ((LivePushActivity) getActivity()).showLiveOffConfirmDialog(true, true);
                }
            } else {//观看直播
                leaveLive();
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }

    public void setLeaveIvVisible(boolean visible) {
        if (mLeaveIv != null) {
            mLeaveIv.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

}
