package com.netease.sj.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.netease.uu.widget.CircularProgressView;

/**
 * rootLayout, contentLayout and footerLayout are all ConstraintLayouts, so the compiler cannot
 * catch them being passed in the wrong constructor position.
 */
public final class FragmentCommunitySplashBinding implements ViewBinding {
    @NonNull
    public final Button actionButton;
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final View divider;
    @NonNull
    public final ConstraintLayout footerLayout;
    @NonNull
    public final ImageView logoImage;
    @NonNull
    public final CircularProgressView progressView;
    @NonNull
    public final ConstraintLayout rootLayout;

    public FragmentCommunitySplashBinding(@NonNull ConstraintLayout rootLayout, @NonNull ConstraintLayout contentLayout, @NonNull CircularProgressView progressView, @NonNull ImageView logoImage, @NonNull Button actionButton, @NonNull ConstraintLayout footerLayout, @NonNull View divider) {
        this.rootLayout = rootLayout;
        this.contentLayout = contentLayout;
        this.progressView = progressView;
        this.logoImage = logoImage;
        this.actionButton = actionButton;
        this.footerLayout = footerLayout;
        this.divider = divider;
    }

    /**
     * The root is the outer ConstraintLayout, not contentLayout.
     */
    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public final View getRoot() {
        return this.rootLayout;
    }
}
