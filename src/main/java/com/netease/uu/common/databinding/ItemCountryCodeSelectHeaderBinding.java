/*
 * Binds the single title_text TextView of R.layout.item_country_code_select_header under a
 * FrameLayout root and exposes it as both titleText and title. inflate passes the root to bind,
 * which throws a NullPointerException naming title_text if the root has no such descendant.
 */
package com.netease.uu.common.databinding;

import com.netease.sj.R;
import androidx.viewbinding.ViewBindings;
import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ItemCountryCodeSelectHeaderBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView titleText;

  /** The same view under the name CountryAdapter binds it by. */
  @NonNull
  public final TextView title;

  public ItemCountryCodeSelectHeaderBinding(@NonNull FrameLayout rootView,
      @NonNull TextView titleText) {
    // Both fields are set from one argument, so they always refer to the same view.
    this.rootView = rootView;
    this.titleText = titleText;
    this.title = titleText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCountryCodeSelectHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true needs a non-null parent; the root is added only after being inflated
   * detached.
   */
  @NonNull
  public static ItemCountryCodeSelectHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_country_code_select_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCountryCodeSelectHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) break missingId;
      // Needs the layout root to be a FrameLayout, or the cast throws a ClassCastException.
      return new ItemCountryCodeSelectHeaderBinding((FrameLayout) rootView, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
