// Stand-in for part of the QQ connect SDK (not served), which the share screen has inlined.
// Keeps the application context to find its external files folders.
package qqutil;

import android.content.Context;

import java.io.File;

public final class ExternalDirUtils {
    public static Context context;

    private ExternalDirUtils() {
    }

    public static File getExternalFilesDir(String type) {
        return context == null ? null : context.getExternalFilesDir(type);
    }
}
