/*
 * Runnable that has the LiveFragment it was built with fetch all live red packets when run.
 */
package os.imlive.miyin.ui.live.fragment;

public class LiveRedPacketFetchTask implements Runnable{
    public final LiveFragment liveFragment;

    public LiveRedPacketFetchTask(LiveFragment fragment) {
        liveFragment = fragment;
    }

    /**
     * rlyRes is read when the task runs, not when it is created.
     */
    @Override
    public void run() {
        // Skips the red-packet fetch while rlyRes is null.
        if (liveFragment.rlyRes != null) {
            liveFragment.getAllLiveRedPacket();
        }
    }
}
