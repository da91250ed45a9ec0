/*
 * Receives raw IM messages, parses their JSON envelope and routes each one by its action and
 * payload type. A message carrying a clientId becomes a KickEvent before anything else is read.
 * LIVE, ROOM and ULIVE messages, plus a few CHAT and SYS types, go to LiveMessageParserTool. The
 * remaining CHAT and SYS types are turned into YoYoChatMsg objects and handed to NotifierLocal.
 * Several system-style payloads are decoded with Gson into typed PayloadWrapper objects,
 * acknowledged on the current user's ChatAckTopic and republished on the EventBus. Every parse or
 * dispatch failure ends in the single catch block, so one bad message never escapes the listener.
 */
package os.imlive.miyin.data.im;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorbevia.im.api.ReceiveMessageListener;
import com.lorbevia.im.api.events.biz.InstantMessage;

import java.lang.reflect.Type;

import org.json.JSONObject;

import os.imlive.miyin.data.im.parser.ActionType;
import os.imlive.miyin.data.im.parser.ChatMessageParserTool;
import os.imlive.miyin.data.im.parser.LiveMessageParserTool;
import os.imlive.miyin.data.im.payload.PayloadType;
import os.imlive.miyin.data.im.payload.PayloadWrapper;
import os.imlive.miyin.data.im.payload.chat.ChatRecommendAnchor;
import os.imlive.miyin.data.im.payload.chat.ChatReturnPackage;
import os.imlive.miyin.data.im.payload.chat.ChatUserGreet;
import os.imlive.miyin.data.im.payload.live.ActivityTaskFinishNotice;
import os.imlive.miyin.data.im.payload.live.AppAnimation;
import os.imlive.miyin.data.im.payload.live.AppCountdown;
import os.imlive.miyin.data.im.payload.live.LiveBlindBox;
import os.imlive.miyin.data.im.payload.live.LiveChargeVipNotice;
import os.imlive.miyin.data.im.payload.live.LiveVipDailyNotice;
import os.imlive.miyin.data.im.payload.live.RoomKnockAgree;
import os.imlive.miyin.data.im.topic.chat.ChatAckTopic;
import os.imlive.miyin.data.model.ChatUser;
import os.imlive.miyin.data.model.MsgNotifyData;
import os.imlive.miyin.data.model.StyleChange;
import os.imlive.miyin.data.model.YoYoChatMsg;
import os.imlive.miyin.data.model.event.KickEvent;
import os.imlive.miyin.data.model.event.SystemBroadcastEvent;
import os.imlive.miyin.data.model.event.SystemNotifyEvent;
import os.imlive.miyin.data.model.manager.UserManager;
import os.imlive.miyin.util.GsonTools;
import os.imlive.miyin.util.LogUtil;

import org.greenrobot.eventbus.EventBus;

public class CustomMessageHandler implements ReceiveMessageListener {

    public String TAG = "CustomMessageHandler";

    /**
     * The checks run in a fixed order: an empty body stops first, then a non-empty clientId, then
     * a missing action. For example, the body
     * {"action":"CHAT","data":{"payloadType":"USER_GREET"}} has no clientId and resolves to
     * ActionType.CHAT and PayloadType.USER_GREET. It matches none of the named CHAT branches and
     * lands in the final else, where ChatMessageParserTool decides whether a message is produced
     * at all.
     */
    @Override
    public void receiveMessage(InstantMessage message) {
        if (message == null) {
            return;
        }

        String dataStr = message.getData();
        if (TextUtils.isEmpty(dataStr)) {
            LogUtil.d(TAG, "message data is empty");
            return;
        }
        // The raw body is logged before parsing, so malformed JSON still shows up in the log.
        LogUtil.d("CustomMessageHandler", message.getData());
        try {
            // JSONObject throws JSONException on malformed text; the catch at the end swallows it
            // and the message is dropped.
            JSONObject data = new JSONObject(dataStr);
            //判读是否被踢,如果有值
            String clientId = data.optString("clientId", "");
            // A kick is recognised only by a non-empty clientId, and its action and data are never
            // read, so a message carrying both fields is always treated as a kick.
            if (!TextUtils.isEmpty(clientId)) {
                //处理踢出广播
                EventBus.getDefault().post(new KickEvent(clientId));
                return;
            }

            String actionName = data.optString("action");
            if (TextUtils.isEmpty(actionName)) {
                LogUtil.d(TAG, "actionName is empty");
                return;
            }

            // valueOf throws IllegalArgumentException for a name not in the enum. That includes
            // the empty string optString returns when "payloadType" is missing, and the catch
            // below swallows the exception, so unknown actions or payload types are silently
            // ignored.
            ActionType actionType = ActionType.valueOf(actionName);
            // getJSONObject throws when "data" is absent or is not an object, unlike the opt calls
            // around it.
            JSONObject wrapper = data.getJSONObject("data");
            String payloadName = wrapper.optString("payloadType");
            PayloadType payloadType = PayloadType.valueOf(payloadName);

            // LIVE passes the whole inner data object and its payload type to the live parser,
            // with no ack sent from here.
            if (actionType.equals(ActionType.LIVE)) {
                LiveMessageParserTool.parseLiveMessage(wrapper, payloadType);
            } else if (actionType.equals(ActionType.CHAT)) { //私信
                // Recommended-anchor pushes are only acknowledged and no event is posted; a null
                // payload means no ack either.
                if (payloadType.equals(PayloadType.RECOMMENDED_ANCHOR)) {
                    // The anonymous TypeToken subclass keeps the generic argument at runtime, so
                    // Gson fills the payload field with ChatRecommendAnchor instead of a generic
                    // map. The same pattern repeats in every typed branch below.
                    Type type = new TypeToken<PayloadWrapper<ChatRecommendAnchor>>() {
                    }.getType();
                    PayloadWrapper<ChatRecommendAnchor> messageRecordPayloadWrapper = new Gson().fromJson(wrapper.toString(), type);
                    ChatRecommendAnchor chatRecommendAnchor = messageRecordPayloadWrapper.getPayload();
                    if (chatRecommendAnchor != null) {
                        long uid = UserManager.getInstance().getUser().getUid();
                        // The ack goes to a topic built from the logged-in user's uid. It holds
                        // the message id, plus the message type when one is present, and
                        // IMClient.send publishes it with at-most-once delivery.
                        ChatAckTopic chatAckTopic = new ChatAckTopic(uid);
                        MsgNotifyData data1 = new MsgNotifyData();
                        data1.setMsgId(messageRecordPayloadWrapper.getMsgId());
                        if (!TextUtils.isEmpty(messageRecordPayloadWrapper.getMsgType())) {
                            data1.setMsgType(messageRecordPayloadWrapper.getMsgType());
                        }
                        String ack = GsonTools.toJson(data1);
                        IMClient.send(chatAckTopic, ack);
                    }
                } else if (payloadType.equals(PayloadType.RETURN_TO_USERS)) {
                    Type type = new TypeToken<PayloadWrapper<ChatReturnPackage>>() {
                    }.getType();
                    PayloadWrapper<ChatReturnPackage> returnToUsersPayloadWrapper = new Gson().fromJson(wrapper.toString(), type);
                    ChatReturnPackage chatReturnPackage = returnToUsersPayloadWrapper.getPayload();
                    if (chatReturnPackage != null) {
                        long uid = UserManager.getInstance().getUser().getUid();
                        ChatAckTopic chatAckTopic = new ChatAckTopic(uid);
                        MsgNotifyData data1 = new MsgNotifyData();
                        data1.setMsgId(returnToUsersPayloadWrapper.getMsgId());
                        if (!TextUtils.isEmpty(returnToUsersPayloadWrapper.getMsgType())) {
                            data1.setMsgType(returnToUsersPayloadWrapper.getMsgType());
                        }
                        String ack = GsonTools.toJson(data1);
                        IMClient.send(chatAckTopic, ack);
                        // Posted only after the ack and only for a non-null payload; subscribers
                        // tell this event apart by SYSTEM_RETURN_PACKAGE.
                        EventBus.getDefault().post(new SystemNotifyEvent(chatReturnPackage, SystemNotifyEvent.SYSTEM_RETURN_PACKAGE));
                    }
                } else if (payloadType.equals(PayloadType.LIVE_ANCHOR_TASK_BLIND_BOX)) {
                    Type type = new TypeToken<PayloadWrapper<LiveBlindBox>>() {
                    }.getType();
                    PayloadWrapper<LiveBlindBox> returnToUsersPayloadWrapper = new Gson().fromJson(wrapper.toString(), type);
                    LiveBlindBox chatReturnPackage = returnToUsersPayloadWrapper.getPayload();
                    // In this branch the ack is sent before, and regardless of, the payload null
                    // check, and the event carries the whole wrapper rather than the payload
                    // alone.
                    long uid = UserManager.getInstance().getUser().getUid();
                    ChatAckTopic chatAckTopic = new ChatAckTopic(uid);
                    MsgNotifyData data1 = new MsgNotifyData();
                    data1.setMsgId(returnToUsersPayloadWrapper.getMsgId());
                    if (!TextUtils.isEmpty(returnToUsersPayloadWrapper.getMsgType())) {
                        data1.setMsgType(returnToUsersPayloadWrapper.getMsgType());
                    }
                    String ack = GsonTools.toJson(data1);
                    IMClient.send(chatAckTopic, ack);
                    if (chatReturnPackage != null) {
                        EventBus.getDefault().post(new SystemNotifyEvent(returnToUsersPayloadWrapper, SystemNotifyEvent.SYSTEM_ANCHOR_TASK_BLIND_BOX));
                    }
                } else if (payloadType.equals(PayloadType.CHARGE_VIP_NOTICE)) {
                    Type type = new TypeToken<PayloadWrapper<LiveChargeVipNotice>>() {
                    }.getType();
                    PayloadWrapper<LiveChargeVipNotice> chargeVipNoticeWrapper = new Gson().fromJson(wrapper.toString(), type);
                    LiveChargeVipNotice liveChargeVipNotice = chargeVipNoticeWrapper.getPayload();
                    if (liveChargeVipNotice != null) {
                        long uid = UserManager.getInstance().getUser().getUid();
                        ChatAckTopic chatAckTopic = new ChatAckTopic(uid);
                        MsgNotifyData data1 = new MsgNotifyData();
                        data1.setMsgId(chargeVipNoticeWrapper.getMsgId());
                        if (!TextUtils.isEmpty(chargeVipNoticeWrapper.getMsgType())) {
                            data1.setMsgType(chargeVipNoticeWrapper.getMsgType());
                        }
                        String ack = GsonTools.toJson(data1);
                        IMClient.send(chatAckTopic, ack);
                        EventBus.getDefault().post(new SystemNotifyEvent(liveChargeVipNotice, SystemNotifyEvent.SYSTEM_CHARGE_VIP_NOTICE));
                    }
                } else if (payloadType.equals(PayloadType.VIP_DAILY_NOTICE)) {
                    Type type = new TypeToken<PayloadWrapper<LiveVipDailyNotice>>() {
                    }.getType();
                    PayloadWrapper<LiveVipDailyNotice> liveVipDailyNoticeWrapper = new Gson().fromJson(wrapper.toString(), type);
                    LiveVipDailyNotice liveVipDailyNotice = liveVipDailyNoticeWrapper.getPayload();
                    if (liveVipDailyNotice != null) {
                        long uid = UserManager.getInstance().getUser().getUid();
                        ChatAckTopic chatAckTopic = new ChatAckTopic(uid);
                        MsgNotifyData data1 = new MsgNotifyData();
                        data1.setMsgId(liveVipDailyNoticeWrapper.getMsgId());
                        if (!TextUtils.isEmpty(liveVipDailyNoticeWrapper.getMsgType())) {
                            data1.setMsgType(liveVipDailyNoticeWrapper.getMsgType());
                        }
                        String ack = GsonTools.toJson(data1);
                        IMClient.send(chatAckTopic, ack);
                        EventBus.getDefault().post(new SystemNotifyEvent(liveVipDailyNotice, SystemNotifyEvent.SYSTEM_VIP_DAILY_NOTICE));
                    }
                } else if (payloadType.equals(PayloadType.ACTIVITY_TASK_FINISH_NOTICE)) {
                    Type type = new TypeToken<PayloadWrapper<ActivityTaskFinishNotice>>() {
                    }.getType();
                    PayloadWrapper<ActivityTaskFinishNotice> wrapper1 = new Gson().fromJson(wrapper.toString(), type);
                    ActivityTaskFinishNotice taskNotice = wrapper1.getPayload();
                    // chatAck sends nothing when no user is logged in, and the live parser below
                    // runs even when the payload is null.
                    if (taskNotice != null) {
                        chatAck(wrapper1);
                    }
                    LiveMessageParserTool.parseLiveMessage(wrapper, payloadType);
                } else if (payloadType.equals(PayloadType.ROOM_KNOCK_AGREE)) {
                    Type type = new TypeToken<PayloadWrapper<RoomKnockAgree>>() {
                    }.getType();
                    PayloadWrapper<RoomKnockAgree> wrapper1 = new Gson().fromJson(wrapper.toString(), type);
                    RoomKnockAgree roomKnockAgree = wrapper1.getPayload();
                    // The knock agreement is posted with code 7, with no ack and no null check, so
                    // subscribers may receive a null payload.
                    EventBus.getDefault().post(new SystemBroadcastEvent(roomKnockAgree, 7));
                } else {
                    // Every other CHAT payload goes through the chat parser; a null result means
                    // nothing is acknowledged, stored or broadcast.
                    YoYoChatMsg parseData = ChatMessageParserTool.parseChatMessage(wrapper, payloadType, payloadName);
                    if (parseData != null) {
                        // notify acknowledges, deduplicates, stores and may raise a system
                        // notification, and all of this happens before the greet broadcast below.
                        NotifierLocal.notify(parseData);
                        if (!payloadType.equals(PayloadType.USER_TEXT_LINK)) {
                            if (PayloadType.USER_GREET.equals(payloadType)) {
                                Type type = new TypeToken<PayloadWrapper<ChatUserGreet>>() {
                                }.getType();
                                PayloadWrapper<ChatUserGreet> chatUserGreetWrapper = new Gson().fromJson(wrapper.toString(), type);
                                ChatUserGreet userGreet = chatUserGreetWrapper.getPayload();
                                if (userGreet != null) {
                                    // With no logged-in user currentUid is 0, so any greet whose
                                    // fromUid is non-zero is broadcast.
                                    long currentUid = UserManager.getInstance().getUser() == null ? 0 : UserManager.getInstance().getUser().getUid();
                                    ChatUser chatUser = chatUserGreetWrapper.getUser();
                                    long fromUid = chatUserGreetWrapper.getFromUid();
                                    // Greets sent by the current user are not broadcast. Otherwise
                                    // the sender's ChatUser is attached to the greet payload
                                    // before it is posted with code 8.
                                    if (chatUser != null && fromUid != currentUid) {
                                        userGreet.setFromUser(chatUser);
                                        EventBus.getDefault().post(new SystemBroadcastEvent(userGreet, 8));
                                    }
                                }
                            }
                        }
                    }
                }
            } else if (actionType.equals(ActionType.SYS)) {
                if (payloadType.equals(PayloadType.APP_ANIMATION)) {
                    Type type = new TypeToken<PayloadWrapper<AppAnimation>>() {
                    }.getType();
                    PayloadWrapper<AppAnimation> wrapper1 = new Gson().fromJson(wrapper.toString(), type);
                    AppAnimation appAnimation = wrapper1.getPayload();
                    if (appAnimation != null) {
                        chatAck(wrapper1);
                    }
                    LiveMessageParserTool.parseLiveMessage(wrapper, payloadType);
                } else if (payloadType.equals(PayloadType.APP_COUNT_DOWN)) {
                    Type type = new TypeToken<PayloadWrapper<AppCountdown>>() {
                    }.getType();
                    PayloadWrapper<AppCountdown> wrapper1 = new Gson().fromJson(wrapper.toString(), type);
                    AppCountdown appCountdown = wrapper1.getPayload();
                    if (appCountdown != null) {
                        chatAck(wrapper1);
                    }
                    LiveMessageParserTool.parseLiveMessage(wrapper, payloadType);
                } else if (payloadType.equals(PayloadType.APP_STYLE_CHANGE)) {
                    Type type = new TypeToken<PayloadWrapper<StyleChange>>() {
                    }.getType();
                    PayloadWrapper<StyleChange> wrapper1 = new Gson().fromJson(wrapper.toString(), type);
                    StyleChange styleChange = wrapper1.getPayload();
                    EventBus.getDefault().post(new SystemBroadcastEvent(styleChange, 9));
                } else {
                    YoYoChatMsg parseData = ChatMessageParserTool.parseChatMessage(wrapper, payloadType, payloadName);
                    if (parseData != null) {
                        NotifierLocal.notify(parseData);
                    }
                }
            } else if (actionType.equals(ActionType.ROOM)) {
                LiveMessageParserTool.parseLiveMessage(wrapper, payloadType);
            } else if (actionType.equals(ActionType.ULIVE)) {
                LiveMessageParserTool.parseLiveMessage(wrapper, payloadType);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shared ack builder for the SYS and activity-task branches. It produces the same JSON as the
     * inline copies above, but returns without sending when UserManager has no current user.
     */
    private void chatAck(PayloadWrapper payloadWrapper) {
        if (UserManager.getInstance().getUser() == null) {
            return;
        }
        long uid = UserManager.getInstance().getUser().getUid();
        ChatAckTopic chatAckTopic = new ChatAckTopic(uid);
        MsgNotifyData data1 = new MsgNotifyData();
        data1.setMsgId(payloadWrapper.getMsgId());
        if (!TextUtils.isEmpty(payloadWrapper.getMsgType())) {
            data1.setMsgType(payloadWrapper.getMsgType());
        }
        String ack = GsonTools.toJson(data1);
        IMClient.send(chatAckTopic, ack);
    }
}
