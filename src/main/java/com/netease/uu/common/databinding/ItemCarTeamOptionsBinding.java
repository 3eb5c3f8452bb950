/*
 * Wraps a layout whose root is itself a Chip: R.layout.item_car_team_options is inflated, and bind
 * only casts that root, with no child lookups.
 */
package com.netease.uu.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.chip.Chip;

public final class ItemCarTeamOptionsBinding implements ViewBinding {
  /**
   * Unlike most bindings this field is not final, so it can be reassigned after construction.
   */
  @NonNull
  public Chip rootView;

  public ItemCarTeamOptionsBinding(@NonNull Chip rootView) {
    this.rootView = rootView;
  }

  /**
   * Narrows the ViewBinding return type to Chip, so callers need no cast.
   */
  @Override
  @NonNull
  public final Chip getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCarTeamOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCarTeamOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(com.netease.sj.R.layout.item_car_team_options, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCarTeamOptionsBinding bind(@NonNull View rootView) {
    // An explicit null check that raises a NullPointerException with the message rootView; a root
    // of another type fails at the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new ItemCarTeamOptionsBinding((Chip) rootView);
  }

}
