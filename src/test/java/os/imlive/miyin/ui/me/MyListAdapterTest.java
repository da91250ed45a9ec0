package os.imlive.miyin.ui.me;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import os.imlive.miyin.R;
import os.imlive.miyin.data.model.MyListDate;
import os.imlive.miyin.ui.me.adapter.MyListAdapter;

import static org.junit.Assert.assertEquals;

/** The Me tab's entry grid: each entry shows its title, and a tap hands the entry to the tab. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class MyListAdapterTest {

    @Test
    public void entryShowsTitleAndTapReachesTheTab() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MyListAdapter adapter = new MyListAdapter();
        List<Integer> tapped = new ArrayList<>();
        adapter.setOnItemClickListener((a, view, position) -> tapped.add(((MyListDate) a.getItem(position)).getId()));
        adapter.setList(Arrays.asList(
                new MyListDate(R.string.my_props, "Props", R.drawable.icon_my_prop),
                new MyListDate(R.string.close_rank, "Intimacy", R.drawable.icon_my_intimacy)));

        RecyclerView rv = new RecyclerView(activity);
        rv.setLayoutManager(new GridLayoutManager(activity, 4));
        rv.setAdapter(adapter);
        activity.setContentView(rv);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);

        View second = rv.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("Intimacy", ((TextView) second.findViewById(R.id.tv_my_item)).getText().toString());
        second.performClick();
        assertEquals(Arrays.asList(R.string.close_rank), tapped);
    }
}
