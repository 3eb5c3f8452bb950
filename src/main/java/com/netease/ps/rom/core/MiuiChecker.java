/*
 * Recognizes MIUI by a non-empty ro.miui.ui.version.name, but takes the version from
 * ro.build.version.incremental instead.
 */
package com.netease.ps.rom.core;

import android.text.TextUtils;

import com.netease.ps.rom.model.Rom;

public class MiuiChecker extends Checker {

    private static final String MIUI_VERSION_NAME = "ro.build.version.incremental";
    private static final String KEY_MIUI_VERSION_NAME = "ro.miui.ui.version.name";

    public MiuiChecker() {
        super(Rom.MIUI);
    }

    @Override
    public boolean checkBuildProp() {
        String miuiVersionName = sAllProperties.getProperty(KEY_MIUI_VERSION_NAME);
        if (!TextUtils.isEmpty(miuiVersionName)) {
            String miuiVersion = sAllProperties.getProperty(MIUI_VERSION_NAME);
            // Detection does not depend on this second property: if it is empty the checker still
            // matches, leaving versionName and versionCode as they were.
            if (!TextUtils.isEmpty(miuiVersion)) {
                parseVersionCode(miuiVersion);
                rom.versionName = miuiVersion;
            }
            return true;
        }
        return false;
    }

}
