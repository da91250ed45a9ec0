/*
 * Connects a MainActivity to its layout. The two-argument constructor looks up each required view
 * under a root view and assigns it to the activity's fields. It also attaches debounced click
 * listeners that all forward to onViewClick, and unbind reverses all of this. The one-argument
 * constructor uses the window's decor view as that root. The seven View fields keep the clickable
 * views so unbind can detach their listeners after clearing the activity's fields.
 */
package os.imlive.miyin.ui;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;

import com.facebook.drawee.view.SimpleDraweeView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import os.imlive.miyin.R;
import os.imlive.miyin.ui.live.widget.LiveRedPacketEntranceView;
import os.imlive.miyin.ui.widget.NoScrollViewPager;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. Unbind sets it to null, and that null is how a repeated unbind is
   * detected.
   */
  public MainActivity target;

  /**
   * Clickable views are kept here only so unbind can remove their listeners. The five lly views
   * have no activity field, so this object holds their only references.
   */
  public View ivRedPacketView;

  public View mainIvLiveView;

  public View llyHomeView;

  public View llyLiveView;

  public View llyDynamicView;

  public View llyMsgView;

  public View llyMyView;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Binds against the whole window, so every id below must already exist somewhere in the
    // activity's content view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    // Reused for each view that needs both a field and a click listener.
    View view;
    // findRequiredViewAsType throws, naming the field, if the id is absent or the view has another
    // type. A layout that drops any of these ids therefore fails as soon as the binding is
    // created.
    target.mPagerVpr = Utils.findRequiredViewAsType(source, R.id.main_vpr_pager, "field 'mPagerVpr'", NoScrollViewPager.class);
    target.mUnreadCountIv = Utils.findRequiredViewAsType(source, R.id.main_iv_unread_count, "field 'mUnreadCountIv'", AppCompatTextView.class);
    target.mUnreadCountIvDynamic = Utils.findRequiredViewAsType(source, R.id.main_iv_unread_count_dynamic, "field 'mUnreadCountIvDynamic'", AppCompatTextView.class);
    // The description names both the field and the method, so an error reports both uses. The view
    // is looked up once, then cast for the field and kept for the listener.
    view = Utils.findRequiredView(source, R.id.iv_red_packet, "field 'ivRedPacket' and method 'onViewClick'");
    target.ivRedPacket = Utils.castView(view, R.id.iv_red_packet, "field 'ivRedPacket'", SimpleDraweeView.class);
    ivRedPacketView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a burst of taps reaches onViewClick
    // once. The clicked view is passed along so onViewClick can tell the sources apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.main_iv_live, "field 'mainIvLive' and method 'onViewClick'");
    target.mainIvLive = Utils.castView(view, R.id.main_iv_live, "field 'mainIvLive'", SimpleDraweeView.class);
    mainIvLiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.mainSvHome = Utils.findRequiredViewAsType(source, R.id.main_sv_home, "field 'mainSvHome'", SimpleDraweeView.class);
    target.mainSvLive = Utils.findRequiredViewAsType(source, R.id.main_sv_live, "field 'mainSvLive'", SimpleDraweeView.class);
    target.mainSvDynamic = Utils.findRequiredViewAsType(source, R.id.main_sv_dynamic, "field 'mainSvDynamic'", SimpleDraweeView.class);
    target.mainSvMsg = Utils.findRequiredViewAsType(source, R.id.main_sv_msg, "field 'mainSvMsg'", SimpleDraweeView.class);
    target.mainSvMy = Utils.findRequiredViewAsType(source, R.id.main_sv_my, "field 'mainSvMy'", SimpleDraweeView.class);
    target.tvTabHome = Utils.findRequiredViewAsType(source, R.id.tv_tab_home, "field 'tvTabHome'", AppCompatTextView.class);
    target.tvTabLive = Utils.findRequiredViewAsType(source, R.id.tv_tab_live, "field 'tvTabLive'", AppCompatTextView.class);
    target.tvTabDynamic = Utils.findRequiredViewAsType(source, R.id.tv_tab_dynamic, "field 'tvTabDynamic'", AppCompatTextView.class);
    target.tvTabMsg = Utils.findRequiredViewAsType(source, R.id.tv_tab_msg, "field 'tvTabMsg'", AppCompatTextView.class);
    target.tvTabMy = Utils.findRequiredViewAsType(source, R.id.tv_tab_my, "field 'tvTabMy'", AppCompatTextView.class);
    target.mUnreadCountFl = Utils.findRequiredViewAsType(source, R.id.main_framelayout_unread_count, "field 'mUnreadCountFl'", FrameLayout.class);
    target.mUnreadCountFlDynamic = Utils.findRequiredViewAsType(source, R.id.main_framelayout_unread_count_dynamic, "field 'mUnreadCountFlDynamic'", FrameLayout.class);
    target.mLiveRedPacketEntranceView = Utils.findRequiredViewAsType(source, R.id.red_packet_entrance_view, "field 'mLiveRedPacketEntranceView'", LiveRedPacketEntranceView.class);
    // The five tab containers are needed only as click sources, so they are fetched untyped and
    // not stored on the activity.
    view = Utils.findRequiredView(source, R.id.lly_home, "method 'onViewClick'");
    llyHomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lly_live, "method 'onViewClick'");
    llyLiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lly_dynamic, "method 'onViewClick'");
    llyDynamicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lly_msg, "method 'onViewClick'");
    llyMsgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lly_my, "method 'onViewClick'");
    llyMyView = view;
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
    // The activity is copied to a local first so the field can be nulled before its views are
    // released.
    MainActivity target = this.target;
    // A second unbind lands here, because the first one already set target to null.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    // Dropping these references lets the views be collected once the activity is gone.
    target.mPagerVpr = null;
    target.mUnreadCountIv = null;
    target.mUnreadCountIvDynamic = null;
    target.ivRedPacket = null;
    target.mainIvLive = null;
    target.mainSvHome = null;
    target.mainSvLive = null;
    target.mainSvDynamic = null;
    target.mainSvMsg = null;
    target.mainSvMy = null;
    target.tvTabHome = null;
    target.tvTabLive = null;
    target.tvTabDynamic = null;
    target.tvTabMsg = null;
    target.tvTabMy = null;
    target.mUnreadCountFl = null;
    target.mUnreadCountFlDynamic = null;
    target.mLiveRedPacketEntranceView = null;

    // Each listener captures the activity, so it is removed before the view reference itself is
    // nulled.
    ivRedPacketView.setOnClickListener(null);
    ivRedPacketView = null;
    mainIvLiveView.setOnClickListener(null);
    mainIvLiveView = null;
    llyHomeView.setOnClickListener(null);
    llyHomeView = null;
    llyLiveView.setOnClickListener(null);
    llyLiveView = null;
    llyDynamicView.setOnClickListener(null);
    llyDynamicView = null;
    llyMsgView.setOnClickListener(null);
    llyMsgView = null;
    llyMyView.setOnClickListener(null);
    llyMyView = null;
  }
}
