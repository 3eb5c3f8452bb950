/*
 * Builds a log for the share bubble shown on a game detail page, carrying the game id.
 */
package com.netease.uu.model.log.share;

import com.google.gson.JsonObject;
import com.netease.uu.model.log.OthersLog;

import app.common.base.json.Strings;

public class GameDetailShareBubbleShowLog extends OthersLog {
    public GameDetailShareBubbleShowLog(String gid) {
        super("GAME_DETAIL_SHARE_BUBBLE_SHOW", makeValue(gid));
    }

    /**
     * Public and static, so the one-key gid payload can be built without creating a log.
     */
    public static JsonObject makeValue(String gid) {
        return Strings.jsonOf("gid", gid);
    }
}
