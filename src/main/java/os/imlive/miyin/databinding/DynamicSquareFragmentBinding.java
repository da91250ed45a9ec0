/*
 * Declares the typed view fields and the click handler for the dynamic_square_fragment layout, and
 * leaves wiring that handler to a concrete subclass. Callers get an instance through the inflate
 * or bind factories. Every overload ends in the library's inflateInternal or bind with the same
 * layout resource, so the returned object is always tied to that layout. Overloads without a
 * component argument pass DataBindingUtil's default component.
 */
package os.imlive.miyin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingScaleTabLayout;

import os.imlive.framework.view.shape.widget.HTextView;
import os.imlive.miyin.R;
import os.imlive.miyin.ui.dynamic.fragment.DynamicSquareFragment;

public abstract class DynamicSquareFragmentBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flTab;

  @NonNull
  public final ImageView imvBg;

  @NonNull
  public final ImageView ivNotify;

  @NonNull
  public final HTextView ivRedDot;

  @NonNull
  public final SlidingScaleTabLayout tabDynamicSquare;

  @NonNull
  public final ViewPager vpDynamic;

  /**
   * Current click handler. getClick returns it as stored, and the subclass setter also marks it
   * dirty and requests a rebind.
   */
  @Bindable
  public DynamicSquareFragment.ProxyClick mClick;

  public DynamicSquareFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flTab, ImageView imvBg, ImageView ivNotify, HTextView ivRedDot,
      SlidingScaleTabLayout tabDynamicSquare, ViewPager vpDynamic) {
    // The local field count tells the base class how many observable variables to track. The view
    // fields are final, so each one is fixed here for the binding's whole life.
    super(_bindingComponent, _root, _localFieldCount);
    this.flTab = flTab;
    this.imvBg = imvBg;
    this.ivNotify = ivNotify;
    this.ivRedDot = ivRedDot;
    this.tabDynamicSquare = tabDynamicSquare;
    this.vpDynamic = vpDynamic;
  }

  public abstract void setClick(@Nullable DynamicSquareFragment.ProxyClick Click);

  @Nullable
  public DynamicSquareFragment.ProxyClick getClick() {
    return mClick;
  }

  @NonNull
  public static DynamicSquareFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DynamicSquareFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DynamicSquareFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated view is added to root. With a null root the layout
    // parameters from the XML are not resolved against a parent.
    return ViewDataBinding.inflateInternal(inflater, R.layout.dynamic_square_fragment, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static DynamicSquareFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.dynamic_square_fragment, null, false, component);
  }

  public static DynamicSquareFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DynamicSquareFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from dynamic_square_fragment, because the library
    // picks the concrete class by that layout id.
    return (DynamicSquareFragmentBinding)bind(component, view, R.layout.dynamic_square_fragment);
  }
}
