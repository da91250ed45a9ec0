/*
 * Lists the gift quantity options, one row per GiftAmountInfo. Each row shows the amount and its
 * name, and the row whose amount equals selectNumber shows a check image. Every other row hides
 * it.
 */
package os.imlive.miyin.ui.live.adapter;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import os.imlive.miyin.R;
import os.imlive.miyin.data.model.GiftAmountInfo;

public class SelectGiftNumberAdapter extends BaseQuickAdapter<GiftAmountInfo, BaseViewHolder> {

    public FragmentActivity context;
    //礼物数量
    public int selectNumber;


    public SelectGiftNumberAdapter(FragmentActivity context) {
        super(R.layout.item_select_gift_number_view);
        this.context = context;
    }


    /**
     * Only stores the amount; rows on screen change their check mark only once they are rebound.
     * While it is still 0, no row with a positive amount is marked.
     */
    public void setSelectNumber(int selectNumber) {
        this.selectNumber = selectNumber;
    }

    @Override
    public void convert(@NonNull BaseViewHolder baseViewHolder, GiftAmountInfo info) {
        AppCompatTextView tvMoral = baseViewHolder.getView(R.id.tv_moral);
        AppCompatTextView tvName = baseViewHolder.getView(R.id.tv_name);
        AppCompatImageView ivSelect = baseViewHolder.getView(R.id.iv_select);
        if(selectNumber==info.getAmount() ){
            ivSelect.setVisibility(View.VISIBLE);
        }else{
            ivSelect.setVisibility(View.GONE);
        }
        // Concatenating with an empty string turns the int into text, so 99 becomes "99"; an int
        // passed straight to setText would be read as a string resource id.
        tvName.setText(""+info.getAmount());
        tvMoral.setText(info.getName());
    }
}
