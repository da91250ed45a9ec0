package os.imlive.miyin.ui.live.fragment;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import com.ufreedom.uikit.FloatingText;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;
import java.util.Set;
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
import os.imlive.miyin.data.im.payload.live.LiveMount;
import os.imlive.miyin.data.im.payload.live.LiveVoiceMike;
import os.imlive.miyin.data.im.payload.live.RoomGift;
import os.imlive.miyin.data.model.AgoraChannelToken;
import os.imlive.miyin.data.model.LiveResourceInfo;
import os.imlive.miyin.data.model.LiveVoiceEntryData;
import os.imlive.miyin.data.model.LiveVoiceWindowList;
import os.imlive.miyin.data.model.PKAgoraInfo;
import os.imlive.miyin.data.model.Room;
import os.imlive.miyin.data.model.UserInfo;
import os.imlive.miyin.data.model.event.LianMaiListRefreshEvent;
import os.imlive.miyin.data.model.manager.UserManager;
import os.imlive.miyin.ui.base.BaseFragment;
import os.imlive.miyin.ui.live.activity.LivePlayActivity;
import os.imlive.miyin.ui.live.activity.LiveVoiceRoomActivity;
import os.imlive.miyin.ui.live.adapter.PubAdapter;
import os.imlive.miyin.ui.live.adapter.RoomSimpleAudienceAdapter;
import os.imlive.miyin.ui.live.manager.LiveVoiceLinkerManager;
import os.imlive.miyin.ui.live.widget.ActivityCountdownView;
import os.imlive.miyin.ui.live.widget.RoomWebpAnimationView;
import os.imlive.miyin.ui.live.widget.loveview.LoveLikeLayout;
import os.imlive.miyin.ui.widget.dialog.BaseDialog;
import os.imlive.miyin.ui.widget.dialog.CommDialog;
import os.imlive.miyin.util.DateUtil;
import os.imlive.miyin.util.DensityUtil;
import os.imlive.miyin.util.OSUtil;
import os.imlive.miyin.vm.LiveViewModel;
import os.imlive.miyin.vm.MiscViewModel;
import os.imlive.miyin.vm.RoomViewModel;

import org.greenrobot.eventbus.EventBus;
import app.image.r_2;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class LiveVoiceRoomFragment extends BaseFragment {

    public RoomWebpAnimationView webpView;
    public AppCompatImageView mLivePkImg;
    public LoveLikeLayout heartRl;
    public AppCompatTextView liveAudienceTv;
    public LinearLayout llyChangeBitrate;
    public FrameLayout flBlueFireNumAdd;
    public FrameLayout flRedFireNumAdd;
    public List<LiveResourceInfo> mLiveResourceData;
    public FragmentActivity mHost;
    public LiveViewModel mLiveViewModel;
    public CountDownTimer mSystemMatchCountDownTimer;
    public boolean isAnchor;
    public boolean mIsMatching = false;
    public PKAgoraInfo pkAgoraInfo = null;
    public AgoraChannelToken srcAgoraChannelToken = null;
    public AgoraChannelToken destAgoraChannelToken = null;
    public AgoraChannelToken agoraVoiceChannelToken = null;
    public long currentMillis = 0L;
    public PubAdapter mPubAdapter;
    public long lastAddLikeTime;
    public long mAudienceCount;
    public PayloadWrapper tempAudience;
    public RoomSimpleAudienceAdapter mAudienceAdapter;

    public final long reAnchorId = -1;
    public int pkRightY = 0;

    public int height = 236;
    public LinearLayout llySayHello;
    public int mVoiceHeartbeatCounts = 0;
    public LiveVoiceWindowList voiceWindowList = null;

    public String mContributePageUrl = "";
    /**
     * 16 on Xiaomi devices, 0 otherwise.
     */
    public final int dValue = OSUtil.isxiaomi() ? 16 : 0;
    /**
     * 6 on non-Xiaomi screens taller than 2600 px, 0 otherwise.
     */
    public final int dValue2 = !OSUtil.isxiaomi() && DensityUtil.getScreenHeight() > 2600 ? 6 : 0;

    public boolean mHideHotKeyInput = false;

    public boolean mBannerEmpty = true;
    public boolean mBannerWebViewEmpty = true;
    public boolean showMount;
    public CountDownTimer mChangeBitrateTimer;
    public CountDownTimer mCommonTimer;
    public int rlHeight = 0;
    public int landscape = 0;
    public int mScreenHeight = 0;
    public int mScreenWidth = 0;
    public boolean mCallToolsJsMethod = false;
    public boolean mCallToolsCarJsMethod = false;
    public CountDownTimer mPopTimer;
    public int voiceUserNetStatus = -1;
    public long mChronometerRecordTime = 0;
    public boolean mNotNeedSetChronometerStop = false;
    public List<PayloadWrapper> giftWrapper;
    public RecyclerView livePubRv;

    public RoomViewModel mRoomViewModel = null;

    public LiveVoiceEntryData mLiveVoiceEntryData = null;
    public Room mRoom = null;


    public ActivityCountdownView mActivityCountdownView = null;

    public MiscViewModel mMiscViewModel = null;

    public int skipChatPosition = -1;

    public boolean isInterceptor = false;
    public int step = 0;
    /**
     * A HashSet, so each url is stored at most once.
     */
    public Set<String> usedUrl = new HashSet<>();
    public boolean isPreloadFinish = false;
    public boolean isPreloadStop = false;

    public Queue<Object> msgList = new LinkedList<>();
    public CountDownTimer mGiftRefreshTimer;
    public boolean isDestroy = false;
    public final int MIN_DELAY_TIME = 700;


    //返回新用户礼物资源在列表中的倒序位置
    private int UserGiftPopPosition() {
        for (LiveResourceInfo liveResourceInfo : mLiveResourceData) {
            if ("new_user_gift".equals(liveResourceInfo.getUrl())) {
                // Returns the position counted from the end of the list. For example, size 5 and
                // index 1 give 3. Returns -1 when no entry has that url. mLiveResourceData must be
                // non-null.
                return mLiveResourceData.size() - 1 - mLiveResourceData.indexOf(liveResourceInfo);
            }
        }
        return -1;
    }


    /**
     * Collects the entries to drop first and removes them after the loop, since removing while
     * iterating giftWrapper would throw ConcurrentModificationException. When giftWrapper is null
     * nothing is stored, so callers create the list first. The new wrapper is always appended
     * last.
     */
    private void addGiftWrapper(PayloadWrapper wrapper) {
        if (giftWrapper == null) {
            return;
        }
        List<PayloadWrapper> list = new ArrayList<>();
        for (PayloadWrapper payloadWrapper : giftWrapper) {
            RoomGift mRoomGift = (RoomGift) wrapper.getPayload();
            RoomGift.Gift gift = mRoomGift.getGift();
            if (gift.getLoopId() <= 0) {
                gift.setLoopId(DateUtil.getTimeDate());
                mRoomGift.setGift(gift);
            }
            RoomGift roomGift = (RoomGift) payloadWrapper.getPayload();
            // Only entries from the same sender are touched. A different gift is flushed through
            // refreshLiveGliftMsg and dropped. The same gift with the same loopId is replaced by
            // the new wrapper. The same gift with another loopId stays.
            if (mRoomGift.getUser().getUid() == roomGift.getUser().getUid()) {
                if (mRoomGift.getGift().getGid() != roomGift.getGift().getGid()) {
                    refreshLiveGliftMsg(payloadWrapper);
                    list.add(payloadWrapper);
                } else if (mRoomGift.getGift().getLoopId() == roomGift.getGift().getLoopId()) {
                    list.add(payloadWrapper);
                }
            }
        }
        giftWrapper.removeAll(list);
        giftWrapper.add(wrapper);
    }


    /**
     * PayloadWrapper<RoomGift> wrapper
     * 添加礼物
     */
    private void addLiveGliftMsg(PayloadWrapper wrapper) {
        // While isInterceptor is set and step is below 1, messages are queued in msgList instead
        // of shown. Queued entries keep their arrival order.
        if (isInterceptor && step < 1) {
            msgList.add(wrapper);
            return;
        }
        if (isExist(wrapper)) {
            mPubAdapter.notifyDataSetChanged();
        } else {
            RoomGift roomGift = (RoomGift) wrapper.getPayload();
            // For burst gifts the displayed count is the loop count. They are redrawn by the
            // shared refresh timer, which is only created if none exists. Other gifts are
            // refreshed at once.
            if (roomGift.getGift().getBursts() > 0) {
                int remainder = roomGift.getGift().getLoopCount();
                roomGift.getGift().setCount(remainder);
            }
            wrapper.setContentShow(HtmlContentUtils.getGiftHtml(roomGift));
            if (giftWrapper == null) {
                giftWrapper = new ArrayList<>();
            }
            addGiftWrapper(wrapper);
            if (roomGift.getGift().getBursts() > 0) {
                if (mGiftRefreshTimer == null) {
                    createGiftRefreshTime();
                }
            } else {
                refreshGiftMsg();
            }
            goBottom();
        }

    }

    /**
     * PayloadWrapper<List<PayloadWrapper<Object>>> payloadWrappers
     * 添加历史消息
     */
    private void addLiveHistoryMsg(List<PayloadWrapper<Object>> payloadWrappers) {
        // The whole history list is queued as a single element, so msgList holds both single
        // wrappers and lists. This is why it is typed Queue<Object>.
        if (isInterceptor && step < 1) {
            msgList.add(payloadWrappers);
            return;
        }
        mPubAdapter.addAll(payloadWrappers);
        // The scroll runs 1000 ms after the items are added, on the looper of the calling thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                scrollToBottom(true);
            }
        }, 1000);
    }

    /**
     * PayloadWrapper<Object>> wrapper
     * 添加直播文字消息
     */
    private void addLiveMsg(PayloadWrapper wrapper) {
        addLiveMsg(wrapper, false);
    }


    private void addPraise(int number) {
        heartRl.addLove(number);
    }

    private void addPraiseRequest() {
        //限制30秒一次
        if (lastAddLikeTime == 0 || Math.abs(System.currentTimeMillis() - lastAddLikeTime) > 30 * 1000) {
            lastAddLikeTime = System.currentTimeMillis();

            mLiveViewModel.likeOperation(getLiveId()).observe(this, response -> {
                System.out.println("addPraiseRequest");
            });
        }
    }

    private void addSelfGiftRoom(RoomGift roomGift) {
        PayloadWrapper wrapper = new PayloadWrapper();
        wrapper.setPayloadType(PayloadType.ROOM_GIFT);
        wrapper.setUnRoomId(getUnRoomId());
        wrapper.setPayload(roomGift);
        // Burst gifts are stamped with the current time, and all other gifts with 0.
        if (roomGift.getGift().getBursts() > 0) {
            wrapper.setTime(System.currentTimeMillis());
        } else {
            wrapper.setTime(0);
        }
        wrapper.setContentShow(HtmlContentUtils.getGiftHtml((RoomGift) wrapper.getPayload()));
        addLiveGliftMsg(wrapper);
    }

    private void agoraMuteLocalVoice(LiveVoiceMike liveVoiceMike) {
        // Only reacts to mike events for the current user. The text toast is shown only to
        // non-anchors and only when the text is non-empty.
        if (liveVoiceMike.getUuid() == UserManager.getInstance().getMyUid()) {
            switch (liveVoiceMike.getType()) {
                case 1:
                case 2:
                    if (getActivity() instanceof LivePlayActivity) {
                        LivePlayActivity livePlayActivity = (LivePlayActivity) getActivity();
                    }
                    break;
                case 0:
                    if (getActivity() instanceof LivePlayActivity) {
                        LivePlayActivity livePlayActivity = (LivePlayActivity) getActivity();
                    }
                    break;
            }

            if (!TextUtils.isEmpty(liveVoiceMike.getText()) && !isAnchor) {
                FloatingApplication.getInstance().showToast(liveVoiceMike.getText());
            }
        }
    }


    private void audienceChanged(PayloadWrapper wrapper) {
        // A held tempAudience always wins over the incoming wrapper and is cleared once applied.
        // When both are null, nothing changes.
        if (tempAudience != null) {
            wrapper = tempAudience;
        }

        if (wrapper == null) {
            return;
        }

        LiveAudience liveAudience = (LiveAudience) wrapper.getPayload();

        tempAudience = null;
        mAudienceCount = liveAudience.getCount();
        if (liveAudienceTv != null) {
            liveAudienceTv.setText(mAudienceCount + "");
        }
        List audiences = liveAudience.getAudiences();
        if (audiences != null) {
            // subList is a view, so reversing it also reorders the first three items of the
            // payload's own list. For example, [a,b,c,d] shows as [c,b,a] and leaves the payload
            // list as [c,b,a,d].
            if (audiences.size() > 3) {
                audiences = audiences.subList(0, 3);
            }
            Collections.reverse(audiences);
        }
        mAudienceAdapter.setList(audiences);
        EventBus.getDefault().post(new LianMaiListRefreshEvent(true, false, false));
    }

    /**
     * Only the template's "content" token is replaced, and a null title becomes empty. For
     * example, title "Hi" and roomId 42 give "【Hi  ID：42】" followed by the rest of the template.
     */
    private String buildShareContent(String title, long roomId) {
        String content = "【content】性感主播在等你，一起来YoYo偶遇吧>";
        String dataString = title == null ? "" : title;
        dataString = new StringBuffer().append(dataString).append("  ID：").append(roomId).toString();
        return content.replace("content", dataString);
    }

    private void buyWishList(final CommDialog commDialog) {
        mLiveViewModel.buyWishList().observe(mHost, response -> {
            // The dialog is closed only on success. A success shows a long toast and a failure a
            // short one.
            if (response.succeed()) {
                FloatingApplication.getInstance().showLongToast(response.getMsg());
                if (commDialog != null) {
                    commDialog.dismiss();
                }
            } else {
                FloatingApplication.getInstance().showToast(response.getMsg());
            }
        });
    }

    private void cancelLineUp() {
        mRoomViewModel.linkerCancelSortMike(getUnRoomId(), 0).observe(this, response -> {
            // The local line-up state is reset to 0 only after the server confirms.
            if (response.succeed()) {
                LiveVoiceLinkerManager.Companion.getInstance().setUserCurrState(0);
            } else {
                r_2.i(response.getMsg());
            }
        });
    }

    private void checkOnlineTouch() {
        // Builds its own Retrofit client on each call. The response and any error are not used.
        Retrofit.Builder builder = new Retrofit.Builder();


        String mBase_url = RequestConfig.BASE_URL;
        builder.baseUrl(mBase_url);
        builder.addCallAdapterFactory(RxJava2CallAdapterFactory.create());
        builder.addConverterFactory(GsonConverterFactory.create());
        PKService checkService = builder.build().create(PKService.class);

        PKLidParam pkLidParam = new PKLidParam(getLiveId());

        checkService.pkTouch(new BaseParam<>(pkLidParam)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<BaseResponse<String>>() {
            @Override
            public void onSubscribe(Disposable disposable) {

            }

            @Override
            public void onNext(BaseResponse<String> stringBaseResponse) {

            }

            @Override
            public void onError(Throwable t) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    private void collect(boolean isPickTop) {
        collect(isPickTop, false, null);
    }

    private void config(WebSettings settings) {
        settings.setJavaScriptEnabled(true);
        settings.setBuiltInZoomControls(false);
        settings.setSupportZoom(false);
        settings.setDisplayZoomControls(false);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setLoadWithOverviewMode(true);
        settings.setDatabaseEnabled(true);
        // The settings above apply even when the activity is gone. The cache path and the settings
        // after it need a live activity for getFilesDir.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        settings.setAppCachePath(getActivity().getFilesDir().getAbsolutePath() + "/webcache");
        settings.setAppCacheEnabled(true);
        settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        settings.setAllowContentAccess(true);
        // setMixedContentMode exists only from API 21 (LOLLIPOP).
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
    }

    private void createChangeBitrateTime(long time) {
        if (mChangeBitrateTimer != null) {
            mChangeBitrateTimer.cancel();
        }

        // onTick is empty, so each of these CountDownTimers acts as a one-shot delay of time
        // milliseconds. Creating a new one first cancels any pending one.
        mChangeBitrateTimer = new CountDownTimer(time, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                // A null view field makes the timer skip hiding the view.
                if (llyChangeBitrate == null) {
                    return;
                }
                hideChangeBitrate();
                mChangeBitrateTimer.cancel();
            }
        };
        mChangeBitrateTimer.start();
    }

    private void createConmmonTime(long time) {
        if (mCommonTimer != null) {
            mCommonTimer.cancel();
        }

        mCommonTimer = new CountDownTimer(time, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                if (llySayHello == null) {
                    return;
                }
                hideSayHelloView();
                mCommonTimer.cancel();
            }
        };
        mCommonTimer.start();
    }

    private void createGiftRefreshTime() {
        if (mGiftRefreshTimer != null) {
            mGiftRefreshTimer.cancel();
        }

        // With a 500 ms total and a 1000 ms interval, onTick never runs and onFinish fires after
        // 500 ms. onFinish then starts a new timer, so refreshGiftMsg repeats every 500 ms until
        // livePubRv is null.
        mGiftRefreshTimer = new CountDownTimer(500, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                if (livePubRv == null) {
                    return;
                }
                refreshGiftMsg();
                createGiftRefreshTime();

            }
        };
        mGiftRefreshTimer.start();
    }

    private void createMatchTime(long time) {
        if (mSystemMatchCountDownTimer != null) {
            mSystemMatchCountDownTimer.cancel();
        }

        mSystemMatchCountDownTimer = new CountDownTimer(time, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                // On match timeout a null mLivePkImg skips everything. Otherwise the user is told,
                // mIsMatching is cleared and a match cancel request is sent.
                if (mLivePkImg == null) {
                    return;
                }
                mSystemMatchCountDownTimer.cancel();
                FloatingApplication.getInstance().showToast("当前PK匹配人数较少，请稍后重试");
                mIsMatching = false;
                pkMatchCancleRequest();
            }
        };
        mSystemMatchCountDownTimer.start();
    }

    private void createPopTimerTime(View view, long time) {
        if (mPopTimer != null) {
            mPopTimer.cancel();
        }

        mPopTimer = new CountDownTimer(time, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                if (view != null) {
                    // INVISIBLE hides the view but keeps its layout space.
                    view.setVisibility(View.INVISIBLE);
                }
                mPopTimer.cancel();
            }
        };
        mPopTimer.start();
    }

    private void dealwithFireUp(long blueFire, long redFire) {
        if (blueFire != 0) {
            FloatingText.FloatingTextBuilder builder = new FloatingText.FloatingTextBuilder(getActivity());
            builder.textColor(FloatingApplication.getInstance().getResources().getColor(R.color.pk_blue));
            builder.textSize(DensityUtil.sp2px(24));
            builder.textContent("+" + blueFire);
            // Blue text floats one eighth of the screen width left of its anchor and red text the
            // same distance right. For example, a 1080 px width gives ±135 px. A value of zero
            // shows nothing.
            builder.offsetX((-mScreenWidth) / 8);
            builder.offsetY(DensityUtil.dp2px(20));

            FloatingText floatingText = builder.build();
            floatingText.attach2Window();
            floatingText.startFloating(flBlueFireNumAdd);
        }

        if (redFire != 0) {
            FloatingText.FloatingTextBuilder builder = new FloatingText.FloatingTextBuilder(getActivity());
            builder.textColor(FloatingApplication.getInstance().getResources().getColor(R.color.pk_red));
            builder.textSize(DensityUtil.sp2px(24));
            builder.textContent("+" + redFire);
            builder.offsetX((mScreenWidth) / 8);
            builder.offsetY(DensityUtil.dp2px(20));

            FloatingText floatingText = builder.build();
            floatingText.attach2Window();
            floatingText.startFloating(flRedFireNumAdd);
        }
    }

    private void destoryAgoraVoice() {
        // Only a LiveVoiceRoomActivity host leaves the voice channel. Other hosts do nothing.
        if (getActivity() instanceof LiveVoiceRoomActivity) {
            LiveVoiceRoomActivity liveVoiceRoomActivity = (LiveVoiceRoomActivity) getActivity();
            liveVoiceRoomActivity.exitAgoraVoiceChannel();
        }
    }

    final void dismissLiveFrameDialog() {
        // Looks only in this fragment's child fragment manager, under the tag "liveFramesDialog".
        final Fragment fragment = getChildFragmentManager().findFragmentByTag("liveFramesDialog");
        if (fragment != null && fragment instanceof BaseDialog) {
            BaseDialog dialog = (BaseDialog) fragment;
            dialog.dismiss();
        }
    }

    private void entryMount(final UserInfo userInfo, boolean disableMount) {
        if (userInfo != null) {
            // showMount is updated even when webpView is null. The animation is only scheduled
            // when it is true.
            showMount = (userInfo.getShowCar() == 1) && !disableMount;
            if (webpView != null && showMount) {
                // A delay of 0 runs the mount animation on a later pass of the main loop. webpView
                // is re-checked there because it can be null by then.
                webpView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (webpView == null) {
                            return;
                        }
                        LiveMount liveMount = new LiveMount();
                        liveMount.setCarAnimationType(userInfo.getCarAnimationType());
                        liveMount.setCarAnimationUrl(userInfo.getCarAnimationUrl());
                        liveMount.setWebpHeight(userInfo.getWebpHeight());
                        liveMount.setWebpWidth(userInfo.getWebpWidth());
                        liveMount.setWebpMillisecond(userInfo.getWebpMillisecond());
                        webpView.judgeMountShow(liveMount, getActivity());
                    }
                }, 0);
            }
        }
    }

}
