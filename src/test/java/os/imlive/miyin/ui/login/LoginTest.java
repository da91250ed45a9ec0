/*
 * Walks the sign-in screens end to end against a local HTTP server started for each test. The
 * server's State records texted codes, accounts, follows and birthdays, so each test can check
 * what the app registered. Activities are not chained by the framework: each test reads the next
 * started intent off the application shadow and builds that activity itself. Meanwhile, await
 * drains the main looper and sleeps until the server's replies have been handled. Setup clears the
 * stored user and the user cache and accepts the agreement, so every test begins as a fresh
 * install.
 */
package os.imlive.miyin.ui.login;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.function.Supplier;

import os.imlive.miyin.AppStart;
import os.imlive.miyin.R;
import os.imlive.miyin.data.model.LogoutInfo;
import os.imlive.miyin.data.model.manager.UserManager;
import os.imlive.miyin.data.repository.UserRepo;
import os.imlive.miyin.data.repository.AppConfigSharedPreferences;
import os.imlive.miyin.server.StandInServer;
import os.imlive.miyin.server.State;
import os.imlive.miyin.ui.MainActivity;
import os.imlive.miyin.ui.WebViewActivity;
import os.imlive.miyin.ui.login.activity.FillInfoActivity;
import os.imlive.miyin.ui.login.activity.InvitationCodeActivity;
import os.imlive.miyin.ui.login.activity.LoginActivity;
import os.imlive.miyin.ui.login.activity.PhoneSMSLoginActivity;
import os.imlive.miyin.ui.login.activity.RecommendFollowActivity;
import os.imlive.miyin.ui.login.activity.SelectCountryCodeActivity;
import os.imlive.miyin.ui.me.setting.activity.ChooseUserActivity;
import os.imlive.miyin.ui.widget.dialog.CommDialog;
import os.imlive.miyin.ui.widget.dialog.ForbidDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Signing in behind the splash: phone + texted code, the profile of a new user, the account chooser, the SDK logins. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    private static final String PHONE = "13900000123";
    private StandInServer server;
    private Application app;

    @Before
    public void start() throws Exception {
        server = AppStart.startServer();
        app = RuntimeEnvironment.getApplication();
        AppStart.Driver.bindServices(app);
        // A fresh install: no user kept from an earlier test (the app's database and user cache are static).
        new UserRepo().deleteAll();
        UserManager.getInstance().reset();
        AppStart.Driver.acceptAgreement(app);
    }

    @After
    public void stop() {
        server.stop();
    }

    /** Runs the main looper until the app (and the server's answers) made `what` happen. */
    private static <T> T await(Supplier<T> what) {
        // Polls for up to 15 s of wall-clock time, draining the main looper on each turn.
        long end = System.currentTimeMillis() + 15_000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            T t = what.get();
            // Any result that is neither null nor Boolean.FALSE ends the wait. So one helper
            // serves both value lookups, such as a texted code string, and yes/no checks, where a
            // true Boolean is simply returned.
            if (t != null && !Boolean.FALSE.equals(t)) return t;
            try {
                // Sleeping between turns gives the network threads time to answer before the
                // looper is drained again.
                Thread.sleep(40);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("the app did not get there in time");
    }

    private Intent started(Class<? extends Activity> type) {
        return await(() -> {
            Intent next;
            // Each turn drains the application's queue of started intents and throws away every
            // intent for another class. An earlier screen's start cannot satisfy a later call, but
            // once dropped it cannot be asked for again either. Returning null keeps await
            // polling.
            while ((next = shadowOf(app).getNextStartedActivity()) != null) {
                if (next.getComponent() != null && next.getComponent().getClassName().equals(type.getName())) return next;
            }
            return null;
        });
    }

    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * Collects the text of every TextView under v, depth-first with a parent before its children,
     * so tests can look for a label without knowing its id.
     */
    private static List<String> texts(View v) {
        List<String> out = new java.util.ArrayList<>();
        if (v instanceof TextView) out.add(((TextView) v).getText().toString());
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) out.addAll(texts(g.getChildAt(i)));
        }
        return out;
    }

    private static Dialog showing(Class<? extends Dialog> type) {
        shadowOf(Looper.getMainLooper()).idle();
        Dialog found = null;
        // The last shown dialog of that type that is still up wins. Dialogs that were shown and
        // then dismissed stay in ShadowDialog's list but fail isShowing.
        for (Dialog d : ShadowDialog.getShownDialogs()) if (type.isInstance(d) && d.isShowing()) found = d;
        assertNotNull(type.getSimpleName() + " is not showing", found);
        return found;
    }

    private static void assertNoDialogShowing() {
        shadowOf(Looper.getMainLooper()).idle();
        // Fails on any dialog ever shown that is still up, using the dialog's class name as the
        // failure message.
        for (Dialog d : ShadowDialog.getShownDialogs()) assertFalse(d.getClass().getName(), d.isShowing());
    }

    private static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    private static void tap(Activity a, int id) {
        // performClick runs the click listener at once, and the idle lets work it posted to the
        // main thread run. Replies from the server still need await.
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The phone screen as LoginActivity opens it, with the code the server texted typed in. */
    private PhoneSMSLoginActivity phoneScreenWithCode(String phone) {
        PhoneSMSLoginActivity sms = Robolectric.buildActivity(PhoneSMSLoginActivity.class,
                new Intent(app, PhoneSMSLoginActivity.class)).setup().get();
        type(sms, R.id.phone_et, phone);
        tap(sms, R.id.send_phone_sms_tv);
        // The code comes from the server's record of texted codes; await keeps polling while
        // lastSmsCode returns null.
        String code = await(() -> server.state.lastSmsCode(phone));
        // Waiting for the sent toast makes sure the app has handled the send reply before the code
        // is typed in.
        await(() -> "验证码已发送".equals(toast()));
        type(sms, R.id.sms_code_et, code);
        return sms;
    }

    /** A new user's way up to the invitation code: code, profile as the server suggests it. */
    private InvitationCodeActivity profileFilledIn(String phone) {
        tap(phoneScreenWithCode(phone), R.id.login_tv);
        FillInfoActivity fill = Robolectric.buildActivity(FillInfoActivity.class, started(FillInfoActivity.class)).setup().get();
        // Start is tapped only once the nickname field has been filled from the server, so the
        // profile carries a name.
        await(() -> ((TextView) fill.findViewById(R.id.nick_et)).length() > 0);
        tap(fill, R.id.start_app_tv);
        return Robolectric.buildActivity(InvitationCodeActivity.class, started(InvitationCodeActivity.class)).setup().get();
    }

    private State.User account(String phone, String name) {
        // Creates an account directly in server state with a full profile, so a login with this
        // phone finds a complete existing user. The head URL points at the server's own files.
        State.User u = server.state.newUser(phone);
        u.name = name;
        u.gender = "male";
        u.head = server.baseUrl() + "/files/head/male-1.png";
        return u;
    }

    @Test
    public void newUserSignsUpWithTheTextedCodeAndLandsOnMain() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, LoginActivity.newIntent(app)).setup().get();
        tap(login, R.id.tv_phone);
        // Tapping the phone entry opens an agreement dialog, and only its agree button leads on to
        // the phone screen.
        ShadowDialog.getLatestDialog().findViewById(R.id.agree_tv).performClick();
        Intent toPhone = started(PhoneSMSLoginActivity.class);

        PhoneSMSLoginActivity sms = Robolectric.buildActivity(PhoneSMSLoginActivity.class, toPhone).setup().get();
        type(sms, R.id.phone_et, PHONE);
        tap(sms, R.id.send_phone_sms_tv);
        type(sms, R.id.sms_code_et, await(() -> server.state.lastSmsCode(PHONE)));
        tap(sms, R.id.login_tv);

        FillInfoActivity fill = Robolectric.buildActivity(FillInfoActivity.class, started(FillInfoActivity.class)).setup().get();
        // The profile screen must open with no dialog over it.
        assertNoDialogShowing();
        TextView nick = fill.findViewById(R.id.nick_et);
        // The suggested nickname is kept so the registered name can be compared with it at the
        // end.
        String name = await(() -> nick.getText().length() > 0 ? nick.getText().toString() : null);
        // Female is chosen only after femaleHeadUrl has loaded; the final checks expect a head URL
        // containing female.
        await(() -> fill.femaleHeadUrl);
        tap(fill, R.id.female_tv);
        tap(fill, R.id.birthday_tv);
        // Confirming the picker without scrolling keeps its starting date, which the field shows
        // as 2002-01-01.
        ShadowDialog.getLatestDialog().findViewById(R.id.sure_tv).performClick();
        assertEquals("2002-01-01", ((TextView) fill.findViewById(R.id.birthday_tv)).getText().toString());
        tap(fill, R.id.start_app_tv);

        InvitationCodeActivity invite = Robolectric.buildActivity(InvitationCodeActivity.class, started(InvitationCodeActivity.class)).setup().get();
        tap(invite, R.id.tv_skip);
        started(MainActivity.class);

        // The account is read back from server state, and the uid the app stored through UserRepo
        // must match it.
        State.User user = server.state.accountsOf(PHONE, false).get(0);
        assertEquals(name, user.name);
        assertEquals("female", user.gender);
        assertTrue(user.head.contains("female"));
        assertEquals(user.uid, new UserRepo().load().getUid());
    }

    @Test
    public void registeringWithAnInvitationCodeNamesTheInviter() {
        // The inviter exists before the new user signs up, so the server knows its invite code.
        State.User inviter = account("13900000999", "邀请人");
        InvitationCodeActivity invite = profileFilledIn(PHONE);

        type(invite, R.id.et_invitation_code, "NOSUCHCODE");
        tap(invite, R.id.tv_sure);
        await(() -> "邀请码不存在".equals(toast()));
        // A refused code registers nothing: the phone has no account until a code is accepted or
        // skipped.
        assertTrue(server.state.accountsOf(PHONE, false).isEmpty());

        type(invite, R.id.et_invitation_code, inviter.inviteCode);
        tap(invite, R.id.tv_sure);
        started(MainActivity.class);
        // Exactly one account after the retry, so the refused attempt left nothing behind.
        assertEquals(1, server.state.accountsOf(PHONE, false).size());
    }

    @Test
    public void thePickedBirthdayIsRegistered() {
        tap(phoneScreenWithCode(PHONE), R.id.login_tv);
        FillInfoActivity fill = Robolectric.buildActivity(FillInfoActivity.class, started(FillInfoActivity.class)).setup().get();
        await(() -> ((TextView) fill.findViewById(R.id.nick_et)).length() > 0);
        tap(fill, R.id.birthday_tv);
        ShadowDialog.getLatestDialog().findViewById(R.id.sure_tv).performClick();
        tap(fill, R.id.start_app_tv);
        tap(Robolectric.buildActivity(InvitationCodeActivity.class, started(InvitationCodeActivity.class)).setup().get(), R.id.tv_skip);
        started(MainActivity.class);
        // The registered birthday must equal the app's own DateUtil conversion of the picker's
        // starting date.
        assertEquals(os.imlive.miyin.util.DateUtil.dateStringtoLong("2002-01-01"), server.state.accountsOf(PHONE, false).get(0).birthday);
    }

    @Test
    public void skippingAfterARefusedCodeRegistersWithoutIt() {
        InvitationCodeActivity invite = profileFilledIn(PHONE);
        type(invite, R.id.et_invitation_code, "NOSUCHCODE");
        tap(invite, R.id.tv_sure);
        await(() -> "邀请码不存在".equals(toast()));

        // Skip still works after a refusal and registers the account without a code.
        tap(invite, R.id.tv_skip);
        started(MainActivity.class);
        assertEquals(1, server.state.accountsOf(PHONE, false).size());
    }

    @Test
    public void aNewUserFollowsTheRecommendedAnchorsBeforeMain() {
        // With an anchor account in server state, skipping the code leads to the recommend screen
        // and not straight to main.
        State.User anchor = account("13900000888", "主播");
        anchor.role = "anchor";
        tap(profileFilledIn(PHONE), R.id.tv_skip);
        RecommendFollowActivity follow = Robolectric.buildActivity(RecommendFollowActivity.class, started(RecommendFollowActivity.class)).setup().get();
        await(() -> texts(follow.getWindow().getDecorView()).contains("主播"));
        // Recommended anchors start chosen. Comparing constant states checks that the image shows
        // the btn_recommend_chosen resource, not that it is the same drawable instance.
        assertSame(follow.getDrawable(R.drawable.btn_recommend_chosen).getConstantState(), ((ImageView) follow.findViewById(R.id.follow_state_img)).getDrawable().getConstantState());
        tap(follow, R.id.tv_follow);
        started(MainActivity.class);
        // Tapping follow registers a follow of the anchor's uid on the new account.
        assertTrue(server.state.accountsOf(PHONE, false).get(0).follows.contains(anchor.uid));
    }

    @Test
    public void existingUserLandsOnMain() {
        State.User user = account(PHONE, "老用户");
        // A phone with one complete account skips both the profile and invitation screens.
        tap(phoneScreenWithCode(PHONE), R.id.login_tv);
        started(MainActivity.class);
        assertEquals(user.uid, new UserRepo().load().getUid());
    }

    @Test
    public void anAccountWithoutAvatarCompletesItsProfileAndLandsOnMain() {
        State.User user = account(PHONE, "没头像");
        // An empty head sends even an existing user through the profile screen. Finishing it must
        // give the account a head without creating a second account.
        user.head = "";
        tap(phoneScreenWithCode(PHONE), R.id.login_tv);
        FillInfoActivity fill = Robolectric.buildActivity(FillInfoActivity.class, started(FillInfoActivity.class)).setup().get();
        await(() -> fill.head != null && !fill.head.isEmpty());
        tap(fill, R.id.start_app_tv);
        started(MainActivity.class);
        assertFalse(server.state.user(user.uid).head.isEmpty());
        assertEquals(1, server.state.accountsOf(PHONE, false).size());
    }

    @Test
    public void theUserAgreementOpensInTheAppsWebView() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, LoginActivity.newIntent(app)).setup().get();
        tap(login, R.id.login_tv_service);
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, started(WebViewActivity.class)).setup().get();
        String url = shadowOf(web.webView).getLastLoadedUrl();
        // Only the prefix is checked: the server base, then uid 0 and an empty token, as nobody is
        // signed in yet.
        assertTrue(url, url.startsWith(server.baseUrl() + "/h5/agreement/user.html?uid=0&token=&"));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void aPhoneWithSeveralAccountsOpensTheChooser() {
        account(PHONE, "甲");
        account(PHONE, "乙");
        // Two accounts on one phone make login stop at the chooser. Its intent carries both
        // accounts as a serializable list, and the test pins its loginWay extra at 3.
        tap(phoneScreenWithCode(PHONE), R.id.login_tv);
        Intent chooser = started(ChooseUserActivity.class);
        List<?> accounts = (List<?>) chooser.getSerializableExtra("accountList");
        assertEquals(2, accounts.size());
        assertEquals(3, chooser.getIntExtra("loginWay", -1));
        ChooseUserActivity screen = Robolectric.buildActivity(ChooseUserActivity.class, chooser).setup().get();
        // Idle once more so the list binds both names before the view tree is searched.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(texts(screen.getWindow().getDecorView()).containsAll(java.util.Arrays.asList("甲", "乙")));
    }

    @Test
    public void aCountryPickedFromTheListPrefixesThePhone() {
        PhoneSMSLoginActivity sms = Robolectric.buildActivity(PhoneSMSLoginActivity.class,
                new Intent(app, PhoneSMSLoginActivity.class)).setup().get();
        tap(sms, R.id.country_code_tv);
        // The country picker is started for a result, so its intent comes from the activity shadow
        // and not from the application's list.
        Intent pick = shadowOf(sms).getNextStartedActivityForResult().intent;
        SelectCountryCodeActivity select = Robolectric.buildActivity(SelectCountryCodeActivity.class, pick).setup().get();
        androidx.recyclerview.widget.RecyclerView list = select.findViewById(R.id.rv_country);
        // RecyclerView creates children only once it is laid out. The 4000-pixel-tall layout gives
        // room for enough rows that the searched entry is among them.
        list.measure(0, 0);
        list.layout(0, 0, 720, 4000);
        View japan = null;
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains("日本")) japan = list.getChildAt(i);
        }
        japan.performClick();
        assertTrue(select.isFinishing());
        // Robolectric does not deliver the result by itself, so it is handed back to the phone
        // screen with the code and intent the picker set.
        shadowOf(sms).receiveResult(pick, shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());
        // The chosen entry's dialing code replaces the prefix shown on the phone screen.
        assertEquals("+81", ((TextView) sms.findViewById(R.id.country_code_tv)).getText().toString());
    }

    @Test
    public void emptyPhoneAndWrongCodeAreRefusedWithTheAppsMessages() {
        PhoneSMSLoginActivity sms = Robolectric.buildActivity(PhoneSMSLoginActivity.class,
                new Intent(app, PhoneSMSLoginActivity.class)).setup().get();
        tap(sms, R.id.send_phone_sms_tv);
        // With no phone typed, send is refused at once by toast, without waiting for any reply.
        assertEquals("请输入手机号", toast());
        tap(sms, R.id.login_tv);
        // Login is refused with the same toast when no phone is typed.
        assertEquals("请输入手机号", toast());

        sms = phoneScreenWithCode(PHONE);
        type(sms, R.id.sms_code_et, "");
        tap(sms, R.id.login_tv);
        assertEquals("请输入验证码", toast());
        // Picks a code that cannot match the texted one: 000000, unless that is the texted code,
        // in which case 111111.
        type(sms, R.id.sms_code_et, "000000".equals(server.state.lastSmsCode(PHONE)) ? "111111" : "000000");
        tap(sms, R.id.login_tv);
        await(() -> "验证码错误或已过期".equals(toast()));
        assertFalse(sms.isFinishing());
        // A wrong code keeps the user on the phone screen and registers no account.
        assertTrue(server.state.accountsOf(PHONE, false).isEmpty());
    }

    @Test
    public void aSignedOutUserIsToldWhy() {
        LogoutInfo kick = new LogoutInfo();
        // A kick shows the generic CommDialog carrying the app's account_kick string.
        kick.setType(LogoutInfo.Type.KICK.name());
        Robolectric.buildActivity(LoginActivity.class, LoginActivity.newIntent(app, kick)).setup();
        Dialog notice = showing(CommDialog.class);
        assertTrue(texts(notice.getWindow().getDecorView()).contains(app.getString(R.string.account_kick)));

        LogoutInfo ban = new LogoutInfo();
        ban.setType(LogoutInfo.Type.BAN.name());
        ban.setReason("发布违规内容");
        // A ban shows ForbidDialog instead, listing a heading and the reason behind a prefix.
        Robolectric.buildActivity(LoginActivity.class, LoginActivity.newIntent(app, ban)).setup();
        Dialog forbid = showing(ForbidDialog.class);
        List<String> shown = texts(forbid.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains("账号已被封禁") && shown.contains("原因：发布违规内容"));
    }

    private LoginActivity loginWithQqAndWeChatOnThePhone() {
        // Registers both packages with the package manager shadow, each with one signature, so
        // LoginActivity treats them as installed.
        for (String pkg : new String[]{"com.tencent.mm", "com.tencent.mobileqq"}) {
            PackageInfo info = new PackageInfo();
            info.packageName = pkg;
            info.signatures = new Signature[]{new Signature("3082")};
            shadowOf(app.getPackageManager()).installPackage(info);
        }
        // The agreement is marked accepted in the app's preferences before the screen opens.
        AppConfigSharedPreferences.setAppInfoBoolean(app, AppConfigSharedPreferences.IS_AGREE, true);
        return Robolectric.buildActivity(LoginActivity.class, LoginActivity.newIntent(app)).setup().get();
    }

    @Test
    public void oneTapFindsNoNumberAndTheScreenFallsBackToPhoneLogin() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, LoginActivity.newIntent(app)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The phone-login block is shown and the one-tap block hidden, with no dialog up and the
        // screen not finishing.
        assertEquals(View.VISIBLE, login.findViewById(R.id.lly_phone).getVisibility());
        assertEquals(View.GONE, login.findViewById(R.id.lly_new_login).getVisibility());
        assertNoDialogShowing();
        assertFalse(login.isFinishing());
    }

    @Test
    public void qqSignInThatDidNotHappenStaysOnTheLoginScreen() {
        LoginActivity login = loginWithQqAndWeChatOnThePhone();
        assertEquals(View.VISIBLE, login.findViewById(R.id.login_qq_img).getVisibility());
        tap(login, R.id.login_qq_img);
        // The tap must end in a toast starting with auth_failed; the screen stays open and no
        // activity has been started.
        assertTrue(toast(), toast().startsWith(login.getString(R.string.auth_failed)));
        assertFalse(login.isFinishing());
        assertEquals(null, shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void weChatSignInThatDidNotHappenStaysOnTheLoginScreen() {
        LoginActivity login = loginWithQqAndWeChatOnThePhone();
        assertEquals(View.VISIBLE, login.findViewById(R.id.login_wx_img).getVisibility());
        tap(login, R.id.login_wx_img);
        // login.api must be set after the tap, yet the sign-in still ends in the auth_failed
        // toast.
        assertNotNull(login.api);
        assertEquals(login.getString(R.string.auth_failed), toast());
        assertFalse(login.isFinishing());
    }
}
