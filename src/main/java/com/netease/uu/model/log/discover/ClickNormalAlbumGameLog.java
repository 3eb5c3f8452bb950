/*
 * Logs CLICK_NORMAL_ALBUM_GAME with a value object holding the album id under album_id and the
 * clicked game's id under gid.
 */
package com.netease.uu.model.log.discover;

import com.google.gson.JsonElement;
import com.netease.uu.model.log.BaseLog;

import app.common.base.json.Strings;

public class ClickNormalAlbumGameLog  extends BaseLog {

    public ClickNormalAlbumGameLog(String album_id, String gid){
        super("CLICK_NORMAL_ALBUM_GAME", makeValue(album_id, gid));
    }

    private static JsonElement makeValue(String album_id, String gid){
        return Strings.newJsonObject("album_id", album_id, "gid", gid);
    }

}
