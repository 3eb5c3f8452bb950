/*
 * Sub-album reference parsed from JSON, with an id, a title and a list of Label tags.
 */
package com.netease.uu.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import com.netease.ps.framework.network.Validatable;
import lib.core.base.common.util.ValidationHelper;

import java.util.List;

public class SimpleSubAlbum implements Validatable {

    @Expose
    @SerializedName("id")
    public String id;

    @Expose
    @SerializedName("title")
    public String title;

    @Expose
    @SerializedName("tags")
    public List<Label> labels;

    @Override
    public boolean isValid() {
        // labels is replaced by whatever ValidationHelper.checkList returns for it, given a
        // message prefix, before the id and title check; the returned validity depends only on id
        // and title being non-empty.
        labels = ValidationHelper.checkList(labels, "分类专辑页tags数据异常: ");
        if (!ValidationHelper.allNonEmpty(id, title)) {
            return false;
        }
        return true;
    }
}
