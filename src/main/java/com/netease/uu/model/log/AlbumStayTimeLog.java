/*
 * Emits an ALBUM_STAY_TIME event whose value holds album_id and duration.
 */
package com.netease.uu.model.log;

import com.google.gson.JsonObject;

import app.common.base.json.Strings;

public class AlbumStayTimeLog extends OthersLog {

    public AlbumStayTimeLog(String albumId, long duration) {
        super("ALBUM_STAY_TIME", makeValue(albumId, duration));
    }

    private static JsonObject makeValue(String albumId, long duration) {
        JsonObject json = Strings.singleProperty("album_id", albumId);
        // duration is stored exactly as passed; no unit conversion happens here.
        json.addProperty("duration", duration);
        return json;
    }
}
