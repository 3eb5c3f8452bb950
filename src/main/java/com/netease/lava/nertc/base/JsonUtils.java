/*
 * Turns JSON object text, or a JSONObject, into a HashMap of its top-level entries; nested objects
 * and arrays stay as org.json values. Parse errors are printed, and the result is then an empty or
 * partly filled map, never null.
 */
package com.netease.lava.nertc.base;

import com.netease.lava.base.util.StringUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtils {

    public static Map<String, Object> parserToMap(String json) {
        Map<String, Object> hashMap = new HashMap<>();
        if (StringUtils.isNotEmpty(json)) {
            try {
                // Invalid text leaves the empty map created above in place.
                hashMap = parserToMap(new JSONObject(json));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return hashMap;
    }

    public static Map<String, Object> parserToMap(JSONObject jsonObject) {
        HashMap<String, Object> hashMap = new HashMap<>();
        if (jsonObject != null) {
            try {
                Iterator<String> keys = jsonObject.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    // A JSON null comes back as JSONObject.NULL, not Java null, so it passes the
                    // check below and is stored. An error partway through keeps the entries
                    // already copied.
                    Object value = jsonObject.get(key);
                    if (value != null) {
                        hashMap.put(key, value);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return hashMap;
    }
}
