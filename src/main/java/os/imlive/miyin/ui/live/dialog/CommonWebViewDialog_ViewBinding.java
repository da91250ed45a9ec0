/*
 * Connects CommonWebViewDialog to its layout. It assigns the ll container and the empty_ll error
 * layout, and sends clicks on the empty_tv_refresh button to the dialog's onViewClicked, which
 * reloads the page. unbind clears both fields and the click listener; calling it a second time
 * throws.
 */
package os.imlive.miyin.ui.live.dialog;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import os.imlive.miyin.R;

public class CommonWebViewDialog_ViewBinding implements Unbinder {
  public CommonWebViewDialog target;

  public View emptyTvRefreshView;

  @UiThread
  public CommonWebViewDialog_ViewBinding(CommonWebViewDialog target) {
    // With no explicit root, the views are searched for under the dialog window's decor view. The
    // dialog itself binds against its inflated view instead.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommonWebViewDialog_ViewBinding(final CommonWebViewDialog target, View source) {
    this.target = target;

    View view;
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
    target.empty_ll = Utils.findRequiredViewAsType(source, R.id.empty_ll, "field 'empty_ll'", LinearLayoutCompat.class);
    view = Utils.findRequiredView(source, R.id.empty_tv_refresh, "method 'onViewClicked'");
    emptyTvRefreshView = view;
    // The debouncing listener ignores rapid repeat taps, so one tap triggers only one refresh.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CommonWebViewDialog target = this.target;
    // target is cleared before the fields, so a repeated unbind fails here instead of clearing the
    // views twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll = null;
    target.empty_ll = null;

    emptyTvRefreshView.setOnClickListener(null);
    emptyTvRefreshView = null;
  }
}
