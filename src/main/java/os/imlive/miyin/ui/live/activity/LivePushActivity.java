/*
 * Runs the anchor's broadcast screen. initVariables builds the beauty filter and the view models,
 * and initViews hands the capture views to the AgoraLivePushAgent singleton and shows a setting
 * fragment. When the LiveViewModel reports the broadcast is on, the live room fragment replaces
 * that setting fragment. Bus events and push callbacks feed the agent, the PK container and the
 * chronometer. Going off air may first quit or give up a PK, then ends with a LiveComplete summary
 * opening LiveFinishActivity. The static flags sLiveOn and sLiveCompleted are shared by every
 * instance and gate late messages and state changes.
 */
package os.imlive.miyin.ui.live.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;

import beauty.sdk.BeautyInit;
import beauty.sdk.entity.EffectItem;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.io.File;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import os.imlive.miyin.FloatingApplication;
import os.imlive.miyin.R;
import os.imlive.miyin.data.http.response.BaseResponse;
import os.imlive.miyin.data.im.payload.PayloadWrapper;
import os.imlive.miyin.data.im.payload.live.LiveComplete;
import os.imlive.miyin.data.im.payload.live.LiveUser;
import os.imlive.miyin.data.im.topic.TopicSubscriber;
import os.imlive.miyin.data.model.AgoraChannelToken;
import os.imlive.miyin.data.model.Anchor;
import os.imlive.miyin.data.model.InviteShareLinkInfo;
import os.imlive.miyin.data.model.Live;
import os.imlive.miyin.data.model.LiveDetail;
import os.imlive.miyin.data.model.LiveEntryData;
import os.imlive.miyin.data.model.LiveFull;
import os.imlive.miyin.data.model.LiveOnData;
import os.imlive.miyin.data.model.LivePrepare;
import os.imlive.miyin.data.model.LivePushState;
import os.imlive.miyin.data.model.ShareInfo;
import os.imlive.miyin.data.model.User;
import os.imlive.miyin.data.model.UserBase;
import os.imlive.miyin.data.model.event.AgoraVoiceJoinEvent;
import os.imlive.miyin.data.model.event.BackSingleEvent;
import os.imlive.miyin.data.model.event.DismissCameraEvent;
import os.imlive.miyin.data.model.event.VoiceActionEvent;
import os.imlive.miyin.data.model.event.VoiceHeartbeatEvent;
import os.imlive.miyin.data.model.manager.UserManager;
import os.imlive.miyin.filter.BeautyFilter;
import os.imlive.miyin.loader.ResourceLoader;
import os.imlive.miyin.loader.VideoDownLoader;
import os.imlive.miyin.pusher.QnLivePusher;
import os.imlive.miyin.pusher.agora.AgoraLivePushAgent;
import os.imlive.miyin.ui.live.dialog.ProfileDialog;
import os.imlive.miyin.ui.live.fragment.LiveFragment;
import os.imlive.miyin.ui.live.fragment.LiveSettingFragment;
import os.imlive.miyin.ui.live.manager.LiveLinkerManager;
import os.imlive.miyin.ui.widget.dialog.CommDialog;
import os.imlive.miyin.util.DensityUtil;
import os.imlive.miyin.util.OSUtil;
import os.imlive.miyin.util.XStatusBarHelper;
import os.imlive.miyin.vm.BeautyViewModel;
import os.imlive.miyin.vm.FilterViewModel;
import os.imlive.miyin.vm.LiveViewModel;
import os.imlive.miyin.vm.MiscViewModel;
import os.imlive.miyin.vm.PKViewModel;

import app.image.Logger;

/**
 * Both push listener interfaces are implemented, but only the Agora callbacks do any work: they
 * start or stop the live fragment's chronometer.
 */
public class LivePushActivity extends LiveBaseActivity
        implements QnLivePusher.OnQnLivePushListener, AgoraLivePushAgent.AgoraLivePushListener {

    public static final String ANCHOR = "anchor";

    /**
     * Set true at the end of onLiveOn and false in onDestroy. onResume passes it to the agent, and
     * onLivePushStateChanged ignores every state while it is false.
     */
    public static boolean sLiveOn;
    /**
     * Reset in initVariables and set true once finishing begins. After that, onReceiveLiveMessage
     * drops every message, so a late LIVE_COMPLETE cannot start a second finish screen.
     */
    public static boolean sLiveCompleted;

    /**
     * Null until onLiveOn swaps in the live room, so each callback that uses it checks for null
     * first.
     */
    public LiveFragment liveFragment;
    /**
     * Created lazily and reused by the reconnect, PK quit, PK give-up and live-off dialogs.
     */
    public CommDialog commDialog;
    public boolean isStop;

    @BindView(R.id.live_push_fl_container)
    public FrameLayout mLivePushFlContainer;

    /**
     * The full-size local preview. The split-screen frames below are handed to the agent alongside
     * it for link-mic layouts.
     */
    @BindView(R.id.content)
    public FrameLayout flLocalView;
    @BindView(R.id.remote)
    public FrameLayout flLocalViewLeft;// 连麦左侧分屏画面
    @BindView(R.id.remote2)
    public FrameLayout flRemoteViewRight;// 连麦右侧分屏（远端）画面
    @BindView(R.id.ll_local_remote)
    public LinearLayout llLocalRemoteViewLeftRight;// 左侧分屏（远端）画面 右侧分屏（近端）画面
    /**
     * Sized in initViews to the screen width at a 4:3 ratio.
     */
    @BindView(R.id.fl_pk)
    public FrameLayout mFlPk;
    /**
     * Shown by changeToAgora when a PK starts and hidden by changeToQn when it ends.
     */
    @BindView(R.id.fl_pk_container)
    public FrameLayout mFlPkContainer;

    //pk
    public PKViewModel mPKViewModel;

    public BeautyViewModel mBeautyViewModel;
    public FilterViewModel mFilterViewModel;
    public LiveViewModel mLiveViewModel;
    public MiscViewModel miscViewModel;
    public BeautyFilter mBeautyFilter;
    public VideoDownLoader videoDownLoader;

    /**
     * Read from the intent extra "livePrepare". When it is absent, initLivePusher skips the
     * agent's initialisation.
     */
    public LivePrepare livePrepare;
    public LiveOnData liveOn;
    /**
     * Null until onLiveOn. While it is null, back press leaves without a confirmation dialog.
     */
    public LiveEntryData mLiveEntryData;
    public Anchor mAnchor;
    /**
     * isFront selects which mirror flag switchMirror applies: isMirror for the front camera,
     * isMirrorBack for the back camera.
     */
    public boolean isFront = true;
    public boolean isMirror = true;
    public boolean isFlash = false;
    public boolean isMirrorBack = false;
    /**
     * Checked by liveOff to decide whether a PK must be ended before the live-off request is sent.
     */
    public boolean mPK = false;

    // 语音房连麦token
    public AgoraChannelToken agoraVoiceChannelToken = null;
    // PK token
    public AgoraChannelToken mSrcAgoraChannelToken = null;
    /**
     * The PK source and destination tokens are stored by joinAgoraChannel and
     * joinAgoraChannelRefresh and cleared by liveOffHandle.
     */
    public AgoraChannelToken mDestAgoraChannelToken = null;
    // 底部礼物浮窗
    public final int GIFT_FLOAT = 36;
    /**
     * 16 dp extra offset on Xiaomi devices, 0 elsewhere.
     */
    public final int dValue = OSUtil.isxiaomi()? 16:0;
    /**
     * 6 dp extra offset on non-Xiaomi screens taller than 2600 px. A Xiaomi device always gets 0
     * here, so the two offsets never add together.
     */
    public final int dValue2 = !OSUtil.isxiaomi() && DensityUtil.getScreenHeight() > 2600 ? 6 : 0;

    /**
     * Filled asynchronously by getShareInfo. While it is null, the finish screen is opened without
     * share data.
     */
    public InviteShareLinkInfo inviteShareLinkInfo;

    /**
     * Only sets the target class. Callers must add the "livePrepare" parcelable themselves,
     * otherwise the pusher is never initialised.
     */
    public static Intent newIntent(Context context) {
        return new Intent(context, LivePushActivity.class);
    }

    @Override
    public int getLayoutID() {
        return R.layout.activity_live_push;
    }

    @Override
    public void initVariables(@Nullable Bundle savedInstanceState) {
        super.initVariables(savedInstanceState);

        // Registered here and unregistered in onDestroy. The @Subscribe methods receive nothing
        // outside that window.
        EventBus.getDefault().register(this);
        FloatingApplication application = FloatingApplication.getInstance();
        application.isLivePush = true;
        // A previous broadcast may have left this static set to true. Without the reset, every
        // live message in this session would be dropped.
        sLiveCompleted = false;
        initHandler();
        //初始化 Beauty Filter
        mBeautyFilter = new BeautyFilter(getApplicationContext());
        // The filter must exist before the observers below start forwarding beauty and filter
        // choices to it.
        mBeautyFilter.init();
        mBeautyFilter.getFURenderer();

        BeautyInit.init();

        livePrepare = getIntent().getParcelableExtra("livePrepare");

        // ViewModelProvider(this) scopes each model to the activity, so fragments asking for the
        // activity's models get these same instances.
        mBeautyViewModel = new ViewModelProvider(this).get(BeautyViewModel.class);
        mBeautyViewModel.getResetLiveData().observe(this, this::onResetBeauty);
        mBeautyViewModel.getmUnBeautyLiveData().observe(this, this::onUnBeauty);
        mBeautyViewModel.getSelectBeautyLiveData().observe(this, beauty -> mBeautyFilter.onBeautyChanged(beauty));//在浏览过滤和美颜阶段观察用户的选择

        mFilterViewModel = new ViewModelProvider(this).get(FilterViewModel.class);
        mFilterViewModel.getSelectedFilterLiveData()
                .observe(this, filter -> mBeautyFilter.onFilterChanged(filter));//在浏览过滤和美颜阶段观察用户的选择

        mLiveViewModel = new ViewModelProvider(this).get(LiveViewModel.class);
        // onLiveOn runs each time this LiveData emits, which switches the screen from setup to the
        // live room.
        mLiveViewModel.getLiveOnLiveData().observe(this, this::onLiveOn);//主播点击开始直播的时候

        miscViewModel = new ViewModelProvider(this).get(MiscViewModel.class);
        //pk
        mPKViewModel = new ViewModelProvider(this).get(PKViewModel.class);

    }

    @Override
    public void initViews() {

        int screenHeight = DensityUtil.getScreenHeight();
        int screenWidth = DensityUtil.getScreenWidth();
        mFlPk.getLayoutParams().width = screenWidth;
        // For example, a 1080 px wide screen gives a 1080 × 810 px PK frame.
        mFlPk.getLayoutParams().height = screenWidth * 3 / 4;
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mFlPk.getLayoutParams();
        // On a Xiaomi device the margin is dp2px(16+145+0) + dp2px(36), that is 161 dp plus 36 dp.
        // On another device 2640 px tall it is dp2px(0+145+6) + dp2px(36).
        layoutParams.topMargin = DensityUtil.dp2px(dValue + 145 + dValue2)+DensityUtil.dp2px(GIFT_FLOAT);
        mFlPk.setLayoutParams(layoutParams);
        //初始化 主播推流和美颜库
        initLivePusher();
        // The setting fragment holds the container until onLiveOn replaces it with the live
        // fragment.
        showLiveSetting();
        //获取分享内容
        getShareInfo();
    }

    @Override
    public void loadData() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // The agent is told whether a broadcast is active so it can resume accordingly.
        AgoraLivePushAgent.getInstance().onResume(sLiveOn);
    }

    @Override
    public void onPause() {
        super.onPause();
        AgoraLivePushAgent.getInstance().onPause();
    }

    @Override
    public void setStatusBar(int color, boolean dark) {
        XStatusBarHelper.immersiveStatusBar(this);
    }

    @Override
    public void handleMessageInfo(Message msg) {
        super.handleMessageInfo(msg);
        // Message 102 hands the current filter to the agent again, the same call initLivePusher
        // makes first.
        if (msg.what == 102) {
            AgoraLivePushAgent.getInstance().setBeautyFilter(mBeautyFilter);
        }
    }

    @Override
    public void onBackPressed() {
        // Before going live, back simply leaves. Afterwards it asks for confirmation and passes
        // quitPK=true and isLiveOff=true, so a running PK is quit and the broadcast then ends.
        if (mLiveEntryData == null) {
            super.onBackPressed();
            return;
        }
        showLiveOffConfirmDialog(true, true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields; those views are null before this call.
        ButterKnife.bind(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().post(new VoiceHeartbeatEvent(2));
        // Clears the application-wide push flag and live id so other screens stop treating a push
        // as active.
        FloatingApplication.getInstance().isLivePush = false;
        FloatingApplication.getInstance().liveId = 0;

        LiveLinkerManager.Companion.getInstance().onDestroy();
        sLiveOn = false;
        EventBus.getDefault().unregister(this);
        // getAnchorUid returns the user's own uid when mAnchor is null, matching the uid
        // subscribed in onLiveOn.
        TopicSubscriber.unsubLiveTopic(getAnchorUid());
    }

    /**
     * MAIN_ORDERED queues delivery on the main thread. Only LIVE_COMPLETE is acted on, and only
     * for this broadcast's uid. The uid is matched against mAnchor first, otherwise against
     * getAnchorUid, and messages for any other live are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onReceiveLiveMessage(PayloadWrapper wrapper) {
        if (sLiveCompleted) {
            return;
        }
        Log.e("LiveMsg_activity_push","PayloadWrapper data"+wrapper);
        if (wrapper == null) {
            return;
        }
        Log.d("LivePushActivity", "PayloadType:" + wrapper.getPayloadType());
        if (mAnchor != null && mAnchor.getUserBase() != null && mAnchor.getUserBase().getUid() == wrapper.getLiveUid()) {
            Log.e("LiveMsg_activity_pushid","mAnchor.getUserBase().getUid()"+mAnchor.getUserBase().getUid()+" wrapper.getAnchorUid()"+wrapper.getLiveUid());
            switch (wrapper.getPayloadType()) {
                case LIVE_COMPLETE:
                    // The CDN stream is cancelled and the flag set before jumping, so later
                    // messages are dropped while the finish screen opens.
                    AgoraLivePushAgent.getInstance().cancelCDNStream();
                    sLiveCompleted = true;
                    jumpToLiveFinishActivity((LiveComplete) wrapper.getPayload());
                    break;
                default:
                    break;
            }
        } else if (getAnchorUid() == wrapper.getLiveUid()){
            switch (wrapper.getPayloadType()) {
                case LIVE_COMPLETE:
                    AgoraLivePushAgent.getInstance().cancelCDNStream();
                    sLiveCompleted = true;
                    jumpToLiveFinishActivity((LiveComplete) wrapper.getPayload());
                    break;
                default:
                    break;
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void joinAgoraVoiceChannel(AgoraVoiceJoinEvent event) {
        if (event != null) {
            // The token is kept so that startAgoraVoiceChannel can later check whether a voice
            // channel was offered.
            agoraVoiceChannelToken = event.agoraChannelToken;
            if (event.position == 1) {
                AgoraLivePushAgent.getInstance().mIsVoiceNow = true;
            }
            // On an anchor invite retry, the CDN push is reissued with mode 4 and voice is marked
            // active, whatever position was sent.
            if (event.anchorInviteRetry) {
                AgoraLivePushAgent.getInstance().pushOrCancelCDNStream(4);
                AgoraLivePushAgent.getInstance().mIsVoiceNow = true;
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onBackSingle(BackSingleEvent event){
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void agoraVoiceMute(VoiceActionEvent event){
    }

    /**
     * 初始化 主播 推流 - AgoraPusher
     */
    public void initLivePusher() {
        //设置美颜效果
        Logger.logInfo("initPusher");
        // The filter is given to the agent before initLivePush, so it is in place when capture
        // starts.
        AgoraLivePushAgent.getInstance().setBeautyFilter(mBeautyFilter);
        if (livePrepare != null) {
            // Passes the local and split-screen frames, the channel token and the video size, with
            // this activity as the push listener.
            AgoraLivePushAgent.getInstance().initLivePush(this, flLocalView, llLocalRemoteViewLeftRight, flLocalViewLeft, flRemoteViewRight, livePrepare.getAgoraChannelToken(), livePrepare.getVideoSize(), this);
        }
    }

    /**
     * Reached from joinAgoraChannel after the PK tokens have been stored. It shows the PK
     * container, then starts PK with both tokens.
     */
    private void initAgoraLivePusher() {
        Log.e("YoYo-QnLivePusher", "isFront" + isFront);
        isPKSwitchCamera();
    }

    /**
     * The refresh path restarts PK with new tokens but does not touch the container or post the
     * camera event.
     */
    private void initAgoraLiveRefreshPusher() {
        AgoraLivePushAgent.getInstance().startPKOrCooperate(mSrcAgoraChannelToken, mDestAgoraChannelToken, true);
    }

    private void isPKSwitchCamera() {
        changeToAgora();
        AgoraLivePushAgent.getInstance().startPKOrCooperate(mSrcAgoraChannelToken, mDestAgoraChannelToken, true);
    }

    private void showLiveRoomContainer() {
        FragmentTransaction trans = getSupportFragmentManager().beginTransaction();
        // mAnchor may be null here. The fragment receives whatever value is current.
        liveFragment = LiveFragment.newInstance(mAnchor);
        trans.replace(R.id.live_push_fl_container, liveFragment);
        trans.commit();
    }

    private void showLiveSetting() {
        FragmentTransaction trans = getSupportFragmentManager().beginTransaction();
        // Uses the same container as the live fragment, so whichever is shown last replaces the
        // other.
        LiveSettingFragment liveSettingFragment = LiveSettingFragment.newInstance(livePrepare);
        trans.replace(R.id.live_push_fl_container, liveSettingFragment);
        trans.commit();
    }

    /**
     * The steps run in order: store the data, subscribe to the own-uid topic, join the channel,
     * record the live id application-wide, swap in the live fragment, and only then set sLiveOn.
     */
    private void onLiveOn(LiveOnData liveOn) {

        this.liveOn = liveOn;

        TopicSubscriber.subLiveTopic(UserManager.getInstance().getUser().getUid());

        AgoraLivePushAgent.getInstance().joinChannel();
        mLiveEntryData = liveOn.getEntryData();
        FloatingApplication application = FloatingApplication.getInstance();
        if (mLiveEntryData != null && mLiveEntryData.getLiveFull() != null && mLiveEntryData.getLiveFull().getLive() != null) {
            // If any link in the entry-data chain is null, the application live id keeps its
            // previous value.
            application.liveId = mLiveEntryData.getLiveFull().getLive().getLiveId();
        }
        showLiveRoomContainer();
        // Set last, so push state changes that arrive during setup are ignored by
        // onLivePushStateChanged.
        sLiveOn = true;
    }

    private void showProfileDialog(long destUid, long anchorUid) {
        ProfileDialog profileDialog = ProfileDialog
                .newInstance(destUid, anchorUid, true,
                        getAnchorUid(),
                        false, false);
        profileDialog.setProfileOperationClickListener(new ProfileDialog.ProfileOperationClickListener() {
            @Override
            public void isFollow(long uid, boolean isFollow) {
                // The follow state is updated only when the profile belongs to the current anchor.
                // Republishing through the view model lets observers redraw it.
                if (mAnchor != null && mAnchor.getUserBase().getUid() == anchorUid) {//直播中的关注状态
                    mAnchor.getRelation().setFollow(isFollow);
                    mLiveViewModel.setAnchorLiveData(mAnchor);
                }
            }

            @Override
            public void sendGift(UserBase user) {
                profileDialog.dismissAllowingStateLoss();
            }

            @Override
            public void addContact(String userId, long toUid) {
                profileDialog.dismissAllowingStateLoss();
            }

            @Override
            public void onMemberManageClick() {
            }

            @Override
            public void openTrueLoveGroup() {
            }

            @Override
            public void openGuard() {
            }
        });
        profileDialog.show(getSupportFragmentManager(),"profileDialog");
    }

    private void onLivePushStateChanged(LivePushState o) {
        if (!sLiveOn) {
            return;
        }
        // Only RECONNECT_FAIL produces a dialog; every other state is ignored.
        switch (o) {
            case RECONNECT_FAIL:
                showReconnectFailDialog();
                break;
            default:
                break;
        }
    }

    private void onResetBeauty(Boolean reset) {
        // A false value does nothing, so only a true emission resets the filter.
        if (reset) {
            mBeautyFilter.onReset();
        }
    }

    private void onUnBeauty(Boolean unBeauty) {
        if (unBeauty) {
            mBeautyFilter.unBeauty();
        } else {
            // Turning beauty back on restores the values currently held by the view model, not
            // defaults.
            mBeautyFilter.setBeautyInfo(mBeautyViewModel.getBeauties());
        }
    }

    private void showReconnectFailDialog() {
        if (commDialog == null) {
            commDialog = new CommDialog(this);
        }
        // The first listener only closes the dialog. The second also finishes the activity, ending
        // the screen without a live-off request.
        commDialog.showDialogComm((View v) -> {
            commDialog.dismiss();
        }, R.string.network_reconnect_failed, (View v) -> {
            commDialog.dismiss();
            finish();
        }, R.string.to_live_off,R.string.reconnect,R.string.remind);
    }

    //----------------------------------------pk



    private void changeToAgora() {

        // Both this and changeToQn post the same DismissCameraEvent(1). They differ only in the PK
        // container's visibility.
        mFlPkContainer.setVisibility(View.VISIBLE);
        EventBus.getDefault().post(new DismissCameraEvent(1));
    }

    private void changeToQn() {

        mFlPkContainer.setVisibility(View.GONE);
        EventBus.getDefault().post(new DismissCameraEvent(1));

    }

    /**
     * The confirm listener runs quitPK; the other listener only closes the dialog.
     */
    public void showPKQuitDialog() {
        if (commDialog == null) {
            commDialog = new CommDialog(this);
        }
        commDialog.showDialogComm((View v) -> {
            commDialog.dismiss();
        }, "\u5f53\u524dPK\u60e9\u7f5a/\u4ea4\u6d41\u9636\u6bb5\uff0c\u63d0\u524d\u7ed3\u675f\u5219\u9000\u51fa\u672c\u573aPK", (View v) -> {
            commDialog.dismiss();
            quitPK();
        }, "\u7ed3\u675fPK", "\u53d6\u6d88", "\u63d0\u793a");
    }

    /**
     * Same dialog layout as showPKQuitDialog, but the confirm listener runs giveUpPK instead.
     */
    public void showPKGiveUpDialog() {
        if (commDialog == null) {
            commDialog = new CommDialog(this);
        }
        commDialog.showDialogComm((View v) -> {
            commDialog.dismiss();
        }, "\u5f53\u524dPK\u4e2d\uff0c\u63d0\u524d\u7ed3\u675f\u89c6\u4e3a\u8ba4\u8f93\uff0c\u662f\u5426\u7ed3\u675f\u672c\u573aPK\uff1f", (View v) -> {
            commDialog.dismiss();
            giveUpPK();
        }, "\u7ed3\u675fPK", "\u53d6\u6d88", "\u63d0\u793a");
    }

    public void setFlContainerBg() {
        mFlPkContainer.setBackgroundResource(R.mipmap.bg_pk);
    }

    public void quitPK() {
        showDialogWith(R.string.operation_ing);
        // getLiveId may return -1 when no live is known. isLiveOff=false means only the PK is torn
        // down and the broadcast continues.
        mPKViewModel.pkQuit(getLiveId()).observe(this, response -> handlePKLiveOff(response, false));
    }

    public void giveUpPK() {
        showDialogWith(R.string.operation_ing);
        mPKViewModel.pkGiveup(getLiveId()).observe(this, response -> handlePKLiveOff(response, false));
    }

    /**
     * Closes the progress dialog first. On success with isLiveOff, the broadcast is ended through
     * liveoffPre; otherwise the PK is torn down. On failure a toast is shown and the PK is torn
     * down, even when isLiveOff was requested.
     */
    private void handlePKLiveOff(BaseResponse<String> response, boolean isLiveOff) {
        cancelDialog();
        if (response.succeed()) {
            if (isLiveOff) {
                liveoffPre();
            } else {
                liveOffHandle();
            }

        } else {
            FloatingApplication.getInstance().showToast(response.getMsg());
            liveOffHandle();
        }

    }

    /**
     * Exits PK in the agent, hides the PK container and clears both tokens, so a later PK must
     * supply new ones.
     */
    public void liveOffHandle() {
        AgoraLivePushAgent.getInstance().exitPKOrCooperate();
        changeToQn();
        mDestAgoraChannelToken = null;
        mSrcAgoraChannelToken = null;
    }

    /**
     * Prefers the anchor's live and falls back to the entry data. It returns -1 when neither
     * yields a Live.
     */
    private long getLiveId() {
        Live live = null;
        if (mAnchor == null) {
            if (mLiveEntryData != null) {
                live = mLiveEntryData.getLiveFull().getLive();
            }
        } else {
            live = mAnchor.getLive();
        }
        return (live != null) ? live.getLiveId() : -1;
    }

    @Override
    public void onQnLivePushSuccess() {

    }

    @Override
    public void onAgoraLivePushSuccess() {
        // Posts to the UI thread so the fragment can be updated whatever thread the agent calls
        // from.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (liveFragment != null) {
                    liveFragment.handleLiveChronometer(true);
                }
            }
        });
    }

    @Override
    public void onAgoraLivePushState(int paramInt) {
        // Code 2 starts the chronometer and 3 stops it; other codes are ignored. Unlike
        // onAgoraLivePushSuccess, this runs on the caller's thread.
        if (liveFragment!= null) {
            switch (paramInt) {
                case 2:
                    liveFragment.handleLiveChronometer(true);
                    break;
                case 3:
                    liveFragment.handleLiveChronometer(false);
                    break;
                default:
                    break;
            }
        }
    }

    private void liveoffPre() {
        Live live = mLiveEntryData.getLiveFull().getLive();
        // The flag is set before the request, so a LIVE_COMPLETE that arrives meanwhile is dropped
        // instead of opening a second finish screen.
        sLiveCompleted = true;
        mLiveViewModel.liveOff(live.getLiveId()).observe(this, response -> handle(response));
    }

    public void showLiveOffConfirmDialog(boolean quitPK, boolean isLiveOff) {

        if (commDialog == null) {
            commDialog = new CommDialog(this);
        }
        // Only the first listener ends the broadcast, always with noPreState=false. No listener is
        // passed for the other button.
        commDialog.showDialogComm((View v) -> {
            commDialog.dismiss();
            liveOff(quitPK, isLiveOff,false);
        }, R.string.exit_live_confirm, null, R.string.cancel, R.string.sure, R.string.remind);
    }

    /**
     * Example: with mPK, quitPK and isLiveOff all true, this calls pkQuit, then handlePKLiveOff,
     * then liveoffPre, then the live-off request, then handle. noPreState=true skips the PK check
     * entirely.
     */
    public void liveOff(boolean quitPK, boolean isLiveOff, boolean noPreState) {
        showDialogWith(R.string.operation_ing);
        if (noPreState) {
            liveoffPre();
            return;
        }
        /**
         * 首先判断当前是否处于PK状态，若处于PK中，需要调用PK终止接口，在回调中调用liveOff，
         * 若处于其它状态（无PK，连麦状态），则直接走liveOff
         */
        if (mPK) {
            if (quitPK) {
                mPKViewModel.pkQuit(getLiveId()).observe(this, response -> handlePKLiveOff(response, isLiveOff));
            } else {
                mPKViewModel.pkGiveup(getLiveId()).observe(this, response -> handlePKLiveOff(response, isLiveOff));
            }
        } else {
            liveoffPre();
        }
    }

    /**
     * Closes the progress dialog. A failed live-off request still ends the screen, through
     * liveOff(null), after a toast.
     */
    private void handle(BaseResponse<LiveEntryData> response) {
        cancelDialog();
        if (response.succeed()) {
            liveOff(response.getData());
        } else {
            FloatingApplication.getInstance().showToast(response.getMsg());
            liveOff(null);
        }
    }

    /**
     * Cancels the CDN stream, marks the session completed and builds the finish summary. With null
     * data it only finishes, with no summary screen.
     */
    private void liveOff(LiveEntryData liveEntryData) {
        AgoraLivePushAgent.getInstance().cancelCDNStream();
        sLiveCompleted = true;


        if (liveEntryData == null) {
            finish();
            return;
        }

        LiveFull liveFull = liveEntryData.getLiveFull();
        Live live = liveFull.getLive();
        LiveDetail liveDetail = liveFull.getLiveDetail();

        // The user block of the summary comes from the locally stored profile; the live figures
        // come from the server response.
        User user = UserManager.getInstance().getUser();
        LiveUser liveUser = new LiveUser();
        liveUser.setAvatar(user.getAvatar());
        liveUser.setUid(user.getUid());
        liveUser.setName(user.getName());
        liveUser.setShortId(user.getShortId());

        LiveComplete liveComplete = new LiveComplete();
        liveComplete.setTitle(live.getTitle());
        liveComplete.setCover(live.getCover());
        liveComplete.setUser(liveUser);
        liveComplete.setAudienceCount(live.getAudienceCount());
        // The summary's diamond count is filled from the live's charm number, and its follow count
        // from the new-fans count.
        liveComplete.setDiamondCount(live.getCharmNumber());
        liveComplete.setFollowCount(liveDetail.getNewFansCount());
        liveComplete.setStartTime(liveDetail.getStartTime());
        liveComplete.setStopTime(liveDetail.getStopTime());

        jumpToLiveFinishActivity(liveComplete);
    }

    private void getShareInfo(){
        // Requests share info of type "LIVE" for the user's own uid. Only a successful response is
        // stored.
        miscViewModel.getShareInfo("LIVE",UserManager.getInstance().getMyUid()).observe(this,shareLinkInfoRes ->{
            if(shareLinkInfoRes.succeed()){
                inviteShareLinkInfo = shareLinkInfoRes.getData();
            }
        });
    }


    private void jumpToLiveFinishActivity(LiveComplete liveComplete) {
        if(inviteShareLinkInfo != null){
            ShareInfo shareInfo = new ShareInfo();
            shareInfo.setShareImage(inviteShareLinkInfo.getShareImg());
            shareInfo.setShareContent(inviteShareLinkInfo.getShareContent());
            // A null link becomes "", so the result is just the query. A link already holding "?"
            // gets "&uid=42&anchorUid=42"; otherwise "?uid=42&anchorUid=42" is appended. Both
            // parameters are the user's own uid.
            String link = inviteShareLinkInfo.getShareLink() == null ? "" :inviteShareLinkInfo.getShareLink();
            if(link.contains("?")){
                link = link+"&uid="+UserManager.getInstance().getMyUid()+"&anchorUid="+UserManager.getInstance().getMyUid();
            }else{
                link = link+"?uid="+UserManager.getInstance().getMyUid()+"&anchorUid="+UserManager.getInstance().getMyUid();
            }
            shareInfo.setShareLink(link);
            shareInfo.setShareTitle(inviteShareLinkInfo.getShareTitle());
            startActivity(LiveFinishActivity.newIntent(this, liveComplete, true, null,shareInfo));
        }else {
            startActivity(LiveFinishActivity.newIntent(this, liveComplete, true, null));
        }
        // Finishes after starting the summary screen, on both branches.
        finish();
    }

    public void startAgora() {
        AgoraLivePushAgent.getInstance().pushOrCancelCDNStream(2);
    }

    public void stopAgora() {
        AgoraLivePushAgent.getInstance().cancelCDNStream();
    }

    public void stopAgoraVoice(){
        AgoraLivePushAgent.getInstance().exitVoice();
    }

    /**
     * Only marks voice active when joinAgoraVoiceChannel has stored a token; it does not join
     * anything by itself.
     */
    public void startAgoraVoiceChannel(){
        if(agoraVoiceChannelToken!=null){
            AgoraLivePushAgent.getInstance().mIsVoiceNow = true;
        }
    }

    public void exitAgoraVoiceChannel(){
        AgoraLivePushAgent.getInstance().exitVoice();
    }

    /**
     * Applies the stored mirror flag for the camera currently in use. The setters below only store
     * values until this runs.
     */
    public void switchMirror() {
        if (isFront) {
            AgoraLivePushAgent.getInstance().switchMirror(isMirror);
        } else {
            AgoraLivePushAgent.getInstance().switchMirror(isMirrorBack);

        }

    }

    public void setMirror(boolean mirror) {
        this.isMirror = mirror;
    }

    public void setMirrorBack(boolean mirror) {
        this.isMirrorBack = mirror;
    }

    /**
     * Writes the same field as setMirror; setAgoraBackMirror likewise matches setMirrorBack.
     */
    public void setAgoraMirror(boolean mirror) {
        this.isMirror = mirror;
    }

    public void setAgoraBackMirror(boolean mirror) {
        this.isMirrorBack = mirror;
    }

    /**
     * The torch is switched in the agent first, and the flag is then kept so switchCamera can
     * re-apply it.
     */
    public void switchFlash(boolean flash) {
        AgoraLivePushAgent.getInstance().setCameraTorchOn(flash);
        this.isFlash = flash;
    }

    public void switchCamera() {
        this.isFront = !this.isFront;
        AgoraLivePushAgent.getInstance().switchCamera();
        // The torch is re-applied after switching to the back camera when isFlash is set.
        // isFront is flipped before the switch, so it names the new camera.
        if (!isFront) {
            if (isFlash) {
                switchFlash(true);
            }
        }
    }

    /**
     * The tokens must be stored before initAgoraLivePusher, because startPKOrCooperate reads these
     * fields.
     */
    public void joinAgoraChannel(AgoraChannelToken src, AgoraChannelToken dest) {
        this.mSrcAgoraChannelToken = src;
        this.mDestAgoraChannelToken = dest;
        initAgoraLivePusher();
    }

    public void joinAgoraChannelRefresh(AgoraChannelToken src, AgoraChannelToken dest) {
        this.mSrcAgoraChannelToken = src;
        this.mDestAgoraChannelToken = dest;
        initAgoraLiveRefreshPusher();
    }

    public void setNeedPushVoiceStream(boolean need){
        AgoraLivePushAgent.getInstance().setNeedPushVoiceStream(need);
    }

    /**
     * Returns the user's own uid when no anchor is set, and 0 when the anchor lacks a UserBase.
     */
    public long getAnchorUid() {
        if (mAnchor == null) {
            return UserManager.getInstance().getMyUid();
        }
        if (mAnchor.getUserBase() != null) {
            return mAnchor.getUserBase().getUid();
        }
        return 0;
    }

    public LiveFragment getFragment() {
        return liveFragment;
    }


    /**
     * The downloader is created on first use and reused. Progress and failure callbacks are
     * ignored, so a failed download leaves the current effect unchanged.
     */
    private void downEffect(String url, String filePath, long downTime) {
        if (videoDownLoader == null) {
            videoDownLoader = new VideoDownLoader();
        }
        videoDownLoader.downloadString(url, new VideoDownLoader.OnDownloadListener() {
            @Override
            public void onDownloadSuccess(String path) {
                // The apply step is posted to the view's main-thread queue with no delay. It is
                // skipped if the view is gone, and failures are ignored. It uses the path of the
                // downloaded file.
                if (flRemoteViewRight != null) {
                    flRemoteViewRight.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            setEffect(path, downTime);
                        }
                    }, 0);
                }
            }

            @Override
            public void onDownloading(int progress) {

            }

            @Override
            public void onDownloadFailed() {

            }
        });
    }

    public void setDownEffect(String url, long downTime) {
        // A cached local path is used when the file already exists. An empty path or a missing
        // file triggers a download, after which the effect is applied.
        String filePath = ResourceLoader.getVideoFilePath(url);
        if (TextUtils.isEmpty(filePath)) {
            downEffect(url, filePath, downTime);
            return;
        }
        File myVideo = new File(filePath);
        if (myVideo.exists()) {
            setEffect(filePath, downTime);
            return;
        }
        downEffect(url, filePath, downTime);
    }

    public void setEffect(String url, long downTime) {
        // Wraps the local file path in an effect item and makes it the active effect.
        EffectItem effectItem = new EffectItem("bluebird", R.drawable.bluebird, url, 4, 13, 0);
        mBeautyFilter.onEffectSelected(effectItem);
        // With downTime 5000, closeEffect runs 5 s later on the view's queue. With zero or a
        // negative value, the effect stays until closeEffect is called.
        if (downTime > 0) {
            flRemoteViewRight.postDelayed(new Runnable() {
                @Override
                public void run() {
                    closeEffect();
                }
            }, downTime);
        }
    }

    public void closeEffect() {
        // The item with an empty path replaces whatever effect is active, which clears it.
        EffectItem effectItem = new EffectItem("none", R.drawable.bluebird, "", 1, 0, 0);
        mBeautyFilter.onEffectSelected(effectItem);
    }


}
