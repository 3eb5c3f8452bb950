// Stand-in for the QQ connect SDK's OpenConfig (not served): the SDK's remote switches for one app id. The real SDK
// downloads them from its own servers; nothing is downloaded here, so every switch keeps its default.
package lib.qq.open.utils;

import android.content.Context;
import android.util.Log;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class OpenConfig {
    private static final Map<String, OpenConfig> INSTANCES = new HashMap<>();

    public final String appId;
    public JSONObject json = new JSONObject();

    private OpenConfig(String appId) {
        this.appId = appId;
    }

    public static synchronized OpenConfig getInstance(Context context, String appId) {
        String key = appId == null ? "" : appId;
        OpenConfig config = INSTANCES.get(key);
        if (config == null) {
            config = new OpenConfig(appId);
            INSTANCES.put(key, config);
        }
        return config;
    }

    public void logDebug(String message) {
        Log.d("OpenConfig", message + "; appid: " + appId);
    }

    /** Refreshes the switches: there is no config server here, so they stay as they are. */
    public void update() {
    }

    public int getInt(String key) {
        return json.optInt(key, 0);
    }
}
