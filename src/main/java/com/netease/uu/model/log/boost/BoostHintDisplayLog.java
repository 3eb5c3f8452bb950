package com.netease.uu.model.log.boost;

import com.google.gson.JsonObject;
import com.netease.uu.model.Game;
import com.netease.uu.model.log.OthersLog;

/**
 * Builds the "BOOST_HINT_DISPLAY" event from a Game. It always sends the gid, and adds package
 * details when they are known.
 */
public class BoostHintDisplayLog extends OthersLog {
    private static JsonObject makeValue(Game game) {
        JsonObject value = new JsonObject();
        value.addProperty("gid", game.gid);
        // When downloadInfo is null the payload holds only gid. Otherwise versionCode and apk_size
        // are added together.
        if (game.downloadInfo != null) {
            value.addProperty("versionCode", game.downloadInfo.versionCode);
            value.addProperty("apk_size", game.downloadInfo.apkSize);
        }
        return value;
    }

    public BoostHintDisplayLog(Game game) {
        super("BOOST_HINT_DISPLAY", makeValue(game));
    }
}
