/*
 * Wires a SystemMatchFragment's view fields to views found by id in a source view, and sends
 * clicks from four of them to the fragment's onViewClicked. The constructor looks up each required
 * view by id and expected type. It keeps the four clickable views in its own fields so unbind can
 * later detach their listeners. unbind clears the fragment's fields and those listeners. It may
 * run only once, because a second call finds target already null and throws.
 */
package os.imlive.miyin.ui.live.fragment;

import android.view.View;
import android.widget.LinearLayout;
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

public class SystemMatchFragment_ViewBinding implements Unbinder {

  /**
   * Held until unbind sets it to null, which is how a repeated unbind is detected.
   */
  public SystemMatchFragment target;

  /**
   * This field and the three below hold the clickable views themselves, so unbind can still remove
   * their listeners after it has nulled the fragment's own fields.
   */
  public View tvMatchView;

  public View ivHeadBlueView;

  public View ivHeadRedView;

  public View tvCancleView;

  @UiThread
  public SystemMatchFragment_ViewBinding(final SystemMatchFragment target, View source) {
    this.target = target;

    // Each required lookup throws, naming the quoted field, if the id is missing from source or
    // the view is not of the given type.
    target.ivMacthPk = Utils.findRequiredViewAsType(source, R.id.iv_macth_pk, "field 'ivMacthPk'", AppCompatImageView.class);
    target.tvMatchTips1 = Utils.findRequiredViewAsType(source, R.id.tv_match_tips1, "field 'tvMatchTips1'", AppCompatTextView.class);
    target.tvMatchTips2 = Utils.findRequiredViewAsType(source, R.id.tv_match_tips2, "field 'tvMatchTips2'", AppCompatTextView.class);
    View view;
    // The view is found once, then cast for the field and reused for the listener, so the
    // description text names both the field and the method.
    view = Utils.findRequiredView(source, R.id.tv_match, "field 'tvMatch' and method 'onViewClicked'");
    target.tvMatch = Utils.castView(view, R.id.tv_match, "field 'tvMatch'", AppCompatTextView.class);
    tvMatchView = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled, so
    // a rapid double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All four clickable views call this same method, and the fragment tells them apart by the
        // view passed in.
        target.onViewClicked(v);
      }
    });
    target.rlMatchDefault = Utils.findRequiredViewAsType(source, R.id.rl_match_default, "field 'rlMatchDefault'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_head_blue, "field 'ivHeadBlue' and method 'onViewClicked'");
    target.ivHeadBlue = Utils.castView(view, R.id.iv_head_blue, "field 'ivHeadBlue'", AppCompatImageView.class);
    ivHeadBlueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rankHeadImg = Utils.findRequiredViewAsType(source, R.id.rank_head_img, "field 'rankHeadImg'", AppCompatImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_head_red, "field 'ivHeadRed' and method 'onViewClicked'");
    target.ivHeadRed = Utils.castView(view, R.id.iv_head_red, "field 'ivHeadRed'", AppCompatImageView.class);
    ivHeadRedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llPkIcon = Utils.findRequiredViewAsType(source, R.id.ll_pk_icon, "field 'llPkIcon'", LinearLayout.class);
    target.tvMatchTips3 = Utils.findRequiredViewAsType(source, R.id.tv_match_tips3, "field 'tvMatchTips3'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.tv_cancle, "field 'tvCancle' and method 'onViewClicked'");
    target.tvCancle = Utils.castView(view, R.id.tv_cancle, "field 'tvCancle'", AppCompatTextView.class);
    tvCancleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rlMatchCancle = Utils.findRequiredViewAsType(source, R.id.rl_match_cancle, "field 'rlMatchCancle'", RelativeLayout.class);
    target.fbvPkMatchIng = Utils.findRequiredViewAsType(source, R.id.fbv_pk_match_ing, "field 'fbvPkMatchIng'", SimpleDraweeView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SystemMatchFragment target = this.target;
    // target doubles as the bound flag: null means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivMacthPk = null;
    target.tvMatchTips1 = null;
    target.tvMatchTips2 = null;
    target.tvMatch = null;
    target.rlMatchDefault = null;
    target.ivHeadBlue = null;
    target.rankHeadImg = null;
    target.ivHeadRed = null;
    target.llPkIcon = null;
    target.tvMatchTips3 = null;
    target.tvCancle = null;
    target.rlMatchCancle = null;
    target.fbvPkMatchIng = null;

    // Removing the listeners stops these views from holding the anonymous listeners, which
    // reference the fragment.
    tvMatchView.setOnClickListener(null);
    tvMatchView = null;
    ivHeadBlueView.setOnClickListener(null);
    ivHeadBlueView = null;
    ivHeadRedView.setOnClickListener(null);
    ivHeadRedView = null;
    tvCancleView.setOnClickListener(null);
    tvCancleView = null;
  }
}
