/*
 * Logs DISCOVERY_WINDOW_DISPLAY with the displayed window's id under the key id, matching the key
 * used by the close and click window events.
 */
package com.netease.uu.model.log.discover;

import com.google.gson.JsonElement;
import com.netease.uu.model.log.BaseLog;

import app.common.base.json.Strings;

/**
 * 推广窗口出现次数
 */
public class DiscoverWindowDisplayLog extends BaseLog {

    public DiscoverWindowDisplayLog(String id) {
        super("DISCOVERY_WINDOW_DISPLAY", makeValue(id));
    }

    private static JsonElement makeValue(String id) {
        return Strings.newJsonObject("id", id);
    }
}
