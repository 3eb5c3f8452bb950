/*
 * Recognizes Smartisan OS when ro.smartisan.version is non-empty, storing it as versionName and
 * parsing its leading number into versionCode.
 */
package com.netease.ps.rom.core;

import android.text.TextUtils;

import com.netease.ps.rom.model.Rom;

/**
 * @description: used by Smartisan
 */
public class SmartisanChecker extends Checker {

    public static final String SMARTISAN_OS_VERSION_NAME = "ro.smartisan.version";

    public SmartisanChecker() {
        super(Rom.SmartisanOS);
    }

    @Override
    public boolean checkBuildProp() {
        String systemVersionName = sAllProperties.getProperty(SMARTISAN_OS_VERSION_NAME);
        // A null or empty value means no match, and the Rom is left untouched.
        if (!TextUtils.isEmpty(systemVersionName)) {
            parseVersionCode(systemVersionName);
            rom.versionName = systemVersionName;
            return true;
        }
        return false;
    }
}
