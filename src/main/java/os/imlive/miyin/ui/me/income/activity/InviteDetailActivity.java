/*
 * Lists the users this user invited, with GlideLoader avatars, under a header that shows the
 * invite count. Each loadData call asks for the rows from the current offset, and showPage appends
 * them and advances the offset, so repeated calls page through the list.
 */
package os.imlive.miyin.ui.me.income.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import app.image.GlideLoader;

import os.imlive.miyin.FloatingApplication;
import os.imlive.miyin.R;
import os.imlive.miyin.data.model.InviteDetailRecordInfo;
import os.imlive.miyin.ui.me.info.activity.UserInfoActivity;
import os.imlive.miyin.vm.InviteModel;

/**
 * The friends this user invited (/invite/details), page by page; a row opens that user's profile.
 */
public class InviteDetailActivity extends IncomeListActivity<InviteDetailRecordInfo> {

    public InviteModel inviteModel;

    @Override
    public void initVariables(@Nullable Bundle savedInstanceState) {
        inviteModel = new ViewModelProvider(this).get(InviteModel.class);
    }

    @Override
    public String getPageTitle() {
        return getString(R.string.invite_glamour);
    }

    @Override
    public void bindRow(BaseViewHolder holder, InviteDetailRecordInfo item) {
        // The avatar of the shared row is set visible here; this page is the one that fills it in.
        holder.setVisible(R.id.imv_head, true);
        GlideLoader.loadWithPlaceholder(this, item.getHead(), holder.getView(R.id.imv_head));
        holder.setText(R.id.tv_name, item.getName());
        holder.setText(R.id.tv_time, item.getTime());
        // The value column holds the invited user's short ID instead of an amount.
        holder.setText(R.id.tv_value, "ID:" + item.getShortId());
    }

    @Override
    public void initViews() {
        // super creates mAdapter, so the click listener can only be attached after this call.
        super.initViews();
        mAdapter.setOnItemClickListener((adapter, view, position) ->
                startActivity(new Intent(this, UserInfoActivity.class).putExtra("uid", mAdapter.getItem(position).getUid())));
    }

    @Override
    public void loadData() {
        // While a request is pending, further calls do nothing; the scroll listener can fire again
        // before the reply arrives.
        if (loading) {
            return;
        }
        loading = true;
        // fetchInviteDetailList hands its arguments on as offset, limit and query type.
        inviteModel.fetchInviteDetailList(offset, PAGE_SIZE, "").observe(this, response -> {
            // Reset before the result is handled, so a failed reply doesn't block later loads.
            loading = false;
            if (response.succeed() && response.getData() != null) {
                // The header is set from each reply's own count, not summed across pages.
                accountTv.setText(String.valueOf(response.getData().getInviteCount()));
                showPage(response.getData().getInviteDetailRecordInfoList());
            } else {
                FloatingApplication.getInstance().showToast(response.getMsg());
            }
            // Runs on failure too, so a failed first load shows the empty view.
            showEmpty();
        });
    }
}
