package com.netease.uu.common.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

/**
 * Twenty child views plus the root. All fields are final, so an instance cannot be pointed at a
 * different layout.
 */
public final class LayoutPostMediaVideoControllerBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView thumbnail;

  @NonNull
  public final LinearLayout loadingLayout;

  @NonNull
  public final LinearLayout pauseLayout;

  @NonNull
  public final ProgressBar loadingProgress;

  @NonNull
  public final LinearLayout speedLayout;

  @NonNull
  public final TextView speedText;

  @NonNull
  public final ProgressBar speedProgress;

  @NonNull
  public final LinearLayout volumeLayout;

  @NonNull
  public final ProgressBar volumeProgress;

  @NonNull
  public final TextView volumeText;

  @NonNull
  public final LinearLayout brightnessLayout;

  @NonNull
  public final ImageView brightnessIcon;

  @NonNull
  public final ImageView volumeIcon;

  @NonNull
  public final LinearLayout forwardLayout;

  @NonNull
  public final TextView forwardText;

  @NonNull
  public final TextView durationText;

  @NonNull
  public final SeekBar progressSeekBar;

  @NonNull
  public final SeekBar volumeSeekBar;

  @NonNull
  public final ImageView playIcon;

  @NonNull
  public final AppCompatImageView fullscreenButton;

  /**
   * Takes twenty-one arguments in field order. Several share a type: loadingProgress,
   * speedProgress and volumeProgress are ProgressBars; progressSeekBar and volumeSeekBar are
   * SeekBars; brightnessIcon and volumeIcon are ImageViews; four fields are TextViews. A
   * misordered call still compiles but binds the wrong views.
   */
  public LayoutPostMediaVideoControllerBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView thumbnail, @NonNull LinearLayout loadingLayout,
      @NonNull LinearLayout pauseLayout, @NonNull ProgressBar loadingProgress,
      @NonNull LinearLayout speedLayout, @NonNull TextView speedText,
      @NonNull ProgressBar speedProgress, @NonNull LinearLayout volumeLayout,
      @NonNull ProgressBar volumeProgress, @NonNull TextView volumeText,
      @NonNull LinearLayout brightnessLayout, @NonNull ImageView brightnessIcon,
      @NonNull ImageView volumeIcon, @NonNull LinearLayout forwardLayout,
      @NonNull TextView forwardText, @NonNull TextView durationText,
      @NonNull SeekBar progressSeekBar, @NonNull SeekBar volumeSeekBar, @NonNull ImageView playIcon,
      @NonNull AppCompatImageView fullscreenButton) {
    this.rootView = rootView;
    this.thumbnail = thumbnail;
    this.loadingLayout = loadingLayout;
    this.pauseLayout = pauseLayout;
    this.loadingProgress = loadingProgress;
    this.speedLayout = speedLayout;
    this.speedText = speedText;
    this.speedProgress = speedProgress;
    this.volumeLayout = volumeLayout;
    this.volumeProgress = volumeProgress;
    this.volumeText = volumeText;
    this.brightnessLayout = brightnessLayout;
    this.brightnessIcon = brightnessIcon;
    this.volumeIcon = volumeIcon;
    this.forwardLayout = forwardLayout;
    this.forwardText = forwardText;
    this.durationText = durationText;
    this.progressSeekBar = progressSeekBar;
    this.volumeSeekBar = volumeSeekBar;
    this.playIcon = playIcon;
    this.fullscreenButton = fullscreenButton;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}
