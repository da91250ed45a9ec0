package os.imlive.miyin.ui.live;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import os.imlive.miyin.R;
import os.imlive.miyin.server.StandInServer;
import os.imlive.miyin.server.State;
import os.imlive.miyin.ui.PageRouter;
import os.imlive.miyin.ui.home.Screens;
import os.imlive.miyin.ui.live.activity.LiveVoiceRoomActivity;
import os.imlive.miyin.ui.live.fragment.VoiceRoomMessageFragment;
import os.imlive.miyin.ui.live.manager.LiveVoiceLinkerManager;
import os.imlive.miyin.ui.live.manager.LiveVoiceManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A voice room: someone else taking a seat, the blind-date room's heartbeat pair, the owner buying the wish-list tool. */
@RunWith(RobolectricTestRunner.class)
public class VoiceSeatRankAndWishTest {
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

    private State.Room roomOf(State.User u, String name) throws Exception {
        Rooms.post(server, u, "/room/config/build", Rooms.params("roomName", name, "tagId", 1, "bgId", 1));
        synchronized (server.state) {
            for (State.Room r : server.state.rooms.values()) if (r.owner == u.uid) return r;
        }
        throw new AssertionError("no room built");
    }

    /** LiveVoiceRoomActivity.realStart from the home screen, as the lists open a room. */
    private LiveVoiceRoomActivity enter(State.Room r) {
        FragmentActivity home = Rooms.home();
        VoiceRoomMessageFragment.HolderInstance.INSTANCE.setInstance(new VoiceRoomMessageFragment());
        home.getSupportFragmentManager().beginTransaction().add(VoiceRoomMessageFragment.Companion.get(), "RoomMsgFragment").commitNow();
        LiveVoiceRoomActivity.realStart(home, r.unRoomId, null, null);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ActivityController<LiveVoiceRoomActivity> c = Rooms.open(LiveVoiceRoomActivity.class, intent);
        Rooms.until("the room is entered", () -> LiveVoiceManager.Companion.getInstance().getInRoom()
                && !LiveVoiceLinkerManager.Companion.getInstance().getLinkerList().isEmpty());
        Rooms.until("the room's topics are subscribed", () -> server.im.subscriptions().contains("popo/room/" + r.unRoomId + "/bcast"));
        return c.get();
    }

    private static boolean pulledUpShown() {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && Screens.shows(d.getWindow().getDecorView(), "您已被抱上麦位")) return true;
        }
        return false;
    }

    @Test
    public void anotherUserTakingASeatIsShownWithoutPullingTheListenerUp() throws Exception {
        State.User owner = Rooms.user(server, "13900000003", "房主小蓝");
        State.Room room = roomOf(owner, "夜聊");
        enter(room);
        long me = Rooms.me(server).uid;
        State.User guest = Rooms.user(server, "13900000004", "唱歌的客人");
        Rooms.post(server, guest, "/room/entry", Rooms.params("unRoomId", room.unRoomId));

        Rooms.post(server, guest, "/room/upSeat", Rooms.params("unRoomId", room.unRoomId, "seatIndex", 4));
        Rooms.until("the room shows the guest on seat 4", () -> LiveVoiceLinkerManager.Companion.getInstance().getLinkerList().get(4).getUser() != null
                && LiveVoiceLinkerManager.Companion.getInstance().getLinkerList().get(4).getUser().getUid() == guest.uid);
        Rooms.settle(1000);
        assertFalse("the listener is told they were pulled up", pulledUpShown());
        assertEquals("the listener stays off the seats", -1, LiveVoiceLinkerManager.Companion.getInstance().getMySeatIndex(me));
        String toast = ShadowToast.getTextOfLatestToast();
        assertFalse(String.valueOf(toast), String.valueOf(toast).contains("麦"));
    }

    @Test
    public void blindDateRoomShowsItsHeartbeatPairFromTheRoomsGifts() throws Exception {
        State.User owner = Rooms.user(server, "13900000003", "房主小蓝");
        State.Room room = roomOf(owner, "相亲角");
        State.User suitor = Rooms.user(server, "13900000004", "送花的人");
        Rooms.post(server, owner, "/room/config/template/change", Rooms.params("unRoomId", room.unRoomId, "templateType", 1));
        Rooms.post(server, suitor, "/room/entry", Rooms.params("unRoomId", room.unRoomId));
        synchronized (server.state) {
            suitor.diamonds = 10000;
        }
        JsonObject gift = Rooms.params("unRoomId", room.unRoomId, "gid", 3, "giftCount", 1);
        JsonArray tids = new JsonArray();
        tids.add(owner.uid);
        gift.add("tids", tids);
        Rooms.post(server, suitor, "/g/module/send", gift);

        LiveVoiceRoomActivity voice = enter(room);
        Rooms.until("the room is a blind-date room", () -> LiveVoiceManager.Companion.getInstance().getRoomMode() == 1);
        Rooms.until("the pair's heads are drawn", () -> voice.getFragment().imvHeartbeatLeft.getDrawable() != null
                && voice.getFragment().imvHeartbeatRight.getDrawable() != null);
        assertNotNull(voice.getFragment().llHeartbeat);
    }

    /** The shown dialog whose text contains text, the latest first; null when none. */
    private static Dialog showing(String text) {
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
            price = server.state.config.wishToolPrice;
            me.diamonds = price - 1;
        }

        // the tools panel's wish-list link: not bought yet, so the app asks to buy it
        PageRouter.jump(voice, "popolive://livetool?tooltype=wish_list");
        Rooms.until("the purchase is offered", () -> showing("心愿单需开通") != null);
        showing("心愿单需开通").findViewById(R.id.sure_tv).performClick();
        Rooms.until("the offer closes", () -> showing("心愿单需开通") == null);
        synchronized (server.state) {
            assertEquals("nothing is charged when short", price - 1, me.diamonds);
            assertEquals(0, me.wishToolUntil);
            me.diamonds = price + 5;
        }

        Rooms.settle(600);
        PageRouter.jump(voice, "popolive://livetool?tooltype=wish_list");
        Rooms.until("the purchase is offered again", () -> showing("心愿单需开通") != null);
        showing("心愿单需开通").findViewById(R.id.sure_tv).performClick();
        Rooms.until("the wish list opens", () -> voice.getFragment().getChildFragmentManager().findFragmentByTag("settingHostToChallengeDialog") != null);
        synchronized (server.state) {
            assertEquals(5, me.diamonds);
            assertTrue(me.wishToolUntil > System.currentTimeMillis());
        }
    }
}
