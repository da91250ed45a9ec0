/*
 * Tests of the mic-link dialogs. Each test builds a live directly in server.state and opens the
 * anchor's LianMaiListDialog or a viewer's UserLianMaiListDialog on the host activity. It waits
 * until the server data is rendered, then taps rows and checks that the live's mic collections
 * (micInvites, micApplies, micCallers) changed on the server. One test makes /voice/listAmount
 * fail and checks the status the dialog falls back to.
 */
package os.imlive.miyin.ui.live.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import os.imlive.miyin.R;
import os.imlive.miyin.server.State;
import os.imlive.miyin.server.http.Reply;

/** The mic-link lists: the anchor's three tabs (recently active, applications, on mic) and a viewer's hang-up. */
@RunWith(RobolectricTestRunner.class)
public class LianMaiListDialogTest extends RoomDialogHost {

    /**
     * Creates an open live owned by anchor under a fresh id and registers it in
     * server.state.lives, so the dialogs' requests by lid find it; each test fills the audience
     * and mic collections itself.
     */
    private State.Live live(long anchor) {
        State.Live live = new State.Live();
        live.lid = server.state.nextId();
        live.uid = anchor;
        live.on = true;
        server.state.lives.put(live.lid, live);
        return live;
    }

    @Test
    public void theAnchorInvitesLetsAnApplicantOnAndHangsUpACaller() throws Exception {
        State.User active = otherUser("13900000011", "活跃甲");
        State.User applicant = otherUser("13900000012", "申请乙");
        State.User caller = otherUser("13900000013", "连麦丙");
        State.Live live = live(me);
        live.audience.add(active.uid);
        live.audience.add(applicant.uid);
        live.micApplies.add(applicant.uid);
        // The caller's entry holds a start time 65 000 ms in the past.
        live.micCallers.put(caller.uid, System.currentTimeMillis() - 65000);

        LianMaiListDialog d = LianMaiListDialog.newInstance(me, live.lid, 1);
        d.show(activity.getSupportFragmentManager(), "lm");
        // Each tab fragment loads its own list from the server, so all three rows must be rendered
        // before any tap below.
        settleUntil(() -> d.mLianMaiAdministrationFragment != null && d.mLianMaiAdministrationFragment.getView() != null
                && texts(d.mLianMaiAdministrationFragment.getView()).contains("连麦丙")
                && texts(d.mRecentlyActiveFragment.getView()).contains("活跃甲")
                && texts(d.mShangMaiApplicationFragment.getView()).contains("申请乙"));

        RecyclerView recent = d.mRecentlyActiveFragment.getView().findViewById(R.id.rv);
        // Tapping the invite control on the first recently-active row should add that user's uid
        // to the live's micInvites.
        recent.getChildAt(0).findViewById(R.id.tv_invitation_status).performClick();
        settleUntil(() -> live.micInvites.contains(active.uid));
        assertTrue("the invite never reached the server", live.micInvites.contains(active.uid));

        RecyclerView applications = d.mShangMaiApplicationFragment.getView().findViewById(R.id.rv);
        // Tapping the only application lets the applicant on. The server then lists them in
        // micCallers, and the application tab, now empty, shows its empty view.
        applications.getChildAt(0).performClick();
        View empty = d.mShangMaiApplicationFragment.getView().findViewById(R.id.emptyView);
        settleUntil(() -> live.micCallers.containsKey(applicant.uid) && empty.getVisibility() == View.VISIBLE);
        assertTrue("the applicant is not on the mic", live.micCallers.containsKey(applicant.uid));
        assertEquals(View.VISIBLE, empty.getVisibility());

        RecyclerView onMic = d.mLianMaiAdministrationFragment.getView().findViewById(R.id.rv);
        // Tapping the on-mic row opens a VoiceLianMaiDialog as a child fragment of the
        // administration tab, found by its tag after settle.
        onMic.getChildAt(0).performClick();
        settle();
        VoiceLianMaiDialog call = (VoiceLianMaiDialog) d.mLianMaiAdministrationFragment.getChildFragmentManager()
                .findFragmentByTag("VoiceLianMaiDialog");
        settleUntil(() -> texts(call.getDialog()).contains("连麦丙"));
        // Hanging up in that dialog must remove the caller from micCallers on the server.
        call.getDialog().findViewById(R.id.tv_hang_up).performClick();
        settleUntil(() -> !live.micCallers.containsKey(caller.uid));
        assertFalse("the caller was not hung up", live.micCallers.containsKey(caller.uid));
    }

    @Test
    public void anOpenLinkShowsOpenWhenTheListAmountFails() throws Exception {
        // Every signed call to /voice/listAmount now answers with a failure, so the dialog never
        // receives an amount.
        server.api.signed("/voice/listAmount", c -> Reply.fail("F_FORBIDDEN", "稍后再试"));
        State.Live live = live(me);
        LianMaiListDialog d = LianMaiListDialog.newInstance(me, live.lid, 0);
        d.show(activity.getSupportFragmentManager(), "lm");
        // This is the text the status shows before any answer; waiting until it changes means the
        // failure has been handled.
        String untouched = activity.getString(R.string.lian_mai_switch);
        settleUntil(() -> d.tvLianMaiStatus != null && !untouched.contentEquals(d.tvLianMaiStatus.getText()));
        // After the failure, the status reads as open and the open layout is shown.
        assertEquals(activity.getString(R.string.open_lian_mai), d.tvLianMaiStatus.getText().toString());
        assertEquals(View.VISIBLE, d.llyOpen.getVisibility());
    }

    @Test
    public void aViewerOnMicHangsUp() throws Exception {
        State.User anchor = otherUser("13900000014", "主播丁");
        State.User other = otherUser("13900000015", "连麦戊");
        State.Live live = live(anchor.uid);
        live.audience.add(me);
        // Both the viewer and another user are on the mic, so the list has a row for the other
        // user to wait on.
        live.micCallers.put(me, System.currentTimeMillis());
        live.micCallers.put(other.uid, System.currentTimeMillis());
        List<String> closed = new ArrayList<>();
        UserLianMaiListDialog d = UserLianMaiListDialog.newInstance(anchor.uid, live.lid, true);
        d.setOnCloseCallListener(() -> closed.add("closed"));
        d.show(activity.getSupportFragmentManager(), "u");
        settleUntil(() -> d.getDialog() != null && texts(d.getDialog()).contains("连麦戊"));

        // The viewer hangs up their own link. This must remove them from micCallers, call the
        // close listener exactly once, and close the dialog.
        d.getDialog().findViewById(R.id.tv_action).performClick();
        settleUntil(() -> !closed.isEmpty());
        assertFalse(live.micCallers.containsKey(me));
        assertEquals(1, closed.size());
        // After dismissal getDialog may be null, so null and not showing both count as closed.
        assertTrue(d.getDialog() == null || !d.getDialog().isShowing());
    }
}
