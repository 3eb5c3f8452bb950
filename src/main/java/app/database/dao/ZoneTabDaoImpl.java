/*
 * Implements the zone tab DAO on Room: insertAll stores a list of zones through ZoneInsertAdapter,
 * deleteAll runs the shared delete statement, and getAll maps every zone_tab row back to a
 * ZoneInfo. Both writes run inside a transaction that commits only when setTransactionSuccessful
 * is reached, so an insert failing partway through a list leaves none of it saved. Each method
 * records a Sentry child span when a trace is active, marks it INTERNAL_ERROR with the exception
 * on failure, and finishes it on every path.
 */
package app.database.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.netease.uu.community.model.ZoneInfo;

import java.util.ArrayList;
import java.util.List;

import io.sentry.ISpan;
import io.sentry.SpanStatus;
import io.sentry.Sentry;

public final class ZoneTabDaoImpl extends ZoneTabDao {
  public final RoomDatabase __db;

  public final ZoneInsertAdapter __insertionAdapterOfZoneInfo;

  /**
   * Prepared delete statement that deleteAll acquires per call and releases afterwards so it can
   * be reused.
   */
  public final ZoneDeleteAllStatement __preparedStmtOfDeleteAll;

  public ZoneTabDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfZoneInfo = new ZoneInsertAdapter(__db);
    this.__preparedStmtOfDeleteAll = new ZoneDeleteAllStatement(__db);
  }

  /**
   * The whole list is inserted in one transaction; an empty list commits a transaction with no
   * rows written.
   */
  @Override
  public final void insertAll(final List<ZoneInfo> zoneInfoList) {
    // Each database call runs as a child "db" span of the active trace, if there is one.
    final ISpan __ySpan = Sentry.getSpan();
    ISpan __ySpan2 = null;
    if (__ySpan != null) {
      String __ySpanOp = "db";
      String __ySpanDesc = "com.netease.uu.database.dao.ZoneTabDao";
      __ySpan2 = __ySpan
          .startChild(__ySpanOp, __ySpanDesc);
    }
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfZoneInfo.insert(zoneInfoList);
      __db.setTransactionSuccessful();
      if (__ySpan2 != null) {
        __ySpan2.setStatus(SpanStatus.OK);
      }
    } catch (Exception e) {
      if (__ySpan2 != null) {
        __ySpan2.setStatus(SpanStatus.INTERNAL_ERROR);
        __ySpan2.setThrowable(e);
      }
      throw e;
    } finally {
      __db.endTransaction();
      if (__ySpan2 != null) {
        __ySpan2.finish();
      }
    }
  }

  @Override
  public final void deleteAll() {
    final ISpan __ySpan = Sentry.getSpan();
    ISpan __ySpan2 = null;
    if (__ySpan != null) {
      String __ySpanOp = "db";
      String __ySpanDesc = "com.netease.uu.database.dao.ZoneTabDao";
      __ySpan2 = __ySpan
          .startChild(__ySpanOp, __ySpanDesc);
    }
    __db.assertNotSuspendingTransaction();
    // Acquired before the transaction and released in finally after endTransaction, so a failed
    // delete still returns the statement for reuse.
    final SupportSQLiteStatement __stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      __stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      if (__ySpan2 != null) {
        __ySpan2.setStatus(SpanStatus.OK);
      }
    } catch (Exception e) {
      if (__ySpan2 != null) {
        __ySpan2.setStatus(SpanStatus.INTERNAL_ERROR);
        __ySpan2.setThrowable(e);
      }
      throw e;
    } finally {
      __db.endTransaction();
      if (__ySpan2 != null) {
        __ySpan2.finish();
      }
      __preparedStmtOfDeleteAll.release(__stmt);
    }
  }

  /**
   * Returns every zone row in a new list, empty rather than null when the table has no rows; order
   * is whatever SQLite returns, since the query has no ORDER BY.
   */
  @Override
  public final List<ZoneInfo> getAll() {
    final ISpan __ySpan = Sentry.getSpan();
    ISpan __ySpan2 = null;
    if (__ySpan != null) {
      String __ySpanOp = "db";
      String __ySpanDesc = "com.netease.uu.database.dao.ZoneTabDao";
      __ySpan2 = __ySpan
          .startChild(__ySpanOp, __ySpanDesc);
    }
    final String _sql = "SELECT * from zone_tab";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    final List<ZoneInfo> _result;
    try {
      try {
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
        final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
        final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
        final int _cursorIndexOfSummary = CursorUtil.getColumnIndexOrThrow(_cursor, "summary");
        final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
        final int _cursorIndexOfSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "selected");
        // The list is presized from the cursor's row count, so a table of 5 zones allocates room
        // for exactly 5 items.
        _result = new ArrayList<ZoneInfo>(_cursor.getCount());
        while(_cursor.moveToNext()) {
          final ZoneInfo _item;
          final String _tmpId;
          if (_cursor.isNull(_cursorIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = _cursor.getString(_cursorIndexOfId);
          }
          final String _tmpName;
          if (_cursor.isNull(_cursorIndexOfName)) {
            _tmpName = null;
          } else {
            _tmpName = _cursor.getString(_cursorIndexOfName);
          }
          final String _tmpType;
          if (_cursor.isNull(_cursorIndexOfType)) {
            _tmpType = null;
          } else {
            _tmpType = _cursor.getString(_cursorIndexOfType);
          }
          final String _tmpIcon;
          if (_cursor.isNull(_cursorIndexOfIcon)) {
            _tmpIcon = null;
          } else {
            _tmpIcon = _cursor.getString(_cursorIndexOfIcon);
          }
          final String _tmpSummary;
          if (_cursor.isNull(_cursorIndexOfSummary)) {
            _tmpSummary = null;
          } else {
            _tmpSummary = _cursor.getString(_cursorIndexOfSummary);
          }
          final String _tmpUrl;
          if (_cursor.isNull(_cursorIndexOfUrl)) {
            _tmpUrl = null;
          } else {
            _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
          }
          // The constructor takes six columns; selected is not among them and is set afterwards
          // through setSelected.
          _item = new ZoneInfo(_tmpId,_tmpName,_tmpType,_tmpIcon,_tmpSummary,_tmpUrl);
          final boolean _tmpSelected;
          final int _tmp;
          // selected is read as an integer with no null check: 1 becomes true, 0 false, and any
          // other nonzero value also true.
          _tmp = _cursor.getInt(_cursorIndexOfSelected);
          _tmpSelected = _tmp != 0;
          _item.setSelected(_tmpSelected);
          _result.add(_item);
        }
      } catch (Exception e) {
        // Exceptions are recorded on the span here and rethrown to the outer handler, which closes
        // the cursor, finishes the span and releases the query.
        if (__ySpan2 != null) {
          __ySpan2.setStatus(SpanStatus.INTERNAL_ERROR);
          __ySpan2.setThrowable(e);
        }
        throw e;
      }
    } catch (Throwable e) {
      _cursor.close();
      if (__ySpan2 != null) {
        __ySpan2.finish();
      }
      _statement.release();
      throw e;
    }
    // On success the same cleanup runs, with the span finished as OK before the query goes back to
    // the pool.
    _cursor.close();
    if (__ySpan2 != null) {
      __ySpan2.finish(SpanStatus.OK);
    }
    _statement.release();
    return _result;
  }
}
