/*
 * Logs a click on a tool item in a game detail, taking the game id from the detail and the id from
 * the tool.
 */
package com.netease.uu.model.log.detail;

import com.google.gson.JsonObject;
import com.netease.uu.model.GameDetail;
import com.netease.uu.model.GameTool;
import com.netease.uu.model.log.OthersLog;

public class GameDetailToolItemClickLog extends OthersLog {
    public GameDetailToolItemClickLog(GameDetail gameDetail, GameTool gameTool) {
        super("GAME_DETAIL_TOOL_ITEM_CLICK", makeParam(gameDetail, gameTool));
    }

    /**
     * Each field is added only when its source exists: a null detail or a null detail.game drops
     * gid, a null tool drops id, and both missing give {}.
     */
    private static JsonObject makeParam(GameDetail gameDetail, GameTool gameTool) {
        JsonObject jsonObject = new JsonObject();
        if (gameDetail != null) {
            if (gameDetail.game != null) {
                jsonObject.addProperty("gid", gameDetail.game.gid);
            }
        }
        if (gameTool != null) {
            jsonObject.addProperty("id", gameTool.id);
        }
        return jsonObject;
    }
}
