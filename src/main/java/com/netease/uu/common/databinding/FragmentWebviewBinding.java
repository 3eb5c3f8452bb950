package com.netease.uu.common.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Screen binding with a header, a content container and a footer, all inside one RelativeLayout
 * root.
 */
public final class FragmentWebviewBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout headerLayout;

  /**
   * A FrameLayout, so views added to it are stacked on top of each other, not placed in a row.
   */
  @NonNull
  public final FrameLayout webContainer;

  @NonNull
  public final RelativeLayout footerLayout;

  public FragmentWebviewBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout headerLayout, @NonNull FrameLayout webContainer,
      @NonNull RelativeLayout footerLayout) {
    this.rootView = rootView;
    this.headerLayout = headerLayout;
    this.webContainer = webContainer;
    this.footerLayout = footerLayout;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
