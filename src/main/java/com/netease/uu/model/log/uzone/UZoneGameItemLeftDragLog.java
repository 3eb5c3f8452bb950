/*
 * Records a left drag on a game item, passing a fixed event name and a one-key JSON object with
 * the gid.
 */
package com.netease.uu.model.log.uzone;

import com.google.gson.JsonObject;
import com.netease.uu.model.log.OthersLog;

import app.common.base.json.Strings;

public class UZoneGameItemLeftDragLog extends OthersLog {

    public UZoneGameItemLeftDragLog(String gid) {
        super("U_ZONE_GAME_ITEM_LEFT_DRAG", makeValue(gid));
    }

    private static JsonObject makeValue(String gid) {
        return Strings.jsonObjectOf("gid", gid);
    }
}
