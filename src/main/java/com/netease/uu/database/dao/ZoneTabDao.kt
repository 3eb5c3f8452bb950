/*
 * Room access that stores, lists and clears the cached zone_tab rows.
 */
package com.netease.uu.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import com.netease.uu.community.model.ZoneInfo

@Dao
abstract class ZoneTabDao {

    /**
     * Replaces rows with matching keys but keeps the others. To keep only this list, call
     * deleteAllZone first.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun saveZones(zones: List<ZoneInfo>)

    @Query("SELECT * from zone_tab")
    abstract fun getZoneList(): List<ZoneInfo>

    @Query("DELETE from zone_tab")
    abstract fun deleteAllZone()
}
