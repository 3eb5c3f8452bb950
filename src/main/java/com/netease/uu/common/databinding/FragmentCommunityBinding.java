/*
 * Binding whose root is its single FragmentContainerView field; no inflate or bind method here
 * sets that field.
 */
package com.netease.uu.common.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

public final class FragmentCommunityBinding implements ViewBinding {
  @NonNull
  public FragmentContainerView fragmentContainer;

  @Override
  @NonNull
  public final View getRoot() {
    return fragmentContainer;
  }
}
