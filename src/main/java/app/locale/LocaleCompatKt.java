package app.locale;

import android.content.res.Configuration;
import android.os.Build;

import fb.j_2;

import java.util.Locale;

/**
 * Compat function to get the right locale regardless of API level.
 */
public final class LocaleCompatKt {
    public static Locale getLocaleCompat(Configuration $this$getLocaleCompat) {
        j_2.h($this$getLocaleCompat, "$this$getLocaleCompat");
        if (isApiLevelAtLeast(24)) {
            Locale locale = $this$getLocaleCompat.getLocales().get(0);
            j_2.c(locale, "locales.get(0)");
            return locale;
        }
        Locale locale2 = $this$getLocaleCompat.locale;
        j_2.c(locale2, "locale");
        return locale2;
    }

    public static boolean isApiLevelAtLeast(int level) {
        return Build.VERSION.SDK_INT >= level;
    }
}
