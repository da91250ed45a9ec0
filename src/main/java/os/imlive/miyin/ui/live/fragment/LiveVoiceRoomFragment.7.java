package os.imlive.miyin.ui.live.fragment;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import butterknife.BindView;

import java.util.ArrayList;
import java.util.List;
import os.imlive.miyin.FloatingApplication;
import os.imlive.miyin.R;
import os.imlive.miyin.data.http.UrlConfig;
import os.imlive.miyin.data.http.response.BaseResponse;
import os.imlive.miyin.data.im.IMClient;
import os.imlive.miyin.data.im.payload.live.AppCountdown;
import os.imlive.miyin.data.im.payload.live.LiveOnoff;
import os.imlive.miyin.data.im.payload.live.LiveWishGiftComplete;
import os.imlive.miyin.data.im.topic.live.RoomVoiceHeartbeatTopic;
import os.imlive.miyin.data.model.AgoraChannelToken;
import os.imlive.miyin.data.model.Anchor;
import os.imlive.miyin.data.model.CuteFaceResourceList;
import os.imlive.miyin.data.model.FaceEffectListInfo;
import os.imlive.miyin.data.model.LiveResourceInfo;
import os.imlive.miyin.data.model.LiveVoiceEntryData;
import os.imlive.miyin.data.model.User;
import os.imlive.miyin.data.model.UserBase;
import os.imlive.miyin.data.model.UserInfo;
import os.imlive.miyin.data.model.WishListInfo;
import os.imlive.miyin.data.model.manager.UserManager;
import os.imlive.miyin.ui.PageRouter;
import os.imlive.miyin.ui.base.BaseFragment;
import os.imlive.miyin.ui.live.activity.LivePlayActivity;
import os.imlive.miyin.ui.live.adapter.LiveHotKeyAdapter;
import os.imlive.miyin.ui.live.adapter.LiveResourceAdapter;
import os.imlive.miyin.ui.live.dialog.AnchorWishGiftCompleteDialog;
import os.imlive.miyin.ui.live.dialog.BeautySettingDialog;
import os.imlive.miyin.ui.live.dialog.BecomeAdminHintDialog;
import os.imlive.miyin.ui.live.dialog.CompleteAnchorWishGiftDialog;
import os.imlive.miyin.ui.live.dialog.ContributionDialog;
import os.imlive.miyin.ui.live.dialog.FaceEffectDialog;
import os.imlive.miyin.ui.live.dialog.GuardListDialog;
import os.imlive.miyin.ui.live.dialog.HostToChallengeDialog;
import os.imlive.miyin.ui.live.dialog.LianMaiListDialog;
import os.imlive.miyin.ui.live.dialog.LianMaiRankDialog;
import os.imlive.miyin.ui.live.dialog.LiveFramesDialog;
import os.imlive.miyin.ui.live.dialog.RoomAudienceListDialog;
import os.imlive.miyin.ui.live.dialog.RoomSendLiveMsgDialog;
import os.imlive.miyin.ui.live.manager.LiveVoiceManager;
import os.imlive.miyin.ui.live.widget.ActivityCountdownView;
import os.imlive.miyin.ui.msg.fragment.MsgFragmentHalf;
import os.imlive.miyin.ui.widget.dialog.CommDialog;
import os.imlive.miyin.ui.widget.dialog.LianMaiInviteDialog;
import os.imlive.miyin.util.DensityUtil;
import os.imlive.miyin.util.LogUtil;
import os.imlive.miyin.util.MobAgent;
import os.imlive.miyin.vm.LiveViewModel;
import os.imlive.miyin.vm.UserViewModel;

public class LiveVoiceRoomFragment extends BaseFragment {

    @BindView(R.id.live_reconnect_tv)
    public AppCompatTextView liveReconnectTv;
    @BindView(R.id.fl_audience_a)
    public FrameLayout flAudienceA;
    @BindView(R.id.fl_audience_b)
    public FrameLayout flAudienceB;
    @BindView(R.id.tv_at)
    public AppCompatTextView tvAt;
    @BindView(R.id.live_pub_rl)
    public RelativeLayout livePubRl;

    public FragmentActivity mHost;
    public CommDialog commDialog;

    public boolean isAnchor;//true是主播，false代表用户
    public UserBase userBase;
    public Anchor mAnchor;
    public boolean mPushConnectSucceed = true;
    public boolean mPlayerSucceed = true;
    public boolean mIMConnectSucceed = true;
    public String chatContent = "";
    public int chatType;
    public String atContent = "";

    public long atTime;

    public long atUid;

    public int showStatus;
    public MsgFragmentHalf msgFragmentHalf;
    public HostToChallengeDialog mHostToChallengeDiaolog;

    public BecomeAdminHintDialog becomeAdminHintDialog;

    public boolean mIsMatching = false;
    public long mPkId = 0;
    public boolean isKeyBordOpen;//软键盘是否打开
    public int keyBordHeight;//键盘高度

    public boolean showMount;
    public PKHappyFragmentHalf mPkHappyFragmentHalf;
    public String mAvatarA;
    public String mAvatarB;
    public boolean isVoice;
    public LianMaiInviteDialog mLianMaiInviteDialog;
    public AgoraChannelToken agoraVoiceChannelToken = null;
    public RoomAudienceListDialog mAudienceListDialog;
    public LianMaiRankDialog mLianMaiRankDialog;
    public List<LiveResourceInfo> mLiveResourceData;
    public List<String> mLiveQuickPhrases;
    public LiveHotKeyAdapter mLiveHotKeyAdapter;
    public LiveResourceAdapter mLiveResourceAdapter;
    public String effectPath;
    public int height;
    public String title;
    public int mVoiceHeartbeatCounts;
    public boolean mHideHotKeyInput;
    public boolean mNotNeedSetChronometerStop;

    public LiveVoiceEntryData mLiveVoiceEntryData;
    public LiveViewModel mLiveViewModel;
    public UserViewModel mUserViewModel;

    private void setNewsUnNum(int num) {
        // With no resource list there is nothing to mark, and the adapter is left as it is.
        if (mLiveResourceData == null)
            return;
        for (LiveResourceInfo liveResourceInfo : mLiveResourceData) {
            // Every entry whose url is "news" gets the count, then the whole list is pushed back
            // to the adapter.
            if ("news".equals(liveResourceInfo.getUrl())) {
                liveResourceInfo.setUnreadCount(num);
            }
        }
        if (mLiveResourceAdapter != null) {
            mLiveResourceAdapter.setList(mLiveResourceData);  //设置消息未读数
        }
    }

    /**
     * pk状态
     */
    private void setPKView(long pkID, int onLineUserShowPkStatus) {
        startCountdown(pkID, onLineUserShowPkStatus);
    }

    private void shareLiveSuccess() {
        if (!isAnchor) {
            return;
        }
        // Only the anchor reports a share; for audience members this does nothing.
        mLiveViewModel.shareLive().observe(this, baseResponse -> {
        });

    }

    private void showAction(View view) {
        //消失动画
        ObjectAnimator disappear = ObjectAnimator.ofFloat(view, "translationY", 0, DensityUtil.dp2px2(118));
        disappear.setDuration(300);
        disappear.start();
    }

    public ActivityCountdownView mActivityCountdownView;

    private void showActivityCountdownView(boolean isShowGangUp, AppCountdown appCountdown) {
        // The countdown shows only for gang-up with time left; otherwise the view is destroyed and
        // the field is nulled, so the next show builds a new one.
        if (isShowGangUp && appCountdown.getRemainTime() > 0) {//显示倒计时UI
            if (mActivityCountdownView == null) {
                mActivityCountdownView = new ActivityCountdownView(mHost);
                // The listener is attached only when the view is created, so it reads getPopUrl()
                // from the appCountdown of that first call; later calls only pass data through
                // update().
                mActivityCountdownView.addOnOverlayClickListener((overlay, view) -> {
                    LogUtil.d("showActivityCountdownView", "activityUrl=" + appCountdown.getPopUrl());
                    if (!TextUtils.isEmpty(appCountdown.getPopUrl())) {
                        PageRouter.jump(mHost, appCountdown.getPopUrl());
                    }
                });
            }
            mActivityCountdownView.update(appCountdown);
            mActivityCountdownView.show();
        } else {
            if (mActivityCountdownView != null) {
                mActivityCountdownView.destory();
                mActivityCountdownView = null;
            }
        }
    }

    private void showAnchorInfo() {
        // With no anchor set, the logged-in user's details are shown instead.
        if (mAnchor == null) {
            User user = UserManager.getInstance().getUser();
            if (user != null) {
                setAnchor(user.getShortId(), user.getLiangNum(), user.getName(), user.getAvatar());
            }
        } else {
            UserBase userBase = mAnchor.getUserBase();
            if (userBase != null) {
                setAnchor(userBase.getShortId(), userBase.getLiangNum(), userBase.getName(), userBase.getAvatar());
            }
        }
    }

    private void showAnchorWishGiftCompleteDialog(LiveWishGiftComplete data) {
        AnchorWishGiftCompleteDialog anchorWishGiftCompleteDialog = new AnchorWishGiftCompleteDialog(mHost, data);
        anchorWishGiftCompleteDialog.judgeShow();
    }

    private void showAnchorWishListDialog(WishListInfo.WishListSetList wishListSetList) {
        // The anchor passes 0L here; audience members pass the anchor's uid.
        mHostToChallengeDiaolog = HostToChallengeDialog.newInstance(UrlConfig.getHostToChallenge(), isAnchor ? 0L : getAnchorUid());
        mHostToChallengeDiaolog.show(getChildFragmentManager(), "settingHostToChallengeDialog");
    }

    private void showAnchorsInfoView(boolean isShowGangUp) {
        if (isShowGangUp) {
            initVSAnim();
        }
        flAudienceA.setVisibility(View.GONE);
        flAudienceB.setVisibility(View.GONE);
    }

    /**
     * 显示@消息
     */
    private void showAtTextView() {
        atTime = System.currentTimeMillis();
        if (tvAt != null) {
            tvAt.setVisibility(View.VISIBLE);
            tvAt.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Each call overwrites atTime, so only the callback from the latest call finds
                    // 4800 ms elapsed and hides the view. Example: calls at t=0 and t=3000 ms; the
                    // first callback runs at 5000 and sees 2000 ms, so the view stays; the second
                    // runs at 8000 and sees 5000 ms, so it hides.
                    if (System.currentTimeMillis() - atTime >= 4800) {
                        if (tvAt != null)
                            tvAt.setVisibility(View.GONE);
                    }
                }
            }, 5000);
        }
    }

    private void showAudienceDialog() {
        if (mLiveVoiceEntryData == null || mLiveVoiceEntryData.getRoom() == null)
            return;
        // Any audience list already added is dismissed first, so at most one is attached.
        if (mAudienceListDialog != null && mAudienceListDialog.isAdded()) {
            mAudienceListDialog.dismiss();
            mAudienceListDialog = null;
        }
        mAudienceListDialog = RoomAudienceListDialog.newInstance(getUnRoomId(), 0, true);
        mAudienceListDialog.setOnUserClickListener(onUserClickListener);
        mAudienceListDialog.show(getChildFragmentManager(), "RoomAudienceListDialog");
    }

    private void showBeautySettingDialog() {
        BeautySettingDialog mFragmentDialog = new BeautySettingDialog();
        mFragmentDialog.show(getChildFragmentManager(), "beautySettingDialog");
    }

    private void showBecomeAdminHIntDialog(LiveOnoff data) {
        if (becomeAdminHintDialog == null) {
            becomeAdminHintDialog = new BecomeAdminHintDialog(mHost);
        } else {
            // The dialog instance is reused; if it is still showing, it is closed before being
            // shown again with the new data.
            if (becomeAdminHintDialog.isShowing()) {
                becomeAdminHintDialog.dismiss();
            }
        }
        becomeAdminHintDialog.judgeShow(data);
    }

    private void showCarSwitch(int showCar) {
        showDialog();
        MobAgent.pushClickRoomCarSwitch(mHost);
        mUserViewModel.showCarSwitch(showCar).observe(this, new Observer<BaseResponse>() {
            @Override
            public void onChanged(BaseResponse response) {
                cancelDialog();
                if (response.succeed()) {
                    // Only showCar == 1 counts as showing the mount; any other value clears it.
                    showMount = showCar == 1;
                    UserInfo userInfo = FloatingApplication.getInstance().getUserInfo();
                    if (userInfo != null) {
                        userInfo.setShowCar(showCar);
                        FloatingApplication.getInstance().setUserInfo(userInfo);
                    }
                } else {
                    FloatingApplication.getInstance().showToast(response.getMsg());
                }
                // This runs after both branches. On failure showMount keeps its previous value, so
                // this toast reports the unchanged setting after the error toast.
                FloatingApplication.getInstance().showToast(getString(showMount ? R.string.car_switch_show : R.string.car_switch_hide));
            }
        });
    }

    // 比特率切换视图的滑入/滑出动画
    private void showChangeBitrateView(final View view, boolean isShow) {
        // The width is read before the animation starts; a view that has not been laid out yet
        // gives 0, and then the slide stops at the 100 dp key frame.
        int width = view.getWidth();
        ObjectAnimator animator;
        if (isShow) {
            // Showing moves from 0 through 100 dp to the full width; hiding below moves from
            // -width through -100 dp back to 0.
            animator = ObjectAnimator.ofFloat(view, "translationX", 0, DensityUtil.dp2px(100), width);
        } else {
            animator = ObjectAnimator.ofFloat(view, "translationX", -width, -DensityUtil.dp2px(100), 0);
        }
        AnimatorSet set = new AnimatorSet();
        set.playTogether(animator);
        set.setDuration(300);
        set.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                // The 15000 ms timer is created when the animation starts, and only while
                // showStatus == 1.
                if (showStatus == 1) {
                    createChangeBitrateTime(15000);//创建计时器
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {

            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        set.start();
    }

    private void showChatMsgDialog() {
        if (msgFragmentHalf != null && msgFragmentHalf.isAdded()) {
            // Any half-screen message panel already added is dismissed before a fresh one is
            // created.
            msgFragmentHalf.dismiss();
        }
        msgFragmentHalf = MsgFragmentHalf.newInstance(true);
        msgFragmentHalf.show(getChildFragmentManager(), "msgFragmentHalf");
    }

    private void showCompleteAnchorWishGiftDialog(LiveWishGiftComplete data) {
        CompleteAnchorWishGiftDialog completeAnchorWishGiftDialog = new CompleteAnchorWishGiftDialog(mHost, data);
        completeAnchorWishGiftDialog.judgeShow();
    }

    private void showConnectTips() {
        // The banner is hidden only when push, player and IM are all connected; any single failure
        // shows it. The chronometer flag is kept only for the anchor.
        if (mPushConnectSucceed && mPlayerSucceed && mIMConnectSucceed) {
            liveReconnectTv.setVisibility(View.GONE);
            if (isAnchor && mNotNeedSetChronometerStop) {
                mNotNeedSetChronometerStop = false;
            }
        } else {
            liveReconnectTv.setVisibility(View.VISIBLE);
            liveReconnectTv.setText(R.string.network_reconnect);
            liveReconnectTv.setBackgroundResource(R.drawable.bg_reconnect_msg);
            if (isAnchor && !mNotNeedSetChronometerStop) {
                mNotNeedSetChronometerStop = true;
            }
        }
    }

    private void showContributionDialog(int pkId) {
        // Both the stored mPkId and the pkId passed in are handed to the dialog and to judgeShow.
        ContributionDialog dialog = new ContributionDialog(mHost, getAnchorUid(), mPkId, pkId);
        dialog.judgeShow(mPkId, pkId);
    }

    private void showFaceEffectDialog(List<FaceEffectListInfo.FaceEffectInfo> dataList) {
        FaceEffectDialog dialog = new FaceEffectDialog(mHost, dataList, effectPath);
        dialog.setOnSelectEffectListener(new FaceEffectDialog.OnSelectEffectListener() {
            @Override
            public void addEffect(String path) {
                // The chosen path is kept so it is passed to the next FaceEffectDialog.
                effectPath = path;
                setEffect(path, 0);
            }

            @Override
            public void closeEffect() {
            }
        });
        dialog.judgeShow();
    }

    /**
     * Returns true as soon as any entry's url is "gift"; returns false for a null or empty list.
     */
    private boolean showGiftPop() {
        if (mLiveResourceData == null)
            return false;
        for (LiveResourceInfo liveResourceInfo : mLiveResourceData) {
            if ("gift".equals(liveResourceInfo.getUrl())) {
                return true;
            }
        }
        return false;
    }

    private void showGoOutLiveDialog() {
        if (commDialog == null) {
            commDialog = new CommDialog(mHost);
        }
        commDialog.showDialogComm(v -> {
            commDialog.dismiss();
            // Leaving the live room is only possible when the host is a LivePlayActivity;
            // otherwise the dialog just closes.
            if (getActivity() != null && getActivity() instanceof LivePlayActivity) {
                LivePlayActivity livePlayActivity = (LivePlayActivity) getActivity();
                livePlayActivity.exitLive();
            }

        }, R.string.change_live_please_out, null, R.string.cancel, R.string.sure, R.string.remind);
    }

    private void showGuardListDialog() {
        GuardListDialog dialog = GuardListDialog.newInstance(getAnchorUid(), isAnchor);
        dialog.setGuardListListener(new GuardListDialog.GuardListListener() {
            @Override
            public void openingUserInfo(long uid) {
                showProfileDialog(uid);
            }
        });
        dialog.show(getChildFragmentManager(), "liveTaskDialog");

        LiveData data = mLiveViewModel.interaction("Guard");
        if (data != null) {
            data.observe(mHost, new Observer<BaseResponse>() {
                @Override
                public void onChanged(BaseResponse baseResponse) {
                }
            });
        }
    }

    private void showHappyPKDialog() {
        User user = UserManager.getInstance().getUser();
        if (user != null) {
            // If no user is logged in, mAvatarA keeps whatever value it had before.
            mAvatarA = user.getAvatar();
        }
        mPkHappyFragmentHalf = PKHappyFragmentHalf.newInstance(getLiveId(), getAnchorUid(),
                mAvatarA, mAvatarB, mIsMatching);
        mPkHappyFragmentHalf.show(getChildFragmentManager(), "pkHappyFragmentHalf");
    }

    private void showLianMaiInviteDialog() {
        mLianMaiInviteDialog = LianMaiInviteDialog.newInstance(getAnchorUid(), getLiveId());
        mLianMaiInviteDialog.setOnVoiceAgoraTokenListener(agoraTPNSToken -> {
            agoraVoiceChannelToken = agoraTPNSToken;
            liveVoiceStart(null);
            isVoice = true;
            FloatingApplication.getInstance().isLiveVoice = isVoice;
            MobAgent.pushClickUserConversationAccept(getActivity());

            // The token, the voice start and the isVoice flags are already set above, so hitting
            // the limit only skips the heartbeat send and the follow-up message.
            if (voiceHeartbeatLimit()) {
                return;
            }

            IMClient.send(new RoomVoiceHeartbeatTopic(getUnRoomId(), getMyUid()), "");
            if (!isAnchor) {
                // Only audience sends are counted; the anchor's count stays unchanged.
                mVoiceHeartbeatCounts += 1;
            }
            // Queues message 107 on commHandler 9000 ms (1000 * 9) after this heartbeat.
            commHandler.sendEmptyMessageDelayed(107, 1000 * 9);
        });
        mLianMaiInviteDialog.show(getChildFragmentManager(), "lianMaiInviteDialog");
    }

    private void showLianMaiListDialog(int pos) {
        LianMaiListDialog dialog = LianMaiListDialog.newInstance(getAnchorUid(), getLiveId(), pos);
        dialog.show(getChildFragmentManager(), "");
    }

    private void showLianMaiRankDialog() {
        mLianMaiRankDialog = LianMaiRankDialog.newInstance(getAnchorUid(), getLiveId());
        mLianMaiRankDialog.setOnLianMaiRankClickListener((bean, position) -> {
            showProfileDialog(bean.getUuid());
        });
        mLianMaiRankDialog.show(getChildFragmentManager(), "lianMaiRankDialog");
    }

    private void showLiveFramesDialog(List<CuteFaceResourceList> dataList) {
        // The cast needs an ArrayList; any other List implementation throws ClassCastException
        // here.
        LiveFramesDialog dialog = LiveFramesDialog.newInstance((ArrayList<CuteFaceResourceList>) dataList);
        dialog.setListener((frame, arrayList) -> {
            MobAgent.pushLiveChoiceScreen(getContext());
            mLiveViewModel.setBackground(getLiveId(), frame).observe(mHost, new Observer<BaseResponse>() {
                @Override
                public void onChanged(BaseResponse response) {
                    if (response.succeed()) {
                        // The new frame is applied locally only after the server accepts it.
                        setBackgroundUrl(frame, arrayList);
                    }
                }
            });
        });
        dialog.show(getChildFragmentManager(), "liveFramesDialog");
    }

    private void showLiveMsgDialog() {
        // A forbidden user gets a toast only; neither the dialog nor the IME interaction below is
        // sent.
        if (LiveVoiceManager.Companion.getInstance().isForbidden()) {
            FloatingApplication.getInstance().showToast(R.string.been_forbid);
            return;
        }
        // The hot-key input is hidden for the anchor, or once a hot key has been sent; with no
        // title set, fetchProfile() supplies one.
        RoomSendLiveMsgDialog dialog = RoomSendLiveMsgDialog.newInstance(getUnRoomId(), chatContent, chatType, atUid
                , atContent, isAnchor || mHideHotKeyInput, title == null ? fetchProfile() : title);
        dialog.setLiveQuickPhrases(mLiveQuickPhrases);
        dialog.setInputDialogListener(new RoomSendLiveMsgDialog.InputDialogListener() {
            @Override
            public void clickSend() {
                MobAgent.pushClickRoomComment(mHost);

            }

            @Override
            public void openKeyBord(int height) {//当键盘高度与定义的不同时,重新定义这个值
                // The stored height follows every reported height change while the keyboard stays
                // open.
                if (isKeyBordOpen) {//键盘打开,重新定义高度
                    if (height != keyBordHeight) {
                        keyBordHeight = height;
                    }
                } else {
                    isKeyBordOpen = true;
                    keyBordHeight = height;
                }
            }

            @Override
            public void hideKeyBord() {
                if (isKeyBordOpen) {
                    isKeyBordOpen = false;
                }
            }

            @Override
            public void updateContent(int chatType, String liveContent) {
                // Clearing the text also drops the @ target, so the next message is not addressed
                // to the old uid.
                if (TextUtils.isEmpty(liveContent)) {
                    atUid = 0;
                }
                chatContent = liveContent;
                LiveVoiceRoomFragment.this.chatType = chatType;
            }

            @Override
            public void onClickKeyHot(int position) {
                // Repeated taps within the fast-click window are ignored, so each hot key is sent
                // only once.
                if (isFastClick())
                    return;
                String item = mLiveHotKeyAdapter.getItem(position);
                sendLiveMsg(item);

                // After a hot key is sent, later message dialogs hide the hot-key row, and the
                // panel is fixed at 270 dp.
                mHideHotKeyInput = true;
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) livePubRl.getLayoutParams();
                lp.height = DensityUtil.dp2px(270);
                livePubRl.setLayoutParams(lp);

            }


        });
        dialog.show(getChildFragmentManager(), "liveMsgDialog");

        //用户输入时，回传给服务端，处于禁言状态不回传
        LiveData data = mLiveViewModel.interaction("IME");
        if (data != null) {
            data.observe(mHost, new Observer<BaseResponse>() {
                @Override
                public void onChanged(BaseResponse baseResponse) {
                }
            });
        }
    }
}
