/*
 * Wires the seven clickable views of AboutActivity's layout to its onViewClicked handler and later
 * detaches them. The two-argument constructor finds each view by id under the given root, keeps it
 * in a field, and gives it a DebouncingOnClickListener that passes the tapped view to the target.
 * The one-argument constructor uses the activity's window decor view as that root. unbind clears
 * the target and every listener, and it may run only once, because a second call throws.
 */
package os.imlive.miyin.ui.me.setting.activity;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import os.imlive.miyin.R;

public final class AboutActivity_ViewBinding implements Unbinder
{
    /**
     * Set to null by unbind; that null is the flag showing the bindings are already cleared.
     */
    public AboutActivity target;
    /**
     * One field per bound view, each kept only so unbind can remove its listener and drop the
     * reference.
     */
    public View view7f090135;
    public View view7f090b76;
    public View view7f090b75;
    public View view7f090b74;
    public View view7f090b77;
    public View view7f090646;
    public View view7f09021f;
    
    @UiThread
    public AboutActivity_ViewBinding(final AboutActivity aboutActivity) {
        // The decor view is the root of the whole window, so lookups reach every view the activity
        // has inflated.
        this(aboutActivity, aboutActivity.getWindow().getDecorView());
    }
    
    @UiThread
    public AboutActivity_ViewBinding(final AboutActivity target, final View view) {
        this.target = target;
        // findRequiredView fails at once if the id is absent under the root, and the message names
        // onViewClicked, so a layout missing any of these views cannot open.
        View requiredView = Utils.findRequiredView(view, R.id.back_img, "method 'onViewClicked'");
        this.view7f090135 = requiredView;
        // The debouncing listener ignores a tap that comes too soon after one it has just
        // accepted, so a double tap does not open a page twice.
        requiredView.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(final View view) {
                target.onViewClicked(view);
            }
        });
        // The remaining views repeat the same pattern, and each stores its view in its own field
        // so unbind can reach it.
        requiredView = Utils.findRequiredView(view, R.id.user_service_tv, "method 'onViewClicked'");
        this.view7f090b77 = requiredView;
        requiredView.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(final View view) {
                target.onViewClicked(view);
            }
        });
        requiredView = Utils.findRequiredView(view, R.id.contact_us_tv, "method 'onViewClicked'");
        this.view7f09021f = requiredView;
        requiredView.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(final View view) {
                target.onViewClicked(view);
            }
        });
        requiredView = Utils.findRequiredView(view, R.id.user_privacy_tv, "method 'onViewClicked'");
        this.view7f090b76 = requiredView;
        requiredView.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(final View view) {
                target.onViewClicked(view);
            }
        });
        requiredView = Utils.findRequiredView(view, R.id.lottery_standard_tv, "method 'onViewClicked'");
        this.view7f090646 = requiredView;
        requiredView.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(final View view) {
                target.onViewClicked(view);
            }
        });
        requiredView = Utils.findRequiredView(view, R.id.user_privacy_permission_tv, "method 'onViewClicked'");
        this.view7f090b75 = requiredView;
        requiredView.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(final View view) {
                target.onViewClicked(view);
            }
        });
        requiredView = Utils.findRequiredView(view, R.id.user_privacy_3rd_permission_tv, "method 'onViewClicked'");
        this.view7f090b74 = requiredView;
        requiredView.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(final View view) {
                target.onViewClicked(view);
            }
        });
    }
    
    @Override
    public void unbind() {
        // A null target means unbind has already run, which gives the IllegalStateException below.
        if (this.target != null) {
            this.target = null;
            // Listeners are removed before the fields are cleared, so the views stop holding
            // callbacks that point back to the activity.
            this.view7f090135.setOnClickListener(null);
            this.view7f090135 = null;
            this.view7f090b77.setOnClickListener(null);
            this.view7f090b77 = null;
            this.view7f09021f.setOnClickListener(null);
            this.view7f09021f = null;
            this.view7f090b76.setOnClickListener(null);
            this.view7f090b76 = null;
            this.view7f090646.setOnClickListener(null);
            this.view7f090646 = null;
            this.view7f090b75.setOnClickListener(null);
            this.view7f090b75 = null;
            this.view7f090b74.setOnClickListener(null);
            this.view7f090b74 = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
