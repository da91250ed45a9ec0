/*
 * Sets HostToChallengeDialog's webView field from the web_view RoundWebView inside the given view,
 * and clears it again in unbind.
 */
package os.imlive.miyin.ui.live.dialog;

import android.view.View;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import os.imlive.miyin.R;
import os.imlive.miyin.ui.widget.RoundWebView;

/**
 * Written by hand: the annotation processor never ran on HostToChallengeDialog, whose ButterKnife.bind
 * looks this class up by name.
 */
public class HostToChallengeDialog_ViewBinding implements Unbinder {
  public HostToChallengeDialog target;

  @UiThread
  public HostToChallengeDialog_ViewBinding(final HostToChallengeDialog target, View source) {
    this.target = target;

    View view;
    // Throws at bind time if web_view is absent or not a RoundWebView.
    target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", RoundWebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HostToChallengeDialog target = this.target;
    // unbind works once; the first call clears target, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
  }
}
