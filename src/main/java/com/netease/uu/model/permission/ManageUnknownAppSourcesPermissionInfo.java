/*
 * Models permission to install packages from unknown sources. It supplies the per-app settings
 * intent for that permission and checks the grant through PackageManager. Instances parcel their
 * five fields in a fixed order that the Parcel constructor reads back.
 */
package com.netease.uu.model.permission;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.provider.Settings;

import app.image.AppContextKt;
import util.SdkVersion;

public class ManageUnknownAppSourcesPermissionInfo extends PermissionInfo {

    public ManageUnknownAppSourcesPermissionInfo(String name,
                                                 boolean granted, boolean needed,
                                                 Intent intent) {
        this.permissionReportName = "manage_unknown_app_sources";
        this.name = name;
        this.granted = granted;
        this.needed = needed;
        this.settingIntent = intent;
    }

    /**
     * From API 26 returns the unknown-sources screen scoped by data of the form package:<this
     * app's package>; earlier levels get null.
     */
    public static Intent getIntent(Context context) {
        if (SdkVersion.isAtLeastApi26()) {
            return new Intent().setAction(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES)
                    .setData(Uri.parse("package:" + context.getPackageName()));
        } else {
            // 没有这个权限时返回 null，调用方自己判断
            return null;
        }
    }

    @Override
    public boolean checkPermissionGranted() {
        Context context = AppContextKt.getAppContext();
        // The && short-circuits, so canRequestPackageInstalls is only reached from API 26 up;
        // below that the result is always false.
        return SdkVersion.isAtLeastApi26() && context.getPackageManager().canRequestPackageInstalls();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order must match the Parcel constructor: report name, name, granted and needed as 1/0
        // bytes, then the intent.
        dest.writeString(permissionReportName);
        dest.writeString(name);
        dest.writeByte((byte) (granted ? 1 : 0));
        dest.writeByte((byte) (needed ? 1 : 0));
        dest.writeParcelable(settingIntent, flags);
    }

    public ManageUnknownAppSourcesPermissionInfo(Parcel in) {
        permissionReportName = in.readString();
        name = in.readString();
        granted = in.readByte() != 0;
        needed = in.readByte() != 0;
        settingIntent = in.readParcelable(Intent.class.getClassLoader());
    }

    /**
     * Rebuilds instances through the Parcel constructor, typed on the base class.
     */
    public static final Parcelable.Creator<PermissionInfo> CREATOR = new Parcelable.Creator<PermissionInfo>() {
        @Override
        public PermissionInfo createFromParcel(Parcel source) {
            return new ManageUnknownAppSourcesPermissionInfo(source);
        }

        @Override
        public PermissionInfo[] newArray(int size) {
            return new PermissionInfo[size];
        }
    };
}
