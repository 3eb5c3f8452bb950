/*
 * Builds the button-click event for the game boost guide dialog. Along with the gid and the button
 * pressed, it records whether the game is installed, the scene number and whether the local boost
 * option was checked.
 */
package com.netease.uu.model.log.uzone;

import com.google.gson.JsonObject;
import com.netease.uu.model.log.OthersLog;

import app.common.base.json.Strings;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class UZoneBoostGuideDialogButtonClickLog extends OthersLog {
    public UZoneBoostGuideDialogButtonClickLog(String gid, boolean installed, @Behavior String behaviour, int scene, boolean hasCheckedLocalBoost) {
        super("U_ZONE_GAME_BOOST_GUIDE_DIALOG_BUTTON_CLICK", makeValue(gid, installed, behaviour, scene, hasCheckedLocalBoost));
    }

    /**
     * The helper's object is filled one property at a time. For example, gid "g1", installed true,
     * behaviour "local_boost", scene 1 and checked false become
     * {"gid":"g1","installed":true,"behaviour":"local_boost","scene":1,"has_checked_local_boost":false}.
     */
    private static JsonObject makeValue(String gid, boolean installed, @Behavior String behaviour, int scene, boolean hasCheckedLocalBoost) {
        JsonObject jsonObject = Strings.jsonObjectOf("gid", gid);
        jsonObject.addProperty("installed", installed);
        jsonObject.addProperty("behaviour", behaviour);
        jsonObject.addProperty("scene", scene);
        jsonObject.addProperty("has_checked_local_boost", hasCheckedLocalBoost);

        return jsonObject;
    }

    /**
     * The annotation is spelt Behavior, but the JSON key is "behaviour". It has source retention
     * only, so the three values are not checked at run time.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Behavior {
        String CLOSE = "close";
        String U_ZONE_BOOST = "u_zone_boost";
        String LOCAL_BOOST = "local_boost";
    }
}
