/*
 * Records that the game launch permissions dialog was displayed. It stores the gid and the full
 * list of permissions shown, as a JSON array.
 */
package com.netease.uu.model.log.uzone;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.netease.uu.model.log.OthersLog;

import app.common.base.json.Strings;

import java.util.List;

public class UZoneGameLaunchPermissionDialogDisplayLog extends OthersLog {

    public UZoneGameLaunchPermissionDialogDisplayLog(String gid, List<String> permissions) {
        super("U_ZONE_GAME_LAUNCH_PERMISSIONS_DIALOG_DISPLAY", makeValue(gid, permissions));
    }

    private static JsonObject makeValue(String gid, List<String> permissions) {
        JsonObject jsonObject = Strings.jsonObjectOf("gid", gid);

        // The list is copied in iteration order, so ["x","y"] gives "permissions":["x","y"]. An
        // empty list yields [], and a null list fails with NullPointerException.
        JsonArray permissionsJsonArray = new JsonArray();
        for (String p : permissions) {
            permissionsJsonArray.add(p);
        }
        jsonObject.add("permissions", permissionsJsonArray);

        return jsonObject;
    }
}
