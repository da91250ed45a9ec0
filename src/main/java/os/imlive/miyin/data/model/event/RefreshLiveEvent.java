/*
 * Wraps one boolean, read through refresh() and changeable with setRefresh after construction.
 */
package os.imlive.miyin.data.model.event;

public class RefreshLiveEvent {

    public boolean mRefresh;

    public RefreshLiveEvent(boolean refresh) {
        mRefresh = refresh;
    }

    public boolean refresh() {
        return mRefresh;
    }

    public void setRefresh(boolean refresh) {
        mRefresh = refresh;
    }
}
