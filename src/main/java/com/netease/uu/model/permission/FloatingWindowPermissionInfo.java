/*
 * Models the floating-window permission as a parcelable PermissionInfo and decides whether it is
 * granted. checkPermissionGranted reads the app context and takes one of three paths. When
 * RomUtils.isCustomRom is false, it reports granted outright. When DensityUtils.isLegacyOpsRom is
 * true, it asks Settings.canDrawOverlays or AppOpsManager. Otherwise it calls
 * AppOpsManager.checkOp through reflection. writeToParcel and the Parcel constructor must keep the
 * same field order, and CREATOR relies on that order to rebuild instances.
 */
package com.netease.uu.model.permission;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.Process;
import android.provider.Settings;

import app.image.AppContextKt;
import lib.common.app.helper.RomUtils;
import util.SdkVersion;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class FloatingWindowPermissionInfo extends PermissionInfo {

    /**
     * Sets permissionReportName to "floating_window" and stores the other four values exactly as
     * the caller passes them.
     */
    public FloatingWindowPermissionInfo(String name, boolean granted, boolean needed, Intent intent) {
        this.permissionReportName = "floating_window";
        this.name = name;
        this.granted = granted;
        this.needed = needed;
        this.settingIntent = intent;
    }

    @Override
    public boolean checkPermissionGranted() {
        // Stays false on any path that throws or finds no AppOpsManager, so a failed check reads
        // as not granted.
        boolean grant = false;

        if (RomUtils.isCustomRom()) {
            Context context = AppContextKt.getAppContext();

            if (DensityUtils.isLegacyOpsRom()) {
                if (SdkVersion.isAtLeastApi23()) {
                    // From API 23 the public overlay check answers directly, and the app-ops query
                    // in the else branch is not used.
                    return Settings.canDrawOverlays(context);
                } else {
                    AppOpsManager appOpsManager = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
                    if (appOpsManager != null) {
                        try {
                            int mode;
                            if (!SdkVersion.isAtLeastApi29()) {
                                mode = appOpsManager.checkOpNoThrow(AppOpsManager.OPSTR_SYSTEM_ALERT_WINDOW,
                                        Process.myUid(), context.getPackageName());
                            } else {
                                mode = appOpsManager.unsafeCheckOpNoThrow(AppOpsManager.OPSTR_SYSTEM_ALERT_WINDOW,
                                        Process.myUid(), context.getPackageName());
                            }
                            // Only MODE_ALLOWED counts as granted here.
                            grant = mode == AppOpsManager.MODE_ALLOWED;
                        } catch (Throwable ignored) {
                        }
                    }
                }
            } else {
                // Looks up Context.APP_OPS_SERVICE, gets the service through getSystemService and
                // calls the int-op form of checkOp, comparing the result with
                // AppOpsManager.MODE_ALLOWED read the same way. A missing class, field or method,
                // or a service name that is not a String, leaves grant false.
                try {
                    Class<?> clazz = Class.forName("android.content.Context");
                    Field field = clazz.getDeclaredField("APP_OPS_SERVICE");
                    field.setAccessible(true);
                    // The field is static, so the object passed to get is ignored and the
                    // constant's value comes back.
                    Object obj = field.get(clazz);
                    if (obj instanceof String) {
                        String serviceName = (String) obj;
                        Object appOpsService = clazz.getMethod("getSystemService", String.class).invoke(context, serviceName);
                        Class<?> appOpMgrClass = Class.forName("android.app.AppOpsManager");
                        Field modeAllowed = appOpMgrClass.getDeclaredField("MODE_ALLOWED");
                        modeAllowed.setAccessible(true);
                        Method checkOp = appOpMgrClass.getMethod("checkOp", int.class, int.class, String.class);
                        // 24 即 OP_SYSTEM_ALERT_WINDOW
                        int result = (Integer) checkOp.invoke(appOpsService, 24, Binder.getCallingUid(), context.getPackageName());

                        grant = result == modeAllowed.getInt(appOpMgrClass);
                    }
                } catch (Throwable ignored) {
                }
            }
        } else {
            // Any ROM that isCustomRom rejects skips every check and counts as granted.
            grant = true;
        }

        return grant;
    }

    @Override
    public String toString() {
        // Prints name, granted, needed and settingIntent; permissionReportName is left out.
        final StringBuilder sb = new StringBuilder("FloatingWindowPermissionInfo{");
        sb.append("name='").append(name).append('\'');
        sb.append(", granted=").append(granted);
        sb.append(", needed=").append(needed);
        sb.append(", settingIntent=").append(settingIntent);
        sb.append('}');
        return sb.toString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes two strings, then granted and needed as 1/0 bytes, then the intent; the Parcel
        // constructor reads them back in exactly this order.
        dest.writeString(permissionReportName);
        dest.writeString(name);
        dest.writeByte((byte) (granted ? 1 : 0));
        dest.writeByte((byte) (needed ? 1 : 0));
        dest.writeParcelable(settingIntent, flags);
    }

    public FloatingWindowPermissionInfo(Parcel in) {
        permissionReportName = in.readString();
        name = in.readString();
        // Any non-zero byte reads as true, matching the 1 or 0 written in writeToParcel.
        granted = in.readByte() != 0;
        needed = in.readByte() != 0;
        settingIntent = in.readParcelable(Intent.class.getClassLoader());
    }

    /**
     * Builds FloatingWindowPermissionInfo objects but is typed on PermissionInfo, so newArray
     * returns a base-type array.
     */
    public static final Parcelable.Creator<PermissionInfo> CREATOR = new Parcelable.Creator<PermissionInfo>() {
        @Override
        public PermissionInfo createFromParcel(Parcel source) {
            return new FloatingWindowPermissionInfo(source);
        }

        @Override
        public PermissionInfo[] newArray(int size) {
            return new PermissionInfo[size];
        }
    };
}
