package com.netease.uu.common.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;

/**
 * Game item binding: icon, name and select under a ConstraintLayout root.
 */
public final class ItemTeamUpGameBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView select;

  @NonNull
  public final ShapeableImageView icon;

  @NonNull
  public final TextView name;

  /**
   * Parameter order differs from field order, with select last. The three types are distinct, so a
   * misordered call fails to compile.
   */
  public ItemTeamUpGameBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final ShapeableImageView icon, @NonNull final TextView name,
      @NonNull final AppCompatImageView select) {
    this.rootView = rootView;
    this.select = select;
    this.icon = icon;
    this.name = name;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
