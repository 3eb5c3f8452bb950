/*
 * Implements the header-topic reads and writes against a RoomDatabase, wrapping each call in a
 * Sentry child span when a span is current. Reads bind the ids into a pooled RoomSQLiteQuery and
 * map each cursor row into a CHeaderTopicRecord. On both success and failure they then close the
 * cursor, finish the span and release the statement. Writes go through one of three statement
 * adapters built once in the constructor. Each write runs in a transaction that is marked
 * successful only after its adapter returns. Every method first asserts that no suspending
 * transaction is open.
 */
package app.database.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;

import com.netease.uu.model.CHeaderTopicRecord;

import java.util.ArrayList;
import java.util.List;

import io.sentry.ISpan;
import io.sentry.SpanStatus;
import io.sentry.Sentry;

public final class CommunityHeaderTopicDaoImpl extends CommunityHeaderTopicDao {
  /**
   * Database whose query helper and transactions every method in this class uses.
   */
  public final RoomDatabase __db;

  /**
   * Adapter behind insertIgnoring; its statement is INSERT OR IGNORE.
   */
  public final HeaderTopicIgnoreInserter __insertionAdapterOfCHeaderTopicRecord;

  /**
   * Adapter behind insertReplacing; its statement is INSERT OR REPLACE.
   */
  public final HeaderTopicReplaceInserter __insertionAdapterOfCHeaderTopicRecord_1;

  /**
   * Adapter behind update; its statement rewrites the row whose id matches.
   */
  public final HeaderTopicUpdater __updateAdapterOfCHeaderTopicRecord;

  public CommunityHeaderTopicDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCHeaderTopicRecord = new HeaderTopicIgnoreInserter(__db);
    this.__insertionAdapterOfCHeaderTopicRecord_1 = new HeaderTopicReplaceInserter(__db);
    this.__updateAdapterOfCHeaderTopicRecord = new HeaderTopicUpdater(__db);
  }

  /**
   * Returns the first matching row, or null when none matches. A null id binds SQL NULL, which
   * never equals anything under '=', so it also yields null.
   */
  @Override
  public CHeaderTopicRecord findById(final String id) {
    // A child span is opened only when a span is already current, so every later span call checks
    // for null first.
    ISpan _currentSpan = Sentry.getSpan();
    ISpan _childSpan = null;
    if(_currentSpan != null) {
      _childSpan = _currentSpan.startChild("db","com.netease.uu.database.dao.CHeaderTopicsRecordDao");
    }
    final String _sql = "SELECT * from community_header_topic WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    // Throws if called inside a suspending transaction, before any query runs.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    final CHeaderTopicRecord _result;
    try {
      try {
        // Columns are found by name, so the mapping does not depend on column order; a column
        // missing from the result throws here.
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfCommunityId = CursorUtil.getColumnIndexOrThrow(_cursor, "communityId");
        final int _cursorIndexOfGlobal = CursorUtil.getColumnIndexOrThrow(_cursor, "global");
        final int _cursorIndexOfDisplayCnt = CursorUtil.getColumnIndexOrThrow(_cursor, "displayCnt");
        final int _cursorIndexOfClickCnt = CursorUtil.getColumnIndexOrThrow(_cursor, "clickCnt");
        // Only the first row is read, and any further rows are ignored.
        if(_cursor.moveToFirst()) {
          final String _tmpId;
          if (_cursor.isNull(_cursorIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = _cursor.getString(_cursorIndexOfId);
          }
          final String _tmpCommunityId;
          if (_cursor.isNull(_cursorIndexOfCommunityId)) {
            _tmpCommunityId = null;
          } else {
            _tmpCommunityId = _cursor.getString(_cursorIndexOfCommunityId);
          }
          final boolean _tmpGlobal;
          final int _tmp;
          // SQLite has no boolean type, so any non-zero stored value reads as true: 1 or 2 gives
          // true, 0 gives false.
          _tmp = _cursor.getInt(_cursorIndexOfGlobal);
          _tmpGlobal = _tmp != 0;
          final int _tmpDisplayCnt;
          _tmpDisplayCnt = _cursor.getInt(_cursorIndexOfDisplayCnt);
          final int _tmpClickCnt;
          _tmpClickCnt = _cursor.getInt(_cursorIndexOfClickCnt);
          _result = new CHeaderTopicRecord(_tmpId,_tmpCommunityId,_tmpGlobal,_tmpDisplayCnt,_tmpClickCnt);
        } else {
          _result = null;
        }
      } catch (Exception e) {
        // The span is marked failed with the cause, and the exception is rethrown so the outer
        // handler can do the cleanup.
        if(_childSpan != null) {
          _childSpan.setStatus(SpanStatus.INTERNAL_ERROR);
          _childSpan.setThrowable(e);
        }
        throw e;
      }
    } catch (Throwable e) {
      // Cleanup on failure: the cursor is closed and the statement returned to the pool before the
      // error propagates. The span is finished without a status, so the error status set above
      // stays.
      _cursor.close();
      if(_childSpan != null) {
        _childSpan.finish();
      }
      _statement.release();
      throw e;
    }
    // The same cleanup on success, with the span finished as OK.
    _cursor.close();
    if(_childSpan != null) {
      _childSpan.finish(SpanStatus.OK);
    }
    _statement.release();
    return _result;
  }

  /**
   * The IN clause gets one placeholder per id, so the statement's argument count equals the list
   * size. For ["a","b"] the SQL ends in IN (?,?), with a bound at 1 and b at 2. Rows come back in
   * database order, not list order, and ids without a row are absent from the result. idList must
   * be non-null, since its size is read.
   */
  @Override
  public List<CHeaderTopicRecord> findByIds(final List<String> idList) {
    ISpan _currentSpan = Sentry.getSpan();
    ISpan _childSpan = null;
    if(_currentSpan != null) {
      _childSpan = _currentSpan.startChild("db","com.netease.uu.database.dao.CHeaderTopicsRecordDao");
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * from community_header_topic WHERE id IN (");
    final int _inputSize = idList.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    // Bind positions are 1-based, so the first id goes to slot 1.
    int _argIndex = 1;
    for (String _item : idList) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    final List<CHeaderTopicRecord> _result;
    try {
      try {
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfCommunityId = CursorUtil.getColumnIndexOrThrow(_cursor, "communityId");
        final int _cursorIndexOfGlobal = CursorUtil.getColumnIndexOrThrow(_cursor, "global");
        final int _cursorIndexOfDisplayCnt = CursorUtil.getColumnIndexOrThrow(_cursor, "displayCnt");
        final int _cursorIndexOfClickCnt = CursorUtil.getColumnIndexOrThrow(_cursor, "clickCnt");
        // Sized to the row count up front, so adding rows does not resize the list.
        _result = new ArrayList<CHeaderTopicRecord>(_cursor.getCount());
        while(_cursor.moveToNext()) {
          final CHeaderTopicRecord _item_1;
          final String _tmpId;
          if (_cursor.isNull(_cursorIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = _cursor.getString(_cursorIndexOfId);
          }
          final String _tmpCommunityId;
          if (_cursor.isNull(_cursorIndexOfCommunityId)) {
            _tmpCommunityId = null;
          } else {
            _tmpCommunityId = _cursor.getString(_cursorIndexOfCommunityId);
          }
          final boolean _tmpGlobal;
          final int _tmp;
          _tmp = _cursor.getInt(_cursorIndexOfGlobal);
          _tmpGlobal = _tmp != 0;
          final int _tmpDisplayCnt;
          _tmpDisplayCnt = _cursor.getInt(_cursorIndexOfDisplayCnt);
          final int _tmpClickCnt;
          _tmpClickCnt = _cursor.getInt(_cursorIndexOfClickCnt);
          _item_1 = new CHeaderTopicRecord(_tmpId,_tmpCommunityId,_tmpGlobal,_tmpDisplayCnt,_tmpClickCnt);
          _result.add(_item_1);
        }
      } catch (Exception e) {
        if(_childSpan != null) {
          _childSpan.setStatus(SpanStatus.INTERNAL_ERROR);
          _childSpan.setThrowable(e);
        }
        throw e;
      }
    } catch (Throwable e) {
      _cursor.close();
      if(_childSpan != null) {
        _childSpan.finish();
      }
      _statement.release();
      throw e;
    }
    _cursor.close();
    if(_childSpan != null) {
      _childSpan.finish(SpanStatus.OK);
    }
    _statement.release();
    return _result;
  }

  /**
   * Inserts all records in one transaction, so an exception rolls back the rows already written in
   * this call.
   */
  @Override
  public void insertIgnoring(final List<CHeaderTopicRecord> hots) {
    ISpan _currentSpan = Sentry.getSpan();
    ISpan _childSpan = null;
    if(_currentSpan != null) {
      _childSpan = _currentSpan.startChild("db","com.netease.uu.database.dao.CHeaderTopicsRecordDao");
    }
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfCHeaderTopicRecord.insert(hots);
      // This must follow the insert: endTransaction in the finally block commits only if this line
      // was reached, and otherwise rolls back.
      __db.setTransactionSuccessful();
      if(_childSpan != null) {
        _childSpan.setStatus(SpanStatus.OK);
      }
    } catch (Exception e) {
      if(_childSpan != null) {
        _childSpan.setStatus(SpanStatus.INTERNAL_ERROR);
        _childSpan.setThrowable(e);
      }
      throw e;
    } finally {
      __db.endTransaction();
      if(_childSpan != null) {
        _childSpan.finish();
      }
    }
  }

  /**
   * Overwrites the row whose id equals hotItem's id inside a transaction; if no row has that id,
   * nothing changes.
   */
  @Override
  public void update(final CHeaderTopicRecord hotItem) {
    ISpan _currentSpan = Sentry.getSpan();
    ISpan _childSpan = null;
    if(_currentSpan != null) {
      _childSpan = _currentSpan.startChild("db","com.netease.uu.database.dao.CHeaderTopicsRecordDao");
    }
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfCHeaderTopicRecord.handle(hotItem);
      __db.setTransactionSuccessful();
      if(_childSpan != null) {
        _childSpan.setStatus(SpanStatus.OK);
      }
    } catch (Exception e) {
      if(_childSpan != null) {
        _childSpan.setStatus(SpanStatus.INTERNAL_ERROR);
        _childSpan.setThrowable(e);
      }
      throw e;
    } finally {
      __db.endTransaction();
      if(_childSpan != null) {
        _childSpan.finish();
      }
    }
  }

  /**
   * Handles the transaction and span the same way as insertIgnoring, but each record whose key
   * exists replaces the stored row.
   */
  @Override
  public void insertReplacing(final List<CHeaderTopicRecord> hots) {
    ISpan _currentSpan = Sentry.getSpan();
    ISpan _childSpan = null;
    if(_currentSpan != null) {
      _childSpan = _currentSpan.startChild("db","com.netease.uu.database.dao.CHeaderTopicsRecordDao");
    }
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfCHeaderTopicRecord_1.insert(hots);
      __db.setTransactionSuccessful();
      if(_childSpan != null) {
        _childSpan.setStatus(SpanStatus.OK);
      }
    } catch (Exception e) {
      if(_childSpan != null) {
        _childSpan.setStatus(SpanStatus.INTERNAL_ERROR);
        _childSpan.setThrowable(e);
      }
      throw e;
    } finally {
      __db.endTransaction();
      if(_childSpan != null) {
        _childSpan.finish();
      }
    }
  }
}
