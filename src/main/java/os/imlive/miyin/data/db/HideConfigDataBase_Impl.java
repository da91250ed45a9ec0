/*
 * Supplies the Room database for one table, hideconfig, at schema version 1. createOpenHelper
 * builds a RoomOpenHelper whose delegate creates, drops, opens and checks that table, then passes
 * it to the configured SQLite helper factory. createInvalidationTracker registers the same table
 * for change tracking. hideConfigDao lazily builds one HideConfigDao_Impl bound to this database,
 * and clearAllTables empties the table off the main thread. Callbacks in mCallbacks are told of
 * create, open and destructive migration.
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

import os.imlive.miyin.data.db.dao.HideConfigDao;
import os.imlive.miyin.data.db.dao.HideConfigDao_Impl;

@SuppressWarnings({"unchecked", "deprecation"})
public final class HideConfigDataBase_Impl extends HideConfigDataBase {
  // Cached DAO, built at most once by hideConfigDao; volatile so the unlocked first null check
  // sees an object fully published by another thread.
  public volatile HideConfigDao _hideConfigDao;

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 1 given to the delegate is the schema version. The two hashes passed after the delegate
    // let RoomOpenHelper tell whether an existing file was built from this same schema.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Column names and order must stay in step with the TableInfo in onValidateSchema and with
        // the insert and update SQL in HideConfigDao_Impl; IF NOT EXISTS makes a repeat call
        // harmless.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `hideconfig` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `intimateListVal` INTEGER NOT NULL, `intimateListEntrance` INTEGER NOT NULL, `intimateListRules` INTEGER NOT NULL, `liveContributeVal` INTEGER NOT NULL, `liveContributeEntrance` INTEGER NOT NULL, `liveContributeRules` INTEGER NOT NULL, `liveGuardEntrance` INTEGER NOT NULL, `liveGuardRules` INTEGER NOT NULL, `roomPopListEntrance` INTEGER NOT NULL, `roomContributeVal` INTEGER NOT NULL, `unionContributeInfoVal` INTEGER NOT NULL, `livePkSeats` INTEGER NOT NULL, `roomMikeCount` INTEGER NOT NULL, `liveGuardVal` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The value written here is the same literal passed as the first hash to RoomOpenHelper,
        // so a later open can compare them; changing one without the other makes that check fail.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'cefbc80431066834dda93ef38fe49c74')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Runs only on a destructive rebuild; once the table is gone, each registered callback
        // receives onDestructiveMigration with the same database.
        _db.execSQL("DROP TABLE IF EXISTS `hideconfig`");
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
        // Stored first so this instance already holds the open database when the tracker is
        // initialised and the callbacks run.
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
        // Drops FTS sync triggers before any migration; the empty shadow-table map shows this
        // schema has no FTS tables, so nothing is removed.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Expected shape of hideconfig: 15 columns, no foreign keys, no indices. For id, the 1
        // marks it as the first primary-key column; every other column has 0, meaning it is not
        // part of the key, and true means NOT NULL.
        final HashMap<String, TableInfo.Column> _columnsHideconfig = new HashMap<String, TableInfo.Column>(15);
        _columnsHideconfig.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHideconfig.put("intimateListVal", new TableInfo.Column("intimateListVal", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHideconfig.put("intimateListEntrance", new TableInfo.Column("intimateListEntrance", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHideconfig.put("intimateListRules", new TableInfo.Column("intimateListRules", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHideconfig.put("liveContributeVal", new TableInfo.Column("liveContributeVal", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHideconfig.put("liveContributeEntrance", new TableInfo.Column("liveContributeEntrance", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHideconfig.put("liveContributeRules", new TableInfo.Column("liveContributeRules", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHideconfig.put("liveGuardEntrance", new TableInfo.Column("liveGuardEntrance", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHideconfig.put("liveGuardRules", new TableInfo.Column("liveGuardRules", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHideconfig.put("roomPopListEntrance", new TableInfo.Column("roomPopListEntrance", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHideconfig.put("roomContributeVal", new TableInfo.Column("roomContributeVal", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHideconfig.put("unionContributeInfoVal", new TableInfo.Column("unionContributeInfoVal", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHideconfig.put("livePkSeats", new TableInfo.Column("livePkSeats", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHideconfig.put("roomMikeCount", new TableInfo.Column("roomMikeCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHideconfig.put("liveGuardVal", new TableInfo.Column("liveGuardVal", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysHideconfig = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesHideconfig = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoHideconfig = new TableInfo("hideconfig", _columnsHideconfig, _foreignKeysHideconfig, _indicesHideconfig);
        final TableInfo _existingHideconfig = TableInfo.read(_db, "hideconfig");
        // A mismatch returns false with both descriptions, and Room then refuses to open the
        // database, so the DAO never runs against a schema it cannot read.
        if (!_infoHideconfig.equals(_existingHideconfig)) {
          return new RoomOpenHelper.ValidationResult(false, "hideconfig(os.imlive.miyin.data.model.HideConfigDataInfo).\n"
                  + " Expected:\n" + _infoHideconfig + "\n"
                  + " Found:\n" + _existingHideconfig);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "cefbc80431066834dda93ef38fe49c74", "f54a604367b0ddd43f4634b0861b129c");
    // Places the callback into the helper configuration under the configured file name; the
    // factory from the Room configuration picks the SQLite helper implementation.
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
    // Only hideconfig is observed, with no shadow tables or views, so observers are invalidated
    // only by writes to that table.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "hideconfig");
  }

  @Override
  public void clearAllTables() {
    // Throws on the main thread, since the delete, checkpoint and VACUUM below block on disk I/O.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `hideconfig`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Runs after endTransaction so a full WAL checkpoint writes the deletions into the main
      // file; the cursor is closed at once because only the side effect matters.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped when the caller holds an outer
      // transaction that is still open after endTransaction.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public HideConfigDao hideConfigDao() {
    if (_hideConfigDao != null) {
      return _hideConfigDao;
    } else {
      // The second null test inside the lock stops two threads that both saw null from building
      // two DAO instances.
      synchronized(this) {
        if(_hideConfigDao == null) {
          _hideConfigDao = new HideConfigDao_Impl(this);
        }
        return _hideConfigDao;
      }
    }
  }
}
