package os.imlive.miyin.ui.me.income.activity;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import os.imlive.miyin.FloatingApplication;
import os.imlive.miyin.R;
import os.imlive.miyin.data.model.Account;
import os.imlive.miyin.data.model.ExchangeItemInfo;
import os.imlive.miyin.ui.base.BaseActivity;
import os.imlive.miyin.vm.UserViewModel;

/**
 * Exchanges glamour of one kind (the "glamourType" extra: 0 live, 1 invite, 2 family) for
 * diamonds. The list comes from /user/exchange/list; a tap exchanges that catalog item and reloads.
 */
public class ExchangeListActivity extends BaseActivity {

    public AppCompatTextView titleTv;
    public AppCompatTextView accountTv;
    public RecyclerView rv;
    public View emptyLl;

    public int glamourType;
    public UserViewModel userViewModel;
    public BaseQuickAdapter<ExchangeItemInfo, BaseViewHolder> mAdapter;

    @Override
    public int getLayoutID() {
        return R.layout.activity_income_record;
    }

    @Override
    public void initVariables(@Nullable Bundle savedInstanceState) {
        glamourType = getIntent().getIntExtra("glamourType", 0);
        userViewModel = new ViewModelProvider(this).get(UserViewModel.class);
    }

    @Override
    public void initViews() {
        findViewById(R.id.back_img).setOnClickListener(v -> finish());
        titleTv = findViewById(R.id.title_tv);
        accountTv = findViewById(R.id.account_tv);
        rv = findViewById(R.id.rv);
        emptyLl = findViewById(R.id.empty_ll);
        titleTv.setText(getString(glamourType == 0 ? R.string.live_glamour : glamourType == 1 ? R.string.invite_glamour : R.string.family_glamour));
        mAdapter = new BaseQuickAdapter<ExchangeItemInfo, BaseViewHolder>(R.layout.item_income_record) {
            @Override
            protected void convert(@NonNull BaseViewHolder holder, ExchangeItemInfo item) {
                holder.setText(R.id.tv_name, item.getGlamour() + "");
                holder.setText(R.id.tv_time, "");
                holder.setText(R.id.tv_value, item.getGold() + "");
            }
        };
        mAdapter.setOnItemClickListener((adapter, view, position) -> exchange(mAdapter.getItem(position)));
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.setAdapter(mAdapter);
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
            emptyLl.setVisibility(mAdapter.getData().isEmpty() ? View.VISIBLE : View.GONE);
        });
    }

    public String getAccountType() {
        return glamourType == 0 ? "SCORE" : glamourType == 1 ? "INVITESCORE" : "GUILDSCORE";
    }

    public void showAccount(Account account) {
        if (account == null) {
            return;
        }
        long remain = glamourType == 0 ? account.getScore() : glamourType == 1 ? account.getInviteScore() : (long) account.getGuildScore();
        accountTv.setText(remain + " / " + account.getJewel());
    }

    public void exchange(ExchangeItemInfo item) {
        showDialogWith(R.string.loading);
        userViewModel.exchange(item.getCatalogCode()).observe(this, response -> {
            cancelDialog();
            if (response.succeed()) {
                showAccount(response.getData());
                loadData();
            } else {
                FloatingApplication.getInstance().showToast(response.getMsg());
            }
        });
    }
}
