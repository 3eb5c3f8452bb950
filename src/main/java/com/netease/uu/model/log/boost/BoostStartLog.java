/*
 * Builds the "ACC_START" event. It snapshots the current network state at construction time:
 * network type, whether dual channel is enabled, the Wi-Fi flag, and cellular availability,
 * alongside the gid.
 */
package com.netease.uu.model.log.boost;

import android.content.Context;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.netease.uu.model.log.BaseLog;

import app.common.base.json.Strings;
import app.core.base.device.utils.DensityUtils;
import app.core.main.env.ContextProvider;
import app.core.main.util.AppState;
import app.core.main.util.NetworkInfo;
import app.core.main.util.NetworkUtils;

public class BoostStartLog extends BaseLog {
    public BoostStartLog(String gid) {
        super("ACC_START", makeValue(gid));
    }

    private static JsonElement makeValue(String gid) {
        // The Context from ContextProvider is needed only for the cellular check below. The Wi-Fi
        // value, by contrast, is read from a static NetworkUtils field rather than computed from
        // the context.
        Context context = ContextProvider.get();
        JsonObject value = Strings.jsonOne("gid", gid);
        value.addProperty("network_type", NetworkInfo.getNetworkType());
        value.addProperty("enable_dual_channel", AppState.isDualChannelEnabled());
        value.addProperty("wifi_enable", NetworkUtils.wifiEnabled);
        value.addProperty("cellular_enable", DensityUtils.isCellularEnabled(context));
        return value;
    }
}
