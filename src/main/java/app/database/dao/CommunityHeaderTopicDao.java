/*
 * Room access to community_header_topic rows. Rows are read one at a time or in batches by id, and
 * written in three ways: insert only if absent, insert or replace, or update of an existing row.
 */
package app.database.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.netease.uu.model.CHeaderTopicRecord;

import java.util.List;

@Dao
public abstract class CommunityHeaderTopicDao {

    @Query("SELECT * from community_header_topic WHERE id = :id")
    public abstract CHeaderTopicRecord findById(final String id);

    @Query("SELECT * from community_header_topic WHERE id IN (:idList)")
    public abstract List<CHeaderTopicRecord> findByIds(final List<String> idList);

    /**
     * Records whose key already exists are skipped, so stored rows and their counts stay as they
     * are.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    public abstract void insertIgnoring(final List<CHeaderTopicRecord> hots);

    @Update
    public abstract void update(final CHeaderTopicRecord hotItem);

    /**
     * A record with an existing key deletes the stored row and writes the record in its place.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract void insertReplacing(final List<CHeaderTopicRecord> hots);
}
