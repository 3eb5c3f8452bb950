package com.netease.uu.common.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.chip.Chip;

/**
 * The Chip itself is the root, with no layout around it.
 */
public final class ItemCarTeamOptionsBinding implements ViewBinding {
  @NonNull
  public Chip rootView;

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}
