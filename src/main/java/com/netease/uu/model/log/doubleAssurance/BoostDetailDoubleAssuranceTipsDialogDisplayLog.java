/*
 * Logs DUAL_CHANNEL_ENABLE_ALERT_DUETO_NETWORK_UNSTABLE with the game id plus the network state
 * read when the log is built. wifi_enable comes from the static NetworkUtils.wifiEnabled field.
 */
package com.netease.uu.model.log.doubleAssurance;

import android.content.Context;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.netease.uu.model.log.BaseLog;

import app.common.base.json.Strings;
import app.core.basic.common.util.DensityUtils;
import app.core.domain.env.AppEnv;
import app.core.domain.util.NetworkUtils;

public class BoostDetailDoubleAssuranceTipsDialogDisplayLog extends BaseLog {

    public BoostDetailDoubleAssuranceTipsDialogDisplayLog(String gid) {
        super("DUAL_CHANNEL_ENABLE_ALERT_DUETO_NETWORK_UNSTABLE", makeValue(gid));
    }

    private static JsonElement makeValue(String gid) {
        Context context = AppEnv.getContext();
        JsonObject object = Strings.newJsonObject("gid", gid);
        object.addProperty("wifi_enable", NetworkUtils.wifiEnabled);
        // cellular_enable asks DensityUtils using the application context from AppEnv. Both flags
        // are snapshots, so later network changes do not alter this log.
        object.addProperty("cellular_enable", DensityUtils.isMobileDataEnabled(context));
        return object;
    }
}
