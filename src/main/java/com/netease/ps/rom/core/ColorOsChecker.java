/*
 * Recognizes ColorOS when the property ro.build.version.opporom is non-empty, then stores that
 * value as versionName and its leading number as versionCode.
 */
package com.netease.ps.rom.core;

import android.text.TextUtils;

import com.netease.ps.rom.model.Rom;

/**
 * @description: used by OPPO
 */
public class ColorOsChecker extends Checker {

    private static final String COLOROS_ROM_VERSION_NAME = "ro.build.version.opporom";

    public ColorOsChecker() {
        super(Rom.ColorOS);
    }


    @Override
    public boolean checkBuildProp() {
        //get coloros version details
        String romVersionName = sAllProperties.getProperty(COLOROS_ROM_VERSION_NAME);
        // TextUtils.isEmpty treats a missing (null) property and an empty one alike.
        if (!TextUtils.isEmpty(romVersionName)) {
            parseVersionCode(romVersionName);
            rom.versionName = romVersionName;
            return true;
        }
        return false;
    }
}
