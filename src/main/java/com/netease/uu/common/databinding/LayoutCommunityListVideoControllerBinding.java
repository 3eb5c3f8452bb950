package com.netease.uu.common.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.viewbinding.ViewBinding;

import com.netease.uu.widget.LabelImageLayout;

/**
 * currentTime and totalTime are both TextViews. Swapping them in the constructor call still
 * compiles but binds each field to the other view.
 */
public final class LayoutCommunityListVideoControllerBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView playButton;

  @NonNull
  public final LinearLayout bottomBar;

  @NonNull
  public final LabelImageLayout coverImage;

  @NonNull
  public final ContentLoadingProgressBar loadingBar;

  @NonNull
  public final TextView currentTime;

  @NonNull
  public final SeekBar progressSeekBar;

  @NonNull
  public final TextView totalTime;

  @NonNull
  public final ImageView fullscreenButton;

  /**
   * Takes nine non-null views in field order. The fields are final, so the set of views is fixed
   * for the binding's life.
   */
  public LayoutCommunityListVideoControllerBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView playButton, @NonNull LinearLayout bottomBar,
      @NonNull LabelImageLayout coverImage, @NonNull ContentLoadingProgressBar loadingBar,
      @NonNull TextView currentTime, @NonNull SeekBar progressSeekBar, @NonNull TextView totalTime,
      @NonNull ImageView fullscreenButton) {
    this.rootView = rootView;
    this.playButton = playButton;
    this.bottomBar = bottomBar;
    this.coverImage = coverImage;
    this.loadingBar = loadingBar;
    this.currentTime = currentTime;
    this.progressSeekBar = progressSeekBar;
    this.totalTime = totalTime;
    this.fullscreenButton = fullscreenButton;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}
