/*
 * Shows a list of dynamic posts in a RecyclerView with pull-to-refresh, load-more, an empty view
 * and a publish button. initVariables builds the view model and adapter, and initViews then wires
 * the refresh layout and the RecyclerView, which needs that adapter. The lazy first load, a pull
 * to refresh, a tap on the empty view, a successful return from publishing and hiding the fragment
 * with data all go through initDynamic into parsingDynamicData. Load-more goes through onLoadMore
 * into loadMore. Both handlers replace the contents of the shared mDatas list rather than
 * appending, and both raise mLimit.
 */
package os.imlive.miyin.ui.home.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import os.imlive.miyin.R;
import os.imlive.miyin.data.http.response.BaseResponse;
import os.imlive.miyin.data.model.WonderfulDynamicModel;
import os.imlive.miyin.ui.base.LazyFragment;
import os.imlive.miyin.ui.dynamic.activity.PublishDynamicActivity;
import os.imlive.miyin.ui.home.adapter.WonderfulDynamicAdapter;
import os.imlive.miyin.ui.widget.EmptyView;
import os.imlive.miyin.ui.widget.MySwipeRefreshLayout;
import os.imlive.miyin.util.EmptyUtil;
import os.imlive.miyin.util.MobAgent;
import os.imlive.miyin.vm.DynamicViewModel;

/***
 * 首页精彩动态
 */
public class HomeFragment extends LazyFragment
        implements SwipeRefreshLayout.OnRefreshListener, OnLoadMoreListener {

    @BindView(R.id.rv_wonderful_dynamic)
    public RecyclerView mWonderfulDynamicView;
    @BindView(R.id.srl_wonderful_dynamic)
    public MySwipeRefreshLayout mDynamicRefreshLayout;

    public DynamicViewModel mDynamicViewModel;
    public WonderfulDynamicAdapter mWonderfulDynamicAdapter;
    /**
     * The list passed to the adapter. Both handlers refill it in place, then notify the adapter.
     */
    public List<WonderfulDynamicModel> mDatas = new ArrayList<>();

    /**
     * Passed as the second argument of every getDynamic call. It starts at 100 and grows by one
     * after each non-empty refresh and each successful load-more; for example, a refresh with data
     * and then one load-more give 100, then 101, then 102.
     */
    public int mLimit = 100;
    public int mPageIndex = 0;
    public int mTotal = 0;
    public int mPageSize = 100;
    /**
     * Starts at 0, so the first load-more after a non-empty refresh always sends a request. Once
     * it reaches mDatas.size(), onLoadMore ends loading instead.
     */
    public int mCurrentCount = 0; // 当前数据总数
    public int mDelayed = 0;

    public EmptyView mEmptyView;
    public ViewGroup.LayoutParams layoutParams;

    public boolean loading;
    public boolean hasMore;

    public static HomeFragment newInstance() {
        return new HomeFragment();
    }

    @Override
    public int getLayoutID() {
        return R.layout.fragment_home;
    }

    @Override
    public void initVariables(@Nullable Bundle savedInstanceState) {

        // A provider built on this scopes the view model to the fragment, so it lasts as long as
        // the fragment does.
        mDynamicViewModel = new ViewModelProvider(this).get(DynamicViewModel.class);

        mWonderfulDynamicAdapter = new WonderfulDynamicAdapter(mDatas, getActivity());
        // Scrolling to the end calls onLoadMore on this fragment.
        mWonderfulDynamicAdapter.getLoadMoreModule().setEnableLoadMore(true);
        mWonderfulDynamicAdapter.getLoadMoreModule().setOnLoadMoreListener(this);
    }

    @Override
    public void initViews(View view) {
        mDynamicRefreshLayout.setOnRefreshListener(this);
        initRecyclerView();
    }


    /***
     * 请求网络
     */
    private void initDynamic() {
        // Shows the spinner. parsingDynamicData stops it on both success and failure.
        mDynamicRefreshLayout.setRefreshing(true);
        // The first argument is 0 here and 100 in onLoadMore. The response goes to
        // parsingDynamicData, observed for this fragment's lifecycle.
        mDynamicViewModel.getDynamic(0, mLimit).observe(this, this::parsingDynamicData);
    }


    /**
     * 初始化数据为空时的 emptyView
     */
    private EmptyView initEmptyView() {
        mEmptyView = new EmptyView(mActivity);
        layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        mEmptyView.setLayoutParams(layoutParams);
        mEmptyView.setTips("还没有动态哦,赶紧发布一个吧!");
        // Tapping the empty view calls showDialog() and reloads. parsingDynamicData cancels the
        // dialog on success and on failure.
        mEmptyView.setOnRefreshListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialog();
                initDynamic();
            }
        });
        return mEmptyView;
    }


    private void initRecyclerView() {
        mWonderfulDynamicView.setLayoutManager(new LinearLayoutManager(mActivity));
        mWonderfulDynamicView.addItemDecoration(new DividerItemDecoration(mActivity
                , DividerItemDecoration.VERTICAL));


        // The empty view is registered before the adapter is attached. parsingDynamicData later
        // shows or hides it through getEmptyLayout.
        mWonderfulDynamicAdapter.setEmptyView(initEmptyView());
        mWonderfulDynamicView.setAdapter(mWonderfulDynamicAdapter);
        // Both callbacks only report analytics events; they do not touch the list.
        mWonderfulDynamicAdapter.setOnRewardClickListener(new WonderfulDynamicAdapter.OnRewardClickListener() {
            @Override
            public void onRewardClick() {
                MobAgent.pushClickMomentsReward(getActivity());
            }

            @Override
            public void onSendClick() {
                MobAgent.pushFinishMomentsReward(getActivity());
            }
        });

    }

    /**
     * Returns true when the visible extent plus the scroll offset reaches the total range. For
     * example, extent 800 and offset 1200 against range 2000 give true. A null view gives false.
     */
    public boolean isBottom(RecyclerView view) {
        if (view == null) return false;
        if ((view.computeVerticalScrollExtent() + view.computeVerticalScrollOffset()) >=
                view.computeVerticalScrollRange()) {
            return true;
        }
        return false;

    }


    public static final int REQUEST_CODE = 1000;

    @Override
    public void lazyLoad() {
        initDynamic();
    }

    @OnClick(R.id.iv_edit)
    public void onEdit() {
        startActivityForResult(new Intent(getActivity(), PublishDynamicActivity.class), REQUEST_CODE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Reloads only when both the request code and RESULT_OK match; super is called in every
        // case.
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CODE) {
            initDynamic();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void parsingDynamicData(BaseResponse<List<WonderfulDynamicModel>> response) {
        if (response.succeed()) {
            cancelDialog();
            mDynamicRefreshLayout.setRefreshing(false);
            List<WonderfulDynamicModel> list = response.getData();
            if (EmptyUtil.isNotEmpty(list)) {
                mWonderfulDynamicView.setVisibility(View.VISIBLE);
                mWonderfulDynamicAdapter.getEmptyLayout().setVisibility(View.GONE);
                // Clearing before addAll makes a refresh replace the list, never extend it.
                if (mDatas.size() > 0) {
                    mDatas.clear();
                }
                mDatas.addAll(list);
                mWonderfulDynamicAdapter.notifyDataSetChanged();
                // Raised only when the refresh returned data; an empty or failed response leaves
                // mLimit unchanged.
                mLimit += 1;
            } else {
                // An empty successful response hides the list and shows the empty layout, but
                // leaves mDatas holding the previous items.
                mWonderfulDynamicView.setVisibility(View.GONE);
                mWonderfulDynamicAdapter.getEmptyLayout().setVisibility(View.VISIBLE);
            }

        } else {
            cancelDialog();
            mDynamicRefreshLayout.setRefreshing(false);
        }
    }


    @Override
    public void onLoadMore() {
        // Ends load-more without a request once mCurrentCount has reached the size of mDatas.
        if (mCurrentCount >= mDatas.size()) {
            mWonderfulDynamicAdapter.getLoadMoreModule().loadMoreEnd();
        } else {
            mDynamicViewModel.getDynamic(100, mLimit).observe(this, response -> {
                loadMore(response);
            });
        }
    }

    private void loadMore(BaseResponse<List<WonderfulDynamicModel>> response) {
        if (response.succeed()) {
            List<WonderfulDynamicModel> data = response.getData();
            if (EmptyUtil.isNotEmpty(data)) {
                if (mDatas.size() > 0) {
                    mDatas.clear();
                }
                mDatas.addAll(data);
                // The adapter is given mDatas again after it is refilled, and then told that
                // everything changed.
                mWonderfulDynamicAdapter.setList(mDatas);
                mWonderfulDynamicAdapter.notifyDataSetChanged();
            }
            // These run on any successful response, even an empty one. On failure only the
            // load-more state is marked failed.
            mCurrentCount = mWonderfulDynamicAdapter.getData().size();
            mWonderfulDynamicAdapter.getLoadMoreModule().loadMoreComplete();
            mLimit = mLimit + 1;
        } else {
            // mCurrentCount and mLimit stay as they were, so a retry sends the same request.
            mWonderfulDynamicAdapter.getLoadMoreModule().loadMoreFail();
        }
    }


    @Override
    public void onRefresh() {
        initDynamic();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        // Reloads when the fragment becomes hidden, and only if it already holds items.
        if (hidden && EmptyUtil.isNotEmpty(mDatas)) {
            initDynamic();
        }
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Reports an analytics event each time the fragment becomes visible to the user.
        if (isVisibleToUser) {
            MobAgent.pushClickHomeTab(getActivity());
        }
    }
}
