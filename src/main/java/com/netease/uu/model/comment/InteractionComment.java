/*
 * Models a comment shown in the interaction message list, which may reply to a root comment.
 * isValid parses the extra JSON string into userExtra, and isLogOff and getDisplayName depend on
 * that field. Before isValid runs, userExtra is null and isLogOff is false.
 */
package com.netease.uu.model.comment;

import androidx.annotation.Nullable;

import com.netease.sj.R;

import app.image.AppContextKt;

import java.util.List;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import json.JsonConverter;
import com.netease.ps.framework.network.Validatable;

import lib.core.base.common.util.ValidationHelper;

public class InteractionComment implements Validatable {
    @Expose
    @SerializedName("id")
    public String id;
    @Expose
    @SerializedName("deleted")
    public boolean deleted = false; // 评论是否已删除

    @Expose
    @SerializedName("extra")
    public String extra;

    @Expose
    @SerializedName("nickname")
    public String nickname;

    @Nullable
    public User.UserExtra userExtra = null;

    @Expose
    @SerializedName("content")
    public String content;
    @Expose
    @SerializedName("image_urls")
    public List<ExtraImage> images;

    @Expose
    @SerializedName("root_id")
    @Nullable
    public String rootId;
    @Expose
    @SerializedName("root_nickname")
    @Nullable
    public String rootNickname;
    @Expose
    @SerializedName("root_content")
    @Nullable
    public String rootContent;
    @Expose
    @SerializedName("root_deleted")
    public boolean rootDeleted = false; // 回复的父级评论是否已删除

    /**
     * Returns the localized has_been_logoff string instead of the nickname when isLogOff holds.
     */
    public String getDisplayName() {
        if (isLogOff()) {
            return AppContextKt.getAppContext().getString(R.string.has_been_logoff);
        } else {
            return nickname;
        }
    }

    /**
     * Requires all three root fields to be non-empty, a stricter test than isValid, which demands
     * rootNickname only when rootId is set.
     */
    public boolean isReplyForComment() {
        return ValidationHelper.isNotEmpty(rootId)
                && ValidationHelper.isNotEmpty(rootContent)
                && ValidationHelper.isNotEmpty(rootNickname);
    }

    @Override
    public boolean isValid() {
        images = ValidationHelper.filterValid(images, "互动消息无效的评论图: ");

        // An empty extra leaves userExtra null and passes; a present but invalid one rejects the
        // comment.
        if (ValidationHelper.isNotEmpty(extra)) {
            userExtra = new JsonConverter().fromJson(extra, User.UserExtra.class);
            if (!ValidationHelper.isValidItem(userExtra)) return false;
        }

        if (ValidationHelper.isNotEmpty(rootId) && !ValidationHelper.isNotEmpty(rootNickname)) {
            return false;
        }

        // Needs text or at least one image that survived filtering; id and nickname are required
        // too.
        if (!ValidationHelper.isNotEmpty(content) && images.isEmpty()) {
            return false;
        }

        return ValidationHelper.allNotEmpty(id, nickname);
    }

    /**
     * True only when a parsed userExtra has status 3.
     */
    public boolean isLogOff() {
        return (userExtra != null && userExtra.status == 3);
    }
}
