package com.netease.uu.common.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Declares no view fields, so nothing beyond getRoot is exposed.
 */
public final class ActivityCollectionBinding implements ViewBinding {
  @NonNull
  @Override
  public View getRoot() {
    return null;
  }

}
