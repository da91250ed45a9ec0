/*
 * Carries a match flag and a countdown value held in a long, both assigned by the only
 * constructor.
 */
package os.imlive.miyin.data.model.event;

public class SystemMatchEvent {

    public boolean isMatch;
    public long countDownTime;

    public SystemMatchEvent(boolean ifMatch, long countDownTime) {
        isMatch = ifMatch;
        this.countDownTime = countDownTime;
    }
}
