/*
 * Wraps one shared Agora RtcEngine that joins a live-broadcast channel, either as the anchor
 * pushing its own camera or as an audience member who has taken the mic, and reacts to the
 * engine's callbacks. initLiveVoicer has to run first: it creates the engine, registers this
 * object with the callback proxy, sets up audio and video, and joins the channel.
 * onJoinChannelSuccess then stores the local uid, and for the anchor it starts an RTMP push
 * without transcoding. Remote uids kept in mRemoteUidList drive the audience layout, and for the
 * anchor they restart the push with a transcoded mix. After exitVoice, mRtcEngine stays null until
 * initLiveVoicer runs again.
 */
package os.imlive.miyin.pusher.agora;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import io.agora.rtc.Constants;
import io.agora.rtc.IRtcEngineEventHandler;
import io.agora.rtc.RtcEngine;
import io.agora.rtc.live.LiveTranscoding;
import io.agora.rtc.video.VideoCanvas;
import io.agora.rtc.video.VideoEncoderConfiguration;

import java.util.ArrayList;
import java.util.Arrays;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import os.imlive.miyin.data.model.AgoraChannelToken;
import os.imlive.miyin.data.model.event.VoiceSpeakingEvent;
import os.imlive.miyin.filter.BeautyFilter;
import os.imlive.miyin.pusher.fu.FuTextureCamera;
import os.imlive.miyin.ui.live.activity.LivePushActivity;
import os.imlive.miyin.util.DensityUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * Agora SDK V2版本
 */
public class V2AgoraLiveVoicer implements RtcEngineEventHandler {

    public static final String TAG = V2AgoraLiveVoicer.class.getSimpleName();
    /**
     * Cap on tracked remote uids. Once the list holds 17 entries, onUserJoined ignores any further
     * join, so neither the list nor the transcoding layout grows past it.
     */
    public final int MAX_COUNT_VOICE = 17;         //通话上麦最大数量
    public RtcEngine mRtcEngine;
    public FragmentActivity mContext;
    public boolean mIsAnchor = false;
    public boolean mIsInit = false;
    /**
     * Set from the uid that onJoinChannelSuccess reports. setLocalView runs before the join
     * reports back, so the local VideoCanvas gets whatever this field holds at that moment; the
     * field is never reset on teardown.
     */
    public int mLocalUid = 0;      //本地主播ID
    /**
     * The last uid accepted by onUserJoined. exitVoice uses it to unbind that user's remote
     * canvas.
     */
    public int mRemoteUidTemp = 0; //远端ID
    /**
     * Remote uids in join order. Adds, removes and clears happen inside blocks synchronized on the
     * list itself, and updateLiveTranscoding reads it under the same lock.
     */
    public ArrayList<Integer> mRemoteUidList = new ArrayList<>();
    public SurfaceView mLocalView;    //本地视窗
    public SurfaceView mRemoteView;    //远端视窗（pk对方主播/观众上麦）
    public FrameLayout mFlContainer;   //视频容器
    /**
     * Each setPushUrl call overwrites this with the subscription of the latest RTMP start.
     */
    public Disposable disposable = null;
    /**
     * Toggled on every onCameraSwitched rather than set from the reported facing. switchMirror
     * uses it to pick the render and encoder mirror values.
     */
    public boolean mFront = true;
    public AgoraChannelToken mAgoraChannelToken;
    /**
     * Passed to RtcEngine.create as the engine's callback handler. This object gets callbacks only
     * after addRtcHandler registers it with the proxy.
     */
    public RtcEngineEventHandlerProxy mRtcEventHandler; //RtcEngineEvent回调代理类
    public VideoEncoderConfiguration mVideoEncoderConfiguration;
    public FuTextureCamera mFuTextureCamera;
    public BeautyFilter beautyFilter;
    public OnAgoraLivePushListener onAgoraLivePushListener;
    public String mPushUrl;
    public boolean mIsVoiceNow = false;
    public int anchorUid;
    /**
     * Top offset for the remote view when the anchor's video is wider than it is tall.
     * initLiveVoicer replaces the 145dp default with its argument.
     */
    public int landscapeTopMargin = DensityUtil.dp2px(145);

    /**
     * Callbacks to the anchor's screen: a push success once the RTMP stream reaches the running
     * state, and an exit once the last remote user has left.
     */
    public interface OnAgoraLivePushListener {
        void onAgoraLivePushVoiceSuccess();

        void onAgoraLiveExitVoice();
    }

    /**
     * Returns without creating anything when no token is stored. A creation exception is rethrown
     * as a RuntimeException that carries the stack trace, so a failed SDK init stops the caller
     * instead of leaving mRtcEngine null.
     */
    private void initRtcEngine(Context ctx) {
        if (mAgoraChannelToken == null) {
            return;
        }
        mRtcEventHandler = new RtcEngineEventHandlerProxy();
        try {
            mRtcEngine = RtcEngine.create(ctx, mAgoraChannelToken.getAppid(), mRtcEventHandler);
        } catch (Exception e) {
            Log.d(TAG, Log.getStackTraceString(e));
            throw new RuntimeException("NEED TO check rtc sdk init fatal error\n" + Log.getStackTraceString(e));
        }
    }

    private RtcEngine rtcEngine() {
        return mRtcEngine;
    }

    /**
     * Holder idiom: INSTANCE is built when getInstance first touches Holder, and JVM class
     * initialization ensures it is built once.
     */
    public static class Holder {
        public static final V2AgoraLiveVoicer INSTANCE = new V2AgoraLiveVoicer();
    }

    public static V2AgoraLiveVoicer getInstance() {
        return Holder.INSTANCE;
    }

    private V2AgoraLiveVoicer() {
    }

    private void addRtcHandler(RtcEngineEventHandler handler) {
        if (mRtcEventHandler != null) {
            mRtcEventHandler.addEventHandler(handler);
        }
    }

    /**
     * Besides unregistering the handler, this drops the proxy, so a later addRtcHandler does
     * nothing until initRtcEngine creates a new one.
     */
    private void removeRtcHandler(RtcEngineEventHandler handler) {
        if (mRtcEventHandler != null) {
            mRtcEventHandler.removeEventHandler(handler);
            mRtcEventHandler = null;
        }
    }

    /**
     * The activity type sets the role. A LivePushActivity makes this the anchor, and a repeat call
     * returns early once the anchor's join has set mIsInit. Any other activity counts as an
     * audience member and always re-runs setup. Both roles join as broadcaster, but only the
     * anchor enables and renders local video.
     */
    public void initLiveVoicer(FragmentActivity context, FrameLayout flContainer, AgoraChannelToken agoraLiveToken, String pushUrl, OnAgoraLivePushListener listener, int anchorId, int landscapeTopMargin) {
        mIsAnchor = false;
        if (context instanceof LivePushActivity) {
            mIsAnchor = true;
            if (mIsInit) { //主播已经初始化
                return;
            }
        }
        Log.d(TAG, "initLiveVoicer");
        this.mContext = context;
        this.mPushUrl = pushUrl;
        this.anchorUid = anchorId;
        this.mFlContainer = flContainer;
        mFlContainer.setVisibility(View.VISIBLE);
        this.mAgoraChannelToken = agoraLiveToken;
        onAgoraLivePushListener = listener;
        this.landscapeTopMargin = landscapeTopMargin;
        initRtcEngine(context);
        addRtcHandler(this);
        if (mIsAnchor) {
            // The anchor encodes 480x848 at 15 fps and 1220 kbps with fixed portrait orientation.
            // mirrorMode starts at 1, and switchMirror later moves it between 1 and 2.
            mVideoEncoderConfiguration = new VideoEncoderConfiguration(
                    new VideoEncoderConfiguration.VideoDimensions(480, 848),
                    VideoEncoderConfiguration.FRAME_RATE.FRAME_RATE_FPS_15,
                    1220,
                    VideoEncoderConfiguration.ORIENTATION_MODE.ORIENTATION_MODE_FIXED_PORTRAIT);
            mVideoEncoderConfiguration.mirrorMode = 1;
        }
        setChannelProfile();
        rtcEngine().setClientRole(IRtcEngineEventHandler.ClientRole.CLIENT_ROLE_BROADCASTER);
        rtcEngine().setAudioProfile(Constants.AUDIO_PROFILE_MUSIC_HIGH_QUALITY, 3);
        rtcEngine().enableVideo();
        // Volume reports come every 1000 ms with smoothing 3 and local voice detection on. Each
        // report reaches onAudioVolumeIndication and is reposted on the EventBus.
        rtcEngine().enableAudioVolumeIndication(1000, 3, true);
        if (mIsAnchor) {
            rtcEngine().enableLocalVideo(true);
            rtcEngine().setVideoEncoderConfiguration(mVideoEncoderConfiguration);
            mLocalView = RtcEngine.CreateRendererView(mContext);
            setLocalView();
        } else {    //观众
            rtcEngine().enableLocalVideo(false);
            // Audiences create the remote view here but attach it only in setRemotePkRightView,
            // once the anchor's uid joins.
            mRemoteView = RtcEngine.CreateRendererView(mContext);
        }
        rtcEngine().setLogFilter(2063);
        //观众申请上麦 建立连接
        String username = mAgoraChannelToken.getUsername();
        if (!TextUtils.isEmpty(username)) {
            // Nothing joins when the token has no username. The username is parsed as a long and
            // cast to int, so 4294967295 becomes -1, and a non-numeric value throws
            // NumberFormatException. The callbacks log uids masked with 0xFFFFFFFFL to show them
            // unsigned again.
            rtcEngine().joinChannel(mAgoraChannelToken.getToken(), mAgoraChannelToken.getChannel(), "", (int) Long.parseLong(username));
        }
    }

    private void setChannelProfile() {
        rtcEngine().setChannelProfile(Constants.CHANNEL_PROFILE_LIVE_BROADCASTING);
    }

    /**
     * Makes FuTextureCamera, capturing at 1280x720, the engine's video source so each frame passes
     * through beautyFilter, then attaches the local view and starts preview. The camera object is
     * reused across calls, but its capture listener is registered again each time.
     */
    private void setLocalView() {
        if (rtcEngine() != null) {
            if (mFuTextureCamera == null) {
                mFuTextureCamera = new FuTextureCamera(mContext, 1280, 720);
            }
            //agora美颜类
            mFuTextureCamera.setOnCaptureListener(new FuTextureCamera.OnCaptureListener() {
                @Override
                public void onCameraSwitched(int facing, int orientation) {
                    Log.d(TAG, "onCameraSwitched_facing" + facing + "orientation" + orientation);
                    // beautyFilter is used here and in onTextureBufferAvailable with no null
                    // check, so setBeautyFilter must be called before capture delivers frames or
                    // switches cameras.
                    beautyFilter.setCameraType(facing, orientation);
                    // mFront flips on every switch whatever facing is reported. When it turns
                    // false, mirroring is switched off through switchMirror(false).
                    mFront = !mFront;
                    if (!mFront) {
                        switchMirror(false);
                    }
                }

                @Override
                public void onCapturerStarted() {
                    if (beautyFilter != null) {
                        beautyFilter.onCreated();
                    }
                    Log.d(TAG, "onCapturerStarted_onSurfaceCreated_agora");
                }

                @Override
                public void onCapturerStopped() {
                    if (beautyFilter != null) {
                        beautyFilter.onDestroy();
                    }
                    Log.d(TAG, "onCapturerStopped_onSurfaceDestroyed_agora");
                }

                @Override
                public int onTextureBufferAvailable(int texture, byte[] img, int width, int height) {
                    // The capturer receives, for this frame, whatever int the filter returns.
                    return beautyFilter.onDrawFrame(img, width, height);
                }
            });
            rtcEngine().setVideoSource(mFuTextureCamera);
            mLocalView.setZOrderOnTop(true);
            mLocalView.setZOrderMediaOverlay(true);
            // A view can have only one parent. Clearing the old parent (all of its children)
            // before addView lets the same view be added again without an IllegalStateException.
            if (mLocalView.getParent() != null) {
                ((ViewGroup) mLocalView.getParent()).removeAllViews();
            }
            mFlContainer.addView(mLocalView);
            rtcEngine().setupLocalVideo(new VideoCanvas(mLocalView, VideoCanvas.RENDER_MODE_HIDDEN, mLocalUid, 1));
            rtcEngine().startPreview();
        }
    }

    /**
     * Runs on the UI thread from onJoinChannelSuccess. The anchor starts a plain push of its own
     * stream here, and transcoding is used only after a remote user joins. Audience members just
     * record their uid.
     */
    private Boolean joinChannelSuccess(int uid) {
        mLocalUid = uid;
        if (mIsAnchor) {
            if (mIsVoiceNow) {
                changeViewToPkBroadcaster();
            }
            //主播自己推自己、无需转码
            setPushUrlWithoutTranscoding();
        }
        return true;
    }

    //设置转码参数方法
    private void setPushUrlWithTranscoding() {
        Log.d(TAG, "pushUrl:" + mPushUrl);
        if (!TextUtils.isEmpty(mPushUrl)) {
            //开启推流
            disposable = Observable
                    .create(emitter -> {
                        emitter.onNext(startRtmpStreamWithTranscoding());
                        emitter.onComplete();
                    })
                    .subscribeOn(Schedulers.io())
                    .subscribe();
        }
    }

    //不转码推流逻辑
    private void setPushUrlWithoutTranscoding() {
        Log.d(TAG, "pushUrl:" + mPushUrl);
        if (!TextUtils.isEmpty(mPushUrl)) {
            //开启推流
            disposable = Observable
                    .create(emitter -> {
                        emitter.onNext(startRtmpStreamWithoutTranscoding());
                        emitter.onComplete();
                    })
                    .subscribeOn(Schedulers.io())
                    .subscribe();
        }
    }

    private boolean startRtmpStreamWithTranscoding() {
        if (rtcEngine() != null) {
            // Stops any current push to the same URL before starting the transcoded one, so each
            // join replaces the stream with a freshly built layout.
            rtcEngine().stopRtmpStream(mPushUrl);
            rtcEngine().startRtmpStreamWithTranscoding(mPushUrl, updateLiveTranscoding());
        }
        return true;
    }

    private boolean startRtmpStreamWithoutTranscoding() {
        if (rtcEngine() != null) {
            rtcEngine().startRtmpStreamWithoutTranscoding(mPushUrl);
        }
        return true;
    }

    /**
     * This public overload stops whatever URL it is given. The private one below always stops
     * mPushUrl.
     */
    public void removePushUrl(String channel) {
        rtcEngine().stopRtmpStream(channel);
    }

    private void removePushUrl() {
        rtcEngine().stopRtmpStream(mPushUrl);
    }

    public void changeViewToPkBroadcaster() {
    }

    @Override
    public void onLocalVideoStateChanged(int localVideoState, int error) {
        Log.d(TAG, "onLocalVideoStateChanged_state:" + localVideoState + " errCode" + error);
    }

    @Override
    public void onLocalVideoStats(IRtcEngineEventHandler.LocalVideoStats stats) {
    }

    /**
     * Engine callbacks may arrive off the UI thread, so the layout change is posted to the
     * activity. Only audiences react, and only when width > height, meaning the anchor streams
     * landscape.
     */
    @Override
    public void onVideoSizeChanged(int uid, int width, int height, int rotation) {
        mContext.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Log.d(TAG, "onVideoSizeChanged: uid" + uid + " width" + width + " height" + height + " rotation" + rotation);
                if (!mIsAnchor) {
                    if (width > height) {    //主播横屏模式
                        adjustRemotePkRightView(uid, width, height, true);
                    }
                }
            }
        });
    }

    /**
     * In landscape the view spans the screen width and its height keeps the frame's aspect ratio.
     * On a 1080-px-wide screen, an 848x480 frame gives 1080*480/848 = 611 px after integer
     * division. Only onVideoSizeChanged passes true, and always with width > height, so the
     * division never sees zero.
     */
    public void adjustRemotePkRightView(int uid, int width, int height, boolean changeToVertical) {
        Log.e(TAG, "adjustRemotePkRightView uid=" + uid + " width=" + width + " height=" + height + " landscape=" + changeToVertical + " anchorUid=" + anchorUid);
        // getLayoutParams stays null until setRemotePkRightView has added the view, so an earlier
        // call changes nothing.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) mRemoteView.getLayoutParams();
        if (params != null) {
            if (changeToVertical) {
                params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                params.height = (DensityUtil.getScreenWidth() * height) / width;
                params.topMargin = landscapeTopMargin;
            }
            mRemoteView.setLayoutParams(params);
        }
    }

    @Override
    public void onFirstRemoteVideoDecoded(int uid, int width, int height, int elapsed) {
        Log.d(TAG, "onFirstRemoteVideoDecoded_uid: " + (uid & 0xFFFFFFFFL));
    }

    @Override
    public void onRejoinChannelSuccess(String channel, int uid, int elapsed) {
        Log.d(TAG, "onReJoinChannelSuccess_channel," + channel + "  uid," + (uid & 0xFFFFFFFFL));
    }

    @Override
    public void onRemoteVideoStateChanged(int uid, int state, int reason, int elapsed) {
        Log.d(TAG, "onRemoteVideoStateChanged_uid: " + (uid & 0xFFFFFFFFL) + "state" + state + "reason" + reason + "elapsed" + elapsed);
    }

    public void setSound() {
        if (rtcEngine() != null) {
            // A playback level of 100 keeps remote audio at its original volume, and setMute's 0
            // silences it while the user stays in the channel.
            rtcEngine().adjustPlaybackSignalVolume(100);
        }
    }

    public void setMute() {
        if (rtcEngine() != null) {
            rtcEngine().adjustPlaybackSignalVolume(0);
        }

    }

    /**
     * Empties the container, detaches the remote view from any parent, and re-adds it full-screen
     * or at landscape size. The canvas is bound to anchorUid when it is positive, otherwise to
     * uid. onUserJoined calls this with 0, 0, false, which skips the height formula and its
     * division by width.
     */
    public void setRemotePkRightView(int uid, int width, int height, boolean changeToVertical) {
        Log.e(TAG, "setRemotePkRightView uid=" + uid + " width=" + width + " height=" + height + " landscape=" + changeToVertical + " anchorUid=" + anchorUid);
        if (mFlContainer.getChildCount() > 0) {
            mFlContainer.removeAllViews();
        }
        if (mRemoteView.getParent() != null) {
            ((ViewGroup) mRemoteView.getParent()).removeAllViews();
        }
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParams.topMargin = 0;
        if (changeToVertical) {
            layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (DensityUtil.getScreenWidth() * height) / width);
            layoutParams.topMargin = landscapeTopMargin;
        }

        // Keeps the remote surface under other surfaces. setLocalView puts the local one on top
        // instead.
        mRemoteView.setZOrderOnTop(false);
        mRemoteView.setZOrderMediaOverlay(false);
        mRemoteView.setLayoutParams(layoutParams);
        mFlContainer.addView(mRemoteView);
        rtcEngine().setupRemoteVideo(new VideoCanvas(mRemoteView, VideoCanvas.RENDER_MODE_HIDDEN, anchorUid > 0 ? anchorUid : uid));
    }

    public void muteLocalVoice(boolean mute) {
        Log.d(TAG, "muteLocalVoice:" + mute);
        if (rtcEngine() != null) {
            rtcEngine().muteLocalAudioStream(mute);
        }
    }

    public void muteRemoteVoice(int uid, boolean mute) {
        Log.d(TAG, "muteRemoteVoice4:" + uid + "mute" + mute);
        if (rtcEngine() != null) {
            rtcEngine().muteRemoteAudioStream(uid, mute);
        }
    }

    public void muteRemoteAllVoice(boolean mute) {
        Log.d(TAG, "muteRemoteAllVoice:" + mute);
        if (rtcEngine() != null) {
            rtcEngine().muteAllRemoteAudioStreams(mute);
        }
    }

    /**
     * Anchors unbind both canvases, stop the push and preview, destroy the engine and drop both
     * views. Audiences only leave and destroy. Afterwards a new initLiveVoicer is needed.
     */
    public void exitVoice() {
        mIsVoiceNow = false;
        if (mIsAnchor) {  //挂断
            if (rtcEngine() != null) {
                rtcEngine().setupLocalVideo(null);
                // A canvas with a null view unbinds rendering for the last remote uid that
                // onUserJoined accepted.
                rtcEngine().setupRemoteVideo(new VideoCanvas(null, VideoCanvas.RENDER_MODE_HIDDEN, mRemoteUidTemp));
            }
            destoryAgora();
            if (mRemoteView != null && mRemoteView.getParent() != null) {
                ((ViewGroup) mRemoteView.getParent()).removeAllViews();
            }
            mRemoteView = null;
            if (mLocalView != null && mLocalView.getParent() != null) {
                ((ViewGroup) mLocalView.getParent()).removeAllViews();
            }

            mLocalView = null;
        } else {
            destoryAgoraAudience();
        }
    }


    public void setCameraTorchOn(boolean enabled) {
    }

    public void switchCamera() {
    }

    @Override
    public void onError(int err) {
        Log.d(TAG, "onError: " + err);
    }

    /**
     * mIsInit is set on the UI thread after joinChannelSuccess. That flag is what makes a repeated
     * anchor initLiveVoicer return early.
     */
    @Override
    public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
        mContext.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Log.d(TAG, "onJoinChannelSuccess_onJoinChannelSuccess channel," + channel + "  uid," + (uid & 0xFFFFFFFFL));
                joinChannelSuccess(uid);
                mIsInit = true;
            }
        });
    }

    @Override
    public void onLeaveChannel(IRtcEngineEventHandler.RtcStats stats) {
        Log.d(TAG, "onLeaveChannel: ");
    }

    @Override
    public void onRemoteAudioStateChanged(int uid, int state, int reason, int elapsed) {
    }

    @Override
    public void onAudioRouteChanged(int routing) {
        // For route value 1 the speakerphone is forced on. Every other route is left as reported.
        if (routing == 1) {
            if (rtcEngine() != null) {
                rtcEngine().setEnableSpeakerphone(true);
            }
        }
    }

    @Override
    public void onAudioVolumeIndication(IRtcEngineEventHandler.AudioVolumeInfo[] volumeInfo, int totalVolume) {
        // Arrays.asList wraps the SDK array in a fixed-size list that the array backs.
        EventBus.getDefault().post(new VoiceSpeakingEvent(Arrays.asList(volumeInfo)));
    }

    @Override
    public void onRtmpStreamingStateChanged(String url, int state, int errCode) {
        Log.d(TAG, "onRtmpStreamingStateChanged_url:" + url + " state:" + state + " errCode" + errCode);
        // Only the running state with errCode 0 counts as success.
        if (errCode == 0 && state == Constants.RTMP_STREAM_PUBLISH_STATE_RUNNING) {
            // Only the anchor's listener is told; audience pushes are never started here.
            if (mIsAnchor && onAgoraLivePushListener != null) {
                onAgoraLivePushListener.onAgoraLivePushVoiceSuccess();
            }
        }
    }

    @Override
    public void onChannelMediaRelayEvent(int code) {
        Log.d(TAG, "onChannelMediaRelayEvent_code:" + code);
    }

    @Override
    public void onChannelMediaRelayStateChanged(int state, int code) {
        Log.d(TAG, "onChannelMediaRelayStateChanged: state" + state + " code" + code);
    }

    /**
     * Joins past MAX_COUNT_VOICE are dropped without any effect. A uid that joins twice is
     * appended twice, because the list is not checked for duplicates. For audiences, only the
     * anchor's uid gets rendered. For the anchor, each accepted join restarts the push with a
     * transcoded layout that includes the new uid.
     */
    @Override
    public void onUserJoined(int uid, int elapsed) {
        mContext.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Log.d(TAG, "onUserJoined_uid: " + (uid & 0xFFFFFFFFL));
                if (mRemoteUidList.size() < MAX_COUNT_VOICE) {
                    mRemoteUidTemp = uid;
                    synchronized (mRemoteUidList) {
                        mRemoteUidList.add(uid);
                    }
                    if (!mIsAnchor) {
                        if (anchorUid == uid) {
                            setRemotePkRightView(uid, 0, 0, false);
                        }
                    }
                    mIsVoiceNow = true;
                    if (mIsAnchor) {
                        if (mIsVoiceNow) {
                            changeViewToPkBroadcaster();
                        }
                        setPushUrlWithTranscoding();
                    }
                }
            }
        });
    }

    @Override
    public void onUserOffline(int uid, int reason) {
        mContext.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Log.d(TAG, "onUserOffline_uid: " + (uid & 0xFFFFFFFFL));
                Log.d(TAG, "onUserOffline_reason: " + (reason & 0xFFFFFFFFL));
                Log.d(TAG, "onUserOffline_uidRemote: " + mRemoteUidList.toString());
                // Integer.valueOf makes remove() delete by value rather than by index, and it
                // removes only the first occurrence of the uid.
                if (mRemoteUidList.contains(uid)) {
                    synchronized (mRemoteUidList) {
                        mRemoteUidList.remove(Integer.valueOf(uid));
                    }
                }
                // When the list is empty, the anchor's listener gets onAgoraLiveExitVoice. That
                // also happens when an untracked uid leaves while the list is already empty.
                // Audiences get no notice.
                if (mRemoteUidList.size() == 0) {
                    if (mIsAnchor) {
                        if (onAgoraLivePushListener != null) {
                            onAgoraLivePushListener.onAgoraLiveExitVoice();
                        }
                    }
                }
            }
        });
    }

    /**
     * Stops the push and preview while the engine still exists, then leaves and destroys it, and
     * finally clears the remote list, resets mIsInit and drops the callback proxy.
     */
    private void destoryAgora() {
        if (rtcEngine() != null) {
            removePushUrl();
            rtcEngine().stopPreview();
        }
        if (rtcEngine() != null) {
            rtcEngine().leaveChannel();
            RtcEngine.destroy();
            mRtcEngine = null;
        }
        synchronized (mRemoteUidList) {
            mRemoteUidList.clear();
        }
        mIsInit = false;
        removeRtcHandler(this);
    }

    /**
     * Audience teardown has no push or preview to stop. The container is hidden only when an
     * engine existed.
     */
    public void destoryAgoraAudience() {
        if (rtcEngine() != null) {
            rtcEngine().leaveChannel();
            RtcEngine.destroy();
            mRtcEngine = null;
            Log.d(TAG, "destoryAgoraAudience");
            if (mFlContainer != null) {
                mFlContainer.setVisibility(View.GONE);
            }
        }
        synchronized (mRemoteUidList) {
            mRemoteUidList.clear();
        }
        mIsInit = false;
        removeRtcHandler(this);
    }

    public void setBeautyFilter(BeautyFilter beautyFilter) {
        this.beautyFilter = beautyFilter;
    }

    /**
     * On the front camera, mirror true gives 2 and false gives 1; on the rear camera the values
     * swap. The encoder config is applied again so the pushed stream matches the preview. It needs
     * mVideoEncoderConfiguration, which only the anchor path creates.
     */
    public void switchMirror(boolean mirror) {
        if (mFront) {
            rtcEngine().setLocalRenderMode(1, mirror ? 2 : 1);
            mVideoEncoderConfiguration.mirrorMode = mirror ? 2 : 1;
        } else {
            rtcEngine().setLocalRenderMode(1, mirror ? 1 : 2);
            mVideoEncoderConfiguration.mirrorMode = mirror ? 1 : 2;
        }
        rtcEngine().setVideoEncoderConfiguration(mVideoEncoderConfiguration);
    }

    /**
     * Builds a 540x960 mix at 800 kbps and 15 fps with low latency. The local user fills (0,0) at
     * 534x954. Remote user i goes to (i,i) at (i+1)x(i+1): the first is 1x1 at (0,0), the second
     * 2x2 at (1,1). Every user gets zOrder 1 and audioChannel 0.
     */
    public LiveTranscoding updateLiveTranscoding() {
        LiveTranscoding.TranscodingUser transcodingUser;
        LiveTranscoding transcoding = new LiveTranscoding();
        Log.d(TAG, "members.size" + mRemoteUidList.size());
        int lY = 0, rX = 0, rY = 0, rW = 0, rH = 0;

        lY = 0;
        rX = 0;
        rY = 0;
        rW = 534;
        rH = 954;
        transcodingUser = new LiveTranscoding.TranscodingUser();
        transcodingUser.uid = mLocalUid;
        transcodingUser.x = rX;
        transcodingUser.y = rY;
        transcodingUser.width = rW;
        transcodingUser.height = rH;
        transcodingUser.zOrder = 1;
        transcodingUser.audioChannel = 0;
        transcoding.addUser(transcodingUser);
        synchronized (mRemoteUidList) {
            for (int i = 0; i < mRemoteUidList.size(); i++) {
                int tempRemoteId = mRemoteUidList.get(i);
                transcodingUser = new LiveTranscoding.TranscodingUser();
                transcodingUser.uid = tempRemoteId;
                transcodingUser.x = lY + i;
                transcodingUser.y = lY + i;
                transcodingUser.width = i + 1;
                transcodingUser.height = i + 1;
                transcodingUser.zOrder = 1;
                transcodingUser.audioChannel = 0;
                transcoding.addUser(transcodingUser);
            }
        }
        transcoding.width = 540;
        transcoding.height = 960;
        transcoding.videoBitrate = 800;
        transcoding.videoFramerate = 15;
        transcoding.lowLatency = true;
        return transcoding;
    }

}
