/*
 * Binds the activity's back and add buttons to onViewClick, finding them in the window's decor
 * view and wrapping each handler in a debouncing listener. unbind detaches both listeners and
 * drops every reference, and may run only once.
 */
package os.imlive.miyin.ui.live.activity;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import os.imlive.miyin.R;

public final class VoiceAdminListActivity_ViewBinding implements Unbinder {
    public VoiceAdminListActivity target;
    public View backImgView;
    public View tvAddView;

    @UiThread
    public VoiceAdminListActivity_ViewBinding(VoiceAdminListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public VoiceAdminListActivity_ViewBinding(final VoiceAdminListActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent from the layout, naming the bound method in
        // its message, so both views must exist.
        view = Utils.findRequiredView(source, R.id.back_img, "method 'onViewClick'");
        backImgView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_add, "method 'onViewClick'");
        tvAddView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        VoiceAdminListActivity target = this.target;
        // A second unbind fails here, because the first one cleared the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        backImgView.setOnClickListener(null);
        backImgView = null;
        tvAddView.setOnClickListener(null);
        tvAddView = null;
    }
}
