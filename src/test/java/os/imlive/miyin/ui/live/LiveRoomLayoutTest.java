/*
 * Robolectric tests of what the live room shows on screen, run against a StandInServer that setUp
 * starts for each test and tearDown stops. setUp registers an anchor and posts /live/on with a
 * stream name and a title, so a live room exists before either test runs. The chat test enters
 * that room from the hot list, waits until the viewer listens on the room's bcast topic, and then
 * publishes a chat line over MQTT as a second user. It checks that the line becomes a fully
 * visible row and that the list sits between the top and bottom bars. The red-packet test seeds a
 * packet in the server state before MainActivity opens and waits for the entrance to show its
 * page.
 */
package os.imlive.miyin.ui.live;

import android.content.Intent;
import android.graphics.Rect;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import org.eclipse.paho.client.mqttv3.MqttClient;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.nio.charset.StandardCharsets;
import java.util.List;

import os.imlive.miyin.R;
import os.imlive.miyin.data.model.Anchor;
import os.imlive.miyin.server.StandInServer;
import os.imlive.miyin.server.State;
import os.imlive.miyin.ui.MainActivity;
import os.imlive.miyin.ui.live.activity.LivePlayActivity;
import os.imlive.miyin.ui.live.fragment.LiveFragment;
import os.imlive.miyin.ui.live.widget.LiveRedPacketEntranceView;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** What the room's layouts let a user see: chat lines in the public list, the red-packet entrance on start. */
@RunWith(RobolectricTestRunner.class)
public class LiveRoomLayoutTest {
    /**
     * Assigned in setUp and stopped in tearDown through Rooms.stop, so each test gets its own
     * server.
     */
    private StandInServer server;
    /**
     * The broadcasting user: its uid builds both the topic the chat is published to and the bcast
     * topic the viewer must be subscribed to.
     */
    private State.User anchor;

    @Before
    public void setUp() throws Exception {
        server = Rooms.start();
        anchor = Rooms.user(server, "13900000002", "主播小红");
        Rooms.post(server, anchor, "/live/on", Rooms.params("streamName", "live_a", "title", "晚上好"));
    }

    @After
    public void tearDown() {
        Rooms.stop(server);
    }

    /** Another user, signed in to the broker with their own IM login, chats in the anchor's room. */
    private void chatFromAnotherUser(String text) throws Exception {
        // Registered under a different number from the anchor, so the chat line comes from a user
        // other than the room's owner.
        State.User other = Rooms.user(server, "13900000005", "路人甲");
        Rooms.post(server, other, "/user/info", Rooms.params());
        MqttClient client = Rooms.phone(server, other);
        // The topic is popo/live/<anchor uid>/pub/<sender uid> and the payload is the JSON
        // {"body": text}, sent at QoS 0 and not retained; text is spliced in as it stands, so it
        // must hold no quote or backslash.
        client.publish("popo/live/" + anchor.uid + "/pub/" + other.uid,
                ("{\"body\":\"" + text + "\"}").getBytes(StandardCharsets.UTF_8), 0, false);
        // Disconnect comes before close, and each call makes and drops its own connection after a
        // single publish.
        client.disconnect();
        client.close();
    }

    @Test
    public void chatLineFromTheBrokerShowsAsARowOfThePublicList() throws Exception {
        FragmentActivity home = Rooms.home();
        List<Anchor> rows = Rooms.hotList(server);
        // Enters the first hot-list row at position 0 and hands the whole list along; the app's
        // start of LivePlayActivity is then picked up from the shadow application.
        EnterLiveUtils.enterLivePlay(home, rows.get(0), 0, rows);
        // peekNextStartedActivity only looks at the queue, so the getNextStartedActivity that
        // follows takes that same intent off it.
        Rooms.until("the room is started", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ActivityController<LivePlayActivity> room = Rooms.open(LivePlayActivity.class, intent);
        // The chat is sent only after the viewer is subscribed to the room's bcast topic and the
        // fragment has a view; a line sent earlier could pass the broker before anyone listens.
        Rooms.until("the viewer is in the room", () -> server.im.subscriptions().contains("popo/live/" + anchor.uid + "/bcast")
                && room.get().getFragment() != null && room.get().getFragment().getView() != null);
        LiveFragment live = room.get().getFragment();

        chatFromAnotherUser("大家好呀");

        // Takes the last child of livePubRv, the newest line, and requires it to hold the text, to
        // have a height, and to be fully visible: a row cut off by the screen or by a parent gives
        // a visible rect shorter than the row and fails.
        Rooms.until("the line is a row on screen in the public list", () -> {
            View row = live.livePubRv.getChildCount() > 0 ? live.livePubRv.getChildAt(live.livePubRv.getChildCount() - 1) : null;
            Rect shown = new Rect();
            return row != null && LiveRoomJobsTest.texts(row).contains("大家好呀")
                    && row.getHeight() > 0 && row.getGlobalVisibleRect(shown) && shown.height() == row.getHeight();
        });
        // the list sits between the top bar and the bottom bar, not under them
        Rect list = new Rect(), top = new Rect(), bottom = new Rect();
        // All three rects are global, so views in different parents are compared in one frame.
        live.livePubRv.getGlobalVisibleRect(list);
        live.llyTop.getGlobalVisibleRect(top);
        live.liveOperateLl.getGlobalVisibleRect(bottom);
        // Edges may touch: a list.top equal to top.bottom still passes.
        assertTrue(list + " between " + top + " and " + bottom, list.top >= top.bottom && list.bottom <= bottom.top);
    }

    @Test
    public void mainScreenStartsWithARunningRedPacketAndShowsItsEntrance() {
        // Seeded while holding server.state's lock and before MainActivity opens, so the packet is
        // already running when the main screen starts.
        synchronized (server.state) {
            server.state.newRedPacket("LIVE", anchor.uid, anchor.uid, 100, 5, 0);
        }
        MainActivity main = Rooms.open(MainActivity.class, null).get();

        // Passes only when the adapter holds exactly one page, that page's img view has a height,
        // and the entrance is shown with a height of its own.
        Rooms.until("the red-packet entrance shows the room's page", () -> {
            LiveRedPacketEntranceView entrance = main.mLiveRedPacketEntranceView;
            View page = entrance.adapter.getItemCount() == 1 ? entrance.adapter.getViewByPosition(0, R.id.img) : null;
            return entrance.isShown() && entrance.getHeight() > 0 && page != null && page.getHeight() > 0;
        });
        // Showing the entrance must not finish the main screen.
        assertTrue(!main.isFinishing());
    }
}
