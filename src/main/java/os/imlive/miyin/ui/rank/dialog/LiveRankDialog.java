/*
 * Bottom-sheet dialog fragment listing an anchor's gift ranking for the daily or weekly period.
 * onCreate reads the arguments written by newInstance and gets the GiftViewModel. onCreateDialog
 * builds the views and adapter, then shows and loads the current period. The two period buttons
 * call selectPeriod, which switches mPeriod, redraws the buttons and loads again. A tap on a head
 * dismisses the dialog and hands the entry to EnterLiveUtils.enterLivePlay.
 */
package os.imlive.miyin.ui.rank.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import os.imlive.miyin.R;
import os.imlive.miyin.data.model.GiftRank;
import os.imlive.miyin.data.model.RankPeriod;
import os.imlive.miyin.ui.live.EnterLiveUtils;
import os.imlive.miyin.ui.rank.adapter.RelationRankAdapter;
import os.imlive.miyin.ui.rank.fragment.SubRankFragment;
import os.imlive.miyin.ui.widget.dialog.BaseDialog;
import os.imlive.miyin.vm.GiftViewModel;

/**
 * Bottom sheet in a room: the anchor's contribution ranking, daily or weekly. type 0 opens on
 * the daily list, any other value on the weekly list.
 */
public class LiveRankDialog extends BaseDialog {
    /**
     * Passed as the size argument of every rank request; no further pages are requested.
     */
    public static final int PAGE_SIZE = 100;

    public FragmentActivity mHost;
    public long anchorUid;
    public int type;
    /**
     * Only a default; onCreate always overwrites it from type.
     */
    public RankPeriod mPeriod = RankPeriod.DAILY;

    public AppCompatTextView subRankRbDay;
    public AppCompatTextView subRankRbWeek;
    public RecyclerView mRankRv;
    public View emptyLl;
    public RelationRankAdapter mAdapter;
    public GiftViewModel mGiftViewModel;

    public static LiveRankDialog newInstance(long anchorUid, int type) {
        Bundle arguments = new Bundle();
        arguments.putLong("uid", anchorUid);
        arguments.putInt("type", type);
        LiveRankDialog dialog = new LiveRankDialog();
        dialog.setArguments(arguments);
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Kept for inflating views and entering a room; onCreate runs before onCreateDialog, so it
        // is set by then.
        mHost = getActivity();
        Bundle bundle = getArguments();
        // Without arguments, uid and type stay 0, so the dialog opens on the daily list for uid 0.
        if (bundle != null) {
            anchorUid = bundle.getLong("uid");
            type = bundle.getInt("type");
        }
        // type 0 gives DAILY; 1, 2 or any other value gives WEEKLY.
        mPeriod = type == 0 ? RankPeriod.DAILY : RankPeriod.WEEKLY;
        // Scoped to this dialog, so the view model is cleared along with it.
        mGiftViewModel = new ViewModelProvider(this).get(GiftViewModel.class);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        View contentView = View.inflate(mHost, R.layout.fragment_sub_rank, null);
        subRankRbDay = contentView.findViewById(R.id.sub_rank_rb_day);
        subRankRbWeek = contentView.findViewById(R.id.sub_rank_rb_week);
        mRankRv = contentView.findViewById(R.id.rv);
        emptyLl = contentView.findViewById(R.id.empty_ll);
        mAdapter = new RelationRankAdapter(mHost);
        mAdapter.setItemClickListener(new RelationRankAdapter.ItemClickListener() {
            @Override
            public void headClick(int position, GiftRank giftRank) {
                // Dismissed first, so the sheet is gone before the room opens.
                dismiss();
                EnterLiveUtils.enterLivePlay(mHost, giftRank);
            }

            @Override
            public void followClick(int position, GiftRank giftRank) {
            }
        });
        mRankRv.setLayoutManager(new LinearLayoutManager(mHost));
        mRankRv.setAdapter(mAdapter);
        subRankRbDay.setOnClickListener(v -> selectPeriod(RankPeriod.DAILY));
        subRankRbWeek.setOnClickListener(v -> selectPeriod(RankPeriod.WEEKLY));

        final Dialog dialog = new Dialog(mHost, R.style.BottomDialog);
        dialog.setContentView(contentView);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        // Full width and content height, so the sheet spans the screen bottom with the BOTTOM
        // gravity below.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.BOTTOM);
        // Runs after all views and the adapter exist, because both calls touch them.
        showPeriod();
        loadData();
        return dialog;
    }

    public void selectPeriod(RankPeriod period) {
        // Tapping the period already shown does not reload it.
        if (mPeriod == period) {
            return;
        }
        mPeriod = period;
        showPeriod();
        loadData();
    }

    public void showPeriod() {
        boolean daily = mPeriod == RankPeriod.DAILY;
        subRankRbDay.setSelected(daily);
        subRankRbWeek.setSelected(!daily);
    }

    public void loadData() {
        // Captured so the observer can tell whether its answer still belongs to the period on
        // screen.
        final RankPeriod period = mPeriod;
        // Observed with this fragment as lifecycle owner, so responses stop arriving once the
        // dialog is destroyed.
        mGiftViewModel.rank(anchorUid, period, 0, PAGE_SIZE).observe(this, response -> {
            // Example: the dialog opens on daily and weekly is tapped before the daily answer
            // arrives; that answer carries DAILY while mPeriod is WEEKLY, so it is dropped.
            if (period == mPeriod) {
                SubRankFragment.showRanks(mAdapter, emptyLl, response);
            }
        });
    }
}
