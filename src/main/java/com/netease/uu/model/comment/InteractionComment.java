package com.netease.uu.model.comment;

import androidx.annotation.Nullable;

import com.netease.sj.R;

import app.image.AppContextKt;

import java.util.List;

import r1.a_2;
import r1.c_2;

import json.JsonConverter;
import com.netease.ps.framework.network.Validatable;

import util.DataChecks;

public class InteractionComment implements Validatable {
    @a_2
    @c_2("id")
    public String id;
    @a_2
    @c_2("deleted")
    public boolean deleted = false; // 评论是否已删除

    @a_2
    @c_2("extra")
    public String extra;

    @a_2
    @c_2("nickname")
    public String nickname;

    @Nullable
    public User.UserExtra userExtra = null;

    @a_2
    @c_2("content")
    public String content;
    @a_2
    @c_2("image_urls")
    public List<ExtraImage> images;

    @a_2
    @c_2("root_id")
    @Nullable
    public String rootId;
    @a_2
    @c_2("root_nickname")
    @Nullable
    public String rootNickname;
    @a_2
    @c_2("root_content")
    @Nullable
    public String rootContent;
    @a_2
    @c_2("root_deleted")
    public boolean rootDeleted = false; // 回复的父级评论是否已删除

    public String getDisplayName() {
        // Logged-off users get a fixed display string instead of their nickname.
        if (isLogOff()) {
            return AppContextKt.getAppContext().getString(R.string.has_been_logoff);
        } else {
            return nickname;
        }
    }

    /**
     * Needs all three root fields. isValid checks only rootId against rootNickname.
     */
    public boolean isReplyForComment() {
        return DataChecks.isNotEmpty(rootId)
                && DataChecks.isNotEmpty(rootContent)
                && DataChecks.isNotEmpty(rootNickname);
    }

    @Override
    public boolean isValid() {
        images = DataChecks.filterValid(images, "互动消息无效的评论图: ");

        // An empty extra leaves userExtra null. A non-empty extra that fails to yield a valid
        // UserExtra rejects the whole item.
        if (DataChecks.isNotEmpty(extra)) {
            userExtra = new JsonConverter().fromJson(extra, User.UserExtra.class);
            if (!DataChecks.isValidItem(userExtra)) return false;
        }

        // A root id without a root nickname is rejected. rootContent is not required here.
        if (DataChecks.isNotEmpty(rootId) && !DataChecks.isNotEmpty(rootNickname)) {
            return false;
        }

        // Needs text or at least one image. images must be non-null after filtering.
        if (!DataChecks.isNotEmpty(content) && images.isEmpty()) {
            return false;
        }

        return DataChecks.allNotEmpty(id, nickname);
    }

    public boolean isLogOff() {
        // Depends on userExtra, which isValid fills from extra. Before that, it reports false.
        return (userExtra != null && userExtra.status == 3);
    }
}
