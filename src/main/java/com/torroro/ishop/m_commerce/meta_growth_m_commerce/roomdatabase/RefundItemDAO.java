/*
 * Declares the operations on RefundItemsTable: batch insert, update and delete of entities matched
 * by primary key, a full listing, and a lookup by pk.
 */
package com.torroro.ishop.m_commerce.meta_growth_m_commerce.roomdatabase;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import java.util.List;

@Dao
public interface RefundItemDAO {

    @Insert
    void insert(RefundItems... refundItems);

    @Delete
    void delete(RefundItems refundItem);

    @Delete
    void deleteAll(RefundItems... refundItem);

    /**
     * Rows are matched by pk; an entity whose pk has no row changes nothing.
     */
    @Update
    void update(RefundItems... refundItems);

    @Query("SELECT * FROM RefundItemsTable")
    List<RefundItems> getItems();

    /**
     * Returns null when no row has this pk.
     */
    @Query("SELECT * FROM RefundItemsTable WHERE pk = :itemId")
    RefundItems getItemById(int itemId);

}
