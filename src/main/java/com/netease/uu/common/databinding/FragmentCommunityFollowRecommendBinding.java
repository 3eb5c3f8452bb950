package com.netease.uu.common.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for the follow recommendation page. It holds content and footer ConstraintLayouts, plus
 * loading and loading-failed sub-bindings.
 */
public final class FragmentCommunityFollowRecommendBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View dividerView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ImageView closeImage;

  @NonNull
  public final LayoutLoadingFailedBinding loadingFailedLayout;

  @NonNull
  public final LayoutLoadingBinding loadingLayout;

  @NonNull
  public final ConstraintLayout footerLayout;

  /**
   * Ten arguments in declaration order. contentLayout and footerLayout, and imageView and
   * closeImage, share types, so a swap compiles silently.
   */
  public FragmentCommunityFollowRecommendBinding(@NonNull ConstraintLayout rootView,
      @NonNull View dividerView, @NonNull ImageView imageView,
      @NonNull RecyclerView recyclerView, @NonNull Button actionButton,
      @NonNull ConstraintLayout contentLayout, @NonNull ImageView closeImage,
      @NonNull LayoutLoadingFailedBinding loadingFailedLayout,
      @NonNull LayoutLoadingBinding loadingLayout, @NonNull ConstraintLayout footerLayout) {
    this.rootView = rootView;
    this.dividerView = dividerView;
    this.imageView = imageView;
    this.recyclerView = recyclerView;
    this.actionButton = actionButton;
    this.contentLayout = contentLayout;
    this.closeImage = closeImage;
    this.loadingFailedLayout = loadingFailedLayout;
    this.loadingLayout = loadingLayout;
    this.footerLayout = footerLayout;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
