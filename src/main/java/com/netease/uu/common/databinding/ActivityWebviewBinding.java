package com.netease.uu.common.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.netease.uu.widget.ProgressView;

/**
 * Binds a toolbar with title, back and refresh icons and a ProgressView under a RelativeLayout
 * root.
 */
public final class ActivityWebviewBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final ProgressView progressBar;

  @NonNull
  public final AppCompatImageView refreshButton;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final Toolbar toolbar;

  /**
   * backButton is an ImageView and refreshButton an AppCompatImageView; the latter is also an
   * ImageView, so either could be passed for backButton without a compile error.
   */
  public ActivityWebviewBinding(@NonNull RelativeLayout rootLayout,
      @NonNull ImageView backButton, @NonNull ProgressView progressBar,
      @NonNull AppCompatImageView refreshButton, @NonNull TextView titleText,
      @NonNull Toolbar toolbar) {
    this.rootLayout = rootLayout;
    this.backButton = backButton;
    this.progressBar = progressBar;
    this.refreshButton = refreshButton;
    this.titleText = titleText;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }

}
