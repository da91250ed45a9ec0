/*
 * Binds MoreBeautySettingDialog's views from the inflated layout. It fills the RecyclerView field
 * and routes taps on the close view to onClose, and unbind undoes both so the dialog no longer
 * holds on to the views.
 */
package os.imlive.miyin.ui.live.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import os.imlive.miyin.R;

public class MoreBeautySettingDialog_ViewBinding implements Unbinder {
    public MoreBeautySettingDialog target;
    public View closeView;

    @UiThread
    public MoreBeautySettingDialog_ViewBinding(MoreBeautySettingDialog target, View source) {
        this.target = target;

        // This throws if the id is missing or the view is not a RecyclerView; the string names the
        // field in that error.
        target.mBeautyRv = Utils.findRequiredViewAsType(source, R.id.beauty_setting_more_rv_beauty, "field 'mBeautyRv'", RecyclerView.class);

        View view;
        view = Utils.findRequiredView(source, R.id.beauty_setting_more_tv_close, "method 'onClose'");
        closeView = view;
        // DebouncingOnClickListener drops rapid repeat taps, so onClose is not called several
        // times for one burst of taps.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClose(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MoreBeautySettingDialog target = this.target;
        // Calling unbind a second time throws instead of silently passing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mBeautyRv = null;

        closeView.setOnClickListener(null);
        closeView = null;
    }
}
