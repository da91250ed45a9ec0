/*
 * Runnable that makes LiveFragment's contentRl visible when run, and does nothing when that view
 * is null.
 */
package os.imlive.miyin.ui.live.fragment;

import android.view.View;

public class LiveShowContentTask implements Runnable{

    public final LiveFragment liveFragment;

    public LiveShowContentTask(LiveFragment fragment) {
        liveFragment = fragment;
    }

    @Override
    public void run() {
        if (liveFragment.contentRl == null) {
            return;
        }

        liveFragment.contentRl.setVisibility(View.VISIBLE);
    }
}
