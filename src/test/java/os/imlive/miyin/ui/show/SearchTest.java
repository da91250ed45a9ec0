/*
 * Robolectric tests of the search screen, opened from the home tab's search icon on MainActivity.
 * One test seeds a user and expects typing part of the name to bring up the full name. The other
 * holds back the server's answer until the box is empty again and expects the late result not to
 * appear.
 */
package os.imlive.miyin.ui.show;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import os.imlive.miyin.R;
import os.imlive.miyin.ui.MainActivity;
import os.imlive.miyin.ui.home.Screens;
import os.imlive.miyin.ui.show.activity.SearchActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Search from the Home tab: a user typed by name is found through the server. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest extends Screens.SignedIn {

    @Test
    public void searchFromHomeFindsAUserByName() throws Exception {
        // The seeded name contains the keyword 鲸鱼 typed below. On failure the screen's texts are
        // printed.
        Screens.user(server, "13900000081", "会唱歌的鲸鱼");
        MainActivity main = Screens.open(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        main.findViewById(R.id.lly_home).performClick();
        Screens.pass(500);
        main.findViewById(R.id.iv_search).performClick();
        Activity search = Screens.openStarted(main);
        assertEquals(SearchActivity.class, search.getClass());

        ((EditText) search.findViewById(R.id.search_edt_keyword)).setText("鲸鱼");
        boolean found = Screens.waitFor(() -> Screens.shows(search, "会唱歌的鲸鱼"));
        assertTrue(Screens.texts(search).toString(), found);
    }

    @Test
    public void aSearchAnsweredAfterTheBoxIsClearedShowsNothing() throws Exception {
        Screens.user(server, "13900000082", "会跳舞的海豚");
        MainActivity main = Screens.open(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        main.findViewById(R.id.lly_home).performClick();
        Screens.pass(500);
        main.findViewById(R.id.iv_search).performClick();
        Activity search = Screens.openStarted(main);
        EditText box = search.findViewById(R.id.search_edt_keyword);

        // the server answers only once the user has typed and cleared the box again
        synchronized (server.state) {
            // The state lock is held across both edits, 600 ms apart, so the request sent for 海豚
            // stays unanswered until the box has been emptied and the block exits.
            box.setText("海豚");
            Screens.pass(600);
            box.setText("");
            Screens.pass(600);
        }
        // Two more seconds let the held answer arrive and be handled. It must not put 会跳舞的海豚 on
        // screen for an empty box.
        Screens.pass(2000);
        assertFalse(Screens.texts(search).toString(), Screens.shows(search, "会跳舞的海豚"));
    }
}
