/*
 * Declares the binding for the live_voice_prepare_choose_sub_fragment layout. It exposes a
 * RecyclerView, a StateLayout and a SwipeRefreshLayout, plus one bindable variable that holds the
 * sub-fragment itself as the click target. The static inflate overloads fill in DataBindingUtil's
 * default component and pass this layout's id to ViewDataBinding.inflateInternal. bind attaches to
 * a view that is already inflated, and a concrete subclass must implement setClick, which writes
 * the field getClick returns.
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.drake.statelayout.StateLayout;

import os.imlive.miyin.R;
import os.imlive.miyin.ui.live.fragment.LiveVoicePrepareChooseSubFragment;

public abstract class LiveVoicePrepareChooseSubFragmentBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rbMyRoom;

  @NonNull
  public final StateLayout stateLayout;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  /**
   * Holds the value getClick returns; only the subclass's setClick writes it.
   */
  @Bindable
  public LiveVoicePrepareChooseSubFragment mClick;

  public LiveVoicePrepareChooseSubFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView rbMyRoom, StateLayout stateLayout,
      SwipeRefreshLayout swipeRefreshLayout) {
    // The local field count comes from the subclass and sizes the base class's table of observed
    // values.
    super(_bindingComponent, _root, _localFieldCount);
    this.rbMyRoom = rbMyRoom;
    this.stateLayout = stateLayout;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  public abstract void setClick(@Nullable LiveVoicePrepareChooseSubFragment click);

  @Nullable
  public LiveVoicePrepareChooseSubFragment getClick() {
    return mClick;
  }

  @NonNull
  public static LiveVoicePrepareChooseSubFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default component on to the overload that takes one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LiveVoicePrepareChooseSubFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated view is added to root as well as returned through the
    // binding.
    return ViewDataBinding.<LiveVoicePrepareChooseSubFragmentBinding>inflateInternal(inflater, R.layout.live_voice_prepare_choose_sub_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static LiveVoicePrepareChooseSubFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LiveVoicePrepareChooseSubFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false for attach return a detached root that the caller must add to a
    // hierarchy.
    return ViewDataBinding.<LiveVoicePrepareChooseSubFragmentBinding>inflateInternal(inflater, R.layout.live_voice_prepare_choose_sub_fragment, null, false, component);
  }

  public static LiveVoicePrepareChooseSubFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LiveVoicePrepareChooseSubFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must come from this layout, because the generic result is cast to this binding
    // type.
    return (LiveVoicePrepareChooseSubFragmentBinding)bind(component, view, R.layout.live_voice_prepare_choose_sub_fragment);
  }
}
