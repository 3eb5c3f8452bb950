package com.netease.uu.model.comment;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;
import java.util.Objects;

import r1.a_2;
import r1.c_2;

import json.JsonConverter;
import com.netease.ps.framework.network.Validatable;

import util.DataChecks;

public class Reply implements Validatable {

    /**
     * Review states. ReplyData hides replies in these states from everyone except their author.
     */
    public static final int STATE_UNREVIEW = 3;
    public static final int STATE_MANUAL_REVIEW = 4;
    @a_2
    @c_2("comment_id")
    public String rid;

    @a_2
    @c_2("status")
    public int status;

    @a_2
    @c_2("comment")
    @Nullable
    public String content;

    @a_2
    @c_2("user_info")
    public User user;

    @a_2
    @c_2("extra")
    public String extraString;

    /**
     * Not bound to JSON. isValid parses it from extraString, so it stays null until isValid has
     * run.
     */
    @Nullable
    public Extra extra = null;

    @a_2
    @c_2("commented_user_info")
    @Nullable
    public User commentedUser;

    @a_2
    @c_2("created_time")
    public long createdTime;

    @a_2
    @c_2("like_num")
    public int likeCount;
    
    @a_2
    @c_2("liked")
    public int liked;

    /**
     * Compares extraString rather than the parsed extra.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Reply reply = (Reply) o;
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

    /**
     * Reads extra, which only isValid fills, so this returns false before validation.
     */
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
        // Re-parses on every call and overwrites extra.
        extra = new JsonConverter().fromJson(extraString, Extra.class);

        // An invalid commented user is dropped rather than failing the reply.
        if (!DataChecks.isValidItem(commentedUser)) {
            commentedUser = null;
        }

        if (!DataChecks.isNotEmpty(content)) {
            // if text is empty, reply must is image replay
            if (extra == null || extra.images == null || extra.images.isEmpty()) {
                return false;
            }
        }

        return DataChecks.isNotEmpty(rid) && DataChecks.isValidItem(user);
    }

    @Override
    @NonNull
    public String toString() {
        return new JsonConverter().toJson(this);
    }
}
