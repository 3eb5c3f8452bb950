package com.netease.uu.common.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.netease.uu.widget.LevelMedalView;
import com.netease.uu.widget.UserTitleView;

/**
 * Person item binding: avatar, level medal, user title and four text views under a
 * ConstraintLayout root.
 */
public final class ItemSearchPersonBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView avatar;

  @NonNull
  public final TextView detail;

  @NonNull
  public final TextView extra;

  @NonNull
  public final LevelMedalView levelMedal;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final UserTitleView userTitle;

  /**
   * Parameter order differs from field order: levelMedal comes before extra. detail, extra, name
   * and subtitle are all TextView, so a swapped pair still compiles.
   */
  public ItemSearchPersonBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final ShapeableImageView avatar, @NonNull final TextView detail,
      @NonNull final LevelMedalView levelMedal, @NonNull final TextView extra,
      @NonNull final TextView name, @NonNull final TextView subtitle,
      @NonNull final UserTitleView userTitle) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.detail = detail;
    this.extra = extra;
    this.levelMedal = levelMedal;
    this.name = name;
    this.subtitle = subtitle;
    this.userTitle = userTitle;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
