/*
 * Exposes a TextView as the root view of this binding through getRoot; the public field is not
 * final.
 */
package com.netease.uu.common.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ItemZoneListTabBinding implements ViewBinding {
  @NonNull
  public TextView rootView;

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}
