/*
 * Opens deep links into another installed app through system intents, using the application
 * context from ContextUtilsKt with FLAG_ACTIVITY_NEW_TASK so no activity context is needed; each
 * method returns whether a launch was attempted.
 */
package com.netease.uu.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;

import androidx.annotation.Nullable;
import androidx.core.content.pm.PackageInfoCompat;

import com.netease.ps.framework.utils.IntentUtils;

public class TencentUtils {

    /**
     * True only when the package is installed and its version code is at least the fixed minimum;
     * a missing package prints the stack trace and returns false.
     */
    public static boolean isQQDownloaderInstalled() {
        PackageManager pm = ContextUtilsKt.getContext().getPackageManager();
        try {
            PackageInfo yybPackageInfo = pm.getPackageInfo("com.tencent.android.qqdownloader", 0);
            return PackageInfoCompat.getLongVersionCode(yybPackageInfo) >= 7042130;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * The deep link is tried only after the install and version check passes; the return value
     * comes from IntentUtils.safeStartActivity.
     */
    public static boolean openQQDownloaderForUpgrade() {
        if (!isQQDownloaderInstalled()) return false;

        Context context = ContextUtilsKt.getContext();
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        Uri data = Uri.parse("tmast://appdetails?pname="
                + "com.netease.uu" + "&via=ANDROIDYYB.UPDATE.UUJSQ&oplist=0");
        intent.setData(data);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return IntentUtils.safeStartActivity(context, intent);
    }

    /**
     * A null key returns false at once; otherwise the key is appended to the end of the link's
     * query.
     */
    public static boolean openQQGroup(@Nullable String key) {
        if (key == null) return false;

        Context context = ContextUtilsKt.getContext();
        Intent intent = new Intent();
        intent.setData(Uri.parse("mqqopensdkapi://bizAgent/qm/qr?" +
                "url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26k%3D" + key));

        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Checked before starting so a device with no handler returns false instead of launching.
        if (IntentUtils.supportStartActivity(context, intent)) {
            context.startActivity(intent);
            return true;
        } else {
            return false;
        }
    }
}
