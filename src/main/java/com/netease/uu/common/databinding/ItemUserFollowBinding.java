package com.netease.uu.common.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.netease.uu.widget.LevelMedalView;
import com.netease.uu.widget.UserTitleView;

/**
 * Follow item binding: avatar, follow checkbox, level medal, user title and two text views.
 */
public final class ItemUserFollowBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView avatar;

  @NonNull
  public final AppCompatCheckBox followCheck;

  @NonNull
  public final LevelMedalView levelMedal;

  @NonNull
  public final TextView nickname;

  @NonNull
  public final TextView signature;

  @NonNull
  public final UserTitleView userTitle;

  /**
   * Parameters follow field order. nickname and signature are both TextView, so swapping them
   * compiles but binds the wrong views.
   */
  public ItemUserFollowBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final ShapeableImageView avatar, @NonNull final AppCompatCheckBox followCheck,
      @NonNull final LevelMedalView levelMedal, @NonNull final TextView nickname,
      @NonNull final TextView signature, @NonNull final UserTitleView userTitle) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.followCheck = followCheck;
    this.levelMedal = levelMedal;
    this.nickname = nickname;
    this.signature = signature;
    this.userTitle = userTitle;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
