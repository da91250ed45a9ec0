/*
 * Connects a SelectGiftDialog to its layout. The constructor stores the list and confirm views in
 * the dialog's fields and routes taps on the confirm and back views to onViewClicked through
 * debounced listeners. unbind reverses this, and can only do so once, by clearing the fields and
 * listeners.
 */
package os.imlive.miyin.ui.live.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import os.imlive.miyin.R;

public class SelectGiftDialog_ViewBinding implements Unbinder {
  public SelectGiftDialog target;

  public View tvSureView;

  public View ivBackView;

  @UiThread
  public SelectGiftDialog_ViewBinding(final SelectGiftDialog target, View source) {
    this.target = target;

    // A required lookup fails if the layout does not contain that view.
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_sure, "field 'tvSure' and method 'onViewClicked'");
    target.tvSure = Utils.castView(view, R.id.tv_sure, "field 'tvSure'", AppCompatTextView.class);
    tvSureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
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
    SelectGiftDialog target = this.target;
    // A second unbind throws, because target was already cleared by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
    target.tvSure = null;

    // The listeners are removed so these views no longer call into the dialog after unbinding.
    tvSureView.setOnClickListener(null);
    tvSureView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
