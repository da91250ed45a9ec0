/*
 * Binds EditNameBioActivity's fields from a root view and sends clicks on done_tv and back_img to
 * onViewClicked, each through a debounced listener. done_tv is looked up once and serves both as
 * the doneTv field and as a click source. unbind nulls every field it set, detaches both listeners
 * and clears target, so a second call throws.
 */
package os.imlive.miyin.ui.me.info.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import os.imlive.miyin.R;

/**
 * Written by hand for the @BindView/@OnClick annotations of EditNameBioActivity: binds the four
 * views and routes back_img and done_tv to onViewClicked; unbind clears them.
 */
public class EditNameBioActivity_ViewBinding implements Unbinder {
    public EditNameBioActivity target;
    public View viewBackImg;
    /**
     * Holds the same view as target.doneTv, so unbind can still detach the listener after that
     * field is nulled.
     */
    public View viewDoneTv;

    @UiThread
    public EditNameBioActivity_ViewBinding(EditNameBioActivity target) {
        // Uses the window's decor view as the root, which needs the activity's content already
        // set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public EditNameBioActivity_ViewBinding(final EditNameBioActivity target, View source) {
        this.target = target;
        target.contentEt = Utils.findRequiredViewAsType(source, R.id.content_et, "field 'contentEt'", AppCompatEditText.class);
        // A single lookup serves both the field and the click binding; castView then throws if the
        // view is not an AppCompatTextView.
        View view = Utils.findRequiredView(source, R.id.done_tv, "field 'doneTv' and method 'onViewClicked'");
        target.doneTv = Utils.castView(view, R.id.done_tv, "field 'doneTv'", AppCompatTextView.class);
        this.viewDoneTv = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.limitTv = Utils.findRequiredViewAsType(source, R.id.limit_tv, "field 'limitTv'", AppCompatTextView.class);
        target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", AppCompatTextView.class);
        // back_img gets only a click binding; no field in target refers to it.
        view = Utils.findRequiredView(source, R.id.back_img, "method 'onViewClicked'");
        this.viewBackImg = view;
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
        EditNameBioActivity target = this.target;
        // A repeated unbind stops here, because the first one nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.contentEt = null;
        target.doneTv = null;
        target.limitTv = null;
        target.titleTv = null;
        // Detached through the views stored here, because target's fields were nulled above and
        // back_img never had one.
        this.viewDoneTv.setOnClickListener(null);
        this.viewDoneTv = null;
        this.viewBackImg.setOnClickListener(null);
        this.viewBackImg = null;
    }
}
