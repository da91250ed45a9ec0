/*
 * Shows a contribution ranking with a header view at position 0, one row per PKContribution, and a
 * footer view after the last row. List rows are offset by one from the list index, and the
 * displayed rank adds three more, so the rows start at rank 4. The header and footer wrap views
 * passed to the constructor and skip binding. Setting a new list replaces the stored reference and
 * refreshes every row.
 */
package os.imlive.miyin.ui.live.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import os.imlive.miyin.FloatingApplication;
import os.imlive.miyin.R;
import os.imlive.miyin.data.model.PKContribution;
import os.imlive.miyin.data.model.User;
import os.imlive.miyin.data.model.UserBase;
import os.imlive.miyin.data.model.manager.UserManager;
import os.imlive.miyin.loader.ImageLoader;
import os.imlive.miyin.ui.me.info.activity.UserInfoActivity;
import os.imlive.miyin.util.NumberFormater;

public class ContributionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Context mContext;
    public Resources resources;
    public View mHeaderView; //头部视图
    public View footView;
    public int viewTypeHead = 1; //头部id
    public int viewTypeFoot = 2; //尾部id
    public int viewTypeList = 0; //列表id
    public LayoutInflater mInflater;
    public Typeface mTypeface;
    /**
     * Starts empty, so until data is set the adapter shows only the header and footer.
     */
    public List<PKContribution> giftRankListOther = new ArrayList<>();
    /**
     * Read once from UserManager when the adapter is created.
     */
    public User self;
    public int rankType;

    public ContributionAdapter(Context context,View headerView, View footView, Typeface typeface,int rankType) {
        mInflater = LayoutInflater.from(context);
        mContext = context;
        mHeaderView = headerView;
        this.footView = footView;
        mTypeface = typeface;
        resources = context.getResources();
        self = UserManager.getInstance().getUser();
        this.rankType = rankType;
    }

    @Override
    public int getItemCount() {
        // Two extra items for the header and footer; 5 contributions give 7 items.
        return giftRankListOther.size() + 2;
    }

    @Override
    public int getItemViewType(int position) {
        // With 5 contributions, position 0 is the header, position 6 is the footer, and positions
        // 1 to 5 are list rows.
        if (position == 0) {
            return viewTypeHead;
        }
        if (position == giftRankListOther.size() + 1) return viewTypeFoot;
        return viewTypeList;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Header and footer holders fail this check, so they keep their views as they were passed
        // in.
        if (holder instanceof RankViewHolder) {
            RankViewHolder rankViewHolder = (RankViewHolder) holder;

            // The first list row gets the dialog background drawable. Every other row is set back
            // to white so a recycled holder does not keep it.
            if (position == 1) {
                rankViewHolder.contentLl.setBackgroundResource(R.drawable.bg_bottom_dialog);
            } else {
                rankViewHolder.contentLl.setBackgroundColor(resources.getColor(R.color.white));
            }
            // The divider is hidden on the last list row, where the position equals the list size.
            if (position == giftRankListOther.size()) {
                rankViewHolder.lineView.setVisibility(View.GONE);
            } else {
                rankViewHolder.lineView.setVisibility(View.VISIBLE);
            }

            rankViewHolder.itemRankTvRank.setTypeface(mTypeface);
            // Position 1 reads index 0.
            final PKContribution contribution = giftRankListOther.get(position - 1);
            if (contribution != null) {
                // The first three ranks are shown in the header
                rankViewHolder.itemRankTvRank.setText((position - 1 + 4) + "");
                UserBase giftRanker = contribution.getUser();
                // A zero count hides the fire block; any other count is formatted into tvFire by
                // NumberFormater.
                if (contribution.getCount() == 0) {
                    rankViewHolder.llFire.setVisibility(View.GONE);
                } else {
                    rankViewHolder.llFire.setVisibility(View.VISIBLE);
                    NumberFormater.thousandFormatNumber(contribution.getCount(), rankViewHolder.tvFire);
                }

                if (giftRanker != null) {
                    rankViewHolder.itemRankTvUsername.setText(giftRanker.getName());
                    ImageLoader.loadCircle(FloatingApplication.getInstance(),
                            giftRanker.getAvatar(), rankViewHolder.itemRankIvAvatar, R.drawable.comm_head_round);
                    // A tap opens UserInfoActivity with the ranker's uid under the extra "uid".
                    rankViewHolder.contentLl.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(mContext, UserInfoActivity.class);
                            intent.putExtra("uid", giftRanker.getUid());
                            mContext.startActivity(intent);
                        }
                    });
                } else {
                    // With no user, the name, avatar and click handler are all reset, so a
                    // recycled row keeps no other user's data or link.
                    rankViewHolder.itemRankTvUsername.setText("");
                    rankViewHolder.itemRankIvAvatar.setImageResource(R.drawable.comm_head_round);
                    rankViewHolder.contentLl.setOnClickListener(null);
                }
            }
        }

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // The footer also uses HeadViewHolder, since that class only wraps a ready-made view.
        if (viewType == viewTypeHead) {
            return new HeadViewHolder(mHeaderView);
        } else if (viewType == viewTypeFoot) {
            return new HeadViewHolder(footView);
        } else {
            View view = mInflater.inflate(R.layout.item_rank_pk_contribution, parent, false);
            return new RankViewHolder(view);
        }
    }

    /**
     * Stores the given list itself, not a copy. It must be non-null, because getItemCount calls
     * size() on it.
     */
    public void setGiftRankListOther(List<PKContribution> giftRankListOther) {
        this.giftRankListOther = giftRankListOther;
        notifyDataSetChanged();
    }

    public static class HeadViewHolder extends RecyclerView.ViewHolder {


        public HeadViewHolder(View headerView) {
            super(headerView);

        }
    }

    public static class RankViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_rank_tv_rank)
        public AppCompatTextView itemRankTvRank;
        @BindView(R.id.item_rank_iv_avatar)
        public AppCompatImageView itemRankIvAvatar;
        @BindView(R.id.item_rank_tv_username)
        public AppCompatTextView itemRankTvUsername;
        @BindView(R.id.tv_fire)
        public AppCompatTextView tvFire;
        @BindView(R.id.iv_fire)
        public AppCompatImageView ivFire;
        @BindView(R.id.line_view)
        public LinearLayout lineView;
        @BindView(R.id.content_ll)
        public LinearLayoutCompat contentLl;
        @BindView(R.id.ll_fire)
        public LinearLayout llFire;

        public RankViewHolder(View itemView) {
            super(itemView);
            // Fills each @BindView field from itemView by its id.
            ButterKnife.bind(this, itemView);
        }
    }
}
