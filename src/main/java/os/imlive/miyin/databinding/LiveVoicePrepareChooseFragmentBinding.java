/*
 * Declares the binding for the live_voice_prepare_choose_fragment layout. It exposes a back image,
 * three text views each paired with an HView, a title and a ViewPager2. It also holds two bindable
 * variables, a Click handler and a LiveVoicePrepareVM. The static inflate and bind factories fill
 * in DataBindingUtil's default component and hand this layout's id to
 * ViewDataBinding.inflateInternal or bind. The concrete subclass implements setVm and setClick,
 * and the getters return the m-prefixed fields those setters write.
 */
package os.imlive.miyin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import os.imlive.framework.view.shape.widget.HView;
import os.imlive.miyin.R;
import os.imlive.miyin.ui.live.fragment.LiveVoicePrepareChooseFragment;
import os.imlive.miyin.ui.live.vm.LiveVoicePrepareVM;

public abstract class LiveVoicePrepareChooseFragmentBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView acivBack;

  @NonNull
  public final AppCompatTextView actvCollect;

  @NonNull
  public final AppCompatTextView actvCreate;

  @NonNull
  public final AppCompatTextView actvManage;

  @NonNull
  public final AppCompatTextView actvTitle;

  /**
   * Its visibility is switched by the subclass from the view model's tab position, together with
   * actvCollect's text color.
   */
  @NonNull
  public final HView hvCollect;

  @NonNull
  public final HView hvCreate;

  @NonNull
  public final HView hvManage;

  @NonNull
  public final ViewPager2 vp2MyRoom;

  /**
   * Read at click time by the subclass's generated listeners; when it is null, clicks do nothing.
   */
  @Bindable
  public LiveVoicePrepareChooseFragment.Click mClick;

  /**
   * Its tabPosition LiveData drives the subclass's text colors and HView visibility.
   */
  @Bindable
  public LiveVoicePrepareVM mVm;

  public LiveVoicePrepareChooseFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView acivBack, AppCompatTextView actvCollect,
      AppCompatTextView actvCreate, AppCompatTextView actvManage, AppCompatTextView actvTitle,
      HView hvCollect, HView hvCreate, HView hvManage, ViewPager2 vp2MyRoom) {
    // _localFieldCount sizes the base class's table of observed values; the subclass passes 1, for
    // the tab position LiveData.
    super(_bindingComponent, _root, _localFieldCount);
    this.acivBack = acivBack;
    this.actvCollect = actvCollect;
    this.actvCreate = actvCreate;
    this.actvManage = actvManage;
    this.actvTitle = actvTitle;
    this.hvCollect = hvCollect;
    this.hvCreate = hvCreate;
    this.hvManage = hvManage;
    this.vp2MyRoom = vp2MyRoom;
  }

  public abstract void setVm(@Nullable LiveVoicePrepareVM vm);

  @Nullable
  public LiveVoicePrepareVM getVm() {
    return mVm;
  }

  public abstract void setClick(@Nullable LiveVoicePrepareChooseFragment.Click click);

  @Nullable
  public LiveVoicePrepareChooseFragment.Click getClick() {
    return mClick;
  }

  @NonNull
  public static LiveVoicePrepareChooseFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component to the overload that takes one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LiveVoicePrepareChooseFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LiveVoicePrepareChooseFragmentBinding>inflateInternal(inflater, R.layout.live_voice_prepare_choose_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static LiveVoicePrepareChooseFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LiveVoicePrepareChooseFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false for attach leave the inflated root detached from any hierarchy.
    return ViewDataBinding.<LiveVoicePrepareChooseFragmentBinding>inflateInternal(inflater, R.layout.live_voice_prepare_choose_fragment, null, false, component);
  }

  public static LiveVoicePrepareChooseFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LiveVoicePrepareChooseFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must come from this layout, because the result is cast to this binding type.
    return (LiveVoicePrepareChooseFragmentBinding)bind(component, view, R.layout.live_voice_prepare_choose_fragment);
  }
}
