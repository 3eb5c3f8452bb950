package outlined.common.builder.helpers;

import android.content.SharedPreferences;

import com.netease.ps.framework.network.GsonHelper;

/**
 * Small steps PrefUtils repeats: writing one preference, reading stored JSON back (through
 * GsonHelper, as it was written) and building keys from a prefix.
 */
public final class StringBuilderHelper {
    private StringBuilderHelper() {
    }

    public static void putBoolean(SharedPreferences prefs, String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }

    public static void putString(SharedPreferences prefs, String key, String value) {
        prefs.edit().putString(key, value).apply();
    }

    public static Object fromJson(String json, Class<?> type) {
        return new GsonHelper().loads(json, type);
    }

    public static String concat(String prefix, String suffix) {
        return prefix + suffix;
    }

    public static StringBuilder newStringBuilder(String start) {
        return new StringBuilder(start);
    }
}
