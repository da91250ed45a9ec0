package os.imlive.miyin.ui.live.fragment;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ViewFlipper;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import os.imlive.miyin.FloatingApplication;
import os.imlive.miyin.R;
import os.imlive.miyin.data.http.UrlConfig;
import os.imlive.miyin.data.im.payload.live.AppCountdown;
import os.imlive.miyin.data.im.payload.live.LiveOnoff;
import os.imlive.miyin.data.im.payload.live.LiveText;
import os.imlive.miyin.data.im.payload.live.LiveWishGiftComplete;
import os.imlive.miyin.data.im.payload.live.LiveWishWindow;
import os.imlive.miyin.data.model.FaceEffectListInfo;
import os.imlive.miyin.data.model.LiveUnionEntryData;
import os.imlive.miyin.data.model.UserInfo;
import os.imlive.miyin.data.model.WeekEntranceList;
import os.imlive.miyin.data.model.WishListInfo;
import os.imlive.miyin.loader.ImageLoader;
import os.imlive.miyin.ui.PageRouter;
import os.imlive.miyin.ui.base.BaseFragment;
import os.imlive.miyin.ui.live.activity.LivePushActivity;
import os.imlive.miyin.ui.live.adapter.OnUserClickListener;
import os.imlive.miyin.ui.live.dialog.AnchorLevelDialog;
import os.imlive.miyin.ui.live.dialog.AnchorWishGiftCompleteDialog;
import os.imlive.miyin.ui.live.dialog.BeautySettingDialog;
import os.imlive.miyin.ui.live.dialog.BecomeAdminHintDialog;
import os.imlive.miyin.ui.live.dialog.CompleteAnchorWishGiftDialog;
import os.imlive.miyin.ui.live.dialog.ContributionDialog;
import os.imlive.miyin.ui.live.dialog.FaceEffectDialog;
import os.imlive.miyin.ui.live.dialog.HostToChallengeDialog;
import os.imlive.miyin.ui.live.dialog.LiveFollowGuideDialog;
import os.imlive.miyin.ui.live.dialog.UnionAudienceListDialog;
import os.imlive.miyin.ui.live.widget.ActivityCountdownView;
import os.imlive.miyin.ui.msg.fragment.MsgFragmentHalf;
import os.imlive.miyin.ui.widget.RoundTextView;
import os.imlive.miyin.util.DensityUtil;
import os.imlive.miyin.util.ImageGetterUtils;
import os.imlive.miyin.util.LogUtil;
import os.imlive.miyin.util.MobAgent;
import os.imlive.miyin.util.NumberFormater;
import os.imlive.miyin.vm.LiveViewModel;
import os.imlive.miyin.vm.UserViewModel;

import app.image.GlideLoader;
import ui.overlay.core.FloatOverlay;

public class LiveUnionFragment extends BaseFragment {

    @BindView(R.id.tvAt)
    public AppCompatTextView tvAt;

    /**
     * 房间数据
     */
    public LiveUnionEntryData mLiveUnionEntryData = null;
    /**
     * 是否显示座驾
     */
    public boolean showMount;
    /**
     * Only the value 1 is checked here. It enables the timer when the bitrate view slides.
     */
    public int showStatus;
    public UserViewModel mUserViewModel;
    public LiveViewModel mLiveViewModel;
    /**
     * 推流连接是否成功
     */
    public boolean mPushConnectSucceed = true;
    /**
     * 视频是否拉取成功
     */
    public boolean mPlayerSucceed = true;
    /**
     * IM是否连接成功
     */
    public boolean mIMConnectSucceed = true;
    /**
     * While true, the follow guide dialog is not offered.
     */
    public boolean mFollowed;
    public BecomeAdminHintDialog becomeAdminHintDialog;
    public FragmentActivity mHost;


    public final OnUserClickListener onUserClickListener = new OnUserClickListener() {
        @Override
        public void onUserClick(long uid) {
            // Rapid repeated taps are dropped so only one profile dialog opens.
            if (isFastClick()) {
                return;
            }
            showProfileDialog(getLiveId(),false,uid);
        }
    };
    public HostToChallengeDialog mHostToChallengeDiaolog;
    public UnionAudienceListDialog mAudienceListDialog;
    public MsgFragmentHalf msgFragmentHalf;

    public String mHostToChallengeUrl;
    public ContributionDialog mContributionDialog;
    /**
     * 0 until a PK id is assigned. The contribution dialog receives this value on every show.
     */
    public long mPkId = 0L;
    public boolean isAnchor;
    public List<ImageGetterUtils.MyImageGetter> myImageGetterList;
    public Map<Integer, RoundTextView> roundTextViews;
    @BindView(R.id.tvActivityContent)
    public RoundTextView tvActivityContent;
    @BindView(R.id.rlyWishListView)
    public RelativeLayout rlyWishListView;
    public PopupWindow popupWindow;
    /**
     * 当前选中的特效路径
     */
    public String effectPath;
    @BindView(R.id.ivWishView)
    public AppCompatImageView ivWishView;
    @BindView(R.id.liveAvatarImg)
    public AppCompatImageView liveAvatarImg;
    @BindView(R.id.liveFollowTv)
    public AppCompatTextView liveFollowTv;
    @BindView(R.id.liveNameTv)
    public AppCompatTextView liveNameTv;
    @BindView(R.id.liveContributionRankTv)
    public AppCompatTextView liveContributionRankTv;
    @BindView(R.id.vfView)
    public ViewFlipper vfView;
    @BindView(R.id.vfWishListView)
    public ViewFlipper vfWishListView;
    @BindView(R.id.llyWishList)
    public LinearLayout llyWishList;
    @BindView(R.id.tvWishList)
    public AppCompatTextView tvWishList;
    @BindView(R.id.llyWeekEntrance)
    public LinearLayout llyWeekEntrance;
    @BindView(R.id.flAudienceA)
    public FrameLayout flAudienceA;
    @BindView(R.id.flAudienceB)
    public FrameLayout flAudienceB;
    @BindView(R.id.liveReconnectTv)
    public AppCompatTextView liveReconnectTv;
    public long atTime; //显示@提示的时间
    public int skipChatPosition;
    public boolean mNotNeedSetChronometerStop;

    private void setOnlineAnchorInfo(String name,String iv,boolean followed,double income) {

        double per = income;
        NumberFormater.thousandFormatNumber(per, liveContributionRankTv);
        // The follow button is shown only while the anchor is not followed.
        liveFollowTv.setVisibility(followed ? View.GONE: View.VISIBLE);
        liveFollowTv.setText(followed ? "已关注" : "关注");
        liveNameTv.setText(name);
        ImageLoader.loadCircle(getActivity(), iv, liveAvatarImg, R.drawable.comm_head_round);
    }

    private void setPKView(long pkId, int pt) {
        startCountdown(pkId,pt);
    }

    private void setWeekEntrance(List<WeekEntranceList.WeekEntranceInfo> weekEntranceInfos) {
        if (myImageGetterList == null) {
            myImageGetterList = new ArrayList<>();
        }
        // Getters from the previous call are deinitialised and dropped before the new entries are
        // built, including when the new list is empty.
        for (ImageGetterUtils.MyImageGetter myImageGetter : myImageGetterList) {
            myImageGetter.deinit();
        }
        myImageGetterList.clear();
        // With no entries, the flipper is stopped and emptied and the whole entrance row is
        // hidden.
        if (weekEntranceInfos == null || weekEntranceInfos.size() == 0) {
            //隐藏业务活动标签
            vfView.stopFlipping();
            vfView.removeAllViews();
            llyWeekEntrance.setVisibility(View.GONE);
            return;
        }
        llyWeekEntrance.setVisibility(View.VISIBLE);
        // Both display modes start hidden, and exactly one is made visible below.
        tvActivityContent.setVisibility(View.GONE);
        vfView.setVisibility(View.GONE);

        // One entry is shown as static text. Two or more are cycled in the flipper.
        if (weekEntranceInfos.size() == 1) {
            if (roundTextViews == null) {
                roundTextViews = new ArrayMap<>();
            }
            //静态单项
            WeekEntranceList.WeekEntranceInfo info = weekEntranceInfos.get(0);
            initIndicator(info,tvActivityContent);
            tvActivityContent.setVisibility(View.VISIBLE);
        } else {
            //轮播多项
            vfView.stopFlipping();
            vfView.removeAllViews();
            if (roundTextViews == null) {
                roundTextViews = new ArrayMap<>();
            }
            for (WeekEntranceList.WeekEntranceInfo info : weekEntranceInfos) {
                RoundTextView mTextView = (RoundTextView) LayoutInflater.from(mHost).inflate(R.layout.item_live_task_view, null);
                initIndicator(info,mTextView);
                vfView.addView(mTextView);
            }
            vfView.startFlipping();
            vfView.setVisibility(View.VISIBLE);
        }
    }

    private void setWishList(LiveWishWindow liveWishWindow) {
        // With no list, the icon and mHostToChallengeUrl keep their previous values, because they
        // are only set further down.
        if (liveWishWindow == null || liveWishWindow.getList() == null || liveWishWindow.getList().size() == 0) {
            llyWishList.setVisibility(View.GONE);
            if (llyWishList != null) {
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
            }
            return;
        }
        llyWishList.setVisibility(View.VISIBLE);
        // More than one item flips through rows. Exactly one item is shown as plain text.
        if (liveWishWindow.getList().size() > 1) {
            tvWishList.setVisibility(View.GONE);
            rlyWishListView.setVisibility(View.VISIBLE);
            vfWishListView.stopFlipping();
            vfWishListView.removeAllViews();
            for (String item : liveWishWindow.getList()) {
                AppCompatTextView mTextView = (AppCompatTextView) LayoutInflater.from(mHost).inflate(R.layout.item_wish_list_child_view, null);
                mTextView.setText(item);
                vfWishListView.addView(mTextView);
            }
            vfWishListView.startFlipping();
            vfWishListView.setVisibility(View.VISIBLE);
        } else {
            tvWishList.setVisibility(View.VISIBLE);
            tvWishList.setText(liveWishWindow.getList().get(0));
            rlyWishListView.setVisibility(View.GONE);
        }


        GlideLoader.loadWithPlaceholder(mHost,liveWishWindow.getIco(),ivWishView);
        mHostToChallengeUrl = liveWishWindow.getUrl();
    }

    private void setWishListHintPopupWindow(LiveText liveText) {
        // A new popup replaces the field on every call. The 30 s dismissal and the click handler
        // act on whatever popup the field holds at that moment.
        popupWindow = new PopupWindow();
        AppCompatTextView tvContent = (AppCompatTextView) LayoutInflater.from(mHost).inflate(R.layout.item_wish_list_hint_view, null);
        if(liveText!=null&& !TextUtils.isEmpty(liveText.getText())){
            tvContent.setText(liveText.getText());
        }
        popupWindow.setContentView(tvContent);
        popupWindow.setWidth(DensityUtil.dp2px2(79));
        popupWindow.setHeight(DensityUtil.dp2px2(35));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        // The popup is shown only when the wish list is visible. The timer and click listener are
        // set up either way.
        if (llyWishList.getVisibility() == View.VISIBLE) {
            // showAsDropDown puts the popup's top at the anchor's bottom. Moving it up 35 dp, its
            // own height, lines its bottom up with the anchor's bottom. Moving it left 80 dp,
            // against a 79 dp width, leaves its right edge 1 dp left of the anchor.
            popupWindow.showAsDropDown(llyWishList, -DensityUtil.dp2px2(80), -DensityUtil.dp2px2(35));
        }
        llyWishList.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (llyWishList != null) {
                    if (popupWindow != null && popupWindow.isShowing()) {
                        popupWindow.dismiss();
                    }
                }
            }
        },30 * 1000);

        tvContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
            }
        });
    }

    private void shareLiveSuccess() {
        // Only the anchor reports a share, and the response is ignored.
        if (!isAnchor) return;
        mLiveViewModel.shareLive().observe(this,listApiResponse -> {

        });
    }

    private void showAction(View view) {
        // This slides the view down 118 dp over 300 ms from its resting position.
        ObjectAnimator translationY = ObjectAnimator.ofFloat(view, "translationY", 0f, DensityUtil.dp2px2(118));
        translationY.setDuration(300);
        translationY.start();
    }



    public ActivityCountdownView mActivityCountdownView;

    private void showActivityCountdownView(boolean show, AppCountdown activity) {
        // The overlay is kept only while there is remaining time. Otherwise it is destroyed and
        // nulled, so the next show builds a fresh one.
        if (show && activity.getRemainTime() > 0) {
            if (mActivityCountdownView == null) {
                mActivityCountdownView = new ActivityCountdownView(mHost);
                // The listener is attached only when the overlay is created. It keeps reading the
                // popUrl of that first AppCountdown, even after later update calls.
                mActivityCountdownView.addOnOverlayClickListener(new FloatOverlay.OnOverlayClickListener() {
                    @Override
                    public void onClick(@NonNull FloatOverlay overlay,@NonNull View view) {
                        LogUtil.d("showActivityCountdownView", "activityUrl=" + activity.getPopUrl());
                        if (!TextUtils.isEmpty(activity.getPopUrl())) {
                            PageRouter.jump(mHost, activity.getPopUrl());
                        }
                    }
                });
            }
            mActivityCountdownView.update(activity);
            mActivityCountdownView.show();
        } else {
            if (mActivityCountdownView != null) {
                mActivityCountdownView.destory();
                mActivityCountdownView = null;
            }
        }

    }


    private void showAnchorLevelDialog(long anchorId) {
        AnchorLevelDialog dialog =  AnchorLevelDialog.Companion.newInstance(anchorId);
        dialog.setAnchorLevelClickListener(new AnchorLevelDialog.AnchorLevelClickListener() {
            @Override
            public void onSendGift(long uid) {
                // The gift is sent only when the fetch succeeds and returns a user base. The
                // observer is tied to the host activity's lifecycle.
                mUserViewModel.fetchUserInfo(uid).observe(mHost, data -> {
                    if (data.succeed() && data.getData() != null && data.getData().getUserBase()!=null) {
                        sendGiftToUser(data.getData().getUserBase());
                    }
                });
            }

            @Override
            public void onUserClick(long userId) {
                showProfileDialog(userId);
            }
        });

        dialog.show(mHost.getSupportFragmentManager(),"anchorLevelDialog");
    }

    private void showAnchorWishGiftCompleteDialog(LiveWishGiftComplete liveWishGiftComplete) {
        new AnchorWishGiftCompleteDialog(mHost, liveWishGiftComplete).judgeShow();
    }

    private void showAnchorWishListDialog(WishListInfo.WishListSetList wishListSetList) {
        // Viewers pass the anchor's uid. The anchor passes 0.
        mHostToChallengeDiaolog = HostToChallengeDialog.newInstance(UrlConfig.getHostToChallenge(),!isAnchor ? getAnchorUid() : 0);
        mHostToChallengeDiaolog.show(getChildFragmentManager(), "settingHostToChallengeDialog");
    }

    private void showAnchorsInfoView(boolean show){
        if (show) {
            initVSAnim();
        }
        flAudienceA.setVisibility(View.GONE);
        flAudienceB.setVisibility(View.GONE);
    }

    private void showAtTextView() {
        atTime = System.currentTimeMillis();
        // atTime is refreshed even when the hint is not shown, which happens when tvAt is null or
        // skipChatPosition is -1.
        if (tvAt != null && skipChatPosition!=-1) {
            tvAt.setVisibility(View.VISIBLE);
            tvAt.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The hint hides only if no newer @ arrived in the last 4.8 s, so repeated @
                    // keep it visible. Example: calls at 0 ms and 3000 ms; the first check at 5000
                    // ms sees 2000 ms and keeps it, and the second at 8000 ms sees 5000 ms and
                    // hides it.
                    if( System.currentTimeMillis() - atTime >= 4800){
                        if (tvAt != null) {
                            tvAt.setVisibility(View.GONE);
                        }
                    }
                }
            },5000);
        }
    }

    private void showAudienceDialog() {
        if (mLiveUnionEntryData == null) {
            return;
        }
        long uid = mLiveUnionEntryData.getUnionLive().getLid();
        // Any open audience list is dismissed first, so at most one is attached to the child
        // fragment manager.
        if (mAudienceListDialog != null && mAudienceListDialog.isAdded()) {
            mAudienceListDialog.dismiss();
            mAudienceListDialog = null;
        }
        mAudienceListDialog = UnionAudienceListDialog.newInstance(uid,0);
        mAudienceListDialog.setOnUserClickListener(onUserClickListener);
        mAudienceListDialog.show(getChildFragmentManager(), "");
    }

    /**
     * 美颜弹窗
     */
    private void showBeautySettingDialog() {
        BeautySettingDialog dialog = new BeautySettingDialog();
        dialog.show(getChildFragmentManager(), "beautySettingDialog");
    }

    private void showBecomeAdminHIntDialog(LiveOnoff liveOnJoinAdmin) {
        // The dialog is reused. If it is already showing, it is dismissed before being shown again
        // with the new data.
        if (becomeAdminHintDialog == null) {
            becomeAdminHintDialog = new BecomeAdminHintDialog(mHost);
        } else if (becomeAdminHintDialog.isShowing()) {
            becomeAdminHintDialog.dismiss();
        }
        becomeAdminHintDialog.judgeShow(liveOnJoinAdmin);
    }

    private void showCarSwitch(int flag) {
        showDialog();
        MobAgent.pushClickRoomCarSwitch(mHost);
        mUserViewModel.showCarSwitch(flag).observe(this,
                listApiResponse -> {
                    cancelDialog();
                    if (listApiResponse.succeed()) {
                        // Only flag 1 means the mount is shown. Any other value hides it.
                        showMount = flag == 1;
                        UserInfo userInfo = FloatingApplication.getInstance().getUserInfo();
                        if (userInfo != null) {
                            userInfo.setShowCar(flag);
                            FloatingApplication.getInstance().setUserInfo(userInfo);
                        }
                    } else {
                        FloatingApplication.getInstance().showToast(listApiResponse.getMsg());
                    }
                    // This toast runs on success and on failure. On failure showMount keeps its
                    // old value, so the user sees the error message and then the unchanged state.
                    FloatingApplication.getInstance().showToast(getString(showMount ? R.string.car_switch_show
                            :R.string.car_switch_hide));
                });

    }

    private void showChangeBitrateView(View view, boolean in) {
        int viewWidth = view.getWidth();
        // Sliding in moves from 0 to the view's width, passing 100 dp. Sliding out returns from
        // minus the width to 0. The width is read at call time, so a view that has not been laid
        // out yet gives 0.
        ObjectAnimator animator = in
                ? ObjectAnimator.ofFloat(view, "translationX", 0f, DensityUtil.dp2px(100), viewWidth)
                : ObjectAnimator.ofFloat(view, "translationX", -viewWidth, -DensityUtil.dp2px(100), 0f);
        final AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(animator);
        animatorSet.setDuration(300);
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                if (showStatus == 1) {
                    // 3000 * 5 = 15000 ms. It is scheduled when the animation starts, and only
                    // when showStatus is 1.
                    createChangeBitrateTime(3000 * 5);
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        animatorSet.start();

    }

    private void showChatMsgDialog() {
        if (msgFragmentHalf != null && msgFragmentHalf.isAdded()){
            msgFragmentHalf.dismiss();
        }
        msgFragmentHalf = MsgFragmentHalf.newInstance(true);
        msgFragmentHalf.show(getChildFragmentManager(), "msgFragmentHalf");
    }


    private void showCompleteAnchorWishGiftDialog(LiveWishGiftComplete liveWishGiftComplete) {
        new CompleteAnchorWishGiftDialog(mHost, liveWishGiftComplete).judgeShow();
    }

    private void showConnectTips() {
        if (!mPushConnectSucceed || !mPlayerSucceed || !mIMConnectSucceed) {
            liveReconnectTv.setVisibility(View.VISIBLE);
            liveReconnectTv.setText(R.string.network_reconnect);
            liveReconnectTv.setBackgroundResource(R.drawable.bg_reconnect_msg);
            // The flag makes the chronometer stop once per outage, not on every failed check. Any
            // one of the three connection flags being false counts as an outage.
            if (isAnchor && !mNotNeedSetChronometerStop) {
                handleLiveChronometer(false);
                mNotNeedSetChronometerStop = true;
            }
        } else {
            liveReconnectTv.setVisibility(View.GONE);
            // It restarts only if this method stopped it, and only when all three connections are
            // back.
            if (isAnchor && mNotNeedSetChronometerStop){
                handleLiveChronometer(true);
                mNotNeedSetChronometerStop = false;
            }
        }
    }

    private void showContributionDialog(int type) {
        // The anchor uid is fixed when the dialog is first created. Later calls pass only the
        // current mPkId and type.
        if (mContributionDialog == null) {
            mContributionDialog = new ContributionDialog(mHost,getAnchorUid(),mPkId,type);
        }
        mContributionDialog.judgeShow(mPkId,type);
    }

    private void showFaceEffectDialog(List<FaceEffectListInfo.FaceEffectInfo> data) {
        FaceEffectDialog dialog = new FaceEffectDialog(mHost, data, effectPath);
        dialog.setOnSelectEffectListener(new FaceEffectDialog.OnSelectEffectListener() {
            @Override
            public void addEffect(String path) {
                // The chosen path is kept so the next dialog opens with it selected.
                effectPath = path;
                setEffect(effectPath,0);
            }

            @Override
            public void closeEffect() {
                // Closing clears the stored path. The effect is removed only when hosted by
                // LivePushActivity.
                effectPath = "";
                if (getActivity() != null && getActivity() instanceof LivePushActivity) {
                    ((LivePushActivity) getActivity()).closeEffect();
                }
            }
        });
        dialog.judgeShow();
    }

    private void showFollowGuidDialog() {
        // The guide is offered only for a positive live id when the user does not follow yet.
        if (getLiveId() > 0 && !mFollowed) {
            LiveFollowGuideDialog guideDialog = LiveFollowGuideDialog.newInstance(mLiveUnionEntryData.getUnionLive().getCoverUrl(),mLiveUnionEntryData.getUnionLive().getTitle());
            guideDialog.setFollowListener(() -> {
                // The guide closes before following starts. dismissAllowingStateLoss avoids an
                // exception if the state has already been saved.
                guideDialog.dismissAllowingStateLoss();
                followUnion();
            });
            guideDialog.show(getChildFragmentManager(),"liveFollowGuideDialog");
        }
    }
}
