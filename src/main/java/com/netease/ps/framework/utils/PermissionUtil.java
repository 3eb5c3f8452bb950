/*
 * Asks for Android runtime permissions, showing an in-app explanation dialog first unless the
 * caller forces a direct request. Every overload ends in the array-based String request, which
 * checks each permission and either opens an AlertDialog whose positive button hands off to
 * PermissionClickListener, or goes straight to RequestPermissionActivity.requestPermissions. The
 * single-permission overloads wrap a SinglePermissionCallback in a PermissionCallback that keeps
 * only events and results for that permission. A private SharedPreferences file,
 * "permission_prefs", holds one boolean per permission name; a true value skips the in-app dialog
 * for that permission.
 */
package com.netease.ps.framework.utils;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.netease.uu.activity.RequestPermissionActivity;

import outlined.common.builder.helpers.StringBuilderHelper;
import app.image.PermissionClickListener;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Map;

public class PermissionUtil {

    /**
     * Event codes passed to onRequestState and onPermissionEvent; SOURCE retention means the
     * annotation only guides lint and is gone after compilation, so callers see plain ints.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface EventType {
        /** 显示接入方应用申请权限的对话框 */
        int SHOW_UU_DIALOG = 0;
        /** 用户在接入方应用申请权限的对话框上点击允许 */
        int GRANTED_UU_DIALOG = 1;
        /** 用户在接入方应用申请权限的对话框上点击禁止 */
        int DENIED_UU_DIALOG = 2;
        /** 显示系统申请权限对话框 */
        int SHOW_SYSTEM_DIALOG = 3;
        /** 用户在系统申请权限对话框上点击允许 */
        int GRANTED_SYSTEM_DIALOG = 4;
        /** 用户在系统申请权限对话框上点击禁止 */
        int DENIED_SYSTEM_DIALOG = 5;
        /** 由系统进行永久拒绝 */
        int DENIED_SYSTEM_DIALOG_BY_SYSTEM = 6;
    }

    /**
     * Adds onCancel to the activity's result callback, so a refusal in the in-app dialog can be
     * reported apart from a system result.
     */
    public interface PermissionCallback extends RequestPermissionActivity.PermissionResultCallback {
        /**
         * 取消了申请
         */
        void onCancel();
    }

    /**
     * Flattened callback for one permission: the Map result is reduced to onGranted or onDenied,
     * and events are filtered to that permission.
     */
    public interface SinglePermissionCallback {
        /**
         * 同意了权限
         */
        void onGranted();

        /**
         * 拒绝了权限
         */
        void onDenied();

        /**
         * 取消了申请
         */
        void onCancel();

        /**
         * 权限发生了事件
         *
         * @param event 事件类型
         */
        void onPermissionEvent(@EventType int event);
    }

    /**
     * Every read and write of the per-permission flags goes through this one file, keyed by the
     * permission string.
     */
    private static SharedPreferences getSp(Context context) {
        return context.getSharedPreferences("permission_prefs", Context.MODE_PRIVATE);
    }

    public static boolean hasPermission(Context context, @NonNull String permission, @NonNull String packagename) {
        return context.getPackageManager()
                .checkPermission(packagename, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Defaults to false, so a permission never recorded counts as not permanently denied and can
     * still trigger the in-app dialog.
     */
    private static boolean isPermissionPermanentDenied(Context context, String permission) {
        return getSp(context).getBoolean(permission, false);
    }

    /**
     * 申请某项权限
     *
     * @param context     上下文
     * @param permission  权限
     * @param listener    监听
     * @param forceToShow 为 true 时不弹出接入方弹窗，直接申请
     * @param tipMsg      提示内容
     * @param tipPosText  提示面板确认按钮文字
     * @param tipNegText  提示面板拒绝按钮文字
     */
    public static void request(Context context, String permission, SinglePermissionCallback listener, boolean forceToShow,

                               @StringRes int tipMsg, @StringRes int tipPosText, @StringRes int tipNegText) {
        // Resolves the three resource ids up front; each id must exist, or getString throws before
        // any request starts.
        request(context, permission, listener, forceToShow,
                context.getString(tipMsg), context.getString(tipPosText), context.getString(tipNegText));
    }

    /**
     * 保存用户拒绝的权限配置
     *
     * @param context    上下文
     * @param permission 权限
     * @param isReject   此权限是否用户拒绝了，不再提示
     */
    public static void savePermissionConfig(Context context, String permission, boolean isReject) {
        // Writes to the same preferences and key that isPermissionPermanentDenied reads, so
        // passing true here stops the in-app dialog for this permission on later requests.
        StringBuilderHelper.putBoolean(getSp(context), permission, isReject);
    }

    /**
     * 申请某项权限
     *
     * @param context     上下文
     * @param permission  权限
     * @param listener    监听
     * @param forceToShow 为 true 时不弹出接入方弹窗，直接申请
     * @param tipMsg      提示内容
     * @param tipPosText  提示面板确认按钮文字
     * @param tipNegText  提示面板拒绝按钮文字
     */
    public static void request(Context context, String permission,
                               final SinglePermissionCallback listener, boolean forceToShow,
                               @NonNull String tipMsg,
                               @Nullable String tipPosText, @Nullable String tipNegText) {
        // Wraps the single permission in a one-element array and adapts the multi-permission
        // callback to the single-permission one; every listener call is null-checked.
        request(context, new String[]{permission}, new PermissionUtil.PermissionCallback() {
                    @Override
                    public void onRequestState(@EventType int event,
                                                   @Nullable String eventPermission) {
                        // A null eventPermission marks an event for the whole request, such as
                        // SHOW_UU_DIALOG or DENIED_UU_DIALOG, so it is forwarded too; events
                        // naming another permission are dropped.
                        if (eventPermission == null || eventPermission.equals(permission)) {
                            if (listener != null) {
                                listener.onPermissionEvent(event);
                            }
                        }
                    }

                    @Override
                    public void onCancel() {
                        if (listener != null) {
                            listener.onCancel();
                        }
                    }

                    @Override
                    public void onRequestResult(@NonNull Map<String, Integer> permissions) {
                        Integer rst = permissions.get(permission);
                        // A missing entry counts as denied: {CAMERA: PERMISSION_GRANTED} gives
                        // onGranted, while an empty map or {CAMERA: PERMISSION_DENIED} gives
                        // onDenied.
                        if (rst != null && rst != PackageManager.PERMISSION_DENIED) {
                            if (listener != null) {
                                listener.onGranted();
                            }
                        } else {
                            if (listener != null) {
                                listener.onDenied();
                            }
                        }
                    }
                }, forceToShow,
                tipMsg, tipPosText, tipNegText);
    }

    /**
     * 申请某项权限
     *
     * @param context      上下文
     * @param permissions  权限
     * @param listener     监听
     * @param forceToShow  为 true 时不弹出接入方弹窗，直接申请
     * @param tipMsgId     提示内容
     * @param tipPosTextId 提示面板确认按钮文字
     * @param tipNegTextId 提示面板拒绝按钮文字
     */
    public static void request(Context context, String[] permissions,
                               PermissionCallback listener, boolean forceToShow,
                               @StringRes int tipMsgId, @StringRes int tipPosTextId, @StringRes int tipNegTextId) {
        // Converts the ids to strings here so the String overload below holds the single decision
        // path.
        String tipMsg = context.getString(tipMsgId);
        String tipPosText = context.getString(tipPosTextId);
        String tipNegText = context.getString(tipNegTextId);

        request(context, permissions, listener, forceToShow, tipMsg, tipPosText, tipNegText);
    }

    /**
     * 申请某项权限
     *
     * @param context     上下文
     * @param permissions 权限
     * @param listener    监听
     * @param forceToShow 为 true 时不弹出接入方弹窗，直接申请
     * @param tipMsg      提示内容
     * @param tipPosText  提示面板确认按钮文字
     * @param tipNegText  提示面板拒绝按钮文字
     */
    public static void request(final Context context, final String[] permissions,
                               final PermissionCallback listener, boolean forceToShow,
                               @NonNull String tipMsg,
                               @Nullable String tipPosText, @Nullable String tipNegText) {
        // The in-app dialog is needed when some permission is still denied, has no "permanently
        // denied" flag, and forceToShow is false. Example: {A granted, B denied, B flag false,
        // forceToShow false} shows the dialog; with B's flag true, or forceToShow true, the loop
        // never sets hasReject and the system request runs directly.
        boolean hasReject = false;
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_DENIED) {
                if (!isPermissionPermanentDenied(context, permission)) {
                    if (!forceToShow) {
                        hasReject = true;
                        // One qualifying permission is enough to show the dialog, so the scan
                        // stops there.
                        break;
                    }
                }
            }
        }
        if (hasReject) {
            // The listener is used without a null check on this path, so it must be non-null
            // whenever the dialog can appear.
            listener.onRequestState(EventType.SHOW_UU_DIALOG, null);
            // Not cancelable, so back presses and outside taps cannot close it; only the two
            // buttons end it, so a path is always reported.
            new AlertDialog.Builder(context)
                    .setMessage(tipMsg)
                    .setPositiveButton(tipPosText, new PermissionClickListener(listener, context, permissions))
                    .setNegativeButton(tipNegText, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Denying in the in-app dialog reports DENIED_UU_DIALOG and then
                            // onCancel, and never opens the system prompt.
                            listener.onRequestState(EventType.DENIED_UU_DIALOG, null);
                            listener.onCancel();
                        }
                    })
                    .setCancelable(false)
                    .show();
        } else {
            // Reached when nothing qualified for the in-app dialog, including when every
            // permission is already granted.
            RequestPermissionActivity.requestPermissions(context, permissions, listener);
        }
    }
}
