/*
 * Removes a global layout listener by the API 16 method when VersionUtils.v16AndAbove() holds and
 * by the older deprecated spelling otherwise, passing a null listener on unchanged.
 */
package com.netease.ps.framework.compat;

import android.view.ViewTreeObserver;

import androidx.annotation.Nullable;

import com.netease.ps.framework.utils.VersionUtils;

public class ViewTreeObserverCompat {

    @SuppressWarnings("deprecation")
    public static void removeOnGlobalLayoutListener(
            ViewTreeObserver viewTreeObserver, @Nullable ViewTreeObserver.OnGlobalLayoutListener listener) {
        if (VersionUtils.v16AndAbove()) {
            viewTreeObserver.removeOnGlobalLayoutListener(listener);
        } else {
            viewTreeObserver.removeGlobalOnLayoutListener(listener);
        }
    }

}
