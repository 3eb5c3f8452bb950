/*
 * Builds the GAME_DOWNLOAD_CONTINUE event. Its value holds the game id, the network type, the
 * Wi-Fi signal strength, storage info and the byte count so far. These device readings come from
 * EventLogUtils when the log is constructed.
 */
package com.netease.uu.model.log.download;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.netease.uu.model.DownloadInfo;
import com.netease.uu.model.Game;
import com.netease.uu.model.log.BaseLog;

import com.netease.uu.utils.EventLogUtils;

public class GameDownloadContinueLog extends BaseLog {

    public GameDownloadContinueLog(Game game, long downloadedBytes) {
        super("GAME_DOWNLOAD_CONTINUE", makeValue(game, downloadedBytes));
    }

    private static JsonElement makeValue(Game game, long downloadedBytes) {
        JsonObject jo = new JsonObject();
        // When the game is neither new nor an upgrade, no type key is written. When both checks
        // hold, new wins.
        if (game.isNewState()) {
            jo.addProperty("type", "new");
        } else if (game.isUpgradeState()) {
            jo.addProperty("type", "upgrade");
        }
        jo.addProperty("gid", game.gid);
        jo.addProperty("network_type", EventLogUtils.getNetworkType());
        jo.addProperty("wifi_signal_strength", EventLogUtils.getWifiSignalStrength());
        jo.addProperty("storage_info", EventLogUtils.getStorageInfo());
        jo.addProperty("downloaded_bytes", downloadedBytes);
        // Both version fields depend on download info and are skipped together when it is null.
        DownloadInfo downloadInfo = game.downloadInfo;
        if (downloadInfo != null) {
            jo.addProperty("game_version_code", downloadInfo.versionCode);
            jo.addProperty("use_xysdk", game.downloadInfo.useXYSDK());
        }
        return jo;
    }
}
