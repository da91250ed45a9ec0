package os.imlive.miyin.ui.live.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;
import os.imlive.miyin.FloatingApplication;
import os.imlive.miyin.R;
import os.imlive.miyin.data.http.UrlConfig;
import os.imlive.miyin.data.http.response.ResponseCode;
import os.imlive.miyin.data.im.payload.live.LiveBlindBoxResult;
import os.imlive.miyin.data.model.Anchor;
import os.imlive.miyin.data.model.GiftFunctionInfo;
import os.imlive.miyin.data.model.LiveRecommendInfo;
import os.imlive.miyin.data.model.SignListInfo;
import os.imlive.miyin.data.model.VoiceEntrance;
import os.imlive.miyin.data.model.event.VoiceHeartbeatEvent;
import os.imlive.miyin.data.repository.AppConfigSharedPreferences;
import os.imlive.miyin.ui.base.BaseFragment;
import os.imlive.miyin.ui.live.dialog.CommonWebViewDialog;
import os.imlive.miyin.ui.live.dialog.PlumFlowerRankDialog;
import os.imlive.miyin.ui.live.dialog.RecommendLiveDialog;
import os.imlive.miyin.ui.live.dialog.UninoContributionRankDialog;
import os.imlive.miyin.ui.live.dialog.UserOpenBlindBoxDialog;
import os.imlive.miyin.ui.live.widget.GlobalBarrage;
import os.imlive.miyin.ui.live.widget.LiveSlideView;
import os.imlive.miyin.ui.live.widget.UnionGiftAnimationItemView;
import os.imlive.miyin.ui.msg.fragment.MsgFragmentHalf;
import os.imlive.miyin.ui.widget.dialog.CommDialog;
import os.imlive.miyin.ui.widget.dialog.ReturnPackageDialog;
import os.imlive.miyin.ui.widget.dialog.SignInResultDialog;
import os.imlive.miyin.util.AppUtil;
import os.imlive.miyin.util.DensityUtil;
import os.imlive.miyin.util.GsonTools;
import os.imlive.miyin.util.MobAgent;
import os.imlive.miyin.vm.LiveViewModel;

import org.greenrobot.eventbus.EventBus;

public class LiveUnionFragment extends BaseFragment {
    public boolean intoLive = true;
    @BindView
    public LiveSlideView slideView;
    @BindView
    public LinearLayout llyWishList;
    @BindView
    public UnionGiftAnimationItemView giftAnimationItemView1;
    @BindView
    public UnionGiftAnimationItemView giftAnimationItemView2;
    public MsgFragmentHalf msgFragmentHalf;
    @BindView
    public RelativeLayout rlPkLayout;
    public FrameLayout.LayoutParams mFlPkLayoutParams;
    public PlumFlowerRankDialog plumFlowerRankDiaolog;
    public RecommendLiveDialog recommendLiveDialog;
    @BindView
    public GlobalBarrage globalBarrage;
    public int mGlobalBottomMargin;
    public ReturnPackageDialog returnPackageDialog;
    public SignInResultDialog mSignInResultDialog;
    public CommDialog commDialog;
    public UserOpenBlindBoxDialog blindBoxDialog;
    @BindView
    public LinearLayout llyChangeBitrate;
    @BindView
    public LinearLayout llyRecommend;
    public int showStatus;
    @BindView
    public LinearLayout llyLianMaiInvite;
    public VoiceEntrance voiceEntrance;
    @BindView
    public AppCompatTextView mTvPopVoice;
    public boolean isShowVoice;
    public boolean isAnimation;
    public int step;
    public CommonWebViewDialog activityDialog;
    public ArrayList<Anchor> anchorList;
    public boolean isVoice;
    public FragmentActivity mHost;
    public LiveViewModel mLiveViewModel;

    public LiveRecommendInfo recommendInfo;

    public UninoContributionRankDialog mContributionRankDiaolog;

    public void setGlobalBarrage(int screenHeight) {
        // Each dValue term is divided by 2.5 and truncated on its own before being subtracted from
        // 36 dp. For example, dValue 5 and dValue2 7 give 36 - 2 - 2 = 32 dp. With Gravity.BOTTOM,
        // a margin close to the full screen height lifts the barrage that far up from the bottom
        // edge.
        mGlobalBottomMargin = screenHeight - DensityUtil.dp2px(36 - (int)(dValue / 2.5) - (int)(dValue2 / 2.5));
        FrameLayout.LayoutParams globalBarrageParams = (FrameLayout.LayoutParams) globalBarrage.getLayoutParams();
        globalBarrageParams.gravity = Gravity.BOTTOM;
        globalBarrageParams.setMargins(0, 0, 0, mGlobalBottomMargin);
        globalBarrage.setLayoutParams(globalBarrageParams);
    }

    public void setIntoLive() {
        // Resets per-room state when entering a room. llyRecommend is used without a null check,
        // so views must be bound before this runs.
        step = 0;
        intoLive = true;
        voiceEntrance = null;
        isAnimation = false;
        if (llyWishList != null) {
            llyWishList.setVisibility(View.GONE);
        }
        if (mTvPopVoice != null) {
            mTvPopVoice.setTag(null);
            mTvPopVoice.setVisibility(View.INVISIBLE);
            isShowVoice = false;
        }
        if (llyLianMaiInvite != null && llyLianMaiInvite.getVisibility() == View.VISIBLE) {
            hideAction(llyLianMaiInvite);
        }
        // Dropping the instance makes the next recommend dialog start fresh.
        recommendLiveDialog = null;
        llyRecommend.setVisibility(View.GONE);

    }

    public int height1;
    public int height2;
    public final int dValue;
    public final int dValue2;


    /**
     * Only vstype 1 and 2 raise both gift views; any other value keeps the default offsets. In
     * every branch vsTop stays 53 dp above giftTop (53 - 0, 83 - 30, 88 - 35). For example, dValue
     * 10, dValue2 5 and vstype 2 give vsTop = dp2px(103) + statusBarHeight and giftTop = dp2px(50)
     * + statusBarHeight.
     */
    public void setLandscapeGiftLayoutParams(int vstype, int statusBarHeight) {
        int vsTop = DensityUtil.dp2px(dValue + 53 + dValue2) + statusBarHeight;
        int giftTop = DensityUtil.dp2px(dValue + dValue2) + statusBarHeight;
        if (vstype == 1) {
            vsTop = DensityUtil.dp2px(dValue + 83 + dValue2) + statusBarHeight;
            giftTop = DensityUtil.dp2px(dValue + 30 + dValue2) + statusBarHeight;
        } else if (vstype == 2) {
            vsTop = DensityUtil.dp2px(dValue + 88 + dValue2) + statusBarHeight;
            giftTop = DensityUtil.dp2px(dValue + 35 + dValue2) + statusBarHeight;
        }

        height1 = vsTop;
        height2 = giftTop;

        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) giftAnimationItemView1.getLayoutParams();
        params.gravity = Gravity.BOTTOM;
        params.setMargins(0, 0, 0, vsTop);
        giftAnimationItemView1.setLayoutParams(params);

        FrameLayout.LayoutParams params1 = (FrameLayout.LayoutParams) giftAnimationItemView2.getLayoutParams();
        params1.gravity = Gravity.BOTTOM;
        params1.setMargins(0, 0, 0, giftTop);
        giftAnimationItemView2.setLayoutParams(params1);

    }

    public int pkRightY;

    public void setPkRightY(int statusBarHeight) {
        // For example, dValue 10 and dValue2 5 give dp2px(204) + statusBarHeight.
        // mFlPkLayoutParams must be assigned before this call.
        pkRightY = DensityUtil.dp2px(dValue + 153 + dValue2 + 36) + statusBarHeight;
        mFlPkLayoutParams.height = statusBarHeight;
        rlPkLayout.setLayoutParams(mFlPkLayoutParams);
        slideView.setPkRightY(pkRightY);
    }

    public void setSlideViewData(List<Anchor> anchors){
        // The list is copied, so later changes to the caller's list do not reach anchorList;
        // anchors must not be null. An empty list leaves the slide view's previous images in
        // place.
        anchorList = new ArrayList<>(anchors);

        if (anchorList.size() > 0) {
            slideView.setImgData(anchorList, 0);
        }
    }

    public void setStep(int step) {
        this.step = step;
    }

    /**
     * 显示活动弹窗
     *
     * @param aimurl
     */
    public void showActivityDialog(String aimurl) {
        // An existing dialog is dismissed and reused. Only the first call creates it, with the
        // decoded URL, and judgeShow always receives a decoded URL.
        if (activityDialog != null) {
            activityDialog.dismiss();
        } else {
            try {
                aimurl = URLDecoder.decode(aimurl, "UTF-8");
                activityDialog = new CommonWebViewDialog(getActivity(), aimurl);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        try {
            String decoderUrl = URLDecoder.decode(aimurl, "UTF-8");
            activityDialog.judgeShow(decoderUrl);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    /**
     * 显示盲盒弹窗
     */
    public void showBlindBoxResultDialog() {
        long anchorid = AppConfigSharedPreferences.getAppInfoLong(FloatingApplication.getInstance(), AppConfigSharedPreferences.BLIND_BOX_ANCHOR_ID, 0);
        // A stored result belongs to one anchor. In another room, or when no anchor id is stored,
        // all four keys are dropped, so the old result is never shown there.
        if (getAnchorUid() != anchorid) {
            //关闭或者切换主播
            AppConfigSharedPreferences.setAppInfoLong(FloatingApplication.getInstance(), AppConfigSharedPreferences.BLIND_BOX_ANCHOR_ID, 0);
            AppConfigSharedPreferences.setAppInfoLong(FloatingApplication.getInstance(), AppConfigSharedPreferences.BLIND_BOX_USER_ID, 0);
            AppConfigSharedPreferences.setAppInfoBoolean(FloatingApplication.getInstance(), AppConfigSharedPreferences.SHOW_BLIND_BOX_RESULT, false);
            AppConfigSharedPreferences.setAppInfoString(FloatingApplication.getInstance(), AppConfigSharedPreferences.BLIND_BOX_RESULT, "");
            return;
        }
        // The checks below return without clearing anything. A result saved for another user
        // therefore stays until it is shown or the anchor changes.
        long userId = AppConfigSharedPreferences.getAppInfoLong(FloatingApplication.getInstance(), AppConfigSharedPreferences.BLIND_BOX_USER_ID, 0);
        boolean isShow = AppConfigSharedPreferences.getAppInfoBoolean(FloatingApplication.getInstance(), AppConfigSharedPreferences.SHOW_BLIND_BOX_RESULT, false);
        String blindBoxString = AppConfigSharedPreferences.getAppInfoString(FloatingApplication.getInstance(), AppConfigSharedPreferences.BLIND_BOX_RESULT, "");
        //无需显示
        if (!isShow) {
            return;
        }
        //切换用户
        if (getMyUid() != userId) {
            return;
        }
        if (TextUtils.isEmpty(blindBoxString)){
            return;
        }
        LiveBlindBoxResult blindBoxResult = GsonTools.fromJson(blindBoxString, LiveBlindBoxResult.class);
        if (blindBoxDialog != null) {
            blindBoxDialog.dismiss();
        }
        if (blindBoxResult != null) {
            blindBoxDialog = new UserOpenBlindBoxDialog(getActivity(), blindBoxResult);
            blindBoxDialog.judgeShow();
        }
        // The keys are cleared even when the JSON fails to parse, so a bad entry is dropped and
        // not retried.
        AppConfigSharedPreferences.setAppInfoLong(FloatingApplication.getInstance(), AppConfigSharedPreferences.BLIND_BOX_USER_ID, 0);
        AppConfigSharedPreferences.setAppInfoLong(FloatingApplication.getInstance(), AppConfigSharedPreferences.BLIND_BOX_ANCHOR_ID, 0);
        AppConfigSharedPreferences.setAppInfoBoolean(FloatingApplication.getInstance(), AppConfigSharedPreferences.SHOW_BLIND_BOX_RESULT, false);
        AppConfigSharedPreferences.setAppInfoString(FloatingApplication.getInstance(), AppConfigSharedPreferences.BLIND_BOX_RESULT, "");
    }

    public void showChangeBitrate() {
        // showStatus moves from 0 to 1, so the bitrate prompt shows once; setIntoLive does not
        // reset it.
        if (llyChangeBitrate != null && showStatus == 0) {
            showStatus = 1;
            showChangeBitrateView(llyChangeBitrate, true);
            MobAgent.pushRoomDefinitionReceive(mHost);
            stopPreload();
        }
    }

    /**
     * 贡献榜
     */
    public void showContributionRankDiaolog() {
        // The dialog is built once with the live id and anchor uid current at that moment, and
        // reused after that. The plum flower dialog, by contrast, is rebuilt on every call.
        if (mContributionRankDiaolog == null) {
            mContributionRankDiaolog = UninoContributionRankDialog.newInstance(UrlConfig.getUnionContribution(), getLiveId(), getAnchorUid());
        }
        mContributionRankDiaolog.show(getChildFragmentManager(), "contributionRankDialog");

    }

    public void showGiftToAnchor(GiftFunctionInfo gift) {
        if (gift != null) {
            // Positive types and -1 take the directed path. Type 0 and other negative types go
            // through the lucky-gift pre-step. A null gift skips the pre-step and calls
            // sendLuckyGiftToAnchor directly.
            if(gift.getType() > 0){//定向送礼
                sendAppointGiftToAnchorPre(gift);
            }else if(gift != null && gift.getType() == -1){
                sendAppointGiftToAnchorPre(gift);
            }else{
                sendLuckGiftToAnchorPre(gift);
            }
        } else {
            sendLuckyGiftToAnchor(null);
        }

        // This runs for every gift, including null.
        if (msgFragmentHalf != null) {
            msgFragmentHalf.dismiss();
        }
    }

    public void showLiveHandUpLianMaiDialog() {
        if (commDialog == null) {
            commDialog = new CommDialog(mHost);
        }
        commDialog.showDialogComm(view -> {
            mLiveViewModel.userCloseCall(getAnchorUid(), getLiveId()).observe(getActivity(), response -> {
                // F_NOT_EXIST is handled like success, so the local voice state is still cleared
                // when the call no longer exists on the server. The toast below is shown in every
                // case.
                if (response.succeed() || response.getCode() == ResponseCode.F_NOT_EXIST) {
                    isVoice = false;
                    FloatingApplication.getInstance().isLiveVoice = isVoice;
                    liveVoiceEnd(null);
                    EventBus.getDefault().post(new VoiceHeartbeatEvent(2));
                }
                FloatingApplication.getInstance().showToast(response.getMsg());

            });
            // The confirm dialog closes at once, before the server response arrives.
            commDialog.dismiss();
        }, getString(R.string.are_you_sure_to_hand_up_voice_call), null, getString(R.string.give_up_lian_mai), getString(R.string.confirm_to_hand_up), getString(R.string.voice_call_end));
    }

    /**
     * 显示礼包对话框
     */
    public void showLiveReturnPackageDialog() {
        long userId = AppConfigSharedPreferences.getAppInfoLong(FloatingApplication.getInstance(), AppConfigSharedPreferences.USER_ID, 0);
        boolean isReturnPackage = AppConfigSharedPreferences.getAppInfoBoolean(FloatingApplication.getInstance(), AppConfigSharedPreferences.IS_RETURN_PACKAGE, false);
        String giftData = AppConfigSharedPreferences.getAppInfoString(FloatingApplication.getInstance(), AppConfigSharedPreferences.RETURN_PACKAGE_URL, "");
        long consumeTime = AppConfigSharedPreferences.getAppInfoLong(FloatingApplication.getInstance(), AppConfigSharedPreferences.RETURN_PACKAGE_TIME, 0);
        long nowTime = System.currentTimeMillis();
        //无需显示
        if (!isReturnPackage) {
            return;
        }
        //过时
        if (nowTime - consumeTime >= 24 * 60 * 60 * 1000) {
            return;
        }
        //切换用户
        if (getMyUid() != userId) {
            return;
        }
        if (TextUtils.isEmpty(giftData)){
            return;
        }
        if (returnPackageDialog != null) {
            returnPackageDialog.dismiss();
        }
        returnPackageDialog = new ReturnPackageDialog();
        Bundle bundle = new Bundle();
        bundle.putString("data", giftData);
        returnPackageDialog.setArguments(bundle);
        returnPackageDialog.show(getChildFragmentManager(), "anchorMoreDialog");
        // Clearing all four keys after showing means each stored package is shown at most once.
        AppConfigSharedPreferences.setAppInfoLong(FloatingApplication.getInstance(), AppConfigSharedPreferences.USER_ID, 0);
        AppConfigSharedPreferences.setAppInfoBoolean(FloatingApplication.getInstance(), AppConfigSharedPreferences.IS_RETURN_PACKAGE, false);
        AppConfigSharedPreferences.setAppInfoString(FloatingApplication.getInstance(), AppConfigSharedPreferences.RETURN_PACKAGE_URL, "");
        AppConfigSharedPreferences.setAppInfoLong(FloatingApplication.getInstance(), AppConfigSharedPreferences.RETURN_PACKAGE_TIME, 0);
    }

    public void showPlumFlowerRankDiaolog() {
        plumFlowerRankDiaolog = PlumFlowerRankDialog.newInstance(UrlConfig.getPlumFlowerRank(), getAnchorUid());
        plumFlowerRankDiaolog.show(getChildFragmentManager(), "plumFlowerRankDialog ");
    }

    public void showProfileDialog(long uid) {
        showProfileDialog(getLiveId(), false, uid);
    }

    public AppCompatTextView pubTv;

    public void showPubTvText() {
        if (getActivity() == null || pubTv == null) {
            return;
        }
        boolean clickPubTvLive = AppConfigSharedPreferences.getAppInfoBoolean(getActivity(), AppConfigSharedPreferences.CLICK_PUB_TV_UNION, false);
        int curVersionCode = AppUtil.getVersionCode(getActivity());
        boolean versionCheck = curVersionCode == 147;
        boolean isFirstEntryLiveRoomAfterBeenVip = AppConfigSharedPreferences.getAppInfoBoolean(getActivity(), AppConfigSharedPreferences.FIRST_ENTRY_LIVE_ROOM_AFTER_BEEN_VIP_UNION, true);
        int freeBarrageNum = AppConfigSharedPreferences.getAppInfoInt(mHost, AppConfigSharedPreferences.FREE_BARRAGE_NUM_UNION, 0);
        // The loop tip needs all four conditions to hold; otherwise the default hint is shown.
        if (!clickPubTvLive && versionCheck && isFirstEntryLiveRoomAfterBeenVip && freeBarrageNum > 0) {
            pubTv.setText(String.format(getString(R.string.pub_tv_loop_tips), fetchProfile(), freeBarrageNum));
        } else {
            pubTv.setText(getString(R.string.live_room_msg_tips));
        }
        // The first-entry flag is cleared on the first call whatever text was chosen. Later calls
        // never show the loop tip until the flag is set to true again.
        if (isFirstEntryLiveRoomAfterBeenVip) {
            AppConfigSharedPreferences.setAppInfoBoolean(getActivity(), AppConfigSharedPreferences.FIRST_ENTRY_LIVE_ROOM_AFTER_BEEN_VIP_UNION, false);
        }
    }

    public void showRecommendLiveDialog() {
        MobAgent.pushClickRoomTask(mHost);
        if (recommendLiveDialog == null) {
            recommendLiveDialog = new RecommendLiveDialog();
        } else {
            // Showing a DialogFragment that is already added throws IllegalStateException, so a
            // reused instance is dismissed first.
            if (recommendLiveDialog.isAdded()) {
                recommendLiveDialog.dismiss();
            }
        }

        // When recommendInfo is null, the dialog keeps whatever info it was given before.
        if (recommendInfo != null) {
            recommendLiveDialog.setRecommendInfo(recommendInfo);
        }

        recommendLiveDialog.isFamily(true, getAnchorUid());

        recommendLiveDialog.show(getChildFragmentManager(), "");
        MobAgent.pushClickRoomRecommend(mHost, getAnchorUid());
    }

    public void showSignInResultDialog() {
        // The owner id is read from YOUTH_MODE_USER_ID. The sign result is shown only to that user
        // and only while IS_SIGN_SHOW is set.
        long userId = AppConfigSharedPreferences.getAppInfoLong(FloatingApplication.getInstance(), AppConfigSharedPreferences.YOUTH_MODE_USER_ID, 0);
        boolean isSignShow = AppConfigSharedPreferences.getAppInfoBoolean(FloatingApplication.getInstance(), AppConfigSharedPreferences.IS_SIGN_SHOW, false);
        String giftData = AppConfigSharedPreferences.getAppInfoString(FloatingApplication.getInstance(), AppConfigSharedPreferences.SIGN_GIFT_DATA, "");
        //无需显示
        if (!isSignShow) {
            return;
        }

        //切换用户
        if (getMyUid() != userId) {
            return;
        }
        if (TextUtils.isEmpty(giftData)){
            return;
        }
        SignListInfo.SignResultInfo signResultInfo = GsonTools.fromJson(giftData, SignListInfo.SignResultInfo.class);

        if (signResultInfo != null) {
            if (mSignInResultDialog != null) {
                mSignInResultDialog.dismiss();
            }
            mSignInResultDialog = new SignInResultDialog();
            Bundle bundle = new Bundle();
            bundle.putSerializable("data", signResultInfo);
            mSignInResultDialog.setArguments(bundle);
            mSignInResultDialog.show(getChildFragmentManager(), "signInResultDialog");
        }
        // The keys are cleared even when parsing fails, so the entry is never retried.
        AppConfigSharedPreferences.setAppInfoLong(FloatingApplication.getInstance(), AppConfigSharedPreferences.YOUTH_MODE_USER_ID, 0);
        AppConfigSharedPreferences.setAppInfoBoolean(FloatingApplication.getInstance(), AppConfigSharedPreferences.IS_SIGN_SHOW, false);
        AppConfigSharedPreferences.setAppInfoString(FloatingApplication.getInstance(), AppConfigSharedPreferences.SIGN_GIFT_DATA, "");
    }
}
