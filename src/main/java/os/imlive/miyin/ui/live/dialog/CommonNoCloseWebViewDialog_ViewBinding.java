/*
 * Connects CommonNoCloseWebViewDialog to its layout. It looks up the RoundWebView with id web_view
 * and stores it in the dialog's webView field. Clicks on the parent_ll view are sent to the
 * dialog's onViewClicked. unbind undoes both steps, and a second call to unbind throws.
 */
package os.imlive.miyin.ui.live.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import os.imlive.miyin.R;
import os.imlive.miyin.ui.widget.RoundWebView;

public class CommonNoCloseWebViewDialog_ViewBinding implements Unbinder {
  public CommonNoCloseWebViewDialog target;

  public View parentLlView;

  @UiThread
  public CommonNoCloseWebViewDialog_ViewBinding(CommonNoCloseWebViewDialog target) {
    // With no explicit root, the views are searched for under the dialog window's decor view, so
    // the dialog's content must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommonNoCloseWebViewDialog_ViewBinding(final CommonNoCloseWebViewDialog target,
      View source) {
    this.target = target;

    View view;
    target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", RoundWebView.class);
    view = Utils.findRequiredView(source, R.id.parent_ll, "method 'onViewClicked'");
    parentLlView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so one tap triggers
    // onViewClicked only once.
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
    CommonNoCloseWebViewDialog target = this.target;
    // target is cleared first, so any later unbind on the same instance fails here instead of
    // clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;

    parentLlView.setOnClickListener(null);
    parentLlView = null;
  }
}
