/*
 * Holds the current locale along with the store and change handler used by ActivityTitleUpdater
 * and ConfigurationChangeAction. Those actions read the locale field and write it directly.
 */
package app.locale;

import android.annotation.SuppressLint;

import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.Locale;

import app.locale.store.LocaleStore;

/**
 * Holds the app's locale, starting from {@link Locale#getDefault()}.
 */
public final class LocaleManager {

    @SuppressLint("ConstantLocale")
    public static final Locale DEFAULT_LOCALE = Locale.getDefault();

    public static final Companion Companion = new Companion(null);

    public final LocaleStore localeStore;
    public final LocaleChangeHandler localeChangeHandler;

    /**
     * Starts at the process default and is overwritten on every configuration change.
     */
    public Locale locale = DEFAULT_LOCALE;

    public static LocaleManager sInstance;

    public LocaleManager(
            final LocaleStore store,
            final LocaleChangeHandler changeHandler
    ) {
        localeStore = store;
        localeChangeHandler = changeHandler;
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }
    }
}
