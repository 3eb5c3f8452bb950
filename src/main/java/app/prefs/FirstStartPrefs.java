/*
 * Singleton that records in app-private shared preferences whether the first-start login prompt
 * has been marked shown; the flag reads false until markLoginShown stores true.
 */
package app.prefs;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;

import kotlin.jvm.functions.Function0;
import app.image.AppContextKt;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Lambda;

@SuppressLint("ApplySharedPref")
public final class FirstStartPrefs {
    public static final FirstStartPrefs INSTANCE = new FirstStartPrefs();

    /**
     * The preferences file is opened through PrefsProvider on first access, under Kotlin's default
     * synchronized lazy, and the same instance is reused after that.
     */
    public static final Lazy prefs = LazyKt.lazy(PrefsProvider.INSTANCE);

    public final boolean isFirstStartShowLogin() {
        return ((SharedPreferences) prefs.getValue()).getBoolean("firstly_start_app_show_login", false);
    }

    /**
     * commit writes synchronously and blocks the calling thread until the value is stored; the
     * class-level lint suppression covers this call.
     */
    public final void markLoginShown() {
        ((SharedPreferences) prefs.getValue()).edit().putBoolean("firstly_start_app_show_login", true).commit();
    }

    public static final class PrefsProvider extends Lambda implements Function0 {
        public static final PrefsProvider INSTANCE = new PrefsProvider();

        public PrefsProvider() {
            super(0);
        }

        @Override
        public final Object invoke() {
            return AppContextKt.getAppContext().getSharedPreferences("uu_community_shared_prefs", 0);
        }
    }
}
