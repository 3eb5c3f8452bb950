/*
 * Reads a JSON object saved under private_config_json in the private nim_demo_private_config
 * preferences, and returns null when it is absent, empty or not valid JSON.
 */
package app.im;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public final class PrivateConfig {

    public static String cachedConfig;

    public static JSONObject loadPrivateConfig(Context context) {

        SharedPreferences preferences = context.getSharedPreferences("nim_demo_private_config", Context.MODE_PRIVATE);
        String jsonString = preferences.getString("private_config_json", null);
        if (TextUtils.isEmpty(jsonString)) {
            return null;
        }
        JSONObject result = null;
        try {
            result = new JSONObject(jsonString);
        } catch (JSONException e) {
            // A parse failure is swallowed and treated the same as having no config.
            return null;
        }
        return result;
    }
}
