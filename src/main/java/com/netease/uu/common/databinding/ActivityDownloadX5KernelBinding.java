package com.netease.uu.common.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.progressindicator.CircularProgressIndicator;

/**
 * View references for the X5 kernel download screen, kept in final fields.
 */
public final class ActivityDownloadX5KernelBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootLayout;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final CircularProgressIndicator progressIndicator;

  @NonNull
  public final ConstraintLayout contentLayout;

  public ActivityDownloadX5KernelBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView iconImage,
      @NonNull CircularProgressIndicator progressIndicator,
      @NonNull ConstraintLayout contentLayout) {
    this.rootLayout = rootView;
    this.iconImage = iconImage;
    this.progressIndicator = progressIndicator;
    this.contentLayout = contentLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }

}
