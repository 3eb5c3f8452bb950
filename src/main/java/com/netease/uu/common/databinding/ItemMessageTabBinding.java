/*
 * A ViewBinding whose root is a single TextView; rootView is public and not final, so getRoot
 * returns whatever was last assigned to it, or null until something is.
 */
package com.netease.uu.common.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ItemMessageTabBinding implements ViewBinding {
  @NonNull
  public TextView rootView;

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
