package com.torroro.ishop.m_commerce.meta_growth_m_commerce.roomdatabase;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "adsIds")
public class AdsIdsTable {

    /**
     * A pk of 0 on insert lets SQLite assign the next key.
     */
    @PrimaryKey (autoGenerate = true)
    public int pk;

    /**
     * A primitive long, so the column is created NOT NULL.
     */
    @NonNull
    public long adId;
}
