/*
 * Recognizes Sense by a non-empty ro.build.sense.version, copying that string to versionName and
 * its leading number to versionCode; for "8.0" versionCode becomes 8.
 */
package com.netease.ps.rom.core;

import android.text.TextUtils;

import com.netease.ps.rom.model.Rom;

public class SenseChecker extends Checker {

    private static final String KEY_SENSE_BUILD_VERSION = "ro.build.sense.version";

    public SenseChecker() {
        super(Rom.Sense);
    }

    @Override
    public boolean checkBuildProp() {
        String senseVersion = sAllProperties.getProperty(KEY_SENSE_BUILD_VERSION);
        if (!TextUtils.isEmpty(senseVersion)) {
            parseVersionCode(senseVersion);
            rom.versionName = senseVersion;
            return true;
        }
        return false;
    }
}
