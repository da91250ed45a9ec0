/*
 * Carries an int type, a position and a MsgEventType, all public and assigned by the only
 * constructor.
 */
package os.imlive.miyin.data.model.event;

public class MsgSlideEvent {

    public int type;
    public int position;
    public MsgEventType eventType;

    public MsgSlideEvent(int type, int position, MsgEventType eventType) {
        this.type = type;
        this.position = position;
        this.eventType = eventType;
    }

}
