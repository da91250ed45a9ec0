package os.imlive.miyin.ui.me.income.activity;

import android.content.Intent;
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

import app.image.GlideLoader;

import os.imlive.miyin.FloatingApplication;
import os.imlive.miyin.R;
import os.imlive.miyin.data.model.InviteDetailRecordInfo;
import os.imlive.miyin.ui.base.BaseActivity;
import os.imlive.miyin.ui.me.info.activity.UserInfoActivity;
import os.imlive.miyin.vm.InviteModel;

/**
 * The friends this user invited (/invite/details), page by page; a row opens that user's profile.
 */
public class InviteDetailActivity extends BaseActivity {

    public AppCompatTextView titleTv;
    public AppCompatTextView accountTv;
    public RecyclerView rv;
    public View emptyLl;

    public static final int PAGE_SIZE = 20;

    public int offset;
    public boolean hasMore = true;
    public boolean loading;
    public InviteModel inviteModel;
    public BaseQuickAdapter<InviteDetailRecordInfo, BaseViewHolder> mAdapter;

    @Override
    public int getLayoutID() {
        return R.layout.activity_income_record;
    }

    @Override
    public void initVariables(@Nullable Bundle savedInstanceState) {
        inviteModel = new ViewModelProvider(this).get(InviteModel.class);
    }

    @Override
    public void initViews() {
        findViewById(R.id.back_img).setOnClickListener(v -> finish());
        titleTv = findViewById(R.id.title_tv);
        accountTv = findViewById(R.id.account_tv);
        rv = findViewById(R.id.rv);
        emptyLl = findViewById(R.id.empty_ll);
        titleTv.setText(R.string.invite_glamour);
        mAdapter = new BaseQuickAdapter<InviteDetailRecordInfo, BaseViewHolder>(R.layout.item_income_record) {
            @Override
            protected void convert(@NonNull BaseViewHolder holder, InviteDetailRecordInfo item) {
                holder.setVisible(R.id.imv_head, true);
                GlideLoader.loadWithPlaceholder(getContext(), item.getHead(), holder.getView(R.id.imv_head));
                holder.setText(R.id.tv_name, item.getName());
                holder.setText(R.id.tv_time, item.getTime());
                holder.setText(R.id.tv_value, "ID:" + item.getShortId());
            }
        };
        mAdapter.setOnItemClickListener((adapter, view, position) ->
                startActivity(new Intent(this, UserInfoActivity.class).putExtra("uid", mAdapter.getItem(position).getUid())));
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
        // fetchInviteDetailList hands its arguments on as offset, limit and query type.
        inviteModel.fetchInviteDetailList(offset, PAGE_SIZE, "").observe(this, response -> {
            loading = false;
            if (response.succeed() && response.getData() != null) {
                accountTv.setText(String.valueOf(response.getData().getInviteCount()));
                if (offset == 0) {
                    mAdapter.setList(response.getData().getInviteDetailRecordInfoList());
                } else {
                    mAdapter.addData(response.getData().getInviteDetailRecordInfoList());
                }
                hasMore = response.getData().getInviteDetailRecordInfoList().size() >= PAGE_SIZE;
                offset += response.getData().getInviteDetailRecordInfoList().size();
            } else {
                FloatingApplication.getInstance().showToast(response.getMsg());
            }
            emptyLl.setVisibility(mAdapter.getData().isEmpty() ? View.VISIBLE : View.GONE);
        });
    }
}
