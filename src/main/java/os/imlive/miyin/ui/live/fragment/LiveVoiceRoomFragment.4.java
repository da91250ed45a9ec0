package os.imlive.miyin.ui.live.fragment;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.Color;
import android.net.Uri;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import java.util.ArrayList;
import java.util.List;

import os.imlive.framework.view.RoundImageView;
import os.imlive.miyin.FloatingApplication;
import os.imlive.miyin.R;
import os.imlive.miyin.data.http.UrlConfig;
import os.imlive.miyin.data.model.CuteFaceResourceList;
import os.imlive.miyin.data.model.FaceEffectListInfo;
import os.imlive.miyin.data.model.LiveResourceInfo;
import os.imlive.miyin.data.model.PKContribution;
import os.imlive.miyin.data.model.UserRelationDetailBean;
import os.imlive.miyin.data.model.VoiceEntrance;
import os.imlive.miyin.data.model.WishListInfo;
import os.imlive.miyin.ui.PageRouter;
import os.imlive.miyin.ui.base.BaseFragment;
import os.imlive.miyin.ui.live.adapter.AudienceVSAdapter;
import os.imlive.miyin.ui.live.adapter.LianMaiUserListAdapter;
import os.imlive.miyin.ui.live.adapter.LiveHotKeyAdapter;
import os.imlive.miyin.ui.live.adapter.LiveResourceAdapter;
import os.imlive.miyin.ui.live.dialog.AnchorUserMoreWebLayout;
import os.imlive.miyin.ui.live.dialog.RoomSendGiftDialog;
import os.imlive.miyin.ui.live.manager.LiveVoiceManager;
import os.imlive.miyin.ui.widget.LinearItemDecoration;
import os.imlive.miyin.ui.widget.dialog.CommDialog;
import os.imlive.miyin.util.DensityUtil;
import os.imlive.miyin.util.MobAgent;
import os.imlive.miyin.vm.LiveViewModel;
import os.imlive.miyin.vm.RoomViewModel;

import app.image.GlideLoader;
import app.image.Logger;
import app.image.ToastUtil;

/**
 * Voice-room live screen. Views are bound by ButterKnife, and the init methods below attach
 * adapters, animations and the "more" web panel to them.
 */
public class LiveVoiceRoomFragment extends BaseFragment {

    public static final String TAG = LiveVoiceRoomFragment.class.getSimpleName();
    public RoomViewModel mRoomViewModel;
    public LiveViewModel mLiveViewModel;
    public FragmentActivity mHost;

    public View mProsView;
    public RoomSendGiftDialog sendGiftDialog;

    public boolean isNetControlOpen;

    @BindView
    public RelativeLayout livePubRl;

    @BindView
    public LinearLayout llHeartbeat;

    @BindView
    public FrameLayout mFlParent;

    @BindView
    public RecyclerView rvHotKey;
    public LiveHotKeyAdapter mLiveHotKeyAdapter;
    public List<String> mLiveQuickPhrases;
    public boolean mHideHotKeyInput;
    public boolean mPk = false;

    @BindView
    public RecyclerView rvFunctionList;
    public LiveResourceAdapter mLiveResourceAdapter;
    public List<LiveResourceInfo> mLiveResourceData;
    @BindView
    public RecyclerView mRvAudienceA;
    @BindView
    public RecyclerView mRvAudienceB;
    public AudienceVSAdapter mAudienceVSAdapterA;
    public AudienceVSAdapter mAudienceVSAdapterB;
    @BindView
    public SimpleDraweeView svLianMai;
    @BindView
    public SimpleDraweeView fbvPkMatch;
    @BindView
    public SimpleDraweeView mImvKnock;

    public LianMaiUserListAdapter adapter;
    @BindView
    public LinearLayout llyLianMaiInvite;

    @BindView
    public AppCompatImageView ivPopGift;
    @BindView
    public AppCompatTextView mTvPopVoice;
    @BindView
    public AppCompatImageView ivPopLiveGift;
    @BindView
    public LinearLayout llySayHello;

    @BindView
    public AppCompatImageView ivAudienceAceA;
    @BindView
    public AppCompatImageView ivAudienceAceB;

    @BindView
    public AppCompatTextView tvCloseFont;
    @BindView
    public LinearLayout liveOperateLl;

    @BindView
    public FrameLayout flActivity;

    public boolean isAnchor;

    public boolean showMount;

    public boolean mCallToolsCarJsMethod;

    public CommDialog commDialog;

    public AnchorUserMoreWebLayout mAnchorUserMoreWebLayout;

    /*** 定时循环任务*/
    public CountDownTimer mCommonTimer;

    @BindView
    public RoundImageView imvHeartbeatLeft;

    @BindView
    public RoundImageView imvHeartbeatRight;

    @BindView
    public ImageView mImvRelationRule;


    private void initHeartbeat() {
        // Runs only when the host is null or is neither destroyed nor finishing. Room mode 1 shows
        // the heartbeat pair; every other mode hides the row and the rule icon.
        if (mHost == null || (!mHost.isDestroyed() && !mHost.isFinishing())) {
            if (LiveVoiceManager.Companion.getInstance().getRoomMode() == 1) {
                mRoomViewModel.getHeartbeatData(1).observe(mHost, response -> {
                    // The response can arrive after the host is gone, so the host is checked again
                    // before any view is touched.
                    if (mHost == null) {
                        return;
                    }
                    if (!mHost.isDestroyed()) {
                        // Only the first rank entry is drawn: its user head on the left and its
                        // target head on the right. On failure or an empty list the old images
                        // stay, but the row and rule icon are still made visible.
                        if (response.succeed() && response.getData().getRanks().size() > 0) {
                            final UserRelationDetailBean current = (UserRelationDetailBean) response.getData().getRanks().get(0);
                            GlideLoader.loadWithPlaceholder(mHost, current.getUserHead(), imvHeartbeatLeft);
                            GlideLoader.loadWithPlaceholder(mHost, current.getTargetUserHead(), imvHeartbeatRight);
                        }
                        if (llHeartbeat != null) {
                            llHeartbeat.setVisibility(View.VISIBLE);
                        }
                        if (mImvRelationRule != null) {
                            mImvRelationRule.setVisibility(View.VISIBLE);
                        }
                    }
                });
            } else {
                if (llHeartbeat != null) {
                    llHeartbeat.setVisibility(View.GONE);
                }
                if (mImvRelationRule != null) {
                    mImvRelationRule.setVisibility(View.GONE);
                }
            }
        }
    }


    private void initKnock() {
        // A Fresco controller with autoplay makes the animated webp asset start as soon as it is
        // attached. The same pattern is used for the PK match and lian mai animations.
        Uri uri = Uri.parse("asset:///icon_knock.webp");
        PipelineDraweeControllerBuilder build = Fresco.newDraweeControllerBuilder().setUri(uri);
        build.setAutoPlayAnimations(true);
        AbstractDraweeController controller = build.build();
        mImvKnock.setController(controller);
    }

    private void initMatchAnim() {
        Uri uri = Uri.parse("asset:///pk_load_72.webp");
        PipelineDraweeControllerBuilder build = Fresco.newDraweeControllerBuilder().setUri(uri);
        build.setAutoPlayAnimations(true);
        AbstractDraweeController controller = build.build();
        fbvPkMatch.setController(controller);
    }

    private void initLianMaiAnim() {
        // The view is made visible before its controller is set, so the animation is seen from its
        // first frame.
        svLianMai.setVisibility(View.VISIBLE);
        Uri uri = Uri.parse("asset:///lian_mai.webp");
        PipelineDraweeControllerBuilder build = Fresco.newDraweeControllerBuilder().setUri(uri);
        build.setAutoPlayAnimations(true);
        AbstractDraweeController controller = build.build();
        svLianMai.setController(controller);
    }

    public int showStatus;

    /**
     * isShow true slides the view left from 0 through -100dp to -width, then makes it invisible
     * and hands off to showChangeBitrateView(mView, false). isShow false slides it from width
     * through 100dp back to 0 and makes it visible. The width is read now, so a view not yet laid
     * out (width 0) only travels 0 → -100dp → 0.
     */
    private void hideChangeBitrateView(final View mView, boolean isShow) {
        // showStatus is reset to 0 on every call, before the animation runs.
        showStatus = 0;
        //view的宽度
        float width = mView.getWidth();
        ObjectAnimator objectAnimator = isShow ? ObjectAnimator.ofFloat(mView, "translationX", 0.0f, -DensityUtil.dp2px(100), -width) :
                ObjectAnimator.ofFloat(mView, "translationX", width, DensityUtil.dp2px(100), 0.0f);

        //创建一个动画特效集合对象
        AnimatorSet set = new AnimatorSet();
        set.playTogether(objectAnimator);
        // 800ms covers both keyframe legs, about 400ms each.
        set.setDuration(800);

        set.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (isShow) {
                    mView.setVisibility(View.INVISIBLE);
                    showChangeBitrateView(mView, false);
                } else {
                    mView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        set.start();
    }


    /**
     * The shared timer is cancelled first so it cannot fire while the view moves. The bar slides
     * from its full width back to offset 0 over 300ms.
     */
    private void hideCloseSayHelloView() {
        if (mCommonTimer != null) {
            mCommonTimer.cancel();
        }

        float width = llySayHello.getWidth();
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(llySayHello, "translationX", width, DensityUtil.dp2px(100), 0.0f);

        //创建一个动画特效集合对象
        AnimatorSet set = new AnimatorSet();
        set.playTogether(objectAnimator);
        set.setDuration(300);

        set.addListener(new Animator.AnimatorListener() {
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
        set.start();
    }

    /**
     * Same slide as hideCloseSayHelloView but over 800ms. It also cancels the shared timer first
     * and ends at offset 0.
     */
    private void hideSayHelloView() {
        if (mCommonTimer != null) {
            mCommonTimer.cancel();
        }

        float width = llySayHello.getWidth();
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(llySayHello, "translationX", width, DensityUtil.dp2px(100), 0.0f);

        //创建一个动画特效集合对象
        AnimatorSet set = new AnimatorSet();
        set.playTogether(objectAnimator);
        set.setDuration(800);

        set.addListener(new Animator.AnimatorListener() {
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
        set.start();
    }

    /**
     * Slides the view up from 118 (dp2px2) to 0 over 300ms. At the end llyLianMaiInvite is made
     * invisible, whichever view was animated. It is null-checked because it may be unbound by
     * then.
     */
    private void hideAction(View mView) {
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(mView, "translationY", DensityUtil.dp2px2(118), 0.0f);
        objectAnimator.setDuration(300);

        objectAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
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
        objectAnimator.start();
    }

    private void initHotKeyAdapter() {
        // The list is created when missing so the adapter always gets a non-null list.
        if (mLiveQuickPhrases == null) {
            mLiveQuickPhrases = new ArrayList<>();
        }
        mLiveHotKeyAdapter = new LiveHotKeyAdapter(getActivity());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvHotKey.setLayoutManager(linearLayoutManager);
        // A fully transparent 8dp divider acts only as horizontal spacing between phrases.
        rvHotKey.addItemDecoration(new LinearItemDecoration(mHost, LinearLayoutManager.HORIZONTAL, DensityUtil.dp2px(8), Color.parseColor("#00000000")));
        rvHotKey.setAdapter(mLiveHotKeyAdapter);
        mLiveHotKeyAdapter.setList(mLiveQuickPhrases);
        mLiveHotKeyAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Rapid repeat taps are dropped so one phrase is not sent twice.
            if (isFastClick()) {
                return;
            }
            String item = mLiveHotKeyAdapter.getItem(position);
            sendLiveMsg(item);
            // Each accepted tap adds 30dp to livePubRl's height, and taps add up: three taps give
            // +90dp.
            mHideHotKeyInput = true;
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) livePubRl.getLayoutParams();
            layoutParams.height += DensityUtil.dp2px(30);
            livePubRl.setLayoutParams(layoutParams);
        });
    }


    private void initLiveResourceAdapter() {
        if (mLiveResourceData == null) {
            mLiveResourceData = new ArrayList<>();
        }
        mLiveResourceAdapter = new LiveResourceAdapter(getActivity());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvFunctionList.setLayoutManager(linearLayoutManager);
        rvFunctionList.setAdapter(mLiveResourceAdapter);
        mLiveResourceAdapter.setList(mLiveResourceData);

        mLiveResourceAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (isFastClick()) {
                return;
            }
            // The position indexes mLiveResourceData rather than the adapter, so this list must
            // stay in the same order as the adapter's contents.
            LiveResourceInfo liveResourceInfo = mLiveResourceData.get(position);
            // The resource url is the action key. Keys not listed here go to PageRouter as a
            // route. A null url throws NullPointerException, because switching on a null String
            // does.
            switch (liveResourceInfo.getUrl()) {
                case "gift":
                    sendGiftToAnchor();
                    break;
                case "new_user_gift":
                    ivPopGift.setVisibility(View.GONE);
                    showNewUserGiftDialog(true);
                    break;
                case "task":
                    showLiveTaskDialog();
                    break;
                case "more":
                    if (mAnchorUserMoreWebLayout != null) {

                        Log.d(TAG, "showMountPageRouter" + showMount);
                        // The car config state goes to the web panel only once per fragment
                        // instance, on the first "more" tap. showMount true sends 0 and false
                        // sends 1. Later taps only refresh the cover and show the panel.
                        if (!mCallToolsCarJsMethod) {
                            mAnchorUserMoreWebLayout.getToolState("carconfig", showMount ? 0 : 1);
                            mCallToolsCarJsMethod = true;
                        }

                        mAnchorUserMoreWebLayout.setCover(getCover());
                        mAnchorUserMoreWebLayout.setVisibility(View.VISIBLE);
                    }
                    break;
                case "floatview":
                    showWishListDialog();
                    break;
                // Anchor: a VoiceEntrance in the bubble's tag opens that entrance; otherwise the
                // lian mai list opens at 0 and unread is cleared. Either way the bubble is hidden.
                // Audience: no tag means the anchor has lian mai closed, so a toast is shown and
                // nothing else happens. lianMaiClick in the more panel repeats this logic; keep
                // both in step.
                case "mike": {
                    if (isAnchor) {
                        Object anchorHasLianMaiTag = mTvPopVoice.getTag();
                        // instanceof is already false for null, so the null check changes nothing.
                        if (anchorHasLianMaiTag != null && anchorHasLianMaiTag instanceof VoiceEntrance) {
                            VoiceEntrance entrance = (VoiceEntrance) anchorHasLianMaiTag;
                            voiceEntranceClick(entrance);
                        } else {
                            showLianMaiListDialog(0);
                            updateVoiceUnreadStatus(false);
                        }
                        mTvPopVoice.setVisibility(View.INVISIBLE);
                        MobAgent.pushClickAnchorConversationEntrance(getActivity());
                    } else {
                        Object tag = mTvPopVoice.getTag();
                        if (tag == null) {
                            FloatingApplication.getInstance().showToast(getString(R.string.anchor_lian_mai_is_close));
                            return;
                        }
                        if (tag instanceof VoiceEntrance) {
                            VoiceEntrance voiceEntrance = (VoiceEntrance) tag;

                            voiceEntranceClick(voiceEntrance);
                        }
                    }
                }
                break;
                case "liveBroadcastTool":
                    ToastUtil.show("liveBroadcastTool");
                    break;
                default:
                    PageRouter.jump(getActivity(), liveResourceInfo.getUrl());
                    break;
            }
        });
        mLiveResourceAdapter.setOnPropsViewListener(new LiveResourceAdapter.OnPropsViewListener() {
            @Override
            public void onPropsView(View view) {
                mProsView = view;
            }

            @Override
            public void onAnimationEnd() {
                // When the props animation ends, the gift pop is shown only if no send-gift dialog
                // has been created yet.
                showPopLiveGift(showGiftPop(), giftPopPosition(), sendGiftDialog == null, ivPopLiveGift);
            }
        });
    }

    private void initPlumFlowerRank(){
        Logger.logInfo("anchorUid:"+getAnchorUid());

        //梅花排行
        mLiveViewModel.getPlumFlowerRankData(getAnchorUid()).observe(this, response -> {
            Logger.logInfo("PlumFlowerResponse:" + new Gson().toJson(response));
            parserPlumFlowerRank(response);
        });
    }

    /**
     * Puts both PK sides into an empty state: empty lists, the ace icons updated through
     * vsAdapterTemp, and setMvpUid(-1, 0). The adapters must already exist, so
     * initContributionAdapter has to run first.
     */
    private void initContributionData() {
        ArrayList<PKContribution> arrayListA = new ArrayList<>();
        ArrayList<PKContribution> arrayListB = new ArrayList<>();
        vsAdapterTemp(arrayListA, ivAudienceAceA, false);
        vsAdapterTemp(arrayListB, ivAudienceAceB, false);
        mAudienceVSAdapterA.setMvpUid(-1, 0);
        mAudienceVSAdapterB.setMvpUid(-1, 0);
        mAudienceVSAdapterA.setList(arrayListA);
        mAudienceVSAdapterB.setList(arrayListB);
    }

    private void initContributionAdapter() {
        // The second argument is the side: 0 for A, 1 for B. It matches the index passed to
        // showContributionDialog by each list's click listener.
        mAudienceVSAdapterA = new AudienceVSAdapter(getActivity(), 0);
        LinearLayoutManager linearLayoutManagerA = new LinearLayoutManager(getActivity());
        linearLayoutManagerA.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRvAudienceA.setLayoutManager(linearLayoutManagerA);
        mRvAudienceA.setAdapter(mAudienceVSAdapterA);
        mAudienceVSAdapterA.setOnItemClickListener((adapter, view, position) -> {
            this.showContributionDialog(0);
        });
        mAudienceVSAdapterB = new AudienceVSAdapter(getActivity(), 1);
        LinearLayoutManager linearLayoutManagerB = new LinearLayoutManager(getActivity());
        linearLayoutManagerB.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRvAudienceB.setLayoutManager(linearLayoutManagerB);
        mRvAudienceB.setAdapter(mAudienceVSAdapterB);
        mAudienceVSAdapterB.setOnItemClickListener((adapter, view, position) ->
                this.showContributionDialog(1));
    }


    private void initAnchorUserMoreWebLayout() {
        // The panel is built once and added to mFlParent hidden. The "more" entry and the buttons
        // below toggle its visibility.
        mAnchorUserMoreWebLayout = new AnchorUserMoreWebLayout(mHost, UrlConfig.getLiveToolsVoice(), 0, getUnRoomId(), 0, AnchorUserMoreWebLayout.Type.VOICE, false, false, false);
        mAnchorUserMoreWebLayout.setMoreOnClickListener(new AnchorUserMoreWebLayout.MoreOnClickListener() {
            @Override
            public void beautyClick() {
                // 美颜
                mAnchorUserMoreWebLayout.setVisibility(View.GONE);
                showBeautySettingDialog();
            }

            @Override
            public void flashClick(boolean on) {
                //电筒
            }

            @Override
            public void cameraClick() {
                //切换摄像头
            }

            @Override
            public void netControlClick() {
                // Only the flag is flipped here; nothing else reacts to it.
                isNetControlOpen = !isNetControlOpen;
            }

            @Override
            public void mirrorClick() {
                //镜像翻转
            }

            @Override
            public void shareClick() {
                //分享
                mAnchorUserMoreWebLayout.setVisibility(View.GONE);
                showShareDialog();
            }

            @Override
            public void fontClick() {
                // Large-subtitle mode hides the activity and operate areas and shows the close
                // label, so the subtitles get the space.
                flActivity.setVisibility(View.GONE);
                liveOperateLl.setVisibility(View.GONE);
                tvCloseFont.setVisibility(View.VISIBLE);
                setFontIsMax(true);
                MobAgent.pushRoomBigSubtitleOpen(mHost);
            }

            @Override
            public void faceEffectClick(@Nullable List<? extends FaceEffectListInfo.FaceEffectInfo> faceEffectListInfo) {
                //face效果
                showFaceEffectDialog((List<FaceEffectListInfo.FaceEffectInfo>) faceEffectListInfo);
            }

            @Override
            public void closeEffectClick() {
                //关闭特效
            }

            @Override
            public void liveFramesClick(@Nullable List<? extends CuteFaceResourceList> cuteFaceResourceLis) {
                //直播框
                MobAgent.pushLiveSettingScreen(getContext());
                // Live frames cannot be used during PK. A one-button notice is shown instead, and
                // its dialog is created on first use and then reused.
                if (!mPk) {
                    showLiveFramesDialog((List<CuteFaceResourceList>) cuteFaceResourceLis);
                } else {
                    if (commDialog == null) {
                        commDialog = new CommDialog(getContext());
                    }
                    commDialog.showOneButtonDialog("PK中无法使用虚拟背景", getString(R.string.know), null, null);
                }
            }


            @Override
            public void wishListClick(WishListInfo.WishListSetList wishInfoSetList) {
                //心愿清单
                showAnchorWishListDialog(wishInfoSetList);
                MobAgent.pushClickRoomWishListSettingEntrance(mHost);
            }

            @Override
            public void lianMaiClick() {
                //连麦管理
                if (isAnchor) {
                    Object anchorHasLianMaiTag = mTvPopVoice.getTag();
                    if (anchorHasLianMaiTag != null && anchorHasLianMaiTag instanceof VoiceEntrance) {
                        VoiceEntrance entrance = (VoiceEntrance) anchorHasLianMaiTag;
                        voiceEntranceClick(entrance);
                    } else {
                        showLianMaiListDialog(0);
                        updateVoiceUnreadStatus(false);
                    }
                    mTvPopVoice.setVisibility(View.INVISIBLE);
                    MobAgent.pushClickAnchorConversationEntrance(getActivity());
                } else {
                    Object tag = mTvPopVoice.getTag();
                    if (tag == null) {
                        FloatingApplication.getInstance().showToast(getString(R.string.anchor_lian_mai_is_close));
                        return;
                    }
                    if (tag instanceof VoiceEntrance) {
                        VoiceEntrance voiceEntrance = (VoiceEntrance) tag;

                        voiceEntranceClick(voiceEntrance);
                    }
                }
            }

            @Override
            public void taskClick() {
                //任务
                showLiveTaskDialog();
            }

            @Override
            public void mountClick(int resouce) {
                //座驾
                showCarSwitch(resouce);
            }
        });

        // The panel fills the parent with bottom gravity. It is added and then hidden, so it stays
        // in the view tree until it is first shown.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParams.gravity = Gravity.BOTTOM;
        mAnchorUserMoreWebLayout.setLayoutParams(layoutParams);
        mFlParent.addView(mAnchorUserMoreWebLayout);
        mAnchorUserMoreWebLayout.setVisibility(View.GONE);

    }

}
