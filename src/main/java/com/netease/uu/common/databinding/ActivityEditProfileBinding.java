/*
 * Gives typed access to the views of the edit profile screen, all under a root LinearLayout. These
 * are the avatar; the name, gender, birthday and title rows; the location and signature texts; a
 * user title view; an arrow image; and a badge image. It has only a public constructor and
 * getRoot. Callers must find each view themselves and pass the views in the order of the
 * constructor's parameters.
 */
package com.netease.uu.common.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.netease.uu.widget.UserTitleView;

public final class ActivityEditProfileBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final LinearLayout nameLayout;

  @NonNull
  public final ShapeableImageView avatarImage;

  @NonNull
  public final LinearLayout genderLayout;

  @NonNull
  public final TextView genderText;

  @NonNull
  public final LinearLayout birthdayLayout;

  @NonNull
  public final TextView birthdayText;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ImageView arrowImage;

  @NonNull
  public final TextView locationText;

  @NonNull
  public final TextView signatureText;

  @NonNull
  public final UserTitleView userTitleView;

  @NonNull
  public final LinearLayout titleLayout;

  @NonNull
  public final ImageView badgeImage;

  /**
   * Fourteen views are passed by position, and several share a type (TextView, LinearLayout,
   * ImageView). Swapping two same-typed arguments still compiles but wires the wrong view to a
   * field.
   */
  public ActivityEditProfileBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout nameLayout, @NonNull ShapeableImageView avatarImage,
      @NonNull LinearLayout genderLayout, @NonNull TextView genderText,
      @NonNull LinearLayout birthdayLayout, @NonNull TextView birthdayText,
      @NonNull ConstraintLayout contentLayout, @NonNull ImageView arrowImage,
      @NonNull TextView locationText, @NonNull TextView signatureText,
      @NonNull UserTitleView userTitleView, @NonNull LinearLayout titleLayout,
      @NonNull ImageView badgeImage) {
    this.rootLayout = rootView;
    this.nameLayout = nameLayout;
    this.avatarImage = avatarImage;
    this.genderLayout = genderLayout;
    this.genderText = genderText;
    this.birthdayLayout = birthdayLayout;
    this.birthdayText = birthdayText;
    this.contentLayout = contentLayout;
    this.arrowImage = arrowImage;
    this.locationText = locationText;
    this.signatureText = signatureText;
    this.userTitleView = userTitleView;
    this.titleLayout = titleLayout;
    this.badgeImage = badgeImage;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }

}
