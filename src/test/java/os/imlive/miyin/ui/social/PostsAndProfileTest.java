/*
 * Robolectric tests of actions on posts and comments, profile pages, guards and post notices. Each
 * test seeds the test server's state directly (moments, comments, notices, guards, follows),
 * drives the screens, and polls until the server or the screen shows the effect. post, and the
 * comment and notice blocks, write server.state under its lock, while guard relies on its caller
 * holding it. postsTab, feeds, inFirstPost and tapInDialog locate the feed, its first row and the
 * dialog menus. Server checks re-read the state under the same lock inside Screens.waitFor, so
 * they retry until the screen's request has been handled.
 */
package os.imlive.miyin.ui.social;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import os.imlive.miyin.R;
import os.imlive.miyin.server.State;
import os.imlive.miyin.ui.MainActivity;
import os.imlive.miyin.ui.dynamic.activity.DynamicNotifyActivity;
import os.imlive.miyin.ui.home.Screens;
import os.imlive.miyin.ui.me.MeApp;
import os.imlive.miyin.ui.my.fragment.MyFragment;
import os.imlive.miyin.ui.me.info.activity.EditNameBioActivity;
import os.imlive.miyin.ui.me.info.activity.FanFollowListActivity;
import os.imlive.miyin.ui.me.info.activity.ReportActivity;
import os.imlive.miyin.ui.me.info.activity.MyGuardActivity;
import os.imlive.miyin.ui.me.info.activity.UserInfoActivity;
import os.imlive.miyin.ui.me.info.activity.UserInfoEditActivity;
import os.imlive.miyin.ui.live.Rooms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Posts beyond reading and writing them (liking, following the author, deleting one's own, reporting) and the Me
 * pages beyond the summary (editing the name and bio, the fans list, my guards, another user's menu).
 */
@RunWith(RobolectricTestRunner.class)
public class PostsAndProfileTest extends Screens.SignedIn {

    /**
     * Inserts a moment straight into the server's map under the state lock, with a fresh id from
     * nextId. It returns that id so tests can find the moment again on the server.
     */
    private long post(State.User author, String content) {
        synchronized (server.state) {
            State.Moment m = new State.Moment();
            m.id = server.state.nextId();
            m.uid = author.uid;
            m.content = content;
            server.state.moments.put(m.id, m);
            return m.id;
        }
    }

    /** Main on the Posts tab, once the feed shows text. */
    private MainActivity postsTab(String shown) {
        MainActivity main = Screens.open(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        main.findViewById(R.id.lly_dynamic).performClick();
        // Fails with the screen's texts if the given text never shows, so callers only tap once
        // the feed has loaded.
        assertTrue(Screens.texts(main).toString(), Screens.waitFor(() -> Screens.shows(main, shown)));
        return main;
    }

    /** The feeds of the Posts tab's pages (recommended, followed), in that order. */
    private static List<RecyclerView> feeds(View v, List<RecyclerView> out) {
        // Depth-first walk, a parent before its children, that collects every RecyclerView with id
        // rbMoment. The walk does not stop at a match, so the result follows the views' order in
        // the tree.
        if (v instanceof RecyclerView && v.getId() == R.id.rbMoment) out.add((RecyclerView) v);
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) feeds(((ViewGroup) v).getChildAt(i), out);
        return out;
    }

    /**
     * Uses the first feed found and looks the id up inside its first attached row. It throws if
     * there is no feed or the feed has no rows.
     */
    private static View inFirstPost(MainActivity main, int id) {
        RecyclerView feed = feeds(main.getWindow().getDecorView(), new ArrayList<>()).get(0);
        return feed.getChildAt(0).findViewById(id);
    }

    /** Taps text in the dialog showing it (a menu), once one does; returns that dialog's view. */
    private static View tapInDialog(String text) {
        // A one-element array lets the lambda keep its match. Each poll scans all shown dialogs
        // and keeps the last one still showing whose tree contains the text.
        View[] found = new View[1];
        assertTrue("no dialog shows " + text, Screens.waitFor(() -> {
            for (android.app.Dialog d : org.robolectric.shadows.ShadowDialog.getShownDialogs()) {
                if (d.isShowing() && Screens.shows(d.getWindow().getDecorView(), text)) found[0] = d.getWindow().getDecorView();
            }
            return found[0] != null;
        }));
        // The matched decor view is returned so a caller can check what else the menu shows.
        MeApp.tapText(found[0], text);
        return found[0];
    }

    @Test
    public void likingAPostCountsTheLikeOnTheServerAndInTheRow() {
        State.User author = Screens.user(server, "13900000101", "晨跑的兔子");
        long id = post(author, "今天跑了十公里");
        MainActivity main = postsTab("今天跑了十公里");
        // Tapping the like icon in the first row must put the signed-in user's uid into the
        // moment's likes on the server, and the row's count text must then read 1.
        inFirstPost(main, R.id.ivLike).performClick();
        long me = Screens.me(server).uid;
        assertTrue("the server has no like", Screens.waitFor(() -> {
            synchronized (server.state) {
                return server.state.moments.get(id).likes.contains(me);
            }
        }));
        assertTrue(Screens.waitFor(() -> "1".equals(((android.widget.TextView) inFirstPost(main, R.id.tvLikeCount)).getText().toString())));
    }

    @Test
    public void followingTheAuthorFromAPostFollowsThemAndHidesTheButton() {
        State.User author = Screens.user(server, "13900000102", "做饭的熊");
        post(author, "红烧肉出锅");
        MainActivity main = postsTab("红烧肉出锅");
        // Once the server records the follow, the follow button in the first row must stop being
        // shown.
        Rooms.onScreen(inFirstPost(main, R.id.tvFollow)).performClick();
        State.User me = Screens.me(server);
        assertTrue("not followed", Screens.waitFor(() -> {
            synchronized (server.state) {
                return me.follows.contains(author.uid);
            }
        }));
        assertTrue(Screens.waitFor(() -> !inFirstPost(main, R.id.tvFollow).isShown()));
    }

    @Test
    public void ownPostIsDeletedFromItsMenuAfterConfirming() {
        // The post is written as the signed-in user, so its menu offers 删除. The delete then needs
        // a second tap on 确认删除.
        long id = post(Screens.me(server), "这条发错了");
        MainActivity main = postsTab("这条发错了");
        inFirstPost(main, R.id.ivMore).performClick();
        tapInDialog("删除");
        tapInDialog("确认删除");
        // Either result counts: the server may drop the moment or keep it flagged deleted. The
        // feed must then stop showing the text.
        assertTrue("not deleted on the server", Screens.waitFor(() -> {
            synchronized (server.state) {
                State.Moment m = server.state.moments.get(id);
                return m == null || m.deleted;
            }
        }));
        assertTrue(Screens.waitFor(() -> !Screens.shows(main, "这条发错了")));
    }

    @Test
    public void someoneElsesPostIsReportedWithAReasonAndWords() throws Exception {
        State.User author = Screens.user(server, "13900000103", "卖货的号");
        long id = post(author, "加我微信领红包");
        MainActivity main = postsTab("加我微信领红包");
        inFirstPost(main, R.id.ivMore).performClick();
        // For another user's post the menu must offer 举报 but not 删除, and tapping 举报 must start
        // ReportActivity.
        View menu = tapInDialog("举报");
        assertFalse(Screens.shows(menu, "删除"));
        Activity report = Screens.openStarted(main);
        assertEquals(ReportActivity.class, report.getClass());
        RecyclerView reasons = report.findViewById(R.id.rvOptions);
        // Waits for the reasons list to get a row and picks the first. It then types 广告引流 into the
        // edit text that LimitEditText wraps.
        Screens.waitFor(() -> reasons.getChildCount() > 0);
        reasons.getChildAt(0).findViewById(R.id.item).performClick();
        ((os.imlive.miyin.ui.widget.LimitEditText) report.findViewById(R.id.edOpinion)).getEdContext().setText("广告引流");
        report.findViewById(R.id.btnSubmit).performClick();
        // A report counts when its JSON text contains both the moment's id and the typed words.
        // After submitting, the report page must finish.
        assertTrue("no report", Screens.waitFor(() -> {
            synchronized (server.state) {
                for (com.google.gson.JsonObject r : server.state.reports) {
                    if (r.toString().contains(String.valueOf(id)) && r.toString().contains("广告引流")) return true;
                }
                return false;
            }
        }));
        assertTrue(Screens.waitFor(report::isFinishing));
    }

    @Test
    public void nameBioAndBirthdayAreEditedAndSavedOnTheServer() throws Exception {
        State.User me = Screens.me(server);
        // The edit page is reached as the Me tab reaches it: MyFragment is hosted, its user info
        // awaited, tv_edit tapped, and the intent it started opened.
        MyFragment tab = MeApp.host(new MyFragment());
        Screens.waitFor(() -> tab.userInfo != null);
        MeApp.click(tab.getView(), "tv_edit");
        Intent asks = MeApp.started();
        UserInfoEditActivity edit = Screens.open(UserInfoEditActivity.class, asks);
        assertTrue(Screens.texts(edit).toString(), Screens.waitFor(() -> Screens.shows(edit, me.name)));

        // Pass 0 edits the name through name_ll and pass 1 the bio through bio_ll. Each pass opens
        // EditNameBioActivity for a result.
        for (int type = 0; type < 2; type++) {
            edit.findViewById(type == 0 ? R.id.name_ll : R.id.bio_ll).performClick();
            Intent asked = shadowOf(edit).getNextStartedActivityForResult().intent;
            EditNameBioActivity page = Screens.open(EditNameBioActivity.class, asked);
            ((EditText) page.findViewById(R.id.content_et)).setText(type == 0 ? "新名字" : "爱唱歌");
            View done = os.imlive.miyin.ui.live.Rooms.onScreen(page.findViewById(R.id.done_tv));
            assertTrue("done is off", done.isEnabled());
            done.performClick();
            assertTrue(page.isFinishing());
            // The page's result code and data are delivered by hand with receiveResult, paired
            // with the intent the edit page started. Only then does the edit page see the new
            // value.
            shadowOf(edit).receiveResult(asked, shadowOf(page).getResultCode(), shadowOf(page).getResultIntent());
            Screens.pass(100);
        }
        // Both values must reach the server's record of the user, and then show on the edit page.
        assertTrue(Screens.waitFor(() -> {
            synchronized (server.state) {
                return "新名字".equals(me.name) && "爱唱歌".equals(me.bio);
            }
        }));
        assertTrue(Screens.texts(edit).toString(), Screens.waitFor(() -> Screens.shows(edit, "新名字") && Screens.shows(edit, "爱唱歌")));

        edit.findViewById(R.id.birthday_ll).performClick();
        // Moves the year wheel back 20 entries from where it stands, reads the date the picker
        // would give, and confirms. The expected value is that same string through
        // DateUtil.dateStringtoLong, so the check does not depend on today's date.
        edit.datePickDialog.wvYear.setCurrentItem(edit.datePickDialog.wvYear.getCurrentItem() - 20);
        String picked = edit.datePickDialog.getBirthday();
        edit.datePickDialog.findViewById(R.id.sure_tv).performClick();
        long expected = os.imlive.miyin.util.DateUtil.dateStringtoLong(picked);
        assertTrue("birthday " + picked + " not saved", Screens.waitFor(() -> {
            synchronized (server.state) {
                return me.birthday == expected;
            }
        }));
        assertTrue(Screens.shows(edit, picked));
    }

    @Test
    public void withNoPhotosTheEditPageShowsTheAddSlot() {
        MyFragment tab = MeApp.host(new MyFragment());
        Screens.waitFor(() -> tab.userInfo != null);
        MeApp.click(tab.getView(), "tv_edit");
        UserInfoEditActivity edit = Screens.open(UserInfoEditActivity.class, MeApp.started());
        Screens.pass(100);
        // With no photos the grid shows one row, and its single item is an empty string: the add
        // slot.
        assertEquals(1, edit.rv.getChildCount());
        assertEquals("", edit.photoGridAdapter.getData().get(0));
    }

    @Test
    public void fansListShowsAFanAndFollowsThemBack() {
        State.User fan = Screens.user(server, "13900000104", "忠实听众");
        State.User me = Screens.me(server);
        synchronized (server.state) {
            // The fan follows the signed-in user, so the list opened with position 1 and isSelf
            // true must show them.
            fan.follows.add(me.uid);
        }
        FanFollowListActivity fans = Screens.open(FanFollowListActivity.class, new Intent(RuntimeEnvironment.getApplication(), FanFollowListActivity.class)
                .putExtra("uid", me.uid).putExtra("position", 1).putExtra("isSelf", true));
        assertTrue(Screens.texts(fans).toString(), Screens.waitFor(() -> Screens.shows(fans, "忠实听众")));
        // Tapping the follow button in the first row must add the fan to the signed-in user's own
        // follows.
        Screens.tapInFirstRow(fans, R.id.rv, R.id.tv_follow);
        assertTrue("not followed back", Screens.waitFor(() -> {
            synchronized (server.state) {
                return me.follows.contains(fan.uid);
            }
        }));
    }

    @Test
    public void anotherUsersProfileBlocksThemFromItsMenu() {
        State.User other = Screens.user(server, "13900000105", "吵闹的邻居");
        UserInfoActivity page = Screens.open(UserInfoActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), UserInfoActivity.class).putExtra("uid", other.uid));
        assertTrue(Screens.waitFor(() -> Screens.shows(page, "吵闹的邻居")));
        // The menu item is matched through the app's add_black string rather than literal text.
        // Tapping it must add the other user to the signed-in user's blacks.
        Rooms.onScreen(page.findViewById(R.id.more_img)).performClick();
        tapInDialog(page.getString(R.string.add_black));
        State.User me = Screens.me(server);
        assertTrue("not blocked", Screens.waitFor(() -> {
            synchronized (server.state) {
                return me.blacks.contains(other.uid);
            }
        }));
    }

    /**
     * Gives who a type 1 guard over anchor that ends 30 days from now (30 × 86,400,000 ms =
     * 2,592,000,000 ms). It is stored in who's guarding map keyed by the anchor's uid, so a second
     * guard for the same anchor replaces the first. Callers hold the state lock.
     */
    private static void guard(State.User who, State.User anchor) {
        State.Guard g = new State.Guard();
        g.uid = who.uid;
        g.anchor = anchor.uid;
        g.type = 1;
        g.until = System.currentTimeMillis() + 30L * 86_400_000L;
        who.guarding.put(anchor.uid, g);
    }

    @Test
    public void myGuardPageListsTheAnchorsIGuardAndMyGuards() {
        State.User guardian = Screens.user(server, "13900000106", "铁杆守护");
        State.User anchor = Screens.user(server, "13900000107", "夜听主播");
        synchronized (server.state) {
            guard(guardian, Screens.me(server));
            guard(Screens.me(server), anchor);
        }
        MyGuardActivity page = Screens.open(MyGuardActivity.class, new Intent(RuntimeEnvironment.getApplication(), MyGuardActivity.class));
        assertTrue(Screens.texts(page).toString(), Screens.waitFor(() -> Screens.shows(page, "夜听主播")));
        page.findViewById(R.id.tv_guard_me_tab).performClick();
        assertTrue(Screens.texts(page).toString(), Screens.waitFor(() -> Screens.shows(page, "铁杆守护") && !Screens.shows(page, "夜听主播")));
    }

    @Test
    public void postNotificationsListWhoLikedMyPost() throws Exception {
        State.User fan = Screens.user(server, "13900000108", "点赞狂魔");
        long id = post(Screens.me(server), "新歌上线");
        synchronized (server.state) {
            // as the server keeps a like of another user's post (/square/moment/likeMoment)
            State.Notice n = new State.Notice();
            n.id = server.state.nextId();
            n.toUid = Screens.me(server).uid;
            n.fromUid = fan.uid;
            n.type = 2;
            n.momentId = id;
            n.content = "新歌上线";
            server.state.moments.get(id).likes.add(fan.uid);
            server.state.notices.add(n);
        }
        MainActivity main = postsTab("新歌上线");
        // The notice entry is found by its content description, notice. It must start
        // DynamicNotifyActivity, whose row names the fan with the liked-post wording.
        Screens.described(main.getWindow().getDecorView(), "notice").performClick();
        Activity notify = Screens.openStarted(main);
        assertEquals(DynamicNotifyActivity.class, notify.getClass());
        assertTrue(Screens.texts(notify).toString(), Screens.waitFor(() -> Screens.shows(notify, "点赞狂魔") && Screens.shows(notify, "点赞你动态")));
        // the fan wears nothing: no default head over the fan's own
        View row = ((RecyclerView) notify.findViewById(R.id.rvNotice)).getChildAt(0);
        assertNull(((ImageView) row.findViewById(R.id.ivHeadwear)).getDrawable());
    }

    @Test
    public void aCommentIsLikedAndMyOwnIsDeletedFromItsMenu() throws Exception {
        State.User author = Screens.user(server, "13900000109", "画画的鱼");
        long id = post(author, "新画好了");
        long mine;
        synchronized (server.state) {
            State.Comment c = new State.Comment();
            // The comment is written as the signed-in user, and mine keeps its id for the server
            // checks below.
            c.id = mine = server.state.nextId();
            c.momentId = id;
            c.uid = Screens.me(server).uid;
            c.content = "太好看了吧";
            server.state.comments.put(c.id, c);
        }
        MainActivity main = postsTab("新画好了");
        // Tapping the first post's clParent opens its detail screen, which lists the comment in
        // rvReply.
        Screens.tapInFirstRow(main, R.id.rbMoment, R.id.clParent);
        Activity detail = Screens.openStarted(main);
        assertTrue(Screens.texts(detail).toString(), Screens.waitFor(() -> Screens.shows(detail, "太好看了吧")));
        RecyclerView replies = detail.findViewById(R.id.rvReply);

        replies.getChildAt(0).findViewById(R.id.ivLike).performClick();
        long me = Screens.me(server).uid;
        assertTrue("the server has no like", Screens.waitFor(() -> {
            synchronized (server.state) {
                return server.state.comments.get(mine).likes.contains(me);
            }
        }));

        // A long press opens the comment's menu, and the delete takes the same two taps as for a
        // post. The comment must stay in the server's map with deleted set, since get(mine) is
        // read.
        replies.getChildAt(0).findViewById(R.id.clComment).performLongClick();
        tapInDialog("删除");
        tapInDialog("确认删除");
        assertTrue("not deleted on the server", Screens.waitFor(() -> {
            synchronized (server.state) {
                return server.state.comments.get(mine).deleted;
            }
        }));
        assertTrue(Screens.waitFor(() -> !Screens.shows(detail, "太好看了吧")));
    }

    @Test
    public void aPostRowShowsItsTimeAndGetsItsListsSetUp() {
        post(Screens.me(server), "潮水退了");
        MainActivity main = postsTab("潮水退了");
        // The first row's label list must have an adapter and its time text must not be empty.
        assertTrue(((RecyclerView) inFirstPost(main, R.id.rvLabel)).getAdapter() != null);
        assertFalse(((android.widget.TextView) inFirstPost(main, R.id.tvTime)).getText().toString().isEmpty());
    }

    @Test
    public void thePostsFeedComesBackWhenItsViewIsMadeAgain() {
        post(Screens.me(server), "山顶的云");
        MainActivity main = postsTab("山顶的云");
        // findFragment locates the fragment owning the first feed. Detaching and attaching it with
        // commitNow tears down and rebuilds its view, after which the post must show again.
        androidx.fragment.app.Fragment feed = androidx.fragment.app.FragmentManager.findFragment(feeds(main.getWindow().getDecorView(), new ArrayList<>()).get(0));
        feed.getParentFragmentManager().beginTransaction().detach(feed).commitNow();
        feed.getParentFragmentManager().beginTransaction().attach(feed).commitNow();
        assertTrue(Screens.waitFor(() -> Screens.shows(main, "山顶的云")));
    }

    @Test
    public void aProfileStillShowsOnlyThatUsersPostsAfterTheScreenIsMadeAgain() {
        State.User owner = Screens.user(server, "13900000110", "爱旅行的鹿");
        post(owner, "雪山脚下");
        post(Screens.user(server, "13900000111", "路过的人"), "别人的动态");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserInfoActivity.class).putExtra("uid", owner.uid);
        // ActivityController drives the profile's lifecycle by hand so it can be saved and
        // rebuilt.
        org.robolectric.android.controller.ActivityController<UserInfoActivity> c = org.robolectric.Robolectric.buildActivity(UserInfoActivity.class, intent).setup();
        assertTrue(Screens.waitFor(() -> Screens.shows(c.get(), "雪山脚下")));
        android.os.Bundle saved = new android.os.Bundle();
        c.saveInstanceState(saved).pause().stop().destroy(); // the process ends; the screen is made again from its saved state
        // setup(saved) rebuilds the activity from the bundle with the same uid intent. It must
        // list the owner's post and not the other user's.
        org.robolectric.android.controller.ActivityController<UserInfoActivity> again = org.robolectric.Robolectric.buildActivity(UserInfoActivity.class, intent).setup(saved);
        assertTrue(Screens.texts(again.get()).toString(), Screens.waitFor(() -> Screens.shows(again.get(), "雪山脚下")));
        assertFalse(Screens.shows(again.get(), "别人的动态"));
        again.pause().stop().destroy();
    }

    @Test
    public void aCommentNoticeShowsItsSmileysAsImages() {
        State.User fan = Screens.user(server, "13900000112", "爱笑的人");
        long id = post(Screens.me(server), "周末去爬山");
        synchronized (server.state) {
            State.Notice n = new State.Notice();
            n.id = server.state.nextId();
            n.toUid = Screens.me(server).uid;
            n.fromUid = fan.uid;
            n.type = 4;
            n.momentId = id;
            // Notice type 4 with text followed by a bracketed token. The row's content must hold
            // exactly one ImageSpan while the plain text still shows.
            n.content = "带上我[f1]";
            server.state.notices.add(n);
        }
        // Here DynamicNotifyActivity is opened directly instead of through the posts tab.
        Activity notify = Screens.open(DynamicNotifyActivity.class, new Intent(RuntimeEnvironment.getApplication(), DynamicNotifyActivity.class));
        assertTrue(Screens.texts(notify).toString(), Screens.waitFor(() -> Screens.shows(notify, "带上我")));
        CharSequence text = ((android.widget.TextView) ((RecyclerView) notify.findViewById(R.id.rvNotice)).getChildAt(0).findViewById(R.id.tvContent)).getText();
        assertEquals(1, ((android.text.Spanned) text).getSpans(0, text.length(), android.text.style.ImageSpan.class).length);
    }
}
