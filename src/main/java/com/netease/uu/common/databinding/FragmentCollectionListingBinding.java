/*
 * Binds the fragment_collection_listing layout, whose ConstraintLayout root holds a TextView with
 * id empty, a loading-failed include, a RecyclerView, a UUSmartRefreshLayout and a
 * NestedScrollView. Only the three-argument inflate exists, so every caller chooses a parent and
 * an attach flag. bind resolves the five children, with the include going through its own binding.
 * The constructor also stores textView as empty and loadingFailedLayout as layoutLoadingFailed.
 */
package com.netease.uu.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.netease.sj.R;

import com.netease.uu.widget.UUSmartRefreshLayout;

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

  /** textView and loadingFailedLayout under the names their ids (empty, layout_loading_failed) give. */
  @NonNull
  public final TextView empty;

  @NonNull
  public final LayoutLoadingFailedBinding layoutLoadingFailed;

  /**
   * textView and empty are the same object, as are loadingFailedLayout and layoutLoadingFailed.
   * The constructor is the only place either pair is set.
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
    this.empty = textView;
    this.layoutLoadingFailed = loadingFailedLayout;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCollectionListingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps root as the inflated view. parent, if given, only supplies
    // layout params until addView runs.
    View root = inflater.inflate(R.layout.fragment_collection_listing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCollectionListingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in the order empty, layout_loading_failed, recycler_view, refreshLayout,
      // scroll_view, and the first missing one ends the walk.
      id = R.id.empty;
      TextView empty = ViewBindings.findChildViewById(rootView, id);
      if (empty == null) {
        break missingId;
      }
      id = R.id.layout_loading_failed;
      View layoutLoadingFailed = ViewBindings.findChildViewById(rootView, id);
      if (layoutLoadingFailed == null) {
        break missingId;
      }
      // Built only once the include is found, so its bind is never handed null.
      LayoutLoadingFailedBinding layoutLoadingFailedBinding = LayoutLoadingFailedBinding.bind(layoutLoadingFailed);
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }
      id = R.id.refreshLayout;
      UUSmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }
      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }
      // The local named empty is passed as the textView argument, and that value then fills both
      // textView and empty.
      return new FragmentCollectionListingBinding((ConstraintLayout) rootView, empty,
          layoutLoadingFailedBinding, recyclerView, refreshLayout, scrollView);
    }
    // Resolves the failed id to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
