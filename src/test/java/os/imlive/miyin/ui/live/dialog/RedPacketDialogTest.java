/*
 * A test of the red packet flow in a live room. Unlike the other dialog tests, it sets up its own
 * server and anchor through the Rooms helpers. It then enters the first hot-list room as the home
 * screen would, and opens the LivePlayActivity that this entry started. It creates a red packet in
 * server.state, shows the dialog, taps grab, and waits first for the server to record the grab and
 * then for the result dialog's text.
 */
package os.imlive.miyin.ui.live.dialog;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import os.imlive.miyin.R;
import os.imlive.miyin.data.model.Anchor;
import os.imlive.miyin.server.StandInServer;
import os.imlive.miyin.server.State;
import os.imlive.miyin.ui.live.EnterLiveUtils;
import os.imlive.miyin.ui.live.Rooms;
import os.imlive.miyin.ui.live.activity.LivePlayActivity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** A cash red packet waiting in a live room: its dialog opens, the grab reaches the server, the result shows. */
@RunWith(RobolectricTestRunner.class)
public class RedPacketDialogTest {
    /**
     * Started fresh in setUp and stopped in tearDown for each test.
     */
    private StandInServer server;
    private State.User anchor;

    @Before
    public void setUp() throws Exception {
        server = Rooms.start();
        anchor = Rooms.user(server, "13900000002", "主播小红");
        // The anchor goes live through /live/on, so the hot list has a room to enter.
        Rooms.post(server, anchor, "/live/on", Rooms.params("streamName", "live_a", "title", "晚上好"));
    }

    @After
    public void tearDown() {
        Rooms.stop(server);
    }

    @Test
    public void cashPacketInTheLiveRoomOpensAndIsGrabbed() throws Exception {
        List<Anchor> rows = Rooms.hotList(server);
        // Entering the room only starts an activity through an intent, which the shadow
        // application catches below.
        EnterLiveUtils.enterLivePlay(Rooms.home(), rows.get(0), 0, rows);
        Rooms.until("the room is started", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Opens the room from the caught intent, and settle gives it time to load.
        LivePlayActivity room = Rooms.open(LivePlayActivity.class, intent).get();
        Rooms.settle(500);
        State.RedPacket packet;
        // The packet is created under server.state's lock, as is the later read of its grabs,
        // because the app's requests reach the server on other threads.
        synchronized (server.state) {
            packet = server.state.newRedPacket("LIVE", anchor.uid, anchor.uid, 100, 2, 0);
        }

        // Shows the red packet dialog for this room, which must find the packet just created.
        DialogExtKt.showRedPacketDialog(room);

        Rooms.until("the red packet dialog shows", () -> {
            // The dialog is found by its tag and counts only once it is a RedPacketDialog that is
            // actually showing.
            Fragment f = room.getSupportFragmentManager().findFragmentByTag("redPacketDialog3");
            return f instanceof RedPacketDialog && ((RedPacketDialog) f).getDialog() != null && ((RedPacketDialog) f).getDialog().isShowing();
        });
        Dialog dialog = ((RedPacketDialog) room.getSupportFragmentManager().findFragmentByTag("redPacketDialog3")).getDialog();
        // The grab button must be on screen and visible before it is tapped.
        View grab = Rooms.onScreen(dialog.findViewById(R.id.sdvJoinInOrGet));
        assertEquals(View.VISIBLE, grab.getVisibility());

        grab.performClick();

        Rooms.until("the server recorded the grab", () -> {
            synchronized (server.state) {
                // grabs is keyed by the grabber's uid, so this holds once the server has accepted
                // the signed-in user's grab.
                return packet.grabs.containsKey(Rooms.me(server).uid);
            }
        });
        // The result is a plain Dialog, so it is found through ShadowDialog as the latest dialog,
        // and it must show this exact success text.
        Rooms.until("the result shows", () -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d instanceof RedPacketResultDialog && d.isShowing()
                    && "已抢到 钻石 x50".equals(((TextView) d.findViewById(R.id.tv_success)).getText().toString());
        });
    }
}
