/*
 * Inflates the activity_user_center layout and binds it as a single FragmentContainerView, which
 * getRoot returns. There is no id lookup: bind casts rootView directly, and a root of another
 * class throws ClassCastException.
 */
package com.netease.uu.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

public final class ActivityUserCenterBinding implements ViewBinding {
  /**
   * Not final, and set only by bind after the no-argument constructor, so a binding made with new
   * has this field null.
   */
  @NonNull
  public FragmentContainerView fragmentContainer;

  @NonNull
  @Override
  public View getRoot() {
    return fragmentContainer;
  }

  @NonNull
  public static ActivityUserCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root itself, which bind casts. A
    // null parent with attachToParent true fails at addView.
    View root = inflater.inflate(com.netease.sj.R.layout.activity_user_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserCenterBinding bind(@NonNull View rootView) {
    // Explicit null check, so a null rootView gives a NullPointerException with message rootView
    // instead of a failure at the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    ActivityUserCenterBinding binding = new ActivityUserCenterBinding();
    binding.fragmentContainer = (FragmentContainerView) rootView;
    return binding;
  }
}
