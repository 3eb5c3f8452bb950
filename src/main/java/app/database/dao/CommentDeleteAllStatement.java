/*
 * Supplies Room with a shared statement that deletes every row of comment_draft and takes no
 * arguments.
 */
package app.database.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class CommentDeleteAllStatement extends SharedSQLiteStatement {
  public CommentDeleteAllStatement(RoomDatabase database) {
    super(database);
  }

  @Override
  public String createQuery() {
    return "DELETE from comment_draft";
  }
}
