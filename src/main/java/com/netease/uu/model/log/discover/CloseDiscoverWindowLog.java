/*
 * Sends CLOSE_DISCOVERY_WINDOW with the window id under the key id, the same key used by the
 * window display and click events.
 */
package com.netease.uu.model.log.discover;

import com.google.gson.JsonElement;
import com.netease.uu.model.log.BaseLog;

import app.common.base.json.Strings;

/**
 * 关闭推广窗口点击&点击次数
 */

public class CloseDiscoverWindowLog extends BaseLog{

    public CloseDiscoverWindowLog(String id){
        super("CLOSE_DISCOVERY_WINDOW", makeValue(id));
    }

    private static JsonElement makeValue(String id){
        return Strings.newJsonObject("id", id);
    }
}
