/*
 * Notice timeline response. isValid replaces timeline with only its valid entries and always
 * succeeds, so invalid notices are dropped instead of failing the response.
 */
package com.netease.uu.model.response;

import com.netease.uu.model.Notice;

import java.util.List;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import lib.core.base.common.util.ValidationHelper;

public class NoticeResponse extends UUNetworkResponse {
    @Expose
    @SerializedName("timeline")
    public List<Notice> timeline;

    @Override
    public boolean isValid() {
        timeline = ValidationHelper.filterValid(timeline, "消息timeline数据异常: ");
        return true;
    }
}
