/*
 * Room DAO over adsIds: it can insert, update and delete rows as entities, clear the table, list
 * every row, and find or delete rows by adId.
 */
package com.torroro.ishop.m_commerce.meta_growth_m_commerce.roomdatabase;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import java.util.List;

@Dao
public interface AdsItemDAO {
    /**
     * A conflicting row is skipped rather than failing. Only pk can conflict, because adId is not
     * unique.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE )
    void insert(AdsIdsTable... sizes);

    /**
     * Room matches the rows to delete by pk, so the item must carry the pk it was stored with.
     */
    @Delete
    void delete (AdsIdsTable item);

    @Delete
    void deleteAds (AdsIdsTable... items);

    @Update
    void update(AdsIdsTable... size);

    @Query("DELETE FROM adsIds")
    void deleteAll();

    @Query("SELECT * FROM adsIds" )
    public List<AdsIdsTable> getAllSavedAds();

    /**
     * Returns null when no row matches. If several rows share the adId, only one row is returned.
     */
    @Query("SELECT * FROM adsIds where adId= :prodId")
    public AdsIdsTable getAdById(long prodId);

    /**
     * Removes every row holding that adId.
     */
    @Query("DELETE FROM adsIds where adId= :prodId")
    void deleteByAdId(long prodId);
}
