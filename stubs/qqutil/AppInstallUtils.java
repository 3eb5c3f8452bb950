// Stand-in for part of the QQ connect SDK (not served), which the share screen has inlined.
// Installed QQ-family apps and their versions, read from the package manager.
package qqutil;

import android.content.Context;
import android.content.pm.PackageManager;

public final class AppInstallUtils {
    private AppInstallUtils() {
    }

    public static String getAppVersion(Context context, String packageName) {
        try {
            return context.getPackageManager().getPackageInfo(packageName, 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static boolean isQQInstalled(Context context) {
        return getAppVersion(context, "com.tencent.mobileqq") != null;
    }

    /** Dotted versions compared part by part; a missing version is lower than any other. */
    public static int compareVersions(String a, String b) {
        if (a == null) {
            return b == null ? 0 : -1;
        }
        if (b == null) {
            return 1;
        }
        String[] pa = a.split("\\.");
        String[] pb = b.split("\\.");
        for (int i = 0; i < Math.max(pa.length, pb.length); i++) {
            int x = i < pa.length ? parse(pa[i]) : 0;
            int y = i < pb.length ? parse(pb[i]) : 0;
            if (x != y) {
                return x < y ? -1 : 1;
            }
        }
        return 0;
    }

    public static int compareQQVersion(Context context, String version) {
        return compareVersions(getAppVersion(context, "com.tencent.mobileqq"), version);
    }

    /** The listener action QQ answers a request code with, or null for an unknown code. */
    public static String getActionByRequestCode(int requestCode) {
        switch (requestCode) {
            case 11101:
                return "action_login";
            case 10103:
                return "shareToQQ";
            case 10104:
                return "shareToQzone";
            default:
                return null;
        }
    }

    private static int parse(String part) {
        try {
            return Integer.parseInt(part.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
