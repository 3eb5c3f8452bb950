package com.netease.uu.common.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.netease.sj.R;

/**
 * The root is typed as plain View, so no layout class is fixed. label and mask share a
 * type and swap silently if passed out of order.
 */
public final class LayoutLabelImageBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final ShapeableImageView image;

  @NonNull
  public final TextView label;

  @NonNull
  public final TextView mask;

  public LayoutLabelImageBinding(@NonNull View rootView, @NonNull ShapeableImageView image,
      @NonNull TextView label, @NonNull TextView mask) {
    this.rootView = rootView;
    this.image = image;
    this.label = label;
    this.mask = mask;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  /**
   * The layout is a merge, so rootView is the parent it was inflated into.
   */
  @NonNull
  public static LayoutLabelImageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.image;
      ShapeableImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }
      id = R.id.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }
      id = R.id.mask;
      TextView mask = ViewBindings.findChildViewById(rootView, id);
      if (mask == null) {
        break missingId;
      }
      return new LayoutLabelImageBinding(rootView, image, label, mask);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
