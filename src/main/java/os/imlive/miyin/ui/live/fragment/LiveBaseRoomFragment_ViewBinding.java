/*
 * Connects LiveBaseRoomFragment's overlay fields to the views of an inflated layout and
 * disconnects them again. The constructor looks up each view by id in source and assigns it, cast
 * to the field's type, into the target. unbind then sets every field back to null, after which the
 * fragment's null checks make its methods and handler steps return early.
 */
package os.imlive.miyin.ui.live.fragment;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;

import os.imlive.miyin.R;

public class LiveBaseRoomFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; that null marks the binding as cleared.
   */
  public LiveBaseRoomFragment target;

  @UiThread
  public LiveBaseRoomFragment_ViewBinding(LiveBaseRoomFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception naming the field when the id is missing from
    // source or the view has another type, so a layout without any one of these ids cannot be
    // bound.
    target.fbvPkStartIng = Utils.findRequiredViewAsType(source, R.id.fbv_pk_start_ing, "field 'fbvPkStartIng'", SimpleDraweeView.class);
    target.fbvPkTie = Utils.findRequiredViewAsType(source, R.id.fbv_pk_tie, "field 'fbvPkTie'", SimpleDraweeView.class);
    target.fbvPkVictory1 = Utils.findRequiredViewAsType(source, R.id.fbv_pk_victory_1, "field 'fbvPkVictory1'", SimpleDraweeView.class);
    target.fbvPkDefeat1 = Utils.findRequiredViewAsType(source, R.id.fbv_pk_defeat_1, "field 'fbvPkDefeat1'", SimpleDraweeView.class);
    target.fbvPkVictory2 = Utils.findRequiredViewAsType(source, R.id.fbv_pk_victory_2, "field 'fbvPkVictory2'", SimpleDraweeView.class);
    target.fbvPkDefeat2 = Utils.findRequiredViewAsType(source, R.id.fbv_pk_defeat_2, "field 'fbvPkDefeat2'", SimpleDraweeView.class);
    target.fbvPkMvp = Utils.findRequiredViewAsType(source, R.id.fbv_pk_mvp, "field 'fbvPkMvp'", SimpleDraweeView.class);
    target.ivMvpIcon = Utils.findRequiredViewAsType(source, R.id.iv_mvp_icon, "field 'ivMvpIcon'", AppCompatImageView.class);
    target.tvMvpName = Utils.findRequiredViewAsType(source, R.id.tv_mvp_name, "field 'tvMvpName'", AppCompatTextView.class);
    target.flMvp = Utils.findRequiredViewAsType(source, R.id.fl_mvp, "field 'flMvp'", FrameLayout.class);
    target.ivPKDefeat1 = Utils.findRequiredViewAsType(source, R.id.iv_pk_defeat_1, "field 'ivPKDefeat1'", AppCompatImageView.class);
    target.ivPKDefeat2 = Utils.findRequiredViewAsType(source, R.id.iv_pk_defeat_2, "field 'ivPKDefeat2'", AppCompatImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveBaseRoomFragment target = this.target;
    // A second unbind throws instead of silently nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once these are null, the fragment's null-guarded methods and AgoraPageHandler steps skip
    // their view updates.
    target.fbvPkStartIng = null;
    target.fbvPkTie = null;
    target.fbvPkVictory1 = null;
    target.fbvPkDefeat1 = null;
    target.fbvPkVictory2 = null;
    target.fbvPkDefeat2 = null;
    target.fbvPkMvp = null;
    target.ivMvpIcon = null;
    target.tvMvpName = null;
    target.flMvp = null;
    target.ivPKDefeat1 = null;
    target.ivPKDefeat2 = null;
  }
}
