/*
 * Binds one CHeaderTopicRecord into a positional INSERT OR IGNORE for community_header_topic.
 * Room's EntityInsertionAdapter prepares the query and calls bind once per record. A record whose
 * key already exists leaves the stored row unchanged.
 */
package app.database.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.netease.uu.model.CHeaderTopicRecord;

public final class HeaderTopicIgnoreInserter extends EntityInsertionAdapter {
  public HeaderTopicIgnoreInserter(RoomDatabase __db) {
    super(__db);
  }

  @Override
  public String createQuery() {
    return "INSERT OR IGNORE INTO `community_header_topic` (`id`,`communityId`,`global`,`displayCnt`,`clickCnt`) VALUES (?,?,?,?,?)";
  }

  /**
   * Slots 1 to 5 follow the column list in the query. Null strings bind as SQL NULL, and global
   * binds as 1 or 0.
   */
  @Override
  public void bind(SupportSQLiteStatement stmt, Object value) {
    final CHeaderTopicRecord item = (CHeaderTopicRecord) value;
    if (item.getId() == null) {
      stmt.bindNull(1);
    } else {
      stmt.bindString(1, item.getId());
    }
    if (item.getCommunityId() == null) {
      stmt.bindNull(2);
    } else {
      stmt.bindString(2, item.getCommunityId());
    }
    final int _tmp;
    _tmp = item.getGlobal() ? 1 : 0;
    stmt.bindLong(3, _tmp);
    stmt.bindLong(4, item.getDisplayCnt());
    stmt.bindLong(5, item.getClickCnt());
  }
}
