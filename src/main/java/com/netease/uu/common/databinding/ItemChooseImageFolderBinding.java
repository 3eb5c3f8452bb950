/*
 * Binds one row of the image picker's folder list. inflate creates the row detached, optionally
 * adds it to parent, and passes it to bind. bind finds the four children under the root in order
 * and builds the binding, or throws naming the first id not found. Unlike most bindings here, the
 * root field is public.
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

/** A row of the picker's folder list: cover, name, count and the mark of the folder shown. */
public final class ItemChooseImageFolderBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivFolderImage;

  @NonNull
  public final TextView tvFolderImageSize;

  @NonNull
  public final TextView tvFolderName;

  /**
   * Declared as a plain View, so any view class under view_folder_chose_label satisfies the
   * lookup.
   */
  @NonNull
  public final View viewFolderChoseLabel;

  private ItemChooseImageFolderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivFolderImage, @NonNull TextView tvFolderImageSize,
      @NonNull TextView tvFolderName, @NonNull View viewFolderChoseLabel) {
    this.rootView = rootView;
    this.ivFolderImage = ivFolderImage;
    this.tvFolderImageSize = tvFolderImageSize;
    this.tvFolderName = tvFolderName;
    this.viewFolderChoseLabel = viewFolderChoseLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChooseImageFolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChooseImageFolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only provides layout params here. When attachToParent is true, parent must be
    // non-null for the addView below.
    View root = inflater.inflate(R.layout.item_choose_image_folder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChooseImageFolderBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the current lookup, so the first missing view is the one reported, and the views
    // after it are not searched.
    missingId: {
      id = R.id.iv_folder_image;
      // findChildViewById searches only below rootView. A view of a non-ImageView class at this id
      // fails the cast with ClassCastException.
      ImageView ivFolderImage = ViewBindings.findChildViewById(rootView, id);
      if (ivFolderImage == null) break missingId;
      id = R.id.tv_folder_image_size;
      TextView tvFolderImageSize = ViewBindings.findChildViewById(rootView, id);
      if (tvFolderImageSize == null) break missingId;
      id = R.id.tv_folder_name;
      TextView tvFolderName = ViewBindings.findChildViewById(rootView, id);
      if (tvFolderName == null) break missingId;
      id = R.id.view_folder_chose_label;
      View viewFolderChoseLabel = ViewBindings.findChildViewById(rootView, id);
      if (viewFolderChoseLabel == null) break missingId;
      // The root must be a ConstraintLayout for this cast.
      return new ItemChooseImageFolderBinding((ConstraintLayout) rootView, ivFolderImage,
          tvFolderImageSize, tvFolderName, viewFolderChoseLabel);
    }
    // For example, a layout without iv_folder_image yields a message ending in id/iv_folder_image.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
