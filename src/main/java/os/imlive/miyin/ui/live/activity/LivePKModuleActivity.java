/*
 * Shows a paged, pull-to-refresh list of paired live PK rooms and opens the tapped room in the
 * player. A refresh or initial load asks the view model for page 0. Scrolling to the bottom while
 * idle asks for the next page, and requests never overlap because of the loading flag. Each
 * response goes through handlePKModuleResponse and then handlePKModuleSucceedResponse, which fill
 * the adapter with pair rows. They also fill mAnchors with two anchors per row, the flat list that
 * the click handler indexes into when it enters a room.
 */
package os.imlive.miyin.ui.live.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

import os.imlive.miyin.FloatingApplication;
import os.imlive.miyin.R;
import os.imlive.miyin.data.http.response.BaseResponse;
import os.imlive.miyin.data.model.Anchor;
import os.imlive.miyin.data.model.LiveHotPK;
import os.imlive.miyin.ui.base.BaseActivity;
import os.imlive.miyin.ui.live.EnterLiveUtils;
import os.imlive.miyin.ui.live.adapter.LivePKModuleAdapter;
import os.imlive.miyin.ui.widget.EmptyView;
import os.imlive.miyin.ui.widget.LinearItemDecoration;
import os.imlive.miyin.util.DensityUtil;
import os.imlive.miyin.util.StatusBarUtil;
import os.imlive.miyin.vm.AnchorViewModel;

public class LivePKModuleActivity extends BaseActivity {

    @BindView(R.id.back_img)
    public AppCompatImageView back_img;
    @BindView(R.id.title_tv)
    public AppCompatTextView title_tv;
    @BindView(R.id.rv)
    public RecyclerView rv;
    @BindView(R.id.srl)
    public SwipeRefreshLayout srl;

    public AnchorViewModel mAnchorViewModel = null;
    public LivePKModuleAdapter mLivePKModuleAdapter = null;
    /**
     * Last page that loaded successfully. It moves only on success, so a failed load-more asks for
     * the same page again next time.
     */
    public int mPage;
    /**
     * Page size. It also sets the request offset, which is page * mLimit, so page 2 starts at item
     * 60.
     */
    public int mLimit = 30;
    /**
     * loading is true from the moment a request is sent until its response arrives, and it blocks
     * any further request. hasMore decides whether reaching the bottom triggers another page.
     */
    public boolean loading, hasMore;
    /**
     * Flat list holding two anchors per PK row, the left one then the right one, kept in the same
     * order as the adapter rows.
     */
    public List<Anchor> mAnchors = new ArrayList<>();
    public EmptyView mEmptyView;

    @Override
    public void setStatusBar(int statusbarColor, boolean isLightMode) {
        StatusBarUtil.setImmersiveStatusBar(this, true);
    }

    @Override
    public int getLayoutID() {
        return R.layout.activity_live_pk_module;
    }

    @Override
    public void initVariables(@Nullable Bundle savedInstanceState) {
        mAnchorViewModel = new ViewModelProvider(this).get(AnchorViewModel.class);
        mLivePKModuleAdapter = new LivePKModuleAdapter();
        mLivePKModuleAdapter.setPKModuleClickListener(new LivePKModuleAdapter.OnPKModuleClickListener() {
            @Override
            public void onPKModuleClick(Anchor anchor, int position, boolean isLeft) {
                // Maps an adapter row to its slot in mAnchors. Each row contributed two entries,
                // so row 3 gives index 6 for the left anchor and 7 for the right one.
                int index = isLeft ? position * 2 : position * 2 + 1;
                EnterLiveUtils.enterLivePlay(LivePKModuleActivity.this, anchor, index, mAnchors);
            }
        });
    }

    @Override
    public void initViews() {
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.addItemDecoration(new LinearItemDecoration(this, RecyclerView.VERTICAL,
            DensityUtil.dp2px(8), getResources().getColor(R.color.transparent)));
        rv.setAdapter(mLivePKModuleAdapter);
        // A pull-to-refresh reloads from page 0. If a request is still running it is ignored, and
        // the spinner stops when that earlier response comes back.
        srl.setOnRefreshListener(() -> {
            requestPKModuleData(0);
        });
        mEmptyView = new EmptyView(this);
        mEmptyView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT));
        mEmptyView.setTopMartin(DensityUtil.dp2px(140));
        mEmptyView.setTips(R.string.no_data);
        mEmptyView.setRefreshVisible(false);
        // Checks only once scrolling settles, so a single fling to the end triggers at most one
        // request instead of one for each scroll callback.
        rv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (isBottom(rv)) {
                        if (!loading && hasMore) {
                            requestPKModuleData(mPage + 1);
                        }
                    }
                }
            }
        });
        requestPKModuleData(0);
    }

    /**
     * 当前是否已经滑动到底部
     *
     * @param recyclerView RecyclerView
     * @return boolean
     */
    public boolean isBottom(RecyclerView recyclerView) {
        if (recyclerView == null) {
            return false;
        }
        // The list is at the bottom when the visible height plus the scrolled distance reaches the
        // total content height. For example, 800 + 1200 >= 2000 is true. It is also true when the
        // content is shorter than the view.
        return recyclerView.computeVerticalScrollExtent()
            + recyclerView.computeVerticalScrollOffset()
            >= recyclerView.computeVerticalScrollRange();

    }

    @Override
    public void loadData() {

    }

    private void requestPKModuleData(int page) {
        // Returns at once while a request is running, so repeated scroll or refresh triggers
        // cannot start parallel loads.
        if (loading) {
            return;
        }
        loading = true;
        // Each call makes a new LiveData and observes it with this activity as owner, so the
        // observer only receives results while the activity's lifecycle is active.
        mAnchorViewModel.fetchPKModuleAnchors(page * mLimit, mLimit).observe(this, response -> {
            handlePKModuleResponse(page, response);
        });
    }

    private void handlePKModuleResponse(int page, BaseResponse<List<LiveHotPK>> response) {
        srl.setRefreshing(false);
        // Clears the spinner and the loading flag before checking for success, so a failed
        // response still allows a later retry.
        loading = false;
        if (response.succeed()) {
            mPage = page;
            // Page 0 replaces the list. Any other page appends to it.
            boolean isRefresh = page == 0;
            handlePKModuleSucceedResponse(isRefresh, response);
        } else {
            FloatingApplication.getInstance().showToast(response.getMsg());
        }
    }

    private void handlePKModuleSucceedResponse(boolean isRefresh,
        BaseResponse<List<LiveHotPK>> response) {
        List<LiveHotPK> liveHotPKList = response.getData();
        if (liveHotPKList == null) {
            liveHotPKList = new ArrayList<>();
        }
        // More pages are expected only when this response has more than 15 rows. For example, 20
        // rows sets hasMore to true, while 15 rows sets it to false.
        hasMore = liveHotPKList.size() > 15;
        if (isRefresh) {
            // mAnchors is rebuilt from scratch in row order so that the 2p / 2p+1 indexing in the
            // click handler matches the new adapter contents.
            mAnchors.clear();
            for (int i=0;i<liveHotPKList.size();i++) {
                mAnchors.add(liveHotPKList.get(i).getLiveInfo());
                mAnchors.add(liveHotPKList.get(i).getTargetLiveInfo());
            }
            mLivePKModuleAdapter.setList(liveHotPKList);
            if (liveHotPKList.isEmpty()) {
                mEmptyView.setVisibility(View.VISIBLE);
                mLivePKModuleAdapter.setEmptyView(mEmptyView);
            } else {
                mEmptyView.setVisibility(View.GONE);
            }
        } else {
            // An empty later page changes nothing: no anchors and no rows are added.
            if (!liveHotPKList.isEmpty()) {
                for (int i=0;i<liveHotPKList.size();i++) {
                    mAnchors.add(liveHotPKList.get(i).getLiveInfo());
                    mAnchors.add(liveHotPKList.get(i).getTargetLiveInfo());
                }
                mLivePKModuleAdapter.addData(liveHotPKList);
                mLivePKModuleAdapter.notifyDataSetChanged();
            }
        }
    }

    @OnClick(R.id.back_img)
    public void onViewClicked() {
        finish();
    }
}
