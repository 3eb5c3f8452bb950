/*
 * Builds the button-click event for the game download guide dialog. It records the gid, the scene
 * number and which button was pressed in one JSON object for OthersLog.
 */
package com.netease.uu.model.log.uzone;

import com.google.gson.JsonObject;
import com.netease.uu.model.log.OthersLog;

import app.common.base.json.Strings;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class UZoneDownloadGuideDialogButtonClickLog extends OthersLog {
    public UZoneDownloadGuideDialogButtonClickLog(String gid, int scene, @Behaviour String behaviour) {
        super("U_ZONE_GAME_DOWNLOAD_GUIDE_DIALOG_BUTTON_CLICK", makeValue(gid, scene, behaviour));
    }

    /**
     * The scene is added before the behaviour. For example, gid "g1", scene 3 and "close" give
     * {"gid":"g1","scene":3,"behaviour":"close"}.
     */
    private static JsonObject makeValue(String gid, int scene, @Behaviour String behaviour) {
        JsonObject jsonObject = Strings.jsonObjectOf("gid", gid);
        jsonObject.addProperty("scene", scene);
        jsonObject.addProperty("behaviour", behaviour);

        return jsonObject;
    }

    /**
     * Kept only in source, so these three strings document the expected values without any
     * run-time check.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Behaviour {
        String CLOSE = "close";
        String U_ZONE_DOWNLOAD = "u_zone_download";
        String LOCAL_DOWNLOAD = "local_download";
    }
}
