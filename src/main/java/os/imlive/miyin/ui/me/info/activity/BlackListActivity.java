/*
 * Shows the current user's blacklist as a paged list with pull-to-refresh, scroll-to-load-more and
 * a revoke button on each row. getListBlackUser asks LiveManageViewModel for one page of 20 users
 * and setListData merges it into the shared data list that backs the adapter. offset is a page
 * index shared by refresh, load-more and revoke: refresh and revoke set it to 0 and reload, and
 * load-more bumps it by one. Revoking calls RelationViewModel.black(false, uuid) and then reloads
 * from the first page.
 */
package os.imlive.miyin.ui.me.info.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;

import java.util.ArrayList;
import java.util.List;

import os.imlive.miyin.FloatingApplication;
import os.imlive.miyin.R;
import os.imlive.miyin.data.http.response.BaseResponse;
import os.imlive.miyin.data.model.ManageMemberInfo;
import os.imlive.miyin.ui.base.BaseActivity;
import os.imlive.miyin.ui.me.info.adapter.AdminListAdapter;
import os.imlive.miyin.vm.LiveManageViewModel;
import os.imlive.miyin.vm.RelationViewModel;

public class BlackListActivity extends BaseActivity {
    public AdminListAdapter mAdapter;
    /**
     * True when the last page came back full, so another page may exist.
     */
    public boolean hasMore;
    /**
     * Set while a page request is in flight, so the scroll listener does not start a second one.
     */
    public boolean loading;
    public int limit = 20;
    /**
     * Page index, not item count; the request skips offset * limit items, e.g. offset 2 skips 40.
     */
    public int offset = 0;
    public RelationViewModel mRelationViewModel;
    public LiveManageViewModel mlLiveManageViewModel;

    @BindView(R.id.rly_empty)
    public RelativeLayout rlyEmpty;

    @BindView(R.id.rv_list)
    public RecyclerView rvList;

    @BindView(R.id.s_refresh)
    public SwipeRefreshLayout sRefresh;

    @BindView(R.id.title_tv)
    public AppCompatTextView titleTv;
    public List<ManageMemberInfo> data = new ArrayList<>();


    private void getListBlackUser() {
        // Each call observes a fresh LiveData, and the observer runs on the main thread with the
        // activity's lifecycle.
        this.loading = true;
        this.mlLiveManageViewModel.getListBlackUser(this.limit, this.offset * this.limit).observe(this, new Observer<BaseResponse<List<ManageMemberInfo>>>() {
            @Override
            public void onChanged(BaseResponse<List<ManageMemberInfo>> response) {
                BlackListActivity.this.loading = false;
                // After unbind the bound views are null; loading is cleared before this return so
                // it never stays set.
                if (BlackListActivity.this.sRefresh == null) {
                    return;
                }
                BlackListActivity.this.sRefresh.setRefreshing(false);
                if (response.succeed()) {
                    BlackListActivity.this.setListData(response.getData());
                } else {
                    if (BlackListActivity.this.offset > 0) {
                        // Stepping the page index back on failure lets the next scroll to the
                        // bottom retry the same page.
                        BlackListActivity.this.offset = BlackListActivity.this.offset - 1;
                    }
                    FloatingApplication.getInstance().showToast(response.getMsg());
                }
            }
        });
    }

    private void setBlackStatus(long uuid) {
        this.mRelationViewModel.black(false, uuid).observe(this, new Observer<BaseResponse>() {
            @Override
            public void onChanged(BaseResponse baseResponse) {
                // After a successful revoke the list is reloaded from the first page; the message
                // is shown whether or not it succeeded.
                if (baseResponse.succeed()) {
                    BlackListActivity.this.offset = 0;
                    BlackListActivity.this.getListBlackUser();
                }
                FloatingApplication.getInstance().showToast(baseResponse.getMsg());
            }
        });
    }

    private void setListData(List<ManageMemberInfo> list) {
        // Page 0 replaces the list; any later page is appended to it.
        if (this.offset == 0) {
            this.data.clear();
        }
        if (list != null) {
            // A full page of 20 (more than 19 items) means another page may follow; a shorter page
            // or null ends paging.
            this.hasMore = list.size() > 19;
            this.data.addAll(list);
        } else {
            this.hasMore = false;
        }
        // The empty-state view and the list swap visibility based on the whole accumulated data,
        // not just this page.
        if (this.data.size() > 0) {
            this.rlyEmpty.setVisibility(View.GONE);
            this.rvList.setVisibility(View.VISIBLE);
        } else {
            this.rlyEmpty.setVisibility(View.VISIBLE);
            this.rvList.setVisibility(View.GONE);
        }
        this.mAdapter.setList(this.data);
    }

    private void setTitle(String title) {
        this.titleTv.setText(title);
    }

    @Override
    public int getLayoutID() {
        return R.layout.activity_black_list;
    }

    @Override
    public void initVariables(@Nullable Bundle bundle) {
        this.mlLiveManageViewModel = new ViewModelProvider(this).get(LiveManageViewModel.class);
        this.mRelationViewModel = new ViewModelProvider(this).get(RelationViewModel.class);
    }

    @Override
    public void initViews() {
        this.mAdapter = new AdminListAdapter();
        // Child clicks are reported only for views registered here, so the revoke button must be
        // listed.
        this.mAdapter.addChildClickViewIds(R.id.tv_revoke);
        this.sRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                BlackListActivity.this.offset = 0;
                BlackListActivity.this.getListBlackUser();
            }
        });
        this.mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                int id = view.getId();
                // position indexes data directly, which works because data is the list handed to
                // the adapter.
                ManageMemberInfo manageMemberInfo = BlackListActivity.this.data.get(position);
                if (id == R.id.tv_revoke) {
                    BlackListActivity.this.setBlackStatus(manageMemberInfo.getUuid());
                }
            }
        });
        this.rvList.setLayoutManager(new LinearLayoutManager(this));
        this.rvList.setAdapter(this.mAdapter);
        this.mAdapter.setList(this.data);
        this.rvList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Load the next page once scrolling stops at the bottom
                if (newState == 0 && BlackListActivity.this.isBottom(BlackListActivity.this.rvList) && !BlackListActivity.this.loading && BlackListActivity.this.hasMore) {
                    BlackListActivity.this.offset = BlackListActivity.this.offset + 1;
                    BlackListActivity.this.getListBlackUser();
                }
            }
        });
    }

    public boolean isBottom(RecyclerView recyclerView) {
        // Example: range 2000, extent 800 and offset 1200 give 2000 >= 2000, so the list counts as
        // at its bottom.
        return recyclerView != null && recyclerView.computeVerticalScrollExtent() + recyclerView.computeVerticalScrollOffset() >= recyclerView.computeVerticalScrollRange();
    }

    @Override
    public void loadData() {
        setTitle(getResources().getString(R.string.blacklist_list));
        // Resets to the first page so the initial load replaces whatever data holds.
        this.offset = 0;
        getListBlackUser();
    }

    @OnClick({R.id.back_img})
    public void onViewClick(View view) {
        if (view.getId() == R.id.back_img) {
            finish();
        }
    }
}
