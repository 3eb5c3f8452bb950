/*
 * Wraps R.layout.item_comment_loading, whose root is a LottieAnimationView and the only view
 * exposed. bind does no lookups and just casts the root.
 */
package com.netease.uu.common.databinding;

import androidx.viewbinding.ViewBindings;
import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;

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

  @NonNull
  public static ItemCommentLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is added to parent only when attachToParent is true, and parent must then be
   * non-null; otherwise parent only lends layout params.
   */
  @NonNull
  public static ItemCommentLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(com.netease.sj.R.layout.item_comment_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCommentLoadingBinding bind(@NonNull View rootView) {
    // Fails with a ClassCastException if the root is not a LottieAnimationView.
    return new ItemCommentLoadingBinding((LottieAnimationView) rootView);
  }
}
