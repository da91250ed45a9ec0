package os.imlive.miyin.ui.me.income.activity;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import os.imlive.miyin.FloatingApplication;
import os.imlive.miyin.R;
import os.imlive.miyin.data.model.ExchangeRecordItemInfo;
import os.imlive.miyin.vm.UserViewModel;

/**
 * Records of one kind of glamour (the "glamourType" extra: 0 live, 1 invite, 2 family), newest
 * first as the server pages them; the next page loads when the list reaches its end.
 */
public class WithdrawCashRecordActivity extends IncomeListActivity<ExchangeRecordItemInfo> {

    public int glamourType;
    public UserViewModel userViewModel;

    @Override
    public void initVariables(@Nullable Bundle savedInstanceState) {
        glamourType = getIntent().getIntExtra("glamourType", 0);
        userViewModel = new ViewModelProvider(this).get(UserViewModel.class);
    }

    @Override
    public String getPageTitle() {
        return getString(glamourType == 0 ? R.string.live_glamour : glamourType == 1 ? R.string.invite_glamour : R.string.family_glamour);
    }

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
                accountTv.setText(String.valueOf(response.getData().getJewel()));
                showPage(response.getData().getExchangeRecordItemInfoList());
            } else {
                FloatingApplication.getInstance().showToast(response.getMsg());
            }
            showEmpty();
        });
    }

    public String getAccountType() {
        return glamourType == 0 ? "SCORE" : glamourType == 1 ? "INVITESCORE" : "GUILDSCORE";
    }
}
