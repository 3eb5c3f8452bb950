package com.netease.uu.common.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for the vote duration dialog: a close image and a RecyclerView under a CoordinatorLayout
 * root.
 */
public final class DialogVoteDurationBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final AppCompatImageView closeImage;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * References are fixed at construction. getRoot returns the CoordinatorLayout passed here.
   */
  public DialogVoteDurationBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppCompatImageView closeImage, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.closeImage = closeImage;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }


}
