package com.netease.uu.common.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.netease.uu.widget.CustomClipLinearLayout;

/**
 * View binding for layout_u_zone_floating: the game icon and the two side buttons of the floating
 * ball, inside a clip layout that is also the root.
 */
public final class LayoutUZoneFloatingBinding implements ViewBinding {
    @NonNull
    private final CustomClipLinearLayout rootView;
    @NonNull
    public final AppCompatImageView icon;
    @NonNull
    public final AppCompatImageView left;
    @NonNull
    public final AppCompatImageView right;
    @NonNull
    public final CustomClipLinearLayout clipLayout;

    public LayoutUZoneFloatingBinding(@NonNull CustomClipLinearLayout rootView,
            @NonNull AppCompatImageView icon, @NonNull AppCompatImageView left,
            @NonNull AppCompatImageView right, @NonNull CustomClipLinearLayout clipLayout) {
        this.rootView = rootView;
        this.icon = icon;
        this.left = left;
        this.right = right;
        this.clipLayout = clipLayout;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
