/*
 * Recognizes OxygenOS from either of two properties, preferring ro.oxygen.version and falling back
 * to ro.rom.version; whichever one matches becomes versionName and supplies versionCode.
 */
package com.netease.ps.rom.core;

import android.text.TextUtils;

import com.netease.ps.rom.model.Rom;

public class OxygenOsChecker extends Checker {
    private static final String OXYGENOS_VERSION_NAME = "ro.oxygen.version";
    private static final String OXYGENOS_VERSION = "ro.rom.version";

    public OxygenOsChecker() {
        super(Rom.OxygenOs);
    }

    @Override
    public boolean checkBuildProp() {
        String oxygenOsVersionName = sAllProperties.getProperty(OXYGENOS_VERSION_NAME);
        String oxygenOsVersion = sAllProperties.getProperty(OXYGENOS_VERSION);
        if (!TextUtils.isEmpty(oxygenOsVersionName)) {
            parseVersionCode(oxygenOsVersionName);
            rom.versionName = oxygenOsVersionName;
            return true;
        } else if (!TextUtils.isEmpty(oxygenOsVersion) && oxygenOsVersion.contains("oxygen")) {
            parseVersionCode(oxygenOsVersion);
            rom.versionName = oxygenOsVersion;
            return true;
        }
        return false;
    }
}
