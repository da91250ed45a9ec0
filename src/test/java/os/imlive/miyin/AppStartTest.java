package os.imlive.miyin;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import os.imlive.miyin.server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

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
}
