/*
 * Logs CLICK_SUB_ALBUM_GAME with album_id, sub_album_id and gid members. The payload has the same
 * shape as the category-album click, but the event tag differs.
 */
package com.netease.uu.model.log.discover;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.netease.uu.model.log.BaseLog;

import app.common.base.json.Strings;

public class ClickRankSubAlbumGameLog extends BaseLog {

    public ClickRankSubAlbumGameLog(String album_id, String subAlbum_id, String gid) {
        super("CLICK_SUB_ALBUM_GAME", makeValue(album_id, subAlbum_id, gid));
    }

    private static JsonElement makeValue(String album_id, String subAlbum_id, String gid) {
        JsonObject object = Strings.newJsonObject("album_id", album_id, "sub_album_id", subAlbum_id);
        // gid goes in through Gson's addProperty, so a null gid is stored as JsonNull rather than
        // skipped.
        object.addProperty("gid", gid);
        return object;
    }
}
