/*
 * Lets a permission start its own request from an Activity, returning true if it did.
 */
package com.netease.uu.model.permission;

import android.app.Activity;

public interface OnPermissionRequest {
    boolean request(Activity activity);
}
