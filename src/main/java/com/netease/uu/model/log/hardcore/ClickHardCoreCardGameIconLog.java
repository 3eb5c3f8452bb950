/*
 * Builds the log for a tap on the game icon of a hard-core card, with the comment id, game id and
 * album.
 */
package com.netease.uu.model.log.hardcore;

import com.google.gson.JsonObject;
import com.netease.uu.model.HardCore;
import com.netease.uu.model.log.OthersLog;

public class ClickHardCoreCardGameIconLog extends OthersLog {
    public ClickHardCoreCardGameIconLog(HardCore hardCore, String whichAlbum) {
        super("CLICK_HARD_CORE_CARD_GAME_ICON", makeValue(hardCore, whichAlbum));
    }

    private static JsonObject makeValue(HardCore hardCore, String whichAlbum) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("comment_id", hardCore.commentId);
        // The game id is read through hardCore.game, so both must be non-null.
        jsonObject.addProperty("gid", hardCore.game.gid);
        jsonObject.addProperty("album_id", whichAlbum);
        return jsonObject;
    }
}
