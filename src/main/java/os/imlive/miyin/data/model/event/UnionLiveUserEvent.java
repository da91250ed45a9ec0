package os.imlive.miyin.data.model.event;

/**
 * Asks the union room to show the profile of the user with this id (0: none).
 */
public class UnionLiveUserEvent {

    public long tid;

    public UnionLiveUserEvent(long tid) {
        this.tid = tid;
    }

    public long getTid() {
        return tid;
    }
}
