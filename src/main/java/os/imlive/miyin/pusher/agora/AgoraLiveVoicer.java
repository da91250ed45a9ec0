/*
 * Wraps a single RTC engine for a voice co-hosting session in a live room, held as a process-wide
 * singleton. initLiveVoicer picks the role from the activity type: the push activity is the
 * anchor, anything else is a guest. It then creates and configures the engine and joins the
 * channel. Engine callbacks drive the rest. A successful join starts a plain RTMP relay for the
 * anchor. Each remote join records the uid and either renders it (guest) or restarts the relay
 * with a mixed layout (anchor). Remote leaves drop the uid, and exitVoice tears down by role.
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
import os.imlive.miyin.pusher.LiveActionBarListener;
import os.imlive.miyin.pusher.QnLivePusherListener;
import os.imlive.miyin.pusher.fu.FuTextureCamera;
import os.imlive.miyin.ui.live.activity.LivePushActivity;
import os.imlive.miyin.util.GsonTools;

import org.greenrobot.eventbus.EventBus;

/**
 * Implements both action-bar and pusher listener contracts so it can be handed wherever those are
 * expected; most pusher methods here return false or do nothing.
 */
public class AgoraLiveVoicer implements LiveActionBarListener, QnLivePusherListener {

    public static final String TAG = "mqtt1";

    public RtcEngine mRtcEngine;
    public VideoEncoderConfiguration mVideoEncoderConfiguration;
    public SurfaceView mLocalView;
    public SurfaceView mRemoteView;
    public FrameLayout mFlContainer;

    public FragmentActivity mContext;
    public AgoraChannelToken mAgoraChannelToken;
    /**
     * Set true on the first accepted remote join and back to false by exitVoice.
     */
    public boolean mIsVoiceNow = false;
    /**
     * Recomputed on every initLiveVoicer call, so the role follows the most recent activity that
     * initialized this singleton.
     */
    public boolean mIsAnchor = false;
    /**
     * Set only on the UI thread after a successful channel join, and cleared by both teardown
     * paths; it makes a repeated anchor initLiveVoicer return early.
     */
    public boolean mIsInit = false;
    public String mPushUrl;
    public Disposable disposable = null;
    /**
     * Holds 0 until the join succeeds, then the uid the engine assigned; it is used as the local
     * user in the transcoding layout.
     */
    public int mLocalUid = 0;
    /**
     * Last remote uid accepted by onUserJoined; exitVoice uses it to detach that user's remote
     * canvas.
     */
    public int mRemoteUidTemp = 0;
    /**
     * When positive, the guest renders this uid instead of whichever remote user just joined.
     */
    public int anchorUid;


    /**
     * Remote uids in join order; writes and the transcoding loop synchronize on the list itself,
     * while onUserJoined and onUserOffline mutate it from the UI thread.
     */
    public ArrayList<Integer> mRemoteUidList = new ArrayList<>();
    public OnAgoraLivePushListener onAgoraLivePushListener;

    /**
     * For the anchor only: success fires when the RTMP push reports running with no error, and
     * exit fires when the last remote user leaves.
     */
    public interface OnAgoraLivePushListener {
        void onAgoraLivePushVoiceSuccess();
        void onAgoraLiveExitVoice();
    }

    @Override
    public void switchCamera(boolean front, int orientation, BeautyFilter beautyFilter) {

    }

    /**
     * Once the list holds this many uids, further joins are ignored completely: they are not
     * stored, rendered or mixed.
     */
    public final int MAX_COUNT_VOICE = 17;

    public void changeViewToPkBroadcaster() {

    }


    /**
     * Initialization-on-demand holder; the JVM creates the instance on the first getInstance call,
     * without explicit locking.
     */
    public static class Holder {
        public static final AgoraLiveVoicer INSTANCE = new AgoraLiveVoicer();
    }

    private AgoraLiveVoicer() {

    }

    public static AgoraLiveVoicer getInstance() {
        return Holder.INSTANCE;
    }

    /**
     * Returns without touching mRtcEngine when no token is set; a creation failure is logged and
     * rethrown as an unchecked exception, aborting initLiveVoicer.
     */
    private void initRtcEngine(Context context) {
        if (mAgoraChannelToken == null) return;
        try {
            // Every callback in mRtcEventHandler below reaches this class through this
            // registration.
            mRtcEngine = RtcEngine.create(context, mAgoraChannelToken.getAppid(), mRtcEventHandler);
        } catch (Exception e) {
            Log.d(TAG,Log.getStackTraceString(e));
            throw new RuntimeException("NEED TO check rtc sdk init fatal error\n" + Log.getStackTraceString(e));
        }
    }

    public FuTextureCamera mFuTextureCamera;

    /**
     * Anchor only, after mLocalView and mFlContainer are set: installs a 1280x720 texture camera
     * as the engine's video source, reusing it across sessions, then shows the local preview.
     */
    private void setLocalView() {
        if (mRtcEngine != null) {
            if (mFuTextureCamera == null) {
                mFuTextureCamera = new FuTextureCamera(mContext, 1280, 720);
            }
            mFuTextureCamera.setOnCaptureListener(new FuTextureCamera.OnCaptureListener() {
                @Override
                public void onCameraSwitched(int cameraType, int degree) {
                    Log.d(TAG,"onCameraSwitched_facing"+cameraType+"orientation"+degree);
                    // The switch and draw callbacks use beautyFilter directly, so setBeautyFilter
                    // must be called before the camera starts delivering frames.
                    beautyFilter.setCameraType(cameraType, degree);
                    // mFront starts true and flips on each switch; leaving the front camera resets
                    // mirroring through switchMirror(false).
                    mFront = !mFront;
                    if (!mFront){
                        switchMirror(false);
                    }
                }
                @Override
                public void onCapturerStarted() {
                    if(beautyFilter != null){
                        beautyFilter.onSurfaceCreated();
                    }
                    Log.d(TAG,"onCapturerStarted_onSurfaceCreated_agora");
                }

                @Override
                public void onCapturerStopped() {
                    if (beautyFilter != null){
                        beautyFilter.onSurfaceDestroyed();
                    }
                    Log.d(TAG,"onCapturerStopped_onSurfaceDestroyed_agora");
                }
                @Override
                public int onTextureBufferAvailable(int texture, byte[] data, int width, int height) {
                    // Each captured frame passes through the filter, and the filter's int result
                    // is returned to the camera as this callback's result.
                    return beautyFilter.onDrawFrame(data, width, height);
                }
            });
            mRtcEngine.setVideoSource(mFuTextureCamera);

            // Keeps the local preview surface drawn above other surfaces in the window.
            mLocalView.setZOrderOnTop(true);
            mLocalView.setZOrderMediaOverlay(true);
            // Detaching from the old parent first stops addView from throwing for a view that
            // already has a parent; note that this removes every sibling too.
            if (mLocalView.getParent() != null) {
                ((ViewGroup) mLocalView.getParent()).removeAllViews();
            }
            mFlContainer.addView(mLocalView);
            // setLocalView runs before joinChannel, so mLocalUid here still holds the value left
            // from any earlier session.
            mRtcEngine.setupLocalVideo(new VideoCanvas(mLocalView, VideoCanvas.RENDER_MODE_HIDDEN, mLocalUid, 1));
            mRtcEngine.startPreview();
        }
    }

    /**
     * Guests always reinitialize; an anchor returns early once mIsInit is set. The order matters:
     * create the engine, set profile and role, enable media, configure the local or remote view,
     * then join.
     */
    public void initLiveVoicer(final FragmentActivity context, final FrameLayout flContainer, AgoraChannelToken agoraChannelToken, String pushUrl, OnAgoraLivePushListener isAgoraLivePushListener, int anchorUid) {
        mIsAnchor = false;
        if (context instanceof LivePushActivity) {
            mIsAnchor = true;
            if (mIsInit){
                return;
            }
        }
        Log.d(TAG, "initLiveVoicer");
        mContext = context;
        mPushUrl = pushUrl;
        this.anchorUid = anchorUid;
        mFlContainer = flContainer;
        mFlContainer.setVisibility(View.VISIBLE);
        mAgoraChannelToken = agoraChannelToken;
        this.onAgoraLivePushListener = isAgoraLivePushListener;
        initRtcEngine(context);
        if (mIsAnchor){
            // Only the anchor builds an encoder configuration: 540x960 at 15 fps, portrait fixed.
            // switchMirror relies on it, so mirroring works only after an anchor setup.
            mVideoEncoderConfiguration = new VideoEncoderConfiguration(
                    new VideoEncoderConfiguration.VideoDimensions(540, 960),
                    VideoEncoderConfiguration.FRAME_RATE.FRAME_RATE_FPS_15,
                    0,
                    VideoEncoderConfiguration.ORIENTATION_MODE.ORIENTATION_MODE_FIXED_PORTRAIT
            );
            mVideoEncoderConfiguration.mirrorMode=1;
        }
        mRtcEngine.setChannelProfile(Constants.CHANNEL_PROFILE_LIVE_BROADCASTING);
        // Both roles join as broadcaster; the guest disables local video at the next branch, so
        // only its audio is published.
        mRtcEngine.setClientRole(IRtcEngineEventHandler.ClientRole.CLIENT_ROLE_BROADCASTER);
        if (!mIsAnchor){
            mRtcEngine.setAudioProfile(1, 5);
        }
        mRtcEngine.enableVideo();
        // Volume reports arrive every 1000 ms through onAudioVolumeIndication, which relays them
        // on EventBus.
        mRtcEngine.enableAudioVolumeIndication(1000, 3, true);
        if (mIsAnchor){
            mRtcEngine.enableLocalVideo(true);
            mRtcEngine.setVideoEncoderConfiguration(mVideoEncoderConfiguration);
            mLocalView = RtcEngine.CreateRendererView(mContext);
            setLocalView();
        }else {
            mRtcEngine.enableLocalVideo(false);
            mRemoteView = RtcEngine.CreateRendererView(mContext);

        }
        mRtcEngine.setLogFilter(2063);
        String channelName = mAgoraChannelToken.getUsername();
        if (!TextUtils.isEmpty(channelName)) {
            // The username is parsed as a long and then cast to int, so "4294967295" becomes uid
            // -1; non-numeric text throws NumberFormatException. The join is skipped when the
            // username is empty.
            mRtcEngine.joinChannel(mAgoraChannelToken.getToken(), mAgoraChannelToken.getChannel(), "", (int) Long.parseLong(channelName));
        }

    }

    /**
     * Chooses which mirror mapping switchMirror applies; it is toggled only by the camera-switched
     * callback.
     */
    public boolean mFront = true;

    public void setCameraTorchOn(boolean enable) {
    }

    public void switchCamera() {
    }

    /**
     * The front camera maps isMirror true to 2 and false to 1, and the back camera reverses this;
     * for example, back camera with false gives 2. The value goes to both the local render mode
     * and the encoder config, and the config is then re-applied.
     */
    @Override
    public void switchMirror(boolean isMirror) {
        if (mFront) {
            mRtcEngine.setLocalRenderMode(1, isMirror ? 2 : 1);
            mVideoEncoderConfiguration.mirrorMode=isMirror ? 2 : 1;
        }else {
            mRtcEngine.setLocalRenderMode(1, isMirror ? 1 : 2);
            mVideoEncoderConfiguration.mirrorMode=isMirror ? 1 : 2;
        }
        mRtcEngine.setVideoEncoderConfiguration(mVideoEncoderConfiguration);

    }

    /**
     * Anchor teardown: stop the RTMP push at mPushUrl and the preview, then leave the channel and
     * destroy the engine, clear the remote list and drop mIsInit so a later init runs fully.
     */
    private void destoryAgora() {
        if (mRtcEngine != null) {
            removePushUrl();
            mRtcEngine.stopPreview();
        }
        if (mRtcEngine != null) {
            mRtcEngine.leaveChannel();
            RtcEngine.destroy();
            mRtcEngine = null;
        }
        synchronized (mRemoteUidList) {
            mRemoteUidList.clear();
        }
        mIsInit = false;
    }

    /**
     * Unlike destoryAgora, this leaves no RTMP stream to stop.
     */
    public void destoryAgoraAudience() {
        // The container is hidden only when an engine existed; the list and mIsInit are reset
        // either way.
        if (mRtcEngine != null) {
            mRtcEngine.leaveChannel();
            RtcEngine.destroy();
            mRtcEngine = null;
            Log.d(TAG, "destoryAgoraAudience");
            mFlContainer.setVisibility(View.GONE);
        }
        synchronized (mRemoteUidList) {
            mRemoteUidList.clear();
        }
        mIsInit = false;
    }

    /**
     * Guests get the audience teardown. Anchors first unbind the local canvas and the last remote
     * canvas, then destroy the engine and detach both renderer views.
     */
    public void exitVoice() {
        mIsVoiceNow = false;
        if (!mIsAnchor) {
            this.destoryAgoraAudience();
        } else {
            if (mRtcEngine != null) {
                // Canvases are unbound while the engine still exists, because destoryAgora sets
                // mRtcEngine to null right after.
                mRtcEngine.setupLocalVideo(null);
                mRtcEngine.setupRemoteVideo(new VideoCanvas(null, VideoCanvas.RENDER_MODE_HIDDEN, mRemoteUidTemp));
            }
            destoryAgora();
            if (this.mRemoteView != null && this.mRemoteView.getParent() != null) {
                ((ViewGroup) this.mRemoteView.getParent()).removeAllViews();
            }
            // Nulling the views makes the next initLiveVoicer create fresh renderer views for the
            // new engine.
            this.mRemoteView = null;
            if (mLocalView != null && mLocalView.getParent() != null) {
                ((ViewGroup) mLocalView.getParent()).removeAllViews();
            }
            mLocalView = null;
        }
    }

    public void setBeautyFilter(BeautyFilter beautyFilter) {
        this.beautyFilter = beautyFilter;
    }

    public BeautyFilter beautyFilter;

    @Override
    public boolean start() {
        return false;
    }

    @Override
    public boolean stop() {
        return false;
    }

    @Override
    public void destroy() {

    }

    @Override
    public boolean restart() {
        return false;
    }

    @Override
    public void pause() {

    }

    @Override
    public boolean resume() {
        return false;
    }

    @Override
    public void switchFlash(boolean flash) {
    }

    /**
     * Does nothing when no push URL is set; otherwise the stream restart runs on the io scheduler.
     * The emitted boolean has no consumer, and each call replaces the stored disposable.
     */
    private void setPushUrlWithTranscoding() {
        Log.d(TAG, "pushUrl:" + mPushUrl);
        if (TextUtils.isEmpty(mPushUrl)) return;
        //使用合流
        disposable = Observable.create(g -> {
            g.onNext(startRtmpStreamWithTranscoding());
            g.onComplete();
        }).subscribeOn(Schedulers.io()).subscribe();
    }

    private void setPushUrlWithoutTranscoding() {
        Log.d(TAG, "pushUrl:" + mPushUrl);
        if (TextUtils.isEmpty(mPushUrl)) return;
        //非合流
        disposable = Observable.create(g -> {
            g.onNext(startRtmpStreamWithoutTranscoding());
            g.onComplete();
        }).subscribeOn(Schedulers.io()).subscribe();
    }

    private void removePushUrl() {
        // Uses the URL saved at init; destoryAgora calls it only after checking that the engine
        // exists.
        mRtcEngine.stopRtmpStream(mPushUrl);
    }

    public void removePushUrl(String pushUrl) {
        mRtcEngine.stopRtmpStream(pushUrl);
    }

    private void setChannelProfile() {
        mRtcEngine.setChannelProfile(Constants.CHANNEL_PROFILE_LIVE_BROADCASTING);
    }

    /**
     * Stops any push already running at the URL and restarts it with a layout rebuilt from the
     * current remote list, so each accepted join refreshes the mix; it returns true in every case.
     */
    private boolean startRtmpStreamWithTranscoding() {
        if (mRtcEngine != null) {
            mRtcEngine.stopRtmpStream(mPushUrl);
            mRtcEngine.startRtmpStreamWithTranscoding(mPushUrl, updateLiveTranscoding());
        }
        return true;
    }

    private boolean startRtmpStreamWithoutTranscoding() {
        if (mRtcEngine != null) {
            mRtcEngine.startRtmpStreamWithoutTranscoding(mPushUrl);
        }
        return true;
    }

    /**
     * Callbacks that touch shared state post to the UI thread through mContext, so mContext must
     * be set before joinChannel runs.
     */
    public final IRtcEngineEventHandler mRtcEventHandler = new IRtcEngineEventHandler() {
        @Override
        public void onAudioRouteChanged(int routing) {
            super.onAudioRouteChanged(routing);
            // Only a route value of 1 forces the speakerphone on; other values are just passed to
            // the superclass.
            if(routing==1 && mRtcEngine!=null)
                mRtcEngine.setEnableSpeakerphone(true);
        }

        //输出推流事件相关信息
        @Override
        public void onRtmpStreamingStateChanged(String url, int state, int errCode) {
            super.onRtmpStreamingStateChanged(url, state, errCode);
            Log.d(TAG, "onRtmpStreamingStateChanged_url:" + url + " state:" + state + " errCode" + errCode);
            // Only a running state with error code 0 counts as success, so the anchor's listener
            // is notified only while the push is actually running.
            if (state == Constants.RTMP_STREAM_PUBLISH_STATE_RUNNING && errCode == 0 && mIsAnchor){
                if (AgoraLiveVoicer.this.onAgoraLivePushListener != null) {
                    AgoraLiveVoicer.this.onAgoraLivePushListener.onAgoraLivePushVoiceSuccess();
                }
            }

        }

        @Override
        public void onFirstRemoteVideoDecoded(int uid, int width, int height, int elapsed) {
            super.onFirstRemoteVideoDecoded(uid, width, height, elapsed);
            // Masking prints the uid as unsigned, so -1 logs as 4294967295; the same mask is used
            // in the other uid logs.
            Log.d(TAG, "onFirstRemoteVideoDecoded_uid: " + (uid & 0xFFFFFFFFL));
        }

        @Override
        public void onAudioVolumeIndication(AudioVolumeInfo[] speakers, int totalVolume) {
            super.onAudioVolumeIndication(speakers, totalVolume);
            Log.d(TAG, "onAudioVolumeIndication:" + GsonTools.toJson(Arrays.asList(speakers))
                    + "总音量->" + totalVolume);
            /**
             * 推送音量事件到对应的页面
             */
            EventBus.getDefault().post(new VoiceSpeakingEvent(Arrays.asList(speakers)));
        }

        @Override
        public void onUserJoined(int uid, int elapsed) {
            AgoraLiveVoicer.this.mContext.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Log.d(TAG, "onUserJoined_uid: " + (uid & 0xFFFFFFFFL));
                    // The size check is made before the list is locked; all additions happen on
                    // this UI-thread runnable.
                    if (mRemoteUidList.size() < MAX_COUNT_VOICE) {
                        mRemoteUidTemp = uid;
                        synchronized (mRemoteUidList) {
                            mRemoteUidList.add(uid);
                        }
                        // Guests render the remote video full-size. For the anchor, mIsVoiceNow
                        // was just set true, so changeViewToPkBroadcaster always runs before the
                        // push restarts with transcoding.
                        if (!mIsAnchor)
                            AgoraLiveVoicer.this.setRemotePkRightView(uid);
                        AgoraLiveVoicer.this.mIsVoiceNow = true;
                        if (mIsAnchor){
                            if (mIsVoiceNow) {
                                AgoraLiveVoicer.this.changeViewToPkBroadcaster();
                            }
                            AgoraLiveVoicer.this.setPushUrlWithTranscoding();
                        }
                    }
                }
            });
        }

        public void onUserOffline(int uid, int reason) {
            AgoraLiveVoicer.this.mContext.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Log.d(TAG, "onUserOffline_uid: " + (uid & 0xFFFFFFFFL));
                    Log.d(TAG, "onUserOffline_reason: " + (reason & 0xFFFFFFFFL));
                    Log.d(TAG, "onUserOffline_uidRemote: " + mRemoteUidList.toString());
                    if (mRemoteUidList.contains(uid)) {
                        synchronized (mRemoteUidList) {
                            // The Integer cast selects remove(Object), so the uid is removed by
                            // value; remove(int) would treat it as an index.
                            mRemoteUidList.remove((Integer) uid);
                        }
                    }
                    // The exit callback fires whenever the list is empty after the event,
                    // including for a uid that was never recorded.
                    if (mRemoteUidList.size()==0 && mIsAnchor){
                        if (AgoraLiveVoicer.this.onAgoraLivePushListener != null) {
                            AgoraLiveVoicer.this.onAgoraLivePushListener.onAgoraLiveExitVoice();
                        }
                    }
                }
            });
        }

        public void onJoinChannelSuccess(String channel, final int uid, int elapsed) {
            AgoraLiveVoicer.this.mContext.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Log.d(TAG, "onJoinChannelSuccess_onJoinChannelSuccess channel," + channel + "  uid," + (uid & 0xFFFFFFFFL));
                    // joinChannelSuccess runs first, so the anchor's plain push starts before
                    // mIsInit becomes true.
                    AgoraLiveVoicer.this.joinChannelSuccess(uid);
                    AgoraLiveVoicer.this.mIsInit = true;
                }
            });

        }

        @Override
        public void onLeaveChannel(RtcStats stats) {
            super.onLeaveChannel(stats);
            Log.d(TAG, "onLeaveChannel: ");
        }


        @Override
        public void onLocalVideoStateChanged(int localVideoState, int error) {
            super.onLocalVideoStateChanged(localVideoState, error);
            Log.d(TAG, "onLocalVideoStateChanged_state:" + localVideoState + " errCode" + error);
        }

        @Override
        public void onLocalAudioStateChanged(int state, int error) {
            super.onLocalAudioStateChanged(state, error);
            Log.d(TAG, "onLocalAudioStateChanged:" + state + error);
        }

        @Override
        public void onRemoteAudioStateChanged(int uid, int state, int reason, int elapsed) {
            super.onRemoteAudioStateChanged(uid, state, reason, elapsed);
            Log.d(TAG, "onRemoteAudioStateChanged:uid" + uid + "state" + state + "reason" + reason + "elapsed" + elapsed);
        }

        @Override
        public void onError(int err) {
            super.onError(err);
            Log.d(TAG, "onError: " + err);
        }

        @Override
        public void onRejoinChannelSuccess(String channel, int uid, int elapsed) {
            super.onRejoinChannelSuccess(channel, uid, elapsed);
            Log.d(TAG, "onReJoinChannelSuccess_channel," + channel + "  uid," + (uid & 0xFFFFFFFFL));
        }
    };

    /**
     * Stores the assigned local uid. The anchor starts a plain push here, and the first remote
     * join later switches it to a transcoded one. Returns true in every case.
     */
    private Boolean joinChannelSuccess(int uid) {
        this.mLocalUid = uid;

        if (mIsAnchor){
            if (AgoraLiveVoicer.this.mIsVoiceNow) {
                AgoraLiveVoicer.this.changeViewToPkBroadcaster();
            }
            AgoraLiveVoicer.this.setPushUrlWithoutTranscoding();
        }

        return true;
    }

    public void muteLocalVoice(boolean isMute) {
        Log.d(TAG, "muteLocalVoice:" + isMute);
        if(mRtcEngine!=null){
            mRtcEngine.muteLocalAudioStream(isMute);
        }
    }

    public void muteRemoteAllVoice(boolean isMute) {
        Log.d(TAG, "muteRemoteAllVoice:" + isMute);
        if(mRtcEngine!=null){
            mRtcEngine.muteAllRemoteAudioStreams(isMute);
        }
    }

    public void muteRemoteVoice(int uid, boolean isMute) {
        Log.d(TAG, "muteRemoteVoice4:" + uid + "mute" + isMute);
        if(mRtcEngine!=null){
            mRtcEngine.muteRemoteAudioStream(uid, isMute);
        }
    }

    /**
     * Guest only, since mRemoteView is created on the guest path: clears the container, detaches
     * the remote view, adds it full-size behind other surfaces, and binds it to anchorUid when
     * positive, else to the joining uid.
     */
    public void setRemotePkRightView(int uid) {
        if (mFlContainer.getChildCount() > 0) {
            mFlContainer.removeAllViews();
        }
        if (mRemoteView.getParent() != null) {
            ((ViewGroup) mRemoteView.getParent()).removeAllViews();
        }
        // The remote view fills the container.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        mRemoteView.setZOrderOnTop(false);
        mRemoteView.setZOrderMediaOverlay(false);
        mRemoteView.setLayoutParams(layoutParams);
        mFlContainer.addView(mRemoteView);
        mRtcEngine.setupRemoteVideo(new VideoCanvas(mRemoteView, VideoCanvas.RENDER_MODE_HIDDEN, anchorUid > 0 ? anchorUid : uid));
    }

    /**
     * Canvas 540x960 at 800 kbps, 15 fps, low latency. The local user sits at 0,0 sized 534x954.
     * Remote user i is placed at (i, i) with size (i+1)x(i+1); for example, two remotes give 1x1
     * at 0,0 and 2x2 at 1,1.
     */
    public LiveTranscoding updateLiveTranscoding() {
        LiveTranscoding.TranscodingUser user = new LiveTranscoding.TranscodingUser();
        LiveTranscoding liveTranscoding = new LiveTranscoding();
        Log.d(TAG, "members.size" + this.mRemoteUidList.size());
        user.uid = mLocalUid;
        user.x = 0;
        user.y = 0;
        user.width = 534;
        user.height = 954;
        user.zOrder = 1;
        user.audioChannel = 0;
        liveTranscoding.addUser(user);
        // Locked so that a teardown clear cannot change the list while the io thread is iterating
        // over it.
        synchronized (this.mRemoteUidList) {
            for (int i = 0; i < this.mRemoteUidList.size(); i++) {
                LiveTranscoding.TranscodingUser user1 = new LiveTranscoding.TranscodingUser();
                user1.uid = this.mRemoteUidList.get(i);
                user1.x = i;
                user1.y = i;
                user1.width = i + 1;
                user1.height = i + 1;
                user1.zOrder = 1;
                user1.audioChannel = 0;
                liveTranscoding.addUser(user1);
            }
        }
        liveTranscoding.width = 540;
        liveTranscoding.height = 960;
        liveTranscoding.videoBitrate = 800;
        liveTranscoding.videoFramerate = 15;
        liveTranscoding.lowLatency = true;
        return liveTranscoding;
    }
}
