/*
 * Wires a UserMoreDialog's three RecyclerView fields to views found under a given root, and sets
 * them back to null on unbind. Binding must happen before the dialog touches those fields. Unbind
 * works only once: a second call finds target already null and throws IllegalStateException.
 */
package os.imlive.miyin.ui.live.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import os.imlive.miyin.R;

public class UserMoreDialog_ViewBinding implements Unbinder {
  public UserMoreDialog target;

  @UiThread
  public UserMoreDialog_ViewBinding(UserMoreDialog target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the root or the view is not a
    // RecyclerView, so a layout without any of these ids fails here, at construction.
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.rvMoreList = Utils.findRequiredViewAsType(source, R.id.rv_more_list, "field 'rvMoreList'", RecyclerView.class);
    target.rvInteractivePlayList = Utils.findRequiredViewAsType(source, R.id.rv_interactive_play_list, "field 'rvInteractivePlayList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserMoreDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
    target.rvMoreList = null;
    target.rvInteractivePlayList = null;
  }
}
