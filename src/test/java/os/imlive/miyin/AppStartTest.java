/*
 * Boots the app under Robolectric and checks its start and a few screen interactions against a
 * local HTTP server. Each test gets its own server from startServer, published under
 * StandInServer.BASE_URL_PROPERTY and stopped in stopServer. The four screen tests also open a
 * signed-in server through Screens.signedIn and close it in a finally block. The launcher test
 * resolves the launcher intent through the package manager and builds whatever activity it names.
 * The other tests open one screen each, drive it with clicks or AppScreen.tap, and read results
 * from started intents, shown dialogs or the server's state, whose fields they set or read inside
 * synchronized blocks on signed.state.
 */
package os.imlive.miyin;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import os.imlive.miyin.data.http.UrlConfig;
import os.imlive.miyin.server.StandInServer;
import os.imlive.miyin.server.State;
import os.imlive.miyin.ui.WebViewActivity;
import os.imlive.miyin.ui.MainActivity;
import os.imlive.miyin.ui.home.Screens;
import os.imlive.miyin.ui.live.Rooms;
import os.imlive.miyin.ui.live.activity.VoiceSettingActivity;
import os.imlive.miyin.ui.me.info.activity.VipActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The app starts as a launcher starts it: the manifest's Application is FloatingApplication, and
 * the launcher activity is SplashActivity, which opens.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    /**
     * Server for the current test: replaced before each test and stopped after it.
     */
    private StandInServer server;

    @Before
    public void startServer() {
        server = StandInServer.start();
        // Publishes this server's base URL as a system property under the key StandInServer
        // defines, before the test body runs.
        System.setProperty(StandInServer.BASE_URL_PROPERTY, server.baseUrl());
    }

    @After
    public void stopServer() {
        // @After runs whether the test passed or failed, so every server started in startServer is
        // stopped.
        server.stop();
    }

    @Test
    @SuppressWarnings("unchecked")
    public void launcherOpensSplashOnFloatingApplication() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Comparing the class name as a string checks the manifest's application entry without the
        // test referring to the class itself.
        assertEquals("os.imlive.miyin.FloatingApplication", app.getClass().getName());

        // The intent carries only the MAIN action, the LAUNCHER category and this package, so it
        // matches what a launcher would see; exactly one activity must match.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(launcher, 0);
        assertEquals(1, found.size());
        assertEquals("os.imlive.miyin.ui.SplashActivity", found.get(0).activityInfo.name);

        // Naming the resolved class makes the intent explicit, the way a launcher's is when it
        // starts the chosen entry.
        launcher.setClassName(app, found.get(0).activityInfo.name);
        // Loading the class by its resolved name builds whatever activity the manifest declares;
        // the cast is unchecked, which the method's annotation silences.
        Class<? extends Activity> splash = (Class<? extends Activity>) Class.forName(found.get(0).activityInfo.name);
        // setup() takes the activity through create, start, post-create, resume and visible, so a
        // splash that finished in any of these steps would show in isFinishing.
        Activity activity = Robolectric.buildActivity(splash, launcher).setup().get();
        assertNotNull(activity);
        assertFalse(activity.isFinishing());
    }

    /** The go-live gate's title and button both say 绑定手机号: tap presses the button, which opens BindPhoneActivity. */
    @Test
    public void tapPressesTheButtonNotTheTitleOfTheSameText() throws Exception {
        // A separate signed-in server; the finally block closes it even when an assertion fails.
        StandInServer signed = Screens.signedIn();
        try {
            synchronized (signed.state) {
                Screens.me(signed).phone = ""; // a user without a bound phone
            }
            Application app = RuntimeEnvironment.getApplication();
            MainActivity main = Screens.open(MainActivity.class, new Intent(app, MainActivity.class));
            // The button is clicked, the permission answer is given as granted, and the button is
            // clicked again; the dialog checked below is expected only after the second click.
            main.findViewById(R.id.main_iv_live).performClick();
            Screens.pass(300);
            AppStart.Driver.answerPermissions(main, true);
            main.findViewById(R.id.main_iv_live).performClick();
            // Waits until the latest dialog's decor view shows the text, so the gate is on screen
            // before the tap.
            assertTrue(Screens.waitFor(() -> ShadowDialog.getLatestDialog() != null && Screens.shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "绑定手机号")));
            while (shadowOf(app).getNextStartedActivity() != null) ;
            // Started intents were drained just above, so anything started from here on comes from
            // this tap; the text matches both the title and the button.
            AppScreen.tap(main, "绑定手机号");
            Screens.pass(100);
            List<String> started = new ArrayList<>();
            // Collects every started activity's class name in order; asserting the whole list
            // shows the tap started exactly one activity.
            for (Intent next; (next = shadowOf(app).getNextStartedActivity()) != null; ) started.add(next.getComponent().getClassName());
            assertEquals(List.of("os.imlive.miyin.ui.me.setting.activity.BindPhoneActivity"), started);
        } finally {
            Screens.close(signed);
        }
    }

    /** A web screen's 加载中… closes once the start reads its page: the WebView's clients hear it finish. */
    @Test
    @Config(shadows = AppScreen.PageWebView.class)
    public void aWebScreensLoadingClosesOnceItsPageIsRead() throws Exception {
        // Signed-in server for the web screen; closed in the finally block.
        StandInServer signed = Screens.signedIn();
        try {
            VipActivity vip = Screens.open(VipActivity.class, new Intent(RuntimeEnvironment.getApplication(), VipActivity.class));
            vip.showDialogWith(R.string.loading); // as while its page loads (in this test the first box closes early, before the page is read)
            // The latest dialog is the box just shown, kept so it can be checked again after the
            // pages are read.
            Dialog loading = ShadowDialog.getLatestDialog();
            assertTrue(loading.isShowing() && Screens.shows(loading.getWindow().getDecorView(), "加载中…"));
            // readPages must report success; the following pass lets posted work run before the
            // box is checked closed.
            assertTrue(AppScreen.readPages(vip));
            Screens.pass(100);
            assertFalse(loading.isShowing());
        } finally {
            Screens.close(signed);
        }
    }

    /** A shown page is read once (its clients told and its texts printed from that read): the guard page's buy link buys once. */
    @Test
    @Config(shadows = AppScreen.PageWebView.class)
    public void aShownPageIsReadOnceSoTheGuardPagesBuyLinkBuysOnce() throws Exception {
        StandInServer signed = Screens.signedIn();
        try {
            // A second user whose uid fills the guard page's tid parameter.
            State.User anchor = Screens.user(signed, "13900000009", "主播小美");
            synchronized (signed.state) {
                // The final check expects 3000, one charge of 3000 taken from 6000; a buy done
                // twice would bring the balance to 0.
                Screens.me(signed).diamonds = 6000;
            }
            WebViewActivity web = Screens.open(WebViewActivity.class, WebViewActivity.newIntent(RuntimeEnvironment.getApplication(), signed.baseUrl() + "/h5/guard.html?tid=" + anchor.uid));
            // Pages are read before the tap so the link can be found, and read again after it so
            // the buy it triggers is in place before the balance is checked.
            AppScreen.readPages(web);
            AppScreen.tap(web, "白银守护");
            AppScreen.readPages(web);
            // Prints the screen to target/screens-test; the balance check below shows this print
            // did not buy again.
            new AppScreen(new java.io.File("target/screens-test")).print(web);
            synchronized (signed.state) {
                assertEquals(3000, Screens.me(signed).diamonds);
            }
        } finally {
            Screens.close(signed);
        }
    }

    /** WebViewActivity's title and its page's link both say 邀请好友: tap follows the link, which opens the invite sheet. */
    @Test
    @Config(shadows = AppScreen.PageWebView.class)
    public void tapFollowsThePagesLinkNotTheTitleOfTheSameWord() throws Exception {
        StandInServer signed = Screens.signedIn();
        try {
            // UrlConfig.getINVITE supplies the invite page's address as the app builds it.
            WebViewActivity web = Screens.open(WebViewActivity.class, WebViewActivity.newIntent(RuntimeEnvironment.getApplication(), UrlConfig.getINVITE()));
            AppScreen.readPages(web);
            // The word is both the screen's title and a link on the page; the assertion below
            // passes only if the link was followed.
            AppScreen.tap(web, "邀请好友");
            assertTrue(Screens.waitFor(() -> !AppScreen.dialogs(web).isEmpty() && Screens.shows(AppScreen.dialogs(web).get(0).getWindow().getDecorView(), "邀请你来觅音星球")));
        } finally {
            Screens.close(signed);
        }
    }

    /** Each room setting row has a switch_message (在首页展示, 麦位计数, 房间上锁, ...): tap switch_message 2 locks, asking for a password. */
    @Test
    public void tapIdNTakesTheNthShownViewOfThatId() throws Exception {
        StandInServer signed = Screens.signedIn();
        try {
            // Builds a room through the server's /room/config/build path so the settings screen
            // has a room to load.
            Rooms.post(signed, Screens.me(signed), "/room/config/build", Rooms.params("roomName", "我的房间", "tagId", 1, "bgId", 1));
            synchronized (signed.state) {
                // The application's unRoomId is set to the first room in the server's map, which
                // is the one just built if the map held no others.
                FloatingApplication.getInstance().unRoomId = signed.state.rooms.values().iterator().next().unRoomId;
            }
            VoiceSettingActivity settings = Screens.open(VoiceSettingActivity.class, new Intent(RuntimeEnvironment.getApplication(), VoiceSettingActivity.class));
            // Waits for the 房间上锁 row, so the rows and their switches are laid out before the tap.
            assertTrue(Screens.waitFor(() -> Screens.shows(settings, "房间上锁")));
            // Selects one of the shown views with id switch_message by its index; with the rows in
            // the order listed above the test, index 2 counted from zero is 房间上锁.
            AppScreen.tap(settings, "switch_message 2");
            // Locking must open a dialog owned by the screen that holds an etContent field for the
            // password.
            assertTrue(Screens.waitFor(() -> !AppScreen.dialogs(settings).isEmpty() && AppScreen.dialogs(settings).get(0).findViewById(R.id.etContent) != null));
        } finally {
            Screens.close(signed);
        }
    }
}
