/*
 * Snapshots a game list as BOOST_LIST_UPDATE. The value is a list array with one object per game,
 * holding its gid, its position and getExtraStateForReport.
 */
package com.netease.uu.model.log;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.netease.uu.model.Game;

import java.util.List;

public class BoostListUpdateLog extends OthersLog {

    public BoostListUpdateLog(List<Game> list) {
        super("BOOST_LIST_UPDATE", makeParam(list));
    }

    private static JsonObject makeParam(List<Game> list) {
        JsonObject json = new JsonObject();
        JsonArray array = new JsonArray();
        for (int i = 0; i < list.size(); ++i) {
            Game game = list.get(i);
            JsonObject item = new JsonObject();
            item.addProperty("gid", game.gid);
            // index is the zero-based list position, so for games A and B the entries get index 0
            // and 1. list and its games must be non-null.
            item.addProperty("index", i);
            item.addProperty("extra_state", game.getExtraStateForReport());
            array.add(item);
        }
        json.add("list", array);
        return json;
    }
}
