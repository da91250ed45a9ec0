/*
 * Shows one catalog's rooms as a two-column grid with paging, pull-to-refresh and an empty or
 * offline placeholder, and opens a voice room when an item is tapped. initVariables must run
 * before initViews, because initViews attaches the adapter and builds the footer and empty view
 * that fetchLives and handleResponse later write to. fetchLives asks RoomViewModel for one page
 * and passes each result to handleResponse. lazyLoad makes the first load, later visits reload
 * through onVisiableToUser, and scrolling to the bottom requests mPage + 1. mPage, hasMore and
 * loading are the paging state shared by the scroll listener and handleResponse.
 */
package os.imlive.miyin.ui.live.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

import org.greenrobot.eventbus.EventBus;

import os.imlive.miyin.FloatingApplication;
import os.imlive.miyin.R;
import os.imlive.miyin.data.http.response.BaseResponse;
import os.imlive.miyin.data.model.Room;
import os.imlive.miyin.data.model.event.RefreshRoomEvent;
import os.imlive.miyin.ui.base.LazyFragment;
import os.imlive.miyin.ui.live.EnterInfo;
import os.imlive.miyin.ui.live.EnterInfoCollectKt;
import os.imlive.miyin.ui.live.EnterOriginType;
import os.imlive.miyin.ui.live.activity.LiveVoiceRoomActivity;
import os.imlive.miyin.ui.live.adapter.EntertainSubAdapter;
import os.imlive.miyin.ui.widget.EmptyView;
import os.imlive.miyin.ui.widget.GridItemDecoration;
import os.imlive.miyin.ui.widget.MySwipeRefreshLayout;
import os.imlive.miyin.util.Connection;
import os.imlive.miyin.util.DensityUtil;
import os.imlive.miyin.util.HideConfigUtil;
import os.imlive.miyin.util.MobAgent;
import os.imlive.miyin.vm.RoomViewModel;

public class EntertainSubFragment extends LazyFragment {
    /**
     * Footer text view, taken from the foot_view layout in initViews. handleResponse and the
     * offline path switch it between blank and the no-more-data string.
     */
    public TextView no_more_data;
    @BindView(R.id.rv_entertain_sub)
    public RecyclerView rvEntertainSub;
    @BindView(R.id.srl_entertain_sub)
    public MySwipeRefreshLayout srlEntertainSub;
    /**
     * Catalog whose rooms are listed. It is read from the catalogId argument and stays 0 when no
     * arguments were set.
     */
    public long mCatalogId = 0;
    public RoomViewModel mRoomViewModel = null;
    public boolean mIsRefreshing = false;
    public EmptyView mEmptyView = null;
    public FragmentActivity mHost = null;
    public EntertainSubAdapter mEntertainSubAdapter = null;
    public List<Room> mData;
    /**
     * Room ids already reported, so each room's click reaches MobAgent at most once per fragment
     * instance.
     */
    public List<Long> mClickUnRoomIdList = new ArrayList<>();
    /**
     * Zero-based index of the last page that loaded successfully. The request offset is page *
     * mLimit, so page 2 starts at room 40.
     */
    public int mPage = 0;
    public int mLimit = 20;
    /**
     * Set from the size of the last successful page. The scroll listener asks for another page
     * only while this is true.
     */
    public boolean hasMore = false;
    /**
     * Lets onVisiableToUser skip its first call, leaving the initial request to lazyLoad.
     */
    public boolean isFirst = true;
    /**
     * True from the start of a request until its response arrives. While true, the scroll listener
     * cannot start another page request.
     */
    public boolean loading = false;

    /**
     * The catalog id travels in the arguments bundle and is read back in initVariables.
     */
    public static EntertainSubFragment newInstance(long catalogId) {
        EntertainSubFragment entertainSubFragment = new EntertainSubFragment();
        Bundle bundle = new Bundle();
        bundle.putLong("catalogId", catalogId);
        entertainSubFragment.setArguments(bundle);
        return entertainSubFragment;
    }

    /**
     * Requests one page of mCatalogId's rooms. With no network it shows the offline placeholder
     * and stops the spinner instead. showError decides whether a failed response is toasted, and
     * isFirstPage makes handleResponse replace the list rather than append to it.
     */
    private void fetchLives(final boolean showError, final int page) {
        if (this.mRoomViewModel == null) {
            this.mRoomViewModel = new ViewModelProvider(this.mHost).get(RoomViewModel.class);
        }
        if (!Connection.isNetworkAvailable(this.mHost)) {
            setNoNetStatus();
            reFreshNoNetData();
            MySwipeRefreshLayout mySwipeRefreshLayout = this.srlEntertainSub;
            if (mySwipeRefreshLayout != null) {
                mySwipeRefreshLayout.setRefreshing(false);
                return;
            }
            return;
        }
        // With mLimit 20, page 0 asks for offset 0 and page 1 for offset 20, each for 20 rooms.
        LiveData<BaseResponse<List<Room>>> roomMainListByCat = this.mRoomViewModel.getRoomMainListByCat(this.mCatalogId, page * this.mLimit, this.mLimit);
        final boolean isFirstPage = page == 0;
        this.loading = true;
        // The observer is tied to this fragment's lifecycle, so results are delivered only while
        // the fragment is started.
        roomMainListByCat.observe(this, new Observer<BaseResponse<List<Room>>>() {
            @Override
            public void onChanged(BaseResponse<List<Room>> baseResponse) {
                EntertainSubFragment.this.handleResponse(isFirstPage, showError, page, baseResponse);
            }
        });
    }

    /**
     * Empties the list and shows the empty view. Callers run setNoNetStatus first so the view
     * already has its offline look.
     */
    private void reFreshNoNetData() {
        this.mData.clear();
        this.mEntertainSubAdapter.setEmptyView(this.mEmptyView);
        this.mEntertainSubAdapter.notifyDataSetChanged();
        this.no_more_data.setText("");
        this.mEmptyView.setVisibility(View.VISIBLE);
    }

    private void refresh() {
        fetchLives(true, 0);
    }

    /**
     * No-data look for the empty view: transparent background, no refresh button. setNoNetStatus
     * later changes the tips and icon but not the background.
     */
    private void setBgImgStatus() {
        this.mEmptyView.setBgColor(this.mActivity.getResources().getColor(R.color.transparent));
        this.mEmptyView.setRefreshVisible(false);
        this.mEmptyView.setTips(R.string.no_data);
        this.mEmptyView.setIcon(R.mipmap.live_empty_view_icon);
        this.mEmptyView.setTopMartin(DensityUtil.dp2px(0.0f));
        this.mEmptyView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    private void setNoNetStatus() {
        this.mEmptyView.setRefreshVisible(false);
        this.mEmptyView.setTopMartin(DensityUtil.dp2px(0.0f));
        this.mEmptyView.setTips(R.string.no_net_data);
        this.mEmptyView.setIcon(R.mipmap.live_no_net_view_icon);
        this.mEmptyView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /**
     * The loading flag updates on every response, including failures. Only a successful response
     * moves the page number and changes the list, so a failed page is asked for again.
     */
    private void handleResponse(boolean isFirstPage, boolean showError, int page, BaseResponse<List<Room>> baseResponse) {
        this.srlEntertainSub.setRefreshing(false);
        this.loading = false;
        if (baseResponse.succeed()) {
            this.mPage = page;
            List<Room> list = baseResponse.getData();
            if (list == null) {
                list = new ArrayList<>();
            }
            // A page counts as full above 15 rooms. With mLimit 20, a page of 16 allows another
            // request and a page of 15 stops paging.
            this.hasMore = list.size() > 15;
            // The first page replaces the list, and later pages are appended.
            if (isFirstPage) {
                this.mData.clear();
                this.mData.addAll(list);
                // An empty first page resets the empty view to the no-data look, undoing any
                // earlier offline look.
                if (list.isEmpty()) {
                    setBgImgStatus();
                    this.mEntertainSubAdapter.setEmptyView(this.mEmptyView);
                    this.no_more_data.setText("");
                } else {
                    this.mEmptyView.setVisibility(View.GONE);
                    this.no_more_data.setText(R.string.no_more_data);
                }
                this.mEntertainSubAdapter.notifyDataSetChanged();
            } else if (!list.isEmpty()) {
                this.mData.addAll(list);
                this.mEntertainSubAdapter.notifyDataSetChanged();
                this.no_more_data.setText("");
            } else {
                // An empty later page leaves the list unchanged and shows the no-more-data footer.
                this.no_more_data.setText(R.string.no_more_data);
                this.mEntertainSubAdapter.notifyDataSetChanged();
            }
        } else if (showError) {
            // Failures are toasted only when showError is set. autoRefresh passes false, so its
            // reloads fail silently.
            FloatingApplication.getInstance().showToast(baseResponse.getMsg());
        }
    }

    /**
     * Reports only the first tap on each room to MobAgent, then opens the room from
     * HideConfigUtil's init callback.
     */
    private void onRoomItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        final long unRoomId = this.mData.get(position).getUnRoomId();
        if (!this.mClickUnRoomIdList.contains(Long.valueOf(unRoomId))) {
            this.mClickUnRoomIdList.add(Long.valueOf(unRoomId));
            MobAgent.pushClickAnchor(getActivity(), unRoomId);
        }
        HideConfigUtil.Companion.getInstance().init(getContext(), () -> EntertainSubFragment.this.enterVoiceRoom(unRoomId));
    }

    /**
     * Sets the entry origin to the home voice list, then starts LiveVoiceRoomActivity for the
     * room.
     */
    private Unit enterVoiceRoom(long unRoomId) {
        EnterInfoCollectKt.setCurrOriginInfo(new EnterInfo(EnterOriginType.HOME_VOICE_LIST, 0, ""));
        LiveVoiceRoomActivity.start(this.mHost, unRoomId);
        return null;
    }

    /**
     * Pull-to-refresh does not fetch here. It posts RefreshRoomEvent on the default EventBus, so
     * the reload depends on a subscriber of that event.
     */
    private void postRefreshEvent() {
        EventBus.getDefault().post(new RefreshRoomEvent());
    }

    /**
     * Reloads page 0 without error toasts.
     */
    public void autoRefresh() {
        fetchLives(false, 0);
    }

    @Override
    public int getLayoutID() {
        return R.layout.fragment_entertain_sub;
    }

    @Override
    public void initVariables(@Nullable Bundle bundle) {
        this.mHost = getActivity();
        Bundle arguments = getArguments();
        if (arguments != null) {
            this.mCatalogId = arguments.getLong("catalogId");
        }
        this.mRoomViewModel = new ViewModelProvider(this.mHost).get(RoomViewModel.class);
        this.mData = new ArrayList<>();
        // mData is the list handed to the adapter. handleResponse and reFreshNoNetData edit it and
        // then call notifyDataSetChanged.
        this.mEntertainSubAdapter = new EntertainSubAdapter(this.mData);
        this.mEntertainSubAdapter.setOnItemClickListener((adapter, itemView, position) ->
                EntertainSubFragment.this.onRoomItemClick(adapter, itemView, position));
    }

    /**
     * True once the visible extent plus the scroll offset reaches the total range. For example,
     * extent 800 and offset 1200 reach a range of 2000.
     */
    public boolean isBottom(RecyclerView recyclerView) {
        return recyclerView != null && recyclerView.computeVerticalScrollExtent() + recyclerView.computeVerticalScrollOffset() >= recyclerView.computeVerticalScrollRange();
    }

    @Override
    public void lazyLoad() {
        fetchLives(true, 0);
    }

    /**
     * The first call is skipped because lazyLoad already makes the first request. Every later
     * return to view quietly reloads page 0.
     */
    @Override
    public void onVisiableToUser() {
        super.onVisiableToUser();
        if (this.isFirst) {
            this.isFirst = false;
        } else {
            autoRefresh();
        }
    }

    /**
     * Shows the offline state on request. Unlike fetchLives, it does not check the network itself.
     */
    public void setNotNetView() {
        setNoNetStatus();
        reFreshNoNetData();
        this.srlEntertainSub.setRefreshing(false);
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public void initViews(View view) {
        // Two columns, matching the column count given to GridItemDecoration.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2);
        this.rvEntertainSub.setLayoutManager(gridLayoutManager);
        this.rvEntertainSub.setAdapter(this.mEntertainSubAdapter);
        this.rvEntertainSub.addItemDecoration(new GridItemDecoration(DensityUtil.dp2px(11.0f), 2));
        // The footer is added once, and no_more_data keeps pointing at its text view for later
        // updates.
        View inflate = LayoutInflater.from(this.mHost).inflate(R.layout.foot_view, (ViewGroup) null);
        this.no_more_data = (TextView) inflate.findViewById(R.id.no_more_data);
        this.mEntertainSubAdapter.addFooterView(inflate);
        this.srlEntertainSub.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                EntertainSubFragment.this.postRefreshEvent();
            }
        });
        // The empty view exists only from here on. setBgImgStatus gives it the no-data look by
        // default.
        this.mEmptyView = new EmptyView(this.mHost);
        setBgImgStatus();
        // Load the next page once scrolling stops at the bottom of the list
        this.rvEntertainSub.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // newState 0 is SCROLL_STATE_IDLE. A page is requested only when the list is idle
                // at the bottom, no request is pending and the last page was full.
                if (newState == 0 && EntertainSubFragment.this.isBottom(EntertainSubFragment.this.rvEntertainSub) && !EntertainSubFragment.this.loading && EntertainSubFragment.this.hasMore) {
                    EntertainSubFragment entertainSubFragment = EntertainSubFragment.this;
                    entertainSubFragment.fetchLives(true, entertainSubFragment.mPage + 1);
                }
            }
        });
    }
}
