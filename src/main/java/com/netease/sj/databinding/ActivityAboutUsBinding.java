package com.netease.sj.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;

/**
 * Binding for the about screen. Each view is assigned once in the constructor, and none of them
 * may be null.
 */
public final class ActivityAboutUsBinding implements ViewBinding {
    @NonNull
    public final ShapeableImageView avatarImage;
    @NonNull
    public final TextView descriptionText;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final TextView versionText;

    public ActivityAboutUsBinding(@NonNull ConstraintLayout rootLayout, @NonNull TextView nameText, @NonNull TextView versionText, @NonNull ShapeableImageView avatarImage, @NonNull TextView descriptionText) {
        this.rootLayout = rootLayout;
        this.nameText = nameText;
        this.versionText = versionText;
        this.avatarImage = avatarImage;
        this.descriptionText = descriptionText;
    }

    /**
     * Returns the root layout passed to the constructor, so callers can pass it to setContentView.
     */
    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public final View getRoot() {
        return this.rootLayout;
    }
}
