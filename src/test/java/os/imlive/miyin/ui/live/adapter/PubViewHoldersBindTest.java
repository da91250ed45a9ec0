package os.imlive.miyin.ui.live.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import os.imlive.miyin.R;

import static org.junit.Assert.assertNotNull;

/**
 * Each public-chat row layout, inflated as the chat adapters inflate it, holds every view its
 * holder binds (a missing view or a view of another class throws while binding).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PubViewHoldersBindTest {

    private FragmentActivity activity;
    private FrameLayout parent;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        parent = new FrameLayout(activity);
    }

    private View row(int layout) {
        return LayoutInflater.from(activity).inflate(layout, parent, false);
    }

    @Test
    public void chatRowsBindTheirViews() {
        assertNotNull(new PubTextViewHolder(row(R.layout.item_pub_message)).itemView);
        assertNotNull(new PubGiftTipViewHolder(row(R.layout.item_pub_gift_tip)).itemView);
        assertNotNull(new PubFollowViewHolder(row(R.layout.item_pub_follow)).itemView);
        assertNotNull(new PubTitleViewHolder(row(R.layout.item_pub_title), 0).itemView);
        assertNotNull(new PubTitleViewMVPHolder(row(R.layout.item_pub_pk_tip)).itemView);
        assertNotNull(new PubTextBackgroundViewHolder(row(R.layout.item_pub_text_background)).itemView);
        assertNotNull(new PubPKTipViewHolder(row(R.layout.item_pub_pk_tip)).itemView);
        assertNotNull(new PubStyleSysViewHolder(row(R.layout.item_pub_style_sys)).itemView);
        assertNotNull(new PubCollectGuideViewHolder(row(R.layout.item_pub_collect_guide)).itemView);
        assertNotNull(new PubRoomInfoChangeViewHolder(row(R.layout.item_pub_room_change)).itemView);
        assertNotNull(new PubRoomDatingAddTimeViewHolder(row(R.layout.item_pub_room_change)).itemView);
        assertNotNull(new PubStyleIconOutViewHolder(row(R.layout.item_pub_icon_out)).itemView);
        assertNotNull(new PubNobilityViewHolder(row(R.layout.item_pub_nobility)).itemView);
    }
}
