/*
 * Declares the binding for the dynamic_fragment layout: a container frame, a swipe-to-refresh
 * wrapper and a nullable DynamicFragment.ProxyClick handler. The static inflate and bind overloads
 * pass the layout id to ViewDataBinding and fill in the default component when none is given. The
 * concrete subclass sets the view fields through the constructor and implements setClick.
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import os.imlive.miyin.R;
import os.imlive.miyin.ui.dynamic.fragment.DynamicFragment;

public abstract class DynamicFragmentBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final SwipeRefreshLayout refresh;

  /**
   * Written only by the subclass's setClick. getClick returns it as it is, possibly null.
   */
  @Bindable
  public DynamicFragment.ProxyClick mClick;

  public DynamicFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flContainer, SwipeRefreshLayout refresh) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flContainer = flContainer;
    this.refresh = refresh;
  }

  public abstract void setClick(@Nullable DynamicFragment.ProxyClick click);

  @Nullable
  public DynamicFragment.ProxyClick getClick() {
    return mClick;
  }

  @NonNull
  public static DynamicFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument form with the application-wide default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DynamicFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DynamicFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot,
      @androidx.annotation.Nullable Object component) {
    // Inflates dynamic_fragment and, when attachToRoot is true, adds it to root.
    return ViewDataBinding.<DynamicFragmentBinding>inflateInternal(inflater, R.layout.dynamic_fragment, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static DynamicFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable Object component) {
    // No parent is used, so the inflated root starts detached and the caller must attach it.
    return ViewDataBinding.<DynamicFragmentBinding>inflateInternal(inflater, R.layout.dynamic_fragment, null, false, component);
  }

  public static DynamicFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DynamicFragmentBinding bind(@NonNull View view,
      @androidx.annotation.Nullable Object component) {
    // Wraps a view already inflated from dynamic_fragment rather than creating a new one.
    return (DynamicFragmentBinding)bind(component, view, R.layout.dynamic_fragment);
  }
}
