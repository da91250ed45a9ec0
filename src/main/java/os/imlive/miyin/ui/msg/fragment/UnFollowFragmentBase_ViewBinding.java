/*
 * Connects UnFollowFragmentBase to its inflated layout. The constructor finds title_tv, and rv as
 * a SlideRecyclerView, as required views assigned to the fragment's fields, and routes clicks on
 * back_img to onViewClicked. unbind reverses this, clearing those fields and the click listener so
 * the fragment no longer holds its views.
 */
package os.imlive.miyin.ui.msg.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import os.imlive.miyin.R;
import os.imlive.miyin.ui.widget.SlideRecyclerView;

public class UnFollowFragmentBase_ViewBinding implements Unbinder {
    public UnFollowFragmentBase target;

    public View backImgView;

    @UiThread
    public UnFollowFragmentBase_ViewBinding(final UnFollowFragmentBase target, View source) {
        this.target = target;

        View view;
        target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", AppCompatTextView.class);
        target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", SlideRecyclerView.class);
        view = Utils.findRequiredView(source, R.id.back_img, "method 'onViewClicked'");
        backImgView = view;
        // The debouncing listener ignores a repeat click that arrives before the previous one has
        // been handled, so a quick double tap cannot dismiss or finish twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        UnFollowFragmentBase target = this.target;
        // A second unbind throws, because the first one already nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleTv = null;
        target.rv = null;

        backImgView.setOnClickListener(null);
        backImgView = null;
    }
}
