/*
 * Recognizes FuntouchOS by a non-empty ro.vivo.os.build.display.id and copies that value into
 * versionName and versionCode.
 */
package com.netease.ps.rom.core;

import android.text.TextUtils;

import com.netease.ps.rom.model.Rom;

public class FuntouchChecker extends Checker {

    private static final String FUNTOUCHOS_VERSION_NAME = "ro.vivo.os.build.display.id";

    public FuntouchChecker() {
        super(Rom.FuntouchOS);
    }

    @Override
    public boolean checkBuildProp() {
        String funTouchVersionName = sAllProperties.getProperty(FUNTOUCHOS_VERSION_NAME);
        if (!TextUtils.isEmpty(funTouchVersionName)) {
            // Only the first run of digits counts, so for "A_12.1" versionCode becomes 12.
            parseVersionCode(funTouchVersionName);
            rom.versionName = funTouchVersionName;
            return true;
        }
        return false;
    }
}
