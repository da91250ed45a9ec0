/*
 * Shows a bottom sheet for sending gifts in a multi-mic live room. It loads gift tabs and the
 * user's knapsack from view models, lets the user pick a gift, a count and a recipient (one
 * selected user or every anchor on mic), and posts the send request. It then routes success data
 * and error codes to the registered listeners. Tab pages are BaseGiftScrollView instances in
 * `list`, indexed like `tabInfo` and `mTabTitles`; `typePosition` maps a tab type to its page
 * index, with -2 standing for the knapsack panel, and `selectGiftMap` keeps each page's selected
 * gift. judgeShow refreshes recipients and data and then shows the window, and a weakly held
 * Handler drives the three-second combo countdown and the repeated automatic sends.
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
import androidx.core.widget.PopupWindowCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.flyco.tablayout.GiftSlidingTabLayout;
import ui.tabs.OnTabSelectListener;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import os.imlive.framework.view.RoundImageView;
import os.imlive.framework.view.shape.widget.HTextView;
import os.imlive.miyin.FloatingApplication;
import os.imlive.miyin.R;
import os.imlive.miyin.data.http.param.LiveAnchorInfoList;
import os.imlive.miyin.data.http.response.ResponseCode;
import os.imlive.miyin.data.model.Account;
import os.imlive.miyin.data.model.CommonInfo;
import os.imlive.miyin.data.model.Gift;
import os.imlive.miyin.data.model.GiftList;
import os.imlive.miyin.data.model.GiftNewUserList;
import os.imlive.miyin.data.model.GiftTabInfo;
import os.imlive.miyin.data.model.UnionGiftSend;
import os.imlive.miyin.data.model.UserBase;
import os.imlive.miyin.data.model.UserInfo;
import os.imlive.miyin.data.model.manager.UserManager;
import os.imlive.miyin.data.repository.AppConfigSharedPreferences;
import os.imlive.miyin.loader.ImageLoader;
import os.imlive.miyin.ui.live.adapter.GiftTabAdapter;
import os.imlive.miyin.ui.live.manager.LiveVoiceLinkerManager;
import os.imlive.miyin.ui.live.view.BlindBoxDetailView;
import os.imlive.miyin.ui.live.view.TextSwitch;
import os.imlive.miyin.ui.live.widget.BaseGiftScrollView;
import os.imlive.miyin.ui.live.widget.voice.VoiceLinkerItemBean;
import os.imlive.miyin.ui.me.info.activity.VipActivity;
import os.imlive.miyin.util.DateUtil;
import os.imlive.miyin.util.DensityUtil;
import os.imlive.miyin.util.MobAgent;
import os.imlive.miyin.util.VipResourceUtils;
import os.imlive.miyin.vm.GiftViewModel;
import os.imlive.miyin.vm.UnionLiveViewModel;

import app.image.GlideLoader;
import app.image.ToastUtil;

/**
 * The host FragmentActivity is the dialog context and also the lifecycle owner of every LiveData
 * observation here, so responses stop arriving once the host is destroyed.
 */
public class QueueMICSendGiftDialog extends Dialog {

    /**
     * Shows either an image loaded from the VIP discount URL or a resource picked from the user's
     * VIP level; tapping it opens VipActivity and closes the dialog.
     */
    @BindView(R.id.vip_state_img)
    public AppCompatImageView vipStateImg;
    /**
     * Although bound to the recharge id, this text shows the jewel balance, and a click on it
     * opens the recharge dialog.
     */
    @BindView(R.id.gift_recharge_img)
    public AppCompatTextView giftTvDiamond;
    @BindView(R.id.gift_sl_tab)
    public GiftSlidingTabLayout giftSlTab;
    @BindView(R.id.view_pager)
    public ViewPager viewPager;
    /**
     * Container that holds knapsackView; it is shown only while the knapsack panel is active (see
     * setKnapsack).
     */
    @BindView(R.id.llyKnapsack)
    public LinearLayout llyKnapsack;
    /**
     * Knapsack entry tab, visible only when the dialog was built with isShowKnapsack true.
     */
    @BindView(R.id.rlyKnapsack)
    public RelativeLayout rlyKnapsack;
    /**
     * Tip panel for lucky gifts; setTips hides it with INVISIBLE, so its layout space is kept.
     */
    @BindView(R.id.llyTips)
    public LinearLayout llyTips;
    @BindView(R.id.tvGiftName)
    public AppCompatTextView tvGiftName;
    @BindView(R.id.tvGiftContent)
    public AppCompatTextView tvGiftTips;
    /**
     * Marker under the knapsack label, visible only in knapsack mode.
     */
    @BindView(R.id.tvBottom)
    public TextView tvBottom;
    @BindView(R.id.tvKnapsack)
    public TextView tvKnapsack;

    /**
     * Combo button shown during the send countdown. Its visibility at dismiss time decides whether
     * the progress listener is asked to show its own indicator.
     */
    @BindView(R.id.send_ll)
    public FrameLayout sendFl;
    @BindView(R.id.send_img)
    public AppCompatImageView sendImg;
    @BindView(R.id.send_tv)
    public AppCompatTextView sendTv;
    /**
     * Remaining combo time as "3s", "2s" or "1s", derived from the countdown progress in
     * handleMyMessage.
     */
    @BindView(R.id.count_tv)
    public AppCompatTextView countTv;
    /**
     * Toggles between sending to the single selected user (off) and to every anchor on mic (on).
     */
    @BindView(R.id.btn_switch)
    public TextSwitch mSwitch;
    @BindView(R.id.ll_choose_send_gift)
    public LinearLayout mLlChooseUser;
    @BindView(R.id.llContent)
    public LinearLayout llContent;
    /**
     * Shown instead of llContent when there is no recipient to select.
     */
    @BindView(R.id.tvEmpty)
    public TextView tvEmpty;
    @BindView(R.id.tvSendUser)
    public TextView tvSendUser;
    /**
     * Number of anchors in the all-anchors list, capped at the text "99+" above 99.
     */
    @BindView(R.id.imvSendAll)
    public HTextView imvSendAll;
    @BindView(R.id.imvSendUser)
    public RoundImageView imvSendUser;
    @BindView(R.id.userType)
    public HTextView userType;
    @BindView(R.id.mLLBlindBoxInfo)
    public BlindBoxDetailView mBlindBoxDetailView;
    @BindView(R.id.send_gift_guide_img)
    public AppCompatImageView sendGiftGuideImg;

    /**
     * Knapsack page, created in initView with index -2 to match the knapsack entry in
     * typePosition.
     */
    public BaseGiftScrollView knapsackView;

    public View view;
    public GiftTabAdapter mAdapter;
    public GiftViewModel mGiftViewModel;
    public OpenVipDialog openVipDialog;
    /**
     * Paging offsets for the user and anchor lists; each non-empty response adds 10, and dismiss
     * resets both to 0.
     */
    public int userOffset = 0;
    public int anchorOffset = 0;
    /**
     * True once fetchGifts has built the tab pages; while it stays true, a later fetch response
     * rebuilds only if the tab count changed.
     */
    public boolean hasSet;
    /**
     * Same guard for the knapsack; getBagData rebuilds the panel only while this is false, and a
     * successful bag send clears it again.
     */
    public boolean hasSet1;
    public Account account;
    public Typeface typeface;

    public List<String> mTabTitles;
    /**
     * Uid of the current recipient, kept in step with mSelectUser and set to 0 when nobody is
     * available.
     */
    public long tid;
    public final UnionLiveViewModel mUnionLiveViewModel;
    public long lid;
    /**
     * Gift last sent from the send button; sendMore resends this gift for combo and automatic
     * sends.
     */
    public Gift currentGift;
    /**
     * Set while the press animation runs, so rotaryAnimRun does not restart it mid-way.
     */
    public boolean isAnimation = false;
    public FragmentActivity mHost;
    public MyHandler handler;

    /**
     * Counts picked by giftNumIndex, e.g. index 5 sends 520. In knapsack mode index 8 means the
     * whole stack of that bag item; any other out-of-range index is reset to 0.
     */
    public int[] giftNumList = new int[]{1, 9, 19, 99, 199, 520, 1314, 3344};
    public int giftNumIndex;
    public long myUid;
    public boolean isNewUser;
    /**
     * One page per gift tab, in the same order as tabInfo and mTabTitles.
     */
    public List<BaseGiftScrollView> list = new ArrayList<>();
    public List<GiftTabInfo> tabInfo = new ArrayList<>();
    /**
     * Gift id and tab type requested through judgeShow; fetchGifts and getBagData use them to
     * preselect a gift and switch to its tab.
     */
    public long gid;
    public int type;
    /**
     * Gift selected in the knapsack panel, read by selectSetTips and selectBlindBox.
     */
    public Gift knapsackGift;
    public SendProgressListener sendProgressListener;
    public SendGiftSuccessToListener sendGiftSuccessToListener;
    public LiveSendGiftSuccessToListener liveSendGiftSuccessToListener;
    public boolean fromLive;
    public boolean isShowKnapsack;
    /**
     * Page index to the gift selected on that page; filled with each tab's first gift on load and
     * updated by onSelectGift.
     */
    public Map<Integer, Gift> selectGiftMap;
    /**
     * Tab type to page index; judgeShow and getBagData read a missing type as page 0.
     */
    public Map<Integer, Integer> typePosition;
    /**
     * Time of the last knapsack send; knapsack sends less than 3000 ms apart reuse the same
     * mLoopId.
     */
    public long time;
    public boolean isLucky;
    /**
     * Batch id passed with every send request; regular sends from the send button get a fresh one,
     * while sendMore keeps it.
     */
    public long mLoopId = DateUtil.getTimeDate();
    /**
     * True while the knapsack panel replaces the gift pager; it selects the bag request path in
     * sendGift.
     */
    public boolean selectKnapsack;
    public UserBase mUserBase;
    public boolean mIsBlack = false;
    /**
     * Single recipient; a uid of 0 means nobody is selected and blocks the send button, in
     * all-anchors mode too.
     */
    public LiveAnchorInfoList mSelectUser = new LiveAnchorInfoList();
    public List<LiveAnchorInfoList> mSendGiftUserList = new ArrayList<>();
    public List<LiveAnchorInfoList> mSendGiftAuthorList = new ArrayList<>();
    /**
     * List currently shown in the recipient popup; it aliases either the user list or the anchor
     * list, depending on isAll.
     */
    public List<LiveAnchorInfoList> mTeamList;
    public SelectAnchorPopupWindow mSelectUserPopupWindow;
    /**
     * When true, requests are sent with the all flag 1 instead of 0, and the recipient row shows
     * the anchor count.
     */
    public boolean isAll = false;
    /**
     * Only when this is 1 does a page change reset the send label, report a browse event and leave
     * knapsack mode.
     */
    public int mType;
    /**
     * Cleared when the anchor list loads empty; while false, turning the switch on falls back to
     * the single recipient.
     */
    public boolean mCanToAll = true;

    /**
     * Views are bound before initView uses them, and initView must run before fetchGifts because
     * fetchGifts fills the list and titles the adapter was built on. The dialog's content view is
     * not set here; judgeShow does that before showing.
     */
    public QueueMICSendGiftDialog(@NonNull FragmentActivity mHost, boolean fromLive, long myUid, long lid, int mType, boolean isShowKnapsack, boolean isNewUser, boolean mIsBlack) {
        super(mHost, R.style.TranDialogStyle);
        this.mHost = mHost;
        this.myUid = myUid;
        this.isNewUser = isNewUser;
        this.lid = lid;
        this.fromLive = fromLive;
        this.isShowKnapsack = isShowKnapsack;
        this.mType = mType;
        this.mIsBlack = mIsBlack;
        // Bold digit font, used for the balance text.
        typeface = Typeface.createFromAsset(mHost.getAssets(), "fonts/DIN-AlternateBold.ttf");
        mTabTitles = new ArrayList<>();
        selectGiftMap = new ArrayMap<>();
        typePosition = new ArrayMap<>();
        // tab type 3 is the knapsack, shown outside the view pager
        typePosition.put(3, -2);
        view = LayoutInflater.from(mHost).inflate(R.layout.dialog_send_gift_queue_mic, null);
        ButterKnife.bind(this, view);
        // The provider is scoped to the host, so this GiftViewModel is shared with other screens
        // of that activity. The account setAccount posts after each successful send also comes
        // back through this observer and updates the balance.
        mGiftViewModel = new ViewModelProvider(mHost).get(GiftViewModel.class);
        mGiftViewModel.getAccountLiveData().observe(mHost, account -> {
            showDiamond(account.getJewel());
        });
        // Created directly rather than through a provider, so this view model belongs to this
        // dialog alone.
        mUnionLiveViewModel = new UnionLiveViewModel();
        handler = new MyHandler(this);
        initView();
        fetchGifts();
        getVipDiscountUrl();
        // If the combo button is still visible when the dialog closes, the listener gets
        // show(true) so it can keep showing the countdown outside the dialog.
        setOnDismissListener(dialogInterface -> {
            if (sendFl.getVisibility() == View.VISIBLE && sendProgressListener != null) {
                sendProgressListener.show(true);
            }
        });
    }

    /**
     * Empties the anchor list so the next getSendAnchorList starts from the first page; the count
     * label is updated only when the popup already exists.
     */
    public void resetAnchorOffset() {
        anchorOffset = 0;
        mSendGiftAuthorList.clear();
        if (mSelectUserPopupWindow != null) {
            mSelectUserPopupWindow.notifyList();
            imvSendAll.setText("" + mSendGiftAuthorList.size());
        }
    }

    /**
     * Holds the dialog weakly so pending delayed countdown messages do not keep it alive. A
     * message is dropped once the dialog is gone or its host is finishing. The no-argument Handler
     * binds to the looper of the thread that creates it, and autoSendGift's background thread
     * posts back through it.
     */
    public static class MyHandler extends Handler {
        public WeakReference<QueueMICSendGiftDialog> sendGiftDialogWeakReference;

        private MyHandler(QueueMICSendGiftDialog sendGiftDialog) {
            sendGiftDialogWeakReference = new WeakReference<>(sendGiftDialog);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            QueueMICSendGiftDialog sendGiftDialog = sendGiftDialogWeakReference.get();
            if (sendGiftDialog != null && sendGiftDialog.mHost != null && !sendGiftDialog.mHost.isFinishing()) {
                sendGiftDialog.handleMyMessage(msg);
            }
        }
    }

    /**
     * Creates the knapsack panel and an initially empty pager whose pages and titles fetchGifts
     * supplies later, and wires the page, tab and switch listeners. It also decides which
     * first-use guide image to show.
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
        // The titles are still empty here, so the limit is set again after fetchGifts fills them.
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
                        MobAgent.pushBrowseRoomGift(mHost, mHost.getString(R.string.gift_tab_luck));
                    } else if (position == 1) {
                        sendTv.setText(mHost.getString(R.string.send));
                        MobAgent.pushBrowseRoomGift(mHost, mHost.getString(R.string.gift_tab_vip));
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
                        setKnapsack(false);
                    }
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
                    setKnapsack(false);
                }
                selectSetTips();
                selectBlindBox();
            }
        });

        // A new user starts on the knapsack panel and sees the bag guide. Clearing the guide flag
        // keeps the live guide from appearing later.
        if (isNewUser) {
            clickKnapsack();
        }

        if (isNewUser) {
            sendGiftGuideImg.setVisibility(View.VISIBLE);
            sendGiftGuideImg.setImageResource(R.mipmap.icon_send_bag_gift);
            AppConfigSharedPreferences.setAppInfoBoolean(mHost, AppConfigSharedPreferences.SEND_GIFT_GUIDE, false);
        } else if (fromLive && AppConfigSharedPreferences.getAppInfoBoolean(mHost, AppConfigSharedPreferences.SEND_GIFT_GUIDE, true)) {
            sendGiftGuideImg.setVisibility(View.VISIBLE);
            sendGiftGuideImg.setImageResource(R.mipmap.guide_third_bg);
            AppConfigSharedPreferences.setAppInfoBoolean(mHost, AppConfigSharedPreferences.SEND_GIFT_GUIDE, false);
        }

        // Each toggle hides the combo button. Switching on moves to all anchors only while
        // mCanToAll holds; otherwise the switch is forced back off and the single recipient is
        // kept.
        mSwitch.setOnClickListener(new TextSwitch.onClickListener() {
            @Override
            public void onOn() {
                sendFl.setVisibility(View.GONE);
                if (mCanToAll) {
                    toAll();
                } else {
                    mSwitch.setState(false);
                    toSelf();
                }
            }

            @Override
            public void onOff() {
                sendFl.setVisibility(View.GONE);
                toSelf();
            }
        });
    }

    @OnClick()
    public void onViewClicked(View view) {
        // Handles every bound click by view id; the cases that open another screen or dialog close
        // this one first.
        switch (view.getId()) {
            case R.id.outside_view:
                dismiss();
                break;
            case R.id.vip_state_img:
                mHost.startActivity(new Intent(mHost, VipActivity.class));
                dismiss();
                break;
            case R.id.gift_recharge_img:
                showRechargeDialog();
                break;
            case R.id.send_gift_guide_img:
                sendGiftGuideImg.setVisibility(View.GONE);
                break;
            case R.id.send_ll:
                sendMore(true);
                break;
            case R.id.rly_knapsack:
                clickKnapsack();
                break;
            case R.id.gift_exchange_img:
                new ExchangeListDialog().show(mHost.getSupportFragmentManager(), "exchangeListDialog");
                dismiss();
                break;
            case R.id.send_tv:
                // A send needs a selected uid even in all-anchors mode, because the request always
                // carries mSelectUser's uid.
                if (mSelectUser.getUid() == 0) {
                    ToastUtil.showTip("暂无用户可送");
                    break;
                }
                // Knapsack taps within 3 s share one loop id; taps 2 s apart reuse the id, while a
                // tap 4 s after the last gets a fresh one. Regular gifts always get a new id here.
                if (selectKnapsack) {
                    if ((System.currentTimeMillis() - time) > 3000) {
                        mLoopId = DateUtil.getTimeDate();
                    }
                    time = System.currentTimeMillis();
                } else {
                    mLoopId = DateUtil.getTimeDate();
                }
                // The gift and its count index come from the active panel; an unloaded pager
                // yields no gift and the click does nothing.
                Gift gift;
                if (selectKnapsack) {
                    gift = knapsackView.currentGift;
                    giftNumIndex = knapsackView.giftNumIndex;
                } else {
                    BaseGiftScrollView baseGiftScrollView = getBaseGiftScrollViewFromList();
                    if (baseGiftScrollView != null) {
                        gift = baseGiftScrollView.currentGift;
                        giftNumIndex = baseGiftScrollView.giftNumIndex;
                    } else {
                        gift = null;
                    }
                }
                if (gift == null) {
                    return;
                }
                currentGift = gift;
                sendGift(gift);

                // Only in a live room, and only for non-knapsack gifts with bursts, a countdown
                // starts at progress 100. It ticks every 30 ms, about 3 s in all. Removing pending
                // what-1 messages first restarts the countdown instead of running two in parallel.
                if (fromLive) {
                    if (gift.getBursts() > 0 && !selectKnapsack) {
                        handler.removeMessages(1);
                        sendFl.setVisibility(View.VISIBLE);
                        countTv.setText("3s");
                        Message message = new Message();
                        message.what = 1;
                        message.arg1 = 100;
                        handler.sendMessage(message);
                    }
                }
                break;
            case R.id.ll_choose_send_gift:
                // The popup lists anchors in all-anchors mode or users otherwise; in all-anchors
                // mode item clicks are ignored. Picking an item makes that entry the recipient and
                // updates the avatar, name and role badge. A refresh in the popup loads the next
                // page of the list it shows.
                if (isAll) {
                    mTeamList = mSendGiftAuthorList;
                } else {
                    mTeamList = mSendGiftUserList;
                }
                mSelectUserPopupWindow = new SelectAnchorPopupWindow(mHost, mTeamList, new OnItemClickListener() {
                    @Override
                    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int i) {
                        if (isAll) {
                            return;
                        }
                        sendFl.setVisibility(View.GONE);
                        mSelectUser = mTeamList.get(i);
                        tid = mSelectUser.getUid();
                        GlideLoader.loadWithPlaceholder(mHost, mTeamList.get(i).getHead(), imvSendUser);
                        if (!isAll) {
                            tvSendUser.setText(mTeamList.get(i).getName());
                        }
                        if (mSelectUserPopupWindow.isShowing() && mSelectUserPopupWindow != null) {
                            mSelectUserPopupWindow.dismiss();
                        }
                        setUserType(mSelectUser);
                    }
                });
                mSelectUserPopupWindow.setOnPopupWindowListener(new SelectAnchorPopupWindow.onPopupWindowListener() {
                    @Override
                    public void onRefresh() {
                        if (isAll) {
                            getSendAnchorList();
                        } else {
                            getSendUserList(null);
                        }
                    }
                });
                // Offsets are given in dp and converted to pixels, placing the popup just under
                // the recipient row.
                PopupWindowCompat.showAsDropDown(mSelectUserPopupWindow, mLlChooseUser, DensityUtil.dp2px(-3), DensityUtil.dp2px(3), Gravity.START);
                break;
            default:
        }
    }

    /**
     * A background thread posts message 18 every 120 ms, 600 times (about 72 s), and each message
     * runs sendMore(true) on the handler's thread. Sleep interruptions are ignored, so the loop
     * always finishes its 600 posts.
     */
    public void autoSendGift() {
        new Thread() {
            @Override
            public void run() {
                super.run();
                for (int s = 0; s < 600; s++) {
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
     * Resends currentGift, the gift last sent from the send button, with the count index now
     * chosen on the current page, then restarts the countdown at 100. It does nothing while no
     * pages are loaded; isAnimator adds the press animation.
     */
    public void sendMore(boolean isAnimator) {
        BaseGiftScrollView baseGiftScrollView = getBaseGiftScrollViewFromList();

        if (baseGiftScrollView == null) {
            return;
        }
        giftNumIndex = list.get(viewPager.getCurrentItem()).giftNumIndex;

        sendGift(currentGift);

        handler.removeMessages(1);
        Message message = new Message();
        message.what = 1;
        message.arg1 = 100;
        handler.sendMessage(message);
        if (isAnimator) {
            rotaryAnimRun();
        }
    }

    /**
     * Works out the count and posts one of two requests: the regular gift request carries the
     * gift's activity type, and the knapsack request carries the bag item id. Both pass isAll as 1
     * or 0, the room id, mLoopId and the recipient. Count example: index 3 gives 99; index 12
     * outside the knapsack is reset to 0 and sends 1; index 8 in the knapsack sends
     * gift.getCount().
     */
    private void sendGift(Gift gift) {
        int giftCount;
        if (selectKnapsack && giftNumIndex == 8) {
            giftCount = (int) gift.getCount();
        } else {
            if (giftNumIndex < 0 || giftNumIndex > giftNumList.length - 1) {
                giftNumIndex = 0;
            }
            giftCount = giftNumList[giftNumIndex];
        }
        if (!selectKnapsack) {
            mUnionLiveViewModel.sendGift(gift.getGid(), giftCount, isAll ? 1 : 0,
                    lid, mLoopId, mSelectUser.getUid(), myUid, gift.getActivityType()).observe(mHost, response -> {
                // On success the new account goes to the shared view model, which updates the
                // balance, and every registered listener is told. A lucky-gift win (luck gold
                // above 0) also closes the dialog.
                if (response.succeed()) {
                    UnionGiftSend unionGiftSend = response.getData();
                    mGiftViewModel.setAccount(unionGiftSend.getAccount());
                    mGiftViewModel.setGift(gift);
                    account = unionGiftSend.getAccount();
                    if (sendProgressListener != null) {
                        sendProgressListener.accountChange(unionGiftSend.getAccount());
                    }
                    if (sendGiftSuccessToListener != null) {
                        sendGiftSuccessToListener.sendSuccess(gift, unionGiftSend.getExp());
                    }
                    if (liveSendGiftSuccessToListener != null) {
                        liveSendGiftSuccessToListener.sendSuccess(unionGiftSend);
                        if (unionGiftSend.getLiveGift().getLuckGoldNum() > 0) {
                            liveSendGiftSuccessToListener.luckGiftSuccess(unionGiftSend);
                            dismiss();
                        }
                    }
                    // Activity gift results are reported only on this regular path, not after
                    // knapsack sends.
                    if (liveSendGiftSuccessToListener != null && unionGiftSend.getGiftActivityInfo() != null) {
                        liveSendGiftSuccessToListener.activityGiftSendSuccess(unionGiftSend);
                    }
                } else if (ResponseCode.F_BALANCE == response.getCode()) {
                    handler.removeMessages(1);
                    sendFl.setVisibility(View.GONE);
                    if (sendProgressListener != null) {
                        sendProgressListener.show(false);
                    }
                    dismiss();
                } else if (ResponseCode.F_GIFT_VIP == response.getCode()) {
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
                } else if (ResponseCode.F_NOT_GUARD == response.getCode()) {
                    handler.removeMessages(1);
                    sendFl.setVisibility(View.GONE);
                    if (sendProgressListener != null) {
                        sendProgressListener.show(false);
                    }
                    if (liveSendGiftSuccessToListener != null) {
                        liveSendGiftSuccessToListener.openingGuard();
                    }
                } else if (ResponseCode.F_CONSUME_LIMIT_USER_REMIND == response.getCode()
                        || ResponseCode.F_CONSUME_LIMIT_USE == response.getCode()
                        || ResponseCode.F_CONSUME_LIMIT_REMIND == response.getCode()
                        || ResponseCode.F_FACE_VERIFICATION == response.getCode()
                        || ResponseCode.F_NOT_BIND_PHONE == response.getCode()
                        || ResponseCode.F_REAL_NAME_CHECK == response.getCode()
                        || ResponseCode.F_NOT_REAL_NAME == response.getCode()
                        || ResponseCode.F_FAILURE == response.getCode()) {
                    dismiss();
                } else {
                    FloatingApplication.getInstance().showToast(response.getMsg());
                }
            });
        } else {
            mUnionLiveViewModel.sendGiftBag(gift.getBid(), gift.getGid(), giftCount, isAll ? 1 : 0, lid, mLoopId, mSelectUser.getUid(), myUid).observe(mHost, response -> {
                if (response.succeed()) {
                    UnionGiftSend unionGiftSend = response.getData();
                    mGiftViewModel.setAccount(unionGiftSend.getAccount());
                    mGiftViewModel.setGift(gift);
                    account = unionGiftSend.getAccount();
                    if (sendProgressListener != null) {
                        sendProgressListener.accountChange(unionGiftSend.getAccount());
                    }
                    if (sendGiftSuccessToListener != null) {
                        sendGiftSuccessToListener.sendSuccess(gift, unionGiftSend.getExp());
                    }
                    // Clearing hasSet1 makes getBagData rebuild the knapsack panel with the counts
                    // left after this send.
                    hasSet1 = false;
                    getBagData();
                    if (liveSendGiftSuccessToListener != null) {
                        liveSendGiftSuccessToListener.sendSuccess(unionGiftSend);
                        if (unionGiftSend.getLiveGift().getLuckGoldNum() > 0) {
                            liveSendGiftSuccessToListener.luckGiftSuccess(unionGiftSend);
                            dismiss();
                        }
                    }
                } else if (ResponseCode.F_BALANCE == response.getCode()) {
                    handler.removeMessages(1);
                    sendFl.setVisibility(View.GONE);
                    if (sendProgressListener != null) {
                        sendProgressListener.show(false);
                    }
                    dismiss();
                } else if (ResponseCode.F_GIFT_VIP == response.getCode()) {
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
                    // On the knapsack path the VIP case also shows the server message next to the
                    // VIP dialog.
                    FloatingApplication.getInstance().showToast(response.getMsg());
                } else {
                    FloatingApplication.getInstance().showToast(response.getMsg());
                }
            });
        }
    }

    /**
     * Returns the page under the pager's current item, or null when that index is outside the
     * list, for example before fetchGifts has created any page.
     */
    private BaseGiftScrollView getBaseGiftScrollViewFromList() {
        BaseGiftScrollView baseGiftScrollView;
        int index = viewPager.getCurrentItem();
        if (index >= 0 && index < list.size()) {
            baseGiftScrollView = list.get(viewPager.getCurrentItem());
        } else {
            baseGiftScrollView = null;
        }
        return baseGiftScrollView;
    }

    /**
     * Shared by every gift page and by the knapsack panel. A selection is stored as knapsackGift
     * in knapsack mode, or under the current page index otherwise, and tips and the blind-box view
     * then follow it.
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
                int index = viewPager.getCurrentItem();
                selectGiftMap.put(index, gift);
            }
            selectSetTips();
            selectBlindBox();
        }
    };

    /**
     * Rebuilds the tabs on the first load or when the tab count changes. With the same count, it
     * keeps the existing pages and only recomputes positions, first selections and typePosition;
     * otherwise it recreates pages and titles and rebinds the pager and tab strip. Each page then
     * gets its gift list and a preselected gift, and the knapsack is requested right away without
     * waiting for this response.
     */
    private void fetchGifts() {
        mUnionLiveViewModel.fetchGifts().observe(mHost, response -> {
            if (response.succeed()) {
                GiftList data = response.getData();
                // After the first load, a response with the same tab count leaves the pages
                // untouched and only refreshes the balance, tips and blind box.
                if (!hasSet || data.getGift().size() != list.size()) {
                    hasSet = true;
                    tabInfo.clear();
                    tabInfo.addAll(data.getGift());
                    if (list.size() > 0 && list.size() == tabInfo.size()) {
                        for (GiftTabInfo giftTabInfo : tabInfo) {
                            if (giftTabInfo.getGiftInfo() != null) {
                                for (Gift gift : giftTabInfo.getGiftInfo()) {
                                    int page = 0;
                                    int position = giftTabInfo.getGiftInfo().indexOf(gift);
                                    // Gifts are laid out eight per page: list index 10 becomes
                                    // page 1, position 2, while index 7 stays page 0, position 7.
                                    if (position + 1 > 8) {
                                        page = position / 8;
                                        position = position % 8;
                                    }
                                    gift.setPage(page);
                                    gift.setPosition(position);
                                }
                                if (giftTabInfo.getGiftInfo().size() > 0) {
                                    selectGiftMap.put(tabInfo.indexOf(giftTabInfo), giftTabInfo.getGiftInfo().get(0));
                                }
                            }
                            typePosition.put(giftTabInfo.getType(), tabInfo.indexOf(giftTabInfo));
                        }
                    } else {
                        list.clear();
                        mTabTitles.clear();
                        for (GiftTabInfo giftTabInfo : tabInfo) {
                            if (giftTabInfo.getGiftInfo() != null) {
                                for (Gift gift : giftTabInfo.getGiftInfo()) {
                                    int page = 0;
                                    int position = giftTabInfo.getGiftInfo().indexOf(gift);
                                    if (position + 1 > 8) {
                                        page = position / 8;
                                        position = position % 8;
                                    }
                                    gift.setPage(page);
                                    gift.setPosition(position);
                                }
                                if (giftTabInfo.getGiftInfo().size() > 0) {
                                    selectGiftMap.put(tabInfo.indexOf(giftTabInfo), giftTabInfo.getGiftInfo().get(0));
                                }
                            }
                            list.add(new BaseGiftScrollView(mHost, tabInfo.indexOf(giftTabInfo), fromLive, sendConDisListener));
                            mTabTitles.add(giftTabInfo.getTable());
                            typePosition.put(giftTabInfo.getType(), tabInfo.indexOf(giftTabInfo));
                        }

                        mAdapter.notifyDataSetChanged();
                        viewPager.setOffscreenPageLimit(mTabTitles.size());
                        giftSlTab.setViewPager(viewPager);
                    }

                    for (BaseGiftScrollView baseGiftScrollView : list) {
                        int positionIndex = list.indexOf(baseGiftScrollView);
                        Gift gift = baseGiftScrollView.currentGift;
                        // On the tab whose type was requested, the requested gid replaces the
                        // page's current gift, and the pager switches to that tab unless the
                        // knapsack is active. When the gid is not found, the page opens at page 0,
                        // position 0.
                        if (tabInfo.size() > positionIndex && tabInfo.get(positionIndex).getType() == type) {
                            gift = getGift(gid, tabInfo.get(positionIndex).getGiftInfo());
                            if (viewPager != null && viewPager.getCurrentItem() != positionIndex && list.size() > positionIndex && !selectKnapsack) {
                                viewPager.setCurrentItem(positionIndex);
                            }
                        }
                        int page = 0;
                        int position = 0;
                        if (gift != null) {
                            page = gift.getPage();
                            position = gift.getPosition();

                            selectGiftMap.put(positionIndex, gift);
                        }
                        // A tab without a gift list, or a page beyond tabInfo, gets an empty list
                        // instead of null; the count index always starts at 0.
                        baseGiftScrollView.setGifts((tabInfo.size() > positionIndex ? (tabInfo.get(positionIndex).getGiftInfo() == null ? new ArrayList<>() : tabInfo.get(positionIndex).getGiftInfo()) : new ArrayList<>()), 0,
                                position, page);

                    }
                }
                account = data.getAccount();
                if (account != null) {
                    giftTvDiamond.setText(String.valueOf(account.getJewel()));
                }

                selectSetTips();
                selectBlindBox();
            }
        });

        // The knapsack is requested in parallel with the gift tabs, not after them.
        getBagData();
    }

    /**
     * Linear search by gid; it returns null for a null list or when no gift matches.
     */
    private Gift getGift(long gid, List<Gift> gifts) {
        if (gifts == null) {
            return null;
        }
        for (Gift gift : gifts) {
            if (gid == gift.getGid()) {
                return gift;
            }
        }
        return null;
    }

    /**
     * Returns the index of the last gift whose gid matches, 0 when the gift is null, and -1 when
     * nothing matches; for example, a gid found only at index 9 gives 9, and an absent gid gives
     * -1.
     */
    private int getGiftPosition(Gift gift, List<Gift> gifts) {
        int position = -1;

        if (gift != null) {
            for (Gift currentGift : gifts) {
                if (gift.getGid() == currentGift.getGid()) {
                    position = gifts.indexOf(currentGift);
                }
            }
        } else {
            position = 0;
        }
        return position;
    }

    /**
     * Builds the knapsack panel once per clearing of hasSet1. It preselects the requested bag item
     * when the requested type maps to -2 and gid is positive, otherwise the panel's current gift.
     * An unknown gift falls back to the first item, and an empty bag leaves nothing selected,
     * which disables sending while in knapsack mode. The balance, tips and blind box refresh on
     * every successful response.
     */
    private void getBagData() {
        mGiftViewModel.bag().observe(mHost, response -> {
            if (response.succeed()) {
                GiftNewUserList data = response.getData();
                if (!hasSet1) {
                    hasSet1 = true;
                    List<Gift> giftList = data.getList() == null ? new ArrayList<>() : data.getList();
                    Gift gift = knapsackView.currentGift;
                    int position = 0;
                    // A type missing from typePosition counts as page 0, so only a knapsack type
                    // can reach the -2 branch.
                    if (typePosition.get(type) == null) {
                        position = 0;
                    } else {
                        position = typePosition.get(type);
                    }
                    if (position == -2 && gid > 0) {
                        gift = getGift(gid, giftList);
                    }
                    int currentPosition = getGiftPosition(gift, giftList);

                    // Same eight-per-page split as the gift tabs: bag index 12 gives page 1,
                    // position 4. A -1 result stays on page 0.
                    if (currentPosition + 1 > 8) {
                        knapsackView.page = currentPosition / 8;
                        currentPosition = currentPosition % 8;
                    } else {
                        knapsackView.page = 0;
                    }

                    if (giftList.size() > 0) {
                        if (gift == null) {
                            knapsackGift = giftList.get(0);
                            knapsackView.giftNumIndex = 0;
                        } else {
                            if (currentPosition == -1) {
                                currentPosition = 0;
                                knapsackGift = giftList.get(0);
                                knapsackView.giftNumIndex = 0;
                            } else {
                                knapsackGift = gift;
                                if (position == -2 && gid > 0) {
                                    gift = getGift(gid, giftList);
                                    if (gift != null) {
                                        knapsackView.giftNumIndex = 0;
                                    }
                                }
                            }
                        }

                        if (currentPosition == -1) {
                            if (selectKnapsack) {
                                sendTv.setEnabled(false);
                            } else {
                                sendTv.setEnabled(true);
                            }
                        } else {
                            currentPosition = currentPosition % 8;
                            sendTv.setEnabled(true);
                        }
                    } else {
                        // Marks the knapsack as having no selection; clickKnapsack and judgeShow
                        // read this to disable the send button.
                        knapsackView.mPosition = -1;
                        if (selectKnapsack) {
                            sendTv.setEnabled(false);
                        } else {
                            sendTv.setEnabled(true);
                        }
                    }
                    knapsackView.setGifts(giftList == null ? new ArrayList<>() : giftList, knapsackView.giftNumIndex,
                            currentPosition, knapsackView.page);
                }
                account = data.getAccount();
                if (account != null) {
                    giftTvDiamond.setText(String.valueOf(account.getJewel()));
                }
                selectSetTips();
                selectBlindBox();
            }
        });
    }

    /**
     * Uses the server image when a discount URL is returned; an empty URL or a failed request
     * falls back to the user's own VIP level.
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
     * Picks the VIP guide resource from the user's VIP level, using "none" when the request fails
     * or returns no user data.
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
     * Plays a 100 ms press effect on the send image, scaling and fading in from 0.9 to full. The
     * isAnimation flag blocks a restart until onAnimationEnd clears it.
     */
    private void rotaryAnimRun() {
        if (isAnimation) {
            return;
        }
        AnimationSet animationSet = new AnimationSet(true);
        isAnimation = true;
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

    @NonNull
    private Animation getScaleAnimationFromTo() {
        // The pivot is at the view's own bottom-right corner, so the image grows from there.
        ScaleAnimation scaleAnimation = new ScaleAnimation(0.9f, 1.0f, 0.9f, 1.0f, Animation
                .RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 1.0f);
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
     * The host must be an AppCompatActivity for this cast to succeed; the dialog closes right
     * after opening the recharge dialog.
     */
    private void showRechargeDialog() {
        DialogExtKt.showRechargeDialog(((AppCompatActivity) mHost));
        dismiss();
    }

    public void setLiveSendGiftSuccessToListener(LiveSendGiftSuccessToListener liveSendGiftSuccessToListener) {
        this.liveSendGiftSuccessToListener = liveSendGiftSuccessToListener;
    }

    public void setSendGiftSuccessToListener(SendGiftSuccessToListener sendGiftSuccessToListener) {
        this.sendGiftSuccessToListener = sendGiftSuccessToListener;
    }

    /**
     * Null check because the account observer may report before the views are bound.
     */
    public void showDiamond(long diamond) {
        if (giftTvDiamond != null) {
            giftTvDiamond.setText(String.valueOf(diamond));
        }
    }

    /**
     * Resetting both offsets makes the next opening reload the recipient lists from their first
     * page.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        userOffset = 0;
        anchorOffset = 0;
    }

    /**
     * Records the requested room, tab type and gift, then shows the dialog. A lucky request always
     * opens tab type 1. For non-knapsack types the requested gid is cleared when it equals the
     * gift already selected on that tab, so no re-selection is forced. Example: the tab's selected
     * gid is 50, so a request for 50 stores 0 and a request for 60 stores 60; for the knapsack
     * type 3 the requested gid is always kept.
     */
    public void judgeShow(UserBase mUserBase, long lid, boolean isLucky, int type, long gid) {
        this.lid = lid;
        this.isLucky = isLucky;
        this.type = type;
        if (this.isLucky) {
            this.type = 1;
        }

        if (selectGiftMap != null) {
            Gift gift = selectGiftMap.get(typePosition.get(this.type));
            if (gift != null) {
                this.gid = gift.getGid();
            } else {
                this.gid = 0;
            }
        }

        if (type != 3) {
            if (this.gid == gid) {
                this.gid = 0;
            } else {
                this.gid = gid;
            }
        } else {
            this.gid = gid;
        }

        judgeShow(mUserBase);
    }

    /**
     * Reloads both recipient lists, with mUserBase as an optional preset recipient, and reloads
     * gifts and the bag only after both have loaded once. It then sets up a full-screen,
     * bottom-aligned window without dimming, switches to the requested tab or the knapsack, and
     * shows the dialog. Nothing is shown if the dialog has no window.
     */
    public void judgeShow(UserBase mUserBase) {
        this.getSendUserList(mUserBase);
        this.getSendAnchorList();
        if (hasSet && hasSet1) {
            handler.removeMessages(1);
            sendFl.setVisibility(View.GONE);
            fetchGifts();
            // fetchGifts responds later, so hasSet is set for that response: false when a gid is
            // requested, forcing the tab rebuild and reselection, and true otherwise, so only a
            // changed tab count rebuilds. The bag is always rebuilt.
            hasSet = gid > 0 ? false : true;
            hasSet1 = false;
        }
        getVipDiscountUrl();
        Window window = getWindow();
        if (window != null) {
            window.setContentView(view);
            WindowManager.LayoutParams wl = window.getAttributes();
            wl.width = WindowManager.LayoutParams.MATCH_PARENT;
            wl.height = WindowManager.LayoutParams.MATCH_PARENT;
            wl.gravity = Gravity.BOTTOM;
            wl.windowAnimations = R.style.BottomAnim;
            window.getDecorView().setPadding(0, 0, 0, 0);
            window.setDimAmount(0);
            window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            window.setAttributes(wl);
            // Type 0 keeps whatever panel was open. A type missing from typePosition opens page 0,
            // and -2 enters knapsack mode the same way clickKnapsack does.
            if (type != 0) {
                int position;
                if (typePosition.get(type) == null) {
                    position = 0;
                } else {
                    position = typePosition.get(type);
                }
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
                        setKnapsack(true);
                        selectSetTips();
                        selectBlindBox();
                    }
                } else if (viewPager != null && list != null && list.size() > 0) {
                    if (selectKnapsack) {
                        giftSlTab.setCurrentTab(0, true);
                        giftSlTab.setTextSelectColor(ContextCompat.getColor(getContext(), R.color.white));
                        giftSlTab.setTextBold(1);
                        giftSlTab.setIndicatorColor(ContextCompat.getColor(getContext(), R.color.main_color_end));
                        giftSlTab.setCurrentTab(giftSlTab.getCurrentTab());
                        sendTv.setEnabled(true);
                        sendTv.setText(mHost.getString(R.string.send));
                        selectKnapsack = false;
                        setKnapsack(false);
                    }
                    selectSetTips();
                    selectBlindBox();
                    // Leaving knapsack mode restores the tab strip styling before the pager moves
                    // to the requested page.
                    viewPager.setCurrentItem(position);
                }
            }
            show();
        }
    }

    /**
     * Tips follow knapsackGift in knapsack mode, or the gift stored for the current pager index
     * otherwise.
     */
    private void selectSetTips() {
        if (selectKnapsack) {
            setTips(knapsackGift);
        } else {
            int index = viewPager.getCurrentItem();
            Gift gift = selectGiftMap.get(index);
            setTips(gift);
        }
    }

    /**
     * Picks the gift the same way selectSetTips does, for the blind-box view.
     */
    private void selectBlindBox() {
        if (selectKnapsack) {
            setBlindBox(knapsackGift);
        } else {
            int index = viewPager.getCurrentItem();
            Gift gift = selectGiftMap.get(index);
            setBlindBox(gift);
        }
    }

    /**
     * The tip panel needs at least one luck description; the regular one is shown when present,
     * otherwise the bag one, under the gift's name.
     */
    private void setTips(Gift gift) {
        if (gift == null) {
            llyTips.setVisibility(View.INVISIBLE);
        } else {
            if (TextUtils.isEmpty(gift.getBagLuckGiftDescribe()) && TextUtils.isEmpty(gift.getLuckGiftDescribe())) {
                llyTips.setVisibility(View.INVISIBLE);
            } else {
                tvGiftName.setText(gift.getName());
                tvGiftTips.setText(TextUtils.isEmpty(gift.getLuckGiftDescribe()) ? gift.getBagLuckGiftDescribe() : gift.getLuckGiftDescribe());
                llyTips.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * For a blind box, featDate gets the dialog, the host and the gift id, and the blind-box
     * view's visibility is left to that call; any other gift hides the view.
     */
    private void setBlindBox(Gift gift) {
        // activity type 3 marks a blind box gift
        if (gift != null && gift.getActivityType() == 3) {
            mBlindBoxDetailView.featDate(this, mHost, gift.getGid());
        } else {
            mBlindBoxDetailView.setVisibility(View.GONE);
        }
    }

    /**
     * Swaps the knapsack container and the gift pager and styles the knapsack label as active
     * (white, bold) or inactive (dimmed, normal).
     */
    private void setKnapsack(boolean isKnapsack) {
        if (isKnapsack) {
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
     * Does nothing if the knapsack is already active. Otherwise it hides the combo button, enables
     * sending only when the knapsack has a selection, relabels the send button, dims the tab strip
     * and shows the knapsack panel.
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
            setKnapsack(true);
            selectSetTips();
            selectBlindBox();
        }
    }


    public UserBase getUserBase() {
        return mUserBase;
    }

    /**
     * Loads the first user page and replaces the list with it, resetting the offset to 10 when it
     * is non-empty. The first entry becomes the recipient unless mUserBase overrides it, and an
     * empty result leaves an empty recipient. The avatar and name are shown only when the uid,
     * head and name are all present.
     */
    public void getSendUserInitList(UserBase mUserBase) {
        mUnionLiveViewModel.getGiftUserList(lid, 0).observe(mHost, response -> {
            if (response.succeed()) {
                List<LiveAnchorInfoList> data = response.getData();
                userOffset = 0;
                mSendGiftUserList = data;
                if (mSendGiftUserList != null && mSendGiftUserList.size() > 0) {
                    userOffset += 10;
                    llContent.setVisibility(View.VISIBLE);
                    tvEmpty.setVisibility(View.GONE);
                    mSelectUser.setHead(mSendGiftUserList.get(0).getHead());
                    mSelectUser.setName(mSendGiftUserList.get(0).getName());
                    mSelectUser.setUid(mSendGiftUserList.get(0).getUid());
                    mSelectUser.setUserType(mSendGiftUserList.get(0).getUserType());
                    mSelectUser.setAnchorIndex(mSendGiftUserList.get(0).getAnchorIndex());
                } else {
                    llContent.setVisibility(View.GONE);
                    tvEmpty.setVisibility(View.VISIBLE);
                    mSelectUser = new LiveAnchorInfoList();
                }
                if (mUserBase != null) {
                    tid = mUserBase.getUid();
                    mSelectUser.setHead(mUserBase.getAvatar());
                    mSelectUser.setName(mUserBase.getName());
                    mSelectUser.setUid(mUserBase.getUid());
                }
                if (mSelectUser.getUid() != 0 && mSelectUser.getHead() != null && mSelectUser.getName() != null) {
                    tid = mSelectUser.getUid();
                    GlideLoader.loadWithPlaceholder(mHost, mSelectUser.getHead(), imvSendUser);
                    tvSendUser.setText(mSelectUser.getName());
                }
                setUserType(mSelectUser);
            }
            // Runs on failure too, refreshing the gift pager and any open popup.
            mAdapter.notifyDataSetChanged();
            if (mSelectUserPopupWindow != null) {
                mSelectUserPopupWindow.notifyList();
            }
        });
    }

    /**
     * Pages through recipients: offset 0 clears the list first, and each non-empty response adds
     * 10, so the first call asks from 0 and the next from 10. Each success writes the list's first
     * entry into mSelectUser, then applies mUserBase when given.
     */
    public void getSendUserList(UserBase mUserBase) {
        mUnionLiveViewModel.getGiftUserList(lid, userOffset).observe(mHost, response -> {
            if (response.succeed()) {
                if (userOffset == 0) {
                    mSendGiftUserList.clear();
                }
                mSendGiftUserList.addAll(response.getData());
                if (mSendGiftUserList != null && mSendGiftUserList.size() > 0) {
                    userOffset += 10;
                    llContent.setVisibility(View.VISIBLE);
                    tvEmpty.setVisibility(View.GONE);
                    mSelectUser.setHead(mSendGiftUserList.get(0).getHead());
                    mSelectUser.setName(mSendGiftUserList.get(0).getName());
                    mSelectUser.setUid(mSendGiftUserList.get(0).getUid());
                    mSelectUser.setUserType(mSendGiftUserList.get(0).getUserType());
                    mSelectUser.setAnchorIndex(mSendGiftUserList.get(0).getAnchorIndex());
                } else {
                    llContent.setVisibility(View.GONE);
                    tvEmpty.setVisibility(View.VISIBLE);
                    mSelectUser = new LiveAnchorInfoList();
                }
                if (mUserBase != null) {
                    tid = mUserBase.getUid();
                    mSelectUser.setHead(mUserBase.getAvatar());
                    mSelectUser.setName(mUserBase.getName());
                    mSelectUser.setUid(mUserBase.getUid());
                }
                if (mSelectUser.getUid() != 0 && mSelectUser.getHead() != null && mSelectUser.getName() != null) {
                    tid = mSelectUser.getUid();
                    GlideLoader.loadWithPlaceholder(mHost, mSelectUser.getHead(), imvSendUser);
                    // In all-anchors mode the row keeps its fixed all-anchors label instead of the
                    // user's name.
                    if (!isAll) {
                        tvSendUser.setText(mSelectUser.getName());
                    } else {
                        tvSendUser.setText("麦上所有主播");
                    }
                }
                setUserType(mSelectUser);
            }
            mAdapter.notifyDataSetChanged();
            if (mSelectUserPopupWindow != null) {
                mSelectUserPopupWindow.notifyList();
            }
        });

    }

    /**
     * Loads the first anchor page and replaces the list. An empty result turns all-anchors mode
     * off: it falls back to the single recipient, shows a toast, switches off and clears
     * mCanToAll. The count label is capped at "99+".
     */
    public void getSendAnchorInitList() {
        mUnionLiveViewModel.getGiftAnchorList(lid, 0).observe(mHost, response -> {
            if (response.succeed()) {
                List<LiveAnchorInfoList> data = response.getData();
                anchorOffset = 0;
                mSendGiftAuthorList = data;
                if (mSendGiftAuthorList != null && mSendGiftAuthorList.size() > 0) {
                    mCanToAll = true;
                    anchorOffset += 10;
                    llContent.setVisibility(View.VISIBLE);
                    tvEmpty.setVisibility(View.GONE);
                } else {
                    llContent.setVisibility(View.GONE);
                    tvEmpty.setVisibility(View.VISIBLE);
                    toSelf();
                    ToastUtil.showToast("全麦已关闭");
                    mSwitch.setState(false);
                    mCanToAll = false;
                }
                if (mSendGiftAuthorList.size() > 99) {
                    imvSendAll.setText("99+");
                } else {
                    imvSendAll.setText("" + mSendGiftAuthorList.size());
                }
            }
            mAdapter.notifyDataSetChanged();
            if (mSelectUserPopupWindow != null) {
                mSelectUserPopupWindow.notifyList();
            }
        });
    }

    /**
     * Paged version of getSendAnchorInitList, using the same offset rule as getSendUserList. An
     * empty accumulated list disables all-anchors mode in the same way.
     */
    public void getSendAnchorList() {
        mUnionLiveViewModel.getGiftAnchorList(lid, anchorOffset).observe(mHost, response -> {
            if (response.succeed()) {
                List<LiveAnchorInfoList> data = response.getData();
                if (anchorOffset == 0) {
                    mSendGiftAuthorList.clear();
                }
                mSendGiftAuthorList.addAll(data);
                if (mSendGiftAuthorList != null && mSendGiftAuthorList.size() > 0) {
                    mCanToAll = true;
                    anchorOffset += 10;
                    llContent.setVisibility(View.VISIBLE);
                    tvEmpty.setVisibility(View.GONE);
                } else {
                    llContent.setVisibility(View.GONE);
                    tvEmpty.setVisibility(View.VISIBLE);
                    toSelf();
                    ToastUtil.showToast("全麦已关闭");
                    mSwitch.setState(false);
                    mCanToAll = false;
                }
                if (mSendGiftAuthorList.size() > 99) {
                    imvSendAll.setText("99+");
                } else {
                    imvSendAll.setText("" + mSendGiftAuthorList.size());
                }
            }
            mAdapter.notifyDataSetChanged();
            if (mSelectUserPopupWindow != null) {
                mSelectUserPopupWindow.notifyList();
            }
        });
    }

    /**
     * Switches the recipient row to all anchors: it shows the anchor count instead of an avatar,
     * sets the fixed label centred, and hides the role badge.
     */
    private void toAll() {
        isAll = true;
        if (mSendGiftAuthorList.size() > 99) {
            imvSendAll.setText("99+");
        } else {
            imvSendAll.setText("" + mSendGiftAuthorList.size());
        }
        imvSendAll.setVisibility(View.VISIBLE);
        imvSendUser.setVisibility(View.GONE);
        tvSendUser.setText("麦上所有主播");
        tvSendUser.setGravity(Gravity.CENTER);
        setUserType(null);

    }

    /**
     * Returns to the single recipient. Without a uid it shows the empty state and resets
     * mSelectUser and tid to 0.
     */
    private void toSelf() {
        isAll = false;
        if (mSelectUser.getUid() != 0) {
            llContent.setVisibility(View.VISIBLE);
            tvEmpty.setVisibility(View.GONE);
            GlideLoader.loadWithPlaceholder(mHost, mSelectUser.getHead(), imvSendUser);
            tvSendUser.setText(mSelectUser.getName());
        } else {
            llContent.setVisibility(View.GONE);
            tvEmpty.setVisibility(View.VISIBLE);
            mSelectUser = new LiveAnchorInfoList();
            tid = 0;
        }
        setUserType(mSelectUser);
        imvSendAll.setVisibility(View.GONE);
        imvSendUser.setVisibility(View.VISIBLE);
        tvSendUser.setGravity(Gravity.NO_GRAVITY);
    }


    /**
     * For countdown messages, progress starts at 100 and drops by 1 every 30 ms. The label is
     * progress / 33 seconds rounded up in steps: 100 gives 3.03 and "3s", 66 gives exactly 2.0 and
     * "2s", and 33 gives 1.0 and "1s". At 0 the combo button hides and the listener gets
     * show(false).
     */
    private void handleMyMessage(Message message) {
        // 1: send countdown tick, 18: automatic repeated send
        switch (message.what) {
            case 1:
                int progress = message.arg1;
                if (progress > 0) {
                    if (sendProgressListener != null) {
                        sendProgressListener.onProgress(100, progress);
                    }
                    float second = ((float) progress) / 33f;
                    if (second > 2f) {
                        countTv.setText("3s");
                    } else if (second > 1f) {
                        countTv.setText("2s");
                    } else {
                        countTv.setText("1s");
                    }
                    Message newMessage = new Message();
                    newMessage.what = 1;
                    newMessage.arg1 = progress - 1;
                    handler.sendMessageDelayed(newMessage, 30);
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
     * Receives show(true) when the dialog closes mid-countdown and show(false) when the countdown
     * ends or a send fails, one onProgress(100, progress) per tick, and the new account after each
     * successful send.
     */
    public interface SendProgressListener {
        void show(boolean isShow);

        void onProgress(int max, int progress);

        void accountChange(Account mCurrentAccount);
    }

    public void setSendProgressListener(SendProgressListener sendProgressListener) {
        this.sendProgressListener = sendProgressListener;
    }

    public interface SendGiftSuccessToListener {
        void sendSuccess(Gift gift, long exp);
    }

    /**
     * Receives live-room results: every successful send, plus the guard, lucky-win and
     * activity-gift cases handled in sendGift.
     */
    public interface LiveSendGiftSuccessToListener {
        void sendSuccess(UnionGiftSend unionGiftSend);

        //守护中
        void openingGuard();

        //幸运礼物中奖
        void luckGiftSuccess(UnionGiftSend unionGiftSend);

        //活动推荐礼物
        void activityGiftSendSuccess(UnionGiftSend unionGiftSend);
    }

    /**
     * Sets only tid; sends use mSelectUser's uid, which this does not change.
     */
    public void setTid(long tid) {
        this.tid = tid;
    }

    public long getTid() {
        return tid;
    }

    public void setSelectUserClickEnable(int type) {
    }

    /**
     * In all-anchors mode, collects the uid of every linked voice user except the current user and
     * entries without a user; otherwise it returns just the selected recipient's uid.
     */
    private List<Long> getTids() {
        List<Long> tids = new ArrayList<>();
        if (isAll) {
            List<VoiceLinkerItemBean> list = LiveVoiceLinkerManager.Companion.getInstance().getLinkerList();
            for (VoiceLinkerItemBean bean : list) {
                if (bean.getUser() != null && bean.getUser().getUid() != UserManager.getInstance().getMyUid()) {
                    tids.add(bean.getUser().getUid());
                }
            }
        } else {
            tids.add(mSelectUser.getUid());
        }
        return tids;
    }

    /**
     * Type 1 shows the anchor's mic index with a fixed suffix, type 2 a fixed host label, and any
     * other type hides the badge. A null entry hides the badge only in all-anchors mode.
     */
    private void setUserType(LiveAnchorInfoList liveAnchorInfoList) {
        if (isAll) {
            userType.setVisibility(View.GONE);
        }
        if (liveAnchorInfoList != null) {
            switch (liveAnchorInfoList.getUserType()) {
                case 1:
                    userType.setVisibility(View.VISIBLE);
                    userType.setText(liveAnchorInfoList.getAnchorIndex() + "麦");
                    break;
                case 2:
                    userType.setVisibility(View.VISIBLE);
                    userType.setText("主持");
                    break;
                default:
                    userType.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Fetches the bag and calls function with whether any bag item has giftId; when the request
     * fails, the callback is not called.
     */
    public void isOwner(final long giftId, final Function1<Boolean, Unit> function) {
        mGiftViewModel.bag().observe(mHost, response -> {
            if (response.succeed()) {
                GiftNewUserList data = response.getData();
                boolean isBao = false;
                List<Gift> giftList = data.getList() == null ? new ArrayList<>() : data.getList();
                for (Gift gift : giftList) {
                    if (gift.getGid() == giftId) {
                        isBao = true;
                        break;
                    } else {
                        isBao = false;
                    }
                }
                function.invoke(isBao);
            }
        });
    }
}
