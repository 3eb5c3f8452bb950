package com.netease.uu.common.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

/**
 * View binding for layout_u_zone_virtual_process_floating: the game icon of the floating ball and
 * its menu (back to the app, exit the game) over a hover ring. The root layout is also bound as
 * rootLayout.
 */
public final class VirtualProcessBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;
    @NonNull
    public final AppCompatImageView backUu;
    @NonNull
    public final AppCompatImageView ballHover;
    @NonNull
    public final AppCompatImageView exitGame;
    @NonNull
    public final AppCompatImageView icon;
    @NonNull
    public final RelativeLayout rootLayout;

    public VirtualProcessBinding(@NonNull RelativeLayout rootView, @NonNull AppCompatImageView backUu,
            @NonNull AppCompatImageView ballHover, @NonNull AppCompatImageView exitGame,
            @NonNull AppCompatImageView icon, @NonNull RelativeLayout rootLayout) {
        this.rootView = rootView;
        this.backUu = backUu;
        this.ballHover = ballHover;
        this.exitGame = exitGame;
        this.icon = icon;
        this.rootLayout = rootLayout;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
