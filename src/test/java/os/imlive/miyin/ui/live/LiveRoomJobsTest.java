package os.imlive.miyin.ui.live;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

import os.imlive.miyin.R;
import os.imlive.miyin.data.model.Anchor;
import os.imlive.miyin.data.model.LiveOnData;
import os.imlive.miyin.server.StandInServer;
import os.imlive.miyin.server.State;
import os.imlive.miyin.ui.live.activity.LivePlayActivity;
import os.imlive.miyin.ui.live.activity.LivePushActivity;
import os.imlive.miyin.ui.live.fragment.BaseOnlineFocusAnchorFragment;
import os.imlive.miyin.ui.live.fragment.LiveFragment;
import os.imlive.miyin.vm.LiveViewModel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A viewer's jobs in a single-anchor live room opened from the hot list. */
@RunWith(RobolectricTestRunner.class)
public class LiveRoomJobsTest {
    /**
     * A new server per test; tests lock its state object around every read or write of server
     * data.
     */
    private StandInServer server;
    /**
     * The room's anchor, created in setUp with a phone number and display name; tests compare its
     * uid against follows, topics and page URLs.
     */
    private State.User anchor;
    /**
     * The server's record of the anchor's live, kept so tests can check its audience, likes and
     * mic applications directly.
     */
    private State.Live live;

    @Before
    public void setUp() throws Exception {
        server = Rooms.start();
        anchor = Rooms.user(server, "13900000002", "主播小红");
        Rooms.post(server, anchor, "/live/on", Rooms.params("streamName", "live_a", "title", "晚上好"));
        synchronized (server.state) {
            // Taken under the lock right after /live/on, so later checks read the same live object
            // the server updates.
            live = server.state.liveOf(anchor.uid);
        }
    }

    @After
    public void tearDown() {
        Rooms.stop(server);
    }

    /** The room as a viewer gets it: the hot list's first card, entered, the room's topic subscribed. */
    private LiveFragment enterRoom() throws Exception {
        FragmentActivity list = Rooms.home();
        List<Anchor> rows = Rooms.hotList(server);
        // Enters with the first anchor row, its index 0 and the whole list, the same arguments a
        // card tap passes.
        EnterLiveUtils.enterLivePlay(list, rows.get(0), 0, rows);
        // peek leaves the intent in the queue; the following getNextStartedActivity takes it.
        Rooms.until("the room is started", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ActivityController<LivePlayActivity> room = Rooms.open(LivePlayActivity.class, intent);
        // The room counts as entered only when the client has subscribed to "popo/live/<anchor
        // uid>/bcast" and the fragment's view exists; earlier taps could hit views that are not
        // built yet.
        Rooms.until("the viewer is in the room", () -> server.im.subscriptions().contains("popo/live/" + anchor.uid + "/bcast")
                && room.get().getFragment() != null && room.get().getFragment().getView() != null);
        return room.get().getFragment();
    }

    /**
     * Waits until the host's child fragment manager holds a DialogFragment with this tag whose
     * dialog is showing, then returns it; dialogs added to another manager are never found here.
     */
    private DialogFragment shown(Fragment host, String tag) {
        Rooms.until(tag + " shows", () -> {
            Fragment f = host.getChildFragmentManager().findFragmentByTag(tag);
            return f instanceof DialogFragment && ((DialogFragment) f).getDialog() != null && ((DialogFragment) f).getDialog().isShowing();
        });
        return (DialogFragment) host.getChildFragmentManager().findFragmentByTag(tag);
    }

    /**
     * Depth-first text of a view tree: a TextView gives its text and a newline, a ViewGroup joins
     * its children in order, and any other view gives "". A row holding TextViews "a" and "b"
     * yields "a\nb\n".
     */
    static String texts(View v) {
        if (v instanceof TextView) return ((TextView) v).getText() + "\n";
        StringBuilder b = new StringBuilder();
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) b.append(texts(g.getChildAt(i)));
        }
        return b.toString();
    }

    @Test
    public void followButtonFollowsTheAnchorAndHidesItself() throws Exception {
        LiveFragment room = enterRoom();
        assertEquals(View.VISIBLE, room.liveFollowImg.getVisibility());
        // The PK button belongs to the anchor, so a viewer must not see it.
        assertEquals("a viewer has no PK button", View.GONE, room.mLivePkImg.getVisibility());

        room.liveFollowImg.performClick();

        // The follow must reach the server, not just the button's state.
        Rooms.until("the server holds the follow", () -> {
            synchronized (server.state) {
                return Rooms.me(server).follows.contains(anchor.uid);
            }
        });
        // After a successful follow, the button is expected to hide itself.
        Rooms.until("the button goes", () -> room.liveFollowImg.getVisibility() == View.GONE);
    }

    @Test
    public void publicChatTypedInTheRoomReachesTheRoomsList() throws Exception {
        LiveFragment room = enterRoom();
        room.livePubTv.performClick();
        DialogFragment input = shown(room, "sendLiveMsgDialog");
        EditText edit = input.getDialog().findViewById(R.id.msg_live_send_edt_input);
        edit.setText("主播晚上好");
        input.getDialog().findViewById(R.id.msg_live_send_tv_send).performClick();

        // The message must come back into the room's public list, which proves it went through the
        // server and the room's channel.
        Rooms.until("the message is back in the room's list", () -> texts(room.livePubRv).contains("主播晚上好"));
    }

    @Test
    public void paidBarrageIsRefusedWithoutDiamondsAndChargedWithThem() throws Exception {
        LiveFragment room = enterRoom();
        room.livePubTv.performClick();
        os.imlive.miyin.ui.live.dialog.SendLiveMsgDialog input = (os.imlive.miyin.ui.live.dialog.SendLiveMsgDialog) shown(room, "sendLiveMsgDialog");
        // the tab row's tap on its second tab, the video-area barrage (a paid kind)
        com.chad.library.adapter.base.BaseQuickAdapter<?, ?> tabs = (com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) input.rvType.getAdapter();
        // Calls the tab row's click listener directly with position 1, the second tab, as a tap on
        // it would.
        tabs.getOnItemClickListener().onItemClick(tabs, input.rvType, 1);
        // A non-zero chatType means the input has left plain chat for the paid barrage.
        Rooms.until("the input is in barrage mode", () -> input.chatType != 0);
        EditText edit = input.getDialog().findViewById(R.id.msg_live_send_edt_input);
        edit.setText("弹幕来了");
        View send = input.getDialog().findViewById(R.id.msg_live_send_tv_send);

        // The first send is made before the test gives the user any diamonds, so the server must
        // refuse it.
        send.performClick();
        // the offer starts its layer screen (on the application AnyLayer's holder keeps) with the dialog to build
        Rooms.layer(null, R.id.recharge_rv);
        Rooms.until("the server's refusal is shown", () -> "余额不足".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        // The refused text stays in the field so it can be sent again.
        assertEquals("弹幕来了", edit.getText().toString());

        long before;
        synchronized (server.state) {
            // Enough diamonds for the barrage; the value is read back under the same lock as the
            // base for the charge check.
            Rooms.me(server).diamonds = 1000;
            before = Rooms.me(server).diamonds;
        }
        // The button is disabled while the refused send runs; sending again before it is
        // re-enabled would be ignored.
        Rooms.until("the send button is back", send::isEnabled);
        send.performClick();
        Rooms.until("the barrage is paid and the input cleared", () -> edit.getText().length() == 0);
        synchronized (server.state) {
            // Exactly one barrage price is charged: from 1000, the balance must be 1000 minus
            // worldChatPrice.
            assertEquals(before - server.state.config.worldChatPrice, Rooms.me(server).diamonds);
        }
        Rooms.until("the barrage flies over the room", () -> room.globalBarrage.getVisibility() == View.VISIBLE
                && texts(room.globalBarrage).contains("弹幕来了"));
    }

    @Test
    public void audienceCountOpensTheListWithTheViewer() throws Exception {
        LiveFragment room = enterRoom();
        String myName = Rooms.me(server).name;
        room.liveAudienceTv.performClick();
        DialogFragment list = shown(room, "audienceListDialog");
        os.imlive.miyin.ui.live.dialog.AudienceListDialog audience = (os.imlive.miyin.ui.live.dialog.AudienceListDialog) list;
        // The online tab's count must read "(1)", the viewer alone, and its list must hold a user
        // with the viewer's name.
        Rooms.until("the online tab counts and lists the viewer", () -> "(1)".equals(audience.tvRecentlyActiveNum.getText().toString())
                && audience.mRecentlyActiveFragment.mAdapter.getData().stream().anyMatch(u -> myName.equals(u.getName())));
    }

    @Test
    public void anchorCardFromTheRoomHeaderShowsTheAnchorAndFollows() throws Exception {
        LiveFragment room = enterRoom();
        room.getView().findViewById(R.id.live_ll_user).performClick();
        DialogFragment card = shown(room, "profileDialog");
        // The whole dialog window is searched for the anchor's name, whatever view shows it.
        Rooms.until("the card names the anchor", () -> texts(card.getDialog().getWindow().getDecorView()).contains("主播小红"));

        card.getDialog().findViewById(R.id.profile_ll_follow).performClick();
        Rooms.until("the server holds the follow", () -> {
            synchronized (server.state) {
                return Rooms.me(server).follows.contains(anchor.uid);
            }
        });
        // The card's gift button must open the room's gift panel.
        card.getDialog().findViewById(R.id.profile_tv_gift).performClick();
        Rooms.until("the gift panel for the anchor shows", () -> room.sendGiftDialog != null && room.sendGiftDialog.isShowing());
    }

    @Test
    public void rankEntryOpensTheAnchorsPlumFlowerRank() throws Exception {
        LiveFragment room = enterRoom();
        room.plumFlowerRankLayout.performClick();
        DialogFragment rank = shown(room, "plumFlowerRankDialog");
        // The rank dialog is a web page; the last URL loaded into its WebView must be the
        // plum-flower rank page with this anchor's uid as tid.
        String url = shadowOf(((os.imlive.miyin.ui.live.dialog.PlumFlowerRankDialog) rank).webView).getLastLoadedUrl();
        assertTrue(url, url.contains("rank/plum-flower.html") && url.contains("tid=" + anchor.uid));
    }

    @Test
    public void leaveButtonExitsTheLiveOnTheServer() throws Exception {
        LiveFragment room = enterRoom();
        // The viewer must first be in the server's audience, so their absence later proves the
        // leave was sent.
        Rooms.until("the viewer is in the audience", () -> {
            synchronized (server.state) {
                return live.audience.contains(Rooms.me(server).uid);
            }
        });
        room.getView().findViewById(R.id.live_leave_img).performClick();

        // The screen starts finishing at once, while the server's exit is waited for separately.
        assertTrue(room.getActivity().isFinishing());
        Rooms.until("the server let the viewer go", () -> {
            synchronized (server.state) {
                return !live.audience.contains(Rooms.me(server).uid);
            }
        });
    }

    @Test
    public void aTapOnTheRoomLikesOnTheServerAndTheLikeComesBack() throws Exception {
        LiveFragment room = enterRoom();
        // A down event and an up event 50 ms later at the same point make a single tap, passed
        // straight to the room's touch listener.
        long t = android.os.SystemClock.uptimeMillis();
        View.OnTouchListener tap = shadowOf(room.contentRl).getOnTouchListener();
        tap.onTouch(room.contentRl, android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 100, 100, 0));
        tap.onTouch(room.contentRl, android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_UP, 100, 100, 0));

        // Exactly one like is counted, so a single tap must not be counted twice.
        Rooms.until("the server counted the like", () -> {
            synchronized (server.state) {
                return live.likes == 1;
            }
        });
        // The like must return as a LIVE_LIKE message in the room's public list.
        Rooms.until("the like is back in the room's list", () -> room.mPubAdapter.getDatas().stream()
                .anyMatch(w -> w.getPayloadType() == os.imlive.miyin.data.im.payload.PayloadType.LIVE_LIKE));
    }

    @Test
    public void thePkRowOpensTheContributionRankAndTheGuardEntryTheGuardList() throws Exception {
        // A second anchor goes on air, is invited by the room's anchor and accepts, so a PK is
        // already running when the viewer enters.
        State.User other = Rooms.user(server, "13900000004", "对面主播");
        Rooms.post(server, other, "/live/on", Rooms.params("streamName", "live_b", "title", "来PK"));
        Rooms.post(server, anchor, "/live/pk/invite", Rooms.params("tid", other.uid));
        Rooms.post(server, other, "/live/pk/invite/accept", Rooms.params());
        LiveFragment room = enterRoom();
        // the PK header names both anchors and counts the time left down
        Rooms.until("the PK header names the opponent", () -> "对面主播".contentEquals(room.tvAnchorNameB.getText()));
        assertEquals("主播小红", room.tvAnchorNameA.getText().toString());
        String left = room.tvTime.getText().toString();
        // Moves the main looper's clock two seconds; the time text must be non-empty and different
        // afterwards, proving the countdown runs.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        assertTrue(left + " counts down", !left.isEmpty() && !left.equals(room.tvTime.getText().toString()));
        room.flAudienceA.performClick();
        Rooms.until("the contribution rank shows", () -> room.mContributionDialog != null && room.mContributionDialog.isShowing());
        room.mContributionDialog.dismiss();
        // a giver on each side: the viewer's rows show them, and a tap on the opponent's head opens that side's rank
        long lid, otherLid;
        synchronized (server.state) {
            lid = server.state.liveOf(anchor.uid).lid;
            otherLid = server.state.liveOf(other.uid).lid;
        }
        // One giver on each side; star is kept to check the MVP once the PK is decided.
        State.User star = LiveAnchorJobsTest.gift(server, Rooms.user(server, "13900000007", "观众阿星"), lid, 2);
        LiveAnchorJobsTest.gift(server, Rooms.user(server, "13900000008", "观众阿月"), otherLid, 1);
        // The extra action moves the main looper by a second while the rows are waited for, so
        // timed work can run between checks.
        Rooms.until("both rows show their giver", () -> LiveAnchorJobsTest.heads(room.mAudienceVSAdapterA).equals(List.of("观众阿星"))
                && LiveAnchorJobsTest.heads(room.mAudienceVSAdapterB).equals(List.of("观众阿月")),
                () -> shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1)));
        // The opponent's first head; its rank opens with the dialog's pager on page 1, the second
        // side.
        Rooms.onScreen(room.mRvAudienceB.getChildAt(0)).performClick();
        Rooms.until("the opponent's rank shows", () -> room.mContributionDialog.isShowing() && room.mContributionDialog.viewPage.getCurrentItem() == 1);
        room.mContributionDialog.dismiss();
        // the PK runs out on the anchor's touch: through its summary the rows show the result, the MVP on the
        // winning side (this live's), and its end, on a touch after the summary, hides the PK
        synchronized (server.state) {
            // With pkSeconds at 0, the anchor's next touch finds the PK time used up and moves it
            // to its summary.
            server.state.config.pkSeconds = 0;
        }
        Rooms.post(server, anchor, "/live/pk/touch", Rooms.params());
        Rooms.until("the rows show the result", () -> room.mAudienceVSAdapterB.isWin && room.mAudienceVSAdapterA.mvpUid == star.uid
                && room.mAudienceVSAdapterA.winPart == 0);
        assertEquals("the PK stays for the summary", View.VISIBLE, room.rlPkLayout.getVisibility());
        synchronized (server.state) {
            // With the punish time also at 0, the next touch ends the PK, and the room must hide
            // the PK layout.
            server.state.config.pkPunishSeconds = 0;
        }
        Rooms.post(server, anchor, "/live/pk/touch", Rooms.params());
        Rooms.until("the PK's end hides it", () -> room.rlPkLayout.getVisibility() == View.GONE);

        // the top bar shows the guard seat once the live has a guard
        synchronized (server.state) {
            // Enough diamonds for the guard purchase, which is made straight on the server as the
            // viewer.
            Rooms.me(server).diamonds = 50000;
        }
        // Buys guard code 1, sale 1, for this anchor; the seat in the top bar must then appear and
        // open the guard list.
        Rooms.post(server, Rooms.me(server), "/guard/info/buy/guard", Rooms.params("anchorUuid", anchor.uid, "guardCode", 1, "saleId", 1));
        Rooms.until("the guard seat shows", () -> room.rlyGuard.getVisibility() == View.VISIBLE);
        Rooms.onScreen(room.rlyGuard).performClick();
        shown(room, "guardListDialog");
    }

    /** The first anchor's invite button in the anchor's open PK panel. */
    private static TextView pkRow(LivePushActivity push) {
        // Walks from the PK panel to its anchor list's first row, returning null at any step not
        // built yet so callers can poll it.
        Fragment panel = push.liveFragment.getChildFragmentManager().findFragmentByTag("pkHappyFragmentHalf");
        Fragment list = panel == null ? null : panel.getChildFragmentManager().findFragmentById(R.id.fl_anchor_list);
        RecyclerView rv = list instanceof BaseOnlineFocusAnchorFragment ? ((BaseOnlineFocusAnchorFragment) list).rv : null;
        return rv == null || rv.getChildCount() == 0 ? null : rv.getChildAt(0).findViewById(R.id.tv_match);
    }

    @Test
    public void aRefusedPkInviteSetsTheAnchorsPanelRowBackToFree() throws Exception {
        // The main screen is opened first, and the signed-in user becomes the broadcaster in this
        // test.
        Rooms.home();
        synchronized (server.state) {
            Rooms.me(server).authStatus = 2;
        }
        long me = Rooms.me(server).uid;
        LivePushActivity push = Rooms.open(LivePushActivity.class, null).get();
        // Goes on air through the push screen's view model and puts the /live/on answer into its
        // live-on data; the test then waits for the live fragment to be built.
        LiveViewModel lives = new ViewModelProvider(push).get(LiveViewModel.class);
        lives.liveOn("", "live_b", "来PK").observe(push, r -> lives.getLiveOnLiveData().setValue(new LiveOnData("", "", r.getData())));
        // Ready once the anchor's own topic "popo/live/<uid>/ucast/<uid>" is subscribed, through
        // which the PK answers arrive.
        Rooms.until("my room hears its topic", () -> push.liveFragment != null && push.liveFragment.getView() != null
                && server.im.subscriptions().contains("popo/live/" + me + "/ucast/" + me));
        push.liveFragment.mLivePkImg.performClick();
        Rooms.until("the PK panel lists the other anchor", () -> pkRow(push) != null);
        pkRow(push).performClick();
        Rooms.until("the invite is out", () -> {
            synchronized (server.state) {
                // The invite is out when the server holds a PK entry for setUp's anchor, the one
                // invited.
                return server.state.pkOf(anchor.uid) != null;
            }
        });
        // The invited anchor refuses on the server; the refusal must reach the inviter's panel.
        Rooms.post(server, anchor, "/live/pk/invite/reject", Rooms.params());
        // The row must read 空闲 again and accept taps, so the anchor can invite once more.
        Rooms.until("the row says 空闲 again", () -> pkRow(push) != null && "空闲".contentEquals(pkRow(push).getText()) && pkRow(push).isEnabled());
    }

    @Test
    public void theMicEntryAppliesForTheMic() throws Exception {
        // Mic and storage permissions are granted so applying for the mic is not stopped by a
        // permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.RECORD_AUDIO,
                android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        LiveFragment room = enterRoom();
        // isShown needs the entry and all its parents visible, which the test expects only while
        // the anchor's mic linking is open.
        Rooms.until("the mic entry shows while the anchor's mic linking is open", () -> room.llLianMaiStatus.isShown());
        room.llLianMaiStatus.performClick();
        DialogFragment apply = shown(room, "userLianMaiDialog");
        apply.getDialog().findViewById(R.id.start_lian_mai_tv).performClick();

        Rooms.until("the server holds the application", () -> {
            synchronized (server.state) {
                // The application must be in the live's server record, not only shown on screen.
                return live.micApplies.contains(Rooms.me(server).uid);
            }
        });
    }

    @Test
    public void theViewersGiftPanelHasTheBackpackTab() throws Exception {
        LiveFragment room = enterRoom();
        room.liveGiftImg.performClick();
        Rooms.until("the gift panel shows", () -> room.sendGiftDialog != null && room.sendGiftDialog.isShowing());
        // The viewer's gift panel must show its backpack tab.
        assertEquals(View.VISIBLE, room.sendGiftDialog.rlyKnapsack.getVisibility());
    }

    @Test
    public void theAnchorsWishShowsInTheWishEntryAndItsPageHelpsItWithAGift() throws Exception {
        String gift;
        long gid;
        synchronized (server.state) {
            // not the panel's first gift, which it would preselect anyway
            State.Gift g = new java.util.ArrayList<>(server.state.gifts.values()).get(1);
            gift = g.name;
            gid = g.gid;
            State.Wish w = new State.Wish();
            w.gid = g.gid;
            // A wish for 10 of that gift, none received yet, so the entry should read "<name>
            // 0/10".
            w.amount = 10;
            anchor.wishes.add(w);
            anchor.wishOpen = true;
        }
        LiveFragment room = enterRoom();
        Rooms.until("the wish entry names the wish", () -> room.llyWishList.getVisibility() == View.VISIBLE
                && room.tvWishList.getText().toString().startsWith(gift + " 0/10"));

        room.llyWishList.performClick();
        Rooms.until("the wish page shows", () -> org.robolectric.shadows.ShadowDialog.getLatestDialog() instanceof os.imlive.miyin.ui.live.dialog.CommonWebViewDialog);
        // The wish page is a web dialog; its URL must point at the challenge page for this anchor.
        String page = ((os.imlive.miyin.ui.live.dialog.CommonWebViewDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog()).url;
        assertTrue(page, page.contains("/h5/live/host-to-challenge.html?tid=" + anchor.uid));
        java.util.regex.Matcher help = java.util.regex.Pattern.compile("popolive://gift[^\"]*").matcher(Rooms.page(page));
        assertTrue("the page links the wish to the gift panel", help.find());
        // Two rounds: with 0 diamonds the send is refused and the panel closes with nothing
        // received; with 1000 the anchor receives exactly one of the gift.
        for (long diamonds : new long[]{0, 1000}) {
            synchronized (server.state) {
                Rooms.me(server).diamonds = diamonds;
            }
            os.imlive.miyin.ui.PageRouter.jump(room.getActivity(), help.group());
            Rooms.until("the panel shows the wished gift", () -> room.sendGiftDialog != null && room.sendGiftDialog.isShowing()
                    && texts(room.sendGiftDialog.getWindow().getDecorView()).contains(gift));
            Rooms.onScreen(room.sendGiftDialog.findViewById(R.id.send_tv)).performClick();
            // A refusal is seen as the panel closing; a paid send is seen as the gift count
            // reaching 1 on the server.
            Rooms.until("the send is answered", () -> diamonds == 0 ? !room.sendGiftDialog.isShowing() : anchor.giftsReceived.getOrDefault(gid, 0L) == 1);
            synchronized (server.state) {
                assertEquals("refused when short, helped once paid", diamonds == 0 ? 0L : 1L, (long) anchor.giftsReceived.getOrDefault(gid, 0L));
            }
        }
        // After one paid send, the entry must read "<name> 1/10".
        Rooms.until("the wish entry shows the help", () -> room.tvWishList.getText().toString().startsWith(gift + " 1/10"));
    }

    @Test
    public void aGiftsRowReadsItsCountAndACombosRowItsTotal() throws Exception {
        State.User fan = Rooms.user(server, "13900000005", "铁粉");
        synchronized (server.state) {
            // The fan's balance for the sends below; the server charges it for each.
            fan.diamonds = 1060;
        }
        LiveFragment room = enterRoom();
        // Two of gift 4 in one send; one of the two animation rows must read the count 2.
        Rooms.post(server, fan, "/gift/send", Rooms.params("lid", live.lid, "gid", 4, "giftCount", 2, "tid", anchor.uid));
        Rooms.until("2 钻戒 read x2", () -> Rooms.aGiftRowReads("2", room.giftAnimationItemView1, room.giftAnimationItemView2));
        // the panel's combo button sends again with the same loopId: 10 + 10 玫瑰 read x20
        for (int i = 0; i < 2; i++) Rooms.post(server, fan, "/gift/send", Rooms.params("lid", live.lid, "gid", 1, "giftCount", 10, "tid", anchor.uid, "loopId", 7));
        Rooms.until("the 玫瑰 combo reads x20", () -> Rooms.aGiftRowReads("20", room.giftAnimationItemView1, room.giftAnimationItemView2));
    }

    @Test
    public void theRedPacketIconOpensThePacketAndItIsGrabbed() throws Exception {
        State.RedPacket packet;
        synchronized (server.state) {
            packet = server.state.newRedPacket("LIVE", anchor.uid, anchor.uid, 100, 2, 0);
        }
        LiveFragment room = enterRoom();
        // the room asks for its packet a second after it loads (LiveRedPacketFetchTask)
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        Rooms.until("the icon shows", () -> room.rlyRes.getVisibility() == View.VISIBLE);
        room.rlyRes.performClick();

        // The red packet dialog sits in the activity's fragment manager, not the room's child
        // manager, so shown() cannot find it.
        androidx.fragment.app.FragmentManager fm = room.getActivity().getSupportFragmentManager();
        Rooms.until("the red packet shows", () -> fm.findFragmentByTag("redPacketDialog3") instanceof DialogFragment
                && ((DialogFragment) fm.findFragmentByTag("redPacketDialog3")).getDialog() != null);
        // Tapping the packet's grab button must record a grab under the viewer's uid on the
        // server.
        Rooms.onScreen(((DialogFragment) fm.findFragmentByTag("redPacketDialog3")).getDialog().findViewById(R.id.sdvJoinInOrGet)).performClick();
        Rooms.until("the server recorded the grab", () -> {
            synchronized (server.state) {
                return packet.grabs.containsKey(Rooms.me(server).uid);
            }
        });

        // a second packet in the same live: the icon opens that one
        State.RedPacket second;
        synchronized (server.state) {
            second = server.state.newRedPacket("LIVE", anchor.uid, anchor.uid, 100, 2, 0);
        }
        // Waits for the first dialog to be gone; otherwise the next check could find the old one
        // under the same tag.
        Rooms.until("the first packet's dialog is closed", () -> fm.findFragmentByTag("redPacketDialog3") == null);
        room.rlyRes.performClick();
        Rooms.until("the second packet shows", () -> fm.findFragmentByTag("redPacketDialog3") instanceof DialogFragment
                && ((DialogFragment) fm.findFragmentByTag("redPacketDialog3")).getDialog() != null);
        Rooms.onScreen(((DialogFragment) fm.findFragmentByTag("redPacketDialog3")).getDialog().findViewById(R.id.sdvJoinInOrGet)).performClick();
        Rooms.until("the server recorded the second grab", () -> {
            synchronized (server.state) {
                return second.grabs.containsKey(Rooms.me(server).uid);
            }
        });
    }

    @Test
    public void aRedPacketSentWhileInTheRoomShowsItsIcon() throws Exception {
        LiveFragment room = enterRoom();
        // Runs past the room's one-second packet request and settles, so the hidden icon is the
        // answer and not an early state.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        Rooms.settle(300);
        assertEquals("no packet yet", View.GONE, room.rlyRes.getVisibility());
        synchronized (server.state) {
            server.state.newRedPacket("LIVE", anchor.uid, anchor.uid, 100, 2, 0);
        }
        // The icon must appear while the viewer stays in the room, with no re-entry.
        Rooms.until("the icon shows without leaving the room", () -> room.rlyRes.isShown());
    }

    @Test
    public void sharingFromTheToolboxNamesTheAnchorsLive() throws Exception {
        LiveFragment room = enterRoom();
        // the toolbox page's share button, as its page routes it
        os.imlive.miyin.ui.PageRouter.jump(room.getActivity(), "popolive://livetool?tooltype=live_share");
        os.imlive.miyin.ui.live.dialog.ShareLiveDialog share = (os.imlive.miyin.ui.live.dialog.ShareLiveDialog) shown(room, "shareLiveDialog");
        // The share title names the anchor's display name followed by 正在直播.
        assertEquals("主播小红正在直播", share.shareInfo.getShareTitle());
    }

    @Test
    public void theToolboxsSpendingReminderIsSwitchedOnWithAnAmountAndKept() throws Exception {
        LiveFragment room = enterRoom();
        os.imlive.miyin.ui.PageRouter.jump(room.getActivity(), "popolive://livetool?tooltype=consumption_limit");
        // The reminder's layer screen, found by its switch view.
        os.imlive.miyin.ui.base.LayerActivity remind = Rooms.layer(null, R.id.switchConsumeRemind);
        Rooms.settle(300);
        Rooms.onScreen(remind.findViewById(R.id.switchConsumeRemind)).performClick();
        // Turning the switch on opens an amount chooser, found by its confirm button.
        os.imlive.miyin.ui.base.LayerActivity amounts = Rooms.layer(null, R.id.confirmTv);
        Rooms.until("the amounts are listed", () -> texts(amounts.findViewById(R.id.rv)).contains("1000元"));
        RecyclerView rows = amounts.findViewById(R.id.rv);
        // Picks the first listed amount, and the listed amounts must include 1000元.
        Rooms.onScreen(rows.getChildAt(0).findViewById(R.id.valueTv)).performClick();
        Rooms.onScreen(amounts.findViewById(R.id.confirmTv)).performClick();
        Rooms.until("the reminder reads its amount", () -> "达1000元提醒".equals(((TextView) remind.findViewById(R.id.tvRemindAmount)).getText().toString()));
        synchronized (server.state) {
            // Switching on and choosing an amount must be saved on the server: the tip is on with
            // amount id 1.
            assertTrue(Rooms.me(server).consumeTip);
            assertEquals(1L, Rooms.me(server).consumeId);
        }
        remind.onBackPressed();
        Rooms.until("the reminder is closed", remind::isFinishing);

        // Opening the tool again must show the saved amount, which proves it was kept and not only
        // shown once.
        os.imlive.miyin.ui.PageRouter.jump(room.getActivity(), "popolive://livetool?tooltype=consumption_limit");
        os.imlive.miyin.ui.base.LayerActivity again = Rooms.layer(null, R.id.tvRemindAmount);
        Rooms.until("the reminder is kept", () -> again.findViewById(R.id.tvRemindAmount) != null
                && "达1000元提醒".equals(((TextView) again.findViewById(R.id.tvRemindAmount)).getText().toString()));
        Rooms.onScreen(again.findViewById(R.id.llConsumeAmount));
    }
}
