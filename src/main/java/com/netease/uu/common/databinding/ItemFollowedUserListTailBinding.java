/*
 * Wraps R.layout.item_followed_user_list_tail and exposes only its ConstraintLayout root. bind
 * runs no lookups and simply casts the root.
 */
package com.netease.uu.common.databinding;

import androidx.viewbinding.ViewBindings;
import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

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

  @NonNull
  public static ItemFollowedUserListTailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates detached, with parent lending layout params, then adds the root to parent only if
   * attachToParent is true, which needs a non-null parent.
   */
  @NonNull
  public static ItemFollowedUserListTailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(com.netease.sj.R.layout.item_followed_user_list_tail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFollowedUserListTailBinding bind(@NonNull View rootView) {
    // Throws a ClassCastException when the root is not a ConstraintLayout.
    return new ItemFollowedUserListTailBinding((ConstraintLayout) rootView);
  }
}
