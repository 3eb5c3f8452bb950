/*
 * Resolves the app key for this process, preferring the key from NimPrivatizationConfig and
 * falling back to the manifest meta-data entry com.netease.nim.appKey.
 */
package com.netease.nim.ysf.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.netease.nim.NimPrivatizationConfig;

public class YsfHelper {

    public static String readAppKey(Context context) {
        try {
            ApplicationInfo ai = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // A non-empty private-config key wins; otherwise the meta-data value is returned,
            // which is null when the entry is absent. If metaData itself is null, the exception is
            // caught below and "" is returned.
            return ai != null ? TextUtils.isEmpty(readPrivatizationAppkey(context)) ? ai.metaData.getString("com.netease.nim.appKey") : readPrivatizationAppkey(context) : "";
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    private static String readPrivatizationAppkey(Context context) {
        String keyPrivaticationAppkey = NimPrivatizationConfig.getAppKey(context);
        if (!TextUtils.isEmpty(keyPrivaticationAppkey)) {
            return keyPrivaticationAppkey;
        }
        return "";
    }


}
