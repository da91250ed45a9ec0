/*
 * Drives the anchor's on-air features under Robolectric against an in-process StandInServer:
 * managing viewers, PK matching, scores and endings, co-op tasks, mic calls, the toolbox, and
 * ending the live. Each test reaches a room in one of two ways: through goLive, as the signed-in
 * anchor's LivePushActivity, or through watch, as a viewer's LivePlayActivity. It then posts
 * requests as other users through Rooms.post and checks both the server's State and the app's
 * views. Server state is shared with the server's threads, so reads and writes of server.state
 * here are mostly wrapped in synchronized(server.state). The app reacts to HTTP replies and IM
 * pushes asynchronously, so tests wait on conditions through Rooms.until, some of them stepping
 * the main looper between checks.
 */
package os.imlive.miyin.ui.live;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;

import os.imlive.miyin.R;
import os.imlive.miyin.server.StandInServer;
import os.imlive.miyin.server.State;
import os.imlive.miyin.ui.MainActivity;
import os.imlive.miyin.ui.live.activity.LiveFinishActivity;
import os.imlive.miyin.ui.live.activity.LivePushActivity;
import os.imlive.miyin.ui.live.fragment.LiveFragment;
import os.imlive.miyin.ui.live.fragment.LiveSettingFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The anchor's jobs once on air: managing a viewer, PK (match, scores over IM, end), ending the live. */
@RunWith(RobolectricTestRunner.class)
public class LiveAnchorJobsTest {
    /**
     * Started anew in setUp for every test and stopped in tearDown; tests read its state and IM
     * subscriptions, and one test replaces an api route.
     */
    private StandInServer server;
    /**
     * Set only by goLive, so push.get() is usable only in tests that went live first; viewer-only
     * tests leave it null.
     */
    private ActivityController<LivePushActivity> push;
    /**
     * Download URL of the cover uploaded and audited in goLive; the end-of-live test checks that
     * the server's live carries it.
     */
    private String auditedCover;

    @Before
    public void setUp() throws Exception {
        // A server per test keeps the users, lives, PKs and co-ops of one test out of the next.
        server = Rooms.start();
        // Camera, microphone and storage are granted to the application up front, so the app finds
        // them already held when the push screen needs them.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @After
    public void tearDown() {
        // Runs after each test whether it passed or failed, releasing the server started in setUp.
        Rooms.stop(server);
    }

    /** The next screen the app starts of the given kind, skipping others. */
    private Intent started(Class<?> kind) {
        // A one-slot array lets the lambda record what it found, since a local captured by a
        // lambda must be effectively final.
        Intent[] found = new Intent[1];
        // Each check drains the whole started-activity queue: intents for other classes are
        // dropped, and if several intents match, the last one drained is kept.
        Rooms.until(kind.getSimpleName() + " is started", () -> {
            Intent next;
            while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                // Intents with no component are skipped rather than matched by class name.
                if (next.getComponent() != null && kind.getName().equals(next.getComponent().getClassName())) found[0] = next;
            }
            return found[0] != null;
        });
        // Non-null here: the wait above only ends once an intent for the class was found.
        return found[0];
    }

    /** A viewer enters the live of anchor from the hot list, as a row's tap does, and hears its messages. */
    private os.imlive.miyin.ui.live.activity.LivePlayActivity watch(State.User anchor) throws Exception {
        // The row comes from the server's hot list, so entering uses the same Anchor data that a
        // tap on the list would pass.
        java.util.List<os.imlive.miyin.data.model.Anchor> rows = Rooms.hotList(server);
        // findFirst().get() throws NoSuchElementException when the anchor is not on the hot list,
        // so the test fails here instead of later.
        os.imlive.miyin.data.model.Anchor row = rows.stream().filter(a -> a.getUserBase().getUid() == anchor.uid).findFirst().get();
        // The row's position and the whole list go along with it, as the list's own tap passes
        // them.
        EnterLiveUtils.enterLivePlay(Rooms.home(), row, rows.indexOf(row), rows);
        // The play screen is opened from the intent the app itself started, so it runs with the
        // extras the entry code built.
        os.imlive.miyin.ui.live.activity.LivePlayActivity play = Rooms.open(os.imlive.miyin.ui.live.activity.LivePlayActivity.class,
                started(os.imlive.miyin.ui.live.activity.LivePlayActivity.class)).get();
        // The viewer counts as in the room only once the IM side holds a subscription to the
        // anchor's broadcast topic; pushes sent earlier would miss the room.
        Rooms.until("the viewer hears the live", () -> server.im.subscriptions().contains("popo/live/" + anchor.uid + "/bcast"));
        return play;
    }

    /** Goes live as LivePushTest does: a verified user with an audited cover taps the centre button, then start. */
    private LiveFragment goLive() throws Exception {
        // authStatus 2 is the verified state the start button needs. It is set under the state
        // lock because server threads read users.
        synchronized (server.state) {
            Rooms.me(server).authStatus = 2;
        }
        // Asks the server for an upload slot named cover.png; the reply's data holds the upload
        // and download URLs used below.
        JsonObject token = Rooms.post(server, Rooms.me(server), "/file/get/token", Rooms.params("filename", "cover.png")).getAsJsonObject("data");
        HttpURLConnection put = (HttpURLConnection) new URL(token.get("uploadUrl").getAsString()).openConnection();
        put.setRequestMethod("PUT");
        put.setDoOutput(true);
        // Writes only the first four bytes of the PNG signature with a plain PUT; asserting 200
        // fails the test at the upload rather than later at the audit.
        put.getOutputStream().write(new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        assertEquals(200, put.getResponseCode());
        // The download URL is what the audit request names and what the live's cover is later
        // compared with.
        auditedCover = token.get("downloadUrl").getAsString();
        // 720 by 720 are the cover's width and height sent with the audit.
        Rooms.post(server, Rooms.me(server), "/pLive/liveCoverAudit", Rooms.params("coverUrl", auditedCover, "height", 720, "width", 720));
        // A null intent starts the main screen with no extras.
        MainActivity main = Rooms.open(MainActivity.class, null).get();
        Rooms.settle(1500);
        // After the main screen settles, this drains whatever activities it started by itself, so
        // the queue holds only what the live button starts next.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // what the main screen opened by itself on start
        }
        // The centre live button. It starts LivePushActivity, whose intent started() then picks
        // out of the queue.
        main.findViewById(R.id.main_iv_live).performClick();
        push = Rooms.open(LivePushActivity.class, started(LivePushActivity.class));
        // The push screen's container first holds LiveSettingFragment. Once the live starts,
        // LiveFragment takes its place in the same container.
        LiveSettingFragment setting = (LiveSettingFragment) push.get().getSupportFragmentManager().findFragmentById(R.id.live_push_fl_container);
        // Start is tapped only after identityInfo, the real-name state the settings screen reads,
        // has arrived.
        Rooms.until("the real-name state is read", () -> setting.identityInfo != null);
        setting.sharePyqImg.performClick(); // no sharing on the way
        // A short settle lets the share tap take effect before start is tapped.
        Rooms.settle(100);
        setting.startLiveTv.performClick();
        // Both must hold: the container shows LiveFragment, and the IM side subscribed the
        // anchor's own broadcast topic. Without the second, pushes to the room could be missed.
        Rooms.until("the anchor's room shows and hears its topic", () ->
                push.get().getSupportFragmentManager().findFragmentById(R.id.live_push_fl_container) instanceof LiveFragment
                        && server.im.subscriptions().contains("popo/live/" + Rooms.me(server).uid + "/bcast"));
        LiveFragment room = (LiveFragment) push.get().getSupportFragmentManager().findFragmentById(R.id.live_push_fl_container);
        // getView() stays null until the fragment's views are created, and callers touch those
        // views right after this returns.
        Rooms.until("the room's views are up", () -> room.getView() != null);
        return room;
    }

    /** A fan with diamonds sends the server's first gift to the live. */
    private State.User giftFromAFan(long lid, int count) throws Exception {
        // Rooms.user identifies this fan by a fixed phone number, so every call here yields the
        // same fan.
        return gift(server, Rooms.user(server, "13900000005", "铁粉"), lid, count);
    }

    /** The fan, given diamonds, sends count of the server's first gift to the live. */
    static State.User gift(StandInServer server, State.User fan, long lid, int count) throws Exception {
        long gid;
        synchronized (server.state) {
            // The balance is set before the send, so the send is paid from a known amount.
            fan.diamonds = 100000;
            // Takes the first key the gift map yields. Every send in a run uses the same gift, so
            // gift counts compare directly across sides.
            gid = server.state.gifts.keySet().iterator().next();
        }
        // Posted after the lock is released, so a server thread handling the send can take the
        // state lock itself.
        Rooms.post(server, fan, "/gift/send", Rooms.params("lid", lid, "gid", gid, "giftCount", count));
        return fan;
    }

    /**
     * Returns the State.Live that the server keeps for the signed-in user (Rooms.me), looked up
     * under the state lock.
     */
    private State.Live myLive() {
        synchronized (server.state) {
            return server.state.liveOf(Rooms.me(server).uid);
        }
    }

    /**
     * Dialogs here are child fragments of host, found by tag. The wait needs a DialogFragment
     * whose dialog exists and is showing, since one that is only added has no dialog yet.
     */
    private DialogFragment shown(Fragment host, String tag) {
        Rooms.until(tag + " shows", () -> {
            Fragment f = host.getChildFragmentManager().findFragmentByTag(tag);
            return f instanceof DialogFragment && ((DialogFragment) f).getDialog() != null && ((DialogFragment) f).getDialog().isShowing();
        });
        // Looked up again after the wait, because the lambda cannot hand its result back.
        return (DialogFragment) host.getChildFragmentManager().findFragmentByTag(tag);
    }

    @Test
    public void anchorMakesAViewerFromTheAudienceRowAnAdmin() throws Exception {
        LiveFragment room = goLive();
        State.User viewer = Rooms.user(server, "13900000003", "观众阿星");
        // Entry is posted as the viewer, so the server puts them in the live's audience, which the
        // room's avatar row lists.
        Rooms.post(server, viewer, "/live/entry", Rooms.params("lid", myLive().lid));
        // The row fills from pushes; manageSheet's getChildAt(0) needs at least one child.
        Rooms.until("the viewer's avatar is in the room's row", () -> room.liveAudienceRv.getChildCount() > 0);

        // The result is checked on the server's admins set, not in the views.
        manageSheet(room).findViewById(R.id.tv_set_admin).performClick();

        Rooms.until("the server holds the viewer as admin", () -> {
            synchronized (server.state) {
                return myLive().admins.contains(viewer.uid);
            }
        });
    }

    @Test
    public void endingTheLiveAsksThenShowsTheSummary() throws Exception {
        goLive();
        State.Live live = myLive();
        // A gift of 2 gives the live diamonds, so the summary has a non-zero profit to show.
        State.User fan = giftFromAFan(live.lid, 2);
        // live is the server's own object, so its cover is the one the server stored when the live
        // went on.
        assertEquals("the live goes out with the cover the audit passed", auditedCover, live.cover);
        // Two users enter, the fan and one more, which is why the summary below expects the text
        // 2.
        Rooms.post(server, fan, "/live/entry", Rooms.params("lid", live.lid));
        Rooms.post(server, Rooms.user(server, "13900000006", "路人"), "/live/entry", Rooms.params("lid", live.lid));

        // Back on the push screen asks before ending, so the latest dialog is that confirmation.
        push.get().onBackPressed();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(confirm.isShowing());
        confirm.findViewById(R.id.sure_tv).performClick();

        // The finish screen's intent is awaited before checking that the push screen is finishing
        // and the server has the live off.
        Intent finish = started(LiveFinishActivity.class);
        assertTrue(push.get().isFinishing());
        synchronized (server.state) {
            assertTrue("the live is off on the server", !live.on);
        }
        // Opened from the intent the push screen started, so it shows whatever figures that intent
        // carries.
        LiveFinishActivity end = Rooms.open(LiveFinishActivity.class, finish).get();
        Rooms.settle(300);
        assertTrue(live.diamonds > 0);
        // The profit text must equal NumberFormater's rendering of the live's diamonds, not the
        // raw number.
        assertEquals(os.imlive.miyin.util.NumberFormater.format(live.diamonds), end.liveFinishProfitTv.getText().toString());
        assertEquals("the summary counts the live's viewers", "2", end.liveFinishAudienceTv.getText().toString());
    }

    /** Taps the first avatar of the audience row, then the card's manage button: the anchor's sheet. */
    private Dialog manageSheet(LiveFragment room) {
        // Position 0 is the first avatar; callers wait until the row has a child before calling
        // this.
        room.liveAudienceRv.getChildAt(0).performClick();
        // profileDialog is the card shown for the tapped viewer.
        DialogFragment card = shown(room, "profileDialog");
        Rooms.until("the card offers managing", () -> card.getDialog().findViewById(R.id.manage_tv).getVisibility() == View.VISIBLE);
        // a tap inside the app's double-click window, or before the card's powers arrived, is ignored: tap as a user would again
        Rooms.until("the manage sheet shows", () -> !card.getChildFragmentManager().getFragments().isEmpty()
                || !card.getDialog().findViewById(R.id.manage_tv).performClick());
        // The sheet is the card's first child fragment, added by a manage tap in the wait above.
        // performClick returns true when a listener ran, so the negation keeps the condition
        // false, and the check taps again until the sheet exists.
        return ((DialogFragment) card.getChildFragmentManager().getFragments().get(0)).getDialog();
    }

    @Test
    public void anchorMutesThenKicksAViewerFromTheCard() throws Exception {
        LiveFragment room = goLive();
        State.User viewer = Rooms.user(server, "13900000003", "吵闹的观众");
        Rooms.post(server, viewer, "/live/entry", Rooms.params("lid", myLive().lid));
        Rooms.until("the viewer's avatar is in the room's row", () -> room.liveAudienceRv.getChildCount() > 0);

        Dialog sheet = manageSheet(room);
        // Both buttons come from this sheet. The kick later goes through a freshly opened sheet.
        View mute = sheet.findViewById(R.id.tv_forbid_talk), kick = sheet.findViewById(R.id.tv_kicked_out);
        assertEquals("the anchor may mute", View.VISIBLE, mute.getVisibility());
        assertEquals("the anchor may kick", View.VISIBLE, kick.getVisibility());
        mute.performClick();
        // A mute shows up as the viewer's uid in the live's forbidden set.
        Rooms.until("the server holds the viewer muted", () -> {
            synchronized (server.state) {
                return myLive().forbidden.contains(viewer.uid);
            }
        });

        manageSheet(room).findViewById(R.id.tv_kicked_out).performClick();
        // A kick must both record the viewer in kicked and remove them from the audience.
        Rooms.until("the server holds the viewer kicked out", () -> {
            synchronized (server.state) {
                return myLive().kicked.contains(viewer.uid) && !myLive().audience.contains(viewer.uid);
            }
        });
    }

    @Test
    public void pkButtonMatchesWithAWaitingAnchor() throws Exception {
        State.User other = Rooms.user(server, "13900000004", "对面主播");
        // The other anchor goes on air and starts matching before this anchor goes live, so this
        // anchor's match finds them waiting.
        Rooms.post(server, other, "/live/on", Rooms.params("streamName", "live_b", "title", "来PK"));
        Rooms.post(server, other, "/live/pk/match", Rooms.params());
        LiveFragment room = goLive();

        assertEquals(View.VISIBLE, room.mLivePkImg.getVisibility());
        room.mLivePkImg.performClick();
        // pkHappyFragmentHalf is the PK panel, a child dialog of the room; tv_match starts a
        // random match.
        DialogFragment panel = shown(room, "pkHappyFragmentHalf");
        panel.getDialog().findViewById(R.id.tv_match).performClick();

        // pkOf is non-null once the server holds a PK that includes the signed-in anchor.
        Rooms.until("the server paired the two", () -> {
            synchronized (server.state) {
                return server.state.pkOf(Rooms.me(server).uid) != null;
            }
        });
        // In the room, the pairing shows as the PK board being visible and a public-list message
        // containing the PK-start text.
        Rooms.until("the room shows the PK board", () -> room.mLivePKView.getVisibility() == View.VISIBLE
                && room.mPubAdapter.getDatas().stream().anyMatch(w -> String.valueOf(w.getContentShow()).contains("PK开始")));
    }

    @Test
    public void pkScoresArriveOverImAndTheEndClearsTheBoard() throws Exception {
        LiveFragment room = goLive();
        // pkWithAnotherAnchor pairs the two anchors through the server and waits until the board
        // shows.
        State.User other = pkWithAnotherAnchor(room);
        assertEquals("the PK's start picture", View.VISIBLE, push.get().fbvPkStartIng.getVisibility());

        // The gifts are split between the sides. My side gets 3 from the first fan and 1 from a
        // second fan; the other side gets 5 and 2 from two more fans. With one gift type, the
        // bigger count ranks first, so my row reads the 3-giver, then the 1-giver, and theirs
        // reads the 5-giver, then the 2-giver.
        State.User fan = giftFromAFan(myLive().lid, 3);
        long otherLid;
        // The other anchor's lid is read under the lock so the gifts below go to their live.
        synchronized (server.state) {
            otherLid = server.state.liveOf(other.uid).lid;
        }
        gift(server, Rooms.user(server, "13900000007", "观众阿辰"), myLive().lid, 1);
        gift(server, Rooms.user(server, "13900000008", "观众阿月"), otherLid, 5);
        gift(server, Rooms.user(server, "13900000009", "观众阿晴"), otherLid, 2);
        // each side's row beside its 贡献榜 pill shows its own givers, top first, in colour while the PK runs
        Rooms.until("each side's row shows its givers", () -> heads(room.mAudienceVSAdapterA).equals(java.util.Arrays.asList("铁粉", "观众阿辰"))
                && heads(room.mAudienceVSAdapterB).equals(java.util.Arrays.asList("观众阿月", "观众阿晴")),
                () -> shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)));
        // The wait above stepped the main looper by one second between checks so that posted UI
        // work ran. isWin false on both rows means neither row is drawn in its result state.
        assertTrue("no side is greyed while the PK runs", !room.mAudienceVSAdapterA.isWin && !room.mAudienceVSAdapterB.isWin);
        long score;
        synchronized (server.state) {
            State.Pk pk = server.state.pkOf(Rooms.me(server).uid);
            score = pk.from == Rooms.me(server).uid ? pk.fromScore : pk.toScore;
        }
        // A positive score shows the gifts to my live counted for the PK.
        assertTrue(score > 0);
        String shown = String.valueOf(score);
        // texts gathers the board's shown strings; the wait ends when my score appears among them.
        Rooms.until("my side's score shows " + shown, () -> LiveRoomJobsTest.texts(room.mLivePKView).contains(shown));

        // The other anchor gives up, making my side the winner.
        Rooms.post(server, other, "/live/pk/giveup", Rooms.params());
        // LIVE_PK_WIN: my side won (banner on the left), its top giver is MVP (not the other side's bigger one), the list's PK_WIN_MVP row
        Rooms.until("the win, the MVP and the result row show", () -> push.get().fbvPkVictory1.getVisibility() == View.VISIBLE
                && push.get().flMvp.getVisibility() == View.VISIBLE && "铁粉".contentEquals(push.get().tvMvpName.getText())
                && LiveRoomJobsTest.texts(room.livePubRv).contains("恭喜 " + Rooms.me(server).name + " 赢得本场PK"));
        // A won PK is not a draw, so the tie banner stays hidden.
        assertEquals(View.GONE, push.get().fbvPkTie.getVisibility());
        // after the defeat motion the loser's side (the right) ends on the defeat picture; the MVP's
        // picture, head and name read clear of the win and defeat pictures and of the chat list
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // After two seconds of looper time, the losing right side holds the defeat picture. A
        // non-null drawable shows that an image was actually set.
        assertEquals(View.VISIBLE, push.get().ivPKDefeat2.getVisibility());
        assertNotNull("the defeat picture has a picture", push.get().ivPKDefeat2.getDrawable());
        // assertMvpClearOf compares on-screen rectangles pairwise against the win banner, the
        // defeat picture and the chat list.
        assertMvpClearOf(push.get().fbvPkVictory1, push.get().ivPKDefeat2, room.livePubRv);
        // Children of flMvp draw in index order, so a higher index for the head means it draws
        // over the MVP picture.
        assertTrue("the MVP's head draws over its picture",
                push.get().flMvp.indexOfChild(push.get().ivMvpIcon) > push.get().flMvp.indexOfChild(push.get().fbvPkMvp));
        // the summary: the app's touches in it leave the board, and both rows in their result state with the MVP
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7));
        Rooms.settle(1000);
        // After seven more seconds of looper time the board is still up, because it stays until
        // the next touch ends the PK.
        assertEquals("the board stays for the summary", View.VISIBLE, room.mLivePKView.getVisibility());
        for (os.imlive.miyin.ui.live.adapter.AudienceVSAdapter side : new os.imlive.miyin.ui.live.adapter.AudienceVSAdapter[]{room.mAudienceVSAdapterA, room.mAudienceVSAdapterB}) {
            // Both rows, the losing one included, enter the result state, and both carry my side's
            // top giver as mvpUid.
            assertTrue("the rows show the result", side.isWin && side.mvpUid == fan.uid);
        }
        synchronized (server.state) {
            // With zero punishment seconds, the next touch can end the PK without waiting out a
            // punishment phase.
            server.state.config.pkPunishSeconds = 0;
        }
        // The wait steps the looper a second per check until the board is gone and my row holds no
        // named givers.
        Rooms.until("the next touch ends the PK", () -> room.mLivePKView.getVisibility() == View.GONE && heads(room.mAudienceVSAdapterA).isEmpty(),
                () -> shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)));

        // a second PK: its begin clears the first's result and rows; given up, it ends on my side's defeat
        pkWithAnotherAnchor(room);
        // Right after the second board shows, only placeholder seats remain, which heads filters
        // out.
        assertTrue("the next PK starts with empty rows", heads(room.mAudienceVSAdapterA).isEmpty() && heads(room.mAudienceVSAdapterB).isEmpty());
        assertTrue("its empty seats are not greyed", !room.mAudienceVSAdapterA.isWin && !room.mAudienceVSAdapterB.isWin);
        // Each view of the first PK's result must be hidden again once the second PK begins.
        for (View first : new View[]{push.get().fbvPkVictory1, push.get().ivPKDefeat2, push.get().flMvp}) {
            assertEquals("the first PK's result is gone", View.GONE, first.getVisibility());
        }
        Rooms.post(server, Rooms.me(server), "/live/pk/giveup", Rooms.params());
        Rooms.until("the other side's win shows", () -> push.get().fbvPkVictory2.getVisibility() == View.VISIBLE);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(View.VISIBLE, push.get().ivPKDefeat1.getVisibility());
        assertNotNull("the defeat picture has a picture", push.get().ivPKDefeat1.getDrawable());
        // The first PK's win banner must stay hidden, so only the latest result shows.
        assertEquals("only the latest result shows", View.GONE, push.get().fbvPkVictory1.getVisibility());
    }

    /** The givers a PK row shows, top first (its placeholder heads, with no user, left out). */
    static java.util.List<String> heads(os.imlive.miyin.ui.live.adapter.AudienceVSAdapter side) {
        // Seats with no user or with uid 0 are placeholders and are dropped, so a side with no
        // givers yields an empty list.
        return side.getData().stream().filter(c -> c.getUser() != null && c.getUser().getUid() != 0)
                .map(c -> c.getUser().getName()).collect(java.util.stream.Collectors.toList());
    }

    /** The MVP's picture, head and name each lie clear of the given views (rects on the screen). */
    private void assertMvpClearOf(View... others) {
        // Each of the three MVP views is checked against each given view, so n others make 3 × n
        // checks.
        for (View mvp : new View[]{push.get().fbvPkMvp, push.get().ivMvpIcon, push.get().tvMvpName}) {
            for (View other : others) {
                Rect a = new Rect(), b = new Rect();
                // getGlobalVisibleRect returns false when no part of the view is visible, so both
                // views must be on screen before overlap is tested.
                assertTrue(mvp.getGlobalVisibleRect(a));
                assertTrue(other.getGlobalVisibleRect(b));
                // Rect.intersects uses strict comparisons, so rectangles that only share an edge
                // count as clear. The message names both views by resource entry and includes
                // their rectangles.
                assertTrue(push.get().getResources().getResourceEntryName(mvp.getId()) + " " + a + " clear of "
                        + push.get().getResources().getResourceEntryName(other.getId()) + " " + b, !Rect.intersects(a, b));
            }
        }
    }

    /** A PK whose time runs out level ends in a draw, on the anchor's app's own touches: the draw banner,
     *  no MVP without a gift; a second level one, with a giver on each side, shows its MVP clear of the draw's disc. */
    @Test
    public void aPkThatEndsLevelShowsTheDraw() throws Exception {
        LiveFragment room = goLive();
        State.User other = pkWithAnotherAnchor(room);
        int seconds;
        synchronized (server.state) {
            // The configured PK length is saved so it can be restored for the second PK.
            seconds = server.state.config.pkSeconds;
            // Zero PK and punishment seconds let the running PK time out at the app's next touch.
            server.state.config.pkSeconds = 0;
            server.state.config.pkPunishSeconds = 0;
        }
        // The looper is stepped a second per check until the tie banner and the draw message both
        // show.
        Rooms.until("the draw shows", () -> push.get().fbvPkTie.getVisibility() == View.VISIBLE
                && LiveRoomJobsTest.texts(room.livePubRv).contains("本场PK双方打平"), () -> shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)));
        assertEquals(View.GONE, push.get().fbvPkVictory1.getVisibility());
        // No gifts were sent in this PK, so no MVP shows.
        assertEquals(View.GONE, push.get().flMvp.getVisibility());

        // a second PK, level again with a giver on each side: its begin clears the first draw's
        // disc, and the MVP's picture, head and name read clear of the draw's disc and the chat list
        synchronized (server.state) {
            // Restored before the second PK, so that PK does not time out as soon as it is
            // matched.
            server.state.config.pkSeconds = seconds;
        }
        other = pkWithAnotherAnchor(room);
        assertEquals("the first PK's draw is gone", View.GONE, push.get().fbvPkTie.getVisibility());
        // The same fan gives 3 of the same gift to each side, so the two scores are level.
        giftFromAFan(myLive().lid, 3);
        long otherLid;
        synchronized (server.state) {
            otherLid = server.state.liveOf(other.uid).lid;
            // Zeroed only after my side's gift, so the PK is not ended before both gifts land.
            server.state.config.pkSeconds = 0;
        }
        giftFromAFan(otherLid, 3);
        // The other anchor's touch lets the server close the timed-out, level PK as a draw.
        Rooms.post(server, other, "/live/pk/touch", Rooms.params());
        Rooms.until("the draw and its MVP show", () -> push.get().fbvPkTie.getVisibility() == View.VISIBLE
                && push.get().flMvp.getVisibility() == View.VISIBLE);
        // Two seconds of looper time let the result's motion finish before positions are compared.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertMvpClearOf(push.get().fbvPkTie, room.livePubRv);
    }

    /** A viewer entering a live mid-PK from the hot list sees its score bar with the PK's score at once. */
    @Test
    public void aViewerEnteringMidPkSeesTheScoreBar() throws Exception {
        State.User here = Rooms.user(server, "13900000004", "这边主播"), there = Rooms.user(server, "13900000006", "对面主播");
        Rooms.post(server, here, "/live/on", Rooms.params("streamName", "live_a", "title", "PK中"));
        Rooms.post(server, there, "/live/on", Rooms.params("streamName", "live_b", "title", "来PK"));
        // there starts matching first and here second, so the second match pairs them.
        Rooms.post(server, there, "/live/pk/match", Rooms.params());
        Rooms.post(server, here, "/live/pk/match", Rooms.params());
        long lid, score;
        synchronized (server.state) {
            lid = server.state.liveOf(here.uid).lid;
        }
        giftFromAFan(lid, 3);
        synchronized (server.state) {
            State.Pk pk = server.state.pkOf(here.uid);
            // Same role choice as in the score test: fromScore when here is the from side,
            // otherwise toScore.
            score = pk.from == here.uid ? pk.fromScore : pk.toScore;
        }
        // The signed-in user only watches here; goLive is not called, so push stays null.
        LiveFragment room = watch(here).getFragment();
        // mLivePKView can be null before the room builds it, hence the null check before its
        // visibility.
        Rooms.until("the score bar shows " + score, () -> room.mLivePKView != null && room.mLivePKView.getVisibility() == View.VISIBLE
                && LiveRoomJobsTest.texts(room.mLivePKView).contains(String.valueOf(score)));
    }

    @Test
    public void anotherAnchorsCooperationInviteShowsAndIsAccepted() throws Exception {
        State.User other = Rooms.user(server, "13900000004", "对面主播");
        Rooms.post(server, other, "/live/on", Rooms.params("streamName", "live_b", "title", "一起做任务"));
        goLive();

        // The invite targets the signed-in anchor by uid at task level 1.
        Rooms.post(server, other, "/live/cooperate/invite", Rooms.params("tid", Rooms.me(server).uid, "taskLevel", 1));
        // ShadowDialog.getLatestDialog is the most recently shown dialog; it must be the invite
        // dialog type and showing.
        Rooms.until("the invite shows", () -> ShadowDialog.getLatestDialog() instanceof os.imlive.miyin.ui.live.dialog.AnchorCooperationInviteDialog
                && ShadowDialog.getLatestDialog().isShowing());
        Dialog invite = ShadowDialog.getLatestDialog();
        // The invite's texts must include the inviting anchor's display name.
        assertTrue(LiveRoomJobsTest.texts(invite.getWindow().getDecorView()).contains("对面主播"));
        invite.findViewById(R.id.tv_agree).performClick();

        // Agreeing closes the invite dialog at once, before the server's state is checked.
        assertTrue(!invite.isShowing());
        // Acceptance is confirmed by the server's co-op for this anchor being in the PROCESSING
        // state.
        Rooms.until("the cooperation runs on the server", () -> {
            synchronized (server.state) {
                State.Coop k = server.state.coopOf(Rooms.me(server).uid);
                return k != null && "PROCESSING".equals(k.state);
            }
        });
    }

    /** The list a mic tab shows (its RecyclerView's adapter), null before the tab has a view. */
    private static com.chad.library.adapter.base.BaseQuickAdapter<?, ?> rows(View v) {
        // Depth-first: the first RecyclerView found under v supplies the adapter, cast to
        // BaseQuickAdapter.
        if (v instanceof androidx.recyclerview.widget.RecyclerView) {
            return (com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) ((androidx.recyclerview.widget.RecyclerView) v).getAdapter();
        }
        // A null v fails both instanceof checks and yields null, which is what a tab without a
        // view gives.
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                com.chad.library.adapter.base.BaseQuickAdapter<?, ?> a = rows(((android.view.ViewGroup) v).getChildAt(i));
                if (a != null) return a;
            }
        }
        return null;
    }

    @Test
    public void anchorAcceptsAMicApplicantThenHangsUp() throws Exception {
        LiveFragment room = goLive();
        State.Live live = myLive();
        // getLiveId must equal the server's lid, so requests from the room name the right live.
        assertEquals("the anchor's room knows its live", live.lid, room.getLiveId());
        State.User viewer = Rooms.user(server, "13900000003", "观众阿星");
        Rooms.post(server, viewer, "/live/entry", Rooms.params("lid", live.lid));
        // The viewer applies to join the anchor's mic through the server.
        Rooms.post(server, viewer, "/voice/applyCall", Rooms.params("lid", live.lid));

        // The mic entry shows the number of applicants, one here.
        Rooms.until("the applicant shows on the mic entry", () -> room.mTvPopVoice.getVisibility() == View.VISIBLE
                && "1人申请连麦".equals(room.mTvPopVoice.getText().toString()));
        room.mTvPopVoice.performClick();
        os.imlive.miyin.ui.live.dialog.LianMaiListDialog list = (os.imlive.miyin.ui.live.dialog.LianMaiListDialog) shown(room, "lianMaiListDialog");
        // rows runs afresh on each check, since the applications tab's view can be null at first.
        Rooms.until("the applicant is listed", () -> rows(list.mShangMaiApplicationFragment.getView()) != null
                && rows(list.mShangMaiApplicationFragment.getView()).getData().size() == 1);
        com.chad.library.adapter.base.BaseQuickAdapter<?, ?> applicants = rows(list.mShangMaiApplicationFragment.getView());
        // Calls the adapter's item listener for position 0 directly, as a row tap would, to accept
        // the only applicant.
        applicants.getOnItemClickListener().onItemClick(applicants, list.mShangMaiApplicationFragment.getView(), 0);
        // Acceptance shows on the server as the viewer's uid in the live's micCallers.
        Rooms.until("the applicant is on the mic", () -> {
            synchronized (server.state) {
                return live.micCallers.containsKey(viewer.uid);
            }
        });
        // The list is dismissed and the room allowed to settle before the linked-users entry is
        // used.
        list.dismiss();
        Rooms.settle(200);

        Rooms.until("the linked users' entry shows", () -> room.llLianMaiStatus.isShown());
        room.llLianMaiStatus.performClick();
        // The same tag, now a fresh list dialog opened from the linked-users entry.
        os.imlive.miyin.ui.live.dialog.LianMaiListDialog onMic = (os.imlive.miyin.ui.live.dialog.LianMaiListDialog) shown(room, "lianMaiListDialog");
        Rooms.until("the caller is listed", () -> rows(onMic.mLianMaiAdministrationFragment.getView()) != null
                && rows(onMic.mLianMaiAdministrationFragment.getView()).getData().size() == 1);
        com.chad.library.adapter.base.BaseQuickAdapter<?, ?> callers = rows(onMic.mLianMaiAdministrationFragment.getView());
        // Tapping the caller's row opens VoiceLianMaiDialog as a child of the administration tab.
        callers.getOnItemClickListener().onItemClick(callers, onMic.mLianMaiAdministrationFragment.getView(), 0);
        DialogFragment call = shown(onMic.mLianMaiAdministrationFragment, "VoiceLianMaiDialog");
        call.getDialog().findViewById(R.id.tv_hang_up).performClick();
        // Hanging up must remove the caller from micCallers on the server.
        Rooms.until("the caller is off the mic", () -> {
            synchronized (server.state) {
                return !live.micCallers.containsKey(viewer.uid);
            }
        });
    }

    /** A viewer on the mic confirms the room's hang-up dialog: the server ends the call, then the room. */
    @Test
    public void aViewerOnTheMicHangsUpThroughTheConfirmDialog() throws Exception {
        State.User here = Rooms.user(server, "13900000004", "这边主播");
        Rooms.post(server, here, "/live/on", Rooms.params("streamName", "live_a", "title", "连麦中"));
        LiveFragment room = watch(here).getFragment();
        State.Live live;
        synchronized (server.state) {
            live = server.state.liveOf(here.uid);
        }
        long me = Rooms.me(server).uid;
        // The signed-in user applies as a viewer, and the anchor agrees through the server, which
        // puts the viewer on the mic.
        Rooms.post(server, Rooms.me(server), "/voice/applyCall", Rooms.params("lid", live.lid));
        Rooms.post(server, here, "/voice/anchor/agreeInvite", Rooms.params("userUuid", me));
        // isVoice turns true once the room has taken the viewer onto the mic.
        Rooms.until("the viewer is on the mic", room::isVoice);

        // Opens the room's hang-up confirmation directly, then confirms it with sure_tv.
        room.showLiveHandUpLianMaiDialog();
        room.commDialog.findViewById(R.id.sure_tv).performClick();
        // Both must hold: the server no longer lists the caller, and the room has left the call.
        Rooms.until("the call is over on the server and in the room", () -> {
            synchronized (server.state) {
                return !live.micCallers.containsKey(me) && !room.isVoice();
            }
        });
    }

    @Test
    public void pkPanelInvitesAnAnchorAndARandomMatchIsCancelled() throws Exception {
        State.User other = Rooms.user(server, "13900000004", "对面主播");
        Rooms.post(server, other, "/live/on", Rooms.params("streamName", "live_b", "title", "来PK"));
        LiveFragment room = goLive();

        room.mLivePkImg.performClick();
        DialogFragment panel = shown(room, "pkHappyFragmentHalf");
        // Here the other anchor is on air but not matching, so this tap leaves the signed-in
        // anchor waiting in pkMatching.
        panel.getDialog().findViewById(R.id.tv_match).performClick();
        Rooms.until("the server runs the match", () -> {
            synchronized (server.state) {
                return server.state.pkMatching.contains(Rooms.me(server).uid);
            }
        });
        // While matching, the running-match bar shows and the PK button is hidden.
        Rooms.until("the room shows the match running", () -> room.flMatchPk.isShown()
                && room.mLivePkImg.getVisibility() == View.GONE);
        Rooms.settle(300);
        // Tapping the running-match bar reopens the panel. Its match button now carries the cancel
        // text asserted below, and tapping it cancels the match.
        room.flMatchPk.performClick();
        DialogFragment again = shown(room, "pkHappyFragmentHalf");
        android.widget.TextView match = again.getDialog().findViewById(R.id.tv_match);
        assertEquals("取消匹配", match.getText().toString());
        match.performClick();
        Rooms.until("the match is cancelled", () -> room.flMatchPk.getVisibility() == View.GONE);
        synchronized (server.state) {
            // Cancelling must also take the anchor out of the server's matching set, not only hide
            // the bar.
            assertTrue(!server.state.pkMatching.contains(Rooms.me(server).uid));
        }

        // The reopened panel holds an anchor list as a child fragment in fl_anchor_list.
        os.imlive.miyin.ui.live.fragment.BaseOnlineFocusAnchorFragment anchors = (os.imlive.miyin.ui.live.fragment.BaseOnlineFocusAnchorFragment)
                again.getChildFragmentManager().findFragmentById(R.id.fl_anchor_list);
        Rooms.until("the other anchor is listed", () -> anchors.rv.getChildCount() > 0);
        // The first row's match button invites that anchor; the server then holds a PK whose to
        // side is the other anchor.
        Rooms.onScreen(anchors.rv.getChildAt(0).findViewById(R.id.tv_match)).performClick();
        Rooms.until("the server holds the invite to the other anchor", () -> {
            synchronized (server.state) {
                State.Pk pk = server.state.pkOf(Rooms.me(server).uid);
                return pk != null && pk.to == other.uid;
            }
        });
    }

    @Test
    public void aRunningCooperationShowsItsProgress() throws Exception {
        State.User other = Rooms.user(server, "13900000004", "对面主播");
        Rooms.post(server, other, "/live/on", Rooms.params("streamName", "live_b", "title", "一起做任务"));
        LiveFragment room = goLive();
        Rooms.post(server, other, "/live/cooperate/invite", Rooms.params("tid", Rooms.me(server).uid, "taskLevel", 1));
        // Invite and accept both go through the server, the second as the signed-in anchor, so the
        // bar should appear in the room.
        Rooms.post(server, Rooms.me(server), "/live/cooperate/accept", Rooms.params());
        Rooms.until("the cooperation bar shows", () -> room.mCooperationView != null && room.mCooperationView.getVisibility() == View.VISIBLE);

        giftFromAFan(myLive().lid, 3);
        long score;
        synchronized (server.state) {
            // The co-op's score read straight after the gift is the figure the bar must show.
            score = server.state.coopOf(Rooms.me(server).uid).score;
        }
        assertTrue(score > 0);
        Rooms.until("the bar shows the score " + score, () -> LiveRoomJobsTest.texts(room.mCooperationView).contains(String.valueOf(score)));
    }

    /** The dialog the activity shows under tag, once it shows. */
    private static DialogFragment shownOn(androidx.fragment.app.FragmentActivity host, String tag) {
        Rooms.until(tag + " shows", () -> host.getSupportFragmentManager().findFragmentByTag(tag) instanceof DialogFragment
                && ((DialogFragment) host.getSupportFragmentManager().findFragmentByTag(tag)).getDialog() != null
                && ((DialogFragment) host.getSupportFragmentManager().findFragmentByTag(tag)).getDialog().isShowing());
        return (DialogFragment) host.getSupportFragmentManager().findFragmentByTag(tag);
    }

    /** The task starts with its picture; the inviter's result card: both anchors, 继续挑战 invites the partner to the next task; once that is
     *  reached too, 结束 on its card ends the settled task for both. */
    @Test
    public void aReachedCooperationShowsTheResultCardWhoseButtonsInviteAgainAndEnd() throws Exception {
        State.User other = Rooms.user(server, "13900000004", "对面主播");
        Rooms.post(server, other, "/live/on", Rooms.params("streamName", "live_b", "title", "一起做任务"));
        LiveFragment room = goLive();
        // Here the signed-in anchor is the inviter, so it is the inviter's result card that the
        // test reads.
        Rooms.post(server, Rooms.me(server), "/live/cooperate/invite", Rooms.params("tid", other.uid, "taskLevel", 1));
        Rooms.post(server, other, "/live/cooperate/accept", Rooms.params());
        Rooms.until("the cooperation bar shows", () -> room.mCooperationView != null && room.mCooperationView.getVisibility() == View.VISIBLE);
        // When the task starts, cooperationAwardUserDialog shows its start picture, sdvStart.
        assertEquals("the start picture", View.VISIBLE,
                shownOn(push.get(), "cooperationAwardUserDialog").getDialog().findViewById(R.id.sdvStart).getVisibility());
        // A 1000-count gift raises the score, and the other anchor's touch then lets the server
        // settle the task.
        giftFromAFan(myLive().lid, 1000);
        Rooms.post(server, other, "/live/cooperate/touch", Rooms.params());

        Dialog card = shownOn(push.get(), "cooperationInviteResultDialog1").getDialog();
        String texts = LiveRoomJobsTest.texts(card.getWindow().getDecorView());
        // The card must name both anchors and the level-1 task title.
        assertTrue(texts, texts.contains(Rooms.me(server).name) && texts.contains("对面主播") && texts.contains("初级任务"));
        java.util.List<android.graphics.Bitmap> words = new java.util.ArrayList<>();
        for (int id : new int[]{R.id.acivEnd, R.id.acivNext, R.id.acivOnceMore}) {
            android.graphics.drawable.Drawable d = ((android.widget.ImageView) card.findViewById(id)).getDrawable();
            // Each button must be a BitmapDrawable; Bitmap.sameAs compares size, config and
            // pixels, so three pairwise-different bitmaps mean three different pictures.
            assertTrue("a picture with its word, not a bare shape: " + d, d instanceof android.graphics.drawable.BitmapDrawable);
            words.add(((android.graphics.drawable.BitmapDrawable) d).getBitmap());
        }
        assertTrue("结束, 继续挑战 and 再来一次 look different",
                !words.get(0).sameAs(words.get(1)) && !words.get(0).sameAs(words.get(2)) && !words.get(1).sameAs(words.get(2)));
        card.findViewById(R.id.acivNext).performClick();
        // Continuing leaves the partner's co-op INVITING, from me, at task level 2, one level
        // above the finished task.
        Rooms.until("the partner is invited to the next task", () -> {
            synchronized (server.state) {
                State.Coop k = server.state.coopOf(other.uid);
                return k != null && "INVITING".equals(k.state) && k.from == Rooms.me(server).uid && k.taskLevel == 2;
            }
        });

        // The card under tag cooperationInviteResultDialog0 must show after the next-task tap.
        shownOn(push.get(), "cooperationInviteResultDialog0");
        assertTrue("继续挑战 closed the card", !card.isShowing());
        Rooms.post(server, other, "/live/cooperate/accept", Rooms.params());
        // The partner accepts, and a 5000-count gift followed by a touch settles the level-2 task
        // too.
        giftFromAFan(myLive().lid, 5000);
        Rooms.post(server, other, "/live/cooperate/touch", Rooms.params());
        shownOn(push.get(), "cooperationInviteResultDialog1").getDialog().findViewById(R.id.acivEnd).performClick();
        // Ending removes the co-op bar from the room.
        Rooms.until("结束 removes the bar", () -> room.mCooperationView.getVisibility() == View.GONE);
        synchronized (server.state) {
            // After the end, the server holds no co-op for the partner.
            assertEquals("both anchors are free", null, server.state.coopOf(other.uid));
        }
    }

    /** A viewer of one of the two lives sees the failure picture when the task's time runs out. */
    @Test
    public void aViewerSeesTheCooperationsResultPicture() throws Exception {
        State.User[] anchors = coopAnchors("对面主播");
        State.User here = anchors[0], there = anchors[1];
        Rooms.post(server, here, "/live/cooperate/invite", Rooms.params("tid", there.uid, "taskLevel", 1));
        Rooms.post(server, there, "/live/cooperate/accept", Rooms.params());
        os.imlive.miyin.ui.live.activity.LivePlayActivity play = watch(here);

        synchronized (server.state) {
            // startTime is in milliseconds, so 301000 puts the start 301 seconds back.
            server.state.coopOf(here.uid).startTime -= 301_000; // 初级任务's five minutes are over
        }
        // The anchor's touch lets the server find the time over and settle the task as failed; the
        // viewer's play screen then shows the result.
        Rooms.post(server, here, "/live/cooperate/touch", Rooms.params());
        // Looked up on the play activity, since the viewer has no push screen.
        Dialog picture = shownOn(play, "cooperationAwardUserDialog").getDialog();
        assertEquals(View.VISIBLE, picture.findViewById(R.id.gpFailure).getVisibility());
        assertTrue(LiveRoomJobsTest.texts(picture.getWindow().getDecorView()).contains("很遗憾，初级任务任务未完成"));
    }

    /** A viewer watching an anchor whose co-op starts sees the partner, the task and its score rising with gifts (only the anchors
     *  send the task's heartbeat); once the fans reach it, the card of the task's warriors: each fan's row on a card, 确定 closes it. */
    @Test
    public void aViewerWatchingACooperationSeesThePartnerTheScoreRiseAndTheWarriorsCard() throws Exception {
        State.User[] anchors = coopAnchors("对面主播");
        State.User here = anchors[0], there = anchors[1];
        LiveFragment room = watch(here).getFragment();
        java.util.Set<Long> touching = java.util.concurrent.ConcurrentHashMap.newKeySet();
        // Replaces the server's touch route with one that only records each caller's uid and
        // replies ok, so touches no longer settle the task and the test can see who sent them.
        server.api.signed("/live/cooperate/touch", c -> {
            touching.add(c.uid());
            return os.imlive.miyin.server.http.Reply.ok(null);
        });

        Rooms.post(server, here, "/live/cooperate/invite", Rooms.params("tid", there.uid, "taskLevel", 1));
        Rooms.post(server, there, "/live/cooperate/accept", Rooms.params());
        // The bar must name the partner and show the level-1 title and its target of 1000.
        Rooms.until("the bar names the partner", () -> room.mCooperationView != null
                && "对面主播".contentEquals(((android.widget.TextView) room.mCooperationView.findViewById(R.id.tv_name)).getText()));
        assertEquals("初级任务", ((android.widget.TextView) room.mCooperationView.findViewById(R.id.tv_work_title)).getText().toString());
        assertEquals("1000", ((android.widget.TextView) room.mCooperationView.findViewById(R.id.tv_all_num)).getText().toString());
        long lid;
        synchronized (server.state) {
            lid = server.state.liveOf(here.uid).lid;
        }
        // Two gifts, 3 then 5. After each, the bar's current number must equal the server's score
        // read right after that gift.
        for (int count : new int[]{3, 5}) {
            giftFromAFan(lid, count);
            long score;
            synchronized (server.state) {
                score = server.state.coopOf(here.uid).score;
            }
            Rooms.until("the bar shows the score " + score, () -> String.valueOf(score).contentEquals(
                    ((android.widget.TextView) room.mCooperationView.findViewById(R.id.tv_now_num)).getText()));
        }
        // The signed-in user only watches, so its uid must not be among the touch senders.
        assertTrue("the viewer sent the anchors' heartbeat", !touching.contains(Rooms.me(server).uid));
        giftFromAFan(lid, 1000);
        Rooms.post(server, here, "/live/cooperate/get", Rooms.params()); // settles it, as the anchor's heartbeat (recorded above) does
        // Reaching the task brings up CooperationAwardDetailDialog on the viewer's screen.
        Rooms.until("the warriors' card shows", () -> ShadowDialog.getLatestDialog() instanceof os.imlive.miyin.ui.live.dialog.CooperationAwardDetailDialog
                && ShadowDialog.getLatestDialog().isShowing());
        Dialog warriors = ShadowDialog.getLatestDialog();
        String texts = LiveRoomJobsTest.texts(warriors.getWindow().getDecorView());
        assertTrue(texts, texts.contains("铁粉") && texts.contains("初级任务"));
        // The card behind the rows is the background of rv_content's parent.
        assertNotNull("a card behind the rows", ((View) warriors.findViewById(R.id.rv_content).getParent()).getBackground());
        android.widget.ImageView sure = warriors.findViewById(R.id.imv_bt_sure);
        assertNotNull("确定 has its picture", sure.getDrawable());
        sure.performClick();
        assertTrue("确定 closes the card", !warriors.isShowing());
    }

    /** A viewer entering a co-op already running (520 of 初级任务's 1000) sees the partner, the task, its countdown and the score so far, then rising. */
    @Test
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h720dp-xhdpi")
    public void aViewerEnteringARunningCooperationSeesThePartnerTheTaskAndTheScoreSoFar() throws Exception {
        // The test runs on a fixed 360dp by 720dp xhdpi screen, so the layout check at the end
        // works on known positions.
        State.User[] anchors = coopAnchors("主播小紫");
        Rooms.post(server, anchors[0], "/live/cooperate/invite", Rooms.params("tid", anchors[1].uid, "taskLevel", 1));
        Rooms.post(server, anchors[1], "/live/cooperate/accept", Rooms.params());
        long lid;
        synchronized (server.state) {
            // The score is set to 520 on the server before the viewer enters, so the room must
            // show it on entry.
            server.state.coopOf(anchors[0].uid).score = 520;
            lid = server.state.liveOf(anchors[0].uid).lid;
        }
        LiveFragment room = watch(anchors[0]).getFragment();
        // The helper returns an empty string while the bar is missing or hidden, so the checks
        // simply stay false until the bar shows.
        java.util.function.IntFunction<String> text = id -> room.mCooperationView == null || room.mCooperationView.getVisibility() != View.VISIBLE
                ? "" : ((android.widget.TextView) room.mCooperationView.findViewById(id)).getText().toString();
        Rooms.until("the bar names the partner", () -> "主播小紫".equals(text.apply(R.id.tv_name)));
        // Title, current score and target must read as the level-1 title, 520 and 1000.
        assertEquals("初级任务 520/1000", text.apply(R.id.tv_work_title) + " " + text.apply(R.id.tv_now_num) + "/" + text.apply(R.id.tv_all_num));
        // The countdown must be a positive whole number of seconds, with no leading zero, followed
        // by s.
        assertTrue("the countdown runs: " + text.apply(R.id.tv_time), text.apply(R.id.tv_time).matches("[1-9][0-9]*s"));
        giftFromAFan(lid, 3);
        Rooms.until("a gift raises the score", () -> Long.parseLong(text.apply(R.id.tv_now_num)) > 520
                && "1000".equals(text.apply(R.id.tv_all_num)));
        // The first gift-animation row must be playing the fan's gift and have been laid out with
        // a height.
        Rooms.until("the fan's gift plays in a row", () -> room.giftAnimationItemView1.getLiveGift() != null && room.giftAnimationItemView1.getHeight() > 0);
        int[] row = new int[2], bar = new int[2], pub = new int[2];
        room.giftAnimationItemView1.getLocationInWindow(row);
        room.mCooperationView.getLocationInWindow(bar);
        room.livePubRl.getLocationInWindow(pub);
        // getLocationInWindow fills x then y, so index 1 is the top. The gift row's top must be at
        // or below the bar's bottom, and its bottom at or above the chat list's top.
        assertTrue("the gift row (" + row[1] + ") between the co-op bar (" + bar[1] + ") and the chat list (" + pub[1] + ")",
                row[1] >= bar[1] + room.mCooperationView.getHeight() && row[1] + room.giftAnimationItemView1.getHeight() <= pub[1]);
    }

    /** Two anchors on air for a co-op: this side's, then the partner named so. */
    private State.User[] coopAnchors(String partner) throws Exception {
        // Fixed phone numbers make Rooms.user return the same two anchors within a test; only the
        // partner's display name varies.
        State.User here = Rooms.user(server, "13900000004", "这边主播"), there = Rooms.user(server, "13900000006", partner);
        Rooms.post(server, here, "/live/on", Rooms.params("streamName", "live_a", "title", "一起做任务"));
        Rooms.post(server, there, "/live/on", Rooms.params("streamName", "live_b", "title", "一起做任务"));
        return new State.User[]{here, there};
    }

    @Test
    public void theFunctionRowOpensTheToolboxWhereTheWishListToolIsBoughtRefusedWhenShort() throws Exception {
        LiveFragment room = goLive();
        // The function row must list exactly the two entries the server sends.
        Rooms.until("the row lists the server's entries", () -> room.rvFunctionList.getAdapter().getItemCount() == 2);
        // the row's tap on its "more" entry
        com.chad.library.adapter.base.BaseQuickAdapter<?, ?> row = (com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) room.rvFunctionList.getAdapter();
        // Finds the index of the entry whose url is more and passes it to the adapter's item
        // listener, as a tap on it would.
        row.getOnItemClickListener().onItemClick(row, room.rvFunctionList, room.mLiveResourceData.indexOf(
                room.mLiveResourceData.stream().filter(i -> "more".equals(i.getUrl())).findFirst().get()));
        // The more entry opens the toolbox layout.
        assertEquals(View.VISIBLE, room.mAnchorUserMoreWebLayout.getVisibility());

        int price;
        synchronized (server.state) {
            price = server.state.config.wishToolPrice;
            // One diamond short of the tool's price.
            Rooms.me(server).diamonds = price - 1;
        }
        // Two attempts. First, one short: the purchase is refused and the balance stays at price -
        // 1. Then, with exactly price: the purchase goes through and the balance drops to 0. After
        // each check, the balance is set to price.
        for (int attempt = 0; attempt < 2; attempt++) {
            // the toolbox page's wish-list link: not bought yet, so the app asks to buy it
            os.imlive.miyin.ui.PageRouter.jump(push.get(), "popolive://livetool?tooltype=wish_list");
            // a refused purchase also opens the recharge dialog, so the offer need not be the latest dialog
            java.util.function.Supplier<Dialog> offered = () -> ShadowDialog.getShownDialogs().stream().filter(d -> d.isShowing()
                    && LiveRoomJobsTest.texts(d.getWindow().getDecorView()).contains("心愿单需开通")).findFirst().orElse(null);
            Rooms.until("the purchase is offered", () -> offered.get() != null);
            Dialog offer = offered.get();
            // Confirming the offer sends the purchase request.
            offer.findViewById(R.id.sure_tv).performClick();
            Rooms.until("the offer closes", () -> !offer.isShowing());
            synchronized (server.state) {
                assertEquals(attempt == 0 ? price - 1 : 0, Rooms.me(server).diamonds);
                Rooms.me(server).diamonds = price;
            }
            Rooms.settle(600);
        }
        // Once bought, the wish-list tool's dialog, settingHostToChallengeDialog, shows.
        shown(room, "settingHostToChallengeDialog");
    }

    /** A PK matched on the server for the anchor on air and the other anchor. */
    private State.User pkWithAnotherAnchor(LiveFragment room) throws Exception {
        // Needs goLive first, since room must exist. Order matters: the other anchor is on air and
        // matching before the signed-in anchor matches, so the second match pairs them.
        State.User other = Rooms.user(server, "13900000004", "对面主播");
        Rooms.post(server, other, "/live/on", Rooms.params("streamName", "live_b", "title", "来PK"));
        Rooms.post(server, other, "/live/pk/match", Rooms.params());
        Rooms.post(server, Rooms.me(server), "/live/pk/match", Rooms.params());
        Rooms.until("the PK board shows", () -> room.mLivePKView.getVisibility() == View.VISIBLE);
        return other;
    }

    @Test
    public void endingTheLiveDuringAPkQuitsThePkFirst() throws Exception {
        LiveFragment room = goLive();
        pkWithAnotherAnchor(room);
        State.Pk pk;
        synchronized (server.state) {
            // The server's PK object is kept so its state can be read after the live has ended.
            pk = server.state.pkOf(Rooms.me(server).uid);
        }

        push.get().onBackPressed();
        // Confirms the end-of-live dialog shown by the back press.
        ShadowDialog.getLatestDialog().findViewById(R.id.sure_tv).performClick();
        // Waiting for the finish screen makes sure the ending has run before the PK is checked.
        started(LiveFinishActivity.class);
        synchronized (server.state) {
            assertEquals("END", pk.state);
            // giveupUid 0 tells a quit apart from a give-up, which would record the giving-up uid.
            assertEquals("the anchor's /live/pk/quit ended it, not the live's end (a give-up)", 0, pk.giveupUid);
        }
    }

    @Test
    public void theOtherAnchorGoingOffAirDuringAPkEndsItHere() throws Exception {
        LiveFragment room = goLive();
        State.User other = pkWithAnotherAnchor(room);

        // The other anchor going off air ends the PK. The room clears the board and posts a win
        // message naming the signed-in anchor.
        Rooms.post(server, other, "/live/off", Rooms.params());
        Rooms.until("the board is cleared and the win told", () -> room.mLivePKView.getVisibility() == View.GONE
                && room.mPubAdapter.getDatas().stream().anyMatch(w -> String.valueOf(w.getContentShow()).contains(Rooms.me(server).name + " 获胜")));
    }

    @Test
    public void theToolboxShowsTheServersToolsAndItsMicToolOpensTheMicList() throws Exception {
        LiveFragment room = goLive();
        // Same path into the toolbox as the wish-list test: the row's more entry.
        Rooms.until("the row lists the server's entries", () -> room.rvFunctionList.getAdapter().getItemCount() == 2);
        com.chad.library.adapter.base.BaseQuickAdapter<?, ?> row = (com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) room.rvFunctionList.getAdapter();
        row.getOnItemClickListener().onItemClick(row, room.rvFunctionList, room.mLiveResourceData.indexOf(
                room.mLiveResourceData.stream().filter(i -> "more".equals(i.getUrl())).findFirst().get()));
        assertTrue(room.mAnchorUserMoreWebLayout.webView.isShown());
        // The web view's last loaded URL, as the shadow records it.
        String url = shadowOf(room.mAnchorUserMoreWebLayout.webView).getLastLoadedUrl();
        // The tools page is requested with the signed-in anchor's uid.
        assertTrue(url, url.contains("/h5/live/tools.html?uid=" + Rooms.me(server).uid));

        String page = Rooms.page(url);
        // Each of the fifteen tool types must appear as a popolive livetool link on the fetched
        // page.
        for (String tool : new String[]{"live_share", "mike", "wish_list", "beauty", "task", "roomfight", "flashlamp", "flip", "image",
                "largefont", "livepicture", "carconfig", "net", "myotee", "consumption_limit"}) {
            assertTrue(tool + " is listed", page.contains("popolive://livetool?tooltype=" + tool));
        }
        // Captures the href of the link whose text is the mic tool's label, then jumps to it as
        // the page's link would.
        java.util.regex.Matcher mike = java.util.regex.Pattern.compile("href=\"(popolive://livetool\\?tooltype=mike[^\"]*)\">连麦<").matcher(page);
        assertTrue(page, mike.find());
        os.imlive.miyin.ui.PageRouter.jump(push.get(), mike.group(1));
        shown(room, "lianMaiListDialog");
        // Opening a tool hides the toolbox layout.
        assertEquals("the toolbox closes for the tool", View.GONE, room.mAnchorUserMoreWebLayout.getVisibility());
    }
}
