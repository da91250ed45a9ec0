package os.imlive.miyin.ui.live.widget;

import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.function.BooleanSupplier;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import os.imlive.miyin.AppStart;
import os.imlive.miyin.data.im.parser.LiveMessageParserTool;
import os.imlive.miyin.data.im.payload.PayloadType;
import os.imlive.miyin.data.im.payload.PayloadWrapper;
import os.imlive.miyin.data.im.payload.live.LiveMount;
import os.imlive.miyin.data.im.payload.live.UnionGift;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A union room gift (ULIVE_GIFT), parsed by the app's IM parser, goes where LiveUnionFragment
 * sends it: the gift rows (UnionGiftAnimationOperation) and the big-animation view
 * (UnionWebpAnimationView). A second gift waits until the first SVGA movie reports its end.
 */
@RunWith(RobolectricTestRunner.class)
public class UnionGiftPayloadTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private FragmentActivity activity;
    private UnionGiftAnimationOperation operation;
    private UnionGiftAnimationItemView row1, row2;
    private UnionWebpAnimationView webpView;

    @Before
    public void setUp() throws Exception {
        // The rooms open only after the agreement, once FloatingApplication.init() set up the players.
        AppStart.Driver.acceptAgreement(RuntimeEnvironment.getApplication());
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FrameLayout root = new FrameLayout(activity);
        activity.setContentView(root);
        row1 = new UnionGiftAnimationItemView(activity);
        row2 = new UnionGiftAnimationItemView(activity);
        row1.setVisibility(View.GONE);
        row2.setVisibility(View.GONE);
        RelativeLayout rewards = new RelativeLayout(activity);
        RelativeLayout rewardWebps = new RelativeLayout(activity);
        webpView = new UnionWebpAnimationView(activity);
        webpView.setVisibility(View.GONE);
        root.addView(row1);
        root.addView(row2);
        root.addView(rewards);
        root.addView(rewardWebps);
        root.addView(webpView, new FrameLayout.LayoutParams(300, 300));
        operation = new UnionGiftAnimationOperation(row1, row2, activity, rewards, rewardWebps);
    }

    @After
    public void tearDown() {
        operation.destroy();
    }

    /** Hands the gift over as LiveUnionFragment.onReceiveGift does. */
    private UnionGift receive(long uid, String name, long gid, String movie) {
        String json = "{\"payloadType\":\"ULIVE_GIFT\",\"valid\":1,\"payload\":{\"gid\":" + gid
                + ",\"name\":\"rose\",\"count\":1,\"loopCount\":1,\"webpUrl\":\"" + movie + "\","
                + "\"user\":{\"uid\":" + uid + ",\"name\":\"" + name + "\"},"
                + "\"recvUser\":{\"uid\":7,\"name\":\"anchor\"}}}";
        PayloadWrapper wrapper = LiveMessageParserTool.parseLiveMessage(json, PayloadType.ULIVE_GIFT);
        UnionGift gift = (UnionGift) wrapper.getPayload();
        operation.showGiftAnimation(gift);
        webpView.judgeShow(gift, activity);
        return gift;
    }

    /** Lets the main looper run, its clock moving stepMs a turn, until done (at most 15 s of real time for threads). */
    private static void until(long stepMs, BooleanSupplier done) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 15_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < deadline) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(stepMs));
        }
        assertTrue(done.getAsBoolean());
    }

    /** The smallest SVGA 1.x movie the player reads: 4 frames at 20 fps. */
    private String svgaMovie() throws Exception {
        File f = tmp.newFile("gift.svga");
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(f))) {
            zip.putNextEntry(new ZipEntry("movie.spec"));
            zip.write("{\"movie\":{\"viewBox\":{\"width\":10,\"height\":10},\"fps\":20,\"frames\":4},\"images\":{}}".getBytes("UTF-8"));
            zip.closeEntry();
        }
        return f.toURI().toString();
    }

    @Test
    public void giftShowsItsRowAndMovieAndTheQueueMovesOnAtTheEnd() throws Exception {
        String movie = svgaMovie();
        receive(1, "alice", 11, movie);
        assertEquals(View.VISIBLE, webpView.getVisibility());
        receive(2, "bob", 12, movie);
        assertEquals(1, webpView.liveGiftList.size());

        // The movie is read off the main thread and plays once; its end takes the waiting gift
        // off the queue and plays it, and the second end hides the view.
        until(300, () -> webpView.liveGiftList.isEmpty());
        until(300, () -> !webpView.isAnimation && webpView.getVisibility() == View.GONE);

        // Each sender has a row, naming sender and receiver; both leave after their hold.
        until(20, () -> row1.getVisibility() == View.VISIBLE && "alice".contentEquals(row1.nameTv.getText()));
        assertEquals("anchor", row1.toNameTv.getText().toString());
        until(20, () -> row2.getVisibility() == View.VISIBLE && "bob".contentEquals(row2.nameTv.getText()));
        until(20, () -> row1.getVisibility() == View.GONE && row2.getVisibility() == View.GONE);
    }

    @Test
    public void aGiftWhoseMovieCannotBeReadLetsTheNextGiftPlay() throws Exception {
        receive(1, "alice", 11, tmp.newFile("broken.svga").toURI().toString());
        receive(2, "bob", 12, svgaMovie());
        assertEquals(1, webpView.liveGiftList.size());

        until(300, () -> webpView.liveGiftList.isEmpty());
        until(300, () -> !webpView.isAnimation && webpView.getVisibility() == View.GONE);
    }

    @Test
    public void aMountArrivingWhileAGiftPlaysWaitsForIt() throws Exception {
        String movie = svgaMovie();
        receive(1, "alice", 11, movie);
        LiveMount mount = new LiveMount();
        mount.setCarAnimationType("svga");
        mount.setCarAnimationUrl(movie);
        webpView.judgeMountShow(mount, activity);
        assertEquals(1, webpView.liveMountList.size());
        until(300, () -> webpView.liveMountList.isEmpty());
    }

    @Test
    public void aWebpMountWithNoPlayTimeOpensWithoutCrashing() {
        LiveMount mount = new LiveMount();
        mount.setCarAnimationType("webp");
        mount.setCarAnimationUrl(new File(tmp.getRoot(), "car.webp").toURI().toString());
        webpView.judgeMountShow(mount, activity);

        assertTrue(webpView.isAnimation);
        assertEquals(1, webpView.getChildCount());
    }
}
