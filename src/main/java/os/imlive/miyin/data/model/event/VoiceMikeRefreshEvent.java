/*
 * Event wrapping one mike seat update payload. It also has a setter, so the payload can be
 * replaced after the event is built, and receivers read whatever reference is current.
 */
package os.imlive.miyin.data.model.event;

import os.imlive.miyin.data.im.payload.live.LiveVoiceMike;

/**
 * 麦位更新
 */
public class VoiceMikeRefreshEvent {

    public LiveVoiceMike liveVoiceMike;

    public VoiceMikeRefreshEvent(LiveVoiceMike liveVoiceMike) {
        this.liveVoiceMike = liveVoiceMike;
    }

    public LiveVoiceMike getLiveVoiceMike() {
        return liveVoiceMike;
    }

    public void setLiveVoiceMike(LiveVoiceMike liveVoiceMike) {
        this.liveVoiceMike = liveVoiceMike;
    }
}
