/*
 * Records a THIRD_PART_DOWNLOAD_CLICK event describing the game's download state plus network,
 * Wi-Fi signal and storage readings taken when the log is built.
 */
package com.netease.uu.model.log;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.netease.uu.model.Game;

import com.netease.uu.utils.EventLogUtils;

public class ThirdPartGameDownloadClickLog extends BaseLog {
    public ThirdPartGameDownloadClickLog(Game g) {
        super("THIRD_PART_DOWNLOAD_CLICK", makeValue(g));
    }

    private static JsonElement makeValue(Game g) {
        JsonObject jsonObject = new JsonObject();
        // New is checked first, so a game in both states reports new; a game in neither gets no
        // type key.
        if (g.isNewState()) {
            jsonObject.addProperty("type", "new");
        } else if (g.isUpgradeState()) {
            jsonObject.addProperty("type", "upgrade");
        }
        jsonObject.addProperty("gid", g.gid);
        jsonObject.addProperty("network_type", EventLogUtils.getNetworkType());
        jsonObject.addProperty("wifi_signal_strength", EventLogUtils.getWifiSignalStrength());
        jsonObject.addProperty("storage_info", EventLogUtils.getStorageInfo());
        // game_version_code is sent only when download info exists.
        if (g.downloadInfo != null) {
            jsonObject.addProperty("game_version_code", g.downloadInfo.versionCode);
        }

        return jsonObject;
    }
}
