package com.netease.uu.model.comment;

import androidx.annotation.Nullable;

import java.util.List;

import r1.a_2;
import r1.c_2;

import com.netease.ps.framework.network.Validatable;

import util.DataChecks;

public class InteractionReply implements Validatable {
    @a_2
    @c_2("id")
    @Nullable
    public String id;

    @a_2
    @c_2("content")
    @Nullable
    public String content;

    @a_2
    @c_2("image_urls")
    public List<ExtraImage> images;

    @a_2
    @c_2("deleted")
    public boolean deleted = false;

    /**
     * Replaces images with the filtered list as a side effect. A deleted reply is valid even with
     * no content or id. Otherwise it needs text or at least one image, plus an id.
     */
    @Override
    public boolean isValid() {
        images = DataChecks.filterValid(images, "互动消息无效的回复图: ");
        if (deleted) {
            return true;
        }
        if (images.isEmpty() && !DataChecks.isNotEmpty(content)) {
            return false;
        }
        return DataChecks.isNotEmpty(id);
    }
}
