/*
 * Holds the views of the built-in avatar screen: a root layout, a content layout, an avatar image
 * and an avatar grid. No inflate or bind helper is defined here. Instances come only from the
 * public constructor, so callers must locate the views themselves.
 */
package com.netease.uu.common.databinding;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ActivityBuiltInAvatarBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final ImageView avatarImage;

  @NonNull
  public final GridView avatarGrid;

  public ActivityBuiltInAvatarBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout contentLayout, @NonNull ImageView avatarImage,
      @NonNull GridView avatarGrid) {
    this.rootLayout = rootView;
    this.contentLayout = contentLayout;
    this.avatarImage = avatarImage;
    this.avatarGrid = avatarGrid;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }

}
