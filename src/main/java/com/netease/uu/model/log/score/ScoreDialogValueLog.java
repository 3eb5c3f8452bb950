/*
 * Builds a score dialog value log on BaseLog whose payload holds the id, the reason and the star
 * count.
 */
package com.netease.uu.model.log.score;

import com.google.gson.JsonObject;
import com.netease.uu.model.log.BaseLog;

import app.common.base.json.Strings;

public class ScoreDialogValueLog extends BaseLog {

    public ScoreDialogValueLog(String id, String reason, int stars) {
        super("SCORE_DIALOG_VALUE", makeValue(id, reason, stars));
    }

    private static JsonObject makeValue(String id, String reason, int stars) {
        JsonObject object = Strings.jsonOf("id", id, "reason", reason);
        // Added as a JSON number after the two string keys, with no range check; for example,
        // stars 7 is stored as 7.
        object.addProperty("stars", stars);
        return object;
    }
}
