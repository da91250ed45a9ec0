/*
 * Renders one cell of the gift picker with the gift's icon, name and price. The cell gets a
 * highlighted background when its gid matches the stored selection and a transparent one
 * otherwise. Every cell is forced to the width given at construction, with a height of 1.4 times
 * that width.
 */
package os.imlive.miyin.ui.live.adapter;

import android.graphics.Color;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.fragment.app.FragmentActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import os.imlive.miyin.R;
import os.imlive.miyin.data.model.Gift;
import os.imlive.miyin.loader.ImageLoader;

public class SelectGiftAdapter extends BaseQuickAdapter<Gift, BaseViewHolder> {

    public FragmentActivity context;
    //每个item的宽度
    public int width;
    //礼物id
    public long selectGiftUid;


    public SelectGiftAdapter(FragmentActivity context,int width) {
        super(R.layout.item_select_gift_view);
        this.width = width;
        this.context = context;
    }


    /**
     * Only stores the id; cells already on screen keep their old background until the adapter
     * rebinds them. Until it is set the value is 0, so only a gift with gid 0 would match.
     */
    public void setSelectGiftUid(long selectGiftUid) {
        this.selectGiftUid = selectGiftUid;
    }

    @Override
    public void convert(@NonNull BaseViewHolder baseViewHolder, Gift gift) {
        AppCompatImageView ivImg = baseViewHolder.getView(R.id.iv_img);
        AppCompatTextView tvName = baseViewHolder.getView(R.id.tv_name);

        AppCompatTextView tvPrice = baseViewHolder.getView(R.id.tv_price);
        ImageLoader.loadRect(getContext(),gift.getIconUrl(),ivImg);
        LinearLayout llyView = baseViewHolder.getView(R.id.lly_view);
        if(selectGiftUid ==gift.getGid() ){
            llyView.setBackgroundResource(R.drawable.bg_9437e7_05_5);
        }else{
            llyView.setBackgroundColor(Color.TRANSPARENT);
        }
        tvName.setText(gift.getName());
        // A leading space is prepended, so a price of 30 shows as " 30".
        tvPrice.setText(" "+gift.getPrice());
        // The cast assumes lly_view's parent is a LinearLayoutCompat. The height is truncated to
        // an int, so a width of 101 gives 141.4 and then 141.
        LinearLayoutCompat.LayoutParams layoutParams = (LinearLayoutCompat.LayoutParams) llyView.getLayoutParams();
        layoutParams.width=width;
        layoutParams.height= (int) (width*1.4);
        llyView.setLayoutParams(layoutParams);
    }
}
