/*
 * Reports whether the device's API level is at least a given level; @ChecksSdkIntAtLeast lets lint
 * treat calls guarded by these methods as meeting that level.
 */
package util;

import android.os.Build;

import androidx.annotation.ChecksSdkIntAtLeast;

public final class SdkVersion {

    /**
     * VERSION_CODES.N is 24; the sibling methods map M to 23, O to 26, P to 28, Q to 29 and R to
     * 30, matching their names.
     */
    @ChecksSdkIntAtLeast(api = Build.VERSION_CODES.N)
    public static boolean isAtLeastApi24() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N;
    }

    @ChecksSdkIntAtLeast(api = Build.VERSION_CODES.M)
    public static boolean isAtLeastApi23() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    @ChecksSdkIntAtLeast(api = Build.VERSION_CODES.P)
    public static boolean isAtLeastApi28() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.P;
    }

    @ChecksSdkIntAtLeast(api = Build.VERSION_CODES.Q)
    public static boolean isAtLeastApi29() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
    }

    @ChecksSdkIntAtLeast(api = Build.VERSION_CODES.R)
    public static boolean isAtLeastApi30() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.R;
    }

    @ChecksSdkIntAtLeast(api = Build.VERSION_CODES.O)
    public static boolean isAtLeastApi26() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
    }
}
