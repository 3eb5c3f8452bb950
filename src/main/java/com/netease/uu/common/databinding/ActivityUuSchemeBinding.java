/*
 * Has no fields and no factory methods, and getRoot returns null for every instance.
 */
package com.netease.uu.common.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ActivityUuSchemeBinding implements ViewBinding {
  @NonNull
  @Override
  public View getRoot() {
    return null;
  }
}
