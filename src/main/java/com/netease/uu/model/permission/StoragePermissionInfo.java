/*
 * Models the external-storage write permission. It checks the grant through PermissionUtil, asks
 * for it at runtime from an activity, and builds an intent to the app details settings screen.
 */
package com.netease.uu.model.permission;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.provider.Settings;

import androidx.core.app.ActivityCompat;

import app.image.AppContextKt;
import com.netease.ps.framework.utils.PermissionUtil;

public class StoragePermissionInfo extends PermissionInfo {

    public StoragePermissionInfo(String name, boolean granted, boolean needed, Intent intent) {
        this.permissionReportName = "storage";
        this.name = name;
        this.granted = granted;
        this.needed = needed;
        this.settingIntent = intent;
    }

    public static Intent getIntent(Context context) {
        // FLAG_ACTIVITY_NEW_TASK lets the intent start from a non-activity context; the data is
        // package:<package name> built with fromParts.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setData(Uri.fromParts("package", context.getPackageName(), null));
        return intent;
    }

    @Override
    public boolean checkPermissionGranted() {
        Context context = AppContextKt.getAppContext();
        // Checks WRITE_EXTERNAL_STORAGE for this app's own package using the application context.
        return PermissionUtil.hasPermission(context, context.getPackageName(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @Override
    public boolean request(Activity activity) {
        // Only opens the system dialog. The user's choice arrives in the activity's
        // onRequestPermissionsResult with request code 1000, so returning true just means the
        // request was sent.
        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1000);
        return true;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes two strings, two 1/0 bytes and the intent, in the order the Parcel constructor
        // reads them.
        dest.writeString(permissionReportName);
        dest.writeString(name);
        dest.writeByte((byte) (granted ? 1 : 0));
        dest.writeByte((byte) (needed ? 1 : 0));
        dest.writeParcelable(settingIntent, flags);
    }

    public StoragePermissionInfo(Parcel in) {
        permissionReportName = in.readString();
        name = in.readString();
        granted = in.readByte() != 0;
        needed = in.readByte() != 0;
        settingIntent = in.readParcelable(Intent.class.getClassLoader());
    }

    /**
     * Rebuilds StoragePermissionInfo from a parcel while exposing the base type.
     */
    public static final Parcelable.Creator<PermissionInfo> CREATOR = new Parcelable.Creator<PermissionInfo>() {
        @Override
        public PermissionInfo createFromParcel(Parcel source) {
            return new StoragePermissionInfo(source);
        }

        @Override
        public PermissionInfo[] newArray(int size) {
            return new PermissionInfo[size];
        }
    };
}
