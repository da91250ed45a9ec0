/*
 * Binds rv and freshView into a ChatSystemFragmentBase and sends clicks on back_img to its
 * onViewClicked handler. unbind clears the fields and the listener, and throws
 * IllegalStateException if it is called a second time.
 */
package os.imlive.miyin.ui.msg.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import os.imlive.miyin.R;

public class ChatSystemFragmentBase_ViewBinding implements Unbinder {
    public ChatSystemFragmentBase target;

    /**
     * back_img has no fragment field, so this reference is the only way unbind can remove its
     * listener.
     */
    public View viewBackImg;

    @UiThread
    public ChatSystemFragmentBase_ViewBinding(final ChatSystemFragmentBase target, View source) {
        this.target = target;

        target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
        target.freshView = Utils.findRequiredViewAsType(source, R.id.fresh_view, "field 'freshView'", SwipeRefreshLayout.class);
        // Fails immediately if the layout lacks back_img; the quoted description names the
        // handler.
        View view = Utils.findRequiredView(source, R.id.back_img, "method 'onViewClicked'");
        viewBackImg = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        ChatSystemFragmentBase target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulled first so a repeated unbind reaches the null check and throws.
        this.target = null;

        target.rv = null;
        target.freshView = null;

        viewBackImg.setOnClickListener(null);
        viewBackImg = null;
    }
}
