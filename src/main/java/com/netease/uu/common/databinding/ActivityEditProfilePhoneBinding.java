/*
 * Holds the root ConstraintLayout of the edit profile phone screen and one inner ConstraintLayout
 * for the phone row. It is created only through the public constructor, and getRoot returns the
 * root.
 */
package com.netease.uu.common.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ActivityEditProfilePhoneBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ConstraintLayout phoneLayout;

  public ActivityEditProfilePhoneBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout phoneLayout) {
    this.rootLayout = rootView;
    this.phoneLayout = phoneLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }

}
