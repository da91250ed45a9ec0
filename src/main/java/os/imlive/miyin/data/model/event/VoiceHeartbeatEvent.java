/*
 * Event holding one int type code, set once and unchecked.
 */
package os.imlive.miyin.data.model.event;

/**
 * 心跳事件
 */
public class VoiceHeartbeatEvent {
    public int type;

    public VoiceHeartbeatEvent(int type) {
        this.type = type;
    }
}
