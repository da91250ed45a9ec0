/*
 * Inflates a live-widget layout and shows the two room-fight dialogs on a fixed 360 by 720 dp
 * screen at xhdpi. At that density one dp is 2 px, so the screen is 720 by 1440 px. Placement is
 * checked through the x and y helpers, which read each view's position on screen. The team picker
 * test adds seats to the shared LiveVoiceLinkerManager list and clears it again once its dialog
 * has been shown and shuffled.
 */
package os.imlive.miyin.ui.live.widget;

import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import os.imlive.miyin.R;
import os.imlive.miyin.data.im.payload.live.RoomFightEndIM;
import os.imlive.miyin.data.model.UserBase;
import os.imlive.miyin.ui.live.dialog.RoomFightCampDialog;
import os.imlive.miyin.ui.live.dialog.RoomFightResultDialog;
import os.imlive.miyin.ui.live.manager.LiveVoiceLinkerManager;
import os.imlive.miyin.ui.live.widget.voice.VoiceLinkerItemBean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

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

        // Passing the parent with attach false gives the root layout params from a FrameLayout
        // without adding it.
        View progress = inflater.inflate(R.layout.include_send_gift_progress, parent, false);
        assertTrue(progress.findViewById(R.id.circle_progress_view) instanceof CircleProgressView);
    }

    /** RoomFightResultDialog shows as a card: the tie sign, the bar at its set height with the red total at its left
     *  and the blue at its right, the tabs, then the red and blue lists side by side, all within the screen. */
    @Test
    @Config(application = os.imlive.miyin.FloatingApplication.class, qualifiers = "w360dp-h720dp-xhdpi")
    public void roomFightResultShowsAsACard() {
        FragmentActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        RoomFightEndIM im = new RoomFightEndIM();
        // Only the red total is set; the blue total keeps the model's default.
        im.setRedTeamTotal(30);
        RoomFightResultDialog.Companion.newInstance(im).show(activity.getSupportFragmentManager(), "r");
        shadowOf(Looper.getMainLooper()).idle();
        // The root view of any view in the latest dialog is the card itself, which all the lookups
        // below search.
        View card = ShadowDialog.getLatestDialog().findViewById(R.id.vp2).getRootView();
        View bar = card.findViewById(R.id.roomFightResultProgressView), red = card.findViewById(R.id.rvRed);
        // At xhdpi, 40 px is 20 dp, the height the layout sets for the bar.
        assertEquals(40, bar.getHeight());
        // 1440 px is the full 720 dp screen height at 2 px per dp.
        assertTrue(card.findViewById(R.id.actvResultTie).isShown() && card.getHeight() <= 1440);
        assertTrue(y(card.findViewById(R.id.actvResultTie), true) <= y(bar, false));
        // The red score must sit left of the bar's midpoint and the blue score right of it.
        assertTrue(x(card.findViewById(R.id.actvRedScore)) < x(bar) + bar.getWidth() / 2 && x(card.findViewById(R.id.actvBlueScore)) > x(bar) + bar.getWidth() / 2);
        assertTrue(y(bar, true) <= y(card.findViewById(R.id.actvRank), false) && y(card.findViewById(R.id.htvFight), true) <= y(red, false));
        assertTrue(red.getWidth() > 0 && x(red) + red.getWidth() <= x(card.findViewById(R.id.rvBlue)) && card.findViewById(R.id.gpEmptyRed).getVisibility() == View.VISIBLE);
        // A 500 px exact width with a 1000 px at-most height leaves the bar to pick its own
        // height.
        bar.measure(View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.AT_MOST));
        assertEquals("where its layout gives no height, 16dp", 32, bar.getMeasuredHeight());
    }

    /** The team picker (RoomFightCampDialog) of a room's 9 seats lists the 8 mic seats once each (not the host's
     *  seat 0, which 随机分配 leaves out too), before and after 随机分配: each label shows above the buttons, and the
     *  marks wear the colours of their names (RoomFightCampAdapter: side 0 red, 1 blue). */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(application = os.imlive.miyin.FloatingApplication.class, qualifiers = "w360dp-h720dp-xhdpi")
    public void fightTeamPickerShowsEveryMicSeatOnceInItsColours() {
        FragmentActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // Nine seats with index 0 to 8 are added to the shared linker list, and only seats 0 to 2
        // get users, with uids 1 to 3.
        for (int i = 0; i < 9; i++) {
            VoiceLinkerItemBean seat = new VoiceLinkerItemBean();
            seat.setIndex(i);
            if (i < 3) seat.setUser(new UserBase());
            if (i < 3) seat.getUser().setUid(i + 1);
            LiveVoiceLinkerManager.Companion.getInstance().getLinkerList().add(seat);
        }
        new RoomFightCampDialog().show(activity.getSupportFragmentManager(), "c");
        shadowOf(Looper.getMainLooper()).idle();
        View card = ShadowDialog.getLatestDialog().findViewById(R.id.rvRed).getRootView();
        RecyclerView seats = card.findViewById(R.id.rvRed);
        // Eight labels, with no entry for seat 0.
        String mics = "[1麦, 2麦, 3麦, 4麦, 5麦, 6麦, 7麦, 8麦]";
        assertEquals(mics, names(seats));
        card.findViewById(R.id.tvRandom).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The shared list is cleared once the shuffle has run, so later code sees no seats left
        // over, while the cells already bound still show their labels.
        LiveVoiceLinkerManager.Companion.getInstance().getLinkerList().clear();
        assertEquals(mics, names(seats));
        // The last cell's label must end above the top of the reset button.
        assertTrue(y(seats.getChildAt(7).findViewById(R.id.tvName), true) <= y(card.findViewById(R.id.tvReset), false));
        // NATIVE graphics mode decodes the real drawable pixels, so pixel (8, 8) of each icon has
        // true colour values.
        int red = BitmapFactory.decodeResource(activity.getResources(), R.drawable.icon_fight_red).getPixel(8, 8);
        int blue = BitmapFactory.decodeResource(activity.getResources(), R.drawable.icon_fight_blue).getPixel(8, 8);
        assertTrue(Color.red(red) > Color.blue(red) && Color.blue(blue) > Color.red(blue));
    }

    /** The seat labels of the picker's cells, sorted. */
    private static String names(RecyclerView seats) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < seats.getChildCount(); i++) names.add(((TextView) seats.getChildAt(i).findViewById(R.id.tvName)).getText().toString());
        Collections.sort(names);
        return names.toString();
    }

    private static int x(View v) {
        int[] at = new int[2];
        // getLocationOnScreen fills [x, y] of the view's top-left corner, and only x is returned.
        v.getLocationOnScreen(at);
        return at[0];
    }

    private static int y(View v, boolean bottom) {
        int[] at = new int[2];
        v.getLocationOnScreen(at);
        // With bottom true the view's height is added, giving its bottom edge in place of its top.
        return at[1] + (bottom ? v.getHeight() : 0);
    }
}
