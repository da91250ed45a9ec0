/*
 * Exercises the screens reached from settings, one job at a time, against the server. Each test
 * seeds the server's state under its lock, or replaces an endpoint with a failing answer. It then
 * opens the screen the way settings would start it and drives its widgets. Finally it checks both
 * what the screen shows or starts and what the server holds afterwards. Screens are reached by
 * clicking an entry and opening the intent it requested, because Robolectric records start
 * requests without starting them.
 */
package os.imlive.miyin.ui.me.setting;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;
import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import os.imlive.miyin.R;
import os.imlive.miyin.data.repository.UserInfoSharedPreferences;
import os.imlive.miyin.server.State;
import os.imlive.miyin.server.http.Reply;
import os.imlive.miyin.ui.live.Rooms;
import os.imlive.miyin.ui.me.MeApp;
import os.imlive.miyin.ui.me.setting.activity.AboutActivity;
import os.imlive.miyin.ui.me.setting.activity.AccountChildActivity;
import os.imlive.miyin.ui.me.setting.activity.AccountSafeActivity;
import os.imlive.miyin.ui.me.setting.activity.BindPhoneActivity;
import os.imlive.miyin.ui.me.setting.activity.BlacklistActivity;
import os.imlive.miyin.ui.me.setting.activity.PrivacyActivity;
import os.imlive.miyin.ui.me.info.activity.ReportActivity;
import os.imlive.miyin.ui.me.info.activity.ReportActivityKt;
import os.imlive.miyin.ui.me.setting.activity.ChooseUserActivity;
import os.imlive.miyin.ui.me.setting.activity.LogoutActivity;
import os.imlive.miyin.ui.me.setting.activity.LogoutSucceedActivity;
import os.imlive.miyin.ui.me.setting.activity.RealNameActivity;
import os.imlive.miyin.ui.me.setting.activity.SayHiConfigActivity;
import os.imlive.miyin.ui.me.setting.activity.VerifyActivity;
import os.imlive.miyin.ui.WebViewActivity;
import os.imlive.miyin.ui.MainActivity;
import os.imlive.miyin.data.model.manager.UserManager;
import os.imlive.miyin.ui.me.setting.activity.FeedbackActivity;
import os.imlive.miyin.ui.me.setting.activity.MessageActivity;
import os.imlive.miyin.ui.me.setting.activity.SettingActivity;
import os.imlive.miyin.ui.me.setting.activity.YouthModeMainActivity;
import os.imlive.miyin.ui.me.setting.activity.YouthSetPasswordActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Settings' own jobs against the stand-in server: each opened from the settings screen as the user reaches it. */
@RunWith(RobolectricTestRunner.class)
public class SettingJobsTest extends MeApp.SignedIn {

    /** Opens the screen the settings entry starts, as the app starts it. */
    private Activity fromSettings(String entry) {
        SettingActivity settings = MeApp.open(SettingActivity.class, new Intent());
        // Drops one start request that opening settings may have queued, so the next one read is
        // the click's.
        MeApp.started();
        MeApp.click(settings.getWindow().getDecorView(), entry);
        Intent next = MeApp.started();
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
            return MeApp.open(type, next);
        } catch (ClassNotFoundException e) {
            // An unknown class name fails the test here rather than surfacing later as a null
            // screen.
            throw new AssertionError(e);
        }
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
        // Setting the text and letting 50 ms pass gives text listeners, and any request they send,
        // time to run before the next step.
        MeApp.pass(50);
    }

    @Test
    public void youthModeIsSwitchedOnWithAPasswordTypedTwice() {
        Activity main = fromSettings("youth_tv");
        assertTrue(main instanceof YouthModeMainActivity);
        assertTrue(MeApp.texts(main).contains(main.getString(R.string.youth_mode_un_open)));
        // operation_btn requests the password screen, which is opened from that request.
        MeApp.click(main.getWindow().getDecorView(), "operation_btn");
        Activity set = MeApp.open(YouthSetPasswordActivity.class, MeApp.started());
        // The first 1234 is the new password; the screen then asks for it again under the
        // sure_password prompt, and a matching second entry finishes it.
        type(set, R.id.input_et, "1234");
        assertTrue(MeApp.texts(set).contains(set.getString(R.string.sure_password)));
        type(set, R.id.input_et, "1234");
        MeApp.until(set::isFinishing);
        // Youth mode must be on both on the server and in the local IS_YOUTH preference.
        synchronized (server.state) {
            assertTrue(MeApp.me(server).youth);
        }
        assertTrue(UserInfoSharedPreferences.getAppInfoBoolean(set, UserInfoSharedPreferences.IS_YOUTH, false));
    }

    @Test
    public void youthModeLocksTheMainScreenUntilItsExitTakesThePassword() {
        Activity main0 = fromSettings("youth_tv");
        MeApp.click(main0.getWindow().getDecorView(), "operation_btn");
        Activity set = MeApp.open(YouthSetPasswordActivity.class, MeApp.started());
        type(set, R.id.input_et, "2580");
        type(set, R.id.input_et, "2580");
        MeApp.until(set::isFinishing);

        // A fresh main screen built while youth mode is on is expected to cover itself with the
        // youth_view lock.
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class, new Intent()).setup();
        MainActivity main = home.get();
        MeApp.pass(300);
        // Pops requests until none is left, so the next request read is the one made by the exit
        // tap.
        while (MeApp.started() != null) {
            // what the main screen opened by itself on start
        }
        View overlay = main.findViewById(R.id.youth_view);
        assertTrue("no youth lock over the main screen", overlay.isShown());
        // The exit shows as either exit_tv or exit_tv_big, and whichever is on screen is the one
        // used.
        View exit = main.findViewById(R.id.exit_tv).isShown() ? main.findViewById(R.id.exit_tv) : main.findViewById(R.id.exit_tv_big);
        // Besides being shown, the exit must have a laid-out width and a label containing 退出.
        assertTrue("the lock shows no exit", exit.isShown() && exit.getWidth() > 0 && exit instanceof TextView && ((TextView) exit).getText().toString().contains("退出"));
        exit.performClick();
        // The exit opens the password check, and typing the password set above, 2580, turns youth
        // mode off on the server.
        Activity check = MeApp.open(YouthSetPasswordActivity.class, MeApp.started());
        type(check, R.id.input_et, "2580");
        MeApp.until(check::isFinishing);
        synchronized (server.state) {
            assertFalse(MeApp.me(server).youth);
        }
        // The overlay is checked again only after the main screen has been paused and resumed.
        home.pause().resume();
        assertFalse("the lock still covers the main screen", overlay.isShown());
    }

    @Test
    public void youthModeStaysOnUntilItsOwnPasswordIsTyped() {
        // The server holds youth mode on with password 4321, and the screen is opened in its youth
        // state with the local flag set to match.
        synchronized (server.state) {
            MeApp.me(server).youth = true;
            MeApp.me(server).youthPwd = "4321";
        }
        Activity set = MeApp.open(YouthSetPasswordActivity.class, new Intent().putExtra("youth", true));
        UserInfoSharedPreferences.setAppInfoBoolean(set, UserInfoSharedPreferences.IS_YOUTH, true);
        // A wrong code gets the 密码错误 toast and keeps the screen open.
        type(set, R.id.input_et, "1111");
        MeApp.until(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(set.isFinishing());
        // An empty entry comes before the right code, and only 4321 finishes the screen and clears
        // the mode locally and on the server.
        type(set, R.id.input_et, "");
        type(set, R.id.input_et, "4321");
        MeApp.until(set::isFinishing);
        // The default of true means a missing key would also fail this check, so the flag must be
        // stored as false.
        assertFalse(UserInfoSharedPreferences.getAppInfoBoolean(set, UserInfoSharedPreferences.IS_YOUTH, true));
        synchronized (server.state) {
            assertFalse(MeApp.me(server).youth);
        }
    }

    @Test
    public void theYouthCheckStaysUpWhenItsPasswordCannotBeFetched() {
        // The password endpoint fails, so the check screen has nothing to compare against; a typed
        // code must then be refused and the screen must stay up.
        server.api.signed("/youthMode/modePwd/get", c -> Reply.fail("F_FORBIDDEN", "网络错误"));
        Activity check = MeApp.open(YouthSetPasswordActivity.class, new Intent().putExtra("check", true));
        MeApp.pass(300);
        type(check, R.id.input_et, "1234");
        MeApp.until(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(check.isFinishing());
    }

    @Test
    public void aBlockedUserIsListedAndUnblocked() {
        State.User other = MeApp.user(server, "13900000077", "小黑");
        synchronized (server.state) {
            // Blocked users are kept on the server as a set of uids.
            MeApp.me(server).blacks.add(other.uid);
        }
        Activity list = fromSettings("blacklist_tv");
        assertTrue(list instanceof BlacklistActivity);
        MeApp.until(() -> MeApp.texts(list).contains("小黑"));
        RecyclerView rv = list.findViewById(R.id.contact_rv);
        // The follow_state_img on the first row is the control that unblocks.
        rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.follow_state_img).performClick();
        // The empty_black_content text appears once the list has no rows left.
        MeApp.until(() -> MeApp.texts(list).contains(list.getString(R.string.empty_black_content)));
        synchronized (server.state) {
            assertTrue(MeApp.me(server).blacks.isEmpty());
        }
    }

    @Test
    public void messageNoticeSwitchesShowAndChangeTheServersSetting() {
        synchronized (server.state) {
            // Notice type 2 starts off (0) on the server.
            MeApp.me(server).msgNotice.put(2, 0);
        }
        Activity screen = fromSettings("ll_message");
        assertTrue(screen instanceof MessageActivity);
        RecyclerView rv = screen.findViewById(R.id.rv_content);
        // Row 1's switch turning on shows the list has been filled from the server; row 3 is the
        // switch for notice type 2.
        MeApp.until(() -> ((os.imlive.miyin.ui.widget.SlideSwitch) rv.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.switch_btn)).getState());
        os.imlive.miyin.ui.widget.SlideSwitch live = rv.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.switch_btn);
        assertFalse(live.getState());
        assertTrue(MeApp.texts(screen).contains("开播提醒"));
        live.performClick();
        MeApp.until(() -> {
            synchronized (server.state) {
                // The click must set type 2 to 1 in the server's state, which is read under its
                // lock.
                return MeApp.me(server).msgNotice.get(2) == 1;
            }
        });
    }

    @Test
    public void aMessageNoticeSwitchTheServerRefusesGoesBack() {
        synchronized (server.state) {
            MeApp.me(server).msgNotice.put(2, 0);
        }
        // Every switch update answers with a failure, so the switch must flip back to off and the
        // server value must stay 0.
        server.api.signed("/pu/updateMsgNoticeSwitch", c -> Reply.fail("F_FORBIDDEN", "设置失败"));
        Activity screen = fromSettings("ll_message");
        RecyclerView rv = screen.findViewById(R.id.rv_content);
        MeApp.until(() -> ((os.imlive.miyin.ui.widget.SlideSwitch) rv.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.switch_btn)).getState());
        os.imlive.miyin.ui.widget.SlideSwitch live = rv.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.switch_btn);
        live.performClick();
        // The holder is looked up again on each check, so a row rebound to a new view is still the
        // one read.
        MeApp.until(() -> !((os.imlive.miyin.ui.widget.SlideSwitch) rv.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.switch_btn)).getState());
        synchronized (server.state) {
            assertEquals(0, (int) MeApp.me(server).msgNotice.get(2));
        }
    }

    @Test
    public void feedbackIsSentAndTheScreenCloses() {
        Activity form = fromSettings("feedback_tv");
        assertTrue(form instanceof FeedbackActivity);
        // Submit starts disabled while the content field is empty.
        assertFalse(form.findViewById(R.id.submit_btn).isEnabled());
        type(form, R.id.content_et, "直播间卡顿");
        type(form, R.id.contact_et, "qq 12345");
        MeApp.click(form.getWindow().getDecorView(), "submit_btn");
        MeApp.until(form::isFinishing);
        assertEquals("感谢你的反馈", ShadowToast.getTextOfLatestToast());
        synchronized (server.state) {
            // The first stored feedback entry keeps the typed content under the key text.
            assertEquals("直播间卡顿", server.state.feedback.get(0).get("text").getAsString());
        }
    }

    @Test
    public void accountAndSecurityShowsTheBoundPhoneAndTheVerificationAndChangesThePhone() {
        Activity overview = fromSettings("account_ll");
        assertTrue(overview instanceof AccountChildActivity);
        // The overview shows the real-name state (未认证) once the server answers, and tapping it
        // requests RealNameActivity.
        MeApp.until(() -> MeApp.texts(overview).contains("未认证"));
        assertTrue(MeApp.texts(overview).contains("手机号"));
        MeApp.tapText(overview.getWindow().getDecorView(), "未认证");
        assertEquals(RealNameActivity.class.getName(), MeApp.started().getComponent().getClassName());

        // 手机号 -> 更换手机号 with the safety check failing: the old phone's texted code first, then the new number is bound with its own
        String phone = "13900000066";
        // The safety-check endpoint fails, so changing the phone has to pass VerifyActivity first.
        server.api.signed("/a/check/user/account/safe", c -> Reply.fail("F_FORBIDDEN", "请验证手机号"));
        MeApp.tapText(overview.getWindow().getDecorView(), "手机号");
        AccountSafeActivity safe = MeApp.open(AccountSafeActivity.class, MeApp.started());
        MeApp.pass(300);
        Rooms.onScreen(safe.findViewById(R.id.account_safe_btn)).performClick();
        Activity verify = MeApp.open(VerifyActivity.class, MeApp.started());
        // The verify screen shows the signed-in phone masked, with its first three and last four
        // digits kept.
        MeApp.until(() -> MeApp.texts(verify).contains("139****0001"));
        Rooms.onScreen(verify.findViewById(R.id.identity_send_sms_tv)).performClick();
        MeApp.until(() -> server.state.lastSmsCode(MeApp.PHONE) != null);
        String code = server.state.lastSmsCode(MeApp.PHONE);
        // Types a code that is sure to differ from the texted one (1111 when the texted code is
        // 0000, else 0000), so the wrong-code path runs before the right one.
        type(verify, R.id.identity_sms_code_et, "0000".equals(code) ? "1111" : "0000");
        Rooms.onScreen(verify.findViewById(R.id.submit_tv)).performClick();
        // The wrong code shows tv_error and keeps the screen open; the texted code then finishes
        // it and requests the bind screen.
        MeApp.until(() -> verify.findViewById(R.id.tv_error).isShown());
        type(verify, R.id.identity_sms_code_et, code);
        Rooms.onScreen(verify.findViewById(R.id.submit_tv)).performClick();
        MeApp.until(verify::isFinishing);
        Activity bind = MeApp.open(BindPhoneActivity.class, MeApp.started());
        type(bind, R.id.phone_et, phone);
        Rooms.onScreen(bind.findViewById(R.id.send_phone_sms_tv)).performClick();
        MeApp.until(() -> server.state.lastSmsCode(phone) != null);
        type(bind, R.id.sms_code_et, server.state.lastSmsCode(phone));
        Rooms.onScreen(bind.findViewById(R.id.sure_btn)).performClick();
        MeApp.until(bind::isFinishing);
        synchronized (server.state) {
            // The server's user for the current uid must now carry the new phone.
            assertEquals(phone, server.state.user(UserManager.getInstance().getMyUid()).phone);
        }
    }

    @Test
    public void deactivatingTheAccountEndsItOnTheServerAndSignsOut() {
        // The uid is read first because the local user is cleared by the end of the test.
        long uid;
        synchronized (server.state) {
            uid = MeApp.me(server).uid;
        }
        Activity overview = fromSettings("account_ll");
        MeApp.until(() -> MeApp.texts(overview).contains("账号注销"));
        MeApp.tapText(overview.getWindow().getDecorView(), "账号注销");
        Activity logout = MeApp.open(LogoutActivity.class, MeApp.started());
        // The 500 ms give the screen time to load before next_tv reveals the second step
        // (content_ll_2), where logout_tv confirms.
        MeApp.pass(500);
        MeApp.click(logout.getWindow().getDecorView(), "next_tv");
        assertEquals(View.VISIBLE, logout.findViewById(R.id.content_ll_2).getVisibility());
        MeApp.click(logout.getWindow().getDecorView(), "logout_tv");
        MeApp.until(logout::isFinishing);
        // Deactivating requests LogoutSucceedActivity, clears the local user, and marks the
        // account deactivated on the server.
        assertEquals(LogoutSucceedActivity.class.getName(), MeApp.started().getComponent().getClassName());
        assertNull(UserManager.getInstance().getUser());
        synchronized (server.state) {
            assertTrue(server.state.user(uid).deactivated);
        }
    }

    @Test
    public void switchingToTheOtherAccountOnThePhoneSignsItIn() {
        long other;
        synchronized (server.state) {
            // Creates a second account on the same phone with the current user's head; the chooser
            // lists the accounts tied to that phone.
            State.User u = server.state.newUser(MeApp.PHONE);
            u.name = "小号";
            u.gender = "female";
            u.head = MeApp.me(server).head;
            other = u.uid;
        }
        Activity chooser = fromSettings("switch_other_btn");
        assertTrue(chooser instanceof ChooseUserActivity);
        MeApp.until(() -> MeApp.texts(chooser).contains("小号"));
        MeApp.tapText(chooser.getWindow().getDecorView(), "小号");
        // The switch is complete once the user manager holds the other account's uid, and the main
        // screen is then requested.
        MeApp.until(() -> UserManager.getInstance().getUser() != null && UserManager.getInstance().getMyUid() == other);
        assertEquals("os.imlive.miyin.ui.MainActivity", MeApp.started().getComponent().getClassName());
    }

    @Test
    public void clearingTheCacheEmptiesItAfterAsking() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        java.io.File junk = new java.io.File(app.getCacheDir(), "junk.bin");
        // A 200 × 1024 byte file in the cache dir gives the shown cache size something to drop
        // from.
        java.nio.file.Files.write(junk.toPath(), new byte[200 * 1024]);
        SettingActivity settings = MeApp.open(SettingActivity.class, new Intent());
        String before = ((TextView) settings.findViewById(R.id.cache_num_tv)).getText().toString();
        MeApp.click(settings.getWindow().getDecorView(), "clear_cache_ll");
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(ask.isShowing());
        MeApp.tapText(ask.getWindow().getDecorView(), settings.getString(R.string.sure));
        // tapText idles the looper after the tap, so clearing has run by the time the file is
        // checked.
        assertFalse(junk.exists());
        assertEquals(settings.getString(R.string.clear_cache_success), ShadowToast.getTextOfLatestToast());
        // The check is only that the size label changed, not that it shows a particular size.
        assertFalse(before.equals(((TextView) settings.findViewById(R.id.cache_num_tv)).getText().toString()));
    }

    @Test
    public void aNewerVersionIsShownAndOfferedForDownload() {
        synchronized (server.state) {
            // A version far above the app's own, so the settings screen treats it as newer and
            // shows it.
            server.state.config.latestVersion = "99.0.0";
        }
        SettingActivity settings = MeApp.open(SettingActivity.class, new Intent());
        MeApp.until(() -> "99.0.0".equals(((TextView) settings.findViewById(R.id.check_version_tv)).getText().toString()));
        assertEquals(View.VISIBLE, settings.findViewById(R.id.icon_check_version).getVisibility());
        MeApp.click(settings.getWindow().getDecorView(), "check_version_ll");
        Dialog offer = ShadowDialog.getLatestDialog();
        assertTrue(MeApp.texts(offer.getWindow().getDecorView()).contains("发现新版本 99.0.0"));
        MeApp.tapText(offer.getWindow().getDecorView(), "立即更新");
        // Updating requests a view of a download path named with that version.
        assertTrue(MeApp.started().getDataString().endsWith("/files/miyin-99.0.0.apk"));
    }

    @Test
    public void aboutOpensThePrivacyPolicyInTheWebView() {
        Activity about = fromSettings("about_us_tv");
        assertTrue(about instanceof AboutActivity);
        MeApp.click(about.getWindow().getDecorView(), "user_privacy_tv");
        Intent web = MeApp.started();
        // The privacy link on the about screen is requested in WebViewActivity.
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
    }

    @Test
    public void hidingFollowIntoIsSavedOnTheServer() {
        Activity privacy = fromSettings("privacy_tv");
        assertTrue(privacy instanceof PrivacyActivity);
        // Switching follow-into off changes the label to close_follow_into and sets the server's
        // showFollow to false.
        MeApp.click(privacy.getWindow().getDecorView(), "follow_into_switch_btn");
        MeApp.until(() -> MeApp.texts(privacy).contains(privacy.getString(R.string.close_follow_into)));
        synchronized (server.state) {
            assertFalse(MeApp.me(server).showFollow);
        }
    }

    @Test
    public void aPhoneIsBoundWithTheTextedCodeThenRealNameFollows() {
        String phone = "13900000055";
        // BIND_PHONE set to false makes the overview show the phone as unbound (未绑定), which is the
        // entry tapped below.
        UserInfoSharedPreferences.setAppInfoBoolean(RuntimeEnvironment.getApplication(), UserInfoSharedPreferences.BIND_PHONE, false);
        Activity overview = fromSettings("account_ll");
        MeApp.until(() -> MeApp.texts(overview).contains("未绑定"));
        MeApp.tapText(overview.getWindow().getDecorView(), "未绑定");
        Activity bind = MeApp.open(BindPhoneActivity.class, MeApp.started());
        // Sending a code starts disabled while the phone field is empty.
        assertFalse("sending is offered with no phone", bind.findViewById(R.id.send_phone_sms_tv).isEnabled());
        type(bind, R.id.phone_et, phone);
        // the send button passes the captcha first, then the code is texted
        Rooms.onScreen(bind.findViewById(R.id.send_phone_sms_tv)).performClick();
        MeApp.until(() -> server.state.lastSmsCode(phone) != null);
        // The same sure-wrong code as above, so the 验证码错误或已过期 toast must appear and the screen
        // must stay open.
        type(bind, R.id.sms_code_et, "0000".equals(server.state.lastSmsCode(phone)) ? "1111" : "0000");
        Rooms.onScreen(bind.findViewById(R.id.sure_btn)).performClick();
        MeApp.until(() -> "验证码错误或已过期".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(bind.isFinishing());
        type(bind, R.id.sms_code_et, server.state.lastSmsCode(phone));
        Rooms.onScreen(bind.findViewById(R.id.sure_btn)).performClick();
        MeApp.until(bind::isFinishing);
        // Binding with the right code finishes the screen and moves on to the real-name form.
        assertEquals(RealNameActivity.class.getName(), MeApp.started().getComponent().getClassName());
        synchronized (server.state) {
            assertEquals(phone, server.state.user(UserManager.getInstance().getMyUid()).phone);
        }
    }

    @Test
    public void realNameFormStopsAtTheFaceCheckAndGoesWithTheTextedCode() {
        // A failing safety check makes the real-name form ask for a texted code (ll_sms).
        server.api.signed("/a/check/user/account/safe", c -> Reply.fail("F_FORBIDDEN", "请验证手机号"));
        Activity form = MeApp.open(RealNameActivity.class, new Intent());
        MeApp.until(() -> form.findViewById(R.id.content_ll).getVisibility() == View.VISIBLE && form.findViewById(R.id.ll_sms).isShown());
        View submit = form.findViewById(R.id.submit_tv), send = form.findViewById(R.id.identity_send_sms_tv);
        assertFalse("submit is offered before anything is typed", submit.isEnabled());
        type(form, R.id.name_et, "张三");
        type(form, R.id.user_id_et, "11010519491231002X");
        // With a name and an ID number typed but no code, submit is still off.
        assertFalse("submit is offered with no code", submit.isEnabled());
        type(form, R.id.identity_et, "0");
        // Once the name and ID number are in, the send button is enabled, even with only one
        // character in the code field.
        assertTrue("获取验证码 stays off", send.isEnabled());
        Rooms.onScreen(send).performClick();
        MeApp.until(() -> server.state.lastSmsCode(MeApp.PHONE) != null);
        type(form, R.id.identity_et, server.state.lastSmsCode(MeApp.PHONE));
        // Submit turns on only once the texted code is in the field.
        assertTrue(submit.isEnabled());
        // With the face check still required, submit shows tv_error, the form stays open and
        // authStatus stays 0.
        MeApp.click(form.getWindow().getDecorView(), "submit_tv");
        TextView error = form.findViewById(R.id.tv_error);
        MeApp.until(() -> error.getVisibility() == View.VISIBLE && error.getText().length() > 0);
        assertFalse(form.isFinishing());
        synchronized (server.state) {
            assertEquals(0, MeApp.me(server).authStatus);
        }
        // where the server needs no face check (a test's setting), the form goes with the texted code
        server.api.signed("/auth/faceAuth/config/withUserInfo/get", c -> Reply.fail("F_UN_NEED", "无需认证"));
        // The same form is submitted again; it now finishes, and the server records authStatus 2.
        MeApp.click(form.getWindow().getDecorView(), "submit_tv");
        MeApp.until(form::isFinishing);
        synchronized (server.state) {
            assertEquals(2, MeApp.me(server).authStatus);
        }
    }

    @Test
    public void aUserIsReportedWithAReasonAndAText() {
        State.User other = MeApp.user(server, "13900000066", "捣乱的");
        androidx.fragment.app.FragmentActivity host = MeApp.open(androidx.fragment.app.FragmentActivity.class, new Intent());
        // goReport takes its arguments as pairs and requests ReportActivity for the given target
        // uid and report type.
        ReportActivityKt.goReport(host, new kotlin.Pair<>("tid", other.uid), new kotlin.Pair<>("type", os.imlive.miyin.data.model.ReportType.user));
        Activity report = MeApp.open(ReportActivity.class, MeApp.started());
        assertFalse("submit is offered before a reason and a text", report.findViewById(R.id.btnSubmit).isEnabled());
        // A reason is picked by its label, and the text goes into the LimitEditText's inner field;
        // both are needed before submit turns on.
        MeApp.tapText(report.getWindow().getDecorView(), "诈骗");
        ((os.imlive.miyin.ui.widget.LimitEditText) report.findViewById(R.id.edOpinion)).getEdContext().setText("冒充客服要钱");
        assertTrue(report.findViewById(R.id.btnSubmit).isEnabled());
        MeApp.click(report.getWindow().getDecorView(), "btnSubmit");
        MeApp.until(report::isFinishing);
        synchronized (server.state) {
            String filed = server.state.reports.get(0).toString();
            // The stored report's string form must hold the reason, the text and the reported
            // user's uid.
            assertTrue(filed, filed.contains("诈骗") && filed.contains("冒充客服要钱") && filed.contains(Long.toString(other.uid)));
        }
    }

    @Test
    public void anAnchorSavesATextGreetingForAutoSayHi() {
        // the app's state layouts take their empty page from the global config, which the main screen's
        // dynamic tab sets when it starts
        com.drake.statelayout.StateConfig.setEmptyLayout(R.layout.empty_view);
        Activity config = MeApp.open(SayHiConfigActivity.class, new Intent());
        MeApp.until(() -> MeApp.texts(config).contains("添加打招呼消息"));
        // Adding opens a dialog of message kinds, and 300 ms pass so it is showing before its text
        // option is tapped.
        MeApp.tapText(config.getWindow().getDecorView(), "添加打招呼消息");
        MeApp.pass(300);
        MeApp.tapText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "文本消息");
        // The text editor appears in the screen only after the text kind is picked.
        MeApp.until(() -> config.findViewById(R.id.etContent) != null);
        type(config, R.id.etContent, "你好呀，欢迎来玩");
        View save = config.findViewById(R.id.tvSaveSayHi);
        // A save button that is shown but has zero size could not be tapped, so its size is
        // checked as well.
        assertTrue("save not shown with a size", save.isShown() && save.getWidth() > 0 && save.getHeight() > 0);
        MeApp.click(config.getWindow().getDecorView(), "tvSaveSayHi");
        MeApp.until(config::isFinishing);
        synchronized (server.state) {
            // The server's sayHi must hold the saved greeting text.
            assertTrue(MeApp.me(server).sayHi.toString(), MeApp.me(server).sayHi.toString().contains("你好呀，欢迎来玩"));
        }
    }
}
