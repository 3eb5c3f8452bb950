/*
 * Supplies reusable SQL that removes every row from post_draft, for Room to compile once and
 * share.
 */
package app.database.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DraftDeleteAllStatement extends SharedSQLiteStatement {
    public DraftDeleteAllStatement(RoomDatabase __db) {
      super(__db);
    }

    @Override
    public final String createQuery() {
      return "DELETE from post_draft";
    }
  }
