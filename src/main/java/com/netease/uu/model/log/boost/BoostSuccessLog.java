/*
 * Builds the "ACC_SUCCESS" event. The payload combines the caller's values (gid, accId, entry id,
 * ping, rear delay, jitter, duration) with state read while it is built: network type, accelerated
 * games from the database, the dual-channel setting, Wi-Fi and cellular flags, and a network stack
 * label.
 */
package com.netease.uu.model.log.boost;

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

public class BoostSuccessLog extends BaseLog {
    public BoostSuccessLog(String gid, String accId, String accEntry, int rear_delay, int ping, int jitter, long duration, boolean vpnOn) {
        super("ACC_SUCCESS", makeValue(gid, accId, accEntry, rear_delay, ping, jitter, duration, vpnOn));
    }

    private static JsonElement makeValue(String gid, String accId, String accEntry, int rear_delay, int ping, int jitter, long duration, boolean vpnOn) {
        JsonObject value = Strings.jsonTwo("gid", gid, "acc_id", accId);
        // accEntry is stored under "front_acc_id" and jitter under "loss", using the same key
        // names that BoostStopLog uses.
        value.addProperty("front_acc_id", accEntry);
        value.addProperty("ping", ping);
        value.addProperty("rear_delay", rear_delay);
        value.addProperty("loss", jitter);
        // duration is written unchanged as spend_time. BoostStopLog, by contrast, passes its start
        // time through NetworkInfo.getSpendTime first.
        value.addProperty("spend_time", duration);
        value.addProperty("network_type", NetworkInfo.getNetworkType());

        JsonArray accelerated_gids = new JsonArray();
        // The accelerated games are read from the database synchronously inside the constructor.
        // Each game contributes its gid in query order, and no games produce an empty array.
        List<Game> games = AppDatabase.getDatabase().gameDao().getAcceleratedGames();
        for (Game game : games) {
            accelerated_gids.add(game.gid);
        }
        value.add("accelerated_gids", accelerated_gids);

        value.addProperty("enable_dual_channel", AppState.isDualChannelEnabled());
        value.addProperty("wifi_enable", NetworkUtils.wifiEnabled);
        value.addProperty("cellular_enable", DensityUtils.isCellularEnabled(ContextProvider.get()));
        // vpnOn true gives "system" and false gives "netguard", matching the label BoostStopLog
        // uses.
        value.addProperty("network_stack", vpnOn ? "system" : "netguard");
        return value;
    }
}
