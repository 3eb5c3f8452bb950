/*
 * Builds the GAME_DOWNLOAD_CANCELED event from a Game and figures measured by the caller. It reads
 * the current network type and Wi-Fi signal strength from EventLogUtils at the moment it is
 * constructed.
 */
package com.netease.uu.model.log.download;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.netease.uu.model.DownloadInfo;
import com.netease.uu.model.Game;
import com.netease.uu.model.log.BaseLog;

import com.netease.uu.utils.EventLogUtils;

public class GameDownloadCanceledLog extends BaseLog {

    public GameDownloadCanceledLog(Game game, long duration, long downloadedBytes, boolean finished) {
        super("GAME_DOWNLOAD_CANCELED", makeValue(game, duration, downloadedBytes, finished));
    }

    private static JsonElement makeValue(Game game, long duration, long downloadedBytes, boolean finished) {
        JsonObject jo = new JsonObject();
        // The new state is checked first, so it wins if both checks hold. If neither holds, no
        // type key is written.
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
        jo.addProperty("finished", finished);
        // Without download info, game_version_code and use_xysdk are left out of the value.
        DownloadInfo downloadInfo = game.downloadInfo;
        if (downloadInfo != null) {
            jo.addProperty("game_version_code", downloadInfo.versionCode);
            jo.addProperty("use_xysdk", game.downloadInfo.useXYSDK());
        }
        return jo;
    }
}
