package os.imlive.miyin.data.model.event;

/**
 * Asks the voice room to refresh; type says what.
 */
public class VoiceRefreshEvent {

    public int type;

    public VoiceRefreshEvent(int type) {
        this.type = type;
    }
}
