/*
 * Records a close click on the game install permission dialog, storing the gid and one permission
 * string in the JSON value.
 */
package com.netease.uu.model.log.uzone;

import com.google.gson.JsonObject;
import com.netease.uu.model.log.OthersLog;

import app.common.base.json.Strings;

public class UZoneGameInstallPermissionDialogCloseClickLog extends OthersLog {
    public UZoneGameInstallPermissionDialogCloseClickLog(String gid, String permission) {
        super("U_ZONE_GAME_INSTALL_PERMISSION_DIALOG_CLOSE_CLICK", makeValue(gid, permission));
    }

    /**
     * A single permission string is recorded here, whereas the launch-permissions close event
     * records a whole list as an array.
     */
    private static JsonObject makeValue(String gid, String permission) {
        final JsonObject jsonObject = Strings.jsonObjectOfTwo("gid", gid, "permission", permission);
        return jsonObject;
    }
}
