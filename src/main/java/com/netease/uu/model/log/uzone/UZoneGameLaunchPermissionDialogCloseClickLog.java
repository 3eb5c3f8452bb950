/*
 * Records a close click on the game launch permissions dialog. It stores the gid together with
 * every listed permission as a JSON array.
 */
package com.netease.uu.model.log.uzone;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.netease.uu.model.log.OthersLog;

import app.common.base.json.Strings;

import java.util.List;

public class UZoneGameLaunchPermissionDialogCloseClickLog extends OthersLog {

    public UZoneGameLaunchPermissionDialogCloseClickLog(String gid, List<String> permissions) {
        super("U_ZONE_GAME_LAUNCH_PERMISSIONS_DIALOG_CLOSE_CLICK", makeValue(gid, permissions));
    }

    private static JsonObject makeValue(String gid, List<String> permissions) {
        JsonObject jsonObject = Strings.jsonObjectOf("gid", gid);

        // Elements are copied in list order, so ["a","b"] becomes "permissions":["a","b"]. An
        // empty list gives an empty array, and a null list throws NullPointerException at the
        // loop.
        JsonArray permissionsJsonArray = new JsonArray();
        for (String p : permissions) {
            permissionsJsonArray.add(p);
        }
        jsonObject.add("permissions", permissionsJsonArray);

        return jsonObject;
    }
}
