package os.imlive.miyin.ui.live.fragment;

public class LiveFragment$60 implements Runnable{
    public final LiveFragment liveFragment;

    public LiveFragment$60(LiveFragment fragment) {
        liveFragment = fragment;
    }

    @Override
    public void run() {
        // Skips the red-packet fetch while rlyRes is null.
        if (liveFragment.rlyRes != null) {
            liveFragment.getAllLiveRedPacket();
        }
    }
}
