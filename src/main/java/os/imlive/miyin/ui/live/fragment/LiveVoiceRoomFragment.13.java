package os.imlive.miyin.ui.live.fragment;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import butterknife.BindView;
import os.imlive.miyin.FloatingApplication;
import os.imlive.miyin.R;
import os.imlive.miyin.data.http.UrlConfig;
import os.imlive.miyin.data.http.response.BaseResponse;
import os.imlive.miyin.data.http.response.ResponseCode;
import os.imlive.miyin.data.im.IMClient;
import os.imlive.miyin.data.im.payload.PayloadType;
import os.imlive.miyin.data.im.payload.PayloadWrapper;
import os.imlive.miyin.data.im.payload.live.LiveBlindBoxResult;
import os.imlive.miyin.data.im.topic.live.LiveAckTopic;
import os.imlive.miyin.data.model.Account;
import os.imlive.miyin.data.model.GiftFunctionInfo;
import os.imlive.miyin.data.model.InviteShareLinkInfo;
import os.imlive.miyin.data.model.LiveRecommendInfo;
import os.imlive.miyin.data.model.RoomGiftSend;
import os.imlive.miyin.data.model.ShareInfo;
import os.imlive.miyin.data.model.User;
import os.imlive.miyin.data.model.UserBase;
import os.imlive.miyin.data.model.event.VoiceHeartbeatEvent;
import os.imlive.miyin.data.model.manager.UserManager;
import os.imlive.miyin.data.repository.AppConfigSharedPreferences;
import os.imlive.miyin.ui.base.BaseFragment;
import os.imlive.miyin.ui.live.activity.LiveVoiceRoomActivity;
import os.imlive.miyin.ui.live.dialog.ContributionRankDialog;
import os.imlive.miyin.ui.live.dialog.PlumFlowerRankDialog;
import os.imlive.miyin.ui.live.dialog.PopularityValueDialog;
import os.imlive.miyin.ui.live.dialog.RecommendLiveDialog;
import os.imlive.miyin.ui.live.dialog.RoomSendGiftDialog;
import os.imlive.miyin.ui.live.dialog.ShareLiveDialog;
import os.imlive.miyin.ui.live.dialog.UserOpenBlindBoxDialog;
import os.imlive.miyin.ui.live.widget.SendGiftProgressView;
import os.imlive.miyin.ui.msg.fragment.MsgFragmentHalf;
import os.imlive.miyin.ui.widget.banner.LiveBanner;
import os.imlive.miyin.ui.widget.banner.LiveBannerWebView;
import os.imlive.miyin.ui.widget.dialog.CommDialog;
import os.imlive.miyin.ui.widget.dialog.ReturnPackageDialog;
import os.imlive.miyin.util.AppUtil;
import os.imlive.miyin.util.GsonTools;
import os.imlive.miyin.util.MobAgent;
import os.imlive.miyin.vm.LiveViewModel;

import org.greenrobot.eventbus.EventBus;

import app.image.r_2;

public class LiveVoiceRoomFragment extends BaseFragment {
    public LiveViewModel mLiveViewModel;
    public FragmentActivity mHost;
    public boolean isAnchor;
    public boolean isVoice;
    public boolean isBlack = false;
    public UserOpenBlindBoxDialog blindBoxDialog;
    public LiveRecommendInfo recommendInfo;
    public RecommendLiveDialog recommendLiveDialog;
    public PlumFlowerRankDialog plumFlowerRankDiaolog;
    public String mContributePageUrl;
    public ContributionRankDialog mContributionRankDiaolog;
    public CommDialog commDialog;
    public MsgFragmentHalf msgFragmentHalf;
    public ReturnPackageDialog returnPackageDialog;

    @BindView(R.id.liveBannerWebview)
    public LiveBannerWebView liveBannerWebView;

    @BindView(R.id.liveBanner)
    public LiveBanner liveBanner;

    @BindView(R.id.lly_changeBitrate)
    public LinearLayout llyChangeBitrate;
    @BindView(R.id.sendGiftProgress)
    public SendGiftProgressView sendGiftProgress;

    public RoomSendGiftDialog sendGiftDialog;

    public boolean isNewUser;
    public boolean isNewUserHint;
    public boolean isShowBanner;
    public AppCompatTextView pubTv;

    public boolean mBannerEmpty;
    public boolean mBannerWebViewEmpty;


    /**
     * Shows a stored blind-box result at most once. It needs four conditions: the stored anchor id
     * equals this room's anchor, the show flag is set, the stored user id equals the current user,
     * and the result string is not empty. Once a result is attempted, all four keys are reset.
     */
    public void showBlindBoxResultDialog() {
        long blindBoxAnchorId = AppConfigSharedPreferences.getAppInfoLong(FloatingApplication
                .getInstance(), AppConfigSharedPreferences.BLIND_BOX_ANCHOR_ID, 0L);
        // A result saved for another anchor is dropped here. Without this, it could pop up later
        // in the wrong room. With nothing stored the id reads as 0, so any room with a nonzero
        // anchor uid also clears the keys.
        if (getAnchorUid() != blindBoxAnchorId) {
            AppConfigSharedPreferences.setAppInfoLong(FloatingApplication.getInstance(),
                    AppConfigSharedPreferences.BLIND_BOX_ANCHOR_ID, 0L);
            AppConfigSharedPreferences.setAppInfoLong(FloatingApplication.getInstance(),
                    AppConfigSharedPreferences.BLIND_BOX_USER_ID, 0L);
            AppConfigSharedPreferences.setAppInfoBoolean(FloatingApplication.getInstance(),
                    AppConfigSharedPreferences.SHOW_BLIND_BOX_RESULT, false);
            AppConfigSharedPreferences.setAppInfoString(FloatingApplication.getInstance(),
                    AppConfigSharedPreferences.BLIND_BOX_RESULT, "");
            return;
        }
        long blindBoxUserId = AppConfigSharedPreferences.getAppInfoLong(FloatingApplication
                .getInstance(), AppConfigSharedPreferences.BLIND_BOX_USER_ID, 0L);
        boolean blindBoxShowResult = AppConfigSharedPreferences.getAppInfoBoolean(FloatingApplication
                .getInstance(), AppConfigSharedPreferences.SHOW_BLIND_BOX_RESULT, false);
        String blindBoxResultStr = AppConfigSharedPreferences.getAppInfoString(FloatingApplication
                .getInstance(), AppConfigSharedPreferences.BLIND_BOX_RESULT, "");
        // These early returns leave the stored keys untouched. A result for another user stays
        // saved until the anchor check above clears it.
        if (!blindBoxShowResult) {
            return;
        }

        if(getMyUid() != blindBoxUserId) {
            return;
        }
        if (TextUtils.isEmpty(blindBoxResultStr)) {
            return;
        }
        LiveBlindBoxResult liveBlindBoxResult = GsonTools.fromJson(blindBoxResultStr, LiveBlindBoxResult.class);
        // The old dialog is dismissed before the field is replaced, so it is not left on screen
        // with no reference to it.
        if (blindBoxDialog != null) {
            blindBoxDialog.dismiss();
        }
        if (liveBlindBoxResult != null) {
            blindBoxDialog = new UserOpenBlindBoxDialog(getActivity(), liveBlindBoxResult);
            blindBoxDialog.judgeShow();
        }

        // The keys are cleared after the dialog is attempted, even when parsing gave null. This
        // keeps a bad or used result from showing again. Clearing must stay after the reads above.
        AppConfigSharedPreferences.setAppInfoLong(FloatingApplication.getInstance(),
                AppConfigSharedPreferences.BLIND_BOX_USER_ID, 0L);
        AppConfigSharedPreferences.setAppInfoLong(FloatingApplication.getInstance(),
                AppConfigSharedPreferences.BLIND_BOX_ANCHOR_ID, 0L);
        AppConfigSharedPreferences.setAppInfoBoolean(FloatingApplication.getInstance(),
                AppConfigSharedPreferences.SHOW_BLIND_BOX_RESULT, false);
        AppConfigSharedPreferences.setAppInfoString(FloatingApplication.getInstance(),
                AppConfigSharedPreferences.BLIND_BOX_RESULT, "");

    }

    public int showStatus;

    /**
     * showStatus is set to 1 on the first call, so later calls do nothing while it stays nonzero.
     * The view must be bound, too.
     */
    public void showChangeBitrate() {
        if (null != llyChangeBitrate && showStatus == 0) {
            showStatus = 1;
            showChangeBitrateView(llyChangeBitrate, true);
            MobAgent.pushRoomDefinitionReceive(mHost);
            stopPreload();
        }
    }

    /**
     * The dialog is created once and reused, so the page URL and anchor uid from the first call
     * stay fixed. When the user is the anchor, 0L is passed instead of the uid.
     */
    public void showContributionRankDiaolog() {
        if (mContributionRankDiaolog == null) {
            mContributionRankDiaolog = ContributionRankDialog.newInstance(mContributePageUrl, isAnchor ? 0L : getAnchorUid());
        }
        mContributionRankDiaolog.show(getChildFragmentManager(), "contributionRankDialog");
    }

    /**
     * The gift dialog is built once. isNewUserHint, isBlack and fromClickType from the first call
     * are fixed into it. Later calls only update the click source through setClickFrom.
     */
    public void showGiftDialog(UserBase userData, boolean isLucky, int giftType,
                               long giftId, int fromClickType) {
        MobAgent.pushOpenRoomGift(mHost);
        if (sendGiftDialog == null) {
            sendGiftDialog = new RoomSendGiftDialog(mHost,
                    true, UserManager.getInstance().getMyUid(),
                    getUnRoomId(),
                    1,
                    true,
                    isNewUserHint,
                    isBlack, fromClickType);
            sendGiftDialog
                    .setLiveSendGiftSuccessToListener(new RoomSendGiftDialog.LiveSendGiftSuccessToListener() {
                        @Override
                        public void activityGiftSendSuccess(RoomGiftSend giftSend) {
                            sendActivityGiftSuccess(giftSend);
                        }

                        @Override
                        public void sendSuccess(RoomGiftSend data) {
                            if (data != null && data.getPayload() != null) {
                                onReceiveGiftRoom(data.getPayload());
                                addSelfGiftRoom(data.getPayload());
                            }
                        }

                        @Override
                        public void openingGuard() {
                            showOpeningGuardDialog();
                        }

                        @Override
                        public void luckGiftSuccess(RoomGiftSend data) {
                            showSuperRedDialog(data.getPayload().getGift().getLuckGoldNum());
                            startSVGAAnimation();
                        }
                    });

            sendGiftDialog.setSendProgressListener(new RoomSendGiftDialog.SendProgressListener() {
                @Override
                public void accountChange(Account account) {
                    if (sendGiftProgress != null) {
                        sendGiftProgress.changeAccount(account);
                    }

                }

                @Override
                public void onProgress(int max, int progress) {
                    if (sendGiftProgress != null) {
                        sendGiftProgress.setMaxProgress(max);
                        sendGiftProgress.changeProgress(progress);
                    }
                }

                @Override
                public void show(boolean isShow) {
                    // The send-progress view and the banners share one area. Showing progress
                    // hides both banners. Hiding it brings each banner back only if banners are
                    // enabled and that banner has content.
                    if (sendGiftProgress != null) {
                        if (isShow) {
                            sendGiftProgress.setVisibility(View.VISIBLE);
                            liveBanner.setVisibility(View.GONE);
                            liveBannerWebView.setVisibility(View.GONE);
                            if (null != sendGiftDialog) {
                                sendGiftProgress.show(sendGiftDialog.currentGift,
                                        sendGiftDialog.account,
                                        sendGiftDialog.giftNumIndex);
                            }
                        } else {
                            if (isShowBanner) {
                                if (!mBannerEmpty) {
                                    liveBanner.setVisibility(View.VISIBLE);
                                }
                                if (!mBannerWebViewEmpty) {
                                    liveBannerWebView.setVisibility(View.VISIBLE);
                                }
                            } else {
                                liveBanner.setVisibility(View.GONE);
                                liveBannerWebView.setVisibility(View.GONE);
                            }
                            sendGiftProgress.setVisibility(View.GONE);
                        }

                    }
                }
            });
        }


        // Each open resets the area to the banner state, so a progress view from an earlier send
        // is not left showing.
        sendGiftProgress.setVisibility(View.GONE);
        if (isShowBanner) {
            if (!mBannerEmpty) {
                liveBanner.setVisibility(View.VISIBLE);
            }
            if (!mBannerWebViewEmpty) {
                liveBannerWebView.setVisibility(View.VISIBLE);
            }
        } else {
            liveBanner.setVisibility(View.GONE);
            liveBannerWebView.setVisibility(View.GONE);
        }
        User user = UserManager.getInstance().getUser();
        sendGiftDialog.setClickFrom(fromClickType);
        // An owned gift is always opened as type 3, whatever giftType was passed. An unowned gift
        // with giftType -1 only shows a toast. sendGiftDialog is checked again inside the
        // callback.
        sendGiftDialog.isOwner(giftId, isOwner -> {
            if (!isOwner) {
                if (giftType == -1) {
                    r_2.l("您暂无该礼物，请参与相关活动获得");
                } else {
                    if (sendGiftDialog != null) {
                        sendGiftDialog.judgeShow(userData, getLiveId(), isLucky, giftType, giftId);
                    }
                }
            } else {
                if (sendGiftDialog != null) {
                    sendGiftDialog.judgeShow(userData, getLiveId(), isLucky, 3, giftId);
                }
            }
            return null;
        });

        LiveData giftLiveData = mLiveViewModel.interaction("GIFT");
        if (giftLiveData != null) {
            giftLiveData.observe(mHost, (Observer<BaseResponse>) baseResponse -> {
            });
        }

        // user comes from getUser() above and must be non-null here, because its uid is read
        // without a check.
        String payloadStr;
        // 通过 IM 发送送礼提示消息
        PayloadWrapper payload = new PayloadWrapper();
        payload.setPayloadType(PayloadType.LIVE_SEND_GIFT_PROMPT);
        payload.setLiveUid(getAnchorUid());
        payloadStr = GsonTools.toJson(payload);
        IMClient.send(new LiveAckTopic(user.getUid(), getLiveId()), payloadStr);


        // Both new-user flags are cleared after the first open. They only affect the dialog's
        // one-time construction.
        isNewUser = false;
        isNewUserHint = false;

    }

    /**
     * Types above 0 and -1 go to the appointed-gift path. Every other type goes to the lucky-gift
     * path. A null info sends a lucky gift with null. The half-screen message panel is closed in
     * every case.
     */
    public void showGiftToAnchor(GiftFunctionInfo functionInfo) {
        if (functionInfo != null) {
            if (functionInfo.getType() > 0) {
                sendAppointGiftToAnchorPre(functionInfo);
            } else {
                if (functionInfo != null && functionInfo.getType() == -1) {
                    sendAppointGiftToAnchorPre(functionInfo);
                } else {
                    sendLuckGiftToAnchorPre(functionInfo);
                }
            }
        } else {
            sendLuckyGiftToAnchor(null);
        }

        if (null != msgFragmentHalf) {
            msgFragmentHalf.dismiss();
        }
    }

    /**
     * 家族弹窗
     */
    public void showRecommendLiveDialog() {
        MobAgent.pushClickRoomTask(mHost);
        // A reused dialog that is still added is dismissed first. Showing an already added
        // fragment again throws IllegalStateException. recommendInfo is set only when non-null, so
        // a null keeps the earlier info.
        if (recommendLiveDialog == null) {
            recommendLiveDialog = new RecommendLiveDialog();
        } else if (recommendLiveDialog.isAdded()) {
            recommendLiveDialog.dismiss();
        }
        if (recommendInfo != null) {
            recommendLiveDialog.setRecommendInfo(recommendInfo);
        }
        recommendLiveDialog.isFamily(true, getAnchorUid());
        recommendLiveDialog.show(getChildFragmentManager(), "");
        MobAgent.pushClickRoomRecommend(mHost, getAnchorUid());
    }


    public void showPopularityValueDialog() {
        PopularityValueDialog popularityValueDialog = PopularityValueDialog.newInstance(UrlConfig.getRoomContribution(),
                getUnRoomId());
        popularityValueDialog.show(getChildFragmentManager(), "popularityValueDialog");
    }


    /**
     * 分享
     */
    public void showShareDialog() {
        MobAgent.pushClickRoomShare(mHost);
        InviteShareLinkInfo inviteShareLinkInfo = null;
        // Share data is read only when the host is LiveVoiceRoomActivity. Any other host gets the
        // "no share info" toast.
        if (getActivity() != null && getActivity() instanceof LiveVoiceRoomActivity) {
            inviteShareLinkInfo = ((LiveVoiceRoomActivity) getActivity()).inviteShareLinkInfo;
        }
        if (null != inviteShareLinkInfo) {
            ShareInfo shareInfo = new ShareInfo();
            shareInfo.setShareImage(inviteShareLinkInfo.getShareImg());
            shareInfo.setShareContent(inviteShareLinkInfo.getShareContent());
            String shareLink = inviteShareLinkInfo.getShareLink();
            if (!TextUtils.isEmpty(shareLink)) {
                // The room id is added with "&" when a query is already present, otherwise with
                // "?". For example, "s?a=1" becomes "s?a=1&unRoomId=42", and "s" becomes
                // "s?unRoomId=42". An empty link is passed on unchanged.
                if (shareLink.contains("?")) {
                    shareLink = shareLink + "&unRoomId=" + getUnRoomId();
                } else {
                    shareLink = shareLink + "?unRoomId=" + getUnRoomId();
                }
            }
            shareInfo.setShareLink(shareLink);
            shareInfo.setShareTitle(inviteShareLinkInfo.getShareTitle());

            ShareLiveDialog shareLiveDialog = ShareLiveDialog.newInstance(shareInfo, getUnRoomId(), true);
            shareLiveDialog.show(getChildFragmentManager(), "shareLiveDialog");
        } else {
            FloatingApplication.getInstance().showToast("暂无分享信息");
        }

    }

    public void showProfileDialog(long userId) {
        showProfileDialog(getLiveId(), false, userId);
    }

    /**
     * 挂断连麦电话 弹窗
     */
    public void showLiveHandUpLianMaiDialog() {
        if (commDialog == null) {
            commDialog = new CommDialog(mHost);
        }

        commDialog.showDialogComm(view -> {
                    // Success and F_NOT_EXIST both count as the call being over. This clears the
                    // local voice state even when the server had no call left. The server message
                    // is shown as a toast either way.
                    mLiveViewModel.userCloseCall(getAnchorUid(), getLiveId()).observe(getActivity(), baseResponse -> {
                        if (baseResponse.succeed()
                                || baseResponse.getCode() == ResponseCode.F_NOT_EXIST) {
                            isVoice = false;
                            FloatingApplication.getInstance().isLiveVoice = isVoice;
                            liveVoiceEnd(null);
                            //挂断电话
                            EventBus.getDefault().post(new VoiceHeartbeatEvent(2));
                        }
                        FloatingApplication.getInstance().showToast(baseResponse.getMsg());
                    });
                    // The confirm dialog closes right away, without waiting for the hang-up
                    // response.
                    commDialog.dismiss();
                },
                getString(R.string.are_you_sure_to_hand_up_voice_call),
                null,
                getString(R.string.give_up_lian_mai),
                getString(R.string.confirm_to_hand_up),
                getString(R.string.voice_call_end));


    }

    /**
     * Shows the return-package page once, inside a 24-hour window from the stored time, only for
     * the stored user and only with a non-empty URL.
     */
    public void showLiveReturnPackageDialog() {
        long userId = AppConfigSharedPreferences.getAppInfoLong(FloatingApplication
                .getInstance(), AppConfigSharedPreferences.USER_ID, 0L);
        boolean isReturnPackage = AppConfigSharedPreferences.getAppInfoBoolean(FloatingApplication
                .getInstance(), AppConfigSharedPreferences.IS_RETURN_PACKAGE, false);
        String returnUrl = AppConfigSharedPreferences.getAppInfoString(FloatingApplication
                .getInstance(), AppConfigSharedPreferences.RETURN_PACKAGE_URL, "");
        long packageTime = AppConfigSharedPreferences.getAppInfoLong(FloatingApplication
                .getInstance(), AppConfigSharedPreferences.RETURN_PACKAGE_TIME, 0L);
        // 60 * 60 * 24 * 1000 = 86,400,000 ms. With no stored time, packageTime is 0, so any real
        // clock is past the window and nothing shows.
        long time = 60 * 60 *  24 * 1000;//24Hours
        long currentTime = System.currentTimeMillis();
        if (!isReturnPackage) {
            return;
        }
        if (currentTime - packageTime >= time) {
            return;
        }
        if (getMyUid() != userId) {
            return;
        }
        if (TextUtils.isEmpty(returnUrl)) {
            return;
        }
        if (null != returnPackageDialog) {
            returnPackageDialog.dismiss();
        }
        String dialogLabel = "anchorMoreDialog";
        returnPackageDialog = new ReturnPackageDialog();
        Bundle args = new Bundle();
        args.putString("data", returnUrl);
        returnPackageDialog.setArguments(args);
        returnPackageDialog.show(getChildFragmentManager(), dialogLabel);
        // The keys are cleared only after showing, so every early return above keeps the saved
        // state for a later check.
        AppConfigSharedPreferences.setAppInfoLong(FloatingApplication
                .getInstance(), AppConfigSharedPreferences.USER_ID, 0L);
        AppConfigSharedPreferences.setAppInfoBoolean(FloatingApplication
                .getInstance(), AppConfigSharedPreferences.IS_RETURN_PACKAGE, false);
        AppConfigSharedPreferences.setAppInfoString(FloatingApplication
                .getInstance(), AppConfigSharedPreferences.RETURN_PACKAGE_URL, "");
        AppConfigSharedPreferences.setAppInfoLong(FloatingApplication
                .getInstance(), AppConfigSharedPreferences.RETURN_PACKAGE_TIME, 0L);
    }

    /**
     * A new dialog is built on every call, unlike the reused contribution dialog.
     */
    public void showPlumFlowerRankDiaolog() {
        plumFlowerRankDiaolog = PlumFlowerRankDialog.newInstance(UrlConfig.getPlumFlowerRank(), getAnchorUid());
        plumFlowerRankDiaolog.show(getChildFragmentManager(), "plumFlowerRankDialog ");
    }

    /**
     * The only stored change here is clearing the first-entry flag. Its default is true, so a
     * missing key counts as a first entry and is then turned off.
     */
    public void showPubTvText() {
        if (getActivity() != null && pubTv != null) {
            boolean isShow = AppConfigSharedPreferences.getAppInfoBoolean(getActivity(), AppConfigSharedPreferences
                    .CLICK_PUB_TV_ROOM, false);
            boolean isShowPubGuidText = 147 == AppUtil.getVersionCode(getActivity());
            boolean isFirstEntryLiveRoomAfterBeenVipRoom = AppConfigSharedPreferences.getAppInfoBoolean(getActivity(),
                    AppConfigSharedPreferences.FIRST_ENTRY_LIVE_ROOM_AFTER_BEEN_VIP_ROOM, true);
            int barrageRemainTimesForMLTT = AppConfigSharedPreferences.getAppInfoInt(mHost,
                    AppConfigSharedPreferences.FREE_BARRAGE_NUM_ROOM, 0);
            if(isFirstEntryLiveRoomAfterBeenVipRoom) {
                AppConfigSharedPreferences.setAppInfoBoolean(getActivity(),
                        AppConfigSharedPreferences.FIRST_ENTRY_LIVE_ROOM_AFTER_BEEN_VIP_ROOM, false);
            }

        }
    }
}
