/*
 * Binds the activity_main_tab layout, whose root LinearLayout is also exposed as welcomeContainer,
 * so both fields point at the same view. Callers either inflate the layout through the two inflate
 * overloads or hand an existing view to bind, and every path ends in the private constructor.
 */
package com.netease.nim.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.netease.nim.uikit.R;

public final class ActivityMainTabBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout welcomeContainer;

  private ActivityMainTabBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout welcomeContainer) {
    this.rootView = rootView;
    this.welcomeContainer = welcomeContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching the view while still letting parent supply
    // layout params; attaching, when asked, happens on the next line and then needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_main_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainTabBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    LinearLayout welcomeContainer = (LinearLayout) rootView;

    return new ActivityMainTabBinding((LinearLayout) rootView, welcomeContainer);
  }
}
