package com.netease.uu.common.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for the level-up dialog: title, message and a confirm button under a RelativeLayout
 * root.
 */
public final class DialogUserLevelUpBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final Button confirmButton;

  @NonNull
  public final TextView messageText;

  /**
   * The two TextViews are passed title first and message last, with the button between. A swap of
   * the two texts still compiles.
   */
  public DialogUserLevelUpBinding(@NonNull RelativeLayout rootView, @NonNull TextView titleText,
      @NonNull Button confirmButton, @NonNull TextView messageText) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.confirmButton = confirmButton;
    this.messageText = messageText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}
