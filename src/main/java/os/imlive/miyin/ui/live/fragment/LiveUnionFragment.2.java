package os.imlive.miyin.ui.live.fragment;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.Set;

import os.imlive.framework.view.shape.widget.HLinearLayout;
import os.imlive.framework.view.shape.widget.HTextView;
import os.imlive.miyin.FloatingApplication;
import os.imlive.miyin.R;
import os.imlive.miyin.data.http.RequestConfig;
import os.imlive.miyin.data.http.param.BaseParam;
import os.imlive.miyin.data.http.param.PKLidParam;
import os.imlive.miyin.data.http.response.BaseResponse;
import os.imlive.miyin.data.http.service.PKService;
import os.imlive.miyin.data.im.payload.PayloadType;
import os.imlive.miyin.data.im.payload.PayloadWrapper;
import os.imlive.miyin.data.im.payload.live.HtmlContentUtils;
import os.imlive.miyin.data.im.payload.live.LiveAudience;
import os.imlive.miyin.data.im.payload.live.LiveVoiceMike;
import os.imlive.miyin.data.im.payload.live.UnionGift;
import os.imlive.miyin.data.model.AgoraChannelToken;
import os.imlive.miyin.data.model.Anchor;
import os.imlive.miyin.data.model.LiveResourceInfo;
import os.imlive.miyin.data.model.LiveUnionEntryData;
import os.imlive.miyin.data.model.LiveVoiceWindowList;
import os.imlive.miyin.data.model.PKAgoraInfo;
import os.imlive.miyin.data.model.PKInvite;
import os.imlive.miyin.data.model.UnionManagerUser;
import os.imlive.miyin.data.model.UserBase;
import os.imlive.miyin.data.model.event.LianMaiListRefreshEvent;
import os.imlive.miyin.data.model.event.UnionLiveUserEvent;
import os.imlive.miyin.data.model.manager.UserManager;
import os.imlive.miyin.ui.base.BaseFragment;
import os.imlive.miyin.ui.live.activity.LiveUnionActivity;
import os.imlive.miyin.ui.live.adapter.OnUserClickListener;
import os.imlive.miyin.ui.live.adapter.PubAdapter;
import os.imlive.miyin.ui.live.adapter.UnionSimpleAudienceAdapter;
import os.imlive.miyin.ui.live.dialog.DeprecatedRedPacketDialog;
import os.imlive.miyin.ui.live.widget.ActivityCountdownView;
import os.imlive.miyin.ui.live.widget.AnchorLevelProgressView;
import os.imlive.miyin.ui.live.widget.LiveSlideView;
import os.imlive.miyin.ui.live.widget.UnionCardView;
import os.imlive.miyin.ui.live.widget.UnionWebpAnimationView;
import os.imlive.miyin.ui.live.widget.loveview.LoveLikeLayout;
import os.imlive.miyin.ui.widget.dialog.CommDialog;
import os.imlive.miyin.ui.widget.dialog.PKUserInfoDialog;
import os.imlive.miyin.util.DateUtil;
import os.imlive.miyin.util.DensityUtil;
import os.imlive.miyin.util.NumberFormater;
import os.imlive.miyin.util.OSUtil;
import os.imlive.miyin.vm.LiveViewModel;
import os.imlive.miyin.vm.MiscViewModel;
import os.imlive.miyin.vm.UnionLiveViewModel;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class LiveUnionFragment extends BaseFragment {

    // Fragments need a public no-argument constructor.
    public LiveUnionFragment() {
    }

    /**
     * Counts from the end of mLiveResourceData to the first entry whose url is "new_user_gift".
     * With 5 entries and a match at index 1 this returns 5 - 1 - 1 = 3. Returns -1 when there is
     * no such entry.
     */
    private int UserGiftPopPosition() {
        int lastLevelPosition = -1;

        for (LiveResourceInfo liveResourceInfo : mLiveResourceData) {
            if ("new_user_gift".equals(liveResourceInfo.getUrl())) {
                return mLiveResourceData.size() - 1 - mLiveResourceData.indexOf(liveResourceInfo);
            }
        }
        return lastLevelPosition;
    }

    public LiveUnionEntryData mLiveUnionEntryData = null;

    public FragmentActivity mHost;
    public LiveViewModel mLiveViewModel;
    public PubAdapter mPubAdapter;
    public UnionSimpleAudienceAdapter mAudienceAdapter;
    public boolean mPushConnectSucceed = true;
    public boolean mPlayerSucceed = true;
    public boolean mIMConnectSucceed = true;
    public List<PayloadWrapper> giftWrapper;

    public String chatContent = "";

    public String atContent = "";
    public boolean isTouch = false;
    public boolean isBottom = true;
    public int pubUnreadCount;
    public long lastAddLikeTime;
    public long mAudienceCount;
    public List<LiveResourceInfo> mLiveResourceData;

    @BindView
    public LoveLikeLayout heartRl;
    @BindView
    public UnionWebpAnimationView webpView;
    public boolean isAnchor;
    @BindView
    public HTextView liveAudienceTv;
    @BindView
    public AnchorLevelProgressView mAnchorLevelProgressView;
    @BindView
    public TextView mTvAnchorEmpty;
    @BindView
    public AppCompatTextView pubUnreadTv;

    @BindView
    public UnionCardView mUnionCardView;

    @BindView
    public FrameLayout flPkKeyboard;

    public final OnUserClickListener onUserClickListener = new OnUserClickListener() {
        @Override
        public void onUserClick(long uid) {
            // Rapid repeat taps are dropped so only one profile dialog opens.
            if (isFastClick()) {
                return;
            }
            showProfileDialog(getLiveId(), false, uid);
        }
    };

    @BindView
    public LinearLayout llyChangeBitrate;

    @BindView
    public AppCompatImageView mIvMikeControl;

    @BindView
    public HLinearLayout mLiveLlUser;

    private void addPraise(int count) {
        heartRl.addLove(count);
    }

    /**
     * Allows at most one like request per 30 seconds; taps in between only animate locally.
     * Math.abs keeps the throttle working if the clock moves backwards.
     */
    private void addPraiseRequest() {
        // 限制增加赞的请求次数
        if (lastAddLikeTime == 0 || Math.abs(System.currentTimeMillis() - lastAddLikeTime) > 30 * 1000) {
            lastAddLikeTime = System.currentTimeMillis();
            mLiveViewModel.likeOperation(getLiveId()).observe(LiveUnionFragment.this,
                    response -> System.out.println("addPraiseRequest"));
        }
    }


    @BindView
    public FrameLayout realContentRl;

    public final List<Anchor> mFamilyMembersDatas = new ArrayList<>();


    public PKUserInfoDialog pkUserInfoDialog = null;

    public boolean mIsQuit = false;

    public boolean mIsMatching = false;

    public DeprecatedRedPacketDialog mDeprecatedRedPacketDialog = null;


    public CountDownTimer mGiftRefreshTimer;

    /**
     * 是否进入直播间
     */
    public boolean intoLive = true;

    /**
     * 是否禁用
     */
    public boolean isBlack = false;

    /**
     * 是否开始 PK
     */
    public boolean mPk = false;

    /**
     * PK 主播 UID
     */
    public long tAnchorUid = 0L;

    /**
     * PK ID
     */
    public long mPkId = 0L;

    /**
     * PK 邀请
     */
    public PKInvite pkInvite = null;

    /**
     * PK 信息
     */
    public PKAgoraInfo pkAgoraInfo = null;

    /**
     * 我的Agora频道消息
     */
    public AgoraChannelToken srcAgoraChannelToken = null;

    /**
     * 对家的Agora频道消息
     */
    public AgoraChannelToken destAgoraChannelToken = null;

    /**
     * 语音的Agora频道消息
     */
    public AgoraChannelToken agoraVoiceChannelToken = null;

    public long currentMillis = 0L;

    public final long reAnchorId = -1L;
    public int pkRightY = 0;
    /**
     * 372 / 2 evaluates to 186 at class load.
     */
    public int height = 372 / 2;
    public int mVoiceHeartbeatCounts = 0;

    public int skipChatPosition = -1;

    /**
     * Sliding left shows the content and keyboard layers again; sliding right hides both.
     */
    public LiveSlideView.SlideListener slideListener = new LiveSlideView.SlideListener() {
        @Override
        public void priseClick() {
            addPraise(1);
            addPraiseRequest();
        }

        @Override
        public void reEntryRoom(Anchor anchor) {
            if (getActivity() != null) {
                if (getActivity() instanceof LiveUnionActivity) {

                }
            }
            reLoad(anchor);
        }


        @Override
        public void pkRightClick() {

        }

        @Override
        public void slideLeftShow() {
            realContentRl.setVisibility(View.VISIBLE);
            flPkKeyboard.setVisibility(View.VISIBLE);
        }

        @Override
        public void slideRightHide() {
            realContentRl.setVisibility(View.GONE);
            realContentRl.setVisibility(View.GONE);
            flPkKeyboard.setVisibility(View.GONE);
        }
    };

    public LiveVoiceWindowList voiceWindowList = null;

    public String mContributePageUrl = "";
    public boolean mHotKeysVisiable = true;

    public final int dValue = OSUtil.isxiaomi() ? 16 : 0;
    /**
     * Non-Xiaomi screens taller than 2600px get 6, which adds 15dp (6 * 2.5) to the PK offset.
     */
    public final int dValue2 = OSUtil.isxiaomi() ? 0 : DensityUtil.getScreenHeight() > 2600 ? 6 : 0;

    public boolean mHideHotKeyInput = false;
    public boolean mBannerEmpty = true;
    public boolean mBannerWebViewEmpty = true;

    public int rlHeight = 0;
    public int landscape = 0;
    public int mScreenHeight = 0;
    public int mScreenHeightReal = 0;
    public int mScreenWidth = 0;
    public int mScreenWidthReal = 0;
    public Map<String, UserBase> mAnchorMap = new HashMap<>();
    public boolean mCallToolsJsMethod = false;
    public boolean mCallToolsCarJsMethod = false;

    public int mGlobalBottomMargin = 0;
    public ActivityCountdownView mActivityCountdownView = null;


    public MiscViewModel mMiscViewModel = null;
    public int voiceUserNetStatus = -1;

    public long mChronometerRecordTime = 0L;
    public boolean mNotNeedSetChronometerStop = false;

    public FrameLayout.LayoutParams mFlPkLayoutParams = null;

    public UnionLiveViewModel mUnionLiveViewModel = null;

    public List<UnionManagerUser> mUnionLinkerUsers = null;

    public List<String> bgUrls;

    /**
     * Acts only when the mike event is for the current user. The toast is shown only to
     * non-anchors and only when the event carries text.
     */
    private void agoraMuteLocalVoice(LiveVoiceMike liveVoiceMike) {
        if (liveVoiceMike.getUuid() == UserManager.getInstance().getMyUid()) {
            switch (liveVoiceMike.getType()) {
                case 1:
                case 2:
                    if (getActivity() instanceof LiveUnionActivity) {
                        LiveUnionActivity realtimeActivity = ((LiveUnionActivity) getActivity());
                    }
                    break;
                case 0:
                    if (getActivity() instanceof LiveUnionActivity) {
                        LiveUnionActivity realtimeActivity = ((LiveUnionActivity) getActivity());
                    }
                    break;
            }

            if (!TextUtils.isEmpty(liveVoiceMike.getText()) && !isAnchor) {
                FloatingApplication.getInstance().showToast(liveVoiceMike.getText());
            }
        }
    }

    public int index = 0;

    /**
     * msg.obj must hold an Integer and is only read when bgUrls is non-empty. It is used modulo
     * the list size, so index 5 with 3 urls picks bgUrls.get(2). Message 999 also calls sendMsg().
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            if (null != bgUrls && bgUrls.size() > 0) {
                int index = (int) msg.obj;
                int key = index % bgUrls.size();
                updateBackgroundUrl(bgUrls.get(key));
            }
            if (msg.what == 999) {
                sendMsg();
            }
        }
    };

    public PayloadWrapper tempAudience;

    /**
     * Keeps at most one pending entry per sender. If the same user sends a different gift, the
     * older entry is refreshed and then dropped. If it is the same gift with the same loop id, the
     * older entry is simply replaced. Does nothing while giftWrapper is null.
     */
    private void addGiftWrapper(PayloadWrapper messageEntity) {
        if (null != giftWrapper) {
            List<PayloadWrapper> deleteList = new ArrayList<>();
            for (PayloadWrapper payloadWrapper : giftWrapper) {
                UnionGift mUnionGift = (UnionGift) messageEntity.getPayload();
                // A loop id of zero or below is replaced with DateUtil.getTimeDate() before any
                // comparison, so the loop-id match below never compares an unset id.
                if (mUnionGift.getLoopId() <= 0) {
                    mUnionGift.setLoopId(DateUtil.getTimeDate());
                }
                UnionGift beforeGift = (UnionGift) payloadWrapper.getPayload();
                if (mUnionGift.getUser().getUid() == beforeGift.getUser().getUid()) {
                    if (mUnionGift.getGid() != beforeGift.getGid()) {
                        refreshLiveGliftMsg(payloadWrapper);
                        deleteList.add(payloadWrapper);

                    } else {
                        if (mUnionGift.getLoopId() == beforeGift.getLoopId()) {
                            deleteList.add(payloadWrapper);
                        }
                    }
                }
            }
            // Removal happens after the loop; removing inside the for-each would throw
            // ConcurrentModificationException.
            giftWrapper.removeAll(deleteList);
            giftWrapper.add(messageEntity);
        }
    }

    public boolean isInterceptor = false;

    public int step = 0;

    /**
     * 保存已经加载过的连接
     */
    public Set<String> usedUrl = new HashSet<>();

    public boolean isPreloadFinish = false;

    public boolean isPreloadStop = false;

    /**
     * 缓存的消息列表
     */
    public Queue<Object> msgList = new LinkedList<>();


    /**
     * While isInterceptor is set and step is below 1, messages are only queued in msgList and
     * nothing is shown. msgList is a Queue<Object> because single messages and whole history lists
     * share it.
     */
    private void addLiveGliftMsg(PayloadWrapper messageEntity) {
        if (isInterceptor && step < 1) {
            msgList.add(messageEntity);
            return;
        }
        if (isExist(messageEntity)) {
            mPubAdapter.notifyDataSetChanged();
        } else {

            UnionGift mUnionGift = (UnionGift) messageEntity.getPayload();
            // For a burst gift the shown count is taken from the loop count. Bursts also get a
            // refresh timer, created only if none exists yet, instead of an immediate refresh.
            if (mUnionGift.getBursts() > 0) {
                mUnionGift.setCount(mUnionGift.getLoopCount());
            }
            messageEntity.setContentShow(HtmlContentUtils.getGiftHtml(mUnionGift));
            if (null == giftWrapper) {
                giftWrapper = new ArrayList<>();
            }
            addGiftWrapper(messageEntity);
            if (mUnionGift.getBursts() > 0) {
                if (null == mGiftRefreshTimer) {
                    createGiftRefreshTime();
                }
            } else {
                refreshGiftMsg();
            }
            // When the list is not scrolled to the bottom, the unread counter grows and its label
            // stays visible instead of the list jumping.
            if (isBottom) {
                scrollToBottom(false);
            } else {
                pubUnreadCount++;
                pubUnreadTv.setVisibility(View.VISIBLE);
                pubUnreadTv.setText(pubUnreadCount + "条" + getString(R.string.unread_msg));
            }
        }
    }

    private void addLiveMsg(PayloadWrapper liveMessageResponse) {
        if (isInterceptor && step < 1) {
            msgList.add(liveMessageResponse);
            return;
        }
        mPubAdapter.addData(liveMessageResponse);
        if (isBottom) {
            scrollToBottom(false);
        } else {
            pubUnreadCount++;
            pubUnreadTv.setVisibility(View.VISIBLE);
            pubUnreadTv.setText(pubUnreadCount + "条" + getString(R.string.unread_msg));
        }
    }

    /**
     * Scrolls to the bottom once, one second after the batch is added, with the flag set to true.
     */
    private void addLiveHistoryMsg(List<PayloadWrapper<Object>> messageEntity) {
        if (isInterceptor && step < 1) {
            msgList.add(messageEntity);
            return;
        }
        mPubAdapter.addAll(messageEntity);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                scrollToBottom(true);
            }
        }, 1000);
    }

    /**
     * Burst gifts are stamped with the current time; other gifts get time 0.
     */
    private void addSelfGift(UnionGift unionGift) {
        PayloadWrapper messageEntity = new PayloadWrapper<>();
        messageEntity.setPayloadType(PayloadType.ULIVE_GIFT);
        messageEntity.setLiveUid(getAnchorUid());
        messageEntity.setPayload(unionGift);
        if (unionGift.getBursts() > 0) {
            messageEntity.setTime(System.currentTimeMillis());
        } else {
            messageEntity.setTime(0L);
        }
        messageEntity.setContentShow(HtmlContentUtils.getGiftHtml((UnionGift) messageEntity.getPayload()));
        addLiveGliftMsg(messageEntity);
    }

    /**
     * Only the anchor's layout is resized; other viewers return at once. The same height is then
     * handed to the gift, barrage and enter-animation layouts so they stay aligned.
     */
    private void adjustPubHeightPK(boolean isPk) {
        if (!isAnchor) {
            return;
        }
        int pubHeight;
        if (isPk) {
            // PK height = screen height minus a dp offset, a 4:3 video area and 36dp. On a Xiaomi
            // device dValue is 16, giving (40 + 153 + 0)dp. At 1080px wide the video area is 1080
            // * 3 / 4 = 810px.
            pubHeight = mScreenHeightReal - DensityUtil.dp2px((int) (dValue * 2.5) + 153 + (int) (dValue2 * 2.5))
                    - mScreenWidth * 3 / 4 - DensityUtil.dp2px(36);
        } else {
            // 按 1624 高度的比例计算公屏高度
            pubHeight = mScreenHeightReal * 652 / 1624;
        }
        // Example: with mScreenHeightReal 2340 the non-PK height is 2340 * 652 / 1624 = 939px.
        adjustPubHeight(pubHeight);
        setLandscapeGiftLayoutParams(isPk ? 2 : 0, pubHeight);
        setGlobalBarrage(pubHeight);
        setEnterAnimation(pubHeight);
    }

    public final int MIN_DELAY_TIME = 700;

    public CountDownTimer mChangeBitrateTimer;

    /**
     * Any running timer is cancelled first, so only one countdown ever controls hiding the bitrate
     * panel. Ticks are ignored; only the finish matters.
     */
    private void createChangeBitrateTime(long millis) {
        if (null != mChangeBitrateTimer) {
            mChangeBitrateTimer.cancel();
        }
        mChangeBitrateTimer = new CountDownTimer(millis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                // The bound view is null once the layout is gone, so the panel is only hidden
                // while it still exists.
                if (null == llyChangeBitrate) {
                    return;
                }
                hideChangeBitrate();
                mChangeBitrateTimer.cancel();
            }
        };
        mChangeBitrateTimer.start();
    }

    /**
     * A pending tempAudience takes precedence over the passed message and is cleared once used. If
     * both are null, nothing changes.
     */
    private void audienceChanged(PayloadWrapper messageEntity) {
        if (tempAudience != null) {
            messageEntity = tempAudience;
        }
        if (messageEntity == null) {
            return;
        }
        LiveAudience mLiveAudienceResponse = (LiveAudience) messageEntity.getPayload();
        tempAudience = null;
        mAudienceCount = mLiveAudienceResponse.getCount();

        if (null != liveAudienceTv) {
            liveAudienceTv.setVisibility(View.VISIBLE);
            liveAudienceTv.setText(NumberFormater.format(mAudienceCount));
        }
        this.mAudienceAdapter.setList(mLiveAudienceResponse.getAudiences());
        EventBus.getDefault().post(new LianMaiListRefreshEvent(true, false, false));
    }

    /**
     * Every occurrence of the literal "content" in the template is replaced. A null nickname
     * becomes empty, so nickname "abc" with id 123 yields "【abc  ID：123】…".
     */
    private String buildShareContent(String nickName, long anchorId) {
        StringBuffer content = new StringBuffer();
        content.append(null == nickName ? "" : nickName).append("  ID：").append(anchorId);
        return "【content】性感主播在等你，一起来YoYo偶遇吧>".replace("content", content.toString());
    }

    /**
     * The dialog is dismissed only on success, so a failed purchase leaves it open and only shows
     * the message.
     */
    private void buyWishList(CommDialog dialog) {
        mLiveViewModel.buyWishList().observe(mHost, response -> {
            if (response.succeed()) {
                FloatingApplication.getInstance().showLongToast(response.getMsg());
                if (dialog != null)
                    dialog.dismiss();
            } else {
                FloatingApplication.getInstance().showToast(response.getMsg());
            }
        });
    }

    /**
     * Builds a new PKService for each call against RequestConfig.BASE_URL. The response and any
     * error are ignored.
     */
    private void checkOnlineTouch() {

        Retrofit.Builder builder = new Retrofit.Builder();
        builder.baseUrl(RequestConfig.BASE_URL);
        builder.addCallAdapterFactory(RxJava2CallAdapterFactory.create());
        builder.addConverterFactory(GsonConverterFactory.create());
        PKService mAnchorService = builder.build().create(PKService.class);
        PKLidParam param = new PKLidParam(getLiveId());
        mAnchorService.pkTouch(new BaseParam<>(param)).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new Observer<BaseResponse<String>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(BaseResponse<String> response) {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Resets the linked-user panel to its empty state with uid 0, a zero mike leave time and empty
     * anchor info, and shows the empty label in its place.
     */
    private void clearLiveUser() {
        EventBus.getDefault().post(new UnionLiveUserEvent(0L));
        mUnionCardView.updateMikeLeaveTime(true, 0L);
        mIvMikeControl.setVisibility(View.GONE);
        setOnlineAnchorInfo("", "", false, 0.0);
        mLiveLlUser.setVisibility(View.GONE);
        mAnchorLevelProgressView.setVisibility(View.GONE);
        mTvAnchorEmpty.setVisibility(View.VISIBLE);
    }

    private void config(WebSettings settings) {
        //web页面与原生的js调用交互
        settings.setJavaScriptEnabled(true);
        //不支持缩放
        settings.setBuiltInZoomControls(false);
        settings.setSupportZoom(false);
        settings.setDisplayZoomControls(false);
        settings.setDomStorageEnabled(true);
        //自适应屏幕
        settings.setUseWideViewPort(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setLoadWithOverviewMode(true);
        settings.setDatabaseEnabled(true);
        // The cache path needs a live activity for getFilesDir(), so the cache, content-access and
        // mixed-content settings are skipped while the activity is finishing.
        if (getActivity() != null && !getActivity().isFinishing()) {
            //缓存地址
            settings.setAppCachePath(getActivity().getFilesDir().getAbsolutePath() + "/webcache");
            settings.setAppCacheEnabled(true);
            //有缓存时使用缓存，否则从网络加载
            settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
            //允许读取ContentProvider
            settings.setAllowContentAccess(true);
            // setMixedContentMode exists from Lollipop on; 0 is MIXED_CONTENT_ALWAYS_ALLOW.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                //允许混合内容
                settings.setMixedContentMode(0);
            }
        }
    }

}
