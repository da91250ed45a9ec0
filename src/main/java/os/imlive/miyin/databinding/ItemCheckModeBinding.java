/*
 * Declares the typed views for the item_check_mode row layout, a check box, the row's frame and an
 * image, together with the recharge config item they show. The subclass implements setM and writes
 * the item into these views. The static inflate and bind overloads all resolve to that layout
 * resource and pass DataBindingUtil's default component when none is given.
 */
package os.imlive.miyin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import os.imlive.miyin.R;
import os.imlive.miyin.data.http.param.RechargeConfigResp;

public abstract class ItemCheckModeBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox cb;

  @NonNull
  public final FrameLayout item;

  @NonNull
  public final ImageView ivCheckMode;

  /**
   * Item shown by this row. It may be null, and then the subclass shows an unchecked box and no
   * text.
   */
  @Bindable
  public RechargeConfigResp.Config mM;

  public ItemCheckModeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox cb, FrameLayout item, ImageView ivCheckMode) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cb = cb;
    this.item = item;
    this.ivCheckMode = ivCheckMode;
  }

  public abstract void setM(@Nullable RechargeConfigResp.Config M);

  @Nullable
  public RechargeConfigResp.Config getM() {
    return mM;
  }

  @NonNull
  public static ItemCheckModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemCheckModeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemCheckModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate overload ends here or in the two-argument form below. They share the layout id
    // and differ only in how the parent is handled.
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_check_mode, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemCheckModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_check_mode, null, false, component);
  }

  public static ItemCheckModeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemCheckModeBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from item_check_mode for this cast to hold.
    return (ItemCheckModeBinding)bind(component, view, R.layout.item_check_mode);
  }
}
