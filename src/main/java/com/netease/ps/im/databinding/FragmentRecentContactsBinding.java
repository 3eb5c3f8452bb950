/*
 * Base binding for the recent contacts layout. It hands callers the empty-state container, its
 * follow button, the content layout and the contact list. The 0 passed to the parent constructor
 * means no observable fields are tracked. setViewModel is left to subclasses, and this class keeps
 * no view model field.
 */
package com.netease.ps.im.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.netease.ps.im.viewmodel.IMViewModel;

public abstract class FragmentRecentContactsBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout emptyContainer;

    @NonNull
    public final TextView goFollowButton;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final RecyclerView recyclerView;

    public FragmentRecentContactsBinding(Object _bindingComponent, View _root, LinearLayout emptyContainer,
                                            TextView goFollowButton, ConstraintLayout contentLayout, RecyclerView recyclerView) {
        super(_bindingComponent, _root, 0);
        this.emptyContainer = emptyContainer;
        this.goFollowButton = goFollowButton;
        this.contentLayout = contentLayout;
        this.recyclerView = recyclerView;
    }

    public abstract void setViewModel(@Nullable IMViewModel viewModel);

}
