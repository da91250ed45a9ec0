/*
 * Connects LiveGuideDialog to its inflated layout: it looks up six views into the dialog's fields
 * and routes clicks on four views to onViewClicked. Each lookup throws if the id is absent or if a
 * typed field's view has another class. The four clickable views are kept here so that unbind can
 * detach their listeners as well as null the dialog's fields; unbind may run only once.
 */
package os.imlive.miyin.ui.live.dialog;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import os.imlive.miyin.R;

public class LiveGuideDialog_ViewBinding implements Unbinder {
    public LiveGuideDialog target;

    /**
     * Used only to remove its listener in unbind; the same view is also stored in the dialog's
     * rightUpDownRl.
     */
    public View rightUpDownRlView;

    public View knowBtn1View;

    public View knowBtn2View;

    public View contentRlView;

    @UiThread
    public LiveGuideDialog_ViewBinding(final LiveGuideDialog target, View source) {
        this.target = target;

        target.guideFl1 = Utils.findRequiredViewAsType(source, R.id.guide_fl1, "field 'guideFl1'", FrameLayout.class);
        target.guideFl2 = Utils.findRequiredViewAsType(source, R.id.guide_fl2, "field 'guideFl2'", FrameLayout.class);
        target.guideImg1 = Utils.findRequiredViewAsType(source, R.id.guide_img_1, "field 'guideImg1'", AppCompatImageView.class);
        target.guideImg2 = Utils.findRequiredViewAsType(source, R.id.guide_img_2, "field 'guideImg2'", AppCompatImageView.class);
        // One lookup serves both the field and the click binding, so the listener sits on the same
        // instance the dialog holds.
        View view = Utils.findRequiredView(source, R.id.right_up_down_rl, "field 'rightUpDownRl' and method 'onViewClicked'");
        target.rightUpDownRl = Utils.castView(view, R.id.right_up_down_rl, "field 'rightUpDownRl'", RelativeLayout.class);
        rightUpDownRlView = view;
        // DebouncingOnClickListener drops clicks that arrive before the main thread has finished
        // with the previous one, so a fast double tap on the hint counts once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.upDownImg = Utils.findRequiredViewAsType(source, R.id.up_down_img, "field 'upDownImg'", AppCompatImageView.class);
        view = Utils.findRequiredView(source, R.id.know_btn_1, "method 'onViewClicked'");
        knowBtn1View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.know_btn_2, "method 'onViewClicked'");
        knowBtn2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // content_rl also gets a listener, so taps on the backdrop are taken by the dialog and end
        // in the no-op default branch.
        view = Utils.findRequiredView(source, R.id.content_rl, "method 'onViewClicked'");
        contentRlView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        LiveGuideDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.guideFl1 = null;
        target.guideFl2 = null;
        target.guideImg1 = null;
        target.guideImg2 = null;
        target.rightUpDownRl = null;
        target.upDownImg = null;

        // Listeners are removed before the references are dropped, so the views no longer call
        // into the dialog after unbind.
        rightUpDownRlView.setOnClickListener(null);
        rightUpDownRlView = null;
        knowBtn1View.setOnClickListener(null);
        knowBtn1View = null;
        knowBtn2View.setOnClickListener(null);
        knowBtn2View = null;
        contentRlView.setOnClickListener(null);
        contentRlView = null;
    }
}
