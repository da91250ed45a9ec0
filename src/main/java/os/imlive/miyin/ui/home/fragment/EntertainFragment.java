/*
 * Shows the entertainment home: a banner carousel, an optional ranking web banner, and a tab pager
 * with one sub-fragment per room category. All three come from a single room main config request.
 * loadData and every RefreshRoomEvent send that request. Without network, the request is skipped
 * and only the current tab shows its no-network view. Sub-fragments are kept by category name
 * across refreshes, and the selected tab index is tracked so the pager can return to it. Banner
 * auto-play starts when the fragment becomes visible and the banner has items, and stops when it
 * is hidden or destroyed.
 */
package os.imlive.miyin.ui.home.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingScaleTabLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import lib.view.android.app.screen.ScreenUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.collections.CollectionsKt;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import os.imlive.miyin.FloatingApplication;
import os.imlive.miyin.R;
import os.imlive.miyin.data.model.Banner;
import os.imlive.miyin.data.model.CatList;
import os.imlive.miyin.data.model.RoomMainConfig;
import os.imlive.miyin.data.model.event.RefreshRoomEvent;
import os.imlive.miyin.ui.MainActivity;
import os.imlive.miyin.ui.PageRouter;
import os.imlive.miyin.ui.base.BaseFragment;
import os.imlive.miyin.ui.live.EnterInfo;
import os.imlive.miyin.ui.live.EnterInfoCollectKt;
import os.imlive.miyin.ui.live.EnterOriginType;
import os.imlive.miyin.ui.live.activity.LiveVoicePrepareActivity;
import os.imlive.miyin.ui.live.dialog.RoomMainCollectDialog;
import os.imlive.miyin.ui.live.fragment.EntertainSubFragment;
import os.imlive.miyin.ui.live.widget.BannerWebView;
import os.imlive.miyin.ui.show.activity.SearchActivity;
import os.imlive.miyin.ui.widget.banner.HomeBannerView;
import os.imlive.miyin.util.CommonUtils;
import os.imlive.miyin.util.Connection;
import os.imlive.miyin.util.DensityUtil;
import os.imlive.miyin.util.MobAgent;
import os.imlive.miyin.util.SkinUtils;
import os.imlive.miyin.vm.RoomViewModel;

public class EntertainFragment extends BaseFragment {

    @BindView(R.id.tv_title)
    public AppCompatTextView tvTitle;

    @BindView(R.id.iv_search)
    public AppCompatImageView imvSearch;

    @BindView(R.id.iv_bg)
    public AppCompatImageView imvBg;

    @BindView(R.id.iv_collect)
    public AppCompatImageView imvCollect;

    @BindView(R.id.appbar)
    public AppBarLayout appBarLayout;

    @BindView(R.id.cv_view)
    public CardView cvView;

    @BindView(R.id.ll_recom_user)
    public CollapsingToolbarLayout llRecomUser;

    @BindView(R.id.vp_live)
    public ViewPager mVpLive;

    @BindView(R.id.tabUserLabel)
    public SlidingScaleTabLayout mTabPage;

    @BindView(R.id.banner)
    public HomeBannerView mBanner;

    @BindView(R.id.fl_banner_web_view)
    public FrameLayout flBannerWebView;

    @BindView(R.id.cl_banner_web_view)
    public CollapsingToolbarLayout clBannerWebView;


    /**
     * Set in initVariables. Used for screen width, banner navigation, the web banner and starting
     * activities.
     */
    public FragmentActivity mHost = null;

    public RoomViewModel mRoomViewModel = null;

    /**
     * Replaced by the name-deduplicated category list on each successful response. The pager
     * adapter reads it when rebuilding titles.
     */
    public List<CatList> mCatLists = null;

    /**
     * Keyed by category name. Entries are only added, never removed, so a category that comes back
     * later reuses its earlier fragment.
     */
    public Map<String, EntertainSubFragment> mFragments = new HashMap<>();

    public RoomCatagoryViewPagerAdapter mMyViewPagerAdapter;

    /**
     * Updated by onPageSelected. Used to restore the tab after later refreshes, and to find the
     * fragment that shows the no-network view.
     */
    public int mSelectedTabIndex = 0;

    public BannerWebView mBannerWebView = null;
    /**
     * Sent as the second argument of every config request, after 0.
     */
    public final int roomConfigLimit = 200;

    /**
     * True until the first category refresh. That refresh jumps to the server-flagged category;
     * later refreshes keep the user's tab.
     */
    public boolean mIsFirstGetCatagory = true;

    public boolean showBannerAnim = false; //是否启动动画

    public static EntertainFragment newInstance() {
        return new EntertainFragment();
    }

    @Override
    public int getLayoutID() {
        return R.layout.fragment_entertain;
    }

    @Override
    public void initVariables(@Nullable Bundle savedInstanceState) {
        mHost = getActivity();
        // Paired with the unregister call in onDestroyView.
        EventBus.getDefault().register(this);
        mRoomViewModel = new ViewModelProvider(this).get(RoomViewModel.class);
        mCatLists = new ArrayList<>();
    }

    @Override
    public void initViews(View parent) {
        initViewPager();
        boolean isSkin = SkinUtils.Companion.isOverdue();
        imvBg.setImageResource(isSkin ? R.mipmap.bg_skin_entertain_top : R.drawable.bg_comm_purple_shallow);
        tvTitle.setTextColor(getContext().getResources().getColor(R.color.main_black));
        imvSearch.setImageResource(R.drawable.icon_search_black);
        imvCollect.setImageResource(R.drawable.icon_like_black);
    }

    @Override
    public void loadData() {
        getRoomMainConfig();
    }

    /**
     * With no network, only the selected tab's fragment is told to show its no-network view, and
     * no request is sent. The index checks cover an empty list or an index left over from an older
     * list.
     */
    private void getRoomMainConfig() {
        if (mRoomViewModel == null) {
            mRoomViewModel = new ViewModelProvider(this).get(RoomViewModel.class);
        }
        //没网
        if (!Connection.isNetworkAvailable(requireContext()) && mFragments != null && mCatLists != null) {
            if (mCatLists.size() > mSelectedTabIndex && mSelectedTabIndex >= 0 && mCatLists.get(mSelectedTabIndex) != null) {
                EntertainSubFragment fragment = mFragments.get(mCatLists.get(mSelectedTabIndex).getName());
                if (fragment != null) {
                    fragment.setNotNetView();
                }
            }
            return;
        }

        mRoomViewModel.getRoomMainConfig(0, roomConfigLimit).observe(this, response -> {

            if (response.succeed()) {
                RoomMainConfig data = response.getData();
                // A success without data leaves the banner, tabs and web banner as they were.
                if (data == null) {
                    return;
                }
                List<Banner> bannerList = data.getBannerList();
                // A null or empty list still goes through initBannerView, which then collapses the
                // card to zero height and turns auto-play off.
                if (bannerList != null && bannerList.size() > 0) {
                    initBannerView(bannerList, true);
                } else {
                    initBannerView(bannerList,false);
                }

                List<CatList> lists = data.getCatList();

                if (lists != null) {
                    // distinctBy keeps the first category of each name, so the titles match the
                    // mFragments keys one to one. For example, names [A, B, A] become [A, B].
                    mCatLists = CollectionsKt.distinctBy(lists, CatList::getName);
                    mMyViewPagerAdapter.RefreshFragments();
                }

                // The ranking web banner is shown with the given URL only when the flag is set;
                // otherwise its container is collapsed.
                if (data.isRoomRankFlag()) {
                    initWebBannerView(data.getRoomRankUrl());
                } else {
                    clBannerWebView.setVisibility(View.GONE);
                }

            } else {
                // On failure the message is shown as a toast, and all current views stay as they
                // were.
                FloatingApplication.getInstance().showToast(response.getMsg());
            }
        });
    }

    /**
     * The card width is the screen width minus 32 dp. Its height is width × 100 / 343 with integer
     * division, or 0 when no banner should show. For example, a 1080 px screen at 3× density gives
     * 1080 − 96 = 984, and 98400 / 343 = 286 px. The banner size always uses the ratio height,
     * even while the card is collapsed.
     */
    private void initBannerView(List<Banner> list, boolean showBannerAnim) {

        CollapsingToolbarLayout.LayoutParams layoutParams = (CollapsingToolbarLayout.LayoutParams) cvView.getLayoutParams();
        layoutParams.width = ScreenUtil.getScreenWidth(mHost) - DensityUtil.dp2px2(32);
        layoutParams.height = showBannerAnim? layoutParams.width * 100 / 343 : 0;
        mBanner.setSize(ScreenUtil.getScreenWidth(mHost) - DensityUtil.dp2px2(32), layoutParams.width * 100 / 343);
        cvView.setLayoutParams(layoutParams);
        mBanner.setOnBannerListener(data -> {
            if (list == null || list.isEmpty()) {
                return;
            }
            String popoUrl = ((Banner) data).getmPoPoUrl();
            // Taps are routed only when the host is MainActivity. The entry origin is recorded as
            // a voice banner before the jump.
            if (mHost instanceof MainActivity) {
                EnterInfoCollectKt.setCurrOriginInfo(new EnterInfo(EnterOriginType.VOICE_BANNER, 0L, ""));
                MainActivity activity = (MainActivity) mHost;
                PageRouter.jump(activity, popoUrl);
                MobAgent.pushClickLiveBanner(activity, popoUrl);
            }
        });
        mBanner.setImageList(list);
        // Only stored here, not acted on. Auto-play begins at the next startBannerAnim call, which
        // runs when the fragment becomes visible.
        this.showBannerAnim = showBannerAnim;
    }

    /**
     * The adapter uses the child fragment manager, so the category pages belong to this fragment.
     * The pager starts with no pages, because titles stay empty until the first successful
     * response.
     */
    private void initViewPager() {
        mMyViewPagerAdapter = new RoomCatagoryViewPagerAdapter(getChildFragmentManager());
        mVpLive.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                mSelectedTabIndex = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        mVpLive.setAdapter(mMyViewPagerAdapter);
        mTabPage.setViewPager(mVpLive);
    }

    public class RoomCatagoryViewPagerAdapter extends FragmentStatePagerAdapter {

        /**
         * Index of the last category flagged as selected. initFragments never resets it, so if no
         * category is flagged it keeps its earlier value.
         */
        public int selectedIndex = 0;

        public ArrayList<String> titles = new ArrayList<>();

        public FragmentManager fm;

        public RoomCatagoryViewPagerAdapter(FragmentManager fm) {
            super(fm);
            this.fm = fm;
        }

        /**
         * Returning POSITION_NONE makes notifyDataSetChanged drop and rebuild every page, so a
         * reordered or changed category list is never shown at old positions.
         */
        @Override
        public int getItemPosition(@NonNull Object object) {
            return POSITION_NONE;
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            // getCount uses titles, so positions normally stay within it. Positions past titles reuse
            // the last title's fragment. An empty titles list throws here.
            return titles.size() > position ? mFragments.get(titles.get(position)) : mFragments.get(titles.get(titles.size() - 1));
        }

        @Override
        public int getCount() {
            return titles.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Uses the same fallback to the last title as getItem.
            return titles.size() > position ? titles.get(position) : titles.get(titles.size() - 1);
        }

        /**
         * Rebuilds titles from mCatLists in order and creates a sub-fragment only for names not
         * yet in the map. For example, going from [Hot, New] to [New, Music] reuses New, creates
         * Music, and leaves Hot's fragment in the map without a title.
         */
        public void initFragments() {
            titles.clear();
            for (int i = 0; i < mCatLists.size(); i++) {
                CatList catList = mCatLists.get(i);
                if (catList.isSelected()) {
                    selectedIndex = i;
                }
                String title = catList.getName();
                if (!mFragments.containsKey(title)) {
                    mFragments.put(title, EntertainSubFragment.newInstance(catList.getCatId()));
                }
                titles.add(title);
            }
        }

        /**
         * titles must be rebuilt before notifyDataSetChanged so that getCount reports the new
         * size. The current item is set only after that. Later refreshes restore
         * mSelectedTabIndex, checked against the map size.
         */
        public void RefreshFragments(){
            initFragments();
            notifyDataSetChanged();
            if(mIsFirstGetCatagory){
                //第一次进来
                mVpLive.setCurrentItem(selectedIndex);//初始化第一次走到这里,默认是第0个
                mIsFirstGetCatagory = false;
            }else if(mFragments.size() > mSelectedTabIndex && mSelectedTabIndex >= 0){
                mVpLive.setCurrentItem(mSelectedTabIndex);

            }
            // The tab layout gets its titles last, after the pager has been updated.
            mTabPage.setTitle(titles.toArray(new String[0]));
        }
    }


    /**
     * One BannerWebView is reused across refreshes and only loads the new URL. removeAllViews
     * detaches it first, so it can be added back to the same container.
     */
    private void initWebBannerView(String url) {
        clBannerWebView.setVisibility(View.VISIBLE);
        flBannerWebView.removeAllViews();
        if (mBannerWebView == null) {
            mBannerWebView = new BannerWebView(mHost, url);
        } else {
            mBannerWebView.loadUrl(url);
        }
        flBannerWebView.addView(mBannerWebView);
    }


    /**
     * MAIN_ORDERED delivers the event on the main thread in posting order, so the refresh touches
     * views there.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onRefreshMainData(RefreshRoomEvent event) {
        getRoomMainConfig();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @SuppressLint("NonConstantResourceId")
    @OnClick({R.id.iv_search, R.id.iv_collect,R.id.acivLiveVoice})
    public void onViewClicked(View view) {
        // Search and voice live taps are logged through MobAgent before or after starting their
        // activity. The collect tap opens a dialog.
        switch (view.getId()) {
            case R.id.iv_search:
                MobAgent.pushClickLiveSearch(mHost);
                SearchActivity.start(mHost);
                break;
            case R.id.iv_collect://收藏
                showCollectDialog();
                break;
            case R.id.acivLiveVoice:
                mHost.startActivity(LiveVoicePrepareActivity.Companion.newIntent(mHost));
                MobAgent.pushVoiceLiveStart(mHost);
                break;
        }
    }

    private void showCollectDialog() {
        // Returns early when CommonUtils reports the tap as a repeat click, so a second dialog is
        // not shown.
        if (CommonUtils.isMultipleClicks()) {
            return;
        }
        RoomMainCollectDialog roomMainCollectDialog = new RoomMainCollectDialog();
        roomMainCollectDialog.show(getChildFragmentManager(), "roomMainCollectDialog");
    }

    @Override
    public void onVisiableToUser() {
        super.onVisiableToUser();
        startBannerAnim();
    }

    @Override
    public void onInvisiableToUser() {
        super.onInvisiableToUser();
        stopBannerAnim();
    }

    private void stopBannerAnim() {
        if (mBanner != null) {
            mBanner.stopCountDown();
        }
    }

    /**
     * Any running countdown is stopped first, so repeated visibility changes never leave two
     * running. It restarts only when the last banner setup had items.
     */
    private void startBannerAnim() {
        if (mBanner != null) {
            mBanner.stopCountDown();
            if (showBannerAnim) {
                mBanner.start(5000);
            }
        }
    }

    /**
     * Final stop of the banner countdown, in case the fragment is destroyed without first becoming
     * invisible.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mBanner != null) {
            mBanner.stopCountDown();
        }
    }
}
