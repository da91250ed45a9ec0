/*
 * Checks the recharge package adapter inside a real RecyclerView under Robolectric. Two packages
 * are bound, and their rows' amount, price and bonus texts are read back. A click on the second
 * row is then expected to reach the listener with that row's position and item, and to move the
 * selected state from row 0 to row 1. The listener writes into a list local to the test, so the
 * checks after the click read the position and the item from that list.
 */
package os.imlive.miyin.ui.me;

import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import os.imlive.miyin.data.model.ChargeItemInfo;
import os.imlive.miyin.ui.me.wallet.adapter.ChargeListAdapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/** Recharge: the package grid shows each package, and a tap picks it and tells the screen. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ChargeListAdapterTest {

    @Test
    public void tappingAPackagePicksIt() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ChargeItemInfo small = new ChargeItemInfo(60, 6, "元", 0, new ArrayList<>(), false);
        ChargeItemInfo big = new ChargeItemInfo(300, 30, "元", 20, new ArrayList<>(), false);
        // The listener appends the position first and then the item, so index 0 holds the position
        // and index 1 holds the package.
        List<Object> picked = new ArrayList<>();
        ChargeListAdapter adapter = new ChargeListAdapter(new ArrayList<>(), activity, null,
                (position, item) -> {
                    picked.add(position);
                    picked.add(item);
                });
        // Row 0 starts as the selected one; the checks after the click expect the selection to
        // have moved to row 1.
        adapter.setSelectIndex(0);
        adapter.setChargeItemInfoList(Arrays.asList(small, big));

        RecyclerView rv = new RecyclerView(activity);
        rv.setLayoutManager(new LinearLayoutManager(activity));
        rv.setAdapter(adapter);
        activity.setContentView(rv);
        // Without an explicit measure and layout the RecyclerView creates no view holders, and
        // findViewHolderForAdapterPosition would return null.
        layout(rv);

        ChargeListAdapter.ViewHolder second = (ChargeListAdapter.ViewHolder) rv.findViewHolderForAdapterPosition(1);
        assertEquals("300", second.amountTv.getText().toString());
        // The price text joins the price and the unit, so 30 and 元 give 30元. A bonus of 20 shows
        // as +20, while the first package's bonus of 0 leaves its bonus view GONE.
        assertEquals("30元", second.priceTv.getText().toString());
        assertEquals("+20", second.awardTv.getText().toString());
        assertEquals(View.GONE, ((ChargeListAdapter.ViewHolder) rv.findViewHolderForAdapterPosition(0)).awardTv.getVisibility());
        assertTrue(rv.findViewHolderForAdapterPosition(0).itemView.isSelected());

        second.itemView.performClick();
        // Lays the list out again so rows rebound after the click show the new selection.
        layout(rv);

        assertEquals(1, picked.get(0));
        assertSame(big, picked.get(1));
        assertEquals(1, adapter.getSelectIndex());
        assertFalse(rv.findViewHolderForAdapterPosition(0).itemView.isSelected());
        assertTrue(rv.findViewHolderForAdapterPosition(1).itemView.isSelected());
    }

    private static void layout(RecyclerView rv) {
        // Both specs are EXACTLY, so the list is 1080 by 1920 whatever its children are, which
        // leaves room to create holders for both rows.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
    }
}
