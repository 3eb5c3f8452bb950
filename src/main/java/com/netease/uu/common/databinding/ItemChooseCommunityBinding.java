package com.netease.uu.common.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;

/**
 * Row for picking a community: an avatar, a name and a check box in a ConstraintLayout.
 */
public final class ItemChooseCommunityBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView avatar;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final AppCompatCheckBox checkBox;

  /**
   * AppCompatCheckBox is itself a TextView subclass, so passing it in the nameText slot still
   * compiles and binds the wrong view.
   */
  public ItemChooseCommunityBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView avatar, @NonNull TextView nameText,
      @NonNull AppCompatCheckBox checkBox) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.nameText = nameText;
    this.checkBox = checkBox;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}
