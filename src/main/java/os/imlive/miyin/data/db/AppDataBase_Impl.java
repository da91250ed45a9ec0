/*
 * Builds the SQLite open helper for the app database and hands out its two DAOs. createOpenHelper
 * wraps a RoomOpenHelper delegate whose callbacks create, drop, open and validate the user and
 * im_settings tables. Room uses the version and identity hash passed with the delegate to decide
 * whether an existing file is created, migrated or rejected. createInvalidationTracker lists the
 * same two tables, so observers hear of their changes. Each DAO is made on first request and
 * cached in a volatile field that all callers share.
 */
package os.imlive.miyin.data.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import os.imlive.miyin.data.db.dao.IMSettingsDao;
import os.imlive.miyin.data.db.dao.IMSettingsDao_Impl;
import os.imlive.miyin.data.db.dao.UserDao;
import os.imlive.miyin.data.db.dao.UserDao_Impl;

/**
 * Room's implementation of AppDataBase, written out in the form Room generates (no annotation
 * processor runs in this build). The tables mirror the User and IMSettings entities.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDataBase_Impl extends AppDataBase {
  // Null until userDao() first runs. It is volatile so the check made without the lock sees a
  // fully built DAO.
  public volatile UserDao _userDao;

  public volatile IMSettingsDao _iMSettingsDao;

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Version 3 here must match the @Database version. On open, Room compares the hash stored in
    // room_master_table with these strings and throws if they differ.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(3) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // The columns, types, NOT NULL flags and primary key here must match what onValidateSchema
        // expects, or the next open fails validation.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `user` (`token` TEXT, `country` TEXT, `bio` TEXT, `short_id` INTEGER NOT NULL, `age` INTEGER NOT NULL, `gender` TEXT, `uid` INTEGER NOT NULL, `avatar` TEXT, `name` TEXT, `level_icon` TEXT, `covers` TEXT, `birthday` INTEGER NOT NULL, `headwearUrl` TEXT, `auspiciousNum` INTEGER NOT NULL, PRIMARY KEY(`uid`))");
        // AUTOINCREMENT gives a row inserted without an id a new key larger than any used before.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `im_settings` (`mId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `pwd` TEXT, `username` TEXT, `server_url` TEXT, `client_id` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Stores the schema's identity so later opens can compare it with the hash given to the
        // delegate.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '5d8b7d3c1e0f4a6b9c2d8e7f6a5b4c3d')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Used by destructive migration. Both tables are dropped and each registered callback is
        // told before createAllTables rebuilds them.
        _db.execSQL("DROP TABLE IF EXISTS `user`");
        _db.execSQL("DROP TABLE IF EXISTS `im_settings`");
        // mCallbacks stays null when the builder was given no callback.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Keeps the open connection for RoomDatabase and starts invalidation tracking on it before
        // any registered callback sees the database.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Expected user table, built from the entity: each column's name, type, NOT NULL flag and
        // primary-key position (1 for uid, 0 elsewhere). It is compared by equals with what
        // TableInfo.read finds in the file.
        final HashMap<String, TableInfo.Column> _columnsUser = new HashMap<String, TableInfo.Column>(14);
        _columnsUser.put("token", new TableInfo.Column("token", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("country", new TableInfo.Column("country", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("bio", new TableInfo.Column("bio", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("short_id", new TableInfo.Column("short_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("age", new TableInfo.Column("age", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("gender", new TableInfo.Column("gender", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("uid", new TableInfo.Column("uid", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("avatar", new TableInfo.Column("avatar", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("level_icon", new TableInfo.Column("level_icon", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("covers", new TableInfo.Column("covers", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("birthday", new TableInfo.Column("birthday", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("headwearUrl", new TableInfo.Column("headwearUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("auspiciousNum", new TableInfo.Column("auspiciousNum", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUser = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUser = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUser = new TableInfo("user", _columnsUser, _foreignKeysUser, _indicesUser);
        final TableInfo _existingUser = TableInfo.read(_db, "user");
        // A mismatch, for example a migration that left short_id nullable, returns a failed result
        // carrying both descriptions, and Room turns it into an exception.
        if (!_infoUser.equals(_existingUser)) {
          return new RoomOpenHelper.ValidationResult(false, "user(os.imlive.miyin.data.model.User).\n"
                  + " Expected:\n" + _infoUser + "\n"
                  + " Found:\n" + _existingUser);
        }
        final HashMap<String, TableInfo.Column> _columnsImSettings = new HashMap<String, TableInfo.Column>(5);
        _columnsImSettings.put("mId", new TableInfo.Column("mId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsImSettings.put("pwd", new TableInfo.Column("pwd", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsImSettings.put("username", new TableInfo.Column("username", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsImSettings.put("server_url", new TableInfo.Column("server_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsImSettings.put("client_id", new TableInfo.Column("client_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysImSettings = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesImSettings = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoImSettings = new TableInfo("im_settings", _columnsImSettings, _foreignKeysImSettings, _indicesImSettings);
        final TableInfo _existingImSettings = TableInfo.read(_db, "im_settings");
        if (!_infoImSettings.equals(_existingImSettings)) {
          return new RoomOpenHelper.ValidationResult(false, "im_settings(os.imlive.miyin.data.model.IMSettings).\n"
                  + " Expected:\n" + _infoImSettings + "\n"
                  + " Found:\n" + _existingImSettings);
        }
        // Reached only when both tables match exactly.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "5d8b7d3c1e0f4a6b9c2d8e7f6a5b4c3d", "5d8b7d3c1e0f4a6b9c2d8e7f6a5b4c3d");
    // Uses the name from the configuration, so the helper opens the same file the builder was
    // given.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Only these two tables are observed; there are no shadow tables or views.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "user","im_settings");
  }

  @Override
  public void clearAllTables() {
    // Throws on the main thread unless the database was built to allow main-thread queries.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      // Both deletes share one transaction, so either both tables are cleared or neither is.
      _db.execSQL("DELETE FROM `user`");
      _db.execSQL("DELETE FROM `im_settings`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // After the transaction ends, a full WAL checkpoint moves the deletions into the main file,
      // and VACUUM then shrinks it. SQLite refuses VACUUM inside a transaction, so it is skipped
      // while an outer transaction is still open.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public UserDao userDao() {
    // The first read avoids locking once the DAO exists. The second check inside the lock stops
    // two threads that both saw null from each building one.
    if (_userDao != null) {
      return _userDao;
    } else {
      synchronized(this) {
        if(_userDao == null) {
          _userDao = new UserDao_Impl(this);
        }
        return _userDao;
      }
    }
  }

  @Override
  public IMSettingsDao imSettingsDao() {
    // Same lazy, locked creation as userDao().
    if (_iMSettingsDao != null) {
      return _iMSettingsDao;
    } else {
      synchronized(this) {
        if(_iMSettingsDao == null) {
          _iMSettingsDao = new IMSettingsDao_Impl(this);
        }
        return _iMSettingsDao;
      }
    }
  }
}
