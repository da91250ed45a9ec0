package os.imlive.miyin.ui.live.fragment;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.os.CountDownTimer;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.RotateAnimation;
import android.widget.Chronometer;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;

import app.image.GlideLoader;

import com.facebook.drawee.view.SimpleDraweeView;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import os.imlive.miyin.FloatingApplication;
import os.imlive.miyin.R;
import os.imlive.miyin.data.im.payload.PayloadWrapper;
import os.imlive.miyin.data.im.payload.live.UnionGift;
import os.imlive.miyin.data.model.AgoraChannelToken;
import os.imlive.miyin.data.model.CommonInfo;
import os.imlive.miyin.data.model.LiveResourceInfo;
import os.imlive.miyin.data.model.LiveUnionEntryData;
import os.imlive.miyin.data.model.PKContribution;
import os.imlive.miyin.data.model.UnionGiftSend;
import os.imlive.miyin.data.model.User;
import os.imlive.miyin.data.model.UserBase;
import os.imlive.miyin.data.model.VoiceEntrance;
import os.imlive.miyin.data.model.event.AgoraCDNEvent;
import os.imlive.miyin.data.model.event.AgoraVoiceJoinEvent;
import os.imlive.miyin.data.model.event.DismissCameraEvent;
import os.imlive.miyin.data.model.event.VoiceHeartbeatEvent;
import os.imlive.miyin.data.model.event.VoiceRefreshEvent;
import os.imlive.miyin.data.model.manager.UserManager;
import os.imlive.miyin.ui.PageRouter;
import os.imlive.miyin.ui.base.BaseFragment;
import os.imlive.miyin.ui.live.activity.LivePushActivity;
import os.imlive.miyin.ui.live.activity.LiveUnionActivity;
import os.imlive.miyin.ui.live.adapter.LiveResourceAdapter;
import os.imlive.miyin.ui.live.dialog.AnchorUserMoreWebLayout;
import os.imlive.miyin.ui.live.manager.LiveUnionManager;
import os.imlive.miyin.ui.live.widget.EnterLiveAnimationView;
import os.imlive.miyin.ui.live.widget.LiveSlideView;
import os.imlive.miyin.util.CommonUtils;
import os.imlive.miyin.util.DateUtil;
import os.imlive.miyin.util.DensityUtil;
import os.imlive.miyin.vm.LiveViewModel;
import os.imlive.miyin.vm.PKViewModel;

public class LiveUnionFragment extends BaseFragment {

    public int step = 0;
    public Queue<Object> msgList;
    public boolean isInterceptor = false;

    public LinkedList<String> urls;
    public Set<String> usedUrl;

    public LiveViewModel mLiveViewModel;
    public PKViewModel mPKViewModel;

    //初始化高度
    public int rlHeight = 0;
    public int height;
    public boolean isAnimation;
    public FragmentActivity mHost;
    public int height1;
    public int height2;
    @BindView
    public LinearLayout livePubRl;

    @BindView
    public LinearLayout llyRedpackTop;

    /**
     * userSvgView上面红包雨动画
     */
    @BindView
    public SVGAImageView svgView;
    public SVGAParser mSVGAParser;

    /**
     * 进入直播间动画
     */
    @BindView
    public EnterLiveAnimationView enterAnimation;

    /**
     * 改变流清晰度
     */
    @BindView
    public LinearLayout llyChangeBitrate;
    @BindView
    public LinearLayout llyChangeBitrateCenter;
    @BindView
    public LinearLayout llyChangeBitrateSuccess;

    @BindView
    public LiveSlideView slideView;

    public CountDownTimer mChangeBitrateTimer;

    @BindView
    public Chronometer chTime;

    public SimpleDraweeView mFramesView;


    @BindView
    public AppCompatTextView liveFollowTv;

    public long mChronometerRecordTime;
    public long currentMillis = 0;

    public boolean isGetTrueLoveUrl;
    public LiveResourceAdapter mLiveResourceAdapter;
    public List<LiveResourceInfo> mLiveResourceData;

    public LiveUnionEntryData mLiveUnionEntryData = null;

    public AnchorUserMoreWebLayout mAnchorUserMoreWebLayout;
    public boolean intoLive = true;

    public long mPkId = 0;
    private void startPubView() {
        // intoLive is cleared at most once, and only when not intercepting or once step reaches 1.
        if (!isInterceptor || step >= 1) {
            if (!intoLive) {
                return;
            }
            intoLive = false;
        }
    }

    public AgoraChannelToken agoraVoiceChannelToken = null;

    private void startRedpackTopView() {
        int[] local = new int[2];
        llyRedpackTop.getLocationInWindow(local);
        // Slides 0 to 44 dp and back, 1000 ms per run, because the set's duration overrides the
        // child's. With INFINITE repeat the set never ends by itself, so hideCloseSayHelloView
        // runs only once the set is cancelled or ended.
        ObjectAnimator objectAnimator1 = ObjectAnimator.ofFloat(
                llyRedpackTop, "translationX", 0, DensityUtil.dp2px(44));
        objectAnimator1.setRepeatCount(ValueAnimator.INFINITE);
        AnimatorSet set1 = new AnimatorSet();
        set1.playTogether(objectAnimator1);
        set1.setDuration(1000L);
        set1.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                hideCloseSayHelloView();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }

            @Override
            public void onAnimationStart(Animator animation) {

            }
        });
        set1.start();
    }

    private void startRenderingLiveData() {
        mLiveViewModel.getRenderingLiveData().observe(this, aBoolean -> onRenderingLiveData());
    }

    private void startSVGAAnimation() {
        if (svgView == null) {
            return;
        }
        //红包雨svg
        mSVGAParser.decodeFromAssets("svga/red_packet_land.svga", new SVGAParser.ParseCompletion() {
            @Override
            public void onComplete(SVGAVideoEntity videoItem) {
                // Checked again because the callback runs later and the view may be gone by then.
                if (svgView != null) {
                    SVGADrawable drawable = new SVGADrawable(videoItem);
                    svgView.setImageDrawable(drawable);
                    svgView.startAnimation();
                }
            }

            @Override
            public void onError() {

            }
        });
    }

    private void startShakeByViewAnim(View view, AppCompatTextView tvStatus, float scale, int
            repeatCount, long duration) {
        if (view == null) {
            return;
        }
        // isAnimation and the red text last until onAnimationEnd. tvStatus must not be null, since
        // only view is checked.
        isAnimation = true;
        tvStatus.setTextColor(getResources().getColor(R.color.color_FF4747));
        /**
         * 摇摆
         fromDegrees：动画开始的角度
         toDegrees：动画结束的角度
         pivotXType：缩放中心点X轴坐标值类型
         pivotXValue：缩放中心点X轴的坐标值
         pivotYType：缩放中心点Y轴坐标值类型
         pivotYValue：缩放中心点Y轴的坐标值
         其中0.5f，0.5f代表从正中间开始，也就是所谓的轴心点
         */
        Animation shake = new RotateAnimation(-scale, +scale, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        shake.setDuration(duration);
        shake.setRepeatMode(Animation.REVERSE);
        shake.setRepeatCount(repeatCount);
        AnimationSet animationSet = new AnimationSet(false);
        animationSet.addAnimation(shake);
        //动画监听器
        shake.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                isAnimation = false;
                tvStatus.setTextColor(getResources().getColor(R.color.white));
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        view.startAnimation(animationSet);
    }

    private void updateAllMsg() {
        // Drains the queue until poll returns null. A List is a batch of history messages, and a
        // PayloadWrapper is a single message. Other object types are dropped.
        while (true) {
            Object obj = msgList.poll();
            if (obj == null) {
                break;
            }
            if (obj instanceof List) {
                List<PayloadWrapper<Object>> list = (List<PayloadWrapper<Object>>) obj;
                LiveUnionFragment.this.addLiveHistoryMsg(list);
            } else if (obj instanceof PayloadWrapper) {
                PayloadWrapper payload = (PayloadWrapper) obj;
                switch (payload.getPayloadType()) {
                    case ULIVE_GIFT:
                        addLiveGliftMsg(payload);
                        break;
                    default:
                        addLiveMsg(payload);
                        break;
                }
            }
        }
    }

    public int showStatus;

    private void updateBackgroundUrl(String url) {
        // Loading an image into a destroyed or finishing activity is avoided. Glide refuses a
        // destroyed activity.
        if (mHost.isDestroyed()){
            return;
        }
        if (mHost.isFinishing()) {
            return;
        }

        // Looked up once from the host and cached. It stays null if the host layout has no such
        // view, and then only the load call receives it.
        if (mFramesView == null) {
            mFramesView = mHost.findViewById(R.id.live_communicate_background);
        }

        if (!TextUtils.isEmpty(url)) {
            if (mFramesView != null && mFramesView.getVisibility() == View.GONE) {
                mFramesView.setVisibility(View.VISIBLE);
            }

            // The match is case-sensitive and checks only the suffix.
            if (url.endsWith("webp")){
                CommonUtils.setWebp(url, mFramesView);
            }else {
                GlideLoader.loadKeepPlaceholder(mHost, url, mFramesView);
            }
        } else if (mFramesView != null) {
            mFramesView.setVisibility(View.GONE);
        }
    }

    public int mVoiceHeartbeatCounts = 0;

    private void updateUnionLive() {
        updateUnionLive(true);
    }

    /**
     * 更新连麦入口未读状态
     */
    private void updateVoiceUnreadStatus(boolean unreadStatus) {
        // Only the anchor's "mike" entries change: 1 marks unread, 0 clears it. The whole list is
        // then handed to the adapter again.
        if (mLiveResourceData != null && isAnchor) {
            for (LiveResourceInfo liveResourceInfo : mLiveResourceData) {
                if ("mike".equals(liveResourceInfo.getUrl())) {
                    if (unreadStatus) {
                        liveResourceInfo.setUnreadCount(1);
                    } else {
                        liveResourceInfo.setUnreadCount(0);
                    }
                }
            }
            if (mLiveResourceAdapter != null) {
                mLiveResourceAdapter.setList(mLiveResourceData);
            }
        }
    }

    private void voiceEntranceClick(VoiceEntrance voiceEntrance) {
        //点击去除未读消息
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
                // Types 2 and 4 open the same list mode for the anchor.
                if (isAnchor) {
                    showLianMaiListDialog(2);
                } else {
                    showUserLianMaiListDialog();
                }
                break;
        }
    }

    /**
     * 获取声网Token
     */
    private void voiceGetToken() {
        mLiveViewModel.voiceGetToken(getAnchorUid(), getLiveId()).observe(mHost, response -> {
            if (response.succeed()) {
                // The anchor hands the token to the join event and does not keep it. A viewer
                // keeps it in agoraVoiceChannelToken.
                if (isAnchor) {
                    EventBus.getDefault().post(new VoiceHeartbeatEvent(1));
                    AgoraChannelToken agoraChannelToken = response.getData();
                    EventBus.getDefault().post(new AgoraVoiceJoinEvent(agoraChannelToken, true));
                } else {
                    agoraVoiceChannelToken = response.getData();
                    if (getActivity() instanceof LiveUnionActivity) {
                        isVoice = true;
                        FloatingApplication.getInstance().isLiveVoice = isVoice;

                        // A viewer sends one heartbeat right away, then the next after 9000 ms
                        // through message 107. A failed response changes nothing.
                        voiceHeartbeat();
                        //声网连麦心跳
                        commHandler.sendEmptyMessageDelayed(107, 9000);
                    }
                }

            }
        });
    }

    /**
     * 声网连麦心跳达到3次且不是主播时下麦
     */
    private boolean voiceHeartbeatLimit() {
        // Only a non-anchor is taken off the mic once three heartbeats are counted. It also stops
        // the 107 heartbeat loop and unlocks sliding. The method returns false on every path.
        if (mVoiceHeartbeatCounts >= 3 && !isAnchor) {
            liveVoiceEnd(null);

            isVoice = false;
            FloatingApplication.getInstance().isLiveVoice = isVoice;
            EventBus.getDefault().post(new VoiceRefreshEvent(1));
            if (slideView != null) {
                slideView.isMove(true);
            }
            commHandler.removeMessages(107);
        }
        return false;
    }

    private int voicePopPosition() {
        // Position is counted from the end of the list. With 5 items and "mike" at index 1, the
        // result is 5 - 1 - 1 = 3. The result is -1 when there is no "mike" entry.
        // mLiveResourceData must not be null here.
        for (LiveResourceInfo liveResourceInfo : mLiveResourceData) {
            if ("mike".equals(liveResourceInfo.getUrl())) {
                int index = mLiveResourceData.indexOf(liveResourceInfo);
                return mLiveResourceData.size() - 1 - index;
            }
        }
        return -1;
    }

    /**
     * 设置vs上面头像到相同数量
     */
    private void vsAdapterTemp(List<PKContribution> pk, AppCompatImageView left,
                               boolean isActivityApply) {
        if (pk == null) {
            pk = new ArrayList<>();
        }
        // Pads the caller's list in place to three entries, using placeholders that hold an empty
        // UserBase, so both sides show the same number of avatars. Lists of three or more are left
        // as they are.
        int pkSize = pk.size();
        switch (pkSize) {
            case 0:
                for (int temp = 0; temp < 3; temp++) {
                    PKContribution pkContribution = new PKContribution();
                    pkContribution.setUser(new UserBase());
                    pk.add(pkContribution);
                }
                break;
            case 1:
                for (int temp = 0; temp < 2; temp++) {
                    PKContribution pkContribution = new PKContribution();
                    pkContribution.setUser(new UserBase());
                    pk.add(pkContribution);
                }
                break;
            case 2:
                PKContribution pkContribution = new PKContribution();
                pkContribution.setUser(new UserBase());
                pk.add(pkContribution);
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void dismissCamera(DismissCameraEvent event) {
        if (event != null && mAnchorUserMoreWebLayout != null) {
            mAnchorUserMoreWebLayout.setVisibility(View.GONE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void agoraCDN(AgoraCDNEvent event) {
        if (event == null) {
            return;
        }
        // Only event types 0 to 4 act; any other type is ignored. Results are discarded, except
        // for type 4: when it succeeds on the push screen, the extra voice stream no longer needs
        // pushing.
        if (event.type == 0) {
            mPKViewModel.agoraCDNAdd(mPkId).observe(
                    mHost, request -> request.succeed());
        } else if (event.type == 1) {
            mPKViewModel.agoraCDNDelete().observe(
                    mHost, request -> request.succeed());
        } else if (event.type == 2) {
            mLiveViewModel.singleCDNAdd().observe(mHost, request -> request.succeed());
        } else if (event.type == 3) {
            mLiveViewModel.singleCDNDelete().observe(mHost, request -> request.succeed());
        } else if (event.type == 4) {
            mLiveViewModel.agoraVoiceCDNAdd(2).observe(mHost, request -> {
                if (request.succeed() && getActivity() != null) {
                    if (getActivity() instanceof LivePushActivity) {
                        ((LivePushActivity) getActivity()).setNeedPushVoiceStream(false);
                    }
                }
            });
        }
    }

    public int getHeight1() {
        return height1;
    }

    public int getHeight2() {
        return height2;
    }

    public void adjustPubHeight(int height0) {

        // 101 dp is reserved from the given height. At a density of 3, 600 px becomes 600 - 303 =
        // 297. rlHeight keeps the value even when it is negative. The layout height and height
        // change only when it is positive. The parent must be a RelativeLayout for the cast.
        height0 = height0 - DensityUtil.dp2px(101);
        rlHeight = height0;
        if (livePubRl == null) {
            return;
        }
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) livePubRl
                .getLayoutParams();
        if (height0 > 0) {
            height = height0;
            layoutParams.height = height0;
        }
        livePubRl.setLayoutParams(layoutParams);
    }

    public long getLiveId() {
        if (mLiveUnionEntryData != null && mLiveUnionEntryData.getUnionLive() != null) {
            return mLiveUnionEntryData.getUnionLive().getLid();
        }
        // -1 means no union live is loaded yet.
        return -1;
    }

    public long getAnchorUid() {
        return LiveUnionManager.Companion.getInstance().getLiveUserId();
    }

    public long getMyUid() {
        User user = UserManager.getInstance().getUser();
        // 0 means no logged-in user.
        return user != null ? user.getUid() : 0;
    }

    /**
     * Falls back to the own uid when no live user is known.
     */
    public long getAnchorUidElseSelf() {
        LiveUnionEntryData liveUnionEntryData =
                LiveUnionManager.Companion.getInstance().getLiveUnionEntryData();
        if (liveUnionEntryData != null && liveUnionEntryData.getLiveUser() != null &&
                liveUnionEntryData.getLiveUser().getUser() != null) {
            return liveUnionEntryData.getLiveUser().getUser().getUid();
        } else {
            return getMyUid();
        }
    }

    public boolean isAnchor;
    public boolean isVoice;

    public void changeBitrateSuccess() {
        llyChangeBitrateCenter.setVisibility(View.GONE);
        llyChangeBitrateSuccess.setVisibility(View.VISIBLE);

        // The previous timer is cancelled first, so only one countdown drives the panel. Status 3
        // tells hideChangeBitrate to hide the success panel.
        if (mChangeBitrateTimer != null) {
            mChangeBitrateTimer.cancel();
        }

        showStatus = 3;
        createChangeBitrateTime(3000);
    }


    public void hideChangeBitrate() {
        if (llyChangeBitrate != null) {
            // Status 2 asks before leaving instead of hiding anything. restartPreload runs in
            // every case, even without the view.
            if (showStatus != 0) {
                switch (showStatus) {
                    case 1:
                        hideChangeBitrateView(llyChangeBitrate, false);
                        break;
                    case 2:
                        showGoOutLiveDialog();
                        break;
                    case 3:
                        hideChangeBitrateView(llyChangeBitrateSuccess, true);
                        break;
                }

                if (mChangeBitrateTimer != null) {
                    mChangeBitrateTimer.cancel();
                }
            }
        }
        restartPreload();
    }

    public void handlePageRouterClick(String url, int type) {
        if (mAnchorUserMoreWebLayout != null) {
            mAnchorUserMoreWebLayout.handlePageRouterClick(url, type);
        }
    }

    public void getTrueLoveUrl() {
        // The flag blocks a second request while one is pending. It is cleared after any response,
        // whether it succeeded or not.
        if (isGetTrueLoveUrl) {
            return;
        }
        isGetTrueLoveUrl = true;
        mLiveViewModel.getTrueLoveUrl().observe(mHost, response -> {
            if (response.succeed()) {
                CommonInfo commonInfo = response.getData();
                if (!TextUtils.isEmpty(commonInfo.getUrl())) {
                    PageRouter.jump(getActivity(), commonInfo.getUrl());
                }
            }
            isGetTrueLoveUrl = false;
        });
    }

    //获取播放的url流
    public String getUrl() {
        // Returns null when the queue is empty. Every url handed out is recorded in usedUrl.
        String url = urls.poll();
        usedUrl.add(url);
        return url;
    }

    public void handleH5SendGiftMsg(UnionGiftSend send) {
        if (send != null && send.getLiveGift() != null) {
            UnionGift liveGift = send.getLiveGift();
            // A gift without a positive loop id gets one from DateUtil.getTimeDate() before it is
            // shown and added as the user's own gift.
            if (liveGift.getLoopId() <= 0) {
                liveGift.setLoopId(DateUtil.getTimeDate());
                send.setLiveGift(liveGift);
            }
            onReceiveGift(liveGift);
            addSelfGift(liveGift);
            // The red packet dialog and the rain animation appear only when lucky gold is above 0.
            if (liveGift.getLuckGoldNum() > 0) {
                showSuperRedDialog(liveGift.getLuckGoldNum());
                startSVGAAnimation();
            }
        }
    }

    public void handleLiveChronometer(boolean isResume) {
        if (chTime == null) {
            return;
        }
        chTime.setVisibility(View.VISIBLE);
        if (isResume) {
            // Pausing stores the elapsed time and resuming moves the base back by it. After 90 s,
            // for example, resume sets base = now - 90000 and the display continues at 01:30. With
            // nothing stored, the count starts from zero.
            if (mChronometerRecordTime != 0) {
                chTime.setBase(SystemClock.elapsedRealtime() - mChronometerRecordTime);
            } else {
                chTime.setBase(SystemClock.elapsedRealtime());
            }
            chTime.start();
        } else {
            chTime.stop();
            mChronometerRecordTime = SystemClock.elapsedRealtime() - chTime.getBase();
        }
    }

    @Override
    public void handleMessageInfo(Message message) {
        super.handleMessageInfo(message);
        switch (message.what) {
            // Repeats every 7000 ms for as long as the handler keeps the message.
            case 100:
                checkOnlineTouch();
                commHandler.sendEmptyMessageDelayed(100, 7000L);
                break;
            case 101:
                // Message 101 is dropped if it arrives within 5000 ms of currentMillis, which
                // starts at 0 so the first one always passes; message 102 makes the same fetch
                // with no throttle.
                if (System.currentTimeMillis() - currentMillis < 5000L) {
                    return;
                }
                fetchContributionList(-1L, false, 3);
                break;
            case 102:
                fetchContributionList(-1L, false, 3);
                break;
            case 106:
                scrollToBottom(true);
                break;
            // Re-posts itself every 9000 ms, so the heartbeat keeps running until
            // commHandler.removeMessages(107) is called, as voiceHeartbeatLimit does.
            case 107:
                voiceHeartbeat();
                commHandler.sendEmptyMessageDelayed(107, 9000L);
                break;
            case 108:
                Log.e("HANDLE_LIVE_ACTION", "2");
                addLiveMsg((PayloadWrapper) message.obj);
                startPubView();
                break;
            case 110:
                PayloadWrapper payload = (PayloadWrapper) message.obj;
                enterAnimation.addEnterAnimation(payload);
                break;
            case 111:
                startPreload();
                break;
            case 112:
                // The follow button is hidden only once the live is followed.
                if (LiveUnionManager.Companion.getInstance().getLiveFollowed()) {
                    liveFollowTv.setVisibility(View.GONE);
                    liveFollowTv.setText("已关注");
                }
                break;
        }
    }

}
