/*
 * Binds the three child views of the item_will_chose_image layout to typed fields, so callers
 * reach them without repeated lookups. inflate builds the view tree and checks each required child
 * by id in a fixed order. Only then does it call the constructor, and the instance keeps those
 * same views for its whole life.
 */
package com.netease.uu.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.netease.sj.R;

public final class ItemWillChoseImageBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivDeleteChoseImage;

  @NonNull
  public final ShapeableImageView ivHadChoseImage;

  @NonNull
  public final ShapeableImageView viewMask;

  public ItemWillChoseImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivDeleteChoseImage, @NonNull ShapeableImageView ivHadChoseImage,
      @NonNull ShapeableImageView viewMask) {
    this.rootView = rootView;
    this.ivDeleteChoseImage = ivDeleteChoseImage;
    this.ivHadChoseImage = ivHadChoseImage;
    this.viewMask = viewMask;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWillChoseImageBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null root and attachToRoot false, the inflater returns the layout's own root view,
    // detached from any parent. The XML root's layout_ attributes get no parent to turn them into
    // LayoutParams.
    View rootView = inflater.inflate(R.layout.item_will_chose_image, null, false);
    // Set before each lookup so that, after a break, it still holds the id of the view that was
    // not found.
    int id;
    missingId: {
      id = R.id.iv_delete_chose_image;
      ImageView ivDeleteChoseImage = ViewBindings.findChildViewById(rootView, id);
      if (ivDeleteChoseImage == null) {
        break missingId;
      }

      id = R.id.iv_had_chose_image;
      ShapeableImageView ivHadChoseImage = ViewBindings.findChildViewById(rootView, id);
      if (ivHadChoseImage == null) {
        break missingId;
      }

      id = R.id.view_mask;
      ShapeableImageView viewMask = ViewBindings.findChildViewById(rootView, id);
      if (viewMask == null) {
        break missingId;
      }

      // Reached only after all three lookups succeed. If the root is not a ConstraintLayout, the
      // cast throws ClassCastException here.
      return new ItemWillChoseImageBinding((ConstraintLayout) rootView, ivDeleteChoseImage,
          ivHadChoseImage, viewMask);
    }
    // getResourceName gives the full package:type/entry name. For example, with iv_had_chose_image
    // absent, the message ends in the full resource name ending id/iv_had_chose_image.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
