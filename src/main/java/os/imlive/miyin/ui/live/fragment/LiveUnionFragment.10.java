package os.imlive.miyin.ui.live.fragment;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.os.CountDownTimer;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import java.util.List;
import os.imlive.miyin.FloatingApplication;
import os.imlive.miyin.R;
import os.imlive.miyin.data.im.IMClient;
import os.imlive.miyin.data.im.payload.PayloadType;
import os.imlive.miyin.data.im.payload.PayloadWrapper;
import os.imlive.miyin.data.im.payload.live.LiveGiftWorld;
import os.imlive.miyin.data.im.payload.live.LivePKInvite;
import os.imlive.miyin.data.im.payload.live.LivePKMVP;
import os.imlive.miyin.data.im.topic.TopicSubscriber;
import os.imlive.miyin.data.im.topic.live.LiveAckTopic;
import os.imlive.miyin.data.model.AgoraChannelToken;
import os.imlive.miyin.data.model.Anchor;
import os.imlive.miyin.data.model.InviteShareLinkInfo;
import os.imlive.miyin.data.model.LiveResourceInfo;
import os.imlive.miyin.data.model.PKInviteInfo;
import os.imlive.miyin.data.model.ShareInfo;
import os.imlive.miyin.data.model.User;
import os.imlive.miyin.data.model.UserBase;
import os.imlive.miyin.data.model.UserInfo;
import os.imlive.miyin.data.model.WeChatPayBean;
import os.imlive.miyin.data.model.manager.UserManager;
import os.imlive.miyin.pusher.agora.Texture;
import os.imlive.miyin.ui.PageRouter;
import os.imlive.miyin.ui.base.BaseFragment;
import os.imlive.miyin.ui.dynamic.activity.PublishDynamicActivity;
import os.imlive.miyin.ui.live.activity.LiveBaseActivity;
import os.imlive.miyin.ui.live.activity.LivePushActivity;
import os.imlive.miyin.ui.live.activity.LiveUnionActivity;
import os.imlive.miyin.ui.live.dialog.DialogExtKt;
import os.imlive.miyin.ui.live.dialog.LiveTaskDialog;
import os.imlive.miyin.ui.live.dialog.MemberManageDialog;
import os.imlive.miyin.ui.live.dialog.NewUserGiftDialog;
import os.imlive.miyin.ui.live.dialog.RedPacketResultListDialog;
import os.imlive.miyin.ui.live.dialog.ShareLiveDialog;
import os.imlive.miyin.ui.live.dialog.SuperRedPacketDialog;
import os.imlive.miyin.ui.live.dialog.UserLianMaiDialog;
import os.imlive.miyin.ui.live.dialog.UserLianMaiListDialog;
import os.imlive.miyin.ui.live.dialog.VoiceLianMaiDialog;
import os.imlive.miyin.ui.live.widget.CenterMultipleView500;
import os.imlive.miyin.ui.live.widget.LiveSlideView;
import os.imlive.miyin.ui.rank.dialog.LiveRankDialog;
import os.imlive.miyin.ui.widget.dialog.CommDialog;
import os.imlive.miyin.ui.widget.dialog.OpeningGuardDialog;
import os.imlive.miyin.ui.widget.dialog.PKUserInfoDialog;
import os.imlive.miyin.util.DensityUtil;
import os.imlive.miyin.util.GsonTools;
import os.imlive.miyin.util.MobAgent;
import os.imlive.miyin.util.PayUtils;
import os.imlive.miyin.vm.PKViewModel;

/**
 * Live room overlay fragment. Several actions branch on whether the host is a LivePushActivity or
 * a LiveUnionActivity.
 */
public class LiveUnionFragment extends BaseFragment {

    public OpeningGuardDialog openingGuardDialog;

    @BindView
    public RelativeLayout giftRewardAnimationRl;

    @BindView
    public AppCompatImageView ivPopLiveGift;
    @BindView
    public AppCompatImageView ivPopGift;

    @BindView
    public RelativeLayout rlyActivityView;
    @BindView
    public RelativeLayout rlyPopAnchorView;

    @BindView
    public LinearLayout llySayHello;
    public UserLianMaiListDialog mUserLianMaiListDialog;
    public UserLianMaiDialog mUserLianMaiDialog;
    public SuperRedPacketDialog mSuperRedPacketDialog;
    public MemberManageDialog memberManageDialog;
    public RedPacketResultListDialog redPacketResultListDialog;
    public NewUserGiftDialog newUserGiftDialog;
    public LiveRankDialog liveRankDialog;

    public boolean isAnchor;
    public Anchor mAnchor;
    public FragmentActivity mHost;

    @BindView
    public AppCompatTextView liveUnreadCountTv;
    /**
     * 直播资源
     */
    public List<LiveResourceInfo> mLiveResourceData;

    public CountDownTimer mExitLiveCountDownTimer;

    @BindView
    public LiveSlideView slideView;

    //pk
    public PKViewModel mPKViewModel;
    public PKUserInfoDialog pkUserInfoDialog = null;
    public CommDialog commDialog;

    public String mHostToChallengeUrl;

    public boolean isVoice;

    //语音连麦
    public AgoraChannelToken agoraVoiceChannelToken = null;
    /**
     * Set to 1 when a voice channel token is received.
     */
    public int voiceUserNetStatus;//网络状态

    private void showSayHelloView() {
        // The view slides from 0 to 100 dp and then to its own width over 300 ms. Its width must
        // already be laid out, otherwise the last keyframe is 0.
        ObjectAnimator outAnimator = ObjectAnimator.ofFloat(llySayHello, "translationX", 0, DensityUtil.dp2px(100), llySayHello.getWidth());
        AnimatorSet outAnimatorSet = new AnimatorSet();
        outAnimatorSet.playTogether(outAnimator);
        outAnimatorSet.setDuration(300);
        outAnimatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            // onAnimationEnd also fires after a cancel, so the 5 s timer starts whether or not the
            // slide finished.
            @Override
            public void onAnimationEnd(Animator animation) {
                createConmmonTime(5000);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        outAnimatorSet.start();
    }

    private void showVipAnimation(PayloadWrapper wrapper) {
        // The payload must be a LiveGiftWorld, otherwise the cast throws.
        LiveGiftWorld liveGiftWorld = ((LiveGiftWorld) wrapper.getPayload());
        CenterMultipleView500 view = new CenterMultipleView500(mHost);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        layoutParams.topMargin = DensityUtil.dp2px(121);
        // Every call adds a new view to giftRewardAnimationRl, centered horizontally 121 dp from
        // the top.
        giftRewardAnimationRl.addView(view, layoutParams);

        view.startAnimation(mHost, liveGiftWorld.getMultiple(), liveGiftWorld);
    }

    private void showOpeningGuardDialog() {
        // Created once and reused for later anchors.
        if (openingGuardDialog == null) {
            openingGuardDialog = new OpeningGuardDialog(mHost);
        }
        openingGuardDialog.showOpeningGuardDialog(mAnchor);
    }

    /**
     * 显示公共 弹框
     */
    private void showWarnDialog(String title) {
        // showWarnDialog, showShareHintDialog and the PK confirmation all share this one
        // commDialog instance.
        if (commDialog == null) {
            commDialog = new CommDialog(mHost);
        }

        commDialog.showOneButtonDialog(title,
                getString(R.string.sure),
                getString(R.string.remind), null);
    }

    private void showShareHintDialog(String title) {
        if (commDialog == null) {
            commDialog = new CommDialog(mHost);
        }

        commDialog.showOneButtonDialog(title, R.string.share, R.string.share_hint, view -> {
            commDialog.dismiss();
            showShareDialog();
        });
    }

    private void showUnreadCount(int unreadCount) {
        if (unreadCount > 0) {
            liveUnreadCountTv.setVisibility(View.VISIBLE);
            // Counts above 99 show "99+", so 150 shows "99+" and 42 shows "42". Zero or negative
            // hides the badge.
            if (unreadCount > 99) {
                liveUnreadCountTv.setText("99+");
            } else {
                liveUnreadCountTv.setText(unreadCount + "");
            }
        } else {
            liveUnreadCountTv.setVisibility(View.GONE);
        }
    }

    //gift pop
    private void showPopLiveGift(boolean isPost, int width, boolean isShow, View popWindow) {
        // A width of -1 means the popup has nothing to measure against, so nothing is shown. The
        // popup is also left untouched unless both isPost and isShow are true.
        if (isPost && width != -1) {
            if (isShow) {
                int mWidth = DensityUtil.dp2px2(108);
                if (popWindow == ivPopGift) {
                    mWidth = DensityUtil.dp2px2(108);
                } else if (popWindow == ivPopLiveGift) {
                    mWidth = DensityUtil.dp2px2(108);
                } else if (popWindow == rlyPopAnchorView) {
                    mWidth = DensityUtil.dp2px2(120);
                }
                // The left margin pushes the popup so its right edge sits next to the item it
                // points at. For example, a 1080 px screen, a 324 px popup and getWidth(width)
                // returning 500 give a left margin of 256 px.
                int outWidth = DensityUtil.getScreenWidth() - mWidth - getWidth(width);
                // The cast requires popWindow's parent to be a FrameLayout. Any other parent
                // throws ClassCastException here.
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) popWindow.getLayoutParams();
                layoutParams.setMargins(outWidth, 0, 0, DensityUtil.dp2px2(53));
                popWindow.setLayoutParams(layoutParams);
                popWindow.setVisibility(View.VISIBLE);
                // Only the anchor popup starts the 5 s timer on rlyActivityView. The gift popups
                // stay visible until something else hides them.
                if (null != popWindow && popWindow == rlyPopAnchorView) {
                    createPopTimerTime(rlyActivityView, 5000);
                }
            }
        }
    }

    private boolean showVoicePop() {
        if (mLiveResourceData == null) return false;
        // A null or empty resource list gives false. True only when some entry's url is exactly
        // "mike".
        for (LiveResourceInfo liveResourceInfo : mLiveResourceData) {
            if ("mike".equals(liveResourceInfo.getUrl())) {
                return true;
            }
        }
        return false;
    }

    private void showUserLianMaiDialog() {
        mUserLianMaiDialog = UserLianMaiDialog.newInstance(getAnchorUid(), getLiveId());
        mUserLianMaiDialog.setOnVoiceAgoraTokenListener(new UserLianMaiDialog.OnVoiceAgoraTokenListener() {
            @Override
            public void onVoiceAgoraToken(AgoraChannelToken agoraChannelToken) {
                // The token is stored before the rank dialog opens, and voiceUserNetStatus is set
                // to 1 once a token arrives.
                agoraVoiceChannelToken = agoraChannelToken;
                //展示连麦排行榜
                showLianMaiRankDialog();

                voiceUserNetStatus = 1;
            }
        });
        mUserLianMaiDialog.show(getChildFragmentManager(), "userLianMaiDialog");
    }

    private void showVoiceLianMaiDialog(long uid, long voiceId) {
        VoiceLianMaiDialog mVoiceLianMaiDialog = VoiceLianMaiDialog.newInstance(isAnchor, getAnchorUid(), uid, voiceId);
        mVoiceLianMaiDialog.setOnCloseCallListener(new VoiceLianMaiDialog.OnCloseCallListener() {
            @Override
            public void close() {
                // Only a viewer, not the anchor, leaves voice chat on close. The flag is copied
                // into FloatingApplication.isLiveVoice, and sliding between rooms is turned back
                // on.
                if (!isAnchor) {
                    isVoice = false;
                    FloatingApplication.getInstance().isLiveVoice = isVoice;
                    liveVoiceEnd(null);
                    if (null != slideView) slideView.isMove(true);
                }
            }
        });
        mVoiceLianMaiDialog.show(getChildFragmentManager(), "");
    }

    private void showUserLianMaiListDialog() {
        mUserLianMaiListDialog = UserLianMaiListDialog.newInstance(getAnchorUid(), getLiveId(), isVoice);
        mUserLianMaiListDialog.setOnCloseCallListener(new UserLianMaiListDialog.OnCloseCallListener() {
            @Override
            public void close() {
                // Same close handling as the single voice dialog, so both dialogs leave the room
                // in the same state.
                if (!isAnchor) {
                    isVoice = false;
                    FloatingApplication.getInstance().isLiveVoice = isVoice;
                    liveVoiceEnd(null);
                    if (null != slideView) slideView.isMove(true);
                }
            }
        });
        mUserLianMaiListDialog.show(getChildFragmentManager(), "userLianMaiListDialog");
    }

    private boolean showUserGiftPop() {
        if (mLiveResourceData == null) return false;
        // Same rule as showVoicePop, matching the url "new_user_gift".
        for (LiveResourceInfo liveResourceInfo : mLiveResourceData) {
            if (("new_user_gift").equals(liveResourceInfo.getUrl())) {
                return true;
            }
        }
        return false;
    }


    private void showShareDialog() {

        MobAgent.pushClickRoomShare(mHost);
        InviteShareLinkInfo inviteShareLinkInfo = null;
        // Share data comes only from a LiveUnionActivity host. Any other host ends in the "暂无分享信息"
        // toast.
        if (null != getActivity() && getActivity() instanceof LiveUnionActivity) {
            LiveUnionActivity mActivity = (LiveUnionActivity) getActivity();
            inviteShareLinkInfo = mActivity.inviteShareLinkInfo;
        }

        if (inviteShareLinkInfo != null) {
            ShareInfo shareInfo = new ShareInfo();
            shareInfo.setShareImage(getCover());
            shareInfo.setShareContent(inviteShareLinkInfo.getShareContent());
            String shareLink = inviteShareLinkInfo.getShareLink();
            // The uid and anchorUid parameters are joined with "&" when the link already has a
            // query string and with "?" when it has none.
            shareInfo.setShareLink(shareLink.contains("?") ? (shareLink + "&uid=" + getMyUid() + "&anchorUid=" + getAnchorUid())
                    : (shareLink + "?uid=" + getMyUid() + "&anchorUid=" + getAnchorUid()));
            shareInfo.setShareTitle(inviteShareLinkInfo.getShareTitle());

            ShareLiveDialog.newInstance(shareInfo, getAnchorUid()).show(getChildFragmentManager(), "shareLiveDialog");
        } else {
            FloatingApplication.getInstance().showToast("暂无分享信息");
        }
    }

    private void showRankDialog(int mType) {
        // An attached rank dialog is dismissed before a new instance replaces it, so two never
        // stack.
        if (null != liveRankDialog && liveRankDialog.isAdded()) {
            liveRankDialog.dismiss();
        }
        liveRankDialog = LiveRankDialog.newInstance(getAnchorUid(), mType);
        liveRankDialog.show(getChildFragmentManager(), "");
    }

    private void showMemberManageDialog() {
        // One MemberManageDialog is created once and reused. showNow attaches it immediately
        // rather than on the next frame.
        if (null == memberManageDialog) {
            memberManageDialog = new MemberManageDialog(mHost, getAnchorUid());
        } else if (memberManageDialog.isAdded()) {
            memberManageDialog.dismiss();
        }

        memberManageDialog.showNow(getChildFragmentManager(), "");
    }

    /**
     * 直播间的红包
     *
     * @param packet
     */
    private void showSuperRedDialog(long packet) {
        // This dialog uses the host activity's fragment manager, unlike most dialogs here, which
        // use the child manager.
        if (mSuperRedPacketDialog != null
                && mSuperRedPacketDialog.isAdded()) {
            mSuperRedPacketDialog.dismiss();
        }
        mSuperRedPacketDialog = new SuperRedPacketDialog();
        mSuperRedPacketDialog.setData(packet);
        mSuperRedPacketDialog.show(mHost.getSupportFragmentManager(), "redPacketDialog");

    }

    private void startAgoraVoice() {
        // Voice chat only starts under a LivePushActivity host. Otherwise this does nothing.
        if (getActivity() instanceof LivePushActivity) {
            LivePushActivity mActivity = (LivePushActivity) getActivity();
            mActivity.startAgoraVoiceChannel();
        }
    }

    /**
     * 显示新用户礼包弹窗
     */
    private void showNewUserGiftDialog(boolean auto) {

        if (null != newUserGiftDialog && newUserGiftDialog.isAdded()) {
            newUserGiftDialog.dismiss();
        }
        newUserGiftDialog = new NewUserGiftDialog();
        newUserGiftDialog.setOnNewUserGiftListener(new NewUserGiftDialog.OnNewUserGiftListener() {
            @Override
            public void onAliPay(String orderInfo) {
                PayUtils.aliPayData(getActivity(), orderInfo, new PayUtils.OnPaySuccessListener() {
                    @Override
                    public void onPaySuccess() {
                    }

                    @Override
                    public void onPayError() {

                    }
                });
            }

            @Override
            public void onGiftEmpty() {
                getLiveResourceList();
            }

            @Override
            public void onWxPay(WeChatPayBean weChatPayBean) {
                IWXAPI api = WXAPIFactory.createWXAPI(getActivity(), "WX_APP_ID_PLACEHOLDER", false);
                PayUtils.weiChatPayData(api, weChatPayBean);

            }
        });
        newUserGiftDialog.show(getChildFragmentManager(), "redPacketDialog");

        // These messages are sent only when the dialog opens automatically. A manual open only
        // shows the dialog.
        if (auto) {
            // Both messages go to the same LiveAckTopic and reuse one wrapper. Each payload is
            // serialized before the type changes, so the first carries ULIVE_CHARGE_ACTIVITY and
            // the second ULIVE_CHARGE_ACTIVITY_GUIDE, sent in that order.
            PayloadWrapper payloadWrapper = new PayloadWrapper<>();
            payloadWrapper.setPayloadType(PayloadType.ULIVE_CHARGE_ACTIVITY);
            payloadWrapper.setLiveUid(getAnchorUid());

            final User user = UserManager.getInstance().getUser();
            String payload = GsonTools.toJson(payloadWrapper);
            final LiveAckTopic topic = new LiveAckTopic(user.getUid(), getLiveId());
            IMClient.send(topic, payload);

            payloadWrapper.setPayloadType(PayloadType.ULIVE_CHARGE_ACTIVITY_GUIDE);
            payload = GsonTools.toJson(payloadWrapper);
            IMClient.send(topic, payload);
        }
    }

    private void showLiveTaskDialog() {

        MobAgent.pushClickRoomTask(mHost);

        LiveTaskDialog liveTaskDialog = new LiveTaskDialog();
        liveTaskDialog.setTaskOperationListener(new LiveTaskDialog.TaskOperationListener() {
            @Override
            public void showShare() {
                showShareDialog();
            }

            @Override
            public void showGift() {
                sendGiftToAnchor();
            }

            @Override
            public void showDynamicPublish() {
                PublishDynamicActivity.startForResult(getInstance());
            }
        });
        liveTaskDialog.show(getChildFragmentManager(), "liveTaskDialog");
    }

    private void showRedPacketResultListDialog(long redPacketId, boolean isMyRedPacket) {
        // The result list dialog is reused. Later calls dismiss it before setting the new id and
        // showing it again.
        if (null == redPacketResultListDialog) {
            redPacketResultListDialog = new RedPacketResultListDialog();
        } else {
            redPacketResultListDialog.dismiss();
        }
        redPacketResultListDialog.setLrpId(redPacketId, isMyRedPacket);
        redPacketResultListDialog.show(getChildFragmentManager(), "");
    }

    private void showRedPacketDialog() {
        DialogExtKt.showRedPacketDialog(mHost);
    }

    private void startExitLiveCountDown() {
        // Any earlier countdown is cancelled first, so only one exit timer runs. Calling this
        // again restarts the full 20 s.
        if (null != mExitLiveCountDownTimer) {
            mExitLiveCountDownTimer.cancel();
        }
        // 20 000 ms total with 1 s ticks. The ticks do nothing, and the work happens in onFinish.
        mExitLiveCountDownTimer = new CountDownTimer(20 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                // Only a LivePushActivity host is taken off air when the countdown ends.
                if (null != getActivity() && getActivity() instanceof LivePushActivity) {
                    ((LivePushActivity) getActivity()).liveOff(true, true, true);
                }

                if (null != getActivity() && getActivity() instanceof LiveUnionActivity) {
                    LiveUnionActivity mActivity = ((LiveUnionActivity) getActivity());
                }
            }
        }.start();
    }

    /**
     * 跟换直播间
     */
    private void startNewLiveRoom(UserInfo userInfo) {
        LiveUnionActivity mActivity = ((LiveUnionActivity) getActivity());
        if (null != mActivity) {
            Anchor userAnchor = new Anchor();
            userAnchor.setUserBase(userInfo.getUserBase());
            userAnchor.setLive(userInfo.getLive());
            userAnchor.setRelation(userInfo.getRelation());
            // This unsubscribes while getLiveId() still returns the old room, before reLoad
            // switches to the new anchor. Reversing the order would leave the old room's topic
            // subscribed.
            TopicSubscriber.unsubULiveTopic(getLiveId());
            reLoad(userAnchor);
        }
    }

    //pk邀请弹窗
    private void showPKUserInfoDialog(LivePKInvite livePKInvite) {
        mPKViewModel.getPKUserInfo(livePKInvite.getPkId())
                .observe(this, listResultData -> {
                    if (listResultData.succeed()) {
                        PKInviteInfo pkInviteInfo1 = listResultData.getData();
                        if (pkInviteInfo1 != null) {
                            if (getActivity() != null && !getActivity().isFinishing()) {
                                pkUserInfoDialog = new PKUserInfoDialog(getActivity(), pkInviteInfo1, view -> {
                                    // Rejecting both closes the dialog and calls pkReject. The
                                    // hide and close buttons only dismiss it.
                                    pkUserInfoDialog.dismiss();
                                    pkReject();
                                }, view -> {
                                    //接受PK

                                    //首先判断是否用系统虚拟背景
                                    if (Texture.isIntercept) {
                                        if (commDialog == null) {
                                            commDialog = new CommDialog(getContext());
                                        }
                                        commDialog.showDialogComm(v -> {
                                            pkUserInfoDialog.dismiss();
                                            pkAccept();
                                        }, "使用虚拟背景时，无法使用PK功能，点击“接受PK”将自动关闭虚拟背景", v -> {
                                                    commDialog.dismiss();
                                                }, "取消", "接受PK"
                                                , null);
                                        commDialog.show();
                                    } else {
                                        pkUserInfoDialog.dismiss();
                                        pkAccept();
                                    }
                                }, view -> {
                                    //隐藏PK
                                    pkUserInfoDialog.dismiss();

                                }, view -> {
                                    pkUserInfoDialog.dismiss();
                                });

                            }

                            pkUserInfoDialog.showDialogComm();
                        }
                    }
                });
    }

    //pk结果
    private void showPKWinView(PayloadWrapper payloadWrapper) {
        LivePKMVP livePKMVP = (LivePKMVP) payloadWrapper.getPayload();
        if (livePKMVP != null) {
            long winUid = livePKMVP.getWinUid();
            UserBase mvpUser = livePKMVP.getMvpUser();
            // The contribution list is fetched only when the result names an MVP user.
            if (mvpUser != null) {
                fetchContributionList(mvpUser.getUid(), true, 3);
            }
            // A LivePushActivity host also shows the MVP and the draw or win banner. A
            // LiveUnionActivity host below only starts the countdown.
            if (getActivity() != null && getActivity() instanceof LivePushActivity) {
                LiveBaseActivity mActivity = (LivePushActivity) getActivity();
                mActivity.setMvpView(mvpUser);
                //平局
                if (livePKMVP.getTie() == 1) {
                    startCountdown(180000L, 2);
                    mActivity.setTieView();
                } else {
                    startCountdown(180000L, 1);
                    mActivity.setWinView(winUid, getAnchorUid());
                }
            }
            if (getActivity() != null && getActivity() instanceof LiveUnionActivity) {
                LiveUnionActivity mActivity = (LiveUnionActivity) getActivity();
                if (livePKMVP.getTie() == 1) {
                    startCountdown(180000L, 2);
                } else {
                    startCountdown(180000L, 1);
                }
            }
        }
    }

    private void showWishListDialog() {
        // Nothing opens while no challenge url has been set.
        if (mHostToChallengeUrl != null) {
            PageRouter.jump(this, mHostToChallengeUrl);
        }
    }

}
