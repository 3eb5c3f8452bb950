/*
 * Logs that the push-permission request dialog was shown, as an OTHERS event that records the
 * scene.
 */
package com.netease.uu.model.log;

import com.google.gson.JsonObject;
import app.common.base.json.Strings;

public class RequirePushPermissionDialogShowLog extends OthersLog {

    private static JsonObject makeValue(String scene) {
        return Strings.jsonObjectOf("scene", scene);
    }

    public RequirePushPermissionDialogShowLog(String scene) {
        super("REQUIRE_PUSH_PERMISSION_DIALOG_SHOW", makeValue(scene));
    }
}
