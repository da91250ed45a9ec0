/*
 * Adapts LiveFragment's pkReject to IPKUserInfoCallback, so a PK user info callback rejects the
 * PK.
 */
package os.imlive.miyin.ui.live.fragment;

import os.imlive.miyin.data.model.IPKUserInfoCallback;

public class LivePkRejectCallback implements IPKUserInfoCallback {
    public final LiveFragment liveFragment;

    public LivePkRejectCallback(LiveFragment fragment) {
        liveFragment = fragment;
    }

    @Override
    public void pkUserInfo() {
        liveFragment.pkReject();
    }
}
