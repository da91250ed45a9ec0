/*
 * Every public method only queues a task on one background thread, so work never blocks the caller
 * and runs in the order it was requested. Write tasks change the messages table through MessageDao
 * and messages_remote through update, delete or RemoteMessageDao. They then call refreshLists,
 * which re-reads messages_remote and republishes the split list and the total unread. The three
 * where-clause constants serve both the reads and the matching updates and deletes, so a row a
 * screen lists is the row its clear or delete action reaches. Failed queries and writes are logged
 * and show up as empty results or unchanged rows, not as exceptions.
 */
package os.imlive.miyin.vm;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import os.imlive.miyin.FloatingApplication;
import os.imlive.miyin.data.db.message.MessageDao;
import os.imlive.miyin.data.db.message.RemoteMessageDao;
import os.imlive.miyin.data.im.payload.PayloadType;
import os.imlive.miyin.data.model.ChatRemoteList;
import os.imlive.miyin.data.model.YoYoChatMsg;
import os.imlive.miyin.data.model.manager.ChatListLiveData;
import os.imlive.miyin.data.model.manager.MsgStateLiveData;
import os.imlive.miyin.data.model.manager.UnreadCountLiveData;
import os.imlive.miyin.util.AppUtil;
import os.imlive.miyin.util.LogUtil;

/**
 * 消息 ViewModel
 * Reads and changes the local message store for the message screens: the "messages" table (one
 * row per message, through MessageDao) and the "messages_remote" table (one row per conversation,
 * kept up to date by RemoteMessageDao). Work runs on one background thread, in call order, and
 * results are posted to the LiveData the screens observe. The conversation list goes to the
 * app-wide ChatListLiveData and the unread total to UnreadCountLiveData.
 *
 * A conversation row is a say-hi row when it is an auto greeting nobody answered
 * (isAutoSayHiMsg=1, beSupported=0, text/image/audio), an unfollowed/say-hi row when it is from
 * someone not followed or a greeting, with no answer either way (the rows
 * MessageDao.deleteUnFollowAndSayHiMessage clears), and a friend row otherwise.
 */
public class ChatViewModel extends ViewModel {

    public static final String logTag = "ChatViewModel";

    private static final String TABLE = "messages_remote";

    /**
     * Seven placeholders, filled by the seven names userTypes returns. Any SQL built on this
     * constant must pass those names at the matching positions in its argument array.
     */
    private static final String USER_TYPES = "payLoadType in(?,?,?,?,?,?,?)";
    /**
     * Three placeholders, filled by the three names from autoSayHiTypes.
     */
    private static final String AUTO_SAY_HI = "isAutoSayHiMsg=1 and beSupported=0 and payLoadType in(?,?,?)";
    /**
     * The clause ends with USER_TYPES, so its only arguments are userTypes(). Because it requires
     * isAutoSayHiMsg=0 while AUTO_SAY_HI requires 1, no row matches both.
     */
    private static final String UN_FOLLOW_SAY_HI = "(isFollow=0 or isSayHiMsg=1) and isAutoSayHiMsg=0 and beSupported=0 and beUserSupported=0 and " + USER_TYPES;

    /**
     * A single thread keeps tasks in call order. For example, saveMsgTo followed by
     * updateMsgStateLocal on the same message stores the row before its state changes.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    private final MutableLiveData<List<YoYoChatMsg>> chatInfos = new MutableLiveData<>();
    private final MutableLiveData<List<YoYoChatMsg>> systemLiveData = new MutableLiveData<>();
    private final MutableLiveData<List<YoYoChatMsg>> secretaryLiveData = new MutableLiveData<>();
    private final MutableLiveData<List<YoYoChatMsg>> unFollowAndSayHiLiveData = new MutableLiveData<>();
    private final MutableLiveData<List<YoYoChatMsg>> autoSayHiLiveData = new MutableLiveData<>();

    private static String[] userTypes() {
        return new String[]{PayloadType.USER_TEXT_LINK.name(), PayloadType.USER_TEXT.name(), PayloadType.USER_IMG.name(),
                PayloadType.USER_GIFT.name(), PayloadType.USER_EXPRESSION.name(), PayloadType.USER_AUDIO.name(),
                PayloadType.USER_KNOCK.name()};
    }

    private static String[] autoSayHiTypes() {
        return new String[]{PayloadType.USER_TEXT.name(), PayloadType.USER_IMG.name(), PayloadType.USER_AUDIO.name()};
    }

    /**
     * The application's SQLite handle, fetched from FloatingApplication on each call.
     */
    private static SQLiteDatabase db() {
        return FloatingApplication.getInstance().getSqliteInstance();
    }

    /**
     * The where text is pasted into the SQL, while values go in through the ? placeholders in
     * args. A null cursor, zero rows and any exception all return a new empty list, so callers
     * cannot tell a failure from no rows. The cursor is closed in every case.
     */
    private static List<YoYoChatMsg> query(String where, String[] args) {
        Cursor cursor = null;
        try {
            cursor = db().rawQuery("select * from " + TABLE + " where " + where + " order by time DESC", args);
            if (cursor == null || cursor.getCount() == 0) {
                return new ArrayList<>();
            }
            return cursorToRemote(cursor);
        } catch (Exception e) {
            LogUtil.e(logTag, "query: Exception=" + AppUtil.getErrorStack(e, -1));
            return new ArrayList<>();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Conversation rows of messages_remote, which has no image, system, gift or sound columns
     * (MessageDao.cursorToMessage reads those) but keeps the unread count.
     */
    private static List<YoYoChatMsg> cursorToRemote(Cursor cursor) {
        // Rows are added in cursor order, which keeps the time DESC order from query. Flag columns
        // are read as int > 0, so any positive value counts as true.
        List<YoYoChatMsg> list = new ArrayList<>();
        while (cursor.moveToNext()) {
            YoYoChatMsg message = new YoYoChatMsg();
            message.setMsgId(cursor.getLong(cursor.getColumnIndex("msgId")));
            message.setLocalMsgId(cursor.getString(cursor.getColumnIndex("localMsgId")));
            message.setContent(cursor.getString(cursor.getColumnIndex("content")));
            message.setRemoteContent(cursor.getString(cursor.getColumnIndex("remoteContent")));
            message.setHead(cursor.getString(cursor.getColumnIndex("head")));
            message.setHeadwear(cursor.getString(cursor.getColumnIndex("headwearUrl")));
            message.setName(cursor.getString(cursor.getColumnIndex("name")));
            message.setVipLevel(cursor.getString(cursor.getColumnIndex("vipLevel")));
            message.setUid(cursor.getLong(cursor.getColumnIndex("uid")));
            message.setShortId(cursor.getLong(cursor.getColumnIndex("shortId")));
            message.setGender(cursor.getString(cursor.getColumnIndex("gender")));
            message.setTime(cursor.getLong(cursor.getColumnIndex("time")));
            message.setDirection(cursor.getInt(cursor.getColumnIndex("direction")));
            message.setLabels(cursor.getString(cursor.getColumnIndex("labels")));
            message.setLabelList();
            message.setFollow(cursor.getInt(cursor.getColumnIndex("isFollow")) > 0);
            message.setState(cursor.getInt(cursor.getColumnIndex("state")));
            message.setPayLoadType(cursor.getString(cursor.getColumnIndex("payLoadType")));
            message.setUnreadCount(cursor.getInt(cursor.getColumnIndex("unreadCount")));
            message.setBeUserSupported(cursor.getInt(cursor.getColumnIndex("beUserSupported")) > 0);
            message.setBeSupported(cursor.getInt(cursor.getColumnIndex("beSupported")));
            message.setSayHiMsg(cursor.getInt(cursor.getColumnIndex("isSayHiMsg")) > 0);
            message.setAuToSayHiMsg(cursor.getInt(cursor.getColumnIndex("isAutoSayHiMsg")) > 0);
            message.setAge(cursor.getLong(cursor.getColumnIndex("age")));
            list.add(message);
        }
        return list;
    }

    /**
     * Sums unreadCount over the list, giving 0 for an empty list. For example, rows with 2, 0 and
     * 5 unread give 7.
     */
    private static int unread(List<YoYoChatMsg> list) {
        int count = 0;
        for (YoYoChatMsg msg : list) {
            count += msg.getUnreadCount();
        }
        return count;
    }

    /**
     * A failure is logged and swallowed, and the calling task goes on to refresh as if the write
     * had succeeded.
     */
    private static void update(String sql, Object[] args) {
        try {
            db().execSQL(sql, args);
        } catch (Exception e) {
            LogUtil.e(logTag, "update: Exception=" + AppUtil.getErrorStack(e, -1));
        }
    }

    /**
     * A null where clause makes SQLiteDatabase.delete remove every row of messages_remote, which
     * deleteAllMessage relies on.
     */
    private static void delete(String where, String[] args) {
        try {
            db().delete(TABLE, where, args);
        } catch (Exception e) {
            LogUtil.e(logTag, "delete: Exception=" + AppUtil.getErrorStack(e, -1));
        }
    }

    /**
     * The items of a come first, then those of b. The order matters because the joined array fills
     * the placeholders from left to right.
     */
    private static String[] concat(String[] a, String[] b) {
        String[] all = new String[a.length + b.length];
        System.arraycopy(a, 0, all, 0, a.length);
        System.arraycopy(b, 0, all, a.length, b.length);
        return all;
    }

    private static List<YoYoChatMsg> loadAutoSayHi() {
        return query(AUTO_SAY_HI, autoSayHiTypes());
    }

    private static List<YoYoChatMsg> loadUnFollowAndSayHi() {
        return query(UN_FOLLOW_SAY_HI, userTypes());
    }

    /**
     * Friend rows: every conversation row that is neither an auto greeting nor an
     * unfollowed/say-hi row, including the system and secretary rows. A flag column left empty
     * counts as not matching, so such a row stays a friend row.
     */
    private static List<YoYoChatMsg> loadFriends() {
        // The three AUTO_SAY_HI placeholders come first in this text and the seven
        // UN_FOLLOW_SAY_HI ones after them. That is why the arguments are autoSayHiTypes then
        // userTypes, ten in all.
        String where = "not coalesce((" + AUTO_SAY_HI + "), 0) and not coalesce((" + UN_FOLLOW_SAY_HI + "), 0)";
        return query(where, concat(autoSayHiTypes(), userTypes()));
    }

    /**
     * Each conversation row lands in exactly one of the three lists. The auto and unfollowed lists
     * need isAutoSayHiMsg 1 and 0 respectively, and friends takes every row matching neither. The
     * total therefore counts each row once; for example, friends with 3 unread, unfollowed with 2
     * and auto with 1 give count_total 6. The three queries are separate reads, not one
     * transaction.
     */
    private static ChatRemoteList loadChatList() {
        ChatRemoteList chatList = new ChatRemoteList();
        List<YoYoChatMsg> friends = loadFriends();
        List<YoYoChatMsg> unFollow = loadUnFollowAndSayHi();
        List<YoYoChatMsg> autoSayHi = loadAutoSayHi();
        chatList.setMessages_friend(friends);
        chatList.messagesUnFollowAndSayHiList = unFollow;
        chatList.messagesAutoSayHiList = autoSayHi;
        chatList.setCountUnFollowAndSayHiUnRead(unread(unFollow));
        chatList.setCountAutoSayHiUnRead(unread(autoSayHi));
        chatList.setCount_total(unread(friends) + chatList.getCountUnFollowAndSayHiUnRead() + chatList.getCountAutoSayHiUnRead());
        return chatList;
    }

    /**
     * Runs on the executor thread at the end of each write task, so the list and the badge total
     * come from the same loadChatList result.
     */
    private void refreshLists() {
        ChatRemoteList chatList = loadChatList();
        ChatListLiveData.getInstance().setChatList(chatList);
        UnreadCountLiveData.getInstance().setUnreadCount(chatList.getCount_total());
    }

    // ---- lists

    public LiveData<ChatRemoteList> getChatRemoteListLiveData() {
        // Returns the app-wide holder, which is shared with every other instance and screen rather
        // than owned by this model.
        return ChatListLiveData.getInstance();
    }

    public LiveData<List<YoYoChatMsg>> getChatInfos() {
        return chatInfos;
    }

    public LiveData<List<YoYoChatMsg>> getSystemLiveData() {
        return systemLiveData;
    }

    public LiveData<List<YoYoChatMsg>> getSecretaryLiveData() {
        return secretaryLiveData;
    }

    public LiveData<List<YoYoChatMsg>> getUnFollowAndSayHiLiveData() {
        return unFollowAndSayHiLiveData;
    }

    public LiveData<List<YoYoChatMsg>> getAutoSayHiLiveData() {
        return autoSayHiLiveData;
    }

    public void fetchAllChatList() {
        // Publishes only the list; the unread total is left to fetchUnreadCount or to a write
        // task.
        executor.execute(() -> ChatListLiveData.getInstance().setChatList(loadChatList()));
    }

    public void fetchUnreadCount() {
        // Runs all three list queries only to sum their unread counts.
        executor.execute(() -> UnreadCountLiveData.getInstance().setUnreadCount(loadChatList().getCount_total()));
    }

    public void fetchUnFollowAndSayHiList() {
        executor.execute(() -> unFollowAndSayHiLiveData.postValue(loadUnFollowAndSayHi()));
    }

    public void fetchAutoSayHiList() {
        executor.execute(() -> autoSayHiLiveData.postValue(loadAutoSayHi()));
    }

    public void fetchSecretaryList() {
        executor.execute(() -> secretaryLiveData.postValue(MessageDao.getSecretaryMessage()));
    }

    /**
     * offset is a row count: 0 for the newest page, the number of rows shown for older ones.
     */
    public void getPersonalChatList(long uid, int offset) {
        // For example, with 20 rows already shown, an offset of 20 asks for the page that follows
        // them.
        executor.execute(() -> chatInfos.postValue(MessageDao.getMessagePageByUid(uid, offset)));
    }

    public void getSystemChatList(int offset) {
        executor.execute(() -> systemLiveData.postValue(MessageDao.getSystemMessagePageByUid(offset)));
    }

    // ---- read state

    public void updateMsgRead(String localMsgId) {
        executor.execute(() -> {
            // Clears the badge of the one conversation row whose localMsgId matches.
            update("update " + TABLE + " set unreadCount=0 where localMsgId=?", new Object[]{localMsgId});
            refreshLists();
        });
    }

    public void ignoreUnreadCount() {
        executor.execute(() -> {
            // With no where clause, every conversation row goes to zero, friend or not. The empty
            // array matches the absence of placeholders.
            update("update " + TABLE + " set unreadCount=0", new Object[]{});
            refreshLists();
        });
    }

    public void ignoreUnreadCountAutoSayHi() {
        executor.execute(() -> {
            // Clears only the rows the auto say-hi list shows. It then republishes both the split
            // list and that list for its own screen.
            update("update " + TABLE + " set unreadCount=0 where " + AUTO_SAY_HI, autoSayHiTypes());
            refreshLists();
            autoSayHiLiveData.postValue(loadAutoSayHi());
        });
    }

    public void ignoreUnreadCountUnFollowAndSayHi() {
        executor.execute(() -> {
            // Clears only the rows the unfollowed/say-hi list shows. It then republishes both the
            // split list and that list for its own screen.
            update("update " + TABLE + " set unreadCount=0 where " + UN_FOLLOW_SAY_HI, userTypes());
            refreshLists();
            unFollowAndSayHiLiveData.postValue(loadUnFollowAndSayHi());
        });
    }

    public void UpdateMessageByUid(long uid) {
        executor.execute(() -> {
            RemoteMessageDao.UpdateMessageByUid(uid);
            refreshLists();
        });
    }

    public void setAutoSayHiMsgReadedByViewModel(long uid) {
        executor.execute(() -> {
            // Neither call is followed by refreshLists, so the published lists keep their values
            // until a later task refreshes them.
            MessageDao.setAutoSayHiMsgReadedByViewModel(uid);
            RemoteMessageDao.setAutoSayHiMsgReaded(uid);
        });
    }

    /**
     * Marks the conversation with uid as answered (1) or not (0), in both tables. An answered
     * greeting moves from the say-hi list to the friend list.
     */
    public void setMessageBeSupportedByViewModel(long uid, int beSupported) {
        executor.execute(() -> {
            // The messages table is changed first, then messages_remote. Only the second change
            // affects what refreshLists reads.
            update("update messages set beSupported=? where uid=?", new Object[]{beSupported, uid});
            update("update " + TABLE + " set beSupported=? where uid=?", new Object[]{beSupported, uid});
            refreshLists();
        });
    }

    // ---- saving and sending state

    /**
     * Stores a message this user sends and updates its conversation row without adding unread.
     */
    public void saveMsgTo(YoYoChatMsg msg) {
        executor.execute(() -> {
            // In one task, the message row is inserted, then its conversation row is updated, then
            // the lists are republished.
            MessageDao.insertMessage(msg);
            RemoteMessageDao.checkChattingMessageByUidFrom(msg, false);
            refreshLists();
        });
    }

    public void updateMsgStateLocal(YoYoChatMsg msg, int state) {
        // The state is set on the caller's thread before the task is queued, so the caller's
        // object shows it at once. The same object reaches MsgStateLiveData only after the store
        // write.
        msg.setState(state);
        executor.execute(() -> {
            MessageDao.UpdateMessageStateByLocalId(state, msg.getLocalMsgId());
            MsgStateLiveData.getInstance().setMsgState(msg);
        });
    }

    /**
     * As updateMsgStateLocal, for a message the open chat already shows: only the store changes.
     */
    public void updateMsgStateLocalList(YoYoChatMsg msg, int state) {
        // Neither MsgStateLiveData nor the conversation lists are touched.
        executor.execute(() -> MessageDao.UpdateMessageStateByLocalId(state, msg.getLocalMsgId()));
    }

    // ---- deleting

    public void deleteUserMessage(YoYoChatMsg msg) {
        executor.execute(() -> {
            MessageDao.DeleteMessageByUid(msg.getUid());
            // The uid comes first, then the seven types, matching "uid=?" ahead of the in(...)
            // list. Only that person's user-typed rows are removed; system or secretary rows with
            // the same uid remain.
            delete("uid=? and " + USER_TYPES, concat(new String[]{"" + msg.getUid()}, userTypes()));
            refreshLists();
        });
    }

    public void deleteSystemMessage() {
        executor.execute(() -> {
            MessageDao.DeletefSystemMessage();
            // Removes only OFFICIAL conversation rows.
            delete("payLoadType=?", new String[]{PayloadType.OFFICIAL.name()});
            refreshLists();
        });
    }

    public void deletesSecretaryMessage() {
        executor.execute(() -> {
            MessageDao.DeleteSecretaryMessage();
            delete("payLoadType=?", new String[]{PayloadType.SECRETARY.name()});
            refreshLists();
        });
    }

    public void deleteAutoSayHiMessage() {
        executor.execute(() -> {
            MessageDao.deleteAutoSayHiMessage();
            delete(AUTO_SAY_HI, autoSayHiTypes());
            refreshLists();
            // Posts an empty list without querying again, since the matching rows were just
            // deleted.
            autoSayHiLiveData.postValue(new ArrayList<>());
        });
    }

    public void deleteUnFollowAndSayHiMessage() {
        executor.execute(() -> {
            MessageDao.deleteUnFollowAndSayHiMessage();
            delete(UN_FOLLOW_SAY_HI, userTypes());
            refreshLists();
            // Posts an empty list without querying again, since the matching rows were just
            // deleted.
            unFollowAndSayHiLiveData.postValue(new ArrayList<>());
        });
    }

    public void deleteAllMessage() {
        executor.execute(() -> {
            MessageDao.deleteAllMessage();
            // A null where clause and null arguments remove every conversation row.
            delete(null, null);
            refreshLists();
        });
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Tasks already queued still run, but any later call to execute throws
        // RejectedExecutionException.
        executor.shutdown();
    }
}
