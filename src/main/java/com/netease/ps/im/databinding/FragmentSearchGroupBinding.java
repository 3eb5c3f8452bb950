/*
 * Gives typed access to the views of the fragment_search_group layout: a search bar, a refresh
 * layout around a recycler view, an empty-state block with its text and feedback view, and the
 * loading and load-failed includes, each wrapped in its own binding. Callers either inflate the
 * layout, which then passes the new root to bind, or call bind on a root they already hold. bind
 * finds every child by ID before it builds the object, so an instance made by bind has every field
 * set. A missing view ends in a NullPointerException that names it, never in a partial binding.
 */
package com.netease.ps.im.databinding;

import androidx.viewbinding.ViewBindings;
import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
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

public final class FragmentSearchGroupBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final LayoutLoadingFailedBinding layoutLoadingFailed;

    @NonNull
    public final LinearLayout searchBar;

    @NonNull
    public final LayoutLoadingBinding loading;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final UUSmartRefreshLayout refreshLayout;

    @NonNull
    public final TextView emptyText;

  @NonNull
  public final LinearLayout llEmpty;

  @NonNull
  public final TextView tvFeedback;

    /**
     * Stores the given views as they are, with no lookup or check; bind is the path that confirms
     * each argument was found.
     */
    public FragmentSearchGroupBinding(@NonNull ConstraintLayout rootLayout,
                                      @NonNull LayoutLoadingFailedBinding layoutLoadingFailed,
                                      @NonNull LinearLayout searchBar,
                                      @NonNull LayoutLoadingBinding loading,
                                      @NonNull RecyclerView recyclerView,
                                      @NonNull UUSmartRefreshLayout refreshLayout,
                                      @NonNull TextView emptyText,
      @NonNull LinearLayout llEmpty,
      @NonNull TextView tvFeedback) {
        this.rootLayout = rootLayout;
        this.layoutLoadingFailed = layoutLoadingFailed;
        this.searchBar = searchBar;
        this.loading = loading;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.emptyText = emptyText;
    this.llEmpty = llEmpty;
    this.tvFeedback = tvFeedback;
    }

    @NonNull
    @Override
    public final View getRoot() {
        // The root is the ConstraintLayout that bind cast from the view it was given.
        return rootLayout;
    }

  @NonNull
  public static FragmentSearchGroupBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root takes no layout params from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchGroupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is passed with attach false and the root is added afterwards; when attachToParent
    // is true the parent must not be null, since addView is called on it.
    View root = inflater.inflate(com.netease.sj.R.layout.fragment_search_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchGroupBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each step sets id before it searches, so on any miss the break leaves id naming exactly that
    // view; lookups run in the order written and stop at the first missing one.
    missingId: {
      id = com.netease.sj.R.id.layout_loading_failed;
      View layoutLoadingFailed = ViewBindings.findChildViewById(rootView, id);
      if (layoutLoadingFailed == null) {
        break missingId;
      }
      // The include is bound through its own bind as soon as it is found, before the later lookups
      // run.
      LayoutLoadingFailedBinding binding_layoutLoadingFailed = LayoutLoadingFailedBinding.bind(layoutLoadingFailed);

      id = com.netease.sj.R.id.search_bar;
      LinearLayout searchBar = ViewBindings.findChildViewById(rootView, id);
      if (searchBar == null) {
        break missingId;
      }

      id = com.netease.sj.R.id.loading;
      View loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }
      LayoutLoadingBinding binding_loading = LayoutLoadingBinding.bind(loading);

      id = com.netease.sj.R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = com.netease.sj.R.id.refreshLayout;
      UUSmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = com.netease.sj.R.id.empty_text;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      id = com.netease.sj.R.id.ll_empty;
      LinearLayout llEmpty = ViewBindings.findChildViewById(rootView, id);
      if (llEmpty == null) {
        break missingId;
      }

      id = com.netease.sj.R.id.tv_feedback;
      TextView tvFeedback = ViewBindings.findChildViewById(rootView, id);
      if (tvFeedback == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout; a root of another type fails here with
      // ClassCastException rather than the missing-ID error.
      return new FragmentSearchGroupBinding((ConstraintLayout) rootView, binding_layoutLoadingFailed, searchBar, binding_loading, recyclerView, refreshLayout, emptyText, llEmpty, tvFeedback);
    }
    // Reached only through a break; getResourceName turns the numeric id into its resource name,
    // so a missing search_bar gives a message that ends in that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
