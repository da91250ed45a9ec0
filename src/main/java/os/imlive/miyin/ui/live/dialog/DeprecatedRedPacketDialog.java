package os.imlive.miyin.ui.live.dialog;

import android.view.View;

import os.imlive.miyin.ui.widget.dialog.BaseDialog;

/**
 * The room's old red packet dialog, kept only as the field the rooms still hold: nothing opens it
 * any more. When the viewer follows the anchor the room tells it (setFollowStatus), so a shown
 * copy would drop its "follow the anchor" step.
 */
public class DeprecatedRedPacketDialog extends BaseDialog {

    public boolean followed;

    public View followView;

    public void setFollowStatus() {
        followed = true;
        if (followView != null) {
            followView.setVisibility(View.GONE);
        }
    }
}
