/*
 * Binds one CHeaderTopicRecord into an UPDATE of community_header_topic that rewrites all five
 * columns of the row with a matching id. With OR ABORT, a constraint failure undoes the statement
 * and throws.
 */
package app.database.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.netease.uu.model.CHeaderTopicRecord;

public final class HeaderTopicUpdater extends EntityDeletionOrUpdateAdapter {
  public HeaderTopicUpdater(RoomDatabase __db) {
    super(__db);
  }

  @Override
  public String createQuery() {
    return "UPDATE OR ABORT `community_header_topic` SET `id` = ?,`communityId` = ?,`global` = ?,`displayCnt` = ?,`clickCnt` = ? WHERE `id` = ?";
  }

  /**
   * The id is bound twice: slot 1 sets the column and slot 6 picks the row. A null id binds NULL
   * to slot 6, which matches no row.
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
    if (item.getId() == null) {
      stmt.bindNull(6);
    } else {
      stmt.bindString(6, item.getId());
    }
  }
}
