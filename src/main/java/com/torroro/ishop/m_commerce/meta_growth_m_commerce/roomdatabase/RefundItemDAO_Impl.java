/*
 * Implements RefundItemDAO against the shared RoomDatabase. The constructor builds three statement
 * adapters whose bind methods map RefundItems fields to numbered SQL parameters. Each write method
 * wraps its adapter call in a database transaction. The two reads map cursor columns by name back
 * into new RefundItems objects and release their cursor and query in finally blocks.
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

@SuppressWarnings("unchecked")
public final class RefundItemDAO_Impl implements RefundItemDAO {
  /**
   * Database shared with RefundDatabase_Impl; all transactions and queries go through it.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfRefundItems;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfRefundItems;

  private final EntityDeletionOrUpdateAdapter __updateAdapterOfRefundItems;

  /**
   * The adapters are created once per DAO, and each keeps its query string for reuse on every
   * call.
   */
  public RefundItemDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfRefundItems = new EntityInsertionAdapter<RefundItems>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns a pk of 0 into NULL so SQLite assigns the next id. For example, pk 0
        // gets a fresh id, while pk 7 is inserted as 7, and OR ABORT fails the insert if 7 already
        // exists.
        return "INSERT OR ABORT INTO `RefundItemsTable`(`pk`,`paymentId`,`clientSecretKey`,`customerId`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RefundItems value) {
        stmt.bindLong(1, value.pk);
        // A null Java string is bound as SQL NULL; both text columns allow it.
        if (value.paymentId == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.paymentId);
        }
        if (value.clientSecretKey == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.clientSecretKey);
        }
        stmt.bindLong(4, value.customerId);
      }
    };
    this.__deletionAdapterOfRefundItems = new EntityDeletionOrUpdateAdapter<RefundItems>(__db) {
      @Override
      public String createQuery() {
        // Only pk identifies the row, so the other fields of the passed entity are ignored when
        // deleting.
        return "DELETE FROM `RefundItemsTable` WHERE `pk` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RefundItems value) {
        stmt.bindLong(1, value.pk);
      }
    };
    this.__updateAdapterOfRefundItems = new EntityDeletionOrUpdateAdapter<RefundItems>(__db) {
      @Override
      public String createQuery() {
        // pk is bound twice: parameter 1 rewrites it to the same value, and parameter 5 selects
        // the row in the WHERE clause.
        return "UPDATE OR ABORT `RefundItemsTable` SET `pk` = ?,`paymentId` = ?,`clientSecretKey` = ?,`customerId` = ? WHERE `pk` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RefundItems value) {
        stmt.bindLong(1, value.pk);
        if (value.paymentId == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.paymentId);
        }
        if (value.clientSecretKey == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.clientSecretKey);
        }
        stmt.bindLong(4, value.customerId);
        stmt.bindLong(5, value.pk);
      }
    };
  }

  @Override
  public void insert(RefundItems... refundItems) {
    // setTransactionSuccessful is reached only if the adapter call returns normally. If any item
    // fails, endTransaction rolls back the whole batch, so no partial insert stays.
    __db.beginTransaction();
    try {
      __insertionAdapterOfRefundItems.insert(refundItems);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(RefundItems refundItem) {
    __db.beginTransaction();
    try {
      __deletionAdapterOfRefundItems.handle(refundItem);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll(RefundItems... refundItem) {
    __db.beginTransaction();
    try {
      // handleMultiple runs the delete once for each element, all inside the single transaction
      // opened above.
      __deletionAdapterOfRefundItems.handleMultiple(refundItem);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(RefundItems... refundItems) {
    __db.beginTransaction();
    try {
      __updateAdapterOfRefundItems.handleMultiple(refundItems);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<RefundItems> getItems() {
    final String _sql = "SELECT * FROM RefundItemsTable";
    // A pooled query with zero arguments; release in the finally block returns it to the pool.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column positions are looked up once by name, so the mapping does not depend on the column
      // order of SELECT *.
      final int _cursorIndexOfPk = _cursor.getColumnIndexOrThrow("pk");
      final int _cursorIndexOfPaymentId = _cursor.getColumnIndexOrThrow("paymentId");
      final int _cursorIndexOfClientSecretKey = _cursor.getColumnIndexOrThrow("clientSecretKey");
      final int _cursorIndexOfCustomerId = _cursor.getColumnIndexOrThrow("customerId");
      // Sized from the row count, so the list does not grow while the rows are added.
      final List<RefundItems> _result = new ArrayList<RefundItems>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final RefundItems _item;
        _item = new RefundItems();
        _item.pk = _cursor.getInt(_cursorIndexOfPk);
        // getString returns null for SQL NULL, so null text round-trips as null.
        _item.paymentId = _cursor.getString(_cursorIndexOfPaymentId);
        _item.clientSecretKey = _cursor.getString(_cursorIndexOfClientSecretKey);
        _item.customerId = _cursor.getInt(_cursorIndexOfCustomerId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public RefundItems getItemById(int itemId) {
    final String _sql = "SELECT * FROM RefundItemsTable WHERE pk = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Arguments are numbered from 1, so itemId binds to the single ? placeholder.
    _statement.bindLong(_argIndex, itemId);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfPk = _cursor.getColumnIndexOrThrow("pk");
      final int _cursorIndexOfPaymentId = _cursor.getColumnIndexOrThrow("paymentId");
      final int _cursorIndexOfClientSecretKey = _cursor.getColumnIndexOrThrow("clientSecretKey");
      final int _cursorIndexOfCustomerId = _cursor.getColumnIndexOrThrow("customerId");
      final RefundItems _result;
      // pk is the primary key, so at most one row matches; only the first row is read.
      if(_cursor.moveToFirst()) {
        _result = new RefundItems();
        _result.pk = _cursor.getInt(_cursorIndexOfPk);
        _result.paymentId = _cursor.getString(_cursorIndexOfPaymentId);
        _result.clientSecretKey = _cursor.getString(_cursorIndexOfClientSecretKey);
        _result.customerId = _cursor.getInt(_cursorIndexOfCustomerId);
      } else {
        // No matching row gives null rather than an exception.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
