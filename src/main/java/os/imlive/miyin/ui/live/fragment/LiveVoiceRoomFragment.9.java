package os.imlive.miyin.ui.live.fragment;
import android.os.CountDownTimer;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;

import com.opensource.svgaplayer.SVGAParser;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import os.imlive.miyin.FloatingApplication;
import os.imlive.miyin.R;
import os.imlive.miyin.data.im.payload.PayloadWrapper;
import os.imlive.miyin.data.im.payload.live.RoomGift;
import os.imlive.miyin.data.model.AgoraChannelToken;
import os.imlive.miyin.data.model.Anchor;
import os.imlive.miyin.data.model.CommonInfo;
import os.imlive.miyin.data.model.LiveResourceInfo;
import os.imlive.miyin.data.model.LiveVoiceEntryData;
import os.imlive.miyin.data.model.PKContribution;
import os.imlive.miyin.data.model.RoomGiftSend;
import os.imlive.miyin.data.model.User;
import os.imlive.miyin.data.model.UserBase;
import os.imlive.miyin.data.model.VoiceEntrance;
import os.imlive.miyin.data.model.event.AgoraVoiceJoinEvent;
import os.imlive.miyin.data.model.event.DismissCameraEvent;
import os.imlive.miyin.data.model.event.PubRvEvent;
import os.imlive.miyin.data.model.event.VoiceHeartbeatEvent;
import os.imlive.miyin.data.model.event.VoiceRefreshEvent;
import os.imlive.miyin.data.model.manager.UserManager;
import os.imlive.miyin.data.repository.AppConfigSharedPreferences;
import os.imlive.miyin.ui.PageRouter;
import os.imlive.miyin.ui.WebViewPools;
import os.imlive.miyin.ui.base.BaseFragment;
import os.imlive.miyin.ui.live.activity.LivePlayActivity;
import os.imlive.miyin.ui.live.adapter.LiveResourceAdapter;
import os.imlive.miyin.ui.live.adapter.PubAdapter;
import os.imlive.miyin.ui.live.dialog.AnchorUserMoreWebLayout;
import os.imlive.miyin.ui.live.manager.LiveVoiceManager;
import os.imlive.miyin.ui.live.manager.LiveVoiceUserManager;
import os.imlive.miyin.ui.live.widget.ActivityCountdownView;
import os.imlive.miyin.ui.live.widget.CommFloatLayout;
import os.imlive.miyin.ui.live.widget.EnterLiveAnimationView;
import os.imlive.miyin.ui.live.widget.GlobalBarrage;
import os.imlive.miyin.ui.live.widget.RoomGiftAnimationOperation;
import os.imlive.miyin.ui.live.widget.RoomGiftFloatLayout;
import os.imlive.miyin.ui.live.widget.RoomWebpAnimationView;
import os.imlive.miyin.ui.live.widget.loveview.LoveLikeLayout;
import os.imlive.miyin.ui.live.widget.voice.BlindDateResultView;
import os.imlive.miyin.ui.live.widget.voice.LiveVoiceLinkerButtonView;
import os.imlive.miyin.ui.widget.RoundTextView;
import os.imlive.miyin.ui.widget.TimerCountPK;
import os.imlive.miyin.ui.widget.banner.LiveBanner;
import os.imlive.miyin.ui.widget.banner.LiveBannerWebView;
import os.imlive.miyin.util.DateUtil;
import os.imlive.miyin.vm.LiveViewModel;

public class LiveVoiceRoomFragment extends BaseFragment {

    public Queue<Object> msgList;
    public Set<String> usedUrl;
    public LinkedList<String> urls;

    public boolean isDestroy;


    public boolean mFollowed = false;

    @BindView(R.id.live_bg_view)
    public RoomWebpAnimationView webpView;

    @BindView(R.id.renewal_view)
    public BlindDateResultView mBlindDateResultView;

    public ActivityCountdownView mActivityCountdownView;

    public long currentMillis = 0;

    /************************频道资源 start*****************************/
    public LiveResourceAdapter mLiveResourceAdapter;
    public List<LiveResourceInfo> mLiveResourceData;
    /************************频道资源 end*******************************/

    /*******************连麦-start*******************/
    public AgoraChannelToken agoraVoiceChannelToken = null; // 单个连麦相关信息
    public CountDownTimer mSystemMatchCountDownTimer;
    public CountDownTimer mExitLiveCountDownTimer;
    public int mVoiceHeartbeatCounts;

    @BindView(R.id.iv_voice_room_setting)
    public ImageView tvVoiceRoomSetting;

    public LiveVoiceEntryData mLiveVoiceEntryData;

    @BindView(R.id.btn_linkbottom)
    public LiveVoiceLinkerButtonView linkerButtonView;

    @BindView(R.id.iv_relation_rule)
    public ImageView mImvRelationRule;

    public boolean isVoice;

    /*******************连麦-end*******************/

    @BindView(R.id.live_float)
    public CommFloatLayout commFloatLayout;

    @BindView(R.id.gift_float_layout)
    public RoomGiftFloatLayout giftFloatLayout;

    @BindView(R.id.voice_global_barrage)
    public GlobalBarrage globalBarrage;

    @BindView(R.id.enter_animation)
    public EnterLiveAnimationView enterAnimation;

    @BindView(R.id.anim_heart)
    public LoveLikeLayout heartRl;

    @BindView(R.id.ll_webview)
    public LinearLayout llWebView;

    @BindView(R.id.live_banner)
    public LiveBanner liveBanner;
    @BindView(R.id.live_banner_web)
    public LiveBannerWebView liveBannerWebView;

    @BindView(R.id.live_follow_img)
    public TextView liveFollowImg;


    @BindView(R.id.lly_change_bitrate_center)
    public LinearLayout llyChangeBitrateCenter;

    @BindView(R.id.lly_change_bitrate_success)
    public LinearLayout llyChangeBitrateSuccess;

    public FragmentActivity mHost;

    public LiveViewModel mLiveViewModel;

    // 是否是主播
    public boolean isAnchor;

    public CountDownTimer mCommonTimer;

    public Anchor mAnchor;


    public PubAdapter mPubAdapter;


    public CountDownTimer mPopTimer;

    public SVGAParser mSVGAParser;

    public int showStatus; // 切换码率状态，3 切换成功

    public CountDownTimer mChangeBitrateTimer;




    public AnchorUserMoreWebLayout mAnchorUserMoreWebLayout;


    public boolean isGetTrueLoveUrl;


    public TimerCountPK mTimerCountPK;

    public RoomGiftAnimationOperation giftAnimationOperation;// 礼物动画


    public boolean mNotNeedSetChronometerStop = false;


    public CountDownTimer mTimer;

    public CountDownTimer mGiftRefreshTimer;

    public Map<Integer, RoundTextView> roundTextViews;

    public int height1, height2;

    public boolean isAnimation;

    private void startShakeByViewAnim(final View v, final AppCompatTextView tvStatus, final float shakeDegrees, final int shakeCount, final long duration) {
        if (v == null) {
            return;
        }
        // Stays true for the whole shake and is cleared in onAnimationEnd.
        isAnimation = true;
        tvStatus.setTextColor(getResources().getColor(R.color.color_FF4747));
        Animation animation = new RotateAnimation(-shakeDegrees, shakeDegrees, Animation.RELATIVE_TO_SELF,
                0.5f, Animation.RELATIVE_TO_SELF,
                0.5f);
        animation.setDuration(duration);
        animation.setRepeatMode(Animation.REVERSE);
        // REVERSE swings between -shakeDegrees and +shakeDegrees. There are shakeCount + 1 runs of
        // duration each, so 3 repeats of 100 ms take 400 ms. tvStatus must be non-null, since only
        // v is checked.
        animation.setRepeatCount(shakeCount);
        AnimationSet animationSet = new AnimationSet(false);
        animationSet.addAnimation(animation);
        animation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Restores the white text and clears isAnimation only when the shake has finished.
                isAnimation = false;
                tvStatus.setTextColor(getResources().getColor(R.color.white));
            }
        });
        v.startAnimation(animationSet);
    }


    public long getRoomId() {
        if (mLiveVoiceEntryData != null && mLiveVoiceEntryData.getRoom() != null) {
            return mLiveVoiceEntryData.getRoom().getRoomId();
        } else {
            // 0 means there is no entry data or no room. Message 112 treats 0 as "no room yet".
            return 0;
        }
    }

    public long getUnRoomId() {
        if (mLiveVoiceEntryData != null && mLiveVoiceEntryData.getRoom() != null) {
            return mLiveVoiceEntryData.getRoom().getUnRoomId();
        } else {
            return 0;
        }
    }

    public long getAnchorUid() {
        if (mAnchor == null) {
            // Falls back to the current user's uid when there is no anchor. getAnchorUidOnly
            // returns 0 in that case instead.
            return getMyUid();
        } else {
            return mAnchor.getUserBase().getUid();
        }
    }

    public long getAnchorUidOnly() {
        if (mAnchor == null) {
            return 0;
        } else {
            return mAnchor.getUserBase().getUid();
        }
    }

    public String getUrl() {
        // poll returns null on an empty queue, and that null is what gets returned.
        String url = urls.poll();
        usedUrl.add(url);
        return url;
    }

    private void updateAllMsg() {
        Object o = null;
        // Drains the whole queue. A List is added as history, and a PayloadWrapper is added as a
        // gift or a plain message. Any other object is dropped.
        while ((o = msgList.poll()) != null) {
            if (o instanceof List) {
                addLiveHistoryMsg((List<PayloadWrapper<Object>>) o);
            } else if (o instanceof PayloadWrapper) {
                PayloadWrapper payloadWrapper = (PayloadWrapper) o;
                switch (payloadWrapper.getPayloadType()) {
                    case ROOM_GIFT:
                        addLiveGliftMsg(payloadWrapper);
                        break;
                    default:
                        addLiveMsg(payloadWrapper);
                }
            }
        }
    }


    private void updateView() {
        if (linkerButtonView != null) {
            linkerButtonView.updateUI();
        }

        // The settings icon is shown only to admins, and the relation-rule icon only when the room
        // mode is 1.
        tvVoiceRoomSetting.setVisibility(LiveVoiceManager.Companion.getInstance().isAdmin() ? View.VISIBLE : View.GONE);
        mImvRelationRule.setVisibility(LiveVoiceManager.Companion.getInstance().getRoomMode() == 1 ? View.VISIBLE : View.GONE);
    }

    private void updateVoiceUnreadStatus(boolean unread) {
        // 设置语音房小底标
        if (mLiveResourceData != null && isAnchor) {
            for (LiveResourceInfo info : mLiveResourceData) {
                if ("mike".equals(info.getUrl())) {
                    if (unread) {
                        info.setUnreadCount(1);
                    } else {
                        info.setUnreadCount(0);
                    }
                }
            }
            if (mLiveResourceAdapter != null) {
                mLiveResourceAdapter.setList(mLiveResourceData);
            }
        }
    }

    private void voiceEntranceClick(VoiceEntrance voiceEntrance) {
        // Clears the "mike" badge before handling the click. Types outside 0 to 4 do nothing else.
        updateVoiceUnreadStatus(false);
        switch (voiceEntrance.getType()) {
            case 0:
                showUserLianMaiDialog();
                break;
            case 1:
                showLianMaiListDialog(0);
                break;
            case 2:
                if (isAnchor) {
                    showLianMaiListDialog(2);
                } else {
                    showVoiceLianMaiDialog(UserManager.getInstance().getMyUid(), getLiveId());
                }
                break;
            case 3:
                if (isAnchor) {
                    showLianMaiListDialog(1);
                } else {
                    showLianMaiRankDialog();
                }
                break;
            case 4:
                if (isAnchor) {
                    showLianMaiListDialog(2);
                } else {
                    showUserLianMaiListDialog();
                }
                break;
        }
    }

    private void voiceGetToken() {
        mLiveViewModel.voiceGetToken(getAnchorUid(), getLiveId()).observe(mHost, tokenResponse -> {
            if (tokenResponse.succeed()) {
                // The anchor does not store the token. It posts a heartbeat event and a join event
                // carrying the token instead.
                if (isAnchor) {
                    EventBus.getDefault().post(new VoiceHeartbeatEvent(1));
                    AgoraChannelToken token = tokenResponse.getData();
                    EventBus.getDefault().post(new AgoraVoiceJoinEvent(token, true));
                    initVoiceWindow();
                } else {
                    // The audience keeps the token, but the link starts only when the host is a
                    // LivePlayActivity.
                    agoraVoiceChannelToken = tokenResponse.getData();
                    if (getActivity() instanceof LivePlayActivity) {
                        isVoice = true;
                        FloatingApplication.getInstance().isLiveVoice = isVoice;
                        initVoiceWindow();
                        voiceHeartbeat();
                        // Starts the audience heartbeat loop. One heartbeat is sent right away,
                        // then message 107 resends it and re-queues itself every 9 seconds until
                        // it is removed.
                        commHandler.sendEmptyMessageDelayed(107, 9 * 1000);
                    }
                }
            }
        });
    }

    // 心跳计数达到 3 次且非主播时结束连麦
    private boolean voiceHeartbeatLimit() {
        // Ends the audience link once the heartbeat count reaches 3, and removes message 107 so
        // the 9-second heartbeat loop stops. Anchors are never ended here. The return value is
        // false in every case, so callers cannot use it to tell whether the link was ended.
        if (mVoiceHeartbeatCounts >= 3 && !isAnchor) {
            liveVoiceEnd(null);
            isVoice = false;
            FloatingApplication.getInstance().isLiveVoice = isVoice;
            EventBus.getDefault().post(new VoiceRefreshEvent(1));
            commHandler.removeMessages(107);
        }
        return false;
    }

    // "mike" 资源从列表末尾数起的位置，未找到返回 -1
    private int voicePopPosition() {
        for (LiveResourceInfo info : mLiveResourceData) {
            if ("mike".equals(info.getUrl())) {
                // Counts from the end of the list, not the start. With 5 entries and "mike" at
                // index 1, this returns 5 - 1 - 1 = 3. mLiveResourceData must be non-null here.
                return mLiveResourceData.size() - 1 - mLiveResourceData.indexOf(info);
            }
        }
        return -1;
    }

    public long getMyUid() {
        User user = UserManager.getInstance().getUser();
        if (user != null) {
            return user.getUid();
        }
        return 0;
    }

    public void getTrueLoveUrl() {
        if (isGetTrueLoveUrl) {
            return;
        }
        isGetTrueLoveUrl = true;
        // The flag blocks a second request while one is in flight. It is reset after any response,
        // success or not.
        mLiveViewModel.getTrueLoveUrl().observe(mHost, trueLoceUrl -> {
            if (trueLoceUrl.succeed()) {
                CommonInfo info = trueLoceUrl.getData();
                // Navigates only when the returned URL is non-empty.
                if (!TextUtils.isEmpty(info.getUrl())) {
                    PageRouter.jump(getActivity(), info.getUrl());
                }
            }
            isGetTrueLoveUrl = false;
        });
    }

    public void clickUser() {
        sendToUser(LiveVoiceUserManager.Companion.getInstance().getUser());
    }

    public void collectedStatus(boolean isCollect) {
        if (liveFollowImg != null) {
            liveFollowImg.setVisibility(isCollect ? View.GONE : View.VISIBLE);
        }
        // mFollowed is updated even when the follow view is not bound.
        mFollowed = isCollect;
    }

    private void vsAdapterTemp(List<PKContribution> pkContributionList, AppCompatImageView imageView, boolean isAgainNews) {
        if (pkContributionList == null) {
            pkContributionList = new ArrayList<>();
        }
        int num = pkContributionList.size();
        switch (num) {
            case 0:
                // Pads the list to exactly 3 entries with empty users, so 0, 1 or 2 items all end
                // up as 3. A list of 3 or more is left unchanged. When the argument is null,
                // padding goes into a new local list and the caller does not see it.
                for (int i = 0; i < 3; i++) {
                    PKContribution pk = new PKContribution();
                    UserBase user = new UserBase();
                    pk.setUser(user);
                    pkContributionList.add(pk);
                }
                break;
            case 1:
                for (int i = 0; i < 2; i++) {
                    PKContribution pk = new PKContribution();
                    UserBase user = new UserBase();
                    pk.setUser(user);
                    pkContributionList.add(pk);
                }
                break;
            case 2:
                PKContribution pk = new PKContribution();
                UserBase user = new UserBase();
                pk.setUser(user);
                pkContributionList.add(pk);
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void handlePub(PubRvEvent rvEvent) {
        // Only CLEAR is acted on. All other event types are ignored.
        switch (rvEvent.type) {
            case CLEAR:
                if (mPubAdapter != null) {
                    mPubAdapter.clear();
                }
                break;
            default:
                break;
        }
    }


    public void changeBitrateSuccess() {
        llyChangeBitrateCenter.setVisibility(View.GONE);
        llyChangeBitrateSuccess.setVisibility(View.VISIBLE);
        // Cancels any running bitrate timer before starting the 3000 ms one, so only one timer is
        // active at a time.
        if (mChangeBitrateTimer != null) {
            mChangeBitrateTimer.cancel();
        }
        // 3 marks a successful bitrate switch.
        showStatus = 3;
        createChangeBitrateTime(3 * 1000);
    }

    /***
     * 自己发礼物回调
     *
     * @param send
     */
    public void handleH5SendGiftMsg(RoomGiftSend send) {
        if (send != null && send.getPayload() != null && send.getPayload().getGift() != null) {
            RoomGift roomGift = send.getPayload();
            RoomGift.Gift ift = roomGift.getGift();
            // Sends without a positive loopId get the current time as their id before they are
            // shown.
            if (ift.getLoopId() <= 0) {
                ift.setLoopId(DateUtil.getTimeDate());
                roomGift.setGift(ift);
                send.setPayload(roomGift);
            }
            // Handled first as a received room gift, then recorded as the user's own gift.
            onReceiveGiftRoom(roomGift);
            addSelfGiftRoom(roomGift);
            // A lucky-gold amount above 0 also shows the red-packet dialog and the SVGA animation.
            if (roomGift.getGift().getLuckGoldNum() > 0) {
                showSuperRedDialog(roomGift.getGift().getLuckGoldNum());
                startSVGAAnimation();
            }

        }

    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void dismissCamera(DismissCameraEvent dismissCameraEvent) {
        // Hides the web layout only if it has been created.
        if (dismissCameraEvent != null && mAnchorUserMoreWebLayout != null) {
            mAnchorUserMoreWebLayout.setVisibility(View.GONE);
        }
    }

    public int getHeight1() {
        return height1;
    }

    public int getHeight2() {
        return height2;
    }


    @Override
    public void handleMessageInfo(Message msg) {
        super.handleMessageInfo(msg);
        if (msg.what == 100) {

            checkOnlineTouch();
            // Re-queues itself every 7 seconds, so it keeps running until message 100 is removed
            // from commHandler.
            commHandler.sendEmptyMessageDelayed(100, 7 * 1000);
        } else if (msg.what == 101) {

            // Skips the refresh if currentMillis was set less than 5000 ms ago. Message 102
            // refreshes with no such limit.
            if (System.currentTimeMillis() - currentMillis < 5000) {
                return;
            }
            fetchContributionList(-1, false, 3);
        } else if (msg.what == 102) {
            fetchContributionList(-1, false, 3);
        } else if (msg.what == 106) {
            scrollToBottom(true);
        } else if (msg.what == 107) {
            voiceHeartbeat();
            commHandler.sendEmptyMessageDelayed(107, 9 * 1000);
        } else if (msg.what == 108) {
            PayloadWrapper wrapper = (PayloadWrapper) msg.obj;
            addLiveMsg(wrapper);
            startPubView();
        } else if (msg.what == 110) {
            PayloadWrapper payloadWrapper = (PayloadWrapper) msg.obj;
            enterAnimation.addEnterAnimation(payloadWrapper);
        } else if (msg.what == 111) {
            startPreload();
        } else if (msg.what == 112) {
            if (getUnRoomId() != 0) {
                getLinkerListInfo(getUnRoomId());
            }
            // Re-queues itself every 2 seconds even when there is no room id. The fetch is skipped
            // only while getUnRoomId() is 0, so polling resumes once a room is known.
            commHandler.sendEmptyMessageDelayed(112, 2 * 1000);
        }
    }


    public void handlePageRouterClick(String action, int type) {
        if (mAnchorUserMoreWebLayout != null) {
            mAnchorUserMoreWebLayout.handlePageRouterClick(action, type);
        }
    }

    public void destroy() {
        // Runs at most once. Repeated calls return here without doing anything.
        if (isDestroy) {
            return;
        }
        isDestroy = true;
        // Unregisters first, so no EventBus handler runs on views that are being torn down below.
        EventBus.getDefault().unregister(this);
        if (mTimer != null) {
            mTimer.cancel();
            // Only this timer is also nulled. The others are cancelled but keep their references.
            mTimer = null;
        }
        if (mCommonTimer != null) {
            mCommonTimer.cancel();
        }


        if (mPopTimer != null) {
            mPopTimer.cancel();
        }
        if (mSystemMatchCountDownTimer != null) {
            mSystemMatchCountDownTimer.cancel();
        }


        if (mTimerCountPK != null) {
            mTimerCountPK.cancel();
        }

        if (mGiftRefreshTimer != null) {
            mGiftRefreshTimer.cancel();
        }


        if (mExitLiveCountDownTimer != null) {
            mExitLiveCountDownTimer.cancel();
        }

        mNotNeedSetChronometerStop = false;

        if (roundTextViews != null) {
            roundTextViews.clear();
        }

        if (mSVGAParser != null) {
            mSVGAParser = null;
        }

        if (liveBanner != null) {
            liveBanner.stopCount();
        }

        if (liveBannerWebView != null) {
            liveBannerWebView.stopCount();
            liveBannerWebView.destroyBanner();
        }


        if (heartRl != null) heartRl.clearAni();

        if (giftFloatLayout != null) {
            giftFloatLayout.clearAnimation();
        }
        if (commFloatLayout != null) {
            commFloatLayout.clearView();
        }

        if (globalBarrage != null) {
            globalBarrage.clear();
        }

        if (enterAnimation != null) {
            enterAnimation.clearView();
            enterAnimation.setGlobalListener(null);
        }
        if (giftAnimationOperation != null) {
            giftAnimationOperation.clearAnimation();
        }

        if (webpView != null) {
            webpView.clear();
        }

        if (roundTextViews != null) {
            roundTextViews.clear();
        }
        if (llWebView != null) {
            llWebView.removeAllViews();
        }

        // Clears the stored background URL for the current user by writing an empty string. The
        // key includes the user's uid.
        AppConfigSharedPreferences.setAppInfoString(mHost, "liveBackgroundUrl" + getMyUid(), "");

        // WebViewPools is a shared singleton, so this tears down pooled web views for every user
        // of the pool, not only this fragment.
        WebViewPools.getInstance().destroy();
        if (mActivityCountdownView != null) {
            mActivityCountdownView.destory();
            mActivityCountdownView = null;
        }

        if (mBlindDateResultView != null) {
            mBlindDateResultView.clearAnim();
        }


    }
}
