/*
 * Event with two shapes: one carries the Agora per-speaker volume list, the other a single uid
 * with its mike status. Fields the chosen constructor skips keep their defaults, a null list or
 * zero uid and status.
 */
package os.imlive.miyin.data.model.event;

import io.agora.rtc.IRtcEngineEventHandler;

import java.util.List;

/**
 * 讲话更新
 */
public class VoiceSpeakingEvent {

    public long uid;
    public int mikeStatus;
    public List<IRtcEngineEventHandler.AudioVolumeInfo> audioVolumeInfoList;

    public VoiceSpeakingEvent(List<IRtcEngineEventHandler.AudioVolumeInfo> audioVolumeInfoList) {
        this.audioVolumeInfoList= audioVolumeInfoList;
    }

    public VoiceSpeakingEvent(long uid, int mikeStatus) {
        this.uid= uid;
        this.mikeStatus= mikeStatus;
    }
}
