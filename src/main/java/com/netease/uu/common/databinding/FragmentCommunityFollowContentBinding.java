/*
 * Binds the fragment_community_follow_content layout: a loading-failed include, a
 * UUSmartRefreshLayout and a RecyclerView under a ConstraintLayout root. bind looks these up by
 * the ids layout_loading_failed, refresh_root and rv_post. The constructor stores each view under
 * two field names, so rvPost and recyclerView, for instance, are one object.
 */
package com.netease.uu.common.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.netease.uu.widget.UUSmartRefreshLayout;

public final class FragmentCommunityFollowContentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LayoutLoadingFailedBinding loadingFailedLayout;

  /** The same view as loadingFailedLayout, under the name some callers give it. */
  @NonNull
  public final LayoutLoadingFailedBinding layoutLoadingFailed;

  @NonNull
  public final UUSmartRefreshLayout refreshLayout;

  /** The same view as refreshLayout, under the name some callers give it. */
  @NonNull
  public final UUSmartRefreshLayout refreshRoot;

  @NonNull
  public final RecyclerView recyclerView;

  /** The same view as recyclerView, under the name some callers give it. */
  @NonNull
  public final RecyclerView rvPost;

  /**
   * Every alias is assigned from the same parameter as its partner. Adding a view means adding
   * both fields and both assignments.
   */
  public FragmentCommunityFollowContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutLoadingFailedBinding loadingFailedLayout,
      @NonNull UUSmartRefreshLayout refreshLayout, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.loadingFailedLayout = loadingFailedLayout;
    this.layoutLoadingFailed = loadingFailedLayout;
    this.refreshLayout = refreshLayout;
    this.refreshRoot = refreshLayout;
    this.recyclerView = recyclerView;
    this.rvPost = recyclerView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCommunityFollowContentBinding inflate(@NonNull android.view.LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCommunityFollowContentBinding inflate(@NonNull android.view.LayoutInflater inflater,
      @androidx.annotation.Nullable android.view.ViewGroup parent, boolean attachToParent) {
    // attach stays false so inflate returns the new root itself. addView below does the attaching
    // and needs a non-null parent.
    View root = inflater.inflate(com.netease.sj.R.layout.fragment_community_follow_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCommunityFollowContentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = com.netease.sj.R.id.layout_loading_failed;
      // rootView.findViewById checks the root too, not only its descendants.
      View loadingFailedLayoutView = rootView.findViewById(id);
      if (loadingFailedLayoutView == null) {
        break missingId;
      }
      // Wrapped only after the null check, so the include's bind never receives null.
      LayoutLoadingFailedBinding loadingFailedLayout = LayoutLoadingFailedBinding.bind(loadingFailedLayoutView);
      id = com.netease.sj.R.id.refresh_root;
      // The id is refresh_root while the first field is refreshLayout, and both fields hold what
      // this lookup returns.
      UUSmartRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }
      id = com.netease.sj.R.id.rv_post;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }
      return new FragmentCommunityFollowContentBinding((ConstraintLayout) rootView, loadingFailedLayout, refreshLayout, recyclerView);
    }
    // With rv_post absent, id still holds rv_post's id here, and the exception names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
