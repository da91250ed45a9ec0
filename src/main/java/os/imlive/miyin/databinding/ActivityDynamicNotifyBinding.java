/*
 * Data binding for the activity_dynamic_notify layout. It exposes an image view, a swipe-refresh
 * container, a relative layout, a recycler view, a state layout and a text view as final fields,
 * plus a bindable click handler. Its static inflate and bind methods resolve
 * R.layout.activity_dynamic_notify through ViewDataBinding, the same way as the dynamic detail
 * binding.
 */
package os.imlive.miyin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.drake.statelayout.StateLayout;

import os.imlive.miyin.R;
import os.imlive.miyin.ui.dynamic.activity.DynamicNotifyActivity;

public abstract class ActivityDynamicNotifyBinding extends ViewDataBinding {
  @NonNull
  public final ImageView btBack;

  @NonNull
  public final SwipeRefreshLayout refresh;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final RecyclerView rvNotice;

  @NonNull
  public final StateLayout state;

  @NonNull
  public final TextView tvCreateRoom;

  /**
   * Bindable, so a setClick implementation can report the change through notifyPropertyChanged.
   */
  @Bindable
  public DynamicNotifyActivity.ProxyClick mClick;

  /**
   * The subclass passes in the views it has found; each one is stored once and cannot be
   * reassigned, since the fields are final.
   */
  public ActivityDynamicNotifyBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView btBack, SwipeRefreshLayout refresh, RelativeLayout rlTitle,
      RecyclerView rvNotice, StateLayout state, TextView tvCreateRoom) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btBack = btBack;
    this.refresh = refresh;
    this.rlTitle = rlTitle;
    this.rvNotice = rvNotice;
    this.state = state;
    this.tvCreateRoom = tvCreateRoom;
  }

  /**
   * Abstract, so the concrete subclass decides how a new handler reaches the views.
   */
  public abstract void setClick(@Nullable DynamicNotifyActivity.ProxyClick click);

  @Nullable
  public DynamicNotifyActivity.ProxyClick getClick() {
    return mClick;
  }

  @NonNull
  public static ActivityDynamicNotifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component and attaches to root only when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityDynamicNotifyBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached from any parent, so the caller places getRoot() itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Every inflate overload ends here, passing the activity_dynamic_notify layout id.
   */
  @NonNull
  @Deprecated
  public static ActivityDynamicNotifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityDynamicNotifyBinding>inflateInternal(inflater, R.layout.activity_dynamic_notify, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityDynamicNotifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityDynamicNotifyBinding>inflateInternal(inflater, R.layout.activity_dynamic_notify, null, false, component);
  }

  public static ActivityDynamicNotifyBinding bind(@NonNull View view) {
    // Binds an already inflated activity_dynamic_notify view with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDynamicNotifyBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityDynamicNotifyBinding)bind(component, view, R.layout.activity_dynamic_notify);
  }
}
