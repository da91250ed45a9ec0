/*
 * Connects MyGlamourFamilyActivity's annotated view fields and its onViewClicked handler to the
 * views under a given root. Each view is looked up by ID with a required lookup, which throws if
 * the layout lacks that view, so every bound ID must exist in the activity's layout. Six views
 * pass their clicks to onViewClicked through debouncing listeners. Those views are kept in fields
 * so that unbind can remove the listeners and clear every view reference on the activity.
 */
package os.imlive.miyin.ui.me.income.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import os.imlive.miyin.R;

public class MyGlamourFamilyActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value means the binding has already been released.
   */
  public MyGlamourFamilyActivity target;

  /**
   * Holds the withdraw button so unbind can remove its listener; the next five fields do the same
   * for the invite detail, back, glamour detail, guild rule and exchange views.
   */
  public View view7f090c02;

  public View view7f090423;

  public View view7f090135;

  public View view7f09034b;

  public View view7f090a84;

  public View view7f0902aa;

  @UiThread
  public MyGlamourFamilyActivity_ViewBinding(MyGlamourFamilyActivity target) {
    // Searches from the window's decor view, so the activity's content layout must already be set,
    // or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyGlamourFamilyActivity_ViewBinding(final MyGlamourFamilyActivity target, View source) {
    this.target = target;

    View view;
    target.glamourTypeTv = Utils.findRequiredViewAsType(source, R.id.glamour_type_tv, "field 'glamourTypeTv'", AppCompatTextView.class);
    target.glamourTypeRemainTv = Utils.findRequiredViewAsType(source, R.id.glamour_type_remain_tv, "field 'glamourTypeRemainTv'", AppCompatTextView.class);
    target.glamourTypeRemainValueTv = Utils.findRequiredViewAsType(source, R.id.glamour_type_remain_value_tv, "field 'glamourTypeRemainValueTv'", AppCompatTextView.class);
    // A view that is both a field and a click target is looked up once, cast into the field, kept
    // for unbind and given a listener; the message names both the field and the method for the
    // lookup error.
    view = Utils.findRequiredView(source, R.id.withdraw_btn, "field 'withdrawBtn' and method 'onViewClicked'");
    target.withdrawBtn = Utils.castView(view, R.id.withdraw_btn, "field 'withdrawBtn'", TextView.class);
    view7f090c02 = view;
    // ButterKnife's debouncing listener ignores a click that arrives before the previous one has
    // been handled, which keeps a quick double tap from running onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.glamourTypeLl = Utils.findRequiredViewAsType(source, R.id.glamour_type_ll, "field 'glamourTypeLl'", LinearLayout.class);
    target.canWithdrawTv = Utils.findRequiredViewAsType(source, R.id.can_withdraw_tv, "field 'canWithdrawTv'", TextView.class);
    target.canWithdrawTodayTv = Utils.findRequiredViewAsType(source, R.id.can_withdraw_today_tv, "field 'canWithdrawTodayTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.invite_detail_tv, "field 'inviteDetailTv' and method 'onViewClicked'");
    target.inviteDetailTv = Utils.castView(view, R.id.invite_detail_tv, "field 'inviteDetailTv'", TextView.class);
    view7f090423 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.familyIncomesTv = Utils.findRequiredViewAsType(source, R.id.family_incomes_tv, "field 'familyIncomesTv'", TextView.class);
    target.tvWechat = Utils.findRequiredViewAsType(source, R.id.tv_wechat, "field 'tvWechat'", TextView.class);
    // The back, glamour detail, guild rule and exchange views have no field on the activity and
    // are bound only to route their clicks.
    view = Utils.findRequiredView(source, R.id.back_img, "method 'onViewClicked'");
    view7f090135 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.glamour_detail_tv, "method 'onViewClicked'");
    view7f09034b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_incomes_guild, "method 'onViewClicked'");
    view7f090a84 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.exchange_gold_tv, "method 'onViewClicked'");
    view7f0902aa = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyGlamourFamilyActivity target = this.target;
    // A second unbind call fails at once instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.glamourTypeTv = null;
    target.glamourTypeRemainTv = null;
    target.glamourTypeRemainValueTv = null;
    target.withdrawBtn = null;
    target.glamourTypeLl = null;
    target.canWithdrawTv = null;
    target.canWithdrawTodayTv = null;
    target.inviteDetailTv = null;
    target.familyIncomesTv = null;
    target.tvWechat = null;

    // The listeners hold a reference to the target, so they are removed to stop the views from
    // keeping the activity reachable.
    view7f090c02.setOnClickListener(null);
    view7f090c02 = null;
    view7f090423.setOnClickListener(null);
    view7f090423 = null;
    view7f090135.setOnClickListener(null);
    view7f090135 = null;
    view7f09034b.setOnClickListener(null);
    view7f09034b = null;
    view7f090a84.setOnClickListener(null);
    view7f090a84 = null;
    view7f0902aa.setOnClickListener(null);
    view7f0902aa = null;
  }
}
