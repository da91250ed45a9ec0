/*
 * Event wrapping one string action type; nothing checks it for null.
 */
package os.imlive.miyin.data.model.event;

public class WebSwishActionEvent {

    public String type;

    public WebSwishActionEvent(String type) {
        this.type = type;
    }
}
