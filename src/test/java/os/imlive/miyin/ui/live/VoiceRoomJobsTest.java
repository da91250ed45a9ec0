/*
 * Drives a user through voice rooms under Robolectric against the server Rooms.start brings up,
 * one server per test. Rooms are built over the server with roomOf, filled by other users posting
 * with their own tokens, and opened with enter, which hands the home screen its room message
 * fragment and waits until the room is entered, its seats loaded and its broadcast topic
 * subscribed. Tests then tap views found in shown dialogs by text or id (inDialogs, find,
 * tapInDialog) and poll with Rooms.until until the server's state, read under its lock through
 * serverHolds, or the room's managers and views show the result. tearDown destroys the voice room
 * manager before Rooms.stop.
 */
package os.imlive.miyin.ui.live;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import os.imlive.miyin.R;
import os.imlive.miyin.data.im.payload.PayloadType;
import os.imlive.miyin.data.im.payload.PayloadWrapper;
import os.imlive.miyin.ui.live.activity.GiftSendMoreActivity;
import os.imlive.miyin.ui.live.activity.VoiceAdminListActivity;
import os.imlive.miyin.ui.live.activity.VoiceForbidTalkListActivity;
import os.imlive.miyin.ui.live.activity.VoiceSettingActivity;
import os.imlive.miyin.server.Shapes;
import os.imlive.miyin.server.StandInServer;
import os.imlive.miyin.server.State;
import os.imlive.miyin.ui.live.activity.LiveVoiceRoomActivity;
import os.imlive.miyin.ui.live.adapter.RoomFightRankAdapter;
import os.imlive.miyin.ui.live.fragment.RoomFightRankFragment;
import os.imlive.miyin.ui.live.fragment.VoiceRoomMessageFragment;
import os.imlive.miyin.ui.live.manager.LiveVoiceLinkerManager;
import os.imlive.miyin.ui.live.manager.LiveVoiceManager;
import os.imlive.miyin.ui.live.widget.voice.LiveVoiceLinkerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import org.robolectric.shadows.ShadowToast;
import os.imlive.miyin.ui.PageRouter;
import os.imlive.miyin.ui.home.Screens;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** What a user does inside a voice room: seats (also taken by others), the owner's seat and room controls, chat, modes, the heartbeat rank, the wish-list tool. */
@RunWith(RobolectricTestRunner.class)
public class VoiceRoomJobsTest {
    /**
     * Created fresh in setUp and stopped in tearDown; every State access in these tests is made
     * inside synchronized (server.state).
     */
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        // Rooms.start must come first: it clears what an earlier test left in IM, the event bus
        // and the in-memory user, and signs the viewer in on a new server.
        server = Rooms.start();
        // Granted before any room opens, so the app finds the microphone permission already held
        // when a test puts the user on a seat.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
    }

    @After
    public void tearDown() {
        // The voice room manager is torn down before Rooms.stop, while the server still answers;
        // Rooms.stop then closes the screens, leaves IM and stops the server.
        LiveVoiceManager.Companion.getInstance().onDestroyLiveVoice(null);
        Rooms.stop(server);
    }

    /** A room built by u over the server, as CreateRoomActivity does. */
    private State.Room roomOf(State.User u, String name) throws Exception {
        // The build call is made with u's token; the room is then found by scanning the server's
        // rooms for the first one u owns, so if u owned several, the map's order would decide.
        Rooms.post(server, u, "/room/config/build", Rooms.params("roomName", name, "tagId", 1, "bgId", 1));
        synchronized (server.state) {
            for (State.Room r : server.state.rooms.values()) if (r.owner == u.uid) return r;
        }
        // Reached when the build call created no room owned by u, so the test fails here rather
        // than at a later, less telling step.
        throw new AssertionError("no room built");
    }

    /** LiveVoiceRoomActivity.realStart from the home screen, the way lists and my-room open a room. */
    private LiveVoiceRoomActivity enter(State.Room r) {
        // Rooms.home opens the home screen and waits until IM is connected, which the room's
        // topics need.
        FragmentActivity home = Rooms.home();
        // MainActivity.bindVoiceMsgFragment: the fragment that hands room messages to the open room
        VoiceRoomMessageFragment.HolderInstance.INSTANCE.setInstance(new VoiceRoomMessageFragment());
        // The holder gets a new fragment each time, so none from an earlier test is reused;
        // commitNow attaches it to the home screen before the room is started.
        home.getSupportFragmentManager().beginTransaction().add(VoiceRoomMessageFragment.Companion.get(), "RoomMsgFragment").commitNow();
        // realStart records a start request that the next line takes at once, so this relies on
        // realStart starting the screen without waiting for a reply.
        LiveVoiceRoomActivity.realStart(home, r.unRoomId, null, null);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ActivityController<LiveVoiceRoomActivity> c = Rooms.open(LiveVoiceRoomActivity.class, intent);
        // inRoom alone is not enough: a non-empty linker list shows the entry reply has also been
        // applied to the seats.
        Rooms.until("the room is entered", () -> LiveVoiceManager.Companion.getInstance().getInRoom()
                && !LiveVoiceLinkerManager.Companion.getInstance().getLinkerList().isEmpty());
        // Broadcasts published before this subscription would not reach the room, so seat, gift
        // and fight tests act only after it.
        Rooms.until("the room's topic is subscribed", () -> server.im.subscriptions().contains("popo/room/" + r.unRoomId + "/bcast"));
        return c.get();
    }

    private LiveVoiceLinkerView seats(LiveVoiceRoomActivity room) {
        // The room fragment's seat views; getSeatListView is indexed by seat number.
        return room.getFragment().linkerView;
    }

    private boolean serverHolds(BooleanSupplier what) {
        synchronized (server.state) {
            return what.getAsBoolean();
        }
    }

    /** from gives count of gift gid to the user to in room r, as the sender's phone does over the server. */
    private void give(State.User from, State.Room r, int gid, int count, long to) throws Exception {
        // Builds the body of the room gift send: room, gift id and count, plus a tids array
        // holding the one receiver uid.
        JsonObject gift = Rooms.params("unRoomId", r.unRoomId, "gid", gid, "giftCount", count);
        JsonArray tids = new JsonArray();
        tids.add(to);
        gift.add("tids", tids);
        // Posted with the sender's own token, so the server charges and credits as it would for
        // that phone.
        Rooms.post(server, from, "/g/module/send", gift);
    }

    /** Taps the row of the latest dialog (a seat's action sheet, a confirmation) showing this text. */
    private static void tapInDialog(String text) {
        // Waits for the text, then looks it up again because the wait's result is not kept.
        Rooms.until("a dialog offers " + text, () -> inDialogs(text) != null);
        // Walks up from the label to the nearest view with a click listener, since a row's text
        // often sits inside the clickable row; with no such ancestor the topmost view is clicked.
        // The settle lets the dialog's reaction run.
        View v = inDialogs(text);
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) v = (View) v.getParent();
        v.performClick();
        Rooms.settle(100);
    }

    /** The view showing text in the shown dialogs, the latest first. */
    static View inDialogs(String text) {
        // Goes from the latest shown dialog back, skipping dismissed ones, so when two dialogs
        // carry the same text the newer one wins.
        java.util.List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (!shown.get(i).isShowing()) continue;
            // Each dialog is searched over its whole window, starting at its decor view.
            View v = find(shown.get(i).getWindow().getDecorView(), text);
            if (v != null) return v;
        }
        return null;
    }

    private static View latestDecor() {
        Dialog d = ShadowDialog.getLatestDialog();
        // Null when no dialog was shown or the latest one is dismissed, so callers can poll until
        // a new one is up.
        return d == null || !d.isShowing() ? null : d.getWindow().getDecorView();
    }

    static String id(int id) {
        // Marks an id for find and inDialogs: an id of 42 becomes "#42", which find compares with
        // view ids rather than with text.
        return "#" + id;
    }

    /** The shown view with this text, or with this id when text is "#id". */
    static View find(View v, String text) {
        // A view that is not VISIBLE is skipped with its whole subtree; since searches start at a
        // window's root, every match also has visible ancestors.
        if (v == null || v.getVisibility() != View.VISIBLE) return null;
        // With a leading "#", the rest is parsed as an int and compared to the view's id;
        // otherwise only a TextView whose text equals text exactly matches.
        if (text.startsWith("#") ? v.getId() == Integer.parseInt(text.substring(1))
                : v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        // Depth-first in child order: the first match is returned, so when two views match, the
        // one earlier in the tree wins.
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
        // Seat 3 is empty and the viewer only listens; in queue mode the tap opens the queue list,
        // whose start button applies for a seat.
        Rooms.until("the queue list shows", () -> inDialogs(id(R.id.tvStart)) != null);
        inDialogs(id(R.id.tvStart)).performClick();
        // The apply call reaches the server, which holds the viewer in the room's queue.
        Rooms.until("the user is queued", () -> serverHolds(() -> room.queue.contains(me)));

        // the owner puts the user on seat 3; the room redraws it as the user's own
        Rooms.post(server, owner, "/room/inviteUpSeat", Rooms.params("unRoomId", room.unRoomId, "tid", me, "seatIndex", 3));
        // The linker manager's current user state reads 2 once the viewer sits, and 0 off the
        // seats, as the last wait checks.
        Rooms.until("the user sits on seat 3", () -> LiveVoiceLinkerManager.Companion.getInstance().getCurrUserState() == 2);
        // getMySeatIndex finds the viewer in the room's own seat list, which must match the seat
        // the owner chose.
        assertEquals(3, LiveVoiceLinkerManager.Companion.getInstance().getMySeatIndex(me));

        // Tapping one's own seat opens its action sheet, where the step-down entry is chosen.
        seats(voice).getSeatListView().get(3).performClick();
        tapInDialog("下麦旁听");
        // A seat uid of 0 on the server marks the seat free.
        Rooms.until("seat 3 is free again", () -> serverHolds(() -> room.seats[3].uid == 0));
        Rooms.until("the room shows the user off the seats", () -> LiveVoiceLinkerManager.Companion.getInstance().getCurrUserState() == 0);
    }

    @Test
    public void aPkStartStartsThePkCountdownASecondLater() throws Exception {
        LiveVoiceRoomActivity voice = enter(roomOf(Rooms.user(server, "13900000003", "房主小蓝"), "夜聊"));
        // Started directly with 300000 ms; idleFor then moves the main looper's clock on one
        // second, running what came due, after which the PK timer must be set.
        voice.getFragment().startCountdown(300000L, 0);
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertTrue("the PK timer runs", voice.getFragment().mTimerCountPK != null);
    }

    @Test
    public void theOwnerLocksAnEmptySeatAndClosesItsMic() throws Exception {
        // The viewer builds the room, so the viewer owns it and the room opens in the master role
        // asserted below.
        State.Room room = roomOf(Rooms.me(server), "我的房间");
        LiveVoiceRoomActivity voice = enter(room);
        assertTrue(LiveVoiceManager.Companion.getInstance().isMasterRole());

        // An empty seat tapped by the owner offers the owner's seat actions, locking among them.
        seats(voice).getSeatListView().get(2).performClick();
        tapInDialog("锁麦");
        Rooms.until("seat 2 is locked", () -> serverHolds(() -> room.seats[2].locked));
        // Checked on the server first, then in the room's seat list once the change came back to
        // the app.
        Rooms.until("the room shows seat 2 locked", () -> LiveVoiceLinkerManager.Companion.getInstance().getLinkerList().get(2).isLockSeat());

        // a locked seat offers unlocking and closing its mic
        seats(voice).getSeatListView().get(2).performClick();
        // The locked seat's sheet offers closing its mic, which sets the seat muted on the server.
        tapInDialog("设置闭麦位");
        Rooms.until("seat 2's mic is closed", () -> serverHolds(() -> room.seats[2].muted));
    }

    @Test
    public void theOwnerSwitchesTheRoomToTheBlindDateTemplate() throws Exception {
        State.Room room = roomOf(Rooms.me(server), "我的房间");
        LiveVoiceRoomActivity voice = enter(room);
        // the owner hosts from seat 0, where the blind date's step controls are theirs
        Rooms.post(server, Rooms.me(server), "/room/upSeat", Rooms.params("unRoomId", room.unRoomId, "seatIndex", 0));
        Rooms.until("the owner hosts", () -> LiveVoiceLinkerManager.Companion.getInstance().isMasterSeatIndex(Rooms.me(server).uid));
        os.imlive.miyin.ui.live.widget.voice.BlindDateRoomTemplateView picker = voice.getFragment().mBlindDateRoomTemplateView;
        // The template picker becomes visible once the room shows the owner on the host seat.
        Rooms.until("the owner sees the template picker", () -> picker.getVisibility() == View.VISIBLE);

        picker.performClick();
        // Waits until the template dialog's list has an adapter with more than one entry before
        // choosing.
        Rooms.until("the templates are listed", () -> {
            View d = latestDecor();
            RecyclerView rv = d == null ? null : d.findViewById(R.id.rv_template);
            return rv != null && rv.getAdapter() != null && rv.getAdapter().getItemCount() > 1;
        });
        RecyclerView rv = latestDecor().findViewById(R.id.rv_template);
        // Finds the position of the template of type 1 in the picker's list; the row at that same
        // position in the dialog's list is clicked, so the two lists are taken to share their
        // order.
        int blindDate = 0;
        while (picker.blindDateTemplateList.get(blindDate).getTemplateType() != 1) blindDate++;
        // Measured and laid out at 1080 by 400 so the list binds rows; without a layout
        // findViewHolderForAdapterPosition has no holder to return.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 400);
        View row = rv.findViewHolderForAdapterPosition(blindDate).itemView;
        row.performClick();
        // The confirmation button's text is read from the app's resources, so the tap matches
        // whatever that string is.
        tapInDialog(voice.getString(R.string.blinddate_room_template_continue));

        Rooms.until("the room is a blind-date room", () -> serverHolds(() -> room.templateType == 1));
        // Mode 1 together with eight seat views shows the room redrew itself for the new template,
        // not only recorded it.
        Rooms.until("the room shows the blind-date seats", () -> LiveVoiceManager.Companion.getInstance().getRoomMode() == 1
                && seats(voice).getSeatListView().size() == 8);

        // the owner's step controls: 下一步 moves the room's step on; 加时 lists the server's minutes and adds the one chosen
        View steps = voice.getFragment().indicatorView;
        Rooms.until("the owner sees 下一步", () -> steps.findViewById(R.id.tvSkip).isShown());
        // onScreen asserts the skip button has a size before tapping; the next wait needs the
        // server's step at 1 and both the add-time and help buttons showing.
        Rooms.onScreen(steps.findViewById(R.id.tvSkip)).performClick();
        Rooms.until("the room is at the next step", () -> serverHolds(() -> room.datingStep == 1)
                && steps.findViewById(R.id.tvAddTime).isShown() && steps.findViewById(R.id.tvCloseHelp).isShown());
        // Read before adding time, so the check below can demand at least three minutes more, that
        // is end plus 180000 ms.
        long end = room.datingEnd;
        Rooms.onScreen(steps.findViewById(R.id.tvAddTime)).performClick();
        // The minute choices appear in the app's latest popup window and are searched by their
        // text.
        Rooms.until("the minutes are listed", () -> find(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "3分钟") != null);
        Rooms.onScreen(find(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "3分钟")).performClick();
        tapInDialog("确认增加");
        Rooms.until("three minutes are added", () -> serverHolds(() -> room.datingEnd >= end + 3 * 60_000L));
    }

    /** Leaving a blind-date room at 公布 for another room (立即进入): that room shows its own seats, and seat 0 opens no relation dialog. */
    @Test
    public void movingFromABlindDateRoomAtItsRevealIntoAnotherRoomLeavesItsStepBehind() throws Exception {
        State.User owner = Rooms.user(server, "13900000003", "房主小蓝");
        State.Room dating = roomOf(owner, "夜聊");
        // The dating room is switched to template 1 and moved on two steps over the server before
        // the viewer enters, so the viewer arrives at that step.
        Rooms.post(server, owner, "/room/config/template/change", Rooms.params("unRoomId", dating.unRoomId, "templateType", 1));
        for (int step = 0; step < 2; step++) Rooms.post(server, owner, "/room/dating/skipStep", Rooms.params("unRoomId", dating.unRoomId));
        State.Room mine = roomOf(Rooms.me(server), "聊天");
        LiveVoiceRoomActivity voice = enter(dating);
        // The indicator manager's state 2 is the step this test treats as 公布, reached after the
        // two skips above.
        Rooms.until("the room is at 公布", () -> os.imlive.miyin.ui.live.manager.LiveVoiceIndicatorManager.Companion.getInstance().getState() == 2);

        // as a room card does from inside the room: the app asks, then the open room screen loads the other room
        LiveVoiceRoomActivity.start(voice, mine.unRoomId);
        // Starting the viewer's own room from inside the open room shows a prompt first; the
        // switch happens only after it is confirmed.
        tapInDialog("立即进入");
        // Both conditions are needed: the room id shows the switch, and the master role shows the
        // new room's owner rights were applied.
        Rooms.until("the user's own room is entered", () -> LiveVoiceManager.Companion.getInstance().getUnRoomId() == mine.unRoomId
                && LiveVoiceManager.Companion.getInstance().isMasterRole());
        // The empty seats' own labels show the new room drew its seats afresh rather than keeping
        // the dating room's.
        Rooms.until("seats 2 and 5 show as its own", () -> find(seats(voice).getSeatListView().get(2), "2号位") != null
                && find(seats(voice).getSeatListView().get(5), "5号位") != null);

        // the owner takes seat 0 as a user with a bound phone may (checkIdentityAuth)
        os.imlive.miyin.data.repository.UserInfoSharedPreferences.setAppInfoBoolean(voice, os.imlive.miyin.data.repository.UserInfoSharedPreferences.BIND_PHONE, true);
        // The bound-phone flag was just set in the app's preferences so the identity check lets
        // the owner take seat 0.
        seats(voice).getSeatListView().get(0).performClick();
        tapInDialog("上麦");
        Rooms.until("the owner hosts", () -> LiveVoiceLinkerManager.Companion.getInstance().isMasterSeatIndex(Rooms.me(server).uid));
        // Half a second lets any dialog left from the dating room's step appear before the
        // assertion.
        Rooms.settle(500);
        // The message is what JUnit prints if the relation dialog is found; the test passes only
        // when it is absent.
        assertNull("选择你们的关系 opens", voice.getSupportFragmentManager().findFragmentByTag("BlindDateRelationDialog"));
    }

    @Test
    public void aLineTypedInTheRoomsChatComesBackInItsPublicList() throws Exception {
        State.Room room = roomOf(Rooms.user(server, "13900000003", "房主小蓝"), "夜聊");
        LiveVoiceRoomActivity voice = enter(room);

        // The public chat entry opens the send dialog; its input and send button are found among
        // shown dialogs by id.
        voice.getFragment().requireView().findViewById(R.id.live_pub_tv).performClick();
        Rooms.until("the chat input shows", () -> inDialogs(id(R.id.msg_live_send_edt_input)) != null);
        ((EditText) inDialogs(id(R.id.msg_live_send_edt_input))).setText("大家晚上好");
        inDialogs(id(R.id.msg_live_send_tv_send)).performClick();

        // Payloads are turned into JSON only to search for the typed line, whichever field carries
        // it.
        Gson gson = new Gson();
        Rooms.until("the line is in the room's public list", () -> {
            for (PayloadWrapper w : voice.getFragment().mPubAdapter.getDatas()) {
                if (w.getPayloadType() == PayloadType.ROOM_CHAT && gson.toJson(w.getPayload()).contains("大家晚上好")) return true;
            }
            return false;
        });
    }

    /** The room's settings screen, opened from the owner's settings button in the room. */
    private VoiceSettingActivity openSettings(State.Room room) {
        // Enters the room and taps the settings button; the started intent is taken right after
        // the click and checked to target the settings screen.
        LiveVoiceRoomActivity voice = enter(room);
        voice.getFragment().requireView().findViewById(R.id.tvVoiceRoomSetting).performClick();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(VoiceSettingActivity.class.getName(), intent.getComponent().getClassName());
        VoiceSettingActivity settings = Rooms.open(VoiceSettingActivity.class, intent).get();
        RecyclerView rows = settings.findViewById(R.id.rvVoiceRoomSetting);
        // More than five rows means the settings list has been filled, not merely created.
        Rooms.until("the settings are listed", () -> rows.getAdapter() != null && rows.getAdapter().getItemCount() > 5);
        return settings;
    }

    /** The settings row whose name is typeName. */
    private static View row(VoiceSettingActivity settings, String typeName) {
        RecyclerView rows = settings.findViewById(R.id.rvVoiceRoomSetting);
        // Plain ints are passed as measure specs: with no mode bits set, 1080 and 6000 mean
        // UNSPECIFIED with those sizes, and the 6000-pixel-tall layout leaves room for all rows to
        // be bound.
        rows.measure(1080, 6000);
        rows.layout(0, 0, 1080, 6000);
        // The match is the row's label; the loop below walks up to the list's direct child, the
        // row itself, whose click opens the row's action.
        View v = find(rows, typeName);
        assertNotNull(typeName, v);
        while (v.getParent() != rows) v = (View) v.getParent();
        return v;
    }

    private static void typeInEditor(String text) {
        // Waits for the edit dialog, types the text, then confirms with its sure button.
        Rooms.until("the editor shows", () -> inDialogs(id(R.id.etContent)) != null);
        ((EditText) inDialogs(id(R.id.etContent))).setText(text);
        inDialogs(id(R.id.sure_tv)).performClick();
    }

    private static boolean lockShown(VoiceSettingActivity settings) {
        // Reads the lock row's switch as the screen shows it, not the server's flag.
        return ((os.imlive.miyin.ui.widget.SlideSwitch) row(settings, "房间上锁").findViewById(R.id.switch_message)).getState();
    }

    @Test
    public void theOwnerRenamesTheRoomAndLocksItWithAPassword() throws Exception {
        State.Room room = roomOf(Rooms.me(server), "我的房间");
        VoiceSettingActivity settings = openSettings(room);

        row(settings, "房间名").performClick();
        // The new name goes through the edit dialog the name row opened.
        typeInEditor("深夜电台");
        Rooms.until("the room is renamed", () -> serverHolds(() -> "深夜电台".equals(room.name)));
        // The list is laid out again on each poll so the row rebound after the rename is found.
        Rooms.until("the row shows the new name", () -> {
            RecyclerView rows = settings.findViewById(R.id.rvVoiceRoomSetting);
            rows.measure(1080, 6000);
            rows.layout(0, 0, 1080, 6000);
            return find(rows, "深夜电台") != null;
        });

        // no password yet: the lock asks for one first
        row(settings, "房间上锁").findViewById(R.id.switch_message).performClick();
        typeInEditor("2468");
        // The server must hold both the lock and the typed password, 2468.
        Rooms.until("the room is locked with the password", () -> serverHolds(() -> room.locked && "2468".equals(room.password)));

        // unlocked, a changed password leaves the lock off; locked again, entering asks for it
        Rooms.until("the switch shows the lock", () -> lockShown(settings));
        // Tapping the shown switch while locked turns the lock off on the server.
        row(settings, "房间上锁").findViewById(R.id.switch_message).performClick();
        Rooms.until("the room is unlocked", () -> serverHolds(() -> !room.locked));
        row(settings, "修改密码").performClick();
        typeInEditor("1357");
        Rooms.until("the password is changed", () -> serverHolds(() -> "1357".equals(room.password)));
        // After the password change, neither the server nor the switch may show the room locked.
        assertFalse(serverHolds(() -> room.locked) || lockShown(settings));
        State.User guest = Rooms.user(server, "13900000004", "路过的客人");
        // A guest entering over the server is let in while the room is unlocked and, at the last
        // line, refused with the password code once it is locked again.
        assertEquals("S_OK", Rooms.post(server, guest, "/room/entry", Rooms.params("unRoomId", room.unRoomId)).get("code").getAsString());
        row(settings, "房间上锁").findViewById(R.id.switch_message).performClick();
        Rooms.until("the room is locked again", () -> serverHolds(() -> room.locked));
        assertEquals("F_ROOM_PASSWORD", Rooms.post(server, guest, "/room/entry", Rooms.params("unRoomId", room.unRoomId)).get("code").getAsString());
    }

    @Test
    public void theOwnersKnockListCountsDownTheSecondsLeftAndARunOutKnockLeavesIt() throws Exception {
        State.User me = Rooms.me(server);
        State.Room room = roomOf(me, "我的房间");
        // A password is set over the server before the viewer enters.
        Rooms.post(server, me, "/room/config/updateRoomPassword", Rooms.params("unRoomId", room.unRoomId, "password", "2468"));
        LiveVoiceRoomActivity voice = enter(room);
        // The knocks are sent only after the owner's own ucast topic is subscribed, so nothing
        // sent to the owner is published before the room listens.
        Rooms.until("the owner's topic is subscribed", () -> server.im.subscriptions().contains("popo/room/" + room.unRoomId + "/ucast/" + me.uid));
        State.User gone = Rooms.user(server, "13900000004", "走掉的客人"), soon = Rooms.user(server, "13900000005", "快走的客人"),
                fresh = Rooms.user(server, "13900000006", "刚来的客人");
        // Three guests knock with their own tokens; the next statement then uses serverHolds only
        // for its lock, moving gone's knock time back 61 s and soon's back 56 s, each put
        // returning the old, non-null value.
        for (State.User u : new State.User[]{gone, soon, fresh}) Rooms.post(server, u, "/room/knockApply", Rooms.params("unRoomId", room.unRoomId));
        // the server's knocks came 61 s and 56 s ago (a knock lasts 60 s)
        serverHolds(() -> room.knocks.put(gone.uid, room.knocks.get(gone.uid) - 61_000) != null
                && room.knocks.put(soon.uid, room.knocks.get(soon.uid) - 56_000) != null);
        // The knock button shows once the room has heard of a knock still running.
        Rooms.until("the knock button shows", () -> voice.getFragment().mRlKnock.isShown());

        Rooms.onScreen(voice.getFragment().mRlKnock).performClick();
        // Two knocks are listed: gone's, 61 s old, has run out past the 60 s a knock lasts and
        // must not appear.
        Rooms.until("the two knocks still on are listed", () -> inDialogs("有人敲门(2人)") != null && inDialogs("快走的客人") != null);
        assertNull(inDialogs("走掉的客人"));
        // The count-down text sits in the row two levels above the name label.
        TextView soonLeft = ((View) inDialogs("快走的客人").getParent().getParent()).findViewById(R.id.tv_count_down);
        int first = Integer.parseInt(soonLeft.getText().toString());
        // soon's knock was moved back 56 s, so 60 − 56 = 4 s remain: the first count shown must
        // lie between 1 and 4.
        assertTrue("seconds left: " + first, first > 0 && first <= 4);
        // A count lower than the first reading shows the seconds ticking down on screen.
        Rooms.until("the seconds left count down", () -> soonLeft.isShown() && Integer.parseInt(soonLeft.getText().toString()) < first);
        // When soon's last seconds run out, its row leaves and the header count drops to one.
        Rooms.until("the run-out knock leaves the list", () -> inDialogs("有人敲门(1人)") != null && inDialogs("快走的客人") == null);
        View freshRow = (View) inDialogs("刚来的客人").getParent().getParent();
        // fresh knocked moments ago, so more than 50 of its 60 seconds remain.
        assertTrue(Integer.parseInt(((TextView) freshRow.findViewById(R.id.tv_count_down)).getText().toString()) > 50);

        // once run out on the server, a knock can't be agreed
        serverHolds(() -> room.knocks.put(fresh.uid, room.knocks.get(fresh.uid) - 61_000) != null);
        // fresh's knock was just moved back 61 s on the server only, so its row still shows; the
        // agree tap must be refused with a toast telling the owner it ran out.
        Rooms.onScreen(freshRow.findViewById(R.id.bt_agree)).performClick();
        Rooms.until("the owner is told the knock ran out", () -> "申请已过期".equals(ShadowToast.getTextOfLatestToast()));
        // The refused guest must not be in the room's let-in set.
        assertFalse(serverHolds(() -> room.letIn.contains(fresh.uid)));
    }

    @Test
    public void theMutedListShowsWhomTheOwnerMutedAndRevokingLetsThemTalk() throws Exception {
        State.Room room = roomOf(Rooms.me(server), "我的房间");
        State.User noisy = Rooms.user(server, "13900000005", "话痨小紫");
        // The noisy user enters and is muted by the owner over the server before the settings
        // open.
        Rooms.post(server, noisy, "/room/entry", Rooms.params("unRoomId", room.unRoomId));
        Rooms.post(server, Rooms.me(server), "/room/shutUpRoomUser", Rooms.params("unRoomId", room.unRoomId, "tid", noisy.uid));
        VoiceSettingActivity settings = openSettings(room);

        row(settings, "禁言列表").performClick();
        // The row's tap starts the muted list screen; its intent is taken and checked before the
        // screen is built.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(VoiceForbidTalkListActivity.class.getName(), intent.getComponent().getClassName());
        VoiceForbidTalkListActivity list = Rooms.open(VoiceForbidTalkListActivity.class, intent).get();
        RecyclerView rows = list.findViewById(R.id.rv_list);
        // The list is measured and laid out on every poll so rows bound after the reply are found.
        Rooms.until("the muted user is listed", () -> {
            rows.measure(1080, 1920);
            rows.layout(0, 0, 1080, 1920);
            return find(rows, "话痨小紫") != null;
        });

        // The single row sits at position 0; its revoke button lifts the mute on the server.
        rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_revoke).performClick();
        Rooms.until("the user may talk again", () -> serverHolds(() -> !room.forbidden.contains(noisy.uid)));
        // Once the last muted user is revoked, the list's empty view shows.
        Rooms.until("the list is empty", () -> list.findViewById(R.id.rly_empty).getVisibility() == View.VISIBLE);
    }

    @Test
    public void tappingASeatedUserSendsTheChosenGiftToThem() throws Exception {
        State.User owner = Rooms.user(server, "13900000003", "房主小蓝");
        State.Room room = roomOf(owner, "夜聊");
        // The owner enters and takes seat 0 before the viewer enters, so the room opens with the
        // owner on the host seat.
        Rooms.post(server, owner, "/room/entry", Rooms.params("unRoomId", room.unRoomId));
        Rooms.post(server, owner, "/room/upSeat", Rooms.params("unRoomId", room.unRoomId, "seatIndex", 0));
        long me = Rooms.me(server).uid;
        synchronized (server.state) {
            // Ten diamonds are set; the last assertion expects exactly one charged for the first
            // gift the panel offers.
            server.state.user(me).diamonds = 10;
        }
        LiveVoiceRoomActivity voice = enter(room);
        Rooms.until("the owner sits on the host seat", () -> LiveVoiceLinkerManager.Companion.getInstance().getLinkerList().get(0).getUser() != null);
        // two other phones give before the user does: both rows show at once, the owner's 2 钻戒 reads x2
        State.User other = Rooms.user(server, "13900000004", "听众小绿");
        synchronized (server.state) {
            // Balances are set under the lock before the others' sends, so the server has
            // something to charge for their gifts.
            owner.diamonds = 1040;
            other.diamonds = 1;
        }
        // Both gifts go to the viewer, so they reach the viewer's room as gifts from other users.
        give(owner, room, 4, 2, me);
        give(other, room, 1, 1, me);
        os.imlive.miyin.ui.live.widget.RoomGiftAnimationItemView row1 = voice.getFragment().roomGiftAnimationItemView1, row2 = voice.getFragment().roomGiftAnimationItemView2;
        // Both rows must hold a gift at once; the owner's, sent first, fills row 1, as the name
        // check below requires.
        Rooms.until("both rows show the others' gifts", () -> row1.isShown() && row1.getRoomGift() != null && row2.isShown() && row2.getRoomGift() != null);
        assertEquals("房主小蓝", row1.nameTv.getText().toString());
        // The owner's count of 2 must show in row 1 as "2".
        Rooms.until("the owner's row reads x2", () -> "2".equals(row1.giftNumTv.getText().toString().trim()));

        // Tapping the occupied host seat opens the gift panel with the seated owner as the
        // receiver.
        seats(voice).getSeatListView().get(0).performClick();
        Rooms.until("the gift panel names the owner", () -> inDialogs(id(R.id.gift_ll)) != null && inDialogs("房主小蓝") != null);
        Rooms.onScreen(inDialogs(id(R.id.gift_ll))).performClick();
        Rooms.settle(200);
        Rooms.onScreen(inDialogs(id(R.id.send_tv))).performClick();

        Rooms.until("the owner received the gift", () -> serverHolds(() -> !owner.giftsReceived.isEmpty()));
        synchronized (server.state) {
            // The balance must drop from 10 to 9.
            assertEquals(9, server.state.user(me).diamonds);
        }
    }

    @Test
    public void searchingWhomToGiveHidesTheEmptyTipOnceAKeywordFindsSomeone() throws Exception {
        State.User owner = Rooms.user(server, "13900000003", "房主小蓝");
        State.Room room = roomOf(owner, "夜聊");
        Rooms.post(server, owner, "/room/entry", Rooms.params("unRoomId", room.unRoomId));
        // the search the gift panel's user list opens, with the room's id
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GiftSendMoreActivity.class).putExtra("unRoomId", room.unRoomId);
        GiftSendMoreActivity more = Rooms.open(GiftSendMoreActivity.class, intent).get();
        EditText keyword = more.findViewById(R.id.search_edt_keyword);
        View tip = more.findViewById(R.id.empty_tv_tips);
        // Used as the step of each poll: it moves the main looper's clock on 100 ms, so tasks
        // posted with a delay after typing come due.
        Runnable typing = () -> shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        keyword.setText("无此人");
        // A keyword matching no one makes the empty tip visible.
        Rooms.until("no one is found", () -> tip.getVisibility() == View.VISIBLE, typing);
        keyword.setText("小蓝");
        // The owner, who entered the room, is the one user the keyword finds; the tip must then be
        // gone.
        Rooms.until("the owner is found", () -> more.mData.size() == 1, typing);
        assertEquals(View.GONE, tip.getVisibility());
    }

    @Test
    public void theOwnerMakesASeatedUserAnAdminWhomTheAdminListShowsAndRevokes() throws Exception {
        State.Room room = roomOf(Rooms.me(server), "我的房间");
        State.User guest = Rooms.user(server, "13900000005", "麦上小紫");
        Rooms.post(server, guest, "/room/entry", Rooms.params("unRoomId", room.unRoomId));
        // The guest takes seat 4 over the server before the viewer, who owns the room, enters.
        Rooms.post(server, guest, "/room/upSeat", Rooms.params("unRoomId", room.unRoomId, "seatIndex", 4));
        LiveVoiceRoomActivity voice = enter(room);
        Rooms.until("the guest sits on seat 4", () -> LiveVoiceLinkerManager.Companion.getInstance().getLinkerList().get(4).getUser() != null);

        seats(voice).getSeatListView().get(4).performClick();
        // The owner's sheet on a seated user offers making them an admin.
        tapInDialog("设为管理");
        Rooms.until("the guest is an admin", () -> serverHolds(() -> room.admins.contains(guest.uid)));
        seats(voice).getSeatListView().get(4).performClick();
        // Reopening the seat's sheet must now offer revoking, which shows the app took in the new
        // role; the sheet is dismissed so its text is not found by later searches.
        Rooms.until("the seat's menu offers revoking the admin", () -> inDialogs("取消管理") != null);
        ShadowDialog.getLatestDialog().dismiss();

        voice.getFragment().requireView().findViewById(R.id.tvVoiceRoomSetting).performClick();
        // The settings intent is taken and built at once, without the target check openSettings
        // makes.
        VoiceSettingActivity settings = Rooms.open(VoiceSettingActivity.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).get();
        Rooms.until("the settings are listed", () -> ((RecyclerView) settings.findViewById(R.id.rvVoiceRoomSetting)).getAdapter() != null);
        row(settings, "管理员列表").performClick();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(VoiceAdminListActivity.class.getName(), intent.getComponent().getClassName());
        VoiceAdminListActivity list = Rooms.open(VoiceAdminListActivity.class, intent).get();
        RecyclerView rows = list.findViewById(R.id.rv_list);
        // The whole window is laid out on every poll so the list's rows are bound and get sizes.
        View screen = list.getWindow().getDecorView();
        Rooms.until("the admin is listed", () -> {
            screen.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            screen.layout(0, 0, 1080, 1920);
            return find(rows, "麦上小紫") != null;
        });
        String made = ((TextView) rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_time)).getText().toString();
        // The row's time must have the shape of a four-digit year, month, day, hour and minute
        // after its label.
        assertTrue(made, made.matches("操作时间：\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d"));
        View revoke = rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_revoke);
        // The revoke button must be visible with a size before it is tapped, as a finger would
        // need.
        assertTrue("the admin's row shows 移除 with a size", revoke.isShown() && revoke.getWidth() > 0 && revoke.getHeight() > 0);
        revoke.performClick();
        Rooms.until("the guest is no admin any more", () -> serverHolds(() -> !room.admins.contains(guest.uid)));
    }

    @Test
    public void aUserLeavesTheRoomFromItsTopMenu() throws Exception {
        State.User owner = Rooms.user(server, "13900000003", "房主小蓝");
        State.Room room = roomOf(owner, "夜聊");
        // the owner's phone is in the room and hears its broadcast
        Rooms.post(server, owner, "/room/entry", Rooms.params("unRoomId", room.unRoomId));
        // A copy-on-write list, since the MQTT client's callback thread appends while the test
        // thread reads.
        List<String> heard = new java.util.concurrent.CopyOnWriteArrayList<>();
        // The owner's phone is an MQTT client logged in with the owner's IM login.
        org.eclipse.paho.client.mqttv3.MqttClient phone = Rooms.phone(server, owner);
        // Each broadcast payload is kept as UTF-8 text for the count check below.
        phone.subscribe("popo/room/" + room.unRoomId + "/bcast", (topic, m) -> heard.add(new String(m.getPayload(), "UTF-8")));
        LiveVoiceRoomActivity voice = enter(room);
        // The leave button opens the room's menu; its exit entry is found among shown dialogs by
        // id.
        voice.getFragment().requireView().findViewById(R.id.live_leave_img).performClick();
        Rooms.until("the room's menu offers leaving", () -> inDialogs(id(R.id.llExit)) != null);
        inDialogs(id(R.id.llExit)).performClick();

        // isFinishing is the check itself; the poll ends once the room screen is closing.
        Rooms.until("the room closes", voice::isFinishing);
        assertTrue(!LiveVoiceManager.Companion.getInstance().getInRoom());
        // the app leaves by unsubscribing the room's topics: the server and the owner's phone see it
        Rooms.until("the server's audience drops the user", () -> serverHolds(() -> !room.audience.contains(Rooms.me(server).uid)));
        // With the viewer gone only the owner remains in the room, so a broadcast must carry an
        // audience count of 1.
        Rooms.until("the owner's phone hears the audience drop to 1", () -> heard.stream().anyMatch(p -> p.contains("\"audienceCount\":1")));
        // The phone is disconnected and closed before tearDown stops the server.
        phone.disconnect();
        phone.close();
    }

    @Test
    public void aMinimizedRoomEnteredAgainFromTheHallShowsItsAudience() throws Exception {
        State.User owner = Rooms.user(server, "13900000003", "房主小蓝");
        State.Room room = roomOf(owner, "夜聊");
        Rooms.post(server, owner, "/room/entry", Rooms.params("unRoomId", room.unRoomId));
        LiveVoiceRoomActivity voice = enter(room);
        // The owner and the viewer make an audience of two.
        Rooms.until("the first visit shows the audience of 2", () -> "2".contentEquals(voice.getFragment().liveAudienceTv.getText()));
        voice.getFragment().requireView().findViewById(R.id.live_leave_img).performClick();
        Rooms.until("the room's menu offers 收起房间", () -> inDialogs(id(R.id.llFloat)) != null);
        // The minimize entry closes the room screen; the second visit below checks the room still
        // shows its audience.
        inDialogs(id(R.id.llFloat)).performClick();
        Rooms.until("the room screen closes", voice::isFinishing);

        // the hall's room card
        os.imlive.miyin.ui.live.fragment.EntertainSubFragment hall = os.imlive.miyin.ui.live.fragment.EntertainSubFragment.newInstance(0);
        Rooms.home().getSupportFragmentManager().beginTransaction().add(android.R.id.content, hall).commitNow();
        RecyclerView list = hall.requireView().findViewById(R.id.rv_entertain_sub);
        // rowShowing lays the list out on every poll, so the room's card is found once the hall's
        // reply is bound.
        Rooms.until("the hall lists the room", () -> rowShowing(list, "夜聊") != null);
        rowShowing(list, "夜聊").performClick();
        Rooms.until("the room is started", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        // The started intent is taken and a new room screen is built from it.
        LiveVoiceRoomActivity again = Rooms.open(LiveVoiceRoomActivity.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).get();
        // The fragment and its audience text may not exist on the first polls, hence the null
        // checks; both the count and the audience list must show two.
        Rooms.until("the room shows its audience of 2 again, count and row", () -> again.getFragment() != null && again.getFragment().liveAudienceTv != null
                && "2".contentEquals(again.getFragment().liveAudienceTv.getText()) && again.getFragment().mAudienceAdapter.getItemCount() == 2);
    }

    @Test
    public void aRedPacketInTheRoomShowsAndIsGrabbed() throws Exception {
        State.User owner = Rooms.user(server, "13900000003", "房主小蓝");
        State.Room room = roomOf(owner, "夜聊");
        State.RedPacket packet;
        synchronized (server.state) {
            // The packet exists on the server before the viewer enters, so the room finds it on
            // entry.
            packet = server.state.newRedPacket("ROOM", room.unRoomId, owner.uid, 100, 2, 0);
        }
        LiveVoiceRoomActivity voice = enter(room);

        os.imlive.miyin.ui.live.widget.LiveRedPacketStateView state = voice.getFragment().redPacketState;
        // The state view must be attached and its icon visible before sizes are checked.
        Rooms.until("the room shows its red packet", () -> state != null && state.isAttachedToWindow()
                && state.getIvStateBgView().getVisibility() == View.VISIBLE);
        View packetIcon = state.getIvStateBgView();
        // The root is measured and laid out at 1080 by 1920 so the icon gets real bounds.
        packetIcon.getRootView().measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        packetIcon.getRootView().layout(0, 0, 1080, 1920);
        // A drawable with a width shows an image was set, not only an empty view.
        assertTrue("the packet's icon can be seen and tapped", packetIcon.getWidth() > 0 && packetIcon.getHeight() > 0
                && ((android.widget.ImageView) packetIcon).getDrawable().getIntrinsicWidth() > 0);
        packetIcon.performClick();

        Rooms.until("the red packet dialog shows", () -> {
            // The dialog is a fragment found by its tag; it counts only when its Dialog exists and
            // is showing.
            androidx.fragment.app.Fragment f = voice.getSupportFragmentManager().findFragmentByTag("redPacketDialog3");
            return f instanceof os.imlive.miyin.ui.live.dialog.RedPacketDialog && ((os.imlive.miyin.ui.live.dialog.RedPacketDialog) f).getDialog() != null
                    && ((os.imlive.miyin.ui.live.dialog.RedPacketDialog) f).getDialog().isShowing();
        });
        Dialog dialog = ((os.imlive.miyin.ui.live.dialog.RedPacketDialog) voice.getSupportFragmentManager().findFragmentByTag("redPacketDialog3")).getDialog();
        Rooms.onScreen(dialog.findViewById(R.id.sdvJoinInOrGet)).performClick();

        // The grab must be recorded on the server under the viewer's uid.
        Rooms.until("the server recorded the grab", () -> serverHolds(() -> packet.grabs.containsKey(Rooms.me(server).uid)));
    }

    @Test
    public void theOwnerPutsAQueuedUserOnASeat() throws Exception {
        State.Room room = roomOf(Rooms.me(server), "我的房间");
        State.User guest = Rooms.user(server, "13900000005", "排麦小紫");
        Rooms.post(server, guest, "/room/entry", Rooms.params("unRoomId", room.unRoomId));
        // The guest enters and applies for the mic queue over the server before the viewer, the
        // owner, enters.
        Rooms.post(server, guest, "/room/applySortMike", Rooms.params("unRoomId", room.unRoomId, "micType", 0));
        LiveVoiceRoomActivity voice = enter(room);

        // The linker button opens the queue list, where the guest's name and the up-seat button
        // are awaited.
        voice.getFragment().linkerButtonView.performClick();
        Rooms.until("the queue lists the user", () -> inDialogs("排麦小紫") != null && inDialogs(id(R.id.tvUpSeat)) != null);
        inDialogs(id(R.id.tvUpSeat)).performClick();
        // the queue list names no seat: the seat chooser offers the free ones
        Rooms.until("the seat chooser offers seat 3", () -> inDialogs("3号麦") != null);
        View chooser = inDialogs("3号麦").getRootView();
        // Width exact and height at most 1920, so the chooser takes its own height, which the
        // layout then uses.
        chooser.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        chooser.layout(0, 0, 1080, chooser.getMeasuredHeight());
        // The cell is the seat label's parent; it must be the rootView cell and shown with a size
        // before it is tapped.
        View cell = (View) inDialogs("3号麦").getParent();
        assertTrue("seat 3's cell is shown with a size", cell.getId() == R.id.rootView && cell.isShown() && cell.getWidth() > 0 && cell.getHeight() > 0);
        cell.performClick();
        // The OK button confirms the chosen seat and sends the invite.
        inDialogs(id(R.id.okTv)).performClick();

        // seatInvites maps the invited uid to its seat, here 3.
        Rooms.until("the user is invited to seat 3", () -> serverHolds(() -> Integer.valueOf(3).equals(room.seatInvites.get(guest.uid))));
        // the invited user's app takes the seat it was told of (ROOM_MIC_IN on its own topic)
        Rooms.post(server, guest, "/room/upSeat", Rooms.params("unRoomId", room.unRoomId, "seatIndex", 3));
        Rooms.until("the user sits on seat 3", () -> serverHolds(() -> room.seats[3].uid == guest.uid));
    }

    /** Lays a list out at a phone's size and gives the row showing text, if any. */
    private static View rowShowing(RecyclerView rv, String text) {
        // Measures and lays the list out at 1080 by 1920 so rows are bound, then walks from the
        // matching text up to the list's direct child; null when no row shows the text.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        View v = find(rv, text);
        while (v != null && v.getParent() != rv) v = (View) v.getParent();
        return v;
    }

    @Test
    public void myRoomsAreListed() throws Exception {
        roomOf(Rooms.me(server), "深夜电台");
        // The my-room screen is opened directly; the room built above must appear in its list.
        os.imlive.miyin.ui.MyRoomActivity mine = Rooms.open(os.imlive.miyin.ui.MyRoomActivity.class, null).get();
        RecyclerView rv = mine.findViewById(R.id.rv_my_room);
        Rooms.until("my room is listed", () -> rowShowing(rv, "深夜电台") != null);
    }

    @Test
    public void aCollectedRoomIsListedAndEntered() throws Exception {
        State.Room room = roomOf(Rooms.user(server, "13900000003", "房主小蓝"), "夜聊");
        // The viewer collects the room over the server with collectFlag 1 before the collect
        // dialog is shown.
        Rooms.post(server, Rooms.me(server), "/room/config/collect", Rooms.params("unRoomId", room.unRoomId, "collectFlag", 1));
        FragmentActivity home = Rooms.home();
        // The room message fragment is set up as enter sets it up, since the room is entered from
        // this home screen.
        VoiceRoomMessageFragment.HolderInstance.INSTANCE.setInstance(new VoiceRoomMessageFragment());
        home.getSupportFragmentManager().beginTransaction().add(VoiceRoomMessageFragment.Companion.get(), "RoomMsgFragment").commitNow();
        new os.imlive.miyin.ui.live.dialog.RoomMainCollectDialog().show(home.getSupportFragmentManager(), "roomMainCollectDialog");
        Rooms.until("the collected room is listed", () -> inDialogs("夜聊") != null);
        RecyclerView rv = (RecyclerView) inDialogs(id(R.id.rvCollect));
        // The row's enter button starts the room; its intent is checked to target the voice room
        // before the screen is built.
        rowShowing(rv, "夜聊").findViewById(R.id.ll_enter_room).performClick();

        Rooms.until("the room is started", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LiveVoiceRoomActivity.class.getName(), intent.getComponent().getClassName());
        Rooms.open(LiveVoiceRoomActivity.class, intent);
        // The server's audience holding the viewer shows the room was entered.
        Rooms.until("the user is in the collected room", () -> serverHolds(() -> room.audience.contains(Rooms.me(server).uid)));
    }

    @Test
    public void theRoomSettingsShowTheirRows() throws Exception {
        VoiceSettingActivity settings = openSettings(roomOf(Rooms.me(server), "我的房间"));
        View screen = settings.getWindow().getDecorView();
        // The settings window is laid out at a phone's size before the name row is looked for.
        screen.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        screen.layout(0, 0, 1080, 1920);
        assertNotNull("the room name row shows", find(settings.findViewById(R.id.rvVoiceRoomSetting), "房间名"));
    }

    private static boolean pulledUpShown() {
        // Any shown dialog counts, in any order; Screens.shows decides whether its window shows
        // the text.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && Screens.shows(d.getWindow().getDecorView(), "您已被抱上麦位")) return true;
        }
        return false;
    }

    @Test
    public void anotherUserTakingASeatIsShownWithoutPullingTheListenerUp() throws Exception {
        State.User owner = Rooms.user(server, "13900000003", "房主小蓝");
        State.Room room = roomOf(owner, "夜聊");
        // The viewer enters first; the guest enters and takes seat 4 afterwards over the server,
        // so the viewer's room hears of it over IM.
        enter(room);
        long me = Rooms.me(server).uid;
        State.User guest = Rooms.user(server, "13900000004", "唱歌的客人");
        Rooms.post(server, guest, "/room/entry", Rooms.params("unRoomId", room.unRoomId));

        Rooms.post(server, guest, "/room/upSeat", Rooms.params("unRoomId", room.unRoomId, "seatIndex", 4));
        Rooms.until("the room shows the guest on seat 4", () -> LiveVoiceLinkerManager.Companion.getInstance().getLinkerList().get(4).getUser() != null
                && LiveVoiceLinkerManager.Companion.getInstance().getLinkerList().get(4).getUser().getUid() == guest.uid);
        // A further second gives any pull-up dialog or toast time to appear before the checks.
        Rooms.settle(1000);
        assertFalse("the listener is told they were pulled up", pulledUpShown());
        // -1 from getMySeatIndex means the viewer is on no seat.
        assertEquals("the listener stays off the seats", -1, LiveVoiceLinkerManager.Companion.getInstance().getMySeatIndex(me));
        String toast = ShadowToast.getTextOfLatestToast();
        // String.valueOf turns a missing toast into "null", which holds no 麦, so the absence of
        // any toast also passes.
        assertFalse(String.valueOf(toast), String.valueOf(toast).contains("麦"));
    }

    /** A seat list whose crowned seat stands empty still seats the others (IM ROOM_MIC_LIST_CHANGE). */
    @Test
    public void aSeatListWithAnEmptyCrownedSeatStillSeatsTheOthers() throws Exception {
        State.User owner = Rooms.user(server, "13900000003", "房主小蓝");
        State.Room room = roomOf(owner, "夜聊");
        enter(room);
        State.User guest = Rooms.user(server, "13900000004", "唱歌的客人");
        synchronized (server.state) {
            // A seat list is shaped from the room as the server shapes it, then changed: seat 1 is
            // marked crowned and the guest is put on seat 4 without taking a seat on the server.
            JsonArray seats = Shapes.seats(server.state, room);
            seats.get(1).getAsJsonObject().addProperty("heartbeatCrown", true);
            seats.get(4).getAsJsonObject().add("user", Shapes.userBase(guest));
            JsonObject p = new JsonObject();
            p.add("seatList", seats);
            p.addProperty("showMikeCnt", 0);
            // Wrapped as a ROOM_MIC_LIST_CHANGE message with the room id and owner added, then
            // published on the room's broadcast topic, all under the state lock.
            JsonObject w = Shapes.wrapper(server.state, "ROOM_MIC_LIST_CHANGE", null, p);
            w.addProperty("unRoomId", room.unRoomId);
            w.addProperty("liveUid", room.owner);
            server.im.publish("popo/room/" + room.unRoomId + "/bcast", "ROOM", w);
        }
        // The guest on seat 4 shows the list was applied in spite of the crowned seat.
        Rooms.until("the room shows the guest on seat 4", () -> LiveVoiceLinkerManager.Companion.getInstance().getLinkerList().get(4).getUser() != null
                && LiveVoiceLinkerManager.Companion.getInstance().getLinkerList().get(4).getUser().getUid() == guest.uid);
    }

    /** Native graphics, so the result's movie is drawn and can be looked at. */
    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void blindDateRoomShowsItsHeartbeatPairFromTheRoomsGifts() throws Exception {
        State.User owner = Rooms.me(server);
        State.Room room = roomOf(owner, "相亲角");
        State.User[] pair = {Rooms.user(server, "13900000004", "送花的人"), Rooms.user(server, "13900000005", "收花的人")};
        Rooms.post(server, owner, "/room/config/template/change", Rooms.params("unRoomId", room.unRoomId, "templateType", 1));
        // the pair on seats 2 and 5 give each other a heart (52 diamonds): their value reaches 挚友 (100), not CP (520)
        for (int i = 0; i < 2; i++) {
            Rooms.post(server, pair[i], "/room/entry", Rooms.params("unRoomId", room.unRoomId));
            Rooms.post(server, pair[i], "/room/upSeat", Rooms.params("unRoomId", room.unRoomId, "seatIndex", 2 + 3 * i));
            synchronized (server.state) {
                pair[i].diamonds = 52;
            }
            JsonObject gift = Rooms.params("unRoomId", room.unRoomId, "gid", 3, "giftCount", 1);
            JsonArray tids = new JsonArray();
            tids.add(pair[1 - i].uid);
            gift.add("tids", tids);
            Rooms.post(server, pair[i], "/g/module/send", gift);
        }

        // The viewer, who owns the room, enters after the gifts, so the heartbeat pair must come
        // from the room's state on entry.
        LiveVoiceRoomActivity voice = enter(room);
        Rooms.until("the room is a blind-date room", () -> LiveVoiceManager.Companion.getInstance().getRoomMode() == 1);
        Rooms.until("the pair's heads are drawn", () -> voice.getFragment().imvHeartbeatLeft.getDrawable() != null
                && voice.getFragment().imvHeartbeatRight.getDrawable() != null);
        assertNotNull(voice.getFragment().llHeartbeat);

        // 公布: the seats show the pair, the owner picks the relation they reached, and each of the pair confirms it
        Rooms.post(server, owner, "/room/upSeat", Rooms.params("unRoomId", room.unRoomId, "seatIndex", 0));
        Rooms.until("the owner hosts", () -> LiveVoiceLinkerManager.Companion.getInstance().isMasterSeatIndex(owner.uid));
        // Two skips move the room to 公布, where the relation choice is offered.
        for (int step = 0; step < 2; step++) Rooms.post(server, owner, "/room/dating/skipStep", Rooms.params("unRoomId", room.unRoomId));
        Rooms.until("the relations are offered", () -> inDialogs("挚友") != null);
        Rooms.until("seats 2 and 5 show the pair", () -> find(seats(voice).getSeatListView().get(2), "送花的人") != null
                && find(seats(voice).getSeatListView().get(5), "收花的人") != null);
        // CP is chosen first and must leave the confirm button disabled, since the pair's value is
        // below it; choosing 挚友 then enables it.
        tapInDialog("CP");
        assertFalse(inDialogs("确定关系").isEnabled());
        tapInDialog("挚友");
        assertTrue(inDialogs("确定关系").isEnabled());
        tapInDialog("确定关系");
        Rooms.until("the owner chose 挚友", () -> serverHolds(() -> room.datingRelation == 1));
        // Each of the pair confirms relation 1 over the server; post reads the whole reply before
        // returning, so the count can be asserted at once.
        for (State.User u : pair) Rooms.post(server, u, "/room/dating/relation/user/select", Rooms.params("unRoomId", room.unRoomId, "relationId", 1));
        assertTrue(serverHolds(() -> room.datingConfirmed.size() == 2));
        // the second confirmation matches the pair: the room shows both, the relation and its days, until the card goes
        View result = voice.getFragment().mBlindDateResultView;
        Rooms.until("the pair's match is shown", () -> find(result, "送花的人") != null && find(result, "收花的人") != null
                && find(result, "挚友") != null && find(result, "关系已维持7天") != null);
        // drawn checks the centre pixel of the movie view; under the test's native graphics mode
        // the bitmap holds what the view really drew.
        Rooms.until("the success movie shows under them", () -> drawn(find(result, id(R.id.svga_iv_success))));
        // A second later the card and its movie must still be up; the following wait then lets the
        // card go.
        Rooms.settle(1000);
        assertTrue("the card is still up", result.getVisibility() == View.VISIBLE);
        assertTrue("its movie still shows", drawn(find(result, id(R.id.svga_iv_success))));
        Rooms.until("the card goes", () -> result.getVisibility() != View.VISIBLE);
        // a round later the owner leaves 公布 before the pair confirms: the room shows the failure, the relations close
        for (int step = 0; step < 3; step++) Rooms.post(server, owner, "/room/dating/skipStep", Rooms.params("unRoomId", room.unRoomId));
        Rooms.until("the relations are offered again", () -> inDialogs("确定关系") != null);
        // One more skip leaves 公布 before the pair confirms.
        Rooms.post(server, owner, "/room/dating/skipStep", Rooms.params("unRoomId", room.unRoomId));
        Rooms.until("the failure is shown", () -> find(result, id(R.id.svga_iv_failure)) != null);
        // The success layout must be absent from the card while the failure shows.
        assertNull(find(result, id(R.id.cl_success)));
        Rooms.until("the failure movie shows", () -> drawn(find(result, id(R.id.svga_iv_failure))));
        Rooms.settle(1000);
        assertTrue("the failure is still up", result.getVisibility() == View.VISIBLE);
        assertTrue("its movie still shows", drawn(find(result, id(R.id.svga_iv_failure))));
        // The relation choice closes after the failure.
        Rooms.until("the relations close", () -> inDialogs("确定关系") == null);
    }

    /** Whether the shown view v draws something at its centre. */
    private static boolean drawn(View v) {
        // Null, hidden or zero-sized views count as not drawn, without drawing them.
        if (v == null || !v.isShown() || v.getWidth() == 0 || v.getHeight() == 0) return false;
        android.graphics.Bitmap b = android.graphics.Bitmap.createBitmap(v.getWidth(), v.getHeight(), android.graphics.Bitmap.Config.ARGB_8888);
        v.draw(new android.graphics.Canvas(b));
        // Only the centre pixel's alpha is read: for a 200 by 100 view that is pixel (100, 50),
        // and any alpha above 0 counts as drawn.
        return android.graphics.Color.alpha(b.getPixel(v.getWidth() / 2, v.getHeight() / 2)) > 0;
    }

    /** The shown dialog whose text contains text, the latest first; null when none. */
    private static Dialog showing(String text) {
        // Like inDialogs, from the latest shown dialog back, but returns the dialog itself.
        java.util.List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).isShowing() && Screens.shows(shown.get(i).getWindow().getDecorView(), text)) return shown.get(i);
        }
        return null;
    }

    @Test
    public void theOwnerIsOfferedTheWishListToolRefusedWhenShortAndBuysIt() throws Exception {
        State.Room room = roomOf(Rooms.me(server), "我的房间");
        LiveVoiceRoomActivity voice = enter(room);
        State.User me = Rooms.me(server);
        int price;
        synchronized (server.state) {
            // The tool's price comes from the server's config; the viewer's balance is set one
            // diamond short of it.
            price = server.state.config.wishToolPrice;
            me.diamonds = price - 1;
        }

        // the tools panel's wish-list link: not bought yet, so the app asks to buy it
        PageRouter.jump(voice, "popolive://livetool?tooltype=wish_list");
        Rooms.until("the purchase is offered", () -> showing("心愿单需开通") != null);
        // Confirming the purchase while short must leave the balance and the tool's expiry
        // untouched.
        showing("心愿单需开通").findViewById(R.id.sure_tv).performClick();
        Rooms.until("the offer closes", () -> showing("心愿单需开通") == null);
        synchronized (server.state) {
            assertEquals("nothing is charged when short", price - 1, me.diamonds);
            assertEquals(0, me.wishToolUntil);
            // Five diamonds more than the price, so 5 must be left after the purchase.
            me.diamonds = price + 5;
        }

        // A 600 ms pause so the next tap is not dropped as a repeat within 500 ms of the last.
        Rooms.settle(600);
        PageRouter.jump(voice, "popolive://livetool?tooltype=wish_list");
        Rooms.until("the purchase is offered again", () -> showing("心愿单需开通") != null);
        showing("心愿单需开通").findViewById(R.id.sure_tv).performClick();
        // Once bought, the wish-list dialog opens in the room fragment's child fragment manager.
        Rooms.until("the wish list opens", () -> voice.getFragment().getChildFragmentManager().findFragmentByTag("settingHostToChallengeDialog") != null);
        synchronized (server.state) {
            assertEquals(5, me.diamonds);
            // The tool's expiry must lie ahead of the current time.
            assertTrue(me.wishToolUntil > System.currentTimeMillis());
        }
    }
    /** A red packet sent into the room while the user is inside reaches them (APP_REDPACK_TRIGGER) and is grabbed. */
    @Test
    public void aPacketSentAfterEnteringShowsAndIsGrabbed() throws Exception {
        State.User owner = Rooms.user(server, "13900000003", "房主小蓝");
        State.Room room = roomOf(owner, "夜聊");
        LiveVoiceRoomActivity voice = enter(room);
        os.imlive.miyin.ui.live.widget.LiveRedPacketStateView state = voice.getFragment().redPacketState;
        // A verify object shows the room's first packet query was answered, so the packet created
        // next is new to the room.
        Rooms.until("the room asked for its packets", () -> state.getVerifyVo() != null);

        State.RedPacket packet;
        synchronized (server.state) {
            // Created only after the room asked, so it can reach the room only through what the
            // room hears while inside.
            packet = server.state.newRedPacket("ROOM", room.unRoomId, owner.uid, 100, 2, 0);
        }
        Rooms.until("the room shows the new packet", () -> state.isAttachedToWindow()
                && state.getIvStateBgView().getVisibility() == View.VISIBLE);
        // The icon is tapped to open the packet dialog.
        state.getIvStateBgView().performClick();
        Rooms.until("the red packet dialog shows", () -> {
            androidx.fragment.app.Fragment f = voice.getSupportFragmentManager().findFragmentByTag("redPacketDialog3");
            return f instanceof os.imlive.miyin.ui.live.dialog.RedPacketDialog && ((os.imlive.miyin.ui.live.dialog.RedPacketDialog) f).getDialog() != null
                    && ((os.imlive.miyin.ui.live.dialog.RedPacketDialog) f).getDialog().isShowing();
        });
        Rooms.onScreen(((os.imlive.miyin.ui.live.dialog.RedPacketDialog) voice.getSupportFragmentManager().findFragmentByTag("redPacketDialog3")).getDialog()
                .findViewById(R.id.sdvJoinInOrGet)).performClick();
        Rooms.until("the server recorded the grab", () -> serverHolds(() -> packet.grabs.containsKey(Rooms.me(server).uid)));
    }

    /** The owner on the host seat: 更多 → 房间战, a time, the teams, the fight on the seats with its countdown, 加时, a gift
     *  moving the header (its charm head the member given to, its MVP the giver), its end and its result naming them. */
    @Test
    public void theOwnerStartsARoomFightFromTheToolboxAddsTimeAndEndsIt() throws Exception {
        State.User me = Rooms.me(server), guest = Rooms.user(server, "13900000004", "唱歌的客人");
        State.Room room = roomOf(me, "我的房间");
        // The owner takes seat 0 and two guests take seats 1 and 2 over the server, so the teams
        // can be formed from seated users.
        Rooms.post(server, me, "/room/upSeat", Rooms.params("unRoomId", room.unRoomId, "seatIndex", 0));
        for (State.User u : new State.User[]{guest, Rooms.user(server, "13900000005", "听歌的客人")}) {
            Rooms.post(server, u, "/room/entry", Rooms.params("unRoomId", room.unRoomId));
            Rooms.post(server, u, "/room/upSeat", Rooms.params("unRoomId", room.unRoomId, "seatIndex", u == guest ? 1 : 2));
        }
        LiveVoiceRoomActivity voice = enter(room);
        os.imlive.miyin.ui.live.fragment.LiveVoiceRoomFragment f = voice.getFragment();
        // The function row must list its "more" entry; its item click listener is then fired with
        // that entry's index, as a tap would.
        Rooms.until("the row lists the toolbox", () -> f.mLiveResourceData != null && f.mLiveResourceData.stream().anyMatch(i -> "more".equals(i.getUrl())));
        com.chad.library.adapter.base.BaseQuickAdapter<?, ?> row = (com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) f.rvFunctionList.getAdapter();
        row.getOnItemClickListener().onItemClick(row, f.rvFunctionList, f.mLiveResourceData.indexOf(
                f.mLiveResourceData.stream().filter(i -> "more".equals(i.getUrl())).findFirst().get()));
        // The toolbox page is fetched and the room-fight link taken from its HTML, then routed
        // through PageRouter.
        String page = Rooms.page(f.mAnchorUserMoreWebLayout.getUrl());
        java.util.regex.Matcher fight = java.util.regex.Pattern.compile("href=\"(popolive://livetool\\?tooltype=roomfight)\">房间战<").matcher(page);
        assertTrue(page, fight.find());
        PageRouter.jump(voice, fight.group(1));

        Rooms.until("the fight's time is asked", () -> inDialogs(id(R.id.htvSure)) != null);
        // The default time is confirmed, the teams are drawn at random, and the fight is started.
        inDialogs(id(R.id.htvSure)).performClick();
        Rooms.until("the teams are asked", () -> inDialogs(id(R.id.tvRandom)) != null);
        inDialogs(id(R.id.tvRandom)).performClick();
        inDialogs(id(R.id.tvStartPlay)).performClick();
        // The countdown on the seats reads digits, a colon, digits.
        Rooms.until("the seats show the fight with its countdown", () -> find(seats(voice), id(R.id.tvCountDown)) != null
                && ((TextView) find(seats(voice), id(R.id.tvCountDown))).getText().toString().matches("\\d+:\\d+"));
        // The server's end time before adding, so the wait below needs it to grow.
        long end = room.fightEnd;
        Rooms.settle(500); // a finger's pause: the app drops a tap within 500 ms of the last (CommonUtils.isMultipleClicks)
        find(seats(voice), id(R.id.tvAddTime)).performClick();
        // The add-time confirmation is tapped by its sure button's id.
        tapInDialog(id(R.id.sure_tv));
        Rooms.until("the fight is lengthened", () -> serverHolds(() -> room.fightEnd > end));
        State.User giver = Rooms.user(server, "13900000006", "送礼的人");
        synchronized (server.state) {
            // The giver gets 52 diamonds for one gift 3 to the guest; the header must then show
            // 52, the guest as top charm and the giver as MVP.
            giver.diamonds = 52;
        }
        JsonObject gift = Rooms.params("unRoomId", room.unRoomId, "gid", 3, "giftCount", 1);
        gift.add("tids", new Gson().toJsonTree(new long[]{guest.uid}));
        Rooms.post(server, giver, "/g/module/send", gift);
        Rooms.until("the header follows the gift", () -> find(find(seats(voice), id(R.id.roomFightProgressView)), "52") != null
                && find(find(seats(voice), id(R.id.topCharm)), "唱歌的客人") != null && find(find(seats(voice), id(R.id.topMvp)), "送礼的人") != null);
        // 结束 ends the fight once confirmed; the result dialog fragment then shows.
        find(seats(voice), id(R.id.tvFinish)).performClick();
        tapInDialog(id(R.id.sure_tv));
        Rooms.until("the result shows", () -> voice.getSupportFragmentManager().findFragmentByTag("roomFightResultDialog") != null);
        // The server's fight state is empty once the fight has ended.
        assertTrue("the fight is over", serverHolds(() -> room.fightState.isEmpty()));
        // A public chat line must name the winner and then the MVP; (?s) lets the match span line
        // breaks.
        assertTrue(f.mPubAdapter.getDatas().stream().anyMatch(w -> String.valueOf(w.getContentShow()).matches("(?s).*获胜选手.*唱歌的客人.*MVP.*送礼的人.*")));
        tapInDialog(id(R.id.actvRank));
        // The result dialog's rank tab must list the giver in a RoomFightRankFragment's adapter
        // data.
        Rooms.until("the rank page lists the giver", () -> voice.getSupportFragmentManager().findFragmentByTag("roomFightResultDialog")
                .getChildFragmentManager().getFragments().stream()
                .filter(x -> x instanceof RoomFightRankFragment && x.getView() != null).anyMatch(x -> ((RoomFightRankAdapter)
                        ((RecyclerView) x.getView().findViewById(R.id.rv)).getAdapter()).getData().toString().contains("送礼的人")));
    }

    /** Entering a room mid-fight shows the fight's header with its totals at once; left alone, the fight ends at its
     *  time as 结束 ends it: the result shows and the fight is over. */
    @Test
    public void aFightEnteredMidwayShowsItsTotalsAndLeftAloneEndsAtItsTime() throws Exception {
        State.User me = Rooms.me(server), guest = Rooms.user(server, "13900000004", "唱歌的客人");
        State.Room room = roomOf(me, "我的房间");
        Rooms.post(server, me, "/room/upSeat", Rooms.params("unRoomId", room.unRoomId, "seatIndex", 0));
        Rooms.post(server, guest, "/room/entry", Rooms.params("unRoomId", room.unRoomId));
        Rooms.post(server, guest, "/room/upSeat", Rooms.params("unRoomId", room.unRoomId, "seatIndex", 1));
        // The fight is started over the server before the viewer enters, with the viewer on the
        // blue team and the guest on the red.
        JsonObject start = Rooms.params("unRoomId", room.unRoomId, "duration", 5);
        start.add("blueTeamMembers", new Gson().toJsonTree(List.of(Map.of("memberUid", me.uid))));
        start.add("redTeamMembers", new Gson().toJsonTree(List.of(Map.of("memberUid", guest.uid))));
        Rooms.post(server, me, "/room/fight/start", start);
        synchronized (server.state) {
            guest.diamonds = 52;
        }
        JsonObject gift = Rooms.params("unRoomId", room.unRoomId, "gid", 3, "giftCount", 1);
        gift.add("tids", new Gson().toJsonTree(new long[]{me.uid}));
        // The guest's gift to the viewer is made before entry, so the header's 52 must come from
        // the room's state on entry.
        Rooms.post(server, guest, "/g/module/send", gift);
        LiveVoiceRoomActivity voice = enter(room);
        Rooms.until("the seats show the fight with its totals", () -> find(seats(voice), id(R.id.tvCountDown)) != null
                && find(find(seats(voice), id(R.id.roomFightProgressView)), "52") != null);
        synchronized (server.state) {
            // Setting the server's end time to now lets the fight end without a tap on 结束.
            room.fightEnd = System.currentTimeMillis(); // its time runs out
        }
        // The result shows and the fight state empties with no further action from the test.
        Rooms.until("the result shows", () -> voice.getSupportFragmentManager().findFragmentByTag("roomFightResultDialog") != null);
        assertTrue("the fight is over", serverHolds(() -> room.fightState.isEmpty()));
    }
}
