/*
 * Turns chat socket messages into YoYoChatMsg objects. parseChatMessage sends USER_GREET payloads
 * to parseChatMessageUserGreet and every other type to parse. parse deserializes the JSON with
 * Gson into a PayloadWrapper of the matching payload class, applies parseComm, then fills the
 * type-specific fields, including the preview text (remoteContent) and the notification text
 * (noticeShowContent). parseChatMessageUserGreet rewrites a greeting as a USER_TEXT, USER_AUDIO or
 * USER_IMG wrapper, serializes it to JSON and runs it through parse, so greetings are filled by
 * the same branches as ordinary messages.
 */
package os.imlive.miyin.data.im.parser;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

import org.json.JSONObject;

import os.imlive.miyin.data.im.payload.PayloadType;
import os.imlive.miyin.data.im.payload.PayloadWrapper;
import os.imlive.miyin.data.im.payload.chat.ChatAudio;
import os.imlive.miyin.data.im.payload.chat.ChatExpression;
import os.imlive.miyin.data.im.payload.chat.ChatGift;
import os.imlive.miyin.data.im.payload.chat.ChatImg;
import os.imlive.miyin.data.im.payload.chat.ChatOfficial;
import os.imlive.miyin.data.im.payload.chat.ChatSecretary;
import os.imlive.miyin.data.im.payload.chat.ChatText;
import os.imlive.miyin.data.im.payload.chat.ChatUserGreet;
import os.imlive.miyin.data.im.payload.chat.ChatUserKnock;
import os.imlive.miyin.data.model.ChatUser;
import os.imlive.miyin.data.model.YoYoChatMsg;
import os.imlive.miyin.data.model.manager.UserManager;
import os.imlive.miyin.ui.dynamic.entity.SayHiType;
import os.imlive.miyin.util.GsonTools;

import app.image.Logger;

public class ChatMessageParserTool {

    public static final String TAG = "ChatMessageParserTool";

    /**
     * Returns null for any PayloadType that has no case, USER_GREET among them, so callers must
     * handle a null result. type must be non-null, because switching on a null enum throws
     * NullPointerException. payloadTag does not choose the branch; it only goes to parseComm, and
     * parseChatMessage passes its eventTag here.
     */
    public static YoYoChatMsg parse(String content, PayloadType type, String payloadTag) {
        YoYoChatMsg yoyoChatMsg = null;
        switch (type) {
            case USER_TEXT:
                // The anonymous TypeToken subclass keeps the generic argument, so Gson builds the
                // payload as a ChatText rather than a generic map. Each branch below repeats this
                // with its own payload class.
                Type userTextType = new TypeToken<PayloadWrapper<ChatText>>() {
                }.getType();
                PayloadWrapper<ChatText> textPayloadWrapper = new Gson().fromJson(content, userTextType);
                yoyoChatMsg = new YoYoChatMsg();
                // Every branch calls parseComm first, before its type-specific setters and before
                // the getName() calls that build the notice text, so the setters below override
                // any value parseComm assigned.
                yoyoChatMsg.parseComm(textPayloadWrapper, payloadTag);
                ChatText payload = textPayloadWrapper.getPayload();
                yoyoChatMsg.setContent(payload.getText());
                yoyoChatMsg.setRemoteContent(payload.getText());
                yoyoChatMsg.setMsgType(textPayloadWrapper.getMsgType());
                yoyoChatMsg.setMsgId(textPayloadWrapper.getMsgId());
                // The notice joins name and text with a colon: a sender named A sending "hi" gives
                // "A:hi".
                yoyoChatMsg.setNoticeShowContent(yoyoChatMsg.getName() + ":" + payload.getText());
                yoyoChatMsg.setSayHiMsg(payload.isSayHiMsg());
                yoyoChatMsg.setAuToSayHiMsg(payload.isAutoSayHiMsg());
                break;
            case USER_IMG:
                Type userImgType = new TypeToken<PayloadWrapper<ChatImg>>() {
                }.getType();
                PayloadWrapper<ChatImg> imgPayloadWrapper = new Gson().fromJson(content, userImgType);
                yoyoChatMsg = new YoYoChatMsg();
                yoyoChatMsg.parseComm(imgPayloadWrapper, payloadTag);
                ChatImg imgPayload = imgPayloadWrapper.getPayload();
                yoyoChatMsg.setImage(imgPayload.getUrl());
                yoyoChatMsg.setMsgId(imgPayloadWrapper.getMsgId());
                yoyoChatMsg.setMsgType(imgPayloadWrapper.getMsgType());
                // An image has no text, so the fixed label "[图片]" serves as both the preview and
                // the notice text, with the sender name in front for the notice.
                yoyoChatMsg.setRemoteContent("[图片]");
                yoyoChatMsg.setNoticeShowContent(yoyoChatMsg.getName() + ":" + "[图片]");
                yoyoChatMsg.setSayHiMsg(imgPayload.isSayHiMsg());
                yoyoChatMsg.setAuToSayHiMsg(imgPayload.isAutoSayHiMsg());
                break;
            case USER_GIFT:
                Type userGiftType = new TypeToken<PayloadWrapper<ChatGift>>() {
                }.getType();
                PayloadWrapper<ChatGift> giftPayloadWrapper = new Gson().fromJson(content, userGiftType);
                yoyoChatMsg = new YoYoChatMsg();
                yoyoChatMsg.parseComm(giftPayloadWrapper, payloadTag);
                ChatGift giftPayload = giftPayloadWrapper.getPayload();
                yoyoChatMsg.setGiftIcon(giftPayload.getGiftIconUrl());
                yoyoChatMsg.setMsgType(giftPayloadWrapper.getMsgType());
                yoyoChatMsg.setMsgId(giftPayloadWrapper.getMsgId());
                // The title and preview both name the gift, and the content line adds the revenue
                // amount: revenueAmount 10 gives "魅力+10".
                yoyoChatMsg.setGiftTitle("收到一个[" + giftPayload.getGiftName() + "]");
                yoyoChatMsg.setGiftContent("魅力+" + giftPayload.getRevenueAmount());
                yoyoChatMsg.setRemoteContent("收到一个[" + giftPayload.getGiftName() + "]");
                // Gift notices show no sender name, and this branch sets no say-hi flags, unlike
                // the text, image and audio branches.
                yoyoChatMsg.setNoticeShowContent(yoyoChatMsg.getRemoteContent());
                break;
            case USER_EXPRESSION:
                Type userExpressionType = new TypeToken<PayloadWrapper<ChatExpression>>() {
                }.getType();
                PayloadWrapper<ChatExpression> expressionPayloadWrapper = new Gson().fromJson(content, userExpressionType);
                yoyoChatMsg = new YoYoChatMsg();
                yoyoChatMsg.parseComm(expressionPayloadWrapper, payloadTag);
                ChatExpression payloadExpression = expressionPayloadWrapper.getPayload();
                yoyoChatMsg.setDynamicImage(payloadExpression.getDynamicImage());
                yoyoChatMsg.setDynamicName(payloadExpression.getDynamicName());
                yoyoChatMsg.setDynamicTime(payloadExpression.getDynamicTime());
                yoyoChatMsg.setRandomResult(payloadExpression.getRandomResult());
                yoyoChatMsg.setStaticImage(payloadExpression.getStaticImage());
                yoyoChatMsg.setType(payloadExpression.getType());
                // The expression's dynamic name in square brackets is the preview; the notice puts
                // the sender name and a colon in front.
                yoyoChatMsg.setRemoteContent("[" + payloadExpression.getDynamicName() + "]");
                yoyoChatMsg.setNoticeShowContent(yoyoChatMsg.getName() + ":[" + payloadExpression.getDynamicName() + "]");
                yoyoChatMsg.setFinishExpression(false);
                break;
            case USER_AUDIO:
                Type userAudioType = new TypeToken<PayloadWrapper<ChatAudio>>() {
                }.getType();
                PayloadWrapper<ChatAudio> audioPayloadWrapper = new Gson().fromJson(content, userAudioType);
                yoyoChatMsg = new YoYoChatMsg();
                yoyoChatMsg.parseComm(audioPayloadWrapper, payloadTag);
                ChatAudio audioPayload = audioPayloadWrapper.getPayload();
                yoyoChatMsg.setAudioUrl(audioPayload.getAudioUrl());
                yoyoChatMsg.setSeconds(audioPayload.getSeconds());
                yoyoChatMsg.setTextInList(audioPayload.getTextInList());
                // Audio uses textInList for both the notice and the preview. String concatenation
                // turns a null textInList into the text "null" in the notice.
                yoyoChatMsg.setNoticeShowContent(yoyoChatMsg.getName() + ":" + audioPayload.getTextInList());
                yoyoChatMsg.setRemoteContent(audioPayload.getTextInList());
                yoyoChatMsg.setSayHiMsg(audioPayload.isSayHiMsg());
                yoyoChatMsg.setAuToSayHiMsg(audioPayload.isAutoSayHiMsg());
                break;
            case OFFICIAL:
                Type officialType = new TypeToken<PayloadWrapper<ChatOfficial>>() {
                }.getType();
                PayloadWrapper<ChatOfficial> officialPayloadWrapper = new Gson().fromJson(content, officialType);
                Logger.logInfo("payloadTag:" + officialPayloadWrapper);
                yoyoChatMsg = new YoYoChatMsg();
                yoyoChatMsg.parseComm(officialPayloadWrapper, payloadTag);
                ChatOfficial payloadOfficial = officialPayloadWrapper.getPayload();
                yoyoChatMsg.setSystemContent(payloadOfficial.getText());
                yoyoChatMsg.setSystemTitle(payloadOfficial.getTitle());
                yoyoChatMsg.setSystemYoYoUrl(payloadOfficial.getPopoUrl());
                yoyoChatMsg.setImage(payloadOfficial.getImgUrl());
                yoyoChatMsg.setMsgId(officialPayloadWrapper.getMsgId());
                yoyoChatMsg.setSystemButton(payloadOfficial.getButton());
                yoyoChatMsg.setMsgType(officialPayloadWrapper.getMsgType());
                // Official messages set no noticeShowContent, and their preview is never null.
                yoyoChatMsg.setRemoteContent(payloadOfficial.getText() == null ? "" : payloadOfficial.getText());
                // Follow and beSupported are set to these fixed values for every official message,
                // whatever the JSON holds.
                yoyoChatMsg.setFollow(true);
                yoyoChatMsg.setBeSupported(1);
                break;
            case SECRETARY:
                Type secretaryType = new TypeToken<PayloadWrapper<ChatSecretary>>() {
                }.getType();
                PayloadWrapper<ChatSecretary> secretaryPayloadWrapper = new Gson().fromJson(content, secretaryType);
                yoyoChatMsg = new YoYoChatMsg();
                yoyoChatMsg.parseComm(secretaryPayloadWrapper, payloadTag);
                ChatSecretary secretaryPayload = secretaryPayloadWrapper.getPayload();
                // Set after parseComm, so the secretary payload's own ChatUser takes precedence
                // over any user parseComm assigned.
                yoyoChatMsg.setChatUser(secretaryPayload.getChatUser());
                yoyoChatMsg.setContent(secretaryPayload.getText());
                yoyoChatMsg.setMsgType(secretaryPayloadWrapper.getMsgType());
                yoyoChatMsg.setMsgId(secretaryPayloadWrapper.getMsgId());
                // Name and text are joined with no separator here, unlike the colon used for text,
                // image, expression and audio messages.
                yoyoChatMsg.setNoticeShowContent(yoyoChatMsg.getName() + secretaryPayload.getText());
                yoyoChatMsg.setRemoteContent(yoyoChatMsg.getName() + secretaryPayload.getText());
                break;
            case USER_KNOCK:
                Type userKnockType = new TypeToken<PayloadWrapper<ChatUserKnock>>() {
                }.getType();
                PayloadWrapper<ChatUserKnock> userKnockPayloadWrapper = new Gson().fromJson(content, userKnockType);
                yoyoChatMsg = new YoYoChatMsg();
                yoyoChatMsg.parseComm(userKnockPayloadWrapper, payloadTag);
                ChatUserKnock userKnockPayload = userKnockPayloadWrapper.getPayload();
                // Knock messages use textInList alone for content, preview and notice, without the
                // sender name.
                yoyoChatMsg.setContent(userKnockPayload.getTextInList());
                yoyoChatMsg.setRemoteContent(userKnockPayload.getTextInList());
                yoyoChatMsg.setMsgType(userKnockPayloadWrapper.getMsgType());
                yoyoChatMsg.setMsgId(userKnockPayloadWrapper.getMsgId());
                yoyoChatMsg.setNoticeShowContent(userKnockPayload.getTextInList());
                break;
            // Types without a case leave yoyoChatMsg null.
            default:
                break;
        }
        return yoyoChatMsg;
    }

    /**
     * 解析Chat socket消息内容
     */
    public static YoYoChatMsg parseChatMessage(JSONObject json, PayloadType payloadTag, String eventTag) {
        // Greetings are rewritten before parse, so they take a separate path. Either way the
        // JSONObject is turned back into a string for Gson, and eventTag becomes parse's
        // payloadTag.
        YoYoChatMsg yoyoChatMsg = null;
        if (PayloadType.USER_GREET.equals(payloadTag)) {
            yoyoChatMsg = parseChatMessageUserGreet(json.toString());
        } else {
            yoyoChatMsg = parse(json.toString(), payloadTag, eventTag);
        }
        return yoyoChatMsg;
    }

    /**
     * Maps a greeting onto an ordinary chat type by its type field. AUDIO becomes USER_AUDIO, with
     * text copied to textInList and url to audioUrl. IMG becomes USER_IMG, with url copied to
     * imgUrl. Any other value, including null, stays USER_TEXT. The eventTag passed on is the enum
     * name of the chosen type.
     */
    public static YoYoChatMsg parseChatMessageUserGreet(String content) {
        YoYoChatMsg yoyoChatMsg = null;
        Type userGreetType = new TypeToken<PayloadWrapper<ChatUserGreet>>() {
        }.getType();
        PayloadWrapper<ChatUserGreet> greetPayloadWrapper = new Gson().fromJson(content, userGreetType);
        ChatUserGreet payloadGreet = greetPayloadWrapper.getPayload();
        PayloadType payloadType = PayloadType.USER_TEXT;
        String eventTag = payloadType.name();
        if (SayHiType.AUDIO.name().equals(payloadGreet.getType())) {
            payloadType = PayloadType.USER_AUDIO;
            eventTag = payloadType.name();
            payloadGreet.setTextInList(payloadGreet.getText());
            payloadGreet.setAudioUrl(payloadGreet.getUrl());
        } else if (SayHiType.IMG.name().equals(payloadGreet.getType())) {
            payloadType = PayloadType.USER_IMG;
            eventTag = payloadType.name();
            payloadGreet.setTextInList(payloadGreet.getText());
            payloadGreet.setImgUrl(payloadGreet.getUrl());
        }
        ChatUser chatUser = greetPayloadWrapper.getUser();
        long fromUid = greetPayloadWrapper.getFromUid();
        // A wrapper without a user object returns null before parse is reached.
        if (chatUser != null) {
            // With no logged-in user the comparison uses 0. If the current uid is 42 and fromUid
            // is 42, the greeting came from this account and is flagged as an automatic say-hi;
            // from any other sender it is flagged as a received say-hi.
            long creatorUid = UserManager.getInstance().getUser() != null ? UserManager.getInstance().getUser().getUid() : 0;
            if (fromUid == creatorUid) {
                payloadGreet.setSayHiMsg(false);
                payloadGreet.setAutoSayHiMsg(true);
            } else {
                payloadGreet.setSayHiMsg(true);
                payloadGreet.setAutoSayHiMsg(false);
            }
            greetPayloadWrapper.setPayload(payloadGreet);
            // Serializing the modified wrapper and parsing it again lets parse read the rewritten
            // payload as the chosen type, with the fields copied above.
            yoyoChatMsg = parse(GsonTools.toJson(greetPayloadWrapper), payloadType, eventTag);
        }
        return yoyoChatMsg;
    }

}
