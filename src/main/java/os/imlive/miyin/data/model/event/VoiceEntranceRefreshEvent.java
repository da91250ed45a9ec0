/*
 * Event with no data; receivers act on its class alone.
 */
package os.imlive.miyin.data.model.event;

/**
 * 语聊入口刷新事件
 */
public class VoiceEntranceRefreshEvent {
    public VoiceEntranceRefreshEvent() {
    }
}
