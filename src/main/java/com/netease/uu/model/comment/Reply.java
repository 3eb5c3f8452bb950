/*
 * A reply in a comment thread, as sent by the server. isValid parses the extra JSON into the extra
 * field before checking the reply. isOnlyImageReply therefore only sees images after isValid has
 * run.
 */
package com.netease.uu.model.comment;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;
import java.util.Objects;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import json.JsonConverter;
import com.netease.ps.framework.network.Validatable;

import lib.core.base.common.util.ValidationHelper;

public class Reply implements Validatable {

    /**
     * Review states; ReplyData hides replies in either state unless the current user wrote them.
     */
    public static final int STATE_UNREVIEW = 3;
    public static final int STATE_MANUAL_REVIEW = 4;
    @Expose
    @SerializedName("comment_id")
    public String rid;

    @Expose
    @SerializedName("status")
    public int status;

    @Expose
    @SerializedName("comment")
    @Nullable
    public String content;

    @Expose
    @SerializedName("user_info")
    public User user;

    @Expose
    @SerializedName("extra")
    public String extraString;

    /**
     * Not exposed; stays null until isValid parses extraString into it.
     */
    @Nullable
    public Extra extra = null;

    @Expose
    @SerializedName("commented_user_info")
    @Nullable
    public User commentedUser;

    @Expose
    @SerializedName("created_time")
    public long createdTime;

    @Expose
    @SerializedName("like_num")
    public int likeCount;
    
    @Expose
    @SerializedName("liked")
    public int liked;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Reply reply = (Reply) o;
        // The parsed extra is left out; extraString stands in for it in both equals and hashCode.
        return Objects.equals(rid, reply.rid) &&
                Objects.equals(content, reply.content) && 
                Objects.equals(user, reply.user) &&
                Objects.equals(commentedUser, reply.commentedUser) && 
                createdTime == reply.createdTime &&
                likeCount == reply.likeCount &&
                liked == reply.liked && 
                Objects.equals(extraString, reply.extraString) && 
                status == reply.status;
    }

    @Override
    public int hashCode() {
        return Objects.hash(rid, content, user, commentedUser, createdTime, likeCount, liked, extraString, status);
    }

    public boolean isOnlyImageReply() {
        if (TextUtils.isEmpty(this.content)) {
            if (this.extra != null && this.extra.images != null && !this.extra.images.isEmpty()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean isValid() {
        extra = new JsonConverter().fromJson(extraString, Extra.class);

        // An invalid commented user becomes null rather than rejecting the reply.
        if (!ValidationHelper.isValidItem(commentedUser)) {
            commentedUser = null;
        }

        // A reply with no text is accepted only when the parsed extra holds at least one image, so
        // an image-only reply passes and an empty one fails.
        if (!ValidationHelper.isNotEmpty(content)) {
            // if text is empty, reply must is image replay
            if (extra == null || extra.images == null || extra.images.isEmpty()) {
                return false;
            }
        }

        return ValidationHelper.isNotEmpty(rid) && ValidationHelper.isValidItem(user);
    }

    @Override
    @NonNull
    public String toString() {
        return new JsonConverter().toJson(this);
    }
}
