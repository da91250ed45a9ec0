/*
 * Runs the IM settings reads and writes against the im_settings table. The constructor prepares
 * one adapter for each kind of write plus a shared statement for deleteAll. insert, update and
 * delete each run their adapter over every given row inside one transaction. loadAll maps each row
 * back to a new IMSettings, looking columns up by name.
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

import os.imlive.miyin.data.model.IMSettings;

/**
 * Room's implementation of IMSettingsDao, written out in the form Room generates (no annotation
 * processor runs in this build). Every value is bound as a statement parameter.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class IMSettingsDao_Impl implements IMSettingsDao {
  public final RoomDatabase __db;

  public final EntityInsertionAdapter<IMSettings> __insertionAdapterOfIMSettings;

  public final EntityDeletionOrUpdateAdapter<IMSettings> __deletionAdapterOfIMSettings;

  public final EntityDeletionOrUpdateAdapter<IMSettings> __updateAdapterOfIMSettings;

  public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public IMSettingsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfIMSettings = new EntityInsertionAdapter<IMSettings>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an mId of 0 into NULL, so such a row gets a fresh AUTOINCREMENT key.
        // A non-zero mId replaces the row that has that key.
        return "INSERT OR REPLACE INTO `im_settings` (`mId`,`pwd`,`username`,`server_url`,`client_id`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, IMSettings value) {
        // Parameter indexes follow the column order in the query; a null string field is bound as
        // SQL NULL.
        stmt.bindLong(1, value.mId);
        if (value.mPwd == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.mPwd);
        }
        if (value.mUsername == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.mUsername);
        }
        if (value.mServerUrl == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.mServerUrl);
        }
        if (value.mClientId == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.mClientId);
        }
      }
    };
    this.__deletionAdapterOfIMSettings = new EntityDeletionOrUpdateAdapter<IMSettings>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `im_settings` WHERE `mId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, IMSettings value) {
        // Only the key is bound; the other fields have no effect on which row is deleted.
        stmt.bindLong(1, value.mId);
      }
    };
    this.__updateAdapterOfIMSettings = new EntityDeletionOrUpdateAdapter<IMSettings>(__db) {
      @Override
      public String createQuery() {
        // mId is bound twice, as the new value (1) and as the WHERE key (6), so an update keeps
        // the row's id.
        return "UPDATE OR REPLACE `im_settings` SET `mId` = ?,`pwd` = ?,`username` = ?,`server_url` = ?,`client_id` = ? WHERE `mId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, IMSettings value) {
        stmt.bindLong(1, value.mId);
        if (value.mPwd == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.mPwd);
        }
        if (value.mUsername == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.mUsername);
        }
        if (value.mServerUrl == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.mServerUrl);
        }
        if (value.mClientId == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.mClientId);
        }
        stmt.bindLong(6, value.mId);
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Compiled once and shared; acquire and release hand it out to one call at a time.
        return "DELETE FROM im_settings";
      }
    };
  }

  @Override
  public void insert(final IMSettings... settings) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All rows go in one transaction. If any row throws, setTransactionSuccessful is skipped and
      // endTransaction rolls back the whole call.
      __insertionAdapterOfIMSettings.insert(settings);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final IMSettings... settings) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Runs the update once per row; a row whose mId matches nothing changes nothing and raises
      // no error.
      __updateAdapterOfIMSettings.handleMultiple(settings);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final IMSettings... settings) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfIMSettings.handleMultiple(settings);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // Acquired before the transaction and released in finally, so the shared statement goes back
    // even when the delete fails.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public List<IMSettings> loadAll() {
    final String _sql = "SELECT * FROM im_settings";
    // The query has no bind arguments, hence 0.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
        // Each column index is looked up once before the loop; a missing column throws.
        final int _cursorIndexOfmId = CursorUtil.getColumnIndexOrThrow(_cursor, "mId");
        final int _cursorIndexOfmPwd = CursorUtil.getColumnIndexOrThrow(_cursor, "pwd");
        final int _cursorIndexOfmUsername = CursorUtil.getColumnIndexOrThrow(_cursor, "username");
        final int _cursorIndexOfmServerUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "server_url");
        final int _cursorIndexOfmClientId = CursorUtil.getColumnIndexOrThrow(_cursor, "client_id");
        // An empty table gives an empty list, never null.
        final List<IMSettings> _result = new ArrayList<IMSettings>(_cursor.getCount());
        while(_cursor.moveToNext()) {
          final IMSettings _item = new IMSettings();
          _item.mId = _cursor.getLong(_cursorIndexOfmId);
          _item.mPwd = _cursor.isNull(_cursorIndexOfmPwd) ? null : _cursor.getString(_cursorIndexOfmPwd);
          _item.mUsername = _cursor.isNull(_cursorIndexOfmUsername) ? null : _cursor.getString(_cursorIndexOfmUsername);
          _item.mServerUrl = _cursor.isNull(_cursorIndexOfmServerUrl) ? null : _cursor.getString(_cursorIndexOfmServerUrl);
          _item.mClientId = _cursor.isNull(_cursorIndexOfmClientId) ? null : _cursor.getString(_cursorIndexOfmClientId);
          _result.add(_item);
        }
      return _result;
    } finally {
      // The cursor is closed and the query released back to its pool even if reading a row throws.
      _cursor.close();
      _statement.release();
    }
  }
}
