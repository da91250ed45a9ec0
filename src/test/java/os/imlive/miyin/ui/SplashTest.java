/*
 * Drives SplashActivity's first and later runs, plus the deep-link and push entry screens, under
 * Robolectric with a local server for each test. launch builds the splash from a launcher intent
 * before every test and idles the main looper, so each test starts with whatever dialog the splash
 * showed first. tap clicks a view in a dialog, runs the looper and returns the newest dialog,
 * which is how the tests step from one box to the next. Results are read from dialog classes and
 * texts, the stored SHOW_AGREEMENT flag, started intents and isFinishing.
 */
package os.imlive.miyin.ui;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import os.imlive.miyin.AppStart;
import os.imlive.miyin.R;
import os.imlive.miyin.data.im.NotifierUm;
import os.imlive.miyin.data.repository.AppConfigSharedPreferences;
import os.imlive.miyin.server.StandInServer;
import os.imlive.miyin.ui.widget.dialog.AgreementDialog;
import os.imlive.miyin.ui.login.activity.LoginActivity;
import os.imlive.miyin.ui.widget.dialog.AgreementExtDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The first run: the launcher opens the splash, which asks for the agreement before anything else. */
@RunWith(RobolectricTestRunner.class)
public class SplashTest {
    private StandInServer server;
    private Application app;
    /**
     * Kept so a test can take the first splash through pause, stop and destroy.
     */
    private org.robolectric.android.controller.ActivityController<SplashActivity> controller;
    private SplashActivity splash;

    @Before
    public void launch() throws Exception {
        server = AppStart.startServer();
        app = RuntimeEnvironment.getApplication();
        AppStart.Driver.bindServices(app);
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClass(app, SplashActivity.class);
        controller = Robolectric.buildActivity(SplashActivity.class, launcher).setup();
        splash = controller.get();
        // Runs work the splash posted during setup, such as showing its first dialog, before a
        // test looks for it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void stop() {
        server.stop();
    }

    /**
     * Returns the newest dialog after the click, which may be the same dialog if the click opened
     * none.
     */
    private static Dialog tap(Dialog dialog, int id) {
        dialog.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void decliningTwiceLeavesTheApp() {
        // Declining the first agreement shows a second one, an AgreementExtDialog, and the splash
        // stays open.
        Dialog second = tap(ShadowDialog.getLatestDialog(), R.id.disagree_tv);
        assertTrue(second instanceof AgreementExtDialog);
        assertFalse(splash.isFinishing());
        // Declining again finishes the splash; SHOW_AGREEMENT is read with default true, so true
        // here means the flag was never cleared.
        tap(second, R.id.disagree_tv);
        assertTrue(splash.isFinishing());
        assertTrue(AppConfigSharedPreferences.getAppInfoBoolean(app, AppConfigSharedPreferences.SHOW_AGREEMENT, true));
    }

    @Test
    public void firstRunShowsTheAgreementAndAcceptingClearsTheFlagAndTheSignatureCheckStopsTheStart() {
        Dialog agreement = ShadowDialog.getLatestDialog();
        assertTrue(agreement instanceof AgreementDialog);
        assertTrue(agreement.isShowing());
        assertEquals("同意并继续", ((TextView) agreement.findViewById(R.id.agree_tv)).getText().toString());

        // Agreeing clears SHOW_AGREEMENT, and the next dialog is the version check's alert.
        Dialog tip = tap(agreement, R.id.agree_tv);
        assertFalse(AppConfigSharedPreferences.getAppInfoBoolean(app, AppConfigSharedPreferences.SHOW_AGREEMENT, true));
        assertTrue(tip instanceof AlertDialog);
        assertEquals("您使用的不是官方版本，请到正规渠道下载安装",
                ((TextView) tip.findViewById(android.R.id.message)).getText().toString());
        // No activity started: the check stops the start before any other screen opens.
        assertNull(shadowOf(app).getNextStartedActivity());
        ((AlertDialog) tip).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Running the looper after the positive button lets the splash finish.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(splash.isFinishing());
    }

    @Test
    public void aRoomLinkWithTheAppClosedStartsAtTheSplash() {
        // The first splash is destroyed, so the link arrives while no screen of the app is open.
        controller.pause().stop().destroy();
        Intent link = new Intent(Intent.ACTION_VIEW, android.net.Uri.parse("pplive://room?unroomid=42"));
        DeepLinkActivity deepLink = Robolectric.buildActivity(DeepLinkActivity.class, link).setup().get();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), next.getComponent().getClassName());
        // Read with default 0, so 42 shows the link's unroomid was written.
        assertEquals(42L, com.tencent.mmkv.MMKV.defaultMMKV().getLong("link_unRoomId", 0));
        assertTrue(deepLink.isFinishing());
    }

    @Test
    public void aLaterRunSkipsTheAgreementButNotTheCheck() {
        // With the flag already false, a second splash is built; getLatestDialog then returns that
        // splash's alert rather than launch's agreement.
        AppConfigSharedPreferences.setAppInfoBoolean(app, AppConfigSharedPreferences.SHOW_AGREEMENT, false);
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClass(app, SplashActivity.class);
        Robolectric.buildActivity(SplashActivity.class, launcher).setup();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog tip = ShadowDialog.getLatestDialog();
        assertTrue(tip instanceof AlertDialog);
        assertFalse(tip instanceof AgreementDialog);
        assertEquals("您使用的不是官方版本，请到正规渠道下载安装",
                ((TextView) tip.findViewById(android.R.id.message)).getText().toString());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void aPushScreenRecreatedFromItsSavedStateGoesOn() {
        // A saved state with a body and one without; each must still lead to login and finish.
        Bundle bare = new Bundle(), withBody = new Bundle();
        withBody.putString("body", "{\"body\":{\"custom\":\"{}\"}}");
        for (Bundle saved : new Bundle[]{withBody, bare}) {
            // create(saved) hands the bundle over as saved state, as when the system recreates the
            // activity.
            PushActivity push = Robolectric.buildActivity(PushActivity.class).create(saved).get();
            assertEquals(LoginActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
            assertTrue(push.isFinishing());
        }
    }

    @Test
    public void aPushWithoutATypeInItsPayloadKeepsTheTypeItCameWith() {
        PushActivity push = Robolectric.buildActivity(PushActivity.class).create().get();
        // The body's custom JSON is empty, so the only type is the extra 3, which must be stored;
        // default -1 shows it was written.
        push.onMessage(new Intent().putExtra("body", "{\"body\":{\"custom\":\"{}\"}}").putExtra("pushMsgType", 3));
        assertEquals(3, os.imlive.miyin.data.repository.KV.getAppInfoInt("pushNotify", "pushMsgType", -1));
    }

    /** Umeng asks for the notification on a thread of its own; the icon's download reports to the main thread. */
    @Test
    public void aPushWhoseImageIsMissingOrFailsStillGetsItsNotification() throws Exception {
        // An empty image address and one the server does not have; each must still yield a
        // notification.
        for (String img : new String[]{"", server.baseUrl() + "/files/head/none.png"}) {
            Notification[] built = {null};
            // A one-element array lets the lambda hand its result back to the test.
            Thread umeng = new Thread(() -> built[0] = NotifierUm.getNotification("{}", "系统消息", "你好", img));
            // A daemon thread does not keep the JVM running if it never ends.
            umeng.setDaemon(true);
            umeng.start();
            // Up to 25 rounds of 100 ms of looper time and a 100 ms join, about 2.5 s of looper
            // time; the looper must keep running because the download reports there.
            for (int i = 0; i < 25 && umeng.isAlive(); i++) {
                shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
                umeng.join(100);
            }
            // The image address is the failure message, naming the case that gave no notification.
            assertNotNull(img, built[0]);
        }
    }
}
