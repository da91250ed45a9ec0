/*
 * Opens three live-room dialogs on the host activity and checks both what they show and what they
 * hand on. The profile card follows and then unfollows a user, and each step is checked on the
 * server state and through the card's listener. The share sheet copies its link to the clipboard
 * and starts CommShareActivity. The contribution rank and the manage sheet are each opened twice.
 * Listener calls go into lists, so their order can be checked by index, and the main looper is
 * settled after each tap before the result is read.
 */
package os.imlive.miyin.ui.live.dialog;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.webkit.WebSettings;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import os.imlive.miyin.R;
import os.imlive.miyin.data.model.ShareInfo;
import os.imlive.miyin.data.model.UserBase;
import os.imlive.miyin.server.State;
import os.imlive.miyin.ui.CommShareActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The user card a live room opens on a tapped user (LiveFragment.showProfileDialog), and the room's share sheet. */
@RunWith(RobolectricTestRunner.class)
public class UserCardAndShareDialogTest extends RoomDialogHost {

    @Test
    public void userCardShowsTheUserAndFollowsAndUnfollows() throws Exception {
        State.User anchor = otherUser("13900000002", "主播小月");
        State.User viewer = otherUser("13900000003", "观众阿星");
        // Each callback is written here as text, so index 0 is the follow, 1 the unfollow and 2
        // the gift tap below.
        List<String> told = new ArrayList<>();
        ProfileDialog dialog = ProfileDialog.newInstance(1, viewer.uid, false, anchor.uid, false, false);
        dialog.setProfileOperationClickListener(new ProfileDialog.ProfileOperationClickListener() {
            public void addContact(String name, long tid) { told.add("contact " + name); }
            public void sendGift(UserBase userBase) { told.add("gift " + userBase.getName()); }
            public void isFollow(long tid, boolean isFollow) { told.add("follow " + tid + " " + isFollow); }
            // These callbacks are left empty because no tap in this test reaches them.
            public void onMemberManageClick() { }
            public void openGuard() { }
            public void openTrueLoveGroup() { }
        });
        dialog.show(activity.getSupportFragmentManager(), "profileDialog");
        // The name appears only once the card has loaded the user, so the test polls for it
        // instead of running one settle.
        settleUntil(() -> dialog.getDialog() != null && texts(dialog.getDialog()).contains("观众阿星"));
        assertTrue(dialog.getDialog().isShowing());
        assertTrue(texts(dialog.getDialog()).contains("观众阿星"));

        TextView followTv = dialog.getDialog().findViewById(R.id.profile_tv_follow);
        // Before any tap the label reads R.string.following; after a successful follow it must
        // switch to R.string.hasFollow.
        assertEquals(activity.getString(R.string.following), followTv.getText().toString());
        dialog.getDialog().findViewById(R.id.profile_ll_follow).performClick();
        // The follow result comes back through the looper, so the listener entry is awaited before
        // the index is read.
        settleUntil(() -> !told.isEmpty());
        assertEquals("follow " + viewer.uid + " true", told.get(0));
        // Besides the callback, the follow must reach the server: my user's follows set now holds
        // the viewer.
        assertTrue(server.state.user(me).follows.contains(viewer.uid));
        assertEquals(activity.getString(R.string.hasFollow), followTv.getText().toString());

        // A second tap on the same button reverses the follow, which the listener reports with
        // false.
        dialog.getDialog().findViewById(R.id.profile_ll_follow).performClick();
        settleUntil(() -> told.size() > 1);
        assertEquals("follow " + viewer.uid + " false", told.get(1));
        assertFalse(server.state.user(me).follows.contains(viewer.uid));

        // The gift tap reports at once, so told.get(2) is read without settling first.
        dialog.getDialog().findViewById(R.id.profile_tv_gift).performClick();
        assertEquals("gift 观众阿星", told.get(2));

        dialog.dismiss();
        settle();
        // After dismiss the dialog may be released (null) or only hidden, and both count as
        // closed.
        assertTrue(dialog.getDialog() == null || !dialog.getDialog().isShowing());
    }

    @Test
    public void shareSheetCopiesTheLinkAndHandsAWayToTheShareScreen() throws Exception {
        ShareInfo info = new ShareInfo();
        info.setShareLink("http://127.0.0.1/share/live/42");
        info.setShareTitle("来看直播");
        List<String> shared = new ArrayList<>();
        // 42 goes in as the anchor uid, and the started intent must carry it back under
        // "anchorUid".
        ShareLiveDialog dialog = ShareLiveDialog.newInstance(info, 42);
        dialog.setShareLiveListener(() -> shared.add("shared"));
        dialog.show(activity.getSupportFragmentManager(), "shareLiveDialog");
        settle();
        assertTrue(dialog.getDialog().isShowing());

        dialog.getDialog().findViewById(R.id.share_link_tv).performClick();
        ClipboardManager clip = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copy tap puts the share link as the first item of the primary clip.
        assertEquals("http://127.0.0.1/share/live/42", clip.getPrimaryClip().getItemAt(0).getText().toString());

        // The looper is settled after the copy so that the share tap below starts from an idle
        // sheet.
        settle();
        dialog.getDialog().findViewById(R.id.share_wx_tv).performClick();
        settle();
        assertEquals(1, shared.size());
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(CommShareActivity.class.getName(), started.getComponent().getClassName());
        // The share_wx_tv tap must start the share screen with share_type 1; the 0 default would
        // show that the extra is missing.
        assertEquals(1, started.getIntExtra("share_type", 0));
        assertEquals(42, started.getLongExtra("anchorUid", 0));
        // Handing off to the share screen also closes the sheet.
        assertTrue(dialog.getDialog() == null || !dialog.getDialog().isShowing());
    }

    /** Robolectric's WebView loads no page, so the rank shown the second time is read by the cache mode the dialog asks for. */
    @Test
    public void theContributionRankOpenedASecondTimeTakesNoExpiredCachedPage() throws Exception {
        // The same dialog instance is shown both times, so anything it keeps from the first
        // showing is still there on the second.
        ContributionRankDialog rank = ContributionRankDialog.newInstance("http://127.0.0.1/h5/union/contribution.html", me);
        for (int open = 0; open < 2; open++) {
            rank.show(activity.getSupportFragmentManager(), "contributionRankDialog");
            settle();
            assertTrue(rank.getDialog().isShowing());
            // The check is made on each showing, so a cache mode the dialog sets once it has been
            // shown would fail on the second pass.
            assertEquals(WebSettings.LOAD_DEFAULT, rank.webView.getSettings().getCacheMode());
            rank.dismiss();
            settle();
        }
    }

    @Test
    public void theAnchorOpensTheManageSheetASecondTime() throws Exception {
        State.User viewer = otherUser("13900000003", "观众阿星");
        // The live is built directly in the server state with me as its owner, switched on and
        // holding the viewer; nextId gives it an id distinct from the others.
        State.Live live = new State.Live();
        live.lid = server.state.nextId();
        live.uid = me;
        live.on = true;
        live.audience.add(viewer.uid);
        server.state.lives.put(live.lid, live);
        ProfileDialog card = ProfileDialog.newInstance(live.lid, viewer.uid, true, me, false, false);
        card.show(activity.getSupportFragmentManager(), "profileDialog");
        // The manage button is tapped only after managePowerInfo has been filled in from the
        // server.
        settleUntil(() -> card.managePowerInfo != null);

        // Two taps check that a manage sheet closed by being shown once can be opened again.
        for (int tap = 0; tap < 2; tap++) {
            Thread.sleep(550); // past the manage button's double-tap guard
            card.getDialog().findViewById(R.id.manage_tv).performClick();
            settle();
            // userManageDialog must be showing after each tap, not only the first.
            assertTrue(card.userManageDialog.getDialog().isShowing());
        }
    }
}
