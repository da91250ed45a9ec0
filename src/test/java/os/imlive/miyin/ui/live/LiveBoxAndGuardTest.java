/*
 * Robolectric tests that drive a viewer through a live room against a local test server whose
 * shared state the tests read and change while holding the lock on server.state. setUp puts an
 * anchor on air. watch() opens the main screen, waits for IM to connect, enters the first live of
 * the hot list, and returns the room only once the server sees the viewer subscribed and in the
 * audience. The first test fills the live's blind-box task with a fan's 99 roses and the viewer's
 * one, then opens the box it wins. The second follows the guard list into the web page, buys a
 * guard there, and checks the charge and the room's guard bar.
 */
package os.imlive.miyin.ui.live;

import android.app.Dialog;
import android.content.Intent;
import android.webkit.WebView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.lorbevia.im.api.IMService;

import os.imlive.miyin.R;
import os.imlive.miyin.data.model.Anchor;
import os.imlive.miyin.server.StandInServer;
import os.imlive.miyin.server.State;
import os.imlive.miyin.ui.MainActivity;
import os.imlive.miyin.ui.PageRouter;
import os.imlive.miyin.ui.WebViewActivity;
import os.imlive.miyin.ui.home.Screens;
import os.imlive.miyin.ui.live.activity.LivePlayActivity;
import os.imlive.miyin.ui.live.dialog.UserObtainBlindBoxDialog;
import os.imlive.miyin.ui.live.dialog.UserOpenBlindBoxDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A viewer in a live: the blind box of the live's task, opened; a guard of the anchor bought from the guard list. */
@RunWith(RobolectricTestRunner.class)
public class LiveBoxAndGuardTest {
    private StandInServer server;
    private State.User anchor;

    @Before
    public void setUp() throws Exception {
        // Each test gets its own server, and tearDown stops it.
        server = Rooms.start();
        anchor = Rooms.user(server, "13900000002", "主播小红");
        // The anchor is put on air before any screen opens, so the hot list that watch() reads
        // already holds this live.
        Rooms.post(server, anchor, "/live/on", Rooms.params("streamName", "live_a", "title", "晚上好"));
    }

    @After
    public void tearDown() {
        Rooms.stop(server);
    }

    /** The main screen (which shows the app-wide pop-ups), then the live opened from the hot list. */
    private LivePlayActivity watch() throws Exception {
        MainActivity main = Rooms.open(MainActivity.class, null).get();
        // Both checks are needed: the room enters over IM, and the service can report ready before
        // the MQTT client is connected.
        Rooms.until("IM is connected", () -> IMService.getInstance().isServiceReady() && IMService.getInstance().manager.mqttClient.isConnected());
        // Empties the queue of started intents, so the next intent taken is the one that enters
        // the live.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // what the main screen opened by itself on start
        }
        List<Anchor> rows = Rooms.hotList(server);
        EnterLiveUtils.enterLivePlay(main, rows.get(0), 0, rows);
        // peek leaves the intent in the queue for the get on the next line to take.
        Rooms.until("the room is started", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        ActivityController<LivePlayActivity> room = Rooms.open(LivePlayActivity.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        // The room counts as entered only when the anchor's broadcast topic is subscribed and the
        // server has the viewer in the audience, so later server events reach the screen.
        Rooms.until("the viewer is in the room and hears it", () -> server.im.subscriptions().contains("popo/live/" + anchor.uid + "/bcast")
                && server.state.liveOf(anchor.uid).audience.contains(Rooms.me(server).uid));
        return room.get();
    }

    /**
     * Polls until a showing dialog of the given class, or of a subclass, exists, then returns the
     * first such dialog found.
     */
    private static Dialog shown(Class<? extends Dialog> kind) {
        Rooms.until(kind.getSimpleName() + " shows", () -> ShadowDialog.getShownDialogs().stream().anyMatch(d -> kind.isInstance(d) && d.isShowing()));
        return ShadowDialog.getShownDialogs().stream().filter(d -> kind.isInstance(d) && d.isShowing()).findFirst().get();
    }

    @Test
    public void aGiftThatCompletesTheLivesTaskGivesABoxTheViewerOpens() throws Exception {
        long rose;
        synchronized (server.state) {
            // With a target of 100, the fan's 99 one-diamond roses plus the viewer's single rose
            // exactly complete the task: 99 + 1 = 100.
            server.state.config.blindBoxTarget = 100;
            // Ten diamonds pays for one rose; the final check expects 10 - 1 = 9.
            Rooms.me(server).diamonds = 10;
            // The rose is the first gift found priced 1, so each one sent adds 1 toward the
            // target.
            rose = server.state.gifts.values().stream().filter(g -> g.price == 1).findFirst().get().gid;
        }
        State.User fan = Rooms.user(server, "13900000005", "铁粉");
        synchronized (server.state) {
            // The fan's balance covers the 99 roses (99 × 1 = 99).
            fan.diamonds = 1000;
        }
        LivePlayActivity room = watch();
        // a fan brings the task close; the viewer's gift from the panel completes it
        Rooms.post(server, fan, "/gift/send", Rooms.params("lid", server.state.liveOf(anchor.uid).lid, "gid", rose, "giftCount", 99, "tid", anchor.uid));
        room.getFragment().getView().findViewById(R.id.live_gift_img).performClick();
        // The panel is found by the id of a gift row in any open dialog, using helpers from
        // VoiceRoomJobsTest.
        Rooms.until("the panel lists a gift", () -> VoiceRoomJobsTest.inDialogs(VoiceRoomJobsTest.id(R.id.gift_ll)) != null);
        Rooms.onScreen(VoiceRoomJobsTest.inDialogs(VoiceRoomJobsTest.id(R.id.gift_ll))).performClick();
        // Lets the selection take effect before send is tapped.
        Rooms.settle(200);
        // Sends one selected rose, which completes the task and leads the server to give the box.
        Rooms.onScreen(VoiceRoomJobsTest.inDialogs(VoiceRoomJobsTest.id(R.id.send_tv))).performClick();

        Dialog box = shown(UserObtainBlindBoxDialog.class);
        Rooms.settle(600); // past the open button's repeated-tap guard
        android.view.View open = box.findViewById(R.id.tv_open_blind_box);
        // Checks that the button is visible and laid out with a size, so the click is one a user
        // could make.
        assertTrue("the open button is not shown with a size", open.isShown() && open.getWidth() > 0 && open.getHeight() > 0);
        open.performClick();
        Dialog prize = shown(UserOpenBlindBoxDialog.class);
        synchronized (server.state) {
            State.User me = Rooms.me(server);
            // Exactly one gift item landed in the viewer's bag.
            assertEquals(1, me.bag.values().stream().mapToLong(Long::longValue).sum());
            String name = server.state.gifts.get(me.bag.keySet().iterator().next()).name;
            // The prize dialog must name the bag's gift; the failure message lists every text the
            // dialog shows.
            assertTrue(Screens.texts(prize.getWindow().getDecorView()).toString(), Screens.shows(prize.getWindow().getDecorView(), name));
        }
        assertEquals("the rose left the viewer's balance", 9, Rooms.me(server).diamonds);
    }

    @Test
    public void theGuardListsOpenButtonLeadsToThePageWhereTheGuardIsBought() throws Exception {
        synchronized (server.state) {
            Rooms.me(server).diamonds = 5000;
        }
        LivePlayActivity room = watch();
        // the live's guard link (popolive://live_guard) opens the guard list
        PageRouter.jump(room, "popolive://live_guard?tid=" + anchor.uid);
        Rooms.until("the guard list offers opening a guard", () -> VoiceRoomJobsTest.inDialogs(VoiceRoomJobsTest.id(R.id.tv_immediately_open)) != null);
        Rooms.settle(300);
        VoiceRoomJobsTest.inDialogs(VoiceRoomJobsTest.id(R.id.tv_immediately_open)).performClick();

        // A one-element array lets the lambda below store the intent it finds.
        Intent[] page = new Intent[1];
        Rooms.until("the guard page is opened in the web view", () -> {
            Intent next;
            // Drains every started intent and keeps the last one aimed at WebViewActivity,
            // skipping any other screens started along the way.
            while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                if (next.getComponent() != null && WebViewActivity.class.getName().equals(next.getComponent().getClassName())) page[0] = next;
            }
            return page[0] != null;
        });
        WebViewActivity web = Rooms.open(WebViewActivity.class, page[0]).get();
        WebView view = web.findViewById(R.id.web_view);
        ShadowWebView shadow = shadowOf(view);
        // Fetches the HTML from the URL that the web view's shadow recorded as last loaded.
        String html = Rooms.page(shadow.getLastLoadedUrl());
        assertTrue(html, html.contains("白银守护"));

        // Picks the first link whose href carries guardCode=1, the guard type checked as 1 below.
        Matcher link = Pattern.compile("href=\"([^\"]*guardCode=1[^\"]*)\"").matcher(html);
        assertTrue(html, link.find());
        // HTML-escaped ampersands are turned back into & and the server base is prefixed, giving
        // the full URL a tap would load.
        String buy = server.baseUrl() + link.group(1).replace("&amp;", "&");
        // Calls the page's WebViewClient directly, the same way a tapped link reaches it.
        shadow.getWebViewClient().shouldOverrideUrlLoading(view, buy);
        assertEquals("the link stays in the page", buy, shadow.getLastLoadedUrl());
        assertTrue(Rooms.page(buy).contains("开通成功"));
        synchronized (server.state) {
            State.Guard g = Rooms.me(server).guarding.get(anchor.uid);
            assertTrue("the viewer guards the anchor", g != null && g.type == 1 && g.until > System.currentTimeMillis());
            // Charge = 5000 minus the configured price of guard type 1.
            assertEquals(5000 - server.state.config.guardPrices.get(1), Rooms.me(server).diamonds);
        }
        // After the purchase, the live's own top bar must show the guard.
        Rooms.until("the live's top bar shows its guard", () -> room.getFragment().rlyGuard.getVisibility() == android.view.View.VISIBLE);
    }
}
