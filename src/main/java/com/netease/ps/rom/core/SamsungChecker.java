/*
 * Recognizes Samsung by the exact client id base value android-samsung-ss, then reports the
 * Android release as the version.
 */
package com.netease.ps.rom.core;

import android.text.TextUtils;

import com.netease.ps.rom.model.Rom;

public class SamsungChecker extends Checker {

    private static final String SAMSUNG_VERSION_NAME = "ro.build.version.release";
    private static final String SAMSUNG_CLIENT_ID_BASE = "ro.com.google.clientidbase";//android-samsung-ss

    public SamsungChecker() {
        super(Rom.SamSung);
    }

    @Override
    public boolean checkBuildProp() {
        String samsungClientIdBase = sAllProperties.getProperty(SAMSUNG_CLIENT_ID_BASE);
        // Calling equals on the literal turns a null property into a plain non-match.
        if ("android-samsung-ss".equals(samsungClientIdBase)) {
            String samsungVersionName = sAllProperties.getProperty(SAMSUNG_VERSION_NAME);
            // Still a match when the release is empty, and the version fields are left unchanged.
            if (!TextUtils.isEmpty(samsungVersionName)) {
                parseVersionCode(samsungVersionName);
                rom.versionName = samsungVersionName;
            }
            return true;
        }
        return false;
    }
}
