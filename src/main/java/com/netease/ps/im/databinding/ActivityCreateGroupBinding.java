/*
 * View binding holder for the create-group screen whose getRoot returns the ConstraintLayout
 * stored in its only field.
 */
package com.netease.ps.im.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ActivityCreateGroupBinding implements ViewBinding {
    @NonNull
    public ConstraintLayout rootLayout;

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootLayout;
    }
}
