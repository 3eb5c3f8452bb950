/*
 * Records that the game boost guide dialog was shown. It stores the gid, whether the game is
 * installed, the scene number and whether a local boost checkbox was offered.
 */
package com.netease.uu.model.log.uzone;

import com.google.gson.JsonObject;
import com.netease.uu.model.log.OthersLog;

import app.common.base.json.Strings;

public class UZoneBoostGuideDialogDisplayLog extends OthersLog {
    public UZoneBoostGuideDialogDisplayLog(String gid, boolean installed, int scene, boolean hasLocalBoostCheckbox) {
        super("U_ZONE_GAME_BOOST_GUIDE_DIALOG_DISPLAY", makeValue(gid, installed, scene, hasLocalBoostCheckbox));
    }

    /**
     * For example, gid "g1", installed false, scene 2 and checkbox true produce
     * {"gid":"g1","installed":false,"scene":2,"has_local_boost_checkbox":true}.
     */
    private static JsonObject makeValue(String gid, boolean installed, int scene, boolean hasLocalBoostCheckbox) {
        JsonObject jsonObject = Strings.jsonObjectOf("gid", gid);
        jsonObject.addProperty("installed", installed);
        jsonObject.addProperty("scene", scene);
        jsonObject.addProperty("has_local_boost_checkbox", hasLocalBoostCheckbox);

        return jsonObject;
    }
}
