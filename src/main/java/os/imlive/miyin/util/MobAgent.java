/*
 * Sends analytics events to the Umeng MobclickAgent, with one static push method per event and the
 * event ids kept as string constants. Each push method builds an attribute map and passes it, with
 * an event id, to a private track method on the shared INSTANCE. The map is either a HashMap
 * filled by hand or a one-entry map made from a Kotlin Pair. Track forwards the event through
 * MobclickAgent.onEventObject and then logs the event id and map. No mutable state is kept, so
 * push methods may be called in any order.
 */
package os.imlive.miyin.util;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * Declares no instance fields, and its implicit constructor stays public. INSTANCE is the object
 * through which every static push method reaches the two private track overloads, since both are
 * instance methods.
 */
public final class MobAgent {
    /**
     * Each constant's string value, not its name, is what onEventObject receives as the event id.
     * Renaming a constant changes nothing that is reported, but editing a value reports that event
     * under a different id from then on.
     */
    public static final String ANCHOR_CONVERSATION_ACCEPT = "anchor_conversation_accept";
    public static final String ANCHOR_CONVERSATION_ENTRANCE = "anchor_conversation_entrance";
    public static final String ANCHOR_CONVERSATION_INVITATION = "anchor_conversation_invitation";
    /**
     * These three values start with a capital letter and are sent exactly as written. Callers
     * should go through the push methods rather than retyping the strings, because a difference in
     * letter case gives a different string and so a different event id.
     */
    public static final String ASSOCIATED_LIST_CLICK = "Associated_list_click";
    public static final String ASSOCIATED_SEARCH_CLICK = "Associated_search_click";
    public static final String ASSOCIATED_SKIP_CLICK = "Associated_skip_click";
    /**
     * The blind-box ids form a set: BLIND_BOX_GET and BLIND_BOX_OPEN are sent from the room
     * pushes, while the MESSAGE_BLIND_BOX and PUBLIC_SCREEN_BLIND_Box ids below are sent from
     * separate methods. A box action therefore counts under a different id depending on which
     * entry point reports it.
     */
    public static final String BLIND_BOX_GET = "blind_box_get";
    public static final String BLIND_BOX_OPEN = "blind_box_open";
    public static final String BROWSE_LIVE = "browse_live";
    public static final String BROWSE_MESSAGE = "browse_message";
    public static final String BROWSE_RANK = "browse_rank";
    public static final String BROWSE_ROOM_GIFT = "browse_room_gift";
    /**
     * The three account-cancel ids are only sent through the Pair overload, so each event arrives
     * with one attribute whose key is the id itself. CANCEL_UNDERSTOOD_CLICK keeps a capital
     * letter inside its value.
     */
    public static final String CANCEL_CONFIRM_CANCEL_CLICK = "cancel_confirm_cancel_click";
    public static final String CANCEL_RENOUNCE_PROPERTY_CLICK = "cancel_renounce_property_click";
    public static final String CANCEL_UNDERSTOOD_CLICK = "cancel_Understood_click";
    /**
     * The center car and store ids each pair with one fixed-text push method further down. None of
     * them carry an item or price, so reports built on them count clicks only.
     */
    public static final String CENTER_CAR_BUY = "center_car_buy";
    public static final String CENTER_CAR_EQUIPMENT = "center_car_equipment";
    public static final String CENTER_CAR_OBTAIN = "center_car_obtain";
    public static final String CENTER_CAR_RENEW = "center_car_renew";
    public static final String CENTER_STORE = "center_store";
    public static final String CLICK_LIVE_BANNER = "click_live_banner";
    public static final String CLICK_LIVE_RANK = "click_live_rank";
    public static final String CLICK_LIVE_SEARCH = "click_live_search";
    public static final String CLICK_MINE_FUNCTION = "click_mine_function";
    public static final String CLICK_PHONE_LOGIN_NUMBER = "click_phone_login_number";
    public static final String CLICK_ROOM_COMMENT = "click_room_comment";
    public static final String CLICK_ROOM_CREATE = "click_room_create";
    public static final String CLICK_ROOM_FOLLOW = "click_room_follow";
    public static final String CLICK_ROOM_RANK = "click_room_rank";
    public static final String CLICK_ROOM_SHARE = "click_room_share";
    public static final String CLICK_ROOM_TASK = "click_room_task";
    /**
     * Despite the constant's name, its value is click_moments_reward. pushClickMomentsReward uses
     * it as both the event id and the attribute key.
     */
    public static final String CLICK_TAB_CLICK_NUMBER = "click_moments_reward";
    public static final String COMMENT_LIKED = "comment_liked";
    /**
     * The three conversation ids below are sent with a constant description and nothing about the
     * room or user. Repeated clicks by one user each produce a separate, identical event.
     */
    public static final String CONVERSATION_GUARD = "conversation_guard";
    public static final String CONVERSATION_QUEUE_VIP = "conversation_queue_vip";
    public static final String CONVERSATION_VIP = "conversation_vip";
    public static final String DIARY_COMMENT = "diary_comment";
    public static final String DIARY_DETAILS_BROWSE = "diary_details_browse";
    public static final String DIARY_LIKED = "diary_liked";
    public static final String DIARY_RELEASE_ENTRANCE = "diary_release_entrance";
    public static final String FINISH_MOMENTS_REWARD = "finish_moments_reward";
    /**
     * HOME_HOT is the event id for pushClickAnchor, which, unlike most pushes, stores its
     * attribute under a different key, home_hot_anchor.
     */
    public static final String HOME_HOT = "home_hot";
    public static final String HOME_RECOMMENDATION = "home_recommendation";
    public static final String HOME_REDPACKET_ENTRANCE = "home_redpacket_entrance";
    public static final String HOME_RETURN_GIFT_LIVE = "home_return_gift_live";
    public static final String HOME_SAY_HELLO_POPUP = "home_say_hello_popup";
    public static final String HOME_TAB_CLICK_NUMBER = "home_tab_click_number";
    /**
     * Created once when the class is initialized and never replaced. Every static push method goes
     * through it.
     */
    public static final MobAgent INSTANCE = new MobAgent();
    public static final String INTO_LIVE_ROOM = "into_live_room";
    public static final String LIVE_CHOICE_SCREEN = "live_choice_screen";
    /**
     * Holds the same string as CLICK_LIVE_SEARCH, so anything reported under either constant
     * shares one event id.
     */
    public static final String LIVE_CLICK_LIVE_SEARCH = "click_live_search";
    public static final String LIVE_GIFTFLOATINFO_CLICK = "live_giftfloatinfo_click";
    public static final String LIVE_LARGE_BANNER_CLICK = "Live_Largebanner_click";
    public static final String LIVE_SETTING_SCREEN = "live_Setting_screen";
    public static final String LIVE_SMALL_BANNER_CLICK = "Live_Smallbanner_click";
    public static final String LIVE_START = "live_start";
    public static final String LIVE_TAB_CLICK_NUMBER = "live_tab_click_number";
    public static final String LOGIN_LOOK_OVER_NUMBER = "login_look_over_number";
    public static final String LOGIN_MODE = "login_mode";
    public static final String MESSAGE_ADD_WE_CHAT = "message_add_wechat";
    public static final String MESSAGE_ANCHOR_SHARE_REWARDS = "message_anchor_share_rewards";
    public static final String MESSAGE_BLIND_BOX_JOIN = "message_blind_box_join";
    public static final String MESSAGE_BLIND_BOX_OPEN = "message_blind_box_open";
    /**
     * Both MESSAGE_CHECK values are sent exactly as spelled here by pushMessageCheck and
     * pushMessageCheckReceive. Any report or filter that expects these events must match this
     * spelling, not the constant names.
     */
    public static final String MESSAGE_CHECK = "masaage_check";
    public static final String MESSAGE_CHECK_RECEIVE = "masaage_check_receive";
    public static final String MESSAGE_LUCKY_STAR_NITICE = "message_lucky_star_notice";
    public static final String MESSAGE_SUPER_PACKET_NOTICE = "message_super_packet_notice";
    public static final String MOMENTS_CREATE = "moments_create";
    public static final String OPEN_ROOM_GIFT = "open_room_gift";
    public static final String PHONE_LOGIN_GET_SMS_NUMBER = "phone_login_get_sms_number";
    public static final String PROFILE_GUARD_ENTRANCE = "profile_guard_entrance";
    public static final String PUBLIC_SCREEN_BLIND_Box_JOIN = "public_screen_blind_box_join";
    /**
     * The REDPACKET and STARPACKET groups mirror each other: entrance, floating, join and open.
     * Each is sent through the Pair overload with its own fixed description. Mixed case in the
     * Floating values is sent unchanged.
     */
    public static final String REDPACKET_ENTRANCE = "redpacket_entrance";
    public static final String REDPACKET_FLOATING = "redpacket_Floating";
    public static final String REDPACKET_JOIN = "redpacket_join";
    public static final String REDPACKET_OPEN = "redpacket_open";
    public static final String REGISTER_EDIT_AGE_CLICK = "register_Edit_Age_click";
    public static final String REGISTER_EDIT_ASSOCIATED_CLICK = "register_Edit_Associated_click";
    public static final String REGISTER_MORE_AUTOMATIC_CLICK = "register_more_automatic_click";
    public static final String REGISTER_MORE_BROWSE = "register_more_browse";
    public static final String RESTORE_CONFIRM_CLICK = "restore_confirm_click";
    public static final String RESTORE_OTHER_CLICK = "restore_other_click";
    public static final String RESTORE_POPUP_BROWSE = "restore_Popup_browse";
    public static final String RESTORE_REGISTER_CLICK = "restore_register_click";
    /**
     * Most ROOM_ ids are sent by a fixed-text push using the HashMap path, with the id doubling as
     * the attribute key. ROOM_RECOMMEND is the exception: it is also used as a key by
     * pushClickRoomRecommendList.
     */
    public static final String ROOM_ANCHOR_TASK_ENTRANCE = "room_anchor_task_entrance";
    public static final String ROOM_ANCHOR_TIPS_SHARE = "room_anchor_tips_share";
    public static final String ROOM_BIG_SUBTITLE_OPEN = "room_big_subtitle_open";
    public static final String ROOM_BLIND_BOX_ENTRANCE = "room_blind_box_entrance";
    public static final String ROOM_CAR_SWITCH = "room_car_switch";
    public static final String ROOM_DEFINITION_RECEIVE = "room_definition_receive";
    public static final String ROOM_DEFINITION_SWITCH = "room_definition_switch";
    public static final String ROOM_FREE_GIFT = "room_free_gift";
    public static final String ROOM_GOLDEN_EGGS = "room_golden_eggs";
    public static final String ROOM_GUARD_ENTRANCE = "room_guard_entrance";
    public static final String ROOM_GUARD_PURCHASE = "room_guard_purchase";
    public static final String ROOM_GUARD_RENEW = "room_guard_renew";
    public static final String ROOM_LUCKY_STAR_BUBBLE = "room_lucky_star_bubble";
    public static final String ROOM_LUCKY_STAR_NOTICE = "room_lucky_star_notice";
    public static final String ROOM_LUCKY_STAR_RECAIVE = "room_lucky_star_recaive";
    public static final String ROOM_MASK_ENTRANCE = "room_mask_entrance";
    public static final String ROOM_MESSAGE = "room_message";
    public static final String ROOM_MESSAGE_SEND = "room_message_send";
    public static final String ROOM_MESSAGE_SEND_PAY = "room_message_send_pay";
    public static final String ROOM_MESSAGE_VIP = "room_message_vip";
    public static final String ROOM_NOVICE_GIFT_RECHARGE = "room_novice_gift_recharge";
    public static final String ROOM_RECOMMEND = "room_recommend";
    public static final String ROOM_RECOMMEND_LIST = "room_recommend_list";
    public static final String ROOM_RED_PACKET_FOLLOW_ENTRANCE = "room_red_packet_follow_entrance";
    public static final String ROOM_RED_PACKET_LIST = "room_red_packet_list";
    public static final String ROOM_RED_PACKET_LUCKY = "room_red_packet_lucky";
    public static final String ROOM_RED_PACKET_OPEN = "room_red_packet_open";
    public static final String ROOM_RETURN_GIFT_RECAIVE = "room_return_gift_recaive";
    public static final String ROOM_SAY_HELLO = "room_say_hello";
    public static final String ROOM_SAY_HELLO_RECEIVE = "room_say_hello_receive";
    public static final String ROOM_SCREEN_RED_PACKET_LIST = "room_screen_red_packet_list";
    public static final String ROOM_SUPER_PACKET_BUBBLE = "room_super_packet_bubble";
    public static final String ROOM_SUPER_PACKET_NOTICE = "room_super_packet_notice";
    public static final String ROOM_SUPER_PACKET_OPEN = "room_super_packet_open";
    public static final String ROOM_TASK = "room_task";
    public static final String ROOM_WEEK_STAR_ENTRANCE = "room_week_star_entrance";
    public static final String ROOM_WINNING_BUBBLE = "room_winning_bubble";
    public static final String ROOM_WINNING_NOTICE = "room_winning_notice";
    public static final String ROOM_WISH_LIST_CREATE = "room_wish_list_create";
    public static final String ROOM_WISH_LIST_ENTRANCE = "room_wish_list_entrance";
    public static final String ROOM_WISH_LIST_GIVE = "room_wish_list_give";
    public static final String ROOM_WISH_LIST_SETTING_ENTRANCE = "room_wish_list_setting_entrance";
    /**
     * SAYHELLO_CHECK is sent by pushSayHelloCheck through the Pair overload. The related
     * MESSAGE_CHECK and ROOM_SAY_HELLO ids use the HashMap path, and the payload shape is the same
     * either way.
     */
    public static final String SAYHELLO_CHECK = "sayhello_check";
    public static final String SECURE_CANCEL_CLICK = "secure_cancel_click";
    public static final String SECURE_PHONE_BOUND_CLICK = "secure_Phone_Bound_click";
    public static final String SECURE_PHONE_UNBOUND_CLICK = "secure_Phone_Unbound_click";
    public static final String SET_ACCOUNT_OTHER_CLICK = "set_account_other_click";
    public static final String SET_ACCOUNT_SECURE_CLICK = "set_account_secure_click";
    /**
     * This value keeps a capital letter in its middle and is sent as written by
     * pushSpendMoreManualClick.
     */
    public static final String SPEND_MORE_MANUAL_CLICK = "spend_more_Manual_click";
    public static final String SQUARE_FOLLOW_BROWSE = "square_follow_browse";
    public static final String SQUARE_RECOMMEND_BROWSE = "square_recommend_browse";
    public static final String SQUARE_RELEASE_ENTRANCE = "square_release_entrance";
    public static final String STARPACKET_ENTRANCE = "starpacket_entrance";
    public static final String STARPACKET_FLOATING = "starpacket_Floating";
    public static final String STARPACKET_JOIN = "starpacket_join";
    public static final String STARPACKET_OPEN = "starpacket_open";
    /**
     * Both startup ids have values beginning starup_. That exact text is what
     * pushClickStartupAnchorRecommendation and pushClickStartupBanner send.
     */
    public static final String STARTUP_ANCHOR_RECOMMENDATION = "starup_anchor_recommendation";
    public static final String STARTUP_BANNER = "starup_banner";
    public static final String STAR_LIVE_CHOICE_SCREEN = "star_live_choice_screen";
    public static final String STAR_LIVE_SETTING_SCREEN = "star_live_Setting_screen";
    /**
     * Holds the same text as the tag literal that the three-argument track passes to LogUtil.d, so
     * log lines from this class appear under MobAgent.
     */
    public static final String TAG = "MobAgent";
    /**
     * The THANKBOSS and UPDATE ids are sent only through the Pair overload, each with one constant
     * description.
     */
    public static final String THANKBOSS_FLOATING = "thankboss_Floating";
    public static final String UPDATE_FAILD = "update_faild";
    public static final String USER_CONVERSATION_ACCEPT = "user_conversation_accept";
    public static final String USER_CONVERSATION_APPLY = "user_conversation_apply";
    /**
     * The constant is named VOICELIVE_START, but its value begins vocielive, and
     * pushVoiceLiveStart sends that value.
     */
    public static final String VOICELIVE_START = "vocielive_start";
    public static final String VOICEMESSAGE_SEND = "voicemessage_send";

    /**
     * Events built from a pair pass the event id and a fixed description through TuplesKt.to into the
     * pair overload of track, rather than filling a map here.
     */
    public static final void pushDiaryDetailsBrowse(Context context) {
        // The description is a constant string, so every call sends an identical payload. Only the
        // count and timing of events carry information.
        INSTANCE.track(context, TuplesKt.to(DIARY_DETAILS_BROWSE, "动态详情页面浏览人数、次数"));
    }

    /**
     * The associated-account events carry no account data, only the fixed text. Tapping different
     * list rows cannot be told apart from these events.
     */
    public static final void pushAssociatedListClick(Context context) {
        INSTANCE.track(context, TuplesKt.to(ASSOCIATED_LIST_CLICK, "关联账号页账号列表点击（次数、人数）"));
    }

    public static final void pushAssociatedSearchClick(Context context) {
        INSTANCE.track(context, TuplesKt.to(ASSOCIATED_SEARCH_CLICK, "关联账号页查找可关联按钮点击（次数、人数）"));
    }

    public static final void pushAssociatedSkipClick(Context context) {
        INSTANCE.track(context, TuplesKt.to(ASSOCIATED_SKIP_CLICK, "关联账号页跳过按钮点击（次数、人数）"));
    }

    /**
     * Here the attribute value is the caller's name, stored under the event id BROWSE_MESSAGE.
     * pushBrowseRank, pushBrowseRoomGift, pushClickMineFunction, pushLiveBrowse and pushRoomTask
     * follow the same shape with their own ids.
     */
    public static final void pushBrowseMessage(Context context, String name) {
        // Throws at once on a null name, before any map is built or event sent. Only null is
        // rejected; any other string is sent as it is.
        Intrinsics.checkNotNullParameter(name, "name");
        // A new map is made on every call, so attributes from one event never carry into another.
        Map<String, Object> hashMap = new HashMap<>();
        hashMap.put(BROWSE_MESSAGE, name);
        INSTANCE.track(context, BROWSE_MESSAGE, hashMap);
    }

    public static final void pushBrowseRank(Context context, String name) {
        Intrinsics.checkNotNullParameter(name, "name");
        Map<String, Object> hashMap = new HashMap<>();
        hashMap.put(BROWSE_RANK, name);
        INSTANCE.track(context, BROWSE_RANK, hashMap);
    }

    public static final void pushBrowseRoomGift(Context context, String name) {
        Intrinsics.checkNotNullParameter(name, "name");
        Map<String, Object> hashMap = new HashMap<>();
        hashMap.put(BROWSE_ROOM_GIFT, name);
        INSTANCE.track(context, BROWSE_ROOM_GIFT, hashMap);
    }

    /**
     * These three account-cancel pushes each send a single constant description keyed by their own
     * id. The three ids let the steps of the cancel flow be counted separately.
     */
    public static final void pushCancelConfirmCancelClick(Context context) {
        INSTANCE.track(context, TuplesKt.to(CANCEL_CONFIRM_CANCEL_CLICK, "账号注销确认注销按钮点击（次数、人数）"));
    }

    public static final void pushCancelRenouncePropertyClick(Context context) {
        INSTANCE.track(context, TuplesKt.to(CANCEL_RENOUNCE_PROPERTY_CLICK, "账号注销放弃资产按钮点击（次数、人数）"));
    }

    public static final void pushCancelUnderstoodClick(Context context) {
        INSTANCE.track(context, TuplesKt.to(CANCEL_UNDERSTOOD_CLICK, "账号注销已了解按钮点击（次数、人数）"));
    }

    /**
     * Sends under HOME_HOT, but with the attribute key home_hot_anchor, and the value embeds the
     * anchor id. Several anchors clicked by one user therefore appear as one event id with
     * differing attribute values.
     */
    public static final void pushClickAnchor(Context context, long anchorId) {
        HashMap hashMap = new HashMap();
        // String concatenation writes the long in decimal after the fixed prefix. For example,
        // anchorId 1024 gives the prefix followed by 1024, and a negative id keeps its minus sign.
        hashMap.put("home_hot_anchor", "主播：" + anchorId);
        INSTANCE.track(context, HOME_HOT, hashMap);
    }

    /**
     * In this and the other fixed-text HashMap pushes, the event id doubles as the single
     * attribute key, and the value is a constant. The map form and the Pair form therefore produce
     * the same payload shape.
     */
    public static final void pushClickAnchorConversationAccept(Context context) {
        Map<String, Object> hashMap = new HashMap<>();
        hashMap.put(ANCHOR_CONVERSATION_ACCEPT, "点击主播端接受连麦按钮次数");
        INSTANCE.track(context, ANCHOR_CONVERSATION_ACCEPT, hashMap);
    }

    public static final void pushClickAnchorConversationEntrance(Context context) {
        Map<String, Object> hashMap = new HashMap<>();
        hashMap.put(ANCHOR_CONVERSATION_ENTRANCE, "点击主播端菜单栏的连麦入口次数");
        INSTANCE.track(context, ANCHOR_CONVERSATION_ENTRANCE, hashMap);
    }

    public static final void pushClickAnchorConversationInvitation(Context context) {
        Map<String, Object> hashMap = new HashMap<>();
        hashMap.put(ANCHOR_CONVERSATION_INVITATION, "点击主播端邀请连麦按钮次数");
        INSTANCE.track(context, ANCHOR_CONVERSATION_INVITATION, hashMap);
    }

    /**
     * The get and open blind-box pushes send no box identity. A report can count clicks of each
     * button but cannot link an open to a get.
     */
    public static final void pushClickBlindBoxGet(Context context) {
        Map<String, Object> hashMap = new HashMap<>();
        hashMap.put(BLIND_BOX_GET, "点击收下盲盒礼物按钮次数");
        INSTANCE.track(context, BLIND_BOX_GET, hashMap);
    }

    public static final void pushClickBlindBoxOpen(Context context) {
        Map<String, Object> hashMap = new HashMap<>();
        hashMap.put(BLIND_BOX_OPEN, "点击拆开盲盒按钮次数");
        INSTANCE.track(context, BLIND_BOX_OPEN, hashMap);
    }

    /**
     * The buy, equipment, obtain and renew pushes differ only in id and text. None of them takes a
     * parameter, so which car was involved is not reported.
     */
    public static final void pushClickCenterCarBuy(Context context) {
        Map<String, Object> hashMap = new HashMap<>();
        hashMap.put(CENTER_CAR_BUY, "点击购买座驾按钮");
        INSTANCE.track(context, CENTER_CAR_BUY, hashMap);
    }

    public static final void pushClickCenterCarEquipment(Context context) {
        Map<String, Object> hashMap = new HashMap<>();
        hashMap.put(CENTER_CAR_EQUIPMENT, "点击装备座驾按钮");
        INSTANCE.track(context, CENTER_CAR_EQUIPMENT, hashMap);
    }

    public static final void pushClickCenterCarObtain(Context context) {
        Map<String, Object> hashMap = new HashMap<>();
        hashMap.put(CENTER_CAR_OBTAIN, "点击获取座驾按钮");
        INSTANCE.track(context, CENTER_CAR_OBTAIN, hashMap);
    }

    public static final void pushClickCenterCarRenew(Context context) {
        Map<String, Object> hashMap = new HashMap<>();
        hashMap.put(CENTER_CAR_RENEW, "点击续费座驾按钮");
        INSTANCE.track(context, CENTER_CAR_RENEW, hashMap);
    }

    /**
     * Like the car pushes, the store click sends only a fixed description under CENTER_STORE.
     */
    public static final void pushClickCenterStore(Context context) {
        Map<String, Object> hashMap = new HashMap<>();
        hashMap.put(CENTER_STORE, "点击商店按钮");
        INSTANCE.track(context, CENTER_STORE, hashMap);
    }

    /**
     * The guard, queue-VIP and VIP conversation pushes each send a constant payload. They are told
     * apart only by event id, so each id must stay distinct.
     */
    public static final void pushClickConversationGuard(Context context) {
        Map<String, Object> hashMap = new HashMap<>();
        hashMap.put(CONVERSATION_GUARD, "点击连麦开通守护按钮次数");
        INSTANCE.track(context, CONVERSATION_GUARD, hashMap);
    }

    public static final void pushClickConversationQueueVip(Context context) {
        Map<String, Object> hashMap = new HashMap<>();
        hashMap.put(CONVERSATION_QUEUE_VIP, "点击连麦排队开通会员按钮次数");
        INSTANCE.track(context, CONVERSATION_QUEUE_VIP, hashMap);
    }

    public static final void pushClickConversationVip(Context context) {
        Map<String, Object> hashMap = new HashMap<>();
        hashMap.put(CONVERSATION_VIP, "点击连麦开通会员按钮次数");
        INSTANCE.track(context, CONVERSATION_VIP, hashMap);
    }

    /**
     * The attribute is keyed by PHONE_LOGIN_GET_SMS_NUMBER and carries no phone number. Only the
     * act of requesting a code is counted.
     */
    public static final void pushClickGetSms(Context context) {
        Map<String, Object> hashMap = new HashMap<>();
        hashMap.put(PHONE_LOGIN_GET_SMS_NUMBER, "获取验证码次数");
        INSTANCE.track(context, PHONE_LOGIN_GET_SMS_NUMBER, hashMap);
    }

    public static final void pushClickHomeRecommendation(Context context) {
        Map<String, Object> hashMap = new HashMap<>();
        hashMap.put(HOME_RECOMMENDATION, "点击官方推荐位");
        INSTANCE.track(context, HOME_RECOMMENDATION, hashMap);
    }

    /**
     * Sent under HOME_RETURN_GIFT_LIVE. The later pushClickRoomReturnGiftRecaive counts the
     * matching in-room claim under its own id.
     */
    public static final void pushClickHomeReturnGiftLive(Context context) {
        Map<String, Object> hashMap = new HashMap<>();
        hashMap.put(HOME_RETURN_GIFT_LIVE, "点击进入直播间领取回归礼包按钮次数");
        INSTANCE.track(context, HOME_RETURN_GIFT_LIVE, hashMap);
    }

    public static final void pushClickHomeSayHelloPopup(Context context) {
        Map<String, Object> hashMap = new HashMap<>();
        hashMap.put(HOME_SAY_HELLO_POPUP, "点击打招呼弹框查看按钮次数");
        INSTANCE.track(context, HOME_SAY_HELLO_POPUP, hashMap);
    }

    public static final void pushClickHomeTab(Context context) {
        Map<String, Object> hashMap = new HashMap<>();
        hashMap.put(HOME_TAB_CLICK_NUMBER, "点击次数");
        INSTANCE.track(context, HOME_TAB_CLICK_NUMBER, hashMap);
    }

    /**
     * Sends the banner URL inside the attribute value, after fixed text, under CLICK_LIVE_BANNER.
     * A null url throws before anything is sent.
     */
    public static final void pushClickLiveBanner(Context context, String url) {
        Intrinsics.checkNotNullParameter(url, "url");
        HashMap hashMap = new HashMap();
        // The prefix and url are joined with no separator. For a url of abc, the value is the
        // prefix followed directly by abc.
        hashMap.put(CLICK_LIVE_BANNER, "Banner页URL:" + url);
        INSTANCE.track(context, CLICK_LIVE_BANNER, hashMap);
    }

    /**
     * pushClickLiveRank, pushClickLiveSearch, pushClickLiveTab and pushClickHomeTab all send the
     * same description text. Only their event ids and keys tell them apart.
     */
    public static final void pushClickLiveRank(Context context) {
        Map<String, Object> hashMap = new HashMap<>();
        hashMap.put(CLICK_LIVE_RANK, "点击次数");
        INSTANCE.track(context, CLICK_LIVE_RANK, hashMap);
    }

    public static final void pushClickLiveSearch(Context context) {
        Map<String, Object> hashMap = new HashMap<>();
        hashMap.put(CLICK_LIVE_SEARCH, "点击次数");
        INSTANCE.track(context, CLICK_LIVE_SEARCH, hashMap);
    }

    public static final void pushClickLiveTab(Context context) {
        Map<String, Object> hashMap = new HashMap<>();
        hashMap.put(LIVE_TAB_CLICK_NUMBER, "点击次数");
        INSTANCE.track(context, LIVE_TAB_CLICK_NUMBER, hashMap);
    }

    /**
     * Takes a FragmentActivity rather than a Context. It is passed on as the Context argument of
     * track, and no fragment API is used here.
     */
    public static final void pushClickMessageAddWechat(FragmentActivity fragmentActivity) {
        Map<String, Object> hashMap = new HashMap<>();
        hashMap.put(MESSAGE_ADD_WE_CHAT, "点击充值加微信复制按钮");
        INSTANCE.track(fragmentActivity, MESSAGE_ADD_WE_CHAT, hashMap);
    }

    /**
     * Same FragmentActivity parameter as pushClickMessageAddWechat. It is accepted only to be
     * handed on as the Context for onEventObject.
     */
    public static final void pushClickMessageAnchorShareRewards(FragmentActivity fragmentActivity) {
        Map<String, Object> hashMap = new HashMap<>();
        hashMap.put(MESSAGE_ANCHOR_SHARE_REWARDS, "点击主播分享赚福利按钮");
        INSTANCE.track(fragmentActivity, MESSAGE_ANCHOR_SHARE_REWARDS, hashMap);
    }

    /**
     * The two message blind-box pushes come from in-app messages. They use their own ids, so they
     * are counted apart from the in-room box events above.
     */
    public static final void pushClickMessageBlindBoxJoin(Context context) {
        Map<String, Object> hashMap = new HashMap<>();
        hashMap.put(MESSAGE_BLIND_BOX_JOIN, "点击站内信参与助攻抢盲盒次数");
        INSTANCE.track(context, MESSAGE_BLIND_BOX_JOIN, hashMap);
    }

    public static final void pushClickMessageBlindBoxOpen(Context context) {
        Map<String, Object> hashMap = new HashMap<>();
        hashMap.put(MESSAGE_BLIND_BOX_OPEN, "点击站内信拆盲盒次数");
        INSTANCE.track(context, MESSAGE_BLIND_BOX_OPEN, hashMap);
    }

    /**
     * The constant name is spelled NITICE, but its value ends in notice, and that value is both
     * the event id and the key.
     */
    public static final void pushClickMessageLuckyStarNotice(Context context) {
        Map<String, Object> hashMap = new HashMap<>();
        hashMap.put(MESSAGE_LUCKY_STAR_NITICE, "点击超级幸运星站内信按钮次数");
        INSTANCE.track(context, MESSAGE_LUCKY_STAR_NITICE, hashMap);
    }

    public static final void pushClickMineFunction(Context context, String name) {
        Intrinsics.checkNotNullParameter(name, "name");
        Map<String, Object> hashMap = new HashMap<>();
        hashMap.put(CLICK_MINE_FUNCTION, name);
        INSTANCE.track(context, CLICK_MINE_FUNCTION, hashMap);
    }

    /**
     * MOMENTS_CREATE and DIARY_RELEASE_ENTRANCE both concern publishing. They are separate ids
     * sent by separate methods, so callers choose which one counts.
     */
    public static final void pushClickMomentsCreate(Context context) {
        Map<String, Object> hashMap = new HashMap<>();
        hashMap.put(MOMENTS_CREATE, "动态发布");
        INSTANCE.track(context, MOMENTS_CREATE, hashMap);
    }

    /**
     * The event id and key come from CLICK_TAB_CLICK_NUMBER, whose value is click_moments_reward.
     * pushFinishMomentsReward reports the completion under a different id.
     */
    public static final void pushClickMomentsReward(Context context) {
        Map<String, Object> hashMap = new HashMap<>();
        hashMap.put(CLICK_TAB_CLICK_NUMBER, "点击打赏");
        INSTANCE.track(context, CLICK_TAB_CLICK_NUMBER, hashMap);
    }

    public static final void pushClickPhoneLogin(Context context) {
        Map<String, Object> hashMap = new HashMap<>();
        hashMap.put(CLICK_PHONE_LOGIN_NUMBER, "登录次数");
        INSTANCE.track(context, CLICK_PHONE_LOGIN_NUMBER, hashMap);
    }

    /**
     * The profile-page guard entrance has its own id. It is not merged with ROOM_GUARD_ENTRANCE,
     * which counts the in-room entrance.
     */
    public static final void pushClickProfileGuardEntrance(Context context) {
        Map<String, Object> hashMap = new HashMap<>();
        hashMap.put(PROFILE_GUARD_ENTRANCE, "点击个人资料页守护入口次数");
        INSTANCE.track(context, PROFILE_GUARD_ENTRANCE, hashMap);
    }

    public static final void pushClickPublicScreenBlindBoxJoin(Context context) {
        Map<String, Object> hashMap = new HashMap<>();
        hashMap.put(PUBLIC_SCREEN_BLIND_Box_JOIN, "点击公屏参与任务盲盒按钮次数");
        INSTANCE.track(context, PUBLIC_SCREEN_BLIND_Box_JOIN, hashMap);
    }

    public static final void pushClickRoomAnchorTaskEntrance(Context context) {
        Map<String, Object> hashMap = new HashMap<>();
        hashMap.put(ROOM_ANCHOR_TASK_ENTRANCE, "点击直播间主播任务入口次数");
        INSTANCE.track(context, ROOM_ANCHOR_TASK_ENTRANCE, hashMap);
    }

    public static final void pushClickRoomAnchorTipsShare(Context context) {
        Map<String, Object> hashMap = new HashMap<>();
        hashMap.put(ROOM_ANCHOR_TIPS_SHARE, "点击主播分享提示按钮");
        INSTANCE.track(context, ROOM_ANCHOR_TIPS_SHARE, hashMap);
    }

    /**
     * Sends under LIVE_LARGE_BANNER_CLICK with the caller's name as the attribute value, built
     * through the Pair overload. The result has the same one-entry shape as the HashMap pushes.
     */
    public static final void pushClickRoomBanner(Context context, String name) {
        Intrinsics.checkNotNullParameter(name, "name");
        // The null check above is needed here as well, because the name becomes the pair's value
        // and is sent as it is.
        INSTANCE.track(context, TuplesKt.to(LIVE_LARGE_BANNER_CLICK, name));
    }

    public static final void pushClickRoomBlindBoxEntrance(Context context) {
        Map<String, Object> hashMap = new HashMap<>();
        hashMap.put(ROOM_BLIND_BOX_ENTRANCE, "点击直播间任务盲盒入口次数");
        INSTANCE.track(context, ROOM_BLIND_BOX_ENTRANCE, hashMap);
    }

    public static final void pushClickRoomCarSwitch(Context context) {
        Map<String, Object> hashMap = new HashMap<>();
        hashMap.put(ROOM_CAR_SWITCH, "点击显示/隐藏按钮");
        INSTANCE.track(context, ROOM_CAR_SWITCH, hashMap);
    }

    public static final void pushClickRoomComment(Context context) {
        Map<String, Object> hashMap = new HashMap<>();
        hashMap.put(CLICK_ROOM_COMMENT, "点击发言按钮");
        INSTANCE.track(context, CLICK_ROOM_COMMENT, hashMap);
    }

    public static final void pushClickRoomCreate(Context context) {
        Map<String, Object> hashMap = new HashMap<>();
        hashMap.put(CLICK_ROOM_CREATE, "点击开播次数");
        INSTANCE.track(context, CLICK_ROOM_CREATE, hashMap);
    }

    public static final void pushClickRoomFollow(Context context) {
        Map<String, Object> hashMap = new HashMap<>();
        hashMap.put(CLICK_ROOM_FOLLOW, "点击关注按钮");
        INSTANCE.track(context, CLICK_ROOM_FOLLOW, hashMap);
    }

    /**
     * Goes through the Pair overload, so LIVE_GIFTFLOATINFO_CLICK is both the event id and the
     * attribute key.
     */
    public static final void pushClickRoomGiftFloatInfo(Context context) {
        INSTANCE.track(context, TuplesKt.to(LIVE_GIFTFLOATINFO_CLICK, "礼物栏礼物浮窗信息点击人数、次数"));
    }

    /**
     * The entrance, purchase and renew pushes give the steps of the in-room guard flow separate
     * ids, so drop-off between steps can be counted.
     */
    public static final void pushClickRoomGuardEntrance(Context context) {
        Map<String, Object> hashMap = new HashMap<>();
        hashMap.put(ROOM_GUARD_ENTRANCE, "点击直播间守护席入口次数");
        INSTANCE.track(context, ROOM_GUARD_ENTRANCE, hashMap);
    }

    public static final void pushClickRoomGuardPurchase(Context context) {
        Map<String, Object> hashMap = new HashMap<>();
        hashMap.put(ROOM_GUARD_PURCHASE, "点击即刻开通守护次数");
        INSTANCE.track(context, ROOM_GUARD_PURCHASE, hashMap);
    }

    public static final void pushClickRoomGuardRenew(Context context) {
        Map<String, Object> hashMap = new HashMap<>();
        hashMap.put(ROOM_GUARD_RENEW, "点击续费守护次数");
        INSTANCE.track(context, ROOM_GUARD_RENEW, hashMap);
    }

    /**
     * The lucky-star bubble, notice and receive pushes pair with MESSAGE_LUCKY_STAR_NITICE above.
     * Each entry point reports under its own id.
     */
    public static final void pushClickRoomLuckyStarBubble(Context context) {
        Map<String, Object> hashMap = new HashMap<>();
        hashMap.put(ROOM_LUCKY_STAR_BUBBLE, "点击超级幸运星礼包飘屏次数");
        INSTANCE.track(context, ROOM_LUCKY_STAR_BUBBLE, hashMap);
    }

    public static final void pushClickRoomLuckyStarNotice(Context context) {
        Map<String, Object> hashMap = new HashMap<>();
        hashMap.put(ROOM_LUCKY_STAR_NOTICE, "点击超级幸运星礼包公屏次数");
        INSTANCE.track(context, ROOM_LUCKY_STAR_NOTICE, hashMap);
    }

    public static final void pushClickRoomLuckyStarRecaive(Context context) {
        Map<String, Object> hashMap = new HashMap<>();
        hashMap.put(ROOM_LUCKY_STAR_RECAIVE, "点击超级幸运星礼包领取按钮次数");
        INSTANCE.track(context, ROOM_LUCKY_STAR_RECAIVE, hashMap);
    }

    public static final void pushClickRoomMaskEntrance(Context context) {
        Map<String, Object> hashMap = new HashMap<>();
        hashMap.put(ROOM_MASK_ENTRANCE, "点击脸萌特效入口次数");
        INSTANCE.track(context, ROOM_MASK_ENTRANCE, hashMap);
    }

    /**
     * The four room-message pushes cover the entrance, the send button, the confirmed paid send
     * and the upgrade button in the payment dialog. Each sends a constant payload under its own
     * id.
     */
    public static final void pushClickRoomMessage(Context context) {
        Map<String, Object> hashMap = new HashMap<>();
        hashMap.put(ROOM_MESSAGE, "点击直播间私信入口");
        INSTANCE.track(context, ROOM_MESSAGE, hashMap);
    }

    public static final void pushClickRoomMessageSend(Context context) {
        Map<String, Object> hashMap = new HashMap<>();
        hashMap.put(ROOM_MESSAGE_SEND, "点击直播间私信发送按钮");
        INSTANCE.track(context, ROOM_MESSAGE_SEND, hashMap);
    }

    public static final void pushClickRoomMessageSendPay(Context context) {
        Map<String, Object> hashMap = new HashMap<>();
        hashMap.put(ROOM_MESSAGE_SEND_PAY, "点击直播间私信确认发送按钮");
        INSTANCE.track(context, ROOM_MESSAGE_SEND_PAY, hashMap);
    }

    public static final void pushClickRoomMessageVip(Context context) {
        Map<String, Object> hashMap = new HashMap<>();
        hashMap.put(ROOM_MESSAGE_VIP, "点击直播间私信付费弹窗开通贵族按钮");
        INSTANCE.track(context, ROOM_MESSAGE_VIP, hashMap);
    }

    /**
     * ROOM_NOVICE_GIFT_RECHARGE carries no amount. Only the click on the recharge button is
     * counted.
     */
    public static final void pushClickRoomNoviceGiftRecharge(Context context) {
        Map<String, Object> hashMap = new HashMap<>();
        hashMap.put(ROOM_NOVICE_GIFT_RECHARGE, "点击首充礼包充值按钮次数");
        INSTANCE.track(context, ROOM_NOVICE_GIFT_RECHARGE, hashMap);
    }

    public static final void pushClickRoomRank(Context context) {
        Map<String, Object> hashMap = new HashMap<>();
        hashMap.put(CLICK_ROOM_RANK, "点击贡献榜按钮");
        INSTANCE.track(context, CLICK_ROOM_RANK, hashMap);
    }

    /**
     * Event id ROOM_RECOMMEND with attribute key room_recommend_click. The value wraps the anchor
     * id in fixed text; for example, anchorId 5 gives the prefix, then 5, then a space and the
     * closing text.
     */
    public static final void pushClickRoomRecommend(Context context, long anchorId) {
        HashMap hashMap = new HashMap();
        hashMap.put("room_recommend_click", "点击更多推荐列表主播" + anchorId + " 封面");
        INSTANCE.track(context, ROOM_RECOMMEND, hashMap);
    }

    /**
     * Uses ROOM_RECOMMEND as the attribute key while sending under ROOM_RECOMMEND_LIST, so here
     * the key and event id differ.
     */
    public static final void pushClickRoomRecommendList(Context context, long id) {
        HashMap hashMap = new HashMap();
        // The char ' ' appends a single trailing space, because the left operand is already a
        // String. For example, id 7 yields the prefix followed by "7 ".
        hashMap.put(ROOM_RECOMMEND, "点击更多推荐列表" + id + ' ');
        INSTANCE.track(context, ROOM_RECOMMEND_LIST, hashMap);
    }

    /**
     * The red-packet follow, list and screen-list pushes each send fixed text. The packet itself
     * is not identified.
     */
    public static final void pushClickRoomRedPacketFollowEntrance(Context context) {
        Map<String, Object> hashMap = new HashMap<>();
        hashMap.put(ROOM_RED_PACKET_FOLLOW_ENTRANCE, "点击幸运红包关注按钮次数");
        INSTANCE.track(context, ROOM_RED_PACKET_FOLLOW_ENTRANCE, hashMap);
    }

    public static final void pushClickRoomRedPacketList(Context context) {
        Map<String, Object> hashMap = new HashMap<>();
        hashMap.put(ROOM_RED_PACKET_LIST, "点击红包结果页查看红包手气按钮次数");
        INSTANCE.track(context, ROOM_RED_PACKET_LIST, hashMap);
    }

    public static final void pushClickRoomReturnGiftRecaive(Context context) {
        Map<String, Object> hashMap = new HashMap<>();
        hashMap.put(ROOM_RETURN_GIFT_RECAIVE, "点击领取回归礼包按钮次数");
        INSTANCE.track(context, ROOM_RETURN_GIFT_RECAIVE, hashMap);
    }

    public static final void pushClickRoomShare(Context context) {
        Map<String, Object> hashMap = new HashMap<>();
        hashMap.put(CLICK_ROOM_SHARE, "点击分享按钮");
        INSTANCE.track(context, CLICK_ROOM_SHARE, hashMap);
    }

    /**
     * Same shape as pushClickRoomBanner, but under LIVE_SMALL_BANNER_CLICK. The caller's name is
     * the only attribute value.
     */
    public static final void pushClickRoomSmallBanner(Context context, String name) {
        Intrinsics.checkNotNullParameter(name, "name");
        INSTANCE.track(context, TuplesKt.to(LIVE_SMALL_BANNER_CLICK, name));
    }

    public static final void pushClickRoomTask(Context context) {
        Map<String, Object> hashMap = new HashMap<>();
        hashMap.put(CLICK_ROOM_TASK, "点击每日任务按钮");
        INSTANCE.track(context, CLICK_ROOM_TASK, hashMap);
    }

    /**
     * The week-star and wish-list pushes each send a constant payload under their own id. The
     * wish-list entrance from the menu bar is kept apart from the in-room entrance.
     */
    public static final void pushClickRoomWeekStarEntrance(Context context) {
        Map<String, Object> hashMap = new HashMap<>();
        hashMap.put(ROOM_WEEK_STAR_ENTRANCE, "点击周星入口次数");
        INSTANCE.track(context, ROOM_WEEK_STAR_ENTRANCE, hashMap);
    }

    public static final void pushClickRoomWishListCreate(Context context) {
        Map<String, Object> hashMap = new HashMap<>();
        hashMap.put(ROOM_WISH_LIST_CREATE, "点击生成心愿单按钮次数");
        INSTANCE.track(context, ROOM_WISH_LIST_CREATE, hashMap);
    }

    public static final void pushClickRoomWishListEntrance(Context context) {
        Map<String, Object> hashMap = new HashMap<>();
        hashMap.put(ROOM_WISH_LIST_ENTRANCE, "点击心愿单入口次数");
        INSTANCE.track(context, ROOM_WISH_LIST_ENTRANCE, hashMap);
    }

    public static final void pushClickRoomWishListGive(Context context) {
        Map<String, Object> hashMap = new HashMap<>();
        hashMap.put(ROOM_WISH_LIST_GIVE, "点击帮TA达成按钮点击次数");
        INSTANCE.track(context, ROOM_WISH_LIST_GIVE, hashMap);
    }

    public static final void pushClickRoomWishListSettingEntrance(Context context) {
        Map<String, Object> hashMap = new HashMap<>();
        hashMap.put(ROOM_WISH_LIST_SETTING_ENTRANCE, "点击菜单栏心愿单入口次数");
        INSTANCE.track(context, ROOM_WISH_LIST_SETTING_ENTRANCE, hashMap);
    }

    public static final void pushClickScreenRoomRedPacketList(Context context) {
        Map<String, Object> hashMap = new HashMap<>();
        hashMap.put(ROOM_SCREEN_RED_PACKET_LIST, "点击公屏查看红包手气按钮次数");
        INSTANCE.track(context, ROOM_SCREEN_RED_PACKET_LIST, hashMap);
    }

    /**
     * The two startup-page pushes send values that begin starup_, as stored in their constants.
     */
    public static final void pushClickStartupAnchorRecommendation(Context context) {
        Map<String, Object> hashMap = new HashMap<>();
        hashMap.put(STARTUP_ANCHOR_RECOMMENDATION, "点击主播推荐启动页");
        INSTANCE.track(context, STARTUP_ANCHOR_RECOMMENDATION, hashMap);
    }

    public static final void pushClickStartupBanner(Context context) {
        Map<String, Object> hashMap = new HashMap<>();
        hashMap.put(STARTUP_BANNER, "点击启动页BANNER");
        INSTANCE.track(context, STARTUP_BANNER, hashMap);
    }

    /**
     * User-side conversation accept and apply pair with the anchor-side ids above. Both sides are
     * counted separately, even for the same connection.
     */
    public static final void pushClickUserConversationAccept(Context context) {
        Map<String, Object> hashMap = new HashMap<>();
        hashMap.put(USER_CONVERSATION_ACCEPT, "点击用户端接受连麦按钮次数");
        INSTANCE.track(context, USER_CONVERSATION_ACCEPT, hashMap);
    }

    public static final void pushClickUserConversationApply(Context context) {
        Map<String, Object> hashMap = new HashMap<>();
        hashMap.put(USER_CONVERSATION_APPLY, "点击用户端申请连麦按钮次数");
        INSTANCE.track(context, USER_CONVERSATION_APPLY, hashMap);
    }

    /**
     * The comment-like, diary-comment, diary-like and release pushes all use the Pair path, so
     * each event carries only its fixed description.
     */
    public static final void pushCommentLiked(Context context) {
        INSTANCE.track(context, TuplesKt.to(COMMENT_LIKED, "点赞评论发送按钮点击人数、次数"));
    }

    public static final void pushDiaryComment(Context context) {
        INSTANCE.track(context, TuplesKt.to(DIARY_COMMENT, "动态评论发送按钮点击人数、次数"));
    }

    public static final void pushDiaryLiked(Context context) {
        INSTANCE.track(context, TuplesKt.to(DIARY_LIKED, "动态点赞按钮点击人数、次数"));
    }

    public static final void pushDiaryReleaseEntrance(Context context) {
        INSTANCE.track(context, TuplesKt.to(DIARY_RELEASE_ENTRANCE, "动态发布按钮点击人数、次数"));
    }

    /**
     * Sent with FINISH_MOMENTS_REWARD as both id and key, once the reward completes. Comparing its
     * count with click_moments_reward events shows how many started rewards finish.
     */
    public static final void pushFinishMomentsReward(Context context) {
        Map<String, Object> hashMap = new HashMap<>();
        hashMap.put(FINISH_MOMENTS_REWARD, "完成打赏");
        INSTANCE.track(context, FINISH_MOMENTS_REWARD, hashMap);
    }

    /**
     * HOME_REDPACKET_ENTRANCE counts the home-page entrance. REDPACKET_ENTRANCE, sent by
     * pushRedPacketEntrance, counts a different entrance under its own id.
     */
    public static final void pushHomeRedPacketEntrance(Context context) {
        INSTANCE.track(context, TuplesKt.to(HOME_REDPACKET_ENTRANCE, "红包入口点击人数、次数"));
    }

    /**
     * Sends one fixed-text event per call, so it counts each room entry, not each distinct room.
     */
    public static final void pushIntoLiveRoom(Context context) {
        Map<String, Object> hashMap = new HashMap<>();
        hashMap.put(INTO_LIVE_ROOM, "进入直播间次数");
        INSTANCE.track(context, INTO_LIVE_ROOM, hashMap);
    }

    public static final void pushLiveBrowse(Context context, String name) {
        Intrinsics.checkNotNullParameter(name, "name");
        Map<String, Object> hashMap = new HashMap<>();
        hashMap.put(BROWSE_LIVE, name);
        INSTANCE.track(context, BROWSE_LIVE, hashMap);
    }

    /**
     * The live and star-live choice-screen and setting-screen pushes differ only in id and text.
     * The STAR_ variants are sent when a stream is being started.
     */
    public static final void pushLiveChoiceScreen(Context context) {
        Map<String, Object> hashMap = new HashMap<>();
        hashMap.put(LIVE_CHOICE_SCREEN, "直播间-选择直播画面按钮点击人数、次数");
        INSTANCE.track(context, LIVE_CHOICE_SCREEN, hashMap);
    }

    public static final void pushLiveSettingScreen(Context context) {
        Map<String, Object> hashMap = new HashMap<>();
        hashMap.put(LIVE_SETTING_SCREEN, "直播间-设置直播画面按钮点击人数、次数");
        INSTANCE.track(context, LIVE_SETTING_SCREEN, hashMap);
    }

    /**
     * pushLiveStart and pushVoiceLiveStart send separate ids for the two stream kinds, both
     * through the Pair overload.
     */
    public static final void pushLiveStart(Context context) {
        INSTANCE.track(context, TuplesKt.to(LIVE_START, "选择视频直播，点击开始直播人数、次数"));
    }

    public static final void pushLoginLookOver(Context context) {
        Map<String, Object> hashMap = new HashMap<>();
        hashMap.put(LOGIN_LOOK_OVER_NUMBER, "浏览次数");
        INSTANCE.track(context, LOGIN_LOOK_OVER_NUMBER, hashMap);
    }

    /**
     * Turns the int mode into a login label: 1, 2 and 3 each store a different fixed string under
     * LOGIN_MODE.
     */
    public static final void pushLoginMode(Context context, int mode) {
        Map<String, Object> hashMap = new HashMap<>();
        // For mode 2, the first test passes because 2 != 1, the second fails, and the else branch
        // stores the second label. Mode 1 jumps to the outer else, and mode 3 reaches the
        // innermost test.
        if (mode != 1) {
            if (mode != 2) {
                if (mode == 3) {
                    hashMap.put(LOGIN_MODE, "手机登录");
                }
            } else {
                hashMap.put(LOGIN_MODE, "QQ登录");
            }
        } else {
            hashMap.put(LOGIN_MODE, "微信登录");
        }
        // Runs for every mode. A mode outside 1 to 3, such as 0 or 4, leaves the map empty, and
        // the event is still sent with no attributes.
        INSTANCE.track(context, LOGIN_MODE, hashMap);
    }

    /**
     * The check and check-receive pushes send under ids spelled as stored, with a constant
     * description each.
     */
    public static final void pushMessageCheck(Context context) {
        Map<String, Object> hashMap = new HashMap<>();
        hashMap.put(MESSAGE_CHECK, "查看打招呼次数");
        INSTANCE.track(context, MESSAGE_CHECK, hashMap);
    }

    public static final void pushMessageCheckReceive(Context context) {
        Map<String, Object> hashMap = new HashMap<>();
        hashMap.put(MESSAGE_CHECK_RECEIVE, "收到打招呼次数");
        INSTANCE.track(context, MESSAGE_CHECK_RECEIVE, hashMap);
    }

    public static final void pushMessageSuperPacketNotice(Context context) {
        Map<String, Object> hashMap = new HashMap<>();
        hashMap.put(MESSAGE_SUPER_PACKET_NOTICE, "点击天降红包站内信次数");
        INSTANCE.track(context, MESSAGE_SUPER_PACKET_NOTICE, hashMap);
    }

    /**
     * Shares the event id CLICK_LIVE_SEARCH with pushClickLiveSearch. Only the attribute key
     * click_nearby_user_search sets these calls apart.
     */
    public static final void pushNearbyClickLiveSearch(Context context) {
        Map<String, Object> hashMap = new HashMap<>();
        hashMap.put("click_nearby_user_search", "点击次数");
        INSTANCE.track(context, CLICK_LIVE_SEARCH, hashMap);
    }

    /**
     * OPEN_ROOM_GIFT counts openings of the gift dialog, while BROWSE_ROOM_GIFT, via
     * pushBrowseRoomGift, carries a caller-supplied name.
     */
    public static final void pushOpenRoomGift(Context context) {
        Map<String, Object> hashMap = new HashMap<>();
        hashMap.put(OPEN_ROOM_GIFT, "打开礼物弹框");
        INSTANCE.track(context, OPEN_ROOM_GIFT, hashMap);
    }

    /**
     * The four hot-red-packet pushes go through the Pair overload, each with its own id and
     * constant text.
     */
    public static final void pushRedPacketEntrance(Context context) {
        INSTANCE.track(context, TuplesKt.to(REDPACKET_ENTRANCE, "热度红包入口点击人数、次数"));
    }

    public static final void pushRedPacketFloating(Context context) {
        INSTANCE.track(context, TuplesKt.to(REDPACKET_FLOATING, "热度红包飘屏点击人数、次数"));
    }

    public static final void pushRedPacketJoin(Context context) {
        INSTANCE.track(context, TuplesKt.to(REDPACKET_JOIN, "热度红包参与活动按钮点击人数、次数"));
    }

    public static final void pushRedPacketOpen(Context context) {
        INSTANCE.track(context, TuplesKt.to(REDPACKET_OPEN, "热度红包抢红包按钮点击人数、次数"));
    }

    /**
     * Registration and login-choice page events all use the Pair path. None passes user input, so
     * their payloads are constant.
     */
    public static final void pushRegisterEditAgeClick(Context context) {
        INSTANCE.track(context, TuplesKt.to(REGISTER_EDIT_AGE_CLICK, "注册填写资料页年龄点击（次数、人数）"));
    }

    public static final void pushRegisterEditAssociatedClick(Context context) {
        INSTANCE.track(context, TuplesKt.to(REGISTER_EDIT_ASSOCIATED_CLICK, "注册填写资料页关联账号点击（次数、人数）"));
    }

    public static final void pushRegisterMoreAutomaticClick(Context context) {
        INSTANCE.track(context, TuplesKt.to(REGISTER_MORE_AUTOMATIC_CLICK, "登录账号选择页自动进入（次数、人数）"));
    }

    public static final void pushRegisterMoreBrowse(Context context) {
        INSTANCE.track(context, TuplesKt.to(REGISTER_MORE_BROWSE, "登录账号选择页显示（次数、人数）"));
    }

    /**
     * The four restore pushes cover the popup being shown and each of its buttons. Comparing the
     * browse count with the click counts requires all four ids to stay distinct.
     */
    public static final void pushRestoreConfirmClick(Context context) {
        INSTANCE.track(context, TuplesKt.to(RESTORE_CONFIRM_CLICK, "注销恢复弹窗恢复点击（次数、人数）"));
    }

    public static final void pushRestoreOtherClick(Context context) {
        INSTANCE.track(context, TuplesKt.to(RESTORE_OTHER_CLICK, "注销恢复弹窗登录其他账号点击（次数、人数）"));
    }

    public static final void pushRestorePopupBrowse(Context context) {
        INSTANCE.track(context, TuplesKt.to(RESTORE_POPUP_BROWSE, "注销恢复弹窗弹出（次数、人数）"));
    }

    public static final void pushRestoreRegisterClick(Context context) {
        INSTANCE.track(context, TuplesKt.to(RESTORE_REGISTER_CLICK, "注销恢复弹窗注册点击（次数、人数）"));
    }

    /**
     * The subtitle and definition pushes each send fixed text. ROOM_DEFINITION_RECEIVE counts
     * prompts shown, and ROOM_DEFINITION_SWITCH counts switches made.
     */
    public static final void pushRoomBigSubtitleOpen(Context context) {
        Map<String, Object> hashMap = new HashMap<>();
        hashMap.put(ROOM_BIG_SUBTITLE_OPEN, "点击切换大字幕次数");
        INSTANCE.track(context, ROOM_BIG_SUBTITLE_OPEN, hashMap);
    }

    public static final void pushRoomDefinitionReceive(Context context) {
        Map<String, Object> hashMap = new HashMap<>();
        hashMap.put(ROOM_DEFINITION_RECEIVE, "切换清晰度提示次数");
        INSTANCE.track(context, ROOM_DEFINITION_RECEIVE, hashMap);
    }

    public static final void pushRoomDefinitionSwitch(Context context) {
        Map<String, Object> hashMap = new HashMap<>();
        hashMap.put(ROOM_DEFINITION_SWITCH, "点击切换清晰度次数");
        INSTANCE.track(context, ROOM_DEFINITION_SWITCH, hashMap);
    }

    /**
     * Free-gift and golden-egg pushes send a constant payload each, so the event count is the only
     * measure.
     */
    public static final void pushRoomFreeGift(Context context) {
        Map<String, Object> hashMap = new HashMap<>();
        hashMap.put(ROOM_FREE_GIFT, "领取免费礼物点击次数");
        INSTANCE.track(context, ROOM_FREE_GIFT, hashMap);
    }

    public static final void pushRoomGoldenEggs(Context context) {
        Map<String, Object> hashMap = new HashMap<>();
        hashMap.put(ROOM_GOLDEN_EGGS, "点击砸蛋入口次数次数");
        INSTANCE.track(context, ROOM_GOLDEN_EGGS, hashMap);
    }

    /**
     * The lucky red-packet entrance and open pushes give the entry and the open separate ids
     * within one flow.
     */
    public static final void pushRoomRedPacketLucky(Context context) {
        Map<String, Object> hashMap = new HashMap<>();
        hashMap.put(ROOM_RED_PACKET_LUCKY, "点击幸运红包入口次数");
        INSTANCE.track(context, ROOM_RED_PACKET_LUCKY, hashMap);
    }

    public static final void pushRoomRedPacketOpen(Context context) {
        Map<String, Object> hashMap = new HashMap<>();
        hashMap.put(ROOM_RED_PACKET_OPEN, "幸运红包拆红包点击次数");
        INSTANCE.track(context, ROOM_RED_PACKET_OPEN, hashMap);
    }

    /**
     * Room say-hello and say-hello-receive count sends and receipts under separate ids, each with
     * a fixed description.
     */
    public static final void pushRoomSayHello(Context context) {
        Map<String, Object> hashMap = new HashMap<>();
        hashMap.put(ROOM_SAY_HELLO, "点击打招呼次数");
        INSTANCE.track(context, ROOM_SAY_HELLO, hashMap);
    }

    public static final void pushRoomSayHelloReceive(Context context) {
        Map<String, Object> hashMap = new HashMap<>();
        hashMap.put(ROOM_SAY_HELLO_RECEIVE, "接收到打招呼次数");
        INSTANCE.track(context, ROOM_SAY_HELLO_RECEIVE, hashMap);
    }

    /**
     * The super-packet bubble, notice and open pushes pair with MESSAGE_SUPER_PACKET_NOTICE. Each
     * entry point is counted under its own id.
     */
    public static final void pushRoomSuperPacketBubble(Context context) {
        Map<String, Object> hashMap = new HashMap<>();
        hashMap.put(ROOM_SUPER_PACKET_BUBBLE, "点击天降红包飘屏次数");
        INSTANCE.track(context, ROOM_SUPER_PACKET_BUBBLE, hashMap);
    }

    public static final void pushRoomSuperPacketNotice(Context context) {
        Map<String, Object> hashMap = new HashMap<>();
        hashMap.put(ROOM_SUPER_PACKET_NOTICE, "点击天降红包公屏次数");
        INSTANCE.track(context, ROOM_SUPER_PACKET_NOTICE, hashMap);
    }

    public static final void pushRoomSuperPacketOpen(Context context) {
        Map<String, Object> hashMap = new HashMap<>();
        hashMap.put(ROOM_SUPER_PACKET_OPEN, "拆天降红包次数");
        INSTANCE.track(context, ROOM_SUPER_PACKET_OPEN, hashMap);
    }

    /**
     * The caller's name becomes the value under ROOM_TASK. CLICK_ROOM_TASK, via pushClickRoomTask,
     * counts the button itself with fixed text.
     */
    public static final void pushRoomTask(Context context, String name) {
        Intrinsics.checkNotNullParameter(name, "name");
        Map<String, Object> hashMap = new HashMap<>();
        hashMap.put(ROOM_TASK, name);
        INSTANCE.track(context, ROOM_TASK, hashMap);
    }

    /**
     * The winning bubble and notice pushes send constant text under their own ids.
     */
    public static final void pushRoomWinningBubble(Context context) {
        Map<String, Object> hashMap = new HashMap<>();
        hashMap.put(ROOM_WINNING_BUBBLE, "抽奖飘屏点击次数");
        INSTANCE.track(context, ROOM_WINNING_BUBBLE, hashMap);
    }

    public static final void pushRoomWinningNotice(Context context) {
        Map<String, Object> hashMap = new HashMap<>();
        hashMap.put(ROOM_WINNING_NOTICE, "抽奖公告点击次数");
        INSTANCE.track(context, ROOM_WINNING_NOTICE, hashMap);
    }

    /**
     * Uses the Pair overload; the description text contains typographic quote marks, which are
     * sent as ordinary characters of the value.
     */
    public static final void pushSayHelloCheck(Context context) {
        INSTANCE.track(context, TuplesKt.to(SAYHELLO_CHECK, "点击打招呼弹框”戳一戳“消息人数、次数"));
    }

    /**
     * The secure-page pushes record which phone-binding state the user tapped through separate ids
     * for bound and unbound, not through an attribute.
     */
    public static final void pushSecureCancelClick(Context context) {
        INSTANCE.track(context, TuplesKt.to(SECURE_CANCEL_CLICK, "账号安全页注销点击（次数、人数）"));
    }

    public static final void pushSecurePhoneBoundClick(Context context) {
        INSTANCE.track(context, TuplesKt.to(SECURE_PHONE_BOUND_CLICK, "账号安全页手机号已绑定点击（次数、人数）"));
    }

    public static final void pushSecurePhoneUnboundClick(Context context) {
        INSTANCE.track(context, TuplesKt.to(SECURE_PHONE_UNBOUND_CLICK, "账号安全页手机号未绑定点击（次数、人数）"));
    }

    public static final void pushSetAccountOtherClick(Context context) {
        INSTANCE.track(context, TuplesKt.to(SET_ACCOUNT_OTHER_CLICK, "设置页面登录其他账号（次数、人数）"));
    }

    /**
     * Built with a HashMap rather than a Pair, but the result is the same: one entry keyed by
     * SET_ACCOUNT_SECURE_CLICK, holding fixed text.
     */
    public static final void pushSettingAccountSecureClick(Context context) {
        Map<String, Object> hashMap = new HashMap<>();
        hashMap.put(SET_ACCOUNT_SECURE_CLICK, "设置页面账号与安全点击（次数、人数）");
        INSTANCE.track(context, SET_ACCOUNT_SECURE_CLICK, hashMap);
    }

    public static final void pushSpendMoreManualClick(Context context) {
        INSTANCE.track(context, TuplesKt.to(SPEND_MORE_MANUAL_CLICK, "登录账号选择页手动进入（次数、人数）"));
    }

    /**
     * Sends the same description text as pushSquareRecommendBrowse. Reports can tell the two apart
     * only by event id.
     */
    public static final void pushSquareFollowBrowse(Context context) {
        INSTANCE.track(context, TuplesKt.to(SQUARE_FOLLOW_BROWSE, "动态广场_推荐页面浏览人数、次数"));
    }

    public static final void pushSquareRecommendBrowse(Context context) {
        INSTANCE.track(context, TuplesKt.to(SQUARE_RECOMMEND_BROWSE, "动态广场_推荐页面浏览人数、次数"));
    }

    public static final void pushSquareReleaseEntrance(Context context) {
        INSTANCE.track(context, TuplesKt.to(SQUARE_RELEASE_ENTRANCE, "广场发布按钮入口点击人数、次数"));
    }

    /**
     * These two are the start-live counterparts of pushLiveChoiceScreen and pushLiveSettingScreen,
     * using the STAR_LIVE ids.
     */
    public static final void pushStarLiveChoiceScreen(Context context) {
        Map<String, Object> hashMap = new HashMap<>();
        hashMap.put(STAR_LIVE_CHOICE_SCREEN, "开始直播-选择直播画面按钮点击人数、次数");
        INSTANCE.track(context, STAR_LIVE_CHOICE_SCREEN, hashMap);
    }

    public static final void pushStarLiveSettingScreen(Context context) {
        Map<String, Object> hashMap = new HashMap<>();
        hashMap.put(STAR_LIVE_SETTING_SCREEN, "开始直播-设置直播画面按钮点击人数、次数");
        INSTANCE.track(context, STAR_LIVE_SETTING_SCREEN, hashMap);
    }

    /**
     * The four star-packet pushes mirror the hot-red-packet ones, with separate ids so the two
     * packet kinds are counted apart.
     */
    public static final void pushStarPacketEntrance(Context context) {
        INSTANCE.track(context, TuplesKt.to(STARPACKET_ENTRANCE, "星光红包入口点击人数、次数"));
    }

    public static final void pushStarPacketFloating(Context context) {
        INSTANCE.track(context, TuplesKt.to(STARPACKET_FLOATING, "星光红包飘屏点击人数、次数"));
    }

    public static final void pushStarPacketJoin(Context context) {
        INSTANCE.track(context, TuplesKt.to(STARPACKET_JOIN, "星光红包参与活动按钮点击人数、次数"));
    }

    public static final void pushStarPacketOpen(Context context) {
        INSTANCE.track(context, TuplesKt.to(STARPACKET_OPEN, "星光红包抢红包按钮点击人数、次数"));
    }

    /**
     * THANKBOSS_FLOATING and UPDATE_FAILD are sent through the Pair overload with a constant
     * description each.
     */
    public static final void pushThankBossFloating(Context context) {
        INSTANCE.track(context, TuplesKt.to(THANKBOSS_FLOATING, "感谢老板按钮点击人数、次数"));
    }

    public static final void pushUpdateFaild(Context context) {
        INSTANCE.track(context, TuplesKt.to(UPDATE_FAILD, "更新失败页面的访问人数、次数"));
    }

    /**
     * Sends the vocielive value held in VOICELIVE_START. pushVoiceMessageSend counts the
     * hold-to-talk button under its own id.
     */
    public static final void pushVoiceLiveStart(Context context) {
        INSTANCE.track(context, TuplesKt.to(VOICELIVE_START, "选择语音直播，点击开始直播人数、次数"));
    }

    public static final void pushVoiceMessageSend(Context context) {
        INSTANCE.track(context, TuplesKt.to(VOICEMESSAGE_SEND, "点击”按住说话“按钮人数、次数"));
    }

    /**
     * Both overloads end here, and eventId and map go to onEventObject unchanged. An empty map, as
     * pushLoginMode can produce, is sent as it is.
     */
    private final void track(Context context, String eventId, Map<String, Object> map) {
        // The analytics call comes first; if it throws, the log line below is not written.
        MobclickAgent.onEventObject(context, eventId, map);
        // Logs under the literal tag MobAgent: the event id, an arrow, a newline, then the map
        // rendered by GsonTools.toJson. Every sent event gets a matching log entry.
        LogUtil.d("MobAgent", eventId + "=>\n" + GsonTools.toJson(map));
    }

    /**
     * Sends under the literal id ABOUT_US, which has no constant in the catalog, with one fixed
     * description attribute through the Pair overload.
     */
    public static final void pushAboutUs(Context context) {
        INSTANCE.track(context, TuplesKt.to("ABOUT_US", "关于我们(仅用于测试统计SDK升级)"));
    }

    // Reports the pair's key as the event id, with the pair itself as the single attribute.
    private final void track(Context context, Pair<String, ? extends Object> pair) {
        // mapOf with one pair builds a read-only one-entry map, which track only reads. The pair's
        // first value is reused as the event id, so on this path the key and event id always
        // match.
        track(context, pair.getFirst(), MapsKt.mapOf(pair));
    }
}
