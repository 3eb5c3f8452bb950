/*
 * Recognizes the Flyme ROM from the build's display id; when that id mentions Flyme it is handed
 * to parseVersionCode and kept as the ROM's version name.
 */
package com.netease.ps.rom.core;

import android.text.TextUtils;

import com.netease.ps.rom.model.Rom;

import java.util.Locale;

public class FlymeChecker extends Checker {

    private static final String FLYME_DISPLAY_ID = "ro.build.display.id";

    public FlymeChecker() {
        super(Rom.Flyme);
    }

    @Override
    public boolean checkBuildProp() {
        // Flyme names itself in the display id, e.g. "Flyme 8.0.5.0A".
        String displayId = sAllProperties.getProperty(FLYME_DISPLAY_ID);
        // Lower-casing with Locale.ROOT makes "FLYME" or "flyme" match on any device locale; a
        // missing or empty id fails.
        if (!TextUtils.isEmpty(displayId) && displayId.toLowerCase(Locale.ROOT).contains("flyme")) {
            parseVersionCode(displayId);
            rom.versionName = displayId;
            return true;
        }
        return false;
    }
}
