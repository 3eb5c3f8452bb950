package com.netease.uu.common.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.netease.uu.widget.UUSmartRefreshLayout;

/**
 * Binding for the recommend tab. It has the same fields as the follow content binding: a
 * loading-failed sub-binding, a refresh layout and a RecyclerView.
 */
public final class FragmentCommunityRecommendTabBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LayoutLoadingFailedBinding loadingFailedLayout;

  @NonNull
  public final UUSmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView recyclerView;

  public FragmentCommunityRecommendTabBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutLoadingFailedBinding loadingFailedLayout,
      @NonNull UUSmartRefreshLayout refreshLayout, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.loadingFailedLayout = loadingFailedLayout;
    this.refreshLayout = refreshLayout;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}
