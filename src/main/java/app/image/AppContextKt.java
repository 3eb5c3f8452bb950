package app.image;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

/**
 * The application context for code that has no Context at hand. The Application sets it with
 * setAppContext in onCreate; before that it is taken from the running process's Application.
 */
public final class AppContextKt {
    @SuppressLint("StaticFieldLeak")
    private static Context appContext;

    private AppContextKt() {
    }

    public static void setAppContext(@NonNull Context context) {
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    @NonNull
    public static synchronized Context getAppContext() {
        if (appContext == null) {
            try {
                // The process's Application, as Android's ActivityThread holds it.
                Object app = Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
                if (app != null) {
                    appContext = (Context) app;
                }
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("application context not set", e);
            }
            if (appContext == null) {
                throw new IllegalStateException("application context not set");
            }
        }
        return appContext;
    }

    @NonNull
    public static Context getContext() {
        return getAppContext();
    }

    @NonNull
    public static PackageManager getPackageManager() {
        return getAppContext().getPackageManager();
    }

    @NonNull
    public static String getString(@StringRes int resId) {
        return getAppContext().getString(resId);
    }
}
