package os.imlive.miyin.ui.live;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.function.BooleanSupplier;

import os.imlive.miyin.R;
import os.imlive.miyin.server.StandInServer;
import os.imlive.miyin.server.State;
import os.imlive.miyin.ui.live.activity.LiveVoiceRoomActivity;
import os.imlive.miyin.ui.live.manager.LiveVoiceLinkerManager;
import os.imlive.miyin.ui.live.manager.LiveVoiceManager;
import os.imlive.miyin.ui.live.widget.voice.LiveVoiceLinkerView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** What a user does inside a voice room: seats, the owner's seat and room controls, chat, modes. */
@RunWith(RobolectricTestRunner.class)
public class VoiceRoomJobsTest {
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = Rooms.start();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
    }

    @After
    public void tearDown() {
        LiveVoiceManager.Companion.getInstance().onDestroyLiveVoice(null);
        Rooms.stop(server);
    }

    /** A room built by u over the server, as CreateRoomActivity does. */
    private State.Room roomOf(State.User u, String name) throws Exception {
        Rooms.post(server, u, "/room/config/build", Rooms.params("roomName", name, "tagId", 1, "bgId", 1));
        synchronized (server.state) {
            for (State.Room r : server.state.rooms.values()) if (r.owner == u.uid) return r;
        }
        throw new AssertionError("no room built");
    }

    /** LiveVoiceRoomActivity.realStart from the home screen, the way lists and my-room open a room. */
    private LiveVoiceRoomActivity enter(State.Room r) {
        LiveVoiceRoomActivity.realStart(Rooms.home(), r.unRoomId, null, null);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ActivityController<LiveVoiceRoomActivity> c = Rooms.open(LiveVoiceRoomActivity.class, intent);
        Rooms.until("the room is entered", () -> LiveVoiceManager.Companion.getInstance().getInRoom()
                && !LiveVoiceLinkerManager.Companion.getInstance().getLinkerList().isEmpty());
        Rooms.until("the room's topic is subscribed", () -> server.im.subscriptions().contains("popo/room/" + r.unRoomId + "/bcast"));
        return c.get();
    }

    private LiveVoiceLinkerView seats(LiveVoiceRoomActivity room) {
        return room.getFragment().linkerView;
    }

    private boolean serverHolds(BooleanSupplier what) {
        synchronized (server.state) {
            return what.getAsBoolean();
        }
    }

    /** Taps the row of the latest dialog (a seat's action sheet, a confirmation) showing this text. */
    private static void tapInDialog(String text) {
        Rooms.until("a dialog offers " + text, () -> inDialogs(text) != null);
        View v = inDialogs(text);
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) v = (View) v.getParent();
        v.performClick();
        Rooms.settle(100);
    }

    /** The view showing text in the shown dialogs, the latest first. */
    private static View inDialogs(String text) {
        java.util.List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (!shown.get(i).isShowing()) continue;
            View v = find(shown.get(i).getWindow().getDecorView(), text);
            if (v != null) return v;
        }
        return null;
    }

    private static View latestDecor() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d == null || !d.isShowing() ? null : d.getWindow().getDecorView();
    }

    private static String id(int id) {
        return "#" + id;
    }

    /** The shown view with this text, or with this id when text is "#id". */
    static View find(View v, String text) {
        if (v == null || v.getVisibility() != View.VISIBLE) return null;
        if (text.startsWith("#") ? v.getId() == Integer.parseInt(text.substring(1))
                : v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View f = find(g.getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return null;
    }

    @Test
    public void aViewerQueuesForASeatIsPutOnItAndStepsDownAgain() throws Exception {
        State.User owner = Rooms.user(server, "13900000003", "房主小蓝");
        State.Room room = roomOf(owner, "夜聊");
        LiveVoiceRoomActivity voice = enter(room);
        long me = Rooms.me(server).uid;

        // an empty seat, tapped by a listener in queue mode: the queue list, and its apply button
        seats(voice).getSeatListView().get(3).performClick();
        System.out.println("DBG seat3 listener=" + seats(voice).getSeatListView().get(3).hasOnClickListeners() + " list=" + LiveVoiceLinkerManager.Companion.getInstance().getLinkerList().size() + " dialogs=" + ShadowDialog.getShownDialogs());
        Rooms.until("the queue list shows", () -> inDialogs(id(R.id.tvStart)) != null);
        inDialogs(id(R.id.tvStart)).performClick();
        Rooms.until("the user is queued", () -> serverHolds(() -> room.queue.contains(me)));

        // the owner puts the user on seat 3; the room redraws it as the user's own
        Rooms.post(server, owner, "/room/inviteUpSeat", Rooms.params("unRoomId", room.unRoomId, "tid", me, "seatIndex", 3));
        Rooms.until("the user sits on seat 3", () -> LiveVoiceLinkerManager.Companion.getInstance().getCurrUserState() == 2);
        assertEquals(3, LiveVoiceLinkerManager.Companion.getInstance().getMySeatIndex(me));

        seats(voice).getSeatListView().get(3).performClick();
        tapInDialog("下麦旁听");
        Rooms.until("seat 3 is free again", () -> serverHolds(() -> room.seats[3].uid == 0));
        Rooms.until("the room shows the user off the seats", () -> LiveVoiceLinkerManager.Companion.getInstance().getCurrUserState() == 0);
    }

    @Test
    public void theOwnerLocksAnEmptySeatAndClosesItsMic() throws Exception {
        State.Room room = roomOf(Rooms.me(server), "我的房间");
        LiveVoiceRoomActivity voice = enter(room);
        assertTrue(LiveVoiceManager.Companion.getInstance().isMasterRole());

        os.imlive.miyin.ui.live.widget.voice.VoiceLinkerItemBean b = LiveVoiceLinkerManager.Companion.getInstance().getLinkerList().get(2);
        System.out.println("DBG bean " + b + " admin=" + LiveVoiceManager.Companion.getInstance().isAdmin());
        seats(voice).getSeatListView().get(2).performClick();
        Rooms.settle(300);
        for (Dialog d : ShadowDialog.getShownDialogs()) System.out.println("DBG dialog " + d + " " + d.isShowing() + " " + RoomTexts.of(d.getWindow().getDecorView()));
        tapInDialog("锁麦");
        Rooms.until("seat 2 is locked", () -> serverHolds(() -> room.seats[2].locked));
        Rooms.until("the room shows seat 2 locked", () -> LiveVoiceLinkerManager.Companion.getInstance().getLinkerList().get(2).isLockSeat());

        // a locked seat offers unlocking and closing its mic
        seats(voice).getSeatListView().get(2).performClick();
        tapInDialog("设置闭麦位");
        Rooms.until("seat 2's mic is closed", () -> serverHolds(() -> room.seats[2].muted));
    }

    @Test
    public void theOwnerSwitchesTheRoomToTheBlindDateTemplate() throws Exception {
        State.Room room = roomOf(Rooms.me(server), "我的房间");
        LiveVoiceRoomActivity voice = enter(room);
        os.imlive.miyin.ui.live.widget.voice.BlindDateRoomTemplateView picker = voice.getFragment().mBlindDateRoomTemplateView;
        Rooms.until("the owner sees the template picker", () -> picker.getVisibility() == View.VISIBLE);

        picker.performClick();
        Rooms.until("the templates are listed", () -> {
            View d = latestDecor();
            RecyclerView rv = d == null ? null : d.findViewById(R.id.rv_template);
            return rv != null && rv.getAdapter() != null && rv.getAdapter().getItemCount() > 1;
        });
        RecyclerView rv = latestDecor().findViewById(R.id.rv_template);
        int blindDate = 0;
        while (picker.blindDateTemplateList.get(blindDate).getTemplateType() != 1) blindDate++;
        rv.scrollToPosition(blindDate);
        rv.measure(1080, 400);
        rv.layout(0, 0, 1080, 400);
        View row = rv.findViewHolderForAdapterPosition(blindDate).itemView;
        row.performClick();
        tapInDialog(voice.getString(R.string.blinddate_room_template_continue));

        Rooms.until("the room is a blind-date room", () -> serverHolds(() -> room.templateType == 1));
        Rooms.until("the room shows the blind-date seats", () -> LiveVoiceManager.Companion.getInstance().getRoomMode() == 1
                && seats(voice).getSeatListView().size() == 8);
    }
}
