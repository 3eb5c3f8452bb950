/*
 * Holds a RelativeLayout root and four child views, all passed in through its constructor; getRoot
 * returns the root.
 */
package com.netease.uu.common.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ItemPostListNoMoreFooterBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final RelativeLayout innerLayout;

  @NonNull
  public final TextView message;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Parameter order (innerLayout, progressBar, message, container) differs from field order.
   * rootView and innerLayout are both RelativeLayout, so swapping them compiles without error.
   */
  public ItemPostListNoMoreFooterBinding(@NonNull final RelativeLayout rootView,
      @NonNull final RelativeLayout innerLayout, @NonNull final ProgressBar progressBar,
      @NonNull final TextView message, @NonNull final LinearLayout container) {
    this.rootView = rootView;
    this.container = container;
    this.innerLayout = innerLayout;
    this.message = message;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
