/*
 * Declares the Room queries for the notice table: bulk insert with replace, delete all, a paged
 * list, a lookup and an update of the read flag, an unread count and the oldest id. NoticeDaoImpl
 * carries them out.
 */
package app.database.dao;

import androidx.paging.DataSource;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.netease.uu.model.Notice;

import java.util.List;

@Dao
public abstract class NoticeDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract void insertAll(List<Notice> notices);

    @Query("DELETE FROM notice")
    public abstract void deleteAll();

    /**
     * The notice with the larger time comes first; NoticeDaoImpl serves this list page by page
     * through NoticeDataSource.
     */
    @Query("SELECT * FROM notice ORDER BY time DESC")
    public abstract DataSource.Factory<Integer, Notice> getNoticesPaged();

    @Query("SELECT readed FROM notice WHERE id = :id")
    public abstract boolean isRead(String id);

    /**
     * NoticeDaoImpl binds 1 to the readed slot, so a call leaves the matching notice read.
     */
    @Query("UPDATE notice SET readed = :readed WHERE id = :id")
    public abstract void markRead(String id);

    @Query("SELECT COUNT(id) FROM notice WHERE readed = 0")
    public abstract int countUnread();

    @Query("SELECT id FROM notice ORDER BY time ASC LIMIT 1")
    public abstract String getOldestId();
}
