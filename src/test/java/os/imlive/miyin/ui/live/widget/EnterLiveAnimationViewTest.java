/*
 * Queues two entrance payloads on an EnterLiveAnimationView and steps the main looper to watch
 * them play in turn. The global listener records each space request the view makes. The first
 * banner is shown as soon as it is added, and the second replaces its text only after 4 s of
 * looper time. After another 4 s the banner is gone and four states have been reported.
 */
package os.imlive.miyin.ui.live.widget;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import os.imlive.miyin.data.im.payload.PayloadWrapper;

import static org.junit.Assert.assertEquals;

/**
 * Entrance (ROOM_CAR) payloads queue: the first shows its banner at once, the next waits until it
 * has gone, and the room is told to make space (-1) and to take it back (1) around each banner.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class EnterLiveAnimationViewTest {

    /**
     * Only contentShow is set; the view renders it as HTML, so the <b> tags do not appear in the
     * banner text.
     */
    private PayloadWrapper entrance(String html) {
        PayloadWrapper wrapper = new PayloadWrapper();
        wrapper.setContentShow(html);
        return wrapper;
    }

    @Test
    public void entrancesShowOneAfterAnother() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        EnterLiveAnimationView view = new EnterLiveAnimationView(activity);
        List<Integer> states = new ArrayList<>();
        view.setFragmentActivity(activity);
        view.setGlobalListener(states::add);

        view.addEnterAnimation(entrance("<b>Ann</b> 驾着 跑车 进入直播间"));
        view.addEnterAnimation(entrance("Bo 进入直播间"));
        // The same TextView child shows every entrance in turn, so its text is read again after
        // each wait.
        TextView banner = (TextView) view.getChildAt(0);
        assertEquals("Ann 驾着 跑车 进入直播间", banner.getText().toString());
        // Only the first banner has started at this point, so only its -1 has been reported.
        assertEquals(1, states.size());

        // 4 s of looper time is enough for the first banner to leave and the queued one to take
        // its place.
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
        assertEquals("Bo 进入直播间", banner.getText().toString());

        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
        assertEquals(View.GONE, banner.getVisibility());
        // Each banner reports -1 when it starts and 1 when it ends, so two banners give -1, 1, -1,
        // 1 in that order.
        assertEquals(List.of(-1, 1, -1, 1), states);
    }
}
