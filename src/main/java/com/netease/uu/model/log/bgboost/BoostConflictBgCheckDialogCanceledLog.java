/*
 * Builds the "BOOST_CONFLICT_BG_CHECK_DIALOG_CANCELED" event. The payload holds the new gid, an
 * array of the gids that already exist, and the from_bg_to_non_bg flag, all built statically
 * before super runs.
 */
package com.netease.uu.model.log.bgboost;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.netease.uu.model.log.OthersLog;

import app.common.base.json.Strings;

import java.util.List;

public class BoostConflictBgCheckDialogCanceledLog extends OthersLog {
    public BoostConflictBgCheckDialogCanceledLog(String newGid, List<String> existedGids, boolean fromBgToNonBg) {
        super("BOOST_CONFLICT_BG_CHECK_DIALOG_CANCELED", makeValue(newGid, existedGids, fromBgToNonBg));
    }

    private static JsonObject makeValue(String newGid, List<String> existedGids, boolean fromBgToNonBg) {
        JsonObject value = Strings.jsonOne("new_gid", newGid);
        JsonArray array = new JsonArray();
        // existedGids must be non-null or this loop throws. List order is kept, and an empty list
        // still writes an empty existed_gids array.
        for (String existedGid : existedGids) {
            array.add(existedGid);
        }
        value.add("existed_gids", array);
        value.addProperty("from_bg_to_non_bg", fromBgToNonBg);
        return value;
    }
}
