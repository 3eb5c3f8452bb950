/*
 * Base type for permission entries: shared public fields, a grant check that each subclass
 * defines, and a default request that does nothing and returns false. Equality compares intents
 * with filterEquals, so two settings intents with the same action, data, type, class and
 * categories are equal even if their extras differ.
 */
package com.netease.uu.model.permission;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcelable;

import java.util.Objects;

public abstract class PermissionInfo implements Parcelable, OnPermissionRequest {
    public String name;
    public String permissionReportName; // 权限报日志用参数名称
    public boolean granted;
    public boolean needed;
    public Intent settingIntent;

    /**
     * Each subclass queries the system when called; none of the shown implementations writes the
     * result into granted.
     */
    public abstract boolean checkPermissionGranted();

    @Override
    public boolean request(Activity activity) {
        return false;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        PermissionInfo that = (PermissionInfo) o;
        return granted == that.granted &&
                needed == that.needed &&
                Objects.equals(name, that.name) &&
                Objects.equals(permissionReportName, that.permissionReportName) &&
                (settingIntent == that.settingIntent || (settingIntent != null && settingIntent.filterEquals(that.settingIntent)));
    }

    @Override
    public int hashCode() {
        // 与 equals 中的 filterEquals 保持一致
        return Objects.hash(name, granted, needed, settingIntent == null ? 0 : settingIntent.filterHashCode());
    }
}
