package os.imlive.miyin.ui.live.fragment;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import com.opensource.svgaplayer.SVGAImageView;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import java.util.List;
import os.imlive.miyin.FloatingApplication;
import os.imlive.miyin.R;
import os.imlive.miyin.data.im.IMClient;
import os.imlive.miyin.data.im.payload.PayloadType;
import os.imlive.miyin.data.im.payload.PayloadWrapper;
import os.imlive.miyin.data.im.payload.live.LiveGift;
import os.imlive.miyin.data.im.payload.live.LiveGiftWorld;
import os.imlive.miyin.data.im.payload.live.LivePKInvite;
import os.imlive.miyin.data.im.topic.live.LiveAckTopic;
import os.imlive.miyin.data.model.AgoraChannelToken;
import os.imlive.miyin.data.model.Anchor;
import os.imlive.miyin.data.model.LiveResourceInfo;
import os.imlive.miyin.data.model.PKInviteInfo;
import os.imlive.miyin.data.model.User;
import os.imlive.miyin.data.model.WeChatPayBean;
import os.imlive.miyin.data.model.manager.UserManager;
import os.imlive.miyin.pusher.agora.Texture;
import os.imlive.miyin.ui.PageRouter;
import os.imlive.miyin.ui.base.BaseFragment;
import os.imlive.miyin.ui.dynamic.activity.PublishDynamicActivity;
import os.imlive.miyin.ui.live.activity.LiveVoiceRoomActivity;
import os.imlive.miyin.ui.live.adapter.LiveResourceAdapter;
import os.imlive.miyin.ui.live.dialog.BlindDateRelationDialog;
import os.imlive.miyin.ui.live.dialog.DialogExtKt;
import os.imlive.miyin.ui.live.dialog.LiveSystemGiftDialog;
import os.imlive.miyin.ui.live.dialog.LiveTaskDialog;
import os.imlive.miyin.ui.live.dialog.MemberManageDialog;
import os.imlive.miyin.ui.live.dialog.NewUserGiftDialog;
import os.imlive.miyin.ui.live.dialog.RedPacketResultListDialog;
import os.imlive.miyin.ui.live.dialog.SuperRedPacketDialog;
import os.imlive.miyin.ui.live.dialog.UserLianMaiDialog;
import os.imlive.miyin.ui.live.dialog.UserLianMaiListDialog;
import os.imlive.miyin.ui.live.dialog.VoiceLianMaiDialog;
import os.imlive.miyin.ui.live.manager.LiveVoiceLinkerManager;
import os.imlive.miyin.ui.live.widget.CenterMultipleView500;
import os.imlive.miyin.ui.live.widget.MyTextView;
import os.imlive.miyin.ui.rank.dialog.LiveRankDialog;
import os.imlive.miyin.ui.widget.dialog.BaseDialog;
import os.imlive.miyin.ui.widget.dialog.CommDialog;
import os.imlive.miyin.ui.widget.dialog.OpeningGuardDialog;
import os.imlive.miyin.ui.widget.dialog.PKUserInfoDialog;
import os.imlive.miyin.util.DensityUtil;
import os.imlive.miyin.util.GsonTools;
import os.imlive.miyin.util.MobAgent;
import os.imlive.miyin.util.PayUtils;
import os.imlive.miyin.vm.PKViewModel;

public class LiveVoiceRoomFragment extends BaseFragment {

    public FragmentActivity mHost;

    @BindView(R.id.live_pub_tv)
    public MyTextView livePubTv;
    @BindView(R.id.live_unread_count_tv)
    public AppCompatTextView liveUnreadCountTv;
    @BindView(R.id.ll_say_hello)
    public LinearLayout llySayHello;
    @BindView(R.id.svga_view)
    public SVGAImageView svgView;
    @BindView(R.id.fl_gift_reward_animation)
    public RelativeLayout giftRewardAnimationRl;
    @BindView(R.id.iv_pop_gift)
    public AppCompatImageView ivPopGift;
    @BindView(R.id.iv_pop_live_gift)
    public AppCompatImageView ivPopLiveGift;
    @BindView(R.id.rly_pop_anchor_view)
    public RelativeLayout rlyPopAnchorView;

    public SVGAParser mSVGAParser;
    /**
     * Starts true and is cleared once by startPubView.
     */
    public boolean intoLive = true;

    public int step;
    public boolean isInterceptor;


    public OpeningGuardDialog openingGuardDialog;
    public NewUserGiftDialog newUserGiftDialog;
    public CommDialog commDialog;
    public MemberManageDialog memberManageDialog;
    public LiveRankDialog liveRankDialog;
    public RedPacketResultListDialog redPacketResultListDialog;
    public LiveSystemGiftDialog systemGiftDialog;
    public SuperRedPacketDialog mSuperRedPacketDialog;

    public LiveResourceAdapter mLiveResourceAdapter;
    public List<LiveResourceInfo> mLiveResourceData;



    public boolean isAnchor;
    public Anchor mAnchor;

    public PKUserInfoDialog pkUserInfoDialog = null;
    public UserLianMaiDialog mUserLianMaiDialog;
    public UserLianMaiListDialog mUserLianMaiListDialog;
    public PKViewModel mPKViewModel;
    /**
     * Kept so that a later call can cancel the pending timer.
     */
    public CountDownTimer mExitLiveCountDownTimer;

    public String mHostToChallengeUrl;


    public AgoraChannelToken agoraVoiceChannelToken = null;


    /**
     * 语音交友相关
     */
    public boolean isVoice;
    /**
     * Set to 1 when a voice channel token arrives.
     */
    public int voiceUserNetStatus;


    /**
     * Returns true only when the loaded resource list has an entry whose url is exactly
     * "new_user_gift". A null list gives false. The constant is on the left of equals, so entries
     * with a null url are skipped rather than throwing.
     */
    private boolean showUserGiftPop() {
        if (mLiveResourceData == null) {
            return false;
        }
        for (LiveResourceInfo info : mLiveResourceData) {
            if ("new_user_gift".equals(info.getUrl())) {
                return true;
            }
        }
        return false;
    }


    /**
     * Same lookup as showUserGiftPop, but for the "mike" entry. A null resource list gives false.
     */
    private boolean showVoicePop() {
        if (mLiveResourceData == null) {
            return false;
        }
        for (LiveResourceInfo info : mLiveResourceData) {
            if ("mike".equals(info.getUrl())) {
                return true;
            }
        }
        return false;


    }


    /**
     * Unlike the other dialogs here, a system gift dialog that is already added is kept, and the
     * call returns without replacing it. Width is livePubTv's width plus the width of the item at
     * giftPopPosition().
     */
    private void showLiveSystemGiftDialog(LiveGift giftInfo) {
        if (systemGiftDialog != null && systemGiftDialog.isAdded()) {
            return;
        }
        systemGiftDialog = new LiveSystemGiftDialog();
        int width = livePubTv.getWidth() + getWidth(giftPopPosition());
        int[] numbers = new int[2];
        livePubTv.getLocationInWindow(numbers);
        int itemWidth = getItemWidth(0);
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", giftInfo);
        bundle.putInt("width", width);
        bundle.putInt("height", getGiftHeight());
        bundle.putInt("itemWidth", itemWidth);
        systemGiftDialog.setArguments(bundle);
        systemGiftDialog.setOnSystemGiftListener(new LiveSystemGiftDialog.OnSystemGiftListener() {
            @Override
            public void getData() {
                // Each time the dialog asks for data, it gets the current sizes first, then a
                // LIVE_REGISTER_GIFT ack goes out on the IM topic for this user and live id.
                systemGiftDialog.setData(getGiftWidth(), getGiftItemWidth(), getGiftHeight());
                PayloadWrapper wrapper = new PayloadWrapper();
                wrapper.setPayloadType(PayloadType.LIVE_REGISTER_GIFT);
                wrapper.setLiveUid(getAnchorUid());
                User user = UserManager.getInstance().getUser();
                String json = GsonTools.toJson(wrapper);
                IMClient.send(new LiveAckTopic(user.getUid(), getLiveId()), json);
            }

            @Override
            public void onShowGiftAnimator() {
                mLiveResourceAdapter.startAnimator();
            }
        });
        systemGiftDialog.show(getChildFragmentManager(), "anchorMoreDialog");

    }

    /**
     * Any added dialog is dismissed before a new one takes its place, so the field only ever
     * points at the newest instance.
     */
    private void showNewUserGiftDialog(boolean isOpen) {
        if (newUserGiftDialog != null && newUserGiftDialog.isAdded()) {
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
            public void onWxPay(WeChatPayBean wxPayInfo) {
                IWXAPI wXApi = WXAPIFactory.createWXAPI(getActivity(), "YOUR_WECHAT_APP_ID", false);
                PayUtils.weiChatPayData(wXApi, wxPayInfo);
            }

            @Override
            public void onGiftEmpty() {
                // When the gift runs out, the resource list is reloaded.
                getLiveResourceList();
            }
        });
        newUserGiftDialog.show(getChildFragmentManager(), "redPacketDialog");
        if (isOpen) {
            // One wrapper is sent twice on the same topic. The first JSON string is built before
            // the type is changed to LIVE_CHARGE_ACTIVITY_GUIDE, so the two messages carry
            // different types. Moving setPayloadType above the first toJson would send the guide
            // type twice.
            PayloadWrapper wrapper = new PayloadWrapper();
            wrapper.setPayloadType(PayloadType.LIVE_CHARGE_ACTIVITY);
            wrapper.setLiveUid(getAnchorUid());
            User user = UserManager.getInstance().getUser();
            String json = GsonTools.toJson(wrapper);
            LiveAckTopic topic = new LiveAckTopic(user.getUid(), getLiveId());
            IMClient.send(topic, json);
            wrapper.setPayloadType(PayloadType.LIVE_CHARGE_ACTIVITY_GUIDE);
            IMClient.send(topic, GsonTools.toJson(wrapper));
        }
    }

    private void showLiveTaskDialog() {
        MobAgent.pushClickRoomTask(mHost);
        LiveTaskDialog taskDialog = new LiveTaskDialog();
        taskDialog.setTaskOperationListener(new LiveTaskDialog.TaskOperationListener() {
            @Override
            public void showShare() {
                showShareDialog();
            }

            @Override
            public void showDynamicPublish() {
                PublishDynamicActivity.startForResult(getInstance());
            }

            @Override
            public void showGift() {
                sendGiftToAnchor();
            }
        });
        taskDialog.show(getChildFragmentManager(), "liveTaskDialog");
    }

    private void showRankDialog(int rankType) {
        if (liveRankDialog != null && liveRankDialog.isAdded()) {
            liveRankDialog.dismiss();
        }
        liveRankDialog = LiveRankDialog.newInstance(getAnchorUid(), rankType);
        liveRankDialog.show(getChildFragmentManager(), "");
    }

    /**
     * One instance is reused. An existing one is dismissed, given the new lrpId and record flag,
     * then shown again.
     */
    private void showRedPacketResultListDialog(long lrpId, boolean showRecord) {
        if (redPacketResultListDialog == null) {
            redPacketResultListDialog = new RedPacketResultListDialog();
        } else {
            redPacketResultListDialog.dismiss();
        }
        redPacketResultListDialog.setLrpId(lrpId, showRecord);
        redPacketResultListDialog.show(getChildFragmentManager(), "");
    }

    private void showMemberManageDialog() {
        // Built once with the anchor uid of the first call. Later calls reuse it and only dismiss
        // it if it is currently added. showNow commits the show right away.
        if (memberManageDialog == null) {
            memberManageDialog = new MemberManageDialog(mHost, getAnchorUid());
        } else if (memberManageDialog.isAdded()) {
            memberManageDialog.dismiss();
        }
        memberManageDialog.showNow(getChildFragmentManager(), "");
    }

    private void showOpeningGuardDialog() {
        if (openingGuardDialog == null) {
            openingGuardDialog = new OpeningGuardDialog(mHost);
        }
        openingGuardDialog.showOpeningGuardDialog(mAnchor);
    }

    /**
     * Zero or negative hides the badge. Counts above 99 are capped, so 150 shows "99+" and 7 shows
     * "7".
     */
    private void showUnreadCount(int unreadMsgCount) {
        if (unreadMsgCount > 0) {
            liveUnreadCountTv.setVisibility(View.VISIBLE);
            if (unreadMsgCount > 99) {
                liveUnreadCountTv.setText("99+");
            } else {
                liveUnreadCountTv.setText(unreadMsgCount + "");
            }
        } else {
            liveUnreadCountTv.setVisibility(View.GONE);
        }
    }

    /**
     * The payload must be a LiveGiftWorld or the cast throws. Every call adds another view,
     * centred horizontally and 121dp from the top of giftRewardAnimationRl.
     */
    private void showVipAnimation(PayloadWrapper payloadWrapper) {
        LiveGiftWorld giftInfo = (LiveGiftWorld) payloadWrapper.getPayload();
        CenterMultipleView500 animationLayout = new CenterMultipleView500(mHost);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        params.topMargin = DensityUtil.dp2px(121);
        giftRewardAnimationRl.addView(animationLayout, params);
        animationLayout.startAnimation(mHost, giftInfo.getMultiple(), giftInfo);
    }

    /**
     * Uses the activity's fragment manager, not the child one, so this dialog belongs to the host
     * activity.
     */
    private void showSuperRedDialog(long uid) {
        if (mSuperRedPacketDialog != null && mSuperRedPacketDialog.isAdded()) {
            mSuperRedPacketDialog.dismiss();
        }
        mSuperRedPacketDialog = new SuperRedPacketDialog();
        mSuperRedPacketDialog.setData(uid);
        mSuperRedPacketDialog.show(mHost.getSupportFragmentManager(), "redPacketDialog");
    }

    private void showRedPacketDialog() {
        DialogExtKt.showRedPacketDialog(mHost);
    }

    private void showWarnDialog(String message) {
        if (commDialog == null) {
            commDialog = new CommDialog(mHost);
        }
        commDialog.showOneButtonDialog(message, getString(R.string.sure), getString(R.string.remind), null);
    }

    private void showWishListDialog() {
        // Does nothing until a challenge url has been set.
        if (mHostToChallengeUrl != null) {
            PageRouter.jump(this, mHostToChallengeUrl);
        }
    }

    /**
     * 显示情侣关系选择弹框
     */
    private void showRelationSelectDialog() {
        // The master seat always gets the relation dialog. Seats 2 or 5 get it only when isCouple
        // holds for this user. Any other seat gets nothing.
        if (LiveVoiceLinkerManager.Companion.getInstance().isMasterSeatIndex(getMyUid())) {
            //显示情侣关系选择弹框
            BlindDateRelationDialog
                    .Companion.newInstance()
                    .show(mHost.getSupportFragmentManager(), "BlindDateRelationDialog");
        } else if (LiveVoiceLinkerManager.Companion.getInstance().is2Or5SeatIndex(getMyUid())) {
            if (LiveVoiceLinkerManager.Companion.getInstance().isCouple(getMyUid())) {
                //显示情侣关系选择弹框
                BlindDateRelationDialog
                        .Companion.newInstance()
                        .show(mHost.getSupportFragmentManager(), "BlindDateRelationDialog");
            }
        }
    }

    private void showPKUserInfoDialog(LivePKInvite pkInvite) {
        // Observed with this fragment as lifecycle owner. Nothing is shown unless the response
        // succeeds with non-null data.
        mPKViewModel.getPKUserInfo(pkInvite.getPkId()).observe(this, response -> {
            if (response.succeed()) {
                PKInviteInfo pkInviteInfo = response.getData();
                if (pkInviteInfo != null) {
                    if (getActivity() != null && !getActivity().isFinishing()) {
                        pkUserInfoDialog = new PKUserInfoDialog(getActivity(), pkInviteInfo, view -> {
                            pkUserInfoDialog.dismiss();
                            pkReject();
                        }, view -> {
                            // When Texture.isIntercept is set, accepting first asks for
                            // confirmation. Only the confirm button dismisses the PK dialog and
                            // calls pkAccept. Cancel just closes the confirmation.
                            if (Texture.isIntercept) {
                                if (commDialog == null) {
                                    commDialog = new CommDialog(getContext());
                                }
                                commDialog.showDialogComm(
                                        view1 -> {
                                            pkUserInfoDialog.dismiss();
                                            pkAccept();
                                        },
                                        "使用虚拟背景时，无法使用PK功能，点击“接受PK”将自动关闭虚拟背景", view12 -> commDialog.dismiss(), "取消", "接受PK", null);
                                commDialog.show();
                            } else {
                                pkUserInfoDialog.dismiss();
                                pkAccept();
                            }
                        }, view -> pkUserInfoDialog.dismiss(), new BaseDialog.OnDismissListener() {
                            @Override
                            public void onDismiss() {
                            }
                        });
                    }
                    pkUserInfoDialog.showDialogComm();
                }
            }
        });
    }

    private void showPopLiveGift(boolean isShow, int position, boolean canShow, View view) {
        // Positions the popup only when all three conditions hold. A position of -1 means there is
        // no item to anchor to.
        if (isShow && position != -1 && canShow) {
            int rightOffset = DensityUtil.dp2px2(108);
            if (view == ivPopGift) {
                rightOffset = DensityUtil.dp2px2(108);
            } else if (view == ivPopLiveGift) {
                rightOffset = DensityUtil.dp2px2(108);
            } else if (view == rlyPopAnchorView) {
                rightOffset = DensityUtil.dp2px2(120);
            }
            // The left margin puts the view's right edge rightOffset away from the screen's right
            // edge. With a 1080px screen, a 324px offset and a 200px item: 1080 - 324 - 200 = 556.
            // The view's layout params must be FrameLayout params, or the cast throws.
            int leftMargin = DensityUtil.getScreenWidth() - rightOffset - getWidth(position);
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) view.getLayoutParams();
            layoutParams.setMargins(leftMargin, 0, 0, DensityUtil.dp2px2(53));
            view.setLayoutParams(layoutParams);
            view.setVisibility(View.VISIBLE);
        }
    }

    private void showSayHelloView() {
        // translationX keyframes are 0, then 100dp, then the view's current width. All three share
        // the 300 ms duration.
        ObjectAnimator animator = ObjectAnimator.ofFloat(llySayHello, "translationX",
                0.0F, DensityUtil.dp2px(100), llySayHello.getWidth());
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(animator);
        animatorSet.setDuration(300L);
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The 5000 ms call happens only after the slide ends. Nothing runs on cancel.
                createConmmonTime(5000L);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        animatorSet.start();
    }

    private void showShareHintDialog(String message) {
        if (commDialog == null) {
            commDialog = new CommDialog(mHost);
        }
        commDialog.showOneButtonDialog(message, R.string.share, R.string.share_hint, view -> {
            commDialog.dismiss();
            showShareDialog();
        });
    }

    private void showUserLianMaiDialog() {
        mUserLianMaiDialog = UserLianMaiDialog.newInstance(getAnchorUid(), getLiveId());
        // The token is stored before showLianMaiRankDialog runs, so it is already set there. The
        // net status becomes 1 afterwards.
        mUserLianMaiDialog.setOnVoiceAgoraTokenListener(token -> {
            agoraVoiceChannelToken = token;
            showLianMaiRankDialog();
            voiceUserNetStatus = 1;
        });
        mUserLianMaiDialog.show(getChildFragmentManager(), "userLianMaiDialog");
    }

    private void showUserLianMaiListDialog() {
        mUserLianMaiListDialog = UserLianMaiListDialog.newInstance(getAnchorUid(), getLiveId(), isVoice);
        // Only non-anchors react to the close. isVoice and the application-wide isLiveVoice flag
        // are cleared together, then the voice session is ended.
        mUserLianMaiListDialog.setOnCloseCallListener(() -> {
            if (!isAnchor) {
                isVoice = false;
                FloatingApplication.getInstance().isLiveVoice = isVoice;
                liveVoiceEnd(null);
            }
        });
        mUserLianMaiListDialog.show(getChildFragmentManager(), "userLianMaiListDialog");
    }

    private void showVoiceLianMaiDialog(long id, long otherId) {
        VoiceLianMaiDialog voiceLianMaiDialog = VoiceLianMaiDialog.newInstance(isAnchor, getAnchorUid(), id, otherId);
        // Same close handling as the list dialog. The anchor's state is left untouched.
        voiceLianMaiDialog.setOnCloseCallListener(() -> {
            if (!isAnchor) {
                isVoice = false;
                FloatingApplication.getInstance().isLiveVoice = isVoice;
                liveVoiceEnd(null);
            }
        });
        voiceLianMaiDialog.show(getChildFragmentManager(), "");
    }

    private void startAgoraVoice() {
        // Nothing happens unless the host is a LiveVoiceRoomActivity.
        if (getActivity() instanceof LiveVoiceRoomActivity) {
            ((LiveVoiceRoomActivity) getActivity()).startAgoraVoiceChannel();
        }
    }

    /**
     * 20 秒后自动关闭直播
     */
    private void startExitLiveCountDown() {
        // Any running timer is cancelled first, so repeated calls restart the countdown instead of
        // stacking timers.
        if (mExitLiveCountDownTimer != null) {
            mExitLiveCountDownTimer.cancel();
        }
        // 20000 ms total with 1000 ms ticks. Ticks do nothing; only onFinish acts.
        mExitLiveCountDownTimer = new CountDownTimer(20000L, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                // Ends the live only if the fragment is still attached to a LiveVoiceRoomActivity
                // when time runs out.
                if (getActivity() != null && getActivity() instanceof LiveVoiceRoomActivity) {
                    ((LiveVoiceRoomActivity) getActivity()).liveOff(true);
                }
            }
        };
        mExitLiveCountDownTimer.start();
    }

    private void startPubView() {
        // While the interceptor is active, this waits until step reaches at least 1.
        if (isInterceptor && step < 1) {
            return;
        }
        // intoLive is a one-shot flag. The first call that gets past the checks clears it, and
        // every later call returns here.
        if (!intoLive) {
            return;
        }
        intoLive = false;
    }

    private void startSVGAAnimation() {
        // Returns early when the view isn't bound.
        if (svgView == null) {
            return;
        }
        mSVGAParser.decodeFromAssets("svga/red_packet_land.svga", new SVGAParser.ParseCompletion() {
            @Override
            public void onComplete(SVGAVideoEntity videoItem) {
                // Rechecked because the callback may run after the view is gone. Errors are
                // ignored, so nothing is shown.
                if (svgView != null) {
                    com.opensource.svgaplayer.SVGADrawable drawable = new com.opensource.svgaplayer.SVGADrawable(videoItem);
                    svgView.setImageDrawable(drawable);
                    svgView.startAnimation();
                }
            }

            @Override
            public void onError() {
            }
        });
    }

}
