/*
 * Builds the "BOOST_CONFLICT_BG_CHECK_DIALOG_DISPLAY" event. It carries the new gid, an array of
 * the gids that already exist, and the from_bg_to_non_bg flag, matching the continue and canceled
 * events field for field.
 */
package com.netease.uu.model.log.bgboost;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.netease.uu.model.log.OthersLog;

import app.common.base.json.Strings;

import java.util.List;

public class BoostConflictBgCheckDialogDisplayLog extends OthersLog {
    public BoostConflictBgCheckDialogDisplayLog(String newGid, List<String> existedGids, boolean fromBgToNonBg) {
        super("BOOST_CONFLICT_BG_CHECK_DIALOG_DISPLAY", makeValue(newGid, existedGids, fromBgToNonBg));
    }

    private static JsonObject makeValue(String newGid, List<String> existedGids, boolean fromBgToNonBg) {
        JsonObject value = Strings.jsonOne("new_gid", newGid);
        JsonArray array = new JsonArray();
        // existedGids must be non-null or the loop throws. Elements are copied in list order, so
        // ["a","b"] becomes "existed_gids": ["a","b"].
        for (String existedGid : existedGids) {
            array.add(existedGid);
        }
        value.add("existed_gids", array);
        value.addProperty("from_bg_to_non_bg", fromBgToNonBg);
        return value;
    }
}
