/*
 * Keeps the current MQTT subscriptions for app-wide, chat, live, room and ulive topics and passes
 * them to IMService. Each sub method builds a fixed set of Subscription objects at QoS
 * AT_MOST_ONCE, stores the array in a static field, then calls generalSubscribe. The no-argument
 * unsub methods send that stored array back to generalUnsubscribe and clear it. The overloads that
 * take an id instead rebuild an equivalent set from the id and the current user, and leave the
 * static fields untouched. All IMService exceptions are logged and then swallowed, so callers
 * never see a failure.
 */
package os.imlive.miyin.data.im.topic;

import com.lorbevia.im.api.IMService;
import com.lorbevia.im.mqtt.QoS;
import com.lorbevia.im.mqtt.Subscription;

import os.imlive.miyin.data.im.topic.chat.ChatKickTopic;
import os.imlive.miyin.data.im.topic.chat.ChatRecvTopic;
import os.imlive.miyin.data.im.topic.live.LiveBroadcastTopic;
import os.imlive.miyin.data.im.topic.live.LiveBroadcastWholeTopic;
import os.imlive.miyin.data.im.topic.live.LiveUnicastTopic;
import os.imlive.miyin.data.im.topic.room.RoomBroadcastTopic;
import os.imlive.miyin.data.im.topic.room.RoomBroadcastWholeTopic;
import os.imlive.miyin.data.im.topic.room.RoomUnicastTopic;
import os.imlive.miyin.data.im.topic.ulive.ULiveBroadcastTopic;
import os.imlive.miyin.data.im.topic.ulive.ULiveBroadcastWholeTopic;
import os.imlive.miyin.data.im.topic.ulive.ULiveUnicastTopic;
import os.imlive.miyin.data.model.User;
import os.imlive.miyin.data.model.manager.UserManager;
import os.imlive.miyin.util.LogUtil;

public class TopicSubscriber {

    public static final String TAG = "TopicSubscriber";
    /**
     * Each array is the last set handed to IMService for its group. Null means nothing is stored
     * or it was already unsubscribed. The fields are shared static state without locking, except
     * where subLiveTopic is synchronized.
     */
    public static Subscription[] sChatSubs;
    public static Subscription[] sAppSubs;
    public static Subscription[] sLiveSubs;
    public static Subscription[] sRoomSubs;
    public static Subscription[] sULiveSubs;

    public static void subAppTopic() {
        LogUtil.e(TAG, "subAppTopic");
        GlobalTopic globalTopic = new GlobalTopic();
        Subscription sub0 = new Subscription(globalTopic, QoS.AT_MOST_ONCE);
        // The array is stored before subscribing, so even if generalSubscribe throws, a later
        // unsubAppTopic will still try to unsubscribe it. A second call replaces the array here
        // without unsubscribing the earlier one.
        sAppSubs = new Subscription[]{sub0};
        try {
            IMService.getInstance().generalSubscribe(sAppSubs);
        } catch (Exception e) {
            LogUtil.e(TAG, e.getMessage());
        }
    }


    public static void subChatTopic() {
        User user = UserManager.getInstance().getUser();
        // With no logged-in user the method returns silently, and sChatSubs keeps whatever it held
        // before.
        if (user == null) {
            return;
        }
        long uid = user.getUid();

        ChatRecvTopic chatRecvTopic = new ChatRecvTopic(uid);
        Subscription subscription = new Subscription(chatRecvTopic, QoS.AT_MOST_ONCE);

        ChatKickTopic chatKickTopic = new ChatKickTopic(uid);
        Subscription subscription1 = new Subscription(chatKickTopic, QoS.AT_MOST_ONCE);
        sChatSubs = new Subscription[]{subscription, subscription1};
        try {
            IMService.getInstance().generalSubscribe(sChatSubs);
        } catch (Exception e) {
            LogUtil.e(TAG, e.getMessage());
        }
    }


    /**
     * Synchronized and begins by unsubscribing the stored live set, so two concurrent calls cannot
     * interleave and at most one live set stays stored. If the uid is 0, the method returns after
     * that unsubscribe, leaving no live subscription at all.
     */
    public static synchronized void subLiveTopic(long unLiveId) {
        unsubLiveTopic();
        long myUid = UserManager.getInstance().getMyUid();
        LogUtil.e(TAG, "subLiveTopic anchorUid = " + unLiveId + ", current uid = " + myUid);

        // getMyUid is used here instead of getUser, and 0 is treated as no current user.
        if (myUid == 0) {
            return;
        }

        LiveBroadcastTopic broadcast = new LiveBroadcastTopic(unLiveId);
        Subscription broadcastSub = new Subscription(broadcast, QoS.AT_MOST_ONCE);

        LiveUnicastTopic unicast = new LiveUnicastTopic(myUid, unLiveId);
        Subscription unicastSub = new Subscription(unicast, QoS.AT_MOST_ONCE);

        LiveBroadcastWholeTopic wholeTopic = new LiveBroadcastWholeTopic();
        Subscription wholeSub = new Subscription(wholeTopic, QoS.AT_MOST_ONCE);

        // The broadcast, unicast and whole-live topics are subscribed as a single batch, and the
        // array is kept for the no-argument unsubLiveTopic.
        sLiveSubs = new Subscription[]{broadcastSub, unicastSub, wholeSub};
        try {
            IMService.getInstance().generalSubscribe(sLiveSubs);
        } catch (Exception e) {
            LogUtil.e(TAG, e.getMessage());
        }
    }

    /**
     * Neither synchronized nor preceded by an unsubscribe, so a previously stored sRoomSubs is
     * overwritten without being unsubscribed here.
     */
    public static void subRoomTopic(long unRoomId) {
        User user = UserManager.getInstance().getUser();
        if (user == null) {
            return;
        }
        long uid = user.getUid();

        LogUtil.e(TAG, "subRoomTopic unRoomId = " + unRoomId + ", current uid = " + uid);

        RoomBroadcastTopic broadcast = new RoomBroadcastTopic(unRoomId);
        Subscription broadcastSub = new Subscription(broadcast, QoS.AT_MOST_ONCE);

        RoomUnicastTopic unicast = new RoomUnicastTopic(uid, unRoomId);
        Subscription unicastSub = new Subscription(unicast, QoS.AT_MOST_ONCE);

        RoomBroadcastWholeTopic wholeTopic = new RoomBroadcastWholeTopic();
        Subscription wholeSub = new Subscription(wholeTopic, QoS.AT_MOST_ONCE);

        sRoomSubs = new Subscription[]{broadcastSub, unicastSub, wholeSub};
        try {
            IMService.getInstance().generalSubscribe(sRoomSubs);
        } catch (Exception e) {
            LogUtil.e(TAG, e.getMessage());
        }
    }

    /**
     * Builds the same three-topic pattern as the room method, from the ulive id and the current
     * uid, and overwrites sULiveSubs without unsubscribing its old contents.
     */
    public static void subULiveTopic(long unLiveId) {
        User user = UserManager.getInstance().getUser();
        if (user == null) {
            return;
        }
        long uid = user.getUid();

        LogUtil.e(TAG, "subULiveTopic unLiveId = " + unLiveId + ", current uid = " + uid);

        ULiveBroadcastTopic broadcast = new ULiveBroadcastTopic(unLiveId);
        Subscription broadcastSub = new Subscription(broadcast, QoS.AT_MOST_ONCE);

        ULiveUnicastTopic unicast = new ULiveUnicastTopic(uid, unLiveId);
        Subscription unicastSub = new Subscription(unicast, QoS.AT_MOST_ONCE);

        ULiveBroadcastWholeTopic wholeTopic = new ULiveBroadcastWholeTopic();
        Subscription wholeSub = new Subscription(wholeTopic, QoS.AT_MOST_ONCE);

        sULiveSubs = new Subscription[]{broadcastSub, unicastSub, wholeSub};
        try {
            IMService.getInstance().generalSubscribe(sULiveSubs);
        } catch (Exception e) {
            LogUtil.e(TAG, e.getMessage());
        }
    }


    public static void unsubAppTopic() {
        LogUtil.e(TAG, "unsubAppTopic");
        // Returns early when nothing is stored, which makes repeated calls harmless.
        if (sAppSubs == null) {
            return;
        }
        try {
            IMService.getInstance().generalUnsubscribe(sAppSubs);
            // Cleared only after generalUnsubscribe returns. If it throws, the array is kept so a
            // later call can try again.
            sAppSubs = null;
        } catch (Exception e) {
            LogUtil.e(TAG, e.getMessage());
        }
    }

    public static void unsubChatTopic() {
        if (sChatSubs == null) {
            return;
        }
        try {
            IMService.getInstance().generalUnsubscribe(sChatSubs);
            sChatSubs = null;
        } catch (Exception e) {
            LogUtil.e(TAG, e.getMessage());
        }
    }

    /**
     * Rebuilds the live topics from anchorUid and the current uid instead of reading sLiveSubs,
     * which this overload leaves unchanged. It unsubscribes exactly the topics it builds, so
     * anchorUid must be the value that was passed to subLiveTopic.
     */
    public static void unsubLiveTopic(long anchorUid) {
        User user = UserManager.getInstance().getUser();
        long uid = 0;
        if (user != null) {
            uid = user.getUid();
        }

        // The log runs before the user check, so when logged out it records the current uid as 0
        // and then returns.
        LogUtil.e(TAG, "unsubLiveTopic anchorUid = " + anchorUid + ", current uid = " + uid);

        if (user == null) {
            return;
        }

        LiveBroadcastTopic broadcast = new LiveBroadcastTopic(anchorUid);
        Subscription broadcastSub = new Subscription(broadcast, QoS.AT_MOST_ONCE);

        LiveUnicastTopic unicast = new LiveUnicastTopic(uid, anchorUid);
        Subscription unicastSub = new Subscription(unicast, QoS.AT_MOST_ONCE);

        LiveBroadcastWholeTopic wholeTopic = new LiveBroadcastWholeTopic();
        Subscription wholeSub = new Subscription(wholeTopic, QoS.AT_MOST_ONCE);

        Subscription[] subs = new Subscription[]{broadcastSub, unicastSub, wholeSub};
        try {
            IMService.getInstance().generalUnsubscribe(subs);
        } catch (Exception e) {
            LogUtil.e(TAG, e.getMessage());
        }
    }

    /**
     * Unsubscribes the stored room set and clears sRoomSubs on success, while a failure keeps the
     * array for a retry.
     */
    public static void unsubRoomTopic() {
        if (sRoomSubs == null) {
            return;
        }
        LogUtil.e(TAG, "unsubRoomTopic ");
        try {
            IMService.getInstance().generalUnsubscribe(sRoomSubs);
            sRoomSubs = null;
        } catch (Exception e) {
            LogUtil.e(TAG, e.getMessage());
        }
    }

    /**
     * Rebuilds the ulive topic set from unLiveId and the current uid, and unsubscribes it without
     * reading or clearing sULiveSubs.
     */
    public static void unsubULiveTopic(long unLiveId) {
        User user = UserManager.getInstance().getUser();
        if (user == null) {
            return;
        }
        long uid = user.getUid();

        LogUtil.e(TAG, "unsubULiveTopic unLiveId = " + unLiveId + ", current uid = " + uid);

        ULiveBroadcastTopic broadcast = new ULiveBroadcastTopic(unLiveId);
        Subscription broadcastSub = new Subscription(broadcast, QoS.AT_MOST_ONCE);

        ULiveUnicastTopic unicast = new ULiveUnicastTopic(uid, unLiveId);
        Subscription unicastSub = new Subscription(unicast, QoS.AT_MOST_ONCE);

        ULiveBroadcastWholeTopic wholeTopic = new ULiveBroadcastWholeTopic();
        Subscription wholeSub = new Subscription(wholeTopic, QoS.AT_MOST_ONCE);

        Subscription[] subs = new Subscription[]{broadcastSub, unicastSub, wholeSub};
        try {
            IMService.getInstance().generalUnsubscribe(subs);
        } catch (Exception e) {
            LogUtil.e(TAG, e.getMessage());
        }
    }

    public static void unsubRoomTopic(long unRoomId) {
        // An id of zero or below is ignored before any user lookup or logging.
        if (unRoomId <= 0) {
            return;
        }
        User user = UserManager.getInstance().getUser();
        if (user == null) {
            return;
        }

        long uid = user.getUid();

        LogUtil.e(TAG, "unsubRoomTopic unRoomId = " + unRoomId + ", current uid = " + uid);

        RoomBroadcastTopic broadcast = new RoomBroadcastTopic(unRoomId);
        Subscription broadcastSub = new Subscription(broadcast, QoS.AT_MOST_ONCE);

        RoomUnicastTopic unicast = new RoomUnicastTopic(uid, unRoomId);
        Subscription unicastSub = new Subscription(unicast, QoS.AT_MOST_ONCE);

        RoomBroadcastWholeTopic wholeTopic = new RoomBroadcastWholeTopic();
        Subscription wholeSub = new Subscription(wholeTopic, QoS.AT_MOST_ONCE);

        // This set is built fresh, so sRoomSubs still holds its array afterward, and a later
        // no-argument unsubRoomTopic will unsubscribe those topics again.
        Subscription[] subs = new Subscription[]{broadcastSub, unicastSub, wholeSub};
        try {
            IMService.getInstance().generalUnsubscribe(subs);
        } catch (Exception e) {
            LogUtil.e(TAG, e.getMessage());
        }
    }

    /**
     * subLiveTopic calls this before each new subscription. Clearing sLiveSubs only on success
     * means a failed unsubscribe keeps the old array until the new one replaces it.
     */
    public static void unsubLiveTopic() {
        if (sLiveSubs == null) {
            return;
        }
        LogUtil.e(TAG, "unsubLiveTopic ");
        try {
            IMService.getInstance().generalUnsubscribe(sLiveSubs);
            sLiveSubs = null;
        } catch (Exception e) {
            LogUtil.e(TAG, e.getMessage());
        }
    }
}
