/*
 * Builds the "BOOST_CONFLICT_BG_CHECK_DIALOG_CONTINUE" event. It carries the new gid, an array of
 * the gids that already exist, and the from_bg_to_non_bg flag, in the same layout as the canceled
 * and display events.
 */
package com.netease.uu.model.log.bgboost;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.netease.uu.model.log.OthersLog;

import app.common.base.json.Strings;

import java.util.List;

public class BoostConflictBgCheckDialogContinueLog extends OthersLog {
    public BoostConflictBgCheckDialogContinueLog(String newGid, List<String> existedGids, boolean fromBgToNonBg) {
        super("BOOST_CONFLICT_BG_CHECK_DIALOG_CONTINUE", makeValue(newGid, existedGids, fromBgToNonBg));
    }

    private static JsonObject makeValue(String newGid, List<String> existedGids, boolean fromBgToNonBg) {
        JsonObject value = Strings.jsonOne("new_gid", newGid);
        JsonArray array = new JsonArray();
        // existedGids must be non-null or the loop throws. With an empty list the existed_gids key
        // is still written, as [].
        for (String existedGid : existedGids) {
            array.add(existedGid);
        }
        value.add("existed_gids", array);
        value.addProperty("from_bg_to_non_bg", fromBgToNonBg);
        return value;
    }
}
