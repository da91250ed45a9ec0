/*
 * Drives one live broadcast on the Agora RTC engine through a process-wide singleton: initLivePush
 * creates the engine, starts camera capture through the app's CameraVideoManager and shows the
 * local preview, and joinChannel then publishes into a channel. Engine callbacks come back to this
 * object as an RtcEngineEventHandler; most of them hop onto the activity's UI thread before
 * touching state. CDN push changes are never made here directly: they are posted as AgoraCDNEvent
 * flags on EventBus. PK or cooperate mode relays media to another channel and splits the screen,
 * voice mode tracks the remote uids that join, and destroyAgora tears everything down so that
 * initLivePush can run again.
 */
package os.imlive.miyin.pusher.agora;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.SurfaceView;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import io.agora.rtc.Constants;
import io.agora.rtc.IRtcEngineEventHandler;
import io.agora.rtc.RtcEngine;
import io.agora.rtc.models.ChannelMediaOptions;
import io.agora.rtc.video.ChannelMediaInfo;
import io.agora.rtc.video.ChannelMediaRelayConfiguration;
import io.agora.rtc.video.VideoCanvas;
import io.agora.rtc.video.VideoEncoderConfiguration;

import java.util.ArrayList;
import java.util.Arrays;

import os.imlive.miyin.FloatingApplication;
import os.imlive.miyin.data.model.AgoraChannelToken;
import os.imlive.miyin.data.model.event.AgoraCDNEvent;
import os.imlive.miyin.data.model.event.BackSingleEvent;
import os.imlive.miyin.data.model.event.VoiceSpeakingEvent;
import os.imlive.miyin.data.repository.AppConfigSharedPreferences;
import os.imlive.miyin.filter.BeautyFilter;
import os.imlive.miyin.pusher.agora.capture.video.camera.CameraVideoManager;
import os.imlive.miyin.pusher.agora.capture.video.camera.VideoCapture;
import os.imlive.miyin.ui.live.activity.LivePushActivity;
import os.imlive.miyin.ui.live.manager.LiveLinkerManager;
import os.imlive.miyin.util.LogUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * Holds every piece of session state in public fields, and mIsInit gates most public entry points.
 * Set from initLivePush and cleared by destroyAgora, the views, context and listener are only
 * valid between those two calls.
 */
public class AgoraLivePushAgent implements RtcEngineEventHandler {
    public final String TAG = AgoraLivePushAgent.class.getSimpleName();

    public LivePushActivity mContext = null;

    public FrameLayout mFlLocalView = null;
    public LinearLayout mLlLocalRemoteViewLeftRight = null;
    public FrameLayout mFlLocalViewLeft = null;
    public FrameLayout mFlRemoteViewRight = null;

    public TextureView mLocalView;
    public SurfaceView mRemoteViewRight;

    public CameraVideoManager mVideoManager = null;
    public PreprocessorFaceUnity mPreprocessor = null;
    public BeautyFilter mBeautyFilter = null;

    public boolean mFront = true;
    public boolean mMirror = true;

    public boolean hasPushSuccess = false;
    public boolean needPushVoiceStream = false;

    public boolean mIsPKNow = false;
    public boolean mIsVoiceNow = false;
    public boolean mIsInit = false;

    public RtcEngine mRtcEngine = null;
    public RtcEngineEventHandlerProxy mRtcEventHandler = null;

    public AgoraLivePushListener mAgoraLivePushListener = null;
    public AgoraChannelToken mAgoraChannelToken = null;
    /**
     * Uid of the remote host in the right-hand half of a PK layout; 0 means none, and the
     * subscribe helpers ignore a uid of 0.
     */
    public int mRemoteUidRight = 0;

    /**
     * Remote uids seen in voice mode. It is changed only inside runOnUiThread callbacks and in the
     * teardown and exit methods.
     */
    public final ArrayList<Integer> mVoiceRemoteUidList = new ArrayList<>();

    private AgoraLivePushAgent() {
    }

    public static AgoraLivePushAgent getInstance() {
        return AgoraLivePushAgent.Holder.INSTANCE;
    }

    /**
     * The holder idiom means INSTANCE is built when Holder is first touched, and the JVM's class
     * initialisation makes that creation happen once across threads.
     */
    public static class Holder {
        public static final AgoraLivePushAgent INSTANCE = new AgoraLivePushAgent();
    }

    public RtcVideoConsumer mRtcVideoConsumer;

    /**
     * Returns without creating an engine when no token has been set, which leaves mRtcEngine
     * unchanged. initLivePush dereferences the engine right after this call, so it needs a
     * non-null token. Creation failures are logged and rethrown unchecked with the stack trace.
     */
    private void initRtcEngine(Context context) {
        if (mAgoraChannelToken == null) {
            return;
        }
        mRtcEventHandler = new RtcEngineEventHandlerProxy();
        try {
            mRtcEngine = RtcEngine.create(context, mAgoraChannelToken.getAppid(), mRtcEventHandler);
        } catch (Exception e) {
            LogUtil.d(TAG, Log.getStackTraceString(e));
            throw new RuntimeException("Check the error.\n"
                    + Log.getStackTraceString(e));
        }
    }

    /**
     * Registers a listener on the proxy that was passed to RtcEngine.create, so it only has an
     * effect after initRtcEngine has run.
     */
    private void addRtcHandler(RtcEngineEventHandler handler) {
        if (mRtcEventHandler != null) {
            mRtcEventHandler.addEventHandler(handler);
        }
    }

    /**
     * Unregisters the handler and also drops the proxy, so a later addRtcHandler does nothing
     * until initRtcEngine builds a new proxy.
     */
    private void removeRtcHandler(RtcEngineEventHandler handler) {
        if (mRtcEventHandler != null) {
            mRtcEventHandler.removeEventHandler(handler);
            mRtcEventHandler = null;
        }
    }

    private RtcEngine rtcEngine() {
        return mRtcEngine;
    }

    /**
     * Takes the shared camera manager and its FaceUnity preprocessor from the application. It
     * stops early, with no capture and no custom video source, if either one is missing. The
     * beauty filter must already be set at this point, because it is passed to the preprocessor
     * here.
     */
    private void initVideoModule() {
        mVideoManager = FloatingApplication.getInstance().videoManager();
        if (mVideoManager == null) {
            return;
        }
        mPreprocessor = mVideoManager.getPreprocessor();
        if (mPreprocessor == null) {
            return;
        }

        LogUtil.d(TAG, "initVideoModule:");
        mPreprocessor.setBeautyFilter(mBeautyFilter);
        mPreprocessor.setRenderEnable(true);

        // Ties the beauty filter's GL surface lifecycle to the camera: it is created on the first
        // captured frame and destroyed when the camera closes. A capture error stops capture.
        mVideoManager.setCameraStateListener(new VideoCapture.VideoCaptureStateListener() {
            @Override
            public void onFirstCapturedFrame(int width, int height) {
                LogUtil.d(TAG, "onFirstCapturedFrame: width=" + width + " height=" + height);
                if (mBeautyFilter != null) {
                    mBeautyFilter.onSurfaceCreated();
                }
            }

            @Override
            public void onCameraCaptureError(int error, String msg) {
                LogUtil.e(TAG, "onCameraCaptureError: error=" + error + " msg=" + msg);
                if (mVideoManager != null) {
                    mVideoManager.stopCapture();
                }
            }

            @Override
            public void onCameraClosed() {
                LogUtil.d(TAG, "onCameraClosed: ");
                if (mBeautyFilter != null) {
                    mBeautyFilter.onSurfaceDestroyed();
                }
            }
        });
        // The camera captures at 1280x720 and 24 fps. This is separate from the encoder profile
        // chosen in switchVideoEncoderConfiguration.
        mVideoManager.setPictureSize(1280, 720);
        mVideoManager.setFrameRate(24);
        mVideoManager.setFacing(0);
        mVideoManager.setLocalPreviewMirror(1);
        mVideoManager.startCapture();

        // Swaps the engine's built-in camera for RtcVideoConsumer, so frames processed by the
        // preprocessor are what gets encoded. switchMirror later changes this consumer's mirror
        // mode.
        mRtcVideoConsumer = new RtcVideoConsumer();
        rtcEngine().setVideoSource(mRtcVideoConsumer);
    }

    /**
     * Maps a quality name to an encoder profile, with the bitrate in Kbps as the Agora API defines
     * it. "HIGH" gives 720x1280 at 30 fps and 3420 Kbps, and "MIDDLE" gives 480x848 at 15 fps and
     * 1220 Kbps. Any other value, including null, falls back to 360x640 at 15 fps and 800 Kbps.
     * Every profile is locked to portrait.
     */
    private VideoEncoderConfiguration switchVideoEncoderConfiguration(String videoQuality) {
        VideoEncoderConfiguration.VideoDimensions videoDimensions;
        VideoEncoderConfiguration.FRAME_RATE frameRate;
        int bitrate;

        if ("HIGH".equals(videoQuality)) {
            videoDimensions = new VideoEncoderConfiguration.VideoDimensions(720, 1280);
            frameRate = VideoEncoderConfiguration.FRAME_RATE.FRAME_RATE_FPS_30;
            bitrate = 3420;
        } else if ("MIDDLE".equals(videoQuality)) {
            videoDimensions = new VideoEncoderConfiguration.VideoDimensions(480, 848);
            frameRate = VideoEncoderConfiguration.FRAME_RATE.FRAME_RATE_FPS_15;
            bitrate = 1220;
        } else {
            videoDimensions = new VideoEncoderConfiguration.VideoDimensions(360, 640);
            frameRate = VideoEncoderConfiguration.FRAME_RATE.FRAME_RATE_FPS_15;
            bitrate = 800;
        }

        VideoEncoderConfiguration.ORIENTATION_MODE orientationMode = VideoEncoderConfiguration.ORIENTATION_MODE.ORIENTATION_MODE_FIXED_PORTRAIT;
        VideoEncoderConfiguration videoEncoderConfiguration = new VideoEncoderConfiguration(videoDimensions, frameRate, bitrate, orientationMode);
        LogUtil.d(TAG, "VideoEncoderConfiguration bitrate=" + videoEncoderConfiguration.bitrate
                + " width=" + videoDimensions.width + " height=" + videoDimensions.height);
        return videoEncoderConfiguration;
    }

    /**
     * A View can have only one parent, so the shared texture view is first taken out of wherever
     * it sits, for example the left half of the split layout. Otherwise addView would throw
     * IllegalStateException. removeAllViews on that old parent also clears any other children it
     * holds.
     */
    private void updateLocalView() {
        if (mFlLocalView.getChildCount() > 0) {
            mFlLocalView.removeAllViews();
        }
        if (mLocalView.getParent() != null) {
            ViewGroup viewGroup = (ViewGroup) mLocalView.getParent();
            viewGroup.removeAllViews();
        }
        if (mVideoManager != null) {
            mVideoManager.setLocalPreview(mLocalView);
        }
        LogUtil.d(TAG, "updateLocalView:");
        mFlLocalView.addView(mLocalView);
    }

    /**
     * Does the same as updateLocalView but puts the single preview into the left pane of the split
     * layout used during PK.
     */
    private void updateLocalViewLeft() {
        if (mFlLocalViewLeft.getChildCount() > 0) {
            mFlLocalViewLeft.removeAllViews();
        }
        if (mLocalView.getParent() != null) {
            ViewGroup viewGroup = (ViewGroup) mLocalView.getParent();
            viewGroup.removeAllViews();
        }
        if (mVideoManager != null) {
            mVideoManager.setLocalPreview(mLocalView);
        }
        LogUtil.d(TAG, "updateLocalViewLeft:");
        mFlLocalViewLeft.addView(mLocalView);
    }

    /**
     * Reuses the one SurfaceView created in initLivePush for every PK partner. It is detached from
     * its old parent, kept below the window with both z-order flags off, and bound to uidRight
     * with hidden render mode, which crops the video to fill the pane.
     */
    private void updateRemoteViewRight(int uidRight) {
        if (mFlRemoteViewRight.getChildCount() > 0) {
            mFlRemoteViewRight.removeAllViews();
        }
        if (mRemoteViewRight.getParent() != null) {
            ViewGroup viewGroup = (ViewGroup) mRemoteViewRight.getParent();
            viewGroup.removeAllViews();
        }
        LogUtil.d(TAG, "updateRemoteViewRight:");
        mRemoteViewRight.setZOrderOnTop(false);
        mRemoteViewRight.setZOrderMediaOverlay(false);
        mFlRemoteViewRight.addView(mRemoteViewRight);
        rtcEngine().setupRemoteVideo(new VideoCanvas(mRemoteViewRight, VideoCanvas.RENDER_MODE_HIDDEN, uidRight));
    }

    /**
     * Allows the voice stream flag and then posts flag 2, the same flag used after leaving PK or
     * voice.
     */
    private void joinChannelSuccess() {
        needPushVoiceStream = true;
        pushOrCancelCDNStream(2);
    }

    /**
     * 第一步 初始化Agora SDK
     */
    public void initLivePush(LivePushActivity activity, FrameLayout localView, LinearLayout llLocalRemoteViewLeftRight,
                             FrameLayout flLocalViewLeft, FrameLayout flRemoteViewRight,
                             AgoraChannelToken agoraChannelToken, String videoQuality, AgoraLivePushListener mAgoraLivePushListener) {
        // A second call while initialised is ignored, and mIsInit is only set at the very end. If
        // any earlier step throws, the agent stays uninitialised.
        if (mIsInit) {
            return;
        }
        LogUtil.d(TAG, "initLivePush:");
        mContext = activity;
        mFlLocalView = localView;
        mLlLocalRemoteViewLeftRight = llLocalRemoteViewLeftRight;
        mFlLocalViewLeft = flLocalViewLeft;
        mFlRemoteViewRight = flRemoteViewRight;

        mAgoraChannelToken = agoraChannelToken;
        this.mAgoraLivePushListener = mAgoraLivePushListener;
        mIsVoiceNow = false;
        mIsPKNow = false;
        initRtcEngine(mContext);

        // All engine calls below need the engine that initRtcEngine just created, so a null token
        // makes this line fail.
        rtcEngine().setLogFilter(io.agora.rtc.Constants.LOG_FILTER_INFO);

        addRtcHandler(this);
        rtcEngine().setChannelProfile(io.agora.rtc.Constants.CHANNEL_PROFILE_LIVE_BROADCASTING);
        rtcEngine().setClientRole(io.agora.rtc.Constants.CLIENT_ROLE_BROADCASTER);
        rtcEngine().enableVideo();
        rtcEngine().setAudioProfile(Constants.AUDIO_PROFILE_MUSIC_HIGH_QUALITY, 3);
        rtcEngine().adjustPlaybackSignalVolume(300);

        // Volume reports come every 1000 ms with smoothing factor 3 and local voice detection on,
        // and onAudioVolumeIndication forwards them.
        rtcEngine().enableAudioVolumeIndication(1000, 3, true);

        VideoEncoderConfiguration videoEncoderConfiguration = switchVideoEncoderConfiguration(videoQuality);
        int ret = rtcEngine().setVideoEncoderConfiguration(videoEncoderConfiguration);

        LogUtil.d(TAG, "setVideoEncoderConfiguration: result=" + ret);

        // The preview view has to exist before updateLocalView runs a few lines below. The remote
        // SurfaceView is created afterwards and is only used when PK starts.
        mLocalView = RtcEngine.CreateTextureView(mContext);

        initVideoModule();

        mLlLocalRemoteViewLeftRight.setVisibility(View.GONE);
        mFlLocalView.setVisibility(View.VISIBLE);
        updateLocalView();
        mRemoteViewRight = RtcEngine.CreateRendererView(mContext);

        mIsInit = true;
    }

    /**
     * 第二步 加入房间
     */
    public void joinChannel() {
        // Needs a finished initLivePush and a numeric username. A bad username is logged and the
        // join is skipped without any callback.
        if (!mIsInit) {
            return;
        }
        if (mAgoraChannelToken == null) {
            LogUtil.e(TAG, "joinChannel: agoraChannelToken=null");
            return;
        }
        String userName = mAgoraChannelToken.getUsername();
        // The digits are read as an unsigned 32-bit uid, so one above Integer.MAX_VALUE still joins.
        if (TextUtils.isEmpty(userName) || !TextUtils.isDigitsOnly(userName)) {
            LogUtil.e(TAG, "joinChannel: agoraChannelToken username illegal");
            return;
        }
        // Auto-subscribe is off, so remote audio and video arrive only after
        // subscribeRemoteVideoStream or subscribeRemoteAudioStream unmutes a specific uid.
        ChannelMediaOptions option = new ChannelMediaOptions();
        option.autoSubscribeAudio = false;
        option.autoSubscribeVideo = false;
        option.publishLocalAudio = true;
        option.publishLocalVideo = true;
        rtcEngine().joinChannel(mAgoraChannelToken.getToken(), mAgoraChannelToken.getChannel(), "", (int) Long.parseLong(userName), option);
    }

    /**
     * 退出房间
     */
    public void destroyAgora() {
        // Teardown order matters: first the CDN cancel flags are posted and the stored push URL is
        // cleared, then FaceUnity rendering and the camera stop, and only after that does the
        // engine leave the channel and get destroyed. Fields are reset afterwards so that a new
        // initLivePush runs in full.
        if (!mIsInit) {
            return;
        }
        LogUtil.d(TAG, "destroyAgora:");
        if (rtcEngine() != null) {
            AppConfigSharedPreferences.setAppInfoString(mContext, AppConfigSharedPreferences.AGORA_PUSH_URL, "");
            cancelCDNStream();
        }
        if (mPreprocessor != null) {
            mPreprocessor.releaseFURender(true);
        }
        if (mVideoManager != null) {
            mVideoManager.stopCapture();
            mVideoManager.setLocalPreview(null);
        }
        if (rtcEngine() != null) {
            rtcEngine().leaveChannel();
            RtcEngine.destroy();
        }
        mRemoteUidRight = 0;
        mVoiceRemoteUidList.clear();
        hasPushSuccess = false;
        mIsInit = false;
        // Runs after the engine is destroyed and also nulls the proxy, so callbacks registered
        // through it stop reaching this agent.
        removeRtcHandler(this);
        mContext = null;
        mFlLocalView = null;
        mLlLocalRemoteViewLeftRight = null;
        mFlLocalViewLeft = null;
        mFlRemoteViewRight = null;
        mLocalView = null;
        mRemoteViewRight = null;
        mAgoraLivePushListener = null;
    }

    /**
     * Stops the camera and releases FaceUnity rendering with false, where destroyAgora passes
     * true. The engine and channel stay joined.
     */
    public void onPause() {
        LogUtil.d(TAG, "onPause:");
        if (mPreprocessor != null) {
            mPreprocessor.releaseFURender(false);
        }
        if (mVideoManager != null) {
            mVideoManager.stopCapture();
        }
    }

    /**
     * Capture restarts whether or not the room is live. When it is live, the CDN flag for the
     * current mode is posted again: in PK, 5 if the linker mode is 2 and 0 otherwise; in voice, 4,
     * which still depends on needPushVoiceStream; and 2 in every other case.
     */
    public void onResume(boolean isLiveOn) {
        LogUtil.d(TAG, "onResume: sLiveOn=" + isLiveOn + " mIsPKNow=" + mIsPKNow
                + " mIsVoiceNow=" + mIsVoiceNow + " mode=" + LiveLinkerManager.Companion.getInstance().getMode());
        if (mPreprocessor != null) {
            mPreprocessor.setRenderEnable(true);
        }
        if (mVideoManager != null) {
            mVideoManager.startCapture();
        }
        if (!isLiveOn) {
            return;
        }
        if (mIsPKNow) {
            if (LiveLinkerManager.Companion.getInstance().getMode() == 2) {
                pushOrCancelCDNStream(5);
            } else {
                pushOrCancelCDNStream(0);
            }
        } else {
            if (mIsVoiceNow) {
                pushOrCancelCDNStream(4);
            } else {
                pushOrCancelCDNStream(2);
            }
        }
    }

    public interface AgoraLivePushListener {
        void onAgoraLivePushSuccess();
        void onAgoraLivePushState(int state);
    }

    @Override
    public void onFirstRemoteVideoDecoded(int uid, int width, int height, int elapsed) {
        LogUtil.d(TAG, "onFirstRemoteVideoDecoded: uid=" + uid + " width=" + width + " height=" + height
                + " elapsed=" + elapsed + " mRemoteUidRight=" + mRemoteUidRight);
    }

    @Override
    public void onVideoSizeChanged(int uid, int width, int height, int rotation) {
        LogUtil.d(TAG, "onVideoSizeChanged uid=" + uid + " width=" + width
                + " height=" + height + " rotation=" + rotation);
    }

    /**
     * Moves to the UI thread so hasPushSuccess is read and written on one thread. The success
     * callback fires for the first report with state 2 only, and the flag is cleared again only by
     * destroyAgora.
     */
    @Override
    public void onRtmpStreamingStateChanged(final String url, final int state, int errCode) {
        mContext.runOnUiThread(() -> {
            LogUtil.d(TAG, "onRtmpStreamingStateChanged: url=" + url + " state=" + state + " errCode=" + errCode);
            if (mAgoraLivePushListener != null) {
                if (state == 2 && !hasPushSuccess) {
                    mAgoraLivePushListener.onAgoraLivePushSuccess();
                    hasPushSuccess = true;
                }
            }
        });
    }

    @Override
    public void onError(int err) {
        LogUtil.d(TAG, "onError: err=" + err);
    }

    @Override
    public void onChannelMediaRelayStateChanged(int state, int code) {
        LogUtil.d(TAG, "onChannelMediaRelayStateChanged: state=" + state + " code=" + code);
    }

    @Override
    public void onChannelMediaRelayEvent(int code) {
        LogUtil.d(TAG, "onChannelMediaRelayEvent: code=" + code);
    }

    /**
     * Joining is confirmed here and not in joinChannel, so the first CDN flag is posted only after
     * the engine reports success.
     */
    @Override
    public void onJoinChannelSuccess(final String channel, final int uid, final int elapsed) {
        mContext.runOnUiThread(() -> {
            LogUtil.d(TAG, "onJoinChannelSuccess: channel=" + channel + " uid=" + uid + " elapsed=" + elapsed);
            joinChannelSuccess();
        });
    }

    @Override
    public void onRejoinChannelSuccess(String channel, int uid, int elapsed) {
        LogUtil.d(TAG, "onReJoinChannelSuccess: channel=" + channel + " uid=" + uid + " elapsed=" + elapsed);
    }

    @Override
    public void onLocalVideoStats(IRtcEngineEventHandler.LocalVideoStats stats) {
    }

    @Override
    public void onLocalVideoStateChanged(int localVideoState, int errInfo) {
        LogUtil.d(TAG, "onLocalVideoStateChanged: state=" + localVideoState + " errCode=" + errInfo);
    }

    @Override
    public void onRemoteVideoStateChanged(int uid, int state, int reason, int elapsed) {
        LogUtil.d(TAG, "onRemoteVideoStateChanged: uid=" + uid + " state=" + state + " reason=" + reason + " elapsed=" + elapsed);
    }

    @Override
    public void onRemoteVideoStats(IRtcEngineEventHandler.RemoteVideoStats stats) {
    }

    /**
     * When the engine reports route value 1, the speakerphone is forced back on. Every other route
     * is only logged.
     */
    @Override
    public void onAudioRouteChanged(final int routing) {
        mContext.runOnUiThread(() -> {
            LogUtil.d(TAG, "onAudioRouteChanged: state=" + routing);
            if (routing == 1) {
                if (rtcEngine() != null) {
                    rtcEngine().setEnableSpeakerphone(true);
                }
            }
        });
    }

    @Override
    public void onLeaveChannel(IRtcEngineEventHandler.RtcStats stats) {
        LogUtil.d(TAG, "onLeaveChannel:");
    }

    @Override
    public void onRemoteAudioStateChanged(int uid, int state, int reason, int elapsed) {

    }

    /**
     * 退出 PK
     */
    public void exitPKOrCooperate() {
        // Returns to the full-screen preview, mutes the partner's streams and posts flag 2 and
        // then 6 or 1 depending on linker mode. It then stops the relay and posts BackSingleEvent.
        // mRemoteUidRight keeps the old partner's uid until the next PK or destroyAgora.
        if (!mIsInit) {
            return;
        }
        LogUtil.d(TAG, "exitPKOrCooperate:");
        mLlLocalRemoteViewLeftRight.setVisibility(View.GONE);
        mFlLocalView.setVisibility(View.VISIBLE);
        updateLocalView();

        subscribeRemoteVideoStream(mRemoteUidRight, false);
        subscribeRemoteAudioStream(mRemoteUidRight, false);
        pushOrCancelCDNStream(2);
        if (LiveLinkerManager.Companion.getInstance().getMode() == 2) {
            EventBus.getDefault().post(new AgoraCDNEvent(6));
        } else {
            EventBus.getDefault().post(new AgoraCDNEvent(1));
        }
        rtcEngine().stopChannelMediaRelay();
        mIsPKNow = false;
        EventBus.getDefault().post(new BackSingleEvent());
    }


    /**
     * 退出多人连麦
     */
    public void exitVoice() {
        // Unlike the other mode changes, this runs without the mIsInit check. It also re-enables
        // the voice flag, so a later flag 4 would be posted again.
        LogUtil.d(TAG, "exitVoice:");
        needPushVoiceStream = true;
        pushOrCancelCDNStream(2);
        mVoiceRemoteUidList.clear();
        mIsVoiceNow = false;
    }

    // 订阅远端视频流
    public void subscribeRemoteVideoStream(int uid, boolean subscribe) {
        // The engine expresses subscription as mute state, so subscribe=true becomes mute=false. A
        // uid of 0 is treated as no user and skipped.
        if (!mIsInit) {
            return;
        }
        LogUtil.d(TAG, "subscribeRemoteVideoStream uid=" + uid + " subscribe=" + subscribe);
        if (rtcEngine() != null && uid != 0) {
            rtcEngine().muteRemoteVideoStream(uid, !subscribe);
        }
    }

    // 订阅远端音频流
    public void subscribeRemoteAudioStream(int uid, boolean subscribe) {
        if (!mIsInit) {
            return;
        }
        LogUtil.d(TAG, "subscribeRemoteAudioStream: uid=" + uid + " subscribe=" + subscribe);
        if (rtcEngine() != null && uid != 0) {
            rtcEngine().muteRemoteAudioStream(uid, !subscribe);
        }
    }

    /**
     * Only voice mode records joiners, and each uid is added at most once. Each join posts flag 4
     * again, which is dropped while needPushVoiceStream is false.
     */
    @Override
    public void onUserJoined(final int uid, final int elapsed) {
        mContext.runOnUiThread(() -> {
            LogUtil.d(TAG, "onUserJoined uid=" + uid + " elapsed=" + elapsed
                    + " mIsVoiceNow=" + mIsVoiceNow + " mRemoteUidList=" + mVoiceRemoteUidList);
            if (mIsVoiceNow) {
                if (!mVoiceRemoteUidList.contains(uid)) {
                    mVoiceRemoteUidList.add(uid);
                }
                pushOrCancelCDNStream(4);
            }
        });
    }

    @Override
    public void onUserOffline(final int uid, int reason) {
        mContext.runOnUiThread(() -> {
            LogUtil.d(TAG, "onUserOffline uid=" + uid + " reason=" + reason
                    + " mIsVoiceNow=" + mIsVoiceNow + mVoiceRemoteUidList.toString());
            if (mIsVoiceNow) {
                if (mVoiceRemoteUidList.contains(uid)) {
                    // The cast to Integer picks remove(Object), so the uid value is removed and
                    // not the element at index uid. A leaving user does not post a new flag.
                    mVoiceRemoteUidList.remove((Integer) uid);
                }
            }
        });
    }

    /**
     * Both usernames are checked before any view changes, so invalid tokens leave the single-view
     * layout as it is. On success the layout switches to split view, the partner's streams are
     * unmuted and shown, and a relay is started from the source channel into the destination
     * channel. mIsPKNow is set last.
     */
    public void startPKOrCooperate(AgoraChannelToken agoraChannelTokenSrc, AgoraChannelToken agoraChannelTokenDest, boolean needPushCDNStream) {
        if (!mIsInit) {
            return;
        }
        if (agoraChannelTokenSrc == null || agoraChannelTokenDest == null) {
            return;
        }
        LogUtil.d(TAG, "startPKOrCooperate: srcAgoraChannelToken= " + agoraChannelTokenSrc
                + " destAgoraChannelToken=" + agoraChannelTokenDest + " needPushCDNStream=" + needPushCDNStream);
        String userNameSrc = agoraChannelTokenSrc.getUsername();
        String userNameDest = agoraChannelTokenDest.getUsername();
        if (TextUtils.isEmpty(userNameSrc) || !TextUtils.isDigitsOnly(userNameSrc)) {
            LogUtil.e(TAG, "startPKOrCooperate: agoraChannelToken usernameSrc illegal");
            return;
        }
        if (TextUtils.isEmpty(userNameDest) || !TextUtils.isDigitsOnly(userNameDest)) {
            LogUtil.e(TAG, "startPKOrCooperate: agoraChannelToken usernameDest illegal");
            return;
        }

        mFlLocalView.setVisibility(View.GONE);
        mLlLocalRemoteViewLeftRight.setVisibility(View.VISIBLE);
        updateLocalViewLeft();

        String channelDest = agoraChannelTokenDest.getChannel();
        if (!TextUtils.isEmpty(channelDest) && TextUtils.isDigitsOnly(channelDest)) {
            // The destination channel name doubles as the remote uid. If it is not numeric,
            // mRemoteUidRight keeps its earlier value, which is 0 after destroyAgora, and the
            // subscribe calls below then do nothing because they require a nonzero uid.
            mRemoteUidRight = (int) Long.parseLong(channelDest);
        } else {
            LogUtil.e(TAG, "startPKOrCooperate: agoraChannelToken channelDest illegal");
        }

        subscribeRemoteVideoStream(mRemoteUidRight, true);
        subscribeRemoteAudioStream(mRemoteUidRight, true);
        updateRemoteViewRight(mRemoteUidRight);

        // The (int) cast keeps the low 32 bits of the parsed long. For example "4294967295"
        // becomes -1, which matches the unsigned uid space the engine uses.
        ChannelMediaInfo srcInfo = new ChannelMediaInfo(agoraChannelTokenSrc.getChannel(), agoraChannelTokenSrc.getToken(), (int) Long.parseLong(userNameSrc));
        ChannelMediaRelayConfiguration config = new ChannelMediaRelayConfiguration();
        config.setSrcChannelInfo(srcInfo);

        ChannelMediaInfo destInfo = new ChannelMediaInfo(agoraChannelTokenDest.getChannel(), agoraChannelTokenDest.getToken(), (int) Long.parseLong(userNameDest));
        // The destination entry is keyed by the destination channel name, the same name carried
        // inside destInfo.
        config.setDestChannelInfo(agoraChannelTokenDest.getChannel(), destInfo);

        rtcEngine().startChannelMediaRelay(config);

        // Uses the same mode-2 check as onResume, posting flag 5 when the linker mode is 2 and
        // flag 0 otherwise.
        if (needPushCDNStream) {
            if (LiveLinkerManager.Companion.getInstance().getMode() == 2) {
                pushOrCancelCDNStream(5);
            } else {
                pushOrCancelCDNStream(0);
            }
        }
        mIsPKNow = true;
    }

    /**
     * Reports arrive at the interval set in initLivePush. They reach EventBus only in voice mode,
     * wrapped as a fixed-size list view over the engine's array.
     */
    @Override
    public void onAudioVolumeIndication(final IRtcEngineEventHandler.AudioVolumeInfo[] speakers, int totalVolume) {
        mContext.runOnUiThread(() -> {
            if (mIsVoiceNow && speakers != null) {
                EventBus.getDefault().post(new VoiceSpeakingEvent(Arrays.asList(speakers)));
            }
        });
    }

    /**
     * Gate for flag 4 in pushOrCancelCDNStream. joinChannelSuccess and exitVoice also set it to
     * true.
     */
    public void setNeedPushVoiceStream(boolean needPushVoiceStream) {
        LogUtil.d(TAG, "setNeedPushVoiceStream: needPushVoiceStream=" + needPushVoiceStream);
        this.needPushVoiceStream = needPushVoiceStream;
    }

    /**
     * Turns a flag into an AgoraCDNEvent with the same code. Flag 4 is the only conditional one,
     * and any value outside 0 to 6 is silently ignored because the switch has no default.
     */
    public void pushOrCancelCDNStream(int pushOrCancelFlag) {
        LogUtil.d(TAG, "pushOrCancelCDNStream: type=" + pushOrCancelFlag);
        switch (pushOrCancelFlag) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 5:
            case 6:
                EventBus.getDefault().post(new AgoraCDNEvent(pushOrCancelFlag));
                break;
            case 4:
                // the voice stream is only pushed once it has been allowed
                if (needPushVoiceStream) {
                    EventBus.getDefault().post(new AgoraCDNEvent(4));
                }
                break;
        }
    }

    /**
     * Posts cancel flags 1, 6 and 3 in that order, one event each. destroyAgora calls it before
     * leaving the channel.
     */
    public void cancelCDNStream() {
        pushOrCancelCDNStream(1);
        pushOrCancelCDNStream(6);
        pushOrCancelCDNStream(3);
    }

    /**
     * mFront flips after the hardware switch. After the flip, the back camera always gets
     * switchMirror(false), and the front camera gets it only when mirroring was already off. For
     * example, front with mMirror true becomes back, and switchMirror(false) runs with mFront now
     * false.
     */
    public void switchCamera() {
        if (mPreprocessor == null || mVideoManager == null) {
            return;
        }

        mPreprocessor.skipFrame();
        mPreprocessor.doGLAction(() -> Log.e("ECRP", "test doGLAction thread id:" + Thread.currentThread().getId()));

        mVideoManager.switchCamera();
        LogUtil.d(TAG, "switchCamera: mFront=" + mFront + " mMirror=" + mMirror);

        mFront = !mFront;
        if (!mFront) {
            switchMirror(false);
        } else if (!mMirror) {
            switchMirror(false);
        }
    }

    /**
     * Needs a non-null camera manager, because mVideoManager is used without a check. Front and
     * back use opposite preview codes: front with mirror=true sets preview 2, back with
     * mirror=true sets preview 1. In both cases the encoded consumer gets 1 for mirror and 0
     * otherwise, and the activity is given the inverse flag.
     */
    public void switchMirror(boolean mirror) {
        LogUtil.d(TAG, "switchMirror: mirror=" + mirror);
        if (mFront) {
            mVideoManager.setLocalPreviewMirror(!mirror ? 1 : 2);
            if (mRtcVideoConsumer != null) {
                mRtcVideoConsumer.setMirrorMode(mirror ? 1 : 0);
            }
            if (mContext != null) {
                mContext.setAgoraMirror(!mirror);
            }
        } else {
            mVideoManager.setLocalPreviewMirror(mirror ? 1 : 2);
            if (mRtcVideoConsumer != null) {
                mRtcVideoConsumer.setMirrorMode(mirror ? 1 : 0);
            }
            if (mContext != null) {
                mContext.setAgoraBackMirror(!mirror);
            }
        }
        mMirror = mirror;
    }

    /**
     * Does nothing until initVideoModule has stored the camera manager.
     */
    public void setCameraTorchOn(boolean isOn) {
        if (mVideoManager == null) {
            return;
        }
        LogUtil.d(TAG, "setCameraTorchOn: isFlash=" + isOn);
        mVideoManager.setCameraTorchOn(isOn);
    }

    /**
     * Only updates the field. The preprocessor receives the filter during initVideoModule, so it
     * must be set before initLivePush, while the camera callbacks read the field every time they
     * run.
     */
    public void setBeautyFilter(BeautyFilter beautyFilter) {
        LogUtil.d(TAG, "setBeautyFilter:");
        mBeautyFilter = beautyFilter;
    }
}
