/*
 * Shows a paged list of nearby users, a four-column grid of recommended users and a card asking
 * the user to finish their profile. initVariables builds the view models, adapters and a message
 * handler, then initViews wires refresh and scrolling, registers for EventBus, sets up both lists,
 * loads the profile card and requests page 0. requestData and parseNearbyUser share the loading,
 * mPage and hasMore state, and the uids of the current recommendations are sent back with later
 * requests. The profile card and the recommendation block share one screen slot, and the card wins
 * when both apply. A stored dismissal date hides the card for the rest of that day.
 */
package os.imlive.miyin.ui.home.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.format.Time;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import os.imlive.framework.adapter.RxViewHolder;
import os.imlive.framework.view.RoundImageView;
import os.imlive.miyin.FloatingApplication;
import os.imlive.miyin.R;
import os.imlive.miyin.data.http.response.BaseResponse;
import os.imlive.miyin.data.model.Anchor;
import os.imlive.miyin.data.model.NearbyUser;
import os.imlive.miyin.data.model.NearbyUserList;
import os.imlive.miyin.data.model.Pickup;
import os.imlive.miyin.data.model.Relation;
import os.imlive.miyin.data.model.User;
import os.imlive.miyin.data.model.UserBase;
import os.imlive.miyin.data.model.UserInfo;
import os.imlive.miyin.data.model.event.PersonalNoticeEvent;
import os.imlive.miyin.data.model.event.PersonalProfileEvent;
import os.imlive.miyin.data.model.manager.UserManager;
import os.imlive.miyin.data.repository.AppConfigSharedPreferences;
import os.imlive.miyin.data.repository.UserInfoSharedPreferences;
import os.imlive.miyin.ui.base.LazyFragment;
import os.imlive.miyin.ui.home.adapter.NearbyUserAdapter;
import os.imlive.miyin.ui.home.adapter.NearbyUserRecomAdapter;
import os.imlive.miyin.ui.live.EnterLiveUtils;
import os.imlive.miyin.ui.me.info.activity.UserInfoActivity;
import os.imlive.miyin.ui.me.info.activity.UserInfoEditActivity;
import os.imlive.miyin.ui.msg.activity.ChatNewActivity;
import os.imlive.miyin.ui.widget.EmptyView;
import os.imlive.miyin.util.CommonUtils;
import os.imlive.miyin.util.DensityUtil;
import os.imlive.miyin.util.MobAgent;
import os.imlive.miyin.vm.ChatViewModel;
import os.imlive.miyin.vm.NearbyUserViewModel;
import os.imlive.miyin.vm.RelationViewModel;
import os.imlive.miyin.vm.UserViewModel;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class NearbyFragment extends LazyFragment implements SwipeRefreshLayout.OnRefreshListener {

    public static final String TAG = "NearbyFragment";
    @BindView(R.id.appbar_layout)
    public AppBarLayout appBarLayout;
    @BindView(R.id.collapsing_toolbar)
    public CollapsingToolbarLayout llRecomUser;
    @BindView(R.id.rv_nearby_user)
    public RecyclerView mRvNearbyUser;
    @BindView(R.id.rv_recom_user)
    public RecyclerView mRvRecomUser;
    @BindView(R.id.srl_wonderful_dynamic)
    public SwipeRefreshLayout refreshLayout;
    @BindView(R.id.imv_perfect_information_photo)
    public RoundImageView imvPhoto;
    @BindView(R.id.tv_perfect_information_sex)
    public AppCompatTextView tvSexAndAge;
    @BindView(R.id.bt_perfect_information_add1)
    public RoundImageView imvPhoto1;
    @BindView(R.id.bt_perfect_information_add2)
    public RoundImageView imvPhoto2;
    @BindView(R.id.bt_perfect_information_add3)
    public RoundImageView imvPhoto3;
    @BindView(R.id.tv_nearby)
    public TextView tvNearBy;
    @BindView(R.id.bt_need_close)
    public ImageView btClose;
    /**
     * Container of the recommendation grid; its visibility is set from initPerfectView,
     * parseNearbyUser, the close button and showHeadView, so the last of these to run decides.
     */
    @BindView(R.id.ll_nearby_recom)
    public LinearLayout llNearby;
    /**
     * The profile-completion card; isPerfect tracks whether it is currently meant to be shown.
     */
    @BindView(R.id.item_need_perfect_information)
    public RelativeLayout rlPerfect;
    @BindView(R.id.rl_perfect_information)
    public RelativeLayout rlInformation;
    @BindView(R.id.tv_perfect_information_style)
    public TextView tvBio;
    @BindView(R.id.tv_perfect_information_name)
    public TextView tvName;

    public NearbyUserAdapter mNearbyUserAdapter;
    public NearbyUserRecomAdapter mNearbyUserRecomAdapter;
    /**
     * Initial backing list handed to NearbyUserAdapter; later pages reach the adapter through
     * setList and addData, not through this field.
     */
    public List<NearbyUserList> mNearbyUsers = new ArrayList<>();
    /**
     * Replaced by the server's recommendation list on every page-0 response and may become null if
     * the response carries none, which is why readers check for null.
     */
    public List<NearbyUserList> mNearbyUsersRecom = new ArrayList<>();
    public NearbyUserViewModel mNearbyUserViewModel;
    public RelationViewModel mRelationViewModel;

    /**
     * Index of the last page that loaded successfully; the request offset is mPage * mLimit, so
     * page 2 starts at item 40.
     */
    public int mPage;
    public int mLimit = 20;
    /**
     * True from the moment a request is sent until its response is parsed; requestData drops every
     * call made while it is set.
     */
    public boolean loading;
    /**
     * Set from the size of the last page; the scroll listener loads the next page only while it is
     * true.
     */
    public boolean hasMore;
    public EmptyView mEmptyView;

    public ViewGroup.LayoutParams layoutParams;

    public int mCurrentCount = 0;
    public int mDelayed = 0;
    /**
     * Uids of the recommended users from the last page-0 response; mTidsStr is the comma-joined
     * form sent with every nearby request, and it stays empty until recommendations first arrive.
     */
    public List<String> mTids = new ArrayList<>();
    public String mTidsStr = "";


    /**
     * Sends the opposite of the current follow state to the server. On success it flips the shared
     * Relation and the copy at pos, then redraws the grid. On failure it only redraws, so the
     * button falls back to its old state. The server message is toasted in both cases.
     */
    private void follow(final int pos, final NearbyUserList listItem) {
        final UserBase user = listItem.getUser();
        mRelationViewModel.follow(!listItem.getRelation().follow(), user.getUid()).observe(this, response -> {
            if (response.succeed()) {
                Relation relation = listItem.getRelation();
                if (relation != null) {
                    if (relation.follow()) {
                        relation.setFollow(false);
                        mNearbyUserRecomAdapter.notifyDataSetChanged();
                        mNearbyUsersRecom.get(pos).getRelation().setFollow(false);
                    } else {
                        relation.setFollow(true);
                        mNearbyUserRecomAdapter.notifyDataSetChanged();
                        mNearbyUsersRecom.get(pos).getRelation().setFollow(true);
                    }
                }
            } else {
                mNearbyUserRecomAdapter.notifyDataSetChanged();
            }
            FloatingApplication.getInstance().showToast(response.getMsg());
        });
    }

    /**
     * On success, caches the fetched info in the application, UserManager and preferences, then
     * posts LOAD_USER_DATE so that initPerfectView runs through the handler. A failed response
     * changes nothing, and the message is skipped once onDestroyView has cleared the handler.
     */
    private void handleUserInfoResponse(BaseResponse<UserInfo> response) {
        if (response.succeed()) {
            refreshLayout.setRefreshing(false);
            mUserInfo = response.getData();
            UserInfoSharedPreferences.setUserPrivacy(mUserInfo.getUserPrivacy());

            UserBase userBase = mUserInfo.getUserBase();
            if (userBase != null) {
                UserManager.getInstance().updateAvatar(userBase.getAvatar());
                UserManager.getInstance().updateHeadwear(userBase.getHeadwearUrl());
                UserManager.getInstance().updateName(userBase.getName());
                UserInfoSharedPreferences.setUserInfoMe(userBase);
            }
            FloatingApplication.getInstance().setUserInfo(mUserInfo);

            Message message = new Message();
            message.what = LOAD_USER_DATE;
            if (mHandler != null) {
                mHandler.sendMessage(message);
            }
        }
    }

    /**
     * Builds the placeholder shown when page 0 comes back empty; its own refresh button is hidden
     * because pull-to-refresh covers that.
     */
    private void initEmptyView() {
        mEmptyView = new EmptyView(mActivity);
        layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mEmptyView.setLayoutParams(layoutParams);
        mEmptyView.setRefreshVisible(false);
        mEmptyView.setTips(R.string.neighborhood_is_empty);
        mEmptyView.setIcon(R.mipmap.live_empty_view_icon);
        mEmptyView.setTopMartin(DensityUtil.dp2px(150));
    }

    /**
     * Uses the application's cached user info when present. Otherwise it fetches the info, but
     * only if a logged-in user exists; with no user the card is left as it is.
     */
    private void initPerfect() {
        mUser = UserManager.getInstance().getUser();
        mUserInfo = FloatingApplication.getInstance().getUserInfo();
        if (mUserInfo == null) {
            UserViewModel userViewModel = new ViewModelProvider(this).get(UserViewModel.class);
            if (mUser != null) {
                userViewModel.fetchUserInfo(mUser.getUid()).observe(this, response -> {
                    handleUserInfoResponse(response);
                });
            }
        } else {
            initPerfectView();
        }
    }

    /**
     * Does nothing if the card was dismissed today. Otherwise it decides whether the profile is
     * incomplete, shows either the card or the recommendations, and fills the card from mUser.
     */
    private void initPerfectView() {
        if (!isOverTime()) {
            return;
        }
        List<String> imageUrl = new ArrayList<>();
        imageUrl.addAll(mUserInfo.getUserDetail().getCovers());
        // Incomplete means an empty bio or fewer than four covers; with three covers and a bio the
        // card still shows.
        isPerfect = mUserInfo.getUserDetail().getBio().equals("") || imageUrl.size() < 4;
        rlPerfect.setVisibility(isPerfect ? View.VISIBLE : View.GONE);
        // Recommendations appear only when the card is hidden and the list is non-empty, so the
        // two never show together from this path.
        llNearby.setVisibility((!isPerfect && mNearbyUsersRecom != null && (mNearbyUsersRecom.size() > 0)) ? View.VISIBLE : View.GONE);
        if (!isPerfect) {
            return;
        }
        isPerfect = true;
        if (mUser.getBio().equals("")) {
            tvBio.setText("未填写个性签名");
        } else {
            tvBio.setText(mUser.getBio());
        }
        tvName.setText(mUser.getName());
        Glide.with(imvPhoto).load(mUser.getAvatar()).into(imvPhoto);
        // The three slots show the covers at indices 1, 2 and 3, and the cover at index 0 is not
        // placed in any slot. With two covers, slot one shows index 1 and the other two show the
        // add-photo icon.
        Glide.with(imvPhoto1).load(imageUrl.size() >= 2 ? imageUrl.get(1) : R.mipmap.icon_add_photo).placeholder(R.mipmap.icon_add_photo).into(imvPhoto1);
        Glide.with(imvPhoto2).load(imageUrl.size() >= 3 ? imageUrl.get(2) : R.mipmap.icon_add_photo).placeholder(R.mipmap.icon_add_photo).into(imvPhoto2);
        Glide.with(imvPhoto3).load(imageUrl.size() >= 4 ? imageUrl.get(3) : R.mipmap.icon_add_photo).placeholder(R.mipmap.icon_add_photo).into(imvPhoto3);
        // Only "female" changes the badge background; any other value keeps the layout's default.
        if (mUser.getGender().equals("female")) {
            tvSexAndAge.setBackgroundResource(R.mipmap.icon_gender_woman);
        }
        tvSexAndAge.setText((mUser.getAge() + ""));
        // Reloads the first page, but the call is dropped if initViews' own request is still in
        // flight.
        requestData(0);
    }

    /**
     * Configures both lists: the nearby list with paging on scroll, row actions for chat, greeting
     * and opening a profile; the recommendation grid with open and follow actions.
     */
    private void initRecyclerView() {
        mRvNearbyUser.setLayoutManager(new LinearLayoutManager(mActivity));
        initEmptyView();
        // Initial visibility of the recommendation block comes from the saved notice preference,
        // hidden by default; changePersonalNotice updates it later.
        showHeadView(AppConfigSharedPreferences.getAppInfoBoolean(mActivity, AppConfigSharedPreferences.PERSONAL_NOTICE, false));
        mRvNearbyUser.setAdapter(mNearbyUserAdapter);
        mRvNearbyUser.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // The next page is requested only after scrolling stops at the very bottom, no
                // request is running and the last page signalled more.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (isBottom(mRvNearbyUser) && !loading && hasMore) {
                        requestData(mPage + 1);
                    }
                }
            }
        });
        mRvNearbyUser.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                // Adds 5dp on every side of each row, so adjacent rows end up 10dp apart.
                outRect.top = DensityUtil.dp2px(5);
                outRect.bottom = DensityUtil.dp2px(5);
                outRect.left = DensityUtil.dp2px(5);
                outRect.right = DensityUtil.dp2px(5);
            }
        });
        mNearbyUserAdapter.addChildClickViewIds(R.id.ll_parent, R.id.bt_chat, R.id.cl_accost);
        mNearbyUserAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // Repeated taps inside the debounce window are ignored.
            if (CommonUtils.isMultipleClicks()) {
                return;
            }
            NearbyUserList nearbyUserList = (NearbyUserList) adapter.getData().get(position);
            UserBase userBase = nearbyUserList.getUser();
            if (userBase == null) {
                return;
            }
            switch (view.getId()) {
                case R.id.bt_chat:
                    startActivity(ChatNewActivity.newIntent(getContext(), mNearbyUserAdapter.getChatUser(userBase), true));
                    break;
                case R.id.cl_accost:
                    // The holder is null when the row is not laid out; then, or if this user was
                    // already greeted, the tap does nothing.
                    RxViewHolder holder = (RxViewHolder) mRvNearbyUser.findViewHolderForLayoutPosition(position);
                    if (holder != null && !nearbyUserList.isBePickup()) {
                        // When the stored "pickup" flag is 1, the pay path runs directly.
                        // Otherwise the server is asked first: a remaining count of zero or less
                        // shows the dialog, any other result goes to pay, and a failed response
                        // does nothing.
                        if (AppConfigSharedPreferences.getAppInfoInt(mActivity, "pickup", -1) == 1) {
                            mNearbyUserAdapter.pickupPay(holder, nearbyUserList);
                        } else {
                            mNearbyUserViewModel.pickup(nearbyUserList.getUser().getUid()).observe(mActivity, response -> {
                                if (response.succeed()) {
                                    Pickup data = response.getData();
                                    if (data != null && data.getRemainPickUp() <= 0) {
                                        mNearbyUserAdapter.showDialog(data.getContent(), holder, nearbyUserList);
                                    } else {
                                        mNearbyUserAdapter.pickupPay(holder, nearbyUserList);
                                    }
                                }
                            });
                        }
                    }
                    break;
                case R.id.ll_parent:
                    // A positive live id opens the live room with the row's relation and user;
                    // otherwise the user's profile page opens by uid.
                    if (nearbyUserList.getLive() != null && (nearbyUserList.getLive().getLiveId() > 0)) {
                        Anchor anchor = new Anchor();
                        anchor.setRelation(nearbyUserList.getRelation());
                        anchor.setLive(nearbyUserList.getLive());
                        anchor.setUserBase(nearbyUserList.getUser());
                        EnterLiveUtils.enterLivePlay(getContext(), anchor);
                    } else {
                        startActivity(new Intent(mActivity, UserInfoActivity.class).putExtra("uid", userBase.getUid()));
                    }
                    break;
                default:
                    break;
            }
        });
        // Four columns per row in the recommendation grid.
        mRvRecomUser.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        mNearbyUserRecomAdapter.setItemClickListener(new NearbyUserRecomAdapter.ItemClickListener() {

            @Override
            public void headClick(int position, NearbyUserList listItem) {
                if (listItem.getLive() != null && (listItem.getLive().getLiveId() > 0)) {
                    Anchor anchor = new Anchor();
                    anchor.setRelation(listItem.getRelation());
                    anchor.setLive(listItem.getLive());
                    anchor.setUserBase(listItem.getUser());
                    EnterLiveUtils.enterLivePlay(getContext(), anchor);
                } else {
                    mActivity.startActivity(new Intent(mActivity, UserInfoActivity.class).putExtra("uid", listItem.getUser().getUid()));
                }
            }

            @Override
            public void followClick(int position, NearbyUserList listItem) {
                follow(position, listItem);
            }
        });
        mRvRecomUser.setAdapter(mNearbyUserRecomAdapter);
        mRvRecomUser.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                outRect.top = DensityUtil.dp2px(5);
                outRect.bottom = DensityUtil.dp2px(5);
                outRect.left = DensityUtil.dp2px(5);
                outRect.right = DensityUtil.dp2px(5);
            }
        });
    }

    /**
     * Returns true when the card may show: no stored dismissal date, or a stored date that differs
     * from today's string.
     */
    private boolean isOverTime() {
        String today = getToday();
        String closeTime = AppConfigSharedPreferences.getAppInfoString(getContext(), "closeTime", "");
        if ("".equals(closeTime)) {
            return true;
        } else {
            return !closeTime.equals(today);
        }
    }

    public static NearbyFragment newInstance() {
        return new NearbyFragment();
    }

    /**
     * The loading flag is reset before the success check, so a failed request can be retried and
     * the scroll trigger works again. The page number advances only on success.
     */
    private void parseNearbyUser(int page, BaseResponse<NearbyUser> response) {
        refreshLayout.setRefreshing(false);
        loading = false;
        if (response.succeed()) {
            mPage = page;
            NearbyUser data = response.getData();
            if (data != null) {
                List<NearbyUserList> nearbyList = data.getNearbyList();
                if (nearbyList == null) {
                    nearbyList = new ArrayList<>();
                }
                // The threshold is 10 while each request asks for mLimit (20) items: a page of 15
                // keeps paging on, a page of 8 stops it.
                hasMore = nearbyList.size() > 10;
                // Page 0 replaces the whole list and refreshes the recommendations; later pages
                // only append, and an empty later page changes nothing.
                if (mPage == 0) {
                    mNearbyUserAdapter.setList(nearbyList);
                    if (nearbyList.isEmpty()) {
                        mEmptyView.setVisibility(View.VISIBLE);
                        mNearbyUserAdapter.setEmptyView(mEmptyView);
                    } else {
                        mEmptyView.setVisibility(View.GONE);
                    }
                    mNearbyUsersRecom = data.getRecommendList();
                    if (mNearbyUsersRecom != null && mNearbyUsersRecom.size() > 0) {
                        // The uid list is rebuilt from scratch so the next requests carry only the
                        // current recommendations.
                        mTidsStr = "";
                        if(mTids != null){
                            mTids.clear();
                        }
                        llNearby.setVisibility(View.VISIBLE);
                        // An open profile card overrides the recommendation block set visible just
                        // above.
                        if (isPerfect) {
                            llNearby.setVisibility(View.GONE);
                        }
                        mNearbyUserRecomAdapter.setList(mNearbyUsersRecom);
                        for (NearbyUserList user : mNearbyUsersRecom) {
                            if (user.getUser() != null) {
                                mTids.add(user.getUser().getUid() + "");
                            }
                        }
                        mTidsStr = toTidsStr(mTids);
                    } else {
                        llNearby.setVisibility(View.GONE);
                    }
                } else if (!nearbyList.isEmpty()) {
                    mNearbyUserAdapter.addData(nearbyList);
                    mNearbyUserAdapter.notifyDataSetChanged();
                }

            } else {
                // A success with no data shows the empty view whatever the page number.
                mEmptyView.setVisibility(View.VISIBLE);
                mNearbyUserAdapter.setEmptyView(mEmptyView);
            }
        } else {
            FloatingApplication.getInstance().showToast(response.getMsg());
        }

    }

    /**
     * Converts the page to an offset, so page 1 asks for items 20 to 39. The page is captured into
     * the callback so mPage changes only once that response succeeds.
     */
    private void requestData(int page) {
        if (loading) {
            return;
        }
        loading = true;
        mNearbyUserViewModel.fetchNearbyUser(page * mLimit, mLimit, mTidsStr).observe(this, response -> parseNearbyUser(page, response));
    }

    private void showHeadView(boolean b) {
        llNearby.setVisibility(b ? View.VISIBLE : View.GONE);
    }

    private void startActivityToUserInfo(UserInfo userInfo) {
        MobAgent.pushClickMineFunction(getActivity(), getString(R.string.edit_message));
        startActivity(new Intent(getActivity(), UserInfoEditActivity.class).putExtra("userInfo", userInfo));
    }

    /**
     * Builds an unpadded year-month-day string; Time.month counts from zero, but the string is
     * only compared for equality with a value built the same way.
     */
    public String getToday() {
        Time time = new Time();
        time.setToNow();
        int year = time.year;
        int month = time.month;
        int day = time.monthDay;
        String today = String.format("%d-%d-%d", year, month, day);
        return today;
    }

    @Override
    public void initVariables(@Nullable Bundle savedInstanceState) {
        mNearbyUserViewModel = new ViewModelProvider(this).get(NearbyUserViewModel.class);
        mRelationViewModel = new ViewModelProvider(this).get(RelationViewModel.class);
        ChatViewModel chatViewModel = new ViewModelProvider(getActivity()).get(ChatViewModel.class);
        mNearbyUserAdapter = new NearbyUserAdapter(mNearbyUsers, mNearbyUserViewModel, chatViewModel, getActivity());
        mNearbyUserAdapter.getLoadMoreModule().setEnableLoadMore(true);
        mNearbyUserRecomAdapter = new NearbyUserRecomAdapter(getActivity());
        mNearbyUserRecomAdapter.addChildClickViewIds(R.id.ll_follow, R.id.iv_head);
        mNearbyUserRecomAdapter.getLoadMoreModule().setEnableLoadMore(false);
        mHandler = new Handler() {
            @Override
            public void handleMessage(@NonNull Message msg) {
                if (msg.what == LOAD_USER_DATE) {
                    initPerfectView();
                }
            }
        };
    }

    @Override
    public void initViews(View root) {
        refreshLayout.setOnRefreshListener(this);
        // Pull-to-refresh is allowed only while the app bar is fully expanded (offset 0), so a
        // swipe inside the collapsed header scrolls instead of refreshing.
        appBarLayout.addOnOffsetChangedListener((appBarLayout, i) -> {
            refreshLayout.setEnabled(i >= 0);
        });
        // onCreate already registers; EventBus throws on a second registration, so this guard
        // matters when the view is recreated after onDestroyView unregistered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initRecyclerView();
        initPerfect();
        // Runs even if initPerfect is still fetching user info, so the list loads without waiting
        // for the profile.
        requestData(0);
    }

    /**
     * True when the visible extent plus scroll offset reaches the total range; with extent 800,
     * offset 1200 and range 2000 the list is at its bottom.
     */
    public boolean isBottom(RecyclerView recyclerView) {
        if (recyclerView == null) return false;
        return recyclerView.computeVerticalScrollExtent() + recyclerView.computeVerticalScrollOffset() >= recyclerView.computeVerticalScrollRange();
    }

    @Override
    public int getLayoutID() {
        return R.layout.fragment_nearby;
    }

    @Override
    public void lazyLoad() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE:
                    requestData(0);
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onRefresh() {
        requestData(0);
    }

    @OnClick({R.id.bt_need_close, R.id.rl_perfect_information, R.id.bt_perfect_information})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.rl_perfect_information:
            case R.id.bt_perfect_information:
                startActivityToUserInfo(mUserInfo);
                break;
            case R.id.bt_need_close:
                rlPerfect.setVisibility(View.GONE);
                llNearby.setVisibility((mNearbyUsersRecom != null && mNearbyUsersRecom.size() > 0) ? View.VISIBLE : View.GONE);
                isPerfect = false;
                AppConfigSharedPreferences.setAppInfoString(getContext(), "closeTime", getToday());
                break;
            default:

                break;
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            MobAgent.pushClickHomeTab(getActivity());
        }
    }

    public static final int REQUEST_CODE = 1000;
    /**
     * Message code the handler maps to initPerfectView.
     */
    public static final int LOAD_USER_DATE = 1012;
    /**
     * Static, so it is shared by every instance of this fragment and cleared in onDestroyView.
     */
    public static Handler mHandler;
    /**
     * True while the profile is judged incomplete and the card is shown; it blocks the
     * recommendation block in parseNearbyUser.
     */
    public boolean isPerfect = false;
    public User mUser;
    public UserInfo mUserInfo;

    @Subscribe
    public void changePersonalNotice(PersonalNoticeEvent personalNoticeEvent) {
        if (personalNoticeEvent != null) {
            showHeadView(personalNoticeEvent.isOpenPersonalNotice());
        }
    }

    /**
     * Joins the entries with commas and no trailing comma: ["7", "9"] gives "7,9", and a null or
     * empty list gives an empty string.
     */
    private String toTidsStr(List<String> list) {
        StringBuilder buf = new StringBuilder();
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                if (i < (list.size() - 1)) {
                    buf.append(list.get(i) + ",");
                } else {
                    buf.append(list.get(i));
                }
            }
        }
        return buf.toString();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateProfile(PersonalProfileEvent event) {
        if (event != null) {
            int opType = event.getType();
            if (opType == 0 || opType == 1 || opType == 2 || opType == 3 || opType == 4 || opType == 5) {
                initPerfect();
            }
        }
    }

}
