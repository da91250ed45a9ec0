/*
 * Runs the overlay of a union live room for both the anchor and viewers: view bindings, the public
 * chat list, audience and family lists, the resource bar, gifts, PK, and voice-link dialogs. IM
 * payloads arrive through the EventBus handler onReceiveLiveMessage, which filters them and routes
 * each PayloadType to the chat list, float layouts, animations or the union card. Timed work runs
 * as commHandler messages, handled in handleMessageInfo. The linked anchor, follow, mic-control
 * and forbidden state live in the LiveUnionManager singleton. getLiveId stays -1 until onEntryLive
 * stores the entry data, and while isInterceptor is set with step below 1, messages wait in
 * msgList for step2.
 */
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
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.webkit.WebSettings;
import androidx.annotation.NonNull;
import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import io.reactivex.disposables.Disposable;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Queue;
import java.util.Set;
import os.imlive.miyin.FloatingApplication;
import os.imlive.miyin.data.http.RequestConfig;
import os.imlive.miyin.data.http.param.BaseParam;
import os.imlive.miyin.data.http.param.PKLidParam;
import os.imlive.miyin.data.http.service.PKService;
import os.imlive.miyin.data.im.payload.PayloadType;
import os.imlive.miyin.data.im.payload.live.HtmlContentUtils;
import os.imlive.miyin.data.im.payload.live.LiveAudience;
import os.imlive.miyin.data.im.payload.live.LiveVoiceMike;
import os.imlive.miyin.data.model.AgoraChannelToken;
import os.imlive.miyin.data.model.LiveUnionEntryData;
import os.imlive.miyin.data.model.LiveVoiceWindowList;
import os.imlive.miyin.data.model.PKAgoraInfo;
import os.imlive.miyin.data.model.PKInvite;
import os.imlive.miyin.data.model.UnionManagerUser;
import os.imlive.miyin.data.model.event.LianMaiListRefreshEvent;
import os.imlive.miyin.data.model.event.UnionLiveUserEvent;
import os.imlive.miyin.data.model.manager.UserManager;
import os.imlive.miyin.ui.live.activity.LiveUnionActivity;
import os.imlive.miyin.ui.live.adapter.OnUserClickListener;
import os.imlive.miyin.ui.live.dialog.DeprecatedRedPacketDialog;
import os.imlive.miyin.ui.live.widget.ActivityCountdownView;
import os.imlive.miyin.ui.live.widget.UnionWebpAnimationView;
import os.imlive.miyin.ui.widget.dialog.PKUserInfoDialog;
import os.imlive.miyin.util.DateUtil;
import os.imlive.miyin.util.DensityUtil;
import os.imlive.miyin.util.NumberFormater;
import os.imlive.miyin.util.OSUtil;
import os.imlive.miyin.vm.MiscViewModel;
import os.imlive.miyin.vm.UnionLiveViewModel;
import org.greenrobot.eventbus.EventBus;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import androidx.core.app.NotificationManagerCompat;
import androidx.fragment.app.Fragment;
import com.ufreedom.uikit.FloatingText;
import os.imlive.miyin.data.im.payload.live.AppCountdown;
import os.imlive.miyin.data.im.payload.live.LiveMount;
import os.imlive.miyin.data.model.PKContribution;
import os.imlive.miyin.data.model.PKContributionList;
import os.imlive.miyin.data.model.UnionLiveUser;
import os.imlive.miyin.data.model.User;
import os.imlive.miyin.data.model.UserInfo;
import os.imlive.miyin.ui.live.activity.LivePushActivity;
import os.imlive.miyin.ui.live.manager.LiveUnionLinkerManager;
import os.imlive.miyin.ui.live.manager.LiveUnionManager;
import os.imlive.miyin.ui.widget.dialog.BaseDialog;
import os.imlive.miyin.util.CommonUtils;
import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.Gravity;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import io.agora.rtc.IRtcEngineEventHandler;
import os.imlive.miyin.data.http.UrlConfig;
import os.imlive.miyin.data.model.CuteFaceResourceList;
import os.imlive.miyin.data.model.FaceEffectListInfo;
import os.imlive.miyin.data.model.WishListInfo;
import os.imlive.miyin.ui.live.LiveVoiceUtils;
import os.imlive.miyin.util.EmptyUtil;
import os.imlive.miyin.util.MobAgent;
import app.image.GlideLoader;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.interfaces.DraweeController;
import okhttp3.HttpUrl;
import os.imlive.miyin.data.im.payload.live.LiveDiamond;
import os.imlive.miyin.data.im.payload.live.LiveUser;
import os.imlive.miyin.data.model.LiveVoiceEnd;
import os.imlive.miyin.data.model.LiveVoiceStart;
import os.imlive.miyin.data.model.WeekEntranceList;
import os.imlive.miyin.data.repository.AppConfigSharedPreferences;
import os.imlive.miyin.ui.PageRouter;
import os.imlive.miyin.ui.widget.LinearItemDecoration;
import os.imlive.miyin.util.ColorUtils;
import com.lorbevia.im.util.EventBusUtils;
import os.imlive.miyin.data.http.adapter.RequestExtKt;
import os.imlive.miyin.data.im.payload.live.LivePKBoard;
import os.imlive.miyin.data.model.FamilyMembersModel;
import os.imlive.miyin.data.model.IMState;
import os.imlive.miyin.data.model.Live;
import os.imlive.miyin.data.model.LiveFull;
import os.imlive.miyin.data.model.LiveOnData;
import os.imlive.miyin.data.model.LivePlayerState;
import os.imlive.miyin.data.model.LivePushState;
import os.imlive.miyin.data.model.PKInviteList;
import os.imlive.miyin.data.model.PKMatch;
import os.imlive.miyin.data.model.PlumFlowerRankModel;
import os.imlive.miyin.data.model.event.SystemMatchCancelEvent;
import os.imlive.miyin.data.model.event.SystemMatchEvent;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import os.imlive.miyin.data.im.IMClient;
import os.imlive.miyin.data.im.payload.live.LiveBlindBoxLogo;
import os.imlive.miyin.data.im.payload.live.LiveGuardSeat;
import os.imlive.miyin.data.im.payload.live.LivePKMVPReal;
import os.imlive.miyin.data.im.payload.live.LiveSendBody;
import os.imlive.miyin.data.im.topic.ulive.ULivePubSendTopic;
import os.imlive.miyin.data.model.Banner;
import os.imlive.miyin.data.model.GiftFunctionInfo;
import os.imlive.miyin.data.model.UnionGiftSend;
import os.imlive.miyin.data.model.manager.UnreadCountLiveData;
import os.imlive.miyin.loader.ImageLoader;
import os.imlive.miyin.ui.widget.MyItemDecoration;
import android.util.ArrayMap;
import android.view.LayoutInflater;
import os.imlive.miyin.data.im.payload.live.LiveOnoff;
import os.imlive.miyin.data.im.payload.live.LiveText;
import os.imlive.miyin.data.im.payload.live.LiveWishGiftComplete;
import os.imlive.miyin.data.im.payload.live.LiveWishWindow;
import os.imlive.miyin.ui.live.dialog.AnchorLevelDialog;
import os.imlive.miyin.ui.live.dialog.AnchorWishGiftCompleteDialog;
import os.imlive.miyin.ui.live.dialog.BeautySettingDialog;
import os.imlive.miyin.ui.live.dialog.CompleteAnchorWishGiftDialog;
import os.imlive.miyin.ui.live.dialog.FaceEffectDialog;
import os.imlive.miyin.ui.live.dialog.LiveFollowGuideDialog;
import os.imlive.miyin.util.LogUtil;
import per.goweii.anylayer.Layer;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import os.imlive.miyin.data.im.topic.live.LiveAckTopic;
import os.imlive.miyin.data.im.topic.live.LiveVoiceHeartbeatTopic;
import os.imlive.miyin.data.model.Account;
import os.imlive.miyin.ui.live.dialog.GuardListDialog;
import os.imlive.miyin.ui.live.dialog.LianMaiListDialog;
import os.imlive.miyin.ui.live.dialog.LiveFramesDialog;
import os.imlive.miyin.ui.live.dialog.ULiveSendLiveMsgDialog;
import os.imlive.miyin.util.GsonTools;
import app.image.ToastUtil;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import os.imlive.miyin.data.im.payload.live.LiveGiftWorld;
import os.imlive.miyin.data.im.payload.live.LivePKInvite;
import os.imlive.miyin.data.im.payload.live.LivePKMVP;
import os.imlive.miyin.data.im.topic.TopicSubscriber;
import os.imlive.miyin.data.model.InviteShareLinkInfo;
import os.imlive.miyin.data.model.PKInviteInfo;
import os.imlive.miyin.data.model.ShareInfo;
import os.imlive.miyin.data.model.WeChatPayBean;
import os.imlive.miyin.pusher.agora.Texture;
import os.imlive.miyin.ui.dynamic.activity.PublishDynamicActivity;
import os.imlive.miyin.ui.live.activity.LiveBaseActivity;
import os.imlive.miyin.ui.live.dialog.DialogExtKt;
import os.imlive.miyin.ui.live.dialog.LiveTaskDialog;
import os.imlive.miyin.ui.live.dialog.ShareLiveDialog;
import os.imlive.miyin.ui.live.dialog.VoiceLianMaiDialog;
import os.imlive.miyin.ui.live.widget.CenterMultipleView500;
import os.imlive.miyin.util.PayUtils;
import android.animation.ValueAnimator;
import android.os.SystemClock;
import android.view.animation.AnimationSet;
import android.view.animation.RotateAnimation;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAVideoEntity;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import os.imlive.miyin.data.model.CommonInfo;
import os.imlive.miyin.data.model.event.AgoraCDNEvent;
import os.imlive.miyin.data.model.event.AgoraVoiceJoinEvent;
import os.imlive.miyin.data.model.event.DismissCameraEvent;
import os.imlive.miyin.data.model.event.VoiceHeartbeatEvent;
import os.imlive.miyin.data.model.event.VoiceRefreshEvent;
import android.content.Intent;
import androidx.lifecycle.ViewModelProvider;
import os.imlive.miyin.data.model.manager.IMStateLiveData;
import os.imlive.miyin.data.model.manager.LivePlayerStateLiveData;
import os.imlive.miyin.data.model.manager.LivePushStateLiveData;
import os.imlive.miyin.ui.live.EnterLiveUtils;
import os.imlive.miyin.ui.me.info.activity.VipActivity;
import os.imlive.miyin.util.HawkListUtil;
import os.imlive.miyin.util.HideConfigUtil;
import os.imlive.miyin.data.model.UnionLive;
import os.imlive.miyin.data.model.event.AnchorVoiceListEvent;
import os.imlive.miyin.data.model.event.BackSingleEvent;
import os.imlive.miyin.data.model.event.LivePlayPKStatusEvent;
import os.imlive.miyin.data.model.event.PKInviteEvent;
import os.imlive.miyin.data.model.event.VoiceEntranceRefreshEvent;
import os.imlive.miyin.ui.WebViewPools;
import os.imlive.miyin.data.im.parser.ActionType;
import os.imlive.miyin.data.im.payload.live.ActivityNormalBase;
import os.imlive.miyin.data.im.payload.live.ActivityTaskFinishNotice;
import os.imlive.miyin.data.im.payload.live.AnchorLevelUpgradeIM;
import os.imlive.miyin.data.im.payload.live.AppAnimation;
import os.imlive.miyin.data.im.payload.live.AppRedpackRainIM;
import os.imlive.miyin.data.im.payload.live.LiveChat;
import os.imlive.miyin.data.im.payload.live.LiveChatBarrage;
import os.imlive.miyin.data.im.payload.live.LiveHistoryChat;
import os.imlive.miyin.data.im.payload.live.LiveSlide;
import os.imlive.miyin.data.im.payload.live.LiveWishGiftWorld;
import os.imlive.miyin.data.im.payload.live.LiveWishText;
import os.imlive.miyin.data.im.payload.live.PayloadMerge;
import os.imlive.miyin.data.im.payload.live.ULiveAnchorAddtime;
import os.imlive.miyin.data.im.payload.live.ULiveCardNotice;
import os.imlive.miyin.data.im.payload.live.ULiveManagerChange;
import os.imlive.miyin.data.im.payload.live.ULiveManagerMicSwitch;
import os.imlive.miyin.data.im.payload.live.ULiveMicControl;
import os.imlive.miyin.data.im.payload.live.ULiveOff;
import os.imlive.miyin.data.im.payload.live.ULiveOnLive;
import os.imlive.miyin.data.im.payload.live.ULiveQueueChange;
import os.imlive.miyin.data.model.AnchorLevel;
import os.imlive.miyin.ui.live.dialog.AnchorLevelUpgradeDialog;
import os.imlive.miyin.util.MergeHandleUtil;
import android.graphics.drawable.GradientDrawable;
import androidx.annotation.ColorInt;
import butterknife.OnClick;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import os.imlive.miyin.data.http.response.ResponseCode;
import os.imlive.miyin.data.im.payload.live.LiveBlindBoxResult;
import os.imlive.miyin.data.model.SignListInfo;
import os.imlive.miyin.util.AppUtil;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import com.lorbevia.im.mqtt.protocol.topic.Topic;
import os.imlive.miyin.data.im.payload.live.LiveSuperLuckyStar;
import os.imlive.miyin.data.model.CountDownTimerType;
import os.imlive.miyin.data.model.event.AnchorInviteVocieEvent;
import os.imlive.miyin.data.model.event.RedPacketSendGiftEvent;
import os.imlive.miyin.data.model.event.VoiceSpeakingEvent;
import os.imlive.miyin.kt.WebExtKt;
import os.imlive.miyin.ui.live.dialog.AnchorProfileDialog;
import os.imlive.miyin.ui.live.dialog.UnionProfileDialog;
import os.imlive.miyin.ui.widget.RoundWebView;
import os.imlive.miyin.util.PermissionUtils;
import app.image.Logger;
/**
 * Live union room fragment: the constants, view bindings and state fields
 * that drive the live room screen, its gifts, PK matches, audience lists and dialogs.
 */
public class LiveUnionFragment extends BaseFragment {

    /**
     * Log tag; onViewCreated logs the measured screen sizes under it.
     */
    public static final String TAG = LiveUnionFragment.class.getSimpleName();
    /**
     * Message code for the background rotation handler. Each TYPE_SOURCE message shows one url
     * from bgUrls, then sendMsg schedules the next one 60 ms later.
     */
    public static final int TYPE_SOURCE = 999;

    public static final int GIFT_FLOAT = 36;
    /**
     * Codes for commHandler messages, all dispatched in handleMessageInfo. HANDLE_PK_TOUCH re-runs
     * checkOnlineTouch and re-posts itself every 7000 ms. The loop lasts until the message is
     * removed or reLoad clears commHandler.
     */
    public static final int HANDLE_PK_TOUCH = 100;
    /**
     * Refetches both PK contribution lists, but only when no fetch has answered in the last 5000
     * ms.
     */
    public static final int HANDLE_UPDATE_CONTRIBUTION = 101;
    /**
     * Posted by pkBegin 2000 ms after the PK starts. It refetches the contribution lists without
     * the 5000 ms throttle.
     */
    public static final int HANDLE_INIT_VS_SHOW_CONTRIBUTION = 102;
    public static final int HANDLE_SWITCH_CAMERA = 103;
    public static final int HANDLE_MVP_MSG_SHOW = 104;
    /**
     * Carries a CountDownTimerType in obj. handleMessageInfo builds a TimerCountPK from its time
     * with a 1000 ms tick and starts it.
     */
    public static final int HANDLE_PK_COUNT_TIMER = 105;
    /**
     * Scrolls the public chat list to its last line and clears the unread badge.
     */
    public static final int HANDLE_PK_INVITED = 106;
    /**
     * Voice-link heartbeat tick. userAgreeInvite and the VoiceHeartbeatEvent handler start it, and
     * each tick schedules the next one.
     */
    public static final int HANDLE_VOICE_HEARTBEAT = 107;
    /**
     * Carries the user's own ULIVE_ACTION wrapper in obj, so that line is shown 3000 ms after it
     * arrives.
     */
    public static final int HANDLE_LIVE_ACTION = 108;

    /**
     * Carries an entrance (ULIVE_CAR) wrapper in obj; enterAnimation plays it 2000 ms after
     * arrival.
     */
    public static final int HANDLE_WAIT_TIME = 110;
    /**
     * Retries startPreload while the linked anchor uid is still 0.
     */
    public static final int HANDLE_PRELOAD = 111;
    /**
     * Sent 2000 ms after a follow. It hides the follow button only if the manager still reports
     * the room as followed.
     */
    public static final int HANDLE_FOLLOWED_LIVE_ANCHOR = 112;
    /**
     * Activity entry. Its plain tag holds the page url that iv_activity clicks open, set by
     * getLiveAdvertisement for a type 1 item.
     */
    @BindView(R.id.rly_activity_view)
    public RelativeLayout rlyActivityView;
    /**
     * Flips the week-entrance labels when more than one label exists.
     */
    @BindView(R.id.vf_view)
    public ViewFlipper vfView;
    /**
     * Flips the wish list lines when the wish window has more than one entry; a single entry uses
     * tvWishList instead.
     */
    @BindView(R.id.vf_wish_list_view)
    public ViewFlipper vfWishListView;
    @BindView(R.id.rl_gift)
    public RelativeLayout rlGift;
    @BindView(R.id.iv_wish_view)
    public AppCompatImageView ivWishView;
    /**
     * This side's PK contributors. It becomes visible when a contribution list arrives, and a
     * click opens the contribution dialog for side 0.
     */
    @BindView(R.id.fl_audience_a)
    public FrameLayout flAudienceA;
    @BindView(R.id.tv_plum_flower_rank)
    public AppCompatTextView mPlumFlowerRank;
    /**
     * Plum flower rank entry; getLiveAdvertisement shows it only when the ad list has a type 4
     * item.
     */
    @BindView(R.id.plum_flower_rank_ll)
    public LinearLayout plumFlowerRankLayout;
    @BindView(R.id.tv_rank)
    public AppCompatTextView mRank;
    /**
     * Chat input hint on the anchor side; loadData points pubTv here when isAnchor is set.
     */
    @BindView(R.id.iv_anchor_im)
    public MyTextView ivAnchorIm;
    /**
     * Chat input row on the viewer side; loadData hides it on the anchor side.
     */
    @BindView(R.id.rly_user_im)
    public RelativeLayout rlyUserIm;
    /**
     * Card with the linked anchor's name, avatar and follow button. clearLiveUser hides it when no
     * anchor is on the mic.
     */
    @BindView(R.id.live_ll_user)
    public HLinearLayout mLiveLlUser;
    @BindView(R.id.ll_lian_mai_status)
    public LinearLayout llLianMaiStatus;
    @BindView(R.id.tv_status)
    public AppCompatTextView tvStatus;
    @BindView(R.id.civ_status)
    public CircleImageView civStatus;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.tv_time)
    public TextView tvTime;
    /**
     * The anchor's on-air chronometer. showConnectTips pauses and resumes it through
     * handleLiveChronometer when a connection drops and comes back.
     */
    @BindView(R.id.ch_time)
    public Chronometer chTime;
    @BindView(R.id.tv_wish_list)
    public AppCompatTextView tvWishList;
    @BindView(R.id.lly_wish_list)
    public LinearLayout llyWishList;
    /**
     * 改变流清晰度
     */
    @BindView(R.id.lly_change_bitrate)
    public LinearLayout llyChangeBitrate;
    /**
     * Shown while a stream quality switch is in progress, which is showStatus 2.
     */
    @BindView(R.id.lly_change_bitrate_center)
    public LinearLayout llyChangeBitrateCenter;
    /**
     * Shown by changeBitrateSuccess (showStatus 3) and slid away 3000 ms later.
     */
    @BindView(R.id.lly_change_bitrate_success)
    public LinearLayout llyChangeBitrateSuccess;
    @BindView(R.id.tv_progress)
    public TextView tvProgress;
    @BindView(R.id.pb_bar)
    public ProgressBar pbBar;
    /**
     * Spinner image that setLoadingStatus rotates while a quality switch runs.
     */
    @BindView(R.id.iv_progress)
    public AppCompatImageView ivProgress;
    @BindView(R.id.rly_wish_list_view)
    public RelativeLayout rlyWishListView;
    /**
     * PK area. onViewCreated sizes it to the screen width by three quarters of that width and sets
     * its top margin below the top bar.
     */
    @BindView(R.id.rl_pk_layout)
    public RelativeLayout rlPkLayout;
    /**
     * Plays the looping match webp while a system match is pending.
     */
    @BindView(R.id.fbv_pk_match)
    public SimpleDraweeView fbvPkMatch;
    @BindView(R.id.fbv_pk_vs)
    public SimpleDraweeView fbvPkVs;
    /**
     * Matching indicator that replaces mLivePkImg while mIsMatching is set; a click reopens the PK
     * panel.
     */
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
    /**
     * Mention banner, shown when a chat reminds this user. A click jumps the list to
     * skipChatPosition.
     */
    @BindView(R.id.tv_at)
    public AppCompatTextView tvAt;
    /**
     * Voice-link invite bar; hideAction slides it back and hides it after an accept or a reject.
     */
    @BindView(R.id.lly_lian_mai_invite)
    public LinearLayout llyLianMaiInvite;
    /**
     * Back-to-top button for the family list. It shows only at the list end when there are more
     * than four members.
     */
    @BindView(R.id.lly_top)
    public LinearLayout llyTop;
    /**
     * Root container; initAnchorUserMoreWebLayout adds the tools panel to it with bottom gravity.
     */
    @BindView(R.id.fl_parent)
    public FrameLayout mFlParent;
    @BindView(R.id.real_content_rl)
    public FrameLayout realContentRl;
    @BindView(R.id.lly_redpack_top)
    public LinearLayout llyRedpackTop;
    @BindView(R.id.iv_red_packet)
    public SimpleDraweeView ivRedPacket;
    @BindView(R.id.tv_red_num)
    public TextView tvRedNum;
    /**
     * Red packet rain overlay. APP_REDPACK_RAIN messages and the state view's verify data feed it.
     */
    @BindView(R.id.redPacketRain)
    public LiveRedPacketRainView redPacketRain;
    /**
     * userSvgView上面红包雨动画
     */
    @BindView(R.id.svg_view)
    public SVGAImageView svgView;

    @BindView(R.id.comm_float_layout)
    public CommFloatLayout commFloatLayout;
    /**
     * Floating hearts. addPraise adds one for each swipe-layer tap and five for each ULIVE_LIKE
     * message.
     */
    @BindView(R.id.heart_rl)
    public LoveLikeLayout heartRl;

    /**
     * Public chat list backed by mPubAdapter; its scroll listener keeps isBottom current.
     */
    @BindView(R.id.rv_pub)
    public RecyclerView livePubRv;
    /**
     * Overlay content. It moves up by the keyboard height plus 20 dp while the chat input is open,
     * and it is hidden for 200 ms while the video surface is re-shown.
     */
    @BindView(R.id.content_rl)
    public RelativeLayout contentRl;
    @BindView(R.id.fl_activity)
    public FrameLayout flActivity;
    @BindView(R.id.iv_activity)
    public SimpleDraweeView ivActivity;
    /**
     * Horizontal strip of audience avatars, backed by mAudienceAdapter.
     */
    @BindView(R.id.live_audience_rv)
    public RecyclerView liveAudienceRv;
    /**
     * Audience count, formatted with NumberFormater.format.
     */
    @BindView(R.id.live_audience_tv)
    public HTextView liveAudienceTv;
    @BindView(R.id.fl_pub)
    public FrameLayout flPub;
    @BindView(R.id.live_pub_tv)
    public MyTextView livePubTv;
    /**
     * Unread badge. It counts chat lines that arrive while the list is scrolled away from the
     * bottom.
     */
    @BindView(R.id.pub_unread_tv)
    public AppCompatTextView pubUnreadTv;
    /**
     * Chat block whose height adjustPubHeight sets; it is hidden while the keyboard is open.
     */
    @BindView(R.id.ll_pub)
    public LinearLayout livePubRl;
    /**
     * Reconnect notice, visible while any of the push, player or IM connections is marked failed.
     */
    @BindView(R.id.live_reconnect_tv)
    public AppCompatTextView liveReconnectTv;
    /**
     * Swipe layer for viewers. onViewCreated shows it when not the anchor, and isMove(false) locks
     * it during a voice link.
     */
    @BindView(R.id.slide_view)
    public LiveSlideView slideView;
    @BindView(R.id.et_debug)
    public AppCompatEditText etDebug;
    @BindView(R.id.live_name_tv)
    public AppCompatTextView liveNameTv;
    @BindView(R.id.live_follow_tv)
    public AppCompatTextView liveFollowTv;
    @BindView(R.id.live_operate_ll)
    public LinearLayout liveOperateLl;
    /**
     * The linked anchor's contribution or hot value, written by thousandFormatNumber.
     */
    @BindView(R.id.live_contribution_rank_tv)
    public AppCompatTextView liveContributionRankTv;
    @BindView(R.id.live_contribution_rank_unit_tv)
    public AppCompatTextView liveContributionRankUnitTv;
    /**
     * Combo send progress. A click sends more of the current gift, and the banners stay hidden
     * while it is visible.
     */
    @BindView(R.id.send_gift_progress)
    public SendGiftProgressView sendGiftProgress;
    @BindView(R.id.iv_guard_head)
    public AppCompatImageView ivGuardHead;
    /**
     * Guard entry; a click opens the guard list.
     */
    @BindView(R.id.rly_guard)
    public RelativeLayout rlyGuard;
    @BindView(R.id.live_avatar_img)
    public AppCompatImageView liveAvatarImg;
    @BindView(R.id.live_gift_img)
    public AppCompatImageView liveGiftImg;
    /**
     * Private message unread count, shown as '99+' above 99.
     */
    @BindView(R.id.live_unread_count_tv)
    public AppCompatTextView liveUnreadCountTv;
    /**
     * Quick phrase list. A tap sends the phrase and hides the whole strip.
     */
    @BindView(R.id.rv_hot_key)
    public RecyclerView rvHotKey;
    @BindView(R.id.hsv_hot_key)
    public HorizontalScrollView hsvHotKey;
    @BindView(R.id.tv_red_num_01)
    public TextView tvRedNum01;
    @BindView(R.id.rly_red_02)
    public RelativeLayout rlyRes02;
    @BindView(R.id.rly_red_01)
    public RelativeLayout rlyRes01;
    @BindView(R.id.rly_red)
    public RelativeLayout rlyRes;
    /**
     * Mic-control marker, visible while the linked anchor's controlMic or the mic control state is
     * 1.
     */
    @BindView(R.id.iv_mike_control)
    public AppCompatImageView mIvMikeControl;
    @BindView(R.id.ll_lian_mai_user)
    public LinearLayout mLlLianMaiUser;
    @BindView(R.id.lian_mai_user_layout)
    public LinearLayout lianMaiUserLayout;

    /**
     * Linker list; setLianMaiUserList creates its adapter the first time a non-empty list is
     * shown.
     */
    @BindView(R.id.rv_lian_mai_list)
    public RecyclerView rvLianMaiList;
    @BindView(R.id.sv_lian_mai)
    public SimpleDraweeView svLianMai;
    @BindView(R.id.iv_activity_2)
    public AppCompatImageView ivActivity1;
    /**
     * Activity panel. The first ACTIVITY_NORMAL message shows it, and each payload updates it.
     */
    @BindView(R.id.activityNormalView)
    public LiveActivityNormalView activityNormalView;
    /**
     * Host layout where showVipAnimation adds a CenterMultipleView500 for each ULIVE_GIFT_VIP500B
     * message.
     */
    @BindView(R.id.gift_reward_animation_rl)
    public RelativeLayout giftRewardAnimationRl;
    @BindView(R.id.gift_reward_webp_rl)
    public RelativeLayout giftRewardWebpRl;
    /**
     * Image banner. It shows only when isShowBanner is set and the entry data supplied images.
     */
    @BindView(R.id.live_banner)
    public LiveBanner liveBanner;
    /**
     * Web banner. It follows the same visibility rule as liveBanner, with its own empty flag in
     * mBannerWebViewEmpty.
     */
    @BindView(R.id.live_banner_webview)
    public LiveBannerWebView liveBannerWebView;
    @BindView(R.id.ll_webview)
    public LinearLayout llWebView;
    /**
     * Two gift animation rows. setLandscapeGiftLayoutParams places them above the bottom by
     * height1 and height2.
     */
    @BindView(R.id.gift_animation_view1)
    public UnionGiftAnimationItemView giftAnimationItemView1;
    @BindView(R.id.gift_animation_view2)
    public UnionGiftAnimationItemView giftAnimationItemView2;
    /**
     * Float layout for slides, world gifts and bulletins that onReceiveLiveMessage adds.
     */
    @BindView(R.id.gift_float_layout)
    public UnionGiftFloatLayout unionGiftFloatLayout;
    /**
     * 进入直播间动画
     */
    @BindView(R.id.enter_animation)
    public EnterLiveAnimationView enterAnimation;
    @BindView(R.id.live_task_banner)
    public LiveGiftTaskBanner liveTaskBanner;
    @BindView(R.id.tv_anchor_name_a)
    public AppCompatTextView tvAnchorNameA;
    @BindView(R.id.tv_anchor_name_b)
    public AppCompatTextView tvAnchorNameB;

    @BindView(R.id.iv_audience_ace_a)
    public AppCompatImageView ivAudienceAceA;
    @BindView(R.id.iv_audience_ace_b)
    public AppCompatImageView ivAudienceAceB;
    /**
     * PK icon row. Its tag, under its own id, holds the current linker list; a non-empty list
     * blocks starting PK and changes the reconnect path in onIMStateChanged.
     */
    @BindView(R.id.rl_pk_icons)
    public RelativeLayout mRlPKIcons;
    @BindView(R.id.item_audience_simple_iv_avatar_a)
    public AppCompatImageView itemAudienceSimpleIvAvatarA;
    @BindView(R.id.item_audience_simple_iv_avatar_b)
    public AppCompatImageView itemAudienceSimpleIvAvatarB;
    @BindView(R.id.iv_pk_vs)
    public ImageView ivPkVs;
    @BindView(R.id.fl_audience_b)
    public FrameLayout flAudienceB;

    @BindView(R.id.ll_vs_anchor_right)
    public LinearLayout llVsAnchorRight;
    /**
     * Contributor avatars for side A; mRvAudienceB shows side B. Both are filled by
     * fetchContributionList.
     */
    @BindView(R.id.rv_audience_a)
    public RecyclerView mRvAudienceA;
    @BindView(R.id.rv_audience_b)
    public RecyclerView mRvAudienceB;
    /**
     * World chat barrage. Its bottom margin follows setGlobalBarrage and the enter animation's
     * changeGlobal callback.
     */
    @BindView(R.id.global_barrage)
    public GlobalBarrage globalBarrage;

    /**
     * Expandable family panel, toggled by clicks on bl_family_members.
     */
    @BindView(R.id.lly_family_members)
    public RelativeLayout mLlyFamilyMembersView;
    @BindView(R.id.family_members_layout)
    public LinearLayoutCompat mFamilyMembersList;
    @BindView(R.id.rv_family_members)
    public RecyclerView mFamilyMembersView;
    @BindView(R.id.bl_family_members)
    public LinearLayout mFamilyMembersLayout;
    /**
     * Union queue card showing live time, mic leave time and queue state. ULIVE_ANCHOR_ADDTIME,
     * ULIVE_CARD_NOTICE, ULIVE_MIC_CONTROL and ULIVE_QUEUE_CHANGE messages feed it.
     */
    @BindView(R.id.queueMicUnionFlipper)
    public UnionCardView mUnionCardView;

    @BindView(R.id.iv_guard_head_frame)
    public AppCompatImageView ivGuardHeadFrame;

    @BindView(R.id.ll_vs_anchor_left)
    public LinearLayout llVsAnchorLeft;

    /**
     * Contribution block; initViews hides it when HideConfigUtil reports that union contribution
     * info is hidden.
     */
    @BindView(R.id.ll_contribution)
    public LinearLayoutCompat mLlcontribution;
    /**
     * Resource bar. Its width divided by the item count gives the slot widths used to place the
     * pop-ups.
     */
    @BindView(R.id.rv_function_list)
    public RecyclerView rvFunctionList;
    @BindView(R.id.tv_family_name)
    public MyTextView mFamilyName;
    /**
     * Single week-entrance label, used when only one entry exists.
     */
    @BindView(R.id.tv_activity_content)
    public RoundTextView tvActivityContent;
    /**
     * Anchor gift pop shown over the resource bar.
     */
    @BindView(R.id.rly_pop_anchor_view)
    public RelativeLayout rlyPopAnchorView;
    /**
     * Say-hello panel, moved in and out with translationX animations.
     */
    @BindView(R.id.lly_say_hello)
    public LinearLayout llySayHello;
    @BindView(R.id.iv_say_hello_head)
    public CircleImageView ivSayHelloNead;
    @BindView(R.id.tv_say_hello_name)
    public AppCompatTextView tvSayHelloName;
    @BindView(R.id.tv_sya_hello_msg)
    public AppCompatTextView tvSyaHelloMsg;
    @BindView(R.id.iv_pop_anchor_head)
    public CircleImageView ivPopAnchorHead;
    @BindView(R.id.iv_pop_gift)
    public AppCompatImageView ivPopGift;
    /**
     * Voice-link pop. Its tag holds the VoiceEntrance that a click passes to voiceEntranceClick.
     */
    @BindView(R.id.tv_pop_voice)
    public AppCompatTextView mTvPopVoice;
    /**
     * Gift pop above the gift slot of the resource bar; every path that opens the gift dialog
     * hides it.
     */
    @BindView(R.id.iv_pop_live_gift)
    public AppCompatImageView ivPopLiveGift;
    /**
     * Shown in place of the anchor card when no anchor is linked.
     */
    @BindView(R.id.tv_anchor_empty)
    public TextView mTvAnchorEmpty;
    @BindView(R.id.lly_recommend)
    public LinearLayout llyRecommend;
    /**
     * Exit-PK button. On the push side it opens the quit dialog or the give-up dialog, depending
     * on mIsQuit.
     */
    @BindView(R.id.live_pk_img_exit)
    public AppCompatImageView livePkImgExit;

    /**
     * Start-PK button; hidden during PK and while a match runs.
     */
    @BindView(R.id.live_pk_img)
    public AppCompatImageView mLivePkImg;
    /**
     * Close button for the large-font mode that fontClick turns on.
     */
    @BindView(R.id.tv_close_font)
    public AppCompatTextView tvCloseFont;
    /**
     * Anchor level progress. A click opens the level detail page when its tid is positive.
     */
    @BindView(R.id.anchorLevelProgressView)
    public AnchorLevelProgressView mAnchorLevelProgressView;
    /**
     * Week-entrance container whose background setBackgroungColor paints.
     */
    @BindView(R.id.lly_week_entrance)
    public LinearLayout llyWeekEntrance;
    @BindView(R.id.lly_task)
    public FrameLayout llyTask;

    /**
     * Host activity captured in initVariables. Many observers use it as the context and lifecycle
     * owner.
     */
    public FragmentActivity mHost;
    /**
     * Obtained from the host activity's ViewModelProvider, so its LiveData is shared with the
     * activity.
     */
    public LiveViewModel mLiveViewModel;
    //pk
    public PKViewModel mPKViewModel;
    /**
     * Created from this fragment's ViewModelProvider in initVariables, as are mPKViewModel and
     * mRelationViewModel.
     */
    public UserViewModel mUserViewModel;
    public RelationViewModel mRelationViewModel;

    /**
     * Anchor list from the 'anchorList' argument or from setSlideViewData. When set, it enables
     * the rendering observer and skips the recommend-list fetch in onEntryLive.
     */
    public ArrayList<Anchor> anchorList;
    /**
     * Null on the anchor's own screen, since initVariables sets isAnchor to mAnchor == null.
     * reLoad replaces it when switching rooms.
     */
    public Anchor mAnchor;

    /**
     * Backgrounds cycled by handler; each message's index is taken modulo the list size.
     */
    public List<String> bgUrls;
    /**
     * Pending preload urls. getUrl polls them from the head and returns null once the queue is
     * empty.
     */
    public LinkedList<String> urls;

    /**
     * Set when startPreload begins; the end of the preload chain logs the time elapsed since then.
     */
    public long startTime;

    /**
     * Blocks a second true-love request until the first one answers.
     */
    public boolean isGetTrueLoveUrl;
    /**
     * Wish window url; showWishListDialog opens it only when it is non-null.
     */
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

    /**
     * Whether the voice pop holds an entrance; setIntoLive resets it.
     */
    public boolean isShowVoice;
    public UnionAudienceListDialog mAudienceListDialog;
    public VoiceEntrance voiceEntrance;
    /**
     * True while this user is in a voice link. Family room switches are refused, and
     * FloatingApplication.isLiveVoice mirrors the value.
     */
    public boolean isVoice;

    public RedPacketResultListDialog redPacketResultListDialog;
    /**
     * Shared common dialog, created lazily and reused for warnings, PK confirmations and the leave
     * prompt.
     */
    public CommDialog commDialog;
    /**
     * Last keyboard height reported by the chat input; the overlay moves by this height plus 20
     * dp.
     */
    public int keyBordHeight;
    /**
     * Chat hint view chosen in loadData: ivAnchorIm for the anchor, livePubTv for viewers.
     */
    public AppCompatTextView pubTv;
    public int pubUnreadCount = 0;
    public long mLrpId;
    public LuckyStarDialog luckyStarDialog;
    public AnchorUserMoreWebLayout mAnchorUserMoreWebLayout;

    public NewUserGuideView newUserGuideView;
    /**
     * Time the mention banner was last shown. The hide runnable acts only when 4800 ms have passed
     * since then, so a newer mention keeps the banner up.
     */
    public long atTime;
    /**
     * Uid mentioned by the next message; cleared when the input text becomes empty.
     */
    public long atUid;
    /**
     * State of the quality-switch panels: 0 hidden, 1 prompt shown, 2 switching, 3 success shown.
     * hideChangeBitrate and hideChangeBitrate2 choose their action from it.
     */
    public int showStatus;
    /**
     * Cleared by judgeTip and whenever the gift dialog is opened.
     */
    public boolean isNewUser;
    public PKMatchPopupWindow mPkPopupWindow;
    public Typeface mTypeface;

    /**
     * Latest audience payload held back while messages are intercepted. audienceChanged prefers it
     * over its argument and then clears it.
     */
    public PayloadWrapper tempAudience;
    public int function;
    /**
     * VIP title of the user, filled by fetchProfile and passed to the chat input.
     */
    public String title;
    /**
     * Message type last reported by the chat input.
     */
    public int chatType;
    /**
     * Set by getLiveAdvertisement when a type 3 item exists; banners stay hidden while it is
     * false.
     */
    public boolean isShowBanner;
    public boolean isShowActivity;
    /**
     * This user's base from the last user-info fetch. Winning slides and bulletins are dropped
     * while it is null, and rich-level-gated messages are also dropped when its level is lower.
     */
    public UserBase userBase;
    public ReturnPackageDialog returnPackageDialog;

    public int position;
    /**
     * Linker list adapter, created on the first non-empty list. ULIVE_MANAGER_MIC_SWITCH updates
     * it through mikeStatusChange.
     */
    public UnionUserListAdapter adapter;
    public UserLianMaiListDialog mUserLianMaiListDialog;
    public UserLianMaiDialog mUserLianMaiDialog;
    public LianMaiInviteDialog mLianMaiInviteDialog;
    public LianMaiRankDialog mLianMaiRankDialog;
    /**
     * First preload response, kept so restartPreload can rebuild the url queue after a stop.
     */
    public BaseResponse<PreloadUrlInfo> responseCache;
    /**
     * System gift tip dialog; no new one is shown while the previous one is still added.
     */
    public LiveSystemGiftDialog systemGiftDialog;
    /**
     * Gift panel, created on first use and then reused. onEntryLive drops it so the next open
     * builds one for the new room.
     */
    public QueueMICSendGiftDialog sendGiftDialog;
    /**
     * Bottom offsets of the two gift animation rows, recorded by setLandscapeGiftLayoutParams.
     */
    public int height1;
    public int height2;
    /**
     * Whether this user follows the room; it is passed to the chat adapter for its follow prompts.
     */
    public boolean mFollowed = false;
    /**
     * Set when the IM connection fails or the anchor-away system text arrives on the anchor side;
     * onRefreshPush clears it.
     */
    public boolean isNet;
    /**
     * Toggled by the net control button of the tools panel.
     */
    public boolean isNetControlOpen;
    /**
     * One-shot timer that hides the quality panel; each createChangeBitrateTime call replaces it.
     */
    public CountDownTimer mChangeBitrateTimer;
    /**
     * 是否显示座驾
     */
    public boolean showMount;
    /**
     * Match timeout timer. When it runs out, the match is cancelled on the server.
     */
    public CountDownTimer mSystemMatchCountDownTimer;
    public LiveRedPacketInfo mLiveRedPacketInfo;
    public MsgFragmentHalf msgFragmentHalf;

    /**
     * Target uid for tv_say_hello; no greeting is sent while it is 0.
     */
    public long sayHelloId;
    public long mAudienceCount;
    /**
     * Time of the last like request, used for the 30 s limit in addPraiseRequest.
     */
    public long lastAddLikeTime;
    public long lastClickTime;
    public boolean isAnimation;

    public boolean isNewUserHint;
    /**
     * True on the anchor's own screen. It decides input hints, toasts, PK sizing and whether
     * heartbeats are counted.
     */
    public boolean isAnchor;
    /**
     * Gift for the new-user tip; judgeTip shows it in the system gift dialog.
     */
    public UnionGift mLiveGift;

    /**
     * Timer that hides a pop-up view after a delay; only one runs at a time.
     */
    public CountDownTimer mPopTimer;
    /**
     * Gift wrappers waiting to be written into the chat list; refreshGiftMsg flushes them.
     */
    public List<PayloadWrapper> giftWrapper;
    public PubAdapter mPubAdapter;
    //滑动相关
    public LinearLayoutManager mPubLayoutManager;

    public boolean isKeyBordOpen;
    public NewUserGiftDialog newUserGiftDialog;
    public RecommendLiveDialog recommendLiveDialog;
    //新礼物动画
    public UnionGiftAnimationOperation giftAnimationOperation;
    /**
     * Image getters created for HTML labels; each is deinit before the list is rebuilt.
     */
    public List<ImageGetterUtils.MyImageGetter> myImageGetterList;
    /**
     * 当前选中的特效路径
     */
    public String effectPath;
    public boolean isShowRedPacket;
    /**
     * PK countdown. startCountdown cancels the old one before it posts a new one.
     */
    public TimerCountPK mTimerCountPK;
    /**
     * Timer that hides the say-hello panel.
     */
    public CountDownTimer mCommonTimer;
    /**
     * Week-entrance labels keyed by entrance type; cleared on room entry and on destroy.
     */
    public Map<Integer, RoundTextView> roundTextViews;
    /**
     * The 'more' resource item, kept aside by getLiveResourceList.
     */
    public LiveResourceInfo mResourceData;
    public UserOpenBlindBoxDialog blindBoxDialog;
    public LiveRecommendInfo recommendInfo;
    public SuperRedPacketDialog mSuperRedPacketDialog;
    /**
     * Wish list hint popup; it is dismissed when the wish window empties.
     */
    public PopupWindow popupWindow;

    public FamilyMembersAdapter mFamilyMembersAdapter;
    public LinearLayoutManager mFamilyMembersManager;
    public LiveHotKeyAdapter mLiveHotKeyAdapter;
    public List<LiveAdvertisementInfo> mLiveHotKeys;
    /**
     * Quick phrases, handed to the chat input dialog and shown by the hot key list.
     */
    public List<String> mLiveQuickPhrases;

    public LiveResourceAdapter mLiveResourceAdapter;
    /**
     * 直播资源
     */
    public List<LiveResourceInfo> mLiveResourceData;

    /**
     * Contributor adapters for side A (type 0) and side B (type 1).
     */
    public AudienceVSAdapter mAudienceVSAdapterA;
    public AudienceVSAdapter mAudienceVSAdapterB;
    // 主播,观众 adapter
    public UnionSimpleAudienceAdapter mAudienceAdapter;
    public LiveResourceInfo mSetResourceData;
    /**
     * 500 ms polling timer that flushes aged combo gifts. It restarts itself until the chat list
     * is gone or onDestroy cancels it.
     */
    public CountDownTimer mGiftRefreshTimer;
    // PK 双方头像
    public String mAvatarA;
    public String mAvatarB;
    /**
     * 20 s countdown started on IM failure and cancelled when IM reconnects.
     */
    public CountDownTimer mExitLiveCountDownTimer;
    /**
     * Resource bar item view, reported by the adapter's props listener.
     */
    public View mProsView;
    /**
     * Activity-level background view, looked up once by updateBackgroundUrl.
     */
    public SimpleDraweeView mFramesView;
    public View mFramesViewBg;
    /**
     * Parser for the red packet SVGA, created in initSVGAParser.
     */
    public SVGAParser mSVGAParser;
    /**
     * Red packet state view, created in initViews and asked for fresh info on each onEntryLive.
     */
    public LiveRedPacketStateView redPacketState;
    public CountDownTimer mTimer;
    public List<LiveTaskGift.TaskGiftInfo> taskGiftInfos;


    /**
     * 房间数据
     */
    public LiveUnionEntryData mLiveUnionEntryData = null;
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
     * Draft text kept between openings of the chat input.
     */
    public String chatContent = "";

    /**
     * Mention text prefilled by the contact action of a profile.
     */
    public String atContent = "";
    /**
     * Whether the family panel is expanded.
     */
    public boolean isTouch = false;
    /**
     * Whether the chat list is scrolled to its end; new lines scroll the list only while this is
     * true.
     */
    public boolean isBottom = true;
    @BindView(R.id.webp_view)
    public UnionWebpAnimationView webpView;

    /**
     * Shared click handler for avatars in the audience dialog, chat list and float layouts. It
     * opens the profile dialog unless the click repeats too fast.
     */
    public final OnUserClickListener onUserClickListener = new OnUserClickListener() {
        @Override
        public void onUserClick(long uid) {
            if (isFastClick()) {
                return;
            }
            showProfileDialog(getLiveId(), false, uid);
        }
    };

    /**
     * Backing list of the family adapter. It is final so the adapter keeps the same list, which is
     * cleared and refilled in place.
     */
    public final List<Anchor> mFamilyMembersDatas = new ArrayList<>();

    public PKUserInfoDialog pkUserInfoDialog = null;

    /**
     * Set after a PK result; the exit button then offers quitting instead of giving up.
     */
    public boolean mIsQuit = false;

    /**
     * Whether a system match is running; matchStatus sets it and the PK panel receives it.
     */
    public boolean mIsMatching = false;

    //初始化红包dialog，一定要初始化为null
    public DeprecatedRedPacketDialog mDeprecatedRedPacketDialog = null;

    /**
     * 是否进入直播间
     */
    public boolean intoLive = true;

    /**
     * 是否禁用
     */
    public boolean isBlack = false;

    /**
     * 是否开始 PK
     */
    public boolean mPk = false;

    /**
     * PK 主播 UID
     */
    public long tAnchorUid = 0L;

    /**
     * PK ID
     */
    public long mPkId = 0L;

    /**
     * PK 邀请
     */
    public PKInvite pkInvite = null;

    /**
     * PK 信息
     */
    public PKAgoraInfo pkAgoraInfo = null;

    /**
     * 我的Agora频道消息
     */
    public AgoraChannelToken srcAgoraChannelToken = null;

    /**
     * 对家的Agora频道消息
     */
    public AgoraChannelToken destAgoraChannelToken = null;

    /**
     * 语音的Agora频道消息
     */
    //语音连麦
    public AgoraChannelToken agoraVoiceChannelToken = null;

    /**
     * Time of the last contribution list response. HANDLE_UPDATE_CONTRIBUTION is skipped within
     * 5000 ms of it.
     */
    public long currentMillis = 0L;

    public final long reAnchorId = -1L;
    /**
     * Y position below the PK area; onViewCreated and setPkRightY recompute it and the slide view
     * receives it.
     */
    public int pkRightY = 0;
    /**
     * Current chat block height in px, 186 until adjustPubHeight sets a positive value.
     */
    public int height = 372 / 2;
    /**
     * Heartbeats counted for a viewer in a voice link. At 3, voiceHeartbeatLimit ends the link,
     * and liveVoiceEnd resets the count.
     */
    public int mVoiceHeartbeatCounts = 0;

    /**
     * Chat index of the last message that mentioned this user, or -1.
     */
    public int skipChatPosition = -1;

    /**
     * Swipe-layer callbacks: a tap adds a heart and a throttled like, a swipe to another anchor
     * reloads the overlay, and side swipes show or hide the overlay and PK keyboard.
     */
    public LiveSlideView.SlideListener slideListener = new LiveSlideView.SlideListener() {
        @Override
        public void priseClick() {
            addPraise(1);
            addPraiseRequest();
        }

        // Reloads the overlay for the anchor that was swiped to.
        @Override
        public void reEntryRoom(Anchor anchor) {
            if (getActivity() != null) {
                if (getActivity() instanceof LiveUnionActivity) {

                }
            }
            reLoad(anchor);
        }


        @Override
        public void pkRightClick() {

        }

        // Brings back the overlay and PK keyboard after a swipe back.
        @Override
        public void slideLeftShow() {
            realContentRl.setVisibility(View.VISIBLE);
            flPkKeyboard.setVisibility(View.VISIBLE);
        }

        // Hides the overlay and PK keyboard when swiped aside.
        @Override
        public void slideRightHide() {
            realContentRl.setVisibility(View.GONE);
            realContentRl.setVisibility(View.GONE);
            flPkKeyboard.setVisibility(View.GONE);
        }
    };

    public LiveVoiceWindowList voiceWindowList = null;

    public String mContributePageUrl = "";
    public boolean mHotKeysVisiable = true;

    /**
     * Extra top offset in dp: 16 when OSUtil.isxiaomi() is true, else 0.
     */
    public final int dValue = OSUtil.isxiaomi() ? 16 : 0;
    /**
     * Second top offset in dp: 0 when the first applies, else 6 on screens taller than 2600 px.
     * Both enter every top sum, such as dValue + 153 + dValue2 + 36, which is 189 dp when both are
     * 0.
     */
    public final int dValue2 = OSUtil.isxiaomi() ? 0 : DensityUtil.getScreenHeight() > 2600 ? 6 : 0;

    /**
     * Set once a quick phrase is sent, so the chat input stops offering quick phrases.
     */
    public boolean mHideHotKeyInput = false;
    /**
     * Whether the entry data had no image banners; banner visibility is restored from it after the
     * gift progress hides.
     */
    public boolean mBannerEmpty = true;
    public boolean mBannerWebViewEmpty = true;

    //初始化高度
    public int rlHeight = 0;
    public int landscape = 0;
    /**
     * Screen sizes measured in onViewCreated. The Real values come from DensityUtil's real-size
     * helpers.
     */
    public int mScreenHeight = 0;
    public int mScreenHeightReal = 0;
    public int mScreenWidth = 0;
    public int mScreenWidthReal = 0;
    /**
     * User records by role. onLiveOn-style callers fill the 'anchor' entry, and the gift dialog
     * setup reads it.
     */
    public Map<String, UserBase> mAnchorMap = new HashMap<>();
    /**
     * Whether the tools page was already told the car state. The 'more' click sends it once per
     * room, and reLoad resets it.
     */
    public boolean mCallToolsJsMethod = false;
    public boolean mCallToolsCarJsMethod = false;

    /**
     * Barrage bottom margin set by setGlobalBarrage; the enter animation's neutral state returns
     * to it.
     */
    public int mGlobalBottomMargin = 0;
    public ActivityCountdownView mActivityCountdownView = null;

    public MiscViewModel mMiscViewModel = null;
    /**
     * Voice state from link events: -1 at first, 1 after joining or being invited, 2 if IM fails
     * while it is 1.
     */
    public int voiceUserNetStatus = -1;

    /**
     * Value returned by LiveRoomViews.handleChronometer and passed back on the next call;
     * onDestroy resets it.
     */
    public long mChronometerRecordTime = 0L;
    /**
     * True while the chronometer is paused for a connection loss, so showConnectTips pauses and
     * resumes it only once each.
     */
    public boolean mNotNeedSetChronometerStop = false;

    /**
     * PK area layout params, sized in onViewCreated and reused by setPkRightY.
     */
    public FrameLayout.LayoutParams mFlPkLayoutParams = null;

    public UnionLiveViewModel mUnionLiveViewModel = null;

    /**
     * Linkers shown in the linker list. onEntryLive and ULIVE_MANAGER_CHANGE clear it and add the
     * manager user.
     */
    public List<UnionManagerUser> mUnionLinkerUsers = null;

    /**
     * Counter for the background rotation; each sendMsg posts its current value and then
     * increments it.
     */
    public int index = 0;

    /**
     * msg.obj must hold an Integer and is only read when bgUrls is non-empty. It is used modulo
     * the list size, so index 5 with 3 urls picks bgUrls.get(2). TYPE_SOURCE also calls sendMsg().
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            if (null != bgUrls && bgUrls.size() > 0) {
                int index = (int) msg.obj;
                int key = index % bgUrls.size();
                updateBackgroundUrl(bgUrls.get(key));
            }
            if (msg.what == TYPE_SOURCE) {
                sendMsg();
            }
        }
    };

    /**
     * True for viewers. While it is set and step is below 1, chat lines, gifts and audience
     * changes are held back until step2.
     */
    public boolean isInterceptor = false;

    /**
     * Entry progress while intercepting. setIntoLive sets 0, playStep2 moves 0 to 1 and runs
     * step2, which moves 1 to 2 through playStep3. initVariables starts it at 3, so nothing is
     * held until setIntoLive runs.
     */
    public int step = 0;

    /**
     * 保存已经加载过的连接
     */
    public Set<String> usedUrl = new HashSet<>();

    /**
     * Set when the preload queue runs dry.
     */
    public boolean isPreloadFinish = false;

    /**
     * Set by stopPreload while the quality prompt is up; the preload WebView then stops loading.
     */
    public boolean isPreloadStop = false;

    /**
     * 缓存的消息列表
     */
    public Queue<Object> msgList = new LinkedList<>();

    public final int MIN_DELAY_TIME = 700;



    // Fragments need a public no-argument constructor.
    public LiveUnionFragment() {
    }

    private int UserGiftPopPosition() {
        int lastLevelPosition = -1;

        for (LiveResourceInfo liveResourceInfo : mLiveResourceData) {
            if ("new_user_gift".equals(liveResourceInfo.getUrl())) {
                return mLiveResourceData.size() - 1 - mLiveResourceData.indexOf(liveResourceInfo);
            }
        }
        return lastLevelPosition;
    }

    private void addPraise(int count) {
        heartRl.addLove(count);
    }

    /**
     * Sends at most one like request every 30 s; the local hearts are not limited. With taps at 0
     * s, 10 s and 31 s, requests go out at 0 s and 31 s. Because of Math.abs, a clock moved back
     * by more than 30 s also lets one through.
     */
    private void addPraiseRequest() {
        // 限制增加赞的请求次数
        if (lastAddLikeTime == 0 || Math.abs(System.currentTimeMillis() - lastAddLikeTime) > 30 * 1000) {
            lastAddLikeTime = System.currentTimeMillis();
            mLiveViewModel.likeOperation(getLiveId()).observe(LiveUnionFragment.this,
                    response -> System.out.println("addPraiseRequest"));
        }
    }

    private void agoraMuteLocalVoice(LiveVoiceMike liveVoiceMike) {
        if (liveVoiceMike.getUuid() == UserManager.getInstance().getMyUid()) {
            switch (liveVoiceMike.getType()) {
                case 1:
                case 2:
                    if (getActivity() instanceof LiveUnionActivity) {
                        LiveUnionActivity realtimeActivity = ((LiveUnionActivity) getActivity());
                    }
                    break;
                case 0:
                    if (getActivity() instanceof LiveUnionActivity) {
                        LiveUnionActivity realtimeActivity = ((LiveUnionActivity) getActivity());
                    }
                    break;
            }

            if (!TextUtils.isEmpty(liveVoiceMike.getText()) && !isAnchor) {
                FloatingApplication.getInstance().showToast(liveVoiceMike.getText());
            }
        }
    }

    /**
     * Keeps one pending wrapper per sender and gift run. For each pending entry from the same uid,
     * a different gid flushes the old entry into the list and drops it, and the same gid with the
     * same loop id drops the old entry, which the new wrapper replaces. The new wrapper is then
     * appended. Example: with gid 7 from user 5 pending, a new gid 9 from user 5 shows gid 7 now
     * and leaves gid 9 pending.
     */
    private void addGiftWrapper(PayloadWrapper messageEntity) {
        if (null != giftWrapper) {
            List<PayloadWrapper> deleteList = new ArrayList<>();
            for (PayloadWrapper payloadWrapper : giftWrapper) {
                // A missing loop id is filled from DateUtil.getTimeDate so loop ids can be
                // compared. This runs only when something is pending.
                UnionGift mUnionGift = (UnionGift) messageEntity.getPayload();
                if (mUnionGift.getLoopId() <= 0) {
                    mUnionGift.setLoopId(DateUtil.getTimeDate());
                }
                UnionGift beforeGift = (UnionGift) payloadWrapper.getPayload();
                if (mUnionGift.getUser().getUid() == beforeGift.getUser().getUid()) {
                    if (mUnionGift.getGid() != beforeGift.getGid()) {
                        refreshLiveGliftMsg(payloadWrapper);
                        deleteList.add(payloadWrapper);

                    } else {
                        if (mUnionGift.getLoopId() == beforeGift.getLoopId()) {
                            deleteList.add(payloadWrapper);
                        }
                    }
                }
            }
            // Entries are removed after the loop so the list is not changed while it is being
            // iterated.
            giftWrapper.removeAll(deleteList);
            giftWrapper.add(messageEntity);
        }
    }


    /**
     * Entry point for gift chat lines. While intercepted, the wrapper is queued. A combo already
     * in the list only gets its count refreshed. Otherwise the wrapper gets its HTML and goes into
     * giftWrapper, then is flushed at once as a single gift or left for the 500 ms refresh timer
     * as a combo.
     */
    private void addLiveGliftMsg(PayloadWrapper messageEntity) {
        if (isInterceptor && step < 1) {
            msgList.add(messageEntity);
            return;
        }
        if (isExist(messageEntity)) {
            mPubAdapter.notifyDataSetChanged();
        } else {

            UnionGift mUnionGift = (UnionGift) messageEntity.getPayload();
            if (mUnionGift.getBursts() > 0) {
                // For a combo, the shown count is the loop count, so each hit carries the running
                // total.
                mUnionGift.setCount(mUnionGift.getLoopCount());
            }
            messageEntity.setContentShow(HtmlContentUtils.getGiftHtml(mUnionGift));
            if (null == giftWrapper) {
                giftWrapper = new ArrayList<>();
            }
            addGiftWrapper(messageEntity);
            if (mUnionGift.getBursts() > 0) {
                // Only one refresh timer is started; it keeps polling until the chat list is gone.
                if (null == mGiftRefreshTimer) {
                    createGiftRefreshTime();
                }
            } else {
                refreshGiftMsg();
            }
            // The list follows the newest line only when it is already at the bottom. Otherwise
            // the unread badge counts up; three gifts while scrolled up show a count of 3.
            if (isBottom) {
                scrollToBottom(false);
            } else {
                pubUnreadCount++;
                pubUnreadTv.setVisibility(View.VISIBLE);
                pubUnreadTv.setText(pubUnreadCount + "条" + getString(R.string.unread_msg));
            }
        }
    }

    /**
     * Adds a non-gift chat line, or queues it while intercepted. The list then follows it or
     * counts it as unread.
     */
    private void addLiveMsg(PayloadWrapper liveMessageResponse) {
        if (isInterceptor && step < 1) {
            msgList.add(liveMessageResponse);
            return;
        }
        mPubAdapter.addData(liveMessageResponse);
        if (isBottom) {
            scrollToBottom(false);
        } else {
            pubUnreadCount++;
            pubUnreadTv.setVisibility(View.VISIBLE);
            pubUnreadTv.setText(pubUnreadCount + "条" + getString(R.string.unread_msg));
        }
    }

    /**
     * Adds a batch of history lines, or queues the whole list as one item while intercepted. The
     * scroll to the end is posted 1000 ms later and also clears the unread badge.
     */
    private void addLiveHistoryMsg(List<PayloadWrapper<Object>> messageEntity) {
        if (isInterceptor && step < 1) {
            msgList.add(messageEntity);
            return;
        }
        mPubAdapter.addAll(messageEntity);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                scrollToBottom(true);
            }
        }, 1000);
    }

    /**
     * Wraps the user's own sent gift as a ULIVE_GIFT line for the current anchor and feeds it
     * through addLiveGliftMsg. A combo is stamped with the current time, which refreshGiftMsg uses
     * to flush it after 3000 ms. A single gift gets 0 and is flushed at once.
     */
    private void addSelfGift(UnionGift unionGift) {
        PayloadWrapper messageEntity = new PayloadWrapper<>();
        messageEntity.setPayloadType(PayloadType.ULIVE_GIFT);
        messageEntity.setLiveUid(getAnchorUid());
        messageEntity.setPayload(unionGift);
        if (unionGift.getBursts() > 0) {
            messageEntity.setTime(System.currentTimeMillis());
        } else {
            messageEntity.setTime(0L);
        }
        messageEntity.setContentShow(HtmlContentUtils.getGiftHtml((UnionGift) messageEntity.getPayload()));
        addLiveGliftMsg(messageEntity);
    }

    /**
     * Anchor side only. In PK, the chat height is the real screen height minus the top offsets,
     * the PK area (width × 3/4) and 36 dp. Otherwise it is 652/1624 of the real height, so 2436 px
     * gives 978 px. The same height then places the gift rows (type 2 in PK), barrage and enter
     * animation.
     */
    private void adjustPubHeightPK(boolean isPk) {
        if (!isAnchor) {
            return;
        }
        int pubHeight;
        if (isPk) {
            pubHeight = mScreenHeightReal - DensityUtil.dp2px((int) (dValue * 2.5) + 153 + (int) (dValue2 * 2.5))
                    - mScreenWidth * 3 / 4 - DensityUtil.dp2px(36);
        } else {
            // 按 1624 高度的比例计算公屏高度
            pubHeight = mScreenHeightReal * 652 / 1624;
        }
        adjustPubHeight(pubHeight);
        setLandscapeGiftLayoutParams(isPk ? 2 : 0, pubHeight);
        setGlobalBarrage(pubHeight);
        setEnterAnimation(pubHeight);
    }

    /**
     * Replaces any running quality timer with a one-shot timer. Ticks are ignored, and onFinish
     * hides the panel for the current showStatus. The null check skips that once the views are
     * unbound.
     */
    private void createChangeBitrateTime(long millis) {
        if (null != mChangeBitrateTimer) {
            mChangeBitrateTimer.cancel();
        }
        mChangeBitrateTimer = new CountDownTimer(millis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                if (null == llyChangeBitrate) {
                    return;
                }
                hideChangeBitrate();
                mChangeBitrateTimer.cancel();
            }
        };
        mChangeBitrateTimer.start();
    }

    /**
     * Applies an audience payload. A held tempAudience wins over the argument, so after
     * interception the newest held payload is used. The count is shown, the avatar list replaced
     * and a LianMaiListRefreshEvent posted. With both null, nothing changes.
     */
    private void audienceChanged(PayloadWrapper messageEntity) {
        if (tempAudience != null) {
            messageEntity = tempAudience;
        }
        if (messageEntity == null) {
            return;
        }
        LiveAudience mLiveAudienceResponse = (LiveAudience) messageEntity.getPayload();
        tempAudience = null;
        mAudienceCount = mLiveAudienceResponse.getCount();

        if (null != liveAudienceTv) {
            liveAudienceTv.setVisibility(View.VISIBLE);
            liveAudienceTv.setText(NumberFormater.format(mAudienceCount));
        }
        this.mAudienceAdapter.setList(mLiveAudienceResponse.getAudiences());
        EventBus.getDefault().post(new LianMaiListRefreshEvent(true, false, false));
    }

    private String buildShareContent(String nickName, long anchorId) {
        StringBuffer content = new StringBuffer();
        content.append(null == nickName ? "" : nickName).append("  ID：").append(anchorId);
        return "【content】性感主播在等你，一起来YoYo偶遇吧>".replace("content", content.toString());
    }

    private void buyWishList(CommDialog dialog) {
        mLiveViewModel.buyWishList().observe(mHost, response -> {
            if (response.succeed()) {
                FloatingApplication.getInstance().showLongToast(response.getMsg());
                if (dialog != null)
                    dialog.dismiss();
            } else {
                FloatingApplication.getInstance().showToast(response.getMsg());
            }
        });
    }

    /**
     * Tells the server this room is still in PK. A new Retrofit client is built on each call and
     * every callback is left empty, so the answer is ignored. HANDLE_PK_TOUCH repeats the call
     * every 7000 ms.
     */
    private void checkOnlineTouch() {

        Retrofit.Builder builder = new Retrofit.Builder();
        builder.baseUrl(RequestConfig.BASE_URL);
        builder.addCallAdapterFactory(RxJava2CallAdapterFactory.create());
        builder.addConverterFactory(GsonConverterFactory.create());
        PKService mAnchorService = builder.build().create(PKService.class);
        PKLidParam param = new PKLidParam(getLiveId());
        mAnchorService.pkTouch(new BaseParam<>(param)).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new io.reactivex.Observer<BaseResponse<String>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(BaseResponse<String> response) {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Resets the screen to no linked anchor. It posts UnionLiveUserEvent with uid 0, resets the
     * card's mic leave time, hides the mic marker, blanks the name, avatar and income, hides the
     * card and level view, and shows the empty text.
     */
    private void clearLiveUser() {
        EventBus.getDefault().post(new UnionLiveUserEvent(0L));
        mUnionCardView.updateMikeLeaveTime(true, 0L);
        mIvMikeControl.setVisibility(View.GONE);
        setOnlineAnchorInfo("", "", false, 0.0);
        mLiveLlUser.setVisibility(View.GONE);
        mAnchorLevelProgressView.setVisibility(View.GONE);
        mTvAnchorEmpty.setVisibility(View.VISIBLE);
    }

    /**
     * Settings applied to each pooled WebView before a preload. The cache settings need the
     * activity's files dir, so they are skipped when the activity is gone or finishing.
     */
    private void config(WebSettings settings) {
        //web页面与原生的js调用交互
        settings.setJavaScriptEnabled(true);
        //不支持缩放
        settings.setBuiltInZoomControls(false);
        settings.setSupportZoom(false);
        settings.setDisplayZoomControls(false);
        settings.setDomStorageEnabled(true);
        //自适应屏幕
        settings.setUseWideViewPort(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setLoadWithOverviewMode(true);
        settings.setDatabaseEnabled(true);
        if (getActivity() != null && !getActivity().isFinishing()) {
            //缓存地址
            settings.setAppCachePath(getActivity().getFilesDir().getAbsolutePath() + "/webcache");
            settings.setAppCacheEnabled(true);
            //有缓存时使用缓存，否则从网络加载
            settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
            //允许读取ContentProvider
            settings.setAllowContentAccess(true);
            // setMixedContentMode exists from Lollipop on.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                //https 页面不加载 http 内容
                settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
            }
        }
    }




    private void dealwithFireUp(long self, long match) {
        if (self != 0) {
            FloatingText.FloatingTextBuilder builder = new FloatingText.FloatingTextBuilder(getActivity());
            builder.textColor(FloatingApplication.getInstance().getResources().getColor(R.color.pk_blue));
            builder.textSize(DensityUtil.sp2px(24));
            builder.textContent("+" + self);
            builder.offsetX(-mScreenWidth / 8);
            builder.offsetY(DensityUtil.dp2px(20));
            FloatingText floatingText = builder.build();
            floatingText.attach2Window();
            floatingText.startFloating(flBlueFireNumAdd);
        }

        if (match != 0) {
            FloatingText.FloatingTextBuilder builder = new FloatingText.FloatingTextBuilder(getActivity());
            builder.textColor(FloatingApplication.getInstance().getResources().getColor(R.color.pk_red));
            builder.textSize(DensityUtil.sp2px(24));
            builder.textContent("+" + match);
            builder.offsetX(mScreenWidth / 8);
            builder.offsetY(DensityUtil.dp2px(20));
            FloatingText floatingText = builder.build();
            floatingText.attach2Window();
            floatingText.startFloating(flRedFireNumAdd);
        }
    }


    private void fetchContributionScore(long pkId, final boolean first) {
        mPKViewModel.fetchPKContributionList(0, 1, mPkId, getAnchorUid()).observe(LiveUnionFragment.this, response -> {
            if (response == null) {
                return;
            }
            PKContributionList data = response.getData();
            if (data != null) {
                long self = data.getSelfScore();
                long match = data.getMatchScore();

                setPkProgressView(self, match);
            }
        });
    }

    /**
     * Loads both sides' PK contributors and fills the VS adapters; sort is passed to the request.
     * When the server reports no MVP, mvpId and isFreeGift decide the trophy state. Each response
     * stamps currentMillis for the HANDLE_UPDATE_CONTRIBUTION throttle.
     */
    private void fetchContributionList(long mvpId, boolean isFreeGift, int sort) {
        mPKViewModel.fetchPKContributionList(0, sort, mPkId, getAnchorUid()).observe(LiveUnionFragment.this, response -> {
            if (response == null) {
                return;
            }
            PKContributionList data = response.getData();
            if (data != null) {
                flAudienceA.setVisibility(View.VISIBLE);
                flAudienceB.setVisibility(View.VISIBLE);
                List<PKContribution> matches = data.getMatch();
                List<PKContribution> selfs = data.getSelf();
                long self = data.getSelfScore();
                long match = data.getMatchScore();

                setPkProgressView(self, match);

                // A non-zero mvpUid from the server overrides the caller, and both lists show the
                // trophy and win state. Example: self 300 and match 500 give win 1, with mvpUid
                // marked in both adapters.
                long mvpUid = data.getMvpUid();
                // 0 when this side leads or ties, 1 when the opponent leads
                int win = 0;
                if (self < match) {
                    win = 1;
                }
                if (mvpUid != 0) { //最后mvp是否 存在 存在收出奖杯显示
                    vsAdapterTemp(selfs, ivAudienceAceA, true);
                    vsAdapterTemp(matches, ivAudienceAceB, true);
                    mAudienceVSAdapterA.setMvpUid(mvpUid, win);
                    mAudienceVSAdapterB.setMvpUid(mvpUid, win);
                    mAudienceVSAdapterA.setWin(true);
                    mAudienceVSAdapterB.setWin(true);
                } else {
                    vsAdapterTemp(selfs, ivAudienceAceA, isFreeGift);
                    vsAdapterTemp(matches, ivAudienceAceB, isFreeGift);
                    mAudienceVSAdapterA.setMvpUid(mvpId, win); //不显示mvp时更改数据
                    mAudienceVSAdapterB.setMvpUid(mvpId, win); //不显示mvp时更改数据

                    mAudienceVSAdapterA.setWin(isFreeGift);
                    mAudienceVSAdapterB.setWin(isFreeGift);

                }
                // vsAdapterTemp has already padded each list to at least three entries, so both
                // strips show three slots.
                mAudienceVSAdapterA.setList(selfs);
                mAudienceVSAdapterB.setList(matches);
            }
            currentMillis = System.currentTimeMillis();
        });
    }

    /**
     * Refetches the linked anchor. If another anchor was linked, that link is cleared before the
     * new uid is linked. Then the manager's live user and this fragment's entry data are refreshed
     * and the card redrawn.
     */
    private void fetchOnLiveAnchor() {
        mUnionLiveViewModel.onlineData(getLiveId()).observe(this, response -> {
            if (response.succeed()) {
                UnionLiveUser data = response.getData();
                if (data != null && data.getUser() != null) {
                    // release the previous linked anchor before switching to the new one
                    if (LiveUnionManager.Companion.getInstance().getLiveUserId() > 0) {
                        LiveUnionLinkerManager.Companion.getInstance().clearUnionLiveUser(LiveUnionManager.Companion.getInstance().getLiveUserId());
                    }
                    LiveUnionLinkerManager.Companion.getInstance().changeUnionLiveUser(data.getUser().getUid());
                }
                // Runs even when data or its user is null, so the manager takes whatever the
                // server returned.
                LiveUnionManager.Companion.getInstance().setUnionLiveUser(data);
                mLiveUnionEntryData = LiveUnionManager.Companion.getInstance().getLiveUnionEntryData();
                updateUnionLive();
            }
        });
    }

    /**
     * Follows or unfollows the linked anchor. On success, the button, mFollowed, the chat adapter
     * and any open red packet dialog take the new state. On failure, the message is shown as a
     * toast.
     */
    private void followAnchor(boolean follow) {
        mRelationViewModel.follow(follow, getAnchorUid(), getLiveId()).observe(this, response -> {
            if (response.succeed()) {
                setFollow(follow);
                mFollowed = follow;
                mPubAdapter.setFollow(follow);
                if (mDeprecatedRedPacketDialog != null && mDeprecatedRedPacketDialog.isAdded()) {
                    mDeprecatedRedPacketDialog.setFollowStatus();
                }
                mPubAdapter.notifyDataSetChanged();
                NotificationManagerCompat.from(mHost).areNotificationsEnabled();
            } else {
                FloatingApplication.getInstance().showToast(response.getMsg());
            }
        });
    }

    private void getActivityNormalLuckBag() {
        mMiscViewModel.getActivityNormalLuckBag().observe(this, response -> {
            if (response.succeed()) {
                AppCountdown data = response.getData();
                if (data != null) {
                    showActivityCountdownView(true, data);
                }
            }
        });
    }

    private void followUnion() {
        mUnionLiveViewModel.follow(true, getLiveId()).observe(this, response -> {
            if (response.succeed()) {
                mFollowed = true;
                mPubAdapter.setFollow(true);
                if (mDeprecatedRedPacketDialog != null && mDeprecatedRedPacketDialog.isAdded()) {
                    mDeprecatedRedPacketDialog.setFollowStatus();
                }
                mPubAdapter.notifyDataSetChanged();
                NotificationManagerCompat.from(mHost).areNotificationsEnabled();
            } else {
                FloatingApplication.getInstance().showToast(response.getMsg());
            }
        });
    }

    // 销毁声网语聊频道
    private void destoryAgoraVoice() {
        if (getActivity() instanceof LivePushActivity) {
            ((LivePushActivity) getActivity()).exitAgoraVoiceChannel();
        }
    }

    /**
     * Closes the live frame dialog through this fragment's child fragment manager; onPKInvite
     * calls it after turning the virtual background off.
     */
    final void dismissLiveFrameDialog() {
        LiveRoomViews.dismissLiveFrameDialog(getChildFragmentManager());
    }

    /**
     * Y of the chat input in window coordinates, minus 20 dp; the system gift dialog is anchored
     * to it.
     */
    private int getGiftHeight() {
        int[] location = new int[2];
        livePubTv.getLocationInWindow(location);
        return location[1] - DensityUtil.dp2px2(20);
    }

    private String getAnchorHead() {
        LiveUnionEntryData data = LiveUnionManager.Companion.getInstance().getLiveUnionEntryData();
        if (data != null && data.getLiveUser() != null && data.getLiveUser().getUser() != null) {
            return data.getLiveUser().getUser().getAvatar();
        } else {
            User user = UserManager.getInstance().getUser();
            if (user != null) {
                return user.getAvatar();
            }
        }
        return "";
    }

    private String getAnchorName() {
        LiveUnionEntryData data = LiveUnionManager.Companion.getInstance().getLiveUnionEntryData();
        if (data != null && data.getLiveUser() != null && data.getLiveUser().getUser() != null) {
            return data.getLiveUser().getUser().getName();
        } else {
            User user = UserManager.getInstance().getUser();
            if (user != null) {
                return user.getName();
            }
        }
        return "";
    }

    private long getAnchorShortUid() {
        LiveUnionEntryData data = LiveUnionManager.Companion.getInstance().getLiveUnionEntryData();
        if (data != null && data.getLiveUser() != null && data.getLiveUser().getUser() != null) {
            return data.getLiveUser().getUser().getShortId();
        } else {
            User user = UserManager.getInstance().getUser();
            if (user != null) {
                return user.getShortId();
            }
        }
        return 0;
    }

    /**
     * Horizontal space for the gift tip: the screen width minus 42 dp, minus the gift slot's
     * offset from the bar end.
     */
    private int getGiftWidth() {
        int screenWidth = DensityUtil.getScreenWidth();
        int anchorWidth = DensityUtil.dp2px2(42);
        return screenWidth - anchorWidth - getWidth(giftPopPosition());
    }

    private int getGiftItemWidth() {
        return getItemWidth(0);
    }

    /**
     * Width of count slots of the resource bar, where the first slot counts as 13/21 of a slot.
     * With a 1050 px bar and 5 items, a slot is 210 px and the first part 130 px, so count 2 gives
     * 130 + 420 = 550 px. With no items it falls back to 42 dp.
     */
    private int getItemWidth(int count) {
        if (mLiveResourceData == null || mLiveResourceData.size() == 0) {
            return DensityUtil.dp2px2(42);
        }
        int width = rvFunctionList.getWidth() / mLiveResourceData.size();
        int reduced = width * 13 / 21;

        if (count > 0) {
            width = reduced + width * count;
        } else {
            width = reduced;
        }

        return width;
    }

    /**
     * Plays the user's own mount on entry when their info has showCar 1. The work is posted to the
     * view, and the runnable checks webpView again because the view may be gone by then.
     */
    private void entryMount(UserInfo info) {
        if (info != null) {
            showMount = info.getShowCar() == 1;
            if (webpView != null && showMount) {
                webpView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (webpView == null) return;
                        LiveMount liveMount = new LiveMount();
                        liveMount.setCarAnimationType(info.getCarAnimationType());
                        liveMount.setCarAnimationUrl(info.getCarAnimationUrl());
                        liveMount.setWebpHeight(info.getWebpHeight());
                        liveMount.setWebpWidth(info.getWebpWidth());
                        liveMount.setWebpMillisecond(info.getWebpMillisecond());
                        webpView.judgeMountShow(liveMount, getActivity());
                    }
                }, 0);
            }
        }
    }

    private void fetchUserInfo(long uid) {
        mUserViewModel.fetchUserInfo(uid).observe(LiveUnionFragment.this, response -> {
            if (response.succeed()) {
                UserInfo data = response.getData();
                if (data != null) {
                    FloatingApplication.getInstance().setUserInfo(data);
                }
            }
        });
    }

    /**
     * Returns the VIP title from the cached user info and stores it in title, or returns '' when
     * no info is cached.
     */
    private String fetchProfile() {
        UserInfo userInfo = FloatingApplication.getInstance().getUserInfo();
        if (userInfo != null) {
            UserBase userBase = userInfo.getUserBase();
            if (userBase != null) {
                title = CommonUtils.getTitle(userBase.getVipLevel());
                return title;
            }
        }
        return "";
    }

    /**
     * Fetches user info for uid. With newLiving, the room switches to that user's live. Otherwise
     * userBase is kept for rich-level checks, and the mount plays only if no info was cached
     * before. The result is cached in FloatingApplication either way.
     */
    private void entryNewLiveRoom(boolean newLiving, long uid) {
        mUserViewModel.fetchUserInfo(uid).observe(this, response -> {
            if (response.succeed()) {
                UserInfo data = response.getData();
                if (data != null) {
                    showMount = (data.getShowCar() == 1);
                    if (newLiving) {
                        startNewLiveRoom(data);
                    } else {
                        userBase = data.getUserBase();
                        // Only the first fetch plays the mount, because later fetches find user
                        // info already cached.
                        if (FloatingApplication.getInstance().getUserInfo() == null) {
                            entryMount(data);
                        }
                    }
                    FloatingApplication.getInstance().setUserInfo(data);
                }
            }
        });
    }

    /**
     * Cover for sharing and the tools page. It uses the anchor argument's rectangle cover, then
     * the union live cover, then a fixed default image.
     */
    private String getCover() {
        if (mAnchor != null && mAnchor.getLive() != null) {
            return mAnchor.getLive().getRectangleCoverUrl();
        } else {
            if (mLiveUnionEntryData != null && mLiveUnionEntryData.getUnionLive() != null && !TextUtils.isEmpty(mLiveUnionEntryData.getUnionLive().getCoverUrl())) {
                return mLiveUnionEntryData.getUnionLive().getCoverUrl();
            }
        }
        return "https://img.example/logo/40.png";
    }

    /**
     * Poll loop: a 500 ms one-shot timer that flushes aged combos with refreshGiftMsg and then
     * starts itself again. It stops only when livePubRv is null or onDestroy cancels it.
     */
    private void createGiftRefreshTime() {
        if (mGiftRefreshTimer != null) {
            mGiftRefreshTimer.cancel();
        }
        mGiftRefreshTimer = new CountDownTimer(500L, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                if (livePubRv == null) {
                    return;
                }

                refreshGiftMsg();
                createGiftRefreshTime();
            }
        };
        mGiftRefreshTimer.start();
    }

    private void createTime(final long total) {
        if (mTimer != null) {
            mTimer.cancel();
        }
        mTimer = new CountDownTimer(total, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (tvTime == null) {
                    return;
                }
                tvTime.setText(DateUtil.get2Duration(millisUntilFinished + 1000));
            }

            @Override
            public void onFinish() {
                if (rlyRes02 == null) {
                    return;
                }
                rlyRes02.setVisibility(View.VISIBLE);
                rlyRes01.setVisibility(View.GONE);
                mTimer.cancel();
            }
        };
        mTimer.start();
    }

    /**
     * Hides view after totalTimer ms. Starting a new timer cancels the old one, so only the latest
     * pop is hidden on time.
     */
    private void createPopTimerTime(final View view, long totalTimer) {
        if (mPopTimer != null) {
            mPopTimer.cancel();
        }
        mPopTimer = new CountDownTimer(totalTimer, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                if (view != null) {
                    view.setVisibility(View.INVISIBLE);
                }
                mPopTimer.cancel();
            }
        };
        mPopTimer.start();
    }

    /**
     * 系统匹配时间
     */
    private void createMatchTime(final long time) {
        if (mSystemMatchCountDownTimer != null) {
            mSystemMatchCountDownTimer.cancel();
        }
        mSystemMatchCountDownTimer = new CountDownTimer(time, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                // A null mLivePkImg means the views are gone, so the timeout does nothing.
                // Otherwise the match is cancelled on the server, and matchStatus resets the match
                // UI on success.
                if (mLivePkImg == null) {
                    return;
                }
                mSystemMatchCountDownTimer.cancel();
                FloatingApplication.getInstance().showToast("当前PK匹配人数较少，请稍后重试");
                mIsMatching = false;
                pkMatchCancleRequest();

            }
        };
        mSystemMatchCountDownTimer.start();
    }


    private void createConmmonTime(long pkTime) {
        if (mCommonTimer != null) {
            mCommonTimer.cancel();
        }
        mCommonTimer = new CountDownTimer(pkTime, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                if (llySayHello == null) {
                    return;
                }
                hideSayHelloView();
                mCommonTimer.cancel();
            }
        };
        mCommonTimer.start();
    }



    /**
     * Refreshes the ad-driven entries on success. All of them are hidden first, then each item
     * type turns one back on: 4 the plum rank, 3 the banners, 1 the activity icon with its url in
     * the tag. A failed response leaves the previous state.
     */
    private void getLiveAdvertisement() {
        mLiveViewModel.liveAdvertisement().observe(LiveUnionFragment.this, response -> {
            if (response.succeed()) {
                List<LiveAdvertisementInfo> list = response.getData();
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
                            // While the gift progress is showing, the banners stay hidden; the
                            // progress listener restores them later from isShowBanner.
                            if (sendGiftProgress.getVisibility() == View.VISIBLE) {
                                liveBanner.setVisibility(View.GONE);
                                liveBannerWebView.setVisibility(View.GONE);
                                continue;
                            }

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
                            rlyActivityView.setTag(info.getUrl());
                            // Only image type 1 shows the icon; other types keep both activity
                            // images hidden.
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

    /**
     * Rebuilds the resource bar from the server list. 'pk' and 'news' items are not added but
     * reveal the PK icon row, and the 'more' item is also kept in mResourceData.
     */
    private void getLiveResourceList() {
        mUnionLiveViewModel.getRoomResourceList(0).observe(LiveUnionFragment.this, response -> {
            if (response.succeed()) {
                List<LiveResourceInfo> tempList = response.getData();
                if (tempList != null) {
                    if (mLiveResourceData == null) {
                        mLiveResourceData = new ArrayList<>();
                    } else {
                        mLiveResourceData.clear();
                    }
                    for (LiveResourceInfo info : tempList) {
                        if ("more".equals(info.getUrl())) {
                            mResourceData = info;
                        }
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
            // Runs even after a failed request: the gift icon shows only when the bar is empty.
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
        return "";
    }

    private long getPKInviteAnchorId() {
        if (pkInvite != null && pkInvite.getMatch() != null && pkInvite.getMatch().getUser() != null) {
            return pkInvite.getMatch().getUser().getUid();
        }
        return 0;
    }

    /**
     * Offset of a slot from the bar end, with position counted from the end and the first slot
     * 13/21 wide. With a 1050 px bar and 5 items, position 0 gives 130 px and position 2 gives 130
     * + 420 = 550 px. With no items it falls back to 35 dp, not the 42 dp of getItemWidth.
     */
    private int getWidth(int position) {
        if (mLiveResourceData == null || mLiveResourceData.size() == 0) {
            return DensityUtil.dp2px2(35);
        } else {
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
        // Expects mLiveResourceData to be non-null. Example: six items with the gift at index 1
        // give 6 - 1 - 1 = 4.
        for (LiveResourceInfo liveResourceInfo : mLiveResourceData) {
            if ("gift".equals(liveResourceInfo.getUrl())) {
                int position = mLiveResourceData.indexOf(liveResourceInfo);
                return mLiveResourceData.size() - 1 - position;
            }
        }
        return -1;
    }

    /**
     * Shows the response message as a toast for every code, the not-power, expired and not-exist
     * codes included.
     */
    private void handleErrorCode(BaseResponse response) {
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

    /**
     * Builds the anchor tools panel on the union tools page for this live id, wires its buttons,
     * and adds it hidden over the whole parent. The 'more' resource item makes it visible;
     * DismissCameraEvent and setAnchorUserMoreVisiable hide it.
     */
    private void initAnchorUserMoreWebLayout() {
        mAnchorUserMoreWebLayout = new AnchorUserMoreWebLayout(mHost
                , UrlConfig.getLiveToolsUnion(), 0, 0, getLiveId(), AnchorUserMoreWebLayout.Type.UNION, false, false, false);
        mAnchorUserMoreWebLayout.setMoreOnClickListener(new AnchorUserMoreWebLayout.MoreOnClickListener() {


            @Override
            public void cameraClick() {
            }

            @Override
            public void beautyClick() {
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
                isNetControlOpen = !isNetControlOpen;
            }

            // Large font mode: hides the activity and operation rows, shows the close button, and
            // widens the chat list to full width with size 25 text.
            @Override
            public void fontClick() {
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

            // Clears the selected effect only when one is set, and asks the push activity to close
            // it.
            @Override
            public void closeEffectClick() {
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
                // Virtual backgrounds are refused during PK with a one-button notice.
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
     * Slides view along X over 800 ms and sets showStatus to 0. With isLeft it moves from 0 to
     * minus its width, then hides and runs showChangeBitrateView(view, false) to slide back to 0
     * while invisible. Otherwise it moves from its width to 0 and ends visible.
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
        if (voiceEntrance == null || TextUtils.isEmpty(voiceEntrance.getTitle())) {
            mTvPopVoice.setTag(null);
            mTvPopVoice.setVisibility(View.INVISIBLE);
            isShowVoice = false;
        } else {
            isShowVoice = true;
            mTvPopVoice.setTag(voiceEntrance);
            switch (voiceEntrance.getType()) {
                case 1:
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

    /**
     * Cancels the say-hello timer and animates the panel's X from its width back to 0 over 300 ms.
     */
    private void hideCloseSayHelloView() {

        if (mCommonTimer != null) {
            mCommonTimer.cancel();
        }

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

    /**
     * Reverses showAction: slides from 118 dp back to 0 over 300 ms, then hides the invite bar if
     * the views still exist.
     */
    private void hideAction(View view) {
        ObjectAnimator animatorShow = ObjectAnimator.ofFloat(view, "translationY", new float[]{DensityUtil.dp2px2(118), 0f});
        animatorShow.setDuration(300);
        animatorShow.addListener(new Animator.AnimatorListener() {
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
        animatorShow.start();
    }

    /**
     * Two horizontal contributor strips; a tap on either opens the contribution dialog for side 0
     * or side 1.
     */
    private void initContributionAdapter() {
        mAudienceVSAdapterA = new AudienceVSAdapter(getActivity(), 0);
        mRvAudienceA.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        mRvAudienceA.setAdapter(mAudienceVSAdapterA);
        mAudienceVSAdapterA.setOnItemClickListener((adapter, view, position) -> showContributionDialog(0));

        mAudienceVSAdapterB = new AudienceVSAdapter(getActivity(), 1);
        mRvAudienceB.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        mRvAudienceB.setAdapter(mAudienceVSAdapterB);
        mAudienceVSAdapterB.setOnItemClickListener((adapter, view, position) -> showContributionDialog(1));
    }

    private void handleVoiceSpeaking(List<IRtcEngineEventHandler.AudioVolumeInfo> speakerList) {
        // Marks each speaker as talking (volume > 10) or silent in the user list
        if (adapter == null) {
            return;
        }
        boolean status = LiveVoiceUtils.isLocalVoice(speakerList);
        if (status) {
            adapter.initStatus();
        }
        if (EmptyUtil.isNotEmpty(speakerList)) {
            for (int i = 0; i < speakerList.size(); i++) {
                IRtcEngineEventHandler.AudioVolumeInfo speaker = speakerList.get(i);
                if (speaker.uid == 0) {
                    adapter.statusChange(UserManager.getInstance().getMyUid(), speaker.volume > 10 ? 1 : 0);
                } else {
                    adapter.statusChange(speaker.uid, speaker.volume > 10 ? 1 : 0);
                }
            }
        }

        if (status && !EmptyUtil.isEmpty(speakerList)) {
        } else {
            adapter.notifyDataSetChanged();
        }
    }


    private void initIndicator(WeekEntranceList.WeekEntranceInfo info, RoundTextView roundTextView) {
        //透明度
        String transparent = ColorUtils.RGB2String(info.getAlpha());
        //背景颜色
        if (!TextUtils.isEmpty(info.getColor())) {
            String color = info.getColor().replaceAll("#", transparent);
            int backgroundColor = Color.parseColor(color);
            setBackgroungColor(backgroundColor, backgroundColor, backgroundColor);
        }

        roundTextView.setTextSize(11);
        ImageGetterUtils.MyImageGetter myImageGetter = ImageGetterUtils.getImageGetter(getActivity(), roundTextView);
        roundTextView.setText(Html.fromHtml(info.getContentText(), myImageGetter, null));
        myImageGetterList.add(myImageGetter);

        LinearLayout.LayoutParams layoutparames = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, DensityUtil.dp2px2(22));
        layoutparames.gravity = Gravity.CENTER;
        roundTextView.setLayoutParams(layoutparames);
        roundTextView.setSingleLine(true);
        roundTextView.setGravity(Gravity.START);
        roundTextView.setPadding(DensityUtil.dp2px(4), 0, DensityUtil.dp2px(4), 0);
        roundTextView.setTag(roundTextView.getId(), info);

        //icon
        if (info.getIconShow() == 1) {
            Drawable rightDrawable = getResources().getDrawable(R.drawable.icon_arrow_white);
            rightDrawable.setBounds(0, 0, rightDrawable.getMinimumWidth(), rightDrawable.getMinimumHeight());
            roundTextView.setCompoundDrawables(null, null, rightDrawable, null);
            roundTextView.setCompoundDrawablePadding(DensityUtil.dp2px(0));
        }

        //设置点击事件
        roundTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (view.getTag(view.getId()) != null) {
                    WeekEntranceList.WeekEntranceInfo tag = (WeekEntranceList.WeekEntranceInfo) view.getTag(view.getId());
                    if (tag != null) {
                        PageRouter.jump(getActivity(), tag.getH5Url());
                        if (tag.getType() == 1) {
                            MobAgent.pushClickRoomWeekStarEntrance(mHost);
                        }
                    }
                }
            }
        });

        //显示数据
        roundTextViews.put(info.getType(), roundTextView);
    }

    private void initVoiceWindow() {
        setLianMaiUserList();
    }

    //初始化资源适配器
    private void initLiveResourceAdapter() {
        //活动数据
        if(mLiveResourceData == null) {
            mLiveResourceData = new ArrayList<>();
        }

        // Clicks are routed by the item's url. Known keys open the gift panel, tools panel, wish
        // list, task or new-user gift, 'mike' does nothing, and any other url goes to PageRouter
        // as a route. The adapter is rebuilt on each call over the shared list.
        mLiveResourceAdapter = new LiveResourceAdapter(getActivity());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        rvFunctionList.setLayoutManager(linearLayoutManager);

        rvFunctionList.setAdapter(mLiveResourceAdapter);
        mLiveResourceAdapter.setList(mLiveResourceData);
        mLiveResourceAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (isFastClick()) return;
            LiveResourceInfo item = mLiveResourceData.get(position);
            switch (item.getUrl()) {
                case "gift"://礼物
                    sendGiftToAnchor();
                    break;
                case "more"://更多
                    if (mAnchorUserMoreWebLayout != null) {
                        Log.d(TAG, "showMountPageRouter" + showMount);
                        // The tools page is told the car state once per room: 0 when the mount is
                        // shown, 1 when it is hidden.
                        if (!mCallToolsCarJsMethod) {
                            mAnchorUserMoreWebLayout.getToolState("carconfig", showMount ? 0 : 1);
                            mCallToolsCarJsMethod = true;
                        }
                        mAnchorUserMoreWebLayout.setCover(getCover());
                        mAnchorUserMoreWebLayout.setVisibility(View.VISIBLE);
                    }
                    break;
                case "floatview"://心愿单
                    showWishListDialog();
                    break;
                case "task":// 任务
                    showLiveTaskDialog();
                    break;
                case "new_user_gift"://新手礼物
                    ivPopGift.setVisibility(View.GONE);
                    showNewUserGiftDialog(true);
                    break;

                case "mike":
                    break;

                default:
                    PageRouter.jump(getActivity(), item.getUrl());
                    break;
            }
        });

        // Records the item view. After its animation ends, the gift pop is shown if a gift slot
        // exists and the gift dialog has not been built yet.
        mLiveResourceAdapter.setOnPropsViewListener(new LiveResourceAdapter.OnPropsViewListener() {
            @Override
            public void onPropsView(View view) {
                mProsView = view;
            }

            @Override
            public void onAnimationEnd() {
                showPopLiveGift(showGiftPop(), giftPopPosition(), sendGiftDialog == null, ivPopLiveGift);
            }
        });
    }

    // 初始化快捷键adapter
    private void initHotKeyAdapter() {
        if(mLiveQuickPhrases == null) {
            mLiveQuickPhrases = new ArrayList<>();
        }
        // Horizontal quick-phrase list with 8 dp transparent gaps. A tap sends the phrase to the
        // room's public topic, hides the strip and sets mHideHotKeyInput.
        mLiveHotKeyAdapter = new LiveHotKeyAdapter(getActivity());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        rvHotKey.setLayoutManager(linearLayoutManager);
        rvHotKey.addItemDecoration(new LinearItemDecoration(mHost, LinearLayoutManager.HORIZONTAL,
                DensityUtil.dp2px(8), Color.parseColor("#00000000")));
        rvHotKey.setAdapter(mLiveHotKeyAdapter);

        mLiveHotKeyAdapter.setList(mLiveQuickPhrases); // 显示数据
        mLiveHotKeyAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (isFastClick()) return;
            sendLiveMsg(mLiveHotKeyAdapter.getItem(position));
            hsvHotKey.setVisibility(View.GONE);
            mHideHotKeyInput = true;
        });
    }

    // 重置PK贡献榜
    private void initContributionData() {
        // Empty lists get three placeholders each through vsAdapterTemp, and mvp -1 with win false
        // clears the trophies.
        ArrayList<PKContribution> listB = new ArrayList<>();
        ArrayList<PKContribution> listA = new ArrayList<>();
        vsAdapterTemp(listA, ivAudienceAceA, false);
        vsAdapterTemp(listB, ivAudienceAceB, false);
        mAudienceVSAdapterA.setMvpUid(-1L, 0);
        mAudienceVSAdapterB.setMvpUid(-1L, 0);
        mAudienceVSAdapterA.setWin(false);
        mAudienceVSAdapterB.setWin(false);
        mAudienceVSAdapterA.setList(listA);
        mAudienceVSAdapterB.setList(listB);
    }

    private void initLianMaiAnim() {
        svLianMai.setVisibility(View.VISIBLE);
        Uri uri = Uri.parse("asset:///lian_mai.webp");
        PipelineDraweeControllerBuilder builder = Fresco.newDraweeControllerBuilder().setUri(uri);
        builder.setAutoPlayAnimations(true);
        DraweeController controller = builder.build();
        svLianMai.setController(controller);
    }

    /**
     * Starts the looping match webp from assets on the match indicator.
     */
    private void initMatchAnim() {
        Uri uri = Uri.parse("asset:///pk_load_72.webp");
        PipelineDraweeControllerBuilder builder = Fresco.newDraweeControllerBuilder().setUri(uri);
        builder.setAutoPlayAnimations(true);
        DraweeController controller = builder.build();
        fbvPkMatch.setController(controller);
    }

    /**
     * Sizes the red packet SVGA view to 9:16 of the screen height. Above 1920 px, 70 dp is added
     * first and kept in mScreenHeight. Example at density 3: 2000 px plus 210 px gives 2210, and
     * 2210 * 9 >> 4 gives a width of 1243. The animation plays once.
     */
    private void initSVGAParser() {
        if (mScreenHeight > 1920) {
            mScreenHeight = mScreenHeight + DensityUtil.dp2px2(70);
        }
        // 宽高比 9:16
        int width = mScreenHeight * 9 >> 4;
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) svgView.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = mScreenHeight;
        svgView.setLayoutParams(layoutParams);
        mSVGAParser = new SVGAParser(getActivity());
        svgView.setLoops(1);
    }

    /**
     * At the bottom when extent plus offset reaches the range; a null view counts as not at the
     * bottom.
     */
    private boolean isBottom(RecyclerView recyclerView) {
        if (recyclerView == null) {
            return false;
        }
        return recyclerView.computeVerticalScrollExtent() + recyclerView.computeVerticalScrollOffset()
                >= recyclerView.computeVerticalScrollRange();
    }

    // 连击礼物已在列表中时只更新数量
    private boolean isExist(PayloadWrapper wrapper) {
        // A match needs the same sender, loop id and gid, with both entries being combos. The
        // listed item then takes the new loop count and rebuilt HTML. A missing loop id is first
        // filled from DateUtil.getTimeDate, which changes the payload.
        UnionGift gift = (UnionGift) wrapper.getPayload();
        if (gift.getLoopId() <= 0L) {
            gift.setLoopId(DateUtil.getTimeDate());
        }
        if (mPubAdapter.getDatas() != null) {
            for (PayloadWrapper item : mPubAdapter.getDatas()) {
                if (item.getPayloadType() == PayloadType.ULIVE_GIFT) {
                    UnionGift itemGift = (UnionGift) item.getPayload();
                    if (gift.getUser().getUid() == itemGift.getUser().getUid()
                            && gift.getLoopId() == itemGift.getLoopId() && gift.getGid() == itemGift.getGid()
                            && gift.getBursts() > 0 && itemGift.getBursts() > 0) {
                        itemGift.setCount(gift.getLoopCount());
                        item.setContentShow(HtmlContentUtils.getGiftHtml(itemGift));
                        return true;
                    }
                }
            }
        }
        return false;
    }

    private boolean isFastClick() {
        return CommonUtils.isMultipleClicks();
    }

    private boolean isLivePlay() {
        return getActivity() != null && getActivity() instanceof LiveUnionActivity;
    }

    /**
     * Returns to the single-anchor state: exit button hidden, PK button shown, PK area hidden, mPk
     * cleared and the PK timer cancelled.
     */
    private void isPkEnd() {
        livePkImgExit.setVisibility(View.GONE);
        mLivePkImg.setVisibility(View.VISIBLE);
        rlPkLayout.setVisibility(View.INVISIBLE);
        mPk = false;
        if (mTimerCountPK != null) {
            mTimerCountPK.cancel();
        }
    }

    private boolean isSetNews(List<LiveResourceInfo> list) {
        for (LiveResourceInfo info : list) {
            if ("news".equals(info.getUrl())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Handles a lucky-gift link from a bulletin (fromBubble false) or a slide (true). The custom
     * scheme is rewritten to http so HttpUrl can parse the host and query. An openfunction link
     * whose tid equals this room opens the gift panel. For another room, a bubble navigates and a
     * bulletin opens the gift panel here. Other hosts navigate. Example: tid=42 in room 42 opens
     * the gift panel.
     */
    private void isToLiveGift(String link, boolean fromBubble) {
        if (fromBubble) {
            MobAgent.pushRoomSuperPacketBubble(mHost);
        } else {
            MobAgent.pushRoomSuperPacketNotice(mHost);
        }
        if (TextUtils.isEmpty(link)) {
            return;
        }
        String url = link.replaceAll("popolive", "http");
        HttpUrl httpUrl = HttpUrl.parse(url);
        if (httpUrl != null && httpUrl.host() != null) {
            if ("openfunction".equals(httpUrl.host())) {
                String tid = httpUrl.queryParameter("tid");
                if (("" + getLiveId()).equals(tid)) {
                    sendGiftToAnchor();
                } else if (fromBubble) {
                    PageRouter.jump(getActivity(), url);
                } else {
                    sendGiftToAnchor();
                }
            } else {
                PageRouter.jump(getActivity(), url);
            }
        }
    }

    /**
     * Push side only: prepares the PK layout, joins both channels with the stored tokens, and
     * starts a countdown of 300000 ms (5 minutes) with type 0.
     */
    private void joinAgoraChannel() {
        if (getActivity() instanceof LivePushActivity) {
            LivePushActivity activity = (LivePushActivity) getActivity();
            joinAgoraChannelPre(activity);
            activity.joinAgoraChannel(srcAgoraChannelToken, destAgoraChannelToken);
            startCountdown(300000L, 0);
        }
    }

    /**
     * Shows the exit button and PK area, hides the start button, and starts the activity's PK
     * start animation.
     */
    private void joinAgoraChannelPre(LivePushActivity activity) {
        activity.setFlContainerBg();
        livePkImgExit.setVisibility(View.VISIBLE);
        mLivePkImg.setVisibility(View.GONE);
        rlPkLayout.setVisibility(View.VISIBLE);
        activity.initPKStartAnim();
    }

    private void joinAgoraRefreshChannel() {
        if (getActivity() instanceof LivePushActivity) {
            ((LivePushActivity) getActivity()).joinAgoraChannelRefresh(srcAgoraChannelToken, destAgoraChannelToken);
        }
    }

    /**
     * The first time ever, the guide flag is cleared and isNewUser reset without a dialog. Later,
     * a new user with mLiveGift set gets the system gift dialog once.
     */
    private void judgeTip() {
        if (AppConfigSharedPreferences.getAppInfoBoolean(FloatingApplication.getInstance(),
                AppConfigSharedPreferences.LIVE_NEW_GUIDE_TIP, true)) {
            AppConfigSharedPreferences.setAppInfoBoolean(FloatingApplication.getInstance(),
                    AppConfigSharedPreferences.LIVE_NEW_GUIDE_TIP, false);
            isNewUser = false;
        } else if (isNewUser) {
            UnionGift gift = mLiveGift;
            if (gift != null) {
                isNewUser = false;
                showLiveSystemGiftDialog(gift);
            }
        }
    }

    private void leaveLive() {
        if (getActivity() != null && getActivity() instanceof LiveUnionActivity) {
            ((LiveUnionActivity) getActivity()).exit();
        }
    }

    /**
     * Shows the end text as a toast when given. In the union activity, it also leaves the voice
     * channel and resets the heartbeat count, so a new link starts from zero.
     */
    private void liveVoiceEnd(LiveVoiceEnd end) {
        if (end != null) {
            if (isAnchor) {
                end.getUuid();
            }
            FloatingApplication.getInstance().showToast(end.getText());
        }
        if (getActivity() instanceof LiveUnionActivity) {
            LiveUnionActivity activity = (LiveUnionActivity) getActivity();
            activity.exitAgoraVoiceChannel();
            mVoiceHeartbeatCounts = 0;
        }
    }

    /**
     * Shows the start text as a toast when given.
     */
    private void liveVoiceStart(LiveVoiceStart start) {
        if (start != null) {
            if (isAnchor) {
                start.getUuid();
            }
            FloatingApplication.getInstance().showToast(start.getText());
        }
        if (agoraVoiceChannelToken != null) {
            boolean isUnionActivity = getActivity() instanceof LiveUnionActivity;
        }
    }

    private Bitmap loadBitmapFromView(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(getResources().getColor(R.color.transparent));
        view.draw(canvas);
        return bitmap;
    }

    /**
     * Only the anchor goes into the arguments. Without one, initVariables treats the screen as the
     * anchor's own.
     */
    public static LiveUnionFragment newInstance(Anchor anchor) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("anchor", anchor);
        LiveUnionFragment fragment = new LiveUnionFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Holds the payload while intercepted, replacing any earlier one; otherwise applies it at
     * once.
     */
    private void onAudienceChanged(PayloadWrapper tempAudience) {
        if (isInterceptor && step < 1) {
            this.tempAudience = tempAudience;
        } else {
            audienceChanged(tempAudience);
        }
    }

    /**
     * Opens the profile of the tapped audience avatar, unless the tap repeats too fast.
     */
    private void onAudienceItemClick(int position) {
        if (isFastClick()) {
            return;
        }
        LiveUser item = mAudienceAdapter.getItem(position);
        showProfileDialog(getLiveId(), false, item.getUid());
    }

    /**
     * Shows the new contribution total from the diamond payload.
     */
    private void onDiamondChanged(PayloadWrapper wrapper) {
        NumberFormater.thousandFormatNumber(((LiveDiamond) wrapper.getPayload()).getContributeCount(),
                liveContributionRankTv);
        initPlumFlowerRank();
    }

/**
 * 直播间
 */



    private void onIMStateChanged(IMState s) {
        // Connection failure clears mIMConnectSucceed, sets isNet, starts the 20 s exit countdown,
        // stops the union activity's RTC, moves voice status 1 to 2 and posts a
        // corrupted-connection event. Success cancels the countdown. When linkers are present it
        // shows the tips and returns before the refetch and onRefreshPush; otherwise it refetches
        // the entry data.
        switch (s) {
            case CONNECT_FAIL:
                mIMConnectSucceed = false;
                isNet =true;
                startExitLiveCountDown();

                if (getActivity()!=null && getActivity() instanceof LiveUnionActivity){
                    ((LiveUnionActivity) getActivity()).stopAgora();
                }

                if (voiceUserNetStatus==1){
                    voiceUserNetStatus= 2;
                }

                EventBusUtils.postConnCorruptedEvent();
                break;
            case CONNECT_SUCCESS:
                mIMConnectSucceed = true;
                if (mExitLiveCountDownTimer!=null) {
                    mExitLiveCountDownTimer.cancel();
                }
                if (mRlPKIcons.getTag(mRlPKIcons.getId())!=null){
                    List<PKMatch> pkMatches = (List<PKMatch>) mRlPKIcons.getTag(mRlPKIcons.getId());

                    if (pkMatches!=null && pkMatches.size()>0){
                        showConnectTips();
                        return;
                    }
                }

                if (mLiveUnionEntryData!=null) {
                    reconnectFetchData();
                }

                onRefreshPush(true);

                break;
            default:
                break;
        }
        showConnectTips();
    }

    /**
     * Clears isNet if it was set; the argument does not change this.
     */
    private void onRefreshPush(boolean refresh) {
        if (!isNet) {
            return;
        }
        isNet = false;
    }

    /**
     * Any push failure or reconnect start marks the push down, and only a reconnect success marks
     * it up again.
     */
    private void onLivePushStateChanged(LivePushState s) {
        switch (s) {
            case CONNECT_FAIL:
            case CONNECT_LOST:
            case RECONNECT_FAIL:
            case RECONNECT_START:
                mPushConnectSucceed = false;
                break;
            case RECONNECT_SUCCESS:
                mPushConnectSucceed = true;
                break;
            default:
                break;
        }
        showConnectTips();
    }

    /**
     * The player is marked down on PLAY_FAIL and up on PLAY_SUCCESS; other states keep the flag.
     */
    private void onLivePlayerStateChanged(LivePlayerState s) {
        switch (s) {
            case PLAY_FAIL : {
                mPlayerSucceed = false;
                break;
            }
            case PLAY_SUCCESS : {
                mPlayerSucceed = true;
                break;
            }
            default : {
                break;
            }
        }
        showConnectTips();
    }

    private void onLiveOn(LiveOnData data) {
        isShowActivity = false;
        isShowBanner = false;
        isShowRedPacket = false;
        mFollowed = true;
        step = 3;
        hsvHotKey.setVisibility(View.GONE);
        setBanner(mLiveUnionEntryData.getBannerList(), mLiveUnionEntryData.getBannerCycleSecs());
        setBannerWebView(mLiveUnionEntryData.getWebViewBannerList(), mLiveUnionEntryData.getWebViewCycleSecs());

        if (data.getEntryData() != null && data.getEntryData().getLiveFull() != null) {
            LiveFull liveFull = data.getEntryData().getLiveFull();
            if (liveFull.getLive() != null) {
                Live live = liveFull.getLive();
                mContributePageUrl = live.getContributePageUrl();
                mAudienceCount = live.getAudienceCount();
                liveAudienceTv.setText(NumberFormater.format(mAudienceCount));
                NumberFormater.thousandFormatNumber(live.getContributeSum(),liveContributionRankTv);
                initPlumFlowerRank();
            }
        }


        getLiveResourceList();
        getEntrance();
        getLiveAdvertisement();
        if (!isBlack) {
            getWishEntrance();
            setLianMaiEntrance();
        }


        entryNewLiveRoom(false, getMyUid());

        if (!isInterceptor || step==1) {
            initAnchorUserMoreWebLayout();
        }


        String liveBackgroundUrl = AppConfigSharedPreferences.getAppInfoString(mHost, "liveBackgroundUrl" + getMyUid(), "");

        mLiveViewModel.setBackground(getLiveId(), liveBackgroundUrl).observe(mHost, response -> {
            if (response.succeed()) {
                setBackgroundUrl(liveBackgroundUrl, CuteFaceResourceList.splitUrlList(liveBackgroundUrl));
            }
        });

        User user = UserManager.getInstance().getUser();
        UserBase userBase = new UserBase();
        userBase.setAvatar(user.getAvatar());
        userBase.setName(user.getName());
        mAnchorMap.put("anchor", userBase);
    }

    /**
     * Animates a received gift unless this user is excluded, and plays its webp if one is given.
     */
    private void onReceiveGift(PayloadWrapper mPayloadWrapper) {

        UnionGift unionGift = (UnionGift) mPayloadWrapper.getPayload();


        if (mPayloadWrapper.getExcludes() == null || !mPayloadWrapper.getExcludes().contains(getMyUid())) {
            if (giftAnimationOperation != null) {
                giftAnimationOperation.showGiftAnimation(unionGift);
            }
            if (!TextUtils.isEmpty(unionGift.getWebpUrl())) {
                // Example: 'fx/x.bundle.webp' becomes 'fx/x.bundle', whose last dot part is
                // 'bundle', so that path is sent to the push activity as a 5000 ms effect.
                String bundle = unionGift.getWebpUrl().replace(".webp", "");
                String[] ss = bundle.split("\\.");
                if (ss.length > 0) {
                    if ("bundle".equals(ss[ss.length - 1])) {
                        setEffect(bundle, 5000);
                    }
                }
                webpView.judgeShow(unionGift,getActivity());
            }


        }
    }


    private void onSelfDiamondChanged(PayloadWrapper payloadWrapper) {
        try {
            LiveDiamond liveDiamond = (LiveDiamond) payloadWrapper.getPayload();

            if (sendGiftProgress != null) {
                sendGiftProgress.changeAccount(liveDiamond.getCount());
            }

            if (sendGiftDialog != null) {
                sendGiftDialog.showDiamond(liveDiamond.getCount());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 解析家族成员列表
     *
     * @param response
     */
    private void parseingFamilyMembers(BaseResponse<FamilyMembersModel> response) {
        if (response.succeed()) {
            FamilyMembersModel familyMembersModel = response.getData();
            if (familyMembersModel != null) {

                if (!TextUtils.isEmpty(familyMembersModel.getGuildName())) {
                    mFamilyMembersLayout.setVisibility(View.VISIBLE);
                    mFamilyName.setText(familyMembersModel.getGuildName());
                } else {
                    mFamilyMembersLayout.setVisibility(View.GONE);
                }

                if (mFamilyMembersDatas.size() > 0) {
                    mFamilyMembersDatas.clear();
                }

                List<Anchor> list = familyMembersModel.getAnchorList();

                mFamilyMembersDatas.addAll(list);

                if (mFamilyMembersDatas.size() > 0) {
                    mFamilyMembersList.setVisibility(View.VISIBLE);
                } else {
                    mFamilyMembersList.setVisibility(View.GONE);
                }
                mFamilyMembersAdapter.notifyDataSetChanged();
            }
        }
    }

    private void parserPlumFlowerRank(BaseResponse<PlumFlowerRankModel> response) {
        if (response.succeed()) {
            PlumFlowerRankModel model = response.getData();
            if (model != null && model.getRanking() > 0) {
                Logger.logInfo("plumFlowerRank:" + model.getRanking());
                mPlumFlowerRank.setText("第 " + model.getRanking());
                mRank.setVisibility(View.VISIBLE);
            } else {
                mPlumFlowerRank.setText("未上榜");
                mRank.setVisibility(View.GONE);
            }
        }
    }


    /**
     * Accepts the PK invite from tAnchorUid. On success it stores both channel tokens and joins
     * them.
     */
    final void pkAccept() {
        mPKViewModel.pkAccept(getLiveId(), tAnchorUid).observe(LiveUnionFragment.this, response -> {
            if (response.succeed()) {
                pkAgoraInfo = response.getData();
                if (pkAgoraInfo != null) {
                    srcAgoraChannelToken = pkAgoraInfo.getSrcAgoraChannelToken();
                    destAgoraChannelToken = pkAgoraInfo.getDestAgoraChannelToken();
                    joinAgoraChannel();
                }
            } else {
                FloatingApplication.getInstance().showToast(response.getMsg());
            }
        });
    }

    /**
     * Rejects the PK from tAnchorUid; only failures are reported.
     */
    final void pkReject() {
        mPKViewModel.pkReject(getLiveId(), tAnchorUid).observe(LiveUnionFragment.this, response -> {
            if (!response.succeed()) {
                FloatingApplication.getInstance().showToast(response.getMsg());
            }
        });
    }

    /**
     * Starts the preload chain from a response. The first response is kept in responseCache for
     * restartPreload, and the url list becomes the queue. With no anchor uid yet, HANDLE_PRELOAD
     * retries startPreload after 1000 ms.
     */
    private void preloadUrl(BaseResponse<PreloadUrlInfo> mResponseCache) {
        if (mResponseCache == null) {
            return;
        }
        if (responseCache == null) {
            responseCache = mResponseCache;
        }
        PreloadUrlInfo data = mResponseCache.getData();

        if (data == null) {
            return;
        }

        urls = new LinkedList<>(data.getUrlList());

        if (this.getAnchorUid() == 0L) {
            commHandler.sendEmptyMessageDelayed(HANDLE_PRELOAD, 1000L);
        } else {
            startPreload();
        }
    }

    /**
     * Cancels a system match. On success it resets the match UI and posts SystemMatchCancelEvent.
     */
    private void pkMatchCancleRequest() {
        mPKViewModel.pkMatchCancel().observe(LiveUnionFragment.this, response -> {
            if (response.succeed()) {
                matchStatus(new SystemMatchEvent(false, 0L));
                EventBus.getDefault().post(new SystemMatchCancelEvent());
            } else {
                FloatingApplication.getInstance().showToast(response.getMsg());
            }
        });
    }

    /**
     * Starts the PK screen: hides the communicate background, starts the 7000 ms touch loop,
     * clears the match state, closes the PK panel, schedules the first contributor fetch 2000 ms
     * later, and resizes the chat block for PK.
     */
    private void pkBegin() {

        if (getActivity() instanceof LiveUnionActivity) {
            getActivity().findViewById(R.id.live_communicate_background).setVisibility(View.GONE);
        } else if (getActivity() instanceof LivePushActivity) {
            getActivity().findViewById(R.id.live_communicate_background).setVisibility(View.GONE);
        }

        if (getActivity() != null && getActivity() instanceof LiveUnionActivity) {
            LiveUnionActivity activity = (LiveUnionActivity) getActivity();
        }

        checkOnlineTouch();
        commHandler.sendEmptyMessageDelayed(HANDLE_PK_TOUCH, 7000L);
        mPk = true;
        matchStatus(new SystemMatchEvent(false, 0L));
        if (mPkHappyFragmentHalf != null) {
            mPkHappyFragmentHalf.dismiss();
        }
        initVSAnim();
        commHandler.sendEmptyMessageDelayed(HANDLE_INIT_VS_SHOW_CONTRIBUTION, 2000L);
        adjustPubHeightPK(true);
    }


    private void pkGetAgoraInfo(long pkId, int beginPK) {
        mPKViewModel.fetchAgoraInfo(pkId).observe(LiveUnionFragment.this, response -> {
            if (response.succeed()) {
                pkAgoraInfo = response.getData();
                if (pkAgoraInfo != null) {
                    srcAgoraChannelToken = pkAgoraInfo.getSrcAgoraChannelToken();
                    destAgoraChannelToken = pkAgoraInfo.getDestAgoraChannelToken();

                    if (beginPK == 0) {
                        joinAgoraChannel();
                        pkBegin();
                    }else if (beginPK == 1) {
                        joinAgoraRefreshChannel();
                    }else if (beginPK == -1){
                        joinAgoraChannel();
                    }

                }
            } else {
                FloatingApplication.getInstance().showToast(response.getMsg());
            }
        });
    }


    /**
     * Sends a PK invite to tAnchorUid and stores the returned invite and PK id. Failures show a
     * toast only when RequestExtKt.canToast allows the code.
     */
    private void pkInvite(final PKInviteList pkInviteList, int type) {
        mPKViewModel.pkInvite(getLiveId(), tAnchorUid).observe(LiveUnionFragment.this, response -> {
            if (response.succeed()) {
                pkInvite = response.getData();
                if (pkInvite != null) {
                    PKMatch pkMatch = pkInvite.getMatch();
                    mPkId = pkInvite.getPkId();
                    if (pkMatch != null) {
                        pkMatch.getUser();
                    }
                }
            } else if (RequestExtKt.canToast(response.getCode())) {
                FloatingApplication.getInstance().showToast(response.getMsg());
            }
        });
    }

    private void pkWin(PayloadWrapper mPayloadWrapper) {
        if (!TextUtils.isEmpty(mPayloadWrapper.getMvpText())) {
            Message mPkRopInAnimMsg = new Message();
            mPkRopInAnimMsg.what = HANDLE_MVP_MSG_SHOW;
            mPkRopInAnimMsg.obj = mPayloadWrapper;
            commHandler.sendMessageDelayed(mPkRopInAnimMsg, 1500);
        }
        showPKWinView(mPayloadWrapper);
        mIsQuit = true;
    }

    private void pkEnd() {
        if (getActivity() != null && getActivity() instanceof LivePushActivity) {
            ((LivePushActivity) getActivity()).liveOffHandle();
            ((LivePushActivity) getActivity()).clearAnim();
            commHandler.removeMessages(HANDLE_PK_TOUCH);
        }

        if (getActivity() != null && getActivity() instanceof LiveUnionActivity) {
            LiveUnionActivity activity = (LiveUnionActivity) getActivity();
        }

        setPkProgressView(0L, 0L);
        initContributionData();
        showAnchorsInfoView(false);
        adjustPubHeightPK(false);
    }

    private void pkBoard(PayloadWrapper mPayloadWrapper) {
        LivePKBoard payload = (LivePKBoard) mPayloadWrapper.getPayload();
        long selfIncrPoint = payload.getSelfIncrPoint();
        long targetIncrPoint = payload.getTargetIncrPoint();
        setPkProgressView(payload.getSelfPoint(), payload.getTargetPoint());
        commHandler.sendEmptyMessageDelayed(HANDLE_UPDATE_CONTRIBUTION, 5000L);
        dealwithFireUp(selfIncrPoint, targetIncrPoint);
    }



    /**
     * After an IM reconnect, refetches the entry data, stores it here and in the manager, relinks
     * the live user and redraws the anchor card.
     */
    private void reconnectFetchData() {
        mUnionLiveViewModel.reconnectFetchData(getLiveId())
                .observe(this, response -> {
                    if (response.succeed() && response.getData() != null) {
                        LiveUnionEntryData data = response.getData();
                        mLiveUnionEntryData =data;
                        LiveUnionManager.Companion.getInstance().setLiveUnionEntryData(data);
                        UnionLiveUser unionLiveUser = data.getLiveUser();
                        if (unionLiveUser!=null && unionLiveUser.getUser()!=null) {
                            LiveUnionLinkerManager.Companion.getInstance().changeUnionLiveUser(unionLiveUser.getUser().getUid());
                        }
                        updateUnionLive();
                    }
                });
    }

    /**
     * Flushes pending gifts: single gifts at once, combos once they are at least 3000 ms old.
     * Example: a combo stamped at t=1000 is kept at t=3500 and flushed at t=4000.
     */
    private void refreshGiftMsg() {
        if (giftWrapper != null && giftWrapper.size() > 0) {

            List<PayloadWrapper> removed = new ArrayList<>();

            for (PayloadWrapper wrapper : giftWrapper) {

                boolean isGiftExtra = wrapper.getPayload() instanceof UnionGift && ((UnionGift) wrapper.getPayload()).getBursts() > 0;

                if (!isGiftExtra) {
                    refreshLiveGliftMsg(wrapper);
                    removed.add(wrapper);
                } else {
                    if (System.currentTimeMillis() - wrapper.getTime() >= 3 * 1000) {
                        refreshLiveGliftMsg(wrapper);
                        removed.add(wrapper);
                    }
                }
            }
            giftWrapper.removeAll(removed);
        }
    }

    /**
     * Appends a flushed gift line, then follows it or counts it as unread.
     */
    private void refreshLive2GliftMsg(PayloadWrapper mPayloadWrapper) {

        if (mPubAdapter != null) {
            mPubAdapter.addData(mPayloadWrapper);
        }
        if (isBottom) {
            scrollToBottom(false);
        } else {
            pubUnreadCount++;
            pubUnreadTv.setVisibility(View.VISIBLE);
            pubUnreadTv.setText(pubUnreadCount + "条" + getString(R.string.unread_msg));
        }
    }

    /**
     * A combo already in the list is refreshed in place; anything else is appended.
     */
    private void refreshLiveGliftMsg(PayloadWrapper payloadWrapper) {
        if (isExist(payloadWrapper)) {
            if (mPubAdapter != null) {
                mPubAdapter.notifyDataSetChanged();
            }
        } else {
            refreshLive2GliftMsg(payloadWrapper);
        }
    }



    /**
     * Clears the per-room overlays: unread badge, hearts, float layouts, barrage, enter animation,
     * gift rows, webp view and the activity countdown.
     */
    private void resetView() {
        pubUnreadTv.setVisibility(View.GONE);
        pubUnreadCount = 0;
        isBottom = true;
        if (heartRl != null) {
            heartRl.reSetAni();
        }
        if (commFloatLayout != null) {
            commFloatLayout.clearView();
        }
        if (unionGiftFloatLayout != null) {
            unionGiftFloatLayout.reset();
        }
        if (globalBarrage != null) {
            globalBarrage.clear();
        }
        if (enterAnimation != null) {
            enterAnimation.clearView();
        }
        if (giftAnimationOperation != null) {
            giftAnimationOperation.reset();
        }
        if (webpView != null) {
            webpView.clear();
        }
        if (mActivityCountdownView != null) {
            mActivityCountdownView.destory();
            mActivityCountdownView = null;
        }
    }

    /**
     * Jumps to the last line and marks the list at the bottom; update also clears the unread
     * badge. Returns early once the views are unbound.
     */
    private void scrollToBottom(boolean update) {
        if (pubUnreadTv == null) return;
        if (update) {
            pubUnreadTv.setVisibility(View.GONE);
            pubUnreadCount = 0;
        }
        isBottom = true;
        int count = mPubAdapter.getItemCount();
        mPubLayoutManager.scrollToPosition(count - 1);
    }

    /**
     * Non-PK layout: the chat block gets 652/1624 of the real screen height, and the gift rows,
     * barrage and enter animation are placed from that value.
     */
    private void setDefaultLayoutParams() {
        int maxTop = mScreenHeightReal * 652 / 1624;
        adjustPubHeight(maxTop);
        //普通礼物动画
        setLandscapeGiftLayoutParams(0, maxTop);
        //无界弹幕
        setGlobalBarrage(maxTop);
        //进入房间特效的高度
        setEnterAnimation(maxTop);
    }


    /**
     * Sends a greeting to toUid. When it came from the say-hello panel, the panel closes once the
     * request answers, whether or not it succeeded.
     */
    private void sayHello(long toUid, final boolean isFromHello) {
        mLiveViewModel.liveGreet(toUid).observe(this, response -> {
            if (isFromHello) {
                hideCloseSayHelloView();
            }
        });
    }

    /**
     * After an activity gift, opens its page. A url without the app scheme is wrapped as a
     * promoview route with promotype=wishcoin; its '?' becomes '&' so its own query joins the
     * route's query.
     */
    private void sendActivityGiftSuccess(UnionGiftSend response) {
        if (response.getGiftActivityInfo() != null && !TextUtils.isEmpty(response.getGiftActivityInfo().getUrl())) {
            String url = response.getGiftActivityInfo().getUrl();
            if (!url.startsWith("popolive")) {

                if (url.contains("?")) {
                    url = url.replace("?", "&");
                }
                url = "popolive://promoview?url=" + url + "&promotype=wishcoin";
            }
            PageRouter.jump(mHost, url);
        }
    }

    /**
     * Hides the gift pops and opens the gift panel with no target user.
     */
    private void sendGiftToAnchor() {
        if (ivPopLiveGift != null) {
            ivPopLiveGift.setVisibility(View.INVISIBLE);
            rlyPopAnchorView.setVisibility(View.INVISIBLE);
        }
        showGiftDialog(null, false, 0, 0);
    }

    /**
     * Hides the gift pops and opens the gift panel aimed at userBase.
     */
    private void sendGiftToUser(UserBase userBase) {
        if (ivPopLiveGift != null) {
            ivPopLiveGift.setVisibility(View.INVISIBLE);
            rlyPopAnchorView.setVisibility(View.INVISIBLE);
        }
        getAnchorUid();

        showGiftDialog(userBase, false, 0, 0);
    }

    /**
     * Hides the gift pops and opens the gift panel in lucky mode, for userBase or for the default
     * target when null.
     */
    private void sendLuckyGiftToAnchor(UserBase userBase) {
        if (ivPopLiveGift != null) {
            ivPopLiveGift.setVisibility(View.INVISIBLE);
            rlyPopAnchorView.setVisibility(View.INVISIBLE);
        }
        showGiftDialog(userBase, true, 0, 0);

    }

    private void setLiveChatFlStatus(List<LiveResourceInfo> data) {
        if (isSetNews(data)) {
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    UnreadCountLiveData.getInstance().observe(LiveUnionFragment.this,
                            integer -> setNewsUnNum(integer));
                }
            });
        }
    }

    private void setNewsUnNum(int num) {
        if (mLiveResourceData == null) {
            return;
        }
        for (LiveResourceInfo info : mLiveResourceData) {
            if ("news".equals(info.getUrl())) {
                info.setUnreadCount(num);
            }
        }
        if (mLiveResourceAdapter != null) {
            mLiveResourceAdapter.setList(mLiveResourceData);
        }
    }

    /**
     * Fills the image banner. With images, it shows only when isShowBanner is set, rotates every
     * interval seconds (5 s when interval is 0 or less) and records mBannerEmpty false. With none,
     * it hides and records true.
     */
    private void setBanner(List<Banner> data, int interval) {

        liveBanner.setFragmentActivity(getActivity());
        if (data != null && data.size() > 0) {
            if (isShowBanner) {
                liveBanner.setVisibility(View.VISIBLE);
            } else {
                liveBanner.setVisibility(View.GONE);
            }
            liveBanner.setImageList(data);
            if (interval > 0) {
                liveBanner.start(interval * 1000);
            } else {
                liveBanner.start(5 * 1000);
            }
            mBannerEmpty = false;
        } else {
            liveBanner.setVisibility(View.GONE);
            mBannerEmpty = true;
        }
    }

    /**
     * Web banner version of setBanner. With no web banners, the image banner also gets a 10 dp
     * bottom margin.
     */
    private void setBannerWebView(List<Banner> data, int interval) {

        liveBannerWebView.setFragmentActivity(getActivity());
        if (data != null && data.size() > 0) {
            if (isShowBanner) {
                liveBannerWebView.setVisibility(View.VISIBLE);
            } else {
                liveBannerWebView.setVisibility(View.GONE);
            }
            liveBannerWebView.setImageList(data);
            if (interval > 0) {
                liveBannerWebView.start(interval * 1000);
            } else {
                liveBannerWebView.start(5 * 1000);
            }
            mBannerWebViewEmpty = false;
        } else {
            liveBannerWebView.setVisibility(View.GONE);
            mBannerWebViewEmpty = true;
            // 更改布局参数
            if (liveBanner != null) {
                LinearLayout.LayoutParams periodParams = (LinearLayout.LayoutParams) liveBanner.getLayoutParams();
                //设置距离底部10dp
                periodParams.setMargins(0, 0, 0, DensityUtil.dp2px(10));
                liveBanner.setLayoutParams(periodParams);
            }
        }
    }

    private void setLiveTaskBanner(List<LiveTaskGift.TaskGiftInfo> data) {
        taskGiftInfos = data;
        liveTaskBanner.setFragmentActivity(getActivity());
        if (data != null && data.size() > 0) {
            llyTask.setVisibility(View.VISIBLE);
            liveTaskBanner.updateData(data);
        } else {
            llyTask.setVisibility(View.GONE);
        }
    }

    private void setLiveAnchorTaskView(String iconUrl) {
        ivActivity1.setVisibility(View.VISIBLE);
        GlideLoader.loadWithPlaceholder(getActivity(), iconUrl, ivActivity1);
    }

    private void setLiveActivityView(LiveBlindBoxLogo liveBlindBoxLogo) {
        ivActivity1.setVisibility(View.VISIBLE);
        GlideLoader.loadWithPlaceholder(getActivity(), liveBlindBoxLogo.getIconUrl(), ivActivity1);
        rlyActivityView.setTag(liveBlindBoxLogo.getUrl());
    }

    /**
     * Opens a lucky-gift panel for the info's uid. A positive uid fetches that user's base first,
     * and any failure falls back to the default target. A null info does nothing.
     */
    private void sendLuckGiftToAnchorPre(GiftFunctionInfo giftFunctionInfo) {
        if (giftFunctionInfo == null) {
            return;
        }
        if (giftFunctionInfo.getUid() > 0) {
            mUserViewModel.fetchUserInfo(giftFunctionInfo.getUid()).observe(mHost, response -> {
                if (response.succeed()) {
                    if (response.getData() != null && response.getData().getUserBase() != null) {
                        sendLuckyGiftToAnchor(response.getData().getUserBase());
                    } else {
                        sendLuckyGiftToAnchor(null);
                    }
                } else {
                    sendLuckyGiftToAnchor(null);
                }
            });
        } else {
            sendLuckyGiftToAnchor(null);
        }
    }

    /**
     * Opens the panel for a given gift. Type 1 means lucky mode, and type and gid are passed
     * through.
     */
    private void sendAppointGiftToAnchor(UserBase userBase, int type, long gid) {
        if (ivPopLiveGift != null) {
            ivPopLiveGift.setVisibility(View.INVISIBLE);
            rlyPopAnchorView.setVisibility(View.INVISIBLE);
        }
        showGiftDialog(userBase, type == 1, type, gid);
    }

    /**
     * Same flow as sendLuckGiftToAnchorPre, but it keeps the info's type and gid.
     */
    private void sendAppointGiftToAnchorPre(GiftFunctionInfo giftFunctionInfo) {
        if (giftFunctionInfo == null) {
            return;
        }
        if (giftFunctionInfo.getUid() > 0) {
            mUserViewModel.fetchUserInfo(giftFunctionInfo.getUid()).observe(mHost, response -> {
                if (response.succeed()) {
                    if (response.getData() != null && response.getData().getUserBase() != null) {
                        sendAppointGiftToAnchor(response.getData().getUserBase(), giftFunctionInfo.getType(), giftFunctionInfo.getGid());
                    } else {
                        sendAppointGiftToAnchor(null, giftFunctionInfo.getType(), giftFunctionInfo.getGid());
                    }
                } else {
                    sendAppointGiftToAnchor(null, giftFunctionInfo.getType(), giftFunctionInfo.getGid());
                }
            });
        } else {
            sendAppointGiftToAnchor(null, giftFunctionInfo.getType(), giftFunctionInfo.getGid());
        }
    }

    /**
     * Publishes a plain chat text on the room's public send topic for this user.
     */
    private void sendLiveMsg(String content) {
        LiveSendBody body = new LiveSendBody(content, "");
        IMClient.send(new ULivePubSendTopic(getMyUid(), getLiveId()), body.toString());
    }

    private void setGuardData(PayloadWrapper payloadWrapper) {
        LiveGuardSeat liveGuardSeat = (LiveGuardSeat) payloadWrapper.getPayload();
        if (liveGuardSeat == null) {
            rlyGuard.setVisibility(View.INVISIBLE);
        } else {
            rlyGuard.setVisibility(View.VISIBLE);
            rlyGuard.setTag(rlyGuard.getId(), liveGuardSeat.getH5Url());
            if (!TextUtils.isEmpty(liveGuardSeat.getAvatarFrameUrl())) {
                GlideLoader.loadWithPlaceholder(mHost, liveGuardSeat.getAvatarFrameUrl(), ivGuardHeadFrame);
            } else {
                ivGuardHeadFrame.setImageResource(R.drawable.icon_guard_head_frame);
            }
            if (!TextUtils.isEmpty(liveGuardSeat.getAvatarUrl())) {
                ImageLoader.loadCircle(mHost, liveGuardSeat.getAvatarUrl(), ivGuardHead);
            } else {
                ivGuardHead.setImageResource(R.drawable.icon_defalut_guard_logo);
            }


        }
    }

    private void setEmptyGuardData() {
        if (ivGuardHead != null) {
            rlyGuard.setTag(rlyGuard.getId(), "");
            rlyGuard.setVisibility(View.VISIBLE);
            ivGuardHeadFrame.setImageResource(R.drawable.icon_guard_head_frame);
            ivGuardHead.setImageResource(R.drawable.icon_defalut_guard_logo);
        }
    }

    private void setMvp(PayloadWrapper payloadWrapper) {
        LivePKMVPReal livePKMVPReal = (LivePKMVPReal) payloadWrapper.getPayload();
        if (livePKMVPReal != null) {
            UserBase userBase = livePKMVPReal.getUser();
            if (userBase != null) {
                fetchContributionList(userBase.getUid(), true, 3);
            }
            if (getActivity() != null && getActivity() instanceof LivePushActivity) {
                ((LivePushActivity) getActivity()).setMvpView(userBase);
            }
            if (getActivity() != null && getActivity() instanceof LiveUnionActivity) {
                LiveUnionActivity activity = (LiveUnionActivity) getActivity();
            }
        }
    }

    private void sendMsg() {
        if (handler != null) {
            // TYPE_SOURCE carries the current index, and index then goes up by one. With no
            // handler, nothing is sent and index is left as it is.
            Message message = handler.obtainMessage(TYPE_SOURCE, index++);
            handler.sendMessageDelayed(message, 60);
        }
    }

    /**
     * Push side only: passes an effect path and delay to the activity.
     */
    private void setEffect(String type, long delayTime) {
        if (getActivity() != null && getActivity() instanceof LivePushActivity) {
            ((LivePushActivity) getActivity()).setDownEffect(type, delayTime);
        }
    }

    /**
     * Switches chat width and font size: full width minus 20 dp with size 25, or minus 120 dp with
     * size 12 and the activity column visible.
     */
    private void setFontIsMax(boolean isMax) {
        LinearLayout.LayoutParams p = (LinearLayout.LayoutParams) flPub.getLayoutParams();
        FrameLayout.LayoutParams pubP = (FrameLayout.LayoutParams) livePubRv.getLayoutParams();
        if (isMax) {
            p.width = DensityUtil.getScreenWidth() - DensityUtil.dp2px2(20);
            pubP.width = DensityUtil.getScreenWidth() - DensityUtil.dp2px2(20);
            flActivity.setVisibility(View.GONE);
            mPubAdapter.setFontSize(25);
        } else {
            p.width = DensityUtil.getScreenWidth() - DensityUtil.dp2px2(120);
            pubP.width = DensityUtil.getScreenWidth() - DensityUtil.dp2px2(120);
            flActivity.setVisibility(View.VISIBLE);
            mPubAdapter.setFontSize(12);
        }
        mPubAdapter.notifyDataSetChanged();
    }

    /**
     * Stores the linker list in the PK icon tag and hides the block when the list is empty.
     * Otherwise it builds the adapter once and refreshes it, and tapping a user opens their
     * profile.
     */
    private void setLianMaiUserList() {
        Log.d("mqtt","setLianMaiUserList: ");
        mRlPKIcons.setTag(mRlPKIcons.getId(), mUnionLinkerUsers);
        if (mUnionLinkerUsers == null || EmptyUtil.isEmpty(mUnionLinkerUsers)) {
            lianMaiUserLayout.setVisibility(View.GONE);
            return;
        }
        Log.d("mqtt","setLianMaiUserList: size" + mUnionLinkerUsers.size());

        lianMaiUserLayout.setVisibility(View.VISIBLE);
        if (adapter == null) {
            adapter = new UnionUserListAdapter();
            LinearLayoutManager mPubLayoutManager = new LinearLayoutManager(mHost);
            mPubLayoutManager.setOrientation(RecyclerView.VERTICAL);
            rvLianMaiList.setLayoutManager(mPubLayoutManager);
            MyItemDecoration itemDecoration = new MyItemDecoration(mHost, DividerItemDecoration.VERTICAL);
            itemDecoration.setDrawable(ContextCompat.getDrawable(mHost, R.drawable.drawable_line_4));
            rvLianMaiList.addItemDecoration(itemDecoration);
            rvLianMaiList.setAdapter(adapter);
            adapter.addChildClickViewIds(R.id.lly_user);
            adapter.setOnItemChildClickListener((adapter1, view, position) -> {
                UnionManagerUser item = (UnionManagerUser) adapter1.getData().get(position);
                if (view.getId() == R.id.lly_user) {
                    if (item.getUser() != null) {
                        showProfileDialog(item.getUser().getUid());
                    }
                }
            });
        }
        adapter.setList(mUnionLinkerUsers);
        adapter.initStatus();
    }

    /**
     * Starts or clears the rotating load animation, using a linear interpolator.
     */
    private void setLoadingStatus(AppCompatImageView iv, boolean start) {
        if (start) {
            Animation operatingAnim = AnimationUtils.loadAnimation(getActivity(), R.anim.light_animation);
            LinearInterpolator lin = new LinearInterpolator();
            operatingAnim.setInterpolator(lin);
            iv.startAnimation(operatingAnim);
        } else {
            iv.clearAnimation();
        }
    }




    /**
     * Fills the anchor card: income written as thousands, follow button hidden when already
     * followed, name, and round avatar.
     */
    private void setOnlineAnchorInfo(String name,String iv,boolean followed,double income) {

        double per = income;
        NumberFormater.thousandFormatNumber(per, liveContributionRankTv);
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
        for (ImageGetterUtils.MyImageGetter myImageGetter : myImageGetterList) {
            myImageGetter.deinit();
        }
        myImageGetterList.clear();
        if (weekEntranceInfos == null || weekEntranceInfos.size() == 0) {
            //隐藏业务活动标签
            vfView.stopFlipping();
            vfView.removeAllViews();
            llyWeekEntrance.setVisibility(View.GONE);
            return;
        }
        llyWeekEntrance.setVisibility(View.VISIBLE);
        tvActivityContent.setVisibility(View.GONE);
        vfView.setVisibility(View.GONE);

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

    /**
     * Wish window: hidden when empty (closing its hint popup), shown as one text line for one
     * entry, or as a flipping list for several. The icon and page url are stored for clicks.
     */
    private void setWishList(LiveWishWindow liveWishWindow) {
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
        if (llyWishList.getVisibility() == View.VISIBLE) {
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
        if (!isAnchor) return;
        mLiveViewModel.shareLive().observe(this,listApiResponse -> {

        });
    }

    private void showAction(View view) {
        ObjectAnimator translationY = ObjectAnimator.ofFloat(view, "translationY", 0f, DensityUtil.dp2px2(118));
        translationY.setDuration(300);
        translationY.start();
    }

    /**
     * Shows or refreshes the activity countdown layer when show is set and time remains. Otherwise
     * the layer is destroyed. The click listener is added only when the layer is created, so it
     * keeps the first activity's popup url.
     */
    private void showActivityCountdownView(boolean show, AppCountdown activity) {
        if (show && activity.getRemainTime() > 0) {
            if (mActivityCountdownView == null) {
                mActivityCountdownView = new ActivityCountdownView(mHost);
                mActivityCountdownView.addOnOverlayClickListener(new Layer.OnClickListener() {
                    @Override
                    public void onClick(@NonNull Layer overlay,@NonNull View view) {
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

    /**
     * Opens the challenge setup page. The anchor uid is passed only for viewers; the anchor side
     * passes 0.
     */
    private void showAnchorWishListDialog(WishListInfo.WishListSetList wishListSetList) {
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

    /**
     * Shows the mention banner when a mention index exists. 5000 ms later it hides only if no
     * newer mention came in the last 4800 ms.
     */
    private void showAtTextView() {
        atTime = System.currentTimeMillis();
        if (tvAt != null && skipChatPosition!=-1) {
            tvAt.setVisibility(View.VISIBLE);
            tvAt.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if( System.currentTimeMillis() - atTime >= 4800){
                        if (tvAt != null) {
                            tvAt.setVisibility(View.GONE);
                        }
                    }
                }
            },5000);
        }
    }

    /**
     * Opens the audience list for this union live, closing an earlier one first. Nothing happens
     * before entry data exists.
     */
    private void showAudienceDialog() {
        if (mLiveUnionEntryData == null) {
            return;
        }
        long uid = mLiveUnionEntryData.getUnionLive().getLid();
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

    /**
     * Shows the admin hint for an on event, first closing one that is still showing.
     */
    private void showBecomeAdminHIntDialog(LiveOnoff liveOnJoinAdmin) {
        if (becomeAdminHintDialog == null) {
            becomeAdminHintDialog = new BecomeAdminHintDialog(mHost);
        } else if (becomeAdminHintDialog.isShowing()) {
            becomeAdminHintDialog.dismiss();
        }
        becomeAdminHintDialog.judgeShow(liveOnJoinAdmin);
    }

    /**
     * Turns the mount on (flag 1) or off, with a progress dialog until the answer. On success,
     * showMount and the cached user info change. The final toast follows showMount, so after a
     * failure it reports the unchanged state.
     */
    private void showCarSwitch(int flag) {
        showDialog();
        MobAgent.pushClickRoomCarSwitch(mHost);
        mUserViewModel.showCarSwitch(flag).observe(this,
                listApiResponse -> {
                    cancelDialog();
                    if (listApiResponse.succeed()) {
                        showMount = flag == 1;
                        UserInfo userInfo = FloatingApplication.getInstance().getUserInfo();
                        if (userInfo != null) {
                            userInfo.setShowCar(flag);
                            FloatingApplication.getInstance().setUserInfo(userInfo);
                        }
                    } else {
                        FloatingApplication.getInstance().showToast(listApiResponse.getMsg());
                    }
                    FloatingApplication.getInstance().showToast(getString(showMount ? R.string.car_switch_show
                            :R.string.car_switch_hide));
                });

    }

    /**
     * Slides view on X over 300 ms: in moves it from 0 to its width, out moves it from minus its
     * width to 0. When the prompt is showing (status 1), the start arms a 15000 ms timer to hide
     * it.
     */
    private void showChangeBitrateView(View view, boolean in) {
        int viewWidth = view.getWidth();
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

    /**
     * Opens the half-screen message list, closing an earlier one.
     */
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

    /**
     * Shows the reconnect notice while any connection is down. On the anchor side, the chronometer
     * is paused on the first failure and resumed when all three connections are back;
     * mNotNeedSetChronometerStop prevents repeats.
     */
    private void showConnectTips() {
        if (!mPushConnectSucceed || !mPlayerSucceed || !mIMConnectSucceed) {
            liveReconnectTv.setVisibility(View.VISIBLE);
            liveReconnectTv.setText(R.string.network_reconnect);
            liveReconnectTv.setBackgroundResource(R.drawable.bg_reconnect_msg);
            if (isAnchor && !mNotNeedSetChronometerStop) {
                handleLiveChronometer(false);
                mNotNeedSetChronometerStop = true;
            }
        } else {
            liveReconnectTv.setVisibility(View.GONE);
            if (isAnchor && mNotNeedSetChronometerStop){
                handleLiveChronometer(true);
                mNotNeedSetChronometerStop = false;
            }
        }
    }

    /**
     * The dialog is built once with the first type, then shown each time with the current PK id
     * and side.
     */
    private void showContributionDialog(int type) {
        if (mContributionDialog == null) {
            mContributionDialog = new ContributionDialog(mHost,getAnchorUid(),mPkId,type);
        }
        mContributionDialog.judgeShow(mPkId,type);
    }

    /**
     * Opens the face effect list with the current selection. Choosing one sets effectPath and
     * applies it at once; closing clears it.
     */
    private void showFaceEffectDialog(List<FaceEffectListInfo.FaceEffectInfo> data) {
        FaceEffectDialog dialog = new FaceEffectDialog(mHost, data, effectPath);
        dialog.setOnSelectEffectListener(new FaceEffectDialog.OnSelectEffectListener() {
            @Override
            public void addEffect(String path) {
                effectPath = path;
                setEffect(effectPath,0);
            }

            @Override
            public void closeEffect() {
                effectPath = "";
                if (getActivity() != null && getActivity() instanceof LivePushActivity) {
                    ((LivePushActivity) getActivity()).closeEffect();
                }
            }
        });
        dialog.judgeShow();
    }

    private void showFollowGuidDialog() {
        if (getLiveId() > 0 && !mFollowed) {
            LiveFollowGuideDialog guideDialog = LiveFollowGuideDialog.newInstance(mLiveUnionEntryData.getUnionLive().getCoverUrl(),mLiveUnionEntryData.getUnionLive().getTitle());
            guideDialog.setFollowListener(() -> {
                guideDialog.dismissAllowingStateLoss();
                followUnion();
            });
            guideDialog.show(getChildFragmentManager(),"liveFollowGuideDialog");
        }
    }




    /**
     * Opens the gift panel. The panel is built once with its send and progress listeners, and the
     * banners are reset from isShowBanner. Then isOwner decides: if the user owns gid, the panel
     * opens in mode 3; if not, type -1 reports the gift as missing and other types open normally.
     * An interaction is recorded and a send-gift prompt ack is published.
     */
    private void showGiftDialog(final UserBase userBase, final boolean isLucky, final int type, final long gid) {
        MobAgent.pushOpenRoomGift(mHost);
        if (sendGiftDialog == null) {
            User user = UserManager.getInstance().getUser();
            sendGiftDialog = new QueueMICSendGiftDialog(mHost, true, 
            		user == null ? 0 : user.getUid(),
                    getLiveId(),
                    0,
                    true,
                    isNewUserHint,isBlack);
            final UserBase base = mAnchorMap.get("anchor");
            sendGiftDialog.setLiveSendGiftSuccessToListener(new QueueMICSendGiftDialog.LiveSendGiftSuccessToListener() {
                @Override
                public void sendSuccess(UnionGiftSend unionGiftSend) {
                    // A successful send plays the animation and adds the gift to the chat locally.
                    if (unionGiftSend == null || unionGiftSend.getLiveGift() == null) {
                        return;
                    }
                    onReceiveGift(unionGiftSend.getLiveGift());
                    addSelfGift(unionGiftSend.getLiveGift());
                }

                @Override
                public void luckGiftSuccess(UnionGiftSend unionGiftSend) {
                    showSuperRedDialog(unionGiftSend.getLiveGift().getLuckGoldNum());
                    startSVGAAnimation();

                }

                @Override
                public void openingGuard() {
                    showOpeningGuardDialog();
                }

                @Override
                public void activityGiftSendSuccess(UnionGiftSend unionGiftSend) {
                    sendActivityGiftSuccess(unionGiftSend);
                }
            });
            sendGiftDialog.setSendProgressListener(new QueueMICSendGiftDialog.SendProgressListener() {
                @Override
                public void show(boolean show) {
                    if (sendGiftProgress != null) {
                        // While the combo progress is up, the banners are hidden. When it goes
                        // away, they come back only if ads allow them and they have content.
                        if (show) {
                            sendGiftProgress.setVisibility(View.VISIBLE);
                            liveBanner.setVisibility(View.GONE);
                            liveBannerWebView.setVisibility(View.GONE);
                            if (sendGiftDialog != null) {
                                sendGiftProgress.show(sendGiftDialog.currentGift, sendGiftDialog.account,
                                        sendGiftDialog.giftNumIndex);
                            }
                        } else {
                            if (isShowBanner) {
                                if (!mBannerEmpty) {
                                    liveBanner.setVisibility(View.VISIBLE);
                                }
                                if (!mBannerWebViewEmpty) {
                                    liveBannerWebView.setVisibility(View.VISIBLE);
                                }
                            } else {
                                liveBanner.setVisibility(View.GONE);
                                liveBannerWebView.setVisibility(View.GONE);
                            }
                            sendGiftProgress.setVisibility(View.GONE);
                        }
                    }
                }

                @Override
                public void onProgress(int all, int count) {
                    if (sendGiftProgress != null) {
                        sendGiftProgress.setMaxProgress(all);
                        sendGiftProgress.changeProgress(count);
                    }
                }

                @Override
                public void accountChange(Account account) {
                    if (sendGiftProgress != null) sendGiftProgress.changeAccount(account);
                }
            });
        }
        sendGiftProgress.setVisibility(View.GONE);
        if (isShowBanner) {
            if (!mBannerEmpty) {
                liveBanner.setVisibility(View.VISIBLE);
            }
            if (!mBannerWebViewEmpty) {
                liveBannerWebView.setVisibility(View.VISIBLE);
            }
        } else {
            liveBanner.setVisibility(View.GONE);
            liveBannerWebView.setVisibility(View.GONE);
        }
        // Needs a logged-in user, whose uid builds the ack topic below.
        User user = UserManager.getInstance().getUser();
        sendGiftDialog.isOwner(gid, new Function1<Boolean, Unit>() {
            @Override
            public Unit invoke(Boolean aBoolean) {
                if (aBoolean) {
                    if (sendGiftDialog != null) {
                        sendGiftDialog.judgeShow(userBase,
                                getLiveId(), isLucky, 3, gid);
                    }
                } else {
                    if (type == -1) {
                        ToastUtil.show("您暂无该礼物，请参与相关活动获得");
                    } else {
                        if (sendGiftDialog != null) {
                            sendGiftDialog.judgeShow(userBase,
                                    getLiveId(), isLucky, type, gid);
                        }
                    }
                }
                return null;
            }
        });
        LiveData<BaseResponse> giftData = mLiveViewModel.interaction("GIFT");
        if (giftData != null) {
            giftData.observe(mHost, new Observer<BaseResponse>() {
                @Override
                public void onChanged(BaseResponse baseResponse) {
                }
            });
        }
        PayloadWrapper chatTopicPayload = new PayloadWrapper<>();
        chatTopicPayload.setPayloadType(PayloadType.ULIVE_SEND_GIFT_PROMPT);
        chatTopicPayload.setLiveUid(getAnchorUid());
        String payload = GsonTools.toJson(chatTopicPayload);
        IMClient.send(new LiveAckTopic(user.getUid(), getLiveId()), payload);
        isNewUser = false;
        isNewUserHint = false;
    }

    /**
     * 判断有没有礼物
     */
    private boolean showGiftPop() {
        // True when the resource bar has a gift slot.
        if (mLiveResourceData == null) {
            return false;
        }
        for (LiveResourceInfo info : mLiveResourceData) {
            if ("gift".equals(info.getUrl())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Leave prompt, shown when a quality switch in status 2 times out.
     */
    private void showGoOutLiveDialog() {
        if (commDialog == null) {
            commDialog = new CommDialog(mHost);
        }
        commDialog.showDialogComm(v -> {
                    commDialog.dismiss();
                    if (getActivity() != null && getActivity() instanceof LiveUnionActivity) {
                        LiveUnionActivity myLiveActivity = (LiveUnionActivity) getActivity();
                    }
                }

                , R.string.change_live_please_out, null, R.string.cancel
                , R.string.sure, R.string.remind);
    }

    /**
     * Opens the guard list; a tapped uid opens that profile. A 'Guard' interaction is recorded.
     */
    private void showGuardListDialog() {
        GuardListDialog dialog = GuardListDialog.newInstance(getAnchorUid(), isAnchor);
        dialog.setGuardListListener(uid -> showProfileDialog(uid));
        dialog.show(getChildFragmentManager(), "liveTaskDialog");
        LiveData<BaseResponse> giftData = (mLiveViewModel).interaction("Guard");
        if (giftData != null) {
            giftData.observe(mHost, new Observer<BaseResponse>() {
                @Override
                public void onChanged(BaseResponse baseResponse) {
                }
            });
        }
    }

    /**
     * Opens the PK panel with the current user's avatar as side A and the current matching flag.
     */
    private void showHappyPKDialog() {
        User user = UserManager.getInstance().getUser();
        if(user != null){
            mAvatarA = user.getAvatar();
        }
        mPkHappyFragmentHalf = PKHappyFragmentHalf.newInstance(getLiveId(), getAnchorUid(), mAvatarA, mAvatarB, mIsMatching);
        mPkHappyFragmentHalf.show(getChildFragmentManager(), "pkHappyFragmentHalf");
    }

    private void showLianMaiInviteDialog() {
        mLianMaiInviteDialog = LianMaiInviteDialog.newInstance(getAnchorUid(), getLiveId());
        mLianMaiInviteDialog.setOnVoiceAgoraTokenListener(agoraVoiceChannelToken -> {
            LiveUnionFragment.this.agoraVoiceChannelToken = agoraVoiceChannelToken;
            liveVoiceStart(null);
            //标记成语音通话
            isVoice = true;
            FloatingApplication.getInstance().isLiveVoice = isVoice;
            if (slideView != null) {
                slideView.isMove(false);
            }
            MobAgent.pushClickUserConversationAccept(getActivity());

            // When the heartbeat limit is reached, no heartbeat is sent and HANDLE_VOICE_HEARTBEAT is not
            // scheduled.
            if (voiceHeartbeatLimit()) {
                return;
            }
            //立即发送一个心跳包，非主播时计数器+1
            String pingPayload = "";
            IMClient.send(new LiveVoiceHeartbeatTopic(getLiveId(), getMyUid()), pingPayload);
            if (!isAnchor) {
                mVoiceHeartbeatCounts++;
            }
            // HANDLE_VOICE_HEARTBEAT is posted on commHandler 9000 ms after this first heartbeat.
            commHandler.sendEmptyMessageDelayed(HANDLE_VOICE_HEARTBEAT, 9000L);
        });
        mLianMaiInviteDialog.show(getChildFragmentManager(), "lianMaiInviteDialog");
    }



    /**
     * 上麦列表
     */
    private void showLianMaiListDialog(int type) {
        // Opens the mic list; type selects the tab.
        LianMaiListDialog lianMaiListDialog = LianMaiListDialog.newInstance(getAnchorUid(), getLiveId(),type);
        lianMaiListDialog.show(getChildFragmentManager(), "");
    }

    /**
     * Opens the link ranking; a tapped user opens that user's profile.
     */
    private void showLianMaiRankDialog() {
        mLianMaiRankDialog = LianMaiRankDialog.newInstance(getAnchorUid(), getLiveId());
        mLianMaiRankDialog.setOnLianMaiRankClickListener((userBase, position) -> showProfileDialog(userBase.getUuid()));
        mLianMaiRankDialog.show(getChildFragmentManager(), "lianMaiRankDialog");
    }

    /**
     * Lists backgrounds. A choice is saved on the server first, then passed to setBackgroundUrl on
     * success.
     */
    private void showLiveFramesDialog(List<CuteFaceResourceList> data) {
        LiveFramesDialog dialog = LiveFramesDialog.newInstance((ArrayList<CuteFaceResourceList>) data);
        dialog.setListener((url, list) -> {
            MobAgent.pushLiveChoiceScreen(getContext());
            mLiveViewModel.setBackground(getLiveId(), url).observe(mHost, response -> {
                if (response.succeed()) {
                    setBackgroundUrl(url, list);
                }
            });
        });
        dialog.show(getChildFragmentManager(), "liveFramesDialog");
    }

    /**
     * Opens the chat input unless the user is muted. The input gets the draft, mention and title,
     * and the phrase row is hidden for the anchor and for users who already sent a quick phrase.
     */
    private void showLiveMsgDialog() {
        if (LiveUnionManager.Companion.getInstance().isForbidden()) {
            FloatingApplication.getInstance().showToast(R.string.been_forbid);
            return;
        }
        ULiveSendLiveMsgDialog dialog = ULiveSendLiveMsgDialog.newInstance(getLiveId(), chatContent, chatType, atUid, atContent,
                isAnchor || mHideHotKeyInput, title == null ? fetchProfile() : title);
        dialog.setLiveQuickPhrases(mLiveQuickPhrases);
        dialog.setInputDialogListener(new ULiveSendLiveMsgDialog.InputDialogListener() {
            @Override
            public void updateContent(int type, String content) {
                if (TextUtils.isEmpty(content)) {
                    atUid = 0;
                }
                chatContent = content;
                chatType = type;
            }

            @Override
            public void onClickKeyHot(int position) {
                if (isFastClick()) {
                    return;
                }
                String keyvalue = mLiveHotKeyAdapter.getItem(position);
                sendLiveMsg(keyvalue);
                hsvHotKey.setVisibility(View.GONE);
                livePubRl.setVisibility(View.VISIBLE);
                mHotKeysVisiable = false;
                mHideHotKeyInput = true;
                // A quick phrase sent from the input moves the overlay back from its keyboard
                // offset to 0.
                ObjectAnimator anim   = ObjectAnimator.ofFloat(contentRl, "translationY",-keyBordHeight- DensityUtil.dp2px(20),0);
                anim.setDuration(100);
                anim.start();
            }

            @Override
            public void openKeyBord(int keyHeight) {
                // When the keyboard opens or resizes, the overlay follows the keyboard height plus
                // 20 dp, and the chat block hides on the first open.
                if(isKeyBordOpen) {
                    if(keyHeight!=keyBordHeight) {
                        ObjectAnimator anim = ObjectAnimator.ofFloat(contentRl, "translationY", -keyBordHeight - DensityUtil.dp2px(20), -keyHeight - DensityUtil.dp2px(20));
                        anim.setDuration(100);
                        anim.start();
                        keyBordHeight=keyHeight;
                    }
                }else{
                    isKeyBordOpen = true;
                    keyBordHeight=keyHeight;
                    ObjectAnimator anim   = ObjectAnimator.ofFloat(contentRl, "translationY",0,-keyBordHeight-DensityUtil.dp2px(20));
                    anim.setDuration(100);
                    anim.start();
                    livePubRl.setVisibility(View.GONE);
                }
            }

            @Override
            public void hideKeyBord() {
                if(isKeyBordOpen) {
                    isKeyBordOpen = false;
                    ObjectAnimator anim   = ObjectAnimator.ofFloat(contentRl, "translationY", -keyBordHeight-DensityUtil.dp2px(20),0);
                    anim.setDuration(100);
                    anim.start();
                    if(livePubRl!=null)livePubRl.setVisibility(View.VISIBLE);
                }
            }

            //点击发送
            @Override
            public void clickSend() {
                MobAgent.pushClickRoomComment(mHost);
            }
        });
        dialog.show(getChildFragmentManager(), "liveMsgDialog");
        LiveData<BaseResponse> interactionData = mLiveViewModel.interaction("IME");
        if (interactionData != null) {
            interactionData.observe(mHost, new Observer<BaseResponse>() {
                @Override
                public void onChanged(BaseResponse baseResponse) {
                }
            });
        }
    }

    /**
     * Shows the new-user system gift tip over the gift slot: width is the input width plus the
     * gift slot offset, and height is the input top minus 20 dp. No new tip is shown while a
     * previous one is added.
     */
    private void showLiveSystemGiftDialog(UnionGift unionGift) {
        if (systemGiftDialog != null) {
            if (systemGiftDialog.isAdded()) {
                return;
            }
        }
        systemGiftDialog = new LiveSystemGiftDialog();
        // 计算位置
        int width = livePubTv.getWidth() + getWidth(giftPopPosition());
        int[] loc = new int[2];
        livePubTv.getLocationInWindow(loc);
        int itemWidth = getItemWidth(0);
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", unionGift);
        bundle.putInt("width", width);
        bundle.putInt("height", getGiftHeight());
        bundle.putInt("itemWidth", itemWidth);
        systemGiftDialog.setArguments(bundle);
        systemGiftDialog.setOnSystemGiftListener(new LiveSystemGiftDialog.OnSystemGiftListener() {
            @Override
            public void getData() {
                // When the dialog asks for data, it gets fresh sizes and a register-gift ack is
                // published.
                systemGiftDialog.setData(getGiftWidth(), getGiftItemWidth(), getGiftHeight());
                PayloadWrapper chatTopicPayload = new PayloadWrapper<>();
                chatTopicPayload.setPayloadType(PayloadType.ULIVE_REGISTER_GIFT);
                chatTopicPayload.setLiveUid(getAnchorUid());
                User user = UserManager.getInstance().getUser();
                String payload = GsonTools.toJson(chatTopicPayload);
                IMClient.send(new LiveAckTopic(user.getUid(), getLiveId()), payload);
            }

            @Override
            public void onShowGiftAnimator() {
                mLiveResourceAdapter.startAnimator();
            }
        });
        systemGiftDialog.show(getChildFragmentManager(), "anchorMoreDialog");
    }




    private void showSayHelloView() {
        ObjectAnimator outAnimator = ObjectAnimator.ofFloat(llySayHello, "translationX", 0, DensityUtil.dp2px(100), llySayHello.getWidth());
        AnimatorSet outAnimatorSet = new AnimatorSet();
        outAnimatorSet.playTogether(outAnimator);
        outAnimatorSet.setDuration(300);
        outAnimatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                createConmmonTime(5000);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        outAnimatorSet.start();
    }

    /**
     * Adds a multiplier animation view, centred and 121 dp from the top, and starts it.
     */
    private void showVipAnimation(PayloadWrapper wrapper) {
        LiveGiftWorld liveGiftWorld = ((LiveGiftWorld) wrapper.getPayload());
        CenterMultipleView500 view = new CenterMultipleView500(mHost);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        layoutParams.topMargin = DensityUtil.dp2px(121);
        giftRewardAnimationRl.addView(view, layoutParams);

        view.startAnimation(mHost, liveGiftWorld.getMultiple(), liveGiftWorld);
    }

    private void showOpeningGuardDialog() {
        if (openingGuardDialog == null) {
            openingGuardDialog = new OpeningGuardDialog(mHost);
        }
        openingGuardDialog.showOpeningGuardDialog(mAnchor);
    }

    /**
     * 显示公共 弹框
     */
    private void showWarnDialog(String title) {
        if (commDialog == null) {
            commDialog = new CommDialog(mHost);
        }

        commDialog.showOneButtonDialog(title,
                getString(R.string.sure),
                getString(R.string.remind), null);
    }

    private void showShareHintDialog(String title) {
        if (commDialog == null) {
            commDialog = new CommDialog(mHost);
        }

        commDialog.showOneButtonDialog(title, R.string.share, R.string.share_hint, view -> {
            commDialog.dismiss();
            showShareDialog();
        });
    }

    /**
     * Shows the private unread count, capped as '99+'; zero or less hides it.
     */
    private void showUnreadCount(int unreadCount) {
        if (unreadCount > 0) {
            liveUnreadCountTv.setVisibility(View.VISIBLE);
            if (unreadCount > 99) {
                liveUnreadCountTv.setText("99+");
            } else {
                liveUnreadCountTv.setText(unreadCount + "");
            }
        } else {
            liveUnreadCountTv.setVisibility(View.GONE);
        }
    }

    //gift pop
    private void showPopLiveGift(boolean isPost, int width, boolean isShow, View popWindow) {
        // Places a pop above a resource slot, whose position is passed as width. The left margin
        // is the screen width minus the pop width minus the slot offset, 53 dp above the bottom.
        // Example: a 1080 px screen, a 324 px pop and an offset of 130 give 626.
        if (isPost && width != -1) {
            if (isShow) {
                int mWidth = DensityUtil.dp2px2(108);
                if (popWindow == ivPopGift) {
                    mWidth = DensityUtil.dp2px2(108);
                } else if (popWindow == ivPopLiveGift) {
                    mWidth = DensityUtil.dp2px2(108);
                } else if (popWindow == rlyPopAnchorView) {
                    mWidth = DensityUtil.dp2px2(120);
                }
                int outWidth = DensityUtil.getScreenWidth() - mWidth - getWidth(width);
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) popWindow.getLayoutParams();
                layoutParams.setMargins(outWidth, 0, 0, DensityUtil.dp2px2(53));
                popWindow.setLayoutParams(layoutParams);
                popWindow.setVisibility(View.VISIBLE);
                if (null != popWindow && popWindow == rlyPopAnchorView) {
                    // The anchor pop also starts a 5000 ms timer that hides the activity view.
                    createPopTimerTime(rlyActivityView, 5000);
                }
            }
        }
    }

    private boolean showVoicePop() {
        if (mLiveResourceData == null) return false;
        for (LiveResourceInfo liveResourceInfo : mLiveResourceData) {
            if ("mike".equals(liveResourceInfo.getUrl())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Viewer link request dialog. Receiving a token stores it, opens the ranking and sets voice
     * status 1.
     */
    private void showUserLianMaiDialog() {
        mUserLianMaiDialog = UserLianMaiDialog.newInstance(getAnchorUid(), getLiveId());
        mUserLianMaiDialog.setOnVoiceAgoraTokenListener(new UserLianMaiDialog.OnVoiceAgoraTokenListener() {
            @Override
            public void onVoiceAgoraToken(AgoraChannelToken agoraChannelToken) {
                agoraVoiceChannelToken = agoraChannelToken;
                //展示连麦排行榜
                showLianMaiRankDialog();

                voiceUserNetStatus = 1;
            }
        });
        mUserLianMaiDialog.show(getChildFragmentManager(), "userLianMaiDialog");
    }

    /**
     * Voice call dialog. When a viewer closes it, the link ends and sliding unlocks.
     */
    private void showVoiceLianMaiDialog(long uid, long voiceId) {
        VoiceLianMaiDialog mVoiceLianMaiDialog = VoiceLianMaiDialog.newInstance(isAnchor, getAnchorUid(), uid, voiceId);
        mVoiceLianMaiDialog.setOnCloseCallListener(new VoiceLianMaiDialog.OnCloseCallListener() {
            @Override
            public void close() {
                if (!isAnchor) {
                    isVoice = false;
                    FloatingApplication.getInstance().isLiveVoice = isVoice;
                    liveVoiceEnd(null);
                    if (null != slideView) slideView.isMove(true);
                }
            }
        });
        mVoiceLianMaiDialog.show(getChildFragmentManager(), "");
    }

    /**
     * Viewer link list. Closing it ends a viewer's link the same way.
     */
    private void showUserLianMaiListDialog() {
        mUserLianMaiListDialog = UserLianMaiListDialog.newInstance(getAnchorUid(), getLiveId(), isVoice);
        mUserLianMaiListDialog.setOnCloseCallListener(new UserLianMaiListDialog.OnCloseCallListener() {
            @Override
            public void close() {
                if (!isAnchor) {
                    isVoice = false;
                    FloatingApplication.getInstance().isLiveVoice = isVoice;
                    liveVoiceEnd(null);
                    if (null != slideView) slideView.isMove(true);
                }
            }
        });
        mUserLianMaiListDialog.show(getChildFragmentManager(), "userLianMaiListDialog");
    }

    private boolean showUserGiftPop() {
        if (mLiveResourceData == null) return false;
        for (LiveResourceInfo liveResourceInfo : mLiveResourceData) {
            if (("new_user_gift").equals(liveResourceInfo.getUrl())) {
                return true;
            }
        }
        return false;
    }


    /**
     * Share needs inviteShareLinkInfo from the union activity. The link gets uid and anchorUid
     * appended with '&' if it already has a query, else with '?'. Without the info, a toast is
     * shown.
     */
    private void showShareDialog() {

        MobAgent.pushClickRoomShare(mHost);
        InviteShareLinkInfo inviteShareLinkInfo = null;
        if (null != getActivity() && getActivity() instanceof LiveUnionActivity) {
            LiveUnionActivity mActivity = (LiveUnionActivity) getActivity();
            inviteShareLinkInfo = mActivity.inviteShareLinkInfo;
        }

        if (inviteShareLinkInfo != null) {
            ShareInfo shareInfo = new ShareInfo();
            shareInfo.setShareImage(getCover());
            shareInfo.setShareContent(inviteShareLinkInfo.getShareContent());
            String shareLink = inviteShareLinkInfo.getShareLink();
            shareInfo.setShareLink(shareLink.contains("?") ? (shareLink + "&uid=" + getMyUid() + "&anchorUid=" + getAnchorUid())
                    : (shareLink + "?uid=" + getMyUid() + "&anchorUid=" + getAnchorUid()));
            shareInfo.setShareTitle(inviteShareLinkInfo.getShareTitle());

            ShareLiveDialog.newInstance(shareInfo, getAnchorUid()).show(getChildFragmentManager(), "shareLiveDialog");
        } else {
            FloatingApplication.getInstance().showToast("暂无分享信息");
        }
    }

    private void showRankDialog(int mType) {
        if (null != liveRankDialog && liveRankDialog.isAdded()) {
            liveRankDialog.dismiss();
        }
        liveRankDialog = LiveRankDialog.newInstance(getAnchorUid(), mType);
        liveRankDialog.show(getChildFragmentManager(), "");
    }

    /**
     * Member manage dialog, built once for the anchor uid and shown at once with showNow.
     */
    private void showMemberManageDialog() {
        if (null == memberManageDialog) {
            memberManageDialog = new MemberManageDialog(mHost, getAnchorUid());
        } else if (memberManageDialog.isAdded()) {
            memberManageDialog.dismiss();
        }

        memberManageDialog.showNow(getChildFragmentManager(), "");
    }

    /**
     * 直播间的红包
     *
     * @param packet
     */
    private void showSuperRedDialog(long packet) {
        if (mSuperRedPacketDialog != null
                && mSuperRedPacketDialog.isAdded()) {
            mSuperRedPacketDialog.dismiss();
        }
        // Always a fresh dialog with the amount; an added one is dismissed first.
        mSuperRedPacketDialog = new SuperRedPacketDialog();
        mSuperRedPacketDialog.setData(packet);
        mSuperRedPacketDialog.show(mHost.getSupportFragmentManager(), "redPacketDialog");

    }

    private void startAgoraVoice() {
        if (getActivity() instanceof LivePushActivity) {
            LivePushActivity mActivity = (LivePushActivity) getActivity();
            mActivity.startAgoraVoiceChannel();
        }
    }

    /**
     * 显示新用户礼包弹窗
     */
    private void showNewUserGiftDialog(boolean auto) {

        if (null != newUserGiftDialog && newUserGiftDialog.isAdded()) {
            newUserGiftDialog.dismiss();
        }
        // A new dialog each time. With auto, it also publishes two acks, charge activity and then
        // its guide, reusing one wrapper with its type changed.
        newUserGiftDialog = new NewUserGiftDialog();
        newUserGiftDialog.setOnNewUserGiftListener(new NewUserGiftDialog.OnNewUserGiftListener() {
            @Override
            public void onAliPay(String orderInfo) {
                PayUtils.aliPayData(getActivity(), orderInfo, new PayUtils.OnPaySuccessListener() {
                    @Override
                    public void onPaySuccess() {
                    }

                    @Override
                    public void onPayError() {

                    }
                });
            }

            @Override
            public void onGiftEmpty() {
                getLiveResourceList();
            }

            @Override
            public void onWxPay(WeChatPayBean weChatPayBean) {
                IWXAPI api = WXAPIFactory.createWXAPI(getActivity(), "WX_APP_ID_PLACEHOLDER", false);
                PayUtils.weiChatPayData(api, weChatPayBean);

            }
        });
        newUserGiftDialog.show(getChildFragmentManager(), "redPacketDialog");

        if (auto) {
            PayloadWrapper payloadWrapper = new PayloadWrapper<>();
            payloadWrapper.setPayloadType(PayloadType.ULIVE_CHARGE_ACTIVITY);
            payloadWrapper.setLiveUid(getAnchorUid());

            final User user = UserManager.getInstance().getUser();
            String payload = GsonTools.toJson(payloadWrapper);
            final LiveAckTopic topic = new LiveAckTopic(user.getUid(), getLiveId());
            IMClient.send(topic, payload);

            payloadWrapper.setPayloadType(PayloadType.ULIVE_CHARGE_ACTIVITY_GUIDE);
            payload = GsonTools.toJson(payloadWrapper);
            IMClient.send(topic, payload);
        }
    }

    /**
     * Task dialog whose actions open sharing, the gift panel, or the publish screen for a result.
     */
    private void showLiveTaskDialog() {

        MobAgent.pushClickRoomTask(mHost);

        LiveTaskDialog liveTaskDialog = new LiveTaskDialog();
        liveTaskDialog.setTaskOperationListener(new LiveTaskDialog.TaskOperationListener() {
            @Override
            public void showShare() {
                showShareDialog();
            }

            @Override
            public void showGift() {
                sendGiftToAnchor();
            }

            @Override
            public void showDynamicPublish() {
                PublishDynamicActivity.startForResult(getInstance());
            }
        });
        liveTaskDialog.show(getChildFragmentManager(), "liveTaskDialog");
    }

    /**
     * Reuses one result dialog, dismissing it before showing it again with the new red packet id.
     */
    private void showRedPacketResultListDialog(long redPacketId, boolean isMyRedPacket) {
        if (null == redPacketResultListDialog) {
            redPacketResultListDialog = new RedPacketResultListDialog();
        } else {
            redPacketResultListDialog.dismiss();
        }
        redPacketResultListDialog.setLrpId(redPacketId, isMyRedPacket);
        redPacketResultListDialog.show(getChildFragmentManager(), "");
    }

    private void showRedPacketDialog() {
        DialogExtKt.showRedPacketDialog(mHost);
    }

    /**
     * 20 s after an IM failure, the push side ends the live; an IM reconnect cancels this timer.
     */
    private void startExitLiveCountDown() {
        if (null != mExitLiveCountDownTimer) {
            mExitLiveCountDownTimer.cancel();
        }
        mExitLiveCountDownTimer = new CountDownTimer(20 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                if (null != getActivity() && getActivity() instanceof LivePushActivity) {
                    ((LivePushActivity) getActivity()).liveOff(true, true, true);
                }

                if (null != getActivity() && getActivity() instanceof LiveUnionActivity) {
                    LiveUnionActivity mActivity = ((LiveUnionActivity) getActivity());
                }
            }
        }.start();
    }

    /**
     * 跟换直播间
     */
    private void startNewLiveRoom(UserInfo userInfo) {
        // Switches to the user's live: unsubscribes the room topics and reloads with an anchor
        // built from the user info.
        LiveUnionActivity mActivity = ((LiveUnionActivity) getActivity());
        if (null != mActivity) {
            Anchor userAnchor = new Anchor();
            userAnchor.setUserBase(userInfo.getUserBase());
            userAnchor.setLive(userInfo.getLive());
            userAnchor.setRelation(userInfo.getRelation());
            TopicSubscriber.unsubULiveTopic(getLiveId());
            reLoad(userAnchor);
        }
    }

    //pk邀请弹窗
    private void showPKUserInfoDialog(LivePKInvite livePKInvite) {
        mPKViewModel.getPKUserInfo(livePKInvite.getPkId())
                .observe(this, listResultData -> {
                    if (listResultData.succeed()) {
                        PKInviteInfo pkInviteInfo1 = listResultData.getData();
                        if (pkInviteInfo1 != null) {
                            if (getActivity() != null && !getActivity().isFinishing()) {
                                pkUserInfoDialog = new PKUserInfoDialog(getActivity(), pkInviteInfo1, view -> {
                                    pkUserInfoDialog.dismiss();
                                    pkReject();
                                }, view -> {
                                    //接受PK

                                    //首先判断是否用系统虚拟背景
                                    if (Texture.isIntercept) {
                                        if (commDialog == null) {
                                            commDialog = new CommDialog(getContext());
                                        }
                                        commDialog.showDialogComm(v -> {
                                            pkUserInfoDialog.dismiss();
                                            pkAccept();
                                        }, "使用虚拟背景时，无法使用PK功能，点击“接受PK”将自动关闭虚拟背景", v -> {
                                                    commDialog.dismiss();
                                                }, "取消", "接受PK"
                                                , null);
                                        commDialog.show();
                                    } else {
                                        pkUserInfoDialog.dismiss();
                                        pkAccept();
                                    }
                                }, view -> {
                                    //隐藏PK
                                    pkUserInfoDialog.dismiss();

                                }, view -> {
                                    pkUserInfoDialog.dismiss();
                                });

                                pkUserInfoDialog.showDialogComm();
                            }
                        }
                    }
                });
    }

    //pk结果
    private void showPKWinView(PayloadWrapper payloadWrapper) {
        LivePKMVP livePKMVP = (LivePKMVP) payloadWrapper.getPayload();
        if (livePKMVP != null) {
            long winUid = livePKMVP.getWinUid();
            UserBase mvpUser = livePKMVP.getMvpUser();
            if (mvpUser != null) {
                fetchContributionList(mvpUser.getUid(), true, 3);
            }
            if (getActivity() != null && getActivity() instanceof LivePushActivity) {
                LiveBaseActivity mActivity = (LivePushActivity) getActivity();
                mActivity.setMvpView(mvpUser);
                //平局
                if (livePKMVP.getTie() == 1) {
                    startCountdown(180000L, 2);
                    mActivity.setTieView();
                } else {
                    startCountdown(180000L, 1);
                    mActivity.setWinView(winUid, getAnchorUid());
                }
            }
            if (getActivity() != null && getActivity() instanceof LiveUnionActivity) {
                LiveUnionActivity mActivity = (LiveUnionActivity) getActivity();
                if (livePKMVP.getTie() == 1) {
                    startCountdown(180000L, 2);
                } else {
                    startCountdown(180000L, 1);
                }
            }
        }
    }

    /**
     * Opens the wish window url if one was stored.
     */
    private void showWishListDialog() {
        if (mHostToChallengeUrl != null) {
            PageRouter.jump(this, mHostToChallengeUrl);
        }
    }


    /**
     * Clears intoLive once messages may be shown, that is when not intercepting or when step is at
     * least 1.
     */
    private void startPubView() {
        if (!isInterceptor || step >= 1) {
            if (!intoLive) {
                return;
            }
            intoLive = false;
        }
    }

    private void startRedpackTopView() {
        int[] local = new int[2];
        llyRedpackTop.getLocationInWindow(local);
        ObjectAnimator objectAnimator1 = ObjectAnimator.ofFloat(
                llyRedpackTop, "translationX", 0, DensityUtil.dp2px(44));
        objectAnimator1.setRepeatCount(ValueAnimator.INFINITE);
        AnimatorSet set1 = new AnimatorSet();
        set1.playTogether(objectAnimator1);
        set1.setDuration(1000L);
        set1.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                hideCloseSayHelloView();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }

            @Override
            public void onAnimationStart(Animator animation) {

            }
        });
        set1.start();
    }

    private void startRenderingLiveData() {
        mLiveViewModel.getRenderingLiveData().observe(this, aBoolean -> onRenderingLiveData());
    }

    /**
     * Plays the red packet SVGA from assets if the view still exists when decoding completes;
     * decode errors are ignored.
     */
    private void startSVGAAnimation() {
        if (svgView == null) {
            return;
        }
        //红包雨svg
        mSVGAParser.decodeFromAssets("svga/red_packet_land.svga", new SVGAParser.ParseCompletion() {
            @Override
            public void onComplete(SVGAVideoEntity videoItem) {
                if (svgView != null) {
                    SVGADrawable drawable = new SVGADrawable(videoItem);
                    svgView.setImageDrawable(drawable);
                    svgView.startAnimation();
                }
            }

            @Override
            public void onError() {

            }
        });
    }

    private void startShakeByViewAnim(View view, AppCompatTextView tvStatus, float scale, int
            repeatCount, long duration) {
        if (view == null) {
            return;
        }
        isAnimation = true;
        tvStatus.setTextColor(getResources().getColor(R.color.color_FF4747));
        /**
         * 摇摆
         fromDegrees：动画开始的角度
         toDegrees：动画结束的角度
         pivotXType：缩放中心点X轴坐标值类型
         pivotXValue：缩放中心点X轴的坐标值
         pivotYType：缩放中心点Y轴坐标值类型
         pivotYValue：缩放中心点Y轴的坐标值
         其中0.5f，0.5f代表从正中间开始，也就是所谓的轴心点
         */
        Animation shake = new RotateAnimation(-scale, +scale, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        shake.setDuration(duration);
        shake.setRepeatMode(Animation.REVERSE);
        shake.setRepeatCount(repeatCount);
        AnimationSet animationSet = new AnimationSet(false);
        animationSet.addAnimation(shake);
        //动画监听器
        shake.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                isAnimation = false;
                tvStatus.setTextColor(getResources().getColor(R.color.white));
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        view.startAnimation(animationSet);
    }

    /**
     * Replays queued messages in order: a list as history, a gift wrapper through the gift path,
     * anything else as a chat line. step2 calls it after step reaches 1, so nothing is queued
     * again.
     */
    private void updateAllMsg() {
        while (true) {
            Object msg = msgList.poll();
            if (msg == null) {
                break;
            }
            if (msg instanceof List) {
                List<PayloadWrapper<Object>> list = (List<PayloadWrapper<Object>>) msg;
                LiveUnionFragment.this.addLiveHistoryMsg(list);
            } else if (msg instanceof PayloadWrapper) {
                PayloadWrapper payload = (PayloadWrapper) msg;
                switch (payload.getPayloadType()) {
                    case ULIVE_GIFT:
                        addLiveGliftMsg(payload);
                        break;
                    default:
                        addLiveMsg(payload);
                        break;
                }
            }
        }
    }

    /**
     * Shows a background url on the activity's communicate background view: webp through
     * CommonUtils.setWebp, other formats through Glide. An empty url hides the view. Skipped while
     * the host is finishing or destroyed.
     */
    private void updateBackgroundUrl(String url) {
        if (mHost.isDestroyed()){
            return;
        }
        if (mHost.isFinishing()) {
            return;
        }

        if (mFramesView == null) {
            mFramesView = mHost.findViewById(R.id.live_communicate_background);
        }

        if (!TextUtils.isEmpty(url)) {
            if (mFramesView != null && mFramesView.getVisibility() == View.GONE) {
                mFramesView.setVisibility(View.VISIBLE);
            }

            if (url.endsWith("webp")){
                CommonUtils.setWebp(url, mFramesView);
            }else {
                GlideLoader.loadKeepPlaceholder(mHost, url, mFramesView);
            }
        } else if (mFramesView != null) {
            mFramesView.setVisibility(View.GONE);
        }
    }

    private void updateUnionLive() {
        updateUnionLive(true);
    }

    /**
     * 更新连麦入口未读状态
     */
    private void updateVoiceUnreadStatus(boolean unreadStatus) {
        // Anchor side only: the 'mike' slot shows 1 unread or 0, and the adapter receives the list
        // again.
        if (mLiveResourceData != null && isAnchor) {
            for (LiveResourceInfo liveResourceInfo : mLiveResourceData) {
                if ("mike".equals(liveResourceInfo.getUrl())) {
                    if (unreadStatus) {
                        liveResourceInfo.setUnreadCount(1);
                    } else {
                        liveResourceInfo.setUnreadCount(0);
                    }
                }
            }
            if (mLiveResourceAdapter != null) {
                mLiveResourceAdapter.setList(mLiveResourceData);
            }
        }
    }

    /**
     * Clears the mic badge, then opens the dialog for the entrance type: 0 request, 1 list, 2 list
     * or call, 3 list or ranking, 4 list or own list. In each pair, the first choice is the
     * anchor's.
     */
    private void voiceEntranceClick(VoiceEntrance voiceEntrance) {
        //点击去除未读消息
        updateVoiceUnreadStatus(false);
        switch (voiceEntrance.getType()) {
            case 0:
                showUserLianMaiDialog();
                break;
            case 1:
                showLianMaiListDialog(0);
                break;
            case 2:
                if (isAnchor) {
                    showLianMaiListDialog(2);
                } else {
                    showVoiceLianMaiDialog(UserManager.getInstance().getMyUid(), getLiveId());
                }
                break;
            case 3:
                if (isAnchor) {
                    showLianMaiListDialog(1);
                } else {
                    showLianMaiRankDialog();
                }
                break;
            case 4:
                if (isAnchor) {
                    showLianMaiListDialog(2);
                } else {
                    showUserLianMaiListDialog();
                }
                break;
        }
    }

    /**
     * 获取声网Token
     */
    private void voiceGetToken() {
        mLiveViewModel.voiceGetToken(getAnchorUid(), getLiveId()).observe(mHost, response -> {
            if (response.succeed()) {
                if (isAnchor) {
                    EventBus.getDefault().post(new VoiceHeartbeatEvent(1));
                    AgoraChannelToken agoraChannelToken = response.getData();
                    EventBus.getDefault().post(new AgoraVoiceJoinEvent(agoraChannelToken, true));
                } else {
                    agoraVoiceChannelToken = response.getData();
                    if (getActivity() instanceof LiveUnionActivity) {
                        isVoice = true;
                        FloatingApplication.getInstance().isLiveVoice = isVoice;

                        // A viewer sends one heartbeat right away, then the next after 9000 ms
                        // through HANDLE_VOICE_HEARTBEAT. A failed response changes nothing.
                        voiceHeartbeat();
                        //声网连麦心跳
                        commHandler.sendEmptyMessageDelayed(HANDLE_VOICE_HEARTBEAT, 9000);
                    }
                }

            }
        });
    }

    /**
     * 声网连麦心跳达到3次且不是主播时下麦
     */
    private boolean voiceHeartbeatLimit() {
        // Only a non-anchor is taken off the mic once three heartbeats are counted. It also stops
        // the HANDLE_VOICE_HEARTBEAT heartbeat loop and unlocks sliding. It returns true in that case and false otherwise.
        if (mVoiceHeartbeatCounts >= 3 && !isAnchor) {
            liveVoiceEnd(null);

            isVoice = false;
            FloatingApplication.getInstance().isLiveVoice = isVoice;
            EventBus.getDefault().post(new VoiceRefreshEvent(1));
            if (slideView != null) {
                slideView.isMove(true);
            }
            commHandler.removeMessages(HANDLE_VOICE_HEARTBEAT);
            return true;
        }
        return false;
    }

    private int voicePopPosition() {
        for (LiveResourceInfo liveResourceInfo : mLiveResourceData) {
            if ("mike".equals(liveResourceInfo.getUrl())) {
                int index = mLiveResourceData.indexOf(liveResourceInfo);
                return mLiveResourceData.size() - 1 - index;
            }
        }
        return -1;
    }

    /**
     * 设置vs上面头像到相同数量
     */
    static void vsAdapterTemp(List<PKContribution> pk, AppCompatImageView left,
                               boolean isActivityApply) {
        // Pads the list to three entries with empty users: 0 entries get 3, 1 gets 2, 2 gets 1,
        // and 3 or more are unchanged. A null argument becomes a new local list that the caller
        // does not see.
        if (pk == null) {
            pk = new ArrayList<>();
        }
        int pkSize = pk.size();
        switch (pkSize) {
            case 0:
                for (int temp = 0; temp < 3; temp++) {
                    PKContribution pkContribution = new PKContribution();
                    pkContribution.setUser(new UserBase());
                    pk.add(pkContribution);
                }
                break;
            case 1:
                for (int temp = 0; temp < 2; temp++) {
                    PKContribution pkContribution = new PKContribution();
                    pkContribution.setUser(new UserBase());
                    pk.add(pkContribution);
                }
                break;
            case 2:
                PKContribution pkContribution = new PKContribution();
                pkContribution.setUser(new UserBase());
                pk.add(pkContribution);
                break;
        }
    }

    /**
     * Hides the tools panel when the camera layer is dismissed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void dismissCamera(DismissCameraEvent event) {
        if (event != null && mAnchorUserMoreWebLayout != null) {
            mAnchorUserMoreWebLayout.setVisibility(View.GONE);
        }
    }

    /**
     * CDN requests by event type: 0 adds PK, 1 removes PK, 2 adds single, 3 removes single, 4 adds
     * voice (mode 2). After a type 4 success, the push activity stops pushing the voice stream.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void agoraCDN(AgoraCDNEvent event) {
        if (event == null) {
            return;
        }
        if (event.type == 0) {
            mPKViewModel.agoraCDNAdd(mPkId).observe(
                    mHost, request -> request.succeed());
        } else if (event.type == 1) {
            mPKViewModel.agoraCDNDelete().observe(
                    mHost, request -> request.succeed());
        } else if (event.type == 2) {
            mLiveViewModel.singleCDNAdd().observe(mHost, request -> request.succeed());
        } else if (event.type == 3) {
            mLiveViewModel.singleCDNDelete().observe(mHost, request -> request.succeed());
        } else if (event.type == 4) {
            mLiveViewModel.agoraVoiceCDNAdd(2).observe(mHost, request -> {
                if (request.succeed() && getActivity() != null) {
                    if (getActivity() instanceof LivePushActivity) {
                        ((LivePushActivity) getActivity()).setNeedPushVoiceStream(false);
                    }
                }
            });
        }
    }

    public int getHeight1() {
        return height1;
    }

    public int getHeight2() {
        return height2;
    }

    /**
     * Sets the chat block height to height0 minus 101 dp; at density 3, 978 px gives 675 px.
     * rlHeight records the value even when it is not positive, but the view and height change only
     * when it is positive.
     */
    public void adjustPubHeight(int height0) {

        height0 = height0 - DensityUtil.dp2px(101);
        rlHeight = height0;
        if (livePubRl == null) {
            return;
        }
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) livePubRl
                .getLayoutParams();
        if (height0 > 0) {
            height = height0;
            layoutParams.height = height0;
        }
        livePubRl.setLayoutParams(layoutParams);
    }

    /**
     * Union live id from the entry data, or -1 before onEntryLive.
     */
    public long getLiveId() {
        if (mLiveUnionEntryData != null && mLiveUnionEntryData.getUnionLive() != null) {
            return mLiveUnionEntryData.getUnionLive().getLid();
        }
        return -1;
    }

    /**
     * The linked anchor's uid as held by LiveUnionManager; it changes as anchors take turns.
     */
    public long getAnchorUid() {
        return LiveUnionManager.Companion.getInstance().getLiveUserId();
    }

    /**
     * Logged-in uid, or 0 when no user is logged in.
     */
    public long getMyUid() {
        User user = UserManager.getInstance().getUser();
        return user != null ? user.getUid() : 0;
    }

    /**
     * Linked anchor's uid from the manager's entry data, else the user's own uid.
     */
    public long getAnchorUidElseSelf() {
        LiveUnionEntryData liveUnionEntryData =
                LiveUnionManager.Companion.getInstance().getLiveUnionEntryData();
        if (liveUnionEntryData != null && liveUnionEntryData.getLiveUser() != null &&
                liveUnionEntryData.getLiveUser().getUser() != null) {
            return liveUnionEntryData.getLiveUser().getUser().getUid();
        } else {
            return getMyUid();
        }
    }

    /**
     * Quality switch done: the success panel is shown, status set to 3, and a 3000 ms timer
     * started to slide it away.
     */
    public void changeBitrateSuccess() {
        llyChangeBitrateCenter.setVisibility(View.GONE);
        llyChangeBitrateSuccess.setVisibility(View.VISIBLE);

        if (mChangeBitrateTimer != null) {
            mChangeBitrateTimer.cancel();
        }

        showStatus = 3;
        createChangeBitrateTime(3000);
    }


    /**
     * Closes the quality panel for the current status. The prompt and success panels slide out,
     * while status 2 (still switching) shows the leave prompt. Preloading resumes afterwards in
     * every case.
     */
    public void hideChangeBitrate() {
        if (llyChangeBitrate != null) {
            if (showStatus != 0) {
                switch (showStatus) {
                    case 1:
                        hideChangeBitrateView(llyChangeBitrate, false);
                        break;
                    case 2:
                        showGoOutLiveDialog();
                        break;
                    case 3:
                        hideChangeBitrateView(llyChangeBitrateSuccess, true);
                        break;
                }

                if (mChangeBitrateTimer != null) {
                    mChangeBitrateTimer.cancel();
                }
            }
        }
        restartPreload();
    }

    /**
     * Forwards a router click to the tools panel.
     */
    public void handlePageRouterClick(String url, int type) {
        if (mAnchorUserMoreWebLayout != null) {
            mAnchorUserMoreWebLayout.handlePageRouterClick(url, type);
        }
    }

    /**
     * Opens the true-love group page from the server url; the guard flag resets after any answer.
     */
    public void getTrueLoveUrl() {
        if (isGetTrueLoveUrl) {
            return;
        }
        isGetTrueLoveUrl = true;
        mLiveViewModel.getTrueLoveUrl().observe(mHost, response -> {
            if (response.succeed()) {
                CommonInfo commonInfo = response.getData();
                if (!TextUtils.isEmpty(commonInfo.getUrl())) {
                    PageRouter.jump(getActivity(), commonInfo.getUrl());
                }
            }
            isGetTrueLoveUrl = false;
        });
    }

    //获取播放的url流
    public String getUrl() {
        // Polls the next url and records it, so the progress callback can recognise it. Returns
        // null once the queue is empty, and records that null too.
        String url = urls.poll();
        usedUrl.add(url);
        return url;
    }

    /**
     * Handles a gift sent from a web page like a native send: fills a missing loop id, plays it,
     * adds it to the chat, and shows the coin dialog with the SVGA rain when coins were won.
     */
    public void handleH5SendGiftMsg(UnionGiftSend send) {
        if (send != null && send.getLiveGift() != null) {
            UnionGift liveGift = send.getLiveGift();
            if (liveGift.getLoopId() <= 0) {
                liveGift.setLoopId(DateUtil.getTimeDate());
                send.setLiveGift(liveGift);
            }
            onReceiveGift(liveGift);
            addSelfGift(liveGift);
            if (liveGift.getLuckGoldNum() > 0) {
                showSuperRedDialog(liveGift.getLuckGoldNum());
                startSVGAAnimation();
            }
        }
    }

    /**
     * Pauses or resumes the chronometer; the helper returns the time to carry into the next call.
     */
    public void handleLiveChronometer(boolean isResume) {
        if (chTime == null) {
            return;
        }
        mChronometerRecordTime = LiveRoomViews.handleChronometer(chTime, isResume, mChronometerRecordTime);
    }

    /**
     * Dispatches commHandler messages; BaseFragment's handling runs first.
     */
    @Override
    public void handleMessageInfo(Message message) {
        super.handleMessageInfo(message);
        switch (message.what) {
            case HANDLE_PK_TOUCH:
                checkOnlineTouch();
                commHandler.sendEmptyMessageDelayed(HANDLE_PK_TOUCH, 7000L);
                break;
            case HANDLE_UPDATE_CONTRIBUTION:
                // HANDLE_UPDATE_CONTRIBUTION is dropped if it arrives within 5000 ms of currentMillis, which
                // starts at 0 so the first one always passes; HANDLE_INIT_VS_SHOW_CONTRIBUTION makes the same fetch
                // with no throttle.
                if (System.currentTimeMillis() - currentMillis < 5000L) {
                    return;
                }
                fetchContributionList(-1L, false, 3);
                break;
            case HANDLE_INIT_VS_SHOW_CONTRIBUTION:
                fetchContributionList(-1L, false, 3);
                break;
            case HANDLE_PK_INVITED:
                scrollToBottom(true);
                break;
            case HANDLE_PK_COUNT_TIMER:
                mTimerCountPK = new TimerCountPK(((CountDownTimerType) message.obj).time, 1000L);
                mTimerCountPK.start();
                break;
            // Re-posts itself every 9000 ms, so the heartbeat keeps running until
            // commHandler.removeMessages(HANDLE_VOICE_HEARTBEAT) is called or voiceHeartbeatLimit ends the link.
            case HANDLE_VOICE_HEARTBEAT:
                if (voiceHeartbeatLimit()) {
                    break;
                }
                voiceHeartbeat();
                commHandler.sendEmptyMessageDelayed(HANDLE_VOICE_HEARTBEAT, 9000L);
                break;
            // Shows the delayed own action line and then marks the room as entered.
            case HANDLE_LIVE_ACTION:
                Log.e("HANDLE_LIVE_ACTION", "2");
                addLiveMsg((PayloadWrapper) message.obj);
                startPubView();
                break;
            // Plays the delayed entrance on the enter animation view.
            case HANDLE_WAIT_TIME:
                PayloadWrapper payload = (PayloadWrapper) message.obj;
                enterAnimation.addEnterAnimation(payload);
                break;
            case HANDLE_PRELOAD:
                startPreload();
                break;
            // Hides the button only if the room is still followed after 2000 ms, so an unfollow in
            // between keeps it visible.
            case HANDLE_FOLLOWED_LIVE_ANCHOR:
                if (LiveUnionManager.Companion.getInstance().getLiveFollowed()) {
                    liveFollowTv.setVisibility(View.GONE);
                    liveFollowTv.setText("已关注");
                }
                break;
        }
    }



    public boolean isVoice() {
        return isVoice;
    }

    /**
     * Like hideChangeBitrate, but status 2 slides the switching panel away instead of prompting,
     * and preloading is not resumed.
     */
    public void hideChangeBitrate2() {
        if (llyChangeBitrate != null) {
            if (showStatus != 0) {
                switch (showStatus) {
                    case 1:
                        hideChangeBitrateView(llyChangeBitrate, false);
                        break;
                    case 2:
                        hideChangeBitrateView(llyChangeBitrateCenter, true);
                        break;
                    case 3:
                        hideChangeBitrateView(llyChangeBitrateSuccess, true);
                        break;
                }
                if (mChangeBitrateTimer != null) {
                    mChangeBitrateTimer.cancel();
                }
            }
        }
    }

    /**
     * Setup before the views: registers with EventBus (undone in onDestroyView), reads the anchor
     * arguments, and builds adapters, view models and observers. isAnchor and isInterceptor follow
     * from whether an anchor was passed, and step is set to 3.
     */
    @Override
    public void initVariables(@Nullable Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        mHost = getActivity();
        mTypeface = Typeface.createFromAsset(mHost.getAssets(), "fonts/DIN-BlackItalic.otf");
        Bundle bundle = getArguments();
        if (bundle != null) {
            mAnchor = bundle.getParcelable("anchor");
            if (mAnchor != null && mAnchor.getLive() != null) {
                // The PK flag starts from the passed anchor's live.
                mPk = mAnchor.getLive().isPk();
            }
            // position is read only together with anchorList.
            if (!(bundle.get("anchorList") == null)) {
                anchorList = bundle.getParcelableArrayList("anchorList");
                position = bundle.getInt("position", 0);
            }
        }
        initHandler();
        isAnchor = (mAnchor == null);

        isInterceptor = !isAnchor;//是否拦截
        //audience
        mAudienceAdapter = new UnionSimpleAudienceAdapter(mHost);
        mAudienceAdapter.setOnItemClickListener((adapter, view, position) -> onAudienceItemClick(position));


        mUnionLinkerUsers = new ArrayList<>();
        mUnionLiveViewModel = new ViewModelProvider(mHost).get(UnionLiveViewModel.class);
        step = 3;

        mLiveViewModel = new ViewModelProvider(mHost).get(LiveViewModel.class);
        mLiveViewModel.getStringListData().observe(this, new Observer<List<String>>() {
            @Override
            public void onChanged(List<String> stringList) {
                if (stringList != null && !stringList.isEmpty()) {
                    HawkListUtil.getInstance().jump();
                }
            }
        });

        if (anchorList != null) {
            // Registered only when an anchor list was passed. The overlay is hidden while the
            // video is shown. After 200 ms the current anchor id is handed to the adapter and the
            // overlay is raised above the video and made visible again.
            mUnionLiveViewModel.getRenderingLiveData().observe(this, user -> {
                if (slideView != null) {
                    contentRl.setVisibility(View.INVISIBLE);
                    slideView.showVideo();
                    new Handler().postDelayed(() -> {
                        if (adapter != null) {
                            adapter.setMid(mAnchor.getUserBase().getUid());
                        }

                        contentRl.setVisibility(View.VISIBLE);
                        contentRl.bringToFront();
                    }, 200L);
                }
            });
        }


        // Relation, PK and user view models are fragment-scoped; the live, union and misc view
        // models are activity-scoped.
        mRelationViewModel = new ViewModelProvider(this).get(RelationViewModel.class);

        //pub
        mPubAdapter = new PubAdapter(mHost);
        mPubAdapter.setAnchor(isAnchor);
        // Chat list actions: follow prompts follow the anchor, guide lines open the true love
        // page, guard list, VIP page or chat input by type, and gift prompts open the gift panel.
        mPubAdapter.setListOperationListener(new PubAdapter.ListOperationListener() {
            @Override
            public void showPKDialog(LivePKInvite pkInvite) {

            }

            @Override
            public void follow(PayloadWrapper payloadWrapper) {
                //加入关注
                followAnchor(true);
            }

            @Override
            public void guideClick(PayloadType PayloadType) {

                switch (PayloadType) {
                    case ULIVE_USER_ACTIVATION_LOVE:
                        //神仙眷侣
                        getTrueLoveUrl();
                        break;
                    case ULIVE_USER_ACTIVATION_GUARD:
                        //守护团
                        showGuardListDialog();
                        MobAgent.pushClickProfileGuardEntrance(mHost);
                        break;
                    case ULIVE_USER_ACTIVATION_VIP:
                        //vip
                        Intent intent = new Intent(getActivity(), VipActivity.class);
                        mHost.startActivity(intent);
                        break;
                    case ULIVE_USER_ACTIVATION_GREET:
                        //打招呼签到
                        showLiveMsgDialog();
                        break;
                }
            }

            @Override
            public void showGift() {
                sendGiftToAnchor();
            }


        });
        mPubAdapter.setListener(onUserClickListener);

        mPubAdapter.setOnTextClickListener(new PubAdapter.OnTextClickListener() {
            @Override
            public void onSeeRedPacketReward(long redPacketId) {
                //查看我的战绩
                showRedPacketResultListDialog(redPacketId, false);
                MobAgent.pushClickScreenRoomRedPacketList(mHost);
            }

            // Text links: lucky-gift bulletins go through isToLiveGift, guard bulletins are
            // ignored on the anchor side, and everything else navigates and is logged by type.
            @Override
            public void onTextClick(String data, PayloadType payloadType) {
                if (payloadType == PayloadType.ULIVE_LUCK_GIFT_BULLETIN) {//幸运礼物飘屏
                    isToLiveGift(data, false);
                } else if (payloadType == PayloadType.ULIVE_GUARD_BUY_BULLETIN) {

                    if (isAnchor) {
                        return;
                    }

                    PageRouter.jump(getActivity(), data);
                } else {
                    PageRouter.jump(getActivity(), data);
                    if (payloadType == PayloadType.ULIVE_WINNING_BULLETIN) {//中奖
                        MobAgent.pushRoomWinningNotice(mHost);
                    } else if (payloadType == PayloadType.ULIVE_LUCK_STAR_BULLETIN) {//幸运星
                        MobAgent.pushClickRoomLuckyStarNotice(mHost);
                    } else if (payloadType == PayloadType.ULIVE_ANCHOR_TASK_BLIND_BOX_BULLETIN) {//盲盒
                        if (!TextUtils.isEmpty(data)) {
                            MobAgent.pushClickPublicScreenBlindBoxJoin(mHost);
                        }
                    }

                }
            }
        });
        UnreadCountLiveData.getInstance().observe(this, this::showUnreadCount);
        // The anchor watches push state and viewers watch player state; both watch IM state.
        if (mAnchor == null) {
            LivePushStateLiveData.getInstance().observe(this, state -> onLivePushStateChanged(state));
        } else {
            LivePlayerStateLiveData.getInstance().observe(this, state -> onLivePlayerStateChanged(state));
        }
        IMStateLiveData.getInstance().observe(this, this::onIMStateChanged);


        mPKViewModel = new ViewModelProvider(this).get(PKViewModel.class);
        mUserViewModel = new ViewModelProvider(this).get(UserViewModel.class);


        HawkListUtil.getInstance().setContext(this);
        mLiveViewModel.setStringListData(HawkListUtil.getInstance().getList());

        mMiscViewModel = new ViewModelProvider(mHost).get(MiscViewModel.class);


    }

    /**
     * Binds views to listeners and adapters: float layouts, gift rows, barrage offsets, chat
     * scroll tracking, audience and family lists, resource and quick-phrase bars, and the red
     * packet views.
     */
    @Override
    public void initViews(View contentView) {
        globalBarrage.setFragmentActivity(mHost);
        commFloatLayout.setFragmentActivity(mHost);
        unionGiftFloatLayout.setFragmentActivity(mHost);
        unionGiftFloatLayout.setOnUserClickListener(onUserClickListener);
        unionGiftFloatLayout.setOnUserClickListener(onUserClickListener);
        unionGiftFloatLayout.setOnUserClickTypeListener(new UnionGiftFloatLayout.OnUserClickTypeListener() {
            @Override
            public void onUserClickPoPoUrl(String url) {
                if (!isAnchor) {
                    PageRouter.jump(mHost, url);
                }
            }

            @Override
            public void onUserClickType(String url) {
                isToLiveGift(url, true);
            }

            @Override
            public void onUserClickType() {
                MobAgent.pushRoomWinningBubble(mHost);
            }

            @Override
            public void onClickPayloadType(PayloadType payloadType) {
                if (PayloadType.ULIVE_LUCK_STAR_SLIDE == payloadType) {
                    MobAgent.pushClickRoomLuckyStarBubble(getActivity());
                }
            }
        });
        int bottomHeight = mScreenHeight / 2;
        DensityUtil.dp2px(88);

        giftAnimationOperation = new UnionGiftAnimationOperation(
                giftAnimationItemView1, giftAnimationItemView2, mHost, giftRewardAnimationRl, giftRewardWebpRl);


        liveReconnectTv.setSelected(true);
        enterAnimation.setFragmentActivity(mHost);
        // Moves the barrage when the enter animation changes: state -1 lowers it by 28 dp, state 1
        // raises it by 28 dp, and other states return it to mGlobalBottomMargin.
        enterAnimation.setGlobalListener(new EnterLiveAnimationView.GlobalListener() {
            @Override
            public void changeGlobal(int state) {
                if (globalBarrage == null) {
                    return;
                }
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) globalBarrage.getLayoutParams();
                int margin = mGlobalBottomMargin;
                if (state == -1) {
                    margin = layoutParams.bottomMargin - DensityUtil.dp2px(82 - 54);
                } else if (state == 1) {
                    margin = layoutParams.bottomMargin + DensityUtil.dp2px(82 - 54);
                }
                layoutParams.gravity = Gravity.BOTTOM;
                Log.e("changeGlobal", "action=" + state + ",boottomMatgin=" + margin);
                layoutParams.setMargins(0, 0, 0, margin);
                globalBarrage.setLayoutParams(layoutParams);
            }
        });
        int transparent = getResources().getColor(R.color.transparent);
        int inset = DensityUtil.dp2px(4);


        initContributionAdapter();
        mPubLayoutManager = new LinearLayoutManager(mHost);
        livePubRv.setLayoutManager(mPubLayoutManager);

        RecyclerView.ItemDecoration decoration = new LinearItemDecoration(mHost, RecyclerView.VERTICAL, inset, transparent);
        livePubRv.addItemDecoration(decoration);
        livePubRv.setAdapter(mPubAdapter);
        // When scrolling settles at the bottom with unread lines, the badge is cleared.
        livePubRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    isBottom = isBottom(livePubRv);
                    if (isBottom && pubUnreadTv.getVisibility() == View.VISIBLE) {
                        scrollToBottom(true);
                    }
                }
            }
        });


        //audience
        liveAudienceRv.setLayoutManager(new LinearLayoutManager(mHost, LinearLayoutManager.HORIZONTAL, false));
        liveAudienceRv.setAdapter(mAudienceAdapter);


        mFamilyMembersManager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
        mFamilyMembersView.setLayoutManager(mFamilyMembersManager);
        mFamilyMembersAdapter = new FamilyMembersAdapter(mFamilyMembersDatas);
        mFamilyMembersView.setAdapter(mFamilyMembersAdapter);
        // Switching to a family member's room is refused during a voice link.
        mFamilyMembersAdapter.setOnItemClickListener((adapter1, view, position) -> {
            Anchor anchor = mFamilyMembersAdapter.getItem(position);
            if (isVoice) {
                FloatingApplication.getInstance().showToast(getString(R.string.forbidden_to_switch_broadcast_rooms_in_lianmai));
                return;
            }
            EnterLiveUtils.enterFamilyMembersLivePlay(mHost, anchor, position, mFamilyMembersAdapter.getData());
        });

        // Back-to-top shows only when the list cannot scroll further down and has more than four
        // members.
        mFamilyMembersView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView RecyclerView, int dx, int dy)

            {
                super.onScrolled(RecyclerView, dx, dy);
                if (mFamilyMembersView.canScrollVertically(1)) {
                    llyTop.setVisibility(View.GONE);
                } else {
                    if (mFamilyMembersDatas.size() > 4) {
                        llyTop.setVisibility(View.VISIBLE);
                    } else {
                        llyTop.setVisibility(View.GONE);
                    }
                }

            }
        });
        heartRl.init();
        // The push side starts with the PK start button visible.
        if (getActivity() != null && getActivity() instanceof LivePushActivity) {
            mLivePkImg.setVisibility(View.VISIBLE);
            livePkImgExit.setVisibility(View.GONE);
        }
        initLiveResourceAdapter();
        initHotKeyAdapter();

        //资源加载
        Uri uri = Uri.parse("asset:///red_packet.webp");
        com.facebook.drawee.controller.AbstractDraweeControllerBuilder controllerBuilder = com.facebook.drawee.backends.pipeline.Fresco.newDraweeControllerBuilder().setUri(uri);
        controllerBuilder.setAutoPlayAnimations(true);
        com.facebook.drawee.controller.AbstractDraweeController controller = ((PipelineDraweeControllerBuilder) controllerBuilder).build();
        ivRedPacket.setController(controller);

        initSVGAParser();


        if (HideConfigUtil.Companion.getInstance().getUnionContributeInfoVal()) {
            mLlcontribution.setVisibility(View.GONE);
        }
        // A click on the red packet state opens the red packet dialog, and its changes pass verify
        // data to the rain view.
        redPacketState = new LiveRedPacketStateView(getActivity());
        redPacketState.setOnClick(verifyVo -> {
            showRedPacketDialog();
            return null;
        });
        if (redPacketRain != null) {
            redPacketState.setOnChange(verifyVo -> {
                redPacketRain.setVerifyVo(verifyVo);
                return null;
            });
            redPacketRain.setOnClick(verifyVo -> {
                showRedPacketDialog();
                return null;
            });
        }
    }


    public void isBlack(boolean isBlack) {
        this.isBlack = isBlack;
    }

    //直播间pk的状态设置进來
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void livePlayPKStatus(LivePlayPKStatusEvent livePlayPKStatusEvent) {
        // A PK start shows the PK area only in the union activity; a PK end returns to the
        // single-anchor state.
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

    /**
     * Picks the chat hint view for the role and shows the current private unread count.
     */
    @Override
    public void loadData() {
        showUnreadCount(UnreadCountLiveData.getInstance().getValue());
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
     * Opens the profile of the listed voice user, or of the calling user when no listed user is
     * given.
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




    /**
     * Cancels all timers, stops the chronometer, and clears the flipping labels and the union
     * card.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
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

    /**
     * Unregisters from EventBus, stops banners and animations, clears views, empties the saved
     * background for this user, and drops the background handler and pooled WebViews.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        if (mPkPopupWindow != null) {
            mPkPopupWindow.dismiss();
        }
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
        if(roundTextViews!=null) {
            roundTextViews.clear();
        }
        if(vfView!=null){
            vfView.removeAllViews();
        }
        if (llWebView != null) {
            llWebView.removeAllViews();
        }

        AppConfigSharedPreferences.setAppInfoString(mHost, "liveBackgroundUrl" + getMyUid(), "");

        // handler is cleared and set to null, so sendMsg stops scheduling.
        if(handler!=null){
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
     * Applies new entry data: links the live user, fills the union card, sets the manager as
     * linker, redraws the anchor card, and resets follow state, barrage counts, banners, labels
     * and dialogs. It then loads resources, ads and the wish list, and shows any stored one-time
     * dialogs.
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
            // The card's time is the live user's remaining time, or the union live time when no
            // one is linked.
            mUnionCardView.setOriginalCardInfo(unionLive.getGuildId(), unionLive.getOfficial(), unionLiveUser==null?unionLive.getLiveTime():unionLiveUser.getRemainLiveTime(), liveUnionEntryData.getAnchorQueueNum());
        }
        UnionManagerUser managerUser = mLiveUnionEntryData.getManagerUser();
        if (managerUser != null) {
            if(managerUser.getUser()!=null) {
                LiveUnionLinkerManager.Companion.getInstance().muteRemoteAudioStream(managerUser.getUser().getUid(), false);
            }
            mUnionLinkerUsers.clear();
            mUnionLinkerUsers.add(managerUser);
            initVoiceWindow();
        }
        updateUnionLive(false);
        // Follow state comes from the anchor argument's relation, so it is false on the anchor
        // side.
        mFollowed = mAnchor != null && mAnchor.getRelation() != null && mAnchor.getRelation().follow();
        if (mDeprecatedRedPacketDialog != null && mFollowed) {
            mDeprecatedRedPacketDialog.setFollowStatus();
        }
        mPubAdapter.setFollow(mFollowed);
        if (getActivity() != null && getActivity() instanceof LiveUnionActivity) {
            LiveUnionActivity conferenceActivity = (LiveUnionActivity) getActivity();
        }
        setFreeBarrageNum(mLiveUnionEntryData.getChatWorldNum());
        AppConfigSharedPreferences.setAppInfoInt(mHost, AppConfigSharedPreferences.BARRAGE_ORIGINAL_PRICE_UNION, mLiveUnionEntryData.getChatWorldOriginalPrice());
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
        if (!isBlack) {
            getWishEntrance();
            setLianMaiEntrance();
        }
        entryNewLiveRoom(false,getMyUid());
        if (getLiveId() > 0) {
            MobAgent.pushIntoLiveRoom(mHost);
        }
        ivPopGift.setVisibility(View.INVISIBLE);
        ivPopLiveGift.setVisibility(View.INVISIBLE);
        rlyPopAnchorView.setVisibility(View.INVISIBLE);
        if (newUserGiftDialog != null) {
            newUserGiftDialog = null;
        }
        // The gift panel is dropped so the next open builds it for this room.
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
     * PK invites go out directly unless a virtual background is active. In that case, a confirm
     * turns it off with Texture.refresh and closes the frame dialog before inviting.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPKInvite(PKInviteEvent pkInviteEvent) {
        if(Texture.isIntercept){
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

    /**
     * Entry point for room IM payloads, delivered on the main thread in posting order. It drops
     * messages once the activity is gone, when a client switch for the type is stored, when this
     * user is excluded (click-sys messages aside), or when valid is 0. It then routes by type.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onReceiveLiveMessage(PayloadWrapper wrapper) {

        if (PayloadType.APP_ACTIVITY_SLIDE.equals(wrapper.getPayloadType()))
        {
            LogUtil.d("");
        }
        if (getActivity() == null || getActivity().isDestroyed()) {
            return;
        }
        Log.e("LiveMsg_fragment", "PayloadWrapper data" + wrapper);
        if (wrapper == null) {
            return;
        }
        Log.e("LiveMsg_fragment_id", "getAnchorUid()" + getAnchorUid() + " wrapper.getAnchorUid()" + wrapper.getLiveUid());
        // Any stored non-empty value under the type's name turns that type off on this client.
        if (!AppConfigSharedPreferences.getAppInfoString(getContext(),wrapper.getPayloadType().toString(),"").equals(""))//客戶端開關
        {
            return;
        }
        // 黑名单
        if (wrapper.getExcludes() != null && wrapper.getExcludes().contains(getMyUid()) &&
            !PayloadType.ULIVE_CLICK_SYS.equals(wrapper.getPayloadType())) {
            return;
        }
        // 开/关
        if (wrapper.getValid() == 0) {
            return;
        }
        switch (wrapper.getPayloadType()) {
            case ULIVE_USER_ACTIVATION_GREET:
                addLiveMsg(wrapper);
                break;
            case ULIVE_TITLE:
            case ULIVE_FOLLOW:
            case ULIVE_SYS:
            case ULIVE_TIPS:
            case ULIVE_CHAT:
            case ULIVE_CLICK_SYS:
                // The anchor-away system text on the anchor side sets isNet, which onRefreshPush
                // then clears.
                if (isAnchor && wrapper.getPayloadType() == PayloadType.ULIVE_SYS) {
                    LiveText text = (LiveText) wrapper.getPayload();
                    if (text != null && text.getText().contains("请稍后，主播很快回来")) {
                        isNet = true;
                        onRefreshPush(false);
                    }
                }
                addLiveMsg(wrapper);

                // A chat that reminds this user records its index and shows the mention banner.
                if (PayloadType.ULIVE_CHAT.equals(wrapper.getPayloadType())
                        && ((LiveChat) wrapper.getPayload()).getRemindUid() == UserManager.getInstance().getMyUid()) {
                    skipChatPosition = mPubAdapter.getDatas().size() - 1;
                    showAtTextView();
                }
                startPubView();

                break;
            // Another anchor went live: it is refetched, and the gift panel's target list is
            // refreshed.
            case ULIVE_ON_LIVE:
                ULiveOnLive onLive = (ULiveOnLive) wrapper.getPayload();
                if (onLive != null) {
                    fetchOnLiveAnchor();
                    if (sendGiftDialog != null){
                        sendGiftDialog.getSendAnchorInitList();
                    }
                }
                break;
            case ULIVE_ACTION:
                // The user's own action is queued as HANDLE_LIVE_ACTION and handled 3000 ms later.
                // Everyone else's action goes into the public list at once.
                LiveChat action = (LiveChat) wrapper.getPayload();
                if (action != null && action.getUser() != null && action.getUser().getUid() == getMyUid()) {
                    Log.e("HANDLE_LIVE_ACTION", "1");
                    Message messageClick = new Message();
                    messageClick.what = HANDLE_LIVE_ACTION;
                    messageClick.obj = wrapper;
                    commHandler.sendMessageDelayed(messageClick, 3000);
                } else {
                    Log.e("HANDLE_LIVE_ACTION", "3");
                    addLiveMsg(wrapper);
                    startPubView();
                }
                break;

            // 世界聊天
            case APP_CHAT_WORLD:
                // 显示弹幕
                globalBarrage.addItem((LiveChatBarrage) wrapper.getPayload());
                break;

            // 滑动消息
            case ULIVE_SLIDE:
                // Slides whose text contains a certain phrase are not shown; slides without text
                // are shown.
                LiveSlide slide = (LiveSlide) wrapper.getPayload();
                if (slide != null) {
                    if (slide.getText() != null){
                        if (!slide.getText().contains("我也要开")) {
                            unionGiftFloatLayout.addItem(wrapper);
                        }
                    }
                    else {
                        unionGiftFloatLayout.addItem(wrapper);
                    }
                }
                break;
            case ULIVE_ANNOUNCEMENT_TITLE:
                unionGiftFloatLayout.addItem(wrapper);
                break;
            // Winning slides need a known userBase at or above the expand rich level. 500B gifts
            // are shown to viewers only.
            case ULIVE_WINNING_SLIDE:
            case ULIVE_GIFT_500B:
                if (wrapper.getPayloadType() == PayloadType.ULIVE_WINNING_SLIDE) {
                    LiveGiftWorld payload = (LiveGiftWorld) wrapper.getPayload();


                    if (payload != null && userBase != null) {
                        if (payload.getExpandJsonInfo() != null) {
                            if (userBase.getRichLevel() < payload.getExpandJsonInfo().getRichLevel()) {
                                return;
                            }
                        }

                    } else {
                        return;
                    }

                }
                if (PayloadType.ULIVE_GIFT_500B == wrapper.getPayloadType()) {
                    if (!isAnchor) {
                        unionGiftFloatLayout.addItem(wrapper);
                    }
                } else {
                    unionGiftFloatLayout.addItem(wrapper);
                }
                break;

            case ULIVE_GIFT_WORLD:
                unionGiftFloatLayout.addItem(wrapper);
                break;
            case APP_GIFT_WORLD:
                unionGiftFloatLayout.addItem(wrapper);
                break;
            // 赠送礼物
            case ULIVE_GIFT_VIP500B:
                showVipAnimation(wrapper);
                break;
            case APP_ACTIVITY_SLIDE:
                 LiveWishGiftWorld activityGiftWall = (LiveWishGiftWorld) wrapper.getPayload();

                // Activity slides with a rich level need userBase at or above it.
                if (activityGiftWall.getExpandJsonInfo() != null) {
                    if (userBase == null || userBase.getRichLevel() < activityGiftWall.getExpandJsonInfo().getRichLevel()) {
                        return;
                    }
                }
                unionGiftFloatLayout.addItem(wrapper);

                break;

            // 警告
            case ULIVE_WARN:
                LiveText warn = (LiveText) wrapper.getPayload();
                showWarnDialog(warn.getText());
                break;
            // 点赞
            case ULIVE_LIKE:
                addLiveMsg(wrapper);
                addPraise(5);
                break;
            case ULIVE_CAR:

                // Entrance messages are not shown directly. They are queued as HANDLE_WAIT_TIME and
                // handled 2000 ms later.
                Message messageClick = new Message();
                messageClick.what = HANDLE_WAIT_TIME;
                messageClick.obj = wrapper;
                commHandler.sendMessageDelayed(messageClick, 2000);

                break;
            // Received gifts are animated first, then go through the gift chat path.
            case ULIVE_GIFT:
                onReceiveGift(wrapper);
                Log.d("hostGift", "have send");
                addLiveGliftMsg(wrapper);
                break;
            case ULIVE_DIAMOND:
                onDiamondChanged(wrapper);
                break;
            case ULIVE_AUDIENCE:
                onAudienceChanged(wrapper);
                break;
            // History chats are rebuilt as ULIVE_CHAT wrappers stamped with the current time, then
            // added as one batch.
            case ULIVE_HISTORY_CHAT:
                LiveHistoryChat historyChat = (LiveHistoryChat) wrapper.getPayload();
                if (historyChat != null) {
                    if (historyChat.getHistoryList() != null && historyChat.getHistoryList().size() > 0) {
                        List<PayloadWrapper<Object>> datas = new ArrayList<>();
                        for (LiveChat chat : historyChat.getHistoryList()) {
                            PayloadWrapper<Object> pw = new PayloadWrapper<>();
                            pw.setTime(System.currentTimeMillis());
                            pw.setPayload(chat);
                            pw.setContentShow(HtmlContentUtils.getChatActionHtml(chat, false));
                            pw.setPayloadType(PayloadType.ULIVE_CHAT);
                            pw.setLiveShortUid(wrapper.getLiveShortUid());
                            pw.setLiveUid(wrapper.getLiveUid());
                            datas.add(pw);
                        }
                        addLiveHistoryMsg(datas);
                    }
                }
                break;
            // Same rich-level gate as winning slides; a null userBase drops the bulletin.
            case ULIVE_WINNING_BULLETIN:
                if (wrapper.getPayloadType() == PayloadType.ULIVE_WINNING_BULLETIN) {
                    LiveText payload = (LiveText) wrapper.getPayload();


                    if (payload != null && userBase != null) {
                        if (payload.getExpandJsonInfo() != null) {
                            if (userBase.getRichLevel() < payload.getExpandJsonInfo().getRichLevel()) {
                                return;
                            }
                        }

                    } else {
                        return;
                    }

                }
                addLiveMsg(wrapper);
                break;

            case ULIVE_CAR_SPECIAL:
                LiveMount mount = (LiveMount) wrapper.getPayload();
                if (mount == null) {
                    return;
                }
                // The user's own special mount is skipped; other users' mounts play only while
                // mounts are on.
                if (getMyUid() == mount.getUser().getUid()) {
                    return;
                }
                if (!TextUtils.isEmpty(mount.getCarAnimationUrl())) {
                    if (webpView != null) {
                        if (showMount) {
                            webpView.judgeMountShow(mount, getActivity());
                        }
                    }

                }
                break;
            // Kick: shows the text as a toast, leaves the union activity, and shows the kicked
            // notice.
            case ULIVE_KICK:
                LiveOnoff kick = (LiveOnoff) wrapper.getPayload();
                if (kick != null) {
                    FloatingApplication.getInstance().showToast(kick.getText());
                }

                if (getActivity() instanceof LiveUnionActivity) {
                    ((LiveUnionActivity) getActivity()).exit();
                }
                ToastUtil.show("您已被踢出房间");

                break;
            // The forbid state goes to the manager, which showLiveMsgDialog checks.
            case ULIVE_FORBID:
                LiveOnoff forbid = (LiveOnoff) wrapper.getPayload();
                if (forbid.isOn()) {
                    LiveUnionManager.Companion.getInstance().setForbidden(true);
                } else {
                    LiveUnionManager.Companion.getInstance().setForbidden(false);

                }
                FloatingApplication.getInstance().showToast(forbid.getText());
                break;
            case ULIVE_ADMIN:
                LiveOnoff admin = (LiveOnoff) wrapper.getPayload();
                if (admin == null) {
                    return;
                }
                if (admin.isOn()) {
                    showBecomeAdminHIntDialog(admin);
                }

                break;
            // Mic switch: type 1 unmutes the user's remote audio and other types mute it, then the
            // list updates.
            case ULIVE_MANAGER_MIC_SWITCH:
                ULiveManagerMicSwitch micSwitch = (ULiveManagerMicSwitch) wrapper.getPayload();
                if (micSwitch != null && adapter != null) {
                    LiveUnionLinkerManager.Companion.getInstance()
                        .muteRemoteAudioStream(micSwitch.getUid(), micSwitch.getType() != 1);
                    adapter.mikeStatusChange(micSwitch.getType());
                    adapter.notifyDataSetChanged();
                }
                break;
            case APP_ACTIVITY_BULLETIN:
            case APP_REDPACK_BULLETIN:
                LiveWishText activityBulletin = (LiveWishText) wrapper.getPayload();

                if (activityBulletin.getExpandJsonInfo() != null) {
                    if (userBase == null || userBase.getRichLevel() < activityBulletin.getExpandJsonInfo().getRichLevel()) {
                        return;
                    }
                }
                addLiveMsg(wrapper);
                break;

            // Only an off message for the current linked anchor clears the link, resets the layout
            // and card, and refreshes the gift panel targets.
            case ULIVE_OFF:
                ULiveOff live = (ULiveOff) wrapper.getPayload();
                if (live != null) {
                    if (live.getAnchorUuid() == LiveUnionManager.Companion.getInstance().getLiveUserId()) {
                        LiveUnionLinkerManager.Companion.getInstance().clearUnionLiveUser(live.getAnchorUuid());
                        setDefaultLayoutParams();
                        LiveUnionManager.Companion.getInstance().setUnionLiveUser(null);
                        mLiveUnionEntryData = LiveUnionManager.Companion.getInstance().getLiveUnionEntryData();
                        clearLiveUser();
                        if(sendGiftDialog != null){
                            sendGiftDialog.getSendAnchorInitList();
                        }
                    }

                }
                break;

            case ULIVE_ANCHOR_ADDTIME:
                ULiveAnchorAddtime liveAnchorAddtime = (ULiveAnchorAddtime) wrapper.getPayload();
                if (liveAnchorAddtime == null) return;

                if (mUnionCardView != null) {
                    mUnionCardView.updateMikeLeaveTime(LiveUnionManager.Companion.getInstance().getControlMic(),
                        liveAnchorAddtime.getLiveTime());
                }
                break;

            case ULIVE_CARD_NOTICE:

                ULiveCardNotice cardNotice = (ULiveCardNotice) wrapper.getPayload();
                if (mUnionCardView != null) {
                    mUnionCardView.updateCardInfo(cardNotice);
                }
                break;
            // The mic control state goes to the manager. With a queue and state 0, the card's
            // leave time is updated with its first argument false; otherwise with true.
            case ULIVE_MIC_CONTROL:
                /*
                 * 开启无礼物连麦 0 否 1 是
                 * */
                ULiveMicControl videoInfo = (ULiveMicControl) wrapper.getPayload();
                if (videoInfo != null) {
                    LiveUnionManager.Companion.getInstance().setControlMic(videoInfo.getState());
                    mIvMikeControl.setVisibility(videoInfo.getState() == 1 ? View.VISIBLE : View.GONE);
                    if (mUnionCardView != null) {
                        if (LiveUnionManager.Companion.getInstance().getAnchorQueueNum() > 0 && videoInfo.getState() == 0) {
                            mUnionCardView.updateMikeLeaveTime(false, videoInfo.getLiveTime());
                        } else {
                            mUnionCardView.updateMikeLeaveTime(true, videoInfo.getLiveTime());
                        }
                    }
                }
                break;

            // Manager change clears the list. Type 1 unmutes and adds the new manager; other types
            // mute that user and leave the list empty.
            case ULIVE_MANAGER_CHANGE:
                ULiveManagerChange managerChange = (ULiveManagerChange) wrapper.getPayload();
                if (managerChange != null) {
                    if (mUnionLinkerUsers != null) {
                        mUnionLinkerUsers.clear();
                    }
                    if (managerChange.getType() == 1) {
                        if (managerChange.getUserInfoMsg() != null) {
                            LiveUnionLinkerManager.Companion.getInstance().muteRemoteAudioStream(managerChange.getUserInfoMsg().getUid(), false);
                        }
                        if (mUnionLinkerUsers != null) {
                            mUnionLinkerUsers.add(new UnionManagerUser(managerChange.getType(), managerChange.getUserInfoMsg()));
                        }
                    } else if (managerChange.getUserInfoMsg() != null) {
                        LiveUnionLinkerManager.Companion.getInstance().muteRemoteAudioStream(managerChange.getUserInfoMsg().getUid(), true);
                    }
                    initVoiceWindow();
                }
                break;
            // Queue change posts the current anchor, stores the queue size, updates the card, and
            // refreshes the gift targets.
            case ULIVE_QUEUE_CHANGE:
                ULiveQueueChange queueChange = (ULiveQueueChange) wrapper.getPayload();
                if (queueChange != null) {
                    EventBus.getDefault().post(new UnionLiveUserEvent(getAnchorUid()));

                    LiveUnionManager.Companion.getInstance().setAnchorQueueNum(queueChange.getAnchorQueueNum());
                    if (mUnionCardView != null) {
                        mUnionCardView.nextSecondShow(queueChange.getAnchorQueueNum());
                    }
                }
                if (sendGiftDialog != null){
                    sendGiftDialog.getSendAnchorInitList();
                }
                break;

            case APP_ANIMATION:
                AppAnimation animation = (AppAnimation) wrapper.getPayload();
                if (animation != null) {
                    if (!TextUtils.isEmpty(animation.getAnimationUrl())) {
                        if (webpView != null) {
                            webpView.judgeAppAnimationShow(animation, getActivity());
                        }
                    }
                }
                break;
            case APP_COUNT_DOWN:
                AppCountdown appCountdown = (AppCountdown) wrapper.getPayload();

                if (appCountdown != null) {
                    showActivityCountdownView(true, appCountdown);
                }
                break;
            case ACTIVITY_TASK_FINISH_NOTICE:
                ActivityTaskFinishNotice taskFinishNotice = (ActivityTaskFinishNotice) wrapper.getPayload();
                if (taskFinishNotice != null) {
                    String urlTaskPop = taskFinishNotice.getTaskFinishPopUrl();
                    PageRouter.jumpIsolatePromoview(mHost, urlTaskPop);
                }
                break;
            case ULIVE_GIFT_LIGHT_UP:
                unionGiftFloatLayout.addItem(wrapper);
                break;
            case ULIVE_BUY_NOBLE_BULLETIN:
                addLiveMsg(wrapper);
                break;
            case ULIVE_BUY_NOBLE_SLIDE:
                unionGiftFloatLayout.addItem(wrapper);
                break;

            // Merged payloads are unpacked and handled by MergeHandleUtil.
            case ULIVE_MERGE:
                PayloadMerge merge = ((PayloadMerge) wrapper.getPayload());
                MergeHandleUtil.Companion.handle(ActionType.ULIVE, merge.getList());
                break;
            case ULIVE_ANCHOR_UPGRADE:
                AnchorLevelUpgradeIM levelUpgradeIM = (AnchorLevelUpgradeIM) wrapper.getPayload();
                if (levelUpgradeIM != null) {
                    AnchorLevelUpgradeDialog.Companion.newInstance(levelUpgradeIM).show(mHost.getSupportFragmentManager(), "anchorLevelUpgradeDialog");
                }
                break;
            case ULIVE_ANCHOR_PERIOD:
                AnchorLevel anchorLevel = (AnchorLevel) wrapper.getPayload();
                if (anchorLevel != null && mAnchorLevelProgressView != null) {
                    // Level updates apply only to the linked anchor.
                    if (anchorLevel.getUid() == getAnchorUid()){
                        mAnchorLevelProgressView.updateUI(anchorLevel);
                    }
                }
                break;
            case APP_REDPACK_SLIDE:
            case APP_BUSINESS_SLIDE:
                unionGiftFloatLayout.addItem(wrapper);
                break;
            case ACTIVITY_NORMAL:
                activityNormalView.setVisibility(View.VISIBLE);
                ActivityNormalBase base = (ActivityNormalBase) wrapper.getPayload();
                activityNormalView.setBase(base);
                break;
            // Red packet state updates go to the state view.
            case APP_REDPACK_PROCESS:
            case APP_REDPACK_TRIGGER:
            case APP_REDPACK_NUM:
            case APP_REDPACK_SWITCH:
                // 直播红包
                if (redPacketState != null) {
                    redPacketState.updateFromIM(wrapper);
                }
                break;
            // A rain with a page url opens that page; otherwise the rain view is updated.
            case APP_REDPACK_RAIN:
                // 直播红包雨
                AppRedpackRainIM rain = (AppRedpackRainIM) wrapper.getPayload();
                if (!TextUtils.isEmpty(rain.getPopoUrl())) {
                    PageRouter.jump(mHost, rain.getPopoUrl());
                } else {
                    if (redPacketRain != null) {
                        redPacketRain.updateFromIM(rain);
                    }
                }
                break;
            default:
                break;
        }
    }



    /**
     * Hides the overlay while the video is re-shown, then brings it back 200 ms later if the views
     * remain.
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
     * Following posts HANDLE_FOLLOWED_LIVE_ANCHOR after 2000 ms; unfollowing makes the button visible again.
     */
    public void setFollow(boolean isFollow) {
        LiveUnionManager.Companion.getInstance().setLiveFollowed(isFollow);
        if (isFollow) {
            liveFollowTv.setText("已关注");
            commHandler.sendEmptyMessageDelayed(HANDLE_FOLLOWED_LIVE_ANCHOR, 2000);
        } else {
            liveFollowTv.setVisibility(View.VISIBLE);
            liveFollowTv.setText("关注");
        }
    }

    public void setFollowed(boolean mFollowed) {
        this.mFollowed = mFollowed;
    }

    /**
     * Click router for the bound views. The combo progress click skips the fast-click guard, so
     * rapid taps keep sending.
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
            case R.id.live_follow_tv:
                // The follow button toggles from the manager's follow flag.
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
            // Toggles the family panel; the background stays the same in both states.
            case R.id.bl_family_members:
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
            // PK cannot start while linkers are present, as read from the PK icon tag.
            case R.id.live_pk_img:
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
            case R.id.iv_close_center_bitrate:
                hideChangeBitrateView(llyChangeBitrateCenter, true);
                if (mChangeBitrateTimer != null) {
                    mChangeBitrateTimer.cancel();
                }
                break;
            // Starts a quality switch: hides the prompt, spins the loader, sets status 2, starts a
            // 30000 ms timer whose end shows the leave prompt, and shows the switching panel.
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
                if (sayHelloId > 0) {
                    sayHello(sayHelloId, true);
                }
                MobAgent.pushRoomSayHello(mHost);
                break;
            case R.id.tv_pop_voice:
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
                mFamilyMembersManager.scrollToPosition(0);
                llyTop.setVisibility(View.GONE);
                break;
            case R.id.iv_activity:
            case R.id.iv_activity_2:
                // The activity url comes from the view tag set by getLiveAdvertisement.
                String s = (String) rlyActivityView.getTag();
                if (!TextUtils.isEmpty(s)) {
                    PageRouter.jump(getActivity(), s);
                }
                MobAgent.pushClickRoomBlindBoxEntrance(mHost);
                break;
            case R.id.tv_close_font:
                flActivity.setVisibility(View.VISIBLE);
                liveOperateLl.setVisibility(View.VISIBLE);
                setFontIsMax(false);

                tvCloseFont.setVisibility(View.GONE);
                break;
            // Jumps to the mentioned line if its index is still in range. The badge is cleared
            // only when the list is at the bottom.
            case R.id.tv_at:
                if ((mPubAdapter.getDatas().size() > skipChatPosition) && skipChatPosition > -1) {
                    mPubLayoutManager.scrollToPositionWithOffset(skipChatPosition, 0);
                }
                tvAt.setVisibility(View.GONE);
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
     * Measures the screen and sizes the PK area to width × 3/4 below a top offset of dValue + 153
     * + dValue2 + 36 dp. It sets the default chat layout and aligns the linker list and mic marker
     * to the same offset. Example: a 1080 px wide screen gives an 810 px PK area.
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
        // pkRightY is the bottom of the PK area; for a 1080 px screen that is 810 px plus the top
        // offset.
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
     * Places the enter animation above the bottom by videoHeight minus (63 - dValue/2.5 -
     * dValue2/2.5) dp. With both offsets 0 at density 3, 978 px gives 789 px; with dValue 16, the
     * subtraction is 57 dp.
     */
    public void setEnterAnimation(int videoHeight) {
        videoHeight = videoHeight - DensityUtil.dp2px(
                63
                        - (int) (dValue / 2.5) - (int) (dValue2 / 2.5));
        LiveRoomViews.placeAboveBottom(enterAnimation, videoHeight);
    }

    /**
     * Advances the interception step from 0 to 1 and replays messages; it does nothing for the
     * anchor or at any other step.
     */
    public void playStep2() {
        if (!isInterceptor || step != 0) {
            return;
        }
        step++;
        step2();
    }

    /**
     * Advances the interception step from 1 to 2 and fetches the preload urls.
     */
    public void playStep3() {
        if (!isInterceptor || step != 1) {
            return;
        }
        step++;
        step3();
    }

    /**
     * Resets the screen for another anchor: drops pending handler messages, zeroes the totals,
     * clears the chat and audience, resets the hot-key and car state, hides the combo progress,
     * and clears the overlays.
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
     * Paints the week-entrance container with a right-to-left gradient of the three colors and 40
     * px corners.
     */
    public void setBackgroungColor(@ColorInt int startColor, @ColorInt int centerColor, @ColorInt int endColor) {
        int c[] = {startColor, centerColor, endColor};
        GradientDrawable drawable = new GradientDrawable(GradientDrawable.Orientation.RIGHT_LEFT, c);
        drawable.setCornerRadius(40);
        llyWeekEntrance.setBackground(drawable);
    }

    /**
     * Stores the free barrage count. The first time it goes from 0 to a positive count, a flag to
     * show it is also stored. The input hint is then redrawn.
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
     * Resumes preloading after stopPreload, if it had not finished, from the kept response.
     */
    public void restartPreload() {
        if (!isPreloadFinish && isPreloadStop) {
            isPreloadStop = false;
            preloadUrl(responseCache);
        }
    }



    /**
     * Barrage bottom margin is screenHeight minus (36 - dValue/2.5 - dValue2/2.5) dp; at density 3
     * with both 0, 978 px gives 870 px.
     */
    public void setGlobalBarrage(int screenHeight) {
        mGlobalBottomMargin = screenHeight - DensityUtil.dp2px(36 - (int)(dValue / 2.5) - (int)(dValue2 / 2.5));
        LiveRoomViews.placeAboveBottom(globalBarrage, mGlobalBottomMargin);
    }

    /**
     * Resets per-entry state before a new room: step 0 starts interception again, the voice pop
     * and wish list are hidden, the invite bar closes, and the recommend dialog is dropped.
     */
    public void setIntoLive() {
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
        recommendLiveDialog = null;
        llyRecommend.setVisibility(View.GONE);

    }


    /**
     * Places the gift rows. For vstype 0, the top row sits (dValue + 53 + dValue2) dp above the
     * base and the bottom row (dValue + dValue2) dp; vstype 1 adds 30 dp to both and vstype 2 adds
     * 35 dp. The values are saved in height1 and height2.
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

        LiveRoomViews.placeAboveBottom(giftAnimationItemView1, vsTop);
        LiveRoomViews.placeAboveBottom(giftAnimationItemView2, giftTop);

    }

    /**
     * Recomputes the PK bottom from statusBarHeight and sets the PK area height to
     * statusBarHeight.
     */
    public void setPkRightY(int statusBarHeight) {
        pkRightY = DensityUtil.dp2px(dValue + 153 + dValue2 + 36) + statusBarHeight;
        mFlPkLayoutParams.height = statusBarHeight;
        rlPkLayout.setLayoutParams(mFlPkLayoutParams);
        slideView.setPkRightY(pkRightY);
    }

    /**
     * Copies the anchors and, when there are any, shows them in the slide view from index 0.
     */
    public void setSlideViewData(List<Anchor> anchors){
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
        // An existing dialog is dismissed and reused; otherwise a new one is built with the
        // decoded url. Either way it is then shown with the decoded url.
        if (activityDialog != null) {
            activityDialog.dismiss();
        } else {
            try {
                activityDialog = new CommonWebViewDialog(getActivity(), URLDecoder.decode(aimurl, "UTF-8"));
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
        // Shows a stored blind box result once. Data stored for another anchor is cleared.
        // Otherwise it needs the show flag, the same user and a result string, and once it is
        // shown all four keys are cleared.
        long anchorid = AppConfigSharedPreferences.getAppInfoLong(FloatingApplication.getInstance(), AppConfigSharedPreferences.BLIND_BOX_ANCHOR_ID, 0);
        if (getAnchorUid() != anchorid) {
            //关闭或者切换主播
            AppConfigSharedPreferences.setAppInfoLong(FloatingApplication.getInstance(), AppConfigSharedPreferences.BLIND_BOX_ANCHOR_ID, 0);
            AppConfigSharedPreferences.setAppInfoLong(FloatingApplication.getInstance(), AppConfigSharedPreferences.BLIND_BOX_USER_ID, 0);
            AppConfigSharedPreferences.setAppInfoBoolean(FloatingApplication.getInstance(), AppConfigSharedPreferences.SHOW_BLIND_BOX_RESULT, false);
            AppConfigSharedPreferences.setAppInfoString(FloatingApplication.getInstance(), AppConfigSharedPreferences.BLIND_BOX_RESULT, "");
            return;
        }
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
        AppConfigSharedPreferences.setAppInfoLong(FloatingApplication.getInstance(), AppConfigSharedPreferences.BLIND_BOX_USER_ID, 0);
        AppConfigSharedPreferences.setAppInfoLong(FloatingApplication.getInstance(), AppConfigSharedPreferences.BLIND_BOX_ANCHOR_ID, 0);
        AppConfigSharedPreferences.setAppInfoBoolean(FloatingApplication.getInstance(), AppConfigSharedPreferences.SHOW_BLIND_BOX_RESULT, false);
        AppConfigSharedPreferences.setAppInfoString(FloatingApplication.getInstance(), AppConfigSharedPreferences.BLIND_BOX_RESULT, "");
    }

    /**
     * Shows the quality prompt only when no panel is up, and pauses preloading.
     */
    public void showChangeBitrate() {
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
        // Built once with the first live and anchor ids, then reused.
        if (mContributionRankDiaolog == null) {
            mContributionRankDiaolog = UninoContributionRankDialog.newInstance(UrlConfig.getUnionContribution(), getLiveId(), getAnchorUid());
        }
        mContributionRankDiaolog.show(getChildFragmentManager(), "contributionRankDialog");

    }

    /**
     * Routes a gift function: positive types and -1 open the given gift, other types open a lucky
     * gift, and null opens a lucky gift for the default target. The message half dialog closes
     * afterwards.
     */
    public void showGiftToAnchor(GiftFunctionInfo gift) {
        if (gift != null) {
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

        if (msgFragmentHalf != null) {
            msgFragmentHalf.dismiss();
        }
    }

    /**
     * Confirms hanging up a voice link. Success or a not-exist code ends the link locally and
     * posts VoiceHeartbeatEvent(2), which stops the heartbeats. The server message is shown as a
     * toast either way.
     */
    public void showLiveHandUpLianMaiDialog() {
        if (commDialog == null) {
            commDialog = new CommDialog(mHost);
        }
        commDialog.showDialogComm(view -> {
            mLiveViewModel.userCloseCall(getAnchorUid(), getLiveId()).observe(getActivity(), response -> {
                if (response.succeed() || response.getCode() == ResponseCode.F_NOT_EXIST) {
                    isVoice = false;
                    FloatingApplication.getInstance().isLiveVoice = isVoice;
                    liveVoiceEnd(null);
                    EventBus.getDefault().post(new VoiceHeartbeatEvent(2));
                }
                FloatingApplication.getInstance().showToast(response.getMsg());

            });
            commDialog.dismiss();
        }, getString(R.string.are_you_sure_to_hand_up_voice_call), null, getString(R.string.give_up_lian_mai), getString(R.string.confirm_to_hand_up), getString(R.string.voice_call_end));
    }

    /**
     * 显示礼包对话框
     */
    public void showLiveReturnPackageDialog() {
        // Shows the stored return package once. It needs the flag, a time within the last 24
        // hours, the same user and data; after showing, all four keys are cleared.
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

    /**
     * Input hint: the loop tip with title and free count appears only when the user never tapped
     * the input, the version code is 147, this is the first entry after becoming VIP, and free
     * barrages remain. The first-entry flag is cleared after the first call.
     */
    public void showPubTvText() {
        if (getActivity() == null || pubTv == null) {
            return;
        }
        boolean clickPubTvLive = AppConfigSharedPreferences.getAppInfoBoolean(getActivity(), AppConfigSharedPreferences.CLICK_PUB_TV_UNION, false);
        int curVersionCode = AppUtil.getVersionCode(getActivity());
        boolean versionCheck = curVersionCode == 147;
        boolean isFirstEntryLiveRoomAfterBeenVip = AppConfigSharedPreferences.getAppInfoBoolean(getActivity(), AppConfigSharedPreferences.FIRST_ENTRY_LIVE_ROOM_AFTER_BEEN_VIP_UNION, true);
        int freeBarrageNum = AppConfigSharedPreferences.getAppInfoInt(mHost, AppConfigSharedPreferences.FREE_BARRAGE_NUM_UNION, 0);
        if (!clickPubTvLive && versionCheck && isFirstEntryLiveRoomAfterBeenVip && freeBarrageNum > 0) {
            pubTv.setText(String.format(getString(R.string.pub_tv_loop_tips), fetchProfile(), freeBarrageNum));
        } else {
            pubTv.setText(getString(R.string.live_room_msg_tips));
        }
        if (isFirstEntryLiveRoomAfterBeenVip) {
            AppConfigSharedPreferences.setAppInfoBoolean(getActivity(), AppConfigSharedPreferences.FIRST_ENTRY_LIVE_ROOM_AFTER_BEEN_VIP_UNION, false);
        }
    }

    /**
     * Reused recommend dialog. It passes the recommend info when present and sets family mode for
     * this anchor.
     */
    public void showRecommendLiveDialog() {
        MobAgent.pushClickRoomTask(mHost);
        if (recommendLiveDialog == null) {
            recommendLiveDialog = new RecommendLiveDialog();
        } else {
            if (recommendLiveDialog.isAdded()) {
                recommendLiveDialog.dismiss();
            }
        }

        if (recommendInfo != null) {
            recommendLiveDialog.setRecommendInfo(recommendInfo);
        }

        recommendLiveDialog.isFamily(true, getAnchorUid());

        recommendLiveDialog.show(getChildFragmentManager(), "");
        MobAgent.pushClickRoomRecommend(mHost, getAnchorUid());
    }

    /**
     * Shows a stored sign-in result once for the same user, then clears the three keys.
     */
    public void showSignInResultDialog() {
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
        AppConfigSharedPreferences.setAppInfoLong(FloatingApplication.getInstance(), AppConfigSharedPreferences.YOUTH_MODE_USER_ID, 0);
        AppConfigSharedPreferences.setAppInfoBoolean(FloatingApplication.getInstance(), AppConfigSharedPreferences.IS_SIGN_SHOW, false);
        AppConfigSharedPreferences.setAppInfoString(FloatingApplication.getInstance(), AppConfigSharedPreferences.SIGN_GIFT_DATA, "");
    }


    /**
     * Always a fresh lucky star dialog with the payload; an earlier one is dismissed first.
     */
    public void showSuperLuckyStarDialog(LiveSuperLuckyStar value) {
        if(luckyStarDialog != null){
            luckyStarDialog.dismiss();
        }
        luckyStarDialog = new LuckyStarDialog();
        Bundle args = new Bundle();
        args.putSerializable("data",value);
        luckyStarDialog.setArguments(args);
        luckyStarDialog.show(getChildFragmentManager(), "anchorMoreDialog");
    }
    @Override
    public int getLayoutID() {
        return R.layout.fragment_live_queue;
    }
    public void setPkProgressView(long mVPoints,long mVsPointsCount){
    }

    /**
     * Pauses preloading unless it has already finished.
     */
    public void stopPreload(){
        if(!isPreloadFinish){
            isPreloadStop = true;
        }
    }

    public void startPreload(){
        // retry once the anchor is known
        if(getAnchorUid() == 0){
            commHandler.sendEmptyMessageDelayed(HANDLE_PRELOAD,1000);
        }else{
            // Records the start time for the log and loads the first url.
            startTime = System.currentTimeMillis();
            preloadUrl(getUrl());
        }

    }

    /**
     * Work for step 1: applies the held audience, replays queued messages, moves to step 2, and
     * marks the room as entered.
     */
    public void step2(){
        onAudienceChanged(tempAudience);
        getLiveCommendStatus();
        updateAllMsg();
        playStep3();
        startPubView();
    }

    /**
     * Work for step 2: fetches the preload urls for the anchor and starts the chain.
     */
    public void step3(){
        mLiveViewModel.fetchPreloadUrlInfo(getAnchorUid())
                .observe(this,
                        response -> {preloadUrl(response);});
    }

    /**
     * Accepts a voice link invite; without permission it asks for permission instead. On success
     * it stores the token, marks voice on, locks sliding, and starts heartbeats unless the limit
     * is reached. Failures show a toast, and the invite bar closes either way.
     */
    public void userAgreeInvite() {
        if (!PermissionUtils.hasLiveLianMaiPermission(mHost)) {
            PermissionUtils.checkLiveLianMaiPermission(mHost);
        } else {
            mLiveViewModel.userAgreeInvite(getAnchorUid(),getLiveId())
                    .observe(getActivity(), response -> {
                        if (response.succeed()) {
                            agoraVoiceChannelToken = response.getData();
                            liveVoiceStart(null);
                            isVoice = true;
                            FloatingApplication.getInstance().isLiveVoice = isVoice;
                            if(slideView != null)
                                slideView.isMove(false);
                            MobAgent.pushClickUserConversationAccept(getActivity());
                            if(voiceHeartbeatLimit())
                                return;
                            IMClient.send(new LiveVoiceHeartbeatTopic(getLiveId(),getMyUid()),"");
                            if(!isAnchor) {
                                mVoiceHeartbeatCounts++;
                            }
                            // The first heartbeat is sent right away, and HANDLE_VOICE_HEARTBEAT follows 9000
                            // ms later.
                            commHandler.sendEmptyMessageDelayed(HANDLE_VOICE_HEARTBEAT,9000);
                        } else {
                            handleErrorCode(response);
                        }
                        if(llyLianMaiInvite != null)
                            hideAction(llyLianMaiInvite);
                    });
        }
    }

    /**
     * Rejects a link invite; the invite bar closes either way.
     */
    public void userRefuseInvite() {
        mLiveViewModel.userRefuseInvite(getAnchorUid())
                .observe(getActivity(), response -> {
                    if (!response.succeed()) {
                        handleErrorCode(response);
                    }
                    if(llyLianMaiInvite != null)
                        hideAction(llyLianMaiInvite);
                });
    }
    /**
     * A red packet gift prompt opens that gift with no target.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void workRedPacketGiftEvent(RedPacketSendGiftEvent event) {
        sendAppointGiftToAnchor(null,event.getType(),event.getGid());
    }

    /**
     * Opens a profile. Other users' profiles use UnionProfileDialog with fetched user info and
     * actions; isMine uses AnchorProfileDialog. Opening the linked anchor's profile records a
     * PROFILE interaction.
     */
    private void showProfileDialog(long liveId, boolean isMine, long userId) {
        if (!isMine) {
            UnionProfileDialog dialog = UnionProfileDialog
                    .newInstance(liveId, userId, isAnchor, getAnchorUid(), isMine);
            mUserViewModel.fetchUserInfo(userId).observe(this, response -> {
                if (response.succeed()) {
                    UserInfo data = response.getData();
                    if (data != null) {
                        dialog.setUserInfo(data);
                    }
                }
            });
            dialog.setProfileOperationClickListener(
                    new UnionProfileDialog.ProfileOperationClickListener() {
                        @Override
                        public void onMemberManageClick() {
                            showMemberManageDialog();
                        }

                        @Override
                        public void isFollow(long uId, boolean isFollow) {
                            MobAgent.pushClickRoomFollow(mHost);
                            // A follow change on the passed anchor's profile updates its relation
                            // and the shared anchor LiveData.
                            if (mAnchor != null && mAnchor.getUserBase().getUid() == userId) {
                                mAnchor.getRelation().setFollow(isFollow);
                                mFollowed = isFollow;
                                mPubAdapter.setFollow(isFollow);
                                mLiveViewModel.setAnchorLiveData(mAnchor);
                            }
                        }
                        @Override
                        public void addContact(String content,long uId) {
                            dialog.dismissAllowingStateLoss();
                            chatContent = content;
                            atContent = content;
                            atUid = uId;
                            showLiveMsgDialog();
                        }

                        @Override
                        public void sendGift(UserBase toUser) {
                            dialog.dismissAllowingStateLoss();
                            sendGiftToUser(toUser);
                        }

                        @Override
                        public void openGuard() {
                            showGuardListDialog();
                            MobAgent.pushClickProfileGuardEntrance(mHost);
                        }

                        /**
                         * 群接口
                         */
                        @Override
                        public void openTrueLoveGroup() {
                            getTrueLoveUrl();
                        }
                    });
            dialog.show(getChildFragmentManager(), "profileDialog");
        } else {
            AnchorProfileDialog dialog= new AnchorProfileDialog(mHost,liveId,userId);
            dialog.setProfileOnClickListener(new AnchorProfileDialog.onProfileOnClickListener() {
                @Override
                public void isFollow(boolean isFollow) {
                    setFollow(isFollow);
                }
            });
            dialog.show();

        }
        if (userId == getAnchorUid()) {
            LiveData liveData = mLiveViewModel
                    .interaction("PROFILE", userId);
            if (liveData != null) {
                liveData.observe(mHost, (Observer<BaseResponse>) response -> {

                });
            }
        }
    }
    /**
     * Own gift: plays it as self and shows its webp.
     */
    private void onReceiveGift(UnionGift unionGift) {
        if(giftAnimationOperation != null){
            giftAnimationOperation.showGiftAnimationSelf(unionGift);
        }
        if(!TextUtils.isEmpty(unionGift.getWebpUrl())){
            webpView.judgeShow(unionGift,getActivity());
        }
    }

    /**
     * Draws the linked anchor from the entry data: card, mic control, name, avatar, follow, hot
     * value and level, and posts UnionLiveUserEvent with its uid. With no live user, clearLiveUser
     * runs; with no entry data, nothing changes.
     */
    private void updateUnionLive(boolean isUpdateAnchorInfo) {
        if (mLiveUnionEntryData == null) {
            return;
        }
        UnionLiveUser liveUser = mLiveUnionEntryData.getLiveUser();
        if (liveUser != null) {
            mLiveLlUser.setVisibility(View.VISIBLE);
            mTvAnchorEmpty.setVisibility(View.GONE);
            mIvMikeControl.setVisibility(liveUser.getControlMic() == 1 ? View.VISIBLE: View.GONE);
            if (liveUser.getUser() != null) {
                EventBus.getDefault().post(new UnionLiveUserEvent(liveUser.getUser().getUid()));
                setOnlineAnchorInfo(liveUser.getUser().getName(), liveUser.getUser().getAvatar(),
                        liveUser.getLiveFollow(), liveUser.getHotValueSum());
                mAnchorLevelProgressView.setVisibility(View.VISIBLE);
                if (mAnchorLevelProgressView != null && getAnchorUid() > 0) {
                    mAnchorLevelProgressView.updateUI(getAnchorUid(), isUpdateAnchorInfo);
                }
            }
            if (mUnionCardView != null) {
                mUnionCardView.updateMikeLeaveTime(liveUser.getControlMic() == 1,
                        liveUser.getRemainLiveTime());
            }
        } else {
                clearLiveUser();
        }
    }

    /**
     * Match start hides the PK button, shows the match indicator and a popup above it, and arms
     * the timeout. Match end dismisses the popup, hides the indicator, shows the PK button unless
     * in PK, and cancels the timeout.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void matchStatus(SystemMatchEvent systemMatchEvent) {
        mIsMatching = systemMatchEvent.isMatch;
        if (systemMatchEvent.isMatch) {
            mLivePkImg.setVisibility(View.GONE);
            flMatchPk.setVisibility(View.VISIBLE);
            initMatchAnim();

            if (mPkPopupWindow == null) {
                mPkPopupWindow = new PKMatchPopupWindow(mHost);
            }
            int[] iconLocation = new int[2];
            mLivePkImg.getLocationOnScreen(iconLocation);
            // The popup sits left of and above the PK icon, nudged right by 18 dp.
            mPkPopupWindow.showAtLocation(mLivePkImg, Gravity.NO_GRAVITY,
                    iconLocation[0] - mLivePkImg.getWidth() - mPkPopupWindow.getWidth()
                            + DensityUtil.dp2px(18), iconLocation[1] - mPkPopupWindow.getHeight()
                            - mLivePkImg.getHeight());
            createMatchTime(systemMatchEvent.countDownTime);
        } else {
            if (mPkPopupWindow != null) {
                mPkPopupWindow.dismiss();
            }
            fbvPkMatch.clearAnimation();
            flMatchPk.setVisibility(View.GONE);
            if(mPk){
                mLivePkImg.setVisibility(View.GONE);
            }else{
                mLivePkImg.setVisibility(View.VISIBLE);
            }
            if (mSystemMatchCountDownTimer != null) {
                mSystemMatchCountDownTimer.cancel();
            }
        }
    }

    /**
     * Anchor only: places a pop over the mic slot, half of its 95 dp width left of the slot
     * offset, and hides it after 5000 ms.
     */
    private void showVoicePop(boolean isShow, int position, View view) {
        if (!isAnchor) {
            return;
        }
        if (isShow && position != -1) {
            int popWidth = DensityUtil.dp2px2(95);
            int leftMargin = DensityUtil.getScreenWidth() - popWidth / 2 - getWidth(position);
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) view.getLayoutParams();
            layoutParams.setMargins(leftMargin, 0, 0, DensityUtil.dp2px2(53));
            view.setLayoutParams(layoutParams);
            view.setVisibility(View.VISIBLE);
            createPopTimerTime(view, 5000);
        }
    }

    public void startCountdown(long time,int type){
        // Any running PK timer is cancelled and cleared first, so only one countdown is ever live.
        // The new one is handed to the handler as HANDLE_PK_COUNT_TIMER with the type and time, one second
        // later.
        if(mTimerCountPK != null){
            mTimerCountPK.cancel();
            mTimerCountPK = null;
        }
        Message msg = new Message();
        msg.what = HANDLE_PK_COUNT_TIMER;
        msg.obj = new CountDownTimerType(type,time);
        commHandler.sendMessageDelayed(msg,1000);
    }


    /**
     * Sends one heartbeat unless the limit has ended the link; a viewer's count goes up by one
     * each time.
     */
    public void voiceHeartbeat() {
        Log.e("mqtt","voiceHeartbeat");
        if(voiceHeartbeatLimit())
            return;
        LiveVoiceHeartbeatTopic status = new LiveVoiceHeartbeatTopic(getLiveId(), getMyUid());
        IMClient.send(status,status.getLiteral());
        if(!isAnchor){
            mVoiceHeartbeatCounts++;
        }
    }

    /**
     * An anchor invite sets voice status 1.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void voiceAnchorinvite(AnchorInviteVocieEvent voiceAnchorStatus) {
        if(voiceAnchorStatus != null){
            voiceUserNetStatus = 1;
        }
    }

    /**
     * Type 1 sends one heartbeat now, using the same limit check and counting as voiceHeartbeat.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void voiceHeartbeat(VoiceHeartbeatEvent eventVoice) {
        if(eventVoice != null){
            if(eventVoice.type == 1){
                Log.e("mqtt","voiceHeartbeatEvent");
                if(voiceHeartbeatLimit())
                    return;
                Topic status = new LiveVoiceHeartbeatTopic(getLiveId(), getMyUid());
                IMClient.send(status,status.getLiteral());
                if(!isAnchor) {
                    mVoiceHeartbeatCounts++;
                }
                // Queues HANDLE_VOICE_HEARTBEAT again after 9000 ms. Any event with a type other than 1 drops
                // the pending HANDLE_VOICE_HEARTBEAT, which ends that cycle.
                commHandler.sendEmptyMessageDelayed(HANDLE_VOICE_HEARTBEAT,9000);
            }else{
                commHandler.removeMessages(HANDLE_VOICE_HEARTBEAT);
            }

        }
    }

    /**
     * Logs the speaker volumes as JSON.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void voiceSpeaking(VoiceSpeakingEvent event) {
        LogUtil.e("voiceSpeaking-window", GsonTools.toJson(event.audioVolumeInfoList));
    }

    private void setBackgroundUrl(String url,List<String> backgroundMusicBgs) {
    }
    /**
     * Preloads one url in a pooled WebView. When a page reaches 100% and its url without the query
     * was recorded by getUrl, the view goes back to the pool and the next url loads. When none are
     * left, the time is logged and isPreloadFinish set. isPreloadStop stops loading, and a null
     * pooled view ends the chain.
     */
    public void preloadUrl(String url){
        RoundWebView webView = WebViewPools.getInstance().acquireWebView(getActivity(),url);
        if(webView == null){
            return;
        }
        config(webView.getSettings());
        webView.loadUrl(WebExtKt.appendRoomInfo(mHost,url, "", 0L));
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                if(isPreloadStop){
                    webView.stopLoading();
                }else {
                    if (newProgress == 100 && view != null && !TextUtils.isEmpty(view.getUrl())) {
                        boolean isDel = usedUrl.remove(view.getUrl().split("\\?")[0]);
                        if (isDel) {
                            WebViewPools.getInstance().recycle(webView, url);
                            String nextUrl = getUrl();
                            if (nextUrl != null) {
                                preloadUrl(nextUrl);
                            } else {
                                Logger.logMessage("preload--- time = " + (System.currentTimeMillis() - startTime));
                                isPreloadFinish = true;
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * Switches to another anchor's room: unsubscribes the room topic and reloads the overlay.
     */
    public void startNewLiveRoom(Anchor anchor) {
        LiveUnionActivity activity = (LiveUnionActivity) getActivity();
        if (activity != null) {
            TopicSubscriber.unsubULiveTopic(getLiveId());
            reLoad(anchor);
        }
    }

    private void addLiveMsg(PayloadWrapper wrapper, boolean isSelf) {
        mPubAdapter.addData(wrapper, isSelf);
        if (isBottom) {
            scrollToBottom(false);
        } else {
            pubUnreadCount++;
            pubUnreadTv.setVisibility(View.VISIBLE);
            pubUnreadTv.setText(pubUnreadCount + "条" + getString(R.string.unread_msg));
        }
    }

    private void getLiveCommendStatus(){

    }
    private void getLiveCommendList(){

    }

    private void getEntrance(){

    }

    /**
     * Wish window for the anchor; only successful responses update it.
     */
    private void getWishEntrance(){
        mLiveViewModel.getWishEntrance(getAnchorUid()).observe(this, response -> {
            if (response.succeed()) setWishList(response.getData());
        });
    }

    private void initFamilyMembers(){

    }

    private void initPlumFlowerRank(){

    }

    private void initVSAnim(){

    }

    private void setLianMaiEntrance(){

    }

    public static LiveUnionFragment newInstance(Anchor anchor,int index) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("anchor",anchor);
        LiveUnionFragment fragment = new LiveUnionFragment();
        fragment.setArguments(bundle);
        return fragment;
    }
    /**
     * Passes the list and index, so the swipe layer and rendering observer are enabled.
     */
    public static LiveUnionFragment newInstance(Anchor anchor,ArrayList<Anchor> list,int index) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("anchor",anchor);
        bundle.putInt("position",index);
        bundle.putParcelableArrayList("anchorList",list);
        LiveUnionFragment fragment = new LiveUnionFragment();
        fragment.setArguments(bundle);
        return fragment;
    }
    /**
     * No arguments, so the screen acts as the anchor's own.
     */
    public static LiveUnionFragment newInstance() {
        return new LiveUnionFragment();
    }
}
