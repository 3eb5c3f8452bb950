package com.netease.uu.common.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;

/**
 * The Lottie animation view is the root itself, so there is no layout around it to hold other
 * views.
 */
public final class ItemCommentLoadingBinding implements ViewBinding {
  @NonNull
  public final LottieAnimationView rootView;

  public ItemCommentLoadingBinding(@NonNull LottieAnimationView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}
