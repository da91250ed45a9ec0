package os.imlive.miyin.ui.live.fragment;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import os.imlive.miyin.R;
import os.imlive.miyin.data.http.response.BaseResponse;
import os.imlive.miyin.data.im.IMClient;
import os.imlive.miyin.data.im.payload.PayloadWrapper;
import os.imlive.miyin.data.im.payload.live.LiveSendBody;
import os.imlive.miyin.data.im.payload.live.RoomGift;
import os.imlive.miyin.data.im.topic.room.RoomPubSendTopic;
import os.imlive.miyin.data.model.Banner;
import os.imlive.miyin.data.model.GiftFunctionInfo;
import os.imlive.miyin.data.model.LiveResourceInfo;
import os.imlive.miyin.data.model.LiveVoiceWindowList;
import os.imlive.miyin.data.model.PreloadUrlInfo;
import os.imlive.miyin.data.model.Room;
import os.imlive.miyin.data.model.RoomGiftSend;
import os.imlive.miyin.data.model.UserBase;
import os.imlive.miyin.data.model.manager.UnreadCountLiveData;
import os.imlive.miyin.ui.PageRouter;
import os.imlive.miyin.ui.base.BaseFragment;
import os.imlive.miyin.ui.live.adapter.LianMaiUserListAdapter;
import os.imlive.miyin.ui.live.adapter.PubAdapter;
import os.imlive.miyin.ui.live.adapter.RoomSimpleAudienceAdapter;
import os.imlive.miyin.ui.live.widget.ActivityCountdownView;
import os.imlive.miyin.ui.live.widget.CommFloatLayout;
import os.imlive.miyin.ui.live.widget.EnterLiveAnimationView;
import os.imlive.miyin.ui.live.widget.GlobalBarrage;
import os.imlive.miyin.ui.live.widget.RoomGiftAnimationOperation;
import os.imlive.miyin.ui.live.widget.RoomGiftFloatLayout;
import os.imlive.miyin.ui.live.widget.RoomWebpAnimationView;
import os.imlive.miyin.ui.live.widget.SendGiftProgressView;
import os.imlive.miyin.ui.live.widget.loveview.LoveLikeLayout;
import os.imlive.miyin.ui.live.widget.voice.LiveVoiceLinerUserItem;
import os.imlive.miyin.ui.widget.MyItemDecoration;
import os.imlive.miyin.ui.widget.PrettyNumberView;
import os.imlive.miyin.ui.widget.banner.LiveBanner;
import os.imlive.miyin.ui.widget.banner.LiveBannerWebView;
import os.imlive.miyin.util.DensityUtil;
import os.imlive.miyin.util.EmptyUtil;
import os.imlive.miyin.util.HideConfigUtil;
import os.imlive.miyin.util.NumberFormater;
import os.imlive.miyin.vm.LiveViewModel;
import os.imlive.miyin.vm.UserViewModel;
import app.image.Logger;

public class LiveVoiceRoomFragment extends BaseFragment {

    @BindView
    public EnterLiveAnimationView enterAnimation;

    @BindView
    public RecyclerView livePubRv;

    @BindView
    public RelativeLayout livePubRl;

    @BindView
    public AppCompatTextView liveNameTv;

    @BindView
    public PrettyNumberView liveUidTv;

    @BindView
    public AppCompatTextView liveAudienceTv;

    @BindView
    public SendGiftProgressView sendGiftProgress;

    @BindView
    public RoomGiftFloatLayout giftFloatLayout;

    @BindView
    public LoveLikeLayout heartRl;

    @BindView
    public CommFloatLayout commFloatLayout;

    @BindView
    public TextView liveFollowImg;

    @BindView
    public GlobalBarrage globalBarrage;

    @BindView
    public RoomWebpAnimationView webpView;

    @BindView
    public AppCompatImageView ivPopLiveGift;

    @BindView
    public RelativeLayout rlyPopAnchorView;
    @BindView
    public AppCompatTextView mTvPopVoice;

    @BindView
    public LiveVoiceLinerUserItem mLiveVoiceLinerUserItem;

    @BindView
    public LinearLayout llPopularity;

    @BindView
    public AppCompatTextView tvPopularity;

    @BindView
    public AppCompatTextView tvPopularityUnit;

    @BindView
    public TextView tvTag;

    @BindView
    public LiveBanner liveBanner;

    @BindView
    public LiveBannerWebView liveBannerWebView;

    @BindView
    public RelativeLayout mRlPKIcons;

    @BindView
    public LinearLayout lianMaiUserLayout;

    @BindView
    public RecyclerView rvLianMaiList;

    @BindView
    public AppCompatTextView pubUnreadTv;

    public boolean isBottom = true;

    public LinearLayoutManager mPubLayoutManager;
    public PubAdapter mPubAdapter;
    public RoomSimpleAudienceAdapter mAudienceAdapter;

    public FragmentActivity mHost;

    public List<PayloadWrapper> giftWrapper;
    public int pubUnreadCount;

    public RoomGiftAnimationOperation giftAnimationOperation;

    public boolean mHideHotKeyInput;
    public boolean mBannerEmpty;
    public boolean mBannerWebViewEmpty;
    public boolean mCallToolsCarJsMethod;
    public boolean isShowVoice;
    public ActivityCountdownView mActivityCountdownView;
    public LiveViewModel mLiveViewModel;
    public UserViewModel mUserViewModel;
    public LianMaiUserListAdapter adapter;
    public Room mRoom;
    public boolean isShowBanner;

    /**
     * load url 数据
     */
    public LinkedList<String> urls;
    public BaseResponse<PreloadUrlInfo> responseCache;
    public boolean isVoice;
    public boolean isAnchor;


    /**
     * Only the first non-null response is kept in responseCache, even one whose data is null.
     * Later responses still replace urls. With no anchor uid yet (0), preloading is deferred by
     * 1000 ms through message 111 on commHandler; otherwise it starts at once.
     */
    private void preloadUrl(BaseResponse<PreloadUrlInfo> response) {
        if (response == null) {
            return;
        }

        if (this.responseCache == null) {
            this.responseCache = response;
        }

        PreloadUrlInfo data = response.getData();
        if (data == null) {
            return;
        }
        // Copies the url list into a new LinkedList, so the queue can be consumed without changing
        // the response data.
        urls = new LinkedList<>(data.getUrlList());
        if (getAnchorUid() == 0) {
            commHandler.sendEmptyMessageDelayed(111, 1000);
        } else {
            startPreload();
        }
    }

    /**
     * Pending commHandler messages are dropped first, so delayed work such as the deferred preload
     * message cannot run against the state reset below.
     */
    private void reLoad() {
        commHandler.removeCallbacksAndMessages(null);
        showAnchorInfo();
        NumberFormater.countFormatLiveDown(0.0, tvPopularity, tvPopularityUnit);
        NumberFormater.thousandFormatNumber(0.0, tvPopularity);
        initPlumFlowerRank();

        liveAudienceTv.setText(NumberFormater.format(0L));
        mPubAdapter.setWrappers(new ArrayList<>());
        mAudienceAdapter.setList(null);

        mHideHotKeyInput = false;
        mCallToolsCarJsMethod = false;

        if (sendGiftProgress.getVisibility() == View.VISIBLE) {
            sendGiftProgress.setVisibility(View.GONE);
        }
        resetView();
    }

    /**
     * Flushes queued gift messages into the chat list. Burst gifts (getBursts() > 0) are held
     * until at least 3000 ms after the wrapper's time, so one stamped at 10000 flushes on a call
     * at 13000 or later. Other gifts flush on the first call. Flushed items are collected and
     * removed after the loop, because removing inside the for-each would throw
     * ConcurrentModificationException.
     */
    private void refreshGiftMsg() {
        if (giftWrapper != null && giftWrapper.size() > 0) {

            List<PayloadWrapper> removes = new ArrayList<>();

            for (PayloadWrapper wrapper : giftWrapper
            ) {
                boolean isBursts = wrapper.getPayload() instanceof RoomGift && ((RoomGift) wrapper.getPayload()).getGift().getBursts() > 0;
                if (isBursts) {
                    if (System.currentTimeMillis() - wrapper.getTime() >= 3000) {
                        refreshLiveGliftMsg(wrapper);
                        removes.add(wrapper);
                    }
                } else {
                    refreshLiveGliftMsg(wrapper);
                    removes.add(wrapper);
                }
            }

            giftWrapper.removeAll(removes);

        }
    }

    private void refreshLive2GliftMsg(PayloadWrapper wrapper) {

        if (mPubAdapter != null) {
            mPubAdapter.addData(wrapper);
        }

        goBottom();
    }

    /**
     * A message already present only triggers a redraw, so it is not appended twice. A new one is
     * appended and the list scrolled.
     */
    private void refreshLiveGliftMsg(PayloadWrapper wrapper) {
        boolean isExist = isExist(wrapper);

        if (isExist) {
            if (mPubAdapter != null) {
                mPubAdapter.notifyDataSetChanged();
            }
        } else {
            refreshLive2GliftMsg(wrapper);
        }
    }

    /**
     * Clears the unread badge and count, sets isBottom back to true, and clears every animation
     * layer. The countdown view is destroyed and nulled so the next room builds a fresh one.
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

        if (enterAnimation != null) {
            enterAnimation.clearView();
        }

        if (giftFloatLayout != null) {
            giftFloatLayout.reset();
        }

        if (globalBarrage != null) {
            globalBarrage.clear();
        }

        if (giftAnimationOperation != null) {
            giftAnimationOperation.reset();
        }

        if (webpView != null) {
            webpView.clear();
        }

        if (null != mActivityCountdownView) {
            mActivityCountdownView.destory();
            mActivityCountdownView = null;
        }
    }


    /**
     * 问候动作
     *
     * @param anchorUid
     */
    private void sayHello(long anchorUid, boolean isFinish) {
        // The close view is hidden only when isFinish is true, once the greeting call answers,
        // whatever its result.
        mLiveViewModel.liveGreet(anchorUid).observe(this, response -> {
            if (isFinish) {
                hideCloseSayHelloView();
            }
        });
    }

    /**
     * isClear decides whether the unread badge and count are reset. isBottom is set either way
     * before scrolling to the last item.
     */
    private void scrollToBottom(boolean isClear) {
        if (pubUnreadTv == null) {
            return;
        }

        if (isClear) {
            pubUnreadTv.setVisibility(View.GONE);
            pubUnreadCount = 0;
        }
        isBottom = true;
        int i = mPubAdapter.getItemCount();
        mPubLayoutManager.scrollToPosition(i - 1);
    }


    private void sendActivityGiftSuccess(RoomGiftSend gift) {

        if (gift.getActivityInfo() == null || TextUtils.isEmpty(gift.getActivityInfo().getUrl())) {
            return;
        }

        String url = gift.getActivityInfo().getUrl();

        if (!url.startsWith("popolive")) {
            if (url.contains("?")) {
                url = url.replace("?", "&");
            }
            url = "popolive://promoview?url=" + url + "&promotype=wishcoin";
        }

        PageRouter.jump(mHost, url);
    }


    /**
     * type 1 also sets the second dialog flag. type and gid are forwarded unchanged.
     */
    private void sendAppointGiftToAnchor(UserBase base, int type, long gid) {
        if (ivPopLiveGift != null) {
            ivPopLiveGift.setVisibility(View.INVISIBLE);
            rlyPopAnchorView.setVisibility(View.INVISIBLE);
        }
        showGiftDialog(base, type == 1, type, gid, 1);
    }

    /**
     * Every failure path falls back to a null user, so the gift dialog opens in all cases. A uid
     * of 0 or less skips the fetch.
     */
    private void sendAppointGiftToAnchorPre(GiftFunctionInfo info) {
        if (info == null) {
            return;
        }

        if (info.getUid() > 0) {
            mUserViewModel.fetchUserInfo(info.getUid()).observe(mHost, response -> {
                if (response.succeed()) {
                    if (response.getData() != null && response.getData().getUserBase() != null) {
                        sendAppointGiftToAnchor(response.getData().getUserBase(), info.getType(), info.getGid());
                    } else {
                        sendAppointGiftToAnchor(null, info.getType(), info.getGid());
                    }
                } else {
                    sendAppointGiftToAnchor(null, info.getType(), info.getGid());
                }
            });
        } else {
            sendAppointGiftToAnchor(null, info.getType(), info.getGid());
        }

    }


    private void sendGiftToAnchor() {
        if (ivPopLiveGift != null) {
            ivPopLiveGift.setVisibility(View.INVISIBLE);
            rlyPopAnchorView.setVisibility(View.INVISIBLE);
        }
        showGiftDialog(null, false, 0, 0, 1);
    }

    private void sendGiftToUser(UserBase base) {
        if (ivPopLiveGift != null) {
            ivPopLiveGift.setVisibility(View.INVISIBLE);
            rlyPopAnchorView.setVisibility(View.INVISIBLE);
        }
        showGiftDialog(base, false, 0, 0, 2);
    }


    /**
     * Sent on the room public topic keyed by this user's uid and the anchor uid.
     */
    private void sendLiveMsg(String text) {
        LiveSendBody body = new LiveSendBody(text, "");

        //发送群组消息
        IMClient.send(new RoomPubSendTopic(getMyUid(), getAnchorUid()), body.toString());
    }

    private void sendLuckGiftToAnchorPre(GiftFunctionInfo info) {
        if (info == null) {
            return;
        }

        if (info.getUid() > 0) {
            mUserViewModel.fetchUserInfo(info.getUid()).observe(mHost, response -> {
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

    private void sendLuckyGiftToAnchor(UserBase base) {
        if (ivPopLiveGift != null) {
            ivPopLiveGift.setVisibility(View.INVISIBLE);
            rlyPopAnchorView.setVisibility(View.INVISIBLE);
        }
        showGiftDialog(base, true, 0, 0, 1);
    }

    private void sendToUser(UserBase base) {
        if (ivPopLiveGift != null) {
            ivPopLiveGift.setVisibility(View.INVISIBLE);
            rlyPopAnchorView.setVisibility(View.INVISIBLE);
        }
        showGiftDialog(base, false, 0, 0, 0);
    }


    private void setAnchor(long anchorUid, long roomId, String anchorName, String anchorAvatar) {

        if (mRoom != null) {
            mLiveVoiceLinerUserItem.setVisibility(View.VISIBLE);
            llPopularity.setVisibility(View.VISIBLE);
            getString(R.string.uid);
            liveUidTv.setIdInfo(mRoom.getLiangNum() + "", mRoom.getRoomId() + "", mRoom.getLiangConfig());
            liveUidTv.setShortIdColor("#FFFFFF");
            liveNameTv.setText(mRoom.getRoomName());
            liveFollowImg.setVisibility(mRoom.getFollow() ? View.VISIBLE : View.GONE);
            if (mRoom.getTag() != null) {
                tvTag.setText(mRoom.getTag().getName());
            }
        }


        // The heartbeat starts whether or not mRoom is set.
        initHeartbeat();

        // 判断热度榜是否开启
        if (HideConfigUtil.Companion.getInstance().getRoomPopListEntrance()) {
            // Runs after the VISIBLE set above, so the config flag wins.
            llPopularity.setVisibility(View.GONE);
        }
    }

    /**
     * time is in seconds: 3 gives a 3000 ms rotation, and 0 or less falls back to 5000 ms.
     * isShowBanner only sets visibility; the images still load and rotation still starts while
     * hidden.
     */
    private void setBanner(List<Banner> list, int time) {
        liveBanner.setFragmentActivity(getActivity());
        if (list != null && list.size() > 0) {
            if (isShowBanner) {
                liveBanner.setVisibility(View.VISIBLE);
            } else {
                liveBanner.setVisibility(View.GONE);
            }
            liveBanner.setImageList(list);
            if (time > 0) {
                liveBanner.start(time * 1000);
            } else {
                liveBanner.start(5 * 1000);
            }
            mBannerEmpty = false;
        } else {
            liveBanner.setVisibility(View.GONE);
            mBannerEmpty = true;
        }
    }


    private void setBannerWebView(List<Banner> list, int time) {
        liveBannerWebView.setFragmentActivity(getActivity());
        if (list != null && list.size() > 0) {
            if (isShowBanner) {
                liveBannerWebView.setVisibility(View.VISIBLE);
            } else {
                liveBannerWebView.setVisibility(View.GONE);
            }
            liveBannerWebView.setImageList(list);
            if (time > 0) {
                liveBannerWebView.start(time * 1000);
            } else {
                liveBannerWebView.start(5 * 1000);
            }
            mBannerWebViewEmpty = false;
        } else {
            liveBannerWebView.setVisibility(View.GONE);
            mBannerWebViewEmpty = true;
            // When the web banner is empty, the image banner gets a 10dp bottom margin. The cast
            // assumes its parent is a LinearLayout.
            if (liveBanner != null) {
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) liveBanner.getLayoutParams();
                layoutParams.setMargins(0, 0, 0, DensityUtil.dp2px(10));
                liveBanner.setLayoutParams(layoutParams);
            }
        }
    }


    /**
     * Large mode uses 10dp side margins and a width of screen minus 20dp for both the container
     * and the list, with font size 25. Normal mode uses a 110dp right margin and a container width
     * of screen minus 120dp, leaves the list width as it is, and uses font size 12.
     */
    private void setFontIsMax(boolean fontIsMax) {

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) livePubRl.getLayoutParams();
        RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) livePubRv.getLayoutParams();
        if (fontIsMax) {
            layoutParams.setMargins(DensityUtil.dp2px2(10), 0, DensityUtil.dp2px2(10), DensityUtil.dp2px2(50));
            layoutParams.width = DensityUtil.getScreenWidth() - DensityUtil.dp2px2(20);

            layoutParams1.width = DensityUtil.getScreenWidth() - DensityUtil.dp2px2(20);
            mPubAdapter.setFontSize(25);
        } else {
            layoutParams.setMargins(DensityUtil.dp2px2(10), 0, DensityUtil.dp2px2(110), DensityUtil.dp2px2(50));
            layoutParams.width = DensityUtil.getScreenWidth() - DensityUtil.dp2px2(120);

            mPubAdapter.setFontSize(12);
        }
        livePubRl.setLayoutParams(layoutParams);

        Logger.logMessage("playNetwork--- setFontIsMax 6785 height = " + layoutParams1.height);
        livePubRv.setLayoutParams(layoutParams1);
        // Rebinds every row so existing messages pick up the new font size.
        mPubAdapter.notifyDataSetChanged();
    }

    /**
     * On failure the voice entry is hidden and isShowVoice cleared before handleVoiceEntrance
     * runs. The data passed to it may be absent.
     */
    private void setLianMaiEntrance() {
        //判断入口是否显示
        mLiveViewModel.voiceEntrance(getAnchorUid(), getLiveId()).observe(this, response -> {
            if (response.succeed()) {

                handleVoiceEntrance(response.getData(), false);

            } else {
                mTvPopVoice.setVisibility(View.INVISIBLE);
                isShowVoice = false;
                handleVoiceEntrance(response.getData(), false);
            }
        });

    }

    /**
     * The list is stored as a tag on mRlPKIcons under its own id before the emptiness check, so
     * readers of the tag always see the latest value, including null or empty.
     */
    private void setLianMaiUserList(List<LiveVoiceWindowList.LiveVoiceWindowInfo> liveVoiceWindowInfos) {
        Log.d("mqtt", "setLianMaiUserList: ");
        mRlPKIcons.setTag(mRlPKIcons.getId(), liveVoiceWindowInfos);

        if (liveVoiceWindowInfos == null || EmptyUtil.isEmpty(liveVoiceWindowInfos)) {
            lianMaiUserLayout.setVisibility(View.GONE);
        } else {
            Log.d("mqtt", "setLianMaiUserList: size" + liveVoiceWindowInfos.size());

            lianMaiUserLayout.setVisibility(View.VISIBLE);

            // The adapter, layout manager, divider and click listener are built only on the first
            // non-empty list. Later calls only replace the data, which keeps the item decoration
            // from being added again.
            if (adapter == null) {
                adapter = new LianMaiUserListAdapter(isAnchor);
                //设置布局管理器
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mHost);
                linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                rvLianMaiList.setLayoutManager(linearLayoutManager);
                //设置分割线
                MyItemDecoration itemDecoration = new MyItemDecoration(mHost, LinearLayoutManager.VERTICAL);
                itemDecoration.setDrawable(ContextCompat.getDrawable(mHost, R.drawable.drawable_line_4));
                rvLianMaiList.addItemDecoration(itemDecoration);
                rvLianMaiList.setAdapter(adapter);
                adapter.addChildClickViewIds(R.id.lly_user);
                adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
                    @Override
                    public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                        // With more than one user in the list, the anchor opens list dialog 2 and
                        // others open the user list dialog. With a single user, the anchor or a
                        // voice user opens that user's dialog, and anyone else gets the list.
                        LiveVoiceWindowList.LiveVoiceWindowInfo info = ((LiveVoiceWindowList.LiveVoiceWindowInfo) adapter.getData().get(position));
                        if (view.getId() == R.id.lly_user) {

                            if (adapter.getData().size() > 1) {
                                if (isAnchor) {
                                    showLianMaiListDialog(2);
                                } else {
                                    showUserLianMaiListDialog();
                                }
                            } else {
                                if (isAnchor) {
                                    showVoiceLianMaiDialog(info.getUuid(), getLiveId());
                                } else {
                                    if (isVoice) {
                                        showVoiceLianMaiDialog(info.getUuid(), getLiveId());
                                    } else {
                                        showUserLianMaiListDialog();
                                    }
                                }
                            }
                        }
                    }
                });
            }

            adapter.setList(liveVoiceWindowInfos);
            adapter.initStatus();
        }
    }

    /**
     * The observer is registered from a Runnable posted to a Handler on the current thread's
     * looper, so it runs on a later loop pass. Each call that passes isSetNews registers another
     * observation.
     */
    private void setLiveChatFlStatus(List<LiveResourceInfo> list) {
        if (isSetNews(list)) {
            Handler handler = new Handler();
            handler.post(new Runnable() {
                @Override
                public void run() {
                    UnreadCountLiveData.getInstance().observe(LiveVoiceRoomFragment.this, integer -> setNewsUnNum(integer));
                }
            });
        }
    }

    /**
     * A linear interpolator keeps the loading animation at a constant rate. Passing false stops
     * it.
     */
    private void setLoadingStatus(AppCompatImageView iv_loading, boolean isVisible) {
        if (isVisible) {
            Animation animation = AnimationUtils.loadAnimation(getActivity(), R.anim.light_animation);
            LinearInterpolator interpolator = new LinearInterpolator();
            animation.setInterpolator(interpolator);
            iv_loading.startAnimation(animation);
        } else {
            iv_loading.clearAnimation();
        }
    }
}
