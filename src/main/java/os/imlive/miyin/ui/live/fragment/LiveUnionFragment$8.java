package os.imlive.miyin.ui.live.fragment;

import android.view.View;

import os.imlive.miyin.pusher.agora.Texture;

public class LiveUnionFragment$8 implements View.OnClickListener {
    public final LiveUnionFragment fragment;

    public LiveUnionFragment$8(LiveUnionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // Closes the frame dialog and both dialogs and refreshes Texture before pkAccept.
        // commDialog and pkUserInfoDialog must be non-null here.
        this.fragment.dismissLiveFrameDialog();
        Texture.refresh(null, null);
        this.fragment.commDialog.dismiss();
        this.fragment.pkUserInfoDialog.dismiss();
        this.fragment.pkAccept();
    }
}
