package com.netease.uu.common.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for the zone preference dialog under a CoordinatorLayout root.
 */
public final class DialogZonePreferenceBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final AppCompatImageView imageView;

  /**
   * loadingLayout and loadingFailedLayout are nested bindings rather than views. Reach their own
   * views and roots through them.
   */
  @NonNull
  public final LayoutLoadingBinding loadingLayout;

  @NonNull
  public final LayoutLoadingFailedBinding loadingFailedLayout;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Each argument is stored unchanged in its final field. The two nested bindings have different
   * types, so they cannot be swapped by mistake.
   */
  public DialogZonePreferenceBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull AppCompatImageView imageView,
      @NonNull LayoutLoadingBinding loadingLayout,
      @NonNull LayoutLoadingFailedBinding loadingFailedLayout, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.imageView = imageView;
    this.loadingLayout = loadingLayout;
    this.loadingFailedLayout = loadingFailedLayout;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}
