package com.netease.uu.common.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class ActivityTeamOptionsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final AppCompatImageView backButton;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final View divider;

  @NonNull
  public final EditText nameInput;

  @NonNull
  public final LinearLayout memberSection;

  @NonNull
  public final LayoutLoadingBinding loadingLayout;

  @NonNull
  public final RecyclerView optionList;

  @NonNull
  public final Toolbar toolbar;

  public ActivityTeamOptionsBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull AppCompatImageView backButton, @NonNull TextView titleText, @NonNull View divider,
      @NonNull EditText nameInput, @NonNull LinearLayout memberSection,
      @NonNull LayoutLoadingBinding loadingLayout, @NonNull RecyclerView optionList,
      @NonNull Toolbar toolbar) {
    this.rootLayout = rootLayout;
    this.backButton = backButton;
    this.titleText = titleText;
    this.divider = divider;
    this.nameInput = nameInput;
    this.memberSection = memberSection;
    this.loadingLayout = loadingLayout;
    this.optionList = optionList;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }

}
