package app.prefs;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;

import app.functions.NoArgFunction;
import app.image.AppContextKt;
import app.lambdas.ArityLambda;
import app.lazy.LazyValue;
import com.google.gson.internal.c_2;

@SuppressLint("ApplySharedPref")
public final class FirstStartPrefs {
    public static final FirstStartPrefs INSTANCE = new FirstStartPrefs();

    /**
     * prefs holds a LazyValue built from PrefsProvider, and getValue() yields the
     * SharedPreferences.
     */
    public static final LazyValue prefs = (LazyValue) c_2.g(PrefsProvider.INSTANCE);

    public final boolean isFirstStartShowLogin() {
        // Reads false until markLoginShown has run.
        return ((SharedPreferences) prefs.getValue()).getBoolean("firstly_start_app_show_login", false);
    }

    /**
     * Uses commit, which writes synchronously. The class-level annotation suppresses the lint
     * warning for this.
     */
    public final void markLoginShown() {
        ((SharedPreferences) prefs.getValue()).edit().putBoolean("firstly_start_app_show_login", true).commit();
    }

    public static final class PrefsProvider extends ArityLambda implements NoArgFunction {
        public static final PrefsProvider INSTANCE = new PrefsProvider();

        public PrefsProvider() {
            super(0);
        }

        @Override
        public final Object invoke() {
            // Mode 0 is MODE_PRIVATE, so only this app can read the file.
            return AppContextKt.getAppContext().getSharedPreferences("uu_community_shared_prefs", 0);
        }
    }
}
