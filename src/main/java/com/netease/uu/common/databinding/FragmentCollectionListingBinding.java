package com.netease.uu.common.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.netease.uu.widget.UUSmartRefreshLayout;

/**
 * Binding for a collection listing: a RecyclerView, a refresh layout, a NestedScrollView, a text
 * view and a loading-failed sub-binding.
 */
public final class FragmentCollectionListingBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView textView;

  @NonNull
  public final LayoutLoadingFailedBinding loadingFailedLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final UUSmartRefreshLayout refreshLayout;

  @NonNull
  public final NestedScrollView scrollView;

  /**
   * Arguments are stored unchanged in declaration order. getRoot returns the ConstraintLayout
   * root.
   */
  public FragmentCollectionListingBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView textView, @NonNull LayoutLoadingFailedBinding loadingFailedLayout,
      @NonNull RecyclerView recyclerView, @NonNull UUSmartRefreshLayout refreshLayout,
      @NonNull NestedScrollView scrollView) {
    this.rootView = rootView;
    this.textView = textView;
    this.loadingFailedLayout = loadingFailedLayout;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}
