package os.imlive.miyin.ui.live.fragment;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.lorbevia.im.util.EventBusUtils;
import java.util.ArrayList;
import java.util.List;
import os.imlive.miyin.FloatingApplication;
import os.imlive.miyin.R;
import os.imlive.miyin.data.http.adapter.RequestExtKt;
import os.imlive.miyin.data.http.response.BaseResponse;
import os.imlive.miyin.data.im.payload.PayloadType;
import os.imlive.miyin.data.im.payload.PayloadWrapper;
import os.imlive.miyin.data.im.payload.live.HtmlContentUtils;
import os.imlive.miyin.data.im.payload.live.LiveDiamond;
import os.imlive.miyin.data.im.payload.live.LiveGift;
import os.imlive.miyin.data.im.payload.live.LiveUser;
import os.imlive.miyin.data.im.payload.live.RoomGift;
import os.imlive.miyin.data.model.AgoraChannelToken;
import os.imlive.miyin.data.model.Anchor;
import os.imlive.miyin.data.model.FamilyMembersModel;
import os.imlive.miyin.data.model.IMState;
import os.imlive.miyin.data.model.LivePlayerState;
import os.imlive.miyin.data.model.LivePushState;
import os.imlive.miyin.data.model.LiveResourceInfo;
import os.imlive.miyin.data.model.LiveVoiceEnd;
import os.imlive.miyin.data.model.LiveVoiceStart;
import os.imlive.miyin.data.model.PKAgoraInfo;
import os.imlive.miyin.data.model.PKInvite;
import os.imlive.miyin.data.model.PKInviteList;
import os.imlive.miyin.data.model.PKMatch;
import os.imlive.miyin.data.model.PlumFlowerRankModel;
import os.imlive.miyin.data.model.event.SystemMatchCancelEvent;
import os.imlive.miyin.data.model.event.SystemMatchEvent;
import os.imlive.miyin.data.repository.AppConfigSharedPreferences;
import os.imlive.miyin.ui.PageRouter;
import os.imlive.miyin.ui.base.BaseFragment;
import os.imlive.miyin.ui.live.activity.LivePlayActivity;
import os.imlive.miyin.ui.live.activity.LiveVoiceRoomActivity;
import os.imlive.miyin.ui.live.adapter.FamilyMembersAdapter;
import os.imlive.miyin.ui.live.adapter.PubAdapter;
import os.imlive.miyin.ui.live.adapter.RoomSimpleAudienceAdapter;
import os.imlive.miyin.ui.live.dialog.RoomSendGiftDialog;
import os.imlive.miyin.ui.live.widget.MyTextView;
import os.imlive.miyin.ui.live.widget.RoomGiftAnimationOperation;
import os.imlive.miyin.ui.live.widget.RoomWebpAnimationView;
import os.imlive.miyin.ui.live.widget.SendGiftProgressView;
import os.imlive.miyin.ui.widget.TimerCountPK;
import os.imlive.miyin.util.CommonUtils;
import os.imlive.miyin.util.DateUtil;
import os.imlive.miyin.util.DensityUtil;
import os.imlive.miyin.util.MobAgent;
import os.imlive.miyin.util.NumberFormater;
import os.imlive.miyin.vm.LiveViewModel;
import os.imlive.miyin.vm.PKViewModel;

import okhttp3.HttpUrl;

import org.greenrobot.eventbus.EventBus;
import app.image.n_2;

/**
 * 语音直播间房间
 */
public class LiveVoiceRoomFragment extends BaseFragment {

    @BindView(R.id.mPlumFlowerRank)
    public AppCompatTextView mPlumFlowerRank;
    @BindView(R.id.mFamilyMembersLayout)
    public LinearLayout mFamilyMembersLayout;
    @BindView(R.id.mFamilyMembers_List)
    public LinearLayoutCompat mFamilyMembersList;
    @BindView(R.id.mFamilyName)
    public MyTextView mFamilyName;
    @BindView(R.id.tvPopularity)
    public AppCompatTextView tvPopularity;
    @BindView(R.id.mRank)
    public AppCompatTextView mRank;
    @BindView(R.id.svgView)
    public SVGAImageView svgView;
    @BindView(R.id.mRlPKIcons)
    public RelativeLayout mRlPKIcons;
    @BindView(R.id.webpView)
    public RoomWebpAnimationView webpView;
    @BindView(R.id.mLivePkImgEntrance)
    public AppCompatImageView mLivePkImg;
    @BindView(R.id.livePkImgExit)
    public AppCompatImageView livePkImgExit;
    @BindView(R.id.rlPkLayout)
    public RelativeLayout rlPkLayout;
    @BindView(R.id.mSendGiftProgress)
    public SendGiftProgressView sendGiftProgress;

    public RoomSimpleAudienceAdapter mAudienceAdapter;
    public FamilyMembersAdapter mFamilyMembersAdapter;
    public RoomSendGiftDialog sendGiftDialog;
    public PubAdapter mPubAdapter;
    public ArrayList<Anchor> anchorList;

    public boolean isVoice;
    public boolean isAnchor;
    public boolean isNewUser;
    public boolean isNet;

    public boolean mPushConnectSucceed = true;
    public boolean mPlayerSucceed = true;
    public boolean mIMConnectSucceed = true;
    public boolean isBottom = true;
    public LiveViewModel mLiveViewModel;
    public PKViewModel mPKViewModel;
    public final List<Anchor> mFamilyMembersDatas = new ArrayList<>();
    public CountDownTimer mExitLiveCountDownTimer;
    public boolean isBlack = false;
    public int voiceUserNetStatus;

    public boolean mPk = false;
    public long tAnchorUid = 0l;
    public long mPkId = 0l;
    public TimerCountPK mTimerCountPK;
    public PKInvite pkInvite = null;
    public PKAgoraInfo pkAgoraInfo = null;
    public LiveGift mLiveGift;
    public AgoraChannelToken srcAgoraChannelToken = null;
    public AgoraChannelToken destAgoraChannelToken = null;
    public AgoraChannelToken agoraVoiceChannelToken = null;

    public SVGAParser mSVGAParser;
    public RoomGiftAnimationOperation giftAnimationOperation;
    public FragmentActivity mHost;

    private void initSVGAParser() {
        int height = DensityUtil.getScreenHeight();
        if (height > 1920) {
            height += DensityUtil.dp2px2(70);
        }
        // Width is height * 9 / 16 via shift. For example, 1920 gives 1080. Screens taller than
        // 1920 first gain 70dp of height.
        int width = (9 * height) >> 4;
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) svgView.getLayoutParams();
        params.width = width;
        params.height = height;
        svgView.setLayoutParams(params);
        mSVGAParser = new SVGAParser(getActivity());
        // One loop, so each effect plays once.
        svgView.setLoops(1);
    }

    private void initVoiceWindow() {
        mLiveViewModel.voiceListWindow(getAnchorUid(), getLiveId()).observe(this, response -> {
            if (response.succeed()) {
                setLianMaiUserList(response.getData());
            }
        });
    }

    /**
     * Caches the list on mRlPKIcons under its own id for use on IM reconnect.
     */
    private void initVoiceWindowEntrance() {
        mLiveViewModel.voiceListWindow(getAnchorUid(), getLiveId()).observe(this, response -> {
            if (response.succeed()) {
                mRlPKIcons.setTag(mRlPKIcons.getId(), response.getData());
            }
        });
    }

    /**
     * True when extent + offset reaches the range. For example, 800 + 1200 >= 2000. A null view
     * counts as not at the bottom.
     */
    private boolean isBottom(RecyclerView recyclerView) {
        if (recyclerView == null) {
            return false;
        }
        return recyclerView.computeVerticalScrollExtent() + recyclerView.computeVerticalScrollOffset() >= recyclerView.computeVerticalScrollRange();
    }

    /**
     * Merges a repeated combo gift into the row already shown. A gift with no loop id (zero or
     * below) gets the current time as its id first, so this change sticks even when false is
     * returned. A row matches only on the same sender uid, loop id and gift id, and only if both
     * have bursts above zero. The old row then takes the new loop count and its html is rebuilt,
     * and true is returned.
     */
    private boolean isExist(PayloadWrapper wrapper) {
        RoomGift gift = (RoomGift) wrapper.getPayload();
        RoomGift.Gift mGift = gift.getGift();
        if (mGift.getLoopId() <= 0l) {
            mGift.setLoopId(DateUtil.getTimeDate());
            gift.setGift(mGift);
        }
        if (mPubAdapter.getDatas() != null) {
            for (PayloadWrapper tempGift : mPubAdapter.getDatas()) {
                if (tempGift.getPayloadType() == PayloadType.ROOM_GIFT) {
                    RoomGift tempRoomGift = (RoomGift) tempGift.getPayload();
                    if (gift.getUser().getUid() == tempRoomGift.getUser().getUid() &&
                        gift.getGift().getLoopId() == tempRoomGift.getGift().getLoopId() &&
                        gift.getGift().getGid() == tempRoomGift.getGift().getGid()) {
                        if (gift.getGift().getBursts() > 0 &&
                            tempRoomGift.getGift().getBursts() > 0) {
                            int giftCount = gift.getGift().getLoopCount();
                            tempRoomGift.getGift().setCount(giftCount);
                            tempGift.setContentShow(HtmlContentUtils.getGiftHtml(tempRoomGift));
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    private boolean isFastClick() {
        return CommonUtils.isMultipleClicks();
    }

    private boolean isLivePlay() {
        return getActivity() != null && getActivity() instanceof LivePlayActivity;
    }

    /**
     * Resets the PK UI to the entrance state and stops the PK timer if one is running.
     */
    private void isPkEnd() {
        livePkImgExit.setVisibility(View.GONE);
        mLivePkImg.setVisibility(View.VISIBLE);
        rlPkLayout.setVisibility(View.INVISIBLE); //界面显隐属性要一致
        mPk = false;
        if (mTimerCountPK != null) {
            mTimerCountPK.cancel();
        }
    }

    /**
     * Matches only the exact url "news". An empty list gives false.
     */
    private boolean isSetNews(List<LiveResourceInfo> list) {
        for (LiveResourceInfo resource : list) {
            String url = resource.getUrl();
            if ("news".equals(url)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Stats are recorded before the empty-url check, so every tap is counted. "popolive" is
     * rewritten to "http" before parsing. An "openfunction" link whose tid equals this room's id
     * (compared as text) sends a gift to this anchor. Another room's tid jumps away from a bubble,
     * but from a notice it still sends a gift here. Any other link is routed by PageRouter. If
     * parsing gives null, nothing happens.
     */
    private void isToLiveGift(String url, boolean isBubble) {
        if (isBubble) {
            //气泡统计
            MobAgent.pushRoomSuperPacketBubble(mHost);
        } else {
            //通知统计
            MobAgent.pushRoomSuperPacketNotice(mHost);
        }
        if (TextUtils.isEmpty(url)) {
            return;
        }
        url = url.replaceAll("popolive", "http");
        HttpUrl urlParser = HttpUrl.parse(url);
        if (urlParser != null && urlParser.host() != null) {
            if ("openfunction".equals(urlParser.host())) {
                String tId = urlParser.queryParameter("tid");
                if (("" + getUnRoomId()).equals(tId)) {
                    sendGiftToAnchor();
                } else {
                    if (isBubble) {
                        PageRouter.jump(getActivity(), url);
                    } else {
                        sendGiftToAnchor();
                    }
                }
            } else {
                PageRouter.jump(getActivity(), url);
            }
        }
    }

    /**
     * Acts only inside LiveVoiceRoomActivity. The PK layout is shown before joining. The countdown
     * runs for 300000 ms, which is 5 minutes.
     */
    private void joinAgoraChannel() {
        if (getActivity() instanceof LiveVoiceRoomActivity) {
            LiveVoiceRoomActivity liveVoiceRoomActivity = (LiveVoiceRoomActivity) getActivity();
            joinAgoraChannelPre(liveVoiceRoomActivity);
            liveVoiceRoomActivity.joinAgoraChannel();
            startCountdown(300000, 0);
        }
    }

    private void joinAgoraChannelPre(LiveVoiceRoomActivity liveVoiceRoomActivity) {
        liveVoiceRoomActivity.setFlContainerBg();
        livePkImgExit.setVisibility(View.VISIBLE);
        mLivePkImg.setVisibility(View.GONE);
        rlPkLayout.setVisibility(View.VISIBLE);
    }

    private void joinAgoraRefreshChannel() {
        if (getActivity() instanceof LiveVoiceRoomActivity) {
            LiveVoiceRoomActivity liveVoiceRoomActivity = (LiveVoiceRoomActivity) getActivity();
            liveVoiceRoomActivity.joinAgoraChannelRefresh();
        }
    }

    /**
     * The first ever visit only flips the stored guide flag to false and clears isNewUser, so no
     * system gift dialog appears then. On later visits the dialog shows once, and only if
     * isNewUser is set and mLiveGift is already loaded.
     */
    private void judgeTip() {
        if (AppConfigSharedPreferences.getAppInfoBoolean(FloatingApplication.getInstance(), AppConfigSharedPreferences.LIVE_NEW_GUIDE_TIP, true)) {
            AppConfigSharedPreferences.setAppInfoBoolean(FloatingApplication.getInstance(), AppConfigSharedPreferences.LIVE_NEW_GUIDE_TIP, false);
            isNewUser = false;
        } else if (isNewUser) {
            if (mLiveGift != null) {
                isNewUser = false;
                showLiveSystemGiftDialog(mLiveGift);
            }
        }
    }

    private void leaveLive() {
        if (isVoice) {
            showLiveHandUpLianMaiDialog();
        } else {
            if (getActivity() != null && getActivity() instanceof LivePlayActivity) {
                LivePlayActivity livePlayActivity = (LivePlayActivity) getActivity();
                livePlayActivity.exitLiveOperation();
            }
        }
    }

    /**
     * The toast needs a non-null event, but the Agora voice channel is left even when it is null.
     */
    private void liveVoiceEnd(LiveVoiceEnd liveVoiceEnd) {
        if (liveVoiceEnd != null) {
            if (isAnchor) {
                liveVoiceEnd.getUuid();
            }
            FloatingApplication.getInstance().showToast(liveVoiceEnd.getText());
        }
        if (getActivity() instanceof LiveVoiceRoomActivity) {
            LiveVoiceRoomActivity liveVoiceRoomActivity = (LiveVoiceRoomActivity) getActivity();
            liveVoiceRoomActivity.exitAgoraVoiceChannel();
        }
    }

    private void liveVoiceStart(LiveVoiceStart liveVoiceStart) {
        if (liveVoiceStart != null) {
            if (isAnchor) {
                liveVoiceStart.getUuid();
            }
            FloatingApplication.getInstance().showToast(liveVoiceStart.getText());
        }
        if (agoraVoiceChannelToken != null) {
            if (getActivity() instanceof LivePlayActivity) {

            }
        }
    }

    /**
     * The view must already be laid out, since Bitmap.createBitmap throws IllegalArgumentException
     * for a zero width or height.
     */
    private Bitmap loadBitmapFromView(View v) {
        Bitmap bmp = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.RGB_565);
        Canvas c = new Canvas(bmp);
        c.drawColor(getResources().getColor(R.color.transparent));
        v.draw(c);
        return bmp;
    }

    public static LiveVoiceRoomFragment newInstance() {
        return new LiveVoiceRoomFragment();
    }

    public PayloadWrapper tempAudience;
    public boolean isInterceptor;
    public int step;

    /**
     * While intercepting with step below 1, only the latest wrapper is kept. Earlier ones are
     * overwritten, not queued.
     */
    private void onAudienceChanged(PayloadWrapper wrapper) {
        if (isInterceptor && step < 1) {
            tempAudience = wrapper;
        } else {
            audienceChanged(wrapper);
        }
    }

    private void onAudienceItemClick(int position) {
        if (isFastClick()) {
            return;
        }
        LiveUser liveUser = mAudienceAdapter.getItem(position);
        showProfileDialog(getLiveId(), false, liveUser.getUid());
    }

    /**
     * Popularity shows the contribute count in thousands format, and each change also reloads the
     * flower rank.
     */
    private void onDiamondChanged(PayloadWrapper wrapper) {
        LiveDiamond diamond = (LiveDiamond) wrapper.getPayload();
        NumberFormater.thousandFormatNumber(diamond.getContributeCount(), tvPopularity);
        initPlumFlowerRank();
    }

    /**
     * CONNECT_SUCCESS cancels the exit countdown. If the cached voice list is non-empty, it shows
     * the entrance (unless isBlack) and returns early, so the linker refresh and onRefreshPush are
     * skipped on that path. CONNECT_FAIL sets isNet so the next successful connect runs
     * onRefreshPush once.
     */
    private void onIMStateChanged(IMState state) {
        switch (state) {
            case CONNECT_SUCCESS:
                mIMConnectSucceed = true;
                if (mExitLiveCountDownTimer != null) {
                    mExitLiveCountDownTimer.cancel();
                }
                // The tag is keyed by the view's own id and is filled by initVoiceWindowEntrance.
                if (mRlPKIcons.getTag(mRlPKIcons.getId()) != null) {
                    List list = (List) mRlPKIcons.getTag(mRlPKIcons.getId());
                    if (list != null && list.size() > 0) {
                        if (!isBlack) {
                            setLianMaiEntrance();
                        }
                        // Called here because the return skips the showConnectTips at the end.
                        showConnectTips();
                        return;
                    }
                }
                if (getUnRoomId() != 0) {
                    getLinkerListInfo(getUnRoomId());
                }
                onRefreshPush(true);
                break;
            case CONNECT_FAIL:
                mIMConnectSucceed = false;
                isNet = true;
                startExitLiveCountDown();
                if (getActivity() != null && getActivity() instanceof LiveVoiceRoomActivity) {
                    LiveVoiceRoomActivity liveVoiceRoomActivity = (LiveVoiceRoomActivity) getActivity();
                    liveVoiceRoomActivity.stopAgora();
                }
                // Only status 1 moves to 2; other values are left as they are.
                if (voiceUserNetStatus == 1) {
                    voiceUserNetStatus = 2;
                }
                EventBusUtils.postConnCorruptedEvent();
                break;
            default:
                break;
        }
        showConnectTips();
    }

    /**
     * Other player states leave the flag unchanged.
     */
    private void onLivePlayerStateChanged(LivePlayerState state) {
        switch (state) {
            case PLAY_FAIL:
                mPlayerSucceed = false;
                break;
            case PLAY_SUCCESS:
                mPlayerSucceed = true;
                break;
        }
        showConnectTips();
    }

    /**
     * Lost, failed and retrying all count as down; only RECONNECT_SUCCESS sets it back. Other
     * states change nothing.
     */
    private void onLivePushStateChanged(LivePushState state) {
        switch (state) {
            case CONNECT_LOST:
            case RECONNECT_START:
            case CONNECT_FAIL:
            case RECONNECT_FAIL:
                mPushConnectSucceed = false;
                break;
            case RECONNECT_SUCCESS:
                mPushConnectSucceed = true;
                break;
        }
        showConnectTips();
    }

    /**
     * Users in the excludes list get no animation at all.
     */
    private void onReceiveGiftRoom(PayloadWrapper wrapper) {
        RoomGift roomGift = (RoomGift) wrapper.getPayload();
        if (wrapper.getExcludes() != null && wrapper.getExcludes().contains(getMyUid())) {
            return;
        }
        if (giftAnimationOperation != null) {
            giftAnimationOperation.showGiftAnimation(roomGift);
        }
        // Strips ".webp" and checks the last dot segment. For example, "x/y.bundle.webp" becomes
        // "x/y.bundle", whose last segment is "bundle", so that extension-less url plays as an
        // effect for 5000 ms. replace removes every ".webp", not just the suffix.
        if (!TextUtils.isEmpty(roomGift.getGift().getWebpUrl())) {
            String urlText = roomGift.getGift().getWebpUrl().replace(".webp", "");
            String[] urlStrings = urlText.split("\\.");
            if (urlStrings.length > 0) {
                if ("bundle".equals(urlStrings[urlStrings.length - 1])) {
                    setEffect(urlText, 5000);
                }
            }
            webpView.judgeShow(roomGift, getActivity());
        }
    }

    /**
     * Runs at most once per connection failure, because isNet is cleared before anything else. On
     * reconnect during a PK the PK is ended rather than resumed; otherwise Agora is restarted. A
     * failed connect always ends the PK.
     */
    private void onRefreshPush(boolean isConnect) {
        if (!isNet) {
            return;
        }
        isNet = false;
        if (isConnect) {
            if (mPk) {
                mPk = false;
                pkEnd();
            } else {
                if (getActivity() != null && getActivity() instanceof LiveVoiceRoomActivity) {
                    LiveVoiceRoomActivity liveVoiceRoomActivity = (LiveVoiceRoomActivity) getActivity();
                    liveVoiceRoomActivity.startAgora();
                }
            }
        } else {
            mPk = false;
            pkEnd();
        }
    }

    /**
     * A payload of another type fails the cast and is caught here along with any other exception.
     * Both views are optional.
     */
    private void onSelfDiamondChanged(PayloadWrapper wrapper) {
        try {
            LiveDiamond diamond = (LiveDiamond) wrapper.getPayload();

            if (sendGiftProgress != null) {
                sendGiftProgress.changeAccount(diamond.getCount());
            }
            if (sendGiftDialog != null) {
                sendGiftDialog.showDiamond(diamond.getCount());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * An empty guild name hides the whole family layout. The member list is replaced, not appended
     * to, and its view is hidden when the list is empty.
     */
    private void parseingFamilyMembers(BaseResponse<FamilyMembersModel> response) {
        if (response.succeed()) {
            FamilyMembersModel membersModel = response.getData();
            if (membersModel != null) {
                if (!TextUtils.isEmpty(membersModel.getGuildName())) {
                    mFamilyMembersLayout.setVisibility(View.VISIBLE);
                    mFamilyName.setText(membersModel.getGuildName());
                } else {
                    mFamilyMembersLayout.setVisibility(View.GONE);
                }
                if (mFamilyMembersDatas.size() > 0) {
                    mFamilyMembersDatas.clear();
                }
                List<Anchor> anchorList = membersModel.getAnchorList();
                mFamilyMembersDatas.addAll(anchorList);
                if (mFamilyMembersDatas.size() > 0) {
                    mFamilyMembersList.setVisibility(View.VISIBLE);
                } else {
                    mFamilyMembersList.setVisibility(View.GONE);
                }
                mFamilyMembersAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * A rank above zero shows "第 N". Null data or a rank of zero or below shows the unranked text
     * and hides mRank. A failed response leaves both as they were.
     */
    private void parserPlumFlowerRank(BaseResponse<PlumFlowerRankModel> response) {
        if (response.succeed()) {
            PlumFlowerRankModel model = response.getData();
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
     * Both tokens are stored before joinAgoraChannel runs. A success with null data does nothing.
     */
    final void pkAccept() {
        mPKViewModel.pkAccept(getLiveId(), tAnchorUid).observe(this, response -> {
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

    /**
     * from selects the follow-up: 0 joins and begins the PK, 1 refreshes an existing channel, and
     * -1 joins without pkBegin. Any other value stores the tokens but joins nothing.
     */
    private void pkGetAgoraInfo(long pkId, int from) {
        mPKViewModel.fetchAgoraInfo(pkId).observe(this, response -> {
            if (response.succeed()) {
                pkAgoraInfo = response.getData();
                if (pkAgoraInfo != null) {
                    srcAgoraChannelToken = pkAgoraInfo.getSrcAgoraChannelToken();
                    destAgoraChannelToken = pkAgoraInfo.getDestAgoraChannelToken();
                    if (from == 0) {
                        joinAgoraChannel();
                        pkBegin();
                    } else if (from == 1) {
                        joinAgoraRefreshChannel();
                    } else if (from == -1) {
                        joinAgoraChannel();
                    }
                }
            } else {
                FloatingApplication.getInstance().showToast(response.getMsg());
            }
        });
    }

    /**
     * mPkId is stored from a successful invite. Errors are toasted only when canToast allows the
     * code.
     */
    private void pkInvite(PKInviteList pkInviteList, int position) {
        mPKViewModel.pkInvite(getLiveId(), tAnchorUid).observe(this, response -> {
            if (response.succeed()) {
                pkInvite = response.getData();
                if (pkInvite != null) {
                    PKMatch match = pkInvite.getMatch();
                    mPkId = pkInvite.getPkId();
                    if (match != null) {
                        match.getUser();
                    }
                }
            } else {
                if (RequestExtKt.canToast(response.getCode())) {
                    FloatingApplication.getInstance().showToast(response.getMsg());
                }
            }
        });
    }

    /**
     * On success the match state resets with (false, 0) before the cancel event is posted.
     */
    private void pkMatchCancleRequest() {
        mPKViewModel.pkMatchCancel().observe(this, response -> {
            if (response.succeed()) {
                matchStatus(new SystemMatchEvent(false, 0));
                EventBus.getDefault().post(new SystemMatchCancelEvent());
            } else {
                FloatingApplication.getInstance().showToast(response.getMsg());
            }
        });
    }

    /**
     * Only failures give feedback.
     */
    final void pkReject() {
        mPKViewModel.pkReject(getLiveId(), tAnchorUid).observe(this, response -> {
            if (response.succeed()) {
            } else {
                FloatingApplication.getInstance().showToast(response.getMsg());
            }
        });
    }
}
