/*
 * Holds typed references to the nine views of the say-hi text item layout plus a bindable SayHi,
 * all set once by the constructor from views a subclass extracts. Static inflate overloads build
 * the layout from R.layout.item_say_hi_text, and the bind overloads wrap a view already inflated
 * from it. Each shorter overload forwards DataBindingUtil's default component to a deprecated
 * longer one. setM is abstract, so the subclass decides how assigning a SayHi reaches the views.
 */
package os.imlive.miyin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import os.imlive.framework.view.shape.widget.HEditText;
import os.imlive.framework.view.shape.widget.HTextView;
import os.imlive.miyin.R;
import os.imlive.miyin.ui.dynamic.entity.SayHi;

public abstract class ItemSayHiTextBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clParent;

  @NonNull
  public final HEditText etContent;

  @NonNull
  public final FrameLayout flSayHiIndex;

  @NonNull
  public final Group groupDelete;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final HTextView tvDelete;

  @NonNull
  public final TextView tvSayHiIndex;

  @NonNull
  public final TextView tvType;

  @NonNull
  public final TextView tvTypeName;

  /**
   * Null until setM runs; getM returns it as stored.
   */
  @Bindable
  public SayHi mM;

  /**
   * Fields are stored exactly as passed; the subclass must supply the views in this parameter
   * order, which differs from their slot numbers.
   */
  public ItemSayHiTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clParent, HEditText etContent, FrameLayout flSayHiIndex, Group groupDelete,
      TextView tvCount, HTextView tvDelete, TextView tvSayHiIndex, TextView tvType,
      TextView tvTypeName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clParent = clParent;
    this.etContent = etContent;
    this.flSayHiIndex = flSayHiIndex;
    this.groupDelete = groupDelete;
    this.tvCount = tvCount;
    this.tvDelete = tvDelete;
    this.tvSayHiIndex = tvSayHiIndex;
    this.tvType = tvType;
    this.tvTypeName = tvTypeName;
  }

  public abstract void setM(@Nullable SayHi m);

  @Nullable
  public SayHi getM() {
    return mM;
  }

  @NonNull
  public static ItemSayHiTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root may be null; the view is added to it only when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemSayHiTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemSayHiTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return ViewDataBinding.<ItemSayHiTextBinding>inflateInternal(inflater, R.layout.item_say_hi_text, root, attachToRoot, bindingComponent);
  }

  @Deprecated
  @NonNull
  public static ItemSayHiTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Passes no parent, so the layout is inflated unattached.
    return ViewDataBinding.<ItemSayHiTextBinding>inflateInternal(inflater, R.layout.item_say_hi_text, null, false, bindingComponent);
  }

  public static ItemSayHiTextBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSayHiTextBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // The cast holds only when the view is the root of an item_say_hi_text layout.
    return (ItemSayHiTextBinding)bind(bindingComponent, view, R.layout.item_say_hi_text);
  }
}
