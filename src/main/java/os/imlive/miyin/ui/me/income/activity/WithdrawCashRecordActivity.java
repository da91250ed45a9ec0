package os.imlive.miyin.ui.me.income.activity;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import os.imlive.miyin.FloatingApplication;
import os.imlive.miyin.R;
import os.imlive.miyin.data.model.ExchangeRecordItemInfo;

/**
 * Records of one kind of glamour (the "glamourType" extra: 0 live, 1 invite, 2 family), newest
 * first as the server pages them; the next page loads when the list reaches its end.
 */
public class WithdrawCashRecordActivity extends GlamourListActivity<ExchangeRecordItemInfo> {

    @Override
    public void bindRow(BaseViewHolder holder, ExchangeRecordItemInfo item) {
        holder.setText(R.id.tv_name, item.getRemark());
        holder.setText(R.id.tv_time, item.getTime());
        holder.setText(R.id.tv_value, item.getAmount() + "");
    }

    @Override
    public void loadData() {
        if (loading) {
            return;
        }
        loading = true;
        // fetchExchangeRecordList hands its first two arguments to the param swapped, so the page
        // size goes first and the offset second.
        userViewModel.fetchExchangeRecordList(PAGE_SIZE, offset, getAccountType()).observe(this, response -> {
            loading = false;
            if (response.succeed() && response.getData() != null) {
                accountTv.setText(getString(R.string.income_records_diamonds, response.getData().getJewel()));
                showPage(response.getData().getExchangeRecordItemInfoList());
            } else {
                FloatingApplication.getInstance().showToast(response.getMsg());
            }
            showEmpty();
        });
    }
}
