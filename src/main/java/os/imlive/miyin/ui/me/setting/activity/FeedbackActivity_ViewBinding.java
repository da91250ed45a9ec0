/*
 * Binds FeedbackActivity's five view fields by id and routes five clickable views to its single
 * onViewClicked(View), each through a DebouncingOnClickListener. Three ids serve as both fields
 * and click targets, so each is looked up once and cast. back_img and content_ll are click-only.
 * unbind nulls the fields, detaches every listener and may run only once.
 */
package os.imlive.miyin.ui.me.setting.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import os.imlive.miyin.R;

public class FeedbackActivity_ViewBinding implements Unbinder {
    private FeedbackActivity target;

    /**
     * Each of these fields keeps one click target so unbind can detach its listener.
     */
    private View view7f0902cb;
    private View view7f09025a;
    private View view7f09091b;
    private View view7f090135;
    private View view7f090227;

    @UiThread
    public FeedbackActivity_ViewBinding(FeedbackActivity target) {
        // Uses the activity's decor view as the search root, so the layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FeedbackActivity_ViewBinding(final FeedbackActivity target, View source) {
        this.target = target;

        View view;
        target.contentEt = Utils.findRequiredViewAsType(source, R.id.content_et, "field 'contentEt'", AppCompatEditText.class);
        // The single View found here both fills the field, after a type-checked cast, and receives
        // the click listener.
        view = Utils.findRequiredView(source, R.id.feedback_img, "field 'feedbackImg' and method 'onViewClicked'");
        target.feedbackImg = Utils.castView(view, R.id.feedback_img, "field 'feedbackImg'", AppCompatImageView.class);
        view7f0902cb = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The clicked view is passed on so onViewClicked can pick the action by its id.
                target.onViewClicked(v);
            }
        });
        // contactEt is only read when feedback is submitted, so it gets no listener.
        target.contactEt = Utils.findRequiredViewAsType(source, R.id.contact_et, "field 'contactEt'", AppCompatEditText.class);
        view = Utils.findRequiredView(source, R.id.delete_img, "field 'deleteImg' and method 'onViewClicked'");
        target.deleteImg = Utils.castView(view, R.id.delete_img, "field 'deleteImg'", AppCompatImageView.class);
        view7f09025a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.submit_btn, "field 'submitBtn' and method 'onViewClicked'");
        target.submitBtn = Utils.castView(view, R.id.submit_btn, "field 'submitBtn'", TextView.class);
        view7f09091b = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // back_img has no field in the activity; this reference exists only so unbind can reach
        // it.
        view = Utils.findRequiredView(source, R.id.back_img, "method 'onViewClicked'");
        view7f090135 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Tapping content_ll hides the keyboard through the same onViewClicked switch.
        view = Utils.findRequiredView(source, R.id.content_ll, "method 'onViewClicked'");
        view7f090227 = view;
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
        FeedbackActivity target = this.target;
        // A second unbind throws, so bindings are cleared exactly once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Fields are nulled before the listeners are removed; after this the activity's view
        // fields must not be used.
        target.contentEt = null;
        target.feedbackImg = null;
        target.contactEt = null;
        target.deleteImg = null;
        target.submitBtn = null;

        // Each anonymous listener captures target, so it is removed to drop that reference from
        // the view.
        view7f0902cb.setOnClickListener(null);
        view7f0902cb = null;
        view7f09025a.setOnClickListener(null);
        view7f09025a = null;
        view7f09091b.setOnClickListener(null);
        view7f09091b = null;
        view7f090135.setOnClickListener(null);
        view7f090135 = null;
        view7f090227.setOnClickListener(null);
        view7f090227 = null;
    }
}
