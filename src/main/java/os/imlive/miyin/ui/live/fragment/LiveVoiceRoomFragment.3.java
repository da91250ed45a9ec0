package os.imlive.miyin.ui.live.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.app.NotificationManagerCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import io.agora.rtc.IRtcEngineEventHandler;
import java.util.ArrayList;
import java.util.List;
import os.imlive.miyin.FloatingApplication;
import os.imlive.miyin.R;
import os.imlive.miyin.data.http.response.BaseResponse;
import os.imlive.miyin.data.im.payload.live.AppCountdown;
import os.imlive.miyin.data.model.Anchor;
import os.imlive.miyin.data.model.LiveAdvertisementInfo;
import os.imlive.miyin.data.model.LiveRecommendInfo;
import os.imlive.miyin.data.model.LiveResourceInfo;
import os.imlive.miyin.data.model.LiveVoiceEntryData;
import os.imlive.miyin.data.model.PKContribution;
import os.imlive.miyin.data.model.PKContributionList;
import os.imlive.miyin.data.model.PKInvite;
import os.imlive.miyin.data.model.Room;
import os.imlive.miyin.data.model.User;
import os.imlive.miyin.data.model.UserBase;
import os.imlive.miyin.data.model.UserInfo;
import os.imlive.miyin.data.model.VoiceEntrance;
import os.imlive.miyin.data.model.event.LianMaiListRefreshEvent;
import os.imlive.miyin.data.model.manager.UserManager;
import os.imlive.miyin.ui.base.BaseFragment;
import os.imlive.miyin.ui.live.LiveVoiceUtils;
import os.imlive.miyin.ui.live.adapter.AudienceVSAdapter;
import os.imlive.miyin.ui.live.adapter.LianMaiUserListAdapter;
import os.imlive.miyin.ui.live.adapter.LiveResourceAdapter;
import os.imlive.miyin.ui.live.adapter.PubAdapter;
import os.imlive.miyin.ui.live.dialog.DeprecatedRedPacketDialog;
import os.imlive.miyin.ui.live.dialog.FollowSuccessDialog;
import os.imlive.miyin.ui.live.manager.LiveVoiceLinkerManager;
import os.imlive.miyin.ui.live.widget.MyTextView;
import os.imlive.miyin.ui.live.widget.SendGiftProgressView;
import os.imlive.miyin.ui.live.widget.voice.VoiceLinkerItemBean;
import os.imlive.miyin.ui.live.widget.voice.WholeWheatExpressionAnim;
import os.imlive.miyin.ui.widget.banner.LiveBanner;
import os.imlive.miyin.ui.widget.banner.LiveBannerWebView;
import os.imlive.miyin.util.CommonUtils;
import os.imlive.miyin.util.DensityUtil;
import os.imlive.miyin.util.EmptyUtil;
import os.imlive.miyin.vm.LiveViewModel;
import os.imlive.miyin.vm.MiscViewModel;
import os.imlive.miyin.vm.PKViewModel;
import os.imlive.miyin.vm.RelationViewModel;
import os.imlive.miyin.vm.RoomViewModel;
import os.imlive.miyin.vm.UserViewModel;

import org.greenrobot.eventbus.EventBus;
import app.image.DrawableLoader;
import app.image.ToastUtil;

/**
 * Fragment for a voice live room. It binds the room's views and fills them from view-model
 * requests: PK scores, banners, function slots, seats, the voice-apply entrance and speaking
 * indicators. Most observers are tied to this fragment's lifecycle; the seat-list observer is tied
 * to the host activity.
 */
public class LiveVoiceRoomFragment extends BaseFragment {

    @BindView(R.id.iv_audience_ace_a)
    public AppCompatImageView ivAudienceAceA;
    @BindView(R.id.iv_audience_ace_b)
    public AppCompatImageView ivAudienceAceB;
    @BindView(R.id.fl_audience_a)
    public FrameLayout flAudienceA;
    @BindView(R.id.fl_audience_b)
    public FrameLayout flAudienceB;
    @BindView(R.id.mLiveBanner)
    public LiveBanner liveBanner;
    @BindView(R.id.mLiveBannerWebView)
    public LiveBannerWebView liveBannerWebView;
    public boolean isBottom = true;

    @BindView(R.id.live_pub_tv)
    public MyTextView livePubTv;

    public boolean mFollowed = false;

    @BindView(R.id.pub_unread_tv)
    public AppCompatTextView pubUnreadTv;
    public int pubUnreadCount;

    @BindView(R.id.rv_function_list)
    public RecyclerView rvFunctionList;

    @BindView(R.id.live_gift_img)
    public AppCompatImageView liveGiftImg;
    @BindView(R.id.tv_pop_voice)
    public AppCompatTextView mTvPopVoice;

    @BindView(R.id.sendGiftProgress)
    public SendGiftProgressView sendGiftProgress;

    @BindView(R.id.llyRecommend)
    public LinearLayout llyRecommend;

    @BindView(R.id.plumFlowerRankLayout)
    public LinearLayout plumFlowerRankLayout;

    public boolean isAnchor;
    public boolean isShowBanner;
    public boolean mBannerEmpty;
    public boolean mBannerWebViewEmpty;


    public PubAdapter mPubAdapter;


    public RoomViewModel mRoomViewModel;
    public UserViewModel mUserViewModel;
    public RelationViewModel mRelationViewModel;
    public MiscViewModel mMiscViewModel;
    public LiveViewModel mLiveViewModel;
    public LiveRecommendInfo recommendInfo;
    public PKViewModel mPKViewModel;
    public AudienceVSAdapter mAudienceVSAdapterA;
    public AudienceVSAdapter mAudienceVSAdapterB;

    public FragmentActivity mHost;
    public VoiceEntrance voiceEntrance;
    public boolean isAnimation;

    public boolean isShowVoice;
    public LianMaiUserListAdapter adapter;
    public LiveVoiceEntryData mLiveVoiceEntryData;
    public Room mRoom;
    public LiveResourceAdapter mLiveResourceAdapter;
    public List<LiveResourceInfo> mLiveResourceData;
    public LiveResourceInfo mResourceData;
    public Anchor mAnchor;
    public UserBase userBase;
    public String title;
    public boolean showMount;

    public DeprecatedRedPacketDialog mDeprecatedRedPacketDialog = null;
    public long mPkId = 0L;
    public PKInvite pkInvite = null;


    public long currentMillis = 0L;

    private void entryNewLiveRoom(long uid, boolean hasComein) {
        mUserViewModel.fetchUserInfo(uid).observe(LiveVoiceRoomFragment.this, response -> {
            if (response.succeed()) {
                final UserInfo data = response.getData();
                if (data != null) {
                    // The mount is shown only when the server flag is 1 and the user has not come
                    // in already.
                    showMount = data.getShowCar() == 1 && !hasComein;
                    userBase = data.getUserBase();
                    // entryMount runs only while no user info is cached, and the check comes
                    // before setUserInfo below. Swapping the two lines would mean entryMount is
                    // never reached.
                    if (FloatingApplication.getInstance().getUserInfo() == null) {
                        entryMount(data, hasComein);
                    }
                    FloatingApplication.getInstance().setUserInfo(data);
                }
            }
        });
    }


    private void fetchContributionList(final long mvpUid, final boolean isAnchor, int type) {
        mPKViewModel.fetchPKContributionList(0, type, mPkId, getAnchorUid()).observe(this, response -> {
            if (response == null) {
                return;
            }

            PKContributionList data = response.getData();
            if (data != null) {
                flAudienceA.setVisibility(View.VISIBLE);
                flAudienceB.setVisibility(View.VISIBLE);

                List<PKContribution> match = data.getMatch();
                List<PKContribution> self = data.getSelf();
                long mSelfScore = data.getSelfScore();
                long mMatchScore = data.getMatchScore();
                setPkProgressView(mSelfScore, mMatchScore);
                long mvpUid1 = data.getMvpUid();
                boolean isSelfBehind = mSelfScore < mMatchScore;
                // A non-zero MVP uid from the server makes both lists use win mode with that uid.
                // Otherwise the caller's mvpUid and isAnchor are used.
                if (mvpUid1 != 0) {
                    vsAdapterTemp(self, ivAudienceAceA, true);
                    vsAdapterTemp(match, ivAudienceAceB, true);
                    // The second argument is 1 only when our score is strictly lower than the
                    // match score. Equal scores give 0.
                    mAudienceVSAdapterA.setMvpUid(mvpUid1, isSelfBehind ? 1 : 0);
                    mAudienceVSAdapterB.setMvpUid(mvpUid1, isSelfBehind ? 1 : 0);
                    mAudienceVSAdapterA.setWin(true);
                    mAudienceVSAdapterB.setWin(true);
                } else {
                    vsAdapterTemp(self, ivAudienceAceA, isAnchor);
                    vsAdapterTemp(match, ivAudienceAceB, isAnchor);
                    mAudienceVSAdapterA.setMvpUid(mvpUid, isSelfBehind ? 1 : 0);
                    mAudienceVSAdapterB.setMvpUid(mvpUid, isSelfBehind ? 1 : 0);
                    mAudienceVSAdapterA.setWin(isAnchor);
                    mAudienceVSAdapterB.setWin(isAnchor);
                }
                mAudienceVSAdapterA.setList(self);
                mAudienceVSAdapterB.setList(match);
            }

            // The timestamp is refreshed even when data is null, but not when the response itself
            // is null.
            currentMillis = System.currentTimeMillis();
        });
    }


    private void fetchContributionScore(final long mvpUid, final boolean isAnchor) {
        mPKViewModel.fetchPKContributionList(0, 1, mPkId, getAnchorUid()).observe(this, response -> {
            if (response == null) {
                return;
            }
            PKContributionList data = response.getData();
            if (data == null) {
                return;
            }
            setPkProgressView(data.getSelfScore(), data.getMatchScore());
        });
    }


    private String fetchProfile() {
        String profile = "";
        UserInfo userInfo = FloatingApplication.getInstance().getUserInfo();
        if (null != userInfo) {
            UserBase base = userInfo.getUserBase();
            if (null != base) {
                // Besides returning it, this also caches the VIP title in the title field. The
                // result is empty when no user info or user base exists.
                title = CommonUtils.getTitle(base.getVipLevel());
                profile = title;
            }
        }
        return profile;
    }

    private void fetchUserInfo(long uid) {
        mUserViewModel.fetchUserInfo(uid).observe(this, response -> {
            if (response.succeed()) {
                UserInfo data = response.getData();
                if (data != null) {
                    FloatingApplication.getInstance().setUserInfo(data);
                }
            }
        });
    }

    private void followAnchor() {
        mRelationViewModel.follow(true, getAnchorUid(), getLiveId()).observe(this, response -> {
            if (response.succeed()) {
                mFollowed = true;
                mPubAdapter.setFollow(true);
                // The red packet dialog is updated only while it is attached.
                if (mDeprecatedRedPacketDialog != null && mDeprecatedRedPacketDialog.isAdded()) {
                    mDeprecatedRedPacketDialog.setFollowStatus();
                }
                mPubAdapter.notifyDataSetChanged();
                // The follow-success prompt appears only when app notifications are disabled. The
                // user's choice in it is passed to setNotify.
                if (!NotificationManagerCompat.from(mHost).areNotificationsEnabled()) {
                    FollowSuccessDialog successDialog = new FollowSuccessDialog(getActivity(), getAnchorHead());
                    successDialog.setOnFollowOkListener(open -> setNotify(open));
                    successDialog.judgeShow();
                }
            } else {
                FloatingApplication.getInstance().showToast(response.getMsg());
            }
        });
    }

    private void getActivityNormalLuckBag() {
        mMiscViewModel.getActivityNormalLuckBag().observe(LiveVoiceRoomFragment.this, response -> {
            if (response.succeed()) {
                final AppCountdown data = response.getData();
                if (data != null) {
                    showActivityCountdownView(true, data);
                }
            }
        });
    }

    /**
     * With no anchor set, this falls back to the logged-in user, or "" when there is none.
     */
    private String getAnchorHead() {
        if (mAnchor == null) {
            final User user = UserManager.getInstance().getUser();
            return user == null ? "" : user.getAvatar();
        } else {
            return mAnchor.getUserBase().getAvatar();
        }
    }

    /**
     * With no anchor set, this falls back to the logged-in user, or "" when there is none.
     */
    private String getAnchorName() {
        if (mAnchor == null) {
            final User user = UserManager.getInstance().getUser();
            return user == null ? "" : user.getName();
        } else {
            return mAnchor.getUserBase().getName();
        }
    }

    /**
     * With no anchor set, this falls back to the logged-in user, or 0 when there is none.
     */
    private long getAnchorShortUid() {
        if (mAnchor == null) {
            final User user = UserManager.getInstance().getUser();
            return user == null ? 0 : user.getShortId();
        } else {
            return mAnchor.getUserBase().getShortId();
        }
    }

    private String getCover() {
        if (mLiveVoiceEntryData != null && mLiveVoiceEntryData.getRoom() != null) {
            return mLiveVoiceEntryData.getRoom().getCoverUrl();
        }
        return "https://img.cdn.example/logo/40.png";
    }

    private int getGiftHeight() {
        int[] start = new int[2];
        livePubTv.getLocationInWindow(start);
        // The window y of the public-message text, less a 20 dp margin.
        return start[1] - DensityUtil.dp2px2(20);
    }

    private int getGiftItemWidth() {
        return getItemWidth(0);
    }

    private int getGiftWidth() {
        int width = DensityUtil.dp2px2(25 + 17);
        // Screen width minus a fixed 42 dp minus the span taken by the gift slot and the slots to
        // its right.
        return DensityUtil.getScreenWidth() - width - getWidth(giftPopPosition());
    }

    @NonNull
    private WholeWheatExpressionAnim.ItemView getItemView(int[] start, float scale, String url, long delay) {
        // Width and height both come from the same scale. A delay of 0 means the default of 2000
        // ms.
        return new WholeWheatExpressionAnim.ItemView(DrawableLoader.toPxDefault(scale), DrawableLoader.toPxDefault(scale), url, start, delay == 0L ? 2000L : delay);
    }


    private int getItemWidth(int pop) {
        // With no resources, a fixed 42 dp is used.
        if (mLiveResourceData == null || mLiveResourceData.size() == 0) {
            return DensityUtil.dp2px2(25 + 17);
        }
        int itemWidth = rvFunctionList.getWidth() / mLiveResourceData.size();
        // The width is 13/21 of one slot, plus a full slot for each position counted by pop.
        // Example: a 315 px list with 5 items gives itemWidth 63 and width 819/21 = 39. With pop 2
        // the result is 39 + 126 = 165.
        int width = itemWidth * 13 / 21;
        if (pop > 0) {
            width += pop * itemWidth;
        }
        return width;
    }

    private void getLinkerListInfo(long uid) {
        // This observer is bound to the host activity, not the fragment.
        mRoomViewModel.getSeatUserInfo(uid).observe(mHost, response -> {
            if (response.succeed() && response.getData() != null) {
                try {
                    final List<VoiceLinkerItemBean> data = response.getData();

                    // The whole seat list is replaced before the user's own seat is looked up.
                    LiveVoiceLinkerManager.Companion.getInstance().replaceLinkerList(data);
                    for (VoiceLinkerItemBean linker : data) {
                        // The method returns as soon as the current user's seat is found. Because
                        // of that, the leave handling and the removal of pending message 112 below
                        // run only when the user holds no seat.
                        if (linker.getUser() != null && linker.getUser().getUid() == UserManager.getInstance().getMyUid()) {
                            // Either a closed mike or a closed seat keeps the local microphone
                            // off.
                            if (linker.isCloseMike() || linker.isCloseMikeSeat()) {
                                LiveVoiceLinkerManager.Companion.getInstance().closeMicro();
                            } else {
                                LiveVoiceLinkerManager.Companion.getInstance().openMicro();
                            }
                            return;
                        }
                    }
                    // The user is not on any seat, so the link is taken down and any pending retry
                    // is cancelled.
                    LiveVoiceLinkerManager.Companion.getInstance().linkerDownAgoraHandle();
                    commHandler.removeMessages(112);
                } catch (Exception e) {
                    // retry loading the seat list later
                    commHandler.sendEmptyMessageDelayed(112, 2000);
                }
            } else {
                ToastUtil.show(response.getMsg());
            }
        });
    }

    private void getLiveAdvertisement() {
        mLiveViewModel.liveAdvertisement().observe(this, response -> {
            if (response.succeed()) {
                List<LiveAdvertisementInfo> data = response.getData();
                // Everything is hidden first and shown again only for the types that are present.
                // isShowBanner is also reset on each successful response.
                liveBanner.setVisibility(View.GONE);
                liveBannerWebView.setVisibility(View.GONE);
                plumFlowerRankLayout.setVisibility(View.GONE);
                isShowBanner = false;
                if (data != null && data.size() > 0) {
                    for (LiveAdvertisementInfo banner : data) {

                        // other advertisement types are not shown
                        if (banner.getType() == 4) {
                            plumFlowerRankLayout.setVisibility(View.VISIBLE);

                        } else if (banner.getType() == 3) {

                            isShowBanner = true;
                            // While the gift progress bar is visible, the banners stay hidden, but
                            // isShowBanner is still set to true.
                            if (sendGiftProgress.getVisibility() == View.VISIBLE) {
                                liveBanner.setVisibility(View.GONE);
                                liveBannerWebView.setVisibility(View.GONE);
                                continue;
                            }
                            // Each banner view is shown only when its own content flag says it is
                            // not empty.
                            if (!mBannerEmpty) {
                                liveBanner.setVisibility(View.VISIBLE);
                            }
                            if (!mBannerWebViewEmpty) {
                                liveBannerWebView.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                }
            }
        });
    }

    private void getLiveCommendStatus() {

        mLiveViewModel.getLiveCommendStatus(getAnchorUid()).observe(LiveVoiceRoomFragment.this, response -> {
            if (response.succeed()) {
                recommendInfo = response.getData();
                if (recommendInfo != null) {
                    // The view is hidden when both states are 0. Otherwise it is shown only to
                    // non-anchors, and for an anchor the current visibility is left as it is.
                    if (recommendInfo.getRecommendState() == 0 && recommendInfo.getGuildState() == 0) {
                        llyRecommend.setVisibility(View.GONE);
                    } else {
                        if (!isAnchor) {
                            llyRecommend.setVisibility(View.VISIBLE);
                        }
                    }
                } else {
                    llyRecommend.setVisibility(View.GONE);
                }
            }
        });
    }

    private long getLiveId() {
        // Returns 0 while no room is set.
        return mRoom != null ? mRoom.getUnRoomId() : 0L;
    }

    private void getLiveResourceList() {
        mRoomViewModel.getRoomResourceList(0).observe(LiveVoiceRoomFragment.this, response -> {
            if (response.succeed()) {
                List<LiveResourceInfo> data = response.getData();
                if (data != null) {
                    // The existing list is cleared and reused instead of being replaced. "more"
                    // entries are kept and also remembered; "news" entries are dropped.
                    if (mLiveResourceData == null) {
                        mLiveResourceData = new ArrayList<>();
                    } else {
                        mLiveResourceData.clear();
                    }
                    for (LiveResourceInfo info : data) {
                        if ("more".equals(info.getUrl())) {
                            mResourceData = info;
                        }
                        if ("news".equals(info.getUrl())) {
                            continue;
                        }
                        mLiveResourceData.add(info);
                    }
                    if (mLiveResourceAdapter != null) {
                        mLiveResourceAdapter.setList(mLiveResourceData);
                    }
                }
            }
            // The fallback gift image shows whenever the list is empty. This also happens after a
            // failed request if no data was loaded earlier.
            if (mLiveResourceData == null || mLiveResourceData.size() <= 0) {
                liveGiftImg.setVisibility(View.VISIBLE);
            } else {
                liveGiftImg.setVisibility(View.GONE);
            }
        });
    }

    private String getMyToken() {
        User user = UserManager.getInstance().getUser();
        return user == null ? "" : user.getToken();

    }

    private long getPKInviteAnchorId() {
        // Returns 0 when the invite, its match or the match user is missing.
        if (pkInvite != null && pkInvite.getMatch() != null && pkInvite.getMatch().getUser() != null) {
            return pkInvite.getMatch().getUser().getUid();
        } else {
            return 0;
        }
    }

    private int getWidth(int pop) {
        if (mLiveResourceData == null || mLiveResourceData.size() == 0) {
            // Same layout rule as getItemWidth, but the fallback is 35 dp when there are no
            // resources.
            return DensityUtil.dp2px2(17 + 18);
        }
        int itemWidth = rvFunctionList.getWidth() / mLiveResourceData.size();
        int width = itemWidth * 13 / 21;
        return pop > 0 ? width + pop * itemWidth : width;
    }

    private int giftPopPosition() {
        for (LiveResourceInfo info : mLiveResourceData) {
            if ("gift".equals(info.getUrl())) {
                // The index is counted from the right end, so the last slot gives 0. Example: with
                // 5 items and the gift at index 3, the result is 1. The method returns -1 when no
                // "gift" entry exists.
                return mLiveResourceData.size() - 1 - mLiveResourceData.indexOf(info);
            }
        }
        return -1;
    }

    private void goBottom() {
        // When the list is scrolled away from the bottom, new messages increment the unread
        // counter and show the badge instead of scrolling.
        if (isBottom) {
            scrollToBottom(false);
        } else {
            pubUnreadCount += 1;
            pubUnreadTv.setVisibility(View.VISIBLE);
            pubUnreadTv.setText(pubUnreadCount + "条" + getString(R.string.unread_msg));
        }
    }

    private void handleErrorCode(BaseResponse response) {
        // Every code, known or not, shows the server message as a toast.
        switch (response.getCode()) {
            case F_NOT_POWER:
                FloatingApplication.getInstance().showToast(response.getMsg());
                break;
            case F_NOT_EXIST:
                FloatingApplication.getInstance().showToast(response.getMsg());
                break;
            case F_EXPIRE:
                FloatingApplication.getInstance().showToast(response.getMsg());
                break;
            default:
                FloatingApplication.getInstance().showToast(response.getMsg());
                break;
        }
    }

    private void handleVoiceEntrance(VoiceEntrance entrance, boolean isNeedVsAdapter) {
        // A null entrance or an empty title hides the pop and clears its tag. INVISIBLE keeps the
        // pop's layout space.
        if (entrance == null || TextUtils.isEmpty(entrance.getTitle())) {
            mTvPopVoice.setTag(null);
            mTvPopVoice.setVisibility(View.INVISIBLE);
            isShowVoice = false;
            return;
        }
        isShowVoice = true;
        mTvPopVoice.setTag(entrance);
        // Unknown types still leave isShowVoice true and the tag set. Every handled type posts the
        // same seat-list refresh event.
        switch (entrance.getType()) {
            case 1:
                // Type 1 drops any stored entrance.
                if (voiceEntrance != null)
                    voiceEntrance = null;

                EventBus.getDefault().post(new LianMaiListRefreshEvent(false, true, true));
                break;
            case 2:
                EventBus.getDefault().post(new LianMaiListRefreshEvent(false, true, true));
                break;
            case 3:
                //上麦申请有更新
                updateVoiceUnreadStatus(true);
                // Type 3 updates the unread badge and the apply count, positions the pop, and
                // stores the entrance for the anchor only.
                mTvPopVoice.setText(String.format(mHost.getString(R.string.live_voice_apply_user), "" + entrance.getNum()));
                boolean showVoice = showVoicePop();
                int voicePopPosition = voicePopPosition();
                showVoicePop(showVoice, voicePopPosition, mTvPopVoice);

                EventBus.getDefault().post(new LianMaiListRefreshEvent(false, true, true));
                if (isAnchor) {
                    voiceEntrance = entrance;
                }
                break;

            case 4:
                EventBus.getDefault().post(new LianMaiListRefreshEvent(false, true, true));
                break;

        }
    }

    private void handleVoiceSpeaking(List<IRtcEngineEventHandler.AudioVolumeInfo> speakers) {
        if (adapter == null) {
            return;
        }
        // Statuses are reset first when the callback reports local voice.
        if (LiveVoiceUtils.isLocalVoice(speakers)) {
            adapter.initStatus();
        }
        if (EmptyUtil.isNotEmpty(speakers)) {
            for (int i = 0; i < speakers.size(); i++) {
                IRtcEngineEventHandler.AudioVolumeInfo speaker = speakers.get(i);
                // A uid of 0 marks the local user here and is mapped to the current user's uid.
                if (speaker.uid == 0) {
                    // A volume above 10 counts as speaking; anything up to 10 counts as silent.
                    adapter.statusChange(UserManager.getInstance().getMyUid(), speaker.volume > 10 ? 1 : 0);
                } else {
                    adapter.statusChange(speaker.uid, speaker.volume > 10 ? 1 : 0);

                }
            }
        }
        // The adapter is refreshed for remote or empty reports. A non-empty local-only report does
        // not trigger a refresh here.
        if (!LiveVoiceUtils.isLocalVoice(speakers) || EmptyUtil.isEmpty(speakers)) {
            adapter.notifyDataSetChanged();
        }
    }


}
