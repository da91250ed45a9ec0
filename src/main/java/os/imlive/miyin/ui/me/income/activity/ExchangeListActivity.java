/*
 * Lists the exchange options for one glamour type without paging. loadData fills the balance line
 * and the list. Tapping an item sends its catalog code, shows the balance that comes back and
 * loads the list again.
 */
package os.imlive.miyin.ui.me.income.activity;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import os.imlive.miyin.FloatingApplication;
import os.imlive.miyin.R;
import os.imlive.miyin.data.model.Account;
import os.imlive.miyin.data.model.ExchangeItemInfo;

/**
 * Exchanges glamour of one kind (the "glamourType" extra: 0 live, 1 invite, 2 family) for
 * diamonds. The list comes from /user/exchange/list; a tap exchanges that catalog item and reloads.
 */
public class ExchangeListActivity extends GlamourListActivity<ExchangeItemInfo> {

    @Override
    public boolean isPaged() {
        // Not paged, so each loadData replaces the whole list.
        return false;
    }

    @Override
    public void bindRow(BaseViewHolder holder, ExchangeItemInfo item) {
        holder.setText(R.id.tv_name, getString(R.string.exchange_account, item.getGlamour(), item.getGold()));
        // The row layout's time field has no use here, so it is cleared.
        holder.setText(R.id.tv_time, "");
        holder.setText(R.id.tv_value, R.string.exchange);
    }

    @Override
    public void initViews() {
        super.initViews();
        mAdapter.setOnItemClickListener((adapter, view, position) -> exchange(mAdapter.getItem(position)));
    }

    @Override
    public void loadData() {
        userViewModel.fetchExchangeList(getAccountType()).observe(this, response -> {
            if (response.succeed() && response.getData() != null) {
                showAccount(response.getData().getAccount());
                mAdapter.setList(response.getData().getExchangeItemInfoList());
            } else {
                FloatingApplication.getInstance().showToast(response.getMsg());
            }
            // Runs on both success and failure, so the empty state appears whenever the list ends
            // up empty.
            showEmpty();
        });
    }

    public void showAccount(Account account) {
        if (account == null) {
            return;
        }
        // Type 0 uses score and 1 uses invite score; any other value, 2 included, uses guild
        // score.
        long remain = glamourType == 0 ? account.getScore() : glamourType == 1 ? account.getInviteScore() : (long) account.getGuildScore();
        accountTv.setText(getString(R.string.exchange_account, remain, account.getJewel()));
    }

    public void exchange(ExchangeItemInfo item) {
        showDialogWith(R.string.loading);
        userViewModel.exchange(item.getCatalogCode()).observe(this, response -> {
            cancelDialog();
            if (response.succeed()) {
                // The exchange answer carries the updated account, so the balance changes before
                // the list reload finishes.
                showAccount(response.getData());
                loadData();
            } else {
                FloatingApplication.getInstance().showToast(response.getMsg());
            }
        });
    }
}
