/*
 * Implements the post draft DAO on Room: saving a draft, deleting or loading one by its id and
 * draftId pair, and counting stored drafts. Saves go through DraftInsertAdapter and deletes
 * through the shared DraftDeleteStatement, each inside a database transaction, while reads use
 * pooled RoomSQLiteQuery objects and a cursor. Insert, delete and load each record a Sentry child
 * span when a trace is active, set OK or INTERNAL_ERROR on it and finish it on every path; count
 * records none. Every method asserts it is not inside a suspending transaction before it queries
 * or writes.
 */
package app.database.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.netease.uu.community.model.BoundCommunity;
import com.netease.uu.community.model.response.TeamOptionsResponse;
import com.netease.uu.model.PostDraft;
import com.netease.uu.model.VoteInfo;
import com.netease.uu.model.media.MultiMediaInfo;

import json.JsonConverter;
import room.RoomConverters;
import io.sentry.ISpan;
import io.sentry.SpanStatus;
import io.sentry.Sentry;

public final class PostDraftDaoImpl extends PostDraftDao {
  /**
   * The database every statement and transaction here runs against, also handed to the adapter and
   * delete statement below.
   */
  public final RoomDatabase __db;

  public final DraftInsertAdapter __insertionAdapterOfPostDraft;

  public final DraftDeleteStatement __preparedStmtOfDeleteById;

  public PostDraftDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPostDraft = new DraftInsertAdapter(__db);
    this.__preparedStmtOfDeleteById = new DraftDeleteStatement(__db);
    // Built but never kept; no method here clears the whole table.
    new DraftDeleteAllStatement(__db);
  }

  /**
   * Runs the insert in its own transaction so setTransactionSuccessful commits it; an exception
   * skips that call, so endTransaction rolls back, and the error is recorded on the span and
   * rethrown.
   */
  @Override
  public final void insert(final PostDraft draft) {
    // Each database call runs as a child "db" span of the active trace, if there is one.
    final ISpan __ySpan = Sentry.getSpan();
    ISpan __ySpan2 = null;
    if (__ySpan != null) {
      String __ySpanOp = "db";
      String __ySpanDesc = "com.netease.uu.database.dao.PostDao";
      __ySpan2 = __ySpan
          .startChild(__ySpanOp, __ySpanDesc);
    }
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfPostDraft.insert(draft);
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
      // endTransaction runs on every path; without a prior setTransactionSuccessful it rolls the
      // insert back.
      __db.endTransaction();
      if (__ySpan2 != null) {
        __ySpan2.finish();
      }
    }
  }

  /**
   * Because SQL's = never matches NULL, a null draftId binds NULL and deletes nothing; id is bound
   * without a null check, so it must not be null.
   */
  @Override
  public final void deleteByIdAndDraftId(final String id, final String draftId) {
    final ISpan __ySpan = Sentry.getSpan();
    ISpan __ySpan2 = null;
    if (__ySpan != null) {
      String __ySpanOp = "db";
      String __ySpanDesc = "com.netease.uu.database.dao.PostDao";
      __ySpan2 = __ySpan
          .startChild(__ySpanOp, __ySpanDesc);
    }
    __db.assertNotSuspendingTransaction();
    // The shared statement is acquired and bound before the transaction starts and handed back in
    // finally, after the transaction ends, so the next caller can reuse it.
    final SupportSQLiteStatement __stmt = __preparedStmtOfDeleteById.acquire();
    int _argIndex = 1;
    __stmt.bindString(_argIndex, id);
    _argIndex = 2;
    if (draftId == null) {
      __stmt.bindNull(_argIndex);
    } else {
      __stmt.bindString(_argIndex, draftId);
    }
    __db.beginTransaction();
    try {
      // The affected row count is discarded, so callers cannot tell whether a draft existed.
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
      __preparedStmtOfDeleteById.release(__stmt);
    }
  }


  /**
   * Loads at most one draft matching id and draftId, returning null when no row matches, which
   * includes any call with a null draftId; only the first row is read if several match.
   */
  @Override
  public final PostDraft getByIdAndDraftId(final String id, final String draftId) {
    final ISpan __ySpan = Sentry.getSpan();
    ISpan __ySpan2 = null;
    if (__ySpan != null) {
      String __ySpanOp = "db";
      String __ySpanDesc = "com.netease.uu.database.dao.PostDao";
      __ySpan2 = __ySpan
          .startChild(__ySpanOp, __ySpanDesc);
    }
    final String _sql = "SELECT * from post_draft WHERE id = ? and draftId = ?";
    // Takes a pooled query with two argument slots; release returns it to the pool on both the
    // success and failure paths below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindString(_argIndex, id);
    _argIndex = 2;
    if (draftId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, draftId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    final PostDraft _result;
    try {
      try {
        // Column indexes are looked up by name once, before moving the cursor, and a missing
        // column throws here.
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfDraftId = CursorUtil.getColumnIndexOrThrow(_cursor, "draftId");
        final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
        final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
        final int _cursorIndexOfMedia = CursorUtil.getColumnIndexOrThrow(_cursor, "media");
        final int _cursorIndexOfCommunityInfoList = CursorUtil.getColumnIndexOrThrow(_cursor, "communityInfoList");
        final int _cursorIndexOfTeamOptions = CursorUtil.getColumnIndexOrThrow(_cursor, "teamOptionsResponse");
        final int _cursorIndexOfVoteInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "voteInfo");
        if (_cursor.moveToFirst()) {
          final String _tmpId;
          if (_cursor.isNull(_cursorIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = _cursor.getString(_cursorIndexOfId);
          }
          final String _tmpDraftId;
          if (_cursor.isNull(_cursorIndexOfDraftId)) {
            _tmpDraftId = null;
          } else {
            _tmpDraftId = _cursor.getString(_cursorIndexOfDraftId);
          }
          final String _tmpTitle;
          if (_cursor.isNull(_cursorIndexOfTitle)) {
            _tmpTitle = null;
          } else {
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
          }
          final String _tmpContent;
          if (_cursor.isNull(_cursorIndexOfContent)) {
            _tmpContent = null;
          } else {
            _tmpContent = _cursor.getString(_cursorIndexOfContent);
          }
          // Media and community JSON go through RoomConverters, team options and vote info through
          // JsonConverter; a NULL column hands null to the converter.
          final java.util.ArrayList<MultiMediaInfo> _tmpMedia;
          final String _tmp;
          if (_cursor.isNull(_cursorIndexOfMedia)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getString(_cursorIndexOfMedia);
          }
          _tmpMedia = RoomConverters.toMultiMediaInfoList(_tmp);
          final java.util.ArrayList<BoundCommunity> _tmpCommunityInfoList;
          final String _tmp_1;
          if (_cursor.isNull(_cursorIndexOfCommunityInfoList)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _cursor.getString(_cursorIndexOfCommunityInfoList);
          }
          _tmpCommunityInfoList = RoomConverters.toBoundCommunityList(_tmp_1);
          final TeamOptionsResponse _tmpTeamOptionsResponse;
          final String _tmp_2;
          if (_cursor.isNull(_cursorIndexOfTeamOptions)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = _cursor.getString(_cursorIndexOfTeamOptions);
          }
          _tmpTeamOptionsResponse = new JsonConverter().fromJson(_tmp_2, TeamOptionsResponse.class);
          final VoteInfo _tmpVoteInfo;
          final String _tmp_3;
          if (_cursor.isNull(_cursorIndexOfVoteInfo)) {
            _tmp_3 = null;
          } else {
            _tmp_3 = _cursor.getString(_cursorIndexOfVoteInfo);
          }
          _tmpVoteInfo = new JsonConverter().fromJson(_tmp_3, VoteInfo.class);
          // Builds the draft from all eight columns, in the same order the insert adapter binds
          // them.
          _result = new PostDraft(_tmpId,_tmpDraftId,_tmpTitle,_tmpContent,_tmpMedia,_tmpCommunityInfoList,_tmpTeamOptionsResponse,_tmpVoteInfo);
        } else {
          _result = null;
        }
      } catch (Exception e) {
        // Only exceptions mark the span as failed; the outer handler then closes the cursor,
        // finishes the span and releases the query for any Throwable before rethrowing.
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
    // Same cleanup as the failure path, except the span finishes with status OK.
    _cursor.close();
    if (__ySpan2 != null) {
      __ySpan2.finish(SpanStatus.OK);
    }
    _statement.release();
    return _result;
  }


  /**
   * Returns the number of stored drafts, or 0 if the cursor yields no row; no Sentry span is
   * recorded here.
   */
  @Override
  public int count() {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM post_draft", 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      return _cursor.moveToFirst() ? _cursor.getInt(0) : 0;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
