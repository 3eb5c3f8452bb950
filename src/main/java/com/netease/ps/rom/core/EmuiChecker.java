/*
 * Recognizes EMUI by a non-empty ro.build.version.emui and records that value as the version name
 * and its first number as the version code; a null or empty value means no match.
 */
package com.netease.ps.rom.core;

import android.text.TextUtils;

import com.netease.ps.rom.model.Rom;

public class EmuiChecker extends Checker {

    private static final String EMUI_VERSION_NAME = "ro.build.version.emui";

    public EmuiChecker() {
        super(Rom.EMUI);
    }

    @Override
    public boolean checkBuildProp() {
        String emuiVersion = sAllProperties.getProperty(EMUI_VERSION_NAME);
        if (!TextUtils.isEmpty(emuiVersion)) {
            parseVersionCode(emuiVersion);
            rom.versionName = emuiVersion;
            return true;
        }
        return false;
    }
}
