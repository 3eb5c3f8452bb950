/*
 * Records a THIRD_PART_DOWNLOAD_REPORT event with the game's type, gid and version code but,
 * unlike the click and close logs, no device readings.
 */
package com.netease.uu.model.log;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.netease.uu.model.Game;

public class ThirdPartGameDownloadReportLog extends BaseLog {
    public ThirdPartGameDownloadReportLog(Game g) {
        super("THIRD_PART_DOWNLOAD_REPORT", makeValue(g));
    }

    private static JsonElement makeValue(Game g) {
        JsonObject jsonObject = new JsonObject();
        // type is new, else upgrade, else omitted; the version code needs downloadInfo.
        if (g.isNewState()) {
            jsonObject.addProperty("type", "new");
        } else if (g.isUpgradeState()) {
            jsonObject.addProperty("type", "upgrade");
        }
        jsonObject.addProperty("gid", g.gid);
        if (g.downloadInfo != null) {
            jsonObject.addProperty("game_version_code", g.downloadInfo.versionCode);
        }
        return jsonObject;
    }
}
