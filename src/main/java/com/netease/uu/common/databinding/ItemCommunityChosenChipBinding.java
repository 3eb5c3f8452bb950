/*
 * Holds a Chip in a public, non-final rootView field and returns it from getRoot as a plain View.
 */
package com.netease.uu.common.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.chip.Chip;

public final class ItemCommunityChosenChipBinding implements ViewBinding {
  @NonNull
  public Chip rootView;

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}
