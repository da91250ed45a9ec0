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

import os.imlive.miyin.server.StandInServer;
import os.imlive.miyin.ui.MainActivity;
import os.imlive.miyin.ui.home.Screens;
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
    private StandInServer server;

    @Before
    public void startServer() {
        server = StandInServer.start();
        System.setProperty(StandInServer.BASE_URL_PROPERTY, server.baseUrl());
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    @SuppressWarnings("unchecked")
    public void launcherOpensSplashOnFloatingApplication() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        assertEquals("os.imlive.miyin.FloatingApplication", app.getClass().getName());

        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(launcher, 0);
        assertEquals(1, found.size());
        assertEquals("os.imlive.miyin.ui.SplashActivity", found.get(0).activityInfo.name);

        launcher.setClassName(app, found.get(0).activityInfo.name);
        Class<? extends Activity> splash = (Class<? extends Activity>) Class.forName(found.get(0).activityInfo.name);
        Activity activity = Robolectric.buildActivity(splash, launcher).setup().get();
        assertNotNull(activity);
        assertFalse(activity.isFinishing());
    }

    /** The go-live gate's title and button both say 绑定手机号: tap presses the button, which opens BindPhoneActivity. */
    @Test
    public void tapPressesTheButtonNotTheTitleOfTheSameText() throws Exception {
        StandInServer signed = Screens.signedIn();
        try {
            synchronized (signed.state) {
                Screens.me(signed).phone = ""; // a user without a bound phone
            }
            Application app = RuntimeEnvironment.getApplication();
            MainActivity main = Screens.open(MainActivity.class, new Intent(app, MainActivity.class));
            main.findViewById(R.id.main_iv_live).performClick();
            Screens.pass(300);
            AppStart.Driver.answerPermissions(main, true);
            main.findViewById(R.id.main_iv_live).performClick();
            assertTrue(Screens.waitFor(() -> ShadowDialog.getLatestDialog() != null && Screens.shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "绑定手机号")));
            while (shadowOf(app).getNextStartedActivity() != null) ;
            AppScreen.tap(main, "绑定手机号");
            Screens.pass(100);
            List<String> started = new ArrayList<>();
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
        StandInServer signed = Screens.signedIn();
        try {
            VipActivity vip = Screens.open(VipActivity.class, new Intent(RuntimeEnvironment.getApplication(), VipActivity.class));
            vip.showDialogWith(R.string.loading); // as while its page loads (in this test the first box closes early, before the page is read)
            Dialog loading = ShadowDialog.getLatestDialog();
            assertTrue(loading.isShowing() && Screens.shows(loading.getWindow().getDecorView(), "加载中…"));
            assertTrue(AppScreen.readPages(vip));
            Screens.pass(100);
            assertFalse(loading.isShowing());
        } finally {
            Screens.close(signed);
        }
    }
}
