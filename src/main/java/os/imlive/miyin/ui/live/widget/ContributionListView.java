/*
 * Builds a ranking list entirely in code. The constructor only keeps the activity. init must run
 * next: it creates a header container, a fixed-height footer spacer and a RecyclerView with a
 * ContributionAdapter that holds both. Each setData call then splits the list between header rows
 * and adapter rows. setData calls made before init are ignored, because the adapter is still null.
 */
package os.imlive.miyin.ui.live.widget;

import android.graphics.Color;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import os.imlive.miyin.data.model.PKContribution;
import os.imlive.miyin.data.model.UserBase;
import os.imlive.miyin.ui.live.adapter.ContributionAdapter;

/**
 * One side's PK contribution ranking (rankType 0: own side, 1: the opponent): the top three in
 * the header, rank 4 onwards as ContributionAdapter rows.
 */
public class ContributionListView extends FrameLayout {

    private final FragmentActivity mHost;
    private LinearLayout headerView;
    private ContributionAdapter adapter;
    public long tid;
    public long pkId;
    public int rankType;
    public boolean isDialog;

    public ContributionListView(FragmentActivity context) {
        super(context);
        this.mHost = context;
    }

    public void init(FragmentActivity context, long tid, long pkId, int rankType, boolean isDialog) {
        this.tid = tid;
        this.pkId = pkId;
        this.rankType = rankType;
        this.isDialog = isDialog;
        headerView = new LinearLayout(context);
        headerView.setOrientation(LinearLayout.VERTICAL);
        // The header and footer are handed to the adapter as RecyclerView items, so they carry
        // RecyclerView.LayoutParams.
        headerView.setLayoutParams(new RecyclerView.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        View footView = new View(context);
        // The footer is an empty spacer 16dp tall, for example 48px at density 3.
        footView.setLayoutParams(new RecyclerView.LayoutParams(LayoutParams.MATCH_PARENT, (int) (16 * getResources().getDisplayMetrics().density)));
        Typeface typeface = Typeface.DEFAULT_BOLD;
        try {
            // createFromAsset throws a RuntimeException if the font cannot be loaded. The bold
            // default typeface set above then stays in use.
            typeface = Typeface.createFromAsset(context.getAssets(), "fonts/DIN-BoldItalic.otf");
        } catch (RuntimeException ignored) {
        }
        adapter = new ContributionAdapter(context, headerView, footView, typeface, rankType);
        RecyclerView recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
        addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setData(List<PKContribution> list) {
        if (adapter == null) {
            return;
        }
        List<PKContribution> rest = new ArrayList<>();
        // The header is emptied on every call so that top rows do not pile up across refreshes.
        headerView.removeAllViews();
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                // Indexes 0 to 2 become header rows ranked 1 to 3, and the rest go to the adapter.
                // Five entries give three header rows and two adapter rows (ranks 4 and 5). A null
                // list leaves both header and adapter empty.
                if (i < 3) {
                    headerView.addView(topRow(i + 1, list.get(i)));
                } else {
                    rest.add(list.get(i));
                }
            }
        }
        adapter.setGiftRankListOther(rest);
    }

    private TextView topRow(int rank, PKContribution contribution) {
        TextView row = new TextView(mHost);
        UserBase user = contribution == null ? null : contribution.getUser();
        String name = user == null || user.getName() == null ? "" : user.getName();
        // A null contribution still gets a row: its rank, an empty name and a count of 0.
        long count = contribution == null ? 0 : contribution.getCount();
        row.setText(rank + "  " + name + "  " + count);
        // Only rank 1 gets its own colour; ranks 2 and 3 share the other.
        row.setTextColor(rank == 1 ? Color.parseColor("#FF9F1C") : Color.parseColor("#333333"));
        row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        row.setGravity(Gravity.CENTER_VERTICAL);
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        row.setPadding(pad, pad / 2, pad, pad / 2);
        return row;
    }
}
