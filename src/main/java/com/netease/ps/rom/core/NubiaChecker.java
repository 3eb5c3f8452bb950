/*
 * Recognizes Nubia UI by a non-empty ro.build.nubia.rom.code and stores that string as
 * versionName, with its first number parsed into versionCode; a null or empty value means no
 * match.
 */
package com.netease.ps.rom.core;

import android.text.TextUtils;

import com.netease.ps.rom.model.Rom;

/**
 * 努比亚 UI
 */

public class NubiaChecker extends Checker {

    private static final String NUBIA_ROM_CODE = "ro.build.nubia.rom.code";

    public NubiaChecker() {
        super(Rom.NubiaUI);
    }

    @Override
    public boolean checkBuildProp() {
        String romVersionCode = sAllProperties.getProperty(NUBIA_ROM_CODE);
        if (!TextUtils.isEmpty(romVersionCode)) {
            parseVersionCode(romVersionCode);
            rom.versionName = romVersionCode;
            return true;
        }
        return false;
    }
}
