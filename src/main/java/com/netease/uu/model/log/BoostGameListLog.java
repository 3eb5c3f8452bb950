/*
 * Emits USER_BOOST_GAME_LIST whose value may hold a gid_list array of the given gids.
 */
package com.netease.uu.model.log;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;

public class BoostGameListLog extends OthersLog {

    public BoostGameListLog(List<String> gids) {
        super("USER_BOOST_GAME_LIST", makeValue(gids));
    }

    private static JsonObject makeValue(List<String> gids) {
        JsonObject json = new JsonObject();
        // A null list omits gid_list entirely, while an empty list still writes an empty array.
        // The two cases stay distinguishable in the report.
        if (gids != null) {
            JsonArray gidsArray = new JsonArray();
            for (String gid : gids) {
                gidsArray.add(gid);
            }
            json.add("gid_list", gidsArray);
        }
        return json;
    }

}
