/*
 * Checks that the room's animation widgets report their end, or remove themselves, so that the
 * queues they feed can move on. Each test builds one widget on the application context or a bare
 * activity, starts it, and advances the main looper by a fixed time. The gift video is checked
 * both for an end it must report and for one it must not report after stop. The last test instead
 * checks that a mount arriving while a gift plays is queued in RoomWebpAnimationView's
 * liveMountList.
 */
package os.imlive.miyin.ui.live.widget;

import android.app.Application;
import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import os.imlive.miyin.data.im.parser.LiveMessageParserTool;
import os.imlive.miyin.data.im.payload.PayloadType;
import os.imlive.miyin.data.im.payload.live.LiveMount;
import os.imlive.miyin.data.im.payload.live.RoomGift;
import os.imlive.miyin.giftplayer.GiftVideoView;
import os.imlive.miyin.ui.live.widget.loveview.LoveLikeLayout;
import os.imlive.miyin.ui.live.widget.risenum.RiseNumberTextView;

import static org.junit.Assert.assertEquals;

/**
 * The room's gift queues move on only when an animation reports its end: a gift video that can't
 * be played still reports it, a combo count reports it once counted up, and like hearts go away.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GiftAnimationCallbacksTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void unplayableGiftVideoStillEndsSoTheQueueMovesOn() {
        GiftVideoView view = new GiftVideoView(context);
        AtomicInteger ended = new AtomicInteger();
        // No file is ever written at this cache path, so the video cannot be played.
        view.setVideoFromSD(new File(context.getCacheDir(), "missing-gift.mp4").getPath());
        // the room sets its listener after asking for the video, so the end must come later
        view.setOnVideoEndedListener(ended::incrementAndGet);
        // One second of looper time lets the end posted for the missing video run after the
        // listener is already in place.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(1, ended.get());
    }

    @Test
    public void stoppedGiftVideoDoesNotReportAnEnd() {
        GiftVideoView view = new GiftVideoView(context);
        AtomicInteger ended = new AtomicInteger();
        view.setOnVideoEndedListener(ended::incrementAndGet);
        view.setVideoFromSD(new File(context.getCacheDir(), "missing-gift.mp4").getPath());
        // stop comes straight after the request, before the looper runs, so the end already posted
        // must not reach the listener.
        view.stop();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(0, ended.get());
    }

    @Test
    public void comboCountEndsOnItsLastNumber() {
        RiseNumberTextView count = new RiseNumberTextView(context);
        AtomicInteger ended = new AtomicInteger();
        // The count rises from 20 to 30, and the end listener is set after start, so the end must
        // not fire synchronously.
        count.start(20, 30);
        count.setOnEnd(ended::incrementAndGet);
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertEquals(1, ended.get());
        // The view shows the final number followed by a space, so "30 " rather than "30".
        assertEquals("30 ", count.getText().toString());
    }

    @Test
    public void likeHeartsFloatAwayAndAreRemoved() {
        LoveLikeLayout hearts = new LoveLikeLayout(context);
        hearts.init();
        // addLove(3) adds three heart views straight away, before any animation time passes.
        hearts.addLove(3);
        assertEquals(3, hearts.getChildCount());
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        // After 5 s every heart has floated off and been removed from the layout, not only hidden.
        assertEquals(0, hearts.getChildCount());
    }

    @Test
    public void rewardMultipleShowsThenHidesItself() {
        androidx.fragment.app.FragmentActivity activity =
                org.robolectric.Robolectric.buildActivity(androidx.fragment.app.FragmentActivity.class).setup().get();
        MultipleView10 small = new MultipleView10(activity);
        MultipleView500 big = new MultipleView500(activity);
        small.startAnimation(10, activity);
        big.startAnimation(500, activity);
        assertEquals(android.view.View.VISIBLE, small.getVisibility());
        // The 500 view writes its multiplier into multipleTv at start.
        assertEquals("中奖500倍", big.multipleTv.getText().toString());
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        assertEquals(android.view.View.GONE, small.getVisibility());
        assertEquals(android.view.View.GONE, big.getVisibility());
    }

    /** The big-animation views inflate Fresco's drawee view, which the app sets up at its start. */
    private LiveMount svgaMount() {
        // The check keeps the setup to a single Fresco initialisation within the test process when
        // this helper is called again.
        if (!com.facebook.drawee.backends.pipeline.Fresco.hasBeenInitialized()) {
            com.facebook.drawee.backends.pipeline.Fresco.initialize(context);
        }
        LiveMount mount = new LiveMount();
        mount.setCarAnimationType("svga");
        // The URL points at a file that is never written; only the svga type and the URL are set
        // on the mount.
        mount.setCarAnimationUrl(new File(context.getCacheDir(), "mount.svga").toURI().toString());
        return mount;
    }

    @Test
    public void voiceRoomMountArrivingWhileAGiftPlaysWaitsForIt() {
        androidx.fragment.app.FragmentActivity activity =
                org.robolectric.Robolectric.buildActivity(androidx.fragment.app.FragmentActivity.class).setup().get();
        RoomWebpAnimationView view = new RoomWebpAnimationView(activity);
        activity.setContentView(view);
        // The gift is parsed from a full ROOM_GIFT envelope, so it carries a webpUrl just as a
        // parsed message would.
        RoomGift gift = (RoomGift) LiveMessageParserTool.parseLiveMessage("{\"payloadType\":\"ROOM_GIFT\",\"valid\":1,\"payload\":"
                + "{\"gift\":{\"gid\":1,\"count\":1,\"webpUrl\":\"" + new File(context.getCacheDir(), "gift.svga").toURI()
                + "\"},\"user\":{\"uid\":1,\"name\":\"u\"}}}", PayloadType.ROOM_GIFT).getPayload();
        LiveMount mount = svgaMount();
        view.judgeShow(gift, activity);
        // The mount arrives while the gift is still playing, so it is kept in liveMountList
        // instead of being shown.
        view.judgeMountShow(mount, activity);
        assertEquals(1, view.liveMountList.size());
    }
}
