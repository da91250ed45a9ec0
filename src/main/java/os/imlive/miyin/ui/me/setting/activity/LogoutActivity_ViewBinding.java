/*
 * Connects LogoutActivity's layout to the activity's fields and sends clicks from five views to
 * its single onViewClicked method. The constructor looks up each view by id under the source root
 * and stores it in the activity's field, casting it where the field has a type. It also keeps
 * every clickable view in one of its own fields, so unbind can later remove the listeners. unbind
 * clears the activity's fields and detaches the listeners. A second call to unbind throws, because
 * target is already null.
 */
package os.imlive.miyin.ui.me.setting.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import os.imlive.miyin.R;

public class LogoutActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind runs; a null value means the bindings are already cleared.
   */
  public LogoutActivity target;

  /**
   * This field and the four after it hold the clickable views, so that unbind can detach their
   * listeners; all of them are null after unbind.
   */
  public View view7f09016e;

  public View view7f090135;

  public View view7f0906d4;

  public View view7f090644;

  public View view7f0901ac;

  @UiThread
  public LogoutActivity_ViewBinding(LogoutActivity target) {
    // Uses the window's decor view as the lookup root, so the content view must already be set;
    // otherwise the required lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LogoutActivity_ViewBinding(final LogoutActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has a different type; the
    // quoted text names the field in that error.
    target.contentLl1 = Utils.findRequiredViewAsType(source, R.id.content_ll_1, "field 'contentLl1'", LinearLayout.class);
    target.contentLl2 = Utils.findRequiredViewAsType(source, R.id.content_ll_2, "field 'contentLl2'", LinearLayout.class);
    target.contentLl3 = Utils.findRequiredViewAsType(source, R.id.content_ll_3, "field 'contentLl3'", LinearLayout.class);
    target.contentLl4 = Utils.findRequiredViewAsType(source, R.id.content_ll_4, "field 'contentLl4'", LinearLayout.class);
    target.tvMsg = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'tvMsg'", TextView.class);
    target.tvEndMsg = Utils.findRequiredViewAsType(source, R.id.tv_end_msg, "field 'tvEndMsg'", TextView.class);
    target.ckView = Utils.findRequiredViewAsType(source, R.id.ck_view, "field 'ckView'", CheckBox.class);
    // btAgree is both a field and a click target, so it is looked up once as a plain View, checked
    // as a TextView by castView, and the same object gets the listener.
    view = Utils.findRequiredView(source, R.id.bt_agree, "field 'btAgree' and method 'onViewClicked'");
    target.btAgree = Utils.castView(view, R.id.bt_agree, "field 'btAgree'", TextView.class);
    view7f09016e = view;
    // ButterKnife's debouncing listener drops a click that arrives before the previous one's reset
    // has run on the main thread, so a quick double tap fires once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All five listeners call the same method, so the activity must tell the views apart by
        // p0's id.
        target.onViewClicked(p0);
      }
    });
    target.rvProperty = Utils.findRequiredViewAsType(source, R.id.rv_property, "field 'rvProperty'", RecyclerView.class);
    // back_img gets only a click listener and no field on the activity.
    view = Utils.findRequiredView(source, R.id.back_img, "method 'onViewClicked'");
    view7f090135 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.next_tv, "method 'onViewClicked'");
    view7f0906d4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.logout_tv, "method 'onViewClicked'");
    view7f090644 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel_tv, "method 'onViewClicked'");
    view7f0901ac = view;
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
    LogoutActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so any later call hits the check above.
    this.target = null;

    target.contentLl1 = null;
    target.contentLl2 = null;
    target.contentLl3 = null;
    target.contentLl4 = null;
    target.tvMsg = null;
    target.tvEndMsg = null;
    target.ckView = null;
    target.btAgree = null;
    target.rvProperty = null;

    // Removing each listener releases the anonymous listener, which captures target, so the view
    // no longer keeps the activity reachable.
    view7f09016e.setOnClickListener(null);
    view7f09016e = null;
    view7f090135.setOnClickListener(null);
    view7f090135 = null;
    view7f0906d4.setOnClickListener(null);
    view7f0906d4 = null;
    view7f090644.setOnClickListener(null);
    view7f090644 = null;
    view7f0901ac.setOnClickListener(null);
    view7f0901ac = null;
  }
}
