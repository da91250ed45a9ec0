/*
 * Two constants, MSG and UNFOLLOW, used by MsgSlideEvent to tag its event.
 */
package os.imlive.miyin.data.model.event;

public enum  MsgEventType {
    MSG,
    UNFOLLOW
}
