/*
 * Base binding for the recommended groups layout, exposing the groups list and the more link to
 * callers. The 0 given to the parent constructor means it observes no fields, and setViewModel is
 * left to the subclass.
 */
package com.netease.ps.im.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.netease.ps.im.viewmodel.IMViewModel;

public abstract class FragmentRecommendGroupsBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView groupsRecyclerView;

    @NonNull
    public final TextView moreText;

    public FragmentRecommendGroupsBinding(Object _bindingComponent, View _root, RecyclerView groupsRecyclerView, TextView moreText) {
        super(_bindingComponent, _root, 0);
        this.groupsRecyclerView = groupsRecyclerView;
        this.moreText = moreText;
    }

    public abstract void setViewModel(@Nullable IMViewModel viewModel);

}
