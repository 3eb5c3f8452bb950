package com.netease.uu.common.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;

/**
 * Instances come only from the public constructor. Every argument must be non-null, and separator
 * is typed only as View.
 */
public final class ItemZoneToolBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View separator;

  @NonNull
  public final ShapeableImageView icon;

  @NonNull
  public final TextView label;

  public ItemZoneToolBinding(@NonNull ConstraintLayout rootView, @NonNull View separator,
      @NonNull ShapeableImageView icon, @NonNull TextView label) {
    this.rootView = rootView;
    this.separator = separator;
    this.icon = icon;
    this.label = label;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}
