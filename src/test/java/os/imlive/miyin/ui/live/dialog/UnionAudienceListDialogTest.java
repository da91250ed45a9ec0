package os.imlive.miyin.ui.live.dialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import os.imlive.miyin.server.State;

import static org.junit.Assert.assertTrue;

/** The union room's audience list: its tabs list the rows their counts tell of. */
@RunWith(RobolectricTestRunner.class)
public class UnionAudienceListDialogTest extends RoomDialogHost {

    @Test
    public void theAudienceTabListsTheViewersItCounts() throws Exception {
        State.User viewer = otherUser("13900000021", "厅里的小蓝");
        State.UnionLive union = server.state.newUnionLive(otherUser("13900000022", "厅主").uid, "排麦厅");
        union.audience.add(viewer.uid);
        UnionAudienceListDialog d = UnionAudienceListDialog.newInstance(union.lid, 0);
        d.show(activity.getSupportFragmentManager(), "audience");
        settleUntil(() -> d.getDialog() != null && "(1)".contentEquals(d.tvRecentlyActiveNum.getText())
                && d.mRecentlyActiveFragment.getView() != null && texts(d.mRecentlyActiveFragment.getView()).contains("厅里的小蓝"));
        assertTrue("(1)".contentEquals(d.tvRecentlyActiveNum.getText()));
        assertTrue(texts(d.mRecentlyActiveFragment.getView()).toString(), texts(d.mRecentlyActiveFragment.getView()).contains("厅里的小蓝"));
    }
}
