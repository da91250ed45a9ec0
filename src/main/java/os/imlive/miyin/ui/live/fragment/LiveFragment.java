/*
 * Runs one live room's overlay for either side of a live: the host activity alone decides the
 * side, with LivePushActivity making isAnchor true and any other host a viewer. initVariables
 * reads the anchor and optional swipe list from the arguments, registers with EventBus and builds
 * the view models and adapters that initViews attaches, so it has to run first; loadData then
 * fetches resources and entries. IM payloads reach onReceiveLiveMessage on the main thread and are
 * dispatched by type to the chat list, gift rows, PK board, cooperation bar, mic state, wishes and
 * red packets. Handler messages 100, 101 and 102 pace PK touches and rank reads, and setIntoLive
 * clears per-live state between rooms.
 */
package os.imlive.miyin.ui.live.fragment;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import java.util.List;
import app.image.GlideLoader;
import os.imlive.miyin.data.im.payload.live.LiveChatBarrage;
import os.imlive.miyin.data.im.payload.live.LiveGuardSeat;
import os.imlive.miyin.data.im.payload.live.LiveWishWindow;
import os.imlive.miyin.data.model.CooperateResultIM;
import os.imlive.miyin.data.model.CooperateScoreIM;
import os.imlive.miyin.data.model.CooperateStartIM;
import os.imlive.miyin.data.model.CuteFaceResourceList;
import os.imlive.miyin.data.model.FaceEffectListInfo;
import os.imlive.miyin.data.model.InviteShareLinkInfo;
import os.imlive.miyin.data.model.LiveEntryData;
import os.imlive.miyin.data.model.LiveResourceInfo;
import os.imlive.miyin.data.model.LiveVoiceEnd;
import os.imlive.miyin.data.model.LiveVoiceStart;
import os.imlive.miyin.data.model.ShareInfo;
import os.imlive.miyin.data.model.VoiceEntrance;
import os.imlive.miyin.data.model.WishListInfo;
import os.imlive.miyin.data.model.event.PKInviteEvent;
import os.imlive.miyin.data.model.event.SystemMatchEvent;
import os.imlive.miyin.data.model.event.AgoraCDNEvent;
import os.imlive.miyin.data.model.event.LianMaiListRefreshEvent;
import os.imlive.miyin.ui.live.adapter.LiveResourceAdapter;
import os.imlive.miyin.ui.live.dialog.AnchorUserMoreWebLayout;
import os.imlive.miyin.ui.live.dialog.HostToChallengeDialog;
import os.imlive.miyin.ui.live.dialog.ContributionDialog;
import os.imlive.miyin.ui.live.dialog.GuardListDialog;
import os.imlive.miyin.ui.live.dialog.LianMaiListDialog;
import os.imlive.miyin.ui.live.dialog.ShareLiveDialog;
import os.imlive.miyin.ui.live.dialog.UserLianMaiDialog;
import os.imlive.miyin.ui.live.dialog.UserLianMaiListDialog;
import os.imlive.miyin.ui.live.view.LiveCooperationView;
import os.imlive.miyin.vm.MiscViewModel;
import os.imlive.miyin.data.im.payload.live.AppRedpackRainIM;
import os.imlive.miyin.data.im.payload.live.LivePKBoard;
import os.imlive.miyin.data.im.payload.live.LivePKMVP;
import os.imlive.miyin.vm.CooperationViewModel;
import os.imlive.miyin.ui.live.dialog.DialogExtKt;
import os.imlive.miyin.data.model.InviteIM;
import os.imlive.miyin.data.model.UserBase;
import os.imlive.miyin.ui.PageRouter;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Message;
import android.view.View;
import android.widget.Chronometer;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.opensource.svgaplayer.SVGAImageView;

import java.util.ArrayList;

import butterknife.BindView;
import de.hdodenhof.circleimageview.CircleImageView;
import os.imlive.miyin.FloatingApplication;
import os.imlive.miyin.R;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import os.imlive.miyin.data.im.payload.PayloadWrapper;
import os.imlive.miyin.data.im.payload.live.LiveAudience;
import os.imlive.miyin.data.im.payload.live.LiveGift;
import os.imlive.miyin.data.im.payload.live.LivePKInvite;
import os.imlive.miyin.data.im.payload.live.LiveUser;
import os.imlive.miyin.data.http.UrlConfig;
import os.imlive.miyin.data.http.response.ResponseCode;
import os.imlive.miyin.data.model.Anchor;
import os.imlive.miyin.data.model.GiftFunctionInfo;
import os.imlive.miyin.data.model.GiftSend;
import os.imlive.miyin.data.model.PKAnchorsInfo;
import os.imlive.miyin.data.model.PKContribution;
import os.imlive.miyin.data.model.PKContributionList;
import os.imlive.miyin.data.model.PKInviteInfo;
import os.imlive.miyin.data.model.manager.UserManager;
import os.imlive.miyin.data.model.User;
import os.imlive.miyin.data.model.PKMatch;
import os.imlive.miyin.loader.ImageLoader;
import os.imlive.miyin.util.DateUtil;
import os.imlive.miyin.ui.base.BaseFragment;
import os.imlive.miyin.ui.live.activity.LiveBaseActivity;
import os.imlive.miyin.ui.live.activity.LivePlayActivity;
import os.imlive.miyin.ui.live.activity.LivePushActivity;
import os.imlive.miyin.ui.live.adapter.AudienceVSAdapter;
import os.imlive.miyin.ui.live.adapter.PubAdapter;
import os.imlive.miyin.ui.live.adapter.SimpleAudienceAdapter;
import os.imlive.miyin.pusher.agora.Texture;
import os.imlive.miyin.ui.live.dialog.AudienceListDialog;
import os.imlive.miyin.ui.live.dialog.FollowSuccessDialog;
import os.imlive.miyin.ui.live.dialog.PlumFlowerRankDialog;
import os.imlive.miyin.ui.live.dialog.ProfileDialog;
import os.imlive.miyin.ui.live.dialog.SendLiveMsgDialog;
import os.imlive.miyin.ui.live.dialog.SendGiftDialog;
import os.imlive.miyin.ui.live.widget.AnchorLevelProgressView;
import os.imlive.miyin.ui.live.widget.CommFloatLayout;
import os.imlive.miyin.ui.live.widget.EnterLiveAnimationView;
import os.imlive.miyin.ui.live.widget.GiftAnimationItemView;
import os.imlive.miyin.ui.live.widget.GiftAnimationOperation;
import os.imlive.miyin.ui.live.widget.GiftFloatLayout;
import os.imlive.miyin.ui.live.widget.GlobalBarrage;
import os.imlive.miyin.ui.live.widget.LiveActivityNormalView;
import os.imlive.miyin.ui.live.widget.LivePKView;
import os.imlive.miyin.ui.live.widget.LiveRedPacketRainView;
import os.imlive.miyin.ui.live.widget.LiveSlideView;
import os.imlive.miyin.ui.live.widget.MyTextView;
import os.imlive.miyin.ui.live.widget.PKKillMomentView;
import os.imlive.miyin.ui.live.widget.RankBannerView;
import os.imlive.miyin.ui.live.widget.SendGiftProgressView;
import os.imlive.miyin.ui.live.widget.WebpAnimationView;
import os.imlive.miyin.ui.live.widget.loveview.LoveLikeLayout;
import os.imlive.miyin.ui.widget.LinearItemDecoration;
import os.imlive.miyin.ui.widget.RoundTextView;
import os.imlive.miyin.ui.widget.banner.LiveBanner;
import os.imlive.miyin.ui.widget.banner.LiveBannerWebView;
import os.imlive.miyin.ui.widget.banner.LiveGiftTaskBanner;
import os.imlive.miyin.ui.widget.dialog.CommDialog;
import os.imlive.miyin.ui.widget.dialog.PKUserInfoDialog;
import os.imlive.miyin.util.DensityUtil;
import os.imlive.miyin.util.NumberFormater;
import os.imlive.miyin.util.OSUtil;
import os.imlive.miyin.vm.LiveViewModel;
import os.imlive.miyin.vm.PKViewModel;
import os.imlive.miyin.vm.RelationViewModel;

/**
 * The single-anchor live room. LivePlayActivity hosts it for a viewer (with the anchor, and the
 * anchor list when opened from a list) and LivePushActivity for the anchor going live. Written
 * from LiveFragment_ViewBinding, its callback classes (LiveShowContentTask, LivePkAcceptClickListener,
 * …) and the callers; the room logic follows the sibling LiveUnionFragment, with LiveGift and
 * GiftAnimationOperation for gifts.
 */
public class LiveFragment extends BaseFragment {

    /**
     * Hidden and shown again by the slide listener's slideRightHide and slideLeftShow, so a
     * sideways swipe clears the overlay while the video stays.
     */
    @BindView(R.id.real_content_rl)
    public FrameLayout realContentRl;

    /**
     * Room content that step2 makes visible; for a viewer that happens through playStep2 or the
     * LiveShowContentTask posted in initViews, and the view is also handed to slideView.init.
     */
    @BindView(R.id.content_rl)
    public RelativeLayout contentRl;

    @BindView(R.id.live_avatar_img)
    public AppCompatImageView liveAvatarImg;

    @BindView(R.id.live_name_tv)
    public AppCompatTextView liveNameTv;

    @BindView(R.id.live_uid_tv)
    public AppCompatTextView liveUidTv;

    /**
     * Shown only to a viewer who does not follow the anchor yet; showHeader and followedStatus are
     * the two places that apply this rule.
     */
    @BindView(R.id.live_follow_img)
    public AppCompatImageView liveFollowImg;

    @BindView(R.id.live_audience_rv)
    public RecyclerView liveAudienceRv;

    /**
     * Starts from the anchor's audience count in showHeader; each LIVE_AUDIENCE message overwrites
     * it with NumberFormater's form of the new count.
     */
    @BindView(R.id.live_audience_tv)
    public AppCompatTextView liveAudienceTv;

    @BindView(R.id.pub_unread_tv)
    public AppCompatTextView pubUnreadTv;

    @BindView(R.id.tv_plum_flower_rank)
    public AppCompatTextView mPlumFlowerRank;

    @BindView(R.id.plum_flower_rank_ll)
    public LinearLayout plumFlowerRankLayout;

    @BindView(R.id.live_banner)
    public LiveBanner liveBanner;

    @BindView(R.id.live_banner_webview)
    public LiveBannerWebView liveBannerWebView;

    /**
     * Public chat list backed by mPubAdapter; addLiveMsg appends and scrolls to the newest row,
     * and setIntoLive empties it.
     */
    @BindView(R.id.rv_pub)
    public RecyclerView livePubRv;

    @BindView(R.id.fl_pub)
    public FrameLayout flPub;

    @BindView(R.id.live_reconnect_tv)
    public AppCompatTextView liveReconnectTv;

    @BindView(R.id.webp_view)
    public WebpAnimationView webpView;

    @BindView(R.id.send_gift_progress)
    public SendGiftProgressView sendGiftProgress;

    @BindView(R.id.enter_animation)
    public EnterLiveAnimationView enterAnimation;

    @BindView(R.id.heart_rl)
    public LoveLikeLayout heartRl;

    /**
     * First gift row; setGiftLayoutParams places it height1 pixels above the bottom.
     */
    @BindView(R.id.gift_animation_view1)
    public GiftAnimationItemView giftAnimationItemView1;

    /**
     * Second gift row, placed height2 pixels above the bottom by setGiftLayoutParams.
     */
    @BindView(R.id.gift_animation_view2)
    public GiftAnimationItemView giftAnimationItemView2;

    /**
     * World-chat barrage; setGlobalBarrage places it and APP_CHAT_WORLD messages feed it.
     */
    @BindView(R.id.global_barrage)
    public GlobalBarrage globalBarrage;

    @BindView(R.id.comm_float_layout)
    public CommFloatLayout commFloatLayout;

    @BindView(R.id.gift_float_layout)
    public GiftFloatLayout giftFloatLayout;

    @BindView(R.id.gift_reward_animation_rl)
    public RelativeLayout giftRewardAnimationRl;

    @BindView(R.id.gift_reward_webp_rl)
    public RelativeLayout giftRewardWebpRl;

    @BindView(R.id.slide_view)
    public LiveSlideView slideView;

    @BindView(R.id.rv_family_members)
    public RecyclerView mFamilyMembersView;

    @BindView(R.id.lly_family_members)
    public RelativeLayout mLlyFamilyMembersView;

    @BindView(R.id.lly_top)
    public LinearLayout llyTop;

    @BindView(R.id.tv_family_name)
    public MyTextView mFamilyName;

    @BindView(R.id.bl_family_members)
    public LinearLayout mFamilyMembersLayout;

    @BindView(R.id.family_members_layout)
    public LinearLayoutCompat mFamilyMembersList;

    @BindView(R.id.tv_rank)
    public AppCompatTextView mRank;

    @BindView(R.id.live_pk_img)
    public AppCompatImageView mLivePkImg;

    @BindView(R.id.live_pk_img_exit)
    public AppCompatImageView livePkImgExit;

    @BindView(R.id.rv_audience_a)
    public RecyclerView mRvAudienceA;

    @BindView(R.id.rv_audience_b)
    public RecyclerView mRvAudienceB;

    @BindView(R.id.ll_contribution)
    public LinearLayout mLlcontribution;

    @BindView(R.id.item_audience_simple_iv_avatar_a)
    public AppCompatImageView itemAudienceSimpleIvAvatarA;

    @BindView(R.id.tv_anchor_name_a)
    public AppCompatTextView tvAnchorNameA;

    @BindView(R.id.fbv_pk_vs)
    public SimpleDraweeView fbvPkVs;

    @BindView(R.id.iv_pk_vs)
    public ImageView ivPkVs;

    @BindView(R.id.tv_anchor_name_b)
    public AppCompatTextView tvAnchorNameB;

    @BindView(R.id.item_audience_simple_iv_avatar_b)
    public AppCompatImageView itemAudienceSimpleIvAvatarB;

    /**
     * PK header with both anchors, the countdown and the contribution rows; shown on
     * LIVE_PK_BEGIN, a successful accept or a successful anchors read, hidden on LIVE_PK_END and
     * in setIntoLive.
     */
    @BindView(R.id.rl_pk_layout)
    public RelativeLayout rlPkLayout;

    @BindView(R.id.ll_vs_anchor_left)
    public LinearLayout llVsAnchorLeft;

    @BindView(R.id.ll_vs_anchor_right)
    public LinearLayout llVsAnchorRight;

    @BindView(R.id.ll_fire)
    public LinearLayout llFire;

    @BindView(R.id.fl_blue_fire_num_add)
    public FrameLayout flBlueFireNumAdd;

    @BindView(R.id.fl_red_fire_num_add)
    public FrameLayout flRedFireNumAdd;

    @BindView(R.id.fbv_pk_match)
    public SimpleDraweeView fbvPkMatch;

    /**
     * Match sign; matchStatus shows it and hides the PK button while a random match runs, and the
     * reverse when it stops.
     */
    @BindView(R.id.fl_match_pk)
    public FrameLayout flMatchPk;

    /**
     * Passed with side A's list to LiveUnionFragment.vsAdapterTemp on every rank read and reset.
     */
    @BindView(R.id.iv_audience_ace_a)
    public AppCompatImageView ivAudienceAceA;

    @BindView(R.id.fl_audience_a)
    public FrameLayout flAudienceA;

    /**
     * Side B's counterpart of ivAudienceAceA, updated together with it.
     */
    @BindView(R.id.iv_audience_ace_b)
    public AppCompatImageView ivAudienceAceB;

    @BindView(R.id.fl_audience_b)
    public FrameLayout flAudienceB;

    @BindView(R.id.tv_time)
    public TextView tvTime;

    @BindView(R.id.rl_red_packet)
    public RelativeLayout rlyResPacket;

    /**
     * Red-packet entry; getAllLiveRedPacket shows it only when the live request succeeds with
     * data, and loadData schedules the first fetch only when this view is bound.
     */
    @BindView(R.id.rly_red)
    public RelativeLayout rlyRes;

    @BindView(R.id.rly_red_01)
    public RelativeLayout rlyRes01;

    @BindView(R.id.rly_red_02)
    public RelativeLayout rlyRes02;

    @BindView(R.id.tv_red_num)
    public TextView tvRedNum;

    @BindView(R.id.tv_red_num_01)
    public TextView tvRedNum01;

    @BindView(R.id.tv_progress)
    public TextView tvProgress;

    @BindView(R.id.rl_gift)
    public RelativeLayout rlGift;

    @BindView(R.id.rv_function_list)
    public RecyclerView rvFunctionList;

    @BindView(R.id.live_gift_img)
    public AppCompatImageView liveGiftImg;

    @BindView(R.id.live_pub_tv)
    public MyTextView livePubTv;

    @BindView(R.id.rly_user_im)
    public RelativeLayout rlyUserIm;

    @BindView(R.id.iv_anchor_im)
    public MyTextView ivAnchorIm;

    @BindView(R.id.iv_pop_gift)
    public AppCompatImageView ivPopGift;

    @BindView(R.id.fl_pk_keyboard)
    public FrameLayout flPkKeyboard;

    @BindView(R.id.iv_pop_live_gift)
    public AppCompatImageView ivPopLiveGift;

    @BindView(R.id.iv_red_packet)
    public SimpleDraweeView ivRedPacket;

    @BindView(R.id.lly_say_hello)
    public LinearLayout llySayHello;

    @BindView(R.id.rly_pop_anchor_view)
    public RelativeLayout rlyPopAnchorView;

    @BindView(R.id.iv_say_hello_head)
    public CircleImageView ivSayHelloNead;

    @BindView(R.id.iv_pop_anchor_head)
    public CircleImageView ivPopAnchorHead;

    @BindView(R.id.tv_say_hello_name)
    public AppCompatTextView tvSayHelloName;

    @BindView(R.id.tv_sya_hello_msg)
    public AppCompatTextView tvSyaHelloMsg;

    @BindView(R.id.iv_activity)
    public SimpleDraweeView ivActivity;

    @BindView(R.id.iv_activity_2)
    public AppCompatImageView ivActivity1;

    @BindView(R.id.rly_activity_view)
    public RelativeLayout rlyActivityView;

    @BindView(R.id.rl_pk_icons)
    public RelativeLayout mRlPKIcons;

    @BindView(R.id.pb_bar)
    public ProgressBar pbBar;

    @BindView(R.id.lly_redpack_top)
    public LinearLayout llyRedpackTop;

    /**
     * Visible only on the anchor side; handleLiveChronometer keeps the value
     * LiveRoomViews.handleChronometer returns and passes it back on the next call.
     */
    @BindView(R.id.ch_time)
    public Chronometer chTime;

    @BindView(R.id.svg_view)
    public SVGAImageView svgView;

    @BindView(R.id.fl_activity)
    public FrameLayout flActivity;

    @BindView(R.id.tv_close_font)
    public AppCompatTextView tvCloseFont;

    @BindView(R.id.live_operate_ll)
    public LinearLayout liveOperateLl;

    @BindView(R.id.ll_pub)
    public LinearLayout livePubRl;

    @BindView(R.id.lly_task)
    public FrameLayout llyTask;

    @BindView(R.id.tv_title)
    public TextView tvTitle;

    @BindView(R.id.live_task_banner)
    public LiveGiftTaskBanner liveTaskBanner;

    @BindView(R.id.vf_view)
    public ViewFlipper vfView;

    @BindView(R.id.tv_activity_content)
    public RoundTextView tvActivityContent;

    @BindView(R.id.lly_week_entrance)
    public LinearLayout llyWeekEntrance;

    @BindView(R.id.rly_guard)
    public RelativeLayout rlyGuard;

    @BindView(R.id.iv_guard_head)
    public AppCompatImageView ivGuardHead;

    @BindView(R.id.iv_guard_head_frame)
    public AppCompatImageView ivGuardHeadFrame;

    /**
     * A tap opens the on-mic list for the anchor or the mic dialog for a viewer, the same route as
     * ll_lian_mai_status.
     */
    @BindView(R.id.lian_mai_user_layout)
    public LinearLayout lianMaiUserLayout;

    @BindView(R.id.rv_lian_mai_list)
    public RecyclerView rvLianMaiList;

    @BindView(R.id.lly_wish_list)
    public LinearLayout llyWishList;

    @BindView(R.id.tv_wish_list)
    public AppCompatTextView tvWishList;

    @BindView(R.id.rly_wish_list_view)
    public RelativeLayout rlyWishListView;

    @BindView(R.id.vf_wish_list_view)
    public ViewFlipper vfWishListView;

    @BindView(R.id.iv_wish_view)
    public AppCompatImageView ivWishView;

    /**
     * For the anchor it is visible while mLianMaiUids is non-empty; for a viewer getVoiceEntrance
     * shows it when the entrance request returns an entry with a title.
     */
    @BindView(R.id.ll_lian_mai_status)
    public LinearLayout llLianMaiStatus;

    @BindView(R.id.civ_status)
    public CircleImageView civStatus;

    @BindView(R.id.sv_lian_mai)
    public SimpleDraweeView svLianMai;

    @BindView(R.id.tv_status)
    public AppCompatTextView tvStatus;

    @BindView(R.id.lly_lian_mai_invite)
    public LinearLayout llyLianMaiInvite;

    @BindView(R.id.tv_at)
    public AppCompatTextView tvAt;

    @BindView(R.id.hsv_hot_key)
    public HorizontalScrollView hsvHotKey;

    @BindView(R.id.rv_hot_key)
    public RecyclerView rvHotKey;

    @BindView(R.id.lly_recommend)
    public LinearLayout llyRecommend;

    @BindView(R.id.live_unread_count_tv)
    public AppCompatTextView liveUnreadCountTv;

    @BindView(R.id.et_debug)
    public AppCompatEditText etDebug;

    /**
     * Its tag holds the last VoiceEntrance so a tap can route by the entry's type; setIntoLive
     * clears the tag and a tap makes the view INVISIBLE, keeping its layout space.
     */
    @BindView(R.id.tv_pop_voice)
    public AppCompatTextView mTvPopVoice;

    @BindView(R.id.ll_lian_mai_user)
    public LinearLayout mLlLianMaiUser;

    /**
     * Root that also receives the toolbox page and the cooperation bar as added children, and in a
     * viewer's room the slide view's touch listener.
     */
    @BindView(R.id.fl_parent)
    public FrameLayout mFlParent;

    @BindView(R.id.anchorLevelProgressView)
    public AnchorLevelProgressView mAnchorLevelProgressView;

    @BindView(R.id.activityNormalView)
    public LiveActivityNormalView activityNormalView;

    @BindView(R.id.rank_banner_view)
    public RankBannerView mRankBannerView;

    /**
     * Score board; reset to 0:0 at a PK start, updated by board messages and by every successful
     * rank read, hidden at the end of a PK and in setIntoLive.
     */
    @BindView(R.id.livePKView)
    public LivePKView mLivePKView;

    @BindView(R.id.pkKillMoment)
    public PKKillMomentView pkKillMoment;

    /**
     * Its click opens the room's red-packet dialog; APP_REDPACK_RAIN messages without a pop page
     * feed it.
     */
    @BindView(R.id.redPacketRain)
    public LiveRedPacketRainView redPacketRain;

    /**
     * Hidden together with the toolbox page by setAnchorUserMoreVisiable.
     */
    @BindView(R.id.ll_webview)
    public LinearLayout llWebView;

    /**
     * Host activity taken in initVariables; its type decides isAnchor and it is the context for
     * most dialogs, loaders and view models below.
     */
    public FragmentActivity mHost;
    /**
     * Scoped to the host activity, so the activity and this fragment share one instance, unlike
     * the PK and relation models, which are scoped to the fragment.
     */
    public LiveViewModel mLiveViewModel;
    public PKViewModel mPKViewModel;
    public RelationViewModel mRelationViewModel;
    /**
     * Anchor from the arguments, replaced when a viewer swipes to another live; it may be null,
     * and getLiveId, getAnchorUid and showHeader each have a fallback for that.
     */
    public Anchor mAnchor;
    /**
     * Read only when the arguments hold an anchor list; slideView.init gets an empty list when
     * this stays null.
     */
    public ArrayList<Anchor> anchorList;
    /**
     * Index of the current live in anchorList; stays 0 without a list.
     */
    public int position;
    /**
     * True on the pushing side (LivePushActivity), where the own user is the anchor.
     */
    public boolean isAnchor;
    /**
     * The inverse of isAnchor, fixed in initVariables; it gates the delayed content task and
     * playStep2.
     */
    public boolean isInterceptor;
    /**
     * Passed to the SendGiftDialog constructor; changed only through isBlack(boolean).
     */
    public boolean isBlack;
    /**
     * Whether the signed-in user is on the anchor's mic: set and cleared by LIVE_VOICE_START/END
     * carrying the own uid, cleared by a hang-up that succeeds or reports F_NOT_EXIST, and read by
     * showUserLianMaiDialog to pick its dialog.
     */
    public boolean isVoice;
    /**
     * 0 until playStep2 runs once; setIntoLive puts it back to 0 so the next live can run step2
     * again.
     */
    public int step = 0;
    /**
     * Chat area height, kept only when adjustPubHeight computes a positive value.
     */
    public int height;
    /**
     * Gift row offsets from setGiftLayoutParams, read back through getHeight1 and getHeight2.
     */
    public int height1;
    public int height2;
    /**
     * Chat height reduced by 101 dp, stored even when it comes out zero or negative.
     */
    public int rlHeight;
    /**
     * Set by setPkRightY and handed to slideView; initViews passes whatever value it holds at that
     * moment, 0 unless setPkRightY ran earlier.
     */
    public int pkRightY;
    /**
     * Bottom offset of the world barrage computed in setGlobalBarrage.
     */
    public int mGlobalBottomMargin;
    /**
     * Chronometer state returned by LiveRoomViews.handleChronometer and fed back on the next pause
     * or resume call.
     */
    public long mChronometerRecordTime;
    /**
     * 16 on devices OSUtil.isxiaomi reports, 0 elsewhere; added in dp to the vertical offsets of
     * the gift rows, PK layout and cooperation bar.
     */
    public final int dValue = OSUtil.isxiaomi() ? 16 : 0;
    /**
     * 0 on those devices; elsewhere 6 when the screen height exceeds 2600, so a 2712 px screen
     * gives 6 and a 2400 px screen gives 0.
     */
    public final int dValue2 = OSUtil.isxiaomi() ? 0 : DensityUtil.getScreenHeight() > 2600 ? 6 : 0;
    /**
     * Created lazily and shared by the hang-up, PK-accept and PK-invite prompts; each
     * showDialogComm call sets its text and buttons afresh.
     */
    public CommDialog commDialog;
    /**
     * Rebuilt for every PK invitation; its button lambdas dismiss whatever this field holds, which
     * is the newest dialog.
     */
    public PKUserInfoDialog pkUserInfoDialog = null;
    /**
     * Built in initViews and destroyed in onDestroy; gift messages and H5 gifts both go through
     * it.
     */
    public GiftAnimationOperation giftAnimationOperation;
    /**
     * Newest gift panel; the send_gift_progress click repeats a send through it with
     * sendMore(false).
     */
    public SendGiftDialog sendGiftDialog;
    /**
     * Chat rows; told the side in initVariables and the follow state after a follow or a profile
     * change.
     */
    public PubAdapter mPubAdapter;
    /**
     * Heads of the current audience, replaced on each LIVE_AUDIENCE message.
     */
    public SimpleAudienceAdapter mAudienceAdapter;
    /**
     * The anchor of the PK (the inviter, or the one shown in the PK layout); 0 while none.
     */
    public long tAnchorUid;
    /**
     * The unsent text of the chat input and its kind (0 public chat, else barrage), kept between
     * openings of SendLiveMsgDialog; atUid/atContent name the user the text is addressed to.
     */
    public String chatContent;
    public int chatType;
    /**
     * The @ target; updateContent sets it back to 0 when the draft is emptied, while atContent
     * stays.
     */
    public long atUid;
    public String atContent;
    /** When the last like went to the server: at most one request in 30 s, as in LiveUnionFragment. */
    public long lastAddLikeTime;
    /** Set by the PK panel's SystemMatchEvent while a random match runs. */
    public boolean mIsMatching;
    /**
     * Current PK id, taken from LIVE_PK_BEGIN, a successful anchors read or a successful invite;
     * rank reads, the contribution dialog and the CDN add use it.
     */
    public long mPkId;
    /** the PK's top givers of this live's side (A) and the opponent's (B), beside the 贡献榜 pills */
    public AudienceVSAdapter mAudienceVSAdapterA, mAudienceVSAdapterB;
    /** when the PK's rank was last read: a board's read (101) within 5 s of it is dropped */
    private long currentMillis;
    /** The PK header's countdown (tv_time). */
    public CountDownTimer mPkTimer;
    /**
     * Created once with the PK id and side of its first opening; later openings pass the current
     * id and side to judgeShow instead.
     */
    public ContributionDialog mContributionDialog;
    /**
     * Toolbox page built in initAnchorUserMoreWebLayout and added to mFlParent hidden.
     */
    public AnchorUserMoreWebLayout mAnchorUserMoreWebLayout;
    /**
     * Function row adapter; it and its click handler share mLiveResourceData, so a click index
     * maps to the item shown.
     */
    public LiveResourceAdapter mLiveResourceAdapter;
    /**
     * Filled by getLiveResourceList with every entry except pk and news.
     */
    public List<LiveResourceInfo> mLiveResourceData = new ArrayList<>();
    /** The anchor's wish page, from the wish entry the server gives. */
    public String mHostToChallengeUrl;
    /**
     * Created on first use by cooperationView and never removed, only hidden.
     */
    public LiveCooperationView mCooperationView;
    /** Those on the anchor's mic, from LIVE_VOICE_START / _END. */
    public java.util.Set<Long> mLianMaiUids = new java.util.HashSet<>();

    /** A tap on the room (not a slide) likes, as LiveUnionFragment's slideListener does. */
    public LiveSlideView.SlideListener slideListener = new LiveSlideView.SlideListener() {
        // Called with the live the swipe moved to.
        @Override
        public void reEntryRoom(Anchor anchor) {
            // the swipe's next/previous live of the list: its anchor heads the room (the host's reLoad enters it)
            mAnchor = anchor;
            // The header follows the new anchor at once.
            showHeader();
        }

        @Override
        public void priseClick() {
            // Every tap floats one heart, while addPraiseRequest throttles the server call
            // separately.
            addPraise(1);
            addPraiseRequest();
        }

        @Override
        public void pkRightClick() {
        }

        @Override
        public void slideRightHide() {
            // The whole overlay goes, not just the content.
            realContentRl.setVisibility(View.GONE);
        }

        @Override
        public void slideLeftShow() {
            realContentRl.setVisibility(View.VISIBLE);
        }
    };

    /** The header: the anchor's (or, in one's own room, the signed-in user's) name, id and head, the follow button, the audience count. */
    private void showHeader() {
        // An anchor with a user base fills the header; otherwise only the anchor side falls back
        // to the signed-in user, and a viewer's header keeps its old text.
        if (mAnchor != null && mAnchor.getUserBase() != null) {
            liveNameTv.setText(mAnchor.getUserBase().getName());
            liveUidTv.setText(String.valueOf(mAnchor.getUserBase().getShortId()));
            ImageLoader.loadCircle(mHost, mAnchor.getUserBase().getAvatar(), liveAvatarImg, R.drawable.comm_head_round);
        } else if (isAnchor && UserManager.getInstance().getUser() != null) {
            // the anchor's own room gets no anchor: its header shows the signed-in user
            User me = UserManager.getInstance().getUser();
            liveNameTv.setText(me.getName());
            liveUidTv.setText(String.valueOf(me.getShortId()));
            ImageLoader.loadCircle(mHost, me.getAvatar(), liveAvatarImg, R.drawable.comm_head_round);
        }
        // The follow button is for viewers who do not follow the anchor yet.
        boolean followed = mAnchor != null && mAnchor.getRelation() != null && mAnchor.getRelation().follow();
        // A viewer whose relation reports follow() false sees the button; a missing relation
        // counts as not followed, and the anchor never sees it.
        liveFollowImg.setVisibility(isAnchor || followed ? View.GONE : View.VISIBLE);
        // Without live data the count keeps its previous text until a LIVE_AUDIENCE message
        // arrives.
        if (mAnchor != null && mAnchor.getLive() != null) {
            liveAudienceTv.setText(String.valueOf(mAnchor.getLive().getAudienceCount()));
        }
    }

    /**
     * With no list in the arguments, initVariables leaves anchorList null and position 0.
     */
    public static LiveFragment newInstance(Anchor anchor) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("anchor", anchor);
        LiveFragment fragment = new LiveFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Stores the anchor, its position, and the full list under "anchor", "position" and
     * "anchorList", as LiveUnionFragment does.
     */
    public static LiveFragment newInstance(Anchor anchor, ArrayList<Anchor> list, int index) {
        // The list goes under the key initVariables tests to decide whether position is read.
        Bundle bundle = new Bundle();
        bundle.putParcelable("anchor", anchor);
        bundle.putInt("position", index);
        bundle.putParcelableArrayList("anchorList", list);
        LiveFragment fragment = new LiveFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutID() {
        // Layout whose views the @BindView fields refer to.
        return R.layout.fragment_live;
    }

    @Override
    public void initVariables(@Nullable Bundle savedInstanceState) {
        // Paired with the unregister in onDestroy; from here every @Subscribe method of this
        // fragment can be called.
        EventBus.getDefault().register(this);
        mHost = getActivity();
        Bundle bundle = getArguments();
        if (bundle != null) {
            mAnchor = bundle.getParcelable("anchor");
            // A position stored without a list is ignored, because position is read only inside
            // this branch.
            if (!(bundle.get("anchorList") == null)) {
                anchorList = bundle.getParcelableArrayList("anchorList");
                position = bundle.getInt("position", 0);
            }
        }
        initHandler();
        // The host type alone decides the side: LivePushActivity is the anchor, any other host a
        // viewer.
        isAnchor = mHost instanceof LivePushActivity;
        isInterceptor = !isAnchor;
        // Activity scope shares this model with the host; the PK and relation models below live
        // only as long as this fragment.
        mLiveViewModel = new ViewModelProvider(mHost).get(LiveViewModel.class);
        mPKViewModel = new ViewModelProvider(this).get(PKViewModel.class);
        mRelationViewModel = new ViewModelProvider(this).get(RelationViewModel.class);
        mPubAdapter = new PubAdapter(mHost);
        // The chat adapter is told the side before any row arrives.
        mPubAdapter.setAnchor(isAnchor);
        mAudienceAdapter = new SimpleAudienceAdapter(mHost);
        // A tap on an audience head opens that user's profile card; the lambda's position
        // parameter shadows the field of that name.
        mAudienceAdapter.setOnItemClickListener((adapter, view, position) -> {
            LiveUser item = mAudienceAdapter.getItem(position);
            showProfileDialog(item.getUid());
        });
    }

    @Override
    public void initViews(View inflate) {
        // Needs both gift rows and both reward containers bound, so it is built here and not in
        // initVariables.
        giftAnimationOperation = new GiftAnimationOperation(
                giftAnimationItemView1, giftAnimationItemView2, mHost, giftRewardAnimationRl, giftRewardWebpRl);
        // the portrait places of the chat list and the gift rows until a video's size moves them, as LiveUnionFragment.setDefaultLayoutParams
        int maxTop = DensityUtil.getScreenHeightReal(mHost) * 652 / 1624;
        // adjustPubHeight subtracts dp2px(101) from this; if that is 303 px, a 978 px maxTop
        // leaves a 675 px chat area.
        adjustPubHeight(maxTop);
        // vstype 0, with maxTop in the argument otherwise used for the status bar height, so both
        // rows start from that offset.
        setGiftLayoutParams(0, maxTop);
        liveReconnectTv.setSelected(true);
        livePubRv.setLayoutManager(new LinearLayoutManager(mHost));
        // A 4 dp transparent divider separates chat rows.
        livePubRv.addItemDecoration(new LinearItemDecoration(mHost, RecyclerView.VERTICAL,
                DensityUtil.dp2px(4), getResources().getColor(R.color.transparent)));
        livePubRv.setAdapter(mPubAdapter);
        liveAudienceRv.setLayoutManager(new LinearLayoutManager(mHost, LinearLayoutManager.HORIZONTAL, false));
        liveAudienceRv.setAdapter(mAudienceAdapter);
        enterAnimation.setFragmentActivity(mHost);
        giftFloatLayout.setFragmentActivity(mHost);
        // as the sibling rooms do: the red-packet view opens the room's red packet
        redPacketRain.setOnClick(verifyVo -> {
            DialogExtKt.showRedPacketDialog(mHost);
            return null;
        });
        // Draws the header from the anchor in the arguments, or the signed-in user in the anchor's
        // own room.
        showHeader();
        if (isAnchor) {
            // The live timer is only for the anchor side.
            chTime.setVisibility(View.VISIBLE);
        }
        // PK is started by the anchor only
        mLivePkImg.setVisibility(isAnchor ? View.VISIBLE : View.GONE);
        // The heart layout is prepared before any like can reach addPraise.
        heartRl.init();
        // Only a play host gets the slide view, since slideView.init takes a LivePlayActivity.
        if (mHost instanceof LivePlayActivity) {
            // with the hall's list an up/down swipe moves to its next/previous live (no list: there is none to move to)
            slideView.init(contentRl, (LivePlayActivity) mHost, slideListener, anchorList != null ? anchorList : new ArrayList<>(), position, pkRightY);
            // the content hidden by a sideways swipe, the room's root takes the swipe that shows it again
            mFlParent.setOnTouchListener(slideView.onTouchListener);
        }
        // the PK contribution row opens the rank as its two sides do
        mLlcontribution.setOnClickListener(this::onViewClicked);
        // These three must exist before loadData fills the resource row and before any PK message
        // calls initContributionData.
        initContributionAdapter();
        initLiveResourceAdapter();
        initAnchorUserMoreWebLayout();
        if (isInterceptor) {
            // The room content is shown once the video renders; LiveShowContentTask shows it late if that never comes.
            contentRl.postDelayed(new LiveShowContentTask(this), 1000);
        }
    }

    @Override
    public void loadData() {
        if (rlyRes != null) {
            // The first red-packet fetch is deferred one second through commHandler and only
            // scheduled when the entry view is bound.
            commHandler.postDelayed(new LiveRedPacketFetchTask(this), 1000);
        }
        // Both sides read the function row.
        getLiveResourceList();
        if (!isAnchor) {
            // Only a viewer asks for the wish and voice entries here; the anchor learns of them
            // through IM messages.
            getWishEntrance();
            getVoiceEntrance();
        }
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        // The PK countdown would otherwise keep ticking into tvTime after the fragment is gone.
        if (mPkTimer != null) {
            mPkTimer.cancel();
        }
        if (giftAnimationOperation != null) {
            // Releases the gift animations before the base class tears down.
            giftAnimationOperation.destroy();
        }
        super.onDestroy();
    }

    /**
     * The room's IM messages, as LiveUnionFragment.onReceiveLiveMessage takes its ULIVE_ ones:
     * chat-like messages go to the public list, gifts to the gift rows and the list, audience
     * messages to the audience list and count.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onReceiveLiveMessage(PayloadWrapper wrapper) {
        // Messages are dropped once the activity is gone or before the chat list is bound, so
        // nothing below touches a dead view.
        if (getActivity() == null || getActivity().isDestroyed() || wrapper == null || livePubRv == null) {
            return;
        }
        // Payloads marked invalid (0) or without a type are ignored.
        if (wrapper.getValid() == 0 || wrapper.getPayloadType() == null) {
            return;
        }
        switch (wrapper.getPayloadType()) {
            case LIVE_TITLE:
            case LIVE_FOLLOW:
            case LIVE_SYS:
            case LIVE_TIPS:
            case LIVE_CHAT:
            case LIVE_CLICK_SYS:
                // These types only add a chat row.
                addLiveMsg(wrapper);
                break;
            case LIVE_GIFT:
                LiveGift liveGift = (LiveGift) wrapper.getPayload();
                if (liveGift != null) {
                    // The animation needs a payload, but the chat row is added even when it is
                    // null.
                    giftAnimationOperation.showGiftAnimation(liveGift);
                }
                addLiveMsg(wrapper);
                break;
            case LIVE_PK_BEGIN:
                // the PK board starts level and the public list tells the start
                mLivePKView.setVisibility(View.VISIBLE);
                mLivePKView.updateScore(0, 0);
                // as LiveUnionFragment.pkBegin: the match is over, the PK layout shows, the PK's id is kept
                matchStatus(new SystemMatchEvent(false, 0L));
                rlPkLayout.setVisibility(View.VISIBLE);
                if (wrapper.getPayload() instanceof LivePKInvite) {
                    // The PK id is taken only when the payload is a LivePKInvite; otherwise the
                    // anchors read further below supplies it.
                    mPkId = ((LivePKInvite) wrapper.getPayload()).getPkId();
                }
                if (mHost instanceof LivePushActivity) {
                    ((LivePushActivity) mHost).mPK = true;
                    // the anchor's app touches the PK now and every 7 s (100), so the server ends it in time
                    touchPk();
                    // handleMessageInfo re-posts 100 every time it runs it, so the touch repeats
                    // every seven seconds until LIVE_PK_END or setIntoLive removes it.
                    commHandler.sendEmptyMessageDelayed(100, 7000L);
                }
                // the last PK's result goes (as LiveUnionFragment.pkEnd clears it), then the start
                // picture, as LiveUnionFragment and LiveVoiceRoomFragment show it
                if (mHost instanceof LiveBaseActivity) {
                    ((LiveBaseActivity) mHost).clearAnim();
                    ((LiveBaseActivity) mHost).initPKStartAnim();
                }
                // the last PK's rank goes too (its result may land after LIVE_PK_END); this one's is read in 2 s
                initContributionData();
                // 102 reads the rank two seconds later without the five-second check that 101
                // gets.
                commHandler.sendEmptyMessageDelayed(102, 2000L);
                // the two anchors and the time left, from /live/pk/get
                fetchPKOrCooperateAnchorsInfo(1);
                addLiveMsg(wrapper);
                break;
            case LIVE_PK_BOARD:
                LivePKBoard board = (LivePKBoard) wrapper.getPayload();
                if (board != null) {
                    mLivePKView.setVisibility(View.VISIBLE);
                    mLivePKView.updateScore(board.getSelfPoint(), board.getTargetPoint());
                    // Each board queues a 101; a read finishing at 10 s lets a board at 12 s read
                    // at 17 s, which moves the mark to 17 s, so a board at 16 s queuing a read for
                    // 21 s is dropped.
                    commHandler.sendEmptyMessageDelayed(101, 5000L);
                }
                break;
            case LIVE_PK_WIN:
                // as LiveUnionFragment.pkWin / showPKWinView: the public list's row, and on the
                // anchor's screen the MVP and the win (this live's anchor on the left) or draw banner
                addLiveMsg(wrapper);
                LivePKMVP pkWin = (LivePKMVP) wrapper.getPayload();
                if (pkWin != null && pkWin.getMvpUser() != null) {
                    // The MVP's uid with isFreeGift true puts both rows into their result state
                    // even while the server's mvpUid is still 0.
                    fetchContributionList(pkWin.getMvpUser().getUid(), true, 3);
                }
                // Only the push host gets the MVP and the result banner.
                if (pkWin != null && mHost instanceof LivePushActivity) {
                    LiveBaseActivity host = (LiveBaseActivity) mHost;
                    host.setMvpView(pkWin.getMvpUser());
                    // tie equal to 1 shows a draw; any other value compares the winner's uid with
                    // this live's anchor.
                    if (pkWin.getTie() == 1) {
                        host.setTieView();
                    } else {
                        host.setWinView(pkWin.getWinUid(), getAnchorUid());
                    }
                }
                break;
            case LIVE_PK_END:
                addLiveMsg(wrapper);
                mLivePKView.setVisibility(View.GONE);
                rlPkLayout.setVisibility(View.GONE);
                // Both rows return to their empty placeholders.
                initContributionData();
                if (mPkTimer != null) {
                    mPkTimer.cancel();
                }
                if (mHost instanceof LivePushActivity) {
                    ((LivePushActivity) mHost).mPK = false;
                }
                // Stops the seven-second touch loop the anchor started at LIVE_PK_BEGIN.
                commHandler.removeMessages(100);
                break;
            case LIVE_PK_INVITE_REJECT:
                // the invited anchor refused: the public list tells it (PubAdapter's PK row), and
                // the open PK panel's list is read afresh, as on reopening
                addLiveMsg(wrapper);
                Fragment pkPanel = getChildFragmentManager().findFragmentByTag("pkHappyFragmentHalf");
                // Only a PK panel that is attached gets its anchor list area replaced with a fresh
                // follow-type list.
                if (pkPanel != null && pkPanel.isAdded()) {
                    pkPanel.getChildFragmentManager().beginTransaction().replace(R.id.fl_anchor_list,
                            FocusAnchorFragment.newInstance(PKHappyFragmentHalf.QUERY_TYPE_FOLLOW)).commit();
                }
                break;
            case LIVE_COOPERATE_INVITE:
                // another anchor's cooperation invite: agree starts the task, reject (or the
                // dialog's countdown) declines
                if (isAnchor && wrapper.getPayload() != null) {
                    // Fragment scope makes repeated invites share one view model.
                    CooperationViewModel cooperation = new ViewModelProvider(this).get(CooperationViewModel.class);
                    DialogExtKt.showAnchorCooperationInviteDialog(mHost,
                            (InviteIM) wrapper.getPayload(), () -> {
                                // A failed agree shows the server's message; the reject's answer
                                // is observed but not read.
                                cooperation.agreeInvite().observe(this, response -> {
                                    if (!response.succeed()) {
                                        FloatingApplication.getInstance().showToast(response.getMsg());
                                    }
                                });
                                // The dialog's callbacks return Kotlin's Unit, so each lambda ends
                                // with its singleton.
                                return kotlin.Unit.INSTANCE;
                            }, () -> {
                                cooperation.rejectInvite().observe(this, response -> {
                                });
                                return kotlin.Unit.INSTANCE;
                            });
                }
                break;
            case LIVE_PK_INVITED:
                // Only the anchor answers a PK invitation.
                if (isAnchor && wrapper.getPayload() != null) {
                    showPKUserInfoDialog((LivePKInvite) wrapper.getPayload());
                }
                break;
            case LIVE_AUDIENCE:
                LiveAudience liveAudience = (LiveAudience) wrapper.getPayload();
                if (liveAudience != null) {
                    liveAudienceTv.setVisibility(View.VISIBLE);
                    // The number goes through NumberFormater while the list replaces the old heads
                    // outright.
                    liveAudienceTv.setText(NumberFormater.format(liveAudience.getCount()));
                    mAudienceAdapter.setList(liveAudience.getAudiences());
                }
                break;
            case LIVE_LIKE:
                addLiveMsg(wrapper);
                // A like message adds five hearts as well as its chat row, where a local tap adds
                // one.
                addPraise(5);
                break;
            case APP_CHAT_WORLD:
                // Any other payload type is skipped without a barrage.
                if (wrapper.getPayload() instanceof LiveChatBarrage) {
                    globalBarrage.addItem((LiveChatBarrage) wrapper.getPayload());
                }
                break;
            case LIVE_GUARD_BUY_SLIDE:
                // Bought guards float in the gift float layout and add no chat row.
                giftFloatLayout.addItem(wrapper);
                break;
            case LIVE_GUARD_BUY_BULLETIN:
            case LIVE_USER_ACTIVATION_GUARD:
            case LIVE_WISH_REACH_THE_STANDARD_BULLETIN1:
            case LIVE_USER_ACTIVATION_WISH:
            case LIVE_LUCKY_REDPACK_SYS:
            case LIVE_LUCKY_REDPACK_REWARD:
                // These announcements only add chat rows.
                addLiveMsg(wrapper);
                break;
            case LIVE_GUARD_SEAT:
            case LIVE_GUARD_SEAT_UPDATE:
                LiveGuardSeat seat = (LiveGuardSeat) wrapper.getPayload();
                if (seat != null) {
                    // The guard head shows from the seat's avatar; a null seat leaves the view as
                    // it was.
                    rlyGuard.setVisibility(View.VISIBLE);
                    GlideLoader.loadWithPlaceholder(mHost, seat.getAvatarUrl(), ivGuardHead);
                }
                break;
            case LIVE_ANCHOR_WISH_LIST_ENTRANCE1:
                // A null or empty window hides the entry inside setWishList.
                setWishList((LiveWishWindow) wrapper.getPayload());
                break;
            case LIVE_WISH_EXPIRE:
                // An expired wish re-reads the entry from the server.
                getWishEntrance();
                break;
            case LIVE_LUCKY_REDPACK:
            case APP_REDPACK_TRIGGER:
                // a packet sent to the live: its icon shows, a tap opens it
                getAllLiveRedPacket();
                break;
            case LIVE_VOICE_ENTRANCE:
                // the anchor hears of applicants: the entry names them and opens the applicant list
                if (isAnchor && wrapper.getPayload() != null) {
                    VoiceEntrance voiceEntrance = (VoiceEntrance) wrapper.getPayload();
                    // The tag keeps the entry for a later tap, even when its title is empty.
                    mTvPopVoice.setTag(voiceEntrance);
                    mTvPopVoice.setText(voiceEntrance.getTitle());
                    // An empty title makes the entry INVISIBLE, so it keeps its space.
                    mTvPopVoice.setVisibility(TextUtils.isEmpty(voiceEntrance.getTitle()) ? View.INVISIBLE : View.VISIBLE);
                }
                break;
            case LIVE_VOICE_START:
            case LIVE_VOICE_END:
                // the own call starting or ending (these carry no line for the public list)
                if (wrapper.getPayload() instanceof LiveVoiceStart
                        && ((LiveVoiceStart) wrapper.getPayload()).getUuid() == UserManager.getInstance().getMyUid()) {
                    // Only the signed-in user's own uid changes isVoice; others' starts and ends
                    // leave it alone.
                    isVoice = true;
                } else if (wrapper.getPayload() instanceof LiveVoiceEnd
                        && ((LiveVoiceEnd) wrapper.getPayload()).getUuid() == UserManager.getInstance().getMyUid()) {
                    isVoice = false;
                }
                // the anchor's entry to those on the mic (hang up) shows while someone is on it; an open list reloads
                if (isAnchor && wrapper.getPayload() instanceof LiveVoiceStart) {
                    // Start for 7, start for 9, end for 7 leave {9} and the status stays visible;
                    // end for 9 empties the set and hides it, and a repeated start adds nothing.
                    mLianMaiUids.add(((LiveVoiceStart) wrapper.getPayload()).getUuid());
                } else if (isAnchor && wrapper.getPayload() instanceof LiveVoiceEnd) {
                    mLianMaiUids.remove(((LiveVoiceEnd) wrapper.getPayload()).getUuid());
                }
                if (isAnchor) {
                    // Viewers never toggle the status from these messages.
                    llLianMaiStatus.setVisibility(mLianMaiUids.isEmpty() ? View.GONE : View.VISIBLE);
                }
                // Every start or end, on either side, posts a refresh for any open mic list.
                EventBus.getDefault().post(new LianMaiListRefreshEvent(false, true, true));
                break;
            case LIVE_COOPERATE_START:
                if (wrapper.getPayload() != null) {
                    // cooperationView creates the bar if needed and makes it visible before the
                    // start is applied.
                    cooperationView().cooperateBegin((CooperateStartIM) wrapper.getPayload());
                    mCooperationView.cooperateStartAnim();
                }
                break;
            case LIVE_COOPERATE_SCORE:
                if (wrapper.getPayload() != null) {
                    // A score arriving before any start creates and shows the bar too.
                    cooperationView().cooperateScore((CooperateScoreIM) wrapper.getPayload());
                }
                break;
            case LIVE_COOPERATE_RESULT:
                // the task settled: the anchors' result card (结束 / 继续挑战), the viewers' award or picture
                if (wrapper.getPayload() != null) {
                    // The result card is shown whether or not a bar exists.
                    DialogExtKt.showCooperationResultDialog(mHost, (CooperateResultIM) wrapper.getPayload());
                }
                break;
            case LIVE_COOPERATE_END:
                // Nothing to end or hide if no cooperation ever started in this fragment.
                if (mCooperationView != null) {
                    mCooperationView.cooperateEnd();
                    mCooperationView.setVisibility(View.GONE);
                }
                break;
            case APP_REDPACK_RAIN:
                // as the union room: a pop URL opens that page, else the red packets drop
                AppRedpackRainIM rain = (AppRedpackRainIM) wrapper.getPayload();
                // A pop page takes priority over the drop animation.
                if (!TextUtils.isEmpty(rain.getPopoUrl())) {
                    PageRouter.jump(mHost, rain.getPopoUrl());
                } else {
                    redPacketRain.updateFromIM(rain);
                }
                break;
            default:
                break;
        }
    }

    private void addLiveMsg(PayloadWrapper wrapper) {
        mPubAdapter.addData(wrapper);
        // Scrolls to the last index, so with one row it is 0.
        livePubRv.scrollToPosition(mPubAdapter.getItemCount() - 1);
    }

    /**
     * The anchor's live wins; the push host's entry data is the fallback, so in the anchor's room
     * the id appears once that data is loaded.
     */
    public long getLiveId() {
        if (mAnchor != null && mAnchor.getLive() != null) {
            return mAnchor.getLive().getLiveId();
        }
        // the anchor's room gets no anchor: its live stands in LivePushActivity's entry data
        if (mHost instanceof LivePushActivity) {
            LiveEntryData entry = ((LivePushActivity) mHost).mLiveEntryData;
            if (entry != null && entry.getLiveFull() != null && entry.getLiveFull().getLive() != null) {
                return entry.getLiveFull().getLive().getLiveId();
            }
        }
        // -1 means no live is loaded yet.
        return -1;
    }

    /**
     * A viewer without an anchor gets 0, which followedStatus and the profile card then compare
     * uids with.
     */
    public long getAnchorUid() {
        if (mAnchor != null && mAnchor.getUserBase() != null) {
            return mAnchor.getUserBase().getUid();
        }
        return isAnchor ? UserManager.getInstance().getMyUid() : 0;
    }

    public int getHeight1() {
        return height1;
    }

    public int getHeight2() {
        return height2;
    }

    public boolean isVoice() {
        return isVoice;
    }

    public void isBlack(boolean isBlack) {
        this.isBlack = isBlack;
    }

    public void setStep(int step) {
        this.step = step;
    }

    /**
     * step2 runs only from step 0, and only while isInterceptor is set, as in LiveUnionFragment.
     */
    public void playStep2() {
        // From step 0, one call moves to 1 and shows the content; a second call returns until
        // setIntoLive resets step.
        if (!isInterceptor || step != 0) {
            return;
        }
        step++;
        step2();
    }

    public void step2() {
        // Guarded because the delayed task can run after the views are gone.
        if (contentRl != null) {
            contentRl.setVisibility(View.VISIBLE);
        }
    }

    public void step3() {
        // Checks the live's red packet again.
        getAllLiveRedPacket();
    }

    /**
     * Clears everything tied to the previous live before the next one shows: entries, chat rows,
     * PK board and ranks, queued handler work, the countdown and the cooperation bar.
     */
    public void setIntoLive() {
        step = 0;
        if (llyWishList != null) {
            llyWishList.setVisibility(View.GONE);
        }
        if (mTvPopVoice != null) {
            mTvPopVoice.setTag(null);
            mTvPopVoice.setVisibility(View.INVISIBLE);
        }
        if (llyLianMaiInvite != null) {
            llyLianMaiInvite.setVisibility(View.GONE);
        }
        llyRecommend.setVisibility(View.GONE);
        // the old live's chat lines, PK board and co-op bar go, as LIVE_PK_END / LIVE_COOPERATE_END put them away
        mPubAdapter.clear();
        mLivePKView.setVisibility(View.GONE);
        rlPkLayout.setVisibility(View.GONE);
        // with its rows and their queued reads, which would read the old PK
        initContributionData();
        // All three PK messages go, so no touch or rank read of the old PK fires after the switch.
        commHandler.removeMessages(100);
        commHandler.removeMessages(101);
        commHandler.removeMessages(102);
        if (mPkTimer != null) {
            mPkTimer.cancel();
        }
        // The bar stays attached, only ended and hidden, and cooperationView shows it again later.
        if (mCooperationView != null) {
            mCooperationView.cooperateEnd();
            mCooperationView.setVisibility(View.GONE);
        }
    }

    public void adjustPubHeight(int height0) {
        // Same reservation of 101 dp as LiveUnionFragment.adjustPubHeight.
        height0 = height0 - DensityUtil.dp2px(101);
        rlHeight = height0;
        if (livePubRl == null) {
            return;
        }
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) livePubRl
                .getLayoutParams();
        // A zero or negative value keeps the previous height but still reapplies the params.
        if (height0 > 0) {
            height = height0;
            layoutParams.height = height0;
        }
        livePubRl.setLayoutParams(layoutParams);
    }

    /**
     * Places the two gift rows above the bottom, by video type as
     * LiveUnionFragment.setLandscapeGiftLayoutParams does; GiftAnimationOperation reads the
     * offsets back through getHeight1/getHeight2.
     */
    public void setGiftLayoutParams(int vstype, int statusBarHeight) {
        // With dValue and dValue2 0, a 3x density and a 60 px status bar, vstype 0 gives 219 and
        // 60 px; vstype 1 gives 309 and 150 px; any other value uses the vstype 0 pair.
        int vsTop = DensityUtil.dp2px(dValue + 53 + dValue2) + statusBarHeight;
        int giftTop = DensityUtil.dp2px(dValue + dValue2) + statusBarHeight;
        if (vstype == 1) {
            vsTop = DensityUtil.dp2px(dValue + 83 + dValue2) + statusBarHeight;
            giftTop = DensityUtil.dp2px(dValue + 30 + dValue2) + statusBarHeight;
        } else if (vstype == 2) {
            vsTop = DensityUtil.dp2px(dValue + 88 + dValue2) + statusBarHeight;
            giftTop = DensityUtil.dp2px(dValue + 35 + dValue2) + statusBarHeight;
        }
        // Stored before placing so the getters report the offsets in use.
        height1 = vsTop;
        height2 = giftTop;
        LiveRoomViews.placeAboveBottom(giftAnimationItemView1, vsTop);
        LiveRoomViews.placeAboveBottom(giftAnimationItemView2, giftTop);
    }

    public void setGlobalBarrage(int screenHeight) {
        // dValue / 2.5 is cast to int, so 16 gives 6 and the offset is 36 − 6 = 30 dp; with
        // dValue2 6 it gives 2 and 34 dp; the result is subtracted from the screen height.
        mGlobalBottomMargin = screenHeight - DensityUtil.dp2px(36 - (int) (dValue / 2.5) - (int) (dValue2 / 2.5));
        LiveRoomViews.placeAboveBottom(globalBarrage, mGlobalBottomMargin);
    }

    public void setEnterAnimation(int videoHeight) {
        // Same deductions as the barrage but from 63 dp, for example 57 dp when dValue is 16.
        videoHeight = videoHeight - DensityUtil.dp2px(
                63
                        - (int) (dValue / 2.5) - (int) (dValue2 / 2.5));
        LiveRoomViews.placeAboveBottom(enterAnimation, videoHeight);
    }

    public void setPkRightY(int statusBarHeight) {
        // 153 + 36 dp plus both device offsets and the status bar; with zero offsets and a 3x
        // density that is 567 px plus the status bar.
        pkRightY = DensityUtil.dp2px(dValue + 153 + dValue2 + 36) + statusBarHeight;
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rlPkLayout.getLayoutParams();
        layoutParams.height = statusBarHeight;
        rlPkLayout.setLayoutParams(layoutParams);
        // The slide view receives the same value kept in pkRightY.
        slideView.setPkRightY(pkRightY);
    }

    public void handleLiveChronometer(boolean isResume) {
        // The timer may not be bound when the host calls this.
        if (chTime == null) {
            return;
        }
        mChronometerRecordTime = LiveRoomViews.handleChronometer(chTime, isResume, mChronometerRecordTime);
    }

    public void showPubTvText() {
        // Guarded so a call after detach does not reach getString.
        if (getActivity() == null || livePubTv == null) {
            return;
        }
        livePubTv.setText(getString(R.string.live_room_msg_tips));
    }

    public void setAnchorUserMoreVisiable() {
        // Both toolbox views are hidden, each only if present.
        if (llWebView != null) {
            llWebView.setVisibility(View.GONE);
        }
        if (mAnchorUserMoreWebLayout != null) {
            mAnchorUserMoreWebLayout.setVisibility(View.GONE);
        }
    }

    /** A tool the toolbox page picked (popolive://livetool): share, mic, wishes, ... */
    public void handlePageRouterClick(String url, int type) {
        if (mAnchorUserMoreWebLayout != null) {
            // Ignored until initViews has built the toolbox page.
            mAnchorUserMoreWebLayout.handlePageRouterClick(url, type);
        }
    }

    /**
     * A gift the H5 page sent: shown like a received gift, as LiveUnionFragment does for its
     * UnionGiftSend.
     */
    public void handleH5SendGiftMsg(GiftSend send) {
        // Only an H5 send carrying a LiveGift animates, and through the self variant.
        if (send != null && send.liveGift != null) {
            LiveGift liveGift = send.liveGift;
            giftAnimationOperation.showGiftAnimationSelf(liveGift);
        }
    }

    /**
     * A new panel each call replaces sendGiftDialog; a null gift means type 0 and gid 0.
     */
    public void showGiftToAnchor(GiftFunctionInfo gift) {
        // a viewer's panel has the backpack tab, as in the sibling rooms
        sendGiftDialog = new SendGiftDialog(mHost, true, UserManager.getInstance().getMyUid(), getLiveId(),
                0, gift != null ? gift.getType() : 0, !isAnchor, false, isBlack);
        // as the sibling rooms do: the panel fills and shows for the anchor (a function gift preselects its gid)
        int type = gift != null ? gift.getType() : 0;
        // A gift of type 1 sets the boolean flag and preselects its gid; any other type only
        // passes type and gid.
        sendGiftDialog.judgeShow(getAnchorUid(), mAnchor != null && mAnchor.getUserBase() != null
                ? mAnchor.getUserBase().getName() : "", getLiveId(), type == 1, type, gift != null ? gift.getGid() : 0);
    }

    public void showProfileDialog(long uid) {
        // The fifth argument tells the card whether it shows the room's anchor.
        ProfileDialog dialog = ProfileDialog.newInstance(getLiveId(), uid, isAnchor, getAnchorUid(),
                uid == getAnchorUid(), false);
        // as LiveUnionFragment answers its card: follow state, @ in the chat input, a gift
        dialog.setProfileOperationClickListener(new ProfileDialog.ProfileOperationClickListener() {
            @Override
            public void addContact(String content, long tid) {
                dialog.dismissAllowingStateLoss();
                // The picked name becomes both the draft and the @ text, and the input reopens
                // with it.
                chatContent = content;
                atContent = content;
                atUid = tid;
                showLiveMsgDialog();
            }

            @Override
            public void sendGift(UserBase userBase) {
                dialog.dismissAllowingStateLoss();
                // A gift from the card opens the panel for the room's anchor, not for the card's
                // user.
                showGiftToAnchor(null);
            }

            @Override
            public void isFollow(long tid, boolean isFollow) {
                // followedStatus ignores every uid but the room's anchor, and the chat adapter is
                // told only in that case too.
                followedStatus(isFollow, tid);
                if (tid == getAnchorUid()) {
                    mPubAdapter.setFollow(isFollow);
                }
            }

            @Override
            public void onMemberManageClick() {
            }

            @Override
            public void openGuard() {
                dialog.dismissAllowingStateLoss();
                showGuardListDialog();
            }

            @Override
            public void openTrueLoveGroup() {
            }
        });
        // Shown in the child manager, so it goes with this fragment.
        dialog.show(getChildFragmentManager(), "profileDialog");
    }

    /**
     * Called by ModuleExtKt when a follow changes elsewhere: only the room's own anchor counts.
     */
    public void followedStatus(boolean follow, long uid) {
        // A change about another user, or an anchor without relation data, leaves state untouched.
        if (uid != getAnchorUid() || mAnchor == null || mAnchor.getRelation() == null) {
            return;
        }
        mAnchor.getRelation().setFollow(follow);
        liveFollowImg.setVisibility(follow ? View.GONE : View.VISIBLE);
    }

    public void showLiveHandUpLianMaiDialog() {
        // The shared prompt is created on first need and reused.
        if (commDialog == null) {
            commDialog = new CommDialog(mHost);
        }
        commDialog.showDialogComm(view -> {
            mLiveViewModel.userCloseCall(getAnchorUid(), getLiveId()).observe(this, response -> {
                // F_NOT_EXIST counts as already hung up, so local and app-wide voice flags clear
                // in both cases, while the server's message is shown every time.
                if (response.succeed() || response.getCode() == ResponseCode.F_NOT_EXIST) {
                    isVoice = false;
                    FloatingApplication.getInstance().isLiveVoice = isVoice;
                }
                FloatingApplication.getInstance().showToast(response.getMsg());
            });
            // The prompt closes as soon as the request is sent, without waiting for the answer.
            commDialog.dismiss();
        }, getString(R.string.are_you_sure_to_hand_up_voice_call), null, getString(R.string.give_up_lian_mai), getString(R.string.confirm_to_hand_up), getString(R.string.voice_call_end));
    }

    /**
     * type 1: PK, type 2: cooperation. Shows the PK layout once the server names both anchors;
     * for a cooperation, the co-op bar with what /live/cooperate/get tells of it.
     */
    public void fetchPKOrCooperateAnchorsInfo(int type) {
        // Type 2 goes to the cooperation bar, which creates and shows it; any other type reads the
        // PK anchors.
        if (type == 2) {
            cooperationView().fetchCooperateAnchorsInfo();
            return;
        }
        mPKViewModel.fetchPKAnchorsInfo(getLiveId(), getAnchorUid()).observe(this, response -> {
            if (response.succeed()) {
                PKAnchorsInfo info = response.getData();
                if (info != null) {
                    rlPkLayout.setVisibility(View.VISIBLE);
                    mPkId = info.getPkId();
                    showPkAnchor(info.getSelf(), tvAnchorNameA, itemAudienceSimpleIvAvatarA);
                    showPkAnchor(info.getMatch(), tvAnchorNameB, itemAudienceSimpleIvAvatarB);
                    // Seconds from the server become milliseconds, so 300 runs a 300000 ms
                    // countdown.
                    createPkTime(info.getCountdownSeconds() * 1000L);
                }
            }
        });
    }

    /** One side of the PK header: the anchor's name and head (a: this live's anchor, b: the opponent). */
    private void showPkAnchor(PKMatch side, TextView name, ImageView head) {
        // A missing side or user leaves that side's old name and head.
        if (side != null && side.getUser() != null) {
            name.setText(side.getUser().getName());
            ImageLoader.loadCircle(mHost, side.getUser().getAvatar(), head, R.drawable.comm_head_round);
        }
    }

    /** Counts the PK's time left down in tv_time, as LiveUnionFragment.createTime does. */
    private void createPkTime(long total) {
        // The old countdown is cancelled, so only one ever writes to tvTime.
        if (mPkTimer != null) {
            mPkTimer.cancel();
        }
        mPkTimer = new CountDownTimer(total, 1000L) {
            @Override
            public void onFinish() {
                // The last tick can land above zero, so the finish writes an explicit zero.
                onTick(0);
            }

            @Override
            public void onTick(long millisUntilFinished) {
                // Guarded because the timer can tick after the view is unbound.
                if (tvTime != null) {
                    tvTime.setText(DateUtil.get2Duration(millisUntilFinished));
                }
            }
        };
        mPkTimer.start();
    }

    public void getAllLiveRedPacket() {
        mLiveViewModel.live(getLiveId()).observe(this, response -> {
            // The answer can arrive after the views are unbound.
            if (rlyRes == null) {
                return;
            }
            rlyRes.setVisibility(response.succeed() && response.getData() != null ? View.VISIBLE : View.GONE);
        });
    }

    public void pkAccept() {
        // tAnchorUid is the inviter set in showPKUserInfoDialog.
        mPKViewModel.pkAccept(getLiveId(), tAnchorUid).observe(this, response -> {
            if (response.succeed()) {
                rlPkLayout.setVisibility(View.VISIBLE);
            } else {
                FloatingApplication.getInstance().showToast(response.getMsg());
            }
        });
    }

    public void pkReject() {
        mPKViewModel.pkReject(getLiveId(), tAnchorUid).observe(this, response -> {
            // A successful reject shows nothing; only failures toast.
            if (!response.succeed()) {
                FloatingApplication.getInstance().showToast(response.getMsg());
            }
        });
    }

    /**
     * The PK invitation as LiveUnionFragment shows it: reject, accept (through the confirm of
     * LivePkAcceptClickListener while a virtual background is on), hide, close.
     */
    private void showPKUserInfoDialog(LivePKInvite livePKInvite) {
        if (livePKInvite.getUser() != null) {
            // Set before the request so accept and reject target this inviter.
            tAnchorUid = livePKInvite.getUser().getUid();
        }
        mPKViewModel.getPKUserInfo(livePKInvite.getPkId()).observe(this, response -> {
            // Nothing shows for a failed read or once the activity is finishing.
            if (!response.succeed() || response.getData() == null || getActivity() == null || getActivity().isFinishing()) {
                return;
            }
            PKInviteInfo pkInviteInfo = response.getData();
            pkUserInfoDialog = new PKUserInfoDialog(getActivity(), pkInviteInfo, view -> {
                pkUserInfoDialog.dismiss();
                pkReject();
            }, view -> {
                // With the texture interception on, accepting first goes through the shared
                // prompt.
                if (Texture.isIntercept) {
                    if (commDialog == null) {
                        commDialog = new CommDialog(getContext());
                    }
                    commDialog.showDialogComm(new LivePkAcceptClickListener(this), "使用虚拟背景时，无法使用PK功能，点击“接受PK”将自动关闭虚拟背景",
                            v -> commDialog.dismiss(), "取消", "接受PK", null);
                    commDialog.show();
                } else {
                    pkUserInfoDialog.dismiss();
                    pkAccept();
                }
            }, view -> pkUserInfoDialog.dismiss(), view -> pkUserInfoDialog.dismiss());
            pkUserInfoDialog.showDialogComm();
        });
    }

    /**
     * Follows the anchor; when the app may not notify, FollowSuccessDialog offers the settings,
     * answered by LiveFollowOkListener.
     */
    private void followAnchor() {
        mRelationViewModel.follow(true, getAnchorUid(), getLiveId()).observe(this, response -> {
            if (response.succeed()) {
                // The local relation, the follow button and the chat rows all follow the
                // successful request.
                followedStatus(true, getAnchorUid());
                mPubAdapter.setFollow(true);
                mPubAdapter.notifyDataSetChanged();
                // The follow prompt appears only when the app may not post notifications.
                if (!NotificationManagerCompat.from(mHost).areNotificationsEnabled()) {
                    FollowSuccessDialog successDialog = new FollowSuccessDialog(getActivity(),
                            mAnchor != null && mAnchor.getUserBase() != null ? mAnchor.getUserBase().getAvatar() : null);
                    successDialog.setOnFollowOkListener(new LiveFollowOkListener(this));
                    successDialog.judgeShow();
                }
            } else {
                FloatingApplication.getInstance().showToast(response.getMsg());
            }
        });
    }

    private void showLiveMsgDialog() {
        // The kept draft, its kind and the @ target reopen with the dialog.
        SendLiveMsgDialog dialog = SendLiveMsgDialog.newInstance(getLiveId(), getAnchorUid(), chatContent, chatType,
                atUid, atContent, isAnchor, "");
        dialog.setInputDialogListener(new SendLiveMsgDialog.InputDialogListener() {
            @Override
            public void onClickKeyHot(int position) {
            }

            @Override
            public void openKeyBord(int key) {
            }

            @Override
            public void updateContent(int type, String content) {
                // Clearing the text drops the @ target uid, as in LiveUnionFragment.
                if (content == null || content.isEmpty()) {
                    atUid = 0;
                }
                chatContent = content;
                chatType = type;
            }

            @Override
            public void clickSend() {
            }

            @Override
            public void hideKeyBord() {
            }
        });
        dialog.show(getChildFragmentManager(), "sendLiveMsgDialog");
    }

    private void showAudienceDialog() {
        // Opens the first page of the audience list.
        AudienceListDialog dialog = AudienceListDialog.newInstance(getAnchorUid(), getLiveId(), 0);
        dialog.show(getChildFragmentManager(), "audienceListDialog");
    }

    /**
     * A viewer leaves through LivePlayActivity's exit (with its follow prompt); the anchor through
     * LivePushActivity's back, which asks before ending the live.
     */
    private void leaveLive() {
        // A play host runs its exit; any other host gets a back press.
        if (mHost instanceof LivePlayActivity) {
            ((LivePlayActivity) mHost).exitLiveOperation();
        } else if (mHost != null) {
            mHost.onBackPressed();
        }
    }

    final void dismissLiveFrameDialog() {
        // Dismisses within this fragment's child manager.
        LiveRoomViews.dismissLiveFrameDialog(getChildFragmentManager());
    }

    private void addPraise(int count) {
        heartRl.addLove(count);
    }

    /** At most one like request per 30 seconds; taps in between only float hearts. */
    private void addPraiseRequest() {
        // The first tap sends, since lastAddLikeTime is 0; a tap 20 s later does not; one 31 s
        // after the first does; abs also lets a clock set back trigger a send.
        if (lastAddLikeTime == 0 || Math.abs(System.currentTimeMillis() - lastAddLikeTime) > 30 * 1000) {
            lastAddLikeTime = System.currentTimeMillis();
            mLiveViewModel.likeOperation(getLiveId()).observe(this, response -> {
            });
        }
    }

    /** The PK's two rows of top givers; a tap on either opens that side's rank, as LiveUnionFragment.initContributionAdapter. */
    private void initContributionAdapter() {
        // Side 0 is this live and side 1 the opponent; a tap anywhere in a row opens that side's
        // rank.
        mAudienceVSAdapterA = new AudienceVSAdapter(mHost, 0);
        mRvAudienceA.setLayoutManager(new LinearLayoutManager(mHost, LinearLayoutManager.HORIZONTAL, false));
        mRvAudienceA.setAdapter(mAudienceVSAdapterA);
        mAudienceVSAdapterA.setOnItemClickListener((adapter, view, position) -> showContributionDialog(0));
        mAudienceVSAdapterB = new AudienceVSAdapter(mHost, 1);
        mRvAudienceB.setLayoutManager(new LinearLayoutManager(mHost, LinearLayoutManager.HORIZONTAL, false));
        mRvAudienceB.setAdapter(mAudienceVSAdapterB);
        mAudienceVSAdapterB.setOnItemClickListener((adapter, view, position) -> showContributionDialog(1));
    }

    /**
     * Reads the PK's rank into the two rows and the board, as LiveUnionFragment.fetchContributionList: a
     * non-zero mvpUid from the server is the PK's final MVP and puts both rows into their result state.
     */
    private void fetchContributionList(long mvpId, boolean isFreeGift, int sort) {
        mPKViewModel.fetchPKContributionList(0, sort, mPkId, getAnchorUid()).observe(this, response -> {
            // A null answer leaves the rows and the read mark unchanged.
            if (response == null) {
                return;
            }
            PKContributionList data = response.getData();
            if (data != null) {
                flAudienceA.setVisibility(View.VISIBLE);
                flAudienceB.setVisibility(View.VISIBLE);
                List<PKContribution> selfs = data.getSelf();
                List<PKContribution> matches = data.getMatch();
                mLivePKView.updateScore(data.getSelfScore(), data.getMatchScore());
                // 0 when this side leads or ties, 1 when the opponent leads
                int win = data.getSelfScore() < data.getMatchScore() ? 1 : 0;
                // A non-zero mvpUid from the server marks the PK as settled.
                boolean over = data.getMvpUid() != 0;
                LiveUnionFragment.vsAdapterTemp(selfs, ivAudienceAceA, over || isFreeGift);
                LiveUnionFragment.vsAdapterTemp(matches, ivAudienceAceB, over || isFreeGift);
                for (AudienceVSAdapter side : new AudienceVSAdapter[]{mAudienceVSAdapterA, mAudienceVSAdapterB}) {
                    // Settled uses the server's MVP; otherwise the caller's, so a board read with
                    // -1 and a win read with 42 give -1 and 42.
                    side.setMvpUid(over ? data.getMvpUid() : mvpId, win);
                    side.setWin(over || isFreeGift);
                }
                mAudienceVSAdapterA.setList(selfs);
                mAudienceVSAdapterB.setList(matches);
            }
            // The mark moves even when data is null, so the five-second check counts answered
            // reads, not successful ones.
            currentMillis = System.currentTimeMillis();
        });
    }

    /** Empties both rows (their placeholder heads), as LiveUnionFragment.initContributionData. */
    private void initContributionData() {
        // Fresh empty lists with -1 as MVP and no win return both rows to the pre-PK state.
        ArrayList<PKContribution> listA = new ArrayList<>();
        ArrayList<PKContribution> listB = new ArrayList<>();
        LiveUnionFragment.vsAdapterTemp(listA, ivAudienceAceA, false);
        LiveUnionFragment.vsAdapterTemp(listB, ivAudienceAceB, false);
        mAudienceVSAdapterA.setMvpUid(-1L, 0);
        mAudienceVSAdapterB.setMvpUid(-1L, 0);
        mAudienceVSAdapterA.setWin(false);
        mAudienceVSAdapterB.setWin(false);
        mAudienceVSAdapterA.setList(listA);
        mAudienceVSAdapterB.setList(listB);
    }

    /** The anchor's touch of the PK, as LiveUnionFragment.checkOnlineTouch; the answer is not read. */
    private void touchPk() {
        // The answer is observed only to run the request.
        mPKViewModel.pkTouchCheck(getLiveId()).observe(this, response -> {
        });
    }

    /**
     * 100: the anchor's touch, again in 7 s, 101: a board's read of the rank (dropped within 5 s of
     * the last), 102: the read 2 s into the PK.
     */
    @Override
    public void handleMessageInfo(Message message) {
        super.handleMessageInfo(message);
        if (message.what == 100) {
            touchPk();
            commHandler.sendEmptyMessageDelayed(100, 7000L);
        }
        // && binds before ||, so 102 always reads while 101 reads only five seconds or more after
        // the last answer.
        if (message.what == 101 && System.currentTimeMillis() - currentMillis >= 5000L || message.what == 102) {
            fetchContributionList(-1L, false, 3);
        }
    }

    private void showContributionDialog(int type) {
        // Created once; its constructor's PK id and side matter only for that first dialog.
        if (mContributionDialog == null) {
            mContributionDialog = new ContributionDialog(mHost, getAnchorUid(), mPkId, type);
        }
        mContributionDialog.judgeShow(mPkId, type);
    }

    private void showGuardListDialog() {
        GuardListDialog dialog = GuardListDialog.newInstance(getAnchorUid(), isAnchor);
        // A tapped guard opens that user's profile card.
        dialog.setGuardListListener(uid -> showProfileDialog(uid));
        dialog.show(getChildFragmentManager(), "guardListDialog");
    }

    private void showRedPacketDialog() {
        DialogExtKt.showRedPacketDialog(mHost);
    }

    private void showHappyPKDialog() {
        // The current match state opens the panel in it; the avatar comes from the signed-in user.
        PKHappyFragmentHalf.newInstance(getLiveId(), getAnchorUid(), UserManager.getInstance().getUser().getAvatar(), null, mIsMatching)
                .show(getChildFragmentManager(), "pkHappyFragmentHalf");
    }

    /** A viewer applies for the mic (/voice/applyCall); on the mic, the list of those on it. */
    private void showUserLianMaiDialog() {
        // Someone already on the mic sees the mic list, in its voice mode.
        if (isVoice) {
            UserLianMaiListDialog.newInstance(getAnchorUid(), getLiveId(), isVoice)
                    .show(getChildFragmentManager(), "userLianMaiListDialog");
            return;
        }
        UserLianMaiDialog.newInstance(getAnchorUid(), getLiveId()).show(getChildFragmentManager(), "userLianMaiDialog");
    }

    /** The anchor's mic list: 0 recent viewers, 1 applicants (agree), 2 those on the mic (hang up). */
    private void showLianMaiListDialog(int type) {
        LianMaiListDialog.newInstance(getAnchorUid(), getLiveId(), type).show(getChildFragmentManager(), "lianMaiListDialog");
    }

    /** The mic entry the room's LIVE_VOICE_ENTRANCE left on tv_pop_voice, as LiveUnionFragment.voiceEntranceClick. */
    private void voiceEntranceClick(VoiceEntrance voiceEntrance) {
        // Type 0 opens recent viewers for the anchor or the viewer's mic dialog; 1 opens recent
        // viewers on either side; 2 and 4 open those on the mic; 3 opens applicants for the anchor
        // only; other types do nothing.
        switch (voiceEntrance.getType()) {
            case 0:
                if (isAnchor) {
                    showLianMaiListDialog(0);
                } else {
                    showUserLianMaiDialog();
                }
                break;
            case 1:
                showLianMaiListDialog(0);
                break;
            case 2:
            case 4:
                if (isAnchor) {
                    showLianMaiListDialog(2);
                } else {
                    showUserLianMaiDialog();
                }
                break;
            case 3:
                if (isAnchor) {
                    showLianMaiListDialog(1);
                }
                break;
            default:
                break;
        }
    }

    private void showWishListDialog() {
        // Nothing opens until a wish entry supplied the page.
        if (!TextUtils.isEmpty(mHostToChallengeUrl)) {
            PageRouter.jump(this, mHostToChallengeUrl);
        }
    }

    /** A viewer's mic entry shows while the anchor's mic linking is open, as /voice/entrance tells. */
    private void getVoiceEntrance() {
        mLiveViewModel.voiceEntrance(getAnchorUid(), getLiveId()).observe(this, response -> {
            // A failed read counts as no entry and hides the status.
            VoiceEntrance entrance = response.succeed() ? response.getData() : null;
            llLianMaiStatus.setVisibility(entrance != null && !TextUtils.isEmpty(entrance.getTitle()) ? View.VISIBLE : View.GONE);
        });
    }

    private void getWishEntrance() {
        mLiveViewModel.getWishEntrance(getAnchorUid()).observe(this, response -> {
            if (response.succeed()) {
                setWishList(response.getData());
            }
        });
    }

    /** The wish entry as LiveUnionFragment.setWishList shows it: its lines, its icon, its page. */
    private void setWishList(LiveWishWindow liveWishWindow) {
        // A null window or an empty list hides the entry.
        if (liveWishWindow == null || liveWishWindow.getList() == null || liveWishWindow.getList().isEmpty()) {
            llyWishList.setVisibility(View.GONE);
            return;
        }
        llyWishList.setVisibility(View.VISIBLE);
        tvWishList.setVisibility(View.VISIBLE);
        // Only the first line of the list is shown.
        tvWishList.setText(liveWishWindow.getList().get(0));
        mHostToChallengeUrl = liveWishWindow.getUrl();
    }

    /** Sharing names the anchor whose live is shared (/share/getInfo with the anchor's uid). */
    private void showShareDialog() {
        new ViewModelProvider(this).get(MiscViewModel.class).getShareInfo("LIVE", getAnchorUid()).observe(this, response -> {
            InviteShareLinkInfo info = response.succeed() ? response.getData() : null;
            if (info == null) {
                FloatingApplication.getInstance().showToast("暂无分享信息");
                return;
            }
            ShareInfo shareInfo = new ShareInfo();
            shareInfo.setShareImage(info.getShareImg());
            shareInfo.setShareContent(info.getShareContent());
            String link = info.getShareLink() == null ? "" : info.getShareLink();
            // A link without ? gets ?uid=…&anchorUid=…, one that has ? gets &uid=… instead; a null
            // link yields just the query part.
            shareInfo.setShareLink(link + (link.contains("?") ? "&" : "?") + "uid=" + UserManager.getInstance().getMyUid()
                    + "&anchorUid=" + getAnchorUid());
            shareInfo.setShareTitle(info.getShareTitle());
            // The dialog also gets the anchor's uid.
            ShareLiveDialog.newInstance(shareInfo, getAnchorUid()).show(getChildFragmentManager(), "shareLiveDialog");
        });
    }

    /** The function row (gift, toolbox "more", wishes) from /live/liveresource/list, as LiveUnionFragment fills it. */
    private void initLiveResourceAdapter() {
        mLiveResourceAdapter = new LiveResourceAdapter(mHost);
        rvFunctionList.setLayoutManager(new LinearLayoutManager(mHost, RecyclerView.HORIZONTAL, false));
        rvFunctionList.setAdapter(mLiveResourceAdapter);
        // The adapter starts on the shared list, filled later by getLiveResourceList.
        mLiveResourceAdapter.setList(mLiveResourceData);
        mLiveResourceAdapter.setOnItemClickListener((adapter, view, position) -> {
            LiveResourceInfo item = mLiveResourceData.get(position);
            // String.valueOf turns the url into the switch key, so each url is matched as text.
            switch (String.valueOf(item.getUrl())) {
                case "gift":
                    showGiftToAnchor(null);
                    break;
                case "more":
                    mAnchorUserMoreWebLayout.setVisibility(View.VISIBLE);
                    break;
                case "floatview":
                    showWishListDialog();
                    break;
                case "mike":
                    // The mic entry does nothing from this row.
                    break;
                default:
                    PageRouter.jump(getActivity(), item.getUrl());
                    break;
            }
        });
    }

    private void getLiveResourceList() {
        mLiveViewModel.getLiveResourceList(0).observe(this, response -> {
            if (response.succeed() && response.getData() != null) {
                // The list is rebuilt in place, so the adapter and click handler keep sharing it.
                mLiveResourceData.clear();
                for (LiveResourceInfo info : response.getData()) {
                    // pk and news only reveal the PK icons, as in LiveUnionFragment
                    if ("pk".equals(info.getUrl()) || "news".equals(info.getUrl())) {
                        mRlPKIcons.setVisibility(View.VISIBLE);
                    } else {
                        mLiveResourceData.add(info);
                    }
                }
                mLiveResourceAdapter.setList(mLiveResourceData);
            }
            // The gift icon stands in whenever the row is empty, also after a failed read.
            liveGiftImg.setVisibility(mLiveResourceData.isEmpty() ? View.VISIBLE : View.GONE);
        });
    }

    /**
     * The toolbox page over the room, as LiveUnionFragment.initAnchorUserMoreWebLayout builds it:
     * the anchor's own tools, or (with the anchor's uid) a viewer's, with the wishes to help with.
     */
    private void initAnchorUserMoreWebLayout() {
        // The anchor passes uid 0 and a viewer the anchor's uid; the live id is read at build
        // time.
        mAnchorUserMoreWebLayout = new AnchorUserMoreWebLayout(mHost, UrlConfig.H5_URL + "live/tools.html",
                isAnchor ? 0 : getAnchorUid(), 0, getLiveId(), AnchorUserMoreWebLayout.Type.LIVE, false, false, false);
        mAnchorUserMoreWebLayout.setMoreOnClickListener(new AnchorUserMoreWebLayout.MoreOnClickListener() {
            @Override
            public void cameraClick() {
            }

            @Override
            public void beautyClick() {
                // as LiveUnionFragment: the panel hides before the beauty dialog opens
                mAnchorUserMoreWebLayout.setVisibility(View.GONE);
                new os.imlive.miyin.ui.live.dialog.BeautySettingDialog().show(getChildFragmentManager(), "beautySettingDialog");
            }

            @Override
            public void shareClick() {
                // The page hides before the share request starts.
                mAnchorUserMoreWebLayout.setVisibility(View.GONE);
                showShareDialog();
            }

            @Override
            public void netControlClick() {
            }

            @Override
            public void fontClick() {
            }

            @Override
            public void mirrorClick() {
            }

            @Override
            public void mountClick(int carId) {
            }

            @Override
            public void flashClick(boolean isChecked) {
            }

            @Override
            public void faceEffectClick(@Nullable List<? extends FaceEffectListInfo.FaceEffectInfo> list) {
            }

            @Override
            public void closeEffectClick() {
            }

            @Override
            public void liveFramesClick(@Nullable List<? extends CuteFaceResourceList> list) {
            }

            @Override
            public void wishListClick(WishListInfo.WishListSetList wishListSet) {
                // as the sibling rooms' showAnchorWishListDialog: the wish page, of the anchor for a viewer
                HostToChallengeDialog.newInstance(UrlConfig.getHostToChallenge(), isAnchor ? 0L : getAnchorUid())
                        .show(getChildFragmentManager(), "settingHostToChallengeDialog");
            }

            @Override
            public void lianMaiClick() {
                // The anchor gets the applicant list, a viewer the mic dialog.
                mAnchorUserMoreWebLayout.setVisibility(View.GONE);
                if (isAnchor) {
                    showLianMaiListDialog(1);
                } else {
                    showUserLianMaiDialog();
                }
            }

            @Override
            public void taskClick() {
                // the live's daily tasks, as LiveUnionFragment.showLiveTaskDialog
                os.imlive.miyin.ui.live.dialog.LiveTaskDialog liveTaskDialog = new os.imlive.miyin.ui.live.dialog.LiveTaskDialog();
                liveTaskDialog.setTaskOperationListener(new os.imlive.miyin.ui.live.dialog.LiveTaskDialog.TaskOperationListener() {
                    @Override
                    public void showShare() {
                        showShareDialog();
                    }

                    @Override
                    public void showGift() {
                        showGiftToAnchor(null);
                    }

                    @Override
                    public void showDynamicPublish() {
                        // Publishing starts from the host activity for its result.
                        os.imlive.miyin.ui.dynamic.activity.PublishDynamicActivity.startForResult(mHost);
                    }
                });
                liveTaskDialog.show(getChildFragmentManager(), "liveTaskDialog");
            }
        });
        // Full size anchored to the bottom, added last so it lies over the room, then hidden until
        // the more entry opens it.
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        lp.gravity = Gravity.BOTTOM;
        mAnchorUserMoreWebLayout.setLayoutParams(lp);
        mFlParent.addView(mAnchorUserMoreWebLayout);
        mAnchorUserMoreWebLayout.setVisibility(View.GONE);
    }

    /** The cooperation's progress bar, put over the room when a cooperation starts. */
    private LiveCooperationView cooperationView() {
        // Built once and added under the top offset: with zero device offsets and a 3x density the
        // margin is 330 px.
        if (mCooperationView == null) {
            mCooperationView = new LiveCooperationView(mHost);
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.topMargin = DensityUtil.dp2px(dValue + 110 + dValue2);
            mFlParent.addView(mCooperationView, lp);
        }
        // Every call makes the bar visible, even when it already existed.
        mCooperationView.setVisibility(View.VISIBLE);
        return mCooperationView;
    }

    /** The RTC agent's CDN pushes (AgoraLivePushAgent.pushOrCancelCDNStream), answered as LiveUnionFragment.agoraCDN does. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void agoraCDN(AgoraCDNEvent event) {
        // Types 0 and 1 add and remove the PK CDN with mPkId, 2 and 3 the single one, 4 the voice
        // stream; any other type does nothing.
        if (event == null) {
            return;
        }
        if (event.type == 0) {
            // Observed with the host's lifecycle, and the result is only read.
            mPKViewModel.agoraCDNAdd(mPkId).observe(mHost, request -> request.succeed());
        } else if (event.type == 1) {
            mPKViewModel.agoraCDNDelete().observe(mHost, request -> request.succeed());
        } else if (event.type == 2) {
            mLiveViewModel.singleCDNAdd().observe(mHost, request -> request.succeed());
        } else if (event.type == 3) {
            mLiveViewModel.singleCDNDelete().observe(mHost, request -> request.succeed());
        } else if (event.type == 4) {
            mLiveViewModel.agoraVoiceCDNAdd(2).observe(mHost, request -> {
                // A successful voice add in a push host clears its need to push the voice stream.
                if (request.succeed() && getActivity() instanceof LivePushActivity) {
                    ((LivePushActivity) getActivity()).setNeedPushVoiceStream(false);
                }
            });
        }
    }

    /** An anchor picked in the PK panel's invite list (PKInviteListAdapter). */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPKInvite(PKInviteEvent pkInviteEvent) {
        // Only the anchor invites, and only with a picked invite entry.
        if (!isAnchor || pkInviteEvent == null || pkInviteEvent.mPKInviteList == null) {
            return;
        }
        if (Texture.isIntercept) {
            if (commDialog == null) {
                commDialog = new CommDialog(getContext());
            }
            commDialog.showDialogComm(v -> {
                // The texture and frame dialog are cleared before the invite is sent.
                Texture.refresh(null, null);
                dismissLiveFrameDialog();
                commDialog.dismiss();
                tAnchorUid = pkInviteEvent.mPKInviteList.getUser().getUid();
                pkInvite();
            }, "使用虚拟背景时，无法使用PK功能，点击“继续发起PK”将自动关闭虚拟背景", v -> commDialog.dismiss(), "取消", "继续发起PK", null);
            commDialog.show();
        } else {
            tAnchorUid = pkInviteEvent.mPKInviteList.getUser().getUid();
            pkInvite();
        }
    }

    private void pkInvite() {
        // tAnchorUid holds the picked anchor; a success with data keeps the new PK id.
        mPKViewModel.pkInvite(getLiveId(), tAnchorUid).observe(this, response -> {
            if (response.succeed()) {
                if (response.getData() != null) {
                    mPkId = response.getData().getPkId();
                }
            } else {
                FloatingApplication.getInstance().showToast(response.getMsg());
            }
        });
    }

    /** The PK panel's random match: while it runs the match sign stands for the PK button. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void matchStatus(SystemMatchEvent systemMatchEvent) {
        // Viewers ignore the match state, as does a fragment without the match view.
        if (!isAnchor || flMatchPk == null) {
            return;
        }
        mIsMatching = systemMatchEvent.isMatch;
        flMatchPk.setVisibility(mIsMatching ? View.VISIBLE : View.GONE);
        mLivePkImg.setVisibility(mIsMatching ? View.GONE : View.VISIBLE);
    }

    public void onViewClicked(View view) {
        // The gift progress tap repeats the last send and skips the switch.
        if (R.id.send_gift_progress == view.getId()) {
            if (sendGiftDialog != null) {
                sendGiftDialog.sendMore(false);
            }
            return;
        }
        switch (view.getId()) {
            case R.id.live_ll_user:
                showProfileDialog(getAnchorUid());
                break;
            case R.id.live_follow_img:
                followAnchor();
                break;
            case R.id.live_gift_img:
            case R.id.iv_pop_live_gift:
            case R.id.rly_pop_anchor_view:
                showGiftToAnchor(null);
                break;
            case R.id.live_leave_img:
                leaveLive();
                break;
            case R.id.live_pub_tv:
            case R.id.iv_anchor_im:
                showLiveMsgDialog();
                break;
            case R.id.live_audience_tv:
                showAudienceDialog();
                break;
            case R.id.plum_flower_rank_ll:
                PlumFlowerRankDialog.newInstance(UrlConfig.getPlumFlowerRank(), getAnchorUid())
                        .show(getChildFragmentManager(), "plumFlowerRankDialog");
                break;
            case R.id.live_pk_img:
            case R.id.fl_match_pk:
                // the anchor's PK panel (random match or its cancel, invite), as LiveUnionFragment
                showHappyPKDialog();
                break;
            case R.id.ll_contribution:
            case R.id.fl_audience_a:
                showContributionDialog(0);
                break;
            case R.id.fl_audience_b:
                showContributionDialog(1);
                break;
            case R.id.ll_lian_mai_status:
            case R.id.lian_mai_user_layout:
                if (isAnchor) {
                    // The anchor sees those on the mic, a viewer the mic dialog.
                    showLianMaiListDialog(2);
                } else {
                    showUserLianMaiDialog();
                }
                break;
            case R.id.tv_pop_voice:
                // A stored entry routes by its type; without one, only a viewer gets the mic
                // dialog.
                Object entrance = mTvPopVoice.getTag();
                if (entrance instanceof VoiceEntrance) {
                    voiceEntranceClick((VoiceEntrance) entrance);
                } else if (!isAnchor) {
                    showUserLianMaiDialog();
                }
                // The pop entry hides after any tap on it.
                mTvPopVoice.setVisibility(View.INVISIBLE);
                break;
            case R.id.rly_guard:
                showGuardListDialog();
                break;
            case R.id.lly_wish_list:
                showWishListDialog();
                break;
            case R.id.rly_red:
            case R.id.rly_red_01:
            case R.id.rly_red_02:
                showRedPacketDialog();
                break;
            case R.id.btn_invite_accept:
                // Accepts the PK of tAnchorUid, the last inviter.
                pkAccept();
                break;
            case R.id.btn_invite_reject:
                pkReject();
                break;
            default:
                break;
        }
    }
}
