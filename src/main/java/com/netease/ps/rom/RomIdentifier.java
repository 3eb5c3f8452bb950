/*
 * Decides which vendor ROM the device runs by asking an ordered list of checkers in turn and
 * keeping the Rom of the first whose checkBuildProp returns true. One lazily created instance
 * holds the list and caches that Rom, so the checks run only on a getRom call that finds rom still
 * null.
 */
package com.netease.ps.rom;

import androidx.annotation.NonNull;

import com.netease.ps.rom.core.Checker;
import com.netease.ps.rom.core.ColorOsChecker;
import com.netease.ps.rom.core.EmuiChecker;
import com.netease.ps.rom.core.FlymeChecker;
import com.netease.ps.rom.core.FuntouchChecker;
import com.netease.ps.rom.core.GoogleChecker;
import com.netease.ps.rom.core.MiuiChecker;
import com.netease.ps.rom.core.NubiaChecker;
import com.netease.ps.rom.core.OtherChecker;
import com.netease.ps.rom.core.OxygenOsChecker;
import com.netease.ps.rom.core.SamsungChecker;
import com.netease.ps.rom.core.SenseChecker;
import com.netease.ps.rom.core.SmartisanChecker;
import com.netease.ps.rom.model.Rom;

import java.util.Arrays;
import java.util.List;

public class RomIdentifier {

    /**
     * Volatile so threads that skip the lock still see a fully built instance.
     */
    private static volatile RomIdentifier sRomIdentifier;
    /**
     * The first match wins, so OtherChecker, whose check always returns true, must stay last.
     */
    @NonNull
    private List<Checker> defaultCheckers = Arrays.asList(new MiuiChecker(),
            new EmuiChecker(), new FuntouchChecker(),
            new FlymeChecker(), new ColorOsChecker(), new SamsungChecker(),
            new OxygenOsChecker(), new NubiaChecker(), new SenseChecker(),
            new SmartisanChecker(), new GoogleChecker(), new OtherChecker());
    private Rom rom;

    private RomIdentifier() {
    }

    public static RomIdentifier getInstance() {
        if (sRomIdentifier == null) {
            synchronized (RomIdentifier.class) {
                // Rechecked under the lock so two racing threads create only one instance.
                if (sRomIdentifier == null) {
                    sRomIdentifier = new RomIdentifier();
                }
            }
        }
        return sRomIdentifier;
    }

    public Rom getRom() {
        if (rom == null) {
            for (Checker checker : defaultCheckers) {
                if (checker.checkBuildProp()) {
                    this.rom = checker.rom;
                    break;
                }
            }
            // Falls back to Rom.Other if no checker in the list matched.
            if (this.rom == null) {
                this.rom = Rom.Other;
            }
        }
        return rom;
    }
}
