package com.netease.uu.common.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Tail item of the followed user list. Only its root layout is exposed.
 */
public final class ItemFollowedUserListTailBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public ItemFollowedUserListTailBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}
