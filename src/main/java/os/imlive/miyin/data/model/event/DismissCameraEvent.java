/*
 * Carries one int type code; the shown code defines no values for it.
 */
package os.imlive.miyin.data.model.event;

public class DismissCameraEvent {

    public int type;

    public DismissCameraEvent(int type) {
        this.type = type;
    }

}
