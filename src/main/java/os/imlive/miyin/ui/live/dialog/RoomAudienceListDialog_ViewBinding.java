/*
 * Connects RoomAudienceListDialog to its inflated layout. The constructor runs from
 * ButterKnife.bind in onCreateView: it looks up each view by id, assigns it to the dialog's
 * matching field, and attaches click listeners to the three tab containers, all of which call
 * onViewClick. unbind reverses this by clearing the fields and listeners so the dialog no longer
 * holds the views.
 */
package os.imlive.miyin.ui.live.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import os.imlive.miyin.R;
import os.imlive.miyin.ui.widget.NoScrollViewPager;

public class RoomAudienceListDialog_ViewBinding implements Unbinder {
  public RoomAudienceListDialog target;

  /**
   * Kept so that unbind can detach the listener, since these containers have no field in the
   * dialog.
   */
  public View rlyLeftView;

  public View rlyEnterView;

  public View rlyRightView;

  @UiThread
  public RoomAudienceListDialog_ViewBinding(RoomAudienceListDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an exception naming the field if the id is missing from the
    // layout or the view has another type, so a mismatched layout fails at bind time.
    target.vprPager = Utils.findRequiredViewAsType(source, R.id.vpr_pager, "field 'vprPager'", NoScrollViewPager.class);
    target.tvLianMaiAdministration = Utils.findRequiredViewAsType(source, R.id.tv_lian_mai_administration, "field 'tvLianMaiAdministration'", AppCompatTextView.class);
    target.tvLianMaiAdministrationNum = Utils.findRequiredViewAsType(source, R.id.tv_lian_mai_administration_num, "field 'tvLianMaiAdministrationNum'", AppCompatTextView.class);
    target.tvShangMaiApplication = Utils.findRequiredViewAsType(source, R.id.tv_shang_mai_application, "field 'tvShangMaiApplication'", AppCompatTextView.class);
    target.tvShangMaiApplicationNum = Utils.findRequiredViewAsType(source, R.id.tv_shang_mai_application_num, "field 'tvShangMaiApplicationNum'", AppCompatTextView.class);
    target.tvRecentlyActive = Utils.findRequiredViewAsType(source, R.id.tv_recently_active, "field 'tvRecentlyActive'", AppCompatTextView.class);
    target.tvRecentlyActiveNum = Utils.findRequiredViewAsType(source, R.id.tv_recently_active_num, "field 'tvRecentlyActiveNum'", AppCompatTextView.class);
    target.tvLeftBottom = Utils.findRequiredViewAsType(source, R.id.tv_left_bottom, "field 'tvLeftBottom'", TextView.class);
    target.tvEnterBottom = Utils.findRequiredViewAsType(source, R.id.tv_enter_bottom, "field 'tvEnterBottom'", TextView.class);
    target.tvRightBottom = Utils.findRequiredViewAsType(source, R.id.tv_right_bottom, "field 'tvRightBottom'", TextView.class);
    target.rlyClose = Utils.findRequiredViewAsType(source, R.id.rly_close, "field 'rlyClose'", RelativeLayout.class);
    target.llyOpen = Utils.findRequiredViewAsType(source, R.id.lly_open, "field 'llyOpen'", LinearLayout.class);
    target.llParent = Utils.findRequiredViewAsType(source, R.id.ll_parent, "field 'llParent'", LinearLayoutCompat.class);
    view = Utils.findRequiredView(source, R.id.rly_left, "method 'onViewClick'");
    rlyLeftView = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still being
    // handled, so a quick double tap does not run onViewClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rly_enter, "method 'onViewClick'");
    rlyEnterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rly_right, "method 'onViewClick'");
    rlyRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
  }

  /**
   * Must be called only once, because a second call finds target null and throws. Setting target
   * to null first marks the binding as cleared before the fields are reset.
   */
  @Override
  @CallSuper
  public void unbind() {
    RoomAudienceListDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vprPager = null;
    target.tvLianMaiAdministration = null;
    target.tvLianMaiAdministrationNum = null;
    target.tvShangMaiApplication = null;
    target.tvShangMaiApplicationNum = null;
    target.tvRecentlyActive = null;
    target.tvRecentlyActiveNum = null;
    target.tvLeftBottom = null;
    target.tvEnterBottom = null;
    target.tvRightBottom = null;
    target.rlyClose = null;
    target.llyOpen = null;
    target.llParent = null;

    // Removing the listeners stops a later tap from calling into the dialog after unbinding.
    rlyLeftView.setOnClickListener(null);
    rlyLeftView = null;
    rlyEnterView.setOnClickListener(null);
    rlyEnterView = null;
    rlyRightView.setOnClickListener(null);
    rlyRightView = null;
  }
}
