/*
 * Builds the log for how long a hard-core card was viewed, with the comment id, game id, album and
 * duration.
 */
package com.netease.uu.model.log.hardcore;

import com.google.gson.JsonObject;
import com.netease.uu.model.HardCore;
import com.netease.uu.model.log.OthersLog;

public class ViewHardCoreCardDurationLog extends OthersLog {
    public ViewHardCoreCardDurationLog(HardCore hardCore, String whichAlbum, final long duration) {
        super("VIEW_HARD_CORE_CARD_DURATION", makeValue(hardCore, whichAlbum, duration));
    }

    private static JsonObject makeValue(HardCore hardCore, String whichAlbum, final long duration) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("comment_id", hardCore.commentId);
        jsonObject.addProperty("gid", hardCore.game.gid);
        jsonObject.addProperty("album_id", whichAlbum);
        // The duration is written exactly as the caller passes it, with no unit conversion.
        jsonObject.addProperty("duration", duration);
        return jsonObject;
    }
}
