/*
 * Converts JSON messages for LIVE_, ROOM_ and ULIVE_ sessions into PayloadWrapper objects whose
 * payload class depends on the message's PayloadType. The String-based parseLiveMessage picks a
 * Gson TypeToken in one large switch. Chat-like and notice types are deserialized at once and get
 * their contentShow text filled, either as plain text or as HTML built by HtmlContentUtils, before
 * returning. Other types only record the token and are deserialized after the switch, with
 * contentShow left unset. The JSONObject overload feeds its input through that parser and posts
 * any non-null result on the default EventBus, and preParseLiveMessage sends raw text into that
 * overload with a fixed LIVE_GIFT type. Calls share no state, and each parse builds its own Gson
 * instance.
 */
package os.imlive.miyin.data.im.parser;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONObject;

import os.imlive.miyin.data.im.payload.PayloadType;
import os.imlive.miyin.data.im.payload.PayloadWrapper;
import os.imlive.miyin.data.im.payload.live.ActivityNormalBase;
import os.imlive.miyin.data.im.payload.live.ActivityTaskFinishNotice;
import os.imlive.miyin.data.im.payload.live.AnchorLevelUpgradeIM;
import os.imlive.miyin.data.im.payload.live.AppAnimation;
import os.imlive.miyin.data.im.payload.live.AppCountdown;
import os.imlive.miyin.data.im.payload.live.AppGiftWorld;
import os.imlive.miyin.data.im.payload.live.AppRedpackNumIM;
import os.imlive.miyin.data.im.payload.live.AppRedpackProcessIM;
import os.imlive.miyin.data.im.payload.live.AppRedpackRainIM;
import os.imlive.miyin.data.im.payload.live.AppRedpackSwitchIM;
import os.imlive.miyin.data.im.payload.live.AppRedpackTriggerIM;
import os.imlive.miyin.data.im.payload.live.GiftLightUp;
import os.imlive.miyin.data.im.payload.live.HtmlContentUtils;
import os.imlive.miyin.data.im.payload.live.LiveAudience;
import os.imlive.miyin.data.im.payload.live.LiveBackground;
import os.imlive.miyin.data.im.payload.live.LiveBlindBoxLogo;
import os.imlive.miyin.data.im.payload.live.LiveCar;
import os.imlive.miyin.data.im.payload.live.LiveChat;
import os.imlive.miyin.data.im.payload.live.LiveChatBarrage;
import os.imlive.miyin.data.im.payload.live.LiveComplete;
import os.imlive.miyin.data.im.payload.live.LiveDiamond;
import os.imlive.miyin.data.im.payload.live.LiveGift;
import os.imlive.miyin.data.im.payload.live.LiveGiftList;
import os.imlive.miyin.data.im.payload.live.LiveGiftWorld;
import os.imlive.miyin.data.im.payload.live.LiveGuardSeat;
import os.imlive.miyin.data.im.payload.live.LiveHistoryChat;
import os.imlive.miyin.data.im.payload.live.LiveHostText;
import os.imlive.miyin.data.im.payload.live.LiveMount;
import os.imlive.miyin.data.im.payload.live.LiveOnoff;
import os.imlive.miyin.data.im.payload.live.LivePKBoard;
import os.imlive.miyin.data.im.payload.live.LivePKInvite;
import os.imlive.miyin.data.im.payload.live.LivePKMVP;
import os.imlive.miyin.data.im.payload.live.LivePKMVPReal;
import os.imlive.miyin.data.im.payload.live.LiveRedPacketReward;
import os.imlive.miyin.data.im.payload.live.LiveSlide;
import os.imlive.miyin.data.im.payload.live.LiveSuperLuckyStar;
import os.imlive.miyin.data.im.payload.live.LiveTaskGift;
import os.imlive.miyin.data.im.payload.live.LiveTaskStatus;
import os.imlive.miyin.data.im.payload.live.LiveText;
import os.imlive.miyin.data.im.payload.live.LiveVoiceInvite;
import os.imlive.miyin.data.im.payload.live.LiveVoiceMike;
import os.imlive.miyin.data.im.payload.live.LiveVoiceNotice;
import os.imlive.miyin.data.im.payload.live.LiveWishGiftComplete;
import os.imlive.miyin.data.im.payload.live.LiveWishGiftWorld;
import os.imlive.miyin.data.im.payload.live.LiveWishText;
import os.imlive.miyin.data.im.payload.live.LiveWishWindow;
import os.imlive.miyin.data.im.payload.live.PayloadMerge;
import os.imlive.miyin.data.im.payload.live.RoomComplete;
import os.imlive.miyin.data.im.payload.live.RoomDatingRelationSelect;
import os.imlive.miyin.data.im.payload.live.RoomDatingResult;
import os.imlive.miyin.data.im.payload.live.RoomExpression;
import os.imlive.miyin.data.im.payload.live.RoomExpressionNew;
import os.imlive.miyin.data.im.payload.live.RoomFightAddTimeIM;
import os.imlive.miyin.data.im.payload.live.RoomFightEndIM;
import os.imlive.miyin.data.im.payload.live.RoomFightScoreChangeIM;
import os.imlive.miyin.data.im.payload.live.RoomFightStartIM;
import os.imlive.miyin.data.im.payload.live.RoomGift;
import os.imlive.miyin.data.im.payload.live.RoomGuideFollow;
import os.imlive.miyin.data.im.payload.live.RoomKSeatCrown;
import os.imlive.miyin.data.im.payload.live.RoomKnockApply;
import os.imlive.miyin.data.im.payload.live.RoomKnockAudit;
import os.imlive.miyin.data.im.payload.live.RoomPushReplace;
import os.imlive.miyin.data.im.payload.live.RoomSeatValueList;
import os.imlive.miyin.data.im.payload.live.RoomWelcome;
import os.imlive.miyin.data.im.payload.live.ULiveAnchorAddtime;
import os.imlive.miyin.data.im.payload.live.ULiveBan;
import os.imlive.miyin.data.im.payload.live.ULiveCardNotice;
import os.imlive.miyin.data.im.payload.live.ULiveManagerChange;
import os.imlive.miyin.data.im.payload.live.ULiveManagerMicSwitch;
import os.imlive.miyin.data.im.payload.live.ULiveMicControl;
import os.imlive.miyin.data.im.payload.live.ULiveOff;
import os.imlive.miyin.data.im.payload.live.ULiveOnLive;
import os.imlive.miyin.data.im.payload.live.ULiveQueueChange;
import os.imlive.miyin.data.im.payload.live.UnionGift;
import os.imlive.miyin.data.im.payload.live.VipBuySuccess;
import os.imlive.miyin.data.model.AnchorLevel;
import os.imlive.miyin.data.model.BeautyListInfo;
import os.imlive.miyin.data.model.CooperateResultIM;
import os.imlive.miyin.data.model.CooperateScoreIM;
import os.imlive.miyin.data.model.CooperateStartIM;
import os.imlive.miyin.data.model.CooperationRankIM;
import os.imlive.miyin.data.model.CooperationTextIM;
import os.imlive.miyin.data.model.DatingAddTimeResp;
import os.imlive.miyin.data.model.DatingAssistanceResp;
import os.imlive.miyin.data.model.DatingHeartbeatBean;
import os.imlive.miyin.data.model.DatingInfo;
import os.imlive.miyin.data.model.HeartbeatIM;
import os.imlive.miyin.data.model.InviteIM;
import os.imlive.miyin.data.model.InviteText;
import os.imlive.miyin.data.model.LinkerIndexIM;
import os.imlive.miyin.data.model.LinkerMikeListChangeIM;
import os.imlive.miyin.data.model.LinkerRoomInfoChangeIM;
import os.imlive.miyin.data.model.LinkerSoreNumIM;
import os.imlive.miyin.data.model.LinkerSwitchIM;
import os.imlive.miyin.data.model.LiveGuard;
import os.imlive.miyin.data.model.LiveGuideGuard;
import os.imlive.miyin.data.model.LiveGuideSayHello;
import os.imlive.miyin.data.model.LiveGuideTrueLove;
import os.imlive.miyin.data.model.LiveGuideVip;
import os.imlive.miyin.data.model.LiveVoiceEnd;
import os.imlive.miyin.data.model.LiveVoiceStart;
import os.imlive.miyin.data.model.LiveVoiceWindowList;
import os.imlive.miyin.data.model.LuckyRedpackInfo;
import os.imlive.miyin.data.model.PKKillStartIM;
import os.imlive.miyin.data.model.PKRankIM;
import os.imlive.miyin.data.model.PKRushIM;
import os.imlive.miyin.data.model.VoiceEntrance;
import os.imlive.miyin.data.model.VoiceOnManagerSwitchIM;
import os.imlive.miyin.data.model.WeekEntranceList;
import os.imlive.miyin.util.LogUtil;

import org.greenrobot.eventbus.EventBus;

import app.image.Logger;

/**
 * Holds only static methods and a constant tag, so calls share no state beyond what EventBus and
 * the loggers keep themselves.
 */
public class LiveMessageParserTool {

    /**
     * Used as the LogUtil tag when preParseLiveMessage drops empty input.
     */
    public static final String TAG = "LiveMessageParserTool";

    /**
     * Parses and dispatches in one step. The resulting wrapper becomes an EventBus event for
     * subscribers of PayloadWrapper. Exceptions thrown while Gson maps the payload, or while a
     * display string is built, are not caught here and reach the caller.
     */
    public static void parseLiveMessage(JSONObject jsonObject, PayloadType payloadType) {
        // toString turns the object back into text because the Gson path works on strings, so on
        // this route the message text is parsed twice: once into the JSONObject and once by Gson.
        PayloadWrapper wrapper = parseLiveMessage(jsonObject.toString(), payloadType);
        // A null wrapper means no TypeToken was chosen, as with ROOM_MIC_FORBID or any type that
        // reaches the default case, so nothing is posted.
        if (wrapper != null) {
            EventBus.getDefault().post(wrapper);
        }
    }

    /**
     * Entry point for raw message text. Whatever the message really is, it is always parsed as
     * LIVE_GIFT, so the payload is read as a LiveGift and its contentShow comes from the gift
     * HTML.
     */
    public static void preParseLiveMessage(String data) {
        // TextUtils.isEmpty is true for both null and "", so neither reaches the JSONObject
        // constructor.
        if (TextUtils.isEmpty(data)) {
            LogUtil.d(TAG, "message data is empty");
            return;
        }
        // The catch covers a JSONException from text that is not a JSON object and any exception
        // thrown during Gson mapping or HTML building. In each case only a stack trace is printed
        // and no event is posted.
        try {
            parseLiveMessage(new JSONObject(data), PayloadType.LIVE_GIFT);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Main dispatcher. The parameter named jsonObject holds the raw JSON text, and payloadType
     * must be non-null, because switching on a null enum throws NullPointerException. The result
     * is null only when no token is chosen; JSON that does not fit the chosen class makes Gson
     * throw JsonSyntaxException instead.
     */
    public static PayloadWrapper parseLiveMessage(String jsonObject, PayloadType payloadType) {
        // Every message is logged in full before dispatch, including types that later yield null.
        Logger.logTagged("onReceiveLiveMsg", "PayloadWrapper data" + jsonObject);
        // type holds the Gson target for cases that break out of the switch. payloadWrapper stays
        // null on those paths, because every branch that assigns it also returns from inside its
        // case.
        Type type = null;
        PayloadWrapper payloadWrapper = null;

        // Each case follows one of two patterns. It either sets type and breaks, leaving
        // deserialization to the tail of the method, or it deserializes immediately, copies a
        // display string into contentShow and returns. Every TypeToken is an anonymous subclass,
        // so Gson sees the full generic type PayloadWrapper<X> and builds an X for the payload
        // instead of a generic map.
        switch (payloadType) {
            // The wish-list entrance is read as a LiveWishWindow and gets no display string.
            case LIVE_ANCHOR_WISH_LIST_ENTRANCE1: {
                type = new TypeToken<PayloadWrapper<LiveWishWindow>>() {
                }.getType();
            }
            break;
            // Both bulletin types are read as LiveWishText. The shown text comes from the
            // payload's style object, so the JSON needs both a payload and its payloadStyle for
            // the getter chain to succeed.
            case APP_REDPACK_BULLETIN:
            case APP_ACTIVITY_BULLETIN: {
                type = new TypeToken<PayloadWrapper<LiveWishText>>() {
                }.getType();
                payloadWrapper = new Gson().fromJson(jsonObject, type);
                payloadWrapper.setContentShow(((LiveWishText) payloadWrapper.getPayload()).getPayloadStyle().getText());
                return payloadWrapper;
            }
            // The PK kill-moment start is returned as a PKKillStartIM without contentShow. The
            // matching end message is handled with the LiveText notices near the end of the
            // switch.
            case LIVE_PK_KILL_MOMENT_START:
                type = new TypeToken<PayloadWrapper<PKKillStartIM>>() {
                }.getType();
                break;
            // These two use the same LiveText class as the bulletin group further down. They break
            // instead of returning, so they get no contentShow.
            case LIVE_ANCHOR_WISH_LIST_GUARD_TIPS1:
            case LIVE_WISH_EXPIRE: {
                type = new TypeToken<PayloadWrapper<LiveText>>() {
                }.getType();
            }
            break;
            // Both popup types share LiveWishGiftComplete, and only payloadType tells them apart
            // in the returned wrapper.
            case LIVE_WISH_REACH_THE_STANDARD_TO_ANCHOR://给主播的许愿弹窗
            case LIVE_WISH_REACH_THE_STANDARD_TO_USER: {//给用户的许愿弹窗
                type = new TypeToken<PayloadWrapper<LiveWishGiftComplete>>() {
                }.getType();
            }
            break;
            // The greeting uses the LiveChat class that the chat cases use, but because it breaks
            // here it skips their HTML formatting.
            case LIVE_USER_GREET:
                type = new TypeToken<PayloadWrapper<LiveChat>>() {
                }.getType();
                break;
            // The countdown, animation and task-finish notices below each map to a single class
            // and are returned without contentShow.
            case APP_COUNT_DOWN:
                type = new TypeToken<PayloadWrapper<AppCountdown>>() {
                }.getType();
                break;
            case APP_ANIMATION:
                type = new TypeToken<PayloadWrapper<AppAnimation>>() {
                }.getType();
                break;
            case ACTIVITY_TASK_FINISH_NOTICE:
                type = new TypeToken<PayloadWrapper<ActivityTaskFinishNotice>>() {
                }.getType();
                break;
            // All four diamond variants share the LiveDiamond payload.
            case LIVE_DIAMOND:
            case LIVE_SELF_DIAMOND:
            case ULIVE_DIAMOND:
            case ROOM_DIAMOND: {
                type = new TypeToken<PayloadWrapper<LiveDiamond>>() {
                }.getType();
            }
            break;
            // World chat barrage uses its own LiveChatBarrage class and is not rendered to HTML
            // here.
            case APP_CHAT_WORLD:
                type = new TypeToken<PayloadWrapper<LiveChatBarrage>>() {
                }.getType();
                break;
            // In this bulletin group the payload's user decides the display form. With a user
            // present, getTextHtml renders the payload with false as its flag; without one the raw
            // text is used. For example, a LIVE_CLICK_SYS payload with a null user and text "x"
            // yields contentShow "x".
            case LIVE_LUCK_STAR_FIVE_BULLETIN:
            case LIVE_ANCHOR_TASK_BLIND_BOX_BULLETIN:
            case LIVE_LUCK_STAR_BULLETIN:
            case LIVE_LUCK_GIFT_BULLETIN:
            case ULIVE_WINNING_BULLETIN:
            case LIVE_WISH_REACH_THE_STANDARD_BULLETIN1:
            case LIVE_LUCKY_REDPACK_SYS:
            case LIVE_CLICK_SYS:
            case ULIVE_CLICK_SYS: {
                type = new TypeToken<PayloadWrapper<LiveText>>() {
                }.getType();

                // This payload is deserialized inside the case so that its user field can be
                // inspected before the wrapper is returned.
                payloadWrapper = new Gson().fromJson(jsonObject, type);
                LiveText liveText = (LiveText) payloadWrapper.getPayload();
                if (liveText.getUser() != null) {
                    payloadWrapper.setContentShow(HtmlContentUtils.getTextHtml(liveText, false));
                } else {
                    payloadWrapper.setContentShow(liveText.getText());
                }
                return payloadWrapper;
            }
            // Reward notices copy the payload's text field unchanged, with no HTML.
            case LIVE_LUCKY_REDPACK_REWARD:
                type = new TypeToken<PayloadWrapper<LiveRedPacketReward>>() {
                }.getType();
                payloadWrapper = new Gson().fromJson(jsonObject, type);
                payloadWrapper.setContentShow(((LiveRedPacketReward) payloadWrapper.getPayload()).getText());
                return payloadWrapper;
            // Activity and wish-pool slides reuse LiveWishGiftWorld, as do APP_BUSINESS_SLIDE and
            // APP_REDPACK_SLIDE further down. None of them set contentShow.
            case APP_ACTIVITY_SLIDE:
            case ULIVE_WISH_POOL_GIFT_SLIDE: {
                type = new TypeToken<PayloadWrapper<LiveWishGiftWorld>>() {
                }.getType();
            }
            break;
            // The super lucky star prize uses LiveSuperLuckyStar and is passed through unrendered.
            case LIVE_LUCK_STAR_PRIZE:
                type = new TypeToken<PayloadWrapper<LiveSuperLuckyStar>>() {
                }.getType();
                break;
            // Task data push reads a single WeekEntranceInfo, the nested type of WeekEntranceList,
            // while LIVE_TASK_LIST_UPDATE below reads the whole WeekEntranceList.
            case LIVE_TASK_DATA_PUSH:
                type = new TypeToken<PayloadWrapper<WeekEntranceList.WeekEntranceInfo>>() {
                }.getType();
                break;
            // The task guide icon uses LiveTaskGift.
            case LIVE_ANCHOR_TASK_GUIDE_ICON:
                type = new TypeToken<PayloadWrapper<LiveTaskGift>>() {
                }.getType();
                break;
            // A raw PayloadWrapper token binds no payload class, so Gson falls back to its default
            // handling for the payload instead of building a model object.
            case LIVE_TASK_ICON_HIDE:
                type = new TypeToken<PayloadWrapper>() {
                }.getType();
                break;
            case LIVE_TASK_LIST_UPDATE:
                type = new TypeToken<PayloadWrapper<WeekEntranceList>>() {
                }.getType();
                break;
            // Task stop and completion-time notices share LiveTaskStatus.
            case LIVE_TASK_STOP_NOTICE:
            case LIVE_ANCHOR_COMPLETION_TIME_TASK:
                type = new TypeToken<PayloadWrapper<LiveTaskStatus>>() {
                }.getType();
                break;
            // The blind-box logo uses LiveBlindBoxLogo, while the blind-box bulletin sits in the
            // LiveText group above.
            case LIVE_ANCHOR_TASK_BLIND_BOX_LOGO:
                type = new TypeToken<PayloadWrapper<LiveBlindBoxLogo>>() {
                }.getType();
                break;
            // Special mount entrances use LiveMount and show no text. The plain LIVE_CAR group
            // further down renders car HTML instead.
            case LIVE_CAR_SPECIAL:
            case ROOM_CAR_SPECIAL:
            case ULIVE_CAR_SPECIAL:
                type = new TypeToken<PayloadWrapper<LiveMount>>() {
                }.getType();
                break;
            // Registration gifts arrive as a LiveGiftList.
            case LIVE_REGISTER_GIFT:
                type = new TypeToken<PayloadWrapper<LiveGiftList>>() {
                }.getType();
                break;
            // Gift prompts, the charge-activity guide and, further down, voice reply and
            // remind-user messages all use the raw wrapper type, so they carry no typed payload.
            case ULIVE_SEND_GIFT_PROMPT:
            case LIVE_SEND_GIFT_PROMPT:
                type = new TypeToken<PayloadWrapper>() {
                }.getType();
                break;
            case LIVE_CHARGE_ACTIVITY_GUIDE: {
                type = new TypeToken<PayloadWrapper>() {
                }.getType();
            }
            break;
            // Here the payload is a JSON array mapped to a List of BeautyListInfo. The nested
            // generic in the token makes Gson build BeautyListInfo elements rather than maps.
            case LIVE_CHARGE_ACTIVITY: {
                type = new TypeToken<PayloadWrapper<List<BeautyListInfo>>>() {
                }.getType();
            }
            break;
            // The lucky red pack uses LuckyRedpackInfo. Its reward and system notices are handled
            // in the cases around the bulletin group.
            case LIVE_LUCKY_REDPACK: {
                type = new TypeToken<PayloadWrapper<LuckyRedpackInfo>>() {
                }.getType();
            }
            break;
            // contentShow receives the background URL, so for this type it holds a link rather
            // than display text.
            case LIVE_BACKGROUND:
                type = new TypeToken<PayloadWrapper<LiveBackground>>() {
                }.getType();

                payloadWrapper = new Gson().fromJson(jsonObject, type);
                LiveBackground liveBackground = (LiveBackground) payloadWrapper.getPayload();
                payloadWrapper.setContentShow(liveBackground.getLiveBackgroundUrl());
                return payloadWrapper;
            // Kick, forbid and admin changes share the LiveOnoff payload. LIVE_ADMIN has no ROOM_
            // or ULIVE_ twin here, because ROOM_ADMIN maps to VoiceOnManagerSwitchIM further down.
            case LIVE_KICK:
            case ROOM_KICK:
            case ULIVE_KICK:
            case LIVE_FORBID:
            case ROOM_FORBID:
            case ULIVE_FORBID:
            case LIVE_ADMIN:
                type = new TypeToken<PayloadWrapper<LiveOnoff>>() {
                }.getType();
                break;
            // Slide messages in all three variants share LiveSlide and are not rendered.
            case LIVE_SLIDE:
            case ROOM_SLIDE:
            case ULIVE_SLIDE:
                type = new TypeToken<PayloadWrapper<LiveSlide>>() {
                }.getType();
                break;
            // The three gift variants differ only in payload class: LiveGift, RoomGift and
            // UnionGift. Each is passed to HtmlContentUtils.getGiftHtml, which builds the gift
            // line shown in chat.
            case LIVE_GIFT:
                type = new TypeToken<PayloadWrapper<LiveGift>>() {
                }.getType();

                payloadWrapper = new Gson().fromJson(jsonObject, type);
                LiveGift liveGift = (LiveGift) payloadWrapper.getPayload();
                payloadWrapper.setContentShow(HtmlContentUtils.getGiftHtml(liveGift));
                return payloadWrapper;
            // The room gift follows the same pattern as LIVE_GIFT, with RoomGift as its payload.
            case ROOM_GIFT:
                type = new TypeToken<PayloadWrapper<RoomGift>>() {
                }.getType();

                payloadWrapper = new Gson().fromJson(jsonObject, type);
                RoomGift roomGift = (RoomGift) payloadWrapper.getPayload();
                payloadWrapper.setContentShow(HtmlContentUtils.getGiftHtml(roomGift));
                return payloadWrapper;
            // Here ULIVE_ gifts are rendered from UnionGift. ULIVE_GIFT_500B and
            // ULIVE_GIFT_VIP500B further down reuse UnionGift but skip the HTML.
            case ULIVE_GIFT:
                type = new TypeToken<PayloadWrapper<UnionGift>>() {
                }.getType();

                payloadWrapper = new Gson().fromJson(jsonObject, type);
                UnionGift unionGift = (UnionGift) payloadWrapper.getPayload();
                payloadWrapper.setContentShow(HtmlContentUtils.getGiftHtml(unionGift));
                return payloadWrapper;
            // Large-gift, winning and luck slides share LiveGiftWorld with LIVE_GIFT_VIP500B, and
            // all are returned without contentShow.
            case LIVE_GIFT_500B:
            case ULIVE_WINNING_SLIDE:
            case LIVE_LUCK_GIFT_SLIDE:
            case LIVE_LUCK_STAR_SLIDE:
                type = new TypeToken<PayloadWrapper<LiveGiftWorld>>() {
                }.getType();
                break;
            // World-wide gift notices use a separate AppGiftWorld class rather than LiveGiftWorld.
            case APP_GIFT_WORLD:
                type = new TypeToken<PayloadWrapper<AppGiftWorld>>() {
                }.getType();
                break;
            case LIVE_GIFT_VIP500B:
                type = new TypeToken<PayloadWrapper<LiveGiftWorld>>() {
                }.getType();
                break;
            // Light-up gifts in every variant share GiftLightUp.
            case LIVE_GIFT_LIGHT_UP:
            case ROOM_GIFT_LIGHT_UP:
            case ULIVE_GIFT_LIGHT_UP:
                type = new TypeToken<PayloadWrapper<GiftLightUp>>() {
                }.getType();
                break;


            // The announcement title is read as LiveText but, unlike the title group near the end,
            // gets no contentShow.
            case LIVE_ANNOUNCEMENT_TITLE: {
                type = new TypeToken<PayloadWrapper<LiveText>>() {
                }.getType();
            }
            break;
            // Audience updates in every variant share LiveAudience.
            case LIVE_AUDIENCE:
            case ROOM_AUDIENCE:
            case ULIVE_AUDIENCE:
                type = new TypeToken<PayloadWrapper<LiveAudience>>() {
                }.getType();
                break;


            // Chat lines pass false to getChatActionHtml, while the action, follow and like group
            // below passes true to the same call. That flag is the only difference in how the two
            // groups are formatted.
            case LIVE_CHAT:
            case ROOM_CHAT:
            case ULIVE_CHAT:
                type = new TypeToken<PayloadWrapper<LiveChat>>() {
                }.getType();

                payloadWrapper = new Gson().fromJson(jsonObject, type);
                LiveChat chat = (LiveChat) payloadWrapper.getPayload();

                payloadWrapper.setContentShow(HtmlContentUtils.getChatActionHtml(chat, false));
                return payloadWrapper;
            // Action, follow and like events are deserialized as LiveChat, like chat, so a single
            // HTML routine serves both groups.
            case LIVE_ACTION:
            case ROOM_ACTION:
            case ULIVE_ACTION:
            case LIVE_FOLLOW:
            case ROOM_FOLLOW:
            case ULIVE_FOLLOW:
            case LIVE_LIKE:
            case ROOM_LIKE:
            case ULIVE_LIKE: {
                type = new TypeToken<PayloadWrapper<LiveChat>>() {
                }.getType();
                payloadWrapper = new Gson().fromJson(jsonObject, type);
                LiveChat actionChat = (LiveChat) payloadWrapper.getPayload();

                payloadWrapper.setContentShow(HtmlContentUtils.getChatActionHtml(actionChat, true));
                // Only LIVE_LIKE and ROOM_LIKE get the like icon appended; ULIVE_LIKE keeps the
                // plain action HTML. The icon goes after the text built above, so the HTML call
                // must come first. For example, contentShow "A liked" becomes "A liked&nbsp;<img
                // …/>".
                if (PayloadType.LIVE_LIKE == payloadType || PayloadType.ROOM_LIKE == payloadType) {
                    StringBuffer contentShowLike = new StringBuffer(payloadWrapper.getContentShow());
                    contentShowLike.append("&nbsp;<img src='" + "https://img.live.example/cms/live_tag/icon_room_like.png" + "'").append("/>");
                    payloadWrapper.setContentShow(contentShowLike.toString());
                }
                return payloadWrapper;
            }
            // History chat arrives as one LiveHistoryChat payload and is not rendered here.
            case LIVE_HISTORY_CHAT:
            case ROOM_HISTORY_CHAT:
            case ULIVE_HISTORY_CHAT:
                type = new TypeToken<PayloadWrapper<LiveHistoryChat>>() {
                }.getType();
                break;
            // Live and room completion use separate classes, LiveComplete and RoomComplete, and
            // ULIVE_ has no completion case in this switch.
            case LIVE_COMPLETE:
                type = new TypeToken<PayloadWrapper<LiveComplete>>() {
                }.getType();
                break;
            case ROOM_COMPLETE:
                type = new TypeToken<PayloadWrapper<RoomComplete>>() {
                }.getType();
                break;
            // Plain mount entrances render car HTML into contentShow, unlike the _CAR_SPECIAL
            // cases above.
            case LIVE_CAR:
            case ROOM_CAR:
            case ULIVE_CAR:
                type = new TypeToken<PayloadWrapper<LiveCar>>() {
                }.getType();

                payloadWrapper = new Gson().fromJson(jsonObject, type);
                LiveCar liveCar = (LiveCar) payloadWrapper.getPayload();
                payloadWrapper.setContentShow(HtmlContentUtils.getCarHtml(liveCar));
                return payloadWrapper;
            // These two app slides share LiveWishGiftWorld with the activity slides above.
            case APP_BUSINESS_SLIDE:
            case APP_REDPACK_SLIDE:
                type = new TypeToken<PayloadWrapper<LiveWishGiftWorld>>() {
                }.getType();
                break;
            // The love, guard, VIP and greeting activation guides each have their own payload
            // class but follow the same rule: contentShow is the payload's text field, unchanged.
            case LIVE_USER_ACTIVATION_LOVE:
                type = new TypeToken<PayloadWrapper<LiveGuideTrueLove>>() {
                }.getType();

                payloadWrapper = new Gson().fromJson(jsonObject, type);
                LiveGuideTrueLove liveGuide = (LiveGuideTrueLove) payloadWrapper.getPayload();
                payloadWrapper.setContentShow(liveGuide.getText());
                return payloadWrapper;
            case LIVE_USER_ACTIVATION_GUARD:
                type = new TypeToken<PayloadWrapper<LiveGuideGuard>>() {
                }.getType();

                payloadWrapper = new Gson().fromJson(jsonObject, type);
                LiveGuideGuard guideGuard = (LiveGuideGuard) payloadWrapper.getPayload();
                payloadWrapper.setContentShow(guideGuard.getText());
                return payloadWrapper;
            case LIVE_USER_ACTIVATION_VIP:
                type = new TypeToken<PayloadWrapper<LiveGuideVip>>() {
                }.getType();

                payloadWrapper = new Gson().fromJson(jsonObject, type);
                LiveGuideVip guideVip = (LiveGuideVip) payloadWrapper.getPayload();
                payloadWrapper.setContentShow(guideVip.getText());
                return payloadWrapper;
            case LIVE_USER_ACTIVATION_GREET:
            case ULIVE_USER_ACTIVATION_GREET:
                type = new TypeToken<PayloadWrapper<LiveGuideSayHello>>() {
                }.getType();

                payloadWrapper = new Gson().fromJson(jsonObject, type);
                LiveGuideSayHello guideSayHello = (LiveGuideSayHello) payloadWrapper.getPayload();
                payloadWrapper.setContentShow(guideSayHello.getText());
                return payloadWrapper;
            // The wish activation is the only guide rendered as host HTML, by getHostChatHtml with
            // true on the LiveHostText payload.
            case LIVE_USER_ACTIVATION_WISH:
                type = new TypeToken<PayloadWrapper<LiveHostText>>() {
                }.getType();

                payloadWrapper = new Gson().fromJson(jsonObject, type);
                payloadWrapper.setContentShow(HtmlContentUtils.getHostChatHtml((LiveHostText) payloadWrapper.getPayload(), true));
                return payloadWrapper;


            // The room seat messages that follow are type-and-break cases and are deserialized
            // after the switch without contentShow. They cover room info, seat moves, mute, admin,
            // the seat list, the queue count, seat values and the heartbeat reply.
            case ROOM_INFO_CHANGE:
                type = new TypeToken<PayloadWrapper<LinkerRoomInfoChangeIM>>() {
                }.getType();
                break;
            /*上下麦*/
            case ROOM_MIC_IN:
            // Moving onto, off or between seats all map to LinkerIndexIM.
            case ROOM_MIC_OUT:
            case ROOM_MIC_JUMP:
                type = new TypeToken<PayloadWrapper<LinkerIndexIM>>() {
                }.getType();
                break;
            // No type is set, so the method returns null and the JSONObject overload posts
            // nothing; the raw text is only written to the log.
            case ROOM_MIC_FORBID:
                // only logged, no payload is parsed
                LogUtil.i("LinkerInfo", "麦位封解锁：" + jsonObject);
                break;
            case ROOM_MIC_MUTE:
                type = new TypeToken<PayloadWrapper<LinkerSwitchIM>>() {
                }.getType();
                break;
            // ROOM_ADMIN uses the voice manager switch class rather than the LiveOnoff class used
            // by LIVE_ADMIN.
            case ROOM_ADMIN:
                type = new TypeToken<PayloadWrapper<VoiceOnManagerSwitchIM>>() {
                }.getType();
                break;
            case ROOM_MIC_LIST_CHANGE:
                type = new TypeToken<PayloadWrapper<LinkerMikeListChangeIM>>() {
                }.getType();
                break;
            case ROOM_QUEUE_CHANGE:
                type = new TypeToken<PayloadWrapper<LinkerSoreNumIM>>() {
                }.getType();
                break;
            case ROOM_SEAT_VALUE:
                type = new TypeToken<PayloadWrapper<RoomSeatValueList>>() {
                }.getType();
                break;
            // Seat heartbeat acknowledgements are parsed like any other event and return a
            // HeartbeatIM wrapper.
            case ROOM_SEAT_HEARTBEAT_ACK:
                type = new TypeToken<PayloadWrapper<HeartbeatIM>>() {
                }.getType();
                break;
            // The welcome and follow-guide messages show the payload's text unchanged.
            case ROOM_WELCOME_WORD://入场欢迎语
                type = new TypeToken<PayloadWrapper<RoomWelcome>>() {
                }.getType();

                payloadWrapper = new Gson().fromJson(jsonObject, type);
                RoomWelcome roomWelcome = (RoomWelcome) payloadWrapper.getPayload();
                payloadWrapper.setContentShow(roomWelcome.getText());
                return payloadWrapper;
            case ROOM_GUIDE_FOLLOW:
                type = new TypeToken<PayloadWrapper<RoomGuideFollow>>() {
                }.getType();

                payloadWrapper = new Gson().fromJson(jsonObject, type);
                RoomGuideFollow roomGuide = (RoomGuideFollow) payloadWrapper.getPayload();
                payloadWrapper.setContentShow(roomGuide.getText());
                return payloadWrapper;
            // Room clear carries an Object payload, so Gson applies its default mapping to
            // whatever the JSON holds there.
            case ROOM_CLEAR://清场
                type = new TypeToken<PayloadWrapper<Object>>() {
                }.getType();
                break;
            // The push-replacement message uses RoomPushReplace and has no display text.
            case ROOM_PUSH_REPLACE://替换推流
                type = new TypeToken<PayloadWrapper<RoomPushReplace>>() {
                }.getType();
                break;

            // ROOM_IM_HMOJI and ROOM_EXPRESSION each have their own payload class and their own
            // HtmlContentUtils method, and both methods are called with false.
            case ROOM_IM_HMOJI:
                type = new TypeToken<PayloadWrapper<RoomExpression>>() {
                }.getType();

                payloadWrapper = new Gson().fromJson(jsonObject, type);
                RoomExpression roomExpression = (RoomExpression) payloadWrapper.getPayload();
                payloadWrapper.setContentShow(HtmlContentUtils.getExpressionHtml(roomExpression, false));
                return payloadWrapper;

            case ROOM_EXPRESSION://表情
                type = new TypeToken<PayloadWrapper<RoomExpressionNew>>() {
                }.getType();

                payloadWrapper = new Gson().fromJson(jsonObject, type);
                RoomExpressionNew roomExpressionNew = (RoomExpressionNew) payloadWrapper.getPayload();
                payloadWrapper.setContentShow(HtmlContentUtils.getExpressionNewHtml(roomExpressionNew, false));
                return payloadWrapper;

            // The seat-count change payload is read as a String. Gson accepts a JSON string,
            // number or boolean there, but a JSON object or array makes it throw.
            case ROOM_MIC_NUM_CHANGE:
                type = new TypeToken<PayloadWrapper<String>>() {
                }.getType();
                break;
            /*敲门*/
            case ROOM_KNOCK_APPLY:
                // Knock requests and their audit results each get their own class.
                type = new TypeToken<PayloadWrapper<RoomKnockApply>>() {
                }.getType();
                break;
            /*敲门审核*/
            case ROOM_KNOCK_AUDIT:
                type = new TypeToken<PayloadWrapper<RoomKnockAudit>>() {
                }.getType();
                break;
            // The seat crown uses RoomKSeatCrown.
            case ROOM_SEAT_CROWN:
                type = new TypeToken<PayloadWrapper<RoomKSeatCrown>>() {
                }.getType();
                break;

            //心动
            case ROOM_DATING_STEP://进入心动阶段
                // The dating-phase messages from here through ROOM_DATING_RELATION_SELECT each map
                // to their own model class and break, so they carry no contentShow.
                type = new TypeToken<PayloadWrapper<DatingInfo>>() {
                }.getType();
                break;
            case ROOM_DATING_ADD_TIME:
                type = new TypeToken<PayloadWrapper<DatingAddTimeResp>>() {
                }.getType();
                break;
            case ROOM_DATING_ASSISTANCE_SWITCH: // 协同操作开关
                type = new TypeToken<PayloadWrapper<DatingAssistanceResp>>() {
                }.getType();
                break;
            case ROOM_DATING_RANK_TOP:
                type = new TypeToken<PayloadWrapper<DatingHeartbeatBean>>() {
                }.getType();
                break;
            case ROOM_DATING_RESULT:
                type = new TypeToken<PayloadWrapper<RoomDatingResult>>() {
                }.getType();
                break;
            case ROOM_DATING_RELATION_SELECT://进入选择结束关系阶段
                type = new TypeToken<PayloadWrapper<RoomDatingRelationSelect>>() {
                }.getType();
                break;
            // The ULIVE_ control messages from here to ULIVE_ON_LIVE, together with ULIVE_BAN
            // further down, each have a dedicated class and no display text.
            case ULIVE_OFF:
                type = new TypeToken<PayloadWrapper<ULiveOff>>() {
                }.getType();
                break;
            case ULIVE_ANCHOR_ADDTIME:
                type = new TypeToken<PayloadWrapper<ULiveAnchorAddtime>>() {
                }.getType();
                break;
            case ULIVE_CARD_NOTICE:
                type = new TypeToken<PayloadWrapper<ULiveCardNotice>>() {
                }.getType();
                break;
            case ULIVE_MIC_CONTROL:
                type = new TypeToken<PayloadWrapper<ULiveMicControl>>() {
                }.getType();
                break;
            case ULIVE_MANAGER_CHANGE:
                type = new TypeToken<PayloadWrapper<ULiveManagerChange>>() {
                }.getType();
                break;
            case ULIVE_MANAGER_MIC_SWITCH:
                type = new TypeToken<PayloadWrapper<ULiveManagerMicSwitch>>() {
                }.getType();
                break;
            case ULIVE_QUEUE_CHANGE:
                type = new TypeToken<PayloadWrapper<ULiveQueueChange>>() {
                }.getType();
                break;
            case ULIVE_ON_LIVE:
                type = new TypeToken<PayloadWrapper<ULiveOnLive>>() {
                }.getType();
                break;
            // Unlike ULIVE_GIFT, both 500B variants reuse UnionGift without HTML, so contentShow
            // stays unset.
            case ULIVE_GIFT_500B:
                type = new TypeToken<PayloadWrapper<UnionGift>>() {
                }.getType();
                break;
            case ULIVE_GIFT_VIP500B:
                type = new TypeToken<PayloadWrapper<UnionGift>>() {
                }.getType();
                break;
            case ULIVE_BAN:
                type = new TypeToken<PayloadWrapper<ULiveBan>>() {
                }.getType();
                break;

            // Guard seat messages and their updates share LiveGuardSeat.
            case LIVE_GUARD_SEAT:
            case LIVE_GUARD_SEAT_UPDATE:
                type = new TypeToken<PayloadWrapper<LiveGuardSeat>>() {
                }.getType();
                break;
            // Fans-group and guard purchases use LiveGuard both as a slide and as a bulletin. Only
            // the bulletin cases below copy its text into contentShow.
            case LIVE_FANS_GROUP_SLIDE:
            case LIVE_GUARD_BUY_SLIDE:
                type = new TypeToken<PayloadWrapper<LiveGuard>>() {
                }.getType();
                break;
            case LIVE_FANS_GROUP_BULLETIN:
            case LIVE_GUARD_BUY_BULLETIN:
                type = new TypeToken<PayloadWrapper<LiveGuard>>() {
                }.getType();

                payloadWrapper = new Gson().fromJson(jsonObject, type);
                LiveGuard liveGuard = (LiveGuard) payloadWrapper.getPayload();
                payloadWrapper.setContentShow(liveGuard.getText());
                return payloadWrapper;
            // Noble purchases follow the same split with VipBuySuccess: the bulletins get
            // contentShow from the text, and the slide cases below do not.
            case ROOM_BUY_NOBLE_BULLETIN:
            case ULIVE_BUY_NOBLE_BULLETIN:
            case LIVE_BUY_NOBLE_BULLETIN:
                type = new TypeToken<PayloadWrapper<VipBuySuccess>>() {
                }.getType();

                payloadWrapper = new Gson().fromJson(jsonObject, type);
                VipBuySuccess success = (VipBuySuccess) payloadWrapper.getPayload();
                payloadWrapper.setContentShow(success.getText());
                return payloadWrapper;
            case LIVE_BUY_NOBLE_SLIDE:
            case ROOM_BUY_NOBLE_SLIDE:
            case ULIVE_BUY_NOBLE_SLIDE:
                type = new TypeToken<PayloadWrapper<VipBuySuccess>>() {
                }.getType();
                break;
            // Merge messages in every variant are returned as a PayloadMerge without contentShow.
            case LIVE_MERGE:
            case ROOM_MERGE:
            case ULIVE_MERGE:
                type = new TypeToken<PayloadWrapper<PayloadMerge>>() {
                }.getType();
                break;
            // The voice-room messages from here to LIVE_VOICE_MIKE each map to their own class and
            // break.
            case LIVE_VOICE_ENTRANCE://语音房
                type = new TypeToken<PayloadWrapper<VoiceEntrance>>() {
                }.getType();
                break;
            case LIVE_VOICE_INVITE:
                type = new TypeToken<PayloadWrapper<LiveVoiceInvite>>() {
                }.getType();
                break;
            case LIVE_VOICE_WINDOW:
                type = new TypeToken<PayloadWrapper<LiveVoiceWindowList>>() {
                }.getType();
                break;
            case LIVE_VOICE_START:
                type = new TypeToken<PayloadWrapper<LiveVoiceStart>>() {
                }.getType();
                break;
            case LIVE_VOICE_END:
                type = new TypeToken<PayloadWrapper<LiveVoiceEnd>>() {
                }.getType();
                break;
            case LIVE_VOICE_NOTICE:
                type = new TypeToken<PayloadWrapper<LiveVoiceNotice>>() {
                }.getType();
                break;
            case LIVE_VOICE_MIKE:
                type = new TypeToken<PayloadWrapper<LiveVoiceMike>>() {
                }.getType();
                break;
            case LIVE_VOICE_REPLY:
            case LIVE_REMIND_USER:
            case ROOM_REMIND_USER:
            case ULIVE_REMIND_USER:
                type = new TypeToken<PayloadWrapper>() {
                }.getType();
                break;
            // Upgrade and period notices have LIVE_ and ULIVE_ forms, which share
            // AnchorLevelUpgradeIM and AnchorLevel respectively.
            case LIVE_ANCHOR_UPGRADE:
            case ULIVE_ANCHOR_UPGRADE: {
                type = new TypeToken<PayloadWrapper<AnchorLevelUpgradeIM>>() {
                }.getType();
            }
            break;
            case LIVE_ANCHOR_PERIOD:
            case ULIVE_ANCHOR_PERIOD: {
                type = new TypeToken<PayloadWrapper<AnchorLevel>>() {
                }.getType();
            }
            break;
            // The cooperate invite carries InviteIM, while accept, reject and end all use
            // InviteText.
            case LIVE_COOPERATE_INVITE: {
                type = new TypeToken<PayloadWrapper<InviteIM>>() {
                }.getType();
            }
            break;
            case LIVE_COOPERATE_ACCEPT:
                type = new TypeToken<PayloadWrapper<InviteText>>() {
                }.getType();
                break;
            case LIVE_COOPERATE_REJECT: {
                type = new TypeToken<PayloadWrapper<InviteText>>() {
                }.getType();
            }
            break;
            // Cooperate start, result, score and rank each have a specific class. LIVE_PK_RANK
            // sits among them with its own PKRankIM.
            case LIVE_COOPERATE_START://联合直播开始
                type = new TypeToken<PayloadWrapper<CooperateStartIM>>() {
                }.getType();
                break;
            case LIVE_COOPERATE_RESULT:
                type = new TypeToken<PayloadWrapper<CooperateResultIM>>() {
                }.getType();
                break;
            case LIVE_COOPERATE_END:
                type = new TypeToken<PayloadWrapper<InviteText>>() {
                }.getType();
                break;
            case LIVE_COOPERATE_SCORE://分数
                type = new TypeToken<PayloadWrapper<CooperateScoreIM>>() {
                }.getType();
                break;
            case LIVE_COOPERATE_RANK://排名
                type = new TypeToken<PayloadWrapper<CooperationRankIM>>() {
                }.getType();
                break;
            case LIVE_PK_RANK://排名
                type = new TypeToken<PayloadWrapper<PKRankIM>>() {
                }.getType();
                break;
            // Gift shake and progress zoom share CooperationTextIM.
            case LIVE_COOPERATE_GIFT_SHAKE:
                type = new TypeToken<PayloadWrapper<CooperationTextIM>>() {
                }.getType();
                break;
            case LIVE_COOPERATE_PROGRESS_ZOOM:
                type = new TypeToken<PayloadWrapper<CooperationTextIM>>() {
                }.getType();
                break;
            // Generic activity messages are read as ActivityNormalBase.
            case ACTIVITY_NORMAL:
                type = new TypeToken<PayloadWrapper<ActivityNormalBase>>() {
                }.getType();
                break;
            // Fight start shows the payload's tips field and fight add-time shows its text field.
            // Score change and fight end break without contentShow.
            case ROOM_FIGHT_START:
                type = new TypeToken<PayloadWrapper<RoomFightStartIM>>() {
                }.getType();
                payloadWrapper = new Gson().fromJson(jsonObject, type);

                payloadWrapper.setContentShow(((RoomFightStartIM) payloadWrapper.getPayload()).getTips());
                return payloadWrapper;
            case ROOM_FIGHT_SCORE_CHANGE://PK分数
                type = new TypeToken<PayloadWrapper<RoomFightScoreChangeIM>>() {
                }.getType();
                break;
            case ROOM_FIGHT_ADD_TIME://加时PK
                type = new TypeToken<PayloadWrapper<RoomFightAddTimeIM>>() {
                }.getType();
                payloadWrapper = new Gson().fromJson(jsonObject, type);

                payloadWrapper.setContentShow(((RoomFightAddTimeIM) payloadWrapper.getPayload()).getText());
                return payloadWrapper;
            case ROOM_FIGHT_END:
                type = new TypeToken<PayloadWrapper<RoomFightEndIM>>() {
                }.getType();
                break;
            // The red-pack stages from here to APP_REDPACK_SWITCH (process, rain, trigger, count
            // and switch) each have their own class and no contentShow.
            case APP_REDPACK_PROCESS:
                type = new TypeToken<PayloadWrapper<AppRedpackProcessIM>>() {
                }.getType();
                break;
            case APP_REDPACK_RAIN:
                type = new TypeToken<PayloadWrapper<AppRedpackRainIM>>() {
                }.getType();
                break;
            case APP_REDPACK_TRIGGER:
                type = new TypeToken<PayloadWrapper<AppRedpackTriggerIM>>() {
                }.getType();
                break;
            case APP_REDPACK_NUM:
                type = new TypeToken<PayloadWrapper<AppRedpackNumIM>>() {
                }.getType();
                break;
            case APP_REDPACK_SWITCH:
                type = new TypeToken<PayloadWrapper<AppRedpackSwitchIM>>() {
                }.getType();
                break;
            // This LiveText group covers PK phase notices, live notice, system, title, tips and
            // warn messages. contentShow is the plain text with no HTML, unlike the bulletin group
            // earlier, which switches to HTML when a user is present.
            case LIVE_PK_KILL_MOMENT_END://击杀 结束
            case LIVE_PK_PROCESS_COMING_TO_END:
            case LIVE_PK_END:
            case LIVE_USER_LIVE_NOTICE:
            case ROOM_SYS:
            case LIVE_SYS:
            case ULIVE_SYS:
            case LIVE_TITLE:
            case ROOM_TITLE:
            case ULIVE_TITLE:
            case LIVE_TIPS:
            case ROOM_TIPS:
            case ULIVE_TIPS:
            case LIVE_WARN:
            case ROOM_WARN:
            case ULIVE_WARN: {
                type = new TypeToken<PayloadWrapper<LiveText>>() {
                }.getType();
                payloadWrapper = new Gson().fromJson(jsonObject, type);
                payloadWrapper.setContentShow(((LiveText) payloadWrapper.getPayload()).getText());
                return payloadWrapper;
            }
            // The PK board, like LIVE_PK_INVITE_SUCCESS and LIVE_PK_INVITE_AND_ACCEPT below, is
            // deserialized and returned at once without contentShow. This gives the same result as
            // a type-and-break case.
            case LIVE_PK_BOARD: {
                type = new TypeToken<PayloadWrapper<LivePKBoard>>() {
                }.getType();
                payloadWrapper = new Gson().fromJson(jsonObject, type);
                return payloadWrapper;
            }
            // The MVP message uses LivePKMVPReal, while LIVE_PK_WIN at the end uses LivePKMVP;
            // both show the payload text.
            case LIVE_PK_MVP: {
                type = new TypeToken<PayloadWrapper<LivePKMVPReal>>() {
                }.getType();
                payloadWrapper = new Gson().fromJson(jsonObject, type);
                payloadWrapper.setContentShow(((LivePKMVPReal) payloadWrapper.getPayload()).getText());
                return payloadWrapper;
            }
            // Invitation, rejection and PK begin share LivePKInvite and show its text. Success and
            // invite-and-accept use the same class but show nothing.
            case LIVE_PK_INVITED://被邀
                type = new TypeToken<PayloadWrapper<LivePKInvite>>() {
                }.getType();
                payloadWrapper = new Gson().fromJson(jsonObject, type);
                payloadWrapper.setContentShow(((LivePKInvite) payloadWrapper.getPayload()).getText());
                return payloadWrapper;
            case LIVE_PK_INVITE_REJECT:
                type = new TypeToken<PayloadWrapper<LivePKInvite>>() {
                }.getType();
                payloadWrapper = new Gson().fromJson(jsonObject, type);
                payloadWrapper.setContentShow(((LivePKInvite) payloadWrapper.getPayload()).getText());
                return payloadWrapper;
            case LIVE_PK_INVITE_SUCCESS:
            case LIVE_PK_INVITE_AND_ACCEPT:
                type = new TypeToken<PayloadWrapper<LivePKInvite>>() {
                }.getType();
                payloadWrapper = new Gson().fromJson(jsonObject, type);
                return payloadWrapper;
            case LIVE_PK_BEGIN:
                type = new TypeToken<PayloadWrapper<LivePKInvite>>() {
                }.getType();
                payloadWrapper = new Gson().fromJson(jsonObject, type);
                payloadWrapper.setContentShow(((LivePKInvite) payloadWrapper.getPayload()).getText());
                return payloadWrapper;
            // Rush start shows its text, while LIVE_PK_RUSH_END reuses PKRushIM through the break
            // path without it.
            case LIVE_PK_RUSH:
                type = new TypeToken<PayloadWrapper<PKRushIM>>() {
                }.getType();
                payloadWrapper = new Gson().fromJson(jsonObject, type);
                payloadWrapper.setContentShow(((PKRushIM) payloadWrapper.getPayload()).getText());
                return payloadWrapper;
            case LIVE_PK_RUSH_END:
                type = new TypeToken<PayloadWrapper<PKRushIM>>() {
                }.getType();
                break;
            case LIVE_PK_WIN:
                type = new TypeToken<PayloadWrapper<LivePKMVP>>() {
                }.getType();
                payloadWrapper = new Gson().fromJson(jsonObject, type);
                payloadWrapper.setContentShow(((LivePKMVP) payloadWrapper.getPayload()).getText());
                return payloadWrapper;
            // Types not listed leave type null, so the method returns null for them.
            default:
                break;
        }

        if (payloadWrapper != null) {
            return payloadWrapper;
        } else if (type != null) {
            return new Gson().fromJson(jsonObject, type);
        } else {
            return null;
        }
    }

}
