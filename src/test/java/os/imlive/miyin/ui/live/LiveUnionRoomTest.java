/*
 * Robolectric tests of entering and leaving a union room, with a StandInServer started for each
 * test and a host user who owns the union live made in setUp. Rooms are entered through
 * EnterLiveUtils.enterLiveUnion with the hot-list card's live id, and the intent recorded by the
 * shadow application is run as a LiveUnionActivity. The first test follows the user into and out
 * of the server's audience, tracks the app-wide FloatingApplication.unLiveId, and listens for the
 * ULIVE_AUDIENCE counts another phone receives. It then re-enters and checks the audience header's
 * count and layout. The second test taps the same room while it is held and expects no new screen
 * and a toast.
 */
package os.imlive.miyin.ui.live;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.eclipse.paho.client.mqttv3.MqttClient;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import os.imlive.miyin.FloatingApplication;
import os.imlive.miyin.R;
import os.imlive.miyin.data.model.Anchor;
import os.imlive.miyin.server.StandInServer;
import os.imlive.miyin.server.State;
import os.imlive.miyin.ui.live.activity.LiveUnionActivity;
import os.imlive.miyin.ui.live.fragment.LiveUnionFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A union room (a hot-list card of type 2) opened and left. */
@RunWith(RobolectricTestRunner.class)
public class LiveUnionRoomTest {
    /**
     * Recreated by setUp and stopped in tearDown for every test.
     */
    private StandInServer server;
    /**
     * Its lid names the bcast topic and must equal FloatingApplication.unLiveId while the room is
     * held; its audience set is read only while holding server.state's lock.
     */
    private State.UnionLive union;

    @Before
    public void setUp() throws Exception {
        server = Rooms.start();
        State.User host = Rooms.user(server, "13900000004", "厅主小绿");
        synchronized (server.state) {
            // Created while holding server.state's lock, as are the audience reads below.
            union = server.state.newUnionLive(host.uid, "排麦厅");
        }
    }

    @After
    public void tearDown() {
        Rooms.stop(server);
    }

    /** BaseLiveFragment's click on a card of type 2, and the room the app starts. */
    private ActivityController<LiveUnionActivity> openFromHotList(FragmentActivity home, Anchor card) {
        // Only the card's live id is passed on; the rest of the card plays no part in the entry.
        EnterLiveUtils.enterLiveUnion(home, card.getLive().getLiveId());
        Rooms.until("the room is started", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Fails at once if the app started some other screen for this card.
        assertEquals(LiveUnionActivity.class.getName(), intent.getComponent().getClassName());
        return Rooms.open(LiveUnionActivity.class, intent);
    }

    @Test
    public void hotListUnionCardOpensTheUnionRoomAndBackLeavesIt() throws Exception {
        // another phone in the room hears its audience broadcasts
        State.User fan = Rooms.user(server, "13900000007", "路过的小青");
        // The fan enters first, which is why the counts expected later are 1 after the user leaves
        // and 2 after the re-entry.
        Rooms.post(server, fan, "/unionlive/entry", Rooms.params("lid", union.lid));
        // Written on the MQTT client's callback thread and read on the test thread, hence a
        // copy-on-write list.
        List<Integer> heard = new CopyOnWriteArrayList<>();
        MqttClient phone = Rooms.phone(server, fan);
        // Parses the payload as JSON, takes its data object, and records audienceCount only when
        // payloadType is ULIVE_AUDIENCE; other broadcasts on the topic are ignored.
        phone.subscribe("popo/ulive/" + union.lid + "/bcast", (t, m) -> {
            JsonObject w = JsonParser.parseString(new String(m.getPayload(), StandardCharsets.UTF_8)).getAsJsonObject().getAsJsonObject("data");
            if ("ULIVE_AUDIENCE".equals(w.get("payloadType").getAsString())) heard.add(w.getAsJsonObject("payload").get("audienceCount").getAsInt());
        });
        FragmentActivity home = Rooms.home();
        Anchor card = Rooms.hotList(server).get(0);
        // Type 2 marks a union card, and the first hot-list row must be the union live from setUp.
        assertEquals(2, card.getLive().getType());
        // Only the end of the cover URL is checked, so any host serving that path passes.
        assertTrue("the card has a cover", card.getLive().getRectangleCoverUrl().endsWith("/files/head/female-1.png"));
        ActivityController<LiveUnionActivity> room = openFromHotList(home, card);
        Rooms.until("the user is in the union room's audience", () -> {
            synchronized (server.state) {
                return union.audience.contains(Rooms.me(server).uid);
            }
        });
        assertTrue(room.get().getFragment().isAdded());
        // unLiveId holds the lid of the union room the app is in, and it drops back to 0 once the
        // room is left.
        assertEquals(union.lid, FloatingApplication.getInstance().unLiveId);

        // Back finishes the room screen but leaves the home activity beneath it running.
        room.get().onBackPressed();
        assertTrue(room.get().isFinishing());
        assertFalse(home.isFinishing());
        assertEquals("no union room is held any more", 0, FloatingApplication.getInstance().unLiveId);
        // Needs both sides of the exit: the server drops the user, and the fan's latest
        // ULIVE_AUDIENCE count is 1, the fan alone; an older 1 followed by a later count would not
        // pass.
        Rooms.until("the server lets the user go and the other phone hears the audience drop to 1", () -> {
            synchronized (server.state) {
                return !union.audience.contains(Rooms.me(server).uid) && !heard.isEmpty() && heard.get(heard.size() - 1) == 1;
            }
        });

        LiveUnionFragment again = openFromHotList(home, card).get().getFragment();
        // liveAudienceTv is null-checked because the fragment may not have bound its views yet;
        // the count text and the adapter must both account for the fan and the user.
        Rooms.until("a re-entry shows what the first entry showed: 2 and both of them", () -> again.liveAudienceTv != null
                && "2".contentEquals(again.liveAudienceTv.getText()) && again.mAudienceAdapter.getData().size() == 2);
        // side by side in the header's row: each head within the row, left to right, none over another
        Rooms.until("the row lays out both heads", () -> again.liveAudienceRv.getChildCount() == 2);
        // right holds the right edge of the previous head, starting at 0, the row's own left edge.
        int right = 0;
        for (int i = 0; i < 2; i++) {
            View cell = again.liveAudienceRv.getChildAt(i), head = Rooms.onScreen(cell.findViewById(R.id.item_audience_simple_iv_avatar));
            // A head's left in row coordinates is the cell's left plus the avatar's left inside
            // the cell; for example, a cell at 120 with its avatar at 8 puts the head at 128,
            // which must be at least the previous head's right edge.
            int left = cell.getLeft() + head.getLeft();
            assertTrue("head " + i + " starts right of the one before and ends within the row", left >= right && left + head.getWidth() <= again.liveAudienceRv.getWidth());
            right = left + head.getWidth();
        }
        // The Paho client must be disconnected before close is called.
        phone.disconnect();
        phone.close();
    }

    @Test
    public void theUnionRoomAlreadyOpenIsNotOpenedTwice() throws Exception {
        FragmentActivity home = Rooms.home();
        Anchor card = Rooms.hotList(server).get(0);
        openFromHotList(home, card);
        // The second tap comes only once the lid is held, so it meets a room the app is already
        // in.
        Rooms.until("the room is held", () -> FloatingApplication.getInstance().unLiveId == union.lid);

        EnterLiveUtils.enterLiveUnion(home, card.getLive().getLiveId());
        // Lets the second tap run its course before checking that nothing was started.
        Rooms.settle(300);

        // Null because openFromHotList already took the first start and no other was queued.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        // Instead of a new screen, the app shows a toast with exactly this text.
        assertEquals("当前正在该排麦厅", ShadowToast.getTextOfLatestToast());
    }
}
