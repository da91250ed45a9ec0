package os.imlive.miyin.ui.live.fragment;

import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;
import java.util.ArrayList;
import java.util.List;
import os.imlive.framework.view.shape.widget.HTextView;
import os.imlive.miyin.FloatingApplication;
import os.imlive.miyin.R;
import os.imlive.miyin.data.http.UrlConfig;
import os.imlive.miyin.data.http.response.BaseResponse;
import os.imlive.miyin.data.model.Anchor;
import os.imlive.miyin.data.model.PreloadUrlInfo;
import os.imlive.miyin.data.model.VoiceEntrance;
import os.imlive.miyin.data.repository.AppConfigSharedPreferences;
import os.imlive.miyin.ui.PageRouter;
import os.imlive.miyin.ui.base.BaseFragment;
import os.imlive.miyin.ui.live.activity.LivePushActivity;
import os.imlive.miyin.ui.live.activity.LiveUnionActivity;
import os.imlive.miyin.ui.live.adapter.PubAdapter;
import os.imlive.miyin.ui.live.adapter.UnionSimpleAudienceAdapter;
import os.imlive.miyin.ui.live.dialog.AnchorUserMoreWebLayout;
import os.imlive.miyin.ui.live.dialog.QueueMICSendGiftDialog;
import os.imlive.miyin.ui.live.manager.LiveUnionManager;
import os.imlive.miyin.ui.live.widget.AnchorLevelProgressView;
import os.imlive.miyin.ui.live.widget.EnterLiveAnimationView;
import os.imlive.miyin.ui.live.widget.LiveSlideView;
import os.imlive.miyin.ui.live.widget.MyTextView;
import os.imlive.miyin.ui.live.widget.SendGiftProgressView;
import os.imlive.miyin.util.DensityUtil;
import os.imlive.miyin.util.MobAgent;
import os.imlive.miyin.util.NumberFormater;

public class LiveUnionFragment extends BaseFragment {

    public static final String TAG = LiveUnionFragment.class.getSimpleName();

    public boolean isAnchor;
    public QueueMICSendGiftDialog sendGiftDialog;//送礼
    @BindView(R.id.anchorLevelProgressView)
    public AnchorLevelProgressView mAnchorLevelProgressView;

    @BindView(R.id.content_rl)
    public RelativeLayout contentRl;
    @BindView(R.id.enter_animation)
    public EnterLiveAnimationView enterAnimation;
    @BindView(R.id.fl_activity)
    public FrameLayout flActivity;
    @BindView(R.id.iv_pop_gift)
    public AppCompatImageView ivPopGift;
    @BindView(R.id.iv_progress)
    public AppCompatImageView ivProgress;
    @BindView(R.id.live_audience_tv)
    public HTextView liveAudienceTv;
    @BindView(R.id.live_contribution_rank_tv)
    public AppCompatTextView liveContributionRankTv;
    @BindView(R.id.live_follow_tv)
    public AppCompatTextView liveFollowTv;
    @BindView(R.id.live_operate_ll)
    public LinearLayout liveOperateLl;
    @BindView(R.id.lly_change_bitrate)
    public LinearLayout llyChangeBitrate;
    @BindView(R.id.lly_change_bitrate_center)
    public LinearLayout llyChangeBitrateCenter;
    @BindView(R.id.lly_change_bitrate_success)
    public LinearLayout llyChangeBitrateSuccess;
    @BindView(R.id.lly_week_entrance)
    public LinearLayout llyWeekEntrance;
    @BindView(R.id.bl_family_members)
    public LinearLayout mFamilyMembersLayout;
    @BindView(R.id.tv_family_name)
    public MyTextView mFamilyName;
    @BindView(R.id.iv_mike_control)
    public AppCompatImageView mIvMikeControl;
    @BindView(R.id.ll_lian_mai_user)
    public LinearLayout mLlLianMaiUser;
    @BindView(R.id.lly_family_members_view)
    public RelativeLayout mLlyFamilyMembersView;
    @BindView(R.id.rl_pk_icons)
    public RelativeLayout mRlPKIcons;
    @BindView(R.id.tv_pop_voice)
    public AppCompatTextView mTvPopVoice;
    @BindView(R.id.rl_pk_layout)
    public RelativeLayout rlPkLayout;
    @BindView(R.id.send_gift_progress)
    public SendGiftProgressView sendGiftProgress;
    @BindView(R.id.slide_view)
    public LiveSlideView slideView;
    @BindView(R.id.tv_at)
    public AppCompatTextView tvAt;
    public PubAdapter mPubAdapter;

    public boolean mFollowed;
    public boolean isTouch = false;
    public boolean mIsQuit = false;
    public int pkRightY;
    public Anchor mAnchor;
    public boolean mCallToolsCarJsMethod;
    public AnchorUserMoreWebLayout mAnchorUserMoreWebLayout;
    public FragmentActivity mHost;
    public FrameLayout.LayoutParams mFlPkLayoutParams;
    public int mScreenWidth;
    public int mScreenHeight;
    public int mScreenWidthReal;//真实屏幕宽度
    public int mScreenHeightReal;//真实屏幕高度
    /**
     * dp offsets added into every top-area margin below.
     */
    public final int dValue;
    public final int dValue2;
    public boolean mHideHotKeyInput;


    /**
     * Hides the overlay for 200 ms while the video view comes up. The delayed task can run after
     * the views are unbound, so it checks contentRl for null first. Nothing happens when slideView
     * is null.
     */
    public void onRenderingLiveData() {
        if (slideView != null) {
            contentRl.setVisibility(View.INVISIBLE);
            slideView.showVideo();
            new Handler().postDelayed(() -> {
                if (contentRl == null) {
                    return;
                }
                contentRl.setVisibility(View.VISIBLE);
            }, 200);
        }
    }


    /**
     * Values below 0 mean no target. Clicks on tvAt ignore them.
     */
    public int skipChatPosition;//将要滑动的下标位置
    //滑动相关
    public LinearLayoutManager mPubLayoutManager;
    public int showStatus;
    public LinearLayoutManager mFamilyMembersManager;
    public CountDownTimer mChangeBitrateTimer;
    public long sayHelloId;


    @BindView(R.id.lly_top)
    public LinearLayout llyTop;
    @BindView(R.id.pub_unread_tv)
    public AppCompatTextView pubUnreadTv;
    @BindView(R.id.tv_close_font)
    public AppCompatTextView tvCloseFont;
    @BindView(R.id.rly_activity_view)
    public RelativeLayout rlyActivityView;
    /**
     * Starts true, so the unread hint is treated as at-bottom until scrolling changes it.
     */
    public boolean isBottom = true;

    public boolean mHotKeysVisiable;


    public UnionSimpleAudienceAdapter mAudienceAdapter;


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    public void setAnchorUserMoreVisiable() {
        if (mAnchorUserMoreWebLayout != null) {
            mAnchorUserMoreWebLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Follow state is kept in the LiveUnionManager singleton, which the follow button reads.
     * Following posts message 112 after 2000 ms; unfollowing makes the button visible again.
     */
    public void setFollow(boolean isFollow) {
        LiveUnionManager.Companion.getInstance().setLiveFollowed(isFollow);
        if (isFollow) {
            liveFollowTv.setText("已关注");
            commHandler.sendEmptyMessageDelayed(112, 2000);
        } else {
            liveFollowTv.setVisibility(View.VISIBLE);
            liveFollowTv.setText("关注");
        }
    }

    public void setFollowed(boolean mFollowed) {
        this.mFollowed = mFollowed;
    }

    /**
     * The gift-progress view is handled before the fast-click guard so that rapid repeated taps
     * all reach sendMore.
     */
    @OnClick
    public void onViewClicked(View view) {
        if (R.id.send_gift_progress == view.getId()) {
            sendGiftDialog.sendMore(false);
            return;
        }

        if (isFastClick()) {
            return;
        }

        switch (view.getId()) {
            case R.id.live_ll_user:
                showProfileDialog(getLiveId(), true, getAnchorUid());
                break;
            // Toggles based on the singleton state, not on mFollowed.
            case R.id.live_follow_tv:
                if (LiveUnionManager.Companion.getInstance().getLiveFollowed()) {
                    followAnchor(false);
                } else {
                    followAnchor(true);
                }
                break;
            case R.id.lly_recommend:
                showRecommendLiveDialog();
                break;
            case R.id.live_leave_img:
                leaveLive();
                break;
            case R.id.live_chat_fl:
                showChatMsgDialog();
                break;
            case R.id.live_pub_tv:
            case R.id.iv_anchor_im:
                if (getActivity() != null){
                    AppConfigSharedPreferences.setAppInfoBoolean(getActivity(), AppConfigSharedPreferences.CLICK_PUB_TV_UNION, true);
                }
                showPubTvText();
                showLiveMsgDialog();
                break;
            case R.id.live_contribution_rank_ll:
                showContributionRankDiaolog();
                break;
            case R.id.live_gift_img:
            case R.id.iv_pop_live_gift:
            case R.id.rly_pop_anchor_view:
                sendGiftToAnchor();
                break;
            case R.id.live_audience_tv:
                showAudienceDialog();
                break;
            case R.id.btn_invite_accept:
                userAgreeInvite();
                break;
            case R.id.btn_invite_reject:
                userRefuseInvite();
                break;
            case R.id.queueMicUnionFlipper:
                showContributionRankDiaolog();
                break;
            case R.id.bl_family_members:
                // isTouch tracks whether the family members panel is expanded. Each tap flips it.
                if (!isTouch) {
                    mFamilyName.setVisibility(View.VISIBLE);
                    mLlyFamilyMembersView.setVisibility(View.VISIBLE);
                    mFamilyMembersLayout.setBackgroundResource(R.drawable.bg_drak_pink_left_top_bottom_18);
                    isTouch = true;
                } else {
                    mFamilyName.setVisibility(View.GONE);
                    mLlyFamilyMembersView.setVisibility(View.GONE);
                    mFamilyMembersLayout.setBackgroundResource(R.drawable.bg_drak_pink_left_top_bottom_18);
                    isTouch = false;
                }
                break;
            case R.id.fl_match_pk:
                showHappyPKDialog();
                break;
            case R.id.plum_flower_rank_ll:
                showPlumFlowerRankDiaolog();
                break;
            case R.id.live_pk_img:
                // The list is stored as a tag keyed by the view's own id. A non-empty list blocks
                // starting PK and shows a toast instead.
                if (mRlPKIcons.getTag(mRlPKIcons.getId()) != null) {
                    List<Object> queueMicList = (List<Object>) mRlPKIcons.getTag(mRlPKIcons.getId());
                    if (queueMicList != null && queueMicList.size() > 0) {
                        FloatingApplication.getInstance().showToast(getString(R.string.unable_to_initiate_pk_while_voice_call));
                        return;
                    }
                }

                showHappyPKDialog();
                break;
            case R.id.live_pk_img_exit:
                // Only applies when the host is LivePushActivity. mIsQuit selects the quit dialog
                // over the give-up dialog.
                if (getActivity() != null && getActivity() instanceof LivePushActivity) {
                    LivePushActivity livePushActivity = (LivePushActivity) getActivity();
                    if (mIsQuit) {
                        livePushActivity.showPKQuitDialog();
                    } else {
                        livePushActivity.showPKGiveUpDialog();
                    }
                }
                break;
            case R.id.fl_audience_a:
                showContributionDialog(0);
                break;
            case R.id.fl_audience_b:
                showContributionDialog(1);
                break;
            case R.id.lly_wish_list:
                showWishListDialog();
                MobAgent.pushClickRoomWishListEntrance(mHost);
                break;
            // Every close button also cancels the bitrate countdown so it cannot reopen or update
            // a hidden view.
            case R.id.iv_close_center_bitrate:
                hideChangeBitrateView(llyChangeBitrateCenter, true);
                if (mChangeBitrateTimer != null) {
                    mChangeBitrateTimer.cancel();
                }
                break;
            // The running timer is cancelled before a new 30000 ms one is created, so only one
            // countdown is ever active. showStatus 2 marks the switching state while the spinner
            // shows.
            case R.id.tv_change_bitrate:
                llyChangeBitrate.setVisibility(View.GONE);
                hideChangeBitrateView(llyChangeBitrate, false);
                setLoadingStatus(ivProgress, true);
                showStatus = 2;
                if (mChangeBitrateTimer != null) {
                    mChangeBitrateTimer.cancel();
                }
                createChangeBitrateTime(30000);
                llyChangeBitrateCenter.setVisibility(View.VISIBLE);

                if (getActivity() != null && getActivity() instanceof LiveUnionActivity) {
                    LiveUnionActivity liveUnionActivity = (LiveUnionActivity) getActivity();
                }
                MobAgent.pushRoomDefinitionSwitch(mHost);
                break;

            case R.id.iv_close_bitrate:
                hideChangeBitrateView(llyChangeBitrate, false);
                if (mChangeBitrateTimer != null) {
                    mChangeBitrateTimer.cancel();
                }
                break;
            case R.id.iv_close_success_bitrate:
                hideChangeBitrateView(llyChangeBitrateSuccess, true);
                if (mChangeBitrateTimer != null) {
                    mChangeBitrateTimer.cancel();
                }
                break;
            case R.id.tv_say_hello:
                // A hello is sent only for a positive id. The tracking event is sent either way.
                if (sayHelloId > 0) {
                    sayHello(sayHelloId, true);
                }
                MobAgent.pushRoomSayHello(mHost);
                break;
            case R.id.tv_pop_voice:
                // Only a VoiceEntrance tag triggers the action, but the popup is hidden whatever
                // the tag holds.
                Object object = mTvPopVoice.getTag();
                if (object != null && object instanceof VoiceEntrance) {
                    voiceEntranceClick((VoiceEntrance) object);
                }
                mTvPopVoice.setVisibility(View.INVISIBLE);
                break;
            case R.id.iv_pop_gift:
                showNewUserGiftDialog(true);
                ivPopGift.setVisibility(View.GONE);
                break;
            case R.id.pub_unread_tv:
                scrollToBottom(true);
                break;
            case R.id.rly_guard:
                showGuardListDialog();
                MobAgent.pushClickRoomGuardEntrance(mHost);
                break;
            case R.id.lly_top:
                // Returns the family list to its first item and hides the back-to-top button.
                mFamilyMembersManager.scrollToPosition(0);
                llyTop.setVisibility(View.GONE);
                break;
            case R.id.iv_activity:
            case R.id.iv_activity_2:
                // The tag holds the jump target as a String. Null or empty skips the jump, but the
                // click is still tracked.
                String s = (String) rlyActivityView.getTag();
                if (!TextUtils.isEmpty(s)) {
                    PageRouter.jump(getActivity(), s);
                }
                MobAgent.pushClickRoomBlindBoxEntrance(mHost);
                break;
            // Restores the activity and operation areas that the enlarged-font mode hides.
            case R.id.tv_close_font:
                flActivity.setVisibility(View.VISIBLE);
                liveOperateLl.setVisibility(View.VISIBLE);
                setFontIsMax(false);

                tvCloseFont.setVisibility(View.GONE);
                break;
            case R.id.tv_at:
                // Scrolls only when skipChatPosition is a valid index, 0 to size - 1.
                if ((mPubAdapter.getDatas().size() > skipChatPosition) && skipChatPosition > -1) {
                    mPubLayoutManager.scrollToPositionWithOffset(skipChatPosition, 0);
                }
                tvAt.setVisibility(View.GONE);
                // When the list is already at the bottom, the unread hint is no longer needed.
                if (isBottom) {
                    if (pubUnreadTv.getVisibility() == View.VISIBLE) {
                        pubUnreadTv.setVisibility(View.GONE);
                    }
                }
                break;
            case R.id.anchorLevelProgressView:
                if ((mAnchorLevelProgressView != null & mAnchorLevelProgressView.getTid() > 0)) {
                    PageRouter.jump(this, "popolive://floatview?url=" + UrlConfig.getAnchorLevelDetail());
                }
                break;
            default:
        }
    }


    /**
     * The PK area is full width with a 4:3 height, e.g. 1080 px wide gives 810 px high. Its top
     * offset is dp2px(dValue + 153 + dValue2 + 36). The co-host list and mic control use the same
     * offset. mHost must already be set here.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mScreenHeight = DensityUtil.getScreenHeight();
        mScreenHeightReal = DensityUtil.getScreenHeightReal(mHost);
        mScreenWidth = DensityUtil.getScreenWidth();
        mScreenWidthReal = DensityUtil.getScreenWidthReal(mHost);
        Log.e(TAG, "mScreenWidth=" + mScreenWidth + " mScreenWidthReal=" + mScreenWidthReal + " mScreenHeight=" + mScreenHeight + " mScreenHeightWithReal=" + mScreenHeightReal);
        mFlPkLayoutParams = (FrameLayout.LayoutParams) rlPkLayout.getLayoutParams();
        mFlPkLayoutParams.width = mScreenWidth;
        mFlPkLayoutParams.height = mScreenWidth * 3 / 4;

        initLiveResourceAdapter();
        setPkProgressView(0L, 0L);
        mFlPkLayoutParams.setMargins(0, DensityUtil.dp2px(dValue + 153 + dValue2 + 36), 0, 0);
        rlPkLayout.setLayoutParams(mFlPkLayoutParams);
        // Bottom edge of the PK area in px. With dValue and dValue2 at 0 and density 3, 189 dp =
        // 567 px, so 810 + 567 = 1377. The float division can differ from the integer height above
        // by under 1 px before truncation.
        pkRightY = (int) ((mScreenWidth * 3.0f / 4) + DensityUtil.dp2px(dValue + 153 + dValue2 + 36));
        if (!isAnchor) {
            slideView.setVisibility(View.VISIBLE);
        }


        setFontIsMax(false);
        setDefaultLayoutParams();
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mLlLianMaiUser.getLayoutParams();
        layoutParams.setMargins(0, DensityUtil.dp2px(dValue + 153 + dValue2 + 36), 0, 0);
        mLlLianMaiUser.setLayoutParams(layoutParams);
        FrameLayout.LayoutParams layoutParams1 = (FrameLayout.LayoutParams) mIvMikeControl.getLayoutParams();
        layoutParams1.setMargins(DensityUtil.dp2px(4), DensityUtil.dp2px(dValue + 153 + dValue2 + 36 + 7), 0, 0);
    }


    /**
     * The bottom margin is videoHeight minus dp2px(63 - (int)(dValue / 2.5) - (int)(dValue2 /
     * 2.5)). With dValue 10, dValue2 5 and density 3, that is 63 - 4 - 2 = 57 dp = 171 px, so a
     * videoHeight of 800 gives a margin of 629. A video shorter than the offset gives a negative
     * margin.
     */
    public void setEnterAnimation(int videoHeight) {
        videoHeight = videoHeight - DensityUtil.dp2px(
                63
                        - (int) (dValue / 2.5) - (int) (dValue2 / 2.5));
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) enterAnimation.getLayoutParams();
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.setMargins(0, 0, 0, videoHeight);
        enterAnimation.setLayoutParams(layoutParams);
    }

    public boolean isInterceptor;

    public int step;

    /**
     * step2 runs only from step 0 and step3 only from step 1, and only while isInterceptor is set.
     * Each step therefore runs at most once, in order, until step is changed elsewhere.
     */
    public void playStep2() {
        if (!isInterceptor || step != 0) {
            return;
        }
        step++;
        step2();
    }

    public void playStep3() {
        if (!isInterceptor || step != 1) {
            return;
        }
        step++;
        step3();
    }

    /**
     * Pending handler messages are cleared first so delayed work from the previous room, such as
     * the follow message, does not land on the new one. Then counters are zeroed, lists emptied
     * and the per-room flags reset.
     */
    public void reLoad(Anchor anchor) {
        mAnchor = anchor;
        commHandler.removeCallbacksAndMessages(null);
        NumberFormater.thousandFormatNumber(0.0, liveContributionRankTv);
        initPlumFlowerRank();
        liveAudienceTv.setText(NumberFormater.format(0L));
        mPubAdapter.setWrappers(new ArrayList<>());
        mAudienceAdapter.setList(null);
        mHotKeysVisiable = true;
        mHideHotKeyInput = false;
        mCallToolsCarJsMethod = false;
        if (sendGiftProgress.getVisibility() == View.VISIBLE) {
            sendGiftProgress.setVisibility(View.GONE);
        }
        resetView();
    }


    /**
     * RIGHT_LEFT means startColor is drawn at the right edge. The corner radius is 40 px.
     */
    public void setBackgroungColor(@ColorInt int startColor, @ColorInt int centerColor, @ColorInt int endColor) {
        int c[] = {startColor, centerColor, endColor};
        GradientDrawable drawable = new GradientDrawable(GradientDrawable.Orientation.RIGHT_LEFT, c);
        drawable.setCornerRadius(40);
        llyWeekEntrance.setBackground(drawable);
    }

    /**
     * Reads the stored count before overwriting it, so the show flag is set only when the count
     * goes from 0 to positive. For example, 0 → 3 sets it, but 2 → 3 does not. This method never
     * clears the flag.
     */
    public void setFreeBarrageNum(int barrageNum) {
        int num = AppConfigSharedPreferences.getAppInfoInt(mHost, AppConfigSharedPreferences.FREE_BARRAGE_NUM_UNION, 0);
        AppConfigSharedPreferences.setAppInfoInt(mHost, AppConfigSharedPreferences.FREE_BARRAGE_NUM_UNION, barrageNum);
        if (num == 0 && barrageNum > 0) {
            AppConfigSharedPreferences.setAppInfoBoolean(mHost, AppConfigSharedPreferences.SHOW_FREE_BARRAGE_NUM_UNION, true);
        }
        showPubTvText();
    }


    /**
     * Resumes only a preload that was stopped and not yet finished, using the cached response. The
     * stop flag is cleared first so a second call does not restart it again.
     */
    public void restartPreload() {
        if (!isPreloadFinish && isPreloadStop) {
            isPreloadStop = false;
            preloadUrl(responseCache);
        }
    }

    public boolean isPreloadFinish, isPreloadStop;
    public BaseResponse<PreloadUrlInfo> responseCache;

}
