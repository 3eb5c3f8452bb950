/*
 * Emits CLICK_DISCOVERY_WINDOW with a value object whose single member is the window id, stored
 * under the key id.
 */
package com.netease.uu.model.log.discover;

import com.google.gson.JsonElement;
import com.netease.uu.model.log.BaseLog;

import app.common.base.json.Strings;

public class ClickDiscoverWindowLog  extends BaseLog {

    public ClickDiscoverWindowLog(String id){
        super("CLICK_DISCOVERY_WINDOW", makeValue(id));
    }

    private static JsonElement makeValue(String id){
        return Strings.newJsonObject("id", id);
    }

}
