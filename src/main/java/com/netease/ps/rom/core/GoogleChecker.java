/*
 * Recognizes stock Android on phones branded or made by google, using the release property as the
 * ROM's version name.
 */
package com.netease.ps.rom.core;

import android.os.Build;
import android.text.TextUtils;

import com.netease.ps.rom.model.Rom;

public class GoogleChecker extends Checker {

    private static final String GOOGLE_VERSION_NAME = "ro.build.version.release";

    public GoogleChecker() {
        super(Rom.Google);
    }

    @Override
    public boolean checkBuildProp() {
        // Google's own phones run the plain Android release.
        if (!"google".equalsIgnoreCase(Build.BRAND) && !"google".equalsIgnoreCase(Build.MANUFACTURER)) {
            return false;
        }
        String versionName = sAllProperties.getProperty(GOOGLE_VERSION_NAME);
        // An empty release still counts as a match; the version fields are just not filled here.
        if (!TextUtils.isEmpty(versionName)) {
            parseVersionCode(versionName);
            rom.versionName = versionName;
        }
        return true;
    }
}
