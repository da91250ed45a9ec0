/*
 * Binds LianMaiListDialog's fields to views found by id in source, and routes clicks on rly_left,
 * rly_enter and rly_right to target.onViewClick. Each lookup is a required one, so a missing id or
 * wrong view type fails when binding happens. The three click views are kept in fields so unbind
 * can detach their listeners. unbind nulls the target's fields and these views; it works once, and
 * a second call throws IllegalStateException.
 */
package os.imlive.miyin.ui.live.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import os.imlive.miyin.R;
import os.imlive.miyin.ui.widget.NoScrollViewPager;
import os.imlive.miyin.ui.widget.SlideSwitch;

/**
 * Written by hand: the annotation processor never ran on LianMaiListDialog, whose ButterKnife.bind
 * looks this class up by name.
 */
public class LianMaiListDialog_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  public LianMaiListDialog target;

  /**
   * Each click view is held only so unbind can remove its listener.
   */
  public View view_rly_left;

  public View view_rly_enter;

  public View view_rly_right;

  @UiThread
  public LianMaiListDialog_ViewBinding(final LianMaiListDialog target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws with the quoted field description if the id is missing or the
    // view has another type, so a layout lacking one of these fails here rather than later through
    // a null field.
    target.rlyClose = Utils.findRequiredViewAsType(source, R.id.rly_close, "field 'rlyClose'", RelativeLayout.class);
    target.llyOpen = Utils.findRequiredViewAsType(source, R.id.lly_open, "field 'llyOpen'", LinearLayout.class);
    target.tvLianMaiStatus = Utils.findRequiredViewAsType(source, R.id.tv_lian_mai_status, "field 'tvLianMaiStatus'", AppCompatTextView.class);
    target.switchLianMai = Utils.findRequiredViewAsType(source, R.id.switch_lian_mai, "field 'switchLianMai'", SlideSwitch.class);
    target.tvRecentlyActiveNum = Utils.findRequiredViewAsType(source, R.id.tv_recently_active_num, "field 'tvRecentlyActiveNum'", AppCompatTextView.class);
    target.tvRecentlyActive = Utils.findRequiredViewAsType(source, R.id.tv_recently_active, "field 'tvRecentlyActive'", AppCompatTextView.class);
    target.tvShangMaiApplicationNum = Utils.findRequiredViewAsType(source, R.id.tv_shang_mai_application_num, "field 'tvShangMaiApplicationNum'", AppCompatTextView.class);
    target.tvShangMaiApplication = Utils.findRequiredViewAsType(source, R.id.tv_shang_mai_application, "field 'tvShangMaiApplication'", AppCompatTextView.class);
    target.tvLianMaiAdministrationNum = Utils.findRequiredViewAsType(source, R.id.tv_lian_mai_administration_num, "field 'tvLianMaiAdministrationNum'", AppCompatTextView.class);
    target.tvLianMaiAdministration = Utils.findRequiredViewAsType(source, R.id.tv_lian_mai_administration, "field 'tvLianMaiAdministration'", AppCompatTextView.class);
    target.tvLeftBottom = Utils.findRequiredViewAsType(source, R.id.tv_left_bottom, "field 'tvLeftBottom'", TextView.class);
    target.tvEnterBottom = Utils.findRequiredViewAsType(source, R.id.tv_enter_bottom, "field 'tvEnterBottom'", TextView.class);
    target.tvRightBottom = Utils.findRequiredViewAsType(source, R.id.tv_right_bottom, "field 'tvRightBottom'", TextView.class);
    target.vprPager = Utils.findRequiredViewAsType(source, R.id.vpr_pager, "field 'vprPager'", NoScrollViewPager.class);
    // The quoted method name is what the failure message reports if rly_left is missing.
    view = Utils.findRequiredView(source, R.id.rly_left, "method 'onViewClick'");
    view_rly_left = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has run again after
    // the first one, so a quick double tap reaches onViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on, so the target's single handler can branch on its id.
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rly_enter, "method 'onViewClick'");
    view_rly_enter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rly_right, "method 'onViewClick'");
    view_rly_right = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LianMaiListDialog target = this.target;
    // Throws on a second call because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlyClose = null;
    target.llyOpen = null;
    target.tvLianMaiStatus = null;
    target.switchLianMai = null;
    target.tvRecentlyActiveNum = null;
    target.tvRecentlyActive = null;
    target.tvShangMaiApplicationNum = null;
    target.tvShangMaiApplication = null;
    target.tvLianMaiAdministrationNum = null;
    target.tvLianMaiAdministration = null;
    target.tvLeftBottom = null;
    target.tvEnterBottom = null;
    target.tvRightBottom = null;
    target.vprPager = null;
    // Listeners are removed so these views no longer call into the dialog after unbinding.
    view_rly_left.setOnClickListener(null);
    view_rly_left = null;
    view_rly_enter.setOnClickListener(null);
    view_rly_enter = null;
    view_rly_right.setOnClickListener(null);
    view_rly_right = null;
  }
}
