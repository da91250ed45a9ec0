package os.imlive.miyin.ui.home;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import os.imlive.miyin.R;
import os.imlive.miyin.server.State;
import os.imlive.miyin.ui.MainActivity;

import static org.junit.Assert.assertTrue;

/**
 * MainActivity's Home and Live tabs show what the server holds (the Posts and Messages tabs are
 * reached by PostDetailTest and ChatTest, on their way to a post and a chat).
 */
@RunWith(RobolectricTestRunner.class)
public class MainTabsTest extends Screens.SignedIn {

    private MainActivity main() {
        return Screens.open(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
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
}
