/*
 * Wraps one boolean, mLiveInit, read by isLiveInit and replaceable through setLiveInit after
 * construction.
 */
package os.imlive.miyin.data.model.event;

public class LiveInitEvent {
    public boolean mLiveInit;

    public LiveInitEvent(boolean liveInit) {
        this.mLiveInit = liveInit;
    }

    public boolean isLiveInit() {
        return mLiveInit;
    }

    public void setLiveInit(boolean liveInit) {
        mLiveInit = liveInit;
    }

}
