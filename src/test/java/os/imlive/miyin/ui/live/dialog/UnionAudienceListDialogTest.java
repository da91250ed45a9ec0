/*
 * Shows the union room's audience dialog for a new union live and checks that the recently-active
 * tab lists the viewer its count reports. One viewer is put straight into the live's audience in
 * the server state. The dialog is shown with Choreographer frames paused and delayed. The test
 * then waits first for the count to read "(1)" and then for the tab's view to show that viewer's
 * name.
 */
package os.imlive.miyin.ui.live.dialog;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;

import java.time.Duration;

import os.imlive.miyin.server.State;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The union room's audience list: its tabs list the rows their counts tell of. */
@RunWith(RobolectricTestRunner.class)
public class UnionAudienceListDialogTest extends RoomDialogHost {

    @Test
    public void theAudienceTabListsTheViewersItCounts() throws Exception {
        State.User viewer = otherUser("13900000021", "厅里的小蓝");
        State.UnionLive union = server.state.newUnionLive(otherUser("13900000022", "厅主").uid, "排麦厅");
        union.audience.add(viewer.uid);
        // as on a phone, the screen is laid out on the next frame, which the server's answers may come before
        ShadowChoreographer.setPaused(true);
        // A 16 ms frame delay is about one frame at 60 Hz, so each layout pass lags behind any
        // answer already queued on the looper.
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16));
        UnionAudienceListDialog d = UnionAudienceListDialog.newInstance(union.lid, 0);
        d.show(activity.getSupportFragmentManager(), "audience");
        // tvRecentlyActiveNum is null until the dialog's view is built, so the null check must
        // come before reading its text.
        settleUntil(() -> d.tvRecentlyActiveNum != null && "(1)".contentEquals(d.tvRecentlyActiveNum.getText()));
        assertTrue("(1)".contentEquals(d.tvRecentlyActiveNum.getText()));

        // The rows can fill in after the count, so the main looper is advanced one 16 ms frame at
        // a time for at most 5 s of wall-clock time; if the deadline passes, the assertion below
        // fails with its own message.
        long deadline = System.currentTimeMillis() + 5_000;
        while (!(d.mRecentlyActiveFragment.getView() != null && texts(d.mRecentlyActiveFragment.getView()).contains("厅里的小蓝"))
                && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        }
        assertTrue("the counted viewer is not listed", d.mRecentlyActiveFragment.getView() != null && texts(d.mRecentlyActiveFragment.getView()).contains("厅里的小蓝"));
    }
}
