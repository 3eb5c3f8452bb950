/*
 * Logs SUB_ALBUM_DISPLAY with a value object holding album_id and sub_album_id. It has no gid,
 * unlike the sub-album game click event.
 */
package com.netease.uu.model.log.discover;

import com.google.gson.JsonElement;
import com.netease.uu.model.log.BaseLog;

import app.common.base.json.Strings;

public class RankSubAlbumDisplayLog extends BaseLog {

    public RankSubAlbumDisplayLog(String album_id, String subAlbum_id) {
        super("SUB_ALBUM_DISPLAY", makeValue(album_id, subAlbum_id));
    }

    private static JsonElement makeValue(String album_id, String subAlbum_id) {
        return Strings.newJsonObject("album_id", album_id, "sub_album_id", subAlbum_id);
    }
}
