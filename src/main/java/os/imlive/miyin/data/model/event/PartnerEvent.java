/*
 * Holds no data; only the class of an instance carries meaning.
 */
package os.imlive.miyin.data.model.event;

public final class PartnerEvent {

    public PartnerEvent() {
    }
}
