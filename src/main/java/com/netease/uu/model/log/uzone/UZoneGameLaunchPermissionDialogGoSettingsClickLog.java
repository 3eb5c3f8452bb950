/*
 * Records a go-to-settings click on the game launch permissions dialog. It stores the gid and one
 * permission string, not the list the other launch-dialog events carry.
 */
package com.netease.uu.model.log.uzone;

import com.google.gson.JsonObject;
import com.netease.uu.model.log.OthersLog;

import app.common.base.json.Strings;

public class UZoneGameLaunchPermissionDialogGoSettingsClickLog extends OthersLog {
    public UZoneGameLaunchPermissionDialogGoSettingsClickLog(String gid, String permission) {
        super("U_ZONE_GAME_LAUNCH_PERMISSIONS_DIALOG_GO_SETTINGS_CLICK", makeValue(gid, permission));
    }

    /**
     * The permission goes in as a single string under "permission", so "p" gives "permission":"p"
     * rather than an array.
     */
    private static JsonObject makeValue(String gid, String permission) {
        final JsonObject jsonObject = Strings.jsonObjectOfTwo("gid", gid, "permission", permission);
        return jsonObject;
    }
}
