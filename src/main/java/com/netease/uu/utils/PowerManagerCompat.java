package com.netease.uu.utils;

import android.content.Context;
import android.os.Build;
import android.os.PowerManager;
import android.provider.Settings;

import java.util.Locale;

import app.image.SmartModeConfig;

/**
 * Whether the device saves power. Some vendors (SmartModeConfig.vendorValues) keep their power
 * saving mode in a system setting instead of PowerManager: the first of SmartModeConfig's keys
 * that is set decides, on when it holds the vendor's value.
 */
public final class PowerManagerCompat {
    public static final PowerManagerCompat INSTANCE = new PowerManagerCompat();

    private PowerManagerCompat() {
    }

    public boolean isPowerSaveMode(Context context) {
        String vendor = Build.MANUFACTURER.toUpperCase(Locale.ROOT);
        Integer expected = SmartModeConfig.vendorValues.get(vendor);
        if (expected != null) {
            for (String key : SmartModeConfig.smartModeKeys) {
                int value = Settings.System.getInt(context.getContentResolver(), key, -1);
                if (value != -1) {
                    return expected == value;
                }
            }
            return false;
        }
        Object service = context.getSystemService(Context.POWER_SERVICE);
        return service instanceof PowerManager && ((PowerManager) service).isPowerSaveMode();
    }
}
