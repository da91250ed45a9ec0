/*
 * Wires the props screen's title, mount and head-wear tabs, pager and two layouts into the
 * activity, and routes clicks on both tabs and the back image to the one onViewClick method. Every
 * lookup is required, so a missing id or wrong view type throws while binding. The three view
 * fields keep the clickable views only so unbind can detach their listeners. unbind may run once;
 * a second call throws.
 */
package os.imlive.miyin.ui.me.info.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import os.imlive.miyin.R;
import os.imlive.miyin.ui.widget.NoScrollViewPager;

public class MyPropsActivity_ViewBinding implements Unbinder {

  public MyPropsActivity target;

  /**
   * Holds the mount tab so its click listener can be removed on unbind.
   */
  public View view7f090a1a;

  public View view7f0909e8;

  public View view7f090113;

  @UiThread
  public MyPropsActivity_ViewBinding(MyPropsActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyPropsActivity_ViewBinding(final MyPropsActivity target, View source) {
    this.target = target;

    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'",
            AppCompatTextView.class);

    View view;
    // The description names both the field and the method, so a missing view is reported against
    // everything that needs it.
    view = Utils.findRequiredView(source, R.id.tv_mount, "field 'tvMount' and method 'onViewClick'");
    // castView only checks the type of the view already found, so one lookup serves both the field
    // and the listener.
    target.tvMount = Utils.castView(view, R.id.tv_mount, "field 'tvMount'",
            AppCompatTextView.class);
    view7f090a1a = view;
    // The debouncing listener drops extra clicks that arrive in quick succession, so a double tap
    // calls onViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three click targets share this method, which has to tell them apart by the view
        // passed in.
        target.onViewClick(p0);
      }
    });

    view = Utils.findRequiredView(source, R.id.tv_head_wear, "field 'tvHeadWear' and method 'onViewClick'");
    target.tvHeadWear = Utils.castView(view, R.id.tv_head_wear, "field 'tvHeadWear'",
            AppCompatTextView.class);
    view7f0909e8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });

    target.propsVprPager = Utils.findRequiredViewAsType(source, R.id.props_vpr_pager, "field 'propsVprPager'",
            NoScrollViewPager.class);

    target.llyMount = Utils.findRequiredViewAsType(source, R.id.lly_mount, "field 'llyMount'",
            LinearLayoutCompat.class);

    target.llyBg = Utils.findRequiredViewAsType(source, R.id.lly_bg, "field 'llyBg'",
            LinearLayoutCompat.class);

    // The back image gets no field on the activity; only its listener is set, and the view is kept
    // for unbind.
    view = Utils.findRequiredView(source, R.id.back_img, "method 'onViewClick'");
    view7f090113 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    MyPropsActivity target = this.target;
    if(target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.tvMount = null;
    target.tvHeadWear = null;
    target.propsVprPager = null;
    target.llyMount = null;
    target.llyBg = null;

    // The anonymous listeners capture target, so removing them stops the views from keeping the
    // activity reachable after unbind.
    view7f090a1a.setOnClickListener(null);
    view7f090a1a = null;

    view7f0909e8.setOnClickListener(null);
    view7f0909e8 = null;

    view7f090113.setOnClickListener(null);
    view7f090113 = null;
  }
}
