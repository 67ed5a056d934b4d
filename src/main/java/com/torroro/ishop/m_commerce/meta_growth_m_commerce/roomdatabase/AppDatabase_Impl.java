/*
 * Supplies the concrete database behind AppDatabase. createOpenHelper wires a RoomOpenHelper
 * delegate that creates, drops, opens and validates the items table at schema version 2, then
 * hands the result to the configured open-helper factory. onOpen records the opened database and
 * starts invalidation tracking before registered callbacks run. clearAllTables empties items off
 * the main thread, and getItemDAO lazily builds a single ItemDAO_Impl bound to this database
 * instance.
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

@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {

    // Volatile so a thread that sees a non-null value in the unlocked check also sees a fully
    // built ItemDAO_Impl.
    private volatile ItemDAO _itemDAO;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // 2 is the schema version handed to RoomOpenHelper; the first string after the delegate
        // repeats the one written into room_master_table below, which the helper compares with the
        // stored value when the database opens.
        SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2) {
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // Column types and NOT NULL flags here must agree with the TableInfo built in
                // validateMigration, or an upgraded database fails that check.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `items` (`pk` INTEGER NOT NULL, `quantity` INTEGER NOT NULL, `quantityAvailable` INTEGER, `name` TEXT, `description` TEXT, `imgUrl` TEXT, `unitPrice` REAL NOT NULL, `totalPrice` REAL, `isExpanded` INTEGER NOT NULL, PRIMARY KEY(`pk`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // INSERT OR REPLACE keeps one row for this id, so recreating the tables overwrites
                // the stored hash instead of adding another row.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"9c0fa1b70fb75a5ecf9ac5b606ef8b14\")");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                _db.execSQL("DROP TABLE IF EXISTS `items`");
            }

            @Override
            protected void onCreate(SupportSQLiteDatabase _db) {
                // Skipped when no callback list is set.
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onCreate(_db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // The database is stored and the invalidation tracker initialised before user
                // callbacks run, so a callback that queries or observes tables finds both ready.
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
                final HashMap<String, TableInfo.Column> _columnsItems = new HashMap<String, TableInfo.Column>(9);
                // In each Column the boolean is notNull and the last number is the primary-key
                // position: 1 for pk, 0 for columns outside the key.
                _columnsItems.put("pk", new TableInfo.Column("pk", "INTEGER", true, 1));
                _columnsItems.put("quantity", new TableInfo.Column("quantity", "INTEGER", true, 0));
                _columnsItems.put("quantityAvailable", new TableInfo.Column("quantityAvailable", "INTEGER", false, 0));
                _columnsItems.put("name", new TableInfo.Column("name", "TEXT", false, 0));
                _columnsItems.put("description", new TableInfo.Column("description", "TEXT", false, 0));
                _columnsItems.put("imgUrl", new TableInfo.Column("imgUrl", "TEXT", false, 0));
                _columnsItems.put("unitPrice", new TableInfo.Column("unitPrice", "REAL", true, 0));
                _columnsItems.put("totalPrice", new TableInfo.Column("totalPrice", "REAL", false, 0));
                _columnsItems.put("isExpanded", new TableInfo.Column("isExpanded", "INTEGER", true, 0));
                final HashSet<TableInfo.ForeignKey> _foreignKeysItems = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesItems = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoItems = new TableInfo("items", _columnsItems, _foreignKeysItems, _indicesItems);
                // The schema read from the opened file must equal the expected one exactly; any
                // difference in a column's type, nullability or key position throws with both
                // descriptions for comparison.
                final TableInfo _existingItems = TableInfo.read(_db, "items");
                if (!_infoItems.equals(_existingItems)) {
                    throw new IllegalStateException("Migration didn't properly handle items(com.torroro.ishop.m_commerce.meta_growth_m_commerce.roomdatabase.Item).\n"
                            + " Expected:\n" + _infoItems + "\n"
                            + " Found:\n" + _existingItems);
                }
            }
        }, "9c0fa1b70fb75a5ecf9ac5b606ef8b14", "87c6d4fc0dbc06e94f304525fbfee695");
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name)
                .callback(_openCallback)
                .build();
        // The factory from the configuration decides the concrete SQLite helper; this method
        // supplies only the name and the callback.
        final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // Only the items table is observed, so invalidation notices fire for changes to it alone.
        return new InvalidationTracker(this, "items");
    }

    @Override
    public void clearAllTables() {
        // Throws when called on the main thread, since the delete, checkpoint and VACUUM below
        // block.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            _db.execSQL("DELETE FROM `items`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // Runs after the transaction ends; a full checkpoint copies write-ahead log pages back
            // into the database file, and the returned cursor is closed at once.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // VACUUM cannot run inside a transaction, so it is skipped while an outer transaction
            // is still open on this connection.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public ItemDAO getItemDAO() {
        if (_itemDAO != null) {
            return _itemDAO;
        } else {
            // The second null test inside the lock stops two threads that both missed the first
            // test from each building a DAO.
            synchronized (this) {
                if (_itemDAO == null) {
                    _itemDAO = new ItemDAO_Impl(this);
                }
                return _itemDAO;
            }
        }
    }
}
