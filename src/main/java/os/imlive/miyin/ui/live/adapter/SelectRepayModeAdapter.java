/*
 * Lists the repay modes, one row per RepayInfo, each showing the mode's name. A check image marks
 * the row whose id equals selectRepayModeId.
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
import os.imlive.miyin.data.model.RepayInfo;

public class SelectRepayModeAdapter extends BaseQuickAdapter<RepayInfo, BaseViewHolder> {

    public FragmentActivity context;
    //回馈方式
    public int selectRepayModeId;

    public SelectRepayModeAdapter(FragmentActivity context) {
        super(R.layout.item_select_repay_mode_view);
        this.context = context;
    }


    /**
     * Only stores the id; bound rows show the new choice once they are rebound. While it is still
     * 0, a mode is marked only if its id is 0.
     */
    public void setSelectRepayModeId(int selectRepayModeId) {
        this.selectRepayModeId = selectRepayModeId;
    }

    @Override
    public void convert(@NonNull BaseViewHolder baseViewHolder, RepayInfo info) {
        AppCompatTextView tvRepayMode = baseViewHolder.getView(R.id.tv_repay_mode);
        AppCompatImageView ivSelect = baseViewHolder.getView(R.id.iv_select);
        // Both branches set the visibility, so a recycled row never keeps a stale check mark.
        if(selectRepayModeId==info.getId() ){
            ivSelect.setVisibility(View.VISIBLE);
        }else{
            ivSelect.setVisibility(View.GONE);
        }
        tvRepayMode.setText(info.getRepayName());
    }
}
