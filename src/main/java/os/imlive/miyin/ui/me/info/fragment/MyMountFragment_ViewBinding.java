/*
 * Looks up the mount fragment's list and its three relative layouts in the given root view and
 * stores them on the fragment, throwing if any id is missing or has the wrong type. There are no
 * listeners, so unbind only drops the stored views.
 */
package os.imlive.miyin.ui.me.info.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import os.imlive.miyin.R;

public class MyMountFragment_ViewBinding implements Unbinder {

  public MyMountFragment target;

  /**
   * source must be the fragment's inflated root, since every id is searched for beneath it.
   */
  @UiThread
  public MyMountFragment_ViewBinding(MyMountFragment target, View source) {
    this.target = target;

    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'",
            RecyclerView.class);

    target.rlyEmpty = Utils.findRequiredViewAsType(source, R.id.rly_empty, "field 'rlyEmpty'",
            RelativeLayout.class);

    target.rlyView = Utils.findRequiredViewAsType(source, R.id.rly_view, "field 'rlyView'",
            RelativeLayout.class);

    target.rlyTopEmpty = Utils.findRequiredViewAsType(source, R.id.rly_top_empty, "field 'rlyTopEmpty'",
            RelativeLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    MyMountFragment target = this.target;
    // Calling unbind twice throws, because target is already null on the second call.
    if(target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references lets the views be collected while the fragment object lives on.
    target.rvList = null;
    target.rlyEmpty = null;
    target.rlyView = null;
    target.rlyTopEmpty = null;
  }
}
