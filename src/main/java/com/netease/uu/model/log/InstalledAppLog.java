/*
 * Records a USER_INSTALLED_APP event listing the caller's package names plus each installed app's
 * package, label and installer.
 */
package com.netease.uu.model.log;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;

public class InstalledAppLog extends BaseLog {
    public InstalledAppLog(List<String> packageNames) {
        super("USER_INSTALLED_APP", makeValue(packageNames));
    }

    private static JsonElement makeValue(List<String> packageNames) {
        JsonObject jsonObject = new JsonObject();
        // A null list leaves out the packages key entirely, while an empty list yields an empty
        // array.
        if (packageNames != null) {
            JsonArray jsonArray = new JsonArray();
            for (String packageName : packageNames) {
                jsonArray.add(packageName);
            }
            jsonObject.add("packages", jsonArray);
        }
        // Passing null asks for every installed app, not a filtered set.
        jsonObject.add("appinfos", SystemInfoLog.makePackageNameAndInstallerInfos(null));
        return jsonObject;
    }
}
