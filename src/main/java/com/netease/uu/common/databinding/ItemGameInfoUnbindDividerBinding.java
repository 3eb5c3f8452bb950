package com.netease.uu.common.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Divider item with no child fields. The root layout is all it holds.
 */
public final class ItemGameInfoUnbindDividerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public ItemGameInfoUnbindDividerBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}
