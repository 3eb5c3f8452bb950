package com.netease.uu.common.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

/**
 * View references for the country code picker, stored in final fields by the constructor.
 */
public final class ActivityCountryCodeSelectBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final EditText searchInput;

  @NonNull
  public final ImageView clearButton;

  /**
   * The dark and light error layouts are both held at once. Each is a nested binding rather than a
   * view.
   */
  @NonNull
  public final LayoutLoadingFailedDarkWithoutRetryBinding darkErrorLayout;

  @NonNull
  public final LayoutLoadingFailedLightWithoutRetryBinding lightErrorLayout;

  @NonNull
  public final ListView countryList;

  @NonNull
  public final LayoutLoadingBinding loadingLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final Toolbar toolbar;

  public ActivityCountryCodeSelectBinding(@NonNull LinearLayout rootView,
      @NonNull EditText searchInput, @NonNull ImageView clearButton,
      @NonNull LayoutLoadingFailedDarkWithoutRetryBinding darkErrorLayout,
      @NonNull LayoutLoadingFailedLightWithoutRetryBinding lightErrorLayout,
      @NonNull ListView countryList, @NonNull LayoutLoadingBinding loadingLayout,
      @NonNull TextView titleText, @NonNull Toolbar toolbar) {
    this.rootLayout = rootView;
    this.searchInput = searchInput;
    this.clearButton = clearButton;
    this.darkErrorLayout = darkErrorLayout;
    this.lightErrorLayout = lightErrorLayout;
    this.countryList = countryList;
    this.loadingLayout = loadingLayout;
    this.titleText = titleText;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }

}
