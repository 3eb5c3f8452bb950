/*
 * Binds a title text and a code text inside R.layout.item_country_code_select under a FrameLayout
 * root, and exposes both under a second pair of names. inflate passes the root to bind, which
 * resolves title_text and then code_text. It throws a NullPointerException naming the first one it
 * cannot find.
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

public final class ItemCountryCodeSelectBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView codeText;

  /** The same two views under the names CountryAdapter binds them by. */
  @NonNull
  public final TextView country;

  @NonNull
  public final TextView code;

  /**
   * Two parameters fill four fields: country and titleText end up as one object, and code and
   * codeText as another. Swapping the two arguments would compile, since both are TextViews.
   */
  public ItemCountryCodeSelectBinding(@NonNull FrameLayout rootView,
      @NonNull TextView titleText, @NonNull TextView codeText) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.codeText = codeText;
    this.country = titleText;
    this.code = codeText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCountryCodeSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCountryCodeSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_country_code_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCountryCodeSelectBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) break missingId;
      // Example: if title_text is found but code_text is missing, id is R.id.code_text at the
      // break and the message ends with id/code_text.
      id = R.id.code_text;
      TextView codeText = ViewBindings.findChildViewById(rootView, id);
      if (codeText == null) break missingId;
      return new ItemCountryCodeSelectBinding((FrameLayout) rootView, titleText, codeText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
