/*
 * Seeds one post by another user into the server's state, opens the Posts tab and taps the first
 * feed row, then opens the detail screen that the tap started. On that screen it opens the face
 * panel and taps the first cell of its grid. The test passes when the comment box then holds any
 * text that is not blank.
 */
package os.imlive.miyin.ui.dynamic;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import os.imlive.miyin.AppScreen;
import os.imlive.miyin.R;
import os.imlive.miyin.server.State;
import os.imlive.miyin.ui.MainActivity;
import os.imlive.miyin.ui.home.Screens;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** A post's comment takes a face: tapping a cell of the face grid puts that face into the comment. */
@RunWith(RobolectricTestRunner.class)
public class CommentFaceTest extends Screens.SignedIn {

    @Test
    public void aTappedFaceCellGoesIntoTheComment() throws Exception {
        State.User author = Screens.user(server, "13900000086", "爱旅行的狗");
        // The shared state is changed only while its lock is held, the same lock the Screens
        // helpers take when they read or add users.
        synchronized (server.state) {
            State.Moment m = new State.Moment();
            m.id = server.state.nextId();
            m.uid = author.uid;
            m.content = "山顶的云";
            server.state.moments.put(m.id, m);
        }
        MainActivity main = Screens.open(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        main.findViewById(R.id.lly_dynamic).performClick();
        // The failure message lists every visible text on the screen, so a missing post shows what
        // the feed held instead.
        assertTrue(Screens.texts(main).toString(), Screens.waitFor(() -> Screens.shows(main, "山顶的云")));
        Screens.tapInFirstRow(main, R.id.rbMoment, R.id.clParent);
        Activity detail = Screens.openStarted(main);
        assertTrue(Screens.waitFor(() -> Screens.shows(detail, "山顶的云")));

        AppScreen.tap(detail, "btnFace");
        // Gives the face panel three 100 ms looper steps of app time (pass loops at 0, 100 and
        // 200) to appear before its grid is tapped.
        Screens.pass(300);
        // The target name is the grid's name followed by 0, which is the first cell.
        AppScreen.tap(detail, "message_face_gv_emotes 0");
        String comment = ((EditText) detail.findViewById(R.id.etMsg)).getText().toString();
        // Only checks that something was inserted, not which face, so any cell's content passes.
        assertFalse("no face in the comment", comment.trim().isEmpty());
    }
}
