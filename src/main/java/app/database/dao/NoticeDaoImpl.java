/*
 * Carries out the NoticeDao queries on the notice table through Room, and wraps every call except
 * getNoticesPaged in a Sentry child span when a span is active. Writes borrow a shared statement
 * or the insert adapter and run in a transaction that commits only after setTransactionSuccessful.
 * Single-value reads take a pooled query, read the first cursor row, then close the cursor and
 * release the query before returning. The paged list instead hands one query to a factory that
 * builds a NoticeDataSource whenever one is needed.
 */
package app.database.dao;

import android.database.Cursor;

import androidx.paging.DataSource;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.netease.uu.model.Notice;

import java.util.List;

import io.sentry.Sentry;
import io.sentry.SpanStatus;
import io.sentry.ISpan;

public final class NoticeDaoImpl extends NoticeDao {
  public final RoomDatabase __db;
  /**
   * Binds each Notice into INSERT OR REPLACE on notice.
   */
  public final NoticeInsertAdapter __insertAdapterOfNotice;
  public final NoticeDeleteAllStatement __preparedStmtOfDeleteAll;
  /**
   * Shared UPDATE statement whose first slot is the readed value and whose second slot is the id.
   */
  public final NoticeMarkReadStatement __preparedStmtOfMarkRead;

  public NoticeDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfNotice = new NoticeInsertAdapter(__db);
    this.__preparedStmtOfDeleteAll = new NoticeDeleteAllStatement(__db);
    this.__preparedStmtOfMarkRead = new NoticeMarkReadStatement(__db);
  }

  /**
   * Inserts the whole list inside one transaction, so a failure on any notice rolls back the ones
   * already written. An empty list opens and commits a transaction that changes nothing.
   */
  @Override
  public void insertAll(final List<Notice> notices) {
    // child span for this DAO call, only when a span is active
    final ISpan parentSpan = Sentry.getSpan();
    final ISpan span = parentSpan != null
        ? parentSpan.startChild("db", "com.netease.uu.database.dao.NoticeDao")
        : null;
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertAdapterOfNotice.insert(notices);
      __db.setTransactionSuccessful();
      if (span != null) {
        span.setStatus(SpanStatus.OK);
      }
    } catch (Exception e) {
      if (span != null) {
        span.setStatus(SpanStatus.INTERNAL_ERROR);
        span.setThrowable(e);
      }
      throw e;
    } finally {
      __db.endTransaction();
      if (span != null) {
        span.finish();
      }
    }
  }

  /**
   * Removes every notice in a transaction; the shared statement is released in finally whether or
   * not the delete succeeded.
   */
  @Override
  public void deleteAll() {
    final ISpan parentSpan = Sentry.getSpan();
    final ISpan span = parentSpan != null
        ? parentSpan.startChild("db", "com.netease.uu.database.dao.NoticeDao")
        : null;
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      if (span != null) {
        span.setStatus(SpanStatus.OK);
      }
    } catch (Exception e) {
      if (span != null) {
        span.setStatus(SpanStatus.INTERNAL_ERROR);
        span.setThrowable(e);
      }
      throw e;
    } finally {
      __db.endTransaction();
      if (span != null) {
        span.finish();
      }
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  /**
   * The query has no arguments and is taken once here; every data source the factory creates gets
   * this same statement, and after an invalidation the paged list asks the factory for a new
   * source.
   */
  @Override
  public DataSource.Factory<Integer, Notice> getNoticesPaged() {
    final String _sql = "SELECT * FROM notice ORDER BY time DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return new DataSource.Factory<Integer, Notice>() {
      @Override
      public DataSource<Integer, Notice> create() {
        return new NoticeDataSource(__db, _statement, "notice");
      }
    };
  }

  /**
   * Returns true when the matching row's readed value is nonzero, so 1 gives true and 0 gives
   * false. A missing row or a null id gives false, the same answer as for an unread notice.
   */
  @Override
  public boolean isRead(final String id) {
    final ISpan parentSpan = Sentry.getSpan();
    final ISpan span = parentSpan != null
        ? parentSpan.startChild("db", "com.netease.uu.database.dao.NoticeDao")
        : null;
    final String _sql = "SELECT readed FROM notice WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    final boolean _result;
    try {
      try {
        if (_cursor.moveToFirst()) {
          final int _tmp;
          // Column 0 is readed, the only column the SELECT lists.
          _tmp = _cursor.getInt(0);
          _result = _tmp != 0;
        } else {
          _result = false;
        }
      } catch (Exception e) {
        if (span != null) {
          span.setStatus(SpanStatus.INTERNAL_ERROR);
          span.setThrowable(e);
        }
        throw e;
      }
    } catch (Throwable e) {
      _cursor.close();
      if (span != null) {
        span.finish();
      }
      _statement.release();
      throw e;
    }
    // The success path repeats the cleanup but finishes the span with status OK.
    _cursor.close();
    if (span != null) {
      span.finish(SpanStatus.OK);
    }
    _statement.release();
    return _result;
  }

  /**
   * A matching row ends with readed = 1, which isRead reports as true and countUnread no longer
   * counts; a null id matches no row.
   */
  @Override
  public void markRead(final String id) {
    final ISpan parentSpan = Sentry.getSpan();
    final ISpan span = parentSpan != null
        ? parentSpan.startChild("db", "com.netease.uu.database.dao.NoticeDao")
        : null;
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfMarkRead.acquire();
    int _argIndex = 1;
    // The slot order follows "SET readed = ? WHERE id = ?": slot 1 takes the value and slot 2
    // takes the id.
    _stmt.bindLong(_argIndex, 1);
    _argIndex = 2;
    if (id == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, id);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      if (span != null) {
        span.setStatus(SpanStatus.OK);
      }
    } catch (Exception e) {
      if (span != null) {
        span.setStatus(SpanStatus.INTERNAL_ERROR);
        span.setThrowable(e);
      }
      throw e;
    } finally {
      __db.endTransaction();
      if (span != null) {
        span.finish();
      }
      __preparedStmtOfMarkRead.release(_stmt);
    }
  }

  /**
   * COUNT with no GROUP BY yields exactly one row, so the result is the number of notices with
   * readed = 0. For example, three notices with one marked read give 2.
   */
  @Override
  public int countUnread() {
    final ISpan parentSpan = Sentry.getSpan();
    final ISpan span = parentSpan != null
        ? parentSpan.startChild("db", "com.netease.uu.database.dao.NoticeDao")
        : null;
    final String _sql = "SELECT COUNT(id) FROM notice WHERE readed = 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    final int _result;
    try {
      try {
        if (_cursor.moveToFirst()) {
          _result = _cursor.getInt(0);
        } else {
          _result = 0;
        }
      } catch (Exception e) {
        if (span != null) {
          span.setStatus(SpanStatus.INTERNAL_ERROR);
          span.setThrowable(e);
        }
        throw e;
      }
    } catch (Throwable e) {
      _cursor.close();
      if (span != null) {
        span.finish();
      }
      _statement.release();
      throw e;
    }
    _cursor.close();
    if (span != null) {
      span.finish(SpanStatus.OK);
    }
    _statement.release();
    return _result;
  }

  /**
   * Returns the id of the notice with the smallest time, or null when the table is empty or that
   * row's id is NULL.
   */
  @Override
  public String getOldestId() {
    final ISpan parentSpan = Sentry.getSpan();
    final ISpan span = parentSpan != null
        ? parentSpan.startChild("db", "com.netease.uu.database.dao.NoticeDao")
        : null;
    final String _sql = "SELECT id FROM notice ORDER BY time ASC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    final String _result;
    try {
      try {
        if (_cursor.moveToFirst()) {
          if (_cursor.isNull(0)) {
            _result = null;
          } else {
            _result = _cursor.getString(0);
          }
        } else {
          _result = null;
        }
      } catch (Exception e) {
        if (span != null) {
          span.setStatus(SpanStatus.INTERNAL_ERROR);
          span.setThrowable(e);
        }
        throw e;
      }
    } catch (Throwable e) {
      _cursor.close();
      if (span != null) {
        span.finish();
      }
      _statement.release();
      throw e;
    }
    _cursor.close();
    if (span != null) {
      span.finish(SpanStatus.OK);
    }
    _statement.release();
    return _result;
  }
}
