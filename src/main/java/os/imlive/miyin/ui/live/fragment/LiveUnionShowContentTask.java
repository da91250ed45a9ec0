/*
 * Runnable that makes the fragment's contentRl visible; when that field is null it returns without
 * touching anything.
 */
package os.imlive.miyin.ui.live.fragment;

import android.view.View;

public class LiveUnionShowContentTask implements Runnable {
    public final LiveUnionFragment fragment;

    public LiveUnionShowContentTask(LiveUnionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (this.fragment.contentRl == null) {
            return;
        }

        this.fragment.contentRl.setVisibility(View.VISIBLE);
    }
}
