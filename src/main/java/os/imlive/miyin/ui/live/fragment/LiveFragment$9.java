package os.imlive.miyin.ui.live.fragment;

import android.view.View;

import os.imlive.miyin.pusher.agora.Texture;

public class LiveFragment$9 implements View.OnClickListener {
    public final LiveFragment liveFragment;

    public LiveFragment$9(LiveFragment fragment) {
        liveFragment = fragment;

    }

    @Override
    public void onClick(View v) {
        // Same steps and order as LiveFragment$8. Both commDialog and pkUserInfoDialog must be
        // non-null.
        liveFragment.dismissLiveFrameDialog();
        Texture.refresh(null, null);
        liveFragment.commDialog.dismiss();
        liveFragment.pkUserInfoDialog.dismiss();
        liveFragment.pkAccept();
    }
}
