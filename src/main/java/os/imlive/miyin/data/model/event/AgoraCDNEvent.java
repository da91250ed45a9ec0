/*
 * Carries one int type code; the shown code defines no values for it.
 */
package os.imlive.miyin.data.model.event;

public class AgoraCDNEvent {

    public int type;

    public AgoraCDNEvent(int type) {
        this.type = type;
    }

}
