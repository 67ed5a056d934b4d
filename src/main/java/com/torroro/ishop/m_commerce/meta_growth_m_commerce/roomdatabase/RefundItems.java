/*
 * Entity mapped to RefundItemsTable: one row per instance, with fields written and read directly
 * by the DAO.
 */
package com.torroro.ishop.m_commerce.meta_growth_m_commerce.roomdatabase;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "RefundItemsTable")
public class RefundItems {

    /**
     * Leaving pk at 0 makes the insert assign a new id.
     */
    @PrimaryKey(autoGenerate = true)
    public int pk;

    public String paymentId;
    public String clientSecretKey;
    public int customerId;

    public RefundItems() {
    }
}
