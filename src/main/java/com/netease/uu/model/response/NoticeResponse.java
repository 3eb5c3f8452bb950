package com.netease.uu.model.response;

import com.netease.uu.model.Notice;

import java.util.List;

import serialization.JsonField;
import serialization.JsonKey;

import util.DataChecks;

public class NoticeResponse extends UUNetworkResponse {
    @JsonField
    @JsonKey("timeline")
    public List<Notice> timeline;

    @Override
    public boolean isValid() {
        // Invalid notices are removed, but the response itself is never rejected.
        timeline = DataChecks.filterValid(timeline, "消息timeline数据异常: ");
        return true;
    }
}
