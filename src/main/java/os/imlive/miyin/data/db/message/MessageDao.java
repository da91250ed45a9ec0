/*
 * Static helpers that store chat messages in the SQLite table "messages" and read them back, using
 * the database that FloatingApplication shares. They insert rows, map query results to YoYoChatMsg
 * lists, update state, unread count and avatar columns, and delete groups of rows chosen by
 * payLoadType and 0/1 flag columns. Reads run rawQuery, hand the cursor to cursorToMessage and
 * close it in finally. insertMessage and cursorToMessage must name the same columns, and each one
 * handles the type-specific columns only for the matching payLoadType. Most methods log exceptions
 * and return a fallback value (-1, 0, an empty list or false) instead of throwing.
 */
package os.imlive.miyin.data.db.message;

import android.content.ContentValues;
import android.database.Cursor;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import os.imlive.miyin.FloatingApplication;
import os.imlive.miyin.data.im.payload.PayloadType;
import os.imlive.miyin.data.model.YoYoChatMsg;
import os.imlive.miyin.util.AppUtil;
import os.imlive.miyin.util.LogUtil;

public class MessageDao {
    public static final String logTag = "MessageDao";

    //删除聊天消息
    public static int DeleteMessageByUid(long uid) {
        LogUtil.d(logTag, "DeleteMessageByUid: uid=" + uid);
        // The first entry binds "uid=?" and the seven payload names fill the seven IN
        // placeholders, so the array length must match the placeholder count. SECRETARY and
        // OFFICIAL rows are not listed, so they survive for this uid.
        String[] content = {"" + uid, PayloadType.USER_TEXT_LINK.name(), PayloadType.USER_TEXT.name(), PayloadType.USER_IMG.name(), PayloadType.USER_GIFT.name(), PayloadType.USER_EXPRESSION.name(), PayloadType.USER_AUDIO.name(), PayloadType.USER_KNOCK.name()};
        try {
            // delete returns the number of rows removed. On an exception this returns -1, which
            // tells failure apart from a delete that matched nothing.
            return FloatingApplication.getInstance().getSqliteInstance().delete("messages", "uid=? and  payLoadType in(?,?,?,?,?,?,?)", content);
        } catch (Exception e) {
            LogUtil.e(logTag, "DeleteMessageByUid: Exception=" + AppUtil.getErrorStack(e, -1));
            return -1;
        }
    }

    //删除秘书消息
    public static int DeleteSecretaryMessage() {
        LogUtil.d(logTag, "DeleteSecretaryMessage:");
        String[] content = {PayloadType.SECRETARY.name()};
        try {
            // Matches every SECRETARY row, whatever its uid.
            return FloatingApplication.getInstance().getSqliteInstance().delete("messages", "payLoadType =?", content);
        } catch (Exception e) {
            LogUtil.e(logTag, "DeleteSecretaryMessage: Exception=" + AppUtil.getErrorStack(e, -1));
            return -1;
        }
    }

    //删除系统消息
    public static int DeletefSystemMessage() {
        LogUtil.d(logTag, "DeletefSystemMessage:");
        String[] content = {"" + PayloadType.OFFICIAL.name()};
        try {
            // Removes all OFFICIAL rows across every uid. It returns the removed count, or -1 on
            // an exception.
            return FloatingApplication.getInstance().getSqliteInstance().delete("messages", "payLoadType =?", content);
        } catch (Exception e) {
            LogUtil.e(logTag, "DeletefSystemMessage: Exception=" + AppUtil.getErrorStack(e, -1));
            return -1;
        }
    }

    /*
    消息状态更新
     */
    public static void UpdateMessageStateByLocalId(int state, String localMsgId) {
        // An empty or null id returns without touching the database. SQL errors are logged and not
        // rethrown, so a failed state update gives no signal to the caller.
        if (TextUtils.isEmpty(localMsgId)) {
            return;
        }
        try {
            // Every row with this localMsgId is updated, so if rows share a localMsgId they all
            // get the new state.
            String sql = "update messages set state=? where localMsgId=?";
            FloatingApplication.getInstance().getSqliteInstance().execSQL(sql, new Object[]{state, localMsgId});
        } catch (Exception e) {
            LogUtil.e(logTag, "UpdateMessageStateByLocalId: Exception=" + AppUtil.getErrorStack(e, -1));
        }
    }

    /**
     * Reads all rows of the cursor into YoYoChatMsg objects. It rewinds to the first row itself
     * and takes the row count once up front. It does not close the cursor, so each caller closes
     * it. It catches nothing, so read errors reach the caller's catch, which then returns an empty
     * list.
     */
    public static List<YoYoChatMsg> cursorToMessage(Cursor cursor) {
        int count = cursor.getCount();
        cursor.moveToFirst();
        List<YoYoChatMsg> list = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            YoYoChatMsg message = new YoYoChatMsg();
            message.setMsgId(cursor.getLong(cursor.getColumnIndex("msgId")));
            message.setLocalMsgId(cursor.getString(cursor.getColumnIndex("localMsgId")));
            int isFollow = cursor.getInt(cursor.getColumnIndex("isFollow"));
            // Flags are stored as integers, and any value above 0 reads back as true.
            message.setFollow(isFollow > 0);
            message.setDirection(cursor.getInt(cursor.getColumnIndex("direction")));
            message.setUid(cursor.getLong(cursor.getColumnIndex("uid")));
            message.setShortId(cursor.getLong(cursor.getColumnIndex("shortId")));
            message.setState(cursor.getInt(cursor.getColumnIndex("state")));
            message.setName(cursor.getString(cursor.getColumnIndex("name")));
            message.setTime(cursor.getLong(cursor.getColumnIndex("time")));
            message.setGender(cursor.getString(cursor.getColumnIndex("gender")));
            message.setHead(cursor.getString(cursor.getColumnIndex("head")));
            message.setHeadwear(cursor.getString(cursor.getColumnIndex("headwearUrl")));
            message.setPayLoadType(cursor.getString(cursor.getColumnIndex("payLoadType")));
            // The remoteContent column, which insertMessage fills from getRemoteContent, is loaded
            // into the notice-show-content field.
            message.setNoticeShowContent(cursor.getString(cursor.getColumnIndex("remoteContent")));
            message.setContent(cursor.getString(cursor.getColumnIndex("content")));
            message.setLabels(cursor.getString(cursor.getColumnIndex("labels")));
            message.setVipLevel(cursor.getString(cursor.getColumnIndex("vipLevel")));
            message.setLabelList();
            message.setImage(cursor.getString(cursor.getColumnIndex("image")));
            // Only the columns that insertMessage writes for the same payload type are read here.
            // For any other type this method leaves those fields unset.
            if (message.getPayLoadType().equals(PayloadType.USER_GIFT.name())) {
                message.setGiftContent(cursor.getString(cursor.getColumnIndex("giftContent")));
                message.setGiftTitle(cursor.getString(cursor.getColumnIndex("giftTitle")));
                message.setGiftIcon(cursor.getString(cursor.getColumnIndex("giftIcon")));
            } else if (message.getPayLoadType().equals(PayloadType.OFFICIAL.name())) {
                message.setSystemTitle(cursor.getString(cursor.getColumnIndex("systemTitle")));
                message.setSystemContent(cursor.getString(cursor.getColumnIndex("systemContent")));
                message.setSystemYoYoUrl(cursor.getString(cursor.getColumnIndex("systemUrl")));
                message.setSystemButton((cursor.getString(cursor.getColumnIndex("button"))));
            } else if (message.getPayLoadType().equals(PayloadType.USER_TEXT_LINK.name())) {
                message.setSystemYoYoUrl(cursor.getString(cursor.getColumnIndex("systemUrl")));
                message.setSystemButton((cursor.getString(cursor.getColumnIndex("button"))));
            } else if (message.getPayLoadType().equals(PayloadType.USER_EXPRESSION.name())) {
                message.setDynamicImage(cursor.getString(cursor.getColumnIndex("dynamicImage")));
                message.setDynamicName(cursor.getString(cursor.getColumnIndex("dynamicName")));
                message.setDynamicTime(cursor.getLong(cursor.getColumnIndex("dynamicTime")));
                message.setRandomResult(cursor.getString(cursor.getColumnIndex("randomResult")));
                message.setStaticImage(cursor.getString(cursor.getColumnIndex("staticImage")));
                message.setType(cursor.getInt(cursor.getColumnIndex("type")));
                // insertMessage always stores false here, so this reads back true only after
                // another write has changed the column.
                int isFinish = cursor.getInt(cursor.getColumnIndex("isFinishExpression"));
                message.setFinishExpression(isFinish > 0);
            } else if (message.getPayLoadType().equals(PayloadType.USER_AUDIO.name())) {
                message.setAudioUrl(cursor.getString(cursor.getColumnIndex("audioUrl")));
                message.setSeconds(cursor.getInt(cursor.getColumnIndex("seconds")));
            }
            // The support and say-hi flags are read for every payload type, after the
            // type-specific branch.
            int isUser = cursor.getInt(cursor.getColumnIndex("beUserSupported"));
            message.setBeUserSupported(isUser > 0);
            message.setBeSupported(cursor.getInt(cursor.getColumnIndex("beSupported")));
            int isSayHi = cursor.getInt(cursor.getColumnIndex("isSayHiMsg"));
            message.setSayHiMsg(isSayHi > 0);

            int isAutoSayHi = cursor.getInt(cursor.getColumnIndex("isAutoSayHiMsg"));
            message.setAuToSayHiMsg(isAutoSayHi > 0);

            message.setAge(cursor.getLong(cursor.getColumnIndex("age")));
            list.add(message);
            // Moves to the next row after the object is added. The loop is bounded by count, not
            // by the result of moveToNext.
            cursor.moveToNext();
        }
        return list;
    }

    //清空聊天消息
    public static int deleteAllMessage() {
        LogUtil.d(logTag, "deleteAllMessage:");
        // The nine names fill the nine placeholders, including OFFICIAL and SECRETARY, so this
        // clears chat, system and secretary rows for all uids.
        String[] content = {PayloadType.USER_TEXT_LINK.name(), PayloadType.USER_TEXT.name(), PayloadType.USER_IMG.name(), PayloadType.USER_GIFT.name(), PayloadType.OFFICIAL.name(), PayloadType.SECRETARY.name(), PayloadType.USER_EXPRESSION.name(), PayloadType.USER_AUDIO.name(), PayloadType.USER_KNOCK.name()};
        try {
            return FloatingApplication.getInstance().getSqliteInstance().delete("messages", "payLoadType in(?,?,?,?,?,?,?,?,?)", content);
        } catch (Exception e) {
            LogUtil.e(logTag, "deleteAllMessage: Exception=" + AppUtil.getErrorStack(e, -1));
            // Returns 0 on an exception, unlike the -1 in the other delete methods, so a caller
            // cannot tell a failure from an empty table.
            return 0;
        }
    }

    //清空自动打招呼信息
    public static int deleteAutoSayHiMessage() {
        LogUtil.d(logTag, "deleteAutoSayHiMessage:");
        // "1" binds isAutoSayHiMsg and "0" binds beSupported. Only auto-say-hi text, image and
        // audio rows with beSupported 0 are removed.
        String[] content = {"1", "0", PayloadType.USER_TEXT.name(), PayloadType.USER_IMG.name(), PayloadType.USER_AUDIO.name()};
        try {
            return FloatingApplication.getInstance().getSqliteInstance().delete("messages", "isAutoSayHiMsg=? and beSupported=? and payLoadType in(?,?,?)", content);
        } catch (Exception e) {
            LogUtil.e(logTag, "deleteAutoSayHiMessage: Exception=" + AppUtil.getErrorStack(e, -1));
            return -1;
        }
    }

    /**
     * Has no try/catch and no logging, so a database exception reaches the caller. The number of
     * deleted rows is not returned.
     */
    public static void deleteOneMessage(String localMsgId) {
        String[] content = {localMsgId};
        FloatingApplication.getInstance().getSqliteInstance().delete("messages", "localMsgId=?", content);
    }

    //清除没有关注的和驯养人互动的消息
    public static int deleteUnFollowAndSayHiMessage() {
        LogUtil.d(logTag, "deleteUnFollowAndSayHiMessage:");
        // The values follow the placeholder order: isFollow=0 or isSayHiMsg=1, then
        // isAutoSayHiMsg=0, beSupported=0, beUserSupported=0, then the seven user payload types.
        String[] content = {"0", "1", "0", "0", "0", PayloadType.USER_TEXT_LINK.name(), PayloadType.USER_TEXT.name(), PayloadType.USER_IMG.name(), PayloadType.USER_GIFT.name(), PayloadType.USER_EXPRESSION.name(), PayloadType.USER_AUDIO.name(), PayloadType.USER_KNOCK.name()};
        try {
            return FloatingApplication.getInstance().getSqliteInstance().delete("messages", "(isFollow=? or isSayHiMsg=?) and isAutoSayHiMsg=? and beSupported=? and beUserSupported=? and payLoadType in(?,?,?,?,?,?,?)", content);
        } catch (Exception e) {
            LogUtil.e(logTag, "deleteUnFollowAndSayHiMessage: Exception=" + AppUtil.getErrorStack(e, -1));
            return -1;
        }
    }

    //获取聊天
    public static List<YoYoChatMsg> getMessagePageByUid(long uid, int pageNo) {
        List<YoYoChatMsg> list = new ArrayList<>();
        // pageNo goes straight into OFFSET, so it counts rows to skip, not pages. The inner query
        // takes the 20 newest rows for the uid and the outer query sorts them oldest first.
        // Example: with k_id 1..50 for one uid, pageNo 0 gives 31..50 and pageNo 20 gives 11..30.
        String sql = " select * from (select  * from (select * from messages where  payLoadType in(?,?,?,?,?,?,?) ) where uid=? order by k_id DESC   LIMIT 20 Offset " + pageNo + ") order by k_id";
        Cursor cursor = null;
        try {
            // Bind order is the seven payload names for the IN list, then the uid as a string for
            // "uid=?".
            cursor = FloatingApplication.getInstance().getSqliteInstance().rawQuery(sql, new String[]{PayloadType.USER_TEXT_LINK.name(), PayloadType.USER_TEXT.name(), PayloadType.USER_GIFT.name(), PayloadType.USER_IMG.name(), PayloadType.USER_EXPRESSION.name(), PayloadType.USER_AUDIO.name(), PayloadType.USER_KNOCK.name(), "" + uid});
            // With no rows, the empty list is returned without calling cursorToMessage. The
            // finally block still closes the cursor.
            if (cursor == null || cursor.getCount() == 0)
                return list;
            return cursorToMessage(cursor);
        } catch (Exception e) {
            LogUtil.e(logTag, "getMessagePageByUid: Exception=" + AppUtil.getErrorStack(e, -1));
            return list;
        } finally {
            // This close is the only one, because cursorToMessage leaves the cursor open.
            if (cursor != null)
                cursor.close();
        }
    }

    public static List<YoYoChatMsg> getSecretaryMessage() {
        List<YoYoChatMsg> list = new ArrayList<>();
        // Returns every secretary row, newest first, with no paging, no uid filter and no re-sort
        // to ascending order.
        String sql = "select  * from messages  where payLoadType=? order by k_id DESC";
        Cursor cursor = null;
        try {
            cursor = FloatingApplication.getInstance().getSqliteInstance().rawQuery(sql, new String[]{PayloadType.SECRETARY.name()});
            if (cursor == null || cursor.getCount() == 0)
                return list;
            return cursorToMessage(cursor);
        } catch (Exception e) {
            LogUtil.e(logTag, "getSecretaryMessage: Exception=" + AppUtil.getErrorStack(e, -1));
            return list;
        } finally {
            if (cursor != null)
                cursor.close();
        }

    }


    public static List<YoYoChatMsg> getSystemMessagePageByUid(int pageNo) {
        List<YoYoChatMsg> list = new ArrayList<>();
        // Same paging as getMessagePageByUid, but only OFFICIAL rows and no uid filter. pageNo is
        // again a row offset: pageNo 20 skips the 20 newest rows.
        String sql = " select * from (select  * from messages  where payLoadType=? order by k_id DESC LIMIT 20 Offset " + pageNo + ") order by k_id";
        Cursor cursor = null;
        try {
            cursor = FloatingApplication.getInstance().getSqliteInstance().rawQuery(sql, new String[]{PayloadType.OFFICIAL.name()});
            if (cursor == null || cursor.getCount() == 0)
                return list;
            return cursorToMessage(cursor); //必须调moveToFirst
        } catch (Exception e) {
            LogUtil.e(logTag, "getSystemMessagePageByUid: Exception=" + AppUtil.getErrorStack(e, -1));
            return list;
        } finally {
            if (cursor != null)
                cursor.close();
        }
    }

    /**
     * Builds one row from the message and returns the new row id from insert, or -1 if insert
     * fails or throws. Columns that are not put for this payload type take whatever the table
     * gives unset columns.
     */
    public static long insertMessage(YoYoChatMsg message) {
        ContentValues value = new ContentValues();
        value.put("msgId", message.getMsgId());
        value.put("localMsgId", message.getLocalMsgId());
        value.put("isFollow", message.isFollow() ? 1 : 0);
        value.put("direction", message.getDirection());
        value.put("uid", message.getUid());
        value.put("shortId", message.getShortId());
        value.put("state", message.getState());
        value.put("name", message.getName());
        value.put("time", message.getTime());
        value.put("gender", message.getGender());
        value.put("head", message.getHead());
        value.put("headwearUrl", message.getHeadwear());//头饰
        value.put("payLoadType", message.getPayLoadType());
        value.put("vipLevel", message.getVipLevel());//vip等级
        // Stored under remoteContent. cursorToMessage loads it back into the notice-show-content
        // field, not into remoteContent.
        value.put("remoteContent", message.getRemoteContent());
        value.put("content", message.getContent());
        value.put("labels", message.getLabels());
        value.put("image", message.getImage());

        // This branch runs before the try block. If getPayLoadType returns null, the exception
        // goes to the caller instead of producing -1.
        if (message.getPayLoadType().equals(PayloadType.USER_GIFT.name())) {
            value.put("giftContent", message.getGiftContent());
            value.put("giftTitle", message.getGiftTitle());
            value.put("giftIcon", message.getGiftIcon());
        } else if (message.getPayLoadType().equals(PayloadType.OFFICIAL.name())) {
            value.put("systemTitle", message.getSystemTitle());
            value.put("systemContent", message.getSystemContent());
            value.put("systemUrl", message.getSystemYoYoUrl());
            value.put("button", message.getSystemButton());
        } else if (message.getPayLoadType().equals(PayloadType.USER_TEXT_LINK.name())) {
            value.put("systemUrl", message.getSystemYoYoUrl());
            value.put("button", message.getSystemButton());
        } else if (message.getPayLoadType().equals(PayloadType.USER_EXPRESSION.name())) {
            value.put("dynamicImage", message.getDynamicImage());
            value.put("dynamicName", message.getDynamicName());
            value.put("dynamicTime", message.getDynamicTime());
            value.put("randomResult", message.getRandomResult());
            value.put("staticImage", message.getStaticImage());
            value.put("type", message.getType());
            // Every newly inserted expression message starts as not finished.
            value.put("isFinishExpression", false);
        } else if (message.getPayLoadType().equals(PayloadType.USER_AUDIO.name())) {
            value.put("audioUrl", message.getAudioUrl());
            value.put("seconds", message.getSeconds());
        }

        // Booleans are saved as 1/0 so the delete methods can match them with "0" and "1" string
        // arguments.
        value.put("beUserSupported", message.isBeUserSupported() ? 1 : 0);
        value.put("beSupported", message.getBeSupported());
        value.put("isSayHiMsg", message.isSayHiMsg() ? 1 : 0);
        value.put("isAutoSayHiMsg", message.isAutoSayHiMsg() ? 1 : 0);
        value.put("age", message.getAge());
        try {
            return FloatingApplication.getInstance().getSqliteInstance().insert("messages", null, value);
        } catch (Exception e) {
            LogUtil.e(logTag, "insertMessage: Exception=" + AppUtil.getErrorStack(e, -1));
            return -1;
        }
    }

    /**
     * True when at least one row has this msgId. Duplicates still give true.
     */
    public static boolean isExistMessage(long msgId) {
        boolean isExist = false;
        String sql = "select  * from messages  where msgId=? ";
        Cursor cursor = null;
        try {
            cursor = FloatingApplication.getInstance().getSqliteInstance().rawQuery(sql, new String[]{"" + msgId});
            if (cursor == null || cursor.getCount() == 0) {
                isExist = false;
            } else {
                isExist = true;
            }
            return isExist;
        } catch (Exception e) {
            LogUtil.e(logTag, "isExistMessage: Exception=" + AppUtil.getErrorStack(e, -1));
        } finally {
            if (cursor != null)
                cursor.close();
        }
        return isExist;
    }

    /**
     * Sets unreadCount to 0 for the uid's auto-say-hi text, image and audio rows. synchronized
     * locks on the MessageDao class.
     */
    public static synchronized void setAutoSayHiMsgReaded(long uid) {
        try {
            String sql = "update messages set unreadCount=? where payLoadType in(?,?,?) and uid=? and isAutoSayHiMsg=?";
            FloatingApplication.getInstance().getSqliteInstance().execSQL(sql, new Object[]{0, PayloadType.USER_TEXT.name(), PayloadType.USER_IMG.name(), PayloadType.USER_AUDIO.name(), uid, 1});
        } catch (Exception e) {
            LogUtil.e(logTag, "setAutoSayHiMsgReaded: Exception=" + AppUtil.getErrorStack(e, -1));
        }
    }

    /**
     * Runs the same SQL as setAutoSayHiMsgReaded but is not synchronized, so it does not wait for
     * that method's lock.
     */
    public static void setAutoSayHiMsgReadedByViewModel(long uid) {
        try {
            String sql = "update messages set unreadCount=? where payLoadType in(?,?,?) and uid=? and isAutoSayHiMsg=?";
            FloatingApplication.getInstance().getSqliteInstance().execSQL(sql, new Object[]{0, PayloadType.USER_TEXT.name(), PayloadType.USER_IMG.name(), PayloadType.USER_AUDIO.name(), uid, 1});
        } catch (Exception e) {
            LogUtil.e(logTag, "setAutoSayHiMsgReadedByViewModel: Exception=" + AppUtil.getErrorStack(e, -1));
        }
    }

    //更新头像信息
    public static void updateHead(YoYoChatMsg message) {
        // Only a USER_TEXT message triggers the update. The update itself rewrites head on every
        // row with this uid, whatever its payload type.
        if (message.getPayLoadType().equals(PayloadType.USER_TEXT.name())) {
            try {
                // Exceptions from this update are discarded without logging, so a failure leaves
                // the old head values with no trace.
                String sql = "update messages set head=? where uid=? ";
                FloatingApplication.getInstance().getSqliteInstance().execSQL(sql, new Object[]{message.getHead(), message.getUid()});
            } catch (Exception e) {

            }
        }
    }


}
