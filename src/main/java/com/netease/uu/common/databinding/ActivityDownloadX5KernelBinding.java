/*
 * Binds the X5 kernel download activity layout: an icon, a circular progress indicator and a
 * content layout under a root FrameLayout. inflate creates the tree and calls bind. bind finds the
 * three children by id in order and either returns the binding or throws a NullPointerException
 * carrying the missing view's resource name.
 */
package com.netease.uu.common.databinding;

import com.netease.sj.R;
import androidx.viewbinding.ViewBindings;
import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.progressindicator.CircularProgressIndicator;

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

  @NonNull
  public static ActivityDownloadX5KernelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDownloadX5KernelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent supplies layout params only. Adding the view to it is done by hand when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_download_x5_kernel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDownloadX5KernelBinding bind(@NonNull View rootView) {
    int id;
    // Each id is recorded before its lookup, so breaking out of this block leaves the failing id
    // behind for the message.
    missingId: {
      id = R.id.icon_image;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) break missingId;
      id = R.id.progress_indicator;
      CircularProgressIndicator progressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (progressIndicator == null) break missingId;
      id = R.id.content_layout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) break missingId;
      // The root must be a FrameLayout or this cast throws ClassCastException.
      return new ActivityDownloadX5KernelBinding((FrameLayout) rootView, iconImage, progressIndicator, contentLayout);
    }
    // Example: if progress_indicator is absent, id still holds that id and the message ends with
    // its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
