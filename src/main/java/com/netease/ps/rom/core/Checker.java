/*
 * Base for the ROM checkers: each one is bound to one Rom value and marks it custom or not when
 * built. In checkBuildProp each reads its own build properties from the shared sAllProperties and
 * fills in versionName and versionCode.
 */
package com.netease.ps.rom.core;

import androidx.annotation.NonNull;

import com.netease.ps.rom.model.AllProperties;
import com.netease.ps.rom.model.Rom;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * @Description: region build prop checker base class
 */
public abstract class Checker {

    public static AllProperties sAllProperties = new AllProperties();
    @NonNull
    public Rom rom;


    public Checker(@NonNull Rom rom) {
        this.rom = rom;
        checkCustomRom();
    }

    public abstract boolean checkBuildProp();

    /**
     * if band name differs from manufacturer name, we think it's a customized rom.
     */
    private void checkCustomRom() {
        rom.customRom = !rom.band.equalsIgnoreCase(rom.manufacturer);
    }

    /**
     * @param version like 7.6.2
     */
    public void parseVersionCode(@NonNull String version) {
        // Finds the first run of digits and dots and keeps its leading number, so "V11.0.5" gives
        // versionCode 11. Input with no digit leaves versionCode unchanged, and a run that starts
        // with a dot makes parseInt fail, which is only logged.
        Pattern pattern = Pattern.compile("([\\d.]+)[^\\d]*");
        Matcher matcher = pattern.matcher(version);
        if (matcher.find()) {
            try {
                String versionCode = matcher.group(1);
                if (versionCode != null) {
                    String[] vList = versionCode.split("\\.");
                    rom.versionCode = Integer.parseInt(vList[0]);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
