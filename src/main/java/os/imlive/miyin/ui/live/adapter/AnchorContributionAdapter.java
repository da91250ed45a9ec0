/*
 * Binds a ranked list of RankListInfo entries to RecyclerView rows, one row per entry in list
 * order. onBindViewHolder turns the position into a rank. It shows a medal image for ranks 1 to 3
 * and a plain number after that, then fills the avatar, headwear, name, gender icon, a horizontal
 * label strip and the formatted count. Each ViewHolder finds its child views on first use through
 * one lazy delegate per view, backed by the finder classes in this package, and reuses them on
 * later binds. The context and list are set in the constructor and can be replaced through the
 * setters.
 */
package os.imlive.miyin.ui.live.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;

import os.imlive.framework.view.RoundImageView;
import os.imlive.miyin.R;
import os.imlive.miyin.data.model.Gender;
import os.imlive.miyin.data.model.LabelInfo;
import os.imlive.miyin.data.model.RankListInfo;
import os.imlive.miyin.ui.me.info.adapter.LabelInfoAdapter;
import os.imlive.miyin.util.HideConfigUtil;
import os.imlive.miyin.util.NumberFormater;

public final class AnchorContributionAdapter extends RecyclerView.Adapter<AnchorContributionAdapter.ViewHolder> {

    /**
     * Used to inflate rows and to build the nested label adapter and its layout manager, so it
     * must be set before the first bind.
     */
    public Context context;
    /**
     * Index order is rank order: the entry at index 0 is rank 1. Replacing the list through
     * setList does not notify the RecyclerView by itself.
     */
    public List<? extends RankListInfo> list;

    public AnchorContributionAdapter(Context context, List<? extends RankListInfo> list) {
        this.setContext(context);
        this.setList(list);
    }

    public final void setContext(Context context) {
        this.context = context;
    }

    public final void setList(List<? extends RankListInfo> list) {
        this.list = list;
    }

    public final Context getContext() {
        return context;
    }

    public final List<RankListInfo> getList() {
        return (List<RankListInfo>) list;
    }

    @Override
    public AnchorContributionAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false, so the RecyclerView adds the row to the parent itself, while the
        // parent still supplies the layout params.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.item_anchor_contribution, parent, false);
        return new AnchorContributionAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Positions start at 0 and ranks start at 1, so position 0 is rank 1 and position 3 is
        // rank 4.
        int rankNum = position + 1;
        // Every branch sets the visibility of both the medal image and the number text, because
        // holders are recycled: a holder last used for rank 2 may now show rank 7.
        switch (rankNum) {
            case 1:
                holder.getMImvNumber().setVisibility(View.VISIBLE);
                holder.getMTvNumber().setVisibility(View.GONE);
                Glide.with(holder.getMImvNumber()).load(R.mipmap.icon_rank_1).into(holder.getMImvNumber());
                break;
            case 2:
                holder.getMImvNumber().setVisibility(View.VISIBLE);
                holder.getMTvNumber().setVisibility(View.GONE);
                Glide.with(holder.getMImvNumber()).load(R.mipmap.icon_rank_2).into(holder.getMImvNumber());
                break;
            case 3:
                holder.getMImvNumber().setVisibility(View.VISIBLE);
                holder.getMTvNumber().setVisibility(View.GONE);
                Glide.with(holder.getMImvNumber()).load(R.mipmap.icon_rank_3).into(holder.getMImvNumber());
                break;
            default:
                holder.getMImvNumber().setVisibility(View.GONE);
                holder.getMTvNumber().setVisibility(View.VISIBLE);
                // Ranks from 4 up appear as plain text. For example, position 9 shows "10".
                holder.getMTvNumber().setText(String.valueOf(rankNum));

        }

        Glide.with(holder.getMImvHeadwear()).load(getList().get(position).getUser().getHeadwearUrl()).into(holder.getMImvHeadwear());
        Glide.with(holder.getMImvHead()).load(getList().get(position).getUser().getAvatar()).into(holder.getMImvHead());
        holder.getMTvName().setText(getList().get(position).getUser().getName());

        // Gender is held as a string and compared with the enum constant's name, so the match is
        // exact and case-sensitive.
        if (Gender.female.name().equals(getList().get(position).getUser().getGender())) {

            Glide.with(holder.getMImvGender()).load(R.mipmap.lady_icon).into(holder.getMImvGender());
        } else if (Gender.male.name().equals(getList().get(position).getUser().getGender())) {
            Glide.with(holder.getMImvGender()).load(R.mipmap.man_icon).into(holder.getMImvGender());
        } else {
            // Any other value, null included, clears the image so the icon from the holder's
            // previous item is not left behind.
            Glide.with(holder.getMImvGender()).clear(holder.getMImvGender());
        }
        // The strip is built only when listLabel has at least one entry. Its contents come from
        // the level icon and the rich, glamour and vip labels, not from listLabel itself.
        if (getList().get(position).getUser().getListLabel() != null && getList().get(position).getUser().getListLabel().size() > 0) {
            // A new adapter and layout manager are made on every bind, so the strip carries
            // nothing over from a previous item.
            LabelInfoAdapter labelInfoAdapter = new LabelInfoAdapter(getContext());
            List<LabelInfo> labelList = new ArrayList<>();
            if (getList().get(position).getUser().getAnchorLevelInfo() != null) {
                if (getList().get(position).getUser().getAnchorLevelInfo().getLevelIcon() != null
                        && !getList().get(position).getUser().getAnchorLevelInfo().getLevelIcon().isEmpty()) {
                    // A non-empty level icon goes first, wrapped in a new LabelInfo. After it come
                    // the rich, glamour and vip labels in that order, each added only when
                    // non-null.
                    labelList.add(new LabelInfo(getList().get(position).getUser().getAnchorLevelInfo().getLevelIcon(), 32, 60));
                }
            }
            if (getList().get(position).getUser().getRichLabel() != null) {
                labelList.add(getList().get(position).getUser().getRichLabel());
            }
            if (getList().get(position).getUser().getGlamourLabel() != null) {
                labelList.add(getList().get(position).getUser().getGlamourLabel());
            }
            if (getList().get(position).getUser().getVipLabel() != null) {
                labelList.add(getList().get(position).getUser().getVipLabel());
            }
            labelInfoAdapter.addData(labelList);
            LinearLayoutManager manager = new LinearLayoutManager(getContext());
            manager.setOrientation(RecyclerView.HORIZONTAL);
            holder.getMRvLabel().setLayoutManager(manager);
            holder.getMRvLabel().setAdapter(labelInfoAdapter);
        } else {
            // Removing the adapter empties the strip, so labels from the holder's previous item do
            // not remain.
            holder.getMRvLabel().setAdapter(null);
        }

        // The helper both formats the count and writes the result into the view.
        NumberFormater.thousandFormatNumber(getList().get(position).getCount(), holder.getMTvContribution());

        // When this global setting is on, both the count and the union views are hidden. The
        // setting is read again on every bind.
        if (HideConfigUtil.Companion.getInstance().getUnionContributeInfoVal()) {
            holder.getMTvContribution().setVisibility(View.GONE);
            holder.getMTvUnion().setVisibility(View.GONE);
        }

    }

    @Override
    public int getItemCount() {
        // One row for each list entry.
        return getList().size();
    }

    /**
     * Each getter goes through a kotlin Lazy built around a finder. findViewById therefore runs
     * once per view, on first access, and the view is cached for all later binds.
     */
    public static final class ViewHolder extends RecyclerView.ViewHolder {
        // Views are looked up lazily on first access
        public final Lazy mImvNumber$delegate = LazyKt.lazy(new ImvNumberFinder(itemView));

        public final ImageView getMImvNumber() {
            return (ImageView) this.mImvNumber$delegate.getValue();
        }

        public final Lazy mTvNumber$delegate = LazyKt.lazy(new TvNumberFinder(itemView));

        public final TextView getMTvNumber() {
            return (TextView) this.mTvNumber$delegate.getValue();
        }

        public final Lazy mImvHeadwear$delegate = LazyKt.lazy(new ImvHeadwearFinder(itemView));

        public final ImageView getMImvHeadwear() {
            return (ImageView) this.mImvHeadwear$delegate.getValue();
        }

        public final Lazy mImvHead$delegate = LazyKt.lazy(new ImvHeadFinder(itemView));

        public final RoundImageView getMImvHead() {
            return (RoundImageView) this.mImvHead$delegate.getValue();
        }

        public final Lazy mTvName$delegate = LazyKt.lazy(new TvNameFinder(itemView));

        public final TextView getMTvName() {
            return (TextView) this.mTvName$delegate.getValue();
        }

        public final Lazy mImvGender$delegate = LazyKt.lazy(new ImvGenderFinder(itemView));

        public final ImageView getMImvGender() {
            return (ImageView) this.mImvGender$delegate.getValue();
        }

        public final Lazy mRvLabel$delegate = LazyKt.lazy(new RvLabelFinder(itemView));

        public final RecyclerView getMRvLabel() {
            return (RecyclerView) this.mRvLabel$delegate.getValue();
        }

        public final Lazy mTvContribution$delegate = LazyKt.lazy(new TvContributionFinder(itemView));

        public final TextView getMTvContribution() {
            return (TextView) this.mTvContribution$delegate.getValue();
        }

        public final Lazy mTvUnion$delegate = LazyKt.lazy(new TvUnionFinder(itemView));

        public final TextView getMTvUnion() {
            return (TextView) this.mTvUnion$delegate.getValue();
        }

        /**
         * Field initializers run after super(itemView) returns, so itemView is already set when
         * each finder captures it. No view is looked up at this point.
         */
        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
