/*
 * Builds the GAME_DOWNLOAD_START event from a Game alone. It adds the network type, the Wi-Fi
 * signal strength and storage info, read from EventLogUtils when the log is created.
 */
package com.netease.uu.model.log.download;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.netease.uu.model.DownloadInfo;
import com.netease.uu.model.Game;
import com.netease.uu.model.log.BaseLog;

import com.netease.uu.utils.EventLogUtils;

public class GameDownloadStartLog extends BaseLog {

    public GameDownloadStartLog(Game game) {
        super("GAME_DOWNLOAD_START", makeValue(game));
    }

    private static JsonElement makeValue(Game game) {
        JsonObject jo = new JsonObject();
        // If neither state holds, no type key is written. If both hold, new wins.
        if (game.isNewState()) {
            jo.addProperty("type", "new");
        } else if (game.isUpgradeState()) {
            jo.addProperty("type", "upgrade");
        }
        jo.addProperty("gid", game.gid);
        jo.addProperty("network_type", EventLogUtils.getNetworkType());
        jo.addProperty("wifi_signal_strength", EventLogUtils.getWifiSignalStrength());
        jo.addProperty("storage_info", EventLogUtils.getStorageInfo());
        // The version code and use_xysdk are written only when the game has download info.
        DownloadInfo downloadInfo = game.downloadInfo;
        if (downloadInfo != null) {
            jo.addProperty("game_version_code", downloadInfo.versionCode);
            jo.addProperty("use_xysdk", game.downloadInfo.useXYSDK());
        }
        return jo;
    }
}
