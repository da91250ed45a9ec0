/*
 * Fetches one page of close-rank rows for the stored tid, period and type from GiftViewModel,
 * shows them through RelationRankAdapter, and shows the empty view when the list ends up with no
 * rows. refresh stores its four values and reloads at once only when the base class's mViewInited
 * flag is set; otherwise the values are only stored, for the next loadData call to read. Row taps
 * either go to EnterLiveUtils or flip the follow state through RelationViewModel, after which only
 * that row is redrawn.
 */
package os.imlive.miyin.ui.rank.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import os.imlive.miyin.R;
import os.imlive.miyin.data.model.GiftRank;
import os.imlive.miyin.data.model.RankPeriod;
import os.imlive.miyin.ui.base.BaseFragment;
import os.imlive.miyin.ui.live.EnterLiveUtils;
import os.imlive.miyin.ui.rank.activity.CloseRankActivity;
import os.imlive.miyin.ui.rank.adapter.RelationRankAdapter;
import os.imlive.miyin.vm.GiftViewModel;
import os.imlive.miyin.vm.RelationViewModel;

/**
 * One page of CloseRankActivity: the intimacy ranking of a tid for one period. refresh may be
 * called before the fragment is attached; it only keeps its arguments until the view exists.
 */
public class RelationsRankFragment extends BaseFragment {
    /**
     * loadData always asks for page 0 with this size and never for a further page, so at most one
     * page of rows is requested.
     */
    public static final int PAGE_SIZE = 100;

    public RecyclerView mRankRv;
    public View emptyLl;

    public CloseRankActivity mHost;
    public long mTid;
    /**
     * Used by loadData until refresh supplies a period.
     */
    public RankPeriod mPeriod = RankPeriod.DAILY;
    public int mType;
    public RelationRankAdapter mAdapter;
    public GiftViewModel mGiftViewModel;
    public RelationViewModel mRelationViewModel;

    /**
     * The host is read only in initViews, so it becomes the adapter's context only when refresh
     * runs before the view is built.
     */
    public void refresh(CloseRankActivity host, long tid, RankPeriod period, int type) {
        mHost = host;
        mTid = tid;
        mPeriod = period;
        mType = type;
        if (mViewInited) {
            loadData();
        }
    }

    @Override
    public int getLayoutID() {
        return R.layout.fragment_relations_rank;
    }

    @Override
    public void initVariables(@Nullable Bundle savedInstanceState) {
        mGiftViewModel = new ViewModelProvider(this).get(GiftViewModel.class);
        mRelationViewModel = new ViewModelProvider(this).get(RelationViewModel.class);
    }

    @Override
    public void initViews(View view) {
        mRankRv = view.findViewById(R.id.rv);
        emptyLl = view.findViewById(R.id.empty_ll);
        // Falls back to the fragment's own context when no host has been stored yet.
        mAdapter = new RelationRankAdapter(mHost != null ? mHost : getContext());
        mAdapter.setItemClickListener(new RelationRankAdapter.ItemClickListener() {
            @Override
            public void headClick(int position, GiftRank giftRank) {
                EnterLiveUtils.enterLivePlay(getContext(), giftRank);
            }

            @Override
            public void followClick(int position, GiftRank giftRank) {
                if (giftRank.getUser() == null) {
                    return;
                }
                // No relation object, or one that is not following, means this tap follows (true);
                // a following relation means it unfollows (false).
                boolean followTo = giftRank.getRelation() == null || !giftRank.getRelation().follow();
                mRelationViewModel.follow(followTo, giftRank.getUser().getUid()).observe(RelationsRankFragment.this, response -> {
                    if (response.succeed()) {
                        // With no relation object nothing is stored, so the redrawn row looks as
                        // before and the next tap sends follow=true again.
                        if (giftRank.getRelation() != null) {
                            giftRank.getRelation().setFollow(followTo);
                        }
                        // Redraws only the tapped row, so the rest of the list keeps its state.
                        mAdapter.notifyItemChanged(position);
                    }
                });
            }
        });
        mRankRv.setLayoutManager(new LinearLayoutManager(getContext()));
        mRankRv.setAdapter(mAdapter);
    }

    @Override
    public void loadData() {
        // Each call starts a new request with the fragment as lifecycle owner, and whichever
        // answer arrives replaces the whole list.
        mGiftViewModel.fetchNewCloseRanks(mTid, mPeriod, 0, PAGE_SIZE, mType).observe(this, response -> {
            // A failed answer or missing data sets an empty list, so rows from an earlier tid or
            // period do not stay on screen.
            if (response.succeed() && response.getData() != null && response.getData().getGiftRankList() != null) {
                mAdapter.setGiftRankListOther(response.getData().getGiftRankList());
            } else {
                mAdapter.setGiftRankListOther(new ArrayList<>());
            }
            // Decided from the adapter's count after the swap, so a successful but empty answer
            // also shows the empty view.
            emptyLl.setVisibility(mAdapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
        });
    }
}
