package com.netease.ps.im.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.netease.uu.common.databinding.LayoutLoadingBinding;
import com.netease.uu.common.databinding.LayoutLoadingFailedBinding;
import com.netease.uu.widget.UUSmartRefreshLayout;

/**
 * View binding for the group search fragment. It only holds view references handed to it and never
 * looks views up itself.
 */
public final class FragmentSearchGroupBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final LayoutLoadingFailedBinding loadingFailedLayout;

    @NonNull
    public final LinearLayout searchBar;

    @NonNull
    public final LayoutLoadingBinding loadingLayout;

    @NonNull
    public final RecyclerView groupList;

    @NonNull
    public final UUSmartRefreshLayout refreshLayout;

    @NonNull
    public final TextView emptyText;

    /**
     * Stores all seven views as given. The loading and loading-failed layouts come in as their own
     * bindings rather than as raw views.
     */
    public FragmentSearchGroupBinding(@NonNull ConstraintLayout rootLayout,
                                      @NonNull LayoutLoadingFailedBinding loadingFailedLayout,
                                      @NonNull LinearLayout searchBar,
                                      @NonNull LayoutLoadingBinding loadingLayout,
                                      @NonNull RecyclerView groupList,
                                      @NonNull UUSmartRefreshLayout refreshLayout,
                                      @NonNull TextView emptyText) {
        this.rootLayout = rootLayout;
        this.loadingFailedLayout = loadingFailedLayout;
        this.searchBar = searchBar;
        this.loadingLayout = loadingLayout;
        this.groupList = groupList;
        this.refreshLayout = refreshLayout;
        this.emptyText = emptyText;
    }

    @NonNull
    @Override
    public final View getRoot() {
        // The root is the ConstraintLayout passed as rootLayout.
        return rootLayout;
    }
}
