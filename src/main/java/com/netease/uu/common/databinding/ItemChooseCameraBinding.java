package com.netease.uu.common.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binds only the root layout. No child view of this item is exposed as a field.
 */
public final class ItemChooseCameraBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public ItemChooseCameraBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}
