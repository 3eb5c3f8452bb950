/*
 * Builds the GAME_INSTALL_START event with the game id, the version code when download info
 * exists, and an install type.
 */
package com.netease.uu.model.log.download;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.netease.uu.model.DownloadInfo;
import com.netease.uu.model.Game;
import com.netease.uu.model.log.BaseLog;

public class GameInstallStartLog extends BaseLog {

    public GameInstallStartLog(Game game) {
        super("GAME_INSTALL_START", makeValue(game));
    }

    private static JsonElement makeValue(Game game) {
        JsonObject value = new JsonObject();
        value.addProperty("gid", game.gid);
        DownloadInfo downloadInfo = game.downloadInfo;
        if (downloadInfo != null) {
            value.addProperty("game_version_code", downloadInfo.versionCode);
        }
        // Unlike the download logs, type is always present here. Any game not in the upgrade state
        // is logged as new.
        value.addProperty("type", game.isUpgradeState() ? "upgrade" : "new");
        return value;
    }
}
