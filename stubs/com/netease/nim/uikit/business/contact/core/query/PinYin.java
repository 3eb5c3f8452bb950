// Stand-in for the IM UIKit's PinYin (the maker's UIKit, which loads a pinyin table for sorting
// contacts): here letters and digits sort as themselves; other characters go under "#".
package com.netease.nim.uikit.business.contact.core.query;

import android.content.Context;

import java.util.Locale;

public class PinYin {
    private static boolean initialized;

    public static void init(Context context) {
        initialized = context != null;
    }

    public static boolean validate() {
        return initialized;
    }

    /** The sort key of a name: its ASCII letters and digits upper-cased, "#" for anything else. */
    public static String getLeadingLo(String name) {
        if (name == null || name.isEmpty()) {
            return "#";
        }
        char c = name.charAt(0);
        return (c < 128 && Character.isLetterOrDigit(c)) ? name.substring(0, 1).toUpperCase(Locale.ROOT) : "#";
    }
}
