package com.netease.uu.model.log;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import com.netease.uu.utils.EventLogUtils;
import app.common.base.json.Strings;

public class ClickSearchAddGameLog extends BaseLog {

    public ClickSearchAddGameLog(String searchContent) {
        super("CLICK_SEARCH_ADD_GAME", makeValue(searchContent));
    }

    /**
     * search_content is sent as given, with network and battery state read when the log is built.
     */
    private static JsonElement makeValue(String searchContent) {
        JsonObject json = Strings.singleProperty("search_content", searchContent);
        json.addProperty("network_type", EventLogUtils.getNetworkType());
        json.addProperty("battery_level", EventLogUtils.getBatteryLevel());
        json.addProperty("battery_state", EventLogUtils.getBatteryState());
        return json;
    }
}
