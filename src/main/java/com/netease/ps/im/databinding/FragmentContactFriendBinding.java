package com.netease.ps.im.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.netease.nim.uikit.common.ui.liv.LetterIndexView;
import com.netease.uu.common.databinding.LayoutLoadingBinding;

/**
 * Binding for the friend contact list. It holds the list, the letter index, the header and empty
 * texts, and an included loading layout.
 */
public final class FragmentContactFriendBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final TextView emptyText;

    @NonNull
    public final LetterIndexView letterIndex;

    /**
     * This is a nested binding, not a View. Its views are reached through its own fields.
     */
    @NonNull
    public final LayoutLoadingBinding loadingLayout;

    @NonNull
    public final RecyclerView friendList;

    @NonNull
    public final TextView headerText;

    public FragmentContactFriendBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView emptyText, @NonNull LetterIndexView letterIndex,
            @NonNull LayoutLoadingBinding loadingLayout, @NonNull RecyclerView friendList,
            @NonNull TextView headerText) {
        this.rootLayout = rootView;
        this.emptyText = emptyText;
        this.letterIndex = letterIndex;
        this.loadingLayout = loadingLayout;
        this.friendList = friendList;
        this.headerText = headerText;
    }

    /**
     * Always returns the ConstraintLayout passed in as rootView.
     */
    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }
}
