/*
 * Binds cooperation task items into the rows of a BaseQuickAdapter list that starts with no data.
 * For each item, convert picks a lit or unlit background by task level along with a matching text
 * color. It then shows either the task tip on its own or the duration and score pair.
 */
package os.imlive.miyin.ui.live.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.Objects;

import os.imlive.miyin.R;
import os.imlive.miyin.data.model.AnchorCooperationItem;

public final class AnchorCooperationAdapter extends BaseQuickAdapter<AnchorCooperationItem, BaseViewHolder> {
    public AnchorCooperationAdapter() {
        super(R.layout.item_anchor_cooperation, null);
    }

    @Override
    public void convert(BaseViewHolder holder, AnchorCooperationItem item) {
        RelativeLayout rlContent = (RelativeLayout) holder.getView(R.id.rl_content);
        TextView tvTime = (TextView) holder.getView(R.id.tv_time);
        TextView tvGrade = (TextView) holder.getView(R.id.tv_grade);
        TextView tvTip = (TextView) holder.getView(R.id.tv_tip);
        getContext().getResources().getColor(R.color.white);
        // Full white for lit tasks and white_60 for unlit ones. The chosen color is applied to all
        // three text views below.
        int grayText;
        if (item.getLightUp()) {
            grayText = getContext().getResources().getColor(R.color.white);
            // Only levels -1, 1, 2 and 3 set a background, and each level has a lit and an unlit
            // variant.
            switch (item.getTaskLevel()) {
                case -1:
                    rlContent.setBackground(getContext().getDrawable(R.mipmap.bg_additional_word_on));
                    break;
                case 1:
                    rlContent.setBackground(getContext().getDrawable(R.mipmap.bg_primary_word_on));
                    break;
                case 2:
                    rlContent.setBackground(getContext().getDrawable(R.mipmap.bg_middle_rank_word_on));
                    break;
                case 3:
                    rlContent.setBackground(getContext().getDrawable(R.mipmap.bg_hight_rank_word_on));
                    break;
            }
        } else {
            grayText = getContext().getResources().getColor(R.color.white_60);
            switch (item.getTaskLevel()) {
                case -1:
                    rlContent.setBackground(getContext().getDrawable(R.mipmap.bg_additional_word_off));
                    break;
                case 1:
                    rlContent.setBackground(getContext().getDrawable(R.mipmap.bg_primary_word_off));
                    break;
                case 2:
                    rlContent.setBackground(getContext().getDrawable(R.mipmap.bg_middle_rank_word_off));
                    break;
                case 3:
                    rlContent.setBackground(getContext().getDrawable(R.mipmap.bg_hight_rank_word_off));
                    break;
            }
        }

        tvTime.setTextColor(grayText);
        tvGrade.setTextColor(grayText);
        tvTip.setTextColor(grayText);
        // Any tip other than the empty string, null included, hides the time and grade and shows
        // the tip view instead.
        if (!Objects.equals(item.getTaskTips(), "")) {
            tvTime.setVisibility(View.GONE);
            tvGrade.setVisibility(View.GONE);
            tvTip.setVisibility(View.VISIBLE);
            tvTip.setText(item.getTaskTips());
        } else {
            tvTime.setVisibility(View.VISIBLE);
            tvGrade.setVisibility(View.VISIBLE);
            tvTip.setVisibility(View.GONE);
        }
        // Time and grade text are written even when those views are hidden. For example, a
        // duration of 30 gives "30s", and a score of 50 puts "50" after the fixed prefix.
        String value = String.valueOf(item.getTaskDuration());
        tvTime.setText(value + "s");
        value = String.valueOf(item.getTaskScore());
        tvGrade.setText("达标积分" + value);
    }
}
