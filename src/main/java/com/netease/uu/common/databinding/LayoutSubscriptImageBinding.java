/*
 * Holds a plain View root and three ShapeableImageViews: an icon and indicators named for the
 * right top and right bottom. The constructor is the only way to build an instance. Since all
 * three images share a type, argument position alone decides which view each field gets.
 */
package com.netease.uu.common.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;

public final class LayoutSubscriptImageBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final ShapeableImageView rightBottomIndicator;

  @NonNull
  public final ShapeableImageView rightTopIndicator;

  @NonNull
  public final ShapeableImageView rivIcon;

  public LayoutSubscriptImageBinding(@NonNull View rootView, @NonNull ShapeableImageView rightBottomIndicator,
      @NonNull ShapeableImageView rightTopIndicator, @NonNull ShapeableImageView rivIcon) {
    this.rootView = rootView;
    this.rightBottomIndicator = rightBottomIndicator;
    this.rightTopIndicator = rightTopIndicator;
    this.rivIcon = rivIcon;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}
