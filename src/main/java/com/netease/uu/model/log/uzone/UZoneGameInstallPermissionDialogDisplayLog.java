/*
 * Records that the game install permission dialog was displayed, with the gid and the permission
 * it concerns.
 */
package com.netease.uu.model.log.uzone;

import com.google.gson.JsonObject;
import com.netease.uu.model.log.OthersLog;

import app.common.base.json.Strings;

public class UZoneGameInstallPermissionDialogDisplayLog extends OthersLog {
    public UZoneGameInstallPermissionDialogDisplayLog(String gid, String permission) {
        super("U_ZONE_GAME_INSTALL_PERMISSION_DIALOG_DISPLAY", makeValue(gid, permission));
    }

    /**
     * Only one permission string goes into the object, under the key "permission", not an array.
     */
    private static JsonObject makeValue(String gid, String permission) {
        final JsonObject jsonObject = Strings.jsonObjectOfTwo("gid", gid, "permission", permission);
        return jsonObject;
    }
}
