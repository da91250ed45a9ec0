/*
 * Turns in-app link strings into navigation and live-room actions. jump changes the custom scheme
 * prefix to http and percent-encodes a nested url parameter. It then parses the link with OkHttp's
 * HttpUrl and switches on the host name, reading its options from query parameters. Branches open
 * activities or WebView dialogs, call into the fragment of whichever live activity is current,
 * post EventBus events, or call jump again with a nested or server-returned link. Static fields
 * keep dialogs for reuse and a flag that blocks further promoview links until a closepromoview
 * link clears it. Small helpers handle the clipboard, the browser, vibration and sound playback.
 */
package os.imlive.miyin.ui;

import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Vibrator;
import android.text.TextUtils;
import android.util.Log;

import androidx.activity.ComponentActivity;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelProvider;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.yl.lib.privacy_proxy.PrivacyProxyCall;

import com.liulishuo.okdownload.DownloadTask;

import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.lang.reflect.Type;
import java.net.URLDecoder;

import os.imlive.miyin.FloatingApplication;
import os.imlive.miyin.R;
import os.imlive.miyin.data.http.CustomerExtKt;
import os.imlive.miyin.data.http.UrlConfig;
import os.imlive.miyin.data.model.ChatUser;
import os.imlive.miyin.data.model.GiftFunctionInfo;
import os.imlive.miyin.data.model.GiftSend;
import os.imlive.miyin.data.model.RoomGiftSend;
import os.imlive.miyin.data.model.ShareInfo;
import os.imlive.miyin.data.model.UnionGiftSend;
import os.imlive.miyin.data.model.UserInfo;
import os.imlive.miyin.data.model.event.FullToFloatWebEvent;
import os.imlive.miyin.data.model.event.WebSwishActionEvent;
import os.imlive.miyin.data.repository.AppConfigSharedPreferences;
import os.imlive.miyin.data.repository.ClearCacheSharedPreferences;
import os.imlive.miyin.kt.DownloadExtKt;
import os.imlive.miyin.kt.OnDownloadListener;
import os.imlive.miyin.ui.base.BaseActivity;
import os.imlive.miyin.ui.dynamic.activity.DynamicDetailActivity;
import os.imlive.miyin.ui.js.JsAndroid;
import os.imlive.miyin.ui.live.EnterLiveUtils;
import os.imlive.miyin.ui.live.activity.LivePlayActivity;
import os.imlive.miyin.ui.live.activity.LivePushActivity;
import os.imlive.miyin.ui.live.activity.LiveUnionActivity;
import os.imlive.miyin.ui.live.activity.LiveVoiceRoomActivity;
import os.imlive.miyin.ui.live.dialog.CommonNoCloseWebViewDialog;
import os.imlive.miyin.ui.live.dialog.CommonWebViewDialog;
import os.imlive.miyin.ui.live.dialog.DialogExtKt;
import os.imlive.miyin.ui.live.dialog.GuardListDialog;
import os.imlive.miyin.ui.live.dialog.LiveAlphaWebViewDialog;
import os.imlive.miyin.ui.live.dialog.LiveHalfWebViewDialog;
import os.imlive.miyin.ui.live.dialog.PromoviewDialog;
import os.imlive.miyin.ui.live.dialog.PromoviewDialogQueue;
import os.imlive.miyin.ui.live.dialog.SendHostToChallengeDialog;
import os.imlive.miyin.ui.live.dialog.ShareRedPacketDialog;
import os.imlive.miyin.ui.live.manager.LiveVoiceManager;
import os.imlive.miyin.ui.me.info.activity.MyPropsActivity;
import os.imlive.miyin.ui.me.info.activity.UserInfoActivity;
import os.imlive.miyin.ui.me.info.activity.VipActivity;
import os.imlive.miyin.ui.me.wallet.activity.MyPcoinActivity;
import os.imlive.miyin.ui.me.wallet.activity.WalletActivity;
import os.imlive.miyin.ui.msg.activity.ChatNewActivity;
import os.imlive.miyin.ui.rank.activity.RankActivity;
import os.imlive.miyin.ui.widget.dialog.BaseDialog;
import os.imlive.miyin.ui.widget.dialog.InviteShareDialog;
import os.imlive.miyin.util.AudioPlayer;
import os.imlive.miyin.util.HawkListUtil;
import os.imlive.miyin.util.LogUtil;
import os.imlive.miyin.util.MobAgent;
import os.imlive.miyin.vm.LiveViewModel;
import os.imlive.miyin.vm.UserViewModel;

import okhttp3.HttpUrl;

import app.image.UrlEncoding;

/**
 * 页面路由规则
 */
public class PageRouter {
    /**
     * Log tag used by every Log and LogUtil call in this class.
     */
    public static final String TAG = "PageRouter";
    /**
     * Host names that the switch in jump matches against HttpUrl.host(). For example, a link whose
     * host is allservice opens the ranking screen.
     */
    public static final String ALL_SERVICE = "allservice";
    public static final String JUMP_PRE = "popolive";
    public static final String USER = "user";
    public static final String ROOM = "room";
    public static final String LIVE = "live";
    public static final String ULIVE = "ulive";
    public static final String WEBVIEW_LOGIN = "webview_login";
    public static final String WEBVIEW = "webview";
    public static final String REFUSEPROMOVIEW = "refusepromoview";
    public static final String HALF_WEB = "halfview";
    public static final String ALPHA_WEB = "alphaview";
    public static final String VIP = "vip";
    public static final String INVITE = "invite";
    public static final String RANK = "rank";
    public static final String CHARGE = "charge";
    public static final String HALF_CHARGE = "halfcharge";
    public static final String LIVE_OPEN_FUNCTION = "liveopenfunction";
    public static final String OPEN_FUNCTION = "openfunction";
    public static final String USER_CAR = "usercar";
    public static final String CAR_CONFIG = "carconfig";
    public static final String VIP_CHARGE = "chargevip";
    public static final String ASSIST = "assist";
    public static final String VIP_MALL = "vipmall";
    public static final String LIVE_ROOM_LINK = "liveroomlink";
    public static final String BLIND_BOX_LINK = "blindboxlink";
    public static final String WISH_LIST = "wish_list";
    public static final String LIVE_SHARE = "live_share";
    public static final String NEW_USER_GIFT = "new_user_gift";
    public static final String LIVE_PICTURE = "livepicture";
    public static final String COPY_TO_WX_LINK = "copytowxlink";
    public static final String FLOAT_VIEW = "floatview";
    public static final String LIVE_GUARD = "live_guard";
    public static final String GO_PAY = "gopay";
    public static final String GIFT = "gift";
    public static final String RENEW_GUARD = "renewguard";
    public static final String MIKE = "mike";
    public static final String WISH = "wish";
    public static final String SHARE = "share";
    public static final String TASK = "task";
    public static final String TRICKERY = "trickery";
    public static final String HALF_USER = "halfuser";
    public static final String FLIP = "flip";
    public static final String TOAST = "toast";
    public static final String BLOCKPAYLOADTYPE = "blockpayloadtype";
    public static final String LIVE_TOOL = "livetool";
    public static final String CLOSE_TOOL = "closetool";
    public static final String CLOSE_VIEW = "closeview";
    public static final String CLOSE = "close";
    public static final String EXTERNAL = "external";
    public static final String BACKPAGE = "backpage";
    public static final String ROOM_FIGHT = "roomfight";
    public static final String BEAUTY = "beauty";
    public static final String FLASH_LAMP = "flashlamp";
    public static final String NET = "net";
    public static final String DYNAMIC = "dynamic";
    public static final String MESSAGE = "message";
    public static final String SERVICE = "service";
    public static final String COIN_CHARGE = "coincharge";
    public static final String MY_OTEE = "myotee";
    public static final String FORWARD_DATA = "forwarddata";
    public static final String IMAGE = "image";
    public static final String CARNIVAL = "carnival";
    public static final String COOPERATE = "cooperate";  //联合主播
    public static final String CHANGE = "change";  //刷新房间
    public static final String CONSUMPTION_LIMIT = "consumption_limit";
    public static final String SOUND_VIBRATION = "soundvibration";
    public static final String PK = "pk";  //pk相关
    public static final String PAYLOAD = "payload";  //礼物payload
    public static final String DYNAMIC_NOTIFY = "dynamicNotify";  //消息中心动态消息
    public static final String NOTICE_REFRESH_DATA = "noticerefreshdata";
    public static final String LIVE_BROADCAST_TOOL="liveBroadcastTool";          //直播间主播端工具箱入口
    public static final String LUCKY_STAR="luckyStar";          //直播间幸运星列表

    public static final String NEWS = "news";//资讯
    public static final String MORE = "more";//更多功能
    public static final String REDPACK_SHARE = "redpackshare";//分享链接红包
    public static final String SHARE_JOY = "sharejoy";//victory分享福利
    public static final String CLEAR_CACHE = "clearcache";//设置清除缓存
    public static final String PROMOVIEW = "promoview";//广告弹窗
    public static final String CLOSE_PROMOVIEW = "closepromoview";//关闭弹窗广告
    public static final String LARGE_FONT = "largefont";
    public static final String INVITE_FRIENDS = "invitefriends";//邀请好友

    /**
     * Shared challenge dialog used by promoview links. jump creates it with an empty URL on first
     * use so the promoview branch always finds it non-null. It is then replaced by a new instance
     * each time a promo is shown.
     */
    public static SendHostToChallengeDialog mSendHostToChallengeDialog;

    /**
     * 是否显示发送转发链接的弹窗
     */
    public static boolean mIsSendSendDialog;

    /**
     * Cached invite dialog, rebuilt by showInviteDialog whenever it was built for a different
     * activity.
     */
    public static InviteShareDialog inviteShareDialog;

    /**
     * Activity the cached invite dialog was built for, held weakly so this static field alone does
     * not keep that activity alive.
     */
    private static WeakReference<BaseActivity> inviteShareActivity;

    /**
     * Red-packet share fragment that is created once and shown again on later calls with new
     * arguments.
     */
    public static ShareRedPacketDialog shareRedPacketDialog;

    /**
     * Player for the current local notification sound. It is set by startVoice(Context, int) and
     * cleared by the completion listener only while it still points at the finished player.
     */
    public static MediaPlayer mediaPlayer = null;

    /**
     * Builds a new dialog when none exists, when the remembered activity was collected, or when a
     * different activity asks. Otherwise it reuses the old one, so repeated calls from the same
     * screen share one dialog instance.
     */
    public static void showInviteDialog(BaseActivity activity) {
        if (inviteShareDialog == null || inviteShareActivity == null || inviteShareActivity.get() != activity) {
            inviteShareDialog = new InviteShareDialog(activity);
            inviteShareActivity = new WeakReference<>(activity);
        }
        inviteShareDialog.judgeShow();
    }

    /**
     * The first call creates the fragment with an empty ShareInfo, a zero id and the given type.
     * Later calls replace its arguments with a bundle holding only "type". The REDPACK_SHARE link
     * passes 0 and SHARE_JOY passes 2.
     */
    public static void showShareRedPacketDialog(BaseActivity activity, int type) {
        if (null == shareRedPacketDialog) {
            shareRedPacketDialog = ShareRedPacketDialog.newInstance(new ShareInfo(), 0L, type);
        } else {
            Bundle data = new Bundle();
            data.putInt("type", type);
            shareRedPacketDialog.setArguments(data);
        }
        shareRedPacketDialog.show(activity.getSupportFragmentManager(), "shareLiveDialog");
    }

    /**
     * Uses the fragment as the lifecycle owner for live-room entry and its host activity for
     * everything else. No dialog is passed, and promoview links are not isolated.
     */
    public static void jump(Fragment fragment, String url) {
        jump(fragment.getActivity(), fragment, null, url, false);
    }

    /**
     * The activity serves both as context and lifecycle owner.
     */
    public static void jump(FragmentActivity activity, String url) {
        jump(activity, activity, null, url, false);
    }

    /**
     * The dialog passed here is what a "close" link dismisses instead of finishing the activity.
     */
    public static void jump(FragmentActivity activity, BaseDialog dialog, String url) {
        jump(activity, activity, dialog, url, false);
    }

    /**
     * Isolated routing lets a promoview link through even while mIsSendSendDialog is set, and
     * queues the promo as a PromoviewDialog instead of the shared challenge dialog.
     */
    public static void jumpIsolatePromoview(FragmentActivity activity, String url) {
        jump(activity, activity, null, url, true);
    }

    /**
     * Main router. Steps run in this order: prefix rewrite, nested-url encoding, parsing with a
     * decode-and-retry fallback, global url parameter extraction, the promoview gate, then the
     * host switch. A link with an unknown host falls to the default branch and does nothing.
     */
    public static void jump(FragmentActivity activity, LifecycleOwner owner, BaseDialog dialog, String url, boolean isolate) {
        // Null or empty links are ignored before any logging or parsing.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Log.d(TAG, "url=" + url);
        // replaceAll treats the prefix as a regular expression. It has no special characters, so
        // every literal occurrence is replaced, including inside a nested url.
        url = url.replaceAll(JUMP_PRE, "http");
        //进行调整--原url
        Log.e(TAG, "url" + url);
        // Links containing "gopay" skip the split so their url parameter reaches JsAndroid.gopay
        // exactly as written. Every other link has its first url= value percent-encoded so the
        // nested query stays inside that one parameter.
        url = needSplit(url) ? urlSplit(url) : url;
        //进行调整--调整后url
        HttpUrl urlParser = HttpUrl.parse(url);
        // HttpUrl.parse returns null for text it cannot read as http or https. The link is then
        // URL-decoded once and parsed again, and if that also fails the link is dropped silently.
        if (null == urlParser || urlParser.host() == null) {
            url = getUrl(activity, url);  // 解决传encode url
            urlParser = HttpUrl.parse(url);
            if (null == urlParser || urlParser.host() == null) {
                return;
            }
        }
        //全局链接参数提取
        String paramUrlValue = urlParser.queryParameter("url");
        // queryParameter has already decoded the value once, and getUrl decodes it a second time
        // for links that were double-encoded. getUrl(null) returns an empty string, so
        // paramUrlValue stays null when the link has no url parameter.
        if (!TextUtils.isEmpty(getUrl(activity, paramUrlValue))) {
            paramUrlValue = getUrl(activity, paramUrlValue);
        }
        // Lazily creates the shared challenge dialog with an empty URL, so the isShowing check in
        // the promoview branch never runs on null.
        if (mSendHostToChallengeDialog == null) {
            mSendHostToChallengeDialog = new SendHostToChallengeDialog(activity, "");
        }

        // While a promo is marked as shown, non-isolated promoview links return here before
        // reaching the switch. The mark is cleared only by a closepromoview link.
        if (PROMOVIEW.equals(urlParser.host())) {
            if (mIsSendSendDialog && !isolate) {
                return;
            }
        }
        Log.d(TAG, "mIsSendSendDialog : " + mIsSendSendDialog);
        switch (urlParser.host()) {
            // Shows the text parameter as a toast. A missing or empty text shows nothing.
            case TOAST:
                String text = urlParser.queryParameter("text");
                if (!TextUtils.isEmpty(text)) {
                    FloatingApplication.getInstance().showToast(text);
                }
                break;
            case BLOCKPAYLOADTYPE:
                String[] tempArr = url.split("payloadType=");
                if (tempArr.length >= 2) {
                    AppConfigSharedPreferences.setAppInfoString(activity, tempArr[1], "true");
                    Log.d(TAG, "payloadType存为 " + tempArr[1]);
                }
                Log.d(TAG, "payloadType存为 ");
                break;
            // Forwards the data parameter unchanged to EventBus subscribers of
            // FullToFloatWebEvent. An empty value posts nothing.
            case FORWARD_DATA:
                String forwardData = urlParser.queryParameter("data");
                if (!TextUtils.isEmpty(forwardData)) {
                    org.greenrobot.eventbus.EventBus.getDefault().post(new FullToFloatWebEvent(forwardData));
                }
                break;
            case WEBVIEW:
                String navbar = urlParser.queryParameter("navbar");
                String listtype = urlParser.queryParameter("listtype");
                String taskId = urlParser.queryParameter("taskId");
                String promotype = urlParser.queryParameter("promotype");
                // Each option on the outer link wins, and an empty one is filled from the nested
                // url. '#' is escaped as %23 first so HttpUrl does not treat the rest as a
                // fragment and lose the nested query.
                if (!TextUtils.isEmpty(paramUrlValue)) {
                    HttpUrl paramUrlParser = HttpUrl.parse(paramUrlValue.replace("#", "%23"));
                    if (paramUrlParser != null) {
                        if (TextUtils.isEmpty(navbar)) navbar = paramUrlParser.queryParameter("navbar");
                        if (TextUtils.isEmpty(listtype)) listtype = paramUrlParser.queryParameter("listtype");
                        if (TextUtils.isEmpty(taskId)) taskId = paramUrlParser.queryParameter("taskId");
                        if (TextUtils.isEmpty(promotype)) promotype = paramUrlParser.queryParameter("promotype");
                    }
                }

                if (!TextUtils.isEmpty(paramUrlValue)) {
                    if (!TextUtils.isEmpty(taskId)) {
                        if (paramUrlValue.contains("?")) {
                            paramUrlValue += "&taskId=" + taskId;
                        } else {
                            paramUrlValue += "?taskId=" + taskId;
                        }
                    }
                    if (!TextUtils.isEmpty(promotype)) {
                        if (paramUrlValue.contains("?")) {
                            paramUrlValue += "&promotype=" + promotype;
                        } else {
                            paramUrlValue += "?promotype=" + promotype;
                        }
                    }


                    // A null navbar opens the plain WebViewActivity. A non-empty navbar opens
                    // RankViewActivity with listtype, or an empty listtype. If navbar ends up as
                    // an empty string, neither branch runs and nothing opens.
                    if (null != navbar) {
                        if (!navbar.equals("") && (listtype == null || listtype.equals(""))) {
                            jumpToWebViewActivity(activity, navbar, "", paramUrlValue);
                        } else if (!navbar.equals("") && listtype != null && !listtype.equals("")) {
                            jumpToWebViewActivity(activity, navbar, listtype, paramUrlValue);
                        }
                    } else {
                        jumpToWebViewActivity(activity, paramUrlValue);
                    }
                }
                break;
            // Handles webview_login exactly like the webview branch, with its own copies of the
            // local variables.
            case WEBVIEW_LOGIN:
                String navbar1 = urlParser.queryParameter("navbar");
                String listtype1 = urlParser.queryParameter("listtype");
                String taskId1 = urlParser.queryParameter("taskId");

                String promotype1 = urlParser.queryParameter("promotype");
                if (!TextUtils.isEmpty(paramUrlValue)) {
                    HttpUrl paramUrlParser = HttpUrl.parse(paramUrlValue.replace("#", "%23"));
                    if (paramUrlParser != null) {
                        if (TextUtils.isEmpty(navbar1)) navbar1 = paramUrlParser.queryParameter("navbar");
                        if (TextUtils.isEmpty(listtype1))
                            listtype1 = paramUrlParser.queryParameter("listtype");
                        if (TextUtils.isEmpty(taskId1)) taskId1 = paramUrlParser.queryParameter("taskId");
                        if (TextUtils.isEmpty(promotype1)) promotype1 = paramUrlParser.queryParameter("promotype");
                    }
                }

                if (!TextUtils.isEmpty(paramUrlValue)) {
                    if (!TextUtils.isEmpty(taskId1)) {
                        if (paramUrlValue.contains("?")) {
                            paramUrlValue += "&taskId=" + taskId1;
                        } else {
                            paramUrlValue += "?taskId=" + taskId1;
                        }
                    }

                    if (!TextUtils.isEmpty(promotype1)) {
                        if (paramUrlValue.contains("?")) {
                            paramUrlValue += "&promotype=" + promotype1;
                        } else {
                            paramUrlValue += "?promotype=" + promotype1;
                        }
                    }

                    if (null != navbar1) {
                        if (!navbar1.equals("") && (listtype1 == null || listtype1.equals(""))) {
                            jumpToWebViewActivity(activity, navbar1, "", paramUrlValue);
                        } else if (!navbar1.equals("") && listtype1 != null && !listtype1.equals("")) {
                            jumpToWebViewActivity(activity, navbar1, listtype1, paramUrlValue);
                        }
                    } else {
                        jumpToWebViewActivity(activity, paramUrlValue);                    }
                }
                break;
            // Enters a live room by the tid parameter. The extra owner argument is passed to
            // EnterLiveUtils, and a missing tid does nothing.
            case LIVE:
                String playTid = urlParser.queryParameter("tid");
                if (!TextUtils.isEmpty(playTid)) {
                    EnterLiveUtils.enterLivePlay(activity, owner, Long.valueOf(playTid));
                }
                break;
            // Opens the voice room whose id is the unroomid parameter.
            case ROOM:
                String unRoomId = urlParser.queryParameter("unroomid");
                if (!TextUtils.isEmpty(unRoomId)) {
                    LiveVoiceRoomActivity.start(activity, Long.parseLong(unRoomId));
                }
                break;
            // Opens the joint live room whose id is the unliveid parameter.
            case ULIVE:
                String unLiveId = urlParser.queryParameter("unliveid");
                if (!TextUtils.isEmpty(unLiveId)) {
                    EnterLiveUtils.enterLiveUnion(activity, Long.parseLong(unLiveId));
                }
                break;
            // Passes the url query value as HttpUrl decoded it, without the extra getUrl decoding
            // used for paramUrlValue.
            case HALF_WEB:
                LiveHalfWebViewDialog halfWebViewDialog =
                        LiveHalfWebViewDialog.newInstance(urlParser.queryParameter("url"));
                halfWebViewDialog.show(activity.getSupportFragmentManager(), "liveHalfWebViewDialog");
                break;
            case ALPHA_WEB:
                LiveAlphaWebViewDialog alphaWebViewDialog = LiveAlphaWebViewDialog.newInstance(urlParser.queryParameter("url"));
                alphaWebViewDialog.show(activity.getSupportFragmentManager(), "liveAlphaWebViewDialog");
                break;
            case VIP:
                activity.startActivity(new Intent(activity, VipActivity.class));
                break;
            // Only a BaseActivity host can show the invite dialog. Other hosts ignore the link.
            case INVITE:
                if (activity instanceof BaseActivity) {
                    ((BaseActivity) activity).showInviteDialog();
                }
                break;
            case RANK:
                RankActivity.start(activity);
                break;
            case CHARGE:
                jumpToWalletActivity(activity);
                break;
            case COIN_CHARGE://直接跳转到充值p币页面
                jumpToCoinChargeActivity(activity);
                break;
            // Runs a gift-panel or nested-link action for a video live room. The room is named by
            // tid, or it is the current room when tid is absent.
            case LIVE_OPEN_FUNCTION:
                String ltid = urlParser.queryParameter("tid");
                String lfunction = urlParser.queryParameter("function");
                String ltype = urlParser.queryParameter("type");
                String lgid = urlParser.queryParameter("gid");
                String lmsg = urlParser.queryParameter("msg");
                String lUid = urlParser.queryParameter("uid");
                if (!TextUtils.isEmpty(lfunction)) {
                    // Only floatview and renewguard carry the nested url forward. For any other
                    // function the url is blanked so it is not passed into the live room or routed
                    // again.
                    if (!FLOAT_VIEW.equals(lfunction) && !RENEW_GUARD.equals(lfunction)) {
                        paramUrlValue = "";
                    }
                    // Options that are absent default to an empty message and zero for type, gift
                    // id and user id.
                    GiftFunctionInfo info = new GiftFunctionInfo();
                    info.setFunction(lfunction);
                    info.setMsg(!TextUtils.isEmpty(lmsg) ? lmsg : "");
                    info.setType(!TextUtils.isEmpty(ltype) ? Integer.parseInt(ltype) : 0);
                    info.setGid(TextUtils.isEmpty(lgid) ? 0 : Long.parseLong(lgid));
                    info.setUid(!TextUtils.isEmpty(lUid) ? Long.parseLong(lUid) : 0);

                    if (!TextUtils.isEmpty(ltid)) {
                        // Acts in place only when the current screen is a LivePlayActivity already
                        // showing the anchor with this tid. Any other screen, or another anchor,
                        // enters the target room and passes the info and url along.
                        if (activity instanceof LivePlayActivity) {
                            //直播播放
                            if (Long.parseLong(ltid) == FloatingApplication.getInstance().anchorUid) {
                                // A function of "gift" or "1" opens the gift panel. floatview and
                                // renewguard route the nested url through jump again, which
                                // returns at once if that url is empty.
                                if (GIFT.equals(lfunction) || "1".equals(lfunction)) {
                                    if (((LivePlayActivity) activity).getFragment() != null) {
                                        ((LivePlayActivity) activity).getFragment().showGiftToAnchor(info);
                                    }
                                } else if (FLOAT_VIEW.equals(lfunction) || RENEW_GUARD.equals(lfunction)) {
                                    jump(activity, paramUrlValue);
                                }
                            } else {
                                //不是同一个房间
                                EnterLiveUtils.enterLivePlay(activity, owner, Long.valueOf(ltid), info, paramUrlValue);
                            }
                        } else {
                            EnterLiveUtils.enterLivePlay(activity, owner, Long.valueOf(ltid), info, paramUrlValue);
                        }
                    } else {
                        //推流
                        if (GIFT.equals(lfunction) || "1".equals(lfunction)) {
                            if (activity instanceof LivePlayActivity) {
                                if (((LivePlayActivity) activity).getFragment() != null) {
                                    ((LivePlayActivity) activity).getFragment().showGiftToAnchor(info);
                                }
                            }
                        } else if (FLOAT_VIEW.equals(lfunction) || RENEW_GUARD.equals(lfunction)) {
                            jump(activity, paramUrlValue);
                        }
                    }
                }
                break;
            // Like liveopenfunction, but roomType picks the room kind. live or empty means a video
            // live room matched by anchorUid, room means a voice room matched by
            // LiveVoiceManager's room id, and ulive means a joint live room matched by unLiveId.
            case OPEN_FUNCTION:
                String tid = urlParser.queryParameter("tid");
                String function = urlParser.queryParameter("function");
                String type = urlParser.queryParameter("type");
                String gid = urlParser.queryParameter("gid");
                String msg = urlParser.queryParameter("msg");
                String roomType = urlParser.queryParameter("roomType");
                String uid = urlParser.queryParameter("uid");
                if (!TextUtils.isEmpty(function)) {
                    // As in liveopenfunction, the nested url survives only for floatview and
                    // renewguard.
                    if (!FLOAT_VIEW.equals(function) && !RENEW_GUARD.equals(function)) {
                        paramUrlValue = "";
                    }
                    GiftFunctionInfo info = new GiftFunctionInfo();
                    info.setFunction(function);
                    info.setMsg(!TextUtils.isEmpty(msg) ? msg : "");
                    info.setType(!TextUtils.isEmpty(type) ? Integer.parseInt(type) : 0);
                    info.setGid(TextUtils.isEmpty(gid) ? 0 : Long.parseLong(gid));
                    info.setUid(!TextUtils.isEmpty(uid) ? Long.parseLong(uid) : 0);
                    if (!TextUtils.isEmpty(tid)) {
                        // With a tid and any roomType other than live, empty, room or ulive, none
                        // of these branches runs and the link has no effect.
                        if (LIVE.equals(roomType) || TextUtils.isEmpty(roomType)) {
                            //直播播放
                            if (activity instanceof LivePlayActivity) {
                                if (Long.parseLong(tid) == FloatingApplication.getInstance().anchorUid) {
                                    if (GIFT.equals(function) || "1".equals(function)) {
                                        if (((LivePlayActivity) activity).getFragment() != null) {
                                            ((LivePlayActivity) activity).getFragment().showGiftToAnchor(info);
                                        }
                                    } else if (FLOAT_VIEW.equals(function) || RENEW_GUARD.equals(function)) {
                                        jump(activity, paramUrlValue);
                                    }
                                } else {
                                    //不是同一个房间
                                    EnterLiveUtils.enterLivePlay(activity, owner, Long.parseLong(tid), info, paramUrlValue);
                                }
                            } else {
                                EnterLiveUtils.enterLivePlay(activity, owner, Long.parseLong(tid), info, paramUrlValue);
                            }
                        } else if (ROOM.equals(roomType)) {
                            //直播语音房播放
                            if (activity instanceof LiveVoiceRoomActivity) {
                                // The in-place check compares tid with the voice room currently
                                // held by LiveVoiceManager. A different room is opened through
                                // LiveVoiceRoomActivity.start with the info and url.
                                if (Long.parseLong(tid) == LiveVoiceManager.Companion.getInstance().getUnRoomId()) {
                                    if (GIFT.equals(function) || "1".equals(function)) {
                                        if (((LiveVoiceRoomActivity) activity).getFragment() != null) {
                                            ((LiveVoiceRoomActivity) activity).getFragment().showGiftToAnchor(info);
                                        }
                                    } else if (FLOAT_VIEW.equals(function) || RENEW_GUARD.equals(function)) {
                                        jump(activity, paramUrlValue);
                                    }
                                } else {
                                    //不是同一个房间
                                    LiveVoiceRoomActivity.start(activity, Long.parseLong(tid), info, paramUrlValue);
                                }
                            } else {
                                LiveVoiceRoomActivity.start(activity, Long.parseLong(tid), info, paramUrlValue);
                            }
                        } else if (ULIVE.equals(roomType)) {
                            //联合主播播放
                            if (activity instanceof LiveUnionActivity) {
                                // The in-place check compares tid with the application's unLiveId
                                // for the joint live room.
                                if (Long.parseLong(tid) == FloatingApplication.getInstance().unLiveId) {
                                    if (GIFT.equals(function) || "1".equals(function)) {
                                        if (((LiveUnionActivity) activity).getFragment() != null) {
                                            ((LiveUnionActivity) activity).getFragment().showGiftToAnchor(info);
                                        }
                                    } else if (FLOAT_VIEW.equals(function) || RENEW_GUARD.equals(function)) {
                                        jump(activity, paramUrlValue);
                                    }
                                } else {
                                    //不是同一个房间
                                    EnterLiveUtils.enterLiveUnion(activity, Long.parseLong(tid), info, paramUrlValue);
                                }
                            } else {
                                EnterLiveUtils.enterLiveUnion(activity, Long.parseLong(tid), info, paramUrlValue);
                            }
                        }
                    } else {
                        //推流
                        if (GIFT.equals(function) || "1".equals(function)) {
                            // Without tid the action targets the current screen, and only when its
                            // activity type matches roomType. Otherwise the gift function is
                            // ignored.
                            if (LIVE.equals(roomType) || TextUtils.isEmpty(roomType)) {
                                if (activity instanceof LivePlayActivity) {
                                    if (((LivePlayActivity) activity).getFragment() != null) {
                                        ((LivePlayActivity) activity).getFragment().showGiftToAnchor(info);
                                    }
                                }
                            } else if (ROOM.equals(roomType)) {
                                if (activity instanceof LiveVoiceRoomActivity) {
                                    if (((LiveVoiceRoomActivity) activity).getFragment() != null) {
                                        ((LiveVoiceRoomActivity) activity).getFragment().showGiftToAnchor(info);
                                    }
                                }
                            } else if (ULIVE.equals(roomType)) {
                                if (activity instanceof LiveUnionActivity) {
                                    if (((LiveUnionActivity) activity).getFragment() != null) {
                                        ((LiveUnionActivity) activity).getFragment().showGiftToAnchor(info);
                                    }
                                }
                            }
                        } else if (FLOAT_VIEW.equals(function) || RENEW_GUARD.equals(function)) {
                            jump(activity, paramUrlValue);
                        }
                    }
                }
                break;
            case NOTICE_REFRESH_DATA:
                // Asks EventBus subscribers of WebSwishActionEvent to refresh, using the fixed
                // action "refresh".
                org.greenrobot.eventbus.EventBus.getDefault().post(new WebSwishActionEvent("refresh"));
                break;
            // Opens the profile screen. The uid extra is added only when tid is present, so
            // without it the screen gets no uid extra at all.
            case USER:
                String userTid = urlParser.queryParameter("tid");
                Intent intent = new Intent(activity, UserInfoActivity.class);
                if (!TextUtils.isEmpty(userTid)) {
                    intent.putExtra("uid", Long.valueOf(userTid));
                }
                activity.startActivity(intent);

                break;
            case USER_CAR:
                // Position 1 is passed as the initial tab of the props screen.
                Intent carIntent = new Intent(activity, MyPropsActivity.class);
                carIntent.putExtra("position", 1);
                activity.startActivity(carIntent);
                break;
            case VIP_MALL:
                // sceneCode is passed even when null, so the VIP screen receives a null extra in
                // that case.
                String sceneCode = urlParser.queryParameter("sceneCode");
                Intent vipIntent = new Intent(activity, VipActivity.class);
                vipIntent.putExtra("sceneCode", sceneCode);
                activity.startActivity(vipIntent);
                break;
            // Asks the server for the target of this red-envelope room link and routes the
            // returned URL through jump.
            case LIVE_ROOM_LINK:
                String rid = urlParser.queryParameter("tid");
                if (!TextUtils.isEmpty(rid)) {
                    // The ViewModel is scoped to the activity, and the LiveData is observed with
                    // the activity as owner, so the callback stops when the activity is destroyed.
                    LiveViewModel liveViewModel =
                            new ViewModelProvider(activity).get(LiveViewModel.class);
                    liveViewModel.getRedEnvelopeLiveRoom(Long.valueOf(rid), paramUrlValue)
                            .observe(activity, response -> {
                                // On success the server's URL is routed through jump again. On
                                // failure the server message is shown as a toast.
                                if (response.succeed()) {
                                    jump(activity, response.getData().getUrl());
                                } else {
                                    FloatingApplication.getInstance().showToast(response.getMsg());
                                }
                            });
                }
                break;
            // Fetches a link for the given tid through LiveViewModel.box. It routes the link only
            // when data is present and otherwise toasts the server message.
            case ASSIST:
                String tid2 = urlParser.queryParameter("tid");
                if (!TextUtils.isEmpty(tid2)) {
                    LiveViewModel liveViewModel =
                            new ViewModelProvider(activity).get(LiveViewModel.class);
                    liveViewModel.box(Long.valueOf(tid2)).observe(activity, response -> {
                        if (response.succeed()) {
                            if (response.getData() != null) {
                                jump(activity, response.getData().getUrl());
                            }
                        } else {
                            FloatingApplication.getInstance().showToast(response.getMsg());
                        }
                    });
                }
                break;
            // Both liveUuid and joinId must be present. Note that userOpenBlindBox takes joinId
            // first and liveUuid second.
            case BLIND_BOX_LINK:
                String liveUuid = urlParser.queryParameter("liveUuid");
                String joinId = urlParser.queryParameter("joinId");
                if (!TextUtils.isEmpty(liveUuid) && !TextUtils.isEmpty(joinId)) {
                    LiveViewModel liveViewModel =
                            new ViewModelProvider(activity).get(LiveViewModel.class);
                    // The returned URL is routed through jump, the same pattern as the assist
                    // branch.
                    liveViewModel.userOpenBlindBox(Long.valueOf(joinId), Long.valueOf(liveUuid)).observe(activity, response -> {
                        if (response.succeed()) {
                            if (response.getData() != null) {
                                jump(activity, response.getData().getUrl());
                            }
                        } else {
                            FloatingApplication.getInstance().showToast(response.getMsg());
                        }
                    });
                }
                break;
            case GO_PAY:
                JsAndroid jsAndroid = new JsAndroid(activity);
                String skipWay = urlParser.queryParameter("skipWay");
                // A missing skipWay becomes 0. url, referer and type are passed to JsAndroid.gopay
                // as they came from the link.
                if (TextUtils.isEmpty(skipWay)) {
                    skipWay = "0";
                }
                jsAndroid.gopay(urlParser.queryParameter("url"), urlParser.queryParameter("referer"), urlParser.queryParameter("type"), Integer.valueOf(skipWay));
                break;
            case LIVE_GUARD:
                String liveTid = urlParser.queryParameter("tid");
                if (!TextUtils.isEmpty(liveTid)) {
                    GuardListDialog guardDialog = GuardListDialog.newInstance(Long.valueOf(liveTid),
                            false);
                    // A profile tap in the guard list opens the profile dialog on the current live
                    // fragment. Only video-play, push and voice-room activities are handled here.
                    guardDialog.setGuardListListener(new GuardListDialog.GuardListListener() {
                        @Override
                        public void openingUserInfo(long userId) {
                            if (activity instanceof LivePlayActivity) {
                                if (((LivePlayActivity) activity).getFragment() != null) {
                                    ((LivePlayActivity) activity).getFragment().showProfileDialog(userId);
                                }
                            } else if (activity instanceof LivePushActivity) {
                                if (((LivePushActivity) activity).getFragment() != null) {
                                    ((LivePushActivity) activity).getFragment().showProfileDialog(userId);
                                }
                            } else if (activity instanceof LiveVoiceRoomActivity) {
                                if (((LiveVoiceRoomActivity) activity).getFragment() != null) {
                                    ((LiveVoiceRoomActivity) activity).getFragment().showProfileDialog(userId);
                                }
                            }
                        }
                    });
                    guardDialog.show(activity.getSupportFragmentManager(), "liveTaskDialog");
                }
                break;
            // Opens the profile dialog for uid on whichever of the four live activity types hosts
            // the link. Any other host ignores it.
            case HALF_USER:
                String userUid = urlParser.queryParameter("uid");
                if (!TextUtils.isEmpty(userUid)) {
                    if (activity instanceof LivePlayActivity) {
                        if (((LivePlayActivity) activity).getFragment() != null) {
                            ((LivePlayActivity) activity).getFragment().showProfileDialog(Long.valueOf(userUid));
                        }
                    } else if (activity instanceof LivePushActivity) {
                        if (((LivePushActivity) activity).getFragment() != null) {
                            ((LivePushActivity) activity).getFragment().showProfileDialog(Long.valueOf(userUid));
                        }
                    } else if (activity instanceof LiveVoiceRoomActivity) {
                        if (((LiveVoiceRoomActivity) activity).getFragment() != null) {
                            ((LiveVoiceRoomActivity) activity).getFragment().showProfileDialog(Long.valueOf(userUid));
                        }
                    } else if (activity instanceof LiveUnionActivity) {
                        if (((LiveUnionActivity) activity).getFragment() != null) {
                            ((LiveUnionActivity) activity).getFragment().showProfileDialog(Long.valueOf(userUid));
                        }
                    }
                }
                break;
            case HALF_CHARGE:
                // The activity is cast to AppCompatActivity for the recharge dialog helper.
                DialogExtKt.showRechargeDialog((AppCompatActivity) activity);
                break;
            case ALL_SERVICE:
                //全服通知
                String alltype = urlParser.queryParameter("sectionIndex");
                // A missing sectionIndex opens the ranking screen at its default tab. Values 1 to
                // 4 open tabs 0 to 3, and any other value opens nothing.
                if (TextUtils.isEmpty(alltype)) {
                    RankActivity.start(activity);
                } else if ("1".equals(alltype)) {
                    RankActivity.start(activity, 0);
                } else if ("2".equals(alltype)) {
                    RankActivity.start(activity, 1);
                } else if ("3".equals(alltype)) {
                    RankActivity.start(activity, 2);
                } else if ("4".equals(alltype)) {
                    RankActivity.start(activity, 3);
                }
                break;
            case LIVE_TOOL:
                // tooltype and state go to handleLiveTools, which converts state to an int.
                handleLiveTools(activity, urlParser.queryParameter("tooltype"), urlParser.queryParameter("state"));
                break;
            case CLOSE_TOOL:
                // Calls setAnchorUserMoreVisiable on the fragment of whichever of the four live
                // activity types hosts the link.
                if (activity instanceof LivePushActivity) {
                    ((LivePushActivity) activity).getFragment().setAnchorUserMoreVisiable();
                } else if (activity instanceof LivePlayActivity) {
                    ((LivePlayActivity) activity).getFragment().setAnchorUserMoreVisiable();
                } else if (activity instanceof LiveVoiceRoomActivity) {
                    ((LiveVoiceRoomActivity) activity).getFragment().setAnchorUserMoreVisiable();
                } else if (activity instanceof LiveUnionActivity) {
                    ((LiveUnionActivity) activity).getFragment().setAnchorUserMoreVisiable();
                }
                break;
            case EXTERNAL:
                // Opens the nested url, already decoded, outside the app through a browser
                // chooser.
                openBrowser(activity, paramUrlValue);
                break;
            case BACKPAGE:
                if (activity instanceof BaseActivity) {
                    ((BaseActivity) activity).onBackPressed();
                }
                break;
            // Shows the nested url in a WebView dialog. Options come from the outer link first and
            // the nested url second.
            case FLOAT_VIEW:
                // Without a url parameter there is nothing to show, and the branch ends.
                if (paramUrlValue == null) break;
                // '#' is escaped so the nested query can be read. The parser is only used to read
                // options, and the dialog receives the unescaped string.
                HttpUrl paramUrlParser = HttpUrl.parse(paramUrlValue.replace("#", "%23"));
                String forcemsg = urlParser.queryParameter("forcemsg");
                String background = urlParser.queryParameter("background");
                String taskId2 = urlParser.queryParameter("taskId");
                String promotype2 = urlParser.queryParameter("promotype");
                if (paramUrlParser != null) {
                    if (TextUtils.isEmpty(forcemsg)) forcemsg = paramUrlParser.queryParameter("forcemsg");
                    if (TextUtils.isEmpty(background))
                        background = paramUrlParser.queryParameter("background");
                    if (TextUtils.isEmpty(taskId2)) taskId2 = paramUrlParser.queryParameter("taskId");
                    if (TextUtils.isEmpty(promotype2)) promotype2 = paramUrlParser.queryParameter("promotype");
                }
                String guardType = urlParser.queryParameter("floatviewType");
                if (guardType == null && paramUrlParser != null) {
                    guardType = paramUrlParser.queryParameter("floatviewType");
                }
                // floatviewType values tricky, guard and wish force the alpha background even when
                // background says otherwise. Other values keep the given background.
                if (guardType != null) {
                    switch (guardType) {
                        case "tricky":
                        case "guard":
                        case "wish":
                            background = "alpha";
                            break;
                        default:
                            break;
                    }
                }

                // taskId and then promotype are appended to the nested url, using the same '?' or
                // '&' rule as the webview branch.
                if (!TextUtils.isEmpty(taskId2)) {
                    if (paramUrlValue.contains("?")) {
                        paramUrlValue += "&taskId=" + taskId2;
                    } else {
                        paramUrlValue += "?taskId=" + taskId2;
                    }
                }

                if (!TextUtils.isEmpty(promotype2)) {
                    if (paramUrlValue.contains("?")) {
                        paramUrlValue += "&promotype=" + promotype2;
                    } else {
                        paramUrlValue += "?promotype=" + promotype2;
                    }
                }

                // A non-empty forcemsg selects the dialog built with that message. Otherwise a
                // CommonWebViewDialog opens, using its three-argument form when background is
                // "alpha".
                if (!TextUtils.isEmpty(forcemsg)) {
                    CommonNoCloseWebViewDialog noCloseWebViewDialog =
                            new CommonNoCloseWebViewDialog(activity, paramUrlValue, forcemsg);
                    noCloseWebViewDialog.judgeShow(paramUrlValue);
                } else {
                    CommonWebViewDialog webViewDialog = "alpha".equals(background) ?
                            new CommonWebViewDialog(activity, paramUrlValue, true) :
                            new CommonWebViewDialog(activity, paramUrlValue);
                    webViewDialog.judgeShow(paramUrlValue);
                }
                break;
            case CLOSE_VIEW:
                activity.finish();
                break;
            // A close link dismisses the dialog supplied to jump. Without one it finishes the
            // activity.
            case CLOSE:
                // dismissAllowingStateLoss avoids an exception when the close arrives after the
                // host has saved its state.
                if (null != dialog) dialog.dismissAllowingStateLoss();
                else activity.finish();
                break;
            // Type 0 is passed to the shared red-packet dialog. Only BaseActivity hosts can show
            // it.
            case REDPACK_SHARE://分享链接红包奖励
                if (activity instanceof BaseActivity) {
                    showShareRedPacketDialog((BaseActivity) activity, 0);
                }
                break;
            // Type 2 is passed to the same shared red-packet dialog.
            case SHARE_JOY://分享victory活动
                if (activity instanceof BaseActivity) {
                    showShareRedPacketDialog((BaseActivity) activity, 2);
                }
                break;
            case CARNIVAL:
                // Opens a WebViewActivity on the fixed REDPACK_URL from UrlConfig.
                activity.startActivity(WebViewActivity.newIntent(activity, UrlConfig.REDPACK_URL));
                break;
            case COPY_TO_WX_LINK:
                String content = urlParser.queryParameter("content");
                // An empty or missing content parameter copies a fixed fallback string instead.
                if (TextUtils.isEmpty(content)) {
                    copy("example00001", activity);
                } else {
                    copy(content, activity);
                }
                // Records an analytics event, then launches the external app's main screen.
                MobAgent.pushClickMessageAddWechat(activity);
                toToWx(activity);
                break;
            case INVITE_FRIENDS:
                MobAgent.pushClickMessageAnchorShareRewards(activity);
                // Records an analytics event before opening the invite page from UrlConfig.
                activity.startActivity(WebViewActivity.newIntent(activity, UrlConfig.getINVITE()));
                break;
            case MESSAGE:
                //跳转到聊天
                UserViewModel userViewModel = new ViewModelProvider(activity).get(UserViewModel.class);
                // Long.parseLong of a missing or non-numeric tid throws NumberFormatException, and
                // this try turns it into a stack trace with no navigation.
                try {
                    userViewModel.fetchUserInfo(Long.parseLong(urlParser.queryParameter("tid")))
                            .observe(activity, response -> {
                                // On success a ChatUser is built from the profile's base info and
                                // the chat screen opens. A failed fetch does nothing.
                                if (response.succeed()) {
                                    UserInfo userInfo = response.getData();
                                    ChatUser chatUser = new ChatUser();
                                    chatUser.setId(userInfo.getUserBase().getUid());
                                    chatUser.setName(userInfo.getUserBase().getName());
                                    chatUser.setAvatar(userInfo.getUserBase().getAvatar());
                                    chatUser.setGender(userInfo.getUserBase().getGender());
                                    chatUser.setVipLevel(userInfo.getUserBase().getVipLevel());
                                    activity.startActivity(ChatNewActivity.newIntent(activity, chatUser, false));
                                }
                            });
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case SERVICE:
                //联系客服
                CustomerExtKt.goCustomer(activity);
                break;
            case DYNAMIC_NOTIFY:
                //动态
                activity.startActivity(new Intent(activity, DynamicDetailActivity.class));
                break;
            case PROMOVIEW:
                // The mark is set before any check below, so it stays set even when the promo is
                // refused or not shown. It blocks later non-isolated promoview links until a
                // closepromoview link clears it.
                mIsSendSendDialog = true;
                String p_taskId = urlParser.queryParameter("taskId");
                String p_promotype = urlParser.queryParameter("promotype");

                // taskId and promotype fall back to the nested url's parameters when absent from
                // the outer link.
                if (!TextUtils.isEmpty(paramUrlValue)) {
                    HttpUrl paramOneUrlParser = HttpUrl.parse(paramUrlValue.replace("#", "%23"));
                    if (paramOneUrlParser != null) {
                        if (TextUtils.isEmpty(p_taskId)) p_taskId = paramOneUrlParser.queryParameter("taskId");
                        if (TextUtils.isEmpty(p_promotype))
                            p_promotype = paramOneUrlParser.queryParameter("promotype");
                    }
                }

                // A promo is shown only when nothing is stored under its promotype key. A
                // refusepromoview link stores "true" under that key, which stops the promo from
                // showing again.
                if (ClearCacheSharedPreferences.getAppInfoString(activity, p_promotype, "").equals("")) {
                    String[] promoUrlSplit = url.split("\\?url=");
                    // Isolated links add a PromoviewDialog to the queue. Normal links reuse the
                    // shared challenge dialog slot.
                    if (isolate) {
                        String isolateChallengeUrl = getChallengeUrl(p_taskId, p_promotype, paramUrlValue);
                        LogUtil.d(TAG, "isolateChallengeUrl=" + isolateChallengeUrl);
                        PromoviewDialogQueue.Companion.getInstance().add(activity, PromoviewDialog.Companion.newInstance(isolateChallengeUrl));
                    } else {
                        // If the current challenge dialog is still showing, the new promo is
                        // dropped. Otherwise a new dialog replaces the old reference and is shown
                        // with the URL that carries the taskId and promotype.
                        if (null != mSendHostToChallengeDialog && (!mSendHostToChallengeDialog.isShowing())) {
                            String challengeUrl = getChallengeUrl(p_taskId, p_promotype, paramUrlValue);
                            LogUtil.d(TAG, "challengeUrl=" + challengeUrl);
                            mSendHostToChallengeDialog = new SendHostToChallengeDialog(activity, challengeUrl);
                            mSendHostToChallengeDialog.judgeShow(challengeUrl);
                        }
                    }
                }
                break;
            case CLOSE_PROMOVIEW:
                // Dismisses the shared challenge dialog and clears the promo mark so later
                // promoview links can pass the gate in jump.
                if (mSendHostToChallengeDialog != null) {
                    mSendHostToChallengeDialog.dismiss();
                    mIsSendSendDialog = false;
                }

                // Also removes the head of the isolated promo queue, so one close link clears both
                // kinds of promo display.
                PromoviewDialogQueue.Companion.getInstance().remove();

                // Resets the popup flag in HawkListUtil before calling its jump, so its own
                // pending work can continue.
                HawkListUtil.getInstance().setHavePopup(false);
                HawkListUtil.getInstance().jump();

                break;
            case PAYLOAD:
                String payloadData = urlParser.queryParameter("data");
                String payloadType = urlParser.queryParameter("type");
                // type 1 decodes data as a voice-room gift and type 2 as a joint-live gift. Any
                // other or missing type decodes a plain GiftSend for the video live room. Each
                // gift is delivered only when the matching activity type hosts the link.
                if ("1".equals(payloadType)) {
                    Type sendType = new TypeToken<RoomGiftSend>() {}.getType();
                    RoomGiftSend roomGiftSend = new Gson().fromJson(payloadData, sendType);
                    if (activity instanceof LiveVoiceRoomActivity) {
                        if (((LiveVoiceRoomActivity) activity).getFragment() != null) {
                            ((LiveVoiceRoomActivity) activity).getFragment().handleH5SendGiftMsg(roomGiftSend);
                        }
                    }
                } else if ("2".equals(payloadType)) {
                    Type sendType = new TypeToken<UnionGiftSend>() {}.getType();
                    UnionGiftSend unionGiftSend = new Gson().fromJson(payloadData, sendType);
                    if (activity instanceof LiveUnionActivity) {
                        if (((LiveUnionActivity) activity).getFragment() != null) {
                            ((LiveUnionActivity) activity).getFragment().handleH5SendGiftMsg(unionGiftSend);
                        }
                    }
                } else {
                    Type sendType = new TypeToken<GiftSend>() {}.getType();
                    GiftSend giftSend = new Gson().fromJson(payloadData, sendType);
                    if (activity instanceof LivePlayActivity) {
                        if (((LivePlayActivity) activity).getFragment() != null) {
                            ((LivePlayActivity) activity).getFragment().handleH5SendGiftMsg(giftSend);
                        }
                    }
                }
                break;
            case REFUSEPROMOVIEW:
                String[] refuseArr = url.split("type=");
                if (refuseArr.length >= 2) {
                    ClearCacheSharedPreferences.setAppInfoString(activity, refuseArr[1], "true");
                    Log.d(TAG, "REFUSEPROMOVIEW " + refuseArr[1]);
                }
                Log.d(TAG, "REFUSEPROMOVIEW ");
                break;
            // Updates follow state on the joint live screen. The guildid parameter is read but not
            // used.
            case CHANGE:
                String changeType = urlParser.queryParameter("type");
                String changeState = urlParser.queryParameter("state");
                urlParser.queryParameter("guildid");
                String changeTid = urlParser.queryParameter("tid");
                // A null type becomes an empty string so the string switch does not throw, and an
                // unknown type does nothing.
                switch (changeType == null ? "" : changeType) {
                    // A guild change marks the joint live room as followed.
                    case "guild":
                        ((LiveUnionActivity) activity).getFragment().setFollowed(true);
                        break;
                    case "anchor":
                        LiveUnionActivity unionActivity = (LiveUnionActivity) activity;
                        // An anchor change applies only when tid matches the fragment's current
                        // anchor. State "1" follows, and any other state, including a missing one,
                        // unfollows.
                        if (Long.parseLong(changeTid) == unionActivity.getFragment().getAnchorUid()) {
                            if ("1".equals(changeState)) {
                                unionActivity.getFragment().setFollow(true);
                            } else {
                                unionActivity.getFragment().setFollow(false);
                            }
                        }
                        break;
                    default:
                        break;
                }
                break;
            // Opens the gift panel on the current live fragment. The gift id, type and user id
            // each default to 0 when missing.
            case GIFT:
                String giftType = urlParser.queryParameter("type");
                String giftGid = urlParser.queryParameter("gid");
                String giftUid = urlParser.queryParameter("uid");
                GiftFunctionInfo giftInfo = new GiftFunctionInfo();
                // Missing values are replaced with the string "0" before parsing, so an absent
                // parameter yields 0 instead of an exception.
                giftInfo.setGid(Long.parseLong(TextUtils.isEmpty(giftGid) ? "0" : giftGid));
                giftInfo.setType(Integer.parseInt(TextUtils.isEmpty(giftType) ? "0" : giftType));
                giftInfo.setUid(Long.parseLong(TextUtils.isEmpty(giftUid) ? "0" : giftUid));
                if (activity instanceof LivePlayActivity) {
                    if (((LivePlayActivity) activity).getFragment() != null) {
                        ((LivePlayActivity) activity).getFragment().showGiftToAnchor(giftInfo);
                    }
                } else if (activity instanceof LiveVoiceRoomActivity) {
                    if (((LiveVoiceRoomActivity) activity).getFragment() != null) {
                        ((LiveVoiceRoomActivity) activity).getFragment().showGiftToAnchor(giftInfo);
                    }
                } else if (activity instanceof LiveUnionActivity) {
                    if (((LiveUnionActivity) activity).getFragment() != null) {
                        ((LiveUnionActivity) activity).getFragment().showGiftToAnchor(giftInfo);
                    }
                }
                break;
            case SOUND_VIBRATION:
                //打赏播放语音，震动
                String vibVoice = urlParser.queryParameter("scene");
                if (vibVoice != null) {
                    // buyNobleSucceed plays a bundled sound resource. rechargeSuccess plays a
                    // sound downloaded from resUrl. Both vibrate first, and other scenes are
                    // ignored.
                    switch (vibVoice) {
                        case "buyNobleSucceed":
                            startVibrator(activity);
                            startVoice(activity, R.raw.charge_vip_notice);
                            break;
                        case "rechargeSuccess":
                            String voiceUrl = urlParser.queryParameter("resUrl");
                            startVibrator(activity);
                            startVoice(activity, voiceUrl);
                            break;
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Forwards a tool click to the fragment of whichever of the four live activity types is
     * passed. A missing state becomes 0, so "state=2" gives handlePageRouterClick(toolType, 2).
     */
    public static void handleLiveTools(FragmentActivity activity, String toolType, String state) {
        // An empty tool type or a null activity does nothing.
        if (TextUtils.isEmpty(toolType) || activity == null) return;
        // Any exception, such as a non-numeric state or a null fragment, is caught and ignored, so
        // a bad tool link never reaches the caller.
        try {
            if (activity instanceof LivePushActivity) {
                if (TextUtils.isEmpty(state)) {
                    ((LivePushActivity) activity).getFragment().handlePageRouterClick(toolType, 0);
                } else {
                    ((LivePushActivity) activity).getFragment().handlePageRouterClick(toolType, Integer.parseInt(state));
                }
            } else if (activity instanceof LivePlayActivity) {
                if (TextUtils.isEmpty(state)) {
                    ((LivePlayActivity) activity).getFragment().handlePageRouterClick(toolType, 0);
                } else {
                    ((LivePlayActivity) activity).getFragment().handlePageRouterClick(toolType, Integer.parseInt(state));
                }
            } else if (activity instanceof LiveVoiceRoomActivity) {
                if (TextUtils.isEmpty(state)) {
                    ((LiveVoiceRoomActivity) activity).getFragment().handlePageRouterClick(toolType, 0);
                } else {
                    ((LiveVoiceRoomActivity) activity).getFragment().handlePageRouterClick(toolType, Integer.parseInt(state));
                }
            } else if (activity instanceof LiveUnionActivity) {
                if (TextUtils.isEmpty(state)) {
                    ((LiveUnionActivity) activity).getFragment().handlePageRouterClick(toolType, 0);
                } else {
                    ((LiveUnionActivity) activity).getFragment().handlePageRouterClick(toolType, Integer.parseInt(state));
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Decodes the URL once more as UTF-8 before opening it. Encoded forms that survived earlier
     * decoding are resolved here, and '+' becomes a space.
     */
    public static void jumpToWebViewActivity(Context context, String url) {
        try {
            context.startActivity(WebViewActivity.newIntent(context, URLDecoder.decode(url, "UTF-8")));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens RankViewActivity with the navbar and listtype values, decoding the URL the same way as
     * the single-URL overload.
     */
    public static void jumpToWebViewActivity(Context context, String navbar, String listtype, String url) {
        try {
            context.startActivity(RankViewActivity.newIntent(context, navbar, listtype, URLDecoder.decode(url, "UTF-8")));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the wallet screen. It is used by the charge link.
     */
    public static void jumpToWalletActivity(final Context context) {
        context.startActivity(new Intent(context, WalletActivity.class));
    }

    /**
     * Opens the coin recharge screen. It is used by the coincharge link.
     */
    public static void jumpToCoinChargeActivity(final Context context) {
        context.startActivity(new Intent(context, MyPcoinActivity.class));
    }

    /**
     * The clip label is the fixed text "Label". The clip is set through PrivacyProxyCall's proxy
     * rather than directly on the manager.
     */
    public static void copy(String content, Context context) {
        try {
            ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            // 将文本内容放到系统剪贴板里。
            ClipData clip = ClipData.newPlainText("Label", content);
            // A missing clipboard service skips the copy. Any exception while copying is
            // swallowed, so the caller continues to the app launch.
            if (cm != null) {
                PrivacyProxyCall.Proxy.setPrimaryClip(cm,clip);
            }
        } catch (Exception e) {
        }
    }

    /**
     * 启动到微信
     */
    public static void toToWx(Context context) {
        // Starts a fixed external package's launcher activity through an explicit component.
        try {
            Intent intent = new Intent(Intent.ACTION_MAIN);
            ComponentName cmp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            // FLAG_ACTIVITY_NEW_TASK lets this start from any Context, including a non-activity
            // one.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setComponent(cmp);
            context.startActivity(intent);
        } catch (ActivityNotFoundException ex) {
            // When that package is not installed, startActivity throws ActivityNotFoundException
            // and a toast is shown.
            FloatingApplication.getInstance().showToast(R.string.uninstall_wx_recharge);
        }
    }

    /**
     * Opens the URL in a browser chooser after checking that some app can handle ACTION_VIEW for
     * it. Otherwise it shows a toast.
     */
    public static void openBrowser(Context context, String url) {
        // 创建打开Url的Intent
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        Uri content_url = Uri.parse(url);
        intent.setData(content_url);
        // 检查是否有浏览器
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(Intent.createChooser(intent, "请选择浏览器"));
        } else {
            FloatingApplication.getInstance().showToast("链接错误或无浏览器");
        }
    }

    /**
     * Returns null for empty input or on any parse exception. Otherwise it returns HttpUrl.parse
     * of the link with the custom prefix rewritten, which is itself null for unparseable text.
     */
    public static HttpUrl parseHttp(String http) {
        try {
            if (TextUtils.isEmpty(http)) {
                return null;
            } else {
                return HttpUrl.parse(http.replaceAll(JUMP_PRE, "http"));
            }
        } catch (Exception e) {
            return null;
        }
    }

    public static String parseType(String http) {
        if (TextUtils.isEmpty(http)) {
            return null;
        }
        // The prefix is replaced here and again inside parseHttp, which has no further effect.
        HttpUrl urlParser = parseHttp(http.replaceAll(JUMP_PRE, "http"));
        if (null != urlParser && null != urlParser.host()) {
            return urlParser.host();
        }
        return null;
    }

    //判断是需要分割
    public static boolean needSplit(String url) {
        // True for every URL that does not contain "gopay" anywhere, including in a nested url or
        // query value.
        return !url.contains("gopay");
    }

    /**
     * 分割FloatView Jump 传入的url参数
     * eg: href="popolive://homepage?type=floatview&url=https://www.baidu.com?position=top&backgound=alpha&wish=true"
     * <p>
     * 处理方法：
     * 先根据floatview后的第一个=将url 于前面的参数分割开
     * 前半段：type=floatview
     * 后半段：url=https://www.baidu.com?position=top&backgound=alpha&wish=true
     * 将url=之后的数据进行url编码
     * url=https://www.baidu.com%3Fposition=top&backgound=alpha&wish=true
     */
    public static String urlSplit(String url) {
        // Any exception leaves the URL unchanged and returns it after logging.
        try {
            // split removes every "url=" occurrence. temp[1] is only the text between the first
            // and second "url=", so a second nested url= marks the end of what gets encoded.
            String[] temp = url.split("url=");
            String urlGroupIndex0 = "";
            String urlGroupIndex0Original = "";
            if (null != temp) {
                LogUtil.e(TAG, "urlSplit.size=" + temp.length);
                if (temp.length > 1) {
                    urlGroupIndex0Original = temp[0] + "url=" + temp[1];
                    LogUtil.d(TAG, "urlSplit--urlGroupIndex0Original=" + urlGroupIndex0Original);
                }
                if (temp.length > 1) {
                    boolean hasUrlEncoded = UrlEncoding.isEncoded(temp[1]);
                    LogUtil.d(TAG, "urlSplit--hasUrlEncoded=" + hasUrlEncoded);
                    urlGroupIndex0 = temp[0] + "url=" + (hasUrlEncoded ? temp[1] : UrlEncoding.encode(temp[1]));
                    LogUtil.d(TAG, "urlSplit--urlGroupIndex0=" + urlGroupIndex0);
                }
                // When there is no "url=", both strings stay empty and replacing an empty string
                // with an empty string leaves the URL unchanged.
                url = url.replace(urlGroupIndex0Original, urlGroupIndex0);
                LogUtil.d(TAG, "urlSplit--url=" + url);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        LogUtil.d(TAG, "urlSplit--finalUrl=" + url);
        return url;
    }

    /**
     * Null becomes an empty string. Other input is URL-decoded as UTF-8, so "a%3Fb" becomes "a?b"
     * and '+' becomes a space.
     */
    public static String getUrl(Context context, String url) {
        if (url == null) return "";
        try {
            url = URLDecoder.decode(url, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return url;
    }

    /**
     * 震动一秒
     */
    public static void startVibrator(Context mContext) {
        // A missing vibrator service, or a device without a vibrator, skips the vibration.
        Vibrator vibrator = (Vibrator) mContext.getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator == null) {
            return;
        }
        if (vibrator.hasVibrator()) {
            // Vibrates for 1000 milliseconds.
            vibrator.vibrate(1000);
        }

    }

    /**
     * Creates a new player for the raw resource and stores it in the shared field before starting
     * it. Any earlier player reference in the field is overwritten.
     */
    public static void startVoice(Context context, int resId) {
        mediaPlayer = MediaPlayer.create(context, resId);
        startVoice();
    }

    /**
     * Downloads the sound from the URL and plays the downloaded file through the shared
     * AudioPlayer once the download completes.
     */
    public static void startVoice(ComponentActivity activity, String url) {
        DownloadExtKt.download(activity, url, new OnDownloadListener() {
            @Override
            public void completed(@NonNull DownloadTask task) {
                super.completed(task);
                // Playback starts only when the completed task reports a file.
                if (task.getFile() != null) {
                    AudioPlayer.Companion.getInstance().startPlay(task.getFile().getAbsolutePath(), null);
                }
            }
        });
    }

    /**
     * Does nothing when the shared player is null, which is also what MediaPlayer.create returns
     * when the resource cannot be opened.
     */
    public static void startVoice() {
        if (mediaPlayer != null) {
            // The player releases itself when playback finishes.
            mediaPlayer.setOnCompletionListener(player -> {
                player.release();
                // The field is cleared only if it still refers to this player, so a newer player
                // started in the meantime is not lost.
                if (PageRouter.mediaPlayer == player) PageRouter.mediaPlayer = null;
            });
            mediaPlayer.start();
        }
    }

    public static String getChallengeUrl(String taskid, String promoType, String paramForwardUrl) {
        // The forward URL must be non-empty for either parameter to be added. An empty task id or
        // promo type is skipped on its own.
        if (!TextUtils.isEmpty(paramForwardUrl) && !TextUtils.isEmpty(taskid)) {
            if (paramForwardUrl.contains("?")) {
                paramForwardUrl += "&taskId=" + taskid;
            } else {
                paramForwardUrl += "?taskId=" + taskid;
            }
        }
        // The '?' check is made again here because the taskId step may already have added the
        // query separator.
        if (!TextUtils.isEmpty(paramForwardUrl) && !TextUtils.isEmpty(promoType)) {
            if (paramForwardUrl.contains("?")) {
                paramForwardUrl += "&promotype=" + promoType;
            } else {
                paramForwardUrl += "?promotype=" + promoType;
            }
        }
        return paramForwardUrl;
    }
}
