/*
 * Emits CLICK_BOOST_LIST_BUTTON with gid and type, built entirely by Strings.twoProperties.
 */
package com.netease.uu.model.log;

import com.google.gson.JsonElement;

import app.common.base.json.Strings;

public class ClickBoostListButtonLog extends BaseLog {
    public ClickBoostListButtonLog(String gid, String type) {
        super("CLICK_BOOST_LIST_BUTTON", makeValue(gid, type));
    }

    private static JsonElement makeValue(String gid, String type) {
        return Strings.twoProperties("gid", gid, "type", type);
    }
}
