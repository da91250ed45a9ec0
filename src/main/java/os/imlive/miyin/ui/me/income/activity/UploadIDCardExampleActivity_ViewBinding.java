/*
 * Binds UploadIDCardExampleActivity's views from a root view. The constructor stores the target,
 * assigns tvWechat and gives two views debounced click listeners that both call onViewClicked.
 * unbind undoes each step. A second call to unbind throws, because the first call has already
 * nulled target.
 */
package os.imlive.miyin.ui.me.income.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import os.imlive.miyin.R;

/**
 * Written by hand for the @BindView/@OnClick annotations of UploadIDCardExampleActivity: binds
 * tvWechat and routes back_img and agreement_tv to onViewClicked; unbind clears them.
 */
public class UploadIDCardExampleActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a second unbind finds it null and throws.
     */
    public UploadIDCardExampleActivity target;
    /**
     * Kept only so unbind can detach this view's listener, since target has no field for it.
     */
    public View viewBackImg;
    public View viewAgreementTv;

    @UiThread
    public UploadIDCardExampleActivity_ViewBinding(UploadIDCardExampleActivity target) {
        // Uses the window's decor view as the root, so the activity's content must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UploadIDCardExampleActivity_ViewBinding(final UploadIDCardExampleActivity target, View source) {
        this.target = target;
        target.tvWechat = Utils.findRequiredViewAsType(source, R.id.tv_wechat, "field 'tvWechat'", TextView.class);
        // findRequiredView throws if the id is missing from the layout, and the description string
        // goes into that error.
        View view = Utils.findRequiredView(source, R.id.back_img, "method 'onViewClicked'");
        this.viewBackImg = view;
        // DebouncingOnClickListener ignores clicks that come right after one it has handled, so a
        // double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.agreement_tv, "method 'onViewClicked'");
        this.viewAgreementTv = view;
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
        // Copied to a local so the null check and the clearing below act on one reference.
        UploadIDCardExampleActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.tvWechat = null;
        // Detaching the listeners stops the views from holding the anonymous listeners, which
        // refer to target.
        this.viewBackImg.setOnClickListener(null);
        this.viewBackImg = null;
        this.viewAgreementTv.setOnClickListener(null);
        this.viewAgreementTv = null;
    }
}
