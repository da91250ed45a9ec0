package os.imlive.miyin.ui.live.fragment;

import os.imlive.miyin.ui.live.dialog.FollowSuccessDialog;
import os.imlive.miyin.util.NotificationUtils;

/**
 * Runs when the follow-success dialog is confirmed.
 */
public class LiveFollowOkListener implements FollowSuccessDialog.OnFollowOkListener {
    public final LiveFragment liveFragment;

    public LiveFollowOkListener(LiveFragment fragment) {
        liveFragment = fragment;
    }

    @Override
    public void onOk(boolean open) {
        // Does nothing without an anchor. Otherwise it marks the anchor followed locally, calls
        // the notification settings helper when open is set, and republishes the anchor so observers see the new
        // relation.
        if (liveFragment.mAnchor != null) {
            liveFragment.mAnchor.getRelation().setFollow(true);
            if (open) {
                NotificationUtils.gotoNotificationSetting(liveFragment.mHost);
            }
            liveFragment.mLiveViewModel.setAnchorLiveData(liveFragment.mAnchor);
        }
    }
}
