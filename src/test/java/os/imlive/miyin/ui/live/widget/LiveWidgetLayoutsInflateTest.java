package os.imlive.miyin.ui.live.widget;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import os.imlive.miyin.R;

import static org.junit.Assert.assertTrue;

/**
 * The send-progress layout inflates with the view class SendGiftProgressView looks up (the gift
 * row's layout is inflated by the union gift tests, through UnionGiftAnimationItemView.setHost).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class LiveWidgetLayoutsInflateTest {

    @Test
    public void giftLayoutsHoldTheirWidgets() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        LayoutInflater inflater = LayoutInflater.from(activity);
        FrameLayout parent = new FrameLayout(activity);

        View progress = inflater.inflate(R.layout.include_send_gift_progress, parent, false);
        assertTrue(progress.findViewById(R.id.circle_progress_view) instanceof CircleProgressView);
    }
}
