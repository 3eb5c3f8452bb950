/*
 * Logs CLICK_CATEGORY_ALBUM_GAME with a value object holding the album id, sub-album id and game
 * id under album_id, sub_album_id and gid.
 */
package com.netease.uu.model.log.discover;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.netease.uu.model.log.BaseLog;

import app.common.base.json.Strings;

public class ClickCategoryAlbumGameLog extends BaseLog {

    public ClickCategoryAlbumGameLog(String album_id, String subAlbum_id, String gid) {
        super("CLICK_CATEGORY_ALBUM_GAME", makeValue(album_id, subAlbum_id, gid));
    }

    private static JsonElement makeValue(String album_id, String subAlbum_id, String gid) {
        JsonObject object = Strings.newJsonObject("album_id", album_id, "sub_album_id", subAlbum_id);
        // gid is added after the two-pair helper call, and a null gid becomes a JsonNull member.
        object.addProperty("gid", gid);
        return object;
    }
}
