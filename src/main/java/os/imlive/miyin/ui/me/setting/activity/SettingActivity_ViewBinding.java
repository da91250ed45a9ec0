/*
 * Sends clicks from fourteen views in SettingActivity's layout to the activity's single
 * onViewClicked method, and sets no fields on the activity. Each view is found with a required
 * lookup, so a layout that lacks any of these ids throws during construction. Each view is kept in
 * its own field until unbind removes its listener and clears the field. A second call to unbind
 * throws.
 */
package os.imlive.miyin.ui.me.setting.activity;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import os.imlive.miyin.R;

public final class SettingActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value marks the bindings as already
   * cleared.
   */
  public SettingActivity target;

  /**
   * This field and the thirteen after it hold the views that have listeners. Their order here
   * differs from the order they are bound below, which has no effect.
   */
  public View view7f090135;

  public View view7f090058;

  public View view7f0902cc;

  public View view7f090c25;

  public View view7f0909ee;

  public View view7f090158;

  public View view7f09073a;

  public View view7f0901fd;

  public View view7f090034;

  public View view7f0908d0;

  public View view7f09093b;

  public View view7f090862;

  public View view7f0901c6;

  public View view7f0905be;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    // The decor view is the search root, so setContentView must have run first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing; the quoted text names the method in that
    // error.
    view = Utils.findRequiredView(source, R.id.back_img, "method 'onViewClicked'");
    view7f090135 = view;
    // ButterKnife's debouncing listener drops a click that comes before the previous click's reset
    // on the main thread, so a quick second tap on any of these views is ignored.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All fourteen listeners call this same method, so it must branch on the id of p0.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.account_ll, "method 'onViewClicked'");
    view7f090058 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.youth_tv, "method 'onViewClicked'");
    view7f090c25 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.blacklist_tv, "method 'onViewClicked'");
    view7f090158 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.feedback_tv, "method 'onViewClicked'");
    view7f0902cc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.about_us_tv, "method 'onViewClicked'");
    view7f090034 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sign_out_btn, "method 'onViewClicked'");
    view7f0908d0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.privacy_tv, "method 'onViewClicked'");
    view7f09073a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.clear_cache_ll, "method 'onViewClicked'");
    view7f0901fd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The title view is also a click target and goes to the same handler.
    view = Utils.findRequiredView(source, R.id.tvTitle, "method 'onViewClicked'");
    view7f0909ee = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.check_version_ll, "method 'onViewClicked'");
    view7f0901c6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.switch_other_btn, "method 'onViewClicked'");
    view7f09093b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.say_hi_tv, "method 'onViewClicked'");
    view7f090862 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The last view bound; the constructor returns only after all fourteen lookups succeed.
    view = Utils.findRequiredView(source, R.id.ll_message, "method 'onViewClicked'");
    view7f0905be = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SettingActivity target = this.target;
    // Repeated unbind calls reach this check and throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the listeners are removed, so the guard above still fires on a second call
    // even if a later step throws.
    this.target = null;

    // Each removal releases the listener's captured reference to the activity, and nulling the
    // field drops this object's reference to the view.
    view7f090135.setOnClickListener(null);
    view7f090135 = null;
    view7f090058.setOnClickListener(null);
    view7f090058 = null;
    view7f090c25.setOnClickListener(null);
    view7f090c25 = null;
    view7f090158.setOnClickListener(null);
    view7f090158 = null;
    view7f0902cc.setOnClickListener(null);
    view7f0902cc = null;
    view7f090034.setOnClickListener(null);
    view7f090034 = null;
    view7f0908d0.setOnClickListener(null);
    view7f0908d0 = null;
    view7f09073a.setOnClickListener(null);
    view7f09073a = null;
    view7f0901fd.setOnClickListener(null);
    view7f0901fd = null;
    view7f0909ee.setOnClickListener(null);
    view7f0909ee = null;
    view7f0901c6.setOnClickListener(null);
    view7f0901c6 = null;
    view7f09093b.setOnClickListener(null);
    view7f09093b = null;
    view7f090862.setOnClickListener(null);
    view7f090862 = null;
    // The last listener to be removed; after this, no view bound here refers back to the activity.
    view7f0905be.setOnClickListener(null);
    view7f0905be = null;
  }
}
