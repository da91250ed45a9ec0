/*
 * Declares the binding type for the item_dynamic_notify layout: six view references and one
 * bindable Notice variable. Static inflate and bind factories pass R.layout.item_dynamic_notify to
 * the data-binding library. The concrete subclass implements setM, and getM returns the stored
 * field.
 */
package os.imlive.miyin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import de.hdodenhof.circleimageview.CircleImageView;

import os.imlive.miyin.R;
import os.imlive.miyin.ui.dynamic.entity.Notice;

public abstract class ItemDynamicNotifyBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clNotify;

  @NonNull
  public final CircleImageView ivHead;

  @NonNull
  public final CircleImageView ivHeadwear;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTime;

  /**
   * Written only by the subclass's setM; getM and the subclass's bind pass read it.
   */
  @Bindable
  public Notice mM;

  /**
   * Takes the views already cast, in the order the subclass reads them from its mapped array;
   * _localFieldCount is passed on to the base class unchanged.
   */
  public ItemDynamicNotifyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clNotify, CircleImageView ivHead, CircleImageView ivHeadwear,
      TextView tvContent, TextView tvName, TextView tvTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clNotify = clNotify;
    this.ivHead = ivHead;
    this.ivHeadwear = ivHeadwear;
    this.tvContent = tvContent;
    this.tvName = tvName;
    this.tvTime = tvTime;
  }

  public abstract void setM(@Nullable Notice m);

  @Nullable
  public Notice getM() {
    return mM;
  }

  @NonNull
  public static ItemDynamicNotifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component from DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemDynamicNotifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the new row is added to root at once; list adapters normally pass
    // false.
    return ViewDataBinding.<ItemDynamicNotifyBinding>inflateInternal(inflater, R.layout.item_dynamic_notify, root, attachToRoot, component);
  }

  @NonNull
  public static ItemDynamicNotifyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemDynamicNotifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attaching, so the layout params of the XML root are not
    // resolved against a container.
    return ViewDataBinding.<ItemDynamicNotifyBinding>inflateInternal(inflater, R.layout.item_dynamic_notify, null, false, component);
  }

  public static ItemDynamicNotifyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method is deprecated. Use {@link #bind(View)}
   */
  @Deprecated
  public static ItemDynamicNotifyBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view already inflated from item_dynamic_notify instead of inflating a new one.
    return (ItemDynamicNotifyBinding)bind(component, view, R.layout.item_dynamic_notify);
  }
}
