/*
 * Community post that Gson parses from JSON, Android carries as a Parcelable and toString renders
 * as JSON. isValid both repairs and checks: it clamps negative like and comment counts to 0,
 * defaults publishType to "post", rejects the post if a present boundCommunity or listServerParams
 * fails its own isValid, and finally requires a non-empty postId plus valid userInfo and content.
 * The getters derive display values with fallbacks: a line limit of 5, gid in place of the
 * community id, and postId in place of the title. writeToParcel and the Parcel constructor must
 * list fields in the same order.
 */
package com.netease.uu.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.netease.uu.utils.DebugTrace;
import java.util.Objects;
import com.netease.uu.activity.DebugActivity;
import com.netease.uu.community.model.BoundCommunity;

import java.util.Objects;

import app.settings.CommentSettings;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import json.JsonConverter;
import com.netease.ps.framework.network.Validatable;

import lib.core.base.common.util.ValidationHelper;

public class Post implements Validatable, Parcelable {

    /**
     * Int values for the status field; ONLINE is kept when the JSON has no status key.
     */
    public @interface Status {
        int DELETED = 0;
        int ONLINE = 1;
        int AUDITING = 2;
        int AUDIT_FAILED = 3;
    }

    @Expose
    @SerializedName("post_id")
    public String postId;

    @Expose
    @SerializedName("status")
    public int status = Status.ONLINE;

    @Expose
    @SerializedName("user")
    public SimpleUserInfo userInfo;

    @Expose
    @SerializedName("like_count")
    public long likeCount;

    @Expose
    @SerializedName("comment_count")
    public long commentCount;

    @Expose
    @SerializedName("created_time")
    public long createdTime;

    @Expose
    @SerializedName("device_name")
    @Nullable
    public String deviceName;

    @Expose
    @SerializedName("content")
    public PostContent content;

    @Expose
    @SerializedName("liked")
    public boolean liked;

    /**
     * true means read-only; enableUserComment passes the negation to CommentSettings.
     */
    @Expose
    @SerializedName("read_only")
    public boolean disableUserComment;

    @Expose
    @SerializedName("gid")
    @Nullable
    public String gid;

    @Expose
    @SerializedName("activated_time")
    public long activatedTime;

    @Expose
    @SerializedName("coid")
    public String communityId;

    @Expose
    @SerializedName("community")
    @Nullable
    public BoundCommunity boundCommunity;

    @Expose
    @SerializedName("list_server_params")
    @Nullable
    public ListServerParams listServerParams;

    @Expose
    @SerializedName("publish_type")
    public String publishType;

    @Expose
    @SerializedName("post_comment_url")
    public String postCommentUrl;

    @Expose
    @SerializedName("url")
    public String url;

    /**
     * publishType has no initializer, so it is null when checked here and is set to "post"; Gson
     * then overwrites it when the JSON carries publish_type.
     */
    public Post() {
        if (!ValidationHelper.isNotEmpty(publishType)) {
            publishType = "post";
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // postId, userInfo and content are compared by calling equals on them directly, and the
        // nullable fields go through Objects.equals; status is not part of the comparison.
        if (!(o instanceof Post)) return false;
        Post post = (Post) o;
        if (likeCount != post.likeCount) return false;
        if (commentCount != post.commentCount) return false;
        if (createdTime != post.createdTime) return false;
        if (liked != post.liked) return false;
        if (disableUserComment != post.disableUserComment) return false;
        if (!postId.equals(post.postId)) return false;
        if (!userInfo.equals(post.userInfo)) return false;
        if (!Objects.equals(deviceName, post.deviceName))
            return false;
        if (!content.equals(post.content)) return false;
        if (!Objects.equals(gid, post.gid)) return false;
        if (activatedTime != post.activatedTime) return false;
        if (!Objects.equals(communityId, post.communityId)) return false;
        if (!Objects.equals(boundCommunity , post.boundCommunity)) return false;
        if (!Objects.equals(listServerParams, post.listServerParams)) return false;
        if (!Objects.equals(url, post.url)) return false;
        if (!Objects.equals(publishType, post.publishType)) return false;
        return Objects.equals(postCommentUrl, post.postCommentUrl);
    }

    @Override
    public int hashCode() {
        // Hashes only postId. Equal posts share a postId, so this stays consistent with equals.
        return postId.hashCode();
    }

    /**
     * Reads the limit from content; zero or a negative value gives DEFAULT_MAX_LINE, so
     * contentMaxLine 0 returns 5 and 8 returns 8.
     */
    public int getContentMaxLine() {
        int maxLine = content.contentMaxLine;
        if (maxLine <= 0)
            return DEFAULT_MAX_LINE;
        return maxLine;
    }

    public boolean enableUserComment() {
        // Combines the post's own read_only flag with the rule in CommentSettings.isReplyAllowed.
        return CommentSettings.isReplyAllowed(!disableUserComment);
    }

    public String getCommunityId() {
        // Prefers communityId and falls back to gid when communityId fails isNotEmpty; the result
        // is null when both are missing.
        return ValidationHelper.isNotEmpty(communityId) ? communityId : gid;
    }

    /**
     * 获取在圈子分类中显示的标题，优先权如下:
     * 1. Post.content.title
     * 2. Post.postId
     */
    public String getTitleForCategory() {
        if (!ValidationHelper.isNotEmpty(content.title)) {
            return postId;
        } else {
            return content.title;
        }
    }

    @Override
    public boolean isValid() {
        // Repairs come before checks: for example, a likeCount of -3 becomes 0, so isValid changes
        // the object and should run before the counts are shown.
        if (likeCount < 0) {
            likeCount = 0;
        }
        if (commentCount < 0) {
            commentCount = 0;
        }
        if (!ValidationHelper.isNotEmpty(publishType)) {
            publishType = "post";
        }
        // Nested objects are optional, but one that is present must pass its own isValid or the
        // whole post is rejected.
        if (boundCommunity != null) {
            if (!boundCommunity.isValid()) {
                return false;
            }
        }
        if (listServerParams != null) {
            if (!listServerParams.isValid()) {
                return false;
            }
        }

        boolean normalValid = ValidationHelper.isNotEmpty(postId) && ValidationHelper.allValid(userInfo, content);

        // Tracing of list server parameters runs only for posts that are otherwise valid and while
        // the debug flag is set; it never changes the result.
        if (normalValid && DebugActivity.DEBUG_LIST_ALGORITHM) {
            if (ValidationHelper.isValidItem(listServerParams)) {
                DebugTrace.log(String.format("postId:%s , %s", postId, listServerParams.toString()));
            }
        }

        return normalValid;
    }

    @NonNull
    @Override
    public String toString() {
        return new JsonConverter().toJson(this);
    }

    /**
     * Line limit used by getContentMaxLine when content does not give a positive value.
     */
    private static final int DEFAULT_MAX_LINE = 5;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here must match the reads in Post(Parcel) one to one; status is not
        // written, so a parceled copy comes back with the ONLINE default.
        dest.writeString(this.postId);
        dest.writeParcelable(this.userInfo, flags);
        dest.writeLong(this.likeCount);
        dest.writeLong(this.commentCount);
        dest.writeLong(this.createdTime);
        dest.writeString(this.deviceName);
        dest.writeParcelable(this.content, flags);
        // Each boolean travels as one byte, 1 for true, and is read back as != 0.
        dest.writeByte((byte) (this.liked ? 1 : 0));
        dest.writeByte((byte) (this.disableUserComment ? 1 : 0));
        dest.writeString(this.gid);
        dest.writeLong(this.activatedTime);
        dest.writeString(this.communityId);
        dest.writeParcelable(this.boundCommunity, flags);
        dest.writeParcelable(this.listServerParams, flags);
        dest.writeString(this.publishType);
        dest.writeString(this.postCommentUrl);
        dest.writeString(this.url);
    }

    public Post(Parcel in) {
        this.postId = in.readString();
        // Each nested Parcelable is read with its own class's loader so the framework can create
        // it; nested objects written as null come back as null.
        this.userInfo = in.readParcelable(SimpleUserInfo.class.getClassLoader());
        this.likeCount = in.readLong();
        this.commentCount = in.readLong();
        this.createdTime = in.readLong();
        this.deviceName = in.readString();
        this.content = in.readParcelable(PostContent.class.getClassLoader());
        this.liked = in.readByte() != 0;
        this.disableUserComment = in.readByte() != 0;
        this.gid = in.readString();
        this.activatedTime = in.readLong();
        this.communityId = in.readString();
        this.boundCommunity = in.readParcelable(BoundCommunity.class.getClassLoader());
        this.listServerParams = in.readParcelable(ListServerParams.class.getClassLoader());
        this.publishType = in.readString();
        this.postCommentUrl = in.readString();
        this.url = in.readString();
    }

    public static final Parcelable.Creator<Post> CREATOR = new Parcelable.Creator<Post>() {
        @Override
        public Post createFromParcel(Parcel source) {
            return new Post(source);
        }

        @Override
        public Post[] newArray(int size) {
            return new Post[size];
        }
    };
}
