package com.netease.uu.common.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;

/**
 * The three images are named by position and passed in top, middle, bottom order after the root.
 * Swapping them still compiles.
 */
public final class LayoutSubscriptImageBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final ShapeableImageView topImage;

  @NonNull
  public final ShapeableImageView middleImage;

  @NonNull
  public final ShapeableImageView bottomImage;

  public LayoutSubscriptImageBinding(@NonNull View rootView, @NonNull ShapeableImageView topImage,
      @NonNull ShapeableImageView middleImage, @NonNull ShapeableImageView bottomImage) {
    this.rootView = rootView;
    this.topImage = topImage;
    this.middleImage = middleImage;
    this.bottomImage = bottomImage;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}
