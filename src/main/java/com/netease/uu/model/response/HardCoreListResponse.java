/*
 * Holds a titled list of hard-core recommendations with an end-of-list flag. isValid drops invalid
 * entries, yet only the title decides the result, so a list emptied by filtering still passes.
 */
package com.netease.uu.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.netease.uu.model.HardCore;

import lib.core.base.common.util.ValidationHelper;

import java.util.List;

public class HardCoreListResponse extends UUNetworkResponse {
    @SerializedName("title")
    @Expose
    public String title;

    @SerializedName("reach_end")
    @Expose
    public boolean reachEnd;

    @SerializedName("list")
    @Expose
    public List<HardCore> list;

    @Override
    public boolean isValid() {
        list = ValidationHelper.removeInvalid(list, "硬核推荐不合法: ");
        return ValidationHelper.isNotEmpty(title);
    }
}
