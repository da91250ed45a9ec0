/*
 * Connects the dialog's fields to views found by id in the inflated layout, and routes taps on the
 * confirm and close views to onViewClicked. Each required lookup throws if its id is missing from
 * the layout or has the wrong type. unbind nulls every field and click listener so the dialog no
 * longer holds the views; a second call throws.
 */
package os.imlive.miyin.ui.live.dialog;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;

import os.imlive.miyin.R;

public class VipRewardDialog_ViewBinding implements Unbinder {
  public VipRewardDialog target;

  public View tvSureView;
  public View ivCloseView;

  @UiThread
  public VipRewardDialog_ViewBinding(VipRewardDialog target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", AppCompatTextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", AppCompatTextView.class);
    View view;
    // One lookup serves both the field and the click handler, so the view is fetched untyped and
    // cast afterwards.
    view = Utils.findRequiredView(source, R.id.tv_sure, "field 'tvSure' and method 'onViewClicked'");
    target.tvSure = Utils.castView(view, R.id.tv_sure, "field 'tvSure'", AppCompatTextView.class);
    tvSureView = view;
    // The debouncing listener ignores further clicks until its reset, posted to the main thread,
    // has run, which filters out rapid double taps.
    tvSureView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    target.rlParent = Utils.findRequiredViewAsType(source, R.id.rl_parent, "field 'rlParent'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", AppCompatImageView.class);
    ivCloseView = view;
    ivCloseView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    target.sdvImg = Utils.findRequiredViewAsType(source, R.id.sdv_img, "field 'sdvImg'", SimpleDraweeView.class);
    target.rlyImg = Utils.findRequiredViewAsType(source, R.id.rly_img, "field 'rlyImg'", RelativeLayout.class);
    target.ivImg2 = Utils.findRequiredViewAsType(source, R.id.iv_img_2, "field 'ivImg2'", AppCompatImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VipRewardDialog target = this.target;
    // target doubles as the "still bound" flag, so a second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvContent = null;
    target.tvSure = null;
    target.rlParent = null;
    target.ivClose = null;
    target.sdvImg = null;
    target.rlyImg = null;
    target.ivImg2 = null;

    // The listeners are removed so the views no longer reference the dialog through their click
    // handlers.
    tvSureView.setOnClickListener(null);
    tvSureView = null;
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
  }
}
