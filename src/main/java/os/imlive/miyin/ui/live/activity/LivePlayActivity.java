/*
 * Runs the viewer side of a live room. It reads the anchor and optional one-shot actions from the
 * Intent, publishes the anchor uid and live id on the application singleton, hosts a LiveFragment,
 * and enters the live through LiveViewModel. A successful entry joins an Agora channel, and each
 * later remote-video size callback resizes the video area and the fragment's overlays. A failed
 * entry, or a live whose detail has a stop time, falls back to the "black" entry, which shows the
 * cover. EventBus delivers IM payloads that switch the linker mode or close the room, and
 * destroyLive tears down once, from onPause while finishing or from onDestroy.
 */
package os.imlive.miyin.ui.live.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import os.imlive.miyin.FloatingApplication;
import os.imlive.miyin.R;
import os.imlive.miyin.data.http.response.BaseResponse;
import os.imlive.miyin.data.im.payload.PayloadWrapper;
import os.imlive.miyin.data.im.payload.live.LiveComplete;
import os.imlive.miyin.data.im.payload.live.LiveOnoff;
import os.imlive.miyin.data.im.topic.TopicSubscriber;
import os.imlive.miyin.data.model.AgoraChannelToken;
import os.imlive.miyin.data.model.Anchor;
import os.imlive.miyin.data.model.GiftFunctionInfo;
import os.imlive.miyin.data.model.InviteShareLinkInfo;
import os.imlive.miyin.data.model.Live;
import os.imlive.miyin.data.model.LiveDetail;
import os.imlive.miyin.data.model.LiveEntryData;
import os.imlive.miyin.data.model.LiveFull;
import os.imlive.miyin.data.model.event.LivePlayPKStatusEvent;
import os.imlive.miyin.data.model.event.VoiceActionEvent;
import os.imlive.miyin.data.model.event.VoiceHeartbeatEvent;
import os.imlive.miyin.data.model.manager.UserManager;
import os.imlive.miyin.data.repository.AppConfigSharedPreferences;
import os.imlive.miyin.loader.ImageLoader;
import os.imlive.miyin.pusher.agora.AgoraLivePlayerAgent;
import os.imlive.miyin.ui.PageRouter;
import os.imlive.miyin.ui.base.BaseActivity;
import os.imlive.miyin.ui.live.fragment.LiveFragment;
import os.imlive.miyin.ui.live.manager.LiveLinkerManager;
import os.imlive.miyin.ui.widget.dialog.CommDialog;
import os.imlive.miyin.util.DensityUtil;
import os.imlive.miyin.util.LogUtil;
import os.imlive.miyin.util.OSUtil;
import os.imlive.miyin.util.XStatusBarHelper;
import os.imlive.miyin.vm.LiveViewModel;
import os.imlive.miyin.vm.MiscViewModel;
import os.imlive.miyin.vm.RelationViewModel;

import app.image.GlideLoader;
import app.image.Logger;
import tools.android.app.common.TimeUtil;
import app.image.ToastUtil;

/**
 * Receives the player's size callbacks because joinAgoraChannel passes this activity as the
 * PlayerListener.
 */
public class LivePlayActivity extends LiveBaseActivity implements AgoraLivePlayerAgent.PlayerListener {
    public static final String TAG = LivePlayActivity.class.getSimpleName();

    public Anchor mAnchor;
    public LiveFragment mLiveFragment;
    /**
     * Set by showCover from TimeUtil.now() and only logged.
     */
    public long coverTime;
    /**
     * Reset by every entryLive call; exitLiveOperation compares against it to skip the follow
     * prompt during the first minute.
     */
    public long enterTime;
    /**
     * Set by finishLive so that destroyLive does not unsubscribe the topic and clear the globals a
     * second time.
     */
    public boolean hasFinishLive = false;
    /**
     * Overwritten by each entry response and by LIVE_FORBID messages.
     */
    public boolean forbidden;

    /**
     * True from entryLive until an entry or black-entry response arrives.
     */
    public boolean loading;

    public RelationViewModel mRelationViewModel;
    public CommDialog commDialog;
    public MiscViewModel miscViewModel;
    /**
     * Non-null only when the Intent carried an "anchorList" extra; it then decides which
     * LiveFragment factory showLiveRoomContainer uses.
     */
    public ArrayList<Anchor> anchorList;
    public int position;
    public static final String ANCHOR = "anchor";
    public static final String FUNCTION = "function";
    public static final String URL = "url";
    /**
     * Used as a dp value: it is added to the top margin of the landscape and PK video areas, and
     * 36 dp is subtracted when computing overlay positions.
     */
    public static final int GIFT_FLOAT = 36;
    public GiftFunctionInfo mFunctionInfo;
    /**
     * One-shot latch for the Intent's function action, so the gift panel or URL jump runs at most
     * once per activity, even though size callbacks repeat.
     */
    public boolean isShowGift;
    /**
     * function comes from mFunctionInfo and url from the URL extra; both are read in loadData and
     * onRemoteVideoSizeChanged.
     */
    public String function , url;
    public LiveViewModel mLiveViewModel;

    @BindView(R.id.live_play_fl_container)
    public RelativeLayout livePlayFlContainer;

    @BindView(R.id.fl_pk_container)
    public FrameLayout flPkContainer;

    @BindView(R.id.fl_pk)
    public FrameLayout flPk;
    @BindView(R.id.fl_remote_view_left)
    public FrameLayout flRemoteViewLeft;
    @BindView(R.id.fl_remote_view_right)
    public FrameLayout flRemoteViewRight;
    @BindView(R.id.ll_remote_view_leftright)
    public LinearLayout llRemoteViewLeftRight;

    @BindView(R.id.fl_remote_view)
    public FrameLayout flRemoteView;

    @BindView(R.id.mCoverIv)
    public AppCompatImageView mCoverIv;

    @BindView(R.id.videoRl)
    public RelativeLayout videoRl;

    @BindView(R.id.fl_voice_container)
    public FrameLayout flVoiceContainer;

    public final String TAG_RTC = "AgoraLivePlayerActivity";
    /**
     * Guards destroyLive so that its unregister and teardown run only once, although both onPause
     * and onDestroy call it.
     */
    public boolean mDestroyInvoked = false;


    /**
     * Last reported size of the single-anchor stream (type 0). Zero means unknown, and the layout
     * code then substitutes screen width and a 4:3 height.
     */
    public int videoWidth = 0;
    public int videoHeight = 0;
    public int mPkHeight;
    /**
     * Last reported size of the PK/left-right stream (type 1), with the same zero fallback as the
     * single size.
     */
    public int videoWidthLeftRight = 0;
    public int videoHeightLeftRight = 0;

    public int mScreenWidth;

    public CountDownTimer mBackSingleCountDownTimer = null;


    /**
     * Extra dp that is added to the fixed 145 dp header offset on Xiaomi devices; it is 0
     * elsewhere.
     */
    public final int dValue = OSUtil.isxiaomi() ? 16 : 0;
    /**
     * 6 dp only on non-Xiaomi screens taller than 2600 px, otherwise 0. With dValue it forms the
     * header offset: dp2px(dValue + 145 + dValue2) for margins, and each term times 2.5
     * (truncated) for overlay positions.
     */
    public final int dValue2 = OSUtil.isxiaomi() ? 0 : (DensityUtil.getScreenHeight() > 2600 ? 6 : 0);

    public int mScreenHeight = 0;
    /**
     * Real screen height, captured in initViews. The overlay y values in resetVideoSize are
     * measured from it.
     */
    public int mScreenHeightReal = 0;
    /**
     * Captured from flPk in initViews and then mutated by leftRightLayout, so initViews must run
     * before any type-1 size callback.
     */
    public FrameLayout.LayoutParams mFlPkLayoutParams = null;

    //----------------------------------------------------------------------------------------------------------------
    //--------------------------------------------callback--------------------------------------------------------
    //----------------------------------------------------------------------------------------------------------------

    @Override
    public int getLayoutID() {
        return R.layout.activity_live_play;
    }

    @Override
    public void initVariables(@Nullable Bundle savedInstanceState) {
        // Registers for EventBus here; destroyLive unregisters, and only once.
        super.initVariables(savedInstanceState);

        EventBus.getDefault().register(this);
        mAnchor = getIntent().getParcelableExtra(ANCHOR);
        // The live's anchor, for the linker (isAnchor() / getAnchorUid()); LiveLinkerManager.onDestroy clears it when the viewer leaves.
        LiveLinkerManager.Companion.getInstance().setAnchor(mAnchor);
        // The FUNCTION extra is optional. Without it, function stays null and none of the one-shot
        // actions in loadData or onRemoteVideoSizeChanged match.
        if (getIntent().getSerializableExtra(FUNCTION) != null) {
            mFunctionInfo = (GiftFunctionInfo) getIntent().getSerializableExtra(FUNCTION);
            if (mFunctionInfo!=null) function = mFunctionInfo.getFunction();
        }
        url = getIntent().getStringExtra(URL);

        // Other code reads these globals. They stay unchanged when the anchor or its parts are
        // missing, and destroyLive or finishLive reset them to 0.
        if (mAnchor != null && mAnchor.getUserBase() != null) {
            FloatingApplication.getInstance().anchorUid = mAnchor.getUserBase().getUid();
        }
        if (mAnchor != null && mAnchor.getLive() != null) {
            FloatingApplication.getInstance().liveId = mAnchor.getLive().getLiveId();
        }
        // The position is read only together with the list; without a list it stays 0 and the
        // single-anchor fragment is created.
        ArrayList<Anchor> anchorList = getIntent().getParcelableArrayListExtra("anchorList");
        if (anchorList != null) {
            this.anchorList = anchorList;
            position = getIntent().getIntExtra("position", 0);
        }
        mLiveViewModel = new ViewModelProvider(this).get(LiveViewModel.class);
        // The cover image is hidden while rendering is true. onRemoteVideoSizeChanged sets it to
        // true, and the failed or black entry paths set it to false.
        mLiveViewModel.getRenderingLiveData().observe(this, rendering -> mCoverIv.setVisibility(rendering ? View.GONE : View.VISIBLE));
        // Keeps mAnchor in step with the view model's anchor, so later reads such as getAnchorUid
        // see the latest value.
        mLiveViewModel.getAnchorLiveData().observe(this, anchor -> mAnchor = anchor);
        mRelationViewModel = new ViewModelProvider(this).get(RelationViewModel.class);
        miscViewModel = new ViewModelProvider(this).get(MiscViewModel.class);
    }

    @Override
    public void initViews() {
        // Reads FloatingApplication.anchorUid, so it relies on initVariables having stored the
        // anchor uid first.
        getShareInfo();

        mScreenHeight = DensityUtil.getScreenHeight();
        mScreenHeightReal = DensityUtil.getScreenHeightReal(this);
        mScreenWidth = DensityUtil.getScreenWidth();
        // Kept as a reference so that leftRightLayout can change its width and height and reapply
        // it to flPk.
        mFlPkLayoutParams = (FrameLayout.LayoutParams) flPk.getLayoutParams();
    }

    @Override
    public void loadData() {
        // Shows the cover first, then creates the fragment, so entryLive's callbacks can reach
        // mLiveFragment.
        showCover();
        showLiveRoomContainer();
        entryLive();
        // The "renewguard" action does not wait for video. It fires 2 s after loading if views are
        // still bound, and it sets isShowGift, which also blocks the gift/floatview actions in
        // onRemoteVideoSizeChanged.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if ("renewguard".equals(function)&&videoRl!=null){
                    isShowGift = true;
                    PageRouter.jump(LivePlayActivity.this,url);
                }
            }
        },2000);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // destroyLive is guarded by mDestroyInvoked, so this call does nothing when onPause
        // already tore down.
        destroyLive();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Tears down as soon as the activity is finishing rather than waiting for onDestroy, which
        // can come later.
        if (isFinishing()) {
            destroyLive();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 监听返回键
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The back key is not passed to super.onKeyDown, so leaving always goes through
            // exitLiveOperation, which may prompt to follow or may keep the user in the room.
            exitLiveOperation();
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public void setStatusBar(int resColor, boolean dark) {
        // Ignores both parameters and always applies the immersive status bar.
        XStatusBarHelper.immersiveStatusBar(this);
    }


    //----------------------------------------------------------------------------------------------------------------
    //--------------------------------------------event--------------------------------------------------------
    //----------------------------------------------------------------------------------------------------------------

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void agoraVoiceMute(VoiceActionEvent event) {
        // Only type 1 (mute) and type 2 (unmute) change audio publishing; null events and other
        // types are ignored.
        if (event != null) {
            if (event.type == 1) {
                //禁音
                LiveLinkerManager.Companion.getInstance().publishLocalAudioStream(false);
            } else if (event.type == 2) {
                //解禁
                LiveLinkerManager.Companion.getInstance().publishLocalAudioStream(true);
            }
        }
    }

    /**
     * MAIN_ORDERED queues delivery on the main thread, so handling never runs inside the poster's
     * call.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onReceiveLiveMessage(PayloadWrapper payloadWrapper) {
        Log.e("LiveMsg_activity", "PayloadWrapper data" + payloadWrapper);
        if (payloadWrapper == null) {
            return;
        }
        if (mAnchor == null || mAnchor.getUserBase() == null) {
            return;
        }
        // Payloads for any other live room are dropped; only messages whose live uid matches the
        // current anchor pass.
        if (mAnchor.getUserBase().getUid() != payloadWrapper.getLiveUid()) {
            return;
        }
        Log.e("LiveMsg_activity_id", "mAnchor.getUserBase().getUid()" + mAnchor.getUserBase().getUid()
                + " wrapper.getAnchorUid()" + payloadWrapper.getLiveUid());
        switch (payloadWrapper.getPayloadType()) {
            // Opens the finish screen with the payload and the current anchor, then closes this
            // room; destroyLive follows through onPause/onDestroy.
            case LIVE_COMPLETE:
                //  直播结束
                LiveComplete liveComplete = (LiveComplete) payloadWrapper.getPayload();
                startActivity(LiveFinishActivity.newIntent(this, liveComplete, false, mAnchor));
                finish();
                break;
            case LIVE_KICK:
                LiveOnoff liveOnOff = (LiveOnoff) payloadWrapper.getPayload();
                // An off payload is ignored. When on, the text is shown as a hint dialog on the
                // last activity, or as a toast if there is none, and the room closes.
                if (liveOnOff.isOn()) {
                    if (FloatingApplication.getInstance().getLastActivity() != null) {
                        ((BaseActivity) FloatingApplication.getInstance().getLastActivity()).showLiveHintDialog(liveOnOff.getText());
                    } else {
                        FloatingApplication.getInstance().showToast(liveOnOff.getText());
                    }
                    finish();
                }
                break;
            case LIVE_FORBID:
                liveOnOff = (LiveOnoff) payloadWrapper.getPayload();
                // Only records the flag and shows the text; the room stays open.
                forbidden = liveOnOff.isOn();
                FloatingApplication.getInstance().showToast(liveOnOff.getText());
                break;
            case LIVE_PK_BEGIN:
                // Linker modes used here and in handleEntryLiveResponse: 1 = PK, 2 = cooperate, 0
                // = neither. Both end messages return to 0.
                LiveLinkerManager.Companion.getInstance().setMode(1);
                LogUtil.d(TAG_RTC, "onReceiveLiveMessage:LIVE_PK_BEGIN");
                break;
            case LIVE_COOPERATE_START:
                LiveLinkerManager.Companion.getInstance().setMode(2);
                LogUtil.d(TAG_RTC, "onReceiveLiveMessage:LIVE_COOPERATE_START");
                break;
            case LIVE_PK_END:
                LiveLinkerManager.Companion.getInstance().setMode(0);
                LogUtil.d(TAG_RTC, "onReceiveLiveMessage:LIVE_PK_END");
                break;
            case LIVE_COOPERATE_END:
                LiveLinkerManager.Companion.getInstance().setMode(0);
                LogUtil.d(TAG_RTC, "onReceiveLiveMessage:LIVE_COOPERATE_END");
                break;
        }
    }


    @Override
    public void onRemoteVideoSizeChanged(int remoteVideoWidth, int remoteVideoHeight, int remoteVideoType) {
        LogUtil.d(TAG_RTC, "onRemoteVideoSizeChanged: mode=" + LiveLinkerManager.Companion.getInstance().getMode()
                + " remoteVideoWidth=" + remoteVideoWidth
                + " remoteVideoHeight=" + remoteVideoHeight
                + " remoteVideoType=" + remoteVideoType);
        if (remoteVideoType == 0) {
            videoWidth = remoteVideoWidth;
            videoHeight = remoteVideoHeight;
        } else if (remoteVideoType == 1) {
            videoWidthLeftRight = remoteVideoWidth;
            videoHeightLeftRight = remoteVideoHeight;
        }
        // Runs before the container switch so that the video area and overlays already fit the new
        // size when flPkContainer appears or hides.
        resetVideoSize(remoteVideoType);

        LiveFragment fragment = getFragment();
        if (fragment != null) {
            fragment.playStep2();
        }
        // Hides the cover image through the rendering observer set up in initVariables.
        mLiveViewModel.setRendering(true);
        if (flPkContainer != null) {
            if (remoteVideoType == 0) {
                changeToSingle();
            } else if (remoteVideoType == 1) {
                changeToLeftRight();
            }
        }
        // Runs only while isShowGift is false. "1" and "gift" open the gift panel for the anchor,
        // and "floatview" jumps to url and shows the function's message if it has one.
        if (mLiveFragment!=null){
            if (!isShowGift){
                if ("1".equals(function) || "gift".equals(function)){
                    isShowGift = true;
                    mLiveFragment.showGiftToAnchor(mFunctionInfo);
                }else if ("floatview".equals(function)){
                    isShowGift = true;
                    PageRouter.jump(LivePlayActivity.this,url);
                    if (mFunctionInfo!=null&&!TextUtils.isEmpty(mFunctionInfo.getMsg())){
                        FloatingApplication.getInstance().showToast(mFunctionInfo.getMsg());
                    }
                }
            }
        }
    }

    private void resetVideoSize(int videoType) {
        // If both sizes are 0, width > height is false and the portrait branch runs; the 4:3
        // fallback applies only in the landscape branch.
        if (videoType == 0) {
            if (videoWidth > videoHeight) {
                //横屏
                setLivePlayFlContainerBg(1);
                // Computes the area height as mScreenWidth * videoHeight / videoWidth, placed
                // below a top margin of dp2px(dValue + 145 + dValue2) + dp2px(36).
                singleLayoutLandscape();//横屏在上方
                if (videoWidth == 0 || videoHeight == 0) {
                    videoWidth = mScreenWidth;
                    videoHeight = videoWidth * 3 / 4;
                }
                // The overlay y is the distance from the bottom of the video area to the screen
                // bottom. Example, non-Xiaomi, height 2400, width 1080, stream 1280x720: video
                // height 1080*720/1280 = 607, so y = 2400 - dp2px(0 + 145 + 15) - 607 - dp2px(36).
                setLiveViewPosition(mScreenHeightReal - DensityUtil.dp2px(
                        (int) (dValue * 2.5) + 145 + (int) (dValue2 * 2.5)) - mScreenWidth * videoHeight / videoWidth
                        - DensityUtil.dp2px(36),1);
            } else {
                //竖屏
                setLivePlayFlContainerBg(0);
                singleLayout();

                // Portrait video fills the screen, so the overlays are placed at a fixed ratio.
                // For example, 2340 px real height gives 2340*652/1624 = 939 with integer
                // division.
                setLiveViewPosition(mScreenHeightReal * 652 / 1624,0);
            }
        } else if (videoType == 1) {
            setLivePlayFlContainerBg(2);
            leftRightLayout();
            // Same 4:3 fallback as the single landscape case, e.g. width 1080 gives height 810
            // when the PK size is unknown.
            if (videoWidthLeftRight == 0 || videoHeightLeftRight == 0) {
                videoWidthLeftRight = mScreenWidth;
                videoHeightLeftRight = videoWidthLeftRight * 3 / 4;
            }
            // Same formula as the landscape case, but using the PK stream's cached size; type 2
            // tells the fragment to lay out gifts for PK.
            setLiveViewPosition(mScreenHeightReal - DensityUtil.dp2px(
                    (int) (dValue * 2.5) + 145 + (int) (dValue2 * 2.5)) - mScreenWidth * videoHeightLeftRight / videoWidthLeftRight
                    - DensityUtil.dp2px(36),2);
        }

    }

    private void setLivePlayFlContainerBg(int videoType) {
        if (livePlayFlContainer == null) {
            return;
        }
        // Types 1 and 2 (landscape and PK) get the PK background image; type 0 (portrait) gets
        // plain black.
        if (videoType == 1 || videoType == 2) {
            livePlayFlContainer.setBackgroundResource(R.mipmap.bg_pk);
        } else {
            livePlayFlContainer.setBackgroundColor(Color.BLACK);
        }
    }

    public void exitLiveOperation() {
        // Uses the absolute difference from entry time. Inside 60 000 ms the user leaves without a
        // prompt, even if not following.
        if (Math.abs(enterTime - System.currentTimeMillis()) < 60000) {//小于1分钟不提示
            exitLive();
        } else {
            // The follow prompt appears only when the anchor has relation data and the user does
            // not follow. Both dialog actions end in exitLive; one of them first sends follow with
            // uid 0 if the anchor has no user base.
            if (mAnchor != null && mAnchor.getRelation() != null && !mAnchor.getRelation().follow()) {
                if (commDialog == null) {
                    // One dialog is created lazily and reused for later back presses.
                    commDialog = new CommDialog(this);
                }
                commDialog.showDialogCommClose(v -> {
                            commDialog.dismiss();
                            mRelationViewModel.follow(true, mAnchor.getUserBase() == null ? 0 : mAnchor.getUserBase().getUid())
                                    .observe(LivePlayActivity.this, response -> {
                                    });
                            exitLive();
                        },
                        R.string.follow_tip_exit, v -> {
                            commDialog.dismiss();
                            exitLive();
                        },
                        R.string.exit_single,R.string.follow_exit, R.string.remind);

            } else {
                exitLive();
            }
        }
    }

    public void exitLive() {
        // While the user is on a raised-hand voice link, leaving is replaced by the fragment's
        // link dialog, and the room stays open.
        if (FloatingApplication.getInstance().isLiveVoice) {
            //举手连麦下麦
            mLiveFragment.showLiveHandUpLianMaiDialog();
        } else {
            if (mAnchor == null || mAnchor.getLive() == null) {
                finish();
            } else {
                // The server exit request is fire-and-forget. Its response is ignored and finish()
                // runs right away without waiting for it.
                mLiveViewModel.exitLive(mAnchor.getLive().getLiveId()).observe(this, response -> {
                });
                finish();
            }
        }
    }

    public void finishLive() {
        // Requires mAnchor and its user base to be non-null. Setting hasFinishLive before
        // destroyLive makes destroyLive skip the same unsubscribe and reset.
        TopicSubscriber.unsubLiveTopic(mAnchor.getUserBase().getUid());
        FloatingApplication.getInstance().anchorUid = 0;
        FloatingApplication.getInstance().liveId = 0;
        hasFinishLive = true;
        destroyLive();

    }

    public long getAnchorUid() {
        // Falls back to the signed-in user's uid when no anchor is set; otherwise it reads the
        // anchor's user base without a null check.
        if (mAnchor == null) return UserManager.getInstance().getMyUid();
        return mAnchor.getUserBase().getUid();
    }

    public LiveFragment getFragment() {
        return mLiveFragment;
    }



    /**
     * Switches rooms without recreating the activity. It must read the old mAnchor for the exit
     * request before the new anchor replaces it.
     */
    public void reLoad(Anchor anchor) {
        // the viewer leaves the old live on the server, as exitLive does
        if (mAnchor != null && mAnchor.getLive() != null) {
            mLiveViewModel.exitLive(mAnchor.getLive().getLiveId()).observe(this, response -> {
            });
        }
        // Subscribes to the new anchor's topic, so its IM payloads pass the uid filter in
        // onReceiveLiveMessage once mAnchor is replaced below.
        TopicSubscriber.subLiveTopic(anchor.getUserBase().getUid());
        if (mLiveFragment != null) {
            mLiveFragment.setIntoLive();
        }
        mAnchor = anchor;
        LiveLinkerManager.Companion.getInstance().setAnchor(anchor);
        if (mAnchor.getUserBase() != null) {
            FloatingApplication.getInstance().anchorUid = mAnchor.getUserBase().getUid();
        }
        if (mAnchor.getLive() != null) {
            FloatingApplication.getInstance().liveId = mAnchor.getLive().getLiveId();
        }
        // entryLive resets enterTime and runs the normal entry flow for the new live id.
        entryLive();
    }

    /**
     * 设置免费弹幕数量
     */
    public void setFreeBarrageNum(int FreeBarrageNum) {
        // Reads the stored count before overwriting it, so the show flag is set only on a
        // 0-to-positive change. Stored 0 with new 3 sets it; stored 2 with new 3 leaves it
        // unchanged.
        int freeBarrageNum = AppConfigSharedPreferences.getAppInfoInt(this,
                AppConfigSharedPreferences.FREE_BARRAGE_NUM, 0);
        AppConfigSharedPreferences.setAppInfoInt(this,
                AppConfigSharedPreferences.FREE_BARRAGE_NUM, FreeBarrageNum);
        if (freeBarrageNum == 0 && FreeBarrageNum > 0) {
            AppConfigSharedPreferences.setAppInfoBoolean(this,
                    AppConfigSharedPreferences.SHOW_FREE_BARRAGE_NUM, true);
        }
        LiveFragment liveFragment = getFragment();
        if (liveFragment != null) {
            // Refreshes the fragment's input hint so it reflects the new free count.
            liveFragment.showPubTvText();
        }
    }

    public void startExitLiveCountDown(long millisInFuture) {
        // Only one timer runs at a time; changeToSingle and destroyLive also cancel it.
        if (mBackSingleCountDownTimer != null) {
            mBackSingleCountDownTimer.cancel();
        }
        mBackSingleCountDownTimer = new CountDownTimer(millisInFuture, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                if (flPkContainer == null) return;
                flPkContainer.getVisibility();
            }
        };
        mBackSingleCountDownTimer.start();
    }


    //----------------------------------------------------------------------------------------------------------------
    //--------------------------------------------pk--------------------------------------------------------
    //----------------------------------------------------------------------------------------------------------------


    //改变成左右的布局
    public void changeToLeftRight() {
        if (flPkContainer != null) {
            flPkContainer.setVisibility(View.VISIBLE);
        }
        // Tells other EventBus subscribers that PK layout is now showing; changeToSingle posts
        // false.
        EventBus.getDefault().post(new LivePlayPKStatusEvent(true));
        LogUtil.d(TAG_RTC, "changeToLeftRight:");
    }

    //改变成单个的布局
    public void changeToSingle() {
        // Returning to single layout cancels any pending exit countdown.
        if (mBackSingleCountDownTimer != null) {
            mBackSingleCountDownTimer.cancel();
        }
        if (flPkContainer != null) {
            flPkContainer.setVisibility(View.GONE);
        }
        EventBus.getDefault().post(new LivePlayPKStatusEvent(false));
        LogUtil.d(TAG_RTC, "changeToSingle:");
    }

    private void startPk(boolean b) {
        LogUtil.d(TAG_RTC, "onResume->startPk: b=" + b);
        if (getFragment() != null && getFragment().isVoice()) {
            return;
        }
        LiveLinkerManager.Companion.getInstance().getMode();
    }

    @Override
    public void onResume() {
        super.onResume();
        startPk(LiveLinkerManager.Companion.getInstance().getMode() != 0);
    }

    private void destroyLive() {
        // Every step below runs at most once per activity.
        if (mDestroyInvoked) return;
        mDestroyInvoked = true;

        // Posted before unregistering; this activity is not one of the subscribers shown here.
        EventBus.getDefault().post(new VoiceHeartbeatEvent(2));

        EventBus.getDefault().unregister(this);
        // Skipped after finishLive (already done), and also while isLivePush is set, so the topic
        // and globals stay in place.
        if (!hasFinishLive && !FloatingApplication.getInstance().isLivePush) {
            if (mAnchor.getUserBase() != null) {
                TopicSubscriber.unsubLiveTopic(mAnchor.getUserBase().getUid());
            }
            FloatingApplication.getInstance().anchorUid = 0;
            FloatingApplication.getInstance().liveId = 0;
        }
        if (mBackSingleCountDownTimer != null) {
            mBackSingleCountDownTimer.cancel();
        }
        // Per the note in initVariables, this also clears the anchor set on the linker.
        LiveLinkerManager.Companion.getInstance().onDestroy();

        // Resets the voice-link flag that exitLive checks.
        FloatingApplication.getInstance().isLiveVoice = false;
    }

    private void entryLive() {
        loading = true;
        showDialog();
        // Every entry, including a room switch through reLoad, restarts the one-minute window used
        // by exitLiveOperation.
        enterTime = System.currentTimeMillis();
        Logger.logInfo("enterTime:" + TimeUtil.formatTime(enterTime));
        // A missing anchor or live, or a live id of 0, goes straight to the black entry with the
        // cover shown instead of the normal entry request.
        long liveId = (mAnchor == null || mAnchor.getLive() == null) ? 0 : mAnchor.getLive().getLiveId();
        if (liveId > 0) {
            Log.e("LiveDataCallAdapter", "5");
            mLiveViewModel.entryLive(liveId).observe(this, this::handleEntryLiveResponse);
        } else {
            Log.e("LiveDataCallAdapter", "6");
            initBlackLive();
            mLiveViewModel.setRendering(false);
            showCover();
        }

    }

    private void initBlackLive() {
        // Does nothing without an anchor user base. loading then stays true and the dialog from
        // entryLive is not cancelled here.
        if (mAnchor != null && mAnchor.getUserBase() != null) {

            mLiveViewModel.entryBlackLive(mAnchor.getUserBase().getUid()).observe(this, response -> {
                loading = false;
                handleEntryBlackLiveResponse(response);
            });

        }
    }

    private void handleEntryLiveResponse(BaseResponse<LiveEntryData> response) {
        loading = false;
        // On success the dialog is cancelled and the live's mode, channel and entry data are
        // applied; on failure the code falls back to the black entry with the cover shown.
        if (response.succeed()) {
            cancelDialog();
            LiveEntryData liveEntryData = response.getData();
            LiveFull liveFull = liveEntryData.getLiveFull();
            Live live = liveFull.getLive();
            if (live != null) {
                // Sets the linker mode from the live's state (1 PK, 2 cooperate, 0 neither) before
                // joining, so the linker knows which layout to expect.
                if (live.isPk()) {
                    LiveLinkerManager.Companion.getInstance().setMode(1);
                } else if (live.isCooperate()) {
                    LiveLinkerManager.Companion.getInstance().setMode(2);
                } else {
                    LiveLinkerManager.Companion.getInstance().setMode(0);
                }

                mAnchor.setLive(live);

                if (mLiveFragment != null) {
                    mLiveFragment.isBlack(false);
                }
                // Clears cached sizes from any earlier live, e.g. after reLoad, so the next size
                // callback or the 4:3 fallback decides the layout instead of stale values.
                videoWidth = 0;
                videoHeight = 0;
                videoWidthLeftRight = 0;
                videoHeightLeftRight = 0;

                AgoraChannelToken agoraChannelToken = liveEntryData.getAgoraChannelToken();
                // Joining the channel is what later produces onRemoteVideoSizeChanged. PK or
                // cooperate rooms fetch the partner anchor's info (1 or 2), while other rooms
                // refresh the remote view directly.
                if (agoraChannelToken != null) {
                    joinAgoraChannel(agoraChannelToken);
                    if (mLiveFragment != null && !mLiveFragment.isDetached()) {
                        if (live.isPk() || live.isCooperate()) {  //pk状态
                            //获取pk主播信息
                            if (live.isPk()) {
                                mLiveFragment.fetchPKOrCooperateAnchorsInfo(1);
                            } else {
                                mLiveFragment.fetchPKOrCooperateAnchorsInfo(2);
                            }
                        } else {
                            LiveLinkerManager.Companion.getInstance().updateRemoteView();
                        }
                    }
                } else {
                    Logger.logTagged("LiveDataCallAdapter", "agoraChannelToken=null");
                    LivePlayActivity activity = LivePlayActivity.this;
                    // Without a channel token the room cannot play, so the black entry is
                    // requested instead.
                    mLiveViewModel
                            .entryBlackLive(
                                    mAnchor.getUserBase().getUid())
                            .observe(
                                    LivePlayActivity.this,
                                    blackResponse -> activity.handleEntryBlackLiveResponse(blackResponse));
                }
            }
            LiveDetail liveDetail = liveFull.getLiveDetail();
            Log.e("LiveDataCallAdapter", "1");
            // A positive stop time means the live has ended, so the black entry is requested as
            // well, independently of the token branch above.
            if (liveDetail.getStopTime() > 0) {
                //黑屏直播间
                mLiveViewModel
                        .entryBlackLive(mAnchor.getUserBase().getUid())
                        .observe(
                                LivePlayActivity.this,
                                blackResponse -> {
                                    Log.e("LiveDataCallAdapter", "2");
                                    handleEntryBlackLiveResponse(blackResponse);
                                });
            }

            // The rest runs on every successful entry: it stores the forbid flag and entry data,
            // saves both barrage prices, then updates the free barrage count.
            forbidden = liveEntryData.isForbidden();
            mLiveViewModel.setLiveEntryData(liveEntryData);

            AppConfigSharedPreferences.setAppInfoInt(this,
                    AppConfigSharedPreferences.BARRAGE_PRICE, liveEntryData.getChatWorldPrice());
            AppConfigSharedPreferences.setAppInfoInt(this,
                    AppConfigSharedPreferences.BARRAGE_ORIGINAL_PRICE, liveEntryData.getChatWorldOriginalPrice());
            setFreeBarrageNum(liveEntryData.getChatWorldNum());
        } else {
            cancelDialog();
            Log.e("LiveDataCallAdapter", "7");
            initBlackLive();
            showCover();
            mLiveViewModel.setRendering(false);
        }
    }

    private void handleEntryBlackLiveResponse(BaseResponse<LiveEntryData> response) {
        Log.e("LiveDataCallAdapter", "2.5" + response.getCode());
        if (response.succeed()) {
            // Moves the fragment straight to step 3 and tells the user the anchor is not live. The
            // cover image then comes from the live returned by this response.
            mLiveFragment.setStep(3);
            mLiveFragment.step2();
            mLiveFragment.step3();
            cancelDialog();
            ToastUtil.showToast(getString(R.string.anchor_no_liveing));
            LiveEntryData liveEntryData = response.getData();
            LiveFull liveFull = liveEntryData.getLiveFull();
            Live live = liveFull.getLive();
            liveFull.getLiveDetail();
            if (mLiveFragment != null) {
                mLiveFragment.isBlack(true);
            }
            GlideLoader.loadWithPlaceholder(this, live.getRectangleCoverUrl(), mCoverIv);
            forbidden = liveEntryData.isForbidden();
            mLiveViewModel.setLiveEntryData(liveEntryData);
            AppConfigSharedPreferences.setAppInfoInt(this,
                    AppConfigSharedPreferences.BARRAGE_PRICE, liveEntryData.getChatWorldPrice());
            AppConfigSharedPreferences.setAppInfoInt(this,
                    AppConfigSharedPreferences.BARRAGE_ORIGINAL_PRICE, liveEntryData.getChatWorldOriginalPrice());
            setFreeBarrageNum(liveEntryData.getChatWorldNum());
            Log.e("LiveDataCallAdapter", "3");
        } else {
            Log.e("LiveDataCallAdapter", "4");
            // When the black entry also fails, the server message is shown with the dialog and the
            // activity closes.
            cancelDialogWith(response.getMsg());
            finish();
        }
    }


    private void joinAgoraChannel(AgoraChannelToken agoraChannelToken) {
        // Gives the player both the single container and the left/right PK containers, and
        // registers this activity as listener for size callbacks, before joining.
        AgoraLivePlayerAgent.getInstance().initLivePlayer(this, flRemoteView,
                llRemoteViewLeftRight, flRemoteViewLeft, flRemoteViewRight, agoraChannelToken, this);
        AgoraLivePlayerAgent.getInstance().joinChannel(agoraChannelToken);
    }

    /**
     * y is the pixel value computed in resetVideoSize. videoType (0 portrait, 1 landscape, 2 PK)
     * is used only for the gift layout.
     */
    private void setLiveViewPosition(int y, int videoType) {
        if (mLiveFragment != null) {
            mLiveFragment.adjustPubHeight(y);
            mLiveFragment.setGiftLayoutParams(videoType,y);
            mLiveFragment.setGlobalBarrage(y);
            mLiveFragment.setEnterAnimation(y);
        }
    }

    private void singleLayout() {
        LogUtil.d(TAG_RTC, "singleLayout:resetLayout");
        // Portrait single video fills the whole parent, centered.
        RelativeLayout.LayoutParams rlLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        rlLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        if (videoRl != null) {
            videoRl.setLayoutParams(rlLayoutParams);
        }
    }

    private void singleLayoutLandscape() {
        // Fills in a 4:3 size from the screen width when either side is unknown, before it is used
        // as a divisor.
        if (videoWidth == 0 || videoHeight == 0) {
            videoWidth = mScreenWidth;
            videoHeight = videoWidth * 3 / 4;
        }
        LogUtil.d(TAG_RTC, "singleLayoutLandscape:resetLayout videoWidth=" + videoWidth
                + " videoHeight=" + videoHeight
        );
        RelativeLayout.LayoutParams rlLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, mScreenWidth * videoHeight / videoWidth);
        rlLayoutParams.topMargin = DensityUtil.dp2px(dValue + 145 + dValue2) + DensityUtil.dp2px(GIFT_FLOAT);
        rlLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        rlLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        if (videoRl != null)
            videoRl.setLayoutParams(rlLayoutParams);
    }

    private void leftRightLayout() {
        if (videoWidthLeftRight == 0 || videoHeightLeftRight == 0) {
            videoWidthLeftRight = mScreenWidth;
            videoHeightLeftRight = videoWidthLeftRight * 3 / 4;
        }
        LogUtil.d(TAG_RTC, "leftRightLayout:resetLayout"
                + " videoWidthLeftRight=" + videoWidthLeftRight
                + " videoHeightLeftRight=" + videoHeightLeftRight);
        // flPk and videoRl get the same height, screen width scaled by the PK stream's aspect
        // ratio; e.g. width 1080 and stream 1280x720 give 607.
        mFlPkLayoutParams.width = mScreenWidth;
        mFlPkLayoutParams.height = mScreenWidth * videoHeightLeftRight / videoWidthLeftRight;
        if (flPk != null) {
            flPk.setLayoutParams(mFlPkLayoutParams);
        }
        mPkHeight = mScreenWidth * videoHeightLeftRight / videoWidthLeftRight;
        if (getFragment() != null) {
            // Passes the PK area height to the fragment so it can position items against it.
            getFragment().setPkRightY(mPkHeight);
        }
        RelativeLayout.LayoutParams rlLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, mPkHeight);
        // Same top margin as singleLayoutLandscape, so the PK area sits where the landscape single
        // video does.
        rlLayoutParams.topMargin = DensityUtil.dp2px(dValue + 145 + dValue2) + DensityUtil.dp2px(GIFT_FLOAT);
        rlLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        rlLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        videoRl.setLayoutParams(rlLayoutParams);
    }

    private void getShareInfo() {

        // On failure inviteShareLinkInfo keeps its previous value, which is null unless set
        // elsewhere.
        miscViewModel.getShareInfo("LIVE", FloatingApplication.getInstance().anchorUid)
                .observe(this, response -> {
                    if (response.succeed()) {
                        inviteShareLinkInfo = response.getData();
                    }

                });
    }

    public InviteShareLinkInfo inviteShareLinkInfo;

    //加载直播间FG
    private void showLiveRoomContainer() {

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // With an anchor list, the fragment also receives the list and starting position.
        if (anchorList == null) {
            this.mLiveFragment = LiveFragment.newInstance(mAnchor);
        } else {
            this.mLiveFragment = LiveFragment.newInstance(mAnchor, anchorList, position);
        }
        // Replaces, rather than adds, whatever fragment is already in the container.
        transaction.replace(R.id.live_play_fl_container, mLiveFragment);
        transaction.commit();
    }

    private void showCover() {
        // Does nothing without an anchor or live; the cover is then left unchanged until the black
        // entry loads one.
        if (mAnchor == null || mAnchor.getLive() == null) {
            return;
        }
        String coverUrl = mAnchor.getLive().getRectangleCoverUrl();
        ImageLoader.loadBitmapforUrl(FloatingApplication.getInstance(), coverUrl, mCoverIv);
        coverTime = TimeUtil.now();
        Logger.logInfo("coverTime:" + TimeUtil.formatDuration(coverTime));
    }

    /**
     * Plain entry: only the anchor extra is set, so no one-shot function runs and the fragment is
     * created without a list.
     */
    public static Intent newIntent(Context context, Anchor anchor) {
        Intent intent = new Intent(context, LivePlayActivity.class);
        intent.putExtra(ANCHOR, anchor);
        return intent;
    }

    /**
     * Carries the function info and url that trigger the one-shot actions in loadData or
     * onRemoteVideoSizeChanged.
     */
    public static Intent newIntent(Context context, Anchor anchor, GiftFunctionInfo functionInfo, String url) {
        Intent intent = new Intent(context, LivePlayActivity.class);
        intent.putExtra(ANCHOR, anchor);
        intent.putExtra(FUNCTION, functionInfo);
        intent.putExtra(URL, url);
        return intent;
    }

    /**
     * The "position" and "anchorList" keys must match those read in initVariables.
     */
    public static Intent newIntent(Context context, Anchor anchor, ArrayList<Anchor> anchorList, int position) {
        Intent intent = new Intent(context, LivePlayActivity.class);
        intent.putExtra(ANCHOR, anchor);
        intent.putExtra("position", position);
        intent.putParcelableArrayListExtra("anchorList", anchorList);
        return intent;
    }

}
