/*
 * Reads the primary locale of a Configuration on any API level. From API 24 it takes the first
 * entry of the locale list. On older levels it reads the single deprecated locale field.
 */
package app.locale;

import android.content.res.Configuration;
import android.os.Build;

import kotlin.jvm.internal.Intrinsics;

import java.util.Locale;

/**
 * Compat function to get the right locale regardless of API level.
 */
public final class LocaleCompatKt {
    public static Locale getLocaleCompat(Configuration $this$getLocaleCompat) {
        Intrinsics.checkNotNullParameter($this$getLocaleCompat, "$this$getLocaleCompat");
        // API 24 is the first level that has Configuration.getLocales.
        if (isApiLevelAtLeast(24)) {
            Locale locale = $this$getLocaleCompat.getLocales().get(0);
            // Throws if the first list entry is null instead of returning null.
            Intrinsics.checkNotNullExpressionValue(locale, "locales.get(0)");
            return locale;
        }
        Locale locale2 = $this$getLocaleCompat.locale;
        Intrinsics.checkNotNullExpressionValue(locale2, "locale");
        return locale2;
    }

    public static boolean isApiLevelAtLeast(int level) {
        // Example: on SDK 23, isApiLevelAtLeast(24) returns false, so the older locale field is
        // used.
        return Build.VERSION.SDK_INT >= level;
    }
}
