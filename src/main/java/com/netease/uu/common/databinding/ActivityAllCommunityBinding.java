package com.netease.uu.common.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

/**
 * Holds direct references to the all-community screen's views, so callers avoid repeated lookups
 * by id.
 */
public final class ActivityAllCommunityBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final FragmentContainerView fragmentContainer;

  @NonNull
  public final View divider;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView titleText;

  public ActivityAllCommunityBinding(@NonNull ConstraintLayout rootView,
      @NonNull FragmentContainerView fragmentContainer, @NonNull View divider,
      @NonNull Toolbar toolbar, @NonNull TextView titleText) {
    this.rootLayout = rootView;
    this.fragmentContainer = fragmentContainer;
    this.divider = divider;
    this.toolbar = toolbar;
    this.titleText = titleText;
  }

  /**
   * Returns the rootView given to the constructor.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }

}
