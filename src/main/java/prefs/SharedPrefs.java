package prefs;

import android.content.SharedPreferences;

import app.image.AppContextKt;

/**
 * The app's shared preferences file, the one AppPrefs uses.
 */
public final class SharedPrefs {
    private SharedPrefs() {
    }

    public static SharedPreferences get() {
        return AppContextKt.getAppContext().getSharedPreferences("uu_shared_prefs", 0);
    }
}
