/*
 * Resolves the six views of R.layout.item_choose_image below its ConstraintLayout root: two inner
 * containers, an ImageView, two TextViews and a plain mask view. inflate inflates the layout and
 * forwards the root to bind, which looks the ids up one by one. It builds the binding only when
 * every one is present; otherwise it throws a NullPointerException with the resource name of the
 * first id not found.
 */
package com.netease.uu.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.netease.sj.R;

/**
 * A cell of the image picker's grid: the thumbnail, the choose mark with its order number and the
 * mask over chosen cells, or for a video its length.
 */
public final class ItemChooseImageBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clChooseImageRect;

  @NonNull
  public final ConstraintLayout clVideoInfoRect;

  @NonNull
  public final ImageView ivChooseImage;

  @NonNull
  public final TextView tvChooseImageLabel;

  @NonNull
  public final TextView tvVideoTime;

  @NonNull
  public final View viewMask;

  /**
   * clChooseImageRect and clVideoInfoRect share a type, as do tvChooseImageLabel and tvVideoTime.
   * Swapped arguments would therefore compile and bind each field to the other view.
   */
  public ItemChooseImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clChooseImageRect, @NonNull ConstraintLayout clVideoInfoRect,
      @NonNull ImageView ivChooseImage, @NonNull TextView tvChooseImageLabel,
      @NonNull TextView tvVideoTime, @NonNull View viewMask) {
    this.rootView = rootView;
    this.clChooseImageRect = clChooseImageRect;
    this.clVideoInfoRect = clVideoInfoRect;
    this.ivChooseImage = ivChooseImage;
    this.tvChooseImageLabel = tvChooseImageLabel;
    this.tvVideoTime = tvVideoTime;
    this.viewMask = viewMask;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChooseImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent with attachToParent false still gives the root layout params derived from
   * parent. Passing true adds it by addView and needs a non-null parent.
   */
  @NonNull
  public static ItemChooseImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_choose_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChooseImageBinding bind(@NonNull View rootView) {
    // Tracks the current lookup so that the failure message can name it.
    int id;
    missingId: {
      id = R.id.cl_choose_image_rect;
      ConstraintLayout clChooseImageRect = ViewBindings.findChildViewById(rootView, id);
      if (clChooseImageRect == null) break missingId;
      id = R.id.cl_video_info_rect;
      ConstraintLayout clVideoInfoRect = ViewBindings.findChildViewById(rootView, id);
      if (clVideoInfoRect == null) break missingId;
      id = R.id.iv_choose_image;
      ImageView ivChooseImage = ViewBindings.findChildViewById(rootView, id);
      if (ivChooseImage == null) break missingId;
      id = R.id.tv_choose_image_label;
      TextView tvChooseImageLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvChooseImageLabel == null) break missingId;
      id = R.id.tv_video_time;
      TextView tvVideoTime = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoTime == null) break missingId;
      id = R.id.view_mask;
      // viewMask is typed as a plain View, so any view type carrying view_mask satisfies this
      // check.
      View viewMask = ViewBindings.findChildViewById(rootView, id);
      if (viewMask == null) break missingId;
      return new ItemChooseImageBinding((ConstraintLayout) rootView, clChooseImageRect,
          clVideoInfoRect, ivChooseImage, tvChooseImageLabel, tvVideoTime, viewMask);
    }
    // Example: if only tv_video_time is missing, the first four lookups pass, the fifth breaks
    // with id set to R.id.tv_video_time, and view_mask is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
