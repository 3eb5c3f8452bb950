/*
 * Turns the device's first configured locale into a "language_country" code and checks that code
 * against fixed lists of simplified and traditional Chinese regions. A locale with a Han script is
 * mapped straight to zh_CN or zh_HK, so it matches these lists whatever country it has.
 */
package com.netease.uu.utils;

import android.content.res.Configuration;

import androidx.core.os.ConfigurationCompat;
import androidx.core.os.LocaleListCompat;

import java.util.ArrayList;
import java.util.Locale;

public class LocaleUtils {

    /**
     * The double-brace initializer fills each list once, when the class is loaded.
     */
    private static final ArrayList<String> TRADITIONAL_CHINESE = new ArrayList<String>() {{
        add("zh_TW");
        add("zh_HK");
        add("zh_MO");
    }};

    private static final ArrayList<String> SIMPLIFIED_CHINESE = new ArrayList<String>() {{
        add("zh_CN");
        add("zh_SG");
    }};

    public static String getLocaleString() {
        Configuration config = ContextUtilsKt.getContext().getResources().getConfiguration();
        LocaleListCompat localeListCompat = ConfigurationCompat.getLocales(config);
        // Only the first, highest-priority locale is used.
        Locale curLocale = localeListCompat.get(0);
        String ret;
        if ("Hans".equals(curLocale.getScript())) {
            ret = "zh_CN";
        } else if ("Hant".equals(curLocale.getScript())) {
            ret = "zh_HK";
        } else {
            // E.g. en-US gives "en_US"; a locale without a country gives "en_".
            ret = curLocale.getLanguage() + "_" + curLocale.getCountry();
        }

        return ret;
    }

    public static boolean isCN() {
        // True for any code found in either list.
        return isSimplifiedCN() || isTraditionalCN();
    }

    public static boolean isSimplifiedCN() {
        return SIMPLIFIED_CHINESE.contains(getLocaleString());
    }

    public static boolean isTraditionalCN() {
        return TRADITIONAL_CHINESE.contains((getLocaleString()));
    }

}
