/*
 * Checks two ranking screens against the server: RankActivity's glamour list with its rule page,
 * and CloseRankActivity's intimacy list, which is filled by gifts posted to /gift/send. Users are
 * seeded under the server.state lock. Each screen is waited on until a seeded name shows before
 * its order or rows are checked.
 */
package os.imlive.miyin.ui.rank;

import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import os.imlive.miyin.R;
import os.imlive.miyin.server.State;
import os.imlive.miyin.ui.WebViewActivity;
import os.imlive.miyin.ui.live.Rooms;
import os.imlive.miyin.ui.me.MeApp;
import os.imlive.miyin.ui.rank.activity.CloseRankActivity;
import os.imlive.miyin.ui.rank.activity.RankActivity;
import os.imlive.miyin.ui.rank.adapter.RelationRankAdapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The rankings: the app-wide glamour list, as the server ranks its users; a user's intimacy rank. */
@RunWith(RobolectricTestRunner.class)
public class RankTest extends MeApp.SignedIn {

    @Test
    public void glamourRankListsUsersByTheirGlamour() throws Exception {
        State.User second = MeApp.user(server, "13900000002", "Second Star");
        State.User first = MeApp.user(server, "13900000003", "First Star");
        synchronized (server.state) {
            second.glamourValue = 400;
            first.glamourValue = 900;
        }
        RankActivity rank = MeApp.open(RankActivity.class, new Intent());
        MeApp.until(() -> MeApp.texts(rank).contains("Second Star"));

        String shown = MeApp.texts(rank);
        // Glamour 900 against 400, so First Star must appear earlier in the screen's text than
        // Second Star.
        assertTrue(shown, shown.indexOf("First Star") >= 0 && shown.indexOf("First Star") < shown.indexOf("Second Star"));

        // 规则 opens the rule page that the server serves
        MeApp.tapText(rank.getWindow().getDecorView(), "规则");
        String rule = MeApp.started().getStringExtra(WebViewActivity.URL);
        // The rule URL passed to WebViewActivity is fetched with Rooms.page, and the page must
        // contain its rule title.
        assertTrue(rule, Rooms.page(rule).contains("榜单规则"));
    }

    @Test
    public void intimacyRankListsWhoGaveTheUserGiftsToday() throws Exception {
        State.User giver = MeApp.user(server, "13900000004", "Gift Giver");
        State.User star = MeApp.user(server, "13900000005", "Other Star");
        long me = MeApp.me(server).uid;
        synchronized (server.state) {
            giver.diamonds = 100;
            star.glamourValue = 900;
        }
        // The giver's 100 diamonds pay for one gift of id 2 to this user. The other star has
        // glamour but gave nothing, so must not be listed.
        Rooms.post(server, giver, "/gift/send", Rooms.params("tid", me, "gid", 2, "giftCount", 1));
        CloseRankActivity rank = MeApp.open(CloseRankActivity.class, new Intent().putExtra("tid", me));
        MeApp.until(() -> MeApp.texts(rank).contains("Gift Giver"));
        assertFalse(MeApp.texts(rank), MeApp.texts(rank).contains("Other Star"));
    }

    @Test
    public void aRankRowWithoutRelationDataShowsNoFollowButton() throws Exception {
        State.User giver = MeApp.user(server, "13900000004", "Gift Giver");
        synchronized (server.state) {
            giver.diamonds = 100;
        }
        Rooms.post(server, giver, "/gift/send", Rooms.params("tid", MeApp.me(server).uid, "gid", 2, "giftCount", 1));
        CloseRankActivity rank = MeApp.open(CloseRankActivity.class, new Intent().putExtra("tid", MeApp.me(server).uid));
        MeApp.until(() -> MeApp.texts(rank).contains("Gift Giver"));
        // Reads the day fragment's adapter and its first row directly, and that row shows the
        // follow button while its relation data is present.
        RelationRankAdapter adapter = rank.mDayRankFragment.mAdapter;
        View row = rank.mDayRankFragment.mRankRv.getChildAt(0);
        assertEquals(View.VISIBLE, row.findViewById(R.id.ll_follow).getVisibility());

        // the list comes again with the row's relation missing: the holder that showed 关注 is bound again
        adapter.giftRankListOther.get(0).setRelation(null);
        // Setting the same list again rebinds the holder, and ll_follow must turn GONE rather than
        // keep its earlier VISIBLE state.
        adapter.setGiftRankListOther(adapter.giftRankListOther);
        MeApp.pass(200);
        assertEquals(View.GONE, rank.mDayRankFragment.mRankRv.getChildAt(0).findViewById(R.id.ll_follow).getVisibility());
    }
}
