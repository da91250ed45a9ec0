/*
 * Fans engine callbacks out to a registration list guarded by the object's lock. Adding and
 * removing change the list inside synchronized methods. Each callback takes a snapshot through
 * handlers() and walks that copy outside the lock. A handler may therefore add or remove handlers,
 * itself included, while a callback runs; the change applies from the next callback. A handler
 * removed during a walk still gets that one event.
 */
package os.imlive.miyin.pusher.agora;

import java.util.ArrayList;
import java.util.List;

import io.agora.rtc.IRtcEngineEventHandler;

/**
 * The one handler given to the engine: it hands every callback on to each registered
 * RtcEngineEventHandler, in the order they were added.
 */
public class RtcEngineEventHandlerProxy extends IRtcEngineEventHandler {

    /**
     * Insertion order is dispatch order; the list holds no null and no two equal handlers.
     */
    private final List<RtcEngineEventHandler> mEventHandlers = new ArrayList<>();

    /**
     * Null and already-present handlers (by equals) are ignored, so registering twice does not
     * double deliveries and keeps the position of the first add.
     */
    public synchronized void addEventHandler(RtcEngineEventHandler handler) {
        if (handler != null && !mEventHandlers.contains(handler)) {
            mEventHandlers.add(handler);
        }
    }

    /**
     * Removes the first equal entry; a null or unregistered handler changes nothing.
     */
    public synchronized void removeEventHandler(RtcEngineEventHandler handler) {
        mEventHandlers.remove(handler);
    }

    /**
     * The copy is taken under the same lock as add and remove, so a walk never sees a half-changed
     * list; it costs one new list on every callback.
     */
    private synchronized List<RtcEngineEventHandler> handlers() {
        return new ArrayList<>(mEventHandlers);
    }

    @Override
    public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
        // Handlers run on the engine's calling thread, one after another; if one throws, the
        // exception leaves the loop and later handlers miss that event.
        for (RtcEngineEventHandler h : handlers()) h.onJoinChannelSuccess(channel, uid, elapsed);
    }

    @Override
    public void onRejoinChannelSuccess(String channel, int uid, int elapsed) {
        for (RtcEngineEventHandler h : handlers()) h.onRejoinChannelSuccess(channel, uid, elapsed);
    }

    @Override
    public void onLeaveChannel(RtcStats stats) {
        for (RtcEngineEventHandler h : handlers()) h.onLeaveChannel(stats);
    }

    @Override
    public void onError(int err) {
        for (RtcEngineEventHandler h : handlers()) h.onError(err);
    }

    @Override
    public void onUserJoined(int uid, int elapsed) {
        for (RtcEngineEventHandler h : handlers()) h.onUserJoined(uid, elapsed);
    }

    @Override
    public void onUserOffline(int uid, int reason) {
        for (RtcEngineEventHandler h : handlers()) h.onUserOffline(uid, reason);
    }

    @Override
    public void onFirstRemoteVideoDecoded(int uid, int width, int height, int elapsed) {
        for (RtcEngineEventHandler h : handlers()) h.onFirstRemoteVideoDecoded(uid, width, height, elapsed);
    }

    @Override
    public void onVideoSizeChanged(int uid, int width, int height, int rotation) {
        for (RtcEngineEventHandler h : handlers()) h.onVideoSizeChanged(uid, width, height, rotation);
    }

    @Override
    public void onLocalVideoStateChanged(int localVideoState, int error) {
        for (RtcEngineEventHandler h : handlers()) h.onLocalVideoStateChanged(localVideoState, error);
    }

    @Override
    public void onRemoteVideoStateChanged(int uid, int state, int reason, int elapsed) {
        for (RtcEngineEventHandler h : handlers()) h.onRemoteVideoStateChanged(uid, state, reason, elapsed);
    }

    @Override
    public void onRemoteAudioStateChanged(int uid, int state, int reason, int elapsed) {
        for (RtcEngineEventHandler h : handlers()) h.onRemoteAudioStateChanged(uid, state, reason, elapsed);
    }

    @Override
    public void onLocalVideoStats(LocalVideoStats stats) {
        for (RtcEngineEventHandler h : handlers()) h.onLocalVideoStats(stats);
    }

    @Override
    public void onRemoteVideoStats(RemoteVideoStats stats) {
        for (RtcEngineEventHandler h : handlers()) h.onRemoteVideoStats(stats);
    }

    @Override
    public void onAudioVolumeIndication(AudioVolumeInfo[] speakers, int totalVolume) {
        // The same speakers array is passed to every handler, so a change made by one handler is
        // seen by the ones after it.
        for (RtcEngineEventHandler h : handlers()) h.onAudioVolumeIndication(speakers, totalVolume);
    }

    @Override
    public void onAudioRouteChanged(int routing) {
        for (RtcEngineEventHandler h : handlers()) h.onAudioRouteChanged(routing);
    }

    @Override
    public void onRtmpStreamingStateChanged(String url, int state, int errCode) {
        for (RtcEngineEventHandler h : handlers()) h.onRtmpStreamingStateChanged(url, state, errCode);
    }

    @Override
    public void onChannelMediaRelayStateChanged(int state, int code) {
        for (RtcEngineEventHandler h : handlers()) h.onChannelMediaRelayStateChanged(state, code);
    }

    @Override
    public void onChannelMediaRelayEvent(int code) {
        for (RtcEngineEventHandler h : handlers()) h.onChannelMediaRelayEvent(code);
    }
}
