/*
 * Binds HomeFragment's RecyclerView and refresh layout fields by id and sends debounced taps on
 * the edit button to onEdit. unbind clears both fields and detaches the listener, and it throws if
 * it is called a second time.
 */
package os.imlive.miyin.ui.home.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import os.imlive.miyin.R;
import os.imlive.miyin.ui.widget.MySwipeRefreshLayout;

public class HomeFragment_ViewBinding implements Unbinder {
  public HomeFragment target;

  /**
   * Kept only so unbind can detach the click listener.
   */
  public View ivEditView;

  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    target.mWonderfulDynamicView = Utils.findRequiredViewAsType(source, R.id.rv_wonderful_dynamic, "field 'mWonderfulDynamicView'", RecyclerView.class);
    target.mDynamicRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_wonderful_dynamic, "field 'mDynamicRefreshLayout'", MySwipeRefreshLayout.class);
    // iv_edit has no field on the fragment; it gets only the click binding to onEdit.
    View view = Utils.findRequiredView(source, R.id.iv_edit, "method 'onEdit'");
    ivEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEdit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWonderfulDynamicView = null;
    target.mDynamicRefreshLayout = null;

    ivEditView.setOnClickListener(null);
    ivEditView = null;
  }
}
