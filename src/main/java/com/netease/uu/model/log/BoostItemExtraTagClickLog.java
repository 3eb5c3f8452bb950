/*
 * Builds the payload for BOOST_ITEM_EXTRA_TAG_CLICK. makeParam is public because the tag show log
 * reuses it.
 */
package com.netease.uu.model.log;

import com.google.gson.JsonObject;
import com.netease.uu.model.BoostItemExtra;
import com.netease.uu.model.Game;

public class BoostItemExtraTagClickLog extends OthersLog {

    public BoostItemExtraTagClickLog(Game game, int index) {
        super("BOOST_ITEM_EXTRA_TAG_CLICK", makeParam(game, index));
    }

    public static JsonObject makeParam(Game game, int index) {
        JsonObject json = new JsonObject();
        // If the game, its gameExtra or its tags are missing, or index is not below the tag count,
        // the object stays empty. Example: with 3 tags, index 3 gives {}, while index 1 gives the
        // gid, index 1 and the second tag's id.
        if (game != null && game.gameExtra != null
                && game.gameExtra.tags != null && index < game.gameExtra.tags.size()) {
            BoostItemExtra tag = game.gameExtra.tags.get(index);
            json.addProperty("gid", game.gid);
            json.addProperty("index", index);
            json.addProperty("id", tag.id);
        }
        return json;
    }
}
