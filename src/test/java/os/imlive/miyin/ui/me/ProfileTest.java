/*
 * Opens the profile screen for a user created on the server and checks what it shows and what it
 * sends. The tests cover the name and short ID, and a follow that lands in the server's follow
 * set. They also cover honor and relation pages that fill again after their views are destroyed
 * and recreated, and relation paging that must not load a page twice. The relations endpoint is
 * replaced per test with one that serves numbered names by offset and limit, so page contents can
 * be checked by name and order.
 */
package os.imlive.miyin.ui.me;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import os.imlive.miyin.R;
import os.imlive.miyin.server.State;
import os.imlive.miyin.server.http.Reply;
import os.imlive.miyin.ui.me.info.activity.UserInfoActivity;
import os.imlive.miyin.ui.me.info.fragment.UserRelationFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** A user's profile page, as any avatar or a popolive://user link opens it: that user as the server has them; following them. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest extends MeApp.SignedIn {

    @Test
    public void profileShowsThatUserAndFollowingReachesTheServer() {
        State.User other = MeApp.user(server, "13900000002", "Moon Singer");
        State.User me = MeApp.me(server);
        UserInfoActivity page = MeApp.open(UserInfoActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), UserInfoActivity.class).putExtra("uid", other.uid));
        // The profile comes over the network, so the name appears only after the looper has run
        // long enough for the answer.
        MeApp.until(() -> MeApp.texts(page).contains("Moon Singer"));
        assertTrue(MeApp.texts(page).contains("ID:" + other.shortId));

        MeApp.click(page.getWindow().getDecorView(), "follow_fm");
        // The follow is answered asynchronously, so the wait is on the server's own follow set
        // holding the other user's uid.
        MeApp.until(() -> me.follows.contains(other.uid));
    }

    @Test
    public void theHonorPageComesBackWhenItsViewIsMadeAgain() {
        UserInfoActivity page = profileOf(MeApp.user(server, "13900000002", "Moon Singer"));
        String glamour = page.getString(R.string.user_honor_glamour_level);
        MeApp.until(() -> MeApp.texts(page).contains(glamour));
        // The detach and attach recreate the fragment's view while the fragment object survives;
        // the page must fill the new view without the screen being opened again.
        remakeView(page.honorFragment);
        MeApp.until(() -> MeApp.texts(page.honorFragment.getView()).contains(glamour));
    }

    @Test
    public void theRelationPageComesBackWhenItsViewIsMadeAgain() {
        relations(2);
        UserInfoActivity page = profileOf(MeApp.user(server, "13900000002", "Moon Singer"));
        Fragment relation = page.fragmentList.get(2);
        MeApp.until(() -> MeApp.texts(relation.getView()).contains("挚友1"));
        remakeView(relation);
        MeApp.until(() -> MeApp.texts(relation.getView()).contains("挚友1"));
    }

    @Test
    public void stoppingAtTheBottomTwiceLoadsTheNextPageOnce() {
        relations(40);
        UserInfoActivity page = profileOf(MeApp.user(server, "13900000002", "Moon Singer"));
        UserRelationFragment relation = (UserRelationFragment) page.fragmentList.get(2);
        // 40 relations are served, but the first load stops at 18 rows, the page size the list
        // asks for.
        MeApp.until(() -> relation.getList().size() == 18);
        // the list stops at its bottom twice before the next page has come
        relation.loadData();
        // Two loadData calls before the next page arrives must still add just one page; a second
        // request would push the size past 36 or repeat names.
        relation.loadData();
        MeApp.until(() -> relation.getList().size() >= 36);
        // The extra time lets a duplicate answer arrive if one was requested, so the size check
        // would catch it.
        MeApp.pass(500);
        assertEquals(36, relation.getList().size());
        // Rows must run from 挚友0 to 挚友35 in order, so no page was repeated or skipped.
        for (int i = 0; i < 36; i++) assertEquals("挚友" + i, relation.getList().get(i).getRelationName());
    }

    private UserInfoActivity profileOf(State.User user) {
        return MeApp.open(UserInfoActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), UserInfoActivity.class).putExtra("uid", user.uid));
    }

    /** The pager pages the fragment out and back, as it may: a new view for the same fragment. */
    private static void remakeView(Fragment fragment) {
        // commitNow runs each transaction at once, so the view is torn down before the attach
        // builds a new one.
        fragment.getParentFragmentManager().beginTransaction().detach(fragment).commitNow();
        fragment.getParentFragmentManager().beginTransaction().attach(fragment).commitNow();
    }

    /** The user has count relations, 挚友0 on, served a page (offset, limit) at a time. */
    private void relations(int count) {
        server.api.signed("/pr/levelRelation/list", c -> {
            JsonArray page = new JsonArray();
            // Serves indices from offset up to offset plus limit, cut at count. For example, with
            // count 40, offset 18 and limit 18 it returns 18 to 35, and with offset 36 it returns
            // only 36 to 39.
            for (long i = c.num("offset"); i < Math.min(count, c.num("offset") + c.num("limit")); i++) {
                JsonObject o = new JsonObject();
                // recordId starts at 1, one above the index used in the name.
                o.addProperty("recordId", i + 1);
                o.addProperty("relationName", "挚友" + i);
                page.add(o);
            }
            return Reply.ok(page);
        });
    }
}
