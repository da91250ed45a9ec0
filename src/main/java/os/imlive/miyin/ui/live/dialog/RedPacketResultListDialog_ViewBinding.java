/*
 * Connects a RedPacketResultListDialog to its inflated views. The constructor finds the back
 * button and the list by id and stores them in the dialog's fields, then routes clicks on the back
 * and close buttons to the dialog's onViewClicked. unbind reverses this once. The binding keeps
 * its own references to both clickable views so their listeners can be cleared later.
 */
package os.imlive.miyin.ui.live.dialog;

import android.view.View;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import os.imlive.miyin.R;

/**
 * Written by hand: the annotation processor never ran on RedPacketResultListDialog, whose ButterKnife.bind
 * looks this class up by name.
 */
public class RedPacketResultListDialog_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the binding as already released.
   */
  public RedPacketResultListDialog target;

  public View view_iv_back;

  public View view_iv_close;

  @UiThread
  public RedPacketResultListDialog_ViewBinding(final RedPacketResultListDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from source; the description string appears only
    // in that error message.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", AppCompatImageView.class);
    view_iv_back = view;
    // DebouncingOnClickListener drops a click that arrives right after an earlier one, so a double
    // tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    // The close button has no field on the dialog, so view_iv_close is the only reference unbind
    // can use to detach its listener.
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");
    view_iv_close = view;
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
    RedPacketResultListDialog target = this.target;
    // A second unbind throws here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.rvList = null;
    view_iv_back.setOnClickListener(null);
    view_iv_back = null;
    view_iv_close.setOnClickListener(null);
    view_iv_close = null;
  }
}
