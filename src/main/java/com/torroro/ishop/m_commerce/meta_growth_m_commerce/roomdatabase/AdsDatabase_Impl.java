/*
 * Builds AdsDatabase's SQLite open helper. Its delegate creates the adsIds table and Room's master
 * table, drops adsIds, passes create and open events to registered callbacks, and checks the
 * adsIds schema after a migration. The invalidation tracker watches adsIds. clearAllTables empties
 * that table and then compacts the file. getItemDAO lazily creates a single AdsItemDAO_Impl.
 */
package com.torroro.ishop.m_commerce.meta_growth_m_commerce.roomdatabase;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;

@SuppressWarnings("unchecked")
public final class AdsDatabase_Impl extends AdsDatabase {
  /**
   * volatile, so the unlocked check in getItemDAO sees a fully built instance created on another
   * thread.
   */
  private volatile AdsItemDAO _adsItemDAO;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Version 1 matches the @Database annotation. RoomOpenHelper checks the two hash strings
    // passed after this delegate against room_master_table when it opens a database.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // adsIds has no unique index on adId, so the same adId can be stored in many rows.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `adsIds` (`pk` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `adId` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"ab4f11ca83dafb5e518743cdab4c371e\")");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Drops only adsIds; the master table is left in place.
        _db.execSQL("DROP TABLE IF EXISTS `adsIds`");
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The handle is stored and the invalidation tracker set up before any user onOpen callback
        // runs.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        // Each Column holds name, type, not-null and primary-key position. pk is the first key
        // column, and 0 marks adId as outside the key.
        final HashMap<String, TableInfo.Column> _columnsAdsIds = new HashMap<String, TableInfo.Column>(2);
        _columnsAdsIds.put("pk", new TableInfo.Column("pk", "INTEGER", true, 1));
        _columnsAdsIds.put("adId", new TableInfo.Column("adId", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAdsIds = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAdsIds = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAdsIds = new TableInfo("adsIds", _columnsAdsIds, _foreignKeysAdsIds, _indicesAdsIds);
        final TableInfo _existingAdsIds = TableInfo.read(_db, "adsIds");
        // A table on disk that differs from this description, for example an adId column without
        // NOT NULL, fails the open with both descriptions in the message.
        if (! _infoAdsIds.equals(_existingAdsIds)) {
          throw new IllegalStateException("Migration didn't properly handle adsIds(com.torroro.ishop.m_commerce.meta_growth_m_commerce.roomdatabase.AdsIdsTable).\n"
                  + " Expected:\n" + _infoAdsIds + "\n"
                  + " Found:\n" + _existingAdsIds);
        }
      }
    }, "ab4f11ca83dafb5e518743cdab4c371e", "c1c5e70a2b7f175b2880f273c7509979");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
            .name(configuration.name)
            .callback(_openCallback)
            .build();
    // The SQLite implementation comes from the factory chosen when the database was built.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    return new InvalidationTracker(this, "adsIds");
  }

  @Override
  public void clearAllTables() {
    // Refuses to run on the main thread.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `adsIds`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // After the delete commits, the write-ahead log is fully checkpointed. VACUUM runs only
      // outside an enclosing transaction, because SQLite cannot vacuum inside one.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public AdsItemDAO getItemDAO() {
    // Fast path without locking; the synchronized block re-checks so that at most one DAO is
    // created.
    if (_adsItemDAO != null) {
      return _adsItemDAO;
    } else {
      synchronized(this) {
        if(_adsItemDAO == null) {
          _adsItemDAO = new AdsItemDAO_Impl(this);
        }
        return _adsItemDAO;
      }
    }
  }
}
