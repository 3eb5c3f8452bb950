package com.netease.uu.common.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;

/**
 * The root is typed as plain View, so no layout class is fixed. titleText and subtitleText share a
 * type and swap silently if passed out of order.
 */
public final class LayoutLabelImageBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final ShapeableImageView image;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  public LayoutLabelImageBinding(@NonNull View rootView, @NonNull ShapeableImageView image,
      @NonNull TextView titleText, @NonNull TextView subtitleText) {
    this.rootView = rootView;
    this.image = image;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}
