/*
 * Declares the binding type for the item_label_binding layout: one ImageView and a bindable
 * LabelInfo variable. Static inflate and bind factories pass R.layout.item_label_binding to the
 * data-binding library. The concrete subclass implements setM, which decides how the image is
 * updated.
 */
package os.imlive.miyin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import os.imlive.miyin.R;
import os.imlive.miyin.data.model.LabelInfo;

public abstract class ItemLabelBindingBinding extends ViewDataBinding {
  @NonNull
  public final ImageView labelImg;

  /**
   * Written only by the subclass's setM; getM returns it as stored.
   */
  @Bindable
  public LabelInfo mM;

  /**
   * The single view arrives already cast; _localFieldCount is passed on to the base class
   * unchanged.
   */
  public ItemLabelBindingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView labelImg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.labelImg = labelImg;
  }

  public abstract void setM(@Nullable LabelInfo m);

  @Nullable
  public LabelInfo getM() {
    return mM;
  }

  @NonNull
  public static ItemLabelBindingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component from DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemLabelBindingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the new view is added to root at once.
    return ViewDataBinding.<ItemLabelBindingBinding>inflateInternal(inflater, R.layout.item_label_binding, root, attachToRoot, component);
  }

  @NonNull
  public static ItemLabelBindingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemLabelBindingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attaching, so the layout params of the XML root are not
    // resolved against a container.
    return ViewDataBinding.<ItemLabelBindingBinding>inflateInternal(inflater, R.layout.item_label_binding, null, false, component);
  }

  public static ItemLabelBindingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method is deprecated. Use {@link #bind(View)}
   */
  @Deprecated
  public static ItemLabelBindingBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view already inflated from item_label_binding instead of inflating a new one.
    return (ItemLabelBindingBinding)bind(component, view, R.layout.item_label_binding);
  }
}
