/*
 * Binds the six fields of a Notice into an INSERT OR REPLACE on notice, where a row that clashes
 * on a unique key is replaced by the new one.
 */
package app.database.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.netease.uu.model.Notice;

public final class NoticeInsertAdapter extends EntityInsertionAdapter<Notice> {
  public NoticeInsertAdapter(RoomDatabase database) {
    super(database);
  }

  @Override
  public String createQuery() {
    return "INSERT OR REPLACE INTO `notice` (`id`,`title`,`summary`,`time`,`readed`,`url`) VALUES (?,?,?,?,?,?)";
  }

  @Override
  public void bind(SupportSQLiteStatement stmt, Notice value) {
    // Placeholder indexes 1 to 6 must follow the column order in createQuery.
    if (value.id == null) {
      stmt.bindNull(1);
    } else {
      stmt.bindString(1, value.id);
    }
    if (value.title == null) {
      stmt.bindNull(2);
    } else {
      stmt.bindString(2, value.title);
    }
    if (value.summary == null) {
      stmt.bindNull(3);
    } else {
      stmt.bindString(3, value.summary);
    }
    stmt.bindLong(4, value.time);
    final int _tmp;
    // SQLite has no separate boolean storage, so readed is stored as 1 for true and 0 for false,
    // the values isRead and countUnread compare against.
    _tmp = value.readed ? 1 : 0;
    stmt.bindLong(5, _tmp);
    if (value.url == null) {
      stmt.bindNull(6);
    } else {
      stmt.bindString(6, value.url);
    }
  }
}
