/*
 * Event carrying a user id and an int action type, neither checked.
 */
package os.imlive.miyin.data.model.event;

public class VoiceActionEvent {
    public int uid;
    public int type;
    
    public VoiceActionEvent(int uid, int type) {
        this.uid= uid;
        this.type= type;
    }
}
