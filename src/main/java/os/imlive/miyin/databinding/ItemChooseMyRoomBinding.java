/*
 * Holds the typed views of the item_choose_my_room row, together with the MyRoom item they
 * display. The views are a title text, the row container, a label and a round head image. A
 * concrete subclass supplies setM and writes the item's values into the views. Callers create the
 * object through the inflate or bind factories, which all target the same layout resource and pass
 * DataBindingUtil's default component when none is given.
 */
package os.imlive.miyin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import os.imlive.framework.view.RoundImageView;
import os.imlive.framework.view.shape.widget.HTextView;
import os.imlive.miyin.R;
import os.imlive.miyin.data.model.MyRoom;

public abstract class ItemChooseMyRoomBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView actvTitle;

  @NonNull
  public final ConstraintLayout clMyRoom;

  @NonNull
  public final HTextView htvLabel;

  @NonNull
  public final RoundImageView rivHead;

  /**
   * Item for this row. It is null until setM is called, and getM returns it as stored.
   */
  @Bindable
  public MyRoom mM;

  public ItemChooseMyRoomBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView actvTitle, ConstraintLayout clMyRoom, HTextView htvLabel,
      RoundImageView rivHead) {
    // The base constructor receives the root and the count of observable variables before the view
    // fields are set. Those fields are final, so this is the only place they are assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.actvTitle = actvTitle;
    this.clMyRoom = clMyRoom;
    this.htvLabel = htvLabel;
    this.rivHead = rivHead;
  }

  public abstract void setM(@Nullable MyRoom M);

  @Nullable
  public MyRoom getM() {
    return mM;
  }

  @NonNull
  public static ItemChooseMyRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemChooseMyRoomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemChooseMyRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, the caller attaches the returned row itself.
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_choose_my_room, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemChooseMyRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_choose_my_room, null, false, component);
  }

  public static ItemChooseMyRoomBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemChooseMyRoomBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemChooseMyRoomBinding)bind(component, view, R.layout.item_choose_my_room);
  }
}
