package os.imlive.miyin.ui.live.fragment;
import android.graphics.Typeface;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Chronometer;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.opensource.svgaplayer.SVGAImageView;

import de.hdodenhof.circleimageview.CircleImageView;
import com.opensource.svgaplayer.SVGAParser;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import os.imlive.framework.view.shape.widget.HLinearLayout;
import os.imlive.framework.view.shape.widget.HTextView;
import os.imlive.miyin.R;
import os.imlive.miyin.data.http.response.BaseResponse;
import os.imlive.miyin.data.im.payload.PayloadWrapper;
import os.imlive.miyin.data.im.payload.live.LiveTaskGift;
import os.imlive.miyin.data.im.payload.live.UnionGift;
import os.imlive.miyin.data.model.Anchor;
import os.imlive.miyin.data.model.LiveAdvertisementInfo;
import os.imlive.miyin.data.model.LiveRecommendInfo;
import os.imlive.miyin.data.model.LiveRedPacketInfo;
import os.imlive.miyin.data.model.LiveResourceInfo;
import os.imlive.miyin.data.model.PreloadUrlInfo;
import os.imlive.miyin.data.model.UserBase;
import os.imlive.miyin.data.model.VoiceEntrance;
import os.imlive.miyin.ui.base.BaseFragment;
import os.imlive.miyin.ui.live.adapter.AudienceVSAdapter;
import os.imlive.miyin.ui.live.adapter.FamilyMembersAdapter;
import os.imlive.miyin.ui.live.adapter.LiveHotKeyAdapter;
import os.imlive.miyin.ui.live.adapter.LiveResourceAdapter;
import os.imlive.miyin.ui.live.adapter.PubAdapter;
import os.imlive.miyin.ui.live.adapter.UnionSimpleAudienceAdapter;
import os.imlive.miyin.ui.live.adapter.UnionUserListAdapter;
import os.imlive.miyin.ui.live.dialog.AnchorUserMoreWebLayout;
import os.imlive.miyin.ui.live.dialog.BecomeAdminHintDialog;
import os.imlive.miyin.ui.live.dialog.CommonWebViewDialog;
import os.imlive.miyin.ui.live.dialog.ContributionDialog;
import os.imlive.miyin.ui.live.dialog.HostToChallengeDialog;
import os.imlive.miyin.ui.live.dialog.LianMaiRankDialog;
import os.imlive.miyin.ui.live.dialog.LiveSystemGiftDialog;
import os.imlive.miyin.ui.live.dialog.LuckyStarDialog;
import os.imlive.miyin.ui.live.dialog.MemberManageDialog;
import os.imlive.miyin.ui.live.dialog.NewUserGiftDialog;
import os.imlive.miyin.ui.live.dialog.PlumFlowerRankDialog;
import os.imlive.miyin.ui.live.dialog.QueueMICSendGiftDialog;
import os.imlive.miyin.ui.live.dialog.RecommendLiveDialog;
import os.imlive.miyin.ui.live.dialog.RedPacketResultListDialog;
import os.imlive.miyin.ui.live.dialog.SuperRedPacketDialog;
import os.imlive.miyin.ui.live.dialog.UninoContributionRankDialog;
import os.imlive.miyin.ui.live.dialog.UnionAudienceListDialog;
import os.imlive.miyin.ui.live.dialog.UserLianMaiDialog;
import os.imlive.miyin.ui.live.dialog.UserLianMaiListDialog;
import os.imlive.miyin.ui.live.dialog.UserOpenBlindBoxDialog;
import os.imlive.miyin.ui.live.widget.AnchorLevelProgressView;
import os.imlive.miyin.ui.live.widget.CommFloatLayout;
import os.imlive.miyin.ui.live.widget.EnterLiveAnimationView;
import os.imlive.miyin.ui.live.widget.GlobalBarrage;
import os.imlive.miyin.ui.live.widget.LiveActivityNormalView;
import os.imlive.miyin.ui.live.widget.LiveRedPacketRainView;
import os.imlive.miyin.ui.live.widget.LiveRedPacketStateView;
import os.imlive.miyin.ui.live.widget.LiveSlideView;
import os.imlive.miyin.ui.live.widget.MyTextView;
import os.imlive.miyin.ui.live.widget.NewUserGuideView;
import os.imlive.miyin.ui.live.widget.PKMatchPopupWindow;
import os.imlive.miyin.ui.live.widget.SendGiftProgressView;
import os.imlive.miyin.ui.live.widget.UnionCardView;
import os.imlive.miyin.ui.live.widget.UnionGiftAnimationItemView;
import os.imlive.miyin.ui.live.widget.UnionGiftAnimationOperation;
import os.imlive.miyin.ui.live.widget.UnionGiftFloatLayout;
import os.imlive.miyin.ui.live.widget.loveview.LoveLikeLayout;
import os.imlive.miyin.ui.msg.fragment.MsgFragmentHalf;
import os.imlive.miyin.ui.rank.dialog.LiveRankDialog;
import os.imlive.miyin.ui.widget.RoundTextView;
import os.imlive.miyin.ui.widget.TimerCountPK;
import os.imlive.miyin.ui.widget.banner.LiveBanner;
import os.imlive.miyin.ui.widget.banner.LiveBannerWebView;
import os.imlive.miyin.ui.widget.banner.LiveGiftTaskBanner;
import os.imlive.miyin.ui.widget.dialog.CommDialog;
import os.imlive.miyin.ui.widget.dialog.LianMaiInviteDialog;
import os.imlive.miyin.ui.widget.dialog.OpeningGuardDialog;
import os.imlive.miyin.ui.widget.dialog.ReturnPackageDialog;
import os.imlive.miyin.ui.widget.dialog.SignInResultDialog;
import os.imlive.miyin.util.ImageGetterUtils;
import os.imlive.miyin.vm.LiveViewModel;
import os.imlive.miyin.vm.PKViewModel;
import os.imlive.miyin.vm.RelationViewModel;
import os.imlive.miyin.vm.UserViewModel;

/**
 * Live union room fragment: the constants, view bindings and state fields
 * that drive the live room screen, its gifts, PK matches, audience lists and dialogs.
 */
public class LiveUnionFragment extends BaseFragment {

    /**
     * Built from the class's simple name, so it reads "LiveUnionFragment" and follows the class if
     * it is renamed.
     */
    public static final String TAG = LiveUnionFragment.class.getSimpleName();
    public static final int TYPE_SOURCE = 999;

    public static final int GIFT_FLOAT = 36;
    /**
     * Each HANDLE_ code has its own value between 100 and 112, with 109 left unassigned. Code that
     * switches on these codes can tell them apart only while their values differ, so a new code
     * needs a value not already listed here.
     */
    public static final int HANDLE_PK_TOUCH = 100;
    public static final int HANDLE_UPDATE_CONTRIBUTION = 101;
    public static final int HANDLE_INIT_VS_SHOW_CONTRIBUTION = 102;
    public static final int HANDLE_SWITCH_CAMERA = 103;
    public static final int HANDLE_MVP_MSG_SHOW = 104;
    public static final int HANDLE_PK_COUNT_TIMER = 105;
    public static final int HANDLE_PK_INVITED = 106;
    public static final int HANDLE_VOICE_HEARTBEAT = 107;
    public static final int HANDLE_LIVE_ACTION = 108;

    public static final int HANDLE_WAIT_TIME = 110;
    public static final int HANDLE_PRELOAD = 111;
    public static final int HANDLE_FOLLOWED_LIVE_ANCHOR = 112;

    /**
     * ButterKnife fills every annotated field only when the fragment is bound to its inflated
     * view. Before that, and after unbinding, each field is null. The fields must stay non-private
     * and non-static so the generated binding code can assign them.
     */
    @BindView(R.id.rlyActivityView)
    public RelativeLayout rlyActivityView;
    @BindView(R.id.vf_view)
    public ViewFlipper vfView;
    @BindView(R.id.vf_wish_list_view)
    public ViewFlipper vfWishListView;
    @BindView(R.id.rl_gift)
    public RelativeLayout rlGift;
    @BindView(R.id.iv_wishView)
    public AppCompatImageView ivWishView;
    @BindView(R.id.fl_audience_a)
    public FrameLayout flAudienceA;
    @BindView(R.id.tv_flower)
    public AppCompatTextView mPlumFlowerRank;
    @BindView(R.id.plum_flower_rank_layout)
    public LinearLayout plumFlowerRankLayout;
    @BindView(R.id.tv_rank)
    public AppCompatTextView mRank;
    /**
     * The iv_anchor_im view has to be a MyTextView. The field type, not the id, sets what the
     * layout must hold at this id.
     */
    @BindView(R.id.iv_anchor_im)
    public MyTextView ivAnchorIm;
    @BindView(R.id.rlyUserIm)
    public RelativeLayout rlyUserIm;
    @BindView(R.id.ll_user)
    public HLinearLayout mLiveLlUser;
    @BindView(R.id.ll_lianmai_status)
    public LinearLayout llLianMaiStatus;
    /**
     * ButterKnife casts each found view to the field's declared type, so the view with id
     * iv_status must be an AppCompatTextView whatever its id suggests, or binding fails.
     */
    @BindView(R.id.iv_status)
    public AppCompatTextView tvStatus;
    @BindView(R.id.civStatus)
    public CircleImageView civStatus;
    @BindView(R.id.tvTitle)
    public TextView tvTitle;
    @BindView(R.id.tvTime)
    public TextView tvTime;
    @BindView(R.id.ch_time)
    public Chronometer chTime;
    @BindView(R.id.tvWishList)
    public AppCompatTextView tvWishList;
    @BindView(R.id.ll_wishList)
    public LinearLayout llyWishList;
    /**
     * The three ll_pk ids fill the llyChangeBitrate fields. Which view each field holds is decided
     * by the id in the annotation, not by the field name.
     */
    @BindView(R.id.ll_pk)
    public LinearLayout llyChangeBitrate;
    @BindView(R.id.ll_pk_center)
    public LinearLayout llyChangeBitrateCenter;
    @BindView(R.id.ll_pk_sucess)
    public LinearLayout llyChangeBitrateSuccess;
    @BindView(R.id.tvProgress)
    public TextView tvProgress;
    @BindView(R.id.pbBar)
    public ProgressBar pbBar;
    @BindView(R.id.iv_progress)
    public AppCompatImageView ivProgress;
    @BindView(R.id.rlyWishListView)
    public RelativeLayout rlyWishListView;
    @BindView(R.id.rl_pklayout)
    public RelativeLayout rlPkLayout;
    @BindView(R.id.fbv_match_pk)
    public SimpleDraweeView fbvPkMatch;
    @BindView(R.id.fbv_vs_pk)
    public SimpleDraweeView fbvPkVs;
    @BindView(R.id.fl_match_pk)
    public FrameLayout flMatchPk;
    @BindView(R.id.fl_pk_keyboard)
    public FrameLayout flPkKeyboard;
    @BindView(R.id.ll_fire)
    public LinearLayout llFire;
    @BindView(R.id.fl_red_fire_num_add)
    public FrameLayout flRedFireNumAdd;
    @BindView(R.id.fl_blue_fire_num_add)
    public FrameLayout flBlueFireNumAdd;
    @BindView(R.id.tv_at)
    public AppCompatTextView tvAt;
    @BindView(R.id.ll_lianmai_invite)
    public LinearLayout llyLianMaiInvite;
    @BindView(R.id.lly_top)
    public LinearLayout llyTop;
    @BindView(R.id.fl_parent)
    public FrameLayout mFlParent;
    @BindView(R.id.real_content_rl)
    public FrameLayout realContentRl;
    /**
     * The iv_red_state view must be a LinearLayout in the layout for the cast during binding to
     * succeed. The iv_ prefix of the id does not decide the type.
     */
    @BindView(R.id.iv_red_state)
    public LinearLayout llyRedpackTop;
    @BindView(R.id.iv_red_packet)
    public SimpleDraweeView ivRedPacket;
    @BindView(R.id.tv_red_num)
    public TextView tvRedNum;
    @BindView(R.id.red_packet_rain)
    public LiveRedPacketRainView redPacketRain;
    @BindView(R.id.svg_view)
    public SVGAImageView svgView;
    @BindView(R.id.commfloatlayout)
    public CommFloatLayout commFloatLayout;
    @BindView(R.id.heartRl)
    public LoveLikeLayout heartRl;
    @BindView(R.id.chatList)
    public RecyclerView livePubRv;
    @BindView(R.id.content_rl)
    public RelativeLayout contentRl;
    @BindView(R.id.llyActivity)
    public FrameLayout flActivity;
    @BindView(R.id.ivActivity)
    public SimpleDraweeView ivActivity;
    @BindView(R.id.live_audience_rv)
    public RecyclerView liveAudienceRv;
    @BindView(R.id.live_audience_tv)
    public HTextView liveAudienceTv;
    @BindView(R.id.fl_pub)
    public FrameLayout flPub;
    @BindView(R.id.pub_tv)
    public MyTextView livePubTv;
    @BindView(R.id.pub_unread_tv)
    public AppCompatTextView pubUnreadTv;
    @BindView(R.id.pub_rl)
    public LinearLayout livePubRl;
    @BindView(R.id.liveReconnectTv)
    public AppCompatTextView liveReconnectTv;
    @BindView(R.id.slideView)
    public LiveSlideView slideView;
    @BindView(R.id.et_debug)
    public AppCompatEditText etDebug;
    @BindView(R.id.liveNameTv)
    public AppCompatTextView liveNameTv;
    @BindView(R.id.follow_tv)
    public AppCompatTextView liveFollowTv;
    @BindView(R.id.operate_ll)
    public LinearLayout liveOperateLl;
    @BindView(R.id.contribution_rank_tv)
    public AppCompatTextView liveContributionRankTv;
    @BindView(R.id.contribution_rank_unit_tv)
    public AppCompatTextView liveContributionRankUnitTv;
    @BindView(R.id.progressBar)
    public SendGiftProgressView sendGiftProgress;
    /**
     * The iv_wishList view is bound into ivGuardHead. Renaming either the id or the field without
     * the other changes which view this field drives.
     */
    @BindView(R.id.iv_wishList)
    public AppCompatImageView ivGuardHead;
    @BindView(R.id.rly_guard)
    public RelativeLayout rlyGuard;
    @BindView(R.id.live_avatar_img)
    public AppCompatImageView liveAvatarImg;
    @BindView(R.id.gift_img)
    public AppCompatImageView liveGiftImg;
    @BindView(R.id.live_unread_count_tv)
    public AppCompatTextView liveUnreadCountTv;
    @BindView(R.id.rv_hot_key)
    public RecyclerView rvHotKey;
    @BindView(R.id.hsv_hot_key)
    public HorizontalScrollView hsvHotKey;
    @BindView(R.id.tv_red_num_01)
    public TextView tvRedNum01;
    @BindView(R.id.rly_res_02)
    public RelativeLayout rlyRes02;
    @BindView(R.id.rly_res_01)
    public RelativeLayout rlyRes01;
    @BindView(R.id.rly_res)
    public RelativeLayout rlyRes;

    @BindView(R.id.voice_iv)
    public AppCompatImageView mIvMikeControl;
    @BindView(R.id.ll_lianmai_user)
    public LinearLayout mLlLianMaiUser;
    @BindView(R.id.lian_mai_user_layout)
    public LinearLayout lianMaiUserLayout;
    @BindView(R.id.rv_lianmai_list)
    public RecyclerView rvLianMaiList;
    @BindView(R.id.sv_lianmai)
    public SimpleDraweeView svLianMai;
    @BindView(R.id.iv_activity_1)
    public AppCompatImageView ivActivity1;
    @BindView(R.id.activityNormalView)
    public LiveActivityNormalView activityNormalView;
    @BindView(R.id.giftRewardAnimationRl)
    public RelativeLayout giftRewardAnimationRl;
    @BindView(R.id.giftRewardWebpRl)
    public RelativeLayout giftRewardWebpRl;
    @BindView(R.id.liveBanner)
    public LiveBanner liveBanner;
    @BindView(R.id.liveBannerWebView)
    public LiveBannerWebView liveBannerWebView;
    @BindView(R.id.llWebView)
    public LinearLayout llWebView;
    @BindView(R.id.unionGiftAnimationItemView1)
    public UnionGiftAnimationItemView giftAnimationItemView1;
    @BindView(R.id.unionGiftAnimationItemView2)
    public UnionGiftAnimationItemView giftAnimationItemView2;
    @BindView(R.id.unionGiftFloatLayout)
    public UnionGiftFloatLayout unionGiftFloatLayout;
    @BindView(R.id.enterAnimation)
    public EnterLiveAnimationView enterAnimation;
    @BindView(R.id.liveTaskBanner)
    public LiveGiftTaskBanner liveTaskBanner;
    @BindView(R.id.tvAnchorNameA)
    public AppCompatTextView tvAnchorNameA;
    @BindView(R.id.tvAnchorNameB)
    public AppCompatTextView tvAnchorNameB;
    @BindView(R.id.ivAudienceAceA)
    public AppCompatImageView ivAudienceAceA;
    @BindView(R.id.ivAudienceAceB)
    public AppCompatImageView ivAudienceAceB;
    @BindView(R.id.rlPkIcons)
    public RelativeLayout mRlPKIcons;
    @BindView(R.id.itemAudienceSimpleIvAvatarA)
    public AppCompatImageView itemAudienceSimpleIvAvatarA;
    @BindView(R.id.itemAudienceSimpleIvAvatarB)
    public AppCompatImageView itemAudienceSimpleIvAvatarB;
    /**
     * The iv_audience_pk_result_a view is bound as a plain ImageView, so only ImageView members
     * are reachable through ivPkVs.
     */
    @BindView(R.id.iv_audience_pk_result_a)
    public ImageView ivPkVs;
    @BindView(R.id.fl_audience_b)
    public FrameLayout flAudienceB;

    @BindView(R.id.ll_vs_anchor_right)
    public LinearLayout llVsAnchorRight;
    @BindView(R.id.rv_audience_a)
    public RecyclerView mRvAudienceA;
    @BindView(R.id.rv_audience_b)
    public RecyclerView mRvAudienceB;

    @BindView(R.id.globalBarrage)
    public GlobalBarrage globalBarrage;

    @BindView(R.id.rlyLianMai)
    public RelativeLayout mLlyFamilyMembersView;
    @BindView(R.id.lll_lianmai)
    public LinearLayoutCompat mFamilyMembersList;
    @BindView(R.id.rvLianMai)
    public RecyclerView mFamilyMembersView;
    @BindView(R.id.llLianMai)
    public LinearLayout mFamilyMembersLayout;
    @BindView(R.id.unionCardView)
    public UnionCardView mUnionCardView;

    @BindView(R.id.iv_guard_head_frame)
    public AppCompatImageView ivGuardHeadFrame;

    @BindView(R.id.ll_audience_a_vs)
    public LinearLayout llVsAnchorLeft;

    @BindView(R.id.liveRankInfoRl)
    public LinearLayoutCompat mLlcontribution;
    @BindView(R.id.rvFunctionList)
    public RecyclerView rvFunctionList;

    /**
     * The ll_family_name view must be a MyTextView even though its id reads like a layout.
     */
    @BindView(R.id.ll_family_name)
    public MyTextView mFamilyName;
    @BindView(R.id.tvActivityContent)
    public RoundTextView tvActivityContent;

    @BindView(R.id.rlyPopAnchorView)
    public RelativeLayout rlyPopAnchorView;
    @BindView(R.id.lly_say_hello)
    public LinearLayout llySayHello;
    @BindView(R.id.iv_say_hello_head)
    public CircleImageView ivSayHelloNead;
    @BindView(R.id.tv_say_hello_name)
    public AppCompatTextView tvSayHelloName;
    @BindView(R.id.tv_say_hello_msg)
    public AppCompatTextView tvSyaHelloMsg;
    @BindView(R.id.iv_pop_anchor_head)
    public CircleImageView ivPopAnchorHead;
    @BindView(R.id.iv_pop_gift)
    public AppCompatImageView ivPopGift;
    @BindView(R.id.tv_pop_voice)
    public AppCompatTextView mTvPopVoice;
    @BindView(R.id.iv_pop_live_gift)
    public AppCompatImageView ivPopLiveGift;
    @BindView(R.id.tv_anchor_nearby)
    public TextView mTvAnchorEmpty;
    @BindView(R.id.lly_recommend)
    public LinearLayout llyRecommend;
    @BindView(R.id.live_pk_img_exit)
    public AppCompatImageView livePkImgExit;
    @BindView(R.id.iv_live_pk_img)
    public AppCompatImageView mLivePkImg;
    @BindView(R.id.tv_close_font)
    public AppCompatTextView tvCloseFont;

    @BindView(R.id.live_anchor_level)
    public AnchorLevelProgressView mAnchorLevelProgressView;
    @BindView(R.id.ll_weekly_contribution)
    public LinearLayout llyWeekEntrance;
    @BindView(R.id.mLlL)
    public FrameLayout llyTask;

    /**
     * The host activity and the view models stay null until assigned, so any use before that point
     * throws a NullPointerException.
     */
    public FragmentActivity mHost;
    public LiveViewModel mLiveViewModel;
    public PKViewModel mPKViewModel;
    public UserViewModel mUserViewModel;
    public RelationViewModel mRelationViewModel;

    /**
     * The list stays null until assigned. Any read needs either a null check or an assignment that
     * has already happened.
     */
    public ArrayList<Anchor> anchorList;
    public Anchor mAnchor;

    public List<String> bgUrls;
    public LinkedList<String> urls;

    /**
     * Starts at 0 until set. Any elapsed time taken from it before the first assignment is
     * therefore the whole clock value, not a duration.
     */
    public long startTime;

    public boolean isGetTrueLoveUrl;
    public String mHostToChallengeUrl;

    public CommonWebViewDialog activityDialog;
    public MemberManageDialog memberManageDialog;
    public ContributionDialog mContributionDialog;
    public UninoContributionRankDialog mContributionRankDiaolog;
    public PlumFlowerRankDialog plumFlowerRankDiaolog;
    public HostToChallengeDialog mHostToChallengeDiaolog;
    public BecomeAdminHintDialog becomeAdminHintDialog;
    public OpeningGuardDialog openingGuardDialog;
    public SignInResultDialog mSignInResultDialog;
    public PKHappyFragmentHalf mPkHappyFragmentHalf;

    public LiveRankDialog liveRankDialog;

    public boolean isShowVoice;
    public UnionAudienceListDialog mAudienceListDialog;
    public VoiceEntrance voiceEntrance;
    public boolean isVoice;

    public RedPacketResultListDialog redPacketResultListDialog;
    public CommDialog commDialog;
    /**
     * The height starts at 0 and isKeyBordOpen at false until the keyboard state is recorded.
     */
    public int keyBordHeight;
    public AppCompatTextView pubTv;
    public int pubUnreadCount;
    public long mLrpId;
    public LuckyStarDialog luckyStarDialog;
    public AnchorUserMoreWebLayout mAnchorUserMoreWebLayout;

    public NewUserGuideView newUserGuideView;
    public long atTime;
    public long atUid;
    public int showStatus;
    public boolean isNewUser;
    public PKMatchPopupWindow mPkPopupWindow;
    public Typeface mTypeface;

    public PayloadWrapper tempAudience;
    public int function;
    public String title;
    public int chatType;
    public boolean isShowBanner;
    public boolean isShowActivity;
    public UserBase userBase;
    public ReturnPackageDialog returnPackageDialog;

    public int position;
    public UnionUserListAdapter adapter;
    public UserLianMaiListDialog mUserLianMaiListDialog;
    public UserLianMaiDialog mUserLianMaiDialog;
    public LianMaiInviteDialog mLianMaiInviteDialog;
    public LianMaiRankDialog mLianMaiRankDialog;
    /**
     * Stays null until a response is stored, so an empty cache and a missing cache look the same
     * here.
     */
    public BaseResponse<PreloadUrlInfo> responseCache;
    public LiveSystemGiftDialog systemGiftDialog;
    public QueueMICSendGiftDialog sendGiftDialog;
    public int height1;
    public int height2;
    public boolean mFollowed;
    public boolean isNet;
    public boolean isNetControlOpen;
    /**
     * A CountDownTimer keeps calling onTick and onFinish until it completes or cancel() is called.
     * A timer still running after the fragment's views are released calls back into views that are
     * gone, so it has to be cancelled along with them. The same holds for every CountDownTimer
     * field below.
     */
    public CountDownTimer mChangeBitrateTimer;
    public boolean showMount;
    public CountDownTimer mSystemMatchCountDownTimer;
    public LiveRedPacketInfo mLiveRedPacketInfo;
    public MsgFragmentHalf msgFragmentHalf;

    public long sayHelloId;
    /**
     * The count starts at 0 and is held as a long, so large audience numbers cannot overflow an
     * int here.
     */
    public long mAudienceCount;
    /**
     * Both times start at 0. Any gap measured from them before the first assignment equals the
     * full clock value, which is larger than any short interval.
     */
    public long lastAddLikeTime;
    public long lastClickTime;
    public boolean isAnimation;

    public boolean isNewUserHint;
    public boolean isAnchor;
    public UnionGift mLiveGift;

    public CountDownTimer mPopTimer;
    /**
     * Stays null until a list is assigned, so callers must not assume it is empty rather than
     * absent.
     */
    public List<PayloadWrapper> giftWrapper;
    public PubAdapter mPubAdapter;
    public LinearLayoutManager mPubLayoutManager;

    public boolean isKeyBordOpen;
    public NewUserGiftDialog newUserGiftDialog;
    public RecommendLiveDialog recommendLiveDialog;
    public UnionGiftAnimationOperation giftAnimationOperation;
    public List<ImageGetterUtils.MyImageGetter> myImageGetterList;
    public String effectPath;
    public boolean isShowRedPacket;
    public TimerCountPK mTimerCountPK;
    public CountDownTimer mCommonTimer;
    /**
     * The Integer keys are compared by value through equals, so a lookup with an autoboxed int
     * finds the matching entry. The map itself is null until assigned.
     */
    public Map<Integer, RoundTextView> roundTextViews;
    public LiveResourceInfo mResourceData;
    public UserOpenBlindBoxDialog blindBoxDialog;
    public LiveRecommendInfo recommendInfo;
    public SuperRedPacketDialog mSuperRedPacketDialog;
    /**
     * If a PopupWindow is still showing when its activity finishes, its window leaks. It needs to
     * be dismissed before the host goes away.
     */
    public PopupWindow popupWindow;

    public FamilyMembersAdapter mFamilyMembersAdapter;
    public LinearLayoutManager mFamilyMembersManager;
    public LiveHotKeyAdapter mLiveHotKeyAdapter;
    public List<LiveAdvertisementInfo> mLiveHotKeys;
    public List<String> mLiveQuickPhrases;

    public LiveResourceAdapter mLiveResourceAdapter;
    public List<LiveResourceInfo> mLiveResourceData;

    public AudienceVSAdapter mAudienceVSAdapterA;
    public AudienceVSAdapter mAudienceVSAdapterB;
    public UnionSimpleAudienceAdapter mAudienceAdapter;
    public LiveResourceInfo mSetResourceData;
    public CountDownTimer mGiftRefreshTimer;
    public String mAvatarA;
    public String mAvatarB;
    public CountDownTimer mExitLiveCountDownTimer;
    /**
     * These views stay null until assigned, and they are not filled by binding because they carry
     * no BindView annotation.
     */
    public View mProsView;
    public SimpleDraweeView mFramesView;
    public View mFramesViewBg;
    public SVGAParser mSVGAParser;
    public LiveRedPacketStateView redPacketState;
    public CountDownTimer mTimer;
    public List<LiveTaskGift.TaskGiftInfo> taskGiftInfos;

}
