/*
 * Logs CANCEL_BTN_CLICK_IN_DUAL_CHANNEL_ENABLE_WITH_CELLULAR_AUTH_ALERT with the current Wi-Fi and
 * cellular state. It takes no caller arguments and reads the state itself when constructed.
 */
package com.netease.uu.model.log.doubleAssurance;

import android.content.Context;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.netease.uu.model.log.BaseLog;

import app.core.basic.common.util.DensityUtils;
import app.core.domain.env.AppEnv;
import app.core.domain.util.NetworkUtils;

public class ClickCancelDoubleAssuranceCellularDataAuthLog extends BaseLog {

    public ClickCancelDoubleAssuranceCellularDataAuthLog() {
        super("CANCEL_BTN_CLICK_IN_DUAL_CHANNEL_ENABLE_WITH_CELLULAR_AUTH_ALERT", makeValue());
    }

    private static JsonElement makeValue() {
        Context context = AppEnv.getContext();
        JsonObject object = new JsonObject();
        object.addProperty("wifi_enable", NetworkUtils.wifiEnabled);
        // The cellular flag is queried through DensityUtils using AppEnv's context, while the
        // Wi-Fi flag is read from a static field.
        object.addProperty("cellular_enable", DensityUtils.isMobileDataEnabled(context));
        return object;
    }
}
