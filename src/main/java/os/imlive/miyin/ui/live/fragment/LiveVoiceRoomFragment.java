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
import os.imlive.miyin.util.NotificationUtils;
import os.imlive.miyin.vm.LiveViewModel;
import os.imlive.miyin.vm.PKViewModel;
import os.imlive.miyin.vm.RelationViewModel;
import os.imlive.miyin.vm.UserViewModel;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.webkit.WebSettings;
import androidx.fragment.app.Fragment;
import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import com.ufreedom.uikit.FloatingText;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import java.util.Collections;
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
import os.imlive.miyin.data.im.payload.live.LiveMount;
import os.imlive.miyin.data.im.payload.live.LiveVoiceMike;
import os.imlive.miyin.data.im.payload.live.RoomGift;
import os.imlive.miyin.data.model.AgoraChannelToken;
import os.imlive.miyin.data.model.LiveVoiceEntryData;
import os.imlive.miyin.data.model.LiveVoiceWindowList;
import os.imlive.miyin.data.model.PKAgoraInfo;
import os.imlive.miyin.data.model.Room;
import os.imlive.miyin.data.model.UserInfo;
import os.imlive.miyin.data.model.event.LianMaiListRefreshEvent;
import os.imlive.miyin.data.model.manager.UserManager;
import os.imlive.miyin.ui.live.activity.LivePlayActivity;
import os.imlive.miyin.ui.live.activity.LiveVoiceRoomActivity;
import os.imlive.miyin.ui.live.manager.LiveVoiceLinkerManager;
import os.imlive.miyin.ui.live.widget.ActivityCountdownView;
import os.imlive.miyin.ui.widget.dialog.BaseDialog;
import os.imlive.miyin.util.DateUtil;
import os.imlive.miyin.util.DensityUtil;
import os.imlive.miyin.util.OSUtil;
import os.imlive.miyin.vm.MiscViewModel;
import os.imlive.miyin.vm.RoomViewModel;
import org.greenrobot.eventbus.EventBus;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import androidx.annotation.NonNull;
import androidx.core.app.NotificationManagerCompat;
import io.agora.rtc.IRtcEngineEventHandler;
import os.imlive.miyin.data.im.payload.live.AppCountdown;
import os.imlive.miyin.data.model.PKContribution;
import os.imlive.miyin.data.model.PKContributionList;
import os.imlive.miyin.data.model.User;
import os.imlive.miyin.ui.live.LiveVoiceUtils;
import os.imlive.miyin.ui.live.dialog.FollowSuccessDialog;
import os.imlive.miyin.ui.live.widget.voice.VoiceLinkerItemBean;
import os.imlive.miyin.ui.live.widget.voice.WholeWheatExpressionAnim;
import os.imlive.miyin.util.CommonUtils;
import os.imlive.miyin.util.EmptyUtil;
import app.image.DrawableLoader;
import app.image.ToastUtil;
import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.Color;
import android.net.Uri;
import android.util.Log;
import android.view.Gravity;
import android.view.ViewGroup;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.google.gson.Gson;
import os.imlive.miyin.data.http.UrlConfig;
import os.imlive.miyin.data.model.CuteFaceResourceList;
import os.imlive.miyin.data.model.FaceEffectListInfo;
import os.imlive.miyin.data.model.UserRelationDetailBean;
import os.imlive.miyin.data.model.WishListInfo;
import os.imlive.miyin.ui.PageRouter;
import os.imlive.miyin.ui.live.manager.LiveVoiceManager;
import os.imlive.miyin.ui.widget.LinearItemDecoration;
import os.imlive.miyin.util.MobAgent;
import app.image.GlideLoader;
import app.image.Logger;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import com.lorbevia.im.util.EventBusUtils;
import os.imlive.miyin.data.http.adapter.RequestExtKt;
import os.imlive.miyin.data.im.payload.live.LiveDiamond;
import os.imlive.miyin.data.im.payload.live.LiveUser;
import os.imlive.miyin.data.model.FamilyMembersModel;
import os.imlive.miyin.data.model.IMState;
import os.imlive.miyin.data.model.LivePlayerState;
import os.imlive.miyin.data.model.LivePushState;
import os.imlive.miyin.data.model.LiveVoiceEnd;
import os.imlive.miyin.data.model.LiveVoiceStart;
import os.imlive.miyin.data.model.PKInviteList;
import os.imlive.miyin.data.model.PKMatch;
import os.imlive.miyin.data.model.PlumFlowerRankModel;
import os.imlive.miyin.data.model.event.SystemMatchCancelEvent;
import os.imlive.miyin.data.model.event.SystemMatchEvent;
import os.imlive.miyin.data.repository.AppConfigSharedPreferences;
import os.imlive.miyin.util.NumberFormater;
import okhttp3.HttpUrl;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import androidx.core.content.ContextCompat;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import os.imlive.miyin.data.im.IMClient;
import os.imlive.miyin.data.im.payload.live.LiveSendBody;
import os.imlive.miyin.data.im.topic.room.RoomPubSendTopic;
import os.imlive.miyin.data.model.Banner;
import os.imlive.miyin.data.model.GiftFunctionInfo;
import os.imlive.miyin.data.model.RoomGiftSend;
import os.imlive.miyin.data.model.manager.UnreadCountLiveData;
import os.imlive.miyin.ui.widget.MyItemDecoration;
import os.imlive.miyin.util.HideConfigUtil;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import os.imlive.miyin.data.im.payload.live.LiveOnoff;
import os.imlive.miyin.data.im.payload.live.LiveWishGiftComplete;
import os.imlive.miyin.data.im.topic.live.RoomVoiceHeartbeatTopic;
import os.imlive.miyin.ui.live.dialog.AnchorWishGiftCompleteDialog;
import os.imlive.miyin.ui.live.dialog.BeautySettingDialog;
import os.imlive.miyin.ui.live.dialog.CompleteAnchorWishGiftDialog;
import os.imlive.miyin.ui.live.dialog.ContributionDialog;
import os.imlive.miyin.ui.live.dialog.FaceEffectDialog;
import os.imlive.miyin.ui.live.dialog.GuardListDialog;
import os.imlive.miyin.ui.live.dialog.LianMaiListDialog;
import os.imlive.miyin.ui.live.dialog.LiveFramesDialog;
import os.imlive.miyin.ui.live.dialog.RoomSendLiveMsgDialog;
import os.imlive.miyin.util.LogUtil;
import android.os.Bundle;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.opensource.svgaplayer.SVGAVideoEntity;
import os.imlive.miyin.data.im.payload.live.LiveGiftWorld;
import os.imlive.miyin.data.im.payload.live.LivePKInvite;
import os.imlive.miyin.data.im.topic.live.LiveAckTopic;
import os.imlive.miyin.data.model.PKInviteInfo;
import os.imlive.miyin.data.model.WeChatPayBean;
import os.imlive.miyin.pusher.agora.Texture;
import os.imlive.miyin.ui.dynamic.activity.PublishDynamicActivity;
import os.imlive.miyin.ui.live.dialog.BlindDateRelationDialog;
import os.imlive.miyin.ui.live.dialog.DialogExtKt;
import os.imlive.miyin.ui.live.dialog.LiveTaskDialog;
import os.imlive.miyin.ui.live.dialog.VoiceLianMaiDialog;
import os.imlive.miyin.ui.live.widget.CenterMultipleView500;
import os.imlive.miyin.util.GsonTools;
import os.imlive.miyin.util.PayUtils;
import android.os.Message;
import android.view.animation.AnimationSet;
import android.view.animation.RotateAnimation;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import os.imlive.miyin.data.model.CommonInfo;
import os.imlive.miyin.data.model.event.AgoraVoiceJoinEvent;
import os.imlive.miyin.data.model.event.DismissCameraEvent;
import os.imlive.miyin.data.model.event.PubRvEvent;
import os.imlive.miyin.data.model.event.VoiceHeartbeatEvent;
import os.imlive.miyin.data.model.event.VoiceRefreshEvent;
import os.imlive.miyin.ui.WebViewPools;
import os.imlive.miyin.ui.live.manager.LiveVoiceUserManager;
import android.content.Intent;
import androidx.lifecycle.ViewModelProvider;
import os.imlive.miyin.data.model.event.LivePlayPKStatusEvent;
import os.imlive.miyin.data.model.manager.IMStateLiveData;
import os.imlive.miyin.data.model.manager.LivePlayerStateLiveData;
import os.imlive.miyin.data.model.manager.LivePushStateLiveData;
import os.imlive.miyin.ui.live.EnterLiveUtils;
import os.imlive.miyin.ui.me.info.activity.VipActivity;
import os.imlive.miyin.util.HawkListUtil;
import android.app.Activity;
import os.imlive.miyin.data.im.payload.live.LiveChat;
import os.imlive.miyin.data.im.payload.live.LiveHistoryChat;
import os.imlive.miyin.data.im.payload.live.LiveWishText;
import os.imlive.miyin.data.model.DatingInfo;
import os.imlive.miyin.data.model.Gift;
import os.imlive.miyin.data.model.RoomFightInfo;
import os.imlive.miyin.data.model.event.AnchorVoiceListEvent;
import os.imlive.miyin.data.model.event.BackSingleEvent;
import os.imlive.miyin.data.model.event.FightScoreChangeEvent;
import os.imlive.miyin.data.model.event.MoreWebLayoutJSInvokeEvent;
import os.imlive.miyin.data.model.event.PKInviteEvent;
import os.imlive.miyin.data.model.event.VoiceEntranceRefreshEvent;
import os.imlive.miyin.ui.live.activity.LiveVoicePrepareActivity;
import os.imlive.miyin.ui.live.manager.LiveVoiceIndicatorManager;
import android.view.ViewTreeObserver;
import androidx.core.widget.PopupWindowCompat;
import butterknife.OnClick;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import os.imlive.miyin.ui.NoTitleWebViewActivity;
import os.imlive.miyin.ui.live.activity.VoiceSettingActivity;
import os.imlive.miyin.ui.live.dialog.PlayWayPopupWindow;
import os.imlive.miyin.data.http.response.ResponseCode;
import os.imlive.miyin.data.im.payload.live.LiveBlindBoxResult;
import os.imlive.miyin.data.model.Account;
import os.imlive.miyin.data.model.InviteShareLinkInfo;
import os.imlive.miyin.data.model.ShareInfo;
import os.imlive.miyin.ui.live.dialog.PopularityValueDialog;
import os.imlive.miyin.ui.live.dialog.ShareLiveDialog;
import os.imlive.miyin.util.AppUtil;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import com.lorbevia.im.mqtt.protocol.topic.Topic;
import os.imlive.miyin.data.im.payload.live.LiveSuperLuckyStar;
import os.imlive.miyin.data.model.CountDownTimerType;
import os.imlive.miyin.data.model.SignListInfo;
import os.imlive.miyin.data.model.event.AnchorInviteVocieEvent;
import os.imlive.miyin.data.model.event.RedPacketSendGiftEvent;
import os.imlive.miyin.data.model.event.VoiceSpeakingEvent;
import os.imlive.miyin.kt.WebExtKt;
import os.imlive.miyin.ui.live.dialog.RoomProfileDialog;
import os.imlive.miyin.ui.widget.RoundWebView;
import os.imlive.miyin.util.PermissionUtils;
import os.imlive.miyin.data.im.parser.ActionType;
import os.imlive.miyin.data.im.payload.live.ActivityTaskFinishNotice;
import os.imlive.miyin.data.im.payload.live.AppAnimation;
import os.imlive.miyin.data.im.payload.live.AppRedpackRainIM;
import os.imlive.miyin.data.im.payload.live.LiveChatBarrage;
import os.imlive.miyin.data.im.payload.live.LiveSlide;
import os.imlive.miyin.data.im.payload.live.LiveText;
import os.imlive.miyin.data.im.payload.live.LiveWishGiftWorld;
import os.imlive.miyin.data.im.payload.live.PayloadMerge;
import os.imlive.miyin.data.im.payload.live.RoomDatingRelationSelect;
import os.imlive.miyin.data.im.payload.live.RoomDatingResult;
import os.imlive.miyin.data.im.payload.live.RoomExpression;
import os.imlive.miyin.data.im.payload.live.RoomExpressionNew;
import os.imlive.miyin.data.im.payload.live.RoomFightAddTimeIM;
import os.imlive.miyin.data.im.payload.live.RoomFightEndIM;
import os.imlive.miyin.data.im.payload.live.RoomFightScoreChangeIM;
import os.imlive.miyin.data.im.payload.live.RoomFightStartIM;
import os.imlive.miyin.data.im.payload.live.RoomKSeatCrown;
import os.imlive.miyin.data.im.payload.live.RoomKnockApply;
import os.imlive.miyin.data.im.payload.live.RoomKnockAudit;
import os.imlive.miyin.data.im.payload.live.RoomPushReplace;
import os.imlive.miyin.data.im.payload.live.RoomSeatValueList;
import os.imlive.miyin.data.model.DatingHeartbeatBean;
import os.imlive.miyin.data.model.LinkerIndexIM;
import os.imlive.miyin.data.model.LinkerMikeListChangeIM;
import os.imlive.miyin.data.model.LinkerRoomInfoChangeIM;
import os.imlive.miyin.data.model.LinkerSoreNumIM;
import os.imlive.miyin.data.model.LinkerSwitchIM;
import os.imlive.miyin.data.model.RoomInfo;
import os.imlive.miyin.data.model.RoomTag;
import os.imlive.miyin.data.model.VoiceOnManagerSwitchIM;
import os.imlive.miyin.data.model.event.DialogDismissEvent;
import os.imlive.miyin.data.model.event.ExpressionEvent;
import os.imlive.miyin.data.model.event.FightAddTimeEvent;
import os.imlive.miyin.data.model.event.MyRoomBasicUpdateEvent;
import os.imlive.miyin.data.model.event.WebSwishActionEvent;
import os.imlive.miyin.ui.live.dialog.RoomFightResultDialog;
import os.imlive.miyin.ui.live.util.RoomExtKt;
import os.imlive.miyin.ui.live.widget.voice.LiveVoiceLinkerHandlerControl;
import os.imlive.miyin.util.MergeHandleUtil;
import app.image.DimenUtil;
@SuppressWarnings("ALL")
public class LiveVoiceRoomFragment extends BaseFragment{

    public static final String TAG = LiveVoiceRoomFragment.class.getSimpleName();
    public static final int GIFT_FLOAT = 0x24;
    /**
     * handleMessageInfo calls checkOnlineTouch for this message and posts it again 7 seconds
     * later. The loop therefore keeps running until this what is removed from commHandler, for
     * example by the removeCallbacksAndMessages(null) call in reLoad.
     */
    public static final int HANDLE_PK_TOUCH = 100;//PK滑动
    //是否连接推流成功标志，默认是true
    public boolean mPushConnectSucceed = true;
    /**
     * Decides the reconnect notice in showConnectTips together with mPushConnectSucceed and
     * mIMConnectSucceed. The notice is hidden only while all three are true, and all three start
     * true, so nothing shows until a failure is reported. This one follows
     * LivePlayerStateLiveData, which initVariables observes only when an anchor argument was
     * given.
     */
    public boolean mPlayerSucceed = true;
    /**
     * onIMStateChanged sets it to true on CONNECT_SUCCESS and to false on CONNECT_FAIL; other IM
     * states leave it unchanged.
     */
    public boolean mIMConnectSucceed = true;
    /**
     * When handleMessageInfo gets this message, it skips the refresh if the last contribution
     * reply (currentMillis) is under 5000 ms old. Otherwise it fetches list type 3 with mvp uid
     * -1.
     */
    public static final int HANDLE_UPDATE_CONTRIBUTION = 101;//更新贡献值
    /**
     * Refreshes the contribution list (type 3) without the 5000 ms limit that
     * HANDLE_UPDATE_CONTRIBUTION has.
     */
    public static final int HANDLE_INIT_VS_SHOW_CONTRIBUTION = 102;//初始化PK贡献值显示
    public static final int HANDLE_SWITCH_CAMERA = 103;//切换摄像头
    public static final int HANDLE_MVP_MSG_SHOW = 104;//贡献值增长的信息显示
    /**
     * Has the value 105, the same as MSG_COUNTDOWN. handleMessageInfo tests that value as
     * MSG_COUNTDOWN, so a message with this what is handled as a countdown start and needs a
     * CountDownTimerType in obj.
     */
    public static final int HANDLE_PK_COUNT_TIMER = 105;//PK倒计时
    public static final int HANDLE_PK_INVITED = 106;//PK邀请
    /**
     * Posted 9000 ms after each heartbeat. When it fires, handleMessageInfo sends another
     * heartbeat and posts itself again unless voiceHeartbeatLimit ends the link. A
     * VoiceHeartbeatEvent whose type is not 1 removes it.
     */
    public static final int HANDLE_VOICE_HEARTBEAT = 107;//语音房心跳
    /**
     * Carries the wrapper of the user's own ROOM_ACTION entry message, posted 3000 ms late. The
     * handler adds it to the chat list and then calls startPubView.
     */
    public static final int HANDLE_LIVE_ACTION = 108;//直播间活动状态检测
    /**
     * Retries startPreload after 1000 ms. Both preloadUrl(response) and startPreload post it again
     * for as long as getAnchorUid() returns 0.
     */
    public static final int HANDLE_PRELOAD = 111;//预加载
    /**
     * Carries a ROOM_CAR wrapper posted 2000 ms after it arrived. The handler passes it to
     * enterAnimation.addEnterAnimation.
     */
    public static final int HANDLE_WAIT_TIME = 110;//处理排麦等待时间
    /**
     * Seat-list poll. Each time it fires, the handler calls getLinkerListInfo when getUnRoomId()
     * is not 0 and posts itself again for 2000 ms later. getLinkerListInfo removes the pending
     * copy when the user holds no seat.
     */
    public static final int HANDLE_GET_LINKER = 112;//处理获取连麦状态
    public LiveEntryData mLiveEntryData;
    /**
     * Filled by entryNewLiveRoom from the current user's fetched profile. While it is still null,
     * APP_ACTIVITY_BULLETIN and APP_ACTIVITY_SLIDE payloads that carry a rich-level rule are
     * dropped.
     */
    public UserBase userBase;
    /**
     * The host activity, taken from getActivity() in initVariables. Dialogs use it as their
     * context, the activity-scoped ViewModels are created from it, and several observers use it as
     * their LifecycleOwner.
     */
    public FragmentActivity mHost;
    /**
     * 20-second timer started by startExitLiveCountDown when the IM connection fails. When it
     * finishes, it calls liveOff(true) on a LiveVoiceRoomActivity host. CONNECT_SUCCESS and
     * destroy cancel it.
     */
    public CountDownTimer mExitLiveCountDownTimer;
    /**
     * createPopTimerTime cancels the running pop timer before it starts a new one. If a second pop
     * view is shown before the first timer ends, only the second view is hidden when time runs
     * out.
     */
    public CountDownTimer mPopTimer;
    /**
     * True while a PK is running. initVariables copies it from the anchor's live info. isPkEnd, a
     * LivePlayPKStatusEvent with pk false and onRefreshPush clear it. liveFramesClick shows a
     * notice instead of the frames dialog while it is set.
     */
    public boolean mPk = false;
    /**
     * The anchor a PK invite is sent to or answered for. onPKInvite sets it from the chosen
     * invite-list entry before pkInvite runs, and pkAccept and pkReject send it to the server.
     */
    public long tAnchorUid = 0L;
    /**
     * PK id taken from a successful pkInvite reply. The contribution list fetch and
     * ContributionDialog use it. It stays 0 until an invite succeeds.
     */
    public long mPkId = 0L;
    /**
     * showWishListDialog routes to this url only when it is not null.
     */
    public String mHostToChallengeUrl;
    /**
     * Latest PK invite reply, stored by pkInvite. getPKInviteAnchorId reads the matched user's uid
     * from it and returns 0 when any link in that chain is null.
     */
    public PKInvite pkInvite = null;
    /**
     * Created in handleMessageInfo for MSG_COUNTDOWN. startCountdown cancels and drops the old one
     * before it posts a new message. isPkEnd, livePlayPKStatus and destroy also cancel it.
     */
    public TimerCountPK mTimerCountPK;
    /**
     * Avatars passed to PKHappyFragmentHalf. showHappyPKDialog copies the current user's avatar
     * into mAvatarA first; mAvatarB is passed unchanged.
     */
    public String mAvatarA, mAvatarB;
    // 是否是主播
    /**
     * 是主播
     */
    public boolean isAnchor;
    @BindView(R.id.content_rl)
    public RelativeLayout contentRl;
    @BindView(R.id.real_content_rl)
    public FrameLayout realContentRl;
    /**
     * Set by LiveResourceAdapter's onPropsView callback to the view the adapter reports.
     */
    public View mProsView;
    @BindView(R.id.heart_rl)
    public LoveLikeLayout heartRl;//红心Layout

    //键盘是否打开
    public boolean isKeyBordOpen;
    /**
     * Keyboard height reported by the chat input dialog's openKeyBord. The first report stores it,
     * and a later report replaces it only when the value differs.
     */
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
     * Chat entry view chosen in loadData: ivAnchorIm for the anchor and livePubTv for viewers.
     * showPubTvText does nothing while it is still null.
     */
    public AppCompatTextView pubTv;

    @BindView(R.id.live_gift_img)
    public AppCompatImageView liveGiftImg;

    @BindView(R.id.live_pub_rl)
    public RelativeLayout livePubRl;

    @BindView(R.id.pub_unread_tv)
    public AppCompatTextView pubUnreadTv;
    @BindView(R.id.live_pub_rv)
    public RecyclerView livePubRv;
    /**
     * Public chat adapter, created in initVariables before the views exist and attached to
     * livePubRv in initViews. Chat rows, gift rows, history and IM rows all end up here, and
     * VoiceRoomMessageFragment receives copies of its data.
     */
    public PubAdapter mPubAdapter;
    //聊天布局控制
    public LinearLayoutManager mPubLayoutManager;

    @BindView(R.id.gift_float_layout)
    public RoomGiftFloatLayout giftFloatLayout;
    @BindView(R.id.civ_status)
    public CircleImageView civStatus;
    @BindView(R.id.tv_status)
    public AppCompatTextView tvStatus;
    @BindView(R.id.ll_popularity)
    public LinearLayout llPopularity;
    @BindView(R.id.tvTag)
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
    @BindView(R.id.icon_liang)
    public ImageView imvIconLiang;
    @BindView(R.id.tv_fire)
    public AppCompatTextView tvFire;
    @BindView(R.id.ll_fire)
    public LinearLayout llFire;
    @BindView(R.id.lly_top)
    public LinearLayout llyTop;
    @BindView(R.id.tv_close_font)
    public AppCompatTextView tvCloseFont;
    @BindView(R.id.live_unread_count_tv)
    public AppCompatTextView liveUnreadCountTv;
    /**
     * judgeTip opens the system gift dialog for a new user only once this field is set.
     */
    public LiveGift mLiveGift;
    @BindView(R.id.rv_function_list)
    public RecyclerView rvFunctionList;
    /*******************连麦-end*******************/
    @BindView(R.id.comm_float_layout)
    public CommFloatLayout commFloatLayout;
    public NewUserGuideView newUserGuideView;
    @BindView(R.id.rv_hot_key)
    public RecyclerView rvHotKey;
    @BindView(R.id.ll_lian_mai_status)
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
    @BindView(R.id.tvVoiceRoomSetting)
    public ImageView tvVoiceRoomSetting;
    public SimpleDraweeView mFramesView;
    public View mFramesViewBg;
    @BindView(R.id.lly_say_hello)
    public LinearLayout llySayHello;
    @BindView(R.id.tv_say_hello_name)
    public androidx.appcompat.widget.AppCompatTextView tvSayHelloName;
    @BindView(R.id.tv_sya_hello_msg)
    public androidx.appcompat.widget.AppCompatTextView tvSyaHelloMsg;
    @BindView(R.id.iv_say_hello_head)
    public CircleImageView ivSayHelloNead;
    /**
     * Target uid for the say-hello tap. tv_say_hello sends a greeting only when the value is above
     * 0.
     */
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
    @BindView(R.id.iv_pop_gift)
    public AppCompatImageView ivPopGift;
    @BindView(R.id.fl_parent)
    public FrameLayout mFlParent;
    @BindView(R.id.iv_anchor_im)
    public MyTextView ivAnchorIm;
    @BindView(R.id.live_operate_ll)
    public LinearLayout liveOperateLl;
    @BindView(R.id.live_audience_rv)
    public RecyclerView liveAudienceRv;
    @BindView(R.id.live_audience_tv)
    public androidx.appcompat.widget.AppCompatTextView liveAudienceTv;
    @BindView(R.id.iv_pop_anchor_head)
    public CircleImageView ivPopAnchorHead;
    @BindView(R.id.tv_pop_voice)
    public androidx.appcompat.widget.AppCompatTextView mTvPopVoice;
    @BindView(R.id.rly_pop_anchor_view)
    public RelativeLayout rlyPopAnchorView;
    @BindView(R.id.iv_pop_live_gift)
    public androidx.appcompat.widget.AppCompatImageView ivPopLiveGift;
    @BindView(R.id.live_ll_user)
    public LiveVoiceLinerUserItem mLiveVoiceLinerUserItem;
    @BindView(R.id.ll_lian_mai_user)
    public LinearLayout mLlLianMaiUser;
    @BindView(R.id.lian_mai_user_layout)
    public LinearLayout lianMaiUserLayout;
    @BindView(R.id.ll_contribution)
    public LinearLayout mLlcontribution;
    @BindView(R.id.gift_reward_animation_rl)
    public RelativeLayout giftRewardAnimationRl;

    @BindView(R.id.live_banner)
    public LiveBanner liveBanner;
    @BindView(R.id.live_banner_webview)
    public LiveBannerWebView liveBannerWebView;
    @BindView(R.id.tv_plum_flower_rank)
    public AppCompatTextView mPlumFlowerRank;
    @BindView(R.id.tv_rank)
    public AppCompatTextView mRank;

    @BindView(R.id.sv_lian_mai)
    public SimpleDraweeView svLianMai;
    @BindView(R.id.tv_family_name)
    public MyTextView mFamilyName;
    @BindView(R.id.family_members_layout)
    public LinearLayoutCompat mFamilyMembersList;
    @BindView(R.id.rv_family_members)
    public RecyclerView mFamilyMembersView;
    public LinearLayoutManager mFamilyMembersManager;
    @BindView(R.id.lly_lian_mai_invite)
    public LinearLayout llyLianMaiInvite;
    @BindView(R.id.lly_family_members)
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
    @BindView(R.id.plum_flower_rank_ll)
    public LinearLayout plumFlowerRankLayout;
    @BindView(R.id.lly_recommend)
    public LinearLayout llyRecommend;
    @BindView(R.id.rly_user_im)
    public RelativeLayout rlyUserIm;
    @BindView(R.id.tv_at)
    public AppCompatTextView tvAt;
    @BindView(R.id.gift_reward_webp_rl)
    public RelativeLayout giftRewardWebpRl;

    @BindView(R.id.webp_view)
    public RoomWebpAnimationView webpView;

    @BindView(R.id.enter_animation)
    public EnterLiveAnimationView enterAnimation;
    /**
     * 最近更新红包
     */
    public LiveRedPacketStateView redPacketState;
    @BindView(R.id.fl_pk_keyboard)
    public FrameLayout flPkKeyboard;
    @BindView(R.id.gift_animation_view1)
    public RoomGiftAnimationItemView roomGiftAnimationItemView1;
    @BindView(R.id.gift_animation_view2)
    public RoomGiftAnimationItemView roomGiftAnimationItemView2;

    @BindView(R.id.live_reconnect_tv)
    public AppCompatTextView liveReconnectTv;
    @BindView(R.id.fl_activity)
    public FrameLayout flActivity;
    @BindView(R.id.redPacketRain)
    public LiveRedPacketRainView redPacketRain;
    @BindView(R.id.rv_lian_mai_list)
    public RecyclerView rvLianMaiList;
    public LianMaiUserListAdapter adapter;
    @BindView(R.id.global_barrage)
    public GlobalBarrage globalBarrage;

    @BindView(R.id.lly_change_bitrate_success)
    public LinearLayout llyChangeBitrateSuccess;

    @BindView(R.id.lly_change_bitrate_center)
    public LinearLayout llyChangeBitrateCenter;
    @BindView(R.id.bl_family_members)
    public LinearLayout mFamilyMembersLayout;
    @BindView(R.id.lly_change_bitrate)
    public LinearLayout llyChangeBitrate;
    @BindView(R.id.blindDateResultView)
    public BlindDateResultView mBlindDateResultView;
    @BindView(R.id.blindDateRoomTemplateView)
    public BlindDateRoomTemplateView mBlindDateRoomTemplateView;
    @BindView(R.id.imv_heartbeat_left)
    public RoundImageView imvHeartbeatLeft;// 心动图标
    @BindView(R.id.imv_heartbeat_right)
    public RoundImageView imvHeartbeatRight;// 热力值图标
    @BindView(R.id.imv_relation_rule)
    public ImageView mImvRelationRule;                     //情缘规则

    // bg_knock
    @BindView(R.id.bg_knock)
    public SimpleDraweeView bgKnock;
    @BindView(R.id.rl_knock)
    public RelativeLayout mRlKnock;
    @BindView(R.id.tv_knock)
    public TextView mTvKnock;
    @BindView(R.id.imv_knock)
    public SimpleDraweeView mImvKnock;                     //敲门图标
    // 被敲了几次门
    public int mKnocknum;
    @BindView(R.id.tv_play_way)
    public TextView mTvPlayWay;
    /**
     * Marks that the IM connection dropped. CONNECT_FAIL sets it, and onRefreshPush acts only
     * while it is true and clears it first. A run of failures followed by one reconnect therefore
     * causes a single restart or PK end.
     */
    public boolean isNet;
    /**
     * Flipped by the tools layout's netControlClick callback; no other code in this class changes
     * it.
     */
    public boolean isNetControlOpen;
    /**
     * entryMount and entryNewLiveRoom set it true only when the profile's showCar is 1 and the
     * flag passed from onEntryRoom as isNewEntry is false. showCarSwitch sets it to the user's new
     * choice. ROOM_CAR_SPECIAL plays other users' mounts only while it is true.
     */
    public boolean showMount = true;//是否展示座驾动画 true展示 false不展示
    /**
     * load url 数据
     */
    public LinkedList<String> urls;
    public List<String> bgUrls;
    /**
     * Index into anchorList, read from the arguments only when an "anchorList" entry is present;
     * it defaults to 0.
     */
    public int position;
    /**
     * Last face effect path chosen in FaceEffectDialog. It is passed to the next FaceEffectDialog
     * and applied through setEffect.
     */
    public String effectPath;
    /**
     * 语音交友相关
     */
    public boolean isVoice;         //是否是语音房
    /**
     * True while the shake animation started by startShakeByViewAnim runs. The animation's end
     * listener and setIntoLive clear it.
     */
    public boolean isAnimation;         //是否正在播放动画
    /**
     * Created by initAnchorUserMoreWebLayout during onEntryRoom and added hidden to mFlParent. The
     * "more" function item and the tool callbacks show and hide it.
     */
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
    /**
     * Obtained from ViewModelProvider(mHost), so it is scoped to the host activity.
     * mRelationViewModel, mPKViewModel and mUserViewModel are obtained from this fragment and
     * scoped to it.
     */
    public LiveViewModel mLiveViewModel;
    public PKViewModel mPKViewModel;
    public UserViewModel mUserViewModel;
    public RelationViewModel mRelationViewModel;
    /**
     * 房间背景适配器
     */
    /************************频道资源 start*****************************/
    public LiveResourceAdapter mLiveResourceAdapter;
    /**
     * Anchor argument from newInstance; null means the current user owns the room. In that case
     * getAnchorUid falls back to the user's own uid and getAnchorUidOnly returns 0.
     */
    public Anchor mAnchor;
    /**
     * Read from the "anchorList" argument only when that key is present.
     */
    public ArrayList<Anchor> anchorList;
    /**
     * Created in initSVGAParser and set to null in destroy. startSVGAAnimation decodes the red
     * packet landing asset with it.
     */
    public SVGAParser mSVGAParser;
    /**
     * Built in initViews around the two gift item views and the two reward containers. It plays
     * gift animations for incoming and own gifts; resetView resets it and destroy clears it.
     */
    public RoomGiftAnimationOperation giftAnimationOperation;
    /*** 定时循环任务*/
    public CountDownTimer mCommonTimer;
    /**
     * createGiftRefreshTime runs it as a one-shot 500 ms timer whose finish flushes giftWrapper
     * and then starts the next one. Pending burst gifts are therefore checked about every 500 ms
     * until livePubRv is gone or destroy cancels it.
     */
    public CountDownTimer mGiftRefreshTimer;
    public SignInResultDialog mSignInResultDialog;
    public List<ImageGetterUtils.MyImageGetter> myImageGetterList;
    /**
     * Open state of the family members panel; each tap on bl_family_members flips it.
     */
    public boolean isTouch = false;
    //是否在底部，此值决定有新消息的时候是否自动跳转到底部
    public boolean isBottom = true;
    /**
     * Shared listener that opens the profile of a tapped uid in the current room. The chat
     * adapter, the gift float layout and the audience dialog all use it. Taps that
     * CommonUtils.isMultipleClicks reports as repeats are ignored.
     */
    public final OnUserClickListener onUserClickListener = new OnUserClickListener() {
        @Override
        public void onUserClick(long uid) {
            if (isFastClick()) return;
            showProfileDialog(getLiveId(), false, uid);
        }
    };

    /**
     * Cached VIP title text. fetchProfile fills it, and showLiveMsgDialog passes it on, calling
     * fetchProfile first while it is null.
     */
    public String title;

    /**
     * judgeTip clears it after it consumes the guide tip flag or opens the system gift dialog.
     * showGiftDialog also clears it.
     */
    public boolean isNewUser;//是否首次进入直播间
    /**
     * Passed to RoomSendGiftDialog when the dialog is first built; showGiftDialog clears it
     * afterwards.
     */
    public boolean isNewUserHint;
    public boolean mIsQuit = false;
    /**
     * matchStatus copies SystemMatchEvent.isMatch into it, createMatchTime clears it on timeout,
     * and showHappyPKDialog passes it to the PK panel.
     */
    public boolean mIsMatching = false;                                    //是否正在系统匹配
    /**
     * Shared prompt dialog, created on first use. The warn, leave, frames, PK-invite and hang-up
     * prompts all reuse it, and each use replaces its content.
     */
    public CommDialog commDialog;
    /**
     * updateContent sets it back to 0 when the chat input reports empty text, so a cleared draft
     * does not keep its mention target.
     */
    public long atUid;                                                   //@某人的uid
    public ContributionRankDialog mContributionRankDiaolog;            //结算后的贡献值弹窗
    public PlumFlowerRankDialog plumFlowerRankDiaolog;                 //贡献值排行弹窗
    public RoomAudienceListDialog mAudienceListDialog;                 //观众席弹窗
    /**
     * True while mTvPopVoice carries a VoiceEntrance. handleVoiceEntrance sets it, and an empty
     * entrance, a failed entrance request or setIntoLive clears it.
     */
    public boolean isShowVoice;
    /**
     * Number of rows added while the chat list was not at the bottom. goBottom raises it and
     * pub_unread_tv shows it; scrollToBottom(true) and resetView set it back to 0.
     */
    public int pubUnreadCount;
    /**
     * Quick phrases for the hot-key strip and the chat input dialog. initHotKeyAdapter creates an
     * empty list when none has been set.
     */
    public List<String> mLiveQuickPhrases;
    public AudienceVSAdapter mAudienceVSAdapterA;
    public AudienceVSAdapter mAudienceVSAdapterB;
    public Typeface mTypeface;
    public DeprecatedRedPacketDialog mDeprecatedRedPacketDialog = null;     //废弃的红包弹窗
    public BecomeAdminHintDialog becomeAdminHintDialog;
    /**
     * Starts false until a follow state is applied.
     */
    //分享 关注 送礼物
    public boolean mFollowed = false;
    public OpeningGuardDialog openingGuardDialog;
    public MemberManageDialog memberManageDialog;
    /**
     * Gift chat rows waiting for refreshGiftMsg to move them into the chat list. addGiftWrapper
     * replaces a pending row for the same sender, gift and loop, and first flushes pending rows
     * from that sender for a different gift.
     */
    public List<PayloadWrapper> giftWrapper;
    /**
     * Newest ROOM_AUDIENCE payload held while messages are gated. audienceChanged uses it instead
     * of its argument and then clears it.
     */
    public PayloadWrapper tempAudience;
    /**
     * Time the mention label was last shown. The hide check that runs 5000 ms later leaves the
     * label visible when a newer mention arrived less than 4800 ms before the check.
     */
    public long atTime;
    public NewUserGiftDialog newUserGiftDialog;
    /**
     * True until startPubView runs once after gating ends; setIntoLive sets it again for the next
     * room.
     */
    public boolean intoLive = true;
    /**
     * When true, onEntryRoom and CONNECT_SUCCESS skip the link-mic entrance request. It is also
     * passed to RoomSendGiftDialog when that dialog is built.
     */
    public boolean isBlack = false;
    public LianMaiRankDialog mLianMaiRankDialog;
    public CountDownTimer mTimer;
    public RoomSendGiftDialog sendGiftDialog;
    public SendExpressionDialog mExpressionDialog;
    public HostToChallengeDialog mHostToChallengeDiaolog;
    // 敲门弹窗
    public KnockDialog mKnockDialog;
    /**
     * Guards getTrueLoveUrl so only one request is in flight. The reply clears it whether it
     * succeeded or not.
     */
    public boolean isGetTrueLoveUrl;
    /**
     * Auto-hide timer for the bitrate banners. When it finishes it calls hideChangeBitrate, which
     * acts according to showStatus.
     */
    public CountDownTimer mChangeBitrateTimer;
    /**
     * Start time of the current preload run; it is used only for the duration log when the queue
     * runs out.
     */
    public long startTime;
    public LianMaiInviteDialog mLianMaiInviteDialog;
    /**
     * Chat type last reported by the chat input dialog; it is passed back to the next dialog
     * together with chatContent.
     */
    public int chatType;
    public CountDownTimer mSystemMatchCountDownTimer;           //系统匹配倒计时
    public List<LiveAdvertisementInfo> mLiveHotKeys;
    public LiveHotKeyAdapter mLiveHotKeyAdapter;
    public UserLianMaiDialog mUserLianMaiDialog;
    public PKMatchPopupWindow mPkPopupWindow;
    public PKUserInfoDialog pkUserInfoDialog = null;
    public PopupWindow popupWindow;
    public LiveSystemGiftDialog systemGiftDialog;
    public FamilyMembersAdapter mFamilyMembersAdapter;//家族成员适配器
    /**
     * Final list created here and handed to FamilyMembersAdapter in initViews.
     * parseingFamilyMembers refills it in place, so the adapter keeps the same instance. The
     * scroll listener shows the back-to-top button only when the list holds more than 4 members.
     */
    public final List<Anchor> mFamilyMembersDatas = new ArrayList<>();
    //房间内 观众列表 、聊天列表
    public RoomSimpleAudienceAdapter mAudienceAdapter;//语音房观众列表适配器
    public MsgFragmentHalf msgFragmentHalf;
    public LiveRedPacketInfo mLiveRedPacketInfo;
    public long mLrpId;
    public SuperRedPacketDialog mSuperRedPacketDialog;
    public RedPacketResultListDialog redPacketResultListDialog;
    public List<LiveTaskGift.TaskGiftInfo> taskGiftInfos;
    public UserOpenBlindBoxDialog blindBoxDialog;
    /**
     * First preload reply received. restartPreload replays it after stopPreload has paused
     * preloading.
     */
    public BaseResponse<PreloadUrlInfo> responseCache;
    public long lastClickTime;
    public long lastAddLikeTime;
    public CommonWebViewDialog activityDialog;
    public LiveRankDialog liveRankDialog;
    public LuckyStarDialog luckyStarDialog;
    public RecommendLiveDialog recommendLiveDialog;
    /**
     * Result of getLiveCommendStatus; showRecommendLiveDialog passes it to the dialog when it is
     * set.
     */
    public LiveRecommendInfo recommendInfo;
    public ReturnPackageDialog returnPackageDialog;
    /**
     * Kept for the anchor when handleVoiceEntrance receives a type 3 entrance. A type 1 entrance
     * and setIntoLive clear it.
     */
    public VoiceEntrance voiceEntrance;
    /**
     * Offsets of the two gift animation rows. initViews sets them as top margins from half the
     * screen height, and setGiftLayoutParams recomputes them as bottom margins.
     */
    public int height1;
    public int height2;

    /**
     * Cleared on each room entry and again in destroy.
     */
    public Map<Integer, RoundTextView> roundTextViews;
    /**
     * Draft text kept between chat input dialogs; the dialog's updateContent writes it back. A
     * profile card's addContact fills it and atContent with the tapped user's name.
     */
    public String chatContent = "";
    public String atContent = "";

    /**
     * 30-second watchdog restarted by each ROOM_SEAT_HEARTBEAT_ACK. If no ack arrives before it
     * finishes, the seat list is loaded again through getLinkerListInfo.
     */
    public CountDownTimer mHeartTime;
    // 1 申请提示 2 主播离开 3 切换成功，0 为未显示
    public int showStatus;
    /**
     * Read from the "function" argument, which newInstance fills from redPacketType; 0 when the
     * argument is absent.
     */
    public int function;
    public PKHappyFragmentHalf mPkHappyFragmentHalf;                //Pk 相关dialog
    /**
     * Audience total from the last ROOM_AUDIENCE payload, shown in liveAudienceTv.
     */
    public long mAudienceCount;
    /**
     * Set by getLiveAdvertisement when a type 3 advertisement exists; onEntryRoom resets it.
     * setBanner, setBannerWebView, showGiftDialog and the gift progress callback use it to decide
     * banner visibility.
     */
    public boolean isShowBanner;

    /**
     * Channel info from pkAccept or pkGetAgoraInfo. Its source and destination tokens are copied
     * into the next two fields before the PK channel is joined.
     */
    public PKAgoraInfo pkAgoraInfo = null;
    public AgoraChannelToken srcAgoraChannelToken = null;
    public AgoraChannelToken destAgoraChannelToken = null;
    /************************频道资源 end*******************************/
    /*******************连麦-start*******************/
    public AgoraChannelToken agoraVoiceChannelToken = null;
    /**
     * Time of the last contribution list reply. HANDLE_UPDATE_CONTRIBUTION skips its fetch within
     * 5000 ms of this time.
     */
    public long currentMillis = 0L;

    public final long reAnchorId = -1;
    public int pkRightY = 0;

    /**
     * Height of livePubRl, written by the global layout listener added in onViewCreated; it holds
     * 236 until that listener runs.
     */
    public int height = 236;
    /**
     * Heartbeats sent as a viewer. voiceHeartbeatLimit ends the link once the count reaches 3, and
     * anchors do not count. Example: sends take the count from 0 to 1, 2 and 3, and the fourth
     * check ends the call instead of sending.
     */
    public int mVoiceHeartbeatCounts = 0;
    public LiveVoiceWindowList voiceWindowList = null;

    /**
     * Url given to ContributionRankDialog when that dialog is first created; it is empty by
     * default.
     */
    public String mContributePageUrl = "";
    public final int dValue = OSUtil.isxiaomi() ? 16 : 0;
    public final int dValue2 = !OSUtil.isxiaomi() && DensityUtil.getScreenHeight() > 2600 ? 6 : 0;

    /**
     * Set once a quick phrase is sent and cleared by reLoad. showLiveMsgDialog passes (isAnchor ||
     * this) to the chat input dialog.
     */
    public boolean mHideHotKeyInput = false;

    /**
     * True while setBanner has no image banners. The advertisement and gift progress code make the
     * image banner visible only while this is false.
     */
    public boolean mBannerEmpty = true;
    /**
     * Same as mBannerEmpty, for the web banner list handled by setBannerWebView.
     */
    public boolean mBannerWebViewEmpty = true;
    public int rlHeight = 0;
    public int landscape = 0;
    /**
     * Screen height in pixels, read in initViews.
     */
    public int mScreenHeight = 0;
    /**
     * Screen width in pixels, read in initViews.
     */
    public int mScreenWidth = 0;
    public boolean mCallToolsJsMethod = false;
    /**
     * Set after the first car-config state is pushed to the tools layout, so the "more" item sends
     * that state once per room; reLoad clears it.
     */
    public boolean mCallToolsCarJsMethod = false;
    /**
     * Starts at -1. It becomes 1 after an anchor voice invite or a user link-mic token, and
     * CONNECT_FAIL turns 1 into 2.
     */
    public int voiceUserNetStatus = -1;
    public long mChronometerRecordTime = 0;
    /**
     * For anchors, showConnectTips sets it while the reconnect notice is visible and clears it
     * once all links are back. destroy also clears it.
     */
    public boolean mNotNeedSetChronometerStop = false;

    //ViewModel
    public RoomViewModel mRoomViewModel = null;

    /**
     * Entry data stored by onEntryRoom. getRoomId and getUnRoomId return 0 while it or its room is
     * null.
     */
    public LiveVoiceEntryData mLiveVoiceEntryData = null;
    /**
     * Room from the entry data. getLiveId returns its unRoomId, or 0 before the first onEntryRoom.
     */
    public Room mRoom = null;

    /**
     * Floating activity countdown. It is created on the first APP_COUNT_DOWN with time left, and
     * destroyed when a later call has no time left, on reLoad and in destroy.
     */
    public ActivityCountdownView mActivityCountdownView = null;

    public MiscViewModel mMiscViewModel = null;

    /**
     * Index of the last chat row that mentioned the user; -1 until such a row arrives. Tapping
     * tv_at scrolls to it while the index is still inside the list.
     */
    public int skipChatPosition = -1;

    /**
     * Set to !isAnchor in initVariables. While it is true and step is below 1, chat rows, history,
     * gifts and audience updates are held instead of shown.
     */
    public boolean isInterceptor = false;
    /**
     * Gating step. initVariables starts it at 3 and setIntoLive resets it to 0. playStep2 moves it
     * from 0 to 1 and the nested playStep3 moves it from 1 to 2. Messages are held only while it
     * is below 1.
     */
    public int step = 0;
    /**
     * Urls handed out by getUrl and not finished yet. A preloaded page is recycled only when its
     * url, cut at the first "?", is removed from this set.
     */
    public Set<String> usedUrl = new HashSet<>();
    /**
     * Set when the preload queue runs out; after that stopPreload and restartPreload do nothing.
     */
    public boolean isPreloadFinish = false;
    /**
     * Set by stopPreload while preloading is unfinished, which makes the loading WebView stop at
     * its next progress report. restartPreload clears it and replays responseCache.
     */
    public boolean isPreloadStop = false;

    /**
     * Chat payloads and history lists that arrived while gated. updateAllMsg replays them in
     * arrival order.
     */
    public Queue<Object> msgList = new LinkedList<>();
    /**
     * Makes destroy run only once even when it is called again.
     */
    public boolean isDestroy = false;
    public final int MIN_DELAY_TIME = 700;

    /**
     * Posted by startCountdown 1000 ms late with a CountDownTimerType in obj. handleMessageInfo
     * builds and starts mTimerCountPK with that object's time.
     */
    static final int MSG_COUNTDOWN = 105;



    //返回新用户礼物资源在列表中的倒序位置
    private int UserGiftPopPosition() {
        for (LiveResourceInfo liveResourceInfo : mLiveResourceData) {
            if ("new_user_gift".equals(liveResourceInfo.getUrl())) {
                return mLiveResourceData.size() - 1 - mLiveResourceData.indexOf(liveResourceInfo);
            }
        }
        return -1;
    }


    /**
     * Merges a new gift row into giftWrapper. For each pending row from the same sender, a
     * different gift id is flushed to the chat list and removed, and the same gift with the same
     * loop id is removed so the new row replaces it. Example: uid 5 has a rose with loop 7 and a
     * ring pending; a new rose with loop 7 from uid 5 flushes the ring, drops the old rose and
     * leaves the new rose pending.
     */
    private void addGiftWrapper(PayloadWrapper wrapper) {
        // Does nothing until the list exists; both callers create it before calling here.
        if (giftWrapper == null) {
            return;
        }
        List<PayloadWrapper> list = new ArrayList<>();
        for (PayloadWrapper payloadWrapper : giftWrapper) {
            // Fills a missing loop id (0 or less) on the new gift from DateUtil.getTimeDate().
            // This runs inside the loop, so it acts only when at least one row is pending; both
            // callers run isExist first, which fills the id the same way.
            RoomGift mRoomGift = (RoomGift) wrapper.getPayload();
            RoomGift.Gift gift = mRoomGift.getGift();
            if (gift.getLoopId() <= 0) {
                gift.setLoopId(DateUtil.getTimeDate());
                mRoomGift.setGift(gift);
            }
            RoomGift roomGift = (RoomGift) payloadWrapper.getPayload();
            if (mRoomGift.getUser().getUid() == roomGift.getUser().getUid()) {
                if (mRoomGift.getGift().getGid() != roomGift.getGift().getGid()) {
                    refreshLiveGliftMsg(payloadWrapper);
                    list.add(payloadWrapper);
                } else if (mRoomGift.getGift().getLoopId() == roomGift.getGift().getLoopId()) {
                    list.add(payloadWrapper);
                }
            }
        }
        // Matching rows are removed after the loop, because removing them from the list during the
        // for-each would throw ConcurrentModificationException.
        giftWrapper.removeAll(list);
        giftWrapper.add(wrapper);
    }


    /**
     * PayloadWrapper<RoomGift> wrapper
     * 添加礼物
     */
    private void addLiveGliftMsg(PayloadWrapper wrapper) {
        // While gated (isInterceptor and step below 1), the row is queued in msgList for
        // updateAllMsg. Otherwise a matching burst row already in the chat is updated in place; a
        // new row gets its html text, goes through addGiftWrapper and is flushed at once, except a
        // burst gift, which waits for the 500 ms refresh timer.
        if (isInterceptor && step < 1) {
            msgList.add(wrapper);
            return;
        }
        if (isExist(wrapper)) {
            mPubAdapter.notifyDataSetChanged();
        } else {
            RoomGift roomGift = (RoomGift) wrapper.getPayload();
            // For burst gifts the shown count is the running loop count, not the count of this one
            // send.
            if (roomGift.getGift().getBursts() > 0) {
                int remainder = roomGift.getGift().getLoopCount();
                roomGift.getGift().setCount(remainder);
            }
            wrapper.setContentShow(HtmlContentUtils.getGiftHtml(roomGift));
            if (giftWrapper == null) {
                giftWrapper = new ArrayList<>();
            }
            addGiftWrapper(wrapper);
            if (roomGift.getGift().getBursts() > 0) {
                if (mGiftRefreshTimer == null) {
                    createGiftRefreshTime();
                }
            } else {
                refreshGiftMsg();
            }
            goBottom();
        }

    }

    /**
     * PayloadWrapper<List<PayloadWrapper<Object>>> payloadWrappers
     * 添加历史消息
     */
    private void addLiveHistoryMsg(List<PayloadWrapper<Object>> payloadWrappers) {
        // History lists are gated the same way as single rows. Otherwise the rows are appended,
        // and 1000 ms later the list jumps to the bottom and the unread label is cleared.
        if (isInterceptor && step < 1) {
            msgList.add(payloadWrappers);
            return;
        }
        mPubAdapter.addAll(payloadWrappers);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                scrollToBottom(true);
            }
        }, 1000);
    }

    /**
     * PayloadWrapper<Object>> wrapper
     * 添加直播文字消息
     */
    private void addLiveMsg(PayloadWrapper wrapper) {
        // Appends a plain row; gift rows use addLiveMsg(wrapper, true) instead.
        addLiveMsg(wrapper, false);
    }


    /**
     * Adds floating hearts to heartRl; a ROOM_LIKE payload adds 5.
     */
    private void addPraise(int number) {
        heartRl.addLove(number);
    }

    private void addPraiseRequest() {
        //限制30秒一次
        if (lastAddLikeTime == 0 || Math.abs(System.currentTimeMillis() - lastAddLikeTime) > 30 * 1000) {
            lastAddLikeTime = System.currentTimeMillis();

            mLiveViewModel.likeOperation(getLiveId()).observe(this, response -> {
                System.out.println("addPraiseRequest");
            });
        }
    }

    /**
     * Wraps the user's own sent gift as a ROOM_GIFT row for the current room. A burst gift gets
     * the current time, so refreshGiftMsg holds it for 3000 ms; other gifts get time 0 and are
     * flushed at once. The row then goes through the same gated path as incoming gifts.
     */
    private void addSelfGiftRoom(RoomGift roomGift) {
        PayloadWrapper wrapper = new PayloadWrapper();
        wrapper.setPayloadType(PayloadType.ROOM_GIFT);
        wrapper.setUnRoomId(getUnRoomId());
        wrapper.setPayload(roomGift);
        if (roomGift.getGift().getBursts() > 0) {
            wrapper.setTime(System.currentTimeMillis());
        } else {
            wrapper.setTime(0);
        }
        wrapper.setContentShow(HtmlContentUtils.getGiftHtml((RoomGift) wrapper.getPayload()));
        addLiveGliftMsg(wrapper);
    }

    private void agoraMuteLocalVoice(LiveVoiceMike liveVoiceMike) {
        if (liveVoiceMike.getUuid() == UserManager.getInstance().getMyUid()) {
            switch (liveVoiceMike.getType()) {
                case 1:
                case 2:
                    if (getActivity() instanceof LivePlayActivity) {
                        LivePlayActivity livePlayActivity = (LivePlayActivity) getActivity();
                    }
                    break;
                case 0:
                    if (getActivity() instanceof LivePlayActivity) {
                        LivePlayActivity livePlayActivity = (LivePlayActivity) getActivity();
                    }
                    break;
            }

            if (!TextUtils.isEmpty(liveVoiceMike.getText()) && !isAnchor) {
                FloatingApplication.getInstance().showToast(liveVoiceMike.getText());
            }
        }
    }


    /**
     * A held tempAudience takes the place of the argument, so after gating ends the newest held
     * payload is shown. The label shows the total. The avatar strip gets at most the first 3
     * audiences in reverse order, so [a, b, c, d] becomes [c, b, a]. A LianMaiListRefreshEvent
     * then asks the link-mic list to reload.
     */
    private void audienceChanged(PayloadWrapper wrapper) {
        if (tempAudience != null) {
            wrapper = tempAudience;
        }

        if (wrapper == null) {
            return;
        }

        LiveAudience liveAudience = (LiveAudience) wrapper.getPayload();

        tempAudience = null;
        mAudienceCount = liveAudience.getCount();
        if (liveAudienceTv != null) {
            liveAudienceTv.setText(mAudienceCount + "");
        }
        List audiences = liveAudience.getAudiences();
        if (audiences != null) {
            if (audiences.size() > 3) {
                audiences = audiences.subList(0, 3);
            }
            // Reverses in place, so when audiences is a subList view the first three entries of
            // the payload's own list are reordered too.
            Collections.reverse(audiences);
        }
        mAudienceAdapter.setList(audiences);
        EventBus.getDefault().post(new LianMaiListRefreshEvent(true, false, false));
    }

    private String buildShareContent(String title, long roomId) {
        String content = "【content】性感主播在等你，一起来YoYo偶遇吧>";
        String dataString = title == null ? "" : title;
        dataString = new StringBuffer().append(dataString).append("  ID：").append(roomId).toString();
        return content.replace("content", dataString);
    }

    private void buyWishList(final CommDialog commDialog) {
        mLiveViewModel.buyWishList().observe(mHost, response -> {
            if (response.succeed()) {
                FloatingApplication.getInstance().showLongToast(response.getMsg());
                if (commDialog != null) {
                    commDialog.dismiss();
                }
            } else {
                FloatingApplication.getInstance().showToast(response.getMsg());
            }
        });
    }

    /**
     * Leaves the mic queue. On success the user's state in LiveVoiceLinkerManager returns to 0;
     * otherwise the server message is shown. ROOM_INFO_CHANGE calls it when the mike type becomes
     * 1 while the user is queued (state 1).
     */
    private void cancelLineUp() {
        mRoomViewModel.linkerCancelSortMike(getUnRoomId(), 0).observe(this, response -> {
            if (response.succeed()) {
                LiveVoiceLinkerManager.Companion.getInstance().setUserCurrState(0);
            } else {
                ToastUtil.showToast(response.getMsg());
            }
        });
    }

    /**
     * Builds a new Retrofit client on RequestConfig.BASE_URL with the RxJava2 call adapter and
     * Gson converter, then posts pkTouch for the current live id on an io thread. The
     * HANDLE_PK_TOUCH loop calls it every 7 seconds, and nothing is done with the reply or an
     * error.
     */
    private void checkOnlineTouch() {
        Retrofit.Builder builder = new Retrofit.Builder();


        String mBase_url = RequestConfig.BASE_URL;
        builder.baseUrl(mBase_url);
        builder.addCallAdapterFactory(RxJava2CallAdapterFactory.create());
        builder.addConverterFactory(GsonConverterFactory.create());
        PKService checkService = builder.build().create(PKService.class);

        PKLidParam pkLidParam = new PKLidParam(getLiveId());

        checkService.pkTouch(new BaseParam<>(pkLidParam)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new io.reactivex.Observer<BaseResponse<String>>() {
            @Override
            public void onSubscribe(Disposable disposable) {

            }

            @Override
            public void onNext(BaseResponse<String> stringBaseResponse) {

            }

            @Override
            public void onError(Throwable t) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Favorite request with no chat row to remove afterwards; live_follow_img calls it with true.
     */
    private void collect(boolean isPickTop) {
        collect(isPickTop, false, null);
    }

    /**
     * WebView settings for preloaded pages: JavaScript, DOM storage and database on, zoom off,
     * wide viewport with overview mode and single-column layout. The app cache path and
     * LOAD_CACHE_ELSE_NETWORK are applied only while the activity is alive, so a page set up
     * during teardown keeps the default cache mode.
     */
    private void config(WebSettings settings) {
        settings.setJavaScriptEnabled(true);
        settings.setBuiltInZoomControls(false);
        settings.setSupportZoom(false);
        settings.setDisplayZoomControls(false);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setLoadWithOverviewMode(true);
        settings.setDatabaseEnabled(true);
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        settings.setAppCachePath(getActivity().getFilesDir().getAbsolutePath() + "/webcache");
        settings.setAppCacheEnabled(true);
        settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        settings.setAllowContentAccess(true);
        // Mixed http content on https pages is refused on API 21 and above, where
        // setMixedContentMode exists.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
    }

    /**
     * Replaces any running bitrate timer with a new one of length time. When it runs out,
     * hideChangeBitrate closes the banner that showStatus names. Callers use 15000 ms for the
     * offer, 30000 ms while switching and 3000 ms for the success notice.
     */
    private void createChangeBitrateTime(long time) {
        if (mChangeBitrateTimer != null) {
            mChangeBitrateTimer.cancel();
        }

        mChangeBitrateTimer = new CountDownTimer(time, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                if (llyChangeBitrate == null) {
                    return;
                }
                hideChangeBitrate();
                mChangeBitrateTimer.cancel();
            }
        };
        mChangeBitrateTimer.start();
    }

    /**
     * Timer that calls hideSayHelloView after time ms and replaces any running one;
     * showSayHelloView starts it with 5000 ms once its slide-in ends.
     */
    private void createConmmonTime(long time) {
        if (mCommonTimer != null) {
            mCommonTimer.cancel();
        }

        mCommonTimer = new CountDownTimer(time, 1000) {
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
     * One-shot 500 ms timer that replaces any running one. On finish it flushes giftWrapper and
     * calls itself again, so flushing repeats about every 500 ms while livePubRv is bound.
     */
    private void createGiftRefreshTime() {
        if (mGiftRefreshTimer != null) {
            mGiftRefreshTimer.cancel();
        }

        mGiftRefreshTimer = new CountDownTimer(500, 1000) {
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

    /**
     * Limits a system PK match to time ms. If it ends before a cancel, a toast is shown,
     * mIsMatching is cleared and the match is cancelled on the server; a successful cancel then
     * hides the matching UI through matchStatus.
     */
    private void createMatchTime(long time) {
        if (mSystemMatchCountDownTimer != null) {
            mSystemMatchCountDownTimer.cancel();
        }

        mSystemMatchCountDownTimer = new CountDownTimer(time, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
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

    /**
     * Hides view after time ms with INVISIBLE, which keeps its space in the layout. showVoicePop
     * uses 5000 ms.
     */
    private void createPopTimerTime(View view, long time) {
        if (mPopTimer != null) {
            mPopTimer.cancel();
        }

        mPopTimer = new CountDownTimer(time, 1000) {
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

    private void dealwithFireUp(long blueFire, long redFire) {
        if (blueFire != 0) {
            FloatingText.FloatingTextBuilder builder = new FloatingText.FloatingTextBuilder(getActivity());
            builder.textColor(FloatingApplication.getInstance().getResources().getColor(R.color.pk_blue));
            builder.textSize(DensityUtil.sp2px(24));
            builder.textContent("+" + blueFire);
            builder.offsetX((-mScreenWidth) / 8);
            builder.offsetY(DensityUtil.dp2px(20));

            FloatingText floatingText = builder.build();
            floatingText.attach2Window();
            floatingText.startFloating(flBlueFireNumAdd);
        }

        if (redFire != 0) {
            FloatingText.FloatingTextBuilder builder = new FloatingText.FloatingTextBuilder(getActivity());
            builder.textColor(FloatingApplication.getInstance().getResources().getColor(R.color.pk_red));
            builder.textSize(DensityUtil.sp2px(24));
            builder.textContent("+" + redFire);
            builder.offsetX((mScreenWidth) / 8);
            builder.offsetY(DensityUtil.dp2px(20));

            FloatingText floatingText = builder.build();
            floatingText.attach2Window();
            floatingText.startFloating(flRedFireNumAdd);
        }
    }

    private void destoryAgoraVoice() {
        if (getActivity() instanceof LiveVoiceRoomActivity) {
            LiveVoiceRoomActivity liveVoiceRoomActivity = (LiveVoiceRoomActivity) getActivity();
            liveVoiceRoomActivity.exitAgoraVoiceChannel();
        }
    }

    /**
     * Finds the frames dialog in the child fragment manager by "liveFramesDialog", the tag
     * showLiveFramesDialog uses, and dismisses it. onPKInvite calls it after clearing the virtual
     * background.
     */
    final void dismissLiveFrameDialog() {
        final Fragment fragment = getChildFragmentManager().findFragmentByTag("liveFramesDialog");
        if (fragment != null && fragment instanceof BaseDialog) {
            BaseDialog dialog = (BaseDialog) fragment;
            dialog.dismiss();
        }
    }

    /**
     * Plays the user's own mount animation on entry. The post with delay 0 defers the work to a
     * later turn of the main loop and checks webpView again there, since the view may be gone by
     * then.
     */
    private void entryMount(final UserInfo userInfo, boolean disableMount) {
        if (userInfo != null) {
            showMount = (userInfo.getShowCar() == 1) && !disableMount;
            if (webpView != null && showMount) {
                webpView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (webpView == null) {
                            return;
                        }
                        LiveMount liveMount = new LiveMount();
                        liveMount.setCarAnimationType(userInfo.getCarAnimationType());
                        liveMount.setCarAnimationUrl(userInfo.getCarAnimationUrl());
                        liveMount.setWebpHeight(userInfo.getWebpHeight());
                        liveMount.setWebpWidth(userInfo.getWebpWidth());
                        liveMount.setWebpMillisecond(userInfo.getWebpMillisecond());
                        webpView.judgeMountShow(liveMount, getActivity());
                    }
                }, 0);
            }
        }
    }



    /**
     * Fetches the current user's profile on entry, stores userBase for rich-level checks and
     * caches the profile in the application. The mount plays here only when no profile was cached
     * before this call. In that case the entryMount call in onEntryRoom received null and did
     * nothing.
     */
    private void entryNewLiveRoom(long uid, boolean hasComein) {
        mUserViewModel.fetchUserInfo(uid).observe(LiveVoiceRoomFragment.this, response -> {
            if (response.succeed()) {
                final UserInfo data = response.getData();
                if (data != null) {
                    showMount = data.getShowCar() == 1 && !hasComein;
                    userBase = data.getUserBase();
                    if (FloatingApplication.getInstance().getUserInfo() == null) {
                        entryMount(data, hasComein);
                    }
                    FloatingApplication.getInstance().setUserInfo(data);
                }
            }
        });
    }


    /**
     * Loads the PK contribution lists for mPkId and fills both sides. When the reply names an mvp
     * uid, both sides are marked finished and that uid is flagged; otherwise the mvpUid argument
     * and isAnchor are used. The behind flag passed to the adapters is 1 when our score is lower,
     * e.g. 120 against 300 gives 1.
     */
    private void fetchContributionList(final long mvpUid, final boolean isAnchor, int type) {
        mPKViewModel.fetchPKContributionList(0, type, mPkId, getAnchorUid()).observe(this, response -> {
            if (response == null) {
                return;
            }

            PKContributionList data = response.getData();
            if (data != null) {
                flAudienceA.setVisibility(View.VISIBLE);
                flAudienceB.setVisibility(View.VISIBLE);

                List<PKContribution> match = data.getMatch();
                List<PKContribution> self = data.getSelf();
                long mSelfScore = data.getSelfScore();
                long mMatchScore = data.getMatchScore();
                setPkProgressView(mSelfScore, mMatchScore);
                long mvpUid1 = data.getMvpUid();
                boolean isSelfBehind = mSelfScore < mMatchScore;
                if (mvpUid1 != 0) {
                    vsAdapterTemp(self, ivAudienceAceA, true);
                    vsAdapterTemp(match, ivAudienceAceB, true);
                    mAudienceVSAdapterA.setMvpUid(mvpUid1, isSelfBehind ? 1 : 0);
                    mAudienceVSAdapterB.setMvpUid(mvpUid1, isSelfBehind ? 1 : 0);
                    mAudienceVSAdapterA.setWin(true);
                    mAudienceVSAdapterB.setWin(true);
                } else {
                    vsAdapterTemp(self, ivAudienceAceA, isAnchor);
                    vsAdapterTemp(match, ivAudienceAceB, isAnchor);
                    mAudienceVSAdapterA.setMvpUid(mvpUid, isSelfBehind ? 1 : 0);
                    mAudienceVSAdapterB.setMvpUid(mvpUid, isSelfBehind ? 1 : 0);
                    mAudienceVSAdapterA.setWin(isAnchor);
                    mAudienceVSAdapterB.setWin(isAnchor);
                }
                mAudienceVSAdapterA.setList(self);
                mAudienceVSAdapterB.setList(match);
            }

            // Stamped whenever a reply arrives, even one without data, which restarts the 5000 ms
            // limit for HANDLE_UPDATE_CONTRIBUTION.
            currentMillis = System.currentTimeMillis();
        });
    }


    private void fetchContributionScore(final long mvpUid, final boolean isAnchor) {
        mPKViewModel.fetchPKContributionList(0, 1, mPkId, getAnchorUid()).observe(this, response -> {
            if (response == null) {
                return;
            }
            PKContributionList data = response.getData();
            if (data == null) {
                return;
            }
            setPkProgressView(data.getSelfScore(), data.getMatchScore());
        });
    }


    /**
     * Returns the VIP title for the cached user's level and also stores it in title. Returns an
     * empty string when no profile or user base is cached.
     */
    private String fetchProfile() {
        String profile = "";
        UserInfo userInfo = FloatingApplication.getInstance().getUserInfo();
        if (null != userInfo) {
            UserBase base = userInfo.getUserBase();
            if (null != base) {
                title = CommonUtils.getTitle(base.getVipLevel());
                profile = title;
            }
        }
        return profile;
    }

    private void fetchUserInfo(long uid) {
        mUserViewModel.fetchUserInfo(uid).observe(this, response -> {
            if (response.succeed()) {
                UserInfo data = response.getData();
                if (data != null) {
                    FloatingApplication.getInstance().setUserInfo(data);
                }
            }
        });
    }

    private void followAnchor() {
        mRelationViewModel.follow(true, getAnchorUid(), getLiveId()).observe(this, response -> {
            if (response.succeed()) {
                mFollowed = true;
                mPubAdapter.setFollow(true);
                if (mDeprecatedRedPacketDialog != null && mDeprecatedRedPacketDialog.isAdded()) {
                    mDeprecatedRedPacketDialog.setFollowStatus();
                }
                mPubAdapter.notifyDataSetChanged();
                if (!NotificationManagerCompat.from(mHost).areNotificationsEnabled()) {
                    FollowSuccessDialog successDialog = new FollowSuccessDialog(getActivity(), getAnchorHead());
                    successDialog.setOnFollowOkListener(open -> setNotify(open));
                    successDialog.judgeShow();
                }
            } else {
                FloatingApplication.getInstance().showToast(response.getMsg());
            }
        });
    }

    /**
     * The follow-success prompt's answer: the anchor is already followed here; when the user chose
     * to open notifications, the system notification settings are shown, and the anchor is
     * republished so observers see the new relation.
     */
    private void setNotify(boolean open) {
        if (mAnchor != null) {
            mAnchor.getRelation().setFollow(true);
            if (open) {
                NotificationUtils.gotoNotificationSetting(mHost);
            }
            mLiveViewModel.setAnchorLiveData(mAnchor);
        }
    }

    private void getActivityNormalLuckBag() {
        mMiscViewModel.getActivityNormalLuckBag().observe(LiveVoiceRoomFragment.this, response -> {
            if (response.succeed()) {
                final AppCountdown data = response.getData();
                if (data != null) {
                    showActivityCountdownView(true, data);
                }
            }
        });
    }

    private String getAnchorHead() {
        if (mAnchor == null) {
            final User user = UserManager.getInstance().getUser();
            return user == null ? "" : user.getAvatar();
        } else {
            return mAnchor.getUserBase().getAvatar();
        }
    }

    private String getAnchorName() {
        if (mAnchor == null) {
            final User user = UserManager.getInstance().getUser();
            return user == null ? "" : user.getName();
        } else {
            return mAnchor.getUserBase().getName();
        }
    }

    private long getAnchorShortUid() {
        if (mAnchor == null) {
            final User user = UserManager.getInstance().getUser();
            return user == null ? 0 : user.getShortId();
        } else {
            return mAnchor.getUserBase().getShortId();
        }
    }

    /**
     * Cover for the tools layout: the room's cover once entry data is loaded, otherwise a fixed
     * default image url.
     */
    private String getCover() {
        if (mLiveVoiceEntryData != null && mLiveVoiceEntryData.getRoom() != null) {
            return mLiveVoiceEntryData.getRoom().getCoverUrl();
        }
        return "https://img.cdn.example/logo/40.png";
    }

    /**
     * Window Y position of the chat entry minus dp2px2(20); the system gift dialog receives it as
     * its height argument.
     */
    private int getGiftHeight() {
        int[] start = new int[2];
        livePubTv.getLocationInWindow(start);
        return start[1] - DensityUtil.dp2px2(20);
    }

    /**
     * Width for a function item with no extra offset, i.e. getItemWidth(0).
     */
    private int getGiftItemWidth() {
        return getItemWidth(0);
    }

    /**
     * Screen width minus dp2px2(42) minus getWidth for the gift item's position counted from the
     * end; the system gift dialog receives it.
     */
    private int getGiftWidth() {
        int width = DensityUtil.dp2px2(25 + 17);
        return DensityUtil.getScreenWidth() - width - getWidth(giftPopPosition());
    }

    /**
     * Builds an expression animation item at start whose width and height are both the scale value
     * converted by DrawableLoader.toPxDefault. A delay of 0 is replaced by 2000 ms.
     */
    @NonNull
    private WholeWheatExpressionAnim.ItemView getItemView(int[] start, float scale, String url, long delay) {
        return new WholeWheatExpressionAnim.ItemView(DrawableLoader.toPxDefault(scale), DrawableLoader.toPxDefault(scale), url, start, delay == 0L ? 2000L : delay);
    }


    /**
     * Each function item gets rvFunctionList's width divided by the item count, and 13/21 of one
     * item is taken, plus pop whole items. Example: 840 px and 5 items give 168 px per item, 168 *
     * 13 / 21 = 104 px, and pop 2 adds 336 px for 440 px. With no items it falls back to
     * dp2px2(42).
     */
    private int getItemWidth(int pop) {
        if (mLiveResourceData == null || mLiveResourceData.size() == 0) {
            return DensityUtil.dp2px2(25 + 17);
        }
        int itemWidth = rvFunctionList.getWidth() / mLiveResourceData.size();
        int width = itemWidth * 13 / 21;
        if (pop > 0) {
            width += pop * itemWidth;
        }
        return width;
    }

    /**
     * Reloads the seat list and replaces the manager's copy. It is called on IM reconnect, from
     * the HANDLE_GET_LINKER poll and when the 30-second seat-heartbeat watchdog ends. A failed
     * reply only shows the server message and leaves any pending poll as it is.
     */
    private void getLinkerListInfo(long uid) {
        mRoomViewModel.getSeatUserInfo(uid).observe(mHost, response -> {
            if (response.succeed() && response.getData() != null) {
                try {
                    final List<VoiceLinkerItemBean> data = response.getData();

                    LiveVoiceLinkerManager.Companion.getInstance().replaceLinkerList(data);
                    for (VoiceLinkerItemBean linker : data) {
                        // The method returns as soon as the current user's seat is found. Because
                        // of that, the leave handling and the removal of pending HANDLE_GET_LINKER below
                        // run only when the user holds no seat.
                        if (linker.getUser() != null && linker.getUser().getUid() == UserManager.getInstance().getMyUid()) {
                            // A seat whose mike is closed and a closed seat both mute the local
                            // mic; otherwise the mic is opened.
                            if (linker.isCloseMike() || linker.isCloseMikeSeat()) {
                                LiveVoiceLinkerManager.Companion.getInstance().closeMicro();
                            } else {
                                LiveVoiceLinkerManager.Companion.getInstance().openMicro();
                            }
                            return;
                        }
                    }
                    LiveVoiceLinkerManager.Companion.getInstance().linkerDownAgoraHandle();
                    commHandler.removeMessages(HANDLE_GET_LINKER);
                } catch (Exception e) {
                    // retry loading the seat list later
                    commHandler.sendEmptyMessageDelayed(HANDLE_GET_LINKER, 2000);
                }
            } else {
                ToastUtil.show(response.getMsg());
            }
        });
    }

    /**
     * First hides the banner, the web banner and the plum flower entry, then walks the
     * advertisements. Type 4 shows the plum flower entry. Type 3 sets isShowBanner and shows each
     * banner list that has items; while the gift progress bar is visible both banners stay hidden
     * instead.
     */
    private void getLiveAdvertisement() {
        mLiveViewModel.liveAdvertisement().observe(this, response -> {
            if (response.succeed()) {
                List<LiveAdvertisementInfo> data = response.getData();
                liveBanner.setVisibility(View.GONE);
                liveBannerWebView.setVisibility(View.GONE);
                plumFlowerRankLayout.setVisibility(View.GONE);
                isShowBanner = false;
                if (data != null && data.size() > 0) {
                    for (LiveAdvertisementInfo banner : data) {

                        // other advertisement types are not shown
                        if (banner.getType() == 4) {
                            plumFlowerRankLayout.setVisibility(View.VISIBLE);

                        } else if (banner.getType() == 3) {

                            isShowBanner = true;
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
                        }
                    }
                }
            }
        });
    }

    /**
     * Hides the recommend entry when both the recommend and guild states are 0, or when the reply
     * has no data. Otherwise the entry is shown to viewers, and an anchor's entry keeps its
     * current visibility. A failed reply changes nothing.
     */
    private void getLiveCommendStatus() {

        mLiveViewModel.getLiveCommendStatus(getAnchorUid()).observe(LiveVoiceRoomFragment.this, response -> {
            if (response.succeed()) {
                recommendInfo = response.getData();
                if (recommendInfo != null) {
                    if (recommendInfo.getRecommendState() == 0 && recommendInfo.getGuildState() == 0) {
                        llyRecommend.setVisibility(View.GONE);
                    } else {
                        if (!isAnchor) {
                            llyRecommend.setVisibility(View.VISIBLE);
                        }
                    }
                } else {
                    llyRecommend.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * The room's unRoomId once onEntryRoom has set mRoom, 0 before that. getUnRoomId reads the
     * same id from mLiveVoiceEntryData instead.
     */
    private long getLiveId() {
        return mRoom != null ? mRoom.getUnRoomId() : 0L;
    }

    /**
     * Reloads the bottom function items. Items with url "news" are left out; the "more" item is
     * also kept in mResourceData. The list is refilled in place, so the adapter keeps the same
     * instance. When the list ends up null or empty, the standalone gift icon is shown in its
     * place.
     */
    private void getLiveResourceList() {
        mRoomViewModel.getRoomResourceList(0).observe(LiveVoiceRoomFragment.this, response -> {
            if (response.succeed()) {
                List<LiveResourceInfo> data = response.getData();
                if (data != null) {
                    if (mLiveResourceData == null) {
                        mLiveResourceData = new ArrayList<>();
                    } else {
                        mLiveResourceData.clear();
                    }
                    for (LiveResourceInfo info : data) {
                        if ("more".equals(info.getUrl())) {
                            mResourceData = info;
                        }
                        if ("news".equals(info.getUrl())) {
                            continue;
                        }
                        mLiveResourceData.add(info);
                    }
                    if (mLiveResourceAdapter != null) {
                        mLiveResourceAdapter.setList(mLiveResourceData);
                    }
                }
            }
            if (mLiveResourceData == null || mLiveResourceData.size() <= 0) {
                liveGiftImg.setVisibility(View.VISIBLE);
            } else {
                liveGiftImg.setVisibility(View.GONE);
            }
        });
    }

    private String getMyToken() {
        User user = UserManager.getInstance().getUser();
        return user == null ? "" : user.getToken();

    }

    private long getPKInviteAnchorId() {
        if (pkInvite != null && pkInvite.getMatch() != null && pkInvite.getMatch().getUser() != null) {
            return pkInvite.getMatch().getUser().getUid();
        } else {
            return 0;
        }
    }

    /**
     * Uses the same per-item split as getItemWidth but falls back to dp2px2(35) when there are no
     * items. It positions pop views above a function item counted from the end.
     */
    private int getWidth(int pop) {
        if (mLiveResourceData == null || mLiveResourceData.size() == 0) {
            return DensityUtil.dp2px2(17 + 18);
        }
        int itemWidth = rvFunctionList.getWidth() / mLiveResourceData.size();
        int width = itemWidth * 13 / 21;
        return pop > 0 ? width + pop * itemWidth : width;
    }

    /**
     * Position of the "gift" item counted from the end of the list, e.g. index 1 of 5 gives 5 - 1
     * - 1 = 3; -1 when absent. mLiveResourceData must not be null here.
     */
    private int giftPopPosition() {
        for (LiveResourceInfo info : mLiveResourceData) {
            if ("gift".equals(info.getUrl())) {
                return mLiveResourceData.size() - 1 - mLiveResourceData.indexOf(info);
            }
        }
        return -1;
    }

    /**
     * Follows the new row when the list is at the bottom. Otherwise the unread label counts it, so
     * three arrivals while scrolled up show 3 before the unread text.
     */
    private void goBottom() {
        if (isBottom) {
            scrollToBottom(false);
        } else {
            pubUnreadCount += 1;
            pubUnreadTv.setVisibility(View.VISIBLE);
            pubUnreadTv.setText(pubUnreadCount + "条" + getString(R.string.unread_msg));
        }
    }

    /**
     * F_NOT_POWER, F_NOT_EXIST, F_EXPIRE and the default case all end in a toast of the server
     * message.
     */
    private void handleErrorCode(BaseResponse response) {
        switch (response.getCode()) {
            case F_NOT_POWER:
                FloatingApplication.getInstance().showToast(response.getMsg());
                break;
            case F_NOT_EXIST:
                FloatingApplication.getInstance().showToast(response.getMsg());
                break;
            case F_EXPIRE:
                FloatingApplication.getInstance().showToast(response.getMsg());
                break;
            default:
                FloatingApplication.getInstance().showToast(response.getMsg());
                break;
        }
    }

    /**
     * Stores the entrance in mTvPopVoice's tag, which the pop tap, the mike item and lianMaiClick
     * read. An entrance that is null or has an empty title clears the tag and hides the pop. Types
     * 1, 2 and 4 ask the link-mic list to refresh. Type 3 also marks the mike item unread, shows
     * the apply count in a pop above the mike item for 5 seconds, and keeps the entrance for
     * anchors.
     */
    private void handleVoiceEntrance(VoiceEntrance entrance, boolean isNeedVsAdapter) {
        if (entrance == null || TextUtils.isEmpty(entrance.getTitle())) {
            mTvPopVoice.setTag(null);
            mTvPopVoice.setVisibility(View.INVISIBLE);
            isShowVoice = false;
            return;
        }
        isShowVoice = true;
        mTvPopVoice.setTag(entrance);
        switch (entrance.getType()) {
            case 1:
                if (voiceEntrance != null)
                    voiceEntrance = null;

                EventBus.getDefault().post(new LianMaiListRefreshEvent(false, true, true));
                break;
            case 2:
                EventBus.getDefault().post(new LianMaiListRefreshEvent(false, true, true));
                break;
            case 3:
                //上麦申请有更新
                updateVoiceUnreadStatus(true);
                mTvPopVoice.setText(String.format(mHost.getString(R.string.live_voice_apply_user), "" + entrance.getNum()));
                boolean showVoice = showVoicePop();
                int voicePopPosition = voicePopPosition();
                showVoicePop(showVoice, voicePopPosition, mTvPopVoice);

                EventBus.getDefault().post(new LianMaiListRefreshEvent(false, true, true));
                if (isAnchor) {
                    voiceEntrance = entrance;
                }
                break;

            case 4:
                EventBus.getDefault().post(new LianMaiListRefreshEvent(false, true, true));
                break;

        }
    }

    private void handleVoiceSpeaking(List<IRtcEngineEventHandler.AudioVolumeInfo> speakers) {
        if (adapter == null) {
            return;
        }
        if (LiveVoiceUtils.isLocalVoice(speakers)) {
            adapter.initStatus();
        }
        if (EmptyUtil.isNotEmpty(speakers)) {
            for (int i = 0; i < speakers.size(); i++) {
                IRtcEngineEventHandler.AudioVolumeInfo speaker = speakers.get(i);
                if (speaker.uid == 0) {
                    adapter.statusChange(UserManager.getInstance().getMyUid(), speaker.volume > 10 ? 1 : 0);
                } else {
                    adapter.statusChange(speaker.uid, speaker.volume > 10 ? 1 : 0);

                }
            }
        }
        if (!LiveVoiceUtils.isLocalVoice(speakers) || EmptyUtil.isEmpty(speakers)) {
            adapter.notifyDataSetChanged();
        }
    }





    /**
     * Handles the heartbeat panel, which belongs to room mode 1. The outer check lets the work run
     * while mHost is null or still alive. In mode 1 the top pair's avatars are loaded when the
     * ranking is not empty, and the panel and rule icon are shown whenever the host is alive, even
     * if the request failed. Other modes hide both.
     */
    private void initHeartbeat() {
        if (mHost == null || (!mHost.isDestroyed() && !mHost.isFinishing())) {
            if (LiveVoiceManager.Companion.getInstance().getRoomMode() == 1) {
                mRoomViewModel.getHeartbeatData(1).observe(mHost, response -> {
                    if (mHost == null) {
                        return;
                    }
                    if (!mHost.isDestroyed()) {
                        if (response.succeed() && response.getData().getRanks().size() > 0) {
                            final UserRelationDetailBean current = response.getData().getRanks().get(0);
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


    /**
     * Loads the knock icon's webp from assets through Fresco with autoplay, so the animation
     * starts as soon as it is drawn.
     */
    private void initKnock() {
        Uri uri = Uri.parse("asset:///icon_knock.webp");
        PipelineDraweeControllerBuilder build = Fresco.newDraweeControllerBuilder().setUri(uri);
        build.setAutoPlayAnimations(true);
        AbstractDraweeController controller = build.build();
        mImvKnock.setController(controller);
    }

    /**
     * Same Fresco setup for the PK matching animation; matchStatus runs it each time a match
     * starts.
     */
    private void initMatchAnim() {
        Uri uri = Uri.parse("asset:///pk_load_72.webp");
        PipelineDraweeControllerBuilder build = Fresco.newDraweeControllerBuilder().setUri(uri);
        build.setAutoPlayAnimations(true);
        AbstractDraweeController controller = build.build();
        fbvPkMatch.setController(controller);
    }

    private void initLianMaiAnim() {
        svLianMai.setVisibility(View.VISIBLE);
        Uri uri = Uri.parse("asset:///lian_mai.webp");
        PipelineDraweeControllerBuilder build = Fresco.newDraweeControllerBuilder().setUri(uri);
        build.setAutoPlayAnimations(true);
        AbstractDraweeController controller = build.build();
        svLianMai.setController(controller);
    }

    /**
     * Sets showStatus back to 0 right away. With isShow true the view slides left from 0 to -width
     * over 800 ms, then becomes INVISIBLE and showChangeBitrateView(view, false) moves its
     * translation back to 0 while hidden. With false it slides in from width to 0 and stays
     * visible.
     */
    private void hideChangeBitrateView(final View mView, boolean isShow) {
        showStatus = 0;
        //view的宽度
        float width = mView.getWidth();
        ObjectAnimator objectAnimator = isShow ? ObjectAnimator.ofFloat(mView, "translationX", 0.0f, -DensityUtil.dp2px(100), -width) :
                ObjectAnimator.ofFloat(mView, "translationX", width, DensityUtil.dp2px(100), 0.0f);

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
     * Cancels the auto-hide timer and animates the say-hello view's translationX from its width
     * through 100 dp back to 0 over 300 ms. sayHello calls it after a greeting sent from that
     * view.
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
     * Same movement as hideCloseSayHelloView but over 800 ms; the mCommonTimer finish calls it.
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
     * Animates translationY from 118 dp back to 0 over 300 ms, then sets llyLianMaiInvite
     * INVISIBLE whichever view was animated. The invite accept and reject paths and setIntoLive
     * call it.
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

    /**
     * Horizontal quick-phrase strip with 8 dp transparent gaps. Tapping a phrase sends it as a
     * chat message and sets mHideHotKeyInput. It also adds 30 dp to livePubRl's current height, so
     * repeated taps keep growing the chat area.
     */
    private void initHotKeyAdapter() {
        if (mLiveQuickPhrases == null) {
            mLiveQuickPhrases = new ArrayList<>();
        }
        mLiveHotKeyAdapter = new LiveHotKeyAdapter(getActivity());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvHotKey.setLayoutManager(linearLayoutManager);
        rvHotKey.addItemDecoration(new LinearItemDecoration(mHost, LinearLayoutManager.HORIZONTAL, DensityUtil.dp2px(8), Color.parseColor("#00000000")));
        rvHotKey.setAdapter(mLiveHotKeyAdapter);
        mLiveHotKeyAdapter.setList(mLiveQuickPhrases);
        mLiveHotKeyAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (isFastClick()) {
                return;
            }
            String item = mLiveHotKeyAdapter.getItem(position);
            sendLiveMsg(item);
            mHideHotKeyInput = true;
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) livePubRl.getLayoutParams();
            layoutParams.height += DensityUtil.dp2px(30);
            livePubRl.setLayoutParams(layoutParams);
        });
    }


    /**
     * Horizontal strip of function items; each click is routed by the item's url. "gift" opens the
     * gift dialog, "new_user_gift" the first-charge dialog, "task" the task dialog, "more" the
     * tools layout, "floatview" the wish url and "mike" the link-mic flow. Any other url goes to
     * PageRouter.
     */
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
            LiveResourceInfo liveResourceInfo = mLiveResourceData.get(position);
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
                        // The car state is pushed to the tools layout only on the first "more" tap
                        // per room: 0 when the mount is shown, 1 when hidden.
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
                case "mike": {
                    // Anchors open the entrance stored in mTvPopVoice's tag, or the link-mic list
                    // when there is none, and clear the unread mark. Viewers need a stored
                    // entrance; without one they get the anchor_lian_mai_is_close toast.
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
                break;
                case "liveBroadcastTool":
                    ToastUtil.show("liveBroadcastTool");
                    break;
                default:
                    PageRouter.jump(getActivity(), liveResourceInfo.getUrl());
                    break;
            }
        });
        // Remembers the props view. When the adapter's animation ends, the gift pop is placed
        // above the gift item, but only while sendGiftDialog has not been created.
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

    /**
     * Requests the anchor's plum flower ranking and shows it through parserPlumFlowerRank.
     * loadData, onEntryRoom, reLoad and each ROOM_DIAMOND payload call it.
     */
    private void initPlumFlowerRank(){
        Logger.logInfo("anchorUid:"+getAnchorUid());

        //梅花排行
        mLiveViewModel.getPlumFlowerRankData(getAnchorUid()).observe(this, response -> {
            Logger.logInfo("PlumFlowerResponse:" + new Gson().toJson(response));
            parserPlumFlowerRank(response);
        });
    }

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

    /**
     * Two horizontal contribution strips, side 0 for A and side 1 for B. Tapping any item opens
     * the contribution dialog for that side.
     */
    private void initContributionAdapter() {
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


    /**
     * Builds the bottom web tools layout for the voice room and wires its buttons. It reads
     * getUnRoomId() now, so it must run after mLiveVoiceEntryData is set, as onEntryRoom does. The
     * layout fills mFlParent from the bottom and starts hidden.
     */
    private void initAnchorUserMoreWebLayout() {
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
                // Only flips the stored flag; this class does not read it elsewhere.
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
                // Large-caption mode: hides the activity and operation areas, shows the close
                // button and switches the chat to wide 25-size text. tv_close_font undoes these
                // steps.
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
                // While a PK runs, a one-button notice is shown instead of the frames dialog.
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

        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParams.gravity = Gravity.BOTTOM;
        mAnchorUserMoreWebLayout.setLayoutParams(layoutParams);
        mFlParent.addView(mAnchorUserMoreWebLayout);
        mAnchorUserMoreWebLayout.setVisibility(View.GONE);

    }


/**
 * 语音直播间房间
 */

    private void initSVGAParser() {
        // Sizes the SVGA view to a 9:16 box from the screen height, adding dp2px2(70) on screens
        // taller than 1920 px. Example: a 1920 px screen is not taller, so width = 9 * 1920 >> 4 =
        // 1080. Playback loops once.
        int height = DensityUtil.getScreenHeight();
        if (height > 1920) {
            height += DensityUtil.dp2px2(70);
        }
        int width = (9 * height) >> 4;
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) svgView.getLayoutParams();
        params.width = width;
        params.height = height;
        svgView.setLayoutParams(params);
        mSVGAParser = new SVGAParser(getActivity());
        svgView.setLoops(1);
    }

    /**
     * Loads the link-mic window list and hands it to setLianMaiUserList, which also stores it on
     * mRlPKIcons's tag.
     */
    private void initVoiceWindow() {
        mLiveViewModel.voiceListWindow(getAnchorUid(), getLiveId()).observe(this, response -> {
            if (response.succeed()) {
                setLianMaiUserList(response.getData());
            }
        });
    }

    private void initVoiceWindowEntrance() {
        mLiveViewModel.voiceListWindow(getAnchorUid(), getLiveId()).observe(this, response -> {
            if (response.succeed()) {
                mRlPKIcons.setTag(mRlPKIcons.getId(), response.getData());
            }
        });
    }

    /**
     * The list is at the bottom when its visible extent plus scroll offset reaches the scroll
     * range; a null list counts as not at the bottom.
     */
    private boolean isBottom(RecyclerView recyclerView) {
        if (recyclerView == null) {
            return false;
        }
        return recyclerView.computeVerticalScrollExtent() + recyclerView.computeVerticalScrollOffset() >= recyclerView.computeVerticalScrollRange();
    }

    /**
     * Looks for a chat row from the same sender with the same loop id and gift id. Only when both
     * rows are burst gifts is the old row given the new loop count and new html, and true
     * returned. Other matches return false, so the caller adds a new row. A missing loop id is
     * filled from DateUtil.getTimeDate() first.
     */
    private boolean isExist(PayloadWrapper wrapper) {
        RoomGift gift = (RoomGift) wrapper.getPayload();
        RoomGift.Gift mGift = gift.getGift();
        if (mGift.getLoopId() <= 0l) {
            mGift.setLoopId(DateUtil.getTimeDate());
            gift.setGift(mGift);
        }
        if (mPubAdapter.getDatas() != null) {
            for (PayloadWrapper tempGift : mPubAdapter.getDatas()) {
                if (tempGift.getPayloadType() == PayloadType.ROOM_GIFT) {
                    RoomGift tempRoomGift = (RoomGift) tempGift.getPayload();
                    if (gift.getUser().getUid() == tempRoomGift.getUser().getUid() &&
                        gift.getGift().getLoopId() == tempRoomGift.getGift().getLoopId() &&
                        gift.getGift().getGid() == tempRoomGift.getGift().getGid()) {
                        if (gift.getGift().getBursts() > 0 &&
                            tempRoomGift.getGift().getBursts() > 0) {
                            int giftCount = gift.getGift().getLoopCount();
                            tempRoomGift.getGift().setCount(giftCount);
                            tempGift.setContentShow(HtmlContentUtils.getGiftHtml(tempRoomGift));
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    /**
     * Repeat-tap check, delegated to CommonUtils.isMultipleClicks.
     */
    private boolean isFastClick() {
        return CommonUtils.isMultipleClicks();
    }

    private boolean isLivePlay() {
        return getActivity() != null && getActivity() instanceof LivePlayActivity;
    }

    /**
     * Resets the PK UI: exit icon hidden, PK icon shown, PK layout INVISIBLE, mPk cleared and the
     * PK timer cancelled. BackSingleEvent triggers it.
     */
    private void isPkEnd() {
        livePkImgExit.setVisibility(View.GONE);
        mLivePkImg.setVisibility(View.VISIBLE);
        rlPkLayout.setVisibility(View.INVISIBLE); //界面显隐属性要一致
        mPk = false;
        if (mTimerCountPK != null) {
            mTimerCountPK.cancel();
        }
    }

    private boolean isSetNews(List<LiveResourceInfo> list) {
        for (LiveResourceInfo resource : list) {
            String url = resource.getUrl();
            if ("news".equals(url)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Handles a tap on a lucky-gift notice: isBubble is true from the float bubble and false from
     * the chat. Each "popolive" in the url becomes "http", because OkHttp's HttpUrl.parse accepts
     * only http and https. An "openfunction" link opens the gift dialog for this room. For another
     * room, a bubble follows the link and a chat notice opens the gift dialog. Other hosts go to
     * PageRouter.
     */
    private void isToLiveGift(String url, boolean isBubble) {
        if (isBubble) {
            //气泡统计
            MobAgent.pushRoomSuperPacketBubble(mHost);
        } else {
            //通知统计
            MobAgent.pushRoomSuperPacketNotice(mHost);
        }
        if (TextUtils.isEmpty(url)) {
            return;
        }
        url = url.replaceAll("popolive", "http");
        HttpUrl urlParser = HttpUrl.parse(url);
        if (urlParser != null && urlParser.host() != null) {
            if ("openfunction".equals(urlParser.host())) {
                String tId = urlParser.queryParameter("tid");
                // tid is compared as text, e.g. "1024" matches unRoomId 1024.
                if (("" + getUnRoomId()).equals(tId)) {
                    sendGiftToAnchor();
                } else {
                    if (isBubble) {
                        PageRouter.jump(getActivity(), url);
                    } else {
                        sendGiftToAnchor();
                    }
                }
            } else {
                PageRouter.jump(getActivity(), url);
            }
        }
    }

    /**
     * Joins the PK channel through a LiveVoiceRoomActivity host. The PK layout is shown first,
     * then the channel is joined, and a PK countdown of 300000 ms (5 minutes) with type 0 is
     * queued.
     */
    private void joinAgoraChannel() {
        if (getActivity() instanceof LiveVoiceRoomActivity) {
            LiveVoiceRoomActivity liveVoiceRoomActivity = (LiveVoiceRoomActivity) getActivity();
            joinAgoraChannelPre(liveVoiceRoomActivity);
            liveVoiceRoomActivity.joinAgoraChannel();
            startCountdown(300000, 0);
        }
    }

    private void joinAgoraChannelPre(LiveVoiceRoomActivity liveVoiceRoomActivity) {
        liveVoiceRoomActivity.setFlContainerBg();
        livePkImgExit.setVisibility(View.VISIBLE);
        mLivePkImg.setVisibility(View.GONE);
        rlPkLayout.setVisibility(View.VISIBLE);
    }

    private void joinAgoraRefreshChannel() {
        if (getActivity() instanceof LiveVoiceRoomActivity) {
            LiveVoiceRoomActivity liveVoiceRoomActivity = (LiveVoiceRoomActivity) getActivity();
            liveVoiceRoomActivity.joinAgoraChannelRefresh();
        }
    }

    /**
     * The first call on a device only consumes the LIVE_NEW_GUIDE_TIP flag and clears isNewUser.
     * Later calls open the system gift dialog once for a new user, provided mLiveGift is set.
     */
    private void judgeTip() {
        if (AppConfigSharedPreferences.getAppInfoBoolean(FloatingApplication.getInstance(), AppConfigSharedPreferences.LIVE_NEW_GUIDE_TIP, true)) {
            AppConfigSharedPreferences.setAppInfoBoolean(FloatingApplication.getInstance(), AppConfigSharedPreferences.LIVE_NEW_GUIDE_TIP, false);
            isNewUser = false;
        } else if (isNewUser) {
            if (mLiveGift != null) {
                isNewUser = false;
                showLiveSystemGiftDialog(mLiveGift);
            }
        }
    }

    private void leaveLive() {
        if (isVoice) {
            showLiveHandUpLianMaiDialog();
        } else {
            if (getActivity() != null && getActivity() instanceof LivePlayActivity) {
                LivePlayActivity livePlayActivity = (LivePlayActivity) getActivity();
                livePlayActivity.exitLiveOperation();
            }
        }
    }

    /**
     * Shows the end text when a payload is given, then leaves the Agora voice channel through a
     * LiveVoiceRoomActivity host. The callers here pass null, so only the leave runs.
     */
    private void liveVoiceEnd(LiveVoiceEnd liveVoiceEnd) {
        if (liveVoiceEnd != null) {
            if (isAnchor) {
                liveVoiceEnd.getUuid();
            }
            FloatingApplication.getInstance().showToast(liveVoiceEnd.getText());
        }
        if (getActivity() instanceof LiveVoiceRoomActivity) {
            LiveVoiceRoomActivity liveVoiceRoomActivity = (LiveVoiceRoomActivity) getActivity();
            liveVoiceRoomActivity.exitAgoraVoiceChannel();
        }
    }

    private void liveVoiceStart(LiveVoiceStart liveVoiceStart) {
        if (liveVoiceStart != null) {
            if (isAnchor) {
                liveVoiceStart.getUuid();
            }
            FloatingApplication.getInstance().showToast(liveVoiceStart.getText());
        }
        if (agoraVoiceChannelToken != null) {
            if (getActivity() instanceof LivePlayActivity) {

            }
        }
    }

    private Bitmap loadBitmapFromView(View v) {
        Bitmap bmp = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.RGB_565);
        Canvas c = new Canvas(bmp);
        c.drawColor(getResources().getColor(R.color.transparent));
        v.draw(c);
        return bmp;
    }

    /**
     * Creates the fragment without arguments, so initVariables sees no anchor and isAnchor becomes
     * true.
     */
    public static LiveVoiceRoomFragment newInstance() {
        return new LiveVoiceRoomFragment();
    }

    /**
     * While gated, only the newest audience payload is kept, overwriting earlier ones; step2 shows
     * it once gating ends.
     */
    private void onAudienceChanged(PayloadWrapper wrapper) {
        if (isInterceptor && step < 1) {
            tempAudience = wrapper;
        } else {
            audienceChanged(wrapper);
        }
    }

    /**
     * Opens the profile of the tapped avatar in the audience strip, ignoring repeat taps.
     */
    private void onAudienceItemClick(int position) {
        if (isFastClick()) {
            return;
        }
        LiveUser liveUser = mAudienceAdapter.getItem(position);
        showProfileDialog(getLiveId(), false, liveUser.getUid());
    }

    /**
     * Shows the room's contribute count with thousand separators and reloads the plum flower rank.
     */
    private void onDiamondChanged(PayloadWrapper wrapper) {
        LiveDiamond diamond = (LiveDiamond) wrapper.getPayload();
        NumberFormater.thousandFormatNumber(diamond.getContributeCount(), tvPopularity);
        initPlumFlowerRank();
    }

    /**
     * On reconnect the exit countdown stops. If a link-mic list is stored on mRlPKIcons, only the
     * entrance (unless isBlack) and the tips are refreshed. Otherwise the seat list reloads and
     * onRefreshPush restarts the media. On failure the room is set to close in 20 s, Agora stops,
     * a net status of 1 becomes 2 and a connection-corrupted event is posted.
     */
    private void onIMStateChanged(IMState state) {
        switch (state) {
            case CONNECT_SUCCESS:
                mIMConnectSucceed = true;
                if (mExitLiveCountDownTimer != null) {
                    mExitLiveCountDownTimer.cancel();
                }
                if (mRlPKIcons.getTag(mRlPKIcons.getId()) != null) {
                    List list = (List) mRlPKIcons.getTag(mRlPKIcons.getId());
                    if (list != null && list.size() > 0) {
                        if (!isBlack) {
                            setLianMaiEntrance();
                        }
                        showConnectTips();
                        // This early return skips onRefreshPush, so isNet stays set after this
                        // reconnect.
                        return;
                    }
                }
                if (getUnRoomId() != 0) {
                    getLinkerListInfo(getUnRoomId());
                }
                onRefreshPush(true);
                break;
            case CONNECT_FAIL:
                mIMConnectSucceed = false;
                isNet = true;
                startExitLiveCountDown();
                if (getActivity() != null && getActivity() instanceof LiveVoiceRoomActivity) {
                    LiveVoiceRoomActivity liveVoiceRoomActivity = (LiveVoiceRoomActivity) getActivity();
                    liveVoiceRoomActivity.stopAgora();
                }
                if (voiceUserNetStatus == 1) {
                    voiceUserNetStatus = 2;
                }
                EventBusUtils.postConnCorruptedEvent();
                break;
            default:
                break;
        }
        showConnectTips();
    }

    /**
     * PLAY_FAIL and PLAY_SUCCESS set mPlayerSucceed; other states leave it as it is. The tips are
     * refreshed after each change.
     */
    private void onLivePlayerStateChanged(LivePlayerState state) {
        switch (state) {
            case PLAY_FAIL:
                mPlayerSucceed = false;
                break;
            case PLAY_SUCCESS:
                mPlayerSucceed = true;
                break;
        }
        showConnectTips();
    }

    /**
     * Lost, reconnecting and failed states mark the push link as down; RECONNECT_SUCCESS marks it
     * as up, and other states leave it as it is.
     */
    private void onLivePushStateChanged(LivePushState state) {
        switch (state) {
            case CONNECT_LOST:
            case RECONNECT_START:
            case CONNECT_FAIL:
            case RECONNECT_FAIL:
                mPushConnectSucceed = false;
                break;
            case RECONNECT_SUCCESS:
                mPushConnectSucceed = true;
                break;
        }
        showConnectTips();
    }

    /**
     * Plays an incoming gift unless the wrapper's excludes contain the current uid. A webp gift
     * goes to webpView. If its url with every ".webp" removed ends in a "bundle" segment,
     * setEffect gets that text with 5000. Example: a.b.bundle.webp becomes a.b.bundle, whose last
     * segment is bundle.
     */
    private void onReceiveGiftRoom(PayloadWrapper wrapper) {
        RoomGift roomGift = (RoomGift) wrapper.getPayload();
        if (wrapper.getExcludes() != null && wrapper.getExcludes().contains(getMyUid())) {
            return;
        }
        if (giftAnimationOperation != null) {
            giftAnimationOperation.showGiftAnimation(roomGift);
        }
        if (!TextUtils.isEmpty(roomGift.getGift().getWebpUrl())) {
            String urlText = roomGift.getGift().getWebpUrl().replace(".webp", "");
            String[] urlStrings = urlText.split("\\.");
            if (urlStrings.length > 0) {
                if ("bundle".equals(urlStrings[urlStrings.length - 1])) {
                    setEffect(urlText, 5000);
                }
            }
            webpView.judgeShow(roomGift, getActivity());
        }
    }

    /**
     * Acts once per IM failure, gated by isNet. A reconnect during a PK ends the PK; without a PK,
     * Agora restarts through a LiveVoiceRoomActivity host. A call with false also ends the PK.
     */
    private void onRefreshPush(boolean isConnect) {
        if (!isNet) {
            return;
        }
        isNet = false;
        if (isConnect) {
            if (mPk) {
                mPk = false;
                pkEnd();
            } else {
                if (getActivity() != null && getActivity() instanceof LiveVoiceRoomActivity) {
                    LiveVoiceRoomActivity liveVoiceRoomActivity = (LiveVoiceRoomActivity) getActivity();
                    liveVoiceRoomActivity.startAgora();
                }
            }
        } else {
            mPk = false;
            pkEnd();
        }
    }

    private void onSelfDiamondChanged(PayloadWrapper wrapper) {
        try {
            LiveDiamond diamond = (LiveDiamond) wrapper.getPayload();

            if (sendGiftProgress != null) {
                sendGiftProgress.changeAccount(diamond.getCount());
            }
            if (sendGiftDialog != null) {
                sendGiftDialog.showDiamond(diamond.getCount());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void parseingFamilyMembers(BaseResponse<FamilyMembersModel> response) {
        if (response.succeed()) {
            FamilyMembersModel membersModel = response.getData();
            if (membersModel != null) {
                if (!TextUtils.isEmpty(membersModel.getGuildName())) {
                    mFamilyMembersLayout.setVisibility(View.VISIBLE);
                    mFamilyName.setText(membersModel.getGuildName());
                } else {
                    mFamilyMembersLayout.setVisibility(View.GONE);
                }
                if (mFamilyMembersDatas.size() > 0) {
                    mFamilyMembersDatas.clear();
                }
                List<Anchor> anchorList = membersModel.getAnchorList();
                mFamilyMembersDatas.addAll(anchorList);
                if (mFamilyMembersDatas.size() > 0) {
                    mFamilyMembersList.setVisibility(View.VISIBLE);
                } else {
                    mFamilyMembersList.setVisibility(View.GONE);
                }
                mFamilyMembersAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * A ranking above 0 shows "第 N" and the rank label. A ranking of 0 or below, or no data, shows
     * 未上榜 and hides the label. A failed reply leaves both views unchanged.
     */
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
     * Accepts the PK from tAnchorUid. On success the two channel tokens are kept and the PK
     * channel is joined; otherwise the server message is shown.
     */
    final void pkAccept() {
        mPKViewModel.pkAccept(getLiveId(), tAnchorUid).observe(this, response -> {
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

    private void pkGetAgoraInfo(long pkId, int from) {
        mPKViewModel.fetchAgoraInfo(pkId).observe(this, response -> {
            if (response.succeed()) {
                pkAgoraInfo = response.getData();
                if (pkAgoraInfo != null) {
                    srcAgoraChannelToken = pkAgoraInfo.getSrcAgoraChannelToken();
                    destAgoraChannelToken = pkAgoraInfo.getDestAgoraChannelToken();
                    if (from == 0) {
                        joinAgoraChannel();
                        pkBegin();
                    } else if (from == 1) {
                        joinAgoraRefreshChannel();
                    } else if (from == -1) {
                        joinAgoraChannel();
                    }
                }
            } else {
                FloatingApplication.getInstance().showToast(response.getMsg());
            }
        });
    }

    /**
     * Invites tAnchorUid to a PK. On success the reply is stored and mPkId is taken from it. A
     * failure is shown only for codes RequestExtKt.canToast allows.
     */
    private void pkInvite(PKInviteList pkInviteList, int position) {
        mPKViewModel.pkInvite(getLiveId(), tAnchorUid).observe(this, response -> {
            if (response.succeed()) {
                pkInvite = response.getData();
                if (pkInvite != null) {
                    PKMatch match = pkInvite.getMatch();
                    mPkId = pkInvite.getPkId();
                    if (match != null) {
                        match.getUser();
                    }
                }
            } else {
                if (RequestExtKt.canToast(response.getCode())) {
                    FloatingApplication.getInstance().showToast(response.getMsg());
                }
            }
        });
    }

    /**
     * Cancels system matching. On success the matching UI is hidden and other screens get a
     * SystemMatchCancelEvent.
     */
    private void pkMatchCancleRequest() {
        mPKViewModel.pkMatchCancel().observe(this, response -> {
            if (response.succeed()) {
                matchStatus(new SystemMatchEvent(false, 0));
                EventBus.getDefault().post(new SystemMatchCancelEvent());
            } else {
                FloatingApplication.getInstance().showToast(response.getMsg());
            }
        });
    }

    /**
     * Rejects the PK from tAnchorUid; only a failure produces a message.
     */
    final void pkReject() {
        mPKViewModel.pkReject(getLiveId(), tAnchorUid).observe(this, response -> {
            if (response.succeed()) {
            } else {
                FloatingApplication.getInstance().showToast(response.getMsg());
            }
        });
    }



    /**
     * Only the first non-null response is kept in responseCache, even one whose data is null.
     * Later responses still replace urls. With no anchor uid yet (0), preloading is deferred by
     * 1000 ms through HANDLE_PRELOAD on commHandler; otherwise it starts at once.
     */
    private void preloadUrl(BaseResponse<PreloadUrlInfo> response) {
        if (response == null) {
            return;
        }

        if (this.responseCache == null) {
            this.responseCache = response;
        }

        PreloadUrlInfo data = response.getData();
        if (data == null) {
            return;
        }
        // The queue is rebuilt from the reply's list, so replaying responseCache after a pause
        // starts again from its first url.
        urls = new LinkedList<>(data.getUrlList());
        if (getAnchorUid() == 0) {
            commHandler.sendEmptyMessageDelayed(HANDLE_PRELOAD, 1000);
        } else {
            startPreload();
        }
    }

    /**
     * Resets the screen for a new room. It drops every pending commHandler message (heartbeat,
     * seat poll, PK touch, preload and delayed rows), redraws the anchor header, zeroes popularity
     * and audience, and empties the chat and audience lists. Then the tool flags reset, the gift
     * progress hides, and resetView clears the animation layers.
     */
    private void reLoad() {
        commHandler.removeCallbacksAndMessages(null);
        showAnchorInfo();
        NumberFormater.countFormatLiveDown(0.0, tvPopularity, tvPopularityUnit);
        NumberFormater.thousandFormatNumber(0.0, tvPopularity);
        initPlumFlowerRank();

        liveAudienceTv.setText(NumberFormater.format(0L));
        mPubAdapter.setWrappers(new ArrayList<>());
        mAudienceAdapter.setList(null);

        mHideHotKeyInput = false;
        mCallToolsCarJsMethod = false;

        if (sendGiftProgress.getVisibility() == View.VISIBLE) {
            sendGiftProgress.setVisibility(View.GONE);
        }
        resetView();
    }

    /**
     * Moves giftWrapper rows into the chat list: non-burst rows at once, burst rows once 3000 ms
     * have passed since their time. Example: a burst row stamped at 10:00:00.000 stays pending on
     * the 500 ms ticks until 10:00:03.000.
     */
    private void refreshGiftMsg() {
        if (giftWrapper != null && giftWrapper.size() > 0) {

            List<PayloadWrapper> removes = new ArrayList<>();

            for (PayloadWrapper wrapper : giftWrapper
            ) {
                boolean isBursts = wrapper.getPayload() instanceof RoomGift && ((RoomGift) wrapper.getPayload()).getGift().getBursts() > 0;
                if (isBursts) {
                    if (System.currentTimeMillis() - wrapper.getTime() >= 3000) {
                        refreshLiveGliftMsg(wrapper);
                        removes.add(wrapper);
                    }
                } else {
                    refreshLiveGliftMsg(wrapper);
                    removes.add(wrapper);
                }
            }

            giftWrapper.removeAll(removes);

        }
    }

    /**
     * Appends a flushed gift row, then follows it to the bottom or counts it as unread.
     */
    private void refreshLive2GliftMsg(PayloadWrapper wrapper) {

        if (mPubAdapter != null) {
            mPubAdapter.addData(wrapper);
        }

        goBottom();
    }

    /**
     * Updates a matching burst row in place or appends a new one.
     */
    private void refreshLiveGliftMsg(PayloadWrapper wrapper) {
        boolean isExist = isExist(wrapper);

        if (isExist) {
            if (mPubAdapter != null) {
                mPubAdapter.notifyDataSetChanged();
            }
        } else {
            refreshLive2GliftMsg(wrapper);
        }
    }

    /**
     * Clears the per-room view state: unread label and count, bottom tracking, hearts, float
     * layers, entrance animations, barrage, gift animations, webp layer and the activity
     * countdown.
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

        if (enterAnimation != null) {
            enterAnimation.clearView();
        }

        if (giftFloatLayout != null) {
            giftFloatLayout.reset();
        }

        if (globalBarrage != null) {
            globalBarrage.clear();
        }

        if (giftAnimationOperation != null) {
            giftAnimationOperation.reset();
        }

        if (webpView != null) {
            webpView.clear();
        }

        if (null != mActivityCountdownView) {
            mActivityCountdownView.destory();
            mActivityCountdownView = null;
        }
    }


    /**
     * 问候动作
     *
     * @param anchorUid
     */
    private void sayHello(long anchorUid, boolean isFinish) {
        // The view is hidden when isFinish is set, whatever the greeting's result.
        mLiveViewModel.liveGreet(anchorUid).observe(this, response -> {
            if (isFinish) {
                hideCloseSayHelloView();
            }
        });
    }

    /**
     * Jumps to the last row and marks the list as at the bottom; isClear also hides the unread
     * label and resets the count. Returns early while pubUnreadTv is not bound.
     */
    private void scrollToBottom(boolean isClear) {
        if (pubUnreadTv == null) {
            return;
        }

        if (isClear) {
            pubUnreadTv.setVisibility(View.GONE);
            pubUnreadCount = 0;
        }
        isBottom = true;
        int i = mPubAdapter.getItemCount();
        mPubLayoutManager.scrollToPosition(i - 1);
    }


    /**
     * Opens an activity gift's url after it is sent. A url without the "popolive" prefix is
     * wrapped as a promoview link with promotype wishcoin. Each "?" in it becomes "&" so its query
     * joins the outer one; x?a=1 ends up as url=x&a=1 followed by &promotype=wishcoin.
     */
    private void sendActivityGiftSuccess(RoomGiftSend gift) {

        if (gift.getActivityInfo() == null || TextUtils.isEmpty(gift.getActivityInfo().getUrl())) {
            return;
        }

        String url = gift.getActivityInfo().getUrl();

        if (!url.startsWith("popolive")) {
            if (url.contains("?")) {
                url = url.replace("?", "&");
            }
            url = "popolive://promoview?url=" + url + "&promotype=wishcoin";
        }

        PageRouter.jump(mHost, url);
    }


    /**
     * Hides the gift pops and opens the gift dialog on gift gid with click source 1. Type 1 also
     * marks the gift as lucky.
     */
    private void sendAppointGiftToAnchor(UserBase base, int type, long gid) {
        if (ivPopLiveGift != null) {
            ivPopLiveGift.setVisibility(View.INVISIBLE);
            rlyPopAnchorView.setVisibility(View.INVISIBLE);
        }
        showGiftDialog(base, type == 1, type, gid, 1);
    }

    /**
     * When info carries a uid above 0, that user is fetched first. A failed or empty lookup still
     * opens the dialog, with no target user.
     */
    private void sendAppointGiftToAnchorPre(GiftFunctionInfo info) {
        if (info == null) {
            return;
        }

        if (info.getUid() > 0) {
            mUserViewModel.fetchUserInfo(info.getUid()).observe(mHost, response -> {
                if (response.succeed()) {
                    if (response.getData() != null && response.getData().getUserBase() != null) {
                        sendAppointGiftToAnchor(response.getData().getUserBase(), info.getType(), info.getGid());
                    } else {
                        sendAppointGiftToAnchor(null, info.getType(), info.getGid());
                    }
                } else {
                    sendAppointGiftToAnchor(null, info.getType(), info.getGid());
                }
            });
        } else {
            sendAppointGiftToAnchor(null, info.getType(), info.getGid());
        }

    }


    /**
     * Opens the gift dialog with no preset user or gift, click source 1.
     */
    private void sendGiftToAnchor() {
        if (ivPopLiveGift != null) {
            ivPopLiveGift.setVisibility(View.INVISIBLE);
            rlyPopAnchorView.setVisibility(View.INVISIBLE);
        }
        showGiftDialog(null, false, 0, 0, 1);
    }

    /**
     * Opens the gift dialog aimed at a user from a profile card, click source 2.
     */
    private void sendGiftToUser(UserBase base) {
        if (ivPopLiveGift != null) {
            ivPopLiveGift.setVisibility(View.INVISIBLE);
            rlyPopAnchorView.setVisibility(View.INVISIBLE);
        }
        showGiftDialog(base, false, 0, 0, 2);
    }


    /**
     * Publishes the text on the room chat topic for this user and anchor. No row is added to the
     * local chat list here.
     */
    private void sendLiveMsg(String text) {
        LiveSendBody body = new LiveSendBody(text, "");

        //发送群组消息
        IMClient.send(new RoomPubSendTopic(getMyUid(), getAnchorUid()), body.toString());
    }

    /**
     * Same lookup as sendAppointGiftToAnchorPre, ending in the lucky gift dialog.
     */
    private void sendLuckGiftToAnchorPre(GiftFunctionInfo info) {
        if (info == null) {
            return;
        }

        if (info.getUid() > 0) {
            mUserViewModel.fetchUserInfo(info.getUid()).observe(mHost, response -> {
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
     * Opens the lucky gift dialog with click source 1.
     */
    private void sendLuckyGiftToAnchor(UserBase base) {
        if (ivPopLiveGift != null) {
            ivPopLiveGift.setVisibility(View.INVISIBLE);
            rlyPopAnchorView.setVisibility(View.INVISIBLE);
        }
        showGiftDialog(base, true, 0, 0, 1);
    }

    /**
     * Opens the gift dialog for the seat user picked through clickUser, click source 0.
     */
    private void sendToUser(UserBase base) {
        if (ivPopLiveGift != null) {
            ivPopLiveGift.setVisibility(View.INVISIBLE);
            rlyPopAnchorView.setVisibility(View.INVISIBLE);
        }
        showGiftDialog(base, false, 0, 0, 0);
    }


    /**
     * Fills the header from mRoom: pretty and plain id, name, favorite button and tag.
     * initHeartbeat then sets the heartbeat panel for the room mode. When HideConfigUtil's
     * getRoomPopListEntrance() is true, the popularity view is hidden again.
     */
    private void setAnchor(long anchorUid, long roomId, String anchorName, String anchorAvatar) {

        if (mRoom != null) {
            mLiveVoiceLinerUserItem.setVisibility(View.VISIBLE);
            llPopularity.setVisibility(View.VISIBLE);
            getString(R.string.uid);
            liveUidTv.setIdInfo(mRoom.getLiangNum() + "", mRoom.getRoomId() + "", mRoom.getLiangConfig());
            liveUidTv.setShortIdColor("#FFFFFF");
            liveNameTv.setText(mRoom.getRoomName());
            liveFollowImg.setVisibility(mRoom.getFollow() ? View.VISIBLE : View.GONE);
            if (mRoom.getTag() != null) {
                tvTag.setText(mRoom.getTag().getName());
            }
        }


        initHeartbeat();

        // 判断热度榜是否开启
        if (HideConfigUtil.Companion.getInstance().getRoomPopListEntrance()) {
            llPopularity.setVisibility(View.GONE);
        }
    }

    /**
     * The image banner is visible only when it has items and isShowBanner is set. It cycles every
     * time seconds, or every 5 seconds when time is 0 or less. mBannerEmpty records whether the
     * list was empty for later visibility checks.
     */
    private void setBanner(List<Banner> list, int time) {
        liveBanner.setFragmentActivity(getActivity());
        if (list != null && list.size() > 0) {
            if (isShowBanner) {
                liveBanner.setVisibility(View.VISIBLE);
            } else {
                liveBanner.setVisibility(View.GONE);
            }
            liveBanner.setImageList(list);
            if (time > 0) {
                liveBanner.start(time * 1000);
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
     * Same as setBanner for web banners. With no web banners the image banner gets a 10 dp bottom
     * margin.
     */
    private void setBannerWebView(List<Banner> list, int time) {
        liveBannerWebView.setFragmentActivity(getActivity());
        if (list != null && list.size() > 0) {
            if (isShowBanner) {
                liveBannerWebView.setVisibility(View.VISIBLE);
            } else {
                liveBannerWebView.setVisibility(View.GONE);
            }
            liveBannerWebView.setImageList(list);
            if (time > 0) {
                liveBannerWebView.start(time * 1000);
            } else {
                liveBannerWebView.start(5 * 1000);
            }
            mBannerWebViewEmpty = false;
        } else {
            liveBannerWebView.setVisibility(View.GONE);
            mBannerWebViewEmpty = true;
            if (liveBanner != null) {
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) liveBanner.getLayoutParams();
                layoutParams.setMargins(0, 0, 0, DensityUtil.dp2px(10));
                liveBanner.setLayoutParams(layoutParams);
            }
        }
    }


    /**
     * Large mode widens the chat area to the screen width minus 20 dp and sets font size 25.
     * Normal mode keeps a 110 dp right margin, sets font size 12 and leaves livePubRv's width as
     * it was.
     */
    private void setFontIsMax(boolean fontIsMax) {

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) livePubRl.getLayoutParams();
        RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) livePubRv.getLayoutParams();
        if (fontIsMax) {
            layoutParams.setMargins(DensityUtil.dp2px2(10), 0, DensityUtil.dp2px2(10), DensityUtil.dp2px2(50));
            layoutParams.width = DensityUtil.getScreenWidth() - DensityUtil.dp2px2(20);

            layoutParams1.width = DensityUtil.getScreenWidth() - DensityUtil.dp2px2(20);
            mPubAdapter.setFontSize(25);
        } else {
            layoutParams.setMargins(DensityUtil.dp2px2(10), 0, DensityUtil.dp2px2(110), DensityUtil.dp2px2(50));
            layoutParams.width = DensityUtil.getScreenWidth() - DensityUtil.dp2px2(120);

            mPubAdapter.setFontSize(12);
        }
        livePubRl.setLayoutParams(layoutParams);

        Logger.logMessage("playNetwork--- setFontIsMax 6785 height = " + layoutParams1.height);
        livePubRv.setLayoutParams(layoutParams1);
        mPubAdapter.notifyDataSetChanged();
    }

    /**
     * Asks whether the link-mic entrance should show. On failure the pop is hidden first, and the
     * reply's data is still passed on; with no data that clears the tag.
     */
    private void setLianMaiEntrance() {
        //判断入口是否显示
        mLiveViewModel.voiceEntrance(getAnchorUid(), getLiveId()).observe(this, response -> {
            if (response.succeed()) {

                handleVoiceEntrance(response.getData(), false);

            } else {
                mTvPopVoice.setVisibility(View.INVISIBLE);
                isShowVoice = false;
                handleVoiceEntrance(response.getData(), false);
            }
        });

    }

    /**
     * Stores the list on mRlPKIcons's tag, which CONNECT_SUCCESS and the PK button read; a
     * non-empty list blocks starting a PK. An empty list hides the panel. Otherwise the adapter is
     * built once, with a vertical layout and divider, and refilled on each call.
     */
    private void setLianMaiUserList(List<LiveVoiceWindowList.LiveVoiceWindowInfo> liveVoiceWindowInfos) {
        Log.d("mqtt", "setLianMaiUserList: ");
        mRlPKIcons.setTag(mRlPKIcons.getId(), liveVoiceWindowInfos);

        if (liveVoiceWindowInfos == null || EmptyUtil.isEmpty(liveVoiceWindowInfos)) {
            lianMaiUserLayout.setVisibility(View.GONE);
        } else {
            Log.d("mqtt", "setLianMaiUserList: size" + liveVoiceWindowInfos.size());

            lianMaiUserLayout.setVisibility(View.VISIBLE);

            if (adapter == null) {
                adapter = new LianMaiUserListAdapter(isAnchor);
                //设置布局管理器
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mHost);
                linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                rvLianMaiList.setLayoutManager(linearLayoutManager);
                //设置分割线
                MyItemDecoration itemDecoration = new MyItemDecoration(mHost, LinearLayoutManager.VERTICAL);
                itemDecoration.setDrawable(ContextCompat.getDrawable(mHost, R.drawable.drawable_line_4));
                rvLianMaiList.addItemDecoration(itemDecoration);
                rvLianMaiList.setAdapter(adapter);
                adapter.addChildClickViewIds(R.id.lly_user);
                adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
                    @Override
                    public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                        LiveVoiceWindowList.LiveVoiceWindowInfo info = ((LiveVoiceWindowList.LiveVoiceWindowInfo) adapter.getData().get(position));
                        if (view.getId() == R.id.lly_user) {

                            if (adapter.getData().size() > 1) {
                                if (isAnchor) {
                                    showLianMaiListDialog(2);
                                } else {
                                    showUserLianMaiListDialog();
                                }
                            } else {
                                if (isAnchor) {
                                    showVoiceLianMaiDialog(info.getUuid(), getLiveId());
                                } else {
                                    if (isVoice) {
                                        showVoiceLianMaiDialog(info.getUuid(), getLiveId());
                                    } else {
                                        showUserLianMaiListDialog();
                                    }
                                }
                            }
                        }
                    }
                });
            }

            adapter.setList(liveVoiceWindowInfos);
            adapter.initStatus();
        }
    }

    private void setLiveChatFlStatus(List<LiveResourceInfo> list) {
        if (isSetNews(list)) {
            Handler handler = new Handler();
            handler.post(new Runnable() {
                @Override
                public void run() {
                    UnreadCountLiveData.getInstance().observe(LiveVoiceRoomFragment.this, integer -> setNewsUnNum(integer));
                }
            });
        }
    }

    /**
     * Spins iv_loading with light_animation at constant speed, or clears its animation.
     */
    private void setLoadingStatus(AppCompatImageView iv_loading, boolean isVisible) {
        if (isVisible) {
            Animation animation = AnimationUtils.loadAnimation(getActivity(), R.anim.light_animation);
            LinearInterpolator interpolator = new LinearInterpolator();
            animation.setInterpolator(interpolator);
            iv_loading.startAnimation(animation);
        } else {
            iv_loading.clearAnimation();
        }
    }


    /**
     * Sets num as the unread count on "news" items and hands the list to the adapter again so the
     * badge redraws.
     */
    private void setNewsUnNum(int num) {
        if (mLiveResourceData == null)
            return;
        for (LiveResourceInfo liveResourceInfo : mLiveResourceData) {
            if ("news".equals(liveResourceInfo.getUrl())) {
                liveResourceInfo.setUnreadCount(num);
            }
        }
        if (mLiveResourceAdapter != null) {
            mLiveResourceAdapter.setList(mLiveResourceData);  //设置消息未读数
        }
    }

    /**
     * pk状态
     */
    private void setPKView(long pkID, int onLineUserShowPkStatus) {
        startCountdown(pkID, onLineUserShowPkStatus);
    }

    private void shareLiveSuccess() {
        if (!isAnchor) {
            return;
        }
        mLiveViewModel.shareLive().observe(this, baseResponse -> {
        });

    }

    private void showAction(View view) {
        //消失动画
        ObjectAnimator disappear = ObjectAnimator.ofFloat(view, "translationY", 0, DensityUtil.dp2px2(118));
        disappear.setDuration(300);
        disappear.start();
    }

    /**
     * Shows the floating countdown when asked and time remains, creating the view once with its
     * tap handler. That handler is bound to the payload given at creation and opens its pop url
     * when that url is not empty. Otherwise the view is destroyed.
     */
    private void showActivityCountdownView(boolean isShowGangUp, AppCountdown appCountdown) {
        if (isShowGangUp && appCountdown.getRemainTime() > 0) {//显示倒计时UI
            if (mActivityCountdownView == null) {
                mActivityCountdownView = new ActivityCountdownView(mHost);
                mActivityCountdownView.addOnOverlayClickListener((overlay, view) -> {
                    LogUtil.d("showActivityCountdownView", "activityUrl=" + appCountdown.getPopUrl());
                    if (!TextUtils.isEmpty(appCountdown.getPopUrl())) {
                        PageRouter.jump(mHost, appCountdown.getPopUrl());
                    }
                });
            }
            mActivityCountdownView.update(appCountdown);
            mActivityCountdownView.show();
        } else {
            if (mActivityCountdownView != null) {
                mActivityCountdownView.destory();
                mActivityCountdownView = null;
            }
        }
    }

    /**
     * Redraws the header. Without an anchor argument it needs a logged-in user, and without a user
     * nothing changes.
     */
    private void showAnchorInfo() {
        if (mAnchor == null) {
            User user = UserManager.getInstance().getUser();
            if (user != null) {
                setAnchor(user.getShortId(), user.getLiangNum(), user.getName(), user.getAvatar());
            }
        } else {
            UserBase userBase = mAnchor.getUserBase();
            if (userBase != null) {
                setAnchor(userBase.getShortId(), userBase.getLiangNum(), userBase.getName(), userBase.getAvatar());
            }
        }
    }

    private void showAnchorWishGiftCompleteDialog(LiveWishGiftComplete data) {
        AnchorWishGiftCompleteDialog anchorWishGiftCompleteDialog = new AnchorWishGiftCompleteDialog(mHost, data);
        anchorWishGiftCompleteDialog.judgeShow();
    }

    /**
     * Opens HostToChallengeDialog on the challenge url, passing uid 0 when the viewer is the
     * anchor and the anchor's uid otherwise.
     */
    private void showAnchorWishListDialog(WishListInfo.WishListSetList wishListSetList) {
        mHostToChallengeDiaolog = HostToChallengeDialog.newInstance(UrlConfig.getHostToChallenge(), isAnchor ? 0L : getAnchorUid());
        mHostToChallengeDiaolog.show(getChildFragmentManager(), "settingHostToChallengeDialog");
    }

    private void showAnchorsInfoView(boolean isShowGangUp) {
        if (isShowGangUp) {
            initVSAnim();
        }
        flAudienceA.setVisibility(View.GONE);
        flAudienceB.setVisibility(View.GONE);
    }

    /**
     * 显示@消息
     */
    private void showAtTextView() {
        // Shows the mention label and checks 5000 ms later whether to hide it. Example: mentions
        // at 0 s and 3 s; the check at 5 s sees 2 s since the last one and keeps the label, and
        // the check at 8 s sees 5 s and hides it.
        atTime = System.currentTimeMillis();
        if (tvAt != null) {
            tvAt.setVisibility(View.VISIBLE);
            tvAt.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (System.currentTimeMillis() - atTime >= 4800) {
                        if (tvAt != null)
                            tvAt.setVisibility(View.GONE);
                    }
                }
            }, 5000);
        }
    }

    /**
     * Needs entry data. A showing audience dialog is dismissed and a new one is opened for this
     * room.
     */
    private void showAudienceDialog() {
        if (mLiveVoiceEntryData == null || mLiveVoiceEntryData.getRoom() == null)
            return;
        if (mAudienceListDialog != null && mAudienceListDialog.isAdded()) {
            mAudienceListDialog.dismiss();
            mAudienceListDialog = null;
        }
        mAudienceListDialog = RoomAudienceListDialog.newInstance(getUnRoomId(), 0, true);
        mAudienceListDialog.setOnUserClickListener(onUserClickListener);
        mAudienceListDialog.show(getChildFragmentManager(), "RoomAudienceListDialog");
    }

    private void showBeautySettingDialog() {
        BeautySettingDialog mFragmentDialog = new BeautySettingDialog();
        mFragmentDialog.show(getChildFragmentManager(), "beautySettingDialog");
    }

    private void showBecomeAdminHIntDialog(LiveOnoff data) {
        if (becomeAdminHintDialog == null) {
            becomeAdminHintDialog = new BecomeAdminHintDialog(mHost);
        } else {
            if (becomeAdminHintDialog.isShowing()) {
                becomeAdminHintDialog.dismiss();
            }
        }
        becomeAdminHintDialog.judgeShow(data);
    }

    /**
     * Saves the mount choice. On success showMount and the cached profile follow it; on failure
     * the server message is shown. Then a toast for the current showMount state follows in both
     * cases.
     */
    private void showCarSwitch(int showCar) {
        showDialog();
        MobAgent.pushClickRoomCarSwitch(mHost);
        mUserViewModel.showCarSwitch(showCar).observe(this, new Observer<BaseResponse>() {
            @Override
            public void onChanged(BaseResponse response) {
                cancelDialog();
                if (response.succeed()) {
                    showMount = showCar == 1;
                    UserInfo userInfo = FloatingApplication.getInstance().getUserInfo();
                    if (userInfo != null) {
                        userInfo.setShowCar(showCar);
                        FloatingApplication.getInstance().setUserInfo(userInfo);
                    }
                } else {
                    FloatingApplication.getInstance().showToast(response.getMsg());
                }
                FloatingApplication.getInstance().showToast(getString(showMount ? R.string.car_switch_show : R.string.car_switch_hide));
            }
        });
    }

    // 比特率切换视图的滑入/滑出动画
    private void showChangeBitrateView(final View view, boolean isShow) {
        // The 15-second auto-hide timer starts when the animation starts, and only while
        // showStatus is 1 (the offer banner).
        int width = view.getWidth();
        ObjectAnimator animator;
        if (isShow) {
            animator = ObjectAnimator.ofFloat(view, "translationX", 0, DensityUtil.dp2px(100), width);
        } else {
            animator = ObjectAnimator.ofFloat(view, "translationX", -width, -DensityUtil.dp2px(100), 0);
        }
        AnimatorSet set = new AnimatorSet();
        set.playTogether(animator);
        set.setDuration(300);
        set.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                if (showStatus == 1) {
                    createChangeBitrateTime(15000);//创建计时器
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
        set.start();
    }

    /**
     * Replaces a showing half-screen message list with a new one.
     */
    private void showChatMsgDialog() {
        if (msgFragmentHalf != null && msgFragmentHalf.isAdded()) {
            msgFragmentHalf.dismiss();
        }
        msgFragmentHalf = MsgFragmentHalf.newInstance(true);
        msgFragmentHalf.show(getChildFragmentManager(), "msgFragmentHalf");
    }

    private void showCompleteAnchorWishGiftDialog(LiveWishGiftComplete data) {
        CompleteAnchorWishGiftDialog completeAnchorWishGiftDialog = new CompleteAnchorWishGiftDialog(mHost, data);
        completeAnchorWishGiftDialog.judgeShow();
    }

    /**
     * The reconnect notice is visible while any of the three links is down. For anchors it also
     * keeps mNotNeedSetChronometerStop in step: true while down, false once all three are up.
     */
    private void showConnectTips() {
        if (mPushConnectSucceed && mPlayerSucceed && mIMConnectSucceed) {
            liveReconnectTv.setVisibility(View.GONE);
            if (isAnchor && mNotNeedSetChronometerStop) {
                mNotNeedSetChronometerStop = false;
            }
        } else {
            liveReconnectTv.setVisibility(View.VISIBLE);
            liveReconnectTv.setText(R.string.network_reconnect);
            liveReconnectTv.setBackgroundResource(R.drawable.bg_reconnect_msg);
            if (isAnchor && !mNotNeedSetChronometerStop) {
                mNotNeedSetChronometerStop = true;
            }
        }
    }

    /**
     * The argument is the side (0 for A, 1 for B) taken from the tapped strip; the PK id itself
     * comes from mPkId.
     */
    private void showContributionDialog(int pkId) {
        ContributionDialog dialog = new ContributionDialog(mHost, getAnchorUid(), mPkId, pkId);
        dialog.judgeShow(mPkId, pkId);
    }

    /**
     * The chosen effect path is saved in effectPath and applied through setEffect.
     */
    private void showFaceEffectDialog(List<FaceEffectListInfo.FaceEffectInfo> dataList) {
        FaceEffectDialog dialog = new FaceEffectDialog(mHost, dataList, effectPath);
        dialog.setOnSelectEffectListener(new FaceEffectDialog.OnSelectEffectListener() {
            @Override
            public void addEffect(String path) {
                effectPath = path;
                setEffect(path, 0);
            }

            @Override
            public void closeEffect() {
            }
        });
        dialog.judgeShow();
    }

    /**
     * True when a "gift" function item exists; false while the list is null.
     */
    private boolean showGiftPop() {
        if (mLiveResourceData == null)
            return false;
        for (LiveResourceInfo liveResourceInfo : mLiveResourceData) {
            if ("gift".equals(liveResourceInfo.getUrl())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Asks whether to leave the room and, on confirm, exits through a LivePlayActivity host.
     * hideChangeBitrate opens it when the switching state (2) times out.
     */
    private void showGoOutLiveDialog() {
        if (commDialog == null) {
            commDialog = new CommDialog(mHost);
        }
        commDialog.showDialogComm(v -> {
            commDialog.dismiss();
            if (getActivity() != null && getActivity() instanceof LivePlayActivity) {
                LivePlayActivity livePlayActivity = (LivePlayActivity) getActivity();
                livePlayActivity.exitLive();
            }

        }, R.string.change_live_please_out, null, R.string.cancel, R.string.sure, R.string.remind);
    }

    /**
     * Opens the guard list, whose user taps open profiles, and reports a "Guard" interaction.
     */
    private void showGuardListDialog() {
        GuardListDialog dialog = GuardListDialog.newInstance(getAnchorUid(), isAnchor);
        dialog.setGuardListListener(new GuardListDialog.GuardListListener() {
            @Override
            public void openingUserInfo(long uid) {
                showProfileDialog(uid);
            }
        });
        dialog.show(getChildFragmentManager(), "liveTaskDialog");

        LiveData data = mLiveViewModel.interaction("Guard");
        if (data != null) {
            data.observe(mHost, new Observer<BaseResponse>() {
                @Override
                public void onChanged(BaseResponse baseResponse) {
                }
            });
        }
    }

    /**
     * Opens the PK panel with both avatars and the current matching flag.
     */
    private void showHappyPKDialog() {
        User user = UserManager.getInstance().getUser();
        if (user != null) {
            mAvatarA = user.getAvatar();
        }
        mPkHappyFragmentHalf = PKHappyFragmentHalf.newInstance(getLiveId(), getAnchorUid(),
                mAvatarA, mAvatarB, mIsMatching);
        mPkHappyFragmentHalf.show(getChildFragmentManager(), "pkHappyFragmentHalf");
    }

    private void showLianMaiInviteDialog() {
        mLianMaiInviteDialog = LianMaiInviteDialog.newInstance(getAnchorUid(), getLiveId());
        mLianMaiInviteDialog.setOnVoiceAgoraTokenListener(agoraTPNSToken -> {
            agoraVoiceChannelToken = agoraTPNSToken;
            liveVoiceStart(null);
            isVoice = true;
            FloatingApplication.getInstance().isLiveVoice = isVoice;
            MobAgent.pushClickUserConversationAccept(getActivity());

            if (voiceHeartbeatLimit()) {
                return;
            }

            IMClient.send(new RoomVoiceHeartbeatTopic(getUnRoomId(), getMyUid()), "");
            if (!isAnchor) {
                mVoiceHeartbeatCounts += 1;
            }
            // Queues HANDLE_VOICE_HEARTBEAT on commHandler 9000 ms (1000 * 9) after this heartbeat.
            commHandler.sendEmptyMessageDelayed(HANDLE_VOICE_HEARTBEAT, 1000 * 9);
        });
        mLianMaiInviteDialog.show(getChildFragmentManager(), "lianMaiInviteDialog");
    }

    /**
     * pos is passed through unchanged: 0 from the mike item, 1 for type 3 entrances, 2 when
     * several users are linked.
     */
    private void showLianMaiListDialog(int pos) {
        LianMaiListDialog dialog = LianMaiListDialog.newInstance(getAnchorUid(), getLiveId(), pos);
        dialog.show(getChildFragmentManager(), "");
    }

    /**
     * Taps on ranked users open their profiles.
     */
    private void showLianMaiRankDialog() {
        mLianMaiRankDialog = LianMaiRankDialog.newInstance(getAnchorUid(), getLiveId());
        mLianMaiRankDialog.setOnLianMaiRankClickListener((bean, position) -> {
            showProfileDialog(bean.getUuid());
        });
        mLianMaiRankDialog.show(getChildFragmentManager(), "lianMaiRankDialog");
    }

    /**
     * A chosen frame is saved on the server first; setBackgroundUrl runs only after a successful
     * save.
     */
    private void showLiveFramesDialog(List<CuteFaceResourceList> dataList) {
        LiveFramesDialog dialog = LiveFramesDialog.newInstance((ArrayList<CuteFaceResourceList>) dataList);
        dialog.setListener((frame, arrayList) -> {
            MobAgent.pushLiveChoiceScreen(getContext());
            mLiveViewModel.setBackground(getLiveId(), frame).observe(mHost, new Observer<BaseResponse>() {
                @Override
                public void onChanged(BaseResponse response) {
                    if (response.succeed()) {
                        setBackgroundUrl(frame, arrayList);
                    }
                }
            });
        });
        dialog.show(getChildFragmentManager(), "liveFramesDialog");
    }

    /**
     * Refused while the user is muted in this room. The dialog opens with the saved draft, chat
     * type, mention and VIP title, and its callbacks write the draft back. An "IME" interaction is
     * reported on each open.
     */
    private void showLiveMsgDialog() {
        if (LiveVoiceManager.Companion.getInstance().isForbidden()) {
            FloatingApplication.getInstance().showToast(R.string.been_forbid);
            return;
        }
        RoomSendLiveMsgDialog dialog = RoomSendLiveMsgDialog.newInstance(getUnRoomId(), chatContent, chatType, atUid
                , atContent, isAnchor || mHideHotKeyInput, title == null ? fetchProfile() : title);
        dialog.setLiveQuickPhrases(mLiveQuickPhrases);
        dialog.setInputDialogListener(new RoomSendLiveMsgDialog.InputDialogListener() {
            @Override
            public void clickSend() {
                MobAgent.pushClickRoomComment(mHost);

            }

            @Override
            public void openKeyBord(int height) {//当键盘高度与定义的不同时,重新定义这个值
                if (isKeyBordOpen) {//键盘打开,重新定义高度
                    if (height != keyBordHeight) {
                        keyBordHeight = height;
                    }
                } else {
                    isKeyBordOpen = true;
                    keyBordHeight = height;
                }
            }

            @Override
            public void hideKeyBord() {
                if (isKeyBordOpen) {
                    isKeyBordOpen = false;
                }
            }

            // Empty text also drops the mention target.
            @Override
            public void updateContent(int chatType, String liveContent) {
                if (TextUtils.isEmpty(liveContent)) {
                    atUid = 0;
                }
                chatContent = liveContent;
                LiveVoiceRoomFragment.this.chatType = chatType;
            }

            @Override
            public void onClickKeyHot(int position) {
                // A quick phrase sent from the dialog sets livePubRl to a fixed 270 dp height,
                // while a tap in the strip adds 30 dp.
                if (isFastClick())
                    return;
                String item = mLiveHotKeyAdapter.getItem(position);
                sendLiveMsg(item);

                mHideHotKeyInput = true;
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) livePubRl.getLayoutParams();
                lp.height = DensityUtil.dp2px(270);
                livePubRl.setLayoutParams(lp);

            }


        });
        dialog.show(getChildFragmentManager(), "liveMsgDialog");

        //用户输入时，回传给服务端，处于禁言状态不回传
        LiveData data = mLiveViewModel.interaction("IME");
        if (data != null) {
            data.observe(mHost, new Observer<BaseResponse>() {
                @Override
                public void onChanged(BaseResponse baseResponse) {
                }
            });
        }
    }



    private boolean showUserGiftPop() {
        if (mLiveResourceData == null) {
            return false;
        }
        for (LiveResourceInfo info : mLiveResourceData) {
            if ("new_user_gift".equals(info.getUrl())) {
                return true;
            }
        }
        return false;
    }


    /**
     * True when a "mike" function item exists; false while the list is null.
     */
    private boolean showVoicePop() {
        if (mLiveResourceData == null) {
            return false;
        }
        for (LiveResourceInfo info : mLiveResourceData) {
            if ("mike".equals(info.getUrl())) {
                return true;
            }
        }
        return false;


    }


    /**
     * Opens the new-user system gift dialog unless it is already added, sized from the chat entry
     * and the function strip. When the dialog asks for data, it receives fresh sizes and a
     * LIVE_REGISTER_GIFT ack is sent on the live ack topic.
     */
    private void showLiveSystemGiftDialog(LiveGift giftInfo) {
        if (systemGiftDialog != null && systemGiftDialog.isAdded()) {
            return;
        }
        systemGiftDialog = new LiveSystemGiftDialog();
        int width = livePubTv.getWidth() + getWidth(giftPopPosition());
        int[] numbers = new int[2];
        livePubTv.getLocationInWindow(numbers);
        int itemWidth = getItemWidth(0);
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", giftInfo);
        bundle.putInt("width", width);
        bundle.putInt("height", getGiftHeight());
        bundle.putInt("itemWidth", itemWidth);
        systemGiftDialog.setArguments(bundle);
        systemGiftDialog.setOnSystemGiftListener(new LiveSystemGiftDialog.OnSystemGiftListener() {
            @Override
            public void getData() {
                systemGiftDialog.setData(getGiftWidth(), getGiftItemWidth(), getGiftHeight());
                PayloadWrapper wrapper = new PayloadWrapper();
                wrapper.setPayloadType(PayloadType.LIVE_REGISTER_GIFT);
                wrapper.setLiveUid(getAnchorUid());
                User user = UserManager.getInstance().getUser();
                String json = GsonTools.toJson(wrapper);
                IMClient.send(new LiveAckTopic(user.getUid(), getLiveId()), json);
            }

            @Override
            public void onShowGiftAnimator() {
                mLiveResourceAdapter.startAnimator();
            }
        });
        systemGiftDialog.show(getChildFragmentManager(), "anchorMoreDialog");

    }

    /**
     * Replaces a showing first-charge dialog. The aliPayData and WeChat hooks start the payment,
     * and an empty gift list reloads the function items. With isOpen, LIVE_CHARGE_ACTIVITY and
     * then LIVE_CHARGE_ACTIVITY_GUIDE acks are sent from one wrapper whose type changes between
     * the sends.
     */
    private void showNewUserGiftDialog(boolean isOpen) {
        if (newUserGiftDialog != null && newUserGiftDialog.isAdded()) {
            newUserGiftDialog.dismiss();
        }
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
            public void onWxPay(WeChatPayBean wxPayInfo) {
                IWXAPI wXApi = WXAPIFactory.createWXAPI(getActivity(), "YOUR_WECHAT_APP_ID", false);
                PayUtils.weiChatPayData(wXApi, wxPayInfo);
            }

            @Override
            public void onGiftEmpty() {
                getLiveResourceList();
            }
        });
        newUserGiftDialog.show(getChildFragmentManager(), "redPacketDialog");
        if (isOpen) {
            PayloadWrapper wrapper = new PayloadWrapper();
            wrapper.setPayloadType(PayloadType.LIVE_CHARGE_ACTIVITY);
            wrapper.setLiveUid(getAnchorUid());
            User user = UserManager.getInstance().getUser();
            String json = GsonTools.toJson(wrapper);
            LiveAckTopic topic = new LiveAckTopic(user.getUid(), getLiveId());
            IMClient.send(topic, json);
            wrapper.setPayloadType(PayloadType.LIVE_CHARGE_ACTIVITY_GUIDE);
            IMClient.send(topic, GsonTools.toJson(wrapper));
        }
    }

    /**
     * Reports the tap and opens the task dialog, whose hooks reuse the share, publish and gift
     * flows.
     */
    private void showLiveTaskDialog() {
        MobAgent.pushClickRoomTask(mHost);
        LiveTaskDialog taskDialog = new LiveTaskDialog();
        taskDialog.setTaskOperationListener(new LiveTaskDialog.TaskOperationListener() {
            @Override
            public void showShare() {
                showShareDialog();
            }

            @Override
            public void showDynamicPublish() {
                PublishDynamicActivity.startForResult(getInstance());
            }

            @Override
            public void showGift() {
                sendGiftToAnchor();
            }
        });
        taskDialog.show(getChildFragmentManager(), "liveTaskDialog");
    }

    private void showRankDialog(int rankType) {
        if (liveRankDialog != null && liveRankDialog.isAdded()) {
            liveRankDialog.dismiss();
        }
        liveRankDialog = LiveRankDialog.newInstance(getAnchorUid(), rankType);
        liveRankDialog.show(getChildFragmentManager(), "");
    }

    /**
     * Keeps one result dialog and dismisses it before showing it again with the new packet id.
     */
    private void showRedPacketResultListDialog(long lrpId, boolean showRecord) {
        if (redPacketResultListDialog == null) {
            redPacketResultListDialog = new RedPacketResultListDialog();
        } else {
            redPacketResultListDialog.dismiss();
        }
        redPacketResultListDialog.setLrpId(lrpId, showRecord);
        redPacketResultListDialog.show(getChildFragmentManager(), "");
    }

    /**
     * Keeps one member dialog; showNow adds it to the fragment manager at once.
     */
    private void showMemberManageDialog() {
        if (memberManageDialog == null) {
            memberManageDialog = new MemberManageDialog(mHost, getAnchorUid());
        } else if (memberManageDialog.isAdded()) {
            memberManageDialog.dismiss();
        }
        memberManageDialog.showNow(getChildFragmentManager(), "");
    }

    /**
     * Keeps one guard dialog and shows it for the current anchor.
     */
    private void showOpeningGuardDialog() {
        if (openingGuardDialog == null) {
            openingGuardDialog = new OpeningGuardDialog(mHost);
        }
        openingGuardDialog.showOpeningGuardDialog(mAnchor);
    }

    /**
     * Shows the unread private message badge, capped at "99+" above 99, and hides it at 0 or
     * below.
     */
    private void showUnreadCount(int unreadMsgCount) {
        if (unreadMsgCount > 0) {
            liveUnreadCountTv.setVisibility(View.VISIBLE);
            if (unreadMsgCount > 99) {
                liveUnreadCountTv.setText("99+");
            } else {
                liveUnreadCountTv.setText(unreadMsgCount + "");
            }
        } else {
            liveUnreadCountTv.setVisibility(View.GONE);
        }
    }

    private void showVipAnimation(PayloadWrapper payloadWrapper) {
        LiveGiftWorld giftInfo = (LiveGiftWorld) payloadWrapper.getPayload();
        CenterMultipleView500 animationLayout = new CenterMultipleView500(mHost);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        params.topMargin = DensityUtil.dp2px(121);
        giftRewardAnimationRl.addView(animationLayout, params);
        animationLayout.startAnimation(mHost, giftInfo.getMultiple(), giftInfo);
    }

    /**
     * Replaces a showing lucky-gold dialog with a new one in the activity's fragment manager; the
     * value passed is the gift's lucky gold amount.
     */
    private void showSuperRedDialog(long uid) {
        if (mSuperRedPacketDialog != null && mSuperRedPacketDialog.isAdded()) {
            mSuperRedPacketDialog.dismiss();
        }
        mSuperRedPacketDialog = new SuperRedPacketDialog();
        mSuperRedPacketDialog.setData(uid);
        mSuperRedPacketDialog.show(mHost.getSupportFragmentManager(), "redPacketDialog");
    }

    private void showRedPacketDialog() {
        DialogExtKt.showRedPacketDialog(mHost);
    }

    /**
     * One-button warning with the server's text; ROOM_WARN uses it.
     */
    private void showWarnDialog(String message) {
        if (commDialog == null) {
            commDialog = new CommDialog(mHost);
        }
        commDialog.showOneButtonDialog(message, getString(R.string.sure), getString(R.string.remind), null);
    }

    private void showWishListDialog() {
        if (mHostToChallengeUrl != null) {
            PageRouter.jump(this, mHostToChallengeUrl);
        }
    }

    /**
     * 显示情侣关系选择弹框
     */
    private void showRelationSelectDialog() {
        // Offers the relation dialog to the user on the master seat. On the seats
        // LiveVoiceLinkerManager.is2Or5SeatIndex accepts, it is offered only when isCouple also
        // holds.
        if (LiveVoiceLinkerManager.Companion.getInstance().isMasterSeatIndex(getMyUid())) {
            //显示情侣关系选择弹框
            BlindDateRelationDialog
                    .Companion.newInstance()
                    .show(mHost.getSupportFragmentManager(), "BlindDateRelationDialog");
        } else if (LiveVoiceLinkerManager.Companion.getInstance().is2Or5SeatIndex(getMyUid())) {
            if (LiveVoiceLinkerManager.Companion.getInstance().isCouple(getMyUid())) {
                //显示情侣关系选择弹框
                BlindDateRelationDialog
                        .Companion.newInstance()
                        .show(mHost.getSupportFragmentManager(), "BlindDateRelationDialog");
            }
        }
    }

    private void showPKUserInfoDialog(LivePKInvite pkInvite) {
        mPKViewModel.getPKUserInfo(pkInvite.getPkId()).observe(this, response -> {
            if (response.succeed()) {
                PKInviteInfo pkInviteInfo = response.getData();
                if (pkInviteInfo != null) {
                    if (getActivity() != null && !getActivity().isFinishing()) {
                        pkUserInfoDialog = new PKUserInfoDialog(getActivity(), pkInviteInfo, view -> {
                            pkUserInfoDialog.dismiss();
                            pkReject();
                        }, view -> {
                            if (Texture.isIntercept) {
                                if (commDialog == null) {
                                    commDialog = new CommDialog(getContext());
                                }
                                commDialog.showDialogComm(
                                        view1 -> {
                                            pkUserInfoDialog.dismiss();
                                            pkAccept();
                                        },
                                        "使用虚拟背景时，无法使用PK功能，点击“接受PK”将自动关闭虚拟背景", view12 -> commDialog.dismiss(), "取消", "接受PK", null);
                                commDialog.show();
                            } else {
                                pkUserInfoDialog.dismiss();
                                pkAccept();
                            }
                        }, view -> pkUserInfoDialog.dismiss(), new BaseDialog.OnDismissListener() {
                            @Override
                            public void onDismiss() {
                            }
                        });
                        pkUserInfoDialog.showDialogComm();
                    }
                }
            }
        });
    }

    /**
     * Places view above a function item: left margin = screen width - right offset -
     * getWidth(position), with a bottom margin of dp2px2(53). The offset is dp2px2(108), or
     * dp2px2(120) for rlyPopAnchorView. Example: 1080 px, a 324 px offset and a 104 px width give
     * 652 px. Nothing happens when the item is missing (-1) or canShow is false.
     */
    private void showPopLiveGift(boolean isShow, int position, boolean canShow, View view) {
        if (isShow && position != -1 && canShow) {
            int rightOffset = DensityUtil.dp2px2(108);
            if (view == ivPopGift) {
                rightOffset = DensityUtil.dp2px2(108);
            } else if (view == ivPopLiveGift) {
                rightOffset = DensityUtil.dp2px2(108);
            } else if (view == rlyPopAnchorView) {
                rightOffset = DensityUtil.dp2px2(120);
            }
            int leftMargin = DensityUtil.getScreenWidth() - rightOffset - getWidth(position);
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) view.getLayoutParams();
            layoutParams.setMargins(leftMargin, 0, 0, DensityUtil.dp2px2(53));
            view.setLayoutParams(layoutParams);
            view.setVisibility(View.VISIBLE);
        }
    }

    private void showSayHelloView() {
        ObjectAnimator animator = ObjectAnimator.ofFloat(llySayHello, "translationX",
                0.0F, DensityUtil.dp2px(100), llySayHello.getWidth());
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(animator);
        animatorSet.setDuration(300L);
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                createConmmonTime(5000L);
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

    private void showShareHintDialog(String message) {
        if (commDialog == null) {
            commDialog = new CommDialog(mHost);
        }
        commDialog.showOneButtonDialog(message, R.string.share, R.string.share_hint, view -> {
            commDialog.dismiss();
            showShareDialog();
        });
    }

    /**
     * When the dialog delivers a token, it is kept, the link-mic rank dialog opens and the net
     * status becomes 1.
     */
    private void showUserLianMaiDialog() {
        mUserLianMaiDialog = UserLianMaiDialog.newInstance(getAnchorUid(), getLiveId());
        mUserLianMaiDialog.setOnVoiceAgoraTokenListener(token -> {
            agoraVoiceChannelToken = token;
            showLianMaiRankDialog();
            voiceUserNetStatus = 1;
        });
        mUserLianMaiDialog.show(getChildFragmentManager(), "userLianMaiDialog");
    }

    /**
     * When a viewer closes the call, isVoice is cleared here and in the application, and the voice
     * channel is left.
     */
    private void showUserLianMaiListDialog() {
        mUserLianMaiListDialog = UserLianMaiListDialog.newInstance(getAnchorUid(), getLiveId(), isVoice);
        mUserLianMaiListDialog.setOnCloseCallListener(() -> {
            if (!isAnchor) {
                isVoice = false;
                FloatingApplication.getInstance().isLiveVoice = isVoice;
                liveVoiceEnd(null);
            }
        });
        mUserLianMaiListDialog.show(getChildFragmentManager(), "userLianMaiListDialog");
    }

    /**
     * Closing works as in showUserLianMaiListDialog.
     */
    private void showVoiceLianMaiDialog(long id, long otherId) {
        VoiceLianMaiDialog voiceLianMaiDialog = VoiceLianMaiDialog.newInstance(isAnchor, getAnchorUid(), id, otherId);
        voiceLianMaiDialog.setOnCloseCallListener(() -> {
            if (!isAnchor) {
                isVoice = false;
                FloatingApplication.getInstance().isLiveVoice = isVoice;
                liveVoiceEnd(null);
            }
        });
        voiceLianMaiDialog.show(getChildFragmentManager(), "");
    }

    private void startAgoraVoice() {
        if (getActivity() instanceof LiveVoiceRoomActivity) {
            ((LiveVoiceRoomActivity) getActivity()).startAgoraVoiceChannel();
        }
    }

    /**
     * 20 秒后自动关闭直播
     */
    private void startExitLiveCountDown() {
        // A new failure cancels the running countdown, so the 20 seconds start again from zero.
        if (mExitLiveCountDownTimer != null) {
            mExitLiveCountDownTimer.cancel();
        }
        mExitLiveCountDownTimer = new CountDownTimer(20000L, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                if (getActivity() != null && getActivity() instanceof LiveVoiceRoomActivity) {
                    ((LiveVoiceRoomActivity) getActivity()).liveOff(true);
                }
            }
        };
        mExitLiveCountDownTimer.start();
    }

    /**
     * Does its work once after gating ends by clearing intoLive; setIntoLive arms it again.
     */
    private void startPubView() {
        if (isInterceptor && step < 1) {
            return;
        }
        if (!intoLive) {
            return;
        }
        intoLive = false;
    }

    /**
     * Decodes the red packet landing SVGA from assets and plays it, provided the view still exists
     * when decoding finishes.
     */
    private void startSVGAAnimation() {
        if (svgView == null) {
            return;
        }
        mSVGAParser.decodeFromAssets("svga/red_packet_land.svga", new SVGAParser.ParseCompletion() {
            @Override
            public void onComplete(SVGAVideoEntity videoItem) {
                if (svgView != null) {
                    com.opensource.svgaplayer.SVGADrawable drawable = new com.opensource.svgaplayer.SVGADrawable(videoItem);
                    svgView.setImageDrawable(drawable);
                    svgView.startAnimation();
                }
            }

            @Override
            public void onError() {
            }
        });
    }



    private void startShakeByViewAnim(final View v, final AppCompatTextView tvStatus, final float shakeDegrees, final int shakeCount, final long duration) {
        if (v == null) {
            return;
        }
        isAnimation = true;
        tvStatus.setTextColor(getResources().getColor(R.color.color_FF4747));
        Animation animation = new RotateAnimation(-shakeDegrees, shakeDegrees, Animation.RELATIVE_TO_SELF,
                0.5f, Animation.RELATIVE_TO_SELF,
                0.5f);
        animation.setDuration(duration);
        animation.setRepeatMode(Animation.REVERSE);
        animation.setRepeatCount(shakeCount);
        AnimationSet animationSet = new AnimationSet(false);
        animationSet.addAnimation(animation);
        animation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                isAnimation = false;
                tvStatus.setTextColor(getResources().getColor(R.color.white));
            }
        });
        v.startAnimation(animationSet);
    }


    public long getRoomId() {
        if (mLiveVoiceEntryData != null && mLiveVoiceEntryData.getRoom() != null) {
            return mLiveVoiceEntryData.getRoom().getRoomId();
        } else {
            // 0 means there is no entry data or no room. HANDLE_GET_LINKER treats 0 as "no room yet".
            return 0;
        }
    }

    public long getUnRoomId() {
        if (mLiveVoiceEntryData != null && mLiveVoiceEntryData.getRoom() != null) {
            return mLiveVoiceEntryData.getRoom().getUnRoomId();
        } else {
            return 0;
        }
    }

    /**
     * Falls back to the user's own uid when there is no anchor argument; that is 0 when nobody is
     * logged in.
     */
    public long getAnchorUid() {
        if (mAnchor == null) {
            return getMyUid();
        } else {
            return mAnchor.getUserBase().getUid();
        }
    }

    /**
     * Like getAnchorUid, but 0 when there is no anchor argument.
     */
    public long getAnchorUidOnly() {
        if (mAnchor == null) {
            return 0;
        } else {
            return mAnchor.getUserBase().getUid();
        }
    }

    /**
     * Takes the next preload url and records it in usedUrl. Returns null when the queue is empty,
     * and then adds a null entry to the set. urls must have been set by preloadUrl(response).
     */
    public String getUrl() {
        String url = urls.poll();
        usedUrl.add(url);
        return url;
    }

    /**
     * Replays held items in order: lists as history, ROOM_GIFT wrappers through addLiveGliftMsg,
     * other wrappers through addLiveMsg. step2 calls it after step has moved past 0, so nothing is
     * queued again.
     */
    private void updateAllMsg() {
        Object o = null;
        while ((o = msgList.poll()) != null) {
            if (o instanceof List) {
                addLiveHistoryMsg((List<PayloadWrapper<Object>>) o);
            } else if (o instanceof PayloadWrapper) {
                PayloadWrapper payloadWrapper = (PayloadWrapper) o;
                switch (payloadWrapper.getPayloadType()) {
                    case ROOM_GIFT:
                        addLiveGliftMsg(payloadWrapper);
                        break;
                    default:
                        addLiveMsg(payloadWrapper);
                }
            }
        }
    }


    /**
     * Refreshes the link buttons, shows the settings icon for admins and the relation rule icon
     * for room mode 1.
     */
    private void updateView() {
        if (linkerButtonView != null) {
            linkerButtonView.updateUI();
        }

        tvVoiceRoomSetting.setVisibility(LiveVoiceManager.Companion.getInstance().isAdmin() ? View.VISIBLE : View.GONE);
        mImvRelationRule.setVisibility(LiveVoiceManager.Companion.getInstance().getRoomMode() == 1 ? View.VISIBLE : View.GONE);
    }

    /**
     * Anchors only: sets the "mike" item's unread count to 1 or 0 and hands the list to the
     * adapter again.
     */
    private void updateVoiceUnreadStatus(boolean unread) {
        // 设置语音房小底标
        if (mLiveResourceData != null && isAnchor) {
            for (LiveResourceInfo info : mLiveResourceData) {
                if ("mike".equals(info.getUrl())) {
                    if (unread) {
                        info.setUnreadCount(1);
                    } else {
                        info.setUnreadCount(0);
                    }
                }
            }
            if (mLiveResourceAdapter != null) {
                mLiveResourceAdapter.setList(mLiveResourceData);
            }
        }
    }

    /**
     * Clears the mike unread mark, then routes by entrance type. 0 opens the apply dialog and 1
     * list tab 0. 2 opens list tab 2 for anchors or the viewer's own voice dialog. 3 opens list
     * tab 1 or the rank dialog. 4 opens list tab 2 or the user list.
     */
    private void voiceEntranceClick(VoiceEntrance voiceEntrance) {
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

    private void voiceGetToken() {
        mLiveViewModel.voiceGetToken(getAnchorUid(), getLiveId()).observe(mHost, tokenResponse -> {
            if (tokenResponse.succeed()) {
                if (isAnchor) {
                    EventBus.getDefault().post(new VoiceHeartbeatEvent(1));
                    AgoraChannelToken token = tokenResponse.getData();
                    EventBus.getDefault().post(new AgoraVoiceJoinEvent(token, true));
                    initVoiceWindow();
                } else {
                    agoraVoiceChannelToken = tokenResponse.getData();
                    if (getActivity() instanceof LivePlayActivity) {
                        isVoice = true;
                        FloatingApplication.getInstance().isLiveVoice = isVoice;
                        initVoiceWindow();
                        voiceHeartbeat();
                        // Starts the audience heartbeat loop. One heartbeat is sent right away,
                        // then HANDLE_VOICE_HEARTBEAT resends it and re-queues itself every 9 seconds until
                        // it is removed.
                        commHandler.sendEmptyMessageDelayed(HANDLE_VOICE_HEARTBEAT, 9 * 1000);
                    }
                }
            }
        });
    }

    // 心跳计数达到 3 次且非主播时结束连麦
    private boolean voiceHeartbeatLimit() {
        // Ends the audience link once the heartbeat count reaches 3, and removes HANDLE_VOICE_HEARTBEAT so
        // the 9-second heartbeat loop stops. Anchors are never ended here. The return value is
        // true when the link was ended, so callers skip the heartbeat.
        if (mVoiceHeartbeatCounts >= 3 && !isAnchor) {
            liveVoiceEnd(null);
            isVoice = false;
            FloatingApplication.getInstance().isLiveVoice = isVoice;
            EventBus.getDefault().post(new VoiceRefreshEvent(1));
            commHandler.removeMessages(HANDLE_VOICE_HEARTBEAT);
            return true;
        }
        return false;
    }

    // "mike" 资源从列表末尾数起的位置，未找到返回 -1
    private int voicePopPosition() {
        for (LiveResourceInfo info : mLiveResourceData) {
            if ("mike".equals(info.getUrl())) {
                return mLiveResourceData.size() - 1 - mLiveResourceData.indexOf(info);
            }
        }
        return -1;
    }

    /**
     * The logged-in user's uid, or 0 when nobody is logged in.
     */
    public long getMyUid() {
        User user = UserManager.getInstance().getUser();
        if (user != null) {
            return user.getUid();
        }
        return 0;
    }

    /**
     * Opens the true love group page the server returns. The flag blocks new requests until the
     * reply arrives.
     */
    public void getTrueLoveUrl() {
        if (isGetTrueLoveUrl) {
            return;
        }
        isGetTrueLoveUrl = true;
        mLiveViewModel.getTrueLoveUrl().observe(mHost, trueLoceUrl -> {
            if (trueLoceUrl.succeed()) {
                CommonInfo info = trueLoceUrl.getData();
                if (!TextUtils.isEmpty(info.getUrl())) {
                    PageRouter.jump(getActivity(), info.getUrl());
                }
            }
            isGetTrueLoveUrl = false;
        });
    }

    /**
     * Opens the gift dialog for the user LiveVoiceUserManager currently holds.
     */
    public void clickUser() {
        sendToUser(LiveVoiceUserManager.Companion.getInstance().getUser());
    }

    /**
     * Hides the favorite button once the room is collected and keeps mFollowed in step.
     */
    public void collectedStatus(boolean isCollect) {
        if (liveFollowImg != null) {
            liveFollowImg.setVisibility(isCollect ? View.GONE : View.VISIBLE);
        }
        mFollowed = isCollect;
    }

    /**
     * Pads a contribution list with blank entries up to 3 so each side shows three slots; a list
     * of 3 or more is left as it is. Example: a list with 1 entry gets 2 blanks.
     */
    private void vsAdapterTemp(List<PKContribution> pkContributionList, AppCompatImageView imageView, boolean isAgainNews) {
        if (pkContributionList == null) {
            pkContributionList = new ArrayList<>();
        }
        int num = pkContributionList.size();
        switch (num) {
            case 0:
                for (int i = 0; i < 3; i++) {
                    PKContribution pk = new PKContribution();
                    UserBase user = new UserBase();
                    pk.setUser(user);
                    pkContributionList.add(pk);
                }
                break;
            case 1:
                for (int i = 0; i < 2; i++) {
                    PKContribution pk = new PKContribution();
                    UserBase user = new UserBase();
                    pk.setUser(user);
                    pkContributionList.add(pk);
                }
                break;
            case 2:
                PKContribution pk = new PKContribution();
                UserBase user = new UserBase();
                pk.setUser(user);
                pkContributionList.add(pk);
                break;
        }
    }

    /**
     * CLEAR empties the chat list; other PubRvEvent types are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void handlePub(PubRvEvent rvEvent) {
        switch (rvEvent.type) {
            case CLEAR:
                if (mPubAdapter != null) {
                    mPubAdapter.clear();
                }
                break;
            default:
                break;
        }
    }


    /**
     * Swaps the switching banner for the success banner, sets showStatus to 3 and hides it after 3
     * seconds.
     */
    public void changeBitrateSuccess() {
        llyChangeBitrateCenter.setVisibility(View.GONE);
        llyChangeBitrateSuccess.setVisibility(View.VISIBLE);
        if (mChangeBitrateTimer != null) {
            mChangeBitrateTimer.cancel();
        }
        showStatus = 3;
        createChangeBitrateTime(3 * 1000);
    }

    /***
     * 自己发礼物回调
     *
     * @param send
     */
    public void handleH5SendGiftMsg(RoomGiftSend send) {
        // Plays and records a gift sent from a web page the same way as one sent from the gift
        // dialog, filling a missing loop id first. A lucky gold amount above 0 also opens the
        // lucky dialog and the SVGA.
        if (send != null && send.getPayload() != null && send.getPayload().getGift() != null) {
            RoomGift roomGift = send.getPayload();
            RoomGift.Gift ift = roomGift.getGift();
            if (ift.getLoopId() <= 0) {
                ift.setLoopId(DateUtil.getTimeDate());
                roomGift.setGift(ift);
                send.setPayload(roomGift);
            }
            onReceiveGiftRoom(roomGift);
            addSelfGiftRoom(roomGift);
            if (roomGift.getGift().getLuckGoldNum() > 0) {
                showSuperRedDialog(roomGift.getGift().getLuckGoldNum());
                startSVGAAnimation();
            }

        }

    }


    /**
     * Hides the tools layout when the camera is dismissed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void dismissCamera(DismissCameraEvent dismissCameraEvent) {
        if (dismissCameraEvent != null && mAnchorUserMoreWebLayout != null) {
            mAnchorUserMoreWebLayout.setVisibility(View.GONE);
        }
    }

    public int getHeight1() {
        return height1;
    }

    public int getHeight2() {
        return height2;
    }


    /**
     * Handles commHandler messages; the PK touch, heartbeat and seat poll cases post themselves
     * again.
     */
    @Override
    public void handleMessageInfo(Message msg) {
        super.handleMessageInfo(msg);
        if (msg.what == HANDLE_PK_TOUCH) {

            checkOnlineTouch();
            // Re-queues itself every 7 seconds, so it keeps running until HANDLE_PK_TOUCH is removed
            // from commHandler.
            commHandler.sendEmptyMessageDelayed(HANDLE_PK_TOUCH, 7 * 1000);
        } else if (msg.what == HANDLE_UPDATE_CONTRIBUTION) {

            // Skips the refresh if currentMillis was set less than 5000 ms ago. HANDLE_INIT_VS_SHOW_CONTRIBUTION
            // refreshes with no such limit.
            if (System.currentTimeMillis() - currentMillis < 5000) {
                return;
            }
            fetchContributionList(-1, false, 3);
        } else if (msg.what == HANDLE_INIT_VS_SHOW_CONTRIBUTION) {
            fetchContributionList(-1, false, 3);
        } else if (msg.what == HANDLE_PK_INVITED) {
            // A PK invite message only jumps the chat to the bottom.
            scrollToBottom(true);
        } else if (msg.what == MSG_COUNTDOWN) {
            mTimerCountPK = new TimerCountPK(((CountDownTimerType) msg.obj).time, 1000L);
            mTimerCountPK.start();
        } else if (msg.what == HANDLE_VOICE_HEARTBEAT) {
            // The limit is checked before sending, so once three viewer heartbeats have gone out
            // the next firing ends the call instead.
            if (voiceHeartbeatLimit()) {
                return;
            }
            voiceHeartbeat();
            commHandler.sendEmptyMessageDelayed(HANDLE_VOICE_HEARTBEAT, 9 * 1000);
        } else if (msg.what == HANDLE_LIVE_ACTION) {
            PayloadWrapper wrapper = (PayloadWrapper) msg.obj;
            addLiveMsg(wrapper);
            startPubView();
        } else if (msg.what == HANDLE_WAIT_TIME) {
            PayloadWrapper payloadWrapper = (PayloadWrapper) msg.obj;
            enterAnimation.addEnterAnimation(payloadWrapper);
        } else if (msg.what == HANDLE_PRELOAD) {
            startPreload();
        } else if (msg.what == HANDLE_GET_LINKER) {
            if (getUnRoomId() != 0) {
                getLinkerListInfo(getUnRoomId());
            }
            // Posted again even with no room yet, so polling continues until entry gives a room
            // id.
            commHandler.sendEmptyMessageDelayed(HANDLE_GET_LINKER, 2 * 1000);
        }
    }


    /**
     * Forwards a router action to the tools layout when it exists.
     */
    public void handlePageRouterClick(String action, int type) {
        if (mAnchorUserMoreWebLayout != null) {
            mAnchorUserMoreWebLayout.handlePageRouterClick(action, type);
        }
    }

    /**
     * Runs once, from onDestroy. It unregisters from EventBus, cancels the timers, clears the
     * animation layers and banners, empties the web container, clears this user's stored
     * background url and destroys the shared WebView pool.
     */
    public void destroy() {
        if (isDestroy) {
            return;
        }
        isDestroy = true;
        EventBus.getDefault().unregister(this);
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
        if (mPkPopupWindow != null) {
            mPkPopupWindow.dismiss();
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

        mNotNeedSetChronometerStop = false;

        if (roundTextViews != null) {
            roundTextViews.clear();
        }

        if (mHeartTime != null) {
            mHeartTime.cancel();
        }

        if (mSVGAParser != null) {
            mSVGAParser = null;
        }

        if (liveBanner != null) {
            liveBanner.stopCount();
        }

        if (liveBannerWebView != null) {
            liveBannerWebView.stopCount();
            liveBannerWebView.destroyBanner();
        }


        if (heartRl != null) heartRl.clearAni();

        if (giftFloatLayout != null) {
            giftFloatLayout.clearAnimation();
        }
        if (commFloatLayout != null) {
            commFloatLayout.clearView();
        }

        if (globalBarrage != null) {
            globalBarrage.clear();
        }

        if (enterAnimation != null) {
            enterAnimation.clearView();
            enterAnimation.setGlobalListener(null);
        }
        if (giftAnimationOperation != null) {
            giftAnimationOperation.clearAnimation();
        }

        if (webpView != null) {
            webpView.clear();
        }

        if (roundTextViews != null) {
            roundTextViews.clear();
        }
        if (llWebView != null) {
            llWebView.removeAllViews();
        }

        // The key is "liveBackgroundUrl" followed by the uid, so each user has a separate entry.
        AppConfigSharedPreferences.setAppInfoString(mHost, "liveBackgroundUrl" + getMyUid(), "");

        WebViewPools.getInstance().destroy();
        if (mActivityCountdownView != null) {
            mActivityCountdownView.destory();
            mActivityCountdownView = null;
        }

        if (mBlindDateResultView != null) {
            mBlindDateResultView.clearAnim();
        }


    }



    /**
     * Closes the banner named by showStatus: 1 slides the offer back, 2 (still switching) asks to
     * leave, 3 hides the success notice. Preloading, paused by showChangeBitrate, is then resumed
     * in every case.
     */
    public void hideChangeBitrate() {
        if(llyChangeBitrate != null){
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
                if(mChangeBitrateTimer != null){
                    mChangeBitrateTimer.cancel();
                }
            }
        }

        restartPreload();

    }

    /**
     * Like hideChangeBitrate, except that state 2 only slides the switching banner away and
     * preloading is not resumed.
     */
    public void hideChangeBitrate2() {
        if(llyChangeBitrate != null){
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
                if(mChangeBitrateTimer != null){
                    mChangeBitrateTimer.cancel();
                }
            }
        }

    }

    /**
     * Runs before the views exist: registers for EventBus, reads the arguments and builds adapters
     * and ViewModels. mAnchor has to be read before isAnchor and isInterceptor are set, and
     * isAnchor before mPubAdapter.setAnchor.
     */
    @Override
    public void initVariables(@Nullable Bundle savedInstanceState) {
        Log.e("mqtt","LiveVoiceRoomFragment initVariables "+ DateUtil.getCurrentDate());

        //订阅
        EventBus.getDefault().register(this);
        mHost = getActivity();
        mTypeface = Typeface.createFromAsset(mHost.getAssets(), "fonts/DIN-BlackItalic.otf");
        Bundle arguments = getArguments();
        if (arguments != null) {

            mAnchor = arguments.getParcelable("anchor");

            function = arguments.getInt("function", 0);

            // mPk starts from the anchor's live state, so entering a room that is already in a PK
            // sets it.
            if(mAnchor != null){
                if(mAnchor.getLive() != null ){
                    mPk = mAnchor.getLive().isPk();
                }
            }
            if (arguments.get("anchorList") != null) {
                anchorList = arguments.getParcelableArrayList("anchorList");
                position = arguments.getInt("position", 0);
            }
        }
        initHandler();
        isAnchor = mAnchor == null;
        isInterceptor = !isAnchor;

        mAudienceAdapter = new RoomSimpleAudienceAdapter(mHost);
        mAudienceAdapter.setOnItemClickListener((adapter, view, position) -> onAudienceItemClick(position));

        mRoomViewModel = new ViewModelProvider(mHost).get(RoomViewModel.class);
        // Starts past the gating steps, so nothing is held until setIntoLive resets step to 0.
        step = 3;
        mLiveViewModel = new ViewModelProvider(mHost).get(LiveViewModel.class);
        mLiveViewModel.getStringListData().observe(this, new Observer<List<String>>() {
            @Override
            public void onChanged(List<String> strings) {
                // HawkListUtil.jump runs when the shared string list is not empty.
                if (!strings.isEmpty() && strings != null){
                    HawkListUtil.getInstance().jump();
                }

            }
        });
        // Relation, PK and user ViewModels are scoped to this fragment; the room, live and misc
        // ones are scoped to the activity.
        mRelationViewModel = new ViewModelProvider(this).get(RelationViewModel.class);
        //公共聊天 Adapter
        mPubAdapter = new PubAdapter(mHost);
        mPubAdapter.setAnchor(isAnchor);

        mPubAdapter.setListOperationListener(new PubAdapter.ListOperationListener() {
            @Override
            public void follow(PayloadWrapper messageWrap) {
                // A follow from a chat guide row collects the room and, on success, removes that
                // row.
                if (!mFollowed) {
                    collect(true, true, messageWrap);
                }
            }

            @Override
            public void guideClick(PayloadType type) {
                switch (type) {
                    case LIVE_USER_ACTIVATION_LOVE:
                        getTrueLoveUrl();
                        break;
                    case LIVE_USER_ACTIVATION_GUARD:
                        showGuardListDialog();
                        MobAgent.pushClickProfileGuardEntrance(mHost);
                        break;
                    case LIVE_USER_ACTIVATION_VIP:
                        mHost.startActivity(new Intent(getActivity(), VipActivity.class));
                        break;
                    case LIVE_USER_ACTIVATION_GREET:
                        showLiveMsgDialog();
                        break;
                }
            }

            @Override
            public void showPKDialog(LivePKInvite bean) {

            }

            @Override
            public void showGift() {
                sendGiftToAnchor();
            }
        });
        mPubAdapter.setListener(onUserClickListener);
        // Text taps: lucky-gift notices go to isToLiveGift, guard purchase notices do nothing for
        // the anchor, and other notices follow their link and are reported by type.
        mPubAdapter.setOnTextClickListener(new PubAdapter.OnTextClickListener() {
            @Override
            public void onTextClick(String content, PayloadType payloadType) {
                if (payloadType == PayloadType.LIVE_LUCK_GIFT_BULLETIN) {
                    isToLiveGift(content, false);
                } else if (payloadType == PayloadType.LIVE_GUARD_BUY_BULLETIN && isAnchor) {
                    return;
                } else {
                    PageRouter.jump(getActivity(), content);
                    if (payloadType == PayloadType.ROOM_WINNING_BULLETIN) {
                        MobAgent.pushRoomWinningNotice(mHost);
                    } else if (payloadType == PayloadType.LIVE_LUCK_STAR_BULLETIN) {
                        MobAgent.pushClickRoomLuckyStarNotice(mHost);
                    } else if (payloadType == PayloadType.LIVE_ANCHOR_TASK_BLIND_BOX_BULLETIN)
                        if (!TextUtils.isEmpty(content)) {
                            MobAgent.pushClickPublicScreenBlindBoxJoin(mHost);
                        }
                }
            }

            @Override
            public void onSeeRedPacketReward(long redPacketId) {
                //查看红包中奖
                showRedPacketResultListDialog(redPacketId, false);
                MobAgent.pushClickScreenRoomRedPacketList(mHost);
            }
        });

        // The unread private message count drives the badge.
        UnreadCountLiveData.getInstance().observe(this, c -> showUnreadCount(c));
        // Anchors watch their own push state and viewers the player state; the flag for the link
        // that is not watched stays true.
        if (mAnchor == null) {
            // 自己观察自己
            LivePushStateLiveData.getInstance().observe(this, s -> onLivePushStateChanged(s));
        } else {
            // 观察别人 进入播放器

            LivePlayerStateLiveData.getInstance().observe(this, s -> onLivePlayerStateChanged(s));
        }

        IMStateLiveData.getInstance().observe(this, s -> onIMStateChanged(s));

        //PK
        mPKViewModel = new ViewModelProvider(this).get(PKViewModel.class);

        mUserViewModel = new ViewModelProvider(this).get(UserViewModel.class);

        HawkListUtil.getInstance().setContext(this);
        mLiveViewModel.setStringListData(HawkListUtil.getInstance().getList());
        mMiscViewModel = new ViewModelProvider(mHost).get(MiscViewModel.class);
    }

    @Override
    public void initViews(View view) {


        mScreenHeight = DensityUtil.getScreenHeight();
        mScreenWidth = DensityUtil.getScreenWidth();
        globalBarrage.setFragmentActivity(mHost);
        commFloatLayout.setFragmentActivity(mHost);
        giftFloatLayout.setFragmentActivity(mHost);
        giftFloatLayout.setOnUserClickListener(onUserClickListener);
        tvPopularity.setTextSize(11);
        tvPopularityUnit.setTextSize(11);
        giftFloatLayout.setOnUserClickTypeListener(new RoomGiftFloatLayout.OnUserClickTypeListener() {
            @Override
            public void onUserClickType() {
                MobAgent.pushRoomWinningBubble(mHost);
            }

            @Override
            public void onUserClickType(String popoContent) {
                isToLiveGift(popoContent, true);
            }

            @Override
            public void onClickPayloadType(PayloadType type) {
                if (PayloadType.LIVE_LUCK_STAR_SLIDE == type) {
                    MobAgent.pushClickRoomLuckyStarBubble(getActivity());
                }
            }

            @Override
            public void onUserClickPoPoUrl(String jumpUrl) {
                if (!isAnchor)
                    PageRouter.jump(mHost, jumpUrl);
            }
        });
        // Gift rows sit at half the screen height minus 88 dp, and 44 dp lower. Example: 2400 px
        // at 3x gives 1200 - 264 = 936 px and 936 + 132 = 1068 px.
        int halfH = mScreenHeight / 2 - DensityUtil.dp2px(88);

        height1 = halfH;
        height2 = halfH + DensityUtil.dp2px(44);
        RelativeLayout.LayoutParams params1 = (RelativeLayout.LayoutParams) roomGiftAnimationItemView1.getLayoutParams();
        params1.setMargins(0, halfH, 0, 0);
        roomGiftAnimationItemView1.setLayoutParams(params1);
        RelativeLayout.LayoutParams params2 = (RelativeLayout.LayoutParams) roomGiftAnimationItemView2.getLayoutParams();
        params2.setMargins(0, height2, 0, 0);
        roomGiftAnimationItemView2.setLayoutParams(params2);
        giftAnimationOperation = new RoomGiftAnimationOperation(roomGiftAnimationItemView1, roomGiftAnimationItemView2, mHost, giftRewardAnimationRl, giftRewardWebpRl, halfH);
        liveReconnectTv.setSelected(true);

        enterAnimation.setFragmentActivity(mHost);
        // Status -1 moves the barrage down 28 dp and 1 moves it up 28 dp; any other status sets
        // its top margin to 0.
        enterAnimation.setGlobalListener(new EnterLiveAnimationView.GlobalListener() {
            @Override
            public void changeGlobal(int status) {
                if (globalBarrage != null) {
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) globalBarrage.getLayoutParams();
                    int margin = 0;
                    if (status == -1) {
                        margin = params.topMargin + DensityUtil.dp2px(28);
                    } else if (status == 1) {
                        margin = params.topMargin - DensityUtil.dp2px(28);
                    }
                    Log.e("changeGlobal", "action=" + status + ",topMatgin=" + margin);
                    params.setMargins(0, margin, 0, 0);
                    globalBarrage.setLayoutParams(params);
                }
            }
        });
        int color = getResources().getColor(R.color.transparent);
        int pl = DensityUtil.dp2px(4);
        initContributionAdapter();
        mPubLayoutManager = new LinearLayoutManager(mHost);
        livePubRv.setLayoutManager(mPubLayoutManager);
        LinearItemDecoration linearItemDecoration2 = new LinearItemDecoration(mHost, LinearLayoutManager.VERTICAL, pl, color);
        livePubRv.addItemDecoration(linearItemDecoration2);
        livePubRv.setAdapter(mPubAdapter);
        // When scrolling stops, the bottom flag is recomputed, and reaching the bottom with unread
        // rows clears them.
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
        liveAudienceRv.setLayoutManager(new LinearLayoutManager(mHost, RecyclerView.HORIZONTAL, false));
        liveAudienceRv.setAdapter(mAudienceAdapter);

        mFamilyMembersManager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
        mFamilyMembersView.setLayoutManager(mFamilyMembersManager);
        mFamilyMembersAdapter = new FamilyMembersAdapter(mFamilyMembersDatas);
        mFamilyMembersView.setAdapter(mFamilyMembersAdapter);
        // Switching rooms from the family list is blocked during a link-mic call.
        mFamilyMembersAdapter.setOnItemClickListener((adapter, view1, position) -> {
            Anchor anchor = mFamilyMembersAdapter.getItem(position);
            if (isVoice) {//语音房不允许直接跳房
                FloatingApplication.getInstance().showToast(getString(R.string.forbidden_to_switch_broadcast_rooms_in_lianmai));
                return;
            }
            EnterLiveUtils.enterFamilyMembersLivePlay(mHost, anchor, position, mFamilyMembersAdapter.getData());
        });
        // The back-to-top button appears only when the list cannot scroll further down and holds
        // more than 4 members.
        mFamilyMembersView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (mFamilyMembersView.canScrollVertically(1)) {
                    // 未滑到底部时隐藏
                    llyTop.setVisibility(View.GONE);
                } else {
                    if (mFamilyMembersDatas.size() <= 4) {
                        llyTop.setVisibility(View.GONE);
                    } else {
                        llyTop.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
        heartRl.init();

        if (getActivity() instanceof LiveVoiceRoomActivity) {
            mLivePkImg.setVisibility(View.VISIBLE);
            livePkImgExit.setVisibility(View.GONE);
        }
        initLiveResourceAdapter();
        initHotKeyAdapter();
        initSVGAParser();
        initKnock();
        // When HideConfigUtil's getRoomContributeVal() is true, the fire label reads 房间荣耀 and the
        // popularity number and unit are hidden.
        if (HideConfigUtil.Companion.getInstance().getRoomContributeVal()){
            tvFire.setText("房间荣耀");
            tvPopularity.setVisibility(View.GONE);
            tvPopularityUnit.setVisibility(View.GONE);
        }
        // The red packet state view is created in code. Its click and the rain view's click both
        // open the red packet dialog, and its changes are passed to the rain view.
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


    /**
     * Sets the flag that skips link-mic entrance requests; the gift dialog receives it when it is
     * built.
     */
    public void isBlack(boolean isBlack) {
        this.isBlack = isBlack;
    }


    /**
     * PK start runs the start animation and shows the layout only in a LivePlayActivity host. PK
     * end hides the exit icon and layout, clears mPk and cancels the timer.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void livePlayPKStatus(LivePlayPKStatusEvent event) {

        if (event.pk) {
            if (getActivity() instanceof LivePlayActivity) {
                ((LivePlayActivity) getActivity()).initPKStartAnim();
                rlPkLayout.setVisibility(View.VISIBLE);
            }
        } else {
            livePkImgExit.setVisibility(View.GONE);
            rlPkLayout.setVisibility(View.INVISIBLE);
            mPk = false;
            if(mTimerCountPK != null){
                mTimerCountPK.cancel();
            }
        }

    }


/**
 * Live voice room screen: handles room entry, incoming room messages,
 * gifts, PK invitations and the related view updates.
 */

    @Override
    public void loadData() {
        // Picks the chat entry view by role and loads the header, the plum flower rank and the
        // family members.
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
        showAnchorInfo();
        initPlumFlowerRank();
        initFamilyMembers();
    }

    /**
     * Asks the seat view to reload the local user's image 2500 ms after each resume.
     */
    @Override
    public void onResume() {
        super.onResume();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (linkerView != null) {
                    linkerView.getSetUserImgLocal();
                }
            }
        }, 2500);
    }


    /**
     * 进入房间成功，设置房间内的各种信息
     */
    public void onEntryRoom(LiveVoiceEntryData liveEntryData, boolean isNewEntry) {
        // Applies room entry data in order, since later steps read mRoom and mLiveVoiceEntryData.
        // A waiting prepare activity is closed first. A dating room seeds the indicator and may
        // ask the couple to pick a relation. A room with fight info switches to mode -1 and
        // publishes the score.
        Log.e("mqtt", "LiveVoiceRoomFragment onEntryRoom " + DateUtil.getCurrentDate());
        LiveVoicePrepareActivity activity = FloatingApplication.getInstance().getActivity(LiveVoicePrepareActivity.class);
        if (activity != null) {
            if (!activity.isDestroyed() && !activity.isFinishing())
                activity.finish();
        }

        mRoom = liveEntryData.getRoom();
        LiveVoiceManager.Companion.getInstance().setRoomMode(mRoom.getTemplateType());  //设置房间类型
        DatingInfo datingInfo = mRoom.getDatingInfo();
        if (datingInfo != null) {
            LiveVoiceIndicatorManager.Companion.getInstance().setStepInfo(datingInfo);
            LiveVoiceIndicatorManager.Companion.getInstance().setSwitchState(Boolean.TRUE.equals(datingInfo.getAssistanceSwitch()));
            showRelationSelectDialog(datingInfo);
        }
        RoomFightInfo roomFightInfo = mRoom.getRoomFightInfo();  //获取PK战斗信息
        if (roomFightInfo != null) {
            // Mode -1 marks a fight room; ROOM_CLEAR, ROOM_INFO_CHANGE and ROOM_MIC_LIST_CHANGE
            // leave seat-value hiding alone while it holds.
            LiveVoiceManager.Companion.getInstance().setRoomMode(-1);
            EventBus.getDefault().post(FightScoreChangeEvent.obtain(roomFightInfo));
        }
        isShowBanner = false;
        setFontIsMax(false);

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) livePubRv.getLayoutParams();

        // The chat list is reset to fill its parent after setFontIsMax(false).
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        Logger.logMessage("playNetwork--- onEntryRoom 1175 height = " + layoutParams.height);
        livePubRv.setLayoutParams(layoutParams);
        mLiveVoiceEntryData = liveEntryData;
        //主播信息
        UserBase anchorInfo = mRoom.getMasterUser();
        setAnchor(anchorInfo.getShortId(), anchorInfo.getLiangNum(), anchorInfo.getName(), anchorInfo.getAvatar());
        //判断是否关注
        mFollowed = mRoom.getFollow();
        // The favorite button shows only while the room is not collected.
        liveFollowImg.setVisibility(mFollowed ? View.GONE : View.VISIBLE);
        if (mDeprecatedRedPacketDialog != null && mFollowed) {
            mDeprecatedRedPacketDialog.setFollowStatus();
        }
        mPubAdapter.setFollow(mFollowed);
        if (getActivity() != null && getActivity() instanceof LivePlayActivity) {
            LivePlayActivity liveActivity = (LivePlayActivity) getActivity();
        }
        NumberFormater.thousandFormatNumber(mLiveVoiceEntryData.getHotValueSum(), tvPopularity);//更新房间热值
        //设置弹幕，今天免费弹幕数量
        setFreeBarrageNum(mLiveVoiceEntryData.getChatWorldNum());
        //设置弹幕原价
        AppConfigSharedPreferences.setAppInfoInt(mHost, AppConfigSharedPreferences.BARRAGE_ORIGINAL_PRICE_ROOM, mLiveVoiceEntryData.getChatWorldOriginalPrice());
        if (roundTextViews != null) {
            roundTextViews.clear();
        }

        setBanner(liveEntryData.getBannerList(), liveEntryData.getBannerCycleSecs());
        setBannerWebView(liveEntryData.getWebViewBannerList(), liveEntryData.getWebViewCycleSecs());

        initPlumFlowerRank();                              //设置梅花榜
        initFamilyMembers();

        judgeTip();
        getLiveResourceList();
        getLiveAdvertisement();
        if (!isBlack) {
            setLianMaiEntrance();                              //连麦入口
        }
        // isNewEntry is passed on as the flag that turns off the mount animation.
        entryNewLiveRoom(getMyUid(), isNewEntry);
        if (getLiveId() > 0)
            MobAgent.pushIntoLiveRoom(mHost);

        ivPopGift.setVisibility(View.INVISIBLE);
        ivPopLiveGift.setVisibility(View.INVISIBLE);
        rlyPopAnchorView.setVisibility(View.INVISIBLE);

        // Dialogs from the previous room are dropped, so the next open builds them for this room.
        if (newUserGiftDialog != null) {
            newUserGiftDialog = null;
        }
        if (sendGiftDialog != null) {
            sendGiftDialog = null;
        }
        entryMount(FloatingApplication.getInstance().getUserInfo(), isNewEntry); //进入房间展示坐骑
        showLiveReturnPackageDialog();
        showBlindBoxResultDialog();
        showSignInResultDialog();
        initVoiceWindow();

        // The recommend state is fetched now when not gated or at step 1; a gated viewer gets it
        // from step2 instead.
        if (!isInterceptor || step == 1) {
            getLiveCommendStatus();
        }
        initAnchorUserMoreWebLayout();//webH5的底部弹窗
        setBackgroundUrl(mLiveVoiceEntryData.getLiveBackgroundUrl(), null); //设置背景图
        updateView();
        if (msgFragmentHalf != null) {
            msgFragmentHalf.dismiss();
        }
        if (mRoom.getGameDesc() != null && !mRoom.getGameDesc().equals("")) {
            mTvPlayWay.setVisibility(View.VISIBLE);
        } else {
            mTvPlayWay.setVisibility(View.GONE);
        }
        if (mBlindDateRoomTemplateView != null) {
            mBlindDateRoomTemplateView.updateUI();
        }
        if (redPacketState != null) {
            redPacketState.requestRedPacketInfo();
        }
    }

    /**
     * Sending a PK invite needs the virtual background off. When Texture.isIntercept is set, the
     * user confirms first, then the background is cleared and the frames dialog closed before the
     * invite goes out.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPKInvite(PKInviteEvent pkInviteEvent) {
        if (Texture.isIntercept) {
            if (commDialog == null) {
                commDialog = new CommDialog(getContext());
            }
            commDialog.showDialogComm(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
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
            }, "使用虚拟背景时，无法使用PK功能，点击“继续发起PK”将自动关闭虚拟背景",
                    view -> commDialog.dismiss(),
                    "取消", "继续发起PK", null);
            commDialog.show();
        } else {
            if (pkInviteEvent != null) {
                PKInviteList mPKInviteList = pkInviteEvent.mPKInviteList;
                int mPosition = pkInviteEvent.mPosition;
                tAnchorUid = mPKInviteList.getUser().getUid();
                pkInvite(mPKInviteList, mPosition);
            }
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAnchorVoiceListEvent(AnchorVoiceListEvent event) {
        // Opens the profile of the listed voice user, or of the caller when no listed user is
        // given.
        if (event.getVoiceUserList() != null) {
            showProfileDialog(event.getVoiceUserList().getUuid());
        } else if (event.getCallingUser() != null) {
            showProfileDialog(event.getCallingUser().getUuid());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void matchStatus(VoiceEntranceRefreshEvent event) {
        // Requests the link-mic entrance again.
        setLianMaiEntrance();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void moreWebLayoutJSInvoke(MoreWebLayoutJSInvokeEvent event) {
        // Forwards a tool state from JS to the tools layout while the host is alive.
        if (event != null && mAnchorUserMoreWebLayout != null) {
            Activity host = mHost;
            if (host != null && !host.isFinishing() && !mHost.isDestroyed()) {
                mAnchorUserMoreWebLayout.getToolState(event.getType(), event.getState());
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBackSingle(BackSingleEvent event) {
        // Ends the PK UI through isPkEnd.
        isPkEnd();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    //接受弹幕
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onReceiveLiveMessage(VoicePubMsgEvent event) {
        // Handles chat payloads from VoicePubMsgEvent. Payloads that exclude this user are
        // dropped. In minimized mode each payload is appended as it is; otherwise it is routed by
        // type.
        PayloadWrapper wrapper = event.getWrapper();
        if (wrapper == null) {
            return;
        }
        if (wrapper.getExcludes() != null && wrapper.getExcludes().contains(getMyUid())) {
            return;
        }
        boolean minimize = event.getMinimize();
        if (minimize) {
            mPubAdapter.addData(wrapper);
            scrollToBottom(false);
        } else {
            switch (wrapper.getPayloadType()) {
                case ROOM_FOLLOW:
                case ROOM_SYS:
                case ROOM_TIPS:
                case ROOM_TITLE:
                case ROOM_CHAT:
                case APP_ACTIVITY_BULLETIN:
                case APP_REDPACK_BULLETIN:
                    if (PayloadType.APP_ACTIVITY_BULLETIN.equals(wrapper.getPayloadType())) {
                        LiveWishText tingIn = (LiveWishText) wrapper.getPayload();
                        if (tingIn.getExpandJsonInfo() != null) {
                            // A bulletin above the user's rich level is dropped by returning, so
                            // it never reaches addLiveMsg. It is dropped too while userBase is
                            // unknown.
                            if (userBase == null || userBase.getRichLevel() < tingIn.getExpandJsonInfo().getRichLevel()) {
                                return;
                            }
                        }
                    }
                    addLiveMsg(wrapper);
                    //收到的聊天消息如果是@自己，提示@自己的消息
                    if (PayloadType.ROOM_CHAT.equals(wrapper.getPayloadType())) {
                        LiveChat chat = (LiveChat) wrapper.getPayload();
                        if (chat.getRemindUid() == UserManager.getInstance().getMyUid()) { //@你的用户id == 自己的id
                            // The mention's row index is taken as the last index right after the
                            // row was appended.
                            skipChatPosition = mPubAdapter.getDatas().size() - 1;
                            showAtTextView();
                        }
                    }
                    break;
                case ROOM_ACTION:
                    LiveChat userIn = (LiveChat) wrapper.getPayload();
                    Log.e(TAG, "current user come in = " + (userIn != null && userIn.getUser() != null && userIn.getUser().getUid() == getMyUid()));
                    // Only the user's own entry is delayed, by 3000 ms through HANDLE_LIVE_ACTION;
                    // other entries show at once.
                    if (!minimize && userIn != null && userIn.getUser() != null && userIn.getUser().getUid() == getMyUid()) {
                        // 自己进房的消息延迟显示
                        Message message = new Message();
                        message.what = HANDLE_LIVE_ACTION;
                        message.obj = wrapper;
                        commHandler.sendMessageDelayed(message, 3000);
                    } else {
                        addLiveMsg(wrapper);
                    }
                    break;
                case ROOM_LIKE:
                    addLiveMsg(wrapper);
                    addPraise(5);
                    break;
                case ROOM_GIFT:
                    if (!minimize) {
                        onReceiveGiftRoom(wrapper);
                        Log.d("hostGiftRoom", "have send");
                        RoomGift roomGift = (RoomGift) wrapper.getPayload();
                        if (roomGift == null) {
                            return;
                        }
                        Gift giftSelect = new Gift();
                        giftSelect.setIconUrl(roomGift.getGift().getIconUrl());
                        // isAll 1, 2 or 3 sends the fly animation to every listed target; other
                        // values send it to the first target only.
                        if (roomGift.getIsAll() == 1 || roomGift.getIsAll() == 2 || roomGift.getIsAll() == 3) { //全选
                            RoomSendGiftDialog.sendAllGiftAnim(giftSelect.getIconUrl(), roomGift.getUser().getUid(), roomGift.getToUsers());
                        } else {
                            RoomSendGiftDialog.sendGiftAnim(giftSelect.getIconUrl(), roomGift.getUser().getUid(), roomGift.getToUsers().get(0).getUid());
                        }
                    }
                    // The gift row goes through the merge path of addLiveMsg(wrapper, true).
                    addLiveMsg(wrapper, true);
                    break;
                case ROOM_HISTORY_CHAT:
                    LiveHistoryChat historyChat = (LiveHistoryChat) wrapper.getPayload();
                    if (historyChat != null && historyChat.getHistoryList() != null && historyChat.getHistoryList().size() > 0) {
                        for (LiveChat s : historyChat.getHistoryList()) {
                            // Each history chat is turned into a room payload carrying the
                            // wrapper's anchor short id and uid.
                            addLiveMsg(s.toRoomPayload(wrapper.getLiveShortUid(), wrapper.getLiveUid()));
                        }
                    }
                    break;
                case ROOM_WELCOME_WORD:
                    addLiveMsg(wrapper);
                    break;
                default:
                    break;
            }
        }
    }


    @Override
    public void onDestroy() {
        // destroy runs before the fragment's own teardown.
        destroy();
        super.onDestroy();
    }

    @Override
    public void onStop() {
        super.onStop();
    }




    /**
     * One click handler for the bound ids. Taps that isFastClick reports as repeats are dropped
     * before the switch.
     */
    @OnClick(value = {R.id.bl_family_members, R.id.fl_audience_a, R.id.fl_audience_b, R.id.tv_change_bitrate, R.id.iv_close_bitrate, R.id.ll_heartbeat, R.id.tv_close_font,
            R.id.iv_pop_gift, R.id.rl_knock, R.id.ll_popularity, R.id.iv_pop_live_gift, R.id.rly_pop_anchor_view, R.id.live_gift_img, R.id.live_audience_tv,
            R.id.plum_flower_rank_ll, R.id.iv_close_center_bitrate, R.id.iv_close_success_bitrate,
            R.id.lly_top, R.id.iv_anchor_im, R.id.live_leave_img, R.id.live_pk_img, R.id.pub_unread_tv, R.id.tv_play_way, R.id.iv_close_all_gift,
            R.id.live_pub_expression, R.id.lian_mai_user_layout, R.id.live_pub_tv, R.id.live_pk_img_exit, R.id.tv_at,
            R.id.live_chat_fl, R.id.btn_invite_accept, R.id.btn_invite_reject, R.id.rl_pk, R.id.live_follow_img, R.id.fl_match_pk,
            R.id.tv_say_hello, R.id.tv_pop_voice, R.id.imv_relation_rule,R.id.tvVoiceRoomSetting, R.id.lly_recommend})
    public void onViewClicked(View view) {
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
                // Toggles the family panel and its name; both states set the same background.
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
                Object object = mTvPopVoice.getTag();
                if (null != object && object instanceof VoiceEntrance)
                    voiceEntranceClick((VoiceEntrance) object);
                mTvPopVoice.setVisibility(View.INVISIBLE);
                break;
            case R.id.tv_say_hello:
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
                flActivity.setVisibility(View.VISIBLE);
                liveOperateLl.setVisibility(View.VISIBLE);
                setFontIsMax(false);
                tvCloseFont.setVisibility(View.GONE);
                break;
            case R.id.iv_close_bitrate:
                hideChangeBitrateView(llyChangeBitrate, false);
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
                // The leave icon shows the host's top view rather than leaving.
                if (getActivity() != null && getActivity() instanceof LiveVoiceRoomActivity) {
                    LiveVoiceRoomActivity livePlayActivity = (LiveVoiceRoomActivity) getActivity();
                    livePlayActivity.showTopView();
                }
                break;
            case R.id.live_pk_img_exit:
                // The PK exit icon finishes a LiveVoiceRoomActivity host.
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
                mKnockDialog.setKnockNum(mKnocknum);
                mKnockDialog.notifyDate();
                mKnockDialog.show();
                break;
            case R.id.tv_change_bitrate: {
                // Bitrate switch: hides the offer, spins the progress icon, sets showStatus to 2
                // and gives the switch 30 seconds before hideChangeBitrate asks to leave.
                llyChangeBitrate.setVisibility(View.GONE);
                hideChangeBitrateView(llyChangeBitrate, false);
                setLoadingStatus(ivProgress, true);
                showStatus = 2;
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
                // Records that the chat entry was tapped, refreshes the entry text and opens the
                // input dialog.
                if (getActivity() != null)
                    AppConfigSharedPreferences.setAppInfoBoolean(getActivity(), AppConfigSharedPreferences.CLICK_PUB_TV_ROOM, true);
                showPubTvText();
                showLiveMsgDialog();
                break;
            case R.id.lian_mai_user_layout:
                // Same routing as a tap on a row of the link-mic list; nothing happens before the
                // adapter exists.
                if(adapter == null) return;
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
                // A stored non-empty link-mic list blocks starting a PK.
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
                // Expressions are refused while the user is muted in this room.
                if (LiveVoiceManager.Companion.getInstance().isForbidden()) {
                    FloatingApplication.getInstance().showToast(R.string.been_forbid);
                    return;
                }

                if (mExpressionDialog == null) {
                    mExpressionDialog = new SendExpressionDialog(mHost);
                }
                mExpressionDialog.show();
                break;
            case R.id.tv_at:
                // Scrolls to the mention row while its index is still inside the list.
                int size = mPubAdapter.getDatas().size();
                if (size > skipChatPosition && skipChatPosition > -1) {
                    mPubLayoutManager.scrollToPositionWithOffset(skipChatPosition, 0);
                }
                tvAt.setVisibility(View.GONE);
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
        // Records livePubRl's height in height once layout has run.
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
     * Moves the gift rows to bottom margins 88 dp and 44 dp above dp85. Example: dp85 of 255 px at
     * 3x gives 264 + 255 = 519 px and 132 + 255 = 387 px.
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
     * Anchors the barrage to the bottom, 29 dp above height.
     */
    public void setGlobalBarrageLayoutParams(int height) {
        FrameLayout.LayoutParams mParams2 = (FrameLayout.LayoutParams) globalBarrage.getLayoutParams();
        mParams2.gravity = Gravity.BOTTOM;
        mParams2.setMargins(0, 0, 0, height + DensityUtil.dp2px(29));
        globalBarrage.setLayoutParams(mParams2);
    }

    /**
     * Anchors the entrance animation to the bottom, 2 dp above height.
     */
    public void setEnterAnimationLayoutParams(int height) {
        FrameLayout.LayoutParams mParams2 = (FrameLayout.LayoutParams) enterAnimation.getLayoutParams();
        mParams2.gravity = Gravity.BOTTOM;
        mParams2.setMargins(0, 0, 0, height + DensityUtil.dp2px(2));
        enterAnimation.setLayoutParams(mParams2);
    }

    /**
     * Stores today's free barrage count. Going from 0 to a positive count sets the flag that shows
     * the free-count hint.
     */
    public void setFreeBarrageNum(int num) {
        int oldNum = AppConfigSharedPreferences.getAppInfoInt(mHost, AppConfigSharedPreferences.FREE_BARRAGE_NUM_ROOM, 0);
        AppConfigSharedPreferences.setAppInfoInt(mHost, AppConfigSharedPreferences.FREE_BARRAGE_NUM_ROOM, num);
        if (oldNum == 0 && num > 0) {
            AppConfigSharedPreferences.setAppInfoBoolean(mHost, AppConfigSharedPreferences.SHOW_FREE_BARRAGE_NUM_ROOM, true);
        }
        showPubTvText();
    }

    /**
     * Resumes paused preloading by replaying the cached reply; nothing happens once preloading has
     * finished.
     */
    public void restartPreload() {
        if (isPreloadFinish) return;
        if (isPreloadStop) {
            isPreloadStop = false;
            preloadUrl(responseCache);
        }
    }

    /**
     * Hides the tools layout when it exists.
     */
    public void setAnchorUserMoreVisiable() {
        if (null != mAnchorUserMoreWebLayout)
            mAnchorUserMoreWebLayout.setVisibility(View.GONE);
    }

    /**
     * Prepares for a new room: step 0 turns gating on for viewers, the entrance pop and invite
     * panel are reset and the chat is cleared, then reLoad runs.
     */
    public void setIntoLive() {
        step = 0;
        intoLive = true;
        voiceEntrance = null;
        isAnimation = false;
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
        // Only viewers (isInterceptor) go through the steps. step2 itself calls playStep3, so one
        // call moves step from 0 to 2.
        if (isInterceptor) {
            if (step == 0) {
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
    public void showActivityDialog(String url){
        // An existing dialog is dismissed and then reused, and its url is not replaced. Both the
        // dialog and judgeShow get the url decoded once.
        if(activityDialog != null){
            activityDialog.dismiss();
        }else {
            try {
                activityDialog = new CommonWebViewDialog(getActivity(),URLDecoder.decode(url,"UTF-8"));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        try {
            String urlData = URLDecoder.decode(url,"UTF-8");
            activityDialog.judgeShow(urlData);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

    }



    /**
     * Shows a blind box result saved for this anchor and this user, then clears the four saved
     * keys. Entering another anchor's room clears them without showing anything.
     */
    public void showBlindBoxResultDialog() {
        long blindBoxAnchorId = AppConfigSharedPreferences.getAppInfoLong(FloatingApplication
                .getInstance(), AppConfigSharedPreferences.BLIND_BOX_ANCHOR_ID, 0L);
        if (getAnchorUid() != blindBoxAnchorId) {
            AppConfigSharedPreferences.setAppInfoLong(FloatingApplication.getInstance(),
                    AppConfigSharedPreferences.BLIND_BOX_ANCHOR_ID, 0L);
            AppConfigSharedPreferences.setAppInfoLong(FloatingApplication.getInstance(),
                    AppConfigSharedPreferences.BLIND_BOX_USER_ID, 0L);
            AppConfigSharedPreferences.setAppInfoBoolean(FloatingApplication.getInstance(),
                    AppConfigSharedPreferences.SHOW_BLIND_BOX_RESULT, false);
            AppConfigSharedPreferences.setAppInfoString(FloatingApplication.getInstance(),
                    AppConfigSharedPreferences.BLIND_BOX_RESULT, "");
            return;
        }
        long blindBoxUserId = AppConfigSharedPreferences.getAppInfoLong(FloatingApplication
                .getInstance(), AppConfigSharedPreferences.BLIND_BOX_USER_ID, 0L);
        boolean blindBoxShowResult = AppConfigSharedPreferences.getAppInfoBoolean(FloatingApplication
                .getInstance(), AppConfigSharedPreferences.SHOW_BLIND_BOX_RESULT, false);
        String blindBoxResultStr = AppConfigSharedPreferences.getAppInfoString(FloatingApplication
                .getInstance(), AppConfigSharedPreferences.BLIND_BOX_RESULT, "");
        if (!blindBoxShowResult) {
            return;
        }

        if(getMyUid() != blindBoxUserId) {
            return;
        }
        if (TextUtils.isEmpty(blindBoxResultStr)) {
            return;
        }
        LiveBlindBoxResult liveBlindBoxResult = GsonTools.fromJson(blindBoxResultStr, LiveBlindBoxResult.class);
        if (blindBoxDialog != null) {
            blindBoxDialog.dismiss();
        }
        if (liveBlindBoxResult != null) {
            blindBoxDialog = new UserOpenBlindBoxDialog(getActivity(), liveBlindBoxResult);
            blindBoxDialog.judgeShow();
        }

        AppConfigSharedPreferences.setAppInfoLong(FloatingApplication.getInstance(),
                AppConfigSharedPreferences.BLIND_BOX_USER_ID, 0L);
        AppConfigSharedPreferences.setAppInfoLong(FloatingApplication.getInstance(),
                AppConfigSharedPreferences.BLIND_BOX_ANCHOR_ID, 0L);
        AppConfigSharedPreferences.setAppInfoBoolean(FloatingApplication.getInstance(),
                AppConfigSharedPreferences.SHOW_BLIND_BOX_RESULT, false);
        AppConfigSharedPreferences.setAppInfoString(FloatingApplication.getInstance(),
                AppConfigSharedPreferences.BLIND_BOX_RESULT, "");

    }

    /**
     * Offers a bitrate switch only when no banner is up (showStatus 0); preloading pauses while
     * the offer is shown.
     */
    public void showChangeBitrate() {
        if (null != llyChangeBitrate && showStatus == 0) {
            showStatus = 1;
            showChangeBitrateView(llyChangeBitrate, true);
            MobAgent.pushRoomDefinitionReceive(mHost);
            stopPreload();
        }
    }

    /**
     * Built once; later calls show the same dialog with its first url and uid.
     */
    public void showContributionRankDiaolog() {
        if (mContributionRankDiaolog == null) {
            mContributionRankDiaolog = ContributionRankDialog.newInstance(mContributePageUrl, isAnchor ? 0L : getAnchorUid());
        }
        mContributionRankDiaolog.show(getChildFragmentManager(), "contributionRankDialog");
    }

    /**
     * Builds the gift dialog once per room, with listeners for sends, guard, lucky gold and the
     * progress bar, and reuses it afterwards. Each call hides the progress bar, restores the
     * banners by isShowBanner and checks whether the gift is owned before opening. It also sends a
     * gift-prompt ack over IM.
     */
    public void showGiftDialog(UserBase userData, boolean isLucky, int giftType,
                               long giftId, int fromClickType) {
        MobAgent.pushOpenRoomGift(mHost);
        if (sendGiftDialog == null) {
            sendGiftDialog = new RoomSendGiftDialog(mHost,
                    true, UserManager.getInstance().getMyUid(),
                    getUnRoomId(),
                    1,
                    true,
                    isNewUserHint,
                    isBlack, fromClickType);
            sendGiftDialog
                    .setLiveSendGiftSuccessToListener(new RoomSendGiftDialog.LiveSendGiftSuccessToListener() {
                        @Override
                        public void activityGiftSendSuccess(RoomGiftSend giftSend) {
                            sendActivityGiftSuccess(giftSend);
                        }

                        @Override
                        public void sendSuccess(RoomGiftSend data) {
                            if (data != null && data.getPayload() != null) {
                                onReceiveGiftRoom(data.getPayload());
                                addSelfGiftRoom(data.getPayload());
                            }
                        }

                        @Override
                        public void openingGuard() {
                            showOpeningGuardDialog();
                        }

                        @Override
                        public void luckGiftSuccess(RoomGiftSend data) {
                            showSuperRedDialog(data.getPayload().getGift().getLuckGoldNum());
                            startSVGAAnimation();
                        }
                    });

            sendGiftDialog.setSendProgressListener(new RoomSendGiftDialog.SendProgressListener() {
                @Override
                public void accountChange(Account account) {
                    if (sendGiftProgress != null) {
                        sendGiftProgress.changeAccount(account);
                    }

                }

                @Override
                public void onProgress(int max, int progress) {
                    if (sendGiftProgress != null) {
                        sendGiftProgress.setMaxProgress(max);
                        sendGiftProgress.changeProgress(progress);
                    }
                }

                @Override
                public void show(boolean isShow) {
                    // While the send progress shows, both banners hide. When it ends, they come
                    // back only if isShowBanner is set and their lists have items.
                    if (sendGiftProgress != null) {
                        if (isShow) {
                            sendGiftProgress.setVisibility(View.VISIBLE);
                            liveBanner.setVisibility(View.GONE);
                            liveBannerWebView.setVisibility(View.GONE);
                            if (null != sendGiftDialog) {
                                sendGiftProgress.show(sendGiftDialog.currentGift,
                                        sendGiftDialog.account,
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
        User user = UserManager.getInstance().getUser();
        sendGiftDialog.setClickFrom(fromClickType);
        // Owned gifts open with type 3. Unowned gifts open with the given type, except type -1,
        // which only shows a toast.
        sendGiftDialog.isOwner(giftId, isOwner -> {
            if (!isOwner) {
                if (giftType == -1) {
                    ToastUtil.showToast("您暂无该礼物，请参与相关活动获得");
                } else {
                    if (sendGiftDialog != null) {
                        sendGiftDialog.judgeShow(userData, getLiveId(), isLucky, giftType, giftId);
                    }
                }
            } else {
                if (sendGiftDialog != null) {
                    sendGiftDialog.judgeShow(userData, getLiveId(), isLucky, 3, giftId);
                }
            }
            return null;
        });

        LiveData giftLiveData = mLiveViewModel.interaction("GIFT");
        if (giftLiveData != null) {
            giftLiveData.observe(mHost, (Observer<BaseResponse>) baseResponse -> {
            });
        }

        String payloadStr;
        // 通过 IM 发送送礼提示消息
        PayloadWrapper payload = new PayloadWrapper();
        payload.setPayloadType(PayloadType.LIVE_SEND_GIFT_PROMPT);
        payload.setLiveUid(getAnchorUid());
        payloadStr = GsonTools.toJson(payload);
        IMClient.send(new LiveAckTopic(user.getUid(), getLiveId()), payloadStr);


        isNewUser = false;
        isNewUserHint = false;

    }

    /**
     * Type above 0 or -1 opens a preset gift; other types open the lucky dialog; no info opens the
     * lucky dialog with no target. The half message list is closed afterwards.
     */
    public void showGiftToAnchor(GiftFunctionInfo functionInfo) {
        if (functionInfo != null) {
            if (functionInfo.getType() > 0) {
                sendAppointGiftToAnchorPre(functionInfo);
            } else {
                if (functionInfo != null && functionInfo.getType() == -1) {
                    sendAppointGiftToAnchorPre(functionInfo);
                } else {
                    sendLuckGiftToAnchorPre(functionInfo);
                }
            }
        } else {
            sendLuckyGiftToAnchor(null);
        }

        if (null != msgFragmentHalf) {
            msgFragmentHalf.dismiss();
        }
    }

    /**
     * 家族弹窗
     */
    public void showRecommendLiveDialog() {
        // Keeps one dialog, dismissing it while it is showing, and passes it the last recommend
        // info.
        MobAgent.pushClickRoomTask(mHost);
        if (recommendLiveDialog == null) {
            recommendLiveDialog = new RecommendLiveDialog();
        } else if (recommendLiveDialog.isAdded()) {
            recommendLiveDialog.dismiss();
        }
        if (recommendInfo != null) {
            recommendLiveDialog.setRecommendInfo(recommendInfo);
        }
        recommendLiveDialog.isFamily(true, getAnchorUid());
        recommendLiveDialog.show(getChildFragmentManager(), "");
        MobAgent.pushClickRoomRecommend(mHost, getAnchorUid());
    }


    /**
     * Opens the room contribution page for this unRoomId.
     */
    public void showPopularityValueDialog() {
        PopularityValueDialog popularityValueDialog = PopularityValueDialog.newInstance(UrlConfig.getRoomContribution(),
                getUnRoomId());
        popularityValueDialog.show(getChildFragmentManager(), "popularityValueDialog");
    }


    /**
     * 分享
     */
    public void showShareDialog() {
        // Uses the share info held by a LiveVoiceRoomActivity host. unRoomId is appended with "?"
        // or "&" depending on whether the link already has a query, so a?x=1 becomes
        // a?x=1&unRoomId=7.
        MobAgent.pushClickRoomShare(mHost);
        InviteShareLinkInfo inviteShareLinkInfo = null;
        if (getActivity() != null && getActivity() instanceof LiveVoiceRoomActivity) {
            inviteShareLinkInfo = ((LiveVoiceRoomActivity) getActivity()).inviteShareLinkInfo;
        }
        if (null != inviteShareLinkInfo) {
            ShareInfo shareInfo = new ShareInfo();
            shareInfo.setShareImage(inviteShareLinkInfo.getShareImg());
            shareInfo.setShareContent(inviteShareLinkInfo.getShareContent());
            String shareLink = inviteShareLinkInfo.getShareLink();
            if (!TextUtils.isEmpty(shareLink)) {
                if (shareLink.contains("?")) {
                    shareLink = shareLink + "&unRoomId=" + getUnRoomId();
                } else {
                    shareLink = shareLink + "?unRoomId=" + getUnRoomId();
                }
            }
            shareInfo.setShareLink(shareLink);
            shareInfo.setShareTitle(inviteShareLinkInfo.getShareTitle());

            ShareLiveDialog shareLiveDialog = ShareLiveDialog.newInstance(shareInfo, getUnRoomId(), true);
            shareLiveDialog.show(getChildFragmentManager(), "shareLiveDialog");
        } else {
            FloatingApplication.getInstance().showToast("暂无分享信息");
        }

    }

    public void showProfileDialog(long userId) {
        showProfileDialog(getLiveId(), false, userId);
    }

    /**
     * 挂断连麦电话 弹窗
     */
    public void showLiveHandUpLianMaiDialog() {
        // On confirm, hangs up the call. Success or F_NOT_EXIST ends the local voice state and
        // leaves the channel, and the VoiceHeartbeatEvent(2) it posts removes the pending
        // heartbeat.
        if (commDialog == null) {
            commDialog = new CommDialog(mHost);
        }

        commDialog.showDialogComm(view -> {
                    mLiveViewModel.userCloseCall(getAnchorUid(), getLiveId()).observe(getActivity(), baseResponse -> {
                        if (baseResponse.succeed()
                                || baseResponse.getCode() == ResponseCode.F_NOT_EXIST) {
                            isVoice = false;
                            FloatingApplication.getInstance().isLiveVoice = isVoice;
                            liveVoiceEnd(null);
                            //挂断电话
                            EventBus.getDefault().post(new VoiceHeartbeatEvent(2));
                        }
                        FloatingApplication.getInstance().showToast(baseResponse.getMsg());
                    });
                    commDialog.dismiss();
                },
                getString(R.string.are_you_sure_to_hand_up_voice_call),
                null,
                getString(R.string.give_up_lian_mai),
                getString(R.string.confirm_to_hand_up),
                getString(R.string.voice_call_end));


    }

    /**
     * Shows a saved return package page once, for the user it was saved for and within 24 hours of
     * the save, then clears the four saved keys. Example: saved 23 h ago it shows; saved 25 h ago
     * it is skipped and left in storage.
     */
    public void showLiveReturnPackageDialog() {
        long userId = AppConfigSharedPreferences.getAppInfoLong(FloatingApplication
                .getInstance(), AppConfigSharedPreferences.USER_ID, 0L);
        boolean isReturnPackage = AppConfigSharedPreferences.getAppInfoBoolean(FloatingApplication
                .getInstance(), AppConfigSharedPreferences.IS_RETURN_PACKAGE, false);
        String returnUrl = AppConfigSharedPreferences.getAppInfoString(FloatingApplication
                .getInstance(), AppConfigSharedPreferences.RETURN_PACKAGE_URL, "");
        long packageTime = AppConfigSharedPreferences.getAppInfoLong(FloatingApplication
                .getInstance(), AppConfigSharedPreferences.RETURN_PACKAGE_TIME, 0L);
        long time = 60 * 60 *  24 * 1000;//24Hours
        long currentTime = System.currentTimeMillis();
        if (!isReturnPackage) {
            return;
        }
        if (currentTime - packageTime >= time) {
            return;
        }
        if (getMyUid() != userId) {
            return;
        }
        if (TextUtils.isEmpty(returnUrl)) {
            return;
        }
        if (null != returnPackageDialog) {
            returnPackageDialog.dismiss();
        }
        String dialogLabel = "anchorMoreDialog";
        returnPackageDialog = new ReturnPackageDialog();
        Bundle args = new Bundle();
        args.putString("data", returnUrl);
        returnPackageDialog.setArguments(args);
        returnPackageDialog.show(getChildFragmentManager(), dialogLabel);
        AppConfigSharedPreferences.setAppInfoLong(FloatingApplication
                .getInstance(), AppConfigSharedPreferences.USER_ID, 0L);
        AppConfigSharedPreferences.setAppInfoBoolean(FloatingApplication
                .getInstance(), AppConfigSharedPreferences.IS_RETURN_PACKAGE, false);
        AppConfigSharedPreferences.setAppInfoString(FloatingApplication
                .getInstance(), AppConfigSharedPreferences.RETURN_PACKAGE_URL, "");
        AppConfigSharedPreferences.setAppInfoLong(FloatingApplication
                .getInstance(), AppConfigSharedPreferences.RETURN_PACKAGE_TIME, 0L);
    }

    public void showPlumFlowerRankDiaolog() {
        // Opens the plum flower ranking page for the anchor.
        plumFlowerRankDiaolog = PlumFlowerRankDialog.newInstance(UrlConfig.getPlumFlowerRank(), getAnchorUid());
        plumFlowerRankDiaolog.show(getChildFragmentManager(), "plumFlowerRankDialog ");
    }

    /**
     * Clears FIRST_ENTRY_LIVE_ROOM_AFTER_BEEN_VIP_ROOM once it has been read as true.
     */
    public void showPubTvText() {
        if (getActivity() != null && pubTv != null) {
            boolean isShow = AppConfigSharedPreferences.getAppInfoBoolean(getActivity(), AppConfigSharedPreferences
                    .CLICK_PUB_TV_ROOM, false);
            boolean isShowPubGuidText = 147 == AppUtil.getVersionCode(getActivity());
            boolean isFirstEntryLiveRoomAfterBeenVipRoom = AppConfigSharedPreferences.getAppInfoBoolean(getActivity(),
                    AppConfigSharedPreferences.FIRST_ENTRY_LIVE_ROOM_AFTER_BEEN_VIP_ROOM, true);
            int barrageRemainTimesForMLTT = AppConfigSharedPreferences.getAppInfoInt(mHost,
                    AppConfigSharedPreferences.FREE_BARRAGE_NUM_ROOM, 0);
            if(isFirstEntryLiveRoomAfterBeenVipRoom) {
                AppConfigSharedPreferences.setAppInfoBoolean(getActivity(),
                        AppConfigSharedPreferences.FIRST_ENTRY_LIVE_ROOM_AFTER_BEEN_VIP_ROOM, false);
            }

        }
    }


    /**
     * Shows a saved sign-in result once, for the user stored under YOUTH_MODE_USER_ID, then clears
     * the three saved keys.
     */
    public void showSignInResultDialog() {
        long uid = AppConfigSharedPreferences.getAppInfoLong(FloatingApplication.getInstance(), AppConfigSharedPreferences.YOUTH_MODE_USER_ID, 0L);
        boolean signShow = AppConfigSharedPreferences.getAppInfoBoolean(FloatingApplication.getInstance(), AppConfigSharedPreferences.IS_SIGN_SHOW, false);
        String giftData = AppConfigSharedPreferences.getAppInfoString(FloatingApplication.getInstance(), AppConfigSharedPreferences.SIGN_GIFT_DATA, "");
        if (signShow == false) {
            return;
        }
        if (getMyUid() != uid) {
            return;
        }
        if (TextUtils.isEmpty(giftData)) {
            return;
        }

        SignListInfo.SignResultInfo dataBean = GsonTools.fromJson(giftData, SignListInfo.SignResultInfo.class);
        if (dataBean != null){
            if (mSignInResultDialog != null) {
                mSignInResultDialog.dismiss();
            }
            mSignInResultDialog = new SignInResultDialog();
            Bundle args = new Bundle();
            args.putSerializable("data", dataBean);
            mSignInResultDialog.setArguments(args);
            mSignInResultDialog.show(getChildFragmentManager(), "signInResultDialog");
        }

        AppConfigSharedPreferences.setAppInfoLong(FloatingApplication.getInstance(), AppConfigSharedPreferences.YOUTH_MODE_USER_ID, 0L);
        AppConfigSharedPreferences.setAppInfoBoolean(FloatingApplication.getInstance(), AppConfigSharedPreferences.IS_SIGN_SHOW, false);
        AppConfigSharedPreferences.setAppInfoString(FloatingApplication.getInstance(), AppConfigSharedPreferences.SIGN_GIFT_DATA, "");
    }

    /**
     * Replaces an earlier lucky star dialog with a new one.
     */
    public void showSuperLuckyStarDialog(LiveSuperLuckyStar data) {
        if (luckyStarDialog != null) {
            luckyStarDialog.dismiss();
        }
        luckyStarDialog = new LuckyStarDialog();
        Bundle args = new Bundle();
        args.putSerializable("data", data);
        luckyStarDialog.setArguments(args);
        luckyStarDialog.show(getChildFragmentManager(), "anchorMoreDialog");
    }

    /**
     * Cancels the PK timer and posts MSG_COUNTDOWN 1000 ms later with type and time.
     * handleMessageInfo then starts a new timer for time ms.
     */
    public void startCountdown(long time, int type) {
        if (mTimerCountPK != null) {
            mTimerCountPK.cancel();
            mTimerCountPK = null;
        }
        Message message = new Message();
        message.what = MSG_COUNTDOWN;
        message.obj = new CountDownTimerType(type, time);
        commHandler.sendMessageDelayed(message, 1000L);
    }
    /**
     * Loads url into a pooled WebView with room info appended. When the page reaches 100% and its
     * url, cut at "?", is still in usedUrl, the view is recycled and the next url is loaded, so
     * pages load one after another. An empty queue marks preloading finished.
     */
    public void preloadUrl(String url) {
        RoundWebView webView = WebViewPools.getInstance().acquireWebView(getActivity(), url);
        if (webView == null) {
            return;
        }

        config(webView.getSettings());
        webView.loadUrl(WebExtKt.appendRoomInfo(mHost, url, "", 0L));
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // A pause stops the current page at its next progress report without moving on.
                if (isPreloadStop) {
                    webView.stopLoading();
                } else if (newProgress == 100 && view != null && !TextUtils.isEmpty(view.getUrl())) {
                    // a finished page is recycled and the next url is preloaded
                    if (usedUrl.remove(view.getUrl().split("\\?")[0])) {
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
        });
    }

    /**
     * An anchor uid of 0 is treated as not yet known, and HANDLE_PRELOAD retries after 1000 ms.
     * startTime is only used for the duration log when preloading finishes.
     */
    public void startPreload() {
        if (getAnchorUid() == 0L) {
            commHandler.sendEmptyMessageDelayed(HANDLE_PRELOAD, 1000L);
        } else {
            startTime = System.currentTimeMillis();
            preloadUrl(getUrl());
        }
    }

    public void stopPreload() {
        // Pausing has no effect once preloading has finished.
        if (!isPreloadFinish) {
            isPreloadStop = true;
        }
    }

    /**
     * function carries redPacketType; no "anchorList" is set, so position stays 0.
     */
    public static LiveVoiceRoomFragment newInstance(Anchor anchor, int redPacketType) {
        Bundle args = new Bundle();
        args.putParcelable("anchor", anchor);
        args.putInt("function", redPacketType);
        LiveVoiceRoomFragment fragment = new LiveVoiceRoomFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public static LiveVoiceRoomFragment newInstance(Anchor anchor) {
        Bundle args = new Bundle();
        args.putParcelable("anchor", anchor);
        LiveVoiceRoomFragment fragment = new LiveVoiceRoomFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Carries the anchor list and position used for room switching.
     */
    public static LiveVoiceRoomFragment newInstance(Anchor anchor, ArrayList<Anchor> anchorList, int position) {
        Bundle args = new Bundle();
        args.putParcelable("anchor", anchor);
        args.putInt("position", position);
        args.putParcelableArrayList("anchorList", anchorList);
        LiveVoiceRoomFragment fragment = new LiveVoiceRoomFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * With prepend set, the payload is a gift and takes the same merge path as addLiveGliftMsg,
     * without gating; otherwise it is appended. Either way the whole list is copied into
     * VoiceRoomMessageFragment and the view jumps to the bottom.
     */
    private void addLiveMsg(PayloadWrapper liveMessage, boolean prepend) {
        if (prepend) {
            if (isExist(liveMessage)) {
                mPubAdapter.notifyDataSetChanged();
            } else {
                RoomGift roomGift = (RoomGift) liveMessage.getPayload();
                if (roomGift.getGift().getBursts() > 0) {
                    int counts = roomGift.getGift().getLoopCount();
                    roomGift.getGift().setCount(counts);
                }
                liveMessage.setContentShow(HtmlContentUtils.getGiftHtml(roomGift));
                if (giftWrapper == null) {
                    giftWrapper = new ArrayList<>();
                }
                addGiftWrapper(liveMessage);

                if (roomGift.getGift().getBursts() > 0) {
                    if (mGiftRefreshTimer == null) {
                        createGiftRefreshTime();
                    }
                } else {
                    refreshGiftMsg();
                }
            }
        } else {
            mPubAdapter.addData(liveMessage);
        }
        VoiceRoomMessageFragment fragment = VoiceRoomMessageFragment.Companion.get();
        if (fragment != null) {
            fragment.addWrapperList(mPubAdapter.getDatas());
        }
        scrollToBottom(false);
    }

    /**
     * Sends a favorite request with cancel as the new state. Success sets the button and
     * mFollowed. Only collecting (true) shows the toast and, for a chat guide tap, removes that
     * row.
     */
    private void collect(boolean cancel, boolean tips, PayloadWrapper wrapper) {
        mRoomViewModel.collect(true, cancel, getUnRoomId()).observe(this, response -> {
            if (response.succeed()) {
                liveFollowImg.setVisibility(cancel ? View.GONE : View.VISIBLE);
                mFollowed = cancel;
                if (cancel) {
                    ToastUtil.show("收藏成功！");
                    if (tips && wrapper != null) {
                        mPubAdapter.remove(wrapper);
                    }
                }
            }
        });
    }

    /**
     * Shows the profile card at once and fills in the user info when it arrives. Follow changes
     * update the anchor data only when the card is the anchor's, and a mention fills the chat
     * draft and opens input. A "PROFILE" interaction is reported.
     */
    private void showProfileDialog(long anchorUid, boolean fromAt, long clickUserUid) {
        RoomProfileDialog dialog = RoomProfileDialog.newInstance(anchorUid, clickUserUid, fromAt);
        mUserViewModel.fetchUserInfo(clickUserUid).observe(this, response -> {
            if (response.succeed()) {
                UserInfo userInfo = response.getData();
                if (userInfo != null) {
                    dialog.setUserInfo(userInfo);
                }
            }
        });
        dialog.setProfileOperationClickListener(new RoomProfileDialog.ProfileOperationClickListener() {
            @Override
            public void isFollow(long follower, boolean isFollow) {
                MobAgent.pushClickRoomFollow(mHost);
                if (mAnchor == null || !(mAnchor.getUserBase().getUid() == clickUserUid)) {
                    return;
                }
                mAnchor.getRelation().setFollow(isFollow);
                mFollowed = isFollow;
                mPubAdapter.setFollow(isFollow);
                mLiveViewModel.setAnchorLiveData(mAnchor);
            }

            @Override
            public void addContact(String name, long uid) {
                dialog.dismissAllowingStateLoss();
                chatContent = name;
                atContent = name;
                atUid = uid;
                showLiveMsgDialog();
            }

            @Override
            public void onMemberManageClick() {
                showMemberManageDialog();
            }

            @Override
            public void openGuard() {
                showGuardListDialog();
                MobAgent.pushClickProfileGuardEntrance(mHost);
            }

            @Override
            public void openTrueLoveGroup() {
                getTrueLoveUrl();
            }

            @Override
            public void sendGift(UserBase anchor) {
                dialog.dismissAllowingStateLoss();
                sendGiftToUser(anchor);
            }



        });
        dialog.show(getChildFragmentManager(), "roomProfileDialog");
        LiveData liveData = mLiveViewModel.interaction("PROFILE", clickUserUid);
        if (liveData != null) {
            // the result of the interaction report is not used
            liveData.observe(mHost, (Observer<BaseResponse>) response -> {
            });
        }
    }

    /**
     * Second gating step: shows the held audience, fetches the recommend state, replays held
     * messages, then moves on to preloading.
     */
    public void step2() {
        onAudienceChanged(tempAudience);
        getLiveCommendStatus();
        updateAllMsg();
        playStep3();
        startPubView();
    }

    /**
     * Fetches the preload urls for the anchor and passes them to preloadUrl.
     */
    public void step3() {
        mLiveViewModel.fetchPreloadUrlInfo(getAnchorUid()).observe(this, this::preloadUrl);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void matchStatus(SystemMatchEvent event) {
        // While matching, the animation and a popup above and to the left of the PK icon are shown
        // and the timeout starts. Stopping hides them, shows the PK icon again unless a PK runs,
        // and cancels the timeout.
        mIsMatching = event.isMatch;
        if (mIsMatching) {
            mLivePkImg.setVisibility(View.GONE);
            flMatchPk.setVisibility(View.VISIBLE);
            initMatchAnim();
            if (mPkPopupWindow == null) {
                mPkPopupWindow = new PKMatchPopupWindow(mHost);
            }
            int[] location = new int[2];
            mLivePkImg.getLocationOnScreen(location);
            mPkPopupWindow.showAtLocation(mLivePkImg, Gravity.NO_GRAVITY, location[0] - mLivePkImg.getWidth() - mPkPopupWindow.getWidth() + DensityUtil.dp2px(18), location[1] - mPkPopupWindow.getHeight() - mLivePkImg.getHeight());
            createMatchTime(event.countDownTime);
        } else {
            if (null != mPkPopupWindow) {
                mPkPopupWindow.dismiss();
            }
            fbvPkMatch.clearAnimation();
            flMatchPk.setVisibility(View.GONE);
            if (mPk) {
                mLivePkImg.setVisibility(View.GONE);
            } else {
                mLivePkImg.setVisibility(View.VISIBLE);
            }

            if (mSystemMatchCountDownTimer != null) {
                mSystemMatchCountDownTimer.cancel();
            }
        }

    }

    /**
     * Anchors only. The gender argument carries the item position from voicePopPosition, and -1
     * shows nothing. The left margin is screen width - half of 95 dp - getWidth(position), and the
     * pop hides after 5 s. Example: 1080 px with w 285 px gives 1080 - 142 = 938 px before
     * subtracting the width.
     */
    private void showVoicePop(boolean show, int gender, View itemView) {
        FrameLayout.LayoutParams layoutParams;
        if (!isAnchor) {
            return;
        }
        if (show) {
            if (gender == -1) {
                return;
            }
            final int liveGiftTime = 5 * 1000;
            int w = DensityUtil.dp2px2(95);
            int center = w / 2;
            int screenWidth = DensityUtil.getScreenWidth();
            int end = screenWidth - center;
            int width = getWidth(gender);
            int actualWidth = end - width;
            layoutParams = (FrameLayout.LayoutParams) itemView.getLayoutParams();
            layoutParams.setMargins(actualWidth, 0, 0, DensityUtil.dp2px2(53));
            itemView.setLayoutParams(layoutParams);
            itemView.setVisibility(View.VISIBLE);
            createPopTimerTime(itemView, liveGiftTime);
        }
    }

    /**
     * At dating step 2, the left or right user is asked to pick a relation; a missing user counts
     * as uid 0.
     */
    private void showRelationSelectDialog(DatingInfo info) {
        if (info != null && info.getDatingStep() == 2) {
            UserBase leftUser = info.getLeftUser();
            UserBase rightUser = info.getRightUser();
            long leftUid = leftUser != null ? leftUser.getUid() : 0L;
            long rightUid = rightUser != null ? rightUser.getUid() : 0L;
            if (getMyUid() == leftUid || getMyUid() == rightUid) {
                BlindDateRelationDialog.Companion.newInstance()
                        .show(mHost.getSupportFragmentManager(), "BlindDateRelationDialog");
            }
        }
    }

    /**
     * Sends one heartbeat on the room topic unless the limit ends the link; viewers count it
     * toward the limit.
     */
    public void voiceHeartbeat() {
        Log.e("mqtt", "voiceHeartbeat");
        if (voiceHeartbeatLimit()) {
            return;
        }
        Topic topic = new RoomVoiceHeartbeatTopic(getUnRoomId(), getMyUid());
        IMClient.send(topic, topic.getLiteral());
        if (!isAnchor) {
            mVoiceHeartbeatCounts++;
        }
    }

    /**
     * Own-gift version: plays the self animation and the webp without the exclude and bundle
     * checks.
     */
    private void onReceiveGiftRoom(RoomGift gift) {
        if (giftAnimationOperation != null) {
            giftAnimationOperation.showGiftAnimationSelf(gift);
        }
        if (!TextUtils.isEmpty(gift.getGift().getWebpUrl())) {
            webpView.judgeShow(gift, getActivity());
        }
    }

    /**
     * Needs link-mic permissions; without them it asks for them and returns. On success it keeps
     * the token, marks the voice call, sends a heartbeat and starts the 9-second loop. The invite
     * panel hides whatever the result.
     */
    public void userAgreeInvite() {
        if (!PermissionUtils.hasLiveLianMaiPermission(mHost)) {
            PermissionUtils.checkLiveLianMaiPermission(mHost);
            return;
        }
        mLiveViewModel.userAgreeInvite(getAnchorUid(), getLiveId()).observe(getActivity(), stringBaseResponse -> {
            if (stringBaseResponse.succeed()) {
                AgoraChannelToken channelTokenResponseResponse = stringBaseResponse.getData();
                agoraVoiceChannelToken = channelTokenResponseResponse;
                liveVoiceStart(null);
                isVoice = true;
                FloatingApplication.getInstance().isLiveVoice = true;
                MobAgent.pushClickUserConversationAccept(getActivity());
                if (voiceHeartbeatLimit()) {
                    return;
                }
                // The first heartbeat is sent at once with an empty payload. HANDLE_VOICE_HEARTBEAT is then
                // posted after 9000 ms for the next one.
                IMClient.send(new RoomVoiceHeartbeatTopic(getUnRoomId(), getMyUid()), "");
                if (!isAnchor) {
                    mVoiceHeartbeatCounts++;
                }
                //计时器
                commHandler.sendEmptyMessageDelayed(HANDLE_VOICE_HEARTBEAT, 9000L);
            } else {
                handleErrorCode(stringBaseResponse);
            }
            if (llyLianMaiInvite != null) {
                hideAction(llyLianMaiInvite);
            }
        });
    }

    /**
     * Rejects the anchor's invite; a failure shows the server message, and the invite panel hides
     * whatever the result.
     */
    public void userRefuseInvite() {
        mLiveViewModel.userRefuseInvite(getAnchorUid()).observe(getActivity(), responseResponse -> {
            if (!responseResponse.succeed()) {
                handleErrorCode(responseResponse);
            }
            if (llyLianMaiInvite != null) {
                hideAction(llyLianMaiInvite);
            }
        });

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void voiceAnchorinvite(AnchorInviteVocieEvent event) {
        // An anchor invite sets the net status to 1.
        if (event != null) {
            voiceUserNetStatus = 1;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void voiceHeartbeat(VoiceHeartbeatEvent event) {
        if (event != null) {
            // Type 1 sends a heartbeat and re-arms HANDLE_VOICE_HEARTBEAT for another 9000 ms.
            if (event.type == 1) {
                Log.e("mqtt", "voiceHeartbeatEvent");
                if (voiceHeartbeatLimit()) {
                    return;
                }
                Topic topic = new RoomVoiceHeartbeatTopic(getUnRoomId(), getMyUid());
                IMClient.send(topic, topic.getLiteral());
                if (!isAnchor) {
                    mVoiceHeartbeatCounts++;
                }
                //计时器
                commHandler.sendEmptyMessageDelayed(HANDLE_VOICE_HEARTBEAT, 9000L);
            } else {
                // Any event type other than 1 drops the pending HANDLE_VOICE_HEARTBEAT, which stops the
                // 9-second heartbeat cycle.
                commHandler.removeMessages(HANDLE_VOICE_HEARTBEAT);
            }
        }
    }

    /**
     * 在讲话音量检测
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void voiceSpeaking(VoiceSpeakingEvent voiceSpeakingEvent) {
        LogUtil.e("voiceSpeaking-window", GsonTools.toJson(voiceSpeakingEvent.audioVolumeInfoList));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void workRedPacketGiftEvent(RedPacketSendGiftEvent event) {

        // Opens the gift dialog on the gift type and id the red packet asks for.
        sendAppointGiftToAnchor(null, event.getType(), event.getGid());
    }




    /**
     * Main room IM handler. It returns once the activity is gone, for a null wrapper, for payloads
     * marked invalid (valid 0) and for types blocked in local config. Otherwise the indicator view
     * sees the payload first and the switch routes it by type.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onReceiveLiveMessage(PayloadWrapper wrapper) {
        if (getActivity() == null || getActivity().isDestroyed()) return;
        if (wrapper == null) return;
        Log.e("mqtt", "LiveVoiceRoomFragment onReceiveLiveMessage " + wrapper.getPayloadType() + " wrapperUnRoomId=" + wrapper.getUnRoomId() + " UnRoomId=" + this.getUnRoomId());
        //该类型消息在本地配置中被屏蔽时不处理
        if (AppConfigSharedPreferences.getAppInfoString(getContext(), wrapper.getPayloadType().toString(), "").equals("")) {

        } else {
            return;
        }

        if (wrapper.getValid() == 0) {
            return;
        }

        if (indicatorView != null) {
            indicatorView.onReceiveLiveMessage(wrapper);
        }
        switch (wrapper.getPayloadType()) {
            case APP_CHAT_WORLD:
                globalBarrage.addItem((LiveChatBarrage) wrapper.getPayload());
                break;
            case ROOM_CLEAR:
                // Fight rooms (mode -1) keep their seat value display untouched.
                if (LiveVoiceManager.Companion.getInstance().getRoomMode() != -1) {
                    LiveVoiceLinkerManager.Companion.getInstance()
                            .setSeatValueHideClear(false);
                }
                break;
            case ROOM_SEAT_VALUE:
                RoomSeatValueList roomSeatValueList = (RoomSeatValueList) wrapper.getPayload();

                if (roomSeatValueList != null) {
                    if (roomSeatValueList.getSeatValueList() != null) {
                        LiveVoiceLinkerManager.Companion.getInstance().updateLinkerList(roomSeatValueList.getSeatValueList());
                    }
                }
                break;
            case ROOM_MERGE:
                PayloadMerge mPayloadMerge = (PayloadMerge) wrapper.getPayload();
                MergeHandleUtil.Companion.handle(ActionType.ROOM, mPayloadMerge.getList());
                break;
            case ROOM_SLIDE:
                LiveSlide liveSlide = (LiveSlide) wrapper.getPayload();
                if (liveSlide != null) {
                    if(liveSlide.getText() != null){
                        // Slides whose text contains 我也要开 are not shown; slides without text are.
                        if(!liveSlide.getText().contains("我也要开")){
                            giftFloatLayout.addItem(wrapper);
                        }
                    }else{
                        giftFloatLayout.addItem(wrapper);
                    }

                }
                break;
            case ROOM_GIFT_WORLD:
            case APP_GIFT_WORLD:
                giftFloatLayout.addItem(wrapper);
                break;
            case APP_ACTIVITY_SLIDE:
                LiveWishGiftWorld world = (LiveWishGiftWorld) wrapper.getPayload();
                // The wish-gift slide is shown only when my rich level is at least the level it
                // requires. A required level of 10 hides it from a level-9 user. With no expand
                // info it is shown to everyone; with expand info it is hidden while userBase is unknown.
                if (world.getExpandJsonInfo() != null && (userBase == null || userBase.getRichLevel() < world.getExpandJsonInfo().getRichLevel()))
                    return;
                giftFloatLayout.addItem(wrapper);
                break;
            case ROOM_WARN:
                LiveText liveText = (LiveText) wrapper.getPayload();
                showWarnDialog(liveText.getText());
                break;
            case ROOM_CAR:   //座驾
                //延迟两秒处理
                Message msg = new Message();
                msg.what = HANDLE_WAIT_TIME;
                msg.obj = wrapper;
                commHandler.sendMessageDelayed(msg, 2000);
                break;
            case ROOM_DIAMOND:
                onDiamondChanged(wrapper);
                break;
            case ROOM_AUDIENCE:
                onAudienceChanged(wrapper);
                break;
            case ROOM_CAR_SPECIAL:
                LiveMount liveMount = (LiveMount) wrapper.getPayload();
                if (liveMount == null) {
                    return;
                }

                if ((getMyUid() == liveMount.getUser().getUid())) return;//自己进房间不显示坐骑
                if (!TextUtils.isEmpty(liveMount.getCarAnimationUrl()) && webpView != null && showMount) {
                    webpView.judgeMountShow(liveMount, getActivity());
                }
                break;
            case ROOM_KICK://被踢
                //提示后直接退房
                LiveOnoff liveOnoff = (LiveOnoff) wrapper.getPayload();
                if (liveOnoff == null) {
                    return;
                }
                if (liveOnoff.isOn()) {//被踢了
                    ToastUtil.show(liveOnoff.getText().toString());
                    if (getActivity() instanceof LiveVoiceRoomActivity) {
                        ((LiveVoiceRoomActivity) getActivity()).exit();
                    }
                }
                break;
            case ROOM_INFO_CHANGE://房间基本信息变更
                LinkerRoomInfoChangeIM linkerRoomInfoChangeIM = (LinkerRoomInfoChangeIM) wrapper.getPayload();
                if (linkerRoomInfoChangeIM != null) {
                    RoomInfo roomInfo = linkerRoomInfoChangeIM.getRoomInfo();
                    int mikeType = roomInfo.getOnMikeType();
                    RoomTag roomTag = roomInfo.getTag();
                    int templateType = roomInfo.getTemplateType();
                    // A mike type change posts a chat row and resets the waiting count. When the
                    // type becomes 1 and the user is queued, the user leaves the queue.
                    if (LiveVoiceManager.Companion.getInstance().getMikeType() != mikeType) {
                        addLiveMsg(wrapper);
                        LiveVoiceManager.Companion.getInstance().updateMikeType(roomInfo.getOnMikeType());
                        if (linkerButtonView != null) {
                            linkerButtonView.updateLinkerWaitNum(0);
                        }
                        if (mikeType == 1) {

                            if (LiveVoiceLinkerManager.Companion.getInstance().getUserCurrState() == 1) {
                                cancelLineUp();//取消排队
                            }
                        }
                    }
                    // A tag change posts a row and updates the label; a name change updates the
                    // name without a row.
                    if (roomTag != null && LiveVoiceManager.Companion.getInstance().getTap().getTagId() != roomTag.getTagId()) {
                        addLiveMsg(wrapper);
                        LiveVoiceManager.Companion.getInstance().updateTag(roomInfo.getTag());
                        tvTag.setText(roomTag.getName());
                    }
                    if (!LiveVoiceManager.Companion.getInstance().getName().equals(roomInfo.getName())) {
                        //房间名称
                        LiveVoiceManager.Companion.getInstance().updateName(roomInfo.getName());
                        liveNameTv.setText(roomInfo.getName());
                    }
                    // gameDesc changes show or hide the play-way button; empty text hides it.
                    if (linkerRoomInfoChangeIM.getChangeType().equals("gameDesc")) {
                        if (TextUtils.isEmpty(linkerRoomInfoChangeIM.getTextOrigin())) {
                            mTvPlayWay.setVisibility(View.GONE);
                        } else {
                            if (linkerRoomInfoChangeIM.getTextOrigin() != null && !linkerRoomInfoChangeIM.getTextOrigin().equals("")) {
                                mRoom.setGameDesc(linkerRoomInfoChangeIM.getTextOrigin());
                                mTvPlayWay.setVisibility(View.VISIBLE);
                            }
                        }

                    }
                    // A template change switches the room mode. Mode 1 closes fight results, and
                    // the open gift dialog reloads its gifts.
                    if ("templateType".equals(linkerRoomInfoChangeIM.getChangeType())) {
                        if (templateType != LiveVoiceManager.Companion.getInstance().getRoomMode()) {
                            LiveVoiceManager.Companion.getInstance().setRoomMode(templateType);
                            if (templateType == 1) {
                                EventBus.getDefault().post(new DialogDismissEvent(DialogDismissEvent.DialogType.ROOM_FIGHT_RESULT));
                            }
                            if (sendGiftDialog != null) {
                                sendGiftDialog.refreshGifts();
                            }
                        }
                    }
                    initHeartbeat();
                    if (LiveVoiceManager.Companion.getInstance().getRoomMode() != -1) {
                        LiveVoiceLinkerManager.Companion.getInstance().setSeatValueHideClear(roomInfo.getMikeCntSwitch() == 1);
                    }
                    //房间主要信息变更
                    RoomExtKt.updateRoomPrepareInfo(mHost, roomInfo);

                    String tagName = "";
                    if (roomInfo.getTag() != null) {
                        tagName = roomInfo.getTag().getName();
                    }
                    // unRoomId comes from the wrapper before the update event is posted.
                    roomInfo.setUnRoomId(wrapper.getUnRoomId());
                    EventBus.getDefault().post(new MyRoomBasicUpdateEvent(roomInfo.getName(), roomInfo.getCoverUrl(), tagName, roomInfo.getUnRoomId(), roomInfo.getBgUrl()));
                }
                break;
            case ROOM_MIC_LIST_CHANGE://麦位列表变更广播
                LinkerMikeListChangeIM linkerMikeListChangeIM = (LinkerMikeListChangeIM) wrapper.getPayload();
                List<VoiceLinkerItemBean> data = linkerMikeListChangeIM.getSeatList();

                // Seats with the heartbeat crown get its url as headwear, or the bundled crown
                // icon as an android.resource uri; empty seats are skipped.
                for (VoiceLinkerItemBean item : data) {
                    if (item.getHeartbeatCrown()) {
                        if (item.getUser() == null) {
                            continue;
                        }
                        if (item.getHeartbeatCrownUrl() != null) {
                            item.getUser().setHeadwearUrl(item.getHeartbeatCrownUrl());
                        } else {
                            Uri uri = Uri.parse("android.resource://"
                                    + getResources().getResourcePackageName(R.mipmap.icon_seat_crown) + "/"
                                    + getResources().getResourceTypeName(R.mipmap.icon_seat_crown) + "/"
                                    + getResources().getResourceEntryName(R.mipmap.icon_seat_crown));

                            item.getUser().setHeadwearUrl(uri.toString());
                        }
                    }

                }
                // The headwear update is posted 500 ms later and applied after the list
                // replacement below.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        LiveVoiceLinkerManager.Companion.getInstance().updateLinkerHeadwearth(data);
                    }
                }, 500);

                //替换麦位列表
                LiveVoiceLinkerManager.Companion.getInstance().replaceLinkerList(linkerMikeListChangeIM.getSeatList());
                //自己处于上麦状态但已不在麦位列表中时挂断
                if (LiveVoiceLinkerManager.Companion.getInstance().getCurrUserState() == 2) {
                    int myselfIndex = LiveVoiceLinkerManager.Companion.getInstance().getMySeatIndex(UserManager.getInstance().getMyUid());
                    if (myselfIndex == -1) {
                        LiveVoiceLinkerManager.Companion.getInstance().linkerDownAgoraHandle();
                    }
                }
                if (sendGiftDialog != null && sendGiftDialog.getClickFrom() == 1) {
                    sendGiftDialog.getSendUserList();
                }
                if (LiveVoiceManager.Companion.getInstance().getRoomMode() != -1) {
                    LiveVoiceLinkerManager.Companion.getInstance().setSeatValueHideClear(linkerMikeListChangeIM.getShowMikeCnt() == 1);
                }
                break;
            case ROOM_MIC_OUT://下麦
                LinkerIndexIM linkerIndexIM = (LinkerIndexIM) wrapper.getPayload();
                new LiveVoiceLinkerHandlerControl.Builder()
                        .builder(getContext(), null)
                        .downMickHandler(false, linkerIndexIM.getOperatorUid(), linkerIndexIM.getIndex());
                break;
            case ROOM_MIC_IN: //上麦
                LinkerIndexIM mikeInIM = (LinkerIndexIM) wrapper.getPayload();
                new LiveVoiceLinkerHandlerControl.Builder()
                        .builder(getContext(), null)
                        .lianLinkerHandler(false, mikeInIM.getOperatorUid(), mikeInIM.getIndex());
                DialogExtKt.showMICInDialog(mHost, dialog -> {
                    linkerButtonMenuView.mikeHandler();
                    dialog.dismiss();
                    return null;
                });
                break;
            case ROOM_MIC_JUMP: //跳麦
                LinkerIndexIM jumpMikeIM = (LinkerIndexIM) wrapper.getPayload();
                int mySeatIndex22 = LiveVoiceLinkerManager.Companion.getInstance().getMySeatIndex(UserManager.getInstance().getMyUid());
                if (mySeatIndex22 != -1) {
                    new LiveVoiceLinkerHandlerControl.Builder()
                            .builder(getContext(), null)
                            .linkerJumpSeat(false, jumpMikeIM.getOperatorUid(), jumpMikeIM.getIndex(), mySeatIndex22);
                }
                break;
            case ROOM_MIC_MUTE:   //开启关闭麦克风
                // Ignored while LiveVoiceLinkerManager.getVoicePush() is true.
                if (LiveVoiceLinkerManager.Companion.getInstance().getVoicePush()) {
                    return;
                }
                LinkerSwitchIM linkerSwitchIM = (LinkerSwitchIM) wrapper.getPayload();
                // Unmuting restores the mic only for the user's own seat, and only when neither
                // the mike nor the seat is closed.
                if (linkerSwitchIM.isOnoff()) {
                    LiveVoiceLinkerManager.Companion.getInstance().closeMicro();
                } else {//如果当前用户在麦位中 上麦才去恢复
                    List<VoiceLinkerItemBean> mList = LiveVoiceLinkerManager.Companion.getInstance().getLinkerList();
                    for (VoiceLinkerItemBean info : mList) {
                        if (info.getUser() != null && info.getUser().getUid() == UserManager.getInstance().getMyUid() && !info.isCloseMike() && !info.isCloseMikeSeat()) {
                            LiveVoiceLinkerManager.Companion.getInstance().openMicro();
                        }
                    }
                }
                break;
            case ROOM_ADMIN://管理员
                VoiceOnManagerSwitchIM managerSwitch = (VoiceOnManagerSwitchIM) wrapper.getPayload();
                LiveVoiceManager.Companion.getInstance().updateAdminRole(managerSwitch.isOnoff());
                if (managerSwitch.isOnoff()) {
                    ToastUtil.showMessage("您已被房主设置为管理员");
                    tvVoiceRoomSetting.setVisibility(View.VISIBLE);
                } else {
                    ToastUtil.showMessage("房主取消了您的管理员资格");
                    tvVoiceRoomSetting.setVisibility(View.GONE);
                }
                if (linkerButtonView != null) {
                    linkerButtonView.updateUI();
                }

                if (null != mBlindDateRoomTemplateView)
                    mBlindDateRoomTemplateView.updateUI();
                break;
            case ROOM_FORBID:        //房间禁言
                LiveOnoff liveForbidden = (LiveOnoff) wrapper.getPayload();

                LiveVoiceManager.Companion.getInstance().setForbidden(liveForbidden.isOn());

                FloatingApplication.getInstance().showToast(liveForbidden.getText());
                break;
            case ROOM_QUEUE_CHANGE://排麦位数发生变化
                LinkerSoreNumIM linkerSoreNum = (LinkerSoreNumIM) wrapper.getPayload();
                if (linkerButtonView != null) {
                    linkerButtonView.updateLinkerWaitNum(linkerSoreNum.getCount());
                }

                mRoomViewModel.setSortMikeChange(1);
                break;
            case ROOM_SEAT_HEARTBEAT_ACK: //心跳
                // Each ack restarts the 30-second watchdog.
                if (mHeartTime != null) mHeartTime.cancel();
                mHeartTime = new CountDownTimer(30000, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {

                    }

                    @Override
                    public void onFinish() {
                        getLinkerListInfo(getUnRoomId());
                    }
                }.start();

                break;
            case ROOM_GUIDE_FOLLOW://开播关注数据更新
                addLiveMsg(wrapper);
                break;
            case ROOM_PUSH_REPLACE:
                RoomPushReplace roomPushReplace = (RoomPushReplace) wrapper.getPayload();
                //房间麦上用户推替换了调用
                LiveVoiceLinkerManager.Companion.getInstance().roomPushReplace(roomPushReplace);
                break;
            case ROOM_MIC_NUM_CHANGE:  //麦位数量发生变化
                EventBus.getDefault().post(new WebSwishActionEvent("swish"));
                break;
            case APP_ANIMATION://房间特效动画消息
                AppAnimation appAnimation = (AppAnimation) wrapper.getPayload();
                if (appAnimation != null) {
                    if (!TextUtils.isEmpty(appAnimation.getAnimationUrl()) && webpView != null) {
                        webpView.judgeAppAnimationShow(appAnimation, getActivity());
                    }
                }
                break;
            case ACTIVITY_TASK_FINISH_NOTICE:
                ActivityTaskFinishNotice mActivityTaskFinishNotice = (ActivityTaskFinishNotice) wrapper.getPayload();
                if (mActivityTaskFinishNotice != null) {
                    String taskFinishPopUrl = mActivityTaskFinishNotice.getTaskFinishPopUrl();
                    PageRouter.jumpIsolatePromoview(mHost, taskFinishPopUrl);
                }
                break;
            case APP_COUNT_DOWN:
                AppCountdown mAppCountdown = (AppCountdown) wrapper.getPayload();
                if (mAppCountdown != null) {
                    showActivityCountdownView(true, mAppCountdown);
                }
                break;

            case ROOM_KNOCK_APPLY:
                // Knock counts go to admins and the owner only; counts above 99 show as 99+.
                if (!mRoom.getRole().equals("ADMIN") && !mRoom.getRole().equals("MASTER"))
                    return;
                RoomKnockApply roomKnockApply = (RoomKnockApply) wrapper.getPayload();
                mKnocknum = roomKnockApply.getApplyNum();
                if (mKnocknum > 0) {
                    if (mKnocknum > 99) {
                        mTvKnock.setText("99+");
                    } else {
                        mTvKnock.setText("" + mKnocknum);
                    }
                    mRlKnock.setVisibility(View.VISIBLE);
                } else {
                    mRlKnock.setVisibility(View.GONE);
                }

                if (mKnockDialog != null) {
                    LogUtil.d(TAG, "KnockDialog 敲门申请");
                    mKnockDialog.setKnockNum(mKnocknum);
                    mKnockDialog.notifyDate();
                }
                break;
            case ROOM_KNOCK_AUDIT:
                if (!mRoom.getRole().equals("ADMIN") && !mRoom.getRole().equals("MASTER"))
                    return;
                RoomKnockAudit roomKnockAudit = (RoomKnockAudit) wrapper.getPayload();
                mKnocknum = roomKnockAudit.getApplyNum();
                if (mKnocknum > 0) {
                    if (mKnocknum > 99) {
                        mTvKnock.setText("99+");
                    } else {
                        mTvKnock.setText("" + mKnocknum);
                    }
                    mRlKnock.setVisibility(View.VISIBLE);
                } else {
                    mTvKnock.setText("" + mKnocknum);
                    mRlKnock.setVisibility(View.GONE);
                }
                if (mKnockDialog != null) {
                    LogUtil.d(TAG, "KnockDialog 敲门审核");
                    mKnockDialog.setKnockNum(mKnocknum);
                    mKnockDialog.notifyDate(roomKnockAudit.getTid());
                }
                break;
            case ROOM_SEAT_CROWN:
                RoomKSeatCrown roomKSeatCrown = (RoomKSeatCrown) wrapper.getPayload();
                // A crown payload reloads the seats and puts the crown headwear on the matching
                // seat. If that seat is empty the lambda returns before replaceLinkerList.
                mRoomViewModel.getSeatUserInfo(getUnRoomId()).observe(mHost, listResponse -> {
                            if (listResponse.succeed()) {
                                List<VoiceLinkerItemBean> data2 = listResponse.getData();
                                for (VoiceLinkerItemBean item : data2) {
                                    if (item.getIndex() == roomKSeatCrown.getSeatIndex()) {
                                        if (item.getUser() == null) {
                                            return;
                                        }
                                        if (roomKSeatCrown.getCrownUrl() != null) {
                                            item.getUser().setHeadwearUrl(roomKSeatCrown.getCrownUrl());
                                        } else {
                                            Uri uri = Uri.parse("android.resource://"
                                                    + getResources().getResourcePackageName(R.mipmap.icon_seat_crown) + "/"
                                                    + getResources().getResourceTypeName(R.mipmap.icon_seat_crown) + "/"
                                                    + getResources().getResourceEntryName(R.mipmap.icon_seat_crown));

                                            item.getUser().setHeadwearUrl(uri.toString());
                                        }
                                    }

                                }
                                LiveVoiceLinkerManager.Companion.getInstance().replaceLinkerList(data2);
                            }
                        }
                );


                break;
            case ROOM_IM_HMOJI:
                RoomExpression roomExpression = (RoomExpression) wrapper.getPayload();
                addLiveMsg(wrapper);
                // Index -1 means no seat animation. Seat 0 uses size 58 and other seats 54,
                // starting 36 dp in from the bottom-right corner.
                if (roomExpression.getIndex() != -1) {
                    final int[] uccPosition = new int[]{DensityUtil.getScreenWidth() - DimenUtil.dp2px(36.0F), DensityUtil.getScreenHeight() - DimenUtil.dp2px(36.0F)}; //右下角坐标
                    WholeWheatExpressionAnim.ItemView ucc;
                    if (roomExpression.getIndex() == 0) {
                        ucc = getItemView(uccPosition, 58, roomExpression.getHmojiPlay().getGifUrl(), roomExpression.getHmojiPlay().getGifTime());
                    } else {
                        ucc = getItemView(uccPosition, 54, roomExpression.getHmojiPlay().getGifUrl(), roomExpression.getHmojiPlay().getGifTime());
                    }

                    List<Long> linkerMic = new ArrayList<Long>();//麦位动画
                    List<VoiceLinkerItemBean> mLinkerList = LiveVoiceLinkerManager.Companion.getInstance().getLinkerList();
                    for (VoiceLinkerItemBean item : mLinkerList) {
                        if (item.getUser() != null && item.getUser().getUid() == roomExpression.getUser().getUid()) {
                            linkerMic.add(item.getUser().getUid());
                        }
                    }
                    WholeWheatExpressionAnim.ItemObject itemObjectUcc = new WholeWheatExpressionAnim.ItemObject(ucc, roomExpression.getUser().getUid(), 1, linkerMic);

                    if (roomExpression.getUser().getUid() == getMyUid() && roomExpression.getIndex() != -1) {
                        EventBus.getDefault().post(new ExpressionEvent(false));
                    }
                    WholeWheatExpressionAnim.Companion.getInstance().start(itemObjectUcc);
                }
                break;
            case ROOM_EXPRESSION:
                RoomExpressionNew roomExpressionNew = (RoomExpressionNew) wrapper.getPayload();
                addLiveMsg(wrapper);
                if (roomExpressionNew.getSeatIndex() != -1) {
                    final int[] uccPositionNew = new int[]{DensityUtil.getScreenWidth() - DimenUtil.dp2px(36.0F), DensityUtil.getScreenHeight() - DimenUtil.dp2px(36.0F)}; //右下角坐标
                    WholeWheatExpressionAnim.ItemView uccNew;
                    WholeWheatExpressionAnim.ItemView uccRandom = null;//动态随机结果
                    if (roomExpressionNew.getSeatIndex() == 0) {
                        // Type 2 plays a random result after the expression, started dynamicTime
                        // ms later.
                        if (roomExpressionNew.getType() == 2) {//类型2在表情后再播放一段随机结果动画
                            uccRandom = getItemView(uccPositionNew, 58, roomExpressionNew.getRandomResult(), 1000L);
                        }
                        uccNew = getItemView(uccPositionNew, 58, roomExpressionNew.getDynamicImage(), roomExpressionNew.getDynamicTime());
                    } else {
                        if (roomExpressionNew.getType() == 2) {
                            uccRandom = getItemView(uccPositionNew, 54, roomExpressionNew.getRandomResult(), 1000L);
                        }
                        uccNew = getItemView(uccPositionNew, 54, roomExpressionNew.getDynamicImage(), roomExpressionNew.getDynamicTime());
                    }

                    List<Long> linkerMicExpression = new ArrayList<Long>();//麦位动画

                    List<VoiceLinkerItemBean> mLinkerList = LiveVoiceLinkerManager.Companion.getInstance().getLinkerList();
                    for (VoiceLinkerItemBean item : mLinkerList) {
                        if (item.getUser() != null && item.getUser().getUid() == roomExpressionNew.getUser().getUid()) {
                            linkerMicExpression.add(item.getUser().getUid());
                        }
                    }
                    WholeWheatExpressionAnim.ItemObject itemObjectUccNew = new WholeWheatExpressionAnim.ItemObject(uccNew, roomExpressionNew.getUser().getUid(), 1, linkerMicExpression);
                    WholeWheatExpressionAnim.ItemObject itemObjectUccRandom = uccRandom == null ? null : new WholeWheatExpressionAnim.ItemObject(uccRandom, roomExpressionNew.getUser().getUid(), 1, linkerMicExpression);
                    if (roomExpressionNew.getUser().getUid() == getMyUid() && roomExpressionNew.getSeatIndex() != -1) {
                        EventBus.getDefault().post(new ExpressionEvent(false));
                    }
                    WholeWheatExpressionAnim.Companion.getInstance().start(itemObjectUccNew);
                    if (itemObjectUccRandom != null) {
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                WholeWheatExpressionAnim.Companion.getInstance().start(itemObjectUccRandom);
                            }
                        }, roomExpressionNew.getDynamicTime());
                    }
                }
                break;

            case ROOM_GIFT_LIGHT_UP:

                giftFloatLayout.addItem(wrapper);
                break;
            case ROOM_BUY_NOBLE_BULLETIN:
                addLiveMsg(wrapper);
                break;
            case ROOM_BUY_NOBLE_SLIDE:  //贵族购买成功

                giftFloatLayout.addItem(wrapper);
                break;
            case ROOM_DATING_RESULT:        //相亲结果
                RoomDatingResult roomDatingResult = (RoomDatingResult) wrapper.getPayload();
                if (roomDatingResult != null) {
                    mBlindDateResultView.updateUI(roomDatingResult);
                    // Result type 1 resets the stored dating step to 0.
                    if (roomDatingResult.getType() == 1) {
                        DatingInfo info = LiveVoiceIndicatorManager.Companion.getInstance().getStepInfo();
                        if (info != null) {
                            info.setDatingStep(0);
                            LiveVoiceIndicatorManager.Companion.getInstance().setStepInfo(info);
                        }
                    }
                    LiveVoiceIndicatorManager.Companion.getInstance().notifyListenerRelationSelected(false, null);

                    //移除相亲对象选择相亲关系弹框
                    EventBus.getDefault().post(new DialogDismissEvent(DialogDismissEvent.DialogType.BLIND_DATE_RELATION));
                }

                break;
            case ROOM_DATING_STEP://相亲阶段变更
                DatingInfo info = (DatingInfo) wrapper.getPayload();
                if (info != null) {
                    if (info.getDatingStep() == 2) {    //通知房主选择相亲关系
                        showRelationSelectDialog();
                        LiveVoiceIndicatorManager.Companion.getInstance().notifyListenerRelationSelected(true,null);
                    }
                }
                break;
            case ROOM_DATING_RELATION_SELECT:
                RoomDatingRelationSelect datingRelationSelect = (RoomDatingRelationSelect) wrapper.getPayload();
                if(datingRelationSelect != null){
                    //通知布局刷新相亲关系
                    LiveVoiceIndicatorManager.Companion.getInstance().notifyListenerRelationSelected(true,datingRelationSelect);
                }

                break;
            case ROOM_DATING_ADD_TIME:      //相亲加时
                addLiveMsg(wrapper);
                break;
            case ROOM_DATING_RANK_TOP://相亲桃心贡献前二
                DatingHeartbeatBean datingHeartbeatBean = (DatingHeartbeatBean) wrapper.getPayload();
                GlideLoader.loadWithPlaceholder(mHost, datingHeartbeatBean.getLeftHeadUrl(), imvHeartbeatLeft);
                GlideLoader.loadWithPlaceholder(mHost, datingHeartbeatBean.getRightHeadUrl(), imvHeartbeatRight);
                break;
            case ROOM_FIGHT_START://pk模式开启
                // Fight start switches the room mode to -1 and posts the remaining time.
                final RoomFightStartIM roomFightStartIM = (RoomFightStartIM) wrapper.getPayload();
                addLiveMsg(wrapper);
                LiveVoiceManager.Companion.getInstance().setRoomMode(-1);
                EventBus.getDefault().post(new FightAddTimeEvent(roomFightStartIM.getRemainTime()));
                break;
            case ROOM_FIGHT_ADD_TIME://pk加时
                RoomFightAddTimeIM roomFightAddTimeIM = (RoomFightAddTimeIM) wrapper.getPayload();
                EventBus.getDefault().post(new FightAddTimeEvent(roomFightAddTimeIM.getRemainTime()));

                addLiveMsg(wrapper);
                break;
            case ROOM_FIGHT_END://pk结束
                // Fight end closes an old result dialog and shows the new one, then adds the tips
                // row and the result row. The room mode returns to 0 even when the payload is
                // null.
                RoomFightEndIM roomFightEndIM = (RoomFightEndIM) wrapper.getPayload();
                if (roomFightEndIM != null) {

                    EventBus.getDefault().post(new DialogDismissEvent(DialogDismissEvent.DialogType.ROOM_FIGHT_RESULT));

                    RoomFightResultDialog roomFightResultDialog = RoomFightResultDialog.Companion.newInstance(roomFightEndIM);
                    roomFightResultDialog.show(mHost.getSupportFragmentManager(), "roomFightResultDialog");
                    if (!TextUtils.isEmpty(roomFightEndIM.getTips())) {
                        PayloadWrapper<RoomFightEndIM> payloadWrapper = new PayloadWrapper<>();
                        payloadWrapper.setPayloadType(PayloadType.ROOM_FIGHT_END);
                        payloadWrapper.setContentShow(roomFightEndIM.getTips());
                        addLiveMsg(payloadWrapper);
                    }
                    String resultText = HtmlContentUtils.buildRoomFightEndResultPubText(roomFightEndIM);
                    wrapper.setContentShow(resultText);
                    addLiveMsg(wrapper);
                }
                LiveVoiceManager.Companion.getInstance().setRoomMode(0);
                break;
            case ROOM_FIGHT_SCORE_CHANGE://pk分数变化
                RoomFightScoreChangeIM roomFightScoreChangeIM = (RoomFightScoreChangeIM) wrapper.getPayload();
                EventBus.getDefault().post(new FightScoreChangeEvent(roomFightScoreChangeIM));
                break;

            case APP_REDPACK_PROCESS:   // 用户抢到红包状态变更
            case APP_REDPACK_TRIGGER:   // 红包产生
            case APP_REDPACK_NUM:       //当日开红包次数
            case APP_REDPACK_SWITCH:    //红包总开关

                if (redPacketState != null) {
                    redPacketState.updateFromIM(wrapper);
                }
                break;
            case APP_BUSINESS_SLIDE:
            case APP_REDPACK_SLIDE:
                giftFloatLayout.addItem(wrapper);
                break;
            case APP_REDPACK_RAIN:
                AppRedpackRainIM rain = (AppRedpackRainIM) wrapper.getPayload();
                // A rain payload with a pop url opens that url; otherwise the rain view updates
                // from the payload.
                if (!TextUtils.isEmpty(rain.getPopoUrl())) {
                    PageRouter.jump(mHost, rain.getPopoUrl());//跳转url
                } else {
                    if (redPacketRain != null) {
                        redPacketRain.updateFromIM(rain);
                    }
                }

                break;
        }
    }

    private void setBackgroundUrl(String url, List<String> Desc) {

    }

    private void showPKWinView(PayloadWrapper result) {

    }

    private void setEffect(String type, long position) {

    }

    private void setMvp(PayloadWrapper result) {

    }

    private void pkBoard(PayloadWrapper result) {

    }

    private void pkEnd() {

    }

    private void pkBegin() {

    }

    private void pkWin(PayloadWrapper result) {


    }

    private void initVSAnim() {
    }

    private void initFamilyMembers() {
    }

    @Override
    public int getLayoutID() {
        return R.layout.fragment_live_voice_room;
    }

    public void setPkProgressView(long leftValue, long rightValue) {
    }


}
