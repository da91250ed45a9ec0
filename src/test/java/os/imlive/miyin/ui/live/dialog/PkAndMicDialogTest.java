/*
 * Tests of the PK invite dialog and the live rank list. invite builds a PKInviteInfo with a fixed
 * record and shows a PKUserInfoDialog whose click handlers dismiss it and record "accept" or
 * "reject". The rank test gives another user a rich value, opens LiveRankDialog for the signed-in
 * user and waits for that user to be listed.
 */
package os.imlive.miyin.ui.live.dialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import os.imlive.miyin.R;
import os.imlive.miyin.data.model.PKInviteInfo;
import os.imlive.miyin.data.model.PKInviteUser;
import os.imlive.miyin.data.model.UserBase;
import os.imlive.miyin.ui.widget.dialog.PKUserInfoDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The PK invitation an anchor gets (LiveFragment's PK invite), and the rank list rooms open. */
@RunWith(RobolectricTestRunner.class)
public class PkAndMicDialogTest extends RoomDialogHost {

    /**
     * A one-element array, so that the click lambdas, which are created before the dialog exists,
     * can reach it to dismiss it; each call to invite overwrites it.
     */
    private PKUserInfoDialog[] holder = new PKUserInfoDialog[1];

    /**
     * The record is 10 times, 6 wins, 3 losses, 1 tie and a streak of 2, which the test expects to
     * be rendered as one summary line.
     */
    private PKUserInfoDialog invite(List<String> chosen) {
        UserBase user = new UserBase();
        user.setName("对面主播");
        PKInviteUser inviteUser = new PKInviteUser();
        inviteUser.user = user;
        inviteUser.times = 10;
        inviteUser.wins = 6;
        inviteUser.lose = 3;
        inviteUser.tie = 1;
        inviteUser.winStreaks = 2;
        PKInviteInfo info = new PKInviteInfo();
        info.setPKInviteUser(inviteUser);
        // The first handler records a reject, the second an accept; the last two only dismiss.
        PKUserInfoDialog dialog = new PKUserInfoDialog(activity, info, v -> {
            holder[0].dismiss();
            chosen.add("reject");
        }, v -> {
            holder[0].dismiss();
            chosen.add("accept");
        }, v -> holder[0].dismiss(), v -> holder[0].dismiss());
        holder[0] = dialog;
        dialog.showDialogComm();
        return dialog;
    }

    @Test
    public void pkInviteShowsTheInviterAndAcceptsOrRejects() throws Exception {
        List<String> chosen = new ArrayList<>();
        PKUserInfoDialog dialog = invite(chosen);
        assertTrue(dialog.isShowing());
        assertTrue(texts(dialog).contains("对面主播"));
        // The summary is composed from the values set in invite: 10, 6, 3, 1 and the streak of 2.
        assertTrue(texts(dialog).contains("10场 6胜 3负 1平 · 连胜2"));
        dialog.findViewById(R.id.tv_accept).performClick();
        assertEquals("accept", chosen.get(0));
        assertFalse(dialog.isShowing());

        // A second invite shares the same list, so the reject lands at index 1.
        PKUserInfoDialog again = invite(chosen);
        again.findViewById(R.id.tv_reject).performClick();
        assertEquals("reject", chosen.get(1));
        assertFalse(again.isShowing());
    }

    @Test
    public void rankListShowsTheRanksOfTheRoomsAnchor() throws Exception {
        // A rich value of 520 gives this user a place on the rank list the dialog loads.
        otherUser("13900000005", "榜一大哥").richValue = 520;
        os.imlive.miyin.ui.rank.dialog.LiveRankDialog dialog = os.imlive.miyin.ui.rank.dialog.LiveRankDialog.newInstance(me, 0);
        dialog.show(activity.getSupportFragmentManager(), "liveRankDialog");
        settleUntil(() -> dialog.getDialog() != null && texts(dialog.getDialog()).contains("榜一大哥"));
        assertTrue(dialog.getDialog().isShowing());
        assertTrue(texts(dialog.getDialog()).contains("榜一大哥"));
        // Dismissing, then settling, lets the fragment transaction run before the closed check.
        dialog.dismiss();
        settle();
        assertTrue(dialog.getDialog() == null || !dialog.getDialog().isShowing());
    }
}
