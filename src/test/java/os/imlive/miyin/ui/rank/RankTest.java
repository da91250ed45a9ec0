package os.imlive.miyin.ui.rank;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import os.imlive.miyin.server.State;
import os.imlive.miyin.ui.me.MeApp;
import os.imlive.miyin.ui.rank.activity.RankActivity;

import static org.junit.Assert.assertTrue;

/** The app-wide rankings: the glamour list, as the server ranks its users. */
@RunWith(RobolectricTestRunner.class)
public class RankTest extends MeApp.SignedIn {

    @Test
    public void glamourRankListsUsersByTheirGlamour() {
        State.User second = MeApp.user(server, "13900000002", "Second Star");
        State.User first = MeApp.user(server, "13900000003", "First Star");
        synchronized (server.state) {
            second.glamourValue = 400;
            first.glamourValue = 900;
        }
        RankActivity rank = MeApp.open(RankActivity.class, new Intent());
        MeApp.until(() -> MeApp.texts(rank).contains("Second Star"));

        String shown = MeApp.texts(rank);
        assertTrue(shown, shown.indexOf("First Star") >= 0 && shown.indexOf("First Star") < shown.indexOf("Second Star"));
    }
}
