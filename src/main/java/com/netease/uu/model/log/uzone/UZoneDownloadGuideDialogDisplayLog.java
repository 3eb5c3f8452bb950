/*
 * Records that the game download guide dialog was shown, storing the gid and the scene number.
 */
package com.netease.uu.model.log.uzone;

import com.google.gson.JsonObject;
import com.netease.uu.model.log.OthersLog;

import app.common.base.json.Strings;

public class UZoneDownloadGuideDialogDisplayLog extends OthersLog {
    public UZoneDownloadGuideDialogDisplayLog(String gid, int scene) {
        super("U_ZONE_GAME_DOWNLOAD_GUIDE_DIALOG_DISPLAY", makeValue(gid, scene));
    }

    /**
     * The scene int is stored as a JSON number, so scene 2 is written as "scene":2.
     */
    private static JsonObject makeValue(String gid, int scene) {
        JsonObject jsonObject = Strings.jsonObjectOf("gid", gid);
        jsonObject.addProperty("scene", scene);

        return jsonObject;
    }
}
