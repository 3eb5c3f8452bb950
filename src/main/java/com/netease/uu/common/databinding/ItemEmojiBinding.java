package com.netease.uu.common.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * The root is itself an ImageView, and overlay is a second ImageView held separately.
 */
public final class ItemEmojiBinding implements ViewBinding {
  @NonNull
  public final ImageView rootView;

  @NonNull
  public final ImageView overlay;

  public ItemEmojiBinding(@NonNull ImageView rootView, @NonNull ImageView overlay) {
    this.rootView = rootView;
    this.overlay = overlay;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}
