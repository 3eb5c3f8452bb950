package util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;

import androidx.annotation.NonNull;

/**
 * Dialog 의 Context (또는 ContextWrapper 의 base Context) 가 Activity 라면,
 * 그 Activity 가 finishing 이나 destroyed 상태가 아닐 때만 true 를 반환한다.
 */
public final class DialogUtil {
    public static boolean isActivityValid(@NonNull final Dialog dialog) {
        // This check has to come first. An Activity is itself a ContextWrapper, and its base
        // context is not an Activity, so the wrapper branch would return true for it.
        if (dialog.getContext() instanceof Activity) {
            final Activity activity = (Activity) dialog.getContext();
            return !(activity.isFinishing() || activity.isDestroyed());
        } else {
            if (dialog.getContext() instanceof ContextWrapper) {
                // Only one level of wrapping is unwrapped. Deeper chains fall through to true.
                final Context baseContext = ((ContextWrapper)dialog.getContext()).getBaseContext();
                if (baseContext instanceof Activity) {
                    final Activity baseActivity = (Activity)baseContext;
                    return !(baseActivity.isFinishing() || baseActivity.isDestroyed());
                } else {
                    // 예상들에 없는 케이스에 대해서는 true 로 한다.
                    return true;
                }
            } else {
                // 예상들에 없는 케이스에 대해서는 true 로 한다.
                return true;
            }
        }
    }

    /** A dialog may be shown (or dismissed) only while its activity is valid. */
    public static boolean canShow(@NonNull final Dialog dialog) {
        return isActivityValid(dialog);
    }
}
