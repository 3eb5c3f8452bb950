/*
 * Builds the log for a tap on the advice to enable Wi-Fi; unlike the BaseLog events it goes
 * through OthersLog, with the game id as its only param.
 */
package com.netease.uu.model.log.effect;

import com.google.gson.JsonObject;
import com.netease.uu.model.log.OthersLog;

import app.common.base.json.Strings;

public class BoostDetailAdviceEnableWifiLog extends OthersLog {
    public BoostDetailAdviceEnableWifiLog(final String gid) {
        super("ACC_DETAIL_ADVICE_ENABLE_WIFI_BTN", makeParam(gid));
    }

    private static JsonObject makeParam(final String gid) {
        return Strings.keyValue("gid", gid);
    }
}
