/*
 * Records a go-to-settings click on the game install permission dialog, storing the gid and the
 * single permission string involved.
 */
package com.netease.uu.model.log.uzone;

import com.google.gson.JsonObject;
import com.netease.uu.model.log.OthersLog;

import app.common.base.json.Strings;

public class UZoneGameInstallPermissionDialogGoSettingsClickLog extends OthersLog {
    public UZoneGameInstallPermissionDialogGoSettingsClickLog(String gid, String permission) {
        super("U_ZONE_GAME_INSTALL_PERMISSION_DIALOG_GO_SETTINGS_CLICK", makeValue(gid, permission));
    }

    /**
     * Unlike the launch-permissions events that take a list, this stores one string under
     * "permission".
     */
    private static JsonObject makeValue(String gid, String permission) {
        final JsonObject jsonObject = Strings.jsonObjectOfTwo("gid", gid, "permission", permission);
        return jsonObject;
    }
}
