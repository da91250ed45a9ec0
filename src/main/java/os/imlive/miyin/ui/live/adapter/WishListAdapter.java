/*
 * Shows wish list gifts with image, gift name, quantity and repay mode. The quantity text and the
 * help button depend on whether the viewer is the anchor.
 */
package os.imlive.miyin.ui.live.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import os.imlive.miyin.R;
import os.imlive.miyin.data.model.WishListInfo;
import os.imlive.miyin.loader.ImageLoader;

public class WishListAdapter extends BaseQuickAdapter<WishListInfo.WishListItem, BaseViewHolder> {
    /**
     * Set once in the constructor; when true, the help button is hidden and only the target amount
     * is shown.
     */
    public boolean isAnchor;

    public WishListAdapter(boolean isAnchor) {
        super(R.layout.item_wish_list_view);
        this.isAnchor = isAnchor;
    }

    @Override
    public void convert(@NonNull BaseViewHolder baseViewHolder, WishListInfo.WishListItem item) {
        getData().indexOf(item);
        TextView tvHelpTaDone = baseViewHolder.getView(R.id.tv_help_ta_done);
        TextView tvName = baseViewHolder.getView(R.id.tv_number);
        TextView tvPrice = baseViewHolder.getView(R.id.tv_repay_mode);
        TextView tvToyName = baseViewHolder.getView(R.id.tv_name);
        AppCompatImageView ivImage = baseViewHolder.getView(R.id.iv_image);

        tvHelpTaDone.setVisibility(isAnchor ? View.GONE : View.VISIBLE);
        // Anchors see just the target amount, e.g. 10, while others see sent over target, e.g.
        // 3/10.
        tvName.setText("数量：" + (isAnchor ? item.getAmount() + "" : item.getSendAmount() + "/" + item.getAmount()));
        tvPrice.setText("回报方式：" + item.getRepayName());
        tvToyName.setText(item.getGiftName());

        ImageLoader.load(getContext(), item.getGiftUrl(), ivImage);
    }
}
