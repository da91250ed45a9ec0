/*
 * Bottom-sheet gift panel for a live voice room. It loads gift tabs and the user's knapsack
 * through view models and lets the user pick a gift, a quantity and a recipient, either one user
 * or a group on the mics. It sends the gift as a paid gift or as a bag item, then updates the
 * balance, notifies host listeners and queues a flying-gift animation. The current pick lives in
 * selectGiftMap, typePosition, knapsackGift and selectKnapsack, which tab changes, item picks and
 * fetches keep in step. judgeShow lays out the window and shows it. After a burst-capable send, a
 * MyHandler countdown keeps a repeat-send button up for about three seconds.
 */
package os.imlive.miyin.ui.live.dialog;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.util.Log;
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
import androidx.annotation.Nullable;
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

import os.imlive.framework.view.RoundImageView;
import os.imlive.framework.view.shape.widget.HTextView;
import os.imlive.miyin.FloatingApplication;
import os.imlive.miyin.R;
import os.imlive.miyin.data.http.param.GiftUser;
import os.imlive.miyin.data.http.response.ResponseCode;
import os.imlive.miyin.data.im.payload.live.RoomFightPart;
import os.imlive.miyin.data.im.payload.live.RoomGift;
import os.imlive.miyin.data.model.Account;
import os.imlive.miyin.data.model.CommonInfo;
import os.imlive.miyin.data.model.Gift;
import os.imlive.miyin.data.model.GiftList;
import os.imlive.miyin.data.model.GiftNewUserList;
import os.imlive.miyin.data.model.GiftTabInfo;
import os.imlive.miyin.data.model.RoomGiftSend;
import os.imlive.miyin.data.model.SelectGiftAllModel;
import os.imlive.miyin.data.model.UserBase;
import os.imlive.miyin.data.model.UserInfo;
import os.imlive.miyin.data.model.manager.UserManager;
import os.imlive.miyin.data.repository.AppConfigSharedPreferences;
import os.imlive.miyin.loader.ImageLoader;
import os.imlive.miyin.ui.live.activity.GiftSendMoreActivity;
import os.imlive.miyin.ui.live.activity.LiveVoiceRoomActivity;
import os.imlive.miyin.ui.live.adapter.GiftTabAdapter;
import os.imlive.miyin.ui.live.manager.LiveVoiceLinkerManager;
import os.imlive.miyin.ui.live.manager.LiveVoiceManager;
import os.imlive.miyin.ui.live.manager.LiveVoiceUserManager;
import os.imlive.miyin.ui.live.view.BlindBoxDetailView;
import os.imlive.miyin.ui.live.view.TextSwitch;
import os.imlive.miyin.ui.live.widget.BaseGiftScrollView;
import os.imlive.miyin.ui.live.widget.voice.VoiceLinkerItemBean;
import os.imlive.miyin.ui.live.widget.voice.WholeWheatGiftAnim;
import os.imlive.miyin.ui.me.info.activity.VipActivity;
import os.imlive.miyin.util.DateUtil;
import os.imlive.miyin.util.DensityUtil;
import os.imlive.miyin.util.MobAgent;
import os.imlive.miyin.util.VipResourceUtils;
import os.imlive.miyin.vm.GiftViewModel;
import os.imlive.miyin.vm.RoomViewModel;

import app.image.DrawableLoader;
import app.image.GlideLoader;
import app.image.ToastUtil;

/**
 * Panel state is kept in public fields. Views come from ButterKnife binding on the inflated
 * layout, so every bound field is null until the constructor's bind call has run.
 */
public class RoomSendGiftDialog extends Dialog {

    public FragmentActivity mHost;

    @BindView(R.id.acivArrowLlChooseUser)
    public AppCompatImageView acivArrowLlChooseUser;
    @BindView(R.id.bt_user_detail)
    public HTextView btUserDetail;
    @BindView(R.id.countTv)
    public AppCompatTextView countTv;
    @BindView(R.id.giftSlTab)
    public GiftSlidingTabLayout giftSlTab;
    @BindView(R.id.gift_tv_diamond)
    public AppCompatTextView giftTvDiamond;
    @BindView(R.id.imv_send_user)
    public RoundImageView imvSendUser;
    @BindView(R.id.imvSendUser1)
    public RoundImageView imvSendUser1;
    @BindView(R.id.llContent)
    public LinearLayout llContent;
    @BindView(R.id.llyKnapsack)
    public LinearLayout llyKnapsack;
    @BindView(R.id.llyTips)
    public LinearLayout llyTips;
    @BindView(R.id.ll_choose_send_gift)
    public LinearLayout mLlChooseUser1;
    @BindView(R.id.ll_choose_user)
    public LinearLayout mLlChooseUser;
    @BindView(R.id.mBlindBoxDetailView)
    public BlindBoxDetailView mBlindBoxDetailView;
    @BindView(R.id.mSwitch)
    public TextSwitch mSwitch;
    @BindView(R.id.rly_knapsack)
    public RelativeLayout rlyKnapsack;
    @BindView(R.id.send_fl)
    public FrameLayout sendFl;
    @BindView(R.id.send_gift_guide_img)
    public AppCompatImageView sendGiftGuideImg;
    @BindView(R.id.sendIv)
    public AppCompatImageView sendImg;
    @BindView(R.id.send_tv)
    public AppCompatTextView sendTv;
    @BindView(R.id.tvBottom)
    public TextView tvBottom;
    @BindView(R.id.tvEmpty)
    public TextView tvEmpty;
    @BindView(R.id.tvGiftName)
    public AppCompatTextView tvGiftName;
    @BindView(R.id.tvGiftTips)
    public AppCompatTextView tvGiftTips;
    @BindView(R.id.tvKnapsack)
    public TextView tvKnapsack;

    @BindView(R.id.tv_send_user)
    public TextView tvSendUser;
    @BindView(R.id.tvSendUser1)
    public TextView tvSendUser1;
    @BindView(R.id.vip_state_img)
    public AppCompatImageView vipStateImg;
    @BindView(R.id.view_pager)
    public ViewPager viewPager;

    public GiftTabAdapter mAdapter;
    /**
     * Chooses where the recipient comes from. 0 takes the room's current user from
     * LiveVoiceUserManager, and 1 fetches the giftable user list. setClickFrom also swaps the
     * visible chooser row: modes 0 and 2 show one row, mode 1 the other.
     */
    public int clickFrom = 0;
    public Account account;
    /**
     * hasSet and hasSet1 mark that the gift tabs and the knapsack have been laid out. While they
     * are set, most responses only refresh the balance and tips instead of rebuilding. isAnimation
     * blocks overlapping press animations on the send button.
     */
    public boolean hasSet, hasSet1, isAnimation = false;
    public LiveSendGiftSuccessToListener liveSendGiftSuccessToListener;
    /**
     * gid is the gift to preselect when the panel opens, 0 meaning none. tid mirrors the chosen
     * recipient's uid. lid is the room id sent with requests, and myUid is the sender.
     */
    public long gid, tid, lid, myUid;
    public MyHandler handler;
    public Gift knapsackGift, currentGift;
    /**
     * Selectable quantities, indexed by giftNumIndex, so index 3 sends 99. Index 8 lies one past
     * the end and is accepted only in knapsack mode.
     */
    public int[] giftNumList = {1, 9, 19, 99, 199, 520, 1314, 3344};
    public List<BaseGiftScrollView> list = new ArrayList<>();
    public BaseGiftScrollView knapsackView;
    /**
     * type is the tab type requested through judgeShow and looked up in typePosition. giftNumIndex
     * is copied from the active scroll view just before each send.
     */
    public int type, giftNumIndex;
    public int mType;
    public List<GiftTabInfo> tabInfo = new ArrayList<>();
    public List<String> mTabTitles;
    public boolean isLucky;
    /**
     * Maps a pager index to the gift last chosen on that tab. fetchGifts seeds it with each tab's
     * first gift and onSelectGift updates it; tips and the blind-box detail read from it.
     */
    public Map<Integer, Gift> selectGiftMap;
    /**
     * Maps a tab type to its pager index and is refilled on every gift fetch. -2 stands for the
     * knapsack.
     */
    public Map<Integer, Integer> typePosition;
    public Typeface typeface;
    public GiftViewModel mGiftViewModel;
    /**
     * Identifier passed with every gift request, so sends that keep the same value go out tied
     * together. sendMore reuses it, while the send button renews it under the rules in
     * onViewClicked.
     */
    public long mLoopId = DateUtil.getTimeDate();
    public OpenVipDialog openVipDialog;
    public final RoomViewModel mRoomViewModel;
    public boolean isNewUser;
    public boolean mIsBlack = false;
    /**
     * Callbacks shared by every BaseGiftScrollView, the knapsack one included. A finished send
     * animation hides the repeat button, and a tapped item re-enables sending. A selected gift is
     * stored where selectSetTips and selectBlindBox will look for it.
     */
    public BaseGiftScrollView.SendConDisListener sendConDisListener = new BaseGiftScrollView.SendConDisListener() {
        @Override
        public void animationEnd() {
            sendFl.setVisibility(View.GONE);
        }

        @Override
        public void onClickItem() {
            sendTv.setEnabled(true);
        }

        @Override
        public void onSelectGift(Gift currentGift) {
            // The knapsack pick is held apart from selectGiftMap, so switching back to a gift tab
            // restores that tab's own pick.
            if (selectKnapsack) {
                knapsackGift = currentGift;
            } else {
                int position = viewPager.getCurrentItem();
                selectGiftMap.put(position, currentGift);
            }
            selectSetTips();
            selectBlindBox();
        }
    };
    public boolean fromLive;
    public boolean selectKnapsack;
    public SendGiftSuccessToListener sendGiftSuccessToListener;
    public SendProgressListener sendProgressListener;
    public boolean isShowKnapsack;
    /**
     * Time in ms of the last knapsack send. It is compared against 3000 ms to decide whether
     * mLoopId is renewed.
     */
    public long time;
    public View view;
    public UserBase mUserBase;
    public GiftUser mSelectUser = new GiftUser();

    public List<GiftUser> mSendGiftUserList = new ArrayList<>();
    /**
     * isAll switches to group sending. isAllType picks the group for getTids and the icons: 1 is
     * everyone on the mics, 2 the red side and 3 the blue side, with sides used only in room mode
     * -1.
     */
    public boolean isAll = false;
    public int isAllType = 1;
    public SelectUserPopupWindow mSelectUserPopupWindow;
    public final String[] isAllTypeRoomFightArray = {"麦上所有人", "全麦红方", "全麦蓝方"};

    /**
     * The view is inflated here once but attached to the window only in judgeShow. The gift, bag
     * and VIP fetches start right away, so data may arrive before the dialog is shown.
     */
    public RoomSendGiftDialog(
            @NonNull FragmentActivity host,
            boolean fromLive,
            long myUid,
            long lid,
            int mType,
            boolean isShowKnapsack,
            boolean isNewUser,
            boolean mIsBlack,
            int clickFrom) {
        super(host, R.style.TranDialogStyle);
        this.mHost = host;
        this.myUid = myUid;
        this.isNewUser = isNewUser;
        this.lid = lid;
        this.fromLive = fromLive;
        this.isShowKnapsack = isShowKnapsack;
        this.mType = mType;
        this.mIsBlack = mIsBlack;
        this.clickFrom = clickFrom;

        // Font used for the diamond count in initView.
        typeface = Typeface.createFromAsset(mHost.getAssets(), "fonts/DIN-AlternateBold.ttf");
        mTabTitles = new ArrayList<>();
        selectGiftMap = new ArrayMap<>();
        typePosition = new ArrayMap<>();
        // type 3 always opens the knapsack (-2)
        typePosition.put(3, -2);

        view = LayoutInflater.from(host).inflate(R.layout.dialog_send_gift_room, null);
        // Binding has to come before initView and the observers, since all of them touch the bound
        // views.
        ButterKnife.bind(this, view);

        mGiftViewModel = new ViewModelProvider(mHost).get(GiftViewModel.class);

        // Every account that a send posts to the shared GiftViewModel refreshes the diamond count
        // through this observer.
        mGiftViewModel.getAccountLiveData().observe(mHost, account -> {
            showDiamond(account.getJewel());
        });

        // Created directly rather than through ViewModelProvider, so each dialog owns its own
        // instance.
        mRoomViewModel = new RoomViewModel();

        handler = new MyHandler(this);
        initView();
        // fetchGifts also starts the knapsack fetch. Both responses arrive asynchronously and may
        // land in either order.
        fetchGifts();
        getVipDiscountUrl();
        
        // If a repeat countdown is still visible when the panel closes, the host is asked to show
        // its own progress. The handler is not cleared here, so ticks keep arriving and calling
        // onProgress until arg1 reaches 0.
        setOnDismissListener(dialog -> {
            if (sendFl.getVisibility() == View.VISIBLE) {
                if (sendProgressListener != null) {
                    sendProgressListener.show(true);
                }
            }
        });
    }

    /**
     * Enters knapsack mode once; calling it while already in the knapsack does nothing. The tab
     * strip is dimmed and its indicator made transparent, so no gift tab looks active. Sending is
     * disabled when knapsackView.mPosition is -1.
     */
    private void clickKnapsack() {
        if (!selectKnapsack) {
            sendFl.setVisibility(View.GONE);
            selectKnapsack = true;
            if (knapsackView.mPosition == -1) {
                //背包为空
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

    /**
     * Fallback for the VIP button. It picks a background by the user's VIP level and uses the
     * "none" resource when the call fails or returns no user base.
     */
    private void fetchSelfUserInfoVip() {
        mGiftViewModel.fetchUserVip(myUid)
                .observe(mHost, response -> {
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

    //透明度动画
    private Animation getAlphaAnimation() {
        // Fades from 0.9 to full opacity over 100 ms, and fillAfter keeps the end value once it
        // stops.
        AlphaAnimation alphaAnimation = new AlphaAnimation(0.9f, 1.0f);
        alphaAnimation.setDuration(100);
        alphaAnimation.setFillAfter(true);
        return alphaAnimation;
    }

    /**
     * Loads the knapsack. Only on the first response after hasSet1 is cleared does it choose a
     * default bag gift and lay out the knapsack grid. Every successful response still refreshes
     * the balance, tips and blind-box view.
     */
    private void getBagData() {
        mGiftViewModel.bag().observe(mHost, response -> {
            if (response.succeed()) {
                GiftNewUserList userList = response.getData();
                if (!hasSet1) {
                    hasSet1 = true;
                    List<Gift> giftList = userList.getList() == null ? new ArrayList<>() : userList.getList();
                    Gift defaultGift = knapsackView.currentGift;
                    int defaultType = 0;
                    // typePosition holds boxed Integers, so a missing type is checked before
                    // unboxing, which would otherwise throw.
                    if (typePosition.get(type) == null) {
                        defaultType = 0;
                    } else {
                        defaultType = typePosition.get(type);
                    }
                    // Only when the panel was opened for the knapsack (-2) with a specific gid
                    // does that gift override the view's current pick.
                    if (defaultType == -2 && gid > 0) {
                        defaultGift = getGift(gid, giftList);
                    }
                    int position = getGiftPosition(defaultGift, giftList);
                    // Eight gifts per page. Index 10 becomes page 1, slot 2, while index 7 stays
                    // on page 0, slot 7.
                    if (position + 1 > 8) {
                        knapsackView.page = position / 8;
                        position %= 8;
                    } else {
                        knapsackView.page = 0;
                    }

                    // With items, the first gift and quantity index 0 are used when nothing was
                    // preselected or the preselected gift is gone. A found gift keeps its quantity
                    // index, except that a gid-driven pick resets it to 0. An empty bag sets
                    // mPosition to -1, which clickKnapsack and judgeShow read to disable sending.
                    if (giftList.size() > 0) {
                        if (defaultGift == null) {
                            knapsackGift = giftList.get(0);
                            knapsackView.giftNumIndex = 0;
                        } else if (position == -1) {
                            knapsackGift = giftList.get(0);
                            position = 0;
                            knapsackView.giftNumIndex = 0;
                        } else {
                            knapsackGift = defaultGift;
                            if (defaultType == -2 && gid > 0) {
                                if (getGift(gid, giftList) != null) {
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
                        //背包为空
                        knapsackView.mPosition = -1;
                        if (selectKnapsack) {
                            sendTv.setEnabled(false);
                        } else {
                            sendTv.setEnabled(true);
                        }
                    }

                    // The grid receives the chosen quantity index, the slot within the page and
                    // the page number computed above.
                    knapsackView.setGifts(giftList == null ? new ArrayList<>() : giftList, knapsackView.giftNumIndex, position, knapsackView.page);
                }

                // The balance is refreshed on every successful response, even when the layout step
                // was skipped.
                account = userList.getAccount();
                if (account != null) {
                    giftTvDiamond.setText(String.valueOf(account.getJewel()));
                }
                selectSetTips();
                selectBlindBox();
            }
        });
    }

    @Nullable
    private BaseGiftScrollView getBaseGiftScrollViewFromList() {
        // The bounds check covers the time before fetchGifts has filled list, when the pager has
        // no pages.
        int position = viewPager.getCurrentItem();
        if (position < 0 || position >= list.size()) {
            return null;
        }
        return list.get(viewPager.getCurrentItem());
    }

    //找到指定礼物
    private Gift getGift(long gid, List<Gift> giftList) {
        // Linear search by gid that returns null for a null list or when nothing matches.
        if (giftList == null) {
            return null;
        }
        for (Gift gift : giftList) {
            if (gid == gift.getGid()) {
                return gift;
            }
        }
        return null;
    }

    //找到指定礼物的位置 未指定礼物返回0 指定礼物不存在返回-1
    private int getGiftPosition(Gift defaultGift, List<Gift> giftList) {
        int index = 0;
        if (defaultGift != null) {
            index = -1;
            for (Gift gift : giftList) {
                if (defaultGift.getGid() == gift.getGid()) {
                    index = giftList.indexOf(gift);
                }
            }
        }
        return index;
    }

    /**
     * Grows from 90% to full size over 100 ms, anchored at the view's bottom-right corner (pivot
     * 1f, 1f relative to itself).
     */
    private Animation getScaleAnimationFromTo() {
        ScaleAnimation scale;
        scale = new ScaleAnimation(0.9f, 1.0f, 0.9f, 1.0f,
                Animation.RELATIVE_TO_SELF, 1f,
                Animation.RELATIVE_TO_SELF, 1f);
        scale.setDuration(100);
        return scale;
    }

    /**
     * Builds the recipient uids. A group send in room mode -1 asks the linker manager for the
     * chosen side, and unknown isAllType values fall back to all. In other modes it takes every
     * linked user except the current account. A single send returns just the selected uid, which
     * may be 0.
     */
    private List<Long> getTids() {
        List<Long> tids = new ArrayList<>();
        if (isAll) {
            if (LiveVoiceManager.Companion.getInstance().getRoomMode() == -1) {
                switch (isAllType) {
                    case 1:
                    default:
                        tids.addAll(LiveVoiceLinkerManager.Companion.getInstance().getUidListInPK(RoomFightPart.ALL, false));
                        break;
                    case 2:
                        tids.addAll(LiveVoiceLinkerManager.Companion.getInstance().getUidListInPK(RoomFightPart.RED, false));
                        break;
                    case 3:
                        tids.addAll(LiveVoiceLinkerManager.Companion.getInstance().getUidListInPK(RoomFightPart.BLUE, false));
                        break;
                }
            } else {
                List<VoiceLinkerItemBean> list = LiveVoiceLinkerManager.Companion.getInstance().getLinkerList();
                for (VoiceLinkerItemBean bean : list) {
                    if (bean.getUser() != null && bean.getUser().getUid() != UserManager.getInstance().getMyUid()) {
                        tids.add(bean.getUser().getUid());
                    }
                }
            }
        } else {
            tids.add(mSelectUser.getUid());
        }
        return tids;
    }

    /**
     * Shows the server-supplied VIP image when a URL comes back. An empty URL or a failed call
     * falls back to the level-based background.
     */
    private void getVipDiscountUrl() {
        mGiftViewModel.getVipDiscountUrl().observe(mHost, response -> {
            if (response.succeed()) {
                CommonInfo response1 = response.getData();
                if (TextUtils.isEmpty(response1.getUrl())) {
                    fetchSelfUserInfoVip();
                } else {
                    ImageLoader.loadNoPlace(mHost, response1.getUrl(), vipStateImg, R.drawable.ic_vip_charge_open);
                }
            } else {
                fetchSelfUserInfoVip();
            }
        });
    }

    /**
     * what 1 drives the repeat-send countdown by re-posting itself with arg1 one lower. what 18
     * comes from autoSendGift and repeats the last send.
     */
    private void handleMyMessage(Message msg) {
        if (msg.what == 1) {
            // countdown of the repeat-send button, one tick every 30 ms
            if (msg.arg1 > 0) {
                if (sendProgressListener != null) {
                    sendProgressListener.onProgress(100, msg.arg1);
                }
                // Ticks are turned into seconds at 33 per second. arg1 100 gives 3.03 and shows
                // 3s, 66 gives exactly 2.0 and shows 2s, and 33 gives 1.0 and shows 1s.
                float time = msg.arg1 / 33f;
                if (time > 2) {
                    countTv.setText("3s");
                } else if (time > 1) {
                    countTv.setText("2s");
                } else {
                    countTv.setText("1s");
                }
                Message m = new Message();
                m.what = 1;
                m.arg1 = msg.arg1 - 1;
                handler.sendMessageDelayed(m, 30);
            } else {
                // At zero the host hides its own progress view and the repeat button goes away.
                if (sendProgressListener != null) {
                    sendProgressListener.show(false);
                }
                sendFl.setVisibility(View.GONE);
            }
        } else if (msg.what == 18) {
            sendMore(true);
        }

    }

    /**
     * Builds the knapsack view and an empty tab pager, wires the page, tab and switch listeners,
     * and applies the new-user and guide states. refreshGifts runs it again, after removing the
     * knapsack view and page listeners this adds.
     */
    private void initView() {
        giftTvDiamond.setTypeface(typeface);
        // The knapsack view gets index -2, the same value typePosition uses for the knapsack. Tab
        // views get their tab index.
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
        // Keeps every tab page alive. mTabTitles may still be empty here, so fetchGifts sets the
        // limit again once tabs exist.
        viewPager.setOffscreenPageLimit(mTabTitles.size());
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            // Any page change hides the repeat button. The send label, analytics event and
            // knapsack exit run only when mType is 1; tips and blind-box detail always follow the
            // new page.
            @Override
            public void onPageSelected(int position) {
                sendFl.setVisibility(View.GONE);
                if (mType == 1) {
                    sendTv.setEnabled(true);
                    // Pages 0 and 1 report the gift_tab_luck and gift_tab_vip names to MobAgent;
                    // other pages report nothing.
                    if (position == 0) {
                        sendTv.setText(mHost.getString(R.string.send));
                        MobAgent.pushBrowseRoomGift(mHost, mHost.getString(R.string.gift_tab_luck));
                    } else if (position == 1) {
                        sendTv.setText(mHost.getString(R.string.send));
                        MobAgent.pushBrowseRoomGift(mHost, mHost.getString(R.string.gift_tab_vip));
                    }
                    // Leaving the knapsack restores the tab strip's selected colour, bold text and
                    // indicator that clickKnapsack removed.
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

            // Tapping the tab that is already current causes no page change. So while the knapsack
            // is showing, this handler is what returns to that tab.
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

        if (isNewUser) {
            clickKnapsack();
        }

        // The guide image shows once. New users get the bag guide; otherwise a live-room open
        // shows the general guide while SEND_GIFT_GUIDE is still true, its default. Either case
        // clears the flag.
        if (isNewUser) {
            sendGiftGuideImg.setVisibility(View.VISIBLE);
            sendGiftGuideImg.setImageResource(R.mipmap.icon_send_bag_gift);
            AppConfigSharedPreferences.setAppInfoBoolean(mHost, AppConfigSharedPreferences.SEND_GIFT_GUIDE, false);
        } else {
            if (fromLive && AppConfigSharedPreferences.getAppInfoBoolean(mHost, AppConfigSharedPreferences.SEND_GIFT_GUIDE, true)) {
                sendGiftGuideImg.setVisibility(View.VISIBLE);
                sendGiftGuideImg.setImageResource(R.mipmap.guide_third_bg);
                AppConfigSharedPreferences.setAppInfoBoolean(mHost, AppConfigSharedPreferences.SEND_GIFT_GUIDE, false);
            }
        }

        mSwitch.setOnClickListener(new TextSwitch.onClickListener() {
            // Back to a single recipient. A known pick is shown in both chooser rows; otherwise
            // the empty state replaces it and tid is cleared.
            @Override
            public void onOff() {
                isAll = false;
                sendFl.setVisibility(View.GONE);
                if (mSelectUser.getUid() != 0) {
                    llContent.setVisibility(View.VISIBLE);
                    tvEmpty.setVisibility(View.GONE);
                    GlideLoader.loadWithPlaceholder(mHost, mSelectUser.getHead(), imvSendUser);
                    tvSendUser.setText(mSelectUser.getName());
                    GlideLoader.loadWithPlaceholder(mHost, mSelectUser.getHead(), imvSendUser1);
                    tvSendUser1.setText(mSelectUser.getName());
                } else {
                    //无人空位
                    llContent.setVisibility(View.GONE);
                    tvEmpty.setVisibility(View.VISIBLE);
                    mSelectUser = new GiftUser();
                    tid = 0;
                }
                btUserDetail.setVisibility(View.VISIBLE);
                acivArrowLlChooseUser.setVisibility(View.GONE);
                setImvSendUserSrc();
            }

            // Group mode: toAll sets isAll, the icons and the labels.
            @Override
            public void onOn() {
                sendFl.setVisibility(View.GONE);
                toAll();
            }
        });
    }

    /**
     * isAnimation stays true until the 100 ms set finishes, so rapid repeat sends do not restart
     * the press animation midway.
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


    /**
     * Uses the knapsack pick or the visible tab's entry in selectGiftMap. A tab with no entry
     * passes null, which hides the blind-box view.
     */
    private void selectBlindBox() {
        if (selectKnapsack) {
            setBlindBox(knapsackGift);
        } else {
            int position = viewPager.getCurrentItem();
            Gift gift = selectGiftMap.get(position);
            setBlindBox(gift);
        }
    }

    /**
     * Same source as selectBlindBox. A null gift makes the tips row invisible.
     */
    private void selectSetTips() {
        if (selectKnapsack) {
            setTips(knapsackGift);
        } else {
            int position = viewPager.getCurrentItem();
            Gift gift = selectGiftMap.get(position);
            setTips(gift);
        }
    }

    /**
     * Queues one flying-gift animation from uid to each recipient in the server payload. The area
     * is the screen less 36 dp each way and the icons are 30 dp. A null user list queues an
     * animation with no targets.
     */
    public static void sendAllGiftAnim(String oneGiftUrl, long uid, List<RoomGift.User> roomGiftUsers) {
        int width = DensityUtil.getScreenWidth() - DrawableLoader.toPxDefault(36f);
        int height = DensityUtil.getScreenHeight() - DrawableLoader.toPxDefault(36f);

        WholeWheatGiftAnim.ItemView itemView = new WholeWheatGiftAnim.ItemView(DrawableLoader.toPxDefault(30f), DrawableLoader.toPxDefault(30f), oneGiftUrl, new int[]{width, height});
        List<Long> mics = new ArrayList<>();
        if (roomGiftUsers != null) {
            for (RoomGift.User user : roomGiftUsers) {
                mics.add(user.getUid());
            }
        }
        WholeWheatGiftAnim.ItemObject object = new WholeWheatGiftAnim.ItemObject(itemView, uid, 1f, mics);
        WholeWheatGiftAnim.Companion.getInstance().addAnim(object);
    }

    /**
     * Sends as a paid gift, or in knapsack mode as a bag item by its bid, and handles the reply on
     * the host's lifecycle. The group value sent is isAllType when isAll is set and 0 for a single
     * recipient.
     */
    private void sendGift(Gift gift) {
        int giftNum;
        // in the knapsack, index 8 means sending the whole stack
        if (!selectKnapsack || giftNumIndex != 8) {
            // An out-of-range index falls back to the first quantity, so index 12 on a paid tab
            // sends 1.
            if (giftNumIndex < 0 || giftNumIndex > (giftNumList.length - 1)) {
                this.giftNumIndex = 0;
            }
            giftNum = giftNumList[giftNumIndex];
        } else {
            giftNum = (int) gift.getCount();
        }

        if (!selectKnapsack) {
            mRoomViewModel.sendGift(LiveVoiceLinkerManager.Companion.getInstance().getMySeatIndex(myUid), gift.getGid(), giftNum, isAll ? isAllType : 0, mLoopId, getTids(), myUid, lid, gift.getActivityType())
                    .observe(mHost, response -> {
                        if (response.succeed()) {
                            RoomGiftSend roomGiftSend = response.getData();
                            // Posting the new account to the shared view model also refreshes the
                            // diamond count through the constructor's observer.
                            mGiftViewModel.setAccount(roomGiftSend.getAccount());
                            mGiftViewModel.setGift(gift);
                            account = roomGiftSend.getAccount();

                            if (sendProgressListener != null) {
                                sendProgressListener.accountChange(roomGiftSend.getAccount());
                            }
                            if (sendGiftSuccessToListener != null) {
                                sendGiftSuccessToListener.sendSuccess(gift, roomGiftSend.getExp());
                            }
                            if (liveSendGiftSuccessToListener != null) {
                                liveSendGiftSuccessToListener.sendSuccess(roomGiftSend);
                                // A lucky gift that pays out (luckGoldNum above 0) is reported
                                // separately and closes the panel.
                                if (roomGiftSend.getPayload() != null && roomGiftSend.getPayload().getGift() != null && roomGiftSend.getPayload().getGift().getLuckGoldNum() > 0) {
                                    liveSendGiftSuccessToListener.luckGiftSuccess(roomGiftSend);
                                    dismiss();
                                }
                            }

                            if (liveSendGiftSuccessToListener != null && roomGiftSend.getActivityInfo() != null) {
                                liveSendGiftSuccessToListener.activityGiftSendSuccess(roomGiftSend);
                            }
                            // The payload's icon is preferred, with currentGift, set by the send
                            // click, as the fallback.
                            String roomGiftUrl = currentGift.getIconUrl();
                            if (roomGiftSend.getPayload() != null && roomGiftSend.getPayload().getGift() != null) {
                                roomGiftUrl = roomGiftSend.getPayload().getGift().getIconUrl();
                            }
                            if (isAll) {
                                if (roomGiftSend.getPayload() != null) {
                                    sendAllGiftAnim(roomGiftUrl, UserManager.getInstance().getMyUid(), roomGiftSend.getPayload().getToUsers());
                                }
                            } else {
                                sendGiftAnim(roomGiftUrl, UserManager.getInstance().getMyUid(), mSelectUser.getUid());
                            }
                        } else {
                            // Balance, VIP and guard failures first stop the countdown and hide
                            // both repeat indicators. The listed limit, verification and generic
                            // failure codes just close the panel, and any other code shows the
                            // server message.
                            if (ResponseCode.F_BALANCE == response.getCode()) {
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
                                // The buy button opens VipActivity and then closes both this
                                // dialog and the VIP dialog.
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
                            } else if (ResponseCode.F_CONSUME_LIMIT_USER_REMIND == response.getCode()) {
                                dismiss();
                            } else if (ResponseCode.F_CONSUME_LIMIT_USE == response.getCode()) {
                                dismiss();
                            } else if (ResponseCode.F_CONSUME_LIMIT_REMIND == response.getCode()) {
                                dismiss();
                            } else if (ResponseCode.F_FACE_VERIFICATION == response.getCode()) {
                                dismiss();
                            } else if (ResponseCode.F_NOT_BIND_PHONE == response.getCode()) {
                                dismiss();
                            } else if (ResponseCode.F_REAL_NAME_CHECK == response.getCode()) {
                                dismiss();
                            } else if (ResponseCode.F_NOT_REAL_NAME == response.getCode()) {
                                dismiss();
                            } else if (ResponseCode.F_FAILURE == response.getCode()) {
                                dismiss();
                            } else {
                                FloatingApplication.getInstance().showToast(response.getMsg());
                            }
                        }
                    });
        } else {
            // The bag request sends the bag id instead of a seat index and has no activity type.
            mRoomViewModel.sendGiftBag(gift.getBid(), gift.getGid(), giftNum, isAll ? isAllType : 0, mLoopId, getTids(), myUid, lid)
                    .observe(mHost, response -> {
                        if (response.succeed()) {
                            RoomGiftSend roomGiftSend = response.getData();
                            mGiftViewModel.setAccount(roomGiftSend.getAccount());
                            mGiftViewModel.setGift(gift);
                            account = roomGiftSend.getAccount();

                            if (sendProgressListener != null) {
                                sendProgressListener.accountChange(roomGiftSend.getAccount());
                            }
                            if (sendGiftSuccessToListener != null) {
                                sendGiftSuccessToListener.sendSuccess(gift, roomGiftSend.getExp());
                            }

                            // Clearing hasSet1 makes the next bag response lay out the knapsack
                            // again, so item counts drop after a bag send.
                            hasSet1 = false;
                            getBagData();
                            if (liveSendGiftSuccessToListener != null) {
                                liveSendGiftSuccessToListener.sendSuccess(roomGiftSend);
                                if (roomGiftSend.getPayload() != null && roomGiftSend.getPayload().getGift() != null && roomGiftSend.getPayload().getGift().getLuckGoldNum() > 0) {
                                    liveSendGiftSuccessToListener.luckGiftSuccess(roomGiftSend);
                                    dismiss();
                                }
                            }


                            String roomGiftUrl = currentGift.getIconUrl();
                            if (roomGiftSend.getPayload() != null && roomGiftSend.getPayload().getGift() != null) {
                                roomGiftUrl = roomGiftSend.getPayload().getGift().getIconUrl();
                            }
                            if (isAll) {
                                if (roomGiftSend.getPayload() != null) {
                                    sendAllGiftAnim(roomGiftUrl, UserManager.getInstance().getMyUid(), roomGiftSend.getPayload().getToUsers());
                                }
                            } else {
                                sendGiftAnim(roomGiftUrl, UserManager.getInstance().getMyUid(), mSelectUser.getUid());
                            }
                        } else {
                            // The bag path handles only the balance and VIP codes specially. The
                            // VIP case also shows the server message.
                            if (ResponseCode.F_BALANCE == response.getCode()) {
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

                                FloatingApplication.getInstance().showToast(response.getMsg());
                            } else {
                                FloatingApplication.getInstance().showToast(response.getMsg());
                            }
                        }
                    });
        }
    }

    /**
     * Single-recipient version. The target list holds toUserId only if that user appears in the
     * linker list; otherwise the animation has no targets.
     */
    public static void sendGiftAnim(String giftIconUrl, long uid, long toUserId) {
        int width = DensityUtil.getScreenWidth() - DrawableLoader.toPxDefault(36f);
        int height = DensityUtil.getScreenHeight() - DrawableLoader.toPxDefault(36f);
        WholeWheatGiftAnim.ItemView itemView = new WholeWheatGiftAnim.ItemView(DrawableLoader.toPxDefault(30f), DrawableLoader.toPxDefault(30f), giftIconUrl, new int[]{width, height});
        List<Long> mics = new ArrayList<>();
        List<VoiceLinkerItemBean> linkerList = LiveVoiceLinkerManager.Companion.getInstance().getLinkerList();
        for (VoiceLinkerItemBean bean : linkerList) {
            if (bean.getUser() != null && bean.getUser().getUid() == toUserId) {
                mics.add(bean.getUser().getUid());
            }
        }
        WholeWheatGiftAnim.ItemObject object = new WholeWheatGiftAnim.ItemObject(itemView, uid, 1f, mics);
        WholeWheatGiftAnim.Companion.getInstance().addAnim(object);
    }

    /**
     * Gifts with activity type 3 get the blind-box detail loaded for their gid. Any other gift, or
     * null, hides the view.
     */
    private void setBlindBox(Gift gift) {
        if (gift != null && gift.getActivityType() == 3) {

            mBlindBoxDetailView.featDate(this, mHost, gift.getGid());
        } else {
            mBlindBoxDetailView.setVisibility(View.GONE);
        }
    }

    /**
     * Group sends use a fixed icon per isAllType, with unknown values using the everyone icon.
     * Single sends load the selected user's head into both avatar views.
     */
    private void setImvSendUserSrc() {
        if (isAll) {
            switch (isAllType) {
                case 1:
                default:
                    GlideLoader.loadResourceId(mHost, R.mipmap.icon_everyone, imvSendUser1);
                    GlideLoader.loadResourceId(mHost, R.mipmap.icon_everyone, imvSendUser);
                    break;
                case 2:
                    GlideLoader.loadResourceId(mHost, R.mipmap.ic_gift_all_isall2, imvSendUser1);
                    GlideLoader.loadResourceId(mHost, R.mipmap.ic_gift_all_isall2, imvSendUser);
                    break;
                case 3:
                    GlideLoader.loadResourceId(mHost, R.mipmap.ic_gift_all_isall3, imvSendUser1);
                    GlideLoader.loadResourceId(mHost, R.mipmap.ic_gift_all_isall3, imvSendUser);
                    break;
            }
        } else {
            if (mSelectUser != null) {
                GlideLoader.loadWithPlaceholder(mHost, mSelectUser.getHead(), imvSendUser1);
                GlideLoader.loadWithPlaceholder(mHost, mSelectUser.getHead(), imvSendUser);
            } else {
                GlideLoader.loadWithPlaceholder(mHost, "", imvSendUser1);
                GlideLoader.loadWithPlaceholder(mHost, "", imvSendUser);
            }
        }
    }

    /**
     * Switches between the knapsack container and the tab pager and restyles the knapsack label.
     * It does not change selectKnapsack.
     */
    private void setKnapsack(boolean x) {
        if (x) {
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
     * The tips row shows when either description is set; its text is getLuckGiftDescribe, or
     * getBagLuckGiftDescribe when that is empty. INVISIBLE rather than GONE keeps the row's space.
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
     * The host must be an AppCompatActivity, or the cast throws.
     */
    private void showRechargeDialog() {
        DialogExtKt.showRechargeDialog((AppCompatActivity) mHost);
        dismiss();
    }

    /**
     * Offers the three room-fight groups with the current one ticked. Nothing opens while no
     * single recipient is set (uid 0). The choice updates isAllType and both labels.
     */
    private void showRoomFightSelectGiftAllPopupWindow() {
        if (mSelectUser != null && mSelectUser.getUid() != 0) {
            List<SelectGiftAllModel> models = new ArrayList<>();
            models.add(new SelectGiftAllModel(isAllTypeRoomFightArray[0], 1, isAllType == 1));
            models.add(new SelectGiftAllModel(isAllTypeRoomFightArray[1], 2, isAllType == 2));
            models.add(new SelectGiftAllModel(isAllTypeRoomFightArray[2], 3, isAllType == 3));
            SelectGiftAllPopupWindow popupWindow = new SelectGiftAllPopupWindow(mHost, models, model -> {
                isAllType = model.isAllType();
                tvSendUser1.setText(model.getSelection());
                tvSendUser.setText(model.getSelection());
                setImvSendUserSrc();
                Log.d("RoomSendGiftDialog", "isAllType=" + isAllType);
            });
            PopupWindowCompat.showAsDropDown(popupWindow, mLlChooseUser, DensityUtil.dp2px(-3), DensityUtil.dp2px(3), Gravity.START);
        }
    }

    /**
     * Turns on group sending. In room mode -1 a valid isAllType keeps its side label. Otherwise
     * the label falls back to the same text as the array's first entry and isAllType resets to 1.
     */
    private void toAll() {
        isAll = true;
        GlideLoader.loadResourceId(mHost, R.mipmap.icon_everyone, imvSendUser);
        GlideLoader.loadResourceId(mHost, R.mipmap.icon_everyone, imvSendUser1);
        int index = isAllType - 1;
        if (LiveVoiceManager.Companion.getInstance().getRoomMode() == -1 && index >= 0 && index < isAllTypeRoomFightArray.length) {
            tvSendUser.setText(isAllTypeRoomFightArray[index]);
            tvSendUser1.setText(isAllTypeRoomFightArray[index]);
        } else {
            tvSendUser.setText("麦上所有人");
            tvSendUser1.setText("麦上所有人");
            isAllType = 1;
        }
        // The profile button is hidden and the chooser arrow shown.
        btUserDetail.setVisibility(View.GONE);
        acivArrowLlChooseUser.setVisibility(View.VISIBLE);
        setImvSendUserSrc();
    }

    /**
     * Posts message 18 every 120 ms for 600 rounds, about 72 seconds; the handler's thread runs
     * each as sendMore(true). Interrupted sleeps are ignored and the loop keeps going.
     */
    public void autoSendGift() {
        new Thread() {
            @Override
            public void run() {
                super.run();
                for (int i = 0; i < 600; i++) {
                    try {
                        sleep(120);
                    } catch (Exception e) {
                    }
                    handler.sendEmptyMessage(18);
                }
            }
        }.start();
    }

    /**
     * Fetches the gift tabs. Each gift gets its page and slot, each tab its default pick and
     * typePosition entry. Existing pages are reused when the tab count is unchanged; otherwise
     * pages and titles are rebuilt and the adapter and tab strip re-bound. getBagData starts right
     * away, not after this response.
     */
    public void fetchGifts() {
        mRoomViewModel.fetchGifts().observe(mHost, response -> {
            if (response.succeed()) {
                GiftList giftList = response.getData();
                // Lays out when nothing was laid out yet, or when the server's tab count no longer
                // matches the pages.
                if (!hasSet || (giftList.getGift().size() != list.size())) {
                    hasSet = true;
                    tabInfo.clear();
                    tabInfo.addAll(giftList.getGift());
                    if (list.size() > 0 && list.size() == tabInfo.size()) {
                        for (GiftTabInfo info : tabInfo) {

                            if (info.getGiftInfo() != null) {
                                for (Gift gift : info.getGiftInfo()) {
                                    int position = info.getGiftInfo().indexOf(gift);
                                    int page;
                                    if (position + 1 > 8) {
                                        page = position / 8;
                                        position %= 8;
                                    } else {
                                        page = 0;
                                    }

                                    gift.setPage(page);
                                    gift.setPosition(position);
                                }
                                if (info.getGiftInfo().size() > 0) {
                                    // Each tab's first gift becomes its default pick until the
                                    // preselection below or the user overrides it.
                                    selectGiftMap.put(tabInfo.indexOf(info), info.getGiftInfo().get(0));
                                }
                            }

                            typePosition.put(info.getType(), tabInfo.indexOf(info));
                        }
                    } else {
                        list.clear();
                        mTabTitles.clear();

                        for (GiftTabInfo info : tabInfo) {

                            if (info.getGiftInfo() != null) {
                                for (Gift gift : info.getGiftInfo()) {
                                    int position = info.getGiftInfo().indexOf(gift);
                                    int page;
                                    if (position + 1 > 8) {
                                        page = position / 8;
                                        position %= 8;
                                    } else {
                                        page = 0;
                                    }

                                    gift.setPage(page);
                                    gift.setPosition(position);
                                }
                                if (info.getGiftInfo().size() > 0) {
                                    selectGiftMap.put(tabInfo.indexOf(info), info.getGiftInfo().get(0));
                                }
                            }

                            list.add(new BaseGiftScrollView(mHost, tabInfo.indexOf(info), fromLive, sendConDisListener));
                            mTabTitles.add(info.getTable());
                            typePosition.put(info.getType(), tabInfo.indexOf(info));
                        }
                        mAdapter.notifyDataSetChanged();
                        viewPager.setOffscreenPageLimit(mTabTitles.size());
                        giftSlTab.setViewPager(viewPager);
                    }
                    // For each page the default is the view's current gift. On the tab of the
                    // requested type, the gid gift is used instead (null when absent, giving page
                    // 0, slot 0), and the pager jumps there unless the knapsack is showing.
                    // Quantity index 0 is passed for every page.
                    for (BaseGiftScrollView view : list) {
                        int p = list.indexOf(view);
                        int defaultType = 0;
                        Gift defaultGift = view.currentGift;
                        if (tabInfo.size() > p && tabInfo.get(p).getType() == type) {
                            defaultGift = getGift(gid, tabInfo.get(p).getGiftInfo());

                            if (viewPager != null && viewPager.getCurrentItem() != p) {
                                if (list.size() > p && !selectKnapsack) {
                                    viewPager.setCurrentItem(p);
                                }
                            }
                        }
                        int page = 0, position = 0;
                        if (defaultGift != null) {
                            page = defaultGift.getPage();
                            position = defaultGift.getPosition();
                            selectGiftMap.put(p, defaultGift);
                        }
                        view.setGifts(tabInfo.size() <= p ? new ArrayList<>() : (tabInfo.get(p).getGiftInfo() == null ? new ArrayList<>() : tabInfo.get(p).getGiftInfo()), defaultType, position, page);
                    }
                }
                // The balance is refreshed even when the tabs were not laid out again.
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

    public int getClickFrom() {
        return clickFrom;
    }

    /**
     * Replaces the giftable user list. A current pick still in the list is kept and the callback
     * returns early. Otherwise the first user becomes the recipient, or the empty state shows.
     * Adapters are refreshed even when the call fails.
     */
    public void getSendUserList() {
        mRoomViewModel.getGiftUserList(lid).observe(mHost, response -> {
            if (response.succeed()) {
                mSendGiftUserList.clear();
                mSendGiftUserList.addAll(response.getData());

                if (mSendGiftUserList != null && mSendGiftUserList.size() > 0) {
                    //获取到用户列表
                    llContent.setVisibility(View.VISIBLE);
                    tvEmpty.setVisibility(View.GONE);
                    for (GiftUser user : mSendGiftUserList) {
                        if (user.getUid() == mSelectUser.getUid()) {
                            mAdapter.notifyDataSetChanged();
                            if (mSelectUserPopupWindow != null) {
                                mSelectUserPopupWindow.notifyList();
                            }
                            return;
                        }
                    }
                    mSelectUser = mSendGiftUserList.get(0);
                    tid = mSelectUser.getUid();
                    GlideLoader.loadWithPlaceholder(mHost, mSelectUser.getHead(), imvSendUser);
                    tvSendUser.setText(mSelectUser.getName());
                    setImvSendUserSrc();
                } else {
                    //无人空位
                    llContent.setVisibility(View.GONE);
                    tvEmpty.setVisibility(View.VISIBLE);
                    mSelectUser = new GiftUser();
                }

                if (isAll) {
                    toAll();
                }

            }
            mAdapter.notifyDataSetChanged();
            if (mSelectUserPopupWindow != null) {
                mSelectUserPopupWindow.notifyList();
            }
        });
    }

    public long getTid() {
        return tid;
    }

    public UserBase getUserBase() {
        return mUserBase;
    }

    /**
     * Reports through result exactly once per successful bag response whether any bag item has
     * gift gid. A failed response never calls back.
     */
    public void isOwner(long gid, kotlin.jvm.functions.Function1<Boolean, Unit> result) {
        mGiftViewModel.bag().observe(mHost, response -> {
            if (response.succeed()) {
                GiftNewUserList userList = response.getData();
                List<Gift> giftList = userList.getList() == null ? new ArrayList<>() : userList.getList();
                boolean isOwner = false;
                for (Gift gift : giftList) {
                    if (gift.getGid() == gid) {
                        isOwner = true;
                        result.invoke(true);
                        break;
                    }
                }
                if (!isOwner) {
                    result.invoke(false);
                }
            }
        });
    }

    /**
     * Records the room and the tab to open, with a lucky request forcing type 1, then decides gid.
     * For requested types other than 3, a gid equal to that tab's current pick becomes 0: current
     * 50 with 50 asked gives 0, while 60 asked gives 60. Type 3 always takes the given gid.
     */
    public void judgeShow(UserBase user, long lid, boolean isLucky, int type, long gid) {
        this.lid = lid;
        this.isLucky = isLucky;
        this.type = type;
        if (isLucky) {
            this.type = 1;
        }
        Gift defaultGift;
        if (selectGiftMap != null) {
            defaultGift = selectGiftMap.get(typePosition.get(this.type));
            if (defaultGift != null) {
                this.gid = defaultGift.getGid();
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

        judgeShow(user);
    }

    @OnClick({R.id.send_tv, R.id.rly_knapsack, R.id.outside_view, R.id.gift_recharge_img, R.id.gift_exchange_img, R.id.send_gift_guide_img, R.id.bt_user_detail, R.id.send_ll, R.id.vip_state_img,
            R.id.ll_choose_send_gift, R.id.ll_choose_user})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.send_tv:
                // Nothing is sent while no recipient is set.
                if (mSelectUser.getUid() == 0) {
                    ToastUtil.show("暂无用户可送");
                    return;
                }
                // Knapsack taps within 3 s of the previous one keep mLoopId, while each paid tap
                // starts a new one.
                if (selectKnapsack) {
                    if (System.currentTimeMillis() - time > 3000) {
                        mLoopId = DateUtil.getTimeDate();
                    }
                    time = System.currentTimeMillis();
                } else {
                    mLoopId = DateUtil.getTimeDate();
                }
                Gift gift = null;
                if (selectKnapsack) {
                    gift = knapsackView.currentGift;
                    giftNumIndex = knapsackView.giftNumIndex;
                } else {
                    BaseGiftScrollView giftScrollView = getBaseGiftScrollViewFromList();
                    if (giftScrollView != null) {
                        gift = giftScrollView.currentGift;
                        giftNumIndex = giftScrollView.giftNumIndex;
                    }
                }
                if (gift == null) {
                    return;
                }
                currentGift = gift;
                sendGift(gift);
                // Only live-room paid gifts with bursts start the 100-tick repeat countdown;
                // knapsack sends never show it.
                if (fromLive && gift.getBursts() > 0) {
                    if (!selectKnapsack) {
                        handler.removeMessages(1);
                        sendFl.setVisibility(View.VISIBLE);
                        countTv.setText("3s");
                        Message msg1 = new Message();
                        msg1.what = 1;
                        msg1.arg1 = 100;
                        handler.sendMessage(msg1);
                    }

                }
                break;
            case R.id.rly_knapsack:
                clickKnapsack();
                break;
            case R.id.outside_view:
                dismiss();
                break;
            case R.id.gift_recharge_img:
                showRechargeDialog();
                break;
            case R.id.send_ll:
                sendMore(true);
                break;
            case R.id.gift_exchange_img:
                new ExchangeListDialog().show(mHost.getSupportFragmentManager(), "exchangeListDialog");
                dismiss();
                break;
            case R.id.bt_user_detail:
                if (isAll) {
                    return;
                }
                // The profile view opens only when the host is the voice-room activity, and the
                // panel then closes.
                if (mHost instanceof LiveVoiceRoomActivity) {
                    ((LiveVoiceRoomActivity) mHost).getFragment().showProfileDialog(mSelectUser.getUid());
                    dismiss();
                }
                break;
            case R.id.ll_choose_send_gift:
                // In group mode this row opens the side picker only in room mode -1 and otherwise
                // does nothing.
                if (isAll) {
                    if (LiveVoiceManager.Companion.getInstance().getRoomMode() == -1) {
                        showRoomFightSelectGiftAllPopupWindow();
                    }
                    break;
                }
                mSelectUserPopupWindow = new SelectUserPopupWindow(mHost, mSendGiftUserList, new OnItemClickListener() {
                    @Override
                    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                        sendFl.setVisibility(View.GONE);
                        mSelectUser = mSendGiftUserList.get(position);
                        tid = mSelectUser.getUid();
                        GlideLoader.loadWithPlaceholder(mHost, mSendGiftUserList.get(position).getHead(), imvSendUser);
                        tvSendUser.setText(mSendGiftUserList.get(position).getName());
                        setImvSendUserSrc();
                        if (mSelectUserPopupWindow.isShowing() && mSelectUserPopupWindow != null) {
                            mSelectUserPopupWindow.dismiss();
                        }
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 前往全麦送礼的界面
                        Intent intent = new Intent(mHost, GiftSendMoreActivity.class);
                        // The activity is started for request code 1 on the host with the room id,
                        // so the host receives the result after this panel closes.
                        intent.putExtra("unRoomId", lid);
                        mHost.startActivityForResult(intent, 1);
                        dismiss();
                    }
                });
                PopupWindowCompat.showAsDropDown(mSelectUserPopupWindow, mLlChooseUser, DensityUtil.dp2px(-3), DensityUtil.dp2px(3), Gravity.START);
                break;
            case R.id.ll_choose_user:
                if (isAll && LiveVoiceManager.Companion.getInstance().getRoomMode() == -1) {
                    showRoomFightSelectGiftAllPopupWindow();
                }
                break;
            case R.id.vip_state_img:
                Intent intent = new Intent(mHost, VipActivity.class);
                mHost.startActivity(intent);
                dismiss();
                break;
            case R.id.send_gift_guide_img:
                sendGiftGuideImg.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    /**
     * Resets both layout flags and rebuilds the panel. The old knapsack view and page listeners go
     * first because initView adds new ones, and its fresh empty list makes fetchGifts recreate
     * every tab page.
     */
    public void refreshGifts() {
        hasSet = false;
        hasSet1 = false;
        llyKnapsack.removeView(knapsackView);
        viewPager.clearOnPageChangeListeners();
        initView();
        fetchGifts();
    }

    /**
     * Repeats currentGift with the visible tab's quantity, restarts the countdown at 100 ticks and
     * may play the press animation. It does nothing while no tab pages exist, and it keeps
     * mLoopId.
     */
    public void sendMore(boolean isAnim) {
        BaseGiftScrollView ss = getBaseGiftScrollViewFromList();
        if (ss == null) {
            return;
        }
        giftNumIndex = list.get(viewPager.getCurrentItem()).giftNumIndex;
        sendGift(currentGift);
        handler.removeMessages(1);
        Message msg1 = new Message();
        msg1.what = 1;
        msg1.arg1 = 100;
        handler.sendMessage(msg1);
        if (isAnim) {
            rotaryAnimRun();
        }
    }

    /**
     * Modes 0 and 2 show the ll_choose_send_gift row and re-apply group mode, while mode 1 shows
     * the ll_choose_user row.
     */
    public void setClickFrom(int clickFrom) {
        this.clickFrom = clickFrom;
        if (clickFrom == 0) {
            mLlChooseUser.setVisibility(View.GONE);
            mLlChooseUser1.setVisibility(View.VISIBLE);
            if (isAll) {
                toAll();
            }
        } else if (clickFrom == 1) {
            mLlChooseUser1.setVisibility(View.GONE);
            mLlChooseUser.setVisibility(View.VISIBLE);
        } else if (clickFrom == 2) {
            mLlChooseUser.setVisibility(View.GONE);
            mLlChooseUser1.setVisibility(View.VISIBLE);
            if (isAll) {
                toAll();
            }
        }
    }

    public void setLiveSendGiftSuccessToListener(LiveSendGiftSuccessToListener liveSendGiftSuccessToListener) {
        this.liveSendGiftSuccessToListener = liveSendGiftSuccessToListener;
    }

    public void setSelectUserClickEnable(int clickFrom) {

    }

    public void setSendGiftSuccessToListener(SendGiftSuccessToListener sendGiftSuccessToListener) {
        this.sendGiftSuccessToListener = sendGiftSuccessToListener;
    }

    public void setSendProgressListener(SendProgressListener sendProgressListener) {
        this.sendProgressListener = sendProgressListener;
    }

    public void setTid(long tid) {
        this.tid = tid;
    }

    public void showDiamond(long diamond) {
        if (giftTvDiamond != null) {
            giftTvDiamond.setText(String.valueOf(diamond));
        }
    }

    public void judgeShow(UserBase user) {
        // Mode 0 replaces the passed user with the room's current user. Mode 1 starts an async
        // list fetch and still uses the passed user until that returns.
        if (clickFrom == 0) {
            user = LiveVoiceUserManager.Companion.getInstance().getUser();
        } else if (clickFrom == 1) {
            getSendUserList();
        }
        if (user != null) {
            tid = user.getUid();
            mSelectUser.setHead(user.getAvatar());
            mSelectUser.setName(user.getName());
            mSelectUser.setUid(user.getUid());

            if (!isAll) {
                GlideLoader.loadWithPlaceholder(mHost, mSelectUser.getHead(), imvSendUser1);
                tvSendUser1.setText(mSelectUser.getName());
                tvSendUser.setText(mSelectUser.getName());
                setImvSendUserSrc();
            }

        }

        // On a reopen both layouts are fetched again. hasSet1 is always cleared, and hasSet only
        // when a gid is requested, so that gift's tab preselection is applied again.
        if (hasSet && hasSet1) {
            handler.removeMessages(1);
            sendFl.setVisibility(View.GONE);
            fetchGifts();
            hasSet1 = false;
            hasSet = gid > 0 ? false : true;
        }
        getVipDiscountUrl();

        // Gives a full-screen, bottom-anchored, undimmed window with BottomAnim transitions,
        // holding the view inflated in the constructor.
        Window window = getWindow();
        if (window != null) {
            window.setContentView(view);
            WindowManager.LayoutParams lp = window.getAttributes();

            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.MATCH_PARENT;
            lp.gravity = Gravity.BOTTOM;
            lp.windowAnimations = R.style.BottomAnim;
            window.getDecorView().setPadding(0, 0, 0, 0);
            window.setAttributes(lp);
            window.setDimAmount(0);
            window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            int position = 0;
            // Type 0 leaves the current tab. -2 enters knapsack mode by the same steps as
            // clickKnapsack. Any other value leaves the knapsack and moves the pager, using page 0
            // for an unknown type.
            if (typePosition != null && type != 0) {
                if (typePosition.get(type) == null) {
                    position = 0;
                } else {
                    position = typePosition.get(type);
                }
                if (position == -2) {
                    if (viewPager != null) {//点击跳转背包的逻辑
                        if (!selectKnapsack) {
                            sendFl.setVisibility(View.GONE);
                            selectKnapsack = true;
                            if (knapsackView.mPosition == -1) {
                                //背包为空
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

                } else {//点击跳转对应tab的逻辑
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
                            setKnapsack(false);
                        }
                        selectSetTips();
                        selectBlindBox();

                        viewPager.setCurrentItem(position);
                    }
                }
            }
            show();
        }

    }

    /**
     * Host callbacks. sendSuccess fires after each successful send, and luckGiftSuccess when a
     * lucky gift pays out. activityGiftSendSuccess fires when a paid send returns activity info,
     * and openingGuard when a paid send fails with F_NOT_GUARD.
     */
    public interface LiveSendGiftSuccessToListener {
        void activityGiftSendSuccess(RoomGiftSend roomGiftSend);

        void luckGiftSuccess(RoomGiftSend roomGiftSend);

        void openingGuard();

        void sendSuccess(RoomGiftSend roomGiftSend);
    }

    /**
     * Called after every successful paid or bag send with the gift and the experience value from
     * the response.
     */
    public interface SendGiftSuccessToListener {
        void sendSuccess(Gift gift, long exp);
    }

    /**
     * accountChange fires after each successful send, and onProgress(100, remaining ticks) on
     * every countdown tick. show(true) fires when the panel closes mid-countdown. show(false)
     * fires when the countdown ends or a send fails with a balance, VIP or guard code.
     */
    public interface SendProgressListener {
        void accountChange(Account account);

        void onProgress(int firstNum, int secondNum);

        void show(boolean isShow);
    }

    /**
     * Holds the dialog weakly, so queued countdown and auto-send messages do not keep it alive.
     * Messages are dropped once the dialog is gone or the host activity is finishing.
     */
    public static class MyHandler extends Handler {
        public WeakReference<RoomSendGiftDialog> sendGiftDialogWeakReference;

        private MyHandler(RoomSendGiftDialog sendGiftDialog) {
            sendGiftDialogWeakReference = new WeakReference<>(sendGiftDialog);
        }

        @Override
        public void handleMessage(Message msg) {
            RoomSendGiftDialog sendGiftDialog = sendGiftDialogWeakReference.get();
            if (sendGiftDialog != null && sendGiftDialog.mHost != null && !sendGiftDialog.mHost.isFinishing()) {
                sendGiftDialog.handleMyMessage(msg);
            }
        }
    }
}
