/*
 * Wraps a single RelativeLayout root, set once by the constructor and returned by getRoot, with no
 * child view fields at all.
 */
package com.netease.uu.common.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class LayoutLoadingFailedLightWithoutRetryBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  public LayoutLoadingFailedLightWithoutRetryBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}
