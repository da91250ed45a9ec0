/*
 * Robolectric tests of a voice room's lifecycle. They cover opening a room from the Home hall and
 * leaving it, being kicked, knocking on a password-locked room, minimizing the room to the
 * floating entry, a room deleted before entry, and a locked room started while the user is already
 * in another. setUp starts a StandInServer, has an owner build a room and enter it so that the
 * hall lists it; tearDown calls onDestroyLiveVoice on the LiveVoiceManager instance before
 * stopping the server. Room screens are started by realStart or by a hall tap, and the intent the
 * shadow application records is then run as a LiveVoiceRoomActivity. Other users act by posting to
 * the server, and the app's reaction arrives over IM topics that each test waits to see subscribed
 * first.
 */
package os.imlive.miyin.ui.live;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.RectF;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import os.imlive.miyin.AppScreen;
import os.imlive.miyin.R;
import os.imlive.miyin.data.im.topic.TopicSubscriber;
import os.imlive.miyin.server.StandInServer;
import os.imlive.miyin.server.State;
import os.imlive.miyin.ui.MainActivity;
import os.imlive.miyin.ui.live.activity.LiveVoiceRoomActivity;
import os.imlive.miyin.ui.live.fragment.EntertainSubFragment;
import os.imlive.miyin.ui.live.manager.LiveVoiceManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A voice room opened from the Home hall's room list, then left. */
@RunWith(RobolectricTestRunner.class)
public class LiveVoiceRoomTest {
    /**
     * Started in setUp and stopped in tearDown for every test.
     */
    private StandInServer server;
    /**
     * The owner's room, taken as the first value in the rooms map after setUp's build; tests that
     * add more rooms find theirs by owner instead.
     */
    private State.Room room;
    /**
     * Builds and enters the room in setUp, and plays the other side in the kick and knock tests.
     */
    private State.User owner;

    @Before
    public void setUp() throws Exception {
        server = Rooms.start();
        owner = Rooms.user(server, "13900000003", "房主小蓝");
        Rooms.post(server, owner, "/room/config/build", Rooms.params("roomName", "夜聊", "tagId", 1, "bgId", 1));
        synchronized (server.state) {
            room = server.state.rooms.values().iterator().next();
        }
        // the hall lists rooms someone is in: the owner is in theirs
        Rooms.post(server, owner, "/room/entry", Rooms.params("unRoomId", room.unRoomId));
    }

    @After
    public void tearDown() {
        // Ends whatever room the LiveVoiceManager instance still holds, while the server is still
        // running.
        LiveVoiceManager.Companion.getInstance().onDestroyLiveVoice(null);
        Rooms.stop(server);
    }

    private boolean inAudience() {
        // Read while holding server.state's lock.
        synchronized (server.state) {
            return room.audience.contains(Rooms.me(server).uid);
        }
    }

    /** Taps the room in the Home hall's list (EntertainSubFragment) and opens what the app starts. */
    private ActivityController<LiveVoiceRoomActivity> openFromHall(FragmentActivity home) {
        EntertainSubFragment hall = EntertainSubFragment.newInstance(0);
        // commitNow attaches the hall right away, so its view exists before the wait below.
        home.getSupportFragmentManager().beginTransaction().add(android.R.id.content, hall).commitNow();
        Rooms.until("the hall lists the room", () -> hall.mData != null && !hall.mData.isEmpty());
        RecyclerView list = hall.requireView().findViewById(R.id.rv_entertain_sub);
        // Measured and laid out by hand at 1080 by 1920 so the RecyclerView binds its view
        // holders; without a layout pass, findViewHolderForAdapterPosition finds none.
        list.measure(1080, 1920);
        list.layout(0, 0, 1080, 1920);
        // The first room row sits right after the adapter's headers: with one header, the room is
        // at position 1.
        list.findViewHolderForAdapterPosition(hall.mEntertainSubAdapter.getHeaderLayoutCount()).itemView.performClick();

        Rooms.until("the room is started", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LiveVoiceRoomActivity.class.getName(), intent.getComponent().getClassName());
        ActivityController<LiveVoiceRoomActivity> voice = Rooms.open(LiveVoiceRoomActivity.class, intent);
        // Entry counts only when both hold: the server lists the user in the audience and the
        // manager reports being in the room.
        Rooms.until("the user is in the room's audience", this::inAudience);
        Rooms.until("the room is entered", () -> LiveVoiceManager.Companion.getInstance().getInRoom());
        return voice;
    }

    @Test
    public void hallRoomOpensTheVoiceRoomAndBackReturnsToTheHall() {
        FragmentActivity home = Rooms.home();
        ActivityController<LiveVoiceRoomActivity> voice = openFromHall(home);
        assertTrue(voice.get().getFragment().isAdded());

        // Back finishes the room screen only, leaving home running.
        voice.get().onBackPressed();
        assertTrue(voice.get().isFinishing());
        assertFalse(home.isFinishing());
    }

    @Test
    public void ownerKickingTheUserOverImClosesTheRoom() throws Exception {
        ActivityController<LiveVoiceRoomActivity> voice = openFromHall(Rooms.home());
        // The kick is posted only once the app listens on its per-user ucast topic for this room;
        // posted earlier, it could be sent before the subscription exists.
        Rooms.until("the room's own topic is subscribed", () -> server.im.subscriptions()
                .contains("popo/room/" + room.unRoomId + "/ucast/" + Rooms.me(server).uid));

        // tid is the uid of the user being kicked.
        Rooms.post(server, owner, "/room/roomKick", Rooms.params("unRoomId", room.unRoomId, "tid", Rooms.me(server).uid));

        Rooms.until("the room closes", () -> voice.get().isFinishing());
        // The kick must also clear the manager's in-room flag, not just finish the screen.
        assertFalse("the room is left, not kept in the background", LiveVoiceManager.Companion.getInstance().getInRoom());
    }

    /** Native graphics: the legacy BitmapFactory decodes no WebP, so Fresco would show no image at all. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theOwnerSeesTheKnockButtonWithItsImageWhenSomeoneKnocks() throws Exception {
        State.User me = Rooms.me(server);
        // A second room, owned by the app user, so the knock from setUp's owner goes to the app
        // user as owner.
        Rooms.post(server, me, "/room/config/build", Rooms.params("roomName", "我的房间", "tagId", 1, "bgId", 1));
        State.Room mine = null;
        synchronized (server.state) {
            // Found by owner because the map now holds two rooms.
            for (State.Room r : server.state.rooms.values()) if (r.owner == me.uid) mine = r;
        }
        // a password locks the room, so a visitor knocks
        Rooms.post(server, me, "/room/config/updateRoomPassword", Rooms.params("unRoomId", mine.unRoomId, "password", "2468"));
        // realStart with both trailing arguments null; the intent it starts is taken straight from
        // the shadow application.
        LiveVoiceRoomActivity.realStart(Rooms.home(), mine.unRoomId, null, null);
        LiveVoiceRoomActivity voice = Rooms.open(LiveVoiceRoomActivity.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).get();
        String ucast = "popo/room/" + mine.unRoomId + "/ucast/" + me.uid;
        // The knock reaches the owner over this topic, so the subscription must exist before the
        // knock is posted.
        Rooms.until("the room's own topic is subscribed", () -> server.im.subscriptions().contains(ucast));

        // Here setUp's owner is the visitor knocking on the app user's room.
        Rooms.post(server, owner, "/room/knockApply", Rooms.params("unRoomId", mine.unRoomId));

        SimpleDraweeView knock = voice.getFragment().mImvKnock;
        // hasImage turns true once Fresco has set an image on the drawee.
        Rooms.until("the knock button shows its image", () -> knock.isShown() && knock.getHierarchy().hasImage());
        Rooms.onScreen(knock);
        RectF image = new RectF();
        // The actual image bounds are the drawn image's rect inside the view; a width and height
        // above 0 mean a real image was drawn, not an empty hierarchy.
        knock.getHierarchy().getActualImageBounds(image);
        assertTrue("the knock image has a size: " + image, image.width() > 0 && image.height() > 0);
    }

    /** The owner lets the user's knock in: the refused room screen takes the start and enters; 收起房间 leaves no room screen. */
    @Test
    public void aKnockLetInEntersTheRoomInTheRefusedScreenAndMinimizingLeavesNone() throws Exception {
        // Locks setUp's room, so the app user has to knock to get in.
        Rooms.post(server, owner, "/room/config/updateRoomPassword", Rooms.params("unRoomId", room.unRoomId, "password", "2468"));
        FragmentActivity home = Rooms.home();
        // as MainActivity does once IM connects: the owner's answer comes on the user's chat topic
        TopicSubscriber.subChatTopic();
        Rooms.until("the user's chat topic is subscribed", () -> server.im.subscriptions().contains("popo/chat/recv/" + Rooms.me(server).uid));
        LiveVoiceRoomActivity.realStart(home, room.unRoomId, null, null);
        ActivityController<LiveVoiceRoomActivity> voice = Rooms.open(LiveVoiceRoomActivity.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        // The password dialog is recognised by its ll_knock view, which is also what gets tapped
        // to knock.
        Rooms.until("the password dialog offers knocking", () -> VoiceRoomJobsTest.inDialogs(VoiceRoomJobsTest.id(R.id.ll_knock)) != null);
        VoiceRoomJobsTest.inDialogs(VoiceRoomJobsTest.id(R.id.ll_knock)).performClick();
        // The server keys knocks by the knocker's uid in the room's knocks map.
        Rooms.until("the owner has the knock", () -> {
            synchronized (server.state) {
                return room.knocks.containsKey(Rooms.me(server).uid);
            }
        });

        // Answers the knock with type 1, the value this test uses to let the user in.
        Rooms.post(server, owner, "/room/handleKnockApply", Rooms.params("unRoomId", room.unRoomId, "tid", Rooms.me(server).uid, "type", 1));
        Rooms.until("the user is let in", () -> VoiceRoomJobsTest.inDialogs("进入房间") != null);
        VoiceRoomJobsTest.inDialogs("进入房间").performClick();
        // The intent started by the let-in dialog's button.
        Intent again = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // as Android starts it: a running singleTask room screen takes the intent (onNewIntent), else a second opens over it
        ActivityController<LiveVoiceRoomActivity> top = RuntimeEnvironment.getApplication().getPackageManager().getActivityInfo(again.getComponent(), 0).launchMode
                == ActivityInfo.LAUNCH_SINGLE_TASK ? voice.newIntent(again) : Rooms.open(LiveVoiceRoomActivity.class, again);
        // voice is the screen that was refused; with a singleTask launch mode top is that same
        // screen, otherwise top is a second screen on top of it.
        Rooms.until("the user is in the room's audience", this::inAudience);
        // Checks the refused screen itself, which must show the room's name whichever way the new
        // intent was delivered.
        Rooms.until("the refused screen shows the room", () -> "夜聊".contentEquals(voice.get().getFragment().liveNameTv.getText()));
        // The short id label reads ID: followed by the room's roomId, not its unRoomId.
        assertEquals("ID:" + room.roomId, ((TextView) voice.get().getFragment().liveUidTv.findViewById(R.id.tvShortId)).getText().toString());

        // The leave button on the top screen opens the room's menu.
        top.get().getFragment().requireView().findViewById(R.id.live_leave_img).performClick();
        Rooms.until("the room's menu offers 收起房间", () -> VoiceRoomJobsTest.inDialogs(VoiceRoomJobsTest.id(R.id.llFloat)) != null);
        VoiceRoomJobsTest.inDialogs(VoiceRoomJobsTest.id(R.id.llFloat)).performClick();
        // Minimizing must finish the top screen, and the refused screen under it must be finishing
        // too, so no room screen is left.
        Rooms.until("the room screen closes", () -> top.get().isFinishing());
        assertTrue("a room screen is left under it", voice.get().isFinishing());

        // back on the home screen: the floating entry shows the room's cover, small, in the screen's lower right
        MainActivity main = Rooms.open(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)).get();
        // The cover view must exist and must have a drawable loaded into it.
        Rooms.until("the floating entry shows the room's cover", () -> main.findViewById(R.id.float_cover) != null
                && ((ImageView) main.findViewById(R.id.float_cover)).getDrawable() != null);
        Rooms.settle(200);
        // The entry is float_cover's parent, and the screen is the window's decor view.
        View entry = (View) Rooms.onScreen(main.findViewById(R.id.float_cover)).getParent(), screen = main.getWindow().getDecorView();
        int[] at = new int[2];
        entry.getLocationInWindow(at);
        // For example, on a 1080 by 1920 window the entry must be under 270 wide, start right of
        // 540 and below 960, and end within 1080 and 1920.
        assertTrue("the entry " + entry.getWidth() + "x" + entry.getHeight() + " at " + at[0] + "," + at[1] + " is no small button in the lower right",
                entry.getWidth() < screen.getWidth() / 4 && at[0] > screen.getWidth() / 2 && at[1] > screen.getHeight() / 2
                        && at[0] + entry.getWidth() <= screen.getWidth() && at[1] + entry.getHeight() <= screen.getHeight());
        AppScreen.tap(main, "float_cover");
        Intent back = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // back is null-guarded, so a missing start fails on this assertion rather than with a
        // NullPointerException.
        assertEquals(LiveVoiceRoomActivity.class.getName(), back == null ? null : back.getComponent().getClassName());
        LiveVoiceRoomActivity reopened = Rooms.open(LiveVoiceRoomActivity.class, back).get();
        Rooms.until("the room shows again", () -> "夜聊".contentEquals(reopened.getFragment().liveNameTv.getText()));
        // The reopened room shows the same name and short id as before it was minimized.
        assertEquals("ID:" + room.roomId, ((TextView) reopened.getFragment().liveUidTv.findViewById(R.id.tvShortId)).getText().toString());
    }

    /** A listed room that its owner deleted meanwhile: the room screen's loading box goes and the screen closes. */
    @Test
    public void aRoomDeletedMeanwhileClosesTheRoomScreenAndItsLoadingBox() throws Exception {
        // Deleted before the app starts the room, so the room screen opens on a room that no
        // longer exists.
        Rooms.post(server, owner, "/room/config/delete", Rooms.params("unRoomId", room.unRoomId));
        LiveVoiceRoomActivity.realStart(Rooms.home(), room.unRoomId, null, null);
        ActivityController<LiveVoiceRoomActivity> voice = Rooms.open(LiveVoiceRoomActivity.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        Rooms.until("the room screen closes", () -> voice.get().isFinishing());
        // Every shown dialog must be gone, the loading box included.
        assertFalse("a box still shows", ShadowDialog.getShownDialogs().stream().anyMatch(d -> d.isShowing()));
    }

    /** In a room, a locked room started from another screen: the running room screen takes it over and asks the password once. */
    @Test
    public void aLockedRoomStartedFromAnotherScreenWhileInARoomAsksItsPasswordOnce() throws Exception {
        // A second owner, whose room becomes the locked one.
        State.User other = Rooms.user(server, "13900000004", "房主小紫");
        Rooms.post(server, other, "/room/config/build", Rooms.params("roomName", "晨读", "tagId", 1, "bgId", 1));
        long locked = 0;
        synchronized (server.state) {
            // Found by owner because the map now holds this room and setUp's room.
            for (State.Room r : server.state.rooms.values()) if (r.owner == other.uid) locked = r.unRoomId;
        }
        Rooms.post(server, other, "/room/config/updateRoomPassword", Rooms.params("unRoomId", locked, "password", "2468"));
        FragmentActivity home = Rooms.home();
        LiveVoiceRoomActivity.realStart(home, room.unRoomId, null, null);
        ActivityController<LiveVoiceRoomActivity> voice = Rooms.open(LiveVoiceRoomActivity.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        // The locked room is started only after the manager's unRoomId equals setUp's room, so the
        // user is already in a room.
        Rooms.until("the room is entered", () -> LiveVoiceManager.Companion.getInstance().getUnRoomId() == room.unRoomId);

        LiveVoiceRoomActivity.realStart(home, locked, null, null);
        // The second start is delivered to the running screen as a new intent, which is how a
        // running singleTask screen takes it.
        voice.newIntent(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        Rooms.until("the password is asked", () -> VoiceRoomJobsTest.inDialogs(VoiceRoomJobsTest.id(R.id.ll_knock)) != null);
        // A further wait gives a second password dialog time to appear before the count.
        Rooms.settle(1000);
        // Counts the dialogs still showing whose view tree holds ll_knock; exactly one may do so.
        assertEquals(1, ShadowDialog.getShownDialogs().stream().filter(d -> d.isShowing()
                && VoiceRoomJobsTest.find(d.getWindow().getDecorView(), VoiceRoomJobsTest.id(R.id.ll_knock)) != null).count());
    }
}
