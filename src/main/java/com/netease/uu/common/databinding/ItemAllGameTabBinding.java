/*
 * Holds a ConstraintLayout in a public, non-final rootView field and returns it from getRoot.
 */
package com.netease.uu.common.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ItemAllGameTabBinding implements ViewBinding {
  @NonNull
  public ConstraintLayout rootView;

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}
