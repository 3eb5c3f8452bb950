/*
 * Supplies Room with a shared statement that deletes the comment_draft rows whose id equals the
 * single bound argument.
 */
package app.database.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class CommentDeleteByIdStatement extends SharedSQLiteStatement {
  public CommentDeleteByIdStatement(RoomDatabase database) {
    super(database);
  }

  @Override
  public String createQuery() {
    return "DELETE from comment_draft WHERE id = ?";
  }
}
