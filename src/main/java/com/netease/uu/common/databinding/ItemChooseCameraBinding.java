/*
 * Wraps R.layout.item_choose_camera, whose ConstraintLayout root is the only view it exposes. bind
 * performs no child lookups and just casts the root.
 */
package com.netease.uu.common.databinding;

import com.netease.sj.R;
import androidx.viewbinding.ViewBindings;
import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ItemChooseCameraBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public ItemChooseCameraBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChooseCameraBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates detached with parent supplying layout params, then attaches via addView only when
   * asked, which needs a non-null parent.
   */
  @NonNull
  public static ItemChooseCameraBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_choose_camera, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChooseCameraBinding bind(@NonNull View rootView) {
    // A root of any type other than ConstraintLayout fails here with a ClassCastException.
    return new ItemChooseCameraBinding((ConstraintLayout) rootView);
  }
}
