/*
 * Robolectric tests of the voice-room prepare screen, against a StandInServer in which setUp
 * builds a room for the signed-in user through /room/config/build. Each test opens
 * LiveVoicePrepareActivity through openPrepare, which waits until the screen's LiveVoicePrepareVM
 * has read roomCurrent, and then acts on the screen. Tapping start must launch
 * LiveVoiceRoomActivity for that room, and recreating the activity must leave a single prepare
 * fragment. Tapping video as a verified user with the permissions granted must launch
 * LivePushActivity with a LivePrepare and finish the prepare screen.
 */
package os.imlive.miyin.ui.live;

import android.Manifest;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import os.imlive.miyin.R;
import os.imlive.miyin.data.model.LivePrepare;
import os.imlive.miyin.server.StandInServer;
import os.imlive.miyin.server.State;
import os.imlive.miyin.ui.live.activity.LivePushActivity;
import os.imlive.miyin.ui.live.activity.LiveVoicePrepareActivity;
import os.imlive.miyin.ui.live.activity.LiveVoiceRoomActivity;
import os.imlive.miyin.ui.live.fragment.LiveVoicePrepareFragment;
import os.imlive.miyin.ui.live.vm.LiveVoicePrepareVM;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The voice-room prepare screen (Home hall's "my room" button): enter my room, or go live from it. */
@RunWith(RobolectricTestRunner.class)
public class LiveVoicePrepareTest {
    /**
     * Started by setUp and stopped by tearDown.
     */
    private StandInServer server;
    /**
     * Taken as the first value of the server's rooms map after the build; the start test compares
     * its unRoomId with the extra on the launched intent.
     */
    private State.Room myRoom;

    @Before
    public void setUp() throws Exception {
        server = Rooms.start();
        State.User me = Rooms.me(server);
        Rooms.post(server, me, "/room/config/build", Rooms.params("roomName", "我的房间", "tagId", 2, "bgId", 1));
        synchronized (server.state) {
            myRoom = server.state.rooms.values().iterator().next();
        }
    }

    @After
    public void tearDown() {
        Rooms.stop(server);
    }

    /** EntertainFragment's "my room" button opens the prepare screen, which reads my room from the server. */
    private ActivityController<LiveVoicePrepareActivity> openPrepare(FragmentActivity home) {
        Intent intent = LiveVoicePrepareActivity.Companion.newIntent(home);
        ActivityController<LiveVoicePrepareActivity> prepare = Rooms.open(LiveVoicePrepareActivity.class, intent);
        // An activity-scoped ViewModelProvider returns the instance the screen itself uses, so
        // this roomCurrent is the one the screen fills.
        LiveVoicePrepareVM vm = new ViewModelProvider(prepare.get()).get(LiveVoicePrepareVM.class);
        // A non-null roomCurrent marks the server's answer as received; tests tap only after that.
        Rooms.until("my room is read", () -> vm.roomCurrent.getValue() != null);
        return prepare;
    }

    private Intent nextStarted(String what) {
        // Peek first, then take: getNextStartedActivity removes the intent, so a later call sees
        // the next start instead.
        Rooms.until(what, () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void startOnThePrepareScreenEntersMyRoom() {
        ActivityController<LiveVoicePrepareActivity> prepare = openPrepare(Rooms.home());
        prepare.get().findViewById(R.id.actvStart).performClick();

        Intent room = nextStarted("my room is started");
        assertEquals(LiveVoiceRoomActivity.class.getName(), room.getComponent().getClassName());
        // unRoomId travels as a long extra; a missing extra reads as 0 and fails the match.
        assertEquals(myRoom.unRoomId, room.getLongExtra("unRoomId", 0));
    }

    @Test
    public void thePrepareScreenTurnedHoldsItsPageOnce() {
        ActivityController<LiveVoicePrepareActivity> prepare = openPrepare(Rooms.home());
        // Destroys and recreates the activity while the fragment manager restores its saved
        // fragments, so an activity that adds its page again on every create would end up holding
        // two.
        prepare.recreate();
        Rooms.settle(100);
        // Counts only LiveVoicePrepareFragment instances and ignores any other fragments in the
        // manager.
        assertEquals(1, prepare.get().getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof LiveVoicePrepareFragment).count());
    }

    @Test
    public void goLiveOnThePrepareScreenOpensTheGoLiveScreenInItsPlace() {
        synchronized (server.state) {
            Rooms.me(server).authStatus = 2; // a verified user: /live/prepare lets only them broadcast
        }
        // Granted up front so the go-live path meets no permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ActivityController<LiveVoicePrepareActivity> prepare = openPrepare(Rooms.home());
        prepare.get().findViewById(R.id.htvVideo).performClick();

        Intent push = nextStarted("the go-live screen is started");
        assertEquals(LivePushActivity.class.getName(), push.getComponent().getClassName());
        // The push screen receives its LivePrepare as a parcelable extra under the key
        // livePrepare.
        LivePrepare livePrepare = push.getParcelableExtra("livePrepare");
        assertNotNull(livePrepare);
        // Only the prefix live_ followed by the user's uid is checked; the rest of the stream name
        // may vary.
        assertTrue(livePrepare.getStreamName().startsWith("live_" + Rooms.me(server).uid));
        // The push screen takes the prepare screen's place, so the prepare screen must be
        // finishing.
        assertTrue(prepare.get().isFinishing());
    }
}
