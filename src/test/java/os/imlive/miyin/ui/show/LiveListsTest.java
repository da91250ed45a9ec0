/*
 * Robolectric tests that drive the signed-in home screen against the in-process test server. Each
 * test seeds server state first: users put on air through onAir, a union live, a PK match, or
 * rooms. It then opens a screen and polls with Screens.waitFor until the expected names or views
 * show, passing the screen's texts or lists as the failure message. home is shared by the first
 * three tests and opens MainActivity on the home tab. Reads and writes of server.state that need a
 * consistent view are made while holding its lock.
 */
package os.imlive.miyin.ui.show;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import os.imlive.miyin.R;
import os.imlive.miyin.server.State;
import os.imlive.miyin.ui.MainActivity;
import os.imlive.miyin.ui.home.Screens;
import os.imlive.miyin.ui.live.Rooms;
import os.imlive.miyin.ui.live.activity.LivePKModuleActivity;
import os.imlive.miyin.ui.live.fragment.EntertainSubFragment;
import os.imlive.miyin.ui.show.activity.SearchActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Lives as the lists show them, and the room hall's pages: the hot tab's PK module and its full list, a user on air found by search, the follow tab's recommendations. */
@RunWith(RobolectricTestRunner.class)
public class LiveListsTest extends Screens.SignedIn {

    /**
     * Creates the user and posts /live/on as them with a stream name built from the phone, so each
     * anchor gets its own stream: phone 13900000063 gives live_13900000063. The title is the name
     * followed by 的直播.
     */
    private State.User onAir(String phone, String name) throws Exception {
        State.User u = Screens.user(server, phone, name);
        Rooms.post(server, u, "/live/on", Rooms.params("streamName", "live_" + phone, "title", name + "的直播"));
        return u;
    }

    /**
     * Opens a new MainActivity, taps the home tab and lets 500 ms pass before the caller starts
     * polling it.
     */
    private MainActivity home() {
        MainActivity main = Screens.open(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        main.findViewById(R.id.lly_home).performClick();
        Screens.pass(500);
        return main;
    }

    @Test
    public void hotTabShowsThePkInProgressAndItsMoreListsIt() throws Exception {
        // The union live is created directly in the state before any PK exists, and the first home
        // screen must list 排麦厅 on its own.
        server.state.newUnionLive(Screens.user(server, "13900000060", "厅主小绿").uid, "排麦厅");
        MainActivity unionOnly = home();
        assertTrue(Screens.lists(unionOnly.getWindow().getDecorView()), Screens.waitFor(() -> Screens.shows(unionOnly, "排麦厅")));
        State.User a = onAir("13900000061", "红方主播");
        State.User b = onAir("13900000062", "蓝方主播");
        // Both anchors ask to be matched, and the server must have paired them into one PK in
        // state PROCESSING before home is opened again.
        Rooms.post(server, a, "/live/pk/match", Rooms.params());
        Rooms.post(server, b, "/live/pk/match", Rooms.params());
        synchronized (server.state) {
            assertEquals("PROCESSING", server.state.pkOf(a.uid).state);
        }

        // A second MainActivity loads the hot tab with the PK present. The more link and both side
        // cards must be shown with a nonzero size, not merely inflated, and both names must be on
        // screen.
        MainActivity main = home();
        assertTrue(Screens.lists(main.getWindow().getDecorView()), Screens.waitFor(() -> {
            View more = main.findViewById(R.id.tv_more), red = main.findViewById(R.id.cv_1), blue = main.findViewById(R.id.cv_2);
            return more != null && more.isShown() && more.getWidth() > 0 && more.getHeight() > 0 && Screens.shows(main, "红方主播") && Screens.shows(main, "蓝方主播")
                    && red != null && red.isShown() && red.getWidth() > 0 && red.getHeight() > 0 && blue != null && blue.isShown() && blue.getWidth() > 0 && blue.getHeight() > 0;
        }));
        // Tapping more must start LivePKModuleActivity, and that list must show both anchors of
        // the PK.
        main.findViewById(R.id.tv_more).performClick();
        Activity list = Screens.openStarted(main);
        assertEquals(LivePKModuleActivity.class, list.getClass());
        assertTrue(Screens.texts(list).toString(), Screens.waitFor(() -> Screens.shows(list, "红方主播") && Screens.shows(list, "蓝方主播")));
    }

    @Test
    public void searchFindsAUserWhoIsOnAirUnderLiveNow() throws Exception {
        onAir("13900000063", "夜猫子主播");
        MainActivity main = home();
        main.findViewById(R.id.iv_search).performClick();
        Activity search = Screens.openStarted(main);
        assertEquals(SearchActivity.class, search.getClass());

        ((EditText) search.findViewById(R.id.search_edt_keyword)).setText("夜猫子");
        // Besides the 正在直播 heading, at least two of the screen's texts must contain the anchor's
        // name, so the result is listed more than once.
        assertTrue(Screens.texts(search).toString(), Screens.waitFor(() -> Screens.shows(search, "正在直播")
                && Screens.texts(search).stream().filter(t -> t.contains("夜猫子主播")).count() >= 2));
    }

    @Test
    public void followTabsRecommendedAnchorIsFollowedByOneTapAndUnfollowedByTheNext() throws Exception {
        State.User anchor = onAir("13900000064", "推荐主播");
        MainActivity main = home();
        ((ViewPager) main.findViewById(R.id.vp_live_list)).setCurrentItem(1, false);
        assertTrue(Screens.lists(main.getWindow().getDecorView()), Screens.waitFor(() -> main.findViewById(R.id.follow_state_img) != null && main.findViewById(R.id.follow_state_img).isShown()));
        // The first tap must add the anchor to the signed-in user's follows on the server. After
        // 500 ms a second tap on the same button must remove it again.
        main.findViewById(R.id.follow_state_img).performClick();
        assertTrue(Screens.waitFor(() -> Screens.me(server).follows.contains(anchor.uid)));
        Screens.pass(500);
        main.findViewById(R.id.follow_state_img).performClick();
        assertTrue(Screens.waitFor(() -> !Screens.me(server).follows.contains(anchor.uid)));
    }

    @Test
    public void theRoomHallAsksForTheNextPageOnceWhileItIsLoading() throws Exception {
        // Builds 25 rooms with distinct owners, whose phones run from 13900000200 (i = 0) to
        // 13900000224 (i = 24).
        for (int i = 0; i < 25; i++) {
            State.User owner = Screens.user(server, String.format("139000002%02d", i), "房主" + i);
            Rooms.post(server, owner, "/room/config/build", Rooms.params("roomName", "房间" + i, "tagId", 1, "bgId", 1));
        }
        synchronized (server.state) {
            // Seat 0 of every room is given its owner under the state lock before the hall loads.
            for (State.Room r : server.state.rooms.values()) r.seats[0].uid = r.owner;
        }
        // Hall index 0 is hosted in a bare FragmentActivity. Its first page must hold exactly 20
        // rooms, which leaves 5 of the 25 for a second page.
        EntertainSubFragment hall = EntertainSubFragment.newInstance(0);
        Screens.open(FragmentActivity.class, null).getSupportFragmentManager().beginTransaction().add(android.R.id.content, hall).commitNow();
        assertTrue(Screens.waitFor(() -> hall.mData != null && hall.mData.size() == 20));
        RecyclerView list = hall.rvEntertainSub;
        // Measured and laid out 50000 px tall, so every row fits and a 1 px scroll already reaches
        // the end of the list.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(50000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 50000);
        for (int i = 0; i < 2; i++) { // a finger stops at the bottom twice before the page answers
            list.smoothScrollBy(0, 1);
            list.stopScroll();
        }
        // The list must grow to 25 and, a second later, still hold exactly 25 (20 + 5). Asking
        // twice for the second page would push the count above 25.
        assertTrue(Screens.waitFor(() -> hall.mData.size() >= 25));
        Screens.pass(1000);
        assertEquals(25, hall.mData.size());
    }
}
