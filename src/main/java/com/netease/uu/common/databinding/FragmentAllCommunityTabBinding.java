package com.netease.uu.common.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.netease.uu.widget.UUSmartRefreshLayout;

/**
 * Binding for one all-community tab: a RecyclerView, a refresh layout and a loading-failed
 * sub-binding under a ConstraintLayout root.
 */
public final class FragmentAllCommunityTabBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LayoutLoadingFailedBinding loadingFailedLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final UUSmartRefreshLayout refreshLayout;

  /**
   * References are stored unchanged. getRoot returns the ConstraintLayout root.
   */
  public FragmentAllCommunityTabBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutLoadingFailedBinding loadingFailedLayout,
      @NonNull RecyclerView recyclerView,
      @NonNull UUSmartRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.loadingFailedLayout = loadingFailedLayout;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
