package os.imlive.miyin.ui.live.fragment;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import butterknife.BindView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.lorbevia.im.mqtt.protocol.topic.Topic;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import os.imlive.miyin.FloatingApplication;
import os.imlive.miyin.R;
import os.imlive.miyin.data.http.response.BaseResponse;
import os.imlive.miyin.data.im.IMClient;
import os.imlive.miyin.data.im.payload.PayloadWrapper;
import os.imlive.miyin.data.im.payload.live.HtmlContentUtils;
import os.imlive.miyin.data.im.payload.live.LiveSuperLuckyStar;
import os.imlive.miyin.data.im.payload.live.RoomGift;
import os.imlive.miyin.data.im.topic.live.RoomVoiceHeartbeatTopic;
import os.imlive.miyin.data.model.AgoraChannelToken;
import os.imlive.miyin.data.model.Anchor;
import os.imlive.miyin.data.model.CountDownTimerType;
import os.imlive.miyin.data.model.DatingInfo;
import os.imlive.miyin.data.model.SignListInfo;
import os.imlive.miyin.data.model.UserBase;
import os.imlive.miyin.data.model.UserInfo;
import os.imlive.miyin.data.model.event.AnchorInviteVocieEvent;
import os.imlive.miyin.data.model.event.RedPacketSendGiftEvent;
import os.imlive.miyin.data.model.event.SystemMatchEvent;
import os.imlive.miyin.data.model.event.VoiceHeartbeatEvent;
import os.imlive.miyin.data.model.event.VoiceSpeakingEvent;
import os.imlive.miyin.data.repository.AppConfigSharedPreferences;
import os.imlive.miyin.kt.WebExtKt;
import os.imlive.miyin.ui.WebViewPools;
import os.imlive.miyin.ui.base.BaseFragment;
import os.imlive.miyin.ui.live.adapter.PubAdapter;
import os.imlive.miyin.ui.live.dialog.BlindDateRelationDialog;
import os.imlive.miyin.ui.live.dialog.LuckyStarDialog;
import os.imlive.miyin.ui.live.dialog.RoomProfileDialog;
import os.imlive.miyin.ui.live.widget.PKMatchPopupWindow;
import os.imlive.miyin.ui.live.widget.RoomGiftAnimationOperation;
import os.imlive.miyin.ui.live.widget.RoomWebpAnimationView;
import os.imlive.miyin.ui.widget.RoundWebView;
import os.imlive.miyin.ui.widget.TimerCountPK;
import os.imlive.miyin.ui.widget.dialog.SignInResultDialog;
import os.imlive.miyin.util.DensityUtil;
import os.imlive.miyin.util.GsonTools;
import os.imlive.miyin.util.LogUtil;
import os.imlive.miyin.util.MobAgent;
import os.imlive.miyin.util.PermissionUtils;
import os.imlive.miyin.vm.LiveViewModel;
import os.imlive.miyin.vm.RoomViewModel;
import os.imlive.miyin.vm.UserViewModel;

import app.image.Logger;
import app.image.ToastUtil;

public class LiveVoiceRoomFragment extends BaseFragment {

    public FragmentActivity mHost;

    @BindView(R.id.live_follow_img)
    public TextView liveFollowImg;
    public LiveViewModel mLiveViewModel;
    public UserViewModel mUserViewModel;

    public Anchor mAnchor;

    @BindView(R.id.webp_view)
    public RoomWebpAnimationView webpView;

    public RoomGiftAnimationOperation giftAnimationOperation;
    public boolean isAnchor;

    @BindView(R.id.ll_yvyin_lian_mai_invite)
    public LinearLayout llyLianMaiInvite;


    /**
     * Stays null until an invite is accepted successfully.
     */
    public AgoraChannelToken agoraVoiceChannelToken = null;

    public RoomViewModel mRoomViewModel;
    public int mVoiceHeartbeatCounts;
    public int voiceUserNetStatus;
    public boolean isVoice;

    public SignInResultDialog mSignInResultDialog;

    /**
     * The result is shown only when the flag is set, the stored uid equals the current user and
     * gift data is present. If any check fails, the stored values are kept for a later call.
     */
    public void showSignInResultDialog() {
        long uid = AppConfigSharedPreferences.getAppInfoLong(FloatingApplication.getInstance(), AppConfigSharedPreferences.YOUTH_MODE_USER_ID, 0L);
        boolean signShow = AppConfigSharedPreferences.getAppInfoBoolean(FloatingApplication.getInstance(), AppConfigSharedPreferences.IS_SIGN_SHOW, false);
        String giftData = AppConfigSharedPreferences.getAppInfoString(FloatingApplication.getInstance(), AppConfigSharedPreferences.SIGN_GIFT_DATA, "");
        if (signShow == false) {
            return;
        }
        if (getMyUid() != uid) {
            return;
        }
        if (TextUtils.isEmpty(giftData)) {
            return;
        }

        SignListInfo.SignResultInfo dataBean = GsonTools.fromJson(giftData, SignListInfo.SignResultInfo.class);
        if (dataBean != null){
            // An open result dialog is dismissed before the new one is shown, so two never stack.
            if (mSignInResultDialog != null) {
                mSignInResultDialog.dismiss();
            }
            mSignInResultDialog = new SignInResultDialog();
            Bundle args = new Bundle();
            args.putSerializable("data", dataBean);
            mSignInResultDialog.setArguments(args);
            mSignInResultDialog.show(getChildFragmentManager(), "signInResultDialog");
        }

        // These values are cleared even when the JSON fails to parse, so one stored result is
        // handled at most once.
        AppConfigSharedPreferences.setAppInfoLong(FloatingApplication.getInstance(), AppConfigSharedPreferences.YOUTH_MODE_USER_ID, 0L);
        AppConfigSharedPreferences.setAppInfoBoolean(FloatingApplication.getInstance(), AppConfigSharedPreferences.IS_SIGN_SHOW, false);
        AppConfigSharedPreferences.setAppInfoString(FloatingApplication.getInstance(), AppConfigSharedPreferences.SIGN_GIFT_DATA, "");
    }

    public LuckyStarDialog luckyStarDialog;

    /**
     * Any open lucky star dialog is replaced. It uses the tag "anchorMoreDialog".
     */
    public void showSuperLuckyStarDialog(LiveSuperLuckyStar data) {
        if (luckyStarDialog != null) {
            luckyStarDialog.dismiss();
        }
        luckyStarDialog = new LuckyStarDialog();
        Bundle args = new Bundle();
        args.putSerializable("data", data);
        luckyStarDialog.setArguments(args);
        luckyStarDialog.show(getChildFragmentManager(), "anchorMoreDialog");
    }

    /**
     * This handler also receives 107 (voice heartbeat) and 111 (preload retry), so this value must
     * stay distinct from both.
     */
    static final int MSG_COUNTDOWN = 105;

    public TimerCountPK mTimerCountPK;

    /**
     * Any running PK timer is cancelled first. The new type and time reach the handler in a
     * CountDownTimerType after 1000 ms.
     */
    public void startCountdown(long time, int type) {
        if (mTimerCountPK != null) {
            mTimerCountPK.cancel();
            mTimerCountPK = null;
        }
        Message message = new Message();
        message.what = MSG_COUNTDOWN;
        message.obj = new CountDownTimerType(type, time);
        commHandler.sendMessageDelayed(message, 1000L);
    }

    public long startTime;
    /**
     * Preloads one url at a time in a pooled WebView. A null WebView from the pool ends the chain.
     * Each finished page starts the next url from getUrl(), and a null next url marks the whole
     * preload finished.
     */
    public void preloadUrl(String url) {
        RoundWebView webView = WebViewPools.getInstance().acquireWebView(getActivity(), url);
        if (webView == null) {
            return;
        }

        config(webView.getSettings());
        webView.loadUrl(WebExtKt.appendRoomInfo(mHost, url));
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // The stop flag is checked before the completion branch, so after stopPreload a
                // page is never recycled and the preload chain does not continue.
                if (isPreloadStop) {
                    webView.stopLoading();
                } else if (newProgress == 100 && view != null && !TextUtils.isEmpty(view.getUrl())) {
                    // a finished page is recycled and the next url is preloaded
                    if (usedUrl.remove(view.getUrl().split("\\?")[0])) {
                        // The pool is given the url this call was started with, not the url the
                        // WebView reports.
                        WebViewPools.getInstance().recycle(webView, url);
                        String nextUrl = getUrl();
                        if (nextUrl != null) {
                            preloadUrl(nextUrl);
                        } else {
                            Logger.logMessage("preload--- time = " + (System.currentTimeMillis() - startTime));
                            isPreloadFinish = true;
                        }
                    }
                }
            }
        });
    }

    public Set<String> usedUrl;
    public boolean isPreloadFinish;

    /**
     * An anchor uid of 0 is treated as not yet known, and message 111 retries after 1000 ms.
     * startTime is only used for the duration log when preloading finishes.
     */
    public void startPreload() {
        if (getAnchorUid() == 0L) {
            commHandler.sendEmptyMessageDelayed(111, 1000L);
        } else {
            startTime = System.currentTimeMillis();
            preloadUrl(getUrl());
        }
    }

    public boolean isPreloadStop;

    /**
     * Once preloading has finished this does nothing, so isPreloadStop stays false.
     */
    public void stopPreload() {
        if (!isPreloadFinish) {
            isPreloadStop = true;
        }
    }

    /**
     * The red packet type is stored under the key "function".
     */
    public static LiveVoiceRoomFragment newInstance(Anchor anchor, int redPacketType) {
        Bundle args = new Bundle();
        args.putParcelable("anchor", anchor);
        args.putInt("function", redPacketType);
        LiveVoiceRoomFragment fragment = new LiveVoiceRoomFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public static LiveVoiceRoomFragment newInstance(Anchor anchor) {
        Bundle args = new Bundle();
        args.putParcelable("anchor", anchor);
        LiveVoiceRoomFragment fragment = new LiveVoiceRoomFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The list and position are stored with the anchor under "anchorList" and "position".
     */
    public static LiveVoiceRoomFragment newInstance(Anchor anchor, ArrayList<Anchor> anchorList, int position) {
        Bundle args = new Bundle();
        args.putParcelable("anchor", anchor);
        args.putInt("position", position);
        args.putParcelableArrayList("anchorList", anchorList);
        LiveVoiceRoomFragment fragment = new LiveVoiceRoomFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * When prepend is true the payload must be a RoomGift, since it is cast without a check. A
     * message already present only refreshes the adapter. Gifts with bursts take their count from
     * the loop count and wait for the shared refresh timer, while other gifts refresh at once.
     * Both paths then copy the full list to the message fragment and scroll.
     */
    private void addLiveMsg(PayloadWrapper liveMessage, boolean prepend) {
        if (prepend) {
            if (isExist(liveMessage)) {
                mPubAdapter.notifyDataSetChanged();
            } else {
                RoomGift roomGift = (RoomGift) liveMessage.getPayload();
                if (roomGift.getGift().getBursts() > 0) {
                    int counts = roomGift.getGift().getLoopCount();
                    roomGift.getGift().setCount(counts);
                }
                liveMessage.setContentShow(HtmlContentUtils.getGiftHtml(roomGift));
                if (giftWrapper == null) {
                    giftWrapper = new ArrayList<>();
                }
                addGiftWrapper(liveMessage);

                if (roomGift.getGift().getBursts() > 0) {
                    // Only one gift refresh timer is created; later burst gifts reuse it.
                    if (mGiftRefreshTimer == null) {
                        createGiftRefreshTime();
                    }
                } else {
                    refreshGiftMsg();
                }
            }
        } else {
            mPubAdapter.addData(liveMessage);
        }
        VoiceRoomMessageFragment fragment = VoiceRoomMessageFragment.Companion.get();
        if (fragment != null) {
            fragment.addWrapperList(mPubAdapter.getDatas());
        }
        scrollToBottom(false);
    }

    public PayloadWrapper tempAudience;

    private void collect(boolean cancel, boolean tips, PayloadWrapper wrapper) {
        mRoomViewModel.collect(true, cancel, getUnRoomId()).observe(this, response -> {
            if (response.succeed()) {
                liveFollowImg.setVisibility(cancel ? View.GONE : View.VISIBLE);
                mFollowed = cancel;
                if (cancel) {
                    ToastUtil.show("收藏成功！");
                    if (tips && wrapper != null) {
                        mPubAdapter.remove(wrapper);
                    }
                }
            }
        });
    }

    public long atUid;
    public String chatContent = "";
    public String atContent = "";
    public boolean mFollowed = false;
    public boolean mIsMatching = false;
    public boolean mPk = false;

    private void showProfileDialog(long anchorUid, boolean fromAt, long clickUserUid) {
        // The dialog is shown before the user info arrives, and setUserInfo fills it in when the
        // response succeeds.
        RoomProfileDialog dialog = RoomProfileDialog.newInstance(anchorUid, clickUserUid, fromAt);
        mUserViewModel.fetchUserInfo(clickUserUid).observe(this, response -> {
            if (response.succeed()) {
                UserInfo userInfo = response.getData();
                if (userInfo != null) {
                    dialog.setUserInfo(userInfo);
                }
            }
        });
        dialog.setProfileOperationClickListener(new RoomProfileDialog.ProfileOperationClickListener() {
            @Override
            public void isFollow(long follower, boolean isFollow) {
                MobAgent.pushClickRoomFollow(mHost);
                // Follow state is updated only when the clicked user is this room's anchor.
                if (mAnchor == null || !(mAnchor.getUserBase().getUid() == clickUserUid)) {
                    return;
                }
                mAnchor.getRelation().setFollow(isFollow);
                mFollowed = isFollow;
                mPubAdapter.setFollow(isFollow);
                mLiveViewModel.setAnchorLiveData(mAnchor);
            }

            @Override
            public void addContact(String name, long uid) {
                // dismissAllowingStateLoss does not throw if the activity state is already saved.
                dialog.dismissAllowingStateLoss();
                chatContent = name;
                atContent = name;
                atUid = uid;
                showLiveMsgDialog();
            }

            @Override
            public void onMemberManageClick() {
                showMemberManageDialog();
            }

            @Override
            public void openGuard() {
                showGuardListDialog();
                MobAgent.pushClickProfileGuardEntrance(mHost);
            }

            @Override
            public void openTrueLoveGroup() {
                getTrueLoveUrl();
            }

            @Override
            public void sendGift(UserBase anchor) {
                dialog.dismissAllowingStateLoss();
                sendGiftToUser(anchor);
            }



        });
        dialog.show(getChildFragmentManager(), "roomProfileDialog");
        LiveData liveData = mLiveViewModel.interaction("PROFILE", clickUserUid);
        if (liveData != null) {
            // the result of the interaction report is not used
            liveData.observe(mHost, (Observer<BaseResponse>) response -> {
            });
        }
    }

    public void step2() {
        onAudienceChanged(tempAudience);
        getLiveCommendStatus();
        updateAllMsg();
        playStep3();
        startPubView();
    }

    public void step3() {
        mLiveViewModel.fetchPreloadUrlInfo(getAnchorUid()).observe(this, this::preloadUrl);
    }

    public PKMatchPopupWindow mPkPopupWindow;

    @BindView(R.id.live_pk_img)
    public AppCompatImageView mLivePkImg;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void matchStatus(SystemMatchEvent event) {
        mIsMatching = event.isMatch;
        if (mIsMatching) {
            mLivePkImg.setVisibility(View.GONE);
            flMatchPk.setVisibility(View.VISIBLE);
            initMatchAnim();
            if (mPkPopupWindow == null) {
                mPkPopupWindow = new PKMatchPopupWindow(mHost);
            }
            int[] location = new int[2];
            mLivePkImg.getLocationOnScreen(location);
            // The popup is placed to the left of and above the PK button. For example, with the
            // button at x 900, width 100 and a popup of width 500 at density 3 (18dp = 54), x =
            // 900 - 100 - 500 + 54 = 354. y is the button top minus the popup height and the
            // button height.
            mPkPopupWindow.showAtLocation(mLivePkImg, Gravity.NO_GRAVITY, location[0] - mLivePkImg.getWidth() - mPkPopupWindow.getWidth() + DensityUtil.dp2px(18), location[1] - mPkPopupWindow.getHeight() - mLivePkImg.getHeight());
            createMatchTime(event.countDownTime);
        } else {
            if (null != mPkPopupWindow) {
                mPkPopupWindow.dismiss();
            }
            fbvPkMatch.clearAnimation();
            flMatchPk.setVisibility(View.GONE);
            // When matching ends the PK button stays hidden while a PK is running.
            if (mPk) {
                mLivePkImg.setVisibility(View.GONE);
            } else {
                mLivePkImg.setVisibility(View.VISIBLE);
            }

            if (mSystemMatchCountDownTimer != null) {
                mSystemMatchCountDownTimer.cancel();
            }
        }

    }

    @BindView(R.id.fbv_pk_match)
    public SimpleDraweeView fbvPkMatch;

    @BindView(R.id.fl_match_pk)
    public FrameLayout flMatchPk;
    public CountDownTimer mSystemMatchCountDownTimer;

    public CountDownTimer mGiftRefreshTimer;

    public PubAdapter mPubAdapter;
    public List<PayloadWrapper> giftWrapper;

    private void showVoicePop(boolean show, int gender, View itemView) {
        FrameLayout.LayoutParams layoutParams;
        // Only the anchor sees this pop. A false show does nothing here.
        if (!isAnchor) {
            return;
        }
        if (show) {
            // A gender of -1 shows no pop.
            if (gender == -1) {
                return;
            }
            // The pop is handed to createPopTimerTime with 5000 ms.
            final int liveGiftTime = 5 * 1000;
            int w = DensityUtil.dp2px2(95);
            int center = w / 2;
            int screenWidth = DensityUtil.getScreenWidth();
            int end = screenWidth - center;
            int width = getWidth(gender);
            // The left margin puts the pop's right edge half of 95dp short of the screen edge. For
            // example, at density 3: 1080 - 142 - getWidth(gender) of 200 = 738.
            int actualWidth = end - width;
            layoutParams = (FrameLayout.LayoutParams) itemView.getLayoutParams();
            layoutParams.setMargins(actualWidth, 0, 0, DensityUtil.dp2px2(53));
            itemView.setLayoutParams(layoutParams);
            itemView.setVisibility(View.VISIBLE);
            createPopTimerTime(itemView, liveGiftTime);
        }
    }

    private void showRelationSelectDialog(DatingInfo info) {
        // The relation dialog appears only at dating step 2, and only for a user on either side. A
        // missing side counts as uid 0.
        if (info != null && info.getDatingStep() == 2) {
            UserBase leftUser = info.getLeftUser();
            UserBase rightUser = info.getRightUser();
            long leftUid = leftUser != null ? leftUser.getUid() : 0L;
            long rightUid = rightUser != null ? rightUser.getUid() : 0L;
            if (getMyUid() == leftUid || getMyUid() == rightUid) {
                BlindDateRelationDialog.Companion.newInstance()
                        .show(mHost.getSupportFragmentManager(), "BlindDateRelationDialog");
            }
        }
    }

    public void voiceHeartbeat() {
        Log.e("mqtt", "voiceHeartbeat");
        if (voiceHeartbeatLimit()) {
            return;
        }
        Topic topic = new RoomVoiceHeartbeatTopic(getUnRoomId(), getMyUid());
        IMClient.send(topic, topic.getLiteral());
        // Only non-anchor heartbeats are counted in mVoiceHeartbeatCounts.
        if (!isAnchor) {
            mVoiceHeartbeatCounts++;
        }
    }

    private void onReceiveGiftRoom(RoomGift gift) {
        if (giftAnimationOperation != null) {
            giftAnimationOperation.showGiftAnimationSelf(gift);
        }
        if (!TextUtils.isEmpty(gift.getGift().getWebpUrl())) {
            webpView.judgeShow(gift, getActivity());
        }
    }

    /**
     * Without the voice permission this only asks for it and returns, so the user has to accept
     * the invite again after granting it.
     */
    public void userAgreeInvite() {
        if (!PermissionUtils.hasLiveLianMaiPermission(mHost)) {
            PermissionUtils.checkLiveLianMaiPermission(mHost);
            return;
        }
        mLiveViewModel.userAgreeInvite(getAnchorUid(), getLiveId()).observe(getActivity(), stringBaseResponse -> {
            if (stringBaseResponse.succeed()) {
                AgoraChannelToken channelTokenResponseResponse = stringBaseResponse.getData();
                agoraVoiceChannelToken = channelTokenResponseResponse;
                liveVoiceStart(null);
                isVoice = true;
                FloatingApplication.getInstance().isLiveVoice = true;
                MobAgent.pushClickUserConversationAccept(getActivity());
                // Returning here is inside the response callback, so the invite panel below is not
                // hidden and no follow-up heartbeat is scheduled.
                if (voiceHeartbeatLimit()) {
                    return;
                }
                // The first heartbeat is sent at once with an empty payload. Message 107 is then
                // posted after 9000 ms for the next one.
                IMClient.send(new RoomVoiceHeartbeatTopic(getUnRoomId(), getMyUid()), "");
                if (!isAnchor) {
                    mVoiceHeartbeatCounts++;
                }
                //计时器
                commHandler.sendEmptyMessageDelayed(107, 9000L);
            } else {
                handleErrorCode(stringBaseResponse);
            }
            if (llyLianMaiInvite != null) {
                hideAction(llyLianMaiInvite);
            }
        });
    }

    public void userRefuseInvite() {
        mLiveViewModel.userRefuseInvite(getAnchorUid()).observe(getActivity(), responseResponse -> {
            if (!responseResponse.succeed()) {
                handleErrorCode(responseResponse);
            }
            if (llyLianMaiInvite != null) {
                hideAction(llyLianMaiInvite);
            }
        });

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void voiceAnchorinvite(AnchorInviteVocieEvent event) {
        if (event != null) {
            // Any non-null invite event sets the status to 1. The event content is not read.
            voiceUserNetStatus = 1;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void voiceHeartbeat(VoiceHeartbeatEvent event) {
        if (event != null) {
            // Type 1 sends a heartbeat and re-arms message 107 for another 9000 ms.
            if (event.type == 1) {
                Log.e("mqtt", "voiceHeartbeatEvent");
                if (voiceHeartbeatLimit()) {
                    return;
                }
                Topic topic = new RoomVoiceHeartbeatTopic(getUnRoomId(), getMyUid());
                IMClient.send(topic, topic.getLiteral());
                if (!isAnchor) {
                    mVoiceHeartbeatCounts++;
                }
                //计时器
                commHandler.sendEmptyMessageDelayed(107, 9000L);
            } else {
                // Any event type other than 1 drops the pending message 107, which stops the
                // 9-second heartbeat cycle.
                commHandler.removeMessages(107);
            }
        }
    }

    /**
     * 在讲话音量检测
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void voiceSpeaking(VoiceSpeakingEvent voiceSpeakingEvent) {
        // Volume reports are only logged here.
        LogUtil.e("voiceSpeaking-window", GsonTools.toJson(voiceSpeakingEvent.audioVolumeInfoList));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void workRedPacketGiftEvent(RedPacketSendGiftEvent event) {

        // A null first argument is passed along with the event's type and gift id.
        sendAppointGiftToAnchor(null, event.getType(), event.getGid());
    }


}
