/*
 * Turns each page of the notice query into Notice objects for Room's limit/offset paging, which
 * runs the query in slices and hands each slice's cursor to convertRows.
 */
package app.database.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.paging.LimitOffsetDataSource;
import androidx.room.util.CursorUtil;

import com.netease.uu.model.Notice;

import java.util.ArrayList;
import java.util.List;

public final class NoticeDataSource extends LimitOffsetDataSource<Notice> {
  public NoticeDataSource(RoomDatabase db, RoomSQLiteQuery query, String... tables) {
    // false runs page loads outside a transaction; true registers the table observer at
    // construction, so any write to the named tables invalidates this source.
    super(db,query,false,true,tables);
  }

  @Override
  public List<Notice> convertRows(Cursor cursor) {
    // Each lookup throws if the cursor lacks that column, so the query must return all six
    // columns.
    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
    final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(cursor, "title");
    final int _cursorIndexOfSummary = CursorUtil.getColumnIndexOrThrow(cursor, "summary");
    final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(cursor, "time");
    final int _cursorIndexOfReaded = CursorUtil.getColumnIndexOrThrow(cursor, "readed");
    final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(cursor, "url");
    // The list capacity is taken from the row count of this page's cursor.
    final List<Notice> _result = new ArrayList<Notice>(cursor.getCount());
    while(cursor.moveToNext()) {
      final Notice _item;
      _item = new Notice();
      if (cursor.isNull(_cursorIndexOfId)) {
        _item.id = null;
      } else {
        _item.id = cursor.getString(_cursorIndexOfId);
      }
      if (cursor.isNull(_cursorIndexOfTitle)) {
        _item.title = null;
      } else {
        _item.title = cursor.getString(_cursorIndexOfTitle);
      }
      if (cursor.isNull(_cursorIndexOfSummary)) {
        _item.summary = null;
      } else {
        _item.summary = cursor.getString(_cursorIndexOfSummary);
      }
      // time and readed are read without a null check into primitive fields; a nonzero readed
      // becomes true.
      _item.time = cursor.getLong(_cursorIndexOfTime);
      final int _tmp;
      _tmp = cursor.getInt(_cursorIndexOfReaded);
      _item.readed = _tmp != 0;
      if (cursor.isNull(_cursorIndexOfUrl)) {
        _item.url = null;
      } else {
        _item.url = cursor.getString(_cursorIndexOfUrl);
      }
      _result.add(_item);
    }
    return _result;
  }
}
