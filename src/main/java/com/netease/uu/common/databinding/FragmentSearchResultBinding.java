/*
 * Gives typed access to the search-result tab's views: the failure panel, the empty-state block,
 * the list, the refresh container and the feedback text. inflate inflates detached and hands the
 * root to bind. bind finds each child under the root in declaration order and either returns a
 * binding or throws naming the first absent id.
 */
package com.netease.uu.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.netease.sj.R;
import com.netease.uu.common.databinding.LayoutLoadingFailedBinding;
import com.netease.uu.widget.UUSmartRefreshLayout;

/**
 * Views of a search result tab (layout fragment_search_result) that SearchResultFragment binds.
 */
public final class FragmentSearchResultBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LayoutLoadingFailedBinding layoutLoadingFailed;

  @NonNull
  public final LinearLayout llEmpty;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final UUSmartRefreshLayout refreshLayout;

  @NonNull
  public final TextView tvFeedback;

  /**
   * Public, so a binding can also be assembled from views held elsewhere. The arguments are stored
   * as given, without checks.
   */
  public FragmentSearchResultBinding(@NonNull ConstraintLayout rootView, @NonNull LayoutLoadingFailedBinding layoutLoadingFailed, @NonNull LinearLayout llEmpty, @NonNull RecyclerView recyclerView, @NonNull UUSmartRefreshLayout refreshLayout, @NonNull TextView tvFeedback) {
    this.rootView = rootView;
    this.layoutLoadingFailed = layoutLoadingFailed;
    this.llEmpty = llEmpty;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.tvFeedback = tvFeedback;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent only supplies layout params for the inflated root. Adding the root happens in the
    // next step and needs parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_search_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchResultBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id of the lookup in progress, so after a break it names the view that
    // was not found.
    missingId: {
      id = R.id.layout_loading_failed;
      // ViewBindings.findChildViewById searches only the descendants of rootView, not rootView
      // itself. The failure layout is searched first, so when several views are missing, its
      // absence is the one reported.
      View layoutLoadingFailedView = ViewBindings.findChildViewById(rootView, id);
      if (layoutLoadingFailedView == null) {
        break missingId;
      }
      // The included layout is wrapped in its own binding right away, before the other views are
      // searched.
      LayoutLoadingFailedBinding layoutLoadingFailed = LayoutLoadingFailedBinding.bind(layoutLoadingFailedView);
      id = R.id.ll_empty;
      LinearLayout llEmpty = ViewBindings.findChildViewById(rootView, id);
      if (llEmpty == null) {
        break missingId;
      }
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
      id = R.id.tv_feedback;
      TextView tvFeedback = ViewBindings.findChildViewById(rootView, id);
      if (tvFeedback == null) {
        break missingId;
      }
      // The root must be a ConstraintLayout for this cast to succeed.
      return new FragmentSearchResultBinding((ConstraintLayout) rootView, layoutLoadingFailed, llEmpty, recyclerView, refreshLayout, tvFeedback);
    }
    // For example, a layout without tv_feedback ends here with a NullPointerException whose
    // message ends in id/tv_feedback.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
