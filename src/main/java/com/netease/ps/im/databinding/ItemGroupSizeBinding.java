/*
 * ViewBinding whose root is the public, non-final sizeButton field; getRoot returns whatever that
 * field holds when it is called.
 */
package com.netease.ps.im.databinding;

import android.view.View;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ItemGroupSizeBinding implements ViewBinding {
    @NonNull
    public RadioButton sizeButton;

    @NonNull
    @Override
    public final View getRoot() {
        return sizeButton;
    }
}
