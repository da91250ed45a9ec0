/*
 * Robolectric tests of the main screen's pop-up windows and the Messages tab, driven through the
 * test server's state and its IM broker. main() opens MainActivity, waits until IM has subscribed
 * to the user's chat topic, and taps away the first-run guide. notice() then publishes pushes on
 * that topic. shown, showing and content find the dialog fragments and plain dialogs that appear.
 * MainActivity's window chain keeps one static showing flag, which is reset before each test.
 */
package os.imlive.miyin.ui.social;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import os.imlive.miyin.R;
import os.imlive.miyin.server.Shapes;
import os.imlive.miyin.server.State;
import os.imlive.miyin.ui.CommShareActivity;
import os.imlive.miyin.ui.MainActivity;
import os.imlive.miyin.ui.PageRouter;
import os.imlive.miyin.ui.WebViewActivity;
import os.imlive.miyin.data.http.UrlConfig;
import os.imlive.miyin.ui.home.Screens;
import os.imlive.miyin.data.model.ShareInfo;
import os.imlive.miyin.ui.live.dialog.ShareRedPacketDialog;
import os.imlive.miyin.data.db.message.MessageDao;
import os.imlive.miyin.ui.msg.activity.SayHiMessageActivity;
import os.imlive.miyin.ui.msg.activity.ChatNewActivity;
import os.imlive.miyin.ui.me.info.activity.UserInfoActivity;
import os.imlive.miyin.ui.msg.activity.SecretaryMessageActivity;
import os.imlive.miyin.ui.rank.activity.RankActivity;
import os.imlive.miyin.ui.show.dialog.GuideDynamicDialog;
import os.imlive.miyin.ui.widget.dialog.InviteShareDialog;
import os.imlive.miyin.ui.widget.dialog.NoticeDialog;
import os.imlive.miyin.ui.widget.dialog.YouthModeDialog;
import os.imlive.miyin.ui.widget.window.IWindowKt;
import os.imlive.miyin.ui.live.Rooms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Rewards on the main screen (the daily sign-in window, the invite sheet, the VIP and return-user notices over IM)
 * and the Messages tab beyond one chat (marking all read, clearing, greetings, the secretary, following a chat
 * partner into their live).
 */
@RunWith(RobolectricTestRunner.class)
public class RewardsAndMessagesTest extends Screens.SignedIn {

    @Before
    public void noWindowLeftShowing() {
        // the window chain's one flag is static: a window an earlier test left open would hold this test's chain
        IWindowKt.setShowing(false);
    }

    private MainActivity main() {
        // Waits for the subscription to popo/chat/recv/<uid> before returning, so a notice
        // published afterwards is delivered. The guide is then closed so later dialogs can be
        // reached.
        MainActivity main = Screens.open(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        String topic = "popo/chat/recv/" + Screens.me(server).uid;
        assertTrue("IM never subscribed " + topic, Screens.waitFor(() -> server.im.subscriptions().contains(topic)));
        closeGuide(main);
        return main;
    }

    /** The dialog fragment shown under tag, once it shows. */
    private static DialogFragment shown(MainActivity main, String tag) {
        // Polls until the fragment under the tag is a DialogFragment whose dialog exists and is
        // showing. It then looks the fragment up again to return it.
        assertTrue("no " + tag, Screens.waitFor(() -> {
            Fragment f = main.getSupportFragmentManager().findFragmentByTag(tag);
            return f instanceof DialogFragment && ((DialogFragment) f).getDialog() != null && ((DialogFragment) f).getDialog().isShowing();
        }));
        return (DialogFragment) main.getSupportFragmentManager().findFragmentByTag(tag);
    }

    /** The first run's guide over the main screen (the window chain's first entry): the user taps it away. */
    private static void closeGuide(MainActivity main) {
        // The chain must exist and have moved past index 0 before waiting for the guide.
        assertTrue("no window chain", Screens.waitFor(() -> main.chain != null && main.chain.getCurrIndex() > 0));
        // the guide may show a moment after the chain moves on: wait for it before tapping it away
        Screens.waitFor(() -> guide() != null);
        Dialog guide = guide();
        // The waitFor result above is ignored: if no guide shows, the tap is skipped and the test
        // goes on.
        if (guide != null) guide.findViewById(R.id.imv_guide_dynamic).performClick();
    }

    private static Dialog guide() {
        // Returns the first shown GuideDynamicDialog that is still showing, or null.
        for (Dialog d : ShadowDialog.getShownDialogs()) if (d instanceof GuideDynamicDialog && d.isShowing()) return d;
        return null;
    }

    /** The plain dialog of that kind showing now (the window chain may show others at the same time). */
    private static <D extends Dialog> D showing(Class<D> type) {
        // Keeps the last matching dialog in the shown list, and fails with the type's simple name
        // if none shows.
        Dialog[] found = new Dialog[1];
        assertTrue("no " + type.getSimpleName(), Screens.waitFor(() -> {
            for (Dialog d : ShadowDialog.getShownDialogs()) if (type.isInstance(d) && d.isShowing()) found[0] = d;
            return found[0] != null;
        }));
        return type.cast(found[0]);
    }

    /**
     * The decor view of the fragment dialog's window. The dialog must already exist.
     */
    private static View content(DialogFragment d) {
        return d.getDialog().getWindow().getDecorView();
    }

    @Test
    public void dailySignInWindowSignsAndShowsTheReward() {
        State.User me = Screens.me(server);
        long diamonds;
        synchronized (server.state) {
            // The balance is read under the lock before the screen opens, so the reward can be
            // checked as exactly +10.
            diamonds = me.diamonds;
        }
        MainActivity main = main();
        // the day's first windows: the youth-mode hint (closed by back, as by 我知道了), then the sign-in
        showing(YouthModeDialog.class).onBackPressed();
        DialogFragment sign = shown(main, "signInDialog");
        // The offer must be 10 diamonds on day 1. Signing must show the result dialog and raise
        // the balance by 10, so a balance of 0 would become 10.
        assertTrue(Screens.texts(content(sign)).toString(), Screens.shows(content(sign), "今天签到可得10钻石"));
        assertTrue(Screens.shows(content(sign), "第1天"));

        content(sign).findViewById(R.id.tv_signup).performClick();
        DialogFragment result = shown(main, "signInResultDialog");
        assertTrue(Screens.texts(content(result)).toString(), Screens.shows(content(result), "连续签到1天，获得10钻石"));
        synchronized (server.state) {
            assertEquals(diamonds + 10, me.diamonds);
        }
    }

    @Test
    public void refusedSignInStillLetsThePlatformNoticeFollow() {
        MainActivity main = main();
        showing(YouthModeDialog.class).onBackPressed();
        DialogFragment sign = shown(main, "signInDialog");
        // the user signed today on another phone meanwhile: the server refuses this sign
        synchronized (server.state) {
            // lastSignDay is set to today's day count since the epoch in UTC, milliseconds divided
            // by 86,400,000. After the refused tap, the NoticeDialog with 平台公告 must still show.
            Screens.me(server).lastSignDay = System.currentTimeMillis() / 86_400_000L;
        }
        content(sign).findViewById(R.id.tv_signup).performClick();
        NoticeDialog notice = showing(NoticeDialog.class);
        assertTrue(Screens.shows(notice.getWindow().getDecorView(), "平台公告"));
    }

    @Test
    public void inviteSheetShowsTheServersLinkAndCopiesOrSharesIt() throws Exception {
        MainActivity main = main();
        // 邀请好友 on a page first: that page's own sheet; once the page is gone, the main screen's is its own
        WebViewActivity page = Screens.open(WebViewActivity.class, WebViewActivity.newIntent(main, UrlConfig.getINVITE()));
        // The invite link routed from the WebViewActivity opens that page's sheet. The sheet is
        // closed with back before the page finishes.
        PageRouter.jump(page, "popolive://invite");
        showing(InviteShareDialog.class).onBackPressed();
        page.finish();
        PageRouter.jump(main, "popolive://invite");
        Dialog sheet = showing(InviteShareDialog.class);
        // The sheet opened after the page is gone must wrap MainActivity itself as its base
        // context.
        assertSame("the sheet is not the main screen's", main, ((ContextWrapper) sheet.getContext()).getBaseContext());
        View v = sheet.getWindow().getDecorView();
        assertTrue(Screens.texts(v).toString(), Screens.waitFor(() -> Screens.shows(v, "邀请")));

        // Copy and share must be shown with a size before being tapped. The copied link must carry
        // code= followed by the user's invite code.
        View copy = v.findViewById(R.id.share_link_tv);
        assertTrue("copy link is not shown with a size", copy.isShown() && copy.getWidth() > 0 && copy.getHeight() > 0);
        copy.performClick();
        ClipboardManager clip = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
        String link = clip.getPrimaryClip().getItemAt(0).getText().toString();
        assertTrue(link, link.contains("code=" + Screens.me(server).inviteCode));

        Screens.pass(100);
        View wechat = v.findViewById(R.id.share_wx_tv);
        assertTrue("WeChat is not shown with a size", wechat.isShown() && wechat.getWidth() > 0 && wechat.getHeight() > 0);
        wechat.performClick();
        Intent share = shadowOf(main).getNextStartedActivity();
        while (share != null && share.getComponent() == null) share = shadowOf(main).getNextStartedActivity();
        assertEquals(CommShareActivity.class.getName(), share.getComponent().getClassName());
        assertEquals(1, share.getIntExtra("share_type", 0));
        assertEquals("邀请你来觅音星球", ((ShareInfo) share.getParcelableExtra("shareInfo")).getShareTitle());
    }

    /** An IM notice on the user's chat topic, as the server pushes one (CHAT, payload of that type). */
    private void notice(String payloadType, State.User from, JsonObject payload) {
        // Builds the push with Shapes.wrapper under the state lock. If there is a sender, their
        // chat user as seen by the receiver is added under user. The push is published as CHAT on
        // the receiver's topic.
        synchronized (server.state) {
            State.User to = Screens.me(server);
            JsonObject w = Shapes.wrapper(server.state, payloadType, from, payload);
            if (from != null) w.add("user", Shapes.chatUser(from, to));
            server.im.publish("popo/chat/recv/" + to.uid, "CHAT", w);
        }
    }

    @Test
    public void vipDailyNoticeShowsItsRewardOnceTheYouthHintIsClosed() {
        MainActivity main = main();
        JsonObject level = new JsonObject();
        level.addProperty("text", "今日VIP奖励：座驾体验卡");
        level.addProperty("button", "收下");
        level.addProperty("imgUrl", "");
        JsonArray levels = new JsonArray();
        levels.add(level);
        JsonObject p = new JsonObject();
        p.addProperty("title", "VIP每日福利");
        p.add("vipLevelList", levels);
        // Pushed with no sender. The VIP dialog must show once the youth hint is closed with 我知道了,
        // with both the level's text and the title.
        notice("VIP_DAILY_NOTICE", null, p);
        os.imlive.miyin.ui.me.MeApp.tapText(showing(YouthModeDialog.class).getWindow().getDecorView(), "我知道了");
        DialogFragment vip = shown(main, "vipRewardDialog");
        assertTrue(Screens.texts(content(vip)).toString(), Screens.shows(content(vip), "今日VIP奖励：座驾体验卡"));
        assertTrue(Screens.shows(content(vip), "VIP每日福利"));
    }

    @Test
    public void returnGiftNoticeShowsAndItsButtonFollowsTheLink() {
        MainActivity main = main();
        JsonObject p = new JsonObject();
        p.addProperty("signStatus", true);
        p.addProperty("title", "欢迎回来");
        p.addProperty("text", "回归礼包已放入背包");
        p.addProperty("popoUrl", "popolive://rank");
        notice("RETURN_TO_USERS", null, p);
        // The return notice shows under the tag anchorMoreDialog. Its enter button follows
        // popoUrl, here the rank link, so RankActivity must start.
        DialogFragment gift = shown(main, "anchorMoreDialog");
        assertTrue(Screens.texts(content(gift)).toString(), Screens.shows(content(gift), "回归礼包已放入背包"));

        content(gift).findViewById(R.id.tv_enter).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(RankActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void messagesAreMarkedAllReadAndThenCleared() {
        State.User friend = Screens.user(server, "13900000091", "小卖部老板");
        synchronized (server.state) {
            // The friend is followed first. The text arrives after the Messages tab is opened and
            // must show with the unread badge visible.
            Screens.me(server).follows.add(friend.uid);
        }
        MainActivity main = main();
        main.findViewById(R.id.lly_msg).performClick();
        Screens.receiveText(server, friend, "到货了");
        assertTrue(Screens.texts(main).toString(), Screens.waitFor(() -> Screens.shows(main, "到货了")));
        View badge = main.findViewById(R.id.tv_msg_unread);
        assertEquals(View.VISIBLE, badge.getVisibility());

        main.findViewById(R.id.acivClear).performClick();
        View menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        Screens.pass(100);
        // All read, chosen from the clear icon's popup, must hide the badge. All clear then needs
        // a tap on sure_tv in the confirm dialog.
        Rooms.onScreen(menu.findViewById(R.id.actvAllRead)).performClick();
        assertTrue("still unread", Screens.waitFor(() -> !main.findViewById(R.id.tv_msg_unread).isShown()));

        main.findViewById(R.id.acivClear).performClick();
        Screens.pass(100);
        Rooms.onScreen(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.actvAllClear)).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.sure_tv).performClick();
        assertTrue(Screens.texts(main).toString(), Screens.waitFor(() -> !Screens.shows(main, "到货了")));
        // Clearing must also empty local storage: MessageDao's page 0 for the friend must become
        // empty.
        assertTrue(Screens.waitFor(() -> MessageDao.getMessagePageByUid(friend.uid, 0).isEmpty()));
    }

    @Test
    public void greetingIsListedUnderSayHiAndReadThere() throws Exception {
        State.User stranger = Screens.user(server, "13900000092", "路过的歌手");
        MainActivity main = main();
        main.findViewById(R.id.lly_msg).performClick();
        JsonObject p = new JsonObject();
        p.addProperty("type", "TEXT");
        p.addProperty("text", "听了你的歌，想认识一下");
        // A stranger's greeting is pushed as USER_GREET with a text payload. The list must show
        // the one-person summary, and its row opens SayHiMessageActivity with the sender and the
        // text.
        notice("USER_GREET", stranger, p);
        assertTrue(Screens.texts(main).toString(), Screens.waitFor(() -> Screens.shows(main, "有1个人和你打招呼")));

        Screens.tapInFirstRow(main, R.id.msg_rv_msg, R.id.content_ll);
        android.app.Activity sayHi = Screens.openStarted(main);
        assertEquals(SayHiMessageActivity.class, sayHi.getClass());
        assertTrue(Screens.texts(sayHi).toString(), Screens.waitFor(() -> Screens.shows(sayHi, "路过的歌手") && Screens.shows(sayHi, "听了你的歌，想认识一下")));
    }

    @Test
    public void redPacketShareSheetCopiesAndSharesTheServersLink() {
        MainActivity main = main();
        PageRouter.jump(main, "popolive://redpackshare");
        DialogFragment sheet = shown(main, "shareLiveDialog");
        ShareRedPacketDialog share = (ShareRedPacketDialog) sheet;
        // The sheet is cast to ShareRedPacketDialog, and copying waits until its links from the
        // server have arrived.
        assertTrue("no link from the server", Screens.waitFor(() -> share.mShareLinksBean != null));

        content(sheet).findViewById(R.id.share_link_tv).performClick();
        ClipboardManager clip = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
        String link = clip.getPrimaryClip().getItemAt(0).getText().toString();
        assertTrue(link, link.contains("code=" + Screens.me(server).inviteCode));

        Screens.pass(100);
        content(sheet).findViewById(R.id.share_qq_tv).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        while (next != null && next.getComponent() == null) next = shadowOf(main).getNextStartedActivity();
        assertEquals(CommShareActivity.class.getName(), next.getComponent().getClassName());
        // share_qq_tv must start CommShareActivity with share type 4 and the same link that was
        // copied.
        assertEquals(4, next.getIntExtra("share_type", 0));
        assertEquals(link, ((ShareInfo) next.getParcelableExtra("shareInfo")).getShareLink());
    }

    @Test
    public void closingTheRedPacketPosterBringsBackTheLink() {
        MainActivity main = main();
        PageRouter.jump(main, "popolive://redpackshare");
        View sheet = content(shown(main, "shareLiveDialog"));
        sheet.findViewById(R.id.share_poster_tv).performClick();
        Screens.pass(100);
        // The second tap on the poster button, 100 ms after the first, must hide the poster area
        // and show the link button and bottom bar again.
        sheet.findViewById(R.id.share_poster_tv).performClick();
        assertEquals(View.GONE, sheet.findViewById(R.id.rly_poster).getVisibility());
        assertEquals(View.VISIBLE, sheet.findViewById(R.id.share_link_tv).getVisibility());
        assertEquals(View.VISIBLE, sheet.findViewById(R.id.lly_bottom).getVisibility());
    }

    @Test
    public void secretaryMessageOpensItsScreenFromTheMessagesTab() throws Exception {
        State.User secretary = Screens.user(server, "13900000093", "小秘书");
        MainActivity main = main();
        main.findViewById(R.id.lly_msg).performClick();
        JsonObject p = new JsonObject();
        p.addProperty("text", "你的房间今日人气上涨了");
        synchronized (server.state) {
            // The payload carries its own user entry, built under the lock, in addition to the one
            // notice() adds to the wrapper.
            p.add("user", Shapes.chatUser(secretary, Screens.me(server)));
        }
        notice("SECRETARY", secretary, p);
        assertTrue(Screens.texts(main).toString(), Screens.waitFor(() -> Screens.shows(main, "你的房间今日人气上涨了")));

        // The row must open SecretaryMessageActivity, which shows the same text.
        Screens.tapInFirstRow(main, R.id.msg_rv_msg, R.id.content_ll);
        android.app.Activity page = Screens.openStarted(main);
        assertEquals(SecretaryMessageActivity.class, page.getClass());
        assertTrue(Screens.texts(page).toString(), Screens.waitFor(() -> Screens.shows(page, "你的房间今日人气上涨了")));
    }

    @Test
    public void chatWithAnAnchorOnAirFollowsThemIntoTheirLive() throws Exception {
        State.User anchor = Screens.user(server, "13900000094", "正在直播的主播");
        // The anchor goes on air first, so the chat opened from their profile must offer the
        // follow-into entry.
        os.imlive.miyin.ui.live.Rooms.post(server, anchor, "/live/on", os.imlive.miyin.ui.live.Rooms.params("streamName", "live_chat", "title", "聊天来的"));
        UserInfoActivity profile = Screens.open(UserInfoActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), UserInfoActivity.class).putExtra("uid", anchor.uid));
        assertTrue(Screens.waitFor(() -> Screens.shows(profile, "正在直播的主播")));
        profile.findViewById(R.id.chat_fm).performClick();
        android.app.Activity chat = Screens.openStarted(profile);
        assertEquals(ChatNewActivity.class, chat.getClass());
        assertTrue("no follow-into entry", Screens.waitFor(() -> chat.findViewById(R.id.llFollowInto).isShown()));

        chat.findViewById(R.id.llFollowInto).performClick();
        assertTrue(Screens.waitFor(() -> {
            // peekNextStartedActivity leaves the intent queued. Polling succeeds once it names an
            // activity whose class name contains LivePlay.
            Intent next = shadowOf(chat).peekNextStartedActivity();
            return next != null && next.getComponent() != null && next.getComponent().getClassName().contains("LivePlay");
        }));
    }
}
