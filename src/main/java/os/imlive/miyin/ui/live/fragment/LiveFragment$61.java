package os.imlive.miyin.ui.live.fragment;

public class LiveFragment$61 implements Runnable{
    public final LiveFragment liveFragment;

    public LiveFragment$61(LiveFragment fragment) {
        liveFragment = fragment;
    }

    @Override
    public void run() {
        // Same guard as LiveFragment$60: no fetch while rlyRes is null.
        if (liveFragment.rlyRes != null) {
            liveFragment.getAllLiveRedPacket();
        }
    }
}
