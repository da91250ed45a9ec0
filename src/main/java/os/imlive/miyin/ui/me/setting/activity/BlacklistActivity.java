/*
 * Shows the user's blacklist as a paged, pull-to-refresh list where each row can be unblocked or
 * opened as a profile. initViews binds the views, builds a reusable empty placeholder and requests
 * page 0. Scrolling to the bottom while idle requests the next page. requestBlacklist and
 * handleBlacklistResponse share the loading, mPage and hasMore flags, so only one list fetch runs
 * at a time. A refresh replaces the rows and a later page appends them, while a successful unblock
 * drops the matching row and shows the placeholder once none are left.
 */
package os.imlive.miyin.ui.me.setting.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

import os.imlive.miyin.FloatingApplication;
import os.imlive.miyin.R;
import os.imlive.miyin.data.http.response.BaseResponse;
import os.imlive.miyin.data.model.LiveUser;
import os.imlive.miyin.ui.base.BaseActivity;
import os.imlive.miyin.ui.me.info.activity.UserInfoActivity;
import os.imlive.miyin.ui.me.setting.adapter.BlackListAdapter;
import os.imlive.miyin.ui.widget.EmptyView;
import os.imlive.miyin.ui.widget.MyItemDecoration;
import os.imlive.miyin.util.DensityUtil;
import os.imlive.miyin.vm.RelationViewModel;

public class BlacklistActivity extends BaseActivity {

    @BindView(R.id.contact_rv)
    RecyclerView contactRv;
    @BindView(R.id.contact_refresh)
    SwipeRefreshLayout contactRefresh;
    private BlackListAdapter blackListAdapter;
    private RelationViewModel relationViewModel;
    private EmptyView mEmptyView;
    /**
     * Last page whose response succeeded. Page 0 starts at offset 0, and later pages start at the
     * number of rows already listed and ask for mLimit rows.
     */
    private int mPage;
    /**
     * Rows asked for per request; half of it (integer 15) is also the hasMore threshold.
     */
    private int mLimit = 30;
    /**
     * Set before each fetch and cleared when its reply arrives, so overlapping refresh and scroll
     * requests are dropped rather than queued.
     */
    private boolean loading;
    /**
     * Starts false, so scrolling cannot load a second page until the first response has set it.
     */
    private boolean hasMore;

    @Override
    public void initVariables(@Nullable Bundle savedInstanceState) {
        relationViewModel = new ViewModelProvider(this).get(RelationViewModel.class);
        blackListAdapter = new BlackListAdapter();
        // Only taps on these two child ids reach the listener below; other parts of a row do
        // nothing.
        blackListAdapter.addChildClickViewIds(R.id.follow_state_img, R.id.content_ll);
        blackListAdapter.setOnItemChildClickListener(((adapter, view, position) -> {
            // The uid is read at tap time from the tapped position, so it matches the row as
            // currently shown.
            long uid = blackListAdapter.getItem(position).getUser().getUid();
            if (view.getId() == R.id.follow_state_img) {
                // cancelBlack removes the row whose uid matches when the reply arrives, wherever
                // that row is by then.
                cancelBlack(uid);
            } else if (view.getId() == R.id.content_ll) {
                startActivity(new Intent(this, UserInfoActivity.class)
                        .putExtra("uid", uid)
                );
            }
        }));
    }

    private void cancelBlack(long uid) {
        // The observer is bound to this activity's lifecycle, so a reply that arrives after the
        // screen is destroyed is not delivered.
        relationViewModel.black(false, uid).observe(this, response -> {
            if (response.succeed()) {
                // Linear search by uid that removes only the first match; if the row has gone, for
                // example after a refresh, nothing is removed.
                for (int i = 0; i < blackListAdapter.getData().size(); i++) {
                    if (blackListAdapter.getItem(i).getUser().getUid() == uid) {
                        blackListAdapter.remove(i);
                        break;
                    }
                }
                blackListAdapter.notifyDataSetChanged();
                // Rows are checked after the removal, so unblocking the last user shows the
                // placeholder without a refetch.
                if (blackListAdapter.getData().isEmpty()) {
                    mEmptyView.setVisibility(View.VISIBLE);
                    blackListAdapter.setEmptyView(mEmptyView);
                } else {
                    mEmptyView.setVisibility(View.GONE);
                }
            } else {
                FloatingApplication.getInstance().showToast(response.getMsg());
            }
        });

    }

    @Override
    public void initViews() {
        ButterKnife.bind(this);
        RecyclerView.ItemDecoration decoration = new MyItemDecoration(this, LinearLayoutManager.VERTICAL);
        ((MyItemDecoration) decoration).setDrawable(ContextCompat.getDrawable(this, R.drawable.decoration_76));
        contactRv.setLayoutManager(new LinearLayoutManager(this));
        contactRv.addItemDecoration(decoration);
        contactRv.setAdapter(blackListAdapter);
        // Pull-to-refresh restarts at page 0; if a fetch is already running, requestBlacklist
        // returns at once and that fetch's reply stops the spinner.
        contactRefresh.setOnRefreshListener(() -> requestBlacklist(0));
        // Built once and reused; it is attached through setEmptyView only when the list becomes
        // empty.
        mEmptyView = new EmptyView(this);
        setEmptyViewLayoutParams(mEmptyView);
        mEmptyView.setTopMartin(DensityUtil.dp2px(140));
        mEmptyView.setTips(R.string.empty_black_content);
        mEmptyView.setRefreshVisible(false);
        contactRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // The next page is requested only when scrolling has stopped, the bottom is
                // reached, no fetch is running and the last page looked full.
                if (newState == RecyclerView.SCROLL_STATE_IDLE
                        && isBottom(contactRv)
                        && !loading
                        && hasMore) {
                    requestBlacklist(mPage + 1);
                }
            }
        });
        requestBlacklist(0);
    }

    @Override
    public void loadData() {
    }

    private void requestBlacklist(final int page) {
        if (loading) {
            return;
        }
        loading = true;
        // The offset comes from the rows on screen rather than page times mLimit. With 30 rows
        // listed, page 1 asks for offset 30. After one unblock, it asks for offset 29, so no row
        // is skipped.
        int offset = page == 0 ? 0 : blackListAdapter.getData().size();
        // page is captured here so the reply knows whether to replace or append.
        relationViewModel.fetchBlacklist(offset, mLimit).observe(this, response -> handleBlacklistResponse(page, response));
    }

    private void handleBlacklistResponse(int page, BaseResponse<List<LiveUser>> response) {
        // Runs for success and failure alike: the spinner stops and loading clears; mPage becomes
        // page only on success.
        contactRefresh.setRefreshing(false);
        // Cleared before the success check, so a failed request does not block later ones.
        loading = false;
        if (response.succeed()) {
            mPage = page;
            handleBlacklistSucceedResponse(page == 0, response);
        } else {
            FloatingApplication.getInstance().showToast(response.getMsg());
        }
    }

    private void handleBlacklistSucceedResponse(
            boolean isRefresh,
            BaseResponse<List<LiveUser>> result
    ) {
        List<LiveUser> data = result.getData();
        // A null payload is treated as empty, so a refresh with no data shows the placeholder.
        if (data == null) {
            data = new ArrayList<>();
        }
        // more pages are assumed while a response fills over half a page
        hasMore = data.size() > (mLimit / 2);
        if (isRefresh) {
            blackListAdapter.setList(data);
            if (data.isEmpty()) {
                mEmptyView.setVisibility(View.VISIBLE);
                blackListAdapter.setEmptyView(mEmptyView);

            } else {
                mEmptyView.setVisibility(View.GONE);
            }
        } else if (!data.isEmpty()) {
            blackListAdapter.addData(data);
            blackListAdapter.notifyDataSetChanged();
        }
    }

    private void setEmptyViewLayoutParams(EmptyView emptyView) {
        emptyView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    @Override
    public int getLayoutID() {
        return R.layout.activity_blacklist;
    }

    /**
     * True when the visible extent plus the scroll offset reaches the total range. With extent
     * 800, offset 1200 and range 2000, it returns true. It also returns true when the content is
     * shorter than the view, since the offset is 0 and the extent covers the range.
     */
    public boolean isBottom(RecyclerView recyclerView) {
        if (null == recyclerView) {
            return false;
        }
        if (recyclerView.computeVerticalScrollExtent() + recyclerView
                .computeVerticalScrollOffset() >= recyclerView.computeVerticalScrollRange()) {
            return true;
        }
        return false;
    }

    @OnClick({R.id.back_img})
    public void onViewClicked() {
        finish();
    }
}
