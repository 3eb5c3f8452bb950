/*
 * Builds the payload for BOOST_ITEM_EXTRA_TITLE_CLICK. makeParam is public so the title show log
 * can reuse it.
 */
package com.netease.uu.model.log;

import com.google.gson.JsonObject;
import com.netease.uu.model.BoostItemExtra;
import com.netease.uu.model.Game;

public class BoostItemExtraTitleClickLog extends OthersLog {

    public BoostItemExtraTitleClickLog(Game game) {
        super("BOOST_ITEM_EXTRA_TITLE_CLICK", makeParam(game));
    }

    public static JsonObject makeParam(Game game) {
        JsonObject json = new JsonObject();
        // There are three outcomes. A null game or no extra title gives {}, a current title gives
        // the gid plus its id, and a null currentDisplayTitle leaves only the gid.
        if (game != null && game.hasExtraTitle()) {
            json.addProperty("gid", game.gid);
            BoostItemExtra title = game.gameExtra.currentDisplayTitle(game);
            if (title != null) {
                json.addProperty("id", title.id);
            }
        }
        return json;
    }
}
