/*
 * Binds relationship level steps into fixed-width cells. Each cell shows a formatted threshold
 * value with its unit, a level name and a heart icon. The heart is full when the user's level has
 * reached that step and grey otherwise. The first cell is always drawn as a zero threshold with a
 * full heart.
 */
package os.imlive.miyin.ui.live.adapter;

import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import os.imlive.miyin.R;
import os.imlive.miyin.data.model.BlindDateRelationValue;
import os.imlive.miyin.util.NumberFormater;

public final class BlindDateRelationValueAdapter extends BaseQuickAdapter<BlindDateRelationValue, BaseViewHolder> {

    /**
     * Width applied to each cell's parent layout on every bind. setItemWidth does not redraw rows
     * that are already bound.
     */
    public int itemWidth;

    public BlindDateRelationValueAdapter(int itemWidth) {
        super(R.layout.item_blinddate_relation_value);
        this.itemWidth = itemWidth;
    }

    public final int getItemWidth() {
        return itemWidth;
    }

    public final void setItemWidth(int itemWidth) {
        this.itemWidth = itemWidth;
    }

    @Override
    public void convert(BaseViewHolder holder, BlindDateRelationValue item) {
        LinearLayoutCompat llcParent = (LinearLayoutCompat) holder.getView(R.id.llc_parent);

        ViewGroup.LayoutParams lpParent = llcParent.getLayoutParams();
        lpParent.width = itemWidth;
        llcParent.setLayoutParams(lpParent);

        AppCompatTextView actvRelationValue = (AppCompatTextView) holder.getView(R.id.actv_relation_value);
        AppCompatTextView actvRelationValueUnit = (AppCompatTextView) holder.getView(R.id.actv_relation_value_unit);
        // The first cell always shows 0 whatever its stored value. NumberFormater writes the
        // number and its unit into the two text views.
        long value = holder.getAdapterPosition() == 0 ? 0L : item.getValue();
        NumberFormater.countFormatKAndM(value, actvRelationValue, actvRelationValueUnit);

        holder.setText(R.id.actv_relation_value_level, item.getName());
        // For example, a step at level 3 is full for a user at level 3 or above, and grey for a
        // user at level 2.
        if (item.getLevel() <= item.getUserLevel()) {
            holder.setImageResource(R.id.aciv_relation_love, R.mipmap.ic_realtion_love);
        } else {
            holder.setImageResource(R.id.aciv_relation_love, R.mipmap.ic_realtion_love_gray);
        }
        // This overrides the level check, so the first step's heart is always full.
        if (holder.getAdapterPosition() == 0) {
            holder.setImageResource(R.id.aciv_relation_love, R.mipmap.ic_realtion_love);
        }
    }
}
