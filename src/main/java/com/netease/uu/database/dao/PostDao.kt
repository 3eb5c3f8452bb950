/*
 * Room access to post drafts keyed by id: save one, read one, delete one, or clear them all.
 */
package com.netease.uu.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import com.netease.uu.model.PostDraft

@Dao
abstract class PostDao {

    /**
     * Saving under an existing id replaces the earlier draft.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun saveDraft(draft: PostDraft)

    /**
     * Returns null when no draft has this id.
     */
    @Query("SELECT * from post_draft WHERE id = :id")
    abstract fun getDraft(id: String): PostDraft?

    @Query("DELETE from post_draft WHERE id = :id")
    abstract fun deleteDraft(id: String)

    @Query("DELETE from post_draft")
    abstract fun deleteAllDraft()
}
