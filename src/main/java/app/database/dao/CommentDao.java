/*
 * Reads, writes and deletes rows of the comment_draft table through Room, and wraps every call in
 * a Sentry child span when a span is already active. The constructor builds the shared delete
 * statement and the insert adapter once. Each method borrows one of them per call and gives it
 * back at the end. Writes run inside a transaction that commits only once setTransactionSuccessful
 * has been reached. The read maps the first matching row into a CommentDraft and turns the stored
 * images text into a list through RoomConverters. Every method runs Room's
 * assertNotSuspendingTransaction check before it touches the database.
 */
package app.database.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.netease.uu.model.comment.CommentDraft;
import com.netease.uu.model.media.MultiMediaInfo;

import java.util.ArrayList;

import room.RoomConverters;
import io.sentry.Sentry;
import io.sentry.SpanStatus;
import io.sentry.ISpan;

public final class CommentDao extends CommentDraftDao {
  public final RoomDatabase __db;
  /**
   * Binds one CommentDraft into the INSERT OR REPLACE statement; in this class only
   * insertReplacing uses it.
   */
  public final CommentDraftInsertAdapter __insertAdapterOfCommentDraft;
  /**
   * Shared DELETE by id statement borrowed by both deleteById and deleteByKey; Room reuses the
   * compiled statement when it is free and builds a fresh one while it is in use.
   */
  public final CommentDeleteByIdStatement __preparedStmtOfDeleteById;

  public CommentDao(RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfCommentDraft = new CommentDraftInsertAdapter(__db);
    this.__preparedStmtOfDeleteById = new CommentDeleteByIdStatement(__db);
    // the delete-all statement is created but not kept
    new CommentDeleteAllStatement(__db);
  }

  /**
   * Deletes the drafts whose id matches; a null id binds NULL, and because id = NULL is never true
   * in SQL, nothing is deleted.
   */
  @Override
  public void deleteById(final String id) {
    // child span for this DAO call, only when a span is active
    final ISpan parentSpan = Sentry.getSpan();
    final ISpan span = parentSpan != null
        ? parentSpan.startChild("db", "com.netease.uu.database.dao.CommentDao")
        : null;
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
    if (id == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, id);
    }
    // The argument is bound before the transaction opens; endTransaction in finally rolls back
    // whenever setTransactionSuccessful was not reached.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      // The status is set here because span.finish() in finally keeps whatever status was set
      // before it.
      if (span != null) {
        span.setStatus(SpanStatus.OK);
      }
    } catch (Exception e) {
      if (span != null) {
        span.setStatus(SpanStatus.INTERNAL_ERROR);
        span.setThrowable(e);
      }
      // The original failure is rethrown after it is recorded on the span; finally still ends the
      // transaction and returns the statement.
      throw e;
    } finally {
      __db.endTransaction();
      if (span != null) {
        span.finish();
      }
      __preparedStmtOfDeleteById.release(_stmt);
    }
  }

  /**
   * Returns the first row with the given id as a CommentDraft, or null when no row matches, which
   * includes a null id since id = NULL never matches.
   */
  @Override
  public CommentDraft findDraftById(final String id) {
    final ISpan parentSpan = Sentry.getSpan();
    final ISpan span = parentSpan != null
        ? parentSpan.startChild("db", "com.netease.uu.database.dao.CommentDao")
        : null;
    final String _sql = "SELECT * from comment_draft WHERE id = ?";
    // Takes a query with one argument slot from Room's pool; both exit paths release it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (id == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, id);
    }
    __db.assertNotSuspendingTransaction();
    // false means the cursor is not copied, and null means no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    CommentDraft _result = null;
    try {
      try {
        // getColumnIndexOrThrow throws if SELECT * lacks a column; that error goes through the
        // catch blocks, so the cursor is still closed.
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
        final int _cursorIndexOfImages = CursorUtil.getColumnIndexOrThrow(_cursor, "images");
        // Only the first row is read, and any further rows with the same id are ignored.
        if (_cursor.moveToFirst()) {
          final String _tmpId = _cursor.isNull(_cursorIndexOfId) ? null : _cursor.getString(_cursorIndexOfId);
          final String _tmpContent = _cursor.isNull(_cursorIndexOfContent) ? null : _cursor.getString(_cursorIndexOfContent);
          final ArrayList<MultiMediaInfo> _tmpImages = RoomConverters.toMultiMediaInfoList(
              _cursor.isNull(_cursorIndexOfImages) ? null : _cursor.getString(_cursorIndexOfImages));
          _result = new CommentDraft(_tmpId, _tmpContent, _tmpImages);
        }
      } catch (Exception e) {
        if (span != null) {
          span.setStatus(SpanStatus.INTERNAL_ERROR);
          span.setThrowable(e);
        }
        throw e;
      }
    } catch (Throwable e) {
      // Cleanup order is close the cursor, finish the span, then release the query back to the
      // pool.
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
   * Uses the same steps and the same shared statement as deleteById, so for the same id both calls
   * delete the same rows.
   */
  @Override
  public void deleteByKey(final String id) {
    final ISpan parentSpan = Sentry.getSpan();
    final ISpan span = parentSpan != null
        ? parentSpan.startChild("db", "com.netease.uu.database.dao.CommentDao")
        : null;
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
    if (id == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, id);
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
      __preparedStmtOfDeleteById.release(_stmt);
    }
  }

  /**
   * Writes one draft in its own transaction; with OR REPLACE, a row that clashes on a unique key
   * is removed and the new one is stored.
   */
  @Override
  public void insertReplacing(final CommentDraft entity) {
    final ISpan parentSpan = Sentry.getSpan();
    final ISpan span = parentSpan != null
        ? parentSpan.startChild("db", "com.netease.uu.database.dao.CommentDao")
        : null;
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertAdapterOfCommentDraft.insert(entity);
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
}
