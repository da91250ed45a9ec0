/*
 * Carries one boolean, pk, set by the only constructor.
 */
package os.imlive.miyin.data.model.event;

public class LivePlayPKStatusEvent {

    public boolean pk;

    public LivePlayPKStatusEvent(boolean pk) {
        this.pk = pk;
    }

}
