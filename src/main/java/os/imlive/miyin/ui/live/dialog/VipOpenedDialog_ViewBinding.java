/*
 * Binds VipOpenedDialog's six view fields from a root view and sends clicks on the tv_sure view to
 * onViewClicked. unbind clears the fields and removes that listener. VipOpenedDialog binds in
 * onCreateDialog and unbinds in onDestroyView, so the fields are set only between those two calls.
 */
package os.imlive.miyin.ui.live.dialog;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;

import de.hdodenhof.circleimageview.CircleImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import os.imlive.miyin.R;

public class VipOpenedDialog_ViewBinding implements Unbinder {
  public VipOpenedDialog target;

  /**
   * Keeps the tv_sure view so unbind can remove its click listener after the field is cleared.
   */
  public View view7f090b27;

  @UiThread
  public VipOpenedDialog_ViewBinding(VipOpenedDialog target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", AppCompatTextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", AppCompatTextView.class);
    View view;
    // Looked up once as a plain View so the same instance can be cast into tvSure and given the
    // listener; it throws if the id is missing.
    view = Utils.findRequiredView(source, R.id.tv_sure, "field 'tvSure' and method 'onViewClicked'");
    target.tvSure = Utils.castView(view, R.id.tv_sure, "field 'tvSure'", AppCompatTextView.class);
    view7f090b27 = view;
    // DebouncingOnClickListener filters rapid repeat clicks before calling doClick, so one tap is
    // handled once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // The listener captures target, so it keeps the dialog reachable until unbind removes it.
        target.onViewClicked(clickedView);
      }
    });
    target.rlParent = Utils.findRequiredViewAsType(source, R.id.rl_parent, "field 'rlParent'", RelativeLayout.class);
    target.civHead = Utils.findRequiredViewAsType(source, R.id.civ_head, "field 'civHead'", CircleImageView.class);
    target.ivHeadWear = Utils.findRequiredViewAsType(source, R.id.iv_headwear, "field 'ivHeadWear'", AppCompatImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VipOpenedDialog target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvContent = null;
    target.tvSure = null;
    target.rlParent = null;
    target.civHead = null;
    target.ivHeadWear = null;

    // Removing the listener drops the dialog reference the listener captured; clearing the fields
    // above does not do that.
    view7f090b27.setOnClickListener(null);
    view7f090b27 = null;
  }
}
