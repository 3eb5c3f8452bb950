package com.netease.ps.im.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ItemFriendHeadBinding implements ViewBinding {
    @NonNull
    public final TextView rootLayout;

    @NonNull
    public final TextView titleText;

    /**
     * The root is itself a TextView, so getRoot returns a text view rather than a container.
     */
    public ItemFriendHeadBinding(@NonNull TextView rootLayout, @NonNull TextView titleText) {
        this.rootLayout = rootLayout;
        this.titleText = titleText;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return rootLayout;
    }
}
