/*
 * Binds the views of a guard list dialog to the fields of GuardListDialog and sends taps on three
 * of those views to its onViewClicked method. The constructor looks up each view by id in the
 * given source view and assigns it to the matching target field. It also keeps the three clickable
 * views in its own fields. unbind then clears every target field and removes those listeners. The
 * constructor must run on the UI thread once the layout has been inflated, and unbind may be
 * called only once.
 */
package os.imlive.miyin.ui.live.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import de.hdodenhof.circleimageview.CircleImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import os.imlive.miyin.R;

/**
 * Holds the target only between construction and unbind; a null target marks the binding as
 * cleared.
 */
public class GuardListDialog_ViewBinding implements Unbinder {
  public GuardListDialog target;

  /**
   * Kept so unbind can remove the click listener from the iv_hint view; the next two fields do the
   * same for tv_immediately_open and tv_renew.
   */
  public View view7f0904c2;

  public View view7f090a82;

  public View view7f090aea;

  @UiThread
  public GuardListDialog_ViewBinding(final GuardListDialog target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from source or the view has a different type, so the
    // layout must contain every one of these ids.
    target.guardRv = Utils.findRequiredViewAsType(source, R.id.guard_rv, "field 'guardRv'", RecyclerView.class);
    target.ivEmpty = Utils.findRequiredViewAsType(source, R.id.iv_empty, "field 'ivEmpty'", AppCompatImageView.class);
    target.llyImmediatelyOpen = Utils.findRequiredViewAsType(source, R.id.lly_immediately_open, "field 'llyImmediatelyOpen'", LinearLayout.class);
    target.llyRenew = Utils.findRequiredViewAsType(source, R.id.lly_renew, "field 'llyRenew'", LinearLayout.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.ivAnchorHead = Utils.findRequiredViewAsType(source, R.id.iv_anchor_head, "field 'ivAnchorHead'", CircleImageView.class);
    target.ivUserHead = Utils.findRequiredViewAsType(source, R.id.iv_user_head, "field 'ivUserHead'", CircleImageView.class);
    target.ivGuard = Utils.findRequiredViewAsType(source, R.id.iv_guard, "field 'ivGuard'", AppCompatImageView.class);
    target.tvGuardDay = Utils.findRequiredViewAsType(source, R.id.tv_guard_day, "field 'tvGuardDay'", TextView.class);
    target.tvSurplusGuardDay = Utils.findRequiredViewAsType(source, R.id.tv_surplus_guard_day, "field 'tvSurplusGuardDay'", TextView.class);
    target.ivHeadWear = Utils.findRequiredViewAsType(source, R.id.iv_headwear, "field 'ivHeadWear'", AppCompatImageView.class);
    target.civHeadPhoto = Utils.findRequiredViewAsType(source, R.id.civ_head_photo, "field 'civHeadPhoto'", CircleImageView.class);
    target.tvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvHint'", AppCompatTextView.class);
    target.tvGuardNum = Utils.findRequiredViewAsType(source, R.id.tv_guard_num, "field 'tvGuardNum'", TextView.class);
    // iv_hint is both a bound field and a click target, so it is looked up once as a plain View,
    // cast for the field, and reused for the listener.
    view = Utils.findRequiredView(source, R.id.iv_hint, "field 'imvHint' and method 'onViewClicked'");
    target.imvHint = Utils.castView(view, R.id.iv_hint, "field 'imvHint'", ImageView.class);
    view7f0904c2 = view;
    // The debouncing listener drops repeated taps that arrive before the previous one is handled;
    // all three clickable views call the same onViewClicked, which has to tell them apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.llyBottom = Utils.findRequiredViewAsType(source, R.id.lly_bottom, "field 'llyBottom'", LinearLayout.class);
    // tv_immediately_open and tv_renew get only a click handler and no target field.
    view = Utils.findRequiredView(source, R.id.tv_immediately_open, "method 'onViewClicked'");
    view7f090a82 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_renew, "method 'onViewClicked'");
    view7f090aea = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    GuardListDialog target = this.target;
    // A second unbind fails here instead of reaching the listener fields, which are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Because target is cleared first, the binding counts as cleared even if a later step throws.
    this.target = null;

    target.guardRv = null;
    target.ivEmpty = null;
    target.llyImmediatelyOpen = null;
    target.llyRenew = null;
    target.tvName = null;
    target.ivAnchorHead = null;
    target.ivUserHead = null;
    target.ivGuard = null;
    target.tvGuardDay = null;
    target.tvSurplusGuardDay = null;
    target.ivHeadWear = null;
    target.civHeadPhoto = null;
    target.tvHint = null;
    target.tvGuardNum = null;
    target.imvHint = null;
    target.llyBottom = null;

    // Removing the listeners stops these views from keeping the dialog reachable through the
    // anonymous listener classes.
    view7f0904c2.setOnClickListener(null);
    view7f0904c2 = null;
    view7f090a82.setOnClickListener(null);
    view7f090a82 = null;
    view7f090aea.setOnClickListener(null);
    view7f090aea = null;
  }
}
