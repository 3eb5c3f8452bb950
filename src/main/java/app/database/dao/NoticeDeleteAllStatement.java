/*
 * Supplies Room with the shared statement that deleteAll uses to remove every row of the notice
 * table.
 */
package app.database.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class NoticeDeleteAllStatement extends SharedSQLiteStatement {
  public NoticeDeleteAllStatement(RoomDatabase database) {
    super(database);
  }

  @Override
  public String createQuery() {
    return "DELETE FROM notice";
  }
}
