/*
 * Reads and writes AdsIdsTable rows in the adsIds table through the RoomDatabase given to the
 * constructor. The constructor prepares one adapter or shared statement per kind of write. Each
 * write method runs its statement inside a transaction that commits only if the call returns
 * without throwing, so a failure part way through a batch leaves no rows changed. Whole-object
 * deletes and updates match rows on pk, while deleteByAdId and getAdById match on adId.
 */
package com.torroro.ishop.m_commerce.meta_growth_m_commerce.roomdatabase;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AdsItemDAO_Impl implements AdsItemDAO {

    private final RoomDatabase db;
    private final EntityInsertionAdapter insertionAdapterOfAdsIdsTable;
    // Shared by delete and deleteAds; it matches rows on pk alone, so the adId of the passed
    // object plays no part.
    private final EntityDeletionOrUpdateAdapter deletionAdapterOfAdsIdsTable;
    private final EntityDeletionOrUpdateAdapter updateAdapterOfAdsIdsTable;
    private final SharedSQLiteStatement preparedStmtOfDeleteAll;
    private final SharedSQLiteStatement preparedStmtOfDeleteByAdId;

    public AdsItemDAO_Impl(RoomDatabase __db) {
        this.db = __db;
        this.insertionAdapterOfAdsIdsTable = new EntityInsertionAdapter<AdsIdsTable>(__db) {
            @Override
            public String createQuery() {
                // nullif(?, 0) turns a pk of 0 into NULL, so an unset key is never written as 0; a
                // pk of 5 is stored as 5. A row whose pk already exists is skipped, as the DAO's
                // IGNORE strategy declares.
                return "INSERT OR IGNORE INTO `adsIds`(`pk`,`adId`) VALUES (nullif(?, 0),?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, AdsIdsTable value) {
                // Parameters are numbered from 1 in the order of the column list: 1 is pk and 2 is
                // adId.
                stmt.bindLong(1, (long) value.pk);
                stmt.bindLong(2, value.adId);
            }
        };
        this.deletionAdapterOfAdsIdsTable = new EntityDeletionOrUpdateAdapter<AdsIdsTable>(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM `adsIds` WHERE `pk` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, AdsIdsTable value) {
                stmt.bindLong(1, (long) value.pk);
            }
        };
        this.updateAdapterOfAdsIdsTable = new EntityDeletionOrUpdateAdapter<AdsIdsTable>(__db) {
            @Override
            public String createQuery() {
                return "UPDATE OR ABORT `adsIds` SET `pk` = ?,`adId` = ? WHERE `pk` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, AdsIdsTable value) {
                stmt.bindLong(1, (long) value.pk);
                stmt.bindLong(2, value.adId);
                // The same pk fills the SET value and the WHERE value, so an update rewrites adId
                // of the row with that pk and never moves a row to a new key; an object whose pk
                // matches no row changes nothing and raises no error.
                stmt.bindLong(3, (long) value.pk);
            }
        };
        this.preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                String query = "DELETE FROM adsIds";
                return query;
            }
        };
        this.preparedStmtOfDeleteByAdId = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                String query = "DELETE FROM adsIds WHERE adId = ?";
                return query;
            }
        };
    }

    @Override
    public void insert(AdsIdsTable... adsIdsTables) {
        this.db.beginTransaction();
        try {
            this.insertionAdapterOfAdsIdsTable.insert((Object[]) adsIdsTables);
            this.db.setTransactionSuccessful();
        } finally {
            this.db.endTransaction();
        }
    }

    @Override
    public void delete(AdsIdsTable adsIdsTable) {
        this.db.beginTransaction();
        try {
            // If no row has this object's pk the delete affects nothing and the transaction still
            // commits.
            this.deletionAdapterOfAdsIdsTable.handle(adsIdsTable);
            this.db.setTransactionSuccessful();
        } finally {
            this.db.endTransaction();
        }
    }


    @Override
    public void deleteAds(AdsIdsTable... adsIdsTables) {
        this.db.beginTransaction();
        try {
            // handleMultiple binds and runs the delete once per element inside this one
            // transaction, so either every listed pk is removed or, on an exception, none is.
            this.deletionAdapterOfAdsIdsTable.handleMultiple((Object[]) adsIdsTables);
            this.db.setTransactionSuccessful();
        } finally {
            this.db.endTransaction();
        }
    }

    @Override
    public void update(AdsIdsTable... adsIdsTables) {
        this.db.beginTransaction();
        try {
            // A constraint error on any element throws before setTransactionSuccessful, so
            // endTransaction rolls back the earlier updates in the batch too.
            this.updateAdapterOfAdsIdsTable.handleMultiple((Object[]) adsIdsTables);
            this.db.setTransactionSuccessful();
        } finally {
            this.db.endTransaction();
        }
    }

    @Override
    public void deleteAll() {
        // The shared statement is acquired before the transaction starts and released in finally
        // after it ends, so it is handed back even when the delete throws.
        SupportSQLiteStatement _stmt = this.preparedStmtOfDeleteAll.acquire();
        this.db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.db.setTransactionSuccessful();
        } finally {
            this.db.endTransaction();
            this.preparedStmtOfDeleteAll.release(_stmt);
        }
    }

    @Override
    public void deleteByAdId(long adId) {
        SupportSQLiteStatement _stmt = this.preparedStmtOfDeleteByAdId.acquire();
        this.db.beginTransaction();
        try {
            // Bound on every call because the statement object is reused; every row with this adId
            // is removed, whether that is zero, one or several.
            _stmt.bindLong(1, adId);
            _stmt.executeUpdateDelete();
            this.db.setTransactionSuccessful();
        } finally {
            this.db.endTransaction();
            this.preparedStmtOfDeleteByAdId.release(_stmt);
        }
    }


    @Override
    public List<AdsIdsTable> getAllSavedAds() {
        // The query comes from a shared pool, which is why release in finally is needed.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM adsIds", 0);
        Cursor _cursor = this.db.query(_statement);
        try {
            int _cursorIndexOfPk = _cursor.getColumnIndexOrThrow("pk");
            int _cursorIndexOfAdId = _cursor.getColumnIndexOrThrow("adId");
            // Sized from the cursor's row count; an empty table yields an empty list, not null.
            List<AdsIdsTable> _result = new ArrayList<AdsIdsTable>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                AdsIdsTable _item = new AdsIdsTable();
                // Column positions found once above are reused for every row;
                // getColumnIndexOrThrow throws if a column is absent.
                _item.pk = _cursor.getInt(_cursorIndexOfPk);
                _item.adId = _cursor.getLong(_cursorIndexOfAdId);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }



    @Override
    public AdsIdsTable getAdById(long adId) {
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM adsIds WHERE adId = ?", 1);
        _statement.bindLong(1, adId);
        Cursor _cursor = this.db.query(_statement);
        try {
            int _cursorIndexOfPk = _cursor.getColumnIndexOrThrow("pk");
            int _cursorIndexOfAdId = _cursor.getColumnIndexOrThrow("adId");
            AdsIdsTable _result = null;
            // Only the first matching row is read; with no match the method returns null, and if
            // several rows share the adId the rest are ignored.
            if (_cursor.moveToFirst()) {
                _result = new AdsIdsTable();
                _result.pk = _cursor.getInt(_cursorIndexOfPk);
                _result.adId = _cursor.getLong(_cursorIndexOfAdId);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

}
