/*
 * Defines only the ViewBinding interface's getRoot, with no fields, constructor or factory methods
 * of its own.
 */
package com.netease.uu.common.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class LayoutSpinnerDefaultHeaderBinding implements ViewBinding {
  @Override
  @NonNull
  public final View getRoot() {
    return null;
  }

}
