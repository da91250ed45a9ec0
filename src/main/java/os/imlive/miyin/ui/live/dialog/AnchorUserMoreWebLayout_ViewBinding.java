/*
 * Connects AnchorUserMoreWebLayout's views by id and releases them again. The constructor resolves
 * the web view and the frame layout from the source view, assigns them to the target's fields, and
 * routes debounced clicks on the web view to target.onViewClicked. unbind nulls those fields and
 * removes the click listener, so it can run only once.
 */
package os.imlive.miyin.ui.live.dialog;

import android.view.View;
import android.widget.FrameLayout;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import os.imlive.miyin.R;
import os.imlive.miyin.ui.widget.RoundLolliWebView;

/**
 * Written by hand: the annotation processor never ran on AnchorUserMoreWebLayout, whose ButterKnife.bind
 * looks this class up by name.
 */
public class AnchorUserMoreWebLayout_ViewBinding implements Unbinder {
  public AnchorUserMoreWebLayout target;

  /**
   * The web view is kept here, separately, so that unbind can remove its click listener after the
   * target's fields are nulled.
   */
  public View liveWebViewView;

  @UiThread
  public AnchorUserMoreWebLayout_ViewBinding(final AnchorUserMoreWebLayout target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException naming this description when live_web_view is
    // missing from the layout.
    view = Utils.findRequiredView(source, R.id.live_web_view, "field 'webView' and method 'onViewClicked'");
    target.webView = Utils.castView(view, R.id.live_web_view, "field 'webView'", RoundLolliWebView.class);
    liveWebViewView = view;
    // DebouncingOnClickListener drops further clicks that arrive within the same frame, so one tap
    // calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mFlWebView = Utils.findRequiredViewAsType(source, R.id.frame_layout, "field 'mFlWebView'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AnchorUserMoreWebLayout target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.mFlWebView = null;

    liveWebViewView.setOnClickListener(null);
    liveWebViewView = null;
  }
}
