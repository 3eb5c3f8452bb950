package lib.core.app.helper;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import androidx.annotation.Nullable;

import com.netease.uu.model.AppInfo;
import com.netease.uu.utils.ContextUtilsKt;

/** Looks up the apps installed on the device through the PackageManager. */
public final class InstalledApps {
    private static final InstalledApps INSTANCE = new InstalledApps();

    public static InstalledApps getInstance() {
        return INSTANCE;
    }

    /**
     * The installed app with this package name, or null when it is not installed. System apps
     * (not updated by the user) count only when includeSystem is true.
     */
    @Nullable
    public AppInfo getAppInfo(String packageName, boolean includeSystem) {
        PackageInfo info;
        try {
            info = ContextUtilsKt.getContext().getPackageManager().getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
        ApplicationInfo app = info.applicationInfo;
        if (!includeSystem && app != null && (app.flags & ApplicationInfo.FLAG_SYSTEM) != 0
                && (app.flags & ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) == 0) {
            return null;
        }
        return new AppInfo(info);
    }
}
