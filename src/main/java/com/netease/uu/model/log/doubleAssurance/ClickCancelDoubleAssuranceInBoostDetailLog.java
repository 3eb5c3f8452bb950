/*
 * Logs CANCEL_BTN_CLICK_DUAL_CHANNEL_ENABLE_ALERT_DUETO_NETWORK_UNSTABLE with wifi_enable and
 * cellular_enable. It uses the same network-state snapshot as the cellular-auth cancel event.
 */
package com.netease.uu.model.log.doubleAssurance;

import android.content.Context;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.netease.uu.model.log.BaseLog;

import app.core.basic.common.util.DensityUtils;
import app.core.domain.env.AppEnv;
import app.core.domain.util.NetworkUtils;

public class ClickCancelDoubleAssuranceInBoostDetailLog extends BaseLog {

    public ClickCancelDoubleAssuranceInBoostDetailLog() {
        super("CANCEL_BTN_CLICK_DUAL_CHANNEL_ENABLE_ALERT_DUETO_NETWORK_UNSTABLE", makeValue());
    }

    private static JsonElement makeValue() {
        Context context = AppEnv.getContext();
        JsonObject object = new JsonObject();
        object.addProperty("wifi_enable", NetworkUtils.wifiEnabled);
        // cellular_enable reflects the device state at the moment the constructor runs, read
        // through DensityUtils with AppEnv's context.
        object.addProperty("cellular_enable", DensityUtils.isMobileDataEnabled(context));
        return object;
    }
}
