/*
 * Abstract Room database exposing a RefundItemDAO through getRefundItemDAO.
 */
package com.torroro.ishop.m_commerce.meta_growth_m_commerce.roomdatabase;

import androidx.room.RoomDatabase;

public abstract class RefundDatabase extends RoomDatabase {
    public abstract RefundItemDAO getRefundItemDAO();
}
