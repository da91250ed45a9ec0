/*
 * Has only an empty constructor, so the event carries no payload.
 */
package os.imlive.miyin.data.model.event;

/**
 * 审核事件
 */
public class AuthInfoEvent {


    public AuthInfoEvent(){

    }
}
