/*
 * Binds five views of SuperRedPacketDialog's layout to its fields and sends clicks on iv_close and
 * iv_open to onViewClicked, which branches on the view id. unbind clears those fields, detaches
 * both listeners, and may run only once.
 */
package os.imlive.miyin.ui.live.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import os.imlive.miyin.R;

public class SuperRedPacketDialog_ViewBinding implements Unbinder {
  public SuperRedPacketDialog target;

  public View view7f090498;

  public View view7f0904dd;

  @UiThread
  public SuperRedPacketDialog_ViewBinding(final SuperRedPacketDialog target, View source) {
    this.target = target;

    View view;
    target.rlyOpen = Utils.findRequiredViewAsType(source, R.id.rly_open, "field 'rlyOpen'", RelativeLayout.class);
    target.rlyClose = Utils.findRequiredViewAsType(source, R.id.rly_close, "field 'rlyClose'", RelativeLayout.class);
    target.llyResult = Utils.findRequiredViewAsType(source, R.id.lly_result, "field 'llyResult'", LinearLayout.class);
    target.llyAmount = Utils.findRequiredViewAsType(source, R.id.lly_amount, "field 'llyAmount'", LinearLayout.class);
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", TextView.class);
    // iv_close and iv_open have no fields on the dialog; this binding keeps them only so their
    // listeners can be detached in unbind.
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");
    view7f090498 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both listeners call the same method; the id of p0 decides between opening and
        // dismissing.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_open, "method 'onViewClicked'");
    view7f0904dd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SuperRedPacketDialog target = this.target;
    // A second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlyOpen = null;
    target.rlyClose = null;
    target.llyResult = null;
    target.llyAmount = null;
    target.tvAmount = null;

    // Detaching the listeners drops the views' reference to the dialog, which the anonymous
    // listeners hold through the captured target.
    view7f090498.setOnClickListener(null);
    view7f090498 = null;
    view7f0904dd.setOnClickListener(null);
    view7f0904dd = null;
  }
}
