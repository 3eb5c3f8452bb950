/*
 * Builds a BaseLog event tagged ALBUM_READED_COUNT whose value is a JSON object listing the given
 * album ids under the key album_ids.
 */
package com.netease.uu.model.log.discover;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.netease.uu.model.log.BaseLog;

import java.util.List;

public class AlbumReadedCountLog extends BaseLog {
    public AlbumReadedCountLog(List<String> album_ids){
        super("ALBUM_READED_COUNT", makeValue(album_ids));
    }

    private static JsonElement makeValue(List<String> album_ids){
        JsonObject object = new JsonObject();
        // A null list gives an empty object with no album_ids key, while an empty list gives
        // album_ids as an empty array.
        if(album_ids != null){
            JsonArray albums = new JsonArray();
            for(String album_id : album_ids){
                albums.add(album_id);
            }
            object.add("album_ids", albums);
        }
        return object;
    }
}
