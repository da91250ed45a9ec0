package os.imlive.miyin.ui.live.dialog;

import androidx.fragment.app.FragmentActivity;

import os.imlive.miyin.data.im.payload.live.LiveWishGiftComplete;

/**
 * The wish-gift-completed notice under the name the room fragments use; it is the same dialog as
 * CompleteAnchorWishGiftDialog (gift picture, name, count and the anchor's repay).
 */
public class AnchorWishGiftCompleteDialog extends CompleteAnchorWishGiftDialog {

    public AnchorWishGiftCompleteDialog(FragmentActivity activity, LiveWishGiftComplete complete) {
        super(activity, complete);
    }
}
