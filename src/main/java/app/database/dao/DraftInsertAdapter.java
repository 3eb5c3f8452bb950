/*
 * Writes a PostDraft into post_draft through Room's insertion adapter: createQuery gives the
 * eight-column INSERT OR REPLACE, and bind fills its placeholders from one draft. The four text
 * fields are bound as they are, while media, communities, team options and vote info are each
 * turned into JSON text with JsonConverter. PostDraftDaoImpl.insert calls this inside its own
 * transaction.
 */
package app.database.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.netease.uu.community.model.BoundCommunity;
import com.netease.uu.community.model.response.TeamOptionsResponse;
import com.netease.uu.model.PostDraft;
import com.netease.uu.model.VoteInfo;
import com.netease.uu.model.media.MultiMediaInfo;

import json.JsonConverter;

public final class DraftInsertAdapter extends EntityInsertionAdapter<PostDraft> {
    public DraftInsertAdapter(RoomDatabase __db) {
      super(__db);
    }

    /**
     * OR REPLACE means a draft that clashes with an existing row on a uniqueness constraint
     * replaces that row instead of failing the insert.
     */
    @Override
    public final String createQuery() {
      return "INSERT OR REPLACE INTO `post_draft` (`id`,`draftId`,`title`,`content`,`media`,`communityInfoList`,`teamOptionsResponse`,`voteInfo`) VALUES (?,?,?,?,?,?,?,?)";
    }

    /**
     * Placeholder numbers follow the column order in createQuery, so adding or moving a column
     * means renumbering every bind below.
     */
    @Override
    public final void bind(final SupportSQLiteStatement stmt, final PostDraft value) {
      if (value.getId() == null) {
        stmt.bindNull(1);
      } else {
        stmt.bindString(1, value.getId());
      }
      if (value.getDraftId() == null) {
        stmt.bindNull(2);
      } else {
        stmt.bindString(2, value.getDraftId());
      }
      if (value.getTitle() == null) {
        stmt.bindNull(3);
      } else {
        stmt.bindString(3, value.getTitle());
      }
      if (value.getContent() == null) {
        stmt.bindNull(4);
      } else {
        stmt.bindString(4, value.getContent());
      }
      // A null converter result is bound as SQL NULL; on the read side PostDraftDaoImpl turns this
      // media JSON back with RoomConverters, not JsonConverter.
      final String _tmp;
      final java.util.ArrayList<MultiMediaInfo> _tmp_1 = value.getMedia();
      _tmp = new JsonConverter().toJson(_tmp_1);
      if (_tmp == null) {
        stmt.bindNull(5);
      } else {
        stmt.bindString(5, _tmp);
      }
      final String _tmp_2;
      final java.util.List<BoundCommunity> _tmp_3 = value.getCommunityInfoList();
      _tmp_2 = new JsonConverter().toJson(_tmp_3);
      if (_tmp_2 == null) {
        stmt.bindNull(6);
      } else {
        stmt.bindString(6, _tmp_2);
      }
      final String _tmp_4;
      final TeamOptionsResponse _tmp_5 = value.getTeamOptionsResponse();
      _tmp_4 = new JsonConverter().toJson(_tmp_5);
      if (_tmp_4 == null) {
        stmt.bindNull(7);
      } else {
        stmt.bindString(7, _tmp_4);
      }
      final String _tmp_6;
      final VoteInfo _tmp_7 = value.getVoteInfo();
      _tmp_6 = new JsonConverter().toJson(_tmp_7);
      if (_tmp_6 == null) {
        stmt.bindNull(8);
      } else {
        stmt.bindString(8, _tmp_6);
      }
    }
  }
