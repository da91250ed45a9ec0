/*
 * Connects RoomAdminManageUserDialog to its inflated layout for ButterKnife. The constructor looks
 * up each required view by id, stores it in the dialog's fields and attaches a debouncing click
 * listener that forwards to onViewClick. The clicked views are also kept here so unbind can detach
 * their listeners later. unbind may run only once: it clears the dialog's view fields and every
 * listener, and a second call throws.
 */
package os.imlive.miyin.ui.live.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import os.imlive.miyin.R;

public class RoomAdminManageUserDialog_ViewBinding implements Unbinder {
    /**
     * Non-null while bound; unbind sets it to null, and that is how a repeated call is detected.
     */
    public RoomAdminManageUserDialog target;

    /**
     * Kept only so unbind can remove their listeners; the cancel and report views have no field in
     * the dialog.
     */
    public View tvSetAdminView;
    public View tvForbidTalkView;
    public View tvKickedOutView;
    public View tvAddBlackView;
    public View cancelView;
    public View reportView;

    @UiThread
    public RoomAdminManageUserDialog_ViewBinding(RoomAdminManageUserDialog target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is missing from the layout, and its description names
        // the field and method involved; castView fails in the same way if the view is not an
        // AppCompatTextView.
        view = Utils.findRequiredView(source, R.id.tv_set_admin, "field 'tvSetAdmin' and method 'onViewClick'");
        target.tvSetAdmin = Utils.castView(view, R.id.tv_set_admin, "field 'tvSetAdmin'", AppCompatTextView.class);
        tvSetAdminView = view;
        // DebouncingOnClickListener drops clicks that arrive in a quick burst, so a double tap
        // reaches onViewClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        // Divider lines only need to be a View, so no cast is done.
        target.liveSetAdmin = Utils.findRequiredView(source, R.id.line_set_admin, "field 'liveSetAdmin'");
        view = Utils.findRequiredView(source, R.id.tv_forbid_talk, "field 'tvForbidTalk' and method 'onViewClick'");
        target.tvForbidTalk = Utils.castView(view, R.id.tv_forbid_talk, "field 'tvForbidTalk'", AppCompatTextView.class);
        tvForbidTalkView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        target.lineForbidTalk = Utils.findRequiredView(source, R.id.line_forbid_talk, "field 'lineForbidTalk'");
        view = Utils.findRequiredView(source, R.id.tv_kicked_out, "field 'tvKickedOut' and method 'onViewClick'");
        target.tvKickedOut = Utils.castView(view, R.id.tv_kicked_out, "field 'tvKickedOut'", AppCompatTextView.class);
        tvKickedOutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_add_black, "field 'tvAddBlack' and method 'onViewClick'");
        target.tvAddBlack = Utils.castView(view, R.id.tv_add_black, "field 'tvAddBlack'", AppCompatTextView.class);
        tvAddBlackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        target.lineKickedOut = Utils.findRequiredView(source, R.id.line_kicked_out, "field 'lineKickedOut'");
        // Cancel and report are bound for clicks only, with no dialog field to fill.
        view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onViewClick'");
        cancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_report, "method 'onViewClick'");
        reportView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        RoomAdminManageUserDialog target = this.target;
        // A second call fails here instead of touching views that have already been cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before anything else, so any later call fails at the check above.
        this.target = null;

        // Nulling the dialog's fields drops its hold on the view tree once its view is destroyed.
        target.tvSetAdmin = null;
        target.liveSetAdmin = null;
        target.tvForbidTalk = null;
        target.lineForbidTalk = null;
        target.tvKickedOut = null;
        target.tvAddBlack = null;
        target.lineKickedOut = null;

        // Removing each listener breaks the link from the view back to the dialog held by the
        // anonymous listener.
        tvSetAdminView.setOnClickListener(null);
        tvSetAdminView = null;
        tvForbidTalkView.setOnClickListener(null);
        tvForbidTalkView = null;
        tvKickedOutView.setOnClickListener(null);
        tvKickedOutView = null;
        tvAddBlackView.setOnClickListener(null);
        tvAddBlackView = null;
        cancelView.setOnClickListener(null);
        cancelView = null;
        reportView.setOnClickListener(null);
        reportView = null;
    }
}
