package os.imlive.miyin.ui.me;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import os.imlive.miyin.server.State;
import os.imlive.miyin.ui.me.info.activity.UserInfoActivity;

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
        MeApp.until(() -> MeApp.texts(page).contains("Moon Singer"));
        assertTrue(MeApp.texts(page).contains("ID:" + other.shortId));

        MeApp.click(page.getWindow().getDecorView(), "follow_fm");
        MeApp.until(() -> me.follows.contains(other.uid));
    }
}
