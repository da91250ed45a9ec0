/*
 * Fills the three view fields of a PubTitleViewHolder from a row view, throwing if an id is
 * missing or holds another class. unbind clears the fields once; a second unbind throws
 * IllegalStateException.
 */
package os.imlive.miyin.ui.live.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import os.imlive.miyin.R;

public class PubTitleViewHolder_ViewBinding implements Unbinder {
  public PubTitleViewHolder target;

  @UiThread
  public PubTitleViewHolder_ViewBinding(PubTitleViewHolder target, View source) {
    this.target = target;

    target.textTv = Utils.findRequiredViewAsType(source, R.id.item_pub_text_tv_text, "field 'textTv'", TextView.class);
    target.textIv = Utils.findRequiredViewAsType(source, R.id.iv_title_mark, "field 'textIv'", AppCompatImageView.class);
    target.contentLl = Utils.findRequiredViewAsType(source, R.id.content_ll, "field 'contentLl'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PubTitleViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before the fields so any later unbind fails the check above.
    this.target = null;

    target.textTv = null;
    target.textIv = null;
    target.contentLl = null;
  }
}
