/*
 * Builds the GAME_DOWNLOAD_FINISHED event. Unlike its siblings, it reads network type and Wi-Fi
 * strength from DeviceInfo. It also adds album, from and location taken from the download source
 * that AppState keeps for this gid.
 */
package com.netease.uu.model.log.download;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.netease.uu.model.DownloadInfo;
import com.netease.uu.model.DownloadSource;
import com.netease.uu.model.Game;
import com.netease.uu.model.log.BaseLog;

import app.main.client.utils.AppState;
import app.main.client.utils.DeviceInfo;

public class GameDownloadFinishedLog extends BaseLog {

    public GameDownloadFinishedLog(Game game, long duration, long downloadedBytes, boolean interrupted) {
        super("GAME_DOWNLOAD_FINISHED", makeValue(game, duration, downloadedBytes, interrupted));
    }

    private static JsonElement makeValue(Game game, long duration, long downloadedBytes, boolean interrupted) {
        JsonObject jo = new JsonObject();
        // If both state checks hold, new is chosen. If neither holds, no type key is written.
        if (game.isNewState()) {
            jo.addProperty("type", "new");
        } else if (game.isUpgradeState()) {
            jo.addProperty("type", "upgrade");
        }
        jo.addProperty("gid", game.gid);
        jo.addProperty("duration", duration);
        jo.addProperty("network_type", DeviceInfo.getNetworkType());
        jo.addProperty("wifi_signal_strength", DeviceInfo.getWifiSignalStrength());
        jo.addProperty("downloaded_bytes", downloadedBytes);
        jo.addProperty("interrupted", interrupted);
        // The version fields appear only when the game has download info.
        DownloadInfo downloadInfo = game.downloadInfo;
        if (downloadInfo != null) {
            jo.addProperty("game_version_code", downloadInfo.versionCode);
            jo.addProperty("use_xysdk", game.downloadInfo.useXYSDK());
        }

        // When AppState has no source for this gid, the three source fields are left out of the
        // value.
        DownloadSource downloadSource = AppState.getDownloadSource(game.gid);
        if (downloadSource != null) {
            jo.addProperty("album", downloadSource.getAlbumId());
            jo.addProperty("from", downloadSource.getFrom());
            jo.addProperty("location", downloadSource.getLocation());
        }
        return jo;
    }
}
