/*
 * Builds the GAME_DOWNLOAD_FAILED event. It records the same game, network and byte fields as the
 * other download logs, plus how far the download got and a cause string. The Cause annotation
 * lists the expected cause values.
 */
package com.netease.uu.model.log.download;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.netease.uu.model.DownloadInfo;
import com.netease.uu.model.Game;
import com.netease.uu.model.log.BaseLog;

import com.netease.uu.utils.EventLogUtils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class GameDownloadFailedLog extends BaseLog {

    public GameDownloadFailedLog(Game game, long duration, long downloadedBytes, int percentage, @Cause String cause) {
        super("GAME_DOWNLOAD_FAILED", makeValue(game, duration, downloadedBytes, percentage, cause));
    }

    private static JsonElement makeValue(Game game, long duration, long downloadedBytes, int percentage, @Cause String cause) {
        JsonObject jo = new JsonObject();
        // The type key is set to new when the game is in the new state. Otherwise it is upgrade
        // when the game is in the upgrade state, and it is omitted when neither holds.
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
        // If the game has no download info, game_version_code and use_xysdk are absent. The other
        // fields are still written.
        DownloadInfo downloadInfo = game.downloadInfo;
        if (downloadInfo != null) {
            jo.addProperty("game_version_code", downloadInfo.versionCode);
            jo.addProperty("use_xysdk", game.downloadInfo.useXYSDK());
        }
        jo.addProperty("percentage", percentage);
        jo.addProperty("cause", cause);
        return jo;
    }

    /**
     * With SOURCE retention the annotation is dropped at compile time and does nothing at run
     * time. Its constants are the cause strings callers are meant to pass, and makeValue writes
     * whatever string it receives.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Cause {
        String OUT_OF_SPACE = "out_of_space";
        String MD5 = "md5";
        String FILE_NOT_FOUND = "file_not_found";
        String OTHER = "other";
        String SIZE_MISMATCH = "size_mismatch";
    }
}
