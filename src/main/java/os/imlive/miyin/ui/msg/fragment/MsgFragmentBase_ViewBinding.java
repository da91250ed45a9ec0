/*
 * Connects MsgFragmentBase to its inflated layout. The constructor looks up four views by id into
 * the fragment's fields and sends clicks on the clear icon, the notification button and the close
 * image to onViewClicked; unbind reverses all of it.
 */
package os.imlive.miyin.ui.msg.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import os.imlive.miyin.R;
import os.imlive.miyin.ui.widget.SlideRecyclerView;

public class MsgFragmentBase_ViewBinding implements Unbinder {
  /**
   * Set to null in unbind, which marks this binding as spent.
   */
  public MsgFragmentBase target;

  /**
   * Kept only so unbind can detach the click listener from the clear icon.
   */
  public View view7f090065;

  /**
   * Kept only so unbind can detach the listener from the notification button.
   */
  public View view7f0906ec;

  /**
   * Kept only so unbind can detach the listener from the close image.
   */
  public View view7f090204;

  @UiThread
  public MsgFragmentBase_ViewBinding(final MsgFragmentBase target, View source) {
    this.target = target;

    View view;
    // The required lookups throw if an id is missing, so every layout returned by getLayoutID must
    // contain all these ids.
    target.mMsgRv = Utils.findRequiredViewAsType(source, R.id.msg_rv_msg, "field 'mMsgRv'", SlideRecyclerView.class);
    target.mReconnectTv = Utils.findRequiredViewAsType(source, R.id.msg_tv_reconnect, "field 'mReconnectTv'", AppCompatTextView.class);
    target.openNotificationLl = Utils.findRequiredViewAsType(source, R.id.open_notification_ll, "field 'openNotificationLl'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.acivClear, "field 'acivClear' and method 'onViewClicked'");
    target.acivClear = Utils.castView(view, R.id.acivClear, "field 'acivClear'", AppCompatImageView.class);
    view7f090065 = view;
    // The debouncing listener drops rapid repeated clicks before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.open_notification_btn, "method 'onViewClicked'");
    view7f0906ec = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.close_img, "method 'onViewClicked'");
    view7f090204 = view;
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
    MsgFragmentBase target = this.target;
    // A second unbind fails fast instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMsgRv = null;
    target.mReconnectTv = null;
    target.openNotificationLl = null;
    target.acivClear = null;

    view7f090065.setOnClickListener(null);
    view7f090065 = null;
    view7f0906ec.setOnClickListener(null);
    view7f0906ec = null;
    view7f090204.setOnClickListener(null);
    view7f090204 = null;
  }
}
