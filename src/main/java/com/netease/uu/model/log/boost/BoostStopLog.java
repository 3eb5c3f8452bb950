/*
 * Builds the "ACC_STOP" event. The payload combines the caller's measurements (gid, accId, elapsed
 * time, ping, jitter) with state read during construction: the accelerated games from the
 * database, the dual-channel setting, the Wi-Fi and cellular flags, and a network stack label
 * chosen from vpnOn.
 */
package com.netease.uu.model.log.boost;

import android.content.Context;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.netease.uu.database.AppDatabase;
import com.netease.uu.model.Game;
import com.netease.uu.model.log.BaseLog;

import app.common.base.json.Strings;
import app.core.base.device.utils.DensityUtils;
import app.core.main.env.ContextProvider;
import app.core.main.util.AppState;
import app.core.main.util.NetworkInfo;
import app.core.main.util.NetworkUtils;

import java.util.List;

public class BoostStopLog extends BaseLog {
    public BoostStopLog(String gid, String accId, long startTime, int ping, int jitter, boolean vpnOn) {
        super("ACC_STOP", makeValue(gid, accId, startTime, ping, jitter, vpnOn));
    }

    private static JsonElement makeValue(String gid, String accId, long startTime, int ping, int jitter, boolean vpnOn) {
        Context context = ContextProvider.get();
        JsonObject value = Strings.jsonTwo("gid", gid, "acc_id", accId);
        // start_time is whatever NetworkInfo.getSpendTime derives from the start timestamp passed
        // in, rather than the raw timestamp.
        value.addProperty("start_time", NetworkInfo.getSpendTime(startTime));
        value.addProperty("ping", ping);
        // The jitter argument is stored under the "loss" key.
        value.addProperty("loss", jitter);
        JsonArray accelerated_gids = new JsonArray();
        // The game DAO is queried inside the constructor, so building this log waits on that
        // lookup. An empty result still writes "accelerated_gids": [].
        List<Game> games = AppDatabase.getDatabase().gameDao().getAcceleratedGames();
        for (Game game : games) {
            accelerated_gids.add(game.gid);
        }
        value.add("accelerated_gids", accelerated_gids);
        value.addProperty("enable_dual_channel", AppState.isDualChannelEnabled());
        value.addProperty("wifi_enable", NetworkUtils.wifiEnabled);
        value.addProperty("cellular_enable", DensityUtils.isCellularEnabled(context));
        // vpnOn true gives "system" and false gives "netguard".
        value.addProperty("network_stack", vpnOn ? "system" : "netguard");
        return value;
    }
}
