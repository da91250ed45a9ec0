/*
 * Renders beauty filters as rows whose selected state controls the name color, the check mark and
 * a selected overlay. The two colors are resolved once from the given context in the constructor.
 */
package os.imlive.miyin.ui.live.adapter;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import com.faceunity.entity.Filter;

import os.imlive.miyin.R;

public class FilterAdapter extends BaseQuickAdapter<Filter, BaseViewHolder> {

    public int colorNormal;
    public int colorSelected;

    public FilterAdapter(Context context) {
        super(R.layout.item_filter);
        colorNormal = context.getResources().getColor(R.color.main_text_color);
        colorSelected = context.getResources().getColor(R.color.text_pink);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, Filter item) {
        AppCompatTextView tvName = holder.getView(R.id.item_filter_tv_name);
        // Every selection-dependent view is set in both states, so a recycled row never shows
        // another filter's selection.
        tvName.setTextColor(item.isSelected() ? colorSelected : colorNormal);

        holder.setVisible(R.id.item_filter_iv_checked, item.isSelected());
        // getNameId is treated as a string resource ID, not literal text.
        holder.setText(R.id.item_filter_tv_name, item.getNameId());
        holder.setImageResource(R.id.item_filter_iv_sample, item.getIconId());
        holder.setVisible(R.id.filter_selected_img, item.isSelected());
    }
}
