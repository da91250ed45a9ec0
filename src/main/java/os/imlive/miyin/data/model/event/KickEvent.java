/*
 * Carries a single clientId string, set in the constructor and read through getClientId.
 */
package os.imlive.miyin.data.model.event;

public class KickEvent {
    public String clientId;

    public KickEvent(String clientId) {
        this.clientId = clientId;
    }

    public String getClientId() {
        return clientId;
    }
}
