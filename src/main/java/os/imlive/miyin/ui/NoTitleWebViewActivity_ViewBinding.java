/*
 * Binds a NoTitleWebViewActivity to its layout by looking up the title text, the web view and the
 * title bar. It also attaches a debounced listener on the back image that calls onViewClicked.
 * Unbind clears those fields and the listener, and it throws if called twice.
 */
package os.imlive.miyin.ui;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import os.imlive.miyin.R;
import os.imlive.miyin.ui.widget.LollipopFixedWebView;

public class NoTitleWebViewActivity_ViewBinding implements Unbinder {
  public NoTitleWebViewActivity target;

  /**
   * Kept only so that unbind can detach the back image's listener.
   */
  public View backImgView;

  @UiThread
  public NoTitleWebViewActivity_ViewBinding(NoTitleWebViewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NoTitleWebViewActivity_ViewBinding(final NoTitleWebViewActivity target, View source) {
    this.target = target;

    View view;
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", AppCompatTextView.class);
    // A missing id throws at bind time, which happens at the start of initViews, before any web
    // setting is applied.
    target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", LollipopFixedWebView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.rl_web_title, "field 'title'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.back_img, "method 'onViewClicked'");
    backImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NoTitleWebViewActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Nulling target first is what makes a second unbind throw.
    this.target = null;

    target.titleTv = null;
    target.webView = null;
    target.title = null;

    backImgView.setOnClickListener(null);
    backImgView = null;
  }
}
