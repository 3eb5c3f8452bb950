/*
 * Holds the views of the avatar crop screen: a title, a PhotoView and a hint text inside a root
 * RelativeLayout. No inflate or bind helper exists here. Instances are made only through the
 * public constructor, with views the caller already has.
 */
package com.netease.uu.common.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.netease.ps.photoviewer.PhotoView;

public final class ActivityCropAvatarBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final PhotoView photoView;

  @NonNull
  public final TextView hintText;

  public ActivityCropAvatarBinding(@NonNull RelativeLayout rootView, @NonNull TextView titleText,
      @NonNull PhotoView photoView, @NonNull TextView hintText) {
    this.rootLayout = rootView;
    this.titleText = titleText;
    this.photoView = photoView;
    this.hintText = hintText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }

}
