/*
 * Wraps R.layout.item_game_info_unbind_divider and exposes only its ConstraintLayout root. bind
 * does no lookups and just casts the root.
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

  /**
   * Passes no parent, so the root is neither attached nor given layout params from one.
   */
  @NonNull
  public static ItemGameInfoUnbindDividerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGameInfoUnbindDividerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false; attachToParent true adds the root by addView, which needs a
    // non-null parent.
    View root = inflater.inflate(com.netease.sj.R.layout.item_game_info_unbind_divider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGameInfoUnbindDividerBinding bind(@NonNull View rootView) {
    // A root of another type fails here with a ClassCastException.
    return new ItemGameInfoUnbindDividerBinding((ConstraintLayout) rootView);
  }
}
