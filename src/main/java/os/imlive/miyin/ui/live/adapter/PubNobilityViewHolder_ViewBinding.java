/*
 * Fills the sixteen public view fields of a PubNobilityViewHolder from its row view and nulls them
 * again on unbind. Every lookup is required: a missing id, or a view of another class, makes the
 * constructor throw an IllegalStateException that names the field, and the fields after that one
 * stay null. The constructor is marked for the UI thread, and unbind succeeds only once.
 */
package os.imlive.miyin.ui.live.adapter;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import os.imlive.framework.view.NiceImageView;
import os.imlive.miyin.R;

public class PubNobilityViewHolder_ViewBinding implements Unbinder {
  public PubNobilityViewHolder target;

  @UiThread
  public PubNobilityViewHolder_ViewBinding(PubNobilityViewHolder target, View source) {
    this.target = target;

    // Lookups run in field order, so the error names the first failing field in this list, even if
    // later ids are missing too.
    target.tvPubText = Utils.findRequiredViewAsType(source, R.id.tv_pub_text, "field 'tvPubText'", AppCompatTextView.class);
    target.rlUserHead = Utils.findRequiredViewAsType(source, R.id.rl_user_head, "field 'rlUserHead'", RelativeLayout.class);
    target.civUserHead = Utils.findRequiredViewAsType(source, R.id.civ_user_head, "field 'civUserHead'", NiceImageView.class);
    target.ivUserHeadwear = Utils.findRequiredViewAsType(source, R.id.iv_user_headwear, "field 'ivUserHeadwear'", AppCompatImageView.class);
    // The inner portrait views are looked up by their own ids, so a layout without the inner group
    // fails here even when the outer group is present.
    target.rlUserHeadInner = Utils.findRequiredViewAsType(source, R.id.rl_user_head_inner, "field 'rlUserHeadInner'", RelativeLayout.class);
    target.civUserHeadInner = Utils.findRequiredViewAsType(source, R.id.civ_user_head_inner, "field 'civUserHeadInner'", NiceImageView.class);
    target.ivUserHeadwearInner = Utils.findRequiredViewAsType(source, R.id.iv_user_headwear_inner, "field 'ivUserHeadwearInner'", AppCompatImageView.class);
    target.rlContent = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'rlContent'", RelativeLayout.class);
    target.llParent = Utils.findRequiredViewAsType(source, R.id.ll_parent, "field 'llParent'", LinearLayoutCompat.class);
    target.ivTop = Utils.findRequiredViewAsType(source, R.id.iv_top, "field 'ivTop'", AppCompatImageView.class);
    target.ivBottom = Utils.findRequiredViewAsType(source, R.id.iv_bottom, "field 'ivBottom'", AppCompatImageView.class);
    target.ivLeftTop = Utils.findRequiredViewAsType(source, R.id.iv_left_top, "field 'ivLeftTop'", AppCompatImageView.class);
    target.ivLeftBottom = Utils.findRequiredViewAsType(source, R.id.iv_left_bottom, "field 'ivLeftBottom'", AppCompatImageView.class);
    target.ivRightTop = Utils.findRequiredViewAsType(source, R.id.iv_right_top, "field 'ivRightTop'", AppCompatImageView.class);
    target.ivRightBottom = Utils.findRequiredViewAsType(source, R.id.iv_right_bottom, "field 'ivRightBottom'", AppCompatImageView.class);
    target.ivRightTopOut = Utils.findRequiredViewAsType(source, R.id.iv_right_top_out, "field 'ivRightTopOut'", AppCompatImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // target is read into a local first, so the fields can still be cleared after the stored
    // reference is set to null.
    PubNobilityViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled here. A field added to the holder needs a line
    // in both places, or it keeps its view after unbind.
    target.tvPubText = null;
    target.rlUserHead = null;
    target.civUserHead = null;
    target.ivUserHeadwear = null;
    target.rlUserHeadInner = null;
    target.civUserHeadInner = null;
    target.ivUserHeadwearInner = null;
    target.rlContent = null;
    target.llParent = null;
    target.ivTop = null;
    target.ivBottom = null;
    target.ivLeftTop = null;
    target.ivLeftBottom = null;
    target.ivRightTop = null;
    target.ivRightBottom = null;
    target.ivRightTopOut = null;
  }
}
