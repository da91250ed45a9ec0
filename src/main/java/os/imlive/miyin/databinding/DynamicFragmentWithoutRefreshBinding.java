/*
 * Declares the binding for the dynamic_fragment_without_refresh layout, which exposes a
 * RecyclerView, a StateLayout and the same DynamicFragment.ProxyClick handler type used by the
 * refreshing variant. Inflation and binding go through the static overloads, which hand the layout
 * id to ViewDataBinding and fall back to the default component. A subclass supplies setClick.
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
import androidx.recyclerview.widget.RecyclerView;

import com.drake.statelayout.StateLayout;

import os.imlive.miyin.R;
import os.imlive.miyin.ui.dynamic.fragment.DynamicFragment;

public abstract class DynamicFragmentWithoutRefreshBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rbMoment;

  @NonNull
  public final StateLayout state;

  /**
   * A nullable handler that is written only through the subclass's setClick, which getClick
   * returns unchanged.
   */
  @Bindable
  public DynamicFragment.ProxyClick mClick;

  public DynamicFragmentWithoutRefreshBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView rbMoment, StateLayout state) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rbMoment = rbMoment;
    this.state = state;
  }

  public abstract void setClick(@Nullable DynamicFragment.ProxyClick click);

  @Nullable
  public DynamicFragment.ProxyClick getClick() {
    return mClick;
  }

  @NonNull
  public static DynamicFragmentWithoutRefreshBinding inflate(@NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component so that callers need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DynamicFragmentWithoutRefreshBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DynamicFragmentWithoutRefreshBinding inflate(@NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot,
      @androidx.annotation.Nullable Object component) {
    // Resolves the layout dynamic_fragment_without_refresh and, when attachToRoot is true,
    // attaches the result to root.
    return ViewDataBinding.<DynamicFragmentWithoutRefreshBinding>inflateInternal(inflater, R.layout.dynamic_fragment_without_refresh, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static DynamicFragmentWithoutRefreshBinding inflate(@NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable Object component) {
    // Without a parent the new root is detached, so the caller places it in the hierarchy.
    return ViewDataBinding.<DynamicFragmentWithoutRefreshBinding>inflateInternal(inflater, R.layout.dynamic_fragment_without_refresh, null, false, component);
  }

  public static DynamicFragmentWithoutRefreshBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DynamicFragmentWithoutRefreshBinding bind(@NonNull View view,
      @androidx.annotation.Nullable Object component) {
    // Binds an existing view from that layout instead of inflating a fresh one.
    return (DynamicFragmentWithoutRefreshBinding)bind(component, view, R.layout.dynamic_fragment_without_refresh);
  }
}
