package os.imlive.miyin.ui.live.fragment;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.PopupWindowCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.List;
import os.imlive.miyin.FloatingApplication;
import os.imlive.miyin.R;
import os.imlive.miyin.data.http.UrlConfig;
import os.imlive.miyin.data.http.response.BaseResponse;
import os.imlive.miyin.data.model.PreloadUrlInfo;
import os.imlive.miyin.data.model.Room;
import os.imlive.miyin.data.model.VoiceEntrance;
import os.imlive.miyin.data.repository.AppConfigSharedPreferences;
import os.imlive.miyin.ui.NoTitleWebViewActivity;
import os.imlive.miyin.ui.base.BaseFragment;
import os.imlive.miyin.ui.live.activity.LivePlayActivity;
import os.imlive.miyin.ui.live.activity.LiveVoiceRoomActivity;
import os.imlive.miyin.ui.live.activity.VoiceSettingActivity;
import os.imlive.miyin.ui.live.adapter.LianMaiUserListAdapter;
import os.imlive.miyin.ui.live.adapter.PubAdapter;
import os.imlive.miyin.ui.live.dialog.AnchorUserMoreWebLayout;
import os.imlive.miyin.ui.live.dialog.CommonWebViewDialog;
import os.imlive.miyin.ui.live.dialog.KnockDialog;
import os.imlive.miyin.ui.live.dialog.PlayWayPopupWindow;
import os.imlive.miyin.ui.live.dialog.RecommendLiveDialog;
import os.imlive.miyin.ui.live.dialog.RoomSendGiftDialog;
import os.imlive.miyin.ui.live.dialog.SendExpressionDialog;
import os.imlive.miyin.ui.live.manager.LiveVoiceManager;
import os.imlive.miyin.ui.live.widget.EnterLiveAnimationView;
import os.imlive.miyin.ui.live.widget.GlobalBarrage;
import os.imlive.miyin.ui.live.widget.MyTextView;
import os.imlive.miyin.ui.live.widget.RoomGiftAnimationItemView;
import os.imlive.miyin.util.DensityUtil;
import os.imlive.miyin.util.LogUtil;
import os.imlive.miyin.util.MobAgent;

@SuppressWarnings("ALL")
public class LiveVoiceRoomFragment extends BaseFragment{
    public static final String TAG = LiveVoiceRoomFragment.class.getSimpleName();

    public LianMaiUserListAdapter adapter;
    @BindView(R.id.enter_animation)
    public EnterLiveAnimationView enterAnimation;
    @BindView(R.id.fl_activity)
    public FrameLayout flActivity;
    @BindView(R.id.global_barrage)
    public GlobalBarrage globalBarrage;
    public int height1;
    public int height2;
    public boolean isAnchor;
    public boolean isAnimation;
    public boolean isShowVoice;
    public boolean isVoice;
    @BindView(R.id.iv_pop_gift)
    public AppCompatImageView ivPopGift;
    @BindView(R.id.iv_progress)
    public AppCompatImageView ivProgress;
    @BindView(R.id.live_operate_ll)
    public LinearLayout liveOperateLl;
    @BindView(R.id.live_pub_rl)
    public RelativeLayout livePubRl;
    @BindView(R.id.live_pub_rv)
    public RecyclerView livePubRv;
    @BindView(R.id.lly_change_bitrate)
    public LinearLayout llyChangeBitrate;
    @BindView(R.id.lly_change_bitrate_center)
    public LinearLayout llyChangeBitrateCenter;
    @BindView(R.id.lly_change_bitrate_success)
    public LinearLayout llyChangeBitrateSuccess;
    @BindView(R.id.lly_lian_mai_invite)
    public LinearLayout llyLianMaiInvite;
    @BindView(R.id.lly_recommend)
    public LinearLayout llyRecommend;
    public CountDownTimer mChangeBitrateTimer;
    public SendExpressionDialog mExpressionDialog;
    public LinearLayoutManager mFamilyMembersManager;
    @BindView(R.id.tv_family_name)
    public MyTextView mFamilyName;
    public FragmentActivity mHost;
    @BindView(R.id.lly_family_members_view)
    public RelativeLayout mLlyFamilyMembersView;
    public PubAdapter mPubAdapter;
    public LinearLayoutManager mPubLayoutManager;
    @BindView(R.id.tv_pop_voice)
    public AppCompatTextView mTvPopVoice;
    public RecommendLiveDialog recommendLiveDialog;
    public BaseResponse<PreloadUrlInfo> responseCache;
    @BindView(R.id.room_gift_animation_item_view1)
    public RoomGiftAnimationItemView roomGiftAnimationItemView1;
    @BindView(R.id.room_gift_animation_item_view2)
    public RoomGiftAnimationItemView roomGiftAnimationItemView2;
    public RoomSendGiftDialog sendGiftDialog;
    @BindView(R.id.tvVoiceRoomSetting)
    public ImageView tvVoiceRoomSetting;
    public VoiceEntrance voiceEntrance;
    public int height;
    public Room mRoom;

    // bg_knock
    @BindView(R.id.bg_knock)
    public SimpleDraweeView bgKnock;
    // 被敲了几次门
    public int mKnocknum;
    @BindView(R.id.rl_knock)
    public RelativeLayout mRlKnock;
    @BindView(R.id.tv_knock)
    public TextView mTvKnock;
    // 敲门弹窗
    public KnockDialog mKnockDialog;

    @BindView(R.id.lly_top)
    public LinearLayout llyTop;
    public boolean isTouch = false;
    public boolean isBottom = true;
    @BindView(R.id.bl_family_members)
    public LinearLayout mFamilyMembersLayout;
    @BindView(R.id.tv_close_font)
    public AppCompatTextView tvCloseFont;
    public int showStatus;
    @BindView(R.id.tv_play_way)
    public TextView mTvPlayWay;
    @BindView(R.id.pub_unread_tv)
    public AppCompatTextView pubUnreadTv;
    @BindView(R.id.rl_pk_icons)
    public RelativeLayout mRlPKIcons;
    public int skipChatPosition;
    @BindView(R.id.tv_at)
    public AppCompatTextView tvAt;

    public boolean isInterceptor;
    public int step;

    @OnClick(value = {R.id.bl_family_members, R.id.fl_audience_a, R.id.fl_audience_b, R.id.tv_change_bitrate, R.id.iv_close_bitrate, R.id.ll_heartbeat, R.id.tv_close_font,
            R.id.iv_pop_gift, R.id.rl_knock, R.id.ll_popularity, R.id.iv_pop_live_gift, R.id.rly_pop_anchor_view, R.id.live_gift_img, R.id.live_audience_tv,
            R.id.plum_flower_rank_ll, R.id.iv_close_center_bitrate, R.id.iv_close_success_bitrate,
            R.id.lly_top, R.id.iv_anchor_im, R.id.live_leave_img, R.id.live_pk_img, R.id.pub_unread_tv, R.id.tv_play_way, R.id.iv_close_all_gift,
            R.id.live_pub_expression, R.id.lian_mai_user_layout, R.id.live_pub_tv, R.id.live_pk_img_exit, R.id.tv_at,
            R.id.live_chat_fl, R.id.btn_invite_accept, R.id.btn_invite_reject, R.id.rl_pk, R.id.live_follow_img, R.id.fl_match_pk,
            R.id.tv_say_hello, R.id.tv_pop_voice, R.id.imv_relation_rule,R.id.tvVoiceRoomSetting})
    public void onViewClicked(View view) {
        // Checked before the fast-click guard, so taps on send_gift_progress are never throttled
        // and go straight to sendMore(false).
        if (R.id.send_gift_progress == view.getId()) {
            sendGiftDialog.sendMore(false);
            return;
        }

        if (isFastClick())
            return;

        switch (view.getId()) {
            case R.id.btn_invite_reject:
                userRefuseInvite();
                break;
            case R.id.btn_invite_accept:
                userAgreeInvite();
                break;
            case R.id.imv_relation_rule:
                mHost.startActivity(NoTitleWebViewActivity.newIntent(mHost, UrlConfig.getRoomRelationRule()));
                break;
            case R.id.ll_heartbeat:
                mHost.startActivity(NoTitleWebViewActivity.newIntent(mHost, UrlConfig.getRoomHeartbeat()));
                break;
            case R.id.bl_family_members:
                // isTouch toggles the family-members panel open and closed. The background
                // resource is the same in both states.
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
            case R.id.live_follow_img:
                collect(true);
                break;
            case R.id.fl_match_pk:
                //匹配PK
                showHappyPKDialog();
                break;
            case R.id.tv_pop_voice:
                // Only a VoiceEntrance tag triggers the entrance action. The popup is hidden in
                // every case, including a null tag.
                Object object = mTvPopVoice.getTag();
                if (null != object && object instanceof VoiceEntrance)
                    voiceEntranceClick((VoiceEntrance) object);
                mTvPopVoice.setVisibility(View.INVISIBLE);
                break;
            case R.id.tv_say_hello:
                // A sayHelloId of 0 or below skips the greeting, but the analytics event is still
                // sent.
                if (sayHelloId > 0)
                    sayHello(sayHelloId, true);
                MobAgent.pushRoomSayHello(mHost);
                break;
            case R.id.tv_play_way:
                PlayWayPopupWindow playWayPopupWindow = new PlayWayPopupWindow(mHost, mRoom.getGameDesc());
                PopupWindowCompat.showAsDropDown(playWayPopupWindow, mTvPlayWay, DensityUtil.dp2px(-230), DensityUtil.dp2px(6), Gravity.START);
                break;
            case R.id.pub_unread_tv:
                scrollToBottom(true);
                break;
            case R.id.fl_audience_a:
                showContributionDialog(0);
                break;
            case R.id.fl_audience_b:
                showContributionDialog(1);
                break;
            case R.id.tv_close_font:
                // Leaving max-font mode restores the activity and operation areas and hides this
                // close button.
                flActivity.setVisibility(View.VISIBLE);
                liveOperateLl.setVisibility(View.VISIBLE);
                setFontIsMax(false);
                tvCloseFont.setVisibility(View.GONE);
                break;
            case R.id.iv_close_bitrate:
                hideChangeBitrateView(llyChangeBitrate, false);
                // Cancelling here keeps a pending countdown from running on after the user closes
                // the bitrate prompt.
                if (mChangeBitrateTimer != null) {
                    mChangeBitrateTimer.cancel();
                }
                break;
            case R.id.iv_close_center_bitrate:
                hideChangeBitrateView(llyChangeBitrateCenter, true);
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
            case R.id.iv_pop_gift:
                showNewUserGiftDialog(true);
                ivPopGift.setVisibility(View.GONE);
                break;
            case R.id.iv_pop_live_gift:
            case R.id.live_gift_img:
            case R.id.rly_pop_anchor_view:
                sendGiftToAnchor();
                break;
            case R.id.ll_popularity:
                showPopularityValueDialog();
                break;
            case R.id.live_audience_tv:
                showAudienceDialog();
                break;
            case R.id.live_chat_fl:
                showChatMsgDialog();
                break;
            case R.id.live_leave_img:
                // The instanceof check means these buttons do nothing when the fragment is hosted
                // by any other activity.
                if (getActivity() != null && getActivity() instanceof LiveVoiceRoomActivity) {
                    LiveVoiceRoomActivity livePlayActivity = (LiveVoiceRoomActivity) getActivity();
                    livePlayActivity.showTopView();
                }
                break;
            case R.id.live_pk_img_exit:
                if (getActivity() != null && getActivity() instanceof LiveVoiceRoomActivity) {
                    LiveVoiceRoomActivity livePlayActivity = (LiveVoiceRoomActivity) getActivity();
                    livePlayActivity.finish();
                }
                break;
            case R.id.plum_flower_rank_ll:
                showPlumFlowerRankDiaolog();
                break;
            case R.id.lly_recommend:
                showRecommendLiveDialog();
                break;
            case R.id.lly_top:
                mFamilyMembersManager.scrollToPosition(0);
                llyTop.setVisibility(View.GONE);
                break;
            case R.id.rl_knock:
                // The dialog and its listener are created once and reused. The listener shows the
                // remaining count, or hides the knock entry when the count drops to 0 or below.
                if (mKnockDialog == null) {
                    mKnockDialog = new KnockDialog(mHost);
                    mKnockDialog.setOnChangeListener(new KnockDialog.onChangeListener() {
                        @Override
                        public void onChange(int num) {
                            if (num > 0) {
                                mTvKnock.setText("" + num);
                            } else {
                                mRlKnock.setVisibility(View.GONE);
                            }
                        }
                    });
                }
                LogUtil.d(TAG, "KnockDialog 点击敲门按钮");
                // The count is pushed on every open, so the dialog always reflects the latest
                // mKnocknum.
                mKnockDialog.setKnockNum(mKnocknum);
                mKnockDialog.notifyDate();
                mKnockDialog.show();
                break;
            case R.id.tv_change_bitrate: {
                llyChangeBitrate.setVisibility(View.GONE);
                hideChangeBitrateView(llyChangeBitrate, false);
                setLoadingStatus(ivProgress, true);
                showStatus = 2;
                // Any running countdown is cancelled before a new one starts, so
                // mChangeBitrateTimer refers to a single active timer.
                if (mChangeBitrateTimer != null) {
                    mChangeBitrateTimer.cancel();
                }

                createChangeBitrateTime(30000);
                llyChangeBitrateCenter.setVisibility(View.VISIBLE);
                if (getActivity() != null && getActivity() instanceof LivePlayActivity) {
                    LivePlayActivity livePlayActivity = (LivePlayActivity) getActivity();
                }
                MobAgent.pushRoomDefinitionSwitch(mHost);
            }
            break;
            case R.id.iv_anchor_im:
            case R.id.live_pub_tv:
                // The click flag is stored before showPubTvText(), so the text it shows reflects
                // that the pub area has been tapped.
                if (getActivity() != null)
                    AppConfigSharedPreferences.setAppInfoBoolean(getActivity(), AppConfigSharedPreferences.CLICK_PUB_TV_ROOM, true);
                showPubTvText();
                showLiveMsgDialog();
                break;
            case R.id.lian_mai_user_layout:
                if(adapter == null) return;
                // Two or more users open a list dialog. Exactly one user goes straight to that
                // user's dialog for the anchor, or for a viewer with isVoice set. An empty list
                // does nothing.
                if (adapter.getData().size() > 1) {
                    if (isAnchor)
                        showLianMaiListDialog(2);
                    else
                        showUserLianMaiListDialog();
                } else if (adapter.getData().size() == 1) {
                    if (isAnchor)
                        showVoiceLianMaiDialog(adapter.getData().get(0).getUuid(), getLiveId());
                    else {//如果是观众
                        if (isVoice)
                            showVoiceLianMaiDialog(adapter.getData().get(0).getUuid(), getLiveId());
                        else
                            showUserLianMaiListDialog();
                    }
                }
                break;
            case R.id.live_pk_img:
                // The tag is stored under the view's own id and holds a List<String>. A non-empty
                // list blocks PK with a toast, and the break leaves the switch, so
                // showHappyPKDialog is skipped. A null or empty list falls through to the dialog.
                Object object_vtag = mRlPKIcons.getTag(mRlPKIcons.getId());
                if (object_vtag != null) {
                    @SuppressWarnings("unchecked")
                    List<String> s_vid_list = (List<String>) object_vtag;
                    if (s_vid_list != null && s_vid_list.size() > 0) {
                        FloatingApplication.getInstance().showToast(getString(R.string.unable_to_initiate_pk_while_voice_call));
                        break;
                    }
                }
                showHappyPKDialog();
                break;
            case R.id.live_pub_expression:
                // Muted users get a toast. This returns from the whole handler, and no dialog is
                // created.
                if (LiveVoiceManager.Companion.getInstance().isForbidden()) {
                    FloatingApplication.getInstance().showToast(R.string.been_forbid);
                    return;
                }

                // The expression dialog is created once, then reused on every later tap.
                if (mExpressionDialog == null) {
                    mExpressionDialog = new SendExpressionDialog(mHost);
                }
                mExpressionDialog.show();
                break;
            case R.id.tv_at:
                int size = mPubAdapter.getDatas().size();
                // Scrolls only when skipChatPosition is inside 0..size-1. A value of -1 or an
                // index past the end just hides the @ badge.
                if (size > skipChatPosition && skipChatPosition > -1) {
                    mPubLayoutManager.scrollToPositionWithOffset(skipChatPosition, 0);
                }
                tvAt.setVisibility(View.GONE);
                // The unread badge is hidden only when the list is already at the bottom.
                // Otherwise it stays as the way back to the newest messages.
                if (isBottom && pubUnreadTv.getVisibility() == View.VISIBLE)
                    pubUnreadTv.setVisibility(View.GONE);
                break;
            case R.id.tvVoiceRoomSetting: {
                startActivity(new Intent(requireActivity(), VoiceSettingActivity.class));
                break;
            }
        }
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // height stays 0 until livePubRl finishes its first layout pass.
        ViewTreeObserver vto2 = livePubRl.getViewTreeObserver();
        vto2.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (livePubRl != null) {
                    height = livePubRl.getHeight();
                    Log.e("livePubRl", "height=" + height);
                    livePubRv.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }
            }
        });
    }


    /**
     * The bottom margins differ by dp2px(88) - dp2px(44), so item view 1 always sits about 44 dp
     * above item view 2, whatever dp85 is. Both views must have a RelativeLayout parent or the
     * casts throw ClassCastException.
     */
    public void setGiftLayoutParams(int dp85) {
        height1 = DensityUtil.dp2px(88) + dp85;
        height2 = DensityUtil.dp2px(44) + dp85;
        RelativeLayout.LayoutParams mParams = (RelativeLayout.LayoutParams) roomGiftAnimationItemView1.getLayoutParams();
        mParams.setMargins(0, 0, 0, height1);
        roomGiftAnimationItemView1.setLayoutParams(mParams);

        RelativeLayout.LayoutParams mParams2 = (RelativeLayout.LayoutParams) roomGiftAnimationItemView2.getLayoutParams();
        mParams2.setMargins(0, 0, 0, height2);
        roomGiftAnimationItemView2.setLayoutParams(mParams2);
    }

    /**
     * The view must sit in a FrameLayout. With bottom gravity the margin lifts the barrage 29 dp
     * above the given height.
     */
    public void setGlobalBarrageLayoutParams(int height) {
        FrameLayout.LayoutParams mParams2 = (FrameLayout.LayoutParams) globalBarrage.getLayoutParams();
        mParams2.gravity = Gravity.BOTTOM;
        mParams2.setMargins(0, 0, 0, height + DensityUtil.dp2px(29));
        globalBarrage.setLayoutParams(mParams2);
    }

    /**
     * Same layout rule as the barrage, with a 2 dp gap above the given height.
     */
    public void setEnterAnimationLayoutParams(int height) {
        FrameLayout.LayoutParams mParams2 = (FrameLayout.LayoutParams) enterAnimation.getLayoutParams();
        mParams2.gravity = Gravity.BOTTOM;
        mParams2.setMargins(0, 0, 0, height + DensityUtil.dp2px(2));
        enterAnimation.setLayoutParams(mParams2);
    }


    public long sayHelloId;

    public void setFreeBarrageNum(int num) {
        int oldNum = AppConfigSharedPreferences.getAppInfoInt(mHost, AppConfigSharedPreferences.FREE_BARRAGE_NUM_ROOM, 0);
        AppConfigSharedPreferences.setAppInfoInt(mHost, AppConfigSharedPreferences.FREE_BARRAGE_NUM_ROOM, num);
        // The flag is raised only when the stored count goes from 0 to a positive value. A missing
        // key reads as 0, so the first positive count also raises it. Later positive counts leave
        // it as it is.
        if (oldNum == 0 && num > 0) {
            AppConfigSharedPreferences.setAppInfoBoolean(mHost, AppConfigSharedPreferences.SHOW_FREE_BARRAGE_NUM_ROOM, true);
        }
        showPubTvText();
    }

    public boolean isPreloadFinish;
    public boolean isPreloadStop;

    public void restartPreload() {
        // Nothing resumes once preloading has finished. Otherwise it resumes only after a stop,
        // reusing the last cached response. The stop flag is cleared first, so a second call does
        // not start it again.
        if (isPreloadFinish) return;
        if (isPreloadStop) {
            isPreloadStop = false;
            preloadUrl(responseCache);
        }
    }

    public boolean intoLive = true;

    public void setAnchorUserMoreVisiable() {
        if (null != mAnchorUserMoreWebLayout)
            mAnchorUserMoreWebLayout.setVisibility(View.GONE);
    }

    public void setIntoLive() {
        // Resets per-room state before reLoad(): the step counter, the pending voice entrance, the
        // popup tag, the invite bar, the recommend dialog and the chat list. Clearing
        // recommendLiveDialog makes the next showRecommendLiveDialog work from a fresh instance.
        step = 0;
        intoLive = true;
        voiceEntrance = null;
        isAnimation = false;
        // The popup view can be null here, so its tag and isShowVoice are reset only when it is
        // bound.
        if (mTvPopVoice != null) {
            mTvPopVoice.setTag(null);
            mTvPopVoice.setVisibility(View.INVISIBLE);
            isShowVoice = false;
        }
        if (llyLianMaiInvite != null && llyLianMaiInvite.getVisibility() == View.VISIBLE) {
            hideAction(llyLianMaiInvite);
        }
        recommendLiveDialog = null;
        llyRecommend.setVisibility(View.GONE);
        if (mPubAdapter != null)
            mPubAdapter.clear();
        reLoad();
    }

    public void setStep(int step) {
        this.step = step;
    }

    /**
     * 仅在第 0 步时推进到第 2 步
     */
    public void playStep2() {
        if (isInterceptor) {
            if (step == 0) {
                // step is advanced before step2() runs, so a second playStep2 call is ignored.
                // playStep3 can then proceed as soon as step is 1. Nothing advances unless
                // isInterceptor is set.
                step++;
                step2();
            }
        }
    }

    /**
     * 仅在第 1 步时推进到第 3 步
     */
    public void playStep3() {
        if (isInterceptor) {
            if (step == 1) {
                // Same pattern as playStep2: step moves from 1 to 2 before step3() runs, so a
                // repeated call has no effect.
                step++;
                step3();
            }
        }
    }

    public void setBgKnock(boolean show) {
        if (show)
            bgKnock.setVisibility(View.VISIBLE);
        else
            bgKnock.setVisibility(View.GONE);
    }

    public AnchorUserMoreWebLayout mAnchorUserMoreWebLayout;
    public CommonWebViewDialog activityDialog;
    public void showActivityDialog(String url){
        // An existing dialog is dismissed and then reused, and its url is not replaced. On first
        // use the url goes through URLDecoder once to build the dialog and again before judgeShow.
        if(activityDialog != null){
            activityDialog.dismiss();
        }else {
            try {
                url = URLDecoder.decode(url,"UTF-8");
                activityDialog = new CommonWebViewDialog(getActivity(),url);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        try {
            // UTF-8 is a charset every Java platform must support, so this catch is not expected
            // to run.
            String urlData = URLDecoder.decode(url,"UTF-8");
            activityDialog.judgeShow(urlData);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

    }
}
