package com.netease.uu.common.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.netease.uu.media.player.widget.VideoPlayer;

/**
 * The root is a plain View. backgroundImage, logoImage and adImage are all ImageViews, so
 * constructor position alone decides which is which.
 */
public final class LayoutSplashBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final ImageView backgroundImage;

  @NonNull
  public final ImageView logoImage;

  @NonNull
  public final ImageView adImage;

  @NonNull
  public final TextView skipText;

  @NonNull
  public final VideoPlayer videoPlayer;

  @NonNull
  public final View mask;

  /**
   * All seven arguments must be non-null. mask is typed only as View.
   */
  public LayoutSplashBinding(@NonNull View rootView, @NonNull ImageView backgroundImage,
      @NonNull ImageView logoImage, @NonNull ImageView adImage, @NonNull TextView skipText,
      @NonNull VideoPlayer videoPlayer, @NonNull View mask) {
    this.rootView = rootView;
    this.backgroundImage = backgroundImage;
    this.logoImage = logoImage;
    this.adImage = adImage;
    this.skipText = skipText;
    this.videoPlayer = videoPlayer;
    this.mask = mask;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}
