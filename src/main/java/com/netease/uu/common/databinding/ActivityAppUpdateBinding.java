package com.netease.uu.common.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * View references for the app update screen, kept in final fields that are set once.
 */
public final class ActivityAppUpdateBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final RelativeLayout installPanel;

  /**
   * This is a nested binding, not a view. Its views are reached through its own fields.
   */
  @NonNull
  public final ItemInstallBtnBinding installButton;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView versionText;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView sizeText;

  public ActivityAppUpdateBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout installPanel, @NonNull ItemInstallBtnBinding installButton,
      @NonNull TextView statusText, @NonNull TextView versionText,
      @NonNull ProgressBar progressBar, @NonNull TextView sizeText) {
    this.rootLayout = rootView;
    this.installPanel = installPanel;
    this.installButton = installButton;
    this.statusText = statusText;
    this.versionText = versionText;
    this.progressBar = progressBar;
    this.sizeText = sizeText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }

}
