/*
 * Writes a ZoneInfo into zone_tab with INSERT OR REPLACE: createQuery supplies the seven-column
 * statement and bind fills placeholders 1 to 7 from one zone in column order.
 * ZoneTabDaoImpl.insertAll passes a whole list, and the adapter binds and runs the statement once
 * per entry.
 */
package app.database.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.netease.uu.community.model.ZoneInfo;

public final class ZoneInsertAdapter extends EntityInsertionAdapter<ZoneInfo> {
    public ZoneInsertAdapter(RoomDatabase __db) {
      super(__db);
    }

    @Override
    public final String createQuery() {
      return "INSERT OR REPLACE INTO `zone_tab` (`id`,`name`,`type`,`icon`,`summary`,`url`,`selected`) VALUES (?,?,?,?,?,?,?)";
    }

    @Override
    public final void bind(final SupportSQLiteStatement stmt, final ZoneInfo value) {
      // The six text fields map Java null to SQL NULL.
      if (value.getId() == null) {
        stmt.bindNull(1);
      } else {
        stmt.bindString(1, value.getId());
      }
      if (value.getName() == null) {
        stmt.bindNull(2);
      } else {
        stmt.bindString(2, value.getName());
      }
      if (value.getType() == null) {
        stmt.bindNull(3);
      } else {
        stmt.bindString(3, value.getType());
      }
      if (value.getIcon() == null) {
        stmt.bindNull(4);
      } else {
        stmt.bindString(4, value.getIcon());
      }
      if (value.getSummary() == null) {
        stmt.bindNull(5);
      } else {
        stmt.bindString(5, value.getSummary());
      }
      if (value.getUrl() == null) {
        stmt.bindNull(6);
      } else {
        stmt.bindString(6, value.getUrl());
      }
      // selected is stored as an integer: true binds 1 and false binds 0, which getAll reads back
      // as nonzero versus zero.
      final int _tmp;
      _tmp = value.getSelected() ? 1 : 0;
      stmt.bindLong(7, _tmp);
    }
  }
