/*
 * Implements HideConfigDao against the hideconfig table. The constructor prepares one adapter each
 * for insert, delete by id and update by id, plus a shared statement that deletes every row; these
 * are built once and reused on each call. Each write method runs inside a transaction on the
 * shared RoomDatabase and commits only if the statement did not throw. getConfig reads all rows
 * through a cursor and copies each column into a new HideConfigDataInfo. Binding order in the
 * adapters must match the column order in their SQL.
 */
package os.imlive.miyin.data.db.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

import os.imlive.miyin.data.model.HideConfigDataInfo;

@SuppressWarnings({"unchecked", "deprecation"})
public final class HideConfigDao_Impl implements HideConfigDao {
  // Database that every adapter and query runs against; it also owns the transactions opened here.
  public final RoomDatabase __db;

  public final EntityInsertionAdapter<HideConfigDataInfo> __insertionAdapterOfHideConfigDataInfo;

  public final EntityDeletionOrUpdateAdapter<HideConfigDataInfo> __deletionAdapterOfHideConfigDataInfo;

  public final EntityDeletionOrUpdateAdapter<HideConfigDataInfo> __updateAdapterOfHideConfigDataInfo;

  // Compiled once and reused across calls to deleteAllConfig; each use needs a matching acquire
  // and release.
  public final SharedSQLiteStatement __preparedStmtOfDeleteAllConfig;

  public HideConfigDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfHideConfigDataInfo = new EntityInsertionAdapter<HideConfigDataInfo>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so AUTOINCREMENT picks the key: an object with
        // id 0 gets the next free id, while one with id 7 is inserted as 7, and if row 7 already
        // exists, OR ABORT makes the insert fail with a constraint error.
        return "INSERT OR ABORT INTO `hideconfig` (`id`,`intimateListVal`,`intimateListEntrance`,`intimateListRules`,`liveContributeVal`,`liveContributeEntrance`,`liveContributeRules`,`liveGuardEntrance`,`liveGuardRules`,`roomPopListEntrance`,`roomContributeVal`,`unionContributeInfoVal`,`livePkSeats`,`roomMikeCount`,`liveGuardVal`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, HideConfigDataInfo value) {
        // Indices are 1-based and follow the column list in createQuery; each getter's value is
        // bound as a long.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getIntimateListVal());
        stmt.bindLong(3, value.getIntimateListEntrance());
        stmt.bindLong(4, value.getIntimateListRules());
        stmt.bindLong(5, value.getLiveContributeVal());
        stmt.bindLong(6, value.getLiveContributeEntrance());
        stmt.bindLong(7, value.getLiveContributeRules());
        stmt.bindLong(8, value.getLiveGuardEntrance());
        stmt.bindLong(9, value.getLiveGuardRules());
        stmt.bindLong(10, value.getRoomPopListEntrance());
        stmt.bindLong(11, value.getRoomContributeVal());
        stmt.bindLong(12, value.getUnionContributeInfoVal());
        stmt.bindLong(13, value.getLivePkSeats());
        stmt.bindLong(14, value.getRoomMikeCount());
        stmt.bindLong(15, value.getLiveGuardVal());
      }
    };
    this.__deletionAdapterOfHideConfigDataInfo = new EntityDeletionOrUpdateAdapter<HideConfigDataInfo>(__db) {
      @Override
      public String createQuery() {
        // Only the primary key is bound, so the object's other fields play no part in choosing the
        // row.
        return "DELETE FROM `hideconfig` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, HideConfigDataInfo value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfHideConfigDataInfo = new EntityDeletionOrUpdateAdapter<HideConfigDataInfo>(__db) {
      @Override
      public String createQuery() {
        // id appears in both SET and WHERE, and both take getId(), so the key never changes and
        // the row matched is the one with that id. If no row has it, nothing is updated and no
        // error is raised.
        return "UPDATE OR ABORT `hideconfig` SET `id` = ?,`intimateListVal` = ?,`intimateListEntrance` = ?,`intimateListRules` = ?,`liveContributeVal` = ?,`liveContributeEntrance` = ?,`liveContributeRules` = ?,`liveGuardEntrance` = ?,`liveGuardRules` = ?,`roomPopListEntrance` = ?,`roomContributeVal` = ?,`unionContributeInfoVal` = ?,`livePkSeats` = ?,`roomMikeCount` = ?,`liveGuardVal` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, HideConfigDataInfo value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getIntimateListVal());
        stmt.bindLong(3, value.getIntimateListEntrance());
        stmt.bindLong(4, value.getIntimateListRules());
        stmt.bindLong(5, value.getLiveContributeVal());
        stmt.bindLong(6, value.getLiveContributeEntrance());
        stmt.bindLong(7, value.getLiveContributeRules());
        stmt.bindLong(8, value.getLiveGuardEntrance());
        stmt.bindLong(9, value.getLiveGuardRules());
        stmt.bindLong(10, value.getRoomPopListEntrance());
        stmt.bindLong(11, value.getRoomContributeVal());
        stmt.bindLong(12, value.getUnionContributeInfoVal());
        stmt.bindLong(13, value.getLivePkSeats());
        stmt.bindLong(14, value.getRoomMikeCount());
        stmt.bindLong(15, value.getLiveGuardVal());
        stmt.bindLong(16, value.getId());
      }
    };
    this.__preparedStmtOfDeleteAllConfig = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM hideconfig";
        return _query;
      }
    };
  }

  @Override
  public void insertConfig(HideConfigDataInfo configData) {
    // Throws if the thread is inside a suspending transaction, because this method opens a
    // blocking one of its own.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The generated id is neither returned nor written back, so configData keeps whatever id it
      // had, 0 included.
      __insertionAdapterOfHideConfigDataInfo.insert(configData);
      // Without this mark, endTransaction rolls back; an exception from insert skips it, so a
      // failed insert leaves the table unchanged.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAllConfig(HideConfigDataInfo configData) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle returns the number of rows affected, which is dropped here; an id with no matching
      // row deletes nothing and raises no error.
      __deletionAdapterOfHideConfigDataInfo.handle(configData);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<HideConfigDataInfo> getConfig() {
    final String _sql = "SELECT * FROM hideconfig";
    // Takes zero bind arguments; the statement comes from a pool and goes back through release in
    // the finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // Passes false and null, so the cursor is not copied into memory first and no cancellation
    // signal is given.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up once before the loop; a missing column throws
      // IllegalArgumentException instead of reading a wrong index.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfIntimateListVal = CursorUtil.getColumnIndexOrThrow(_cursor, "intimateListVal");
      final int _cursorIndexOfIntimateListEntrance = CursorUtil.getColumnIndexOrThrow(_cursor, "intimateListEntrance");
      final int _cursorIndexOfIntimateListRules = CursorUtil.getColumnIndexOrThrow(_cursor, "intimateListRules");
      final int _cursorIndexOfLiveContributeVal = CursorUtil.getColumnIndexOrThrow(_cursor, "liveContributeVal");
      final int _cursorIndexOfLiveContributeEntrance = CursorUtil.getColumnIndexOrThrow(_cursor, "liveContributeEntrance");
      final int _cursorIndexOfLiveContributeRules = CursorUtil.getColumnIndexOrThrow(_cursor, "liveContributeRules");
      final int _cursorIndexOfLiveGuardEntrance = CursorUtil.getColumnIndexOrThrow(_cursor, "liveGuardEntrance");
      final int _cursorIndexOfLiveGuardRules = CursorUtil.getColumnIndexOrThrow(_cursor, "liveGuardRules");
      final int _cursorIndexOfRoomPopListEntrance = CursorUtil.getColumnIndexOrThrow(_cursor, "roomPopListEntrance");
      final int _cursorIndexOfRoomContributeVal = CursorUtil.getColumnIndexOrThrow(_cursor, "roomContributeVal");
      final int _cursorIndexOfUnionContributeInfoVal = CursorUtil.getColumnIndexOrThrow(_cursor, "unionContributeInfoVal");
      final int _cursorIndexOfLivePkSeats = CursorUtil.getColumnIndexOrThrow(_cursor, "livePkSeats");
      final int _cursorIndexOfRoomMikeCount = CursorUtil.getColumnIndexOrThrow(_cursor, "roomMikeCount");
      final int _cursorIndexOfLiveGuardVal = CursorUtil.getColumnIndexOrThrow(_cursor, "liveGuardVal");
      // Sized to the row count; an empty table yields an empty list, never null.
      final List<HideConfigDataInfo> _result = new ArrayList<HideConfigDataInfo>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final HideConfigDataInfo _item;
        _item = new HideConfigDataInfo();
        final int _tmpId;
        // Every column is read with getInt, so stored values are taken as 32-bit ints.
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final int _tmpIntimateListVal;
        _tmpIntimateListVal = _cursor.getInt(_cursorIndexOfIntimateListVal);
        _item.setIntimateListVal(_tmpIntimateListVal);
        final int _tmpIntimateListEntrance;
        _tmpIntimateListEntrance = _cursor.getInt(_cursorIndexOfIntimateListEntrance);
        _item.setIntimateListEntrance(_tmpIntimateListEntrance);
        final int _tmpIntimateListRules;
        _tmpIntimateListRules = _cursor.getInt(_cursorIndexOfIntimateListRules);
        _item.setIntimateListRules(_tmpIntimateListRules);
        final int _tmpLiveContributeVal;
        _tmpLiveContributeVal = _cursor.getInt(_cursorIndexOfLiveContributeVal);
        _item.setLiveContributeVal(_tmpLiveContributeVal);
        final int _tmpLiveContributeEntrance;
        _tmpLiveContributeEntrance = _cursor.getInt(_cursorIndexOfLiveContributeEntrance);
        _item.setLiveContributeEntrance(_tmpLiveContributeEntrance);
        final int _tmpLiveContributeRules;
        _tmpLiveContributeRules = _cursor.getInt(_cursorIndexOfLiveContributeRules);
        _item.setLiveContributeRules(_tmpLiveContributeRules);
        final int _tmpLiveGuardEntrance;
        _tmpLiveGuardEntrance = _cursor.getInt(_cursorIndexOfLiveGuardEntrance);
        _item.setLiveGuardEntrance(_tmpLiveGuardEntrance);
        final int _tmpLiveGuardRules;
        _tmpLiveGuardRules = _cursor.getInt(_cursorIndexOfLiveGuardRules);
        _item.setLiveGuardRules(_tmpLiveGuardRules);
        final int _tmpRoomPopListEntrance;
        _tmpRoomPopListEntrance = _cursor.getInt(_cursorIndexOfRoomPopListEntrance);
        _item.setRoomPopListEntrance(_tmpRoomPopListEntrance);
        final int _tmpRoomContributeVal;
        _tmpRoomContributeVal = _cursor.getInt(_cursorIndexOfRoomContributeVal);
        _item.setRoomContributeVal(_tmpRoomContributeVal);
        final int _tmpUnionContributeInfoVal;
        _tmpUnionContributeInfoVal = _cursor.getInt(_cursorIndexOfUnionContributeInfoVal);
        _item.setUnionContributeInfoVal(_tmpUnionContributeInfoVal);
        final int _tmpLivePkSeats;
        _tmpLivePkSeats = _cursor.getInt(_cursorIndexOfLivePkSeats);
        _item.setLivePkSeats(_tmpLivePkSeats);
        final int _tmpRoomMikeCount;
        _tmpRoomMikeCount = _cursor.getInt(_cursorIndexOfRoomMikeCount);
        _item.setRoomMikeCount(_tmpRoomMikeCount);
        final int _tmpLiveGuardVal;
        _tmpLiveGuardVal = _cursor.getInt(_cursorIndexOfLiveGuardVal);
        _item.setLiveGuardVal(_tmpLiveGuardVal);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled query released even if reading a row throws; the
      // statement must not be reused after release.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void updateConfig(HideConfigDataInfo hideConfigDataInfo) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfHideConfigDataInfo.handle(hideConfigDataInfo);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAllConfig() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllConfig.acquire();
    __db.beginTransaction();
    try {
      // Returns the number of rows deleted, which is dropped here; on an empty table this deletes
      // nothing and raises no error.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released after the transaction ends, even when execution threw, so the shared statement
      // can go to the next caller.
      __preparedStmtOfDeleteAllConfig.release(_stmt);
    }
  }
}
