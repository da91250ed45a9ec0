/*
 * Wraps a single boolean, mLiveFinished, read by liveFinished() and replaceable through
 * setLiveFinished after the event is built.
 */
package os.imlive.miyin.data.model.event;

public class LiveFinishEvent {
    public boolean mLiveFinished;

    public LiveFinishEvent(boolean liveFinished) {
        mLiveFinished = liveFinished;
    }

    public boolean liveFinished() {
        return mLiveFinished;
    }

    public void setLiveFinished(boolean liveFinished){
        mLiveFinished = liveFinished;
    }
}
