/*
 * Lists the engine callbacks a listener receives, with Agora SDK types for stats and speaker
 * volumes. AgoraVoiceRoomAgent implements every method and is added to the proxy object that
 * RtcEngine.create receives. Uids arrive as signed ints, so implementations mask them with
 * 0xffffffffL when printing the unsigned value.
 */
package os.imlive.miyin.pusher.agora;

import io.agora.rtc.IRtcEngineEventHandler;

public interface RtcEngineEventHandler {
    /**
     * In AgoraVoiceRoomAgent this fires at the interval set by enableAudioVolumeIndication.
     */
    void onAudioVolumeIndication(IRtcEngineEventHandler.AudioVolumeInfo[] speakers, int totalVolume);
    void onAudioRouteChanged(int routing);
    void onLeaveChannel(IRtcEngineEventHandler.RtcStats stats);

    void onJoinChannelSuccess(String channel, int uid, int elapsed);

    void onFirstRemoteVideoDecoded(int uid, int width, int height, int elapsed);

    void onUserJoined(int uid, int elapsed);

    void onChannelMediaRelayEvent(int code);

    void onChannelMediaRelayStateChanged(int state, int code);

    void onError(int errorCode);

    void onRejoinChannelSuccess(String channel, int uid, int elapsed);

    void onUserOffline(int uid, int reason);

    void onRtmpStreamingStateChanged(String url, int state, int errCode);

    void onLocalVideoStateChanged(int state, int errCode);

    void onRemoteVideoStateChanged(int uid, int state, int reason, int elapsed);

    void onRemoteAudioStateChanged(int uid, int state, int reason, int elapsed);

    void onRemoteVideoStats(IRtcEngineEventHandler.RemoteVideoStats stats);

    void onLocalVideoStats(IRtcEngineEventHandler.LocalVideoStats stats);


    void onVideoSizeChanged(int uid, int width, int height, int rotation);
}
