/*
 * Models one comment with its counters, author, recent replies and an extra block, mapped from
 * JSON by Gson and passed between components as a Parcelable. The extra block arrives as a JSON
 * string. isValid turns its remains value into a whole number, converts the string into an Extra
 * and stores it in extra. So isOnlyImageComment and getCommunityId see a parsed block only after
 * isValid or the Parcel constructor has run.
 */
package com.netease.uu.model.comment;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.math.BigDecimal;
import java.util.List;
import java.util.Objects;

import org.json.JSONObject;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import json.JsonConverter;
import com.netease.ps.framework.network.Validatable;

import lib.core.base.common.util.ValidationHelper;

public class Comment implements Validatable, Parcelable {
    /**
     * Status codes compared with the status field; CommentData hides comments with 3 or 4 from
     * everyone except their author.
     */
    public static final int STATE_NORMAL = 1;
    public static final int STATE_UNREVIEW = 3;
    public static final int STATE_MANUAL_REVIEW = 4;

    @Expose
    @SerializedName("msg_id")
    public String cid;
    @Expose
    @SerializedName("content")
    @Nullable
    public String content;
    @Expose
    @SerializedName("like_num")
    public int likeCount;
    @Expose
    @SerializedName("comment_num")
    public int replyCount;
    @Expose
    @SerializedName("created_time")
    public long createdTime;
    @Expose
    @SerializedName("category")
    public String pid;
    @Expose
    @SerializedName("recent_comment")
    public List<RecentReply> recentReplies;
    @Expose
    @SerializedName("user_info")
    public User user;
    @Expose
    @SerializedName("liked")
    public int liked;
    @Expose
    @SerializedName("extra")
    public String extraString;
    /**
     * Not mapped by the JSON annotations; it is filled from extraString by isValid or read back
     * from a Parcel.
     */
    @Nullable
    public Extra extra = null;
    @Expose
    @SerializedName("status")
    public int status;

    /**
     * Parses the string as a JSON object and replaces remains with its whole-number value through
     * BigDecimal, then writes the JSON back out. For example "1.5E3" becomes 1500 and 12.7 becomes
     * 12. Any failure, such as a null string, bad JSON or a missing remains key, prints the stack
     * trace and returns the input unchanged.
     */
    private String parseExtra(String extraString) {
        String result = extraString;
        try {
            JSONObject jsonObject = new JSONObject(extraString);
            jsonObject.put("remains", new BigDecimal(jsonObject.get("remains").toString()).longValue());
            result = jsonObject.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    @Override
    public boolean isValid() {
        String parsedExtra = parseExtra(extraString);
        // Runs on every call, so extra is rebuilt from extraString each time isValid is called.
        this.extra = new JsonConverter().fromJson(parsedExtra, Extra.class);
        recentReplies = ValidationHelper.filterValid(recentReplies, "无效评论回复: ");

        // A comment must carry text or at least one attached image; the empty branch lets either
        // condition pass.
        if (ValidationHelper.isNotEmpty(content)
                || (extra != null && extra.images != null && !extra.images.isEmpty())) {
            // do nothing
        } else {
            return false;
        }

        // Negative counters from the server are clamped to zero.
        likeCount = Math.max(likeCount, 0);
        replyCount = Math.max(replyCount, 0);

        // cid, pid and a valid user are also required; replies that fail their own check were
        // already dropped and never make the comment invalid.
        return ValidationHelper.allNotEmpty(cid, pid)
                && ValidationHelper.isValidItem(user);
    }

    /**
     * Serialises the whole object through JsonConverter, so logging a comment prints its fields as
     * JSON.
     */
    @NonNull
    public String toString() {
        return new JsonConverter().toJson(this);
    }

    /**
     * True for a comment with no text but at least one attached image; extra must already be set.
     */
    public boolean isOnlyImageComment() {
        return TextUtils.isEmpty(content) && extra != null && extra.images != null && !extra.images.isEmpty();
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || getClass() != obj.getClass()) return false;
        Comment comment = (Comment) obj;
        return likeCount == comment.likeCount &&
                replyCount == comment.replyCount &&
                createdTime == comment.createdTime &&
                liked == comment.liked &&
                status == comment.status &&
                Objects.equals(cid, comment.cid) &&
                Objects.equals(content, comment.content) &&
                Objects.equals(pid, comment.pid) &&
                Objects.equals(recentReplies, comment.recentReplies) &&
                Objects.equals(user, comment.user) &&
                Objects.equals(extraString, comment.extraString) &&
                Objects.equals(extra, comment.extra);
    }

    @Override
    public int hashCode() {
        return Objects.hash(cid, content, likeCount, replyCount, createdTime, pid, recentReplies,
                user, liked, extraString, status, extra);
    }

    /**
     * Order must match writeToParcel exactly: cid, content, counters, createdTime, pid, replies,
     * user, liked, extraString, status, extra.
     */
    public Comment(Parcel in) {
        cid = in.readString();
        content = in.readString();
        likeCount = in.readInt();
        replyCount = in.readInt();
        createdTime = in.readLong();
        pid = in.readString();
        recentReplies = in.createTypedArrayList(RecentReply.CREATOR);
        user = in.readParcelable(User.class.getClassLoader());
        liked = in.readInt();
        extraString = in.readString();
        status = in.readInt();
        extra = in.readParcelable(Extra.class.getClassLoader());
    }

    public Comment() {

    }

    public static final Creator<Comment> CREATOR = new Creator<Comment>() {
        @Override
        public Comment createFromParcel(Parcel in) {
            return new Comment(in);
        }

        @Override
        public Comment[] newArray(int size) {
            return new Comment[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(cid);
        dest.writeString(content);
        dest.writeInt(likeCount);
        dest.writeInt(replyCount);
        dest.writeLong(createdTime);
        dest.writeString(pid);
        // Both the raw extraString and the parsed extra are written, so a parcelled copy keeps
        // extra without running isValid again.
        dest.writeTypedList(recentReplies);
        dest.writeParcelable(user, flags);
        dest.writeInt(liked);
        dest.writeString(extraString);
        dest.writeInt(status);
        dest.writeParcelable(extra, flags);
    }

    /**
     * Gives an empty string when extra or its posts block is absent.
     */
    public String getCommunityId() {
        if (extra != null && extra.posts != null) {
            return extra.posts.getCommunityId();
        }
        return "";
    }
}
