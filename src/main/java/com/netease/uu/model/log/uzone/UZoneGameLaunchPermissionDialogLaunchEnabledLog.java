/*
 * Records that launching became enabled in the game launch permissions dialog. It stores the gid
 * and the permissions list as a JSON array.
 */
package com.netease.uu.model.log.uzone;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.netease.uu.model.log.OthersLog;

import app.common.base.json.Strings;

import java.util.List;

public class UZoneGameLaunchPermissionDialogLaunchEnabledLog extends OthersLog {

    public UZoneGameLaunchPermissionDialogLaunchEnabledLog(String gid, List<String> permissions) {
        super("U_ZONE_GAME_LAUNCH_PERMISSIONS_DIALOG_LAUNCH_ENABLED", makeValue(gid, permissions));
    }

    private static JsonObject makeValue(String gid, List<String> permissions) {
        JsonObject jsonObject = Strings.jsonObjectOf("gid", gid);

        // The array mirrors the list in order, so ["a"] gives "permissions":["a"]. An empty list
        // writes an empty array, and a null list throws NullPointerException.
        JsonArray permissionsJsonArray = new JsonArray();
        for (String p : permissions) {
            permissionsJsonArray.add(p);
        }
        jsonObject.add("permissions", permissionsJsonArray);

        return jsonObject;
    }
}
