/*
 * Lays out honor cards of a fixed width, each card's height derived from that width. convert hides
 * both content panels, sizes the background, then picks by item type: types 1 and 3 show a
 * background resource with top and bottom texts, type 4 shows a gradient with a title and up to
 * three rank avatars filled by setRankHead, and any other type shows only the background resource.
 * The no-argument constructor derives the width from the screen for two cards side by side.
 */
package os.imlive.miyin.ui.me.info.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import os.imlive.miyin.FloatingApplication;
import os.imlive.miyin.R;
import os.imlive.miyin.data.model.UserHonorCardBean;
import os.imlive.miyin.loader.ImageLoader;
import os.imlive.miyin.util.DensityUtil;

public final class UserHonorCardAdapter extends BaseQuickAdapter<UserHonorCardBean, BaseViewHolder> {
    /**
     * Card width in pixels, fixed at construction and applied to every bound row.
     */
    public final int itemWidth;

    public UserHonorCardAdapter(int itemWidth) {
        super(R.layout.item_user_honor_card);
        this.itemWidth = itemWidth;
    }

    public UserHonorCardAdapter() {
        // Screen width minus 46dp, halved: on a 1080px screen where 46dp converts to 138px, each
        // card is (1080 - 138) / 2 = 471px wide.
        this(((DensityUtil.getScreenWidth() - DensityUtil.dp2px2(46)) / 2));
    }

    /**
     * Sets all three avatars to the round placeholder first, so a list with fewer than three heads
     * leaves the rest as placeholders rather than images from a recycled row. A null or empty list
     * loads nothing, and entries past the third are ignored.
     */
    private final void setRankHead(AppCompatImageView headImg1, AppCompatImageView headImg2, AppCompatImageView headImg3, List<String> heads) {
        Integer placeholder = R.drawable.comm_head_round;
        headImg1.setImageResource(placeholder);
        headImg2.setImageResource(placeholder);
        headImg3.setImageResource(placeholder);
        if (heads != null && !heads.isEmpty()) {
            ImageLoader.loadCircle(FloatingApplication.getInstance(), heads.get(0), headImg1, placeholder);
            if (heads.size() > 1) {
                ImageLoader.loadCircle(FloatingApplication.getInstance(), heads.get(1), headImg2, placeholder);
                if (heads.size() > 2) {
                    ImageLoader.loadCircle(FloatingApplication.getInstance(), heads.get(2), headImg3, placeholder);
                }
            }
        }
    }


    public final int getItemWidth() {
        return this.itemWidth;
    }

    @Override
    public void convert(BaseViewHolder holder, UserHonorCardBean item) {
        FrameLayout flTypeCloseRank = (FrameLayout)holder.getView(R.id.fl_type_close_rank);
        ViewGroup llTypeOther = (LinearLayoutCompat)holder.getView(R.id.ll_type_other);
        // Both panels start hidden because rows are recycled. Each case below
        // shows only its own panel.
        flTypeCloseRank.setVisibility(View.GONE);
        llTypeOther.setVisibility(View.GONE);
        ViewGroup rlUserHonorBg = (LinearLayoutCompat)holder.getView(R.id.rl_user_honor_bg);
        ViewGroup.LayoutParams layoutParams = rlUserHonorBg.getLayoutParams();
        layoutParams.width = this.itemWidth;
        // Height keeps a 165:46 ratio to the width; a 471px width gives 471 * 46 / 165 = 131px
        // after integer division.
        layoutParams.height = this.itemWidth * 46 / 165;
        rlUserHonorBg.setLayoutParams(layoutParams);
        switch(item.getType()) {
        case 1:
        case 3:
            rlUserHonorBg.setBackgroundResource(item.getResId());
            llTypeOther.setVisibility(View.VISIBLE);
            holder.setText(R.id.tv_user_honor_card_top, item.getTop());
            holder.setText(R.id.tv_user_honor_card_bottom, item.getBottom());
            break;
        case 4:
            rlUserHonorBg.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.bg_pink_to_purple_dp4));
            flTypeCloseRank.setVisibility(View.VISIBLE);
            holder.setText(R.id.tv_user_honor_card, item.getTop());
            AppCompatImageView rankHeadImg1 = (AppCompatImageView)holder.getView(R.id.contribution_head_img1);
            AppCompatImageView rankHeadImg2 = (AppCompatImageView)holder.getView(R.id.contribution_head_img2);
            AppCompatImageView rankHeadImg3 = (AppCompatImageView)holder.getView(R.id.contribution_head_img3);
            this.setRankHead(rankHeadImg1, rankHeadImg2, rankHeadImg3, item.getGiftReceiveRankTop3Head());
            break;
        // Other types show only the background; both panels stay hidden from the reset above.
        default:
            rlUserHonorBg.setBackgroundResource(item.getResId());
        }

    }
}
