/*
 * Connects BeautySettingDialog's annotated fields and handlers to the views of an inflated layout.
 * The constructor looks up each required view by id, stores it in the dialog's field and attaches
 * listeners. One listener forwards touches on the preview image to onPreviewTouch, and the others
 * forward clicks on the reset and more-settings views to onClick. unbind reverses all of this and
 * may run only once.
 */
package os.imlive.miyin.ui.live.dialog;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.faceunity.ui.seekbar.DiscreteSeekBar;

import os.imlive.miyin.R;

public class BeautySettingDialog_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a second unbind is detected.
   */
  public BeautySettingDialog target;

  /**
   * The listener-carrying views are kept so unbind can detach their listeners.
   */
  public View view7f090140;

  public View view7f09014a;

  public View view7f090149;

  @SuppressLint("ClickableViewAccessibility")
  @UiThread
  public BeautySettingDialog_ViewBinding(final BeautySettingDialog target, View source) {
    this.target = target;

    // Throws if the id is absent or the view has another type; the quoted text names the field in
    // that error.
    target.mBeautyRv = Utils.findRequiredViewAsType(source, R.id.beauty_setting_rv_beauty, "field 'mBeautyRv'", RecyclerView.class);
    target.mFilterRv = Utils.findRequiredViewAsType(source, R.id.beauty_setting_rv_filter, "field 'mFilterRv'", RecyclerView.class);
    target.mFilterLl = Utils.findRequiredViewAsType(source, R.id.beauty_setting_ll_filter, "field 'mFilterLl'", FrameLayout.class);
    target.mFilterTv = Utils.findRequiredViewAsType(source, R.id.beauty_setting_tv_filter, "field 'mFilterTv'", AppCompatTextView.class);
    target.mFilterSb = Utils.findRequiredViewAsType(source, R.id.beauty_setting_sb_filter, "field 'mFilterSb'", DiscreteSeekBar.class);
    view7f090140 = Utils.findRequiredView(source, R.id.beauty_setting_iv_preview, "field 'mPreviewIv' and method 'onPreviewTouch'");
    target.mPreviewIv = Utils.castView(view7f090140, R.id.beauty_setting_iv_preview, "field 'mPreviewIv'", AppCompatImageView.class);
    view7f090140.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        target.onPreviewTouch(p0, p1);
        // Returning true consumes ACTION_DOWN, which is what lets the matching ACTION_UP reach
        // onPreviewTouch.
        return true;
      }
    });

    view7f09014a = Utils.findRequiredView(source, R.id.beauty_tv_reset, "method 'onClick'");
    // The debouncing listener drops a rapid repeat click, so a double tap cannot open two dialogs
    // at once.
    view7f09014a.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });

    view7f090149 = Utils.findRequiredView(source, R.id.beauty_tv_more_setting, "method 'onClick'");
    view7f090149.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BeautySettingDialog target = this.target;
    // A second call fails here instead of clearing things twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBeautyRv = null;
    target.mFilterRv = null;
    target.mFilterLl = null;
    target.mFilterTv = null;
    target.mFilterSb = null;
    target.mPreviewIv = null;

    // Listeners are detached so the views no longer hold the dialog.
    view7f090140.setOnTouchListener(null);
    view7f090140 = null;
    view7f09014a.setOnClickListener(null);
    view7f09014a = null;
    view7f090149.setOnClickListener(null);
    view7f090149 = null;
  }
}
