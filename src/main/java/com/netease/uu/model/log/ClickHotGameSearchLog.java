/*
 * Emits CLICK_HOT_GAME_SEARCH with gid and type, built entirely by Strings.twoProperties.
 */
package com.netease.uu.model.log;

import com.google.gson.JsonElement;

import app.common.base.json.Strings;

public class ClickHotGameSearchLog extends BaseLog {

    public ClickHotGameSearchLog(String gid, String type) {
        super("CLICK_HOT_GAME_SEARCH", makeValue(gid, type));
    }

    private static JsonElement makeValue(String gid, String type) {
        return Strings.twoProperties("gid", gid, "type", type);
    }
}
