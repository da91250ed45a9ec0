/*
 * Binds each wish-list gift entry into one row of the item_anchor_wish_list_view layout. Each row
 * shows the gift name, the gift image loaded from its URL, a repay-method caption and an amount
 * caption.
 */
package os.imlive.miyin.ui.live.adapter;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import os.imlive.miyin.R;
import os.imlive.miyin.data.model.WishListInfo;
import os.imlive.miyin.loader.ImageLoader;

public class AnchorSetWishListAdapter extends BaseQuickAdapter<WishListInfo.WishListItem, BaseViewHolder> {

    public AnchorSetWishListAdapter() {
        super(R.layout.item_anchor_wish_list_view);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, WishListInfo.WishListItem item) {
        getData().indexOf(item);

        AppCompatImageView idIvDelete = holder.getView(R.id.iv_delete);
        AppCompatTextView tvNum = holder.getView(R.id.tv_number);
        AppCompatTextView tvRepayMode = holder.getView(R.id.tv_repay_mode);
        AppCompatTextView tvName = holder.getView(R.id.tv_name);
        AppCompatImageView ivImage = holder.getView(R.id.iv_image);
        // The fixed Chinese captions are joined to the values with string concatenation. A null
        // repay name or amount therefore shows as the text null rather than failing.
        tvRepayMode.setText("报答方式："+ item.getRepayName());
        tvName.setText(item.getGiftName());
        ImageLoader.load(getContext(), item.getGiftUrl(), ivImage);
        tvNum.setText("数量："+item.getAmount());
    }




}
