/*
 * Data binding for the activity_dynamic_detail layout, exposing its views as final fields plus one
 * bindable click handler, mClick. All the static inflate and bind methods pass
 * R.layout.activity_dynamic_detail to ViewDataBinding, which returns the concrete binding.
 * ActivityDynamicDetailBindingImpl, shown below, maps the views into this constructor and routes
 * clicks to the handler.
 */
package os.imlive.miyin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.drake.statelayout.StateLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import os.imlive.framework.view.shape.widget.HEditText;
import os.imlive.miyin.R;
import os.imlive.miyin.ui.dynamic.activity.DynamicDetailActivity;
import os.imlive.miyin.ui.msg.widget.ScrollFaceOperationChat;

public abstract class ActivityDynamicDetailBinding extends ViewDataBinding {
  /**
   * Each view field is assigned once, in the constructor, from the views the subclass located.
   */
  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final ImageView btBack;

  @NonNull
  public final ImageButton btnFace;

  @NonNull
  public final Button btnSendMsg;

  @NonNull
  public final ConstraintLayout clParent;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbarLayout;

  @NonNull
  public final HEditText etMsg;

  @NonNull
  public final View line;

  @NonNull
  public final RecyclerView rbMoment;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final RecyclerView rvReply;

  @NonNull
  public final ScrollFaceOperationChat scrollFaceOperation;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final StateLayout state;

  @NonNull
  public final TextView tvCreateRoom;

  @NonNull
  public final TextView tvReplyTitle;

  @Bindable
  public DynamicDetailActivity.ProxyClick mClick;

  /**
   * Called by the subclass with the views already found. _localFieldCount is the number of
   * observable fields the binding watches, which is 0 for ActivityDynamicDetailBindingImpl.
   */
  public ActivityDynamicDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBar, ImageView btBack, ImageButton btnFace, Button btnSendMsg,
      ConstraintLayout clParent, CollapsingToolbarLayout collapsingToolbarLayout, HEditText etMsg,
      View line, RecyclerView rbMoment, RelativeLayout rlTitle, RecyclerView rvReply,
      ScrollFaceOperationChat scrollFaceOperation, NestedScrollView scrollView, StateLayout state,
      TextView tvCreateRoom, TextView tvReplyTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.btBack = btBack;
    this.btnFace = btnFace;
    this.btnSendMsg = btnSendMsg;
    this.clParent = clParent;
    this.collapsingToolbarLayout = collapsingToolbarLayout;
    this.etMsg = etMsg;
    this.line = line;
    this.rbMoment = rbMoment;
    this.rlTitle = rlTitle;
    this.rvReply = rvReply;
    this.scrollFaceOperation = scrollFaceOperation;
    this.scrollView = scrollView;
    this.state = state;
    this.tvCreateRoom = tvCreateRoom;
    this.tvReplyTitle = tvReplyTitle;
  }

  /**
   * Implemented in ActivityDynamicDetailBindingImpl, which stores the handler and schedules a
   * rebind; passing null turns every click into a no-op.
   */
  public abstract void setClick(@Nullable DynamicDetailActivity.ProxyClick click);

  @Nullable
  public DynamicDetailActivity.ProxyClick getClick() {
    return mClick;
  }

  /**
   * Uses the default DataBindingComponent; with attachToRoot true, the inflated view is added to
   * root.
   */
  @NonNull
  public static ActivityDynamicDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and without attaching, so the caller adds binding.getRoot() to a view
   * tree itself.
   */
  @NonNull
  public static ActivityDynamicDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Every inflate overload ends here, inflating activity_dynamic_detail through ViewDataBinding.
   */
  @NonNull
  @Deprecated
  public static ActivityDynamicDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityDynamicDetailBinding>inflateInternal(inflater, R.layout.activity_dynamic_detail, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityDynamicDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityDynamicDetailBinding>inflateInternal(inflater, R.layout.activity_dynamic_detail, null, false, component);
  }

  /**
   * Binds a view already inflated from activity_dynamic_detail, using the default component.
   */
  public static ActivityDynamicDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDynamicDetailBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityDynamicDetailBinding)bind(component, view, R.layout.activity_dynamic_detail);
  }
}
