/*
 * Connects a MyGlamourTypeActivity to its layout through ButterKnife. The constructor looks up
 * each view by resource ID, stores it in the activity's fields, and attaches click listeners that
 * all forward to the activity's single onViewClicked handler. Each clickable view is also kept in
 * one of the view7f... fields so that unbind can later detach its listener. Call unbind to reverse
 * both steps, which leaves the activity's view fields null.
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

public class MyGlamourTypeActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields receive the views. unbind sets it to null, which is how a second
   * unbind call is detected.
   */
  public MyGlamourTypeActivity target;

  public View view7f090c02;

  public View view7f090423;

  public View view7f090135;

  public View view7f09034b;

  public View view7f0902aa;

  public View view7f090186;

  @UiThread
  public MyGlamourTypeActivity_ViewBinding(MyGlamourTypeActivity target) {
    // Uses the window's decor view as the search root, so each ID is looked up across the whole
    // window. The activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyGlamourTypeActivity_ViewBinding(final MyGlamourTypeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException, quoting the description string, if the
    // ID is absent or the view has another type. A layout missing any of these views therefore
    // fails here rather than later.
    target.glamourTypeTv = Utils.findRequiredViewAsType(source, R.id.glamour_type_tv, "field 'glamourTypeTv'", AppCompatTextView.class);
    target.glamourTypeRemainTv = Utils.findRequiredViewAsType(source, R.id.glamour_type_remain_tv, "field 'glamourTypeRemainTv'", AppCompatTextView.class);
    target.glamourTypeRemainValueTv = Utils.findRequiredViewAsType(source, R.id.glamour_type_remain_value_tv, "field 'glamourTypeRemainValueTv'", AppCompatTextView.class);
    // A view that is both a field and a click target is fetched untyped first and then cast. This
    // keeps the same View object available for unbind.
    view = Utils.findRequiredView(source, R.id.withdraw_btn, "field 'withdrawBtn' and method 'onViewClicked'");
    target.withdrawBtn = Utils.castView(view, R.id.withdraw_btn, "field 'withdrawBtn'", TextView.class);
    view7f090c02 = view;
    // The debouncing listener suppresses rapid repeat clicks. Every clickable view here routes to
    // the same onViewClicked, which has to tell them apart by view ID.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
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
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvWechat = Utils.findRequiredViewAsType(source, R.id.tv_wechat, "field 'tvWechat'", TextView.class);
    // back_img, glamour_detail_tv, exchange_gold_tv and bt_service get only a listener and no
    // activity field.
    view = Utils.findRequiredView(source, R.id.back_img, "method 'onViewClicked'");
    view7f090135 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.glamour_detail_tv, "method 'onViewClicked'");
    view7f09034b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.exchange_gold_tv, "method 'onViewClicked'");
    view7f0902aa = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_service, "method 'onViewClicked'");
    view7f090186 = view;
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
    MyGlamourTypeActivity target = this.target;
    // A second unbind call throws, because the first one cleared target.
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
    target.tvWechat = null;

    // Removing the listeners stops these views from holding the anonymous listeners, which
    // reference the activity.
    view7f090c02.setOnClickListener(null);
    view7f090c02 = null;
    view7f090423.setOnClickListener(null);
    view7f090423 = null;
    view7f090135.setOnClickListener(null);
    view7f090135 = null;
    view7f09034b.setOnClickListener(null);
    view7f09034b = null;
    view7f0902aa.setOnClickListener(null);
    view7f0902aa = null;
    view7f090186.setOnClickListener(null);
    view7f090186 = null;
  }
}
