/*
 * Holds a RelativeLayout root and five child views that the caller passes in: icon, name, sub
 * name, a button text and a close image.
 */
package com.netease.uu.common.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;

/**
 * View binding for layout_float, the row FloatItemView shows: icon, name and sub name, an action
 * button and a close icon.
 */
public final class FloatItemBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;
    @NonNull
    public final TextView button;
    @NonNull
    public final ImageView closeTips;
    @NonNull
    public final ShapeableImageView icon;
    @NonNull
    public final TextView name;
    @NonNull
    public final TextView subName;

    /**
     * With no inflate or bind here, the caller must find each view itself and pass it in; the
     * constructor stores the views without checks.
     */
    public FloatItemBinding(@NonNull RelativeLayout rootView, @NonNull TextView button,
            @NonNull ImageView closeTips, @NonNull ShapeableImageView icon, @NonNull TextView name,
            @NonNull TextView subName) {
        this.rootView = rootView;
        this.button = button;
        this.closeTips = closeTips;
        this.icon = icon;
        this.name = name;
        this.subName = subName;
    }

    /**
     * Returns the RelativeLayout root typed as plain View, so callers that need RelativeLayout
     * methods must cast it.
     */
    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
