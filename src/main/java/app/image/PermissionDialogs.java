/*
 * Requests one runtime permission. A rationale dialog comes first when the permission is not held
 * and no true flag for it is stored in the permission_prefs preferences. When no rationale is
 * shown, the request goes straight to RequestPermissionActivity. In both cases the answer flows
 * back through a PermissionCallback to the caller's PermissionDialogListener.
 */
package app.image;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.netease.sj.R;
import com.netease.uu.activity.RequestPermissionActivity;

public final class PermissionDialogs {

    /**
     * Convenience entry that resolves the rationale resource and uses the carry_on and cancel
     * strings for the two buttons.
     */
    public static void showPermissionRationale(Context context,
                          @NonNull String permission,
                          PermissionDialogListener listener,
                          @StringRes int rationale) {
        requestPermission(context,
                permission,
                listener,
                context.getString(rationale),
                context.getString(R.string.carry_on),
                context.getString(R.string.cancel));
    }

    public static void requestPermission(Context context,
                          @NonNull String permission,
                          PermissionDialogListener listener,
                          @NonNull String rational,
                          @Nullable String approvalButton,
                          @Nullable String refusingButton) {
        // The single permission is wrapped in an array, so the loop below runs once.
        final String[] permissions = {permission};
        PermissionCallback requestCallback = new PermissionCallback(permission, listener);
        boolean shouldShowReason = false;
        for (String p : permissions) {
            // Only a permission that is still denied can trigger the rationale. One that is
            // already granted still goes through RequestPermissionActivity below.
            if (ContextCompat.checkSelfPermission(context, p) == PackageManager.PERMISSION_DENIED) {
                SharedPreferences pref = context.getSharedPreferences("permission_prefs", Context.MODE_PRIVATE);
                // A stored true for this permission skips the dialog. The key is the permission
                // name, and an absent key reads as false.
                if (!pref.getBoolean(p, false)) {
                    shouldShowReason = true;
                    // Reports state 0 before the dialog is shown.
                    requestCallback.onRequestState(0, null);
                    // The dialog cannot be dismissed with back or an outside tap, so it ends only
                    // through one of its two buttons. The approve button gives the callback,
                    // context and permission array to PermissionClickListener.
                    new AlertDialog.Builder(context)
                            .setMessage(rational)
                            .setPositiveButton(approvalButton, new PermissionClickListener(requestCallback, context, permissions))
                            .setNegativeButton(refusingButton, new PermissionCancelListener(requestCallback))
                            .setCancelable(false)
                            .show();
                    break;
                }
            }

        }
        // With no dialog shown, the system request starts at once with the same callback.
        if (!shouldShowReason) {
            RequestPermissionActivity.requestPermissions(context, permissions, requestCallback);
        }
    }

    public interface PermissionRequestCallback extends RequestPermissionActivity.PermissionResultCallback {}

    /**
     * onPermissionResult receives forwarded state codes, onCancel the rationale's cancel button,
     * and onPermissionGranted or onPermissionDenied the final outcome.
     */
    public interface PermissionDialogListener {
        void onPermissionResult(int permissionResult);
        void onCancel();
        void onPermissionGranted();
        void onPermissionDenied();
    }


}
