package os.imlive.miyin.ui.live.fragment;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import java.util.List;
import os.imlive.miyin.R;
import os.imlive.miyin.data.im.IMClient;
import os.imlive.miyin.data.im.payload.PayloadWrapper;
import os.imlive.miyin.data.im.payload.live.LiveBlindBoxLogo;
import os.imlive.miyin.data.im.payload.live.LiveGuardSeat;
import os.imlive.miyin.data.im.payload.live.LivePKMVPReal;
import os.imlive.miyin.data.im.payload.live.LiveSendBody;
import os.imlive.miyin.data.im.payload.live.LiveTaskGift;
import os.imlive.miyin.data.im.topic.ulive.ULivePubSendTopic;
import os.imlive.miyin.data.model.Banner;
import os.imlive.miyin.data.model.GiftFunctionInfo;
import os.imlive.miyin.data.model.LiveResourceInfo;
import os.imlive.miyin.data.model.UnionGiftSend;
import os.imlive.miyin.data.model.UnionManagerUser;
import os.imlive.miyin.data.model.UserBase;
import os.imlive.miyin.data.model.manager.UnreadCountLiveData;
import os.imlive.miyin.loader.ImageLoader;
import os.imlive.miyin.ui.PageRouter;
import os.imlive.miyin.ui.base.BaseFragment;
import os.imlive.miyin.ui.live.activity.LivePushActivity;
import os.imlive.miyin.ui.live.activity.LiveUnionActivity;
import os.imlive.miyin.ui.live.adapter.LiveResourceAdapter;
import os.imlive.miyin.ui.live.adapter.PubAdapter;
import os.imlive.miyin.ui.live.adapter.UnionUserListAdapter;
import os.imlive.miyin.ui.live.widget.ActivityCountdownView;
import os.imlive.miyin.ui.live.widget.CommFloatLayout;
import os.imlive.miyin.ui.live.widget.EnterLiveAnimationView;
import os.imlive.miyin.ui.live.widget.GlobalBarrage;
import os.imlive.miyin.ui.live.widget.UnionGiftAnimationOperation;
import os.imlive.miyin.ui.live.widget.UnionGiftFloatLayout;
import os.imlive.miyin.ui.live.widget.UnionWebpAnimationView;
import os.imlive.miyin.ui.live.widget.loveview.LoveLikeLayout;
import os.imlive.miyin.ui.widget.MyItemDecoration;
import os.imlive.miyin.ui.widget.banner.LiveBanner;
import os.imlive.miyin.ui.widget.banner.LiveBannerWebView;
import os.imlive.miyin.ui.widget.banner.LiveGiftTaskBanner;
import os.imlive.miyin.util.DensityUtil;
import os.imlive.miyin.util.EmptyUtil;
import os.imlive.miyin.vm.LiveViewModel;
import os.imlive.miyin.vm.UserViewModel;

import app.image.GlideLoader;

public class LiveUnionFragment extends BaseFragment {

    public UnionUserListAdapter adapter;

    @BindView(R.id.comm_float_layout)
    public CommFloatLayout commFloatLayout;
    @BindView(R.id.enter_animation)
    public EnterLiveAnimationView enterAnimation;
    @BindView(R.id.global_barrage)
    public GlobalBarrage globalBarrage;
    @BindView(R.id.heart_rl)
    public LoveLikeLayout heartRl;
    @BindView(R.id.fl_Pub)
    public FrameLayout flPub;
    @BindView(R.id.fl_activity)
    public FrameLayout flActivity;
    @BindView(R.id.tv_pub_unread)
    public AppCompatTextView pubUnreadTv;
    @BindView(R.id.view_live_banner)
    public LiveBanner liveBanner;
    @BindView(R.id.view_live_banner_webview)
    public LiveBannerWebView liveBannerWebView;
    @BindView(R.id.view_task_banner)
    public LiveGiftTaskBanner liveTaskBanner;
    @BindView(R.id.lly_task)
    public FrameLayout llyTask;
    @BindView(R.id.rly_Activity_view)
    public RelativeLayout rlyActivityView;
    @BindView(R.id.iv_Activity1)
    public AppCompatImageView ivActivity1;
    @BindView(R.id.iv_pop_live_gift)
    public AppCompatImageView ivPopLiveGift;
    @BindView(R.id.rly_pop_anchor_view)
    public RelativeLayout rlyPopAnchorView;
    @BindView(R.id.rly_guard)
    public RelativeLayout rlyGuard;
    @BindView(R.id.iv_guard_head)
    public AppCompatImageView ivGuardHead;
    @BindView(R.id.iv_guard_head_frame)
    public AppCompatImageView ivGuardHeadFrame;

    @BindView(R.id.live_pub_rv)
    public RecyclerView livePubRv;

    @BindView(R.id.rly_pk_icons)
    public RelativeLayout mRlPKIcons;

    @BindView(R.id.rv_lian_mai_list)
    public RecyclerView rvLianMaiList;
    @BindView(R.id.lly_lian_mai_user)
    public LinearLayout lianMaiUserLayout;

    @BindView(R.id.union_gift_float_layout)
    public UnionGiftFloatLayout unionGiftFloatLayout;
    @BindView(R.id.webp_view)
    public UnionWebpAnimationView webpView;

    public LiveViewModel mLiveViewModel;
    public UserViewModel mUserViewModel;

    public LiveResourceAdapter mLiveResourceAdapter;

    public PubAdapter mPubAdapter;
    public LinearLayoutManager mPubLayoutManager;

    public FragmentActivity mHost;

    /**
     * isBottom and pubUnreadCount are reset together by resetView and scrollToBottom(true).
     */
    public boolean isBottom = true;
    public int pubUnreadCount = 0;
    public boolean isShowBanner;

    public int mScreenHeightReal;

    /**
     * True when the last setBanner call had no data.
     */
    public boolean mBannerEmpty;

    public boolean mBannerWebViewEmpty;

    /**
     * Incremented by each sendMsg and sent as the message object.
     */
    public int index;

    public ActivityCountdownView mActivityCountdownView;

    //新礼物动画
    public UnionGiftAnimationOperation giftAnimationOperation;
    public Handler handler;

    public List<UnionManagerUser> mUnionLinkerUsers;

    public List<LiveTaskGift.TaskGiftInfo> taskGiftInfos;

    public List<LiveResourceInfo> mLiveResourceData;


    /**
     * Clears the chat unread state and every overlay animation. Views that are not bound are
     * skipped.
     */
    private void resetView() {
        pubUnreadTv.setVisibility(View.GONE);
        pubUnreadCount = 0;
        isBottom = true;
        if (heartRl != null) {
            heartRl.reSetAni();
        }
        if (commFloatLayout != null) {
            commFloatLayout.clearView();
        }
        if (unionGiftFloatLayout != null) {
            unionGiftFloatLayout.reset();
        }
        if (globalBarrage != null) {
            globalBarrage.clear();
        }
        if (enterAnimation != null) {
            enterAnimation.clearView();
        }
        if (giftAnimationOperation != null) {
            giftAnimationOperation.reset();
        }
        if (webpView != null) {
            webpView.clear();
        }
        // The countdown view is destroyed and dropped so a fresh one is built next time.
        if (mActivityCountdownView != null) {
            mActivityCountdownView.destory();
            mActivityCountdownView = null;
        }
    }

    private void scrollToBottom(boolean update) {
        // Returns before touching isBottom if views are not bound. With update false, the unread
        // badge and count are kept.
        if (pubUnreadTv == null) return;
        if (update) {
            pubUnreadTv.setVisibility(View.GONE);
            pubUnreadCount = 0;
        }
        isBottom = true;
        int count = mPubAdapter.getItemCount();
        mPubLayoutManager.scrollToPosition(count - 1);
    }

    private void setDefaultLayoutParams() {
        // Multiply before dividing. With int math, 652 / 1624 alone is 0, which would make maxTop
        // 0. On a 2400 px screen this gives 2400 * 652 / 1624 = 963 (truncated), and on a 1624 px
        // screen it gives 652.
        int maxTop = mScreenHeightReal * 652 / 1624;
        adjustPubHeight(maxTop);
        //普通礼物动画
        setLandscapeGiftLayoutParams(0, maxTop);
        //无界弹幕
        setGlobalBarrage(maxTop);
        //进入房间特效的高度
        setEnterAnimation(maxTop);
    }


    private void sayHello(long toUid, final boolean isFromHello) {
        mLiveViewModel.liveGreet(toUid).observe(this, response -> {
            // The view is hidden on any response, success or not, but only when the call came from
            // the hello prompt.
            if (isFromHello) {
                hideCloseSayHelloView();
            }
        });
    }

    private void sendActivityGiftSuccess(UnionGiftSend response) {
        if (response.getGiftActivityInfo() != null && !TextUtils.isEmpty(response.getGiftActivityInfo().getUrl())) {
            String url = response.getGiftActivityInfo().getUrl();
            // Links that already use the popolive scheme are routed as they are. Any other link is
            // wrapped in a promoview link.
            if (!url.startsWith("popolive")) {

                if (url.contains("?")) {
                    url = url.replace("?", "&");
                }
                url = "popolive://promoview?url=" + url + "&promotype=wishcoin";
            }
            PageRouter.jump(mHost, url);
        }
    }

    private void sendGiftToAnchor() {
        if (ivPopLiveGift != null) {
            ivPopLiveGift.setVisibility(View.INVISIBLE);
            rlyPopAnchorView.setVisibility(View.INVISIBLE);
        }
        // A null user and no lucky flag target the anchor.
        showGiftDialog(null, false, 0, 0);
    }

    private void sendGiftToUser(UserBase userBase) {
        if (ivPopLiveGift != null) {
            ivPopLiveGift.setVisibility(View.INVISIBLE);
            rlyPopAnchorView.setVisibility(View.INVISIBLE);
        }
        getAnchorUid();

        showGiftDialog(userBase, false, 0, 0);
    }

    private void sendLuckyGiftToAnchor(UserBase userBase) {
        if (ivPopLiveGift != null) {
            ivPopLiveGift.setVisibility(View.INVISIBLE);
            rlyPopAnchorView.setVisibility(View.INVISIBLE);
        }
        showGiftDialog(userBase, true, 0, 0);

    }

    private void setLiveChatFlStatus(List<LiveResourceInfo> data) {
        if (isSetNews(data)) {
            // Observer registration is posted to a new Handler on the current thread's looper, so
            // it runs on a later loop pass. The fragment is the lifecycle owner, so updates stop
            // when the fragment is destroyed.
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    UnreadCountLiveData.getInstance().observe(LiveUnionFragment.this,
                            integer -> setNewsUnNum(integer));
                }
            });
        }
    }

    private void setNewsUnNum(int num) {
        if (mLiveResourceData == null) {
            return;
        }
        for (LiveResourceInfo info : mLiveResourceData) {
            // Only entries whose url is exactly "news" get the count. The whole list is then
            // handed back to the adapter to redraw.
            if ("news".equals(info.getUrl())) {
                info.setUnreadCount(num);
            }
        }
        if (mLiveResourceAdapter != null) {
            mLiveResourceAdapter.setList(mLiveResourceData);
        }
    }

    private void setBanner(List<Banner> data, int interval) {

        liveBanner.setFragmentActivity(getActivity());
        if (data != null && data.size() > 0) {
            if (isShowBanner) {
                liveBanner.setVisibility(View.VISIBLE);
            } else {
                liveBanner.setVisibility(View.GONE);
            }
            liveBanner.setImageList(data);
            // interval is in seconds and is turned into milliseconds (3 gives 3000). Zero or
            // negative falls back to 5 seconds.
            if (interval > 0) {
                liveBanner.start(interval * 1000);
            } else {
                liveBanner.start(5 * 1000);
            }
            // This flag records whether there was data, whatever isShowBanner did to visibility.
            mBannerEmpty = false;
        } else {
            liveBanner.setVisibility(View.GONE);
            mBannerEmpty = true;
        }
    }

    private void setBannerWebView(List<Banner> data, int interval) {

        liveBannerWebView.setFragmentActivity(getActivity());
        if (data != null && data.size() > 0) {
            if (isShowBanner) {
                liveBannerWebView.setVisibility(View.VISIBLE);
            } else {
                liveBannerWebView.setVisibility(View.GONE);
            }
            liveBannerWebView.setImageList(data);
            if (interval > 0) {
                liveBannerWebView.start(interval * 1000);
            } else {
                liveBannerWebView.start(5 * 1000);
            }
            mBannerWebViewEmpty = false;
        } else {
            liveBannerWebView.setVisibility(View.GONE);
            mBannerWebViewEmpty = true;
            // 更改布局参数
            if (liveBanner != null) {
                LinearLayout.LayoutParams periodParams = (LinearLayout.LayoutParams) liveBanner.getLayoutParams();
                //设置距离底部10dp
                periodParams.setMargins(0, 0, 0, DensityUtil.dp2px(10));
                liveBanner.setLayoutParams(periodParams);
            }
        }
    }

    private void setLiveTaskBanner(List<LiveTaskGift.TaskGiftInfo> data) {
        // Stored even when null or empty, so it always mirrors the last update.
        taskGiftInfos = data;
        liveTaskBanner.setFragmentActivity(getActivity());
        if (data != null && data.size() > 0) {
            llyTask.setVisibility(View.VISIBLE);
            liveTaskBanner.updateData(data);
        } else {
            llyTask.setVisibility(View.GONE);
        }
    }

    private void setLiveAnchorTaskView(String iconUrl) {
        ivActivity1.setVisibility(View.VISIBLE);
        GlideLoader.loadWithPlaceholder(getActivity(), iconUrl, ivActivity1);
    }

    private void setLiveActivityView(LiveBlindBoxLogo liveBlindBoxLogo) {
        ivActivity1.setVisibility(View.VISIBLE);
        GlideLoader.loadWithPlaceholder(getActivity(), liveBlindBoxLogo.getIconUrl(), ivActivity1);
        // The tag carries the blind box link. setLiveAnchorTaskView changes only the icon and
        // leaves this tag as it was.
        rlyActivityView.setTag(liveBlindBoxLogo.getUrl());
    }

    private void sendLuckGiftToAnchorPre(GiftFunctionInfo giftFunctionInfo) {
        if (giftFunctionInfo == null) {
            return;
        }
        // A target user is fetched only for a positive uid. A failed request, or one with no user,
        // still opens the dialog, with a null target.
        if (giftFunctionInfo.getUid() > 0) {
            mUserViewModel.fetchUserInfo(giftFunctionInfo.getUid()).observe(mHost, response -> {
                if (response.succeed()) {
                    if (response.getData() != null && response.getData().getUserBase() != null) {
                        sendLuckyGiftToAnchor(response.getData().getUserBase());
                    } else {
                        sendLuckyGiftToAnchor(null);
                    }
                } else {
                    sendLuckyGiftToAnchor(null);
                }
            });
        } else {
            sendLuckyGiftToAnchor(null);
        }
    }

    private void sendAppointGiftToAnchor(UserBase userBase, int type, long gid) {
        if (ivPopLiveGift != null) {
            ivPopLiveGift.setVisibility(View.INVISIBLE);
            rlyPopAnchorView.setVisibility(View.INVISIBLE);
        }
        // Type 1 is passed as the lucky flag. The raw type and gid are also passed on.
        showGiftDialog(userBase, type == 1, type, gid);
    }

    private void sendAppointGiftToAnchorPre(GiftFunctionInfo giftFunctionInfo) {
        if (giftFunctionInfo == null) {
            return;
        }
        if (giftFunctionInfo.getUid() > 0) {
            mUserViewModel.fetchUserInfo(giftFunctionInfo.getUid()).observe(mHost, response -> {
                if (response.succeed()) {
                    if (response.getData() != null && response.getData().getUserBase() != null) {
                        sendAppointGiftToAnchor(response.getData().getUserBase(), giftFunctionInfo.getType(), giftFunctionInfo.getGid());
                    } else {
                        sendAppointGiftToAnchor(null, giftFunctionInfo.getType(), giftFunctionInfo.getGid());
                    }
                } else {
                    sendAppointGiftToAnchor(null, giftFunctionInfo.getType(), giftFunctionInfo.getGid());
                }
            });
        } else {
            sendAppointGiftToAnchor(null, giftFunctionInfo.getType(), giftFunctionInfo.getGid());
        }
    }

    private void sendLiveMsg(String content) {
        LiveSendBody body = new LiveSendBody(content, "");
        IMClient.send(new ULivePubSendTopic(getMyUid(), getLiveId()), body.toString());
    }

    private void setGuardData(PayloadWrapper payloadWrapper) {
        LiveGuardSeat liveGuardSeat = (LiveGuardSeat) payloadWrapper.getPayload();
        // A null payload hides the guard seat with INVISIBLE, so the seat keeps its layout space.
        if (liveGuardSeat == null) {
            rlyGuard.setVisibility(View.INVISIBLE);
        } else {
            rlyGuard.setVisibility(View.VISIBLE);
            // The H5 link is stored under the view's own id as key. setEmptyGuardData stores ""
            // under the same key.
            rlyGuard.setTag(rlyGuard.getId(), liveGuardSeat.getH5Url());
            if (!TextUtils.isEmpty(liveGuardSeat.getAvatarFrameUrl())) {
                GlideLoader.loadWithPlaceholder(mHost, liveGuardSeat.getAvatarFrameUrl(), ivGuardHeadFrame);
            } else {
                ivGuardHeadFrame.setImageResource(R.drawable.icon_guard_head_frame);
            }
            if (!TextUtils.isEmpty(liveGuardSeat.getAvatarUrl())) {
                ImageLoader.loadCircle(mHost, liveGuardSeat.getAvatarUrl(), ivGuardHead);
            } else {
                ivGuardHead.setImageResource(R.drawable.icon_defalut_guard_logo);
            }


        }
    }

    private void setEmptyGuardData() {
        // ivGuardHead stands in for "views are bound". The other guard views are used without
        // their own checks.
        if (ivGuardHead != null) {
            rlyGuard.setTag(rlyGuard.getId(), "");
            rlyGuard.setVisibility(View.VISIBLE);
            ivGuardHeadFrame.setImageResource(R.drawable.icon_guard_head_frame);
            ivGuardHead.setImageResource(R.drawable.icon_defalut_guard_logo);
        }
    }

    private void setMvp(PayloadWrapper payloadWrapper) {
        LivePKMVPReal livePKMVPReal = (LivePKMVPReal) payloadWrapper.getPayload();
        if (livePKMVPReal != null) {
            UserBase userBase = livePKMVPReal.getUser();
            // The contribution list is fetched only when the MVP has a user. setMvpView still
            // receives the user even when it is null.
            if (userBase != null) {
                fetchContributionList(userBase.getUid(), true, 3);
            }
            if (getActivity() != null && getActivity() instanceof LivePushActivity) {
                ((LivePushActivity) getActivity()).setMvpView(userBase);
            }
            if (getActivity() != null && getActivity() instanceof LiveUnionActivity) {
                LiveUnionActivity activity = (LiveUnionActivity) getActivity();
            }
        }
    }

    private void sendMsg() {
        if (handler != null) {
            // Message 999 carries the current index, and index then goes up by one. With no
            // handler, nothing is sent and index is left as it is.
            Message message = handler.obtainMessage(999, index++);
            handler.sendMessageDelayed(message, 60);
        }
    }

    private void setEffect(String type, long delayTime) {
        if (getActivity() != null && getActivity() instanceof LivePushActivity) {
            ((LivePushActivity) getActivity()).setDownEffect(type, delayTime);
        }
    }

    private void setFontIsMax(boolean isMax) {
        // Both casts depend on the parents: flPub inside a LinearLayout, livePubRv inside a
        // FrameLayout.
        LinearLayout.LayoutParams p = (LinearLayout.LayoutParams) flPub.getLayoutParams();
        FrameLayout.LayoutParams pubP = (FrameLayout.LayoutParams) livePubRv.getLayoutParams();
        // Max mode is screen width minus 20dp with font 25, and the activity column is hidden.
        // Otherwise it is minus 120dp with font 12, and the column is shown.
        if (isMax) {
            p.width = DensityUtil.getScreenWidth() - DensityUtil.dp2px2(20);
            pubP.width = DensityUtil.getScreenWidth() - DensityUtil.dp2px2(20);
            flActivity.setVisibility(View.GONE);
            mPubAdapter.setFontSize(25);
        } else {
            p.width = DensityUtil.getScreenWidth() - DensityUtil.dp2px2(120);
            pubP.width = DensityUtil.getScreenWidth() - DensityUtil.dp2px2(120);
            flActivity.setVisibility(View.VISIBLE);
            mPubAdapter.setFontSize(12);
        }
        // A full rebind is needed so existing rows pick up the new font size.
        mPubAdapter.notifyDataSetChanged();
    }

    private void setLianMaiUserList() {
        Log.d("mqtt","setLianMaiUserList: ");
        // The tag is set before the empty check, so readers of the tag also see a null or empty
        // list.
        mRlPKIcons.setTag(mRlPKIcons.getId(), mUnionLinkerUsers);
        if (mUnionLinkerUsers == null || EmptyUtil.isEmpty(mUnionLinkerUsers)) {
            lianMaiUserLayout.setVisibility(View.GONE);
            return;
        }
        Log.d("mqtt","setLianMaiUserList: size" + mUnionLinkerUsers.size());

        lianMaiUserLayout.setVisibility(View.VISIBLE);
        // The adapter, layout manager and divider are built only once. Later calls just swap the
        // data, so item decorations are never added twice. The local layout manager is separate
        // from the chat list's mPubLayoutManager field.
        if (adapter == null) {
            adapter = new UnionUserListAdapter();
            LinearLayoutManager mPubLayoutManager = new LinearLayoutManager(mHost);
            mPubLayoutManager.setOrientation(RecyclerView.VERTICAL);
            rvLianMaiList.setLayoutManager(mPubLayoutManager);
            MyItemDecoration itemDecoration = new MyItemDecoration(mHost, DividerItemDecoration.VERTICAL);
            itemDecoration.setDrawable(ContextCompat.getDrawable(mHost, R.drawable.drawable_line_4));
            rvLianMaiList.addItemDecoration(itemDecoration);
            rvLianMaiList.setAdapter(adapter);
            adapter.addChildClickViewIds(R.id.lly_user);
            adapter.setOnItemChildClickListener((adapter1, view, position) -> {
                // The item is read from the adapter's own data at the clicked position, not from
                // mUnionLinkerUsers.
                UnionManagerUser item = (UnionManagerUser) adapter1.getData().get(position);
                if (view.getId() == R.id.lly_user) {
                    if (item.getUser() != null) {
                        showProfileDialog(item.getUser().getUid());
                    }
                }
            });
        }
        adapter.setList(mUnionLinkerUsers);
        adapter.initStatus();
    }

    private void setLoadingStatus(AppCompatImageView iv, boolean start) {
        if (start) {
            // The animation is loaded again on every start. A linear interpolator keeps the speed
            // even.
            Animation operatingAnim = AnimationUtils.loadAnimation(getActivity(), R.anim.light_animation);
            LinearInterpolator lin = new LinearInterpolator();
            operatingAnim.setInterpolator(lin);
            iv.startAnimation(operatingAnim);
        } else {
            iv.clearAnimation();
        }
    }


}
