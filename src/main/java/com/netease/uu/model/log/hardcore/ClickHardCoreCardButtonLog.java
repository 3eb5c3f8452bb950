/*
 * Builds the log for a tap on a control of a hard-core card, recording the comment id, the game id
 * of the card, the album and which button was used.
 */
package com.netease.uu.model.log.hardcore;

import com.google.gson.JsonObject;
import com.netease.uu.model.HardCore;
import com.netease.uu.model.log.OthersLog;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class ClickHardCoreCardButtonLog extends OthersLog {

    /**
     * The allowed behaviour strings are checked only in source; at runtime, any string passed is
     * written unchanged.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Type {
        String REFRESH = "refresh";
        String PREVIOUS = "previous";
        String NEXT = "next";
        String NEXT_BATCH = "next_batch";
    }

    public ClickHardCoreCardButtonLog(HardCore hardCore, String whichAlbum, @Type String behaviour) {
        super("CLICK_HARD_CORE_CARD_BUTTON", makeValue(hardCore, whichAlbum, behaviour));
    }

    private static JsonObject makeValue(HardCore hardCore, String whichAlbum, @Type String behaviour) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("comment_id", hardCore.commentId);
        // hardCore and its game must both be non-null, or building the log throws.
        jsonObject.addProperty("gid", hardCore.game.gid);
        jsonObject.addProperty("album_id", whichAlbum);
        jsonObject.addProperty("behaviour", behaviour);
        return jsonObject;
    }
}
