/*
 * Builds the GAME_INSTALL_SUCCESS event. Its value holds the game id, the version code when it is
 * known, the install type and the from_uu flag.
 */
package com.netease.uu.model.log.download;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.netease.uu.model.DownloadInfo;
import com.netease.uu.model.Game;
import com.netease.uu.model.log.BaseLog;

public class GameInstallSuccessLog extends BaseLog {

    public GameInstallSuccessLog(Game game, boolean upgrade, boolean fromUu) {
        super("GAME_INSTALL_SUCCESS", makeValue(game, upgrade, fromUu));
    }

    private static JsonElement makeValue(Game game, boolean upgrade, boolean fromUu) {
        JsonObject value = new JsonObject();
        value.addProperty("gid", game.gid);
        DownloadInfo downloadInfo = game.downloadInfo;
        if (downloadInfo != null) {
            value.addProperty("game_version_code", downloadInfo.versionCode);
        }
        // The type comes from the caller's upgrade flag, not from the game's own state. For
        // example, passing true gives upgrade whatever the game reports.
        value.addProperty("type", upgrade ? "upgrade" : "new");
        value.addProperty("from_uu", fromUu);
        return value;
    }
}
