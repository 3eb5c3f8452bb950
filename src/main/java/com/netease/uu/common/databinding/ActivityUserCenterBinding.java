package com.netease.uu.common.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

/**
 * Root is the FragmentContainerView itself; no separate layout wraps it here.
 */
public final class ActivityUserCenterBinding implements ViewBinding {
  @NonNull
  public FragmentContainerView fragmentContainer;

  @NonNull
  @Override
  public View getRoot() {
    return fragmentContainer;
  }
}
