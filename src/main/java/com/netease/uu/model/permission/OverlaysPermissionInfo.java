/*
 * Models the draw-over-other-apps permission. It supplies the system overlay settings intent and
 * checks the grant through Settings.canDrawOverlays. Parceling writes and reads five fields in one
 * fixed order.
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

public class OverlaysPermissionInfo extends PermissionInfo {

    public OverlaysPermissionInfo(String name, boolean granted, boolean needed, Intent intent) {
        this.permissionReportName = "overlays";
        this.name = name;
        this.granted = granted;
        this.needed = needed;
        this.settingIntent = intent;
    }

    /**
     * From API 23 returns the overlay settings screen scoped by a package:<package name> URI;
     * earlier levels get null.
     */
    public static Intent getIntent(Context context) {
        if (SdkVersion.isAtLeastApi23()) {
            Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
            intent.setData(Uri.parse("package:" + context.getPackageName()));
            return intent;
        } else {
            // 没有这个权限时返回 null，调用方自己判断
            return null;
        }
    }

    @Override
    public boolean checkPermissionGranted() {
        Context context = AppContextKt.getAppContext();
        // Below API 29 this returns true without calling canDrawOverlays; from API 29 up the
        // result is the system's answer.
        return !SdkVersion.isAtLeastApi29() || Settings.canDrawOverlays(context);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Must stay in the same order as the reads in the Parcel constructor.
        dest.writeString(permissionReportName);
        dest.writeString(name);
        dest.writeByte((byte) (granted ? 1 : 0));
        dest.writeByte((byte) (needed ? 1 : 0));
        dest.writeParcelable(settingIntent, flags);
    }

    public OverlaysPermissionInfo(Parcel in) {
        permissionReportName = in.readString();
        name = in.readString();
        granted = in.readByte() != 0;
        needed = in.readByte() != 0;
        settingIntent = in.readParcelable(Intent.class.getClassLoader());
    }

    /**
     * Rebuilds OverlaysPermissionInfo from a parcel while exposing the base type.
     */
    public static final Parcelable.Creator<PermissionInfo> CREATOR = new Parcelable.Creator<PermissionInfo>() {
        @Override
        public PermissionInfo createFromParcel(Parcel source) {
            return new OverlaysPermissionInfo(source);
        }

        @Override
        public PermissionInfo[] newArray(int size) {
            return new PermissionInfo[size];
        }
    };
}
