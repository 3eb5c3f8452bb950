package lib.shared.base.common.model;

import com.google.gson.JsonElement;
import com.netease.ps.framework.network.GsonHelper;

/**
 * Writes a model as JSON for debug and data-check logs, with the same @Expose/@SerializedName
 * rules as the network models.
 */
public class DebugInfoSerializer {

    private final GsonHelper helper = new GsonHelper();

    public String serialize(Object object) {
        return helper.dump(object);
    }

    public String toJson(Object object) {
        return helper.dump(object);
    }

    public JsonElement toJsonTree(Object object) {
        return helper.dumpTree(object);
    }

    public <T> T fromJson(JsonElement json, Class<T> cls) {
        return helper.loads(json, cls);
    }
}
