/*
 * Drives a viewer through a union live room under Robolectric, against the server that Rooms.start
 * brings up fresh for each test. setUp creates the room with a host and adds a second user to its
 * anchors list; each test then calls enter, which opens the room the way the hot list does and
 * waits until the server counts the viewer in the audience and the room's broadcast topic is
 * subscribed. Tests act on the fragment's views or listeners and poll with Rooms.until until the
 * server's state or the fragment's adapters change, reading server state through serverHolds under
 * the state's lock. tearDown hands the server to Rooms.stop.
 */
package os.imlive.miyin.ui.live;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

import os.imlive.miyin.R;
import os.imlive.miyin.data.model.UserBase;
import os.imlive.miyin.data.im.payload.PayloadType;
import os.imlive.miyin.data.im.payload.PayloadWrapper;
import os.imlive.miyin.server.StandInServer;
import os.imlive.miyin.server.State;
import os.imlive.miyin.ui.live.activity.LiveUnionActivity;
import os.imlive.miyin.ui.live.fragment.LiveUnionFragment;
import os.imlive.miyin.ui.live.manager.LiveUnionUserManager;
import os.imlive.miyin.ui.live.manager.LiveVoiceUserManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static os.imlive.miyin.ui.live.VoiceRoomJobsTest.id;
import static os.imlive.miyin.ui.live.VoiceRoomJobsTest.inDialogs;

/** What a viewer does in a union room beyond opening it: leaving it, chat, a gift to the anchor on the mic, a user's card. */
@RunWith(RobolectricTestRunner.class)
public class UnionRoomJobsTest {
    /**
     * Set in setUp and stopped in tearDown; the tests read and write its state only inside
     * synchronized (server.state).
     */
    private StandInServer server;
    /**
     * The union room under test, owned by the host made in setUp; its lid is what enter opens.
     */
    private State.UnionLive union;
    /**
     * The user in the room's anchors list: the receiver in the gift test and the owner of the
     * wishes the wish-list test shows.
     */
    private State.User anchor;

    @Before
    public void setUp() throws Exception {
        // Must run first: it clears IM, the event bus and the in-memory user left by an earlier
        // test, and returns a running server with the viewer signed in.
        server = Rooms.start();
        State.User host = Rooms.user(server, "13900000004", "厅主小绿");
        anchor = Rooms.user(server, "13900000006", "麦上小橙");
        // The room and its anchors list are set up under the state lock before any screen opens,
        // so the room's first load already names the anchor.
        synchronized (server.state) {
            union = server.state.newUnionLive(host.uid, "排麦厅");
            union.anchors.add(anchor.uid);
        }
    }

    @After
    public void tearDown() {
        // Waits for calls still under way, destroys every screen opened through Rooms.open, leaves
        // IM and only then stops the server.
        Rooms.stop(server);
    }

    /**
     * Evaluates the check while holding the state's monitor, so a poll does not read server fields
     * halfway through a change made under the same lock.
     */
    private boolean serverHolds(BooleanSupplier what) {
        synchronized (server.state) {
            return what.getAsBoolean();
        }
    }

    /** The union room as a hot-list card of type 2 opens it (EnterLiveUtils.enterLiveUnion). */
    private LiveUnionFragment enter() {
        // Rooms.home connects IM first; under Robolectric the start request is only recorded, so
        // the room screen is built by hand below.
        EnterLiveUtils.enterLiveUnion(Rooms.home(), union.lid);
        // peekNextStartedActivity leaves the intent queued; getNextStartedActivity on the next
        // line consumes it.
        Rooms.until("the room is started", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        LiveUnionActivity room = Rooms.open(LiveUnionActivity.class, intent).get();
        long me = Rooms.me(server).uid;
        // Waiting for the server to list the viewer in the audience means the room's entry call
        // has been handled.
        Rooms.until("the user is in the audience", () -> serverHolds(() -> union.audience.contains(me)));
        // Broadcasts published before this subscription would not reach the room, so the chat and
        // gift tests act only after it.
        Rooms.until("the room's topic is subscribed", () -> server.im.subscriptions().contains("popo/ulive/" + union.lid + "/bcast"));
        return room.getFragment();
    }

    @Test
    public void aLineTypedInTheUnionChatComesBackInItsPublicList() {
        LiveUnionFragment room = enter();

        // The public-chat entry opens the send dialog; its input and send button are found among
        // the shown dialogs by id.
        room.requireView().findViewById(R.id.live_pub_tv).performClick();
        Rooms.until("the chat input shows", () -> inDialogs(id(R.id.msg_live_send_edt_input)) != null);
        ((EditText) inDialogs(id(R.id.msg_live_send_edt_input))).setText("主播唱得好");
        inDialogs(id(R.id.msg_live_send_tv_send)).performClick();

        // Payloads are turned into JSON only to search them for the typed line, whichever field
        // carries the text.
        Gson gson = new Gson();
        Rooms.until("the line is in the public list", () -> {
            for (PayloadWrapper<?> w : room.mPubAdapter.getDatas()) {
                if (w.getPayloadType() == PayloadType.ULIVE_CHAT && gson.toJson(w.getPayload()).contains("主播唱得好")) return true;
            }
            return false;
        });
    }

    @Test
    public void theGiftButtonSendsTheChosenGiftToTheAnchorOnTheMic() throws Exception {
        long me = Rooms.me(server).uid;
        synchronized (server.state) {
            // Ten diamonds are set before entering; the assertion after the send expects exactly
            // one to be charged for the gift chosen.
            server.state.user(me).diamonds = 10;
        }
        LiveUnionFragment room = enter();

        tapRow(room, "gift");
        Rooms.until("the panel lists a gift", () -> inDialogs(id(R.id.gift_ll)) != null);
        // onScreen fails unless the gift tile is shown with a size; the settle after the click
        // lets the selection apply before send is tapped.
        Rooms.onScreen(inDialogs(id(R.id.gift_ll))).performClick();
        Rooms.settle(200);
        Rooms.onScreen(inDialogs(id(R.id.send_tv))).performClick();

        Rooms.until("the anchor on the mic received it", () -> serverHolds(() -> !anchor.giftsReceived.isEmpty()));
        synchronized (server.state) {
            assertEquals(9, server.state.user(me).diamonds);
        }
        Rooms.settle(1000); // the room's broadcast of the gift arrives meanwhile
        // Counted after the room's own broadcast had time to arrive: exactly one ULIVE_GIFT row,
        // so the gift is not listed twice.
        assertEquals("the gift shows in one row", 1, room.mPubAdapter.getDatas().stream().filter(w -> w.getPayloadType() == PayloadType.ULIVE_GIFT).count());
        // another phone's 2 钻戒 read x2 in the other gift row, while the user's own row still plays
        State.User fan = Rooms.user(server, "13900000007", "路过的小青");
        synchronized (server.state) {
            // Set under the lock before the post, so the server has a balance to charge the fan
            // for the two gifts below.
            fan.diamonds = 1040;
        }
        // Sent with the fan's own token, as the fan's phone would, to the anchor's uid in this
        // union room.
        Rooms.post(server, fan, "/g/unionlive/send", Rooms.params("lid", union.lid, "gid", 4, "giftCount", 2, "tid", anchor.uid));
        // Passes when either of the two gift animation rows reads "2", whichever of them the
        // second sender's gift lands in.
        Rooms.until("2 钻戒 read x2", () -> Rooms.aGiftRowReads("2", room.giftAnimationItemView1, room.giftAnimationItemView2));
    }

    @Test
    public void aTappedUsersCardShowsThemAndFollowsThem() throws Exception {
        State.User other = Rooms.user(server, "13900000007", "路过的小青");
        // The other user enters over the server before the viewer does, so the viewer's room
        // already holds them.
        Rooms.post(server, other, "/unionlive/entry", Rooms.params("lid", union.lid));
        LiveUnionFragment room = enter();

        // Calls the fragment's listener directly with the uid, as tapping that user in the room
        // would.
        room.onUserClickListener.onUserClick(other.uid);
        Rooms.until("the card shows the user", () -> {
            android.view.View name = inDialogs(id(R.id.profile_tv_username));
            return name != null && "路过的小青".contentEquals(((TextView) name).getText());
        });

        inDialogs(id(R.id.profile_ll_follow)).performClick();
        // The follow is checked on the server's record of the viewer, read afresh under the lock
        // on each poll.
        Rooms.until("the user is followed", () -> serverHolds(() -> Rooms.me(server).follows.contains(other.uid)));
    }

    /** Taps the function row's entry of this url. */
    private static void tapRow(LiveUnionFragment room, String url) {
        // Waits for the row's data to hold an entry with this url, then fires the adapter's item
        // click listener with that entry's index in mLiveResourceData, as a tap would; when
        // several entries share the url, the first is used.
        Rooms.until("the row lists " + url, () -> room.mLiveResourceData != null && room.mLiveResourceData.stream().anyMatch(i -> url.equals(i.getUrl())));
        com.chad.library.adapter.base.BaseQuickAdapter<?, ?> row = (com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) room.rvFunctionList.getAdapter();
        row.getOnItemClickListener().onItemClick(row, room.rvFunctionList, room.mLiveResourceData.indexOf(
                room.mLiveResourceData.stream().filter(i -> url.equals(i.getUrl())).findFirst().get()));
    }

    @Test
    public void theRowsWishListOpensTheAnchorsWishesAndTheToolboxsLargeFontSwitchesTheChat() throws Exception {
        synchronized (server.state) {
            State.Wish w = new State.Wish();
            // The first gift id in the server's catalogue key order; the test does not depend on
            // which one it is.
            w.gid = server.state.gifts.keySet().iterator().next();
            w.amount = 10;
            anchor.wishes.add(w);
            anchor.wishOpen = true;
        }
        LiveUnionFragment room = enter();

        tapRow(room, "floatview");
        // The wish page opens as the latest shown dialog, a web view dialog whose url field is
        // read next.
        Rooms.until("the wish page shows", () -> org.robolectric.shadows.ShadowDialog.getLatestDialog() instanceof os.imlive.miyin.ui.live.dialog.CommonWebViewDialog);
        String wishes = ((os.imlive.miyin.ui.live.dialog.CommonWebViewDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog()).url;
        assertTrue(wishes, wishes.contains("/h5/live/host-to-challenge.html?tid=" + anchor.uid));

        tapRow(room, "more");
        // Fetches the toolbox page the web layout would load and takes the large-font link out of
        // its HTML; PageRouter.jump then routes that link as a tap on it would.
        String page = Rooms.page(room.mAnchorUserMoreWebLayout.getUrl());
        java.util.regex.Matcher font = java.util.regex.Pattern.compile("href=\"(popolive://livetool\\?tooltype=largefont)\">大字体<").matcher(page);
        assertTrue(page, font.find());
        os.imlive.miyin.ui.PageRouter.jump(room.requireActivity(), font.group(1));
        // Font size 25 together with the close-font button showing are the signs that the
        // large-font mode took effect.
        Rooms.until("the chat's font is large", () -> room.mPubAdapter.fontSize == 25 && room.tvCloseFont.isShown());
        View screen = room.requireView();
        // Measuring and laying out at 1080 by 1920 gives the views real bounds, so the bottom
        // check below compares actual pixels.
        screen.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        screen.layout(0, 0, 1080, 1920);
        assertEquals("the chat keeps its place at the bottom", ((View) room.livePubRl.getParent()).getHeight(), room.livePubRl.getBottom());
        Rooms.settle(600); // a later tap, not a double tap
        room.tvCloseFont.performClick();
        // isShown needs the operate bar and all its parents visible, so it proves the bar is back
        // on screen.
        assertTrue("恢复屏幕 brings the bar back", room.liveOperateLl.isShown());
    }

    @Test
    public void aPkResultStartsThePkCountdownASecondLater() {
        LiveUnionFragment room = enter();
        // The countdown is started directly; idleFor moves the main looper's clock on one second
        // and runs what came due, after which the PK timer must exist.
        room.startCountdown(180000L, 1);
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertTrue("the PK timer runs", room.mTimerCountPK != null);
    }

    @Test
    public void leavingClearsTheRoomsLinkerUserAndLeavesTheVoiceRoomsChosenUser() {
        LiveUnionFragment room = enter();
        UserBase chosen = new UserBase();
        // The voice room's chosen user is set so the test can check that leaving the union room
        // keeps it, while the linker user set next must be cleared.
        LiveVoiceUserManager.getInstance().setUser(chosen);
        LiveUnionUserManager.HolderInstance.instance.setLinkerUser(new UserBase());
        ((LiveUnionActivity) room.requireActivity()).exit();
        assertNull(LiveUnionUserManager.HolderInstance.instance.getLinkerUser());
        assertSame(chosen, LiveVoiceUserManager.getInstance().getUser());
        LiveVoiceUserManager.getInstance().onDestroy();
    }
}
