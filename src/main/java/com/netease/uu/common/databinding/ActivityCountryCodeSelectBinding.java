/*
 * Binds the country code selection activity: a search input with a clear button, the country list,
 * a title, a toolbar, and three included state layouts for loading and two error styles. The
 * single inflate overload always inflates without a parent and hands the tree to bind. bind finds
 * all eight children in order, wraps the three included layouts in their bindings, and throws on
 * the first missing id.
 */
package com.netease.uu.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.netease.sj.R;

public final class ActivityCountryCodeSelectBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final EditText searchInput;

  @NonNull
  public final ImageView clearButton;

  /**
   * Built directly from the dark_error_layout view cast to RelativeLayout, not through a bind
   * call.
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

  @NonNull
  public static ActivityCountryCodeSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params from a container and is never attached
    // here.
    return bind(inflater.inflate(R.layout.activity_country_code_select, null, false));
  }

  @NonNull
  public static ActivityCountryCodeSelectBinding bind(@NonNull View rootView) {
    // id tracks the lookup in progress, so a break leaves the missing view's id for the error
    // message.
    int id;
    missingId: {
      id = R.id.search_input;
      EditText searchInput = ViewBindings.findChildViewById(rootView, id);
      if (searchInput == null) break missingId;
      id = R.id.clear_button;
      ImageView clearButton = ViewBindings.findChildViewById(rootView, id);
      if (clearButton == null) break missingId;
      id = R.id.dark_error_layout;
      // This view is kept as a plain View here and cast to RelativeLayout only when the binding is
      // built. A wrong root type in the included layout therefore fails only after every lookup
      // has succeeded.
      View darkErrorLayout = ViewBindings.findChildViewById(rootView, id);
      if (darkErrorLayout == null) break missingId;
      id = R.id.light_error_layout;
      View lightErrorLayout = ViewBindings.findChildViewById(rootView, id);
      if (lightErrorLayout == null) break missingId;
      id = R.id.country_list;
      ListView countryList = ViewBindings.findChildViewById(rootView, id);
      if (countryList == null) break missingId;
      id = R.id.loading_layout;
      View loadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) break missingId;
      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) break missingId;
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) break missingId;
      // Both error layouts need a RelativeLayout root. The loading layout goes through
      // LayoutLoadingBinding.bind, which runs only after all eight views were found.
      return new ActivityCountryCodeSelectBinding((LinearLayout) rootView, searchInput, clearButton,
          new LayoutLoadingFailedDarkWithoutRetryBinding((RelativeLayout) darkErrorLayout),
          new LayoutLoadingFailedLightWithoutRetryBinding((RelativeLayout) lightErrorLayout),
          countryList, LayoutLoadingBinding.bind(loadingLayout), titleText, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
