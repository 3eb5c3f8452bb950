/*
 * Wraps the fans list views in one object: an empty-state text, a refresh layout, a recycler view,
 * and the loading and loading-failed sub-layouts with their own bindings. inflate creates the
 * layout and passes its root to bind, and bind can also be called on a root inflated elsewhere.
 * Every view is required. bind checks them in declaration order and throws for the first one it
 * cannot find, so each view it looks up directly is non-null in the result.
 */
package com.netease.uu.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.netease.sj.R;
import com.netease.uu.widget.UUSmartRefreshLayout;

/**
 * Views of fragment_fans_list (the fans/follows list of a user), as ViewBinding generates them.
 */
public final class FragmentFansListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView empty;

  @NonNull
  public final LayoutLoadingFailedBinding layoutLoadingFailed;

  @NonNull
  public final LayoutLoadingBinding loading;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final UUSmartRefreshLayout refreshLayout;

  private FragmentFansListBinding(@NonNull FrameLayout rootView, @NonNull TextView empty,
      @NonNull LayoutLoadingFailedBinding layoutLoadingFailed,
      @NonNull LayoutLoadingBinding loading, @NonNull RecyclerView recyclerView,
      @NonNull UUSmartRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.empty = empty;
    this.layoutLoadingFailed = layoutLoadingFailed;
    this.loading = loading;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFansListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFansListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached and then added by hand, so the parent's layout params apply
    // while bind still gets the inflated root. Passing attachToParent true with a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.fragment_fans_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFansListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.empty;
      // findChildViewById searches only the descendants of rootView, never rootView itself, so an
      // id placed on the root element would not satisfy this lookup.
      TextView empty = ViewBindings.findChildViewById(rootView, id);
      if (empty == null) {
        break missingId;
      }
      id = R.id.layout_loading_failed;
      View layoutLoadingFailed = ViewBindings.findChildViewById(rootView, id);
      if (layoutLoadingFailed == null) {
        break missingId;
      }
      // The included layout is bound right after its view is found. A view missing inside it
      // therefore makes its own bind fail before recycler_view and refresh_layout are checked.
      LayoutLoadingFailedBinding binding_layoutLoadingFailed = LayoutLoadingFailedBinding.bind(layoutLoadingFailed);
      id = R.id.loading;
      View loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }
      LayoutLoadingBinding binding_loading = LayoutLoadingBinding.bind(loading);
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }
      id = R.id.refresh_layout;
      UUSmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }
      return new FragmentFansListBinding((FrameLayout) rootView, empty, binding_layoutLoadingFailed,
          binding_loading, recyclerView, refreshLayout);
    }
    // Reached only through a break, with id still holding the id of the lookup that failed; that
    // id's resource name goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
