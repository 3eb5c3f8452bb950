/*
 * Records a launch click on the game launch permissions dialog. It stores the gid and the
 * permissions list as a JSON array in the value passed to OthersLog.
 */
package com.netease.uu.model.log.uzone;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.netease.uu.model.log.OthersLog;

import app.common.base.json.Strings;

import java.util.List;

public class UZoneGameLaunchPermissionDialogLaunchClickLog extends OthersLog {

    public UZoneGameLaunchPermissionDialogLaunchClickLog(String gid, List<String> permissions) {
        super("U_ZONE_GAME_LAUNCH_PERMISSIONS_DIALOG_LAUNCH_CLICK", makeValue(gid, permissions));
    }

    private static JsonObject makeValue(String gid, List<String> permissions) {
        JsonObject jsonObject = Strings.jsonObjectOf("gid", gid);

        // The loop keeps list order, so ["a","b"] gives "permissions":["a","b"]. An empty list
        // writes [], and a null list throws NullPointerException before the event is built.
        JsonArray permissionsJsonArray = new JsonArray();
        for (String p : permissions) {
            permissionsJsonArray.add(p);
        }
        jsonObject.add("permissions", permissionsJsonArray);

        return jsonObject;
    }
}
