/*
 * Declares package-private fields for two video texture views, a cover image and the PK, voice and
 * container layouts. It adds no behavior to LiveBaseRoomFragment and leaves everything else to
 * subclasses.
 */
package os.imlive.miyin.ui.live.fragment;

import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;

import com.pili.pldroid.player.widget.PLVideoTextureView;

/**
 * The play room's views that LivePlayRoomFragment_ViewBinding binds over LiveBaseRoomFragment's.
 */
public abstract class LivePlayRoomFragment extends LiveBaseRoomFragment {
    PLVideoTextureView mPreviewSv;
    PLVideoTextureView mPreviewSvPK;
    AppCompatImageView mCoverIv;
    FrameLayout flPk;
    FrameLayout flPkContainer;
    RelativeLayout livePlayFlContainer;
    RelativeLayout videoRl;
    FrameLayout flVoiceContainer;
}
