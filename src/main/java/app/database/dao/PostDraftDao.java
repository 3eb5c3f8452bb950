/*
 * Declares Room queries for the post_draft table, where a draft is found by the pair of id and
 * draftId: an insert that replaces on conflict, a lookup, a delete and a row count.
 */
package app.database.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.netease.uu.model.PostDraft;

@Dao
public abstract class PostDraftDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract void insert(PostDraft postDraft);

    /**
     * Both values must match; with no matching row, Room returns null for this single-object
     * query.
     */
    @Query("SELECT * from post_draft WHERE id = :id and draftId = :draftId")
    public abstract PostDraft getByIdAndDraftId(String id, String draftId);

    @Query("DELETE from post_draft WHERE id = :id and draftId = :draftId")
    public abstract void deleteByIdAndDraftId(String id, String draftId);

    /**
     * Counts every row, whatever its id or draftId.
     */
    @Query("SELECT COUNT(*) FROM post_draft")
    public abstract int count();

}
