/*
 * Drives MainActivity's Home and Live tabs and its first-run overlays against seeded server state.
 * A seeded room and a seeded live must appear on their tabs. After a refresh event, a category
 * removed from the server config must vanish from Home's tab strip, and the page count must shrink
 * with it. The first-run guide must close after two image taps. A user flagged for the new-user
 * red packet must see that page addressed by name, and the page must close through its close link.
 */
package os.imlive.miyin.ui.home;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import os.imlive.miyin.R;
import os.imlive.miyin.data.model.event.RefreshRoomEvent;
import os.imlive.miyin.server.State;
import os.imlive.miyin.ui.MainActivity;
import os.imlive.miyin.ui.live.Rooms;
import os.imlive.miyin.ui.show.dialog.GuideDynamicDialog;
import os.imlive.miyin.ui.widget.dialog.RedPacketWebViewDialog;
import os.imlive.miyin.ui.widget.window.IWindowKt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * MainActivity's Home and Live tabs show what the server holds (the Posts and Messages tabs are
 * reached by PostDetailTest and ChatTest, on their way to a post and a chat).
 */
@RunWith(RobolectricTestRunner.class)
public class MainTabsTest extends Screens.SignedIn {

    /**
     * Opens through Screens.open so the base class's tearDown destroys the screen.
     */
    private MainActivity main() {
        return Screens.open(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
    }

    @Test
    public void homeTabShowsTheServersRooms() {
        State.User owner = Screens.user(server, "13900000078", "房主");
        synchronized (server.state) {
            State.Room r = new State.Room();
            // A room takes two ids from the same counter; the map is keyed by unRoomId.
            r.unRoomId = server.state.nextId();
            r.roomId = server.state.nextId();
            r.owner = owner.uid;
            r.name = "深夜电台";
            r.seats[0].uid = owner.uid;
            server.state.rooms.put(r.unRoomId, r);
        }
        MainActivity main = main();
        main.findViewById(R.id.lly_home).performClick();
        boolean shown = Screens.waitFor(() -> Screens.shows(main, "深夜电台"));
        // On failure, the message carries both the lists' adapter and layout summary and the
        // visible texts.
        assertTrue(Screens.lists(main.getWindow().getDecorView()) + Screens.texts(main), shown);
    }

    @Test
    public void homeTabDropsACategoryTheServerNoLongerHasOnRefresh() {
        MainActivity main = main();
        main.findViewById(R.id.lly_home).performClick();
        // The tab strip is taken as the first child of tab_page, and later checks look only inside
        // it so that the same word shown elsewhere on screen cannot satisfy them.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) main.findViewById(R.id.tab_page)).getChildAt(0);
        assertTrue(Screens.texts(main).toString(), Screens.waitFor(() -> Screens.shows(tabs, "情感")));
        synchronized (server.state) {
            // The test expects this removal to take away the category labelled 情感 from what the
            // server reports.
            server.state.config.roomTags.remove(4);
        }
        // the room list's pull-to-refresh asks for the categories again
        EventBus.getDefault().post(new RefreshRoomEvent());
        assertTrue(Screens.texts(tabs).toString(), Screens.waitFor(() -> !Screens.shows(tabs, "情感")));
        // the last tab now: its page and the one beside it are made
        for (int i = 0; i < tabs.getChildCount(); i++) if (Screens.shows(tabs.getChildAt(i), "游戏")) tabs.getChildAt(i).performClick();
        Screens.pass(300);
        // Four pages after the removal: the pager's adapter must follow the shortened category
        // list.
        assertEquals(4, ((ViewPager) main.findViewById(R.id.vp_live)).getAdapter().getCount());
    }

    @Test
    public void liveTabShowsTheServersLives() {
        State.User anchor = Screens.user(server, "13900000079", "主播小美");
        synchronized (server.state) {
            State.Live l = new State.Live();
            l.lid = server.state.nextId();
            l.uid = anchor.uid;
            l.title = "唱歌给你听";
            l.on = true;
            l.startTime = System.currentTimeMillis();
            server.state.lives.put(l.lid, l);
        }
        MainActivity main = main();
        main.findViewById(R.id.lly_live).performClick();
        boolean shown = Screens.waitFor(() -> Screens.shows(main, "主播小美"));
        assertTrue(Screens.texts(main).toString(), shown);
    }

    @Test
    public void firstRunGuideClosesByTappingItsImages() {
        // the window chain's one flag is static: a window an earlier test left open would hold this test's chain
        IWindowKt.setShowing(false);
        main();
        // The guide is a dialog shown some time after the screen opens, so it is polled for rather
        // than checked at once.
        assertTrue("no guide", Screens.waitFor(() -> guide() != null));
        Dialog guide = guide();
        View root = guide.getWindow().getDecorView();
        // Each pass taps whichever guide image is currently shown; after two taps the dialog must
        // be gone.
        for (int step = 0; step < 2; step++) {
            ImageView image = shownImage(root);
            assertNotNull("the guide shows no image to tap", image);
            image.performClick();
            Screens.pass(100);
        }
        assertFalse("the guide still shows", guide.isShowing());
    }

    @Test
    public void aNewUsersFirstMainShowsTheRedPacketPageForThatUser() throws Exception {
        State.User me = Screens.me(server);
        synchronized (server.state) {
            me.newUserRedPacket = true;
        }
        MainActivity main = main();
        // The red packet page is a dialog fragment, found by the tag it was shown under.
        assertTrue("no red packet page", Screens.waitFor(() -> main.getSupportFragmentManager().findFragmentByTag("redPacketWebViewDialog") != null));
        RedPacketWebViewDialog dialog = (RedPacketWebViewDialog) main.getSupportFragmentManager().findFragmentByTag("redPacketWebViewDialog");
        // The page text comes from the URL the WebView last loaded; it must greet the signed-in
        // user by name.
        String page = Rooms.page(shadowOf(dialog.webView).getLastLoadedUrl());
        assertTrue(page, page.contains(me.name + "，你已抢到"));

        // the page's 关闭 (popolive://close), as the WebView hands a tapped link to its client
        assertTrue(shadowOf(dialog.webView).getWebViewClient().shouldOverrideUrlLoading(dialog.webView, "popolive://close"));
        Screens.pass(100);
        // After the close link, the fragment must have been removed from the manager.
        assertNull("the page still shows", main.getSupportFragmentManager().findFragmentByTag("redPacketWebViewDialog"));
    }

    /**
     * Scans every dialog shown so far for a GuideDynamicDialog that is still showing; returns null
     * if there is none.
     */
    private static Dialog guide() {
        for (Dialog d : ShadowDialog.getShownDialogs()) if (d instanceof GuideDynamicDialog && d.isShowing()) return d;
        return null;
    }

    /** The guide image a user sees (visible, with a size and a picture), laid out as the window shows it. */
    private static ImageView shownImage(View root) {
        // The window is measured and laid out at full screen size first, because a view not yet
        // laid out has zero width and height and would fail the size check below.
        int w = root.getResources().getDisplayMetrics().widthPixels, h = root.getResources().getDisplayMetrics().heightPixels;
        root.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, w, h);
        for (int id : new int[]{R.id.imv_guide_live, R.id.imv_guide_dynamic}) {
            ImageView v = root.findViewById(id);
            // Returns the first of the two images that passes all checks; null when neither is
            // visible, sized and drawn.
            if (v.isShown() && v.getWidth() > 0 && v.getHeight() > 0 && v.getDrawable() != null) return v;
        }
        return null;
    }
}
