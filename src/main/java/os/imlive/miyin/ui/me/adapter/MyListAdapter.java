package os.imlive.miyin.ui.me.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import os.imlive.miyin.R;
import os.imlive.miyin.data.model.MyListDate;

/**
 * The entry grid of the Me tab: one icon with its title per MyListDate.
 */
public class MyListAdapter extends BaseQuickAdapter<MyListDate, BaseViewHolder> {

    public MyListAdapter() {
        super(R.layout.item_my_list);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, MyListDate item) {
        holder.setImageResource(R.id.imv_my_item, item.getImv());
        holder.setText(R.id.tv_my_item, item.getText());
    }
}
