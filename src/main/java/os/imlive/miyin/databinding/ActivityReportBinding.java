/*
 * Declares the typed views and the click-handler variable for the report screen's layout, with
 * static factories that inflate activity_report or bind an existing view of it. Overloads without
 * a component argument pass the default component to the deprecated ones, which do the inflating
 * or binding. The concrete subclass implements setClick to store into mClick, which getClick
 * returns.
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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import os.imlive.miyin.R;
import os.imlive.miyin.ui.me.info.activity.ReportActivity;
import os.imlive.miyin.ui.widget.LimitEditText;

public abstract class ActivityReportBinding extends ViewDataBinding {
  @NonNull
  public final ImageView bgBack;

  @NonNull
  public final TextView btnSubmit;

  @NonNull
  public final LimitEditText edOpinion;

  @NonNull
  public final FrameLayout flTitle;

  @NonNull
  public final RecyclerView rvOptions;

  @NonNull
  public final TextView tvStatementOpinion;

  @NonNull
  public final TextView tvStatementOptions;

  /**
   * This handler receives the screen's taps and stays null until setClick is called.
   */
  @Bindable
  public ReportActivity.ProxyClick mClick;

  public ActivityReportBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView bgBack, TextView btnSubmit, LimitEditText edOpinion, FrameLayout flTitle,
      RecyclerView rvOptions, TextView tvStatementOpinion, TextView tvStatementOptions) {
    // _localFieldCount tells the parent how many observable fields the subclass registers
    // listeners on.
    super(_bindingComponent, _root, _localFieldCount);
    this.bgBack = bgBack;
    this.btnSubmit = btnSubmit;
    this.edOpinion = edOpinion;
    this.flTitle = flTitle;
    this.rvOptions = rvOptions;
    this.tvStatementOpinion = tvStatementOpinion;
    this.tvStatementOptions = tvStatementOptions;
  }

  /**
   * The setter is abstract, so the subclass decides whether storing the handler also triggers a
   * rebind.
   */
  public abstract void setClick(@Nullable ReportActivity.ProxyClick click);

  @Nullable
  public ReportActivity.ProxyClick getClick() {
    return mClick;
  }

  /**
   * When attachToRoot is true, the inflated view is added to root as a child.
   */
  @NonNull
  public static ActivityReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityReportBinding>inflateInternal(inflater, R.layout.activity_report, root, attachToRoot, component);
  }

  /**
   * This inflates without a parent, so the returned view is not attached to any view group.
   */
  @NonNull
  public static ActivityReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityReportBinding>inflateInternal(inflater, R.layout.activity_report, null, false, component);
  }

  /**
   * Expects view to be the root of an inflated activity_report layout, and casts the result to
   * this type.
   */
  public static ActivityReportBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityReportBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityReportBinding)bind(component, view, R.layout.activity_report);
  }
}
