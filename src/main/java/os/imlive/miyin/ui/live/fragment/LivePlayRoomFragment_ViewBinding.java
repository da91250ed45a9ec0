/*
 * Binds the play-room fragment's two video texture views, cover image and PK, play, video and
 * voice containers from a root view into its fields, after the base room binding has set up its
 * own views. Every lookup here is optional, so a layout lacking one of these ids leaves that field
 * null instead of throwing. unbind clears these fields first and then hands over to the base
 * binding's unbind, so the two classes are released together in one call.
 */
package os.imlive.miyin.ui.live.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;

import com.pili.pldroid.player.widget.PLVideoTextureView;

import butterknife.internal.Utils;

import os.imlive.miyin.R;

public class LivePlayRoomFragment_ViewBinding extends LiveBaseRoomFragment_ViewBinding {

    /**
     * Kept so unbind can reach the fragment; setting it to null is what marks the bindings as
     * cleared.
     */
    public LivePlayRoomFragment target;

    @UiThread
    public LivePlayRoomFragment_ViewBinding(LivePlayRoomFragment target, View view) {
        // The base binding runs first, so inherited view fields are filled before the ones below.
        super(target, view);

        this.target = target;

        // Callers must null-check these fields, since a missing id yields null here rather than an
        // exception.
        target.mPreviewSv = Utils.findOptionalViewAsType(view, R.id.live_play_sv_preview, "field 'mPreviewSv'", PLVideoTextureView.class);
        target.mPreviewSvPK = Utils.findOptionalViewAsType(view, R.id.live_play_sv_preview_pk, "field 'mPreviewSvPK'", PLVideoTextureView.class);
        target.mCoverIv = Utils.findOptionalViewAsType(view, R.id.live_play_iv_cover, "field 'mCoverIv'", AppCompatImageView.class);
        target.flPk = Utils.findOptionalViewAsType(view, R.id.fl_pk, "field 'flPk'", FrameLayout.class);
        target.flPkContainer = Utils.findOptionalViewAsType(view, R.id.fl_pk_container, "field 'flPkContainer'", FrameLayout.class);
        target.livePlayFlContainer = Utils.findOptionalViewAsType(view, R.id.live_play_fl_container, "field 'livePlayFlContainer'", RelativeLayout.class);
        target.videoRl = Utils.findOptionalViewAsType(view, R.id.video_rl, "field 'videoRl'", RelativeLayout.class);
        target.flVoiceContainer = Utils.findOptionalViewAsType(view, R.id.fl_voice_container, "field 'flVoiceContainer'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        LivePlayRoomFragment target = this.target;
        // A second call to unbind finds target already null and fails here.
        if(target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mPreviewSv = null;
        target.mPreviewSvPK = null;
        target.mCoverIv = null;
        target.flPk = null;
        target.flPkContainer = null;
        target.livePlayFlContainer = null;
        target.videoRl = null;
        target.flVoiceContainer = null;

        // The base fields are cleared only after this class's own, and only if the check above
        // passed.
        super.unbind();
    }
}
