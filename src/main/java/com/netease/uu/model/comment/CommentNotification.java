/*
 * Holds one interaction notification about a like, comment or reply, mapped from JSON by Gson,
 * plus read state that only the client sets. isValid is the gate: it rejects unknown verb codes
 * and incomplete entries, then stores hashCode into id. equals and hashCode use the same seven
 * mapped fields, so equal notifications always get the same id.
 */
package com.netease.uu.model.comment;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import com.netease.ps.framework.network.GsonHelper;
import com.netease.ps.framework.network.Validatable;
import com.netease.ps.framework.utils.ValidateUtils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class CommentNotification implements Validatable {
    @Expose
    @SerializedName("created_time")
    public long createdTime;
    @Expose
    @SerializedName("user_info")
    public User user;
    @Expose
    @SerializedName("msg_info")
    public MessageInfo messageInfo;
    @Expose
    @SerializedName("verb")
    public int type;
    @Expose
    @SerializedName("comment_id")
    public String cid;
    @Expose
    @SerializedName("content")
    public String content;
    @Expose
    @SerializedName("comment_content")
    public String commentedContent;

    /**
     * Starts at -1 and readed at false; neither these nor id take part in equals or hashCode, so a
     * read copy still equals its unread copy.
     */
    public long readedTime = -1;
    public boolean readed = false;
    public int id;

    /**
     * Codes compared against the verb field; SOURCE retention keeps the annotation out of the
     * class file, and only the int constants remain.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Type {
        int THUMBS_UP = 12;
        int COMMENT = 14;
        int REPLY_UPDATE = 15;
        int COMMENT_THUMBS_UP = 17;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        CommentNotification that = (CommentNotification) o;

        if (createdTime != that.createdTime) return false;
        if (type != that.type) return false;
        // user and messageInfo are dereferenced directly, so both must be non-null on each side
        // before equality is tested.
        if (!user.equals(that.user)) return false;
        if (!messageInfo.equals(that.messageInfo)) return false;
        if (cid != null ? !cid.equals(that.cid) : that.cid != null) return false;
        if (content != null ? !content.equals(that.content) : that.content != null) return false;
        return commentedContent != null ? commentedContent.equals(that.commentedContent) :
                that.commentedContent == null;
    }

    @Override
    public int hashCode() {
        int result = user.hashCode();
        // Folds the 64-bit time into an int by XORing its halves, e.g. createdTime 0x100000002
        // gives 1 ^ 2 = 3.
        result = 31 * result + (int) (createdTime ^ (createdTime >>> 32));
        result = 31 * result + messageInfo.hashCode();
        result = 31 * result + type;
        result = 31 * result + (cid != null ? cid.hashCode() : 0);
        result = 31 * result + (content != null ? content.hashCode() : 0);
        result = 31 * result + (commentedContent != null ? commentedContent.hashCode() : 0);
        return result;
    }

    @Override
    public boolean isValid() {
        // Any other verb, e.g. 13, is dropped here before any field checks.
        if (type != Type.THUMBS_UP &&
                type != Type.COMMENT &&
                type != Type.COMMENT_THUMBS_UP &&
                type != Type.REPLY_UPDATE) {
            return false; // 过滤非点赞、回复和评论消息
        }
        // THUMBS_UP is the only accepted type that needs neither cid nor content.
        if (type == Type.COMMENT && !ValidateUtils.isValid(cid, content)) {
            return false;
        }

        if (type == Type.COMMENT_THUMBS_UP && !ValidateUtils.isValid(cid, content)) {
            return false;
        }
        if (type == Type.REPLY_UPDATE && !ValidateUtils.isValid(cid, content)) {
            return false;
        }
        // Assigned only after every check passes; later field changes leave it stale.
        if (!ValidateUtils.isValid(user, messageInfo)) {
            return false;
        }
        // hashCode reads user and messageInfo, which the check just above has already passed.
        id = hashCode();
        return true;
    }

    @Override
    public String toString() {
        // Serializes the object to JSON through GsonHelper.
        return new GsonHelper().dump(this);
    }
}
