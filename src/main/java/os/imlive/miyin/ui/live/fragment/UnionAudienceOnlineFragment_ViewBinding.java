/*
 * Assigns the fragment's RecyclerView and VIP icon from the source view by id and type, and clears
 * both in unbind. target marks whether the bindings are live: unbind nulls it first, and a second
 * call throws IllegalStateException.
 */
package os.imlive.miyin.ui.live.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import os.imlive.miyin.R;

public class UnionAudienceOnlineFragment_ViewBinding implements Unbinder {

  public UnionAudienceOnlineFragment target;

  @UiThread
  public UnionAudienceOnlineFragment_ViewBinding(UnionAudienceOnlineFragment target, View source) {
    this.target = target;

    target.audienceRvAudience = Utils.findRequiredViewAsType(source, R.id.audience_rv_audience, "field 'audienceRvAudience'", RecyclerView.class);
    // Like the line above, this throws, naming the field, if iv_vip is missing or is not an
    // AppCompatImageView.
    target.ivVip = Utils.findRequiredViewAsType(source, R.id.iv_vip, "field 'ivVip'", AppCompatImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UnionAudienceOnlineFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.audienceRvAudience = null;
    target.ivVip = null;
  }
}
