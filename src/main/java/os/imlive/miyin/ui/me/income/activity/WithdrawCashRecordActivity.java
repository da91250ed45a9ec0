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
import os.imlive.miyin.data.model.ExchangeRecordItemInfo;
import os.imlive.miyin.ui.base.BaseActivity;
import os.imlive.miyin.vm.UserViewModel;

/**
 * Records of one kind of glamour (the "glamourType" extra: 0 live, 1 invite, 2 family), newest
 * first as the server pages them; the next page loads when the list reaches its end.
 */
public class WithdrawCashRecordActivity extends BaseActivity {
    public static final int PAGE_SIZE = 20;

    public AppCompatTextView titleTv;
    public AppCompatTextView accountTv;
    public RecyclerView rv;
    public View emptyLl;

    public int glamourType;
    public int offset;
    public boolean hasMore = true;
    public boolean loading;
    public UserViewModel userViewModel;
    public BaseQuickAdapter<ExchangeRecordItemInfo, BaseViewHolder> mAdapter;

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
        mAdapter = new BaseQuickAdapter<ExchangeRecordItemInfo, BaseViewHolder>(R.layout.item_income_record) {
            @Override
            protected void convert(@NonNull BaseViewHolder holder, ExchangeRecordItemInfo item) {
                holder.setText(R.id.tv_name, item.getRemark());
                holder.setText(R.id.tv_time, item.getTime());
                holder.setText(R.id.tv_value, item.getAmount() + "");
            }
        };
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.setAdapter(mAdapter);
        rv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE && !recyclerView.canScrollVertically(1) && hasMore) {
                    loadData();
                }
            }
        });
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
                if (response.getData().getExchangeRecordItemInfoList() != null) {
                    if (offset == 0) {
                        mAdapter.setList(response.getData().getExchangeRecordItemInfoList());
                    } else {
                        mAdapter.addData(response.getData().getExchangeRecordItemInfoList());
                    }
                    hasMore = response.getData().getExchangeRecordItemInfoList().size() >= PAGE_SIZE;
                    offset += response.getData().getExchangeRecordItemInfoList().size();
                } else {
                    hasMore = false;
                }
            } else {
                FloatingApplication.getInstance().showToast(response.getMsg());
            }
            emptyLl.setVisibility(mAdapter.getData().isEmpty() ? View.VISIBLE : View.GONE);
        });
    }

    public String getAccountType() {
        return glamourType == 0 ? "SCORE" : glamourType == 1 ? "INVITESCORE" : "GUILDSCORE";
    }
}
