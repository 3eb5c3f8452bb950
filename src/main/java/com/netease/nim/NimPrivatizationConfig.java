package com.netease.nim;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.netease.nimlib.sdk.ServerAddresses;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A private deployment of the IM servers: a JSON config (app key and server addresses) kept on the
 * device together with a switch. While the switch is off or no config is kept, the SDK's defaults
 * stand.
 */
public class NimPrivatizationConfig {

    private static final String PREFS = "nim_private_config";
    private static final String KEY_ENABLE = "private_config_enable";
    private static final String KEY_JSON = "private_config_json";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static void saveConfig(Context context, boolean enable, String json) {
        prefs(context).edit().putBoolean(KEY_ENABLE, enable).putString(KEY_JSON, json).apply();
    }

    /** The kept config while the private deployment is switched on, else null. */
    public static JSONObject getConfig(Context context) {
        SharedPreferences prefs = prefs(context);
        String json = prefs.getString(KEY_JSON, null);
        if (!prefs.getBoolean(KEY_ENABLE, false) || TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return new JSONObject(json);
        } catch (JSONException e) {
            return null;
        }
    }

    /** The private server addresses, or null when none are configured. */
    public static ServerAddresses getServerAddresses(Context context) {
        JSONObject config = getConfig(context);
        if (config == null || !config.has("lbs") || !config.has("link")) {
            return null;
        }
        ServerAddresses addresses = new ServerAddresses();
        addresses.lbs = config.optString("lbs");
        addresses.defaultLink = config.optString("link");
        addresses.nosUploadLbs = config.optString("nos_lbs", null);
        addresses.nosUploadDefaultLink = config.optString("nos_uploader", null);
        addresses.nosUpload = config.optString("nos_uploader_host", null);
        addresses.nosSupportHttps = config.optBoolean("https_enabled", true);
        addresses.nosDownloadUrlFormat = config.optString("nos_downloader", null);
        addresses.nosAccess = config.optString("nos_accelerate", null);
        addresses.nosDownload = config.optString("nos_accelerate_host", null);
        addresses.ntServerAddress = config.optString("nt_server", null);
        return addresses;
    }

    /** The private deployment's app key, or null. */
    public static String getAppKey(Context context) {
        JSONObject config = getConfig(context);
        return config == null ? null : config.optString("appkey", null);
    }
}
