package com.netease.uu.common.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Row with a country title and its code in a FrameLayout root. Both are TextViews, so constructor
 * order alone keeps them apart.
 */
public final class ItemCountryCodeSelectBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView codeText;

  public ItemCountryCodeSelectBinding(@NonNull FrameLayout rootView,
      @NonNull TextView titleText, @NonNull TextView codeText) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.codeText = codeText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}
