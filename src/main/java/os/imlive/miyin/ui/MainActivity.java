/*
 * Runs the app's main screen: a five-page pager with swiping turned off through setNoScroll,
 * driven by a bottom tab bar whose icons may be replaced by animated images named in server
 * config, together with the instant-messaging connection, EventBus handlers and a series of
 * popups. initVariables sends the user to login when no user is stored; otherwise it registers
 * with EventBus, creates the view models, starts IMClient and builds the tab adapter. initViews
 * attaches the pager and selects the live tab, and loadData fetches the tab icon config, unread
 * counts and config URLs. Tab visuals are tracked in five select flags, so setSelectTabStatus
 * reloads a selected icon only when its tab was not already on. Each onResume builds or resumes
 * the window chain, clears live-session markers on the application object and shows or hides the
 * voice room float view.
 */
package os.imlive.miyin.ui;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeControllerBuilder;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.ImageInfo;
import com.google.gson.Gson;
import com.tencent.mmkv.MMKV;
import com.umeng.message.PushAgent;
import com.lorbevia.im.api.events.BaseOpEvent;
import com.lorbevia.im.api.events.connection.ConnStateEvent;
import com.lorbevia.im.api.events.connection.ConnectEvent;
import com.lorbevia.im.api.events.mqtt.PublishMessageEvent;
import com.lorbevia.im.api.events.mqtt.SubscribeTopicEvent;
import com.lorbevia.im.api.events.mqtt.UnsubscribeTopicEvent;

import com.google.common.base.Optional;

import java.io.File;
import java.io.Serializable;
import java.util.List;

import org.eclipse.paho.client.mqttv3.MqttException;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import os.imlive.framework.view.RoundImageView;
import os.imlive.miyin.FloatingApplication;
import os.imlive.miyin.R;
import os.imlive.miyin.data.http.UrlConfig;
import os.imlive.miyin.data.im.IMClient;
import os.imlive.miyin.data.im.payload.PayloadType;
import os.imlive.miyin.data.im.payload.PayloadWrapper;
import os.imlive.miyin.data.im.payload.chat.ChatRecommendAnchor;
import os.imlive.miyin.data.im.payload.chat.ChatReturnPackage;
import os.imlive.miyin.data.im.payload.live.LiveBlindBox;
import os.imlive.miyin.data.im.payload.live.LiveVipDailyNotice;
import os.imlive.miyin.data.im.topic.TopicSubscriber;
import os.imlive.miyin.data.model.BottomIconInfo;
import os.imlive.miyin.data.model.ConfigUrl;
import os.imlive.miyin.data.model.CuteFaceResourceList;
import os.imlive.miyin.data.model.IMState;
import os.imlive.miyin.data.model.LinkerRoomInfoChangeIM;
import os.imlive.miyin.data.model.LiveAdvertisementInfo;
import os.imlive.miyin.data.model.LivePrepare;
import os.imlive.miyin.data.model.LogoutInfo;
import os.imlive.miyin.data.model.PreloadResource;
import os.imlive.miyin.data.model.RoomInfo;
import os.imlive.miyin.data.model.SwitchConfig;
import os.imlive.miyin.data.model.User;
import os.imlive.miyin.data.model.UserRedPacketInfo;
import os.imlive.miyin.data.model.VersionInfo;
import os.imlive.miyin.data.model.WindowInfo;
import os.imlive.miyin.data.model.YoYoChatMsg;
import os.imlive.miyin.data.model.event.ChatMessageEvent;
import os.imlive.miyin.data.model.event.KickEvent;
import os.imlive.miyin.data.model.event.RefreshLiveEvent;
import os.imlive.miyin.data.model.event.SystemNotifyEvent;
import os.imlive.miyin.data.model.manager.IMStateLiveData;
import os.imlive.miyin.data.model.manager.UnreadCountLiveData;
import os.imlive.miyin.data.model.manager.UserManager;
import os.imlive.miyin.data.repository.AppConfigSharedPreferences;
import os.imlive.miyin.data.repository.IMSettingsRepo;
import os.imlive.miyin.data.repository.KV;
import os.imlive.miyin.data.repository.UserAppConfigSharedPreferences;
import os.imlive.miyin.data.repository.UserInfoSharedPreferences;
import os.imlive.miyin.data.repository.UserRepo;
import os.imlive.miyin.kt.ExtKt;
import os.imlive.miyin.loader.ResourceLoader;
import os.imlive.miyin.loader.WebpDownLoader;
import os.imlive.miyin.location.LocationUtils;
import os.imlive.miyin.pusher.agora.ImageUtils;
import os.imlive.miyin.ui.base.BaseActivity;
import os.imlive.miyin.ui.live.EnterInfo;
import os.imlive.miyin.ui.live.EnterInfoCollectKt;
import os.imlive.miyin.ui.live.EnterOriginType;
import os.imlive.miyin.ui.live.activity.LiveBaseActivity;
import os.imlive.miyin.ui.live.activity.LivePushActivity;
import os.imlive.miyin.ui.live.activity.LiveVoiceRoomActivity;
import os.imlive.miyin.ui.live.dialog.DialogExtKt;
import os.imlive.miyin.ui.live.dialog.VipRewardDialog;
import os.imlive.miyin.ui.live.fragment.VoiceRoomMessageFragment;
import os.imlive.miyin.ui.live.manager.LiveVoiceManager;
import os.imlive.miyin.ui.live.util.RoomExtKt;
import os.imlive.miyin.ui.live.widget.LiveRedPacketEntranceView;
import os.imlive.miyin.ui.login.activity.LoginActivity;
import os.imlive.miyin.ui.msg.activity.ChatNewActivity;
import os.imlive.miyin.ui.widget.NoScrollViewPager;
import os.imlive.miyin.ui.widget.YouthView;
import os.imlive.miyin.ui.widget.dialog.LivePermissionDialog;
import os.imlive.miyin.ui.widget.dialog.RecommendAnchorDialog;
import os.imlive.miyin.ui.widget.dialog.RedPacketWebViewDialog;
import os.imlive.miyin.ui.widget.dialog.ReturnPackageShowDialog;
import os.imlive.miyin.ui.widget.window.BoxWindow;
import os.imlive.miyin.ui.widget.window.DefaultChain;
import os.imlive.miyin.ui.widget.window.GuideWindow;
import os.imlive.miyin.ui.widget.window.IChain;
import os.imlive.miyin.ui.widget.window.NoticeWindow;
import os.imlive.miyin.ui.widget.window.SignWindow;
import os.imlive.miyin.ui.widget.window.VersionWindow;
import os.imlive.miyin.ui.widget.window.WebpPreloadWindow;
import os.imlive.miyin.ui.widget.window.YouthModeWindow;
import os.imlive.miyin.util.AppUtil;
import os.imlive.miyin.util.BarrageStyleUtils;
import os.imlive.miyin.util.DensityUtil;
import os.imlive.miyin.util.GrayManager;
import os.imlive.miyin.util.HideConfigUtil;
import os.imlive.miyin.util.LogUtil;
import os.imlive.miyin.util.MobAgent;
import os.imlive.miyin.util.PermissionUtils;
import os.imlive.miyin.util.PushNotifyUtil;
import os.imlive.miyin.util.SkinUtils;
import os.imlive.miyin.util.StatusBarUtil;
import os.imlive.miyin.vm.ChatViewModel;
import os.imlive.miyin.vm.LiveViewModel;
import os.imlive.miyin.vm.MiscViewModel;
import os.imlive.miyin.vm.RedPacketViewModel;
import os.imlive.miyin.vm.UserViewModel;

import app.image.GlideLoader;

import per.goweii.anylayer.overlay.OverlayLayer;

public class MainActivity extends BaseActivity {
    /**
     * The log calls in this class pass the same "IMService" literal directly rather than this
     * constant.
     */
    public static final String TAG = "IMService";
    /**
     * Tab indices are both pager positions and positions in mTabTitles, so TAB_MSG, value 3, is
     * the fourth page and the fourth title.
     */
    public static final int TAB_HOME = 0;
    public static final int TAB_LIVE = 1;
    public static final int TAB_DYNAMIC = 2;
    public static final int TAB_MSG = 3;
    public static final int TAB_MY = 4;
    /**
     * Tab labels are bound to the lly_* ids that onViewClick listens on; their text color marks
     * which tab is selected.
     */
    @BindView(R.id.lly_home)
    public AppCompatTextView tvTabHome;
    @BindView(R.id.lly_live)
    public AppCompatTextView tvTabLive;
    @BindView(R.id.lly_dynamic)
    public AppCompatTextView tvTabDynamic;
    @BindView(R.id.lly_msg)
    public AppCompatTextView tvTabMsg;
    @BindView(R.id.lly_my)
    public AppCompatTextView tvTabMy;
    @BindView(R.id.vpr_main)
    public NoScrollViewPager mPagerVpr;

    /**
     * Tab icon views: setTabOn and setTabOff resize them between 46dp and 28dp, and
     * setSelectTabStatus swaps their image. mainIvLive is the separate start-live button, whose
     * click leads to the live permission check and the prepare request rather than a tab switch.
     */
    @BindView(R.id.main_sv_home)
    public SimpleDraweeView mainSvHome;
    @BindView(R.id.main_sv_live)
    public SimpleDraweeView mainSvLive;
    @BindView(R.id.main_iv_live)
    public SimpleDraweeView mainIvLive;
    @BindView(R.id.main_sv_dynamic)
    public SimpleDraweeView mainSvDynamic;
    @BindView(R.id.main_sv_msg)
    public SimpleDraweeView mainSvMsg;
    @BindView(R.id.main_sv_my)
    public SimpleDraweeView mainSvMy;

    /**
     * mUnreadCountIv shows the count pushed by UnreadCountLiveData through showUnreadCount.
     * setSelectTabStatus hides the two frames while their own tab is selected and shows them again
     * when it is not; the inner text stays hidden while the count is zero.
     */
    @BindView(R.id.unread_count_iv)
    public AppCompatTextView mUnreadCountIv;
    @BindView(R.id.unread_count_iv_dynamic)
    public AppCompatTextView mUnreadCountIvDynamic;
    @BindView(R.id.unread_count_fl)
    public FrameLayout mUnreadCountFl;
    @BindView(R.id.unread_count_fl_dynamic)
    public FrameLayout mUnreadCountFlDynamic;


    public RedPacketViewModel mRedPacketViewModel;
    /**
     * Time in milliseconds of the last back press that showed the exit toast; onBackPressed
     * finishes only when the next press comes within 2000 ms of it.
     */
    public long mExitTime;
    public MainTabAdapter mAdapter;
    /**
     * String resource ids for the five tab titles in pager order; their length also sets the
     * pager's offscreen page limit.
     */
    public int[] mTabTitles;
    /**
     * Set in onStop; onResume clears it only when youth mode is off and the live tab is checked.
     */
    public boolean mOnStop;
    // 用户点击直播按钮的时候
    public boolean mLiveTabChecked = true;
    /**
     * Also created on demand in recallTrack and fetchConfigUrl, so those paths still work if they
     * run while this is null; getBottomIcon instead returns early.
     */
    public MiscViewModel mMiscViewModel;
    public LiveViewModel mLiveViewModel;
    /**
     * Server tab icon config. It stays null until getBottomIcon receives data, and while it is
     * null every tab uses its bundled mipmap icons. A later response without data leaves the
     * previous config in place.
     */
    public BottomIconInfo mIconInfo;

    /**
     * 浮窗相关
     */
    public OverlayLayer overlayLayer, layerRedPacket;
    /**
     * Cover image inside the voice room float view, spun by rotationAnimator. hideFloatView does
     * not clear it, and onReceiveLiveMessage reloads it when the room cover changes; a fresh one
     * is inflated the next time showFloatView builds the overlay.
     */
    public RoundImageView coverView;
    /**
     * Endless rotation of coverView; hideFloatView cancels it and sets it to null.
     */
    private ObjectAnimator rotationAnimator;

    /**
     * vip奖励弹窗相关
     */
    public VipRewardDialog mVipRewardDialog = null;
    /**
     * Second VIP dialog, built with type 2 from the second list entry only after the first dialog
     * is dismissed.
     */
    public VipRewardDialog mVipRewardTurntableDialog = null;
    /**
     * Two-party gate: the VIP notice event and showVip each show the dialog if the other has
     * already set this flag, or otherwise set it and wait. The dialog therefore appears only after
     * both have happened, in either order. The flag is never reset here, so later notices show at
     * once.
     */
    public boolean isShowVipReward = false;
    /**
     * Latest VIP daily notice, kept so showVip can show it when the notice arrived before the gate
     * opened.
     */
    public LiveVipDailyNotice mLiveVipDailyNotice = null;

    /**
     * Popup window chain, built once from the server list in loadWindowList and resumed on later
     * resumes; onDestroy resets it and sets it to null.
     */
    public IChain<WindowInfo> chain;

    /**
     * Source of the index advertisement list that drives the red packet button's visibility and
     * url.
     */
    public UserViewModel userViewModel;
    @BindView(R.id.iv_red_packet)
    public SimpleDraweeView ivRedPacket;
    /**
     * Target of the red packet button, taken from the last advertisement of type 1; while empty,
     * the click opens the default red packet web page instead.
     */
    public String url;
    public VersionInfo mVersionInfo;
    /**
     * Only one return package dialog is kept; showReturnPackageDialog dismisses the old one before
     * creating a new one.
     */
    public ReturnPackageShowDialog returnPackageShowDialog;
    /**
     * Built on first denial and reused afterwards; its button dismisses it and opens the app
     * settings page.
     */
    public LivePermissionDialog livePermissionDialog;
    /**
     * Looked up in initViews and given onResume on every resume of this activity.
     */
    public YouthView youthView;
    /**
     * Created lazily by setNetWebp the first time a remote icon is loaded; onResume calls
     * judgeSize on it only once it exists.
     */
    public WebpDownLoader webpDownLoader;
    @BindView(R.id.iv_live_red_packet_entrance)
    public LiveRedPacketEntranceView mLiveRedPacketEntranceView;

    /**
     * True while a live prepare request is in flight, so repeated taps on the start-live button do
     * not start a second request.
     */
    public boolean loading;
    public ChatViewModel chatViewModel;

    /**
     * NEW_TASK together with CLEAR_TASK starts this activity as the root of a new task and
     * finishes every activity already in that task.
     */
    public static Intent newIntent(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        return intent;
    }

    private String getIconUrl(int id) {
        Resources r = getResources();
        Uri uri =
                Uri.parse(
                        ContentResolver.SCHEME_ANDROID_RESOURCE +
                                "://" + r.getResourcePackageName(id)
                                + '/' + r.getResourceTypeName(id)
                                + '/' + r.getResourceEntryName(id));
        return uri.toString();
    }

    /**
     * Loads a remote animated image into sdv through a Fresco controller and hands the same url to
     * webpDownLoader. If the remote load fails, the listener falls back to the local uriLocal
     * image, so the tab never stays blank.
     */
    private void setNetWebp(String url, SimpleDraweeView sdv, Uri uriLocal) {
        Uri uri1 = Uri.parse(url);
        if (webpDownLoader == null) {
            webpDownLoader = new WebpDownLoader();
        }
        webpDownLoader.download(url);
        AbstractDraweeControllerBuilder controller = Fresco.newDraweeControllerBuilder()
                .setUri(uri1);
        // Autoplay is off; onFinalImageSet starts the animation itself once the final image is
        // available.
        controller.setAutoPlayAnimations(false);
        controller.setControllerListener(new BaseControllerListener<ImageInfo>() {
            @Override
            public void onFinalImageSet(String id, @Nullable ImageInfo imageInfo, @Nullable Animatable animatable) {
                if (animatable != null) {
                    // 开始加载动画
                    animatable.start();
                }
            }

            @Override
            public void onFailure(String id, Throwable throwable) {
                super.onFailure(id, throwable);
                // The failure path loads the bundled icon in place of the failed remote image.
                setWebpTab(uriLocal, sdv);
            }
        });
        sdv.setController(controller.build());
    }

    /**
     * All local loads, whether bundled resources, assets or cached files, go through
     * ExtKt.loadLocal.
     */
    private void setWebpTab(Uri uriLocal, SimpleDraweeView sdv) {
        ExtKt.loadLocal(sdv, uriLocal);
    }

    /**
     * Handles the extras of an intent delivered through onNewIntent. A non-empty messageInfo
     * switches to the message tab, popoUrl is routed through jumpWith, and a non-empty recallId is
     * reported. Any exception is printed and swallowed, so a malformed intent only skips the rest
     * of the jump.
     */
    private void jump(Intent intent) {
        try {
            if (intent.getExtras() != null) {
                String messageInfo = intent.getExtras().getString("messageInfo");
                String popoUrl = intent.getExtras().getString("popoUrl");
                String recallId = intent.getExtras().getString("recallId");

                if (!TextUtils.isEmpty(messageInfo)) {
                    checkChatTab();
                }

                jumpWith(popoUrl);

                if (!TextUtils.isEmpty(recallId)) {
                    recallTrack(recallId);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Does nothing for a null or empty url. When the stored youth mode flag is set, only a toast
     * is shown. Otherwise a SPLASH enter origin with 0 and an empty string is recorded before
     * PageRouter opens the page.
     */
    private void jumpWith(String url) {
        if (!TextUtils.isEmpty(url)) {
            boolean isYouth = UserInfoSharedPreferences.getAppInfoBoolean(this,
                    UserInfoSharedPreferences.IS_YOUTH, false);
            if (!isYouth) {
                EnterInfoCollectKt.setCurrOriginInfo(new EnterInfo(EnterOriginType.SPLASH, 0, ""));
                PageRouter.jump(this, url);
            } else {
                ExtKt.toast(getString(R.string.youth_mode_unsupport_feature));
            }
        }
    }

    /**
     * Reports a recall id through MiscViewModel, creating the view model first if needed; an empty
     * id is ignored and the response is not used.
     */
    private void recallTrack(String id) {
        if (TextUtils.isEmpty(id)) {
            return;
        }
        if (mMiscViewModel == null) {
            mMiscViewModel = new ViewModelProvider(this).get(MiscViewModel.class);
        }
        mMiscViewModel.recallEventCollect(id)
                .observe(this, response -> {
                });
    }

    /**
     * Shows the register red packet web page, with the returned name and head, only when the
     * response succeeds with data whose status equals 1.
     */
    private void getUserReceiveRedpack() {
        mRedPacketViewModel.isReceive().observe(this, response -> {
            if (response.succeed()) {
                UserRedPacketInfo data = response.getData();
                if (data != null) {
                    int status = data.getStatus();
                    if (status == 1) {
                        RedPacketWebViewDialog.newInstance(UrlConfig.REDPACK_URL + "register-drp.html",
                                data.getName(), data.getHead()).show(getSupportFragmentManager(), "redPacketWebViewDialog");
                    }
                }
            }
        });
    }

    /**
     * 接收到聊天消息的时候，检测聊天消息在tab
     */
    private void checkChatTab() {
        // The tab look is changed before the pager switch. onPageSelected then calls
        // setSelectTabStatus again with the same arguments, and because selectMsg is already true
        // the message icon is not reloaded a second time.
        mLiveTabChecked = false;
        setSelectTabStatus(false, false, false, true, false);
        mPagerVpr.setCurrentItem(TAB_MSG, false);
    }

    /**
     * A message received outside a chat refreshes both the unread count and the full chat list,
     * while the two local event types refresh only the unread count; any other type refreshes
     * nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveChatMessage(ChatMessageEvent event) {
        if (event.getType() == ChatMessageEvent.EVENT_TYPE_RECEIVE_MSG_OUT_CHAT) {
            chatViewModel.fetchUnreadCount();
            chatViewModel.fetchAllChatList();
        } else if (event.getType() == ChatMessageEvent.EVENT_TYPE_UNREAD_COUNT_LOCAL) {
            chatViewModel.fetchUnreadCount();
        } else if (event.getType() == ChatMessageEvent.EVENT_TYPE_LIST_LOCAL) {
            chatViewModel.fetchUnreadCount();
        }

        YoYoChatMsg yoYoChatMsg = event.getYoYoChatMsg();
        if (null != yoYoChatMsg && PayloadType.USER_TEXT_LINK.name().equals(yoYoChatMsg.getPayLoadType())) {

        }
    }

    /**
     * The first call fetches the server window list and wraps it with GUIDE first and NOTICE and
     * WEBP last; for example, a server list [A, B] becomes [GUIDE, A, B, NOTICE, WEBP]. It then
     * builds a DefaultChain with the handlers and starts it with next(). Later calls only resume
     * the existing chain. If the response carries no data, chain stays null and the next onResume
     * asks again.
     */
    private void loadWindowList() {
        if (chain == null) {
            mMiscViewModel.getWindowList().observe(this, response -> {
                List<WindowInfo> data = response.getData();
                if (data != null) {
                    data.add(0, new WindowInfo("", "GUIDE"));
                    data.add(new WindowInfo("", "NOTICE"));
                    data.add(new WindowInfo("", "WEBP"));
                    chain = new DefaultChain(data, this);
                    chain.register(new GuideWindow())
                            .register(new VersionWindow())
                            .register(new YouthModeWindow(MainActivity.this::showVip))
                            .register(new SignWindow())
                            .register(new NoticeWindow())
                            .register(new BoxWindow())
                            .register(new WebpPreloadWindow())
                            .next();
                }
            });
            // Returns without resume because the chain does not exist until the response arrives.
            return;
        }
        chain.resume();
    }

    /**
     * Requests the server tab icon config and, on success, reapplies the tab look with the live
     * tab on. It also sets the start-live button to the play icon from the config, or to the
     * bundled tab_live image when no selected url is given.
     */
    private void getBottomIcon() {
        if (mMiscViewModel == null) {
            return;
        }
        mMiscViewModel.getBottomIcon().observe(this, response -> {
            if (response.succeed()) {
                BottomIconInfo bottomIconInfo = response.getData();
                if (bottomIconInfo != null) {
                    mIconInfo = bottomIconInfo;
                }
                // Clearing selectLive first forces the live tab icon to reload with the new config
                // even when the live tab was already selected.
                selectLive = false;
                setSelectTabStatus(false, true, false, false, false);
                if (mIconInfo != null && mIconInfo.getPlay() != null && !TextUtils.isEmpty(mIconInfo.getPlay().getSelectedUrl())) {
                    setWebp(mIconInfo.getPlay().getSelectedUrl(),
                            mainIvLive, Uri.parse(getIconUrl(R.mipmap.tab_live)));
                } else {
                    setWebpTab(Uri.parse(getIconUrl(R.mipmap.tab_live)), mainIvLive);
                }
            }
        });
    }

    /**
     * Whether each tab currently shows its selected look; setSelectTabStatus skips reloading a
     * selected tab while its flag is true but always reloads an unselected tab.
     */
    public boolean selectHome;
    public boolean selectLive;
    public boolean selectDynamic;
    public boolean selectMsg;
    public boolean selectMy;

    /**
     * Fetches the config URLs and stores the VIP url in app preferences; a failed response or
     * missing data leaves the stored value unchanged.
     */
    private void fetchConfigUrl() {
        if (mMiscViewModel == null) {
            mMiscViewModel = new ViewModelProvider(this).get(MiscViewModel.class);
        }

        mMiscViewModel.fetchConfigUrl().observe(this, response -> {
            if (response.succeed()) {
                ConfigUrl data = response.getData();
                if (data != null) {
                    AppConfigSharedPreferences.setAppInfoString(this, AppConfigSharedPreferences.VIP_URL, data.getVip());
                }
            }
        });
    }

    /**
     * Applies the on or off look to all five tabs in one call, and callers pass at most one true.
     * A selected tab gets the server text color, or text_main_bottom when none is given, a 46dp
     * icon, and the server selected url or bundled *_on image. An unselected tab gets c_8B8B8E,
     * 28dp and the unselected url or *_off image. Only a selected tab sets the red packet
     * entrance: visible for home and live, hidden for the other three; with all false its
     * visibility is left unchanged.
     */
    private void setSelectTabStatus(boolean home, boolean live, boolean dynamic, boolean msg, boolean my) {
        if (home) {
            // Skipping an already selected tab keeps its current image and animation instead of
            // rebuilding its controller.
            if (!selectHome) {
                if (mIconInfo != null && mIconInfo.getHome() != null && !TextUtils.isEmpty(mIconInfo.getHome().getSelectedUrl())) {
                    if (TextUtils.isEmpty(mIconInfo.getHome().getTextColor())) {
                        tvTabHome.setTextColor(getResources().getColor(R.color.text_main_bottom));
                    } else {
                        tvTabHome.setTextColor(Color.parseColor(mIconInfo.getHome().getTextColor()));
                    }
                    setTabOn(mainSvHome);
                    setWebp(mIconInfo.getHome().getSelectedUrl(), mainSvHome
                            , Uri.parse(getIconUrl(R.mipmap.tab_btn_home_on)));
                } else {
                    tvTabHome.setTextColor(getResources().getColor(R.color.text_main_bottom));
                    setTabOn(mainSvHome);
                    setWebpTab(Uri.parse(getIconUrl(R.mipmap.tab_btn_home_on)), mainSvHome);
                }
                selectHome = true;
            }
            setRedPacketViewVisible(true);
        } else {
            tvTabHome.setTextColor(getResources().getColor(R.color.c_8B8B8E));
            if (mIconInfo != null && mIconInfo.getHome() != null && !TextUtils.isEmpty(mIconInfo.getHome().getUnSelectedUrl())) {
                setTabOff(mainSvHome);
                setWebp(mIconInfo.getHome().getUnSelectedUrl(), mainSvHome
                        , Uri.parse(getIconUrl(R.mipmap.tab_btn_home_off)));
            } else {
                setTabOff(mainSvHome);
                setWebpTab(Uri.parse(getIconUrl(R.mipmap.tab_btn_home_off)), mainSvHome);
            }
            selectHome = false;
        }

        if (live) {
            if (!selectLive) {
                if (mIconInfo != null && mIconInfo.getLive() != null && !TextUtils.isEmpty(mIconInfo.getLive().getSelectedUrl())) {
                    if (TextUtils.isEmpty(mIconInfo.getLive().getTextColor())) {
                        tvTabLive.setTextColor(getResources().getColor(R.color.text_main_bottom));
                    } else {
                        tvTabLive.setTextColor(Color.parseColor(mIconInfo.getLive().getTextColor()));
                    }
                    setTabOn(mainSvLive);
                    setWebp(mIconInfo.getLive().getSelectedUrl(), mainSvLive
                            , Uri.parse(getIconUrl(R.mipmap.tab_btn_live_on)));
                } else {
                    tvTabLive.setTextColor(getResources().getColor(R.color.text_main_bottom));
                    setTabOn(mainSvLive);
                    setWebpTab(Uri.parse(getIconUrl(R.mipmap.tab_btn_live_on)), mainSvLive);
                }
                selectLive = true;
            }
            setRedPacketViewVisible(true);
        } else {
            tvTabLive.setTextColor(getResources().getColor(R.color.c_8B8B8E));
            if (mIconInfo != null && mIconInfo.getLive() != null && !TextUtils.isEmpty(mIconInfo.getLive().getUnSelectedUrl())) {
                setTabOff(mainSvLive);
                setWebp(mIconInfo.getLive().getUnSelectedUrl(), mainSvLive
                        , Uri.parse(getIconUrl(R.mipmap.tab_btn_live_off)));
            } else {
                setTabOff(mainSvLive);
                setWebpTab(Uri.parse(getIconUrl(R.mipmap.tab_btn_live_off)), mainSvLive);
            }
            selectLive = false;
        }

        if (dynamic) {
            if (!selectDynamic) {
                if (mIconInfo != null && mIconInfo.getSquare() != null && !TextUtils.isEmpty(mIconInfo.getSquare().getSelectedUrl())) {
                    if (TextUtils.isEmpty(mIconInfo.getSquare().getTextColor())) {
                        tvTabDynamic.setTextColor(getResources().getColor(R.color.text_main_bottom));
                    } else {
                        tvTabDynamic.setTextColor(Color.parseColor(mIconInfo.getSquare().getTextColor()));
                    }
                    setTabOn(mainSvDynamic);
                    setWebp(mIconInfo.getSquare().getSelectedUrl(), mainSvDynamic
                            , Uri.parse(getIconUrl(R.mipmap.tab_btn_dynamic_on)));
                    // The dynamic badge frame is hidden while its own tab is on.
                    mUnreadCountFlDynamic.setVisibility(View.GONE);
                } else {
                    tvTabDynamic.setTextColor(getResources().getColor(R.color.text_main_bottom));
                    setTabOn(mainSvDynamic);
                    setWebpTab(Uri.parse(getIconUrl(R.mipmap.tab_btn_dynamic_on)), mainSvDynamic);
                    mUnreadCountFlDynamic.setVisibility(View.GONE);
                }
                selectDynamic = true;
            }
            setRedPacketViewVisible(false);
        } else {
            tvTabDynamic.setTextColor(getResources().getColor(R.color.c_8B8B8E));
            if (mIconInfo != null && mIconInfo.getSquare() != null && !TextUtils.isEmpty(mIconInfo.getSquare().getUnSelectedUrl())) {
                setTabOff(mainSvDynamic);
                setWebp(mIconInfo.getSquare().getUnSelectedUrl(), mainSvDynamic
                        , Uri.parse(getIconUrl(R.mipmap.tab_btn_dynamic_off)));
                // The frame is shown again whenever the tab is off; the count text inside still
                // decides whether anything is visible.
                mUnreadCountFlDynamic.setVisibility(View.VISIBLE);
            } else {
                setTabOff(mainSvDynamic);
                setWebpTab(Uri.parse(getIconUrl(R.mipmap.tab_btn_dynamic_off)), mainSvDynamic);
                mUnreadCountFlDynamic.setVisibility(View.VISIBLE);
            }
            selectDynamic = false;
        }

        if (msg) {
            if (!selectMsg) {
                if (mIconInfo != null && mIconInfo.getMessage() != null && !TextUtils.isEmpty(mIconInfo.getMessage().getSelectedUrl())) {
                    if (TextUtils.isEmpty(mIconInfo.getMessage().getTextColor())) {
                        tvTabMsg.setTextColor(getResources().getColor(R.color.text_main_bottom));
                    } else {
                        tvTabMsg.setTextColor(Color.parseColor(mIconInfo.getMessage().getTextColor()));
                    }
                    setTabOn(mainSvMsg);
                    setWebp(mIconInfo.getMessage().getSelectedUrl(), mainSvMsg
                            , Uri.parse(getIconUrl(R.mipmap.tab_btn_msg_on)));
                    // The message badge frame is hidden while the message tab is on; setting it to
                    // GONE does not change the unread count itself.
                    mUnreadCountFl.setVisibility(View.GONE);
                } else {
                    tvTabMsg.setTextColor(getResources().getColor(R.color.text_main_bottom));
                    setTabOn(mainSvMsg);
                    setWebpTab(Uri.parse(getIconUrl(R.mipmap.tab_btn_msg_on)), mainSvMsg);
                    mUnreadCountFl.setVisibility(View.GONE);
                }
                selectMsg = true;
            }
            setRedPacketViewVisible(false);
        } else {
            tvTabMsg.setTextColor(getResources().getColor(R.color.c_8B8B8E));
            if (mIconInfo != null && mIconInfo.getMessage() != null && !TextUtils.isEmpty(mIconInfo.getMessage().getUnSelectedUrl())) {
                setTabOff(mainSvMsg);
                setWebp(mIconInfo.getMessage().getUnSelectedUrl(), mainSvMsg
                        , Uri.parse(getIconUrl(R.mipmap.tab_btn_msg_off)));
                // The message badge frame reappears as soon as another tab is selected, whatever
                // the current count.
                mUnreadCountFl.setVisibility(View.VISIBLE);
            } else {
                setTabOff(mainSvMsg);
                setWebpTab(Uri.parse(getIconUrl(R.mipmap.tab_btn_msg_off)), mainSvMsg);
                mUnreadCountFl.setVisibility(View.VISIBLE);
            }
            selectMsg = false;
        }

        if (my) {
            if (!selectMy) {
                if (mIconInfo != null && mIconInfo.getMine() != null && !TextUtils.isEmpty(mIconInfo.getMine().getSelectedUrl())) {
                    if (TextUtils.isEmpty(mIconInfo.getMine().getTextColor())) {
                        tvTabMy.setTextColor(getResources().getColor(R.color.text_main_bottom));
                    } else {
                        tvTabMy.setTextColor(Color.parseColor(mIconInfo.getMine().getTextColor()));
                    }
                    setTabOn(mainSvMy);
                    setWebp(mIconInfo.getMine().getSelectedUrl(), mainSvMy
                            , Uri.parse(getIconUrl(R.mipmap.tab_btn_my_on)));
                } else {
                    tvTabMy.setTextColor(getResources().getColor(R.color.text_main_bottom));
                    setTabOn(mainSvMy);
                    setWebpTab(Uri.parse(getIconUrl(R.mipmap.tab_btn_my_on)), mainSvMy);
                }
                selectMy = true;
            }
            setRedPacketViewVisible(false);
        } else {
            tvTabMy.setTextColor(getResources().getColor(R.color.c_8B8B8E));
            if (mIconInfo != null && mIconInfo.getMine() != null && !TextUtils.isEmpty(mIconInfo.getMine().getUnSelectedUrl())) {
                setTabOff(mainSvMy);
                setWebp(mIconInfo.getMine().getUnSelectedUrl(), mainSvMy
                        , Uri.parse(getIconUrl(R.mipmap.tab_btn_my_off)));
            } else {
                setTabOff(mainSvMy);
                setWebpTab(Uri.parse(getIconUrl(R.mipmap.tab_btn_my_off)), mainSvMy);
            }
            selectMy = false;
        }
    }

    /**
     * unselect all tabs
     */
    private void unselectTabs() {
        setSelectTabStatus(false, false, false, false, false);
    }

    /**
     * Prefers a cached file that ResourceLoader maps to this url. When it gives no path, or the
     * file no longer exists, the image is loaded from the network with uriFresco as the failure
     * fallback.
     */
    private void setWebp(String animated_gif, SimpleDraweeView sdv, Uri uriFresco) {
        String filePath = ResourceLoader.getFilePath(animated_gif);
        if (TextUtils.isEmpty(filePath)) {
            setNetWebp(animated_gif, sdv, uriFresco);
        } else {
            File file = new File(filePath);
            if (file.exists()) {
                Uri uriLocal = Uri.parse("file://" + filePath);
                setWebpTab(uriLocal, sdv);
            } else {
                setNetWebp(animated_gif, sdv, uriFresco);
            }
        }
    }

    /**
     * The view's existing layout params are changed in place and set back on the view so it lays
     * out again at 46dp square.
     */
    private void setTabOn(ImageView imageView) {
        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
        layoutParams.height = DensityUtil.dp2px(46);
        layoutParams.width = DensityUtil.dp2px(46);
        imageView.setLayoutParams(layoutParams);
    }

    /**
     * Same as setTabOn but at 28dp, the size of every unselected tab icon.
     */
    private void setTabOff(ImageView imageView) {
        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
        layoutParams.height = DensityUtil.dp2px(28);
        layoutParams.width = DensityUtil.dp2px(28);
        imageView.setLayoutParams(layoutParams);
    }

    /**
     * A tab click sets mLiveTabChecked, updates the tab look, switches the pager without animation
     * and sets the status bar style. Only the dynamic tab asks for the light status bar; every
     * other tab asks for the dark style.
     */
    @OnClick({R.id.lly_home, R.id.lly_live, R.id.lly_dynamic, R.id.lly_msg, R.id.lly_my, R.id.main_iv_live,
            R.id.iv_red_packet})
    public void onViewClick(View view) {
        switch (view.getId()) {
            // Opens the advertised url when one was received, otherwise the default red packet web
            // page.
            case R.id.iv_red_packet://邀请有礼,领红包
                if (!TextUtils.isEmpty(url)) {
                    PageRouter.jump(this, url);
                } else {
                    startActivity(WebViewActivity.newIntent(this, UrlConfig.REDPACK_URL));
                }
                break;
            case R.id.lly_home://首页
                mLiveTabChecked = false;
                setSelectTabStatus(true, false, false, false, false);
                mPagerVpr.setCurrentItem(TAB_HOME, false);
                setStatusBarDart(true);
                break;
            case R.id.lly_live://直播
                mLiveTabChecked = true;
                setSelectTabStatus(false, true, false, false, false);
                mPagerVpr.setCurrentItem(TAB_LIVE, false);
                setStatusBarDart(true);
                break;
            case R.id.lly_dynamic://动态
                mLiveTabChecked = false;
                setSelectTabStatus(false, false, true, false, false);
                mPagerVpr.setCurrentItem(TAB_DYNAMIC, false);
                setStatusBarDart(false);
                break;
            case R.id.lly_msg://消息
                mLiveTabChecked = false;
                setSelectTabStatus(false, false, false, true, false);
                mPagerVpr.setCurrentItem(TAB_MSG, false);
                setStatusBarDart(true);
                break;
            case R.id.lly_my://我的
                mLiveTabChecked = false;
                setSelectTabStatus(false, false, false, false, true);
                mPagerVpr.setCurrentItem(TAB_MY, false);
                setStatusBarDart(true);
                break;
            // Start-live flow: the click is logged, and when live permission is missing the
            // request is made and the flow stops here, with any denial handled in
            // onRequestPermissionsResult. Otherwise checkRoomState runs with the exit-room prompt
            // texts, and its callback initializes HideConfigUtil before loading the prepare
            // config. The lambdas return null to satisfy the Kotlin function types they implement.
            case R.id.main_iv_live:
                MobAgent.pushClickRoomCreate(this);
                if (!PermissionUtils.hasLivePermission(this)) {
                    PermissionUtils.checkLivePermission(this);
                    return;
                }
                RoomExtKt.checkRoomState(this, -1, true, "是否立即退出房间并开播", "开播", "立即开播",
                        MainActivity.this.getString(R.string.voice_room_enter_wait),
                        aBoolean -> {
                            HideConfigUtil.Companion.getInstance().init(this, () -> {
                                loadLivePrepareConfig();
                                return null;
                            });
                            return null;
                        });
                break;
        }
    }

    /**
     * Shows a progress dialog and calls prepare; the loading flag blocks further calls until the
     * response clears it. S_OK with data opens LivePushActivity with the prepare data as the
     * "livePrepare" extra; S_OK without data does nothing, and any other code shows the server
     * message as a toast.
     */
    private void loadLivePrepareConfig() {
        if (loading) {
            return;
        }
        loading = true;
        showDialog();
        mLiveViewModel.prepare().observe(this, response -> {
            loading = false;
            cancelDialog();
            switch (response.getCode()) {
                case S_OK: {
                    LivePrepare data = response.getData();
                    if (null != data) {
                        mLiveTabChecked = false;
                        startActivity(new Intent(this, LivePushActivity.class)
                                .putExtra("livePrepare", data));
                    }
                    break;
                }
                default:
                    FloatingApplication.getInstance().showToast(response.getMsg());
                    break;
            }
        });
    }

    /**
     * Reads a pending voice room id from MMKV; a value of 0 or less is ignored. The id is reset to
     * 0 before the delayed start, so each stored id opens the room only once, 500 ms later.
     */
    private void checkGoRoom() {
        final long unRoomId = MMKV.defaultMMKV().getLong("link_unRoomId", 0);
        if (unRoomId > 0) {
            MMKV.defaultMMKV().putLong("link_unRoomId", 0);
            new Handler().postDelayed(
                    () -> LiveVoiceRoomActivity.start(this, unRoomId)
                    , 500);
        }
    }

    /**
     * Cancels the cover rotation and dismisses the overlay; setting both to null makes the next
     * showFloatView build a fresh overlay.
     */
    public void hideFloatView() {
        if (rotationAnimator != null) {
            rotationAnimator.cancel();
            rotationAnimator = null;
        }
        if (overlayLayer != null) {
            overlayLayer.dismiss();
            overlayLayer = null;
        }
    }

    /**
     * A positive roomId shows the float view, building it only on first use, while 0 or a negative
     * id hides it; for example, an id of 0 from the voice manager dismisses any overlay still
     * shown.
     */
    private void showFloatView(long roomId) {
        if (roomId > 0) {
            if (overlayLayer == null) {
                View overlayView = LayoutInflater.from(this).inflate(R.layout.layout_float_view, null);
                coverView = overlayView.findViewById(R.id.float_cover);
                SimpleDraweeView sv = overlayView.findViewById(R.id.float_sv);
                ExtKt.loadPlay(sv);

                // One full turn from 0 to 359 degrees every 5000 ms with a linear interpolator,
                // repeated without end.
                rotationAnimator = ObjectAnimator.ofFloat(coverView, "rotation", 0.0f, 359.0f);
                rotationAnimator.setRepeatCount(ValueAnimator.INFINITE);
                //旋转的时间周期
                rotationAnimator.setDuration(5000);
                //匀速旋转
                rotationAnimator.setInterpolator(new LinearInterpolator());
                rotationAnimator.start();

                // The overlay starts at 90% of the width and 85% of the height, invisible and at
                // zero scale, and settles at 0.90 alpha and full scale. After 3000 ms it switches
                // to its low-profile state at 0.6 alpha, 0.9 scale and half indent, snapping to
                // the edges.
                overlayLayer = new OverlayLayer(this).
                        setOverlayView(overlayView)
                        .setSnapEdge(15)
                        .setOutside(true)
                        .setDefPercentX(0.90f)
                        .setDefPercentY(0.85f)
                        .setDefAlpha(0f)
                        .setDefScale(0f)

                        .setNormalAlpha(0.90f)
                        .setNormalScale(1.0f)

                        .setLowProfileDelay(3000)
                        .setLowProfileAlpha(0.6f)
                        .setLowProfileScale(0.9f)
                        .setLowProfileIndent(0.5f)

                        .setPaddingLeft(45)
                        .setPaddingTop(45)
                        .setPaddingRight(45)
                        .setPaddingBottom(45)

                        .setMarginLeft(0)
                        .setMarginTop(0)
                        .setMarginRight(0)
                        .setMarginBottom(0)
                        .addOnOverlayClickListener((layer, v) -> {
                            // Tapping the overlay reopens the current voice room with false as the
                            // last argument, then removes the float view.
                            LiveVoiceRoomActivity.start(MainActivity.this,
                                    LiveVoiceManager.Companion.getInstance().getUnRoomId(), false);
                            hideFloatView();
                        });
            }
            overlayLayer.show();
            // The cover is reloaded on every show, including when the overlay already existed, so
            // it follows the current room.
            if (coverView != null) {
                GlideLoader.loadWebp(MainActivity.this,
                        LiveVoiceManager.Companion.getInstance().getCoverUrl(), coverView);
            }
        } else {
            hideFloatView();
        }
    }

    /**
     * Ignores both arguments and always applies the immersive status bar with false.
     */
    @Override
    public void setStatusBar(int color, boolean dark) {
        StatusBarUtil.setImmersiveStatusBar(this, false);
    }

    /**
     * 设置状态栏颜色
     */
    private void setStatusBarDart(boolean dart) {
        // Applies only while SkinUtils.isOverdue() is false, and only on API 23 and above. false
        // gives a white bar with the light-status-bar flag; true gives color_main_bg with
        // SYSTEM_UI_FLAG_VISIBLE, which is 0 and so clears every system UI flag.
        if (!SkinUtils.Companion.isOverdue()) {
            if (!dart) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    getWindow().setStatusBarColor(getColor(R.color.white));
                    getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                }
            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    getWindow().setStatusBarColor(getColor(R.color.color_main_bg));
                    getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
                }
            }
        }
    }

    private void setRedPacketViewVisible(boolean visible) {
        // Hands visibility to the entrance view as a requested value through setNeedVisible rather
        // than setting it directly.
        mLiveRedPacketEntranceView.setNeedVisible(visible);
    }

    @Override
    public int getLayoutID() {
        return R.layout.activity_main;
    }

    /**
     * Applies gray mode to the window when the index gray switch equals 1. With no stored user it
     * opens login and finishes before any registration or view model setup. Otherwise it registers
     * with EventBus, prepares the hide config, skin and barrage data, creates the view models,
     * starts IMClient and builds the tab adapter.
     */
    @Override
    public void initVariables(@Nullable Bundle savedInstanceState) {
        if (SwitchConfig.Companion.get().getIndexGray() == 1) {
            GrayManager.getInstance().setLayerGrayType(getWindow().getDecorView());
        }
        User user = UserManager.getInstance().getUser();
        if (user == null) {
            startActivity(new Intent(this, LoginActivity.class));
            finish();
            return;
        }
        EventBus.getDefault().register(this);

        HideConfigUtil.Companion.getInstance().init(this, () -> null);
        SkinUtils.Companion.getInstance().init();
        BarrageStyleUtils.Companion.getInstance().getData(this);
        mMiscViewModel = new ViewModelProvider(this).get(MiscViewModel.class);
        mLiveViewModel = new ViewModelProvider(this).get(LiveViewModel.class);
        userViewModel = new ViewModelProvider(this).get(UserViewModel.class);
        chatViewModel = new ViewModelProvider(this).get(ChatViewModel.class);

        // A non-empty advertisement list first hides the red packet button, then shows it for each
        // entry of type 1, and the last such entry's url wins. For example, [type 2, type 1 with
        // url A, type 1 with url B] leaves the button visible with url B. A null or empty list
        // leaves the button as it was.
        userViewModel.indexAdvertisement().observe(this, response -> {
            if (response.succeed()) {
                List<LiveAdvertisementInfo> data = response.getData();
                if (data != null && data.size() > 0) {
                    ivRedPacket.setVisibility(View.GONE);
                    for (LiveAdvertisementInfo lia : data) {
                        if (lia.getType() == 1) {
                            ivRedPacket.setVisibility(View.VISIBLE);
                            url = lia.getUrl();
                        }
                    }
                }
            }
        });

        // Starts the IM client; connection results come back through onIMConnState and
        // onConnectEvent.
        IMClient.init(this);
        LogUtil.d("mainAc", "initVariables--IMClient.init");
        mTabTitles = new int[]{
                R.string.tab_main_home,
                R.string.tab_main_live,
                R.string.tab_main_dynamic,
                R.string.tab_main_msg,
                R.string.tab_main_my,
        };
        // The adapter is built here because initViews sets it on the pager, and mTabTitles must
        // already exist for it.
        mAdapter = new MainTabAdapter(getSupportFragmentManager(), mTabTitles);
        mRedPacketViewModel = new ViewModelProvider(this).get(RedPacketViewModel.class);


        // Every unread count the LiveData delivers is shown on the message badge text.
        UnreadCountLiveData.getInstance().observe(this, integer -> showUnreadCount(mUnreadCountIv, integer.intValue()));
        FloatingApplication.getInstance().setUid(UserManager.getInstance().getMyShortUid());

        // 预加载直播背景资源
        getLiveFrames();

        // Adds the voice room message fragment without a container view, so it runs without being
        // placed in the layout.
        bindVoiceMsgFragment();
        //加载首页启动广告定向跳转
        jumpWith(UserAppConfigSharedPreferences.getAppInfoString("SplashLinkUrl", ""));
        // Cleared right after use so the splash link is followed only once; splashJump reads the
        // same key as a fallback.
        UserAppConfigSharedPreferences.setAppInfoString("SplashLinkUrl", "");
        eventTrigger();
    }

    /**
     * Stores the whole preload response on the application object, even when it is null. For each
     * background resource, every split url is preloaded, or the single live resource url when the
     * split list is null or empty.
     */
    private void getLiveFrames() {
        mLiveViewModel.getLiveFrames().observe(this, response -> {
            if (response.succeed()) {
                PreloadResource data = response.getData();
                FloatingApplication.getInstance().preloadResource = data;
                if (data != null && data.getLiveBackgroundResourceList() != null) {
                    for (CuteFaceResourceList resource : data.getLiveBackgroundResourceList()) {
                        List<String> splitUrlList = resource.getSplitUrlList();
                        if (splitUrlList != null && splitUrlList.size() > 0) {
                            for (String splitUrl : splitUrlList) {
                                ImageUtils.preload(this, splitUrl);
                            }
                        } else {
                            ImageUtils.preload(this, resource.getLiveResourceUrl());
                        }
                    }
                }
            }
        });
    }

    /**
     * Container id 0 adds the fragment without a view, and commitAllowingStateLoss lets the commit
     * go ahead even after the state has been saved.
     */
    private void bindVoiceMsgFragment() {
        VoiceRoomMessageFragment fragment = VoiceRoomMessageFragment.Companion.get();
        if (fragment != null) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.add(0, fragment, "RoomMsgFragment");
            transaction.commitAllowingStateLoss();
        }
    }

    private void uploadTLog() {
        long uploadTLogTime = KV.getLong("uploadTLogTime");
        if (System.currentTimeMillis() - uploadTLogTime > getInterval()) {
            Looper.myQueue().addIdleHandler(() -> {
                LogUtil.e("upload tlog uid = " + UserManager.getInstance().getMyUid());
                com.alibaba.ha.adapter.service.tlog.TLogService.positiveUploadTlog(UserManager.getInstance().getMyUid() + "");
                KV.setLong("uploadTLogTime", System.currentTimeMillis());
                return false;
            });
        }
    }

    public int getInterval() {
        return 30000;
    }


    /**
     * Issues the event trigger request; its response is ignored.
     */
    private void eventTrigger() {
        mMiscViewModel.eventTrigger().observe(this, response -> {

        });
    }

    /**
     * CONNECTED marks the IM state as success. CORRUPTED marks it as failed and restarts IMClient.
     * DISCONNECTED restarts IMClient without changing the stored state, and any other state is
     * ignored.
     */
    @Subscribe
    public void onIMConnState(ConnStateEvent event) {
        ConnStateEvent.State state = event.getState();
        switch (state) {
            case CONNECTED:
                IMStateLiveData.getInstance().setState(IMState.CONNECT_SUCCESS);
                LogUtil.d("IMService", "Connected to IM server");
                break;
            case CORRUPTED:
                IMStateLiveData.getInstance().setState(IMState.CONNECT_FAIL);
                LogUtil.d("IMService", "Connection lost to IM server");
                LogUtil.d("mainAc", "onIMConnState-CORRUPTED--IMClient.init");
                IMClient.init(this);
                break;
            case DISCONNECTED:
                LogUtil.d("IMService", "Disconnected from IM server");
                LogUtil.d("mainAc", "onIMConnState-DISCONNECTED--IMClient.init");
                IMClient.init(this);
                break;
        }
    }

    /**
     * A connect failure whose MQTT reason code is 4 or 5 is treated as a kick and ends the
     * session. Otherwise the app and chat topics are subscribed only after a first successful
     * connect, because a reconnect keeps the existing subscriptions.
     */
    @Subscribe
    public void onConnectEvent(ConnectEvent event) {
        Optional<MqttException> exception = event.getException();
        if (exception != null && exception.orNull() != null) {
            int code = exception.orNull().getReasonCode();
            if (code == 4 || code == 5) {
                onKick();
                return;
            }
        }
        BaseOpEvent.Result result = event.getResult();
        LogUtil.d("mainAc", "onConnectEvent--connectEvent.isReconnect():" + event.isReconnect() + ",result=" + result + ",status" + BaseOpEvent.Result.SUCCESS);
        // 重连时不重新订阅
        if (!event.isReconnect() && result == BaseOpEvent.Result.SUCCESS) {
            TopicSubscriber.subAppTopic();
            TopicSubscriber.subChatTopic();
            LogUtil.d("mainAc", "onConnectEvent--subApp-subChat");
        }
    }

    /**
     * Looks up the pending message for this trace id; unknown ids are ignored. The entry is
     * removed first, so a repeated event for the same id does nothing. SUCCESS stores state 1 and
     * FAIL stores state 2, both on the object and locally, and then the tab adapter is refreshed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void OnPublishMessageEvent(PublishMessageEvent event) {
        String msgTraceId = event.getMsgTraceId();
        YoYoChatMsg tmpOneMsg = FloatingApplication.getInstance().getMsgTraceIdMap().get(msgTraceId);
        if (tmpOneMsg == null) {
            return;
        }

        FloatingApplication.getInstance().getMsgTraceIdMap().remove(msgTraceId);
        switch (event.getResult()) {
            case SUCCESS:
                tmpOneMsg.setState(1);
                chatViewModel.updateMsgStateLocal(tmpOneMsg, 1);
                break;
            case FAIL:
                tmpOneMsg.setState(2);
                chatViewModel.updateMsgStateLocal(tmpOneMsg, 2);
                break;
            default:
                break;
        }

        mAdapter.notifyDataSetChanged();
    }

    @Subscribe
    public void onUnsubscribeTopic(UnsubscribeTopicEvent event) {
        LogUtil.d("IMService", "unsubscribe topic:" + new Gson().toJson(event));
    }

    @Subscribe
    public void onSubscribeTopic(SubscribeTopicEvent event) {
        LogUtil.d("IMService", "subscribe topic:" + new Gson().toJson(event));
    }

    /**
     * Fetches the bottom icon config and the unread count, checks the new-user red packet, and
     * stores the config URLs. It then routes any pending push url and clears it before posting and
     * releasing the push helper.
     */
    @Override
    public void loadData() {
        getBottomIcon();
        if (chatViewModel != null) {
            chatViewModel.fetchUnreadCount();
        }

        //查询是否是新用户 给予红包
        if (UserManager.getInstance().getUser() != null) {
            showNewUserRedPacket();
        }

        fetchConfigUrl();
        // The push agent is started only once the stored SHOW_AGREEMENT flag is false; the default
        // of true keeps it off when nothing is stored.
        if (!AppConfigSharedPreferences.getAppInfoBoolean(this,
                AppConfigSharedPreferences.SHOW_AGREEMENT, true)) {
            PushAgent.getInstance(this).onAppStart();
        }

        String popoUrl = PushNotifyUtil.Companion.getInstance(this).getPopoUrl();
        // The pending push url is routed once and then cleared so a later loadData does not open
        // it again.
        if (!popoUrl.equals("")) {
            PageRouter.jump(this, popoUrl);
            PushNotifyUtil.Companion.getInstance(this).clearPopoUrl();
        }
        PushNotifyUtil.Companion.getInstance(this).post();
        PushNotifyUtil.Companion.getInstance(this).destroy();
    }

    private void showNewUserRedPacket() {
        getUserReceiveRedpack();
    }

    @Override
    public void initViews() {
        /*禁止左右滑动*/
        mPagerVpr.setNoScroll(true);
        // The page switch to the live tab is posted 100 ms later, after the adapter is set, and
        // the null check covers a view that is already gone by then.
        mPagerVpr.setAdapter(mAdapter);
        mPagerVpr.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mPagerVpr != null) {
                    mPagerVpr.setCurrentItem(TAB_LIVE);
                }
            }
        }, 100);
        // A limit equal to the tab count keeps every page alive; with five tabs, all five
        // fragments stay created.
        mPagerVpr.setOffscreenPageLimit(mTabTitles == null ? 0 : mTabTitles.length);

        // Loads the bundled animated asset into the red packet button before any advertisement
        // response arrives.
        setWebpTab(Uri.parse("asset:///room_icons.webp"), ivRedPacket);

        Glide.with(mainIvLive).load(R.mipmap.tab_live).into(mainIvLive);
        // Sets the initial tab look to live, matching the page that the delayed setCurrentItem
        // selects.
        setSelectTabStatus(false, true, false, false, false);

        //设置页面切换回调函数
        mPagerVpr.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the tab look and mLiveTabChecked in step with the page shown; selecting
                // home also posts RefreshLiveEvent(true).
                switch (position) {
                    case TAB_HOME:
                        mLiveTabChecked = false;
                        setSelectTabStatus(true, false, false, false, false);
                        EventBus.getDefault().post(new RefreshLiveEvent(true));
                        break;
                    case TAB_LIVE:
                        mLiveTabChecked = true;
                        setSelectTabStatus(false, true, false, false, false);
                        break;
                    case TAB_DYNAMIC:
                        mLiveTabChecked = false;
                        setSelectTabStatus(false, false, true, false, false);
                        break;
                    case TAB_MSG:
                        mLiveTabChecked = false;
                        setSelectTabStatus(false, false, false, true, false);
                        break;
                    case TAB_MY:
                        mLiveTabChecked = false;
                        setSelectTabStatus(false, false, false, false, true);
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // The launch intent's links are followed after a 1000 ms delay rather than during view
        // setup.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                splashJump(getIntent());
            }
        }, 1000);
        youthView = findViewById(R.id.youth_view);

        /**
         * 更新红包列表
         */
        showRedPacketFloatView();
    }

    /**
     * Routes popoUrl and then LinkUrl from the launch intent, using the stored splash link when
     * LinkUrl is empty, and clears that stored link afterwards. initVariables has already cleared
     * the same key, so the fallback only finds a link stored since then. Any exception is printed
     * and the rest of the jump is skipped.
     */
    private void splashJump(Intent intent) {
        try {
            if (intent.getExtras() != null) {
                String popoUrl = intent.getExtras().getString("popoUrl");
                String linkUrl = intent.getExtras().getString("LinkUrl");
                String recallId = intent.getExtras().getString("recallId");
                if (TextUtils.isEmpty(linkUrl)) {
                    linkUrl = UserAppConfigSharedPreferences.getAppInfoString("SplashLinkUrl", "");
                }
                jumpWith(popoUrl);
                jumpWith(linkUrl);
                UserAppConfigSharedPreferences.setAppInfoString("SplashLinkUrl", "");
                if (!TextUtils.isEmpty(recallId)) {
                    recallTrack(recallId);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Refreshes the red packet entrance list when the view was bound.
     */
    private void showRedPacketFloatView() {
        if (mLiveRedPacketEntranceView != null) {
            mLiveRedPacketEntranceView.updateRedPacketTurningList();
        }
    }

    /**
     * Only request code 1303 is handled: any denied result shows the permission dialog. An empty
     * result array leaves granted true, so no dialog appears.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 1303) {
            boolean granted = true;
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                    granted = false;
                }
            }
            if (!granted)
                showPermissionDialog();
        }
    }

    /**
     * The dialog is created once and reused; its button dismisses it and then opens the app's
     * settings page.
     */
    private void showPermissionDialog() {
        if (livePermissionDialog == null) {
            livePermissionDialog = new LivePermissionDialog(this, v -> {
                livePermissionDialog.dismiss();
                AppUtil.goSettingPage(this);
            });
        }
        livePermissionDialog.showDialogComm();
    }

    /**
     * 显示未读消息数量
     */
    private void showUnreadCount(AppCompatTextView text, int count) {
        // Hides the badge for 0 or a negative count. Counts above 99 show "99+" with size 3, and
        // smaller counts show the number with size 4; for example, 120 shows "99+" and 7 shows
        // "7".
        if (count > 0) {
            text.setVisibility(View.VISIBLE);
            int size;
            String countStr;
            if (count > 99) {
                size = 3;
                countStr = "99+";
            } else {
                size = 4;
                countStr = count + "";
            }

            text.setText(countStr);
            text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, DensityUtil.dp2px(size));
        } else {
            text.setVisibility(View.GONE);
        }
    }

    /**
     * Recommend-anchor gate, used like isShowVipReward: the notice event and showVip each either
     * show the dialog or set the flag for the other, and showing the dialog clears it again.
     */
    public boolean isShowRecommendAnchor;
    public RecommendAnchorDialog dialog;
    public ChatRecommendAnchor data;

    /**
     * Handles several notices. A recommend anchor is stored and shown only once the gate is open
     * and no dialog is added. Say-hello is shown on the current activity unless it is a live
     * activity. Return package data goes to showReturnPackageDialog. A blind box of type 1 is
     * ignored, type 2 shows only in live activities, type 3 only in ChatNewActivity, and any other
     * type in whatever activity is current. The VIP notice goes through the VIP gate.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSystemNotifyMessage(SystemNotifyEvent event) {
        if (event.getType() == SystemNotifyEvent.SYSTEM_RECOMMEND_ANCHOR) {
            data = event.getData();
            if (isShowRecommendAnchor) {
                if (data != null && (dialog == null || !dialog.isAdded())) {
                    showRecommendAnchorDialog(data);
                }
            } else {
                // The first notice only opens the gate, and a later showVip call shows the stored
                // data.
                if (data != null && (dialog == null || !dialog.isAdded())) {
                    isShowRecommendAnchor = true;
                }
            }
        } else if (event.getType() == SystemNotifyEvent.SYSTEM_SAY_HELLO) {
            Activity activity = FloatingApplication.getInstance().getActivity();
            YoYoChatMsg msg = event.getMsg();
            if (activity != null && msg != null) {
                if (!(activity instanceof LiveBaseActivity)) {
                    ((BaseActivity) activity).showNoticeSayHelloDialog(msg);
                }
            }
        } else if (event.getType() == SystemNotifyEvent.SYSTEM_RETURN_PACKAGE) {
            ChatReturnPackage returnPackage = event.getReturnPackage();
            showReturnPackageDialog(returnPackage);
        } else if (event.getType() == SystemNotifyEvent.SYSTEM_ANCHOR_TASK_BLIND_BOX) {
            Activity activity = FloatingApplication.getInstance().getActivity();
            LiveBlindBox liveBlindBox = (LiveBlindBox) event.getWrapper().getPayload();
            if (activity != null && liveBlindBox != null) {
                if (liveBlindBox.getType() != 1) {
                    if (liveBlindBox.getType() == 2) {
                        if (activity instanceof LiveBaseActivity) {
                            ((BaseActivity) activity).showOpenBlindBoxDialog(liveBlindBox);
                        }
                    } else if (liveBlindBox.getType() == 3) {
                        if (activity instanceof ChatNewActivity) {
                            ((BaseActivity) activity).showOpenBlindBoxDialog(liveBlindBox);
                        }
                    } else {
                        ((BaseActivity) activity).showOpenBlindBoxDialog(liveBlindBox);
                    }
                }
            }
        } else if (event.getType() == SystemNotifyEvent.SYSTEM_VIP_DAILY_NOTICE) {
            // The notice is kept even when the gate is closed, so showVip can show it later.
            mLiveVipDailyNotice = event.getLiveVipDailyNotice();
            if (isShowVipReward) {
                showVipRewardDialog(mLiveVipDailyNotice);
            } else {
                isShowVipReward = true;
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The float view is removed whenever this activity pauses and rebuilt in onResume when a
        // voice room is still active.
        hideFloatView();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Intents delivered to the running activity are routed through jump rather than
        // splashJump.
        jump(intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resumes or starts the window chain on each resume. The live push and voice markers,
        // anchor uid and live id on the application object are reset, since this screen is not a
        // live room.
        loadWindowList();
        youthView.onResume();
        FloatingApplication.getInstance().isLivePush = false;
        FloatingApplication.getInstance().isLiveVoice = false;
        FloatingApplication.getInstance().anchorUid = 0;
        FloatingApplication.getInstance().liveId = 0;
        if (webpDownLoader != null) {
            webpDownLoader.judgeSize();
        }

        // 检测未成年
        boolean isYouth = UserInfoSharedPreferences.getAppInfoBoolean(this,
                UserInfoSharedPreferences.IS_YOUTH, false);
        // mOnStop is cleared only when youth mode is off and the live tab was the last tab
        // checked.
        if (!isYouth) {
            if (mOnStop) {
                if (mLiveTabChecked) {
                    mOnStop = false;
                }
            }
        }

        // 显示语音房浮窗
        showFloatView(LiveVoiceManager.Companion.getInstance().getUnRoomId());

        // Opens a pending voice room stored by other screens, at most once per stored id.
        checkGoRoom();

        // 重新启动app提示
        if (KV.getBoolean("showRelaunchAppDialog", false)) {
            // The relaunch prompt is shown once per stored flag, which is reset right after.
            DialogExtKt.showRelaunchAppDialog(this);
            KV.setBoolean("showRelaunchAppDialog", false);
        }
        if (mLiveRedPacketEntranceView != null) {
            mLiveRedPacketEntranceView.onResume();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Set on every stop so onResume can tell a return from the background.
        mOnStop = true;
        if (mLiveRedPacketEntranceView != null) {
            mLiveRedPacketEntranceView.onStop();
        }
    }

    @Override
    public void onDestroy() {
        // The voice manager is shut down before super.onDestroy. After super, the activity leaves
        // EventBus, unsubscribes the chat and app topics, clears the location callback and resets
        // the window chain so it is not resumed again.
        LiveVoiceManager.Companion.getInstance().onDestroyLiveVoice(this);
        super.onDestroy();
        EventBus.getDefault().unregister(this);

        TopicSubscriber.unsubChatTopic();
        TopicSubscriber.unsubAppTopic();
        LogUtil.d("mainAc", "onDestroy--unsubChat-unsubApp");
        LocationUtils.getInstance(this).cleareAddressCallback();

        if (chain != null) {
            chain.reset();
            chain = null;
        }
    }

    @Override
    public void onBackPressed() {
        // The first press always shows the toast because mExitTime starts at 0. For example, a
        // press at 10000 ms sets mExitTime; a press at 11500 ms, 1500 ms later, finishes; a press
        // at 12500 ms would toast again.
        if ((System.currentTimeMillis() - this.mExitTime) > 2000) {//如果两次按键时间间隔大于2秒，则不退出
            FloatingApplication.getInstance().showToast(R.string.exit_app);
            this.mExitTime = System.currentTimeMillis();//更新mExitTime
        } else {
            finish();
        }
    }

    /**
     * 显示vip弹窗（礼物红包+vip模块的转盘）
     */
    private void showVipRewardDialog(LiveVipDailyNotice liveVipDailyNotice) {
        // Does nothing for a null notice or a null or empty level list. The first entry is shown
        // with type 1. If the list has a second entry, dismissing the first dialog shows the
        // second with type 2.
        if (liveVipDailyNotice == null) {
            return;
        }
        List liveVipDailyNoticeList = liveVipDailyNotice.getVipLevelList();
        if (liveVipDailyNoticeList == null) {
            return;
        }
        if (liveVipDailyNoticeList.size() == 0) {
            return;
        }
        mVipRewardDialog = new VipRewardDialog();
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", (Serializable) liveVipDailyNoticeList.get(0));
        bundle.putString("title", liveVipDailyNotice.getTitle());
        bundle.putInt("type", 1);
        int[] locations = new int[2];
        locations[0] = 0;
        locations[1] = 0;
        if (mainSvMy != null) {
            // getLocationOnScreen fills in the top-left corner, and adding half the size gives the
            // center; for example, left 800 and width 100 give animEndX 850, the end point of the
            // dialog's animation on the My tab icon.
            mainSvMy.getLocationOnScreen(locations);
            bundle.putInt("animEndX", locations[0] + mainSvMy.getWidth() / 2);
            bundle.putInt("animEndY", locations[1] + mainSvMy.getHeight() / 2);
        }

        mVipRewardDialog.setArguments(bundle);
        mVipRewardDialog.show(getSupportFragmentManager(), "vipRewardDialog");
        mVipRewardDialog.setVipRewardDismissListener(new VipRewardDialog.VipRewardDismissListener() {
            @Override
            public void onDismiss() {
                if (liveVipDailyNoticeList.size() > 1) {
                    mVipRewardTurntableDialog = new VipRewardDialog();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("data", (Serializable) liveVipDailyNoticeList.get(1));
                    bundle.putString("title", liveVipDailyNotice.getTitle());
                    bundle.putInt("type", 2);
                    int[] locations = new int[2];
                    locations[0] = 0;
                    locations[1] = 0;
                    if (mainSvMy != null) {
                        mainSvMy.getLocationOnScreen(locations);
                        bundle.putInt("animEndX", locations[0] + mainSvMy.getWidth() / 2);
                        bundle.putInt("animEndY", locations[1] + mainSvMy.getHeight() / 2);
                    }

                    mVipRewardTurntableDialog.setArguments(bundle);
                    mVipRewardTurntableDialog.show(getSupportFragmentManager(), "vipRewardTurntableDialog");
                }
            }
        });
    }

    /**
     * The second trigger of both gates: it shows a waiting VIP notice or opens the VIP gate, and
     * shows a stored recommendation or opens the recommend gate.
     */
    private void showVip() {
        if (isShowVipReward) {
            showVipRewardDialog(mLiveVipDailyNotice);
        } else {
            isShowVipReward = true;
        }
        if (data != null && isShowRecommendAnchor) {
            if (dialog == null || !dialog.isAdded()) {
                showRecommendAnchorDialog(data);
            }
        } else {
            isShowRecommendAnchor = true;
        }
    }

    /**
     * Returns while a recommend dialog is still added. Otherwise it shows a new one whose listener
     * routes the chosen url and dismisses it. The gate is cleared, so the next recommendation
     * needs another opening before it is shown.
     */
    private void showRecommendAnchorDialog(ChatRecommendAnchor data) {
        if (dialog != null && dialog.isAdded()) {
            return;
        }
        dialog = new RecommendAnchorDialog();
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", data);
        dialog.setArguments(bundle);
        dialog.setOnRecommendAnchorListener(url -> {
            PageRouter.jump(this, url);
            dialog.dismiss();
        });
        isShowRecommendAnchor = false;
        dialog.show(getSupportFragmentManager(), "anchorMoreDialog");
    }

    /**
     * A null package is ignored. Only a package whose sign status is true shows the dialog,
     * replacing any earlier one. Every non-null package updates the stored user, loaded from
     * UserRepo when the manager has none, and records the return-package flag, photo url, or an
     * empty string, and the current time.
     */
    public void showReturnPackageDialog(ChatReturnPackage crp) {
        if (crp == null) {
            return;
        }
        if (crp.isSignStatus()) {
            if (returnPackageShowDialog != null) {
                returnPackageShowDialog.dismiss();
            }
            returnPackageShowDialog = new ReturnPackageShowDialog();
            Bundle bundle = new Bundle();
            bundle.putSerializable("data", crp);
            returnPackageShowDialog.setArguments(bundle);
            returnPackageShowDialog.setOnEnterDialogListener(new ReturnPackageShowDialog.OnEnterDialogListener() {
                @Override
                public void clickEnterLive(String url) {
                    PageRouter.jump(MainActivity.this, url);
                    MobAgent.pushClickHomeReturnGiftLive(MainActivity.this);
                }
            });
            returnPackageShowDialog.show(getSupportFragmentManager(), "anchorMoreDialog");
        }
        User user = UserManager.getInstance().getUser();
        if (user == null) {
            user = new UserRepo().load();
        }
        if (user != null) {
            UserManager.getInstance().setUser(user);
            AppConfigSharedPreferences.setAppInfoLong(this, AppConfigSharedPreferences.USER_ID, user.getUid());
        }
        AppConfigSharedPreferences.setAppInfoBoolean(this,
                AppConfigSharedPreferences.IS_RETURN_PACKAGE, true);
        AppConfigSharedPreferences.setAppInfoString(this,
                AppConfigSharedPreferences.RETURN_PACKAGE_URL, TextUtils.isEmpty(crp.getPhotoUrl()) ? "" : crp.getPhotoUrl());
        AppConfigSharedPreferences.setAppInfoLong(this,
                AppConfigSharedPreferences.RETURN_PACKAGE_TIME, System.currentTimeMillis());
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onKickMessage(KickEvent event) {
        // Compares the client id stored in IM settings with the event's id, so a kick meant for
        // another client leaves this session alone.
        IMSettingsRepo settings = new IMSettingsRepo();
        String clientId = settings.load().getClientId();
        if (clientId.equals(event.getClientId())) {
            onKick();
        }
    }

    /**
     * Opens login with a KICK logout notice carrying the account-kick text, and finishes this
     * activity.
     */
    private void onKick() {
        LogoutInfo info = new LogoutInfo();
        info.setType(LogoutInfo.Type.KICK.name());
        info.setContent(getString(R.string.account_kick));
        startActivity(LoginActivity.newIntent(this, info));
        finish();
    }

    /**
     * Payload 数据处理
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onReceiveLiveMessage(PayloadWrapper wrapper) {
        // Only ROOM_INFO_CHANGE is handled. When the room's cover url differs from the one the
        // voice manager holds, the float view's cover image is reloaded, if it exists; other
        // payload types are ignored.
        switch (wrapper.getPayloadType()) {
            case ROOM_INFO_CHANGE:
                LinkerRoomInfoChangeIM imInfo = (LinkerRoomInfoChangeIM) wrapper.getPayload();
                RoomInfo roomInfo = imInfo.getRoomInfo();
                if (!LiveVoiceManager.Companion.getInstance().getCoverUrl()
                        .equals(roomInfo.getCoverUrl())) {
                    if (coverView != null) {
                        GlideLoader.loadWebp(this, roomInfo.getCoverUrl(), coverView);
                    }
                }
                break;
            default:
                break;
        }
    }

}
