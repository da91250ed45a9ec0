/*
 * Turns raw instant-message JSON into typed PayloadWrapper objects. The entry method
 * parse(InstantMessage, ActionType) reads the message data and checks that its top-level "action"
 * matches the requested ActionType. It then reads the "payloadType" from the nested "data" object
 * and passes the re-serialized data either to parseLiveMessage, for LIVE actions, or to
 * parse(String, PayloadType) for all others. Both parsers choose a Gson TypeToken for each payload
 * type, and the live parser also fills contentShow with display text or HTML for some types.
 * parseKick separately pulls a clientId from a message, and both entry methods return null on any
 * failure they catch.
 */
package os.imlive.miyin.data.im.parser;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorbevia.im.api.events.biz.InstantMessage;

import java.lang.reflect.Type;

import org.json.JSONObject;

import os.imlive.miyin.data.im.payload.PayloadType;
import os.imlive.miyin.data.im.payload.PayloadWrapper;
import os.imlive.miyin.data.im.payload.chat.ChatExpression;
import os.imlive.miyin.data.im.payload.chat.ChatGift;
import os.imlive.miyin.data.im.payload.chat.ChatImg;
import os.imlive.miyin.data.im.payload.chat.ChatOfficial;
import os.imlive.miyin.data.im.payload.chat.ChatSayHelloText;
import os.imlive.miyin.data.im.payload.chat.ChatText;
import os.imlive.miyin.data.im.payload.live.HtmlContentUtils;
import os.imlive.miyin.data.im.payload.live.LiveAudience;
import os.imlive.miyin.data.im.payload.live.LiveBlindBoxLogo;
import os.imlive.miyin.data.im.payload.live.LiveCar;
import os.imlive.miyin.data.im.payload.live.LiveChat;
import os.imlive.miyin.data.im.payload.live.LiveChatBarrage;
import os.imlive.miyin.data.im.payload.live.LiveComplete;
import os.imlive.miyin.data.im.payload.live.LiveDiamond;
import os.imlive.miyin.data.im.payload.live.LiveGift;
import os.imlive.miyin.data.im.payload.live.LiveGiftWorld;
import os.imlive.miyin.data.im.payload.live.LiveMount;
import os.imlive.miyin.data.im.payload.live.LiveOnoff;
import os.imlive.miyin.data.im.payload.live.LivePKBoard;
import os.imlive.miyin.data.im.payload.live.LivePKInvite;
import os.imlive.miyin.data.im.payload.live.LivePKMVP;
import os.imlive.miyin.data.im.payload.live.LiveSlide;
import os.imlive.miyin.data.im.payload.live.LiveSuperLuckyStar;
import os.imlive.miyin.data.im.payload.live.LiveTaskGift;
import os.imlive.miyin.data.im.payload.live.LiveTaskStatus;
import os.imlive.miyin.data.im.payload.live.LiveText;
import os.imlive.miyin.data.im.payload.live.RoomComplete;
import os.imlive.miyin.data.model.PKKillStartIM;
import os.imlive.miyin.util.LogUtil;

public class MessageParser {
    public static final String TAG = "MessageParser";

    /**
     * Returns null when the message or its data is null or empty, when "action" is missing, or
     * when it names a different ActionType. Malformed JSON, an unknown enum name or a missing
     * "data" object throws inside the try, is caught and also gives null.
     */
    public static PayloadWrapper parse(InstantMessage instantMessage, ActionType actionType) {
        if (instantMessage == null) {
            return null;
        }
        String rawMsg = instantMessage.getData();
        if (TextUtils.isEmpty(rawMsg)) {
            return null;
        }
        // Logs the whole raw payload at debug level before any parsing.
        LogUtil.d(TAG, "instant message:" + rawMsg);
        try {
            JSONObject jsonObject = new JSONObject(rawMsg);
            // optString yields an empty string for a missing key, so the isEmpty check below also
            // covers an absent action.
            String action = jsonObject.optString("action");
            if (TextUtils.isEmpty(action)) {
                return null;
            }
            // 根据 action 过滤不同消息
            if (ActionType.valueOf(action).equals(actionType)) {
                // Reached only when ActionType.valueOf finds a constant equal to actionType; an
                // unknown action name throws and lands in the catch. getJSONObject throws if
                // "data" is missing or is not an object.
                JSONObject dataObject = jsonObject.getJSONObject("data");
                // An empty or unknown payloadType string makes valueOf throw, so such a message is
                // dropped through the catch.
                PayloadType payloadType = PayloadType.valueOf(dataObject.optString("payloadType"));
                //  根据payloadType 给出不同解析器，并封装成 PayloadWrapper 对象
                if (actionType == ActionType.LIVE) {
                    // The data object goes back to a string because both parsers take JSON text,
                    // and LIVE actions never reach the chat-type switch.
                    return parseLiveMessage(dataObject.toString(), payloadType);
                }
                return parse(dataObject.toString(), payloadType);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Reads "clientId" from the top level without checking the action. It returns an empty string
     * when the key is absent, and null for a null or empty message or malformed JSON.
     */
    public static String parseKick(InstantMessage instantMessage) {
        if (instantMessage == null) {
            return null;
        }
        String rawMsg = instantMessage.getData();
        if (TextUtils.isEmpty(rawMsg)) {
            return null;
        }
        try {
            JSONObject jsonObject = new JSONObject(rawMsg);
            return jsonObject.optString("clientId");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Cases that only pick a type are deserialized once at the end. Cases that need display text
     * deserialize inside the switch and set contentShow, and the early return below keeps them
     * from being parsed twice. A type with no case here leaves both locals null, so the method
     * returns null.
     */
    public static PayloadWrapper parseLiveMessage(String data, PayloadType payloadType) {
        Type type = null;
        PayloadWrapper payloadWrapper = null;
        switch (payloadType) {
            case LIVE_ADMIN:
            case LIVE_FORBID:
            case LIVE_KICK:
                // Admin, forbid and kick notices share the LiveOnoff payload class.
                type = new TypeToken<PayloadWrapper<LiveOnoff>>() {

                }.getType();
                break;
            case LIVE_SYS:
            case LIVE_TITLE:
            case LIVE_TIPS:
            case LIVE_CLICK_SYS:
            case LIVE_PK_RUSH:
            case LIVE_PK_END:
            case LIVE_USER_LIVE_NOTICE:
            case LIVE_PK_KILL_MOMENT_END:
                type = new TypeToken<PayloadWrapper<LiveText>>() {

                }.getType();
                // For these text-like types, the payload's text is copied into contentShow
                // unchanged.
                payloadWrapper = new Gson().fromJson(data, type);
                payloadWrapper.setContentShow(((LiveText) payloadWrapper.getPayload()).getText());
                break;
            case LIVE_SLIDE:
                type = new TypeToken<PayloadWrapper<LiveSlide>>() {

                }.getType();
                break;
            case LIVE_GIFT:
                type = new TypeToken<PayloadWrapper<LiveGift>>() {

                }.getType();
                payloadWrapper = new Gson().fromJson(data, type);
                // For gift messages, contentShow is HTML built from the gift payload.
                payloadWrapper.setContentShow(
                        HtmlContentUtils.getGiftHtml((LiveGift) payloadWrapper.getPayload()));
                break;
            case LIVE_GIFT_500B:
            // LIVE_GIFT_500B and LIVE_GIFT_WORLD share LiveGiftWorld, and LIVE_GIFT_VIP500B below
            // uses the same class in its own case.
            case LIVE_GIFT_WORLD:
                type = new TypeToken<PayloadWrapper<LiveGiftWorld>>() {

                }.getType();
                break;
            case LIVE_GIFT_VIP500B:
                type = new TypeToken<PayloadWrapper<LiveGiftWorld>>() {

                }.getType();
                break;
            case LIVE_DIAMOND:
                type = new TypeToken<PayloadWrapper<LiveDiamond>>() {

                }.getType();
                break;
            case LIVE_AUDIENCE:
                type = new TypeToken<PayloadWrapper<LiveAudience>>() {

                }.getType();
                break;
            case LIVE_CHAT:
                type = new TypeToken<PayloadWrapper<LiveChat>>() {

                }.getType();
                payloadWrapper = new Gson().fromJson(data, type);
                // For plain chat, getChatActionHtml is called with false; action, follow and like
                // below pass true.
                payloadWrapper.setContentShow(HtmlContentUtils
                        .getChatActionHtml((LiveChat) payloadWrapper.getPayload(), false));
                break;
            case LIVE_ACTION:
            case LIVE_FOLLOW:
            case LIVE_LIKE:
                type = new TypeToken<PayloadWrapper<LiveChat>>() {

                }.getType();
                payloadWrapper = new Gson().fromJson(data, type);
                payloadWrapper.setContentShow(HtmlContentUtils
                        .getChatActionHtml((LiveChat) payloadWrapper.getPayload(), true));
                // For likes only, an inline image tag with a fixed icon address is appended after
                // the HTML, with &nbsp; separating it from the text.
                if (PayloadType.LIVE_LIKE == payloadType) {
                    StringBuffer str = new StringBuffer(payloadWrapper.getContentShow());
                    str.append("&nbsp;<img src='");
                    str.append("https://img.cdn.example/cms/live_tag/icon_room_like.png");
                    str.append("'/>");
                    payloadWrapper.setContentShow(str.toString());
                }
                break;
            case LIVE_COMPLETE:
                type = new TypeToken<PayloadWrapper<LiveComplete>>() {

                }.getType();
                break;
            case ROOM_COMPLETE:
                type = new TypeToken<PayloadWrapper<RoomComplete>>() {

                }.getType();
                break;
            case LIVE_CAR:
                type = new TypeToken<PayloadWrapper<LiveCar>>() {

                }.getType();
                payloadWrapper = new Gson().fromJson(data, type);
                // For car entries, contentShow is HTML from getCarHtml.
                payloadWrapper.setContentShow(
                        HtmlContentUtils.getCarHtml((LiveCar) payloadWrapper.getPayload()));
                break;
            case LIVE_PK_BOARD:
                type = new TypeToken<PayloadWrapper<LivePKBoard>>() {

                }.getType();
                // The PK board is parsed here without setting contentShow, which gives the same
                // result as deferring to the final fromJson.
                payloadWrapper = new Gson().fromJson(data, type);
                break;
            case LIVE_CHAT_WORLD:
                type = new TypeToken<PayloadWrapper<LiveChatBarrage>>() {

                }.getType();
                break;
            case LIVE_CAR_SPECIAL:
                type = new TypeToken<PayloadWrapper<LiveMount>>() {

                }.getType();
                break;
            case LIVE_PK_INVITED:
                type = new TypeToken<PayloadWrapper<LivePKInvite>>() {

                }.getType();
                // For invite, reject and begin, each of the three PK cases copies the LivePKInvite
                // text into contentShow.
                payloadWrapper = new Gson().fromJson(data, type);
                payloadWrapper.setContentShow(((LivePKInvite) payloadWrapper.getPayload()).getText());
                break;
            case LIVE_PK_INVITE_REJECT:
                type = new TypeToken<PayloadWrapper<LivePKInvite>>() {

                }.getType();
                payloadWrapper = new Gson().fromJson(data, type);
                payloadWrapper.setContentShow(((LivePKInvite) payloadWrapper.getPayload()).getText());
                break;
            case LIVE_PK_BEGIN:
                type = new TypeToken<PayloadWrapper<LivePKInvite>>() {

                }.getType();
                payloadWrapper = new Gson().fromJson(data, type);
                payloadWrapper.setContentShow(((LivePKInvite) payloadWrapper.getPayload()).getText());
                break;
            case LIVE_PK_WIN:
                type = new TypeToken<PayloadWrapper<LivePKMVP>>() {

                }.getType();
                payloadWrapper = new Gson().fromJson(data, type);
                payloadWrapper.setContentShow(((LivePKMVP) payloadWrapper.getPayload()).getText());
                break;
            case LIVE_PK_INVITE_SUCCESS:
            case LIVE_PK_INVITE_AND_ACCEPT:
                type = new TypeToken<PayloadWrapper<LivePKInvite>>() {

                }.getType();
                // Invite success and invite-and-accept share LivePKInvite but get no contentShow.
                payloadWrapper = new Gson().fromJson(data, type);
                break;
            case LIVE_PK_KILL_MOMENT_START:
                type = new TypeToken<PayloadWrapper<PKKillStartIM>>() {

                }.getType();
                break;
            case LIVE_LUCK_STAR_PRIZE:
                type = new TypeToken<PayloadWrapper<LiveSuperLuckyStar>>() {

                }.getType();
                break;
            case LIVE_ANCHOR_TASK_BLIND_BOX_LOGO:
                type = new TypeToken<PayloadWrapper<LiveBlindBoxLogo>>() {

                }.getType();
                break;
            case LIVE_ANCHOR_COMPLETION_TIME_TASK:
            case LIVE_TASK_STOP_NOTICE:
                type = new TypeToken<PayloadWrapper<LiveTaskStatus>>() {

                }.getType();
                break;
            case LIVE_ANCHOR_TASK_GUIDE_ICON:
                type = new TypeToken<PayloadWrapper<LiveTaskGift>>() {

                }.getType();
                break;

            default:
                break;
        }

        // A wrapper already built in the switch is returned as it is, so its contentShow is kept.
        if (payloadWrapper != null) {
            return payloadWrapper;
        }
        // Types that only chose a TypeToken are deserialized here.
        if (type != null) {
            return new Gson().fromJson(data, type);
        }
        return null;
    }

    /**
     * Picks the payload class for chat message types and deserializes the data in one step; this
     * path sets no contentShow.
     */
    public static PayloadWrapper parse(String data, PayloadType payloadType) {
        Type type = null;
        switch (payloadType) {
            case USER_TEXT:
                type = new TypeToken<PayloadWrapper<ChatText>>() {

                }.getType();
                break;
            case USER_IMG:
                type = new TypeToken<PayloadWrapper<ChatImg>>() {

                }.getType();
                break;
            case USER_GIFT:
                type = new TypeToken<PayloadWrapper<ChatGift>>() {

                }.getType();
                break;
            case USER_EXPRESSION:
                type = new TypeToken<PayloadWrapper<ChatExpression>>() {

                }.getType();
                break;
            case OFFICIAL:
                type = new TypeToken<PayloadWrapper<ChatOfficial>>() {

                }.getType();
                break;
            case USER_TEXT_LINK:
                // USER_TEXT_LINK maps to ChatSayHelloText, not ChatText.
                type = new TypeToken<PayloadWrapper<ChatSayHelloText>>() {

                }.getType();
                break;
            default:
                break;
        }
        // A new Gson is made on each call, so no state is shared between calls.
        return new Gson().fromJson(data, type);
    }
}
