/*
 * Models one entry in the user's interaction notification list, as parsed from server JSON, and
 * answers questions about it for display and navigation. The is* predicates classify an entry by
 * messageType, type, and which of reply, comment and subject are present. getCid, getRid and
 * isCommentDeleted use those predicates to choose between a comment and its root. isValid decides
 * whether an entry is kept, using rules that depend on momentType. normalized rewrites emoji tags
 * in the text fields, and setNotificationRead updates the local unread and readDelete flags.
 */
package com.netease.uu.model.comment;

import android.content.Context;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.image.EmojiManager2;

import com.netease.uu.model.Post;
import com.netease.uu.model.SimpleCommunityInfo;
import com.netease.uu.model.VoteComment;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import json.JsonConverter;
import com.netease.ps.framework.network.Validatable;

import lib.core.base.common.util.ValidationHelper;

public class InteractionNotification implements Validatable {

    public long readTime = -1;

    /**
     * Set only by setNotificationRead, when the entry or something it points at is found deleted
     * at the moment it is marked read.
     */
    public boolean readDelete = false;

    @Nullable
    @Expose
    @SerializedName("post")
    public Post post;

    @Nullable
    @Expose
    @SerializedName("vote")
    public VoteComment voteComment;

    @Nullable
    @Expose
    @SerializedName("community_info")
    public SimpleCommunityInfo communityInfo;

    @NonNull
    @Expose
    @SerializedName("id")
    public String id = "";
    @Expose
    @SerializedName("unread")
    public boolean unread = true;
    @Expose
    @SerializedName("type")
    public int type;
    @Expose
    @SerializedName("user_info")
    public User user;
    @Nullable
    @Expose
    @SerializedName("moment_type")
    public String momentType;
    @Expose
    @SerializedName("subject")
    public InteractionSubject subject;
    @Expose
    @SerializedName("reply")
    @Nullable
    public InteractionReply reply;
    @Expose
    @SerializedName("comment")
    public InteractionComment comment;
    @Expose
    @SerializedName("extra")
    public String extraString;
    @Expose
    @SerializedName("created_time")
    public long createdTime;
    @MessageType
    public int messageType;
    /**
     * flag for rebinding views when state update
     */
    public boolean needRebind = false;
    @Expose
    @SerializedName("message_id")
    public String messageId;

    /**
     * Returns null, not an empty list, when extraImages is null or empty; otherwise one url per
     * image in the same order.
     */
    private List<String> getImageUrlList(List<ExtraImage> extraImages) {
        List<String> imageUrls = null;
        if (extraImages != null && !extraImages.isEmpty()) {
            imageUrls = new ArrayList<>(extraImages.size());
            for (ExtraImage extraImage : extraImages) {
                imageUrls.add(extraImage.url);
            }
        }
        return imageUrls;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        InteractionNotification that = (InteractionNotification) o;
        // user, reply, subject and comment are compared by reference, while extraString and id are
        // compared by value; id is @NonNull and defaults to "", so id.equals is called on it
        // directly.
        return type == that.type &&
                createdTime == that.createdTime &&
                user == that.user &&
                reply == that.reply &&
                subject == that.subject &&
                comment == that.comment &&
                Objects.equals(extraString, that.extraString) &&
                id.equals(that.id);
    }

    public String getCid() {
        if (comment == null) {
            return "";
        } else {
            // For a reply to my comment, the thread's root id is used when present: a comment with
            // id "c2" and rootId "c1" yields "c1"; otherwise its own id.
            if (isReplyMyCommentForPosts()) {
                return comment.rootId == null ? comment.id : comment.rootId;
            } else {
                return comment.id;
            }
        }
    }

    @Nullable
    public List<String> getCommentImageUrlList() {
        if (comment != null) {
            return getImageUrlList(comment.images);
        } else {
            return null;
        }
    }

    public String getCommunityId() {
        // A PUBLISH moment takes the community from its post; if the post has none, control falls
        // to the communityInfo branch below, because momentType is non-empty.
        if (Objects.equals(momentType, "PUBLISH") && post != null && ValidationHelper.isNotEmpty(post.getCommunityId())) {
            return post.getCommunityId();
        }

        if(ValidationHelper.isNotEmpty(momentType)) {
            if (communityInfo != null && ValidationHelper.isNotEmpty(communityInfo.getId())) {
                return communityInfo.getId();
            }
        }else {
            // Entries without a moment type carry the community only inside the extra JSON, which
            // is parsed anew on each call.
            Extra extra = new JsonConverter().fromJson(extraString, Extra.class);
            if (extra != null && ValidationHelper.isValidItem(extra.posts)) {
                return extra.posts.getCommunityId();
            }
        }
        return "";
    }

    /**
     * Parses extraString on every call; nothing is cached in a field.
     */
    public Extra getExtra() {
        return new JsonConverter().fromJson(extraString, Extra.class);
    }

    public String getId() {
        // Assumes subject is non-null.
        return subject.id;
    }

    public String getPid() {
        // PUBLISH entries with a post use the post's id; every other entry falls back to the
        // subject id, so subject must then be set.
        if (post != null && Objects.equals(momentType, "PUBLISH")) {
            return post.postId;
        }
        return subject.id;
    }

    @Nullable
    public String getPostUrl() {
        return subject.postUrl;
    }

    @Nullable
    public List<String> getReplyImageUrlList() {
        if (reply != null) {
            return getImageUrlList(reply.images);
        } else {
            return null;
        }
    }

    public String getRid() {
        // Null for a comment on my post and for any entry without a reply; otherwise the reply id.
        return isCommentMyPosts() ? null : reply == null ? null : reply.id;
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, type, createdTime, user, subject, comment, extraString, messageType);
    }

    public boolean isCommentDeleted() {
        if (comment == null) {
            return false;
        } else {
            if (isCommentMyPosts()) {
                return comment.deleted;
            } else if (isReplyMyCommentForPosts()) {
                return comment.rootId == null ? comment.deleted : comment.rootDeleted;
            } else {
                return comment.deleted;
            }
        }
    }

    /**
     * Requires reply to be absent, not merely invalid; an entry with a present but invalid reply
     * matches neither this nor isReplyMyCommentForPosts.
     */
    public boolean isCommentMyPosts() {
        return messageType == MessageType.COMMENT_OR_REPLY &&
                type == Type.TYPE_COMMUNITY &&
                reply == null &&
                ValidationHelper.isValidItem(comment);
    }

    public boolean isFavorMyPosts() {
        return messageType == MessageType.FAVORITE &&
                type == Type.TYPE_COMMUNITY &&
                ValidationHelper.isValidItem(subject);
    }

    public boolean isLikeMyCommentForPosts() {
        return messageType == MessageType.LIKE &&
                type == Type.TYPE_COMMUNITY &&
                reply == null &&
                ValidationHelper.isValidItem(comment);
    }

    /**
     * Differs from isLikeMyCommentForPosts by requiring comment to be absent and subject to be
     * valid.
     */
    public boolean isLikeMyPosts() {
        return messageType == MessageType.LIKE &&
                type == Type.TYPE_COMMUNITY &&
                reply == null &&
                comment == null &&
                ValidationHelper.isValidItem(subject);
    }

    /**
     * Only a comment with a rootId, one sitting under another comment, can give true; a top-level
     * comment always gives false.
     */
    public boolean isMyReplyDeleted() {
        return comment == null ? false : comment.rootId == null ? false : comment.deleted;
    }

    public boolean isReplyMyCommentForPosts() {
        return messageType == MessageType.COMMENT_OR_REPLY &&
                type == Type.TYPE_COMMUNITY &&
                ValidationHelper.isValidItem(reply) &&
                ValidationHelper.isValidItem(comment);
    }

    @Override
    public boolean isValid() {
        // Rejects, in this order, an empty id, any type other than community, and a missing or
        // invalid user; these checks hold for every momentType.
        if (!ValidationHelper.isNotEmpty(id)) {
            return false;
        }
        if (type != Type.TYPE_COMMUNITY) {
            return false;
        }
        if (!ValidationHelper.isValidItem(user)) {
            return false;
        }

        // Without a moment type, subject must be present and pass isValidPosts.
        if (!ValidationHelper.isNotEmpty(momentType)) {
            //只验证subject
            if (subject == null || !subject.isValidPosts()) {
                return false;
            }
            return true;
        }

        //动态消息除了publish外，均需确保有版块信息
        if(!"PUBLISH".equals(momentType) && !ValidationHelper.isValidItem(communityInfo)){
            return false;
        }

        // Example: "VOTE" with a valid communityInfo and subject but no voteComment returns false;
        // an unrecognised momentType passes once communityInfo is valid.
        switch (momentType) {
            case "LIKE_POST":
                return ValidationHelper.isValidItem(subject);
            case "VOTE":
                return ValidationHelper.isValidItem(subject) && ValidationHelper.isValidItem(voteComment);
            case "REPLY_COMMENT":
                return ValidationHelper.isValidItem(subject) && ValidationHelper.isValidItem(comment) && ValidationHelper.isValidItem(reply);
            case "LIKE_COMMENT":
                return ValidationHelper.isValidItem(comment) && ValidationHelper.isValidItem(subject);
            case "REPLY":
                return ValidationHelper.isValidItem(subject) && ValidationHelper.isValidItem(comment);
            case "PUBLISH":
                return ValidationHelper.isValidItem(post);
            default:
                return true;
        }
    }

    /**
     * Rewrites emoji tags in place, and only for community entries. subject, reply and comment may
     * each be absent.
     */
    public void normalized(Context context) {
        if (!isCommunity(type)) {
            return;
        }

        if(reply != null){
            reply.content = EmojiManager2.replaceEmojiTags(context, reply.content);
        }

        if(comment != null){
            comment.content = EmojiManager2.replaceEmojiTags(context, comment.content);
        }

        if (subject != null) {
            subject.title = EmojiManager2.replaceEmojiTags(context, subject.title);
            subject.content = EmojiManager2.replaceEmojiTags(context, subject.content);
        }
    }

    /**
     * Always clears unread. readDelete is set when the subject, the effective comment (as
     * isCommentDeleted picks it) or the reply is deleted.
     */
    public void setNotificationRead() {
        // unread is cleared before the deletion checks, so it ends false whether or not readDelete
        // is set; readDelete is never reset to false here.
        unread = false;
        if ((subject != null && subject.deleted) || isCommentDeleted() ||
                (reply != null && reply.deleted) ||
                (isCommentMyPosts() && comment.deleted)) {
            readDelete = true;
        }
    }

    @Override
    @NonNull
    public String toString() {
        return new JsonConverter().toJson(this);
    }

    public static boolean isCommunity(int type) {
        return type == InteractionNotification.Type.TYPE_COMMUNITY;
    }
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({ MessageType.COMMENT_OR_REPLY, MessageType.LIKE, MessageType.FAVORITE})
    public @interface MessageType {
        int COMMENT_OR_REPLY = 0;
        int LIKE = 1;
        int FAVORITE = 2;
    }
    /**
     * Only TYPE_COMMUNITY passes isValid and is rewritten by normalized; entries of the other two
     * types are rejected by isValid.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({Type.TYPE_GAME, Type.TYPE_COMMUNITY, Type.TYPE_GAME_SCORE})
    public @interface Type {
        int TYPE_GAME = 0;
        int TYPE_COMMUNITY = 1;
        int TYPE_GAME_SCORE = 2;
    }
}
