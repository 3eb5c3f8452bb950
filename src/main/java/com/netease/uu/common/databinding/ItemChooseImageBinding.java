package com.netease.uu.common.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Cell for choosing an image: an image area with an overlay, a title and count text, and a
 * divider.
 */
public final class ItemChooseImageBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout imageLayout;

  @NonNull
  public final ConstraintLayout overlayLayout;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView countText;

  /**
   * Typed only as View, so a view of any type can serve as the divider.
   */
  @NonNull
  public final View divider;

  /**
   * titleText and countText share a type, as do the three ConstraintLayouts. Swapping any of them
   * compiles but binds the wrong view.
   */
  public ItemChooseImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout imageLayout, @NonNull ConstraintLayout overlayLayout,
      @NonNull ImageView imageView, @NonNull TextView titleText, @NonNull TextView countText,
      @NonNull View divider) {
    this.rootView = rootView;
    this.imageLayout = imageLayout;
    this.overlayLayout = overlayLayout;
    this.imageView = imageView;
    this.titleText = titleText;
    this.countText = countText;
    this.divider = divider;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}
