/*
 * Declares the typed view fields and the bindable click handler for the say-hi settings layout,
 * plus the static entry points that build an instance. Each inflate and bind overload passes the
 * layout id to ViewDataBinding, using the default binding component when none is given. The
 * concrete subclass supplies setClick and fills the final fields once through this constructor, so
 * a caller reaches every view directly after inflation.
 */
package os.imlive.miyin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.drake.statelayout.StateLayout;

import os.imlive.miyin.R;
import os.imlive.miyin.ui.me.setting.activity.SayHiConfigActivity;
import os.imlive.miyin.ui.widget.SlideSwitch;

public abstract class ActivitySayHiConfigBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView backImg;

  @NonNull
  public final View editDefaultView;

  @NonNull
  public final ConstraintLayout editTipsMotion;

  @NonNull
  public final TextView editTipsView;

  @NonNull
  public final LinearLayoutCompat llAutoSayHi;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final StateLayout state;

  @NonNull
  public final SlideSwitch switchAutoSayHi;

  @NonNull
  public final TextView tvErrorTips;

  @NonNull
  public final TextView tvSaveSayHi;

  @NonNull
  public final TextView tvSort;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Holds the handler that click callbacks invoke. The subclass writes it in setClick, and it may
   * be null, in which case those clicks do nothing.
   */
  @Bindable
  public SayHiConfigActivity.ProxyClick mClick;

  public ActivitySayHiConfigBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView backImg, View editDefaultView, ConstraintLayout editTipsMotion,
      TextView editTipsView, LinearLayoutCompat llAutoSayHi, RelativeLayout rlTitle,
      RecyclerView rv, StateLayout state, SlideSwitch switchAutoSayHi, TextView tvErrorTips,
      TextView tvSaveSayHi, TextView tvSort, AppCompatTextView tvTitle) {
    // _localFieldCount is the number of observable fields the subclass tracks; the shown subclass
    // passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.backImg = backImg;
    this.editDefaultView = editDefaultView;
    this.editTipsMotion = editTipsMotion;
    this.editTipsView = editTipsView;
    this.llAutoSayHi = llAutoSayHi;
    this.rlTitle = rlTitle;
    this.rv = rv;
    this.state = state;
    this.switchAutoSayHi = switchAutoSayHi;
    this.tvErrorTips = tvErrorTips;
    this.tvSaveSayHi = tvSaveSayHi;
    this.tvSort = tvSort;
    this.tvTitle = tvTitle;
  }

  public abstract void setClick(@Nullable SayHiConfigActivity.ProxyClick click);

  @Nullable
  public SayHiConfigActivity.ProxyClick getClick() {
    // Returns whatever handler was last stored and does not trigger a rebind.
    return mClick;
  }

  @NonNull
  public static ActivitySayHiConfigBinding inflate(@NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot) {
    // This convenience overload uses the globally configured default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivitySayHiConfigBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySayHiConfigBinding inflate(@NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot,
      @androidx.annotation.Nullable Object component) {
    // Inflates activity_say_hi_config and returns its binding. When attachToRoot is true, the new
    // view is added to root.
    return ViewDataBinding.<ActivitySayHiConfigBinding>inflateInternal(inflater, R.layout.activity_say_hi_config, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivitySayHiConfigBinding inflate(@NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable Object component) {
    // Passes no parent and false, so the returned binding's root is detached and gets no layout
    // parameters from a parent.
    return ViewDataBinding.<ActivitySayHiConfigBinding>inflateInternal(inflater, R.layout.activity_say_hi_config, null, false, component);
  }

  public static ActivitySayHiConfigBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySayHiConfigBinding bind(@NonNull View view,
      @androidx.annotation.Nullable Object component) {
    // Binds a view already inflated from activity_say_hi_config instead of inflating a new one.
    return (ActivitySayHiConfigBinding)bind(component, view, R.layout.activity_say_hi_config);
  }
}
