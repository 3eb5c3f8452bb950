// Stand-in for the Huawei HMS SDK's HmsInstanceId (the SDK is not served). A token is given only
// when HMS Core (com.huawei.hwid) is installed; it is computed locally and kept in preferences.
package com.huawei.hms.aaid;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;

import com.huawei.hms.common.ApiException;

import java.security.MessageDigest;

public class HmsInstanceId {
    private final Context context;

    private HmsInstanceId(Context context) {
        this.context = context.getApplicationContext();
    }

    public static HmsInstanceId getInstance(Context context) {
        return new HmsInstanceId(context);
    }

    /**
     * The token here is a SHA-256 hex of appId, scope and package name, made on the device and
     * kept in preferences; the HMS SDK gets its token from the push service through HMS Core.
     */
    public String getToken(String appId, String scope) throws ApiException {
        try {
            context.getPackageManager().getPackageInfo("com.huawei.hwid", 0);
        } catch (PackageManager.NameNotFoundException e) {
            throw new ApiException(907135000, "HMS Core is not installed");
        }
        String token = prefs().getString(appId + "/" + scope, null);
        if (token == null) {
            token = digest(appId + "/" + scope + "/" + context.getPackageName());
            prefs().edit().putString(appId + "/" + scope, token).apply();
        }
        return token;
    }

    public void deleteToken(String appId, String scope) throws ApiException {
        prefs().edit().remove(appId + "/" + scope).apply();
    }

    private SharedPreferences prefs() {
        return context.getSharedPreferences("hms_standin", Context.MODE_PRIVATE);
    }

    private static String digest(String text) {
        try {
            byte[] bytes = MessageDigest.getInstance("SHA-256").digest(text.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : bytes) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
