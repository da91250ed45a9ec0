/*
 * Handles a parsed chat message once it arrives. notify first publishes an ack on the user's
 * ChatAckTopic and drops messages already stored locally. It then stores the message, updates
 * remote message state and posts a ChatMessageEvent whose type depends on whether the matching
 * chat screen is open. For user messages outside an open chat, and for secretary messages, it may
 * call sendNotification. That method downloads the sender's avatar and shows the system
 * notification only once the download completes with a file.
 */
package os.imlive.miyin.data.im;

import android.app.Notification;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationManagerCompat;

import java.io.File;

import os.imlive.miyin.FloatingApplication;
import os.imlive.miyin.data.db.message.MessageDao;
import os.imlive.miyin.data.db.message.RemoteMessageDao;
import os.imlive.miyin.data.im.payload.PayloadType;
import os.imlive.miyin.data.im.topic.chat.ChatAckTopic;
import os.imlive.miyin.data.model.MsgNotifyData;
import os.imlive.miyin.data.model.YoYoChatMsg;
import os.imlive.miyin.data.model.event.ChatMessageEvent;
import os.imlive.miyin.data.model.manager.UserManager;
import os.imlive.miyin.data.repository.AppConfigSharedPreferences;
import os.imlive.miyin.data.repository.UserAppConfigSharedPreferences;
import os.imlive.miyin.kt.DownloadExtKt;
import os.imlive.miyin.kt.OnDownloadListener;
import os.imlive.miyin.ui.PushActivity;
import os.imlive.miyin.util.DateUtil;
import os.imlive.miyin.util.GsonTools;

import org.greenrobot.eventbus.EventBus;

import os.imlive.miyin.util.NotificationUtils;

public class NotifierLocal {

    /**
     * The channel id and visible name passed to NotifierUm.getNotification for every notification
     * built here.
     */
    public static final String id = "private_message";
    public static final String name = "私信消息";

    /**
     * The intent to PushActivity carries the payload type and the system URL as extras.
     * FLAG_ACTIVITY_NEW_TASK is needed because the activity is started from the application
     * context rather than from an activity.
     */
    public static Intent buildIntent(YoYoChatMsg yoyoChatMsg) {
        Intent intent = new Intent(FloatingApplication.getInstance(), PushActivity.class);
        intent.putExtra("messageInfo", yoyoChatMsg.getPayLoadType());
        intent.putExtra("popoUrl", yoyoChatMsg.getSystemYoYoUrl());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }


    public static void notify(YoYoChatMsg yoyoChatMsg) {
        String payLoadType = yoyoChatMsg.getPayLoadType();
        System.out.println("收到消息类型----" + payLoadType);
        //ACK消息接收
        long uid = UserManager.getInstance().getUser().getUid();
        ChatAckTopic chatAckTopic = new ChatAckTopic(uid);
        MsgNotifyData data = new MsgNotifyData();
        data.setMsgId(yoyoChatMsg.getMsgId());
        if (!TextUtils.isEmpty(yoyoChatMsg.getMsgType())) {
            data.setMsgType(yoyoChatMsg.getMsgType());
        }
        String ack = GsonTools.toJson(data);
        IMClient.send(chatAckTopic, ack);

        //本地库中判断是否存在该消息
        if (MessageDao.isExistMessage(yoyoChatMsg.getMsgId()) && yoyoChatMsg.getMsgId() != 0L) {
            System.out.println("该消息已存在----");
            return;
        }
        // Seven user payload types share this path. The same list is repeated in sendNotification
        // to pick the notification id, so both lists must change together.
        if (payLoadType.equals(PayloadType.USER_TEXT.name()) || payLoadType.equals(PayloadType.USER_IMG.name()) ||
                payLoadType.equals(PayloadType.USER_GIFT.name()) || payLoadType.equals(PayloadType.USER_TEXT_LINK.name()) ||
                payLoadType.equals(PayloadType.USER_EXPRESSION.name()) || payLoadType.equals(PayloadType.USER_AUDIO.name()) ||
                payLoadType.equals(PayloadType.USER_KNOCK.name())) {
            // The conversation counts as open only when the app's chat flag is set and its chatUid
            // equals the sender uid. A message from a different user during a chat takes the
            // out-of-chat path.
            boolean isChatting = FloatingApplication.getInstance().isChat && (FloatingApplication.getInstance().chatUid == yoyoChatMsg.getUid());
            if (isChatting) {
                //在线聊天
                MessageDao.insertMessage(yoyoChatMsg);
                // Passes false here and true in the else branch; apart from the event type, this
                // is the only difference between the two paths before the notification checks.
                RemoteMessageDao.checkChattingMessageByUidFrom(yoyoChatMsg, false);
                EventBus.getDefault().post(new ChatMessageEvent(yoyoChatMsg, ChatMessageEvent.EVENT_TYPE_RECEIVE_MSG_IN_CHAT));
            } else {
                //没聊天
                MessageDao.insertMessage(yoyoChatMsg);
                RemoteMessageDao.checkChattingMessageByUidFrom(yoyoChatMsg, true);
                EventBus.getDefault().post(new ChatMessageEvent(yoyoChatMsg, ChatMessageEvent.EVENT_TYPE_RECEIVE_MSG_OUT_CHAT));
                //根据消息时间跳过通知
                if (DateUtil.checkTimeSecond(yoyoChatMsg.getTime(), 60)) {
                    return;
                }
                // A notification needs PRIVATE_NOTICE (default on) and NotificationUtils.isNotificationEnabled to pass.
                // sendNotification then also checks MESSAGE_NOTICE.
                if (UserAppConfigSharedPreferences.getAppInfoBoolean(FloatingApplication.getInstance(), AppConfigSharedPreferences.PRIVATE_NOTICE, true)) {
                    if (NotificationUtils.isNotificationEnabled(FloatingApplication.getInstance().getApplicationContext())) {
                        sendNotification(yoyoChatMsg);
                    }
                }
            }
        } else if (payLoadType.equals(PayloadType.OFFICIAL.name())) {
            // Official messages use a separate isChatSystem flag and never call sendNotification
            // from this method.
            if (FloatingApplication.getInstance().isChatSystem) {
                //在线聊天
                MessageDao.insertMessage(yoyoChatMsg);
                RemoteMessageDao.checkSystemMessage(yoyoChatMsg, false);
                EventBus.getDefault().post(new ChatMessageEvent(yoyoChatMsg, ChatMessageEvent.EVENT_TYPE_RECEIVE_MSG_IN_CHAT));

            } else {
                //没聊天
                MessageDao.insertMessage(yoyoChatMsg);
                RemoteMessageDao.checkSystemMessage(yoyoChatMsg, true);
                EventBus.getDefault().post(new ChatMessageEvent(yoyoChatMsg, ChatMessageEvent.EVENT_TYPE_RECEIVE_MSG_OUT_CHAT));
                //根据消息时间跳过通知
                if (DateUtil.checkTimeSecond(yoyoChatMsg.getTime(), 60)) {
                    return;
                }
            }
        } else if (payLoadType.equals(PayloadType.SECRETARY.name())) {
            // Secretary messages are stored with an unread count of 0. They skip the time filter
            // and are notified whenever NotificationUtils.isNotificationEnabled allows.
            yoyoChatMsg.setUnreadCount(0);
            MessageDao.insertMessage(yoyoChatMsg);
            RemoteMessageDao.checkSecretaryMessage(yoyoChatMsg);
            EventBus.getDefault().post(new ChatMessageEvent(yoyoChatMsg, ChatMessageEvent.EVENT_TYPE_RECEIVE_MSG_OUT_CHAT));
            if (NotificationUtils.isNotificationEnabled(FloatingApplication.getInstance().getApplicationContext())) {
                sendNotification(yoyoChatMsg);
            }
        }
    }


    /**
     * 发送通知消息
     */
    public static void sendNotification(YoYoChatMsg yoyoChatMsg) {
        // MESSAGE_NOTICE defaults to true when the preference is unset; when it is false, nothing
        // is downloaded or shown.
        if (!UserAppConfigSharedPreferences.getAppInfoBoolean(FloatingApplication.getInstance(), UserAppConfigSharedPreferences.MESSAGE_NOTICE, true)) {
            return;
        }
        NotificationManagerCompat mNotificationManager = NotificationManagerCompat.from(FloatingApplication.getInstance());
        //单击通知栏的 intent
        Intent intent = buildIntent(yoyoChatMsg);
        // The avatar URL from getHead is downloaded first, and the notification is built only
        // inside completed.
        DownloadExtKt.download(FloatingApplication.getInstance(), yoyoChatMsg.getHead(), new OnDownloadListener() {
            @Override
            public void completed(@NonNull com.liulishuo.okdownload.DownloadTask task) {
                super.completed(task);
                Bitmap smalIcon = null;
                File file = task.getFile();
                // A missing file means no notification. decodeFile returns null for data it cannot
                // decode, and that null icon is passed on as is.
                if (file.exists()) {
                    smalIcon = BitmapFactory.decodeFile(file.getPath());
                    // The title is passed as null, and the text falls back to a fixed string when
                    // getNoticeShowContent is null.
                    Notification notification = NotifierUm.getNotification(intent, null, yoyoChatMsg.getNoticeShowContent() == null ? "有一条新消息" : yoyoChatMsg.getNoticeShowContent(), id, name, smalIcon);
                    String payLoadType = yoyoChatMsg.getPayLoadType();
                    //个人聊天使用用户id
                    if (payLoadType.equals(PayloadType.USER_TEXT_LINK.name()) || payLoadType.equals(PayloadType.USER_TEXT.name()) ||
                            payLoadType.equals(PayloadType.USER_IMG.name()) || payLoadType.equals(PayloadType.USER_GIFT.name()) ||
                            payLoadType.equals(PayloadType.USER_EXPRESSION.name()) || payLoadType.equals(PayloadType.USER_AUDIO.name()) ||
                            payLoadType.equals(PayloadType.USER_KNOCK.name())) {
                        // The sender uid, cast to int so only its low 32 bits are kept, is the
                        // notification id. A newer message from the same sender therefore replaces
                        // the earlier notification.
                        mNotificationManager.notify((int) yoyoChatMsg.getUid(), notification);

                    } else {
                        // A type outside the user list uses the OFFICIAL ordinal if it is OFFICIAL
                        // and the SECRETARY ordinal otherwise. Each of these types thus keeps one
                        // fixed, replaceable notification.
                        PayloadType payloadType = payLoadType.equals(PayloadType.OFFICIAL.name()) ? PayloadType.OFFICIAL : PayloadType.SECRETARY;
                        mNotificationManager.notify(payloadType.ordinal(), notification);
                    }
                }
            }
        });

    }
}
