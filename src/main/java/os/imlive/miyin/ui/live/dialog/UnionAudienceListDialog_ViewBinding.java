/*
 * Connects the dialog's annotated view fields and its onViewClick handler to the views of an
 * inflated layout, and later undoes this. The constructor finds each required view by id and
 * assigns it to the target, then gives each of the three tab containers a click listener that
 * forwards to onViewClick. unbind clears those fields, removes the listeners, and may run only
 * once.
 */
package os.imlive.miyin.ui.live.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import os.imlive.miyin.R;
import os.imlive.miyin.ui.widget.NoScrollViewPager;

public class UnionAudienceListDialog_ViewBinding implements Unbinder {
    /**
     * Non-null while bound. unbind sets it to null, which is how a second unbind is detected.
     */
    public UnionAudienceListDialog target;

    /**
     * The tab containers are kept here rather than on the dialog so that unbind can remove their
     * listeners.
     */
    public View viewRlyLeft;
    public View viewRlyEnter;
    public View viewRlyRight;

    @UiThread
    public UnionAudienceListDialog_ViewBinding(UnionAudienceListDialog target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing from the layout or the view has another type.
        // The quoted string names the field in that error.
        target.vprPager = Utils.findRequiredViewAsType(source, R.id.vpr_pager, "field 'vprPager'", NoScrollViewPager.class);
        target.tvLianMaiAdministration = Utils.findRequiredViewAsType(source, R.id.tv_lian_mai_administration, "field 'tvLianMaiAdministration'", AppCompatTextView.class);
        target.tvLianMaiAdministrationNum = Utils.findRequiredViewAsType(source, R.id.tv_lian_mai_administration_num, "field 'tvLianMaiAdministrationNum'", AppCompatTextView.class);
        target.tvShangMaiApplication = Utils.findRequiredViewAsType(source, R.id.tv_shang_mai_application, "field 'tvShangMaiApplication'", AppCompatTextView.class);
        target.tvShangMaiApplicationNum = Utils.findRequiredViewAsType(source, R.id.tv_shang_mai_application_num, "field 'tvShangMaiApplicationNum'", AppCompatTextView.class);
        target.tvRecentlyActive = Utils.findRequiredViewAsType(source, R.id.tv_recently_active, "field 'tvRecentlyActive'", AppCompatTextView.class);
        target.tvRecentlyActiveNum = Utils.findRequiredViewAsType(source, R.id.tv_recently_active_num, "field 'tvRecentlyActiveNum'", AppCompatTextView.class);
        target.tvLeftBottom = Utils.findRequiredViewAsType(source, R.id.tv_left_bottom, "field 'tvLeftBottom'", TextView.class);
        target.tvEnterBottom = Utils.findRequiredViewAsType(source, R.id.tv_enter_bottom, "field 'tvEnterBottom'", TextView.class);
        target.tvRightBottom = Utils.findRequiredViewAsType(source, R.id.tv_right_bottom, "field 'tvRightBottom'", TextView.class);
        target.rlyClose = Utils.findRequiredViewAsType(source, R.id.rly_close, "field 'rlyClose'", RelativeLayout.class);
        target.llyOpen = Utils.findRequiredViewAsType(source, R.id.lly_open, "field 'llyOpen'", LinearLayout.class);
        target.llParent = Utils.findRequiredViewAsType(source, R.id.ll_parent, "field 'llParent'", LinearLayoutCompat.class);

        View view;
        view = Utils.findRequiredView(source, R.id.rly_left, "method 'onViewClick'");
        viewRlyLeft = view;
        // A debouncing listener drops a second tap that arrives in quick succession, so a double
        // tap calls onViewClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClick(view);
            }
        });

        view = Utils.findRequiredView(source, R.id.rly_enter, "method 'onViewClick'");
        viewRlyEnter = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClick(view);
            }
        });

        view = Utils.findRequiredView(source, R.id.rly_right, "method 'onViewClick'");
        viewRlyRight = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClick(view);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        UnionAudienceListDialog target = this.target;
        // A second call fails here instead of silently clearing already-cleared fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.vprPager = null;
        target.tvLianMaiAdministration = null;
        target.tvLianMaiAdministrationNum = null;
        target.tvShangMaiApplication = null;
        target.tvShangMaiApplicationNum = null;
        target.tvRecentlyActive = null;
        target.tvRecentlyActiveNum = null;
        target.tvLeftBottom = null;
        target.tvEnterBottom = null;
        target.tvRightBottom = null;
        target.rlyClose = null;
        target.llyOpen = null;
        target.llParent = null;

        // Removing the listeners stops the views from holding a path back to the dialog after it
        // is unbound.
        viewRlyLeft.setOnClickListener(null);
        viewRlyLeft = null;
        viewRlyEnter.setOnClickListener(null);
        viewRlyEnter = null;
        viewRlyRight.setOnClickListener(null);
        viewRlyRight = null;
    }
}
