/*
 * Binds a SendHostToChallengeDialog to its inflated layout by storing the required web_view in the
 * dialog's webView field. unbind releases that field once.
 */
package os.imlive.miyin.ui.live.dialog;

import android.view.View;
import android.webkit.WebView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import os.imlive.miyin.R;

/**
 * Written by hand: the annotation processor never ran on SendHostToChallengeDialog, whose ButterKnife.bind
 * looks this class up by name.
 */
public class SendHostToChallengeDialog_ViewBinding implements Unbinder {
  public SendHostToChallengeDialog target;

  @UiThread
  public SendHostToChallengeDialog_ViewBinding(final SendHostToChallengeDialog target, View source) {
    this.target = target;

    View view;
    // Throws if web_view is missing from source or is not a WebView.
    target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SendHostToChallengeDialog target = this.target;
    // A second unbind fails here, before the field is cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
  }
}
