/*
 * Supplies Room with a shared statement that sets readed on the notice rows whose id matches; the
 * first argument is the new value and the second is the id.
 */
package app.database.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class NoticeMarkReadStatement extends SharedSQLiteStatement {
  public NoticeMarkReadStatement(RoomDatabase database) {
    super(database);
  }

  @Override
  public String createQuery() {
    return "UPDATE notice SET readed = ? WHERE id = ?";
  }
}
