/*
 * Catch-all for Rom.Other: checkBuildProp always returns true, so checkers listed after it never
 * run. The version comes from ro.build.version.release only when that property is non-empty.
 */
package com.netease.ps.rom.core;

import android.text.TextUtils;

import com.netease.ps.rom.model.Rom;

public class OtherChecker extends Checker {

    private static final String OTHER_VERSION_NAME = "ro.build.version.release";

    public OtherChecker() {
        super(Rom.Other);
    }

    @Override
    public boolean checkBuildProp() {
        String otherVersionName = sAllProperties.getProperty(OTHER_VERSION_NAME);
        if (!TextUtils.isEmpty(otherVersionName)) {
            parseVersionCode(otherVersionName);
            rom.versionName = otherVersionName;
        }
        return true;
    }
}
