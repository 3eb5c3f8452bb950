/*
 * Holds a RelativeLayout as the root of this binding. The constructor stores it and getRoot
 * returns it unchanged; no child views are bound.
 */
package com.netease.uu.common.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class LayoutLoadingFailedDarkWithoutRetryBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  public LayoutLoadingFailedDarkWithoutRetryBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}
