/*
 * Binds the id, content and images of a CommentDraft into an INSERT OR REPLACE on comment_draft,
 * which Room's insertion adapter then runs.
 */
package app.database.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.netease.uu.model.comment.CommentDraft;

import json.JsonConverter;

public final class CommentDraftInsertAdapter extends EntityInsertionAdapter<CommentDraft> {
  public CommentDraftInsertAdapter(RoomDatabase database) {
    super(database);
  }

  @Override
  public String createQuery() {
    return "INSERT OR REPLACE INTO `comment_draft` (`id`,`content`,`images`) VALUES (?,?,?)";
  }

  @Override
  public void bind(SupportSQLiteStatement stmt, CommentDraft value) {
    // Placeholder indexes 1 to 3 must follow the column order in createQuery: id, content, images.
    if (value.id == null) {
      stmt.bindNull(1);
    } else {
      stmt.bindString(1, value.id);
    }
    if (value.content == null) {
      stmt.bindNull(2);
    } else {
      stmt.bindString(2, value.content);
    }
    String _tmp;
    // The images list is turned into text by a new JsonConverter on each bind; a null result is
    // stored as NULL.
    _tmp = new JsonConverter().toJson(value.images);
    if (_tmp == null) {
      stmt.bindNull(3);
    } else {
      stmt.bindString(3, _tmp);
    }
  }
}
