/*
 * Robolectric tests of a live room entered from the hot list, each run against its own local test
 * server with one anchor put on air in setUp. openFromHotList enters the list's first card,
 * asserts that the started intent targets LivePlayActivity, and creates that activity from it. The
 * tests cover leaving with back and then reconnecting, swiping up and down between a PK live and a
 * co-op live, hiding the room's content by swiping sideways, and the gift panel. They also cover
 * the anchor ending the live, which leads to the end card and its recommendation, refusing to
 * enter one's own live, and replacing the room when another live is entered by uid. Server state
 * is read inside synchronized(server.state) blocks.
 */
package os.imlive.miyin.ui.live;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import com.lorbevia.im.api.IMService;
import com.lorbevia.im.mqtt.manager.MqttManager;

import os.imlive.miyin.AppScreen;
import os.imlive.miyin.data.model.Anchor;
import os.imlive.miyin.server.StandInServer;
import os.imlive.miyin.server.State;
import os.imlive.miyin.FloatingApplication;
import os.imlive.miyin.R;
import os.imlive.miyin.ui.live.activity.LiveFinishActivity;
import os.imlive.miyin.ui.live.activity.LivePlayActivity;
import os.imlive.miyin.ui.live.fragment.LiveFragment;
import os.imlive.miyin.ui.live.util.RoomExtKt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A live room opened from the hot list: tap a card, watch, leave. */
@RunWith(RobolectricTestRunner.class)
public class LivePlayRoomTest {
    private StandInServer server;
    private State.User anchor;
    /**
     * The anchor's live as the server holds it, read once in setUp while the lock is held; the
     * tests check its audience.
     */
    private State.Live live;

    @Before
    public void setUp() throws Exception {
        server = Rooms.start();
        anchor = Rooms.user(server, "13900000002", "主播小红");
        Rooms.post(server, anchor, "/live/on", Rooms.params("streamName", "live_a", "title", "晚上好"));
        synchronized (server.state) {
            live = server.state.liveOf(anchor.uid);
        }
    }

    @After
    public void tearDown() {
        Rooms.stop(server);
    }

    /** Taps the hot list's first card (BaseLiveFragment's click) and opens the room the app starts. */
    private ActivityController<LivePlayActivity> openFromHotList(FragmentActivity list) throws Exception {
        // Rows come from the server's hot list; the card tapped is always row 0, with the whole
        // list passed along.
        List<Anchor> rows = Rooms.hotList(server);
        EnterLiveUtils.enterLivePlay(list, rows.get(0), 0, rows);
        // Waits with peek so the intent is still queued for the get below.
        Rooms.until("the room is started", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LivePlayActivity.class.getName(), intent.getComponent().getClassName());
        return Rooms.open(LivePlayActivity.class, intent);
    }

    @Test
    public void hotListCardOpensTheLiveRoomAndBackLeavesIt() throws Exception {
        FragmentActivity list = Rooms.home();
        ActivityController<LivePlayActivity> room = openFromHotList(list);
        // Polled under the state lock, because the server thread changes the audience set.
        Rooms.until("the viewer is in the audience", () -> {
            synchronized (server.state) {
                return live.audience.contains(Rooms.me(server).uid);
            }
        });
        Rooms.settle(500);
        LiveFragment fragment = room.get().getFragment();
        assertNotNull("the room's fragment shows", fragment);
        assertTrue(fragment.isAdded());

        // Sends the back key as a key-down event, the way the system delivers a press.
        room.get().onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(room.get().isFinishing());
        // Drives the room through the rest of its lifecycle so its teardown code runs before the
        // checks below.
        room.pause().stop().destroy();
        assertFalse(list.isFinishing());
        // Zero means the app holds no live room after leaving.
        assertEquals("no room is held any more", 0, FloatingApplication.getInstance().anchorUid);

        // a reconnect subscribes again what the user still holds, not the live just left
        int before = server.im.subscriptions().size();
        // Fakes a reconnect by calling connectComplete(true, url) on a fresh MQTT callback with an
        // empty list, which runs the app's resubscribe path.
        new MqttManager.InternalMqttCallImpl(IMService.getInstance().manager, new ArrayList<>()).connectComplete(true, server.im.url());
        Rooms.settle(1000);
        // Only topics subscribed after the reconnect are checked, so the subscription made when
        // entering the room does not count.
        assertFalse("the left live is not subscribed again", server.im.subscriptions().subList(before, server.im.subscriptions().size()).contains("popo/live/" + anchor.uid + "/bcast"));
    }

    @Test
    public void swipeUpMovesToTheNextLiveOfTheList() throws Exception {
        State.User other = Rooms.user(server, "13900000003", "主播小蓝");
        Rooms.post(server, other, "/live/on", Rooms.params("streamName", "live_b", "title", "早上好"));
        // The list is read while only the two lives are on air, so the PK and co-op partners that
        // go on air next are not in it.
        List<Anchor> rows = Rooms.hotList(server);
        // the first live is in a PK with a live off the list, the next one in a co-op with another
        State.User pkPartner = Rooms.user(server, "13900000004", "主播小紫"), coopPartner = Rooms.user(server, "13900000006", "主播小黄");
        Rooms.post(server, pkPartner, "/live/on", Rooms.params("streamName", "live_c", "title", "来PK"));
        Rooms.post(server, coopPartner, "/live/on", Rooms.params("streamName", "live_d", "title", "一起做任务"));
        // Which anchor is first or next depends on the list's order, so both are looked up by the
        // uid in each row.
        State.User first = server.state.user(rows.get(0).getUserBase().getUid()), next = server.state.user(rows.get(1).getUserBase().getUid());
        Rooms.post(server, first, "/live/pk/invite", Rooms.params("tid", pkPartner.uid));
        Rooms.post(server, pkPartner, "/live/pk/invite/accept", Rooms.params());
        // Co-op invite at task level 1, accepted by the partner on the next line.
        Rooms.post(server, next, "/live/cooperate/invite", Rooms.params("tid", coopPartner.uid, "taskLevel", 1));
        Rooms.post(server, coopPartner, "/live/cooperate/accept", Rooms.params());
        ActivityController<LivePlayActivity> room = openFromHotList(Rooms.home());
        LiveFragment fragment = room.get().getFragment();
        // Read once so the lambdas below compare against a fixed uid.
        long me = Rooms.me(server).uid;
        Rooms.until("the viewer is in the first live", () -> {
            synchronized (server.state) {
                return server.state.liveOf(rows.get(0).getUserBase().getUid()).audience.contains(me);
            }
        });
        Rooms.until("the first live's PK board shows", () -> fragment.rlPkLayout.getVisibility() == View.VISIBLE);
        // A like in the first live puts a line in its chat, so the test can later check that
        // switching lives clears the chat.
        Rooms.post(server, Rooms.me(server), "/live/like", Rooms.params("lid", rows.get(0).getLive().getLiveId()));
        Rooms.until("the like is in the chat", () -> fragment.mPubAdapter.getItemCount() > 0);

        // Swiping up moves to row 1 of the list.
        AppScreen.swipe(room.get(), "up");

        // Both sides must hold: the viewer is out of the first live's audience and in the next
        // one's.
        Rooms.until("the server sees the first live left and the next one entered", () -> {
            synchronized (server.state) {
                return !server.state.liveOf(rows.get(0).getUserBase().getUid()).audience.contains(me)
                        && server.state.liveOf(rows.get(1).getUserBase().getUid()).audience.contains(me);
            }
        });
        assertEquals(rows.get(1).getUserBase().getName(), room.get().getFragment().liveNameTv.getText().toString());
        Rooms.until("the next live's co-op bar shows", () -> fragment.mCooperationView != null && fragment.mCooperationView.getVisibility() == View.VISIBLE);
        // The checks use the fragment captured before the swipe, so they pass only if that same
        // fragment now shows the next live with its chat emptied.
        assertEquals("none of the first live's chat lines", 0, fragment.mPubAdapter.getItemCount());
        assertEquals("no PK board", View.GONE, fragment.rlPkLayout.getVisibility());
        assertEquals(View.GONE, fragment.mLivePKView.getVisibility());

        // Swiping back down returns to the first live, whose PK board must come back while the
        // co-op bar goes.
        AppScreen.swipe(room.get(), "down");
        Rooms.until("the first live's PK board is back", () -> fragment.rlPkLayout.getVisibility() == View.VISIBLE);
        assertEquals("no co-op bar", View.GONE, fragment.mCooperationView.getVisibility());
    }

    @Test
    public void swipeRightHidesTheContentAndLeftShowsIt() throws Exception {
        ActivityController<LivePlayActivity> room = openFromHotList(Rooms.home());
        Rooms.settle(500);
        LiveFragment fragment = room.get().getFragment();

        // Right hides the room's content layer and left shows it again, with no waiting in
        // between.
        AppScreen.swipe(room.get(), "right");
        assertEquals(View.GONE, fragment.realContentRl.getVisibility());
        AppScreen.swipe(room.get(), "left");
        assertEquals(View.VISIBLE, fragment.realContentRl.getVisibility());
    }

    @Test
    public void giftButtonOpensThePanelWithTheServersGifts() throws Exception {
        ActivityController<LivePlayActivity> room = openFromHotList(Rooms.home());
        Rooms.settle(500);
        LiveFragment fragment = room.get().getFragment();

        fragment.getView().findViewById(R.id.live_gift_img).performClick();

        // Passes once the gift dialog exists, is showing, and has the expected gift name somewhere
        // in its texts.
        Rooms.until("the panel lists the server's gifts", () -> fragment.sendGiftDialog != null
                && fragment.sendGiftDialog.isShowing() && texts(fragment.sendGiftDialog.getWindow().getDecorView()).contains("玫瑰"));
    }

    /**
     * Gathers every text under a view, depth first, one per line; any TextView (subclasses too)
     * gives its own text, a ViewGroup gives its children's texts in order, and other views give
     * nothing.
     */
    private static String texts(android.view.View v) {
        if (v instanceof android.widget.TextView) return ((android.widget.TextView) v).getText() + "\n";
        StringBuilder b = new StringBuilder();
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) b.append(texts(g.getChildAt(i)));
        }
        return b.toString();
    }

    @Test
    public void anchorEndingTheLiveOverImTakesTheViewerToTheEndCard() throws Exception {
        ActivityController<LivePlayActivity> room = openFromHotList(Rooms.home());
        // The end of the live reaches the viewer as an IM broadcast, so the topic must be
        // subscribed before the live is turned off.
        Rooms.until("the room's topic is subscribed", () -> server.im.subscriptions().contains("popo/live/" + anchor.uid + "/bcast"));
        State.User other = Rooms.user(server, "13900000003", "主播小蓝");
        // A second live on air gives the end card something to recommend.
        Rooms.post(server, other, "/live/on", Rooms.params("streamName", "live_b", "title", "早上好"));

        Rooms.post(server, anchor, "/live/off", Rooms.params("lid", live.lid));

        // The room must close by itself after the anchor's off call.
        Rooms.until("the room ends", () -> room.get().isFinishing());
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LiveFinishActivity.class.getName(), next.getComponent().getClassName());

        // 为你推荐: the live still on air is recommended; a tap on its card opens it
        room.pause().stop().destroy();
        LiveFinishActivity end = Rooms.open(LiveFinishActivity.class, next).get();
        // Only one other live is on air, so the first recommendation card shows and the second
        // stays hidden.
        Rooms.until("the summary recommends the other live", () -> end.recView1.getVisibility() == View.VISIBLE && end.recView2.getVisibility() == View.GONE);
        end.recView1.performClick();
        Rooms.until("a live is started", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LivePlayActivity.class.getName(), opened.getComponent().getClassName());
        // The opened room is the one recommended: its anchor extra carries the other anchor's uid.
        assertEquals(other.uid, ((Anchor) opened.getParcelableExtra(LivePlayActivity.ANCHOR)).getUserBase().getUid());
    }

    @Test
    public void ownLiveOnTheHotListDoesNotOpenAsAViewer() throws Exception {
        // The viewer goes on air, so their own live is in the hot list.
        Rooms.post(server, Rooms.me(server), "/live/on", Rooms.params("streamName", "live_me", "title", "我的直播"));
        FragmentActivity list = Rooms.home();
        List<Anchor> rows = Rooms.hotList(server);
        Anchor mine = null;
        for (Anchor a : rows) if (a.getUserBase().getUid() == Rooms.me(server).uid) mine = a;

        // Entering uses the viewer's own row and its position in the list.
        EnterLiveUtils.enterLivePlay(list, mine, rows.indexOf(mine), rows);
        Rooms.settle(500);

        // No activity is started; a toast with the enter-own-live text shows instead.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertEquals(list.getString(R.string.enter_self_live), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anotherLiveEnteredByUidFromAScreenBelowOpensOneRoom() throws Exception {
        State.User other = Rooms.user(server, "13900000003", "主播小蓝");
        Rooms.post(server, other, "/live/on", Rooms.params("streamName", "live_b", "title", "早上好"));
        FragmentActivity list = Rooms.home();
        ActivityController<LivePlayActivity> room = openFromHotList(list);
        // The target is whichever of the two lives is not the one being watched.
        long target = room.get().getAnchorUid() == other.uid ? anchor.uid : other.uid;

        // as a live card of a chat or a page does (enterLivePlay by uid), confirming the leave prompt
        EnterLiveUtils.enterLivePlay(list, list, target);
        // Entering from inside a room first asks whether to leave it; the prompt is shown through
        // RoomExtKt.
        Rooms.until("the leave prompt shows", () -> RoomExtKt.getCheckRoomDialog() != null && RoomExtKt.getCheckRoomDialog().isShowing());
        // Confirms leaving the current room.
        RoomExtKt.getCheckRoomDialog().sure_tv.performClick();
        Rooms.until("a live is started", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(target, ((Anchor) opened.getParcelableExtra(LivePlayActivity.ANCHOR)).getUserBase().getUid());
        // Once the new room's intent is taken, the queue is empty, so exactly one room was
        // started, and the old room is finishing.
        assertNull("one room is started", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertTrue(room.get().isFinishing());
    }
}
