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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import butterknife.BindView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.lorbevia.im.mqtt.protocol.topic.Topic;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import os.imlive.framework.view.shape.widget.HLinearLayout;
import os.imlive.miyin.FloatingApplication;
import os.imlive.miyin.R;
import os.imlive.miyin.data.http.response.BaseResponse;
import os.imlive.miyin.data.im.IMClient;
import os.imlive.miyin.data.im.payload.PayloadWrapper;
import os.imlive.miyin.data.im.payload.live.LiveSuperLuckyStar;
import os.imlive.miyin.data.im.payload.live.UnionGift;
import os.imlive.miyin.data.im.topic.TopicSubscriber;
import os.imlive.miyin.data.im.topic.live.LiveVoiceHeartbeatTopic;
import os.imlive.miyin.data.model.AgoraChannelToken;
import os.imlive.miyin.data.model.Anchor;
import os.imlive.miyin.data.model.CountDownTimerType;
import os.imlive.miyin.data.model.LiveUnionEntryData;
import os.imlive.miyin.data.model.UnionLiveUser;
import os.imlive.miyin.data.model.UserBase;
import os.imlive.miyin.data.model.UserInfo;
import os.imlive.miyin.data.model.event.AnchorInviteVocieEvent;
import os.imlive.miyin.data.model.event.RedPacketSendGiftEvent;
import os.imlive.miyin.data.model.event.SystemMatchEvent;
import os.imlive.miyin.data.model.event.UnionLiveUserEvent;
import os.imlive.miyin.data.model.event.VoiceHeartbeatEvent;
import os.imlive.miyin.data.model.event.VoiceSpeakingEvent;
import os.imlive.miyin.kt.WebExtKt;
import os.imlive.miyin.ui.WebViewPools;
import os.imlive.miyin.ui.base.BaseFragment;
import os.imlive.miyin.ui.live.activity.LiveUnionActivity;
import os.imlive.miyin.ui.live.adapter.PubAdapter;
import os.imlive.miyin.ui.live.dialog.AnchorProfileDialog;
import os.imlive.miyin.ui.live.dialog.LuckyStarDialog;
import os.imlive.miyin.ui.live.dialog.UnionProfileDialog;
import os.imlive.miyin.ui.live.widget.AnchorLevelProgressView;
import os.imlive.miyin.ui.live.widget.LiveSlideView;
import os.imlive.miyin.ui.live.widget.PKMatchPopupWindow;
import os.imlive.miyin.ui.live.widget.UnionCardView;
import os.imlive.miyin.ui.live.widget.UnionGiftAnimationOperation;
import os.imlive.miyin.ui.live.widget.UnionWebpAnimationView;
import os.imlive.miyin.ui.widget.RoundWebView;
import os.imlive.miyin.ui.widget.TimerCountPK;
import os.imlive.miyin.util.DensityUtil;
import os.imlive.miyin.util.GsonTools;
import os.imlive.miyin.util.LogUtil;
import os.imlive.miyin.util.MobAgent;
import os.imlive.miyin.util.PermissionUtils;
import os.imlive.miyin.vm.LiveViewModel;
import os.imlive.miyin.vm.UserViewModel;

import app.image.Logger;

public class LiveUnionFragment extends BaseFragment {
    public LiveUnionEntryData mLiveUnionEntryData = null;

    public String chatContent = "";
    public String atContent = "";
    public long atUid;
    public int pubUnreadCount;
    public boolean mFollowed;

    public boolean isBottom = true;

    public boolean isVoice;
    public boolean isAnchor;
    public boolean mIsMatching = false;
    public boolean mPk = false;
    public int mVoiceHeartbeatCounts;
    public int voiceUserNetStatus;
    public long startTime;
    public LuckyStarDialog luckyStarDialog;

    @BindView
    public SimpleDraweeView fbvPkMatch;
    @BindView
    public FrameLayout flMatchPk;
    @BindView
    public LinearLayout llyLianMaiInvite;
    @BindView
    public AnchorLevelProgressView mAnchorLevelProgressView;
    public FragmentActivity mHost;
    @BindView
    public AppCompatImageView mIvMikeControl;
    @BindView
    public HLinearLayout mLiveLlUser;
    @BindView
    public AppCompatImageView mLivePkImg;
    public PKMatchPopupWindow mPkPopupWindow;
    public PubAdapter mPubAdapter;
    public TimerCountPK mTimerCountPK;
    @BindView
    public TextView mTvAnchorEmpty;
    @BindView
    public UnionCardView mUnionCardView;
    public UserViewModel mUserViewModel;
    @BindView
    public AppCompatTextView pubUnreadTv;
    @BindView
    public LiveSlideView slideView;
    public PayloadWrapper tempAudience;
    @BindView
    public UnionWebpAnimationView webpView;

    public void showSuperLuckyStarDialog(LiveSuperLuckyStar value) {
        // Closes any open lucky-star dialog, so at most one is shown. The payload goes in as a
        // Serializable under "data".
        if(luckyStarDialog != null){
            luckyStarDialog.dismiss();
        }
        luckyStarDialog = new LuckyStarDialog();
        Bundle args = new Bundle();
        args.putSerializable("data",value);
        luckyStarDialog.setArguments(args);
        luckyStarDialog.show(getChildFragmentManager(), "anchorMoreDialog");
    }
    @Override
    public int getLayoutID() {
        return R.layout.fragment_live_queue;
    }
    public LiveViewModel mLiveViewModel;
    public CountDownTimer mSystemMatchCountDownTimer;
    public void setPkProgressView(long mVPoints,long mVsPointsCount){
    }
    public Anchor mAnchor;

    public void stopPreload(){
        // Asks for a stop only while preloading is still running. Once isPreloadFinish is set,
        // this has no effect.
        if(!isPreloadFinish){
            isPreloadStop = true;
        }
    }

    public void startPreload(){
        // retry once the anchor is known
        if(getAnchorUid() == 0){
            commHandler.sendEmptyMessageDelayed(111,1000);
        }else{
            // startTime is set only when loading really begins, so the logged preload time leaves
            // out the 1 s retry waits.
            startTime = System.currentTimeMillis();
            preloadUrl(getUrl());
        }

    }

    public void step2(){
        // Applies the audience held in tempAudience, then loads status and messages and starts the
        // next step and the public chat view, in that order.
        onAudienceChanged(tempAudience);
        getLiveCommendStatus();
        updateAllMsg();
        playStep3();
        startPubView();
    }

    public void step3(){
        mLiveViewModel.fetchPreloadUrlInfo(getAnchorUid())
                .observe(this,
                        response -> {preloadUrl(response);});
    }

    public void userAgreeInvite() {
        // Without the permission, this only asks for it; the accept request is not sent, and the
        // user has to agree again.
        if (!PermissionUtils.hasLiveLianMaiPermission(mHost)) {
            PermissionUtils.checkLiveLianMaiPermission(mHost);
        } else {
            mLiveViewModel.userAgreeInvite(getAnchorUid(),getLiveId())
                    .observe(getActivity(), response -> {
                        if (response.succeed()) {
                            // The token is stored before liveVoiceStart runs. The voice state is
                            // mirrored into the application object, and sliding between rooms is
                            // turned off while in voice.
                            agoraVoiceChannelToken = response.getData();
                            liveVoiceStart(null);
                            isVoice = true;
                            FloatingApplication.getInstance().isLiveVoice = isVoice;
                            if(slideView != null)
                                slideView.isMove(false);
                            MobAgent.pushClickUserConversationAccept(getActivity());
                            if(voiceHeartbeatLimit())
                                return;
                            IMClient.send(new LiveVoiceHeartbeatTopic(getLiveId(),getMyUid()),"");
                            if(!isAnchor) {
                                mVoiceHeartbeatCounts++;
                            }
                            // The first heartbeat is sent right away, and message 107 follows 9000
                            // ms later.
                            commHandler.sendEmptyMessageDelayed(107,9000);
                        } else {
                            handleErrorCode(response);
                        }
                        if(llyLianMaiInvite != null)
                            hideAction(llyLianMaiInvite);
                    });
        }
    }

    public void userRefuseInvite() {
        mLiveViewModel.userRefuseInvite(getAnchorUid())
                .observe(getActivity(), response -> {
                    if (!response.succeed()) {
                        handleErrorCode(response);
                    }
                    if(llyLianMaiInvite != null)
                        hideAction(llyLianMaiInvite);
                });
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void workRedPacketGiftEvent(RedPacketSendGiftEvent event) {
        // Red packet gifts go to the anchor with no user passed.
        sendAppointGiftToAnchor(null,event.getType(),event.getGid());
    }

    private void showProfileDialog(long liveId, boolean isMine, long userId) {
        if (!isMine) {
            UnionProfileDialog dialog = UnionProfileDialog
                    .newInstance(liveId, userId, isAnchor, getAnchorUid(), isMine);
            // The dialog is shown first, and the user info is filled in when the fetch succeeds. A
            // failed or empty response leaves the dialog as it is.
            mUserViewModel.fetchUserInfo(userId).observe(this, response -> {
                if (response.succeed()) {
                    UserInfo data = response.getData();
                    if (data != null) {
                        dialog.setUserInfo(data);
                    }
                }
            });
            dialog.setProfileOperationClickListener(
                    new UnionProfileDialog.ProfileOperationClickListener() {
                        @Override
                        public void onMemberManageClick() {
                            showMemberManageDialog();
                        }

                        @Override
                        public void isFollow(long uId, boolean isFollow) {
                            MobAgent.pushClickRoomFollow(mHost);
                            // A follow change is copied into the room state only when the profile
                            // belongs to the current anchor.
                            if (mAnchor != null && mAnchor.getUserBase().getUid() == userId) {
                                mAnchor.getRelation().setFollow(isFollow);
                                mFollowed = isFollow;
                                mPubAdapter.setFollow(isFollow);
                                mLiveViewModel.setAnchorLiveData(mAnchor);
                            }
                        }
                        @Override
                        public void addContact(String content,long uId) {
                            dialog.dismissAllowingStateLoss();
                            chatContent = content;
                            // The same text is kept as both the chat draft and the @ text, with
                            // the target uid, before the message dialog opens.
                            atContent = content;
                            atUid = uId;
                            showLiveMsgDialog();
                        }

                        @Override
                        public void sendGift(UserBase toUser) {
                            dialog.dismissAllowingStateLoss();
                            sendGiftToUser(toUser);
                        }

                        @Override
                        public void openGuard() {
                            showGuardListDialog();
                            MobAgent.pushClickProfileGuardEntrance(mHost);
                        }

                        /**
                         * 群接口
                         */
                        @Override
                        public void openTrueLoveGroup() {
                            getTrueLoveUrl();
                        }
                    });
            dialog.show(getChildFragmentManager(), "profileDialog");
        } else {
            AnchorProfileDialog dialog= new AnchorProfileDialog(mHost,liveId,userId);
            dialog.setProfileOnClickListener(new AnchorProfileDialog.onProfileOnClickListener() {
                @Override
                public void isFollow(boolean isFollow) {
                    setFollow(isFollow);
                }
            });
            dialog.show();

        }
        // An interaction is reported only for the anchor's own profile, and its response is
        // ignored.
        if (userId == getAnchorUid()) {
            LiveData liveData = mLiveViewModel
                    .interaction("PROFILE", userId);
            if (liveData != null) {
                liveData.observe(mHost, (Observer<BaseResponse>) response -> {

                });
            }
        }
    }

    public UnionGiftAnimationOperation giftAnimationOperation;
    private void onReceiveGift(UnionGift unionGift) {
        if(giftAnimationOperation != null){
            giftAnimationOperation.showGiftAnimationSelf(unionGift);
        }
        // The webp animation plays only when the gift has a non-empty webp URL. The other
        // animation runs whenever giftAnimationOperation is set.
        if(!TextUtils.isEmpty(unionGift.getWebpUrl())){
            webpView.judgeShow(unionGift,getActivity());
        }
    }

    private void updateUnionLive(boolean isUpdateAnchorInfo) {
        // With no entry data at all, the screen is left as it is.
        if (mLiveUnionEntryData == null) {
            return;
        }
        UnionLiveUser liveUser = mLiveUnionEntryData.getLiveUser();
        if (liveUser != null) {
            mLiveLlUser.setVisibility(View.VISIBLE);
            mTvAnchorEmpty.setVisibility(View.GONE);
            // The mic control shows only when controlMic equals 1. The same test decides what the
            // union card shows.
            mIvMikeControl.setVisibility(liveUser.getControlMic() == 1 ? View.VISIBLE: View.GONE);
            if (liveUser.getUser() != null) {
                EventBus.getDefault().post(new UnionLiveUserEvent(liveUser.getUser().getUid()));
                setOnlineAnchorInfo(liveUser.getUser().getName(), liveUser.getUser().getAvatar(),
                        liveUser.getLiveFollow(), liveUser.getHotValueSum());
                mAnchorLevelProgressView.setVisibility(View.VISIBLE);
                // The level bar is only refreshed once a real anchor uid (> 0) is known.
                if (mAnchorLevelProgressView != null && getAnchorUid() > 0) {
                    mAnchorLevelProgressView.updateUI(getAnchorUid(), isUpdateAnchorInfo);
                }
            }
            if (mUnionCardView != null) {
                mUnionCardView.updateMikeLeaveTime(liveUser.getControlMic() == 1,
                        liveUser.getRemainLiveTime());
            }
        } else {
                // No live user in the entry data, so the user row is cleared.
                clearLiveUser();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void matchStatus(SystemMatchEvent systemMatchEvent) {
        mIsMatching = systemMatchEvent.isMatch;
        if (systemMatchEvent.isMatch) {
            mLivePkImg.setVisibility(View.GONE);
            flMatchPk.setVisibility(View.VISIBLE);
            initMatchAnim();

            if (mPkPopupWindow == null) {
                mPkPopupWindow = new PKMatchPopupWindow(mHost);
            }
            int[] iconLocation = new int[2];
            mLivePkImg.getLocationOnScreen(iconLocation);
            // Places the popup above and to the left of the PK icon. x = iconX − iconWidth −
            // popupWidth + 18dp, and y = iconY − popupHeight − iconHeight.
            mPkPopupWindow.showAtLocation(mLivePkImg, Gravity.NO_GRAVITY,
                    iconLocation[0] - mLivePkImg.getWidth() - mPkPopupWindow.getWidth()
                            + DensityUtil.dp2px(18), iconLocation[1] - mPkPopupWindow.getHeight()
                            - mLivePkImg.getHeight());
            createMatchTime(systemMatchEvent.countDownTime);
        } else {
            if (mPkPopupWindow != null) {
                mPkPopupWindow.dismiss();
            }
            fbvPkMatch.clearAnimation();
            flMatchPk.setVisibility(View.GONE);
            // While a PK is running, the PK icon stays hidden even after matching ends.
            if(mPk){
                mLivePkImg.setVisibility(View.GONE);
            }else{
                mLivePkImg.setVisibility(View.VISIBLE);
            }
            if (mSystemMatchCountDownTimer != null) {
                mSystemMatchCountDownTimer.cancel();
            }
        }
    }

    private void showVoicePop(boolean isShow, int position, View view) {
        if (!isAnchor) {
            return;
        }
        // Only the anchor sees this pop, and a position of -1 means there is nothing to point at.
        // For example, if the screen is 1080 px wide, dp2px2(95) gives 285, and getWidth(position)
        // is 200, then leftMargin = 1080 − 142 − 200 = 738.
        if (isShow && position != -1) {
            int popWidth = DensityUtil.dp2px2(95);
            int leftMargin = DensityUtil.getScreenWidth() - popWidth / 2 - getWidth(position);
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) view.getLayoutParams();
            layoutParams.setMargins(leftMargin, 0, 0, DensityUtil.dp2px2(53));
            view.setLayoutParams(layoutParams);
            view.setVisibility(View.VISIBLE);
            // Passes 5000 ms to the pop timer. A call with isShow false does nothing here.
            createPopTimerTime(view, 5000);
        }
    }

    public void startCountdown(long time,int type){
        // Any running PK timer is cancelled and cleared first, so only one countdown is ever live.
        // The new one is handed to the handler as message 105 with the type and time, one second
        // later.
        if(mTimerCountPK != null){
            mTimerCountPK.cancel();
            mTimerCountPK = null;
        }
        Message msg = new Message();
        msg.what = 105;
        msg.obj = new CountDownTimerType(type,time);
        commHandler.sendMessageDelayed(msg,1000);
    }


    public void voiceHeartbeat() {
        Log.e("mqtt","voiceHeartbeat");
        if(voiceHeartbeatLimit())
            return;
        LiveVoiceHeartbeatTopic status = new LiveVoiceHeartbeatTopic(getLiveId(), getMyUid());
        IMClient.send(status,status.getLiteral());
        // The heartbeat counter only goes up for a viewer, never for the anchor.
        if(!isAnchor){
            mVoiceHeartbeatCounts++;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void voiceAnchorinvite(AnchorInviteVocieEvent voiceAnchorStatus) {
        if(voiceAnchorStatus != null){
            // Any non-null invite event sets the status to 1. Nothing else is read from the event.
            voiceUserNetStatus = 1;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void voiceHeartbeat(VoiceHeartbeatEvent eventVoice) {
        if(eventVoice != null){
            if(eventVoice.type == 1){
                Log.e("mqtt","voiceHeartbeatEvent");
                if(voiceHeartbeatLimit())
                    return;
                Topic status = new LiveVoiceHeartbeatTopic(getLiveId(), getMyUid());
                IMClient.send(status,status.getLiteral());
                if(!isAnchor) {
                    mVoiceHeartbeatCounts++;
                }
                // Queues message 107 again after 9000 ms. Any event with a type other than 1 drops
                // the pending 107, which ends that cycle.
                commHandler.sendEmptyMessageDelayed(107,9000);
            }else{
                commHandler.removeMessages(107);
            }

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void voiceSpeaking(VoiceSpeakingEvent event) {
        LogUtil.e("voiceSpeaking-window", GsonTools.toJson(event.audioVolumeInfoList));
    }

    public AgoraChannelToken agoraVoiceChannelToken = null;

    private void setBackgroundUrl(String url,List<String> backgroundMusicBgs) {
    }

    public Set<String> usedUrl;
    public boolean isPreloadFinish;
    public boolean isPreloadStop;
    /**
     * Loads one URL into a pooled web view and, once it finishes, moves on to the next URL from
     * getUrl(), so pages are preloaded one after another. A null web view from the pool ends the
     * chain at this step.
     */
    public void preloadUrl(String url){
        RoundWebView webView = WebViewPools.getInstance().acquireWebView(getActivity(),url);
        if(webView == null){
            return;
        }
        config(webView.getSettings());
        webView.loadUrl(WebExtKt.appendRoomInfo(mHost,url));
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // The stop flag is read on every progress callback, so a page already loading
                // stops at its next progress step rather than at once.
                if(isPreloadStop){
                    webView.stopLoading();
                }else {
                    if (newProgress == 100 && view != null && !TextUtils.isEmpty(view.getUrl())) {
                        // A page counts as done only if its address up to the first '?' is still
                        // in usedUrl. Progress can reach 100 more than once, but remove() is true
                        // only the first time, so each page is recycled and followed by the next
                        // load at most once.
                        boolean isDel = usedUrl.remove(view.getUrl().split("\\?")[0]);
                        if (isDel) {
                            WebViewPools.getInstance().recycle(webView, url);
                            String nextUrl = getUrl();
                            if (nextUrl != null) {
                                preloadUrl(nextUrl);
                            } else {
                                // getUrl() returned null, so the chain is over. The logged time
                                // runs from startTime, which is set in startPreload.
                                Logger.logMessage("preload--- time = " + (System.currentTimeMillis() - startTime));
                                isPreloadFinish = true;
                            }
                        }
                    }
                }
            }
        });
    }

    public void startNewLiveRoom(Anchor anchor) {
        LiveUnionActivity activity = (LiveUnionActivity) getActivity();
        if (activity != null) {
            // Unsubscribes from the current room's topic before reloading with the new anchor.
            // This does nothing while the fragment is detached, and the cast fails if the host is
            // not a LiveUnionActivity.
            TopicSubscriber.unsubULiveTopic(getLiveId());
            reLoad(anchor);
        }
    }

    private void addLiveMsg(PayloadWrapper wrapper, boolean isSelf) {
        mPubAdapter.addData(wrapper, isSelf);
        // At the bottom, new messages scroll into view. Otherwise they add to the unread count
        // shown on the label, and nothing here resets that count.
        if (isBottom) {
            scrollToBottom(false);
        } else {
            pubUnreadCount++;
            pubUnreadTv.setVisibility(View.VISIBLE);
            pubUnreadTv.setText(pubUnreadCount + "条" + getString(R.string.unread_msg));
        }
    }

    private void getLiveCommendStatus(){

    }
    private void getLiveCommendList(){

    }

    private void getEntrance(){

    }

    private void getWishEntrance(){

    }

    private void initFamilyMembers(){

    }

    private void initPlumFlowerRank(){

    }

    private void initVSAnim(){

    }

    private void setLianMaiEntrance(){

    }

    /**
     * The index is ignored here. Only the anchor is stored, under "anchor".
     */
    public static LiveUnionFragment newInstance(Anchor anchor,int index) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("anchor",anchor);
        LiveUnionFragment fragment = new LiveUnionFragment();
        fragment.setArguments(bundle);
        return fragment;
    }
    /**
     * Stores the anchor, its position, and the full list under "anchor", "position" and
     * "anchorList".
     */
    public static LiveUnionFragment newInstance(Anchor anchor,ArrayList<Anchor> list,int index) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("anchor",anchor);
        bundle.putInt("position",index);
        bundle.putParcelableArrayList("anchorList",list);
        LiveUnionFragment fragment = new LiveUnionFragment();
        fragment.setArguments(bundle);
        return fragment;
    }
    public static LiveUnionFragment newInstance() {
        return new LiveUnionFragment();
    }
}
