/*
 * Checks the order rules of the live rooms' banner queues and gift rows. Each message is built by
 * wrapping a payload JSON in the envelope that LiveMessageParserTool parses. The test then feeds
 * these messages to a float layout or a gift row and reads that widget's queue field. Time is
 * advanced either in fixed steps or one looper task at a time, with a cap on steps, until a state
 * the test watches for appears. Text on screen is read through shown, which gathers every TextView
 * below a view.
 */
package os.imlive.miyin.ui.live.widget;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import os.imlive.miyin.AppStart;
import os.imlive.miyin.data.im.parser.LiveMessageParserTool;
import os.imlive.miyin.data.im.payload.PayloadType;
import os.imlive.miyin.data.im.payload.PayloadWrapper;
import os.imlive.miyin.data.im.payload.live.RoomGift;
import os.imlive.miyin.data.im.payload.live.UnionGift;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The order rules of the rooms' banner queues and gift rows. */
@RunWith(RobolectricTestRunner.class)
public class GiftQueueRulesTest {

    private FragmentActivity activity;

    @Before
    public void setUp() throws Exception {
        // The agreement is accepted on the application before each test builds its activity.
        AppStart.Driver.acceptAgreement(RuntimeEnvironment.getApplication());
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    /**
     * Example: parse(ULIVE_SLIDE, "{\"text\":\"x\"}") parses
     * {"payloadType":"ULIVE_SLIDE","valid":1,"payload":{"text":"x"}}, where the enum's toString
     * gives the type name.
     */
    private static PayloadWrapper parse(PayloadType type, String payload) {
        return LiveMessageParserTool.parseLiveMessage(
                "{\"payloadType\":\"" + type + "\",\"valid\":1,\"payload\":" + payload + "}", type);
    }

    /**
     * Concatenates TextView texts depth-first in child order, and other leaf views add nothing.
     * Example: a group holding "a" and a subgroup holding "b" gives "ab".
     */
    private static String shown(View v) {
        if (v instanceof TextView) return ((TextView) v).getText().toString();
        StringBuilder sb = new StringBuilder();
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) sb.append(shown(((ViewGroup) v).getChildAt(i)));
        }
        return sb.toString();
    }

    @Test
    public void aVipSlideArrivingLaterStillPlaysBeforeAWaitingPrizeBanner() {
        RelativeLayout room = new RelativeLayout(activity);
        activity.setContentView(room);
        UnionGiftFloatLayout floats = new UnionGiftFloatLayout(activity);
        // The layout gets a fixed 1080 by 100 px size inside a content view, so the banners have
        // room to slide.
        room.addView(floats, new RelativeLayout.LayoutParams(1080, 100));
        floats.setFragmentActivity(activity);

        // The first prize banner shows at once, and the two added after it wait in
        // payloadWrapperList.
        floats.addItem(parse(PayloadType.ULIVE_WINNING_SLIDE, "{\"text\":\"first prize\",\"user\":{\"uid\":1,\"name\":\"a\"}}"));
        PayloadWrapper prize = parse(PayloadType.ULIVE_WINNING_SLIDE, "{\"text\":\"second prize\",\"user\":{\"uid\":2,\"name\":\"b\"}}");
        PayloadWrapper vip = parse(PayloadType.ULIVE_SLIDE, "{\"text\":\"vip arrives\"}");
        floats.addItem(prize);
        floats.addItem(vip);
        assertTrue(shown(floats).contains("first prize"));
        assertEquals(2, floats.payloadWrapperList.size());
        // The VIP slide, added last, is put at the head of the queue ahead of the waiting prize.
        assertSame(vip, floats.payloadWrapperList.get(0));

        // the first banner leaves; the VIP slide comes next although it came last
        for (int i = 0; i < 40 && !shown(floats).contains("vip arrives"); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        }
        assertTrue(shown(floats).contains("vip arrives"));
        // Once the VIP slide plays, only the prize banner is left waiting.
        assertEquals(1, floats.payloadWrapperList.size());
        assertSame(prize, floats.payloadWrapperList.get(0));
    }

    @Test
    public void aNewerComboOfTheSameGiftAndSenderReplacesItsQueuedOne() {
        UnionGiftAnimationItemView row = new UnionGiftAnimationItemView(activity);
        activity.setContentView(row);
        row.setHost(activity, 1, null);
        // All four gifts go to receiver 7. first is gift 1 from sender 1, combo1 and combo2 are
        // gift 2 from sender 2 with loopCount 1 and 2, and other is gift 3 from sender 2.
        UnionGift first = (UnionGift) parse(PayloadType.ULIVE_GIFT, "{\"gid\":1,\"count\":1,\"loopCount\":1,\"user\":{\"uid\":1,\"name\":\"a\"},\"recvUser\":{\"uid\":7,\"name\":\"c\"}}").getPayload();
        UnionGift combo1 = (UnionGift) parse(PayloadType.ULIVE_GIFT, "{\"gid\":2,\"count\":1,\"loopCount\":1,\"user\":{\"uid\":2,\"name\":\"b\"},\"recvUser\":{\"uid\":7,\"name\":\"c\"}}").getPayload();
        UnionGift other = (UnionGift) parse(PayloadType.ULIVE_GIFT, "{\"gid\":3,\"count\":1,\"loopCount\":1,\"user\":{\"uid\":2,\"name\":\"b\"},\"recvUser\":{\"uid\":7,\"name\":\"c\"}}").getPayload();
        UnionGift combo2 = (UnionGift) parse(PayloadType.ULIVE_GIFT, "{\"gid\":2,\"count\":1,\"loopCount\":2,\"user\":{\"uid\":2,\"name\":\"b\"},\"recvUser\":{\"uid\":7,\"name\":\"c\"}}").getPayload();

        row.setContent(first, false); // slides in: later gifts wait
        // The queue grows as combo1, then combo1 and other.
        row.setContent(combo1, false);
        row.setContent(other, false);
        row.setContent(combo2, false);

        // combo2 takes out combo1 and joins at the end, giving [other, combo2], not [combo2,
        // other].
        assertEquals(2, row.liveGiftList.size());
        assertSame(other, row.liveGiftList.get(0));
        assertSame(combo2, row.liveGiftList.get(1));
    }

    @Test
    public void giftsQueuedWhileTheRowFadesOutPlayInTheOrderTheyCame() {
        UnionGiftAnimationItemView row = new UnionGiftAnimationItemView(activity);
        activity.setContentView(row);
        row.setHost(activity, 1, null);
        UnionGift first = (UnionGift) parse(PayloadType.ULIVE_GIFT, "{\"gid\":1,\"count\":1,\"loopCount\":1,\"user\":{\"uid\":1,\"name\":\"a\"},\"recvUser\":{\"uid\":7,\"name\":\"c\"}}").getPayload();
        UnionGift second = (UnionGift) parse(PayloadType.ULIVE_GIFT, "{\"gid\":2,\"count\":1,\"loopCount\":1,\"user\":{\"uid\":2,\"name\":\"b\"},\"recvUser\":{\"uid\":7,\"name\":\"c\"}}").getPayload();
        UnionGift third = (UnionGift) parse(PayloadType.ULIVE_GIFT, "{\"gid\":3,\"count\":1,\"loopCount\":1,\"user\":{\"uid\":3,\"name\":\"d\"},\"recvUser\":{\"uid\":7,\"name\":\"c\"}}").getPayload();

        row.setContent(first, false);
        // One task is run at a time, so the test stops right when animationState reaches 3, which
        // it reads as the first gift fading out.
        for (int i = 0; i < 1000 && row.animationState != 3; i++) {
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        assertEquals("the first gift fades out", 3, row.animationState);
        // Both gifts are queued during the fade-out, second before third.
        row.setContent(second, false);
        row.setContent(third, false);

        // The loop stops at the first task that changes the row's gift away from first.
        for (int i = 0; i < 1000 && row.getGift() == first; i++) {
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        assertSame(second, row.getGift());
        // Only second has been taken from the queue; third is still waiting.
        assertEquals(1, row.liveGiftList.size());
        assertSame(third, row.liveGiftList.get(0));
    }

    /**
     * Every gift built here is gift 1 with one receiver, uid 7, so only the sender, count and
     * loopCount differ. Example: roomGift(2, 10, 20) is 10 of gift 1 from sender 2 with loopCount
     * 20.
     */
    private static RoomGift roomGift(int uid, int count, int loopCount) {
        return (RoomGift) parse(PayloadType.ROOM_GIFT, "{\"gift\":{\"gid\":1,\"count\":" + count + ",\"loopCount\":" + loopCount
                + "},\"user\":{\"uid\":" + uid + ",\"name\":\"u\"},\"toUsers\":[{\"uid\":7,\"name\":\"c\"}]}").getPayload();
    }

    @Test
    public void foldedCombosRiseToTheLastComboTotal() {
        RoomGiftAnimationItemView row = new RoomGiftAnimationItemView(activity);
        activity.setContentView(row);
        row.setHost(activity, 1, null);
        // Only the first call passes true; the others pass false.
        row.setContent(roomGift(1, 10, 10), true);
        row.setContent(roomGift(2, 10, 20), false); // queued while the first rises
        row.setContent(roomGift(3, 10, 30), false); // folds into the one before it

        for (int i = 0; i < 2000 && row.animationState != 3; i++) {
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        // When the row fades out, its queue is empty and the number shown is 30, the last
        // loopCount, not 10, the count of any one gift.
        assertEquals(0, row.liveGiftList.size());
        assertEquals("30 ", row.giftNumTv.getText().toString());

        UnionGiftAnimationItemView unionRow = new UnionGiftAnimationItemView(activity);
        activity.setContentView(unionRow);
        unionRow.setHost(activity, 1, null);
        // The union row gets the same sequence: loopCounts 10, 20, 30 from senders 1 to 3, with
        // true passed only for the first.
        for (int i = 1; i <= 3; i++) {
            unionRow.setContent((UnionGift) parse(PayloadType.ULIVE_GIFT, "{\"gid\":1,\"count\":10,\"loopCount\":" + i * 10
                    + ",\"user\":{\"uid\":" + i + ",\"name\":\"u\"},\"recvUser\":{\"uid\":7,\"name\":\"c\"}}").getPayload(), i == 1);
        }
        for (int i = 0; i < 2000 && unionRow.animationState != 3; i++) {
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        assertEquals(0, unionRow.liveGiftList.size());
        // Both row types must end on the same "30 ", the last combo total with its trailing space.
        assertEquals("30 ", unionRow.giftNumTv.getText().toString());
    }

    @Test
    public void aVoiceRoomGiftBroadcastWithoutItsSenderShowsNoBanner() {
        RelativeLayout room = new RelativeLayout(activity);
        activity.setContentView(room);
        RoomGiftFloatLayout floats = new RoomGiftFloatLayout(activity);
        room.addView(floats, new RelativeLayout.LayoutParams(1080, 100));
        floats.setFragmentActivity(activity);

        // The broadcast has no user field, so no banner view is added at all.
        floats.startFloatAnimationGiftRoom(parse(PayloadType.ROOM_GIFT, "{\"gift\":{\"gid\":1,\"count\":1,\"name\":\"rose\"},\"isAll\":1}"));
        assertEquals(0, floats.getChildCount());
    }

    @Test
    public void aVoiceRoomSlideClearedWhileItWaitsToScrollLeavesRoomForTheNextBroadcast() {
        RelativeLayout room = new RelativeLayout(activity);
        activity.setContentView(room);
        RoomGiftFloatLayout floats = new RoomGiftFloatLayout(activity);
        room.addView(floats, new RelativeLayout.LayoutParams(1080, 100));
        floats.setFragmentActivity(activity);

        floats.addItem(parse(PayloadType.ROOM_SLIDE, "{\"text\":\"old slide\"}"));
        // Two seconds of looper time leave the old slide on screen and still waiting to scroll.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000)); // slid in, its scroll still 3 s away
        // The float layout is cleared while the old slide is still waiting to scroll.
        floats.clearAnimation();
        floats.addItem(parse(PayloadType.ROOM_SLIDE, "{\"text\":\"new slide\"}"));
        assertEquals(1, floats.getChildCount());
        assertTrue(shown(floats).contains("new slide"));
        // The new slide shows straight away as the only child instead of queuing behind the
        // cleared one.
        assertEquals(0, floats.payloadWrapperList.size());
    }
}
