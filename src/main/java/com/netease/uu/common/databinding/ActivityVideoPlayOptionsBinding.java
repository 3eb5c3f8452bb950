/*
 * Holds a LinearLayout root and a RadioGroup passed to the constructor, and getRoot returns the
 * root. With no inflate or bind, the caller finds both views and no check runs.
 */
package com.netease.uu.common.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ActivityVideoPlayOptionsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final RadioGroup speedGroup;

  public ActivityVideoPlayOptionsBinding(@NonNull LinearLayout rootLayout,
      @NonNull RadioGroup speedGroup) {
    this.rootLayout = rootLayout;
    this.speedGroup = speedGroup;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }

}
