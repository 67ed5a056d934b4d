/*
 * Moves Item objects in and out of the items table through the RoomDatabase supplied to the
 * constructor. Insert, delete and update each run a prebuilt adapter whose bind method copies an
 * Item's fields into numbered statement parameters. Every write method opens a transaction that
 * commits only if the adapter call returns without throwing. getItems and getItemById run pooled
 * queries, look up column positions by name once, and rebuild Item objects row by row, restoring
 * NULL columns as null boxed values.
 */
package com.torroro.ishop.m_commerce.meta_growth_m_commerce.roomdatabase;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ItemDAO_Impl implements ItemDAO {

    private final RoomDatabase db;
    private final EntityInsertionAdapter insertionAdapterOfItem;
    private final EntityDeletionOrUpdateAdapter deletionAdapterOfItem;
    private final EntityDeletionOrUpdateAdapter updateAdapterOfItem;

    public ItemDAO_Impl(RoomDatabase __db) {
        this.db = __db;
        this.insertionAdapterOfItem = new EntityInsertionAdapter<Item>(__db) {
            @Override
            public String createQuery() {
                // ABORT makes a duplicate pk throw, and insert's transaction then rolls back, so
                // with insert(a, b) where b's pk already exists, a is not kept either.
                return "INSERT OR ABORT INTO `items`(`pk`,`quantity`,`quantityAvailable`,`name`,`description`,`imgUrl`,`unitPrice`,`totalPrice`,`isExpanded`) VALUES (?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Item value) {
                // pk is bound as given, with no mapping of 0, so an Item left at the default 0 is
                // stored under pk 0 and a second such Item triggers the abort above.
                stmt.bindLong(1, (long) value.pk);
                stmt.bindLong(2, (long) value.quantity);
                // Boxed fields bind SQL NULL when null; for example a null quantityAvailable
                // stores NULL, while 7 stores 7.
                if (value.quantityAvailable == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindLong(3, (long) value.quantityAvailable);
                }
                if (value.name == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.name);
                }
                if (value.description == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.description);
                }
                if (value.imgUrl == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.imgUrl);
                }
                // unitPrice is a primitive and its column is NOT NULL, so a number is always
                // bound, 0.0 when never set.
                stmt.bindDouble(7, value.unitPrice);
                if (value.totalPrice == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindDouble(8, value.totalPrice);
                }
                // SQLite has no boolean type, so true is stored as 1 and false as 0.
                stmt.bindLong(9, value.isExpanded ? 1l : 0l);

            }
        };
        this.deletionAdapterOfItem = new EntityDeletionOrUpdateAdapter<Item>(__db) {
            @Override
            public String createQuery() {
                // Matches on pk alone; every other field of the passed Item is ignored when
                // deleting.
                return "DELETE FROM `items` WHERE `pk` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Item value) {
                stmt.bindLong(1, (long) value.pk);
            }
        };
        this.updateAdapterOfItem = new EntityDeletionOrUpdateAdapter<Item>(__db) {
            @Override
            public String createQuery() {
                // The trailing WHERE parameter gets the same pk as the SET value, so an update
                // overwrites every other column of that row but cannot change its key.
                return "UPDATE OR ABORT `items` SET `pk` = ?,`quantity` = ?,`quantityAvailable` = ?,`name` = ?,`description` = ?,`imgUrl` = ?,`unitPrice` = ?,`totalPrice` = ?,`isExpanded` = ? WHERE `pk` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Item value) {
                stmt.bindLong(1, (long) value.pk);
                stmt.bindLong(2, (long) value.quantity);
                if (value.quantityAvailable == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindLong(3, (long) value.quantityAvailable);
                }
                if (value.name == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.name);
                }
                if (value.description == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.description);
                }
                if (value.imgUrl == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.imgUrl);
                }
                stmt.bindDouble(7, value.unitPrice);
                if (value.totalPrice == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindDouble(8, value.totalPrice);
                }
                stmt.bindLong(9, value.isExpanded ? 1l : 0l);
                // Parameter 10 fills the WHERE clause; an Item whose pk matches no row updates
                // nothing and raises no error.
                stmt.bindLong(10, (long) value.pk);
            }
        };
    }

    @Override
    public void insert(Item... items) {
        // Nothing written inside is committed unless setTransactionSuccessful is reached; if the
        // adapter throws, endTransaction in finally rolls the batch back and the exception
        // propagates to the caller.
        this.db.beginTransaction();
        try {
            this.insertionAdapterOfItem.insert((Object[]) items);
            this.db.setTransactionSuccessful();
        } finally {
            this.db.endTransaction();
        }
    }

    @Override
    public void delete(Item item) {
        this.db.beginTransaction();
        try {
            this.deletionAdapterOfItem.handle(item);
            this.db.setTransactionSuccessful();
        } finally {
            this.db.endTransaction();
        }
    }

    @Override
    public void deleteCart(Item... items) {
        this.db.beginTransaction();
        try {
            // handleMultiple runs the bound delete once per element within this single
            // transaction; passing no items commits an empty transaction.
            this.deletionAdapterOfItem.handleMultiple((Object[]) items);
            this.db.setTransactionSuccessful();
        } finally {
            this.db.endTransaction();
        }
    }

    @Override
    public void update(Item... items) {
        this.db.beginTransaction();
        try {
            // Each Item is bound and executed in turn; a constraint error on one element throws
            // and undoes the earlier updates of the same call.
            this.updateAdapterOfItem.handleMultiple((Object[]) items);
            this.db.setTransactionSuccessful();
        } finally {
            this.db.endTransaction();
        }
    }

    @Override
    public List<Item> getItems() {
        // Taken from a shared query pool, so the release in finally must run even if mapping a row
        // throws.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM items", 0);
        Cursor _cursor = this.db.query(_statement);
        try {
            // Positions are looked up by name once, before the loop, and reused for every row; a
            // missing column makes getColumnIndexOrThrow throw.
            int _cursorIndexOfPk = _cursor.getColumnIndexOrThrow("pk");
            int _cursorIndexOfQuantity = _cursor.getColumnIndexOrThrow("quantity");
            int _cursorIndexOfQuantityAvailable = _cursor.getColumnIndexOrThrow("quantityAvailable");
            int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
            int _cursorIndexOfDescription = _cursor.getColumnIndexOrThrow("description");
            int _cursorIndexOfImgUrl = _cursor.getColumnIndexOrThrow("imgUrl");
            int _cursorIndexOfUnitPrice = _cursor.getColumnIndexOrThrow("unitPrice");
            int _cursorIndexOfTotalPrice = _cursor.getColumnIndexOrThrow("totalPrice");
            int _cursorIndexOfIsExpanded = _cursor.getColumnIndexOrThrow("isExpanded");
            // Pre-sized from the row count; an empty table gives an empty list rather than null.
            List<Item> _result = new ArrayList<Item>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                Item _item;
                _item = new Item();
                _item.pk = _cursor.getInt(_cursorIndexOfPk);
                _item.quantity = _cursor.getInt(_cursorIndexOfQuantity);
                // The isNull check keeps a NULL column as a null Integer instead of reading a
                // number; totalPrice below follows the same pattern.
                if (_cursor.isNull(_cursorIndexOfQuantityAvailable)) {
                    _item.quantityAvailable = null;
                } else {
                    _item.quantityAvailable = _cursor.getInt(_cursorIndexOfQuantityAvailable);
                }
                _item.name = _cursor.getString(_cursorIndexOfName);
                _item.description = _cursor.getString(_cursorIndexOfDescription);
                _item.imgUrl = _cursor.getString(_cursorIndexOfImgUrl);
                _item.unitPrice = _cursor.getDouble(_cursorIndexOfUnitPrice);
                if (_cursor.isNull(_cursorIndexOfTotalPrice)) {
                    _item.totalPrice = null;
                } else {
                    _item.totalPrice = _cursor.getDouble(_cursorIndexOfTotalPrice);
                }
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfIsExpanded);
                // Any nonzero stored value counts as true: 1 gives true and 0 gives false.
                _item.isExpanded = _tmp != 0;
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public Item getItemById(int itemId) {
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM items WHERE pk = ?", 1);
        // itemId is matched against pk and widened from int to long for binding.
        _statement.bindLong(1,  itemId);
        Cursor _cursor = this.db.query(_statement);
        try {
            int _cursorIndexOfPk = _cursor.getColumnIndexOrThrow("pk");
            int _cursorIndexOfQuantity = _cursor.getColumnIndexOrThrow("quantity");
            int _cursorIndexOfQuantityAvailable = _cursor.getColumnIndexOrThrow("quantityAvailable");
            int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
            int _cursorIndexOfDescription = _cursor.getColumnIndexOrThrow("description");
            int _cursorIndexOfImgUrl = _cursor.getColumnIndexOrThrow("imgUrl");
            int _cursorIndexOfUnitPrice = _cursor.getColumnIndexOrThrow("unitPrice");
            int _cursorIndexOfTotalPrice = _cursor.getColumnIndexOrThrow("totalPrice");
            int _cursorIndexOfIsExpanded = _cursor.getColumnIndexOrThrow("isExpanded");
            Item _result=null;
            // pk is the primary key, so at most one row matches; with none, the method returns
            // null.
            if (_cursor.moveToFirst()) {
                _result = new Item();
                _result.pk = _cursor.getInt(_cursorIndexOfPk);
                _result.quantity = _cursor.getInt(_cursorIndexOfQuantity);
                if (_cursor.isNull(_cursorIndexOfQuantityAvailable)) {
                    _result.quantityAvailable = null;
                } else {
                    _result.quantityAvailable = _cursor.getInt(_cursorIndexOfQuantityAvailable);
                }
                _result.name = _cursor.getString(_cursorIndexOfName);
                _result.description = _cursor.getString(_cursorIndexOfDescription);
                _result.imgUrl = _cursor.getString(_cursorIndexOfImgUrl);
                _result.unitPrice = _cursor.getDouble(_cursorIndexOfUnitPrice);
                if (_cursor.isNull(_cursorIndexOfTotalPrice)) {
                    _result.totalPrice = null;
                } else {
                    _result.totalPrice = _cursor.getDouble(_cursorIndexOfTotalPrice);
                }
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfIsExpanded);
                _result.isExpanded = _tmp != 0;
            }
            return _result;
        } finally {
            // Runs on every exit path, including when no row matched or a read threw.
            _cursor.close();
            _statement.release();
        }
    }
}
