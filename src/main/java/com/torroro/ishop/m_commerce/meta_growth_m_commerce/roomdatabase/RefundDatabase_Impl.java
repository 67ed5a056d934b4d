/*
 * Defines the Room database class that creates, validates and opens the one-table refund store,
 * and hands out the data-access object for it. When the file is first opened, createOpenHelper's
 * delegate creates the tables. When a migration runs, the delegate checks the resulting schema. On
 * every open, it records the connection and starts change tracking. clearAllTables and
 * getRefundItemDAO run on top of the helper and the connection that this setup provides.
 */
package com.torroro.ishop.m_commerce.meta_growth_m_commerce.roomdatabase;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;

/**
 * Concrete database class wired to RefundItemsTable; RefundItemDAO_Impl receives this instance and
 * runs all its statements through it.
 */
@SuppressWarnings("unchecked")
public final class RefundDatabase_Impl extends RefundDatabase {
  /**
   * Created on first use; volatile so the unlocked read in getRefundItemDAO sees a fully built
   * object set by another thread.
   */
  private volatile RefundItemDAO _refundItemDAO;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The delegate is built with schema version 1. The two strings passed after it are the values
    // RoomOpenHelper checks the stored master-table value against when it opens the file.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // pk is AUTOINCREMENT, so the nullif(?, 0) in the insert query makes SQLite assign ids.
        // customerId is NOT NULL because the entity field is a primitive int.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `RefundItemsTable` (`pk` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `paymentId` TEXT, `clientSecretKey` TEXT, `customerId` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Row 42 stores the same literal that is passed as the first string argument below, and
        // the two must stay equal.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"253ffe385b70b7811be390790e972cbe\")");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Only the data table is dropped; room_master_table stays, and createAllTables rewrites
        // its row with INSERT OR REPLACE.
        _db.execSQL("DROP TABLE IF EXISTS `RefundItemsTable`");
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // mCallbacks is null when no callbacks were registered, so the loop is guarded.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The connection is stored before the tracker is set up, so that tracker setup and the
        // callbacks below see an open database.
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
        // The expected shape is rebuilt here. The last Column argument is the primary-key
        // position: 1 for pk and 0 for the other columns.
        final HashMap<String, TableInfo.Column> _columnsRefundItemsTable = new HashMap<String, TableInfo.Column>(4);
        _columnsRefundItemsTable.put("pk", new TableInfo.Column("pk", "INTEGER", true, 1));
        _columnsRefundItemsTable.put("paymentId", new TableInfo.Column("paymentId", "TEXT", false, 0));
        _columnsRefundItemsTable.put("clientSecretKey", new TableInfo.Column("clientSecretKey", "TEXT", false, 0));
        _columnsRefundItemsTable.put("customerId", new TableInfo.Column("customerId", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRefundItemsTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRefundItemsTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRefundItemsTable = new TableInfo("RefundItemsTable", _columnsRefundItemsTable, _foreignKeysRefundItemsTable, _indicesRefundItemsTable);
        final TableInfo _existingRefundItemsTable = TableInfo.read(_db, "RefundItemsTable");
        // Any difference in columns, types, nullability or keys from the on-disk table aborts the
        // open and reports both shapes.
        if (! _infoRefundItemsTable.equals(_existingRefundItemsTable)) {
          throw new IllegalStateException("Migration didn't properly handle RefundItemsTable(com.torroro.ishop.m_commerce.meta_growth_m_commerce.roomdatabase.RefundItems).\n"
                  + " Expected:\n" + _infoRefundItemsTable + "\n"
                  + " Found:\n" + _existingRefundItemsTable);
        }
      }
    }, "253ffe385b70b7811be390790e972cbe", "e3856527d93decd523927fc2a3344f93");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Only RefundItemsTable is observed, so observers are notified only for changes to it.
    return new InvalidationTracker(this, "RefundItemsTable");
  }

  @Override
  public void clearAllTables() {
    // Blocking work: calling this on the main thread fails immediately.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `RefundItemsTable`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // The checkpoint runs after the transaction ends, so the write-ahead log is folded back into
      // the main file.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite rejects VACUUM inside a transaction, so it is skipped when an outer transaction is
      // still open on this connection.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public RefundItemDAO getRefundItemDAO() {
    // Double-checked locking: the fast path skips the lock once the DAO exists, and the second
    // check inside the lock stops two threads from each building one.
    if (_refundItemDAO != null) {
      return _refundItemDAO;
    } else {
      synchronized(this) {
        if(_refundItemDAO == null) {
          _refundItemDAO = new RefundItemDAO_Impl(this);
        }
        return _refundItemDAO;
      }
    }
  }
}
