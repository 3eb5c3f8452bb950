/*
 * Keeps an unrecognised attachment's data as a JSON string and parses it back when packing, so
 * repacking yields the same fields. The type stays 0.
 */
package com.netease.nim.session.extension;

import com.alibaba.fastjson.JSONObject;

/**
 * 未知类型的自定义消息：原样保留它的数据，显示为类型和内容。
 */
public class DefaultCustomAttachment extends CustomAttachment {

    private String content;

    public DefaultCustomAttachment() {
        super(0);
    }

    @Override
    protected void parseData(JSONObject data) {
        content = data.toJSONString();
    }

    @Override
    protected JSONObject packData() {
        return content == null ? null : JSONObject.parseObject(content);
    }

    public String getContent() {
        return content;
    }
}
