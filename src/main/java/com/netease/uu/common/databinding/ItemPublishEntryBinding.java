package com.netease.uu.common.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;

/**
 * Entry item binding with an icon and three text views under a ConstraintLayout root.
 */
public final class ItemPublishEntryBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView countText;

  @NonNull
  public final ShapeableImageView icon;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final TextView label;

  /**
   * countText, hintText and label are all TextView, so passing them out of order compiles but
   * binds the wrong views.
   */
  public ItemPublishEntryBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final TextView countText, @NonNull final ShapeableImageView icon,
      @NonNull final TextView hintText, @NonNull final TextView label) {
    this.rootView = rootView;
    this.countText = countText;
    this.icon = icon;
    this.hintText = hintText;
    this.label = label;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
