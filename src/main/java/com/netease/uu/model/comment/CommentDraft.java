/*
 * Room entity for the comment_draft table, storing a draft's text and media list keyed by id, with
 * RoomConverters registered for field conversion.
 */
package com.netease.uu.model.comment;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.Entity;
import androidx.room.PrimaryKey;
import androidx.room.TypeConverters;

import com.netease.uu.model.media.MultiMediaInfo;

import java.util.ArrayList;

import room.RoomConverters;

@Entity(tableName = "comment_draft")
@TypeConverters(RoomConverters.class)
public class CommentDraft {
    @NonNull
    @PrimaryKey
    public String id;

    public String content;

    public ArrayList<MultiMediaInfo> images;

    public CommentDraft(@NonNull String id, String content, @Nullable ArrayList<MultiMediaInfo> images) {
        this.id = id;
        this.content = content;
        // Copies into a fresh list, so a null argument becomes an empty list and later changes to
        // the caller's list do not reach the draft.
        this.images = new ArrayList<>();
        if (images != null) this.images.addAll(images);
    }
}
