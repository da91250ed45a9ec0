/*
 * Shows the room admins in an AdminListAdapter, with a current/max count above them. The fetch
 * runs from onResume, not loadData, so it repeats each time the page comes to the front. That
 * covers changes made in the search or blacklist pages opened from here. Each fetch asks for the
 * first PAGE_SIZE admins only and replaces the whole list; nothing pages further.
 */
package os.imlive.miyin.ui.me.info.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import os.imlive.miyin.FloatingApplication;
import os.imlive.miyin.R;
import os.imlive.miyin.data.model.ManageMemberListInfo;
import os.imlive.miyin.ui.base.BaseActivity;
import os.imlive.miyin.ui.me.info.adapter.AdminListAdapter;
import os.imlive.miyin.vm.LiveManageViewModel;

/**
 * Live-content management of the signed-in anchor: the room admins with their count and limit,
 * and the ways to add an admin (search) and to see the blacklist. The list reloads on return.
 */
public class MemberManageActivity extends BaseActivity {
    /**
     * Size of the single request; admins beyond this count are not fetched.
     */
    public static final int PAGE_SIZE = 20;

    public AppCompatTextView tvAdminCount;
    public RecyclerView rv;
    public View emptyLl;

    public LiveManageViewModel mLiveManageViewModel;
    public AdminListAdapter mAdapter;

    @Override
    public int getLayoutID() {
        return R.layout.activity_member_manage;
    }

    @Override
    public void initVariables(@Nullable Bundle savedInstanceState) {
        mLiveManageViewModel = new ViewModelProvider(this).get(LiveManageViewModel.class);
    }

    @Override
    public void initViews() {
        findViewById(R.id.back_img).setOnClickListener(v -> finish());
        findViewById(R.id.tv_add_admin).setOnClickListener(v -> SearchFansFollowActivity.start(this));
        findViewById(R.id.tv_black_list).setOnClickListener(v -> startActivity(new Intent(this, BlackListActivity.class)));
        tvAdminCount = findViewById(R.id.tv_admin_count);
        rv = findViewById(R.id.rv);
        emptyLl = findViewById(R.id.empty_ll);
        mAdapter = new AdminListAdapter();
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.setAdapter(mAdapter);
    }

    /**
     * Left empty because onResume does the fetching.
     */
    @Override
    public void loadData() {
    }

    @Override
    public void onResume() {
        super.onResume();
        getListAdmin();
    }

    /**
     * Same argument use as BlackListActivity: the page size first, then the item offset.
     */
    public void getListAdmin() {
        // The offset is always 0, so every call fetches the first page afresh.
        mLiveManageViewModel.getListAdminByPage(PAGE_SIZE, 0).observe(this, response -> {
            if (response.succeed()) {
                ManageMemberListInfo info = response.getData();
                // A successful reply without data keeps the previous count and rows.
                if (info != null) {
                    // Shown as count over limit; for example, 3 admins with a limit of 10 reads
                    // "3/10".
                    tvAdminCount.setText(info.getCurCount() + "/" + info.getMax());
                    mAdapter.setList(info.getMemberRespList());
                }
            } else {
                FloatingApplication.getInstance().showToast(response.getMsg());
            }
            // Depends on the rows the adapter holds, so a failed refresh after a good one keeps
            // the old list visible.
            emptyLl.setVisibility(mAdapter.getData().isEmpty() ? View.VISIBLE : View.GONE);
        });
    }
}
