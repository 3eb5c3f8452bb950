package com.netease.ps.rom.model;

import android.os.Build;

import androidx.annotation.NonNull;

/**
 * A phone ROM family. band is the brand that ships it; a phone whose manufacturer differs from
 * it runs a customized ROM. The checkers fill versionCode and versionName when they match.
 */
public class Rom {
    public static final Rom MIUI = new Rom("MIUI", "xiaomi");
    public static final Rom EMUI = new Rom("EMUI", "huawei");
    public static final Rom FuntouchOS = new Rom("FuntouchOS", "vivo");
    public static final Rom Flyme = new Rom("Flyme", "meizu");
    public static final Rom ColorOS = new Rom("ColorOS", "oppo");
    public static final Rom SamSung = new Rom("SamSung", "samsung");
    public static final Rom OxygenOs = new Rom("OxygenOs", "oneplus");
    public static final Rom NubiaUI = new Rom("NubiaUI", "nubia");
    public static final Rom Sense = new Rom("Sense", "htc");
    public static final Rom SmartisanOS = new Rom("SmartisanOS", "smartisan");
    public static final Rom Google = new Rom("Google", "google");
    public static final Rom Other = new Rom("Other", String.valueOf(Build.MANUFACTURER));

    @NonNull
    public final String name;
    @NonNull
    public final String band;
    @NonNull
    public final String manufacturer = String.valueOf(Build.MANUFACTURER);
    public boolean customRom;
    public int versionCode;
    public String versionName;

    public Rom(@NonNull String name, @NonNull String band) {
        this.name = name;
        this.band = band;
    }

    @NonNull
    @Override
    public String toString() {
        return name + " " + versionName;
    }
}
