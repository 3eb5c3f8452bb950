/*
 * Builds an ADD_SHORTCUT event whose value is an object with a gids array, holding one gid per
 * game in list order.
 */
package com.netease.uu.model.log;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.netease.uu.model.Game;

import java.util.List;

public class AddShortcutLog extends BaseLog {

    public AddShortcutLog(List<Game> games) {
        super("ADD_SHORTCUT", makeValue(games));
    }

    private static JsonElement makeValue(final List<Game> games) {
        JsonObject json = new JsonObject();
        JsonArray gidsArray = new JsonArray();
        // games and each element must be non-null; an empty list still writes an empty gids array
        // rather than dropping the key.
        for (final Game game : games) {
            gidsArray.add(game.gid);
        }
        json.add("gids", gidsArray);
        return json;
    }
}
