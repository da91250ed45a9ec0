/*
 * Links the play screen's cover image and its video, voice and PK container views to fields of
 * LivePlayActivity. It builds on LiveBaseActivity_ViewBinding, which handles the base activity's
 * fields. Construction binds the base fields first and then these ones. unbind runs in the reverse
 * order, clearing these fields before delegating to the base class.
 */
package os.imlive.miyin.ui.live.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.internal.Utils;

import os.imlive.miyin.R;

public class LivePlayActivity_ViewBinding extends LiveBaseActivity_ViewBinding {
  /**
   * Typed reference to the play activity that this class uses to set and clear its own fields. It
   * is null once unbind has run.
   */
  public LivePlayActivity target;

  @UiThread
  public LivePlayActivity_ViewBinding(LivePlayActivity target) {
    // Uses the window's decor view as the source, so views from the base layout and the play
    // layout are found in one tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LivePlayActivity_ViewBinding(LivePlayActivity target, View source) {
    // The parent binds its own fields first. If any required view is missing there, construction
    // fails before these lookups run.
    super(target, source);

    this.target = target;

    // Each lookup throws if the id is absent from the source tree or the view is not of the
    // requested class, so a layout change shows up as soon as the activity binds.
    target.mCoverIv = Utils.findRequiredViewAsType(source, R.id.live_play_iv_cover, "field 'mCoverIv'", AppCompatImageView.class);
    target.flPk = Utils.findRequiredViewAsType(source, R.id.fl_pk, "field 'flPk'", FrameLayout.class);
    target.flPkContainer = Utils.findRequiredViewAsType(source, R.id.fl_pk_container, "field 'flPkContainer'", FrameLayout.class);
    target.livePlayFlContainer = Utils.findRequiredViewAsType(source, R.id.live_play_fl_container, "field 'livePlayFlContainer'", RelativeLayout.class);
    target.videoRl = Utils.findRequiredViewAsType(source, R.id.video_rl, "field 'videoRl'", RelativeLayout.class);
    target.flVoiceContainer = Utils.findRequiredViewAsType(source, R.id.fl_voice_container, "field 'flVoiceContainer'", FrameLayout.class);
    target.flRemoteView = Utils.findRequiredViewAsType(source, R.id.flRemoteView, "field 'flRemoteView'", FrameLayout.class);
    target.llRemoteViewLeftRight = Utils.findRequiredViewAsType(source, R.id.llRemoteViewLeftRight, "field 'llRemoteViewLeftRight'", LinearLayout.class);
    target.flRemoteViewLeft = Utils.findRequiredViewAsType(source, R.id.flRemoteViewLeft, "field 'flRemoteViewLeft'", FrameLayout.class);
    target.flRemoteViewRight = Utils.findRequiredViewAsType(source, R.id.flRemoteViewRight, "field 'flRemoteViewRight'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    LivePlayActivity target = this.target;
    // Guards against a second unbind, since target is set to null right after.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCoverIv = null;
    target.flPk = null;
    target.flPkContainer = null;
    target.livePlayFlContainer = null;
    target.videoRl = null;
    target.flVoiceContainer = null;
    target.flRemoteView = null;
    target.llRemoteViewLeftRight = null;
    target.flRemoteViewLeft = null;
    target.flRemoteViewRight = null;

    // The parent is unbound last, after this class has cleared the fields it owns.
    super.unbind();
  }
}
