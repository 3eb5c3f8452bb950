/*
 * Holds typed references to the team-member screen's views, rooted at a ConstraintLayout, and
 * returns that root from getRoot. The constructor is the only way to fill the fields, so its
 * caller must supply every view already found.
 */
package com.netease.ps.im.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.netease.uu.common.databinding.LayoutLoadingBinding;

public final class ActivityTeamMemberBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final TextView countText;

    @NonNull
    public final ImageView headerImage;

    @NonNull
    public final EditText nameInput;

    /**
     * Holds the nested binding object for an included loading layout, not a single view.
     */
    @NonNull
    public final LayoutLoadingBinding loadingLayout;

    @NonNull
    public final RelativeLayout memberContainer;

    @NonNull
    public final RecyclerView memberList;

    @NonNull
    public final Toolbar toolbar;

    public ActivityTeamMemberBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView countText, @NonNull ImageView headerImage, @NonNull EditText nameInput,
            @NonNull LayoutLoadingBinding loadingLayout, @NonNull RelativeLayout memberContainer,
            @NonNull RecyclerView memberList, @NonNull Toolbar toolbar) {
        this.rootLayout = rootView;
        this.countText = countText;
        this.headerImage = headerImage;
        this.nameInput = nameInput;
        this.loadingLayout = loadingLayout;
        this.memberContainer = memberContainer;
        this.memberList = memberList;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }
}
