/*
 * Holds a RelativeLayout root, a loading-failed include binding, a RecyclerView, a
 * CommunityRefreshHeader and a UUSmartRefreshLayout, each set once by the constructor. No inflate
 * or bind method exists here, so whoever creates it must locate these views and pass them in.
 */
package com.netease.uu.common.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.netease.uu.widget.CommunityRefreshHeader;
import com.netease.uu.widget.UUSmartRefreshLayout;

public final class FragmentCommunityListBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final LayoutLoadingFailedBinding loadingFailedLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final CommunityRefreshHeader refreshHeader;

  @NonNull
  public final UUSmartRefreshLayout refreshLayout;

  /**
   * Each argument goes to exactly one field, with no aliases.
   */
  public FragmentCommunityListBinding(@NonNull RelativeLayout rootView,
      @NonNull LayoutLoadingFailedBinding loadingFailedLayout,
      @NonNull RecyclerView recyclerView, @NonNull CommunityRefreshHeader refreshHeader,
      @NonNull UUSmartRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.loadingFailedLayout = loadingFailedLayout;
    this.recyclerView = recyclerView;
    this.refreshHeader = refreshHeader;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
