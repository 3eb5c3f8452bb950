/*
 * Room access to the comment_draft table: read one draft by id, delete drafts by id, and save a
 * draft so that one with the same key overwrites the stored row.
 */
package app.database.dao;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.netease.uu.model.comment.CommentDraft;

@Dao
public abstract class CommentDraftDao {

    /**
     * Returns null when no row has the given id.
     */
    @Nullable
    @Query("SELECT * from comment_draft WHERE id = :id")
    public abstract CommentDraft findDraftById(@NonNull final String id);

    @Query("DELETE from comment_draft WHERE id = :id")
    public abstract void deleteById(final String id);

    @Query("DELETE from comment_draft WHERE id = :id")
    public abstract void deleteByKey(@NonNull final String key);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract void insertReplacing(@NonNull final CommentDraft draft);
}
