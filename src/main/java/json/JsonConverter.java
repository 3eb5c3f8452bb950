package json;

import androidx.annotation.Nullable;

import com.google.gson.JsonElement;
import com.netease.ps.framework.network.GsonHelper;

import java.lang.reflect.Type;

/**
 * Converts models to and from JSON with the app's Gson (only @Expose fields, under their
 * @SerializedName keys). Malformed JSON gives null.
 */
public class JsonConverter {

    private final GsonHelper helper = new GsonHelper();

    public String toJson(Object object) {
        return helper.dump(object);
    }

    public JsonElement toJsonTree(Object object) {
        return helper.dumpTree(object);
    }

    @Nullable
    public <T> T fromJson(String json, Class<T> type) {
        return helper.loads(json, type);
    }

    @Nullable
    public <T> T fromJson(String json, Type type) {
        return helper.loads(json, type);
    }
}
