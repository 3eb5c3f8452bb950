/*
 * Bundles the followed community list views (empty text, refresh layout, recycler view, and the
 * loading and loading-failed bindings) behind one object with a ConstraintLayout root. It has no
 * inflate or bind of its own, so whoever builds it must supply every view.
 */
package com.netease.uu.common.databinding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.netease.uu.widget.UUSmartRefreshLayout;

/** Views of fragment_followed_community_list; FollowedCommunityListFragment looks them up and builds this. */
public final class FragmentFollowedCommunityListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView empty;

  @NonNull
  public final LayoutLoadingBinding layoutLoading;

  @NonNull
  public final LayoutLoadingFailedBinding layoutLoadingFailed;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final UUSmartRefreshLayout refresh;

  public FragmentFollowedCommunityListBinding(@NonNull ConstraintLayout rootView, @NonNull TextView empty,
      @NonNull LayoutLoadingBinding layoutLoading, @NonNull LayoutLoadingFailedBinding layoutLoadingFailed,
      @NonNull RecyclerView recyclerView, @NonNull UUSmartRefreshLayout refresh) {
    this.rootView = rootView;
    this.empty = empty;
    this.layoutLoading = layoutLoading;
    this.layoutLoadingFailed = layoutLoadingFailed;
    this.recyclerView = recyclerView;
    this.refresh = refresh;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
