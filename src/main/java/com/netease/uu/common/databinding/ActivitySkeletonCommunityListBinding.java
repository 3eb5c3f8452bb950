/*
 * Implements ViewBinding with no fields and no factory methods. Its getRoot returns null, not a
 * view.
 */
package com.netease.uu.common.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ActivitySkeletonCommunityListBinding implements ViewBinding {
  @NonNull
  @Override
  public View getRoot() {
    return null;
  }
}
