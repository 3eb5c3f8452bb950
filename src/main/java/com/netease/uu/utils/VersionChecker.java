/*
 * Asks the server for version data, turns it into a CheckVersionResult and can show a bottom
 * dialog that offers the upgrade. checkNewVersion compares the server's version numbers with the
 * installed version code. It hands the result, or null on failure, to OnCheckVersionListener.
 * Callers then pass that result to displayUpgradeConfirmDialog, which keeps a per-result display
 * count in PrefUtils and passes the current count to the show listener.
 */
package com.netease.uu.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.volley.VolleyError;
import com.netease.ps.framework.network.RequestManager;
import com.netease.ps.framework.utils.IntentUtils;
import listener.ViewClickListener;
import com.netease.uu.activity.AppUpdateActivity;
import com.netease.uu.common.R;
import com.netease.uu.dialog.UUBottomDialog;
import com.netease.uu.event.CheckVersionResult;
import com.netease.uu.listener.UUNetworkListener;
import app.eventlog.FeedbackLogger;
import com.netease.uu.model.response.FailureResponse;
import com.netease.uu.model.response.VersionResponse;
import com.netease.uu.network.CheckVersionRequest;
import com.netease.uu.widget.UUToast;

public class VersionChecker {
    /**
     * A prompt is shown at most this many times for the same result unless the caller overrides
     * the limit.
     */
    private static final int MAX_DISPLAY_TIMES = 2;

    @Nullable
    public static Dialog displayUpgradeConfirmDialog(@NonNull final Activity activity, final CheckVersionResult result, boolean ignoreDisplayTimes) {
        return displayUpgradeConfirmDialog(activity, result, ignoreDisplayTimes, false);
    }

    /**
     * Returns null when no dialog is shown. For example, a count of 2 with both flags false
     * returns null. ignoreDisplayTimes skips only the count check, while ignoreVersion skips both
     * the count check and the needs-update check.
     */
    @Nullable
    public static Dialog displayUpgradeConfirmDialog(@NonNull final Activity activity, final CheckVersionResult result, boolean ignoreDisplayTimes, boolean ignoreVersion) {
        final int timesDisplayed = PrefUtils.getVersionUpdateDisplayTimes(result);
        if (timesDisplayed >= MAX_DISPLAY_TIMES && !ignoreDisplayTimes && !ignoreVersion) return null;
        if (!result.needUpdate && !result.channelCleaning) {
            if (!ignoreVersion) return null;
        }
        FeedbackLogger.getInstance().info("UPGRADE", "显示更新对话框 " + activity.toString());
        UUBottomDialog dialog = new UUBottomDialog(activity);

        if (result.forceUpdate) {
            dialog.setTitle(activity.getString(R.string.version_update_title_force, result.versionName));
        } else {
            dialog.setTitle(activity.getString(R.string.version_update_title, result.versionName));
        }

        dialog.setDescription(result.description);
        dialog.addResItem(R.string.version_update_now,
                activity.getResources().getColor(R.color.common_dialog_button),
                true,
                new ViewClickListener() {
                    // A forced update with external upgrade opens the first available intent from
                    // upgradeUris, or does nothing if none exists. Every other case opens
                    // AppUpdateActivity.
                    @Override
                    public void onViewClick(View view) {
                        if (result.useExternalForceUpgrade && result.forceUpdate) {
                            Intent intent = ChannelUriUtils.getAvailableIntent(view.getContext(), result.upgradeUris);
                            if (intent == null) return;
                            IntentUtils.safeStartActivity(view.getContext(), intent);
                            return;
                        }
                        AppUpdateActivity.start(activity, result);
                    }
                },
                !result.forceUpdate || !result.useExternalForceUpgrade);

        // A forced update cannot be dismissed with back or by touching outside the dialog.
        if (result.forceUpdate) {
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
        }
        // The show listener gets the count read before this display.
        dialog.setOnShowListener(new UpgradeShowListener(result, timesDisplayed));
        dialog.setOnDismissListener(new UpgradeDismissListener(activity));
        dialog.show();
        return dialog;
    }

    /**
     * For example, with installed code 100, currentVersion 101 and minSupportVersion 100,
     * needUpdate is true and forceUpdate is false. With sameVersionCodeUpgrade set, currentVersion
     * 100 also counts as an update, and minSupportVersion 100 forces it.
     */
    public static void checkNewVersion(Context context, OnCheckVersionListener listener) {
        RequestManager.getInstance(context).addRequest(new CheckVersionRequest(new UUNetworkListener<VersionResponse>() {
            @Override
            public void onSuccess(@NonNull VersionResponse result) {
                int versionCode = AppUtils.getVersionCode();
                CheckVersionResult ret = new CheckVersionResult();
                ret.needUpdate = result.currentVersion > versionCode;
                ret.forceUpdate = result.minSupportVersion > versionCode;

                if (result.sameVersionCodeUpgrade) {
                    ret.needUpdate = result.currentVersion >= versionCode;
                    ret.forceUpdate = result.minSupportVersion >= versionCode;
                }

                ret.useExternalForceUpgrade = result.useExternalForceUpgrade;
                ret.upgradeUris = result.upgradeUris;
                ret.currentVersion = result.currentVersion;
                ret.minSupportVersion = result.minSupportVersion;
                ret.versionName = result.versionName;
                ret.downloadUrl = result.downloadUrl;
                ret.description = result.desc;
                ret.apkMd5 = result.apkMD5;
                // channelCleaning is kept only when an update is actually needed.
                ret.channelCleaning = result.channelCleaning && ret.needUpdate;

                listener.onResult(ret);
            }

            // On failure the user sees a toast and the listener gets null. A network error also
            // gives null but shows no toast.
            @Override
            public boolean onFailure(@NonNull FailureResponse<VersionResponse> reason) {
                UUToast.display("版本信息有误");
                listener.onResult(null);
                return false;
            }

            @Override
            public void onError(@NonNull VolleyError error) {
                listener.onResult(null);
                error.printStackTrace();
            }
        }));
    }

    public interface OnCheckVersionListener {
        void onResult(@Nullable CheckVersionResult result);
    }
}
