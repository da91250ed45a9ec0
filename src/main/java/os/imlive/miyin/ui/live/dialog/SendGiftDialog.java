/*
 * Builds and runs the gift-sending bottom sheet for a live room or a dynamic. The constructor
 * inflates the layout, binds views with ButterKnife and starts the gift-tab, bag and VIP-banner
 * requests. Their observers fill one BaseGiftScrollView per server tab inside a ViewPager, plus a
 * separate knapsack view. judgeShow runs each time the sheet opens: it records the target ids,
 * re-fetches once both lists have loaded, switches to the tab or knapsack for the requested type
 * and shows the window. The selectKnapsack flag decides on every path which panel is active, and a
 * Handler runs the three-second combo countdown after a send.
 */
package os.imlive.miyin.ui.live.dialog;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.tablayout.GiftSlidingTabLayout;
import ui.tabs.OnTabSelectListener;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import os.imlive.miyin.FloatingApplication;
import os.imlive.miyin.R;
import os.imlive.miyin.data.http.response.ResponseCode;
import os.imlive.miyin.data.model.Account;
import os.imlive.miyin.data.model.CommonInfo;
import os.imlive.miyin.data.model.Gift;
import os.imlive.miyin.data.model.GiftList;
import os.imlive.miyin.data.model.GiftNewUserList;
import os.imlive.miyin.data.model.GiftSend;
import os.imlive.miyin.data.model.GiftTabInfo;
import os.imlive.miyin.data.model.UserBase;
import os.imlive.miyin.data.model.UserInfo;
import os.imlive.miyin.data.repository.AppConfigSharedPreferences;
import os.imlive.miyin.loader.ImageLoader;
import os.imlive.miyin.ui.live.adapter.GiftTabAdapter;
import os.imlive.miyin.ui.live.view.BlindBoxDetailView;
import os.imlive.miyin.ui.live.widget.BaseGiftScrollView;
import os.imlive.miyin.ui.live.widget.MyTextView;
import os.imlive.miyin.ui.me.info.activity.VipActivity;
import os.imlive.miyin.util.DateUtil;
import os.imlive.miyin.util.MobAgent;
import os.imlive.miyin.util.VipResourceUtils;
import os.imlive.miyin.vm.GiftViewModel;

/**
 * The content view is only attached to the window in judgeShow, so views are bound and filled from
 * construction but nothing is visible until judgeShow runs.
 */
public class SendGiftDialog extends Dialog {

    public View view;
    public FragmentActivity mHost;
    public OpenVipDialog openVipDialog;
    public SelectUserDialog mSelectUserDialog;
    /**
     * Target id passed to both send requests; judgeShow with six arguments replaces it on each
     * open.
     */
    public long lid;
    /**
     * Passed unchanged to both send requests.
     */
    public long dynamicId;
    public SendGiftSuccessToListener sendGiftSuccessToListener;
    /**
     * Receives show(true/false) for the combo progress, one onProgress per countdown tick and
     * accountChange after each successful send.
     */
    public SendProgressListener sendProgressListener;
    public LiveSendGiftSuccessToListener liveSendGiftSuccessToListener;

    @BindView(R.id.gift_tv_diamond)
    public AppCompatTextView giftTvDiamond;
    @BindView(R.id.send_fl)
    public FrameLayout sendFl;
    @BindView(R.id.count_tv)
    public AppCompatTextView countTv;
    @BindView(R.id.send_img)
    public AppCompatImageView sendImg;
    @BindView(R.id.send_tv)
    public AppCompatTextView sendTv;
    @BindView(R.id.name_tv)
    public MyTextView nameTv;
    @BindView(R.id.gift_sl_tab)
    public GiftSlidingTabLayout giftSlTab;
    @BindView(R.id.view_pager)
    public ViewPager viewPager;
    @BindView(R.id.vip_state_img)
    public AppCompatImageView vipStateImg;
    @BindView(R.id.tv_knapsack)
    public TextView tvKnapsack;
    @BindView(R.id.tv_bottom)
    public TextView tvBottom;
    @BindView(R.id.rly_knapsack)
    public RelativeLayout rlyKnapsack;
    @BindView(R.id.lly_knapsack)
    public LinearLayout llyKnapsack;
    @BindView(R.id.lly_tips)
    public LinearLayout llyTips;
    @BindView(R.id.tv_gift_name)
    public AppCompatTextView tvGiftName;
    @BindView(R.id.tv_gift_tips)
    public AppCompatTextView tvGiftTips;
    @BindView(R.id.send_gift_guide_img)
    public AppCompatImageView sendGiftGuideImg;
    @BindView(R.id.mBlindBoxDetailView)
    public BlindBoxDetailView mBlindBoxDetailView;
    /**
     * hasSet is true once the tab gift lists have been applied to the pager views, and hasSet1
     * once the bag list has been applied to the knapsack view. The fetch observers skip rebuilding
     * while their flag is set, and judgeShow re-fetches only when both are true.
     */
    public boolean hasSet = false;
    public boolean hasSet1 = false;


    public BaseGiftScrollView vipView;
    public BaseGiftScrollView knapsackView;
    public BaseGiftScrollView luckView;


    /**
     * Guard read by rotaryAnimRun so the press animation is not restarted while one is running;
     * the sendMore parameter of the same name does not touch it.
     */
    public boolean isAnimation = false;
    /**
     * Drives the countdown ticks (what 1) and auto-send steps (what 18).
     */
    public MyHandler handler;
    /**
     * Gift of the last send_tv press; sendMore resends this gift, not the pager's current
     * selection.
     */
    public Gift currentGift;
    /**
     * Index into giftNumList, copied from the active scroll view before each send; sendGift resets
     * an out-of-range value to 0, except 8 in the knapsack.
     */
    public int giftNumIndex;
    /**
     * Constructor type; only the value 1 makes onPageSelected update the send text, log the browse
     * event and leave the knapsack.
     */
    public int mType;
    public GiftViewModel mGiftViewModel;
    /**
     * Quantities offered per send; e.g. giftNumIndex 3 sends 99 gifts.
     */
    public int[] giftNumList = new int[]{1, 9, 19, 99, 199, 520, 1314, 3344};

    /**
     * One view per server tab, in tabInfo order. initView hands the list that replaces this one to
     * mAdapter, and fetchGifts only clears and refills that instance, so the adapter always sees
     * the current views.
     */
    public List<BaseGiftScrollView> list = new ArrayList<>();

    public List<GiftTabInfo> tabInfo = new ArrayList<>();

    public boolean isLucky;

    /**
     * tid is the receiver sent with each request, gid the gift to preselect when lists load, myUid
     * the user whose gifts and VIP state are fetched.
     */
    public long tid, gid, myUid;

    /**
     * Requested tab type, looked up in typePosition; judgeShow forces 1 for lucky opens.
     */
    public int type;

    public boolean fromLive;

    /**
     * Sent with every request. Pager sends always get a new value; knapsack sends keep it across
     * quick repeats.
     */
    public long mLoopId = DateUtil.getTimeDate();

    /**
     * Pager index to selected gift of that tab; selectSetTips and selectBlindBox read the entry
     * for the current page.
     */
    public Map<Integer, Gift> selectGiftMap;
    public Account account;
    /**
     * Selected bag gift; it plays the role selectGiftMap plays for the pager while selectKnapsack
     * is true.
     */
    public Gift knapsackGift;
    public boolean selectKnapsack;

    public Typeface typeface;
    /**
     * Time in milliseconds of the last knapsack send, compared against the next one to decide
     * whether mLoopId is kept.
     */
    public long time;
    public UserBase mUserBase;

    /**
     * When true, tid is sent as an extra argument to both send requests instead of 0.
     */
    public boolean mIsBlack = false;

    public void setTid(long tid) {
        this.tid = tid;
    }

    public boolean isNewUser;
    public boolean isShowKnapsack;

    public UserBase getUserBase() {
        return mUserBase;
    }

    public void setUserBase(UserBase userBase) {
        this.mUserBase = userBase;
    }

    public List<String> mTabTitles;
    public GiftTabAdapter mAdapter;

    /**
     * Order matters here. ButterKnife.bind must run before initView and the observers because they
     * use the bound views, and typePosition must exist before the fetch observers read it. mHost
     * is both the context and the LifecycleOwner, so every observer stops when the activity is
     * destroyed.
     */
    public SendGiftDialog(@NonNull FragmentActivity context, boolean fromLive, long myUid, long lid
            , long dynamicId, int type, boolean isShowKnapsack, boolean isNewUser, boolean mIsBlack) {
        super(context, R.style.TranDialogStyle);
        this.mHost = context;
        this.myUid = myUid;
        this.isNewUser = isNewUser;
        this.lid = lid;
        this.fromLive = fromLive;
        this.dynamicId = dynamicId;
        this.isShowKnapsack = isShowKnapsack;
        this.mType = type;
        this.mIsBlack = mIsBlack;
        typeface = Typeface.createFromAsset(mHost.getAssets(), "fonts/DIN-AlternateBold.ttf");
        mTabTitles = new ArrayList<>();
        selectGiftMap = new ArrayMap<>();

        // type 3 gifts live in the knapsack, which has the pseudo position -2
        typePosition = new ArrayMap<>();
        typePosition.put(3, -2);

        view = LayoutInflater.from(mHost).inflate(R.layout.dialog_send_gift_live, null);
        ButterKnife.bind(this, view);
        // Scoped to the activity, so other screens of the same activity share this view model's
        // account and gift state.
        mGiftViewModel = new ViewModelProvider(mHost).get(GiftViewModel.class);

        // Keeps the balance text current whenever the shared account LiveData emits.
        mGiftViewModel.getAccountLiveData().observe(mHost, account -> showDiamond(account.getJewel()));

        handler = new MyHandler(this);

        initView();
        fetchGifts();
        getVipDiscountUrl();
        // A dismiss while the combo countdown is still visible asks the listener to show its own
        // progress, since the countdown keeps ticking through the handler.
        setOnDismissListener(dialog -> {
            if (sendFl.getVisibility() == View.VISIBLE) {
                if (sendProgressListener != null) {
                    sendProgressListener.show(true);
                }
            }
        });
    }

    /**
     * Tab type to pager index; -2 marks the knapsack. fetchGifts adds one entry per server tab.
     */
    public Map<Integer, Integer> typePosition;

    /**
     * On success, rebuilds the tab views only on the first load or when the tab count changed;
     * otherwise it reuses them and only recomputes page slots and default selections. It then
     * preselects gid in the tab whose type matches type and refreshes balance, tips and blind box.
     * The bag request is started right away rather than after this response.
     */
    private void fetchGifts() {
        mGiftViewModel.fetchGifts(myUid).observe(mHost, response -> {
            if (response.succeed()) {
                GiftList giftList = response.getData();
                if (!hasSet || giftList.getGift().size() != list.size()) {
                    hasSet = true;
                    int page, position;
                    tabInfo.clear();
                    tabInfo.addAll(giftList.getGift());
                    // Same tab count as the existing views, so the views are kept and only gift
                    // data and maps are refreshed.
                    if (list.size() > 0 && list.size() == tabInfo.size()) {
                        for (GiftTabInfo info : tabInfo) {
                            if (info.getGiftInfo() != null) {
                                for (Gift gift : info.getGiftInfo()) {
                                    int i = info.getGiftInfo().indexOf(gift);
                                    // Eight gifts per page: index 10 gives page 1, position 2, and
                                    // index 7 stays on page 0, position 7.
                                    if (i + 1 > 8) {
                                        page = i / 8;
                                        position = i % 8;
                                    } else {
                                        page = 0;
                                        position = i;
                                    }
                                    gift.setPage(page);
                                    gift.setPosition(position);
                                }
                                if (info.getGiftInfo().size() > 0) {
                                    // The first gift of each tab is its default selection until a
                                    // restored or preselected gift overrides it below.
                                    selectGiftMap.put(tabInfo.indexOf(info), info.getGiftInfo().get(0));
                                }
                            }

                            typePosition.put(info.getType(), tabInfo.indexOf(info));
                        }
                    } else {
                        // Tab count changed or first load: rebuild views and titles from scratch.
                        list.clear();
                        mTabTitles.clear();
                        for (GiftTabInfo info : tabInfo) {
                            if (info.getGiftInfo() != null) {
                                for (Gift gift : info.getGiftInfo()) {
                                    int i = info.getGiftInfo().indexOf(gift);
                                    if (i + 1 > 8) {
                                        page = i / 8;
                                        position = i % 8;
                                    } else {
                                        page = 0;
                                        position = i;
                                    }
                                    gift.setPage(page);
                                    gift.setPosition(position);
                                }
                                if (info.getGiftInfo().size() > 0) {
                                    selectGiftMap.put(tabInfo.indexOf(info), info.getGiftInfo().get(0));
                                }
                            }

                            // Each view is told its tab index and shares one listener, so
                            // selection callbacks can be routed back to this dialog.
                            list.add(new BaseGiftScrollView(mHost, tabInfo.indexOf(info), fromLive, sendConDisListener));
                            mTabTitles.add(info.getTable());
                            typePosition.put(info.getType(), tabInfo.indexOf(info));
                        }
                        // Every page is kept alive (offscreen limit equals tab count) so each tab
                        // keeps its selection, and the tab strip is re-attached to pick up new
                        // titles.
                        mAdapter.notifyDataSetChanged();
                        viewPager.setOffscreenPageLimit(mTabTitles.size());
                        giftSlTab.setViewPager(viewPager);
                    }

                    // Restores each tab's selection. Tabs keep their view's currentGift, but the
                    // tab of the requested type looks up gid and becomes the current page unless
                    // the knapsack is showing.
                    for (BaseGiftScrollView baseGiftScrollView : list) {
                        int index = list.indexOf(baseGiftScrollView);
                        Gift gift = baseGiftScrollView.currentGift;
                        if (tabInfo.size() > index && tabInfo.get(index).getType() == type) {
                            // Returns null when gid is not in this tab; page and position then
                            // stay 0 and the map keeps the first-gift default.
                            gift = getGift(gid, tabInfo.get(index).getGiftInfo());

                            if (viewPager != null && viewPager.getCurrentItem() != index
                                    && list.size() > index && !selectKnapsack) {
                                viewPager.setCurrentItem(index);
                            }
                        }

                        int position1 = 0;
                        int page1 = 0;
                        if (gift != null) {
                            page1 = gift.getPage();
                            position1 = gift.getPosition();
                            selectGiftMap.put(index, gift);
                        }
                        // A missing tab or null gift list becomes an empty list; the count index
                        // is reset to 0.
                        baseGiftScrollView.setGifts(tabInfo.size() <= index ? new ArrayList<>() :
                                tabInfo.get(index).getGiftInfo() == null ? new ArrayList<>() :
                                        tabInfo.get(index).getGiftInfo(), 0, position1, page1);
                    }
                }
                account = giftList.getAccount();

                if (account != null) {
                    giftTvDiamond.setText(String.valueOf(account.getJewel()));
                }
                selectSetTips();
                selectBlindBox();
            }
        });
        getBagData();
    }


    /**
     * Fills the knapsack from the bag response only while hasSet1 is false. sendGiftBag clears
     * that flag and calls this again, so counts update after a bag send. The balance and tip
     * refresh still run on every response.
     */
    private void getBagData() {
        mGiftViewModel.bag().observe(mHost, response -> {
            if (response.succeed()) {
                int page, position;
                GiftNewUserList giftList = response.getData();
                if (!hasSet1) {
                    hasSet1 = true;
                    List<Gift> list = giftList.getList() == null ? new ArrayList<>() : giftList.getList();
                    Gift gift = knapsackView.currentGift;
                    // Pager index for the requested type; -2 means the open was aimed at the
                    // knapsack.
                    int position1 = typePosition.get(type) == null ? 0 : typePosition.get(type);

                    // The gid is looked up in the bag only for knapsack opens; otherwise the
                    // view's previous gift is kept.
                    if (position1 == -2 && gid > 0) {
                        gift = getGift(gid, list);
                    }

                    // 0 for no gift, -1 when the gift is no longer in the bag, else its index.
                    position = getGiftPosition(gift, list);
                    // Splits the index into page and slot; e.g. index 12 gives page 1, slot 4.
                    if (position + 1 > 8) {
                        page = position / 8;
                        position = position % 8;
                        knapsackView.page = page;
                    } else {
                        knapsackView.page = 0;
                    }

                    int index = 0;
                    // With a non-empty bag, the first item is used when nothing was selected or
                    // the previous gift is gone.
                    if (list.size() > 0) {
                        if (gift == null) {
                            knapsackGift = list.get(index);
                            knapsackView.giftNumIndex = index;
                        } else {
                            if (position == -1) {
                                knapsackGift = list.get(index);
                                knapsackView.giftNumIndex = index;
                                position = index;
                            } else {
                                knapsackGift = gift;
                                // A gid preselection starts the count index at 0.
                                if (position1 == -2 && gid > 0 && getGift(gid, list) != null) {
                                    knapsackView.giftNumIndex = 0;
                                }
                            }
                        }

                        if (position == -1) {
                            if (selectKnapsack) {
                                sendTv.setEnabled(false);
                            } else {
                                sendTv.setEnabled(true);
                            }
                        } else {
                            position %= 8;
                            sendTv.setEnabled(true);
                        }
                    } else {
                        // An empty bag sets mPosition to -1, which clickKnapsack and judgeShow
                        // read to disable sending.
                        knapsackView.mPosition = -1;
                        if (selectKnapsack) {
                            sendTv.setEnabled(false);
                        } else {
                            sendTv.setEnabled(true);
                        }
                    }

                    knapsackView.setGifts(list == null ? new ArrayList<>() : list, this.knapsackView.giftNumIndex
                            , position, knapsackView.page);
                }

                account = giftList.getAccount();
                if (account != null) {
                    giftTvDiamond.setText(String.valueOf(account.getJewel()));
                }
                selectSetTips();
                selectBlindBox();
            }
        });
    }


    /**
     * Linear search by gid. Returns null for a null list or when no gift matches.
     */
    private Gift getGift(long gid, List<Gift> ld) {
        if (ld == null) {
            return null;
        }
        for (Gift gift : ld) {
            if (gid == gift.getGid()) {
                return gift;
            }
        }
        return null;
    }

    /**
     * Returns 0 for a null gift, -1 when no gid matches, else the index of the last matching
     * entry.
     */
    private int getGiftPosition(Gift gift, List<Gift> ld) {
        int position = 0;
        if (gift != null) {
            position = -1;
            for (Gift gift1 : ld) {
                if (gift.getGid() == gift1.getGid()) {
                    position = ld.indexOf(gift1);
                }
            }
        }
        return position;
    }

    /**
     * Shared by every scroll view, including the knapsack. onClickItem re-enables sending,
     * animationEnd hides the combo panel, and onSelectGift stores the gift in knapsackGift or
     * under the current pager index before refreshing tips and blind box.
     */
    public BaseGiftScrollView.SendConDisListener sendConDisListener = new BaseGiftScrollView.SendConDisListener() {
        @Override
        public void onClickItem() {
            sendTv.setEnabled(true);
        }

        @Override
        public void animationEnd() {
            sendFl.setVisibility(View.GONE);
        }

        @Override
        public void onSelectGift(Gift gift) {
            if (selectKnapsack) {
                knapsackGift = gift;
            } else {
                int currentItem = viewPager.getCurrentItem();
                selectGiftMap.put(currentItem, gift);
            }
            selectSetTips();
            selectBlindBox();
        }
    };

    /**
     * Loads the server's VIP banner when a URL is returned. An empty URL or a failed request falls
     * back to the user's VIP level image.
     */
    private void getVipDiscountUrl() {
        mGiftViewModel.getVipDiscountUrl().observe(mHost, response -> {
            if (response.succeed()) {
                CommonInfo commonInfo = response.getData();
                if (TextUtils.isEmpty(commonInfo.getUrl())) {
                    fetchSelfUserInfoVip();
                } else {
                    ImageLoader.loadNoPlace(mHost, commonInfo.getUrl(), vipStateImg, R.drawable.ic_vip_charge_open);
                }
            } else {
                fetchSelfUserInfoVip();
            }
        });
    }

    /**
     * Uses the "none" level image when the request fails or returns no user base.
     */
    private void fetchSelfUserInfoVip() {
        mGiftViewModel.fetchUserVip(myUid).observe(mHost, response -> {
            if (response.succeed()) {
                UserInfo userInfo = response.getData();
                if (userInfo != null && userInfo.getUserBase() != null) {
                    vipStateImg.setImageResource(VipResourceUtils.getVipChargeGuideBgResId(userInfo.getUserBase().getVipLevel()));
                } else {
                    vipStateImg.setImageResource(VipResourceUtils.getVipChargeGuideBgResId("none"));
                }
            } else {
                vipStateImg.setImageResource(VipResourceUtils.getVipChargeGuideBgResId("none"));
            }
        });
    }

    /**
     * Null when the pager index is outside list, e.g. before the first gift response has built the
     * views.
     */
    private BaseGiftScrollView getBaseGiftScrollViewFromList() {
        final int currentItem = viewPager.getCurrentItem();
        return currentItem >= 0 && currentItem < list.size() ? list.get(viewPager.getCurrentItem()) : null;

    }

    /**
     * Creates the knapsack view with pseudo index -2 and attaches the pager adapter to the
     * still-empty list and titles, which fetchGifts fills later. It then wires tab callbacks and
     * shows the first-use guide. New users start in the knapsack and see the bag guide image.
     */
    private void initView() {
        giftTvDiamond.setTypeface(typeface);

        knapsackView = new BaseGiftScrollView(mHost, -2, fromLive, sendConDisListener);
        list = new ArrayList<>();

        llyKnapsack.addView(knapsackView);

        if (isShowKnapsack) {
            rlyKnapsack.setVisibility(View.VISIBLE);
        } else {
            rlyKnapsack.setVisibility(View.GONE);
        }
        mAdapter = new GiftTabAdapter(list, mTabTitles);
        viewPager.setAdapter(mAdapter);
        viewPager.setOffscreenPageLimit(mTabTitles.size());
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                sendFl.setVisibility(View.GONE);
                if (mType == 1) {
                    sendTv.setEnabled(true);
                    if (position == 0) {
                        sendTv.setText(mHost.getString(R.string.send));
                        MobAgent.pushBrowseRoomGift(mHost,mHost.getString(R.string.gift_tab_luck));
                    } else if (position == 1) {
                        sendTv.setText(mHost.getString(R.string.send));
                        MobAgent.pushBrowseRoomGift(mHost,mHost.getString(R.string.gift_tab_vip));
                    }

                    if (selectKnapsack) {
                        giftSlTab.setCurrentTab(position, true);
                        giftSlTab.setTextSelectColor(ContextCompat.getColor(getContext(), R.color.white));
                        giftSlTab.setTextBold(1);
                        giftSlTab.setIndicatorColor(ContextCompat.getColor(getContext(), R.color.main_color_end));
                        giftSlTab.setCurrentTab(giftSlTab.getCurrentTab());
                        sendTv.setEnabled(true);
                        sendTv.setText(mHost.getString(R.string.send));
                        selectKnapsack = false;
                        setKnapsack(selectKnapsack);
                    }
                    // Keeps the tab strip in step with a swipe, without animation.
                    giftSlTab.setCurrentTab(position, false);
                }

                selectSetTips();
                selectBlindBox();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        giftSlTab.setViewPager(viewPager);
        giftSlTab.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {

            }

            @Override
            public void onTabReselect(int position) {
                if (selectKnapsack) {
                    giftSlTab.setCurrentTab(position, true);
                    giftSlTab.setTextSelectColor(ContextCompat.getColor(getContext(), R.color.white));
                    giftSlTab.setTextBold(1);
                    giftSlTab.setIndicatorColor(ContextCompat.getColor(getContext(), R.color.main_color_end));
                    giftSlTab.setCurrentTab(giftSlTab.getCurrentTab());
                    sendTv.setEnabled(true);
                    sendTv.setText(mHost.getString(R.string.send));
                    selectKnapsack = false;
                    setKnapsack(selectKnapsack);
                }
                selectSetTips();
                selectBlindBox();
            }
        });

        if (isNewUser) {
            clickKnapsack();
        }
        if (isNewUser) {
            sendGiftGuideImg.setVisibility(View.VISIBLE);
            sendGiftGuideImg.setImageResource(R.mipmap.icon_send_bag_gift);
            // Clearing the flag stops the live-room guide from appearing later for this user.
            AppConfigSharedPreferences.setAppInfoBoolean(this.mHost, AppConfigSharedPreferences.SEND_GIFT_GUIDE, false);
        } else {
            // The flag defaults to true, so the live-room guide shows on the first open from a
            // live room and never again.
            if (fromLive && AppConfigSharedPreferences.getAppInfoBoolean(this.mHost, AppConfigSharedPreferences.SEND_GIFT_GUIDE, true)) {
                sendGiftGuideImg.setVisibility(View.VISIBLE);
                sendGiftGuideImg.setImageResource(R.mipmap.guide_third_bg);
                AppConfigSharedPreferences.setAppInfoBoolean(this.mHost, AppConfigSharedPreferences.SEND_GIFT_GUIDE, false);
            }
        }
    }

    @OnClick({R.id.outside_view, R.id.rly_knapsack, R.id.send_ll, R.id.send_tv, R.id.gift_exchange_img, R.id.vip_state_img, R.id.gift_recharge_img, R.id.send_gift_guide_img})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.outside_view:
                dismiss();
                break;
            case R.id.vip_state_img:
                mHost.startActivity(new Intent(mHost, VipActivity.class));
                dismiss();
                break;
            case R.id.gift_exchange_img:
                new ExchangeListDialog().show(mHost.getSupportFragmentManager(), "exchangeListDialog");
                dismiss();
                break;
            case R.id.rly_knapsack:
                clickKnapsack();
                break;
            case R.id.send_gift_guide_img:
                sendGiftGuideImg.setVisibility(View.GONE);
                break;
            case R.id.send_tv:
                // knapsack sends within 3 seconds of each other share one loop id
                if (selectKnapsack) {
                    // E.g. knapsack sends at 0 s and 2.5 s share one id, while a third at 6.5 s
                    // gets a new one.
                    if (System.currentTimeMillis() - time > 3 * 1000) {
                        mLoopId = DateUtil.getTimeDate();
                    }
                    time = System.currentTimeMillis();
                } else {
                    mLoopId = DateUtil.getTimeDate();
                }

                // Gift and count index come from whichever panel is active; with no pager view
                // yet, currentGift stays null and nothing is sent.
                Gift currentGift = null;
                if (selectKnapsack) {
                    currentGift = knapsackView.currentGift;
                    giftNumIndex = knapsackView.giftNumIndex;
                } else {
                    BaseGiftScrollView baseGiftScrollViewFromList = getBaseGiftScrollViewFromList();
                    if (baseGiftScrollViewFromList != null) {
                        currentGift = baseGiftScrollViewFromList.currentGift;
                        giftNumIndex = baseGiftScrollViewFromList.giftNumIndex;
                    }
                }

                if (currentGift != null) {
                    this.currentGift = currentGift;
                    sendGift(currentGift);
                    // Only pager gifts with bursts, sent from a live room, start the combo panel.
                    // Pending ticks are removed first so a new press restarts the countdown at 100
                    // instead of running two chains.
                    if (fromLive && currentGift.getBursts() > 0) {
                        if (!selectKnapsack) {
                            handler.removeMessages(1);
                            sendFl.setVisibility(View.VISIBLE);
                            countTv.setText("3s");
                            Message message = new Message();
                            message.what = 1;
                            message.arg1 = 100;
                            handler.sendMessage(message);
                        }
                    }
                }
                break;
            case R.id.send_ll:
                // Combo button: resends the last gift and restarts the countdown.
                sendMore(true);
                break;
            case R.id.gift_recharge_img:
                showRechargeDialog();
                break;
            default:
                break;
        }
    }


    private void showRechargeDialog() {
        // mHost must be an AppCompatActivity here or the cast throws.
        DialogExtKt.showRechargeDialog((AppCompatActivity)mHost);
        dismiss();
    }

    /**
     * Does nothing when the knapsack is already active. Otherwise it hides the combo panel,
     * disables sending when the knapsack has no selection (mPosition -1), dims the tab labels and
     * hides their indicator.
     */
    private void clickKnapsack() {
        if (!selectKnapsack) {
            sendFl.setVisibility(View.GONE);
            selectKnapsack = true;
            if (knapsackView.mPosition == -1) {
                sendTv.setEnabled(false);
            } else {
                sendTv.setEnabled(true);
            }
            sendTv.setText(mHost.getString(R.string.gratis_send));
            giftSlTab.setTextSelectColor(ContextCompat.getColor(getContext(), R.color.white_50));
            giftSlTab.setTextBold(0);
            giftSlTab.setIndicatorColor(ContextCompat.getColor(getContext(), R.color.transparent));
            setKnapsack(selectKnapsack);

            selectSetTips();
            selectBlindBox();
        }
    }

    /**
     * Swaps the knapsack panel and the pager, and sets the knapsack label bold white when active
     * or normal half-white when not.
     */
    private void setKnapsack(boolean knapsack) {
        if (knapsack) {
            tvKnapsack.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
            tvKnapsack.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            tvBottom.setVisibility(View.VISIBLE);
            llyKnapsack.setVisibility(View.VISIBLE);
            viewPager.setVisibility(View.GONE);
        } else {
            llyKnapsack.setVisibility(View.GONE);
            viewPager.setVisibility(View.VISIBLE);
            tvBottom.setVisibility(View.GONE);
            tvKnapsack.setTextColor(ContextCompat.getColor(getContext(), R.color.white_50));
            tvKnapsack.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }
    }

    /**
     * Resends the gift from the last send_tv press, using the count index of the current pager
     * view, and restarts the countdown at 100 ticks. It returns early when no pager view exists.
     * The parameter only decides whether the press animation runs.
     */
    public void sendMore(boolean isAnimation) {
        BaseGiftScrollView baseGiftScrollViewFromList = getBaseGiftScrollViewFromList();
        if (baseGiftScrollViewFromList == null) return;
        giftNumIndex = list.get(viewPager.getCurrentItem()).giftNumIndex;
        sendGift(currentGift);
        handler.removeMessages(1);
        Message message = new Message();
        message.what = 1;
        message.arg1 = 100;
        handler.sendMessage(message);
        if (isAnimation) {
            rotaryAnimRun();
        }
    }

    /**
     * The null check allows calls before binding or after the view is gone.
     */
    public void showDiamond(long jewel) {
        TextView diamondTv = this.giftTvDiamond;
        if (diamondTv != null) {
            diamondTv.setText(String.valueOf(jewel));
        }
    }

    /**
     * Works out which gift to preselect before opening. The gid of the tab's current selection is
     * compared with the requested one: e.g. current 42 and requested 42 gives gid 0, so the
     * existing views and selection stay, while a requested 57 gives gid 57 and a reload that
     * preselects it. Type 3 always uses the requested gid. A type with no tab finds no selection
     * and starts from 0.
     */
    public void judgeShow(long tid, String name, long lid, boolean isLucky, int type, long gid) {
        this.lid = lid;
        this.isLucky = isLucky;
        this.type = type;
        if (isLucky){
            this.type = 1;
        }
        if (selectGiftMap != null){
            Gift gift = selectGiftMap.get(typePosition.get(this.type));
            if (gift != null){
                this.gid = gift.getGid();
            }else {
                this.gid = 0;
            }
        }

        if (type != 3){
            if (this.gid == gid){
                this.gid = 0;
            }else {
                this.gid = gid;
            }
        }else {
            this.gid = gid;
        }
        judgeShow(tid, name);
    }


    /**
     * When both lists have loaded before, it stops any combo and fetches again. The bag is always
     * rebuilt, and the tab views are rebuilt only when a gid must be preselected (hasSet false
     * when gid > 0). It then configures the window as a full-size, undimmed bottom sheet, moves to
     * the requested panel, shows and sets the receiver name.
     */
    public void judgeShow(long tid, String name) {
        this.tid = tid;
        if (hasSet && hasSet1) {
            handler.removeMessages(1);
            sendFl.setVisibility(View.GONE);
            fetchGifts();
            hasSet1 = false;
            hasSet = gid <= 0;
        }
        getVipDiscountUrl();
        Window window = this.getWindow();
        if (window != null) {
            window.setContentView(view);
            WindowManager.LayoutParams windowParams = window.getAttributes();
            windowParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            windowParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            windowParams.gravity = Gravity.BOTTOM;
            windowParams.windowAnimations = R.style.BottomAnim;
            window.getDecorView().setPadding(0, 0, 0, 0);
            window.setAttributes(windowParams);
            window.setDimAmount(0.0f);
            window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            // Type 0 keeps whatever panel and tab were showing; an unknown type falls back to
            // pager index 0.
            if (this.type != 0) {
                int position = typePosition.get(this.type) == null ? 0 : typePosition.get(this.type);
                // Knapsack target: the same steps as clickKnapsack, applied only if the knapsack
                // is not already active.
                if (position == -2) {
                    if (viewPager != null && !selectKnapsack) {
                        sendFl.setVisibility(View.GONE);
                        selectKnapsack = true;
                        if (knapsackView.mPosition == -1) {
                            sendTv.setEnabled(false);
                        } else {
                            sendTv.setEnabled(true);
                        }
                        sendTv.setText(mHost.getString(R.string.gratis_send));
                        giftSlTab.setTextSelectColor(ContextCompat.getColor(getContext(), R.color.white_50));
                        giftSlTab.setTextBold(0);
                        giftSlTab.setIndicatorColor(ContextCompat.getColor(getContext(), R.color.transparent));
                        setKnapsack(selectKnapsack);

                        selectSetTips();
                        selectBlindBox();
                    }
                } else {
                    // Pager target: leaves the knapsack if needed, then jumps to the type's tab.
                    if (viewPager != null && list != null && list.size() > 0) {
                        if (selectKnapsack) {
                            giftSlTab.setCurrentTab(0, true);
                            giftSlTab.setTextSelectColor(ContextCompat.getColor(getContext(), R.color.white));
                            giftSlTab.setTextBold(1);
                            giftSlTab.setIndicatorColor(ContextCompat.getColor(getContext(), R.color.main_color_end));
                            giftSlTab.setCurrentTab(giftSlTab.getCurrentTab());
                            sendTv.setEnabled(true);
                            sendTv.setText(mHost.getString(R.string.send));
                            selectKnapsack = false;
                            setKnapsack(selectKnapsack);
                        }

                        selectSetTips();
                        selectBlindBox();
                        viewPager.setCurrentItem(position);
                    }
                }
            }


            // The name is set after show, on the view attached above.
            show();

            nameTv.setText(name);
        }
    }

    public void setSelectUserClickEnable(int visibility) {

    }

    /**
     * Called by both send paths with the sent gift and the exp value from the response.
     */
    public interface SendGiftSuccessToListener {
        void sendSuccess(Gift giftSuccess, long exp);
    }

    /**
     * After any successful send, sendSuccess is called. A lucky result with luck gold above 0 also
     * calls luckGiftSuccess and closes the dialog. activityGiftSendSuccess fires only for pager
     * sends carrying activity info, and openingGuard fires on the not-guard failure.
     */
    public interface LiveSendGiftSuccessToListener {
        void sendSuccess(GiftSend giftSuccess);

        void luckGiftSuccess(GiftSend giftSend);

        void activityGiftSendSuccess(GiftSend giftSend);

        void openingGuard();
    }

    public void setSendGiftSuccessToListener(SendGiftSuccessToListener sendGiftSuccessToListener) {
        this.sendGiftSuccessToListener = sendGiftSuccessToListener;
    }

    public void setLiveSendGiftSuccessToListener(LiveSendGiftSuccessToListener liveSendGiftSuccessToListener) {
        this.liveSendGiftSuccessToListener = liveSendGiftSuccessToListener;
    }

    public void setSendProgressListener(SendProgressListener sendProgressListener) {
        this.sendProgressListener = sendProgressListener;
    }

    /**
     * Static with a weak reference, so queued countdown and auto-send messages do not keep the
     * dialog alive. Messages are dropped once the dialog is collected or its activity is
     * finishing.
     */
    public static class MyHandler extends Handler {

        public WeakReference<SendGiftDialog> sendGiftDialogWeakReference;

        private MyHandler(SendGiftDialog sendGiftDialog) {
            this.sendGiftDialogWeakReference = new WeakReference<>(sendGiftDialog);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            SendGiftDialog sendGiftDialog = sendGiftDialogWeakReference.get();
            if (sendGiftDialog != null && sendGiftDialog.mHost != null && !sendGiftDialog.mHost.isFinishing()) {
                sendGiftDialog.handleMyMessage(msg);
            }
        }
    }

    /**
     * For what 1, each tick reports progress and picks the label from num / 33: 100 gives 3.03 and
     * shows "3s", 66 gives 2.0 and shows "2s", 33 gives 1.0 and shows "1s". It then queues num -
     * 1; at 0 the panel hides and the listener gets show(false). What 18 comes from autoSendGift.
     */
    private void handleMyMessage(Message msg) {
        switch (msg.what) {
            case 1:
                // countdown: 100 ticks of 30 ms each
                int num = msg.arg1;
                if (num > 0) {
                    if (sendProgressListener != null) {
                        sendProgressListener.onProgress(100, num);
                    }
                    float value = num / (float) 33;
                    if (value > 2) {
                        countTv.setText("3s");
                    } else if (value > 1) {
                        countTv.setText("2s");
                    } else {
                        countTv.setText("1s");
                    }
                    Message message = new Message();
                    message.what = 1;
                    message.arg1 = num - 1;
                    handler.sendMessageDelayed(message, 30);
                } else {
                    if (sendProgressListener != null) {
                        sendProgressListener.show(false);
                    }
                    sendFl.setVisibility(View.GONE);
                }
                break;
            case 18:
                sendMore(true);
                break;
            default:
                break;
        }
    }

    /**
     * Only activity type 3 gifts load the blind-box detail for their gid; any other or no
     * selection hides it.
     */
    private void setBlindBox(Gift currentGift) {
        if (currentGift != null) {
            if (currentGift.getActivityType() == 3) {
                mBlindBoxDetailView.featDate(this, mHost, currentGift.getGid());
            } else {
                mBlindBoxDetailView.setVisibility(View.GONE);
            }
        } else {
            mBlindBoxDetailView.setVisibility(View.GONE);
        }

    }

    private void setTips(Gift gift) {
        // INVISIBLE rather than GONE keeps the tips row's space, so the layout does not jump when
        // selection changes.
        if (gift == null) {
            llyTips.setVisibility(View.INVISIBLE);
        } else {
            // Shown when either description is set; the text is getLuckGiftDescribe, else
            // getBagLuckGiftDescribe.
            if (TextUtils.isEmpty(gift.getBagLuckGiftDescribe()) && TextUtils.isEmpty(gift.getLuckGiftDescribe())) {
                llyTips.setVisibility(View.INVISIBLE);
                return;
            }
            tvGiftName.setText(gift.getName());
            tvGiftTips.setText(TextUtils.isEmpty(gift.getLuckGiftDescribe()) ? gift.getBagLuckGiftDescribe() : gift.getLuckGiftDescribe());
            llyTips.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The knapsack uses knapsackGift; the pager uses the selection stored for the current page,
     * which may be absent before gifts load.
     */
    private void selectSetTips() {
        if (selectKnapsack) {
            setTips(knapsackGift);
        } else {
            int currentItem = viewPager.getCurrentItem();
            Gift gift = selectGiftMap.get(currentItem);
            setTips(gift);
        }
    }

    private void selectBlindBox() {
        if (selectKnapsack) {
            setBlindBox(knapsackGift);
        } else {
            int currentItem = viewPager.getCurrentItem();
            Gift gift = selectGiftMap.get(currentItem);
            setBlindBox(gift);
        }
    }

    /**
     * Derives the count from the index, e.g. index 5 gives 520 and an out-of-range 12 becomes
     * index 0, giving 1. Pager gifts go through sendGift with their activity type; knapsack gifts
     * go through sendGiftBag with their bag id. Success pushes the new account and gift into the
     * shared view model and the listeners.
     */
    private void sendGift(Gift currentGift) {
        int count = 0;
        if (!selectKnapsack || giftNumIndex != 8) {
            if (giftNumIndex < 0 || giftNumIndex > giftNumList.length - 1) {
                giftNumIndex = 0;
            }
            count = giftNumList[giftNumIndex];
        } else {
            // index 8 in the knapsack means "send all"
            count = (int) currentGift.getCount();
        }

        if (!selectKnapsack) {
            mGiftViewModel.sendGift(currentGift.getGid(), lid
                    , tid, mLoopId, count, dynamicId,
                    mIsBlack ? tid : 0, currentGift.getActivityType()).observe(mHost, response -> {
                if (response.succeed()) {

                    GiftSend giftSend = response.getData();
                    mGiftViewModel.setAccount(giftSend.getAccount());
                    mGiftViewModel.setGift(currentGift);

                    account = giftSend.getAccount();
                    if (sendProgressListener != null) {
                        sendProgressListener.accountChange(giftSend.getAccount());
                    }
                    if (sendGiftSuccessToListener != null) {
                        sendGiftSuccessToListener.sendSuccess(currentGift, giftSend.getExp());
                    }
                    if (liveSendGiftSuccessToListener != null) {
                        liveSendGiftSuccessToListener.sendSuccess(giftSend);
                        // A lucky result closes the dialog right after the listener is told.
                        if (giftSend.getLiveGift().getLuckGoldNum() > 0) {
                            liveSendGiftSuccessToListener.luckGiftSuccess(giftSend);
                            dismiss();
                        }
                    }
                    if (liveSendGiftSuccessToListener != null && giftSend.getGiftActivityInfo() != null) {
                        liveSendGiftSuccessToListener.activityGiftSendSuccess(giftSend);
                    }

                } else {
                    // Failure handling: low balance stops the combo and closes the dialog. A
                    // VIP-only gift stops the combo and offers a dialog whose button opens
                    // VipActivity. Not being a guard hands off to openingGuard. Limit, phone,
                    // identity and generic failure codes close the dialog without a toast, and any
                    // other code toasts the server message.
                    switch (response.getCode()) {
                        case F_BALANCE: {
                            handler.removeMessages(1);
                            sendFl.setVisibility(View.GONE);
                            if (sendProgressListener != null) {
                                sendProgressListener.show(false);
                            }
                            dismiss();
                            return;
                        }
                        case F_GIFT_VIP: {
                            handler.removeMessages(1);
                            sendFl.setVisibility(View.GONE);
                            if (sendProgressListener != null) {
                                sendProgressListener.show(false);
                            }
                            if (openVipDialog == null) {
                                openVipDialog = new OpenVipDialog(mHost);
                            }
                            openVipDialog.showBuyVipDialog(response.getInfo(), v -> {
                                openVipDialog.dismiss();
                                Intent intent = new Intent(mHost, VipActivity.class);
                                mHost.startActivity(intent);
                                dismiss();
                            });

                            return;
                        }
                        case F_NOT_GUARD: {
                            handler.removeMessages(1);
                            sendFl.setVisibility(View.GONE);
                            if (sendProgressListener != null) {
                                sendProgressListener.show(false);
                            }
                            if (liveSendGiftSuccessToListener != null) {
                                liveSendGiftSuccessToListener.openingGuard();
                            }
                            return;
                        }
                        case F_CONSUME_LIMIT_REMIND:
                        case F_CONSUME_LIMIT_USE:
                        case F_CONSUME_LIMIT_USER_REMIND:
                        case F_NOT_BIND_PHONE:
                        case F_FACE_VERIFICATION:
                        case F_REAL_NAME_CHECK:
                        case F_NOT_REAL_NAME:
                        case F_FAILURE:
                            dismiss();
                            break;
                        default:
                            FloatingApplication.getInstance().showToast(response.getMsg());
                            break;
                    }
                }
            });
        } else {
            mGiftViewModel.sendGiftBag(currentGift.getBid(), currentGift.getGid(), lid
                    , tid, mLoopId, count, dynamicId, mIsBlack ? tid : 0).observe(mHost, response -> {
                if (response.succeed()) {

                    GiftSend giftSend = response.getData();
                    mGiftViewModel.setAccount(giftSend.getAccount());
                    mGiftViewModel.setGift(currentGift);

                    account = giftSend.getAccount();
                    if (sendProgressListener != null) {
                        sendProgressListener.accountChange(giftSend.getAccount());
                    }
                    if (sendGiftSuccessToListener != null) {
                        sendGiftSuccessToListener.sendSuccess(currentGift, giftSend.getExp());
                    }

                    // Clearing hasSet1 lets the reloaded bag rebuild the knapsack, so the used
                    // item's count or removal shows.
                    hasSet1 = false;
                    getBagData();

                    if (liveSendGiftSuccessToListener != null) {
                        liveSendGiftSuccessToListener.sendSuccess(giftSend);
                        if (giftSend.getLiveGift().getLuckGoldNum() > 0) {
                            liveSendGiftSuccessToListener.luckGiftSuccess(giftSend);
                            dismiss();
                        }
                    }
                } else {
                    // The knapsack path handles only low balance and VIP-only specially, and also
                    // toasts in the VIP case. Every other failure toasts the message and leaves
                    // the dialog open.
                    if (ResponseCode.F_BALANCE == response.getCode()) {
                        handler.removeMessages(1);
                        sendFl.setVisibility(View.GONE);
                        if (sendProgressListener != null) {
                            sendProgressListener.show(false);
                        }
                        dismiss();
                        return;
                    }

                    if (ResponseCode.F_GIFT_VIP == response.getCode()) {
                        handler.removeMessages(1);
                        sendFl.setVisibility(View.GONE);
                        if (sendProgressListener != null) {
                            sendProgressListener.show(false);
                        }
                        if (openVipDialog == null) {
                            openVipDialog = new OpenVipDialog(mHost);
                        }
                        openVipDialog.showBuyVipDialog(response.getInfo(), v -> {
                            openVipDialog.dismiss();
                            Intent intent = new Intent(mHost, VipActivity.class);
                            mHost.startActivity(intent);
                            dismiss();
                        });
                        FloatingApplication.getInstance().showToast(response.getMsg());
                        return;
                    }

                    FloatingApplication.getInstance().showToast(response.getMsg());
                }
            });
        }
    }

    public long getTid() {
        return tid;
    }

    /**
     * Plays a 100 ms press effect on the send image, scaling from 0.9 and fading from 0.9 opacity,
     * and holds the end state. Calls during a run are ignored. Auto-send posts every 120 ms, so
     * each step still gets its own animation.
     */
    private void rotaryAnimRun() {
        if (isAnimation) {
            return;
        }
        isAnimation = true;
        AnimationSet animationSet = new AnimationSet(true);
        animationSet.addAnimation(getScaleAnimationFromTo());
        animationSet.addAnimation(getAlphaAnimation());
        animationSet.setDuration(100);
        animationSet.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                isAnimation = false;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        animationSet.setFillAfter(true);
        sendImg.startAnimation(animationSet);
    }

    private Animation getScaleAnimationFromTo() {
        // Pivot at the right and bottom edges, so the image grows toward that corner.
        ScaleAnimation scaleAnimation = new ScaleAnimation(0.9f, 1f, 0.9f, 1f
                , Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 1f);
        scaleAnimation.setDuration(100);

        return scaleAnimation;
    }

    private Animation getAlphaAnimation() {
        AlphaAnimation alphaAnimation = new AlphaAnimation(0.9f, 1f);
        alphaAnimation.setDuration(100);
        alphaAnimation.setFillAfter(true);
        return alphaAnimation;
    }

    /**
     * show(true) hands the combo progress to the host on dismiss and show(false) ends it.
     * onProgress receives max 100 with progress counting down from 100 to 1, and accountChange
     * carries the balance after each successful send.
     */
    public interface SendProgressListener {
        void show(boolean isShow);

        void onProgress(int max, int progress);

        void accountChange(Account account);
    }


    /**
     * The loop runs on a background thread but only posts messages, so each sendMore runs on the
     * handler's thread. 600 steps of 120 ms last about 72 seconds, and the loop has no early exit;
     * interrupted sleeps are ignored and the post still happens.
     */
    public void autoSendGift() {
        // posts 600 "send more" messages, one every 120 ms
        new Thread() {
            @Override
            public void run() {
                super.run();
                for (int i = 0; i < 600; i++) {
                    try {
                        Thread.sleep(120);
                    } catch (Exception e) {
                    }
                    handler.sendEmptyMessage(18);
                }
            }
        }.start();
    }

    /**
     * Makes a fresh bag request and reports true on the first bag gift whose gid equals giftId,
     * false when none match. On a failed response the callback is not invoked.
     */
    public void isOwner(long giftId, Function1<Boolean, Unit> backPack) {
        mGiftViewModel.bag().observe(mHost, response -> {
            if (response.succeed()) {
                GiftNewUserList giftNewUserList = response.getData();
                for (Gift gift : giftNewUserList.getList()){
                    if (gift.getGid() == giftId){
                        backPack.invoke(true);
                        return;
                    }
                }
                backPack.invoke(false);
            }
        });
    }
}
