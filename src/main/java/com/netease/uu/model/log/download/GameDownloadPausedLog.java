/*
 * Builds the GAME_DOWNLOAD_PAUSED event. It records the game id, the elapsed duration, network
 * type and Wi-Fi strength from EventLogUtils, the bytes downloaded and the percentage passed in.
 */
package com.netease.uu.model.log.download;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.netease.uu.model.DownloadInfo;
import com.netease.uu.model.Game;
import com.netease.uu.model.log.BaseLog;

import com.netease.uu.utils.EventLogUtils;

public class GameDownloadPausedLog extends BaseLog {

    public GameDownloadPausedLog(Game game, long duration, long downloadedBytes, int percentage) {
        super("GAME_DOWNLOAD_PAUSED", makeValue(game, duration, downloadedBytes, percentage));
    }

    private static JsonElement makeValue(Game game, long duration, long downloadedBytes, int percentage) {
        JsonObject jo = new JsonObject();
        // If neither state holds, no type key is written. The new check comes first, so new wins
        // when both hold.
        if (game.isNewState()) {
            jo.addProperty("type", "new");
        } else if (game.isUpgradeState()) {
            jo.addProperty("type", "upgrade");
        }
        jo.addProperty("gid", game.gid);
        jo.addProperty("duration", duration);
        jo.addProperty("network_type", EventLogUtils.getNetworkType());
        jo.addProperty("wifi_signal_strength", EventLogUtils.getWifiSignalStrength());
        jo.addProperty("downloaded_bytes", downloadedBytes);
        // A null download info drops both the version code and use_xysdk.
        DownloadInfo downloadInfo = game.downloadInfo;
        if (downloadInfo != null) {
            jo.addProperty("game_version_code", downloadInfo.versionCode);
            jo.addProperty("use_xysdk", game.downloadInfo.useXYSDK());
        }
        // The percentage is written as received from the caller.
        jo.addProperty("percentage", percentage);
        return jo;
    }
}
