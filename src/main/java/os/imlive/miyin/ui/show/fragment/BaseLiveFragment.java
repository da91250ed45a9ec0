/*
 * Shows one home-screen tab of live anchors in a two-column grid, with the tab chosen by the
 * subclass through getTabIndex. initVariables builds the adapter over mData and wires its click
 * and follow callbacks. initViews then attaches the grid, footer, pull-to-refresh and empty view.
 * lazyLoad, pull-to-refresh, autoRefresh and later visibility changes all go through fetchLives,
 * which requests the list for the current tab. The response handler clears and rebuilds mData,
 * which holds every row the adapter draws. It also rebuilds mAnchorData, the plain anchor list
 * handed to the player. mIsRefreshing is set on each fetch and cleared by the handlers; while it
 * is set, list touches are blocked.
 */
package os.imlive.miyin.ui.show.fragment;

import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import os.imlive.miyin.FloatingApplication;
import os.imlive.miyin.R;
import os.imlive.miyin.data.http.response.BaseResponse;
import os.imlive.miyin.data.model.Anchor;
import os.imlive.miyin.data.model.Banner;
import os.imlive.miyin.data.model.HomeBannerList;
import os.imlive.miyin.data.model.HomeFollowRecomAnchor;
import os.imlive.miyin.data.model.HomeRedPacketAnchor;
import os.imlive.miyin.data.model.LiveFollowEmpty;
import os.imlive.miyin.data.model.LiveHotBanner;
import os.imlive.miyin.data.model.LiveHotData;
import os.imlive.miyin.data.model.LiveHotPK;
import os.imlive.miyin.data.model.SystemRecommendAnchor;
import os.imlive.miyin.ui.base.LazyFragment;
import os.imlive.miyin.ui.live.EnterInfo;
import os.imlive.miyin.ui.live.EnterInfoCollectKt;
import os.imlive.miyin.ui.live.EnterLiveUtils;
import os.imlive.miyin.ui.live.EnterOriginType;
import os.imlive.miyin.ui.show.adapter.LiveHotAdapter;
import os.imlive.miyin.ui.widget.EmptyView;
import os.imlive.miyin.ui.widget.MySwipeRefreshLayout;
import os.imlive.miyin.util.CommonUtils;
import os.imlive.miyin.util.Connection;
import os.imlive.miyin.util.DensityUtil;
import os.imlive.miyin.util.MobAgent;
import os.imlive.miyin.util.UserTagImgUtils;
import os.imlive.miyin.vm.AnchorViewModel;
import os.imlive.miyin.vm.RelationViewModel;
import os.imlive.miyin.vm.SearchViewModel;

import app.image.ToastUtil;

public abstract class BaseLiveFragment extends LazyFragment {

    /**
     * Bound by ButterKnife from the layout, so it is only usable once the view has been bound.
     */
    @BindView(R.id.live_rv_anchor)
    public RecyclerView mAnchorRv;

    @BindView(R.id.live_sl_refresh)
    public MySwipeRefreshLayout mRefreshSl;
    public List<Banner> mBanners = new ArrayList<>();
    /**
     * The same list instance is handed to LiveHotAdapter, so handlers change it in place and then
     * call notifyDataSetChanged. It mixes item types: type 2 rows are Anchor objects, and the
     * other rows are blocks such as banners, recommendations or PK entries.
     */
    public List<MultiItemEntity> mData = new ArrayList<>();

    /**
     * Passed to enterLivePlay together with the tapped anchor's index in this list. On the hot tab
     * it holds only anchors whose live is null or not of type 2, so it can be shorter than mData.
     */
    public List<Anchor> mAnchorData = new ArrayList<>();

    public LiveHotAdapter mAdapter;
    public EmptyView mEmptyView;
    public AnchorViewModel mAnchorViewModel;
    public FragmentActivity mContext;
    public RelationViewModel mRelationViewModel;
    /**
     * Cached from getTabIndex in initVariables. 0 is served by the hot request, 1 by the follow
     * request and 2 by the nearby request; any other value fetches nothing.
     */
    public int mTab;

    /**
     * The first visibility callback only clears this flag; each later one calls
     * autoRefresh(false).
     */
    public boolean isFirst = true;

    /**
     * Every fetch asks for offset 0 with this limit, so at most one page of up to 200 entries is
     * loaded.
     */
    public int mLimit = 200;

    /**
     * Footer text. It is blank when the list is empty, and on tab 1, and is set to the
     * no-more-data string otherwise.
     */
    public TextView no_more_data;

    /**
     * Filled only on tab 0, and nothing here clears it, so each live id is reported at most once
     * per fragment instance.
     */
    public List<Long> mClickLiveList = new ArrayList<>();// live ids whose click has already been reported

    /**
     * Set at the start of fetchLives and cleared when a response or the no-network path finishes.
     * The touch listener reads it to drop list touches.
     */
    public boolean mIsRefreshing = false;

    public SearchViewModel mSearchViewModel;

    /**
     * Holds up to 6 recommended anchors for the follow tab. It is refilled only when followRecom
     * is true and reused as-is otherwise.
     */
    public List<Anchor> mFollowRecomAnchors = new ArrayList<>();

    /**
     * Maps the uid of each recommended anchor to that anchor. It is given to the adapter with
     * setMap; a duplicate uid keeps the last anchor.
     */
    public Map<Long, Anchor> map = new HashMap();
    public CardView cvView;

    /**
     * Reloads with isShowLoading true and without error toasts. followRecom decides whether the
     * follow tab refetches its recommendation block.
     */
    public void autoRefresh(boolean followRecom) {
        fetchLives(true, false, followRecom);
    }

    @Override
    public void initVariables(@Nullable Bundle savedInstanceState) {
        // The adapter is built before the view models on the lines below, which is fine because
        // the listeners read mRelationViewModel and mAnchorViewModel only when they fire.
        mContext = getActivity();
        mTab = getTabIndex();
        mAdapter = new LiveHotAdapter(mContext, mData, mTab);
        // Keeps header and footer views visible while the empty view is shown.
        mAdapter.setHeaderWithEmptyEnable(true);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Drops a tap that CommonUtils.isMultipleClicks reports as a repeat within its 1500
            // window.
            if (CommonUtils.isMultipleClicks(1500)) {
                return;
            }
            // Guards against a position outside the current mData, for example after the list was
            // rebuilt.
            if (position < 0 || position >= mData.size()) {
                return;
            }

            MultiItemEntity itemEntity = mData.get(position);
            // Only type 2 rows are anchors; taps on other row types are ignored here.
            if (itemEntity.getItemType() == 2) {
                Anchor anchor = (Anchor) itemEntity;
                // The click is reported only on tab 0, and only the first time per live id.
                if (mTab == 0 && anchor.getLive() != null) {
                    long liveId = anchor.getLive().getLiveId();
                    if (!mClickLiveList.contains(liveId)) {
                        mClickLiveList.add(liveId);
                        MobAgent.pushClickAnchor(getActivity(), anchor.getLive().getLiveId());
                    }
                }

                // Tab 1 maps to the focus origin and tab 2 to the nearby origin; every other tab
                // value falls back to the hot origin.
                EnterOriginType type;
                switch (mTab) {
                    case 1:
                        type = EnterOriginType.HOME_LIVE_FOCUS;
                        break;
                    case 2:
                        type = EnterOriginType.HOME_LIVE_NEARBY;
                        break;
                    default:
                        type = EnterOriginType.HOME_LIVE_HOT;
                        break;
                }
                // The origin has to be recorded before the enter call below so that the live
                // screen can read it.
                EnterInfoCollectKt.setCurrOriginInfo(new EnterInfo(type, 0, ""));

                // Type 2 lives open with only their live id. Other anchors open with the anchor
                // list and the anchor's position in it; for example, the third playable anchor
                // gets index 2, and an anchor missing from mAnchorData gets -1.
                if (anchor.getLive() != null && anchor.getLive().getType() == 2) {
                    EnterLiveUtils.enterLiveUnion(mContext, anchor.getLive().getLiveId());
                } else {
                    EnterLiveUtils.enterLivePlay(mContext, anchor, mAnchorData.indexOf(anchor), mAnchorData);
                }

            }
        });

        // Handles taps inside the recommendation block. It uses the same debounce, click reporting
        // and enter logic as grid taps, and also sends a recommendation click event, but it does
        // not set the origin info.
        mAdapter.setOnHotRecommendClickListener(anchor -> {
            if (CommonUtils.isMultipleClicks(1500)) {
                return;
            }

            if (mTab == 0 && anchor.getLive() != null) {
                long liveId = anchor.getLive().getLiveId();
                if (!mClickLiveList.contains(liveId)) {
                    mClickLiveList.add(liveId);
                    MobAgent.pushClickAnchor(getActivity(), anchor.getLive().getLiveId());
                }
            }

            MobAgent.pushClickHomeRecommendation(getActivity());

            if (anchor.getLive() != null && anchor.getLive().getType() == 2) {
                EnterLiveUtils.enterLiveUnion(mContext, anchor.getLive().getLiveId());
            } else {
                EnterLiveUtils.enterLivePlay(mContext, anchor, mAnchorData.indexOf(anchor), mAnchorData);
            }


        });

        mAdapter.setOnFollowRecomListener(new LiveHotAdapter.OnFollowRecomListener() {
            @Override
            public void onFollow(boolean isFollow, long anchorUid) {
                // On success it shows a toast for follow or unfollow, then reloads the follow
                // list. It passes false, false, so no error toast is shown and the cached
                // recommendation block is reused rather than refetched.
                mRelationViewModel.follow(isFollow, anchorUid).observe(BaseLiveFragment.this, response -> {
                    if (response.succeed()) {
                        if (isFollow) {
                            ToastUtil.showToast("已关注成功");
                        } else {
                            ToastUtil.showToast("已取消关注");
                        }
                        mAnchorViewModel.fetchFollowAnchors(0, mLimit).observe(BaseLiveFragment.this, anchorsResponse -> {
                            handleLiveResponse(anchorsResponse, false, false);
                        });
                    }
                });
            }

            @Override
            public void onRefresh() {
                // Reloads the follow list with error toasts and followRecom true, so the
                // recommendation block is fetched again.
                mAnchorViewModel.fetchFollowAnchors(0, mLimit).observe(BaseLiveFragment.this, response -> {
                    handleLiveResponse(response, true, true);
                });
            }
        });

        // The providers are keyed to the activity, so every tab fragment in that activity gets the
        // same view model instances.
        mAnchorViewModel = new ViewModelProvider(getActivity()).get(AnchorViewModel.class);
        mRelationViewModel = new ViewModelProvider(getActivity()).get(RelationViewModel.class);
        mSearchViewModel = new ViewModelProvider(getActivity()).get(SearchViewModel.class);
    }

    @Override
    public boolean forceLoad() {
        return true;
    }

    @Override
    public int getLayoutID() {
        return R.layout.fragment_base_live;
    }

    @Override
    public void initViews(View rootView) {
        // Tags the root view with its tab index.
        rootView.setTag(getTabIndex());

        // Two spans per row: getSpanSize gives type 2 anchor rows one span each, so they sit two
        // to a row, and gives every other row type the full width.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (mAdapter.getItemViewType(position) == 2) {
                    return 1;
                } else {
                    return 2;
                }
            }
        });
        mAnchorRv.setLayoutManager(gridLayoutManager);
        mAnchorRv.setAdapter(mAdapter);

        mAnchorRv.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // swallow list touches while a refresh is in progress
                if (mIsRefreshing) {
                    return true;
                }
                return false;
            }
        });

        if (mTab == 0) {
            addHead();
        }
        // Inflated without a parent; the adapter adds it as its footer.
        View view = LayoutInflater.from(mContext).inflate(R.layout.foot_view, null);
        no_more_data = view.findViewById(R.id.no_more_data);
        mAdapter.addFooterView(view);
        // Pull-to-refresh reloads with error toasts but keeps the cached follow recommendations.
        mRefreshSl.setOnRefreshListener(() -> refresh());

        // The empty view must exist before setBgImgStatus configures it.
        mEmptyView = new EmptyView(mContext);
        setBgImgStatus();

        // Sends a browse event with a label for the tab; other tab values send nothing.
        if (mTab == 0) {
            MobAgent.pushLiveBrowse(getActivity(), "推荐浏览");
        } else if (mTab == 1) {
            MobAgent.pushLiveBrowse(getActivity(), "关注浏览");
        } else if (mTab == 2) {
            MobAgent.pushLiveBrowse(getActivity(), "附近浏览");
        }

    }

    private void addHead() {
    }

    private void initBannerView() {
    }

    /**
     * Full width and wrap-content height, so the top margin set on the empty view positions it
     * inside the list.
     */
    private void setEmptyViewLayoutParams(EmptyView emptyView) {
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        emptyView.setLayoutParams(lp);
    }

    /**
     * Sets the empty view's icon, tips, margin and button for the current tab. It is called again
     * before each setEmptyView, which restores the tab content after setNoNetStatus has
     * overwritten it. Tab 0 has no button. On tabs 1 and 2 the button is forwarded to emptyOnCLick
     * when one is set, and on tab 1 the view also starts out GONE.
     */
    private void setBgImgStatus() {
        mEmptyView.setBgColor(mActivity.getResources().getColor(R.color.transparent));
        if (getTabIndex() == 0) {
            mEmptyView.setRefreshVisible(false);
            mEmptyView.setTopMartin(DensityUtil.dp2px(120));
            mEmptyView.setTips(R.string.home_hot_empty_tip);

            mEmptyView.setIcon(R.mipmap.live_hot_empty_view_icon);

        } else if (getTabIndex() == 1) {

            mEmptyView.setRefreshVisible(true);
            mEmptyView.setRefreshTips(R.string.go_see);
            mEmptyView.setTips(R.string.home_follow_empty_tip);
            mEmptyView.setIcon(R.mipmap.live_empty_view_icon);

            mEmptyView.setTopMartin(DensityUtil.dp2px(150));
            mEmptyView.setOnRefreshListener(view -> {
                if (null != emptyOnCLick) {
                    emptyOnCLick.emptyClick();
                }
            });
            mEmptyView.setVisibility(View.GONE);
        } else if (getTabIndex() == 2) {
            mEmptyView.setRefreshVisible(true);
            mEmptyView.setRefreshTips(R.string.find_another_anchor);
            mEmptyView.setTips(R.string.neighborhood_is_empty);
            mEmptyView.setIcon(R.mipmap.live_empty_view_icon);

            mEmptyView.setTopMartin(DensityUtil.dp2px(150));
            mEmptyView.setOnRefreshListener(view -> {
                if (null != emptyOnCLick) {
                    emptyOnCLick.emptyClick();
                }
            });
        }
        setEmptyViewLayoutParams(mEmptyView);
    }


    @Override
    public void lazyLoad() {
        if (isFirstFollowRecom) {
            fetchLives(true, true, true);
            isFirstFollowRecom = false;
        }else {
            fetchLives(true, true, false);
        }
    }

    private void refresh() {
        fetchLives(true, true, false);
    }

    /**
     * isShowLoading only affects the hot tab, where it decides whether banners are kept.
     * isShowErrorTip controls failure toasts on tabs 0 and 1, and followRecom is used only by tab
     * 1.
     */
    private void fetchLives(boolean isShowLoading, boolean isShowErrorTip, boolean followRecom) {
        mIsRefreshing = true;
        if (getActivity() == null) {
            return;
        }

        // Covers a call that arrives before initVariables has created the view model.
        if (mAnchorViewModel == null) {
            mAnchorViewModel = new ViewModelProvider(getActivity()).get(AnchorViewModel.class);
        }

        // With no network the list is cleared, the no-network empty view is shown, the spinner
        // stops and the flag is cleared, so no request is made.
        if (!Connection.isNetworkAvailable(requireContext())) {
            setNoNetStatus();
            reFreshNoNetData();
            mRefreshSl.setRefreshing(false);
            mIsRefreshing = false;
            return;
        }

        switch (mTab) {
            case 0:
                // observe(this) ties each result to this fragment's lifecycle. Each tab goes to
                // its own response handler.
                mAnchorViewModel.fetchHotAnchorsV2(0, mLimit).observe(this, response -> handleLiveHotResponse(isShowLoading, response, isShowErrorTip));
                break;
            case 1:
                mAnchorViewModel.fetchFollowAnchors(0, mLimit).observe(this, response -> handleLiveResponse(response, isShowErrorTip, followRecom));
                break;
            case 2:
                mAnchorViewModel.fetchNearbyAnchors(0, mLimit).observe(this, response -> handleNearbyResponse(response));
                break;
        }
    }

    /**
     * Walks the list in order and keeps anchors whose base tag UserTagImgUtils.isHot rejects,
     * stopping once number have been kept. For example, with number 2 and tags [hot, a, b, c] it
     * returns [a, b]. Every anchor it visits must have a non-null live.
     */
    private List<Anchor> getHotData(List<Anchor> mAnchorData, int number) {

        List<Anchor> hotData = new ArrayList<>();

        for (Anchor anchor : mAnchorData) {
            if (!UserTagImgUtils.isHot(anchor.getLive().getBaseTag())) {
                hotData.add(anchor);
            }

            if (hotData.size() >= number) {
                return hotData;
            }

        }

        return hotData;

    }

    /**
     * Removes each hotData entry from the given list in place, matching by equals, and returns
     * that same list.
     */
    private List<Anchor> getAnchorData(List<Anchor> mAnchorData, List<Anchor> hotData) {

        for (Anchor anchor : hotData) {
            mAnchorData.remove(anchor);
        }

        return mAnchorData;
    }

    /**
     * Banners are kept only when isShowLoading is true and data is present; otherwise an empty
     * banner list is passed on. The spinner and the flag are cleared whether the response
     * succeeded or failed.
     */
    private void handleLiveHotResponse(boolean isShowLoading, BaseResponse<LiveHotData> response, boolean isShowErrorTip) {
        if (response.succeed()) {
            LiveHotData liveHotData = response.getData();
            List<Banner> bannerData = new ArrayList<>();
            if (isShowLoading && liveHotData != null) {
                bannerData = liveHotData.getBanners();
            }
            handleLiveHotSucceedResponse(response.getData(), bannerData);
        } else {
            if (isShowErrorTip) {
                FloatingApplication.getInstance().showToast(response.getMsg());
            }
        }
        mRefreshSl.setRefreshing(false);
        mIsRefreshing = false;
    }

    /**
     * Shared final step for the follow and nearby tabs. An empty mData shows the tab's empty view
     * with a blank footer; otherwise the list is redrawn, with a blank footer on tab 1 and the
     * no-more-data text elsewhere.
     */
    private void handleLiveSucceedDetail() {

        if (mData.isEmpty()) {
            setBgImgStatus();
            mAdapter.setEmptyView(mEmptyView);
            mAdapter.notifyDataSetChanged();
            no_more_data.setText("");
        } else {
            mAdapter.notifyDataSetChanged();
            if (mTab == 1) {
                no_more_data.setText("");
            } else {
                no_more_data.setText(R.string.no_more_data);
            }

        }

        mRefreshSl.setRefreshing(false);
        mIsRefreshing = false;
    }

    /**
     * Requests up to 6 recommended anchors and appends them as one block at the end of mData
     * without truncating or filling the uid map. If the request fails or returns nothing, it
     * leaves the list unchanged.
     */
    private void fetchFollowRecom() {
        mSearchViewModel.fetchAttentiondAnchorsRegister(0, 6).observe(this, response -> {
            if (!response.succeed()) {
                return;
            }
            List<Anchor> recomAnchorList = response.getData();
            if (recomAnchorList != null && !recomAnchorList.isEmpty()) {
                int size = recomAnchorList.size();
                for (int i = 0; i < size; i++) {
                    // Each anchor gets a tag color picked at random from pic_label_64.
                    recomAnchorList.get(i).setRandomTagColor(UserTagImgUtils.pic_label_64[new Random().nextInt(UserTagImgUtils.pic_label_64.length)]);
                }

                HomeFollowRecomAnchor homeFollowRecomAnchor = new HomeFollowRecomAnchor();
                homeFollowRecomAnchor.setHomeFollowRecom(recomAnchorList);
                mData.add(homeFollowRecomAnchor);
                handleLiveSucceedDetail();
            }
        });
    }


    /**
     * Rebuilds both lists from the response. On tab 1 an empty result adds a LiveFollowEmpty
     * placeholder, so mData is never empty there and the generic empty view is not shown. Tabs
     * other than 1 render straight away; tab 1 first appends the recommendation block.
     */
    private void handleLiveSucceedResponse(List<Anchor> anchors, boolean followRecom) {

        mData.clear();
        mAnchorData.clear();

        if (anchors != null && anchors.size() > 0) {
            mData.addAll(anchors);
            mAnchorData.addAll(anchors);
        } else if (mTab == 1) {
            mData.add(new LiveFollowEmpty());
        }

        if (mTab != 1) {
            handleLiveSucceedDetail();
        } else {
            if (followRecom) {
                // The cache and the uid map are cleared before the request, so a failed or empty
                // response leaves tab 1 with no recommendations.
                mFollowRecomAnchors.clear();
                map.clear();
                mSearchViewModel.fetchAttentiondAnchorsRegister(0, 6).observe(this, response -> {
                    if (response.succeed()) {
                        List<Anchor> recomAnchorList = response.getData();

                        if (recomAnchorList != null && !recomAnchorList.isEmpty()) {
                            int size = recomAnchorList.size();

                            // The response is cut to 6 entries; for example, 8 returned anchors
                            // keep indexes 0 to 5.
                            if (size > 6) {
                                recomAnchorList = recomAnchorList.subList(0, 6);
                                size = 6;
                            }
                            mFollowRecomAnchors.addAll(recomAnchorList);
                            for (int i = 0; i < size; i++) {
                                recomAnchorList.get(i).setRandomTagColor(UserTagImgUtils.pic_label_64[new Random().nextInt(UserTagImgUtils.pic_label_64.length)]);
                                // recomAnchorList and mFollowRecomAnchors hold the same anchors at
                                // the same indexes here, so each entry is colored and also keyed
                                // by its uid.
                                map.put(mFollowRecomAnchors.get(i).getUserBase().getUid(), mFollowRecomAnchors.get(i));
                            }

                            HomeFollowRecomAnchor homeFollowRecomAnchor = new HomeFollowRecomAnchor();
                            homeFollowRecomAnchor.setHomeFollowRecom(recomAnchorList);
                            mData.add(homeFollowRecomAnchor);

                            mAdapter.setMap(map);
                            handleLiveSucceedDetail();

                        } else {
                            // Even with no recommendations the list is still drawn, which also
                            // stops the spinner.
                            handleLiveSucceedDetail();

                        }
                    } else {
                        handleLiveSucceedDetail();
                    }
                });
            } else {
                // Reuses the cached recommendations. If the cache is empty, the block is added
                // with an empty list.
                HomeFollowRecomAnchor homeFollowRecomAnchor = new HomeFollowRecomAnchor();
                homeFollowRecomAnchor.setHomeFollowRecom(mFollowRecomAnchors);
                mData.add(homeFollowRecomAnchor);
                handleLiveSucceedDetail();

            }

        }


    }

    /**
     * Nearby failures always show a toast, whatever isShowErrorTip was.
     */
    private void handleNearbyResponse(BaseResponse<List<Anchor>> response) {
        if (response.succeed()) {
            handleLiveSucceedResponse(response.getData(), false);
        } else {
            ToastUtil.showToast(response.getMsg());
            mRefreshSl.setRefreshing(false);
            mIsRefreshing = false;
        }
    }

    /**
     * Read and cleared by lazyLoad, so only the first lazy load asks for the recommendation fetch.
     */
    public boolean isFirstFollowRecom = true;


    /**
     * isShowLoading here only controls whether the failure message is toasted.
     */
    private void handleLiveResponse(BaseResponse<List<Anchor>> response, boolean isShowLoading, boolean followRecom) {
        if (response.succeed()) {
            handleLiveSucceedResponse(response.getData(), followRecom);
        } else {
            if (isShowLoading) {
                FloatingApplication.getInstance().showToast(response.getMsg());
            }
            mRefreshSl.setRefreshing(false);
            mIsRefreshing = false;
        }
    }

    /**
     * Overwrites the empty view with the no-network content. setBgImgStatus restores the tab
     * content on the next empty result.
     */
    private void setNoNetStatus() {
        mEmptyView.setRefreshVisible(false);

        mEmptyView.setTopMartin(DensityUtil.dp2px(120));

        mEmptyView.setTips(R.string.no_net_data);
        mEmptyView.setIcon(R.mipmap.live_no_net_view_icon);

        setEmptyViewLayoutParams(mEmptyView);
    }

    /**
     * Appends rows in a fixed order: top anchors one by one, then the rank banner, the
     * recommendation block, the banner block, the PK entry, the red-packet block and finally the
     * main anchors. mAnchorData receives the same anchors in that order, skipping any whose live
     * has type 2. For example, top [A] and main [B, C], where C is type 2, give mAnchorData [A,
     * B].
     */
    private void setHotData(List<Anchor> anchors, List<Anchor> recommendAnchor, List<Banner> bannerList, boolean isShowRank, String rankUrl, LiveHotPK livePK, List<Anchor> bigBonus, List<Anchor> followerBonus) {
        if (followerBonus != null && followerBonus.size() > 0) {
            mData.addAll(followerBonus);
            for (Anchor anchor : followerBonus) {
                if (anchor.getLive()==null||anchor.getLive().getType() != 2) {
                    mAnchorData.add(anchor);
                }
            }
        }
        if (isShowRank) {
            LiveHotBanner liveHotBanner = new LiveHotBanner();
            liveHotBanner.setRankFlag(isShowRank);
            liveHotBanner.setRankUrl(rankUrl);
            mData.add(liveHotBanner);
        }
        if (recommendAnchor != null && recommendAnchor.size() > 0) {
            SystemRecommendAnchor systemRecommendAnchor = new SystemRecommendAnchor();
            systemRecommendAnchor.setRecommendAnchor(recommendAnchor);
            mData.add(systemRecommendAnchor);
            for (Anchor anchor : recommendAnchor) {
                if (anchor.getLive()==null||anchor.getLive().getType() != 2) {
                    mAnchorData.add(anchor);
                }
            }
        }
        if (bannerList != null && bannerList.size() > 0) {
            HomeBannerList homeBannerList = new HomeBannerList();
            homeBannerList.setBanners(bannerList);
            mData.add(homeBannerList);
        }
        // Both sides of the PK are added to the player list when present and not of type 2.
        if (livePK != null) {
            mData.add(livePK);
            if (livePK.getLiveInfo()!=null&&(livePK.getLiveInfo().getLive()==null||livePK.getLiveInfo().getLive().getType() != 2)) {
                mAnchorData.add(livePK.getLiveInfo());
            }
            if (livePK.getTargetLiveInfo()!=null&&(livePK.getTargetLiveInfo().getLive()==null||livePK.getTargetLiveInfo().getLive().getType() != 2)) {
                mAnchorData.add(livePK.getTargetLiveInfo());
            }
        }
        if (bigBonus != null && bigBonus.size() > 0) {
            HomeRedPacketAnchor homeRedPacketAnchor = new HomeRedPacketAnchor();
            homeRedPacketAnchor.setHomeRedPacketAnchor(bigBonus);
            mData.add(homeRedPacketAnchor);
            for (Anchor anchor : bigBonus) {
                if (anchor.getLive()==null||anchor.getLive().getType() != 2) {
                    mAnchorData.add(anchor);
                }
            }
        }

        if (anchors != null && anchors.size() > 0) {
            mData.addAll(anchors);
            for (Anchor anchor : anchors) {
                if (anchor.getLive()==null||anchor.getLive().getType() != 2) {
                    mAnchorData.add(anchor);
                }
            }
        }

    }

    /**
     * Rebuilds the hot tab. If the data or its anchor list is null, nothing is added and the empty
     * view is shown.
     */
    private void handleLiveHotSucceedResponse(LiveHotData liveHotData, List<Banner> bannerData) {
        mData.clear();
        mAnchorData.clear();

        if (liveHotData != null && liveHotData.getAnchors() != null) {
            List<Anchor> anchors = liveHotData.getAnchors();
            List<Anchor> recommendAnchor = liveHotData.getLiveRecommendList();
            boolean isShowRank = liveHotData.isRankFlag();
            String rankUrl = liveHotData.getRankUrl();
            LiveHotPK livePK = liveHotData.getLivePk();
            List<Anchor> bigBonus = liveHotData.getLuckyRedpackList();

            List<Anchor> followerBonus = liveHotData.getTopLiveList();

            if (recommendAnchor != null) {
                setHotData(anchors, recommendAnchor, bannerData, isShowRank, rankUrl, livePK, bigBonus, followerBonus);
            } else {
                setHotData(anchors, null, bannerData, isShowRank, rankUrl, livePK, bigBonus, followerBonus);
            }
        }
        Log.e("hotdatad1", mData.size() + "anchor" + mAnchorData.size());
        if (mData.isEmpty()) {
            setBgImgStatus();
            mAdapter.setEmptyView(mEmptyView);
            mAdapter.notifyDataSetChanged();
            no_more_data.setText("");
        } else if (mAnchorData.isEmpty() && liveHotData.getAnchors().isEmpty()) {// no lives listed, show the empty view
            mData.clear();
            Log.e("hotdatad2", mData.size() + "anchor" + mAnchorData.size());
            setBgImgStatus();
            mAdapter.setEmptyView(mEmptyView);
            mAdapter.notifyDataSetChanged();
            no_more_data.setText("");
        } else {
            mAdapter.notifyDataSetChanged();
            if (mTab == 1) {
                no_more_data.setText("");
            } else {
                no_more_data.setText(R.string.no_more_data);
            }
        }
    }


    /**
     * Lets the host react to the empty view's button, which is wired on tabs 1 and 2.
     */
    public interface EmptyClickListener {
        void emptyClick();
    }

    public EmptyClickListener emptyOnCLick;

    public void setEmptyOnCLick(EmptyClickListener emptyOnCLick) {
        this.emptyOnCLick = emptyOnCLick;
    }


    /**
     * Clears only mData; mAnchorData keeps its previous anchors until the next successful
     * response.
     */
    private void reFreshNoNetData() {
        mData.clear();
        mAdapter.setEmptyView(mEmptyView);
        mAdapter.notifyDataSetChanged();
        no_more_data.setText("");
    }

    public abstract int getTabIndex();

    @Override
    public void handleMessageInfo(Message message) {
        super.handleMessageInfo(message);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Stops the adapter's banner countdown while the tab is hidden.
     */
    @Override
    public void onInvisiableToUser() {
        super.onInvisiableToUser();
        if (mAdapter != null) {
            mAdapter.bannerViewStopCount();
        }
    }

    /**
     * The first visibility only clears isFirst; each later one reloads without error toasts and
     * keeps the cached recommendations. The banner animation restarts every time.
     */
    @Override
    public void onVisiableToUser() {
        super.onVisiableToUser();
        if (isFirst) {
            isFirst = false;
        } else {
            autoRefresh(false);
        }
        if (mAdapter != null) {
            mAdapter.startBannerAnim();
        }

    }


}
