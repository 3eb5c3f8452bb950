/*
 * Holds typed references to the views of a video controller under a RelativeLayout root. These are
 * a centre start button, an error container, a label image, a loading indicator, a position text,
 * a seek bar, a retry text and a sound control. Instances come only from the constructor, which
 * stores each argument unchanged in a final field.
 */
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
 * position and retry are both TextViews. Swapping them in the constructor call still
 * compiles but binds each field to the other view.
 */
public final class LayoutCommunityListVideoControllerBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView centerStart;

  @NonNull
  public final LinearLayout error;

  @NonNull
  public final LabelImageLayout labelImage;

  @NonNull
  public final ContentLoadingProgressBar loading;

  @NonNull
  public final TextView position;

  @NonNull
  public final SeekBar progress;

  @NonNull
  public final TextView retry;

  @NonNull
  public final ImageView soundControl;

  public LayoutCommunityListVideoControllerBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView centerStart, @NonNull LinearLayout error,
      @NonNull LabelImageLayout labelImage, @NonNull ContentLoadingProgressBar loading,
      @NonNull TextView position, @NonNull SeekBar progress, @NonNull TextView retry,
      @NonNull ImageView soundControl) {
    this.rootView = rootView;
    this.centerStart = centerStart;
    this.error = error;
    this.labelImage = labelImage;
    this.loading = loading;
    this.position = position;
    this.progress = progress;
    this.retry = retry;
    this.soundControl = soundControl;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}
