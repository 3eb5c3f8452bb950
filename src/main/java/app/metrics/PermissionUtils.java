/*
 * Tells whether the running process, identified by its own pid and uid, has been granted a
 * permission; a null context fails the requireNonNull check with the given message.
 */
package app.metrics;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Process;

import org.jetbrains.annotations.ApiStatus;

import io.sentry.util.Objects;

@ApiStatus.Internal
public final class PermissionUtils {
    public static boolean hasPermission(Context context, String permission) {
        Objects.requireNonNull(context, "The application context is required.");
        return context.checkPermission(permission, Process.myPid(), Process.myUid()) == PackageManager.PERMISSION_GRANTED;
    }
}
