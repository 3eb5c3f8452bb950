package com.netease.uu.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.netease.sj.R;

import com.netease.uu.media.player.widget.VideoPlayer;

/**
 * The binding of a merge layout: its root is the parent it was inflated into, a plain View.
 * splashImage, bottomImage and jump are all ImageViews, so constructor position alone decides which
 * is which.
 */
public final class LayoutSplashBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final ImageView splashImage;

  @NonNull
  public final ImageView bottomImage;

  @NonNull
  public final ImageView jump;

  @NonNull
  public final TextView splashSkip;

  @NonNull
  public final VideoPlayer splashVideo;

  @NonNull
  public final View statusBar;

  /**
   * All seven arguments must be non-null. statusBar is typed only as View.
   */
  public LayoutSplashBinding(@NonNull View rootView, @NonNull ImageView splashImage,
      @NonNull ImageView bottomImage, @NonNull ImageView jump, @NonNull TextView splashSkip,
      @NonNull VideoPlayer splashVideo, @NonNull View statusBar) {
    this.rootView = rootView;
    this.splashImage = splashImage;
    this.bottomImage = bottomImage;
    this.jump = jump;
    this.splashSkip = splashSkip;
    this.splashVideo = splashVideo;
    this.statusBar = statusBar;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  /** The layout's views go straight into parent, which becomes the binding's root. */
  @NonNull
  public static LayoutSplashBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    inflater.inflate(R.layout.layout_splash, parent);
    return new LayoutSplashBinding(parent, parent.findViewById(R.id.splash_image),
        parent.findViewById(R.id.bottom_image), parent.findViewById(R.id.jump),
        parent.findViewById(R.id.splash_skip), parent.findViewById(R.id.splash_video),
        parent.findViewById(R.id.status_bar));
  }

}
