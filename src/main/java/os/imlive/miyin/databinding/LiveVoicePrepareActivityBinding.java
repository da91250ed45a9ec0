/*
 * Declares the data binding for the live_voice_prepare_activity layout, which holds the root
 * FrameLayout and a bindable activity reference. The inflate overloads that take no component pass
 * DataBindingUtil's default component on to the overloads that take one. Those call
 * ViewDataBinding.inflateInternal with this layout's id. Likewise, bind attaches a binding to a
 * view that is already inflated, and subclasses supply setClick.
 */
package os.imlive.miyin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import os.imlive.miyin.R;
import os.imlive.miyin.ui.live.activity.LiveVoicePrepareActivity;

public abstract class LiveVoicePrepareActivityBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flParent;

  /**
   * Holds the value getClick returns; only a subclass's setClick can write it, because setClick is
   * abstract here.
   */
  @Bindable
  public LiveVoicePrepareActivity mClick;

  public LiveVoicePrepareActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flParent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flParent = flParent;
  }

  public abstract void setClick(@Nullable LiveVoicePrepareActivity click);

  @Nullable
  public LiveVoicePrepareActivity getClick() {
    return mClick;
  }

  @NonNull
  public static LiveVoicePrepareActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, so every overload that omits a component inflates
    // through the same path.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LiveVoicePrepareActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LiveVoicePrepareActivityBinding>inflateInternal(inflater, R.layout.live_voice_prepare_activity, root, attachToRoot, component);
  }

  @NonNull
  public static LiveVoicePrepareActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LiveVoicePrepareActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false for attach mean the returned root is detached; the caller must add
    // it to a hierarchy itself.
    return ViewDataBinding.<LiveVoicePrepareActivityBinding>inflateInternal(inflater, R.layout.live_voice_prepare_activity, null, false, component);
  }

  public static LiveVoicePrepareActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LiveVoicePrepareActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from this layout, because the result of the generic bind is cast to this
    // type.
    return (LiveVoicePrepareActivityBinding)bind(component, view, R.layout.live_voice_prepare_activity);
  }
}
