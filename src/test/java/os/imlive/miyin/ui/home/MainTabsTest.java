package os.imlive.miyin.ui.home;

import android.content.Intent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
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
        Screens.close(server);
    }

    private MainActivity main() {
        return Screens.open(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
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
        boolean shown = Screens.waitFor(() -> Screens.shows(main, "今天天气真好") && Screens.shows(main, "写动态的人"));
        assertTrue(Screens.texts(main).toString(), shown);
    }

    @Test
    public void homeTabShowsTheServersRooms() {
        State.User owner = Screens.user(server, "13900000078", "房主");
        synchronized (server.state) {
            State.Room r = new State.Room();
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
        assertTrue(Screens.lists(main.getWindow().getDecorView()) + Screens.texts(main), shown);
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
    public void messagesTabShowsAReceivedMessage() {
        State.User from = Screens.user(server, "13900000080", "来信人");
        synchronized (server.state) {
            Screens.me(server).follows.add(from.uid);
        }
        MainActivity main = main();
        main.findViewById(R.id.lly_msg).performClick();
        Screens.pass(3000);
        Screens.receiveText(server, from, "在吗？");
        boolean shown = Screens.waitFor(() -> Screens.shows(main, "来信人") && Screens.shows(main, "在吗？"));
        assertTrue(Screens.lists(main.getWindow().getDecorView()) + Screens.texts(main), shown);
    }
}
