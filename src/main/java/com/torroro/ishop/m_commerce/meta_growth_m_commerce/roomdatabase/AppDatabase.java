/*
 * Abstract Room database that exposes an ItemDAO through getItemDAO.
 */
package com.torroro.ishop.m_commerce.meta_growth_m_commerce.roomdatabase;

import androidx.room.RoomDatabase;

public abstract class AppDatabase extends RoomDatabase {
    public abstract ItemDAO getItemDAO();
}
