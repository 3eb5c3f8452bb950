/*
 * Wraps R.layout.item_install_btn, whose root is a TextView and the only view exposed. bind checks
 * the root for null and casts it.
 */
package com.netease.uu.common.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import com.netease.sj.R;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ItemInstallBtnBinding implements ViewBinding {
  @NonNull
  public final TextView rootView;

  public ItemInstallBtnBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }


  @NonNull
  public static ItemInstallBtnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is inflated detached and added to parent only when attachToParent is true, which then
   * needs a non-null parent.
   */
  @NonNull
  public static ItemInstallBtnBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_install_btn, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInstallBtnBinding bind(@NonNull View rootView) {
    // A null root throws a NullPointerException with the message rootView; a root of another type
    // fails at the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new ItemInstallBtnBinding((TextView) rootView);
  }
}
