/*
 * Keeps the conversation table in step with incoming IM messages. The three check entry points
 * pick the row for a user chat, for system notices or for the secretary by a WHERE clause.
 * saveConversation then reads that row's unreadCount and beSupported and either updates it or
 * inserts the full row built by toValues. The remaining methods patch single columns or read flags
 * for one uid. Every method catches and logs any exception, so callers never see a failure, and
 * the readers fall back to 0 or false.
 */
package os.imlive.miyin.data.db.message;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import os.imlive.miyin.FloatingApplication;
import os.imlive.miyin.data.im.payload.PayloadType;
import os.imlive.miyin.data.model.YoYoChatMsg;
import os.imlive.miyin.util.AppUtil;
import os.imlive.miyin.util.LogUtil;

/**
 * Static helpers over the "messages_remote" table: one row per conversation (a user by uid, the
 * system notices, the secretary), holding its latest message and its unread count. Every value
 * goes into the SQL as a parameter.
 */
public class RemoteMessageDao {
    public static final String logTag = "RemoteMessageDao";

    /**
     * Seven placeholders, one per user payload type, so every query using it must pass the seven
     * names after its own arguments, in the order userTypesAnd gives.
     */
    private static final String USER_TYPES = "payLoadType in(?,?,?,?,?,?,?)";

    /**
     * Returns eight strings: first, then the seven user payload type names. For uid 1001 the array
     * is "1001" followed by USER_TEXT_LINK, USER_TEXT, USER_IMG, USER_GIFT, USER_EXPRESSION,
     * USER_AUDIO and USER_KNOCK, matching "uid=? and " plus USER_TYPES.
     */
    private static String[] userTypesAnd(String first) {
        return new String[]{first, PayloadType.USER_TEXT_LINK.name(), PayloadType.USER_TEXT.name(), PayloadType.USER_IMG.name(), PayloadType.USER_GIFT.name(), PayloadType.USER_EXPRESSION.name(), PayloadType.USER_AUDIO.name(), PayloadType.USER_KNOCK.name()};
    }

    /**
     * The database is looked up on every call rather than kept in a field.
     */
    private static SQLiteDatabase db() {
        return FloatingApplication.getInstance().getSqliteInstance();
    }

    //收到聊天消息: 更新会话
    public static void checkChattingMessageByUidFrom(YoYoChatMsg message, boolean unread) {
        // Only rows with one of the user payload types match, so official and secretary rows are
        // never picked here, even with the same uid.
        saveConversation(message, unread, "uid=? and " + USER_TYPES, userTypesAnd("" + message.getUid()));
    }

    //收到系统消息
    public static void checkSystemMessage(YoYoChatMsg message, boolean unread) {
        // System notices share one row found by payload type alone, whatever the uid.
        saveConversation(message, unread, "payLoadType=?", new String[]{PayloadType.OFFICIAL.name()});
    }

    //收到秘书消息
    public static void checkSecretaryMessage(YoYoChatMsg message) {
        // Passes unread as true, so every secretary message raises the count by one.
        saveConversation(message, true, "payLoadType=?", new String[]{PayloadType.SECRETARY.name()});
    }

    /**
     * Replaces the conversation's row with the new message. Unread messages add one to the count
     * kept so far; a message read in the open chat resets it to 0. beSupported is never lowered.
     */
    private static void saveConversation(YoYoChatMsg message, boolean unread, String where, String[] args) {
        Cursor cursor = null;
        try {
            // These are the starting values when no row exists yet: the message's own unread count
            // and beSupported.
            int unreadCount = message.getUnreadCount();
            int beSupported = message.getBeSupported();
            cursor = db().query(DBOpenHandler.TABLE_NAME_MESSAGES_REMOTE, new String[]{"unreadCount", "beSupported"}, where, args, null, null, null);
            boolean exists = cursor != null && cursor.moveToFirst();
            if (exists) {
                // An existing row's stored count replaces the message's own count before the
                // increment below.
                unreadCount = cursor.getInt(0);
                // Example: a stored 1 and an incoming 0 keep 1.
                beSupported = Math.max(beSupported, cursor.getInt(1));
            }
            // Example: a stored count of 3 with unread true gives 4, while unread false gives 0
            // whatever was stored. With no row and a message count of 0, unread true gives 1.
            unreadCount = unread ? unreadCount + 1 : 0;
            ContentValues value = toValues(message, unreadCount, beSupported);
            if (exists) {
                // The update uses the same WHERE clause as the query, so every matching row is
                // rewritten even though only the first one was read.
                db().update(DBOpenHandler.TABLE_NAME_MESSAGES_REMOTE, value, where, args);
            } else {
                // The new row's uid and payLoadType come from the message itself, and later
                // lookups match on those.
                db().insert(DBOpenHandler.TABLE_NAME_MESSAGES_REMOTE, null, value);
            }
        } catch (Exception e) {
            LogUtil.e(logTag, "saveConversation: Exception=" + AppUtil.getErrorStack(e, -1));
        } finally {
            if (cursor != null)
                cursor.close();
        }
    }

    /**
     * Booleans are stored as 1 or 0, and unreadCount and beSupported come from the caller rather
     * than from the message.
     */
    private static ContentValues toValues(YoYoChatMsg message, int unreadCount, int beSupported) {
        ContentValues value = new ContentValues();
        value.put("msgId", message.getMsgId());
        value.put("localMsgId", message.getLocalMsgId());
        value.put("content", message.getContent());
        value.put("remoteContent", message.getRemoteContent());
        value.put("head", message.getHead());
        value.put("headwearUrl", message.getHeadwear());
        value.put("name", message.getName());
        value.put("vipLevel", message.getVipLevel());
        value.put("uid", message.getUid());
        value.put("shortId", message.getShortId());
        value.put("gender", message.getGender());
        value.put("time", message.getTime());
        value.put("direction", message.getDirection());
        value.put("labels", message.getLabels());
        value.put("isFollow", message.isFollow() ? 1 : 0);
        value.put("state", message.getState());
        // Every WHERE clause in this class selects on this column.
        value.put("payLoadType", message.getPayLoadType());
        value.put("unreadCount", unreadCount);
        value.put("dynamicImage", message.getDynamicImage());
        value.put("dynamicName", message.getDynamicName());
        value.put("dynamicTime", message.getDynamicTime());
        value.put("randomResult", message.getRandomResult());
        value.put("staticImage", message.getStaticImage());
        value.put("type", message.getType());
        value.put("isFinishExpression", message.isFinishExpression() ? 1 : 0);
        value.put("beUserSupported", message.isBeUserSupported() ? 1 : 0);
        value.put("beSupported", beSupported);
        value.put("audioUrl", message.getAudioUrl());
        value.put("seconds", message.getSeconds());
        value.put("isSayHiMsg", message.isSayHiMsg() ? 1 : 0);
        value.put("isAutoSayHiMsg", message.isAutoSayHiMsg() ? 1 : 0);
        value.put("age", message.getAge());
        return value;
    }

    //聊天中已读: 未读数清零
    public static void UpdateMessageByUid(long uid) {
        try {
            String sql = "update messages_remote set unreadCount=? where uid=? and " + USER_TYPES;
            // Arguments line up with the placeholders: 0 for unreadCount, then uid, then the seven
            // user payload types.
            db().execSQL(sql, new Object[]{0, uid, PayloadType.USER_TEXT_LINK.name(), PayloadType.USER_TEXT.name(), PayloadType.USER_IMG.name(), PayloadType.USER_GIFT.name(), PayloadType.USER_EXPRESSION.name(), PayloadType.USER_AUDIO.name(), PayloadType.USER_KNOCK.name()});
        } catch (Exception e) {
            LogUtil.e(logTag, "UpdateMessageByUid: Exception=" + AppUtil.getErrorStack(e, -1));
        }
    }

    //表情播放完成 (聊天记录和会话里都记下)
    public static void UpdateExpressionFinish(int isFinish, String localMsgId) {
        try {
            // Both the chat history table and the conversation row are marked, and if the first
            // statement throws, the second is skipped.
            db().execSQL("update messages set isFinishExpression=? where localMsgId=?", new Object[]{isFinish, localMsgId});
            db().execSQL("update messages_remote set isFinishExpression=? where localMsgId=?", new Object[]{isFinish, localMsgId});
        } catch (Exception e) {
            LogUtil.e(logTag, "UpdateExpressionFinish: Exception=" + AppUtil.getErrorStack(e, -1));
        }
    }

    //关注关系变化
    public static void updateMessageRelation(long uid, int isFollow) {
        try {
            // Matches every row for the uid, whatever its payload type.
            db().execSQL("update messages_remote set isFollow=? where uid=?", new Object[]{isFollow, uid});
        } catch (Exception e) {
            LogUtil.e(logTag, "updateMessageRelation: Exception=" + AppUtil.getErrorStack(e, -1));
        }
    }

    /**
     * The conversation's beSupported flag, 0 when there is no conversation with this uid.
     */
    public static int getMessageBeSupported(long uid) {
        Cursor cursor = null;
        try {
            // Uses the same row selection that saveConversation uses for user chats.
            cursor = db().rawQuery("select beSupported from messages_remote where uid=? and " + USER_TYPES, userTypesAnd("" + uid));
            if (cursor != null && cursor.moveToFirst()) {
                // Only the first matching row is read.
                return cursor.getInt(0);
            }
        } catch (Exception e) {
            LogUtil.e(logTag, "getMessageBeSupported: Exception=" + AppUtil.getErrorStack(e, -1));
        } finally {
            if (cursor != null)
                cursor.close();
        }
        return 0;
    }

    /**
     * True when the conversation with this uid holds a say-hi or an automatic say-hi.
     */
    public static boolean hasAutoOrSayHi(long uid) {
        Cursor cursor = null;
        try {
            // Unlike the user-chat lookups, this query lets any payload type count.
            cursor = db().rawQuery("select uid from messages_remote where uid=? and (isSayHiMsg=? or isAutoSayHiMsg=?)", new String[]{"" + uid, "1", "1"});
            // Returns true when at least one row matches.
            return cursor != null && cursor.getCount() > 0;
        } catch (Exception e) {
            LogUtil.e(logTag, "hasAutoOrSayHi: Exception=" + AppUtil.getErrorStack(e, -1));
            return false;
        } finally {
            if (cursor != null)
                cursor.close();
        }
    }

    //自动打招呼已读
    public static synchronized void setAutoSayHiMsgReaded(long uid) {
        try {
            // Narrower than UpdateMessageByUid: only text, image and audio rows flagged as
            // automatic say-hi are reset. The method holds the class lock, which no other method
            // here takes.
            String sql = "update messages_remote set unreadCount=? where payLoadType in(?,?,?) and uid=? and isAutoSayHiMsg=?";
            db().execSQL(sql, new Object[]{0, PayloadType.USER_TEXT.name(), PayloadType.USER_IMG.name(), PayloadType.USER_AUDIO.name(), uid, 1});
        } catch (Exception e) {
            LogUtil.e(logTag, "setAutoSayHiMsgReaded: Exception=" + AppUtil.getErrorStack(e, -1));
        }
    }
}
