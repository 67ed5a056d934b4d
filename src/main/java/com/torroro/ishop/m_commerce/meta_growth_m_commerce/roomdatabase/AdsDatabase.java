/*
 * Room database at schema version 1 holding the AdsIdsTable entity, reached through its item DAO.
 */
package com.torroro.ishop.m_commerce.meta_growth_m_commerce.roomdatabase;

import androidx.room.Database;
import androidx.room.RoomDatabase;

@Database(entities = {AdsIdsTable.class},version = 1,exportSchema = false)
public abstract class AdsDatabase extends RoomDatabase {
    public abstract AdsItemDAO getItemDAO();
}
