/*
 * Tests of a viewer's mic request and the anchor's guard list. They set up lives and guards
 * directly in server.state, show the dialogs as fragments on the host activity, and check the
 * server state and what their listeners received. The mic request test expects the dialog to close
 * after handing a non-null token to its listener.
 */
package os.imlive.miyin.ui.live.dialog;

import android.Manifest;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import os.imlive.miyin.R;
import os.imlive.miyin.server.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A viewer's mic request (LiveUnionFragment.showUserLianMaiDialog) and the anchor's guard list (showGuardListDialog). */
@RunWith(RobolectricTestRunner.class)
public class MicAndGuardDialogTest extends RoomDialogHost {

    /**
     * Creates an open live for the anchor with the signed-in user already in its audience, and
     * registers it under a fresh id.
     */
    private State.Live liveOf(State.User anchor) {
        State.Live live = new State.Live();
        live.lid = server.state.nextId();
        live.uid = anchor.uid;
        live.on = true;
        live.audience.add(me);
        server.state.lives.put(live.lid, live);
        return live;
    }

    @Test
    public void aViewersMicRequestReachesTheAnchorsQueueAndHandsBackTheChannel() throws Exception {
        State.User anchor = otherUser("13900000006", "连麦主播");
        State.Live live = liveOf(anchor);
        // Grants the audio and storage permissions up front on the shadow application, so no
        // permission prompt stands between the click and the request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        List<String> tokens = new ArrayList<>();
        UserLianMaiDialog dialog = UserLianMaiDialog.newInstance(anchor.uid, live.lid);
        // Records "null" or "token" for each callback, so the test can check that a non-null token
        // came back.
        dialog.setOnVoiceAgoraTokenListener(token -> tokens.add(token == null ? "null" : "token"));
        dialog.show(activity.getSupportFragmentManager(), "userLianMaiDialog");
        settle();
        assertTrue(dialog.getDialog().isShowing());

        // Starting the request must put the viewer into micApplies, deliver the token and close
        // the dialog.
        dialog.getDialog().findViewById(R.id.start_lian_mai_tv).performClick();
        settleUntil(() -> !tokens.isEmpty());
        assertEquals("token", tokens.get(0));
        assertTrue(live.micApplies.contains(me));
        assertTrue(dialog.getDialog() == null || !dialog.getDialog().isShowing());
    }

    @Test
    public void guardListShowsTheAnchorsGuardsAndOpensATappedOnesCard() throws Exception {
        State.User anchor = otherUser("13900000007", "守护主播");
        State.User fan = otherUser("13900000008", "铁杆守护");
        // The guard stays valid for 86 400 000 ms (24 hours) from now and has spent 8888, which
        // the list must show.
        State.Guard guard = new State.Guard();
        guard.uid = fan.uid;
        guard.anchor = anchor.uid;
        guard.type = 1;
        guard.spent = 8888;
        guard.until = System.currentTimeMillis() + 86400000L;
        // The guard is stored in the fan's guarding map under the anchor's uid, which is where the
        // list for that anchor finds it.
        fan.guarding.put(anchor.uid, guard);

        List<Long> opened = new ArrayList<>();
        GuardListDialog dialog = GuardListDialog.newInstance(anchor.uid, false);
        dialog.setGuardListListener(opened::add);
        dialog.show(activity.getSupportFragmentManager(), "guardListDialog");
        settleUntil(() -> dialog.getDialog() != null && texts(dialog.getDialog()).contains("铁杆守护"));
        assertTrue(texts(dialog.getDialog()).contains("铁杆守护"));
        assertTrue(texts(dialog.getDialog()).contains("8888"));

        RecyclerView list = dialog.getDialog().findViewById(R.id.guard_rv);
        // Tapping the first row must hand the fan's uid to the listener, which opens that user's
        // card.
        list.getChildAt(0).performClick();
        assertEquals(Long.valueOf(fan.uid), opened.get(0));
    }
}
