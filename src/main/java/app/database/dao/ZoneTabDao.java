/*
 * Declares the zone_tab operations that ZoneTabDaoImpl implements: read every zone, save a list
 * replacing rows on conflict, and delete every zone.
 */
package app.database.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.netease.uu.community.model.ZoneInfo;

import java.util.List;

@Dao
public abstract class ZoneTabDao {
  @Query("SELECT * from zone_tab")
  public abstract List<ZoneInfo> getAll();

  @Insert(onConflict = OnConflictStrategy.REPLACE)
  public abstract void insertAll(List<ZoneInfo> zoneInfoList);

  @Query("DELETE from zone_tab")
  public abstract void deleteAll();
}
