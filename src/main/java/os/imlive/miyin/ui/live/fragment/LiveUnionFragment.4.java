package os.imlive.miyin.ui.live.fragment;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;

import io.agora.rtc.IRtcEngineEventHandler;
import java.util.ArrayList;
import java.util.List;
import os.imlive.miyin.FloatingApplication;
import os.imlive.miyin.R;
import os.imlive.miyin.data.http.UrlConfig;
import os.imlive.miyin.data.http.response.BaseResponse;
import os.imlive.miyin.data.model.CuteFaceResourceList;
import os.imlive.miyin.data.model.FaceEffectListInfo;
import os.imlive.miyin.data.model.LiveAdvertisementInfo;
import os.imlive.miyin.data.model.LiveResourceInfo;
import os.imlive.miyin.data.model.PKInvite;
import os.imlive.miyin.data.model.User;
import os.imlive.miyin.data.model.VoiceEntrance;
import os.imlive.miyin.data.model.WishListInfo;
import os.imlive.miyin.data.model.event.LianMaiListRefreshEvent;
import os.imlive.miyin.data.model.manager.UserManager;
import os.imlive.miyin.ui.base.BaseFragment;
import os.imlive.miyin.ui.live.LiveVoiceUtils;
import os.imlive.miyin.ui.live.activity.LivePushActivity;
import os.imlive.miyin.ui.live.adapter.AudienceVSAdapter;
import os.imlive.miyin.ui.live.adapter.LiveResourceAdapter;
import os.imlive.miyin.ui.live.adapter.UnionUserListAdapter;
import os.imlive.miyin.ui.live.dialog.AnchorUserMoreWebLayout;
import os.imlive.miyin.ui.live.widget.SendGiftProgressView;
import os.imlive.miyin.ui.widget.banner.LiveBanner;
import os.imlive.miyin.ui.widget.banner.LiveBannerWebView;
import os.imlive.miyin.ui.widget.dialog.CommDialog;
import os.imlive.miyin.util.DensityUtil;
import os.imlive.miyin.util.EmptyUtil;
import os.imlive.miyin.util.MobAgent;
import os.imlive.miyin.vm.LiveViewModel;
import os.imlive.miyin.vm.UnionLiveViewModel;

import org.greenrobot.eventbus.EventBus;

import app.image.GlideLoader;

/**
 * Fragment for a union live room. It holds two audience contribution lists (sides 0 and 1), the ad
 * and banner slots, the function entry list, the voice entrance pop and the anchor tools panel.
 */
public class LiveUnionFragment extends BaseFragment {
    @BindView(R.id.rv_audience_a)
    public RecyclerView mRvAudienceA;
    @BindView(R.id.rv_audience_b)
    public RecyclerView mRvAudienceB;
    @BindView(R.id.fl_activity)
    public FrameLayout flActivity;
    @BindView(R.id.iv_activity)
    public SimpleDraweeView ivActivity;
    @BindView(R.id.iv_activity1)
    public AppCompatImageView ivActivity1;
    @BindView(R.id.rly_activity_view)
    public RelativeLayout rlyActivityView;
    @BindView(R.id.rly_res)
    public RelativeLayout rlyRes;
    @BindView(R.id.rly_res01)
    public RelativeLayout rlyRes01;
    @BindView(R.id.rly_res02)
    public RelativeLayout rlyRes02;
    @BindView(R.id.plum_flower_rank)
    public LinearLayout plumFlowerRankLayout;
    @BindView(R.id.live_banner)
    public LiveBanner liveBanner;
    @BindView(R.id.live_banner_webview)
    public LiveBannerWebView liveBannerWebView;
    @BindView(R.id.live_gift_img)
    public AppCompatImageView liveGiftImg;
    @BindView(R.id.send_gift_progress)
    public SendGiftProgressView sendGiftProgress;
    @BindView(R.id.live_operatel_and_chatl)
    public LinearLayout liveOperateLl;
    @BindView(R.id.iv_font_close)
    public AppCompatTextView tvCloseFont;
    @BindView(R.id.fl_parent)
    public FrameLayout mFlParent;
    @BindView(R.id.tv_contribution_pop)
    public AppCompatTextView mTvPopVoice;
    @BindView(R.id.rlyPKIcons)
    public RelativeLayout mRlPKIcons;
    @BindView(R.id.lly_sayhello)
    public LinearLayout llySayHello;
    @BindView(R.id.lly_lianmai_invite)
    public LinearLayout llyLianMaiInvite;
    @BindView(R.id.rv_function_list)
    public RecyclerView rvFunctionList;
    public AudienceVSAdapter mAudienceVSAdapterA;
    public AudienceVSAdapter mAudienceVSAdapterB;
    public boolean isAnchor;
    public CountDownTimer mCommonTimer;
    public LiveViewModel mLiveViewModel;
    public UnionLiveViewModel mUnionLiveViewModel;
    public FragmentActivity mHost;
    public CommDialog commDialog;
    public List<LiveResourceInfo> mLiveResourceData;
    public LiveResourceInfo mResourceData;
    public LiveResourceAdapter mLiveResourceAdapter;
    public AnchorUserMoreWebLayout mAnchorUserMoreWebLayout;
    public UnionUserListAdapter adapter;
    public String effectPath;
    public boolean isShowVoice;
    public boolean isAnimation;
    public boolean isNetControlOpen;
    public boolean isShowBanner, isShowActivity, isShowRedPacket;
    public boolean mPk = false;
    public int showStatus;
    public VoiceEntrance voiceEntrance;
    /**
     * When set, the native banner stays hidden even if a banner ad arrives. mBannerWebViewEmpty
     * does the same for the web banner.
     */
    public boolean mBannerEmpty;
    public boolean mBannerWebViewEmpty;

    private void getLiveAdvertisement() {
        mLiveViewModel.liveAdvertisement().observe(LiveUnionFragment.this, response -> {
            if (response.succeed()) {
                List<LiveAdvertisementInfo> list = response.getData();
                // Flags and ad views are reset before the loop so an ad type missing from this
                // response ends up hidden. A failed response changes nothing.
                isShowActivity = false;
                rlyRes.setVisibility(View.GONE);
                rlyRes01.setVisibility(View.GONE);
                rlyRes02.setVisibility(View.GONE);
                liveBanner.setVisibility(View.GONE);
                liveBannerWebView.setVisibility(View.GONE);
                plumFlowerRankLayout.setVisibility(View.GONE);
                isShowBanner = false;
                isShowRedPacket = false;
                if (list != null && list.size() > 0) {
                    for (LiveAdvertisementInfo info : list) {
                        if (info.getType() == 4) {
                            plumFlowerRankLayout.setVisibility(View.VISIBLE);
                        } else if (info.getType() == 2) {

                        } else if (info.getType() == 3) {//直播banner
                            isShowBanner = true;
                            // While the gift progress bar is showing, both banners stay hidden,
                            // but isShowBanner still records that a banner ad exists.
                            if (sendGiftProgress.getVisibility() == View.VISIBLE) {
                                liveBanner.setVisibility(View.GONE);
                                liveBannerWebView.setVisibility(View.GONE);
                                continue;
                            }

                            // Each banner is shown only if it has content of its own.
                            if (!mBannerEmpty) {
                                liveBanner.setVisibility(View.VISIBLE);
                            }

                            if (!mBannerWebViewEmpty) {
                                liveBannerWebView.setVisibility(View.VISIBLE);
                            }
                        } else if (info.getType() == 1) {//活动
                            isShowActivity = true;
                            rlyActivityView.setVisibility(View.VISIBLE);
                            ivActivity.setVisibility(View.GONE);
                            ivActivity1.setVisibility(View.GONE);
                            // The ad URL is carried on the view tag. Only image type 1 shows
                            // ivActivity1; any other type leaves both images hidden.
                            rlyActivityView.setTag(info.getUrl());
                            if (info.getImgType() == 1) {
                                ivActivity1.setVisibility(View.VISIBLE);
                                GlideLoader.loadWithPlaceholder(getActivity(), info.getImgUrl(), ivActivity1);
                            }
                        }
                    }
                }
            }
        });

    }

    private void getLiveResourceList() {
        mUnionLiveViewModel.getRoomResourceList(0).observe(LiveUnionFragment.this, response -> {
            if (response.succeed()) {
                List<LiveResourceInfo> tempList = response.getData();
                if (tempList != null) {
                    // The same list instance is cleared and refilled, so an adapter already
                    // holding it sees the new content. A null payload leaves the old entries in
                    // place.
                    if (mLiveResourceData == null) {
                        mLiveResourceData = new ArrayList<>();
                    } else {
                        mLiveResourceData.clear();
                    }
                    for (LiveResourceInfo info : tempList) {
                        // The more entry is remembered here and, unlike pk and news, is still
                        // added to the list.
                        if ("more".equals(info.getUrl())) {
                            mResourceData = info;
                        }
                        // Entries with the pk and news URLs never reach the adapter; they only
                        // reveal mRlPKIcons, which nothing here hides again.
                        if ("pk".equals(info.getUrl()) || "news".equals(info.getUrl())) {
                            mRlPKIcons.setVisibility(View.VISIBLE);
                        } else {
                            mLiveResourceData.add(info);
                        }
                    }
                    if (mLiveResourceAdapter != null) {
                        mLiveResourceAdapter.setList(mLiveResourceData);
                    }
                }
            }
            // Runs even when the request failed, so the gift image follows whatever list was last
            // loaded. It shows only when there are no entries.
            if (mLiveResourceData != null && mLiveResourceData.size() > 0) {
                liveGiftImg.setVisibility(View.GONE);
            } else {
                liveGiftImg.setVisibility(View.VISIBLE);
            }
        });
    }

    private String getMyToken() {
        User user = UserManager.getInstance().getUser();
        if (user != null) {
            return user.getToken();
        }
        // Returns an empty string when no user is signed in.
        return "";
    }

    public PKInvite pkInvite = null;

    private long getPKInviteAnchorId() {
        // Returns 0 when the invite, its match or the match user is missing.
        if (pkInvite != null && pkInvite.getMatch() != null && pkInvite.getMatch().getUser() != null) {
            return pkInvite.getMatch().getUser().getUid();
        }
        return 0;
    }

    private int getWidth(int position) {
        if (mLiveResourceData == null || mLiveResourceData.size() == 0) {
            // With no entries there is nothing to divide by, so a fixed 35dp is returned.
            return DensityUtil.dp2px2(35);
        } else {
            // Each entry gets an equal slot of the list width, and the result is 13/21 of one slot
            // plus one whole slot per position. Integer division truncates at each step. For
            // example, width 420 with 6 entries gives a 70px slot, 70*13/21 = 43, and position 2
            // yields 43 + 140 = 183.
            int offset = rvFunctionList.getWidth() / mLiveResourceData.size();
            offset = offset * 13 / 21;
            if (position > 0) {
                offset = offset + position * (rvFunctionList.getWidth() / mLiveResourceData.size());
            }
            return offset;
        }
    }

    // Position of the gift entry counted from the end of the list, or -1 if absent
    private int giftPopPosition() {
        for (LiveResourceInfo liveResourceInfo : mLiveResourceData) {
            if ("gift".equals(liveResourceInfo.getUrl())) {
                int position = mLiveResourceData.indexOf(liveResourceInfo);
                // Counts from the end of the list: with 5 entries and gift at index 1 this returns
                // 3. The first gift entry found wins.
                return mLiveResourceData.size() - 1 - position;
            }
        }
        return -1;
    }

    private void handleErrorCode(BaseResponse response) {
        // Every code, listed or not, ends in a toast of the server message.
        switch (response.getCode()) {
            case F_NOT_POWER:
            case F_EXPIRE:
            case F_NOT_EXIST:
                FloatingApplication.getInstance().showToast(
                        response.getMsg()
                );
                break;
            default:
                FloatingApplication.getInstance().showToast(
                        response.getMsg()
                );
                break;
        }
    }

    private void initAnchorUserMoreWebLayout() {
        // The panel is built once, added to mFlParent filling it with bottom gravity, and starts
        // hidden.
        mAnchorUserMoreWebLayout = new AnchorUserMoreWebLayout(mHost
                , UrlConfig.getLiveToolsUnion(), 0, 0, getLiveId(), AnchorUserMoreWebLayout.Type.UNION, false, false, false);
        mAnchorUserMoreWebLayout.setMoreOnClickListener(new AnchorUserMoreWebLayout.MoreOnClickListener() {


            @Override
            public void cameraClick() {
            }

            @Override
            public void beautyClick() {
                // The panel is hidden before the dialog opens.
                mAnchorUserMoreWebLayout.setVisibility(View.GONE);
                showBeautySettingDialog();
            }

            @Override
            public void shareClick() {
                mAnchorUserMoreWebLayout.setVisibility(View.GONE);
                showShareDialog();
            }

            @Override
            public void netControlClick() {
                // Only flips the flag.
                isNetControlOpen = !isNetControlOpen;
            }

            @Override
            public void fontClick() {
                // Large-font mode hides the activity area and the operate row and shows
                // tvCloseFont as the way back.
                flActivity.setVisibility(View.GONE);
                liveOperateLl.setVisibility(View.GONE);
                tvCloseFont.setVisibility(View.VISIBLE);
                setFontIsMax(true);
                MobAgent.pushRoomBigSubtitleOpen(mHost);
            }

            @Override
            public void mirrorClick() {
            }

            @Override
            public void mountClick(int carId) {
                showCarSwitch(carId);

            }

            @Override
            public void flashClick(boolean isChecked) {
            }

            @Override
            public void faceEffectClick(@Nullable List<? extends FaceEffectListInfo.FaceEffectInfo> list) {
                showFaceEffectDialog((List<FaceEffectListInfo.FaceEffectInfo>) list);
            }

            @Override
            public void closeEffectClick() {
                // effectPath is cleared first so a repeated click does nothing. Only a
                // LivePushActivity host is told to close the effect.
                if (!TextUtils.isEmpty(effectPath)) {
                    effectPath = "";
                    if (getActivity() != null && getActivity() instanceof LivePushActivity) {
                        ((LivePushActivity) getActivity()).closeEffect();
                    }
                }
            }

            @Override
            public void liveFramesClick(@Nullable List<? extends CuteFaceResourceList> list) {
                MobAgent.pushLiveSettingScreen(getContext());
                // During PK, the frames dialog is replaced by a one-button notice. commDialog is
                // created once and reused.
                if (!mPk) {
                    showLiveFramesDialog((List<CuteFaceResourceList>) list);
                } else {
                    if (commDialog == null) {
                        commDialog = new CommDialog(getContext());
                    }
                    commDialog.showOneButtonDialog("PK中无法使用虚拟背景", getString(R.string.know), null, null);
                }
            }

            @Override
            public void wishListClick(WishListInfo.WishListSetList wishListSet) {
                showAnchorWishListDialog(wishListSet);
                MobAgent.pushClickRoomWishListSettingEntrance(mHost);
            }

            @Override
            public void lianMaiClick() {

            }

            @Override
            public void taskClick() {
                showLiveTaskDialog();
            }
        });
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        lp.gravity = Gravity.BOTTOM;
        mAnchorUserMoreWebLayout.setLayoutParams(lp);
        mFlParent.addView(mAnchorUserMoreWebLayout);
        mAnchorUserMoreWebLayout.setVisibility(View.GONE);
    }

    /**
     * Left: slides 0 to -100dp to -width, then turns INVISIBLE and is passed to
     * showChangeBitrateView with false. Right: slides in from its width to 0 and ends VISIBLE.
     * Both take 800 ms, and showStatus is reset to 0 either way.
     */
    private void hideChangeBitrateView(View view, boolean isLeft) {
        showStatus = 0;
        ObjectAnimator animatorShow = null;
        if (isLeft) {
            animatorShow = ObjectAnimator.ofFloat(view, "translationX", new float[]{0f, -DensityUtil.dp2px(100), -view.getWidth()});
        } else {
            animatorShow = ObjectAnimator.ofFloat(view, "translationX", new float[]{view.getWidth(), DensityUtil.dp2px(100), 0f});
        }
        AnimatorSet animatorSetShow = new AnimatorSet();
        animatorSetShow.playTogether(animatorShow);
        animatorSetShow.setDuration(800);
        boolean finalIsLeft = isLeft;
        animatorSetShow.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (finalIsLeft) {
                    view.setVisibility(View.INVISIBLE);
                    showChangeBitrateView(view, false);
                } else {
                    view.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        animatorSetShow.start();
    }

    private void handleVoiceEntrance(VoiceEntrance voiceEntrance, boolean isAnim) {
        // A null entrance or blank title clears the tag and hides the pop with INVISIBLE, which
        // keeps its layout space.
        if (voiceEntrance == null || TextUtils.isEmpty(voiceEntrance.getTitle())) {
            mTvPopVoice.setTag(null);
            mTvPopVoice.setVisibility(View.INVISIBLE);
            isShowVoice = false;
        } else {
            isShowVoice = true;
            mTvPopVoice.setTag(voiceEntrance);
            // Every known type posts the same LianMaiListRefreshEvent through c.c().l. Unknown
            // types only set the tag and isShowVoice.
            switch (voiceEntrance.getType()) {
                case 1:
                    // The parameter shadows the field here: type 1 drops the stored entrance.
                    if (this.voiceEntrance != null) {
                        this.voiceEntrance = null;
                    }
                    EventBus.getDefault().post(new LianMaiListRefreshEvent(false, true, true));
                    break;
                case 2:
                    EventBus.getDefault().post(new LianMaiListRefreshEvent(false, true, true));
                    break;
                case 3:
                    updateVoiceUnreadStatus(true);
                    mTvPopVoice.setText(String.format(mHost.getString(R.string.live_voice_apply_user), voiceEntrance.getNum() + ""));
                    showVoicePop(showVoicePop(), voicePopPosition(), mTvPopVoice);
                    EventBus.getDefault().post(new LianMaiListRefreshEvent(false, true, true));

                    if (isAnchor) {
                        if (voiceEntrance != null) {
                            if (this.voiceEntrance == null) {
                                if (this.isAnimation) {
                                }
                            } else if (voiceEntrance.getNum() != this.voiceEntrance.getNum()) {
                            }
                        }
                        // Only the anchor keeps the latest type-3 entrance in the field.
                        this.voiceEntrance = voiceEntrance;
                    }
                    break;
                case 4:
                    EventBus.getDefault().post(new LianMaiListRefreshEvent(false, true, true));
                    break;
                default:
                    break;
            }
        }
    }

    private void hideCloseSayHelloView() {

        // Cancelled first so the countdown cannot fire while the view animates.
        if (mCommonTimer != null) {
            mCommonTimer.cancel();
        }

        // Moves llySayHello from its width through 100dp to 0 in 300 ms. hideSayHelloView runs the
        // same path in 800 ms.
        ObjectAnimator animatorShow = ObjectAnimator.ofFloat(llySayHello, "translationX", new float[]{llySayHello.getWidth(), DensityUtil.dp2px(100), 0f});
        AnimatorSet animatorSetShow = new AnimatorSet();
        animatorSetShow.playTogether(animatorShow);
        animatorSetShow.setDuration(300);
        animatorSetShow.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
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
        animatorSetShow.start();
    }

    private void hideSayHelloView() {

        if (mCommonTimer != null) {
            mCommonTimer.cancel();
        }
        ObjectAnimator animatorShow = ObjectAnimator.ofFloat(llySayHello, "translationX", new float[]{llySayHello.getWidth(), DensityUtil.dp2px(100), 0f});
        AnimatorSet animatorSetShow = new AnimatorSet();
        animatorSetShow.playTogether(animatorShow);
        animatorSetShow.setDuration(800);
        animatorSetShow.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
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
        animatorSetShow.start();
    }

    private void hideAction(View view) {
        ObjectAnimator animatorShow = ObjectAnimator.ofFloat(view, "translationY", new float[]{DensityUtil.dp2px2(118), 0f});
        animatorShow.setDuration(300);
        animatorShow.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Hides llyLianMaiInvite rather than the animated view. The null check covers the
                // bound field being cleared before the 300 ms animation ends.
                if (llyLianMaiInvite != null) {
                    llyLianMaiInvite.setVisibility(View.INVISIBLE);

                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        animatorShow.start();
    }

    private void initContributionAdapter() {
        mAudienceVSAdapterA = new AudienceVSAdapter(getActivity(), 0);
        mRvAudienceA.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        mRvAudienceA.setAdapter(mAudienceVSAdapterA);
        // The clicked position is ignored: any item in list A opens the dialog for side 0, and
        // list B opens side 1.
        mAudienceVSAdapterA.setOnItemClickListener((adapter, view, position) -> showContributionDialog(0));

        mAudienceVSAdapterB = new AudienceVSAdapter(getActivity(), 1);
        mRvAudienceB.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        mRvAudienceB.setAdapter(mAudienceVSAdapterB);
        mAudienceVSAdapterB.setOnItemClickListener((adapter, view, position) -> showContributionDialog(1));
    }

    private void handleVoiceSpeaking(List<IRtcEngineEventHandler.AudioVolumeInfo> speakerList) {
        // Marks each speaker as talking (volume > 10) or silent in the user list
        if (adapter == null) {
            // Does nothing until the user list adapter exists.
            return;
        }
        boolean status = LiveVoiceUtils.isLocalVoice(speakerList);
        if (status) {
            // When isLocalVoice holds, every status is reset before this report is applied.
            adapter.initStatus();
        }
        if (EmptyUtil.isNotEmpty(speakerList)) {
            for (int i = 0; i < speakerList.size(); i++) {
                IRtcEngineEventHandler.AudioVolumeInfo speaker = speakerList.get(i);
                // Agora reports the local user with uid 0, so it is mapped to the signed-in uid. A
                // volume above 10 counts as speaking.
                if (speaker.uid == 0) {
                    adapter.statusChange(UserManager.getInstance().getMyUid(), speaker.volume > 10 ? 1 : 0);
                } else {
                    adapter.statusChange(speaker.uid, speaker.volume > 10 ? 1 : 0);
                }
            }
        }

        // The whole list is redrawn in every case except a non-empty report for which isLocalVoice
        // held.
        if (status && !EmptyUtil.isEmpty(speakerList)) {
        } else {
            adapter.notifyDataSetChanged();
        }
    }
}
