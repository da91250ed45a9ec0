/*
 * Checks with Robolectric that InviteRewardAdapter turns one reward record into one bound row. A
 * record with user name Lina, coin 120 and glamour 35 is set as the whole list, then a holder is
 * created and bound at position 0, and its three text views are read.
 */
package os.imlive.miyin.ui.live.adapter;

import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;

import os.imlive.miyin.data.model.InviteRewardRecordInfo;
import os.imlive.miyin.data.model.UserBase;

import static org.junit.Assert.assertEquals;

/** The share dialog's reward list shows one row per record: who, coins, glamour. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class InviteRewardAdapterTest {

    @Test
    public void rewardRecordBecomesARow() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        InviteRewardAdapter adapter = new InviteRewardAdapter(activity);
        InviteRewardRecordInfo info = new InviteRewardRecordInfo();
        UserBase user = new UserBase();
        user.setName("Lina");
        info.setUser(user);
        info.setCoin(120);
        info.setGlamour(35);
        adapter.setInviteRewardRecordInfoList(Arrays.asList(info));

        assertEquals(1, adapter.getItemCount());
        // The holder is created against a detached FrameLayout parent with view type 0 and bound
        // by hand, so no RecyclerView or layout pass is involved. The numeric fields are expected
        // as their plain decimal text.
        InviteRewardAdapter.Holder holder = adapter.onCreateViewHolder(new FrameLayout(activity), 0);
        adapter.onBindViewHolder(holder, 0);
        assertEquals("Lina", holder.nameTv.getText().toString());
        assertEquals("120", holder.coinTv.getText().toString());
        assertEquals("35", holder.glamourTv.getText().toString());
    }
}
