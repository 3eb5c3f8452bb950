package com.netease.uu.model.log;

import com.google.gson.JsonObject;
import com.netease.nimlib.j_2;

/**
 * An OTHERS event; OthersLog adds type to the returned object.
 */
public class RequirePushPermissionDialogShowLog extends OthersLog {

    private static JsonObject makeValue(String scene) {
        return j_2.a("scene", scene);
    }

    public RequirePushPermissionDialogShowLog(String scene) {
        super("REQUIRE_PUSH_PERMISSION_DIALOG_SHOW", makeValue(scene));
    }
}
