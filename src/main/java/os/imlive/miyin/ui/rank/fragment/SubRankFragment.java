/*
 * Shows one ranking chosen by the type argument, with buttons that switch between the daily and
 * the weekly list. loadData picks one of four GiftViewModel fetches from mType and mPeriod, and
 * selectPeriod changes the period, repaints the two buttons and reloads. Each answer is tied to
 * the period it was requested for, so an answer that comes back after the user has switched period
 * is ignored. Follow taps flip the relation through RelationViewModel and redraw the one row, and
 * showRanks is static so that other screens can fill an adapter the same way.
 */
package os.imlive.miyin.ui.rank.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import os.imlive.miyin.R;
import os.imlive.miyin.data.http.response.BaseResponse;
import os.imlive.miyin.data.model.GiftRank;
import os.imlive.miyin.data.model.GiftRankInfo;
import os.imlive.miyin.data.model.RankPeriod;
import os.imlive.miyin.ui.base.BaseFragment;
import os.imlive.miyin.ui.live.EnterLiveUtils;
import os.imlive.miyin.ui.rank.adapter.RelationRankAdapter;
import os.imlive.miyin.vm.GiftViewModel;
import os.imlive.miyin.vm.RelationViewModel;

/**
 * One tab of RankActivity: the glamour (0), rich (1), family (2) or vitality (3) ranking, with a
 * daily and a weekly list. A row opens the user's room when live, else the profile page.
 */
public class SubRankFragment extends BaseFragment {
    /**
     * Only page 0 is ever requested with this size.
     */
    public static final int PAGE_SIZE = 100;

    public AppCompatTextView subRankRbDay;
    public AppCompatTextView subRankRbWeek;
    public RecyclerView mRankRv;
    public View emptyLl;

    public int mType;
    public RankPeriod mPeriod = RankPeriod.DAILY;
    public RelationRankAdapter mAdapter;
    public GiftViewModel mGiftViewModel;
    public RelationViewModel mRelationViewModel;

    /**
     * The type is stored under "type", which initVariables reads back.
     */
    public static SubRankFragment newInstance(int type) {
        SubRankFragment fragment = new SubRankFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutID() {
        return R.layout.fragment_sub_rank;
    }

    @Override
    public void initVariables(@Nullable Bundle savedInstanceState) {
        // Without arguments mType stays 0, which loadData treats like any unknown type and fetches
        // received-gift ranks for.
        if (getArguments() != null) {
            mType = getArguments().getInt("type", 0);
        }
        mGiftViewModel = new ViewModelProvider(this).get(GiftViewModel.class);
        mRelationViewModel = new ViewModelProvider(this).get(RelationViewModel.class);
    }

    @Override
    public void initViews(View view) {
        subRankRbDay = view.findViewById(R.id.sub_rank_rb_day);
        subRankRbWeek = view.findViewById(R.id.sub_rank_rb_week);
        mRankRv = view.findViewById(R.id.rv);
        emptyLl = view.findViewById(R.id.empty_ll);
        mAdapter = new RelationRankAdapter(getContext());
        // The unit label comes from getUnit, so the family type (2) and any unknown type get an
        // empty string.
        mAdapter.luckyUnit = getUnit();
        mAdapter.setItemClickListener(new RelationRankAdapter.ItemClickListener() {
            @Override
            public void headClick(int position, GiftRank giftRank) {
                EnterLiveUtils.enterLivePlay(getContext(), giftRank);
            }

            @Override
            public void followClick(int position, GiftRank giftRank) {
                follow(position, giftRank);
            }
        });
        mRankRv.setLayoutManager(new LinearLayoutManager(getContext()));
        mRankRv.setAdapter(mAdapter);
        // Both buttons go through selectPeriod, so tapping the period already shown does nothing.
        subRankRbDay.setOnClickListener(v -> selectPeriod(RankPeriod.DAILY));
        subRankRbWeek.setOnClickListener(v -> selectPeriod(RankPeriod.WEEKLY));
        // Paints the initial DAILY state before any tap, since the buttons are otherwise only
        // repainted by selectPeriod.
        showPeriod();
    }

    @Override
    public void loadData() {
        LiveData<BaseResponse<GiftRankInfo>> data;
        // Type 1 fetches sent-gift ranks, 2 family ranks, 3 lucky ranks, and 0 or any other value
        // falls through to received-gift ranks.
        switch (mType) {
            case 1:
                data = mGiftViewModel.fetchSentGiftRanks(null, mPeriod, 0, PAGE_SIZE);
                break;
            case 2:
                data = mGiftViewModel.fetchFamilyRanks(null, mPeriod, 0, PAGE_SIZE);
                break;
            case 3:
                data = mGiftViewModel.fetchLuckyRanks(null, mPeriod, 0, PAGE_SIZE);
                break;
            default:
                data = mGiftViewModel.fetchReceivedGiftRanks(null, mPeriod, 0, PAGE_SIZE);
                break;
        }
        // Example: the user taps weekly while a daily request is still pending; the daily answer
        // arrives with period DAILY while mPeriod is WEEKLY, so it is dropped and cannot overwrite
        // the weekly list.
        final RankPeriod period = mPeriod;
        data.observe(this, response -> {
            if (period == mPeriod) {
                showRanks(mAdapter, emptyLl, response);
            }
        });
    }

    /** Shows a rank answer in the list (no rows when it failed) and the empty view when it has no row. */
    public static void showRanks(RelationRankAdapter adapter, View emptyLl, BaseResponse<GiftRankInfo> response) {
        // The list is replaced rather than appended to, so each answer stands alone.
        if (response.succeed() && response.getData() != null && response.getData().getGiftRankList() != null) {
            adapter.setGiftRankListOther(response.getData().getGiftRankList());
        } else {
            adapter.setGiftRankListOther(new ArrayList<>());
        }
        emptyLl.setVisibility(adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
    }

    public void selectPeriod(RankPeriod period) {
        // Guards against a second request for a list already shown.
        if (mPeriod == period) {
            return;
        }
        mPeriod = period;
        // The buttons are repainted before the request, so the selection changes at once while the
        // data loads.
        showPeriod();
        loadData();
    }

    public void showPeriod() {
        boolean daily = mPeriod == RankPeriod.DAILY;
        subRankRbDay.setSelected(daily);
        subRankRbWeek.setSelected(!daily);
        // The selected period's text gets main_text_color and the other gets main_color_c5c5c5.
        subRankRbDay.setTextColor(getResources().getColor(daily ? R.color.main_text_color : R.color.main_color_c5c5c5));
        subRankRbWeek.setTextColor(getResources().getColor(daily ? R.color.main_color_c5c5c5 : R.color.main_text_color));
    }

    public String getUnit() {
        switch (mType) {
            case 0:
                return getString(R.string.rank_glamour);
            case 1:
                return getString(R.string.rank_rich);
            case 3:
                return getString(R.string.rank_vitality);
            default:
                return "";
        }
    }

    public void follow(int position, GiftRank giftRank) {
        // Without a user there is no uid to send, so the tap is ignored.
        if (giftRank.getUser() == null) {
            return;
        }
        // No relation, or one that is not following, means follow (true); otherwise unfollow
        // (false).
        boolean followTo = giftRank.getRelation() == null || !giftRank.getRelation().follow();
        mRelationViewModel.follow(followTo, giftRank.getUser().getUid()).observe(this, response -> {
            if (response.succeed()) {
                // When the row has no relation object nothing is stored locally, and only the
                // redraw happens.
                if (giftRank.getRelation() != null) {
                    giftRank.getRelation().setFollow(followTo);
                }
                mAdapter.notifyItemChanged(position);
            }
        });
    }
}
