package com.netease.uu.model.log;

import com.google.gson.JsonObject;
import com.netease.nimlib.j_2;

public class RequirePermissionButtonClickLog extends OthersLog {

    /**
     * The next flag is sent under the key "continue", not "next".
     */
    private static JsonObject makeValue(String scene, boolean next) {
        JsonObject value = j_2.a("scene", scene);
        value.addProperty("continue", next);
        return value;
    }

    public RequirePermissionButtonClickLog(String scene, boolean next) {
        super("REQUIRE_PERMISSION_BUTTON_CLICK", makeValue(scene, next));
    }
}
