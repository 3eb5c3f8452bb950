/*
 * Logs CLICK_DISCOVERY_BUTTON with a value object that pairs the game id under gid and the button
 * type under type.
 */
package com.netease.uu.model.log.discover;

import com.google.gson.JsonElement;
import com.netease.uu.model.log.BaseLog;

import app.common.base.json.Strings;

public class ClickDiscoverButtonLog  extends BaseLog {

    public ClickDiscoverButtonLog(String gid, String type){
        super("CLICK_DISCOVERY_BUTTON", makeValue(gid, type));
    }

    private static JsonElement makeValue(String gid, String type){
        return Strings.newJsonObject("gid", gid, "type", type);
    }

}
