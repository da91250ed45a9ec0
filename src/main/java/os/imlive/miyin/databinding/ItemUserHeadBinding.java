/*
 * Holds a typed reference to the circular head image of the item_user_head layout and a bindable
 * UserBase, with inflate overloads that build that layout and bind overloads that wrap an inflated
 * one. The shorter overloads forward DataBindingUtil's default component, and setM is abstract for
 * the subclass to implement.
 */
package os.imlive.miyin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import de.hdodenhof.circleimageview.CircleImageView;

import os.imlive.miyin.R;
import os.imlive.miyin.data.model.UserBase;

public abstract class ItemUserHeadBinding extends ViewDataBinding {
  @NonNull
  public final CircleImageView ivHead;

  /**
   * Null until setM is called; getM returns it as stored.
   */
  @Bindable
  public UserBase mM;

  public ItemUserHeadBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CircleImageView ivHead) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivHead = ivHead;
  }

  public abstract void setM(@Nullable UserBase m);

  @Nullable
  public UserBase getM() {
    return mM;
  }

  @NonNull
  public static ItemUserHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root may be null; attachToRoot decides whether the view is added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemUserHeadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemUserHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return ViewDataBinding.<ItemUserHeadBinding>inflateInternal(inflater, R.layout.item_user_head, root, attachToRoot, bindingComponent);
  }

  @Deprecated
  @NonNull
  public static ItemUserHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Inflates with no parent, leaving the view unattached.
    return ViewDataBinding.<ItemUserHeadBinding>inflateInternal(inflater, R.layout.item_user_head, null, false, bindingComponent);
  }

  public static ItemUserHeadBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemUserHeadBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // The cast holds only for the root of an item_user_head layout.
    return (ItemUserHeadBinding)bind(bindingComponent, view, R.layout.item_user_head);
  }
}
