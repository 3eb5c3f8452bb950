/*
 * Builds a Gson JsonObject with two string properties; if key2 equals key1, the second value
 * replaces the first.
 */
package app.params;

import com.google.gson.JsonObject;

public final class JsonParams {
    public static JsonObject buildJson(String key1, String value1, String key2, String value2) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty(key1, value1);
        jsonObject.addProperty(key2, value2);
        return jsonObject;
    }
}
