/*
 * Holds typed references to the nine views of the say-hi voice item layout, including an
 * AutoSayHiConfigVoiceView, plus a bindable SayHi, all set once by the constructor. The inflate
 * overloads build R.layout.item_say_hi_voice and the bind overloads wrap a view already inflated
 * from it. The shorter overloads forward DataBindingUtil's default component to deprecated longer
 * ones. setM is abstract, leaving the subclass to decide whether assigning a SayHi refreshes any
 * view.
 */
package os.imlive.miyin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import os.imlive.framework.view.shape.widget.HTextView;
import os.imlive.miyin.R;
import os.imlive.miyin.ui.dynamic.entity.SayHi;
import os.imlive.miyin.ui.msg.widget.AutoSayHiConfigVoiceView;

public abstract class ItemSayHiVoiceBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clParent;

  @NonNull
  public final FrameLayout flSayHiIndex;

  @NonNull
  public final Group groupDelete;

  @NonNull
  public final ImageView ivReset;

  @NonNull
  public final HTextView tvDelete;

  @NonNull
  public final TextView tvSayHiIndex;

  @NonNull
  public final TextView tvType;

  @NonNull
  public final TextView tvTypeName;

  @NonNull
  public final AutoSayHiConfigVoiceView voiceSayHi;

  /**
   * Null until setM stores a value; getM returns it unchanged.
   */
  @Bindable
  public SayHi mM;

  /**
   * The subclass must pass the views in this parameter order; the constructor stores each one
   * without checks.
   */
  public ItemSayHiVoiceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clParent, FrameLayout flSayHiIndex, Group groupDelete, ImageView ivReset,
      HTextView tvDelete, TextView tvSayHiIndex, TextView tvType, TextView tvTypeName,
      AutoSayHiConfigVoiceView voiceSayHi) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clParent = clParent;
    this.flSayHiIndex = flSayHiIndex;
    this.groupDelete = groupDelete;
    this.ivReset = ivReset;
    this.tvDelete = tvDelete;
    this.tvSayHiIndex = tvSayHiIndex;
    this.tvType = tvType;
    this.tvTypeName = tvTypeName;
    this.voiceSayHi = voiceSayHi;
  }

  public abstract void setM(@Nullable SayHi m);

  @Nullable
  public SayHi getM() {
    return mM;
  }

  @NonNull
  public static ItemSayHiVoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false the view is inflated against root but not added to it; root may be
    // null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemSayHiVoiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemSayHiVoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return ViewDataBinding.<ItemSayHiVoiceBinding>inflateInternal(inflater, R.layout.item_say_hi_voice, root, attachToRoot, bindingComponent);
  }

  @Deprecated
  @NonNull
  public static ItemSayHiVoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Inflated with no parent and never attached.
    return ViewDataBinding.<ItemSayHiVoiceBinding>inflateInternal(inflater, R.layout.item_say_hi_voice, null, false, bindingComponent);
  }

  public static ItemSayHiVoiceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSayHiVoiceBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // The view must be the root of an item_say_hi_voice layout for this cast to hold.
    return (ItemSayHiVoiceBinding)bind(bindingComponent, view, R.layout.item_say_hi_voice);
  }
}
