package com.netease.uu.common.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for the user agreement dialog: a message text and two buttons under a RelativeLayout
 * root.
 */
public final class DialogUserAgreementBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final Button firstButton;

  @NonNull
  public final Button secondButton;

  /**
   * firstButton and secondButton share a type, so swapping those two arguments compiles and
   * silently mixes them up.
   */
  public DialogUserAgreementBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView messageText, @NonNull Button firstButton, @NonNull Button secondButton) {
    this.rootView = rootView;
    this.messageText = messageText;
    this.firstButton = firstButton;
    this.secondButton = secondButton;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}
