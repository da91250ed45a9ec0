package os.imlive.miyin.ui.live.fragment;
import android.content.Intent;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.View;
import android.widget.Chronometer;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ViewFlipper;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import os.imlive.miyin.FloatingApplication;
import os.imlive.miyin.data.model.Anchor;
import os.imlive.miyin.data.model.LiveUnionEntryData;
import os.imlive.miyin.data.model.PKInvite;
import os.imlive.miyin.data.model.PKInviteList;
import os.imlive.miyin.data.model.UnionLive;
import os.imlive.miyin.data.model.UnionLiveUser;
import os.imlive.miyin.data.model.UnionManagerUser;
import os.imlive.miyin.data.model.event.AnchorVoiceListEvent;
import os.imlive.miyin.data.model.event.BackSingleEvent;
import os.imlive.miyin.data.model.event.LivePlayPKStatusEvent;
import os.imlive.miyin.data.model.event.PKInviteEvent;
import os.imlive.miyin.data.model.event.VoiceEntranceRefreshEvent;
import os.imlive.miyin.data.model.manager.UnreadCountLiveData;
import os.imlive.miyin.data.repository.AppConfigSharedPreferences;
import os.imlive.miyin.pusher.agora.Texture;
import os.imlive.miyin.ui.WebViewPools;
import os.imlive.miyin.ui.base.BaseFragment;
import os.imlive.miyin.ui.live.activity.LiveUnionActivity;
import os.imlive.miyin.ui.live.adapter.PubAdapter;
import os.imlive.miyin.ui.live.dialog.DeprecatedRedPacketDialog;
import os.imlive.miyin.ui.live.dialog.NewUserGiftDialog;
import os.imlive.miyin.ui.live.dialog.QueueMICSendGiftDialog;
import os.imlive.miyin.ui.live.manager.LiveUnionLinkerManager;
import os.imlive.miyin.ui.live.widget.ActivityCountdownView;
import os.imlive.miyin.ui.live.widget.CommFloatLayout;
import os.imlive.miyin.ui.live.widget.EnterLiveAnimationView;
import os.imlive.miyin.ui.live.widget.GlobalBarrage;
import os.imlive.miyin.ui.live.widget.LiveRedPacketStateView;
import os.imlive.miyin.ui.live.widget.MyTextView;
import os.imlive.miyin.ui.live.widget.UnionCardView;
import os.imlive.miyin.ui.live.widget.UnionGiftAnimationOperation;
import os.imlive.miyin.ui.live.widget.UnionGiftFloatLayout;
import os.imlive.miyin.ui.live.widget.UnionWebpAnimationView;
import os.imlive.miyin.ui.live.widget.loveview.LoveLikeLayout;
import os.imlive.miyin.ui.widget.RoundTextView;
import os.imlive.miyin.ui.widget.TimerCountPK;
import os.imlive.miyin.ui.widget.banner.LiveBanner;
import os.imlive.miyin.ui.widget.banner.LiveBannerWebView;
import os.imlive.miyin.ui.widget.banner.LiveGiftTaskBanner;
import os.imlive.miyin.ui.widget.dialog.CommDialog;
import os.imlive.miyin.util.MobAgent;

public class LiveUnionFragment extends BaseFragment {
    @BindView
    public LoveLikeLayout heartRl;
    @BindView
    public UnionGiftFloatLayout unionGiftFloatLayout;
    @BindView
    public CommFloatLayout commFloatLayout;
    @BindView
    public GlobalBarrage globalBarrage;
    @BindView
    public EnterLiveAnimationView enterAnimation;
    @BindView
    public UnionWebpAnimationView webpView;
    @BindView
    public MyTextView livePubTv;
    @BindView
    public MyTextView ivAnchorIm;
    @BindView
    public RelativeLayout rlyUserIm;
    @BindView
    public UnionCardView mUnionCardView;
    @BindView
    public AppCompatImageView ivPopLiveGift;
    @BindView
    public AppCompatImageView ivPopGift;
    @BindView
    public RelativeLayout rlyPopAnchorView;
    @BindView
    public LiveBanner liveBanner;

    @BindView
    public LiveBannerWebView liveBannerWebView;
    @BindView
    public LiveGiftTaskBanner liveTaskBanner;
    @BindView
    public RelativeLayout rlPkLayout;
    @BindView
    public ViewFlipper vfView;
    @BindView
    public ViewFlipper vfWishListView;
    @BindView
    public Chronometer chTime;
    @BindView
    public LinearLayout llWebView;
    @BindView
    public AppCompatImageView livePkImgExit;
    public LiveRedPacketStateView redPacketState;
    public boolean isAnchor;
    public boolean isShowActivity;
    public boolean isShowBanner;
    public boolean isShowRedPacket;
    public PubAdapter mPubAdapter;
    public AppCompatTextView pubTv;
    public QueueMICSendGiftDialog sendGiftDialog;
    public NewUserGiftDialog newUserGiftDialog;
    public boolean isInterceptor;
    public int step;
    public ArrayList<Anchor> anchorList;
    public Handler handler;
    public boolean mPk = false;
    public long tAnchorUid = 0L;
    public PKInvite pkInvite = null;
    public Map<Integer, RoundTextView> roundTextViews;
    public LiveUnionEntryData mLiveUnionEntryData = null;
    //初始化红包dialog，一定要初始化为null
    public DeprecatedRedPacketDialog mDeprecatedRedPacketDialog = null;
    public boolean mFollowed;
    public Anchor mAnchor;
    public boolean isBlack = false;
    public CountDownTimer mCommonTimer;
    public CountDownTimer mPopTimer;
    public CountDownTimer mSystemMatchCountDownTimer;
    public TimerCountPK mTimerCountPK;
    public ActivityCountdownView mActivityCountdownView;
    public CountDownTimer mGiftRefreshTimer;
    public CountDownTimer mExitLiveCountDownTimer;
    public CountDownTimer mTimer;
    public FragmentActivity mHost;
    public UnionGiftAnimationOperation giftAnimationOperation;
    public long mChronometerRecordTime;
    public boolean mNotNeedSetChronometerStop;
    public List<UnionManagerUser> mUnionLinkerUsers;

    public CommDialog commDialog;
    //直播间pk的状态设置进來
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void livePlayPKStatus(LivePlayPKStatusEvent livePlayPKStatusEvent) {
        // On PK start the PK layout is shown only when the host is LiveUnionActivity. On PK end
        // the layout goes INVISIBLE, keeping its space, while the exit icon goes GONE; mPk is
        // cleared and the PK countdown cancelled.
        if (livePlayPKStatusEvent.pk) {//开始pk 显示
            if (getActivity() != null && getActivity() instanceof LiveUnionActivity) {
                    LiveUnionActivity liveConferenceActivity = (LiveUnionActivity) getActivity();
                    rlPkLayout.setVisibility(View.VISIBLE);
            }

        } else {//pk 结束 隐藏
            livePkImgExit.setVisibility(View.GONE);
            rlPkLayout.setVisibility(View.INVISIBLE);
            mPk = false;
            if (mTimerCountPK != null) {
                mTimerCountPK.cancel();
            }
        }
    }

    @Override
    public void loadData() {
        showUnreadCount(UnreadCountLiveData.getInstance().getValue());
        // pubTv is pointed at the anchor's or the viewer's text view here, and code that writes to
        // pubTv depends on this having run.
        if (isAnchor) {
            rlyUserIm.setVisibility(View.GONE);
            ivAnchorIm.setVisibility(View.VISIBLE);
            pubTv = ivAnchorIm;
        } else {
            rlyUserIm.setVisibility(View.VISIBLE);
            ivAnchorIm.setVisibility(View.GONE);
            pubTv = livePubTv;

        }
        initPlumFlowerRank();
        initFamilyMembers();

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void matchStatus(VoiceEntranceRefreshEvent voiceEntranceRefreshEvent) {
        setLianMaiEntrance();
    }

    /**
     * The voice user list takes precedence over the calling user; when both are null no profile
     * opens.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAnchorVoiceListEvent(AnchorVoiceListEvent anchorVoiceListEvent) {
        if (anchorVoiceListEvent.getVoiceUserList() != null) {
            showProfileDialog(anchorVoiceListEvent.getVoiceUserList().getUuid());
        } else if (anchorVoiceListEvent.getCallingUser() != null) {
            showProfileDialog(anchorVoiceListEvent.getCallingUser().getUuid());
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBackSingle(BackSingleEvent backSingleEvent) {
        isPkEnd();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }




    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only mTimer is nulled here; the other timers are cancelled but keep their references.
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        if (mCommonTimer != null) {
            mCommonTimer.cancel();

        }
        if (mPopTimer != null) {
            mPopTimer.cancel();
        }
        if (mSystemMatchCountDownTimer != null) {
            mSystemMatchCountDownTimer.cancel();
        }
        if (mTimerCountPK != null) {
            mTimerCountPK.cancel();
        }
        if (mGiftRefreshTimer != null) {
            mGiftRefreshTimer.cancel();
        }
        if (mExitLiveCountDownTimer != null) {
            mExitLiveCountDownTimer.cancel();
        }
        // The recorded chronometer time is zeroed together with stopping the view, so a later
        // start does not resume from this session's elapsed time.
        if (chTime != null) {
            mChronometerRecordTime = 0;
            chTime.stop();
        }
        mNotNeedSetChronometerStop = false;
        if(roundTextViews!=null){
            roundTextViews.clear();
        }
        if(vfView!=null){
            vfView.removeAllViews();
        }
        if(mUnionCardView!=null){
            mUnionCardView.destory();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering first stops main-thread EventBus callbacks, such as the PK status and
        // invite handlers, from touching views that the steps below tear down.
        EventBus.getDefault().unregister(this);
        if (liveBanner != null) {
            liveBanner.stopCount();
        }
        if (liveBannerWebView != null) {
            liveBannerWebView.stopCount();
            liveBannerWebView.destroyBanner();
        }
        if (liveTaskBanner != null) {
            liveTaskBanner.stopCount();
        }
        if (heartRl != null) {
            heartRl.clearAni();
        }
        if (unionGiftFloatLayout != null) {
            unionGiftFloatLayout.clearAnimation();
        }
        if (commFloatLayout != null) {
            commFloatLayout.clearView();
        }
        if (globalBarrage != null) {
            globalBarrage.clear();
        }
        if (enterAnimation != null) {
            enterAnimation.clearView();
        }
        if (giftAnimationOperation != null) {
            giftAnimationOperation.clearAnimation();
        }
        if (webpView != null) {
            webpView.clear();
        }
        // The same clears also run in onDestroy; clearing an already empty map or flipper does
        // nothing, so these steps give the same result in either callback order.
        if(roundTextViews!=null) {
            roundTextViews.clear();
        }
        if(vfView!=null){
            vfView.removeAllViews();
        }
        if (llWebView != null) {
            llWebView.removeAllViews();
        }

        // The stored background URL is keyed by the current user's uid and reset to an empty
        // string, so the next room does not pick up this room's background.
        AppConfigSharedPreferences.setAppInfoString(mHost, "liveBackgroundUrl" + getMyUid(), "");

        if(handler!=null){
            // Passing null removes every pending callback and message, not only those for one
            // token; the field is then nulled, so any later use must check it for null first.
            handler.removeCallbacksAndMessages(null);
            handler=null;
        }

        WebViewPools.getInstance().destroy();

        if(mActivityCountdownView!=null){
            mActivityCountdownView.destory();
            mActivityCountdownView=null;
        }
    }

    /**
     * Runs on each room entry. It resets the per-room show flags and rebuilds the screen from the
     * entry data. When a manager user is present, mUnionLinkerUsers must already be non-null.
     */
    public void onEntryLive(LiveUnionEntryData liveUnionEntryData) {
        isShowActivity = false;
        isShowBanner = false;
        isShowRedPacket = false;
        mLiveUnionEntryData = liveUnionEntryData;
        UnionLiveUser unionLiveUser = liveUnionEntryData.getLiveUser();
        if(unionLiveUser!=null&&unionLiveUser.getUser()!=null){
            LiveUnionLinkerManager.Companion.getInstance().changeUnionLiveUser(unionLiveUser.getUser().getUid());
        }
        UnionLive unionLive = mLiveUnionEntryData.getUnionLive();
        if (unionLive != null) {
            // Remaining time comes from the live user when one exists; otherwise the union live's
            // own live time is used.
            mUnionCardView.setOriginalCardInfo(unionLive.getGuildId(), unionLive.getOfficial(), unionLiveUser==null?unionLive.getLiveTime():unionLiveUser.getRemainLiveTime(), liveUnionEntryData.getAnchorQueueNum());
        }
        UnionManagerUser managerUser = mLiveUnionEntryData.getManagerUser();
        if (managerUser != null) {
            if(managerUser.getUser()!=null) {
                LiveUnionLinkerManager.Companion.getInstance().muteRemoteAudioStream(managerUser.getUser().getUid(), false);
            }
            // The linker list is replaced, not appended to, so afterwards it holds only the
            // manager. The manager's remote audio is unmuted first, but only when a user record
            // exists.
            mUnionLinkerUsers.clear();
            mUnionLinkerUsers.add(managerUser);
            initVoiceWindow();
        }
        updateUnionLive(false);
        mFollowed = mAnchor != null && mAnchor.getRelation() != null && mAnchor.getRelation().follow();
        // The dialog is only told about a follow; when not followed it is left unchanged.
        if (mDeprecatedRedPacketDialog != null && mFollowed) {
            mDeprecatedRedPacketDialog.setFollowStatus();
        }
        mPubAdapter.setFollow(mFollowed);
        if (getActivity() != null && getActivity() instanceof LiveUnionActivity) {
            LiveUnionActivity conferenceActivity = (LiveUnionActivity) getActivity();
        }
        setFreeBarrageNum(mLiveUnionEntryData.getChatWorldNum());
        AppConfigSharedPreferences.setAppInfoInt(mHost, AppConfigSharedPreferences.BARRAGE_ORIGINAL_PRICE_UNION, mLiveUnionEntryData.getChatWorldOriginalPrice());
        // Old rank views and flipper children are dropped before banners and ranks are rebuilt, so
        // items from the previous room never mix with the new ones.
        if(roundTextViews!=null){
            roundTextViews.clear();
        }
        if(vfView!=null){
            vfView.removeAllViews();
        }
        if(vfWishListView!=null){
            vfWishListView.removeAllViews();
        }
        setBanner(liveUnionEntryData.getBannerList(), liveUnionEntryData.getBannerCycleSecs());
        setBannerWebView(liveUnionEntryData.getWebViewBannerList(), liveUnionEntryData.getWebViewCycleSecs());
        initPlumFlowerRank();
        initFamilyMembers();
        judgeTip();
        getLiveResourceList();
        getEntrance();
        getLiveAdvertisement();
        // Wish and link-mic entrances are skipped while isBlack is set.
        if (!isBlack) {
            getWishEntrance();
            setLianMaiEntrance();
        }
        entryNewLiveRoom(false,getMyUid());
        // The room-entry analytics event is sent only for a positive live id.
        if (getLiveId() > 0) {
            MobAgent.pushIntoLiveRoom(mHost);
        }
        ivPopGift.setVisibility(View.INVISIBLE);
        ivPopLiveGift.setVisibility(View.INVISIBLE);
        rlyPopAnchorView.setVisibility(View.INVISIBLE);
        // Both gift dialogs are dropped, so the next open builds them for the new room.
        if (newUserGiftDialog != null) {
            newUserGiftDialog = null;
        }
        if (sendGiftDialog != null) {
            sendGiftDialog = null;
        }

        entryMount(FloatingApplication.getInstance().getUserInfo());
        showLiveReturnPackageDialog();
        showBlindBoxResultDialog();
        showSignInResultDialog();
        //获取直播间运营推荐主播及数据
        if (!isInterceptor || step == 1) {
            getLiveCommendStatus();
        }
        // The recommended anchor list is fetched only when it is null or empty, so a list already
        // loaded is kept across rooms.
        if (anchorList == null || anchorList.size() == 0) {
            getLiveCommendList();
        }
        initAnchorUserMoreWebLayout();
        setBackgroundUrl(mLiveUnionEntryData.getLiveBackgroundUrl(), null);
        if(redPacketState!=null) {
            redPacketState.requestRedPacketInfo();
        }
    }


    /**
     * While Texture.isIntercept is set, the invite goes through a confirm dialog. Continuing calls
     * Texture.refresh(null, null), closes the frame dialog and then sends the invite; cancelling
     * only closes the dialog. Otherwise the invite is sent directly. A null event is ignored, and
     * the invite's user must be non-null because its uid is read without a check.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPKInvite(PKInviteEvent pkInviteEvent) {
        if(Texture.isIntercept){
            // The dialog is created once and reused for later invites.
            if (commDialog == null) {
                commDialog = new CommDialog(getContext());
            }
            commDialog.showDialogComm(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //使用虚拟背景时，无法使用PK功能，点击“继续发起PK”将自动关闭虚拟背景
                    Texture.refresh(null, null);
                    dismissLiveFrameDialog();
                    commDialog.dismiss();
                    if (pkInviteEvent != null) {
                        PKInviteList mPKInviteList = pkInviteEvent.mPKInviteList;
                        int mPosition = pkInviteEvent.mPosition;
                        // The target anchor's uid is recorded before pkInvite runs.
                        tAnchorUid = mPKInviteList.getUser().getUid();
                        pkInvite(mPKInviteList, mPosition);
                    }


                }
            }, "使用虚拟背景时，无法使用PK功能，点击“继续发起PK”将自动关闭虚拟背景", (view) -> {
                commDialog.dismiss();

            }, "取消", "继续发起PK", null);
            commDialog.show();
        }else{
            if (pkInviteEvent != null) {
                PKInviteList mPKInviteList = pkInviteEvent.mPKInviteList;
                int mPosition = pkInviteEvent.mPosition;
                tAnchorUid = mPKInviteList.getUser().getUid();
                pkInvite(mPKInviteList, mPosition);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }
}
