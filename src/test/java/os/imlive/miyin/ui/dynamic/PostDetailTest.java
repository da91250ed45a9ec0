/*
 * Drives the Posts tab against a server whose state the tests seed and read directly. A seeded
 * post is listed and opened. A comment sent from its detail screen must reach the server's
 * comments and show on screen. A post written on the publish screen must reach the server's posts.
 * Two further tests check that the media bottom sheet survives activity recreation, and that a
 * refresh arriving while a second feed page is pending ends with only the first page. The SignedIn
 * base signs a user in before each test and closes the opened screens after it.
 */
package os.imlive.miyin.ui.dynamic;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import os.imlive.miyin.R;
import os.imlive.miyin.server.State;
import os.imlive.miyin.ui.MainActivity;
import os.imlive.miyin.ui.dynamic.activity.DynamicDetailActivity;
import os.imlive.miyin.ui.dynamic.activity.PublishDynamicActivity;
import os.imlive.miyin.ui.dynamic.entity.Moment;
import os.imlive.miyin.ui.dynamic.fragment.DynamicFragment;
import os.imlive.miyin.ui.dynamic.widget.DynamicRefreshEvent;
import os.imlive.miyin.ui.dynamic.widget.MemberBottomSheetDialog;
import os.imlive.miyin.ui.home.Screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Posts: the feed on the Posts tab shows the server's post and its author, the post opens its detail and takes a comment; a post written from the Posts tab is published. */
@RunWith(RobolectricTestRunner.class)
public class PostDetailTest extends Screens.SignedIn {

    @Test
    public void postOpensItsDetailAndACommentIsSent() throws Exception {
        State.User author = Screens.user(server, "13900000082", "爱拍照的猫");
        long momentId;
        synchronized (server.state) {
            State.Moment m = new State.Moment();
            // The id is kept outside the lock so the later poll can match comments to this post.
            m.id = momentId = server.state.nextId();
            m.uid = author.uid;
            m.content = "海边的日落";
            server.state.moments.put(m.id, m);
        }
        MainActivity main = Screens.open(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        main.findViewById(R.id.lly_dynamic).performClick();
        // Both the content and the author's name must appear, so the row shows who wrote the post
        // as well as what it says.
        boolean listed = Screens.waitFor(() -> Screens.shows(main, "海边的日落") && Screens.shows(main, "爱拍照的猫"));
        assertTrue(Screens.texts(main).toString(), listed);
        Screens.tapInFirstRow(main, R.id.rbMoment, R.id.clParent);
        Activity detail = Screens.openStarted(main);
        // The row tap must lead to the detail screen itself, not some other screen the feed might
        // start.
        assertEquals(DynamicDetailActivity.class, detail.getClass());
        assertTrue(Screens.waitFor(() -> Screens.shows(detail, "海边的日落")));

        ((EditText) detail.findViewById(R.id.etMsg)).setText("真好看");
        detail.findViewById(R.id.btnSendMsg).performClick();
        // Polls the server's comments under the state lock until one belongs to this post and
        // carries the sent text; waitFor gives up after 15 seconds.
        boolean stored = Screens.waitFor(() -> {
            synchronized (server.state) {
                for (State.Comment c : server.state.comments.values()) if (c.momentId == momentId && c.content.equals("真好看")) return true;
            }
            return false;
        });
        assertTrue("the server has no comment", stored);
        // A separate check on the screen: the sent comment must be shown there too, not only
        // stored by the server.
        boolean shown = Screens.waitFor(() -> Screens.shows(detail, "真好看"));
        assertTrue(Screens.texts(detail).toString(), shown);
    }

    @Test
    public void postWrittenOnThePostsTabIsPublished() throws Exception {
        MainActivity main = Screens.open(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        main.findViewById(R.id.lly_dynamic).performClick();
        // Five 100 ms looper steps let the Posts tab settle before its publish control is looked
        // up.
        Screens.pass(500);
        // The publish control has no text of its own and is found by its content description;
        // described returns null when nothing matches, so a missing control fails here.
        Screens.described(main.getWindow().getDecorView(), "publish").performClick();
        Activity publish = Screens.openStarted(main);
        assertEquals(PublishDynamicActivity.class, publish.getClass());

        ((EditText) publish.findViewById(R.id.et_content)).setText("第一条动态");
        publish.findViewById(R.id.bt_publish).performClick();
        // The published post must carry the signed-in user's uid, which tells it apart from posts
        // by other users.
        long me = Screens.me(server).uid;
        boolean published = Screens.waitFor(() -> {
            synchronized (server.state) {
                for (State.Moment m : server.state.moments.values()) if (m.uid == me && m.content.equals("第一条动态")) return true;
            }
            return false;
        });
        assertTrue("the server has no such post", published);
    }

    @Test
    public void theMediaSheetIsRestoredWithItsScreen() {
        Screens.open(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        // Built directly rather than through Screens.open, so this controller is not among those
        // close() tears down; the test destroys it itself at the end.
        org.robolectric.android.controller.ActivityController<PublishDynamicActivity> c = org.robolectric.Robolectric.buildActivity(PublishDynamicActivity.class).setup();
        new MemberBottomSheetDialog(c.get()).show(c.get().getSupportFragmentManager(), "media");
        Screens.pass(200);
        // recreate destroys and rebuilds the activity; the sheet must come back from the fragment
        // manager under its same tag.
        c.recreate();
        Screens.pass(200);
        assertTrue(c.get().getSupportFragmentManager().findFragmentByTag("media") instanceof MemberBottomSheetDialog);
        c.pause().stop().destroy();
    }

    @Test
    public void aRefreshWhileTheNextPageLoadsShowsTheFirstPageAgain() {
        State.User author = Screens.user(server, "13900000083", "写日记的人");
        synchronized (server.state) {
            // 21 posts, one more than the 20 rows the final check expects, so a second page
            // holding one post exists.
            for (int i = 1; i <= 21; i++) {
                State.Moment m = new State.Moment();
                m.id = server.state.nextId();
                m.uid = author.uid;
                m.content = "日记" + i;
                server.state.moments.put(m.id, m);
            }
        }
        MainActivity main = Screens.open(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        main.findViewById(R.id.lly_dynamic).performClick();
        // Waiting for the post with the highest number confirms the first page loaded with the
        // newest post shown.
        assertTrue(Screens.texts(main).toString(), Screens.waitFor(() -> Screens.shows(main, "日记21")));
        androidx.recyclerview.widget.RecyclerView feed = main.findViewById(R.id.rbMoment);
        // Finds the fragment that owns the feed's view, so its next-page request can be called
        // directly.
        DynamicFragment page = androidx.fragment.app.FragmentManager.findFragment(feed);
        page.request(); // the next page, as a stop at the list's bottom asks for it
        org.greenrobot.eventbus.EventBus.getDefault().post(new DynamicRefreshEvent()); // a refresh while that page is pending
        java.util.List<String> shown = new java.util.ArrayList<>();
        boolean refreshed = Screens.waitFor(() -> {
            shown.clear();
            for (Object o : com.drake.brv.utils.RecyclerUtilsKt.getBindingAdapter(feed).getModels()) shown.add(((Moment) o).getContent());
            // After the refresh the feed must hold exactly the first page, 20 rows headed by the
            // newest post; if the pending second page were appended afterward, the count would be
            // 21.
            return shown.size() == 20 && shown.get(0).equals("日记21");
        });
        assertTrue(shown.toString(), refreshed);
    }
}
