package os.imlive.miyin.pusher.agora;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import io.agora.rtc.Constants;
import io.agora.rtc.IRtcEngineEventHandler;
import io.agora.rtc.RtcEngine;
import io.agora.rtc.live.LiveTranscoding;
import io.agora.rtc.video.VideoCanvas;
import io.agora.rtc.video.VideoEncoderConfiguration;

import java.util.ArrayList;
import java.util.HashMap;

import os.imlive.miyin.data.model.AgoraChannelToken;
import os.imlive.miyin.data.model.event.BackSingleEvent;
import os.imlive.miyin.data.repository.AppConfigSharedPreferences;
import os.imlive.miyin.filter.BeautyFilter;
import os.imlive.miyin.pusher.LiveActionBarListener;
import os.imlive.miyin.pusher.QnLivePusherListener;
import os.imlive.miyin.pusher.fu.FuTextureCamera;
import os.imlive.miyin.ui.live.activity.LivePushActivity;

import org.greenrobot.eventbus.EventBus;

/**
 * Singleton around one RtcEngine. initLivePusher must run first, with a non-null token, because
 * most methods use mRtcEngine, mContext and the PK containers without checking them.
 */
public class AgoraLivePusher implements LiveActionBarListener, QnLivePusherListener {
    public static final String TAG = "AgoraLivePusher";
    public String mPushUrl;
    public boolean mIsPKNow = false;
    public int mLocalUid = 0;
    public int mRemoteUid = 0;
    public LivePushActivity mContext;
    public FrameLayout mFlContainer;
    public SurfaceView mLocalView, mRemoteView;

    public FrameLayout mFlPkLeft;
    public FrameLayout mFlPkRight;
    public AgoraChannelToken mAgoraChannelToken;
    public OnAgoraLivePushListener onAgoraLivePushListener;
    public HashMap<Integer, Integer> mUserList = new HashMap<>();
    public VideoEncoderConfiguration mVideoEncoderConfiguration;

    public BeautyFilter beautyFilter;
    public FuTextureCamera mFuTextureCamera;
    public RtcEngine mRtcEngine;
    public boolean mFront = true;


    public static AgoraLivePusher getInstance() {
        return AgoraLivePusher.Holder.INSTANCE;
    }


    /**
     * JVM class initialization creates the instance once, on the first getInstance call.
     */
    public static class Holder {
        public static final AgoraLivePusher INSTANCE = new AgoraLivePusher();
    }

    private AgoraLivePusher() {
    }


    /**
     * Without a token this returns and leaves mRtcEngine unchanged.
     */
    private void initRtcEngine(Context context) {
        if (mAgoraChannelToken == null) {
            return;
        }
        try {
            mRtcEngine = RtcEngine.create(context, mAgoraChannelToken.getAppid(), mRtcEventHandler);
        } catch (Exception e) {
            Log.d(TAG, Log.getStackTraceString(e));
            // A failed create is rethrown unchecked, so initialization stops here instead of
            // continuing with no engine.
            throw new RuntimeException("NEED TO check rtc sdk init fatal error\n" + Log.getStackTraceString(e));
        }
    }

    /**
     * Runs on the UI thread after the join. The local uid must be recorded before the push starts,
     * because the transcoding layout places users by uid.
     */
    private Boolean joinChannelSuccess(int localUid) {
        mLocalUid = localUid;
        // The map is used as a uid set. Its size, 1 or 2, picks the layout in
        // updateLiveTranscoding.
        mUserList.put(localUid, mLocalUid);
        if (mIsPKNow) {
            changeViewToPkBroadcaster();
        }
        startRtmpStreamWithTranscoding(mPushUrl);
        return Boolean.TRUE;
    }

    private void setChannelProfile() {
        mRtcEngine.setChannelProfile(Constants.CHANNEL_PROFILE_LIVE_BROADCASTING);
    }

    public AgoraLivePusher removePushUrl() {
        mRtcEngine.stopRtmpStream(mPushUrl);
        return this;
    }

    @Override
    public boolean start() {
        return false;
    }

    @Override
    public boolean stop() {
        return false;
    }

    @Override
    public boolean restart() {
        return false;
    }

    @Override
    public boolean resume() {
        return false;
    }

    @Override
    public void pause() {

    }

    @Override
    public void destroy() {

    }


    public void setCameraTorchOn(boolean on) {
        mContext.switchFlash(on);
    }

    public void setBeautyFilter(BeautyFilter beautyFilter) {
        this.beautyFilter = beautyFilter;
    }

    /**
     * Unbinds both render canvases but keeps the engine, the channel and the user list.
     */
    public void clearPK() {
        mIsPKNow = false;
        if (mRtcEngine != null) {
            mRtcEngine.setupLocalVideo(null);
            mRtcEngine.setupRemoteVideo(new VideoCanvas(null, VideoCanvas.RENDER_MODE_HIDDEN, mRemoteUid));
        }
    }

    /**
     * Full teardown in this order: unbind the canvases, forget the users, release the engine,
     * detach the views, then post the event.
     */
    public void exitPK() {
        mIsPKNow = false;
        if (mRtcEngine != null) {
            mRtcEngine.setupLocalVideo(null);
            mRtcEngine.setupRemoteVideo(new VideoCanvas(null, VideoCanvas.RENDER_MODE_HIDDEN, mRemoteUid));
        }
        mUserList.clear();
        destoryAgora();
        if (mRemoteView != null && mRemoteView.getParent() != null) {
            ((ViewGroup) mRemoteView.getParent()).removeAllViews();
        }
        if (mLocalView != null && mLocalView.getParent() != null) {
            ((ViewGroup) mLocalView.getParent()).removeAllViews();
        }
        mLocalView = null;
        mRemoteView = null;
        EventBus.getDefault().post(new BackSingleEvent());
    }

    /**
     * The stored push URL is cleared first, so a later start does not try to stop it again. The
     * stream and preview stop before the channel is left and the engine destroyed.
     */
    public void destoryAgora() {
        if (mRtcEngine != null) {
            AppConfigSharedPreferences.setAppInfoString(mContext, AppConfigSharedPreferences.AGORA_PUSH_URL, "");
            removePushUrl();
            mRtcEngine.stopPreview();
        }
        if (mRtcEngine != null) {
            mRtcEngine.leaveChannel();
            RtcEngine.destroy();
            mRtcEngine = null;
        }
    }

    /**
     * Order matters. The engine is created, the profile, role and encoder are set, and the local
     * preview is attached, all before joining. 504x896 is 9:16 (56 x 9, 56 x 16).
     */
    public void initLivePusher(LivePushActivity context, FrameLayout fl_container, FrameLayout left, FrameLayout right, AgoraChannelToken token, String pushUrl, OnAgoraLivePushListener listener) {
        mContext = context;
        mPushUrl = pushUrl;
        mFlContainer = fl_container;
        mFlPkLeft = left;
        mFlPkRight = right;
        mAgoraChannelToken = token;
        onAgoraLivePushListener = listener;
        mUserList.clear();
        initRtcEngine(context);
        //配置视频属性
        mVideoEncoderConfiguration = new VideoEncoderConfiguration(new VideoEncoderConfiguration.VideoDimensions(504,896), VideoEncoderConfiguration.FRAME_RATE.FRAME_RATE_FPS_15, 0, VideoEncoderConfiguration.ORIENTATION_MODE.ORIENTATION_MODE_FIXED_PORTRAIT);
        mVideoEncoderConfiguration.mirrorMode = 1;
        setChannelProfile();
        mRtcEngine.setClientRole(IRtcEngineEventHandler.ClientRole.CLIENT_ROLE_BROADCASTER);
        mRtcEngine.enableVideo();
        mRtcEngine.setLogFilter(12);
        mRtcEngine.setVideoEncoderConfiguration(mVideoEncoderConfiguration);
        mLocalView = RtcEngine.CreateRendererView(mContext);
        setLocalView();
        mRemoteView = RtcEngine.CreateRendererView(mContext);
        String realChannel = mAgoraChannelToken.getUsername();
        // The username doubles as the numeric uid. Non-numeric text throws NumberFormatException.
        // An empty one skips the join, so no stream is ever started.
        if (!TextUtils.isEmpty(realChannel))
            mRtcEngine.joinChannel(mAgoraChannelToken.getToken(), mAgoraChannelToken.getChannel(), "", (int) Long.parseLong(realChannel));
    }

    @Override
    public void switchCamera(boolean hasBackCamera, int cameraIndex, BeautyFilter beautyFilter) {

    }

    /**
     * Frames come from FuTextureCamera as an external video source, and each one passes through
     * the beauty filter. The local view sits in the left PK container, drawn above the remote
     * view.
     */
    private void setLocalView() {
        if (mRtcEngine != null) {
            // The camera is reused across inits, but its listener is replaced each time.
            if (mFuTextureCamera == null) {
                mFuTextureCamera = new FuTextureCamera(mContext, 1280, 720);
            }
            mFuTextureCamera.setOnCaptureListener(new FuTextureCamera.OnCaptureListener() {

                @Override
                public void onCapturerStarted() {
                    if (beautyFilter != null) {
                        beautyFilter.onSurfaceCreated();
                    }
                    Log.d(TAG, "onCapturerStarted_onSurfaceCreated_agora");
                }

                @Override
                public int onTextureBufferAvailable(int textureId, byte[] img, int width, int height) {
                    if (beautyFilter == null) {
                        return textureId;
                    }
                    return beautyFilter.onDrawFrame(img, width, height);
                }

                @Override
                public void onCapturerStopped() {
                    if (beautyFilter != null) {
                        beautyFilter.onSurfaceDestroyed();
                    }
                    Log.d(TAG, "onCapturerStopped_onSurfaceDestroyed_agora");
                }

                @Override
                public void onCameraSwitched(int cameraType, int cameraAngle) {
                    Log.d(TAG, "onCameraSwitched_facing" + cameraType + "orientation" + cameraAngle);
                    if (beautyFilter != null) {
                        beautyFilter.setCameraType(cameraType, cameraAngle);
                    }
                    // mFront starts true and flips on every switch callback, so it tracks the
                    // facing only if every switch reports here.
                    mFront = !mFront;
                    if (!mFront) {
                        switchMirror(false);
                    }
                }
            });
            mRtcEngine.setVideoSource(mFuTextureCamera);
            mLocalView.setZOrderOnTop(true);
            mLocalView.setZOrderMediaOverlay(true);
            // A view can have only one parent. Adding it while still attached throws
            // IllegalStateException.
            if (mLocalView.getParent() != null) {
                ((ViewGroup) mLocalView.getParent()).removeAllViews();
            }
            mFlPkLeft.addView(mLocalView);
            mRtcEngine.setupLocalVideo(new VideoCanvas(mLocalView, VideoCanvas.RENDER_MODE_HIDDEN, mLocalUid, 1));
            mRtcEngine.startPreview();
        }
    }

    public void changeViewToPkBroadcaster() {
        mFlPkLeft.setVisibility(View.VISIBLE);
        mFlPkRight.setVisibility(View.VISIBLE);
    }

    public void setRemotePkRightView(int uid) {
        // Both the old children and the remote view's previous parent are cleared before
        // re-adding.
        if (mFlPkRight.getChildCount() > 0) {
            mFlPkRight.removeAllViews();
        }
        if (mRemoteView.getParent() != null) {
            ((ViewGroup) mRemoteView.getParent()).removeAllViews();
        }
        FrameLayout.LayoutParams layoutParams2 = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // The remote view renders below the local overlay view.
        mRemoteView.setZOrderOnTop(false);
        mRemoteView.setZOrderMediaOverlay(false);
        mRemoteView.setLayoutParams(layoutParams2);
        mFlPkRight.addView(mRemoteView);
        mRtcEngine.setupRemoteVideo(new VideoCanvas(mRemoteView, VideoCanvas.RENDER_MODE_HIDDEN, uid));
    }

    @Override
    public void switchFlash(boolean on) {

    }

    public void switchCamera() {

    }

    /**
     * Front and rear cameras use opposite mode values for the same isMirror flag. Preview and
     * encoder are kept in step, and the encoder config is reapplied so the change takes effect.
     */
    @Override
    public void switchMirror(boolean isMirror) {
        if (mFront) {
            mRtcEngine.setLocalRenderMode(1, isMirror ? 2 : 1);
            mVideoEncoderConfiguration.mirrorMode = isMirror ? 2 : 1;
        } else {
            mRtcEngine.setLocalRenderMode(1, isMirror ? 1 : 2);
            mVideoEncoderConfiguration.mirrorMode = isMirror ? 1 : 2;
        }
        mRtcEngine.setVideoEncoderConfiguration(mVideoEncoderConfiguration);
    }


    /**
     * Rtc 界面初始化监听
     */
    public final IRtcEngineEventHandler mRtcEventHandler = new IRtcEngineEventHandler() {
        @Override
        public void onJoinChannelSuccess(final String channel, final int uid, int elapsed) {
            // Engine callbacks arrive off the UI thread. Work that touches views or mUserList is
            // posted to it.
            mContext.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Masking prints the uid as unsigned; for example -1 is logged as 4294967295.
                    Log.d(TAG, "onJoinChannelSuccess_onJoinChannelSuccess channel," + channel + "  uid," + (uid & 0xFFFFFFFFL));
                    joinChannelSuccess(uid);
                }
            });
        }

        /**
         * 接收到远端用户视频
         * @param uid
         * @param width
         * @param height
         * @param elapsed
         */
        @Override
        public void onFirstRemoteVideoDecoded(int uid, int width, int height, int elapsed) {
            super.onFirstRemoteVideoDecoded(uid, width, height, elapsed);
            Log.d(TAG, "onFirstRemoteVideoDecoded_uid: " + (uid & 0xFFFFFFFFL));
        }

        /**
         * 本地视频状态回调
         * @param localVideoState
         * @param error
         */
        @Override
        public void onLocalVideoStateChanged(int localVideoState, int error) {
            super.onLocalVideoStateChanged(localVideoState, error);
            Log.d(TAG, "onLocalVideoStateChanged_state:" + localVideoState + " errCode" + error);
        }

        @Override
        public void onRtmpStreamingStateChanged(String url, int state, int errCode) {
            super.onRtmpStreamingStateChanged(url, state, errCode);
            Log.d(TAG, "onRtmpStreamingStateChanged_url:" + url + " state:" + state + " errCode" + errCode);
            // Only the running state with errCode 0 counts as success.
            if (errCode == 0 && state == Constants.RTMP_STREAM_PUBLISH_STATE_RUNNING) {
                if (onAgoraLivePushListener != null) {
                    onAgoraLivePushListener.onAgoraLivePushSuccess();
                }
            }
        }

        @Override
        public void onLeaveChannel(RtcStats stats) {
            super.onLeaveChannel(stats);
            Log.d(TAG, "onLeaveChannel: ");
        }

        @Override
        public void onRejoinChannelSuccess(String channel, int uid, int elapsed) {
            super.onRejoinChannelSuccess(channel, uid, elapsed);
            Log.d(TAG, "onReJoinChannelSuccess_channel," + channel + "  uid," + (uid & 0xFFFFFFFFL));
        }

        @Override
        public void onError(int err) {
            super.onError(err);
            Log.d(TAG, "onError: " + err);
        }

        /**
         * Pk时，远端用户加入  停止发流，重新拼流（两边的画面）
         * @param uid
         * @param elapsed
         */
        @Override
        public void onUserJoined(final int uid, int elapsed) {
            mContext.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Log.d(TAG, "onUserJoined_uid: " + (uid & 0xFFFFFFFFL));
                    // Accepts one remote only. With just the local uid stored, size is 1. A remote
                    // arriving before the local join sees size 0 and is accepted too.
                    if (mUserList.size() < 2) {
                        mRemoteUid = uid;
                        mUserList.put(mRemoteUid, uid);
                        setRemotePkRightView(uid);
                        mIsPKNow = true;

                        if (mIsPKNow) {
                            changeViewToPkBroadcaster();
                        }
                        // Restarts the push so the two-user layout is used.
                        startRtmpStreamWithTranscoding(mPushUrl);
                    }
                }
            });
        }

        /**
         * 有可能是被连麦者退出PK
         * @param uid
         * @param reason
         */
        @Override
        public void onUserOffline(final int uid, int reason) {
            // Leaves teardown to the listener; nothing here touches the engine or views.
            mContext.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Log.d(TAG, "onUserOffline_uid: " + (uid & 0xFFFFFFFFL));
                    if (onAgoraLivePushListener != null) {
                        onAgoraLivePushListener.onAgoraLiveExitPK();
                    }
                }
            });
        }
    };

    /**
     * An empty URL does nothing. Otherwise the URL persisted by an earlier start, possibly from a
     * previous run, is stopped before the new one starts. The new URL is then saved so
     * destoryAgora or the next start can stop it. Failures are only logged.
     */
    public AgoraLivePusher startRtmpStreamWithTranscoding(String pushUrl) {
        Log.d(TAG, "pushUrl:" + pushUrl);
        if (!TextUtils.isEmpty(pushUrl)) {
            mPushUrl = pushUrl;
            try {
                String oldPushUrl = AppConfigSharedPreferences.getAppInfoString(mContext, AppConfigSharedPreferences.AGORA_PUSH_URL, "");
                if (!TextUtils.isEmpty(oldPushUrl)) {
                    removePushUrl(oldPushUrl);
                }
                mRtcEngine.startRtmpStreamWithTranscoding(mPushUrl, updateLiveTranscoding(mLocalUid, mRemoteUid, mUserList));
                AppConfigSharedPreferences.setAppInfoString(mContext, AppConfigSharedPreferences.AGORA_PUSH_URL, TextUtils.isEmpty(mPushUrl) ? "" : mPushUrl);
            } catch (Exception e) {
                Log.d(TAG, Log.getStackTraceString(e));
            }
        }
        return this;
    }

    /**
     * The layout is picked by member count. With 2 members, the local user is at x=0 and the
     * remote at x=360, each 360x640, on a 720x640 canvas at 24 fps. With 1 member, the local user
     * fills 720x1280 at 15 fps. Any other count returns a transcoding with no users.
     */
    public LiveTranscoding updateLiveTranscoding(int localUid, int remoteUid, HashMap<Integer, Integer> members) {
        LiveTranscoding.TranscodingUser transcodingUser = new LiveTranscoding.TranscodingUser();

        LiveTranscoding mLiveTranscoding = new LiveTranscoding();
        Log.d(TAG, "members.size" + members.size());
        switch (members.size()) {
            case 2:
                ArrayList<LiveTranscoding.TranscodingUser> list = new ArrayList<>(members.size());
                transcodingUser.uid = localUid;
                LiveTranscoding.TranscodingUser transcodingUser2 = new LiveTranscoding.TranscodingUser();
                transcodingUser2.uid = members.get(remoteUid);
                transcodingUser.x = 0;
                transcodingUser.y = 0;
                transcodingUser2.y = 0;
                transcodingUser.width = 360;
                transcodingUser.height = 640;
                transcodingUser2.x = 360;
                transcodingUser2.width = 360;
                transcodingUser2.height = 640;

                // 720 is two 360-wide halves side by side.
                mLiveTranscoding.width = 720;
                mLiveTranscoding.height = 640;
                mLiveTranscoding.videoBitrate = 1200;
                mLiveTranscoding.videoFramerate = 24;
                mLiveTranscoding.lowLatency = true;
                transcodingUser.zOrder = 1;
                transcodingUser.audioChannel = 0;
                list.add(transcodingUser);
                transcodingUser2.zOrder = 1;
                transcodingUser2.audioChannel = 0;
                list.add(transcodingUser2);
                mLiveTranscoding.setUsers(list);
                mLiveTranscoding.lowLatency = true;
                break;
            case 1:
                transcodingUser.uid = localUid;
                transcodingUser.x = 0;
                transcodingUser.y = 0;
                transcodingUser.width = 720;
                transcodingUser.height = 1280;
                transcodingUser.zOrder = 1;
                transcodingUser.audioChannel = 0;
                mLiveTranscoding.addUser(transcodingUser);

                mLiveTranscoding.width = 720;
                mLiveTranscoding.height = 1280;
                mLiveTranscoding.videoBitrate = 1200;
                mLiveTranscoding.videoFramerate = 15;
                mLiveTranscoding.lowLatency = true;
                break;
        }
        return mLiveTranscoding;
    }

    public void removePushUrl(String pushUrl) {
        mRtcEngine.stopRtmpStream(pushUrl);
    }

    public interface OnAgoraLivePushListener {
        void onAgoraLivePushSuccess();

        void onAgoraLiveExitPK();
    }
}
