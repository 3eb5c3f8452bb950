/*
 * Binds the fragment_all_community_tab layout: a loading-failed include, a RecyclerView and a
 * UUSmartRefreshLayout under a ConstraintLayout root. bind looks up the three children and the
 * constructor stores them. Three fields are second names for values already held, so rootLayout,
 * layoutFailed and refreshRoot always refer to the same objects as rootView, loadingFailedLayout
 * and refreshLayout.
 */
package com.netease.uu.common.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.netease.uu.widget.UUSmartRefreshLayout;

public final class FragmentAllCommunityTabBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /** The same view as rootView, under the name some callers give it. */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final LayoutLoadingFailedBinding loadingFailedLayout;

  /** The same view as loadingFailedLayout, under the name some callers give it. */
  @NonNull
  public final LayoutLoadingFailedBinding layoutFailed;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final UUSmartRefreshLayout refreshLayout;

  /** The same view as refreshLayout, under the name some callers give it. */
  @NonNull
  public final UUSmartRefreshLayout refreshRoot;

  /**
   * Takes four arguments but fills seven fields. The alias assignments below must stay in step
   * with their originals.
   */
  public FragmentAllCommunityTabBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutLoadingFailedBinding loadingFailedLayout,
      @NonNull RecyclerView recyclerView,
      @NonNull UUSmartRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.rootLayout = rootView;
    this.loadingFailedLayout = loadingFailedLayout;
    this.layoutFailed = loadingFailedLayout;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.refreshRoot = refreshLayout;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAllCommunityTabBinding inflate(@NonNull android.view.LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAllCommunityTabBinding inflate(@NonNull android.view.LayoutInflater inflater,
      @androidx.annotation.Nullable android.view.ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the inflated root. With true, inflate would return
    // parent instead, and bind would receive the wrong view.
    View root = inflater.inflate(com.netease.sj.R.layout.fragment_all_community_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAllCommunityTabBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = com.netease.sj.R.id.loading_failed_layout;
      // Uses View.findViewById, which also checks the root itself, unlike
      // ViewBindings.findChildViewById in other bindings here.
      View loadingFailedLayoutView = rootView.findViewById(id);
      if (loadingFailedLayoutView == null) {
        break missingId;
      }
      // The include is wrapped only after the null check above, so LayoutLoadingFailedBinding.bind
      // never sees null.
      LayoutLoadingFailedBinding loadingFailedLayout = LayoutLoadingFailedBinding.bind(loadingFailedLayoutView);
      id = com.netease.sj.R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }
      id = com.netease.sj.R.id.refreshLayout;
      UUSmartRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }
      return new FragmentAllCommunityTabBinding((ConstraintLayout) rootView, loadingFailedLayout, recyclerView, refreshLayout);
    }
    // id holds the lookup that failed; for example, with recycler_view absent the message names
    // recycler_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
