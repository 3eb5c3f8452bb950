package app.database.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

/**
 * Shared statement that removes every zone tab. It has no placeholders to bind.
 */
public final class ZoneDeleteAllStatement extends SharedSQLiteStatement {
  public ZoneDeleteAllStatement(RoomDatabase database) {
    super(database);
  }

  @Override
  public String createQuery() {
    return "DELETE FROM zone_tab";
  }
}
