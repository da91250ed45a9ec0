/*
 * Declares the typed view fields and bindable variables for the recharge pay-order layout, plus
 * static factories that inflate that layout or bind an existing view of it. The overloads without
 * a component argument pass the default component to the deprecated overloads. Those overloads
 * either inflate activity_recharge_pay_order or cast the result of binding a given view.
 * Subclasses must implement the three setters, which store values into mVm, mM and mClick for the
 * getters to return.
 */
package os.imlive.miyin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import os.imlive.framework.view.shape.widget.HTextView;
import os.imlive.miyin.R;
import os.imlive.miyin.data.model.ChargeItemInfo;
import os.imlive.miyin.ui.me.wallet.activity.PayOrderActivity;
import os.imlive.miyin.vm.WalletViewModel;

public abstract class ActivityRechargePayOrderBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView backImg;

  @NonNull
  public final AppCompatTextView buyTv;

  @NonNull
  public final HTextView copyTv;

  @NonNull
  public final RecyclerView rvPayType;

  @NonNull
  public final TextView tvPayAmount;

  /**
   * This is the view model whose observable fields supply the screen's texts and the visibility of
   * one section.
   */
  @Bindable
  public WalletViewModel mVm;

  @Bindable
  public ChargeItemInfo mM;

  /**
   * This handler receives the back, copy and buy taps.
   */
  @Bindable
  public PayOrderActivity.ProxyClick mClick;

  public ActivityRechargePayOrderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView backImg, AppCompatTextView buyTv, HTextView copyTv, RecyclerView rvPayType,
      TextView tvPayAmount) {
    // _localFieldCount tells the parent how many observable fields the subclass registers
    // listeners on.
    super(_bindingComponent, _root, _localFieldCount);
    this.backImg = backImg;
    this.buyTv = buyTv;
    this.copyTv = copyTv;
    this.rvPayType = rvPayType;
    this.tvPayAmount = tvPayAmount;
  }

  /**
   * The setters are abstract, so each subclass decides whether storing a value also triggers a
   * rebind.
   */
  public abstract void setVm(@Nullable WalletViewModel vm);

  @Nullable
  public WalletViewModel getVm() {
    return mVm;
  }

  public abstract void setM(@Nullable ChargeItemInfo m);

  @Nullable
  public ChargeItemInfo getM() {
    return mM;
  }

  public abstract void setClick(@Nullable PayOrderActivity.ProxyClick click);

  @Nullable
  public PayOrderActivity.ProxyClick getClick() {
    return mClick;
  }

  /**
   * When attachToRoot is true, the inflated view is added to root as a child.
   */
  @NonNull
  public static ActivityRechargePayOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityRechargePayOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityRechargePayOrderBinding>inflateInternal(inflater, R.layout.activity_recharge_pay_order, root, attachToRoot, component);
  }

  /**
   * This inflates without a parent, so the returned view is not attached to any view group.
   */
  @NonNull
  public static ActivityRechargePayOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityRechargePayOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityRechargePayOrderBinding>inflateInternal(inflater, R.layout.activity_recharge_pay_order, null, false, component);
  }

  /**
   * Expects view to be the root of an inflated activity_recharge_pay_order layout.
   */
  public static ActivityRechargePayOrderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityRechargePayOrderBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityRechargePayOrderBinding)bind(component, view, R.layout.activity_recharge_pay_order);
  }
}
