/*
 * Models the startup entry, whose grant state comes from the virtual manager's startup package
 * rather than from an Android permission. Parceling matches the other entries: two strings, two
 * byte-encoded flags, then the intent.
 */
package com.netease.uu.model.permission;

import android.content.Context;
import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import com.netease.uu.virtual.VirtualApiUtilsKt;

import app.image.AppContextKt;

public class StartupPermissionInfo extends PermissionInfo {
    public StartupPermissionInfo(String name, boolean granted, boolean needed, Intent intent) {
        this.permissionReportName = "startup";
        this.name = name;
        this.granted = granted;
        this.needed = needed;
        this.settingIntent = intent;
    }

    @Override
    public boolean checkPermissionGranted() {
        Context context = AppContextKt.getAppContext();
        // Counts as granted only when getStartupPackage returns null; any non-null result reads as
        // not granted.
        String startupPkg = VirtualApiUtilsKt.getVirtualManager().getStartupPackage(context);
        return startupPkg == null;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order must match the reads in the Parcel constructor.
        dest.writeString(permissionReportName);
        dest.writeString(name);
        dest.writeByte((byte) (granted ? 1 : 0));
        dest.writeByte((byte) (needed ? 1 : 0));
        dest.writeParcelable(settingIntent, flags);
    }

    public StartupPermissionInfo(Parcel in) {
        permissionReportName = in.readString();
        name = in.readString();
        granted = in.readByte() != 0;
        needed = in.readByte() != 0;
        settingIntent = in.readParcelable(Intent.class.getClassLoader());
    }

    public static final Parcelable.Creator<PermissionInfo> CREATOR = new Parcelable.Creator<PermissionInfo>() {
        @Override
        public PermissionInfo createFromParcel(Parcel source) {
            return new StartupPermissionInfo(source);
        }

        @Override
        public PermissionInfo[] newArray(int size) {
            return new PermissionInfo[size];
        }
    };
}
