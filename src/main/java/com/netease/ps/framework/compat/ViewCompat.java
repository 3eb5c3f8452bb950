/*
 * Uses setBackground, added in API level 16, when VersionUtils.v16AndAbove() holds, else the
 * deprecated setBackgroundDrawable.
 */
package com.netease.ps.framework.compat;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.netease.ps.framework.utils.VersionUtils;

public class ViewCompat {

    @SuppressWarnings("deprecation")
    public static void setBackground(View view, Drawable drawable) {
        if (VersionUtils.v16AndAbove()) {
            view.setBackground(drawable);
        } else {
            view.setBackgroundDrawable(drawable);
        }
    }

}
