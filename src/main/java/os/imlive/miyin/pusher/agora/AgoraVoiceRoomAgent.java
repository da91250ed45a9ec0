/*
 * Keeps one Agora RtcEngine for a voice room, shared by every caller through a lazily created
 * singleton. initLivePusher must run first: it stores the activity and channel token, creates the
 * engine with a fresh proxy handler, registers this agent on that proxy and sets role, profile,
 * volume and audio quality, after which joinChannel can use the token's uid. Engine callbacks that
 * change state (local uid, remote uid list) are moved onto the activity's UI thread, and speaker
 * volumes are posted on EventBus while voice mode is on. destoryAgora leaves the channel, destroys
 * the engine and drops the proxy and activity, so a new session needs initLivePusher again.
 */
package os.imlive.miyin.pusher.agora;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import androidx.fragment.app.FragmentActivity;

import io.agora.rtc.Constants;
import io.agora.rtc.IRtcEngineEventHandler;
import io.agora.rtc.RtcEngine;
import io.agora.rtc.models.ChannelMediaOptions;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import os.imlive.miyin.data.model.AgoraChannelToken;
import os.imlive.miyin.data.model.event.VoiceSpeakingEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * Receives engine callbacks because initLivePusher adds this instance to mRtcEventHandler, the
 * object passed to RtcEngine.create.
 */
public class AgoraVoiceRoomAgent implements RtcEngineEventHandler {


    /**
     * Used to post callback work to the UI thread; once destoryAgora nulls it, join, user-joined
     * and offline callbacks are ignored.
     */
    public FragmentActivity mContext;

    public AgoraChannelToken mAgoraChannelToken;

    public RtcEngine mRtcEngine;

    public boolean mIsPKNow = false;
    public boolean mIsVoiceNow = false;

    /**
     * Set from onJoinChannelSuccess as the signed int form of the uid.
     */
    public int mLocalUid = 0;


    /**
     * Only ever holds the local uid mapped to itself, put there on join success; cleared by
     * initLivePusher.
     */
    public HashMap<Integer, Integer> mUserList = new HashMap<>();
    /**
     * Remote uids in join order: added by onUserJoined, removed by onUserOffline, cleared by
     * initLivePusher and exitVoice.
     */
    public ArrayList<Integer> mRemoteUidList = new ArrayList<>();

    private AgoraVoiceRoomAgent() {

    }

    /**
     * The nested Holder class is initialised on first use, and the JVM runs that initialisation
     * once, so every call returns the same instance.
     */
    public static AgoraVoiceRoomAgent getInstance() {
        return Holder.INSTANCE;
    }

    public static final String TAG = "AgoraVoiceRoomAgent";

    public static class Holder {
        public static final AgoraVoiceRoomAgent INSTANCE = new AgoraVoiceRoomAgent();
    }

    private void initRtcEngine(Context context) {

        // With a null token no engine or proxy is created, so the fields keep whatever they held
        // before.
        if (mAgoraChannelToken == null) return;
        // A new proxy per init, so handlers added to an earlier proxy do not carry over.
        mRtcEventHandler = new RtcEngineEventHandlerProxy();
        try {
            mRtcEngine = RtcEngine.create(context, mAgoraChannelToken.getAppid(), mRtcEventHandler);
        } catch (Exception e) {
            Log.d(TAG, Log.getStackTraceString(e));
            // Rethrown unchecked, so initLivePusher stops here and isInit stays false.
            throw new RuntimeException("NEED TO check rtc sdk init fatal error\n" + Log.getStackTraceString(e));
        }

    }

    private void addRtcHandler(RtcEngineEventHandler handler) {

        if (mRtcEventHandler != null) {
            mRtcEventHandler.addEventHandler(handler);
        }
    }

    private void setChannelProfile() {
        rtcEngine().setChannelProfile(Constants.CHANNEL_PROFILE_LIVE_BROADCASTING);
    }

    public boolean isInit = false;

    /**
     * Clears isInit first, then stops preview and leaves the channel before destroying the engine,
     * since both calls need a live engine; finally unregisters this agent and drops the proxy.
     */
    public void destoryAgora() {
        isInit = false;

        if (rtcEngine() != null) {
            rtcEngine().stopPreview();
        }
        if (rtcEngine() != null) {
            rtcEngine().leaveChannel();
            RtcEngine.destroy();
            mRtcEngine = null;
        }

        removeRtcHandler(this);

        mContext = null;
    }

    private void removeRtcHandler(RtcEngineEventHandler handler) {

        if (mRtcEventHandler != null) {
            mRtcEventHandler.removeEventHandler(handler);
            // The whole proxy is discarded, so addRtcHandler does nothing until initRtcEngine
            // builds a new one.
            mRtcEventHandler = null;
        }
    }

    /**
     * Joins only when the token's username is non-empty, and that username must be numeric (read as
     * an unsigned 32-bit uid) or parseLong throws. Auto-subscription is off for audio and video,
     * and no local video is published.
     */
    public void joinChannel(String eid, String key) {
        String uidString = mAgoraChannelToken.getUsername();
        if (!TextUtils.isEmpty(uidString)) {
            ChannelMediaOptions option = new ChannelMediaOptions();
            option.autoSubscribeAudio = false;
            option.autoSubscribeVideo = false;
            option.publishLocalVideo = false;

            // The uid string is parsed as a long and narrowed to int: "3000000000" becomes
            // -1294967296, which the log lines turn back into 3000000000 by masking with
            // 0xffffffffL.
            rtcEngine().joinChannel(mAgoraChannelToken.getToken(), mAgoraChannelToken.getChannel(), "", (int) Long.parseLong(uidString), option);
        }
    }

    /**
     * Clearing mIsVoiceNow stops onAudioVolumeIndication from posting events.
     */
    public void exitVoice() {
        setPushUrl();
        mRemoteUidList.clear();
        mIsVoiceNow = false;
    }

    /**
     * When b is true setPushUrl is called whatever PK or voice mode is set; false does nothing.
     */
    public void onResume(boolean b) {
        if (b) {
            if (mIsPKNow) {
                setPushUrl();
            } else if (mIsVoiceNow) {
                setPushUrl();
            } else {
                setPushUrl();
            }
        }
    }

    public void onPause(boolean b) {
    }

    /**
     * The token must be stored before initRtcEngine, which reads its app id; flags are reset to
     * voice mode on, PK off.
     */
    public void initLivePusher(FragmentActivity context, AgoraChannelToken agoraChannelToken) {
        mContext = context;
        mAgoraChannelToken = agoraChannelToken;
        mUserList.clear();
        mRemoteUidList.clear();
        mIsVoiceNow = true;
        mIsPKNow = false;

        initRtcEngine(mContext);
        addRtcHandler(this);
        setChannelProfile();
        rtcEngine().setClientRole(IRtcEngineEventHandler.ClientRole.CLIENT_ROLE_BROADCASTER);
        rtcEngine().setChannelProfile(Constants.CHANNEL_PROFILE_LIVE_BROADCASTING);
        // Volume reports every 2000 ms with smoothing 3; they arrive in onAudioVolumeIndication.
        rtcEngine().enableAudioVolumeIndication(2000, 3, true);
        rtcEngine().setLogFilter(Constants.LOG_FILTER_INFO);
        // 100 keeps the original remote volume, so 300 triples it; setLocalVolumeMute restores
        // this same value on unmute.
        rtcEngine().adjustPlaybackSignalVolume(300);
        rtcEngine().setAudioProfile(Constants.AUDIO_PROFILE_MUSIC_HIGH_QUALITY, 3);
        isInit = true;
    }

    @Override
    public void onUserJoined(final int uid, int elapsed) {
        // Masking with 0xffffffffL prints the int uid as its unsigned 32-bit value.
        Log.d(TAG, "onUserJoined_uid: " + (uid & 0xffffffffL) + mIsVoiceNow);
        if (mContext != null) {
            mContext.runOnUiThread(() -> {

                    // A uid that joins twice without going offline is stored twice; onUserOffline
                    // removes one copy per call.
                    mRemoteUidList.add(uid);
                    setPushUrl();

            });
        }
    }



    @Override
    public void onFirstRemoteVideoDecoded(final int uid, int width, int height, int elapsed) {
        Log.d(TAG, "onFirstRemoteVideoDecoded_uid: " + (uid & 0xffffffffL));
    }

    @Override
    public void onVideoSizeChanged(final int uid, int width, int height, int rotation) {
        Log.d(TAG, "onVideoSizeChanged: uid" + uid + " width" + width + " height" + height + " rotation" + rotation);
    }

    @Override
    public void onJoinChannelSuccess(String channel, final int uid, int elapsed) {

        if (mContext != null) {
            mContext.runOnUiThread(() -> {
                Log.d(TAG, "onJoinChannelSuccess_onJoinChannelSuccess channel," + channel + "  uid," + (uid & 0xffffffffL));
                joinChannelSuccess(uid);
            });
        }
    }

    /**
     * Records the local uid and maps it to itself in mUserList; always returns TRUE.
     */
    private Boolean joinChannelSuccess(int localUid) {
        mLocalUid = localUid;
        mUserList.put(localUid, mLocalUid);
        setPushUrl();
        return Boolean.TRUE;
    }

    @Override
    public void onRejoinChannelSuccess(String channel, int uid, int elapsed) {
        {
            Log.d(TAG, "onReJoinChannelSuccess_channel," + channel + "  uid," + (uid & 0xffffffffL));
        }
    }

    @Override
    public void onLeaveChannel(IRtcEngineEventHandler.RtcStats stats) {
        Log.d(TAG, "onLeaveChannel: ");
    }

    @Override
    public void onUserOffline(final int uid, final int reason) {
        if (mContext != null) {
            mContext.runOnUiThread(() -> {
                Log.d(TAG, "onUserOffline_uid: " + (uid & 0xffffffffL) + " reason: " + reason);
                Log.d(TAG, "onUserOffline_uidRemote: " + mRemoteUidList.toString());
                // remove(Integer) removes by value; remove(int) would treat the uid as a list
                // index.
                if (mRemoteUidList.contains(uid)) {
                    mRemoteUidList.remove(Integer.valueOf(uid));
                }

            });
        }
    }

    @Override
    public void onRemoteVideoStats(IRtcEngineEventHandler.RemoteVideoStats stats) {

    }

    @Override
    public void onLocalVideoStats(IRtcEngineEventHandler.LocalVideoStats stats) {
        // Null stats are ignored.
        if(stats==null)return;
        Log.d(TAG, "onLocalVideoStats:" + "encodedBitrate:" + stats.encodedBitrate + "--" + "sentBitrate:" + stats.sentBitrate + "--" + "sentFrameRate:" + stats.sentFrameRate + "--" + "targetBitrate:" + stats.targetBitrate + "--" + "targetFrameRate:" + stats.targetFrameRate + "--" + "captureFrameRate:" + stats.captureFrameRate);
    }


    @Override
    public void onRemoteVideoStateChanged(int uid, int state, int reason, int elapsed) {
        Log.d(TAG, "onRemoteVideoStateChanged_uid: " + (uid & 0xffffffffL) + "state" + state + "reason" + reason + "elapsed" + elapsed);
    }

    @Override
    public void onRemoteAudioStateChanged(int uid, int state, int reason, int elapsed) {
    }

    /**
     * Created in initRtcEngine and nulled in removeRtcHandler; null means no session is set up.
     */
    public RtcEngineEventHandlerProxy mRtcEventHandler;

    public RtcEngine rtcEngine() {
        return mRtcEngine;

    }



    @Override
    public void onAudioVolumeIndication(IRtcEngineEventHandler.AudioVolumeInfo[] speakers, int totalVolume) {
        if (mIsVoiceNow) {
            // Arrays.asList wraps the array as a fixed-size list view for the event.
            EventBus.getDefault().post(new VoiceSpeakingEvent(Arrays.asList(speakers)));
        }
    }

    @Override
    public void onAudioRouteChanged(int routing) {
        if (routing == 1) {
            if (rtcEngine() != null) {
                rtcEngine().setEnableSpeakerphone(true);
            }
        }
    }

    @Override
    public void onChannelMediaRelayStateChanged(int state, int code) {
        Log.d(TAG, "onChannelMediaRelayStateChanged: state" + state + " code" + code);
    }

    @Override
    public void onChannelMediaRelayEvent(int code) {
        Log.d(TAG, "onChannelMediaRelayEvent_code:" + code);
    }

    @Override
    public void onError(int errorCode) {
        Log.d(TAG, "onError: " + errorCode);
    }

    @Override
    public void onLocalVideoStateChanged(int state, int errCode) {
        Log.d(TAG, "onLocalVideoStateChanged_state:" + state + " errCode" + errCode);
    }

    @Override
    public void onRtmpStreamingStateChanged(String url, int state, int errCode) {
        Log.d(TAG, "onRtmpStreamingStateChanged_url:" + url + " state:" + state + " errCode" + errCode);
    }


    /**
     * Muting zeroes both remote playback and mixing playout; unmuting restores playback to 300 and
     * mixing playout to 100.
     */
    public void setLocalVolumeMute(boolean isMute) {
        if (rtcEngine() != null) {
            if (isMute) {
                rtcEngine().adjustPlaybackSignalVolume(0);
                rtcEngine().adjustAudioMixingPlayoutVolume(0);
            } else {
                rtcEngine().adjustPlaybackSignalVolume(300);
                rtcEngine().adjustAudioMixingPlayoutVolume(100);
            }
        }
    }
    /**
     * Passing true stops publishing local audio; false resumes it.
     */
    public void setLocalMike(boolean isMike){
        if (rtcEngine() != null) {
            rtcEngine().muteLocalAudioStream(isMike);
        }
    }
    public void removePushUrl() {
    }

    public void removePushUrl(String rtmpUrl) {
        rtcEngine().stopRtmpStream(rtmpUrl);
    }

    public void setPushUrl() {
    }

    public void muteLocalVideoStream(boolean b) {
        if (rtcEngine() != null) {
            rtcEngine().muteLocalVideoStream(b);
        }
    }

    /**
     * Narrows the uid to int the same way joinChannel does, e.g. 3000000000L becomes -1294967296,
     * and logs the engine's return code.
     */
    public void muteRemoteAudioStream(long uid,boolean mute) {
        if(rtcEngine()!=null){
            Log.d("AgoraVoiceRoomAgent","muteRemoteAudioStream uid:"+uid+" mute:"+mute+" code:"+rtcEngine().muteRemoteAudioStream((int)uid,mute));
        }

    }

    public interface OnAgoraLivePushListener {
        void onAgoraLiveExitPK();

        void onAgoraLivePushState(int state);

        void onAgoraLivePushSuccess();
    }
}
