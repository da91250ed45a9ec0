// Stand-in for Agora RTC 3.x io.agora.rtc.RtcEngine (not served here; the real engine is native code).
// No media flows and nothing goes out: joinChannel reports onJoinChannelSuccess and leaveChannel reports
// onLeaveChannel, and a started RTMP stream its running state (2), to the handler given to create(), on the
// main looper, so the app's code runs on.
// Render views are plain SurfaceView/TextureView (the TextureView not opaque, as it shows no frame). Every other call is accepted and answers 0 (success).
package io.agora.rtc;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceView;
import android.view.TextureView;

import io.agora.rtc.live.LiveTranscoding;
import io.agora.rtc.mediaio.IVideoSource;
import io.agora.rtc.models.ChannelMediaOptions;
import io.agora.rtc.video.ChannelMediaRelayConfiguration;
import io.agora.rtc.video.VideoCanvas;
import io.agora.rtc.video.VideoEncoderConfiguration;

public class RtcEngine {
    private static RtcEngine sInstance;

    private final Context mContext;
    private final String mAppId;
    private final IRtcEngineEventHandler mHandler;
    private final Handler mMain = new Handler(Looper.getMainLooper());
    private String mChannel;
    private int mUid;

    private RtcEngine(Context context, String appId, IRtcEngineEventHandler handler) {
        mContext = context;
        mAppId = appId;
        mHandler = handler;
    }

    public static synchronized RtcEngine create(Context context, String appId, IRtcEngineEventHandler handler) throws Exception {
        if (context == null || appId == null || appId.isEmpty()) {
            throw new IllegalArgumentException("context and appId are required");
        }
        if (sInstance == null) {
            sInstance = new RtcEngine(context.getApplicationContext() != null ? context.getApplicationContext() : context, appId, handler);
        }
        return sInstance;
    }

    public static synchronized void destroy() {
        sInstance = null;
    }

    public static SurfaceView CreateRendererView(Context context) {
        return new SurfaceView(context);
    }

    /** Not opaque: no frame ever comes, and an opaque empty TextureView draws as a transparent hole over the room. */
    public static TextureView CreateTextureView(Context context) {
        TextureView view = new TextureView(context);
        view.setOpaque(false);
        return view;
    }

    public int joinChannel(String token, String channelName, String optionalInfo, int optionalUid) {
        return joinChannel(token, channelName, optionalInfo, optionalUid, null);
    }

    public int joinChannel(String token, String channelName, String optionalInfo, final int optionalUid, ChannelMediaOptions options) {
        if (channelName == null || channelName.isEmpty()) {
            return -2;
        }
        mChannel = channelName;
        mUid = optionalUid;
        final String channel = channelName;
        // as over the network, the join is reported after what the caller queued with it (its room's screen)
        mMain.post(new Runnable() {
            @Override
            public void run() {
                mMain.post(new Runnable() {
                    @Override
                    public void run() {
                        if (mHandler != null) {
                            mHandler.onJoinChannelSuccess(channel, optionalUid, 0);
                        }
                    }
                });
            }
        });
        return 0;
    }

    public int leaveChannel() {
        if (mChannel == null) {
            return 0;
        }
        mChannel = null;
        mMain.post(new Runnable() {
            @Override
            public void run() {
                if (mHandler != null) {
                    mHandler.onLeaveChannel(new IRtcEngineEventHandler.RtcStats());
                }
            }
        });
        return 0;
    }

    public int setChannelProfile(int profile) {
        return 0;
    }

    public int setClientRole(int role) {
        return 0;
    }

    public int setAudioProfile(int profile, int scenario) {
        return 0;
    }

    public int setLogFilter(int filter) {
        return 0;
    }

    public int enableVideo() {
        return 0;
    }

    public int enableLocalVideo(boolean enabled) {
        return 0;
    }

    public int enableAudioVolumeIndication(int interval, int smooth, boolean reportVad) {
        return 0;
    }

    public int setVideoEncoderConfiguration(VideoEncoderConfiguration config) {
        return 0;
    }

    public int setVideoSource(IVideoSource source) {
        return 0;
    }

    public int setupLocalVideo(VideoCanvas local) {
        return 0;
    }

    public int setupRemoteVideo(VideoCanvas remote) {
        return 0;
    }

    public int setLocalRenderMode(int renderMode, int mirrorMode) {
        return 0;
    }

    public int startPreview() {
        return 0;
    }

    public int stopPreview() {
        return 0;
    }

    public int startRtmpStreamWithTranscoding(String url, LiveTranscoding transcoding) {
        return startRtmpStreamWithoutTranscoding(url);
    }

    /** The stream runs at once: the handler hears RTMP_STREAM_PUBLISH_STATE_RUNNING (2), as from the engine. */
    public int startRtmpStreamWithoutTranscoding(final String url) {
        mMain.post(new Runnable() {
            @Override
            public void run() {
                if (mHandler != null) {
                    mHandler.onRtmpStreamingStateChanged(url, 2, 0);
                }
            }
        });
        return 0;
    }

    public int stopRtmpStream(String url) {
        return 0;
    }

    public int removePublishStreamUrl(String url) {
        return 0;
    }

    public int startChannelMediaRelay(ChannelMediaRelayConfiguration config) {
        return 0;
    }

    public int stopChannelMediaRelay() {
        return 0;
    }

    public int setEnableSpeakerphone(boolean enabled) {
        return 0;
    }

    public int adjustPlaybackSignalVolume(int volume) {
        return 0;
    }

    public int adjustAudioMixingPlayoutVolume(int volume) {
        return 0;
    }

    public int muteLocalAudioStream(boolean muted) {
        return 0;
    }

    public int muteLocalVideoStream(boolean muted) {
        return 0;
    }

    public int muteRemoteAudioStream(int uid, boolean muted) {
        return 0;
    }

    public int muteRemoteVideoStream(int uid, boolean muted) {
        return 0;
    }

    public int muteAllRemoteAudioStreams(boolean muted) {
        return 0;
    }

    public int muteAllRemoteVideoStreams(boolean muted) {
        return 0;
    }
}
