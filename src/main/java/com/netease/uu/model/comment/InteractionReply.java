/*
 * Reply object inside an interaction notification; isValid filters its images and decides whether
 * the reply is usable.
 */
package com.netease.uu.model.comment;

import androidx.annotation.Nullable;

import java.util.List;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import com.netease.ps.framework.network.Validatable;

import lib.core.base.common.util.ValidationHelper;

public class InteractionReply implements Validatable {
    @Expose
    @SerializedName("id")
    @Nullable
    public String id;

    @Expose
    @SerializedName("content")
    @Nullable
    public String content;

    @Expose
    @SerializedName("image_urls")
    public List<ExtraImage> images;

    @Expose
    @SerializedName("deleted")
    public boolean deleted = false;

    @Override
    public boolean isValid() {
        // Runs before the deleted check, so even a deleted reply has its invalid images removed; a
        // deleted reply is then valid with no id or content.
        images = ValidationHelper.filterValid(images, "互动消息无效的回复图: ");
        if (deleted) {
            return true;
        }
        if (images.isEmpty() && !ValidationHelper.isNotEmpty(content)) {
            return false;
        }
        return ValidationHelper.isNotEmpty(id);
    }
}
