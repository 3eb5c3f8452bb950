package com.netease.uu.common.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Header row for the country code list. It has a title only and no code text.
 */
public final class ItemCountryCodeSelectHeaderBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView titleText;

  public ItemCountryCodeSelectHeaderBinding(@NonNull FrameLayout rootView,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}
