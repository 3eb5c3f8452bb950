package com.netease.uu.common.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for the user agreement dialog: the agreement text and its two buttons under a
 * RelativeLayout root.
 */
public final class DialogUserAgreementBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView content;

  @NonNull
  public final Button negative;

  @NonNull
  public final Button positive;

  /**
   * negative and positive share a type, so swapping those two arguments compiles and silently
   * mixes them up.
   */
  public DialogUserAgreementBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView content, @NonNull Button negative, @NonNull Button positive) {
    this.rootView = rootView;
    this.content = content;
    this.negative = negative;
    this.positive = positive;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}
