/*
 * Wires LiveContainerFragment's view pager and tv_test text view to the layout, forwards debounced
 * clicks on the text view to onClick, and clears those references in unbind. Both lookups are
 * required, so a layout missing either id, or holding the wrong view type, fails at construction.
 */
package os.imlive.miyin.ui.live.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import os.imlive.miyin.R;
import os.imlive.miyin.ui.widget.ScrollableViewPager;

public class LiveContainerFragment_ViewBinding implements Unbinder {
  public LiveContainerFragment target;

  public View tvTestView;

  @UiThread
  public LiveContainerFragment_ViewBinding(final LiveContainerFragment target, View source) {
    this.target = target;

    View view;
    target.mContainerVp = Utils.findRequiredViewAsType(source, R.id.live_container_vp_container, "field 'mContainerVp'", ScrollableViewPager.class);
    view = Utils.findRequiredView(source, R.id.tv_test, "field 'mTextView' and method 'onClick'");
    target.mTextView = Utils.castView(view, R.id.tv_test, "field 'mTextView'", TextView.class);
    tvTestView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveContainerFragment target = this.target;
    // Because target is nulled on the first call, a second unbind throws here instead of running
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContainerVp = null;
    target.mTextView = null;

    tvTestView.setOnClickListener(null);
    tvTestView = null;
  }
}
