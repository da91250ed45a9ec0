package os.imlive.miyin.ui.live.fragment;

import android.graphics.Typeface;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.Nullable;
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

import os.imlive.framework.view.RoundImageView;
import os.imlive.miyin.R;
import os.imlive.miyin.data.http.response.BaseResponse;
import os.imlive.miyin.data.im.payload.PayloadWrapper;
import os.imlive.miyin.data.im.payload.live.LiveGift;
import os.imlive.miyin.data.im.payload.live.LiveTaskGift;
import os.imlive.miyin.data.model.Anchor;
import os.imlive.miyin.data.model.LiveAdvertisementInfo;
import os.imlive.miyin.data.model.LiveEntryData;
import os.imlive.miyin.data.model.LiveRecommendInfo;
import os.imlive.miyin.data.model.LiveRedPacketInfo;
import os.imlive.miyin.data.model.LiveResourceInfo;
import os.imlive.miyin.data.model.PKInvite;
import os.imlive.miyin.data.model.PreloadUrlInfo;
import os.imlive.miyin.data.model.UserBase;
import os.imlive.miyin.data.model.VoiceEntrance;
import os.imlive.miyin.ui.base.BaseFragment;
import os.imlive.miyin.ui.live.adapter.AudienceVSAdapter;
import os.imlive.miyin.ui.live.adapter.FamilyMembersAdapter;
import os.imlive.miyin.ui.live.adapter.LianMaiUserListAdapter;
import os.imlive.miyin.ui.live.adapter.LiveHotKeyAdapter;
import os.imlive.miyin.ui.live.adapter.LiveResourceAdapter;
import os.imlive.miyin.ui.live.adapter.OnUserClickListener;
import os.imlive.miyin.ui.live.adapter.PubAdapter;
import os.imlive.miyin.ui.live.adapter.RoomSimpleAudienceAdapter;
import os.imlive.miyin.ui.live.dialog.AnchorUserMoreWebLayout;
import os.imlive.miyin.ui.live.dialog.BecomeAdminHintDialog;
import os.imlive.miyin.ui.live.dialog.CommonWebViewDialog;
import os.imlive.miyin.ui.live.dialog.ContributionRankDialog;
import os.imlive.miyin.ui.live.dialog.DeprecatedRedPacketDialog;
import os.imlive.miyin.ui.live.dialog.HostToChallengeDialog;
import os.imlive.miyin.ui.live.dialog.KnockDialog;
import os.imlive.miyin.ui.live.dialog.LianMaiRankDialog;
import os.imlive.miyin.ui.live.dialog.LiveSystemGiftDialog;
import os.imlive.miyin.ui.live.dialog.LuckyStarDialog;
import os.imlive.miyin.ui.live.dialog.MemberManageDialog;
import os.imlive.miyin.ui.live.dialog.NewUserGiftDialog;
import os.imlive.miyin.ui.live.dialog.PlumFlowerRankDialog;
import os.imlive.miyin.ui.live.dialog.RecommendLiveDialog;
import os.imlive.miyin.ui.live.dialog.RedPacketResultListDialog;
import os.imlive.miyin.ui.live.dialog.RoomAudienceListDialog;
import os.imlive.miyin.ui.live.dialog.RoomSendGiftDialog;
import os.imlive.miyin.ui.live.dialog.SendExpressionDialog;
import os.imlive.miyin.ui.live.dialog.SuperRedPacketDialog;
import os.imlive.miyin.ui.live.dialog.UserLianMaiDialog;
import os.imlive.miyin.ui.live.dialog.UserLianMaiListDialog;
import os.imlive.miyin.ui.live.dialog.UserOpenBlindBoxDialog;
import os.imlive.miyin.ui.live.widget.CommFloatLayout;
import os.imlive.miyin.ui.live.widget.EnterLiveAnimationView;
import os.imlive.miyin.ui.live.widget.GlobalBarrage;
import os.imlive.miyin.ui.live.widget.LiveRedPacketRainView;
import os.imlive.miyin.ui.live.widget.LiveRedPacketStateView;
import os.imlive.miyin.ui.live.widget.MyTextView;
import os.imlive.miyin.ui.live.widget.NewUserGuideView;
import os.imlive.miyin.ui.live.widget.PKMatchPopupWindow;
import os.imlive.miyin.ui.live.widget.RoomGiftAnimationItemView;
import os.imlive.miyin.ui.live.widget.RoomGiftAnimationOperation;
import os.imlive.miyin.ui.live.widget.RoomGiftFloatLayout;
import os.imlive.miyin.ui.live.widget.RoomWebpAnimationView;
import os.imlive.miyin.ui.live.widget.SendGiftProgressView;
import os.imlive.miyin.ui.live.widget.loveview.LoveLikeLayout;
import os.imlive.miyin.ui.live.widget.voice.BlindDateResultView;
import os.imlive.miyin.ui.live.widget.voice.BlindDateRoomTemplateView;
import os.imlive.miyin.ui.live.widget.voice.LiveVoiceIndicatorView;
import os.imlive.miyin.ui.live.widget.voice.LiveVoiceLinerUserItem;
import os.imlive.miyin.ui.live.widget.voice.LiveVoiceLinkerBottomMenuView;
import os.imlive.miyin.ui.live.widget.voice.LiveVoiceLinkerButtonView;
import os.imlive.miyin.ui.live.widget.voice.LiveVoiceLinkerView;
import os.imlive.miyin.ui.msg.fragment.MsgFragmentHalf;
import os.imlive.miyin.ui.rank.dialog.LiveRankDialog;
import os.imlive.miyin.ui.widget.PrettyNumberView;
import os.imlive.miyin.ui.widget.RoundTextView;
import os.imlive.miyin.ui.widget.TimerCountPK;
import os.imlive.miyin.ui.widget.banner.LiveBanner;
import os.imlive.miyin.ui.widget.banner.LiveBannerWebView;
import os.imlive.miyin.ui.widget.dialog.CommDialog;
import os.imlive.miyin.ui.widget.dialog.LianMaiInviteDialog;
import os.imlive.miyin.ui.widget.dialog.OpeningGuardDialog;
import os.imlive.miyin.ui.widget.dialog.PKUserInfoDialog;
import os.imlive.miyin.ui.widget.dialog.ReturnPackageDialog;
import os.imlive.miyin.ui.widget.dialog.SignInResultDialog;
import os.imlive.miyin.util.ImageGetterUtils;
import os.imlive.miyin.vm.LiveViewModel;
import os.imlive.miyin.vm.PKViewModel;
import os.imlive.miyin.vm.RelationViewModel;
import os.imlive.miyin.vm.UserViewModel;

public class LiveVoiceRoomFragment extends BaseFragment{

    /**
     * Derived from the class's simple name, so the tag follows a rename of the class.
     */
    public static final String TAG = LiveVoiceRoomFragment.class.getSimpleName();
    /**
     * Message code for the gift float, 0x24 = 36. It stays clear of the 100–112 range below, so
     * all codes can share one handler switch.
     */
    public static final int GIFT_FLOAT = 0x24;
    public static final int HANDLE_PK_TOUCH = 100;//PK滑动
    //是否连接推流成功标志，默认是true
    public boolean mPushConnectSucceed = true;
    /**
     * Defaults to true like mPushConnectSucceed, so before any result arrives the player counts as
     * connected. A check that runs before the first callback sees no failure.
     */
    public boolean mPlayerSucceed = true;
    /**
     * Also defaults to true, with the same rule: IM is treated as connected until something sets
     * this false.
     */
    public boolean mIMConnectSucceed = true;
    /**
     * The HANDLE_* codes must stay distinct from each other and from GIFT_FLOAT. Only the numeric
     * value matters, not declaration order: HANDLE_PRELOAD is 111 but is declared before
     * HANDLE_WAIT_TIME, which is 110. No code in this class uses 109.
     */
    public static final int HANDLE_UPDATE_CONTRIBUTION = 101;//更新贡献值
    public static final int HANDLE_INIT_VS_SHOW_CONTRIBUTION = 102;//初始化PK贡献值显示
    public static final int HANDLE_SWITCH_CAMERA = 103;//切换摄像头
    public static final int HANDLE_MVP_MSG_SHOW = 104;//贡献值增长的信息显示
    public static final int HANDLE_PK_COUNT_TIMER = 105;//PK倒计时
    public static final int HANDLE_PK_INVITED = 106;//PK邀请
    public static final int HANDLE_VOICE_HEARTBEAT = 107;//语音房心跳
    public static final int HANDLE_LIVE_ACTION = 108;//直播间活动状态检测
    public static final int HANDLE_PRELOAD = 111;//预加载
    public static final int HANDLE_WAIT_TIME = 110;//处理排麦等待时间
    public static final int HANDLE_GET_LINKER = 112;//处理获取连麦状态
    /**
     * Null until entry data is assigned.
     */
    public LiveEntryData mLiveEntryData;
    public UserBase userBase;
    public FragmentActivity mHost;
    public CountDownTimer mExitLiveCountDownTimer;
    public CountDownTimer mPopTimer;
    /**
     * Starts false; the fragment opens in the non-PK state.
     */
    public boolean mPk = false;
    /**
     * Starts at 0 before any PK data is known, as does mPkId.
     */
    public long tAnchorUid = 0L;
    public long mPkId = 0L;
    public String mHostToChallengeUrl;
    /**
     * Null until a PK invite is stored. Readers must handle the null case.
     */
    public PKInvite pkInvite = null;
    public TimerCountPK mTimerCountPK;
    public String mAvatarA, mAvatarB;
    public boolean isAnchor;
    @BindView(R.id.contentRl)
    public RelativeLayout contentRl;
    @BindView(R.id.realContentRl)
    public FrameLayout realContentRl;
    public View mProsView;
    @BindView(R.id.lay_like)
    public LoveLikeLayout heartRl;//红心Layout

    //键盘是否打开
    public boolean isKeyBordOpen;
    public int keyBordHeight;
    @BindView(R.id.svg_view)
    public SVGAImageView svgView;
    @BindView(R.id.et_debug)
    public AppCompatEditText etDebug;

    @BindView(R.id.rl_pk_layout)
    public RelativeLayout rlPkLayout;
    @BindView(R.id.live_pub_tv)
    public MyTextView livePubTv;
    /**
     * Unlike livePubTv above, this field is not bound and starts null.
     */
    public AppCompatTextView pubTv;
    @BindView(R.id.image_view_live_gift)
    public AppCompatImageView liveGiftImg;

    @BindView(R.id.live_pub_rl)
    public RelativeLayout livePubRl;
    @BindView(R.id.text_view_live_pub_unread)
    public AppCompatTextView pubUnreadTv;
    @BindView(R.id.recycler_view_live_pub)
    public RecyclerView livePubRv;
    public PubAdapter mPubAdapter;
    public LinearLayoutManager mPubLayoutManager;

    @BindView(R.id.giftFloatLayout)
    public RoomGiftFloatLayout giftFloatLayout;
    @BindView(R.id.civ_status)
    public CircleImageView civStatus;
    @BindView(R.id.tv_status)
    public AppCompatTextView tvStatus;
    @BindView(R.id.ll_popularity)
    public LinearLayout llPopularity;
    @BindView(R.id.tv_tag)
    public TextView tvTag;
    @BindView(R.id.tv_popularity)
    public AppCompatTextView tvPopularity;
    @BindView(R.id.tv_popularity_unit)
    public AppCompatTextView tvPopularityUnit;
    @BindView(R.id.live_follow_img)
    public TextView liveFollowImg;
    @BindView(R.id.rl_gift)
    public RelativeLayout rlGift;
    @BindView(R.id.send_gift_progress)
    public SendGiftProgressView sendGiftProgress;
    @BindView(R.id.iv_progress)
    public AppCompatImageView ivProgress;
    @BindView(R.id.iv_icon_liang)
    public ImageView imvIconLiang;
    @BindView(R.id.tv_fire)
    public AppCompatTextView tvFire;
    @BindView(R.id.ll_fire)
    public LinearLayout llFire;
    @BindView(R.id.ll_top)
    public LinearLayout llyTop;
    @BindView(R.id.live_close_iv)
    public AppCompatTextView tvCloseFont;
    @BindView(R.id.live_unread_count_tv)
    public AppCompatTextView liveUnreadCountTv;
    public LiveGift mLiveGift;
    @BindView(R.id.rv_function_list)
    public RecyclerView rvFunctionList;
    @BindView(R.id.previewState)
    public CommFloatLayout commFloatLayout;
    /**
     * Not bound; null until assigned.
     */
    public NewUserGuideView newUserGuideView;
    @BindView(R.id.rv_pk_hot)
    public RecyclerView rvHotKey;
    @BindView(R.id.ll_lianmai_status)
    public LinearLayout llLianMaiStatus;
    @BindView(R.id.rl_pk_icons)
    public RelativeLayout mRlPKIcons;
    @BindView(R.id.live_pk_img)
    public AppCompatImageView mLivePkImg;
    @BindView(R.id.live_pk_img_exit)
    public AppCompatImageView livePkImgExit;
    @BindView(R.id.fbv_pk_match)
    public SimpleDraweeView fbvPkMatch;
    @BindView(R.id.fbv_pk_vs)
    public SimpleDraweeView fbvPkVs;
    @BindView(R.id.fl_match_pk)
    public FrameLayout flMatchPk;
    @BindView(R.id.ll_vs_anchor_right)
    public LinearLayout llVsAnchorRight;
    @BindView(R.id.iv_audience_ace_a)
    public androidx.appcompat.widget.AppCompatImageView ivAudienceAceA;
    @BindView(R.id.tv_anchor_name_a)
    public androidx.appcompat.widget.AppCompatTextView tvAnchorNameA;
    @BindView(R.id.item_audience_simple_iv_avatar_a)
    public androidx.appcompat.widget.AppCompatImageView itemAudienceSimpleIvAvatarA;
    @BindView(R.id.rv_audience_a)
    public RecyclerView mRvAudienceA;
    @BindView(R.id.fl_audience_a)
    public FrameLayout flAudienceA;
    @BindView(R.id.fl_red_fire_num_add)
    public FrameLayout flRedFireNumAdd;
    @BindView(R.id.iv_pk_vs)
    public ImageView ivPkVs;
    @BindView(R.id.fl_blue_fire_num_add)
    public FrameLayout flBlueFireNumAdd;
    @BindView(R.id.ll_vs_anchor_left)
    public LinearLayout llVsAnchorLeft;
    @BindView(R.id.iv_audience_ace_b)
    public androidx.appcompat.widget.AppCompatImageView ivAudienceAceB;
    @BindView(R.id.tv_anchor_name_b)
    public androidx.appcompat.widget.AppCompatTextView tvAnchorNameB;
    @BindView(R.id.item_audience_simple_iv_avatar_b)
    public androidx.appcompat.widget.AppCompatImageView itemAudienceSimpleIvAvatarB;
    @BindView(R.id.rv_audience_b)
    public RecyclerView mRvAudienceB;
    @BindView(R.id.fl_audience_b)
    public FrameLayout flAudienceB;
    @BindView(R.id.rl_voice_room_setting)
    public ImageView tvVoiceRoomSetting;
    /**
     * Not bound, like mFramesViewBg below; both start null.
     */
    public SimpleDraweeView mFramesView;
    public View mFramesViewBg;
    @BindView(R.id.ll_say_hello)
    public LinearLayout llySayHello;
    @BindView(R.id.tv_say_hello_name)
    public androidx.appcompat.widget.AppCompatTextView tvSayHelloName;
    @BindView(R.id.tv_say_hello_msg)
    public androidx.appcompat.widget.AppCompatTextView tvSyaHelloMsg;
    @BindView(R.id.iv_say_hellonead)
    public CircleImageView ivSayHelloNead;
    public long sayHelloId;
    @BindView(R.id.ll_webview)
    public LinearLayout llWebView;
    public UserLianMaiListDialog mUserLianMaiListDialog;
    @BindView(R.id.ll_heartbeat)
    public LinearLayout llHeartbeat; // 心动值容器
    @BindView(R.id.live_avatar_img)
    public AppCompatImageView liveAvatarImg;
    @BindView(R.id.live_name_tv)
    public AppCompatTextView liveNameTv;
    @BindView(R.id.live_uid_tv)
    public PrettyNumberView liveUidTv;
    @BindView(R.id.live_pop_iv_gift)
    public androidx.appcompat.widget.AppCompatImageView ivPopGift;
    @BindView(R.id.mFrameLayout)
    public FrameLayout mFlParent;
    @BindView(R.id.iv_anchor_im)
    public MyTextView ivAnchorIm;
    @BindView(R.id.ll_live_operate)
    public LinearLayout liveOperateLl;
    @BindView(R.id.rv_live_audience)
    public RecyclerView liveAudienceRv;
    @BindView(R.id.tv_audience_count)
    public androidx.appcompat.widget.AppCompatTextView liveAudienceTv;
    @BindView(R.id.iv_pop_anchor_head)
    public CircleImageView ivPopAnchorHead;
    @BindView(R.id.tv_pop_voice)
    public androidx.appcompat.widget.AppCompatTextView mTvPopVoice;
    @BindView(R.id.ll_pop_anchor_view)
    public RelativeLayout rlyPopAnchorView;
    @BindView(R.id.iv_pop_live_gift)
    public androidx.appcompat.widget.AppCompatImageView ivPopLiveGift;
    @BindView(R.id.mLiveVoiceLinerUserItem)
    public LiveVoiceLinerUserItem mLiveVoiceLinerUserItem;
    @BindView(R.id.mLlLianMaiUser)
    public LinearLayout mLlLianMaiUser;
    @BindView(R.id.lianMaiUserLayout)
    public LinearLayout lianMaiUserLayout;
    @BindView(R.id.mLlcontribution)
    public LinearLayout mLlcontribution;
    @BindView(R.id.rlGiftConsumeBgVoice)
    public RelativeLayout giftRewardAnimationRl;
    @BindView(R.id.lb_notice)
    public LiveBanner liveBanner;
    @BindView(R.id.liveBannerWebView)
    public LiveBannerWebView liveBannerWebView;
    @BindView(R.id.mRankVoice)
    public AppCompatTextView mPlumFlowerRank;
    @BindView(R.id.mRank)
    public AppCompatTextView mRank;

    @BindView(R.id.svLianMai)
    public SimpleDraweeView svLianMai;
    @BindView(R.id.mFamilyName)
    public MyTextView mFamilyName;
    @BindView(R.id.mFamilyList)
    public LinearLayoutCompat mFamilyMembersList;
    @BindView(R.id.mFamilyMembersView)
    public RecyclerView mFamilyMembersView;
    public LinearLayoutManager mFamilyMembersManager;
    @BindView(R.id.llyLianMaiInvite)
    public LinearLayout llyLianMaiInvite;
    @BindView(R.id.mLlyFamilyMembersView)
    public RelativeLayout mLlyFamilyMembersView;
    @BindView(R.id.indicatorView)
    public LiveVoiceIndicatorView indicatorView;
    @BindView(R.id.linkerView)
    @Nullable
    public LiveVoiceLinkerView linkerView;
    @BindView(R.id.linkerButtonView)
    public LiveVoiceLinkerButtonView linkerButtonView;
    @BindView(R.id.linkerButtonMenuView)
    public LiveVoiceLinkerBottomMenuView linkerButtonMenuView;
    @BindView(R.id.svPlumFlowerRank)
    public LinearLayout plumFlowerRankLayout;
    @BindView(R.id.llyRecommend)
    public LinearLayout llyRecommend;
    @BindView(R.id.rlyUserIm)
    public RelativeLayout rlyUserIm;
    @BindView(R.id.tvAt)
    public androidx.appcompat.widget.AppCompatTextView tvAt;
    @BindView(R.id.giftRewardWebpRl)
    public RelativeLayout giftRewardWebpRl;
    @BindView(R.id.webpView)
    public RoomWebpAnimationView webpView;
    @BindView(R.id.enterAnimation)
    public EnterLiveAnimationView enterAnimation;
    /**
     * Not bound, unlike redPacketRain; starts null.
     */
    public LiveRedPacketStateView redPacketState;
    @BindView(R.id.flPkKeyboard)
    public FrameLayout flPkKeyboard;
    @BindView(R.id.roomGiftAnimationItemView1)
    public RoomGiftAnimationItemView roomGiftAnimationItemView1;
    @BindView(R.id.roomGiftAnimationItemView2)
    public RoomGiftAnimationItemView roomGiftAnimationItemView2;
    @BindView(R.id.liveReconnect_tv)
    public AppCompatTextView liveReconnectTv;
    @BindView(R.id.flActivity)
    public FrameLayout flActivity;
    @BindView(R.id.redPacketRain)
    public LiveRedPacketRainView redPacketRain;
    @BindView(R.id.rvLianMaiList)
    public RecyclerView rvLianMaiList;
    public LianMaiUserListAdapter adapter;
    @BindView(R.id.globalBarrage)
    public GlobalBarrage globalBarrage;
    @BindView(R.id.llyChangeBitrateSuccess)
    public LinearLayout llyChangeBitrateSuccess;
    @BindView(R.id.llyChangeBitrateCenter)
    public LinearLayout llyChangeBitrateCenter;
    @BindView(R.id.mFamilyMembersLayout)
    public LinearLayout mFamilyMembersLayout;
    @BindView(R.id.llyChangeBitrate)
    public LinearLayout llyChangeBitrate;
    @BindView(R.id.mBlindDateResultView)
    public BlindDateResultView mBlindDateResultView;
    @BindView(R.id.mBlindDateRoomTemplateView)
    public BlindDateRoomTemplateView mBlindDateRoomTemplateView;
    @BindView(R.id.imvHeartbeatLeft)
    public RoundImageView imvHeartbeatLeft;// 心动图标
    @BindView(R.id.imvHeartbeatRight)
    public RoundImageView imvHeartbeatRight;// 热力值图标
    @BindView(R.id.imvRelationRule)
    public ImageView mImvRelationRule;                     //情缘规则
    @BindView(R.id.bgKnock)
    public SimpleDraweeView bgKnock;                       //敲门背景
    @BindView(R.id.mRlKnock)
    public RelativeLayout mRlKnock;                        //敲门Container
    @BindView(R.id.mTvKnock)
    public TextView mTvKnock;                              //敲门文本
    @BindView(R.id.mImvKnock)
    public SimpleDraweeView mImvKnock;                     //敲门图标
    public int mKnocknum;
    @BindView(R.id.tvPlayWay)
    public TextView mTvPlayWay;
    public boolean isNet;
    public boolean isNetControlOpen;
    public boolean showMount;
    /**
     * Null until assigned. Nothing in this class creates the list.
     */
    public LinkedList<String> urls;
    public List<String> bgUrls;
    public int position;
    public String effectPath;
    public boolean isVoice;         //是否是语音房
    public boolean isAnimation;         //是否正在播放动画
    public AnchorUserMoreWebLayout mAnchorUserMoreWebLayout;
    /**
     * 设置房间背景信息对象
     */
    public LiveResourceInfo mSetResourceData;
    /**
     * 转换为房间背景信息对象
     */
    public LiveResourceInfo mResourceData;
    /**
     * 房间背景信息集合
     */
    public List<LiveResourceInfo> mLiveResourceData;
    public LiveViewModel mLiveViewModel;
    public PKViewModel mPKViewModel;
    public UserViewModel mUserViewModel;
    public RelationViewModel mRelationViewModel;
    /**
     * 房间背景适配器
     */
    public LiveResourceAdapter mLiveResourceAdapter;
    public Anchor mAnchor;
    /**
     * Null until a list is assigned; readers must check before iterating.
     */
    public ArrayList<Anchor> anchorList;
    public SVGAParser mSVGAParser;
    public RoomGiftAnimationOperation giftAnimationOperation;
    public CountDownTimer mCommonTimer;
    public CountDownTimer mGiftRefreshTimer;
    public SignInResultDialog mSignInResultDialog;
    /**
     * Null until a list is assigned.
     */
    public List<ImageGetterUtils.MyImageGetter> myImageGetterList;
    /**
     * Starts false and isBottom starts true, so the initial state is "not touched, at the bottom".
     */
    public boolean isTouch = false;
    public boolean isBottom = true;
    /**
     * Created once with the fragment and final, so the same listener instance serves every place
     * it is handed to. A click is dropped when isFastClick() reports a repeat. Otherwise the
     * profile dialog for the clicked uid opens in the current live room.
     */
    public final OnUserClickListener onUserClickListener = new OnUserClickListener() {
        @Override
        public void onUserClick(long uid) {
            // Returning early here means a double tap opens at most one profile dialog.
            if (isFastClick()) return;
            showProfileDialog(getLiveId(), false, uid);
        }
    };

    public String title;

    public boolean isNewUser;//是否首次进入直播间
    public boolean isNewUserHint;
    /**
     * Starts false, so the fragment begins in the not-quitting state.
     */
    public boolean mIsQuit = false;
    /**
     * Starts false; no system match runs when the fragment is created.
     */
    public boolean mIsMatching = false;                                    //是否正在系统匹配
    public CommDialog commDialog;
    public long atUid;                                                   //@某人的uid
    public ContributionRankDialog mContributionRankDiaolog;            //结算后的贡献值弹窗
    public PlumFlowerRankDialog plumFlowerRankDiaolog;                 //贡献值排行弹窗
    public RoomAudienceListDialog mAudienceListDialog;                 //观众席弹窗
    public boolean isShowVoice;
    public int pubUnreadCount;
    public List<String> mLiveQuickPhrases;
    public AudienceVSAdapter mAudienceVSAdapterA;
    public AudienceVSAdapter mAudienceVSAdapterB;
    public Typeface mTypeface;
    /**
     * Explicitly null until the dialog is created.
     */
    public DeprecatedRedPacketDialog mDeprecatedRedPacketDialog = null;     //废弃的红包弹窗
    public BecomeAdminHintDialog becomeAdminHintDialog;
    /**
     * Starts false until a follow state is applied.
     */
    public boolean mFollowed = false;
    public OpeningGuardDialog openingGuardDialog;
    public MemberManageDialog memberManageDialog;
    /**
     * Null until assigned.
     */
    public List<PayloadWrapper> giftWrapper;
    public PayloadWrapper tempAudience;
    public long atTime;
    public NewUserGiftDialog newUserGiftDialog;
    /**
     * Starts true when the fragment is created.
     */
    public boolean intoLive = true;
    /**
     * Starts false.
     */
    public boolean isBlack = false;
    public LianMaiRankDialog mLianMaiRankDialog;
    public CountDownTimer mTimer;
    public RoomSendGiftDialog sendGiftDialog;
    public SendExpressionDialog mExpressionDialog;
    public HostToChallengeDialog mHostToChallengeDiaolog;
    public KnockDialog mKnockDialog;
    public boolean isGetTrueLoveUrl;
    public CountDownTimer mChangeBitrateTimer;
    public long startTime;
    public LianMaiInviteDialog mLianMaiInviteDialog;
    public int chatType;
    public CountDownTimer mSystemMatchCountDownTimer;           //系统匹配倒计时
    public List<LiveAdvertisementInfo> mLiveHotKeys;
    public LiveHotKeyAdapter mLiveHotKeyAdapter;
    public UserLianMaiDialog mUserLianMaiDialog;
    public PKMatchPopupWindow mPkPopupWindow;
    /**
     * Explicitly null until the dialog is created.
     */
    public PKUserInfoDialog pkUserInfoDialog = null;
    public PopupWindow popupWindow;
    public LiveSystemGiftDialog systemGiftDialog;
    public FamilyMembersAdapter mFamilyMembersAdapter;//家族成员适配器
    /**
     * The list object is final and fixed for the fragment's lifetime. Family member data has to be
     * updated in place (clear, then add) rather than by assigning a new list.
     */
    public final List<Anchor> mFamilyMembersDatas = new ArrayList<>();
    public RoomSimpleAudienceAdapter mAudienceAdapter;//语音房观众列表适配器
    public MsgFragmentHalf msgFragmentHalf;
    public LiveRedPacketInfo mLiveRedPacketInfo;
    public long mLrpId;
    public SuperRedPacketDialog mSuperRedPacketDialog;
    public RedPacketResultListDialog redPacketResultListDialog;
    /**
     * Null until assigned.
     */
    public List<LiveTaskGift.TaskGiftInfo> taskGiftInfos;
    public UserOpenBlindBoxDialog blindBoxDialog;
    /**
     * Holds the last preload response and is null before one is stored.
     */
    public BaseResponse<PreloadUrlInfo> responseCache;
    /**
     * Starts at 0, so the first comparison against the current time always sees a large gap.
     */
    public long lastClickTime;
    /**
     * Starts at 0, like lastClickTime.
     */
    public long lastAddLikeTime;
    public CommonWebViewDialog activityDialog;
    public LiveRankDialog liveRankDialog;
    public LuckyStarDialog luckyStarDialog;
    public RecommendLiveDialog recommendLiveDialog;
    public LiveRecommendInfo recommendInfo;
    public ReturnPackageDialog returnPackageDialog;
    public VoiceEntrance voiceEntrance;
    public int height1;
    public int height2;

    /**
     * Null until a map is assigned. Lookups by key must check both the map and the returned view.
     */
    public Map<Integer, RoundTextView> roundTextViews;
    /**
     * Starts as an empty string rather than null, as atContent does, so string operations on it
     * need no null check before the first assignment.
     */
    public String chatContent = "";
    public String atContent = "";

    public CountDownTimer mHeartTime;
    public int showStatus;
    public int function;
    /**
     * Null until the PK half-screen fragment is created.
     */
    public PKHappyFragmentHalf mPkHappyFragmentHalf;                //Pk 相关dialog
    public long mAudienceCount;
    public boolean isShowBanner;
}
