/*
 * Starts activities with selected exceptions turned into a false result. It also checks through
 * PackageManager whether any activity can handle an intent.
 */
package util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.util.AndroidRuntimeException;

import androidx.annotation.Nullable;

import java.util.List;

public final class IntentUtil {
    /**
     * {@link Context#startActivity(Intent)} 를 안전하게 호출하는 함수
     * SecurityException, AndroidRuntimeException, ActivityNotFoundException, NullPointerException 을 처리한다.
     */
    public static boolean startActivitySafely(final Context context, final Intent intent) {
        // Each caught exception prints its stack trace and returns false. Any other runtime
        // exception still reaches the caller, and the NullPointerException catch also covers a
        // null context.
        try {
            context.startActivity(intent);
            return true;
        } catch (SecurityException e) {
            e.printStackTrace();
            return false;
        } catch (android.util.AndroidRuntimeException e) {
            e.printStackTrace();
            return false;
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
            return false;
        } catch (NullPointerException e) {
            e.printStackTrace();
            return false;
        }
    }

    public static boolean startActivityForResultSafely(final Activity activity, final Intent intent, final int requestCode) {
        // Only ActivityNotFoundException is handled here. Unlike startActivitySafely, a
        // SecurityException or a null activity propagates.
        try {
            activity.startActivityForResult(intent, requestCode);
            return true;
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
            return false;
        }
    }

    @Deprecated
    public static boolean canResolveIntent(final Context context, @Nullable final Intent intent){
        if (intent == null) {
            return false;
        } else {
            final PackageManager manager = context.getPackageManager();
            // Flags of 0 apply no MATCH_DEFAULT_ONLY filter, so activities without the DEFAULT
            // category also count as able to resolve the intent.
            final List<ResolveInfo> resolveInfos = manager.queryIntentActivities(intent, 0);
            return !resolveInfos.isEmpty();
        }
    }
}
