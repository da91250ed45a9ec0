/*
 * Accepts a PK request on click. It closes the fragment's live-frame dialog, calls Texture.refresh
 * with two nulls, dismisses commDialog and pkUserInfoDialog, and only then calls pkAccept. Both
 * dialogs must be non-null at click time.
 */
package os.imlive.miyin.ui.live.fragment;

import android.view.View;

import os.imlive.miyin.pusher.agora.Texture;

public class LiveUnionPkAcceptClickListener implements View.OnClickListener {
    public final LiveUnionFragment fragment;

    public LiveUnionPkAcceptClickListener(LiveUnionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        this.fragment.dismissLiveFrameDialog();
        Texture.refresh(null, null);
        this.fragment.commDialog.dismiss();
        this.fragment.pkUserInfoDialog.dismiss();
        this.fragment.pkAccept();
    }
}
