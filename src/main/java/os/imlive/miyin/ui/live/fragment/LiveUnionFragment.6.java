package os.imlive.miyin.ui.live.fragment;
import android.os.CountDownTimer;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import com.lorbevia.im.util.EventBusUtils;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import os.imlive.framework.view.shape.widget.HTextView;
import os.imlive.miyin.FloatingApplication;
import os.imlive.miyin.R;
import os.imlive.miyin.data.http.adapter.RequestExtKt;
import os.imlive.miyin.data.http.response.BaseResponse;
import os.imlive.miyin.data.im.payload.PayloadWrapper;
import os.imlive.miyin.data.im.payload.live.LiveDiamond;
import os.imlive.miyin.data.im.payload.live.LivePKBoard;
import os.imlive.miyin.data.im.payload.live.UnionGift;
import os.imlive.miyin.data.model.AgoraChannelToken;
import os.imlive.miyin.data.model.Anchor;
import os.imlive.miyin.data.model.CuteFaceResourceList;
import os.imlive.miyin.data.model.FamilyMembersModel;
import os.imlive.miyin.data.model.IMState;
import os.imlive.miyin.data.model.Live;
import os.imlive.miyin.data.model.LiveFull;
import os.imlive.miyin.data.model.LiveOnData;
import os.imlive.miyin.data.model.LivePlayerState;
import os.imlive.miyin.data.model.LivePushState;
import os.imlive.miyin.data.model.LiveUnionEntryData;
import os.imlive.miyin.data.model.PKAgoraInfo;
import os.imlive.miyin.data.model.PKInvite;
import os.imlive.miyin.data.model.PKInviteList;
import os.imlive.miyin.data.model.PKMatch;
import os.imlive.miyin.data.model.PlumFlowerRankModel;
import os.imlive.miyin.data.model.PreloadUrlInfo;
import os.imlive.miyin.data.model.UnionLiveUser;
import os.imlive.miyin.data.model.User;
import os.imlive.miyin.data.model.UserBase;
import os.imlive.miyin.data.model.event.SystemMatchCancelEvent;
import os.imlive.miyin.data.model.event.SystemMatchEvent;
import os.imlive.miyin.data.model.manager.UserManager;
import os.imlive.miyin.data.repository.AppConfigSharedPreferences;
import os.imlive.miyin.ui.base.BaseFragment;
import os.imlive.miyin.ui.live.activity.LivePushActivity;
import os.imlive.miyin.ui.live.activity.LiveUnionActivity;
import os.imlive.miyin.ui.live.adapter.FamilyMembersAdapter;
import os.imlive.miyin.ui.live.adapter.PubAdapter;
import os.imlive.miyin.ui.live.dialog.QueueMICSendGiftDialog;
import os.imlive.miyin.ui.live.manager.LiveUnionLinkerManager;
import os.imlive.miyin.ui.live.manager.LiveUnionManager;
import os.imlive.miyin.ui.live.widget.MyTextView;
import os.imlive.miyin.ui.live.widget.SendGiftProgressView;
import os.imlive.miyin.ui.live.widget.UnionGiftAnimationOperation;
import os.imlive.miyin.ui.live.widget.UnionWebpAnimationView;
import os.imlive.miyin.util.NumberFormater;
import os.imlive.miyin.vm.LiveViewModel;
import os.imlive.miyin.vm.PKViewModel;
import os.imlive.miyin.vm.UnionLiveViewModel;

import org.greenrobot.eventbus.EventBus;
import app.image.n_2;

/**
 * 直播间
 */
public class LiveUnionFragment extends BaseFragment {
    public FragmentActivity mHost;
    @BindView(R.id.webp_view)
    public UnionWebpAnimationView webpView;
    @BindView(R.id.hsv_hot_key)
    public HorizontalScrollView hsvHotKey;


    public boolean isShowActivity;
    public boolean isShowBanner;
    public boolean isShowRedPacket;
    public boolean mFollowed;


    public LiveUnionEntryData mLiveUnionEntryData = null;

    /**
     * These three flags start true so that no connection warning shows until a failure state
     * arrives.
     */
    public boolean mPushConnectSucceed = true;
    public boolean mPlayerSucceed = true;
    public boolean mIMConnectSucceed = true;


    public boolean isBottom = true;
    public int pubUnreadCount;
    public boolean isNet;
    public long mAudienceCount;
    @BindView(R.id.family_members_list)
    public LinearLayoutCompat mFamilyMembersList;
    public final List<Anchor> mFamilyMembersDatas = new ArrayList<>();
    public ArrayList<Anchor> anchorList;

    public FamilyMembersAdapter mFamilyMembersAdapter;
    @BindView(R.id.family_members_layout)
    public LinearLayout mFamilyMembersLayout;
    @BindView(R.id.family_name)
    public MyTextView mFamilyName;


    public boolean mIsQuit = false;

    public boolean isBlack = false;

    public QueueMICSendGiftDialog sendGiftDialog;
    @BindView(R.id.plum_flower_rank)
    public AppCompatTextView mPlumFlowerRank;

    public LiveViewModel mLiveViewModel;

    public PubAdapter mPubAdapter;
    @BindView(R.id.pub_unread_tv)
    public AppCompatTextView pubUnreadTv;



    public UnionGiftAnimationOperation giftAnimationOperation;
    public List<PayloadWrapper> giftWrapper;
    @BindView(R.id.rl_pk_icons)
    public RelativeLayout mRlPKIcons;


    public boolean mPk = false;
    @BindView(R.id.rank)
    public AppCompatTextView mRank;
    @BindView(R.id.live_contribution_rank_tv)
    public AppCompatTextView liveContributionRankTv;
    public PKHappyFragmentHalf mPkHappyFragmentHalf;
    public String mContributePageUrl;


    public PKViewModel mPKViewModel;
    public long tAnchorUid = 0L;
    public long mPkId = 0L;
    public PKInvite pkInvite = null;
    public PKAgoraInfo pkAgoraInfo = null;
    public AgoraChannelToken srcAgoraChannelToken = null;
    public AgoraChannelToken destAgoraChannelToken = null;
    public UnionLiveViewModel mUnionLiveViewModel;
    @BindView(R.id.live_audience_tv)
    public HTextView liveAudienceTv;
    @BindView(R.id.send_gift_progress)
    public SendGiftProgressView sendGiftProgress;
    public Map<String,UserBase> mAnchorMap;
    public CountDownTimer mExitLiveCountDownTimer;
    public BaseResponse<PreloadUrlInfo> responseCache;


    public LinkedList<String> urls;

    public int voiceUserNetStatus;

    public int step;
    public boolean isInterceptor;



    private void onIMStateChanged(IMState s) {
        switch (s) {
            case CONNECT_FAIL:
                mIMConnectSucceed = false;
                // Marks that IM dropped, so the next CONNECT_SUCCESS runs onRefreshPush once.
                isNet =true;
                startExitLiveCountDown();

                if (getActivity()!=null && getActivity() instanceof LiveUnionActivity){
                    ((LiveUnionActivity) getActivity()).stopAgora();
                }

                // Only status 1 moves to 2; any other value is left as it is.
                if (voiceUserNetStatus==1){
                    voiceUserNetStatus= 2;
                }

                EventBusUtils.postConnCorruptedEvent();
                break;
            case CONNECT_SUCCESS:
                mIMConnectSucceed = true;
                if (mExitLiveCountDownTimer!=null) {
                    mExitLiveCountDownTimer.cancel();
                }
                if (mRlPKIcons.getTag(mRlPKIcons.getId())!=null){
                    List<PKMatch> pkMatches = (List<PKMatch>) mRlPKIcons.getTag(mRlPKIcons.getId());

                    if (pkMatches!=null && pkMatches.size()>0){
                        showConnectTips();
                        // A non-empty PK match list stored in this tag ends the success path here,
                        // so reconnectFetchData and onRefreshPush are skipped and isNet stays
                        // true. showConnectTips is called before returning because the return also
                        // skips the call after the switch.
                        return;
                    }
                }

                if (mLiveUnionEntryData!=null) {
                    reconnectFetchData();
                }

                onRefreshPush(true);

                break;
            default:
                break;
        }
        showConnectTips();
    }

    /**
     * Acts only once per IM failure: the flag set on CONNECT_FAIL is cleared here, so repeated
     * successes do nothing.
     */
    private void onRefreshPush(boolean refresh) {
        if (!isNet) {
            return;
        }
        isNet = false;
    }

    /**
     * All four failure and retry states mark the push as down, and only RECONNECT_SUCCESS marks it
     * up again. Other states keep the flag, but the tips still refresh.
     */
    private void onLivePushStateChanged(LivePushState s) {
        switch (s) {
            case CONNECT_FAIL:
            case CONNECT_LOST:
            case RECONNECT_FAIL:
            case RECONNECT_START:
                mPushConnectSucceed = false;
                break;
            case RECONNECT_SUCCESS:
                mPushConnectSucceed = true;
                break;
            default:
                break;
        }
        showConnectTips();
    }

    private void onLivePlayerStateChanged(LivePlayerState s) {
        switch (s) {
            case PLAY_FAIL : {
                mPlayerSucceed = false;
                break;
            }
            case PLAY_SUCCESS : {
                mPlayerSucceed = true;
                break;
            }
            default : {
                break;
            }
        }
        showConnectTips();
    }

    /**
     * Requires mLiveUnionEntryData to be non-null, since its banner lists are read without a
     * check. The display flags are reset before the new room's data is applied.
     */
    private void onLiveOn(LiveOnData data) {
        isShowActivity = false;
        isShowBanner = false;
        isShowRedPacket = false;
        mFollowed = true;
        step = 3;
        hsvHotKey.setVisibility(View.GONE);
        setBanner(mLiveUnionEntryData.getBannerList(), mLiveUnionEntryData.getBannerCycleSecs());
        setBannerWebView(mLiveUnionEntryData.getWebViewBannerList(), mLiveUnionEntryData.getWebViewCycleSecs());

        if (data.getEntryData() != null && data.getEntryData().getLiveFull() != null) {
            LiveFull liveFull = data.getEntryData().getLiveFull();
            if (liveFull.getLive() != null) {
                Live live = liveFull.getLive();
                mContributePageUrl = live.getContributePageUrl();
                mAudienceCount = live.getAudienceCount();
                liveAudienceTv.setText(NumberFormater.format(mAudienceCount));
                NumberFormater.thousandFormatNumber(live.getContributeSum(),liveContributionRankTv);
                initPlumFlowerRank();
            }
        }


        getLiveResourceList();
        getEntrance();
        getLiveAdvertisement();
        if (!isBlack) {
            getWishEntrance();
            setLianMaiEntrance();
        }


        entryNewLiveRoom(false, getMyUid());

        // step was just set to 3 above, so step==1 is false here and the layout is initialised
        // only when isInterceptor is false.
        if (!isInterceptor || step==1) {
            initAnchorUserMoreWebLayout();
        }


        // The key is per user: for uid 42 it is "liveBackgroundUrl42". An empty default is sent
        // when nothing was saved.
        String liveBackgroundUrl = AppConfigSharedPreferences.getAppInfoString(mHost, "liveBackgroundUrl" + getMyUid(), "");

        mLiveViewModel.setBackground(getLiveId(), liveBackgroundUrl).observe(mHost, response -> {
            if (response.succeed()) {
                // The local background is applied only after the server accepts the same URL.
                setBackgroundUrl(liveBackgroundUrl, CuteFaceResourceList.splitUrlList(liveBackgroundUrl));
            }
        });

        User user = UserManager.getInstance().getUser();
        UserBase userBase = new UserBase();
        userBase.setAvatar(user.getAvatar());
        userBase.setName(user.getName());
        // The "anchor" entry is overwritten with the current user's avatar and name on every
        // live-on. mAnchorMap must already exist.
        mAnchorMap.put("anchor", userBase);
    }

    private void onReceiveGift(PayloadWrapper mPayloadWrapper) {

        UnionGift unionGift = (UnionGift) mPayloadWrapper.getPayload();


        // A null excludes list means every viewer sees the animation. Otherwise it is skipped when
        // this user's uid is in the list.
        if (mPayloadWrapper.getExcludes() == null || !mPayloadWrapper.getExcludes().contains(getMyUid())) {
            if (giftAnimationOperation != null) {
                giftAnimationOperation.showGiftAnimation(unionGift);
            }
            if (!TextUtils.isEmpty(unionGift.getWebpUrl())) {
                // Every ".webp" is stripped before the last dot segment is checked. For example,
                // "gift.bundle.webp" becomes "gift.bundle", which splits into ["gift","bundle"],
                // so setEffect runs with 5000. webpView.judgeShow runs for any non-empty webp URL
                // either way.
                String bundle = unionGift.getWebpUrl().replace(".webp", "");
                String[] ss = bundle.split("\\.");
                if (ss.length > 0) {
                    if ("bundle".equals(ss[ss.length - 1])) {
                        setEffect(bundle, 5000);
                    }
                }
                webpView.judgeShow(unionGift,getActivity());
            }


        }
    }


    /**
     * A payload that is not a LiveDiamond throws on the cast and is only printed. The progress
     * view and the dialog always receive the same count.
     */
    private void onSelfDiamondChanged(PayloadWrapper payloadWrapper) {
        try {
            LiveDiamond liveDiamond = (LiveDiamond) payloadWrapper.getPayload();

            if (sendGiftProgress != null) {
                sendGiftProgress.changeAccount(liveDiamond.getCount());
            }

            if (sendGiftDialog != null) {
                sendGiftDialog.showDiamond(liveDiamond.getCount());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 解析家族成员列表
     *
     * @param response
     */
    private void parseingFamilyMembers(BaseResponse<FamilyMembersModel> response) {
        if (response.succeed()) {
            FamilyMembersModel familyMembersModel = response.getData();
            if (familyMembersModel != null) {

                // The layout's visibility follows the guild name only. The member list's
                // visibility is set separately from its size.
                if (!TextUtils.isEmpty(familyMembersModel.getGuildName())) {
                    mFamilyMembersLayout.setVisibility(View.VISIBLE);
                    mFamilyName.setText(familyMembersModel.getGuildName());
                } else {
                    mFamilyMembersLayout.setVisibility(View.GONE);
                }

                // The old members are dropped before the new list is added, so a refresh replaces
                // the list rather than appending to it. getAnchorList() must not be null, since
                // ArrayList.addAll throws on null.
                if (mFamilyMembersDatas.size() > 0) {
                    mFamilyMembersDatas.clear();
                }

                List<Anchor> list = familyMembersModel.getAnchorList();

                mFamilyMembersDatas.addAll(list);

                if (mFamilyMembersDatas.size() > 0) {
                    mFamilyMembersList.setVisibility(View.VISIBLE);
                } else {
                    mFamilyMembersList.setVisibility(View.GONE);
                }
                mFamilyMembersAdapter.notifyDataSetChanged();
            }
        }
    }

    private void parserPlumFlowerRank(BaseResponse<PlumFlowerRankModel> response) {
        if (response.succeed()) {
            PlumFlowerRankModel model = response.getData();
            // A null model or a ranking of 0 or less shows "未上榜" and hides mRank; ranking 5 shows
            // "第 5". A failed response leaves both views unchanged.
            if (model != null && model.getRanking() > 0) {
                n_2.d("plumFlowerRank:" + model.getRanking());
                mPlumFlowerRank.setText("第 " + model.getRanking());
                mRank.setVisibility(View.VISIBLE);
            } else {
                mPlumFlowerRank.setText("未上榜");
                mRank.setVisibility(View.GONE);
            }
        }
    }


    /**
     * The tokens are stored before joinAgoraChannel runs. A successful response with no data joins
     * nothing.
     */
    final void pkAccept() {
        mPKViewModel.pkAccept(getLiveId(), tAnchorUid).observe(LiveUnionFragment.this, response -> {
            if (response.succeed()) {
                pkAgoraInfo = response.getData();
                if (pkAgoraInfo != null) {
                    srcAgoraChannelToken = pkAgoraInfo.getSrcAgoraChannelToken();
                    destAgoraChannelToken = pkAgoraInfo.getDestAgoraChannelToken();
                    joinAgoraChannel();
                }
            } else {
                FloatingApplication.getInstance().showToast(response.getMsg());
            }
        });
    }

    final void pkReject() {
        mPKViewModel.pkReject(getLiveId(), tAnchorUid).observe(LiveUnionFragment.this, response -> {
            if (!response.succeed()) {
                FloatingApplication.getInstance().showToast(response.getMsg());
            }
        });
    }

    /**
     * responseCache keeps only the first non-null response; later responses are used for this call
     * but not stored. urls is replaced on every call that carries data.
     */
    private void preloadUrl(BaseResponse<PreloadUrlInfo> mResponseCache) {
        if (mResponseCache == null) {
            return;
        }
        if (responseCache == null) {
            responseCache = mResponseCache;
        }
        PreloadUrlInfo data = mResponseCache.getData();

        if (data == null) {
            return;
        }

        urls = new LinkedList<>(data.getUrlList());

        // With no anchor uid yet, preloading is retried through a handler message 1000 ms later
        // instead of starting now.
        if (this.getAnchorUid() == 0L) {
            commHandler.sendEmptyMessageDelayed(111, 1000L);
        } else {
            startPreload();
        }
    }

    /**
     * Only a successful cancel resets the local match state and posts SystemMatchCancelEvent.
     */
    private void pkMatchCancleRequest() {
        mPKViewModel.pkMatchCancel().observe(LiveUnionFragment.this, response -> {
            if (response.succeed()) {
                matchStatus(new SystemMatchEvent(false, 0L));
                EventBus.getDefault().post(new SystemMatchCancelEvent());
            } else {
                FloatingApplication.getInstance().showToast(response.getMsg());
            }
        });
    }

    /**
     * Both host activity types hide the same background view by id.
     */
    private void pkBegin() {

        if (getActivity() instanceof LiveUnionActivity) {
            getActivity().findViewById(R.id.live_communicate_background).setVisibility(View.GONE);
        } else if (getActivity() instanceof LivePushActivity) {
            getActivity().findViewById(R.id.live_communicate_background).setVisibility(View.GONE);
        }

        if (getActivity() != null && getActivity() instanceof LiveUnionActivity) {
            LiveUnionActivity activity = (LiveUnionActivity) getActivity();
        }

        checkOnlineTouch();
        // The flag is set after checkOnlineTouch and the delayed messages are queued.
        // matchStatus(false) then leaves the matching state before the half-screen fragment is
        // dismissed.
        commHandler.sendEmptyMessageDelayed(100, 7000L);
        mPk = true;
        matchStatus(new SystemMatchEvent(false, 0L));
        if (mPkHappyFragmentHalf != null) {
            mPkHappyFragmentHalf.dismiss();
        }
        initVSAnim();
        commHandler.sendEmptyMessageDelayed(102, 2000L);
        adjustPubHeightPK(true);
    }


    /**
     * beginPK picks the follow-up. 0 joins the channel and begins the PK, 1 rejoins through the
     * refresh path, and -1 joins without beginning. Any other value only stores the tokens.
     */
    private void pkGetAgoraInfo(long pkId, int beginPK) {
        mPKViewModel.fetchAgoraInfo(pkId).observe(LiveUnionFragment.this, response -> {
            if (response.succeed()) {
                pkAgoraInfo = response.getData();
                if (pkAgoraInfo != null) {
                    srcAgoraChannelToken = pkAgoraInfo.getSrcAgoraChannelToken();
                    destAgoraChannelToken = pkAgoraInfo.getDestAgoraChannelToken();

                    if (beginPK == 0) {
                        joinAgoraChannel();
                        pkBegin();
                    }else if (beginPK == 1) {
                        joinAgoraRefreshChannel();
                    }else if (beginPK == -1){
                        joinAgoraChannel();
                    }

                }
            } else {
                FloatingApplication.getInstance().showToast(response.getMsg());
            }
        });
    }


    /**
     * mPkId is taken from every successful invite. A failure toasts only when canToast accepts the
     * response code.
     */
    private void pkInvite(final PKInviteList pkInviteList, int type) {
        mPKViewModel.pkInvite(getLiveId(), tAnchorUid).observe(LiveUnionFragment.this, response -> {
            if (response.succeed()) {
                pkInvite = response.getData();
                if (pkInvite != null) {
                    PKMatch pkMatch = pkInvite.getMatch();
                    mPkId = pkInvite.getPkId();
                    if (pkMatch != null) {
                        pkMatch.getUser();
                    }
                }
            } else if (RequestExtKt.canToast(response.getCode())) {
                FloatingApplication.getInstance().showToast(response.getMsg());
            }
        });
    }

    /**
     * The MVP message is queued 1500 ms later, so it is handled after showPKWinView has already
     * run. mIsQuit becomes true on every win.
     */
    private void pkWin(PayloadWrapper mPayloadWrapper) {
        if (!TextUtils.isEmpty(mPayloadWrapper.getMvpText())) {
            Message mPkRopInAnimMsg = new Message();
            mPkRopInAnimMsg.what = 104;
            mPkRopInAnimMsg.obj = mPayloadWrapper;
            commHandler.sendMessageDelayed(mPkRopInAnimMsg, 1500);
        }
        showPKWinView(mPayloadWrapper);
        mIsQuit = true;
    }

    /**
     * Only a push host gets its live-off handling and has its pending delayed message removed. The
     * progress is reset to 0 against 0 for every host.
     */
    private void pkEnd() {
        if (getActivity() != null && getActivity() instanceof LivePushActivity) {
            ((LivePushActivity) getActivity()).liveOffHandle();
            ((LivePushActivity) getActivity()).clearAnim();
            commHandler.removeMessages(100);
        }

        if (getActivity() != null && getActivity() instanceof LiveUnionActivity) {
            LiveUnionActivity activity = (LiveUnionActivity) getActivity();
        }

        setPkProgressView(0L, 0L);
        initContributionData();
        showAnchorsInfoView(false);
        adjustPubHeightPK(false);
    }

    /**
     * The totals drive the progress bar, and the per-board increments go to dealwithFireUp. Each
     * board payload queues another 5000 ms delayed message.
     */
    private void pkBoard(PayloadWrapper mPayloadWrapper) {
        LivePKBoard payload = (LivePKBoard) mPayloadWrapper.getPayload();
        long selfIncrPoint = payload.getSelfIncrPoint();
        long targetIncrPoint = payload.getTargetIncrPoint();
        setPkProgressView(payload.getSelfPoint(), payload.getTargetPoint());
        commHandler.sendEmptyMessageDelayed(101, 5000L);
        dealwithFireUp(selfIncrPoint, targetIncrPoint);
    }



    /**
     * A failed or empty response keeps the previous entry data. On success, the fragment copy and
     * the manager copy are replaced together.
     */
    private void reconnectFetchData() {
        mUnionLiveViewModel.reconnectFetchData(getLiveId())
                .observe(this, response -> {
                    if (response.succeed() && response.getData() != null) {
                        LiveUnionEntryData data = response.getData();
                        mLiveUnionEntryData =data;
                        LiveUnionManager.Companion.getInstance().setLiveUnionEntryData(data);
                        UnionLiveUser unionLiveUser = data.getLiveUser();
                        if (unionLiveUser!=null && unionLiveUser.getUser()!=null) {
                            LiveUnionLinkerManager.Companion.getInstance().changeUnionLiveUser(unionLiveUser.getUser().getUid());
                        }
                        updateUnionLive();
                    }
                });
    }

    /**
     * Gifts are flushed in batches. A gift without bursts goes out at once. A gift with
     * getBursts() > 0 is held until 3000 ms after its getTime(): time 10000 and now 12500 keeps
     * it, now 13000 flushes it. Flushed entries are removed after the loop, because removing while
     * iterating would throw ConcurrentModificationException.
     */
    private void refreshGiftMsg() {
        if (giftWrapper != null && giftWrapper.size() > 0) {

            List<PayloadWrapper> removed = new ArrayList<>();

            for (PayloadWrapper wrapper : giftWrapper) {

                boolean isGiftExtra = wrapper.getPayload() instanceof UnionGift && ((UnionGift) wrapper.getPayload()).getBursts() > 0;

                if (!isGiftExtra) {
                    refreshLiveGliftMsg(wrapper);
                    removed.add(wrapper);
                } else {
                    if (System.currentTimeMillis() - wrapper.getTime() >= 3 * 1000) {
                        refreshLiveGliftMsg(wrapper);
                        removed.add(wrapper);
                    }
                }
            }
            giftWrapper.removeAll(removed);
        }
    }

    /**
     * The unread count grows only while the list is scrolled away from the bottom; a count of 3
     * shows "3条" followed by the unread label.
     */
    private void refreshLive2GliftMsg(PayloadWrapper mPayloadWrapper) {

        if (mPubAdapter != null) {
            mPubAdapter.addData(mPayloadWrapper);
        }
        if (isBottom) {
            scrollToBottom(false);
        } else {
            pubUnreadCount++;
            pubUnreadTv.setVisibility(View.VISIBLE);
            pubUnreadTv.setText(pubUnreadCount + "条" + getString(R.string.unread_msg));
        }
    }

    /**
     * A payload already in the adapter is only redrawn, not added a second time.
     */
    private void refreshLiveGliftMsg(PayloadWrapper payloadWrapper) {
        if (isExist(payloadWrapper)) {
            if (mPubAdapter != null) {
                mPubAdapter.notifyDataSetChanged();
            }
        } else {
            refreshLive2GliftMsg(payloadWrapper);
        }
    }
}
