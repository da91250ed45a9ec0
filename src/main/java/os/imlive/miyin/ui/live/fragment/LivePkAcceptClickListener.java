/*
 * Accepts a PK on behalf of LiveFragment. It dismisses the frame, common and PK user info dialogs,
 * calls Texture.refresh with two nulls, and only then runs pkAccept.
 */
package os.imlive.miyin.ui.live.fragment;

import android.view.View;

import os.imlive.miyin.pusher.agora.Texture;

public class LivePkAcceptClickListener implements View.OnClickListener {
    public final LiveFragment liveFragment;

    public LivePkAcceptClickListener(LiveFragment fragment) {
        liveFragment = fragment;
    }

    @Override
    public void onClick(View v) {
        liveFragment.dismissLiveFrameDialog();
        Texture.refresh(null, null);
        liveFragment.commDialog.dismiss();
        liveFragment.pkUserInfoDialog.dismiss();
        liveFragment.pkAccept();
    }
}
