package os.imlive.miyin.ui.home;

import android.content.Intent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import os.imlive.miyin.R;
import os.imlive.miyin.server.StandInServer;
import os.imlive.miyin.server.State;
import os.imlive.miyin.ui.MainActivity;

import static org.junit.Assert.assertTrue;

/** MainActivity's Home, Live, Posts and Messages tabs show what the server (or the local message store) holds. */
@RunWith(RobolectricTestRunner.class)
public class MainTabsTest {
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = Screens.signedIn();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private MainActivity main() {
        return Robolectric.buildActivity(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)).setup().get();
    }

    @Test
    public void postsTabShowsTheServersPosts() {
        State.User author = Screens.user(server, "13900000077", "写动态的人");
        synchronized (server.state) {
            State.Moment m = new State.Moment();
            m.id = server.state.nextId();
            m.uid = author.uid;
            m.content = "今天天气真好";
            server.state.moments.put(m.id, m);
        }
        MainActivity main = main();
        main.findViewById(R.id.lly_dynamic).performClick();
        assertTrue(Screens.texts(main).toString(), Screens.waitFor(() -> Screens.shows(main, "今天天气真好") && Screens.shows(main, "写动态的人")));
    }
}
