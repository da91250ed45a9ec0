/*
 * Hosts the live lobby: a ViewPager of three list pages (hot, follow, nearby) tied to a sliding
 * tab strip, plus search, rank and go-live buttons. Page order in mLiveFragments and mTabTitles
 * must match each page's getTabIndex, since pager positions, mSelectedTabIndex and the nearby-page
 * check for index 2 all index the same list. While visible, a handler message with what 1
 * refreshes the current page every intervalTime and reschedules itself; hiding or stopping cancels
 * it. Going live runs a permission check, a room-state check, config init and a prepare request
 * before LivePushActivity opens.
 */
package os.imlive.miyin.ui.show.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingScaleTabLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import os.imlive.miyin.FloatingApplication;
import os.imlive.miyin.R;
import os.imlive.miyin.data.model.LivePrepare;
import os.imlive.miyin.data.model.event.RefreshLiveEvent;
import os.imlive.miyin.data.repository.KV;
import os.imlive.miyin.data.repository.UserInfoSharedPreferences;
import os.imlive.miyin.kt.PermissionExtKt;
import os.imlive.miyin.location.LocationUtils;
import os.imlive.miyin.ui.base.BaseFragment;
import os.imlive.miyin.ui.live.activity.LivePushActivity;
import os.imlive.miyin.ui.live.util.RoomExtKt;
import os.imlive.miyin.ui.rank.activity.RankActivity;
import os.imlive.miyin.ui.show.activity.SearchActivity;
import os.imlive.miyin.ui.show.adapter.LiveListTabAdapter;
import os.imlive.miyin.ui.widget.dialog.CommDialog;
import os.imlive.miyin.util.HideConfigUtil;
import os.imlive.miyin.util.MobAgent;
import os.imlive.miyin.util.PermissionUtils;
import os.imlive.miyin.util.SkinUtils;
import os.imlive.miyin.vm.LiveViewModel;
import os.imlive.miyin.vm.UserViewModel;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class LiveListFragment extends BaseFragment {

    @BindView(R.id.iv_search)
    public AppCompatImageView mSearchIv;

    @BindView(R.id.imv_live)
    public ImageView mImvLive;

    @BindView(R.id.sl_tab)
    public SlidingScaleTabLayout mTabSl;
    @BindView(R.id.vp_live_list)
    public ViewPager mPagerVpr;

    /**
     * Filled once in initVariables in the order hot, follow, nearby; a page's position in this
     * list is its pager index.
     */
    public List<BaseLiveFragment> mLiveFragments = new ArrayList<>();
    public LiveListTabAdapter mAdapter;

    public String[] mTabTitles;

    /**
     * Last page chosen via onPageSelected; starts at 0, the hot page. It decides which page a
     * RefreshLiveEvent reloads and whether to ask for location.
     */
    public int mSelectedTabIndex;

    @BindView(R.id.imv_bg)
    public ImageView imvBg;

    /**
     * Auto-refresh period in milliseconds: 15 * 1000 = 15000, so the current page refreshes every
     * 15 seconds while this fragment is visible.
     */
    public int intervalTime = 15 * 1000;

    public static LiveListFragment newInstance() {
        return new LiveListFragment();
    }

    @Override
    public int getLayoutID() {
        return R.layout.fragment_live_list;
    }

    @Override
    public void initVariables(@Nullable Bundle savedInstanceState) {
        // Registered here and unregistered in onDestroyView, so onRefreshLive receives events only
        // between those two calls.
        EventBus.getDefault().register(this);
        mTabTitles = new String[]{getString(R.string.tab_hot), getString(R.string.tab_follow), getString(R.string.tab_nearby)};
        mLiveFragments.add(HotLiveFragment.newInstance());

        BaseLiveFragment followFragment = FollowLiveFragment.newInstance();
        // Tapping the empty state on the follow or nearby page jumps the pager to page 0, the hot
        // list.
        followFragment.setEmptyOnCLick(() -> mPagerVpr.setCurrentItem(0));
        mLiveFragments.add(followFragment);

        BaseLiveFragment nearbyFragment = NearbyFragment.newInstance();
        nearbyFragment.setEmptyOnCLick(() -> mPagerVpr.setCurrentItem(0));
        mLiveFragments.add(nearbyFragment);

        // The adapter uses the child fragment manager, so the three pages belong to this fragment
        // rather than to the activity.
        mAdapter = new LiveListTabAdapter(getChildFragmentManager(), mTabTitles, mLiveFragments);
    }

    @Override
    public void initViews(View view) {
        mPagerVpr.setAdapter(mAdapter);
        // A limit equal to the tab count, 3, keeps pages within three positions of the current
        // one, which covers all three pages.
        mPagerVpr.setOffscreenPageLimit(mTabTitles.length);

        mPagerVpr.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The index is stored before the location check, because that check reads
                // mSelectedTabIndex to detect the nearby page.
                mSelectedTabIndex = position;
                requestLocationPermission();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        mTabSl.setViewPager(mPagerVpr);

        // The header background uses the skin image when SkinUtils reports isOverdue, otherwise
        // the plain purple drawable.
        boolean isOverdue = SkinUtils.Companion.isOverdue();
        imvBg.setImageResource(isOverdue ?R.mipmap.bg_skin_live_top : R.drawable.bg_comm_purple);
    }

    @Override
    public void loadData() {

    }

    @OnClick({R.id.iv_search, R.id.imv_live, R.id.iv_rank})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_search:
                MobAgent.pushClickLiveSearch(getActivity());
                SearchActivity.start(getInstance());
                break;
            case R.id.imv_live:
                final Context context = getContext();
                MobAgent.pushClickRoomCreate(context);
                MobAgent.pushLiveStart(context);
                // Without live permission only the permission request runs. With it, the
                // room-state check runs; its callback initialises HideConfigUtil, whose own
                // callback finally loads the prepare config. The lambdas return null because the
                // Kotlin callbacks expect Unit.
                if (PermissionUtils.hasLivePermission(context)) {
                    RoomExtKt.checkRoomState(context, -1, true, "是否立即退出房间并开播", "开播", "立即开播", getString(R.string.voice_room_enter_wait), aBoolean -> {
                        HideConfigUtil.Companion.getInstance().init(context, () -> {
                            loadLivePrepareConfig();
                            return null;
                        });
                        return null;
                    });
                } else PermissionUtils.checkLivePermission(getActivity());

                break;
            case R.id.iv_rank:
                RankActivity.start(getActivity());
                break;
        }
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            MobAgent.pushClickLiveTab(getActivity());
        }
    }


    /**
     * Restarts the refresh cycle. Any pending message 1 is removed first, so becoming visible
     * twice does not start two parallel timers.
     */
    @Override
    public void onVisiableToUser() {
        super.onVisiableToUser();
        if (commHandler != null) {
            commHandler.removeMessages(1);
            commHandler.sendEmptyMessageDelayed(1, intervalTime);
        }
    }

    /**
     * Drops the pending refresh message, so the page is not reloaded while hidden.
     */
    @Override
    public void onInvisiableToUser() {
        super.onInvisiableToUser();
        if (commHandler != null) {
            commHandler.removeMessages(1);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The handler is created lazily on the first resume; until then the visibility callbacks
        // skip scheduling because commHandler is null.
        if (commHandler == null) {
            initHandler();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Clears every pending message, which ends the refresh loop until onVisiableToUser
        // schedules it again.
        if (commHandler != null) {
            commHandler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void handleMessageInfo(Message msg) {
        super.handleMessageInfo(msg);
        // Each message 1 calls autoRefresh(false) on the page currently shown and then schedules
        // the next message, giving one refresh per intervalTime. Exceptions from the lookup or the
        // refresh are swallowed, so the loop keeps running.
        if (msg.what == 1) {
            try {
                mLiveFragments.get(mPagerVpr.getCurrentItem()).autoRefresh(false);
            } catch (Exception ignored) {
            }
            commHandler.sendEmptyMessageDelayed(1, intervalTime);
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onRefreshLive(RefreshLiveEvent event) {
        // Reloads the last selected page via lazyLoad only when the event asks for a refresh; if
        // no page has been selected yet, this is page 0.
        if (event.refresh()) {
            mLiveFragments.get(mSelectedTabIndex).lazyLoad();
        }
    }

    /**
     * Prompts for location only on the nearby page (index 2), only while the permission is
     * missing, and only until the user has declined or cancelled once, which sets the
     * repeatLocationPermission flag.
     */
    private void requestLocationPermission() {
        final Activity activity = getActivity();
        if (activity == null || activity.isDestroyed()) return;
        if (2 == mSelectedTabIndex && !PermissionUtils.hasLocationPermission(activity) && !KV.getBoolean("repeatLocationPermission")) {
            new CommDialog.Builder(activity)
                    .setTitle("提示")
                    .setContent(getResources().getString(R.string.open_location_hint))
                    .setConfirmBtnText(getResources().getString(R.string.open_now))
                    .setConfirmClickListener(v ->
                            PermissionExtKt.requestPermissionWithoutReason((AppCompatActivity) activity, new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, granted -> {
                                if (granted) {
                                    // Granting records the choice and starts a location lookup at
                                    // once.
                                    UserInfoSharedPreferences.setAppInfoBoolean(activity, UserInfoSharedPreferences.ALLOW_LOCATION, true);
                                    initLocation();
                                } else {
                                    // A denial sets the flag, so this dialog is not offered again
                                    // on later visits to the nearby page.
                                    KV.setBoolean("repeatLocationPermission", true);
                                    UserInfoSharedPreferences.setAppInfoBoolean(activity, UserInfoSharedPreferences.ALLOW_LOCATION, false);
                                }
                                return null;
                            })
                    )
                    .setCancelClickListener(v -> KV.setBoolean("repeatLocationPermission", true))
                    .build();

        }
    }

    /**
     * Starts a lookup whose result goes to the callback below; it is skipped once the activity is
     * gone.
     */
    private void initLocation() {
        final Activity activity = getActivity();
        if (activity == null || activity.isDestroyed()) return;
        LocationUtils.getInstance(activity, getLocationCallBack());
    }


    @NonNull
    private LocationUtils.AddressCallback getLocationCallBack() {
        return (address, longitude, latitude) -> {
            // A result with either coordinate equal to Double.MIN_VALUE is ignored. Otherwise the
            // address and coordinates go to UserViewModel.updateLocation, whose LiveData gets an
            // empty observer, so its result is unused.
            if (latitude != Double.MIN_VALUE && longitude != Double.MIN_VALUE) {
                final Activity activity = getActivity();
                if (activity == null || activity.isDestroyed()) return;
                new ViewModelProvider(this).get(UserViewModel.class).updateLocation(address, longitude, latitude).observe(this, it -> {
                });
            }
        };
    }

    /**
     * Guards against overlapping prepare requests: a second go-live tap while one is pending
     * returns at once. The flag is reset when the response arrives.
     */
    public boolean loading = false;

    private void loadLivePrepareConfig() {
        if (loading) return;
        loading = true;
        showDialog();
        // The LiveViewModel is scoped to the host context, which must therefore be a
        // ViewModelStoreOwner such as the activity; the observer is tied to this fragment's
        // lifecycle.
        new ViewModelProvider((ViewModelStoreOwner) getContext()).get(LiveViewModel.class).prepare().observe(this, response -> {
            loading = false;
            cancelDialog();
            switch (response.getCode()) {
                // On success, a non-null LivePrepare is passed to LivePushActivity under the extra
                // key livePrepare; a null payload does nothing. Any other code shows the response
                // message as a toast.
                case S_OK:
                    LivePrepare livePrepare = response.getData();
                    if (livePrepare != null) {
                        startActivity(new Intent(getContext(), LivePushActivity.class).putExtra("livePrepare", livePrepare));
                    }
                    break;
                default:
                    FloatingApplication.getInstance().showToast(response.getMsg());
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }
}
