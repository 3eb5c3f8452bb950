/*
 * Minimal ViewBinding whose getRoot returns null; it holds no view fields and has no inflate or
 * bind.
 */
package com.netease.ps.im.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ItemFloatMenuBinding implements ViewBinding {
    @NonNull
    @Override
    public final View getRoot() {
        return null;
    }
}
