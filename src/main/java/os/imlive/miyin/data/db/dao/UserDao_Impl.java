/*
 * Moves User objects to and from the `user` table. insert and update bind the same fourteen User
 * fields in one fixed column order, deleteAll runs one shared DELETE statement, and loadAll
 * rebuilds a User from each cursor row. The covers list passes through ListConverter in both
 * directions. Each write opens its own transaction on the RoomDatabase and ends it in a finally
 * block, so a thrown exception leaves nothing committed. All four methods first assert that the
 * caller is not inside a suspending transaction.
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

import os.imlive.miyin.data.db.converter.ListConverter;
import os.imlive.miyin.data.model.User;

/**
 * Room's implementation of UserDao, written out in the form Room generates (no annotation
 * processor runs in this build). Every value is bound as a statement parameter.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class UserDao_Impl implements UserDao {
  // Every statement and transaction here runs against this database, and it is handed to each
  // adapter so they compile their statements on it.
  public final RoomDatabase __db;

  // Compiles the INSERT OR REPLACE once and rebinds it on each insert() call.
  public final EntityInsertionAdapter<User> __insertionAdapterOfUser;

  // Backs update(): its handle() binds a User and runs the UPDATE keyed by uid.
  public final EntityDeletionOrUpdateAdapter<User> __updateAdapterOfUser;

  // Reusable DELETE statement that deleteAll() must acquire and release on each call, so the next
  // call can reuse it.
  public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  // One converter shared by both adapters and by loadAll, turning mCovers into a single text
  // column and back.
  public final ListConverter __listConverter = new ListConverter();

  public UserDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Parameter positions in bind() below must follow this query's column list one to one, so
    // adding a column means changing the list and every index after it.
    this.__insertionAdapterOfUser = new EntityInsertionAdapter<User>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `user` (`token`,`country`,`bio`,`short_id`,`age`,`gender`,`uid`,`avatar`,`name`,`level_icon`,`covers`,`birthday`,`headwearUrl`,`auspiciousNum`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // String fields are bound as NULL when they are null, while short_id, age, uid, birthday and
      // auspiciousNum are always bound with bindLong.
      @Override
      public void bind(SupportSQLiteStatement stmt, User value) {
        if (value.mToken == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.mToken);
        }
        if (value.mCountry == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.mCountry);
        }
        if (value.mBio == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.mBio);
        }
        stmt.bindLong(4, value.mShortId);
        stmt.bindLong(5, value.mAge);
        if (value.mGender == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.mGender);
        }
        stmt.bindLong(7, value.mUid);
        if (value.mAvatar == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.mAvatar);
        }
        if (value.mName == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.mName);
        }
        if (value.mLevelIcon == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.mLevelIcon);
        }
        // A null result from the converter stores NULL in covers, not an empty string.
        final String _tmp = __listConverter.listToString(value.mCovers);
        if (_tmp == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, _tmp);
        }
        stmt.bindLong(12, value.mBirthday);
        if (value.headwearUrl == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.headwearUrl);
        }
        // The field mLiangNum is stored in the column named auspiciousNum, and loadAll reads it
        // back from that same column.
        stmt.bindLong(14, value.mLiangNum);
      }
    };
    this.__updateAdapterOfUser = new EntityDeletionOrUpdateAdapter<User>(__db) {
      @Override
      public String createQuery() {
        // With OR REPLACE, a unique-key conflict, for example changing a row to a key another row
        // already holds, removes the clashing row instead of failing.
        return "UPDATE OR REPLACE `user` SET `token` = ?,`country` = ?,`bio` = ?,`short_id` = ?,`age` = ?,`gender` = ?,`uid` = ?,`avatar` = ?,`name` = ?,`level_icon` = ?,`covers` = ?,`birthday` = ?,`headwearUrl` = ?,`auspiciousNum` = ? WHERE `uid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, User value) {
        if (value.mToken == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.mToken);
        }
        if (value.mCountry == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.mCountry);
        }
        if (value.mBio == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.mBio);
        }
        stmt.bindLong(4, value.mShortId);
        stmt.bindLong(5, value.mAge);
        if (value.mGender == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.mGender);
        }
        stmt.bindLong(7, value.mUid);
        if (value.mAvatar == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.mAvatar);
        }
        if (value.mName == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.mName);
        }
        if (value.mLevelIcon == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.mLevelIcon);
        }
        final String _tmp = __listConverter.listToString(value.mCovers);
        if (_tmp == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, _tmp);
        }
        stmt.bindLong(12, value.mBirthday);
        if (value.headwearUrl == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.headwearUrl);
        }
        stmt.bindLong(14, value.mLiangNum);
        // Parameter 15 feeds WHERE uid = ?, and uid is also bound at position 7. So for a User
        // with mUid 42, the row with uid 42 has every column rewritten and keeps uid 42. If no row
        // has that uid, nothing changes and nothing is inserted.
        stmt.bindLong(15, value.mUid);
      }
    };
    // This DELETE has no WHERE clause, so it removes every stored user row.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM user";
      }
    };
  }

  @Override
  public void insert(final User user) {
    // Fails before any statement runs when called inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // With OR REPLACE, inserting a user whose uid is already stored replaces that row.
      __insertionAdapterOfUser.insert(user);
      // Without this mark endTransaction rolls back, so an exception from insert discards the
      // write.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final User user) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The changed-row count that handle returns is dropped, so callers cannot tell whether any
      // row matched.
      __updateAdapterOfUser.handle(user);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // Acquired before the transaction and released in the finally block after endTransaction, so
    // it returns for reuse even when the delete throws.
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
  public List<User> loadAll() {
    final String _sql = "SELECT * FROM user";
    // The query takes zero bind arguments, and the pooled query object is released in the finally
    // block below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
        // Each column index is looked up once before the loop, and a missing column throws here
        // before any row is read.
        final int _cursorIndexOfmToken = CursorUtil.getColumnIndexOrThrow(_cursor, "token");
        final int _cursorIndexOfmCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "country");
        final int _cursorIndexOfmBio = CursorUtil.getColumnIndexOrThrow(_cursor, "bio");
        final int _cursorIndexOfmShortId = CursorUtil.getColumnIndexOrThrow(_cursor, "short_id");
        final int _cursorIndexOfmAge = CursorUtil.getColumnIndexOrThrow(_cursor, "age");
        final int _cursorIndexOfmGender = CursorUtil.getColumnIndexOrThrow(_cursor, "gender");
        final int _cursorIndexOfmUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
        final int _cursorIndexOfmAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar");
        final int _cursorIndexOfmName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
        final int _cursorIndexOfmLevelIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "level_icon");
        final int _cursorIndexOfmCovers = CursorUtil.getColumnIndexOrThrow(_cursor, "covers");
        final int _cursorIndexOfmBirthday = CursorUtil.getColumnIndexOrThrow(_cursor, "birthday");
        final int _cursorIndexOfheadwearUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "headwearUrl");
        final int _cursorIndexOfmLiangNum = CursorUtil.getColumnIndexOrThrow(_cursor, "auspiciousNum");
        // An empty table returns an empty list, not null.
        final List<User> _result = new ArrayList<User>(_cursor.getCount());
        while(_cursor.moveToNext()) {
          final User _item = new User();
          _item.mToken = _cursor.isNull(_cursorIndexOfmToken) ? null : _cursor.getString(_cursorIndexOfmToken);
          _item.mCountry = _cursor.isNull(_cursorIndexOfmCountry) ? null : _cursor.getString(_cursorIndexOfmCountry);
          _item.mBio = _cursor.isNull(_cursorIndexOfmBio) ? null : _cursor.getString(_cursorIndexOfmBio);
          // Integer columns are read without a null check, unlike the strings above.
          _item.mShortId = _cursor.getLong(_cursorIndexOfmShortId);
          _item.mAge = _cursor.getInt(_cursorIndexOfmAge);
          _item.mGender = _cursor.isNull(_cursorIndexOfmGender) ? null : _cursor.getString(_cursorIndexOfmGender);
          _item.mUid = _cursor.getLong(_cursorIndexOfmUid);
          _item.mAvatar = _cursor.isNull(_cursorIndexOfmAvatar) ? null : _cursor.getString(_cursorIndexOfmAvatar);
          _item.mName = _cursor.isNull(_cursorIndexOfmName) ? null : _cursor.getString(_cursorIndexOfmName);
          _item.mLevelIcon = _cursor.isNull(_cursorIndexOfmLevelIcon) ? null : _cursor.getString(_cursorIndexOfmLevelIcon);
          final String _tmpCovers = _cursor.isNull(_cursorIndexOfmCovers) ? null : _cursor.getString(_cursorIndexOfmCovers);
          // covers is read as nullable text and handed to the converter, mirroring how the
          // adapters wrote it.
          _item.mCovers = __listConverter.stringToList(_tmpCovers);
          _item.mBirthday = _cursor.getLong(_cursorIndexOfmBirthday);
          _item.headwearUrl = _cursor.isNull(_cursorIndexOfheadwearUrl) ? null : _cursor.getString(_cursorIndexOfheadwearUrl);
          _item.mLiangNum = _cursor.getLong(_cursorIndexOfmLiangNum);
          _result.add(_item);
        }
      return _result;
    } finally {
      // The cursor is closed before the query object is released, on normal return and on
      // exception alike.
      _cursor.close();
      _statement.release();
    }
  }
}
