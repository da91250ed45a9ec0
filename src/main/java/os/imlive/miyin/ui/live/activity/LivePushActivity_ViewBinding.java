/*
 * Links the push screen's local preview, PK containers and left/right split views to fields of
 * LivePushActivity, on top of what LiveBaseActivity_ViewBinding binds. Construction calls the base
 * binding first and then looks up each required view by id. unbind clears these fields and then
 * lets the base class clear its own.
 */
package os.imlive.miyin.ui.live.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import os.imlive.miyin.R;

public class LivePushActivity_ViewBinding extends LiveBaseActivity_ViewBinding {
  public LivePushActivity target;

  @UiThread
  public LivePushActivity_ViewBinding(LivePushActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LivePushActivity_ViewBinding(LivePushActivity target, View source) {
    // The base class binds the shared fields before this class binds the push-specific ones.
    super(target, source);

    this.target = target;

    // Each required lookup throws on a missing id or a wrong view type. The fl_pk and
    // fl_pk_container ids are the same ones the play binding uses.
    target.flLocalView = Utils.findRequiredViewAsType(source, R.id.flLocalView, "field 'flLocalView'", FrameLayout.class);
    target.mLivePushFlContainer = Utils.findRequiredViewAsType(source, R.id.live_push_fl_container, "field 'mLivePushFlContainer'", FrameLayout.class);
    target.mFlPkContainer = Utils.findRequiredViewAsType(source, R.id.fl_pk_container, "field 'mFlPkContainer'", FrameLayout.class);
    target.mFlPk = Utils.findRequiredViewAsType(source, R.id.fl_pk, "field 'mFlPk'", FrameLayout.class);
    target.flLocalViewLeft = Utils.findRequiredViewAsType(source, R.id.flLocalViewLeft, "field 'flLocalViewLeft'", FrameLayout.class);
    target.flRemoteViewRight = Utils.findRequiredViewAsType(source, R.id.flRemoteViewRight, "field 'flRemoteViewRight'", FrameLayout.class);
    target.llLocalRemoteViewLeftRight = Utils.findRequiredViewAsType(source, R.id.llLocalRemoteViewLeftRight, "field 'llLocalRemoteViewLeftRight'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    LivePushActivity target = this.target;
    // A second unbind throws, because target is cleared immediately afterwards.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flLocalView = null;
    target.mLivePushFlContainer = null;
    target.mFlPkContainer = null;
    target.mFlPk = null;
    target.flLocalViewLeft = null;
    target.flRemoteViewRight = null;
    target.llLocalRemoteViewLeftRight = null;

    // Base fields are released after the push-specific ones.
    super.unbind();
  }
}
