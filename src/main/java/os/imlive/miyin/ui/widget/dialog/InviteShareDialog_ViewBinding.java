/*
 * Wires InviteShareDialog to its layout. The constructor looks up the tab layout, the pager and
 * the content container into the dialog's fields, and gives six clickable views debouncing
 * listeners that all call onViewClicked. Each clickable view is also kept in a field here so
 * unbind can detach its listener. unbind can run once; it clears the dialog's view fields and
 * every listener.
 */
package os.imlive.miyin.ui.widget.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import com.flyco.tablayout.SlidingScaleTabLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import os.imlive.miyin.R;

public class InviteShareDialog_ViewBinding implements Unbinder {
  /**
   * The dialog being bound; it becomes null after unbind, which is how a second unbind is
   * detected.
   */
  public InviteShareDialog target;

  public View view7f090204;

  public View view7f0908cb;

  public View view7f0908c2;

  public View view7f0908c4;

  public View view7f0908c6;

  public View view7f0908bf;

  @UiThread
  public InviteShareDialog_ViewBinding(InviteShareDialog target) {
    // Uses the dialog window's decor view as the search root when no source view is given.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InviteShareDialog_ViewBinding(final InviteShareDialog target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the view is missing or has another type; the quoted text names the
    // field or method in that error.
    target.inviteSlTab = Utils.findRequiredViewAsType(source, R.id.invite_sl_tab, "field 'inviteSlTab'", SlidingScaleTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.contentLl = Utils.findRequiredViewAsType(source, R.id.content_ll, "field 'contentLl'", LinearLayoutCompat.class);
    view = Utils.findRequiredView(source, R.id.close_img, "method 'onViewClicked'");
    view7f090204 = view;
    // DebouncingOnClickListener drops taps that arrive before the previous click's reset has run
    // on the main thread, even on another button, so one burst of taps triggers only one action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_wx_tv, "method 'onViewClicked'");
    view7f0908cb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_pyq_tv, "method 'onViewClicked'");
    view7f0908c2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_qq_tv, "method 'onViewClicked'");
    view7f0908c4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_qz_tv, "method 'onViewClicked'");
    view7f0908c6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_link_tv, "method 'onViewClicked'");
    view7f0908bf = view;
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
    InviteShareDialog target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.inviteSlTab = null;
    target.viewPager = null;
    target.contentLl = null;

    // Removing the listeners stops the views from holding references back to the dialog.
    view7f090204.setOnClickListener(null);
    view7f090204 = null;
    view7f0908cb.setOnClickListener(null);
    view7f0908cb = null;
    view7f0908c2.setOnClickListener(null);
    view7f0908c2 = null;
    view7f0908c4.setOnClickListener(null);
    view7f0908c4 = null;
    view7f0908c6.setOnClickListener(null);
    view7f0908c6 = null;
    view7f0908bf.setOnClickListener(null);
    view7f0908bf = null;
  }
}
