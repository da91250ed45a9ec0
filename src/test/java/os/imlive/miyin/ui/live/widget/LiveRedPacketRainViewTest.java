/*
 * Gives a LiveRedPacketRainView a rain message and steps the main looper through the rain's start
 * and stop. The view is still hidden after 1 s and visible by 2.1 s. After 15 s more it is hidden
 * again with every child removed.
 */
package os.imlive.miyin.ui.live.widget;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import os.imlive.miyin.data.im.payload.live.AppRedpackRainIM;

import static org.junit.Assert.assertEquals;

/** A red-packet rain message starts the rain after its wait, and the rain stops again. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class LiveRedPacketRainViewTest {

    @Test
    public void rainStartsAfterItsWaitAndStopsAgain() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        LiveRedPacketRainView rain = new LiveRedPacketRainView(activity);
        rain.updateFromIM(new AppRedpackRainIM(7L, 2L, ""));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // After one second the rain has not started yet.
        assertEquals(View.GONE, rain.getVisibility());

        ShadowLooper.idleMainLooper(1100, TimeUnit.MILLISECONDS);
        // By 2.1 s in total the rain is visible, so the wait ends between 1 s and 2.1 s.
        assertEquals(View.VISIBLE, rain.getVisibility());

        ShadowLooper.idleMainLooper(15, TimeUnit.SECONDS);
        assertEquals(View.GONE, rain.getVisibility());
        // Stopping removes the falling children as well as hiding the view.
        assertEquals(0, rain.getChildCount());
    }
}
