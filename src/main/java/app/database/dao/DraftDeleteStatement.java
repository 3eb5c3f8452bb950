/*
 * Supplies reusable SQL deleting post_draft rows that match both id and draftId; PostDraftDaoImpl
 * binds id to slot 1 and draftId to slot 2.
 */
package app.database.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DraftDeleteStatement extends SharedSQLiteStatement {
    public DraftDeleteStatement(RoomDatabase __db) {
      super(__db);
    }

    @Override
    public final String createQuery() {
      return "DELETE from post_draft WHERE id = ? and draftId = ?";
    }
  }
