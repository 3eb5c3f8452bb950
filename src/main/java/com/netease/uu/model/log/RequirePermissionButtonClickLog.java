/*
 * Logs a press on the permission request button as an OTHERS event, recording the scene and
 * whether the user chose to continue.
 */
package com.netease.uu.model.log;

import com.google.gson.JsonObject;
import app.common.base.json.Strings;

public class RequirePermissionButtonClickLog extends OthersLog {

    private static JsonObject makeValue(String scene, boolean next) {
        JsonObject value = Strings.jsonObjectOf("scene", scene);
        value.addProperty("continue", next);
        return value;
    }

    public RequirePermissionButtonClickLog(String scene, boolean next) {
        super("REQUIRE_PERMISSION_BUTTON_CLICK", makeValue(scene, next));
    }
}
