/*
 * Declares the typed view references and the two bindable variables of the
 * live_voice_prepare_fragment layout, plus the static factories that create a binding for it. The
 * constructor only stores the views a subclass has already found. setVmActivity and setClick are
 * abstract so the subclass can mark its dirty flags and request a rebind, while the getters just
 * return the stored fields. Each inflate or bind overload without a component passes
 * DataBindingUtil's default component to the overload that takes one, which inflates or binds
 * R.layout.live_voice_prepare_fragment and casts the result.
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

import com.facebook.drawee.view.SimpleDraweeView;

import os.imlive.framework.view.RoundImageView;
import os.imlive.framework.view.shape.widget.HTextView;
import os.imlive.miyin.R;
import os.imlive.miyin.ui.live.vm.LiveVoicePrepareVM;

public abstract class LiveVoicePrepareFragmentBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView acivClose;

  @NonNull
  public final AppCompatTextView actvPlayRoom;

  @NonNull
  public final HTextView actvStart;

  @NonNull
  public final AppCompatTextView actvTitle;

  @NonNull
  public final HTextView htvChangeRoom;

  @NonNull
  public final HTextView htvLabel;

  @NonNull
  public final HTextView htvVideo;

  @NonNull
  public final HTextView htvVoice;

  @NonNull
  public final RoundImageView rivHead;

  @NonNull
  public final SimpleDraweeView sdvBg;

  @NonNull
  public final View viewBg;

  /**
   * The subclass reads this when it rebinds; its LiveData supply the title, the label and the head
   * image URL.
   */
  @Bindable
  public LiveVoicePrepareVM mVmActivity;

  /**
   * The subclass's click listeners forward clicks to this handler; while it is null, clicks are
   * ignored.
   */
  @Bindable
  public os.imlive.miyin.ui.live.fragment.LiveVoicePrepareFragment.Click mClick;

  public LiveVoicePrepareFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView acivClose, AppCompatTextView actvPlayRoom, HTextView actvStart,
      AppCompatTextView actvTitle, HTextView htvChangeRoom, HTextView htvLabel, HTextView htvVideo,
      HTextView htvVoice, RoundImageView rivHead, SimpleDraweeView sdvBg, View viewBg) {
    // The local field count tells the base class how many observable fields the subclass will
    // watch by slot number.
    super(_bindingComponent, _root, _localFieldCount);
    this.acivClose = acivClose;
    this.actvPlayRoom = actvPlayRoom;
    this.actvStart = actvStart;
    this.actvTitle = actvTitle;
    this.htvChangeRoom = htvChangeRoom;
    this.htvLabel = htvLabel;
    this.htvVideo = htvVideo;
    this.htvVoice = htvVoice;
    this.rivHead = rivHead;
    this.sdvBg = sdvBg;
    this.viewBg = viewBg;
  }

  public abstract void setVmActivity(@Nullable LiveVoicePrepareVM VmActivity);

  @Nullable
  public LiveVoicePrepareVM getVmActivity() {
    return mVmActivity;
  }

  public abstract void setClick(
      @Nullable os.imlive.miyin.ui.live.fragment.LiveVoicePrepareFragment.Click Click);

  @Nullable
  public os.imlive.miyin.ui.live.fragment.LiveVoicePrepareFragment.Click getClick() {
    return mClick;
  }

  @NonNull
  public static LiveVoicePrepareFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated detached and its XML layout params are not resolved
    // against any parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LiveVoicePrepareFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (LiveVoicePrepareFragmentBinding)inflateInternal(inflater, R.layout.live_voice_prepare_fragment, null, false, component);
  }

  @NonNull
  public static LiveVoicePrepareFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LiveVoicePrepareFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent,
      @Nullable Object component) {
    return (LiveVoicePrepareFragmentBinding)inflateInternal(inflater, R.layout.live_voice_prepare_fragment, parent, attachToParent, component);
  }

  public static LiveVoicePrepareFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LiveVoicePrepareFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds a view already inflated from this layout instead of inflating a new one; the cast
    // assumes the view came from this layout.
    return (LiveVoicePrepareFragmentBinding)bind(component, view, R.layout.live_voice_prepare_fragment);
  }
}
