/*
 * Logs a click on the tools tab of a game detail, reporting the game id and the ids of all tools
 * listed for that game.
 */
package com.netease.uu.model.log.detail;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.netease.uu.model.GameDetail;
import com.netease.uu.model.GameTool;
import com.netease.uu.model.log.OthersLog;

public class GameDetailToolTabClickLog extends OthersLog {
    public GameDetailToolTabClickLog(GameDetail gameDetail) {
        super("GAME_DETAIL_TOOL_TAB_CLICK", makeParam(gameDetail));
    }

    /**
     * The object gets gid and ids only when both gameDetail and gameDetail.game are non-null;
     * otherwise it stays empty.
     */
    private static JsonObject makeParam(GameDetail gameDetail) {
        JsonObject jsonObject = new JsonObject();
        if (gameDetail != null) {
            if (gameDetail.game != null) {
                jsonObject.addProperty("gid", gameDetail.game.gid);
                // A null tool list still yields "ids": [], and tools are appended in list order,
                // e.g. tools 3 then 7 give [3,7].
                JsonArray toolIds = new JsonArray();
                if (gameDetail.gameTools != null) {
                    for (GameTool gameTool : gameDetail.gameTools) {
                        toolIds.add(gameTool.id);
                    }
                }
                jsonObject.add("ids", toolIds);
            }
        }
        return jsonObject;
    }
}
