/*
 * Adapts the fragment's pkReject to IPKUserInfoCallback, so a call to pkUserInfo rejects the PK
 * through the fragment.
 */
package os.imlive.miyin.ui.live.fragment;

import os.imlive.miyin.data.model.IPKUserInfoCallback;

public class LiveUnionPkRejectCallback implements IPKUserInfoCallback {
    public final LiveUnionFragment fragment;

    public LiveUnionPkRejectCallback(LiveUnionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void pkUserInfo() {
        this.fragment.pkReject();
    }
}
